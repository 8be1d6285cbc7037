/*
 * Shows a Swing window that lists the current company's employees, except code '000', with the
 * summed amount of their applied bonds, and opens a history window for one of them. The search
 * filters are code, part of the surname and employee state. LoadTable runs the query, refills a
 * flat vector that holds six values per row, and installs the anonymous table model that reads it.
 * Selecting a row copies its code, name and total into fields and enables Historial. After the
 * history window's setVisible call returns, the table is reloaded.
 */
package Personal;

import EllaVex.beansGenericoString;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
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
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class FianzaAdministrador extends JFrame {
    private JPanel jPanel1                = new JPanel();
    private XYLayout xYLayout1            = new XYLayout();
    private JLabel jLabel2                = new JLabel();
    private JTextField codigo             = new JTextField();
    private JButton jButton1              = new JButton();
    private JScrollPane jScrollPane1      = new JScrollPane();
    private JPanel jPanel2                = new JPanel();
    private XYLayout xYLayout2            = new XYLayout();
  
    /**
     * Database connection supplied by the caller; it is used for every query here and is passed on
     * to the history window.
     */
    private Connection conn                    = null;
    private ApplicationMessages Ap             = new ApplicationMessages();
    /**
     * Set by the selection listener from columns 0, 1 and 2 of the selected row, then handed to
     * FianzaAdministradorHistorial.
     */
    private String idEmpleado                  = "";
    private String nombreEmpleado              = "";
    private String montoFianza                 = "";
    private String Mot                         = "";
    private String Cob                         = "";
    private String Monto                       = "";
    private String IdUsuario                   = "";
    private GeneralTools Gt                    = new GeneralTools();
    Icon history                               = new ImageIcon(this.getClass().getResource("Imagenes/history.png"));
    /**
     * Row data stored flat, six values per row in column order; LoadTable clears and refills it.
     */
    Vector columns                             = new Vector(); 
    /**
     * Header texts for the six model columns, indexed by column number.
     */
    Vector Nombrecolumns                       = new Vector();
    /**
     * Reads the flat columns vector as a 6-column grid. For example, with 12 elements there are 2
     * rows, and cell (1, 2) is element 6*1+2 = 8.
     */
    TableModel dataModel =  new AbstractTableModel() 
    {
        public int getColumnCount() 
        { 
            return 6; 
        }
        public int getRowCount() 
        {
            return columns.size()/6; 
        }
        public Object getValueAt(int row, int col) 
        {
            // (6 * ((row + 1) - 1)) simplifies to 6 * row, so this returns the element at 6*row +
            // col.
            return columns.elementAt((6 * ((row + 1) - 1)) + col);  
        } 
        public String getColumnName(int column) 
        {
            return Nombrecolumns.elementAt(column).toString(); 
        }
        public Class getColumnClass(int c) 
        { 
            // Takes each column's class from the value in row 0.
            return getValueAt(0, c).getClass(); 
        }
        public boolean isCellEditable(int row, int col)
        { 
            //Note that the data/cell address is constant,
            //no matter where the cell appears onscreen.
            if (col == 0) { return true; } else { return false; } 
        }
        public void setValueAt(Object aValue, 
                               int row,
                               int column) 
        {
        }
    };
    private JTable jTable1 = new JTable();
    private JTextField apellidos = new JTextField();
    private JLabel jLabel3 = new JLabel();
    private JButton btnHistorial = new JButton();
    //--------------------------------------------------------------------------
    //  Contructor de la Clase
    //--------------------------------------------------------------------------
    public FianzaAdministrador(Connection conn,String IdUsuario)
    {
        try {
            this.conn = conn;
            this.IdUsuario = IdUsuario;
            jbInit();
            setResizable(false);
            Gt.centerFrame(this);
            setResizable(false);
            // Fills the state combo after jbInit has registered its action listener. If loading
            // changes the selection, that listener runs LoadTable.
            Gt.loadEstadosEmpleados(conn,idEstado,"- Todos -");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    //--------------------------------------------------------------------------
    //  Configuracion del Formulario
    //--------------------------------------------------------------------------
    private void jbInit() throws Exception {
        // Builds and places the components. It relies on idEstado and jLabel4 declared at the
        // bottom of the class; field initializers run before the constructor body, so both already
        // exist here.
        codigo.addKeyListener(new KeyAdapter()
            {
                public void keyReleased(KeyEvent e)
                {
                    codigo_keyReleased(e);
                }
            });
        // With a null layout, each component below is positioned with explicit setBounds
        // rectangles.
        getContentPane().setLayout(null);
        this.setSize(new Dimension(525, 599));
        this.setTitle(Gt.getNombreEmpresa() + " -  Administrador de Fianzas");
        jPanel1.setBounds(new Rectangle(5, 5, 505, 60));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setFont(new Font("Arial", Font.PLAIN, 11));
        jLabel2.setText("Codigo:");
        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        codigo.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.setText("Buscar");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton1_actionPerformed(e);
                }
            });
        jScrollPane1.setBounds(new Rectangle(5, 70, 505, 420));
        jPanel2.setBounds(new Rectangle(85, 495, 425, 70));
        jPanel2.setBorder(BorderFactory.createLineBorder(SystemColor.windowText,
                                                         1));
        jPanel2.setLayout(xYLayout2);
        // Auto-resize is off so the preferred widths set in LoadTable are kept as given.
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jPanel1.add(jLabel4, new XYConstraints(8, 33, 60, 15));
        jPanel1.add(idEstado, new XYConstraints(58, 28, 100, 20));
        jPanel1.add(jLabel3, new XYConstraints(138, 8, 60, 15));
        jPanel1.add(apellidos, new XYConstraints(203, 3, 195, 20));
        jPanel1.add(jButton1, new XYConstraints(413, 3, 75, 20));
        jPanel1.add(codigo, new XYConstraints(58, 3, 75, 20));
        jPanel1.add(jLabel2, new XYConstraints(8, 8, 60, 15));
        jScrollPane1.getViewport().add(jTable1, null);
        this.getContentPane().add(jPanel2, null);
        this.getContentPane().add(jScrollPane1, null);
        this.getContentPane().add(jPanel1, null);
        this.getContentPane().add(btnHistorial, null);
        
        ListSelectionModel rowSM = jTable1.getSelectionModel();
        jTable1.addMouseListener(new MouseAdapter()
            {
                public void mouseClicked(MouseEvent e)
                {
                    jTable1_mouseClicked(e);
                }
            });
        jTable1.addKeyListener(new KeyAdapter()
            {
                public void keyReleased(KeyEvent e)
                {
                    jTable1_keyReleased(e);
                }
            });
        
        btnHistorial.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton5_actionPerformed(e);
                }
            });
        apellidos.addKeyListener(new KeyAdapter()
            {
                public void keyReleased(KeyEvent e)
                {
                    apellidos_keyReleased(e);
                }
            });
        btnHistorial.setText("Historial");
        btnHistorial.setToolTipText(null);
        btnHistorial.setMargin(new Insets(2, 2, 2, 2));
        btnHistorial.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnHistorial.setHorizontalTextPosition(SwingConstants.CENTER);
        btnHistorial.setIcon(history);
        btnHistorial.setFont(new Font("Tahoma", Font.PLAIN, 13));
        // Stays disabled until a row is selected, and LoadTable disables it again after every
        // reload.
        btnHistorial.setEnabled(false);
        btnHistorial.setBounds(new Rectangle(5, 495, 75, 70));
        idEstado.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    idEstado_actionPerformed(e);
                }
            });
        
        jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel3.setText("Apellidos:");
        apellidos.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        // Copies the selected row's code, name and total into fields for the history window. With
        // more than one row selected, the lowest index is used.
        rowSM.addListSelectionListener(new ListSelectionListener(){
             public void valueChanged(ListSelectionEvent e) {
                 //Ignore extra messages.
                 if (e.getValueIsAdjusting()) return;
         
                 ListSelectionModel lsm = (ListSelectionModel)e.getSource();
                 if (lsm.isSelectionEmpty()) {
                     System.out.println("No rows are selected.");
                 } else {
                     TableModel model = jTable1.getModel();
                     int selectedRow = lsm.getMinSelectionIndex();
                     idEmpleado = model.getValueAt( selectedRow, 0).toString();
                     nombreEmpleado = model.getValueAt( selectedRow, 1).toString();
                     montoFianza = model.getValueAt( selectedRow, 2).toString();
                     btnHistorial.setEnabled(true);
                 }
            }
           });
        jLabel4.setText("Estado:");
        jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 13));
    }
    //--------------------------------------------------------------------------
    //  Método de Carga de Datos en Tabla
    //--------------------------------------------------------------------------
    private void LoadTable()
    {
        // Runs the employee search, replaces the table contents and resets the selection. On a
        // SQLException the old rows stay and an error message is shown.
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {    
            // The inner SELECT sums per_fianzas_aplicadas.MONTO per employee. The company id is
            // concatenated into the text, and so is the state id, but only when a combo entry
            // other than index 0 is chosen. Each fragment ends with a space so later clauses join
            // cleanly.
            String sql = "select b.ID_EMPLEADO," +
                                "CONCAT(b.APELLIDOS_EMPLEADO , ', ' , b.NOMBRE_EMPLEADO) AS NOMBRE_EMPLEADO, " +
                                "(SELECT SUM(a.MONTO) " +
                                 "FROM per_fianzas_aplicadas a " +
                                 "WHERE a.ID_EMPLEADO = b.ID_EMPLEADO) AS MONTO, " +
                                "c.NOMBRE_ESTADO " +
                                 "from per_empleados_admon b, per_estado_empleados c " +
                         "WHERE b.id_empresa = " + GeneralTools.getIdEmpresa() + " " +
                        "and   b.ACTIVO = c.ID_ESTADO " +
                        "AND   b.ID_EMPLEADO <> '000' " +
                        ((idEstado.getSelectedIndex() > 0) ? "and b.activo = " + ((beansGenericoString)idEstado.getSelectedItem()).getId() + " " : "") +  "";
            // Placeholders are appended only for non-empty filters, in the same order the
            // parameters are bound below.
            if ( codigo.getText().length() > 0 ) 
                sql = sql + " AND b.ID_empleado = ? ";
            if (apellidos.getText().length() > 0)
                sql = sql + " AND b.apellidos_empleado like ? ";
            sql = sql + "ORDER BY b.APELLIDOS_EMPLEADO";
            stmt = conn.prepareStatement(sql);
            // Los filtros del usuario se pasan como parametros
            int param = 1;
            if ( codigo.getText().length() > 0 ) 
                stmt.setString(param++, codigo.getText());
            if (apellidos.getText().length() > 0)
                stmt.setString(param++, "%" + apellidos.getText() + "%");
            rs = stmt.executeQuery();
            // Both vectors are emptied only after the query succeeds, so a failed query leaves the
            // previous rows visible.
            columns.removeAllElements();
            Nombrecolumns.removeAllElements();       
      
            Nombrecolumns.add("Codigo");
            Nombrecolumns.add("Nombre de Empleado");
            Nombrecolumns.add("Acumulado");
            Nombrecolumns.add("Estado");
            // Columns 4 and 5 have blank headers and always hold empty strings.
            Nombrecolumns.add("");
            Nombrecolumns.add("");    
            String id = "";
        
            while( rs.next() )
            {
                id = rs.getString("ID_empleado");
                columns.add( id );
                columns.add( rs.getString("NOMBRE_Empleado") );
                // SUM returns NULL for an employee with no applied bonds, and getDouble reads NULL
                // as 0, so such rows show the pattern applied to 0.
                columns.add( Gt.FormatValue("#.##",rs.getDouble("monto")) );
                columns.add( rs.getString("nombre_estado") );
                columns.add("");
                columns.add("");                
            }
            //Cerrar Consulta
            rs.close();
            stmt.close();
            // Setting the model again makes the table rebuild its columns from the model, so the
            // widths below are applied after this call.
            jTable1.setModel(dataModel);
            jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(75);
            jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(250);
            jTable1.getColumn(jTable1.getColumnName(2)).setPreferredWidth(75);
            jTable1.getColumn(jTable1.getColumnName(3)).setPreferredWidth(100);
            JCheckBox ch = new JCheckBox();
            jTable1.setRowHeight(20);
            jTable1.setFont(new Font("Tahoma",Font.PLAIN,13));
            // Clears any selection left from the previous result, since its row index may now
            // point to a different employee.
            jTable1.clearSelection();
            btnHistorial.setEnabled(false);
        }
        catch (SQLException e)
        {
            System.out.println(e);
            Ap.GetMessage("Se produjo un error.",1,"Error");
        }
        finally
        {
            // Closes the resources again when an exception skipped the closes above. Closing an
            // already closed JDBC object has no effect.
            try
            {
                if (rs != null) rs.close();
                if (stmt != null) stmt.close();
            }
            catch (SQLException e)
            {
                System.out.println(e);
            }
        }
    }

    /**
     * The Buscar button, like Enter in either text field, reloads with the current filters.
     */
    private void jButton1_actionPerformed(ActionEvent e)
    {
        LoadTable();
        jTable1.clearSelection();
    }

    private void codigo_keyReleased(KeyEvent e)
    {
        // Only Enter triggers a search; other key releases do nothing.
        if (e.getKeyCode() == KeyEvent.VK_ENTER){
            LoadTable();
            jTable1.clearSelection();
        }
    }

    private void apellidos_keyReleased(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_ENTER){
            LoadTable();
            jTable1.clearSelection();
        }
    }

    /**
     * Opens the history window for the employee stored by the selection listener. A temporary
     * Frame serves as its owner and is disposed after setVisible returns. The table is then
     * reloaded so changed totals appear; the reload also clears the selection and disables
     * Historial.
     */
    private void jButton5_actionPerformed(ActionEvent e)
    {
        Frame owner = new Frame();
        FianzaAdministradorHistorial historial = new FianzaAdministradorHistorial(owner,"",true,conn,IdUsuario,idEmpleado,nombreEmpleado,montoFianza);
        historial.setVisible(true);
        owner.dispose();
        LoadTable();
    }

    private void jTable1_keyReleased(KeyEvent e)
    {
    }

    private void jTable1_mouseClicked(MouseEvent e)
    {
        // A double click opens the history directly. The first click of the pair has already
        // selected the row and stored its fields.
        if (e.getClickCount() == 2)
            jButton5_actionPerformed(null);
    }
    private JComboBox idEstado = new JComboBox();
    private JLabel jLabel4 = new JLabel();

    /**
     * Changing the state filter reloads the table at once, without pressing Buscar.
     */
    private void idEstado_actionPerformed(ActionEvent e)
    {
        LoadTable();
    }
}
