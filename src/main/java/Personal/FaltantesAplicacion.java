/*
 * Swing dialog that records a shortfall deduction for one employee and clears the shortfall
 * amounts on the related service row. The constructor stores the connection and user id, builds
 * the layout, and loads the active deduction types into the combo and a parallel id list. It then
 * looks up the employee's name and pre-fills the employee code and the amount. The Aceptar button
 * checks the input, inserts the deduction, zeroes the service's shortfall columns and clears the
 * form. It then reads the new row's id for an optional receipt report and closes the dialog. Every
 * query runs on the one connection passed in, and the id lookup depends on running on that same
 * connection right after the insert.
 */
package Personal;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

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
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class FaltantesAplicacion extends JDialog {
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTextArea Comentario = new JTextArea();
    private JComboBox Descuento = new JComboBox();
    private JTextField Empleado = new JTextField();
    private JTextField NombreEmpleado = new JTextField();
    private JTextField Fecha = new JTextField();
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
    /**
     * Shared by every query in this class and never closed here, so the caller keeps ownership of
     * it.
     */
    private Connection conn = null;
    /**
     * Parallel to the items of Descuento: position 0 holds an empty placeholder, and each later
     * position holds the id_descuento of the combo item at the same index.
     */
    private Vector DescuentoId = new Vector();
    private GeneralTools gt =  new GeneralTools();
    private ApplicationMessages ap = new ApplicationMessages();
    /**
     * Read as alternating pairs, with the employee code at even positions and the display name at
     * the following odd position.
     */
    private Vector EmpleadosV = new Vector();
    /**
     * Identifies the sitco_servicios row whose MOTORISTA_FALTANTES and COBRADOR_FALTANTES are set
     * to 0 after a successful insert.
     */
    private String IdServicio = "";
    /**
     * Written into the id_usuario column of each inserted deduction.
     */
    private String idUsuario = "";

    public FaltantesAplicacion(Frame parent, String title, boolean modal,Connection conn,String IdEmpleado,String Monto,String IdServicio, String idUsuario) {
        super(parent, title, modal);
        try {
            // Assigned before jbInit because jbInit fills Fecha through gt.ObtenerFecha(0, conn),
            // and both lookups below also need the connection.
            this.conn = conn;
            this.idUsuario = idUsuario;
            jbInit();
            this.setResizable(false);
            getDescuentos();
            getEmpleados(IdEmpleado);
            Empleado.setText(IdEmpleado);
            this.Monto.setText(Monto);
            // Set last, so if any earlier step throws, the dialog is still built but IdServicio
            // stays empty and the later UPDATE matches on an empty id.
            this.IdServicio = IdServicio;
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

     private void jbInit() throws Exception {
          // The content pane uses absolute bounds for the button and panel, while the panel's own
          // fields are placed with XYLayout constraints.
          this.getContentPane().setLayout( null );
          this.setSize(new Dimension(369, 308));
        this.setTitle(GeneralTools.getNombreEmpresa() + " -  Aplicacion de Descuentos (Faltantes)");
        jPanel1.setBounds(new Rectangle(5, 5, 350, 230));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Comentario.setWrapStyleWord(true);
        Comentario.setLineWrap(true);
        Comentario.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 11));
        Descuento.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Empleado.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Empleado.setEditable(false);
        Empleado.addKeyListener(new KeyAdapter() {
              public void keyPressed(KeyEvent e) {
                  Empleado_keyPressed(e);
              }
              public void keyReleased(KeyEvent e) {
                  Empleado_keyReleased(e);
              }
          });
        NombreEmpleado.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        NombreEmpleado.setEditable(false);
        Fecha.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Fecha.setEditable(false);
        jLabel5.setText("Comentario:");
        jLabel5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel4.setText("Descuento:");
        jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel3.setText("Nombre:");
        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel2.setText("Empleado:");
        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel1.setText("Fecha:");
        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel6.setText("Monto:");
        jLabel6.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel7.setText("Cuotas:");
        jLabel7.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Cuotas.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Monto.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        // Not editable, so the amount can only come from the constructor argument; Cuotas is the
        // only numeric field the user types into.
        Monto.setEditable(false);
        jButton1.setText("Aceptar");
        jButton1.setBounds(new Rectangle(5, 240, 125, 25));
        jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  jButton1_actionPerformed(e);
              }
        });
        jScrollPane1.getViewport();
        jPanel1.add(Monto, new XYConstraints(110, 105, 80, 20));
        jPanel1.add(Cuotas, new XYConstraints(110, 130, 80, 20));
        jPanel1.add(jLabel7, new XYConstraints(5, 135, 70, 15));
        jPanel1.add(jLabel6, new XYConstraints(5, 110, 70, 15));
        jScrollPane1.getViewport().add(Comentario, null);
        jPanel1.add(jScrollPane1, new XYConstraints(110, 155, 225, 65));
        jPanel1.add(Descuento, new XYConstraints(110, 80, 225, 20));
        jPanel1.add(Empleado, new XYConstraints(110, 30, 80, 20));
        jPanel1.add(NombreEmpleado, new XYConstraints(110, 55, 225, 20));
        jPanel1.add(Fecha, new XYConstraints(110, 5, 80, 20));
        jPanel1.add(jLabel5, new XYConstraints(5, 170, 70, 15));
        jPanel1.add(jLabel4, new XYConstraints(5, 85, 105, 15));
        jPanel1.add(jLabel3, new XYConstraints(5, 60, 70, 15));
        jPanel1.add(jLabel2, new XYConstraints(5, 35, 70, 15));
        jPanel1.add(jLabel1, new XYConstraints(5, 10, 70, 15));
        this.getContentPane().add(jButton1, null);
        this.getContentPane().add(jPanel1, null);
        // The date shown here is the same text later bound as FECHA_APLICACION, so the insert
        // stores the date read when the dialog opened.
        Fecha.setText(gt.ObtenerFecha(0, conn));
    }

    private void jButton2_actionPerformed(ActionEvent e) {

    }

    /**
     * Fills Descuento and DescuentoId in step, so a combo index maps to the id_descuento at the same
     * position in DescuentoId.
     */
    public void getDescuentos() {
        String sql = "select * from per_descuentos where activo = 'A'";
        try {
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery( sql );
            String NombreAccion = "";
            // Both lists get the placeholder in the same step, so combo indexes and DescuentoId
            // positions stay aligned, and index 0 means "nothing chosen" for the validation in
            // jButton1_actionPerformed.
            DescuentoId.addElement("");
            Descuento.addItem("");
            while (rs.next())
            {
              DescuentoId.add(rs.getString("id_descuento"));
              Descuento.addItem( rs.getString("nombre_descuento"));
            }
            rs.close();
            stmt.close();
        }
        catch (SQLException e)
        {
            System.out.println(e);
        }
    }

    public void getEmpleados(String IdEmpleado) {
        // The id is bound as a parameter, and only active employees match. When no row is found
        // the name stays empty, and that makes the Aceptar check reject the save.
        String sql = "select * from sitco_empleados where activo = 1 and id_empleado = ?";
        try {
            PreparedStatement stmt = conn.prepareStatement( sql );
            stmt.setString(1, IdEmpleado);
            ResultSet rs = stmt.executeQuery();
            while (rs.next())
            {
              // If several rows matched, the last one would win. The name is shown as "apellidos,
              // nombre".
              NombreEmpleado.setText(rs.getString("apellidos_empleado") + ", " + rs.getString("nombre_empleado"));
            }
            rs.close();
            stmt.close();
        }
        catch (SQLException e)
        {
            System.out.println(e);
        }
    }

    private void Empleado_keyPressed(KeyEvent e) {

    }

    /**
     * Compares the upper-cased typed code with each even entry of EmpleadosV. For example, typing
     * "ab12" compares "AB12", and a match at position 0 shows the name stored at position 1. With
     * no match, band stays true and the name is cleared, which blocks saving.
     */
    private void Empleado_keyReleased(KeyEvent e) {
       boolean band = true;

        for (int i = 0;i < EmpleadosV.size();i+=2) {
            if (EmpleadosV.elementAt(i).toString().equals(Empleado.getText().toUpperCase())) {
                NombreEmpleado.setText(EmpleadosV.elementAt(i+1).toString());
                band = false;
                break;
            }
        }

        if (band)
          NombreEmpleado.setText("");

    }

    private void jButton1_actionPerformed(ActionEvent e) {
        // The checks run in order: name, deduction, amount, then installments. The first one that
        // fails shows its message, and nothing is written.
        if (NombreEmpleado.getText().length() == 0)
          ap.GetMessage("El codigo del Empleado no es valido.",2,"Mensaje");
        else
        if (Descuento.getSelectedIndex() == 0)
          ap.GetMessage("Debe de seleccionar el Descuento.",2,"Mensaje");
        else
        if (Monto.getText().length() == 0 || !gt.IsCurrency(Monto.getText()))
          ap.GetMessage("El monto del descuento no es valido.",2,"Mensaje");
       else
        if (Cuotas.getText().length() == 0 || !gt.IsNumber(Cuotas.getText()))
          ap.GetMessage("Las cuotas digitadas no son validas.",2,"Mensaje");
        else {
          // Seven placeholders are bound below, and LIMITE is always stored as the literal 'Si'.
          String sql = "INSERT INTO SITCO_DESCUENTOS_EMPLEADO" +
                        "(ID_EMPLEADO,ID_CLASE_DESCUENTO,FECHA_APLICACION,COMENTARIO,CANTIDAD,CUOTAS,LIMITE,id_usuario)"+
                        "VALUES(" +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?,"+
                        "?,"+
                        "'Si',?)";
          
          // Resets both shortfall counters for the service, since the shortfall is now recorded as
          // an employee deduction.
          String sql2="UPDATE sitco_servicios SET MOTORISTA_FALTANTES = 0, COBRADOR_FALTANTES = 0 WHERE ID_SERVICIO = ?";
          
          try {
              // The two statements run one after another. If the UPDATE throws, the INSERT has
              // already been executed, and the catch below only reports the error.
              PreparedStatement pstmt = conn.prepareStatement(sql);
              // Upper-cased to match the case used by the code comparison in Empleado_keyReleased.
              pstmt.setString(1, Empleado.getText().toUpperCase());
              // The selected index is never 0 here, so it picks the real id at the matching
              // position in DescuentoId.
              pstmt.setString(2, DescuentoId.elementAt(Descuento.getSelectedIndex()).toString());
              pstmt.setString(3, Fecha.getText());
              pstmt.setString(4, Comentario.getText());
              // Amount and installments are bound as strings, after IsCurrency and IsNumber have
              // accepted their text.
              pstmt.setString(5, Monto.getText());
              pstmt.setString(6, Cuotas.getText());
              pstmt.setString(7, this.idUsuario);
              pstmt.executeUpdate();
              pstmt.close();
              PreparedStatement stmt = conn.prepareStatement(sql2);
              stmt.setString(1, IdServicio);
              stmt.executeUpdate();
              stmt.close();
              ap.GetMessage("Insercion realizada !!!",2,"Confirmacion");
              // The form is cleared only after both statements succeed, so on an error the entered
              // values stay in place for another try.
              Empleado.setText("");
              NombreEmpleado.setText("");
              Descuento.setSelectedIndex(0);
              Monto.setText("");
              Cuotas.setText("");
              Comentario.setText("");
              // The correlativo generated by this connection's insert is taken as the new row's id
              // for the report's IdDescuento parameter.
              String Maximo = LoadMaxId();
              if (ap.GetMessage("Desea Imprimir un Comprobante ?",4,"")) {
                  ReportManager rm = new ReportManager();
                  Map map = new HashMap();
                  map.put("IdDescuento",Maximo);
                  // The report gets the connection and the id read by LoadMaxId under the key
                  // IdDescuento.
                  rm.ExecuteReport("ReporteDescuentoDetalleTrafico","Vista",map,conn,2);  
              }
             // The dialog closes after a save whether or not a receipt was printed.
             this.dispose();
          }
          catch (SQLException e1) {
              // On failure the dialog stays open, and the user sees only a generic error message.
              System.out.println(e1);
              ap.GetMessage("Se produjo un error.",2,"Error");
          }
        }
    }
    
    /**
     * Returns the correlativo of this connection's last insert as text. It returns "1" when the value read is an empty
     * string, and "0" on any exception.
     */
    private String LoadMaxId() {
        try {
            Statement stmt = conn.createStatement();
            // last_insert_id() is tracked per connection, so it must run on conn with no other
            // insert in between to return this dialog's row.
            String sql = "Select last_insert_id() as max";
            System.out.println(sql);
            String MaxId = "";
                ResultSet rs = stmt.executeQuery(sql);
                // Keeps the last value read; if no row comes back, MaxId stays empty and the check
                // below turns it into "1".
                while (rs.next()) {
                  MaxId = rs.getString("max");
                }
                if (MaxId.equals("")) MaxId = "1";
                rs.close();
                stmt.close();
            return MaxId;
        }
        catch (Exception e)
        {
            System.out.println(e);
            return "0";
        }
    }
}
