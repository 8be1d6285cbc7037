/*
 * Shows and maintains the renta calculation ranges of one table in per_calculos_renta, chosen by
 * the IdTipoPlanilla given to the constructor. LoadTable fills a three-column list (id, start,
 * end) from the database. Selecting a row calls SelectValue, which copies the full record into the
 * detail fields, and SetNotEditable then locks them. The edit and delete buttons switch the detail
 * into update or delete mode, and the OK button shown in that mode validates, writes with
 * Actualizar or Eliminar, and reloads the list. Campo1 holds the selected record's id and is the
 * key for the update, the delete and the overlap check.
 */
package Ficheros;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Holds the caller's connection and the range table id, which the queries bind. The detail fields
 * and the two OK buttons carry the current mode between the event handlers.
 */
public class CatalogoCalculoRenta extends JFrame 
{
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JTable jTable1 = new JTable();
  /**
   * Supplied by the caller; no method here closes it, only the statements and result sets it
   * opens.
   */
  private Connection conn = null;
 public Object [] EncabezadosColumnas={"Codigo","Nombre de Cliente"};
  public Object [][] data;
 DefaultTableModel dtm=new DefaultTableModel();
 Font Tahoma=new Font("Tahoma",Font.PLAIN,11);
 /**
  * Becomes true once a row has been selected; the edit and delete buttons refuse to act until
  * then.
  */
 public boolean SelectedItem=false;
  private JLabel jLabel2 = new JLabel();
  private JLabel jLabel5 = new JLabel();
  private JTextField Campo1 = new JTextField();
  ApplicationMessages Ap=new ApplicationMessages();
  GeneralTools Gt =new GeneralTools();
  private JLabel jLabel6 = new JLabel();
  private JPanel jPanel1 = new JPanel();
  private XYLayout xYLayout1 = new XYLayout();
  private JTextField Campo3 = new JTextField();
  private Vector VEmpleados =new Vector();
  private Vector VIdEmpleados =new Vector();
  /**
   * Bound to id_tabla_renta by LoadTable and VerificarRango, so only this table's rows are listed
   * and compared against.
   */
  private String IdTipoPlanilla="";
  /**
   * Flat, row-major list of cells for dataModel, three consecutive entries per record.
   */
  Vector columns=new Vector();
  /**
   * Header texts for dataModel, rebuilt by each LoadTable.
   */
  Vector Nombrecolumns=new Vector();
  /**
   * Reads the flat columns vector as a grid of three columns. The row count is the vector size
   * divided by three, so a trailing partial row would not be shown.
   */
  TableModel dataModel = new AbstractTableModel() {
		public int getColumnCount() { return 3; }
		public int getRowCount() { return columns.size()/3; }
		// Cell (row, col) sits at index 3*row+col; for example row 1, column 2 is element 5, the
		// end range of the second record.
		public Object getValueAt(int row,int col) { return columns.elementAt(3*(row+1-1)+col); }
                public String getColumnName(int column) {return Nombrecolumns.elementAt(column).toString();} 
	        public Class getColumnClass(int c) {return getValueAt(0, c).getClass(); }
		// Cells are read-only; values change through the detail fields and the update query
		// instead.
		public boolean isCellEditable(int row, int col){return false;}
		public void setValueAt(Object aValue, int row, int column) {columns.add(aValue);
                }
	};

  private JTextField Campo5 = new JTextField();
  private JLabel jLabel7 = new JLabel();
  private JTextField Campo2 = new JTextField();
  private JLabel jLabel8 = new JLabel();
  private JTextField Campo6 = new JTextField();
  private JLabel jLabel9 = new JLabel();
  private JLabel jLabel10 = new JLabel();
  private JTextField Campo7 = new JTextField();
  private JPanel jPanel2 = new JPanel();
  private XYLayout xYLayout2 = new XYLayout();
  private JButton jButton5 = new JButton();
  private JButton jButton4 = new JButton();
  private JButton jButton3 = new JButton();
  private JPanel jPanel3 = new JPanel();
  private XYLayout xYLayout3 = new XYLayout();
  private JButton jButton1 = new JButton();
  private JButton jButton2 = new JButton();
  
