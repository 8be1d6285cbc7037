/*
 * Tests the salary raise screen. It reuses the transfer helper for a fresh department, position
 * and branch, and fills the form through a shared private helper. The first test checks that a
 * non-numeric salary is refused, and that a valid save writes the new salary, contribution salary
 * and department to the employee. It also checks that the report shows old and new salary and that
 * the list can find and delete the record. The second test makes the first save fail on an
 * oversized comment and checks that a corrected retry stores exactly one row.
 */
package Valnoro;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;

import testsupport.Movs;
import testsupport.Ui;

/** Valnoro Salariales: a raise changes the employee's salary (PLANILLAS_TRASLADOS), reporteTraslado, delete. */
public class ValnoroTest {

    @Test
    public void aRaiseChangesTheSalaryAndIsPrinted() throws Exception {
        Connection c = Movs.conn();
        Movs.emp("VAL1", "800.00", "2020-01-15");
        String[] d = Traslados.TrasladosTest.destino(c, "VAL1");
        valnoroAdministrador admin = (valnoroAdministrador) Ui.menu("Movimientos", "Valnoro Salariales");
        valnoroNuevo n = nuevo(admin, "VAL1", d);
        // A word such as "mil" is refused with the new-salary message.
        Movs.set(n, "salarioNuevo", "mil");
        Ui.click(Ui.get(n, "jButton1"));
        assertEquals("El Nuevo salario no es valido.", Ui.lastMessage());
        Movs.set(n, "salarioNuevo", "950");
        Movs.set(n, "salarioCotizaNuevo", "950");
        Ui.click(Ui.get(n, "jButton1"));
        // Both salario and salario_cotiza take the new 950.00, and the employee moves to the
        // tagged department.
        assertEquals("950.00 950.00 " + d[0], Ui.value(c, "SELECT CONCAT_WS(' ', e.salario, e.salario_cotiza, d.nombre_clase_empleado)"
                + " FROM per_empleados_admon e JOIN per_clase_empleados d ON d.id_clase_empleado = e.id_clase_empleado WHERE e.id_empleado = 'VAL1'"));
        String text = Movs.report(Ui.get(n, "jButton4"));
        // Report lines join label and value with "|", as in "Salario anterior:|800.00".
        assertTrue(text, text.startsWith("MOVIMIENTO SALARIAL") && text.contains("Salario anterior:|800.00") && text.contains("Salario nuevo:|950.00"));

        String id = Ui.value(c, "SELECT id_traslado_aumento FROM per_traslados_valnoro WHERE id_empleado = 'VAL1'");
        Ui.call(admin, "LoadTable");
        assertTrue(Movs.select(Ui.get(admin, "jTable1"), 7, id));
        assertTrue(Movs.report(Ui.get(admin, "jButton7")).contains("950.00"));
        Ui.click(Ui.get(admin, "jButton8"));
        assertNull(Ui.value(c, "SELECT id_traslado_aumento FROM per_traslados_valnoro WHERE id_traslado_aumento = ?", id));
        Movs.close(n, admin);
    }

    @Test
    public void aSaveRetriedAfterARefusedInsertStoresTheRaise() throws Exception {
        Connection c = Movs.conn();
        Movs.emp("VAL2", "800.00", "2020-01-15");
        String[] d = Traslados.TrasladosTest.destino(c, "VAL2");
        valnoroAdministrador admin = (valnoroAdministrador) Ui.menu("Movimientos", "Valnoro Salariales");
        valnoroNuevo n = nuevo(admin, "VAL2", d);
        Movs.set(n, "salarioNuevo", "900");
        Movs.set(n, "salarioCotizaNuevo", "900");
        // comentarios is a TEXT column: 65,535 bytes at most.
        Movs.set(n, "Comentario", "x".repeat(70000));
        Ui.click(Ui.get(n, "jButton1"));
        // String.valueOf keeps the check from throwing when no message was recorded.
        assertTrue(Ui.lastMessage(), String.valueOf(Ui.lastMessage()).startsWith("Se produjo un error"));
        Movs.set(n, "Comentario", "Aumento anual");
        Ui.click(Ui.get(n, "jButton1"));
        // Exactly one row for VAL2 shows that the failed attempt stored nothing and did not block
        // the retry.
        assertEquals("rows stored after the retry", "1", Ui.value(c, "SELECT COUNT(*) FROM per_traslados_valnoro WHERE id_empleado = 'VAL2'"));
        Movs.close(n, admin);
    }

    /** A new raise of today for the employee, towards the department, cargo and branch d. */
    private static valnoroNuevo nuevo(valnoroAdministrador admin, String empleado, String[] d) throws Exception {
        valnoroNuevo n = Movs.open(Ui.get(admin, "jButton4"));
        // The raise is dated today in dd/MM/yyyy; the salary fields are left for each caller to
        // set.
        Movs.set(n, "fecha", LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        Movs.pick(Ui.get(n, "jButton2"), empleado);
        Movs.set(n, "nombreDepartamentoNuevo", d[0]);
        Movs.set(n, "nombreCargoNuevo", d[1]);
        Movs.set(n, "nombreSucursalNuevo", d[2]);
        return n;
    }
}
