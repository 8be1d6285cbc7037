/*
 * Builds one fortnight payroll in @BeforeClass through the payroll screens and checks what it
 * writes: bank transfer files, AFP and INPEP sheets, the ISSS file, the attendance template round
 * trip, drivers' days from trips, the payroll report, the movement menu, mailed payslips and an
 * aguinaldo payroll. All tests share the static editor pa and its payroll id p, and read output
 * files from fixed paths under RAIZ named with NOMBRE. The payslip test closes payroll p. The
 * aguinaldo test creates and removes its own payroll, and @AfterClass removes everything the class
 * seeded.
 */
package SolriMex;

import static SolriMex.PlanillasDatos.*;
import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import jakarta.mail.internet.MimeMessage;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import testsupport.Ui;

/**
 * What a payroll puts out. One fortnight (March 2031, first half) of four employees:
 * S1 640 paid to Banco Davivienda (tab layout), S2 8000 + 50 bonus, cash, a 40 discount, S3 400 in INPEP paid
 * to a bank with the .csv layout, D1 a driver (cargo 1000) with three trips.
 */
public class PlanillasSalidasTest {
    /**
     * RAIZ is the root of the generated files; NOMBRE is the payroll name with its spaces removed,
     * as it appears in folder and file names.
     */
    static final String RAIZ = "/tmp/planillas//WIPLOY/", NOMBRE = "1raPlanilladeMarzode2031";
    static PlanillasAdmon_v2 pa;
    static String p;

    /**
     * Seeding order matters: the cargo, bank, bank-company links, INPEP fund and branch must exist
     * before the UPDATEs point employees at them. empleado() gives an empty account id_banco 0, so
     * S2 and D1 are paid in cash.
     */
    @BeforeClass
    public static void planilla() throws Exception {
        Ui.update(c, "INSERT IGNORE INTO per_cargos (id_cargo, nombre_cargo, activo) VALUES (1000, 'Motorista', 'A')");
        Ui.update(c, "INSERT IGNORE INTO far_bancos (id_banco, nombre_banco, activo) VALUES (100, 'Banco Prueba', 'A')");
        Ui.update(c, "INSERT IGNORE INTO far_bancos_empresas (id_banco_empresa, id_banco, id_empresa) VALUES (9004, 4, 1), (9100, 100, 1)");
        Ui.update(c, "INSERT IGNORE INTO per_afps (id_afp, nombre_afp, porcentaje, porcentaje_patronal, limite_descuento, activo)"
                + " VALUES (903, 'INPEP', 7.25, 8.75, 7045.06, 'A')");
        empleado("PS-S1", 1, 640, "2020/01/06", "200100");
        empleado("PS-S2", 1, 8000, "2020/01/06", "");
        empleado("PS-S3", 1, 400, "2020/01/06", "300200");
        empleado("PS-D1", 1, 500, "2020/01/06", "");
        Ui.update(c, "UPDATE per_empleados_admon SET id_banco = 4 WHERE id_empleado = 'PS-S1'");
        Ui.update(c, "UPDATE per_empleados_admon SET id_banco = 100, id_afp = 903 WHERE id_empleado = 'PS-S3'");
        Ui.update(c, "INSERT IGNORE INTO far_sucursales (id_sucursal, nombre_sucursal, id_empresa, activo) VALUES (9901, 'Sucursal PS', 1, 'A')");
        Ui.update(c, "UPDATE per_empleados_admon SET id_cargo = 1000, id_sucursal = 9901 WHERE id_empleado = 'PS-D1'");
        Ui.update(c, "DELETE FROM sitco_servicios WHERE motorista = 'PS-D1'");
        // Three trip rows on three different dates (2 + 1 + 3 = 6 trips) give the driver 3 days,
        // as the driver test asserts.
        Ui.update(c, "INSERT INTO sitco_servicios (id_servicio, motorista, fecha_liquidacion, viajes) VALUES"
                + " (90001, 'PS-D1', '2031/03/02', 2), (90002, 'PS-D1', '2031/03/03', 1), (90003, 'PS-D1', '2031/03/05', 3)");
        bono("PS-S2", 50, "2031/03/10", null);
        // S2 gets a cuota of 40.00 out of a 100.00 total, applied in every salary payroll.
        descuento("PS-S2", 1, 40, 100, "Si");
        // Answer 0 accepts the confirmation boxes raised while the payroll is created.
        Ui.answer = 0;
        // The previous type-1 payroll ends on 28 February, so the new one covers 1 to 15 March
        // 2031.
        pa = nuevaPlanilla("Planillas Quincenales", 1, "2031/02/28");
        p = id(pa);
        // Attendance is generated before the recalculation; its window is needed only for that run
        // and is closed at once.
        asistencia(pa).dispose();
        recalcular(pa);
    }

