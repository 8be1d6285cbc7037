package Quavovio;

import static org.junit.Assert.*;

import java.sql.Connection;

import javax.swing.JTable;

import org.junit.Test;

import testsupport.Movs;
import testsupport.Ui;

/** B16 Otros Quavovio: an extra aguinaldo with its receipt (aguinaldoDetalle), preview and delete. */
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
        String id = Ui.value(c, "SELECT id_aguinaldo FROM per_quavovio_otros WHERE id_empleado = 'QUA1' AND monto = 125.50");
        assertNotNull(id);
        assertTrue(text, text.contains("Prueba QUA1, Ana") && text.contains("125.50") && text.contains("Extra QUA1"));

        Ui.call(admin, "LoadTable");
        JTable t = Ui.get(admin, "jTable1");
        assertTrue(Movs.select(t, 7, id));
        assertTrue(Movs.report(Ui.get(admin, "jButton6")).contains("125.50"));
        Ui.click(Ui.get(admin, "jButton3"));
        assertNull(Ui.value(c, "SELECT id_aguinaldo FROM per_quavovio_otros WHERE id_aguinaldo = ?", id));
        Movs.close(admin);
    }
}
