/*
 * Generates a payroll report on a background thread, choosing the report by the TipoPlanilla code,
 * moving a progress bar and re-enabling a button when it finishes. The caller constructs it with
 * the period dates, report type, connection and the two Swing components, then calls start().
 * run() sets the bar to 75, waits one second, runs the matching generator, which sets the bar to
 * 100, and finally enables Boton again.
 */
package Personal;

import Tools.GeneralTools;
import Tools.ReportManager;

import java.sql.Connection;

import javax.swing.JButton;
import javax.swing.JProgressBar;

public class EjecucionProcesosAdmon extends Thread {

    private String FechaInicio = "";
    private String FechaFin = "";
    private double TopeFianza = 0.00;
    private double PorcentajeFianza = 0.00;
    private String TipoPlanilla = "";
    private Connection conn = null;
    private JProgressBar Barra = new JProgressBar();
    private JButton Boton = new JButton();
    private String CantidadDolares = "";
    private String Registros = "";
    private GeneralTools Gt = new GeneralTools();
    private String NombreArchivo = "";
    private String Mes = "";
    private String Año = "";
    /**
     * Only stores the arguments, and no work happens until start() invokes run().
     */
    public EjecucionProcesosAdmon(String FechaInicio, String FechaFin,
            double TopeFianza, double PorcentajeFianza, String TipoPlanilla,
            Connection conn, JProgressBar Barra, JButton Boton,
            String NombreArchivo,String Mes,String Año) {
        this.FechaFin = FechaFin;
        this.FechaInicio = FechaInicio;
        this.TopeFianza = TopeFianza;
        this.PorcentajeFianza = PorcentajeFianza;
        this.TipoPlanilla = TipoPlanilla;
        this.Barra = Barra;
        this.Boton = Boton;
        this.conn = conn;
        this.NombreArchivo = NombreArchivo;
        this.Mes = Mes;
        this.Año = Año; 
    }

    /**
     * FechaFin is passed as the IdQuincena report parameter, and the Quincena label joins both
     * dates, so dates A and B give "A - B". The bar reaches 100 only after ExecuteReport returns.
     */
    public void GenerarPlanillaNormal() {
        ReportManager rm = new ReportManager();
        java.util.Map map = new java.util.HashMap();
        map.put("IdQuincena", FechaFin);
        map.put("Quincena", FechaInicio + " - " + FechaFin );
        rm.ExecuteReport("ReportePlanillaAdmon", "Vista", map, conn, 1);
        Barra.setValue(100);
    }

    public void GenerarImpresionDocumentoBanco() {
        
    }

    /**
     * Takes the same parameters as GenerarPlanillaNormal but runs the bank-payment report.
     */
    public void GenerarPlanillaPagoBanco() {
        ReportManager rm = new ReportManager();
        java.util.Map map = new java.util.HashMap();
        map.put("IdQuincena", FechaFin);
        map.put("Quincena", FechaInicio + " - " + FechaFin );
        rm.ExecuteReport("ReportePlanillaAdmonPagoBancos", "Vista", map, conn, 1);
        Barra.setValue(100);
    }

    public void GenerarPlanillaArchivo() {
        
    }
    /**
     * The codes PN, PD, PA and PPB are tested with separate equals checks, so at most one branch
     * runs, and an unknown code runs no report but still re-enables Boton. Any exception is
     * swallowed before setEnabled, which leaves Boton disabled.
     */
    @Override
    public void run() {
        try {
            Barra.setValue(75);
            Thread.sleep(1000);
            System.out.println("Fin de Proceso");
            if (TipoPlanilla.equals("PN")) {
                GenerarPlanillaNormal();
            }
            if (TipoPlanilla.equals("PD")) {
                GenerarImpresionDocumentoBanco();
            }
            if (TipoPlanilla.equals("PA")) {
                GenerarPlanillaArchivo();
            }
            if (TipoPlanilla.equals("PPB")) {
                GenerarPlanillaPagoBanco();
            }
            Boton.setEnabled(true);
        } catch (Exception ex) {
        }
    }
}
