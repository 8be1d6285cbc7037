/*
 * Shows a window that lists records from per_rentas_anteriores joined to per_empleados_admon for
 * the current company, filtered by employee code and by part of the surname, and lets the user
 * add, edit or delete them. LoadTable runs the query and fills the flat Vector columns with seven
 * values per row, which the anonymous table model reads back by index. The selection listener
 * copies the selected row's id (column 6) and column 4 into fields. Add and edit open
 * solriViaNuevo, and delete removes the row by its id and then reloads. The constructor must run
 * jbInit before LoadTable, because LoadTable reads the filter fields and configures jTable1.
 */
package SolriVia;

import SolriMex.FrameSolriMex;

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
import javax.swing.ScrollPaneConstants;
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

public class solriViaAdministrador extends JFrame {
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel1 = new JLabel();
    private JButton jButton1 = new JButton();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private Connection conn = null;
    private ApplicationMessages Ap = new ApplicationMessages();
    /**
     * Holds the ID_RENTA_ANTERIOR of the last selected row. It stays empty until a row is
     * selected, and it keeps its old value when the selection is cleared.
     */
    private String idRentaSeleccionada = "";
    private GeneralTools Gt = new GeneralTools();
    private String IdUsuario = "";
    /**
     * Row-major store of every cell, seven entries per row, so a cell sits at index 7*row+col; row
     * 2, column 3 is element 17.
     */
    Vector columns = new Vector();
    /**
     * Header names for the seven columns, rebuilt by each LoadTable call.
     */
    Vector Nombrecolumns = new Vector();
    /**
     * Read-only model over columns with a fixed width of seven, so LoadTable must add exactly
     * seven values per record.
     */
    TableModel dataModel =
            new AbstractTableModel() {
                public int getColumnCount() {
                    return 7;
                }
                public int getRowCount() {
                    // Integer division gives the row count, so 21 elements give 3 rows.
                    return columns.size() / 7;
                }

                public Object getValueAt(int row, int col) {
                    // The expression reduces to 7*row+col.
                    return columns.elementAt((7 * (row + 1 - 1)) + col);
                }

                public String getColumnName(int column) {
                    return Nombrecolumns.elementAt(column).toString();
                }

                public Class getColumnClass(int c) {
                    // The column class is taken from the value in row 0 of that column.
                    return getValueAt(0, c).getClass();
                }

                public boolean isCellEditable(int row, int col) {
                    return false;
                }
                // Edits are discarded, matching isCellEditable returning false.
                public void setValueAt(Object aValue, int row, int column) {
                }
            };
    private JTable jTable1 = new JTable();
    private JLabel jLabel2 = new JLabel();
    private JTextField Codigo = new JTextField();
    private JTextField Apellidos = new JTextField();
    private JButton jButton4 = new JButton();
    /**
     * Set by the selection listener from column 4, which LoadTable fills with the formatted
     * ingresos value.
     */
    private String TipoDescuento = "";
    Icon agregar =
            new ImageIcon(getClass().getResource("Imagenes/book_blue_add.png"));
    Icon eliminar =
            new ImageIcon(getClass().getResource("Imagenes/book_blue_delete.png"));
    ImageIcon layer = new ImageIcon(getClass().getResource(GeneralTools.LAYER));
    /**
     * The selection model captured from the first non-adjusting selection event; it stays null
     * until then, and LoadTable checks for null before clearing the selection.
     */
    ListSelectionModel lsm = null;
    private JLabel jLabel4 = new JLabel();
    private JLabel jLabel5 = new JLabel();
    private JLabel jLabel6 = new JLabel();
    private JButton jButton8 = new JButton();
    private Vector idTipoBaja = new Vector();

