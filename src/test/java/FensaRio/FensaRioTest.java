/*
 * Builds a salary certificate for a seeded employee earning 1000.00. The new-certificate window
 * proposes ISSS, AFP and renta, and an extra discount is added through the detail dialog. The save
 * is checked in both certificate tables before the administrator lists the certificate and reopens
 * it. The net pay 812.05 is checked on the screen, in the report and in the edit window.
 */
package FensaRio;

import static org.junit.Assert.*;

import java.sql.Connection;

import javax.swing.JTable;

import org.junit.Test;

import testsupport.Movs;
import testsupport.Ui;

/** Constancias: a salary certificate proposes the month's legal deductions, takes other discounts and prints ConstanciaSueldo. */
public class FensaRioTest {

    @Test
    public void aSalaryCertificateShowsTheNetPayAfterTheLegalAndOtherDiscounts() throws Exception {
        Connection c = Movs.conn();
        Movs.emp("FEN1", "1000.00", "2020-01-15");
        perFensaRioAdministrador admin = (perFensaRioAdministrador) Ui.menu("Movimientos", "Constancias");
        perFensaRioNuevo n = Movs.open(Ui.get(admin, "jButton4"));
        Movs.pick(Ui.get(n, "jButton2"), "FEN1");
        // ISSS 3 % = 30.00, AFP 7.25 % = 72.50, monthly renta: 60.00 + (1000 - 30 - 72.50 - 895.24) x 20 % = 60.45.
        assertEquals("1,000.00 30.00 72.50 60.45", Movs.text(n, "Salario") + " " + Movs.text(n, "Isss") + " " + Movs.text(n, "Afp") + " " + Movs.text(n, "Renta"));
        perFensaRioDetalleNuevo d = Movs.open(Ui.get(n, "btnAgregarDescuento"));
        Movs.set(d, "descripcionDescuento", "Cuota cooperativa");
        Movs.set(d, "montoDescuento", "25");
        Ui.click(Ui.get(d, "jButton1"));
        // 1000.00 less 30.00, 72.50, 60.45 and the added 25.00 gives 812.05.
        assertEquals("812.05", Movs.text(n, "Liquido"));
        Ui.click(Ui.get(n, "jButton1"));
        // Saving without a recipient is refused.
        assertEquals("Debe de indicar a quien va dirigida la constancia.", Ui.lastMessage());
        Movs.set(n, "DirigidoA", "Banco Agricola");
        Ui.click(Ui.get(n, "jButton1"));
        String id = Ui.value(c, "SELECT id_constancia FROM per_constancias_sueldo WHERE id_empleado = 'FEN1'");
        assertEquals("1", Ui.value(c, "SELECT COUNT(*) FROM per_constancias_sueldo_descuentos WHERE id_constancia = ? AND monto_descuento = 25", id));
        String text = Movs.report(Ui.get(n, "jButton3"));
        assertTrue(text, text.contains("Banco Agricola") && text.contains("812.05"));
        Movs.close(n);

        Ui.call(admin, "LoadTable");
        JTable t = Ui.get(admin, "jTable1");
        // Column 2 of the administrator table holds the employee code.
        assertTrue(Movs.select(t, 2, "FEN1"));
        String[] fecha = new String[1];
        // The date is read through the cell renderer, as displayed, rather than from the model, so
        // the dd/MM/yyyy formatting is what gets checked.
        Ui.onEdt(() -> fecha[0] = ((javax.swing.JLabel) t.prepareRenderer(t.getCellRenderer(t.getSelectedRow(), 0), t.getSelectedRow(), 0)).getText());
        assertEquals(new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date()), fecha[0]);
        n = Movs.open(Ui.get(admin, "jButton5"));
        assertEquals("editing opens with the totals", "25.00 812.05", Movs.text(n, "OtrosDescuentos") + " " + Movs.text(n, "Liquido"));
        Movs.close(n, admin);
    }
}
