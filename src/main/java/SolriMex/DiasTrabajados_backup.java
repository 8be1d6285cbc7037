/*
 * Shows and edits each active employee's worked days, night hours, overtime and holiday days for
 * one payroll, keeping every table cell in one flat vector that an anonymous table model reads.
 * The ejecutar thread runs the full sequence in order. InsertValues adds default rows for
 * employees that lack one, and IngresarDetalleMotorista may recompute drivers through a stored
 * procedure. LoadTable then reads the rows and calls ValidarFecha per row to add date cells,
 * buscarDiasSuspendidos marks leave dates, and CalcularDias counts them. Row width, the cap and
 * the date positions all come from vectorFechas and TopeDias, which ValidarFecha resets for each
 * row.
 */
package SolriMex;

import EllaVex.beansGenericoString;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.JLabelImage;
import Tools.TextAreaRenderer;
import Tools.TextFieldEditor;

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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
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
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Frame for reviewing and editing days worked and overtime per employee for one payroll period.
 * Every row is stored flat in "columns" as getColumnCount() cells: 0 code, 1 name, 2 to 6 the
 * editable figures, from 7 one cell per date of the period plus "g" padding up to 16, and last the
 * inactive-day count (24 cells for a period of up to 16 dates).
 */
public class DiasTrabajados_backup extends JFrame {
    private JScrollPane jScrollPane1 = new JScrollPane();
    /**
     * Shows dataModel after the first fireTable; the calculation methods below read and write
     * cells through this table, so the model's setValueAt check applies to their writes too.
     */
    private JTable jTable1 = new JTable();
    /**
     * Supplied by the caller and used by every query here; nothing in this class closes it.
     */
    private Connection conn = null;
        public Object[] EncabezadosColumnas = {
          "Codigo","Nombre de Cliente"
      };

      
      public Object[][] data;

      DefaultTableModel dtm=new DefaultTableModel();
      Font Tahoma= new Font("Tahoma", Font.PLAIN, 11);
      /**
       * Set true by the selection listener once a row is chosen; nothing in this class sets it
       * back to false.
       */
      public boolean SelectedItem=false;
        ApplicationMessages Ap= new ApplicationMessages();
        GeneralTools Gt = new GeneralTools();
  
  
       private Vector VEmpleados = new Vector();
       private Vector  VIdEmpleados = new Vector();
       /**
        * Both ids are concatenated into the SQL text of most queries and bound as strings in
        * Actualizar, so they must hold numeric text for the concatenated statements to be valid
        * SQL.
        */
       private String IdPlanilla="";
       private String IdTipoPlanilla="";

  /**
   * Cleared and rebuilt by LoadTable; its size must stay a whole multiple of getColumnCount, since
   * getRowCount drops any partial row left over by the division.
   */
  Vector columns = new Vector();
  /**
   * Header texts: seven fixed names from LoadTable, then the date, padding and count headers that
   * ValidarFecha appends for every loaded row.
   */
  Vector Nombrecolumns = new Vector();
  /**
   * Reads and writes the flat vector directly; the width follows vectorFechas, so a change to the
   * period's dates changes how every stored row is indexed.
   */
  TableModel dataModel = new AbstractTableModel() 
  {
  

    // The 7 figures, the period's dates padded to 16, and the count: what ValidarFecha adds per
    // row, so no row shifts.
    public int getColumnCount() 
    { 
      return 8 + Math.max(16, vectorFechas.size()); 
    }
    public int getRowCount() 
    { 
      // Integer division by the row width; for example 48 cells of 24 give 2 rows.
      return columns.size()/getColumnCount(); 
    }
    
    public Object getValueAt(int row, int col) 
    {
      // Cell (row, col) sits at row*width+col, so with 24 columns row 1, column 2 is element 26.
      return columns.elementAt((row+1-1)*getColumnCount()+col);
    }

    public String getColumnName(int column)
    {
       // Headers come from the first row's entries of Nombrecolumns; ValidarFecha appends a full set
       // per row, so only the first row's set is ever shown.
       return Nombrecolumns.elementAt(column).toString();
    }

    // Every cell stored by LoadTable and ValidarFecha is a String, so this reports String; it
    // reads row 0 and so relies on at least one row being loaded.
    public Class getColumnClass(int c) 
    {
      return getValueAt(0, c).getClass();
    }


    public boolean isCellEditable(int row, int col)
    {
        // Only code, name, the date cells and the last column are read-only; columns 2 to 6 can be
        // edited.
        if (col >1 && col< 7)
        return true;
        else
        return false;
    }

    // Every write passes through the sum check below, including the writes that CalcularDias and
    // buscarDiasSuspendidos make through jTable1, and a write that fails the check is undone.
    public void setValueAt(Object aValue, int row, int column) 
    {
       // Old text kept so the cell can be put back when the check fails.
       String value=columns.elementAt(row*jTable1.getModel().getColumnCount()+column).toString();

      // The new value is written before the check so that an edit of column 2 or the last is itself part
      // of the sum being tested.
      columns.setElementAt(aValue,row*jTable1.getModel().getColumnCount()+column);


     // Days in column 2 plus inactive days in the last column may not exceed TopeDias. With TopeDias 15
     // and 3 inactive days, 12 passes and 13 is rejected. Both cells must parse as numbers or
     // Double.valueOf throws.
     if (Double.valueOf(columns.elementAt(row*jTable1.getModel().getColumnCount()+2).toString())+Double.valueOf(columns.elementAt(row*jTable1.getModel().getColumnCount()+jTable1.getModel().getColumnCount()-1).toString()) <=TopeDias)
        {

            
              // Writes the same value again; the table is notified of the change only on this
              // passing branch.
              columns.setElementAt(aValue,row*jTable1.getModel().getColumnCount()+column);
              fireTableCellUpdated(row, column);

              // Only the editable figures are written to the database; marks placed on date cells
              // and the count in the last column stay in memory.
              if (column > 1 && column <7)
              {
              // Sends all five figures of the row, not only the edited one, keyed by the employee
              // code in column 0; a lowered column 2 from CalcularDias is saved the same way, and
              // Actualizar's boolean result is not used.
              Actualizar(columns.elementAt(row*jTable1.getModel().getColumnCount()).toString(),        
              columns.elementAt(row*jTable1.getModel().getColumnCount()+2).toString(),        
              columns.elementAt(row*jTable1.getModel().getColumnCount()+3).toString(),
              columns.elementAt(row*jTable1.getModel().getColumnCount()+4).toString(),        
              columns.elementAt(row*jTable1.getModel().getColumnCount()+5).toString(),        
              columns.elementAt(row*jTable1.getModel().getColumnCount()+6).toString());
               }



        }
        else
        {
        // Passes the row's inactive count from the last column to GetMessage, then restores the
        // text saved before the write.
        Ap.GetMessage("Los dias no son validos debido a que el empleado tiene "+ columns.elementAt(row*jTable1.getModel().getColumnCount()+jTable1.getModel().getColumnCount()-1)+" inactivos ",1,"");
        columns.setElementAt(value,row*jTable1.getModel().getColumnCount()+column);
    }
 
    }

  };

