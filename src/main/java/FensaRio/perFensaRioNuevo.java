/*
 * Runs a Swing form for one salary certificate, from opening through saving. The constructor
 * builds the fixed layout and, for an existing certificate, loads its header and lines. Picking an
 * employee fills the proposed amounts, and typing in any amount field recomputes the net total.
 * The discount list is shared by the table model, the totals and the save step. Saving checks the
 * fields, then writes the header and rewrites every line inside one transaction on the shared
 * connection. After a successful commit it enables the preview and refreshes the parent window.
 */
package FensaRio;

import EllaVex.beanEmpleados;
import EllaVex.beanPerFensaRio;
import EllaVex.beanPerFensaRioDetalle;
import EllaVex.beansConfiguraciones;

import SolriMex.ListaEmpleadosAdmon;

import SortTable.SortableTableModel;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableCellRenderer;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Creates or edits one salary certificate (per_constancias_sueldo) with its list of other
 * discounts (per_constancias_sueldo_descuentos). Choosing the employee proposes the monthly
 * salary, the average bonus of the last 6 months and the monthly ISSS, AFP and income tax; all
 * amounts stay editable. The discount lines are added through perFensaRioDetalleNuevo, which
 * appends to columnsPerFensaRioDescuentos and then calls fireTablePerFensaRioDescuentos() and
 * LoadTable().
 */
public class perFensaRioNuevo extends JFrame {
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    /**
     * The picker uses the yyyy/MM/dd pattern. loadConstancia converts database dates from '-' to
     * '/' so they fit this pattern, and the text is passed unchanged to the bonus lookup and to
     * the saved bean.
     */
    private JPanelDatePicker Fecha = new JPanelDatePicker("yyyy/MM/dd");
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private JLabel jLabel5 = new JLabel();
    private JLabel jLabel6 = new JLabel();
    private JLabel jLabel7 = new JLabel();
    private JLabel jLabel8 = new JLabel();
    private JLabel jLabel9 = new JLabel();
    private JLabel jLabel10 = new JLabel();
    private JLabel jLabel11 = new JLabel();
    private JLabel jLabel12 = new JLabel();
    /**
     * Holds the employee code, which is either typed or filled by the employee list dialog.
     * NombreEmpleado is read-only and only lookups write it; its non-empty text is how this class
     * tells that the code is valid.
     */
    private JTextField Empleado = new JTextField();
    private JTextField NombreEmpleado = new JTextField();
    private JButton jButton2 = new JButton();
    private JTextField DirigidoA = new JTextField();
    /**
     * Salario through Renta can be edited and recompute Liquido on every key release.
     * OtrosDescuentos and Liquido are derived and read-only.
     */
    private JTextField Salario = new JTextField();
    private JTextField Bono = new JTextField();
    private JTextField Isss = new JTextField();
    private JTextField Afp = new JTextField();
    private JTextField Renta = new JTextField();
    private JTextField OtrosDescuentos = new JTextField();
    private JTextField Liquido = new JTextField();
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTable jTable1 = new JTable();
    private JButton jButton1 = new JButton();
    private JButton jButton3 = new JButton();
    private JButton btnAgregarDescuento = new JButton();
    private JButton btnBorrarDescuento = new JButton();
    private JLabel jLabel13 = new JLabel();
    /**
     * Shared with the employee and discount dialogs and the GeneralTools helpers. Saving runs
     * START_TRANSACTION, COMMIT and ROLLBACK on this connection, so those calls act on its
     * transaction state.
     */
    private Connection conn = null;
    /**
     * May be null; it is refreshed after a save only when it is set.
     */
    private perFensaRioAdministrador parent = null;
    /**
     * Empty means the certificate is not yet in the database. A successful insert sets it to the
     * new id, so the next save updates instead. A failed insert sets it back to empty.
     */
    private String idConstancia = "";
    private String idUsuario = "";
    private GeneralTools Gt = new GeneralTools();
    private ApplicationMessages ap = new ApplicationMessages();
    private ImageIcon layer = new ImageIcon(getClass().getResource(GeneralTools.LAYER));
    Icon agregar = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/moneybag_dollar_add.png"));
    Icon eliminar = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/moneybag_dollar_delete.png"));
    /**
     * Scratch index that getValueAt overwrites on every call with the list position of the row it
     * is reading.
     */
    int rowIndex = 0;

