/*
 * Shows a window listing active, liquidated services whose liquidation date falls in a chosen
 * range, optionally narrowed to one service id and one equipment id, with each service's driver
 * and collector shortage amounts. The constructor sets the date range, lays out the components and
 * loads the table. Selecting a row copies its cells into string fields that the Eliminar button
 * and the table double-click read to open the FaltantesAplicacion dialog for the chosen employee
 * and amount; the table is reloaded after that call returns. The table model reads from a flat
 * Vector of six values per row, which LoadTable refills on each search.
 */
package Personal;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.Seguridad_2;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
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

public class FaltantesAplicacionBusqueda extends JFrame {
    /**
     * Both pickers use the yyyy/MM/dd format, and LoadTable binds their text unchanged as the two
     * date bounds of the query.
     */
    private JPanelDatePicker calendarPanel = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker calendarPanel2 = new JPanelDatePicker("yyyy/MM/dd");
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JTextField Servicio = new JTextField();
    private JButton jButton1 = new JButton();

    private JScrollPane jScrollPane1 = new JScrollPane();
    private JPanel jPanel2 = new JPanel();
    private XYLayout xYLayout2 = new XYLayout();
    private JButton jButton3 = new JButton();
    private java.sql.Connection conn = null;
    private ApplicationMessages Ap = new ApplicationMessages();
    /**
     * These fields are set by the row selection listener and stay empty until a row is selected;
     * jButton3_actionPerformed treats an empty MotF as no selection.
     */
    private String ServicioSeleccionado = "";
    /**
     * MotF and CobF hold the formatted shortage strings from columns 2 and 3, Mot and Cob the
     * values of columns 4 and 5, and Monto the sum of the two shortages.
     */
    private String MotF = "",CobF = "",Mot="",Cob="",Monto="";
    private String IdUsuario="";
    private GeneralTools Gt = new GeneralTools();
    Icon eliminar = new ImageIcon(getClass().getResource("Imagenes/money2_delete.png"));
    /**
     * Row-major storage for the model: the cell at row r, column c sits at index 6*r+c, so row 2,
     * column 3 is element 15.
     */
    Vector  columns = new Vector();
    Vector  Nombrecolumns = new Vector();
    TableModel dataModel = new AbstractTableModel() {
            public int getColumnCount() { return 6; }
            // Integer division by six; LoadTable always appends exactly six values per result row,
            // so the size is a multiple of six after a load.
            public int getRowCount() { 
              return columns.size()/6; 
          }
            // The index expression reduces to 6*row+col.
            public Object getValueAt(int row, int col) { return columns.elementAt(6*(row+1-1)+col); }

            public String getColumnName(int column) { return Nombrecolumns.elementAt(column).toString(); }
            // Takes each column's class from the value in the first row.
            public Class getColumnClass(int c) {return getValueAt(0, c).getClass(); }
            // Only column 0 reports itself editable, but setValueAt below discards every value, so
            // edits in the table never reach the data.
            public boolean isCellEditable(int row, int col) {
                //Note that the data/cell address is constant,
                //no matter where the cell appears onscreen.
                if (col == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        public void setValueAt(Object aValue, int row, int column) {
        }
   }; 
    private JTable jTable1 = new JTable();
    private JTextField Equipo = new JTextField();
    private JLabel jLabel3 = new JLabel();
    private JLabel jLabel4 = new JLabel();

    /**
     * The dates are set before LoadTable because it binds the picker text as query parameters. The
     * start date keeps the first eight characters of Gt.ObtenerFecha and appends "01", which in
     * the yyyy/MM/dd format is the first day of that month; the end date comes from
     * Gt.ObtenerFechaUltimoMes applied to that start date.
     */
    public FaltantesAplicacionBusqueda(Connection conn,String IdUsuario){
        try {
            this.conn = conn;
            calendarPanel.setText(Gt.ObtenerFecha(0,conn).substring(0, 8) + "01");
            calendarPanel2.setText(Gt.ObtenerFechaUltimoMes(calendarPanel.getText(),conn));
            this.IdUsuario = IdUsuario;
            jbInit();
            this.setResizable(false);
            
            LoadTable();
        }
        catch (Exception e) {
            // Any failure in setup or the first load is only printed, and the window is still
            // created.
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception {
        // With a null layout the three panels are placed only by their setBounds rectangles, while
        // the components inside the panels use XYLayout absolute constraints.
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(651, 490));
        this.setTitle(GeneralTools.getNombreEmpresa() + " -  Faltantes Eliminacion Busqueda");
        calendarPanel.setLabelPreferedSize(new Dimension(0, 0));
        calendarPanel2.setLabelPreferedSize(new Dimension(0, 0));
        jPanel1.setBounds(new Rectangle(5, 5, 630, 40));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 11));
        jLabel1.setText("Desde:");
        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel2.setText("Servicio:");
        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Servicio.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setText("Buscar");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton1_actionPerformed(e);
                }
            });
        jScrollPane1.setBounds(new Rectangle(5, 50, 630, 320));
        jPanel2.setBounds(new Rectangle(5, 375, 630, 75));
        jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel2.setLayout(xYLayout2);
        jButton3.setText("Eliminar");
        jButton3.setToolTipText(null);
        // With auto-resize off and no horizontal scrollbar, the preferred widths set in LoadTable
        // (100+200+100+100+55+55 = 610) must fit inside the 630-wide scroll pane.
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jPanel1.add(jLabel4, new XYConstraints(160, 10, 80, 15));
        jPanel1.add(jLabel3, new XYConstraints(450, 10, 60, 15));
        jPanel1.add(Equipo, new XYConstraints(495, 5, 45, 20));
        jPanel1.add(jButton1, new XYConstraints(545, 5, 75, 20));
        jPanel1.add(Servicio, new XYConstraints(370, 5, 75, 20));
        jPanel1.add(jLabel2, new XYConstraints(320, 10, 60, 15));
        jPanel1.add(jLabel1, new XYConstraints(5, 10, 80, 15));
        jPanel1.add(calendarPanel, new XYConstraints(50, 5, 105, 20));
        jPanel1.add(calendarPanel2, new XYConstraints(205, 5, 105, 20));
        jScrollPane1.getViewport().add(jTable1, null);
        jPanel2.add(jButton3, new XYConstraints(10, 5, 65, 60));
        this.getContentPane().add(jPanel2, null);
        this.getContentPane().add(jScrollPane1, null);
        this.getContentPane().add(jPanel1, null);

        ListSelectionModel rowSM = jTable1.getSelectionModel();
        jTable1.addMouseListener(new MouseAdapter() {

                public void mouseClicked(MouseEvent e) {
                    jTable1_mouseClicked(e);
                }
            });
        calendarPanel2.setTextFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel4.setText("Hasta:");
        jButton3.setMargin(new Insets(2, 2, 2, 2));
        jButton3.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton3.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton3.setIcon(eliminar);
        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel3.setText("Equipo:");
        Equipo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        calendarPanel.setTextFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        // The date text fields are not editable, so the dates change only through the picker.
        calendarPanel.setTextFieldEditable(false);
        jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jButton3.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jButton3_actionPerformed(e);
            }
        });
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        calendarPanel2.setTextFieldEditable(false);
        rowSM.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                //Ignore extra messages.
                if (e.getValueIsAdjusting()) return;

                ListSelectionModel lsm =
                    (ListSelectionModel)e.getSource();
                if (lsm.isSelectionEmpty()) {
                    System.out.println("No rows are selected.");
                } else {
                    TableModel model = jTable1.getModel();
                    // With several rows selected, the topmost one is used.
                    int selectedRow = lsm.getMinSelectionIndex();
                    Object data = model.getValueAt(selectedRow, 0); 
                    ServicioSeleccionado = data.toString();
                    MotF = model.getValueAt(selectedRow, 2).toString();
                    CobF = model.getValueAt(selectedRow, 3).toString();
                    Mot = model.getValueAt(selectedRow, 4).toString();
                    Cob = model.getValueAt(selectedRow, 5).toString();
                    // The shortages are parsed back from the formatted strings; for example, MotF
                    // "1.5" and CobF "2" give Monto "3.5".
                    Monto = String.valueOf(Double.parseDouble(MotF) + Double.parseDouble(CobF));
                    System.out.println("Row " + selectedRow + " is now selected. value = " + data);
                }
            }
        });
    }



    /**
     * Builds the query from the date range plus the optional filters, fills the column vectors and
     * reinstalls the model, widths and renderers.
     */
    private void LoadTable(){
            PreparedStatement stmt = null;
            try {
                String sql = "select a.ID_SERVICIO,CONCAT(a.ID_EQUIPO , ' ' , b.NOMBRE_EQUIPO) AS NOMBRE_EQUIPO, a.MOTORISTA_FALTANTES, a.COBRADOR_FALTANTES,a.MOTORISTA,a.COBRADOR from sitco_servicios A, sitco_equipos B WHERE a.ID_EQUIPO = b.ID_EQUIPO AND " +
                "a.FECHA_LIQUIDACION >= ? " +
                "AND a.FECHA_LIQUIDACION <= ? " +
                "AND a.BAND_LIQUIDACION = 'S' AND a.ESTADO = 'A'";
                // A filter clause is added only for a non-empty field, and the binding code below
                // repeats the same checks so the number of placeholders matches the number of
                // bound values.
                if (Servicio.getText().length() > 0){
                    sql += " AND a.ID_SERVICIO = ? ";
                }
                if (Equipo.getText().length() > 0){
                    sql += " AND a.ID_equipo = ? ";
                }
                
                sql += "ORDER BY a.ID_SERVICIO ASC";
                stmt = conn.prepareStatement(sql);
                // Filter values are bound in the same order as their placeholders
                int param = 1;
                stmt.setString(param++, calendarPanel.getText());
                stmt.setString(param++, calendarPanel2.getText());
                if (Servicio.getText().length() > 0){
                    stmt.setString(param++, Servicio.getText());
                }
                if (Equipo.getText().length() > 0){
                    stmt.setString(param++, Equipo.getText());
                }
                ResultSet rs = stmt.executeQuery();
                // The vectors are cleared only after the query has run, so an SQL error leaves the
                // previously loaded rows in place.
                columns.removeAllElements(); 
                Nombrecolumns.removeAllElements();
                // Header names are rebuilt on each load; the model's getColumnName reads them by
                // index.
                Nombrecolumns.add("Servicio");
                Nombrecolumns.add("Nombre de Equipo");
                Nombrecolumns.add("Mot.Falt.($)");
                Nombrecolumns.add("Cob.Falt.($)");
                Nombrecolumns.add("Motorista");
                Nombrecolumns.add("Cobrador");
                String id = "";

                while(rs.next()){
                    id = rs.getString("ID_SERVICIO");
                    columns.add(id);
                    columns.add(rs.getString("NOMBRE_EQUIPO"));
                    // The amounts are stored as strings formatted with the "#.##" pattern, which
                    // the selection listener parses back with Double.parseDouble.
                    columns.add(Gt.FormatValue("#.##",rs.getDouble("motorista_faltantes")));
                    columns.add(Gt.FormatValue("#.##",rs.getDouble("cobrador_faltantes")));
                    columns.add(rs.getString("MOTORISTA"));
                    columns.add(rs.getString("cobrador"));
                }
                rs.close();
                stmt.close();
                // Signalling a structure change rebuilds the table columns, so the widths and renderers below
                // are applied again on every load.
                ((AbstractTableModel)dataModel).fireTableStructureChanged();
                jTable1.setModel(dataModel);
                // Columns are looked up by their header names, so the names set above must stay
                // unique.
                jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(100);
                jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(200);
                jTable1.getColumn(jTable1.getColumnName(2)).setPreferredWidth(100);
                jTable1.getColumn(jTable1.getColumnName(3)).setPreferredWidth(100);
                jTable1.getColumn(jTable1.getColumnName(4)).setPreferredWidth(55);
                jTable1.getColumn(jTable1.getColumnName(5)).setPreferredWidth(55);
                
                JCheckBox jCheckBox = new JCheckBox();           
                jTable1.setRowHeight(20);
                jTable1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
                // rendererC centres the two amount columns; renderer, centred with a grey
                // background and bold Verdana, becomes the header's default renderer.
                DefaultTableCellRenderer rendererC = new DefaultTableCellRenderer();
                DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
                renderer.setHorizontalAlignment(SwingConstants.CENTER);
                rendererC.setHorizontalAlignment(SwingConstants.CENTER);
                jTable1.getColumn(jTable1.getColumnName(2)).setCellRenderer(rendererC);
                jTable1.getColumn(jTable1.getColumnName(3)).setCellRenderer(rendererC);
                renderer.setBackground(new Color(224, 223, 227));
                renderer.setFont( new Font( "Verdana", Font.BOLD, 10 ) );
                renderer.setBorder(jTable1.getBorder());
                JTableHeader tj = jTable1.getTableHeader();
                tj.setDefaultRenderer(renderer);
            }
            catch (SQLException e) {
                // SQL errors are printed and only a generic error message is shown to the user.
                System.out.println(e);
                Ap.GetMessage("Se produjo un error.",1,"Error");
            }
            finally {
                // Closes the statement again when an exception skipped the earlier close; JDBC
                // makes closing an already closed statement have no effect.
                if (stmt != null) {
                    try { stmt.close(); } catch (SQLException e) { }
                }
            }
    }

    private void jButton1_actionPerformed(ActionEvent e) {
        // Only the start date is checked; the end date and the filter fields may be empty.
        if (calendarPanel.getText().length() == 0){
            Ap.GetMessage("Debe de Especificar la Fecha de Búsqueda.",2,"Mensaje");
        }
        else{
            LoadTable();
        }
    }

    /**
     * Marks the selected service with ESTADO 'I', which drops it from LoadTable's results since
     * the query keeps only ESTADO 'A', then records the change through Seguridad_2 with the
     * current user id.
     */
    private void AutorizarPermiso(){
        String sql = "UPDATE sitco_servicios SET ESTADO = 'I' " +
                     "WHERE ID_SERVICIO = " + ServicioSeleccionado;
        try {
            Statement stmt = conn.createStatement();
            stmt.executeUpdate(sql);
            stmt.close();
            Seguridad_2 s = new Seguridad_2();
            s.GuardarTransaccion(ServicioSeleccionado, "   ","Eliminación de Servicio", IdUsuario,conn);
            Ap.GetMessage("Servicio Eliminado.",2,"Mensaje");
        }
        catch (Exception e) {
            System.out.println(e);
            Ap.GetMessage("Se produjo un error.",1,"Error");
        }
    }

    /**
     * Sets BAND_ACTUALIZACION to 'N' for the selected service; ESTADO and BAND_LIQUIDACION are
     * left unchanged, so the row still matches LoadTable's query.
     */
    private void CancelarPermiso(){
        String sql = "UPDATE sitco_servicios SET BAND_ACTUALIZACION = 'N' " +
                     "WHERE ID_SERVICIO = " + ServicioSeleccionado;
        try {
            Statement stmt = conn.createStatement();
            stmt.executeUpdate(sql);
            stmt.close();
            Ap.GetMessage("Permiso Cancelado.",2,"Mensaje");
        }
        catch (Exception e) {
            System.out.println(e);
            Ap.GetMessage("Se produjo un error.",1,"Error");
        }
    }

    private void jButton3_actionPerformed(ActionEvent e) {
        String VEmpleado = "";
        // The selection fields are not cleared by LoadTable, so they keep the values of the last
        // row selected.
        if (MotF.length() == 0){
            Ap.GetMessage("Debe de Seleccionar un Servicio.",2,"Mensaje");
            return;
        }
        // The driver is chosen when the driver shortage is non-zero, otherwise the collector; for
        // example, MotF "0" and CobF "3" select Cob, with Monto "3.0".
        if (Double.parseDouble(MotF) != 0){
            VEmpleado = Mot;
        }
        else{
            VEmpleado = Cob;
        }
        // The dialog receives the employee value, the summed amount, the service id and the user
        // id; LoadTable runs as soon as setVisible returns.
        FaltantesAplicacion a = new FaltantesAplicacion(this, "Descuentos por Faltantes", true,conn,VEmpleado,Monto, ServicioSeleccionado,IdUsuario);
        a.setVisible(true);
        LoadTable();
    }

    private void jButton2_actionPerformed(ActionEvent e) {
        // Message type 4 asks for confirmation and returns whether the user accepted; only then is
        // the flag updated and the table reloaded.
        if (Ap.GetMessage("Esta Seguro que desea CANCELAR la actualización del Servicio ?",4, "Confirmacion")){
            CancelarPermiso();
            LoadTable();
        }
    }

    private void jTable1_mouseClicked(MouseEvent e) {
        // A double-click does the same as the Eliminar button; the null event is never read by
        // that handler.
        if (e.getClickCount() == 2){
            jButton3_actionPerformed(null);
        }
    }

}
