/*
 * Tests the employee discount screens. It covers creating a loan and checking its instalment,
 * order and statements, and paying it off with payroll instalments plus a manual payment. It also
 * covers the rules that block deletion, an open-ended discount, and the spreadsheet import. Rows
 * the screens read are inserted by SQL first, then the administrator from the Movimientos menu
 * opens each child window, and every assertion reads the table the window wrote. The select helper
 * reloads the administrator before looking for a correlativo, so it is called again after each
 * change the table must reflect.
 */
package Descuentos;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.JTextArea;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

import testsupport.Movs;
import testsupport.Ui;

/** Descuentos: a loan, its order and statements, instalments and manual payments to zero; the .xls import. */
public class DescuentosTest {

    /**
     * Opens a new discount with the employee, discount type, limit choice (Si or No) and aplicarEn
     * index 1 filled in, leaving amounts to the caller.
     */
    private static descuentosNuevo nuevo(descuentosAdministrador admin, String emp, String tipo, String limite) throws Exception {
        descuentosNuevo n = Movs.open(Ui.get(admin, "jButton4"));
        Movs.pick(Ui.get(n, "jButton2"), emp);
        Movs.set(n, "nombreDescuento", tipo);
        Movs.set(n, "LimiteDescuento", limite);
        Movs.set(n, "aplicarEn", 1);
        return n;
    }

    private static void select(descuentosAdministrador admin, String id) throws Exception {
        Ui.call(admin, "LoadTable");
        // Column 0 of the administrator table holds the correlativo.
        assertTrue(Movs.select(Ui.get(admin, "tableDescuentosAdministrador"), 0, id));
    }

    private static String tipo(Connection c, String name) throws Exception {
        // Inserts an active discount type and returns its name, so callers can pass it straight to
        // the type field.
        Ui.update(c, "INSERT INTO per_descuentos (nombre_descuento, activo) VALUES (?, 'A')", name);
        return name;
    }

