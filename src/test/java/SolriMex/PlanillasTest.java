/*
 * Tests payroll creation, attendance entry, recalculation, closing, reopening and deletion by
 * driving the Swing windows and checking the stored rows. Each test makes its own employees,
 * bonuses and discounts through the statically imported PlanillasDatos helpers and shared
 * connection c, then asserts on the database. Employees are always created with the PT- prefix so
 * the After hook can remove them. Payrolls made through the windows are deleted by hand or by
 * limpiar, and their log rows are deleted too.
 */
package SolriMex;

import static SolriMex.PlanillasDatos.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextArea;

import org.junit.Test;

import testsupport.Ui;

/** Payrolls made, attended, recalculated by hand-checked figures, closed. */
public class PlanillasTest {
    /**
     * Runs after every test, even a failing one, so PT- employees never carry over into the next
     * test's payroll.
     */
    @org.junit.After
    public void borrar() throws Exception {
        borrarEmpleados("PT-");
    }

    /**
     * Checks one employee's payroll row as a single space-joined string in a fixed column order,
     * so the expected strings below must keep that order; the employee id is the failure message.
     */
    private static void fila(String planilla, String emp, String esperado) throws Exception {
        assertEquals(emp, esperado, Ui.value(c, "SELECT CONCAT_WS(' ', dias, devengado, devengado_he, devengado_hen, bono, vacaciones,"
                + " isss, isss_patronal, afp, afp_patronal, renta, descuentos, total_ingresos, liquido) FROM per_planillas_admon"
                + " WHERE id_planilla = ? AND id_empleado = ?", planilla, emp));
    }

