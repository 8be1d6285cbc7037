/*
 * Builds a one-column-per-page tabular report with DynamicJasper from a caller-supplied SQL query
 * and column list, fills it against the given connection, and then shows it in a viewer or writes
 * it as an xls or pdf file, depending on formato. Written files go under Gt.DIRECCION_REPORTES and
 * are opened through the Windows shell. validarTipoCampo maps short type names to the class names
 * that columns need.
 */
package Tools;

import ar.com.fdvs.dj.core.DynamicJasperHelper;
import ar.com.fdvs.dj.core.layout.ClassicLayoutManager;
import ar.com.fdvs.dj.domain.AutoText;
import ar.com.fdvs.dj.domain.DJQuery;
import ar.com.fdvs.dj.domain.DynamicReport;
import ar.com.fdvs.dj.domain.Style;
import ar.com.fdvs.dj.domain.builders.FastReportBuilder;
import ar.com.fdvs.dj.domain.constants.Border;
import ar.com.fdvs.dj.domain.constants.Font;
import ar.com.fdvs.dj.domain.constants.HorizontalAlign;
import ar.com.fdvs.dj.domain.constants.Page;
import ar.com.fdvs.dj.domain.constants.VerticalAlign;
import ar.com.fdvs.dj.domain.entities.columns.AbstractColumn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;
import net.sf.jasperreports.view.JasperViewerCustom;

/**
 * Static helpers only; the shared Ap and Gt instances supply the user messages, the server date
 * and time, and the output directory.
 */
public class ListManager {
    private static ApplicationMessages Ap = new ApplicationMessages();
    private static GeneralTools Gt = new GeneralTools();


