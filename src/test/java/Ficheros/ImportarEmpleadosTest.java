/*
 * Tests both employee import screens against the live database, using a spreadsheet written here
 * with Apache POI. libro writes the workbook, and cargar sets the declared total and runs the
 * loading thread to its end. cargados and sucursales then query what was stored. The first test
 * checks three cases in turn: an empty total is refused, a total that reaches the bad third row
 * loads nothing at all, and a total of two loads exactly the two good rows. The second test runs
 * the Ieproes variant on a two-row file, and each test deletes its employees and the branches
 * named after its later codes.
 */
package Ficheros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

import testsupport.Ui;

/** 'Importar Emplead.' in both variants, from an .xls written here (the 30 columns the code reads). */
public class ImportarEmpleadosTest {

    /** Header row, two good rows and a third whose salary (column 24) is text; the first row's branch exists, the others' are new. */
    private static File libro(String... codigos) throws Exception {
        // Row 0 is a header with only its first cell set, so data rows start at index 1.
        HSSFWorkbook wb = new HSSFWorkbook();
        HSSFSheet hoja = wb.createSheet("Empleados");
        hoja.createRow(0).createCell(0).setCellValue("Codigo");
        for (int i = 0; i < codigos.length; i++) {
            // Column 21 holds the branch: "Casa Matriz" for the first code and "Sucursal <code>"
            // for the others. The import must therefore reuse an existing branch for the first row
            // and create new branches for the rest. Column 24 is left null here and filled below.
            String[] v = {codigos[i], "Ana", "Imp " + codigos[i], "01234567-8", "San Salvador", "San Salvador", "10/01/2015",
                    "0614-010190-101-1", "Soltera", "O+", "123456789", "987654321", "AFP CRECER", "Femenino", "01/01/1990", "22223333",
                    "San Salvador", "San Salvador", "Col. Escalon", "Gerencia General", "Gerente General", i == 0 ? "Casa Matriz" : "Sucursal " + codigos[i], "06/01/2020",
                    "Permanente", null, "0012345", "Banco Agricola", "ana@example.com", "Asalariado (ISSS, AFP y renta)", "Salario Mensual"};
            HSSFRow r = hoja.createRow(i + 1);
            for (int k = 0; k < v.length; k++) if (v[k] != null) r.createCell(k).setCellValue(v[k]);
            // The first two rows get the numeric salary 650.0. The third gets text, which the
            // loader's numeric read of that cell rejects.
            if (i < 2) r.createCell(24).setCellValue(650.0);
            else r.createCell(24).setCellValue("seiscientos");
        }
        File f = File.createTempFile("empleados", ".xls");
        try (FileOutputStream out = new FileOutputStream(f)) {
            wb.write(out);
        }
        return f;
    }

    /** Presses 'Iniciar Carga' and waits until the loading thread of the screen has ended. */
    private static void cargar(Window imp, String total, Class<? extends Thread> carga) throws Exception {
        // totalEmpleados is how many data rows the screen is told to read. clickAndWait blocks
        // until a thread of the given class has finished, so the assertions that follow see the
        // finished load.
        EmpleadoPrueba.poner(imp, "totalEmpleados", total);
        Ui.clickAndWait(Ui.get(imp, "jButton2"), carga);
    }

    private static String cargados(Connection c, String a, String b) throws Exception {
        // Gives one string of the form "count salary-sum lowest-class". For example, two rows at
        // 650 each with class 1 give "2 1300.00 1".
        return Ui.value(c, "SELECT CONCAT(COUNT(*), ' ', IFNULL(SUM(salario), 0), ' ', IFNULL(MIN(id_clase_empleado), '-'))"
                + " FROM per_empleados_admon WHERE id_empleado IN (?, ?)", a, b);
    }

    /** The first employee's branch id, and the companies of both employees' branches (Casa Matriz of company 1 is branch 1). */
    private static String sucursales(Connection c, String a, String b) throws Exception {
        // The first code is bound twice, once for the scalar subquery and once in the IN list. In
        // "1 1,1", the first employee is on branch 1, and both employees' branches belong to
        // company 1.
        return Ui.value(c, "SELECT CONCAT_WS(' ', (SELECT id_sucursal FROM per_empleados_admon WHERE id_empleado = ?), GROUP_CONCAT(s.id_empresa))"
                + " FROM per_empleados_admon e JOIN far_sucursales s ON s.id_sucursal = e.id_sucursal WHERE e.id_empleado IN (?, ?)", a, a, b);
    }

