/*
 * Runs each report screen of the main window's Reportes and Herramientas menus against rows loaded
 * once from fixture.sql and checks the figures in what they produce. open clicks a menu item and
 * catches the window it opens, set fills widgets by field name, and press deletes the target file,
 * clicks, and returns the PDF text with all whitespace removed, or null when no file appears. run
 * chains these for the usual jButton1 case, and has compares expected parts in the same
 * whitespace-free form. Other tests read an Excel file with POI, catch a viewer window, receive
 * mailed letters on a local GreenMail server, and check that invalid input writes no file.
 */
package Reportes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import Tools.GeneralTools;
import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Window;
import java.io.File;
import java.sql.Connection;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

import testsupport.Ui;

/**
 * Every screen of the Reportes menu and both Herramientas items, run from the main
 * window's menu on a branch of its own (Sucursal RPT) with movements, discounts and two closed
 * payrolls of 2031 (src/test/resources/Reportes/fixture.sql). Each report is written as PDF and its
 * text read back; the totals are the sums of the fixture rows for the filters chosen.
 */
public class ReportesMenuTest {
    /**
     * Shared by the fixture load, the SQL checks and the SMTP settings swap in the mail test.
     */
    static Connection c;
    /**
     * Folder the reports are written to; press joins file names straight onto it with no separator
     * added.
     */
    static String dir;

    @BeforeClass
    public static void fixture() throws Exception {
        c = Ui.conn();
        // The whole script is read as UTF-8 text so that accented names such as Banco Agrícola
        // reach the database intact.
        String sql = new String(ReportesMenuTest.class.getResourceAsStream("fixture.sql").readAllBytes(), "UTF-8");
        // Statements end at a semicolon followed by a line break, so a semicolon inside a line
        // does not split a statement; blank pieces, such as what follows the last semicolon, are
        // skipped.
        for (String st : sql.split(";\\s*\n")) if (!st.isBlank()) Ui.update(c, st);
        // The fixture rows are in place before the main window is first obtained here.
        Ui.main();
        dir = new GeneralTools().DIRECCION_REPORTES;
    }

    /** Opens a screen through its menu item of the main window. */
    static Window open(String menuItem) throws Exception {
        // The windows open before the click are remembered so that Ui.newWindow can pick out the
        // one the menu item opens.
        List<Window> before = List.of(Window.getWindows());
        Ui.click(Ui.<JMenuItem>get(Ui.main(), menuItem));
        Window w = Ui.newWindow(before);
        // A menu item that opens no window fails here, with its name as the message.
        assertNotNull(menuItem, w);
        return w;
    }

    /** Sets widgets by field name: dates and texts take text, combos the item shown, checkboxes Boolean. */
    static void set(Object screen, Object... kv) throws Exception {
        // kv holds field name and value pairs in turn; an odd count runs past the end of the array
        // on its last name.
        for (int i = 0; i < kv.length; i += 2) {
            Object w = Ui.get(screen, (String) kv[i]), v = kv[i + 1];
            Ui.onEdt(() -> {
                // Widgets are matched in this order; a widget of any other type is cast to
                // JComboBox and fails there.
                if (w instanceof JPanelDatePicker) ((JPanelDatePicker) w).setText((String) v);
                else if (w instanceof JTextComponent) ((JTextComponent) w).setText((String) v);
                else if (w instanceof JCheckBox) ((JCheckBox) w).setSelected((Boolean) v);
                else {
                    JComboBox<?> cb = (JComboBox<?>) w;
                    // Each item is compared by its trimmed text, and the loop does not stop at a
                    // match, so the last matching item ends up selected.
                    for (int j = 0; j < cb.getItemCount(); j++)
                        if (String.valueOf(cb.getItemAt(j)).trim().equals(v)) cb.setSelectedIndex(j);
                    // When no item matches, the selection is left as it was, and this passes only
                    // if the combo already showed that value.
                    assertEquals(v, String.valueOf(cb.getSelectedItem()).trim());
                }
            });
        }
    }

