/*
 * Shows a filterable list of employee transfer records and launches create, edit, delete and print
 * actions on the selected record. The constructor stores the connection and user id, builds the
 * widgets in jbInit, fills the date pickers and calls LoadTable. LoadTable queries the database
 * and refills a flat Vector that the anonymous table model reads. The search button and key
 * releases in the two filter fields all rerun LoadTable. The action buttons read the transfer id
 * from column 7 of the selected row and pass it to trasladosNuevo, to ReportManager, or to a
 * delete followed by a stored procedure call.
 */
package Traslados;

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
 * Frame that lists the rows of per_traslados_valnoro marked ES_TRASLADO = 'Si' for the current
 * company within a date range, optionally filtered by employee code and surname. New, edit, delete
 * and print each pass a permission check first.
 */
public class trasladosAdministrador extends JFrame {

    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel1 = new JLabel();
    private JButton jButton1 = new JButton();
    private JScrollPane jScrollPane1 = new JScrollPane();
    /**
     * Used by every query, by the dialogs this frame opens and by the report call. It is set in
     * the constructor before jbInit and LoadTable run, and this class never closes it.
     */
    private Connection conn = null;
    private ApplicationMessages Ap = new ApplicationMessages();
    /**
     * Set by the selection listener from column 6 of the chosen row. LoadTable always puts an
     * empty string in that column, so this holds "" after any selection.
     */
    private String ServicioSeleccionado = "";
    private GeneralTools Gt = new GeneralTools();
    private String IdUsuario = "";
    /**
     * Row cells stored back to back, eight per row, in the order LoadTable adds them. Its size
     * must stay a multiple of eight for the model's row count and cell indexing to line up.
     */
    Vector columns = new Vector();
    /**
     * Header text for the eight columns, rebuilt by LoadTable on each load. Columns 5 to 7 all
     * have an empty header.
     */
    Vector Nombrecolumns = new Vector();
    /**
     * Read-only view over columns with a fixed eight columns. The row count is the vector size
     * divided by eight, so 24 stored cells give 3 rows.
     */
    TableModel dataModel = new AbstractTableModel() {

        public int getColumnCount() {
            return 8;
        }

        public int getRowCount() {
            return columns.size() / 8;
        }

        public Object getValueAt(int row, int col) {
            // Maps a cell to its flat index 8*row + col, since the +1-1 cancels out. For row 2,
            // column 7 that is 16 + 7 = 23, the transfer id of the third row.
            return columns.elementAt((8 * (row + 1 - 1)) + col);
        }

        public String getColumnName(int column) {

            return Nombrecolumns.elementAt(column).toString();

        }

        @Override
        public Class getColumnClass(int c) {
            // The class is taken from the cell in row 0, so each column reports the type of its
            // first-row value.
            return getValueAt(0, c).getClass();
        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }

        // Does nothing, so the model cannot be changed through the table.
        public void setValueAt(Object aValue, int row, int column) {
        }
    };
    private JTable jTable1 = new JTable();
    private JLabel jLabel2 = new JLabel();
    private JTextField Codigo = new JTextField();
    private JTextField Apellidos = new JTextField();
    private JButton jButton4 = new JButton();

    /**
     * Set by the selection listener to the text of column 4, the new class-position of the
     * selected row.
     */
    private String TipoDescuento = "";
    Icon agregar = new ImageIcon(this.getClass().getResource("Imagenes/graph_edge_directed_add.png"));
    Icon eliminar = new ImageIcon(this.getClass().getResource("Imagenes/graph_edge_directed_delete.png"));
    Icon edit = new ImageIcon(this.getClass().getResource("Imagenes/graph_edge_directed_edit.png"));
    Icon imprimir = new ImageIcon(this.getClass().getResource("/SolriMex/Imagenes/printer2.png"));
    ImageIcon layer = new ImageIcon(this.getClass().getResource(GeneralTools.LAYER));
    /**
     * Stays null until the first selection event. LoadTable checks for null before clearing it.
     */
    ListSelectionModel lsm = null;
    private JButton jButton7 = new JButton();
    private JLabel jLabel4 = new JLabel();
    private JLabel jLabel6 = new JLabel();
    private JButton jButton5 = new JButton();
    private JButton jButton8 = new JButton();
    private Vector idTipoAlta = new Vector();
    private JLabel jLabel9 = new JLabel();
    private JLabel jLabel8 = new JLabel();
    /**
     * Both pickers use the yyyy/MM/dd form, and LoadTable places their text straight into the
     * FECHA comparisons.
     */
    private JPanelDatePicker fechaInicio = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker fechaFin = new JPanelDatePicker("yyyy/MM/dd");

