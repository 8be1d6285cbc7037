/*
 * Swing window that lists employee discounts with their amount, remaining balance and active
 * state, filters them by employee code, name fragment and a balance state, and acts on the
 * selected row. LoadTable runs one SQL query and fills the flat columns vector, which the
 * anonymous table model reads seven cells per row. The selection listener copies the selected
 * row's CORRELATIVO and balance text into DescuentoSeleccionado and TipoDescuento, and the buttons
 * use those fields to flip the ACTIVO flag or to start one of two reports. Search, filter changes,
 * toggling and the new-discount dialog all end by calling LoadTable again.
 */
package Personal;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class SuspenderDescuento extends JFrame 
{
  private JPanel jPanel1 = new JPanel();
  private XYLayout xYLayout1 = new XYLayout();
  private JLabel jLabel1 = new JLabel();
  private JButton jButton1 = new JButton();
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JPanel jPanel2 = new JPanel();
  private XYLayout xYLayout2 = new XYLayout();
  private JButton jButton3 = new JButton();
  private Connection conn=null;
  private ApplicationMessages Ap = new ApplicationMessages();
  private String DescuentoSeleccionado ="";
  private GeneralTools Gt = new GeneralTools();  
  private String IdUsuario="";
  /**
   * Row-major cell store: row r occupies indices 7*r to 7*r+6, in the order LoadTable adds them
   * (code, name, discount, amount, balance, state, CORRELATIVO).
   */
  Vector columns = new Vector();
  /**
   * Header texts, rebuilt on every LoadTable call and read by getColumnName.
   */
  Vector Nombrecolumns = new Vector();  
  // Create a TableModel Object
  TableModel dataModel = new AbstractTableModel()
  {
    public int getColumnCount()
    {
      return 7;
    }

    public int getRowCount()
    {
      // Integer division of the flat cell count, so 21 stored cells give 3 rows.
      return columns.size() / 7;
    }

    public Object getValueAt(int row, int col)
    {
      // The expression reduces to 7*row+col; row 2, column 3 reads element 17.
      return columns.elementAt((7 * ((row + 1) - 1)) + col);
    }

    public String getColumnName(int column)
    {
      return Nombrecolumns.elementAt(column).toString();
    }

    public Class getColumnClass(int c)
    {
      // The class is taken from row 0. Every cell LoadTable adds comes from getString or string
      // concatenation.
      return getValueAt(0, c).getClass();
    }

    public boolean isCellEditable(int row, int col)
    {
      // Column 0 reports itself editable, but setValueAt below has an empty body, so typed values
      // are not stored.
      if (col == 0)
        return true;
      else
        return false;
    }

    public void setValueAt(Object aValue, int row, int column)
    {
    }
  };
  private JTable jTable1 = new JTable();
  private JLabel jLabel2 = new JLabel();
  private JTextField Codigo = new JTextField();
  private JTextField Apellidos = new JTextField();
  private JLabel jLabel3 = new JLabel();
  private JComboBox Estado = new JComboBox();
  private JButton jButton4 = new JButton();
  private JButton jButton6 = new JButton();
  /**
   * Text of column 4 for the selected row: "N/A" for discounts without a limit, otherwise the
   * formatted balance. Both report buttons test it.
   */
  private String TipoDescuento="";
  Icon agregar = new ImageIcon(getClass().getResource("Imagenes/money2_add.png"));
  Icon eliminar = new ImageIcon(getClass().getResource("Imagenes/money2_delete.png"));
  Icon imprimir = new ImageIcon(getClass().getResource("Imagenes/printer2.png"));
  Icon history = new ImageIcon(getClass().getResource("Imagenes/history.png"));  
  /**
   * Stays null until the first selection event, so LoadTable skips clearSelection on the first
   * loads.
   */
  ListSelectionModel  lsm = null;
  private JButton jButton7 = new JButton();
  
  /**
   * Any failure while building is only printed (a failed load is also reported), so the frame can open without data.
   */
  public SuspenderDescuento(Connection conn, String IdUsuario) 
  {
    try 
    {
      // conn must be set before jbInit, because filling the Estado combo there already triggers
      // LoadTable.
      this.conn=conn;
      this.IdUsuario=IdUsuario;
      jbInit();
      this.setResizable(false);
      LoadTable();
    }
    catch(Exception e) 
    {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception 
  {
    jButton4.setIcon(agregar);     
    // Null layout: the two panels and the scroll pane are placed by the absolute bounds set below.
    this.getContentPane().setLayout(null);
    this.setSize(new Dimension(716, 460));
    this.setTitle(GeneralTools.getNombreEmpresa() + " -  Administracion de Descuento");
    jPanel1.setBounds(new Rectangle(5, 5, 695, 40));
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel1.setLayout(xYLayout1);
    jPanel1.setFont(new Font("Arial", Font.PLAIN, 11));
    jLabel1.setText("Codigo:");
    jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton1.setText("Buscar");
    jButton1.addActionListener(new java.awt.event.ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            jButton1_actionPerformed(e);
          }
        });
    jScrollPane1.setBounds(new Rectangle(5, 50, 695, 280));
    jPanel2.setBounds(new Rectangle(5, 335, 690, 75));
    jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel2.setLayout(xYLayout2);
    jButton3.setText("Suspender");
    jButton3.setToolTipText(null);
    jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    jPanel1.add(Estado, new XYConstraints(465, 10, 130, 20));
    jPanel1.add(jLabel3, new XYConstraints(415, 15, 80, 15));
    jPanel1.add(Apellidos, new XYConstraints(180, 10, 225, 20));
    jPanel1.add(Codigo, new XYConstraints(60, 10, 55, 20));
    jPanel1.add(jLabel2, new XYConstraints(120, 15, 80, 15));
    jPanel1.add(jButton1, new XYConstraints(610, 10, 75, 20));
    jPanel1.add(jLabel1, new XYConstraints(10, 15, 80, 15));
    jScrollPane1.getViewport().add(jTable1, null);
    jPanel2.add(jButton7, new XYConstraints(520, 5, 75, 60));
    jPanel2.add(jButton6, new XYConstraints(600, 5, 75, 60));
    jPanel2.add(jButton4, new XYConstraints(10, 5, 75, 60));
    jPanel2.add(jButton3, new XYConstraints(95, 5, 75, 60));
    this.getContentPane().add(jPanel2, null);
    this.getContentPane().add(jScrollPane1, null);
    this.getContentPane().add(jPanel1, null);
    ListSelectionModel rowSM = jTable1.getSelectionModel();
    jButton7.addActionListener(new java.awt.event.ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            jButton7_actionPerformed(e);
          }
        });
    jButton7.setText("Detalle");
    jButton7.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton7.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton7.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton7.setMargin(new Insets(2, 2, 2, 2));
    jButton7.setIcon(history);
    jButton6.setIcon(imprimir);
    jButton3.setIcon(eliminar);
    jButton6.addActionListener(new java.awt.event.ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            jButton6_actionPerformed(e);
          }
        });
    jButton4.addActionListener(new java.awt.event.ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            jButton4_actionPerformed(e);
          }
        });
    jButton3.setMargin(new Insets(2, 2, 2, 2));
    jButton4.setMargin(new Insets(2, 2, 2, 2));
    jButton6.setMargin(new Insets(2, 2, 2, 2));
    jButton3.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton6.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton3.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton6.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton4.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton6.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton6.setText("Historial");
    jButton4.setText("Nuevo");
    Estado.addActionListener(new java.awt.event.ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            Estado_actionPerformed(e);
          }
        });
    Apellidos.addKeyListener(new java.awt.event.KeyAdapter()
        {
          public void keyReleased(KeyEvent e)
          {
            jTextField2_keyReleased(e);
          }
        });
    Codigo.addKeyListener(new java.awt.event.KeyAdapter()
        {
          public void keyReleased(KeyEvent e)
          {
            jTextField1_keyReleased(e);
          }
        });
    Estado.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel3.setText("Estado:");
    jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
    Apellidos.setFont(new Font("Tahoma", Font.PLAIN, 13));
    Codigo.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton3.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel2.setText("Apellidos:");
    jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jButton3.addActionListener(new java.awt.event.ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            jButton3_actionPerformed(e);
          }
        });
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    rowSM.addListSelectionListener(new ListSelectionListener() 
    {
      public void valueChanged(ListSelectionEvent e) 
      {
        //Ignore extra messages.
        if (e.getValueIsAdjusting()) return;

        lsm = (ListSelectionModel)e.getSource();
        // An empty selection leaves DescuentoSeleccionado and TipoDescuento at their previous
        // values.
        if (lsm.isSelectionEmpty()) 
        {
          System.out.println("No rows are selected.");
        } 
        else 
        {
          TableModel model = jTable1.getModel();
          int selectedRow = lsm.getMinSelectionIndex();
          // Column 6 holds CORRELATIVO, the key that the update and both reports use; column 4
          // holds the balance text or "N/A".
          Object data = model.getValueAt(selectedRow, 6);
          DescuentoSeleccionado = data.toString();
          TipoDescuento = model.getValueAt(selectedRow, 4).toString();
          System.out.println("Row " + selectedRow + " is now selected. value = " + data);
        }
      }
    });    
    // Adding the first item to the empty combo selects it and fires the Estado listener registered
    // above, so LoadTable runs once inside jbInit.
    Estado.addItem("Todos");
    Estado.addItem("Pendientes");
    Estado.addItem("Cancelados");       
  }
  private void LoadTable()
  {
    try 
    {
      // The inner query computes SALDO as CANTIDAD minus the sum of the rounded MONTO_CUOTA values
      // applied to that CORRELATIVO. Amount 100 with quotas 20 and 10 gives SALDO 70. The outer
      // query turns that into PAGO "70" when LIMITE is 'Si' and "N/A" otherwise. The trailing
      // "where 1=1" lets every optional filter start with AND.
      String sql ="SELECT NOMBRE_DESCUENTO,ESTADO,CORRELATIVO,ID_EMPLEADO,FECHA_APLICACION,COMENTARIO,CANTIDAD,NOMBRE,CASE LIMITE WHEN 'Si' THEN CONCAT(IFNULL(SALDO,0)) ELSE 'N/A' END AS PAGO, SALDO FROM " +
      "(SELECT a.LIMITE,CASE a.ACTIVO WHEN 'A' THEN 'Activo' ELSE 'Suspendido' END as estado,a.CORRELATIVO,a.ID_EMPLEADO,a.FECHA_APLICACION,a.COMENTARIO,a.CANTIDAD,concat(b.APELLIDOS_EMPLEADO , ', ' , b.NOMBRE_EMPLEADO) " + 
      "AS NOMBRE,c.NOMBRE_DESCUENTO,a.ID_USUARIO,a.CANTIDAD - (select IFNULL(SUM(round(e.MONTO_CUOTA,2)),0) AS SALDO from SITCO_DESCUENTOS_APLICADOS E where e.iD_CORRELATIVO = a.CORRELATIVO) AS SALDO " +
      "FROM SITCO_DESCUENTOS_EMPLEADO A, sitco_empleados B,  per_descuentos c " +
      "WHERE a.ID_EMPLEADO = b.ID_EMPLEADO AND a.ID_CLASE_DESCUENTO = c.ID_DESCUENTO " +
      "GROUP BY CASE a.ACTIVO WHEN 'A' THEN 'Activo' ELSE 'Suspendido' END,a.CORRELATIVO,a.ID_EMPLEADO,a.FECHA_APLICACION," +
      "a.COMENTARIO,a.CANTIDAD,CONCAT(b.APELLIDOS_EMPLEADO , ', ' ,  b.NOMBRE_EMPLEADO),c.NOMBRE_DESCUENTO,a.ID_USUARIO,a.LIMITE) AS TABLA where 1=1 ";
      // Search values are bound as parameters
      Vector<String> params = new Vector<String>();
      // An empty field adds no condition. A typed code "12" becomes the pattern "%12%", so it
      // matches anywhere in the value.
      if (Codigo.getText().length() > 0)
      {
        sql= sql + "AND ID_EMPLEADO LIKE ? ";
        params.add("%" + Codigo.getText() + "%");
      }
      if (Apellidos.getText().length()>0)
      {
        sql = sql + "AND NOMBRE LIKE ? ";
        params.add("%" + Apellidos.getText() + "%");
      }
      // Index 1 (Pendientes) keeps unlimited discounts and any row with a balance still owed; with
      // the 100/70 example, 70 > 0 keeps it.
      if (Estado.getSelectedIndex()==1)
        sql = sql + "AND (SALDO > 0 OR LIMITE = 'No') ";
      // Index 2 (Cancelados) keeps only limited discounts whose balance has been paid off.
      if (Estado.getSelectedIndex()==2)
        sql = sql + "AND (SALDO <= 0 AND LIMITE = 'Si') ";
      // NOMBRE is "surname, first name", so rows sort by surname.
      sql = sql + " order by NOMBRE";
      PreparedStatement stmt = conn.prepareStatement(sql);
      // JDBC parameters are 1-based. params grows in the same order the placeholders are appended,
      // so index i fills placeholder i+1.
      for (int i = 0; i < params.size(); i++)
        stmt.setString(i + 1, params.elementAt(i));
      ResultSet rs = stmt.executeQuery();   
      // The cells are cleared only after executeQuery has succeeded. If the prepare or the query
      // throws, the previous rows stay in place.
      columns.removeAllElements();  
      Nombrecolumns.removeAllElements();
      Nombrecolumns.add("Codigo");
      Nombrecolumns.add("Empleado");
      Nombrecolumns.add("Descuento");
      Nombrecolumns.add("Cantidad");
      Nombrecolumns.add("Saldo");
      Nombrecolumns.add("Estado");
      Nombrecolumns.add("22");               
      String id="";
      while (rs.next()) 
      {
        // The key is read first but added last, so it lands in column 6, the one the selection
        // listener reads.
        id = rs.getString("CORRELATIVO");
        columns.add(rs.getString("ID_EMPLEADO"));
        columns.add(rs.getString("NOMBRE"));    
        columns.add(rs.getString("nombre_descuento"));      
        columns.add("$" + Gt.FormatValue("#.##",rs.getDouble("cantidad")));
        // IFNULL in the query means PAGO is either "N/A" or a numeric string, and only the numeric
        // case is reformatted as money.
        if (rs.getString("pago").equals("N/A"))
          columns.add("N/A");
        else
          columns.add("$" + Gt.FormatValue("#.##",rs.getDouble("PAGO")));
        columns.add(rs.getString("estado"));
        columns.add(id);
      } 
      rs.close();
      stmt.close();
      jTable1.setModel(dataModel);
      // The six sized columns add up to 675 pixels. With auto-resize off and horizontal scrolling
      // disabled, the key column keeps its default width at the right edge.
      jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(50);  
      jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(215); 
      jTable1.getColumn(jTable1.getColumnName(2)).setPreferredWidth(200);
      jTable1.getColumn(jTable1.getColumnName(3)).setPreferredWidth(70); 
      jTable1.getColumn(jTable1.getColumnName(4)).setPreferredWidth(70);
      jTable1.getColumn(jTable1.getColumnName(5)).setPreferredWidth(70);
      JCheckBox checkBox = new JCheckBox();      
      jTable1.setRowHeight(20);              
      jTable1.setFont(new Font("Tahoma",Font.PLAIN,13));
      DefaultTableCellRenderer renderer =new DefaultTableCellRenderer();
      renderer.setHorizontalAlignment(SwingConstants.CENTER);
      renderer.setBackground(new Color(224,223,227));
      renderer.setFont(new Font("Verdana",Font.BOLD,10));
      // The renderer is installed on the header, not on the cells, so it only restyles the column
      // titles.
      renderer.setBorder(jTable1.getBorder());
      JTableHeader tj = jTable1.getTableHeader();
      tj.setDefaultRenderer(renderer);
      // Clearing the selection does not reset DescuentoSeleccionado or TipoDescuento. The buttons
      // guard with getSelectedRow() < 0 instead.
      if (lsm!=null)
        lsm.clearSelection();          
    } 
    catch (SQLException e) 
    {
      System.out.println(e);
      Ap.GetMessage("Se produjo un error.",1,"Error");
    }          
   }
   
    private void jButton1_actionPerformed(ActionEvent e) 
    {
      LoadTable();
    }
    /**
     * Writes the given flag to ACTIVO for the row keyed by DescuentoSeleccionado. The listing
     * shows 'A' as Activo and any other value as Suspendido.
     */
    private void AutorizarPermiso(String estado)
    {
      String sql = "UPDATE SITCO_DESCUENTOS_EMPLEADO SET ACTIVO = '"+estado+"' WHERE CORRELATIVO = " + DescuentoSeleccionado;
      try 
      {
        Statement stmt = conn.createStatement();
        stmt.executeUpdate(sql);
        stmt.close();
        Ap.GetMessage("Descuento Suspendido !!.",2,"Mensaje");
      } 
      catch (Exception e) 
      {
        System.out.println(e);
        Ap.GetMessage("Se produjo un error.",1,"Error");
      }       
    }     
  private void jButton3_actionPerformed(ActionEvent e) 
  {
    // getSelectedRow returns -1 when nothing is selected. This check and the similar ones in the
    // report buttons rely on it, because the stored key may be stale.
    if (jTable1.getSelectedRow()<0)
    {
      Ap.GetMessage("Debe de seleccionar un descuento a suspender.",2,"");
      return; 
    }      
    if (Ap.GetMessage("Esta Seguro que desea SUSPENDER el descuento ?",4,"Confirmacion"))
    {
      // Reads the state cell (column 5) of the selected row straight from the cell store. Row 1
      // reads element 12. "Activo" becomes 'I'; anything else becomes 'A', so the same button also
      // reactivates.
      if (columns.elementAt((jTable1.getSelectedRow() * 7) + 5).equals("Activo"))
        AutorizarPermiso("I");
      else
        AutorizarPermiso("A");
      // Reload so the state column reflects the new flag. The reload also clears the selection.
      LoadTable();
    }
  }

  private void jTextField1_keyReleased(KeyEvent e) 
  {
    // Only Enter reloads; other keys just edit the filter text.
    if (e.getKeyCode()==KeyEvent.VK_ENTER)
       LoadTable();
  }

  private void jTextField2_keyReleased(KeyEvent e) 
  {
       if (e.getKeyCode()==KeyEvent.VK_ENTER)
       LoadTable();
  }

  /**
   * Any change of the state combo reloads with the new balance filter.
   */
  private void Estado_actionPerformed(ActionEvent e) {
    LoadTable();
  }

  private void jButton4_actionPerformed(ActionEvent e) 
  {
    // LoadTable runs only after setVisible returns, so a discount added in the dialog appears in
    // the list.
    AplicacionDescuento ad = new AplicacionDescuento(this,"",true,conn);
    ad.setVisible(true);
    LoadTable();
  }

  private void jButton6_actionPerformed(ActionEvent e) 
  {
    if (jTable1.getSelectedRow()<0)
    {
      Ap.GetMessage("Debe de seleccionar un descuento a Imprimir.",2,"");
      return; 
    }  
    // "N/A" means the discount has no limit and therefore no balance, so the statement report is
    // refused.
    if (TipoDescuento.equals("N/A"))
    {
      Ap.GetMessage("No se puede imprimir estados de cuenta de descuentos sin monto establecido de deuda.", 2,"");
      return;
    }
    ReportManager rm = new ReportManager();
    Map map = new HashMap();
    // The report receives the discount's CORRELATIVO as IdDescuento.
    map.put("IdDescuento", DescuentoSeleccionado);
    rm.ExecuteReport("ReporteEstadoCuentaTrafico", "Vista",map,conn,2);
  }

  private void jButton7_actionPerformed(ActionEvent e) {
    if (jTable1.getSelectedRow()<0)
    {
      Ap.GetMessage("Debe de seleccionar un descuento a Imprimir.",2,"");
      return; 
    }       
    // Same guards as the history button. Only the report name differs, and it receives the same
    // IdDescuento parameter.
    if (TipoDescuento.equals("N/A"))
    {
      Ap.GetMessage("No se puede imprimir estados de cuenta de descuentos sin monto establecido de deuda.", 2,"");
      return;
    }      
    ReportManager rm = new ReportManager();
    Map map = new HashMap();
    map.put("IdDescuento", DescuentoSeleccionado);
    rm.ExecuteReport("ReporteDescuentoDetalleTrafico", "Vista",map,conn,2);
   
  }
}
