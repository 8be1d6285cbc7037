/*
 * Lists the current company's personnel actions in a window, lets the user filter them, and starts
 * new, edit, annul, delete and preview actions on a chosen row. LoadTable builds one SQL query
 * from the two date pickers, the code and surname fields and the branch combo box, copies eight
 * values per result row into the flat columns vector, and shows them through dataModel. A
 * selection listener copies the chosen row's correlativo (column 7) into correlativoSeleccionado,
 * which the annul and preview paths use, while the edit and delete paths read column 7 from the
 * table directly. The new, edit, annul, delete and preview handlers each first pass an option code
 * to FrameSolriMex.s.ValidarOpcion and stop when it returns false, and all but the new one then
 * require a selected row. The annul and delete paths reload the table afterwards so the change
 * shows at once.
 */
package SelsaVan;

import EllaVex.beansGenericoString;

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

/**
 * Uses absolute positioning: the content pane has no layout manager and the filter panel uses
 * XYLayout, so jbInit places every component by explicit coordinates.
 */
public class selsaVanAdministrador extends JFrame {
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel1 = new JLabel();
    private JButton jButton1 = new JButton();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JButton jButton3 = new JButton();
    private Connection conn = null;
    private ApplicationMessages Ap = new ApplicationMessages();
    /**
     * Key of the last selected row, taken from column 7 by the selection listener; it is not
     * cleared when the selection becomes empty.
     */
    private String correlativoSeleccionado = "";
    private GeneralTools Gt = new GeneralTools();
    private String IdUsuario = "";
    /**
     * Table cells stored flat, eight per row in column order, so the cell at row r, column c sits
     * at index 8*r+c.
     */
    Vector columns = new Vector();
    /**
     * Header texts, rebuilt by each LoadTable call; header c is read from index c.
     */
    Vector Nombrecolumns = new Vector();
    /**
     * View over columns with eight fixed columns, where the row count is the vector size divided
     * by eight, so LoadTable must add exactly eight values per result row. Example: 24 stored
     * values give 3 rows, and getValueAt(2, 7) reads index 8*(2+1-1)+7 = 23, the correlativo of
     * the third row.
     */
    TableModel dataModel = new AbstractTableModel() {
        public int getColumnCount() {
            return 8;
        }

        public int getRowCount() {
            return columns.size() / 8;
        }

        public Object getValueAt(int row, int col) {
            return columns.elementAt(8 * (row + 1 - 1) + col);
        }

        public String getColumnName(int column) {
            return Nombrecolumns.elementAt(column).toString();
        }

        // Every column reports the runtime class of its value in row 0.
        public Class getColumnClass(int c) {
            return getValueAt(0, c).getClass();
        }

        public boolean isCellEditable(int row, int col) {
            if (col == 0) {
                return true;
            } else {
                return false;
            }
        }

        // Does nothing, so text entered in the editable first column is not written back to
        // columns and the cell keeps showing its stored value.
        public void setValueAt(Object aValue, int row, int column) {
        }
    };
    private JTable jTable1 = new JTable();
    private JLabel jLabel2 = new JLabel();
    private JTextField Codigo = new JTextField();
    private JTextField Apellidos = new JTextField();
    private JButton jButton4 = new JButton();
    private JButton jButton6 = new JButton();
    /**
     * Column 4 text of the selected row, which LoadTable fills with the ACTIVA or ANULADA state;
     * written by the selection listener.
     */
    private String TipoDescuento = "";
    Icon agregar =
        new ImageIcon(getClass().getResource("/SolriMex/Imagenes/hand_yellow_card_add.png"));
    Icon anular =
        new ImageIcon(getClass().getResource("/SolriMex/Imagenes/hand_yellow_card_delete.png"));
    Icon editar =
        new ImageIcon(getClass().getResource("/SolriMex/Imagenes/hand_yellow_card_edit.png"));
    Icon eliminar =
        new ImageIcon(getClass().getResource("/SolriMex/Imagenes/hand_yellow_card_garbage.png"));
    Icon imprimir =
        new ImageIcon(getClass().getResource("/SolriMex/Imagenes/printer2.png"));
    /**
     * Selection model saved from the last selection event so LoadTable can clear it; it stays null
     * until the first selection event.
     */
    private ListSelectionModel lsm = null;
    private JButton jButton5 = new JButton();
    ImageIcon layer = new ImageIcon(getClass().getResource(GeneralTools.LAYER));
    private JLabel jLabel3 = new JLabel();
    private JButton jButton7 = new JButton();
    private JComboBox sucursal = new JComboBox();
    private JLabel jLabel4 = new JLabel();
    /**
     * Both pickers use the zero-padded yyyy/MM/dd pattern, so the search handler can compare their
     * text as plain strings and LoadTable can put it straight into the query.
     */
    private JPanelDatePicker fechaInicio = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker fechaFin = new JPanelDatePicker("yyyy/MM/dd");
    private JLabel jLabel9 = new JLabel();
    private JLabel jLabel8 = new JLabel();

