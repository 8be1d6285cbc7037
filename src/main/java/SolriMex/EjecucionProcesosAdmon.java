/*
 * Runs one payroll administration job on its own thread. Depending on a flag, the job first
 * recalculates the payroll's stored data, then produces whatever output the TipoPlanilla code
 * selects. The constructor captures the job parameters and looks up the payroll type record. run()
 * uses that record's classification to decide which delete-and-recalculate sequence to run through
 * PlanillaProcesosGenerales. Each report method builds a parameter map and hands it, with the
 * shared connection, to ReportManager, either for on-screen viewing or for PDF/Excel export.
 * Progress text and bars go to the BarraEstadoNueva window, and errors are shown through
 * ApplicationMessages.
 */
package SolriMex;

import EllaVex.beansTipoPlanillas;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

import java.awt.Frame;
import java.io.File;
import java.io.InputStream;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * A Thread subclass: callers start it with start() so run() works off the calling thread. Fields
 * are only assigned in the constructor, so one instance describes exactly one job.
 */
public class EjecucionProcesosAdmon extends Thread{
    
    private String FechaInicio="";
    private String FechaFin="";
    private double TopeFianza=0;
    private double PorcentajeFianza=0;
    /**
     * Job code read by run() to pick a generator, for example "PN", "PA" or "PPA".
     * GenerarPlanillaNormal also reads it to choose the report and the grouping column.
     */
    private String TipoPlanilla="";
    private Connection conn=null;
    private JProgressBar Barra=new JProgressBar();
    private JLabel label=new JLabel();
    private String CantidadDolares="";
    private String Registros="";
    private GeneralTools Gt=new GeneralTools();
    /**
     * Passed to every PlanillaProcesosGenerales built here. It is also appended to
     * Gt.DIRECCION_ARCHIVOS_BANDO to form the aguinaldo export directory, and sent as
     * NombrePlanilla2 in the bonos report.
     */
    private String NombreArchivo="";
    private String Mes="";
    private String Estado="";
    private String IdPlanilla="";
    private String IdTipoPlanilla="";
    private String Año="";
    /**
     * The constructor casts its Frame argument to BarraEstadoNueva, so any other Frame type throws
     * ClassCastException at construction. run() writes to this window's jLabel1..3 and its three
     * bars, and disposes it at the end of a successful run.
     */
    private BarraEstadoNueva Ventana=null;
    private String NombreEmpresa="";
    private String IdEmpresa="";
    private boolean calcular_aguinaldo=false;
    private boolean planillaQuavovio=false;
    /**
     * This and preferenciasSucursales are put unchanged into every report map, as "Preferencias"
     * and "Sucursales", and are passed to PlanillaProcesosGenerales.
     */
    private String preferencias="";
    private String preferenciasSucursales="";
    /**
     * When false, run() skips all deletion, recalculation and sum validation, and only generates
     * output from the data already stored.
     */
    private boolean recalcularPlanilla = true;
    private ApplicationMessages Ap = new ApplicationMessages();
    /**
     * Read once in the constructor. Its getClasificacion() value selects which recalculation
     * branch run() takes.
     */
    private beansTipoPlanillas beanTipoPlanilla;
    
    public EjecucionProcesosAdmon(String FechaInicio, String FechaFin, double TopeFianza,
            double PorcentajeFianza, String TipoPlanilla, String IdTipoPlanilla,String IdPlanilla,
            Connection conn,JProgressBar Barra,JLabel label,String NombreArchivo,
            String Estado, Frame Ventana, String IdEmpresa, String NombreEmpresa, 
            boolean calcular_aguinaldo,boolean planillaQuavovio,String preferencias,String preferenciasSucursales, boolean recalcularPlanilla){
    
        this.FechaFin=FechaFin;
        this.FechaInicio=FechaInicio;
        this.TopeFianza=TopeFianza;
        this.PorcentajeFianza=PorcentajeFianza;
        this.calcular_aguinaldo=calcular_aguinaldo;
        this.TipoPlanilla=TipoPlanilla;
        this.IdPlanilla=IdPlanilla;
        this.IdTipoPlanilla=IdTipoPlanilla;
        this.planillaQuavovio=planillaQuavovio;
        this.Estado=Estado;
        this.IdEmpresa=IdEmpresa;
        this.conn=conn;
        this.NombreArchivo=NombreArchivo;
        this.Estado=Estado;
        this.Ventana=(BarraEstadoNueva)Ventana;
        this.NombreEmpresa=NombreEmpresa;
        this.preferencias = preferencias;
        this.preferenciasSucursales = preferenciasSucursales;
        this.recalcularPlanilla = recalcularPlanilla;  
        // This lookup uses the shared connection at construction time, on the caller's thread,
        // before start() is called.
        this.beanTipoPlanilla = Gt.getTipoPlanilla(conn,IdTipoPlanilla);
        
    }
    
