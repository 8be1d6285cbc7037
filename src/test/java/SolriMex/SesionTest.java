/*
 * Drives the password-reset, company-access and company-switch windows, checking the mail sent,
 * the stored rows and the catalog each main window connects to. Each test makes its own user,
 * named by id, in the far_usuarios table. Logging in and switching change the static
 * FrameSolriMex.IdUsuario and GeneralTools company, so cleanUp restores admin and company 1 and
 * deletes the user's rows. The mail test points the program's SMTP settings at a local GreenMail
 * server and reads back the message it receives.
 */
package SolriMex;

import static testsupport.Ui.item;
import static Seguridad.SeguridadTest.press;
import static Seguridad.SeguridadTest.set;
import static Seguridad.SeguridadTest.tick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComboBox;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Test;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import Tools.GeneralTools;
import jakarta.mail.internet.MimeMessage;
import testsupport.Ui;

/** Forgotten password by mail, Acceso a Empresas, Cambiar de Empresa, Salir. */
public class SesionTest {
    static final Connection c = Ui.conn();
    /**
     * The id is "t" followed by the remainder of System.nanoTime() modulo 100000000, so every test
     * instance gets its own user name.
     */
    final String id = "t" + (System.nanoTime() % 100000000);

    @After
    public void cleanUp() throws Exception {
        // Restores the user and company that the logins below change, so later tests run as admin
        // in company 1.
        FrameSolriMex.IdUsuario = "admin";
        GeneralTools.setIdEmpresa("1");
        Ui.update(c, "delete from per_empresas_usuarios where id_usuario = ?", id);
        Ui.update(c, "delete from far_usuarios where id_usuario = ?", id);
    }

    /**
     * Returns a login window with the user and password already filled in; the caller presses its
     * button.
     */
    LogIn logIn(String password) throws Exception {
        LogIn l = new LogIn(Ui.CONFIG);
        set(l, "Usuario", id);
        set(l, "Contrasena", password);
        return l;
    }