    /** Presses the screen's button and returns the text of the PDF it writes, without blanks, or null when none was written. */
    static String press(Object screen, String button, String file) throws Exception {
        // The old file is deleted first, so a file that exists after the click can only have come
        // from this press.
        File f = new File(dir + file);
        f.delete();
        AbstractButton b = Ui.get(screen, button);
        Ui.onEdt(b::doClick);
        if (!f.exists()) return null;
        org.icepdf.core.pobjects.Document d = new org.icepdf.core.pobjects.Document();
        d.setFile(f.getPath());
        StringBuilder sb = new StringBuilder();
        // Page texts are joined in page order before whitespace is stripped; for example, Total (2
        // registros) becomes Total(2registros).
        for (int i = 0; i < d.getNumberOfPages(); i++) sb.append(d.getPageText(i));
        d.dispose();
        return sb.toString().replaceAll("\\s", "");
    }

    /**
     * Every screen it serves prints with jButton1; the window is disposed before the file check,
     * so it does not stay open when no report was written.
     */
    static String run(String menuItem, String file, Object... kv) throws Exception {
        Window w = open(menuItem);
        set(w, kv);
        String out = press(w, "jButton1", file);
        w.dispose();
        assertNotNull(file + " written", out);
        return out;
    }

    /**
     * Both ranges use the yyyy/MM/dd text the date pickers accept: all of 2031 for movements, and
     * January to February 2031 for the screens that read closed payrolls.
     */
    static final Object[] YEAR = {"sucursal", "Sucursal RPT", "calendarPanel", "2031/01/01", "calendarPanel2", "2031/12/31"};
    static final Object[] JANFEB = {"sucursal", "Sucursal RPT", "calendarPanel", "2031/01/01", "calendarPanel2", "2031/02/28"};

    /**
     * Returns a new array of base followed by more, leaving base unchanged so YEAR and JANFEB can
     * be reused.
     */
    static Object[] with(Object[] base, Object... more) {
        Object[] all = java.util.Arrays.copyOf(base, base.length + more.length);
        System.arraycopy(more, 0, all, base.length, more.length);
        return all;
    }

    static void has(String out, String... parts) {
        // Whitespace and | are removed from each expected part, so the bars only mark columns for
        // the reader; for example, |800.00|900.00|100.00| is looked for as 800.00900.00100.00.
        for (String p : parts) assertTrue(p + " in " + out, out.contains(p.replaceAll("[\\s|]", "")));
    }

    @Test
    public void theExcelFormatWritesTheRowsToAnXlsFile() throws Exception {
        // The Excel output uses the same report name with an .xls extension, and it is deleted
        // first so that a file left over from an earlier run cannot pass.
        File f = new File(dir + "ReporteSelsaVan.xls");
        f.delete();
        Window w = open("menuReportesAcciones");
        set(w, with(YEAR, "formatoSalida", "Excel"));
        Ui.onEdt(((AbstractButton) Ui.get(w, "jButton1"))::doClick);
        w.dispose();
        StringBuilder text = new StringBuilder();
        // HSSFWorkbook reads the binary .xls format; each cell's text is followed by a bar that
        // has strips again, as it does for the PDF checks.
        try (org.apache.poi.hssf.usermodel.HSSFWorkbook book = new org.apache.poi.hssf.usermodel.HSSFWorkbook(new java.io.FileInputStream(f))) {
            for (org.apache.poi.ss.usermodel.Row r : book.getSheetAt(0))
                for (org.apache.poi.ss.usermodel.Cell c : r) text.append(c).append('|');
        }
        // The cell text is stripped of whitespace and bars here because has only strips the
        // expected parts.
        has(text.toString().replaceAll("[\\s|]", ""), "RPT01|Rpt Perez, Ana", "RPT02|Rpt Lopez, Juan", "Total (2 registros)");
    }

