/*
 * A modal dialog that shows one employee's cooperative movements from per_cooperativa_aplicaciones
 * in two read-only grids: rows with MONTO >= 0 go under "Abonos" (jTable1) and rows with MONTO < 0
 * go under "Descuentos" (jTable2). The constructor stores the connection and employee data, builds
 * the layout in jbInit, then runs LoadTable before LoadTable2, because LoadTable2 writes
 * abono+cargo into the accumulated-amount field and needs the abono total from the first pass. The
 * Abono and Descuento buttons open cooperativaNuevoDescuento modally and reload both grids once it
 * closes. The Imprimir button runs a report for the employee code. Each grid keeps its cells in a
 * flat Vector of six entries per row, read by an anonymous table model.
 */
package Cooperativa;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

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
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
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

public class cooperativaEmpleadosDetalle extends JDialog
{
  private JPanel jPanel1 = new JPanel();
  private JPanel jPanelAbono = new JPanel();
  private JPanel jPanelCargo = new JPanel();
  private XYLayout xYLayout1 = new XYLayout();
  private JLabel jLabel2 = new JLabel();
  private JTextField codigo = new JTextField();
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JPanel jPanel2 = new JPanel();
  private XYLayout xYLayout2 = new XYLayout();
  /**
   * Connection supplied by the caller and shared by both queries, the child dialog and the report;
   * this class never closes it.
   */
  private Connection conn=null;
  private ApplicationMessages Ap = new ApplicationMessages();
  /**
   * Filled by the selection listener on jTable1 with column 0 (the ID_QUINCENA text) of the first
   * selected row.
   */
  private String idQuincena="";
  private String MotF = "";
  private String CobF = "";
  private String Mot = "";
  private String Cob = "";
  private String IdUsuario="";
  private GeneralTools Gt=new GeneralTools();
  /**
   * The first two icons are resolved relative to this class's package, the third from /Personal at
   * the classpath root.
   */
  Icon agregar = new ImageIcon(getClass().getResource("Imagenes/goldbar_add.png"));
  Icon eliminar = new ImageIcon(getClass().getResource("Imagenes/goldbar_delete.png"));
  Icon Print 	= new ImageIcon(getClass().getResource("/Personal/"+Gt.IMAGEN_IMPRIMIR));
  /**
   * Row-major cell storage for the Abonos grid, six entries per row: cell (r, c) sits at index
   * r*6+c, so row 2, column 1 is element 13.
   */
  Vector columns = new Vector();
  Vector Nombrecolumns = new Vector();
  TableModel dataModel = new AbstractTableModel()
  {
     public int getColumnCount() { return 6; }
     // Integer division, so the row count is exact only while LoadTable always appends six entries
     // per row.
     public int getRowCount() { return columns.size()/6;}
     // (row+1-1)*6 reduces to row*6; for example, row 1, col 2 reads element 8, the comment of the
     // second movement.
     public Object getValueAt(int row,int col){return  columns.elementAt((row+1-1)*6+col);}
     public String getColumnName(int column) { return Nombrecolumns.elementAt(column).toString(); }
     // The class comes from row 0's value. LoadTable stores strings, so columns report String,
     // except a null COMENTARIO in the first row, which gives Object.class for that column.
     public Class getColumnClass(int c) {Object v = getValueAt(0, c); return v == null ? Object.class : v.getClass(); }
     // Column 0 accepts editing, but setValueAt below ignores the value, so an edit never changes
     // the stored ID_QUINCENA.
     public boolean isCellEditable(int row, int col) { if (col ==0 ){ return true; } else { return false; }  }
     public void setValueAt(Object aValue, int row, int column) {}
  };