  /**
   * The connection is stored before jbInit, and the table id before LoadTable, because LoadTable
   * binds both. Any exception is only printed, so the frame is still built but may be left without
   * rows.
   */
  public CatalogoCalculoRenta(Connection conn,String IdTipoPlanilla) 
  {
      try 
      {
        this.conn=conn;
        jbInit();
        setResizable(false);
        this.IdTipoPlanilla=IdTipoPlanilla;
        LoadTable();
        Gt.centerFrame(this);
        setIconImage(Gt.logoWiploy);//logo de la empresa
       setResizable(false);
      } 
      catch(Exception e) 
      {
        e.printStackTrace();
      }
  }

  /**
   * Lays out the window with absolute positions and wires the listeners; it runs no queries.
   */
  private void jbInit() throws Exception 
  {
    // With a null layout, every child of the content pane needs explicit bounds, which the
    // setBounds calls below supply.
    this.getContentPane().setLayout(null);
    this.setSize(new Dimension(652, 270));
    jPanel3.setLayout(xYLayout3);
    jPanel2.setLayout(xYLayout2);
    this.setTitle(Gt.getNombreEmpresa() + " -  Fichero de Calculo de Renta");
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel1.setLayout(xYLayout1);
    jPanel1.setBounds(new Rectangle(330, 5, 305, 120));
    jScrollPane1.setBounds(new Rectangle(5, 5, 320, 225));
    jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    jTable1.addMouseListener(new java.awt.event.MouseAdapter() 
    {
        public void mouseClicked(MouseEvent e) {
          jTable1_mouseClicked(e);
        }
      });
    jLabel2.setText("Código:");
    jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel5.setText("Mas:");
    jLabel5.setFont(new Font("Tahoma", Font.PLAIN, 13));
    // jButton5 is edit, jButton4 delete and jButton3 new record, matching the handlers wired
    // below.
    jPanel2.add(jButton5, new XYConstraints(130, 10, 40, 30));
    jPanel2.add(jButton4, new XYConstraints(185, 10, 40, 30));
    jPanel2.add(jButton3, new XYConstraints(75, 10, 40, 30));
    // jButton1 (update OK) and jButton2 (delete OK) share the same spot; each mode method leaves
    // exactly one of them visible.
    jPanel3.add(jButton1, new XYConstraints(133, 5, 35, 30));
    jPanel3.add(jButton2, new XYConstraints(133, 5, 35, 30));
    jPanel1.add(Campo7, new XYConstraints(80, 80, 70, 20));
    jPanel1.add(jLabel10, new XYConstraints(5, 85, 85, 15));
    jPanel1.add(jLabel9, new XYConstraints(270, 60, 70, 15));
    jPanel1.add(Campo6, new XYConstraints(195, 55, 70, 20));
    jPanel1.add(jLabel8, new XYConstraints(155, 35, 75, 15));
    jPanel1.add(Campo2, new XYConstraints(80, 30, 70, 20));
    jPanel1.add(jLabel7, new XYConstraints(5, 60, 75, 15));
    jPanel1.add(Campo5, new XYConstraints(80, 55, 70, 20));
    jPanel1.add(Campo3, new XYConstraints(195, 30, 70, 20));
    jPanel1.add(jLabel6, new XYConstraints(5, 35, 75, 15));
    jPanel1.add(Campo1, new XYConstraints(80, 5, 70, 20));
    jPanel1.add(jLabel5, new XYConstraints(155, 60, 70, 15));
    jPanel1.add(jLabel2, new XYConstraints(5, 10, 50, 15));
    this.getContentPane().add(jPanel3, null);
    this.getContentPane().add(jPanel2, null);
    this.getContentPane().add(jPanel1, null);
    jScrollPane1.getViewport().add(jTable1, null);
    this.getContentPane().add(jScrollPane1, null);
    ListSelectionModel rowSM = jTable1.getSelectionModel();
    // Campo1 holds the record id used as the key, so it stays read-only; none of the mode methods
    // changes it.
    Campo1.setEditable(false);
    // Each completed selection loads the chosen record into the detail and returns to read-only
    // mode, which drops any pending update or delete.
    rowSM.addListSelectionListener(new ListSelectionListener() 
    {
        public void valueChanged(ListSelectionEvent e) 
        {
          //Ignore extra messages.
            if (e.getValueIsAdjusting()) return;

           ListSelectionModel lsm = (ListSelectionModel)e.getSource();
           if (lsm.isSelectionEmpty()) 
           {
              System.out.println("No rows are selected.");
           } 
           else 
           {
             TableModel model=jTable1.getModel();
             // When several rows are selected, only the lowest selected row is loaded.
             int selectedRow = lsm.getMinSelectionIndex();
               {//Select data from selected row
               // Column 0 holds ID_rango as read by LoadTable, the key that SelectValue looks up.
               Object data=model.getValueAt(selectedRow,0);
               SelectValue(data.toString());//Call function for select data from bd
                 SelectedItem=true;
               }
           SetNotEditable();//set components to not editable mode
          }
        }
    });
    Icon Delete = new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_BORRAR));
    Icon Edit = new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_EDITAR));
    Icon New = new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_NUEVO));
    Icon Ok = new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_OK));
    jButton2.setIcon(Ok);
    jButton2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton2_actionPerformed(e);
      }
    });

    jButton2.setEnabled(false);//Button Eliminar
    jButton2.setFont(new Font("Verdana", Font.PLAIN, 11));
    jButton1.setIcon(Ok);
    jButton1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton1_actionPerformed(e);
      }
    });

    jButton1.setEnabled(false);//Button Actualizar
    jButton1.setFont(new Font("Verdana", Font.PLAIN, 11));
    jPanel3.setBounds(new Rectangle(330, 130, 305, 45));
    jPanel3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jButton3.setIcon(New);
    jButton3.setToolTipText("Nuevo Registro");
    jButton3.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton3_actionPerformed(e);
      }
    });

    jButton4.setIcon(Delete);
    jButton4.setToolTipText("Eliminar Registro");
    jButton4.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton4_actionPerformed(e);
      }
    });

    jButton5.setIcon(Edit);
    jButton5.setToolTipText("Actualizar Registro");
    jButton5.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton5_actionPerformed(e);
      }
    });

    jPanel2.setBounds(new Rectangle(330, 180, 305, 50));
    jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    Campo7.setEditable(false);
    Campo2.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent e) {
        Campo2_keyReleased(e);
      }
    });
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    Campo7.setFont(new Font("Tahoma", Font.PLAIN, 13));
     jLabel10.setFont(new Font("Tahoma", Font.PLAIN, 13));
     jLabel10.setText("S/Exceso de:");
     jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
     jLabel9.setText("(%)");
     Campo6.setFont(new Font("Tahoma", Font.PLAIN, 13));
     Campo6.setEditable(false);
    Campo3.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Campo3_actionPerformed(e);
      }
    });
    
    jLabel8.setText("Hasta:");
    jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
    Campo2.setEditable(false);
    Campo2.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel7.setText("A Pagar($):");
    jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
     Campo5.setEditable(false);
    Campo5.setFont(new Font("Tahoma", Font.PLAIN, 13));
    Campo1.setFont(new Font("Arial", Font.PLAIN, 11));
    Campo3.setFont(new Font("Tahoma", Font.PLAIN, 13));
    setResizable(false);
    Campo3.setEditable(false);
    jLabel6.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel6.setText("Desde:");

  }

  private void jTable1_mouseClicked(MouseEvent e) {
      
  }
  /**
   * Rebuilds the list from scratch. The cell and header vectors are cleared and refilled in
   * rango_inicial order, then the same dataModel is set on the table again so it rereads the
   * vectors.
   */
  private void LoadTable()
  {
    try
    {
      // Rows come sorted by rango_inicial, so the list reads from the lowest range up, and only
      // rows of this table are returned.
      PreparedStatement stmt = conn.prepareStatement("select * from per_calculos_renta where id_tabla_renta = ? ORDER BY rango_inicial");
      stmt.setString(1, IdTipoPlanilla);
      ResultSet rs = stmt.executeQuery();
     
      // Clearing first keeps repeated calls after each update, delete or insert from appending
      // duplicate rows.
      columns.removeAllElements();
      Nombrecolumns.removeAllElements();
      Nombrecolumns.add("Código");
      Nombrecolumns.add("RangoInicial");
      Nombrecolumns.add("RangoFinal");
      while(rs.next())
      {
          // Three adds per record keep the three-cells-per-row layout that dataModel relies on;
          // both ranges are stored as text with a leading dollar sign.
          columns.add(rs.getString("ID_rango"));
          columns.add("$"+Gt.FormatValue("#.##",rs.getDouble("Rango_Inicial")));
          columns.add("$"+Gt.FormatValue("#.##",rs.getDouble("Rango_final")));
      }
          rs.close();
          stmt.close();
          
          jTable1.setModel(dataModel);
         // Widths and renderers have to follow setModel, because setting a model makes the table
         // recreate its columns.
         jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(40);
         jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(130);
         jTable1.getColumn(jTable1.getColumnName(2)).setPreferredWidth(130);
         jTable1.setRowHeight(20);
         jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
          //Table design
          DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
          DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
          // renderer styles only the header (grey, bold), while centerRenderer centres the body
          // cells of all three columns.
          renderer.setHorizontalAlignment(JLabel.CENTER);
          renderer.setBackground(new Color(224,223,227));
          renderer.setFont(new Font("Verdana",Font.BOLD,10));
          renderer.setBorder(jTable1.getBorder());

          JTableHeader tj = jTable1.getTableHeader();
          centerRenderer.setHorizontalAlignment(JLabel.CENTER);
          jTable1.getColumn(jTable1.getColumnName(0)).setCellRenderer(centerRenderer);
          jTable1.getColumn(jTable1.getColumnName(1)).setCellRenderer(centerRenderer);
          jTable1.getColumn(jTable1.getColumnName(2)).setCellRenderer(centerRenderer);

          tj.setDefaultRenderer(renderer);
         
    }
    catch(SQLException e)
    {
      System.out.println(e);
      // On failure the user sees the error, and the cell vector may hold only the rows read before
      // it.
      Ap.GetMessage("Se Produjo un error: "+e, 1, "Mensaje");
    }
}
/**
 * Copies one record, looked up by ID_rango, into the detail: Campo1 gets the id, Campo2 and Campo3
 * the range, Campo5 the amount to pay, Campo6 the percentage and Campo7 the excess base. If no row
 * matches, the fields keep their previous text; SQL errors are only printed.
 */
