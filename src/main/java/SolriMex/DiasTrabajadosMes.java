/*
 * Shows the active employees of one payroll in a table where the days worked and the day and night
 * overtime hours can be edited, and writes each accepted edit straight to
 * per_planillas_admon_dias. On construction the frame sets a day cap from the payroll type, builds
 * its widgets, inserts a days row for each active employee of that type, and then loads the table.
 * Rows live in one flat Vector of 37 cells per employee: code, name, days, day overtime, night
 * overtime, 31 blank cells, and a last cell that CalcularDias fills with a count. The anonymous
 * table model reads and writes that Vector at index row*37+column, and setValueAt checks edits
 * against the cap before Actualizar saves them. Pressing Enter in the name box reloads the table
 * with a surname filter, and closing the window commits any open edit and saves the selected row
 * again.
 */
package SolriMex;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.JCheckBoxRenderer;
import Tools.TextAreaRenderer;
import Tools.TextFieldEditor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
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
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class DiasTrabajadosMes extends JFrame {
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTable jTable1 = new JTable();
    private Connection conn = null;
    public Object[] EncabezadosColumnas = {"Codigo","Nombre de Cliente"};
    public Object[][] data;
    DefaultTableModel dtm = new DefaultTableModel();
    Font Tahoma = new Font("Tahoma", Font.PLAIN, 11);
    /**
     * Set to true by the table's selection listener once a row is selected; the jButton4 and
     * jButton5 handlers test it before acting.
     */
    public boolean SelectedItem = false;
    ApplicationMessages Ap = new ApplicationMessages();
    GeneralTools Gt = new GeneralTools();
    private Vector VEmpleados = new Vector();
    private Vector VIdEmpleados = new Vector();
    private String IdPlanilla = "";
    private String IdTipoPlanilla = "";
    /**
     * Flat cell store for the table, 37 values per employee row; the model, LoadTable,
     * CalcularDias and this_windowClosing all address it as row*37+column.
     */
    Vector columns = new Vector();
    /**
     * LoadTable fills it with five header names plus 32 blanks, so it holds one name for each of
     * the 37 columns.
     */
    Vector Nombrecolumns = new Vector(); //Store the column names.
    TableModel dataModel = new AbstractTableModel() {
        public int getColumnCount() { return 37; }
        // Counts whole groups of 37 cells, so an empty Vector gives zero rows.
        public int getRowCount() { return columns.size()/37;}
        // Cell (row, col) is at index 37*row+col; for example, row 2, column 3 is index 77.
        public Object getValueAt(int row, int col) { return columns.elementAt((37*(row+1-1)+col)); }
        public String getColumnName(int column) { return Nombrecolumns.elementAt(column).toString(); }
        public Class getColumnClass(int c) { return getValueAt(0, c).getClass(); }
        // Only columns 2 to 4 (days, day overtime, night overtime) accept edits; the code, the
        // name and the remaining cells stay read-only.
        public boolean isCellEditable(int row, int col) { 
        if((col>1) && ( col<5))
          return true; 
        else 
          return false; 
        }
        // Receives each finished cell edit from the table. The previous text is kept in value so
        // that a rejected or unparsable entry can be put back.
        public void setValueAt(Object aValue, int row, int column) {
        String value = columns.elementAt(row*37+column).toString();
        columns.setElementAt(aValue,row*37+column);
          // The new value is stored before this check so that an edit to column 2 is what gets
          // tested. Column 2 (days) plus column 36 (the inactive-day count) must not exceed
          // TopeDias. For example, with a cap of 15 and 3 inactive days, 12 is accepted and 13 is
          // rejected. Edits to columns 3 and 4 are checked against the row's current days as well.
          // Text that does not parse as a number makes Double.valueOf throw NumberFormatException,
          // so neither branch runs and the cell goes back to its previous text. The edited text
          // itself is parsed first, so this holds for the overtime columns 3 and 4 as well.
          try
          {
          Double.valueOf(aValue.toString());
          if(Double.valueOf(columns.elementAt(row*37+2).toString()).doubleValue() + Double.valueOf(columns.elementAt(row*37+36).toString()).doubleValue() <= TopeDias)
          {
              columns.setElementAt(aValue,row*37+column);
              fireTableCellUpdated(row,column);
              // An accepted edit writes all three editable values of the row, keyed by the
              // employee code in column 0, so one UPDATE covers whichever of the three cells
              // changed.
              Actualizar(columns.elementAt(row*37).toString(),columns.elementAt(row*37+2).toString(),columns.elementAt(row*37+3).toString(),columns.elementAt(row*37+4).toString());
          }
          else
          {
              // On rejection the message names the row's count from column 36, the old text is
              // restored, and nothing is written to the database.
              Ap.GetMessage("Los dias no sol validos debido a que el empleado tiene "+columns.elementAt(row*37+36)+" inactivos ",1,"");  
              columns.setElementAt(value,row*37+column);
          }
          }
          catch(NumberFormatException e)
          {
              columns.setElementAt(value,row*37+column);
          }
        }
    };
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JTextField Nombre = new JTextField();
    private JLabel jLabel1 = new JLabel();
    private String FechaInicio = "";
    private String FechaFin = "";
    private JPanel jPanel2 = new JPanel();
    private XYLayout xYLayout2 = new XYLayout();
    private JPanel jPanel3 = new JPanel();
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    private JPanel jPanel4 = new JPanel();
    /**
     * Upper limit for days plus the count in column 36, set in the constructor: 15 for payroll
     * type 1, 30 for type 2 and 14 for type 3. Any other type leaves it at 0, so setValueAt then
     * rejects any edit whose days plus count is above 0.
     */
    private int TopeDias = 0;
    
    /**
     * Order matters here. jbInit creates the name box and the table that LoadTable reads and
     * fills. InsertValues runs before LoadTable so that the select finds a days row for each
     * active employee of the type. Any exception is printed and stops the remaining steps, which
     * leaves the frame without data.
     */
    public DiasTrabajadosMes(Connection conn,String IdTipoPlanilla,String IdPlanilla,String FechaInicio,String FechaFin)
    {
      try
      {
          this.conn = conn;
          this.IdTipoPlanilla = IdTipoPlanilla;
          this.IdPlanilla = IdPlanilla;
          this.FechaFin = FechaFin;
          this.FechaInicio = FechaInicio;
          if(IdTipoPlanilla.equals("1"))
              TopeDias = 15;
          if(IdTipoPlanilla.equals("2"))
              TopeDias = 30;
          if(IdTipoPlanilla.equals("3"))
              TopeDias = 14;
          jbInit();
          setResizable(false);
          InsertValues();
          LoadTable();
          Gt.centerFrame(this);
          setIconImage(GeneralTools.logoWiploy);
          setResizable(false);
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
    }
    
    private void jbInit() throws Exception
    {
        // With a null layout, the three areas are placed by the absolute bounds set below; inside
        // the two panels, XYLayout places each child by x, y, width and height.
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(792, 410));
        this.setTitle(GeneralTools.getNombreEmpresa()+" -  Actualizacion de Dias Trabajados y Horas Extras");
        jScrollPane1.setBounds(new Rectangle(5, 45, 770, 325));
        jPanel1.setLayout(xYLayout1);
        jPanel2.setLayout(xYLayout2);
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jTable1.addMouseListener(new MouseAdapter()
        {
          public void mouseClicked(MouseEvent e)
          {
            jTable1_mouseClicked(e);
          }
        });
        jScrollPane1.getViewport().add(jTable1, null);
        jPanel1.add(Nombre,  new XYConstraints(60, 5, 445, 20));
        jPanel1.add(jLabel1, new XYConstraints(5, 10, 65, 15));
        jPanel2.add(jPanel4,  new XYConstraints(130, 5, 30, 20));
        jPanel2.add(jLabel3,   new XYConstraints(170, 10, 70, 15));
        jPanel2.add(jLabel2,   new XYConstraints(55, 10, 70, 15));
        jPanel2.add(jPanel3,  new XYConstraints(15, 5, 30, 20));
        getContentPane().add(jPanel2, null);
        getContentPane().add(jPanel1, null);
        getContentPane().add(jScrollPane1, null);
        // The listener acts only once the selection has settled (getValueIsAdjusting is false). A
        // non-empty selection sets SelectedItem and calls SetNotEditable.
        ListSelectionModel rowSM = jTable1.getSelectionModel();
        rowSM.addListSelectionListener(new ListSelectionListener()
        {
          public void valueChanged(ListSelectionEvent e)
          {
            if (!e.getValueIsAdjusting() ) 
            {
              ListSelectionModel lsm =(ListSelectionModel)e.getSource();
              if (lsm.isSelectionEmpty()) 
                System.out.println("No rows are selected.");
              else
              {
                 TableModel model = jTable1.getModel();
                 int selectedRow = lsm.getMinSelectionIndex();
                 model.getValueAt(selectedRow, 0);
                 SelectedItem = true;
                 SetNotEditable();
              }
            }
          }
        });
        // getResource returns null when an image is not found next to the class, and the ImageIcon
        // constructor then throws. That ends jbInit and sends control to the constructor's catch
        // before any data is loaded.
        ImageIcon PrintImg = new ImageIcon(getClass().getResource("Print24.gif"));
        ImageIcon DeleteImg = new ImageIcon(getClass().getResource("Delete24.gif"));
        ImageIcon EditImg = new ImageIcon(getClass().getResource("Edit24.gif"));
        ImageIcon NewImg = new ImageIcon(getClass().getResource("New24.gif"));
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        // Color key: a yellow swatch labelled Vacaciones and a red one labelled Suspendido.
        jPanel4.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel4.setBackground(Color.red);
        jLabel3.setText("Suspendido");
        jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel2.setText("Vacaciones");
        jPanel3.setBackground(Color.yellow);
        jPanel3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel2.setBounds(new Rectangle(530, 5, 245, 35));
        // Closing the window goes to this_windowClosing, which commits any open edit before the
        // frame goes away.
        this.addWindowListener(new WindowAdapter()
        {
         
          public void windowClosing(WindowEvent e)
          {
            this_windowClosing(e);
          }
        });
        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel1.setText("Nombre:");
        // Key releases in the name box go to Nombre_keyReleased, which reloads the table only on
        // Enter.
        Nombre.addKeyListener(new KeyAdapter()
        {
          public void keyReleased(KeyEvent e)
          {
            Nombre_keyReleased(e);
          }
        });
        Nombre.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setBounds(new Rectangle(5, 5, 520, 35));
        setResizable(false);
    }    
    private void jTable1_mouseClicked(MouseEvent e)
    {
    
    }
    private void LoadTable()
    {
     try
     {
        // The name box text is an optional filter; an empty box loads every active employee row of
        // this payroll.
        String filtro = Nombre.getText();
        String sql = "select a.*,CONCAT(b.APELLIDOS_EMPLEADO , ', ' , b.NOMBRE_EMPLEADO) AS NOMBRE from per_planillas_admon_dias a, per_empleados_admon b where a.ID_EMPLEADO = b.ID_EMPLEADO"
        + " AND b.ACTIVO = 1  AND a.ID_TIPO_PLANILLA = ? and id_planilla = ? ";
        // The extra condition and its third placeholder are added together, so the parameter count
        // matches the SQL with or without a filter. The pattern is the upper-cased text wrapped in
        // %, so typing per matches any surname whose upper-cased form contains PER.
        if(filtro.length()>0)
          sql = sql+"and Ucase(b.apellidos_empleado) like ? ";  
        sql = sql+"ORDER BY b.APELLIDOS_EMPLEADO";
        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setString(1, IdTipoPlanilla);
        stmt.setString(2, IdPlanilla);
        if(filtro.length()>0)
          stmt.setString(3, "%"+filtro.toUpperCase()+"%");
        ResultSet rs = stmt.executeQuery();
        // Both Vectors are emptied first, so a reload replaces the earlier rows and headers
        // instead of adding to them.
        columns.removeAllElements();
        Nombrecolumns.removeAllElements();
        // Only the first five columns get header text; the rest are padded with blanks further
        // down.
        Nombrecolumns.add("Código");
        Nombrecolumns.add("Nombre"); 
        Nombrecolumns.add("Dias"); 
        Nombrecolumns.add("H/Diur."); 
        Nombrecolumns.add("H/Noc."); 
        // Each result row adds exactly 37 cells, which keeps the row*37+column indexing of the
        // model and CalcularDias in step.
        while(rs.next()) 
        {
            columns.add(rs.getString("ID_empleado"));
            columns.add(rs.getString("NOMBRE"));
            columns.add(rs.getString("dias"));
            columns.add(rs.getString("horas_extras"));
            columns.add(rs.getString("horas_extras_NOCTURNAS"));
            // Blank day cells up to the 37 the model reads per row; CalcularDias puts the count in
            // the last.
            for (int i = 5; i < 37; i++) columns.add("");
        }
        // Runs after all rows are added and before the model is attached, so column 36 already
        // holds each row's count, and column 2 may already be lowered, when the table first
        // paints.
        this.CalcularDias();
        rs.close();
        stmt.close();
        // 32 blank names are added to the 5 headers to make 37. getColumnName can
        // then answer for every one of the model's 37 columns.
        if(Nombrecolumns.size()<37)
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
        // Attaching the model makes the table ask for 37 columns and their names, so both Vectors
        // must be filled before this point.
        jTable1.setModel(dataModel);
        // Widths are set by hand because auto-resize is off: 56 px for the code, 225 for the name
        // and 50 for each editable cell.
        jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(56);
        jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(225);
        jTable1.getColumn(jTable1.getColumnName(2)).setPreferredWidth(50);
        jTable1.getColumn(jTable1.getColumnName(3)).setPreferredWidth(50);
        jTable1.getColumn(jTable1.getColumnName(4)).setPreferredWidth(50);
        // Columns 5 to 35 are narrow 20 px cells. Column 36, which holds the count, gets no width,
        // editor or renderer here.
        jTable1.getColumn(jTable1.getColumnName(5)).setPreferredWidth(20);
        jTable1.getColumn(jTable1.getColumnName(6)).setPreferredWidth(20);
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
        jTable1.getColumn(jTable1.getColumnName(23)).setPreferredWidth(20);
        jTable1.getColumn(jTable1.getColumnName(24)).setPreferredWidth(20);
        jTable1.getColumn(jTable1.getColumnName(25)).setPreferredWidth(20);
        jTable1.getColumn(jTable1.getColumnName(26)).setPreferredWidth(20);
        jTable1.getColumn(jTable1.getColumnName(27)).setPreferredWidth(20);
        jTable1.getColumn(jTable1.getColumnName(28)).setPreferredWidth(20);
        jTable1.getColumn(jTable1.getColumnName(29)).setPreferredWidth(20);
        jTable1.getColumn(jTable1.getColumnName(30)).setPreferredWidth(20);
        jTable1.getColumn(jTable1.getColumnName(31)).setPreferredWidth(20);
        jTable1.getColumn(jTable1.getColumnName(32)).setPreferredWidth(20);
        jTable1.getColumn(jTable1.getColumnName(33)).setPreferredWidth(20);
        jTable1.getColumn(jTable1.getColumnName(34)).setPreferredWidth(20);
        jTable1.getColumn(jTable1.getColumnName(35)).setPreferredWidth(20);
        // The days and day-overtime cells are drawn with TextAreaRenderer. All three editable
        // cells use TextFieldEditor, whose stopCellEditing LastUpdate calls when the window
        // closes.
        jTable1.getColumnModel().getColumn(2).setCellRenderer(new TextAreaRenderer());
        jTable1.getColumnModel().getColumn(3).setCellRenderer(new TextAreaRenderer());
        jTable1.getColumnModel().getColumn(2).setCellEditor(new TextFieldEditor());
        jTable1.getColumnModel().getColumn(3).setCellEditor(new TextFieldEditor());
        jTable1.getColumnModel().getColumn(4).setCellEditor(new TextFieldEditor()); 
        // The 31 cells in columns 5 to 35 are drawn by JCheckBoxRenderer.
        jTable1.getColumnModel().getColumn(5).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(6).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(7).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(8).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(9).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(10).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(11).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(12).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(13).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(14).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(15).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(16).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(17).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(18).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(19).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(20).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(21).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(22).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(23).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(24).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(25).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(26).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(27).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(28).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(29).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(30).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(31).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(32).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(33).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(34).setCellRenderer(new JCheckBoxRenderer());
        jTable1.getColumnModel().getColumn(35).setCellRenderer(new JCheckBoxRenderer());
        jTable1.setRowHeight(20);
        jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        // A single header renderer serves every column: centered bold Verdana 10 on a light grey
        // background.
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(SwingConstants.CENTER); 
        renderer.setBackground(new Color(224,223,227));
        renderer.setFont(new Font("Verdana",Font.BOLD,10));
        renderer.setBorder(jTable1.getBorder());
        JTableHeader tj = jTable1.getTableHeader();
        tj.setDefaultRenderer(renderer);
        }
        catch (SQLException e) 
        {
            // A failing query only prints the error, and no message reaches the user.
            System.out.println(e);
        }
    }
    /**
     * Adds a days row for each active employee of the payroll type, with the default days for that
     * type and zero overtime hours. Each insert has its own try, so an insert the database refuses
     * is printed and the loop goes on to the next employee.
     */
    public void InsertValues()
    {
      try{
         PreparedStatement stmt = conn.prepareStatement("select * FROM per_empleados_admon wHERE id_tipo_planilla = ? and activo = 1");
         // One prepared INSERT is reused for every employee, with its four parameters bound again
         // each time.
         PreparedStatement stmtInsert = conn.prepareStatement("INSERT INTO per_planillas_admon_dias(ID_tipo_planilla,id_planilla,ID_EMPLEADO,DIAS,HORAS_EXTRAS,HORAS_EXTRAS_NOCTURNAS)VALUES(?,?,?,?,0,0)");
         // The default days follow the same mapping as TopeDias; any other payroll type inserts 0
         // days.
         int dias = 0;
         if(IdTipoPlanilla.equals("1"))
          dias = 15;//quincena
         if(IdTipoPlanilla.equals("2"))
          dias = 30;//mensual
         if(IdTipoPlanilla.equals("3"))
          dias = 14;//Catorcenal
         stmt.setString(1, IdTipoPlanilla);
         ResultSet rs = stmt.executeQuery(); 
         while(rs.next())
         {
            try
            {                                      
              stmtInsert.setString(1, IdTipoPlanilla);
              stmtInsert.setString(2, IdPlanilla);
              stmtInsert.setString(3, rs.getString("id_empleado"));
              stmtInsert.setInt(4, dias);
              stmtInsert.executeUpdate();
            }
            catch(Exception e)
            {
                System.out.println(e);
            }   
        }
        rs.close();
        stmt.close();
        stmtInsert.close();
      }
      catch (SQLException e) 
      {
        System.out.println(e);
      }
    }
    private void SetEditableUpdate() 
    {
    }

    private void SetEditableDelete() 
    {
    }

    /**
     * The selection listener calls this on each settled selection. Its body is empty, so selecting
     * a row only sets SelectedItem.
     */
    private void SetNotEditable() 
    {
    }

    public void CleanDetail() 
    {
       
    }

    /**
     * This handler and jButton4_actionPerformed both test SelectedItem and show the no-selection
     * message while it is still false.
     */
    private void jButton5_actionPerformed(ActionEvent e) 
    {
        if(SelectedItem)
            SetEditableUpdate();
        else
            Ap.GetMessage("No ha seleccionado ningun Registro !!!",2,"Mensaje");         
    }

    private void jButton4_actionPerformed(ActionEvent e) 
    {
        if(SelectedItem)
            SetEditableDelete();
        else
             Ap.GetMessage("No ha seleccionado ningun Registro !!!",2,"Mensaje");         

    }
    /**
     * Writes the given days and overtime values to the row for this payroll type, payroll and
     * employee code. The values are bound as strings, for example 12.0 for the days after
     * CalcularDias. Returns true once the update runs, including when no row matches, and false
     * after printing a SQLException.
     */
    private boolean Actualizar(String codigo,String dias,String horas,String horasn)
    {
        boolean band = false;
        try
        {
            String sql = "UPDATE per_planillas_admon_dias sET dias = ?,"+"horas_extras = ? , HORAS_EXTRAS_NOCTURNAS =? "+"where id_tipo_planilla = ?"+
            " and id_planilla = ? and ID_empleado =  ?";
            // Prints the SQL text with its placeholders, not the bound values.
            System.out.println(sql);
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, dias);
            stmt.setString(2, horas);
            stmt.setString(3, horasn);
            stmt.setString(4, IdTipoPlanilla);
            stmt.setString(5, IdPlanilla);
            stmt.setString(6, codigo);
            stmt.executeUpdate();
            stmt.close();
            return true;
        }    
        catch (SQLException e)
        {
            System.out.println(e);
        }
        return band;
    }
    private void jButton3_actionPerformed(ActionEvent e) {
        

    }

    /**
     * Reloading only on Enter means the filter query runs once per search rather than on every
     * key.
     */
    private void Nombre_keyReleased(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
         LoadTable();
    }
    /**
     * Stops editing in the editors of columns 2 to 4, so text still being typed goes through
     * setValueAt and its check. Any exception is printed and the remaining editors are skipped;
     * for example, if the table was never loaded, the column model has no column 2.
     */
    private void LastUpdate()
    {
        TableCellEditor editor = null;
        try
        {
            editor = jTable1.getColumnModel().getColumn(2).getCellEditor();
            editor.stopCellEditing();
            editor = jTable1.getColumnModel().getColumn(3).getCellEditor();
            editor.stopCellEditing();
            editor = jTable1.getColumnModel().getColumn(4).getCellEditor();
            editor.stopCellEditing();
        }
        catch(Exception e)
        {
            System.out.println(e);
        }
    }

    /**
     * LastUpdate must run first: it commits a pending edit into the Vector, and only after that is
     * the selected row saved again.
     */
    private void this_windowClosing(WindowEvent e) {
        LastUpdate();
        // Saves the selected row again by its employee code; with no selection, getSelectedRow
        // returns -1 and nothing is written.
        if(jTable1.getSelectedRow()>=0)
            Actualizar(columns.elementAt(jTable1.getSelectedRow()*37).toString(),columns.elementAt(jTable1.getSelectedRow()*37+2).toString(),
            columns.elementAt(jTable1.getSelectedRow()*37+3).toString(),columns.elementAt(jTable1.getSelectedRow()*37+4).toString());
    }
    /**
     * Walks the flat Vector once and counts the cells equal to r or a in each 37-cell row. At the
     * row's last index i, where (i+1)%37 is 0, the count goes into column 36, and column 2 is at
     * i-34 (the row starts at i-36). If days plus count exceed TopeDias, days becomes days minus
     * count, or 0 if that would be negative. With a cap of 15, 15 days and a count of 3 give 18,
     * so days becomes 12.0; 2 days and a count of 20 give 0.
     */
    public void CalcularDias()
    {
         int contador = 0;
         for(int i=0;i<columns.size();i++)
         {
             // The count covers every cell in the row, including the code, the name and the
             // numeric cells, not only columns 5 to 35.
             if(columns.elementAt(i).toString().equals("r") || columns.elementAt(i).toString().equals("a"))
                contador++;
             if((i+1)%37==0)
             {
               
                 // Column 36 holds the count as text; setValueAt adds it to the days and quotes it
                 // in the rejection message.
                 columns.setElementAt(Integer.toString(contador),i);
                 if(Double.valueOf(columns.elementAt(i-34).toString()).doubleValue()+Double.valueOf(columns.elementAt(i).toString()).doubleValue()>TopeDias)
                 {
                     // A negative result is replaced by the string 0; otherwise Double.toString
                     // stores the value, so 12 is shown as 12.0.
                     if(Double.valueOf(columns.elementAt(i-34).toString()).doubleValue()-contador>=0)
                        columns.setElementAt(Double.toString(Double.valueOf(columns.elementAt(i-34).toString()).doubleValue()-contador),i-34);
                     else
                        columns.setElementAt("0",i-34);                    
                 }
                 // The counter is reset so that each row is counted on its own.
                 contador = 0;
             }
         }
    }
    
}