    @Test
    public void movementReportsListTheRowsOfTheRangeAndBranch() throws Exception {
        String out = run("menuReportesAcciones", "ReporteSelsaVan.pdf", with(YEAR, "formatoSalida", "Pdf"));
        has(out, "Rpt Perez, Ana", "Rpt Lopez, Juan", "Total (2 registros)");
        // The fixture's annulled action must not appear in the PDF at all.
        assertFalse("annulled action left out", out.contains("anulada"));
        has(run("menuReportesImplementos", "ReporteSelsaZo.pdf", with(YEAR, "formatoSalida", "Pdf")), "Casco RPT", "|3|");
        has(run("jMenuItem3", "ReporteOtrosAguinaldo.pdf", with(YEAR, "formatoSalida", "Pdf")), "|125.00|");
        // The Empleado filter narrows the altas report to RPT01, which leaves 1 of the branch's
        // rows.
        out = run("menuReportesAltas", "ReporteAltas.pdf", with(YEAR, "Empleado", "RPT01", "formatoSalida", "Pdf"));
        has(out, "RPT01", "Total (1 registros)");
        has(run("menuReportesEvvavan", "ReporteDespidos.pdf", with(YEAR, "formatoSalida", "Pdf")), "RPT02", "renuncia", "Total (1 registros)");
        has(run("menuReportesValnoroSalariales", "ReporteValnoro.pdf", with(YEAR, "formatoSalida", "Pdf")), "|800.00|900.00|100.00|");
        has(run("menuReportesTraslados", "ReporteTraslados.pdf", with(YEAR, "formatoSalida", "Pdf")), "|Casa Matriz|Sucursal RPT|");
        out = run("menuReportesFensaRio", "ReporteConstanciaConsulta.pdf", with(YEAR, "dirigidoA", "Banco Uno", "formatoSalida", "Pdf"));
        has(out, "RPT01", "Total (1 registros)");
        has(run("menuReportesTordevio", "ReporteIncapacidad.pdf", with(YEAR, "tipoIncapacidad", "Maternidad", "formatoSalida", "Pdf")),
                "RPT02", "Total (1 registros)|2|2|");
        has(run("menuReportesTaltavio", "ReporteIndemnizacion.pdf", with(YEAR, "formatoSalida", "Pdf")), "|850.00|120.00|200.00|");
        has(run("menuReportesBonos", "ReporteBonosEmpleado.pdf", with(YEAR, "formatoSalida", "Pdf")), "|230.00|");
    }

    @Test
    public void vacationsTotalsAndPaymentFormFilter() throws Exception {
        // The totals line agrees with itself: 910.00 less 15.60, 37.70 and 59.00 is 797.70.
        has(run("jMenuItem2", "ReporteVacaciones.pdf", with(YEAR, "tipoReporte", "No Totalizado", "formatoSalida", "Pdf")),
                "Total (2 registros)|30.00|910.00|15.60|37.70|59.00|797.70|");
        String out = run("jMenuItem2", "ReporteVacacionesTotalizado.pdf", with(YEAR, "tipoReporte", "Totalizado", "pagarCon", "Cheque", "formatoSalida", "Pdf"));
        has(out, "Rpt Lopez, Juan", "|390.00|");
        assertFalse(out.contains("Rpt Perez"));
    }

    @Test
    public void discountReportsInEachKind() throws Exception {
        // This screen names its branch combo nombreSucursal, unlike YEAR's sucursal; set looks
        // widgets up by field name, so each array must use the target screen's own names.
        Object[] f = {"nombreSucursal", "Sucursal RPT", "calendarPanel", "2031/01/01", "calendarPanel2", "2031/12/31", "formatoSalida", "Pdf"};
        // In the totals, 900.00 less 350.00 gives the last figure, 550.00.
        has(run("menuReportesDescuentos", "ReporteDescuentosEmpleado.pdf", with(f, "formato", "Por Empleado")),
                "RPT01  Rpt Perez, Ana", "Total (2 registros)|900.00|150.00|350.00|550.00|");
        has(run("menuReportesDescuentos", "ReporteDescuentosEmpleadoPorDescuento.pdf", with(f, "formato", "Por Descuentos", "estado", "Todos")),
                "Prestamo RPT", "Total (3 registros)|1,020.00|");
        has(run("menuReportesDescuentos", "ReporteDescuentosEmpleadoPorSucursal.pdf", with(f, "formato", "Por Sucursal", "nombreDescuento", "Cuota RPT")),
                "Sucursal: Sucursal RPT", "Total (1 registros)|300.00|");
        has(run("menuReportesDescuentos", "ReporteDescuentosEmpleadoFirmas.pdf", with(f, "formato", "Para Firmas", "idEmpleado", "RPT02")), "Firma", "|200.00|");

        // The payroll-discount screen takes its output format from tipoVista, not formatoSalida.
        Object[] a = {"sucursal", "Sucursal RPT", "calendarPanel", "2031/01/01", "calendarPanel2", "2031/02/28", "tipoVista", "Pdf"};
        has(run("reportesDescuentosEnPlanilla", "ReporteDescuentosAplicados.pdf", with(a, "formato", "Detallado")), "Mensual Febrero 2031 RPT", "Total (4 registros)|300.00|");
        has(run("reportesDescuentosEnPlanilla", "ReporteDescuentosAplicadosConsolidado.pdf", with(a, "formato", "Consolidado")), "Prestamo RPT", "|4|300.00|");
        has(run("reportesDescuentosEnPlanilla", "ReporteDescuentosPorBanco.pdf", with(a, "formato", "Por Banco (OID)")), "Banco: Banco Agrícola", "|300.00|");
        has(run("reportesDescuentosEnPlanilla", "ReporteDescuentosPorBancoConsolidado.pdf", with(a, "formato", "Por Banco Consolidado (OID)")), "Banco Cuscatlán|1|2|100.00|");

        // The account-statement screens take a single cut-off date instead of a range.
        Object[] e = {"sucursal", "Sucursal RPT", "fechaCorte", "2031/02/28", "formatoSalida", "Pdf"};
        has(run("reportesDescuentosEstadoCuenta", "ReporteEstadoCuentaEmpleadoDetalle.pdf", with(e, "formato", "Por Empleado Detallado")),
                "Total (2 registros)|900.00|150.00|300.00|600.00|");
        has(run("reportesDescuentosEstadoCuenta", "ReporteEstadoCuentaEmpleadoConsolidado.pdf", with(e, "formato", "Por Empleado Consolidado", "limite", "Si")),
                "Rpt Perez, Ana|1|600.00|100.00|200.00|400.00|");
        has(run("reportesDescuentosEstadoCuenta", "ReporteEstadoCuentaPorTipoDescuento.pdf", with(e, "formato", "Por Tipo de Descuento", "mostrar", "Descuentos Cancelados")),
                "Total (0 registros)");
        has(run("menuReporteFSV", "retencionFSV.pdf", with(JANFEB, "formatoSalida", "Pdf")), "FSV-1", "|200.00|");
    }

