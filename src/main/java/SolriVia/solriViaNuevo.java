/*
 * Shows a small window where a prior-year income tax record for one employee is typed in or
 * edited, then written to the database. The constructor builds the layout, caches the company's
 * active employees and, when given a record id, fills the fields from that record and locks the
 * employee, year and lookup controls. Typing an employee code looks it up in the cached list to
 * show the name; the name being non-empty is what later counts as a valid employee. Enter moves
 * focus from field to field, ending in the comment area, where Enter triggers the same save as the
 * button. Saving checks the year, employee and both amounts in that order, stops at the first
 * failure with a warning, and otherwise inserts or updates before refreshing the owner and
 * closing.
 */
package SolriVia;

import EllaVex.beanEmpleados;

import SolriMex.ListaEmpleadosAdmon;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Form for entering an employee's accumulated income tax and income for a prior year. Saving
 * inserts one row into per_rentas_anteriores (or updates the opened one), refreshes the owning
 * list and closes the form.
 */
public class solriViaNuevo extends JFrame {
  private JPanel jPanel1 = new JPanel();
  private XYLayout xYLayout1 = new XYLayout();
  private JButton jButton2 = new JButton();
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JTextArea Comentario = new JTextArea();
  private JTextField Empleado = new JTextField();
  private JTextField NombreEmpleado = new JTextField();
  private JLabel jLabel5 = new JLabel();
  private JLabel jLabel3 = new JLabel();
  private JLabel jLabel2 = new JLabel();
  private JLabel jLabel1 = new JLabel();
  private JButton jButton1 = new JButton();
  /**
   * Connection supplied by the caller and used by the lookup dialog, loadRenta and the save; this
   * form never closes it.
   */
  private Connection conn = null;
  private Vector idTiposBajas = new Vector();
  private GeneralTools gt = new GeneralTools();
  private ApplicationMessages ap = new ApplicationMessages();
  ImageIcon layer = new ImageIcon(getClass().getResource(gt.LAYER));
  private JLabel jLabel10 = new JLabel();
  /**
   * Owner window whose LoadTable is called after a successful save so its list shows the change.
   */
  private solriViaAdministrador parent = null;
  /**
   * Empty string means a new record (INSERT); any other value is the key used by loadRenta and by
   * the UPDATE.
   */
  private String idRentaAnterior = "";
  private JFormattedTextField fecha = new JFormattedTextField();
  private JTextField renta = new JTextField();
  private JTextField ingresos = new JTextField();
  private JLabel jLabel4 = new JLabel();
  private JLabel jLabel6 = new JLabel();
  private JLabel jLabel7 = new JLabel();
  private JLabel jLabel8 = new JLabel();
  /**
   * Filled once in the constructor, so codes typed later are matched only against employees that
   * were active when the form opened.
   */
  private ArrayList<beanEmpleados> listEmpleados = new ArrayList<beanEmpleados>();
  //Construct the frame
  public solriViaNuevo(Frame parent,Connection conn,String idRenta) {
    try {
      // The owner must be an solriViaAdministrador because saving calls its LoadTable. Any
      // other Frame throws here, the catch below only prints it, and the form is left unbuilt.
      this.parent = (solriViaAdministrador)parent;
      this.conn = conn;
      idRentaAnterior = idRenta;
      jbInit();      
      this.setResizable(false);
      // Runs after jbInit, so the text fields exist before any key handler can read the list.
      gt.loadEmpleadosPorEmpresa(conn, listEmpleados,gt.EMPLEADOS_ACTIVOS);
      gt.centerFrame(this);
      this.setIconImage(gt.logoWiploy);
      this.setResizable(false);
      fecha.grabFocus();
      // idRenta must not be null: a null here throws, is only printed by the catch below, and the
      // edit setup is skipped.
      if(idRenta.length() > 0){
        loadRenta();
        // Employee and year are locked in edit mode because the UPDATE writes only renta, ingresos
        // and observaciones; changing them on screen would not be saved.
        jButton2.setEnabled(false);
        Empleado.setEditable(false);
        fecha.setEditable(false);
      }      
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  //Component initialization
  private void jbInit() throws Exception
  
  {
    // The content pane uses absolute positions, while the fields inside jPanel1 are placed by
    // XYConstraints given as x, y, width, height.
    this.getContentPane().setLayout(null);
    this.setSize(new Dimension(401, 336));
    Icon SAVE = new ImageIcon(getClass().getResource("/SolriMex/" + gt.IMAGEN_GUARDAR));
    Icon cancel = new ImageIcon(getClass().getResource("/SolriMex/" + gt.IMAGEN_IMPRIMIR));
    this.setTitle(gt.getNombreEmpresa() + " -  Nueva Renta de Terceros");
    this.addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
          this_windowClosing(e);
        }
      });
    jPanel1.setBounds(new Rectangle(5, 5, 375, 225));
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel1.setLayout(xYLayout1);
    jButton2.setText("jButton2");
    jButton2.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          jButton2_actionPerformed(e);
        }
      });
    jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    Comentario.setWrapStyleWord(true);
    Comentario.setLineWrap(true);
    Comentario.setFont(new Font("Tahoma", Font.PLAIN, 13));
    Comentario.addKeyListener(new KeyAdapter() {
        public void keyReleased(KeyEvent e) {
          Comentario_keyReleased(e);
        }
      });
    Empleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
    // Only keyReleased does work; the lookup runs after each released key, so the name updates as
    // the code is typed.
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
    jLabel5.setText("Observaciones:");
    jLabel5.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel3.setText("Nombre:");
    jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel2.setText("Empleado:");
    jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel2.setToolTipText(null);
    jLabel1.setText("Periodo (A\u00f1o):");
    jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton1.setText("<html><center><font><u>G</u>uardar<br>Renta</font></center></html>");
    jButton1.setBounds(new Rectangle(5, 235, 60, 65));
    jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton1.setIcon(SAVE);
    jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton1.setMargin(new Insets(1, 2, 1, 2));
    jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
    // Alt+G presses the save button, matching the underlined letter in its HTML label.
    jButton1.setMnemonic('G');
    jButton1.setActionCommand("<html><center><font><u>G</u>uardar<br>Renta</font></center></html>");
    jButton1.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          jButton1_actionPerformed(e);
        }
      });
    jLabel10.setText("jLabel10");
    jLabel10.setBounds(new Rectangle(70, 235, 310, 65));
    jLabel10.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLabel10.setIcon(layer);
    fecha.setFont(new Font("Tahoma", Font.PLAIN, 13));
    fecha.addKeyListener(new KeyAdapter() {
        public void keyReleased(KeyEvent e) {
          fecha_keyReleased(e);
        }
      });
    renta.addKeyListener(new KeyAdapter() {
        public void keyReleased(KeyEvent e) {
          renta_keyReleased(e);
        }
      });
    ingresos.addKeyListener(new KeyAdapter() {
        public void keyReleased(KeyEvent e) {
          ingresos_keyReleased(e);
        }
      });
    jLabel4.setText("Renta Acumulada:");
    jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel6.setText("Ingresos Acumulado:");
    jLabel6.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel7.setText("(YYYY)");
    jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel8.setText("(Sin AFP e ISSS)");
    jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jScrollPane1.getViewport();
    jPanel1.add(jLabel8, new XYConstraints(228, 108, 100, 15));
    jPanel1.add(jLabel7, new XYConstraints(228, 8, 100, 15));
    jPanel1.add(jLabel6, new XYConstraints(3, 108, 130, 15));
    jPanel1.add(jLabel4, new XYConstraints(3, 83, 115, 15));
    jPanel1.add(ingresos, new XYConstraints(133, 103, 85, 20));
    jPanel1.add(renta, new XYConstraints(133, 78, 85, 20));
    jPanel1.add(fecha, new XYConstraints(133, 3, 85, 20));
    // Narrow lookup button placed right beside the employee code field.
    jPanel1.add(jButton2, new XYConstraints(218, 28, 25, 20));
    jScrollPane1.getViewport().add(Comentario, null);
    jPanel1.add(jScrollPane1, new XYConstraints(133, 128, 225, 85));
    jPanel1.add(Empleado, new XYConstraints(133, 28, 85, 20));
    jPanel1.add(NombreEmpleado, new XYConstraints(133, 53, 225, 20));
    jPanel1.add(jLabel5, new XYConstraints(3, 133, 100, 15));
    jPanel1.add(jLabel3, new XYConstraints(3, 58, 70, 15));
    jPanel1.add(jLabel2, new XYConstraints(3, 33, 120, 15));
    jPanel1.add(jLabel1, new XYConstraints(3, 8, 100, 15));
    this.getContentPane().add(jLabel10, null);
    this.getContentPane().add(jButton1, null);
    this.getContentPane().add(jPanel1, null);
  }
  
 private void jButton2_actionPerformed(ActionEvent e)
 {
   // The form's own Empleado and NombreEmpleado fields are handed to the dialog; every other text
   // field argument is a new JTextField that this form keeps no reference to.
   ListaEmpleadosAdmon dialogoEmpleados = new ListaEmpleadosAdmon(new Frame(), "", true, conn,Empleado,NombreEmpleado, new JTextField(),
                                                                  new JTextField(), new JTextField(), new JTextField(),
                                                                  new JTextField(),new JTextField(), "1", new JTextField(),new JTextField());
   dialogoEmpleados.setVisible(true);
   // Focus moves to the accumulated tax field once setVisible returns.
   renta.grabFocus();
 }
 
 private void Empleado_keyPressed(KeyEvent e)
 {
  
 }

 private void Empleado_keyReleased(KeyEvent e)
 {
   // F1 in the code field acts exactly like pressing the lookup button.
   if(e.getKeyCode() == KeyEvent.VK_F1)
      jButton2.doClick();
   else
   {
     // band stays true unless a match is found; the scan stops at the first employee whose id
     // equals the typed text upper-cased, so typing "ab12" finds an id stored as "AB12".
     boolean band = true;
     for(int i = 0; i < listEmpleados.size(); i++)
        if(listEmpleados.get(i).getIdEmpleado().equals(Empleado.getText().toUpperCase()))
        {
          NombreEmpleado.setText(listEmpleados.get(i).getNombreEmpleado());
          band = false;
          break;
        }              
      if(band)
         NombreEmpleado.setText("");
   }
 }

 private void jButton1_actionPerformed(ActionEvent e)
 {
   // The year must pass IsNumber and be exactly four characters, so a three-character numeric
   // value is rejected before any other check.
   if(gt.IsNumber(fecha.getText()) && fecha.getText().length() == 4)
   {  
           // The employee is judged valid only by a non-empty name, which the key handler, the
           // lookup dialog or loadRenta fills.
           if(NombreEmpleado.getText().length() == 0)
              ap.GetMessage("El codigo del Empleado no es valido.",JOptionPane.WARNING_MESSAGE, "Mensaje");
           else
           {
             if(!gt.IsCurrency(renta.getText()))
                ap.GetMessage("La renta acumulada no es valida.",JOptionPane.WARNING_MESSAGE, "Mensaje");
             else
             { 
                if(!gt.IsCurrency(ingresos.getText()))
                    ap.GetMessage("Los ingresos no son validos.",JOptionPane.WARNING_MESSAGE, "Mensaje");
                else
                {
                  String sql = "";
                  // The INSERT binds five values and writes the company id straight into the SQL
                  // text; the UPDATE binds four values with the record id last.
                  if(idRentaAnterior.equals(""))
                      sql = "INSERT INTO per_rentas_anteriores(ID_EMPLEADO,periodo,renta,ingresos,observaciones,id_empresa)" +
                             "VALUES(?,?,?,?,?,"+gt.getIdEmpresa()+")";
                  else
                      sql = "UPDATE per_rentas_anteriores SET renta = ?, ingresos = ?, observaciones = ? WHERE ID_RENTA_ANTERIOR = ?";
                 
                  PreparedStatement stmt = null;
                  try
                  {
                    stmt = conn.prepareStatement(sql);
                    // Parameter order must follow the placeholders of whichever statement was
                    // chosen above; both amounts and the year are bound as the text typed.
                    if(idRentaAnterior.equals(""))
                    {
                      stmt.setString(1, Empleado.getText());
                      stmt.setString(2, fecha.getText());
                      stmt.setString(3, renta.getText());
                      stmt.setString(4, ingresos.getText());
                      stmt.setString(5, Comentario.getText());
                    }
                    else
                    {
                      stmt.setString(1, renta.getText());
                      stmt.setString(2, ingresos.getText());
                      stmt.setString(3, Comentario.getText());
                      stmt.setString(4, idRentaAnterior);
                    }
                    // If executeUpdate throws, the steps below are skipped, the error is shown,
                    // and the form stays open so the values can be corrected.
                    stmt.executeUpdate();
                    stmt.close();
                    // Save is disabled before the owner refresh and dispose, so a repeated click
                    // or Enter cannot run the statement twice.
                    jButton1.setEnabled(false);
                    parent.LoadTable();

                    this.dispose();
                  }
                  catch (SQLException e1)
                  {
                          System.out.println(e1);
                          ap.GetMessage("Se produjo un error." + e1.getMessage(),JOptionPane.WARNING_MESSAGE,"Error");
                  }
                  finally
                  {
                    // Closes the statement on the failure path as well; on success it was closed
                    // already, and JDBC treats closing an already closed Statement as having no
                    // effect.
                    GeneralTools.cerrar(stmt);
                  }
                  
               }               
             }
           }
         }
   else
      ap.GetMessage("El periodo no es valida.",JOptionPane.WARNING_MESSAGE, "Mensaje");
 }
 
  // Enter drops the line break it just typed and saves the record
  private void Comentario_keyReleased(KeyEvent e)
  {
     if(e.getKeyCode() == KeyEvent.VK_ENTER)
     {
        // keyReleased fires after the newline is in the text, so the one character just before the
        // caret (pos-1 to pos) is that newline.
        int pos = Comentario.getCaretPosition();
        Comentario.replaceRange("", pos-1, pos);
         jButton1.grabFocus();
         jButton1.doClick();
     }
  }
  
  private void fecha_keyReleased(KeyEvent e) {
    // Enter moves from the year to the employee code; the code field has no Enter handling of its
    // own.
    if(e.getKeyCode() == KeyEvent.VK_ENTER)
       Empleado.grabFocus();
  }
  
  private void loadRenta()
  {
    // Reads the record by ID_RENTA_ANTERIOR from per_rentas_anteriores, joined to the employee
    // table for the display name "APELLIDOS, NOMBRE". With none the fields stay empty. getString
    // matches column labels without regard to case.
    String sql= "select a.PERIODO," +
                              "a.ID_EMPLEADO, CONCAT(c.APELLIDOS_EMPLEADO,', ',c.NOMBRE_EMPLEADO) AS NOMBRE," +
                              " a.RENTA,a.INGRESOS,a.OBSERVACIONES from per_rentas_anteriores a, per_empleados_admon c where a.ID_EMPLEADO = c.ID_EMPLEADO AND   " +
                             "a.ID_RENTA_ANTERIOR = ?";
                              
      try
      {
        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setString(1, idRentaAnterior);
        ResultSet rs   = stmt.executeQuery();
        // Normally one row; if more came back, each would overwrite the fields and the last row's
        // values would remain.
        while (rs.next())
        {
          fecha.setText(rs.getString("periodo"));
          Empleado.setText(rs.getString("id_empleado"));
          NombreEmpleado.setText(rs.getString("nombre"));
          renta.setText(rs.getString("renta"));
          ingresos.setText(rs.getString("ingresos"));
          Comentario.setText(rs.getString("observaciones"));
        }
        rs.close();
        stmt.close();
      }
      catch (Exception e)
      {
        // Any failure, including a bad id, is shown as an information message and leaves the
        // fields as they were.
        ap.GetMessage(e.toString(),JOptionPane.INFORMATION_MESSAGE,"");
      }
  }

  private void this_windowClosing(WindowEvent e)
  {
  }

  private void nombreDescuento_actionPerformed(ActionEvent e)
  {
    
  }

  private void renta_keyReleased(KeyEvent e) {
    // Part of the Enter chain: accumulated tax goes to income, income goes to the comment area,
    // and Enter there saves.
    if(e.getKeyCode() == KeyEvent.VK_ENTER)
       ingresos.grabFocus();
  }

  private void ingresos_keyReleased(KeyEvent e) {
    if(e.getKeyCode() == KeyEvent.VK_ENTER)
       Comentario.grabFocus();
  }
}
