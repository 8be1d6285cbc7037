/*
 * A window lists the payments (abonos) recorded against one discount, chosen by the correlativo
 * passed to the constructor, and lets the user add, delete or preview them. LoadTable queries the
 * payments joined with their discount and employee rows and flattens each row into eight cells in
 * the shared columns vector, which the anonymous table model reads back by position. The selection
 * listener copies the selected row's hidden id into a field that the delete and print actions then
 * use. Each of the three buttons first checks a permission code through
 * FrameSolriMex.s.ValidarOpcion, and closing the window makes the parent window reload its own
 * table.
 */
package Descuentos;

import SolriMex.FrameSolriMex;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYLayout;

public class descuentosManualesAdministrador extends JFrame {
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JPanel jPanel2 = new JPanel();
  private XYLayout xYLayout2 = new XYLayout();
  private JButton jButton3 = new JButton();
  /**
   * Shared connection supplied by the caller; the delete path wraps its statements in a
   * transaction on it through Gt.
   */
  private Connection conn = null;
  private ApplicationMessages Ap = new ApplicationMessages();
  /**
   * Id of the selected payment, copied from column 7 by the selection listener; it stays empty
   * until a row is picked and is read by eliminarAbono and the print action.
   */
  private String idAbono="";
  private GeneralTools Gt = new GeneralTools();
  private String IdUsuario = "";
  /**
   * Flat row-major store of the table cells, eight entries per row in the same order as the eight
   * headers held in Nombrecolumns.
   */
  Vector columns = new Vector();
  Vector Nombrecolumns = new Vector();
  /**
   * Row count is columns.size()/8, and getValueAt(r, c) reads index r*8+c, so row 2, column 3 is
   * entry 19; getColumnClass takes the class of the row-0 value in that column.
   */
  TableModel dataModel =  new AbstractTableModel(){  
          public int getColumnCount() { return 8; }  
          public int getRowCount() { return columns.size()/8;}  
          public Object getValueAt(int row, int col) {return columns.elementAt((row*8) + col); }  
          public String getColumnName(int column) { return Nombrecolumns.elementAt(column).toString(); }  
          public Class getColumnClass(int c) {return getValueAt(0, c).getClass();}  
          // Column 0 reports itself editable, but setValueAt discards every value, so edits never
          // reach the columns vector.
          public boolean isCellEditable(int row, int col) {if(col ==0){return true;} else {return false;}}  
          public void setValueAt(Object aValue, int row, int column) { return;}  
      };    
  private JTable jTable1 = new JTable();
  private JButton jButton4 = new JButton();
  private JButton jButton6 = new JButton();
  /**
   * Set from column 4 (the comment text) of the selected row by the selection listener.
   */
  private String TipoDescuento = "";
  Icon agregar = new ImageIcon(this.getClass().getResource("/SolriMex/Imagenes/moneybag_dollar_add.png"));
  Icon eliminar = new ImageIcon(this.getClass().getResource("/SolriMex/Imagenes/moneybag_dollar_delete.png"));
  Icon imprimir = new ImageIcon(this.getClass().getResource("/SolriMex/Imagenes/printer2.png"));
  private ListSelectionModel lsm = null;
  /**
   * Key of the discount whose payments are shown; it is the query parameter, the argument to
   * PLANILLAS_CANCELAR_DESCUENTOS and the value handed to the new-payment window.
   */
  private String correlativo = "";
  private descuentosAdministrador parent = null;
  
  /**
   * jbInit must run before LoadTable so the table is already inside the scroll pane when the model
   * is set; any exception is only printed, leaving the window partly built.
   */
  public descuentosManualesAdministrador(descuentosAdministrador parent, Connection conn,String IdUsuario,String correlativo) {
    try {
      this.conn = conn;
      this.parent = parent;
      this.IdUsuario = IdUsuario;
      this.correlativo = correlativo;
      jbInit();
      this.setResizable(false);
      LoadTable();
      Gt.centerFrame(this);
      this.setIconImage(GeneralTools.logoWiploy);
      this.setResizable(false);
    }catch (Exception e){e.printStackTrace();}
  }

