/*
 * Drives configuration screens from the Ficheros menu through their Swing widgets and checks what
 * each save writes to the database over the shared connection c. Each test first records or
 * creates the rows it touches, then restores or deletes them in a finally block, so a failed
 * assertion does not leave changed configuration behind for later tests. The cell helper sets
 * values through a table model instead of a cell editor, and the test then reads the database to
 * see that the screen stored them. After each click, the message shown to the user is read back
 * with Ui.lastMessage.
 */
package Ficheros;

import static Ficheros.CatalogosTest.c;
import static Ficheros.CatalogosTest.press;
import static Ficheros.CatalogosTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JTable;

import org.junit.Test;

import Tools.GeneralTools;
import testsupport.Movs;
import testsupport.Ui;

/** Configuraciones Generales with its logo, Config. Cuentas, Configuraciones Bonos, Servidor Smtp. */
public class ConfiguracionesTest {

    /** Types a value into the cell of the row whose key column holds key, as the cell editor does. */
    static void cell(Window w, String table, int keyCol, String key, int col, String value) throws Exception {
        JTable t = Ui.get(w, table);
        // Compares String.valueOf of the model value with key, so numeric ids match a string key
        // and a null cell reads as "null".
        for (int r = 0; r < t.getRowCount(); r++)
            if (key.equals(String.valueOf(t.getModel().getValueAt(r, keyCol)))) {
                // Copies r into an effectively final local because the lambda run on the event
                // thread cannot capture the loop variable.
                int row = r;
                // Only the first matching row is edited, and the helper returns at once.
                Ui.onEdt(() -> t.getModel().setValueAt(value, row, col));
                return;
            }
        // Reached when no row matches or the table is empty, failing the test with the key and the
        // table name.
        throw new AssertionError(key + " not in " + table);
    }

