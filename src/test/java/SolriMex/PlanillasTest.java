package SolriMex;

import static SolriMex.PlanillasDatos.*;
import static org.junit.Assert.*;

import javax.swing.JButton;
import javax.swing.JTextArea;

import org.junit.Test;

import testsupport.Ui;

/** C34, C35, C42, C46-C48, A8: payrolls made, attended, recalculated by hand-checked figures, closed. */
public class PlanillasTest {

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
        empleado("PT-Q1", 1, 640, "2020/01/06", "100200300");
        empleado("PT-Q2", 1, 8000, "2020/01/06", "");
        empleado("PT-Q3", 1, 400, "2020/01/06", "100200301");
        bono("PT-Q1", 50, "2031/03/10");
        int d1 = descuento("PT-Q2", 40, 100, "Si");
        int d2 = descuento("PT-Q2", 25, 10, "Si");
        vacacion("PT-Q3", 240, "2031/03/14");
        PlanillasAdmon_v2 pa = nuevaPlanilla("Planillas Quincenales", 1, "2031/02/28");
        String p = id(pa);
        assertEquals("1ra Planilla de Marzo de 2031|2031-03-01|2031-03-15|A",
                Ui.value(c, "SELECT CONCAT_WS('|', nombre_planilla, fecha_inicio, fecha_fin, estado) FROM per_planillas WHERE id_planilla = ?", p));
        DiasTrabajados dt = asistencia(pa);
        celda(dt, "PT-Q1", 5, 4);
        dt.dispose();
        Ui.<JTextArea>get(pa, "comentariosPlanillaGeneral").setText("Pago PT quincena");
        recalcular(pa);
        fila(p, "PT-Q1", "15.0000 320.00 21.33 0.00 50.00 0.00 11.74 29.35 28.37 34.24 20.35 0.00 391.33 330.87");
        fila(p, "PT-Q2", "15.0000 4000.00 0.00 0.00 0.00 0.00 15.00 37.50 255.38 308.22 957.45 50.00 4000.00 2722.17");
        fila(p, "PT-Q3", "15.0000 200.00 0.00 0.00 0.00 240.00 13.20 33.00 31.90 38.50 24.72 0.00 440.00 370.18");
        assertEquals("60.00 0.00 Si", Ui.value(c, "SELECT CONCAT_WS(' ', (SELECT cantidad - planillasObtenerSaldoDescuento(?)"
                + " FROM per_descuentos_empleado_admon WHERE correlativo = ?), cantidad - planillasObtenerSaldoDescuento(correlativo), pagado)"
                + " FROM per_descuentos_empleado_admon WHERE correlativo = ?", d1, d1, d2));
        assertEquals("Pago PT quincena|R|admin", Ui.value(c, "SELECT CONCAT_WS('|', comentarios_general, l.estado, l.id_usuario)"
                + " FROM per_planillas p JOIN per_planillas_log l ON l.id_planilla = p.id_planilla WHERE p.id_planilla = ?", p));
        pa.dispose();

        PlanillasCreacion pc = (PlanillasCreacion) Ui.menu("Planillas", "Planillas Quincenales");
        Ui.onEdt(() -> { try { Ui.<javax.swing.JTable>get(pc, "jTable1").setRowSelectionInterval(0, 0); } catch (Exception e) { throw new RuntimeException(e); } });
        Ui.click(Ui.<JButton>get(pc, "jButton3"));
        assertEquals("B", Ui.value(c, "SELECT CONCAT(estado, IF(fecha_bloqueo IS NULL, '?', '')) FROM per_planillas WHERE id_planilla = ?", p));
        pc.dispose();
    }

    /**
     * March 2031 monthly (ISSS cap 1000, renta table 2): M1 1500 + 6 h overtime 75.00 + 2 h night overtime
     * 1500/240*2*2.5 = 31.25 = 1606.25; ISSS 30.00; AFP 116.45; renta on 1459.80 = 60 + 20 % of 564.56 = 172.91.
     * M2 460 hired on the 11th: 20 days 306.67; ISSS 9.20; AFP 22.23; no renta; discount 20 without limit; net 255.24.
     */
    @Test
    public void aMonthlyPayrollCountsTheDaysFromTheContractDate() throws Exception {
        empleado("PT-M1", 2, 1500, "2020/01/06", "100200302");
        empleado("PT-M2", 2, 460, "2031/03/11", "");
        descuento("PT-M2", 20, 0, "No");
        PlanillasAdmon_v2 pm = nuevaPlanilla("Planillas Mensuales", 2, "2031/02/28");
        DiasTrabajados dm = asistencia(pm);
        celda(dm, "PT-M1", 5, 6);
        celda(dm, "PT-M1", 6, 2);
        dm.dispose();
        recalcular(pm);
        fila(id(pm), "PT-M1", "30.0000 1500.00 75.00 31.25 0.00 0.00 30.00 75.00 116.45 140.55 172.91 0.00 1606.25 1286.89");
        fila(id(pm), "PT-M2", "20.0000 306.67 0.00 0.00 0.00 0.00 9.20 23.00 22.23 26.83 0.00 20.00 306.67 255.24");
        pm.dispose();
    }
}
