/*
 * Runs a sick leave through creation, printing, annulment and deletion. The form first refuses a
 * save without a leave type. Once a type, the discount flag, a date and a five-day range from the
 * dates dialog are set, saving writes a header in per_tordevio and detail rows in
 * per_tordevio_detalle, which are read back in date order. The record is then found in the list by
 * its id, annulled and deleted, and each step is checked in the database.
 */
package Tordevio;

import static org.junit.Assert.*;

import java.sql.Connection;

import javax.swing.JTable;

import org.junit.Test;

import testsupport.Movs;
import testsupport.Ui;

/** Tordevio: a sick leave with its days split between employer and ISSS, INCDET, anular, borrar. */
public class TordevioTest {

    @Test
    public void aSickLeaveSplitsItsDaysByTheTypeRulesAndIsPrintedAnnulledAndDeleted() throws Exception {
        Connection c = Movs.conn();
        Movs.emp("INC1", "600.00", "2020-01-15");
        tordevioAdministrador admin = (tordevioAdministrador) Ui.menu("Movimientos", "Tordevio");
        tordevioNueva n = Movs.open(Ui.get(admin, "jButton4"));
        Movs.pick(Ui.get(n, "jButton2"), "INC1");
        Ui.click(Ui.get(n, "jButton1"));
        assertEquals("Debe de seleccionar el tipo de incapacidad.", Ui.lastMessage());
        Movs.set(n, "tipoIncapacidad", "Enfermedad comun");
        Movs.set(n, "descontarDias", "Si");
        Movs.set(n, "calendarPanel", Movs.day(0));
        tordevioNuevaFechas f = Movs.open(Ui.get(n, "jButton4"));
        // The range runs from four days ago to today, five days in all, matching the five detail
        // rows checked below.
        Movs.set(f, "fechaInicio", Movs.day(-4));
        Movs.set(f, "fechaFin", Movs.day(0));
        Ui.click(Ui.get(f, "jButton1"));
        Ui.click(Ui.get(n, "jButton1"));
        // Takes the highest leave id for INC1 as the one just saved.
        String id = Ui.value(c, "SELECT MAX(id_incapacidad) FROM per_tordevio WHERE id_empleado = 'INC1'");
        // Enfermedad comun: the company pays the first 3 days at 75 % (25 % left), then the ISSS all of it.
        assertEquals("Si 25.0000,Si 25.0000,Si 25.0000,Si 100.0000,Si 100.0000", Ui.value(c,
                "SELECT GROUP_CONCAT(CONCAT(aplica_pago_isss, ' ', porcentaje) ORDER BY fecha) FROM per_tordevio_detalle WHERE id_incapacidad = ?", id));
        String text = Movs.report(Ui.get(n, "jButton3"));
        assertTrue(text, text.contains("Prueba INC1, Ana") && text.contains("Enfermedad comun") && text.contains("40.00"));

        Ui.call(admin, "LoadTable");
        JTable t = Ui.get(admin, "jTable1");
        assertTrue(Movs.select(t, 7, id));
        assertTrue(Movs.report(Ui.get(admin, "jButton6")).contains("Prueba INC1, Ana"));
        // Annulling keeps the record but sets its activo to I.
        Ui.click(Ui.get(admin, "jButton3"));
        assertEquals("I", Ui.value(c, "SELECT activo FROM per_tordevio WHERE id_incapacidad = ?", id));
        // The row is selected again by id before deleting, and the delete removes the detail rows
        // as well as the header.
        assertTrue(Movs.select(t, 7, id));
        Ui.click(Ui.get(admin, "jButton7"));
        assertNull(Ui.value(c, "SELECT id_incapacidad FROM per_tordevio_detalle WHERE id_incapacidad = ?", id));
        assertNull(Ui.value(c, "SELECT id_incapacidad FROM per_tordevio WHERE id_incapacidad = ?", id));
        Movs.close(n, admin);
    }
}
