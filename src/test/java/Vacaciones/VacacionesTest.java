/*
 * Covers the vacation slip: pay and deductions computed from salary and periods, a loan discount
 * paid out of the net amount, saving with detail rows, then annulling and deleting from the list.
 * Two private helpers read and write form fields, with writes run on the Event Dispatch Thread and
 * date pickers handled apart from plain text fields. A second test edits a stored vacation to two
 * periods and checks the recomputed totals. A third checks that the month list shows an employee
 * whose anniversary falls in that month, until a vacation paid this month is recorded.
 */
package Vacaciones;

import static org.junit.Assert.*;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.sql.Connection;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import testsupport.Movs;
import testsupport.Ui;

/** Vacaciones: the slip's arithmetic, a discount paid from it, VACDET, anular, borrar, the month list. */
public class VacacionesTest {

    /**
     * Sets the text of a named field inside an EDT task. A JPanelDatePicker gets its own setText,
     * and anything else is cast to JTextField, so only these two kinds of field can be passed.
     */
    private static void set(Object o, String field, String text) throws Exception {
        Object w = Ui.get(o, field);
        Ui.onEdt(() -> {
            if (w instanceof JPanelDatePicker) ((JPanelDatePicker) w).setText(text);
            else ((JTextField) w).setText(text);
        });
    }

    /**
     * Reads a JTextField's current text; a field of any other type fails the cast.
     */
    private static String text(Object o, String field) throws Exception {
        return Ui.<JTextField>get(o, field).getText();
    }

    /** A discount of 100.00 in instalments of 50.00 for the employee; returns its correlativo. */
    static String discount(Connection c, String emp) throws Exception {
        Ui.update(c, "INSERT INTO per_descuentos (nombre_descuento, activo) VALUES (?, 'A')", "Prestamo " + emp);
        // The highest id_descuento is taken as the type just inserted.
        String tipo = Ui.value(c, "SELECT MAX(id_descuento) FROM per_descuentos");
        // The correlativo is the highest existing value plus one, or 1 on an empty table.
        String id = Ui.value(c, "SELECT IFNULL(MAX(correlativo), 0) + 1 FROM per_descuentos_empleado_admon");
        // The row is active and unpaid, for 100 in 2 instalments of 50. The add-discount dialog
        // therefore shows 100.00 as the balance and proposes 50.00 as the payment.
        Ui.update(c, "INSERT INTO per_descuentos_empleado_admon (correlativo, id_empleado, id_clase_descuento, cantidad, cuotas,"
                + " monto_cuota, limite, pagado, activo, fecha_aplicacion, id_empresa, id_sucursal, aplicar_en)"
                + " VALUES (?, ?, ?, 100, 2, 50, 'Si', 'No', 'A', CURDATE(), 1, 1, 1)", id, emp, tipo);
        return id;
    }