    /**
     * First fortnight of March 2031 (ISSS cap 500, AFP cap 3522.53, renta table 1):
     * Q1 640: 15 days 320.00 + 4 h overtime 640/240*4*2 = 21.33 + bonus 50 = 391.33; ISSS 3 % 11.74; AFP 7.25 % 28.37;
     *   renta on 351.22 = 8.83 + 10 % of 115.22 = 20.35; net 330.87.
     * Q2 8000: 4000.00; ISSS 3 % of 500 = 15.00; AFP 7.25 % of 3522.53 = 255.38; renta on 3729.62 = 144.28 + 30 % of
     *   2710.57 = 957.45; discounts 40 (of 100) + 10 (the rest of a 10 loan); net 2722.17.
     * Q3 400 + vacation 240 = 440.00; ISSS 13.20; AFP 31.90; renta on 394.90 = 24.72; net 370.18.
     */
    @Test
    public void aFortnightPayrollIsComputedByTheLegalTablesAndLockedWhenClosed() throws Exception {
        // The fifth argument is blank only for Q2, the one employee whose row shows 50.00 in
        // descuentos.
        empleado("PT-Q1", 1, 640, "2020/01/06", "100200300");
        empleado("PT-Q2", 1, 8000, "2020/01/06", "");
        empleado("PT-Q3", 1, 400, "2020/01/06", "100200301");
        bono("PT-Q1", 50, "2031/03/10", null);
        // The returned correlatives let the assertion below check each loan's balance after the
        // payroll takes its share.
        int d1 = descuento("PT-Q2", 1, 40, 100, "Si");
        int d2 = descuento("PT-Q2", 1, 25, 10, "Si");
        vacacion("PT-Q3", 240, "2031/03/14");
        PlanillasAdmon_v2 pa = nuevaPlanilla("Planillas Quincenales", 1, "2031/02/28");
        String p = id(pa);
        // The start date 2031-03-01 is the day after the 2031/02/28 passed to nuevaPlanilla, and
        // estado A marks the payroll as open.
        assertEquals("1ra Planilla de Marzo de 2031|2031-03-01|2031-03-15|A",
                Ui.value(c, "SELECT CONCAT_WS('|', nombre_planilla, fecha_inicio, fecha_fin, estado) FROM per_planillas WHERE id_planilla = ?", p));
        DiasTrabajados dt = asistencia(pa);
        // Column 5 holds daytime overtime hours and column 6 night overtime, as the monthly test
        // also shows; the attendance window is closed before recalculating.
        celda(dt, "PT-Q1", 5, 4);
        dt.dispose();
        Ui.<JTextArea>get(pa, "comentariosPlanillaGeneral").setText("Pago PT quincena");
        recalcular(pa);
        // Besides the Javadoc figures, employer shares are 7.5 % ISSS and 8.75 % AFP of the same
        // base: 391.33 * 0.075 = 29.35 and 391.33 * 0.0875 = 34.24.
        fila(p, "PT-Q1", "15.0000 320.00 21.33 0.00 50.00 0.00 11.74 29.35 28.37 34.24 20.35 0.00 391.33 330.87");
        // Q2's employer shares use the caps: 7.5 % of 500 = 37.50 and 8.75 % of 3522.53 = 308.22.
        fila(p, "PT-Q2", "15.0000 4000.00 0.00 0.00 0.00 0.00 15.00 37.50 255.38 308.22 957.45 50.00 4000.00 2722.17");
        // Q3 is paid 200.00 for 15 days of a 400 salary, and vacation adds 240; employer shares
        // are 7.5 % and 8.75 % of 440, which are 33.00 and 38.50.
        fila(p, "PT-Q3", "15.0000 200.00 0.00 0.00 0.00 240.00 13.20 33.00 31.90 38.50 24.72 0.00 440.00 370.18");
        // The subquery evaluates loan d1 and the outer row evaluates loan d2: d1 has 100 - 40 = 60
        // left, and d2's 10 is fully taken (10 - 10 = 0) with pagado 'Si'.
        assertEquals("60.00 0.00 Si", Ui.value(c, "SELECT CONCAT_WS(' ', (SELECT cantidad - planillasObtenerSaldoDescuento(?)"
                + " FROM per_descuentos_empleado_admon WHERE correlativo = ?), cantidad - planillasObtenerSaldoDescuento(correlativo), pagado)"
                + " FROM per_descuentos_empleado_admon WHERE correlativo = ?", d1, d1, d2));
        // The general comment typed before recalculating must be stored, and a log row with estado
        // R must name the admin user.
        assertEquals("Pago PT quincena|admin", Ui.value(c, "SELECT CONCAT_WS('|', comentarios_general, l.id_usuario) FROM per_planillas p"
                + " JOIN per_planillas_log l ON l.id_planilla = p.id_planilla AND l.estado = 'R' WHERE p.id_planilla = ?", p));
        pa.dispose();

        PlanillasCreacion pc = lista("Planillas Quincenales", p);
        Ui.click(Ui.<JButton>get(pc, "jButton3"));
        // The CONCAT appends '?' when fecha_bloqueo is null, so a bare "B" proves both the closed
        // state and a set lock date.
        assertEquals("B", Ui.value(c, "SELECT CONCAT(estado, IF(fecha_bloqueo IS NULL, '?', '')) FROM per_planillas WHERE id_planilla = ?", p));
        // Windows open before the click are recorded so newWindow can pick out the one the click
        // opens.
        List<Window> before = List.of(Window.getWindows());
        Ui.click(Ui.<JButton>get(lista(pc, p), "jButton2"));
        // Opening a closed payroll warns that it is read-only but still opens it, with the three
        // editing buttons disabled.
        assertEquals("La Planilla esta bloqueda para su modificacion, es de solo lectura.", Ui.lastMessage());
        PlanillasAdmon_v2 cerrada = (PlanillasAdmon_v2) Ui.newWindow(before);
        for (String b : new String[] {"btnGenerarPlanilla", "btnAsistencia", "btnAgregarDatos"})
            assertFalse(b, Ui.<JButton>get(cerrada, b).isEnabled());
        cerrada.dispose();
        pc.dispose();
        limpiar();
    }

