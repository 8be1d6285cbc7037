/*
 * Covers users, profiles and option rights through the Seguridad screens and the main window's
 * menu check. Each test instance gets its own user id. menuAs switches the main window's static
 * current user for a single menu click, and cleanUp sets it back to admin and deletes that id's
 * rows after every test. press tells a screen that opened apart from a refusal: it returns the new
 * window, or null when a message box appears first. tick picks a row in the left table and ticks
 * an option in the right one, as the access screens expect before saving.
 */
package Seguridad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.sql.Connection;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.Test;

import Permisos.ClaveSeguridad;
import SolriMex.FrameSolriMex;
import SolriMex.LogIn;
import SolriMex.PlanillasCreacion;
import SolriMex.cambiarEmpresa;
import testsupport.Ui;

/** Users, profiles, their option rights and the menu's permission check. */
public class SeguridadTest {
    static final Connection c = Ui.conn();
    static final String DENIED = "Acceso Denegado.... Consulte al administrador del sistema";
    /**
     * JUnit builds a new instance for each test, so each test gets its own id; for example, a
     * nanoTime of 123456789012 gives t56789012.
     */
    final String id = "t" + (System.nanoTime() % 100000000);

    @After
    public void cleanUp() throws Exception {
        // The static user is reset first, so that later tests run as admin even when a test
        // stopped while acting as another user.
        FrameSolriMex.IdUsuario = "admin";
        Ui.update(c, "delete from far_usuario_opciones where id_usuario = ?", id);
        Ui.update(c, "delete from far_usuarios where id_usuario = ?", id);
    }

    public static void set(Object o, String field, String v) throws Exception {
        JTextComponent t = Ui.get(o, field);
        Ui.onEdt(() -> t.setText(v));
    }

    /** Presses a button and returns the window it opens, or null once a message box shows. */
    public static Window press(Object o, String button) throws Exception {
        return press(Ui.<AbstractButton>get(o, button));
    }

    public static Window press(AbstractButton b) throws Exception {
        List<Window> before = List.of(Window.getWindows());
        // The number of messages already shown is noted so that a new message can be told apart
        // from old ones.
        int shown = Ui.messages.size();
        Ui.click(b);
        // Polls every 100 ms for up to 100 rounds, about 10 seconds, and stops at once when a
        // message is added. A window counts only if it is showing, is new since the click and
        // holds no JOptionPane, so a message dialog is never returned as the opened screen.
        for (int i = 0; i < 100 && Ui.messages.size() == shown; i++) {
            for (Window w : Window.getWindows())
                if (w.isShowing() && !before.contains(w) && Ui.find(w, JOptionPane.class) == null) return w;
            Thread.sleep(100);
        }
        return null;
    }

    /** Selects the row of the left table whose first cell is key, then ticks option/company code. */
    public static void tick(Object screen, String key, String code) throws Exception {
        JTable left = Ui.get(screen, "jTable1"), right = Ui.get(screen, "jTable2");
        // If several left rows match the key, the last one stays selected; if none match, no row
        // is selected, which the last test relies on.
        for (int r = 0; r < left.getRowCount(); r++)
            if (key.equals(left.getValueAt(r, 0))) { int row = r; Ui.onEdt(() -> left.setRowSelectionInterval(row, row)); }
        // Every right-table row whose third column holds the code gets its first-column box
        // ticked.
        for (int r = 0; r < right.getRowCount(); r++)
            if (code.equals(right.getValueAt(r, 2))) { int row = r; Ui.onEdt(() -> right.setValueAt(Boolean.TRUE, row, 0)); }
    }

    /** The menu as the given user (the main window keeps its user in a static field). */
    static Window menuAs(String user, String menu, String item) throws Exception {
        FrameSolriMex f = Ui.main();
        // The main window reads its current user from this static field when a menu item is
        // clicked, so it is swapped only around the click.
        FrameSolriMex.IdUsuario = user;
        try {
            return press(Ui.item(f, menu, item));
        } finally {
            FrameSolriMex.IdUsuario = "admin";
        }
    }

    @Test
    public void aUserCreatedInUsuariosLogsInWithItsPassword() throws Exception {
        CatalogoUsuarios cat = (CatalogoUsuarios) Ui.menu("Seguridad", "Usuarios");
        IngresarUsuario d = (IngresarUsuario) press(cat, "jButton3");
        set(d, "Campo1", id);
        set(d, "Campo2", "clave1");
        set(d, "Campo6", "clave2");
        set(d, "Campo3", "Usuario " + id);
        JComboBox perfil = Ui.get(d, "nombrePerfil"), sucursal = Ui.get(d, "sucursal");
        Ui.onEdt(() -> { perfil.setSelectedIndex(1); sucursal.setSelectedIndex(1); });
        set(d, "comision", "0");
        set(d, "Campo5", id + "@planillas.test");
        // The mismatched second password is refused with a message, so press returns null here and
        // the result is unused.
        press(d, "jButton1");
        assertEquals("Las contraseñas no son iguales !!!", Ui.lastMessage());
        set(d, "Campo6", "clave1");
        Ui.click(Ui.get(d, "jButton1"));
        // The stored password must not equal the plain text typed in, and the row must be active.
        assertNotEquals("kept hashed", "clave1", Ui.value(c, "select contrasena from far_usuarios where id_usuario = ? and activo = 'A'", id));
        JTable list = Ui.get(cat, "jTable1");
        boolean listed = false;
        // Every row is checked, and the flag stays true once the new id is found anywhere in the
        // list.
        for (int r = 0; r < list.getRowCount(); r++) listed |= id.equals(list.getValueAt(r, 0));
        assertTrue("the list shows the new user", listed);
        cat.dispose();

        LogIn l = new LogIn(Ui.CONFIG);
        set(l, "Usuario", id);
        set(l, "Contrasena", "clave1");
        Window next = press(l, "jButton1");
        // A correct login moves on to the company choice window.
        assertTrue("the company list opens", next instanceof cambiarEmpresa);
        next.dispose();
    }