    @AfterClass
    public static void limpiarTodo() throws Exception {
        pa.dispose();
        // limpiar pops the marker that nuevaPlanilla pushed in the set-up; the aguinaldo test has
        // already popped its own.
        limpiar();
        Ui.update(c, "DELETE FROM per_planillas_admon_det_mot WHERE id_planilla = ?", p);
        Ui.update(c, "DELETE FROM sitco_servicios WHERE motorista = 'PS-D1'");
        borrarEmpleados("PS-");
        Ui.update(c, "DELETE FROM per_cargos WHERE id_cargo = 1000");
        Ui.update(c, "DELETE FROM far_sucursales WHERE id_sucursal = 9901");
        // Link rows are deleted before the rows they reference: bank-company links before the
        // bank, AFP-company rows before the AFP.
        Ui.update(c, "DELETE FROM far_bancos_empresas WHERE id_banco_empresa IN (9004, 9100)");
        Ui.update(c, "DELETE FROM far_bancos WHERE id_banco = 100");
        Ui.update(c, "DELETE FROM per_afps_empresas WHERE id_afp = 903");
        Ui.update(c, "DELETE FROM per_afps WHERE id_afp = 903");
    }

    private static String leer(String ruta) throws Exception {
        return new String(Files.readAllBytes(new File(ruta).toPath()), "UTF-8");
    }