    /** Typed dates (a wrong one refused), close, reopen, history, delete. */
    @Test
    public void aPersonalizedPayrollIsClosedReopenedListedInItsHistoryAndDeleted() throws Exception {
        PlanillasCreacion pc = (PlanillasCreacion) Ui.menu("Planillas", "Planillas Personalizadas");
        List<Window> before = List.of(Window.getWindows());
        // Pressing accept with the date fields empty must be refused before any payroll is made.
        Ui.click(Ui.<JButton>get(pc, "jButton1"));
        PlanillasCreacionFechas f = (PlanillasCreacionFechas) Ui.newWindow(before);
        Ui.click(Ui.<JButton>get(f, "jButton1"));
        assertEquals("La fecha de inicio no es valida.", Ui.lastMessage());
        before = List.of(Window.getWindows());
        // Dates are typed as day/month/year on the event thread and are stored as 2031-04-01 and
        // 2031-04-20.
        Ui.onEdt(() -> { f.fechaInicio.setText("01/04/2031"); f.fechaFin.setText("20/04/2031"); });
        Ui.click(Ui.<JButton>get(f, "jButton1"));
        PlanillasAdmon_v2 pa = (PlanillasAdmon_v2) Ui.newWindow(before);
        String p = id(pa);
        pa.dispose();
        assertEquals("2031-04-01 2031-04-20 A", Ui.value(c, "SELECT CONCAT_WS(' ', fecha_inicio, fecha_fin, estado) FROM per_planillas WHERE id_planilla = ?", p));
        lista(pc, p);
        // The same button closes an open payroll and reopens a closed one, so these two clicks
        // leave it active again.
        Ui.click(Ui.<JButton>get(pc, "jButton3"));
        Ui.click(Ui.<JButton>get(lista(pc, p), "jButton3"));
        // IFNULL appends the lock date if one is still set, so a bare "A" shows that reopening
        // cleared it.
        assertEquals("A", Ui.value(c, "SELECT CONCAT(estado, IFNULL(fecha_bloqueo, '')) FROM per_planillas WHERE id_planilla = ?", p));
        before = List.of(Window.getWindows());
        Ui.click(Ui.<JButton>get(lista(pc, p), "btnVerHistorial"));
        perPlanillasLogAdministrador h = (perPlanillasLogAdministrador) Ui.newWindow(before);
        javax.swing.JTable t = Ui.get(h, "jTable1");
        // History rows come oldest first: Activa on creation, Bloqueada, then Activa on reopening,
        // all by admin.
        assertEquals("Activa Bloqueada Activa admin", t.getValueAt(0, 1) + " " + t.getValueAt(1, 1) + " " + t.getValueAt(2, 1) + " " + t.getValueAt(0, 3));
        h.dispose();
        Ui.click(Ui.<JButton>get(lista(pc, p), "btnBorrarPlanilla"));
        assertEquals("La planilla fue eliminada.", Ui.lastMessage());
        assertNull(Ui.value(c, "SELECT id_planilla FROM per_planillas WHERE id_planilla = ?", p));
        pc.dispose();
        // Deleting the payroll leaves its log rows, so the test removes them itself.
        Ui.update(c, "DELETE FROM per_planillas_log WHERE id_planilla = ?", p);
    }

    /** The first fortnightly payroll asks for its start date and lasts 14 days. */
    @Test
    public void theFirstFourteenDayPayrollStartsOnTheChosenDate() throws Exception {
        // The test is skipped when any type 3 payroll already exists, because only the first of
        // that type asks for a start date.
        org.junit.Assume.assumeTrue(Ui.value(c, "SELECT id_planilla FROM per_planillas WHERE id_tipo_planilla = 3 LIMIT 1") == null);
        PlanillasCreacion pc = (PlanillasCreacion) Ui.menu("Planillas", "Planillas Catorcenales");
        List<Window> before = List.of(Window.getWindows());
        Ui.click(Ui.<JButton>get(pc, "jButton1"));
        PlanillasAdmonCatorcenaInicial d = (PlanillasAdmonCatorcenaInicial) Ui.newWindow(before);
        Ui.<calendar2.gnu.gui.datepicker.JPanelDatePicker>get(d, "calendarPanel").setText("2031/03/02");
        before = List.of(Window.getWindows());
        Ui.click(Ui.<JButton>get(d, "jButton1"));
        PlanillasAdmon_v2 pa = (PlanillasAdmon_v2) Ui.newWindow(before);
        // 2031-03-02 to 2031-03-15 counts 14 days inclusive, and the name is built from both
        // dates.
        assertEquals("2031-03-02 2031-03-15 Planilla Catorcenal 02-03-2031 al 15-03-2031", Ui.value(c,
                "SELECT CONCAT_WS(' ', fecha_inicio, fecha_fin, nombre_planilla) FROM per_planillas WHERE id_planilla = ?", id(pa)));
        pa.dispose();
        before = List.of(Window.getWindows());
        // The second payroll opens straight away without the date dialog and follows on from 16 to
        // 29 March, again 14 days.
        Ui.click(Ui.<JButton>get(pc, "jButton1"));
        PlanillasAdmon_v2 next = (PlanillasAdmon_v2) Ui.newWindow(before);
        assertEquals("the next one is named by its own dates", "Planilla Catorcenal 16-03-2031 al 29-03-2031",
                Ui.value(c, "SELECT nombre_planilla FROM per_planillas WHERE id_planilla = ?", id(next)));
        next.dispose();
        pc.dispose();
        Ui.update(c, "DELETE FROM per_planillas WHERE id_planilla IN (?, ?)", id(pa), id(next));
        Ui.update(c, "DELETE FROM per_planillas_log WHERE id_planilla IN (?, ?)", id(pa), id(next));
    }