  private JPanel jPanel1 = new JPanel();
  private XYLayout xYLayout1 = new XYLayout();
  private JTextField Nombre = new JTextField();
  private JLabel jLabel1 = new JLabel();
  /**
   * Period bounds as yyyy/MM/dd text: ValidarFecha parses FechaInicio with that pattern and stops
   * at the date whose text equals FechaFin, and buscarDiasSuspendidos compares them as strings in
   * SQL.
   */
  private String FechaInicio="";
  private String FechaFin="";
  private JPanel jPanel2 = new JPanel();
  private XYLayout xYLayout2 = new XYLayout();
  private JPanel jPanel3 = new JPanel();
  private JLabel jLabel2 = new JLabel();
  private JLabel jLabel3 = new JLabel();
  private JPanel jPanel4 = new JPanel();
  /**
   * Cap on days plus inactive days for one row; the constructor sets a provisional value by
   * payroll type, and ValidarFecha replaces it with the period's date count, at least 15 for type
   * "1".
   */
  private double TopeDias=0;
  private JLabel jLabel4 = new JLabel();
  private JPanel jPanel5 = new JPanel();
  /**
   * The period's dates as yyyy/MM/dd text, refilled by ValidarFecha for each loaded row;
   * getColumnCount and buscarDiasSuspendidos read it, and date i of it is table column i+7.
   */
  private Vector vectorFechas = new Vector();
  private JTabbedPane jTabbedPane1 = new JTabbedPane();
  private JComboBox departamento = new JComboBox();
  private JComboBox cargo = new JComboBox();
  private JComboBox sucursal = new JComboBox();
  private JLabel jLabel5 = new JLabel();
  private JLabel jLabel6 = new JLabel();
  private JLabel jLabel7 = new JLabel();

  public DiasTrabajados_backup(Connection conn,String IdTipoPlanilla,String IdPlanilla,String FechaInicio,String FechaFin)
  {
    try 
    {


        this.conn=conn;
        this.IdTipoPlanilla=IdTipoPlanilla;
        this.IdPlanilla=IdPlanilla;
        this.FechaFin=FechaFin;
        this.FechaInicio=FechaInicio;

        // Provisional caps: 16 for type "1", 31 for "2", 14 for "3", and 0 for any other type;
        // ValidarFecha overwrites the value as soon as a row is loaded.
        if (IdTipoPlanilla.equals("1"))
        TopeDias=16;

        if (IdTipoPlanilla.equals("2"))
        TopeDias=31;

        if (IdTipoPlanilla.equals("3"))
        TopeDias=14;



      jbInit();
      setResizable(false);
      Gt.centerFrame(this);
      setIconImage(GeneralTools.logoWiploy);
      setResizable(false);         
        // The combos are filled after jbInit has attached their action listeners; their handlers
        // skip reloading while a combo holds a single entry.
        Gt.loadCargos(cargo,"-- Todos --");
        Gt.loadDepartamentosPorEmpresa(conn,departamento,"-- Todos --");
        Gt.loadSucursalesPorEmpresa(conn,sucursal,"-- Todos --");
       
    }
    catch(Exception e) 
    {
      e.printStackTrace(); 
    }
  }

