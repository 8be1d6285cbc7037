/*
 * Records a discount or bonus against an employee by inserting one row into
 * sitco_planillas_BONO_DESCUENTO, then optionally printing a receipt for it. The constructor
 * stores the connection and user id, builds the form, and loads two lookups: active discount types
 * into the combo with a parallel id Vector, and active employees into a flat id/name Vector. Key
 * listeners keep the employee name and the per-instalment amount in step with what is typed.
 * Aceptar validates the fields, inserts the row, reads the generated id for the report, and closes
 * the dialog only when the insert succeeds.
 */
package Personal;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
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
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class DescuentoBonoNuevo extends JDialog {
    private JPanel jPanel1 = new JPanel();
    private JPanelDatePicker calendarPanel = new JPanelDatePicker("yyyy/MM/dd");
    private XYLayout xYLayout1 = new XYLayout();
    private JButton jButton2 = new JButton();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTextArea Comentario = new JTextArea();
    private JComboBox Descuento = new JComboBox();
    private JTextField Empleado = new JTextField();
    private JTextField NombreEmpleado = new JTextField();
    private JLabel jLabel5 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel6 = new JLabel();
    private JLabel jLabel7 = new JLabel();
    private JTextField Cuotas = new JTextField();
    private JTextField Monto = new JTextField();
    private JButton jButton1 = new JButton();
    private Connection conn = null;
    /**
     * Parallel to the Descuento combo: element i holds the id_descuento of combo item i.
     */
    private Vector DescuentoId = new Vector();
    private GeneralTools gt = new GeneralTools();
    private ApplicationMessages ap = new ApplicationMessages();
    /**
     * Flat pairs: even index holds id_empleado, the next odd index holds "apellidos, nombre" of
     * that employee.
     */
    private Vector EmpleadosV = new Vector();
    private JTextField MontoCuota = new JTextField();
    private JLabel jLabel8 = new JLabel();
    /**
     * Bound as ID_USUARIO on every insert.
     */
    private String idUsuario = "";
  
    public DescuentoBonoNuevo(Frame parent, String title, boolean modal, Connection conn, String idUsuario) {
        super(parent, title, modal);
        try {
            // conn must be set before jbInit, because jbInit's last step reads the current date
            // through it.
            this.conn = conn;
            this.idUsuario = idUsuario;
            jbInit();
            setResizable(false);
            getDescuentos();
            getEmpleados();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
  private void jbInit() throws Exception {
      // The content pane uses absolute bounds; the inner panel uses XYLayout, where each
      // XYConstraints is x, y, width, height.
      getContentPane().setLayout(null);
      setSize(new Dimension(401, 339));
      Icon Print=new ImageIcon(this.getClass().getResource(gt.IMAGEN_OK));
    setTitle(GeneralTools.getNombreEmpresa()+" -  Descuento de Administraci\u00f3n");
      MontoCuota.addKeyListener(new KeyAdapter() {
          public void keyReleased(KeyEvent e) {
              MontoCuota_keyReleased(e);
          }
      });
    jPanel1.setBounds(new Rectangle(5, 5, 375, 260));
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel1.setLayout(xYLayout1);
    jButton2.setText("jButton2");
    jButton2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton2_actionPerformed(e);
      }
    });
    calendarPanel.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
    calendarPanel.setLabelPreferedSize(new Dimension(0, 0));
    // The date can only come from the picker, so the inserted FECHA always uses its "yyyy/MM/dd"
    // text.
    calendarPanel.setTextFieldEditable(false);
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    Comentario.setWrapStyleWord(true);
    Comentario.setLineWrap(true);
    Comentario.setFont(new Font("Tahoma", Font.PLAIN, 13));
    Descuento.setFont(new Font("Tahoma", Font.PLAIN, 13));
    Empleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
    Empleado.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        Empleado_keyPressed(e);
      }

      public void keyReleased(KeyEvent e) {
        Empleado_keyReleased(e);
      }
    });
    NombreEmpleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
    NombreEmpleado.setEditable(false);
        jLabel5.setText("Comentario:");
    jLabel5.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel4.setText("Tipo de Descuento:");
    jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel3.setText("Nombre:");
    jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel2.setText("Empleado:");
    jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel2.setToolTipText(null);
    jLabel1.setText("Fecha:");
    jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel6.setText("Monto:");
    jLabel6.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel7.setText("Cuotas:");
    jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
    Cuotas.setFont(new Font("Tahoma", Font.PLAIN, 13));
      Cuotas.addKeyListener(new KeyAdapter() {
          public void keyReleased(KeyEvent e) {
              Cuotas_keyReleased(e);
          }
      });
    Monto.setFont(new Font("Tahoma", Font.PLAIN, 13));
      Monto.addKeyListener(new KeyAdapter() {
          public void keyReleased(KeyEvent e) {
              Monto_keyReleased(e);
          }
      });
    jButton1.setText("   Aceptar");
    jButton1.setBounds(new Rectangle(5, 270, 125, 25));
    jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton1.setIcon(Print);
    jButton1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton1_actionPerformed(e);
      }
    });
    MontoCuota.setFont(new Font("Tahoma", Font.PLAIN, 13));
      // Read-only because its value is derived from Monto divided by Cuotas in CalcularCuota.
      MontoCuota.setEditable(false);
      jLabel8.setText("Monto de Cuota:");
      jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
      jScrollPane1.getViewport();
      jPanel1.add(jLabel8, new XYConstraints(5, 160, 95, 15));
      jPanel1.add(MontoCuota, new XYConstraints(135, 155, 80, 20));
      jPanel1.add(Monto, new XYConstraints(135, 105, 80, 20));
      jPanel1.add(Cuotas, new XYConstraints(135, 130, 80, 20));
    jPanel1.add(jLabel7, new XYConstraints(5, 135, 70, 15));
    jPanel1.add(jLabel6, new XYConstraints(5, 110, 70, 15));
    jPanel1.add(jButton2, new XYConstraints(220, 30, 25, 20));
    jScrollPane1.getViewport().add(Comentario, null);
    jPanel1.add(jScrollPane1, new XYConstraints(135, 180, 225, 65));
    jPanel1.add(Descuento, new XYConstraints(135, 80, 225, 20));
    jPanel1.add(Empleado, new XYConstraints(135, 30, 85, 20));
    jPanel1.add(NombreEmpleado, new XYConstraints(135, 55, 225, 20));
    jPanel1.add(jLabel5, new XYConstraints(5, 195, 70, 15));
    jPanel1.add(jLabel4, new XYConstraints(5, 85, 125, 15));
    jPanel1.add(jLabel3, new XYConstraints(5, 60, 70, 15));
    jPanel1.add(jLabel2, new XYConstraints(5, 35, 120, 15));
    jPanel1.add(jLabel1, new XYConstraints(5, 10, 70, 15));
    jPanel1.add(calendarPanel, new XYConstraints(135, 5, 110, 20));
      getContentPane().add(jButton1, null);
    getContentPane().add(jPanel1, null);
      // Fills the date with the value gt.ObtenerFecha returns for argument 0.
      calendarPanel.setText(gt.ObtenerFecha(0,conn));
  }
  private void jButton2_actionPerformed(ActionEvent e) {
      // Opens a modal ListaEmpleados with the Empleado and NombreEmpleado fields; the three new
      // JTextFields are not kept, and setVisible blocks until that dialog closes.
      ListaEmpleados a=new ListaEmpleados(new Frame(),"",true,conn,Empleado,NombreEmpleado,new JTextField(),new JTextField(),new JTextField());
      a.setVisible(true);
  }
  /**
   * Slot 0 of both DescuentoId and the combo is a blank entry, so combo index i maps to DescuentoId
   * index i. The save handler rejects index 0 as "nothing selected". On SQL failure the error is
   * only printed and the combo keeps just the blank entry.
   */
  public void getDescuentos(){
      String sql="select * from per_descuentos where activo = 'A'";
      Statement stmt=null;
      try {
          stmt=conn.createStatement();
          ResultSet rs=stmt.executeQuery(sql);
          String NombreAccion="";
          DescuentoId.addElement("");
          Descuento.addItem("");
          while (rs.next()){
              DescuentoId.add(rs.getString("id_descuento"));
              Descuento.addItem(rs.getString("nombre_descuento"));
          }
          rs.close();
          stmt.close();
      }catch (SQLException e){
          System.out.println (e);
      }finally{
          try { if (stmt!=null) stmt.close(); } catch (SQLException e2) {}
      }
  }
  public void getEmpleados(){
      // Only employees with activo = 1 become valid codes for the lookup below.
      String sql = "select * from sitco_empleados where activo = 1";
      try {
          Statement stmt=conn.createStatement();
          ResultSet rs=stmt.executeQuery(sql);
          while (rs.next()){
              EmpleadosV.add(rs.getString("id_empleado"));
              EmpleadosV.add(rs.getString("apellidos_empleado")+", "+rs.getString("nombre_empleado"));
          }
          rs.close();
          stmt.close();
      }catch (SQLException e){
          System.out.println (e);
      }
  }
  private void Empleado_keyPressed(KeyEvent e) {
  }
  /**
   * Runs on every key release, so the name tracks the code as it is typed and is cleared whenever
   * the text matches no id.
   */
  private void Empleado_keyReleased(KeyEvent e) {
      boolean band=true;
      // Steps by 2 to visit only ids. Example: with ["E01", "Perez, Ana"], typing "e01" is
      // upper-cased to "E01", matches index 0, and shows index 1.
      for (int i=0;i<EmpleadosV.size();i=i+2){
          if (EmpleadosV.elementAt(i).toString().equals(Empleado.getText().toUpperCase())){
              NombreEmpleado.setText(EmpleadosV.elementAt(i+1).toString());
              band=false;
              break;
          }
      }
      if (band==true){
          NombreEmpleado.setText("");
      }
  }
  private void jButton1_actionPerformed(ActionEvent e) {
      // An empty name means the typed code matched no active employee, so this stands in for code
      // validation.
      if (NombreEmpleado.getText().length()==0){
          ap.GetMessage("El codigo del Empleado no es valido.", 2, "Mensaje");
      }else{
          // Checks run in a fixed order and only the first failing one is reported; nothing is
          // inserted until all four pass.
          if (Descuento.getSelectedIndex()==0){
            ap.GetMessage("Debe de seleccionar el Descuento.", 2, "Mensaje");
          }else{
               if (Monto.getText().length()==0 || !gt.IsCurrency(Monto.getText())){
                   ap.GetMessage("El monto del descuento no es valido.", 2, "Mensaje");
               }else{
                   // Cuotas is only validated here; neither it nor MontoCuota is part of the
                   // insert.
                   if (Cuotas.getText().length()==0 || !gt.IsNumber(Cuotas.getText())){
                        ap.GetMessage("Las cuotas digitadas no son validas.", 2, "Mensaje");
                   }else{
                       // Free-text values are bound as parameters; the numeric ones were validated above
                       String sql="INSERT INTO sitco_planillas_BONO_DESCUENTO(ID_EMPLEADO,ID_CLASE_DESCUENTO,FECHA,COMENTARIO,MONTO,ID_USUARIO)" +
                               "VALUES(?,"+DescuentoId.elementAt(Descuento.getSelectedIndex()).toString()+",?," +
                               "?,"+Monto.getText()+",?)";
                       PreparedStatement stmt=null;
                       try{
                           stmt=conn.prepareStatement(sql);
                           // Upper-cased so the stored id matches the form used in the employee
                           // lookup.
                           stmt.setString(1, Empleado.getText().toUpperCase());
                           stmt.setString(2, calendarPanel.getText());
                           stmt.setString(3, Comentario.getText());
                           stmt.setString(4, idUsuario);
                           stmt.executeUpdate();
                           // This reads the id_descuento generated by this connection's insert; the value
                           // becomes the IdDescuento report parameter.
                           String Maximo=LoadMaxId();
                           stmt.close();
                           // The dialog closes whether or not the receipt is printed; it stays
                           // open only when the insert throws.
                           if (ap.GetMessage("Desea Imprimir un Comprobante ?",4,"")==true){
                               ReportManager rm=new ReportManager();
                               Map map=new HashMap();
                               // The report receives the id as text, which is "0" if LoadMaxId
                               // failed.
                               map.put("IdDescuento",Maximo);
                               rm.ExecuteReport("DescuentoBono", "Vista", map, conn, 2);
                           }
                           this.dispose();
                       }catch (SQLException e1){
                           System.out.println (e1);
                           ap.GetMessage("Se produjo un error.", 2, "Error");
                       }finally{
                           try { if (stmt!=null) stmt.close(); } catch (SQLException e2) {}
                       }
                   }
               }
          }
      }

  }
  private void LimiteDescuento_actionPerformed(ActionEvent e) {

  }
  /**
   * Recomputes only when both fields pass IsCurrency, otherwise the previous result stays.
   * Example: Monto 100 and Cuotas 3 give 33.333..., formatted with "#.##". Cuotas 0 passes the
   * check, and the double division yields Infinity instead of throwing.
   */
  private void CalcularCuota(){
      if (gt.IsCurrency(Monto.getText()) && gt.IsCurrency(Cuotas.getText())){
          MontoCuota.setText(gt.FormatValue("#.##",(Double.parseDouble(Monto.getText()))/(Double.parseDouble(Cuotas.getText()))));
      }
  }
  private void Monto_keyReleased(KeyEvent e) {
      CalcularCuota();
  }
  private void Cuotas_keyReleased(KeyEvent e) {
      CalcularCuota();
  }
  private void MontoCuota_keyReleased(KeyEvent e) {
      // Copies the instalment text into Monto as is, so Monto then holds the per-instalment value.
      Monto.setText(MontoCuota.getText());
  }
  /**
   * Returns the id_descuento of this connection's last insert as text, "1" when the value read is empty, and "0" on any
   * exception.
   */
  private String LoadMaxId(){
      try {
          Statement stmt=conn.createStatement();
          String sql="Select last_insert_id() as max";
          System.out.println(sql);
          String MaxId="";
          ResultSet rs=stmt.executeQuery(sql);
          // If several rows were returned, the last one read wins.
          while (rs.next()){
              MaxId=rs.getString("max");
          }
          if (MaxId.equals("")){
              MaxId="1";
          }
          rs.close();
          stmt.close();
          return MaxId;
      } catch (Exception e) {
          System.out.println(e);
          return "0";
      }
  }
}
