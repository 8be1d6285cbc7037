/*
 * Shows a searchable window of per_bajas rows, each joined with its baja type and employee, and
 * offers new, edit, delete, print-preview and attachment actions on the selected row. The
 * constructor builds the widgets, fills the sucursal and baja-type combos, sets the date range and
 * then calls LoadTable. LoadTable rebuilds the query from the current filters and writes each
 * result row as seven entries into the flat columns vector, which the anonymous dataModel reads.
 * Row actions read the employee id from column 0 and id_baja from column 6 of the selected row.
 * Deletion runs its statements and a stored procedure inside one transaction on the shared
 * connection.
 */
package Evvavan;

import EllaVex.beansGenericoString;

import Ficheros.CatalogoEmpleadosAdmonExpedienteElectronico;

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
import java.sql.CallableStatement;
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

/**
 * Frame with a null content-pane layout; every child is placed with setBounds, and the filter
 * panel uses XYLayout constraints.
 */
public class evvavanAdministrador extends JFrame
{
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel1 = new JLabel();
    private JButton jButton1 = new JButton();
    private JScrollPane jScrollPane1 = new JScrollPane();
    /**
     * Connection passed in by the caller and used by every query, update and stored-procedure call
     * in this window; it is not closed here.
     */
    private Connection conn = null;
    private ApplicationMessages Ap = new ApplicationMessages();
    /**
     * Holds id_baja (column 6) of the last row chosen through the selection listener; only the
     * print preview reads it.
     */
    private String idBajaSeleccionada = "";
    private GeneralTools Gt = new GeneralTools();
    private String IdUsuario = "";
    /**
     * Flat row-major cell store, seven entries per row, so entry 7*row+col is the cell at (row,
     * col).
     */
    Vector columns = new Vector();
    /**
     * Header texts for the seven columns, refilled on every LoadTable.
     */
    Vector Nombrecolumns = new Vector();
    /**
     * Read-only view over the two vectors; it never copies data, so any change LoadTable makes to
     * columns shows up on the next repaint.
     */
    TableModel dataModel = new AbstractTableModel()
    {

        public int getColumnCount() { return 7; }
        // Integer division by 7; because LoadTable always adds rows in groups of seven, the
        // remainder is zero. For example, 21 entries give 3 rows.
        public int getRowCount() { return columns.size() / getColumnCount(); }
        // The index reduces to 7*row+col. For example, row 2, column 6 reads entry 20, which is
        // the id_baja of the third row.
        public Object getValueAt(int row, int col) { return columns.elementAt(7*(row+1-1)+col); }
        public String getColumnName(int column) { return Nombrecolumns.elementAt(column).toString(); }
        public Class getColumnClass(int c) { return getValueAt(0,c).getClass(); }
        public boolean isCellEditable(int row, int col) { return false; }
        public void setValueAt(Object aValue, int row, int column) { }
    };
    private JTable jTable1 = new JTable();
    private JLabel jLabel2 = new JLabel();
    private JTextField Codigo = new JTextField();
    private JTextField Apellidos = new JTextField();
    private JButton jButton4 = new JButton();
    private JButton verAnexos = new JButton();
    /**
     * Set by the selection listener from column 4, which LoadTable fills with an empty string.
     */
    private String TipoDescuento = "";
    Icon Anexos = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/cabinet.png"));
    Icon agregar = new ImageIcon(getClass().getResource("/Evvavan/Imagenes/user1_down_add.png"));
    Icon eliminar = new ImageIcon(getClass().getResource("/Evvavan/Imagenes/user1_down_delete.png"));
    Icon edit = new ImageIcon(getClass().getResource("/Evvavan/Imagenes/user1_down_edit.png"));
    Icon imprimir = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/printer2.png"));
    ImageIcon layer  = new ImageIcon(getClass().getResource(GeneralTools.LAYER));
    /**
     * Null until the first selection event, which stores the table's selection model here;
     * LoadTable clears the selection through it after each reload.
     */
    ListSelectionModel lsm = null;
    private JButton jButton7 = new JButton();
    private JLabel jLabel4 = new JLabel();
    private JLabel jLabel5 = new JLabel();
    private JLabel jLabel6 = new JLabel();
    private JButton jButton5 = new JButton();
    private JButton jButton8 = new JButton();
    private JLabel jLabel7 = new JLabel();
    private JComboBox idTipoBaja = new JComboBox();
    private JLabel jLabel3 = new JLabel();
    private JComboBox sucursal = new JComboBox();
    /**
     * Both pickers produce text in yyyy/MM/dd form. That text is bound directly as query
     * parameters and also compared as strings in the search handler.
     */
    private JPanelDatePicker fechaInicio = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker fechaFin = new JPanelDatePicker("yyyy/MM/dd");
    private JLabel jLabel9 = new JLabel();
    private JLabel jLabel8 = new JLabel();

