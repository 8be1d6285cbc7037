/*
 * Shows the salary certificates of the current company in a read-only grid and dispatches the
 * maintenance actions. LoadTable refills the shared list columns that the table model reads by row
 * index and that getSeleccionado maps the selected row back to. It runs at construction, on
 * Buscar, on every key release in the code and surname fields, and after a successful delete. Each
 * action first calls FrameSolriMex.s.ValidarOpcion with its option code and stops on false. New
 * and edit open perFensaRioNuevo with this frame as owner, delete runs in a transaction, and print
 * uses the static imprimirConstancia.
 */
package FensaRio;

import EllaVex.beanPerFensaRio;

import SolriMex.FrameSolriMex;

import Tools.ApplicationMessages;
import Tools.DateFormatRenderer;
import Tools.GeneralTools;
import Tools.ReportManager;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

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
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Lists the salary certificates (constancias de sueldo) of the current company, filtered by date
 * range, employee code and surname, and opens the new, edit, delete and print actions for the
 * selected row. Option codes: 598 new, 599 edit, 600 delete, 601 print.
 */
public class perFensaRioAdministrador extends JFrame {
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel8 = new JLabel();
    private JLabel jLabel9 = new JLabel();
    private JButton jButton1 = new JButton();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTable jTable1 = new JTable();
    private JTextField Codigo = new JTextField();
    private JTextField Apellidos = new JTextField();
    private JPanelDatePicker fechaInicio = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker fechaFin = new JPanelDatePicker("yyyy/MM/dd");
    private JButton jButton4 = new JButton();
    private JButton jButton5 = new JButton();
    private JButton jButton6 = new JButton();
    private JButton jButton7 = new JButton();
    private JLabel jLabel3 = new JLabel();
    /**
     * Borrowed connection shared by queries, the delete transaction, child windows and reports;
     * nothing in this class closes it.
     */
    private Connection conn = null;
    /**
     * Passed to every permission check and to the certificate editor.
     */
    private String IdUsuario = "";
    private ApplicationMessages Ap = new ApplicationMessages();
    private GeneralTools Gt = new GeneralTools();
    Icon agregar = new ImageIcon(getClass().getResource("/Ficheros/Imagenes/add.png"));
    Icon editar = new ImageIcon(getClass().getResource("/Ficheros/Imagenes/edit.png"));
    Icon anular = new ImageIcon(getClass().getResource("/Ficheros/Imagenes/delete2.png"));
    Icon imprimir = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/printer2.png"));
    ImageIcon layer = new ImageIcon(getClass().getResource(GeneralTools.LAYER));

    /**
     * Rows of the grid. No sorter is installed, so table row i is columns.get(i).
     */
    ArrayList<beanPerFensaRio> columns = new ArrayList<beanPerFensaRio>();

    /**
     * The model has no data of its own: each call reads the columns list, so the list must only
     * change before a model event or a reload.
     */
    TableModel dataModel = new AbstractTableModel() {
        String[] colNames = { "Fecha", "No.", "Cod.", "Empleado", "Dirigido A", "Salario" };
        public int getColumnCount() { return colNames.length; }
        public int getRowCount() { return columns.size(); }
        public Object getValueAt(int row, int col) {
            beanPerFensaRio bean = columns.get(row);
            switch (col) {
                // The stored date text is parsed as yyyy-MM-dd into a Date, so it matches the Date
                // column class and the date renderer installed in LoadTable.
                case 0: return GeneralTools.convertirStringToDate(bean.getFecha(), "yyyy-MM-dd");
                case 1: return bean.getIdConstancia();
                case 2: return bean.getIdEmpleado();
                case 3: return bean.getNombreEmpleado();
                case 4: return bean.getDirigidoA();
                // Only the salary is shown; bono, afp, isss, renta and otros_descuentos are loaded
                // into the bean but no column displays them.
                case 5: return bean.getSalario();
                default: return "";
            }
        }
        public String getColumnName(int column) { return colNames[column]; }
        // Column classes choose the default renderers; for example, Integer makes JTable
        // right-align the "No." column.
        public Class getColumnClass(int c) {
            switch (c) {
                case 0: return Date.class;
                case 1: return Integer.class;
                case 5: return Double.class;
                default: return String.class;
            }
        }
        // Cells are never editable and setValueAt ignores writes, so changes happen only through
        // the editor window.
        public boolean isCellEditable(int row, int col) { return false; }
        public void setValueAt(Object aValue, int row, int column) { }
    };

