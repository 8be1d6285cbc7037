/*
 * Shows a modal dialog that creates a user in far_usuarios with code, password, name, profile,
 * branch, commission and email. The constructor fills the profile combo and the parallel idPerfil
 * vector from far_usuarios_perfiles, and fills the branch combo through GeneralTools, each with a
 * placeholder at index 0. The button handler checks the fields in a fixed order, stops at the
 * first failure and focuses the field, then validates the email. After that, Insertar writes the
 * row inside a transaction with the password hashed. The dialog closes only when the insert
 * succeeds.
 */
package Seguridad;

import EllaVex.beansGenericoString;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class IngresarUsuario extends JDialog {
  private Connection conn = null;
  public Object[] EncabezadosColumnas = {"Codigo","Nombre de Cliente"};
  public Object[][] data;
  DefaultTableModel dtm = new DefaultTableModel();
  Font Tahoma = new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11);
  public boolean SelectedItem = false;
  ApplicationMessages Ap = new ApplicationMessages();
  GeneralTools Gt = new GeneralTools();

  /**
   * jbInit must run before the combos are filled, and both loaders put a placeholder at index 0,
   * which the validation in jButton1_actionPerformed relies on.
   */
  public IngresarUsuario(java.awt.Frame parent, String title, boolean modal, Connection conn) {
    super(parent, title, modal);
    try {
      this.conn=conn;
      jbInit();
      this.setResizable(false);
      this.jTable1 = jTable1;
      loadPerfiles();
      Gt.loadSucursalesPorEmpresa(conn, sucursal, "- Seleccione -");
      Gt.centerFrame(this);

    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception  {
    // Content-pane components are placed by explicit bounds; the panel uses XYLayout constraints.
    this.getContentPane().setLayout(null);
    this.setSize(new Dimension(328, 295));
    this.setTitle(GeneralTools.getNombreEmpresa()+" -  Nuevo Usuario");
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel1.setLayout(xYLayout1);
    jPanel1.setBounds(new Rectangle(5, 5, 305, 215));
    this.getContentPane().add(Campo4, null);
    this.getContentPane().add(jButton1, null);
    jPanel1.add(Campo5, new XYConstraints(73, 178, 220, 20));
    jPanel1.add(jLabel10, new XYConstraints(3, 183, 70, 15));
    jPanel1.add(jLabel9, new XYConstraints(3, 133, 70, 15));
    jPanel1.add(sucursal, new XYConstraints(73, 128, 220, 20));
    jPanel1.add(jLabel8, new XYConstraints(3, 158, 70, 15));
    jPanel1.add(comision, new XYConstraints(73, 153, 85, 20));
    jPanel1.add(jLabel6, new XYConstraints(3, 108, 70, 15));
    jPanel1.add(nombrePerfil, new XYConstraints(73, 103, 220, 20));
    jPanel1.add(Campo6, new XYConstraints(73, 53, 135, 20));
    jPanel1.add(Campo2, new XYConstraints(73, 28, 135, 20));
    jPanel1.add(jLabel7, new XYConstraints(3, 58, 70, 15));
    jPanel1.add(Campo1, new XYConstraints(73, 3, 135, 20));
    jPanel1.add(Campo3, new XYConstraints(73, 78, 220, 20));
    jPanel1.add(jLabel5, new XYConstraints(3, 83, 70, 15));
    jPanel1.add(jLabel3, new XYConstraints(3, 33, 70, 15));
    jPanel1.add(jLabel2, new XYConstraints(3, 8, 50, 15));
    this.getContentPane().add(jPanel1, null);
    Campo6.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    // Enter in the confirmation field goes to Campo2_actionPerformed, whose body is empty.
    Campo6.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Campo2_actionPerformed(e);
      }
    });
    nombrePerfil.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel6.setText("Perfil:");
    jLabel6.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    comision.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel8.setText("Comision:");
    jLabel8.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    sucursal.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel9.setText("Sucursal:");
    jLabel9.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel10.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel10.setText("Correo @:");
    Campo5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    Campo2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Campo2_actionPerformed(e);
      }
    });
    Campo2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel7.setText("Confirmar:");
    jLabel7.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel4.setText("Contraseña:");
    jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    Campo4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    Campo4.setEditable(false);
    jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel2.setText("Código:");
    jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel3.setText("Contraseña:");
    jLabel5.setText("Nombre:");
    jLabel5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    Campo1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    Campo3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    this.setResizable(false);
    jButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton1_actionPerformed(e);
      }
    });
    jButton1.setBounds(new Rectangle(90, 230, 140, 25));
    jButton1.setText("Ingresar");
  }

  private void jTable1_mouseClicked(MouseEvent e) {
  }
  
  private void jButton1_actionPerformed(ActionEvent e) {
    // Each branch shows a message and moves focus, so only the first failing field is reported per
    // click.
    if (Campo1.getText().length()==0) {
      Ap.GetMessage("El Codigo de Usuario no puede ser vacio !!!",3,"Mensaje de Sistema");
      Campo1.grabFocus();
    }else if (Campo2.getPassword().length==0){
      Ap.GetMessage("El Password no puede ser vacio !!!",3,"Mensaje de Sistema");
      Campo2.grabFocus();
    }else if (Campo3.getText().length()==0) {
      Ap.GetMessage("El Nombre no puede ser vacio !!!",3,"Mensaje de Sistema");
      Campo3.grabFocus();
    }else if (nombrePerfil.getSelectedIndex()==0) {
      Ap.GetMessage("Debe de seleccionar un perfil.",3,"Mensaje de Sistema");
      nombrePerfil.grabFocus();
    }else if (sucursal.getSelectedIndex()==0) {
      Ap.GetMessage("Debe de seleccionar la sucursal.",3,"Mensaje de Sistema");
      sucursal.showPopup();
    }else if (!Gt.IsCurrency(comision.getText())) {
      Ap.GetMessage("La comision no es valida.",3,"Mensaje de Sistema");
      comision.grabFocus();
    }
    else if (!ConvertPassword(Campo2.getPassword()).equals(ConvertPassword(Campo6.getPassword()))){
      Ap.GetMessage("Las contraseñas no son iguales !!!",3,"Mensaje de Sistema");
      Campo6.grabFocus();
    }
    else {
      // The email is checked only after all other fields pass; the return keeps the dialog open.
      if(!GeneralTools.validarEmail(Campo5.getText())){
        Ap.GetMessage("El email del usuario no es valido.", 1,"");
        return;
      }
      
      if(Insertar()){
        dispose();
      }
    }
  }
  public boolean Insertar(){
    PreparedStatement stmt = null;
    try{
      Gt.START_TRANSACTION(conn);
      String valueC="N";
      String valueA="N";
      String valueS="N";
      String valueP="N";
      String sql=
           "INSERT INTO  far_usuarios("+
           "ID_USUARIO,"+
           "CONTRASENA, "+
           "NOMBRE_USUARIO, "+
           "id_perfil_usuario,"+
           "ACTIVO,"+
           "COMISION,"+
           "id_sucursal,"+
           "email"+

           ")"+
           "VALUES"+
           "("+
           "?"+","+
           "?"+","+
           "?"+","+
           idPerfil.elementAt(nombrePerfil.getSelectedIndex())+","+
           "'A',"+
           comision.getText()+","+
           ((beansGenericoString)sucursal.getSelectedItem()).getId()+","+
           "?"+
           ")";
     stmt = conn.prepareStatement(sql);
     stmt.setString(1, Campo1.getText());
     // Only the result of hashContrasena is stored, not the typed characters.
     stmt.setString(2, GeneralTools.hashContrasena(Campo2.getPassword()));
     stmt.setString(3, Campo3.getText());
     stmt.setString(4, Campo5.getText());
     stmt.executeUpdate();
     stmt.close();
     Gt.COMMIT(conn);
    }
    catch(Exception e)
    {
      // The statement may still be open if executeUpdate threw; close errors are swallowed so the
      // rollback still runs.
      try { if (stmt != null) stmt.close(); } catch (Exception ex) { }
      Gt.ROLLBACK(conn);
      Ap.GetMessage("Se produjo un Error:\n"+e,1,"Error de Base de Datos");
      return false;
    }
    return true;
  }
  private void Campo2_actionPerformed(ActionEvent e) {
  }
  /**
   * Appends each character in turn; an empty array gives "".
   */
  private String ConvertPassword(char[] c){
    String s="";
    for(int i=0;i<c.length;i++){
      s+=String.valueOf(c[i]);
    }
    return s;
  }
  /**
   * Adds "" to idPerfil alongside the placeholder item so vector and combo indexes stay aligned.
   * Query errors are only printed, leaving the combo with the placeholder plus any rows read
   * before the failure.
   */
  private void loadPerfiles(){
    String sql="select * from far_usuarios_perfiles";
    ResultSet rs;
    Statement stmt;
    idPerfil.add("");
    nombrePerfil.addItem("--Seleccione un Perfil--");
    try{
      stmt = conn.createStatement();
      rs=stmt.executeQuery(sql);
      while( rs.next()){
        idPerfil.add(rs.getString("id_perfil_usuario"));
        nombrePerfil.addItem(rs.getString("nombre_perfil_usuario"));
      }
      
      rs.close();
      stmt.close();
    }catch(Exception e){
      e.printStackTrace();
    }
  }
  private XYLayout xYLayout1 = new XYLayout();
  private JButton jButton1 = new JButton();
  private JTable jTable1 = new JTable();
  private JTextField Campo3 = new JTextField();
  private JTextField Campo1 = new JTextField();
  private JLabel jLabel5 = new JLabel();
  private JLabel jLabel3 = new JLabel();
  private JLabel jLabel2 = new JLabel();
  private JTextField Campo4 = new JTextField();
  private JLabel jLabel4 = new JLabel();
  private JLabel jLabel7 = new JLabel();
  /**
   * Campo2 holds the password and Campo6 its confirmation; the two are compared before inserting.
   */
  private JPasswordField Campo2 = new JPasswordField();
  private JPasswordField Campo6 = new JPasswordField();
  /**
   * Profile ids kept at the same index as their names in nombrePerfil.
   */
  private Vector<String> idPerfil = new Vector<String>();
  private JComboBox nombrePerfil = new JComboBox();
  private JLabel jLabel6 = new JLabel();
  private JTextField comision = new JTextField();
  private JLabel jLabel8 = new JLabel();
  private JComboBox sucursal = new JComboBox();
  private JLabel jLabel9 = new JLabel();
  private JPanel jPanel1 = new JPanel();
  private JLabel jLabel10 = new JLabel();
  private JTextField Campo5 = new JTextField();
}
