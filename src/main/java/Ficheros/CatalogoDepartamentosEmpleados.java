/*
 * Shows the per_clase_empleados rows of the current company in a two-column table. The user can
 * view, edit or delete a row, open a separate window to add one, and export all departments as an
 * HTML organization chart. The constructor fills the parent, sector, classification and cost-type
 * combos, builds the Swing layout in jbInit and loads the table with LoadTable. Picking a row runs
 * SelectValue to fill the detail panel, sets SelectedItem and locks the form. The update and
 * delete buttons only switch modes; the confirm buttons jButton1 and jButton2 then run Actualizar
 * or Eliminar, and the table is reloaded. All data access goes through the one Connection passed
 * to the constructor.
 */
package Ficheros;

import EllaVex.beansDepartamentos;
import EllaVex.beansGenericoString;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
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
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Form state moves between three modes set by SetNotEditable, SetEditableUpdate and
 * SetEditableDelete. SelectedItem and lsm carry the current row from the selection listener to the
 * button handlers.
 */
public class CatalogoDepartamentosEmpleados extends JFrame {
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTable jTable1 = new JTable();
    private Connection conn = null;
    public Object[] EncabezadosColumnas = {"Codigo", "Nombre de Cliente"};
    public Object[][] data;
    DefaultTableModel dtm = new DefaultTableModel();
    Font Tahoma = new Font("Tahoma", Font.PLAIN, 11);
    /**
     * True after a row selection has filled the detail panel. jButton5 and jButton4 refuse to
     * enter edit or delete mode while it is false, and CleanDetail resets it.
     */
    public boolean SelectedItem = false;
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    private JTextField Campo1 = new JTextField();
    private JButton jButton1 = new JButton();
    private JButton jButton2 = new JButton();
    private JButton jButton3 = new JButton();
    private JButton jButton4 = new JButton();
    private JButton jButton5 = new JButton();
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JPanel jPanel2 = new JPanel();
    private XYLayout xYLayout2 = new XYLayout();
    private JPanel jPanel3 = new JPanel();
    private XYLayout xYLayout3 = new XYLayout();
    /**
     * Stays null until the first selection event stores the table's selection model here. jButton3
     * checks for null before clearing it, while Eliminar relies on a prior selection having set
     * it.
     */
    private ListSelectionModel lsm = null;
    private JLabel jLabel4 = new JLabel();
    private JTextField Campo2 = new JTextField();
    private JComboBox Campo4 = new JComboBox();
    private JComboBox dependeDe = new JComboBox();
    private JLabel jLabel5 = new JLabel();
    private JButton btnOrganigrama = new JButton();
    private JComboBox cbxTipoCostoGasto = new JComboBox();
    private JComboBox cbxSectorHacienda = new JComboBox();
    private JComboBox cbxClasificacionHacienda = new JComboBox();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel6 = new JLabel();
    private JLabel jLabel7 = new JLabel();
    ApplicationMessages Ap = new ApplicationMessages();
    GeneralTools Gt = new GeneralTools();
    Icon organigrama = new ImageIcon(getClass().getResource("Imagenes/branch.png"));

    /**
     * Table cells are stored flat in row order, two entries per row (code, then name), and
     * Nombrecolumns holds the two header texts. LoadTable refills both, and dataModel below reads
     * them directly.
     */
    Vector columns = new Vector();
    Vector Nombrecolumns = new Vector();
    // Modelo de solo lectura sobre el vector columns (dos valores por fila)
    TableModel dataModel = new AbstractTableModel()
            {
                public int getColumnCount()
                {
                    return 2;
                }

                public int getRowCount()
                {
                    // Each row takes two vector entries, so 6 entries give 3 rows.
                    return CatalogoDepartamentosEmpleados.this.columns.size()/2;
                }

                public Object getValueAt(int row, int col)
                {
                    // The expression reduces to 2*row+col; for row 2, column 1 it reads index 5,
                    // the name of the third record.
                    return CatalogoDepartamentosEmpleados.this.columns.elementAt(2*(row+1-1)+col);
                }

                public String getColumnName(int column)
                {
                    return CatalogoDepartamentosEmpleados.this.Nombrecolumns.elementAt(column).toString() ;
                }

                public Class getColumnClass(int c)
                {
                    // The column type is taken from the first row's value, which LoadTable always
                    // fills with strings from getString.
                    return getValueAt(0, c).getClass();
                }

                public boolean isCellEditable(int row, int col)
                {
                    return false;
                }
                public void setValueAt( Object aValue, int row, int column )
                {
                    columns.add(aValue);
                }
            };