    /**
     * Discount lines of the certificate, in model order. The table, the "Otros Descuentos" total
     * and the save loop all read this list.
     */
    public ArrayList<beanPerFensaRioDetalle> columnsPerFensaRioDescuentos = new ArrayList<beanPerFensaRioDetalle>();

    /**
     * Reads directly from columnsPerFensaRioDescuentos and keeps no copy of its own, so
     * fireTablePerFensaRioDescuentos must run after every change to the list.
     */
    SortableTableModel dataModel = new SortableTableModel() {
        public int getColumnCount() {
            return 2;
        }

        public int getRowCount() {
            return columnsPerFensaRioDescuentos.size();
        }

        public String getColumnName(int column) {
            switch (column) {
                case 0: return "Descripcion";
                case 1: return "Monto";
                default: return "";
            }
        }

        public Class getColumnClass(int c) {
            // The amount column is declared as Double so that sorting and the renderer set up in
            // fireTablePerFensaRioDescuentos treat it as a number.
            return c == 1 ? Double.class : String.class;
        }

        public boolean isCellEditable(int row, int col) {
            // Cells are never edited in place. Lines change only when the dialog adds one or a
            // whole row is deleted.
            return false;
        }

        public Object getValueAt(int row, int column) {
            rowIndex = row;
            // When the table is sorted, indexes maps a displayed row to its list position; when it
            // is null, rows map one to one. For example, with indexes {2,0,1}, displayed row 0
            // shows list element 2.
            if (indexes != null) {
                rowIndex = indexes[row];
            }
            beanPerFensaRioDetalle bean = columnsPerFensaRioDescuentos.get(rowIndex);
            switch (column) {
                case 0: return bean.getDescripcionDescuento();
                case 1: return bean.getMontoDescuento();
                // Only reached for a column beyond the two that getColumnCount reports.
                default: return new Object();
            }
        }
    };

