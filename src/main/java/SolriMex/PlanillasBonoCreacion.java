/*
 * Lists one company's bonus payroll sheets in a read-only five-column table, and lets the user
 * create a sheet, open one in the PlanillasBonosLemus editor, or switch it between active and
 * closed. The constructor builds the widgets, fills the company combo and loads the table. After
 * that, every change of company reloads the table and sets whether the three buttons are enabled.
 * Table rows sit in one flat vector, five values per row. The table model, the edit action and the
 * state toggle all read it at row*5+column, so LoadTable must run after each database change for
 * those positions to match what is shown.
 */
package SolriMex;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.SQLException;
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
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class PlanillasBonoCreacion extends JFrame {
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTable jTable1 = new JTable();
    private JPanel jPanel2 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JButton jButton1 = new JButton();
    private JButton jButton2 = new JButton();
    private JButton jButton3 = new JButton();
    /**
     * JDBC connection given by the caller and used by every query and update here; nothing in this
     * class closes it.
     */
    private Connection conn = null;
    /**
     * Passed unchanged to each editor window opened from this frame; nothing in this class gives
     * it a value other than its initial empty string.
     */
    private String TipoPlanilla = "";
    private ApplicationMessages Ap = new ApplicationMessages();
    private GeneralTools Gt = new GeneralTools();
    Icon nuevo =
        new ImageIcon(getClass().getResource("Imagenes/table_add.png"));
    Icon editar =
        new ImageIcon(getClass().getResource("Imagenes/table_edit.png"));
    Icon cerrar =
        new ImageIcon(getClass().getResource("Imagenes/nonprofit.png"));
    /**
     * Row-major cell store with five values per row: id, name, start date, end date, state text.
     * For example, row 2, column 4 (state) sits at index 2*5+4 = 14.
     */
    Vector columns = new Vector();
    /**
     * Header texts, cleared and refilled on each LoadTable.
     */
    Vector Nombrecolumns = new Vector();
    /**
     * Reads cells straight out of the columns vector. The row count is size/5 by integer division,
     * so 10 values give 2 rows.
     */
    TableModel dataModel = new AbstractTableModel() {
        public int getColumnCount() {
            return 5;
        }
        public int getRowCount() {
            return columns.size() / 5;
        }
        public Object getValueAt(int row, int col) {
            return columns.elementAt((row + 1 - 1) * 5 + col);
        }
        public String getColumnName(int column) {
            return Nombrecolumns.elementAt(column).toString();
        }
        // Takes each column's class from the value in row 0; every value loaded comes from
        // ResultSet.getString.
        public Class getColumnClass(int c) {
            return getValueAt(0, c).getClass();
        }
        public boolean isCellEditable(int row, int col) {
            return false;
        }
        public void setValueAt(Object aValue, int row, int column) {
            columns.add(aValue);
        }
    };
    private JPanel jPanel3 = new JPanel();
    private XYLayout xYLayout2 = new XYLayout();
    private JLabel jLabel2 = new JLabel();
    private JComboBox Empresa = new JComboBox();
    /**
     * Company ids kept parallel to the combo items, so combo index i maps to the id at index i.
     * Index 0 holds "0" for the blank first entry.
     */
    private Vector VectorEmpresas = new Vector();
    /**
     * Set by the row selection listener, so stays null until the first selection event; LoadTable
     * uses it to drop the selection after the rows are replaced.
     */
    private ListSelectionModel lsm = null;
    private JTextField txtTipoPlanilla = new JTextField();
    private JLabel jLabel3 = new JLabel();

    /**
     * Texto is only shown in the read-only type field. jbInit runs before LoadEmpresas so the
     * combo listener is already attached when companies are added and possibly auto-selected. The
     * LoadTable call that follows then loads whatever company is selected, using id "0" for the
     * blank entry.
     */
    public PlanillasBonoCreacion(Connection conn,String Texto) {
        try {
            this.conn = conn;
            this.TipoPlanilla = TipoPlanilla;
            jbInit();
            setResizable(false);
            this.txtTipoPlanilla.setText(Texto);
            LoadEmpresas();
            LoadTable();
            Gt.centerFrame(this);
            setIconImage(GeneralTools.logoWiploy);
            setResizable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places every component at fixed pixel bounds on a null layout and wires the button, table,
     * combo and selection listeners.
     */
    private void jbInit() throws Exception {
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(600, 438));
        this.setTitle(GeneralTools.getNombreEmpresa()+" -  Creacion de Planillas");
        jScrollPane1.setBounds(new Rectangle(5, 75, 580, 255));
        jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jTable1.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
            jTable1_mouseClicked(e);
        }
            });
        jPanel2.setBounds(new Rectangle(215, 335, 370, 65));
        jPanel2.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jPanel2.setLayout(xYLayout1);
        jButton1.setText(Gt.Underline("Nueva<br>Planilla",1));
        jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton1.setMargin(new Insets(2, 2, 2, 2));
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.setToolTipText(null);
        jButton1.setIcon(nuevo);
        jButton1.setBounds(new Rectangle(5, 335, 65, 65));
        jButton2.setText(Gt.Underline("Editar<br>Planilla",1));
        jButton2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton2.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton2.setMargin(new Insets(2, 2, 2, 2));
        jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton2.setToolTipText(null);
        jButton2.setIcon(editar);
        jButton2.setBounds(new Rectangle(75, 335, 65, 65));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        jButton3.setText(Gt.Underline("Activar/<br>Cerrar",1));
        jButton3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton3.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton3.setMargin(new Insets(2, 2, 2, 2));
        jButton3.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton3.setToolTipText(null);
        jButton3.setIcon(cerrar);
        jButton3.setBounds(new Rectangle(145, 335, 65, 65));
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton3_actionPerformed(e);
            }
        });
        jPanel3.setBounds(new Rectangle(5, 5, 580, 65));
        jPanel3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel3.setLayout(xYLayout2);
        jLabel2.setText("Planillas de Empresa:");
        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Empresa.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Empresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Empresa_actionPerformed(e);
            }
        });
        txtTipoPlanilla.setEditable(false);
        txtTipoPlanilla.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        // Each time the selection settles, the listener stores the selection model it came from,
        // so that LoadTable can clear it later.
        ListSelectionModel rowSM = jTable1.getSelectionModel();
        rowSM.addListSelectionListener(new ListSelectionListener() {
                      public void valueChanged(ListSelectionEvent e) {
                          //Ignore extra messages.
                          if (e.getValueIsAdjusting())  return;
                          lsm = (ListSelectionModel)e.getSource();
                          if (lsm.isSelectionEmpty()) {
                              System.out.println("No rows are selected.");
                          } else {
                              TableModel model1 = jTable1.getModel();
                              int selectedRow = lsm.getMinSelectionIndex();
                              model1.getValueAt(selectedRow, 0);
                          }
                      }
                  });
        jLabel3.setText("Tipo de Planilla:");
        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        this.jScrollPane1.getViewport().add(jTable1, null);
        jPanel3.add(jLabel3, new XYConstraints(3, 38, 130, 15));
        jPanel3.add(txtTipoPlanilla, new XYConstraints(128, 33, 435, 20));
        jPanel3.add(Empresa, new XYConstraints(128, 8, 435, 20));
        jPanel3.add(jLabel2, new XYConstraints(3, 13, 130, 15));
        this.getContentPane().add(jPanel3, null);
        this.getContentPane().add(jPanel2, null);
        this.getContentPane().add(jScrollPane1, null);
        this.getContentPane().add(jButton1, null);
        this.getContentPane().add(jButton2, null);
        this.getContentPane().add(jButton3, null);
    }

    /**
     * Replaces the table contents with the selected company's sheets, highest id first. The state
     * column shows 'Activa' for ESTADO 'A' and 'Cerrada' for any other value, such as the 'B'
     * written by Bloquear. A SQLException is only printed.
     */
    private void LoadTable() {
        try {
            java.sql.Statement stmt = conn.createStatement();
            // The CASE result, aliased contable, becomes the fifth value of each row; the other
            // four are read by column name.
            String sql =
                "select *, CASE ESTADO WHEN 'A' THEN 'Activa' ELSE 'Cerrada' END as contable from per_planillas_bono where id_empresa = " +
                VectorEmpresas.elementAt(Empresa.getSelectedIndex()).toString() +
                " ORDER BY id_planilla desc";
            System.out.println(sql);
            java.sql.ResultSet rs = stmt.executeQuery(sql);
            // Both vectors are emptied before reading, so rows from the previously selected
            // company do not stay behind the new ones.
            columns.removeAllElements();
            Nombrecolumns.removeAllElements();
            Nombrecolumns.add("Cód.");
            Nombrecolumns.add("Nombre Planilla");
            Nombrecolumns.add("FechaInicio");
            Nombrecolumns.add("FechaFin");
            Nombrecolumns.add("Estado");
            while (rs.next()) {
                columns.add(rs.getString("id_planilla"));
                columns.add(rs.getString("NOMBRE_PLANILLA"));
                columns.add(rs.getString("fecha_inicio"));
                columns.add(rs.getString("fecha_fin"));
                columns.add(rs.getString("contable"));
            }
            rs.close();
            stmt.close();
            // Setting the model makes JTable rebuild its columns from the model's headers, which
            // is why the widths are applied afterward. Together they total 40+220+100+100+100 =
            // 560 pixels inside the 580-pixel scroll pane.
            jTable1.setModel(dataModel);
            jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(40);
            jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(220);
            jTable1.getColumn(jTable1.getColumnName(2)).setPreferredWidth(100);
            jTable1.getColumn(jTable1.getColumnName(3)).setPreferredWidth(100);
            jTable1.getColumn(jTable1.getColumnName(4)).setPreferredWidth(100);
            jTable1.setRowHeight(20);
            jTable1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(JLabel.CENTER);
            renderer.setBackground(new Color(224, 223, 227));
            renderer.setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
            renderer.setBorder(jTable1.getBorder());
            JTableHeader tj = jTable1.getTableHeader();
            tj.setDefaultRenderer(renderer);
            // The old selected index could point at a different sheet once the rows are reloaded,
            // so it is dropped.
            if (lsm != null)
                lsm.clearSelection();
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    /**
     * Creates a sheet only when Ap.GetMessage returns true for the confirmation, then reloads so
     * the new row shows in the table.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        if (Ap.GetMessage("Desea crear una nueva planilla ?", 4, "")) {
            Insertar();
            LoadTable();
        }
    }

    /**
     * Works out the new sheet's dates and inserts it as active, then opens it in the editor. The
     * previous sheet is the one with the company's highest id, not the one with the latest end
     * date.
     */
    private void Insertar() {
        String FechaInicio = "";
        String FechaFin = "";
        String NumeroPlanilla = "";
        String idPlanillaAnterior = LoadMaxId();
        String fecha = Gt.ObtenerFecha(0, conn);
        // "0" comes back from LoadMaxId when the company has no sheets or the query fails; both
        // cases are treated as the company's first sheet.
        if (idPlanillaAnterior.equals("0")) {
            // The first eight characters of a yyyy/MM/dd value are the year, the month and both
            // slashes, so appending "01" gives day one of the current month.
            FechaInicio = fecha.substring(0, 8) + "01";
            FechaFin = Gt.ObtenerFechaUltimoMes(fecha, conn);
            NumeroPlanilla = "Planilla";
        } else {
            // The new start is Gt.ObtenerFechaSiguiente applied with 1 to the previous sheet's
            // stored end date, and the end comes from Gt.ObtenerFechaUltimoMes of that start.
            fecha = LoadUltimaFecha(idPlanillaAnterior);
            FechaInicio = Gt.ObtenerFechaSiguiente(fecha, 1, conn);
            FechaFin = Gt.ObtenerFechaUltimoMes(FechaInicio, conn);
            NumeroPlanilla = "Planilla";
        }
        String NombrePlanilla = "";
        // The name is "Planilla" followed by the text from Gt.ConvertirFechaATexto for the start
        // date, minus its first two characters.
        NombrePlanilla =
                NumeroPlanilla + Gt.ConvertirFechaATexto(FechaInicio).substring(2);
        try {
            // The company id comes from the parallel vector at the combo's index. Each new sheet
            // is stored with ESTADO 'A', so it lists as 'Activa'.
            String sql =
                "INSERT INTO per_planillas_bono(ID_EMPRESA,NOMBRE_PLANILLA,FECHA_INICIO,FECHA_FIN,ESTADO)VALUES(" +
                VectorEmpresas.elementAt(Empresa.getSelectedIndex()).toString() +
                ",'" + NombrePlanilla + "','" + FechaInicio + "','" +
                FechaFin + "','A')";
            java.sql.Statement stmt = conn.createStatement();
            stmt.executeUpdate(sql, java.sql.Statement.RETURN_GENERATED_KEYS);
            java.sql.ResultSet keys = stmt.getGeneratedKeys();
            String IdPlanilla = keys.next() ? keys.getString(1) : LoadMaxId();
            keys.close();
            stmt.close();
            System.out.println(VectorEmpresas.elementAt(Empresa.getSelectedIndex()).toString());
            System.out.println(Empresa.getSelectedItem().toString());
            // The editor gets the id generated for the row just written, or the highest id for
            // the company when the driver returns none. Dates go to it both as a
            // "dd/MM/yyyy - dd/MM/yyyy" label and in stored form.
            PlanillasBonosLemus pa =
                new PlanillasBonosLemus(conn, NombrePlanilla,Gt.ConvetirFecha(FechaInicio,"yyyy/MM/dd","dd/MM/yyyy") + " - " + Gt.ConvetirFecha(FechaFin,"yyyy/MM/dd","dd/MM/yyyy"),
                                    FechaInicio, FechaFin, TipoPlanilla,
                                    IdPlanilla, "A", VectorEmpresas.elementAt(Empresa.getSelectedIndex()).toString()
                                    ,Empresa.getSelectedItem().toString());
            pa.setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the company's highest id_planilla as text. A null result (the company has no rows)
     * or an empty one becomes "0", and any exception also returns "0".
     */
    private String LoadMaxId() {
        try {
            java.sql.Statement stmt = conn.createStatement();
            String sql =
                "Select max(id_planilla) as max from per_planillas_bono where ID_EMPRESA = " +
                VectorEmpresas.elementAt(Empresa.getSelectedIndex()).toString();
            System.out.println(sql);
            String MaxId = "";
            java.sql.ResultSet rs = stmt.executeQuery(sql);
            while (rs.next()) {
                MaxId = rs.getString("max");
            }
            if (MaxId == null)
                MaxId = "0";
            if (MaxId.equals(""))
                MaxId = "0";
            rs.close();
            stmt.close();
            return MaxId;
        } catch (Exception e) {
            System.out.println(e);
        }
        return "0";
    }

    /**
     * Returns the stored end date of the given sheet within the selected company. No row, a null
     * value or an empty value gives "0", and so does any exception.
     */
    private String LoadUltimaFecha(String idPlanilla) {
        try {
            java.sql.Statement stmt = conn.createStatement();
            String sql =
                "Select fecha_fin from per_planillas_bono where id_planilla = " +
                idPlanilla +
                " AND ID_EMPRESA = " + VectorEmpresas.elementAt(Empresa.getSelectedIndex()).toString();
            System.out.println(sql);
            String fechaFin = "";
            java.sql.ResultSet rs = stmt.executeQuery(sql);
            while (rs.next()) {
                fechaFin = rs.getString("fecha_fin");
            }
            if (fechaFin == null)
                fechaFin = "0";
            if (fechaFin.equals(""))
                fechaFin = "0";
            rs.close();
            stmt.close();
            return fechaFin;
        } catch (Exception e) {
            System.out.println(e);
        }
        return "0";
    }

    /**
     * Opens the selected sheet in the same editor that Insertar uses, taking its values from the
     * flat vector: +0 id, +1 name, +2 start, +3 end, +4 state. The view row is used directly as
     * the vector row, since no sorter is set on the table.
     */
    private void jButton2_actionPerformed(ActionEvent e) {
        if (jTable1.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de seleccionar una planilla a editar", 1, "");
            return;
        }
        // For a closed sheet the message is shown, but the editor still opens afterward.
        if (columns.elementAt((jTable1.getSelectedRow() *5) + 4).toString().equals("Cerrada"))
            Ap.GetMessage("La Planilla esta bloqueda para su modificacion, es de solo lectura.",
                          3, "");
        // The state is passed as its first letter, so 'Activa' becomes "A" and 'Cerrada' becomes
        // "C".
        PlanillasBonosLemus pa =
            new PlanillasBonosLemus(conn, columns.elementAt((jTable1.getSelectedRow() *5) +1).toString(),
                               Gt.ConvetirFecha(columns.elementAt((jTable1.getSelectedRow() *5) +2).toString(),"yyyy/MM/dd","dd/MM/yyyy") + " - " +
                               Gt.ConvetirFecha(columns.elementAt((jTable1.getSelectedRow() *5) +3).toString(),"yyyy/MM/dd","dd/MM/yyyy"),
                               columns.elementAt((jTable1.getSelectedRow() *5) +2).toString(),
                               columns.elementAt((jTable1.getSelectedRow() *5) +3).toString(),TipoPlanilla,
                               columns.elementAt((jTable1.getSelectedRow() *5)).toString(),
                               columns.elementAt((jTable1.getSelectedRow() *5) + 4).toString().substring(0, 1),
                               VectorEmpresas.elementAt(Empresa.getSelectedIndex()).toString(),
                               Empresa.getSelectedItem().toString());
        pa.setVisible(true);
    }

    /**
     * A double click acts like the edit button; the null event is never read by that handler.
     */
    private void jTable1_mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
            jButton2_actionPerformed(null);
        }
    }

    /**
     * Writes the given state to the selected row's sheet id and always returns "0". Errors are
     * only printed. Callers must check that a row is selected before calling it.
     */
    private String Bloquear(String estado) {
        try {
            java.sql.Statement stmt = conn.createStatement();
            String sql =
                "update per_planillas_bono set estado = '" + estado +
                "' " + "where id_planilla = " +
                columns.elementAt((jTable1.getSelectedRow() *5)).toString() +
                "";
            System.out.println(sql);
            stmt.executeUpdate(sql);
            stmt.close();
        } catch (Exception e) {
            System.out.println(e);
        }
        return "0";
    }

    /**
     * An 'Activa' sheet is set to 'B' and any other is set to 'A', each after its own
     * confirmation. The table reloads whether or not the user confirmed.
     */
    private void jButton3_actionPerformed(ActionEvent e) {
        if (jTable1.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de seleccionar una planilla a editar", 1, "");
            return;
        }
        if (columns.elementAt((jTable1.getSelectedRow()  *5) +4).toString().equals("Activa")) {
            if (Ap.GetMessage("Esta seguro que desea CERRAR la planilla ?",
                              4, ""))
                Bloquear("B");
        } else {
            if (Ap.GetMessage("Esta seguro que desea ACTIVAR la planilla ?",
                              4, ""))
                Bloquear("A");
        }
        LoadTable();
    }

    /**
     * Adds a blank first entry and then the active companies in name order, keeping ids and names
     * in step. When exactly one company exists (size 2 including the blank), it is selected
     * straight away.
     */
    private void LoadEmpresas() {
        try {
            VectorEmpresas.add("0");
            Empresa.addItem("");
            java.sql.Statement stmt = conn.createStatement();
            java.sql.ResultSet rs =
                    stmt.executeQuery("SELECT * FROM per_empresas wHERE ACTIVO = 'A' ORDER BY nombre_empresa");
            while (rs.next()) {
                VectorEmpresas.add(rs.getString("id_EMPRESA"));
                Empresa.addItem(rs.getString("nombre_EMPRESA"));
            }
            rs.close();
            stmt.close();
            if (VectorEmpresas.size() == 2)
                Empresa.setSelectedIndex(1);
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    /**
     * The blank entry disables all three buttons and leaves the table as it was. Any real company
     * reloads the table and enables them.
     */
    private void Empresa_actionPerformed(ActionEvent e) {
        if (Empresa.getSelectedIndex() == 0) {
            jButton1.setEnabled(false);
            jButton2.setEnabled(false);
            jButton3.setEnabled(false);
        } else {
            LoadTable();
            jButton1.setEnabled(true);
            jButton2.setEnabled(true);
            jButton3.setEnabled(true);
        }
    }

}
