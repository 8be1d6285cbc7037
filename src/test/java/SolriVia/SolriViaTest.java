/*
 * Drives the previous-employer income screen from start to finish. A new record is first refused
 * for a short period, then saved for one employee, reopened from the list by a double click,
 * corrected and deleted. A second employee's row is inserted straight into per_rentas_anteriores,
 * so the edit can be shown to touch only the reopened record. Each step is checked both in the
 * form fields and in the table rows, and the directly inserted row is removed at the end.
 */
package SolriVia;

import static org.junit.Assert.*;

import java.sql.Connection;

import javax.swing.JTable;

import org.junit.Test;

import testsupport.Movs;
import testsupport.Ui;

/** Rentas a Empleados por Terceros: income and withholding from a previous employer, saved, edited and deleted. */
public class SolriViaTest {

    @Test
    public void aPreviousEmployersIncomeIsRecordedEditedAndDeleted() throws Exception {
        Connection c = Movs.conn();
        Movs.emp("REN1", "600.00", "2020-01-15");
        solriViaAdministrador admin = (solriViaAdministrador) Ui.menu("Movimientos", "Rentas a Empleados por Terceros");
        solriViaNuevo n = Movs.open(Ui.get(admin, "jButton4"));
        // A two-digit period such as "24" must be refused with the period message; "2024" is
        // accepted next.
        Movs.set(n, "fecha", "24");
        Ui.click(Ui.get(n, "jButton1"));
        assertEquals("El periodo no es valida.", Ui.lastMessage());
        Movs.set(n, "fecha", "2024");
        Movs.pick(Ui.get(n, "jButton2"), "REN1");
        Movs.set(n, "renta", "125.40");
        Movs.set(n, "ingresos", "4800");
        Movs.set(n, "Comentario", "Empleador anterior");
        Ui.click(Ui.get(n, "jButton1"));
        // Amounts are stored with two decimals, so the typed "4800" comes back as 4800.00.
        assertEquals("2024 125.40 4800.00 Empleador anterior", Ui.value(c,
                "SELECT CONCAT_WS(' ', periodo, renta, ingresos, observaciones) FROM per_rentas_anteriores WHERE id_empleado = 'REN1'"));
        Movs.emp("REN2", "700.00", "2020-01-15");
        Ui.update(c, "INSERT INTO per_rentas_anteriores(id_empleado,periodo,renta,ingresos,observaciones,id_empresa) VALUES('REN2','2023',10.00,900.00,'Otro',1)");
        Ui.call(admin, "LoadTable");
        JTable t = Ui.get(admin, "jTable1");
        // A double click opens the selected renta itself, locked to its employee and period, and saves its amounts.
        assertTrue(Movs.select(t, 0, "REN1"));
        // The open windows are captured first, so the window opened by the double click can be
        // told apart from those already showing.
        java.util.List<java.awt.Window> before = java.util.List.of(java.awt.Window.getWindows());
        // Dispatches a MOUSE_CLICKED event with a click count of 2 at point (5, 5) on the table;
        // the assertions below need it to open the selected record in a new form.
        Ui.onEdt(() -> t.dispatchEvent(new java.awt.event.MouseEvent(t, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false)));
        n = (solriViaNuevo) Ui.newWindow(before);
        assertEquals("2024 REN1 125.40 4800.00 Empleador anterior", String.join(" ", Movs.text(n, "fecha"), Movs.text(n, "Empleado"),
                Movs.text(n, "renta"), Movs.text(n, "ingresos"), Movs.text(n, "Comentario")));
        assertTrue(Movs.text(n, "NombreEmpleado").startsWith("Prueba"));
        assertFalse(Ui.<javax.swing.JTextField>get(n, "Empleado").isEditable());
        // An amount containing a letter, "12x", must be refused with the renta message and leave
        // the form open.
        Movs.set(n, "renta", "12x");
        Ui.click(Ui.get(n, "jButton1"));
        assertEquals("La renta acumulada no es valida.", Ui.lastMessage());
        Movs.set(n, "renta", "130.10");
        Movs.set(n, "ingresos", "5000");
        Ui.click(Ui.get(n, "jButton1"));
        // A successful save closes the form, so it is no longer displayable.
        assertFalse(n.isDisplayable());
        // The REN2 row keeps its inserted 10.00, 900.00 and Otro, which shows the update was
        // limited to the reopened record.
        assertEquals("2024 130.10 5000.00 Empleador anterior|2023 10.00 900.00 Otro", Ui.value(c,
                "SELECT GROUP_CONCAT(CONCAT_WS(' ', periodo, renta, ingresos, observaciones) ORDER BY id_empleado SEPARATOR '|') FROM per_rentas_anteriores WHERE id_empleado IN ('REN1','REN2')"));
        assertTrue(Movs.select(t, 0, "REN1"));
        // Columns 3 and 4 show renta and income, and the income is formatted with a thousands
        // separator: 5000.00 appears as 5,000.00.
        assertEquals("130.10 5,000.00", t.getValueAt(t.getSelectedRow(), 3) + " " + t.getValueAt(t.getSelectedRow(), 4));
        Ui.click(Ui.get(admin, "jButton8"));
        assertNull(Ui.value(c, "SELECT id_renta_anterior FROM per_rentas_anteriores WHERE id_empleado = 'REN1'"));
        // Removes the row this test inserted directly.
        Ui.update(c, "DELETE FROM per_rentas_anteriores WHERE id_empleado = 'REN2'");
        Movs.close(admin);
    }
}
