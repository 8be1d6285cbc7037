/*
 * Shows a search window over per_tordevio records joined with employee and type tables, filtered
 * by code and surname text. Typing in either field or pressing Buscar reruns LoadTable, which
 * refills the flat columns Vector that the anonymous table model reads as eight cells per row. A
 * selection listener copies the selected row's id (column 7) and estado (column 4) into fields
 * that the cancel and print handlers use. The constructor must run jbInit before LoadTable,
 * because LoadTable reads the search fields and sets the model on the table that jbInit places.
 */
package Documentos;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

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
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class DocumentosAdministrador extends JFrame {
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel1 = new JLabel();
    private JButton jButton1 = new JButton();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private Connection conn = null;
    private ApplicationMessages Ap = new ApplicationMessages();
    /**
     * Filled by the selection listener from column 7 of the selected row. AutorizarPermiso and
     * jButton6_actionPerformed read it.
     */
    private String idIncapacidadSeleccionada = "";
    private GeneralTools Gt = new GeneralTools();
    private String IdUsuario = "";
    /**
     * Stores cells row by row in one flat list, eight consecutive entries per row, so LoadTable
     * must add exactly eight values for each result row.
     */
    Vector columns =  new Vector();
    /**
     * Holds the header names, where the list index is the model column.
     */
    Vector Nombrecolumns =  new Vector();
    /**
     * The model reads the two Vectors directly. LoadTable refills them and then calls setModel
     * again so the table sees the new row count.
     */
    TableModel  dataModel = new AbstractTableModel() {
        public int getColumnCount() { return 8; }
        // Uses integer division: 24 entries give 3 rows.
        public int getRowCount() { return columns.size()/8;}
        // The expression row+1-1 reduces to row, so row 2, column 7 reads index 8*2+7 = 23, the
        // last cell of the third row.
        public Object getValueAt(int row, int col) {return columns.elementAt(8*(row+1-1)+col);}
        public String getColumnName(int column) { return Nombrecolumns.elementAt(column).toString(); }
        public Class getColumnClass(int c) { return getValueAt(0, c).getClass(); }
        public boolean isCellEditable(int row, int col) {
           // Only column 0 is reported as editable.
           if(col==0){return true;}else{return false;}
        }
        // Stores nothing, so the Vectors change only through LoadTable.
        public void setValueAt(Object aValue, int row, int column) {
        }
    };
    private JTable jTable1 = new JTable();
    private JLabel jLabel2 = new JLabel();
    private JTextField Codigo = new JTextField();
    private JTextField Apellidos = new JTextField();
    private JButton jButton4 = new JButton();
    /**
     * Copied from column 4, which holds ACTIVA or ANULADA as produced by the query's CASE.
     */
    private String estadoSeleccionado = "";
    Icon agregar     =  new ImageIcon(getClass().getResource("/SolriMex/Imagenes/bed_add.png")); 
    Icon anular     =  new ImageIcon(getClass().getResource("/SolriMex/Imagenes/bed_delete.png")); 
    Icon editar     =  new ImageIcon(getClass().getResource("/SolriMex/Imagenes/bed_edit.png")); 
    Icon eliminar     =  new ImageIcon(getClass().getResource("/SolriMex/Imagenes/bed_garbage.png")); 
    Icon imprimir =   new ImageIcon(getClass().getResource("/SolriMex/Imagenes/printer2.png"));
    /**
     * Set from the first selection event and null until then, which is why LoadTable checks it
     * before clearing.
     */
    private ListSelectionModel lsm=null;
    private JButton jButton5 = new JButton();
    private JButton jButton7 = new JButton();
    ImageIcon layer = new ImageIcon(getClass().getResource(GeneralTools.LAYER));
    private JLabel jLabel3 = new JLabel();
    
    public DocumentosAdministrador(Connection conn, String IdUsuario) {
        try {
            this.conn = conn;
            this.IdUsuario = IdUsuario;
            // Runs jbInit first: it registers the selection listener and places the search fields
            // and table that LoadTable reads and fills.
            jbInit();
            this.setResizable(false);
            LoadTable();
            // Centers the frame only after jbInit has set the 716x439 size, so the centering uses
            // the final dimensions.
            this.Gt.centerFrame(this);
            this.setIconImage(GeneralTools.logoWiploy);
            this.setResizable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception {
        jButton4.setIcon(agregar);
        // With a null layout, every child of the content pane needs explicit bounds, as each
        // setBounds call below provides.
        getContentPane().setLayout( null );
        this.setSize( new Dimension(716, 439) );
        this.setTitle( GeneralTools.getNombreEmpresa() +" -  Administracion de Tordevio");
        jPanel1.setBounds( new Rectangle( 5, 5, 695, 40) );
        jPanel1.setBorder( BorderFactory.createEtchedBorder(EtchedBorder.LOWERED) );
        jPanel1.setLayout( xYLayout1 );
        jPanel1.setFont( new Font( "Arial", Font.PLAIN, 11 ) );
        jLabel1.setText( "Codigo:" );
        jLabel1.setFont( new Font( "Tahoma", Font.PLAIN, 13 ) );
        jButton1.setText( "Buscar" );
        jButton1.addActionListener( new ActionListener() { 
            public void actionPerformed( ActionEvent e ) {
                jButton1_actionPerformed(e );}});
        jScrollPane1.setBounds( new Rectangle( 5, 50, 695, 280) );
        // AUTO_RESIZE_OFF keeps the preferred widths set in LoadTable instead of stretching
        // columns to fit the view.
        jTable1.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
        jTable1.addMouseListener( new MouseAdapter() { 
            public void mouseClicked( MouseEvent e ) {
                jTable1_mouseClicked(e );}});
        jPanel1.add( Apellidos, new XYConstraints( 178, 8, 425, 20) );
        jPanel1.add( Codigo, new XYConstraints( 58, 8, 55, 20) );
        jPanel1.add( jLabel2, new XYConstraints( 118, 13, 80, 15) );
        jPanel1.add( jButton1, new XYConstraints( 608, 8, 75, 20) );
        jPanel1.add( jLabel1, new XYConstraints( 8, 13, 80, 15) );
        jScrollPane1.getViewport().add( jTable1, null );
        getContentPane().add(jLabel3, null);
        getContentPane().add(jButton7, null);
        getContentPane().add(jButton5, null);
        getContentPane().add( jScrollPane1, null );
        getContentPane().add( jPanel1, null );
        getContentPane().add( jButton4, null );
        // setModel keeps this selection model, so the listener added to it stays active across
        // reloads.
        ListSelectionModel rowSM = jTable1.getSelectionModel();
        jButton4.addActionListener( new ActionListener() { 
            public void actionPerformed( ActionEvent e ) {
                jButton4_actionPerformed(e );}});
        jButton4.setMargin( new Insets( 2, 2, 2, 2 ) );
        jButton4.setVerticalTextPosition( SwingConstants.BOTTOM );
        jButton4.setHorizontalTextPosition( SwingConstants.CENTER );
        jButton4.setFont( new Font( "Tahoma", Font.PLAIN, 13 ) );
        jButton4.setText( Gt.Underline("Nueva<br>Documt." ,1) );
        jButton4.setBounds( new Rectangle( 5, 335, 65, 65) );
        jButton4.setActionCommand( "<html><center><font>Nuevo<br>Document.</font></center></html>" );
        jButton4.setMnemonic( 'N' );
        // Each key release in either field reruns the whole query, so every keystroke costs one
        // database round trip.
        Apellidos.addKeyListener( new KeyAdapter() { 
            public void keyReleased( KeyEvent e ) {
                jTextField2_keyReleased(e );}});
        Codigo.addKeyListener( new KeyAdapter() { 
            public void keyReleased( KeyEvent e ) {
                jTextField1_keyReleased(e );}});
        Apellidos.setFont( new Font( "Tahoma", Font.PLAIN, 13 ) );
        Codigo.setFont( new Font( "Tahoma", Font.PLAIN, 13 ) );
        jButton1.setFont( new Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel2.setFont( new Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel2.setText( "Apellidos:" );
        jScrollPane1.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
        jScrollPane1.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
        rowSM.addListSelectionListener( new ListSelectionListener() { 
            public void valueChanged( ListSelectionEvent e ) {
        //Ignore extra messages.
        if (e.getValueIsAdjusting()) return;
        // Saves the source model so LoadTable can clear the selection after a reload.
        lsm = (ListSelectionModel)e.getSource();
        if (lsm.isSelectionEmpty()) {
            System.out.println("No rows are selected.");
        } else {
            TableModel model1 = jTable1.getModel();
            // With several rows selected, only the lowest index is used.
            int selectedRow = lsm.getMinSelectionIndex();
            // Column 7 holds ID_INCAPACIDAD, the last of the eight values LoadTable adds per row.
            Object data = model1.getValueAt(selectedRow,7);
            idIncapacidadSeleccionada =  data.toString();
            estadoSeleccionado = model1.getValueAt(selectedRow,4).toString();
            System.out.println( "Row " + selectedRow + " is now selected." + " value = " + data);
        }
    }
});
        jLabel3.setText("jLabel3");
        jLabel3.setBounds(new Rectangle(220, 335, 480, 65));
        jLabel3.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel3.setIcon(layer);
        jButton5.setIcon(editar);
        jButton5.setMargin(new Insets(2, 2, 2, 2));
        jButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton5.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton5.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton5.setText(Gt.Underline("Editar<br>Documt." ,1));
        jButton5.setBounds(new Rectangle(75, 335, 65, 65));
        jButton5.setActionCommand("<html><center><font>Nueva<br>Document.</font></center></html>");
        jButton5.setMnemonic('E');
        jButton5.addActionListener(new ActionListener() { 
            public void actionPerformed( ActionEvent e ) {
                jButton5_actionPerformed(e );}});
        jButton7.setIcon(eliminar);
        jButton7.setMargin(new Insets(2, 2, 2, 2));
        jButton7.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton7.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton7.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton7.setText(Gt.Underline("Borrar<br>Documt." ,1));
        jButton7.setBounds(new Rectangle(145, 335, 70, 65));
        jButton7.setMnemonic('B');
        jButton7.addActionListener(new ActionListener() { 
            public void actionPerformed( ActionEvent e ) {
                jButton7_actionPerformed(e );}});
    }
    /**
     * Builds the query from the non-empty search fields, binds their values and refills the cell
     * and header Vectors. It then reattaches the model and reapplies the column widths and header
     * styling.
     */
    public void LoadTable(){
        try {
            String sql = ""+
            "SELECT a.*,CASE a.ACTIVO WHEN 'A' THEN 'ACTIVA' ELSE 'ANULADA' END as estado, c.NOMBRE_TIPO_INCAPACIDAD," +
            "CONCAT(b.APELLIDOS_EMPLEADO , ', ' , b.NOMBRE_EMPLEADO) AS NOMBRE " +
            "FROM per_tordevio a, per_empleados_admon b, per_tordevio_tipos c " +
            "WHERE a.ID_EMPLEADO = b.ID_EMPLEADO AND a.ID_TIPO_INCAPACIDAD = c.ID_TIPO_INCAPACIDAD ";
            // A filter is appended only for a non-empty field. With both fields empty, the query
            // returns all joined rows up to the limit.
            if(Codigo.getText().length()>0)
                sql = sql + "AND a.ID_EMPLEADO LIKE ? ";
            if(Apellidos.getText().length()>0)
                sql = sql + "AND b.APELLIDOS_EMPLEADO LIKE ? ";
            // Orders rows newest first, then by surname. LIMIT caps a load at 2000 rows, which is
            // 16000 cells.
            sql = sql +" order by a.FECHA_APLICACION desc,b.APELLIDOS_EMPLEADO LIMIT 2000";
            PreparedStatement stmt = conn.prepareStatement(sql);
            // Search filters are bound as parameters in the order they were appended
            int param = 1;
            if(Codigo.getText().length()>0)
                stmt.setString(param++, "%"+Codigo.getText()+"%");
            if(Apellidos.getText().length()>0)
                stmt.setString(param++, "%"+Apellidos.getText()+"%");
            ResultSet rs = stmt.executeQuery();
            // Empties both Vectors before refilling them, so the headers are added again on each
            // call.
            columns.removeAllElements();
            Nombrecolumns.removeAllElements();
            Nombrecolumns.add( "Fecha" );
            Nombrecolumns.add( "Codigo" );
            Nombrecolumns.add( "Empleado" );
            Nombrecolumns.add( "Tipo Incapacidad" );
            Nombrecolumns.add( "Estado" );
            // Columns 4, 5 and 6 share the header text "Estado".
            Nombrecolumns.add( "Estado" );
            Nombrecolumns.add( "Estado" );
            Nombrecolumns.add( "id_monto" );
            String id = "";
            while( rs.next() ){
                // The id is read first but added last, which places it in column 7, where the
                // listener and borrar look for it.
                id = rs.getString("ID_INCAPACIDAD");
                columns.add( rs.getString("fecha_aplicacion"));
                columns.add( rs.getString("ID_EMPLEADO"));
                columns.add( rs.getString("NOMBRE"));
                columns.add( rs.getString("NOMBRE_TIPO_INCAPACIDAD"));  
                columns.add( rs.getString("estado"));
                // Empty strings fill columns 5 and 6 so each row still has eight cells.
                columns.add( "" );  
                columns.add( "" );
                columns.add(id );  
            }
            rs.close();
            stmt.close();
            // Setting the model makes the table rebuild its columns from it, which is why the
            // widths and header renderer below are applied on every load.
            jTable1.setModel(dataModel);
            // The five widths add up to 70+50+230+225+100 = 675 of the 695-pixel pane. Because
            // horizontal scrolling is off, columns 5 to 7, including the id, sit at or past the
            // right edge.
            jTable1.getColumn( jTable1.getColumnName(0) ).setPreferredWidth(70);
            jTable1.getColumn( jTable1.getColumnName(1) ).setPreferredWidth(50);
            jTable1.getColumn( jTable1.getColumnName(2) ).setPreferredWidth(230);
            jTable1.getColumn( jTable1.getColumnName(3) ).setPreferredWidth(225);
            jTable1.getColumn( jTable1.getColumnName(4) ).setPreferredWidth(100);
            JCheckBox checkBox = new JCheckBox();
            jTable1.setRowHeight(20);
            jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
            // The header renderer centers bold Verdana text on a grey background.
            DefaultTableCellRenderer renderer =new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(SwingConstants.CENTER);  
            renderer.setBackground(new Color(224,223,227));
            renderer.setFont(new Font("Verdana", Font.BOLD, 10));  
            renderer.setBorder(jTable1.getBorder());
            JTableHeader tj = jTable1.getTableHeader();
            tj.setDefaultRenderer(renderer); 
            // Clearing the selection fires the listener with an empty selection.
            // idIncapacidadSeleccionada and estadoSeleccionado keep their previous values.
            if(lsm!=null)
                lsm.clearSelection();  
        } catch (SQLException e) { 
            // SQL errors go only to standard output, and no message is shown to the user.
            System.out.println(e);
        }
    }
    private void jButton1_actionPerformed(ActionEvent e) {
        LoadTable();
    } 
    private void AutorizarPermiso(){
        // Sets ACTIVO to 'I'. The LoadTable CASE turns any value other than 'A' into ANULADA, so
        // the row shows as ANULADA after a reload.
        String sql = "UPDATE per_tordevio sET ACTIVO = 'I' WHERE ID_INCAPACIDAD = "+idIncapacidadSeleccionada ;
        try
        {
            Statement stmt = conn.createStatement();
            stmt.executeUpdate(sql);
            stmt.close();
            // The success message appears only after executeUpdate returns without throwing.
            Ap.GetMessage("Incapacidad Anulada.",  2,  "Mensaje");
        }catch(Exception e){
            System.out.println(e);
            Ap.GetMessage("Se produjo un error.",  1,  "Error");  
        }
    }
    private void jButton3_actionPerformed( ActionEvent e ) {
        // getSelectedRow returns -1 when no row is selected.
        if(jTable1.getSelectedRow()<0){
            Ap.GetMessage("Debe de seleccionar una incapacidad a anular.",  2, "");
            return;
        }
        // The confirmation call returns a boolean, and the update and reload run only when it is
        // true.
        if(Ap.GetMessage("Esta Seguro que desea ANULAR la incapacidad ?", 4, "Confirmacion")){
            AutorizarPermiso(); 
            // The reload displays the new estado for the row just changed.
            LoadTable();
        }
    }
    private void jButton2_actionPerformed(ActionEvent e) {
                
    }
    private void jTextField1_keyReleased(KeyEvent e) {
        LoadTable();
    }
    private void jTextField2_keyReleased(KeyEvent e) {
        LoadTable();
    }
    private void Estado_actionPerformed(ActionEvent e) {
        LoadTable();
    }
    private void jButton4_actionPerformed(ActionEvent e) {
    }
    private void jButton6_actionPerformed(ActionEvent e) {
        // Printing needs a selected row, because the report parameter comes from the cached id.
        if(jTable1.getSelectedRow()<0){
            Ap.GetMessage("Debe de seleccionar una incapacidad a Imprimir.",  2, "");
            return;
        }
        ReportManager rm = new ReportManager();
        Map map = new HashMap();
        map.put("idIncapacidad",idIncapacidadSeleccionada);
        // Passes the cached id to the hojaIncapacidad report under the key idIncapacidad, using
        // the shared connection.
        rm.ExecuteReport("hojaIncapacidad", "Vista",map, conn,2);
    }
    private void jButton7_actionPerformed(ActionEvent e) {
        if(this.jTable1.getSelectedRow()<0){
            this.Ap.GetMessage( "Debe de seleccionar una incapacidad", 1, "" );
            return;
        }
        // borrar runs only when the confirmation returns true.
        if(this.Ap.GetMessage( "Esta seguro de borrar esta incapacidad ?", 4, "Pregunta" ))
            borrar();
    }
    /**
     * Deletes by the id in column 7 of the row selected now, not the cached idIncapacidadSeleccionada,
     * then reloads the table. Errors are shown to the user as text.
     */
    private void borrar (){
        String sql = ""+
        "delete from per_tordevio where ID_INCAPACIDAD = "+this.jTable1.getValueAt( this.jTable1. getSelectedRow(), 7 );
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            stmt.executeUpdate(sql);
            stmt.close();
            // The table reloads only after the delete succeeds.
            LoadTable();
        } catch (Exception e) {
            // stmt stays null if createStatement itself threw, and any error from closing is
            // ignored so the message still shows.
            if(stmt!=null) try { stmt.close(); } catch (SQLException ex) {}
            this.Ap.GetMessage( e.toString(), 1, "" );
        }
    }
    private void jButton5_actionPerformed(ActionEvent e) {
        // Stops with a message when no row is selected.
        if(jTable1.getSelectedRow()<0){
            Ap.GetMessage( "Debe de seleccionar una incapacidad", 1, "" );
            return;
        }
    }
    private void jTable1_mouseClicked(MouseEvent e) {
        // A double click goes to the edit handler with a null event, and that handler never reads
        // its argument.
        if(e.getClickCount()==2)
            jButton5_actionPerformed( null );
    }
}