    @Test
    public void configuracionesGeneralesConLogoYCuentas() throws Exception {
        // Saves company 1's current logo as hex so that the finally block can put the same bytes
        // back with unhex.
        String membrete = Ui.value(c, "select hex(membrete_alto) from per_configuraciones where id_empresa=1");
        Window w = Ui.menu("Ficheros", "Fichero de Configuraciones Generales");
        // A non-numeric tope must be rejected before anything is saved.
        text(w, "TopeIsss", "mil");
        Ui.click(Ui.get(w, "jButton1"));
        assertEquals("El Tope del I.S.S.S. no es valido", Ui.lastMessage());
        // The comma-grouped form is accepted and stored as 1000.00, which the query below expects.
        text(w, "TopeIsss", "1,000.00");
        text(w, "noPatronal", "NP-77");
        File logo = File.createTempFile("logo", ".jpg");
        // Writes a blank 40x20 JPEG to the temp file to serve as the new logo.
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", logo);
        JFileChooser chooser = Ui.find(press(w, "jButton2"), JFileChooser.class);
        // Selecting and approving the file on the event thread plays the user's choice; Ui.idle
        // then waits for the screen to handle it.
        Ui.onEdt(() -> { chooser.setSelectedFile(logo); chooser.approveSelection(); });
        Ui.idle();
        logo.delete();
        try {
            Ui.click(Ui.get(w, "jButton1"));
            assertEquals("Cambios Aceptados.", Ui.lastMessage());
            // Joins the tope, the patronal number, the first two logo bytes in lowercase hex and a
            // null-safe comparison with the old logo: ffd8 is the JPEG start marker, and 0 shows
            // that the logo changed.
            assertEquals("1000.00 NP-77 ffd8 0", Ui.value(c, "select concat_ws(' ', tope_isss, no_patronal,"
                    + " lower(hex(left(membrete_alto, 2))), membrete_alto <=> unhex(?)) from per_configuraciones where id_empresa=1", membrete));
            // Also checks that GeneralTools reads the new patronal number back through
            // getConfiguraciones.
            assertEquals("NP-77", new GeneralTools().getConfiguraciones(c).getNoPatronal11());
        } finally {
            // Restores the logo and blanks no_patronal even when an assertion failed; tope_isss
            // stays at 1000.00.
            Ui.update(c, "update per_configuraciones set no_patronal='', membrete_alto=unhex(?) where id_empresa=1", membrete);
        }

        // Config. Cuentas: one cell of every tab that has rows, for records made here.
        String n = "Cta" + System.nanoTime();
        // Because of nanoTime, n is unique to this run, and the same string names the class,
        // discount, bonus type and AFP and serves as the employee id, so the cleanup can find
        // every row by it.
        Ui.update(c, "insert into per_clase_empleados(nombre_clase_empleado, id_clase_empleado_padre, id_empresa, activo) values (?, 1, 1, 'A')", n);
        Ui.update(c, "insert into per_descuentos(nombre_descuento, aplicar_empleado) values (?, 'No')", n);
        Ui.update(c, "insert into per_tipos_bonos(nombre_tipo_bono, id_tipo_descuento) values (?, 1)", n);
        Ui.update(c, "insert into per_afps(nombre_afp, porcentaje, porcentaje_patronal, limite_descuento) values (?, 7.25, 8.75, 7045.06)", n);
        Ui.update(c, "insert into per_empleados_admon(id_empleado, nombre_empleado, apellidos_empleado, id_empresa) values (?, 'Ana', ?, 1)", n, n);
        Window cuentas = press(w, "btnConfigurarCuentas"); // the screen hides this button except for one client's database
        try {
            // In the general tab the row key sits in column 2 and the account goes into column 1.
            cell(cuentas, "tableGenerales", 2, "cuenta_INSAFORP", 1, "2101-07");
            // The department tab is keyed by the generated id, read back here, not by the name.
            String depto = Ui.value(c, "select id_clase_empleado from per_clase_empleados where nombre_clase_empleado=?", n);
            cell(cuentas, "tablaEmpleadosDepartamentos", 12, depto, 6, "2101-11");
            cell(cuentas, "tablaDescuentos", 0, n, 1, "2101-21");
            cell(cuentas, "tablaEmpleados", 5, n, 2, "1101-31");
            cell(cuentas, "tablaBonos", 0, n, 1, "5101-41");
            cell(cuentas, "tablaAfps", 0, n, 2, "2101-51");
            assertEquals("2101-07", Ui.value(c, "select cuenta_insaforp from aco_empresas where id_empresa=1"));
            assertEquals("2101-11", Ui.value(c, "select id_cuenta_renta_servicios from per_clase_empleados where id_clase_empleado=?", depto));
            // For descuentos, bonos and afps the account is read from the per-company link table
            // for company 1, joined by name.
            assertEquals("2101-21", Ui.value(c, "select b.id_cuenta_descuento from per_descuentos a join per_descuentos_empresas b"
                    + " on a.id_descuento=b.id_descuento and b.id_empresa=1 where a.nombre_descuento=?", n));
            assertEquals("1101-31", Ui.value(c, "select id_cuenta_descuento from per_empleados_admon where id_empleado=?", n));
            assertEquals("5101-41", Ui.value(c, "select b.id_cuenta from per_tipos_bonos a join per_tipos_bonos_empresas b"
                    + " on a.id_tipo_bono=b.id_tipo_bono and b.id_empresa=1 where a.nombre_tipo_bono=?", n));
            assertEquals("2101-51", Ui.value(c, "select b.id_cuenta_patronal from per_afps a join per_afps_empresas b"
                    + " on a.id_afp=b.id_afp and b.id_empresa=1 where a.nombre_afp=?", n));
            // Fails if the last message shown names an exception.
            assertTrue("no error box", !Ui.lastMessage().contains("Exception"));
        } finally {
            // Link rows are deleted before their parent rows, while the join on the parent's name
            // can still find them.
            for (String sql : new String[] {
                "delete b from per_afps_empresas b join per_afps a on a.id_afp=b.id_afp where a.nombre_afp=?",
                "delete b from per_descuentos_empresas b join per_descuentos a on a.id_descuento=b.id_descuento where a.nombre_descuento=?",
                "delete b from per_tipos_bonos_empresas b join per_tipos_bonos a on a.id_tipo_bono=b.id_tipo_bono where a.nombre_tipo_bono=?",
                "delete from per_afps where nombre_afp=?", "delete from per_descuentos where nombre_descuento=?",
                "delete from per_tipos_bonos where nombre_tipo_bono=?", "delete from per_clase_empleados where nombre_clase_empleado=?",
                "delete from per_empleados_admon where id_empleado=?"})
                Ui.update(c, sql, n);
        }
        cuentas.dispose();
        w.dispose();
    }

    /** Company 2 in this database without a logo: saving it after company 1's logo was shown leaves it without one. */
    @Test
    public void aCompanyWithoutLogoIsNotGivenTheLogoShownBefore() throws Exception {
        // Keeps company 2's conexion so that it can be restored after being blanked below.
        String conexion = Ui.value(c, "select conexion from per_empresas where id_empresa=2");
        // The temporary table snapshots company 2's configuration row, which the finally block
        // puts back by deleting and reinserting.
        Ui.update(c, "create temporary table cfg2 as select * from per_configuraciones where id_empresa=2");
        Ui.update(c, "update per_empresas set conexion='' where id_empresa=2");
        Ui.update(c, "update per_configuraciones set membrete_alto=null where id_empresa=2");
        Window w = Ui.menu("Ficheros", "Fichero de Configuraciones Generales");
        try {
            // Switches the screen to company 2 after it opened on company 1 and its logo.
            Movs.set(w, "nombreEmpresa", "Empresa B, S.A. de C.V.");
            text(w, "noPatronal", "NP-2");
            Ui.click(Ui.get(w, "jButton1"));
            assertEquals("Cambios Aceptados.", Ui.lastMessage());
            // hex of a null blob is null, so a logo carried over from company 1 would fail this
            // check.
            assertEquals("company 2 keeps no logo", null, Ui.value(c, "select hex(membrete_alto) from per_configuraciones where id_empresa=2"));
        } finally {
            w.dispose();
            Ui.update(c, "update per_empresas set conexion=? where id_empresa=2", conexion);
            Ui.update(c, "delete from per_configuraciones where id_empresa=2");
            Ui.update(c, "insert into per_configuraciones select * from cfg2");
            // A temporary table exists only on connection c, and dropping it ends the snapshot.
            Ui.update(c, "drop temporary table cfg2");
        }
    }

