/*
 * Shows the rows of the per_implementos_laborales table in a Swing frame and lets the user
 * inspect, rename, change the state of, delete or add entries. LoadTable fills a flat vector that
 * a custom table model reads as code/name pairs, and selecting a row calls SelectValue to copy
 * that record into the detail fields. The update and delete buttons only unlock the fields and
 * show the matching confirm button. The confirm buttons then run Actualizar or Eliminar and reload
 * the table. SelectedItem and the stored selection model lsm are shared between the selection
 * listener and the button handlers, so a row must be selected before update or delete can start.
 */
package Ficheros;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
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

public class CatalogoSelsaZo extends JFrame {
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JTable jTable1 = new JTable();
  private Connection conn = null;
  public  Object[] EncabezadosColumnas ={"Codigo", "Nombre de Cliente"};
  public  Object data[][];
  DefaultTableModel dtm = new DefaultTableModel();

  Font Tahoma=new Font("Tahoma",Font.PLAIN,11);
  /**
   * Set to true by the row-selection listener; the update and delete buttons check it before
   * switching the detail panel into an editing mode.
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
  Image Logo = new ImageIcon(this.getClass().getResource("Imagenes/LogoWS.png")).getImage();
  /**
   * Flat storage for the table: each record adds its id and then its name, so element 2*row holds
   * the code and 2*row+1 holds the name.
   */
  Vector columns = new Vector();
  /**
   * Header texts for the two columns, rebuilt by LoadTable on every reload.
   */
  Vector Nombrecolumns = new Vector();
  /**
   * Read-only model over the flat columns vector with exactly two columns; the row count is the
   * vector size halved, so a load of 3 records (6 elements) shows 3 rows.
   */
  TableModel dataModel = new AbstractTableModel() {
      public int getColumnCount() { return 2; }
      public int getRowCount() { return columns.size()/2;}
      // The index simplifies to 2*row + col; for example, row 1, column 1 reads element 3, which
      // is the second record's name.
      public Object getValueAt(int row, int col) { return columns.elementAt(2*(row+1-1) + col); }
      public String getColumnName( int column ){ return (Nombrecolumns.elementAt( column)).toString(); }
      // The class is taken from the first row's value in that column, which is a String here
      // because LoadTable only stores getString results.
      public Class getColumnClass(int c) { return getValueAt(0, c).getClass(); }
      public boolean isCellEditable(int row, int col) { return false; }
      public void setValueAt(Object aValue, int row, int column) { columns.add(aValue); }
  };
  private JPanel jPanel3 = new JPanel();
  private XYLayout xYLayout3 = new XYLayout();
  /**
   * Stored by the selection listener from the event source, so it stays null until the first
   * selection change; jButton3 checks for null before clearing it.
   */
  private ListSelectionModel lsm = null;
  private JLabel jLabel4 = new JLabel();
  private JTextField Campo2 = new JTextField();
  /**
   * State chooser whose first entry is blank, meaning no state chosen; see the items added at the
   * end of jbInit.
   */
  private JComboBox Campo4= new JComboBox();

/**
 * Builds the widgets before LoadTable so the table exists when its model and header renderer are
 * set, then centers the frame; any exception is only printed and the frame is still created.
 */
public CatalogoSelsaZo(Connection conn){
    try{
         this.conn = conn;
         setIconImage(Logo);
        jbInit();
         setResizable(false);
         LoadTable();
          Gt.centerFrame(this);
          setIconImage(GeneralTools.logoWiploy);
          setResizable(false);
     }
     catch(Exception e){
          e.printStackTrace();
     }
}