    /**
     * Order matters here: jbInit registers the combo listeners before the combos are filled, so
     * any action events fired while they are being loaded can reach LoadTable. The date fields are
     * then set, and only after that does the explicit first load run with the final filters.
     */
    public evvavanAdministrador(Connection conn, String IdUsuario)
    {
        try
        {
            this.conn = conn;
            this.IdUsuario = IdUsuario;
            jbInit();
            setResizable(false);
            Gt.loadSucursalesPorEmpresa(conn,sucursal,"- Todas -");
            Gt.loadTiposBajas(conn, idTipoBaja, "- Todas -");
            // ObtenerFecha receives offsets of -30 and 0, which give the start and end values of
            // the default range.
            fechaInicio.setText(Gt.ObtenerFecha(-30, conn));
            fechaFin.setText(Gt.ObtenerFecha(0, conn));
            LoadTable();
            // Replaces the "Sucursal:" text that jbInit gave this label with the value returned
            // for the current empresa.
            jLabel3.setText(Gt.nombreTipoEstablecimiento(conn, GeneralTools.getIdEmpresa()));
            Gt.centerFrame(this);
            this.setIconImage(GeneralTools.logoWiploy);
            this.setResizable(false);
        }
        catch(Exception e) { e.printStackTrace(); Ap.GetMessage(e.toString(), 1, ""); }
    }

