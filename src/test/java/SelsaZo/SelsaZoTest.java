/*
 * Exercises the work-equipment delivery screens. It seeds an employee and two items, then saves a
 * delivery to that employee with quantities typed into the item grid, and checks the stored header
 * and detail, the printed sheet and the edit window. It repeats this with a delivery to a branch
 * and finally annuls the employee delivery. The two static helpers find a grid row by the item
 * name in column 1, then write or read the quantity in column 0 on the event thread.
 */
package SelsaZo;

import static org.junit.Assert.*;

import java.sql.Connection;

import javax.swing.JTable;

import org.junit.Test;

import testsupport.Movs;
import testsupport.Ui;

/** Entrega de Implementos Laborales: a delivery to an employee, its items, hojaEntregasSelsaZo, anular. */
public class SelsaZoTest {

    /**
     * Writes the quantity into every row whose column 1 equals the item name; if no row matches,
     * nothing changes and no error is raised.
     */
    private static void cantidad(JTable t, String implemento, String cantidad) throws Exception {
        Ui.onEdt(() -> {
            for (int r = 0; r < t.getRowCount(); r++)
                if (implemento.equals(t.getValueAt(r, 1))) t.setValueAt(cantidad, r, 0);
        });
    }

    /**
     * Returns the column 0 value of the last matching row, or null when none matches; the
     * one-element array carries the value out of the lambda that runs on the event thread.
     */
    private static Object quantity(JTable t, String implemento) throws Exception {
        Object[] q = new Object[1];
        Ui.onEdt(() -> {
            for (int r = 0; r < t.getRowCount(); r++)
                if (implemento.equals(t.getValueAt(r, 1))) q[0] = t.getValueAt(r, 0);
        });
        return q[0];
    }

    @Test
    public void aDeliveryToAnEmployeeStoresItsItemsAndIsPrintedAndAnnulled() throws Exception {
        Connection c = Movs.conn();
        Movs.emp("ENT1", "600.00", "2020-01-15");
        // Items left by earlier runs are removed first, so the grid holds exactly one row for each
        // name.
        Ui.update(c, "DELETE FROM per_implementos_laborales WHERE nombre_implemento_laboral LIKE '% ENT1'");
        Ui.update(c, "INSERT INTO per_implementos_laborales (nombre_implemento_laboral, activo) VALUES ('Casco ENT1', 'A'), ('Botas ENT1', 'A')");
        selsaZoAdministrador admin = (selsaZoAdministrador) Ui.menu("Movimientos", "Entrega de Implementos Laborales");
        selsaZoNuevo n = Movs.open(Ui.get(admin, "jButton4"));
        Movs.set(n, "calendarPanel", Movs.day(0));
        Movs.set(n, "tipoEntrega", "Por Empleado");
        Ui.click(Ui.get(n, "jButton1"));
        assertEquals("El codigo del Empleado no es valido.", Ui.lastMessage());
        Movs.pick(Ui.get(n, "jButton2"), "ENT1");
        JTable t = Ui.get(n, "jTable1");
        cantidad(t, "Casco ENT1", "1");
        cantidad(t, "Botas ENT1", "2");
        Ui.click(Ui.get(n, "jButton1"));
        String id = Ui.value(c, "SELECT MAX(id_entrega) FROM per_entregas_implementos_laborales WHERE id_empleado = 'ENT1'");
        // The expected text joins tipo_entrega, id_sucursal and the count of detail rows: two
        // items with quantities 1 and 2 give 2 rows.
        assertEquals("EMP 1 2", Ui.value(c, "SELECT CONCAT_WS(' ', tipo_entrega, id_sucursal, COUNT(*)) FROM per_entregas_implementos_laborales a"
                + " JOIN per_entregas_implementos_laborales_detalle d ON d.id_entrega = a.id_entrega WHERE a.id_entrega = ?", id));
        String text = Movs.report(Ui.get(n, "jButton3"));
        // Total 3.00 is the sum 1 + 2.
        assertTrue(text, text.contains("ENT1 Prueba ENT1, Ana") && text.contains("2.00|Botas ENT1") && text.contains("Total|3.00"));

        Ui.call(admin, "LoadTable");
        assertTrue(Movs.select(Ui.get(admin, "jTable1"), 2, "ENT1"));
        assertTrue(Movs.report(Ui.get(admin, "jButton6")).contains("Casco ENT1"));
        selsaZoNuevo e = Movs.open(Ui.get(admin, "jButton5"));
        // Quantities come back as doubles, so 2 is read as 2.0.
        assertEquals("Prueba ENT1, Ana 2.0", Movs.text(e, "NombreEmpleado") + " " + quantity(Ui.get(e, "jTable1"), "Botas ENT1"));
        Ui.click(Ui.get(e, "jButton1"));
        // A successful save leaves jButton1 disabled, which is how the test detects that it saved.
        assertFalse("an edited employee delivery saves", Ui.<javax.swing.JButton>get(e, "jButton1").isEnabled());
        Movs.close(e);

        // A delivery to a branch has no employee; it opens again with its branch and quantities.
        Ui.update(c, "DELETE FROM per_entregas_implementos_laborales WHERE comentarios = 'ENT1 sucursal'");
        n = Movs.open(Ui.get(admin, "jButton4"));
        Movs.set(n, "calendarPanel", Movs.day(0));
        Movs.set(n, "tipoEntrega", "Por Sucursal");
        Movs.set(n, "idSucursal", 1);
        Movs.set(n, "Comentario", "ENT1 sucursal");
        // The trimmed text of the selected branch is what column 3 of the list shows, so it is
        // used to select the row.
        String sucursal = String.valueOf(Ui.<javax.swing.JComboBox>get(n, "idSucursal").getSelectedItem()).trim();
        cantidad(Ui.get(n, "jTable1"), "Casco ENT1", "4");
        Ui.click(Ui.get(n, "jButton1"));
        Movs.close(n);
        Ui.call(admin, "LoadTable");
        assertTrue(Movs.select(Ui.get(admin, "jTable1"), 3, sucursal));
        e = Movs.open(Ui.get(admin, "jButton5"));
        assertEquals("Por Sucursal " + sucursal + " 4.0", String.valueOf(Ui.<javax.swing.JComboBox>get(e, "tipoEntrega").getSelectedItem()).trim() + " "
                + String.valueOf(Ui.<javax.swing.JComboBox>get(e, "idSucursal").getSelectedItem()).trim() + " " + quantity(Ui.get(e, "jTable1"), "Casco ENT1"));
        Ui.click(Ui.get(e, "jButton1"));
        assertFalse("an edited branch delivery saves", Ui.<javax.swing.JButton>get(e, "jButton1").isEnabled());
        Movs.close(e);
        // The employee delivery is selected again before jButton7 annuls it; its estado then
        // becomes 'I'.
        assertTrue(Movs.select(Ui.get(admin, "jTable1"), 2, "ENT1"));
        Ui.click(Ui.get(admin, "jButton7"));
        assertEquals("I", Ui.value(c, "SELECT estado FROM per_entregas_implementos_laborales WHERE id_entrega = ?", id));
        Movs.close(n, admin);
    }
}