    /**
     * Order matters: jbInit must run first so the components and listeners exist, and both date
     * fields are filled from ObtenerFecha with offsets -30 and 0 before the first LoadTable,
     * because the query reads their text. If any step throws, the error is printed and passed to
     * GetMessage, and the remaining steps are skipped.
     */
    public selsaVanAdministrador(Connection conn,
                                            String IdUsuario) {
        try {
            this.conn = conn;
            this.IdUsuario = IdUsuario;
            jbInit();
            this.setResizable(false);
            Gt.loadSucursalesPorEmpresa(conn, this.sucursal, "- Todas -");
            fechaInicio.setText(Gt.ObtenerFecha(-30,conn));
            fechaFin.setText(Gt.ObtenerFecha(0,conn));
            
            LoadTable();
            jLabel4.setText(Gt.nombreTipoEstablecimiento(conn, GeneralTools.getIdEmpresa()));
            Gt.centerFrame(this);
            this.setIconImage(GeneralTools.logoWiploy);
            this.setResizable(false);
        } catch (Exception e) {
            e.printStackTrace();
            Ap.GetMessage(e.toString(), 1, "");
        }
    }

    private void jbInit() throws Exception {
        jButton4.setIcon(agregar);
        // With no layout manager every child of the content pane needs its own setBounds; the
        // frame is also made non-resizable, so these fixed positions keep matching the window.
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(716, 602));
        this.setTitle(GeneralTools.getNombreEmpresa()+" -  Administracion de Acciones de Personal");
        jPanel1.setBounds(new Rectangle(5, 5, 695, 95));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 11));
        jLabel1.setText("Cod.Empleado:");
        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setText("Buscar");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton1_actionPerformed(e);
                }
            });
        // The table area runs from y 105 to 490, just above the button row that starts at y 495.
        jScrollPane1.setBounds(new Rectangle(5, 105, 695, 385));
        // HTML text lets the label break into two centered lines, which the bottom text position
        // then places under the icon.
        jButton3.setText("<html><center><font>Anular<br>A.P.</font></center></html>");
        jButton3.setToolTipText(null);
        // AUTO_RESIZE_OFF keeps the preferred widths that LoadTable sets instead of stretching the
        // columns to fill the view.
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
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
        jPanel1.add(fechaFin, new XYConstraints(273, 8, 110, 20));
        jPanel1.add(jLabel8, new XYConstraints(8, 13, 80, 15));
        jPanel1.add(jLabel9, new XYConstraints(208, 13, 80, 15));
        jPanel1.add(jLabel4, new XYConstraints(8, 63, 80, 15));
        jPanel1.add(sucursal, new XYConstraints(88, 58, 295, 20));
        jTable1.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    jTable1_mouseClicked(e);
                }
            });
        jPanel1.add(Apellidos, new XYConstraints(88, 33, 295, 20));
        jPanel1.add(Codigo, new XYConstraints(493, 8, 105, 20));
        jPanel1.add(jLabel2, new XYConstraints(8, 38, 80, 15));
        jPanel1.add(jButton1, new XYConstraints(608, 8, 75, 20));
        jPanel1.add(jLabel1, new XYConstraints(398, 13, 120, 15));
        jScrollPane1.getViewport().add(jTable1, null);
        this.getContentPane().add(jButton7, null);
        this.getContentPane().add(jLabel3, null);
        this.getContentPane().add(jButton5, null);
        this.getContentPane().add(jScrollPane1, null);
        this.getContentPane().add(jPanel1, null);
        this.getContentPane().add(jButton4, null);
        this.getContentPane().add(jButton3, null);
        this.getContentPane().add(jButton6, null);
        ListSelectionModel rowSM = jTable1.getSelectionModel();
        jButton6.setIcon(imprimir);
        jButton3.setIcon(anular);
        jButton6.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton6_actionPerformed(e);
                }
            });
        jButton4.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton4_actionPerformed(e);
                }
            });
        jButton3.setMargin(new Insets(2, 2, 2, 2));
        jButton4.setMargin(new Insets(2, 2, 2, 2));
        jButton6.setMargin(new Insets(2, 2, 2, 2));
        jButton3.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton6.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton3.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton6.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton6.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton6.setText(Gt.Underline("Vista<br>Previa",0));
        jButton6.setBounds(new Rectangle(295, 495, 70, 65));
        jButton4.setText("<html><center><font>Nueva<br>A.P.</font></center></html>");
        jButton4.setBounds(new Rectangle(5, 495, 65, 65));
        jButton4.setActionCommand("<html><center><font>Nueva<br>A.P..</font></center></html>");
        // Each key release in either search field runs the whole query again, so the list narrows
        // as the user types.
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
        jButton3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton3.setBounds(new Rectangle(145, 495, 70, 65));
        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel2.setText("Apellidos:");
        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jButton3.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton3_actionPerformed(e);
                }
            });
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        // Listens on the table's selection model, so it fires for mouse and keyboard selection
        // alike and also when LoadTable clears the selection.
        rowSM.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    //Ignore extra messages.
                    if (e.getValueIsAdjusting())
                        return;

                    lsm =
