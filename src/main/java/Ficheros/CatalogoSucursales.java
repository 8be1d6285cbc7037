/*
 * Shows the rows of far_sucursales for the current company in a two-column list (code and name),
 * and shows the full record of the selected row in read-only fields beside it. Selecting a row
 * loads that record through SelectValue and sets SelectedItem, which the edit and delete buttons
 * check first. Edit unlocks the fields and shows the confirm button jButton1, which runs an UPDATE
 * and reloads the list. Delete shows jButton2 instead, which runs a DELETE, reloads the list and
 * clears the form. The list data lives in the flat vector columns, which the anonymous dataModel
 * reads and LoadTable refills.
 */
package Ficheros;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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

public class CatalogoSucursales extends JFrame {
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JTable jTable1 = new JTable();
  private Connection conn = null;
  public Object[] EncabezadosColumnas = { "Codigo", "Nombre de Cliente" };
  public Object[][] data;
  DefaultTableModel dtm = new DefaultTableModel();
  Font Tahoma = new Font("Tahoma", Font.PLAIN, 11);
  /**
   * Set true by the row selection listener once a row has been picked. The edit and delete
   * handlers check it before changing the form's mode.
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

  /**
   * Flat storage for the list: each row adds its id and then its name. Row r uses indices 2r and
   * 2r+1.
   */
  Vector columns = new Vector();
  /**
   * Header texts for the two list columns. LoadTable fills them again on each reload.
   */
  Vector Nombrecolumns = new Vector();

  TableModel dataModel = new AbstractTableModel() {
    public int getColumnCount() { return 2; }
    // Integer division gives one row per pair; for example, 6 stored values make 3 rows. LoadTable
    // always adds values in pairs.
    public int getRowCount() { return columns.size() / 2; }
    // columns holds the two values of each row one after the other
    public Object getValueAt(int row, int col) {
      // Example: row 1, column 1 gives index 2*(1+1-1)+1 = 3, the name of the second row.
      return columns.elementAt(2 * (row + 1 - 1) + col);
    }
    public String getColumnName(int column) { 
      return Nombrecolumns.elementAt(column).toString();
    }
    // The class is taken from the row-0 value, which LoadTable stores as a String.
    public Class getColumnClass(int c) { return getValueAt(0, c).getClass(); }
    public boolean isCellEditable(int row, int col)
    { return false; }

    // Ignores row and column and appends aValue to the end of columns. Cells are never editable,
    // so JTable editing does not reach this method.
    public void setValueAt(Object aValue, int row, int column) {
      columns.add(aValue);
    }
  };
  private JPanel jPanel3 = new JPanel();
  private XYLayout xYLayout3 = new XYLayout();
  /**
   * Captured from the first selection event. Eliminar clears the selection through it, and it can
   * only run after a row was selected, because delete mode requires SelectedItem.
   */
  private ListSelectionModel lsm = null;
  private JLabel jLabel4 = new JLabel();
  private JTextField Campo2 = new JTextField();
  private JComboBox Campo4 = new JComboBox();
  private String IdEmpresa = "";
  private String IdBanco = "";
  private JTextField pbx = new JTextField();
  private JLabel jLabel5 = new JLabel();
  private JLabel jLabel6 = new JLabel();
  private JTextField supervisor = new JTextField();
  private JLabel jLabel7 = new JLabel();
  private JTextField email = new JTextField();
  private JLabel Direccion = new JLabel();
  private JTextField direccion = new JTextField();
  private JLabel jLabel9 = new JLabel();
  private JTextField fax = new JTextField();
  private JTextField departamento = new JTextField();
  private JLabel lblDepartamento = new JLabel();
  private JLabel jLabel8 = new JLabel();
  private JComboBox permitirTransito = new JComboBox();