  /**
   * Builds the absolute-positioned layout, with the filter tab on top, the table in the middle and
   * a colour legend at the bottom, and wires the filter, key, close and selection listeners.
   */
  private void jbInit() throws Exception
  {
    this.getContentPane().setLayout( null );
    this.setSize( new Dimension(887, 573) );
    this.setTitle( GeneralTools.getNombreEmpresa()+" -  Actualizacion de Dias Trabajados y Horas Extras" );
    jScrollPane1.setBounds(new Rectangle(5, 100, 870, 390));
    jPanel1.setLayout(xYLayout1);
      // Column widths come from fireTable and are not stretched to fit the viewport.
      jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    jPanel2.setLayout(xYLayout2);
    jTable1.addMouseListener(new MouseAdapter() 
    {
      public void mouseClicked( MouseEvent e ) 
      {
        jTable1_mouseClicked( e );
      }
    } );
    jPanel1.add(jLabel7, new XYConstraints(3, 38, 95, 15));
    jPanel1.add(jLabel6, new XYConstraints(393, 38, 95, 15));
    jPanel1.add(jLabel5, new XYConstraints(393, 13, 95, 15));
    jPanel1.add(sucursal, new XYConstraints(498, 33, 305, 20));
    jPanel1.add(cargo, new XYConstraints(63, 33, 320, 20));
    jPanel1.add(departamento, new XYConstraints(498, 8, 305, 20));
    jPanel1.add(Nombre, new XYConstraints(63, 8, 320, 20));
    jPanel1.add(jLabel1, new XYConstraints(3, 13, 65, 15));
    jPanel2.add(jPanel5, new XYConstraints(208, 8, 25, 20));
    jPanel2.add(jLabel4, new XYConstraints(238, 13, 70, 15));
    jPanel2.add(jPanel4, new XYConstraints(108, 8, 25, 20));
    jPanel2.add(jLabel3, new XYConstraints(138, 13, 70, 15));
    jPanel2.add(jLabel2, new XYConstraints(38, 13, 70, 15));
    jPanel2.add(jPanel3, new XYConstraints(8, 8, 25, 20));
    jTabbedPane1.addTab("Filtros", jPanel1);
    jLabel7.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel7.setText("Cargo:");
    jLabel6.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel6.setText("Sucursal:");
    jLabel5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel5.setText("Departamento:");
    cargo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    cargo.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cargo_actionPerformed(e);
      }
    });
    sucursal.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    sucursal.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        sucursal_actionPerformed(e);
      }
    });
    jTabbedPane1.setBounds(new Rectangle(5, 5, 870, 90));
    jTabbedPane1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    departamento.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    departamento.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        departamento_actionPerformed(e);
      }
    });
    jLabel4.setText("Incapacidad");
    jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    // Green swatch beside the Incapacidad label; jPanel4 is red for Suspendido and jPanel3 yellow
    // for Vacaciones.
    jPanel5.setBorder(BorderFactory.createLineBorder(Color.black,1));
    jPanel5.setBackground(new Color(0, 204, 51));
    ImageIcon imagePrint    = new ImageIcon(this.getClass().getResource("Print24.gif"));
    ImageIcon imageDelete    = new ImageIcon(this.getClass().getResource("Delete24.gif"));
    ImageIcon imageEdit    = new ImageIcon(this.getClass().getResource("Edit24.gif"));
    ImageIcon imageAddRow    = new ImageIcon(this.getClass().getResource("New24.gif"));

    jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    jPanel4.setBorder(BorderFactory.createLineBorder(Color.black,1));
    jPanel4.setBackground(new Color(204, 0, 0));
    jLabel3.setText("Suspendido");
    jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel2.setText("Vacaciones");
    jPanel3.setBackground(new Color(255, 255, 102));
    jPanel3.setBorder(BorderFactory.createLineBorder(Color.black,1));
    jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel2.setBounds(new Rectangle(5, 495, 870, 40));
    // Closing the window first commits any open cell edit through LastUpdate.
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        this_windowClosing(e);
      }
    });
    jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel1.setText("Apellidos:");
    // Enter in the surname box reloads the table with the new filter.
    Nombre.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent e) {
        Nombre_keyReleased(e);
      }
    });
    Nombre.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    this.setResizable(false);

    this.getContentPane().add(jTabbedPane1, null);
    this.getContentPane().add(jPanel2, null);
    
    jScrollPane1.getViewport().add( jTable1, null );

    this.getContentPane().add(jScrollPane1,null);

     // The selection listener only flags that a row was chosen; the value it reads from column 0
     // is discarded.
     ListSelectionModel rowSM2 = jTable1.getSelectionModel();
    rowSM2.addListSelectionListener(new ListSelectionListener() 
    {
      public void valueChanged(ListSelectionEvent e) {

        // Skips the intermediate events of a drag so that each selection is handled once.
        if (e.getValueIsAdjusting())
             return;

        ListSelectionModel lsm = (ListSelectionModel)e.getSource();
        if (lsm.isSelectionEmpty()) 
        {
            System.out.println("No rows are selected.");
        } else 
        {
         TableModel model = jTable1.getModel();         
         int selectedRow = lsm.getMinSelectionIndex();
         model.getValueAt(selectedRow, 0);
         SelectedItem=true;
      }
  
    }
    });
        
    
  }

  private void jTable1_mouseClicked( MouseEvent e ) 
  {
  
 
  }
    
    
    /**
     * Reads this payroll's rows for active employees, narrowed by the surname text and by any
     * combo set to something other than its first entry. It rebuilds columns, Nombrecolumns and
     * vectorFechas from them before handing the model to fireTable. barra and label only show
     * progress, and the filter handlers pass throwaway ones. An SQLException is passed to
     * GetMessage and leaves the vectors as far as they were rebuilt.
     */
    public void LoadTable(JProgressBar barra,JLabel label)
     {
     try
     {

        String sql="select a.ID_EMPLEADO,a.DIAS,a.HORAS_NOCTURNAS, a.horas_extras,a.horas_extras_NOCTURNAS,a.DIAS_FESTIVOS, "+
        "      CONCAT(b.APELLIDOS_EMPLEADO , ', ' , b.NOMBRE_EMPLEADO) AS NOMBRE, "+
        "      b.FECHA_INGRESO,b.ID_CARGO "+
        "from per_planillas_admon_dias a, per_empleados_admon b "+
        "where a.ID_EMPLEADO = b.ID_EMPLEADO "+
        "AND   b.ACTIVO = 1  "+
        "AND   a.ID_TIPO_PLANILLA = "+IdTipoPlanilla+" "+
        "and   a.id_planilla = "+IdPlanilla+" ";

        // The surname is the only bound parameter; it is uppercased and wrapped in %, so typing
        // "ez" matches any surname containing EZ after Ucase.
        if (Nombre.getText().length()>0)
        sql+="and Ucase(b.apellidos_empleado) like ? ";
        
        // Index 0 is the all-items entry, so only a real choice adds a condition, using the id of
        // the selected beansGenericoString.
        if (cargo.getSelectedIndex()>0)
        sql+="and b.id_cargo = "+((beansGenericoString)cargo.getSelectedItem()).getId()+" ";
        
        // The department combo filters on b.id_clase_empleado.
        if (departamento.getSelectedIndex()>0)
        sql+="and b.id_clase_empleado = "+((beansGenericoString)departamento.getSelectedItem()).getId()+" ";
        
        if (sucursal.getSelectedIndex()>0)
        sql+="and b.id_sucursal = "+((beansGenericoString)sucursal.getSelectedItem()).getId()+" ";
    
        
        sql+="ORDER BY b.APELLIDOS_EMPLEADO";

        PreparedStatement stmt;
        stmt = this.conn.prepareStatement(sql);

        // Parameter 1 exists only when the surname condition was appended above, so both tests
        // must stay in step.
        if (Nombre.getText().length()>0)
        stmt.setString(1,"%"+Nombre.getText().toUpperCase()+"%");

        ResultSet rs = stmt.executeQuery();     
        
           // Moves to the last row to learn the row count for the progress bar, then back before
           // the first row so that the loop below sees every row.
           if (rs != null)
           {
              rs.beforeFirst();
              rs.last();
              barra.setMinimum(0);
              barra.setValue(0);
              barra.setMaximum(rs.getRow());
              label.setText("");

              rs.beforeFirst();
           }


        // All three vectors are emptied together; stale cells would shift every row, because
        // positions are computed from the current width.
        columns.removeAllElements();
        Nombrecolumns.removeAllElements();
        vectorFechas.removeAllElements();

        Nombrecolumns.add("Código");
        Nombrecolumns.add("Nombre");
        Nombrecolumns.add("Dias");
        Nombrecolumns.add("H/Noct");
        Nombrecolumns.add("HE/Diur.");
        Nombrecolumns.add("HE/Noc.");
        Nombrecolumns.add("d.Fest");

        int contador=0;
        // Seven cells per row, in the order the model expects: code, name, days, night hours,
        // overtime, night overtime, holiday days.
        while (rs.next())
        {
           columns.add(rs.getString("ID_empleado"));
        
           columns.add(rs.getString("NOMBRE"));
           columns.add(rs.getString("dias"));
           columns.add(rs.getString("horas_nocturnas"));
           columns.add(rs.getString("horas_extras"));
           columns.add(rs.getString("horas_extras_NOCTURNAS"));
           columns.add(rs.getString("DIAS_FESTIVOS"));

           label.setText("Validando Fechas para Codigo "+rs.getString("id_empleado"));
           // Adds the date cells, padding and the last column's count for this row, and appends
           // another set of headers.
           ValidarFecha(rs.getString("fecha_ingreso"));
           label.setText("Validando Dias Suspendidos para Codigo "+rs.getString("id_empleado"));


        contador++;

        label.setText("Guardando datos para Codigo "+rs.getString("id_empleado"));
          
         barra.setValue(barra.getValue()+1); 
        }

        rs.close();
        stmt.close();
        
        // With no rows, seventeen blank headers give 7+17=24 names, matching the width of 24 that
        // getColumnCount returns while vectorFechas is empty, so fireTable can name columns 0 to
        // 22.
        if (columns.size()==0)
        {
        Nombrecolumns.add("");
        Nombrecolumns.add("");
        Nombrecolumns.add("");
        Nombrecolumns.add("");
        Nombrecolumns.add("");
        Nombrecolumns.add("");
        Nombrecolumns.add("");
        Nombrecolumns.add("");
        Nombrecolumns.add("");
        Nombrecolumns.add("");
        Nombrecolumns.add("");
        Nombrecolumns.add("");
        Nombrecolumns.add("");
        Nombrecolumns.add("");
        Nombrecolumns.add("");
        Nombrecolumns.add("");
        Nombrecolumns.add("");        
        }
        fireTable();
        jTable1.clearSelection();
        
        

      } catch (SQLException e) 
      {
         Ap.GetMessage(e.toString(),1,"");
      }  
    }
    
    
   /**
    * Installs dataModel and sets widths, renderers and editors by column position; positions up to
    * 22 always exist, since the width is never below 24.
    */
   public void fireTable()
 {

  // The first call replaces the table's initial default model, and JTable then builds its columns
  // from this model's headers.
  jTable1.setModel(dataModel);


  // Code and name get wide columns, the five figures 50 each and each date column 20.
  jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(56);
  jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(225);
  jTable1.getColumn(jTable1.getColumnName(2)).setPreferredWidth(50);
  jTable1.getColumn(jTable1.getColumnName(3)).setPreferredWidth(50);
  jTable1.getColumn(jTable1.getColumnName(4)).setPreferredWidth(50);
  jTable1.getColumn(jTable1.getColumnName(5)).setPreferredWidth(50);
  jTable1.getColumn(jTable1.getColumnName(6)).setPreferredWidth(50);
  jTable1.getColumn(jTable1.getColumnName(7)).setPreferredWidth(20);
  jTable1.getColumn(jTable1.getColumnName(8)).setPreferredWidth(20);
  jTable1.getColumn(jTable1.getColumnName(9)).setPreferredWidth(20);
  jTable1.getColumn(jTable1.getColumnName(10)).setPreferredWidth(20);
  jTable1.getColumn(jTable1.getColumnName(11)).setPreferredWidth(20);
  jTable1.getColumn(jTable1.getColumnName(12)).setPreferredWidth(20);
  jTable1.getColumn(jTable1.getColumnName(13)).setPreferredWidth(20);
  jTable1.getColumn(jTable1.getColumnName(14)).setPreferredWidth(20);
  jTable1.getColumn(jTable1.getColumnName(15)).setPreferredWidth(20);
  jTable1.getColumn(jTable1.getColumnName(16)).setPreferredWidth(20);
  jTable1.getColumn(jTable1.getColumnName(17)).setPreferredWidth(20);
  jTable1.getColumn(jTable1.getColumnName(18)).setPreferredWidth(20);
  jTable1.getColumn(jTable1.getColumnName(19)).setPreferredWidth(20);
  jTable1.getColumn(jTable1.getColumnName(20)).setPreferredWidth(20);
  jTable1.getColumn(jTable1.getColumnName(21)).setPreferredWidth(20);
  jTable1.getColumn(jTable1.getColumnName(22)).setPreferredWidth(20);

  // Columns 2 to 5 use TextAreaRenderer and 2 to 6 use TextFieldEditor, so column 6 is edited like
  // the others but keeps the default renderer.
  jTable1.getColumnModel().getColumn (2).setCellRenderer (new TextAreaRenderer());
  jTable1.getColumnModel().getColumn (3).setCellRenderer (new TextAreaRenderer());
  jTable1.getColumnModel().getColumn (4).setCellRenderer (new TextAreaRenderer());
  jTable1.getColumnModel().getColumn (5).setCellRenderer (new TextAreaRenderer());

  jTable1.getColumnModel().getColumn (2).setCellEditor (new TextFieldEditor());
  jTable1.getColumnModel().getColumn (3).setCellEditor (new TextFieldEditor());
  jTable1.getColumnModel().getColumn (4).setCellEditor (new TextFieldEditor());
  jTable1.getColumnModel().getColumn (5).setCellEditor (new TextFieldEditor());
  jTable1.getColumnModel().getColumn (6).setCellEditor (new TextFieldEditor());

  // Date columns 7 to 22 use JLabelImage for their letter codes; with more than 16 dates, the
  // extra date columns and the count keep the default renderer.
  jTable1.getColumnModel().getColumn (7).setCellRenderer (new JLabelImage());
  jTable1.getColumnModel().getColumn (8).setCellRenderer (new JLabelImage());
  jTable1.getColumnModel().getColumn (9).setCellRenderer (new JLabelImage());
  jTable1.getColumnModel().getColumn (10).setCellRenderer (new JLabelImage());

  jTable1.getColumnModel().getColumn (11).setCellRenderer (new JLabelImage());
  jTable1.getColumnModel().getColumn (12).setCellRenderer (new JLabelImage());
  jTable1.getColumnModel().getColumn (13).setCellRenderer (new JLabelImage());
  jTable1.getColumnModel().getColumn (14).setCellRenderer (new JLabelImage());
  jTable1.getColumnModel().getColumn (15).setCellRenderer (new JLabelImage());

  jTable1.getColumnModel().getColumn (16).setCellRenderer (new JLabelImage());
  jTable1.getColumnModel().getColumn (17).setCellRenderer (new JLabelImage());
  jTable1.getColumnModel().getColumn (18).setCellRenderer (new JLabelImage());
  jTable1.getColumnModel().getColumn (19).setCellRenderer (new JLabelImage());
  jTable1.getColumnModel().getColumn (20).setCellRenderer (new JLabelImage());

  jTable1.getColumnModel().getColumn (21).setCellRenderer (new JLabelImage());
  jTable1.getColumnModel().getColumn (22).setCellRenderer (new JLabelImage());




  jTable1.setRowHeight(20);
  jTable1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));

  // One shared header renderer: centred, bold Verdana text on a grey background.
  DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
  renderer.setHorizontalAlignment(SwingConstants.CENTER);
   renderer.setBackground(new Color(224,223,227));
  renderer.setFont(new Font("Verdana",Font.BOLD,10));
  renderer.setBorder(jTable1.getBorder());

  JTableHeader tj = jTable1.getTableHeader();

  tj.setDefaultRenderer(renderer);




}