    @Test
    public void payrollReportsSumTheClosedPayrollsOfTheRange() throws Exception {
        // The figures add up: 48.00, 116.00, 220.00 and 300.00 make 684.00, and 2,800.00 less
        // 684.00 is 2,116.00.
        has(run("reportesIngresosDescuentosPorPlanilla", "ReportePlanillaMensual.pdf", with(JANFEB, "tipoReporte", "Consolidado", "formatoSalida", "Pdf")),
                "Total (2 registros)|2,800.00|48.00|116.00|220.00|300.00|684.00|2,116.00|");
        has(run("reportesRenta", "reporteRenta.pdf", with(JANFEB, "tipoReporte", "Detallado", "formatoSalida", "Pdf")), "Total (2 registros)|1,200.00|120.00|");
        has(run("reportesRenta", "reporteRentaConsolidado.pdf", with(JANFEB, "tipoReporte", "Consolidado", "formatoSalida", "Pdf")), "RPT02", "|1,200.00|120.00|");
        has(run("menuReportesHorasExtras", "ReporteHorasExtrasOtrosIngresos.pdf", with(JANFEB, "formatoSalida", "Pdf")), "|6.00|36.67|");
        // In the expected row, 100.00 and 25.00 make the final 125.00.
        has(run("menuReportesBonificaciones", "ReporteBonosVentasPinturasMensual.pdf", with(JANFEB, "formatoSalida", "Pdf")), "|100.00|25.00|0.00|0.00|12.00|125.00|");
        // 48.00 and 120.00 make the 168.00 total for the 1,600.00 base.
        has(run("menuReportesCotizacionesISSS", "ReporteCotizacionISSS.pdf", with(JANFEB, "formatoSalida", "Pdf")), "|111|RPT01|", "|1,600.00|48.00|120.00|168.00|");
        // 116.00 and 140.00 make the 256.00 total.
        has(run("menuReportesCotizacionesAFP", "ReporteCotizacionAFP.pdf", with(JANFEB, "formatoSalida", "Pdf")), "AFP CRECER", "|116.00|140.00|256.00|");
        has(run("menuReportesFianzas", "ReporteFianzasMotoristas.pdf", with(JANFEB, "reporte", "Detallado", "formatoSalida", "Pdf")), "|20.00|");
        has(run("menuReportesFianzas", "ReporteFianzasMotoristasConsolidado.pdf", with(JANFEB, "reporte", "Consolidado", "estado", "Activos", "formatoSalida", "Pdf")), "Rpt Perez, Ana|20.00|20.00|");
        // mostrarDiferencias is a checkbox, so it is given Boolean true instead of text.
        has(run("menuReportesRecalculoRenta", "ReporteRecalculoRenta.pdf", with(JANFEB, "mostrarDiferencias", true, "formatoSalida", "Pdf")),
                "Total (1 registros)|1,436.00|100.00|0.00|100.00|");
        // 264.00 and 200.00 make 464.00, which is 29.00 percent of 1,600.00.
        has(run("menuReportesNivelEndeudamiento", "ReporteNievelEndeudamiento.pdf", with(JANFEB, "formatoSalida", "Pdf")), "Rpt Perez, Ana|1,600.00|264.00|200.00|464.00|29.00|");
        // The F910 screen takes a four-digit Periodo instead of a date range, so it is opened, set
        // and pressed step by step.
        Window w = open("menuHerramientasF910");
        set(w, "Periodo", "2031", "sucursal", "Sucursal RPT", "formatoSalida", "Pdf");
        has(press(w, "jButton1", "ReporteF910.pdf"), "RPT01", "0614-020290-102-2");
        w.dispose();
    }