public void SelectValue(String code)
{
  try
  {
   PreparedStatement stmt = conn.prepareStatement("select * FROM per_calculos_renta wHERE ID_rango = ?");
    stmt.setString(1, code);
    ResultSet rs = stmt.executeQuery();
    // With more than one matching row, the last one read is what stays in the fields.
    while(rs.next())
    {
        Campo1.setText(rs.getString("ID_rango"));
        Campo2.setText(Gt.FormatValue("#.##",rs.getDouble("Rango_Inicial")));
        Campo3.setText(Gt.FormatValue("#.##",rs.getDouble("Rango_Final")));
        Campo5.setText(Gt.FormatValue("#.##",rs.getDouble("Renta_valor")));
        Campo6.setText(Gt.FormatValue("#.##",rs.getDouble("Porcentaje")));
        Campo7.setText(Gt.FormatValue("#.##",rs.getDouble("exceso")));
    }
    rs.close();
    
    stmt.close();
    
    
  }
  catch(SQLException e)
  {
    System.out.println(e);
  }
}
  /**
   * Update mode makes every value field except the id editable, and the update OK button becomes
   * the one shown and enabled.
   */
  private void SetEditableUpdate()
  {
    Campo2.setEditable(true);
    Campo3.setEditable(true);
    Campo5.setEditable(true);
    Campo6.setEditable(true);
    Campo7.setEditable(true);
    jButton1.setVisible(true);//set Actualizar button
    jButton2.setVisible(false);//set Eliminar button
    jButton1.setEnabled(true);//set Actualizar button
    jButton2.setEnabled(false);//set Eliminar button
  }
  /**
   * Delete mode locks the fields so the record being confirmed is the one on screen; only the
   * delete OK button is shown and enabled.
   */
  private void SetEditableDelete()
  {
      Campo2.setEditable(false);
      Campo3.setEditable(false);
      Campo5.setEditable(false);
      Campo6.setEditable(false);
      Campo7.setEditable(false);
    jButton1.setVisible(false);//set Actualizar button
    jButton2.setVisible(true);//set Eliminar button
    jButton1.setEnabled(false);//set Actualizar button
    jButton2.setEnabled(true);//set Eliminar button
  }
  /**
   * Read-only mode after a selection or a write. jButton2 is left enabled but hidden, so the
   * visible update button stays disabled until edit is pressed.
   */
  private void SetNotEditable()
  {
      Campo2.setEditable(false);
      Campo3.setEditable(false);
      Campo5.setEditable(false);
      Campo6.setEditable(false);
      Campo7.setEditable(false);
    jButton1.setVisible(true);//set Actualizar button
    jButton2.setVisible(false);//set Eliminar button
    jButton1.setEnabled(false);//set Actualizar button
    jButton2.setEnabled(true);//set Eliminar button
  }
  /**
   * Called after a delete and before a new record, so no stale id is left in Campo1.
   */
  public void CleanDetail()//Clean the detail text fields
  {
      Campo1.setText("");
      Campo2.setText("");
      Campo3.setText("");
      Campo5.setText("");
      Campo6.setText("");
      Campo7.setText("");
  }
  /**
   * Edit only switches modes; nothing is written until the update OK button is pressed.
   */
  private void jButton5_actionPerformed(ActionEvent e) 
  {
    if(SelectedItem)
    {
      SetEditableUpdate();
    }
    else
    {
    Ap.GetMessage("No ha seleccionado ningun Registro !!!", 2, "Mensaje");
    }
  }

  /**
   * Delete only switches modes; the record is removed only after the delete OK button and its
   * confirmation.
   */
  private void jButton4_actionPerformed(ActionEvent e) 
  {
      if(SelectedItem)
      {
          SetEditableDelete();
      }
      else
      {
          Ap.GetMessage("No ha seleccionado ningun Registro !!!", 2, "Mensaje");
      }
  }
  /**
   * Writes the five detail values back to the record whose id is in Campo1. Each value is bound as
   * a string with commas removed, so "1,250.50" becomes "1250.50". It returns true whenever
   * executeUpdate raises no SQLException, even if no row matched, and relies on
   * jButton1_actionPerformed having checked the values first.
   */
  private boolean Actualizar() 
   {
    boolean band=false;
    try
    {
      
        String sql="UPDATE per_calculos_renta sET rango_inicial = ?, "+
                        "rango_final = ?, "+
                        "renta_valor = ?, "+
                        "porcentaje = ?, "+
                        "exceso = ? "+
                        "where ID_rango = ?";
      PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setString(1, Campo2.getText().replaceAll(",", ""));
        stmt.setString(2, Campo3.getText().replaceAll(",", ""));
        stmt.setString(3, Campo5.getText().replaceAll(",", ""));
        stmt.setString(4, Campo6.getText().replaceAll(",", ""));
        stmt.setString(5, Campo7.getText().replaceAll(",", ""));
        stmt.setString(6, Campo1.getText());
        System.out.println(sql);
        stmt.executeUpdate();
        stmt.close();
        
    return(true);
    }
    catch(SQLException e)
    {
        System.out.println(e);
       return(false);  
    }
   }
 /**
  * Deletes the record whose id is in Campo1. On failure it shows its own error message, and the
  * caller then shows a second, generic one.
  */
 private boolean Eliminar() 
   {
    boolean band=false;
    try
    {
      
        String sql="delete  from per_calculos_renta where ID_rango = ?";
      PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setString(1, Campo1.getText());
        System.out.println(sql);
        
        stmt.executeUpdate();
        stmt.close();
        return(true);
        
    }
    catch(SQLException e)
    {
      Ap.GetMessage("Se Produjo un error: "+e, 3, "Mensaje");
        System.out.println(e);
        return(false);
    }
   }

  /**
   * Update OK validates in a fixed order and stops at the first failing check, each with its own
   * message. All five fields must pass IsCurrency, the start must not exceed the end, and the
   * range must not touch any other range of the same table. Only then, after confirmation, is the
   * record written and the list reloaded.
   */
  private void jButton1_actionPerformed(ActionEvent e) 
  {
      if(!Gt.IsCurrency(Campo2.getText()))
      {
          Ap.GetMessage("El Valor del Rango de Inicio no es valido !!!", 2, "Mensaje");
      }
      else
      {
        if(!Gt.IsCurrency(Campo3.getText()))
        {
          Ap.GetMessage("El Valor del Rango de Fin no es valido !!!", 2, "Mensaje");
        }  
        else
        {
            if(!Gt.IsCurrency(Campo5.getText()))
            {
              Ap.GetMessage("El Valor del Valor a Pagar no es valido !!!", 2, "Mensaje");
            }
            else
            {
                if(!Gt.IsCurrency(Campo6.getText()))
                {
                  Ap.GetMessage("El Valor del Porcentaje no es valido !!!", 2, "Mensaje");
                }
                else
                {
                    if(!Gt.IsCurrency(Campo7.getText()))
                    {
                      Ap.GetMessage("El Valor del Exceso no es valido !!!", 2, "Mensaje");
                    }
                    else
                    {
                        // Compared as numbers, so a start of 900 with an end of 600 is rejected
                        // here before any query runs.
                        if(GeneralTools.TextFieldToDouble(Campo2) > GeneralTools.TextFieldToDouble(Campo3))
                        {
                          Ap.GetMessage("El Valor del Rango de Inicio no puede ser mayor al Rango de Fin !!!", 2, "Mensaje");
                        }
                        else if(VerificarRango(Campo2.getText(), Campo2.getText()))
                        {
                          Ap.GetMessage("El Valor del Rango Inicial esta dentro de un rango ya establecido !!!", 2, "Mensaje");
                        }
                        else
                        {
                            if(VerificarRango(Campo3.getText(), Campo3.getText()))
                            {
                              Ap.GetMessage("El Valor del Rango Final esta dentro de un rango ya establecido !!!", 2, "Mensaje");
                            }
                            else if(VerificarRango(Campo2.getText(), Campo3.getText()))
                            {
                              Ap.GetMessage("El Rango contiene un rango ya establecido !!!", 2, "Mensaje");
                            }
                            else
                            {
                                if(Ap.GetMessage("Esta Seguro que desea Actualizar este Registro ?", 4, "Mensaje de Sistema"))
                                {
                                        if(!Actualizar()) 
                                        { 
                                          Ap.GetMessage("Se produjo un Error en la Actualizacion !!!", 1, "Mensaje de Sistema");
                                        }
                                    // The list is reloaded even when the update failed, so it
                                    // shows what the database holds.
                                    LoadTable();
                                    SetNotEditable();//Disable components
                                }
                            }
                        }
                    }
                }
            }
        }
      }
  }

  /**
   * Delete OK removes the record after confirmation, reloads the list and empties the detail,
   * since the record shown no longer exists.
   */
  private void jButton2_actionPerformed(ActionEvent e)
  {
      
      
      
    if(Ap.GetMessage("Esta Seguro que desea Eliminar este Registro ?", 4, "Mensaje de Sistema"))
    {
        if(!Eliminar()) 
        { 
          Ap.GetMessage("Se produjo un Error en la Eliminacion !!!", 1, "Mensaje de Sistema");
        }
      LoadTable();
      CleanDetail();
      SetNotEditable();
    }
  }

  /**
   * Opens IngresarCalculoRenta with the same connection and table id, then clears the detail and
   * reloads the list. A new row appears in this reload only if setVisible returns after the entry
   * window has saved it.
   */
  private void jButton3_actionPerformed(ActionEvent e) 
  {
    //Create new window for New Record
    IngresarCalculoRenta Frame=new IngresarCalculoRenta(this,"",true,conn,IdTipoPlanilla);
    Frame.setVisible(true);
    CleanDetail();
    Campo1.setText("");
    SetNotEditable();
    LoadTable();
  }

  private void Campo3_actionPerformed(ActionEvent e) {
      
  }
  /**
   * Returns true when Desde to Hasta meets any other range of the same table. Both bounds are
   * inclusive. For example, with an existing 0–500 range, both 0 and 500 (Desde and Hasta
   * alike) count as inside it. Campo1 excludes the row being edited.
   */
  private boolean VerificarRango(String Desde, String Hasta)
 {
     // Two ranges overlap when each starts no later than the other ends, which is why Hasta is
     // bound to rango_inicial and Desde to rango_final below.
     String sql="select * from per_calculos_renta where rango_inicial <= ? and rango_final >= ? and id_rango <> ? and id_tabla_renta = ?";
     Desde = Desde.replaceAll(",", ""); // the detail shows the amounts with thousands separators
     Hasta = Hasta.replaceAll(",", "");
     boolean band=false;
     try
     {
          PreparedStatement stmt = conn.prepareStatement(sql);
          stmt.setString(1, Hasta);
          stmt.setString(2, Desde);
          stmt.setString(3, Campo1.getText());
          stmt.setString(4, IdTipoPlanilla);
          ResultSet rs = stmt.executeQuery();
          // One matching row is enough, because the answer is only yes or no.
          if (rs.next())
              band=true;
          rs.close();
          stmt.close();    
     }
     catch(Exception ex)
     {
         
     }
     // band is set only inside the try, so when the query fails the method returns false and the
     // range counts as free.
     return band;
 }
  private void Campo2_keyReleased(KeyEvent e) {
      
  }



}