/**
 * Removes every row of per_planillas_admon_det_mot for this payroll id; errors go to GetMessage
 * rather than being thrown.
 */
public void deleteDetalleMotoristas()
{

    String sql="delete from per_planillas_admon_det_mot where id_planilla = ?";
       
        try
        {                
                    PreparedStatement stmt;
                    stmt = this.conn.prepareStatement(sql);    
                    stmt.setString(1,IdPlanilla);
                    stmt.executeUpdate(); 
                     stmt.close();         

                                                         
        }
        catch(Exception e)
        {
                        Ap.GetMessage(e.toString(),1,"");
        }   

}
    /**
     * Creates a row in per_planillas_admon_dias for each active employee of this payroll type that
     * has none for this payroll id. Each new row starts with the type's default days and zero
     * overtime, and barra advances once per employee.
     */
    public void InsertValues(JProgressBar barra,JLabel label)
    {
    try
    {
      Statement stmt,stmtInsert;

      
      // A second Statement runs the inserts, because executing on the first would close the result
      // set the loop is reading.
      stmt = this.conn.createStatement();
      stmtInsert = this.conn.createStatement();
        int dias=0;
        
        // Default days are 15 for type "1", 30 for "2", 14 for "3" and 0 otherwise; for types 1
        // and 2 these are one below the constructor's cap.
        if (IdTipoPlanilla.equals("1"))
        dias=15;
    
        if (IdTipoPlanilla.equals("2"))
        dias=30;            

        if (IdTipoPlanilla.equals("3"))
        dias=14;  


        // La consulta consiste en buscar los codigos que no esten ingresados
        //en la tabla de planillas y asi realizar las respectivas inserciones
        String sql="select ID_EMPLEADO FROM per_empleados_admon wHERE id_tipo_planilla = "+IdTipoPlanilla+" "+
            "and activo = 1 "+
                "and id_empleado not in (SELECT ID_EMPLEADO FROM per_planillas_admon_dias wHERE ID_PLANILLA = "+IdPlanilla+")";


        ResultSet rs = stmt.executeQuery(sql);     
        
           if (rs != null)
           {
              rs.beforeFirst();
              rs.last();
              barra.setMinimum(0);
              barra.setValue(0);
              barra.setMaximum(rs.getRow());
              label.setText("");

              rs.beforeFirst();
           }


        while (rs.next())
        {
            sql="INSERT INTO per_planillas_admon_dias(ID_tipo_planilla,id_planilla,ID_EMPLEADO,DIAS,HORAS_EXTRAS,HORAS_EXTRAS_NOCTURNAS)VALUES("+
            IdTipoPlanilla+","+IdPlanilla+",'"+rs.getString("id_empleado")+"',"+dias+",0,0)";

            // Each insert has its own try, so a failing employee is printed and the loop goes on
            // with the next.
            try
            {
                    stmtInsert.executeUpdate(sql);
            }
            catch(Exception e1)
            {
                 System.out.println(e1.toString());
                 
            }
          
          barra.setValue(barra.getValue()+1);
          label.setText("Insertando Codigo "+rs.getString("id_empleado"));
        }

        rs.close();
        stmt.close();
        stmtInsert.close();
        
        
        // Fills the bar even when some inserts failed.
        barra.setValue(barra.getMaximum());

        
        
      
     } catch (SQLException e) 
        {
            System.out.println(e);
        }

    
    }

