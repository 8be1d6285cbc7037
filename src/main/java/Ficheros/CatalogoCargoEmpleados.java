/*
 * Shows the job positions stored in per_cargos in a read-only, sortable two-column table, with a
 * detail panel beside it for the selected row's name, functions text and active state. LoadTable
 * fills the shared columns list from the database and attaches dataModel and the sort headers to
 * the table. Selecting a row loads that record into the detail fields through SelectValue and sets
 * SelectedItem. The update and delete buttons need SelectedItem before they reveal a confirm
 * button, which then runs Actualizar or Eliminar, reloads the table and locks the fields again.
 * Every query uses the connection given to the constructor.
 */
package Ficheros;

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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class CatalogoCargoEmpleados extends JFrame {
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTable jTable1 = new JTable();
    private Connection conn = null;
    Font Tahoma = new Font("Tahoma", Font.PLAIN, 11);
    /**
     * Set true by the selection listener once a record's details are loaded, and reset to false by
     * CleanDetail; jButton5 and jButton4 refuse to unlock the confirm buttons while it is false.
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
    GeneralTools Gt = new GeneralTools();
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JPanel jPanel2 = new JPanel();
    private XYLayout xYLayout2 = new XYLayout();
    java.awt.Image Logo = new ImageIcon(this.getClass().getResource("Imagenes/LogoWS.png")).getImage();
    /**
     * Backing list for dataModel, one bean per per_cargos row in the order the query returns them;
     * LoadTable clears and refills it on every reload.
     */
    ArrayList<beansGenerico> columns = new ArrayList();
    /**
     * Read-only view over columns; when a header sort is active, the inherited indexes array maps
     * each displayed row to its position in the list.
     */
    SortableTableModel dataModel = new SortableTableModel() {

        public int getColumnCount() {
            return 2;
        }

        public int getRowCount() {
            return columns.size();
        }

        public String getColumnName(int column) {
            switch (column) {
            case 0:
                return "Cód";
            case 1:
                return "Nombre";
            default:
                return "";
            }
        }

        // Column 0 reports Number so the id column is treated as numeric rather than as text.
        public Class getColumnClass(int c) {
            switch (c) {
            case 0:
                return Number.class;
            case 1:
                return String.class;
            default:
                return Object.class;
            }
        }

        // All editing happens in the detail panel, so no table cell can ever be edited.
        public boolean isCellEditable(int row, int col) {
            return false;
        }

        public Object getValueAt(int row, int column) {
            int rowIndex = row;
            // When a column is selected for sorting, indexes holds
            // the rows in their sorted order.
            if (indexes != null)
                rowIndex = indexes[row];
            beansGenerico bean = columns.get(rowIndex);
            switch (column) {
            case 0:
                return bean.getId();
            case 1:
                return bean.getNombre();
            default:
                return new Object();
            }
        }

        public void setValueAt(Object aValue, int row, int column) {
            beansGenerico bean = columns.get(row);
            switch (column) {
            case 0:
                bean.setId(Integer.parseInt(aValue.toString()));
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
     * Captured from the first selection event, so it stays null until the user has selected a row;
     * jButton3 checks for null, and Eliminar is only reachable after a selection has set it.
     */
    private ListSelectionModel lsm = null;
    private JLabel jLabel4 = new JLabel();
    private JTextField Campo2 = new JTextField();
    /**
     * State selector whose items are "", "Activo" and "Inactivo"; the first letter of the chosen
     * item is what gets stored in the ACTIVO column.
     */
    private JComboBox Campo4 = new JComboBox();
    private JScrollPane jScrollPane2 = new JScrollPane();
    private JTextArea funciones = new JTextArea();
    private JLabel jLabel5 = new JLabel();

    /**
     * jbInit must run before LoadTable, which configures the table and header that jbInit builds;
     * any exception is only printed, and the window is still constructed.
     */
    public CatalogoCargoEmpleados(Connection conn) {
        try {
            this.conn = conn;
            setIconImage(Logo);
            jbInit();
            setResizable(false);
            LoadTable();
            Gt.centerFrame(this);
            setIconImage(Gt.logoWiploy);
            setResizable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Component initialization.
     *
     * @throws java.lang.Exception
     */
    private void jbInit() throws Exception {
        // Null layout, so each panel and the table's scroll pane are placed only by the absolute
        // bounds set below.
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(707, 372));
        this.setTitle(Gt.getNombreEmpresa() + " -  Fichero de Cargos");
        jPanel3.setLayout(xYLayout3);
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setBounds(new Rectangle(330, 5, 365, 225));
        jScrollPane1.setBounds(new Rectangle(5, 5, 320, 330));
        jPanel2.setLayout(xYLayout2);
        // Auto-resize is off so that the 40 and 260 pixel preferred widths set in LoadTable are
        // kept as given.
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
        // Both confirm buttons start disabled; only SetEditableUpdate and SetEditableDelete enable
        // one of them.
        jButton1.setEnabled(false);
        jButton2.setFont(new Font("Verdana", Font.PLAIN, 11));
        jButton2.setEnabled(false);
        jScrollPane2.getViewport().add(funciones, null);
        jPanel1.add(jLabel5, new XYConstraints(3, 58, 65, 15));
        jPanel1.add(jScrollPane2, new XYConstraints(68, 53, 285, 135));
        jPanel1.add(Campo4, new XYConstraints(68, 193, 110, 20));
        jPanel1.add(Campo2, new XYConstraints(68, 28, 285, 20));
        jPanel1.add(jLabel4, new XYConstraints(8, 198, 50, 15));
        jPanel1.add(Campo1, new XYConstraints(68, 3, 45, 20));
        jPanel1.add(jLabel3, new XYConstraints(3, 33, 50, 15));
        jPanel1.add(jLabel2, new XYConstraints(3, 8, 50, 15));
        jPanel2.add(jButton5, new XYConstraints(163, 8, 40, 30));
        jPanel2.add(jButton4, new XYConstraints(218, 8, 40, 30));
        jPanel2.add(jButton3, new XYConstraints(108, 8, 40, 30));
        // jButton1 (confirm update) and jButton2 (confirm delete) sit at the same spot, and the
        // Set* methods toggle their visibility so only one shows at a time.
        jPanel3.add(jButton1, new XYConstraints(163, 5, 35, 30));
        jPanel3.add(jButton2, new XYConstraints(163, 5, 35, 30));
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
        // Campo1 shows the record id, which is never editable here because Actualizar and Eliminar
        // use its text as the key of the row to change.
        Campo1.setEditable(false);
        // On each settled selection, reads the id from column 0 of the model, which applies the
        // sort mapping, loads that record's details and relocks the fields, so selecting another
        // row abandons any edit in progress.
        rowSM.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    //Ignore extra messages.
                    if (e.getValueIsAdjusting())
                        return;

                    lsm = (ListSelectionModel) e.getSource();
                    if (lsm.isSelectionEmpty()) {
                        // An empty selection, such as the one after clearSelection, only logs a
                        // message, and the detail fields keep their current values.
                        System.out.println("No rows are selected.");
                    } else {
                        TableModel model1 = jTable1.getModel();
                        // If several rows are selected, the lowest selected index is the one whose
                        // details are shown.
                        int selectedRow = lsm.getMinSelectionIndex();
                        Object data = model1.getValueAt(selectedRow, 0);

                        SelectValue(data.toString());

                        SelectedItem = true;
                        SetNotEditable();
                    }
                }
            });
        jLabel5.setText("Funciones:");
        jLabel5.setFont(new Font("Tahoma", Font.PLAIN, 13));
        funciones.setWrapStyleWord(true);
        funciones.setFont(new Font("Tahoma", Font.PLAIN, 13));
        funciones.setLineWrap(true);
        jScrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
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
        jPanel3.setBounds(new Rectangle(330, 235, 365, 45));
        Campo1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel2.setBounds(new Rectangle(330, 285, 365, 50));
        jButton4.setIcon(Delete);
        jButton5.setIcon(Edit);
        jButton3.setIcon(New);

        // The blank first item lets CleanDetail empty the selector and lets jButton1 detect that
        // no state was chosen.
        Campo4.addItem("");
        Campo4.addItem("Activo");
        Campo4.addItem("Inactivo");
    }

    //FUNCION QUE CAPTURA LOS EVENTOSD DEL MOUSE

    private void jTable1_mouseClicked(MouseEvent e) {

    }

    //FUNCION QUE CARGA LOS CARGOS A LA TABLA

    private void LoadTable() {
        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.createStatement();
            rs =
                stmt.executeQuery("select * from per_cargos oRDER BY nombre_cargo"); //hace consulta a la tabla per_cargos y almacena los registros en rs
            // Clearing first keeps a reload from appending duplicates of rows already in the list.
            columns.clear();
            dataModel.indexes = null; // the reloaded list is in query order
            while (rs.next()) {
                beansGenerico bean = new beansGenerico(rs.getInt("id_cargo"), rs.getString("nombre_cargo"));
                columns.add(bean);
            }
            rs.close(); //se cierra el objeto que almacena los resultados
            stmt.close(); //se cierra el objeto que se creo
            // Setting the model again rebuilds the table's columns from it, which is why the
            // widths and header renderers below are applied again on every reload.
            jTable1.setModel(dataModel); //cargando la JTABLE con los resultados obtenidos de la consulta a la BD.
            // Columns are looked up by their header text, "Cód" and "Nombre", as returned by
            // dataModel.getColumnName.
            jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(40);
            jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(260);
            jTable1.setRowHeight(20); //DEFINE LA ALTURA DE LA FILA
            jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(JLabel.CENTER);
            renderer.setBackground(new Color(224, 223, 227));
            renderer.setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10)); //NEGRITA
            renderer.setBorder(jTable1.getBorder());
            //CODIGO ENCARGADO DE CREAR EL SORT DE LA TABLA
            JTableHeader tj = jTable1.getTableHeader();
            tj.setDefaultRenderer(renderer);
            SortButtonRenderer buttonRenderer = new SortButtonRenderer();
            buttonRenderer.setFont(new Font("Tahoma", Font.PLAIN, 13));
            TableColumnModel model = jTable1.getColumnModel();
            // The shared button renderer marks column 1 (Nombre) as the selected column, which
            // matches the name order the query already returns.
            for (int i = 0; i < jTable1.getModel().getColumnCount(); i++) {
                if (i == 1) {
                    buttonRenderer.setSelectedColumn(1);
                }
                model.getColumn(i).setHeaderRenderer(buttonRenderer);
            }
            tj.addMouseListener(new HeaderListener(tj, buttonRenderer));
        } catch (SQLException e) { //CAPTURA ERRORES EN CASO QUE LA EXCEPCION SE ALANZE
            System.out.println(e);
            Ap.GetMessage(e.toString(), 1, "");
        } finally {
            // On success the result set and statement were already closed above, so this block
            // closes them a second time; on a failure it is the only place they are closed.
            try {
                if (rs != null)
                    rs.close();
                if (stmt != null)
                    stmt.close();
            } catch (SQLException e) {
                System.out.println(e);
            }
        }

    }
    //FUNCION QUE SELECCIONA LOS VALORES DE LA TABLA DE CARGOS

    public void SelectValue(String code) {
        try {
            // The id arrives as text taken from the table cell and is bound as a string parameter.
            PreparedStatement stmt =
                conn.prepareStatement("select * FROM per_cargos " +
                                      "wHERE id_cargo = ?");
            stmt.setString(1, code);
            ResultSet rs = stmt.executeQuery();
            // If several rows matched, the fields would end up showing the last one; when none
            // match, the fields keep their previous values.
            while (rs.next()) {
                Campo1.setText(rs.getString("id_cargo"));
                Campo2.setText(rs.getString("nombre_cargo"));
                funciones.setText(rs.getString("funciones"));
                // Only the stored value "A" shows as Activo, and any other value shows as
                // Inactivo, which mirrors the single letter Actualizar writes.
                if (rs.getString("ACTIVO").equals("A"))
                    Campo4.setSelectedItem("Activo");
                else
                    Campo4.setSelectedItem("Inactivo");

            }
            rs.close();
            stmt.close();
        } catch (SQLException e) {
            System.out.println(e);
        }
    }
    //FUNCION QUE SETEA LOS CAMPOS EDITABLES TRUE POR SI SE DESEA ACTUALIZAR
    private void SetEditableUpdate() {
        // Unlocks the name, the functions text and the state, then shows and enables only the
        // update confirm button.
        Campo2.setEditable(true);
        funciones.setEditable(true);
        Campo4.setEnabled(true);
        jButton1.setEnabled(true);
        jButton2.setEnabled(false);
        jButton1.setVisible(true);
        jButton2.setVisible(false);
    }
    //FUNCION QUE SETEA LOS CAMPOS EDITABLES COMO NO EDITABLES POR SI SE DESEA ELIMINAR
    private void SetEditableDelete() {
        // Leaves every field locked so the record can only be reviewed, then shows and enables
        // only the delete confirm button.
        Campo2.setEditable(false);
        funciones.setEditable(false);
        Campo4.setEnabled(false);
        jButton1.setEnabled(false);
        jButton2.setEnabled(true);
        jButton1.setVisible(false);
        jButton2.setVisible(true);
    }

    //FUNCION QUE SETEA LOS CAMPOS EDITABLES COMO FALSE

    private void SetNotEditable() {
        // Locks every field and disables both confirm buttons, leaving the update button visible
        // but inactive.
        Campo2.setEditable(false);
        funciones.setEditable(false);
        Campo4.setEnabled(false);
        jButton1.setEnabled(false);
        jButton2.setEnabled(false);
        jButton1.setVisible(true);
        jButton2.setVisible(false);
    }

    //LIMPIA LOS CAMPOS DEL DETALLE DEL REGISTRO

    public void CleanDetail() {

        // Resetting the flag means the update and delete buttons will warn until a new row is
        // selected; setSelectedItem("") picks the blank state item.
        SelectedItem = false;
       Campo2.setText("");
        Campo1.setText("");
        funciones.setText("");
        Campo4.setSelectedItem("");
    }

    private void jButton5_actionPerformed(ActionEvent e) {
        if (SelectedItem) //verifica si ha sido seleccionado un registro
            SetEditableUpdate();
        else
            Ap.GetMessage("No ha seleccionado ningun Registro !!!",
                          JOptionPane.WARNING_MESSAGE, "Mensaje"); //si no ha seleccionado se muestra el mensaje con el error
    }

    private void jButton4_actionPerformed(ActionEvent e) {
        if (SelectedItem) //verifica si ha sido seleccionado un registro
            SetEditableDelete();
        else
            Ap.GetMessage("No ha seleccionado ningun Registro !!!",
                          JOptionPane.WARNING_MESSAGE, "Mensaje"); //si no ha seleccionado se muestra el mensaje con el error
    }

    //ACTUALIZA LOS REGISTROS DE LA TABLA DE CARGOS

    private boolean Actualizar() {
        // Returns true only if the UPDATE ran without an SQLException; jButton1 ignores the result
        // and reloads either way.
        boolean band = false; //Se declara como falso por defecto
        try {
            String sql =
                "UPDATE per_cargos " + "sET nombre_cargo = ?, " + "FUNCIONES = ?, " +
                "ACTIVO = ? " + "where id_cargo = ?"; //Crea la consulta sql
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo2.getText());
            stmt.setString(2, funciones.getText());
            // Stores just the first letter of the state, so "Activo" becomes "A" and "Inactivo"
            // becomes "I"; jButton1 has already rejected the blank item, so the substring never
            // sees an empty string.
            stmt.setString(3, Campo4.getSelectedItem().toString().substring(0, 1));
            // The row is identified by the id text shown in Campo1, which SelectValue filled from
            // the selected record.
            stmt.setString(4, Campo1.getText());
            System.out.println(sql); //imprime la sentencia sql para pruebas
            stmt.executeUpdate(); //Ejecuta la consulta sql
            stmt.close(); // cierra el objeto de sentencia stmt
            band = true; //retorna es verdadero si se cumple la consulta
        } catch (SQLException e) { //Captura  el error
            System.out.println(e);
            // Failures are logged through the same connection and then shown to the user before
            // false is returned.
            Gt.WriteLog(e.toString(),conn);
            Ap.GetMessage(e.toString(), 1, "");
            band = false;
        }

        return band;
    }

    //FUNCION QUE ELIMNA EL REGISTRO SELECCIONADO

    private boolean Eliminar() {
        // Returns false straight from the catch block, in which case the selection is left as it
        // is.
        boolean band = false; //Se declara como falso por defecto
        try {
            String sql =
                "delete  from per_cargos where id_cargo = ?"; //Crea la consulta sql
            PreparedStatement stmt = conn.prepareStatement(sql); //crea un statement con el objeto de la variable conn
            stmt.setString(1, Campo1.getText());
            System.out.println(sql); //imprime la sentencia sql para pruebas
            stmt.executeUpdate(); //Ejecuta la consulta sql

            stmt.close(); // cierra el objeto de sentencia stmt
            band = true; //retorna es verdadero si se cumple la consulta
        } catch (SQLException e) { //Captura  el error
            System.out.println(e + " " + e.getErrorCode());
            Gt.WriteLog(e.toString(),conn);
            // The user sees a message chosen from the driver's error code rather than the raw
            // exception text.
            Ap.GetBdMessage(e.getErrorCode());
            band = false;
            return band;
        }

        // Clearing the selection fires the listener with an empty selection, which only logs, so
        // the detail fields are cleared separately by the caller.
        lsm.clearSelection();


        return true;
    }

    //FUNCION QUE ACTUALIZA LOS REGISTROS

    private void jButton1_actionPerformed(ActionEvent e) {
        // An empty name is rejected. A name made only of spaces passes this check.
        if (Campo2.getText().length() == 0) {
            Ap.GetMessage("El nombre del cargo no puede ser vacio.", 3, "Mensaje de Sistema");
            Campo2.grabFocus();
            return;
            }
        // The blank state item gives an empty string here, so a record can't be saved without a
        // state.
        if (Campo4.getSelectedItem().toString().length() == 0) {
            Ap.GetMessage("Debe seleccionar el estado del cargo.", 3, "Mensaje de Sistema");
            Campo4.grabFocus();
            return;
        }
        
        // Nothing is saved unless the user confirms; after saving, the table is reloaded from the
        // database and the fields are locked again.
        if (Ap.GetMessage("Esta Seguro que desea Actualizar este Registro ?",
                           4, "Mensaje de Sistema")) {
            Actualizar(); //si la validacion es si realiza la actualizacion
            LoadTable(); //vuelve ha cargar la tabla de los registros
            SetNotEditable();
        } // si dice que no no se hace nada

    }
    //FUNCION PARA ELIMNAR LOS REGISTROS

    private void jButton2_actionPerformed(ActionEvent e) {
        // After a confirmed delete, the table is reloaded, the detail panel is emptied, which
        // resets SelectedItem, and all fields are locked.
        if (Ap.GetMessage("Esta Seguro que desea Eliminar este Registro ?",
                           4, "Mensaje de Sistema")) {
            Eliminar();
            LoadTable();
            CleanDetail();
            SetNotEditable();
        }
    }

    //ABRE LA VENTANA PARA INGRESAR UN NUEVO CARGO

    private void jButton3_actionPerformed(ActionEvent e) {
        // Opens the entry window with this frame and the shared connection, then empties the
        // details and reloads the table so a newly added position can appear in the list.
        IngresarCargoEmpleado Frame =
            new IngresarCargoEmpleado(this, "", true, conn);
        Frame.setVisible(true);
        CleanDetail();
        Campo1.setText("");
        SetNotEditable();
        LoadTable();
        // lsm is still null if no row has ever been selected, hence the check before clearing the
        // selection.
        if (lsm != null)
            lsm.clearSelection();
    }
}