    /**
     * The caller's Connection is kept and used for every query, for the delete, and by the windows
     * opened from here. Any exception during setup is only printed, so the frame may still appear.
     */
    public solriViaAdministrador(Connection conn, String IdUsuario) {
        try {
            this.conn = conn;
            this.IdUsuario = IdUsuario;
            jbInit();
            setResizable(false);
            LoadTable();
            Gt.centerFrame(this);
            setIconImage(GeneralTools.logoWiploy);
            setResizable(false);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * The content pane has no layout manager, so every child is placed by setBounds. The top
     * filter panel uses XYLayout, whose XYConstraints are x, y, width and height.
     */
    private void jbInit() throws Exception {
        jButton4.setIcon(agregar);
        getContentPane().setLayout(null);
        this.setSize(new Dimension(716, 501));
        this.setTitle(GeneralTools.getNombreEmpresa()+" -  Administracion de Rentas de Terceros");
        jPanel1.setBounds(new Rectangle(5, 5, 695, 40));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 11));
        jLabel1.setText("Codigo:");
        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setText("Buscar");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jScrollPane1.setBounds(new Rectangle(5, 50, 695, 345));
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jTable1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                jTable1_mouseClicked(e);
            }
        });
        jPanel1.add(Apellidos, new XYConstraints(68, 8, 385, 20));
        jPanel1.add(Codigo, new XYConstraints(508, 8, 90, 20));
        jPanel1.add(jLabel2, new XYConstraints(3, 13, 80, 15));
        jPanel1.add(jButton1, new XYConstraints(608, 8, 75, 20));
        jPanel1.add(jLabel1, new XYConstraints(458, 13, 80, 15));
        jScrollPane1.getViewport().add(jTable1, null);
        getContentPane().add(jButton8, null);
        this.getContentPane().add(jLabel6, null);
        this.getContentPane().add(jLabel5, null);
        getContentPane().add(jScrollPane1, null);
        getContentPane().add(jPanel1, null);
        getContentPane().add(jButton4, null);
        ListSelectionModel rowSM = jTable1.getSelectionModel();
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton4_actionPerformed(e);
            }
        });
        jButton4.setMargin(new Insets(1, 2, 1, 2));
        jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton4.setText("<html><center><font><u>N</u>ueva<br>Renta</font></center></html>");
        jButton4.setMnemonic('N');
        jButton4.setBounds(new Rectangle(5, 400, 60, 65));
        // Each key release in either filter field reruns the full query, so the list follows the
        // text as it is typed.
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
        Apellidos.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Codigo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel2.setText("Apellidos:");
        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        rowSM.addListSelectionListener(new ListSelectionListener() {

            // Skips the intermediate events fired while a selection is still changing, so the
            // fields are updated once per final selection.
            public void valueChanged(ListSelectionEvent e) {
                // Ignore extra messages.
                if (e.getValueIsAdjusting())
                    return;
                lsm = (ListSelectionModel)e.getSource();
                // An empty selection, such as the one LoadTable causes, only prints a message and
                // leaves idRentaSeleccionada and TipoDescuento unchanged.
                if (lsm.isSelectionEmpty()) {
                    System.out.println("No rows are selected.");
                } else {
                    TableModel model = jTable1.getModel();
                    // With several rows selected, the lowest index is used.
                    int selectedRow = lsm.getMinSelectionIndex();
                    Object data = model.getValueAt(selectedRow, 6);
                    idRentaSeleccionada = data.toString();
                    TipoDescuento = model.getValueAt(selectedRow, 4).toString();
                    System.out.println("Row " + selectedRow +
                            " is now selected. value = " + data);
                }
            }
        });
        jButton8.setText("<html><center><font><u>B</u>orrar<br>Renta</font></center></html>");
        jButton8.setMnemonic('B');
        jButton8.setToolTipText(null);
        jButton8.setIcon(eliminar);
        jButton8.setMargin(new Insets(2, 1, 2, 1));
        jButton8.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton8.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton8.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton8.setBounds(new Rectangle(70, 400, 60, 65));
        jButton8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton8_actionPerformed(e);
            }
        });
        jLabel6.setText("jLabel6");
        jLabel6.setBounds(new Rectangle(135, 400, 565, 65));
        jLabel6.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel6.setIcon(layer);
        jLabel5.setText("jLabel3");
        jLabel5.setBounds(new Rectangle(840, 365, 55, 65));
        jLabel5.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel5.setIcon(layer);
        jLabel4.setText("jLabel4");
    }

    /**
     * Rebuilds the whole table from the database using the current filter text; it is called on
     * every search, keystroke, and after a delete.
     */
    public void LoadTable() {
        try {

            // A placeholder is added only for a non-empty filter. With only "Ram" typed in
            // Apellidos, the query has a single "?" that is bound at index 1 to "%Ram%". The
            // company id is concatenated into the text directly.
            String sql =
                    "SELECT a.ID_RENTA_ANTERIOR,PERIODO,a.ID_EMPLEADO, " +
                    "      a.OBSERVACIONES,a.INGRESOS,a.RENTA, " +
                    "      concat(c.APELLIDOS_EMPLEADO , ', ' , c.NOMBRE_EMPLEADO) AS NOMBRE " +
                    "FROM per_rentas_anteriores a, per_empleados_admon c " +
                    "WHERE a.ID_EMPLEADO = c.ID_EMPLEADO and " +
                    "  a.id_empresa = " + GeneralTools.getIdEmpresa() + " " +
                    (Codigo.getText().length() >
                     0 ? "AND a.ID_EMPLEADO = ? " : "") + " " +
                    (Apellidos.getText().length() >
                     0 ? "AND c.APELLIDOS_EMPLEADO LIKE ? " : "") + " " +
                    "order by c.APELLIDOS_EMPLEADO ASC";
            PreparedStatement stmt = conn.prepareStatement(sql);
            try {
            // The counter keeps bind indexes aligned with the placeholders actually present,
            // whether there are zero, one or two.
            int param = 1;
            if (Codigo.getText().length() > 0)
                stmt.setString(param++, Codigo.getText());
            if (Apellidos.getText().length() > 0)
                stmt.setString(param++, "%" + Apellidos.getText() + "%");
            ResultSet rs = stmt.executeQuery();
            // The old data is cleared only after executeQuery succeeds, so a failing query leaves
            // the previous rows in place.
            columns.removeAllElements();
            Nombrecolumns.removeAllElements();
            Nombrecolumns.add("Codigo");
            Nombrecolumns.add("Empleado");
            Nombrecolumns.add("Periodo");
            Nombrecolumns.add("Renta");
            Nombrecolumns.add("Ingresos");
            // Columns 5 and 6 have empty headers. The width and renderer lookups below go through
            // header names, so they only address columns 0 to 4.
            Nombrecolumns.add("");
            Nombrecolumns.add("");
            String id = "";
            while (rs.next()) {
                // The add order must match the header order. Column 5 is an empty filler and
                // column 6 carries ID_RENTA_ANTERIOR, which the listener, the edit action and the
                // delete all read by position.
                columns.add(rs.getString("ID_EMPLEADO"));
                columns.add(rs.getString("NOMBRE"));
                columns.add(rs.getString("periodo"));
                columns.add(Gt.FormatValue("#.##", rs.getDouble("renta")));
                columns.add(Gt.FormatValue("#.##", rs.getDouble("ingresos")));
                columns.add("");
                columns.add(rs.getString("ID_RENTA_ANTERIOR"));


            }
            rs.close();
            } finally {
                stmt.close();
            }
            // The widths and renderers below are looked up through the column names that this
            // model reports from Nombrecolumns.
            jTable1.setModel(dataModel);
            jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(100);
            jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(300);
            jTable1.getColumn(jTable1.getColumnName(2)).setPreferredWidth(125);
            jTable1.getColumn(jTable1.getColumnName(3)).setPreferredWidth(75);
            jTable1.getColumn(jTable1.getColumnName(4)).setPreferredWidth(75);

            new JCheckBox();
            jTable1.setRowHeight(20);
            jTable1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
            // renderer, centred on a grey background, becomes the header renderer. rendererR
            // right-aligns the Renta and Ingresos amount columns.
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            DefaultTableCellRenderer rendererR = new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment( SwingConstants.CENTER );
            rendererR.setHorizontalAlignment(SwingConstants.RIGHT);
            jTable1.getColumn( jTable1.getColumnName(3)).
                    setCellRenderer( rendererR );
            jTable1.getColumn( jTable1.getColumnName(4)).
                    setCellRenderer( rendererR );
            renderer.setBackground(new Color(224, 223, 227));
            renderer.setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
            renderer.setBorder(jTable1.getBorder());
            JTableHeader tj = jTable1.getTableHeader();

            tj.setDefaultRenderer(renderer);
            // Drops any selection left over from before the reload so it cannot point at a
            // different record. The listener then sees an empty selection.
            if (lsm != null)
                lsm.clearSelection();
        } catch (java.sql.SQLException e) {
            // Only SQLException is caught; the message text goes to Ap.GetMessage with type 1.
            System.out.println(e);
            Ap.GetMessage(e.toString(), 1, "");
        }
    }

    /**
     * The search button, both key listeners and Estado_actionPerformed all just reload the table
     * with the current filters.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        LoadTable();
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
        // Returns without doing anything unless FrameSolriMex.s.ValidarOpcion accepts option "604"
        // for this user.
        if (!FrameSolriMex.s.ValidarOpcion("604", IdUsuario, conn, false, true))
            return;
        // Passes an empty id, whereas the edit path passes the selected row's column 6 value.
        solriViaNuevo ad =
                new solriViaNuevo(this, conn,
                                                 "");
        ad.setVisible(true);
    }

    private void jButton7_actionPerformed(ActionEvent e) {
        // Requires a selected row, then runs the "cartaDespido" report with the stored id under
        // the key idBaja.
        if (jTable1.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de seleccionar un registro a Imprimir.",
                          2, "");
            return;
        }
        ReportManager rm = new ReportManager();
        Map map = new HashMap();
        // idRentaSeleccionada is set by the selection listener from column 6 of the selected row.
        map.put("idBaja", idRentaSeleccionada);
        rm.ExecuteReport("cartaDespido", "Vista", map, conn, 2);
    }

    private void jButton5_actionPerformed(ActionEvent e) {
        if (jTable1.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de seleccionar un registro a editar.",
                          2, "");
            return;
        }
        // No row sorter is installed, so the view row index is used directly as the model row. The
        // id comes from hidden-purpose column 6.
        solriViaNuevo ad = new solriViaNuevo(this, conn,jTable1.getModel().getValueAt(jTable1.getSelectedRow(),6).toString());
        ad.setVisible(true);
    }

    /**
     * A double click routes to the edit action, which itself checks that a row is selected.
     */
    private void jTable1_mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2)
            jButton5_actionPerformed(null);
    }

    /**
     * Checks run in this order: option "605" must pass ValidarOpcion, a row must be selected, and
     * Ap.GetMessage with type 4 must return true. Only then is the row deleted and the table
     * reloaded so the removed record disappears.
     */
    private void jButton8_actionPerformed(ActionEvent e) {
        if (!FrameSolriMex.s.ValidarOpcion("605", IdUsuario, conn, false, true))
            return;
        if (jTable1.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de seleccionar un registro a anular.",
                          2, "");
            return;
        }
        if (Ap.GetMessage("Esta Seguro que desea ELIMINAR el registro de empleado ?",
                      4, "Confirmacion"))
        {
            eliminar();
            LoadTable();
        }
    }
    private void eliminar()
    {
        // Reads the id from column 6 of the currently selected row, so the selection must still
        // exist when this runs. The statement is closed in finally even if the update fails.
        String sql= "delete from per_rentas_anteriores where ID_RENTA_ANTERIOR = "+jTable1.getModel().getValueAt(jTable1.getSelectedRow(),6).toString();
        try{
            Statement stmt = conn.createStatement();
            try {
                stmt.executeUpdate(sql);
            } finally {
                stmt.close();
            }
        }
        catch(SQLException e)
        {
            // A failed delete is reported through Ap.GetMessage, and the caller still reloads the
            // table afterwards.
            Ap.GetMessage(e.toString(), 1, "");
        }
    }
}
