/*
 * Tests the Otros Salarios screens against the live database through the Movs and Ui helpers. The
 * first test creates a bonus for a seeded employee and checks the missing-type refusal, the stored
 * columns and the printed receipt. It then edits the bonus, annuls it and deletes it, picking its
 * table row by employee code before each action. The second test writes two spreadsheets with xls
 * and loads them through the file chooser in the bulk loader. The file with bad rows must insert
 * nothing and log each fault with its row number, and the file with good rows inserts both rows.
 */
package ObnoFen;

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

/** Otros Salarios: new, edit, receipt (ReporteBonoDetalle), anular, borrar; the .xls import. */
public class ObnoFenTest {

    /** Writes an .xls with the header row and the given rows as text cells. */
    static File xls(String name, String[]... rows) throws Exception {
        // A fixed name in the temporary folder, so each run overwrites the previous file.
        File f = new File(System.getProperty("java.io.tmpdir"), name + ".xls");
        try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(f)) {
            HSSFSheet s = wb.createSheet();
            // The loop runs to rows.length inclusive because index 0 is the header; data row i is
            // rows[i - 1].
            for (int i = 0; i <= rows.length; i++) {
                HSSFRow r = s.createRow(i);
                String[] cells = i == 0 ? new String[] {"Fecha", "Empleado", "Tipo", "Monto", "Comentario"} : rows[i - 1];
                // Every cell is written as text, dates and amounts included, so the importer must
                // parse strings.
                for (int j = 0; j < cells.length; j++) r.createCell(j).setCellValue(cells[j]);
            }
            wb.write(out);
        }
        return f;
    }

    /** Presses the button that opens a file chooser and chooses the file in it. */
    static void choose(javax.swing.AbstractButton b, File f) throws Exception {
        List<java.awt.Window> before = List.of(java.awt.Window.getWindows());
        Ui.click(b);
        // newWindow(before) returns the window that appeared after the click, and the chooser is
        // searched for inside it.
        JFileChooser fc = Ui.find(Ui.newWindow(before), JFileChooser.class);
        Ui.onEdt(() -> {
            fc.setSelectedFile(f);
            fc.approveSelection();
        });
        // Waits for the events fired by approveSelection to finish before the caller reads the
        // screen.
        Ui.idle();
    }

    private static int row(JTable t, String emp) {
        // Column 2 holds the employee code. The method returns -1 when no row matches.
        for (int r = 0; r < t.getRowCount(); r++) if (emp.equals(t.getValueAt(r, 2))) return r;
        return -1;
    }

    @Test
    public void anOtherSalaryIsSavedEditedPrintedAnnulledAndDeleted() throws Exception {
        Connection c = Movs.conn();
        Movs.emp("BON1", "600.00", "2020-01-15");
        Ui.update(c, "INSERT INTO per_tipos_bonos (nombre_tipo_bono, activo) VALUES ('Comision BON1', 'A')");
        obnoFenAdministrador admin = (obnoFenAdministrador) Ui.menu("Movimientos", "Otros Salarios");
        obnoFenNuevo n = Movs.open(Ui.get(admin, "jButton4"));
        Movs.pick(Ui.get(n, "jButton2"), "BON1");
        Movs.set(n, "Monto", "200");
        Ui.click(Ui.get(n, "jButton1"));
        // Saving with only the employee and amount set is refused because no type is chosen.
        assertEquals("Debe de seleccionar el tipo de salario.", Ui.lastMessage());
        Movs.set(n, "TipoBono", "Comision BON1");
        Movs.set(n, "periodico", "Si");
        Movs.set(n, "aplicarEn", 1);
        Movs.set(n, "TipoDePlanilla", "Planilla de Bonificaciones");
        Movs.set(n, "calendarPanel", Movs.day(0));
        // Saving also prints the receipt, and Movs.report returns that report's text.
        String text = Movs.report(Ui.get(n, "jButton1"));
        String id = Ui.value(c, "SELECT id_bono FROM per_bonos WHERE id_empleado = 'BON1'");
        // "200.00 Si 1 8 A" is the amount, periodic flag, aplicar_en, payroll type 8 for "Planilla
        // de Bonificaciones" in this database, and active flag A.
        assertEquals("200.00 Si 1 8 A", Ui.value(c, "SELECT CONCAT_WS(' ', monto, periodico, aplicar_en, id_tipo_planilla, activo) FROM per_bonos WHERE id_bono = ?", id));
        assertTrue(text, text.contains("Prueba BON1, Ana") && text.contains("200.00") && text.contains("Planilla de Bonificaciones"));

        Ui.call(admin, "LoadTable");
        JTable t = Ui.get(admin, "jTable1");
        // The row is found again by code on the event thread, because LoadTable rebuilt the table.
        Ui.onEdt(() -> t.setRowSelectionInterval(row(t, "BON1"), row(t, "BON1")));
        obnoFenNuevo e = Movs.open(Ui.get(admin, "jButton5"));
        assertEquals("200.00", Movs.text(e, "Monto"));
        Movs.set(e, "Monto", "250");
        // The receipt printed after an edit must show the new amount, 250.00.
        assertTrue("the receipt of an edit is the edited one", Movs.report(Ui.get(e, "jButton1")).contains("250.00"));
        assertEquals("250.00", Ui.value(c, "SELECT monto FROM per_bonos WHERE id_bono = ?", id));

        Ui.onEdt(() -> t.setRowSelectionInterval(row(t, "BON1"), row(t, "BON1")));
        // Anular keeps the row and sets activo to N, while jButton3 below deletes it.
        Ui.click(Ui.get(admin, "btnAnular"));
        assertEquals("N", Ui.value(c, "SELECT activo FROM per_bonos WHERE id_bono = ?", id));
        Ui.onEdt(() -> t.setRowSelectionInterval(row(t, "BON1"), row(t, "BON1")));
        Ui.click(Ui.get(admin, "jButton3"));
        assertNull(Ui.value(c, "SELECT id_bono FROM per_bonos WHERE id_bono = ?", id));
        Movs.close(admin);
    }

    @Test
    public void theImportChecksEveryRowAndInsertsTheFileOnlyWhenAllAreValid() throws Exception {
        Connection c = Movs.conn();
        Movs.emp("BON2", "600.00", "2020-01-15");
        Movs.emp("BON3", "600.00", "2020-01-15");
        Ui.update(c, "INSERT INTO per_tipos_bonos (nombre_tipo_bono, activo) VALUES ('Bono BON2', 'A')");
        obnoFenAdministrador admin = (obnoFenAdministrador) Ui.menu("Movimientos", "Otros Salarios");
        obnoFenCargaMasiva m = Movs.open(Ui.get(admin, "btnCargaMasiva"));
        Movs.set(m, "idTipoPlanilla", "Planilla de Bonificaciones");
        // Row 1 is valid. Row 2 has February 31, an unknown employee and the amount "x", and each
        // fault must appear in the log.
        choose(Ui.get(m, "jButton1"), xls("BON2bad", new String[] {"01/02/2025", "BON2", "Bono BON2", "10.50", "uno"},
                new String[] {"31/02/2025", "NOEXISTE", "Bono BON2", "x", ""}));
        // Choosing the file fills totalEmpleados with its number of data rows, here 2.
        assertEquals("2", Movs.text(m, "totalEmpleados"));
        Ui.clickAndWait(Ui.get(m, "jButton2"), obnoFenCargaMasiva.iniciarCarga.class);
        String log = Ui.<JTextArea>get(m, "log").getText();
        assertTrue(log, log.contains("Fila 2: La fecha no es valida") && log.contains("NOEXISTE, no existe") && log.contains("Fila 2: El monto"));
        // Nothing is inserted for BON2 either, even though its row was valid: any bad row stops
        // the whole file.
        assertEquals("0", Ui.value(c, "SELECT COUNT(*) FROM per_bonos WHERE id_empleado IN ('BON2', 'BON3')"));

        choose(Ui.get(m, "jButton1"), xls("BON2ok", new String[] {"01/02/2025", "BON2", "Bono BON2", "10.50", "uno"},
                new String[] {"15/02/2025", "BON3", "Bono BON2", "20", ""}));
        Ui.clickAndWait(Ui.get(m, "jButton2"), obnoFenCargaMasiva.iniciarCarga.class);
        // The rows are grouped in employee-code order. Dates are stored as yyyy-MM-dd, amounts
        // with two decimals, the chosen payroll type is 8 and es_carga_masiva is 1.
        assertEquals("2025-02-01 10.50 8 1,2025-02-15 20.00 8 1", Ui.value(c, "SELECT GROUP_CONCAT(CONCAT_WS(' ', fecha_aplicacion, monto,"
                + " id_tipo_planilla, es_carga_masiva) ORDER BY id_empleado) FROM per_bonos WHERE id_empleado IN ('BON2', 'BON3')"));
        Movs.close(m, admin);
    }
}
