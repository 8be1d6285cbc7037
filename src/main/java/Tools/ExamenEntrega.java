/*
 * Dialog that marks one or more exams of a lab request as delivered. It is built with the
 * laboratory, request and exam ids and lays out a text field with two buttons. Entregar runs a
 * single UPDATE that sets the exams' state to 3 and stamps the finish date, while Cancelar just
 * closes the dialog.
 */
package Tools;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class ExamenEntrega extends JDialog {
private JPanel jPanel1 = new JPanel();
  private JPanel jPanel2 = new JPanel();
  private XYLayout xYLayout1 = new XYLayout();
  private XYLayout xYLayout2 = new XYLayout();
  private JLabel jLabel1 = new JLabel();
  private JTextField jTextField1 = new JTextField();
  private JButton jButton1 = new JButton();
  private GeneralTools Gt=new GeneralTools();
  private ApplicationMessages Ap = new ApplicationMessages();
    Icon Cerrar = new ImageIcon(this.getClass().getResource(Gt.IMAGEN_CERRAR));
    Icon Ok= new ImageIcon(this.getClass().getResource(Gt.IMAGEN_OK));
  private JButton jButton2 = new JButton();

    /**
     * IdExamen may hold several exam ids separated by commas, e.g. "5, 7"; the other ids are
     * single values that are trimmed before use.
     */
    private String IdLaboratorio="";
    private String IdSolicitud ="";
    private String IdExamen="";
    private Connection conn=null;

  /**
   * Any exception from building the components is printed, and the partly built dialog is still
   * returned to the caller.
   */
  public ExamenEntrega(Frame parent, String title, boolean modal,Connection conn,String IdLaboratorio,String IdSolicitud,String IdExamen) {
    super(parent, title, modal);
    try {
      this.IdLaboratorio=IdLaboratorio;
      this.IdSolicitud=IdSolicitud;
      this.IdExamen=IdExamen;
      this.conn=conn;
      jbInit();
      setResizable(false);
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setSize(new Dimension(385, 125));
    // A null layout means the two panels are placed by the absolute bounds below, inside a dialog
    // kept at 385x125 by setResizable(false).
    this.getContentPane().setLayout(null);
    this.setTitle(GeneralTools.getNombreEmpresa()+" -  Entrega de Examen");
    jPanel1.setBounds(new Rectangle(5, 5, 365, 40));
    jPanel1.setLayout(xYLayout2);
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

      jPanel2.setBounds(new Rectangle(5, 50, 365, 40));

      jPanel2.setLayout(xYLayout1);
      jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
      jLabel1.setText("Entregado A:");
      jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));

      jTextField1.setFont(new Font("Tahoma", Font.PLAIN, 13));
      jButton1.setText("   Entregar");
      jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
      jButton1.setIcon(Ok);
      jButton1.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          jButton1_actionPerformed(e);
        }
      });
    jButton2.setText("   Cancelar");
    jButton2.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton2.setToolTipText(null);
    jButton2.setIcon(Cerrar);
    jButton2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton2_actionPerformed(e);
      }
    });
      jPanel1.add(jTextField1, new XYConstraints(90, 5, 260, 20));
    jPanel1.add(jLabel1, new XYConstraints(10, 10, 80, 15));
    jPanel2.add(jButton2, new XYConstraints(205, 5, 120, 25));
    jPanel2.add(jButton1, new XYConstraints(45, 5, 120, 25));
      this.getContentPane().add(jPanel2, null);
    this.getContentPane().add(jPanel1, null);
  }

  private void jButton1_actionPerformed(ActionEvent e) {
    this.ActualizarEstado("");
  }

  private void jButton2_actionPerformed(ActionEvent e) {
    this.dispose();
  }

  private void ActualizarEstado(String Estado){
        try {
            // One placeholder is built per exam id so the IN list has as many parameters as ids;
            // "5, 7" splits into two ids and gives "?,?".
            String[] examenes = IdExamen.split(",");
            StringBuilder marcas = new StringBuilder();
            for (int i = 0; i < examenes.length; i++) {
                if (i > 0) {
                    marcas.append(",");
                }
                marcas.append("?");
            }
            String sql = "UPDATE LAB_CLIENTES_EXAMENES SET id_estado_examen = 3, FECHA_FINALIZADO = ?  " +
                        "where ID_SOLICITUD = ? " +
                        "AND ID_TIPO_EXAMEN in ( "+marcas+") " +
                        "AND id_laboratorio = ? ";

            PreparedStatement stmt = conn.prepareStatement(sql);
            try {
            // Parameters are bound in the order they appear in the SQL: the date at 1, the request
            // at 2, each exam after that, and the laboratory last, so with two exams the
            // laboratory lands at index 5.
            int indice = 1;
            // The finish date comes from Gt.ObtenerFecha with the connection and is bound as its
            // string form.
            stmt.setString(indice++, String.valueOf(Gt.ObtenerFecha(0, conn)));
            stmt.setString(indice++, IdSolicitud.trim());
            for (int i = 0; i < examenes.length; i++) {
                stmt.setString(indice++, examenes[i].trim());
            }
            stmt.setString(indice, IdLaboratorio.trim());
            stmt.executeUpdate();
            } finally {
                stmt.close();
            }

            // The message dialog is modal, so this dialog only closes after the user acknowledges
            // it.
            Ap.GetMessage("Examen(es) Entregado) !!", 3, "Mensaje");

            try {
                Thread.sleep(400);
            } catch (Exception t) {}

            this.dispose();
        } catch (Exception e) {
            System.out.println(e);
            Ap.GetMessage("No se pudo entregar el examen: " + e, 1, "Error");
        }
    }
}
