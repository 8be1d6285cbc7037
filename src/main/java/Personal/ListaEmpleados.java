/*
 * Lets the user pick an active employee from a table, then copies that employee's code, "surname,
 * name", hire date, salary and AFP percentage into five text fields owned by the caller and
 * closes. LoadTable queries sitco_empleados joined with per_afps, optionally filtered by the
 * surname text in Nombre, and refills the flat vector behind the custom table model. It runs once
 * at construction and again on every key release in Nombre. Selecting a row triggers the copy, so
 * the result reaches the caller through its own fields rather than a return value.
 */
package Personal;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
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

public class ListaEmpleados extends JDialog
{
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTable jTable1 = new JTable();
    private Connection conn = null;
    public Object [] EncabezadosColumnas = {"Codigo","Nombre"};
    public Object [][] data ;
    DefaultTableModel dtm = new DefaultTableModel();
    Font Tahoma = new Font("Tahoma", Font.PLAIN, 11);
    public boolean SelectedItem = false;
    ApplicationMessages Ap = new ApplicationMessages();
    GeneralTools Gt = new GeneralTools();
    /**
     * These defaults are replaced in the constructor by the caller's fields.
     */
    public JTextField idEmpleado = new JTextField();
    public JTextField NombreEmpleado = new JTextField();
    /**
     * A separate frame, which the dialog re-enables both after a selection and on window close.
     */
    private JFrame Ventana = new JFrame();
    /**
     * Flat row store holding five values per employee, in the order code, full name, hire date,
     * salary, percentage.
     */
    Vector columns = new Vector();
    Vector Nombrecolumns = new Vector();
    /**
     * Reads directly from columns, so the table shows whatever LoadTable last put into the vector.
     */
    TableModel dataModel = new AbstractTableModel()
    {
        public int getColumnCount() { return 5; }
        // Integer division: a vector of 15 values gives 3 rows.
        public int getRowCount() { return columns.size()/5;}
        // Cell (row, col) sits at index row*5+col. For example, row 2, column 1 is index 11, the
        // third employee's full name.
        public Object getValueAt(int row, int col) { return columns.elementAt((row+1-1)*5+col); }
        public String getColumnName(int column) { return Nombrecolumns.elementAt(column).toString(); }
        public Class getColumnClass(int c) { return getValueAt(0, c).getClass(); }
        public boolean isCellEditable(int row, int col) { return (false); }
        public void setValueAt(Object aValue, int row, int column){columns.add(aValue);}
    }; 
  private JPanel jPanel1 = new JPanel();
  private XYLayout xYLayout1 = new XYLayout();
  private JLabel jLabel1 = new JLabel();
  private JTextField Nombre = new JTextField();
  private JTextField FechaIngreso = new JTextField();
  private JTextField Salario = new JTextField();
  private JTextField Afp = new JTextField();
    /**
     * jbInit runs before the caller's fields replace the defaults. This still works because the
     * selection listener reads idEmpleado and the others as fields when an event arrives, not when
     * it is registered. LoadTable then runs with Nombre empty, listing every active employee.
     */
    public ListaEmpleados(Frame parent, String title, boolean modal,Connection conn,
            JTextField idEmpleado,JTextField NombreEmpleado,JTextField FechaIngreso,JTextField Salario,JTextField Afp)   
    {
        super(parent, title, modal);
        try
        {     
            this.conn = conn;
            jbInit();
            setResizable(false);
            this.idEmpleado = idEmpleado;   
            this.NombreEmpleado = NombreEmpleado;
            this.Afp=Afp;
            this.FechaIngreso=FechaIngreso;
            this.Salario=Salario;
            LoadTable();
           
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception
    {
        getContentPane().setLayout( null );
        setSize(new Dimension(354, 395));
        setTitle(GeneralTools.getNombreEmpresa()+" -  Lista de Empleados");
        jScrollPane1.setBounds(new Rectangle(5, 45, 330, 305));
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jTable1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e)
            {
                jTable1_mouseClicked(e);
            }
        });
        ListSelectionModel rowSM = jTable1.getSelectionModel();
        jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        rowSM.addListSelectionListener(new ListSelectionListener() {
           // Copies columns 0 to 4 of the first selected row into the caller's fields, then
           // re-enables Ventana and disposes the dialog.
           public void valueChanged(ListSelectionEvent e) 
           {
               //Ignore extra messages.
               if (e.getValueIsAdjusting()) return;

               ListSelectionModel lsm =
               (ListSelectionModel)e.getSource();
               // An empty selection copies nothing and keeps the dialog open.
               if(lsm.isSelectionEmpty()) 
                   System.out.println("No rows are selected.");
               else
               {
                   TableModel model = jTable1.getModel();
                   int selectedRow = lsm.getMinSelectionIndex();
                   Object data = model.getValueAt(selectedRow,0);
                   idEmpleado.setText(data.toString());
                   NombreEmpleado.setText(model.getValueAt(selectedRow, 1).toString());
                   FechaIngreso.setText(model.getValueAt(selectedRow,2).toString());
                   Salario.setText(model.getValueAt(selectedRow, 3).toString());
                   Afp.setText(model.getValueAt(selectedRow, 4).toString());
                   try
                   {
                       // The pause runs on the event thread, so the dialog stays frozen for 400 ms
                       // before it closes.
                       Thread.sleep(400);
                   }catch(Exception e1)
                    {}
                   Ventana.setEnabled(true);
                   ListaEmpleados.this.dispose();
               }
               }
        });
        jLabel1.setText("Nombre:");
        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Nombre.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Nombre.addKeyListener(new KeyAdapter() {
          public void keyReleased(KeyEvent e)
          {
            Nombre_keyReleased(e);
          }
        });
        jPanel1.setBounds(new Rectangle(5, 5, 330, 35));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent e)
        {
            this_windowClosing(e);
        }
    });
        jPanel1.add(Nombre, new XYConstraints(60, 5, 260, 20));
        jPanel1.add(jLabel1, new XYConstraints(5, 5, 65, 15));
        jScrollPane1.getViewport().add(jTable1, null);
        getContentPane().add(jPanel1, null);
        getContentPane().add(jScrollPane1, null);
    }

    /**
     * Choosing a row is handled by the selection listener, not by clicks.
     */
    private void jTable1_mouseClicked(MouseEvent e)
    {
        
    }
      
    /**
     * The query is built in pieces whose leading and trailing spaces keep the clauses apart. The
     * name filter is bound as a parameter rather than concatenated.
     */
    private void LoadTable()
    {
        try
        {
            String sql= "select a.*,b.porcentaje from sitco_empleados a, per_afps b where a.id_afp = b.id_afp and a.activo = 1 ";
            boolean filtrarNombre = Nombre.getText().length()>0;
            if(filtrarNombre)
                sql+="and Ucase(a.apellidos_empleado) like ? ";
            sql+=" order by a.apellidos_empleado ";
            PreparedStatement stmt=conn.prepareStatement(sql);
            if(filtrarNombre)
                stmt.setString(1, "%"+Nombre.getText().toUpperCase()+"%");
            ResultSet rs = stmt.executeQuery();
            // The query has already run by this point, so a failure in prepare or execute leaves
            // the previous rows shown.
            columns.removeAllElements();
            Nombrecolumns.removeAllElements();
            // Only the first two headers differ; the last three repeat "Nombre".
            Nombrecolumns.add("Código");
            Nombrecolumns.add("Nombre");
            Nombrecolumns.add("Nombre");
            Nombrecolumns.add("Nombre");
            Nombrecolumns.add("Nombre");
            while(rs.next())
            {
                columns.add(rs.getString("id_empleado"));
                // The name column holds "surname, name" built from two database columns.
                columns.add(rs.getString("apellidos_empleado")+", "+rs.getString("nombre_empleado"));
                columns.add(rs.getString("fecha_Ingreso"));
                columns.add(rs.getString("salario"));
                columns.add(rs.getString("porcentaje"));
            }
            rs.close();
            stmt.close();   
            jTable1.setModel(dataModel);
            ((AbstractTableModel)dataModel).fireTableStructureChanged();
            // getColumn looks the column up by its header, and the first column headed "Nombre" is
            // column 1, so the 270 width lands there despite the repeats. Together the two widths
            // take 310 of the 330-pixel pane, and with horizontal scrolling off, the date, salary
            // and percentage columns sit largely past the visible edge.
            jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(40);
            jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(270);
            jTable1.setRowHeight(20);
            jTable1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
            // A new header renderer is built and installed on every reload.
            DefaultTableCellRenderer renderer =  new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(JLabel.CENTER);
            renderer.setBackground(new Color(224, 223, 227));
            renderer.setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
            renderer.setBorder(jTable1.getBorder());
            JTableHeader tj = jTable1.getTableHeader();
            tj.setDefaultRenderer( renderer );
        }catch(SQLException e)
        {
            // An SQLException is only printed.
            System.out.println(e);
        }
    }

     /**
      * Closing the window re-enables Ventana the same way a selection does.
      */
     private void this_windowClosing(WindowEvent e)
     {
         Ventana.setEnabled(true);
     }

  /**
   * Reruns the query with the current Nombre text.
   */
  private void jButton1_actionPerformed(ActionEvent e)
  {
        LoadTable();
  }

  /**
   * Each key release, including arrow keys, runs a new query.
   */
  private void Nombre_keyReleased(KeyEvent e)
  {
        LoadTable();
  }
}
