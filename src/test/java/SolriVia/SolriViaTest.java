package SolriVia;

import static org.junit.Assert.*;

import java.sql.Connection;

import javax.swing.JTable;

import org.junit.Test;

import testsupport.Movs;
import testsupport.Ui;

/** B23 Rentas a Empleados por Terceros: income and withholding from a previous employer, saved and deleted. */
public class SolriViaTest {

    @Test
    public void aPreviousEmployersIncomeIsRecordedAndDeleted() throws Exception {
        Connection c = Movs.conn();
        Movs.emp("REN1", "600.00", "2020-01-15");
        solriViaAdministrador admin = (solriViaAdministrador) Ui.menu("Movimientos", "Rentas a Empleados por Terceros");
        solriViaNuevo n = Movs.open(Ui.get(admin, "jButton4"));
        Movs.set(n, "fecha", "24");
        Ui.click(Ui.get(n, "jButton1"));
        assertEquals("El periodo no es valida.", Ui.lastMessage());
        Movs.set(n, "fecha", "2024");
        Movs.pick(Ui.get(n, "jButton2"), "REN1");
        Movs.set(n, "renta", "125.40");
        Movs.set(n, "ingresos", "4800");
        Movs.set(n, "Comentario", "Empleador anterior");
        Ui.click(Ui.get(n, "jButton1"));
        assertEquals("2024 125.40 4800.00 Empleador anterior", Ui.value(c,
                "SELECT CONCAT_WS(' ', periodo, renta, ingresos, observaciones) FROM per_rentas_anteriores WHERE id_empleado = 'REN1'"));
        JTable t = Ui.get(admin, "jTable1");
        assertTrue(Movs.select(t, 0, "REN1"));
        Ui.click(Ui.get(admin, "jButton8"));
        assertNull(Ui.value(c, "SELECT id_renta_anterior FROM per_rentas_anteriores WHERE id_empleado = 'REN1'"));
        Movs.close(admin);
    }
}
