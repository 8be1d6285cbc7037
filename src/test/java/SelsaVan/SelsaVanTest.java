/*
 * Drives the personnel-action screens end to end against the test database. It seeds an employee
 * and an action type, then creates an action through the new-action window and its dates dialog,
 * and checks the saved header and detail rows. It then reads the printed preview and finally
 * annuls and deletes the action from the administrator list. Each step works on the row the
 * previous step wrote, so the calls must run in this order.
 */
package SelsaVan;

import static org.junit.Assert.*;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.sql.Connection;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.Test;

import testsupport.Movs;
import testsupport.Ui;

/** Acciones de Personal: new action with its dates, preview APDET, anular, borrar. */
public class SelsaVanTest {

    @Test
    public void aPersonnelActionIsSavedPrintedAnnulledAndDeleted() throws Exception {
        Connection c = Movs.conn();
        Movs.emp("APT1", "600.00", "2020-01-15");
        Ui.update(c, "INSERT INTO per_acciones_disciplinarias (nombre_accion_disciplinaria, activo) VALUES ('Amonestacion APT1', 'A')");
        selsaVanAdministrador admin = (selsaVanAdministrador) Ui.menu("Movimientos", "Acciones de Personal");
        // jButton4 opens the new-action window; saving before an employee is chosen must be
        // refused with the message below.
        selsaVanNueva n = Movs.open(Ui.get(admin, "jButton4"));
        Ui.click(Ui.get(n, "jButton1"));
        assertEquals("El codigo del Empleado no es valido.", Ui.lastMessage());

        Movs.pick(Ui.get(n, "jButton2"), "APT1");
        Ui.onEdt(() -> {
            try {
                Ui.<JComboBox>get(n, "Accion").setSelectedItem("Amonestacion APT1");
                Ui.<JComboBox>get(n, "descontarDias").setSelectedItem("Si");
                Ui.<JPanelDatePicker>get(n, "calendarPanel").setText(Movs.day(0));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // The action, the day-discount choice and the date are set on the event thread before the
        // dates dialog is opened.
        selsaVanNuevaFechas f = Movs.open(Ui.get(n, "jButton4"));
        Ui.<JPanelDatePicker>get(f, "fechaInicio").setText(Movs.day(-2));
        // A start two days back and an end today span three calendar days, so three detail rows of
        // 8 hours are expected.
        Ui.<JPanelDatePicker>get(f, "fechaFin").setText(Movs.day(0));
        Ui.click(Ui.get(f, "jButton1"));
        Ui.click(Ui.get(n, "jButton1"));
        // MAX(correlativo) picks the action just saved for APT1.
        String id = Ui.value(c, "SELECT MAX(correlativo) FROM per_acciones_disciplinarias_empleados_admon WHERE id_empleado = 'APT1'");
        assertNotNull(id);
        assertEquals("3", Ui.value(c, "SELECT COUNT(*) FROM per_acciones_disciplinarias_empleados_admon_det WHERE correlativo = ? AND horas = 8", id));

        String text = Movs.report(Ui.get(n, "jButton3"));
        // 24.00 matches the three 8-hour rows (3 × 8).
        assertTrue(text, text.contains("Prueba APT1, Ana") && text.contains("Amonestacion APT1") && text.contains("24.00"));

        JTable t = Ui.get(admin, "jTable1");
        Ui.call(admin, "LoadTable");
        // Column 7 of the list holds the correlativo; the row must be selected before jButton3
        // annuls it or jButton7 deletes it.
        assertTrue(Movs.select(t, 7, id));
        Ui.click(Ui.get(admin, "jButton3"));
        // Annulling keeps the row with activo 'I', so it can still be selected for the delete.
        assertEquals("I", Ui.value(c, "SELECT activo FROM per_acciones_disciplinarias_empleados_admon WHERE correlativo = ?", id));
        assertTrue(Movs.select(t, 7, id));
        // A user without option 502 is asked for a supervisor, and closing that deletes nothing.
        java.lang.reflect.Field user = selsaVanAdministrador.class.getDeclaredField("IdUsuario");
        user.setAccessible(true);
        user.set(admin, "sin502");
        Permisos.ClaveSeguridad asked = Movs.open(Ui.get(admin, "jButton7"));
        Ui.onEdt(asked::dispose);
        assertNotNull(Ui.value(c, "SELECT correlativo FROM per_acciones_disciplinarias_empleados_admon WHERE correlativo = ?", id));
        user.set(admin, "admin");
        // With the admin user restored, deleting removes both the header and its detail rows.
        Ui.click(Ui.get(admin, "jButton7"));
        assertNull(Ui.value(c, "SELECT correlativo FROM per_acciones_disciplinarias_empleados_admon WHERE correlativo = ?", id));
        assertNull(Ui.value(c, "SELECT correlativo FROM per_acciones_disciplinarias_empleados_admon_det WHERE correlativo = ?", id));
        Movs.close(n, admin);
    }
}
