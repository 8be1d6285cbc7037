/*
 * Shows a window where the user picks a user profile from a table and ticks which active options
 * of one application that profile holds, then writes the ticks to the database. The constructor
 * builds the layout, fills the profile table, then loads the profile's granted option ids before
 * building the option table, because each checkbox is derived from that granted set. Selecting a
 * profile row copies its id and name into two text fields and reruns the same two loads in the
 * same order. Both tables keep their cells in flat Vectors, with each row stored as consecutive
 * elements. Saving walks the option Vector three cells at a time inside one transaction.
 */
package Seguridad;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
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
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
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
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class AsignarOpcionesPerfil extends JFrame {

    /**
     * Supplied by the constructor; every query and the save transaction run on this one
     * connection.
     */
    Connection conn = null;
    DefaultTableModel dtm = new DefaultTableModel();
    DefaultTableModel dtm2 = new DefaultTableModel();
    Font Tahoma = new Font("Tahoma", Font.PLAIN, 11);
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JTextField idPerfil = new JTextField();
    private JTextField NombrePerfil = new JTextField();
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout2 = new XYLayout();
    private Vector VOptionsId = new Vector();
    /**
     * Ids of the options already assigned to the selected profile; loadOpcionesUsuario replaces it
     * with a fresh Vector on every call, and validarOpcion searches it.
     */
    private Vector VOptionsUserId = new Vector();
    private Vector VOptionsUser = new Vector();
    private Vector VOptions = new Vector();
    ApplicationMessages Ap = new ApplicationMessages();
    GeneralTools Gt = new GeneralTools();
    Icon guardar = new ImageIcon(getClass().getResource("Imagenes/disk_blue.png"));
    /**
     * Flat cell store for the profile table, two elements per row (id, name), so cell (row, col)
     * sits at index row*2+col; for example, row 1's name is index 3.
     */
    Vector columns = new Vector();
    Vector Nombrecolumns = new Vector();
    /**
     * Read-only model over columns; LoadTable fills the Vector first and then installs this model
     * on jTable1.
     */
    TableModel dataModel = new AbstractTableModel() {
        public int getColumnCount() {
            return 2;
        }

        public int getRowCount() {
            // Integer division of the flat size by the column count, so 6 stored elements give 3
            // rows.
            return columns.size() / getColumnCount();
        }

        public Object getValueAt(int row, int col) {
            // (row + 1 - 1) equals row, so row 2, column 1 reads index 2*2+1 = 5.
            return columns.elementAt((row + 1 - 1) * getColumnCount() + col);
        }

        public String getColumnName(int column) {
            return Nombrecolumns.elementAt(column).toString();
        }

        public Class getColumnClass(int c) {
            // Takes the class from row 0, so at least one row must exist; with an empty Vector
            // elementAt(0) throws ArrayIndexOutOfBoundsException.
            return getValueAt(0, c).getClass();
        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }

        public void setValueAt(Object aValue, int row, int column) {
            columns.setElementAt(aValue, row * getColumnCount() + column);
            fireTableCellUpdated(row, column);

        }
    };
    /**
     * Flat cell store for the option table, three elements per row: the Boolean tick, the option
     * name, the option id; the save handler reads it in steps of three.
     */
    Vector columns2 = new Vector();
    Vector Nombrecolumns2 = new Vector();
    TableModel dataModel2 = new AbstractTableModel() {
        public int getColumnCount() {
            return 3;
        }

        public int getRowCount() {
            return columns2.size() / getColumnCount();
        }

        public Object getValueAt(int row, int col) {
            return columns2.elementAt((row + 1 - 1) * getColumnCount() + col);
        }

        public String getColumnName(int column) {
            return Nombrecolumns2.elementAt(column).toString();
        }

        // Column 0 holds Boolean values, so JTable's default renderer for Boolean.class draws it
        // as a checkbox.
        public Class getColumnClass(int c) {
            return getValueAt(0, c).getClass();
        }

        // Only the tick column can be edited; the name and id columns stay read-only.
        public boolean isCellEditable(int row, int col) {
            if (col == 0) {
                return true;
            } else {
                return false;
            }
        }

        // Checkbox edits land here and overwrite the Boolean in columns2, which is the data
        // jButton1_actionPerformed later saves.
        public void setValueAt(Object aValue, int row, int column) {
            columns2.setElementAt(aValue, row * getColumnCount() + column);
            fireTableCellUpdated(row, column);

        }
    };
    private JTabbedPane jTabbedPane2 = new JTabbedPane();
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private JScrollPane jScrollPane2 = new JScrollPane();
    private JTable jTable2 = new JTable();
    private JPanel jPanel2 = new JPanel();
    private XYLayout xYLayout4 = new XYLayout();
    private JButton jButton1 = new JButton();
    private String idAplicacion = "";
    private JScrollPane jScrollPane3 = new JScrollPane();
    private JTable jTable1 = new JTable();

    /**
     * The calls must keep this order: the UI must exist before models are set, and
     * loadOpcionesUsuario must fill VOptionsUserId before loadOpciones computes the ticks from it.
     * Any exception is printed and the frame is left as built so far.
     */
    public AsignarOpcionesPerfil(Connection conn, String idAplicacion) {
        try {
            jbInit();
            this.setResizable(false);
            this.conn = conn;
            this.idAplicacion = idAplicacion;            
            LoadTable();
            loadOpcionesUsuario();
            loadOpciones();         
            Gt.centerFrame(this);
            this.setIconImage(Gt.logoWiploy);
            this.setResizable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Uses absolute positioning on the content pane, so every component gets explicit bounds. The
     * profile id and name fields sit in jPanel1, which is hidden but still supplies the selected
     * profile to the queries and the save.
     */
    private void jbInit() throws Exception {
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(510, 503));
        jPanel2.setLayout(xYLayout4);
        this.setTitle(Gt.getNombreEmpresa()+" - " + " Agregando Opciones");
        jLabel1.setText("CodUsuario:");
        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel2.setText("Nombre:");
        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        idPerfil.setEditable(false);
        NombrePerfil.setEditable(false);
        jPanel1.setBounds(new Rectangle(265, 10, 325, 140));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout2);
        jPanel1.add(NombrePerfil, new XYConstraints(75, 40, 240, 20));
        jPanel1.add(idPerfil, new XYConstraints(75, 15, 105, 20));
        jPanel1.add(jLabel2, new XYConstraints(5, 45, 70, 15));
        jPanel1.add(jLabel1, new XYConstraints(5, 20, 100, 15));
        jPanel2.add(jButton1, new XYConstraints(3, 373, 60, 55));
        this.getContentPane().add(jPanel2, null);
        jScrollPane3.getViewport().add(jTable1, null);
        jTabbedPane1.addTab("Perfiles",jScrollPane3);
        this.getContentPane().add(jTabbedPane1, null);
        jScrollPane2.getViewport().add(jTable2, null);
        jTabbedPane2.addTab("Opciones del Sistema", jScrollPane2);
        this.getContentPane().add(jTabbedPane2, null);
        this.getContentPane().add(jPanel1, null);
        //Ask to be notified of selection changes.
        ListSelectionModel rowSM =
        jTable1.getSelectionModel();
        // Each completed selection in the profile table reloads the option table for the newly
        // selected profile.
        rowSM.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                //Ignore extra messages.
                if (e.getValueIsAdjusting())
                    return;
                ListSelectionModel lsm = (ListSelectionModel)e.getSource();
                if (lsm.isSelectionEmpty())
                    System.out.println("No rows are selected.");
                else {
                    TableModel model= jTable1.getModel();
                    // Uses the lowest selected index, so with several rows selected only the first
                    // one drives the option table.
                    int selectedRow = lsm.getMinSelectionIndex();
                    // These two fields are the selected profile's state; idPerfil's text is the
                    // profile parameter for both loadOpcionesUsuario and the save.
                    idPerfil.setText(model.getValueAt(selectedRow,0).toString());
                    NombrePerfil.setText(model.getValueAt(selectedRow,1).toString());
                    // Same order as in the constructor: granted ids first, then the option rows
                    // whose ticks depend on them.
                    loadOpcionesUsuario();
                    loadOpciones();
                }
            }
        });
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton1.setIcon(guardar);
        jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setMargin(new Insets(2, 2, 2, 2));
        jButton1.setText("Guardar");
        jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel2.setBounds(new Rectangle(425,25,70,440));
        jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jScrollPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jTabbedPane1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jTabbedPane1.setBounds(new Rectangle(5, 5, 410, 175));
        jTabbedPane2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jTabbedPane2.setBounds(new Rectangle(5, 185, 410, 280));
        idPerfil.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        NombrePerfil.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        this.setResizable(false);
        jScrollPane3.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane3.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jPanel1.setVisible(false);
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    }
    
    /**
     * Reads every profile ordered by name into columns as (id, name) pairs, then reinstalls the
     * model so jTable1 rebuilds its rows and columns. SQL errors are only printed, leaving the
     * previous contents in place.
     */
    private void LoadTable(){
        try{
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery("select * from  far_usuarios_perfiles oRDER BY nombre_perfil_usuario");
            columns.removeAllElements();
            Nombrecolumns.removeAllElements();
            Nombrecolumns.add("Código");
            Nombrecolumns.add("Nombre");
            while (rs.next()) {
                columns.add(rs.getString("id_PERFIL_USUARIO"));
                columns.add(rs.getString("NOMBRE_perfil_USUARIO"));
            }
            rs.close();
            stmt.close();
            // Setting the model recreates the table columns, so the widths and header renderer
            // below must be applied after this call.
            jTable1.setModel( dataModel );
            // Columns are looked up by their header text, which works because the two header names
            // differ.
            jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(100);
            jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(285);
            jTable1.setRowHeight(20);
            jTable1.setFont(new Font("Tahoma",Font.PLAIN,13));
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(JLabel.CENTER);
            renderer.setBackground(new Color(224,223,227));
            renderer.setFont(new java.awt.Font("Verdana",Font.BOLD,10));
            renderer.setBorder(jTable1.getBorder());
            JTableHeader tj = jTable1.getTableHeader();
            tj.setDefaultRenderer(renderer);
        }catch( SQLException e ){
            System.out.println(e);
        }
    }
    
    /**
     * Loads only the active options ('A') of the current application, ordered by name, as (tick,
     * name, id) triples, and installs a checkbox editor on the tick column.
     */
    private void loadOpciones(){

        try{
            PreparedStatement stmt = conn.prepareStatement("select * from  far_opciones where id_aplicacion = ? and activo = 'A' ORDER BY nombre_opcion");
            stmt.setString(1, idAplicacion);
            ResultSet rs = stmt.executeQuery();
            columns2.removeAllElements();
            Nombrecolumns2.removeAllElements();
            Nombrecolumns2.add(" ");
            Nombrecolumns2.add("Nombre de Opcion");
            Nombrecolumns2.add("idOpcion");
            
            // One checkbox instance serves as the editor for every cell in the tick column.
            JCheckBox cb = new JCheckBox();  
            
            String idOpcion="";
            while (rs.next()) {
                idOpcion = rs.getString("id_opcion");
                // The tick is true only if this option id appears in VOptionsUserId, so the table
                // opens showing the profile's current assignments.
                columns2.add(validarOpcion(idOpcion));
                columns2.add(rs.getString("NOMBRE_opcion"));
                columns2.add(idOpcion);
            }
            rs.close();
            stmt.close();

            jTable2.setModel( dataModel2 );
            jTable2.getColumn(jTable2.getColumnName(0)).setPreferredWidth(30);
            jTable2.getColumn(jTable2.getColumnName(1)).setPreferredWidth(355);

            // The editor is attached after setModel, because installing a model rebuilds the
            // columns and would drop an editor set earlier.
            jTable2.getColumn(jTable2.getColumnName(0)).setCellEditor(new DefaultCellEditor(cb));
            jTable2.setRowHeight(20);
            jTable2.setFont(new Font("Tahoma",Font.PLAIN,13));
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(JLabel.CENTER);
            renderer.setBackground(new Color(224,223,227));
            renderer.setFont(new java.awt.Font("Verdana",Font.BOLD,10));
            renderer.setBorder(jTable2.getBorder());
            JTableHeader tj = jTable2.getTableHeader();
            tj.setDefaultRenderer(renderer);
        }catch(SQLException e ){
            System.out.println(e);
         }
    }
    
    /**
     * Linear search by string equality over the granted ids; it returns false when the profile has
     * no granted options. Called once per option row, so the cost grows with options times granted
     * ids.
     */
    private boolean validarOpcion(String idOpcion){
        boolean band = false;
        
        for(int i=0; i<VOptionsUserId.size();i++){
            if(VOptionsUserId.elementAt(i).toString().equals(idOpcion)){
                band = true;
                break;
            }
        }                    
        return band;
    }
    
    /**
     * Rebuilds the granted-id set for the profile whose id is in idPerfil, limited to options of
     * the current application through the join on far_opciones.
     */
    private void loadOpcionesUsuario(){
        VOptionsUserId = new Vector();
        try{
            String codigogrupo = "";
            
            String sql = "select b.ID_OPCION,b.NOMBRE_OPCION from  far_opciones b,  far_usuarios_perfiles_opciones a "+
                               "WHERE b.ID_OPCION = a.ID_OPCION AND a.ID_PERFIL_USUARIO = ? "+
                                "and b.ID_APLICACION = ? "+
                                 "ORDER BY b.NOMBRE_OPCION";
            // Prints the SQL text to standard output on each load; the parameter values are not
            // included.
            System.out.println(sql);
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, idPerfil.getText());
            stmt.setString(2, idAplicacion);
            ResultSet rs = stmt.executeQuery();
                
                while (rs.next()) {
                    VOptionsUserId.add(rs.getString("ID_OPCION"));
                }
            rs.close();
            stmt.close();
        }catch(SQLException e){
            System.out.println(e);
        }
    }
        
    /**
     * Replaces the profile's assignments for every listed option: ticked rows are inserted,
     * unticked rows are deleted. It does nothing but show a message when no profile id has been
     * filled in by a selection.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        String sql = "";
        if (idPerfil.getText().trim().length() == 0) {
            Ap.GetMessage("No ha seleccionado ningun Perfil !!!", 2, "Mensaje");
            return;
        }
        try{            
            Gt.START_TRANSACTION(conn);
            // Steps by three because each option row occupies three consecutive cells; i is the
            // tick cell and i+2 the option id.
            for(int i=0;i<columns2.size();i+=3){
                // Compares the Boolean's text, so only a stored true counts as ticked.
                if(columns2.elementAt(i).toString().equals("true")){
                    // Ticked options are inserted even when they were already assigned when the
                    // table was loaded.
                    sql = "insert into far_usuarios_perfiles_opciones(id_perfil_usuario,id_opcion)"+
                          "values(?, ?)";                    
                    try (PreparedStatement stmt = conn.prepareStatement(sql)) {
                        stmt.setString(1, idPerfil.getText());
                        stmt.setObject(2, columns2.elementAt(i+2));
                        stmt.executeUpdate();
                    }catch(Exception e1){
                        System.out.println(e1);
                    }
                }else{
                    // Unticked options are deleted whether or not they were assigned; a delete
                    // that matches nothing changes no rows.
                    sql = "delete from far_usuarios_perfiles_opciones where id_perfil_usuario = ? "+
                            "and id_opcion = ?";                    
                    try (PreparedStatement stmt = conn.prepareStatement(sql)) {
                        stmt.setString(1, idPerfil.getText());
                        stmt.setObject(2, columns2.elementAt(i+2));
                        stmt.executeUpdate();
                    }catch(Exception e1){
                        System.out.println(e1);
                    }                    
                }
            }
            // Reached after every row has been attempted, whatever the individual inserts and
            // deletes returned.
            Gt.COMMIT(conn);
            Ap.GetMessage("Configuracion de usuario guardada.",3,"");
        }catch(Exception e1){
            // Runs only for exceptions raised outside the per-row try blocks, such as from the
            // transaction calls or from reading columns2.
            Gt.ROLLBACK(conn);
            Ap.GetMessage(e1.toString(),1,"");
            System.out.println(e1);
        }
    }
}