 /**
  * Same six-per-row layout as columns, but for the Descuentos grid; it is filled by LoadTable2.
  */
 Vector columns2 = new Vector();
 Vector Nombrecolumns2 = new Vector();
 /**
  * Mirrors dataModel over columns2, except that no cell is editable.
  */
 TableModel dataModel2 = new AbstractTableModel()
 {
    public int getColumnCount() { return 6; }
    public int getRowCount() { return columns2.size()/6;}
    public Object getValueAt(int row,int col){return  columns2.elementAt((row+1-1)*6+col);}
    public String getColumnName(int column) { return Nombrecolumns2.elementAt(column).toString(); }
    public Class getColumnClass(int c) {Object v = getValueAt(0, c); return v == null ? Object.class : v.getClass(); }
    public boolean isCellEditable(int row, int col) { if (col ==0 ){ return false; } else { return false; }  }
    public void setValueAt(Object aValue, int row, int column) {}
 };

  private JTable jTable1 = new JTable();
  private JTextField apellidos = new JTextField();
  private JLabel jLabel3 = new JLabel();
  private JButton jButton5 = new JButton();
  private JTextField Monto = new JTextField();
  private JLabel jLabel4 = new JLabel();
  private JTabbedPane jTabbedPane1 = new JTabbedPane();
  private JTabbedPane jTabbedPane2 = new JTabbedPane();
  private XYLayout xYLayout3 = new XYLayout();
  private XYLayout xYLayout4 = new XYLayout();
  private JScrollPane jScrollPane2 = new JScrollPane();
  private JTable jTable2 = new JTable();
  private JButton jButton6 = new JButton();
  /**
   * Sum of the raw, unformatted MONTO values of the non-negative rows; LoadTable resets it on each
   * load.
   */
  private double abono=0;
  /**
   * Sum of the negative MONTO values, so it is zero or negative; LoadTable2 resets it on each
   * load.
   */
  private double cargo=0;
  private JButton jButton7 = new JButton();


  /**
   * The Monto argument is shown only until LoadTable2 replaces it with the computed balance. Any
   * exception is printed, and the dialog may then open partly built or unfilled.
   */
  public cooperativaEmpleadosDetalle(Frame parent, String title, boolean modal,Connection conn,String IdUsuario,String codigo,String nombre,String Monto) 
  {
    super(parent, title, modal);
    try  {
       this.conn=conn;
       this.IdUsuario=IdUsuario;
       this.codigo.setText(codigo);
       this.apellidos.setText(nombre);
       this.Monto.setText(Monto);
       jbInit();
       this.setResizable(false);
       // LoadTable must run first: LoadTable2 adds the abono total computed there to cargo when it
       // sets the Monto field.
       LoadTable();
       LoadTable2();
       Gt.centerFrame(this);
    }catch(Exception e) {e.printStackTrace();}
  }


