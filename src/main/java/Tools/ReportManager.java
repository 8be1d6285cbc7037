package Tools;

import SolriMex.FrameSolriMex;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.export.JRCsvExporter;
import net.sf.jasperreports.engine.export.JRCsvExporterParameter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;
import net.sf.jasperreports.engine.export.ooxml.JRXlsxExporter;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.view.JasperViewer;
import net.sf.jasperreports.view.JasperViewerCustom;
import net.sf.jasperreports.view.JasperViewerDialog;

/*-
 *          Clase encargada de mostrar y generar los reportes .jasper. 
 *       Esta recibe por parametro el nombre del reporte, el formato para mostrarlo, una estructura map conteniendo
 *       parametros para mostrarle al reporte y la conexion a la base de datos. 
 */
public class ReportManager {
    static ApplicationMessages Ap = new ApplicationMessages();
    GeneralTools Gt = new GeneralTools();
    /**
     * @param ReportName nombre del reporte a ejecutar
     * @param formato Vista, Pdf o Excel.
     * @param map ingresamos una estructura map con los parametros que necesite el reporte para ejecutarse.
     * @param conn conexion a la base de datos.
     * @param param en formato Vista: 1 imprime, 2 visor, 3 visor en dialogo.
     *
     *      Esta funcion se encarga de mostrar o generar el reporte .jasper sea el formato Vista, Pdf o Excel.
     */
    public void ExecuteReport(String ReportName, String formato, Map map, Connection conn, int param){
        try {
            GeneralTools Gt = new GeneralTools();
            crearDirectorio();
            // The caller's map is modified. fechaImpresion, horaImpresion and REPORT_LOCALE are
            // always set. Excel output also sets IS_IGNORE_PAGINATION and mostrarFirmas. The date
            // is converted from yyyy/MM/dd to dd/MM/yyyy, so ObtenerFecha must return the first
            // pattern.
            map.put("fechaImpresion",Gt.ConvetirFecha(Gt.ObtenerFecha(0, conn),"yyyy/MM/dd","dd/MM/yyyy"));
            // The time is everything after the first 10 characters of ObtenerFechaHora, with
            // surrounding spaces trimmed.
            map.put("horaImpresion", Gt.ObtenerFechaHora(0,conn).substring(10).trim());
            // The US locale fixes number and date formatting inside the report, whatever the
            // machine's default locale is.
            map.put("REPORT_LOCALE",Locale.US);
            // The path is relative to the Tools package, so the file is looked up as
            // Tools/Reportes/<name>.jasper. If it is missing, getResource returns null and the
            // NullPointerException here lands in the outer catch, where it is only printed.
            System.out.println(getClass().getResource("Reportes/" + ReportName+ ".jasper").getPath());
            JasperPrint jp;

            if (formato.equals("Excel")){
                map.put("IS_IGNORE_PAGINATION",true);
                // Excel output always gets mostrarFirmas set to "No", overriding whatever the
                // caller passed.
                map.put("mostrarFirmas","No");
            }

            jp = llenarReporte("Reportes/" + ReportName+ ".jasper", map,conn);
            
            
            
              System.out.println(Gt.loadQueryJasper(ReportName, map));
            if (formato.equals("Vista")) {
                // Only param 1, 2 and 3 do anything; any other value in Vista mode fills the
                // report and shows nothing.
                if (param==2){
                  JasperViewerCustom.viewReport(jp,false);
                }
                if (param==3){
                  JasperViewerDialog.viewReport(jp,false);
                }
                if (param==1){
                  JasperPrintManager.printReport(jp, false);
                }
            }
            if (formato.equals("Pdf")){
                try {
                    JasperExportManager.exportReportToPdfFile(jp, Gt.DIRECCION_REPORTES+ReportName+".pdf");
                    String[] command = {"cmd.exe", "/C", "Start", Gt.DIRECCION_REPORTES+ReportName+".pdf"};
                    Runtime.getRuntime().exec(command);
                }
                catch (Exception e) {
                    Ap.GetMessage("El archivo se encuentra abierto pdf, favor cerrarlo.",1,"");
                    e.printStackTrace();
                }
            }
            if (formato.equals("Excel")){
                try {
                    // The Excel file name keeps only the first 20 characters of the report name.
                    // Two names that share those 20 characters write to the same file.
                    if (ReportName.length()>20){
                        ReportName=ReportName.substring(0,20);
                    }
                    try (OutputStream outputfile = new FileOutputStream(new File(Gt.DIRECCION_REPORTES+ReportName+".xls"))) {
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
                    outputfile.close();
                    }
                    String[] command = {"cmd.exe", "/C", "Start", Gt.DIRECCION_REPORTES+ReportName+".xls"};
                    Runtime.getRuntime().exec(command);
                }
                catch (Exception e) {
                    Ap.GetMessage("El archivo se encuentra abierto excel, favor cerrarlo.",1,"");
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println(e);
        }
    }

    /**
     * Funcion que se encarga de exportar el reporte al formato pdf, solo si tiene paginas.
     * @param ReportName nombre del reporte.
     * @param Direccion Ruta donde va almacenar el pdf.
     * @param map Contiene estructura con parametros para el reporte actual.
     * @param conn conexion a la base de datos.
     *
     */
    public void ExportPdf(String ReportName, String Direccion, Map map,Connection conn){
        try {
           GeneralTools Gt = new GeneralTools();
            System.out.println(getClass().getResource("Reportes/" + ReportName+ ".jasper").getPath());
            InputStream is = null;
            System.out.println(Direccion);
            JasperPrint jp;
            jp = llenarReporte("Reportes/" + ReportName+ ".jasper", map,conn);

            // A report that fills with zero pages writes no file, and the caller gets no sign of
            // it.
            if (jp.getPages().size()>0){
                JasperExportManager.exportReportToPdfFile(jp, Direccion);
            }
        }catch (Exception e){
           System.out.println(e);
           throw new RuntimeException(e);
        }

    }

    /**
     * Funcion que se encarga de exportar el reporte al formato xlsx.
     * @param ReportName nombre del reporte.
     * @param Direccion Ruta donde va almacenar el archivo.
     * @param map Contiene estructura con parametros para el reporte actual.
     * @param conn conexion a la base de datos.
     *
     */
    public void ExportExcel(String ReportName, String Direccion, Map<String,Object> map,Connection conn){
        try {
            // The caller's map is used directly. This key is removed again below, whether the
            // export succeeds or fails.
            map.put("IS_IGNORE_PAGINATION",true);
            JasperPrint jp = llenarReporte("Reportes/" + ReportName+ ".jasper", map,conn);
            // This creates the DIRECCION_ARCHIVOS_AFP folder, not the parent of Direccion.
            // Direccion must therefore lie in that folder or in one that already exists.
            crearDirectorioAfp();
            try (OutputStream outputfile = new FileOutputStream(new File(Direccion))) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // The xlsx exporter is configured through the JRXlsExporterParameter keys; a ".xls" name gets the xls format.
            net.sf.jasperreports.engine.JRAbstractExporter exporterXLs = Direccion.endsWith(".xls") ? new JRXlsExporter() : new JRXlsxExporter();
            exporterXLs.setParameter(JRXlsExporterParameter.JASPER_PRINT, jp);
            exporterXLs.setParameter(JRXlsExporterParameter.OUTPUT_STREAM, outputfile);
            exporterXLs.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.FALSE);
            exporterXLs.setParameter(JRXlsExporterParameter.IS_DETECT_CELL_TYPE, Boolean.TRUE);
            exporterXLs.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);
            exporterXLs.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE);
            exporterXLs.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE);
            exporterXLs.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE);
            exporterXLs.exportReport();
            outputfile.close();
            }
            // Removing the key lets a caller reuse the same map for a paginated export afterwards.
            map.remove("IS_IGNORE_PAGINATION");


        }catch (Exception e){
            System.out.println(e);
            map.remove("IS_IGNORE_PAGINATION");
            throw new RuntimeException(e);
        }
    }

    /**
     * Funcion que se encarga de exportar el reporte al formato csv.
     * @param ReportName nombre del reporte.
     * @param Direccion Ruta donde va almacenar el archivo.
     * @param map Contiene estructura con parametros para el reporte actual.
     * @param conn conexion a la base de datos.
     *
     */
   public void ExportCsv(String ReportName, String Direccion, Map map,Connection conn){
        try {
           GeneralTools Gt = new GeneralTools();
            System.out.println(getClass().getResource("Reportes/" + ReportName+ ".jasper").getPath());
            InputStream is = null;
            JasperPrint jp;
            jp = llenarReporte("Reportes/" + ReportName+ ".jasper", map,conn);
            // The target file is created or truncated before the CSV export runs. If the export
            // fails, the file is left empty.
            try (OutputStream ouputStream = new FileOutputStream(new File(Direccion))) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            JRCsvExporter exporterCSv = new JRCsvExporter();
            exporterCSv.setParameter(JRCsvExporterParameter.JASPER_PRINT,jp);
            // The whole CSV is built in memory first and then written to the file in one call.
            exporterCSv.setParameter(JRCsvExporterParameter.OUTPUT_STREAM, byteArrayOutputStream);
            exporterCSv.exportReport();
            ouputStream.write(byteArrayOutputStream.toByteArray());
            ouputStream.flush();
            ouputStream.close();
            }

        }catch (Exception e){
           System.out.println(e);
           throw new RuntimeException(e);
        }

    }

    /**
     *      Funcion que se encarga de verificar si el directorio de reportes existe, de no ser el caso
     *    el sistema creara dicha carpeta. En esta carpeta se almacenaran los reportes, sean PDF o Excel.
     *
     */
    private void crearDirectorio(){
        // mkdirs also creates any missing parent folders.
        File f = new File(Gt.DIRECCION_REPORTES);

        if (!f.exists()){
            f.mkdirs();
        }
    }

    private void crearDirectorioAfp(){
        File f = new File(GeneralTools.DIRECCION_ARCHIVOS_AFP);

        if (!f.exists()){
            f.mkdirs();
        }
    }

    /**
     * waitFor waits for cmd.exe to exit. Start returns once the program has launched, so this does
     * not wait for the opened file to be closed.
     */
    public static void openFile(String archivo) {
        try {
          String[] command = {"cmd.exe", "/C", "Start", archivo};
          Process process = Runtime.getRuntime().exec(command);
          process.waitFor();
        }
        catch (Exception e) {
          e.printStackTrace();
        }
    }

    /**
     * Returns the report's SQL with parameters substituted as plain text, in both $P!{name} and
     * $P{name} forms, using each value's toString. For example, idEmpleado=5 turns "id =
     * $P{idEmpleado}" into "id = 5". String values are inserted without quotes, and a null value
     * throws NullPointerException.
     */
    public String loadQuery(String nombreReporte, Map<String, Object> parameters) throws Exception{
        JasperReport jasperReport = (JasperReport) JRLoader.loadObject(ReportManager.class.getResource("/Tools/Reportes/" + nombreReporte + ".jasper"));

        String query=jasperReport.getQuery().getText();
        for (Map.Entry<String, Object> entry : parameters.entrySet()){
            query=query.replace("$P!{"+entry.getKey()+"}",entry.getValue().toString());
            query=query.replace("$P{"+entry.getKey()+"}",entry.getValue().toString());
        }

        return query;
    }

    
    /**
     * Fills two reports with the same idEmpleado and appends every page of the second to the
     * first, so the viewer shows them as one document with the first report's pages first.
     * nombreReporte needs at least two entries; any further entries are ignored.
     */
    public static void imprimirCarnet(Connection conn, String idEmpleado,String[] nombreReporte){
        try {
            Map<String,Object> map=new HashMap<>();
            
            map.put("idEmpleado", idEmpleado);
            JasperPrint jp1;
            JasperPrint jp2;
            jp1 = llenarReporte("Reportes/" + nombreReporte[0]+ ".jasper", map,conn);
            jp2 = llenarReporte("Reportes/" + nombreReporte[1]+ ".jasper", map,conn);
            System.out.println(jp1.getPages().size());
            List pages = jp2.getPages();
            for (int j = 0; j < pages.size(); j++) {
                JRPrintPage object = (JRPrintPage)pages.get(j);
                jp1.addPage(object);
            }
            JasperViewer.viewReport(jp1,false);
        }catch (Exception e){
            Ap.getMensajeError(e.toString());
        }
    }
    

    /** Fills a compiled report read from a class resource (relative to Tools), closing the template stream. */
    public static JasperPrint llenarReporte(String recurso, Map map, Connection conn) throws Exception {
        try (InputStream is = ReportManager.class.getResource(recurso).openStream()) {
            return JasperFillManager.fillReport(is, map, conn);
        }
    }
}
