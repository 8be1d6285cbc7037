/*
 * Shows a searchable list of incapacity records from per_tordevio, joined with employees, types
 * and detail dates, and lets the user create, edit, annul, delete or preview one. The constructor
 * fills the branch combo and both date pickers and then calls LoadTable. LoadTable rebuilds the
 * flat Vector that the anonymous table model reads eight cells at a time. A search click, each key
 * release in either text field and each branch change all rerun LoadTable. Every action button
 * first passes a permission code to FrameSolriMex.s.ValidarOpcion and stops if that returns false.
 */
package Tordevio;

import EllaVex.beansGenericoString;

import SolriMex.FrameSolriMex;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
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

public class tordevioAdministrador extends JFrame
{
  private JPanel jPanel1 = new JPanel();
  private XYLayout xYLayout1 = new XYLayout();
  private JLabel jLabel1 = new JLabel();
  private JButton jButton1 = new JButton();
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JButton jButton3 = new JButton();
  /**
   * The connection is supplied by the caller and used for every query, update and report here;
   * this class never closes it.
   */
  private Connection conn = null;
  private ApplicationMessages Ap   = new ApplicationMessages();
  /**
   * Starts empty and is only set by the row selection listener, so it still holds the last
   * selected id after the table reloads or the selection clears.
   */
  private String idIncapacidadSeleccionada = "";
  private GeneralTools Gt         = new GeneralTools();
  /**
   * Passed unchanged to every ValidarOpcion call to check this user's permission codes.
   */
  private String IdUsuario = "";
  /**
   * Row-major cell storage: each table row takes eight consecutive elements in the order LoadTable
   * appends them. Cell (row r, column c) is element 8*r+c, so the id of the third row is element
   * 23.
   */
  Vector columns      = new Vector();
  /**
   * Header names that LoadTable fills; getColumnName reads them, so the model can't be queried for
   * names before the first LoadTable.
   */
  Vector Nombrecolumns = new Vector();
  TableModel dataModel = new AbstractTableModel()
  {
      public int getColumnCount() { return 8;}
      // Integer division by the fixed width of eight; 16 stored elements give 2 rows.
      public int getRowCount() {return columns.size()/8;}
      // The index reduces to 8*row+col; row 1, column 3 reads element 11.
      public Object getValueAt(int row, int col) {return columns.elementAt((8*(row+1-1))+col);}
      public String getColumnName(int column)
      {return Nombrecolumns.elementAt(column).toString();}
      // The class is taken from the row-0 cell of that column; LoadTable stores only getString
      // results, so every column reports its cells as strings.
      public Class getColumnClass(int c) {return getValueAt(0, c).getClass();}
      // Only column 0 claims to be editable, but setValueAt below drops the value, so an edit
      // never reaches the stored cells.
      public boolean isCellEditable(int row,int col){
                                                    if (col==0) return true; 
                                                    else
                                                    return false;}
      public void setValueAt(Object aValue,int row,int column){;}
    };
  private JTable jTable1 = new JTable();
  private JLabel jLabel2 = new JLabel();
  private JTextField Codigo = new JTextField();
  private JTextField Apellidos = new JTextField();
  private JButton jButton4 = new JButton();
  private JButton jButton6 = new JButton();
  /**
   * Set by the selection listener from column 4 of the selected row.
   */
  private String estadoSeleccionado = "";
  Icon agregar = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/bed_add.png"));
  Icon anular = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/bed_delete.png"));
  Icon editar = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/bed_edit.png"));
  Icon eliminar = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/bed_garbage.png"));
  Icon imprimir = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/printer2.png"));
  /**
   * Holds the table's selection model once the first selection event arrives; LoadTable uses it to
   * clear the selection after a reload.
   */
  private ListSelectionModel lsm = null;
  private JButton jButton5 = new JButton();
  private JButton jButton7 = new JButton();
  /**
   * Image path comes from GeneralTools.LAYER and is shown as the icon of jLabel3 at the bottom
   * right.
   */
  ImageIcon layer           = new ImageIcon(getClass().getResource(Tools.GeneralTools.LAYER));
  private JLabel jLabel3 = new JLabel();
  private JLabel jLabel4 = new JLabel();
  private JComboBox sucursal = new JComboBox();
//Fecha Inicio
  private JPanelDatePicker fechaInicio = new JPanelDatePicker("yyyy/MM/dd");
//Fecha Fin
  private JPanelDatePicker fechaFin = new JPanelDatePicker("yyyy/MM/dd");
  private JLabel jLabel9 = new JLabel();
  private JLabel jLabel8 = new JLabel();