/**
 * Saves one row's five figures for this payroll type, payroll and employee, binding every value as
 * text. It returns true once the update has run, whether or not a row matched, and returns false
 * after printing an SQLException.
 */
private boolean Actualizar(String codigo,String dias,String horasNocturnas,String horas,String horasn,String diasFestivos)
    {
      boolean band=false;

      try{
          PreparedStatement stmt ;
                  String sql="";
              
                  sql="UPDATE per_planillas_admon_dias sET dias = ?,"+
                  "horas_extras = ? , "+
                  "horas_nocturnas = ?, "+
                  "HORAS_EXTRAS_NOCTURNAS = ?,"+
                "dias_festivos = ? "+
                "where id_tipo_planilla = ? and id_planilla = ? and ID_empleado = ?";
                  System.out.println(sql);
                  stmt = this.conn.prepareStatement(sql);
                  // Parameters follow the SET list, so horas goes to horas_extras and
                  // horasNocturnas to horas_nocturnas, the reverse of the argument order.
                  stmt.setString(1,dias);
                  stmt.setString(2,horas);
                  stmt.setString(3,horasNocturnas);
                  stmt.setString(4,horasn);
                  stmt.setString(5,diasFestivos);
                  stmt.setString(6,IdTipoPlanilla);
                  stmt.setString(7,IdPlanilla);
                  stmt.setString(8,codigo);
                  stmt.executeUpdate();
                  stmt.close();          
                  return true;
                }
              catch (SQLException e)
              {
                System.out.println(e);
                return false;
              }           
    }


  private void jButton3_actionPerformed(ActionEvent e)
  {
    
  }

  /**
   * Enter first commits any open edit, so the value goes through setValueAt before the rows are
   * reloaded; with no editor open getCellEditor returns null, and the resulting exception is
   * ignored.
   */
  private void Nombre_keyReleased(KeyEvent e)
  { if (e.getKeyCode()==KeyEvent.VK_ENTER)
    {

      try
      {
      jTable1.getCellEditor().stopCellEditing();
      }catch (Exception s)
      {
        
      }
      LoadTable(new JProgressBar(),new JLabel());
    }
  }
  
    /**
     * Commits the cell being edited, if any, so a value typed before closing still goes through
     * setValueAt and, for columns 2 to 6, to the database.
     */
    private void LastUpdate()
    {
      try
      {
      jTable1.getCellEditor().stopCellEditing();
      }catch (Exception s)
      {
          System.out.println(s);
      }      
    }

  private void this_windowClosing(WindowEvent e)
  {
        LastUpdate();
  }

  /**
   * Appends one cell per date from FechaInicio to FechaFin for the current row, then "g" padding
   * up to 16 date cells in all, then the last column's count of "0". For example 14 dates get 2
   * padding cells: 7 + 16 + 1 = 24, and 31 dates none: 7 + 31 + 1 = 39.
   */
  private void ValidarFecha(String fechaIngreso)
  {
      String Fecha="";
      String s="";
      Date d = null;
      // Dates are produced and compared as yyyy/MM/dd text, so fechaIngreso must use the same
      // pattern for the string comparison below to order them.
      SimpleDateFormat f = new SimpleDateFormat ("yyyy/MM/dd");

      try
        {
            int contador=0;

            vectorFechas.removeAllElements();
        Fecha=FechaInicio;
        
           // Runs at least once and ends only when a generated date's text equals FechaFin, so
           // FechaFin must use the same pattern and must not fall before FechaInicio.
           do
            {
               // Each pass re-parses FechaInicio and adds contador whole days in milliseconds, so
               // pass 0 gives the start date and pass 2 the date two days later.
               d = f.parse(FechaInicio);           
               d.setTime(d.getTime()+(86400000*contador)); 

              Fecha=f.format(d);              

              // Characters 8 and 9 of yyyy/MM/dd are the day of the month, used as the column
              // header.
              Nombrecolumns.add(Fecha.substring(8,10));
              vectorFechas.add(Fecha);

              // A date before the hire date gets "l", and the hire date or a later one gets "b";
              // CalcularDias counts "l" cells as inactive.
              if (fechaIngreso.compareTo(Fecha)>=1)
              columns.add("l");
              else
              columns.add("b");
              contador++;
            }
            while(!Fecha.equals(FechaFin));

           

            // Recomputed for every row with the same result; a period from the 1st to the 14th
            // gives 14, raised to 15 for type "1".
            TopeDias=vectorFechas.size();

            if (IdTipoPlanilla.equals("1"))
            {
                if (TopeDias<15)
                TopeDias=15;
            }
  
            // Pads up to index 15, i.e. 16 date cells in total; a period longer than 16 dates adds
            // no padding and the row is wider than 24 cells.
            for (int i=contador;i<=15;i++)
            {
                Nombrecolumns.add(" ");
                columns.add("g");
            }
            
            
            
        
                // The count starts as "0" so that the sum check in setValueAt can parse it before
                // CalcularDias fills it in.
                Nombrecolumns.add("d.Inac.");
                columns.add("0");


    }
    catch(Exception ex)
    {
        System.out.println(ex);
    }
  }
  
    /**
     * For the driver rows of this payroll (cargo 1000), clears the driver detail table and calls
     * PLANILLAS_CALCULAR_DIAS_MOTORISTAS for each driver with the period bounds. When driver rows
     * exist, the delete and the recalculation run only if the GetMessage question returns true;
     * otherwise the bar is filled and the method returns without changes.
     */
    public void IngresarDetalleMotorista(JProgressBar barra,JLabel label)
    {
        try
        {
            Statement stmt;
            stmt = this.conn.createStatement();


            String sql="select a.ID_EMPLEADO,a.DIAS,a.HORAS_NOCTURNAS, a.horas_extras,a.horas_extras_NOCTURNAS,a.DIAS_FESTIVOS, "+
           "      CONCAT(b.APELLIDOS_EMPLEADO , ', ' , b.NOMBRE_EMPLEADO) AS NOMBRE, "+
           "      b.FECHA_INGRESO,b.ID_CARGO "+
           "from per_planillas_admon_dias a, per_empleados_admon b "+
           "where a.ID_EMPLEADO = b.ID_EMPLEADO "+
           "AND   b.ACTIVO = 1  "+
           "AND   a.ID_TIPO_PLANILLA = "+IdTipoPlanilla+" "+
           "and   a.id_planilla = "+IdPlanilla+" "+
           "and   b.id_cargo = 1000";
    
           ResultSet rs = stmt.executeQuery(sql);  
           boolean band=true;
        
           if (rs != null)
           {
              rs.beforeFirst();
              rs.last();
              barra.setMinimum(0);
              barra.setValue(0);
              barra.setMaximum(rs.getRow());
              label.setText("");

              rs.beforeFirst();
           }
       
           // With no driver rows the delete still runs, and the loop below then has nothing to
           // process.
           if (barra.getMaximum()>0)
           {

               if(Ap.GetMessage("Desea que el sistema recalcule los dias de los motoristas?\n"+
               "Esta operacion ELIMINARA todos los datos manuales digitados.",4,""))
               deleteDetalleMotoristas();
               else
               {
                    barra.setValue(barra.getMaximum());
                    band=false;
                    return;
               }

           }
           else
           deleteDetalleMotoristas();


        while (rs.next())
        {            
           CallableStatement cs;
           label.setText("Calculando Dias Trabajados para empleado "+rs.getString("id_empleado"));
           
           // The query already limits rows to cargo 1000, so this test holds for each row read.
           if (rs.getString("id_cargo").equals("1000"))
           {
               cs= this.conn.prepareCall("{call PLANILLAS_CALCULAR_DIAS_MOTORISTAS(?,?,?,?)}");

               cs.setString(1,IdPlanilla);
               cs.setString(2,rs.getString("id_empleado"));
               cs.setString(3,FechaInicio);
               cs.setString(4,FechaFin);
               cs.execute();
               cs.close();
           }           
           barra.setValue(barra.getValue()+1);
        }

        rs.close();
        stmt.close();
      } 
      catch (SQLException e) 
    {
         Ap.GetMessage(e.toString(),1,"");
      }  
    }
    
    /**
     * Marks, in the loaded rows, each period date covered by unpaid vacation ("a"), a disciplinary
     * action that discounts days ("r") or an incapacity that discounts days ("v"). It relies on
     * vectorFechas and the rows from the latest LoadTable, then refreshes the table through
     * fireTable.
     */
    private void buscarDiasSuspendidos()
    {
        //La primera parte del union selecciona las vacaciones, la segunda
        //las acciones disciplinarias y la tercera las tordevio.
        String sql=
        "SELECT ID_EMPLEADO, TIPO, FECHA_INICIO, FECHA_FIN "+
        "FROM (select ID_EMPLEADO, 'a' AS TIPO, fecha_inicio_vacacion as fecha_inicio, fecha_fin_vacacion as fecha_fin "+
        "from per_vacaciones where '"+FechaInicio+"' <= fecha_fin_vacacion "+
        "and activo = 'A' "+
        "and goce_sueldo = 'No' "+
        "UNION ALL "+
         "select ID_EMPLEADO, 'r' AS TIPO, fecha_inicio, fecha_fin "+
        "from per_acciones_disciplinarias_empleados_admon "+
        "where '"+FechaInicio+"' <= fecha_fin "+
        "and descontar_dias    = 'Si' "+
        "and activo = 'A' "+  
        "UNION ALL "+
        "select ID_EMPLEADO, 'v' AS TIPO, REPLACE(DATE_ADD(a.fecha_inicio, INTERVAL c.DIAS_PAGO_ISSS DAY),'-','/') AS FECHA_INICIO, a.fecha_fin "+
        "from per_tordevio a, per_tordevio_tipos b, per_tordevio_tipos_clasificaciones c "+
        "where a.id_tipo_incapacidad = b.id_tipo_incapacidad "+
        "and b.id_clasificacion = c.id_clasificacion "+
        "and '"+FechaInicio+"' <= fecha_fin "+
        "and descontar_dias    = 'Si' "+
        "and a.activo = 'A' "+ 
        ") AS TABLA "+
        "ORDER BY ID_EMPLEADO, TIPO";
        
        
        
        try
        {
            System.out.println(sql);
            Statement stmt = this.conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            int contador=0;
                
        
            while (rs.next())
            {
                //Marcar cada fecha del periodo que cae dentro del rango del registro.
                   for (int i=0; i<vectorFechas.size();i++)
                   {
                        // Inclusive string comparison on yyyy/MM/dd text: a record from the 3rd to
                        // the 5th marks the 3rd, the 4th and the 5th.
                        if (vectorFechas.elementAt(i).toString().compareTo(rs.getString("fecha_inicio"))>=0 && 
                        vectorFechas.elementAt(i).toString().compareTo(rs.getString("fecha_fin"))<=0)
                        {

                            // Scans every row for the employee code; these writes pass through the
                            // model's setValueAt but never reach the database, since their columns
                            // are past 6.
                            for (int row =0;row<jTable1.getRowCount();row++)
                            {
                                if (jTable1.getValueAt(row, 0).toString().equals(rs.getString("id_empleado")))
                                {
                                    // A "b" or "l" cell is replaced by the record's letter, and an
                                    // already marked cell gets the letter appended; results come
                                    // ordered by type, so a date in both a vacation and a
                                    // suspension holds "ar" and still counts once.
                                    if (jTable1.getValueAt(row, i+7).equals("b") || jTable1.getValueAt(row, i+7).toString().equals("l"))
                                    jTable1.setValueAt(rs.getString("tipo"), row, i+7);
                                    else
                                    jTable1.setValueAt(jTable1.getValueAt(row, i+7).toString()+rs.getString("tipo"), row, i+7);                                    
                                }
                            }
                        }
                    }
        
            }
            fireTable();
            
            
        }
        catch(Exception e)
        {
            System.out.println(e);
        }
    }

    public void generarCalculos()
    {
            // Starts ejecutar, which runs the whole load and calculation sequence on a separate
            // thread with its own progress window.
            ejecutar e= new ejecutar();
            e.start();
                    
    }
   
    /**
     * For each row, counts date cells holding "a", "r", "v" or "l" into the last column, and lowers
     * column 2 when days plus that count exceed TopeDias.
     */
    public void CalcularDias()
    {
      int contador=0;
      double dias=0;
      double diasInactivos=0;

      for ( int i=0 ; i <jTable1.getModel().getRowCount() ; i++)
      {
          contador=0;

        // Scans the date and padding columns and stops before the count column; "b" and "g" cells
        // are not counted, and a cell holding several letters counts once.
        for (int j=7 ; j<jTable1.getModel().getColumnCount()-1 ; j++)
        {
            if (jTable1.getValueAt(i,j).toString().indexOf("a")>=0 ||
            jTable1.getValueAt(i, j).toString().indexOf("r")>=0 ||
            jTable1.getValueAt(i, j).toString().indexOf("v")>=0 ||
            jTable1.getValueAt(i, j).toString().indexOf("l")>=0)
            {
            contador++;
            }
        }
        
        diasInactivos=contador;
        // Column 2 must hold numeric text, or Double.parseDouble throws.
        dias=Double.parseDouble(jTable1.getValueAt(i,2).toString());
        
        // Column 2 is lowered before the count is written, so both writes pass the model's check:
        // with TopeDias 15, days 15 and 3 inactive, days become "12.0", and the count "3.0" then
        // gives 12+3=15.
        if ((dias+diasInactivos)>TopeDias)
        {
            
            // This write also reaches the database through setValueAt, since column 2 is editable.
            jTable1.setValueAt(Double.toString(TopeDias-diasInactivos),i,2);          
        }
        // Written as text such as "3.0"; the model's check reads it back with Double.valueOf.
        jTable1.setValueAt(Double.toString(contador),i,jTable1.getModel().getColumnCount()-1);
      }
    }

    /**
     * Commits any open edit and reloads with throwaway progress widgets; the item-count test keeps
     * a combo holding only its first entry from triggering a load.
     */
    private void departamento_actionPerformed(ActionEvent e)
    {
        if (departamento.getItemCount()>1)
        {
            try
            {
            jTable1.getCellEditor().stopCellEditing();
            }catch (Exception s)
            {

            }
        LoadTable(new JProgressBar(),new JLabel());
        }
    }

    /**
     * Same pattern as the department handler, for the position filter.
     */
    private void cargo_actionPerformed(ActionEvent e)
    {
        if (cargo.getItemCount()>1)
        {
            try
            {
            jTable1.getCellEditor().stopCellEditing();
            }catch (Exception s)
            {

            }
        LoadTable(new JProgressBar(),new JLabel());
        }
    }

    /**
     * Same pattern as the department handler, for the branch filter.
     */
    private void sucursal_actionPerformed(ActionEvent e)
    {
        if (sucursal.getItemCount()>1)
        {
            try
            {
            jTable1.getCellEditor().stopCellEditing();
            }catch (Exception s)
            {

            }
        LoadTable(new JProgressBar(),new JLabel());
        }
    }

    /**
     * Runs InsertValues, the optional driver step, LoadTable, buscarDiasSuspendidos and
     * CalcularDias in that order while a DiasTrabajadosBarra is shown, then disposes it; an
     * exception is printed and leaves it open.
     */
    public class ejecutar extends Thread
    {

        public void run()
        {
            try
            {
                DiasTrabajadosBarra b= new DiasTrabajadosBarra();
                b.setVisible(true);
                // Every active employee needs a row before LoadTable reads them; the first bar and
                // label pair tracks the inserts and the driver step, the second pair the load.
                InsertValues(b.barraProgresso,b.labelProgreso);
                
                // The driver recalculation runs only when Gt.esPlanillaDeMotoristas returns true
                // for this connection.
                if (Gt.esPlanillaDeMotoristas(conn))
                {
                IngresarDetalleMotorista(b.barraProgresso,b.labelProgreso);
                }
                
                LoadTable(b.barraProgresso1,b.labelProgreso1);
                // The vacation, suspension and incapacity marks are placed first, so CalcularDias
                // counts them with the "l" cells from ValidarFecha.
                buscarDiasSuspendidos();
                CalcularDias();
                Thread.sleep(100);
                b.dispose();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

}