(ListSelectionModel)e.getSource();
                    // An empty selection only prints a line; correlativoSeleccionado and
                    // TipoDescuento keep their old values, which is why the handlers test
                    // jTable1.getSelectedRow() before acting.
                    if (lsm.isSelectionEmpty()) {
                        System.out.println("No rows are selected.");
                    } else {
                        TableModel model = jTable1.getModel();
                        // When several rows are selected, only the lowest index is used.
                        int selectedRow = lsm.getMinSelectionIndex();
                        // Reads through the model with the view index; column 7 holds CORRELATIVO
                        // and column 4 the state text, as filled by LoadTable.
                        Object data = model.getValueAt(selectedRow, 7);
                        correlativoSeleccionado = data.toString();
                        TipoDescuento =
                                model.getValueAt(selectedRow, 4).toString();
                        System.out.println("Row " + selectedRow +
                                                 " is now selected. value = " +
                                                 data);
                    }
                }
            });
        jLabel9.setText("Fecha Fin:");
        jLabel9.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel8.setText("Fecha Inicio:");
        jLabel8.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel4.setText("Sucursal:");
        jButton7.setText("<html><center><font>Borrar<br>A.P.</font></center></html>");
        jButton7.setToolTipText(null);
        jButton7.setIcon(anular);
        jButton7.setMargin(new Insets(2, 2, 2, 2));
        jButton7.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton7.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton7.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton7.setBounds(new Rectangle(220, 495, 70, 65));
        jButton7.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton7_actionPerformed(e);
                }
            });
        // Changing the branch reloads the table through sucursal_actionPerformed, which ignores
        // the event while the combo box has no items.
        sucursal.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    sucursal_actionPerformed(e);
                }
            });
        jLabel3.setText("jLabel3");
        jLabel3.setBounds(new Rectangle(370, 495, 330, 65));
        jLabel3.setIcon(layer);
        jLabel3.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jButton5.setIcon(editar);
        jButton5.setMargin(new Insets(2, 2, 2, 2));
        jButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton5.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton5.setText("<html><center><font>Editar<br>A.P.</font></center></html>");
        jButton5.setBounds(new Rectangle(75, 495, 65, 65));
        jButton5.setActionCommand("<html><center><font>Nueva<br>A.P.</font></center></html>");
        jButton5.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton5_actionPerformed(e);
                }
            });
    }

    /**
       * Metodo para cargar la tabla.
       */
    public void LoadTable() {
        try {
            // Inner-joins the actions with employees and action types, limited to the current
            // company and to application dates between the two pickers, with both bounds included.
            // The CASE maps ACTIVO 'A' to ACTIVA and any other value, including the 'I' written by
            // the annul step, to ANULADA.
            String sql =
                "SELECT a.*,CASE a.ACTIVO WHEN 'A' THEN 'ACTIVA' ELSE 'ANULADA' END as estado, c.NOMBRE_ACCION_DISCIPLINARIA,CONCAT(b.APELLIDOS_EMPLEADO , ', ' , b.NOMBRE_EMPLEADO) AS NOMBRE " +
                "FROM per_acciones_disciplinarias_empleados_admon a, per_empleados_admon b, per_acciones_disciplinarias c " +
                "WHERE a.ID_EMPLEADO = b.ID_EMPLEADO " +
                "AND a.ID_ACCION_DISCIPLINARIA = c.ID_ACCION_DISCIPLINARIA AND a.id_empresa = "+GeneralTools.getIdEmpresa() +" "+
                "and   a.fecha_aplicacion >= '"+fechaInicio.getText()+"' " +
                "and   a.fecha_aplicacion <= '"+fechaFin.getText()+"' " +
                "";

            // Each optional text filter appends a clause with its own placeholder, and the binding
            // block below must test the same fields in the same order so the parameter numbers
            // line up.
            if (Codigo.getText().length() > 0) {
                sql += "AND a.ID_EMPLEADO LIKE ? ";
            }

            if (Apellidos.getText().length() > 0) {
                sql +=
"AND b.APELLIDOS_EMPLEADO LIKE ? ";
            }

            // Selecting index 0 adds no branch clause, so the first entry lists every branch; any
            // other entry adds the getId value of its beansGenericoString item.
            if (this.sucursal.getSelectedIndex() > 0) {
                sql +=
"and   a.ID_SUCURSAL = "+((beansGenericoString) sucursal.getSelectedItem()).getId()+" ";
            }

            // Newest application date first, then by surname within each date.
            sql +=
" order by a.FECHA_APLICACION DESC,b.APELLIDOS_EMPLEADO";
            PreparedStatement stmt = conn.prepareStatement(sql);
            try {
            // The typed filters are bound as parameters in the order they were appended
            int param = 1;
            // Values are wrapped in % so the match is a substring search: typing 12 in the code
            // field binds %12% and matches any employee id containing 12. If only the surname
            // field has text, it is bound as parameter 1.
            if (Codigo.getText().length() > 0) {
                stmt.setString(param++, "%" + Codigo.getText() + "%");
            }
            if (Apellidos.getText().length() > 0) {
                stmt.setString(param++, "%" + Apellidos.getText() + "%");
            }
            ResultSet rs = stmt.executeQuery();
            // Old rows are removed only after executeQuery returns, so a failing query leaves the
            // previous contents in place.
            columns.removeAllElements();

            Nombrecolumns.removeAllElements();

            // Eight headers to match getColumnCount; the loop below fills the last three slots
            // with two empty strings and the correlativo.
            Nombrecolumns.add("Fecha");
            Nombrecolumns.add("Codigo");
            Nombrecolumns.add("Empleado");
            Nombrecolumns.add("Tipo Bono");
            Nombrecolumns.add("Estado");
            Nombrecolumns.add("Estado");
            Nombrecolumns.add("Estado");
            Nombrecolumns.add("id_monto");

            String id = "";

            // Each result row adds exactly eight values in header order, with CORRELATIVO last so
            // the selection listener and the edit and delete handlers can read it from column 7.
            while (rs.next()) {
                id = rs.getString("CORRELATIVO");
                columns.add(rs.getString("fecha_aplicacion"));
                columns.add(rs.getString("ID_EMPLEADO"));
                columns.add(rs.getString("NOMBRE"));
                columns.add(rs.getString("NOMBRE_ACCION_DISCIPLINARIA"));
                columns.add(rs.getString("estado"));
                columns.add("");
                columns.add("");
                columns.add(id);
            }

            rs.close();
            } finally {
                stmt.close();
            }

            jTable1.setModel(dataModel);
            //Ajustando las columnas
            jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(70); 
            jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(50); 
            jTable1.getColumn(jTable1.getColumnName(2)).setPreferredWidth(230); 
            jTable1.getColumn(jTable1.getColumnName(3)).setPreferredWidth(225); 
            jTable1.getColumn(jTable1.getColumnName(4)).setPreferredWidth(100); 

            JCheckBox chkbox = new JCheckBox();
            jTable1.setRowHeight(20);
            jTable1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
            // The renderer is set on the table header only, so the centered bold text and grey
            // background apply to header cells and not to data cells.
            DefaultTableCellRenderer renderer =
                new DefaultTableCellRenderer(); //  Create a Cell Renderer. 
            renderer.setHorizontalAlignment(SwingConstants.CENTER);
            renderer.setBackground(new java.awt.Color(224, 223,
                                                      227)); //  Set background color
            renderer.setFont(new Font("Verdana", Font.BOLD,
                                      10)); //  Set font of the header
            renderer.setBorder(jTable1.getBorder()); //  Set border of the header
            JTableHeader tj = jTable1.getTableHeader(); //  Get table header
            tj.setDefaultRenderer(renderer); //  Set this header
            // Clearing the selection after every reload means the user must pick a row again
            // before any row action passes its selection check.
            if (lsm != null) {
                lsm.clearSelection();
            }
            jTable1.clearSelection();
        } catch (SQLException e) {
            System.out.println(e);
            Ap.GetMessage(e.toString(), 1, "");
        }
    }

    private void jButton1_actionPerformed(ActionEvent e) {
        // With zero-padded year/month/day text, string order matches date order, so a positive
        // compareTo means the start comes after the end; equal dates pass and list a single day.
        if (this.fechaInicio.getText().compareTo(this.fechaFin.getText()) >
            0) {
            Ap.GetMessage("La fecha de inicio no puede ser mayor a la fecha de fin.",
                          1, "");
            return;
        }
        LoadTable();
    }


    /**
     * Marks the action with ACTIVO 'I' instead of deleting it, so after the reload the row is
     * still listed, now as ANULADA. It uses correlativoSeleccionado and relies on the selection
     * listener having run for the current row. On any exception it reports a generic error, and
     * the caller still reloads the table.
     */
    private void anularAccionPersonal() {
        String sql =
            "UPDATE per_acciones_disciplinarias_empleados_admon sET ACTIVO = 'I' WHERE CORRELATIVO = " +
            correlativoSeleccionado;

        try {
            Statement stmt = conn.createStatement();
            try {
                stmt.executeUpdate(sql);
            } finally {
                stmt.close();
            }
            Ap.GetMessage("Accion de Personal Anulada.",
                          2, "Mensaje");
        } catch (Exception e) {
            System.out.println(e);
            Ap.GetMessage("Se produjo un error.", 1,
                          "Error");
        }
    }

    /**
     * Requires option 502, a selected row and a confirmation call that returns true; only then
     * does it annul the action and reload the list so the new state shows.
     */
    private void jButton3_actionPerformed(ActionEvent e) {
        if (!FrameSolriMex.s.ValidarOpcion("502", IdUsuario, conn, true,
                                                false)) {
            return;
        }
        if (jTable1.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de seleccionar una accion de personal a anular.",
                          2, "");
            return;
        }

        if (Ap.GetMessage("Esta Seguro que desea ANULAR la accion de personal ?",
                          4, "Confirmacion")) {
            anularAccionPersonal();
            LoadTable();
        }
    }

    private void jButton2_actionPerformed(ActionEvent e) {
    }


    /**
     * Tied to the code field; reloads on every key release, like the surname field's handler
     * below.
     */
    private void jTextField1_keyReleased(KeyEvent e) {
        LoadTable();
    }

    private void jTextField2_keyReleased(KeyEvent e) {
        LoadTable();
    }

    private void Estado_actionPerformed(ActionEvent e) {
        LoadTable();
    }

    /**
     * Needs only option 500 and no selected row, and opens selsaVanNueva with an empty id, where
     * the edit handler passes the selected correlativo.
     */
    private void jButton4_actionPerformed(ActionEvent e) {
        if (!FrameSolriMex.s.ValidarOpcion("500", IdUsuario, conn, true,
                                                false)) {
            return;
        }

        selsaVanNueva ad =
new selsaVanNueva(this, conn, "");
        ad.setVisible(true);

    }


    /**
     * Needs option 503 and a selected row. The report chosen by getReporteRRHH with key APDET
     * receives the selected correlativo as its IdDescuento parameter.
     */
    private void jButton6_actionPerformed(ActionEvent e) {
        if (!FrameSolriMex.s.ValidarOpcion("503",
                                                         IdUsuario, conn,
true, false)) {
            return;
        }
        if (jTable1.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de seleccionar una accion de personal a Imprimir.",
                          2, "");
            return;
        }

        ReportManager rm = new ReportManager();
        Map map = new HashMap();
        map.put("IdDescuento", correlativoSeleccionado);
        rm.ExecuteReport(GeneralTools.getReporteRRHH(conn,
                                                   GeneralTools.getIdEmpresa(),
                                                   "APDET"), "Vista", map, conn,
                         2);
    }

    /**
     * Shares option code 502 with the annul handler but removes the records through borrar, and
     * only after the confirmation call returns true.
     */
    private void jButton7_actionPerformed(ActionEvent e) {
        if (!FrameSolriMex.s.ValidarOpcion("502", IdUsuario, conn, true,
                                                false)) {
            return;
        }
        if (jTable1.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de seleccionar una accion de personal",
                          1, "");
            return;
        }
        if (Ap.GetMessage("Esta seguro de borrar esta accion de personal ?",
                          4, "Pregunta")) {
            borrar();
        }
    }


    /**
     * Both statements use the correlativo in column 7 of the selected row. The detail rows are
     * deleted before the header row, all between the START_TRANSACTION and COMMIT calls, with
     * ROLLBACK called on any exception. LoadTable runs before COMMIT on the same connection, which
     * sees its own deletes, so the reloaded list already leaves the row out.
     */
    private void borrar() {
        String sql =
            "delete from per_acciones_disciplinarias_empleados_admon where correlativo = " +
            jTable1.getValueAt(jTable1.getSelectedRow(), 7);
        String sql2 =
            "delete from per_acciones_disciplinarias_empleados_admon_det where correlativo = " +
            jTable1.getValueAt(jTable1.getSelectedRow(), 7);
        try {
            Gt.START_TRANSACTION(conn);
            Statement stmt = conn.createStatement();
            try {
                stmt.executeUpdate(sql2);
                stmt.executeUpdate(sql);
            } finally {
                stmt.close();
            }
            LoadTable();
            Gt.COMMIT(conn);
        } catch (Exception e) {
            Gt.ROLLBACK(conn);
            Ap.GetMessage(e.toString(), 1, "");
        }
    }

    /**
     * Needs option 501 and a selected row, then opens selsaVanNueva with that row's column 7
     * correlativo.
     */
    private void jButton5_actionPerformed(ActionEvent e) {
        if (!FrameSolriMex.s.ValidarOpcion("501", IdUsuario, conn, true,
                                                false)) {
            return;
        }
        if (jTable1.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de seleccionar una accion de personal",
                          1, "");
            return;
        }

        selsaVanNueva ad =
new selsaVanNueva(this, conn, jTable1.getValueAt(jTable1.getSelectedRow(),
                                                      7).toString());
        ad.setVisible(true);
    }

    /**
     * A double-click reuses the edit handler and passes null because that handler never reads its
     * event; the first click of the pair has already selected the row, so the selection check
     * passes.
     */
    private void jTable1_mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
            this.jButton5_actionPerformed(null);
        }
    }

    /**
     * The item-count check skips reloading when the branch combo box is empty.
     */
    private void sucursal_actionPerformed(ActionEvent e) {
        if (sucursal.getItemCount() > 0) {
            LoadTable();
        }
    }
}