    /** The row of the employee in the first sheet of an .xls, cells joined by '|'. */
    private static String filaXls(String ruta, String idEmpleado) throws Exception {
        // Only the first sheet is scanned, and the first row whose joined text contains the id
        // followed by '|' is returned, so PS-S1 cannot match PS-S10; null means no row matched.
        try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(ruta))) {
            for (Row r : wb.getSheetAt(0)) {
                StringBuilder sb = new StringBuilder();
                r.forEach(cell -> sb.append(cell.toString()).append('|'));
                if (sb.indexOf(idEmpleado + "|") >= 0) return sb.toString();
            }
        }
        return null;
    }

    /** A transfer file per bank (tab layout .txt, semicolon .csv) with its listing and letter. */
    @Test
    public void theBankFilesHoldTheNetPayOfEachAccount() throws Exception {
        String dir = RAIZ + "PLANILLAS/" + NOMBRE + "/";
        // The .txt is deleted first so the assertion proves this click wrote it.
        new File(dir + "BancoDavivienda" + NOMBRE + ".txt").delete();
        Ui.click(Ui.<JButton>get(pa, "btnArchivosBanco"));
        // 273.25 is S1's net pay: 320.00 less 9.60, 23.20 and 13.95, the same figures as S1's
        // report row.
        assertEquals("200100\t273.25\tPago de 1ra Planilla de Marzo de 2031\r\n", leer(dir + "BancoDavivienda" + NOMBRE + ".txt"));
        String csv = leer(dir + "BancoPrueba" + NOMBRE + ".csv");
        // 17950 is S3's net pay in cents: 200.00 less 14.50 INPEP (7.25%) and 6.00 (the 3% that
        // S1's 9.60 on 320.00 shows); 20310315 is the end of the fortnight.
        assertTrue(csv, csv.startsWith("H;20310315;") && csv.endsWith("\r\nD;1;300200;Ana Test PS-S3;20310315;17950\r\nT;1;17950\n"));
        for (String f : new String[] {"Banco Davivienda-Listado.pdf", "Banco Davivienda-CartaBanco.pdf", "Banco Prueba-Listado.pdf"})
            assertTrue(f, new File(dir + f).length() > 0);
    }

    /** The AFP file lists the AFP members and the INPEP (SIPP) file the INPEP ones, with both contributions. */
    @Test
    public void theAfpAndInpepFilesSplitThePensionFunds() throws Exception {
        new File(RAIZ + "Reportes/ReporteArchivoAfp_v2.xls").delete();
        Ui.click(Ui.<JMenuItem>get(pa, "menuAfpConsolidado"));
        String afp = RAIZ + "Reportes/ReporteArchivoAfp_v2.xls";
        // 320.0 is half of S1's 640; 23.2 and 28.0 are 7.25% and 8.75% of it.
        assertEquals("123456789012|AFP CRECER|PS-S1|Ana|Test PS-S1|01234567-8|15.0|320.0|23.2|28.0|", filaXls(afp, "PS-S1"));
        // S3 belongs to INPEP, so it is absent from the AFP file.
        assertNull(filaXls(afp, "PS-S3"));
        Ui.click(Ui.<JMenuItem>get(pa, "menuAfpPorSucursal"));
        assertNotNull(filaXls(RAIZ + "PLANILLAS_AFP/" + NOMBRE + "-AFP-CasaMatriz.xls", "PS-S1"));
        Ui.click(Ui.<JButton>get(pa, "btnPlanillaInpep"));
        // For S3, 14.5 and 17.5 are the seeded 7.25% and 8.75% of 200.0.
        assertEquals("123456789012|INPEP|PS-S3|Ana|Test PS-S3|01234567-8|15.0|200.0|14.5|17.5|", filaXls(RAIZ + "Reportes/ReporteArchivoSIPP.xls", "PS-S3"));
    }

    /** The ISSS single payroll file: one line per employee, amounts in cents, and the total line. */
    @Test
    public void theIsssFileHasALinePerEmployee() throws Exception {
        String dir = RAIZ + "PLANILLAS_ISSS/" + Tools.GeneralTools.getNombreEmpresa().replaceAll(" ", "") + "/" + NOMBRE + "-ISSS/";
        Ui.click(Ui.<JMenuItem>get(pa, "menuIsssConsolidado"));
        String csv = leer(dir + NOMBRE + "-ISSS.csv");
        // Amounts are in cents: S1's 32000 is 320.00, and S2's 400000 and 5000 are 4000.00 of
        // salary and the 50.00 bonus.
        assertTrue(csv, csv.contains(",203103,001,012345678,01,123456789,MAX,Ana,,Test,PS-S1,,32000,0,0,15,8,0,00,00\r\n"));
        assertTrue(csv, csv.contains(",203103,001,012345678,01,123456789,MAX,Ana,,Test,PS-S2,,400000,5000,0,15,8,0,00,00\r\n"));
        assertTrue(csv.contains("Total Planilla (Salarios y Otros Ingresos):"));
        assertTrue(new File(dir + NOMBRE + "-ISSS.xlsx").length() > 0);
        Ui.click(Ui.<JMenuItem>get(pa, "menuIsssPorSucursal"));
        assertTrue(leer(dir + NOMBRE + "-ISSS-Casa Matriz.csv").contains("PS-S1"));
    }

    /** The attendance template of the branch is written, edited and read back (a missing file refused first). */
    @Test
    public void theAttendanceTemplateIsFilledAndImported() throws Exception {
        DiasTrabajados dt = asistencia(pa);
        Ui.click(Ui.<JButton>get(dt, "btnGenerarPlantillas"));
        String xls = new Tools.GeneralTools().DIRECCION_REPORTES + "PlantillasDiasHorasLaboradas/" + NOMBRE + "/" + NOMBRE + "_CasaMatriz.xls";
        // S1's template row starts with 15.0 days and zero in the four other columns.
        assertEquals("PS-S1|Test PS-S1, Ana|15.0|0.0|0.0|0.0|0.0|", filaXls(xls, "PS-S1"));
        File editado = new File("/tmp/planillas/PlanillasSalidasTest.xls");
        try (HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(xls)); FileOutputStream out = new FileOutputStream(editado)) {
            for (Row r : wb.getSheetAt(0))
                if ("PS-S1".equals(r.getCell(0).toString())) r.getCell(5).setCellValue(6);
            wb.write(out);
        }
        List<Window> before = List.of(Window.getWindows());
        Ui.click(Ui.<JButton>get(dt, "btnCargarPlantillas"));
        DiasTrabajadosImportarHorasExtras imp = (DiasTrabajadosImportarHorasExtras) Ui.newWindow(before);
        // Pressing process before a file is chosen is refused.
        Ui.click(Ui.<JButton>get(imp, "btnProcesar"));
        assertEquals("Debe de seleccionar el archivo.", Ui.lastMessage());
        before = List.of(Window.getWindows());
        Ui.click(Ui.<JButton>get(imp, "btnBuscarArchivo"));
        JFileChooser fc = Ui.find(Ui.newWindow(before), JFileChooser.class);
        // The chooser selection is approved on the event thread, and Ui.idle then waits for the
        // dialog to read the file.
        Ui.onEdt(() -> { fc.setSelectedFile(editado); fc.approveSelection(); });
        Ui.idle();
        // At least four lines are expected from the edited file.
        assertTrue(Integer.parseInt(Ui.<JTextField>get(imp, "cantidadLineas").getText()) >= 4);
        Ui.clickAndWait(Ui.<JButton>get(imp, "btnProcesar"), DiasTrabajadosImportarHorasExtras.iniciarCarga.class);
        assertEquals("6.00", Ui.value(c, "SELECT horas_extras FROM per_planillas_admon_dias WHERE id_planilla = ? AND id_empleado = 'PS-S1'", p));
        imp.dispose();
        dt.dispose();
    }

    /** A driver's days come from his trips; the companies that have the button see them in a report. */
    @Test
    public void theDriversAttendanceComesFromTheirTrips() throws Exception {
        // Days count trip dates, not trips: three dates give 3.00 although the driver made six
        // trips.
        assertEquals("3.00", Ui.value(c, "SELECT dias FROM per_planillas_admon_dias WHERE id_planilla = ? AND id_empleado = 'PS-D1'", p));
        // A second editor for the same payroll p, built with the company argument ACODES, shows
        // the driver button that pa hides.
        PlanillasAdmon_v2 acodes = new PlanillasAdmon_v2(c, "1ra Planilla de Marzo de 2031", "", "2031/03/01", "2031/03/15", "1", p, "A", "1", "ACODES", "admin");
        assertTrue(Ui.<JButton>get(acodes, "btnAsistenciaMotoristas").isVisible());
        assertFalse(Ui.<JButton>get(pa, "btnAsistenciaMotoristas").isVisible());
        // Answer 1 is given to the box the button raises, then reset to 0 so later confirmations
        // are accepted.
        Ui.answer = 1;
        String texto = visor(() -> Ui.click(Ui.<JButton>get(acodes, "btnAsistenciaMotoristas")));
        Ui.answer = 0;
        // Each trip date appears as one row of 8.00 hours.
        assertTrue(texto, texto.contains("PS-D1|Test PS-D1, Ana|02/03/2031|8.00|PS-D1|Test PS-D1, Ana|03/03/2031|8.00|PS-D1|Test PS-D1, Ana|05/03/2031|8.00|"));
        acodes.dispose();
    }

    /** The report of the payroll type shows its rows; an unchecked branch leaves its employees out. */
    @Test
    public void theReportOfThePayrollTypeShowsItsRows() throws Exception {
        javax.swing.JTable suc = Ui.get(pa, "jTable2");
        String texto = visor(() -> Ui.call(pa, "generarReporte", "planillaGeneral", "PN", "Vista"));
        // S2's net 2767.17 is 4050.00 less 15.00, 255.38, 972.45 and the 40.00 discount.
        assertTrue(texto, texto.contains("PS-S2|Test PS-S2, Ana|15|4,000.00|0.00|50.00|0.00|4,050.00|15.00|255.38|972.45|40.00|2,767.17|"));
        assertTrue(texto, texto.contains("PS-S1|Test PS-S1, Ana|15|320.00|0.00|0.00|0.00|320.00|9.60|23.20|13.95|0.00|273.25|"));
        int fila = -1;
        for (int r = 0; r < suc.getRowCount(); r++) if ("Casa Matriz".equals(suc.getValueAt(r, 1))) fila = r;
        // fila is copied into an effectively final local so the lambdas can use it.
        int f = fila;
        // Unchecking Casa Matriz in column 0 drops S1 from the report while D1, in branch 9901,
        // stays; the box is checked again afterwards so later reports include every branch.
        Ui.onEdt(() -> suc.setValueAt(false, f, 0));
        texto = visor(() -> Ui.call(pa, "generarReporte", "planillaGeneral", "PN", "Vista"));
        Ui.onEdt(() -> suc.setValueAt(true, f, 0));
        assertTrue(texto, texto.contains("PS-D1|") && !texto.contains("PS-S1|"));
    }

    /** The payroll's 'Movim. Emplead.' menu opens the four movement entry screens. */
    @Test
    public void theMovementMenuOpensTheEntryScreens() throws Exception {
        Object[][] items = {{"menuDatosObnoFen", ObnoFen.obnoFenNuevo.class}, {"menuDatosDescuentos", Descuentos.descuentosNuevo.class},
            {"menuDatosAccionesPersonal", SelsaVan.selsaVanNueva.class}, {"menuDatosTordevio", Tordevio.tordevioNueva.class}};
        for (Object[] it : items) {
            List<Window> before = List.of(Window.getWindows());
            Ui.click(Ui.<JMenuItem>get(pa, (String) it[0]));
            Window w = Ui.newWindow(before);
            // Each item must open a new window of its paired class, which is disposed on the event
            // thread before the next item is tried.
            assertTrue(String.valueOf(w), ((Class<?>) it[1]).isInstance(w));
            Ui.onEdt(w::dispose);
        }
    }

    /** Payslips go only for a closed payroll; each employee gets his slip and the detail of his bonuses and discounts. */
    @Test
    public void thePayslipsOfAClosedPayrollAreMailed() throws Exception {
        // GreenMail listens on its test SMTP port, 3025, with authentication disabled, matching
        // the settings written below.
        GreenMail mail = new GreenMail(ServerSetupTest.SMTP).withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
        mail.start();
        try {
            // The SMTP settings row is updated, or inserted when no row exists to update.
            if (Ui.update(c, "UPDATE per_smtp_config SET smtp = '127.0.0.1', puerto = '3025', correo = 'planillas@planillas.test', contrasena = 'x', p_ssl = 'No', p_ttls = 'No'") == 0)
                Ui.update(c, "INSERT INTO per_smtp_config (smtp, puerto, correo, contrasena, p_ssl, p_ttls) VALUES ('127.0.0.1', '3025', 'planillas@planillas.test', 'x', 'No', 'No')");
            PlanillasCreacion pc = lista("Planillas Quincenales", p);
            Ui.click(Ui.<JButton>get(pc, "btnMail"));
            // Mailing is refused while payroll p is still open.
            assertEquals("La planilla se encuentra abierta, no es posible enviar las boletas. Cierre la planilla para continuar.", Ui.lastMessage());
            // jButton3 is pressed to close the payroll, as the refusal asks, and the list is then
            // reloaded with p selected before mailing again.
            Ui.click(Ui.<JButton>get(pc, "jButton3"));
            Ui.clickAndWait(Ui.<JButton>get(lista(pc, p), "btnMail"), PlanillasEnviarEmailBoletas.ejecutarEnvios.class);
            MimeMessage s2 = null;
            for (MimeMessage m : mail.getReceivedMessages())
                if ("ps-s2@localhost".equals(m.getAllRecipients()[0].toString())) s2 = m;
            assertNotNull("S2 gets a mail", s2);
            assertEquals("Boleta de Pago", s2.getSubject());
            String todo = GreenMailUtil.getWholeMessage(s2);
            // The whole message text must name all three attachments.
            for (String adjunto : new String[] {"BoletaPago" + NOMBRE + ".pdf", "ObnoFenBonos" + NOMBRE + ".pdf", "DescuentosAdministrativos" + NOMBRE + ".pdf"})
                assertTrue(adjunto, todo.contains(adjunto));
            pc.dispose();
        } finally {
            mail.stop();
        }
    }

    /**
     * The aguinaldo payroll of 2032 (cut-off 12 December) waits for the open payrolls of the year; then,
     * recalculated, it pays 21 days to S1 (640 -> 448.00) and S2 (8000 -> 5600.00, renta on 5600 - 817.60 by the
     * monthly table = 1111.86), a proportional part to a June hire (600: 195 days of 15 -> 160.27), and writes its
     * lists, payslips and bank file.
     */
    @Test
    public void theAguinaldoPayrollWaitsForOpenPayrollsThenPaysAndWritesItsFiles() throws Exception {
        empleado("PS-A1", 1, 600, "2032/06/01", "");
        // empleado() sets fecha_ingreso to 2020, so the hire date is moved to 1 June 2032 to get
        // the proportional aguinaldo.
        Ui.update(c, "UPDATE per_empleados_admon SET fecha_ingreso = '2032/06/01' WHERE id_empleado = 'PS-A1'");
        // The previous type-5 payroll ends on 31 December 2031, so the new payroll is the 2032
        // aguinaldo.
        PlanillasQuavovio pq = nuevaPlanilla("Planillas de Quavovio", 5, "2031/12/31");
        String ag = id(pq);
        // An open (estado 'A') type-6 payroll inside 2032 makes the aguinaldo refuse to compute.
        Ui.update(c, "INSERT INTO per_planillas (id_tipo_planilla, id_empresa, nombre_planilla, fecha_inicio, fecha_fin, estado)"
                + " VALUES (6, 1, 'abierta de prueba', '2032/05/01', '2032/05/31', 'A')");
        Ui.click(Ui.<JButton>get(pq, "btnPlanillaQuavovio"));
        assertEquals("Existen Planillas Abiertas que afectan el calculo del aguinaldo. Favor de cerrarlas o eliminarlas", Ui.lastMessage());
        // The log rows are deleted before the payroll they belong to.
        Ui.update(c, "DELETE FROM per_planillas_log WHERE id_planilla IN (SELECT id_planilla FROM per_planillas WHERE nombre_planilla = 'abierta de prueba')");
        Ui.update(c, "DELETE FROM per_planillas WHERE nombre_planilla = 'abierta de prueba'");
        recalcular(pq, "btnPlanillaQuavovio");
        String fila = "SELECT CONCAT_WS(' ', aguinaldo, renta_aguinaldo, liquido) FROM per_planillas_admon WHERE id_planilla = ? AND id_empleado = ?";
        assertEquals("448.00 0.00 448.00", Ui.value(c, fila, ag, "PS-S1"));
        // 4488.14 is 5600.00 less the 1111.86 of renta.
        assertEquals("5600.00 1111.86 4488.14", Ui.value(c, fila, ag, "PS-S2"));
        assertEquals("160.27 0.00 160.27", Ui.value(c, fila, ag, "PS-A1"));
        String dir = RAIZ + "PLANILLAS/PlanilladeAguinaldodeDiciembrede2032/";
        for (String f : new String[] {"PlanillaAguinaldoEmpleados.pdf", "PlanillaAguinaldoEmpleados.xlsx", "PlanillaAguinaldoEmpleados-Efectivo.pdf",
                "BoletasAguinaldoEmpleados.pdf", "BoletasAguinaldoEmpleados-Efectivo.pdf"})
            assertTrue(f, new File(dir + f).length() > 0);
        // Only S1 has an account at that bank, so the file holds a single 448.00 line.
        assertEquals("200100\t448.00\tPago de Planilla de Aguinaldo de Diciembre de 2032\r\n",
                leer(dir + "BancoDaviviendaPlanilladeAguinaldodeDiciembrede2032.txt"));
        // ICEpdf reads the text of the first page of the deposit list.
        org.icepdf.core.pobjects.Document d = new org.icepdf.core.pobjects.Document();
        d.setFile(dir + "AbonosBancarios.pdf");
        String abonos = String.valueOf(d.getPageText(0));
        d.dispose();
        assertTrue("the bank deposit list holds the employee paid by bank: " + abonos,
                abonos.contains("PS-S1") && abonos.contains("200100") && !abonos.contains("PS-S2") && !abonos.contains("PS-A1"));
        pq.dispose();
        // limpiar pops this test's marker, removing the aguinaldo payroll and its rows while
        // leaving the class marker for @AfterClass.
        limpiar();
    }
}
