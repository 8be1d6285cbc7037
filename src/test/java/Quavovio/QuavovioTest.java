/*
 * Saves an extra aguinaldo for a new employee through the Otros Quavovio screens, after a
 * non-numeric amount is refused, and checks that its receipt names the employee, the amount and
 * the comment. A second row for the same employee is then written straight to per_quavovio_otros,
 * and the admin table is reloaded and sorted. Printing and deleting the selected row must then act
 * on the saved aguinaldo alone, which is confirmed by reading both ids back from the table.
 */
package Quavovio;

import static org.junit.Assert.*;

import java.sql.Connection;

import javax.swing.JTable;

import org.junit.Test;

import testsupport.Movs;
import testsupport.Ui;

/** Otros Quavovio: an extra aguinaldo with its receipt (aguinaldoDetalle), preview and delete. */
public class QuavovioTest {

    @Test
    public void anExtraAguinaldoIsSavedPrintedAndDeleted() throws Exception {
        Connection c = Movs.conn();
        Movs.emp("QUA1", "600.00", "2020-01-15");
        quavovioAdministrador admin = (quavovioAdministrador) Ui.menu("Movimientos", "Otros Quavovio");
        quavovioNuevo n = Movs.open(Ui.get(admin, "jButton4"));
        Movs.pick(Ui.get(n, "jButton2"), "QUA1");
        Movs.set(n, "Monto", "abc");
        Ui.click(Ui.get(n, "jButton1"));
        assertEquals("El Monto es invalido.", Ui.lastMessage());
        Movs.set(n, "Monto", "125.50");
        Movs.set(n, "calendarPanel", Movs.day(0));
        Movs.set(n, "Comentario", "Extra QUA1");
        String text = Movs.report(Ui.get(n, "jButton1"));
        // The saved row's id is read back by employee and amount; the row selection and both
        // delete checks below use it.
        String id = Ui.value(c, "SELECT id_aguinaldo FROM per_quavovio_otros WHERE id_empleado = 'QUA1' AND monto = 125.50");
        assertNotNull(id);
        assertTrue(text, text.contains("Prueba QUA1, Ana") && text.contains("125.50") && text.contains("Extra QUA1"));

        // A second, older aguinaldo; sorted by Monto, the table shows the two rows in reverse of their load order.
        Ui.update(c, "INSERT INTO per_quavovio_otros (id_aguinaldo, id_empleado, monto, fecha, comentarios, id_empresa, id_sucursal)"
                + " SELECT MAX(id_aguinaldo) + 1, 'QUA1', 300, CURDATE() - INTERVAL 1 DAY, 'Otro QUA1', 1, 1 FROM per_quavovio_otros");
        // The INSERT takes its id as MAX(id_aguinaldo) + 1 inside the same statement, so otro is
        // one above every id already in the table.
        String otro = Ui.value(c, "SELECT id_aguinaldo FROM per_quavovio_otros WHERE id_empleado = 'QUA1' AND monto = 300");
        Movs.set(admin, "Codigo", "QUA1");
        Ui.call(admin, "LoadTable");
        JTable t = Ui.get(admin, "jTable1");
        Ui.onEdt(() -> t.getRowSorter().toggleSortOrder(3));
        // The row is selected by the id in column 7, not by position. After the sort the two rows
        // appear in reverse order, so a screen that read its model by view index would print
        // 300.00 and delete the other row, and the checks below would fail.
        assertTrue(Movs.select(t, 7, id));
        assertTrue("the receipt of the selected row", Movs.report(Ui.get(admin, "jButton6")).contains("125.50"));
        Ui.click(Ui.get(admin, "jButton3"));
        assertNull("the selected row is deleted", Ui.value(c, "SELECT id_aguinaldo FROM per_quavovio_otros WHERE id_aguinaldo = ?", id));
        assertEquals("the other row is kept", otro, Ui.value(c, "SELECT id_aguinaldo FROM per_quavovio_otros WHERE id_aguinaldo = ?", otro));
        Movs.close(admin);
    }
}