    /**
     * formato selects "Vista", "Excel" or "Pdf"; any other value still builds and fills the report
     * but produces no output. The caller's map is changed (IS_IGNORE_PAGINATION is put into it).
     * Failures outside the export blocks are printed and shown through Ap.
     */
    public static void executeList(Connection conn, String nombreSucursal, String tituloReporte, String query, ArrayList<AbstractColumn> list, int tamanoTotal, HashMap map,String formato){
        try {
            // The output directory must exist before either file export opens a stream in it;
            // mkdirs does nothing if it is already there.
            new File(Gt.DIRECCION_REPORTES).mkdirs();
            Style detailStyle = new Style();
            // The PDF font name is set so that PDF output uses Times-Roman for the Serif detail
            // text.
            detailStyle.setFont(new Font(8,"Serif",false)); detailStyle.getFont().setPdfFontName("Times-Roman");
            detailStyle.setVerticalAlign(VerticalAlign.TOP);

            Style columnStyle1 = new Style();
            columnStyle1.setFont(new Font(8,"Serif",false));

            Style headerStyle = new Style();
            headerStyle.setFont(new Font(8,"Serif",true)); headerStyle.getFont().setPdfFontName("Times-Bold");
            headerStyle.setBorder(new Border((float)0.5));
            headerStyle.setVerticalAlign(VerticalAlign.MIDDLE);
            headerStyle.setHorizontalAlign(HorizontalAlign.CENTER);

            Style titleStyle = new Style();
            titleStyle.setFont(new Font(10,"Serif",true)); titleStyle.getFont().setPdfFontName("Times-Bold");

            Style subtitleStyle = new Style();

            Style ammountStyle = new Style();
            ammountStyle.setHorizontalAlign(HorizontalAlign.RIGHT);

            FastReportBuilder drb = new FastReportBuilder();

            drb.setHeaderHeight(50);
            drb.setDetailHeight(14);
            drb.setMargins(30, 20, 30, 30);

            drb.setDefaultStyles(titleStyle, subtitleStyle, headerStyle, detailStyle);
            drb.setColumnsPerPage(1);
            drb.setHeaderHeight(15);

            // Excel output gets no page counter or header texts, since it is filled as a single
            // unpaginated sheet.
            if (!("Excel".equals(formato))){
                drb.addAutoText(AutoText.AUTOTEXT_PAGE_X_OF_Y, AutoText.POSITION_FOOTER, AutoText.ALIGNMENT_RIGHT);
                // The empty texts act as fixed-width spacers around the centered title.
                drb.addAutoText("", AutoText.POSITION_HEADER, AutoText.ALIGNMENT_LEFT, 100,detailStyle);
                drb.addAutoText(tituloReporte, AutoText.POSITION_HEADER, AutoText.ALIGNMENT_CENTER, 400,titleStyle);
                drb.addAutoText("", AutoText.POSITION_HEADER, AutoText.ALIGNMENT_RIGHT, 100,detailStyle);

                // The first 10 characters are shown as the date and the rest as the time; a
                // shorter string throws, and the outer catch reports it.
                String fechaHora=Gt.ObtenerFechaHora(0,conn);

                drb.addAutoText("Sucursal Impresión: "+nombreSucursal, AutoText.POSITION_HEADER, AutoText.ALIGNMENT_LEFT, 300,detailStyle);
                drb.addAutoText("Sucursal: "+nombreSucursal, AutoText.POSITION_HEADER, AutoText.ALIGNMENT_LEFT, 300,detailStyle);
                drb.addAutoText("Fecha Impresión: "+fechaHora.substring(0, 10), AutoText.POSITION_HEADER, AutoText.ALIGNMENT_RIGHT, 100,detailStyle);
                drb.addAutoText("Hora Impresión: "+fechaHora.substring(10), AutoText.POSITION_HEADER, AutoText.ALIGNMENT_RIGHT, 100,detailStyle);

                drb.addAutoText("", AutoText.POSITION_HEADER, AutoText.ALIGNMENT_RIGHT, 100,detailStyle);
            }




            // tamanoTotal is the summed column width: 530 fits letter portrait, while 531 switches
            // to landscape.
            if (tamanoTotal<=530){
                drb.setPageSizeAndOrientation(Page.Page_Letter_Portrait());
            }else{
                drb.setPageSizeAndOrientation(Page.Page_Letter_Landscape());
            }
            //Recorriendo la lista.
            for (int i=0;i<list.size();i++) {
                drb.addColumn(list.get(i));
            }

            DynamicReport    dr = drb.build();
            // The SQL runs on conn while the report is filled.
            dr.setQuery(new DJQuery(query,"sql"));
            // True only for Excel, so the whole result becomes one continuous page instead of
            // page-sized blocks.
            map.put("IS_IGNORE_PAGINATION","Excel".equals(formato));

            JasperPrint jp;
            jp = DynamicJasperHelper.generateJasperPrint(dr, new ClassicLayoutManager(), conn, map);
            if ("Vista".equals(formato)) {        JasperViewerCustom.viewReport(jp,false);    }
            if ("Excel".equals(formato)){
                try {
                    // The file name is the title with spaces removed, e.g. "Lista Clientes"
                    // becomes "ListaClientes.xls". Opening the stream fails if the file is locked,
                    // which lands in the catch below.
                    OutputStream outputfile = new FileOutputStream(new File(Gt.DIRECCION_REPORTES+tituloReporte.replace(" ","")+".xls"));
                    try {
                    JRXlsExporter exporterXLs = new JRXlsExporter();
                    exporterXLs.setParameter(JRXlsExporterParameter.JASPER_PRINT, jp);
                    exporterXLs.setParameter(JRXlsExporterParameter.OUTPUT_STREAM, outputfile);
                    exporterXLs.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.FALSE);
                    exporterXLs.setParameter(JRXlsExporterParameter.IS_DETECT_CELL_TYPE, Boolean.TRUE);
                    exporterXLs.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);
                    exporterXLs.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE);
                    exporterXLs.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE);
                    exporterXLs.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE);
                    exporterXLs.exportReport();
                    } finally {
                        // The stream is closed before the shell opens the file, so the file is
                        // complete when the viewer reads it.
                        outputfile.close();
                    }
                    // "cmd /C Start" opens the file with its associated program, so this works
                    // only on Windows.
                    String[] command = {"cmd.exe", "/C", "Start", Gt.DIRECCION_REPORTES+tituloReporte.replace(" ","")+".xls"};
                    Runtime.getRuntime().exec(command);
                }
                catch (Exception e) {
                    // Every export or launch failure shows this same message.
                    Ap.GetMessage("El archivo se encuentra abierto excel, favor cerrarlo.",1,"");
                    e.printStackTrace();
                }
            }
            if ("Pdf".equals(formato)){
                try {
                    // Unlike the Excel name, the PDF name keeps its spaces, e.g. "Lista
                    // Clientes.pdf".
                    JasperExportManager.exportReportToPdfFile(jp, Gt.DIRECCION_REPORTES+tituloReporte+".pdf");
                    String[] command = {"cmd.exe", "/C", "Start", Gt.DIRECCION_REPORTES+tituloReporte+".pdf"};
                    Runtime.getRuntime().exec(command);
                }
                catch (Exception e) {
                    Ap.GetMessage("El archivo se encuentra abierto pdf, favor cerrarlo.",1,"");
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            Ap.GetMessage(e.toString(), 1, "");
        }
    }

    /**
     * Maps "String", "Double" and "Integer" to their full class names, e.g. "Double" gives
     * "java.lang.Double". Any other text, including a different letter case, falls back to
     * java.lang.String, and a null tipo throws.
     */
    public static String validarTipoCampo(String tipo){
        if (tipo.equals("String")){ return String.class.getName();}
        if (tipo.equals("Double")){ return Double.class.getName();}
        if (tipo.equals("Integer")){ return Integer.class.getName();}
        return String.class.getName();
    }
}
