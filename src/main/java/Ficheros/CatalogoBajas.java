/*
 * Shows the per_bajas_tipos rows in a table and lets the user view, update, delete or add one.
 * LoadTable reads every row, ordered by name, into a flat vector behind a two-column table model.
 * Selecting a row runs SelectValue, which fills the detail fields from the database and sets
 * SelectedItem. The edit and delete buttons only switch the form into update or delete mode. The
 * actual UPDATE or DELETE runs only when the shared confirm slot is pressed, and then the table is
 * reloaded.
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
import java.awt.event.ActionListener;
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

public class CatalogoBajas extends JFrame{
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JTable jTable1 = new JTable();
  private Connection conn=null;
  /**
   * These headers, data and dtm are not read anywhere below; the table's headers come from
   * Nombrecolumns, which LoadTable fills.
   */
  public Object[] EncabezadosColumnas={"Codigo","Nombre de Cliente"};
  public Object[][] data;
  DefaultTableModel dtm = new DefaultTableModel();
  Font Tahoma = new Font("Tahoma", Font.PLAIN, 11);
  /**
   * Set to true only by the selection listener and back to false by CleanDetail. jButton4 and
   * jButton5 check it before entering delete or update mode.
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
  Image Logo =new ImageIcon(this.getClass().getResource("Imagenes/LogoWS.png")).getImage();
  //Modelo para implementar la tabla
  Vector columns=new Vector();
  /**
   * The header texts for dataModel; LoadTable clears and refills them on every reload.
   */
  Vector Nombrecolumns=new Vector();
  /**
   * Reads the flat columns vector two values per row, so row r and column c map to index 2*r+c.
   * For example, row 1, column 1 (the second row's name) is element 3. getRowCount halves the
   * vector size, which assumes LoadTable always adds values in id and name pairs.
   */
  TableModel dataModel =new AbstractTableModel(){
    public int getColumnCount(){ return 2;}
    public int getRowCount(){ return columns.size()/2; }
    public Object getValueAt(int row,int col){
      return columns.elementAt(2*(row+1-1)+col);
    }
    public String getColumnName(int column) {return Nombrecolumns.elementAt(column).toString();}
    public Class getColumnClass(int c) { return getValueAt(0,c).getClass();}
    public boolean isCellEditable(int row,int col){return false;}
    // Does not replace a cell; it appends the value to the flat vector. The table never calls it
    // because isCellEditable returns false.
    public void setValueAt(Object aValue,int row,int column){ columns.add(aValue);}
  };
  private JPanel jPanel3 = new JPanel();
  private XYLayout xYLayout3 = new XYLayout();
  /**
   * Assigned by the selection listener on the first selection event. Eliminar and
   * jButton3_actionPerformed use it to clear the selection afterwards.
   */
  private ListSelectionModel lsm = null;
  private JLabel jLabel4 = new JLabel();
  private JTextField Campo2 = new JTextField();
  private JComboBox Campo4 = new JComboBox();
  /**
   * Builds the form, loads the table and centres the frame. Any exception, including one from
   * jbInit, is only printed, so the window can still appear half built.
   */
  public CatalogoBajas(Connection conn) {
    try {
      this.conn=conn;
      this.setIconImage(Logo);
      jbInit();
      this.setResizable(false);
      LoadTable();//Carga de Datos a la Tabla
      //Centrado de la Ventana
      Gt.centerFrame(this);
      // Replaces the icon set from Logo a few lines above, so this image is the one that stays.
      setIconImage(GeneralTools.logoWiploy);
      this.setResizable(false);

    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit()throws Exception{//Aqui se encuentra forma general en la que lucira el formulario
    // A null layout means every panel below is placed by its setBounds rectangle; the panels'
    // contents use XYConstraints instead.
    this.getContentPane().setLayout(null);//Panel Layout
    this.setSize(new Dimension(639, 239));//Dimension del Panel
    this.setTitle(GeneralTools.getNombreEmpresa() + " -  Fichero de Tipos de Bajas");
    jPanel3.setLayout(xYLayout3);
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel1.setLayout(xYLayout1);
    jPanel1.setBounds(new Rectangle(330, 5, 295, 90));
    jScrollPane1.setBounds(new Rectangle(5, 5, 320, 195));
    jPanel2.setLayout(xYLayout2);
    jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);//Redimencion
    jTable1.addMouseListener(new java.awt.event.MouseAdapter() {//Evento sobre el puntero
        public void mouseClicked(MouseEvent e) {
          jTable1_mouseClicked(e);
        }
      });
    jLabel2.setText("Código:");
    jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel3.setText("Nombre:");
    jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton1.setFont(new Font("Verdana", Font.PLAIN, 11));
    jButton1.setEnabled(false);
    jButton2.setFont(new Font("Verdana", Font.PLAIN, 11));
    jButton2.setEnabled(false);
    // Campo1 holds the code, Campo2 the name and Campo4 the state. Campo1 is made read-only below,
    // so the code comes only from a selected row.
    jPanel1.add(Campo4, new XYConstraints(70, 55, 110, 20));
    jPanel1.add(Campo2, new XYConstraints(70, 30, 210, 20));
    jPanel1.add(jLabel4, new XYConstraints(5, 60, 50, 15));
    jPanel1.add(Campo1, new XYConstraints(70, 5, 45, 20));
    jPanel1.add(jLabel3, new XYConstraints(5, 35, 50, 15));
    jPanel1.add(jLabel2, new XYConstraints(5, 10, 50, 15));
    jPanel2.add(jButton5, new XYConstraints(130, 10, 40, 30));
    jPanel2.add(jButton4, new XYConstraints(185, 10, 40, 30));
    jPanel2.add(jButton3, new XYConstraints(75, 10, 40, 30));
    // jButton1 (confirm update) and jButton2 (confirm delete) sit on the same spot. The
    // SetEditable methods keep only one of them visible at a time.
    jPanel3.add(jButton1, new XYConstraints(128, 5, 35, 30));
    jPanel3.add(jButton2, new XYConstraints(128, 5, 35, 30));

    getContentPane().add(jPanel3, null);
    getContentPane().add(jPanel2, null);
    getContentPane().add(jPanel1, null);
    jScrollPane1.getViewport().add(jTable1, null);
    getContentPane().add(jScrollPane1, null);
    //Esta lista se llena con una instancia a un objeto ListSelectionModel
    ListSelectionModel rowSM = jTable1.getSelectionModel();
		jButton3.addActionListener(new ActionListener() {
    public void actionPerformed(ActionEvent e) {
      jButton3_actionPerformed(e);
    }
		});
    jButton2.addActionListener(new ActionListener() {

      public void actionPerformed(ActionEvent e) {
        jButton2_actionPerformed(e);
      }
    });
		jButton1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton1_actionPerformed(e);
      }
    });
		jButton4.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton4_actionPerformed(e);
      }
    });
		jButton5.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton5_actionPerformed(e);
      }
    });
    Campo1.setEditable(false);
    //Para llenar la lista se utiliza el metodo addListSelectionListener de la clase ListSelectionModel
    rowSM.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        //Ignore extra messages.
        if (e.getValueIsAdjusting()) return;

        lsm = (ListSelectionModel)e.getSource();
        if (lsm.isSelectionEmpty()) {
          //no rows are selected
          System.out.println("No rows are selected.");
        } else {
          TableModel model=jTable1.getModel();
          // With several rows selected, only the lowest index is used. Column 0 of that row is the
          // id that SelectValue looks up.
          int selectedRow = lsm.getMinSelectionIndex();
          Object data = model.getValueAt(selectedRow, 0);
          SelectValue(data.toString());
          SelectedItem = true;
          // A new selection always drops any pending update or delete mode, so the confirm button
          // can't act on a different row than the one shown.
          SetNotEditable();
        }
      }
    });
    //Objetos Iconos
    Icon Delete = new ImageIcon(this.getClass().getResource(Gt.FICHEROS_IMAGEN_BORRAR));
    Icon Edit = new ImageIcon(this.getClass().getResource(Gt.FICHEROS_IMAGEN_EDITAR));
    Icon New = new ImageIcon(this.getClass().getResource(Gt.FICHEROS_IMAGEN_NUEVO));
    Icon Ok = new ImageIcon(this.getClass().getResource(Gt.FICHEROS_IMAGEN_OK));
    //Tool Tip
    jButton4.setToolTipText("Eliminar Registro");
    Campo4.setFont(new Font("Tahoma", Font.PLAIN, 13));
    Campo4.setEnabled(false);
    Campo2.setFont(new Font("Tahoma", Font.PLAIN, 13));
    Campo2.setEditable(false);
    jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel4.setText("Estado:");
    jButton1.setIcon(Ok);
    jButton2.setIcon(Ok);
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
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
		// The empty first item lets CleanDetail reset the combo, and jButton1 rejects it as a
		// state.
		Campo4.addItem("");
		Campo4.addItem("Activo");
		Campo4.addItem("Inactivo");
  }

  private void jTable1_mouseClicked(MouseEvent e) {
  }
  //Metodo para llenar la tabla
  private void LoadTable(){
    try{
        Statement stmt = conn.createStatement();
        // Order by name matters: the table rows follow the order of the result set.
        ResultSet rs = stmt.executeQuery("select * from per_bajas_tipos oRDER BY nombre_tipo_baja");
        // Both vectors are emptied first; otherwise each reload would append a second copy of
        // every row.
        columns.removeAllElements();
        Nombrecolumns.removeAllElements();
        Nombrecolumns.add("Cód.");Nombrecolumns.add("Nombre");
        while(rs.next()){
          columns.add(rs.getString("id_tipo_baja"));//0
          columns.add(rs.getString("nombre_tipo_baja"));//1
          }
        rs.close();
        stmt.close();
      jTable1.setModel(dataModel);
      ((AbstractTableModel)dataModel).fireTableDataChanged();
      jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(40);
      jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(260);
      jTable1.setRowHeight(20);
      jTable1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      DefaultTableCellRenderer renderer =    new DefaultTableCellRenderer();
      renderer.setHorizontalAlignment( SwingConstants.CENTER);
      renderer.setBackground(new Color(224, 223, 227));
      renderer.setFont(new Font("Verdana", Font.BOLD, 10));
      renderer.setBorder(jTable1.getBorder());
      JTableHeader tj=jTable1.getTableHeader();
      tj.setDefaultRenderer(renderer);
    }
    catch(SQLException e){
      // On failure the message is shown and the table keeps its earlier model and contents.
      System.out.println(e);
      Ap.GetMessage(e.toString(), 1, "");
    }
  }
  public void SelectValue(String code){
    try{
        PreparedStatement stmt = conn.prepareStatement("select * FROM per_bajas_tipos wHERE id_tipo_baja = ?");
        stmt.setString(1, code);
        ResultSet rs = stmt.executeQuery();
        // The query filters on the key column; if more than one row came back, the last one would
        // win in the fields.
        while(rs.next()){
          Campo1.setText(rs.getString("id_tipo_baja"));
          Campo2.setText(rs.getString("nombre_tipo_baja"));
          // Any ACTIVO value other than "A", such as "I", is shown as Inactivo.
          if (rs.getString("ACTIVO").equals("A"))
            Campo4.setSelectedItem("Activo");
          else
            Campo4.setSelectedItem("Inactivo");
        }
        rs.close();
        stmt.close();
    }
    catch(SQLException e){
      System.out.println(e);
    }
  }
  /**
   * Update mode: name and state become editable, and jButton1 is the visible and enabled confirm
   * button.
   */
  private void SetEditableUpdate(){
    Campo2.setEditable(true);
    Campo4.setEnabled(true);
    jButton1.setEnabled(true);
    jButton2.setEnabled(false);
    jButton1.setVisible(true);
    jButton2.setVisible(false);
  }
  /**
   * Delete mode: the fields stay read-only and jButton2 replaces jButton1 as the confirm button.
   */
  private void SetEditableDelete(){
    Campo2.setEditable(false);
    Campo4.setEnabled(false);
    jButton1.setEnabled(false);
    jButton2.setEnabled(true);
    jButton1.setVisible(false);
    jButton2.setVisible(true);
  }
  /**
   * Read-only view: jButton1 is shown again but disabled until update mode is chosen.
   */
  private void SetNotEditable(){
    Campo2.setEditable(false);
    Campo4.setEnabled(false);
    jButton1.setEnabled(false);
    jButton2.setEnabled(false);
    jButton1.setVisible(true);
    jButton2.setVisible(false);
  }
  /**
   * Also clears SelectedItem, so edit and delete refuse to act until a row is picked again.
   */
  public void CleanDetail(){
    Campo2.setText("");Campo1.setText("");Campo4.setSelectedItem("");
    SelectedItem = false;
  }
  private void jButton5_actionPerformed(ActionEvent e) {
    if (SelectedItem)
      SetEditableUpdate();
    else
      Ap.GetMessage("No ha seleccionado ningun Registro !!!",2,"Mensaje");
  }

  private void jButton4_actionPerformed(ActionEvent e) {
    if (SelectedItem)
      SetEditableDelete();
    else
      Ap.GetMessage("No ha seleccionado ningun Registro !!!",2,"Mensaje");
  }
  private boolean Actualizar(){
    boolean band = false;
    try{
        String sql = "UPDATE per_bajas_tipos sET nombre_tipo_baja = ?, "
                     +"ACTIVO = ? "
                     +"where id_tipo_baja = ?";
        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setString(1, Campo2.getText());
        // The state is stored as its first letter: "Activo" gives "A" and "Inactivo" gives "I",
        // which matches how SelectValue reads it back. jButton1 rejects the empty item before this
        // runs.
        stmt.setString(2, Campo4.getSelectedItem().toString().substring(0, 1));
        // The row to change is picked by the code shown in Campo1, not by the table selection.
        stmt.setString(3, Campo1.getText());
        System.out.println(sql);
        stmt.executeUpdate();
        stmt.close();
        // The result is returned, but jButton1_actionPerformed does not check it; the table
        // reloads either way.
        return true;
    }
    catch(SQLException e){
      System.out.println(e);
      Gt.WriteLog(e.toString(), conn);
      Ap.GetMessage(e.toString(), 1, "");
      return false;
    }
  }
  private boolean Eliminar(){
    boolean band = false;
    try{
        String sql = "delete  from per_bajas_tipos where id_tipo_baja = ?";
        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setString(1, Campo1.getText());
        System.out.println(sql);
        stmt.executeUpdate();
        stmt.close();
    }
    catch(SQLException e){
      System.out.println(e+" "+e.getErrorCode());
      Gt.WriteLog(e.toString(), conn);
      // The database error code is passed on, so the message can depend on the kind of failure.
      Ap.GetBdMessage(e.getErrorCode());
      return false;
    }
    // Reached only after a successful delete. lsm was set when the row was selected, since delete
    // mode requires SelectedItem.
    lsm.clearSelection();
    return true;
  }

  private void jButton1_actionPerformed(ActionEvent e) {
    // Checks run in order: an empty name first, then the empty state item. Each failure moves
    // focus to that field and stops before asking for confirmation.
    if (Campo2.getText().length() == 0)
    { Ap.GetMessage("El nombre de la unidad de medida no puede ser vacia !!!",3,"Mensaje de Sistema");
      Campo2.grabFocus(); return;
    }
    if (Campo4.getSelectedItem().toString().length() == 0)
    { Ap.GetMessage("Debe seleccionar un estado !!!",3,"Mensaje de Sistema");
      Campo4.grabFocus(); return;
    }
    // Only a confirmed answer runs the update, then the reload, then the return to read-only view.
    if (Ap.GetMessage("Esta Seguro que desea Actualizar este Registro ?",4,"Mensaje de Sistema")){
      Actualizar();
      LoadTable();
      SetNotEditable();
    }
  }

  private void jButton2_actionPerformed(ActionEvent e) {
      if (Ap.GetMessage("Esta Seguro que desea Eliminar este Registro ?",4,"Mensaje de Sistema")){
        // After the delete the detail fields are cleared, because the row they showed may no
        // longer exist.
        Eliminar();
        LoadTable();
        CleanDetail();
        SetNotEditable();
      }
  }

  private void jButton3_actionPerformed(ActionEvent e) {
    // Passes this frame and the shared connection to IngresarBaja. The lines after setVisible then
    // reset the detail view and reload the table.
    IngresarBaja Frame=new IngresarBaja(this,"",true,conn);
    Frame.setVisible(true);
    //refrescar
    CleanDetail();Campo1.setText("");
    SetNotEditable();
    LoadTable();
    // lsm is still null if no row has been selected since the window opened, hence the check.
    if (lsm != null) lsm.clearSelection();
  }

}//Fin