     /**
      * Shows the general payroll report for the "PN" family of codes. TipoPlanilla decides both
      * the grouping value and which report file is used.
      */
     public void GenerarPlanillaNormal()
     {
       ReportManager rm=new ReportManager();
       Map map=new HashMap();
        //Asignando parametros del Reporte
        
        map.put("IdTipoPlanilla",IdTipoPlanilla);
        map.put("IdPlanilla",IdPlanilla);
        map.put("NombreEmpresa",this.NombreEmpresa);
        map.put("Preferencias",preferencias);
        map.put("Sucursales",this.preferenciasSucursales);
        map.put("tipoReporte",TipoPlanilla);
        // Grouping value handed to the report as text. "PNS" gives "e.nombre_sucursal", "PNP"
        // gives "f.nombre_proyecto", and every other code (PN, PNC, PNCEX, PNR, PNF) falls to
        // "c.nombre_clase_empleado".
        map.put("agruparSucursal", 
                TipoPlanilla.equals("PNS")?"e.nombre_sucursal":
                 TipoPlanilla.equals("PNP")?"f.nombre_proyecto":"c.nombre_clase_empleado");

        // NombrePlanilla is only put for type ids 1, 2 and 3. For any other id the map has no
        // entry under that key.
        if(IdTipoPlanilla.equals("1"))
          map.put("NombrePlanilla","Planilla Quincenal");
          if(IdTipoPlanilla.equals("2"))
          map.put("NombrePlanilla","Planilla Mensual");
          if(IdTipoPlanilla.equals("3"))
          map.put("NombrePlanilla","Planilla Catorcenal");
        // Both dates must arrive as yyyy/MM/dd. Each is converted to dd/MM/yyyy, and the two are
        // joined with " - " to form the printed period.
        map.put("Quincena",Gt.ConvetirFecha(FechaInicio, "yyyy/MM/dd", "dd/MM/yyyy")+" - "+Gt.ConvetirFecha(FechaFin, "yyyy/MM/dd", "dd/MM/yyyy"));
        
        
        // Report choice: "PNF" gives the signature variant, "PNC" the plain ReportePlanillaAdmon,
        // "PNR" the Renta variant, and every other code the grouped report.
        if(TipoPlanilla.equals("PNF"))
            rm.ExecuteReport("ReportePlanillaAdmonGrupoParaFirma","Vista",map,conn,2);
        else if(TipoPlanilla.equals("PNC"))
        rm.ExecuteReport("ReportePlanillaAdmon","Vista",map,conn,2);
        else if(TipoPlanilla.equals("PNR"))
        rm.ExecuteReport("ReportePlanillaAdmonRenta","Vista",map,conn,2);
        else
        rm.ExecuteReport("ReportePlanillaAdmonGrupo","Vista",map,conn,2);
           
        
     }
     
     /**
      * Shows the grouped payroll report with planillaGeneral set to "No". Its title table also
      * covers type ids 6 and 10.
      */
     public void GenerarPlanillaCheque()
     {
       ReportManager rm=new ReportManager();
       Map map=new HashMap();
        //Asignando parametros del Reporte
        
        map.put("IdTipoPlanilla",IdTipoPlanilla);
        map.put("IdPlanilla",IdPlanilla);
        map.put("NombreEmpresa",this.NombreEmpresa);
        map.put("Preferencias",preferencias);
        map.put("Sucursales",this.preferenciasSucursales);
        // Five possible titles here, against three in the other methods. Ids outside 1, 2, 3, 6
        // and 10 leave NombrePlanilla unset.
        if(IdTipoPlanilla.equals("1"))
          map.put("NombrePlanilla","Planilla Quincenal");
          if(IdTipoPlanilla.equals("2"))
          map.put("NombrePlanilla","Planilla Mensual");
          if(IdTipoPlanilla.equals("3"))
          map.put("NombrePlanilla","Planilla Catorcenal");
          if(IdTipoPlanilla.equals("6"))
          map.put("NombrePlanilla","Planilla Eventuales");
          if(IdTipoPlanilla.equals("10"))
              map.put("NombrePlanilla", "Planilla Trafico");
        map.put("Quincena",Gt.ConvetirFecha(FechaInicio, "yyyy/MM/dd", "dd/MM/yyyy")+" - "+Gt.ConvetirFecha(FechaFin, "yyyy/MM/dd", "dd/MM/yyyy"));
        // The same "No" flag is put by GenerarPlanillaRecibos for the "PCHEBOL" option.
        map.put("planillaGeneral", "No");
        rm.ExecuteReport("ReportePlanillaAdmonGrupo","Vista",map,conn,2);
            
     }
     
     /**
      * Shows the bills-and-coins breakdown report for this payroll, using the common parameter
      * set.
      */
     public void GenerarPlanillaBilletesMonedas(){
    
         ReportManager rm=new ReportManager();
         Map map=new HashMap();
          //Asignando parametros del Reporte
          
          map.put("IdTipoPlanilla",IdTipoPlanilla);
          map.put("IdPlanilla",IdPlanilla);
          map.put("NombreEmpresa",this.NombreEmpresa);
          map.put("Preferencias",preferencias);
          map.put("Sucursales",this.preferenciasSucursales);
          if(IdTipoPlanilla.equals("1"))
            map.put("NombrePlanilla","Planilla Quincenal");
            if(IdTipoPlanilla.equals("2"))
            map.put("NombrePlanilla","Planilla Mensual");
            if(IdTipoPlanilla.equals("3"))
            map.put("NombrePlanilla","Planilla Catorcenal");
          map.put("Quincena",Gt.ConvetirFecha(FechaInicio, "yyyy/MM/dd", "dd/MM/yyyy")+" - "+Gt.ConvetirFecha(FechaFin, "yyyy/MM/dd", "dd/MM/yyyy"));
          rm.ExecuteReport("ReportePlanillaBilletesMonedas","Vista",map,conn,2);
         
    }
    