  /**
   * Lays out the frame with absolute bounds and uses XYLayout inside the three panels. It wires
   * every button to its handler, installs the row-selection listener and starts with all detail
   * fields locked.
   */
  private void jbInit() throws Exception {
     // A null layout means every component relies on the setBounds calls below; without them the
     // panels and scroll pane would not appear.
     this.getContentPane().setLayout(null);
     this.setSize(new Dimension(639, 239));
     this.setTitle(GeneralTools.getNombreEmpresa()+" -  Fichero de Implementos Laborales");
    jPanel3.setLayout(xYLayout3);
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel1.setLayout(xYLayout1);
    jPanel1.setBounds(new Rectangle(330, 5, 295, 90));
    jScrollPane1.setBounds(new Rectangle(5, 5, 320, 195));
    jPanel2.setLayout(xYLayout2);
    jTable1.setAutoResizeMode(jTable1.AUTO_RESIZE_OFF);
    jTable1.addMouseListener(new java.awt.event.MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
            jTable1_mouseClicked(e);
        }
    });
    jLabel2.setText("C\u00f3digo:");
    jLabel2.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
    jLabel3.setText("Nombre:");
    jLabel3.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
    jButton1.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
    jButton1.setEnabled(false);
    jButton2.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
    jButton2.setEnabled(false);
    jPanel1.add(Campo4, new XYConstraints(70, 55, 110, 20));
    jPanel1.add(Campo2, new XYConstraints(70, 30, 210, 20));
    jPanel1.add(jLabel4, new XYConstraints(5, 60, 50, 15));
    jPanel1.add(Campo1, new XYConstraints(70, 5, 45, 20));
    jPanel1.add(jLabel3, new XYConstraints(5, 35, 50, 15));
    jPanel1.add(jLabel2, new XYConstraints(5, 10, 50, 15));
    jPanel2.add(jButton5, new XYConstraints(130, 10, 40, 30));
    jPanel2.add(jButton4, new XYConstraints(185, 10, 40, 30));
    jPanel2.add(jButton3, new XYConstraints(75, 10, 40, 30));
    // jButton1 (confirm update) and jButton2 (confirm delete) sit at the same spot, and the
    // SetEditable methods make sure only one of them is visible at a time.
    jPanel3.add(jButton1, new XYConstraints(128, 5, 35, 30));
    jPanel3.add(jButton2, new XYConstraints(128, 5, 35, 30));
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
    // The code field is never made editable here or in any mode method; only the name and state
    // can change.
    Campo1.setEditable(false);
     rowSM.addListSelectionListener(new ListSelectionListener() {
          public void valueChanged(ListSelectionEvent e) {
               // Skips the intermediate events fired while a selection is still being dragged, so
               // the database is queried once per final selection.
               if (e.getValueIsAdjusting()) return;
               lsm =(ListSelectionModel)e.getSource();
               // An empty selection happens after lsm.clearSelection() in Eliminar or jButton3; it
               // only logs and leaves the fields as they are.
               if (lsm.isSelectionEmpty()) {
                    System.out.println("No rows are selected.");
               }
               else {
                    TableModel model1=jTable1.getModel();
                    // Column 0 of the model is the record's code, which SelectValue uses as the
                    // lookup key; with a single-row selection the minimum index is that row.
                    int selectedRow = lsm.getMinSelectionIndex();
                    Object data = model1.getValueAt(selectedRow, 0);
                    SelectValue(data.toString());
                    SelectedItem = true;
                    SetNotEditable();
               }
          }
     });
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
    jPanel3.setBounds(new Rectangle(330, 100, 295, 45));
    Campo1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel2.setBounds(new Rectangle(330, 150, 295, 50));
    jButton4.setIcon(Delete);
    jButton5.setIcon(Edit);
    jButton3.setIcon(New);
    // The blank first item lets CleanDetail show no state and lets jButton1 detect a missing
    // choice through index 0.
    Campo4.addItem("");
    Campo4.addItem("Activo");
    Campo4.addItem("Inactivo");
}

   private void jTable1_mouseClicked(MouseEvent e) {

  }
    /**
     * Reloads every record ordered by name into the columns vector and reattaches dataModel, then
     * reapplies widths, row height, font and header style. On an SQL error it shows the message
     * and keeps whatever the vectors already held.
     */
    private void LoadTable() {
         try{
              Statement stmt = conn.createStatement();
              ResultSet rs;
              rs = stmt.executeQuery ("select * from per_implementos_laborales oRDER BY nombre_implemento_laboral");
              // Both vectors are emptied first; otherwise each reload would append a second copy
              // of every record after the old ones.
              columns.removeAllElements();
              Nombrecolumns.removeAllElements();
              Nombrecolumns.add("Cód.");
              Nombrecolumns.add("Nombre");
              while(rs.next()){
                    columns.add(rs.getString("id_implemento_laboral"));
                    columns.add(rs.getString("nombre_implemento_laboral"));
              }
              rs.close();
              stmt.close();
              // Setting the model rebuilds the table's columns, which is why the preferred widths
              // are applied again after it on every call.
              jTable1.setModel(dataModel);
              jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(40);
              jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(260);
              jTable1.setRowHeight(20);
              jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
               DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
               renderer.setHorizontalAlignment(SwingConstants.CENTER);
               renderer.setBackground(new Color(224, 223, 227));
               renderer.setFont(new Font("Verdana", Font.BOLD, 10));
               renderer.setBorder(jTable1.getBorder());
               JTableHeader tj = jTable1.getTableHeader();
               tj.setDefaultRenderer(renderer);
         }
         catch(SQLException e){
              System.out.println(e);
              Ap.GetMessage(e.toString(), 1, "");
         }
    }

   /**
    * Looks up one record by its code and copies the code, name and state into the detail fields.
    * If the query returns several rows, the last one is what stays in the fields, and with no rows
    * the fields keep their previous values.
    */
   public void SelectValue(String code) {
     try{
          PreparedStatement stmt = conn.prepareStatement("select * FROM per_implementos_laborales wHERE id_implemento_laboral = ?");
          stmt.setString(1, code);
          ResultSet rs;
          rs = stmt.executeQuery();
          while(rs.next()){
             Campo1.setText(rs.getString("id_implemento_laboral"));
             Campo2.setText(rs.getString("nombre_implemento_laboral"));
             // The ACTIVO column holds a one-letter code; "A" selects Activo and any other value
             // selects Inactivo.
             if( rs.getString("ACTIVO").equals("A"))Campo4.setSelectedItem("Activo");
             else Campo4.setSelectedItem("Inactivo");
          }
          rs.close();
          stmt.close();
         }
         catch(SQLException e){
              System.out.println(e);
         }
    }


    /**
     * Update mode: name and state become editable and the confirm-update button is shown while the
     * confirm-delete button is hidden.
     */
    private void SetEditableUpdate() {
         Campo2.setEditable(true);
         Campo4.setEnabled(true);
         jButton1.setEnabled(true);
         jButton2.setEnabled(false);
         jButton1.setVisible(true);
         jButton2.setVisible(false);
    }

    /**
     * Delete mode: fields stay locked so the user confirms deletion of exactly what is displayed,
     * and only the confirm-delete button is shown.
     */
    private void SetEditableDelete() {
         Campo2.setEditable(false);
         Campo4.setEnabled(false);
         jButton1.setEnabled(false);
         jButton2.setEnabled(true);
         jButton1.setVisible(false);
         jButton2.setVisible(true);
    }

    /**
     * Default read-only mode used after selection, after each save or delete, and after adding a
     * record; neither confirm button is enabled.
     */
    private void SetNotEditable() {
         Campo2.setEditable(false);
         Campo4.setEnabled(false);
         jButton1.setEnabled(false);
         jButton2.setEnabled(false);
         jButton1.setVisible(true);
         jButton2.setVisible(false);
    }

    public void CleanDetail() {
         Campo2 .setText("");
         Campo1 .setText("");
        Campo4.setSelectedItem("");
    }

    private void jButton5_actionPerformed(ActionEvent e) {
         if(SelectedItem){
            SetEditableUpdate();
         }
         else{
            Ap.GetMessage("No ha seleccionado ningun Registro !!!",2,"Mensaje");
         }
    }

    private void jButton4_actionPerformed(ActionEvent e) {
         if(SelectedItem){
            SetEditableDelete();
         }
         else{
            Ap.GetMessage("No ha seleccionado ningun Registro !!!",2,"Mensaje");
         }
    }

    private boolean Actualizar(){
          boolean band = false;
        try{
             // Name and state are bound as parameters
             String sql = "UPDATE per_implementos_laborales sET nombre_implemento_laboral = ?, "+
                          "ACTIVO = ? "+
                          "where id_implemento_laboral = ?" ;
             System.out.println(sql);
             PreparedStatement stmt = conn.prepareStatement(sql);
             stmt.setString(1, Campo2.getText());
             // Stores the state as the first letter of the chosen item, so "Activo" becomes "A"
             // and "Inactivo" becomes "I", matching the test in SelectValue. jButton1 has already
             // rejected the blank item before this runs.
             stmt.setString(2, Campo4.getSelectedItem().toString().substring(0,1));
             stmt.setString(3, Campo1.getText());
             stmt.executeUpdate();
             stmt.close();
             return true;
         }
         catch (SQLException e){
             System.out.println(e);
              Gt.WriteLog(e.toString(), conn);
              Ap.GetMessage(e.toString(), 1, "");
             return false;
         }
    }

    /**
     * Deletes the record whose code is shown in Campo1. On failure it logs the error, shows a
     * message chosen from the database error code and returns false before touching the selection.
     */
    private boolean Eliminar(){
          boolean band = false;
         try{
              String sql = "delete  from per_implementos_laborales "+
                           "where id_implemento_laboral = ?" ;
              System.out.println(sql);
              PreparedStatement stmt = conn.prepareStatement(sql);
              stmt.setString(1, Campo1.getText());
              stmt.executeUpdate();
              stmt.close();
         }
         catch (SQLException e){
              System.out.println(e+" "+e.getErrorCode());
              Gt.WriteLog(e.toString(), conn);
              Ap.GetBdMessage(e.getErrorCode());
              return false;
          }
          // Clearing the selection fires the listener with an empty selection, so the deleted row
          // is no longer treated as the current pick.
          lsm.clearSelection();
          return true;
     }
    /**
     * Confirms an update: rejects an empty name or the blank state, asks for confirmation, then
     * saves, reloads the table and locks the fields again.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
          if(Campo2.getText().length()==0){
               Ap.GetMessage("El nombre de la unidad de medida no puede ser vacia !!!",3,"Mensaje de Sistema");
               Campo2.grabFocus();
               return;
          }
          if(Campo4.getSelectedIndex()==0){
               Ap.GetMessage("Debe seleccionar un estado !!!",3,"Mensaje de Sistema");
               Campo4.grabFocus();
               return;
          }
          if(Ap.GetMessage("Esta Seguro que desea Actualizar este Registro ?",4,"Mensaje de Sistema")){
             Actualizar();
             LoadTable();
             SetNotEditable();
          }
    }

    /**
     * Confirms a delete after a yes/no prompt, then reloads the table and empties the detail
     * fields, since the shown record may no longer exist.
     */
    private void jButton2_actionPerformed(ActionEvent e) {
         if(Ap.GetMessage("Esta Seguro que desea Eliminar este Registro ?",4,"Mensaje de Sistema")){
               Eliminar();
               LoadTable();
               CleanDetail();
               SetNotEditable();
         }
    }

    /**
     * Opens the entry window for a new record with this frame and the shared connection. When
     * setVisible returns, it clears the details, reloads the table and drops any selection.
     */
    private void jButton3_actionPerformed(ActionEvent e) {
     IngresarImplementoLaboral Frame = new IngresarImplementoLaboral(this,"",true, conn);
     Frame.setVisible(true);
          CleanDetail();
          Campo1.setText("");
          SetNotEditable();
          LoadTable();
           if(lsm != null)lsm.clearSelection();
    }
}