    @Test
    public void optionsGrantedToAProfileReachItsUsers() throws Exception {
        CatalogoPerfiles cat = (CatalogoPerfiles) Ui.menu("Seguridad", "Perfiles");
        IngresarPerfil d = (IngresarPerfil) press(cat, "jButton3");
        press(d, "jButton1");
        assertEquals("El Nombre no puede ser vacio !!!", Ui.lastMessage());
        set(d, "Campo3", "Perfil " + id);
        Ui.click(Ui.get(d, "jButton1"));
        // The new profile's id is looked up by its unique test name, so the user row and the
        // option grant below can refer to it.
        String perfil = Ui.value(c, "select id_perfil_usuario from far_usuarios_perfiles where nombre_perfil_usuario = ?", "Perfil " + id);
        assertNotNull(perfil);
        cat.dispose();
        // The user is inserted directly with the new profile and no option rows of its own, so any
        // access it gets comes through the profile.
        Ui.update(c, "insert into far_usuarios(id_usuario, contrasena, nombre_usuario, id_perfil_usuario, activo) values(?, 'x', ?, ?, 'A')", id, id, perfil);

        Window acceso = Ui.menu("Seguridad", "Acceso a Perfiles");
        tick(acceso, perfil, "594");
        press(acceso, "jButton1");
        assertEquals("Configuracion de usuario guardada.", Ui.lastMessage());
        // Exactly one option row for 594 exists for the profile after saving.
        assertEquals("1", Ui.value(c, "select count(*) from far_usuarios_perfiles_opciones where id_perfil_usuario = ? and id_opcion = '594'", perfil));
        acceso.dispose();

        Window usuarios = menuAs(id, "Seguridad", "Usuarios");
        // Option 594 comes to the user only through the profile and opens Usuarios, while Perfiles
        // is still refused below.
        assertTrue("option 594 through the profile", usuarios instanceof CatalogoUsuarios);
        usuarios.dispose();
        assertNull(menuAs(id, "Seguridad", "Perfiles"));
        assertEquals(DENIED, Ui.lastMessage());
    }

    @Test
    public void aUserWithoutTheOptionIsRefusedUntilASupervisorOrTheAdminGrantsIt() throws Exception {
        // The user has neither a profile nor options, so every checked menu item should refuse it.
        Ui.update(c, "insert into far_usuarios(id_usuario, contrasena, nombre_usuario, activo) values(?, 'x', ?, 'A')", id, id);
        assertNull(menuAs(id, "Seguridad", "Usuarios"));
        assertEquals(DENIED, Ui.lastMessage());
        for (String report : new String[] {"Valnoro Salariales", "Reporte de retenciones por servicios profesionales"}) {
            assertNull(report, menuAs(id, "Reportes", report));
            assertEquals(DENIED, Ui.lastMessage());
        }
        // These two items ask for a supervisor's password instead of refusing outright, and the
        // password window is closed unused.
        for (String[] item : new String[][] {{"Ficheros", "Fichero de Documentos Anexos"}, {"Herramientas", "Envio de Constancias de Renta"}}) {
            Window asked = menuAs(id, item[0], item[1]);
            assertTrue(item[1], asked instanceof ClaveSeguridad);
            asked.dispose();
        }

        // Where the code asks for it, a supervisor's user and password let the same user in.
        ClaveSeguridad clave = (ClaveSeguridad) menuAs(id, "Planillas", "Planillas de Taltavio Anuales");
        set(clave, "txtUsuario", "admin");
        set(clave, "txtContrasena", "mala");
        press(clave, "jButton1");
        // A wrong supervisor password is refused and the gated screen stays closed.
        assertEquals("Acceso Denegado !!", Ui.lastMessage());
        set(clave, "txtContrasena", "admin");
        Window planillas = press(clave, "jButton1");
        assertTrue("the gated screen opens", planillas instanceof PlanillasCreacion);
        planillas.dispose();

        // Acceso a Usuarios grants the option itself.
        Window acceso = Ui.menu("Seguridad", "Acceso a Usuarios");
        // The user grant is ticked against the test user's row in the left table.
        tick(acceso, id, "594");
        press(acceso, "jButton1");
        assertEquals("Configuracion de usuario guardada.", Ui.lastMessage());
        acceso.dispose();
        Window usuarios = menuAs(id, "Seguridad", "Usuarios");
        assertTrue(usuarios instanceof CatalogoUsuarios);
        usuarios.dispose();
    }

    @Test
    public void savingUserOptionsWithNoUserSelectedIsRefused() throws Exception {
        Window acceso = Ui.menu("Seguridad", "Acceso a Usuarios");
        // The empty key matches no listed user, so no row is selected while option 594 is ticked.
        tick(acceso, "", "594");
        press(acceso, "jButton1");
        // Rows saved under an empty user are counted and then deleted before the assertions run,
        // so a failure does not leave them behind.
        String written = Ui.value(c, "select count(*) from far_usuario_opciones where id_usuario = ''");
        Ui.update(c, "delete from far_usuario_opciones where id_usuario = ''");
        acceso.dispose();
        assertEquals("No ha seleccionado ningun Usuario !!!", Ui.lastMessage());
        assertEquals("option rows with an empty user", "0", written);
    }
}
