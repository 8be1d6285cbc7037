/*
 * Drives the Reingresos screens against the database. It seeds a former employee marked inactive
 * (activo 2) with a baja and an open discount, re-hires him through the new-alta window, then
 * deletes the alta from the administrator. All setup rows go in by SQL before any window opens.
 * The administrator opens from the Movimientos menu and the new-alta window from it, so each
 * assertion reads back the tables the screens wrote.
 */
package Altas;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.swing.JButton;
import javax.swing.JTable;

import org.junit.Test;

import testsupport.Movs;
import testsupport.Ui;

/** Reingresos: an alta reactivates a former employee, closes a pending discount, prints the contract; deleting it re-runs PLANILLAS_ALTAS_BAJAS. */
public class AltasTest {

    @Test
    public void anAltaReactivatesTheEmployeeAndItsDeletionRestoresTheBaja() throws Exception {
        Connection c = Movs.conn();
        Movs.emp("ALT1", "700.00", "2020-01-15");
        // Marks the employee inactive so the alta has someone to reactivate; the baja inserted
        // next is what the later deletion falls back on.
        Ui.update(c, "UPDATE per_empleados_admon SET activo = 2 WHERE id_empleado = 'ALT1'");
        // The baja id is the current maximum plus one, or 1 on an empty table, because the insert
        // supplies none.
        Ui.update(c, "INSERT INTO per_bajas (id_baja, id_empleado, fecha, id_empresa) SELECT IFNULL(MAX(id_baja), 0) + 1, 'ALT1', '2024-06-30', 1 FROM per_bajas");
        Ui.update(c, "INSERT INTO per_altas_tipos (nombre_tipo_alta, activo) VALUES ('Recontratacion ALT1', 'A')");
        Ui.update(c, "INSERT INTO per_descuentos (nombre_descuento, activo) VALUES ('Prestamo ALT1', 'A')");
        String dcto = Ui.value(c, "SELECT IFNULL(MAX(correlativo), 0) + 1 FROM per_descuentos_empleado_admon");
        Ui.update(c, "INSERT INTO per_descuentos_empleado_admon (correlativo, id_empleado, id_clase_descuento, cantidad, cuotas, monto_cuota,"
                + " limite, pagado, activo, fecha_aplicacion, id_empresa) SELECT ?, 'ALT1', MAX(id_descuento), 90, 3, 30, 'Si', 'No', 'A', '2024-01-10', 1"
                + " FROM per_descuentos", dcto);

        altasAdministrador admin = (altasAdministrador) Ui.menu("Movimientos", "Reingresos");
        altasNuevo n = Movs.open(Ui.get(admin, "jButton4"));
        Movs.set(n, "fecha", LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        Ui.click(Ui.get(n, "jButton1"));
        // Saving before an employee is picked must be refused with this message.
        assertEquals("El codigo del Empleado no es valido.", Ui.lastMessage());
        Movs.pick(Ui.get(n, "jButton2"), "ALT1");
        JTable t = Ui.get(n, "jTable1");
        assertEquals("the pending discount is listed", 1, t.getRowCount());
        // Starting an edit on column 5 makes its button editor reachable, and clicking that button
        // produces the discount detail report.
        Ui.onEdt(() -> {
            t.setRowSelectionInterval(0, 0);
            t.editCellAt(0, 5);
        });
        String detalle = Movs.report((JButton) t.getEditorComponent());
        assertTrue(detalle, detalle.contains("Prestamo ALT1") && detalle.contains("90.00"));
        Ui.onEdt(() -> t.setValueAt(true, 0, 4));
        Movs.set(n, "nombreTipoAlta", "Recontratacion ALT1");
        Ui.click(Ui.get(n, "jButton1"));
        // The re-hire sets activo back to 1, and the contract date is stored as tomorrow although
        // today was typed.
        assertEquals("1 " + LocalDate.now().plusDays(1), Ui.value(c, "SELECT CONCAT_WS(' ', activo, fecha_contrato) FROM per_empleados_admon WHERE id_empleado = 'ALT1'"));
        assertEquals("I", Ui.value(c, "SELECT activo FROM per_descuentos_empleado_admon WHERE correlativo = ?", dcto));
        String contrato = Movs.report(Ui.get(n, "jButton4"));
        assertTrue(contrato, contrato.contains("CONTRATO INDIVIDUAL DE TRABAJO") && contrato.contains("Ana Prueba ALT1") && contrato.contains("$700.00"));

        String id = Ui.value(c, "SELECT id_alta FROM per_altas WHERE id_empleado = 'ALT1'");
        Ui.call(admin, "LoadTable");
        // Column 6 of the administrator table carries the alta id, which selects the new row
        // before it is deleted.
        assertTrue(Movs.select(Ui.get(admin, "jTable1"), 6, id));
        Ui.click(Ui.get(admin, "jButton8"));
        assertNull(Ui.value(c, "SELECT id_alta FROM per_altas WHERE id_alta = ?", id));
        assertEquals("the remaining baja makes the employee inactive again", "2",
                Ui.value(c, "SELECT activo FROM per_empleados_admon WHERE id_empleado = 'ALT1'"));
        Movs.close(n, admin);
    }
}
