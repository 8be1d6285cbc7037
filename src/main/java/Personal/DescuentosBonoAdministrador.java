/*
 * Shows employee bonus and discount records from a join of three tables in a Swing window,
 * filtered by employee code and surname, and lets the user reload, add, suspend or print a record.
 * LoadTable runs the query and flattens each result row into seven cells of the shared Vector
 * columns, which the anonymous table model reads by index arithmetic. A selection listener copies
 * the chosen row's discount id into DescuentoSeleccionado, and both the suspend path
 * (AutorizarPermiso, then LoadTable) and the print path read that field. The constructor must
 * receive the connection and user id before jbInit and LoadTable run, because the first load
 * queries the database at once.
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
import javax.swing.JCheckBox;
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

public class DescuentosBonoAdministrador extends JFrame {
  private JPanel jPanel1 = new JPanel();
  private XYLayout xYLayout1 = new XYLayout();
  private JLabel jLabel1 = new JLabel();
  private JButton jButton1 = new JButton();
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JPanel jPanel2 = new JPanel();
  private XYLayout xYLayout2 = new XYLayout();
  private JButton jButton3 = new JButton();
  /**
   * Connection supplied by the caller and used by every query and update here; this window never
   * closes it.
   */
  private Connection conn=null;
  private ApplicationMessages Ap=new ApplicationMessages();
  /**
   * Discount id of the last settled selection; it keeps its value after reloads and selection
   * clearing.
   */
  private String DescuentoSeleccionado="";
  private GeneralTools Gt=new GeneralTools();
  private String IdUsuario="";
  /**
   * Flat row-major cell store, seven entries per row: cell (r, c) sits at index r*7+c, so row 2,
   * column 6 is element 20.
   */
  Vector columns = new Vector();
  /**
   * Header names, cleared and refilled with seven entries on every successful load so they line up
   * with getColumnCount.
   */
  Vector Nombrecolumns=new Vector();
  TableModel dataModel = new AbstractTableModel()
  {
    public int getColumnCount() { return 7; }
      // Integer division of the cell count, e.g. 21 stored cells give 3 rows; LoadTable always
      // appends cells in groups of seven.
      public int getRowCount() { return columns.size()/7;}
     // (row+1-1)*7+col reduces to row*7+col, the same layout the fill loop writes.
     public Object getValueAt(int row, int col) {return columns.elementAt((row+1-1)*7+col); }
     public String getColumnName(int column) { return Nombrecolumns.elementAt(column).toString(); }
     // Takes each column's type from the value in row 0; LoadTable stores only strings, so every
     // column reports String.
     public Class getColumnClass(int c) {return getValueAt(0, c).getClass();}
     public boolean isCellEditable(int row, int col)
        {
          if( (col==0)){
            return true;
          }else{
            return false;
          }
        }
     // Discards whatever is typed, so an edit started in column 0 never changes the Vector; only
     // LoadTable does.
     public void setValueAt(Object aValue, int row, int column) {
     }
   };
  private JTable jTable1 = new JTable();
  private JLabel jLabel2 = new JLabel();
  private JTextField Codigo = new JTextField();
  private JTextField Apellidos = new JTextField();
  private JButton jButton4 = new JButton();
  private JButton jButton6 = new JButton();
  private String TipoDescuento="";

  Icon agregar = new ImageIcon(getClass().getResource("Imagenes/money2_add.png"));
  Icon eliminar = new ImageIcon(getClass().getResource("Imagenes/money2_delete.png"));
  Icon imprimir = new ImageIcon(getClass().getResource("Imagenes/printer2.png"));
 
  /**
   * Any exception from building the window or from the first load is printed, and the frame is
   * still returned to the caller.
   */
  public DescuentosBonoAdministrador(Connection conn,String IdUsuario) {
    try {
      this.conn=conn;
      this.IdUsuario=IdUsuario;
      jbInit();
      this.setResizable(false);
      LoadTable();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Stays null until the first settled selection event, which is why LoadTable tests it before
   * clearing.
   */
  ListSelectionModel lsm=null;
  
  /**
   * The content pane uses a null layout, so the panels and scroll pane are placed only by the
   * bounds given here.
   */
  private void jbInit() throws Exception {
    jButton4.setIcon(agregar);
    this.getContentPane().setLayout( null );
    this.setSize(new Dimension(716, 460));
    this.setTitle(Gt.getNombreEmpresa()+" -  Administracion de Descuento");
    jPanel1.setBounds(new Rectangle(5, 5, 695, 40));
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel1.setLayout(xYLayout1);
    jPanel1.setFont(new Font("Arial", Font.PLAIN, 11));
    jLabel1.setText("Codigo:");
    jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton1.setText("Buscar");
    jButton1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton1_actionPerformed(e);
      }
    });
    jScrollPane1.setBounds(new Rectangle(5, 50, 695, 280));
    jPanel2.setBounds(new Rectangle(5, 335, 690, 75));
    jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel2.setLayout(xYLayout2);
    jButton3.setText("Suspender");
    jButton3.setToolTipText(null);
    // With auto-resize off, the preferred widths set in LoadTable are kept as given instead of
    // being stretched to the viewport.
    jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    jPanel1.add(Apellidos, new XYConstraints(180, 10, 425, 20));
    jPanel1.add(Codigo, new XYConstraints(60, 10, 55, 20));
    jPanel1.add(jLabel2,  new XYConstraints(120, 15, 80, 15));
    jPanel1.add(jButton1,  new XYConstraints(610, 10, 75, 20));
    jPanel1.add(jLabel1,  new XYConstraints(10, 15, 80, 15));
    jScrollPane1.getViewport().add(jTable1, null);
    jPanel2.add(jButton6,  new XYConstraints(600, 5, 75, 60));
    jPanel2.add(jButton4,   new XYConstraints(10, 5, 75, 60));
    jPanel2.add(jButton3,   new XYConstraints(90, 5, 75, 60));
    this.getContentPane().add(jPanel2, null);
    this.getContentPane().add(jScrollPane1, null);
    this.getContentPane().add(jPanel1, null);
    

    ListSelectionModel rowSM = jTable1.getSelectionModel();
    
    jButton6.setIcon(imprimir);
    jButton3.setIcon(eliminar);
    
    jButton6.addActionListener(new ActionListener()
    {
    public void actionPerformed(ActionEvent e)
    {
        jButton6_actionPerformed(e);
    }
    });
    jButton4.addActionListener(new ActionListener()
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
    jButton6.setText("Vista");
    jButton4.setText( "Nuevo");
    // Every key release in either filter field runs LoadTable, so the list narrows as the user
    // types, one query per keystroke.
    Apellidos.addKeyListener(new KeyAdapter()
        {
        public void keyReleased(KeyEvent e)
        {
        jTextField2_keyReleased(e);
        }
    });
    Codigo.addKeyListener(new KeyAdapter()
        {
        public void keyReleased(KeyEvent e)
        {
        jTextField1_keyReleased(e);
        }
    });
    Apellidos.setFont(new Font("Tahoma", Font.PLAIN, 13));
    Codigo.setFont(new Font("Tahoma", Font.PLAIN, 13));
    
    jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton3.setFont(new Font("Tahoma", Font.PLAIN, 13));
   
    jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel2.setText("Apellidos:");
    jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jButton3.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton3_actionPerformed(e);
      }
    });
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

    // Each settled selection caches the row's column 6 (ID_DESCUENTO) in DescuentoSeleccionado,
    // which suspend and print both use. It also caches column 4 in TipoDescuento.
    rowSM.addListSelectionListener(new ListSelectionListener() {
         public void valueChanged(ListSelectionEvent e) {
             //Ignorar eventos extra
             if (e.getValueIsAdjusting()) return;

             lsm = (ListSelectionModel)e.getSource();
             if (lsm.isSelectionEmpty()) {
                 System.out.println("No rows are selected.");
             } else {
                 TableModel model=jTable1.getModel();
                 // With several rows selected, the lowest index wins; no sorter is installed, so
                 // view and model indexes match.
                 int selectedRow = lsm.getMinSelectionIndex();
                 Object data=model.getValueAt(selectedRow,6);
                 DescuentoSeleccionado=data.toString();
                 TipoDescuento=model.getValueAt(selectedRow,4).toString();
                 System.out.println("Row " + selectedRow
                                    + " is now selected. value = "+data);
             }
         }
    }
    );
  }

  private void LoadTable(){
    PreparedStatement stmt=null;
    try{
     // The CASE maps ACTIVO 'A' to Activo and any other value, NULL included, to Suspendido.
     String sql="SELECT a.ID_EMPLEADO,a.ID_DESCUENTO,a.FECHA,a.MONTO,"+
            "c.NOMBRE_DESCUENTO,concat(b.APELLIDOS_EMPLEADO , ', ' , b.NOMBRE_EMPLEADO) AS NOMBRE, CASE a.ACTIVO WHEN 'A' THEN 'Activo' ELSE 'Suspendido' END as estado "+
            "FROM sitco_planillas_BONO_DESCUENTO A, sitco_empleados B,  per_descuentos c "+
            "WHERE a.ID_EMPLEADO = b.ID_EMPLEADO AND a.ID_CLASE_DESCUENTO = c.ID_DESCUENTO ";
     String codigo=Codigo.getText();
     String apellidos=Apellidos.getText();
          // A filter is appended only for a non-empty field, and the binding block below must test
          // the fields in the same order so the placeholder numbers line up.
          if(codigo.length()>0)
           sql+="AND a.ID_EMPLEADO LIKE ? ";
          if(apellidos.length()>0)
           sql+="AND b.APELLIDOS_EMPLEADO LIKE ? ";
             // The leading space keeps ORDER BY apart from a preceding condition.
             sql+=" order by b.APELLIDOS_EMPLEADO";
      stmt= conn.prepareStatement(sql);
      // Los filtros se pasan como parametros
      int param=1;
      if(codigo.length()>0)
        stmt.setString(param++,"%"+codigo+"%");
      if(apellidos.length()>0)
        stmt.setString(param++,"%"+apellidos+"%");
      ResultSet rs = stmt.executeQuery();
      // The old cells are dropped only after the query succeeds, so a failed query leaves the
      // previous rows in place.
      columns.removeAllElements();
      Nombrecolumns.removeAllElements();
      Nombrecolumns.add("Codigo");
      Nombrecolumns.add("Empleado");
      Nombrecolumns.add("Descuento");
      Nombrecolumns.add("Cantidad");
      Nombrecolumns.add("Estado");
      Nombrecolumns.add("Saldo");
      // The seventh header sits over the hidden-purpose id column the selection listener reads.
      Nombrecolumns.add("22");
 
      String id="";
      
      while (rs.next())
      {
        id=rs.getString("ID_DESCUENTO");
        
        columns.add( rs.getString("ID_EMPLEADO") );
        columns.add(rs.getString("NOMBRE") );
        columns.add(rs.getString("nombre_descuento") );
        columns.add("$"+Gt.FormatValue("#.##", rs.getDouble("MONTO")));
        columns.add(rs.getString("estado") );
        // The Saldo cell is always an empty string.
        columns.add("" );
        columns.add(id);
      }
      rs.close();
      stmt.close();
      // Widths are set after the model is installed and are found by header name through
      // getColumn, so the header names must stay distinct; columns 5 and 6 keep the default width.
      jTable1.setModel(dataModel);
      jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(50);
      jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(250);
      jTable1.getColumn(jTable1.getColumnName(2)).setPreferredWidth(235);
      jTable1.getColumn(jTable1.getColumnName(3)).setPreferredWidth(70);
      jTable1.getColumn(jTable1.getColumnName(4)).setPreferredWidth(70);
      
      new JCheckBox();
      jTable1.setRowHeight(20);
      jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
      // Replaces the header renderer so every header cell is centered, bold and shaded.
      DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
      renderer.setHorizontalAlignment(  SwingConstants.CENTER);
      renderer.setBackground(new Color(224, 223, 227));
      renderer.setFont(new Font("Verdana", Font.BOLD, 10));
      renderer.setBorder(jTable1.getBorder());
      JTableHeader tj = jTable1.getTableHeader();
      tj.setDefaultRenderer(renderer);
      // Drops the old selection because row indexes no longer match after a reload.
      // DescuentoSeleccionado still keeps the last value.
      if(lsm!=null)
        lsm.clearSelection();
      
      }catch(SQLException e){
       // SQL errors are only printed; the user sees no message and the table keeps its last
       // contents.
       System.out.println(e);
       
    } finally {
      // Closes the statement again when the query fails part way; closing an already closed JDBC
      // statement has no effect.
      try { if(stmt!=null) stmt.close(); } catch (SQLException se) { System.out.println(se); }
    }
  }

  /**
   * Reloads with whatever is in the code and surname fields at that moment.
   */
  private void jButton1_actionPerformed(ActionEvent e) {
     LoadTable();
  }

  /**
   * Sets ACTIVO on the row whose ID_DESCUENTO equals DescuentoSeleccionado and records IdUsuario as
   * the suspending user. Errors are caught and reported by message, not thrown.
   */
  private void AutorizarPermiso(String estado){
        
        // Matches on ID_DESCUENTO alone, so every row with that id gets the new state and
        // suspending user.
        String sql="UPDATE sitco_planillas_BONO_DESCUENTO "+
        "SET ACTIVO = ?, ID_USUARIO_SUSPENSION = ?  "+
        "WHERE ID_DESCUENTO = ?";
          PreparedStatement stmt=null;
          try
          {
                
          System.out.println(sql);
          stmt= conn.prepareStatement(sql);
          stmt.setString(1,estado);
          stmt.setString(2,IdUsuario);
          stmt.setString(3,DescuentoSeleccionado);
          stmt.executeUpdate();
          stmt.close();
          // Shown after any update that does not throw, including one that matched no rows, since
          // the update count is not read.
          Ap.GetMessage("Descuento Suspendido !!.", 2, "Mensaje");
          } catch (Exception ex){
            System.out.println(ex);
            Ap.GetMessage("Se produjo un error.", 1, "Error");
        } finally {
            try { if(stmt!=null) stmt.close(); } catch (SQLException se) { System.out.println(se); }
        }
    }

  private void jButton3_actionPerformed(ActionEvent e) {
        // Checks for a live selection, since DescuentoSeleccionado survives reloads and clearing.
        if(jTable1.getSelectedRow()<0){
        Ap.GetMessage("Debe de seleccionar un descuento a suspender.",2,"");
        return ;
       }
      // Type 4 is used as a yes/no prompt; only a true result suspends and reloads.
      if(Ap.GetMessage("Esta Seguro que desea SUSPENDER el descuento ?",4,"Confirmacion")){
            // "I" is not 'A', so after the reload the record shows as Suspendido.
            AutorizarPermiso("I");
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

  private void jButton4_actionPerformed(ActionEvent e) {
    // LoadTable runs once setVisible returns, so the new record is listed when that call blocks
    // until the dialog closes.
    DescuentoBonoNuevo ad=new DescuentoBonoNuevo(this,"",true,conn,IdUsuario);
    ad.setVisible(true);
    LoadTable();
  }
  
  private void jButton6_actionPerformed(ActionEvent e)
        {
            // Tests the live selection, like suspend does, because the cached id outlives reloads.
            if(jTable1.getSelectedRow()<0){
            Ap.GetMessage("Debe de seleccionar un descuento a Imprimir.",2,"");
            return ;
            }
            ReportManager rm=new ReportManager();
            Map map=new HashMap();
            // The report receives only the cached discount id, under the key IdDescuento.
            map.put("IdDescuento",DescuentoSeleccionado);
            rm.ExecuteReport("DescuentoBono", "Vista", map, conn, 2);
    }
}