    @Test
    public void employeeListBuildsItsColumnsAndTheIsrLettersShowInTheViewer() throws Exception {
        Window w = open("reportesEmpleadosAdmon");
        set(w, "nombreSucursal", "Sucursal RPT", "idDepartamentoResidencia", "San Salvador", "idCiudadResidencia", "San Salvador",
                "idCargo", "Gerente General", "formatoSalida", "Pdf");
        JTable t = Ui.get(w, "jTable1");
        // Ticks the first-column checkbox in row 6 of jTable1; the expected header then includes
        // the Salario column.
        Ui.onEdt(() -> t.setValueAt(Boolean.TRUE, 6, 0));
        // This screen prints with jButton2, and its file name contains spaces, which press takes
        // as they are.
        has(press(w, "jButton2", "Listado de Empleados.pdf"), "Codigo|Nombre|Cargo|Salario|", "RPT01|Rpt Perez, Ana|Gerente General|800.00|", "RPT02");
        w.dispose();

        w = open("reportesCartasIsr");
        set(w, "periodo", "2031", "sucursal", "Sucursal RPT", "codigoRenta", "Honorarios");
        // The ISR letters open a viewer window instead of writing a file, so the new window is
        // caught the same way open does it.
        List<Window> before = List.of(Window.getWindows());
        Ui.onEdt(Ui.<AbstractButton>get(w, "jButton1")::doClick);
        Window viewer = Ui.newWindow(before);
        assertEquals("net.sf.jasperreports.view.JasperViewerCustom", viewer.getClass().getName());
        viewer.dispose();
        w.dispose();
    }

