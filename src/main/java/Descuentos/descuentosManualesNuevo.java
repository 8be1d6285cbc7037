/*
 * A form window records a new payment against the discount whose correlativo the parent window
 * writes into the public field after construction. Saving validates the amount, takes the next id
 * from LoadMaxId, then inserts the row and runs PLANILLAS_CANCELAR_DESCUENTOS in one transaction.
 * After that it offers to print a receipt, closes itself and refreshes the parent list. The date
 * starts with the value from gt.ObtenerFecha and can only be changed through the picker.
 */
package Descuentos;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class descuentosManualesNuevo extends JFrame {
  private JPanel jPanel1 = new JPanel();
  private JPanelDatePicker calendarPanel = new JPanelDatePicker("yyyy/MM/dd");
  private JLabel jLabel1 = new JLabel();
  private XYLayout xYLayout1 = new XYLayout();
  private JLabel jLabel4 = new JLabel();
  private JLabel jLabel5 = new JLabel();
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JTextArea Comentario = new JTextArea();
  private JButton jButton1 = new JButton();
  private Connection conn = null;
  private Vector AccionId = new Vector();
  private Vector AccionNombre = new Vector();
  private GeneralTools gt = new GeneralTools();
  private ApplicationMessages ap = new ApplicationMessages();
  private Vector EmpleadosV = new Vector();
  private JTextField Monto = new JTextField();
  /**
   * The constructor casts its Frame argument to this type; any other Frame throws before jbInit,
   * the exception is only printed, and the form is left unbuilt.
   */
  private descuentosManualesAdministrador parent = null;
  private JLabel jLabel7 = new JLabel();
  /**
   * Must be set by the caller before saving; it is bound unchanged into the insert and the
   * procedure call.
   */
  public String correlativo = "";
  public descuentosManualesNuevo(Frame parent,Connection conn) {
    try {
      this.parent = (descuentosManualesAdministrador)parent;
      this.conn = conn;
      jbInit();
      this.setResizable(false);
      gt.centerFrame(this);
      this.setIconImage(GeneralTools.logoWiploy);
      this.setResizable(false);
    }catch (Exception e){e.printStackTrace();}
  }

  private void jbInit() throws Exception {
    this.getContentPane().setLayout(null);
    this.setSize(new Dimension(377, 325));
    Icon SAVE = new ImageIcon(this.getClass().getResource("/SolriMex/" + gt.IMAGEN_GUARDAR));
    this.setTitle(GeneralTools.getNombreEmpresa() + " -  Nuevo Abono");
    jPanel1.setBounds(new Rectangle(5, 5, 365, 205));
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel1.setLayout(xYLayout1);
    jLabel1.setText("Fecha:");
    jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel4.setText("Monto:");
    jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel5.setText("Comentario:");
    jLabel5.setFont(new Font("Tahoma", Font.PLAIN, 13));
    // Typing in the date field is disabled, so its text always comes from the picker or the
    // initial value, in the yyyy/MM/dd pattern given to the constructor.
    calendarPanel.setTextFieldEditable(false);
    calendarPanel.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
    calendarPanel.setLabelPreferedSize(new Dimension(0, 0));
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    Comentario.setWrapStyleWord(true);
    Comentario.setLineWrap(true);
    Comentario.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton1.setText(gt.Underline("Guardar<br>Bono", 0));
    jButton1.setBounds(new Rectangle(5, 215, 60, 65));
    jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton1.setIcon(SAVE);
    jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton1.setMargin(new Insets(1, 2, 1, 2));
    jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton1.addActionListener(new ActionListener() {

        public void actionPerformed(ActionEvent e) {
          jButton1_actionPerformed(e);
        }
      });
    Monto.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel7.setBounds(new Rectangle(70, 215, 300, 65));
    jLabel7.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jPanel1.add(Monto, new XYConstraints(123, 28, 85, 20));
    jScrollPane1.getViewport().add(Comentario, null);
    jPanel1.add(jScrollPane1, new XYConstraints(123, 53, 225, 135));
    jPanel1.add(jLabel5, new XYConstraints(3, 58, 70, 15));
    jPanel1.add(jLabel4, new XYConstraints(3, 33, 125, 15));
    jPanel1.add(jLabel1, new XYConstraints(3, 8, 70, 15));
    jPanel1.add(calendarPanel, new XYConstraints(123, 3, 110, 20));
    this.getContentPane().add(jLabel7, null);
    this.getContentPane().add(jButton1, null);
    this.getContentPane().add(jPanel1, null);
    calendarPanel.setText(gt.ObtenerFecha(0, conn));
  }

  /**
   * An invalid amount stops before any database work; a null id means LoadMaxId already reported
   * its error.
   */
  private void jButton1_actionPerformed(ActionEvent e) {
    
      if(!gt.IsCurrency(Monto.getText()))
      {
        ap.GetMessage("El Monto es invalido.", 2, "Mensaje");
        return;
      }
    
      String idAbono = LoadMaxId();
      if(idAbono == null)
        return;
      String sql = "INSERT INTO per_descuentos_empleado_admon_abonos(id_abono,correlativo,monto_abono,FECHA_abono,COMENTARIOs)"+
                   "VALUES(?,?,?,?,?)";
      PreparedStatement stmt = null;
      CallableStatement cs = null;
      try
      {
        gt.START_TRANSACTION(conn);
        stmt = conn.prepareStatement(sql);
        stmt.setString(1, idAbono);
        stmt.setString(2, correlativo);
        // The amount and date are bound as the entered text rather than as numeric or date values.
        stmt.setString(3, Monto.getText());
        stmt.setString(4, calendarPanel.getText());
        stmt.setString(5, Comentario.getText());
        stmt.executeUpdate();
        stmt.close();
        // The procedure runs for the same correlativo inside the same transaction as the insert.
        cs = conn.prepareCall("{call PLANILLAS_CANCELAR_DESCUENTOS(?)}");
        cs.setString(1, correlativo);
        cs.execute();
        cs.close();
        // The commit happens before the receipt prompt, so declining or a failing report never
        // undoes the saved payment.
        gt.COMMIT(conn);
        if(ap.GetMessage("Desea Imprimir un Comprobante ?", 4, ""))
        {
          ReportManager rm = new ReportManager();
          Map map = new HashMap();
          map.put("idAbono",idAbono);
          rm.ExecuteReport("abonoManualDetalle", "Vista", map, conn,2);  
        }
        // The form is disposed before the parent reloads, so the refreshed list already includes
        // the committed row.
        this.dispose();
        parent.LoadTable();
      }
      catch(SQLException e1)
      {
        // Only SQLException is caught here; it rolls back the insert and the procedure together.
        gt.ROLLBACK(conn);
        System.out.println(e1);
        ap.GetMessage("Se produjo un error: "+e1.toString(), 2, "Error");
      }
      finally
      {
        // Runs on every path, including when either statement is still null because the failure
        // came before it was prepared.
        GeneralTools.cerrar(stmt);
        GeneralTools.cerrar(cs);
      }
  }

  /**
   * Returns the next id as text. An empty table gives a null MAX, which becomes "1". Any failure
   * shows the error and returns null.
   */
  private String LoadMaxId()
  {
    Statement stmt = null;
    try
    {
      stmt = conn.createStatement();
      // The next id is computed in a single query, for example a maximum of 41 gives "42".
      String sql = "Select max(id_abono) + 1 as max from per_descuentos_empleado_admon_abonos";
      System.out.println(sql);
      String MaxId="";
      ResultSet rs   = stmt.executeQuery(sql);
      // The aggregate query gives a single row, so the loop reads one value at most.
      while (rs.next())
      {
        MaxId = rs.getString("max");
      }
      if(MaxId== null || MaxId.equals(""))MaxId="1";
      rs.close();
      stmt.close();
      return MaxId;
    }
    catch(Exception e)
    {
      System.out.println(e);
      ap.GetMessage("Se produjo un error: "+e.toString(), 2, "Error");
      return null;
    }
    finally
    {
      GeneralTools.cerrar(stmt);
    }
  }
}