    @Test
    public void configuracionesBonos() throws Exception {
        String n = "BonoSuc" + System.nanoTime();
        // Uses the current maximum id plus one for the new branch, since the insert supplies no id
        // of its own.
        Ui.update(c, "insert into far_sucursales(id_sucursal, nombre_sucursal, id_empresa, activo) select max(id_sucursal) + 1, ?, 1, 'A' from far_sucursales", n);
        String id = Ui.value(c, "select id_sucursal from far_sucursales where nombre_sucursal=?", n);
        // The employee's id is n as well, so the list window can filter by it, and the branch's
        // encargado column is expected to hold n.
        Ui.update(c, "insert into per_empleados_admon(id_empleado, nombre_empleado, apellidos_empleado, id_empresa, id_afp, activo,"
                + " fecha_ingreso, salario, aguinaldo, calcular_aguinaldo_promedio, id_tipo_planilla) values (?, 'Luis', ?, 1, 1, 1, '2020-01-06', 600, 'Si', 'No', 2)", n, n);
        Window w = Ui.menu("Ficheros", "Fichero de Configuraciones Bonos");
        try {
            CatalogosTest.select(w, "jTable1", id);
            text(w, "bonoEncargado", "25.50");
            text(w, "bonoPremio", "10");
            text(w, "bonoExcedente", "5");
            text(w, "bonoVendedor", "7");
            text(w, "bonoPremioVendedor", "3");
            text(w, "metaSucursal", "15000");
            // jButton1 opens an employee list; filtering it by code and calling LoadTable is
            // expected to fill nombreEmpleado in the bonus window, which is checked after the list
            // closes.
            Window lista = press(w, "jButton1");
            text(lista, "codigo", n);
            Ui.call(lista, "LoadTable");
            Ui.onEdt(lista::dispose);
            // The name reads apellidos, then nombre, and apellidos was set to n.
            assertEquals(n + ", Luis", Ui.<javax.swing.JTextField>get(w, "nombreEmpleado").getText());
            Ui.click(Ui.get(w, "jButton3"));
            assertEquals("Cambios Aceptados.", Ui.lastMessage());
            // Only the premio, encargado, meta and encargado columns are read back, with two
            // decimals, so 10 becomes 10.00.
            assertEquals("25.50 10.00 15000.00 " + n, Ui.value(c, "select concat_ws(' ', b_encargado, b_premio, meta, id_empleado_encargado)"
                    + " from far_sucursales where id_sucursal=?", id));
        } finally {
            Ui.update(c, "delete from per_empleados_admon where id_empleado=?", n);
            Ui.update(c, "delete from far_sucursales where id_sucursal=?", id);
        }
        w.dispose();
    }

    @Test
    public void servidorSmtp() throws Exception {
        // correo is null when no SMTP row exists; then the other fields are filled as well, and
        // the finally block deletes the new row.
        String before = Ui.value(c, "select correo from per_smtp_config");
        Window w = Ui.menu("Ficheros", "Configuración Servidor Smtp");
        try {
            if (before == null) {
                text(w, "smtp", "127.0.0.1");
                text(w, "puerto", "25");
                text(w, "contrasena", "clave");
            }
            // An address without an @ must be rejected first.
            text(w, "correo", "rrhh-sin-arroba");
            Ui.click(Ui.get(w, "jButton1"));
            assertEquals("El correo no es valido.", Ui.lastMessage());
            text(w, "correo", "rrhh@empresa.test");
            Ui.click(Ui.get(w, "jButton1"));
            assertEquals("Configuración guardada.", Ui.lastMessage());
            // Reads the saved address back through GeneralTools.loadStmp.
            assertEquals("rrhh@empresa.test", new GeneralTools().loadStmp(c).get("correo"));
        } finally {
            if (before == null) Ui.update(c, "delete from per_smtp_config");
            else Ui.update(c, "update per_smtp_config set correo=?", before);
        }
        w.dispose();
    }
}