    /**
     * Shows the employer-contribution report over the whole calendar month that contains FechaFin.
     */
    public void GenerarPlanillaPatronal()
     {
       ReportManager rm=new ReportManager();
       Map map=new HashMap();
        //Asignando parametros del Reporte
        
        map.put("IdTipoPlanilla",IdTipoPlanilla);
        map.put("IdPlanilla",IdPlanilla);
        map.put("NombreEmpresa",this.NombreEmpresa);
        map.put("Preferencias",preferencias);
        map.put("Sucursales",this.preferenciasSucursales);
        //Fecha inicio: primer dia del mes de FechaFin, mes completo
        map.put("FechaInicio",FechaFin.substring(0,8)+"01");
        map.put("FechaFin",FechaFin);
         if(IdTipoPlanilla.equals("1"))
          map.put("NombrePlanilla","Planilla Quincenal");
          if(IdTipoPlanilla.equals("2"))
          map.put("NombrePlanilla","Planilla Mensual");
          if(IdTipoPlanilla.equals("3"))
          map.put("NombrePlanilla","Planilla Catorcenal");
        map.put("Quincena",Gt.ConvetirFecha(FechaInicio, "yyyy/MM/dd", "dd/MM/yyyy")+" - "+Gt.ConvetirFecha(FechaFin, "yyyy/MM/dd", "dd/MM/yyyy"));
        
        rm.ExecuteReport("ReportePlanillaAdmonPatronal","Vista",map,conn,2);
    }
   
     
     /**
      * Shows the attendance list for the payroll period, using the common parameter set.
      */
     public void GenerarListaAsistencia(){
    
        ReportManager rm=new ReportManager();
        Map map=new HashMap();
        
        //Asignando parametros del Reporte
        map.put("IdTipoPlanilla",IdTipoPlanilla);
        map.put("IdPlanilla",IdPlanilla);
        map.put("NombreEmpresa",this.NombreEmpresa);
        map.put("Preferencias",preferencias);
        map.put("Sucursales",this.preferenciasSucursales);
        map.put("Quincena",Gt.ConvetirFecha(FechaInicio, "yyyy/MM/dd", "dd/MM/yyyy")+" - "+Gt.ConvetirFecha(FechaFin, "yyyy/MM/dd", "dd/MM/yyyy"));
        // substring(8) takes the day digits of a yyyy/MM/dd start date. Both branches run
        // ListaAsistencia with the same map.
        if(FechaInicio.substring(8).equals("01"))
          rm.ExecuteReport("ListaAsistencia","Vista",map,conn,2);
          else
          rm.ExecuteReport("ListaAsistencia","Vista",map,conn,2);
         
    }
    
    /**
     * Produces the aguinaldo payroll outputs and then the aguinaldo payment file. Run for both
     * "PPA" and "PPAB". The map is reused across exports, so each put of tipoRenta or soloEfectivo
     * overwrites the previous value, and every export sees the latest pair.
     */
    public void GenerarPlanillaAguinaldo()
     {
               
       ReportManager rm=new ReportManager();
       Map map=new HashMap();
       
        //Asignando parametros del Reporte
        map.put("IdTipoPlanilla",IdTipoPlanilla);
        map.put("IdPlanilla",IdPlanilla);
        map.put("NombreEmpresa",this.NombreEmpresa);
        map.put("Preferencias",preferencias);
        map.put("Sucursales",this.preferenciasSucursales);
        if(IdTipoPlanilla.equals("1"))
          map.put("NombrePlanilla","Planilla Quincenal");
          if(IdTipoPlanilla.equals("2"))
          map.put("NombrePlanilla","Planilla Mensual");
          if(IdTipoPlanilla.equals("3"))
          map.put("NombrePlanilla","Planilla Catorcenal");
        map.put("Quincena",Gt.ConvetirFecha(FechaInicio, "yyyy/MM/dd", "dd/MM/yyyy")+" - "+Gt.ConvetirFecha(FechaFin, "yyyy/MM/dd", "dd/MM/yyyy"));
        
        //Verificando directorio
        File f=new File(Gt.DIRECCION_ARCHIVOS_BANDO+NombreArchivo);
        // mkdirs also creates missing parent directories. Every export below writes into
        // f.getAbsolutePath() followed by "/" and a fixed file name.
        if(!f.exists())
          f.mkdirs();       
        
        // Type 5 exports four PDF/Excel pairs: employees with RENTA_SERV_PRO = 0 and those with <>
        // 0, each split into bank (NUMERO_CUENTA <> '') and cash (NUMERO_CUENTA = ''). The values
        // are SQL fragments that the report consumes.
        if(IdTipoPlanilla.equals("5")){
     
            //EMPLEADOS CON DEPENDENCIA LABORAL
            map.put("tipoRenta","and  a.RENTA_SERV_PRO = 0 ");

                //BANCO
                map.put("soloEfectivo","and b.NUMERO_CUENTA <> '' ");
                rm.ExportPdf("ReportePlanillaAguinaldoGrupo",f.getAbsolutePath()+"/PlanillaAguinaldoEmpleados.pdf",map,conn);
                rm.ExportExcel("ReportePlanillaAguinaldoGrupo",f.getAbsolutePath()+"/PlanillaAguinaldoEmpleados.xlsx",map,conn);

                //EFECTIVO
                map.put("soloEfectivo","and b.NUMERO_CUENTA = '' ");
                rm.ExportPdf("ReportePlanillaAguinaldoGrupo",f.getAbsolutePath()+"/PlanillaAguinaldoEmpleados-Efectivo.pdf",map,conn);
                rm.ExportExcel("ReportePlanillaAguinaldoGrupo",f.getAbsolutePath()+"/PlanillaAguinaldoEmpleados-Efectivo.xlsx",map,conn);

            //EMPLEADOS SIN DEPENDENCIA LABORAL
            map.put("tipoRenta","and a.RENTA_SERV_PRO <> 0 ");

                //BANCO
                map.put("soloEfectivo","and b.NUMERO_CUENTA <> '' ");
                rm.ExportPdf("ReportePlanillaAguinaldoGrupo",f.getAbsolutePath()+"/PlanillaAguinaldoSinDepenciaLaboral.pdf",map,conn);
                rm.ExportExcel("ReportePlanillaAguinaldoGrupo",f.getAbsolutePath()+"/PlanillaAguinaldoSinDepenciaLaboral.xlsx",map,conn);

                //EFECTIVO
                map.put("soloEfectivo","and b.NUMERO_CUENTA = '' ");
                rm.ExportPdf("ReportePlanillaAguinaldoGrupo",f.getAbsolutePath()+"/PlanillaAguinaldoSinDepenciaLaboral-Efectivo.pdf",map,conn);
                rm.ExportExcel("ReportePlanillaAguinaldoGrupo",f.getAbsolutePath()+"/PlanillaAguinaldoSinDepenciaLaboral-Efectivo.xlsx",map,conn);
        }
        
        // For type 2 the type-5 block did not run, so the map has no tipoRenta or soloEfectivo
        // entries for this single PDF.
        if(IdTipoPlanilla.equals("2"))
            rm.ExportPdf("ReportePlanillaAguinaldoGrupo",f.getAbsolutePath()+"/PlanillaAguinaldo.pdf",map,conn);

        // Type 3 opens the report on screen instead of exporting it. This if governs only the next
        // statement.
        if(IdTipoPlanilla.equals("3"))
            rm.ExecuteReport("ReportePlanillaAguinaldo","Vista",map,conn,2);
        
            //EMPLEADOS CON DEPENDENCIA LABORAL
            map.put("tipoRenta","and  a.RENTA_SERV_PRO = 0 ");

                //BANCO
                map.put("soloEfectivo","and b.NUMERO_CUENTA <> '' ");
                // From here on the code runs for every IdTipoPlanilla, not just 3. These puts
                // reset the filters, so the four boleta PDFs follow the same
                // with/without-dependency and bank/cash split as the type-5 block.
                rm.ExportPdf("ReportePlanillaAguinaldoBoleta",f.getAbsolutePath()+"/BoletasAguinaldoEmpleados.pdf",map,conn);

                //EFECTIVO
                map.put("soloEfectivo","and b.NUMERO_CUENTA = '' ");
                rm.ExportPdf("ReportePlanillaAguinaldoBoleta",f.getAbsolutePath()+"/BoletasAguinaldoEmpleados-Efectivo.pdf",map,conn);

            //EMPLEADOS SIN DEPENDENCIA LABORAL
            map.put("tipoRenta","and  a.RENTA_SERV_PRO <> 0 ");

                //BANCO
                map.put("soloEfectivo","and b.NUMERO_CUENTA <> '' ");
                rm.ExportPdf("ReportePlanillaAguinaldoBoleta",f.getAbsolutePath()+"/BoletasAguinaldoSinDepenciaLaboral.pdf",map,conn);

                //EFECTIVO
                map.put("soloEfectivo","and b.NUMERO_CUENTA = '' ");
                rm.ExportPdf("ReportePlanillaAguinaldoBoleta",f.getAbsolutePath()+"/BoletasAguinaldoSinDepenciaLaboral-Efectivo.pdf",map,conn);

        // This export runs after the last puts above; the report itself lists every employee
        // with a bank account, whatever tipoRenta and soloEfectivo were left at.
        rm.ExportPdf("ReportePlanillaAguinaldoPagoBanco",f.getAbsolutePath()+"/AbonosBancarios.pdf",map,conn);
        
        // The payment file is written last, with a fresh PlanillaProcesosGenerales. Only this
        // caller passes true as the final EscribirArchivoAdmon argument; GenerarPlanillaArchivo
        // and GenerarPlanillaMail pass false.
        PlanillaProcesosGenerales ppg=new PlanillaProcesosGenerales(IdPlanilla,FechaInicio,FechaFin,
                                        conn,NombreArchivo,preferencias,preferenciasSucursales);
        ppg.EscribirArchivoAdmon(IdTipoPlanilla,IdPlanilla,NombreArchivo,true,IdEmpresa, 
                                 preferencias,preferenciasSucursales,calcular_aguinaldo,true);
    }
    
