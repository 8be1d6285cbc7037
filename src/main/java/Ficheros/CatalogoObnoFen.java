/*
 * Maintains the rows of the per_tipos_bonos table in one window: a sortable list of id and name on
 * the left, a detail panel on the right, and buttons for new, edit and delete. LoadTable fills the
 * columns list that backs dataModel. Picking a row makes the selection listener call SelectValue,
 * which copies that row into the detail panel, and sets SelectedItem. The edit and delete buttons
 * check that flag and reveal one of two confirm buttons that share a spot; confirming runs
 * Actualizar or Eliminar and then LoadTable again. The new button opens an IngresarObnoFen window
 * and then reloads the list.
 */
package Ficheros;

import EllaVex.beanTipoDescuentosLey;
import EllaVex.beansGenerico;

import SortTable.HeaderListener;
import SortTable.SortButtonRenderer;
import SortTable.SortableTableModel;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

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
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * The content pane has no layout manager, so each panel is placed with fixed bounds, while
 * controls inside the panels use XYLayout coordinates. The detail fields start disabled, and
 * SetEditableUpdate is the only shown path that enables them.
 */
public class CatalogoObnoFen extends JFrame {
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTable jTable1 = new JTable();
    private Connection conn=null;

    public Object[] EncabezadosColumnas = { "Codigo", "Nombre de Cliente" };
    public Object[][] data;
    DefaultTableModel dtm = new DefaultTableModel();
    Font Tahoma = new Font("Tahoma", Font.PLAIN, 11);
    /**
     * Set true by the selection listener when a row is picked and false when the selection
     * empties; the edit and delete buttons refuse to act while it is false.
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
    ApplicationMessages Ap = new ApplicationMessages();
    GeneralTools  Gt=new GeneralTools();
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JPanel jPanel2 = new JPanel();
    private XYLayout xYLayout2 = new XYLayout();
    /**
     * Resolved relative to this class's package; if the resource is absent, getResource returns
     * null, the ImageIcon constructor throws and the window cannot be built.
     */
    Image Logo = new ImageIcon(this.getClass().getResource("Imagenes/LogoWS.png")).getImage();
    /**
     * Backing list of the table, one bean per row in query order; dataModel reads it directly, and
     * LoadTable is the only place that adds or removes entries.
     */
    ArrayList<beansGenerico> columns = new ArrayList<beansGenerico>();
    /**
     * Read-only view over columns with two columns, id and name. Rows are not reordered in the
     * list: when the inherited indexes array is set, it maps each displayed row to a list
     * position.
     */
    SortableTableModel dataModel = new SortableTableModel() {

        public int getColumnCount() {
            return 2;
        }

        public int getRowCount() {
            return columns.size();
        }

        // LoadTable looks up each table column by the name returned here, so the names must stay
        // distinct; an out-of-range column gives an empty name.
        public String getColumnName(int column) {

            switch (column) {
            case 0:
                return "Cód";
            case 1:
                return "Nombre";               
            }

            return "";
        }

        public Class getColumnClass(int c) {
            // Every column reports Object, so the table uses its default Object renderer for both
            // and shows the id through toString.
            return Object.class;
        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }

        // Translates the displayed row through indexes before reading the bean: with indexes {2,
        // 0, 1}, displayed row 0 reads columns.get(2). Column 0 gives the id that the selection
        // listener uses to fetch details; any other column number returns a fresh empty Object.
        public Object getValueAt(int row, int column) {
            int rowIndex = row;
            if (indexes != null) {
                rowIndex = indexes[row];
            }
            beansGenerico bean = columns.get(rowIndex);
            switch (column) {
            case 0:
                return bean.getId();
            case 1:
                return bean.getNombre();                
            }
            return new Object();           
        }

        // Column 0 text is parsed as an Integer, so a non-numeric value throws
        // NumberFormatException before the superclass sees it. Cells are never editable, so table
        // editing does not reach this method.
        public void setValueAt(Object aValue, int row, int column) {
            beansGenerico bean = columns.get(row);
            switch (column) {
            case 0:
                bean.setId(new Integer(aValue.toString()));
                break;
            case 1:
                bean.setNombre(aValue.toString());
                
                break;
            }
            super.setValueAt(aValue, row, column);
            
        }
    };
    private JPanel jPanel3 = new JPanel();
    private XYLayout xYLayout3 = new XYLayout();
    /**
     * Captured by the selection listener on the first selection event and null until then, which
     * is why the new-row handler checks it before clearing.
     */
    private ListSelectionModel lsm = null;
    private JLabel jLabel4 = new JLabel();
    private JTextField Campo2 = new JTextField();
    /**
     * State combo; jbInit fills it with an empty entry, Activo and Inactivo, and Actualizar stores
     * the first letter of the chosen item.
     */
    private JComboBox Campo4 = new JComboBox();
    /**
     * Discount types come from GeneralTools.loadTiposDescuentosLey after the table loads; the save
     * handler treats index 0 as no choice.
     */
    private JComboBox tipoDescuentoLey = new JComboBox();
    private JLabel jLabel5 = new JLabel();
    private JLabel jLabel6 = new JLabel();
    /**
     * Index 0 is the prompt; items 1 and 2 are stored as text, so the database column receives Si
     * or No.
     */
    private JComboBox<String> cmbAplicaAguinaldo = new JComboBox();
    private JLabel jLabel7 = new JLabel();
    private JComboBox<String> cmbAplicaSalarioPromedio = new JComboBox();
    

