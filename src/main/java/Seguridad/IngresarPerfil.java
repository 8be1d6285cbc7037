/*
 * Shows a small modal dialog that takes a profile name and inserts it as one active row in
 * far_usuarios_perfiles. The button handler rejects an empty name, then calls Insertar, which
 * opens a transaction through GeneralTools on the shared connection and computes the new id with
 * LoadMaxId inside that transaction. The name is bound as a statement parameter and the id is
 * written into the SQL text. The dialog closes only when Insertar returns true; on any exception
 * it rolls back, shows the error and stays open.
 */
package Seguridad;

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

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class IngresarPerfil extends JDialog {
  private Connection conn = null;
  public Object[] EncabezadosColumnas = {"Codigo","Nombre de Cliente"};
  public Object[][] data;
  DefaultTableModel dtm = new DefaultTableModel();
  Font Tahoma = new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11);
  public boolean SelectedItem = false;
  ApplicationMessages Ap = new ApplicationMessages();
  GeneralTools Gt = new GeneralTools();

  /**
   * The connection is stored before jbInit runs and is used later by Insertar and LoadMaxId; setup
   * errors are only printed, so the dialog can still open partly built.
   */
  public IngresarPerfil(java.awt.Frame parent, String title, boolean modal, Connection conn) {
    super(parent, title, modal);
    try {
      this.conn=conn;
      jbInit();
      this.setResizable(false);
      this.jTable1 = jTable1;
      Gt.centerFrame(this);
      this.setIconImage(GeneralTools.logoWiploy);
      this.setResizable(false);      
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception  {
    // With a null layout, components on the content pane are placed by their own bounds, while the
    // panel positions its children through XYLayout constraints.
    this.getContentPane().setLayout(null);
    this.setSize(new Dimension(328, 126));
    this.setTitle(GeneralTools.getNombreEmpresa()+" -  Nuevo Perfil");
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel1.setLayout(xYLayout1);
    jPanel1.setBounds(new Rectangle(5, 5, 305, 40));
    this.getContentPane().add(Campo4, null);
    this.getContentPane().add(jButton1, null);
    jPanel1.add(Campo3, new XYConstraints(73, 8, 220, 20));
    jPanel1.add(jLabel5, new XYConstraints(3, 13, 70, 15));
    this.getContentPane().add(jPanel1, null);
    jLabel4.setText("Contraseña:");
    jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    Campo4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    Campo4.setEditable(false);
    jLabel5.setText("Nombre:");
    jLabel5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    Campo3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    this.setResizable(false);
    jButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton1_actionPerformed(e);
      }
    });
    jButton1.setBounds(new Rectangle(90, 55, 140, 25));
    jButton1.setText("Ingresar");
  }

  private void jTable1_mouseClicked(MouseEvent e) {
  }
  
  private void jButton1_actionPerformed(ActionEvent e) {
    // Only a zero length is rejected, so a name of spaces passes.
    if (Campo3.getText().length()==0) {
      Ap.GetMessage("El Nombre no puede ser vacio !!!",3,"Mensaje de Sistema");
      Campo3.grabFocus();
    }
    else {
      // On failure the dialog stays open so the user can retry.
      if(Insertar()){
        dispose();
      }
    }
  }
  public boolean Insertar(){
    try{
      // The transaction starts before LoadMaxId runs, so reading the max id and inserting happen
      // in the same transaction.
      Gt.START_TRANSACTION(conn);

      String sql=
           "INSERT INTO  far_usuarios_perfiles("+
           "ID_PERFIL_USUARIO,"+
           "NOMBRE_PERFIL_USUARIO,"+
           "ACTIVO"+
           ")"+
           "VALUES"+
           "("+
           this.LoadMaxId()+","+
           "?"+","+
           "'A'"+
           ")";
     PreparedStatement stmt = conn.prepareStatement(sql);
     // The inner finally closes the statement even when executeUpdate throws; the exception then
     // reaches the outer catch and the rollback.
     try{
       stmt.setString(1, Campo3.getText());
       stmt.executeUpdate();
     }finally{
       stmt.close();
     }
     Gt.COMMIT(conn);
    }
    catch(Exception e)
    {
      Gt.ROLLBACK(conn);
      Ap.GetMessage("Se produjo un Error:\n"+e,1,"Error de Base de Datos");
      return false;
    }
    return true;
  }
  private void Campo2_actionPerformed(ActionEvent e) {
  }
  // Next profile id: highest existing id plus one, "1" for an empty table
  private String LoadMaxId(){
    Statement stmt = null;
    try{
      stmt = conn.createStatement();
      String MaxId="";
      String sql="Select max(id_PERFIL_USUARIO)  + 1 as max from far_usuarios_perfiles";
      System.out.println(sql);
      ResultSet rs=stmt.executeQuery(sql);
      // The aggregate query yields a single row, so the loop keeps that one value.
      while (rs.next()){
        MaxId=rs.getString("max");
      }
      // getString returns null for the SQL NULL that max()+1 gives when no rows exist.
      if (MaxId==null){
        MaxId="1";
      }
      if (MaxId.equals("")){
        MaxId="1";
      }
      rs.close();
      stmt.close();
      
      return MaxId;
    }catch(Exception e)
    {
      System.out.println(e);
      // Wrapping in RuntimeException lets the failure reach Insertar's catch, which rolls back.
      throw new RuntimeException(e);
    }finally{
      // Runs on every path, including after the explicit close above.
      GeneralTools.cerrar(stmt);
    }
  }
  private XYLayout xYLayout1 = new XYLayout();
  private JButton jButton1 = new JButton();
  private JTable jTable1 = new JTable();
  private JTextField Campo3 = new JTextField();
  private JLabel jLabel5 = new JLabel();
  private JTextField Campo4 = new JTextField();
  private JLabel jLabel4 = new JLabel();
  private JPanel jPanel1 = new JPanel();
}