    /**
     * Shows the aguinaldo-salary report. Ids 1 and 2 use the grouped report and id 3 the ungrouped
     * one; any other id produces no report at all.
     */
    public void GenerarPlanillaAguinaldoSueldos()
    {
       ReportManager rm=new ReportManager();
       Map map=new HashMap();
       //Asignando parametros del Reporte
        
        map.put("IdTipoPlanilla",IdTipoPlanilla);
        map.put("IdPlanilla",IdPlanilla);
        map.put("NombreEmpresa",this.NombreEmpresa);
        map.put("Preferencias",preferencias);
        map.put("Sucursales",this.preferenciasSucursales);
        if(IdTipoPlanilla.equals("1"))
          map.put("NombrePlanilla","Planilla Quincenal");
          if(IdTipoPlanilla.equals("2"))
          map.put("NombrePlanilla","Planilla Mensual");
          if(IdTipoPlanilla.equals("3"))
          map.put("NombrePlanilla","Planilla Catorcenal");
        map.put("Quincena",Gt.ConvetirFecha(FechaInicio, "yyyy/MM/dd", "dd/MM/yyyy")+" - "+Gt.ConvetirFecha(FechaFin, "yyyy/MM/dd", "dd/MM/yyyy"));
        if(IdTipoPlanilla.equals("1"))
        rm.ExecuteReport("ReportePlanillaAguinaldoSueldoGrupo","Vista",map,conn,2);
        if(IdTipoPlanilla.equals("2"))
        rm.ExecuteReport("ReportePlanillaAguinaldoSueldoGrupo","Vista",map,conn,2);
        if(IdTipoPlanilla.equals("3"))
        rm.ExecuteReport("ReportePlanillaAguinaldoSueldo","Vista",map,conn,2);
           
    }
   
