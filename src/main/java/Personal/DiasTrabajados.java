/*
 * Shows and edits the days worked, overtime hours and bonus of every active employee for one pay
 * period, the key IdQuincena. The constructor builds the window, adds a zero row for each active
 * employee missing from the period, and then loads the joined rows into the flat Vector columns
 * that dataModel reads as five cells per row. Selecting a row copies that employee's stored values
 * into the read-only detail fields. jButton5 unlocks them once SelectedItem is true, and jButton1
 * validates them, writes them back with an UPDATE, reloads the table and locks the fields again.
 */
package Personal;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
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
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class DiasTrabajados extends JFrame {

    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTable jTable1 = new JTable();
    private Connection conn = null;
    public Object[] EncabezadosColumnas = {"Codigo", "Nombre de Cliente"};
    public Object[][] data = null;
    DefaultTableModel dtm = new DefaultTableModel();
    Font Tahoma = new java.awt.Font("Tahoma", Font.PLAIN, 11);
    /**
     * Set to true on the first row selection and not set back to false in this class; jButton5
     * checks it before unlocking the detail fields.
     */
    public boolean SelectedItem = false;
    private JLabel jLabel2 = new JLabel();
    private JTextField CodigoEmpleado = new JTextField();
    private JButton jButton1 = new JButton();
    private JButton jButton5 = new JButton();
    ApplicationMessages Ap = new ApplicationMessages();
    GeneralTools Gt = new GeneralTools();
    private JLabel jLabel6 = new JLabel();
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JTextField NombreEmpleado = new JTextField();
    private JPanel jPanel2 = new JPanel();
    private XYLayout xYLayout2 = new XYLayout();

    private Vector VEmpleados = new Vector();
    private Vector VIdEmpleados = new Vector();
    /**
     * Pay-period key bound into every query and the INSERT in this class, and shown in the window
     * title.
     */
    private String IdQuincena = "";
    /**
     * Row-major store for dataModel: each row is five consecutive values (code, name, days,
     * overtime, bonus), so row 2, column 3 sits at index 2*5+3 = 13.
     */
    Vector columns = new Vector();
    /**
     * Header names for dataModel, refilled by LoadTable in the same order as the five values per
     * row in columns.
     */
    Vector Nombrecolumns = new Vector();
    TableModel dataModel = new AbstractTableModel() {

        public int getColumnCount() {
            return 5;
        }

        public int getRowCount() {
            // Integer division, so 12 stored values give 2 rows; the division is exact only while
            // LoadTable adds all five values for each result row.
            return columns.size() / 5;
        }

        public Object getValueAt(int row, int col) {
            // (row + 1 - 1) equals row, so the index is row*5+col.
            return columns.elementAt((row + 1 - 1) * 5 + col);
        }

        public String getColumnName(int column) {
            return Nombrecolumns.elementAt(column).toString();
        }

        public Class getColumnClass(int c) {
            // The column class comes from the value in row 0; LoadTable fills every cell with
            // getString results.
            return getValueAt(0, c).getClass();
        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }

        public void setValueAt(Object aValue, int row, int column) {
            // Appends aValue to the end of the store and ignores row and column; because
            // isCellEditable returns false, the table's own editor does not call it.
            columns.add(aValue);

        }
    };
    private JTextField Dias = new JTextField();
    private JLabel jLabel7 = new JLabel();
    private JTextField HorasExtras = new JTextField();
    private JLabel jLabel8 = new JLabel();
    private JTextField Bono = new JTextField();
    private JLabel jLabel9 = new JLabel();

    /**
     * InsertValues must run before LoadTable so active employees with no row yet for this period
     * appear in the table, with zero days and overtime. Any exception is only printed, and the
     * frame is still constructed.
     */
    public DiasTrabajados(Connection conn, String IdQuincena) {
        try {
            this.conn = conn;
            this.IdQuincena = IdQuincena;
            jbInit();
            this.setResizable(false);
            InsertValues();
            LoadTable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // With a null layout, the setBounds rectangles below alone decide where the two panels and
        // the scroll pane appear; the panels use XYLayout constraints of x, y, width, height.
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(714, 270));
        this.setTitle(GeneralTools.getNombreEmpresa() + " -  Actualizacion de Dias Trabajados y Horas Extras ** Quincena:" + IdQuincena );
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setBounds(new Rectangle(440, 5, 260, 140));
        jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel2.setLayout(xYLayout2);
        jPanel2.setBounds(new Rectangle(440, 150, 260, 80));
        jScrollPane1.setBounds(new Rectangle(5, 5, 430, 225));
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jTable1.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseClicked(MouseEvent e) {
                jTable1_mouseClicked(e);
            }
        });
        jLabel2.setText("C\u00f3digo:");
        jLabel2.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        jButton1.setText("Actualizar");
        jButton1.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        // Stays disabled until jButton5 unlocks the fields, so an update can only start from an
        // explicit edit.
        jButton1.setEnabled(false);
        jPanel1.add(jLabel9, new XYConstraints(5, 110, 75, 15));
        jPanel1.add(Bono, new XYConstraints(50, 105, 70, 20));
        jPanel1.add(jLabel8, new XYConstraints(5, 85, 75, 15));
        jPanel1.add(HorasExtras, new XYConstraints(50, 80, 70, 20));
        jPanel1.add(jLabel7, new XYConstraints(5, 60, 75, 15));
        jPanel1.add(Dias, new XYConstraints(50, 55, 70, 20));
        jPanel1.add(NombreEmpleado, new XYConstraints(50, 30, 195, 20));
        jPanel1.add(jLabel6, new XYConstraints(5, 35, 75, 15));
        jPanel1.add(CodigoEmpleado, new XYConstraints(50, 5, 60, 20));
        jPanel1.add(jLabel2, new XYConstraints(5, 10, 50, 15));
        jPanel2.add(jButton1, new XYConstraints(81, 5, 95, 25));
        jPanel2.add(jButton5, new XYConstraints(106, 40, 45, 30));
        this.getContentPane().add(jPanel2, null);
        this.getContentPane().add(jPanel1, null);
        jScrollPane1.getViewport().add(jTable1, null);
        this.getContentPane().add(jScrollPane1, null);
        final ListSelectionModel rowSM = jTable1.getSelectionModel();
        jButton1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jButton5.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jButton5_actionPerformed(e);
            }
        });
        CodigoEmpleado.setEditable(false);
        rowSM.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                // Skips intermediate events while the user is still dragging, so the database
                // query in SelectValue runs once per final selection.
                if (e.getValueIsAdjusting()) {
                    return;
                }

                ListSelectionModel lsm =
                        (ListSelectionModel) e.getSource();
                if (lsm.isSelectionEmpty()) {
                    System.out.println("No rows are selected.");
                } else {
                    TableModel model = jTable1.getModel();
                    // With several rows selected, the topmost one is used. View and model indexes
                    // match because no sorter is set.
                    int selectedRow = lsm.getMinSelectionIndex();
                    Object data = model.getValueAt(selectedRow, 0);
                    SelectValue(data.toString(), model.getValueAt(selectedRow, 1).toString());
                    SelectedItem = true;
                    // Relocks the fields and disables jButton1, so switching rows abandons an edit
                    // in progress; SelectValue has already overwritten the typed text.
                    SetNotEditable();
                   
                    
                }
            }
        });
        ImageIcon CancelIcon = new ImageIcon(this.getClass().getResource("Print24.gif"));
        ImageIcon NewIcon = new ImageIcon(this.getClass().getResource("Delete24.gif"));
        ImageIcon Edit = new ImageIcon(this.getClass().getResource("Edit24.gif"));
        ImageIcon Cancel = new ImageIcon(this.getClass().getResource("New24.gif"));
        jLabel9.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        jLabel9.setText("Bono:");
        Bono.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        Bono.setEditable(false);
        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jLabel8.setText("H/Extras:");
        jLabel8.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        HorasExtras.setEditable(false);
        HorasExtras.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        jLabel7.setText("Dias:");
        jLabel7.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        Dias.setEditable(false);
        Dias.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        CodigoEmpleado.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        NombreEmpleado.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        this.setResizable(false);
        NombreEmpleado.setEditable(false);
        jLabel6.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        jLabel6.setText("Nombre:");
        jButton5.setIcon(Edit);

    }

    private void jTable1_mouseClicked(MouseEvent e) {
    }

    /**
     * Joins the period's rows with the employee table, keeps only active employees and orders them
     * by surname, then rebuilds columns and the headers and reinstalls dataModel.
     */
    private void LoadTable() {
        try {
            PreparedStatement stmt = conn.prepareStatement("select a.*,CONCAT(b.APELLIDOS_EMPLEADO, ', ',b.NOMBRE_EMPLEADO) AS NOMBRE from sitco_planillas_admon_dias A, sitco_empleados_admon B "
                    + "where a.ID_EMPLEADO = b.ID_EMPLEADO AND b.ACTIVO = 1  AND a.ID_QUINCENA = ? ORDER BY b.APELLIDOS_EMPLEADO");
            stmt.setString(1, IdQuincena);
            ResultSet rs = stmt.executeQuery();
            // Clearing first keeps the reload after an update from appending a second copy of
            // every row.
            columns.removeAllElements();
            Nombrecolumns.removeAllElements();
            Nombrecolumns.add("C\u00f3digo");
            Nombrecolumns.add("Nombre");
            Nombrecolumns.add("Dias");
            Nombrecolumns.add("H/Extras");
            Nombrecolumns.add("Bonos");
            while (rs.next()) {
                // The five values must be added in header order, because getValueAt maps columns
                // purely by position within each group of five.
                columns.add(rs.getString("ID_empleado"));
                columns.add(rs.getString("NOMBRE")); 
                columns.add(rs.getString("dias"));
                columns.add(rs.getString("horas_extras"));
                columns.add(rs.getString("bono"));
            }
            rs.close();
            stmt.close();
            // setModel recreates the table columns from the model, which drops earlier widths; the
            // widths below are therefore reapplied after every reload.
            jTable1.setModel(dataModel);
            // Columns are looked up by header name. Only the first four get widths (40, 165, 70,
            // 70), so Bonos keeps the default width.
            jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(40);
            jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(165);
            jTable1.getColumn(jTable1.getColumnName(2)).setPreferredWidth(70);
            jTable1.getColumn(jTable1.getColumnName(3)).setPreferredWidth(70);
            jTable1.setRowHeight(20);
            jTable1.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
            // Replaces the header renderer with centred bold text on a grey background, using the
            // table's own border.
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(SwingConstants.CENTER);
            renderer.setBackground(new Color(224, 223, 227));
            renderer.setFont(new java.awt.Font("Arial", Font.BOLD, 11));
            renderer.setBorder(jTable1.getBorder());
            JTableHeader tj = jTable1.getTableHeader();
            tj.setDefaultRenderer(renderer);
        } catch (SQLException e) {
            // SQL errors are only printed, and the window stays open with whatever the table last
            // showed.
            System.out.println(e);
        }
    }

    /**
     * Fills the detail fields for one employee of this period. The code and name come from the
     * selected table row, and the three numbers come from the database, formatted by
     * Gt.FormatValue with the pattern #.##.
     */
    public void SelectValue(String code,String nombre) {
        try {
            PreparedStatement stmt = conn.prepareStatement("select * FROM sitco_planillas_ADMON_DIAS WHERE ID_QUINCENA = ? and id_empleado = ?");
            stmt.setString(1, IdQuincena);
            stmt.setString(2, code);
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                 
                 // Runs only when a row matches, so if the query returns nothing the fields keep
                 // the values of the previous selection.
                 CodigoEmpleado.setText(code);
                 NombreEmpleado.setText(nombre);
                 // JDBC getDouble returns 0 for an SQL NULL, so an empty bonus or overtime column
                 // shows as a formatted zero rather than failing.
                 Dias.setText(Gt.FormatValue("#.##",rs.getDouble("dias")));
                 HorasExtras.setText(Gt.FormatValue("#.##",rs.getDouble("horas_extras")));
                 Bono.setText(Gt.FormatValue("#.##",rs.getDouble("bono")));
               

            }
            rs.close();
            stmt.close();

        } catch (SQLException e) {
            System.out.println(e);

        }
    }  
    /**
     * Adds a row with DIAS and HORAS_EXTRAS set to 0 for each active employee. BONO is not listed,
     * so its value is whatever the table supplies by default.
     */
    public void InsertValues() {
        try {
            // A separate Statement runs the employee query, because re-executing a statement
            // closes its open ResultSet; stmtInsert can therefore run inside the loop while rs
            // stays open.
            Statement stmt = conn.createStatement();
            String sql = "INSERT INTO sitco_planillas_ADMON_DIAS(ID_QUINCENA,ID_EMPLEADO,DIAS,HORAS_EXTRAS)VALUES(?,?,0,0)";
            PreparedStatement stmtInsert = conn.prepareStatement(sql);
            //Cargamos todos los empleados activos  
            ResultSet rs = stmt.executeQuery("select * FROM sitco_empleados_admon WHERE activo = 1");
            while (rs.next()) {
                //Insertamos el empleado en esta quincena; los errores de insercion se ignoran
                try {
                    stmtInsert.setString(1, IdQuincena);
                    stmtInsert.setString(2, rs.getString("id_empleado"));
                    // A failed insert, for example one the database rejects for an employee
                    // already in the period, is skipped without stopping the loop over the
                    // remaining employees.
                    stmtInsert.executeUpdate();
                } catch (Exception e) {
                }

            }
            rs.close();
            stmt.close();
            stmtInsert.close();
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    /**
     * CodigoEmpleado stays read-only because it holds the employee id used as the key in the UPDATE.
     */
    private void SetEditableUpdate() {  
        Dias.setEditable(true);
        HorasExtras.setEditable(true);
        Bono.setEditable(true);
        jButton1.setEnabled(true);
        
    }
    /**
     * Locks the detail fields and disables jButton1, the same end state as SetNotEditable; it is
     * called from jButton4_actionPerformed.
     */
    private void SetEditableDelete() {  
        Dias.setEditable(false);
        HorasExtras.setEditable(false);
        Bono.setEditable(false);
        jButton1.setEnabled(false);
       
    }
    /**
     * Called after every selection and every confirmed update, so each change must be started
     * again through jButton5.
     */
    private void SetNotEditable() {  
        Dias.setEditable(false);
        HorasExtras.setEditable(false);
        Bono.setEditable(false);
        jButton1.setEnabled(false); 
    }
    /**
     * Empties all five detail fields; jButton2_actionPerformed calls it after a delete attempt so
     * no stale employee stays displayed.
     */
    public void CleanDetail() {  
          CodigoEmpleado.setText("");
          NombreEmpleado.setText("");
          Dias.setText("");
          HorasExtras.setText("");
          Bono.setText("");
    }

    /**
     * Unlocks the fields only after a row has been selected; otherwise it shows a warning through
     * ApplicationMessages.
     */
    private void jButton5_actionPerformed(ActionEvent e) {
        if (SelectedItem) {
            SetEditableUpdate();
        } else {
            Ap.GetMessage("No ha seleccionado ningun Registro !!!", 2, "Mensaje");
        }
    }

    private void jButton4_actionPerformed(ActionEvent e) {
        if (SelectedItem) {
            SetEditableDelete();
        } else {
            Ap.GetMessage("No ha seleccionado ningun Registro !!!", 2, "Mensaje");
        }
    }

    /**
     * Checks days, overtime and bonus with Gt.IsCurrency in that order. The first invalid field
     * shows its own message and returns false before the database is touched.
     */
    private boolean Actualizar() { 
        boolean band = false;
     
        if (!Gt.IsCurrency(Dias.getText())) {
            Ap.GetMessage("Los dias trabajados no son validos !!!", 2, "Mensaje");
            return band;
        }
        if (!Gt.IsCurrency(HorasExtras.getText())) {
            Ap.GetMessage("Las Horas extras no son validas !!!", 2, "Mensaje");
            return band;
        }
        if (!Gt.IsCurrency(Bono.getText())) {
            Ap.GetMessage("El Bono no es valido !!!", 2, "Mensaje");
            return band;
        }
        try {
            // The placeholders run dias, bono, horas_extras. That is why Bono (bonus) is bound
            // second and HorasExtras (overtime) third.
            String sql = "UPDATE sitco_planillas_admon_dias " +
                         "SET dias = ?, " +
                         "bono = ?, " +
                         "horas_extras = ? " +
                         "where ID_empleado = ? and id_quincena = ?";
            PreparedStatement stmt = conn.prepareStatement(sql);
            try {
            // The raw field texts are bound as strings, so the conversion to the column types is
            // left to the database.
            stmt.setString(1, Dias.getText());
            stmt.setString(2, Bono.getText());
            stmt.setString(3, HorasExtras.getText());
            stmt.setString(4, CodigoEmpleado.getText());
            stmt.setString(5, IdQuincena);
            System.out.println(sql);
            stmt.executeUpdate();
            } finally {
                // Closing in finally releases the statement even when executeUpdate throws, and
                // the SQLException still reaches the catch below.
                stmt.close();
            }
            band = true;
            // Success depends only on executeUpdate not throwing; the number of rows changed is
            // not checked, so an update that matches no row also returns true.
            return true;
        } catch (SQLException e) {
            System.out.println(e);
            return band;
        }
    }
    /**
     * Deletes by the code currently shown in CodigoEmpleado; an SQL error is shown to the user and
     * printed before it returns false.
     */
    private boolean Eliminar() {
        boolean band = false;
        try {
            String sql = "delete from SITCO_DESCUENTOS where ID_DESCUENTO = ?";
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, CodigoEmpleado.getText());
            System.out.println(sql);
            stmt.executeUpdate();
            stmt.close();
            band = true;
            return true;
        } catch (SQLException e) {
            Ap.GetMessage("Se Produjo un error: " + e, 3, "Mensaje");
            System.out.println(e);
            return band;
        }
    }
    private void jButton1_actionPerformed(ActionEvent e) {
        // GetMessage with type 4 returns the user's yes/no answer, and nothing happens on no. On
        // yes, the table reloads even after a failed update, so it always reflects the database
        // while the detail fields keep the typed text.
        if (Ap.GetMessage("Esta Seguro que desea Actualizar este Registro ?", 4, "Mensaje de Sistema")) {
            if (!Actualizar()) {
                Ap.GetMessage("Se produjo un Error en la Actualizacion !!!", 1, "Mensaje de Sistema");
            }
            LoadTable(); 
            SetNotEditable();
        }
    }

    private void jButton2_actionPerformed(ActionEvent e) {
        // Same confirm, act and reload sequence as the update button, plus CleanDetail, because
        // the shown employee may no longer exist.
        if (Ap.GetMessage("Esta Seguro que desea Eliminar este Registro ?", 4, "Mensaje de Sistema")) {
            if (!Eliminar()) {
                Ap.GetMessage("Se produjo un Error en la Eliminacion !!!", 1, "Mensaje de Sistema");
            }
            LoadTable(); 
            CleanDetail();
            SetNotEditable();
        }
    }

    private void jButton3_actionPerformed(ActionEvent e) {
    }
}