  private void jbInit() throws Exception {
    jButton4.setIcon(agregar);
    // A null layout means every component is placed by the absolute bounds set below.
    this.getContentPane().setLayout(null);
    this.setSize(new Dimension(712, 346));
    this.setTitle(GeneralTools.getNombreEmpresa() + " -  Administracion de Abonos Manuales");
    // Closing this window reloads the parent list so its figures reflect payments added or deleted
    // here.
    this.addWindowListener(new WindowAdapter() {

        public void windowClosing(WindowEvent e) {
          this_windowClosing(e);
        }
      });
    jScrollPane1.setBounds(new Rectangle(5, 10, 695, 220));
    jPanel2.setBounds(new Rectangle(200, 235, 495, 65));
    jPanel2.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jPanel2.setLayout(xYLayout2);
    jButton3.setText(Gt.Underline("Borrar<br>Abono",0));
    jButton3.setToolTipText(null);
    jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    jScrollPane1.getViewport().add(jTable1, null);
    this.getContentPane().add(jPanel2, null);
    this.getContentPane().add(jScrollPane1, null);
    this.getContentPane().add(jButton4, null);
    this.getContentPane().add(jButton3, null);
    this.getContentPane().add(jButton6, null);
    ListSelectionModel rowSM = jTable1.getSelectionModel();
    jButton6.setIcon(imprimir);
    jButton3.setIcon(eliminar);
    jButton6.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        jButton6_actionPerformed(e);
      }
    });
    jButton4.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        jButton4_actionPerformed(e);
      }
    });
    jButton3.setMargin(new Insets(2, 2, 2, 2));
    jButton4.setMargin(new Insets(2, 2, 2, 2));
    jButton6.setMargin(new Insets(2, 2, 2, 2));
    jButton3.setVerticalTextPosition(JButton.BOTTOM);
    jButton4.setVerticalTextPosition(JButton.BOTTOM);
    jButton6.setVerticalTextPosition(JButton.BOTTOM);
    jButton3.setHorizontalTextPosition(JButton.CENTER);
    jButton4.setHorizontalTextPosition(JButton.CENTER);
    jButton6.setHorizontalTextPosition(JButton.CENTER);
    jButton4.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton6.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton6.setText(Gt.Underline("Vista<br>Previa", 0));
    jButton6.setBounds(new Rectangle(135, 235, 60, 65));
    jButton4.setText(Gt.Underline("Nuevo<br>Abono", 0));
    jButton4.setBounds(new Rectangle(5, 235, 60, 65));
    jButton3.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton3.setBounds(new Rectangle(70, 235, 60, 65));
    jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jButton3.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e)
      {
        jButton3_actionPerformed(e);
      }
    });
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    // Keeps idAbono and TipoDescuento in step with the current table selection.
    rowSM.addListSelectionListener(new ListSelectionListener() { 
        public void valueChanged(ListSelectionEvent e) {  
            // Intermediate events during a drag are skipped, so the fields are set once per final
            // selection.
            if (e.getValueIsAdjusting()) return;  
            lsm = 
                (ListSelectionModel)e.getSource();  
            if (lsm.isSelectionEmpty()) {  
                System.out.println("No rows are selected.");  
            } else { 
 
                TableModel model1 = jTable1.getModel();  
                // With several rows selected, the topmost one is used.
                int selectedRow = lsm.getMinSelectionIndex();  
                // Column 7 holds id_abono; its header is "id_monto" and it has no width set.
                Object data = model1.getValueAt(selectedRow, 7);  
                idAbono = data.toString();  
                TipoDescuento = model1.getValueAt(selectedRow, 4).toString();
                System.out.println("Row " + selectedRow + " is now selected. value = " + data);  
            }  
        }  
      }
    ); 

  }
  
  /**
   * Rebuilds the table from the database for the current correlativo; called at construction and
   * after add, delete and save.
   */
  public void LoadTable()
  {
    try {
      // The three tables are joined on CORRELATIVO and ID_EMPLEADO, the date is formatted as
      // dd/mm/yyyy, and the correlativo is bound as a parameter rather than concatenated.
      String sql = "SELECT " + 
      "a.id_abono," + 
      "DATE_FORMAT(a.FECHA_ABONO, '%d/%m/%Y') AS FECHA, " + 
      "a.MONTO_ABONO, " + 
      "b.ID_EMPLEADO, " + 
      "a.COMENTARIOs, " + 
      "CONCAT(c.APELLIDOS_EMPLEADO , ', ' , c.NOMBRE_EMPLEADO) AS NOMBRE " + 
      "FROM per_descuentos_empleado_admon_abonos a, per_descuentos_empleado_admon b, per_empleados_admon c " + 
      "WHERE a.CORRELATIVO = b.CORRELATIVO " + 
      "AND   b.ID_EMPLEADO = c.ID_EMPLEADO " + 
      "AND   a.CORRELATIVO = ? ";
      // Newest payments are listed first.
      sql += " order by a.FECHA_ABONO DESC";        
      PreparedStatement stmt = conn.prepareStatement(sql);
      stmt.setString(1, correlativo);
      ResultSet rs   = stmt.executeQuery();  
      // Both vectors are emptied before refilling, so a reload replaces the rows instead of
      // appending to them.
      columns.removeAllElements(); 
      Nombrecolumns.removeAllElements();
      Nombrecolumns.add("Fecha");
      Nombrecolumns.add("Codigo");
      Nombrecolumns.add("Empleado");
      Nombrecolumns.add("Monto");
      Nombrecolumns.add("Comentario");
      Nombrecolumns.add("");
      Nombrecolumns.add("");
      Nombrecolumns.add("id_monto");
      String id = "";
      
      // Each result row adds exactly eight entries in header order: date, employee id, name,
      // amount, comment, two blank fillers and the payment id last.
      while (rs.next())
      {
        id = rs.getString("id_abono");
        columns.add(rs.getString("fecha"));
        columns.add(rs.getString("ID_EMPLEADO"));
        columns.add(rs.getString("NOMBRE"));
        // The amount is stored as a "$"-prefixed string, so the table holds text rather than
        // numbers for this column.
        columns.add("$"+Gt.FormatValue("#.##", rs.getDouble("monto_ABONO")));
        columns.add(rs.getString("comentarios"));
        columns.add("");
        columns.add("");
        columns.add(id); 
      }
      rs.close();
      stmt.close();
      jTable1.setModel(dataModel);
      // Widths are set only for the five visible data columns, looked up by header name; columns 5
      // to 7 keep their default widths.
      jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(70);
      jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(50);
      jTable1.getColumn(jTable1.getColumnName(2)).setPreferredWidth(230);
      jTable1.getColumn(jTable1.getColumnName(3)).setPreferredWidth(70);
      jTable1.getColumn(jTable1.getColumnName(4)).setPreferredWidth(255);
      JCheckBox AccionCheckBox = new JCheckBox(); 
      jTable1.setRowHeight(20);
      jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
      DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
      renderer.setHorizontalAlignment (SwingConstants.CENTER);
      renderer.setBackground(new Color(224, 223, 227));
      renderer.setFont(new Font("Verdana", Font.BOLD, 10));
      renderer.setBorder(jTable1.getBorder());
      JTableHeader tj = jTable1.getTableHeader();
      tj.setDefaultRenderer(renderer);
      // After a reload no row is selected, so delete and print refuse until a row is picked again;
      // idAbono itself keeps its last value.
      jTable1.clearSelection();
    }
    catch (SQLException e1)
    {
      // SQL errors are printed and an error message is shown.
      System.out.println(e1); 
      Ap.GetMessage("Se produjo un error.",1,"Error"); 
    }
  }

  private void jButton1_actionPerformed(ActionEvent e) {
    LoadTable();
  }
  
  /**
   * The delete and the PLANILLAS_CANCELAR_DESCUENTOS call for the same correlativo run in one
   * transaction, so any exception rolls both back. The success message is shown before COMMIT
   * runs.
   */
  private void eliminarAbono()
  {
    String sql = "delete from per_descuentos_empleado_admon_abonos wHERE id_abono = ?";
                                              
    try
    {
      Gt.START_TRANSACTION(conn);
      PreparedStatement stmt = conn.prepareStatement(sql);
      stmt.setString(1, idAbono);
      stmt.executeUpdate();
      stmt.close();
      CallableStatement cs = conn.prepareCall("{call PLANILLAS_CANCELAR_DESCUENTOS(?)}");
      cs.setString(1, correlativo);
      cs.execute();
      cs.close();
      Ap.GetMessage("Abono elimando.",2,"Mensaje"); 
      Gt.COMMIT(conn); 
    }
    catch(Exception e)
    {
      Gt.ROLLBACK(conn);
      System.out.println(e);
      Ap.GetMessage("Se produjo un error.",1,"Error"); 
    }
  }
  /**
   * Checks permission 525, requires a selected row, asks for confirmation, then deletes and
   * reloads the table.
   */
  private void jButton3_actionPerformed(ActionEvent e) {
    
    if (!FrameSolriMex.s.ValidarOpcion("525", IdUsuario,  conn, true, false)){return;}
    
    if(jTable1.getSelectedRow() < 0)
    {
      Ap.GetMessage("Debe de seleccionar un abono para eliminar.", 2, "");
      return;
    }
    
    // A type-4 message returns true only when the user confirms, so declining leaves the data
    // untouched.
    if(Ap.GetMessage("Esta Seguro que desea eliminar el abono ?", 4, "Confirmacion"))
    {
      eliminarAbono();
      LoadTable();
    }
  }

  private void jTextField1_keyReleased(KeyEvent e) {
    LoadTable();
  }

  private void jTextField2_keyReleased(KeyEvent e) {
    LoadTable();
  }

  private void Estado_actionPerformed(ActionEvent e) {
    LoadTable();
  }
  /**
   * Checks permission 524 and opens the new-payment window; setVisible on a JFrame does not block,
   * so correlativo is assigned right after and before any save. The LoadTable here runs
   * immediately, and the new window reloads this list again after it saves.
   */
  private void jButton4_actionPerformed(ActionEvent e) {
      if (!FrameSolriMex.s.ValidarOpcion("524", IdUsuario,  conn, true, false)){return;}
      descuentosManualesNuevo ad = new descuentosManualesNuevo(this,conn);
      ad.setVisible(true);
      ad.correlativo = correlativo;
      LoadTable();
  }
  /**
   * Checks permission 526, requires a selected row and previews the abonoManualDetalle report with
   * the selected id passed as "idAbono".
   */
  private void jButton6_actionPerformed(ActionEvent e) {
    
    
    if (!FrameSolriMex.s.ValidarOpcion("526", IdUsuario,  conn, true, false)){return;}
    
    if(jTable1.getSelectedRow() < 0)
    {
      Ap.GetMessage("Debe de seleccionar un Abono a Imprimir.", 2, "");
      return;
    }
      ReportManager rm = new ReportManager();
      Map map = new HashMap();
      map.put("idAbono",this.idAbono);
      rm.ExecuteReport("abonoManualDetalle", "Vista", map, conn,2);  
    
  }

  private void this_windowClosing(WindowEvent e) {
    parent.LoadTable();
  }
}