        /**
         * Shows the payroll receipts report for "PPASB". The two compiled subreports are loaded
         * from the classpath as streams and passed as map parameters, and those streams are closed
         * in finally. Any failure is rethrown as a RuntimeException for run() to handle.
         */
        public void GenerarPlanillaAguinaldoSueldosBoleta()
        {
            InputStream descuentos=null;
            InputStream obnoFen=null;
            
            try {
                
                ReportManager rm=new ReportManager();
                Map map=new HashMap();
                //Asignando parametros del Reporte

                 map.put("IdTipoPlanilla",IdTipoPlanilla);
                 map.put("IdPlanilla",IdPlanilla);
                 map.put("NombreEmpresa",this.NombreEmpresa);
                 map.put("Preferencias",preferencias);
                 map.put("Sucursales",this.preferenciasSucursales);
                 if(IdTipoPlanilla.equals("1"))
                   map.put("NombrePlanilla","Planilla Quincenal");
                   if(IdTipoPlanilla.equals("2"))
                   map.put("NombrePlanilla","Planilla Mensual");
                   if(IdTipoPlanilla.equals("3"))
                   map.put("NombrePlanilla","Planilla Catorcenal");
                 map.put("Quincena",Gt.ConvetirFecha(FechaInicio, "yyyy/MM/dd", "dd/MM/yyyy")+" - "+Gt.ConvetirFecha(FechaFin, "yyyy/MM/dd", "dd/MM/yyyy"));
                
                // The compiled subreports are passed as open streams. A missing resource or read
                // error ends up in the catch below, which prints the stack trace and passes the
                // error on to run(), where it is shown to the user.
                descuentos=getClass().getResource("/Tools/Reportes/ReportePlanillaAdmonRecibosDescuentos.jasper").openStream();
                map.put("reporteRecibosDescuentos",descuentos);
                obnoFen=getClass().getResource("/Tools/Reportes/ReportePlanillaAdmonRecibosObnoFen.jasper").openStream();
                map.put("reporteRecibosObnoFen",obnoFen);
                
                // The finally block closes both subreport streams as soon as this call returns, so
                // the report has to finish reading them inside ExecuteReport.
                rm.ExecuteReport("ReportePlanillaAdmonRecibos","Vista",map,conn,2);
                
                
            } catch (Exception e) {e.printStackTrace(); throw new RuntimeException(e.getMessage(), e);}
            finally {GeneralTools.cerrar(descuentos); GeneralTools.cerrar(obnoFen);}
            
        }
    
    /**
     * Shows the driver attendance report for this payroll, using the common parameter set.
     */
    public void GenerarAsistenciaMotorista()
        {
       ReportManager rm=new ReportManager();
       Map map=new HashMap();
       //Asignando parametros del Reporte
        
        map.put("IdTipoPlanilla",IdTipoPlanilla);
        map.put("IdPlanilla",IdPlanilla);
        map.put("NombreEmpresa",this.NombreEmpresa);
        map.put("Preferencias",preferencias);
        map.put("Sucursales",this.preferenciasSucursales);
        if(IdTipoPlanilla.equals("1"))
          map.put("NombrePlanilla","Planilla Quincenal");
          if(IdTipoPlanilla.equals("2"))
          map.put("NombrePlanilla","Planilla Mensual");
          if(IdTipoPlanilla.equals("3"))
          map.put("NombrePlanilla","Planilla Catorcenal");
        map.put("Quincena",Gt.ConvetirFecha(FechaInicio, "yyyy/MM/dd", "dd/MM/yyyy")+" - "+Gt.ConvetirFecha(FechaFin, "yyyy/MM/dd", "dd/MM/yyyy"));
        rm.ExecuteReport("ReportePlanillaAsistenciaMotorista","Vista",map,conn,2);
           
    }
    
    /**
     * Shows a receipts report. The opcion argument selects the variant: run() passes "PR", "PR_R"
     * or "PCHEBOL". Subreport streams are handled as in the boleta method.
     */
    public void GenerarPlanillaRecibos(String opcion)
        {
       InputStream descuentos=null;
       InputStream obnoFen=null;
       try{
           
           ReportManager rm=new ReportManager();
           Map map=new HashMap();
        //Asignando parametros del Reporte

          map.put("IdTipoPlanilla",IdTipoPlanilla);
          map.put("IdPlanilla",IdPlanilla);
          map.put("NombreEmpresa",this.NombreEmpresa);
          map.put("Preferencias",preferencias);
          map.put("Sucursales",this.preferenciasSucursales);
          if(IdTipoPlanilla.equals("1"))
            map.put("NombrePlanilla","Planilla Quincenal");
            if(IdTipoPlanilla.equals("2"))
            map.put("NombrePlanilla","Planilla Mensual");
            if(IdTipoPlanilla.equals("3"))
            map.put("NombrePlanilla","Planilla Catorcenal");
          map.put("Quincena",Gt.ConvetirFecha(FechaInicio, "yyyy/MM/dd", "dd/MM/yyyy")+" - "+Gt.ConvetirFecha(FechaFin, "yyyy/MM/dd", "dd/MM/yyyy"));
          // Same subreport streams as the boleta method. Any failure here is printed by the
          // catch at the end and passed on to run(), where it is shown to the user.
          descuentos=getClass().getResource("/Tools/Reportes/ReportePlanillaAdmonRecibosDescuentos.jasper").openStream();
          map.put("reporteRecibosDescuentos",descuentos);
          obnoFen=getClass().getResource("/Tools/Reportes/ReportePlanillaAdmonRecibosObnoFen.jasper").openStream();
          map.put("reporteRecibosObnoFen",obnoFen);
          // For "PCHEBOL" the planillaGeneral flag matches the one set by GenerarPlanillaCheque.
          if(opcion.equals("PCHEBOL"))
            map.put("planillaGeneral", "No");
          /*VALIDAR SI ES UNA PLANILLA DE OTRA EMPRESA PARA MOSTRAR RECIBOS ESPECIALES POR EMPRESA, SI ES QUE TIENEN*/
          if(opcion.equalsIgnoreCase("PR") || opcion.equals("PCHEBOL")){
              // This is an exact, case-sensitive match on the company name. A name that differs in
              // case or spacing falls through to the generic receipts.
              if(NombreEmpresa.equals("GCA TELECOM S.A. DE C.V.")){
                    rm.ExecuteReport("ReportePlanillaAdmonRecibosGCA","Vista",map,conn,2);

                }else{
                    rm.ExecuteReport("ReportePlanillaAdmonRecibos","Vista",map,conn,2);
                }
            }else{
                rm.ExecuteReport("ReportePlanillaAdmonRecibosRenta","Vista",map,conn,2);
               
            }
       }catch(Exception e){e.printStackTrace(); throw new RuntimeException(e.getMessage(), e);}
       finally{GeneralTools.cerrar(descuentos); GeneralTools.cerrar(obnoFen);}
        
      
    }
    