    /**
     * March 2031 monthly (ISSS cap 1000, renta table 2): M1 1500 + 6 h overtime 75.00 + 2 h night overtime
     * 1500/240*2*2.5 = 31.25 = 1606.25; ISSS 30.00; AFP 116.45; renta on 1459.80 = 60 + 20 % of 564.56 = 172.91.
     * M2 460 hired on the 11th: 20 days 306.67; ISSS 9.20; AFP 22.23; no renta; discount 20 without limit; net 255.24.
     */
    @Test
    public void aMonthlyPayrollCountsTheDaysFromTheContractDate() throws Exception {
        empleado("PT-M1", 2, 1500, "2020/01/06", "100200302");
        // Hired on 11 March, M2 works 20 of 30 days: 460 / 30 * 20 = 306.67; ISSS 3 % = 9.20, AFP
        // 7.25 % = 22.23, net 306.67 - 9.20 - 22.23 - 20 = 255.24.
        empleado("PT-M2", 2, 460, "2031/03/11", "");
        descuento("PT-M2", 1, 20, 0, "No");
        PlanillasAdmon_v2 pm = nuevaPlanilla("Planillas Mensuales", 2, "2031/02/28");
        DiasTrabajados dm = asistencia(pm);
        celda(dm, "PT-M1", 5, 6);
        celda(dm, "PT-M1", 6, 2);
        dm.dispose();
        recalcular(pm);
        // Net 1606.25 - 30.00 - 116.45 - 172.91 = 1286.89; the employer ISSS is 7.5 % of the 1000
        // cap = 75.00, and the employer AFP is 8.75 % of 1606.25 = 140.55.
        fila(id(pm), "PT-M1", "30.0000 1500.00 75.00 31.25 0.00 0.00 30.00 75.00 116.45 140.55 172.91 0.00 1606.25 1286.89");
        fila(id(pm), "PT-M2", "20.0000 306.67 0.00 0.00 0.00 0.00 9.20 23.00 22.23 26.83 0.00 20.00 306.67 255.24");
        pm.dispose();
        limpiar();
    }

    /** A traffic payroll is a fortnight (15 days) with the monthly caps: 640 -> 320.00; ISSS 9.60; AFP 23.20; renta 13.95. */
    @Test
    public void aTrafficPayrollPaysAFortnight() throws Exception {
        empleado("PT-T1", 10, 640, "2020/01/06", "");
        PlanillasAdmon_v2 pa = nuevaPlanilla("Generacion de Planillas de Trafico", 10, "2031/02/28");
        // Attendance is opened and closed without entering anything, so only the base salary is
        // paid.
        asistencia(pa).dispose();
        recalcular(pa);
        // Net 320.00 - 9.60 - 23.20 - 13.95 = 273.25; employer shares are 7.5 % and 8.75 % of 320,
        // which are 24.00 and 28.00.
        fila(id(pa), "PT-T1", "15.0000 320.00 0.00 0.00 0.00 0.00 9.60 24.00 23.20 28.00 13.95 0.00 320.00 273.25");
        pa.dispose();
        limpiar();
    }

    /** A whole year of service (2031) pays one salary of indemnizacion, free of ISSS/AFP/renta, less its discount. */
    @Test
    public void anAnnualIndemnityPayrollPaysTheYear() throws Exception {
        empleado("PT-I1", 1, 900, "2031/01/01", "");
        // The entry date is set directly to the first day of 2031, so service covers the whole
        // year that the payroll pays.
        Ui.update(c, "UPDATE per_empleados_admon SET fecha_ingreso = '2031/01/01' WHERE id_empleado = 'PT-I1'");
        descuento("PT-I1", 7, 50, 0, "No");
        PlanillasAdmon_v2 pa = nuevaPlanilla("Planillas de Taltavio Anuales", 7, "2030/12/31");
        recalcular(pa);
        // Indemnity equals one 900 salary with no deductions, so net is 900 - 50 = 850.
        assertEquals("900.00 0.00 0.00 0.00 50.00 850.00", Ui.value(c, "SELECT CONCAT_WS(' ', indemnizacion, isss, afp, renta, descuentos, liquido)"
                + " FROM per_planillas_admon WHERE id_planilla = ? AND id_empleado = 'PT-I1'", id(pa)));
        pa.dispose();
        limpiar();
    }

