/*
 * Tests the transfer screen. A helper creates a fresh department, position and branch, and a
 * transfer towards them is saved and verified by joining the employee's row to those three tables.
 * The form refuses a save without a new department. The saved transfer leaves the salary at
 * 800.00, shows old and new values in its report, and can be found in the list by its id and
 * deleted there. The second test inserts a transfer directly and deletes it after moving the id
 * column, so the delete must find the selected record whatever the view's column order.
 */
package Traslados;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javax.swing.JTable;

import org.junit.Test;

import testsupport.Movs;
import testsupport.Ui;

/** Traslados: a transfer moves the employee to the new department, position and branch (PLANILLAS_TRASLADOS), TRASDET. */
public class TrasladosTest {

    /** A department, a position and a branch of company 1 named after the test; returns their names. */
    public static String[] destino(Connection c, String tag) throws Exception {
        // The department is created for company 1 under id_clase_empleado_padre 1. Every name
        // carries the tag, so each test, ValnoroTest included, picks names that no other test
        // creates.
        Ui.update(c, "INSERT INTO per_clase_empleados (nombre_clase_empleado, id_empresa, id_clase_empleado_padre, activo) VALUES (?, 1, 1, 'A')", "Ventas " + tag);
        Ui.update(c, "INSERT INTO per_cargos (nombre_cargo, activo) VALUES (?, 'A')", "Vendedor " + tag);
        // The branch id is not generated: the INSERT ... SELECT computes it as the current highest
        // id plus one.
        Ui.update(c, "INSERT INTO far_sucursales (id_sucursal, nombre_sucursal, id_empresa, activo) SELECT MAX(id_sucursal) + 1, ?, 1, 'A' FROM far_sucursales", "Sucursal " + tag);
        return new String[] {"Ventas " + tag, "Vendedor " + tag, "Sucursal " + tag};
    }

    @Test
    public void aTransferMovesTheEmployeeToTheNewDepartmentPositionAndBranch() throws Exception {
        Connection c = Movs.conn();
        Movs.emp("TRA1", "800.00", "2020-01-15");
        String[] d = destino(c, "TRA1");
        trasladosAdministrador admin = (trasladosAdministrador) Ui.menu("Movimientos", "Traslados");
        trasladosNuevo n = Movs.open(Ui.get(admin, "jButton4"));
        // The transfer is dated today in dd/MM/yyyy, the format the form's date field is given.
        Movs.set(n, "fecha", LocalDate.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        Movs.pick(Ui.get(n, "jButton2"), "TRA1");
        Ui.click(Ui.get(n, "jButton1"));
        assertEquals("Debe de seleccionar el nuevo departamento.", Ui.lastMessage());
        Movs.set(n, "nombreDepartamentoNuevo", d[0]);
        Movs.set(n, "nombreCargoNuevo", d[1]);
        Movs.set(n, "nombreSucursalNuevo", d[2]);
        Movs.set(n, "Comentario", "Cambio de area");
        Ui.click(Ui.get(n, "jButton1"));
        assertEquals(d[0] + " " + d[1] + " " + d[2] + " 800.00", Ui.value(c, "SELECT CONCAT_WS(' ', d.nombre_clase_empleado, g.nombre_cargo,"
                + " s.nombre_sucursal, e.salario) FROM per_empleados_admon e JOIN per_clase_empleados d ON d.id_clase_empleado = e.id_clase_empleado"
                + " JOIN per_cargos g ON g.id_cargo = e.id_cargo JOIN far_sucursales s ON s.id_sucursal = e.id_sucursal WHERE e.id_empleado = 'TRA1'"));
        String text = Movs.report(Ui.get(n, "jButton4"));
        // The report shows each change as "old  ->  new", with two spaces around the arrow; the
        // old values here are Gerencia General and Casa Matriz.
        assertTrue(text, text.startsWith("TRASLADO DE PERSONAL") && text.contains("Gerencia General  ->  " + d[0]) && text.contains("Casa Matriz  ->  " + d[2]));

        String id = Ui.value(c, "SELECT id_traslado_aumento FROM per_traslados_valnoro WHERE id_empleado = 'TRA1'");
        Ui.call(admin, "LoadTable");
        assertTrue(Movs.select(Ui.get(admin, "jTable1"), 7, id));
        assertTrue(Movs.report(Ui.get(admin, "jButton7")).contains("Prueba TRA1, Ana"));
        Ui.click(Ui.get(admin, "jButton8"));
        assertNull(Ui.value(c, "SELECT id_traslado_aumento FROM per_traslados_valnoro WHERE id_traslado_aumento = ?", id));
        Movs.close(n, admin);
    }

    @Test
    public void deletingAfterTheColumnsAreReorderedDeletesTheSelectedTransfer() throws Exception {
        Connection c = Movs.conn();
        Movs.emp("TRA2", "800.00", "2020-01-15");
        // The id is the highest existing one plus one, or 1 on an empty table. It is written
        // explicitly so the test knows which row to select and check.
        String id = Ui.value(c, "SELECT IFNULL(MAX(id_traslado_aumento), 0) + 1 FROM per_traslados_valnoro");
        Ui.update(c, "INSERT INTO per_traslados_valnoro (id_traslado_aumento, id_empleado, fecha, es_traslado, id_clase_empleado_anterior,"
                + " id_cargo_anterior, id_clase_empleado_nuevo, id_cargo_nuevo, id_sucursal_anterior, id_sucursal_nuevo, id_empresa, id_empresa_nueva,"
                + " salario_anterior, salario_nuevo) VALUES (?, 'TRA2', CURDATE(), 'Si', 1, 1, 1, 1, 1, 1, 1, 1, 800, 800)", id);
        trasladosAdministrador admin = (trasladosAdministrador) Ui.menu("Movimientos", "Traslados");
        Ui.call(admin, "LoadTable");
        JTable t = Ui.get(admin, "jTable1");
        assertTrue(Movs.select(t, 7, id));
        // The user drags the id column to the front.
        Ui.onEdt(() -> t.moveColumn(7, 0));
        Ui.click(Ui.get(admin, "jButton8"));
        assertNull("the selected transfer is deleted", Ui.value(c, "SELECT id_traslado_aumento FROM per_traslados_valnoro WHERE id_traslado_aumento = ?", id));
        Movs.close(admin);
    }
}