    public trasladosAdministrador(Connection conn, String IdUsuario) {
        {
            try {
                // The connection and user id are stored before jbInit and LoadTable, because the
                // query and the permission checks read them.
                this.conn = conn;
                this.IdUsuario = IdUsuario;
                jbInit();
                this.setResizable(false);
                // The start date comes from Gt.ObtenerFecha with offset -30 and the end date with
                // offset 0. Both must be set before the first LoadTable, which reads the picker
                // text.
                this.fechaInicio.setText(Gt.ObtenerFecha(-30, conn));
                this.fechaFin.setText(Gt.ObtenerFecha(0, conn));
                this.LoadTable();
                Gt.centerFrame(this);
                this.setIconImage(GeneralTools.logoWiploy);
                setResizable(false);

            } catch (Exception e) {
                // Any failure during setup is only printed, so the frame can still be shown with
                // an empty or partly built table.
                e.printStackTrace();
            }
        }
    }

    private void jbInit() throws Exception {
        jButton4.setIcon(agregar);
        // The content pane uses absolute positioning, so each child added below needs setBounds.
        // The search panel instead places its children with XYLayout constraints.
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(1011, 605));
        this.setTitle(GeneralTools.getNombreEmpresa() + " -  Administracion de Traslados");
        jPanel1.setBounds(new Rectangle(5, 5, 990, 70));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setFont(new Font("Arial", Font.PLAIN, 11));
        jLabel1.setText("Codigo:");
        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.setText("Buscar");
        jButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jScrollPane1.setBounds(new Rectangle(5, 80, 990, 420));
        // With the text field read-only, the date text can be changed only through the picker.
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
        jPanel1.add(fechaInicio, new XYConstraints(88, 8, 110, 20));
        jPanel1.add(fechaFin, new XYConstraints(313, 8, 110, 20));
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // A double click opens the edit flow through jTable1_mouseClicked.
        jTable1.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent e) {
                jTable1_mouseClicked(e);
            }
        });
        jPanel1.add(jLabel8, new XYConstraints(3, 8, 80, 15));
        jPanel1.add(jLabel9, new XYConstraints(243, 8, 80, 15));
        jPanel1.add(Apellidos, new XYConstraints(88, 38, 620, 20));
        jPanel1.add(Codigo, new XYConstraints(618, 8, 90, 20));
        jPanel1.add(jLabel2, new XYConstraints(3, 43, 80, 15));
        jPanel1.add(jButton1, new XYConstraints(898, 8, 75, 20));
        jPanel1.add(jLabel1, new XYConstraints(558, 13, 80, 15));
        jScrollPane1.getViewport().add(jTable1, null);
        this.getContentPane().add(jButton8, null);
        this.getContentPane().add(jButton5, null);
        this.getContentPane().add(jLabel6, null);
        this.getContentPane().add(jScrollPane1, null);
        this.getContentPane().add(jPanel1, null);
        this.getContentPane().add(jButton4, null);
        this.getContentPane().add(jButton7, null);
        ListSelectionModel rowSM = this.jTable1.getSelectionModel();
        jButton7.setIcon(imprimir);
        jButton7.setMargin(new Insets(2, 2, 2, 2));
        jButton7.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton7.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton7.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton7.setText(Gt.Underline("Vista<br>Previa", 1));
        jButton7.setBounds(new Rectangle(200, 505, 60, 65));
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
        jButton4.setText(Gt.Underline("Nuevo<br>Traslado", 1));
        jButton4.setMnemonic('N');
        jButton4.setBounds(new Rectangle(5, 505, 60, 65));
        // Every key release in either filter field reruns the query, so results follow each typed
        // character.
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
        // Tracks the selected row. lsm keeps the source selection model so LoadTable can clear it,
        // and the row's values at columns 6 and 4 go into ServicioSeleccionado and TipoDescuento.
        rowSM.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                //Ignore extra messages.
                if (e.getValueIsAdjusting()) {
                    return;
                }

                lsm = (ListSelectionModel) e.getSource();
                if (lsm.isSelectionEmpty()) {
                    System.out.println("No rows are selected.");
                } else {
                    TableModel model = jTable1.getModel();
                    // When several rows are selected, the lowest index is used.
                    int selectedRow = lsm.getMinSelectionIndex();
                    Object data = model.getValueAt(selectedRow, 6);
                    ServicioSeleccionado = data.toString();
                    TipoDescuento = model.getValueAt(selectedRow, 4).toString();
                    System.out.println(
                            "Row " + selectedRow
                            + " is now selected. value = " + data);
                }
            }
        });

        jLabel9.setText("Fecha Fin:");
        jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel8.setText("Fecha Inicio:");
        jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));

        jButton8.setText(Gt.Underline("Borrar<br>Traslado", 1));
        jButton8.setMnemonic('B');
        jButton8.setToolTipText(null);
        jButton8.setIcon(eliminar);
        jButton8.setMargin(new Insets(2, 1, 2, 1));
        jButton8.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton8.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton8.setFont(new Font("Tahoma", Font.PLAIN, 13));

        jButton8.setBounds(new Rectangle(135, 505, 60, 65));
        jButton8.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jButton8_actionPerformed(e);
            }
        });

        jButton5.setIcon(edit);
        jButton5.setMargin(new Insets(1, 2, 1, 2));
        jButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton5.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton5.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton5.setText(Gt.Underline("Editar<br>Traslado", 1));
        jButton5.setMnemonic('E');
        jButton5.setBounds(new Rectangle(70, 505, 60, 65));
        jButton5.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jButton5_actionPerformed(e);
            }
        });


        jLabel6.setText("jLabel6");
        jLabel6.setBounds(new Rectangle(265, 505, 730, 65));
        jLabel6.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel6.setIcon(layer);
        jLabel4.setText("jLabel4");
    }

    public void LoadTable() {
        try {
            // Joins each transfer to the employee, and through two aliases each to the class and
            // position tables, so the old and new positions both appear as class-position text.
            // The dates and company id are concatenated into the text. The code and surname
            // conditions add placeholders only when those fields are non-empty. DATE_FORMAT
            // returns FECHA as dd/mm/yyyy for display.
            String sql = "SELECT a.ID_TRASLADO_AUMENTO,DATE_FORMAT(a.FECHA,'%d/%m/%Y') AS FECHA,a.ID_EMPLEADO,"
                    + "       a.COMENTARIOS,a.SALARIO_ANTERIOR,a.SALARIO_NUEVO,a.SALARIO_COTIZA_NUEVO,a.SALARIO_COTIZA_ANTERIOR,"
                    + "       CONCAT(c.NOMBRE_CLASE_EMPLEADO, '-', d.NOMBRE_CARGO) AS CARGO_ANTERIOR,"
                    + "       CONCAT(e.NOMBRE_CLASE_EMPLEADO, '-', f.NOMBRE_CARGO) AS CARGO_NUEVO,"
                    + "       concat(b.APELLIDOS_EMPLEADO , ', ' , b.NOMBRE_EMPLEADO) AS NOMBRE "
                    + "FROM per_traslados_valnoro a, per_empleados_admon b, per_clase_empleados c, "
                    + "    per_cargos d, per_clase_empleados e, per_cargos f "
                    + "WHERE a.ID_EMPLEADO = b.ID_EMPLEADO AND "
                    + "  a.ID_CLASE_EMPLEADO_ANTERIOR = c.ID_CLASE_EMPLEADO AND "
                    + "  a.ID_CARGO_ANTERIOR = d.ID_CARGO AND "
                    + "  a.ID_CLASE_EMPLEADO_NUEVO = e.ID_CLASE_EMPLEADO AND "
                    + "  a.ID_CARGO_NUEVO = f.ID_CARGO AND "
                    + "  a.ES_TRASLADO = 'Si' and "
                    + "  a.FECHA >= '" + fechaInicio.getText() + "' "
                    + "and   a.FECHA <= '" + fechaFin.getText() + "' "
                    + "and   a.id_empresa = " + GeneralTools.getIdEmpresa() + " "
                    + (Codigo.getText().length() > 0 ? "AND a.ID_EMPLEADO = ? " : "") + " "
                    + (Apellidos.getText().length() > 0 ? "AND b.APELLIDOS_EMPLEADO LIKE ? " : "") + " "
                    + "order by a.FECHA DESC";
            PreparedStatement stmt = conn.prepareStatement(sql);
            // the typed filters are bound as parameters
            int param = 1;
            if (Codigo.getText().length() > 0) {
                stmt.setString(param++, Codigo.getText());
            }
            if (Apellidos.getText().length() > 0) {
                // The surname is wrapped in %, so LIKE matches it anywhere. For example, typing
                // Lop matches any surname containing Lop.
                stmt.setString(param, "%" + Apellidos.getText() + "%");
            }

            ResultSet rs = stmt.executeQuery();
            // Both vectors are cleared and refilled on every load, so rows from an earlier query
            // never mix with new ones.
            columns.removeAllElements();
            Nombrecolumns.removeAllElements();
            Nombrecolumns.add("Codigo");
            Nombrecolumns.add("Empleado");
            Nombrecolumns.add("Fecha");
            Nombrecolumns.add("Departamento Ant.");
            Nombrecolumns.add("Departamento Nuevo");
            Nombrecolumns.add("");
            Nombrecolumns.add("");
            Nombrecolumns.add("");
            String id = "";
            // Each result row adds exactly eight cells in column order. Columns 5 and 6 are empty
            // strings, and column 7 carries ID_TRASLADO_AUMENTO, which edit, delete and print read
            // back.
            while (rs.next()) {
                columns.add(rs.getString("ID_EMPLEADO"));
                columns.add(rs.getString("NOMBRE"));
                columns.add(rs.getString("FECHA"));
                columns.add(rs.getString("CARGO_ANTERIOR"));
                columns.add(rs.getString("CARGO_NUEVO"));
                columns.add("");
                columns.add("");
                columns.add(rs.getString("id_TRASLADO_AUMENTO"));
            }
            rs.close();
            stmt.close();

            jTable1.setModel(this.dataModel);
            // Columns are looked up by header text, which works for the five named columns. The
            // three columns with an empty header can't be told apart this way, so they keep their
            // default width.
            jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(75);
            jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(200);
            jTable1.getColumn(jTable1.getColumnName(2)).setPreferredWidth(75);
            jTable1.getColumn(jTable1.getColumnName(3)).setPreferredWidth(310);
            jTable1.getColumn(jTable1.getColumnName(4)).setPreferredWidth(310);


            JCheckBox chk = new JCheckBox();


            jTable1.setRowHeight(20);
            jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            DefaultTableCellRenderer rendererR = new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(JLabel.CENTER);
            rendererR.setHorizontalAlignment(JLabel.RIGHT);

            /* ESTILO ENCABEZADO*/
            renderer.setBackground(new Color(224, 223, 227));
            renderer.setFont(new Font("Verdana", Font.BOLD, 10));
            renderer.setBorder(jTable1.getBorder());
            JTableHeader tj = jTable1.getTableHeader();
            // Installing renderer as the header's default renderer styles every header cell the
            // same way.
            tj.setDefaultRenderer(renderer);

            // Clears any selection left from before the reload, so the actions need a fresh
            // selection afterwards.
            if (lsm != null) {
                lsm.clearSelection();
            }
        } catch (SQLException e) {
            // SQL errors are printed to standard output, the rows are cleared and a message is
            // shown to the user.
            System.out.println(e);
            // Emptying the vector and firing a data change makes the table show no rows rather
            // than stale ones.
            columns.removeAllElements();
            ((AbstractTableModel) dataModel).fireTableDataChanged();
            Ap.GetMessage(e.toString(), 1, "");
        }
    }

    private void jButton1_actionPerformed(ActionEvent e) {
        this.LoadTable();
    }

    private void jTextField1_keyReleased(KeyEvent e) {
        this.LoadTable();
    }

    private void jTextField2_keyReleased(KeyEvent e) {
            this.LoadTable();
    }

    private void Estado_actionPerformed(ActionEvent e) {
        this.LoadTable();
    }



    private void jButton4_actionPerformed(ActionEvent e) {
        // Each action first calls ValidarOpcion with its own option code and the user id, and
        // returns when the call yields false. This check runs before the selection check.
        if (!FrameSolriMex.s.ValidarOpcion("545",IdUsuario,conn,true,false)) {
          return;
        }
        // An empty id opens trasladosNuevo for a new record. The table is not reloaded here.
        trasladosNuevo ad = new trasladosNuevo(this, conn , "");
        ad.setVisible(true);
    }

    private void jButton7_actionPerformed(ActionEvent e) {

        if (!FrameSolriMex.s.ValidarOpcion("548",IdUsuario,conn,true,false)) {
          return;
        }

        // getSelectedRow returns -1 when nothing is selected.
        if (jTable1.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de seleccionar un registro a Imprimir.", 2, "");
            return;
        }

        ReportManager rm = new ReportManager();
        Map map = new HashMap();
        // The transfer id from column 7 of the selected row is the only report parameter, under
        // the key idTraslado. The report is chosen by GeneralTools.getReporteRRHH for the current
        // company and the key TRASDET.
        map.put("idTraslado", jTable1.getModel().getValueAt(jTable1.getSelectedRow(),7).toString());
        rm.ExecuteReport(GeneralTools.getReporteRRHH(conn,GeneralTools.getIdEmpresa(),"TRASDET"),"Vista",map,conn,2);
    }

    private void jButton5_actionPerformed(ActionEvent e) {
        if (!FrameSolriMex.s.ValidarOpcion("546",IdUsuario,conn,true,false)) {
          return;
        }

        if (jTable1.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de seleccionar un registro a editar.", 2, "");
            return;
        }

        // Passing the stored transfer id opens trasladosNuevo on that existing record.
        trasladosNuevo ad = new trasladosNuevo(this, conn, jTable1.getModel().getValueAt(jTable1.getSelectedRow(),7).toString());
        ad.setVisible(true);
    }

    private void jTable1_mouseClicked(MouseEvent e) {
         if (e.getClickCount() == 2) {
             // Reuses the edit handler, so a double click goes through the same permission and
             // selection checks. That handler never reads its event argument, so null is passed.
             jButton5_actionPerformed(null);
         }
    }

    private void jButton8_actionPerformed(ActionEvent e) {
        if (!FrameSolriMex.s.ValidarOpcion("547",IdUsuario,conn,true,false)) {
          return;
        }

        if (jTable1.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de seleccionar un traslado a eliminar.", 2, "");
            return;
        }

        // The delete runs only when the confirmation returns true. eliminar must run before
        // LoadTable, because it reads the transfer and employee ids from the row that is still
        // selected.
        if (Ap.GetMessage("Esta Seguro que desea ELIMINAR el traslado ?", 4, "Confirmacion")) {
            eliminar();
            LoadTable();
        }
    }

    private void eliminar() {
        // The transfer id comes from column 7 of the selected row. Both the delete and the
        // procedure call rely on that selection staying unchanged until they finish.
        String sql = "delete from per_traslados_valnoro where id_traslado_aumento = " + jTable1.getModel().getValueAt(jTable1.getSelectedRow(),7).toString();
        try {
        Statement stmt = conn.createStatement();
        stmt.executeUpdate(sql);
        stmt.close();
        // aqui llamamos al procedimiento encargado de actualizar las planillas
        CallableStatement cs = conn.prepareCall("{call PLANILLAS_TRASLADOS(?)}");
        // The procedure receives the employee code from column 0, not the transfer id, and is
        // called only after the delete statement has run.
        cs.setString(1, jTable1.getModel().getValueAt(jTable1.getSelectedRow(),0).toString());
        cs.execute();
        cs.close();

        } catch (SQLException e) {
            // Both steps share one try, so a failed delete skips the procedure call. Either error
            // is shown to the user.
            Ap.GetMessage(e.toString(), 1, "");
        }
    }
}