    public CatalogoObnoFen(Connection conn) {
        try {
            // Filled before jbInit and before SelectValue can run, so the Si and No entries exist
            // when stored values are matched against them.
            cmbAplicaAguinaldo.addItem("- Elija -");
            cmbAplicaAguinaldo.addItem("Si");
            cmbAplicaAguinaldo.addItem("No");
            
            cmbAplicaSalarioPromedio.addItem("- Elija -");
            cmbAplicaSalarioPromedio.addItem("Si");
            cmbAplicaSalarioPromedio.addItem("No");
            // Must be set before LoadTable, which reads this field.
            this.conn=conn; 
            setIconImage(Logo);
            // Builds the components and registers the selection listener before LoadTable installs
            // the model, so the listener is in place when rows appear.
            jbInit();
            this.setResizable(false);
            // A SQL error in LoadTable is shown; any other exception here is only printed, so the
            // frame may open with an empty table or an empty discount list.
            LoadTable();
            Gt.loadTiposDescuentosLey(conn, tipoDescuentoLey, "--Seleccione--");
            Gt.centerFrame(this);
            // Replaces the icon set from Logo a few lines earlier, so the GeneralTools image is
            // the one shown.
            this.setIconImage(GeneralTools.logoWiploy);
            this.setResizable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

   

    private void jbInit() throws Exception {
        // With a null layout each component added to the content pane needs explicit bounds, which
        // is why each panel and the scroll pane call setBounds.
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(733, 316));
        this.setTitle(GeneralTools.getNombreEmpresa() + " -  Fichero Otros Salarios");
        jPanel3.setLayout(xYLayout3);
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setBounds(new Rectangle(330, 5, 390, 170));
        jScrollPane1.setBounds(new Rectangle(5, 5, 320, 275));
        jPanel2.setLayout(xYLayout2);
        // Auto-resize off keeps the preferred widths LoadTable sets, 40 and 260, instead of
        // stretching the columns to the 320-wide scroll pane.
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jTable1.addMouseListener(new MouseAdapter() {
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
        jPanel1.add(cmbAplicaSalarioPromedio, new XYConstraints(143, 103, 85, 20));
        jPanel1.add(jLabel7, new XYConstraints(3, 108, 140, 15));
        jPanel1.add(cmbAplicaAguinaldo, new XYConstraints(143, 78, 85, 20));
        jPanel1.add(jLabel6, new XYConstraints(3, 83, 110, 15));
        jPanel1.add(jLabel5, new XYConstraints(3, 58, 70, 15));
        jPanel1.add(tipoDescuentoLey, new XYConstraints(143, 53, 225, 20));
        jPanel1.add(Campo4, new XYConstraints(143, 128, 110, 20));
        jPanel1.add(Campo2, new XYConstraints(143, 28, 225, 20));
        jPanel1.add(jLabel4, new XYConstraints(3, 133, 50, 15));
        jPanel1.add(Campo1, new XYConstraints(143, 3, 45, 20));
        jPanel1.add(jLabel3, new XYConstraints(3, 33, 50, 15));
        jPanel1.add(jLabel2, new XYConstraints(3, 8, 50, 15));
        jPanel2.add(jButton5, new XYConstraints(178, 8, 40, 30));
        jPanel2.add(jButton4, new XYConstraints(233, 8, 40, 30));
        jPanel2.add(jButton3, new XYConstraints(123, 8, 40, 30));
        // The confirm-update and confirm-delete buttons share the same position; the SetEditable
        // and SetNotEditable methods show one and hide the other, so only one is visible at a
        // time.
        jPanel3.add(jButton1, new XYConstraints(176, 5, 35, 30));
        jPanel3.add(jButton2, new XYConstraints(176, 5, 35, 30));
        this.getContentPane().add(jPanel3, null);
        this.getContentPane().add(jPanel2, null);
        this.getContentPane().add(jPanel1, null);
        jScrollPane1.getViewport().add(jTable1, null);
        this.getContentPane().add(jScrollPane1, null);
        // Listening on the selection model rather than on mouse clicks also catches row changes
        // made with the keyboard.
        ListSelectionModel rowSM = jTable1.getSelectionModel();
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton3_actionPerformed(e);
            }
        });
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton4_actionPerformed(e);
            }
        });
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton5_actionPerformed(e);
            }
        });
        // Display-only; its value comes from SelectValue and is the key that Actualizar and
        // Eliminar use.
        Campo1.setEditable(false);
        rowSM.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                //Ignore extra messages.
                if (e.getValueIsAdjusting())
                    return;

                lsm = (ListSelectionModel) e.getSource();
                if (lsm.isSelectionEmpty()) {
                    //no rows are selected
                    SelectedItem = false;
                    System.out.println("No rows are selected.");
                } else {
                    TableModel model1 = jTable1.getModel();
                    // With several rows selected, the topmost one is loaded. The id is read
                    // through the model, whose getValueAt applies the sort mapping, so it is the
                    // id of the row as shown.
                    int selectedRow = lsm.getMinSelectionIndex();

                    Object data = model1.getValueAt(selectedRow, 0);
                    SelectValue(data.toString());
                    SelectedItem = true;
                    // Switching rows locks the detail fields and hides the confirm buttons, so an
                    // edit or delete started on the previous row is abandoned.
                    SetNotEditable();
                }
            }
        });
        jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel7.setText("Aplica P/Salario Prom.:");
        cmbAplicaSalarioPromedio.setEnabled(false);
        jLabel6.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel6.setText("Aplica Aguinaldo:");
        cmbAplicaAguinaldo.setEnabled(false);
        jLabel5.setText("Descuento:");
        jLabel5.setFont(new Font("Tahoma", Font.PLAIN, 13));
        tipoDescuentoLey.setEnabled(false);
        tipoDescuentoLey.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Icon Delete = new ImageIcon(this.getClass().getResource(Gt.FICHEROS_IMAGEN_BORRAR));
        Icon Edit = new ImageIcon(this.getClass().getResource(Gt.FICHEROS_IMAGEN_EDITAR));
        Icon New = new ImageIcon(this.getClass().getResource(Gt.FICHEROS_IMAGEN_NUEVO));
        Icon Ok = new ImageIcon(this.getClass().getResource(Gt.FICHEROS_IMAGEN_OK));
        jButton4.setToolTipText("Eliminar Registro");
        Campo4.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Campo4.setEnabled(false);
        Campo2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Campo2.setEditable(false);
        jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel4.setText("Estado:");
        jButton1.setIcon(Ok);
        jButton2.setIcon(Ok);
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jButton5.setToolTipText("Actualizar Registro");
        jButton3.setToolTipText("Nuevo Registro");
        jPanel3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel3.setBounds(new Rectangle(330, 180, 390, 45));
        Campo1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel2.setBounds(new Rectangle(330, 230, 390, 50));
        jButton4.setIcon(Delete);
        jButton5.setIcon(Edit);
        jButton3.setIcon(New);
        // Index 0 is the empty entry the save validation rejects; the other two start with A and
        // I, the letter Actualizar stores, and SelectValue maps A back to Activo.
        Campo4.addItem("");
        Campo4.addItem("Activo");
        Campo4.addItem("Inactivo");
    }

    private void jTable1_mouseClicked(MouseEvent e) {
    }

    /**
     * Reloads every row, ordered by name, into columns, then configures the table. The list is
     * cleared only after the query succeeds, so a failing query leaves the previous rows in place
     * and shows the error. Widths and header renderers are applied after setModel because the
     * first setModel creates the table columns from the model; later calls with the same model
     * keep those columns.
     */
    private void LoadTable() {

        try {
            Statement stmt = conn.createStatement();
            try {
            ResultSet rs =
                stmt.executeQuery("select * from per_tipos_bonos oRDER BY nombre_tipo_bono");
            columns.clear();
            dataModel.indexes = null; // the reloaded list is in query order
            while (rs.next()) {
                beansGenerico bean = new beansGenerico(rs.getInt("ID_TIPO_BONO"), rs.getString("nombre_tipo_bono"));
                columns.add(bean);
            }
            rs.close();
            } finally {
            // Closing the statement in finally also closes its result set when reading fails
            // midway.
            stmt.close();
            }
            jTable1.setModel(dataModel);

            // Columns are looked up by header name, which is Cód and Nombre from
            // dataModel.getColumnName.
            jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(40); //Codigo
            jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(260); //Nombre
                        jTable1.setRowHeight(20);

            jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));


            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(JLabel.CENTER);

            renderer.setBackground(new Color(224, 223, 227));
            renderer.setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));

            renderer.setBorder(jTable1.getBorder());

            JTableHeader tj = jTable1.getTableHeader();
            SortButtonRenderer buttonRenderer = new SortButtonRenderer();
            buttonRenderer.setFont(new Font("Tahoma", Font.PLAIN, 13));
            TableColumnModel model = jTable1.getColumnModel();
            // One SortButtonRenderer serves every header cell; marking column 1 as selected
            // matches the query's ORDER BY nombre_tipo_bono.
            for (int i = 0; i < jTable1.getModel().getColumnCount(); i++) {
                if (i == 1) {
                    buttonRenderer.setSelectedColumn(1);
                }

                model.getColumn(i).setHeaderRenderer(buttonRenderer);
            }

            // Header clicks go to HeaderListener, which receives the same renderer instance that
            // was installed on each column.
            tj.addMouseListener(new HeaderListener(tj, buttonRenderer));

        } catch (SQLException e) {
            System.out.println(e);
            Ap.GetMessage("Se produjo un Error:\n" + e, 1, "Error de Base de Datos");
        }
    }


    /**
     * Fills the detail panel from the row whose ID_TIPO_BONO equals code, which is trimmed and
     * parsed, so it must be numeric text such as the id from column 0. Each matching row
     * overwrites the fields; with no match nothing changes and the panel keeps the previous
     * values. SQL errors are only printed.
     */
    public void SelectValue(String code) {
        try {
            PreparedStatement stmt =
                conn.prepareStatement("select * FROM per_tipos_bonos " +
                                      "wHERE ID_TIPO_BONO = ?");
            try {
            stmt.setInt(1, Integer.parseInt(code.trim()));
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                Campo1.setText(rs.getString("ID_TIPO_BONO"));
                Campo2.setText(rs.getString("nombre_tipo_bono"));
                // A non-editable JComboBox selects only an item equal to the given one, so a
                // stored value other than exactly Si or No leaves the current choice unchanged.
                cmbAplicaAguinaldo.setSelectedItem(rs.getString("APLICA_AGUINALDO"));
                cmbAplicaSalarioPromedio.setSelectedItem(rs.getString("APLICA_SALARIO_PROMEDIO"));
                // JComboBox tests the new bean against each item with the bean's equals, so
                // whether a discount is selected depends on how beanTipoDescuentosLey compares.
                tipoDescuentoLey.setSelectedItem(new beanTipoDescuentosLey(rs.getString("id_tipo_descuento"),""));
                // Only A maps to Activo; any other stored letter shows Inactivo.
                if (rs.getString("ACTIVO").equals("A"))
                    Campo4.setSelectedItem("Activo");
                else
                    Campo4.setSelectedItem("Inactivo");
            }
            rs.close();
            } finally {
            stmt.close();
            }
        } catch (SQLException e) {
            System.out.println(e);

        }

    }

  

    /**
     * Passes true for jPanel1 so the detail fields can be changed, and shows the confirm-update
     * button in place of confirm-delete.
     */
    private void SetEditableUpdate() {
        Gt.habilitarCamposFicheros(jPanel1, true);
        jButton1.setEnabled(true);
        jButton2.setEnabled(false);
        jButton1.setVisible(true);
        jButton2.setVisible(false);
    }

    /**
     * Keeps the fields locked, so the row deleted is the one displayed, and swaps in the
     * confirm-delete button.
     */
    private void SetEditableDelete() {
        Gt.habilitarCamposFicheros(jPanel1, false);
        jButton1.setEnabled(false);
        jButton2.setEnabled(true);
        jButton1.setVisible(false);
        jButton2.setVisible(true);

    }

    /**
     * Resting state: fields locked and both confirm buttons disabled, with the update button left
     * visible but disabled in the shared spot.
     */
    private void SetNotEditable() {
        Gt.habilitarCamposFicheros(jPanel1, false);
        jButton1.setEnabled(false);
        jButton2.setEnabled(false);
        jButton1.setVisible(true);
        jButton2.setVisible(false);
    }

    /**
     * Resets the fields in jPanel1 through GeneralTools; the new-row handler also clears Campo1
     * explicitly.
     */
    public void CleanDetail() {
        Gt.setDefaultValueCamposFicheros(jPanel1);
    }

    /**
     * Enters edit mode only after a row has been selected.
     */
    private void jButton5_actionPerformed(ActionEvent e) {
        if (SelectedItem) {
            SetEditableUpdate();
        } else
            Ap.GetMessage("No ha seleccionado ningun Registro !!!",
                                2, "Mensaje");
    }

    /**
     * Arms the confirm-delete button only for a selected row; nothing is deleted until that button
     * is confirmed.
     */
    private void jButton4_actionPerformed(ActionEvent e) {
        if (SelectedItem) {
            SetEditableDelete();


        } else
            Ap.GetMessage("No ha seleccionado ningun Registro !!!",
                                2, "Mensaje");

    }

    /**
     * Writes the detail panel back to the row keyed by Campo1; the discount id goes through
     * setObject, so its JDBC type follows the getter's return value. Returns false after logging
     * and reporting an SQL error, true otherwise.
     */
    private boolean Actualizar() {
        {

            boolean band = false;
            try {
                // the values are passed as bound parameters
                String sql =
                    "UPDATE per_tipos_bonos sET " +
                    "nombre_tipo_bono = ?, " +
                    "id_tipo_descuento = ?, " +
                    "APLICA_AGUINALDO = ?, " +
                    "APLICA_SALARIO_PROMEDIO = ?, " + 
                    "ACTIVO = ? " +                   
                    "where ID_TIPO_BONO = ?";
                PreparedStatement stmt = conn.prepareStatement(sql);
                stmt.setString(1, Campo2.getText());
                // The cast relies on the selected item being a beanTipoDescuentosLey; jButton1
                // rejects index 0 before calling here.
                stmt.setObject(2, ((beanTipoDescuentosLey)tipoDescuentoLey.getSelectedItem()).getIdTipoDescuentoLey());
                stmt.setString(3, String.valueOf(cmbAplicaAguinaldo.getSelectedItem()));
                stmt.setString(4, String.valueOf(cmbAplicaSalarioPromedio.getSelectedItem()));
                // Activo gives A and Inactivo gives I; the empty entry at index 0 would make
                // substring throw, which the caller prevents by rejecting that index.
                stmt.setString(5, Campo4.getSelectedItem().toString().substring(0,1));
                stmt.setInt(6, Integer.parseInt(Campo1.getText().trim()));
                
                System.out.println(sql);
                stmt.executeUpdate();
                stmt.close();
            } catch (SQLException e) {
                System.out.println(e);
                Gt.WriteLog(e.toString(),conn);
                Ap.GetMessage("Se produjo un Error:\n" + e, 1, "Error de Base de Datos");
                return false;
            }
            return true;
        }
    }

    /**
     * Deletes the row whose id is shown in Campo1. On a database error, GetBdMessage picks the
     * message from the vendor error code. On success the selection is cleared, which fires the
     * selection listener with an empty selection and sets SelectedItem to false.
     */
    private boolean Eliminar() {
        boolean band = false;
        try {
            String sql = "delete  from per_tipos_bonos where ID_TIPO_BONO = ?";
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setInt(1, Integer.parseInt(Campo1.getText().trim()));
            System.out.println(sql);
            stmt.executeUpdate();
            stmt.close();
        } catch (SQLException e) {
            System.out.println(e + " " + e.getErrorCode());
            Gt.WriteLog(e.toString(),conn);

            Ap.GetBdMessage(e.getErrorCode());
            return false;
        }
        lsm.clearSelection();
        return true;
    }

    /**
     * Checks, in order, the name, the discount type, the two Si/No choices and the state, stops at
     * the first one left empty or at index 0, and points the user at it. Only when the type-4
     * message returns true does it update, reload and lock the fields.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        if (Campo2.getText().length() == 0) {
            Ap.GetMessage("El nombre de la unidad de medida no puede ser vacia !!!",
                                3,
                                "Mensaje de Sistema");
            Campo2.grabFocus();
            return;
        }
        if (tipoDescuentoLey.getSelectedIndex() == 0) {
            Ap.GetMessage("Elija El tipo de descuento de ley",
                                3,
                                "Mensaje de Sistema");
            tipoDescuentoLey.showPopup();
            return;
        }

        if (cmbAplicaAguinaldo.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe elegiar si el bono aplicara aguinaldo o no.",
                                3,
                                "Mensaje de Sistema");
            cmbAplicaAguinaldo.showPopup();
            return;
        }
        
        if (cmbAplicaSalarioPromedio.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe elegiar si el bono aplicara salario promedio o no.",
                                3,
                                "Mensaje de Sistema");
            cmbAplicaSalarioPromedio.showPopup();
            return;
        }

        if (Campo4.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe seleccionar un estado !!!",
                                3,
                                "Mensaje de Sistema");
            Campo4.grabFocus();
            return;
        }



        // The list reloads and the fields lock whether Actualizar returned true or false.
        if (Ap.GetMessage("Esta Seguro que desea Actualizar este Registro ?",
                                4,
                                "Mensaje de Sistema")) {
            Actualizar();
            LoadTable();
            SetNotEditable();
        }

    }

    /**
     * After confirmation it deletes, reloads, then resets and locks the detail panel; these steps
     * run whether or not Eliminar returned true.
     */
    private void jButton2_actionPerformed(ActionEvent e) {
        if (Ap.GetMessage("Esta Seguro que desea Eliminar este Registro ?",
                                4,
                                "Mensaje de Sistema")) {
            Eliminar();
            LoadTable();
            CleanDetail();
            SetNotEditable();

        }

    }

    /**
     * Opens IngresarObnoFen with this window, an empty string, true and the shared connection. The
     * steps after setVisible reset and lock the detail and reload the list; they show a new row
     * only if setVisible returns after that window has saved.
     */
    private void jButton3_actionPerformed(ActionEvent e) {
        IngresarObnoFen Frame =
            new IngresarObnoFen(this, "", true, conn);
        Frame.setVisible(true);
        CleanDetail();
        Campo1.setText("");
        SetNotEditable();
        LoadTable();
        // Clearing fires the selection listener, which sets SelectedItem to false so edit and
        // delete need a fresh selection.
        if (lsm != null)
            lsm.clearSelection();
    }

}