  /**
   * Errors while building the window are only printed (a SQL error loading the list is also
   * shown); the frame is still created.
   */
  public CatalogoSucursales(Connection conn) {
    try {
      this.conn = conn;
      // jbInit must run before LoadTable: it places the table in its scroll pane and attaches the
      // selection listener. LoadTable then gives the table its model and header renderer.
      jbInit();
      setResizable(false);
      LoadTable();
      // Centering relies on the fixed size that jbInit has already set.
      Gt.centerFrame(this);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Lays out the frame with absolute bounds, since the content pane has a null layout and the
   * panels use XYLayout. All detail fields and both confirm buttons start out locked.
   */
  private void jbInit() throws Exception {
    getContentPane().setLayout(null);
    setSize(new Dimension(735, 410));
    setTitle(GeneralTools.getNombreEmpresa() + " -  Catalogo de Sedes");
    jPanel3.setLayout(xYLayout3);
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel1.setLayout(xYLayout1);
    jPanel1.setBounds(new Rectangle(330, 5, 390, 260));
    jScrollPane1.setBounds(new Rectangle(5, 5, 320, 365));
    jPanel2.setLayout(xYLayout2);
    jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    jTable1.addMouseListener(new MouseAdapter() {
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
    jPanel1.add(permitirTransito, new XYConstraints(108, 228, 60, 20));
    jPanel1.add(jLabel8, new XYConstraints(3, 233, 105, 15));
    jPanel1.add(lblDepartamento, new XYConstraints(3, 183, 110, 15));
    jPanel1.add(departamento, new XYConstraints(108, 178, 270, 20));
    jPanel1.add(fax, new XYConstraints(108, 78, 130, 20));
    jPanel1.add(jLabel9, new XYConstraints(3, 83, 90, 15));
    jPanel1.add(direccion, new XYConstraints(108, 153, 270, 20));
    jPanel1.add(Direccion, new XYConstraints(3, 158, 110, 15));
    jPanel1.add(email, new XYConstraints(108, 103, 270, 20));
    jPanel1.add(jLabel7, new XYConstraints(3, 108, 65, 15));
    jPanel1.add(supervisor, new XYConstraints(108, 128, 270, 20));
    jPanel1.add(jLabel6, new XYConstraints(3, 133, 90, 15));
    jPanel1.add(jLabel5, new XYConstraints(3, 58, 50, 15));
    jPanel1.add(pbx, new XYConstraints(108, 53, 130, 20));
    jPanel1.add(Campo4, new XYConstraints(108, 203, 60, 20));
    jPanel1.add(Campo2, new XYConstraints(108, 28, 270, 20));
    jPanel1.add(jLabel4, new XYConstraints(3, 208, 105, 15));
    jPanel1.add(Campo1, new XYConstraints(108, 3, 45, 20));
    jPanel1.add(jLabel3, new XYConstraints(3, 33, 50, 15));
    jPanel1.add(jLabel2, new XYConstraints(3, 8, 50, 15));
    jPanel2.add(jButton5, new XYConstraints(175, 10, 40, 30));
    jPanel2.add(jButton4, new XYConstraints(230, 10, 40, 30));
    jPanel2.add(jButton3, new XYConstraints(120, 10, 40, 30));
    // jButton1 (confirm update) and jButton2 (confirm delete) share the same position. The
    // SetEditable and SetNotEditable methods keep only one of them visible at a time.
    jPanel3.add(jButton1, new XYConstraints(176, 5, 35, 30));
    jPanel3.add(jButton2, new XYConstraints(176, 5, 35, 30));
    getContentPane().add(jPanel3, null);
    getContentPane().add(jPanel2, null);
    getContentPane().add(jPanel1, null);
    jScrollPane1.getViewport().add(jTable1, null);
    getContentPane().add(jScrollPane1, null);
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
    // The code field stays read-only in every mode, because Actualizar and Eliminar use its text
    // as the WHERE key.
    Campo1.setEditable(false);
    rowSM.addListSelectionListener(new ListSelectionListener() {
          public void valueChanged(ListSelectionEvent e) {

            // Events fired while the selection is still changing, such as during a drag, are
            // skipped. This way SelectValue queries the database once for each settled selection.
            if (!e.getValueIsAdjusting()) {
              lsm = (ListSelectionModel)e.getSource();
              if (lsm.isSelectionEmpty()) {
                System.out.println("No rows are selected.");
              } else {
                TableModel model = jTable1.getModel();
                // When several rows are selected, the lowest index is used.
                int selectedRow = lsm.getMinSelectionIndex();
                // Column 0 holds id_sucursal, which SelectValue uses as its lookup key.
                Object data = model.getValueAt(selectedRow, 0);
                SelectValue(data.toString());
                SelectedItem = true;
                // Picking a row locks the form again, which leaves any edit or delete mode that
                // was pending.
                SetNotEditable();
              }
            }
          }
        });
    jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel8.setText("Permitir Transito:");
    permitirTransito.setEnabled(false);
    permitirTransito.setFont(new Font("Tahoma", Font.PLAIN, 13));
    lblDepartamento.setText("Departamento:");
    lblDepartamento.setFont(new Font("Tahoma", Font.PLAIN, 13));
    departamento.setFont(new Font("Tahoma", Font.PLAIN, 13));
    departamento.setEditable(false);
    jLabel9.setText("Fax:");
    jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
    fax.setFont(new Font("Tahoma", Font.PLAIN, 13));
    fax.setEditable(false);
    // Each icon is loaded from a class-path resource whose path is a GeneralTools constant.
    final Icon Delete = new ImageIcon(getClass()
                                          .getResource(Gt.FICHEROS_IMAGEN_ELIMINAR));
    final Icon Edit = new ImageIcon(getClass()
                                        .getResource(Gt.FICHEROS_IMAGEN_EDITAR));
    final Icon New = new ImageIcon(getClass()
                                       .getResource(Gt.FICHEROS_IMAGEN_BORRAR));
    final Icon Ok = new ImageIcon(getClass()
                                      .getResource(Gt.FICHEROS_IMAGEN_OK));
    direccion.setFont(new Font("Tahoma", Font.PLAIN, 13));
    direccion.setEditable(false);
    Direccion.setText("Direccion:");
    Direccion.setFont(new Font("Tahoma", Font.PLAIN, 13));
    email.setFont(new Font("Tahoma", Font.PLAIN, 13));
    email.setEditable(false);
    jLabel7.setText("Email:");
    jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
    supervisor.setFont(new Font("Tahoma", Font.PLAIN, 13));
    supervisor.setEditable(false);
    jLabel6.setText("Supervisor:");
    jLabel6.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel5.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel5.setText("PBX:");
    pbx.setEditable(false);
    pbx.setFont(new Font("Tahoma", Font.PLAIN, 13));
    // The closing handler empties the data and header vectors.
    addWindowListener(new WindowAdapter() {
          public void windowClosing(WindowEvent e) {
            this_windowClosing(e);
          }
        });
    jButton4.setToolTipText("Eliminar Registro");
    Campo4.setFont(new Font("Tahoma", Font.PLAIN, 13));
    Campo4.setEnabled(false);
    Campo2.setFont(new Font("Tahoma", Font.PLAIN, 13));
    Campo2.setEditable(false);
    jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel4.setText("Gran Contrib.:");
    jButton1.setIcon(Ok);
    jButton2.setIcon(Ok);
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    jButton5.setToolTipText("Actualizar Registro");
    jButton3.setToolTipText("Nuevo Registro");
    jPanel3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel3.setBounds(new Rectangle(330, 270, 390, 45));
    Campo1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel2.setBounds(new Rectangle(330, 320, 390, 50));
    jButton4.setIcon(Delete);
    jButton5.setIcon(Edit);
    jButton3.setIcon(New);
    
    // Both combos hold an empty entry plus Si and No. SelectValue selects an entry by the stored
    // text, and Actualizar writes the chosen text back.
    Campo4.addItem("");
    Campo4.addItem("Si");
    Campo4.addItem("No");
    
    permitirTransito.addItem("");
    permitirTransito.addItem("Si");
    permitirTransito.addItem("No");
  }
  private void jTable1_mouseClicked(MouseEvent e) {}
  /**
   * Reloads the list with the id and name of every far_sucursales row whose company id matches
   * GeneralTools.getIdEmpresa(). Id 0 is left out, and the rows are ordered by name.
   */
  private void LoadTable() {
    try {
      PreparedStatement stmt =
        conn.prepareStatement("select id_sucursal, nombre_sucursal from far_sucursales where id_sucursal <> 0 and id_empresa = ?" +
                              " ORDER BY nombre_sucursal");
      // The company id is bound as text, through String.valueOf.
      stmt.setString(1, String.valueOf(GeneralTools.getIdEmpresa()));
      ResultSet rs = stmt.executeQuery();
      // Both vectors are cleared before the refill; without this, each reload would append a
      // second copy of every row.
      columns.removeAllElements();
      Nombrecolumns.removeAllElements();
      Nombrecolumns.add ("Cód." );
      Nombrecolumns.add ( "Nombre" );
      // Each result row adds exactly two values, which keeps the pairing that getValueAt and
      // getRowCount depend on.
      while (rs.next()) {
        columns.add(rs.getString("id_sucursal"));
        columns.add(rs.getString("nombre_sucursal"));
      }
      rs.close();
      stmt.close();

      // Reassigning the model and signalling a structure change make the table rebuild its
      // columns from Nombrecolumns on every reload.
      jTable1.setModel(dataModel);
      ((AbstractTableModel) dataModel).fireTableStructureChanged();
      // Widths are set after the structure change, because the table rebuilds its columns from the
      // model at that point and the new columns start at default widths. Each column is looked up
      // by its header text.
      jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(40);
      jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(260);
    jTable1.setRowHeight( 20 );
    jTable1.setFont(new Font("Tahoma",Font.PLAIN,13));

      // The header renderer shows centered, bold Verdana text on a gray background.
      DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
      renderer.setHorizontalAlignment(SwingConstants.CENTER);
      renderer.setBackground(new Color(224, 223, 227));
      renderer.setFont(new Font("Verdana", Font.BOLD, 10));
      renderer.setBorder(jTable1.getBorder());

      JTableHeader tj = jTable1.getTableHeader();
      tj.setDefaultRenderer(renderer);
    }
    catch (SQLException e) {
      // A SQL failure is printed and also passed to Ap.GetMessage.
      System.out.println(e);
      Ap.GetMessage(e.toString(), 1, "");
    }
  }
  /**
   * Fills the detail fields from the far_sucursales row whose id_sucursal equals code. If no row
   * matches, the fields keep their previous contents. If several rows match, the last one read
   * wins. SQL errors are only printed.
   */
  public void SelectValue(String code) {
    try {
    String sql;
      sql = ("select a.* FROM far_sucursales a  WHERE a.id_sucursal = ?");
      PreparedStatement stmt = conn.prepareStatement(sql);
      stmt.setString(1, code);
      ResultSet rs = stmt.executeQuery();
      System.out.println(sql);
      while (rs.next()) {

        Campo1.setText(rs.getString("id_sucursal"));   
        Campo2.setText( rs.getString("nombre_sucursal"));
        pbx.setText( rs.getString("pbx") );
        supervisor.setText( rs.getString("supervisor") );
        email.setText( rs.getString("email") );
        direccion.setText( rs.getString("direccion") );
        departamento.setText( rs.getString("departamento") );
        fax.setText( rs.getString("fax") );
        // The combos are set by matching the stored text against their Si/No items.
        Campo4.setSelectedItem( rs.getString("gran_contribuyente") );
        permitirTransito.setSelectedItem( rs.getString("PERMITIR_TRANSITO") );
      }
      rs.close();
      stmt.close();
    }
    catch (SQLException e) {
      System.out.println(e);
    }
  }
  /**
   * Edit mode: every detail field except the code becomes editable, and the enabled update button
   * jButton1 is the visible one.
   */
  private void SetEditableUpdate() {
    Campo2.setEditable(true);
    pbx.setEditable(true);
    supervisor.setEditable(true);
    departamento.setEditable(true);
    permitirTransito.setEnabled(true);
    email.setEditable(true);
    fax.setEditable(true);
    direccion.setEditable(true);
    Campo4.setEnabled(true);
    jButton1.setEnabled(true);
    jButton2.setEnabled(false);
    jButton1.setVisible(true);
    jButton2.setVisible(false);
  }
  /**
   * Delete mode: every field is locked so the shown record cannot change before deletion, and the
   * enabled jButton2 replaces jButton1.
   */
  private void SetEditableDelete() {
    Campo2.setEditable(false);
    pbx.setEditable(false);
    email.setEditable(false);
    fax.setEditable(false);
    supervisor.setEditable(false);
    direccion.setEditable(false);
    permitirTransito.setEnabled(false);
    departamento.setEditable(false);
    Campo4.setEnabled(false);
    jButton1.setEnabled(false);
    jButton2.setEnabled(true);
    jButton1.setVisible(false);
    jButton2.setVisible(true);
  }
  /**
   * Neutral mode: all fields are locked, both confirm buttons are disabled, and jButton1 is the
   * visible one.
   */
  private void SetNotEditable() {
    Campo2.setEditable(false);
    pbx.setEditable(false);
    email.setEditable(false);
    supervisor.setEditable(false);
    direccion.setEditable(false);
    fax.setEditable(false);
    departamento.setEditable(false);
    permitirTransito.setEnabled(false);
    Campo4.setEnabled(false);
    jButton1.setEnabled(false);
    jButton2.setEnabled(false);
    jButton1.setVisible(true);
    jButton2.setVisible(false);
  }
  /**
   * Both combos return to their empty first entry: one by index 0, the other by its "" item.
   */
  public void CleanDetail() {
    Campo2.setText("");
    Campo1.setText("");
    pbx.setText("");
    fax.setText("");
    direccion.setText("");
    departamento.setText("");
    supervisor.setText("");
    email.setText("");
    permitirTransito.setSelectedIndex(0);
    Campo4.setSelectedItem("");
  }
  /**
   * Edit button: enters edit mode only after a row has been selected; otherwise it shows a
   * warning.
   */
  private void jButton5_actionPerformed(ActionEvent e) {
    if (SelectedItem) {
      
      SetEditableUpdate();
    } else
      Ap.GetMessage("No ha seleccionado ningun Registro !!!", 2, "Mensaje");
  }
  /**
   * Delete button: enters delete mode only after a row has been selected.
   */
  private void jButton4_actionPerformed(ActionEvent e) {
    if (SelectedItem) {
      SetEditableDelete();
    } else {
      Ap.GetMessage("No ha seleccionado ningun Registro !!!", 2, "Mensaje");
    }
  }
  /**
   * Writes every detail field back to the row keyed by the code field. It returns true once
   * executeUpdate returns without an SQLException, and false (after printing the error) otherwise.
   * The number of affected rows is not checked, so a code that matches no row still returns true.
   */
  private boolean Actualizar() {
    String sql;
    boolean band = false;
    try {
      sql = ("UPDATE far_sucursales sET nombre_sucursal = ?, "+
        "pbx = ?, "+
        "supervisor = ?, "+
        "email = ?, "+
        "departamento = ?, "+
        "direccion = ?, "+
        "fax = ?, "+
        "gran_contribuyente = ?, "+
        "permitir_transito = ? "+
        "where id_sucursal = ?");
      PreparedStatement stmt = conn.prepareStatement(sql);
      stmt.setString(1, Campo2.getText());
      stmt.setString(2, pbx.getText());
      stmt.setString(3, supervisor.getText());
      stmt.setString(4, email.getText());
      stmt.setString(5, departamento.getText());
      stmt.setString(6, direccion.getText());
      stmt.setString(7, fax.getText());
      // An empty combo selection is written as NULL.
      stmt.setString(8, Campo4.getSelectedItem() == null ? null : Campo4.getSelectedItem().toString());
      stmt.setString(9, permitirTransito.getSelectedItem() == null ? null : permitirTransito.getSelectedItem().toString());
      // The tenth parameter is the key. The code field is read-only, so it still holds the id that
      // SelectValue loaded.
      stmt.setString(10, Campo1.getText());
      System.out.println(sql);
      stmt.executeUpdate();
      stmt.close();
      band = true;
    }catch(SQLException e){
      System.out.println (e);
      band = false;
    }
    return band;
  }
  /**
   * Deletes the row keyed by the code field. On an SQLException it prints the message and error
   * code and returns false without touching the selection.
   */
  private boolean Eliminar() {
    String sql;
    boolean band = false;
          try {             
                sql = ("delete  from far_sucursales where id_sucursal = ?");
            PreparedStatement stmt = conn.prepareStatement(sql); 
                stmt.setString(1, Campo1.getText());
                System.out.println(sql);
                stmt.executeUpdate();
                stmt.close();
          } catch (SQLException e) {          
              System.out.println (e+" "+e.getErrorCode());
              band = false;
              return band;
          }
    
    // Clearing the selection fires the selection listener with an empty selection, which only
    // prints a message. This keeps the deleted row's selection from reloading its data.
    lsm.clearSelection();
    
    return true;
  }
  /**
   * Confirm-update handler: it rejects an empty name and returns focus to that field, and
   * otherwise asks for confirmation before calling Actualizar.
   */
  private void jButton1_actionPerformed(ActionEvent e) {
    if ( Campo2.getText().length() == 0 ) {
       Ap.GetMessage( "El nombre no puede ser vacia !!!" , 1 , "Mensaje de Sistema" ) ;
       Campo2.grabFocus();
    } else if (Ap.GetMessage("Esta Seguro que desea Actualizar este Registro ?",
                      4, "Mensaje de Sistema")) {
      // On failure the user is told and the fields stay open; otherwise the table reloads and the
      // fields lock.
      if (!Actualizar()) {
        Ap.GetMessage("No se pudo actualizar el registro !!!", 1, "Mensaje de Sistema");
        return;
      }
      // The reload picks up a changed name and its new place in the name order.
      LoadTable();
      SetNotEditable();
    }
  }
  /**
   * Confirm-delete handler: it asks for confirmation, and on success reloads the list. It then
   * clears the fields and locks the form, because the record shown no longer exists.
   */
  private void jButton2_actionPerformed(ActionEvent e) {
    if (Ap.GetMessage("Esta Seguro que desea Eliminar este Registro ?",
                      4, "Mensaje de Sistema")) {
      if (!Eliminar()) {
        Ap.GetMessage("No se pudo eliminar el registro !!!", 1, "Mensaje de Sistema");
        return;
      }
      LoadTable();
      CleanDetail();
      SetNotEditable();
    }
  }

  private void jButton3_actionPerformed(ActionEvent e) {}
  /**
   * Empties the list data and header names when the window closes.
   */
  private void this_windowClosing(WindowEvent e) {
    columns.removeAllElements();
    Nombrecolumns.removeAllElements();
  }

}
