/*
 * Tests the pending-vacation list. A stored procedure generates pending rows for an employee hired
 * two years and ten days ago, and the list is searched for that employee. Processing is refused
 * first with no rows selected and then with empty dates. After both rows get start and end dates
 * through the table's date editors, a dialog processes them into vacation slips, each linked to
 * its pending row, and the list ends up empty.
 */
package VelmeFen;

import static org.junit.Assert.*;

import com.toedter.calendar.JDateChooser;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.time.LocalDate;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import Vacaciones.VacacionesAdministrador;
import testsupport.Movs;
import testsupport.Ui;

/** Pend. Pago: the pending list, its date cells, and processing the selected rows into vacation slips. */
public class VelmeFenTest {

    /**
     * Sets a date cell as a user would: it opens the cell's editor, puts the date into the
     * JDateChooser it returns, and stops editing so the value is committed. The cast fails if that
     * column's editor is not a JDateChooser.
     */
    private static void date(JTable t, int row, int col, LocalDate d) throws Exception {
        Ui.onEdt(() -> {
            t.editCellAt(row, col);
            ((JDateChooser) t.getEditorComponent()).setDate(java.sql.Date.valueOf(d));
            t.getCellEditor().stopCellEditing();
        });
    }

    @Test
    public void pendingVacationsGetTheirDatesAndAreProcessedIntoPaidSlips() throws Exception {
        Connection c = Movs.conn();
        // Hired two years and ten days ago, the employee has two completed years, matching the two
        // pending rows checked below.
        LocalDate ingreso = LocalDate.now().minusYears(2).minusDays(10);
        Movs.emp("VPP1", "2400.00", ingreso.toString());
        try (CallableStatement cs = c.prepareCall("{call PLANILLAS_GENERAR_VACACIONES_PENDIENTES_PAGO()}")) {
            cs.execute();
        }
        assertEquals("2", Ui.value(c, "SELECT COUNT(*) FROM per_vacaciones_pendientes_pago WHERE id_empleado = 'VPP1' AND pagada = 0"));

        VacacionesAdministrador admin = (VacacionesAdministrador) Ui.menu("Movimientos", "Vacaciones");
        perVelmeFenAdministrador p = Movs.open(Ui.get(admin, "btnVacacionesPendientes"));
        Ui.<JTextField>get(p, "apellidos").setText("VPP1");
        // Searching with the employee id in apellidos leaves only this employee's two rows.
        Ui.click(Ui.get(p, "jButton1"));
        JTable t = Ui.get(p, "jTable1");
        assertEquals(2, t.getRowCount());
        Ui.click(Ui.get(p, "btnProcesar"));
        assertEquals("Debe seleccionar por lo menos un registro.", Ui.lastMessage());
        Ui.click(Ui.get(p, "btnSeleccionar"));
        Ui.click(Ui.get(p, "btnProcesar"));
        assertTrue(Ui.lastMessage().contains("de inicio de la vacacion no puede ser vacia"));
        for (int r = 0; r < 2; r++) {
            // Row 0 gets today+1 to today+15 and row 1 today+21 to today+35, so the two vacations
            // do not overlap.
            date(t, r, 8, LocalDate.now().plusDays(1 + 20 * r));
            date(t, r, 9, LocalDate.now().plusDays(15 + 20 * r));
        }
        perVacacionesProcesar d = Movs.open(Ui.get(p, "btnProcesar"));
        Ui.onEdt(() -> {
            try {
                Ui.<JComboBox>get(d, "pagarCon").setSelectedIndex(1);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        Ui.click(Ui.get(d, "btnProcesar"));
        // Waits a fixed 1.5 seconds before reading the result, so the assertions below need
        // processing to finish within that time.
        Thread.sleep(1500);
        Ui.idle();
        assertEquals("Vacaciones procesadas: 2", Ui.lastMessage());
        assertEquals("0", Ui.value(c, "SELECT COUNT(*) FROM per_vacaciones_pendientes_pago WHERE id_empleado = 'VPP1' AND pagada = 0"));
        // 2400 / 30 * 15 * 30 % = 360.00 for each year, 15 days each, linked to its pending row.
        assertEquals("2 720.00 30", Ui.value(c, "SELECT CONCAT_WS(' ', COUNT(*), SUM(monto),"
                + " (SELECT COUNT(*) FROM per_vacaciones_detalle d JOIN per_vacaciones v2 ON v2.id_vacacion = d.id_vacacion WHERE v2.id_empleado = 'VPP1'))"
                + " FROM per_vacaciones v WHERE id_empleado = 'VPP1' AND id_vacacion_pendiente_pago IS NOT NULL"));
        // Once processed, the rows are gone from the list.
        assertEquals(0, t.getRowCount());
        Movs.close(d, p, admin);
    }
}