    @Test
    public void aVacationIsComputedFromTheLegalTablesPaysADiscountAndIsAnnulledAndDeleted() throws Exception {
        Connection c = Movs.conn();
        Movs.emp("VAC1", "2400.00", "2020-01-15");
        String dcto = discount(c, "VAC1");
        VacacionesAdministrador admin = (VacacionesAdministrador) Ui.menu("Movimientos", "Vacaciones");
        VacacionesNuevo n = Movs.open(Ui.get(admin, "jButton4"));
        Ui.click(Ui.get(n, "jButton1"));
        assertEquals("El codigo del Empleado no es valido.", Ui.lastMessage());

        Movs.pick(Ui.get(n, "jButton2"), "VAC1");
        set(n, "FechaInicio", "2024/01/15");
        set(n, "FechaFin", "2025/01/14");
        set(n, "InicioVacacion", Movs.day(1));
        set(n, "FinVacacion", Movs.day(15));
        set(n, "Periodos", "1");
        // Combo boxes are changed on the EDT. The checked exception from the field lookup is
        // wrapped in a RuntimeException because the task cannot throw it.
        Ui.onEdt(() -> {
            try {
                Ui.<JComboBox>get(n, "goceSueldo").setSelectedItem("Si");
                Ui.<JComboBox>get(n, "pagarCon").setSelectedIndex(1);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The key handler is called with a null event to recompute the slip from the fields just
        // set.
        Ui.call(n, "Periodos_keyReleased", (Object) null);
        // 2400 / 30 * 15 days = 1200; 30 % of it = 360.00 (vacaciones_pagar_dias_laborados = 0 pays only the bonus).
        // ISSS 3 % = 10.80; AFP 7.25 % = 26.10; renta (table 1): 8.83 + (360 - 10.80 - 26.10 - 236.00) * 10 % = 17.54.
        assertEquals("360.00", text(n, "Apagar"));
        assertEquals("10.80", text(n, "totalIsssLaboral"));
        assertEquals("26.10", text(n, "totalAfpLaboral"));
        assertEquals("17.54", text(n, "Renta"));
        // Net pay is 360.00 - 10.80 - 26.10 - 17.54 = 305.56.
        assertEquals("305.56", text(n, "Liquido"));

        VacacionesNuevoAgregarDescuentos d = Movs.open(Ui.get(n, "btnAgregarDescuento"));
        Ui.onEdt(() -> {
            try {
                Ui.<JComboBox>get(d, "correlativo").setSelectedIndex(1);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        assertEquals("100.00", text(d, "saldo"));
        assertEquals("50.00", text(d, "montoAbono"));
        set(d, "montoAbono", "100");
        Ui.click(Ui.get(d, "jButton1"));
        assertEquals("205.56", text(n, "Liquido"));

        // Clicking jButton1 both stores the slip, as the queries below show, and yields the report
        // text.
        String report = Movs.report(Ui.get(n, "jButton1"));
        String id = Ui.value(c, "SELECT id_vacacion FROM per_vacaciones WHERE id_empleado = 'VAC1'");
        assertEquals("360.00 10.80 26.10 17.54 205.56", Ui.value(c,
                "SELECT CONCAT_WS(' ', monto, isss, afp, renta, liquido) FROM per_vacaciones WHERE id_vacacion = ?", id));
        // The vacation from day 1 to day 15 yields 15 detail rows.
        assertEquals("15", Ui.value(c, "SELECT COUNT(*) FROM per_vacaciones_detalle WHERE id_vacacion = ?", id));
        assertEquals("Si", Ui.value(c, "SELECT pagado FROM per_descuentos_empleado_admon WHERE correlativo = ?", dcto));
        assertTrue(report, report.contains("Prueba VAC1, Ana") && report.contains("205.56") && report.contains("#" + dcto));

        Ui.call(admin, "LoadTable");
        JTable t = Ui.get(admin, "jTable1");
        assertTrue(Movs.select(t, 1, "VAC1"));
        assertTrue(Movs.report(Ui.get(admin, "jButton6")).contains("Prueba VAC1, Ana"));
        Ui.click(Ui.get(admin, "jButton2"));
        // Editing is refused for a vacation that paid a discount.
        assertTrue("a vacation that paid a discount cannot be edited", Ui.lastMessage().startsWith("La vacacion no se puede editar"));
        Ui.click(Ui.get(admin, "jButton3"));
        assertEquals("I", Ui.value(c, "SELECT activo FROM per_vacaciones WHERE id_vacacion = ?", id));
        assertEquals("No", Ui.value(c, "SELECT pagado FROM per_descuentos_empleado_admon WHERE correlativo = ?", dcto));
        assertTrue(Movs.select(t, 1, "VAC1"));
        Ui.click(Ui.get(admin, "jButton7"));
        assertNull(Ui.value(c, "SELECT id_vacacion FROM per_vacaciones_detalle WHERE id_vacacion = ?", id));
        assertNull(Ui.value(c, "SELECT id_vacacion FROM per_vacaciones WHERE id_vacacion = ?", id));
        Movs.close(admin);
    }

    @Test
    public void anEditedVacationIsRecomputedForTwoPeriods() throws Exception {
        Connection c = Movs.conn();
        Movs.emp("VED1", "2400.00", "2020-01-15");
        String id = Ui.value(c, "SELECT IFNULL(MAX(id_vacacion), 0) + 1 FROM per_vacaciones");
        // The stored vacation covers one period for 360.00, paid with TR, with vacation days from
        // tomorrow to fifteen days ahead.
        Ui.update(c, "INSERT INTO per_vacaciones (id_vacacion, id_empleado, fecha_inicio, fecha_fin, fecha_pago, periodos, monto,"
                + " fecha_inicio_vacacion, fecha_fin_vacacion, goce_sueldo, pagar_con, activo, id_empresa) VALUES (?, 'VED1', '2023-01-15',"
                + " '2024-01-14', CURDATE(), 1, 360, CURDATE() + INTERVAL 1 DAY, CURDATE() + INTERVAL 15 DAY, 'Si', 'TR', 'A', 1)", id);
        VacacionesAdministrador admin = (VacacionesAdministrador) Ui.menu("Movimientos", "Vacaciones");
        Ui.call(admin, "LoadTable");
        assertTrue(Movs.select(Ui.get(admin, "jTable1"), 1, "VED1"));
        VacacionesNuevo n = Movs.open(Ui.get(admin, "jButton2"));
        set(n, "Periodos", "2");
        Ui.call(n, "Periodos_keyReleased", (Object) null);
        // Saving the edit doubles periods and amount while the detail count stays at 15.
        Ui.click(Ui.get(n, "jButton1"));
        // 720.00 - ISSS 21.60 - AFP 52.20 - renta (30.00 + (720 - 73.80 - 447.62) x 20 % = 69.72) = 576.48.
        assertEquals("2.00 720.00 576.48 15", Ui.value(c, "SELECT CONCAT_WS(' ', periodos, monto, liquido,"
                + " (SELECT COUNT(*) FROM per_vacaciones_detalle WHERE id_vacacion = ?)) FROM per_vacaciones WHERE id_vacacion = ?", id, id));
        Movs.close(admin);
    }

    @Test
    public void theMonthListShowsWhoseAnniversaryFallsInItUntilTheirVacationIsPaid() throws Exception {
        Connection c = Movs.conn();
        java.time.LocalDate today = java.time.LocalDate.now();
        // The hire date is the first day of the current month three years back, so the anniversary
        // falls in the month selected below.
        Movs.emp("VPR1", "900.00", (today.getYear() - 3) + "-" + String.format("%02d", today.getMonthValue()) + "-01");
        VacacionesAdministrador admin = (VacacionesAdministrador) Ui.menu("Movimientos", "Vacaciones");
        VacacionesProgramadas p = Movs.open(Ui.get(admin, "jButton5"));
        JComboBox mes = Ui.get(p, "mes");
        // Selects index getMonthValue() - 1, so in July, month 7, index 6 is chosen.
        Ui.onEdt(() -> mes.setSelectedIndex(today.getMonthValue() - 1));
        JTable t = Ui.get(p, "jTable1");
        assertTrue(Movs.select(t, 0, "VPR1"));
        // A slip opened from the list comes pre-filled with the employee, the salary and one
        // period.
        VacacionesNuevo n = Movs.open(Ui.get(p, "jButton4"));
        assertEquals("VPR1", text(n, "Empleado"));
        assertEquals("900.00", text(n, "Salario"));
        assertEquals("1", text(n, "Periodos"));
        Movs.close(n);

        // A minimal active vacation paid today is enough to take the employee off the month list
        // once it is reloaded.
        Ui.update(c, "INSERT INTO per_vacaciones (id_vacacion, id_empleado, fecha_pago, activo, id_empresa)"
                + " SELECT IFNULL(MAX(id_vacacion), 0) + 1, 'VPR1', CURDATE(), 'A', 1 FROM per_vacaciones");
        Ui.call(p, "LoadTable");
        assertFalse("a vacation paid this month takes the employee off the list", Movs.select(t, 0, "VPR1"));
        Movs.close(p, admin);
    }
}