    /**
     * Builds and places all widgets and wires each button, key, mouse, combo and selection
     * listener to its handler method further down this class.
     */
    private void jbInit() throws Exception
    {
        jButton4.setIcon(agregar);
        getContentPane().setLayout(null);
        this.setSize(new Dimension(764, 590));
        this.setTitle( GeneralTools.getNombreEmpresa() +" -  Administracion de Despidos");
        jPanel1.setBounds(new Rectangle(5, 5, 750, 90));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setFont(new Font("Arial", Font.PLAIN, 11));
        jLabel1.setText("Codigo:");
        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        fechaInicio.setTextFieldEditable(false);
        fechaInicio.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
        fechaInicio.setLabelPreferedSize(new Dimension(0, 0));
        fechaInicio.setFont(new Font("Tahoma", Font.PLAIN, 13));
        fechaInicio.setTextFieldEditable(false);
        fechaFin.setTextFieldEditable(false);
        fechaFin.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
        fechaFin.setLabelPreferedSize(new Dimension(0, 0));
        fechaFin.setFont(new Font("Tahoma", Font.PLAIN, 13));
        fechaFin.setTextFieldEditable(false);
        jPanel1.add(jLabel8, new XYConstraints(3, 8, 80, 15));
        jPanel1.add(jLabel9, new XYConstraints(203, 8, 80, 15));
        jPanel1.add(fechaInicio, new XYConstraints(78, 8, 110, 20));
        jPanel1.add(fechaFin, new XYConstraints(268, 8, 110, 20));
        jPanel1.add(sucursal, new XYConstraints(78, 58, 300, 20));
        jPanel1.add(jLabel3, new XYConstraints(3, 58, 80, 15));
        jPanel1.add(idTipoBaja, new XYConstraints(448, 28, 295, 20));
        jButton1.setText("Buscar");
        jButton1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jScrollPane1.setBounds(new Rectangle(5, 100, 750, 385));
        // Columns keep their preferred widths instead of being squeezed to fit the viewport.
        // LoadTable sets those widths after every setModel call.
        jTable1.setAutoResizeMode(jTable1.AUTO_RESIZE_OFF);
        jTable1.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseClicked(MouseEvent e) {
                jTable1_mouseClicked(e);
            }
        });
        jPanel1.add(jLabel7, new XYConstraints(388, 33, 100, 15));
        jPanel1.add(Apellidos, new XYConstraints(78, 33, 300, 20));
        jPanel1.add(Codigo, new XYConstraints(448, 3, 100, 20));
        jPanel1.add(jLabel2, new XYConstraints(3, 33, 80, 15));
        jPanel1.add(jButton1, new XYConstraints(668, 3, 75, 20));
        jPanel1.add(jLabel1, new XYConstraints(388, 8, 80, 15));
        jScrollPane1.getViewport().add(jTable1, null);
        getContentPane().add(jButton8, null);
        getContentPane().add(jButton5, null);
        getContentPane().add(jLabel6, null);
        getContentPane().add(jLabel5, null);
        getContentPane().add(jScrollPane1, null);
        getContentPane().add(jPanel1, null);
        getContentPane().add(jButton4, null);
        getContentPane().add(jButton7, null);
        getContentPane().add(verAnexos, null);
        // A listener added to the table's selection model survives later setModel calls, because
        // JTable keeps the same selection model when its data model changes.
        ListSelectionModel rowSM = jTable1.getSelectionModel();
        verAnexos.setIcon(Anexos);
        verAnexos.setMargin(new Insets(2, 2, 2, 2));
        verAnexos.setVerticalTextPosition(SwingConstants.BOTTOM);
        verAnexos.setHorizontalTextPosition(SwingConstants.CENTER);
        verAnexos.setFont(new Font("Tahoma", Font.PLAIN, 13));
        verAnexos.setText(Gt.Underline("Ver<br>Anexos", 8));
        verAnexos.setBounds(new Rectangle(265, 490, 60, 65));
        verAnexos.setMnemonic('A');
        verAnexos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                verAnexos_actionPerformed(e);
            }
        });
        jButton7.setIcon(imprimir);
        jButton7.setMargin(new Insets(2, 2, 2, 2));
        jButton7.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton7.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton7.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton7.setText(Gt.Underline("Vista<br>Previa", 1));
        jButton7.setMnemonic('V');
        jButton7.setBounds(new Rectangle(200, 490, 60, 65));
        jButton7.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jButton7_actionPerformed(e);
            }
        });
        jButton4.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jButton4_actionPerformed(e);
            }
        });
        jButton4.setMargin(new Insets(1, 2, 1, 2));
        jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton4.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton4.setText(Gt.Underline("Nueva<br>Renuncia", 1));
        jButton4.setMnemonic('N');
        jButton4.setBounds(new Rectangle(5, 490, 60, 65));
        Apellidos.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyReleased(KeyEvent e) {
                jTextField2_keyReleased(e);
            }
        });
        Codigo.addKeyListener(new java.awt.event.KeyAdapter() {

            public void keyReleased(KeyEvent e) {
                jTextField1_keyReleased(e);
            }
        });
        Apellidos.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Codigo.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel2.setText("Apellidos:");
        jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        rowSM.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                //Ignore extra messages.
                if (e.getValueIsAdjusting()) return;
                // Keeps the model so that LoadTable can clear the selection after the rows are
                // replaced.
                lsm = (ListSelectionModel)e.getSource();
                if (lsm.isSelectionEmpty()) {
                    System.out.println("No rows are selected.");
                } else {
                    TableModel model = jTable1.getModel();
                    // When several rows are selected, only the lowest selected index is used.
                    int selectedRow = lsm.getMinSelectionIndex();
                    // Column 6 carries id_baja, which LoadTable stores as the seventh entry of
                    // each row.
                    Object data = model.getValueAt(selectedRow, 6);
                    idBajaSeleccionada = data.toString();
                    TipoDescuento = model.getValueAt(selectedRow,4).toString();
                    System.out.println("Row " + selectedRow
                            + " is now selected."
                            + " value = "+ data);

                }
            }
        });
        jLabel9.setText("Fecha Fin:");
        jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel8.setText("Fecha Inicio:");
        jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel3.setText("Sucursal:");
        // Changing sucursal reloads the table through sucursal_actionPerformed, which skips the
        // reload while the combo is empty.
        sucursal.addActionListener(new ActionListener() 
        {
        public void actionPerformed(ActionEvent e) 
        {
            sucursal_actionPerformed(e);
        }
        });
        jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel7.setText("Tipo Baja:");
        idTipoBaja.setFont(new Font("Tahoma", Font.PLAIN, 13));
        // Changing the baja type reloads the table through idTipoBaja_actionPerformed, under the
        // same empty-combo guard.
        idTipoBaja.addActionListener(new ActionListener() 
        {
        public void actionPerformed(ActionEvent e) 
        {
            idTipoBaja_actionPerformed(e);
        }
        });
        // Delete button. Its handler checks permission and selection, asks for confirmation, then
        // calls eliminar and reloads.
        jButton8.setText(Gt.Underline("Borrar<br>Renuncia", 1));
        jButton8.setMnemonic('B');
        jButton8.setToolTipText(null);
        jButton8.setIcon(eliminar);
        jButton8.setMargin(new Insets(2, 1, 2, 1));
        jButton8.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton8.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton8.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton8.setBounds(new Rectangle(135, 490, 60, 65));
        jButton8.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jButton8_actionPerformed(e);
            }
        });
        // Edit button. A double click on a table row also reaches its handler.
        jButton5.setIcon(edit);
        jButton5.setMargin(new Insets(1, 2, 1, 2));
        jButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton5.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton5.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton5.setText(Gt.Underline("Editar<br>Renuncia", 1));
        jButton5.setMnemonic('E');
        jButton5.setBounds(new Rectangle(70, 490, 60, 65));
        jButton5.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jButton5_actionPerformed(e);
            }
        });
        jLabel6.setText("jLabel6");
        jLabel6.setBounds(new Rectangle(330, 490, 425, 65));
        jLabel6.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel6.setIcon(layer);
        jLabel5.setText("jLabel3");
        jLabel5.setBounds(new Rectangle(840, 365, 55, 65));
        jLabel5.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel5.setIcon(layer);
        jLabel4.setText("jLabel4");
    }

   /**
     *
     * Carga en la tabla las bajas que cumplen los filtros
     *
     */
    public void LoadTable()
    {
        PreparedStatement stmt = null;
        try
        {
            // The date bounds, and the employee code and surname when present, are bound as ?
            // parameters. The empresa id, baja type id and sucursal id are concatenated into the
            // text. For the type combo, an index of 0 or -1 (no selection) adds no condition.
            String sql = "SELECT a.ID_BAJA," +
"DATE_FORMAT(a.FECHA,'%d/%m/%Y') AS FECHA," +
"a.ID_EMPLEADO," +
"       a.COMENTARIOS,"+
"a.ID_TIPO_BAJA," +
"       b.NOMBRE_TIPO_BAJA,  "+
"      concat(c.APELLIDOS_EMPLEADO , ', ' , c.NOMBRE_EMPLEADO) AS NOMBRE " +
"FROM per_bajas a, per_bajas_tipos b, per_empleados_admon c " +
"WHERE a.ID_TIPO_BAJA = b.ID_TIPO_BAJA " +
"AND   a.ID_EMPLEADO = c.ID_EMPLEADO "+                
"and   a.FECHA >= ? "+
"and   a.FECHA <= ? "+                
"and   a.id_empresa = " + GeneralTools.getIdEmpresa() + " "+  
(Codigo.getText().length()>0 ? "AND a.ID_EMPLEADO = ? " : "") +  " "+
(Apellidos.getText().length()>0 ? "AND c.APELLIDOS_EMPLEADO LIKE ? " : "") +  " "+
(idTipoBaja.getSelectedIndex()<=0 ? "" : "and a.id_tipo_baja = "+ ((beansGenericoString)idTipoBaja.getSelectedItem()).getId() +" ");
   // The sucursal condition follows the same rule, applying only when index 0 is not selected.
   if(sucursal.getSelectedIndex()>0)
            sql+="and   a.ID_SUCURSAL = " + ((beansGenericoString)sucursal.getSelectedItem()).getId() +" "; 
            sql+="order by a.FECHA DESC";
            stmt=conn.prepareStatement(sql);
            // Placeholders are bound in the order they appear in the text, so the counter tracks
            // which optional filters are present. With both filled, the code is parameter 3 and
            // the surname is parameter 4; with only a surname, the surname is parameter 3.
            int param = 1;
            stmt.setString(param++, fechaInicio.getText());
            stmt.setString(param++, fechaFin.getText());
            if(Codigo.getText().length()>0)
                stmt.setString(param++, Codigo.getText());
            if(Apellidos.getText().length()>0)
                stmt.setString(param++, "%"+Apellidos.getText()+"%");
            ResultSet rs = stmt.executeQuery();
            // Both vectors are cleared only after the query succeeds. If the query throws, the
            // earlier rows stay in the model, the table is not rebuilt and the error is shown.
            columns.removeAllElements();
            Nombrecolumns.removeAllElements();
            Nombrecolumns.add("Codigo");
            Nombrecolumns.add("Empleado");
            Nombrecolumns.add("Tipo");
            Nombrecolumns.add("Fecha");
            // Columns 4 to 6 have blank headers; column 6 holds id_baja, which the row actions
            // read.
            Nombrecolumns.add("");
            Nombrecolumns.add("");
            Nombrecolumns.add("");
            String id = "";
            // Each result row adds exactly seven entries, which keeps the stride that getRowCount
            // and getValueAt depend on.
            while(rs.next())
            {
                columns.add(rs.getString("ID_EMPLEADO"));
                columns.add(rs.getString("NOMBRE"));
                // JDBC matches column labels without regard to case, so these mixed-case labels
                // resolve to NOMBRE_TIPO_BAJA, FECHA and ID_BAJA from the select list.
                columns.add(rs.getString("NOmBRE_TIPO_baja"));
                columns.add(rs.getString("fecha"));
                columns.add("");
                columns.add("");
                columns.add(rs.getString("id_baja"));
           }
           rs.close();
           stmt.close();
           // Setting the model again rebuilds the table columns from it, which is why the widths
           // and renderers are reapplied on every load.
           jTable1.setModel(dataModel);
           // The first four preferred widths add up to 730 pixels against a 750-pixel scroll pane
           // whose horizontal scroll bar is set to never.
           jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(100);
           jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(300);
           jTable1.getColumn(jTable1.getColumnName(2)).setPreferredWidth(240);
           jTable1.getColumn(jTable1.getColumnName(3)).setPreferredWidth(90);
           JCheckBox checkBox = new JCheckBox();
           jTable1.setRowHeight(20);
           jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
           DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
           DefaultTableCellRenderer rendererR = new DefaultTableCellRenderer();
           renderer.setHorizontalAlignment(SwingConstants.CENTER);
           rendererR.setHorizontalAlignment(SwingConstants.RIGHT);
           jTable1.getColumn(jTable1.getColumnName(3)).setCellRenderer( rendererR );
           // Lookup by header name resolves an empty name to the first column that has one, which
           // is column 4.
           jTable1.getColumn(jTable1.getColumnName(4)).setCellRenderer( rendererR );
           // This renderer becomes the header's default, giving the column titles a grey
           // background and bold Verdana text.
           renderer.setBackground(new Color(224,223,227));
           renderer.setFont(new Font("Verdana", Font.BOLD,10));
           renderer.setBorder(jTable1.getBorder());
           JTableHeader tj = jTable1.getTableHeader();
           tj.setDefaultRenderer( renderer );
           if(lsm!=null)
               lsm.clearSelection();
        }
        catch(SQLException e)
        {
            System.out.println(e);
            Ap.GetMessage(e.toString(), 1, "");
        }
        finally
        {
            // Runs on both the success path and the SQLException path, so the statement is handed
            // over even when the query fails.
            GeneralTools.cerrar(stmt);
        }
    }

    private void jButton1_actionPerformed(ActionEvent e) 
    {
        // Because the yyyy/MM/dd text is zero-padded, comparing the strings gives the same order
        // as comparing the dates. This check runs only for the Buscar button; key and combo
        // reloads call LoadTable directly.
        if(fechaInicio.getText().compareTo(fechaFin.getText())>0)
        {
            Ap.GetMessage("La fecha de inicio no puede ser mayor a la fecha de fin.",1,"");
            return;
        }
        LoadTable();    
    }

    /**
     * Every key release in the code field reruns the whole query, including keys that do not
     * change the text.
     */
    private void jTextField1_keyReleased(KeyEvent e) 
    {
        LoadTable();
    }

    private void jTextField2_keyReleased(KeyEvent e) 
    {
        LoadTable();    
    }

    private void Estado_actionPerformed(ActionEvent e) 
    {
        LoadTable();
    }

    private void jButton4_actionPerformed(ActionEvent e) 
    {
        // The handler continues only when ValidarOpcion returns true for option "537". The edit,
        // delete and preview handlers use "538", "539" and "540".
        if(!FrameSolriMex.s.ValidarOpcion("537",IdUsuario, conn,true,false)) return;
        // An empty third argument is passed here, whereas the edit handler passes the selected
        // row's id_baja.
        evvavanNuevo ad = new evvavanNuevo(this,conn,"");
        ad.setVisible(true);
    }

    private void jButton7_actionPerformed(ActionEvent e) 
    {
        // Unlike edit and delete, this reads the id cached by the selection listener rather than
        // the model value at the selected row.
        if(!FrameSolriMex.s.ValidarOpcion("540",IdUsuario, conn,true,false)) return;
        if(jTable1.getSelectedRow()<0)
        {
            Ap.GetMessage("Debe de seleccionar un registro a Imprimir.",2, "");
            return;
        } 
        ReportManager rm = new ReportManager();
        Map map = new HashMap();
        map.put("idBaja",idBajaSeleccionada);
        rm.ExecuteReport("cartaDespido", "Vista", map, conn,2);
    }

    private void jButton5_actionPerformed(ActionEvent e) 
    {
        if(!FrameSolriMex.s.ValidarOpcion("538",IdUsuario, conn,true,false)) return;
        if(jTable1.getSelectedRow()<0)
        {
            Ap.GetMessage("Debe de seleccionar un registro a editar.",2, "");
            return;
        }
        // Passes id_baja from column 6 of the selected row to the editor window.
        evvavanNuevo ad = new evvavanNuevo(this,conn,jTable1.getModel().getValueAt(jTable1.getSelectedRow(),6).toString());
        ad.setVisible(true);
    }
   
    private void jTable1_mouseClicked(MouseEvent e) 
    {
        // Only a double click opens the editor. The null event is acceptable because
        // jButton5_actionPerformed never reads its argument.
        if(e.getClickCount()==2)
            jButton5_actionPerformed(null);
    }

    /**
     * Returns true when per_bajas_anexos has at least one row for the selected id_baja. Callers
     * must have confirmed that a row is selected. An SQLException is shown to the user and
     * reported as false.
     */
    private boolean TieneAnexos()
    {
        String idBaja = jTable1.getModel().getValueAt(jTable1.getSelectedRow(),6).toString();
        String sql = "SELECT ID_BAJA FROM per_bajas_anexos WHERE ID_BAJA ="+idBaja;
        try 
        {
            Statement st = conn.createStatement();
            try
            {
                ResultSet rs = st.executeQuery(sql);
                if(rs.next())
                    return true;
                return false;
            }
            finally
            {
                // Closing the statement also closes the result set opened on it, on both the
                // return paths and the error path.
                st.close();
            }
        }
        catch (SQLException ex) 
        {
            Ap.GetMessage(ex.getMessage(), 1, "Error");
            return false;
        }
    }
    
    private void jButton8_actionPerformed(ActionEvent e) 
    {
        String msg = "";
        if(!FrameSolriMex.s.ValidarOpcion("539",IdUsuario, conn,true,false)) return;

        if(jTable1.getSelectedRow()<0)
        {
            Ap.GetMessage("Debe de seleccionar un registro a anular.",2, "");
            return;
        }
        // Only the confirmation text depends on the attachment check; deletion follows the same
        // path either way.
        if(TieneAnexos())
            msg = "Este registro tiene documentos anexos, ¿Desea ELIMINAR de todos modos?";
        else
            msg = "Esta Seguro que desea ELIMINAR el registro de empleado ?";
        if(Ap.GetMessage(msg,4,"Confirmacion"))
        {
            eliminar();
            // Runs whether eliminar committed or rolled back, so the table always shows the
            // current database state.
            LoadTable();
        }
    }

    /**
     * Removes the selected baja inside one transaction. Attachment rows are deleted before the
     * per_bajas row, then PLANILLAS_ALTAS_BAJAS is called with the employee id from column 0. Any
     * SQLException rolls back all three steps and is shown to the user.
     */
    private void eliminar()
    {
        String sql = "delete from per_bajas where id_baja = "+jTable1.getModel().getValueAt(jTable1.getSelectedRow(),6).toString();
        String sql2="DELETE FROM per_bajas_anexos WHERE id_baja = "+jTable1.getModel().getValueAt(jTable1.getSelectedRow(),6).toString();
        Statement stmt = null;
        CallableStatement cs = null;
        try 
        {
            Gt.START_TRANSACTION(conn);
            stmt= conn.createStatement();
            // Runs on the same connection after START_TRANSACTION, so it sees the current
            // transaction's state. If it returns false after an error, the attachment delete is
            // skipped.
            if(TieneAnexos())
                stmt.executeUpdate(sql2);
            stmt.executeUpdate(sql);
            stmt.close();
            cs = conn.prepareCall("{call PLANILLAS_ALTAS_BAJAS(?)}");
            // Column 0 holds ID_EMPLEADO, which is passed to the procedure as a string.
            cs.setString(1,jTable1.getModel().getValueAt(jTable1.getSelectedRow(),0).toString());
            cs.execute();
            cs.close();
            Gt.COMMIT(conn);
        }
        catch (SQLException e) 
        {
            Gt.ROLLBACK(conn);
            Ap.GetMessage(e.toString(), 1, "");
        }
        finally
        {
            GeneralTools.cerrar(stmt);
            GeneralTools.cerrar(cs);
        }
    }

    private void idTipoBaja_actionPerformed(ActionEvent e) 
    {
       // Skips the reload while the combo has no items.
       if(idTipoBaja.getItemCount()>0)
        LoadTable();
    }

    private void sucursal_actionPerformed(ActionEvent e) 
    {
        // The same empty-combo guard as for the baja type.
        if(sucursal.getItemCount()>0)
            LoadTable();
    }

    private void verAnexos_actionPerformed(ActionEvent e) 
    {
        if(jTable1.getSelectedRow()<0)
        {
            Ap.GetMessage("Debe seleccionar un registro",3,"Advertencia");
            return;
        }
        // Opens the attachment catalogue for the employee in column 0 with the "ANEXO_BAJA"
        // argument. Unlike the other row actions, this one makes no ValidarOpcion call.
        String codEmpleado = jTable1.getModel().getValueAt(jTable1.getSelectedRow(),0).toString();
        CatalogoEmpleadosAdmonExpedienteElectronico c = new CatalogoEmpleadosAdmonExpedienteElectronico(conn,codEmpleado,"ANEXO_BAJA");
        c.setVisible(true);
    }
}