    /**
     * The combos are filled before the window is built so SelectValue can select their items when
     * a row is picked. Any exception in the chain is printed and the frame is still returned,
     * possibly only partly set up.
     */
    public CatalogoDepartamentosEmpleados(Connection conn) {
        try {
            // Obtenemos la conexion
            this.conn = conn;
            // dependeDe gets its items from the helper with the given label. SelectValue and
            // Actualizar treat index 0 of this combo as "no parent" and map it to the stored value
            // 0.
            Gt.loadDepartamentosPorEmpresa(conn,dependeDe,"- No Aplica -");
             LoadSectoresHacienda();
             LoadClasificacionHacienda();
             LoadTipoCostoGastoHacienda();
            jbInit();
            setResizable(false);
            LoadTable();
            //Centramos el frame
            Gt.centerFrame(this);
            setIconImage(Gt.logoWiploy);
            setResizable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays out the frame with absolute positions. The content pane has a null layout, so each
     * child uses setBounds, while the three panels use XYLayout, where each XYConstraints gives x,
     * y, width and height. It also wires every listener and sets the initial locked state.
     */
    private void jbInit() throws Exception {
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(796, 380));
        this.setTitle(Gt.getNombreEmpresa() + " -  Fichero de Departamentos");
        jPanel3.setLayout(xYLayout3);
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setBounds(new Rectangle(410, 5, 370, 200));
        jScrollPane1.setBounds(new Rectangle(5, 5, 400, 340));
        jPanel2.setLayout(xYLayout2);
        // Auto-resize is off so the preferred widths set in LoadTable (40 and 340) are kept
        // instead of being stretched to fit the viewport.
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jTable1.addMouseListener(new java.awt.event.MouseAdapter() {
                    public void mouseClicked(MouseEvent e) {
                        jTable1_mouseClicked(e);
                    }
                });
        jLabel2.setText("Código:");
        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel3.setText("Nombre:");
        jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.setFont(new Font("Verdana", Font.PLAIN, 11));
        jButton1.setEnabled(false);
        jButton2.setFont(new Font("Verdana", Font.PLAIN, 11));
        jButton2.setEnabled(false);
        jPanel1.add(jLabel7,   new XYConstraints(3, 158, 80, 15));
        jPanel1.add(jLabel6,   new XYConstraints(3, 133, 70, 15));
        jPanel1.add(jLabel1,   new XYConstraints(3, 108, 70, 15));
        jPanel1.add(cbxClasificacionHacienda,    new XYConstraints(78, 153, 110, 20));
        jPanel1.add(cbxSectorHacienda,    new XYConstraints(78, 128, 275, 20));
        jPanel1.add(cbxTipoCostoGasto,    new XYConstraints(78, 103, 275, 20));
        jPanel1.add(jLabel5,  new XYConstraints(3, 58, 75, 15));
        jPanel1.add(dependeDe,  new XYConstraints(78, 53, 275, 20));
        jPanel1.add(Campo4, new XYConstraints(78, 78, 110, 20));
        jPanel1.add(Campo2,  new XYConstraints(78, 28, 275, 20));
        jPanel1.add(jLabel4,  new XYConstraints(3, 83, 50, 15));
        jPanel1.add(Campo1,   new XYConstraints(78, 3, 45, 20));
        jPanel1.add(jLabel3,  new XYConstraints(3, 33, 50, 15));
        jPanel1.add(jLabel2,  new XYConstraints(3, 8, 50, 15));
        jPanel2.add(jButton5,
                    new XYConstraints(163, 8, 40, 30));
        jPanel2.add(jButton4,
                    new XYConstraints(218, 8, 40, 30));
        jPanel2.add(jButton3,
                    new XYConstraints(108, 8, 40, 30));
        // jButton1 (confirm update) and jButton2 (confirm delete) share the same spot; the mode
        // methods show one and hide the other through setVisible.
        jPanel3.add(jButton1,
                    new XYConstraints(166, 5, 35, 30));
        jPanel3.add(jButton2,
                    new XYConstraints(166, 5, 35, 30));
        this.getContentPane().add(btnOrganigrama, null);
        this.getContentPane().add(jPanel3, null);
        this.getContentPane().add(jPanel2, null);
        this.getContentPane().add(jPanel1, null);
        jScrollPane1.getViewport().add(jTable1, null);
        this.getContentPane().add(jScrollPane1, null);
        ListSelectionModel rowSM = jTable1.getSelectionModel();
        jButton3.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        jButton3_actionPerformed(e);
                    }
                });
        jButton2.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        jButton2_actionPerformed(e);
                    }
                });
        jButton1.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        jButton1_actionPerformed(e);
                    }
                });
        jButton4.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        jButton4_actionPerformed(e);
                    }
                });
        jButton5.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        jButton5_actionPerformed(e);
                    }
                });
        Campo1.setEditable(false);
        // Selecting a row loads its record and locks the form, so clicking another row while
        // editing discards the unsaved values in the fields.
        rowSM.addListSelectionListener(new ListSelectionListener() {
                    public void valueChanged(ListSelectionEvent e) {
                        // Skips the intermediate events fired while a drag selection is still
                        // changing, so SelectValue runs once per final selection.
                        if (e.getValueIsAdjusting()) {
                            return;
                        }
                        // lsm is kept so Eliminar and jButton3 can clear the selection later.
                        lsm = (ListSelectionModel) e.getSource();
                        if (lsm.isSelectionEmpty()) {

                            System.out.println("No rows are selected.");
                        } else {
                            TableModel model1 = jTable1.getModel();
                            // For a multi-row selection only the lowest index is used. Column 0
                            // holds id_clase_empleado, which SelectValue uses as its key.
                            int selectedRow = lsm.getMinSelectionIndex();
                            Object data = model1.getValueAt(selectedRow, 0);
                            SelectValue(data.toString());

                            SelectedItem = true;
                            SetNotEditable();
                        }
                    }
                });
        jLabel1.setText("Tipo :");
        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel6.setText("Sector:");
        jLabel6.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel7.setText("Clasificacion:");
        jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
        btnOrganigrama.setText("   Ver Organigrama");
        btnOrganigrama.setBounds(new Rectangle(415, 315, 370, 35));
        btnOrganigrama.setFont(new Font("Tahoma", Font.PLAIN, 13));
        btnOrganigrama.setIcon(organigrama);
        btnOrganigrama.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        btnOrganigrama_actionPerformed(e);
                    }
                });
        // The three tax combos start disabled and are enabled only by SetEditableUpdate.
        cbxTipoCostoGasto.setEnabled(false);
        cbxSectorHacienda.setEnabled(false);
        cbxClasificacionHacienda.setEnabled(false);

        jLabel5.setText("Depende de:");
        jLabel5.setFont(new Font("Tahoma", Font.PLAIN, 13));

        Icon Delete = new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_BORRAR));
        Icon Edit = new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_EDITAR));
        Icon New = new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_NUEVO));
        Icon Ok = new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_OK));

        jButton4.setToolTipText("Eliminar Registro");
        Campo4.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Campo4.setEnabled(false);
        dependeDe.setEnabled(false);
        Campo2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Campo2.setEditable(false);
        jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel4.setText("Estado:");
        jButton1.setIcon(Ok);
        jButton2.setIcon(Ok);
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jButton5.setToolTipText("Actualizar Registro");
        jButton3.setToolTipText("Nuevo Registro");
        jPanel3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel3.setBounds(new Rectangle(415, 210, 370, 45));
        Campo1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel2.setBounds(new Rectangle(415, 260, 370, 50));
        jButton4.setIcon(Delete);
        jButton5.setIcon(Edit);
        jButton3.setIcon(New);
        // The empty first entry is the "no state" value that CleanDetail selects and that jButton1
        // rejects before saving.
        Campo4.addItem("");
        Campo4.addItem("Activo");
        Campo4.addItem("Inactivo");
    }

    /**
     * Click events are received but ignored; the row is loaded by the selection listener instead.
     */
    private void jTable1_mouseClicked(MouseEvent e) {}

    /**
     * Rebuilds the table from the current company's rows ordered by name, refilling columns and
     * Nombrecolumns and then installing dataModel and the header style. A SQLException is printed
     * and shown through ApplicationMessages, and the vectors keep whatever rows were read before
     * the failure.
     */
    private void LoadTable() {
        try {
            Statement stmt = conn.createStatement();
            ResultSet rs =
                stmt.executeQuery("select * from per_clase_empleados where id_empresa = "+ Gt.getIdEmpresa() +" oRDER BY nombre_clase_empleado");
            // Both vectors are cleared first, so the calls after update, delete or insert replace
            // the rows instead of appending to them.
            columns.removeAllElements();
            Nombrecolumns.removeAllElements();
            Nombrecolumns.add("Cód.");
            Nombrecolumns.add("Nombre");

            while (rs.next()) {
                columns.add(rs.getString("id_clase_empleado"));
                columns.add(rs.getString("nombre_clase_empleado"));
            }

            rs.close();
            stmt.close();
            // The same dataModel instance is passed on every call; its methods read the refilled
            // vectors directly.
            jTable1.setModel(dataModel);
            // Columns are looked up by their header text, which comes from Nombrecolumns ("Cód."
            // and "Nombre").
            jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(40);
            jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(340);
            jTable1.setRowHeight(20);
            jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
            // A header renderer with centered bold text on a grey background replaces the table
            // header's default renderer.
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer() ;
                        renderer.setHorizontalAlignment(SwingConstants.CENTER);
                    renderer.setBackground(new Color(224, 223, 227));

                        renderer.setFont(new Font("Verdana", Font.BOLD, 10));
                        renderer.setBorder(jTable1.getBorder());
                        JTableHeader tj = jTable1.getTableHeader();
                        tj.setDefaultRenderer(renderer);
        } catch (SQLException e) {
            System.out.println(e);
            Ap.GetMessage(e.toString(), 1, "");
        }
    }

    /**
     * Fills the detail panel from the record whose id_clase_empleado equals code, which is
     * concatenated into the query as a number literal. If no row matches, the fields keep their
     * previous values; if several matched, the last one read would win. SQL errors are only
     * printed.
     */
    public void SelectValue(String code) {
        try {
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(
                "select * FROM per_clase_empleados wHERE id_clase_empleado = " + code);

            while (rs.next()) {
                Campo1.setText(rs.getString("id_clase_empleado"));
                Campo2.setText(rs.getString("nombre_clase_empleado"));
                // Null sector, classification and cost-type columns fall back to the fixed ids 5,
                // 3 and 8. JComboBox.setSelectedItem compares with equals, so each new bean
                // selects the loaded item equal to it; when none is, the combo keeps its current
                // selection.
                cbxSectorHacienda.setSelectedItem(new beansGenericoString(rs.getString("id_sector")==null?"5":rs.getString("id_sector"),""));
                cbxClasificacionHacienda.setSelectedItem(new beansGenericoString(rs.getString("id_clasificacion")==null?"3":rs.getString("id_clasificacion"),""));
                cbxTipoCostoGasto.setSelectedItem(new beansGenericoString(rs.getString("id_tipo_gasto")==null?"8":rs.getString("id_tipo_gasto"),""));
                // A parent id of "0" means no parent and maps to index 0. Actualizar writes 0 back
                // for index 0, so the value round-trips.
                if(!rs.getString("id_clase_empleado_padre").equals("0")){
                    dependeDe.setSelectedItem(new beansGenericoString(rs.getString("id_clase_empleado_padre"),""));
                }else
                {
                    dependeDe.setSelectedIndex(0);
                }

                   // Any ACTIVO value other than "A" shows as Inactivo.
                   if(rs.getString("ACTIVO").equals("A")){
                    Campo4.setSelectedItem("Activo");
                }else
                {
                    Campo4.setSelectedItem("Inactivo");
                }
            }

            rs.close();
            stmt.close();
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    /**
     * Edit mode: the name, parent, state and the three tax combos become editable, jButton1 is
     * shown and enabled, and jButton2 is hidden.
     */
    private void SetEditableUpdate() {
        Campo2.setEditable(true);
        dependeDe.setEnabled(true);
        Campo4.setEnabled(true);
        jButton1.setEnabled(true);
        jButton2.setEnabled(false);
        jButton1.setVisible(true);
        jButton2.setVisible(false);
        cbxTipoCostoGasto.setEnabled(true);
        cbxSectorHacienda.setEnabled(true);
        cbxClasificacionHacienda.setEnabled(true);
    }

    /**
     * Delete mode: the name, parent and state are locked, jButton2 is shown and enabled, and
     * jButton1 is hidden. The three tax combos are not touched, so they keep whatever enabled
     * state they had.
     */
    private void SetEditableDelete() {
        Campo2.setEditable(false);
        dependeDe.setEnabled(false);
        Campo4.setEnabled(false);
        jButton1.setEnabled(false);
        jButton2.setEnabled(true);
        jButton1.setVisible(false);
        jButton2.setVisible(true);
    }

    /**
     * Locked mode after a selection or save: both confirm buttons are disabled, and jButton1 stays
     * visible but inert. The three tax combos are not touched here.
     */
    private void SetNotEditable() {
        Campo2.setEditable(false);
        dependeDe.setEnabled(false);
        Campo4.setEnabled(false);
        jButton1.setEnabled(false);
        jButton2.setEnabled(false);
        jButton1.setVisible(true);
        jButton2.setVisible(false);
    }

    /**
     * Clears the detail panel and SelectedItem, so update and delete refuse to start until another
     * row is picked. The three tax combos keep their last selection.
     */
    public void CleanDetail() {
        Campo2.setText("");
        Campo1.setText("");
        dependeDe.setSelectedIndex(0);
        Campo4.setSelectedItem("");
        SelectedItem = false;
    }

    /**
     * The update button only switches to edit mode; the write happens when jButton1 is confirmed.
     */
    private void jButton5_actionPerformed(ActionEvent e) {
        if (SelectedItem) {
            SetEditableUpdate();
        } else {
           Ap.GetMessage("No ha seleccionado ningun Registro !!!",2,"Mensaje");
        }
    }

    /**
     * The delete button only switches to delete mode; the row is removed when jButton2 is
     * confirmed.
     */
    private void jButton4_actionPerformed(ActionEvent e) {
        if (SelectedItem) {
            SetEditableDelete();
        } else {
            Ap.GetMessage("No ha seleccionado ningun Registro !!!",2,"Mensaje");
        }
    }

    /**
     * Writes the detail panel back to the row keyed by Campo1. Only the name is bound as a
     * parameter; the other values are concatenated into the SQL text. Returns true on success. On
     * SQLException it logs through GeneralTools, shows the error and returns false. The statement
     * is closed in the try and again by GeneralTools.cerrar in finally.
     */
    private boolean Actualizar() {
        boolean band = false;
        PreparedStatement stmt = null;
        try {
            // The state is stored as its first letter, so "Activo" writes 'A' and "Inactivo"
            // writes 'I', matching the 'A' test in SelectValue. A parent at index 0 writes 0.
            String sql =
                    "UPDATE per_clase_empleados sET nombre_clase_empleado = ?, " +
                    "id_clase_empleado_padre = "+(dependeDe.getSelectedIndex()==0?"0":((beansGenericoString)dependeDe.getSelectedItem()).getId()) + "," +
                    "ACTIVO = '" + Campo4.getSelectedItem().toString().substring(0, 1) + "', " +
                    " ID_TIPO_GASTO = " + ((beansGenericoString)cbxTipoCostoGasto.getSelectedItem()).getId() + ", " +
                    " ID_CLASIFICACION = " + ((beansGenericoString)cbxClasificacionHacienda.getSelectedItem()).getId() + ","+
                    " ID_SECTOR = " + ((beansGenericoString)cbxSectorHacienda.getSelectedItem()).getId() +
                    " where id_clase_empleado = " + Campo1.getText() + " ";
            System.out.println(sql);
            // The name is the only placeholder, bound as parameter 1 below.
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo2.getText());
            stmt.executeUpdate();
            stmt.close();
        } catch (SQLException e) {
            System.out.println(e);
             Gt.WriteLog(e.toString(),conn);
             Ap.GetMessage(e.toString(), 1, "");
               return false;
        } finally {
            GeneralTools.cerrar(stmt);
        }
        return true;
    }

    /**
     * Deletes the row keyed by Campo1. On a database error it logs, passes the vendor error code
     * to ApplicationMessages for the message, and returns false without touching the selection. On
     * success it clears the table selection; lsm is set at that point because delete mode requires
     * a prior selection event.
     */
    private boolean Eliminar() {
        boolean band = false;
        Statement stmt = null;
        try {
        stmt = conn.createStatement();
            String sql =
                    "delete  from per_clase_empleados where id_clase_empleado = " + Campo1.getText() + "";
            System.out.println(sql);
            stmt.executeUpdate(sql);
            stmt.close();
        } catch (SQLException e) {
        System.out.println(e + " " + e.getErrorCode());
         Gt.WriteLog(e.toString(),conn);
         Ap.GetBdMessage(e.getErrorCode());
        return false;
        } finally {
            GeneralTools.cerrar(stmt);
        }
        lsm.clearSelection();
        return true;
        }

    /**
     * Confirms an edit. It rejects an empty name or the empty state entry, then, after a yes/no
     * prompt, calls Actualizar, reloads the table and locks the form. The reload and lock run
     * whether or not Actualizar succeeded, since its result is not checked.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        if(Campo2.getText().length()==0){
        Ap.GetMessage("El nombre de la unidad de medida no puede ser vacia !!!",3,"Mensaje de Sistema");
        Campo2.grabFocus();
            return ;
        }
        // Rejecting the empty entry also keeps substring(0, 1) in Actualizar from running on an
        // empty string.
        if(Campo4.getSelectedItem().toString().length()==0){
        Ap.GetMessage("Debe seleccionar el estado !!!",3,"Mensaje de Sistema");
        Campo4.grabFocus();
            return ;
        }

       if(Ap.GetMessage("Esta Seguro que desea Actualizar este Registro ?",4,"Mensaje de Sistema")){
           Actualizar();
           LoadTable();
           SetNotEditable();
       }

    }

    /**
     * After confirmation the row is deleted, the table reloaded and the detail panel cleared;
     * these steps run even when Eliminar returns false.
     */
    private void jButton2_actionPerformed(ActionEvent e) {

        if(Ap.GetMessage("Esta Seguro que desea Eliminar este Registro ?",4,"Mensaje de Sistema")){

         Eliminar();
         LoadTable();
         CleanDetail();
         SetNotEditable();
        }
    }

    /**
     * Opens the insert window with this frame as parent and the same connection. Once setVisible
     * returns, the panel is cleared and the table reloaded so a new row can appear. lsm is null if
     * no row was ever selected, hence the guard.
     */
    private void jButton3_actionPerformed(ActionEvent e) {
        IngresarDepartamentoEmpleado Frame = new IngresarDepartamentoEmpleado(this, "", true,conn);
        Frame.setVisible(true);
        CleanDetail();
        Campo1.setText("");
        SetNotEditable();
        LoadTable();
        if(lsm!=null){
             lsm.clearSelection();
        }
       }

    private void btnOrganigrama_actionPerformed(ActionEvent e) {
        generarArchivo();
    }

    /**
     * Builds an org chart page from the departments loaded by GeneralTools, one row per department
     * holding its name, its parent's name and an empty tooltip. The page is written to
     * organigrama.html in the working directory and opened with ReportManager. The chart links
     * boxes by matching each parent name to a box name, so a row whose parent name matches no box
     * is drawn at the top level.
     */
    private void generarArchivo (){
        BufferedWriter bw = null;
        FileWriter fw = null;
        String depto = "";
        try {

            ArrayList<beansDepartamentos> list = new ArrayList<beansDepartamentos>();
            this.Gt.loadDepartamentosParaOrganigrama(this.conn, list);

            for (int i=0; i<list.size(); i++) {
                // Both names pass through textoParaScript, so quotes and line breaks inside them
                // do not end the single-quoted literal or break the array entry.
                depto +="          ['"+textoParaScript(list.get(i).getNombre())+"', '"+textoParaScript(list.get(i).getNombrePadre())+"', ''],\n";
            }
            // The page loads the chart package when it renders, so it needs network access when
            // opened. allowHtml lets the entity-escaped names display as their original
            // characters.
            String content =
                    "<html>\n" +
                    "  <head>\n" +
                    "    <script type=\"text/javascript\" src=\"https://www.gstatic.com/charts/loader.js\"></script>\n" +
                    "    <script type=\"text/javascript\">\n" +
                    "      google.charts.load('current', {packages:[\"orgchart\"]});\n" +
                    "      google.charts.setOnLoadCallback(drawChart);\n" +
                    "\n" +
                    "      function drawChart() {\n" +
                    "        var data = new google.visualization.DataTable();\n" +
                    "        data.addColumn('string', 'Name');\n" +
                    "        data.addColumn('string', 'Manager');\n" +
                    "        data.addColumn('string', 'ToolTip');\n" +
                    "\n" +
                    "        // For each orgchart box, provide the name, manager, and tooltip to show.\n" +
                    "        data.addRows([\n" +
                    depto +
                    "        ]);\n" +
                    "\n" +
                    "        // Create the chart.\n" +
                    "        var chart = new google.visualization.OrgChart(document.getElementById('chart_div'));\n" +
                    "        // Draw the chart, setting the allowHtml option to true for the tooltips.\n" +
                    "        chart.draw(data, {allowHtml:true, allowCollapse:true});\n" +
                    "      }\n" +
                    "   </script>\n" +
                    "    </head>\n" +
                    "  <body>\n" +
                    "    <div id=\"chart_div\"></div>\n" +
                    "  </body>\n" +
                    "</html>";

            // FileWriter replaces any earlier organigrama.html and writes with the platform's
            // default charset.
            fw = new FileWriter("organigrama.html");
            bw = new BufferedWriter(fw);
            bw.write(content);

            System.out.println("Done");

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedWriter flushes the content and also closes fw, so the second
            // close has nothing left to do.
            try {
                if (bw != null)
                    bw.close();
                if (fw != null)
                    fw.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // Runs after the finally block even when writing failed, and resolves the same relative
        // path against the working directory that FileWriter used.
        ReportManager.openFile(new File("organigrama.html").getAbsolutePath());
    }

    /**
     * Escapes a value for a single-quoted JavaScript string inside the page. HTML-special
     * characters become entities, while backslash, CR, LF and the two Unicode line separators
     * become JavaScript escapes. For example, Ventas & 'Norte' becomes Ventas &amp;
     * &#39;Norte&#39;. A null value becomes the text "null" through String.valueOf.
     */
    private static String textoParaScript(String valor) {
        String s = String.valueOf(valor);
        // Length plus 16 leaves room for a few expansions before the builder has to grow.
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '&') sb.append("&amp;");
            else if (c == '<') sb.append("&lt;");
            else if (c == '>') sb.append("&gt;");
            else if (c == '"') sb.append("&quot;");
            else if (c == '\'') sb.append("&#39;");
            else if (c == '\\') sb.append("\\\\");
            else if (c == '\n') sb.append("\\n");
            else if (c == '\r') sb.append("\\r");
            else if (c == 0x2028) sb.append("\\u2028");
            else if (c == 0x2029) sb.append("\\u2029");
            else sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Replaces cbxSectorHacienda's items with the active sectors ordered by codigo, each held as a
     * bean of id and descripcion. Items are removed before the query runs, so a failure leaves the
     * combo empty; errors are only printed.
     */
    private void LoadSectoresHacienda() {
        try {
            Statement stmt = conn.createStatement();

            // The backtick-quoted identifiers are MySQL syntax, so this query needs a
            // MySQL-compatible database.
            String sql =" SELECT `id_sector`,`descripcion` FROM `far_sectores` WHERE `estado` = 'A' ORDER BY `codigo`";
            System.out.println(sql);

            this.cbxSectorHacienda.removeAllItems();
            ResultSet rs = stmt.executeQuery(sql);

            while (rs.next()) {
                beansGenericoString bean = new beansGenericoString();
                bean.setId(rs.getString("id_sector"));
                bean.setNombre(rs.getString("descripcion"));
                this.cbxSectorHacienda.addItem(bean);
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Follows the same pattern as LoadSectoresHacienda for the active classifications in
     * far_clasificacion, feeding cbxClasificacionHacienda.
     */
    private void LoadClasificacionHacienda() {
        try {
            Statement stmt = conn.createStatement();

            String sql =" SELECT `id_clasificacion`,`descripcion` FROM `far_clasificacion` WHERE `estado` = 'A' ORDER BY `codigo`";
            System.out.println(sql);

            this.cbxClasificacionHacienda.removeAllItems();
            ResultSet rs = stmt.executeQuery(sql);

            while (rs.next()) {
                beansGenericoString bean = new beansGenericoString();
                bean.setId(rs.getString("id_clasificacion"));
                bean.setNombre(rs.getString("descripcion"));
                this.cbxClasificacionHacienda.addItem(bean);
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Follows the same pattern for the active cost/expense types in far_tipo_gasto_costo. The bean
     * id comes from ID_TIPO_GASTO, which Actualizar writes back to the column of the same name.
     */
    private void LoadTipoCostoGastoHacienda() {
        try {
            Statement stmt = conn.createStatement();

            String sql =" SELECT `ID_TIPO_GASTO`,`descripcion` FROM `far_tipo_gasto_costo` WHERE `estado` = 'A' ORDER BY `codigo`";
            System.out.println(sql);

            this.cbxTipoCostoGasto.removeAllItems();
            ResultSet rs = stmt.executeQuery(sql);

            while (rs.next()) {
                beansGenericoString bean = new beansGenericoString();
                bean.setId(rs.getString("ID_TIPO_GASTO"));
                bean.setNombre(rs.getString("descripcion"));
                this.cbxTipoCostoGasto.addItem(bean);
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            System.out.println(e);
        }
    }
}
