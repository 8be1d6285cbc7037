/*
 * Exercises the severance screen for a dismissal and for a liquidation. Each form is filled
 * through one shared helper, its computed fields are compared with hand-worked figures, and the
 * saved per_taltavio row and the employee's activo value are checked. Reports printed from the
 * form and from the list are read back as text, so the amount in words on the letter can be
 * matched against the list's preview. A third test saves a record, finds it again through a date
 * filter on the list, and edits the overtime to show the change reaches the database.
 */
package Taltavio;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.sql.Connection;

import org.junit.Test;

import testsupport.Movs;
import testsupport.Ui;

/** Taltavio: a dismissal and a liquidation computed from the legal tables, their letters, payslip and new contract. */
public class TaltavioTest {

    /**
     * Opens a new form and sets the type, employee and end date, with the end date also used as
     * the payment date. calculateVacaciones is then called directly, so the figures read next
     * depend on that call.
     */
    private static taltavioNuevo nueva(taltavioAdministrador admin, String tipo, String emp, String fin) throws Exception {
        taltavioNuevo n = Movs.open(Ui.get(admin, "jButton4"));
        Movs.set(n, "idTipoIndemnizacion", tipo);
        Movs.pick(Ui.get(n, "jButton2"), emp);
        Movs.set(n, "FechaFin", fin);
        Movs.set(n, "FechaPago", fin);
        Ui.call(n, "calculateVacaciones");
        return n;
    }