    /**
     * An empty idConstancia opens a blank certificate; any other value loads it.
     */
    public perFensaRioNuevo(perFensaRioAdministrador parent, Connection conn, String idConstancia, String idUsuario) {
        // Any exception during setup is printed to the error stream and the constructor returns
        // normally.
        try {
            this.parent = parent;
            this.conn = conn;
            this.idConstancia = idConstancia;
            this.idUsuario = idUsuario;
            // jbInit must run first because it creates the fields with "0.00" and builds the
            // table; the loads that follow overwrite those defaults.
            jbInit();
            this.setResizable(false);
            // Default date from GeneralTools; loadConstancia replaces it when an existing
            // certificate is opened.
            Fecha.setText(Gt.ObtenerFecha(0, conn));
            if (!idConstancia.equals("")) {
                loadConstancia();
                // loadConstancia does not read Otros Desc. or Liquido, so this recomputes both
                // from the loaded lines and amounts.
                LoadTable();
                // Preview needs a certificate stored in the database; a new one gets it enabled
                // after its first successful save.
                jButton3.setEnabled(true);
            }
            // Runs in both cases so that even an empty table gets the model, column widths and
            // renderer.
            fireTablePerFensaRioDescuentos();
            Gt.centerFrame(this);
            this.setIconImage(GeneralTools.logoWiploy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // Null layout, so each child is placed with setBounds. The frame size is fixed and the
        // constructor makes it non-resizable.
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(468, 598));
        Icon SAVE = new ImageIcon(getClass().getResource("/SolriMex/" + Gt.IMAGEN_GUARDAR));
        Icon Print = new ImageIcon(getClass().getResource("/SolriMex/" + Gt.IMAGEN_IMPRIMIR));
        this.setTitle(GeneralTools.getNombreEmpresa() + " -  Constancia de Sueldo");
        jPanel1.setBounds(new Rectangle(5, 5, 450, 280));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);

        jLabel1.setText("Fecha:");
        jLabel2.setText("Empleado:");
        jLabel3.setText("Nombre:");
        jLabel4.setText("Dirigido A:");
        jLabel5.setText("Salario:");
        jLabel6.setText("Bono:");
        jLabel7.setText("ISSS:");
        jLabel8.setText("AFP:");
        jLabel9.setText("Renta:");
        jLabel10.setText("Otros Desc.:");
        jLabel11.setText("Liquido:");
        jLabel12.setText("(Bono: promedio ultimos 6 meses)");
        // Every label gets 13 pt first; jLabel12 is then set to 11 pt, so the override has to come
        // after this loop.
        JLabel[] etiquetas = { jLabel1, jLabel2, jLabel3, jLabel4, jLabel5, jLabel6, jLabel7, jLabel8, jLabel9, jLabel10, jLabel11, jLabel12 };
        for (JLabel l : etiquetas) {
            l.setFont(new Font("Tahoma", Font.PLAIN, 13));
        }
        jLabel12.setFont(new Font("Tahoma", Font.PLAIN, 11));

        // The date cannot be typed and changes only through the picker.
        Fecha.setTextFieldEditable(false);
        Fecha.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
        Fecha.setLabelPreferedSize(new Dimension(0, 0));
        Empleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Empleado.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                Empleado_keyReleased(e);
            }
        });
        NombreEmpleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
        NombreEmpleado.setEditable(false);
        jButton2.setText("...");
        jButton2.setMargin(new Insets(0, 0, 0, 0));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        DirigidoA.setFont(new Font("Tahoma", Font.PLAIN, 13));
        // All seven amount fields start at "0.00" and are right-aligned.
        JTextField[] montos = { Salario, Bono, Isss, Afp, Renta, OtrosDescuentos, Liquido };
        for (JTextField t : montos) {
            t.setFont(new Font("Tahoma", Font.PLAIN, 13));
            t.setHorizontalAlignment(SwingConstants.RIGHT);
            t.setText("0.00");
        }
        // Only the five user-editable amounts get this listener. OtrosDescuentos changes only
        // through LoadTable, which calls hacerSuma itself.
        JTextField[] editables = { Salario, Bono, Isss, Afp, Renta };
        for (JTextField t : editables) {
            t.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    hacerSuma();
                }
            });
        }
        OtrosDescuentos.setEditable(false);
        Liquido.setEditable(false);

        // Each XYConstraints gives x, y, width and height inside jPanel1.
        jPanel1.add(jLabel1, new XYConstraints(3, 8, 95, 15));
        jPanel1.add(Fecha, new XYConstraints(103, 3, 110, 20));
        jPanel1.add(jLabel2, new XYConstraints(3, 33, 95, 15));
        jPanel1.add(Empleado, new XYConstraints(103, 28, 85, 20));
        jPanel1.add(jButton2, new XYConstraints(188, 28, 25, 20));
        jPanel1.add(jLabel3, new XYConstraints(3, 58, 95, 15));
        jPanel1.add(NombreEmpleado, new XYConstraints(103, 53, 330, 20));
        jPanel1.add(jLabel4, new XYConstraints(3, 83, 95, 15));
        jPanel1.add(DirigidoA, new XYConstraints(103, 78, 330, 20));
        jPanel1.add(jLabel5, new XYConstraints(3, 113, 95, 15));
        jPanel1.add(Salario, new XYConstraints(103, 108, 85, 20));
        jPanel1.add(jLabel6, new XYConstraints(3, 138, 95, 15));
        jPanel1.add(Bono, new XYConstraints(103, 133, 85, 20));
        jPanel1.add(jLabel12, new XYConstraints(193, 138, 240, 15));
        jPanel1.add(jLabel7, new XYConstraints(3, 163, 95, 15));
        jPanel1.add(Isss, new XYConstraints(103, 158, 85, 20));
        jPanel1.add(jLabel8, new XYConstraints(238, 163, 85, 15));
        jPanel1.add(Afp, new XYConstraints(328, 158, 85, 20));
        jPanel1.add(jLabel9, new XYConstraints(3, 188, 95, 15));
        jPanel1.add(Renta, new XYConstraints(103, 183, 85, 20));
        jPanel1.add(jLabel10, new XYConstraints(238, 188, 85, 15));
        jPanel1.add(OtrosDescuentos, new XYConstraints(328, 183, 85, 20));
        jPanel1.add(jLabel11, new XYConstraints(238, 218, 85, 15));
        jPanel1.add(Liquido, new XYConstraints(328, 213, 85, 20));

        // The vertical scroll bar is always shown and the horizontal one never is. With
        // AUTO_RESIZE_OFF, the column widths set later (329 + 100) have to fit inside this
        // 450-pixel pane.
        jTabbedPane1.setBounds(new Rectangle(5, 290, 450, 190));
        jTabbedPane1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jScrollPane1.getViewport().add(jTable1, null);
        jTabbedPane1.addTab("Otros Descuentos", jScrollPane1);

        // The caption is built by Gt.Underline from HTML-style text with a line break; the
        // mnemonic makes Alt+G trigger the save.
        jButton1.setText(Gt.Underline("Guardar<br>Constancia", 1));
        jButton1.setBounds(new Rectangle(5, 485, 70, 65));
        jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.setIcon(SAVE);
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.setMargin(new Insets(1, 2, 1, 2));
        jButton1.setMnemonic('G');
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jButton3.setText(Gt.Underline("Vista<br>Previa", 1));
        jButton3.setBounds(new Rectangle(80, 485, 65, 65));
        jButton3.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton3.setIcon(Print);
        jButton3.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton3.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton3.setMargin(new Insets(1, 2, 1, 2));
        jButton3.setMnemonic('V');
        // Starts disabled and stays so until a certificate id exists.
        jButton3.setEnabled(false);
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton3_actionPerformed(e);
            }
        });
        btnAgregarDescuento.setText(Gt.Underline("Agregar<br>Dcto.", 1));
        btnAgregarDescuento.setBounds(new Rectangle(150, 485, 65, 65));
        btnAgregarDescuento.setFont(new Font("Tahoma", Font.PLAIN, 13));
        btnAgregarDescuento.setIcon(agregar);
        btnAgregarDescuento.setHorizontalTextPosition(SwingConstants.CENTER);
        btnAgregarDescuento.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnAgregarDescuento.setMargin(new Insets(1, 2, 1, 2));
        btnAgregarDescuento.setMnemonic('A');
        btnAgregarDescuento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnAgregarDescuento_actionPerformed(e);
            }
        });
        btnBorrarDescuento.setText(Gt.Underline("Borrar<br>Dcto.", 1));
        btnBorrarDescuento.setBounds(new Rectangle(220, 485, 65, 65));
        btnBorrarDescuento.setFont(new Font("Tahoma", Font.PLAIN, 13));
        btnBorrarDescuento.setIcon(eliminar);
        btnBorrarDescuento.setHorizontalTextPosition(SwingConstants.CENTER);
        btnBorrarDescuento.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnBorrarDescuento.setMargin(new Insets(1, 2, 1, 2));
        btnBorrarDescuento.setMnemonic('B');
        btnBorrarDescuento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnBorrarDescuento_actionPerformed(e);
            }
        });
        // Shows the layer image in a bordered box next to the buttons.
        jLabel13.setText("jLabel13");
        jLabel13.setBounds(new Rectangle(290, 485, 165, 65));
        jLabel13.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel13.setIcon(layer);

        this.getContentPane().add(jPanel1, null);
        this.getContentPane().add(jTabbedPane1, null);
        this.getContentPane().add(jButton1, null);
        this.getContentPane().add(jButton3, null);
        this.getContentPane().add(btnAgregarDescuento, null);
        this.getContentPane().add(btnBorrarDescuento, null);
        this.getContentPane().add(jLabel13, null);
    }

    /**
     * Fills the header and the discount lines of an existing certificate.
     */
    private void loadConstancia() {
        try {
            // LEFT JOIN lets a certificate load even when its employee row is missing, leaving the
            // name empty through ifnull. ifnull also turns NULL amounts into 0.
            String sql = "SELECT a.fecha, a.dirigido_a, a.id_empleado, ifnull(a.salario,0) as salario, ifnull(a.bono,0) as bono, "
                       + "       ifnull(a.afp,0) as afp, ifnull(a.isss,0) as isss, ifnull(a.renta,0) as renta, "
                       + "       ifnull(CONCAT(b.apellidos_empleado, ', ', b.nombre_empleado),'') as nombre "
                       + "FROM per_constancias_sueldo a LEFT JOIN per_empleados_admon b ON a.id_empleado = b.id_empleado "
                       + "WHERE a.id_constancia = ?";
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, idConstancia);
            ResultSet rs = stmt.executeQuery();
            // If no row matches, the fields keep their defaults; if several match, the last row's
            // values remain.
            while (rs.next()) {
                Fecha.setText(rs.getString("fecha").replace('-', '/'));
                DirigidoA.setText(rs.getString("dirigido_a"));
                Empleado.setText(rs.getString("id_empleado"));
                NombreEmpleado.setText(rs.getString("nombre"));
                Salario.setText(Gt.FormatValue("#.##", rs.getDouble("salario")));
                Bono.setText(Gt.FormatValue("#.##", rs.getDouble("bono")));
                Afp.setText(Gt.FormatValue("#.##", rs.getDouble("afp")));
                Isss.setText(Gt.FormatValue("#.##", rs.getDouble("isss")));
                Renta.setText(Gt.FormatValue("#.##", rs.getDouble("renta")));
            }
            rs.close();
            stmt.close();

            // Ordering by line id keeps the lines in the order they were stored.
            sql = "SELECT id_constancia_descuento, id_constancia, descripcion_descuento, monto_descuento "
                + "FROM per_constancias_sueldo_descuentos WHERE id_constancia = ? ORDER BY id_constancia_descuento";
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, idConstancia);
            rs = stmt.executeQuery();
            // Cleared first so that loading replaces the list rather than adding to it.
            columnsPerFensaRioDescuentos.clear();
            while (rs.next()) {
                beanPerFensaRioDetalle bean = new beanPerFensaRioDetalle();
                bean.setIdConstanciaDescuento(rs.getInt("id_constancia_descuento"));
                bean.setIdConstancia(rs.getInt("id_constancia"));
                bean.setDescripcionDescuento(rs.getString("descripcion_descuento"));
                bean.setMontoDescuento(rs.getDouble("monto_descuento"));
                columnsPerFensaRioDescuentos.add(bean);
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            // Any error is shown as a message, and fields already filled stay as they are.
            ap.GetMessage(e.toString(), 1, "");
        }
    }

    /**
     * Re-attaches the model to the table after columnsPerFensaRioDescuentos changed.
     */
    public void fireTablePerFensaRioDescuentos() {
        // setModel rebuilds the table's columns from the model, so the widths and the renderer
        // below must be set again on every call and must come after it.
        dataModel.fireTableDataChanged();
        jTable1.setModel(dataModel);
        jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(329);
        jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(100);
        // Formats Double amounts with the "#.##" pattern and passes any other value unchanged.
        DefaultTableCellRenderer rendererR = new DefaultTableCellRenderer() {
            protected void setValue(Object value) {
                super.setValue(value instanceof Double ? Gt.FormatValue("#.##", (Double) value) : value);
            }
        };
        rendererR.setHorizontalAlignment(SwingConstants.RIGHT);
        jTable1.getColumn(jTable1.getColumnName(1)).setCellRenderer(rendererR);
        jTable1.setRowHeight(20);
        jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        GeneralTools.setTableSorted(jTable1, jTable1.getTableHeader(), 0);
        // Clears the selection because old row positions may no longer match the changed list.
        jTable1.clearSelection();
    }

    /**
     * Refreshes the totals from the in-memory discount list: "Otros Desc." is the sum of the
     * lines and "Liquido" is salary plus bonus minus every deduction. Nothing is read from the
     * database here, so lines added but not yet saved are kept.
     */
    public void LoadTable() {
        // Sums the amounts of every line; lines of 25.00 and 10.50 give 35.5. An empty list gives
        // 0.
        double total = 0;
        for (beanPerFensaRioDetalle b : columnsPerFensaRioDescuentos) {
            total += b.getMontoDescuento();
        }
        OtrosDescuentos.setText(Gt.FormatValue("#.##", total));
        hacerSuma();
    }

    /**
     * Drops thousands commas, so "1,250.00" becomes 1250.0. Text that fails IsCurrency counts as
     * 0, so hacerSuma still produces a number while the user is part way through typing.
     */
    private double valor(JTextField t) {
        String s = t.getText().replaceAll(",", "").trim();
        return Gt.IsCurrency(s) ? Double.parseDouble(s) : 0;
    }

    private void hacerSuma() {
        // Example: salary 800 + bonus 100 − ISSS 24 − AFP 58 − income tax 30 − other 20 gives 768.
        Liquido.setText(Gt.FormatValue("#.##", valor(Salario) + valor(Bono) - valor(Isss) - valor(Afp) - valor(Renta) - valor(OtrosDescuentos)));
    }

    private void jButton2_actionPerformed(ActionEvent e) {
        // Empleado and NombreEmpleado are passed so the dialog can fill them. The other fields are
        // new throwaway JTextFields that this class never reads.
        ListaEmpleadosAdmon listaEmpleados = new ListaEmpleadosAdmon(new Frame(), "", true, conn, Empleado, NombreEmpleado, new JTextField(), new JTextField(), new JTextField(), new JTextField(), new JTextField(), new JTextField(), "1", new JTextField(), new JTextField());
        listaEmpleados.setVisible(true);
        // Reading Empleado right after setVisible relies on setVisible returning only once the
        // dialog has closed. A non-empty code replaces any amounts the user typed earlier.
        if (Empleado.getText().length() > 0) {
            calcularValores();
        }
    }

    /**
     * Enter in the code field looks the employee up and proposes the amounts; F1 opens the list.
     */
    private void Empleado_keyReleased(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F1) {
            // Sends F1 through the same path as clicking the "..." button.
            jButton2.doClick();
            return;
        }
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // An empty name means the code was not found; in that case the amounts are left
            // untouched.
            NombreEmpleado.setText(obtenerNombreEmpleado(Empleado.getText()));
            if (NombreEmpleado.getText().length() > 0) {
                calcularValores();
            }
        }
    }

    /**
     * Returns the first matching name, or "" when no row matches or the query fails.
     */
    private String obtenerNombreEmpleado(String id) {
        String nombre = "";
        try {
            PreparedStatement stmt = conn.prepareStatement("SELECT CONCAT(apellidos_empleado, ', ', nombre_empleado) AS nombre FROM per_empleados_admon WHERE id_empleado = ?");
            stmt.setString(1, id);
            ResultSet rs = stmt.executeQuery();
            if (rs.next()) {
                nombre = rs.getString("nombre");
            }
            rs.close();
            stmt.close();
        } catch (Exception ex) {
            ap.GetMessage(ex.toString(), 1, "");
        }
        return nombre;
    }

    /**
     * Proposes one month's amounts for the chosen employee: the salary on file, the average bonus
     * of the last 6 months, ISSS on the salary up to the configured ceiling, AFP on the salary up
     * to the AFP ceiling (limite_descuento), and income tax from the monthly table (id 2) on the
     * taxable amount. ISSS, AFP and tax are left at zero when the employee's deduction type does
     * not apply them.
     */
    private void calcularValores() {
        beanEmpleados datosEmpleado = Gt.loadEmpleado(conn, Empleado.getText());
        // This check treats an employee bean with a null id as "not found", and then nothing is
        // changed.
        if (datosEmpleado.getIdEmpleado() == null) {
            return;
        }
        beansConfiguraciones conf = Gt.getConfiguraciones(conn);
        double salario = datosEmpleado.getSalario();
        double bono = Gt.obtenerBonosUltimosMeses(conn, Empleado.getText(), Fecha.getText(), 6);
        double isss = 0;
        double afp = 0;
        double renta = 0;
        if (datosEmpleado.getBeanTipoDescuentoLey().getAplicaIsss()) {
            // The ceiling applies only when it is positive. Example with a ceiling of 1000 and a
            // rate of 3: a salary of 1200 uses a base of 1000, giving 30.00; a salary of 800 gives
            // 24.00.
            double baseIsss = conf.getTopeIsss1() > 0 && salario > conf.getTopeIsss1() ? conf.getTopeIsss1() : salario;
            isss = Gt.round(baseIsss * (conf.getDescuentoIsss0() / 100.0), 2);
        }
        if (datosEmpleado.getBeanTipoDescuentoLey().getAplicaAfp()) {
            // A null AFP limit is treated as 0, which means no ceiling. Example: limit 7000, rate
            // 7.25, salary 8000 gives 7000 × 0.0725 = 507.50.
            double tope = datosEmpleado.getLimiteAfp() == null ? 0 : datosEmpleado.getLimiteAfp();
            double baseAfp = tope > 0 && salario > tope ? tope : salario;
            afp = Gt.round(baseAfp * (datosEmpleado.getPorcentajeAfp() / 100.0), 2);
        }
        if (datosEmpleado.getBeanTipoDescuentoLey().getAplicaRentaTabla()) {
            // The taxable amount subtracts the ISSS and AFP computed above, so those two must be
            // worked out first. Example: 800 + 100 − 24 − 58 = 818 is looked up in table "2".
            renta = Gt.round(Gt.VerificarRangoRenta(conn, salario + bono - isss - afp, "2"), 2);
        }
        // Overwrites any amounts typed by the user. LoadTable then recomputes Liquido, keeping the
        // current discount lines.
        Salario.setText(Gt.FormatValue("#.##", salario));
        Bono.setText(Gt.FormatValue("#.##", bono));
        Isss.setText(Gt.FormatValue("#.##", isss));
        Afp.setText(Gt.FormatValue("#.##", afp));
        Renta.setText(Gt.FormatValue("#.##", renta));
        LoadTable();
    }

    private void btnAgregarDescuento_actionPerformed(ActionEvent e) {
        // Passes this frame so the dialog can append to the shared list and refresh the table and
        // the totals.
        new perFensaRioDetalleNuevo(this, conn, "").setVisible(true);
    }

    private void btnBorrarDescuento_actionPerformed(ActionEvent e) {
        if (jTable1.getSelectedRow() < 0) {
            ap.GetMessage("Debe de seleccionar un descuento a eliminar.", 1, "");
            return;
        }
        int fila = jTable1.getSelectedRow();
        // Maps the selected displayed row through the sort indexes, so the line removed is the one
        // the user sees selected.
        if (dataModel.indexes != null) {
            fila = dataModel.indexes[fila];
        }
        columnsPerFensaRioDescuentos.remove(fila);
        fireTablePerFensaRioDescuentos();
        // Refreshes the table first, then recomputes Otros Desc. and Liquido without the removed
        // line.
        LoadTable();
    }

    /**
     * Validates, then writes the header and rebuilds its discount lines in one transaction.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        // Checks run in order and stop at the first failure, showing its message.
        if (Fecha.getText().length() == 0) {
            ap.GetMessage("Debe de seleccionar la fecha.", 2, "Mensaje");
            return;
        }
        // Looks the name up again so it matches the current code, even if the code was edited
        // without pressing Enter.
        NombreEmpleado.setText(obtenerNombreEmpleado(Empleado.getText()));
        if (NombreEmpleado.getText().length() == 0) {
            ap.GetMessage("El codigo del Empleado no es valido.", 2, "Mensaje");
            return;
        }
        if (DirigidoA.getText().trim().length() == 0) {
            ap.GetMessage("Debe de indicar a quien va dirigida la constancia.", 2, "Mensaje");
            return;
        }
        JTextField[] montos = { Salario, Bono, Isss, Afp, Renta };
        String[] nombres = { "Salario", "Bono", "ISSS", "AFP", "Renta" };
        for (int i = 0; i < montos.length; i++) {
            // Commas are stripped before the check, the same way valor strips them. Only the five
            // editable amounts are checked; the other two are computed.
            if (!Gt.IsCurrency(montos[i].getText().replaceAll(",", "").trim())) {
                ap.GetMessage("El valor para " + nombres[i] + " no es valido.", 2, "Mensaje");
                return;
            }
        }
        // Recomputes the totals so that the saved Otros Desc. matches the current list. Liquido is
        // shown but not placed in the bean.
        LoadTable();

        beanPerFensaRio bean = new beanPerFensaRio();
        bean.setFecha(Fecha.getText());
        bean.setDirigidoA(DirigidoA.getText());
        bean.setIdEmpleado(Empleado.getText());
        bean.setSalario(valor(Salario));
        bean.setBono(valor(Bono));
        bean.setIsss(valor(Isss));
        bean.setAfp(valor(Afp));
        bean.setRenta(valor(Renta));
        bean.setOtrosDescuentos(valor(OtrosDescuentos));

        // Captured before the try block changes idConstancia, so the rollback branch can tell that
        // this was an insert.
        boolean nuevo = idConstancia.equals("");
        try {
            Gt.START_TRANSACTION(conn);
            if (nuevo) {
                // The id from LoadMaxId is parsed as an int. A non-numeric value throws, and the
                // whole transaction rolls back.
                idConstancia = bean.LoadMaxId(conn);
                bean.setIdConstancia(Integer.parseInt(idConstancia));
                bean.insert(conn, idUsuario);
            } else {
                bean.setIdConstancia(Integer.parseInt(idConstancia));
                bean.update(conn, idUsuario);
            }
            // All stored lines are deleted and each line in the list is inserted again under the
            // header id, including lines loaded from the database. Lines removed in the form are
            // therefore gone after commit.
            bean.deleteAllChilds(conn, idConstancia);
            for (beanPerFensaRioDetalle d : columnsPerFensaRioDescuentos) {
                d.setIdConstancia(Integer.parseInt(idConstancia));
                d.insert(conn, idUsuario);
            }
            // Commits only after the header and every line are written. The preview is enabled and
            // the parent refreshed only after the commit succeeds.
            Gt.COMMIT(conn);
            jButton3.setEnabled(true);
            ap.GetMessage("La constancia ha sido guardada.", 3, "");
            if (parent != null) {
                parent.LoadTable();
            }
        } catch (Exception ex) {
            // The rollback discards the header and lines. Resetting the id for a new certificate
            // makes the next attempt insert again instead of updating a row that never got stored.
            Gt.ROLLBACK(conn);
            if (nuevo) {
                idConstancia = "";
            }
            System.out.println(ex);
            ap.GetMessage("Se produjo un error.\n" + ex.toString(), 2, "Error");
        }
    }

    private void jButton3_actionPerformed(ActionEvent e) {
        // Prints the certificate with the current id; the button is enabled only once that id
        // refers to a stored certificate.
        perFensaRioAdministrador.imprimirConstancia(conn, idConstancia);
    }
}