    /**
     * Shows the payroll deductions report, using the common parameter set.
     */
    public void GenerarPlanillaDescuentos(){
    
          ReportManager rm=new ReportManager();
          Map map=new HashMap();
          //Asignando parametros del Reporte

          map.put("IdTipoPlanilla",IdTipoPlanilla);
          map.put("IdPlanilla",IdPlanilla);
          map.put("NombreEmpresa",this.NombreEmpresa);
        map.put("Preferencias",preferencias);
        map.put("Sucursales",this.preferenciasSucursales);
          if(IdTipoPlanilla.equals("1"))
            map.put("NombrePlanilla","Planilla Quincenal");
            if(IdTipoPlanilla.equals("2"))
            map.put("NombrePlanilla","Planilla Mensual");
            if(IdTipoPlanilla.equals("3"))
            map.put("NombrePlanilla","Planilla Catorcenal");
          map.put("Quincena",Gt.ConvetirFecha(FechaInicio, "yyyy/MM/dd", "dd/MM/yyyy")+" - "+Gt.ConvetirFecha(FechaFin, "yyyy/MM/dd", "dd/MM/yyyy"));
          rm.ExecuteReport("ReporteDescuentosPlanilla","Vista",map,conn,2);
        
    }
    
    /**
     * Shows the bonus report. Unlike the other reports, this map has no IdTipoPlanilla entry. It
     * also carries FechaInicio and FechaFin raw in yyyy/MM/dd alongside the formatted Quincena.
     */
    public void GenerarPlanillaBonos()
    {
        
        ReportManager rm=new ReportManager();
        Map map=new HashMap();
        //Asignando parametros del Reporte
        
        map.put("NombreEmpresa",NombreEmpresa);
        map.put("NombrePlanilla2",NombreArchivo);
        map.put("FechaInicio",FechaInicio);
        map.put("FechaFin",FechaFin);
        map.put("Preferencias",preferencias);
        map.put("Sucursales",this.preferenciasSucursales);
        map.put("IdPlanilla",IdPlanilla);
        if(IdTipoPlanilla.equals("1"))
          map.put("NombrePlanilla","Planilla Quincenal");
          if(IdTipoPlanilla.equals("2"))
          map.put("NombrePlanilla","Planilla Mensual");
          if(IdTipoPlanilla.equals("3"))
          map.put("NombrePlanilla","Planilla Catorcenal");
        map.put("Quincena",Gt.ConvetirFecha(FechaInicio, "yyyy/MM/dd", "dd/MM/yyyy")+" - "+
                           Gt.ConvetirFecha(FechaFin, "yyyy/MM/dd", "dd/MM/yyyy"));
        rm.ExecuteReport("ReporteBonosPlanilla","Vista",map,conn,2);
           
    }
    
    public void GenerarImpresionDocumentoBanco()
    {
        
               
    }
    
    /**
     * Shows the bank payment report. It is keyed by IdQuincena, which is the raw FechaFin, and the
     * map carries no IdPlanilla or IdTipoPlanilla.
     */
    public void GenerarPlanillaPagoBanco()
    {
        
        ReportManager rm=new ReportManager();
        Map map=new HashMap();
        //Asignando parametros del Reporte
        
        map.put("IdQuincena",FechaFin);
        map.put("Quincena",Gt.ConvetirFecha(FechaInicio, "yyyy/MM/dd", "dd/MM/yyyy")+" - "+Gt.ConvetirFecha(FechaFin, "yyyy/MM/dd", "dd/MM/yyyy"));
        map.put("NombreEmpresa",this.NombreEmpresa);
        map.put("Preferencias",preferencias);
        map.put("Sucursales",this.preferenciasSucursales);
        rm.ExecuteReport("ReportePlanillaAdmonPagoBancos","Vista",map,conn,2);
    }
    
    /**
     * Writes the payroll output file through PlanillaProcesosGenerales, passing true as the fourth
     * argument and false as the last.
     */
    public void GenerarPlanillaArchivo()
    {
         PlanillaProcesosGenerales ppg=new PlanillaProcesosGenerales(IdPlanilla,FechaInicio,FechaFin,
                                    conn,NombreArchivo,preferencias,preferenciasSucursales);
         ppg.EscribirArchivoAdmon(IdTipoPlanilla,IdPlanilla,NombreArchivo,true,IdEmpresa, 
                                 preferencias,preferenciasSucursales,calcular_aguinaldo,false);
    }
    
    /**
     * Writes the ISSS file through PlanillaProcesosGenerales, either as one consolidated file or
     * per sucursal.
     */
    public void GenerarPlanillaArchivoISSS(boolean mostrarConsolidado)
    {
         PlanillaProcesosGenerales ppg=new PlanillaProcesosGenerales(IdPlanilla,FechaInicio,FechaFin,
                                    conn,NombreArchivo,preferencias,preferenciasSucursales);
         
         // The consolidated call passes true and two null trailing arguments. The per-sucursal
         // call takes only the type, file name and company values.
         if (mostrarConsolidado)
           ppg.EscribirArchivoIsss(IdTipoPlanilla,NombreArchivo,true,IdEmpresa,NombreEmpresa,null,null);
         else
           ppg.EscribirArchivoIsssPorSucursal(IdTipoPlanilla,NombreArchivo,IdEmpresa,NombreEmpresa);
    }
    
