/*
 * Shows a window that lists administrative employees with the sum of their cooperative fund
 * applications, filtered by code or surname, and opens a history window for the selected employee.
 * The constructor stores the connection and user id, builds the layout in jbInit and then fills
 * the table through LoadTable. LoadTable writes the query results into a flat vector of six cells
 * per row, which an anonymous table model reads by offset. Selecting a row caches its id, name and
 * total in fields. The Historial button or a double click passes those cached values to
 * cooperativaEmpleadosDetalle and reloads the table afterwards.
 */
package Cooperativa;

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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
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
import javax.swing.ScrollPaneConstants;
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

public class cooperativaEmpleadosAdministrador extends JFrame {
  private JPanel jPanel1 = new JPanel();
  private XYLayout xYLayout1 = new XYLayout();
  private JLabel jLabel2 = new JLabel();
  private JTextField codigo = new JTextField();
  private JButton jButton1 = new JButton();
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JPanel jPanel2 = new JPanel();
  private XYLayout xYLayout2 = new XYLayout();
    /**
     * Supplied by the caller, used for every query here and passed on unchanged to the history
     * window.
     */
    private Connection conn=null;
    private ApplicationMessages Ap = new ApplicationMessages();
    /**
     * Selection cache read by the Historial action; these stay empty strings until a row is
     * selected, so opening history with no selection passes empty values.
     */
    private String idEmpleado="";
    private String nombreEmpleado="";
    private String montoAcumulado="";
    private String Mot="";
    private String Cob="";
    private String Monto="";
    /**
     * Id of the user who opened this window, used here only to forward to the history window.
     */
    private String IdUsuario ="";
    private GeneralTools Gt   = new GeneralTools();
    /**
     * Resolved relative to this class's package on the classpath.
     */
    Icon agregar = new ImageIcon(getClass().getResource("Imagenes/goldbar.png"));
    /**
     * Flat cell store: row r, column c lives at index 6*r + c, so three result rows fill 18
     * elements. LoadTable empties and refills it on every load.
     */
    Vector columns = new Vector();
     /**
      * Header titles, one per model column; it must hold six entries before the model is attached
      * because getColumnName indexes it directly.
      */
     Vector Nombrecolumns=new Vector();
  /**
   * Read-only view over columns and Nombrecolumns that holds no data of its own; LoadTable
   * attaches it to the table after refilling the vectors.
   */
  TableModel dataModel = new AbstractTableModel() 
  {
      public int getColumnCount() 
      { 
              return 6; 
      }

      public int getRowCount() 
      { 
              // Integer division by the six cells per row, so 24 elements give 4 rows.
              return columns.size()/6; 
      }

      // The offset simplifies to 6*row + col; for row 2, column 3 it reads element 15.
      public Object getValueAt(int row, int col) 
      {  return  columns.elementAt((6 * ((row+1) - 1) + col)); }

    public String getColumnName(int column)
    { return Nombrecolumns.elementAt(column).toString(); }

      // Column class is taken from whatever value LoadTable stored in row 0 of that column.
      public Class getColumnClass(int c) {    return getValueAt(0, c).getClass();  }
      // Only the code column reports itself editable, but setValueAt below ignores the value, so
      // an edit never reaches the vectors.
      public boolean isCellEditable( int row, int col ){
         if (col == 0)
         { return true; }
        else
         {return false;}
         }
      public void setValueAt( Object aValue, int row, int column ){}
      
  };
  private JTable jTable1 = new JTable();
  private JTextField apellidos = new JTextField();
  private JLabel jLabel3 = new JLabel();
  private JButton jButton5 = new JButton();