    @Test
    public void aLoanIsPaidOffByItsInstalmentsAndAManualPayment() throws Exception {
        Connection c = Movs.conn();
        Movs.emp("DES1", "600.00", "2020-01-15");
        String tipo = tipo(c, "Prestamo DES1");
        descuentosAdministrador admin = (descuentosAdministrador) Ui.menu("Movimientos", "Descuentos");
        descuentosNuevo n = Movs.open(Ui.get(admin, "jButton4"));
        // Saving an empty form is refused on the missing employee first.
        Ui.click(Ui.get(n, "jButton1"));
        assertEquals("El codigo del Empleado no es valido.", Ui.lastMessage());
        Movs.close(n);
        n = nuevo(admin, "DES1", tipo, "Si");
        Movs.set(n, "Monto", "300");
        Movs.set(n, "Cuotas", "3");
        // 300 spread over 3 instalments gives 100.00 per instalment.
        Ui.call(n, "CalcularCuota");
        assertEquals("100.00", Movs.text(n, "MontoCuota"));
        Ui.click(Ui.get(n, "jButton1"));
        String id = Ui.value(c, "SELECT correlativo FROM per_descuentos_empleado_admon WHERE id_empleado = 'DES1'");
        // aplicarEn index 1 is stored as aplicar_en 1, and a new loan starts with pagado No.
        assertEquals("300.00 3.00 100.00 Si No 1", Ui.value(c, "SELECT CONCAT_WS(' ', cantidad, cuotas, monto_cuota, limite, pagado, aplicar_en)"
                + " FROM per_descuentos_empleado_admon WHERE correlativo = ?", id));
        String orden = Movs.report(Ui.get(n, "jButton4"));
        assertTrue(orden, orden.contains("Prueba DES1, Ana") && orden.contains("$100.00 por planilla") && orden.contains("300.00"));
        Movs.close(n);

        // Two instalments of 100.00 applied by payrolls, then a manual payment of the last 100.00.
        Ui.update(c, "INSERT INTO per_descuentos_aplicados_admon (correlativo, id_empleado, monto_cuota) VALUES (?, 'DES1', 100), (?, 'DES1', 100)", id, id);
        select(admin, id);
        // Column 7 reads 100.0 after the two applied instalments, that is 300.00 less 200.00.
        assertEquals(100.0, (Double) Ui.<JTable>get(admin, "tableDescuentosAdministrador").getModel().getValueAt(0, 7), 0.001);
        descuentosManualesAdministrador m = Movs.open(Ui.get(admin, "jButton9"));
        descuentosManualesNuevo a = Movs.open(Ui.get(m, "jButton4"));
        // A non-numeric amount is refused before anything is saved.
        Movs.set(a, "Monto", "cien");
        Ui.click(Ui.get(a, "jButton1"));
        assertEquals("El Monto es invalido.", Ui.lastMessage());
        Movs.set(a, "Monto", "100");
        Movs.set(a, "Comentario", "Pago en caja");
        // Saving the payment yields a receipt; the last 100.00 brings the balance to 0.00 and
        // marks the loan paid.
        String recibo = Movs.report(Ui.get(a, "jButton1"));
        assertTrue(recibo, recibo.contains("Saldo actual:|0.00") && recibo.contains("Pago en caja"));
        assertEquals("Si", Ui.value(c, "SELECT pagado FROM per_descuentos_empleado_admon WHERE correlativo = ?", id));

        select(admin, id);
        String estado = Movs.report(Ui.get(admin, "jButton6"));
        assertTrue(estado, estado.contains("Pago en caja|100.00|0.00") && estado.contains("Saldo actual: 0.00"));

        // The manual-payment list is reloaded so the payment just made is listed before its row is
        // selected.
        Ui.call(m, "LoadTable");
        Ui.onEdt(() -> {
            // The lookup is wrapped because the lambda run on the event thread cannot throw
            // checked exceptions.
            try {
                Ui.<JTable>get(m, "jTable1").setRowSelectionInterval(0, 0);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        Ui.click(Ui.get(m, "jButton3"));
        assertEquals("deleting the payment re-opens the loan", "No",
                Ui.value(c, "SELECT pagado FROM per_descuentos_empleado_admon WHERE correlativo = ?", id));
        select(admin, id);
        // Deletion is tried while payroll instalments are still recorded, and the loan must
        // remain.
        Ui.click(Ui.get(admin, "jButton8"));
        assertEquals("a loan with applied instalments is not deleted", id,
                Ui.value(c, "SELECT correlativo FROM per_descuentos_empleado_admon WHERE correlativo = ?", id));
        assertEquals("El descuento tiene cuotas aplicadas en planillas, imposible de eliminar.", Ui.lastMessage());
        // Removing the instalments isolates the second rule: a manual payment alone still blocks
        // deletion.
        Ui.update(c, "DELETE FROM per_descuentos_aplicados_admon WHERE correlativo = ?", id);
        Ui.update(c, "INSERT INTO per_descuentos_empleado_admon_abonos (correlativo, monto_abono) VALUES (?, 150.50)", id);
        select(admin, id);
        Ui.click(Ui.get(admin, "jButton8"));
        assertEquals("a loan with a manual payment is not deleted", id,
                Ui.value(c, "SELECT correlativo FROM per_descuentos_empleado_admon WHERE correlativo = ?", id));
        Ui.update(c, "DELETE FROM per_descuentos_empleado_admon_abonos WHERE correlativo = ?", id);

        select(admin, id);
        // jButton3 deactivates rather than deletes, setting activo to I; with no instalments or
        // payments left, jButton8 then removes the loan.
        Ui.click(Ui.get(admin, "jButton3"));
        assertEquals("I", Ui.value(c, "SELECT activo FROM per_descuentos_empleado_admon WHERE correlativo = ?", id));
        select(admin, id);
        Ui.click(Ui.get(admin, "jButton8"));
        assertNull(Ui.value(c, "SELECT correlativo FROM per_descuentos_empleado_admon WHERE correlativo = ?", id));
        Movs.close(m, admin);
    }

    @Test
    public void aDiscountWithoutLimitHasOneOpenInstalmentAndItsOwnStatement() throws Exception {
        Connection c = Movs.conn();
        Movs.emp("DES2", "600.00", "2020-01-15");
        descuentosAdministrador admin = (descuentosAdministrador) Ui.menu("Movimientos", "Descuentos");
        // With limite No the form sets Cuotas to 1, so instalment and amount are both 25.
        descuentosNuevo n = nuevo(admin, "DES2", tipo(c, "Cuota DES2"), "No");
        assertEquals("1", Movs.text(n, "Cuotas"));
        Movs.set(n, "MontoCuota", "25");
        Movs.set(n, "Monto", "25");
        Movs.set(n, "noPrestamoFsv", "FSV-9");
        Ui.click(Ui.get(n, "jButton1"));
        String id = Ui.value(c, "SELECT correlativo FROM per_descuentos_empleado_admon WHERE id_empleado = 'DES2' AND limite = 'No'");
        select(admin, id);
        String estado = Movs.report(Ui.get(admin, "jButton6"));
        // An open-ended discount gets its own statement layout.
        assertTrue(estado, estado.startsWith("ESTADO DE CUENTA DE DESCUENTO SIN LIMITE") && estado.contains("25.00"));
        descuentosNuevo edit = Movs.open(Ui.get(admin, "jButton5"));
        // Saving from the edit window without touching anything must leave the FSV number in
        // place.
        Ui.click(Ui.get(edit, "jButton1"));
        assertEquals("editing keeps the FSV loan number", "FSV-9",
                Ui.value(c, "SELECT numero_prestamo_fsv FROM per_descuentos_empleado_admon WHERE correlativo = ?", id));
        Movs.close(n, edit, admin);
    }

    @Test
    public void theImportRejectsAFileWithABadRowAndLoadsAGoodOne() throws Exception {
        Connection c = Movs.conn();
        Movs.emp("DES3", "600.00", "2020-01-15");
        String tipo = tipo(c, "Seguro DES3");
        descuentosAdministrador admin = (descuentosAdministrador) Ui.menu("Movimientos", "Descuentos");
        descuentosCargaMasiva m = Movs.open(Ui.get(admin, "btnCargaMasiva"));
        // The first row is valid; the second has an unknown type and empty instalments. Both
        // errors are reported for Fila 2, and no row of the file is saved, not even the valid
        // first one.
        choose(m, xls("DES3bad", new String[] {"01/03/2025", "DES3", tipo, "90", "3", "Banco Agrícola", "R-1", "", "uno"},
                new String[] {"01/03/2025", "DES3", "No existe", "90", "", "", "", "", ""}));
        Ui.clickAndWait(Ui.get(m, "jButton2"), descuentosCargaMasiva.iniciarCarga.class);
        String log = Ui.<JTextArea>get(m, "log").getText();
        assertTrue(log, log.contains("Fila 2: El tipo de bono No existe, no existe") && log.contains("Fila 2: El numero de cuotas"));
        assertEquals("0", Ui.value(c, "SELECT COUNT(*) FROM per_descuentos_empleado_admon WHERE id_empleado = 'DES3'"));

        // Same first row, while the second now has 0 instalments and no bank.
        choose(m, xls("DES3ok", new String[] {"01/03/2025", "DES3", tipo, "90", "3", "Banco Agrícola", "R-1", "", "uno"},
                new String[] {"02/03/2025", "DES3", tipo, "40", "0", "", "", "", "dos"}));
        Ui.clickAndWait(Ui.get(m, "jButton2"), descuentosCargaMasiva.iniciarCarga.class);
        // Rows come back by fecha_aplicacion. 90 over 3 gives 30.00 with limite Si and bank id 1;
        // 0 instalments is stored as 1.00 with limite No, the whole 40.00 as instalment and no
        // bank. Both rows carry es_carga_masiva 1.
        assertEquals("90.00 3.00 Si 30.00 1 1,40.00 1.00 No 40.00 null 1", Ui.value(c, "SELECT GROUP_CONCAT(CONCAT_WS(' ', cantidad, cuotas, limite,"
                + " monto_cuota, IFNULL(id_banco, 'null'), es_carga_masiva) ORDER BY fecha_aplicacion) FROM per_descuentos_empleado_admon WHERE id_empleado = 'DES3'"));
        Movs.close(m, admin);
    }

    /** An .xls with a header row and the given rows as text cells. */
    private static File xls(String name, String[]... rows) throws Exception {
        // The file goes to the temp directory under a fixed name and is overwritten on each call.
        // Only column 0 of the header row is written, and the data starts on sheet row 1 as text
        // cells.
        File f = new File(System.getProperty("java.io.tmpdir"), name + ".xls");
        try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(f)) {
            HSSFSheet s = wb.createSheet();
            s.createRow(0).createCell(0).setCellValue("Fecha");
            for (int i = 0; i < rows.length; i++) {
                HSSFRow r = s.createRow(i + 1);
                for (int j = 0; j < rows[i].length; j++) r.createCell(j).setCellValue(rows[i][j]);
            }
            wb.write(out);
        }
        return f;
    }

    /** 'Archivo': chooses the file in the file chooser the button opens. */
    private static void choose(descuentosCargaMasiva m, File f) throws Exception {
        // The open windows are listed before the click so the file chooser can be found among
        // those that appear afterwards.
        List<java.awt.Window> before = List.of(java.awt.Window.getWindows());
        Ui.click(Ui.get(m, "jButton1"));
        JFileChooser fc = Ui.find(Ui.newWindow(before), JFileChooser.class);
        Ui.onEdt(() -> {
            // approveSelection closes the chooser with the file accepted, as pressing its approve
            // button would.
            fc.setSelectedFile(f);
            fc.approveSelection();
        });
        Ui.idle();
    }
}