    @Test
    public void isrLettersAreMailedWithTheLetterhead() throws Exception {
        com.icegreen.greenmail.util.GreenMail mail = new com.icegreen.greenmail.util.GreenMail(
                new com.icegreen.greenmail.util.ServerSetup(3971, "127.0.0.1", "smtp"))
                .withConfiguration(com.icegreen.greenmail.configuration.GreenMailConfiguration.aConfig().withDisabledAuthentication());
        mail.start();
        String cols = "smtp,puerto,correo,contrasena,p_ssl,p_ttls";
        List<Object[]> saved = new java.util.ArrayList<>();
        // Every existing SMTP settings row is kept in memory, and the finally block puts it back
        // even when a check fails.
        try (java.sql.ResultSet rs = c.createStatement().executeQuery("SELECT " + cols + " FROM per_smtp_config")) {
            while (rs.next()) saved.add(new Object[] {rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4), rs.getString(5), rs.getString(6)});
        }
        try {
            Ui.update(c, "DELETE FROM per_smtp_config");
            // A single row points the mail settings at the local server, with SSL and TLS both set
            // to No.
            Ui.update(c, "INSERT INTO per_smtp_config (" + cols + ") VALUES ('127.0.0.1','3971','planillas@localhost','x','No','No')");
            Window w = open("menuHerramientasEnvioIsr");
            set(w, "cmbSucursal", "Sucursal RPT", "txtPeriodo", "2031", "cmbTipoContrato", "---Todos---");
            Ui.answer = 0;
            Ui.clickAndWait(Ui.get(w, "jButton2"), SolriMex.PlanillasEnviarEmailISR.ejecutarEnvios.class);
            StringBuilder all = new StringBuilder();
            // Only messages with the subject CONSTANCIA ISR are gathered, and their whole text is
            // searched for both recipients, both attachment names and the period.
            for (jakarta.mail.internet.MimeMessage m : mail.getReceivedMessages())
                if ("CONSTANCIA ISR".equals(m.getSubject())) all.append(com.icegreen.greenmail.util.GreenMailUtil.getWholeMessage(m));
            has(all.toString().replaceAll("\\s", ""), "rpt01@localhost", "rpt02@localhost", "CONSTANCIA_ISR_RPT01.pdf", "CONSTANCIA_ISR_RPT02.pdf", "periodo 2031");
            // The first part of the first received message is read as a PDF; its first page must
            // say the letter was issued today in dd/MM/yyyy form, with spaces stripped as in the
            // other checks.
            jakarta.mail.BodyPart pdf = ((jakarta.mail.Multipart) mail.getReceivedMessages()[0].getContent()).getBodyPart(0);
            org.icepdf.core.pobjects.Document d = new org.icepdf.core.pobjects.Document();
            d.setInputStream(pdf.getInputStream(), pdf.getFileName());
            has(String.valueOf(d.getPageText(0)).replaceAll("\\s", ""), "Extendidael" + new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date()) + ".");
            d.dispose();
            w.dispose();
        } finally {
            // The server is stopped and the saved rows are written back with parameters, whatever
            // happened in the try block.
            mail.stop();
            Ui.update(c, "DELETE FROM per_smtp_config");
            for (Object[] r : saved) Ui.update(c, "INSERT INTO per_smtp_config (" + cols + ") VALUES (?,?,?,?,?,?)", r);
        }
    }

    @Test
    public void screensRefuseWhatTheyCheck() throws Exception {
        // A start date after the end date must be refused before anything is written, so press
        // returns null and the message is checked.
        Window w = open("menuReportesAltas");
        set(w, "sucursal", "Sucursal RPT", "calendarPanel", "2031/12/31", "calendarPanel2", "2031/01/01", "formatoSalida", "Pdf");
        assertEquals(null, press(w, "jButton1", "ReporteAltas.pdf"));
        assertEquals("La fecha de inicio no puede ser mayor a la fecha de fin.", Ui.lastMessage());
        w.dispose();
        w = open("reportesRenta");
        set(w, JANFEB);
        assertEquals(null, press(w, "jButton1", "reporteRenta.pdf"));
        assertEquals("Debe de seleccionar el tipo de reporte.", Ui.lastMessage());
        set(w, "tipoReporte", "Detallado", "idEmpleado", "RPT01");
        assertEquals(null, press(w, "jButton1", "reporteRenta.pdf"));
        assertEquals("El codigo de empleado no es valido.", Ui.lastMessage());
        w.dispose();
        w = open("jMenuItem2");
        set(w, YEAR);
        assertEquals(null, press(w, "jButton1", "ReporteVacaciones.pdf"));
        assertEquals("Debe de seleccionar un tipo de reporte", Ui.lastMessage());
        w.dispose();
        // Both screens refuse the placeholder company - Elija - with the same message.
        for (String[] r : new String[][] {{"menuReportesBonificaciones", "ReporteBonosVentasPinturasMensual.pdf"},
                {"menuReportesCotizacionesAFP", "ReporteCotizacionAFP.pdf"}}) {
            w = open(r[0]);
            set(w, with(YEAR, "Empresa", "- Elija -", "formatoSalida", "Pdf"));
            assertEquals(r[0] + " without a company", null, press(w, "jButton1", r[1]));
            assertEquals("Debe de seleccionar la empresa", Ui.lastMessage());
            w.dispose();
        }
        w = open("menuHerramientasF910");
        set(w, "Periodo", "31");
        assertEquals(null, press(w, "jButton1", "ReporteF910.pdf"));
        assertEquals("El periodo debe ser un año de cuatro digitos.", Ui.lastMessage());
        w.dispose();
        w = open("menuHerramientasEnvioIsr");
        set(w, "txtPeriodo", "");
        Ui.onEdt(Ui.<AbstractButton>get(w, "jButton2")::doClick);
        assertEquals("Debe escribir un periodo", Ui.lastMessage());
        w.dispose();
    }
}