    /**
     * Same call as GenerarPlanillaArchivo, but with false as the fourth EscribirArchivoAdmon
     * argument.
     */
    public void GenerarPlanillaMail()
    {
         PlanillaProcesosGenerales ppg=new PlanillaProcesosGenerales(IdPlanilla,FechaInicio,FechaFin,
                                    conn,NombreArchivo,preferencias,preferenciasSucursales);
         ppg.EscribirArchivoAdmon(IdTipoPlanilla,IdPlanilla,NombreArchivo,false,IdEmpresa, 
                                 preferencias,preferenciasSucursales,calcular_aguinaldo,false);
         // The status text is set only after EscribirArchivoAdmon has returned.
         label.setText("Enviando Correo Electronico ...");
    }
    
    /**
     * Recalculates first when recalcularPlanilla is true, then validates the stored sums, and
     * finally dispatches on TipoPlanilla to one generator. Any exception from these steps lands in
     * the outer catch and is shown as a message.
     */
    @Override
    public void run()
      {
        try
        {
            PlanillaProcesosGenerales ppg=null;
            // Only the recalculation steps below use this instance; every generator method builds
            // its own. A constructor failure is shown as a message, and ppg stays null.
            try{
                ppg=new PlanillaProcesosGenerales(IdPlanilla,FechaInicio,FechaFin,
                                    conn,NombreArchivo,preferencias,preferenciasSucursales);
            }catch(Exception e){
                Ap.GetMessage(e.getLocalizedMessage(),1,"");
            }
            
          /*RECALCULAR PLANILLA*/
            if (recalcularPlanilla){
                
                // Indemnización branch: removes calculated data (bar to 50) and descuentos (bar to
                // 100), recalculates with the indemnización process, and then adds the automatic
                // deductions. Deletion has to come first so the recalculation starts from an empty
                // payroll.
                if (GeneralTools.getPLANILLA_INDEMNIZACION().equals(beanTipoPlanilla.getClasificacion())){
            
                    Ventana.jLabel1.setText("Eliminando Datos Calculados ...");
                    ppg.EliminarPlanillaAdmon(IdTipoPlanilla,IdPlanilla);
                    Ventana.barraEliminacion.setValue(50);

                    Ventana.jLabel1.setText("Eliminando Descuentos ...");
                    ppg.EliminarDescuentosAdmon(IdTipoPlanilla,IdPlanilla);
                    Ventana.barraEliminacion.setValue(100);

                    Ventana.jLabel1.setText("Completado.");
                    ppg.GenerarPlanillaProcesosIndemnizacion(IdTipoPlanilla,IdPlanilla,IdEmpresa,
                        calcular_aguinaldo,planillaQuavovio,preferencias,preferenciasSucursales,
                        Ventana.barraCalculos,Ventana.jLabel2);

                    ppg.GuardarDescuentosAutomaticosAdmon(IdTipoPlanilla,IdPlanilla,
                        Ventana.barraDescuentos,Ventana.jLabel3);

                    Ventana.barraDescuentos.setValue(100);

                }else if (GeneralTools.getPLANILLA_QUAVOVIO().equals(beanTipoPlanilla.getClasificacion())){

                    // Quavovio deletes only the calculated data. Existing descuentos, fianzas
                    // and bonos are kept.
                    Ventana.jLabel1.setText("Eliminando Datos Calculados ...");
                    ppg.EliminarPlanillaAdmon(IdTipoPlanilla,IdPlanilla);
                    Ventana.barraEliminacion.setValue(100);

                    Ventana.jLabel1.setText("Completado.");
                    // The quavovio classification is recalculated with the aguinaldo process, not
                    // the general one.
                    ppg.GenerarPlanillaProcesosAguinaldo(IdTipoPlanilla,IdPlanilla,IdEmpresa,
                        calcular_aguinaldo,planillaQuavovio,preferencias,preferenciasSucursales,
                        Ventana.barraCalculos,Ventana.jLabel2);

                    ppg.GuardarDescuentosAutomaticosAdmon(IdTipoPlanilla,IdPlanilla,
                        Ventana.barraDescuentos,Ventana.jLabel3);

                    Ventana.barraDescuentos.setValue(100);

                }else if (GeneralTools.getPLANILLA_BONOS().equals(beanTipoPlanilla.getClasificacion())){

                    // Bonos branch: removes descuentos, fianzas, bonos and calculated data in that
                    // order (bar 15, 33, 66, 100), then rebuilds with
                    // GenerarPlanillaBonificaciones. It is the only branch that also prunes
                    // employees left without income.
                    Ventana.jLabel1.setText("Eliminando Descuentos ...");
                    ppg.EliminarDescuentosAdmon(IdTipoPlanilla,IdPlanilla);
                    Ventana.barraEliminacion.setValue(15);

                    Ventana.jLabel1.setText("Eliminando Fianzas ...");
                    ppg.EliminarFianzas();
                    Ventana.barraEliminacion.setValue(33);

                    Ventana.jLabel1.setText("Eliminando Bonos ...");
                    ppg.EliminarBonosAdmon();
                    Ventana.barraEliminacion.setValue(66);

                    Ventana.jLabel1.setText("Eliminando Datos Calculados ...");
                    ppg.EliminarPlanillaAdmon(IdTipoPlanilla,IdPlanilla);
                    Ventana.barraEliminacion.setValue(100);

                    Ventana.jLabel1.setText("Completado.");
                    ppg.GenerarPlanillaBonificaciones(IdTipoPlanilla,IdPlanilla,IdEmpresa,
                        Ventana.barraCalculos,Ventana.jLabel2);

                    ppg.GuardarDescuentosAutomaticosAdmon(IdTipoPlanilla,IdPlanilla,
                        Ventana.barraDescuentos,Ventana.jLabel3);

                    /*Eliminar en planillas bonos los empleados que no tienen ingresos*/
                    ppg.EliminarEmpleadosSinIngresos(IdPlanilla);
                    
                    // The deductions bar is forced to 100 after the last step, whatever value the
                    // called methods left on it.
                    Ventana.barraDescuentos.setValue(100);

                }else{

                    // Default branch for any other classification. It runs the same four deletions
                    // as the bonos branch, then the general GenerarPlanillaProcesosAdmon
                    // calculation and the automatic deductions.
                    Ventana.jLabel1.setText("Eliminando Descuentos ...");
                    ppg.EliminarDescuentosAdmon(IdTipoPlanilla,IdPlanilla);
                    Ventana.barraEliminacion.setValue(15);

                    Ventana.jLabel1.setText("Eliminando Fianzas ...");
                    ppg.EliminarFianzas();
                    Ventana.barraEliminacion.setValue(33);

                    Ventana.jLabel1.setText("Eliminando Bonos ...");
                    ppg.EliminarBonosAdmon();
                    Ventana.barraEliminacion.setValue(66);

                    Ventana.jLabel1.setText("Eliminando Datos Calculados ...");
                    ppg.EliminarPlanillaAdmon(IdTipoPlanilla,IdPlanilla);
                    Ventana.barraEliminacion.setValue(100);

                    Ventana.jLabel1.setText("Completado.");
                    ppg.GenerarPlanillaProcesosAdmon(IdTipoPlanilla,IdPlanilla,IdEmpresa,
                        calcular_aguinaldo,planillaQuavovio,preferencias,preferenciasSucursales,
                        Ventana.barraCalculos,Ventana.jLabel2);

                    ppg.GuardarDescuentosAutomaticosAdmon(IdTipoPlanilla,IdPlanilla,
                        Ventana.barraDescuentos,Ventana.jLabel3);
                }
                
                /*VALIDAR LAS SUMATORIAS EN EL DETALLE DE OTROS SALARIOS Y DESCUENTOS*/
                if(Gt.validarSumatoriasEnObnoFenPlanillas(conn, IdPlanilla)){
                    // A true result from the check means the sums do not match. The message is
                    // shown, but run() continues and still generates the requested output.
                    Ap.GetMessage("Error al validar las sumatorias de otros salarios en la planilla. Notificar al administrador del sistema.", 
                            1, "");
                }

                // The descuentos check is skipped for quavovio payrolls, whose recalculation
                // does not delete or rebuild descuentos through this path.
                if(!GeneralTools.getPLANILLA_QUAVOVIO().equals(beanTipoPlanilla.getClasificacion())){
                    if (Gt.validarSumatoriasEnDescuentosPlanillas(conn, IdPlanilla)){
                        Ap.GetMessage("Error al validar las sumatorias de descuentos en la planilla. Notificar al administrador del sistema.", 
                        1, "");
                    }
                }
                
            }
            
          // Printed whether or not recalculation ran.
          System.out.println("Fin de Proceso");
         label.setText("Generando ....");
         
         // The dispatch uses independent ifs rather than else-if. The codes are distinct strings,
         // so at most one generator runs. An unknown code runs none, yet still reaches
         // "Finalizado" and dispose().
         if(TipoPlanilla.equals("PN") || TipoPlanilla.equals("PNC") || TipoPlanilla.equals("PNCEX") 
                 || TipoPlanilla.equals("PNR") || TipoPlanilla.equals("PNS") 
                 || TipoPlanilla.equals("PNP") || TipoPlanilla.equals("PNF"))
                   GenerarPlanillaNormal();
       if(TipoPlanilla.equals("PA"))
         GenerarPlanillaArchivo();
       if(TipoPlanilla.equals("PISSS-CON"))
         GenerarPlanillaArchivoISSS(true);
       if(TipoPlanilla.equals("PISSS-SUC"))
         GenerarPlanillaArchivoISSS(false);
       if(TipoPlanilla.equals("PPA"))
         GenerarPlanillaAguinaldo();
       // "PPAB" runs exactly the same aguinaldo generation as "PPA".
       if(TipoPlanilla.equals("PPAB"))
         GenerarPlanillaAguinaldo();
       if(TipoPlanilla.equals("PPAT"))
         GenerarPlanillaPatronal();
       if(TipoPlanilla.equals("PPAS"))
         GenerarPlanillaAguinaldoSueldos();
       if(TipoPlanilla.equals("PPASB"))
            GenerarPlanillaAguinaldoSueldosBoleta();
       if(TipoPlanilla.equals("PM"))
         GenerarPlanillaMail();
       if(TipoPlanilla.equals("PBM"))
           GenerarPlanillaBilletesMonedas();
       if(TipoPlanilla.equals("PPB"))
         GenerarPlanillaPagoBanco();
       if(TipoPlanilla.equals("PD"))
         GenerarPlanillaDescuentos();
       if(TipoPlanilla.equals("ASISMOT"))
         GenerarAsistenciaMotorista();
       if(TipoPlanilla.equals("PB"))
           GenerarPlanillaBonos();
       // "PR" and "PR_R" pass their own code as the option, while "PCHEBOL" below passes the
       // literal.
       if(TipoPlanilla.equals("PR") || TipoPlanilla.equals("PR_R"))
           GenerarPlanillaRecibos(TipoPlanilla);
        if(TipoPlanilla.equals("PCHE"))
           GenerarPlanillaCheque();
        if(TipoPlanilla.equals("PCHEBOL"))
           GenerarPlanillaRecibos("PCHEBOL");
         label.setText("Finalizado");
         // The window is disposed only when every step above finishes without an exception. On
         // failure the catch shows the message and the window stays open.
         Ventana.dispose();
        }
          catch(Exception exception)
           {
              // This catch also receives the RuntimeExceptions rethrown by the receipt methods.
              // Each one is shown once as a message and printed to standard output.
              Ap.GetMessage(exception.getMessage(), 1, "");
            System.out.println(exception);
           }
       
        }
    
}
