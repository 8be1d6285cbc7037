/*
 * Walks a baja through its screens: registering it for a seeded employee, printing the letter,
 * opening the annex and abandonment windows, and deleting it from the administrator. The
 * assertions read per_bajas and the employee's activo flag, which goes to 2 on save and back to 1
 * once the baja is deleted.
 */
package Evvavan;

import static org.junit.Assert.*;

import java.awt.Window;
import java.sql.Connection;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;

import testsupport.Movs;
import testsupport.Ui;

/** Evvavan: a baja deactivates the employee, prints cartaDespido, opens annexes and the abandonment letter; deleting it reactivates. */
public class EvvavanTest {

    @Test
    public void aBajaDeactivatesTheEmployeeAndItsDeletionReactivatesHim() throws Exception {
        Connection c = Movs.conn();
        Movs.emp("BAJ1", "700.00", "2020-01-15");
        Ui.update(c, "INSERT INTO per_bajas_tipos (nombre_tipo_baja, activo) VALUES ('Renuncia BAJ1', 'A')");
        evvavanAdministrador admin = (evvavanAdministrador) Ui.menu("Movimientos", "Evvavan");
        evvavanNuevo n = Movs.open(Ui.get(admin, "jButton4"));
        Movs.set(n, "fecha", LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        Movs.pick(Ui.get(n, "jButton2"), "BAJ1");
        // Saving with an employee picked but no baja type chosen is refused.
        Ui.click(Ui.get(n, "jButton1"));
        assertEquals("Debe de seleccionar el tipo de renuncia.", Ui.lastMessage());
        Movs.set(n, "nombreTiposBajas", "Renuncia BAJ1");
        Movs.set(n, "Comentario", "Renuncia voluntaria");
        Ui.click(Ui.get(n, "jButton1"));
        String id = Ui.value(c, "SELECT id_baja FROM per_bajas WHERE id_empleado = 'BAJ1'");
        // The date typed as dd/MM/yyyy is stored as today's ISO date.
        assertEquals(LocalDate.now().toString(), Ui.value(c, "SELECT fecha FROM per_bajas WHERE id_baja = ?", id));
        assertEquals("2", Ui.value(c, "SELECT activo FROM per_empleados_admon WHERE id_empleado = 'BAJ1'"));
        String carta = Movs.report(Ui.get(n, "jButton4"));
        assertTrue(carta, carta.contains("Ana Prueba BAJ1") && carta.contains("Renuncia BAJ1"));

        Window anexos = Movs.open(Ui.get(n, "AgregarAnexo"));
        assertNotNull("the annex window opens", anexos);
        abandonoLabores a = Movs.open(Ui.get(n, "AbandonoLabores"));
        // The abandonment window covers the five days up to yesterday; its jButton1 is pressed
        // before jButton2 prints the letter.
        Movs.set(a, "FechaInicio", Movs.day(-5));
        Movs.set(a, "FechaFin", Movs.day(-1));
        Ui.click(Ui.get(a, "jButton1"));
        assertTrue(Movs.report(Ui.get(a, "jButton2")).contains("Ana Prueba BAJ1"));

        Ui.call(admin, "LoadTable");
        // Column 6 of the administrator table holds the baja id.
        assertTrue(Movs.select(Ui.get(admin, "jTable1"), 6, id));
        assertTrue(Movs.report(Ui.get(admin, "jButton7")).contains("Ana Prueba BAJ1"));
        Ui.click(Ui.get(admin, "jButton8"));
        assertNull(Ui.value(c, "SELECT id_baja FROM per_bajas WHERE id_baja = ?", id));
        assertEquals("1", Ui.value(c, "SELECT activo FROM per_empleados_admon WHERE id_empleado = 'BAJ1'"));
        Movs.close(anexos, a, n, admin);
    }
}
