/*
 * Checks the employee file's printed output against the live database. Each check captures the
 * JasperReports print shown in a viewer and searches its text. The contract test selects two fresh
 * employees in the catalogue table and expects one page for each, then prints one contract from
 * the Ieproes variant. The record-sheet test seeds a dependant, a reference and a past job into
 * their tables, checks that the sheet shows them and its other sections, and then checks that the
 * ID card has two pages. Employees are deleted in finally.
 */
package Ficheros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.sql.Connection;
import java.util.List;

import javax.swing.JTable;

import net.sf.jasperreports.engine.JasperPrint;

import org.junit.Test;

import testsupport.Ui;

/** Contracts, record sheet ('Ver Ficha') and ID card, from the employee file. */
public class ReportesEmpleadoTest {

    @Test
    public void contractsOfTheSelectedEmployeesInBothVariants() throws Exception {
        Connection c = Ui.conn();
        String a = EmpleadoPrueba.codigo("K"), b = EmpleadoPrueba.codigo("K");
        EmpleadoPrueba.nuevo(c, a);
        EmpleadoPrueba.nuevo(c, b);
        Window w = Ui.menu("Ficheros", "Fichero de Empleados");
        CatalogoEmpleadosAdmonIeproes[] iep = new CatalogoEmpleadosAdmonIeproes[1];
        try {
            // The search uses the same letter the codes were made with, so LoadTable lists both
            // new employees.
            EmpleadoPrueba.poner(w, "CodigoBusqueda", "K");
            Ui.call(w, "LoadTable");
            JTable t = Ui.get(w, "jTable1");
            // addRowSelectionInterval adds to the selection, so both matching rows stay selected
            // when the contract button is pressed.
            Ui.onEdt(() -> {
                for (int i = 0; i < t.getRowCount(); i++)
                    if (t.getValueAt(i, 0).equals(a) || t.getValueAt(i, 0).equals(b)) t.addRowSelectionInterval(i, i);
            });
            List<Window> before = List.of(Window.getWindows());
            Ui.click(Ui.get(w, "jButton7"));
            // visor waits for the window that appeared after the click and returns the print it
            // shows.
            JasperPrint jp = EmpleadoPrueba.visor(before);
            String txt = EmpleadoPrueba.texto(jp);
            assertEquals("one contract per selected employee", 2, jp.getPages().size());
            assertTrue(txt.contains("Ana " + a) && txt.contains("Ana " + b) && txt.contains("CONTRATO INDIVIDUAL DE TRABAJO"));
            assertTrue("CONTSUB1 subreport", txt.contains("Cuenta de Ahorro No. 0012345"));

            // The second variant is built directly on the event thread and kept in the array, so
            // finally can dispose it.
            Ui.onEdt(() -> { iep[0] = new CatalogoEmpleadosAdmonIeproes(c, "admin"); iep[0].setVisible(true); });
            EmpleadoPrueba.seleccionar(iep[0], a);
            before = List.of(Window.getWindows());
            Ui.click(Ui.get(iep[0], "jButton7"));
            txt = EmpleadoPrueba.texto(EmpleadoPrueba.visor(before));
            assertTrue("reporte_contrato of the company", txt.contains("Ana " + a) && txt.contains("Cuenta de Ahorro"));
        } finally {
            w.dispose();
            // The variant window may never have been created if an earlier step failed, hence the
            // null check.
            if (iep[0] != null) iep[0].dispose();
            EmpleadoPrueba.borrar(c, a);
            EmpleadoPrueba.borrar(c, b);
        }
    }

    @Test
    public void recordSheetWithItsSubreportsAndIdCardFrontAndBack() throws Exception {
        Connection c = Ui.conn();
        String cod = EmpleadoPrueba.codigo("R");
        EmpleadoPrueba.nuevo(c, cod);
        Ui.update(c, "INSERT INTO per_empleados_admon_familiares (id_empleado, nombre, sexo, dependiente, fallecido) VALUES (?, 'Lucia Hija', 'F', 'Si', 'No')", cod);
        Ui.update(c, "INSERT INTO per_empleados_admon_referencias (id_empleado, tipo_referencia, nombre, telefono) VALUES (?, 'L', 'Jefe Anterior', '2222')", cod);
        // The sheet is expected to print this job's type 'V' as "Privada" and its end date as
        // 20/12/2019.
        Ui.update(c, "INSERT INTO per_empleados_admon_exp_laboral (id_empleado, nombre_empresa, tipo, fecha_inicio, fecha_fin) VALUES (?, 'Almacenes Sur', 'V', '2015-01-05', '2019-12-20')", cod);
        Window w = Ui.menu("Ficheros", "Fichero de Empleados");
        try {
            EmpleadoPrueba.seleccionar(w, cod);
            List<Window> before = List.of(Window.getWindows());
            Ui.click(Ui.get(w, "btnFichaEmpleado"));
            String txt = EmpleadoPrueba.texto(EmpleadoPrueba.visor(before));
            for (String s : new String[] {"FICHA DEL EMPLEADO", "Ana " + cod, "Gerente General", "Lucia Hija", "Jefe Anterior",
                    "Privada", "20/12/2019", "NIVEL EDUCATIVO", "IDIOMAS", "MOVIMIENTOS"})
                assertTrue(s, txt.contains(s));

            before = List.of(Window.getWindows());
            Ui.click(Ui.get(w, "btnCarnet"));
            JasperPrint carnet = EmpleadoPrueba.visor(before);
            assertEquals("front and back", 2, carnet.getPages().size());
            txt = EmpleadoPrueba.texto(carnet);
            // The ID card text must carry the name, the code and the DUI that EmpleadoPrueba.nuevo
            // stores.
            assertTrue(txt.contains("Ana " + cod) && txt.contains("Codigo: " + cod) && txt.contains("DUI: 01234567-8"));
        } finally {
            w.dispose();
            EmpleadoPrueba.borrar(c, cod);
        }
    }
}