  private void jbInit() throws Exception
  {
      // Enter on this field reloads only the Abonos grid. The field is made non-editable further
      // down, but it can still receive key events.
      codigo.addKeyListener(new KeyAdapter() { public void keyReleased(KeyEvent e){ codigo_keyReleased(e);}});
      // With a null layout, the content pane places each panel and tab pane by the setBounds
      // rectangles given in this method.
      this.getContentPane().setLayout( null );
      jPanelCargo.setLayout( xYLayout4 );
      jPanelAbono.setLayout( xYLayout3 );
      this.setSize( new Dimension(525,477) );
      this.setTitle( GeneralTools.getNombreEmpresa() + " -  Movimientos de Cooperativa" );
      jPanel1.setBounds( new Rectangle( 5, 5, 505, 90 ) );
      jPanel1.setBorder( BorderFactory.createEtchedBorder(EtchedBorder.LOWERED) );

      jPanel1.setLayout( xYLayout1 );
      jPanel1.setFont( new java.awt.Font( "Arial", java.awt.Font.PLAIN, 11 ) );
      jLabel2.setText( "Codigo Empleado:" );
      jLabel2.setFont( new java.awt.Font( "Tahoma", java.awt.Font.PLAIN, 13 ) );
      codigo.setFont( new java.awt.Font( "Tahoma", java.awt.Font.PLAIN, 13 ) );
      jPanel2.setBounds( new Rectangle( 5, 360, 505, 75 ) );
      jPanel2.setBorder( BorderFactory.createEtchedBorder(EtchedBorder.LOWERED) );
      jPanel2.setLayout( xYLayout2 );

      jTable1.setAutoResizeMode( jTable1.AUTO_RESIZE_OFF );
      jPanel1.add( jLabel4, new XYConstraints( 10, 60, 105, 15 ) );
      jPanel1.add( Monto, new XYConstraints( 130, 55, 90, 20 ) );
      jPanel1.add( jLabel3, new XYConstraints( 10, 35, 120, 15 ) );
      jPanel1.add( apellidos, new XYConstraints( 130, 30, 360, 20 ) );
      jPanel1.add( codigo, new XYConstraints( 130, 5, 90, 20 ) );
      jPanel1.add( jLabel2, new XYConstraints( 10, 10, 105, 15 ) );

      jPanel2.add( jButton7, new XYConstraints( 420, 5, 75, 60 ) );
      jPanel2.add( jButton6, new XYConstraints( 83, 3, 75, 60 ) );
      jPanel2.add( jButton5, new XYConstraints( 3, 3, 75, 60 ) );
      jScrollPane2.getViewport().add( jTable2, null );
      jPanelCargo.add( jScrollPane2, new XYConstraints( 0, 0, 490, 95 ) );
      jTabbedPane2.addTab( "Descuentos", jPanelCargo );
      this.getContentPane().add( jTabbedPane2, null );
      this.getContentPane().add( jTabbedPane1, null );
      this.getContentPane().add( jPanel2, null );
      this.getContentPane().add( jPanel1, null );
// creamos un detector de eventos
      ListSelectionModel rowSM = jTable1.getSelectionModel();

      jButton7.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e){ jButton7_actionPerformed(e); }  });
      jButton7.setText( "Imprimir" );
      jButton7.setToolTipText( "null" );
      jButton7.setMargin( new Insets( 2, 2, 2, 2 ) );
      jButton7.setVerticalTextPosition( jButton7.BOTTOM );
      jButton7.setHorizontalTextPosition( jButton7.CENTER );
      jButton7.setIcon( Print );
      jButton7.setFont( new java.awt.Font( "Tahoma", java.awt.Font.PLAIN, 13 ) );
      jButton6.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e){ jButton6_actionPerformed(e); }  });
      jButton5.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e){ jButton5_actionPerformed(e); }  });
      jButton6.setFont( new java.awt.Font( "Tahoma", java.awt.Font.PLAIN, 13 ) );
      jButton6.setIcon( eliminar );
      jButton6.setHorizontalTextPosition( jButton6.CENTER );
      jButton6.setVerticalTextPosition( jButton6.BOTTOM );
      jButton6.setMargin( new Insets( 2, 2, 2, 2 ) );
      jButton6.setToolTipText( "null" );
      jButton6.setText( "Descuento" );
      jScrollPane2.setHorizontalScrollBarPolicy( jScrollPane2.HORIZONTAL_SCROLLBAR_NEVER );
      jScrollPane1.setHorizontalScrollBarPolicy( jScrollPane2.HORIZONTAL_SCROLLBAR_NEVER );
      jTable2.setAutoResizeMode( jTable2.AUTO_RESIZE_OFF );
      jScrollPane2.setVerticalScrollBarPolicy( jScrollPane2.VERTICAL_SCROLLBAR_ALWAYS );
      jPanelCargo.setBorder( BorderFactory.createEtchedBorder(EtchedBorder.LOWERED) );
      jPanelAbono.setBorder( BorderFactory.createEtchedBorder(EtchedBorder.LOWERED) );
      // The two tab panes stack vertically, Abonos at y=100 and Descuentos at y=230, each 125
      // pixels high, between the header panel and the button panel at y=360.
      jTabbedPane2.setBounds( new Rectangle( 5, 230, 500, 125 ) );
      jTabbedPane1.setBounds( new Rectangle( 5, 100, 500, 125 ) );
      codigo.setEditable( false );
      apellidos.setEditable( false );
      Monto.setEditable( false );
      jLabel4.setFont( new java.awt.Font( "Tahoma", java.awt.Font.PLAIN, 13 ) );
      jLabel4.setText( "Monto Acumulado:" );
      Monto.setFont( new java.awt.Font( "Tahoma", java.awt.Font.PLAIN, 13 ) );
      // Monto reuses the codigo handler, so Enter here also reloads only the Abonos grid.
      Monto.addKeyListener(new KeyAdapter() { public void keyReleased(KeyEvent e){ codigo_keyReleased(e);}});
      apellidos.addKeyListener(new KeyAdapter() { public void keyReleased(KeyEvent e){ apellidos_keyReleased(e);}});
      jButton5.setText( "Abono" );
      jButton5.setToolTipText( "null" );
      jButton5.setMargin( new Insets( 2, 2, 2, 2 ) );
      jButton5.setVerticalTextPosition( jButton5.BOTTOM );
      jButton5.setHorizontalTextPosition( jButton5.CENTER );
      jButton5.setIcon( agregar );
      jButton5.setFont( new java.awt.Font( "Tahoma", java.awt.Font.PLAIN, 13 ) );
      jLabel3.setFont( new java.awt.Font( "Tahoma", java.awt.Font.PLAIN, 13 ) );
      jLabel3.setText( "Apellidos Empleado:" );
      apellidos.setFont( new java.awt.Font( "Tahoma", java.awt.Font.PLAIN, 13 ) );
      jScrollPane1.setVerticalScrollBarPolicy( jScrollPane1.VERTICAL_SCROLLBAR_ALWAYS );