    /** A bonus payroll pays only the bonuses of its type: 500 -> ISSS 15.00, AFP 36.25, no renta; net 448.75. */
    @Test
    public void aBonusPayrollPaysTheBonusesOfItsType() throws Exception {
        empleado("PT-B1", 1, 600, "2020/01/06", "");
        // This bonus carries type 8, unlike the untyped bonus of the fortnight test; the bonus
        // payroll picks only bonuses of its own type.
        bono("PT-B1", 500, "2031/05/10", 8);
        PlanillasCreacion pc = (PlanillasCreacion) Ui.menu("Planillas", "Planillas de Bono");
        List<Window> before = List.of(Window.getWindows());
        Ui.click(Ui.<JButton>get(pc, "jButton1"));
        PlanillasCreacionFechas f = (PlanillasCreacionFechas) Ui.newWindow(before);
        before = List.of(Window.getWindows());
        Ui.onEdt(() -> { f.fechaInicio.setText("01/05/2031"); f.fechaFin.setText("31/05/2031"); });
        Ui.click(Ui.<JButton>get(f, "jButton1"));
        PlanillasAdmon_v2 pa = (PlanillasAdmon_v2) Ui.newWindow(before);
        recalcular(pa);
        // ISSS is 3 % of 500 = 15.00 and AFP is 7.25 % = 36.25, so net is 500 - 15.00 - 36.25 =
        // 448.75.
        assertEquals("500.00 15.00 36.25 0.00 448.75", Ui.value(c, "SELECT CONCAT_WS(' ', bono, isss, afp, renta, liquido)"
                + " FROM per_planillas_admon WHERE id_planilla = ? AND id_empleado = 'PT-B1'", id(pa)));
        pa.dispose();
        before = List.of(Window.getWindows());
        // Reopening from the list must bring up the same payroll, which the id comparison checks.
        Ui.click(Ui.<JButton>get(lista(pc, id(pa)), "jButton2"));
        Window otra = Ui.newWindow(before);
        assertNotNull("the bonus payroll opens again", otra);
        assertEquals(id(pa), id(otra));
        otra.dispose();
        pc.dispose();
        // Cleanup also removes the applied-bonus rows that recalculation recorded against this
        // payroll.
        Ui.update(c, "DELETE FROM per_planillas_admon WHERE id_planilla = ?", id(pa));
        Ui.update(c, "DELETE FROM per_bonos_aplicados WHERE id_planilla = ?", id(pa));
        Ui.update(c, "DELETE FROM per_planillas WHERE id_planilla = ?", id(pa));
        Ui.update(c, "DELETE FROM per_planillas_log WHERE id_planilla = ?", id(pa));
    }

    /** A new payroll of a type closes the active one of that type in its own company only. */
    @Test
    public void aNewPayrollClosesOnlyItsOwnCompanysActivePayroll() throws Exception {
        // The same active fortnightly payroll is inserted for company 2 and then company 1;
        // MAX(id_planilla) read right after each insert gives its id.
        String alta = "INSERT INTO per_planillas (id_tipo_planilla, id_empresa, nombre_planilla, fecha_inicio, fecha_fin, estado)"
                + " VALUES (1, ?, 'activa de prueba', '2031/07/16', '2031/07/31', 'A')";
        Ui.update(c, alta, 2);
        String otra = Ui.value(c, "SELECT MAX(id_planilla) FROM per_planillas");
        Ui.update(c, alta, 1);
        String propia = Ui.value(c, "SELECT MAX(id_planilla) FROM per_planillas");
        PlanillasAdmon_v2 pa = nuevaPlanilla("Planillas Quincenales", 1, "2031/07/31");
        pa.dispose();
        limpiar();
        // The states are read before cleanup and asserted after it, so the rows are deleted even
        // when the assertion fails.
        String estados = Ui.value(c, "SELECT CONCAT(a.estado, b.estado) FROM per_planillas a, per_planillas b WHERE a.id_planilla = ? AND b.id_planilla = ?", propia, otra);
        Ui.update(c, "DELETE FROM per_planillas WHERE id_planilla IN (?, ?)", otra, propia);
        Ui.update(c, "DELETE FROM per_planillas_log WHERE id_planilla IN (?, ?)", otra, propia);
        assertEquals("company 1's previous payroll closed (B), company 2's active one still open (A)", "BA", estados);
    }
}