  /**
   * LoadTable runs after jbInit so the table, listeners and search fields are already set up; any
   * exception in these steps is printed and the window is still constructed.
   */
  public cooperativaEmpleadosAdministrador(Connection conn,String IdUsuario) {
    try {
     this.conn = conn;
     this.IdUsuario = IdUsuario;
      jbInit();
      this.setResizable(false);
      LoadTable();
      Gt.centerFrame(this);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds the absolute layout: a search strip at the top, the results table in a scroll pane, and
   * a lower panel holding the Historial button. It also wires Enter in both search fields, the
   * Buscar button, table clicks and the row selection listener.
   */
  private void jbInit() throws Exception {
    codigo.addKeyListener(new java.awt.event.KeyAdapter() {
          public void keyReleased(KeyEvent e) {
            codigo_keyReleased(e);
          }
        });
    this.getContentPane().setLayout(null);
    this.setSize(new Dimension(525, 490));
    this.setTitle(Gt.getNombreEmpresa() + " -  Administrador de Fondos de Cooperativa");
    jPanel1.setBounds(new Rectangle(5, 5, 505, 40));
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel1.setLayout(xYLayout1);
    jPanel1.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 11));
    jLabel2.setText("Codigo:");
    jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    codigo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jButton1.setText("Buscar");
    jButton1.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) {
            jButton1_actionPerformed(e);
          }
        });
    jScrollPane1.setBounds(new Rectangle(5, 50, 505, 320));
    jPanel2.setBounds(new Rectangle(5, 375, 505, 75));
    jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel2.setLayout(xYLayout2);
    jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    jPanel1.add(jLabel3, new XYConstraints(140, 10, 60, 15));
    jPanel1.add(apellidos, new XYConstraints(205, 5, 195, 20));
    jPanel1.add(jButton1, new XYConstraints(415, 5, 75, 20));
    jPanel1.add(codigo, new XYConstraints(60, 5, 75, 20));
    jPanel1.add(jLabel2, new XYConstraints(10, 10, 60, 15));
    jScrollPane1.getViewport().add(jTable1, null);
    jPanel2.add(jButton5, new XYConstraints(3, 3, 75, 60));
    this.getContentPane().add(jPanel2, null);
    this.getContentPane().add(jScrollPane1, null);
    this.getContentPane().add(jPanel1, null);
      // Captures the table's selection model so the listener added below tracks row selection on
      // jTable1.
      ListSelectionModel rowSM = jTable1.getSelectionModel();
      jTable1.addMouseListener(new MouseAdapter()
                               {
            public void mouseClicked(MouseEvent e)
            {
                jTable1_mouseClicked(e);
              }
          });
      jTable1.addKeyListener(new KeyAdapter(){
            public void keyReleased(KeyEvent e){
                jTable1_keyReleased(e);
                }
            });
    jButton5.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) {
            jButton5_actionPerformed(e);
          }
        });
    apellidos.addKeyListener(new java.awt.event.KeyAdapter() {
          public void keyReleased(KeyEvent e) {
            apellidos_keyReleased(e);
          }
        });
    jButton5.setText("Historial");
    jButton5.setToolTipText(null);
    jButton5.setMargin(new Insets(2, 2, 2, 2));
    jButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton5.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton5.setIcon(agregar);
    jButton5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel3.setText("Apellidos:");
    apellidos.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
      rowSM.addListSelectionListener(new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
            if (!e.getValueIsAdjusting()) {//Ignora la seleccion en progreso
                ListSelectionModel lsm = (ListSelectionModel)e.getSource();
                // With no row selected the cached fields are reset, so a later Historial click
                // passes empty strings.
                if (lsm.isSelectionEmpty()) 
                { System.out.println("No rows are selected."); idEmpleado = ""; nombreEmpleado = ""; montoAcumulado = ""; } 
                else 
                {           
                 //Encontrar el indice del renglon de seleccion
                 TableModel model = jTable1.getModel(); 
                  int selectedRow = lsm.getMinSelectionIndex();
                  // Caches the first selected row for the Historial button. Column 2 is the
                  // Acumulado total, which is passed on as montoAcumulado. These fields are reset
                  // to empty strings when the selection is cleared.
                  idEmpleado = model.getValueAt(selectedRow,0).toString();
                  nombreEmpleado = model.getValueAt(selectedRow,1).toString();
                  montoAcumulado =  model.getValueAt(selectedRow,2).toString();
                 }
                }
            }
            });
    }
    /**
     * Rebuilds the table from the database: it builds a query with optional filters, binds them in
     * the same order, replaces the vector contents, attaches the model and applies widths and
     * renderers. SQL errors are printed and shown through Ap, and the statement is closed in
     * finally either way.
     */
    private void LoadTable()  {
             PreparedStatement stmt = null;
             try {
                   // The outer join keeps employees with no fund applications, and IFNULL turns
                   // their null sum into 0. The state name comes from matching ACTIVO against the
                   // state table, and employee id '000' is excluded.
                   String sql="select b.ID_EMPLEADO,CONCAT(b.APELLIDOS_EMPLEADO , ', ' , b.NOMBRE_EMPLEADO) AS NOMBRE_EMPLEADO, "+
                                " IFNULL(SUM(a.MONTO),0) AS MONTO,"+
                                " c.NOMBRE_ESTADO from per_empleados_admon b LEFT OUTER JOIN per_cooperativa_aplicaciones a ON b.ID_EMPLEADO = a.ID_EMPLEADO, per_estado_empleados c "+
                                " WHERE b.ACTIVO = c.ID_ESTADO AND b.ID_EMPLEADO <> '000' ";
        // The exact code filter is added only when the field has text; a blank field applies no
        // filter on code.
        if (codigo.getText().length() > 0) 
        { sql = sql+" AND b.ID_empleado = ? "; }
        // The surname filter is a substring match, since the bound value is wrapped in % signs
        // below.
        if (apellidos.getText().length() > 0) 
        { sql = sql+" AND b.apellidos_empleado like ? "; }
           
        sql = sql+"group BY b.APELLIDOS_EMPLEADO, b.ID_EMPLEADO";
       
        stmt = conn.prepareStatement(sql);
        // param advances only when a filter was appended, keeping placeholders and values aligned:
        // with only a surname it is bound at index 1, and with both the code takes 1 and the
        // surname 2.
        int param = 1;
        if (codigo.getText().length() > 0) 
        { stmt.setString(param++, codigo.getText()); }
        // Typing Lop binds %Lop%, which matches any surname containing Lop.
        if (apellidos.getText().length() > 0) 
        { stmt.setString(param++, "%"+apellidos.getText()+"%"); }
        ResultSet rs = stmt.executeQuery();
                   // Both vectors are cleared only after the query has run, so an SQL error leaves
                   // the previous rows in place.
                   columns.removeAllElements();
                   Nombrecolumns.removeAllElements();
                  
                        Nombrecolumns.add("Codigo");
                        Nombrecolumns.add("Nombre de Empleado");
                        Nombrecolumns.add("Acumulado");
                        Nombrecolumns.add("Estado");
                        // The last two headers are blank to match the two empty cells added to
                        // each row.
                        Nombrecolumns.add("");
                        Nombrecolumns.add("");
                      
                   String id ="";
                   while (rs.next()){
                    id = rs.getString("ID_empleado");
                    columns.add(id) ;                       
                    columns.add(rs.getString("NOMBRE_Empleado")); 
                    // The summed amount is formatted with the pattern #.## before it is stored, so
                    // the cell holds the formatted value rather than the raw double.
                    columns.add(Gt.FormatValue("#.##",rs.getDouble("monto")));
                    columns.add(rs.getString("nombre_estado"));
                    // Two filler cells keep each row at six entries; without them every later
                    // row's cells would shift.
                    columns.add("");
                    columns.add("");
                   }

               rs.close();
               stmt.close();
               // Widths and renderers are set after this because they look columns up through the
               // table's columns.
               jTable1.setModel(dataModel);
            
                  // Columns are found by their header title; only the four titled columns get
                  // widths, and the two blank-titled columns keep the default.
                  jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(75);
                  jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(250);
                  jTable1.getColumn(jTable1.getColumnName(2)).setPreferredWidth(75);
                  jTable1.getColumn(jTable1.getColumnName(3)).setPreferredWidth(90);
                  JCheckBox jcbEditor = new JCheckBox();
                  jTable1.setRowHeight(20);  
                  jTable1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
                  // rendererC centers the Estado cells, while renderer, given a grey background
                  // and a bold font, becomes the header's default renderer.
                  DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
                  DefaultTableCellRenderer rendererC = new DefaultTableCellRenderer();
                   renderer.setHorizontalAlignment(SwingConstants.CENTER);
                   rendererC.setHorizontalAlignment(SwingConstants.CENTER);
                 jTable1.getColumn(jTable1.getColumnName(3)).setCellRenderer(rendererC);
                 renderer.setBackground(new Color(224,223,227));
                 renderer.setFont(new java.awt.Font("Verdana", Font.BOLD, 10));
                 renderer.setBorder(jTable1.getBorder());
                 JTableHeader tj = jTable1.getTableHeader();
                 tj.setDefaultRenderer(renderer);

            }catch (SQLException e){   System.out.println(e); Ap.GetMessage(e.toString(), 1, ""); }
            finally { if (stmt != null) { try { stmt.close(); } catch (SQLException ex) { System.out.println(ex); } } }
      }


  /**
   * Each reload clears the selection, which also resets idEmpleado and the other cached fields.
   */
  private void jButton1_actionPerformed(ActionEvent e) { LoadTable(); jTable1.clearSelection(); }

    /**
     * Enter in the code field reloads and clears the selection, the same as Buscar; other keys do
     * nothing.
     */
    private void codigo_keyReleased(KeyEvent e) {  if(e.getKeyCode()==KeyEvent.VK_ENTER){ LoadTable(); jTable1.clearSelection();} }

    /**
     * Enter in the surname field behaves the same way.
     */
    private void apellidos_keyReleased(KeyEvent e) {  if(e.getKeyCode()==KeyEvent.VK_ENTER){ LoadTable(); jTable1.clearSelection(); } }

    /**
     * Opens the history window with the values the selection listener cached, then reloads the
     * table once setVisible returns.
     */
    private void jButton5_actionPerformed(ActionEvent e) {
        // montoAcumulado is the formatted text from column 2, not a number.
        cooperativaEmpleadosDetalle detalle = new cooperativaEmpleadosDetalle(new Frame(),"",true,conn,IdUsuario,idEmpleado,nombreEmpleado,montoAcumulado);
        detalle.setVisible(true);
        LoadTable();
      }

    private void jTable1_keyReleased(KeyEvent e) {
      
        }

    /**
     * A double click on a row runs the Historial action; the selection listener has already cached
     * that row by the time the click event arrives.
     */
    private void jTable1_mouseClicked(MouseEvent e) {
        if(e.getClickCount() == 2){ 
          jButton5_actionPerformed(null);         
        }
      }
}