    /**
     * Joins the text of the named fields with single spaces and no leading space. For example,
     * fields(n, "Periodos", "totalIndemnizacion") gives "4.4959 6,743.85" in the dismissal test,
     * and the expected strings rely on this exact spacing.
     */
    private static String fields(taltavioNuevo n, String... names) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (String f : names) sb.append(sb.length() == 0 ? "" : " ").append(Movs.text(n, f));
        return sb.toString();
    }

    @Test
    public void aDismissalPaysTheYearsOfServiceAndTheProportionalVacationAndAguinaldo() throws Exception {
        Connection c = Movs.conn();
        Movs.emp("IND1", "1500.00", "2020-01-15");
        taltavioAdministrador admin = (taltavioAdministrador) Ui.menu("Movimientos", "Taltavio");
        taltavioNuevo n = Movs.open(Ui.get(admin, "jButton4"));
        // Picking an employee before choosing the type is refused with the type message, and that
        // form is closed so the next one starts empty.
        Ui.click(Ui.get(n, "jButton2"));
        assertEquals("Debe de seleccionar el tipo de indemnizacion.", Ui.lastMessage());
        Movs.close(n);
        n = nueva(admin, "Por Despido", "IND1", "14/07/2024");
        // 15/01/2020-14/07/2024 = 1643 days less 2 leap days = 1641 / 365 = 4.4959 years x 1500.00 = 6,743.85.
        // Vacation: 182 days since 15/01/2024 of 1500/30 x 15 x 1.30 = 975.00 / 365 x 182 = 486.16.
        // Aguinaldo (3-10 years: 19 days): 950.00 / 365 x 216 days since 12/12/2023 = 562.19.
        // On the vacation: ISSS 3 % 14.58, AFP 7.25 % 35.25, renta 8.83 + (486.16 - 49.83 - 236.00) x 10 % = 28.86.
        assertEquals("4.4959 6,743.85 182 486.16 216 562.19 14.58 35.25 28.86", fields(n, "Periodos", "totalIndemnizacion",
                "diasVacaciones", "totalVacaciones", "diasAguinaldo", "totalAguinaldo", "pagoIsss", "pagoAfp", "pagoRenta"));
        Ui.click(Ui.get(n, "jButton1"));
        String id = Ui.value(c, "SELECT id_indemnizacion FROM per_taltavio WHERE id_empleado = 'IND1'");
        assertEquals("6743.85 4.4959 486.16 562.19 28.86 Si", Ui.value(c, "SELECT CONCAT_WS(' ', monto, periodos, monto_vacacion,"
                + " monto_aguinaldo, pago_renta, por_despido) FROM per_taltavio WHERE id_indemnizacion = ?", id));
        assertEquals("a dismissal deactivates", "2", Ui.value(c, "SELECT activo FROM per_empleados_admon WHERE id_empleado = 'IND1'"));
        String carta = Movs.report(Ui.get(n, "jButton3"));
        assertTrue(carta, carta.startsWith("CARTA DE INDEMNIZACION") && carta.contains("($6,743.85) en concepto de indemnizacion por despido"));
        String boleta = Movs.report(Ui.get(n, "jButton4"));
        // The net amount is the severance plus vacation and aguinaldo, less the three deductions:
        // 6,743.85 + 486.16 + 562.19 - 14.58 - 35.25 - 28.86 = 7,713.51.
        assertTrue(boleta, boleta.contains("Liquido a recibir:|7,713.51"));

        // The list is filtered from 2024/07/01, so the dismissal ending 14/07/2024 is among the
        // loaded rows.
        Movs.set(admin, "fechaInicio", "2024/07/01");
        Ui.call(admin, "LoadTable");
        assertTrue(Movs.select(Ui.get(admin, "jTable1"), 2, "IND1"));
        // Cuts the amount in words out of the letter, between "la cantidad de " and the figure.
        // The length check guards against an empty or near-empty spelling before it is compared
        // with the preview.
        String letras = carta.substring(carta.indexOf("la cantidad de "), carta.indexOf(" ($6,743.85)"));
        assertTrue(letras, letras.length() > 20);
        assertTrue("the list's preview spells the amount too", Movs.report(Ui.get(admin, "jButton6")).contains(letras + " ($6,743.85)"));
        Ui.click(Ui.get(admin, "jButton5"));
        assertNull(Ui.value(c, "SELECT id_indemnizacion FROM per_taltavio WHERE id_indemnizacion = ?", id));
        assertEquals("deleting it reactivates", "1", Ui.value(c, "SELECT activo FROM per_empleados_admon WHERE id_empleado = 'IND1'"));
        Movs.close(n, admin);
    }

    @Test
    public void aLiquidationIsCappedAtTheLegalSalaryAndRenewsTheContract() throws Exception {
        Connection c = Movs.conn();
        Movs.emp("IND2", "2000.00", "2020-01-15");
        taltavioAdministrador admin = (taltavioAdministrador) Ui.menu("Movimientos", "Taltavio");
        // The liquidation ends on 14/01/2025, five years after hiring, and its vacation and
        // aguinaldo come out as 0.00.
        taltavioNuevo n = nueva(admin, "Por Liquidacion Pasivo Laboral", "IND2", "14/01/2025");
        // 1827 days less 2 leap days = 5.0 years; salary over the cap of 4 minimum wages (1,635.20): 5 x 1,635.20.
        assertEquals("5.0 8,176.00 0.00 0.00", fields(n, "Periodos", "totalIndemnizacion", "totalVacaciones", "totalAguinaldo"));
        // 3 extra days of 2000/30 plus 25.50 of overtime = 225.50, the whole base: ISSS 6.76 (6.765 rounded down), AFP 16.35, renta 0 (under 236.00).
        Movs.set(n, "diasExtras", "3");
        Movs.set(n, "horasExtras", "25.50");
        // The key handler is invoked with a KEY_RELEASED event for '3', so the extra-days payment
        // and deductions are recomputed from the values just set.
        Ui.call(n, "diasExtras_keyReleased", new KeyEvent(Ui.get(n, "diasExtras"), KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_3, '3'));
        assertEquals("225.50 6.76 16.35 0.00", fields(n, "diasExtrasPago", "pagoIsss", "pagoAfp", "pagoRenta"));
        Ui.click(Ui.get(n, "jButton1"));
        // Saving a liquidation keeps the employee active and moves the contract date to
        // 2025-01-15, the day after FechaFin; the printed contract repeats it as 15/01/2025.
        assertEquals("1 2025-01-15", Ui.value(c, "SELECT CONCAT_WS(' ', activo, fecha_contrato) FROM per_empleados_admon WHERE id_empleado = 'IND2'"));
        String carta = Movs.report(Ui.get(n, "jButton3"));
        assertTrue(carta, carta.startsWith("CARTA DE LIQUIDACION DE PASIVO LABORAL") && carta.contains("8,176.00"));
        String contrato = Movs.report(Ui.get(n, "jButton5"));
        assertTrue(contrato, contrato.contains("Ana Prueba IND2") && contrato.contains("15/01/2025"));
        Movs.close(n, admin);
    }

    @Test
    public void editingARecordStoresTheChangedOvertime() throws Exception {
        Connection c = Movs.conn();
        Movs.emp("IND3", "1200.00", "2020-01-15");
        taltavioAdministrador admin = (taltavioAdministrador) Ui.menu("Movimientos", "Taltavio");
        taltavioNuevo n = nueva(admin, "Por Liquidacion Pasivo Laboral", "IND3", "14/01/2025");
        Ui.click(Ui.get(n, "jButton1"));
        String id = Ui.value(c, "SELECT id_indemnizacion FROM per_taltavio WHERE id_empleado = 'IND3'");
        Movs.close(n);
        // Filters the list from 2025/01/01, so the record ending 14/01/2025 can be selected.
        Movs.set(admin, "fechaInicio", "2025/01/01");
        Ui.call(admin, "LoadTable");
        assertTrue(Movs.select(Ui.get(admin, "jTable1"), 2, "IND3"));
        // The edit form is opened for the selected row, so the select just above must succeed
        // first.
        taltavioNuevo e = Movs.open(Ui.get(admin, "jButton7"));
        Movs.set(e, "horasExtras", "40.00");
        Ui.click(Ui.get(e, "jButton1"));
        // horas_extras keeps four decimals, so 40.00 is read back as 40.0000.
        assertEquals("the edited overtime is stored", "40.0000", Ui.value(c, "SELECT horas_extras FROM per_taltavio WHERE id_indemnizacion = ?", id));
        Movs.close(e, admin);
    }
}