    public perFensaRioAdministrador(Connection conn, String IdUsuario) {
        try {
            this.conn = conn;
            this.IdUsuario = IdUsuario;
            jbInit();
            this.setResizable(false);
            // Default range: the last 30 days up to today, as in the other administrators.
            fechaInicio.setText(Gt.ObtenerFecha(-30, conn));
            fechaFin.setText(Gt.ObtenerFecha(0, conn));
            // Runs after both dates are set, because the query takes its range from the picker
            // texts.
            LoadTable();
            Gt.centerFrame(this);
            this.setIconImage(GeneralTools.logoWiploy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // A null layout means each component is placed only by its explicit bounds.
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(951, 551));
        this.setTitle(GeneralTools.getNombreEmpresa() + " -  Administracion de Constancias de Sueldo");
        jPanel1.setBounds(new Rectangle(5, 5, 935, 70));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jLabel8.setText("Fecha Inicio:");
        jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel9.setText("Fecha Fin:");
        jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel1.setText("Codigo:");
        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel2.setText("Apellidos:");
        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Codigo.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Apellidos.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.setText("Buscar");
        jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        fechaInicio.setTextFieldEditable(false);
        fechaInicio.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
        fechaInicio.setLabelPreferedSize(new Dimension(0, 0));
        fechaInicio.setFont(new Font("Tahoma", Font.PLAIN, 13));
        fechaFin.setTextFieldEditable(false);
        fechaFin.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
        fechaFin.setLabelPreferedSize(new Dimension(0, 0));
        fechaFin.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        // Each released key, including arrows and Tab, runs a new database query with the current
        // filters.
        Codigo.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                filtro_keyReleased(e);
            }
        });
        Apellidos.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                filtro_keyReleased(e);
            }
        });
        jPanel1.add(jLabel8, new XYConstraints(3, 13, 80, 15));
        jPanel1.add(fechaInicio, new XYConstraints(88, 8, 110, 20));
        jPanel1.add(jLabel9, new XYConstraints(203, 13, 80, 15));
        jPanel1.add(fechaFin, new XYConstraints(268, 8, 110, 20));
        jPanel1.add(jLabel1, new XYConstraints(388, 13, 80, 15));
        jPanel1.add(Codigo, new XYConstraints(438, 8, 80, 20));
        jPanel1.add(jButton1, new XYConstraints(843, 8, 80, 20));
        jPanel1.add(jLabel2, new XYConstraints(3, 38, 80, 15));
        jPanel1.add(Apellidos, new XYConstraints(88, 33, 750, 20));

        jScrollPane1.setBounds(new Rectangle(5, 80, 935, 365));
        jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane1.getViewport().add(jTable1, null);
        // Single selection makes getSelectedRow identify exactly the row the actions apply to.
        jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        jTable1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                jTable1_mouseClicked(e);
            }
        });

        jButton4.setIcon(agregar);
        jButton4.setMargin(new Insets(2, 2, 2, 2));
        jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton4.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton4.setText(Gt.Underline("Nueva<br>Constancia", 1));
        // The four action buttons share a 70x65 size and sit in a row 5 pixels apart, starting at
        // y 450.
        jButton4.setBounds(new Rectangle(5, 450, 70, 65));
        jButton4.setMnemonic('N');
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton4_actionPerformed(e);
            }
        });
        jButton5.setIcon(editar);
        jButton5.setMargin(new Insets(2, 2, 2, 2));
        jButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton5.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton5.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton5.setText(Gt.Underline("Editar<br>Constancia", 1));
        jButton5.setBounds(new Rectangle(80, 450, 70, 65));
        jButton5.setMnemonic('E');
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton5_actionPerformed(e);
            }
        });
        jButton7.setIcon(anular);
        jButton7.setMargin(new Insets(2, 2, 2, 2));
        jButton7.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton7.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton7.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton7.setText(Gt.Underline("Borrar<br>Constancia", 1));
        jButton7.setBounds(new Rectangle(155, 450, 70, 65));
        jButton7.setMnemonic('B');
        jButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton7_actionPerformed(e);
            }
        });
        jButton6.setIcon(imprimir);
        jButton6.setMargin(new Insets(2, 2, 2, 2));
        jButton6.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton6.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton6.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton6.setText(Gt.Underline("Vista<br>Previa", 1));
        jButton6.setBounds(new Rectangle(230, 450, 70, 65));
        jButton6.setMnemonic('V');
        jButton6.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton6_actionPerformed(e);
            }
        });
        jLabel3.setText("jLabel3");
        // A bordered label showing the layer image fills the space right of the buttons.
        jLabel3.setBounds(new Rectangle(305, 450, 635, 65));
        jLabel3.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel3.setIcon(layer);

        this.getContentPane().add(jPanel1, null);
        this.getContentPane().add(jScrollPane1, null);
        this.getContentPane().add(jButton4, null);
        this.getContentPane().add(jButton5, null);
        this.getContentPane().add(jButton7, null);
        this.getContentPane().add(jButton6, null);
        this.getContentPane().add(jLabel3, null);
    }

    /**
     * Rebuilds the grid from per_constancias_sueldo with the current filters. The date range is
     * inclusive at both ends; at most 2000 rows are shown.
     */
    public void LoadTable() {
        try {
            // The LEFT JOIN keeps certificates whose employee row is missing, and ifnull then
            // gives them an empty name. ifnull also turns missing amounts into 0.
            String sql = "SELECT a.id_constancia, a.fecha, a.id_empleado, a.dirigido_a, "
                       + "       ifnull(a.salario,0) as salario, ifnull(a.bono,0) as bono, ifnull(a.afp,0) as afp, "
                       + "       ifnull(a.isss,0) as isss, ifnull(a.renta,0) as renta, ifnull(a.otros_descuentos,0) as otros_descuentos, "
                       + "       ifnull(CONCAT(b.apellidos_empleado, ', ', b.nombre_empleado),'') as nombre "
                       + "FROM per_constancias_sueldo a LEFT JOIN per_empleados_admon b ON a.id_empleado = b.id_empleado "
                       + "WHERE a.fecha >= ? "
                       + "AND   a.fecha <= ? "
                       + "AND   a.id_empresa = ? ";
            // Parameters are collected in placeholder order; each optional filter appends its SQL
            // and its value together so the indexes stay aligned.
            ArrayList<String> params = new ArrayList<String>();
            params.add(fechaInicio.getText());
            params.add(fechaFin.getText());
            params.add(GeneralTools.getIdEmpresa());
            if (Codigo.getText().length() > 0) {
                // The value is wrapped in % on both sides, so this is a contains match: typing 12
                // also matches a code such as 0123.
                sql += "AND a.id_empleado LIKE ? ";
                params.add("%" + Codigo.getText() + "%");
            }
            if (Apellidos.getText().length() > 0) {
                // With the surname filter set, certificates with no matching employee have a NULL
                // surname and drop out, because LIKE on NULL is never true.
                sql += "AND b.apellidos_empleado LIKE ? ";
                params.add("%" + Apellidos.getText() + "%");
            }
            // Sorted by date, then by the name alias; LIMIT caps the rows read into memory.
            sql += "ORDER BY a.fecha, nombre LIMIT 2000";
            PreparedStatement stmt = conn.prepareStatement(sql);
            for (int i = 0; i < params.size(); i++) {
                stmt.setString(i + 1, params.get(i));
            }
            ResultSet rs = stmt.executeQuery();
            // The list is cleared only after the query has returned, so a failure in the query
            // itself falls to the catch, which clears it there.
            columns.clear();
            while (rs.next()) {
                beanPerFensaRio bean = new beanPerFensaRio();
                bean.setIdConstancia(rs.getInt("id_constancia"));
                bean.setFecha(rs.getString("fecha"));
                bean.setIdEmpleado(rs.getString("id_empleado"));
                bean.setNombreEmpleado(rs.getString("nombre"));
                bean.setDirigidoA(rs.getString("dirigido_a"));
                bean.setSalario(rs.getDouble("salario"));
                bean.setBono(rs.getDouble("bono"));
                bean.setAfp(rs.getDouble("afp"));
                bean.setIsss(rs.getDouble("isss"));
                bean.setRenta(rs.getDouble("renta"));
                bean.setOtrosDescuentos(rs.getDouble("otros_descuentos"));
                columns.add(bean);
            }
            rs.close();
            stmt.close();

            // Setting the model again lets JTable rebuild its columns, which drops custom
            // renderers; that is why both renderers are installed after this on every load.
            jTable1.setModel(dataModel);
            jTable1.getColumn(jTable1.getColumnName(0)).setCellRenderer(new DateFormatRenderer());
            DefaultTableCellRenderer rendererR = new DefaultTableCellRenderer() {
                protected void setValue(Object value) {
                    // Doubles are formatted with #,##0.00, for example 1234.5 becomes 1,234.50;
                    // any other value is shown unchanged.
                    super.setValue(value instanceof Double ? Gt.FormatValue("#,##0.00", (Double) value) : value);
                }
            };
            rendererR.setHorizontalAlignment(SwingConstants.RIGHT);
            jTable1.getColumn(jTable1.getColumnName(5)).setCellRenderer(rendererR);
            jTable1.setRowHeight(20);
            jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
            // Clearing the selection prevents a row index from the previous load being applied to
            // the new rows.
            jTable1.clearSelection();
            Gt.ajustarColumnasTablas(jTable1);
        } catch (SQLException e) {
            System.out.println(e);
            columns.clear();
            ((AbstractTableModel) dataModel).fireTableDataChanged();
            Ap.GetMessage(e.toString(), 1, "");
        }
    }

    /**
     * The selected certificate, or null (with a message) when no row is selected.
     */
    private beanPerFensaRio getSeleccionado(String mensaje) {
        // getSelectedRow returns -1 when nothing is selected, which is the only case that shows
        // the message.
        if (jTable1.getSelectedRow() < 0) {
            Ap.GetMessage(mensaje, 1, "");
            return null;
        }
        return columns.get(jTable1.getSelectedRow());
    }

    private void jButton1_actionPerformed(ActionEvent e) {
        LoadTable();
    }

    private void filtro_keyReleased(KeyEvent e) {
        LoadTable();
    }

    private void jButton4_actionPerformed(ActionEvent e) {
        if (!FrameSolriMex.s.ValidarOpcion("598", IdUsuario, conn, true, false)) return;
        // The id is passed as "" here, whereas edit passes the selected certificate's id as text.
        new perFensaRioNuevo(this, conn, "", IdUsuario).setVisible(true);
    }

    private void jButton5_actionPerformed(ActionEvent e) {
        if (!FrameSolriMex.s.ValidarOpcion("599", IdUsuario, conn, true, false)) return;
        beanPerFensaRio bean = getSeleccionado("Debe de seleccionar una constancia a editar.");
        if (bean == null) return;
        new perFensaRioNuevo(this, conn, String.valueOf(bean.getIdConstancia()), IdUsuario).setVisible(true);
    }

    /**
     * Deletes the certificate and its discount lines in one transaction, after confirmation.
     */
    private void jButton7_actionPerformed(ActionEvent e) {
        if (!FrameSolriMex.s.ValidarOpcion("600", IdUsuario, conn, true, false)) return;
        beanPerFensaRio bean = getSeleccionado("Debe de seleccionar una constancia a borrar.");
        if (bean == null) return;
        // Continues only when the confirmation question returns true.
        if (!Ap.GetMessage("Esta seguro de borrar esta constancia de sueldo ?", 4, "Pregunta")) return;
        try {
            Gt.START_TRANSACTION(conn);
            // Discount lines are removed before the certificate, inside the same transaction, so a
            // failure in either step is undone by the rollback.
            bean.deleteAllChilds(conn, String.valueOf(bean.getIdConstancia()));
            bean.delete(conn);
            Gt.COMMIT(conn);
            // Reloads only after the commit, so the grid reflects the stored state.
            LoadTable();
        } catch (Exception ex) {
            Gt.ROLLBACK(conn);
            Ap.GetMessage(ex.toString(), 1, "");
        }
    }

    private void jButton6_actionPerformed(ActionEvent e) {
        if (!FrameSolriMex.s.ValidarOpcion("601", IdUsuario, conn, true, false)) return;
        beanPerFensaRio bean = getSeleccionado("Debe de seleccionar una constancia a imprimir.");
        if (bean == null) return;
        imprimirConstancia(conn, String.valueOf(bean.getIdConstancia()));
    }

    /**
     * Shows the certificate letter (report ConstanciaSueldo) for one id_constancia.
     */
    static void imprimirConstancia(Connection conn, String idConstancia) {
        ReportManager rm = new ReportManager();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("idConstancia", idConstancia);
        map.put("NombreEmpresa", GeneralTools.getNombreEmpresa());
        rm.ExecuteReport("ConstanciaSueldo", "Vista", map, conn, 2);
    }

    private void jTable1_mouseClicked(MouseEvent e) {
        // A double click runs the edit action with a null event, so the same permission and
        // selection checks apply; the first click has already selected the row.
        if (e.getClickCount() == 2) {
            jButton5_actionPerformed(null);
        }
    }
}
