/*
 * Shows three labeled progress bars while a payroll ("planilla") is processed, and launches that
 * processing through EjecucionProcesosAdmon. The process receives the first bar and label plus
 * this frame, and the public fields let it reach the other bars and labels. When
 * recalcularPlanilla is false, every bar is filled and every label reads "Completado." before
 * run() is called. When it is true, the constructor first writes a log row with state "R" and
 * stamps the recalculation time and user, then calls start(). Any exception during construction is
 * printed and shown through ApplicationMessages.
 */
package SolriMex;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class BarraEstadoNueva extends JFrame {

    /**
     * The bars and labels are public so that code holding this frame, such as the process given
     * `this` below, can update them directly.
     */
    public JProgressBar barraEliminacion = new JProgressBar();
    public JLabel jLabel1 = new JLabel();
    public GeneralTools Gt = new GeneralTools();
    public JProgressBar barraCalculos = new JProgressBar();
    public JLabel jLabel2 = new JLabel();
    public JLabel jLabel3 = new JLabel();
    public JProgressBar barraDescuentos = new JProgressBar();


    private ApplicationMessages Ap = new ApplicationMessages();


    public BarraEstadoNueva( Frame parent , String title , boolean modal , String FechaInicio , String FechaFin , String TipoPlanilla , String IdTipoPlanilla , String IdPlanilla , Connection conn , String NombreArchivo , String Estado , String IdEmpresa, String NombreEmpresa,
                            boolean calcular_aguinaldo,boolean planillaQuavovio,String preferencias,String preferenciasSucursales,boolean recalcularPlanilla)
    {
        try {

            jbInit();
            setResizable(false);
            Gt.centerFrame(this);
            // Without a recalculation, the three stages are shown as already complete before the
            // process is created.
            if(!recalcularPlanilla)
            {
                barraCalculos.setValue(barraCalculos.getMaximum());
                barraDescuentos.setValue(barraDescuentos.getMaximum());
                barraEliminacion.setValue(barraEliminacion.getMaximum());
                jLabel1.setText("Completado.");
                jLabel2.setText("Completado.");
                jLabel3.setText("Completado.");
            }
            // Only barraEliminacion and jLabel1 are passed explicitly; the other bars and labels
            // are reachable through the frame reference passed as `this`.
            EjecucionProcesosAdmon ep = new EjecucionProcesosAdmon(FechaInicio,FechaFin,0,0,TipoPlanilla,IdTipoPlanilla,IdPlanilla,conn,barraEliminacion,jLabel1,NombreArchivo,Estado,this,IdEmpresa,NombreEmpresa,
                                                                   calcular_aguinaldo,planillaQuavovio, preferencias,preferenciasSucursales,recalcularPlanilla);

            // The log row and the timestamp are written before the process begins. Each helper
            // catches and reports its own SQL errors, so a failed insert does not stop the update
            // or the start.
            if(recalcularPlanilla)
            {
               this.insertarLog(conn,IdPlanilla,FrameSolriMex.IdUsuario);
               this.actualizarFechaRecalculo(conn,IdPlanilla,FrameSolriMex.IdUsuario);
               ep.start();
            }
            else
            {
                // run() is invoked directly, so it executes on the thread running this
                // constructor, and the constructor returns only after run() returns.
                ep.run();
            }
            // The icon and resizing are set only after the process has been launched or, on the
            // run() path, has finished.
            setIconImage(GeneralTools.logoWiploy);
            setResizable(false);
        } catch (Exception e) {
            e.printStackTrace();
            Ap.GetMessage(e.toString(), 1, "");
        }
    }
    
    /**
     * Uses absolute bounds: each bar is 30 pixels high with its label 5 pixels below it, in rows
     * starting at y=5, 60 and 115. The title is the company name followed by " -  Procesando
     * Planilla".
     */
    private void jbInit() throws Exception {
        getContentPane().setLayout(null);
        setSize(new Dimension(354, 203));
        setTitle(GeneralTools.getNombreEmpresa() + "" +
    " -  Procesando Planilla");
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                this_windowOpened(e);
            }
        });
        barraEliminacion.setBounds(new Rectangle(5, 5, 330, 30));
        barraEliminacion.setFont(new Font("Tahoma", Font.PLAIN, 13));
        barraEliminacion.setStringPainted(true);
        barraEliminacion.setForeground(new Color(239, 200, 97));
        jLabel1.setText("Esperando ...");
        jLabel1.setBounds(new Rectangle(5, 40, 330, 15));
        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        barraCalculos.setBounds(new Rectangle(5, 60, 330, 30));
        barraCalculos.setFont(new Font("Tahoma", Font.PLAIN, 13));
        barraCalculos.setStringPainted(true);
        barraCalculos.setForeground(new Color(239, 200, 97));
        jLabel2.setText("Esperando ...");
        jLabel2.setBounds(new Rectangle(5, 95, 330, 15));
        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel3.setText("Esperando ...");
        jLabel3.setBounds(new Rectangle(5, 150, 330, 15));
        jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
        barraDescuentos.setBounds(new Rectangle(5, 115, 330, 30));
        barraDescuentos.setFont(new Font("Tahoma", Font.PLAIN, 13));
        barraDescuentos.setStringPainted(true);
        barraDescuentos.setForeground(new Color(239, 200, 97));
        getContentPane().add(barraDescuentos, null);
        getContentPane().add(jLabel3, null);
        getContentPane().add(jLabel2, null);
        getContentPane().add(barraCalculos, null);
        getContentPane().add(jLabel1, null);
        getContentPane().add(barraEliminacion, null);
    }

    private void this_windowOpened(WindowEvent e) {

}

    /**
     * Inserts one row into per_planillas_log for the payroll, with state "R" and the acting user.
     * Any failure is shown as a message instead of being thrown, so the caller always continues.
     */
    private void insertarLog(Connection conn,String idPlanilla,String idUsuario)
    {
        String sql = "INSERT INTO per_planillas_log(id_planilla,estado,id_usuario)VALUES(?,?,?)";
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(sql);
            stmt.setString(1,idPlanilla);
            stmt.setString(2,"R");
            stmt.setString(3,idUsuario);
            stmt.executeUpdate();
        } catch (Exception e) {
            Ap.GetMessage(e.getMessage(), 1, "");
        }
        finally
        {
        // The statement is closed in finally so it is released whether executeUpdate succeeded or
        // threw.
        if (stmt != null)
        {
            try {  stmt.close();  } catch (Exception ex) {  Ap.GetMessage(ex.getMessage(), 1, "");  }
        }
        }
    }

    /**
     * Sets fecha_ultimo_recalculo from the database's CURRENT_TIMESTAMP, not the client clock, and
     * records the user. The parameters are bound user first, then payroll id, to match the order
     * of the placeholders in the SQL.
     */
    private void actualizarFechaRecalculo(Connection conn,String idPlanilla,String idUsuario)
    {
        String sql = "update per_planillas set fecha_ultimo_recalculo = CURRENT_TIMESTAMP,ID_USUARIO_ULTIMO_RECALCULO = ? where id_planilla = ?";
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(sql);
            stmt.setString(1,idUsuario);
            stmt.setString(2,idPlanilla);
            stmt.executeUpdate();
        } catch (Exception e) {
            Ap.GetMessage(e.getMessage(), 1, "");
        }
        finally
        {
        if (stmt != null)
        {
            try {  stmt.close();  } catch (Exception ex) {  Ap.GetMessage(ex.getMessage(), 1, "");  }
        }
        }
    }

}//CLASE