    @Test
    public void theForgottenPasswordIsMailedAndThenLogsIn() throws Exception {
        // The stand-in mail server, and the program's SMTP settings pointing at it.
        GreenMail mail = new GreenMail(ServerSetupTest.SMTP).withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
        mail.start();
        try {
            // An update that matches no row means no SMTP settings exist yet, so one is inserted
            // instead; port 3025 is where the test server listens.
            if (Ui.update(c, "update per_smtp_config set smtp = '127.0.0.1', puerto = ?, correo = 'planillas@planillas.test', contrasena = 'x', p_ssl = 'No', p_ttls = 'No'", "3025") == 0)
                Ui.update(c, "insert into per_smtp_config(smtp, puerto, correo, contrasena, p_ssl, p_ttls) values('127.0.0.1', ?, 'planillas@planillas.test', 'x', 'No', 'No')", "3025");
            String email = id + "@planillas.test";
            Ui.update(c, "insert into far_usuarios(id_usuario, contrasena, nombre_usuario, email, activo) values(?, ?, ?, ?, 'A')", id, GeneralTools.hashContrasena("vieja".toCharArray()), id, email);

            LogIn l = new LogIn(Ui.CONFIG);
            JLabel link = Ui.get(l, "jLabel5");
            List<Window> before = List.of(Window.getWindows());
            // The link is a label, so a MOUSE_CLICKED event with a click count of 1 is dispatched
            // on the event thread.
            Ui.onEdt(() -> link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
            ReestablecerContrasena reset = (ReestablecerContrasena) Ui.newWindow(before);
            press(reset, "jButton1");
            // Pressing with no user code must be refused before anything is mailed.
            assertEquals("Debe de digitar su codigo de usuario.", Ui.lastMessage());
            set(reset, "idUsuario", id);
            // Waits until the enviarCorreo worker class finishes, so the mail has arrived before
            // it is counted.
            Ui.clickAndWait(Ui.get(reset, "jButton1"), ReestablecerContrasena.enviarCorreo.class);
            assertEquals("a mail arrives", 1, mail.getReceivedMessages().length);
            MimeMessage m = mail.getReceivedMessages()[0];
            assertEquals(email, m.getAllRecipients()[0].toString());
            assertEquals("Cambio de Contraseña", m.getSubject());
            // Captures the ten word characters between "Nueva Contrasena: " and the next "<" in
            // the mail body.
            Matcher body = Pattern.compile("Nueva Contrasena: (\\w{10})<").matcher(GreenMailUtil.getWholeMessage(m));
            assertTrue(body.find());
            assertTrue(Ui.lastMessage().startsWith("Correo Electronico enviado satisfactoriamente"));
            // The stored value differs from the mailed password, which shows it is kept only as a
            // hash.
            assertNotEquals("kept hashed", body.group(1), Ui.value(c, "select contrasena from far_usuarios where id_usuario = ?", id));
            reset.dispose();

            // After the reset the old password "vieja" no longer logs in.
            press(logIn("vieja"), "jButton1");
            assertEquals("El usuario Ingresado no es Valido !!!", Ui.lastMessage());
            Window next = press(logIn(body.group(1)), "jButton1");
            assertTrue("the new password logs in", next instanceof cambiarEmpresa);
            next.dispose();
        } finally {
            mail.stop();
        }
    }

    @Test
    public void aUserGivenCompanyTwoSeesItAndSwitchesToIt() throws Exception {
        Ui.update(c, "insert into far_usuarios(id_usuario, contrasena, nombre_usuario, activo) values(?, ?, ?, 'A')", id, GeneralTools.hashContrasena("clave".toCharArray()), id);
        Window acceso = Ui.menu("Seguridad", "Acceso a Empresas");
        press(acceso, "jButton1");
        assertEquals("No ha seleccionado ningun Usuario !!!", Ui.lastMessage());
        tick(acceso, id, "1");
        tick(acceso, id, "2");
        press(acceso, "jButton1");
        assertEquals("Configuracion de usuario guardada.", Ui.lastMessage());
        assertEquals("2", Ui.value(c, "select count(*) from per_empresas_usuarios where id_usuario = ?", id));
        acceso.dispose();

        cambiarEmpresa choice = (cambiarEmpresa) press(logIn("clave"), "jButton1");
        JComboBox combo = choice.getComboEmpresas();
        assertEquals("placeholder and both companies", 3, combo.getItemCount());
        // The combo's company order is not fixed, so second is the index of "Empresa B" and 3 -
        // second selects the other company first; with B at index 1, index 2 is picked.
        int second = combo.getItemAt(1).toString().startsWith("Empresa B") ? 1 : 2;
        Ui.onEdt(() -> combo.setSelectedIndex(3 - second));
        FrameSolriMex first = (FrameSolriMex) press(choice.getBotonIngresar());
        // The first company's connection uses the planillas catalog.
        assertEquals("planillas", Ui.<Connection>get(first, "conn").getCatalog());

        // Movimientos > Cambiar de Empresa, to company 2.
        choice = (cambiarEmpresa) press(item(first, "Movimientos", "Cambiar de Empresa"));
        JComboBox again = choice.getComboEmpresas();
        Ui.onEdt(() -> again.setSelectedIndex(second));
        FrameSolriMex main = (FrameSolriMex) press(choice.getBotonIngresar());
        // Switching companies disposes the previous main window and opens a new one on catalog
        // planillas2 with company 2 set.
        assertFalse("the old main window is closed", first.isDisplayable());
        assertEquals("planillas2", Ui.<Connection>get(main, "conn").getCatalog());
        assertEquals("2", GeneralTools.getIdEmpresa());
        assertTrue(main.getTitle().startsWith("Empresa B"));

        // Movimientos > Salir closes the main window.
        Ui.click(item(main, "Movimientos", "Salir"));
        assertFalse(main.isDisplayable());
    }
}