    @Test
    public void aBadRowStopsTheWholeLoadAndTheGoodRowsLoadAlone() throws Exception {
        Connection c = Ui.conn();
        String a = EmpleadoPrueba.codigo("I"), b = EmpleadoPrueba.codigo("I"), malo = EmpleadoPrueba.codigo("I");
        File xls = libro(a, b, malo);
        Window w = Ui.menu("Ficheros", "Fichero de Empleados");
        List<Window> before = List.of(Window.getWindows());
        Ui.click(Ui.get(w, "btnImportar"));
        CatalogoEmpleadosAdmonImportar imp = EmpleadoPrueba.ventana(before, CatalogoEmpleadosAdmonImportar.class);
        try {
            EmpleadoPrueba.poner(imp, "archivo", xls.getPath());
            // With an empty total the screen only shows a validation message.
            cargar(imp, "", CatalogoEmpleadosAdmonImportar.iniciarCarga.class);
            assertEquals("El total de empleados no es valido.", Ui.lastMessage());
            // A total of 3 includes the row whose salary is text. The expected message names the
            // NUMERIC cell type, and the next check shows the two good rows were not kept either.
            cargar(imp, "3", CatalogoEmpleadosAdmonImportar.iniciarCarga.class);
            assertTrue("the bad row is reported: " + Ui.lastMessage(), Ui.lastMessage().contains("NUMERIC"));
            assertEquals("nothing is loaded", "0 0.00 -", cargados(c, a, b));
            // A total of 2 stops before the bad row, so both good rows load: 2 × 650 = 1300.00.
            cargar(imp, "2", CatalogoEmpleadosAdmonImportar.iniciarCarga.class);
            assertEquals("2 1300.00 1", cargados(c, a, b));
            assertEquals("branches of the working company", "1 1,1", sucursales(c, a, b));
        } finally {
            imp.dispose();
            w.dispose();
            EmpleadoPrueba.borrar(c, a);
            EmpleadoPrueba.borrar(c, b);
            Ui.update(c, "DELETE FROM far_sucursales WHERE nombre_sucursal IN (?, ?)", "Sucursal " + b, "Sucursal " + malo);
        }
    }

    @Test
    public void theOtherVariantLoadsTheSameFile() throws Exception {
        Connection c = Ui.conn();
        String a = EmpleadoPrueba.codigo("I"), b = EmpleadoPrueba.codigo("I");
        File xls = libro(a, b);
        Ui.main();
        // A one-element array lets the lambda on the event thread hand back the window it builds.
        CatalogoEmpleadosAdmonIeproes[] w = new CatalogoEmpleadosAdmonIeproes[1];
        Ui.onEdt(() -> { w[0] = new CatalogoEmpleadosAdmonIeproes(c, "admin"); w[0].setVisible(true); });
        List<Window> before = List.of(Window.getWindows());
        Ui.click(Ui.get(w[0], "btnImportar"));
        CatalogoEmpleadosAdmonImportarIeproes imp = EmpleadoPrueba.ventana(before, CatalogoEmpleadosAdmonImportarIeproes.class);
        try {
            EmpleadoPrueba.poner(imp, "archivo", xls.getPath());
            cargar(imp, "2", CatalogoEmpleadosAdmonImportarIeproes.iniciarCarga.class);
            assertEquals("2 1300.00 1", cargados(c, a, b));
            assertEquals("branches of the working company", "1 1,1", sucursales(c, a, b));
        } finally {
            imp.dispose();
            w[0].dispose();
            EmpleadoPrueba.borrar(c, a);
            EmpleadoPrueba.borrar(c, b);
            // Only the second code's branch is deleted, because this file has two rows and the
            // first row uses Casa Matriz.
            Ui.update(c, "DELETE FROM far_sucursales WHERE nombre_sucursal = ?", "Sucursal " + b);
        }
    }
}