  /**
   * jbInit must run first so the combo, pickers and table exist before they are filled. The
   * pickers get their dates from Gt.ObtenerFecha with offsets -30 and 0 before the first
   * LoadTable, so the first query already uses a date range.
   */
  public tordevioAdministrador(Connection conn,String IdUsuario)
 {
   try
   {
    this.conn       = conn;
    this.IdUsuario  = IdUsuario;
    jbInit();
    setResizable(false);
    Gt.loadSucursalesPorEmpresa(conn,sucursal,"- Todas -");
    fechaInicio.setText(Gt.ObtenerFecha(-30,conn));
    fechaFin.setText(Gt.ObtenerFecha(0,conn));
    LoadTable();
    Gt.centerFrame(this);
    jLabel4.setText(Gt.nombreTipoEstablecimiento(conn,Tools.GeneralTools.getIdEmpresa()));
    this.setIconImage(GeneralTools.logoWiploy);
    this.setResizable(false);
   }
   catch (Exception e)
   {
     e.printStackTrace();
     Ap.GetMessage(e.toString(),1,"Error");
   }
 }

 /**
  * Lays out the content pane with absolute bounds (null layout) and the filter panel with
  * XYLayout, then wires every listener to the private handlers below.
  */
 private void jbInit() throws Exception
 {
   jButton4.setIcon(agregar);
   this.getContentPane().setLayout( null );
   this.setSize(new Dimension(863, 609));
   this.setTitle(GeneralTools.getNombreEmpresa() + " -  Administracion de Tordevio");
   jPanel1.setBounds(new Rectangle(5, 5, 845, 70));
   jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
   jPanel1.setLayout(xYLayout1);
   jPanel1.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 11));
   jLabel1.setText("Codigo:");
   jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
   jButton1.setText("Buscar");
   fechaInicio.setTextFieldEditable(false);
   fechaInicio.setTextFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
   fechaInicio.setLabelPreferedSize(new Dimension(0, 0));
   fechaInicio.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
   fechaInicio.setTextFieldEditable(false);
   fechaFin.setTextFieldEditable(false);
   fechaFin.setTextFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
   fechaFin.setLabelPreferedSize(new Dimension(0, 0));
   fechaFin.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
   fechaFin.setTextFieldEditable(false);
   jPanel1.add(jLabel8, new XYConstraints(8, 13, 80, 15));
   jPanel1.add(jLabel9, new XYConstraints(208, 13, 80, 15));
   jPanel1.add(fechaInicio, new XYConstraints(88, 8, 110, 20));
   jPanel1.add(fechaFin, new XYConstraints(273, 8, 110, 20));
   jPanel1.add(sucursal, new XYConstraints(458, 33, 370, 20));
   jPanel1.add(jLabel4, new XYConstraints(393, 38, 80, 15));
   jPanel1.add(Apellidos, new XYConstraints(88, 33, 295, 20));
   jPanel1.add(Codigo, new XYConstraints(458, 8, 70, 20));
   jButton1.addActionListener(new java.awt.event.ActionListener()
   {
     public void actionPerformed(ActionEvent e)
     {
       jButton1_actionPerformed(e);
     }
   });
   jScrollPane1.setBounds(new Rectangle(5, 80, 845, 415));
   jButton3.setText(Gt.Underline("Anular<br>Incapac.", 1));
   jButton3.setToolTipText(null);
   jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
   jTable1.addMouseListener(new java.awt.event.MouseAdapter()
   {
     public void mouseClicked(MouseEvent e)
     {
       jTable1_mouseClicked(e);
     }
   });
   jPanel1.add(jLabel2, new XYConstraints(8, 38, 80, 15));
   jPanel1.add(jButton1, new XYConstraints(733, 8, 95, 20));
   jPanel1.add(jLabel1, new XYConstraints(393, 13, 80, 15));
   jScrollPane1.getViewport().add(jTable1, null);
   this.getContentPane().add(jLabel3, null);
   this.getContentPane().add(jButton7, null);
   this.getContentPane().add(jButton5, null);
   this.getContentPane().add(jScrollPane1, null);
   this.getContentPane().add(jPanel1, null);
   this.getContentPane().add(jButton4, null);
   this.getContentPane().add(jButton3, null);
   this.getContentPane().add(jButton6, null);
   // The listener is attached to the table's selection model rather than the table model, so it
   // keeps working after LoadTable installs the model.
   ListSelectionModel rowSM = jTable1.getSelectionModel();
   jButton6.setIcon(imprimir);
   jButton3.setIcon(anular);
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
   jButton4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
   jButton6.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
   jButton6.setText(Gt.Underline("Vista<br>Previa", 1));
   jButton6.setBounds(new Rectangle(295, 500, 70, 65));
   jButton6.setMnemonic('V');
   jButton4.setText(Gt.Underline("Nueva<br>Incapac.", 1));
   jButton4.setBounds(new Rectangle(5, 500, 65, 65));
   jButton4.setActionCommand("<html><center><font>Nueva<br>Amonest.</font></center></html>");
   jButton4.setMnemonic('N');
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
   Apellidos.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
   Codigo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
   jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
   jButton3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
   jButton3.setBounds(new Rectangle(145, 500, 70, 65));
   jButton3.setMnemonic('A');
   jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
   jLabel2.setText("Apellidos:");
   jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
   jButton3.addActionListener(new java.awt.event.ActionListener()
   {
     public void actionPerformed(ActionEvent e)
     {
       jButton3_actionPerformed(e);
     }
   });
   jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
   // Copies the selected record's id and estado into fields that the annul and preview actions
   // read.
   rowSM.addListSelectionListener(new ListSelectionListener()
   {
      public void valueChanged(ListSelectionEvent e)
      {
          //Ignore extra messages.
          if (e.getValueIsAdjusting()) return;

          lsm = (ListSelectionModel)e.getSource();
          // An empty selection only logs; both selection fields keep their previous values.
          if (lsm.isSelectionEmpty())
          {
              System.out.println("No rows are selected.");
          }
          else
           {
            TableModel model = jTable1.getModel();
            // JTable allows multiple selection by default; if rows 3 to 5 are selected, only row 3
            // is used.
            int selectedRow   = lsm.getMinSelectionIndex();
            // Column 7 holds id_incapacidad. It is kept in idIncapacidadSeleccionada, which
            // AutorizarPermiso concatenates into its UPDATE and the report receives as
            // idIncapacidad.
            Object data = model.getValueAt(selectedRow, 7);
            idIncapacidadSeleccionada = data.toString();
            // Column 4 is the estado text, ACTIVA or ANULADA.
            estadoSeleccionado        = model.getValueAt(selectedRow, 4).toString();
            System.out.println("Row " + selectedRow
                               + " is now selected. value = " + data);
          }
      }
   });
   jLabel9.setText("Fecha Fin:");
   jLabel9.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
   jLabel8.setText("Fecha Inicio:");
   jLabel8.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
   jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
   jLabel4.setText("Sucursal:");
   // Changing the branch reruns the query through sucursal_actionPerformed.
   sucursal.addActionListener(new java.awt.event.ActionListener()
   {
     public void actionPerformed(ActionEvent e)
     {
       sucursal_actionPerformed(e);
     }
   });
   jLabel3.setText("jLabel3");
   // Spans the rest of the bottom strip to the right of the five action buttons.
   jLabel3.setBounds(new Rectangle(370, 500, 480, 65));
   jLabel3.setBorder(BorderFactory.createLineBorder(Color.black, 1));
   jLabel3.setIcon(layer);
   jButton5.setIcon( editar );
   jButton5.setMargin(new Insets(2 , 2 , 2 , 2 ));
   jButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
   jButton5.setHorizontalTextPosition(SwingConstants.CENTER);
   jButton5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
   jButton5.setText(Gt.Underline("Editar<br>Incapac.",1));
   jButton5.setBounds(new Rectangle(75, 500, 65, 65));
   jButton5.setActionCommand("<html><center><font>Nueva<br>Amonest.</font></center></html>");
   jButton5.setMnemonic('E');
   jButton5.addActionListener(new java.awt.event.ActionListener()
   {
     public void actionPerformed(ActionEvent e)
     {
       jButton5_actionPerformed(e);
     }
   });
   jButton7.setIcon( eliminar );
   jButton7.setMargin(new Insets(2 , 2 , 2 , 2 ));
   jButton7.setVerticalTextPosition(SwingConstants.BOTTOM);
   jButton7.setHorizontalTextPosition(SwingConstants.CENTER);
   jButton7.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
   jButton7.setText(Gt.Underline("Borrar<br>Incapac.",1));
   jButton7.setBounds(new Rectangle(220, 500, 70, 65));
   jButton7.setMnemonic('B');
   jButton7.addActionListener(new java.awt.event.ActionListener()
   {
     public void actionPerformed(ActionEvent e)
     {
       jButton7_actionPerformed(e);
     }
   });

  }

 /**
  * Builds the query from all current filters, reads the rows into columns, installs the model, and
  * then sets column widths and the header style. The left outer join keeps records that have no
  * detail rows. For those, ifnull turns the missing min and max detail dates into empty strings.
  * GROUP BY id_incapacidad makes min(d.fecha) and max(d.fecha) the first and last detail dates of
  * each record, formatted as dd/mm/yyyy.
  */
 public void LoadTable()
 {try
   {
     String sql = "SELECT distinct a.id_incapacidad, a.fecha_aplicacion, a.ID_EMPLEADO, "+
                  "       ifnull(date_format(min(d.fecha), '%d/%m/%Y'),'') as fecha_inicio, "+
                  "       ifnull(date_format(max(d.fecha), '%d/%m/%Y'),'') as fecha_fin, "+
                  "       CASE a.ACTIVO WHEN 'A' THEN 'ACTIVA' ELSE 'ANULADA' END as estado, c.NOMBRE_TIPO_INCAPACIDAD, "+
                  "       CONCAT(b.APELLIDOS_EMPLEADO , ', ' , b.NOMBRE_EMPLEADO) AS NOMBRE "+
                  "FROM per_tordevio a left outer join per_tordevio_detalle d on a.id_incapacidad = d.id_incapacidad, per_empleados_admon b, per_tordevio_tipos c "+
                  "WHERE a.ID_EMPLEADO = b.ID_EMPLEADO AND "+
                  "  a.ID_TIPO_INCAPACIDAD = c.ID_TIPO_INCAPACIDAD and   a.id_empresa = "+GeneralTools.getIdEmpresa()+" "+
                  "and   a.fecha_aplicacion >= '"+fechaInicio.getText()+"' "+
                  "and   a.fecha_aplicacion <= '"+fechaFin.getText()+"' "+
                  "";
       // user-typed filters are bound as parameters
       if (Codigo.getText().length() > 0)
           sql = sql + "AND a.ID_EMPLEADO LIKE ? ";
       if (Apellidos.getText().length() > 0)
           sql = sql + "AND b.APELLIDOS_EMPLEADO LIKE ? ";
       
       // Index 0 is the "- Todas -" entry added at load time, so only a real branch adds this
       // filter; the item's getId value is written into the SQL.
       if (sucursal.getSelectedIndex() > 0)
         sql += "and   a.ID_SUCURSAL = "+((beansGenericoString) sucursal.getSelectedItem()).getId()+" ";
                   
       // Newest application dates come first, then surnames; LIMIT 2000 caps how many records are
       // loaded.
       sql += "group by a.id_incapacidad order by a.FECHA_APLICACION desc,b.APELLIDOS_EMPLEADO LIMIT 2000";
       PreparedStatement stmt = conn.prepareStatement(sql);
       // Parameters are bound in the order their clauses were appended, code first and then
       // surname. If only Apellidos has text, its pattern takes index 1. Both values are wrapped
       // in % so they match anywhere in the field.
       int param = 1;
       if (Codigo.getText().length() > 0)
           stmt.setString(param++, "%" + Codigo.getText() + "%");
       if (Apellidos.getText().length() > 0)
           stmt.setString(param++, "%" + Apellidos.getText() + "%");
       ResultSet rs = stmt.executeQuery();
       // The model reads these same Vectors, so emptying them before refilling stops old rows from
       // mixing with new ones.
       columns.removeAllElements();
       Nombrecolumns.removeAllElements();
       Nombrecolumns.add("Fecha");
       Nombrecolumns.add("Codigo");
       Nombrecolumns.add("Empleado");
       Nombrecolumns.add("Tipo Incapacidad");
       Nombrecolumns.add("Estado");
       Nombrecolumns.add("F.Inicio");
       Nombrecolumns.add("F.Fin");
       // This header sits over column 7, which holds id_incapacidad; no width is set for it below.
       Nombrecolumns.add("id_monto");
       String id="";
       // Each row appends exactly eight values in header order, which keeps the 8*row+col layout
       // the model relies on.
       while (rs.next())
       {
        id = rs.getString("ID_INCAPACIDAD");
        columns.add(rs.getString("fecha_aplicacion"));
        columns.add(rs.getString("ID_EMPLEADO"));
        columns.add(rs.getString("NOMBRE"));
        columns.add(rs.getString("NOMBRE_TIPO_INCAPACIDAD"));
        columns.add(rs.getString("estado"));
        columns.add(rs.getString("fecha_inicio"));
        columns.add(rs.getString("fecha_fin"));
        columns.add(id);
       }
       rs.close();
       stmt.close();
       jTable1.setModel(dataModel);
       // Columns are looked up by their header text, which works because the eight names differ.
       jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(70);  //fecha
       jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(50);  //codigo
       jTable1.getColumn(jTable1.getColumnName(2)).setPreferredWidth(230); //  nombre del empleado
       jTable1.getColumn(jTable1.getColumnName(3)).setPreferredWidth(225); // tipo de incapacidad
       jTable1.getColumn(jTable1.getColumnName(4)).setPreferredWidth(100); // estado
       jTable1.getColumn(jTable1.getColumnName(5)).setPreferredWidth(75);  // fecha inicio
       jTable1.getColumn(jTable1.getColumnName(6)).setPreferredWidth(75);  // fecha fin

       new JCheckBox();
       jTable1.setRowHeight(20);
       jTable1.setFont(new Font("Tahoma",Font.PLAIN,13));

       // RENDERIZACION
       DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
       renderer.setHorizontalAlignment(JLabel.CENTER);
       renderer.setBackground(new Color(224,223,227));
       renderer.setFont(new Font("Verdana", Font.BOLD, 10));
       renderer.setBorder(jTable1.getBorder());
       JTableHeader tj = jTable1.getTableHeader();
       tj.setDefaultRenderer(renderer);
       // lsm stays null until the first selection event. Clearing the selection does not reset
       // idIncapacidadSeleccionada, so it keeps the last id.
       if (lsm!=null) lsm.clearSelection();
    }catch (java.sql.SQLException e) {System.out.println(e);Ap.GetMessage(e.toString(),1,"Error");}
  }

  private void jButton1_actionPerformed(ActionEvent e)
  {
    LoadTable();
  }

  /**
   * Annuls rather than deletes. ACTIVO becomes 'I', and LoadTable shows any value other than 'A'
   * as ANULADA, so the record stays listed with that estado after the reload. The detail rows are
   * not touched.
   */
  private void AutorizarPermiso()
  {
    String sql = "UPDATE per_tordevio sET ACTIVO = 'I' WHERE ID_INCAPACIDAD = "+idIncapacidadSeleccionada;
    try
     {
       Statement stmt      = conn.createStatement();
       stmt.executeUpdate(sql);
       stmt.close();
       Ap.GetMessage("Incapacidad Anulada.",2,"Mensaje");
     }catch (Exception e){System.out.println(e);Ap.GetMessage("Se produjo un error.",1,"Error");}
  }

  /**
   * Needs permission 511 and a selected row, then a confirmation. The UPDATE uses the id kept by
   * the selection listener, not getSelectedRow, and the table reloads afterwards.
   */
  private void jButton3_actionPerformed(ActionEvent e)
  {
    if (!FrameSolriMex.s.ValidarOpcion("511", IdUsuario, conn, true, false)) return;
    if (jTable1.getSelectedRow() < 0)
    {Ap.GetMessage("Debe de seleccionar una incapacidad a anular.",2,"");return;}
    if (Ap.GetMessage("Esta Seguro que desea ANULAR la incapacidad ?", 4, "Confirmacion"))
    {
       AutorizarPermiso();
       LoadTable();
    }
  }

  /**
   * Every key release reruns the whole query, including keys that do not change the text, such as
   * arrows.
   */
  private void jTextField1_keyReleased(KeyEvent e)
  {
    LoadTable();
  }

  private void jTextField2_keyReleased(KeyEvent e)
  {
    LoadTable();
  }

  /**
   * Needs permission 509. The dialog gets this frame and the shared connection.
   */
  private void jButton4_actionPerformed(ActionEvent e)
  {
    if (!FrameSolriMex.s.ValidarOpcion("509", IdUsuario, conn, true, false)) return;
    // An empty id opens tordevioNueva for a new record. jButton5 passes the selected row's id
    // to edit an existing one.
    tordevioNueva ad = new tordevioNueva(this,conn,"");
    ad.setVisible(true);
  }

  /**
   * Needs permission 512 and a selected row. The report is looked up through getReporteRRHH with
   * the code INCDET for the current company and receives the selected id as idIncapacidad.
   */
  private void jButton6_actionPerformed(ActionEvent e)
  {
    if (!FrameSolriMex.s.ValidarOpcion("512", IdUsuario, conn, true, false)) return;
    if (jTable1.getSelectedRow() < 0)
    {Ap.GetMessage("Debe de seleccionar una incapacidad a Imprimir.",2,"");return;}
    ReportManager rm = new ReportManager();
    Map map = new HashMap();
    map.put("idIncapacidad",this.idIncapacidadSeleccionada);
    rm.ExecuteReport(GeneralTools.getReporteRRHH(conn,Tools.GeneralTools.getIdEmpresa(),"INCDET"),"Vista",map,conn,2);
  }

  /**
   * Uses the same permission code, 511, as annulling. Deleting only goes ahead once the user
   * confirms the dialog.
   */
  private void jButton7_actionPerformed(ActionEvent e)
  {
     if (!FrameSolriMex.s.ValidarOpcion("511", IdUsuario, conn, true, false)) return;
     if (jTable1.getSelectedRow() < 0)
     {Ap.GetMessage("Debe de seleccionar una incapacidad",1,"");return;}
     if (Ap.GetMessage("Esta seguro de borrar esta incapacidad ?",4,"Pregunta"))
      borrar();
  }

  /**
   * Unlike annulling, reads the id straight from column 7 of the selected row. The detail delete
   * runs before the header delete, and both run between START_TRANSACTION and COMMIT. Any
   * exception calls ROLLBACK and shows the message.
   */
  private void borrar()
  {
    String sql = "delete from per_tordevio where ID_INCAPACIDAD = "+jTable1.getModel().getValueAt(jTable1.getSelectedRow(), 7);
    String sql1 = "delete from per_tordevio_detalle where ID_INCAPACIDAD = "+jTable1.getModel().getValueAt(jTable1.getSelectedRow(), 7);
    try
    {
     Gt.START_TRANSACTION(conn);
     Statement stmt      = conn.createStatement();
     stmt.executeUpdate(sql1);
     stmt.executeUpdate(sql);
     stmt.close();
     Gt.COMMIT(conn);
     // The reload happens inside the try. LoadTable catches its own SQLException, so a failed
     // reload after a successful commit does not reach the rollback.
     LoadTable();
    }catch (Exception e)
    {
      Gt.ROLLBACK(conn);
      Ap.GetMessage(e.toString(),1,"");
    }
  }

  /**
   * Needs permission 510 and a selected row. It passes the id in column 7 of that row, so the
   * dialog edits the existing record instead of creating one.
   */
  private void jButton5_actionPerformed(ActionEvent e)
  {
     if (!FrameSolriMex.s.ValidarOpcion("510", IdUsuario, conn, true, false)) return;
     if (jTable1.getSelectedRow() < 0)
     {Ap.GetMessage("Debe de seleccionar una incapacidad",1,"");return;}
     tordevioNueva ad = new tordevioNueva(this,conn,jTable1.getModel().getValueAt(jTable1.getSelectedRow(), 7).toString());
     ad.setVisible(true);
  }

  /**
   * A double click reaches here after its first click has already selected the row, so the edit
   * uses the clicked record. Passing a null event is fine because the edit handler never reads it.
   */
  private void jTable1_mouseClicked(MouseEvent e)
  {
      if (e.getClickCount() == 2)
        jButton5_actionPerformed(null);
  }

  /**
   * Does nothing while the combo has no items, so events fired on an empty combo run no query.
   */
  private void sucursal_actionPerformed(ActionEvent e)
  {
    if (sucursal.getItemCount() > 0)
      LoadTable();
  }

}
