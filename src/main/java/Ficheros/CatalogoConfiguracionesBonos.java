/*
 * A Swing window for viewing and editing the bonus settings of each branch, stored as rows of
 * far_sucursales. The constructor lays out the controls in jbInit and then LoadTable fills a
 * code-and-name list of all branches. Selecting a row calls SelectValue, which queries that branch
 * and fills the text fields, joining per_empleados_admon for the manager's name. The small button
 * beside the name passes codEmpleado and nombreEmpleado to ListaEmpleadosAdmon, and Guardar runs
 * Actualizar, which writes every field back with an update keyed by codSucursal. All queries share
 * the Connection given to the constructor.
 */
package Ficheros;

import SolriMex.ListaEmpleadosAdmon;

import SortTable.HeaderListener;
import SortTable.SortButtonRenderer;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class CatalogoConfiguracionesBonos extends JFrame  {
       
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel2 = new JLabel();
    /**
     * Holds the B_ENCARGADO value; like the other bono fields it is read and written as plain text
     * with no numeric check here.
     */
    private JTextField bonoEncargado = new JTextField();
    private JTextField bonoPremio = new JTextField();
    private JLabel jLabel3 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private JTextField bonoExcedente = new JTextField();
    private JLabel jLabel5 = new JLabel();
    private JTextField bonoVendedor = new JTextField();
    private JTextField bonoPremioVendedor = new JTextField();
    private JLabel jLabel6 = new JLabel();
    private JLabel jLabel7 = new JLabel();
    private JTextField codEmpleado = new JTextField();
    private JLabel jLabel8 = new JLabel();
    /**
     * Read-only model over the flat vector columns, where row r uses two consecutive entries: code
     * at 2*r and name at 2*r+1, so row 1 column 1 reads index 3. Row count is size/2, so an odd
     * trailing entry would never show.
     */
    TableModel dataModel = new AbstractTableModel() {
        public int getColumnCount() { return 2;}
        public int getRowCount() { return columns.size()/2;}
        // 2*(row+1-1)+col is the same as 2*row+col.
        public Object getValueAt(int row, int col) { return columns.elementAt(2*(row+1-1)+col); }
        public String getColumnName(int column) { return Nombrecolumns.elementAt(column).toString(); }
        public Class getColumnClass(int c) {  return getValueAt(0, c).getClass(); }
        public boolean isCellEditable(int row, int col) { return false; }
        // Appends instead of replacing; since isCellEditable is always false, JTable editing never
        // reaches this.
        public void setValueAt(Object aValue, int row, int column) {columns.add(aValue);}
    };
    /**
     * Flat code/name pairs filled by LoadTable, in the order of the query.
     */
    Vector columns= new Vector();
    /**
     * Header names; index i is the title of column i and must stay in step with getColumnCount.
     */
    Vector Nombrecolumns= new Vector();
    private JTextField metaSucursal = new JTextField();
    private JButton jButton1 = new JButton();
    /**
     * Set true once a row selection has been handled; nothing in this class sets it back to false.
     */
    public boolean SelectedItem=false;
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTable jTable1 = new JTable();
    /**
     * Owned by the caller: this window uses it but never closes it.
     */
    private Connection conn=null;
    /**
     * Last selection model seen by the table listener.
     */
    private ListSelectionModel lsm=null;
    private XYLayout xYLayout2 = new XYLayout();
    private JButton jButton3 = new JButton();
    private GeneralTools Gt=new GeneralTools();
    private ApplicationMessages Ap = new ApplicationMessages();
    /**
     * Field initializers run before the constructor body, so the icon is loaded from the class
     * resources before jbInit assigns it to Guardar.
     */
    private Icon Ok = new ImageIcon(getClass().getResource(Gt.IMAGEN_OK));
    private JLabel jLabel9 = new JLabel();
    private JTextField codSucursal = new JTextField();
    private JTextField nombreEmpleado = new JTextField();
    
    /**
     * LoadTable must follow jbInit, because it styles the header and clears the selection of the
     * table that jbInit places. Any exception is only printed, so a caller can get a partly built
     * window.
     */
    public CatalogoConfiguracionesBonos(Connection conn) {
    try {
        this.conn=conn;
        jbInit();
        setResizable(false);
        LoadTable();
        Gt.centerFrame(this);
        setIconImage(Gt.logoWiploy);
        setResizable(false);
        // Keeps the branch key and the employee id out of manual typing: they change only through
        // row selection or the employee picker.
        codSucursal.setEditable(false);
        codEmpleado.setEditable(false);
    } catch (Exception e) {
        e.printStackTrace();
    }
    }

    private void jbInit() throws Exception {
        // With a null layout each child of the content pane needs explicit bounds, given by
        // setBounds below; inside jPanel1 positions come from XYConstraints instead.
        getContentPane().setLayout(null);
        setSize(new Dimension(765, 320));
        setTitle(Gt.getNombreEmpresa() + " -  Fichero de Configuraciones Bonos");
        jPanel1.setLayout(xYLayout1);
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setBounds(new Rectangle(295, 5, 460, 215));
        jLabel2.setText("Bono Encargado:");
        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        bonoEncargado.setFont(new Font("Tahoma", Font.PLAIN, 13));
        bonoPremio.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel3.setText("Bono Premio:");
        jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel4.setText("Bono Excedente:");
        jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 13));
        bonoExcedente.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel5.setText("Bono vendedor:");
        jLabel5.setFont(new Font("Tahoma", Font.PLAIN, 13));
        bonoVendedor.setFont(new Font("Tahoma", Font.PLAIN, 13));
        bonoPremioVendedor.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel6.setText("Bono premio vendedor:");
        jLabel6.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel7.setText("Codigo empleado encargado:");
        jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
        codEmpleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
        codEmpleado.setEditable(false);
        jLabel8.setText("Meta de Sucursal:");
        jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
        metaSucursal.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.setText("jButton1");
        jButton1.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jScrollPane1.setBounds(new Rectangle(10, 5, 280, 270));
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane1.getViewport().setLayout(xYLayout2);
        jPanel1.add(nombreEmpleado,  new XYConstraints(178, 28, 235, 20));
        jPanel1.add(codSucursal,  new XYConstraints(178, 3, 45, 20));
        jPanel1.add(jLabel9,  new XYConstraints(8, 8, 140, 15));
        jPanel1.add(jButton1,  new XYConstraints(418, 28, 30, 20));
        jPanel1.add(metaSucursal,  new XYConstraints(178, 178, 90, 20));
        jPanel1.add(jLabel8,  new XYConstraints(8, 183, 135, 15));
        // Added at zero size and hidden later in this method: it only carries the employee id for
        // the update, while nombreEmpleado shows the readable name.
        jPanel1.add(codEmpleado,  new XYConstraints(58, -2, 0, 0));
        jPanel1.add(jLabel7,  new XYConstraints(8, 33, 170, 15));
        jPanel1.add(jLabel6,  new XYConstraints(8, 158, 150, 15));
        jPanel1.add(bonoPremioVendedor,  new XYConstraints(178, 153, 90, 20));
        jPanel1.add(bonoVendedor,  new XYConstraints(178, 128, 90, 20));
        jPanel1.add(jLabel5,  new XYConstraints(8, 133, 95, 15));
        jPanel1.add(bonoExcedente,  new XYConstraints(178, 103, 90, 20));
        jPanel1.add(jLabel4,  new XYConstraints(8, 108, 115, 15));
        jPanel1.add(jLabel3,  new XYConstraints(8, 83, 95, 15));
        jPanel1.add(bonoPremio,  new XYConstraints(178, 78, 90, 20));
        jPanel1.add(bonoEncargado,  new XYConstraints(178, 53, 90, 20));
        jPanel1.add(jLabel2,  new XYConstraints(8, 58, 95, 15));
        jScrollPane1.getViewport().add(jTable1, new XYConstraints(0, 0, 265, -1));
        getContentPane().add(jScrollPane1, null);
        getContentPane().add(jPanel1, null);
        getContentPane().add(jButton3, null);
        jScrollPane1.getViewport().add(jTable1, null);
        this.getContentPane().add(jScrollPane1, null);
        ListSelectionModel           rowSM = jTable1.getSelectionModel();
