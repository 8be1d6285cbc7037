/*
 * Drives the Fianzas screens for one new employee and checks each step. A bond receipt of 100
 * raises the accumulated amount, a discount of 150 is refused as larger than that amount, and a
 * discount of 40 leaves 60.00, which both history reports show. The admin screen finds the
 * employee and opens the history window for the selected row, and the history window opens each
 * entry dialog. Checks read the report text, a screen field or the per_fianzas_aplicadas table.
 */
package Personal;

import static org.junit.Assert.*;

import java.sql.Connection;

import javax.swing.JTable;

import org.junit.Test;

import testsupport.Movs;
import testsupport.Ui;

/** Fianzas: an abono and a descuento on an employee's bond, their receipts (abonoFianza) and the history (historialFianza). */
public class FianzasTest {

    @Test
    public void aBondGrowsWithAnAbonoAndCannotBeDiscountedBeyondWhatIsAccumulated() throws Exception {
        Connection c = Movs.conn();
        Movs.emp("FIA1", "600.00", "2020-01-15");
        FianzaAdministrador admin = (FianzaAdministrador) Ui.menu("Movimientos", "Fianzas");
        Movs.set(admin, "codigo", "FIA1");
        Ui.click(Ui.get(admin, "jButton1"));
        JTable t = Ui.get(admin, "jTable1");
        assertTrue(Movs.select(t, 0, "FIA1"));
        FianzaAdministradorHistorial h = Movs.open(Ui.get(admin, "btnHistorial"));

        // jButton5 opens the abono dialog, as its receipt reads Abono a fianza; the Total entered
        // as 100 comes back formatted as 100.00.
        FianzaNuevoDescuento d = Movs.open(Ui.get(h, "jButton5"));
        Movs.set(d, "Total", "100");
        Movs.set(d, "Comentario", "Remesa FIA1");
        String recibo = Movs.report(Ui.get(d, "jButton4"));
        assertTrue(recibo, recibo.contains("Abono a fianza") && recibo.contains("Prueba FIA1, Ana") && recibo.contains("100.00"));
        Ui.idle();
        assertEquals("100.00", Movs.text(h, "Monto"));

        d = Movs.open(Ui.get(h, "jButton6"));
        Movs.set(d, "Total", "150");
        Ui.click(Ui.get(d, "jButton4"));
        // 150 is more than the 100.00 accumulated so far, so the screen shows this message instead
        // of saving.
        assertEquals("El Valor no puede ser mayor a la fianza acumulada !!!", Ui.lastMessage());
        Movs.set(d, "Total", "40");
        assertTrue(Movs.report(Ui.get(d, "jButton4")).contains("-40.00"));
        Ui.idle();
        // 100.00 less the 40 discount gives the 60.00 sum; had the refused 150 been written, the
        // sum would differ.
        assertEquals("60.00", Ui.value(c, "SELECT SUM(monto) FROM per_fianzas_aplicadas WHERE id_empleado = 'FIA1'"));

        String historial = Movs.report(Ui.get(h, "jButton7"));
        assertTrue(historial, historial.contains("Remesa FIA1") && historial.contains("Descuento") && historial.contains("Total|60.00"));
        // The row is selected on the event thread, and the checked exception from Ui.get is
        // wrapped because this lambda cannot throw it.
        Ui.onEdt(() -> {
            try {
                Ui.<JTable>get(h, "jTable1").setRowSelectionInterval(0, 0);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The accumulated report prints for the selected history row, so the selection above has
        // to happen before this press.
        assertTrue(Movs.report(Ui.get(h, "jButton8")).contains("Fianza acumulada:|60.00"));
        Movs.close(h, admin);
    }
}
