/*
 * Opens a small window with a progress bar, a status label and an error log, and at once starts a
 * background thread that emails pay slips for one planilla. The thread reads each employee row of
 * that planilla with its email, sizes the bar by the row count, fills one shared parameter map per
 * row and passes it to envioCorreos. Planilla type 5 goes to the aguinaldo send and every other
 * type goes to the quincenal send. The thread writes straight to the frame's bar, label and log
 * fields.
 */
package SolriMex;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.envioCorreos;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

public class PlanillasEnviarEmailBoletas extends JFrame{
private JProgressBar barra = new JProgressBar();
private JLabel logLabel = new JLabel();
private Connection conn;

private ApplicationMessages Ap = new ApplicationMessages();
private GeneralTools Gt = new GeneralTools();
private String idPlanilla;

    /**
     * jbInit runs before the thread starts, so the components the thread writes to already exist.
     * conn is also assigned first because the thread's envioCorreos is built from it. The thread
     * starts before the frame is centered or shown. Any exception is only printed, which leaves a
     * partly built frame.
     */
    public PlanillasEnviarEmailBoletas(Connection conn, String idPlanilla) {
        try {
            this.idPlanilla = idPlanilla;
            this.conn = conn;
            jbInit();
            this.setResizable(false);
            ejecutarEnvios ej = new ejecutarEnvios();
            ej.start();
            
            setIconImage(GeneralTools.logoWiploy);
            setResizable(false);
            
            Gt.centerFrame(this);
        } catch (Exception e) {
          e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
      // A null layout places every component by its own fixed bounds. The bar sits on top, the
      // status label under it, and the tab holding the read-only, word-wrapping log fills the
      // rest.
      this.getContentPane().setLayout(null);
      this.setSize(new Dimension(400, 442));
      barra.setBounds(new Rectangle(10, 5, 380, 35));
      barra.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      barra.setStringPainted(true);
      logLabel.setText("Iniciando Proceso");
      logLabel.setBounds(new Rectangle(10, 45, 380, 15));
      logLabel.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      jTabbedPane1.setBounds(new Rectangle(10, 65, 375, 340));
      jTabbedPane1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      log.setWrapStyleWord(true);
      log.setLineWrap(true);
      log.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      log.setEditable(false);
      jScrollPane1.getViewport().add(log, null);
      jTabbedPane1.addTab("Log de Errores", jScrollPane1);
      this.getContentPane().add(jTabbedPane1, null);
      this.getContentPane().add(logLabel, null);
      this.getContentPane().add(barra, null);
    }

/**
 * These fields are declared below jbInit, but field initializers run before the constructor body,
 * so they exist by the time jbInit uses them.
 */
private JTabbedPane jTabbedPane1 = new JTabbedPane();
private JScrollPane jScrollPane1 = new JScrollPane();
private JTextArea log = new JTextArea();

/**
 * The envioCorreos field is created when the thread object is built, using the outer conn. The
 * thread must therefore be created only after conn is set.
 */
public class ejecutarEnvios extends Thread {
    envioCorreos mc = new envioCorreos(conn);
    
    
    ejecutarEnvios() {        
    }
      
  public void run(){
      // nombre_planilla comes back with its spaces removed. id_tipo_planilla decides which send is
      // used, and afp plus isss set the quincenal flag.
      String sql = "select a.fecha_inicio, a.fecha_fin, replace(a.nombre_planilla,' ', '') as nombre_planilla, "+
                   "b.id_empleado, c.email, b.afp, b.isss, a.id_tipo_planilla from per_planillas a, per_planillas_admon b, "+
                   "per_empleados_admon c "+
                   "where a.id_planilla = b.id_planilla "+
                   "and   b.id_empleado = c.id_empleado "+
                   "and   a.id_planilla = ?";
      
      PreparedStatement stmt = null; 
      ResultSet rs = null;
      try {                
          // One map serves every row. IdPlanilla is set once, and the per-row keys are overwritten
          // on each pass.
          Map<String, Object> map = new HashMap<String, Object>();                   
          map.put("IdPlanilla", idPlanilla);
          
          stmt = conn.prepareStatement(sql);
          stmt.setString(1, idPlanilla);
          
          rs = stmt.executeQuery();    
          if (rs != null)
          {
            rs.beforeFirst();

            // Moving to the last row makes getRow return the row count. For example, 12 employees
            // give a maximum of 12, and one step per row reaches 12. beforeFirst then rewinds the
            // cursor so the loop starts at the first row.
            rs.last();

            barra.setMinimum(0);
            barra.setMaximum(rs.getRow());

            rs.beforeFirst();

          }
          while (rs.next()) {
                            
              //Verificamos si el correo electronico es valido.
              if (!GeneralTools.validarEmail(Gt.MyNvl(rs.getString("email")))) {
                  // The message goes in front of the existing text, so the newest appears at the
                  // top. The row is still sent and still counted.
                  log.setText("El correo del codigo de empleado " + rs.getString("id_empleado") + 
                              ", no es valido.\n" + log.getText());
              }
              
              // Both dates are converted from yyyy/MM/dd to dd/MM/yyyy and joined with " - ".
              map.put("Quincena", Gt.ConvetirFecha(rs.getString("fecha_inicio"), "yyyy/MM/dd", "dd/MM/yyyy") + 
                                  " - " +
                                  Gt.ConvetirFecha(rs.getString("fecha_fin"), "yyyy/MM/dd", "dd/MM/yyyy"));
              
              map.put("idEmpleado", rs.getString("id_empleado"));
              map.put("email", Gt.MyNvl(rs.getString("email")).trim());
              map.put("nombrePlanilla", rs.getString("nombre_planilla"));
              map.put("IdTipoPlanilla", rs.getString("id_tipo_planilla"));              
              if (rs.getInt("id_tipo_planilla") == 5) {
                  mc.sendMailBoletaPagoPlanillaAguinaldo(conn, map, logLabel, log);
              } else {
                  // The last argument is true when afp + isss is zero or less. For example, 0 and
                  // 0 give true, while afp 10.5 gives false.
                  mc.sendMailBoletaPagoPlanillaQuincenal(conn, map, logLabel, log, (rs.getDouble("afp") + rs.getDouble("isss")) > 0 ? false : true);
              }
            
              barra.setValue(barra.getValue() + 1);
            }
        }
      catch (Exception e) {
          // An exception ends the loop, so rows after the failing one are not sent. The message is
          // shown through Ap.
          Ap.GetMessage(e.getMessage(), 1, "");
      }
      finally {
            // Each close has its own try, so a failure closing the statement still lets the result
            // set close.
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {
                    Ap.GetMessage(e.getMessage(), 1, "");
                }
            }
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception e) {
                    Ap.GetMessage(e.getMessage(), 1, "");
                }
            }
        }
        
      }
    }
}
