/*
 * Creates a test employee and turns the carnetFrente report, filled for that employee, into a PDF
 * temp file. It then drives the electronic-file window to store, open and delete that PDF,
 * checking the stored row directly in the database.
 */
package Ficheros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Window;
import java.io.File;
import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.swing.JTabbedPane;
import javax.swing.JTable;

import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;

import org.junit.Test;

import testsupport.Ui;

/** The electronic file of an employee: add a PDF, view it, delete it. */
public class ExpedienteElectronicoTest {

    @Test
    public void aPdfIsStoredShownAndDeleted() throws Exception {
        Connection c = Ui.conn();
        String cod = EmpleadoPrueba.codigo("E");
        EmpleadoPrueba.nuevo(c, cod);
        File pdf = File.createTempFile("constancia", ".pdf");
        // The parameters go in a HashMap copy because Map.of is immutable.
        JasperExportManager.exportReportToPdfFile(JasperFillManager.fillReport(
                getClass().getResourceAsStream("/Tools/Reportes/carnetFrente.jasper"), new java.util.HashMap<>(Map.of("idEmpleado", cod)), c), pdf.getPath());
        Window w = Ui.menu("Ficheros", "Fichero de Empleados");
        try {
            EmpleadoPrueba.seleccionar(w, cod);
            // The windows open before the click are recorded so that ventana returns only the one
            // this click opens.
            List<Window> before = List.of(Window.getWindows());
            Ui.click(Ui.get(w, "btnExpediente"));
            CatalogoEmpleadosAdmonExpedienteElectronico x = EmpleadoPrueba.ventana(before, CatalogoEmpleadosAdmonExpedienteElectronico.class);
            EmpleadoPrueba.poner(x, "fechaDocumento", "2024/03/15", "archivo", pdf.getPath());
            Ui.click(Ui.get(x, "btnAgregar"));
            assertEquals("Debe de digitar el titulo o nombre del documento.", Ui.lastMessage());
            EmpleadoPrueba.poner(x, "nombreDocumento", "Constancia " + cod);
            Ui.click(Ui.get(x, "btnAgregar"));
            // The date typed as 2024/03/15 is stored as 2024-03-15, and the blob length must equal
            // the file's size.
            assertEquals("2024-03-15|" + pdf.length(), Ui.value(c, "SELECT CONCAT_WS('|', fecha_documento, LENGTH(archivo))"
                    + " FROM per_empleados_admon_expediente_electronico WHERE id_empleado = ?", cod));
            JTable t = Ui.get(x, "jTable1");
            Ui.onEdt(() -> t.setRowSelectionInterval(0, 0));
            Ui.call(x, "jTable1_mouseClicked", (Object) null);
            assertEquals("the PDF opens in the viewer tab", "Constancia " + cod, Ui.<JTabbedPane>get(x, "jTabbedPane3").getTitleAt(0));
            Ui.click(Ui.get(x, "btnBorrar"));
            // After btnBorrar, no document row for the employee remains.
            assertNull(Ui.value(c, "SELECT id_documento FROM per_empleados_admon_expediente_electronico WHERE id_empleado = ?", cod));
            x.dispose();
        } finally {
            w.dispose();
            // Removes the employee and its document rows even when an assertion failed.
            EmpleadoPrueba.borrar(c, cod);
        }
    }
}