rowSM.addListSelectionListener(
        
new ListSelectionListener() {
    public void valueChanged(ListSelectionEvent e) 
{
            //Ignore extra messages.
            if (e.getValueIsAdjusting()) return;
            // Kept in a field so the current selection model is reachable after the event.
            lsm = (ListSelectionModel)e.getSource();
            if (lsm.isSelectionEmpty())  {System.out.println("No rows are selected.");}
            else
            {
                TableModel model = jTable1.getModel();
                // With several rows selected only the lowest index counts; column 0 of that row is
                // the branch code.
                int  selectedRow = lsm.getMinSelectionIndex();
                Object data=model.getValueAt(selectedRow, 0);
                // Loads the chosen branch into the form before the flag below is set.
                SelectValue(data.toString());
                SelectedItem=true;
            }
}
}
);
        nombreEmpleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
        nombreEmpleado.setEditable(false);
        jLabel9.setText("Codigo Sucursal:");
        jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
        codSucursal.setFont(new Font("Tahoma", Font.PLAIN, 13));
        codSucursal.setEditable(false);
        jButton3.setText("Guardar");
        jButton3.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton3.setIcon(Ok);
            jButton3.setHorizontalTextPosition(SwingConstants.CENTER);
            jButton3.setMargin(new Insets(1, 1, 1, 1));
        jButton3.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton3.setBounds(new Rectangle(295, 225, 460, 50));
        jButton3.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e) {
                jButton3_actionPerformed(e);
            }
        }
        );
        // Hidden after being placed; its text is still read by Actualizar.
        codEmpleado.setVisible(false);
    }

    /**
     * Fills the form for one branch code using a bound parameter. The left outer join still
     * returns the branch when it has no matching manager. If the query returns no row, fields keep
     * the previous branch's values; if several, the last one wins. Column labels are read in upper
     * case, which JDBC matches without regard to case.
     */
    public void SelectValue(String code)
    {
    try
    {
            String sql= "SELECT a.id_sucursal, a.B_ENCARGADO, a.B_EXCEDENTE,"+
       "        a.B_VENDEDOR, a.B_PREMIO_VENDEDOR, a.B_PREMIO, a.id_empleado_encargado, a.META,"+
       "       concat(c.apellidos_empleado, ', ', c.nombre_empleado) as empleado"+
       " FROM far_sucursales a"+
       " LEFT OUTER JOIN per_empleados_admon c ON a.id_empleado_encargado = c.id_empleado"+
       " WHERE a.id_sucursal = ?";
            PreparedStatement stmt=conn.prepareStatement(sql);
            stmt.setString(1, code);
            ResultSet rs=stmt.executeQuery();
            while(rs.next())
            {
               codSucursal.setText(rs.getString("ID_SUCURSAL"));
               codEmpleado.setText(rs.getString("ID_EMPLEADO_ENCARGADO"));
               bonoEncargado.setText(rs.getString("B_ENCARGADO"));
               bonoPremio.setText(rs.getString("B_PREMIO"));
               bonoExcedente.setText(rs.getString("B_EXCEDENTE"));
               bonoVendedor.setText(rs.getString("B_VENDEDOR"));
               bonoPremioVendedor.setText(rs.getString("B_PREMIO_VENDEDOR"));
               metaSucursal.setText(rs.getString("META"));
               nombreEmpleado.setText(rs.getString("EMPLEADO"));
               
            }
            rs.close();
            stmt.close();
        }catch (SQLException e){codSucursal.setText(""); Ap.GetMessage(e.toString(), 1, ""); System.out.println(e);}
    }

    /**
     * Rebuilds the branch list from far_sucursales ordered by name. Both vectors are emptied
     * first, so calling this again replaces the list rather than appending to it.
     */
    public void LoadTable()
    {
    try
    {
        Statement stmt=conn.createStatement();
        ResultSet rs=stmt.executeQuery("SELECT ID_SUCURSAL, NOMBRE_SUCURSAL FROM far_sucursales oRDER BY NOMBRE_SUCURSAL");
        columns.removeAllElements();
        Nombrecolumns.removeAllElements();
        Nombrecolumns.add("C\u00f3digo");
        Nombrecolumns.add("Nombre");
        while(rs.next())
        {
            columns.add(rs.getString("ID_SUCURSAL"));
            columns.add(rs.getString("NOMBRE_SUCURSAL") );
        }
        rs.close();
        stmt.close();
        // The model is set only after the vectors are full, so JTable builds its two columns from
        // Nombrecolumns and sizes rows from the filled data.
        jTable1.setModel(dataModel);
        // Columns are looked up by header text, which works because the two names differ; widths
        // are 40 for the code and 220 for the name.
        jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(40);
        jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(220);
        System.out.println(jTable1.getColumn(jTable1.getColumnName(1)).getPreferredWidth());
                jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        SortButtonRenderer renderer = new SortButtonRenderer();
        renderer.setFont(new Font("Tahoma", Font.PLAIN, 13));
        TableColumnModel model = jTable1.getColumnModel();
        int n = Nombrecolumns.size();
        // Each header cell gets the same sort renderer, which HeaderListener receives too.
        for (int i=0; i<n; i++) {model.getColumn(i).setHeaderRenderer(renderer);}
        JTableHeader header = jTable1.getTableHeader();
        header.addMouseListener(new HeaderListener(header,renderer));
        // Starts with no row selected, so the form stays empty until the user picks a branch.
        jTable1.clearSelection();
    }catch (SQLException e){System.out.println(e); Ap.GetMessage(e.toString(), 1, "");}
    }

    /**
     * Writes the seven editable values back to the branch in codSucursal. Placeholders follow the
     * SQL order, not the screen order: bonoExcedente is bound second and bonoPremio fourth. All
     * values go in as strings, leaving conversion to the database.
     */
    private void Actualizar()
    {
    try
    { String sql="update far_sucursales set B_ENCARGADO = ?, "+
       "B_EXCEDENTE= ?, "+
        "B_VENDEDOR = ?, "+
        "B_PREMIO = ?, "+
        "B_PREMIO_VENDEDOR = ?, "+
        "META = ?, "+
        "ID_EMPLEADO_ENCARGADO = ? "+
        "where ID_SUCURSAL = ?";
        PreparedStatement stmt=conn.prepareStatement(sql);
        int filas;
        try {
        stmt.setString(1, bonoEncargado.getText());
        stmt.setString(2, bonoExcedente.getText());
        stmt.setString(3, bonoVendedor.getText());
        stmt.setString(4, bonoPremio.getText());
        stmt.setString(5, bonoPremioVendedor.getText());
        stmt.setString(6, metaSucursal.getText());
        stmt.setString(7, codEmpleado.getText());
        stmt.setString(8, codSucursal.getText());
        filas = stmt.executeUpdate();
        } finally {
        stmt.close();
        }
        // Zero rows means codSucursal matched no branch, for example when Guardar is pressed
        // before any selection and the code field is still empty.
        if (filas == 0) { Ap.GetMessage("No se guardaron cambios: seleccione una sucursal.", 1, ""); return; }
        // Reached only when at least one row was updated.
        Ap.GetMessage("Cambios Aceptados.", 3, "");
        
    }catch (SQLException e){Ap.GetMessage(e.toString(), 1, ""); e.printStackTrace();}
    
    }

    /**
     * Locks every value field, including the hidden codEmpleado; codSucursal is not listed because
     * the constructor already makes it read-only.
     */
    private void SetNotEditable()
    {
        codEmpleado.setEditable(false);
        bonoEncargado.setEditable(false);
        bonoPremio.setEditable(false);
        bonoExcedente.setEditable(false);
        bonoVendedor.setEditable(false);
        bonoPremioVendedor.setEditable(false);
        metaSucursal.setEditable(false);
    }
    
    /**
     * Saves whatever the fields hold now; the only guard against an unselected branch is the row
     * count check in Actualizar.
     */
    private void jButton3_actionPerformed(ActionEvent e) {
        Actualizar();
    }

    private void jButton1_actionPerformed(ActionEvent e) {
         // Only codEmpleado and nombreEmpleado belong to this window; every other JTextField
         // argument is a fresh field that nothing here reads afterwards, and the parent is a new
         // Frame.
         ListaEmpleadosAdmon a = new ListaEmpleadosAdmon(new java.awt.Frame(),"",true,conn,
                                                        codEmpleado, nombreEmpleado, new JTextField(),
                                                        new JTextField(), new JTextField(), new JTextField(), new JTextField(),
                                                        new JTextField(), "1", new JTextField(), new JTextField());
                                                        // Shows the picker; anything it writes into the two
                                                        // fields is saved only when Guardar is pressed.
                                                        a.setVisible(true); 
    }
}