// agregamos el detector de eventos al modelo de seleccion de la tabla
      rowSM.addListSelectionListener(new ListSelectionListener(){
                                            public void valueChanged(ListSelectionEvent e) 
                                            {
                                              //Ignorar los eventos extra
                                              if (e.getValueIsAdjusting()) return;
                                              ListSelectionModel lsm = (ListSelectionModel)e.getSource();
                                              if (lsm.isSelectionEmpty()) 
                                              {
                                                 //No se ha seleccionado ninguna celda
                                                 System.out.println("No rows are selected.");
                                              } 
                                              else 
                                              {
                                                 TableModel model = jTable1.getModel();
                                                 // With a multi-row selection, the lowest selected
                                                 // index wins.
                                                 int selectedRow = lsm.getMinSelectionIndex();
                                                 Object data = model.getValueAt(selectedRow, 0);
                                                 idQuincena=data.toString();
                                              }
                                            }
                                     });

      jScrollPane1.getViewport().add( jTable1, null );
      jPanelAbono.add( jScrollPane1, new XYConstraints( 0, 0, 490, 95 ) );
      jTabbedPane1.addTab( "Abonos", jPanelAbono );
      jTabbedPane1.setFont( new java.awt.Font( "Tahoma", java.awt.Font.PLAIN, 13 ) );
      jTabbedPane2.setFont( new java.awt.Font( "Tahoma", java.awt.Font.PLAIN, 13 ) );
  }

 private void LoadTable()
 {
   try
   {
     // The employee code is bound as a parameter, so the text goes to the driver as a value. A
     // zero amount lands in this grid, because the filter is >= 0 here and < 0 in LoadTable2.
     String sql = "select a.ID_QUINCENA, a.MONTO, a.COMENTARIO from per_cooperativa_aplicaciones a WHERE a.ID_EMPLEADO = ? AND a.MONTO >=0 ";
     sql=sql+"ORDER BY a.ID_QUINCENA";
     PreparedStatement stmt = conn.prepareStatement(sql);
     stmt.setString(1, codigo.getText());
     ResultSet rs = stmt.executeQuery();
     // Clearing both vectors before refilling keeps a reload from appending duplicate rows and
     // headers.
     columns.removeAllElements();
     Nombrecolumns.removeAllElements();
     Nombrecolumns.add("Fecha");
     Nombrecolumns.add("Monto");
     Nombrecolumns.add("Comentario");
     // Three blank headers and, per row, three blank cells pad the data to the six columns the
     // model always reports.
     Nombrecolumns.add("");
     Nombrecolumns.add("");
     Nombrecolumns.add("");
     String id="";
     // Reset before summing so that repeated loads, such as after a button press, do not
     // accumulate old totals.
     abono=0;
     while(rs.next())
     {
       id=rs.getString("id_quincena");
       // The total keeps full double precision; only the displayed cell is formatted with the
       // "#.##" pattern.
       abono+=rs.getDouble("monto");
       columns.add(id);
       columns.add(Gt.FormatValue("#.##",rs.getDouble("monto")));
       columns.add(rs.getString("comentario"));
       columns.add("");
       columns.add("");
       columns.add("");
     }
     rs.close();
     stmt.close();
     // The model reads the vectors live, but setting it again makes the table rebuild its columns,
     // so the widths below must be set after this call.
     jTable1.setModel(dataModel);
     // The widths 75+60+335 fill 470 of the 490-pixel scroll area. With AUTO_RESIZE_OFF and no
     // horizontal scrollbar, the three blank columns keep their default width and lie outside the
     // visible area.
     jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(75);
     jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(60);
     jTable1.getColumn(jTable1.getColumnName(2)).setPreferredWidth(335);
     JCheckBox c = new JCheckBox();
     // Seteamos el numero de pixel para cada fila
     jTable1.setRowHeight(20);
     jTable1.setFont(new java.awt.Font("Tahoma",java.awt.Font.PLAIN,13));
     // Centramos los datos de la columna 3 y del encabezado
     DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
     DefaultTableCellRenderer rendererC = new DefaultTableCellRenderer();
     renderer.setHorizontalAlignment(SwingConstants.CENTER);
     rendererC.setHorizontalAlignment(SwingConstants.CENTER);
     // The centred renderer goes to column 3, one of the blank padding columns. The other centred
     // renderer, with a grey background and bold Verdana, becomes the header renderer.
     jTable1.getColumn(jTable1.getColumnName(3)).setCellRenderer( rendererC );
     Color mColort=new Color(224,223,227);
     renderer.setBackground( mColort );
     renderer.setFont(new Font("Verdana", Font.BOLD, 10));
     renderer.setBorder(jTable1.getBorder());
     JTableHeader tj = jTable1.getTableHeader();
     tj.setDefaultRenderer(renderer);
     // Dropping any selection left from before the reload avoids pointing at a row index whose
     // contents may have changed.
     jTable1.clearSelection();
   }
   catch( SQLException e ) { System.out.println( e ); }
 }

  private void LoadTable2()
  {
    try
    {
      // Same query as LoadTable with the opposite filter, so each movement appears in exactly one
      // of the two grids.
      String sql = "select a.ID_QUINCENA, a.MONTO, a.COMENTARIO from per_cooperativa_aplicaciones a WHERE a.ID_EMPLEADO = ? AND a.MONTO < 0 ";
      sql=sql+"ORDER BY a.ID_QUINCENA";
      PreparedStatement stmt = conn.prepareStatement(sql);
      stmt.setString(1, codigo.getText());
      ResultSet rs = stmt.executeQuery();
      columns2.removeAllElements();
      Nombrecolumns2.removeAllElements();
      Nombrecolumns2.add("Fecha");
      Nombrecolumns2.add("Monto");
      Nombrecolumns2.add("Comentario");
      Nombrecolumns2.add("");
      Nombrecolumns2.add("");
      Nombrecolumns2.add("");
      String id="";
      cargo=0;
      while(rs.next())
      {
        id=rs.getString("id_quincena");
        // Adding negative amounts keeps cargo at or below zero, so abono+cargo is a net balance:
        // abonos of 500 and a descuento of -120 give 380.
        cargo+=rs.getDouble("monto");
        columns2.add(id);
        columns2.add(Gt.FormatValue("#.##",rs.getDouble("monto")));
        columns2.add(rs.getString("comentario"));
        columns2.add("");
        columns2.add("");
        columns2.add("");
      }
      rs.close();
      stmt.close();
      jTable2.setModel(dataModel2);
      jTable2.getColumn(jTable2.getColumnName(0)).setPreferredWidth(75);
      jTable2.getColumn(jTable2.getColumnName(1)).setPreferredWidth(60);
      jTable2.getColumn(jTable2.getColumnName(2)).setPreferredWidth(335);
      JCheckBox c = new JCheckBox();
      // Seteamos el numero de pixel para cada fila
      jTable2.setRowHeight(20);
      jTable2.setFont(new java.awt.Font("Tahoma",java.awt.Font.PLAIN,13));
      // Centramos los datos de la columna 3 y del encabezado
      DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
      DefaultTableCellRenderer rendererC = new DefaultTableCellRenderer();
      renderer.setHorizontalAlignment(SwingConstants.CENTER);
      rendererC.setHorizontalAlignment(SwingConstants.CENTER);
      jTable2.getColumn(jTable2.getColumnName(3)).setCellRenderer( rendererC );
      Color mColort=new Color(224,223,227);
      renderer.setBackground( mColort );
      renderer.setFont(new Font("Verdana", Font.BOLD, 10));
      renderer.setBorder(jTable2.getBorder());
      JTableHeader tj = jTable2.getTableHeader();
      tj.setDefaultRenderer(renderer);
      jTable2.clearSelection();
      // The field shows the net of both grids. It is refreshed only here, so a reload through
      // LoadTable alone leaves the old balance shown.
      Monto.setText(Gt.FormatValue("#.##",abono+cargo));
    }
    catch( SQLException e ) { System.out.println( e ); }
  }

  private void jButton1_actionPerformed(ActionEvent e){LoadTable();}
  /**
   * Only the Abonos grid and the abono total are reloaded; the Descuentos grid and the Monto field
   * stay as they were.
   */
  private void codigo_keyReleased(KeyEvent e)
  {
     if(e.getKeyCode()==e.VK_ENTER)
     {
       LoadTable();
     }
  }
  private void apellidos_keyReleased(KeyEvent e)
  {
     if(e.getKeyCode()==e.VK_ENTER)
     {
       LoadTable();
     }
  }


  private void jButton5_actionPerformed(ActionEvent e)
  {
    // The child dialog is modal, so setVisible blocks until it closes. Only then do both reloads
    // run, in the order LoadTable2 requires. It gets the current balance text and true, with the
    // caption "Guardar Abono".
    cooperativaNuevoDescuento p = new cooperativaNuevoDescuento(new Frame(),"",true,conn,codigo.getText(),apellidos.getText(),"Guardar Abono",true,IdUsuario,Monto.getText());
    p.setVisible(true);
    LoadTable();
    LoadTable2();
  }

  private void jButton6_actionPerformed(ActionEvent e)
   {
    // Same flow as the Abono button, but it passes false and the caption "Guardar Descuento". Both
    // grids and the balance are reloaded afterwards.
    cooperativaNuevoDescuento p = new cooperativaNuevoDescuento(new Frame(),"",true,conn,codigo.getText(),apellidos.getText(),"Guardar Descuento",false,IdUsuario,Monto.getText());
    p.setVisible(true);
    LoadTable();
    LoadTable2();
  }

  private void jButton7_actionPerformed(ActionEvent e)
  {
    try
    {
      // The report receives the employee code as idEmpleado and the company name as NombreEmpresa.
      Map map = new HashMap();
      map.put("idEmpleado",codigo.getText());
      map.put("NombreEmpresa", Gt.NOMBRE_EMPRESA);
      ReportManager rp = new ReportManager();
      // The report name "historialFianza", the "Vista" argument and the 3 are passed through to
      // ReportManager unchanged; any failure is only printed to standard output.
      rp.ExecuteReport("historialFianza", "Vista", map, conn,3);
    }
    catch( Exception e1 ) { System.out.println( e1 ); }

  }

}
