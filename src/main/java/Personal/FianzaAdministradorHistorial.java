/*
 * Shows one employee's applied bond entries from per_fianzas_aplicadas in a table and shows their
 * sum in the Monto Acumulado field. The constructor fills the header fields, builds the layout in
 * jbInit and then calls LoadTable, which queries by the text of codigo, refills the flat columns
 * Vector and recomputes abono. The Abono and Descuento buttons check a permission option, open a
 * modal FianzaNuevoDescuento and reload afterwards. The two print buttons pass parameters to
 * ReportManager: one for the whole employee history and one for the fianza id taken from the
 * selected row.
 */
package Personal;

import SolriMex.FrameSolriMex;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class FianzaAdministradorHistorial extends JDialog{
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel2 = new JLabel();
    private JTextField codigo = new JTextField();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private Connection conn = null;
    /**
     * Shows user-facing messages, such as the warning when v.Previa is pressed with no row
     * selected.
     */
    private ApplicationMessages Ap = new ApplicationMessages();
    /**
     * Set by the selection listener to column 0 of the most recently selected row; clearing the
     * selection in LoadTable leaves the old value in place.
     */
    private String idQuincena="";
    private String  MotF = "";
    private  String CobF = "";
    private  String  Mot = "";
    private  String Cob = "";
    private String IdUsuario="";
    private GeneralTools Gt = new GeneralTools();

    Icon agregar = new ImageIcon(getClass().getResource("Imagenes/money2_add.png"));
    Icon eliminar = new ImageIcon(getClass().getResource("Imagenes/money2_delete.png"));


    Icon Print = new ImageIcon(getClass().getResource(Gt.IMAGEN_IMPRIMIR));

    /**
     * Row-major cell store for dataModel with six cells per row, so row r occupies indexes r*6 to
     * r*6+5.
     */
    Vector columns = new Vector();
    /**
     * Header names for dataModel, rebuilt on every LoadTable call; entry i is the name of column
     * i.
     */
    Vector Nombrecolumns = new Vector();

    /**
     * Views the flat columns Vector as a six-column table, so the Vector's size must stay a
     * multiple of 6 or the last partial row is dropped by the integer division in getRowCount.
     */
    TableModel dataModel = new AbstractTableModel() {
        public int getColumnCount() { return  6; }
        public int getRowCount() { return columns.size()/6;}
         // (row+1-1)*6+col is row*6+col; for example, row 2, column 1 reads element 13.
         public Object getValueAt(int row, int col) {  return columns.elementAt((row+1-1)*6+col); }
         public String getColumnName(int column) {return Nombrecolumns.elementAt(column).toString();}
        // The class of a column comes from the value in row 0, so every row must hold the same
        // type in a given column.
        public Class getColumnClass(int c) {  return getValueAt(0, c).getClass();}
        public boolean isCellEditable(int row, int col) {  if(col==0) return true; else return false; }
        public void setValueAt(Object aValue, int row, int column) {       }
        };

    Vector columns2 = new Vector();
    Vector Nombrecolumns2 = new Vector();

    TableModel dataModel2 = new AbstractTableModel() {
        public int getColumnCount() { return 6; }
        public int getRowCount() { return columns2.size()/6;}
        public Object getValueAt(int row, int col) {  return columns2.elementAt((row+1-1)*6+col); }
        public String getColumnName(int column) {return Nombrecolumns2.elementAt(column).toString();}
        public Class getColumnClass(int c) {      return getValueAt(0, c).getClass();  }
        public boolean isCellEditable(int row, int col) { return false;}
        public void setValueAt(Object aValue, int row, int column) {       }
        };

    private JTable jTable1 = new JTable();
    private JTextField apellidos = new JTextField();
    private JLabel jLabel3 = new JLabel();
    private JButton jButton5 = new JButton();
    private JTextField Monto = new JTextField();
    private JLabel jLabel4 = new JLabel();
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private JButton jButton6 = new JButton();
    /**
     * Running total of MONTO over the rows read by LoadTable; it is reset to 0 at the start of
     * each load.
     */
    private double abono = 0;
    private double cargo = 0;
    private JButton jButton7 = new JButton();
    private JLabel jLabel1 = new JLabel();
    private JButton jButton8 = new JButton();

    /**
     * codigo must be set before LoadTable runs, because its text is the employee id bound into the
     * query; montoFianza only fills Monto until LoadTable overwrites it with the recomputed total.
     */
    public FianzaAdministradorHistorial(Frame parent, String title, boolean modal, Connection cn,String IdU,String codigoEmpleado,String nombreEmpleado,String montoFianza) {
        super(parent, title, modal);
        try{
            conn= cn;
            IdUsuario = IdU;
            codigo.setText(codigoEmpleado);
            apellidos.setText(nombreEmpleado);
            Monto.setText(montoFianza);

            jbInit();
            setResizable(false);
            LoadTable();
            this.Gt.centerFrame(this);
        }catch (Exception e) {e.printStackTrace();}
    }

    /**
     * Lays out the dialog with absolute positions and wires the listeners. The content pane has a
     * null layout, so each component added directly to it needs setBounds, while jPanel1 places
     * its fields with XYConstraints.
     */
    private void jbInit() throws Exception {
        // Pressing Enter in codigo reloads the table for the current code.
        codigo.addKeyListener(new java.awt.event.KeyAdapter() {  public void keyReleased(KeyEvent e) {    codigo_keyReleased(e); }});
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(525, 477));
        this.setTitle(Tools.GeneralTools.getNombreEmpresa()+" -  Historial de Aplicaciones de Fianzas");
        jPanel1.setBounds(new Rectangle(5, 5, 505, 90));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 11));
        jLabel2.setText("Codigo Empleado:");
        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        codigo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jPanel1.add(jLabel4, new XYConstraints(10, 60, 105, 15));
        jPanel1.add(Monto, new XYConstraints(130, 55, 90, 20));
        jPanel1.add(jLabel3, new XYConstraints(10, 35, 120, 15));
        jPanel1.add(apellidos, new XYConstraints(130, 30, 360, 20));
        jPanel1.add(codigo, new XYConstraints(130, 5, 90, 20));
        jPanel1.add(jLabel2, new XYConstraints(10, 10, 105, 15));
        this.getContentPane().add(jButton8, null);
        this.getContentPane().add(jLabel1, null);
        jScrollPane1.getViewport().add(jTable1, null);
        jTabbedPane1.addTab("Abonos y Descuentos", jScrollPane1);
        this.getContentPane().add(jTabbedPane1, null);
        this.getContentPane().add(jPanel1, null);
        this.getContentPane().add(jButton5, null);
        this.getContentPane().add(jButton7, null);
        this.getContentPane().add(jButton6, null);

        ListSelectionModel rowSM = jTable1.getSelectionModel();
        jButton7.addActionListener(new java.awt.event.ActionListener() {  public void actionPerformed(ActionEvent e) {    jButton7_actionPerformed(e); }});
        jButton7.setText("Historial");
        jButton7.setToolTipText(null);
        jButton7.setMargin(new Insets(2, 2, 2, 2));
        jButton7.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton7.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton7.setIcon(Print);
        jButton7.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton7.setBounds(new Rectangle(245, 360, 75, 60));
        jButton6.addActionListener(new java.awt.event.ActionListener() {  public void actionPerformed(ActionEvent e) {    jButton6_actionPerformed(e); }});
        jButton5.addActionListener(new java.awt.event.ActionListener() {  public void actionPerformed(ActionEvent e) {    jButton5_actionPerformed(e); }});
        jButton6.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton6.setIcon(eliminar);
        jButton6.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton6.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton6.setMargin(new Insets(2, 2, 2, 2));
        jButton6.setToolTipText(null);
        jButton6.setText("Descuento");
        jButton6.setBounds(new Rectangle(85, 360, 75, 60));
        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jTabbedPane1.setBounds(new Rectangle(5, 100, 500, 255));
        // All three header fields are read-only, so the employee shown is the one passed to the
        // constructor.
        codigo.setEditable(false);
        apellidos.setEditable(false);
        Monto.setEditable(false);
        jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel4.setText("Monto Acumulado:");
        Monto.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        // Monto reuses the codigo handler, so Enter there also reloads.
        Monto.addKeyListener(new java.awt.event.KeyAdapter() {   public void keyReleased(KeyEvent e) {  codigo_keyReleased(e);  }});
        apellidos.addKeyListener(new java.awt.event.KeyAdapter() { public void keyReleased(KeyEvent e) { apellidos_keyReleased(e);}});
        jButton5.setText("Abono");
        jButton5.setToolTipText(null);
        jButton5.setMargin(new Insets(2, 2, 2, 2));
        jButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton5.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton5.setIcon(agregar);
        jButton5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton5.setBounds(new Rectangle(5, 360, 75, 60));
        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel3.setText("Apellidos Empleado:");
        apellidos.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        // The vertical scrollbar is always shown and the horizontal one never, so only the
        // leftmost columns fit in view.
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

         rowSM.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                //Ignore extra messages.
                if (e.getValueIsAdjusting()) return;
                ListSelectionModel lsm = (ListSelectionModel)e.getSource();
                // An empty selection, for example after the clearSelection at the end of
                // LoadTable, only prints a line and leaves idQuincena unchanged.
                if (lsm.isSelectionEmpty()) {System.out.println("No rows are selected.");}
                else {
                     TableModel model = jTable1.getModel();
                     int    selectedRow = lsm.getMinSelectionIndex();
                     Object data = model.getValueAt(selectedRow, 0);
                     // Stores column 0 of the selected row, the quincena id, in idQuincena.
                     idQuincena = data.toString();
                     }
                }
            });

        jButton8.setText("v.Previa");
        jButton8.setToolTipText(null);
        jButton8.setMargin(new Insets(2, 2, 2, 2));
        jButton8.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton8.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton8.setIcon(Print);
        jButton8.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton8.setBounds(new Rectangle(165, 360, 75, 60));
        jButton8.addActionListener(new java.awt.event.ActionListener() {   public void actionPerformed(ActionEvent e) {  jButton8_actionPerformed(e); }});
        jLabel1.setBounds(new Rectangle(325, 360, 180, 60));
        jLabel1.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jTabbedPane1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    }

    /**
     * Reloads the table and the total from the database for the employee code in codigo.
     */
    private void LoadTable(){
        try {
            String sql= "select a.ID_FIANZA, a.ID_QUINCENA, a.MONTO, a.COMENTARIO from per_fianzas_aplicadas a WHERE a.ID_EMPLEADO = ? ";
                   // Rows are ordered by ID_QUINCENA, so the table lists entries in quincena
                   // order.
                   sql+="ORDER BY a.ID_QUINCENA";
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, codigo.getText());

            ResultSet rs =  stmt.executeQuery();
            String id="";
            // Both Vectors are emptied before refilling, so repeated loads replace rows instead of
            // appending to them.
            columns.removeAllElements();
            Nombrecolumns.removeAllElements();
            Nombrecolumns.add("Fecha");
            Nombrecolumns.add("Monto");
            Nombrecolumns.add("Comentario");
            // Columns 3 to 5 have blank headers. Column 3 carries ID_FIANZA for the v.Previa
            // report, and columns 4 and 5 hold empty strings only to complete the six cells per
            // row.
            Nombrecolumns.add("");
            Nombrecolumns.add("");
            Nombrecolumns.add("");

            abono = 0;
            while(rs.next()){
                id = rs.getString("id_quincena");
                // Sums the raw double, not the formatted text; for example, amounts 100.5 and 50
                // give 150.5, which Monto then shows through the "#.##" format.
                abono = (abono + rs.getDouble("monto"));

                // The six add calls below must stay in column order and count, because dataModel
                // finds a cell by position alone.
                columns.add(id);
                columns.add(Gt.FormatValue("#.##",rs.getDouble("monto")));
                columns.add(rs.getString("comentario"));
                columns.add(rs.getString("id_fianza"));
                columns.add("");
                columns.add("");
            }
            Monto.setText(Gt.FormatValue("#.##", abono));

            rs.close();
            stmt.close();

            // Setting the model again after each reload makes the table pick up the rebuilt rows
            // and headers.
            jTable1.setModel(dataModel);
            jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(75);
            jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(60);
            // The first three widths add up to 475 pixels inside a 500-pixel tab; with auto-resize
            // off and no horizontal scrollbar, the id column and the two empty columns get little
            // or no visible room.
            jTable1.getColumn(jTable1.getColumnName(2)).setPreferredWidth(340);
            JCheckBox cb = new JCheckBox();
            jTable1.setRowHeight(20);
            jTable1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
            jTable1.clearSelection();
            } catch (SQLException e ) { System.out.println(e);}

    }

    private void jButton1_actionPerformed(ActionEvent e) { LoadTable();}
    /**
     * Reloads only on Enter; other keys are ignored.
     */
    private void codigo_keyReleased(KeyEvent e) { if (e.getKeyCode() == KeyEvent.VK_ENTER) { LoadTable();}}
    private void apellidos_keyReleased(KeyEvent e) { if (e.getKeyCode() == KeyEvent.VK_ENTER) { LoadTable();}}

    /**
     * Opens the entry dialog in abono mode if the user passes permission option "527". The dialog
     * is modal, so setVisible blocks until it closes, and the reload after it brings the new row
     * and the new total into view.
     */
    private void jButton5_actionPerformed(ActionEvent e) {
        if(!FrameSolriMex.s.ValidarOpcion("527", IdUsuario,conn, true, false)){return;}
            // A new hidden Frame serves as the dialog's owner and is disposed once the dialog
            // returns.
            Frame owner = new Frame();
            FianzaNuevoDescuento p = new FianzaNuevoDescuento(owner,"",true,conn,codigo.getText(),apellidos.getText(),"Guardar Abono",true,IdUsuario,Monto.getText());
            p.setVisible(true);
            owner.dispose();
            LoadTable();
    }

    /**
     * Works the same way as the Abono button, but checks option "528" and passes the "Guardar
     * Descuento" caption and false instead of true.
     */
    private void jButton6_actionPerformed(ActionEvent e) {
        if(!FrameSolriMex.s.ValidarOpcion("528", IdUsuario,conn, true, false)){return;}
            Frame owner = new Frame();
            FianzaNuevoDescuento p = new FianzaNuevoDescuento(owner,"",true,conn,codigo.getText(),apellidos.getText(),"Guardar Descuento",false,IdUsuario,Monto.getText());
            p.setVisible(true);
            owner.dispose();
            LoadTable();
    }

    /**
     * Runs the history report for the whole employee, keyed by the code in codigo, with no
     * permission check; errors are only printed.
     */
    private void jButton7_actionPerformed(ActionEvent e) {

        try{
            Map map = new HashMap();
            map.put( "idEmpleado", codigo.getText());
            map.put( "NombreEmpresa", GeneralTools.getNombreEmpresa());
            ReportManager rp = new ReportManager();
            rp.ExecuteReport("historialFianza","Vista",map,conn,3);
        }catch(Exception  e1) {System.out.println(e1);}
    }

    /**
     * Needs a selected row first and then permission option "529". It previews the report for one
     * entry, using the ID_FIANZA stored in hidden column 3 of that row.
     */
    private void jButton8_actionPerformed(ActionEvent e) {
        if(jTable1.getSelectedRow()<0){Ap.GetMessage("Debe de seleccionar un registro.",1,"");return;}
        if(!FrameSolriMex.s.ValidarOpcion("529", IdUsuario,conn, true, false)){return;}
        try{
            Map map = new HashMap();
            map.put( "idFianza", jTable1.getValueAt(jTable1.getSelectedRow(), 3).toString());
            map.put( "NombreEmpresa", GeneralTools.getNombreEmpresa());
            ReportManager rp = new ReportManager();
            rp.ExecuteReport("abonoFianza","Vista",map,conn,3);
        }catch(Exception  e1) {System.out.println(e1); Ap.GetMessage("No se pudo generar el reporte: " + e1.getMessage(),1,"");}
    }
}
