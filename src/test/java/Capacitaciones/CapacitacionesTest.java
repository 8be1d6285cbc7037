/*
 * Exercises the training screens. A training is created with two employees, each given a grade
 * through a small dialog, then printed. It is found through the date and code filters of the
 * administrator and deleted together with its participant rows. The helper participante is the
 * only route used for adding an employee, and a save with none listed is refused first.
 */
package Capacitaciones;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.sql.Connection;

import javax.swing.JTextField;

import org.junit.Test;

import testsupport.Movs;
import testsupport.Ui;

/** Capacitaciones: a training with two graded participants, vistaCapacitacion, delete. */
public class CapacitacionesTest {

    /** 'Agregar Emp.': picks the employee, then types the grade in the grade dialog and presses Enter. */
    private static void participante(capacitacionNuevo n, String emp, String nota) throws Exception {
        Movs.pick(Ui.get(n, "jButton2"), emp);
        capacitacionesNuevoNota d = Movs.window(capacitacionesNuevoNota.class);
        JTextField f = Ui.get(d, "nota");
        // The invalid text x goes in before the real grade, so every call also exercises the
        // rejection; the Enter key release is what submits the dialog.
        for (String text : new String[] {"x", nota})
            Ui.onEdt(() -> {
                f.setText(text);
                f.dispatchEvent(new KeyEvent(f, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
            });
        Ui.idle();
    }

    @Test
    public void aTrainingKeepsItsParticipantsAndGrades() throws Exception {
        Connection c = Movs.conn();
        Movs.emp("CAP1", "600.00", "2020-01-15");
        Movs.emp("CAP2", "600.00", "2020-01-15");
        Ui.update(c, "INSERT INTO per_capacitaciones_tipos (nombre_tipo_capacitacion, activo) VALUES ('Seguridad CAP', 'A')");
        capacitacionesAdministrador admin = (capacitacionesAdministrador) Ui.menu("Movimientos", "Capacitaciones");
        capacitacionNuevo n = Movs.open(Ui.get(admin, "jButton4"));
        Movs.set(n, "fechaInicio", "10/03/2025");
        Movs.set(n, "fechaFin", "12/03/2025");
        Movs.set(n, "nombreCapacitacion", "Primeros auxilios CAP");
        Movs.set(n, "nombreTipoCapacitacion", "Seguridad CAP");
        Movs.set(n, "nombreEmpresa", "Cruz Roja");
        Movs.set(n, "nombreInstructor", "Dr. Perez");
        Ui.click(Ui.get(n, "jButton1"));
        assertEquals("Debe de seleccionar al menos un empleado.", Ui.lastMessage());
        participante(n, "CAP1", "9.5");
        // This message comes from the x typed first for CAP1, and the real grade 9.5 is still
        // accepted afterwards, as the saved rows show.
        assertTrue(Ui.messages.contains("La nota no es valida."));
        participante(n, "CAP2", "7");
        Ui.click(Ui.get(n, "jButton1"));
        String id = Ui.value(c, "SELECT id_capacitacion FROM per_capacitaciones WHERE nombre_capacitacion = 'Primeros auxilios CAP' ORDER BY 1 DESC");
        // One row per employee, ordered by code, keeps each grade as typed: 9.5 and 7.
        assertEquals("CAP1 9.5,CAP2 7", Ui.value(c, "SELECT GROUP_CONCAT(CONCAT(id_empleado, ' ', nota) ORDER BY id_empleado) FROM per_capacitaciones_empleados WHERE id_capacitacion = ?", id));
        String text = Movs.report(Ui.get(n, "jButton4"));
        // The report lists each participant as surname, name and grade joined by a bar.
        assertTrue(text, text.contains("Primeros auxilios CAP") && text.contains("Prueba CAP2, Ana|7"));

        // The start-date filter is set before 10/03/2025 so the new training falls in range;
        // column 7 of the table holds the training id.
        Movs.set(admin, "fechaInicio", "2025/03/01");
        Ui.call(admin, "LoadTable");
        assertTrue(Movs.select(Ui.get(admin, "jTable1"), 7, id));
        Movs.set(admin, "Codigo", "CAP1");
        Ui.call(admin, "LoadTable");
        assertTrue("the code filter lists the training of CAP1", Movs.select(Ui.get(admin, "jTable1"), 7, id));
        Ui.click(Ui.get(admin, "jButton8"));
        // Deleting removes the training row and, as the next check shows, all its participant
        // rows.
        assertNull(Ui.value(c, "SELECT id_capacitacion FROM per_capacitaciones WHERE id_capacitacion = ?", id));
        assertNull(Ui.value(c, "SELECT id_capacitacion FROM per_capacitaciones_empleados WHERE id_capacitacion = ?", id));
        Movs.close(n, admin);
    }
}
