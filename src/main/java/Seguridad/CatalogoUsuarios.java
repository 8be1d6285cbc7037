/*
 * Shows the users stored in far_usuarios in a window and lets an operator edit or delete them, or
 * open a separate dialog to add one. The constructor keeps the connection, builds the form, fills
 * the profile and branch combos and then loads the list. Selecting a row reads that user's details
 * into the form and locks it. The edit and delete toolbar buttons unlock the matching confirm
 * button, which writes to the database and then reloads the list. The flat row vector, the profile
 * ids that run parallel to the profile combo, the SelectedItem flag and the saved selection model
 * are shared by these steps.
 */
package Seguridad;

import EllaVex.beansGenericoString;

import SolriMex.FrameSolriMex;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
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
import javax.swing.JPasswordField;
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
 * Usuarios: catalogue of far_usuarios, the login table (LogIn validates id_usuario, contrasena and
 * activo = 'A'). List on the left, detail on the right, toolbar Nuevo / Actualizar / Eliminar.
 * "Nuevo" opens the modal IngresarUsuario; the list reloads when it closes. The password is
 * changed only when a new one is typed in the two password fields.
 */
public class CatalogoUsuarios extends JFrame {
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JTable jTable1 = new JTable();
  /**
   * Every query and update in this window runs on this connection, which the constructor receives.
   */
  private Connection conn = null;
  /**
   * Set to true when a row is picked and back to false by CleanDetail; the edit and delete toolbar
   * buttons do nothing but warn while it is false.
   */
  public boolean SelectedItem = false;
  ApplicationMessages Ap = new ApplicationMessages();
  GeneralTools Gt = new GeneralTools();
  private JPanel jPanel1 = new JPanel();
  private XYLayout xYLayout1 = new XYLayout();
  private JPanel jPanel2 = new JPanel();
  private XYLayout xYLayout2 = new XYLayout();
  private JPanel jPanel3 = new JPanel();
  private XYLayout xYLayout3 = new XYLayout();
  private JLabel jLabel1 = new JLabel();
  private JLabel jLabel2 = new JLabel();
  private JLabel jLabel3 = new JLabel();
  private JLabel jLabel4 = new JLabel();
  private JLabel jLabel5 = new JLabel();
  private JLabel jLabel6 = new JLabel();
  private JLabel jLabel7 = new JLabel();
  private JLabel jLabel8 = new JLabel();
  private JLabel jLabel9 = new JLabel();
  private JTextField Campo1 = new JTextField();
  private JTextField Campo2 = new JTextField();
  /**
   * Profile names in display order; the item at index i belongs to idPerfil element i, so both
   * must always be filled together.
   */
  private JComboBox nombrePerfil = new JComboBox();
  /**
   * Index 0 holds an empty id to match the prompt item at index 0 of nombrePerfil.
   */
  private Vector<String> idPerfil = new Vector<String>();
  /**
   * Items are beansGenericoString values, because both seleccionarSucursal and Actualizar cast
   * them to read the branch id.
   */
  private JComboBox sucursal = new JComboBox();
  private JTextField comision = new JTextField();
  private JTextField email = new JTextField();
  /**
   * Holds "", "Activo" and "Inactivo"; index 0 means no state has been chosen.
   */
  private JComboBox Campo4 = new JComboBox();
  private JPasswordField contrasena = new JPasswordField();
  private JPasswordField confirmar = new JPasswordField();
  /**
   * jButton1 confirms an update and jButton2 confirms a delete; jButton3 opens the new-user
   * dialog, jButton5 enters edit mode and jButton4 enters delete mode.
   */
  private JButton jButton1 = new JButton();
  private JButton jButton2 = new JButton();
  private JButton jButton3 = new JButton();
  private JButton jButton4 = new JButton();
  private JButton jButton5 = new JButton();
  /**
   * Stays null until the first selection event, so any code that clears the selection checks it
   * first.
   */
  private ListSelectionModel lsm = null;

  /** Two cells per row: user code, then name. */
  Vector columns = new Vector();
  Vector Nombrecolumns = new Vector();
  /**
   * Reads the flat vector as two cells per row: row r, column c is element r*2+c, so row 3, column
   * 1 is element 7.
   */
  AbstractTableModel dataModel = new AbstractTableModel() {
    public int getColumnCount() {
      return 2;
    }
    public int getRowCount() {
      // LoadTable always adds cells in pairs, so the size is even and this division loses nothing.
      return columns.size() / 2;
    }
    public Object getValueAt(int row, int col) {
      return columns.elementAt(row * 2 + col);
    }
    public String getColumnName(int column) {
      return Nombrecolumns.elementAt(column).toString();
    }
    public Class getColumnClass(int c) {
      return String.class;
    }
    public boolean isCellEditable(int row, int col) {
      return false;
    }
  };

  /**
   * loadPerfiles has to run before any row can be selected, because SelectValue looks up the
   * profile id in idPerfil; a failure in any step is printed and the window is left partly filled.
   */
  public CatalogoUsuarios(Connection conn) {
    try {
      this.conn = conn;
      jbInit();
      this.setResizable(false);
      loadPerfiles();
      Gt.loadSucursalesPorEmpresa(conn, sucursal, "- Seleccione -");
      LoadTable();
      Gt.centerFrame(this);
      this.setIconImage(GeneralTools.logoWiploy);
      this.setResizable(false);
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    // A null layout means each panel is placed only by the fixed bounds set below, sized for the
    // 719x334 frame.
    this.getContentPane().setLayout(null);
    this.setSize(new Dimension(719, 334));
    this.setTitle(GeneralTools.getNombreEmpresa() + " -  Usuarios");
    jScrollPane1.setBounds(new Rectangle(5, 5, 345, 290));
    jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel1.setLayout(xYLayout1);
    jPanel1.setBounds(new Rectangle(355, 5, 345, 190));
    jPanel3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel3.setLayout(xYLayout3);
    jPanel3.setBounds(new Rectangle(355, 200, 345, 40));
    jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel2.setLayout(xYLayout2);
    jPanel2.setBounds(new Rectangle(355, 245, 345, 50));

    jLabel1.setText("Código:");
    jLabel2.setText("Nombre:");
    jLabel3.setText("Perfil:");
    jLabel4.setText("Sucursal:");
    jLabel5.setText("Comision:");
    jLabel6.setText("Correo @:");
    jLabel7.setText("Estado:");
    jLabel8.setText("Contraseña:");
    jLabel9.setText("Confirmar:");
    JLabel[] etiquetas = { jLabel1, jLabel2, jLabel3, jLabel4, jLabel5, jLabel6, jLabel7, jLabel8, jLabel9 };
    for (int i = 0; i < etiquetas.length; i++)
      etiquetas[i].setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    Campo1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    Campo2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    nombrePerfil.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    sucursal.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    comision.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    email.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    Campo4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    contrasena.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    confirmar.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    contrasena.setToolTipText("Dejar vacio para conservar la contraseña actual");
    confirmar.setToolTipText("Dejar vacio para conservar la contraseña actual");
    // The user code is the key; it only comes from a selected row.
    Campo1.setEditable(false);
    // The blank first item lets CleanDetail clear the state, and jButton1 rejects it as index 0.
    Campo4.addItem("");
    Campo4.addItem("Activo");
    Campo4.addItem("Inactivo");

    jPanel1.add(jLabel1, new XYConstraints(3, 8, 80, 15));
    jPanel1.add(Campo1, new XYConstraints(85, 3, 135, 20));
    jPanel1.add(jLabel2, new XYConstraints(3, 33, 80, 15));
    jPanel1.add(Campo2, new XYConstraints(85, 28, 250, 20));
    jPanel1.add(jLabel3, new XYConstraints(3, 58, 80, 15));
    jPanel1.add(nombrePerfil, new XYConstraints(85, 53, 250, 20));
    jPanel1.add(jLabel4, new XYConstraints(3, 83, 80, 15));
    jPanel1.add(sucursal, new XYConstraints(85, 78, 250, 20));
    jPanel1.add(jLabel5, new XYConstraints(3, 108, 80, 15));
    jPanel1.add(comision, new XYConstraints(85, 103, 80, 20));
    jPanel1.add(jLabel7, new XYConstraints(180, 108, 55, 15));
    jPanel1.add(Campo4, new XYConstraints(235, 103, 100, 20));
    jPanel1.add(jLabel6, new XYConstraints(3, 133, 80, 15));
    jPanel1.add(email, new XYConstraints(85, 128, 250, 20));
    jPanel1.add(jLabel8, new XYConstraints(3, 158, 80, 15));
    jPanel1.add(contrasena, new XYConstraints(85, 153, 90, 20));
    jPanel1.add(jLabel9, new XYConstraints(180, 158, 70, 15));
    jPanel1.add(confirmar, new XYConstraints(250, 153, 85, 20));

    Icon Delete = new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_ELIMINAR));
    Icon Edit = new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_EDITAR));
    Icon New = new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_NUEVO));
    Icon Ok = new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_OK));
    jButton1.setIcon(Ok);
    jButton2.setIcon(Ok);
    jButton3.setIcon(New);
    jButton4.setIcon(Delete);
    jButton5.setIcon(Edit);
    jButton3.setToolTipText("Nuevo Registro");
    jButton4.setToolTipText("Eliminar Registro");
    jButton5.setToolTipText("Actualizar Registro");
    jButton1.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
    jButton2.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
    // jButton1 (confirm update) and jButton2 (confirm delete) share one slot.
    jPanel3.add(jButton1, new XYConstraints(150, 3, 35, 30));
    jPanel3.add(jButton2, new XYConstraints(150, 3, 35, 30));
    jPanel2.add(jButton3, new XYConstraints(95, 10, 40, 30));
    jPanel2.add(jButton5, new XYConstraints(150, 10, 40, 30));
    jPanel2.add(jButton4, new XYConstraints(205, 10, 40, 30));

    jButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton1_actionPerformed(e);
      }
    });
    jButton2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton2_actionPerformed(e);
      }
    });
    jButton3.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton3_actionPerformed(e);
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

    this.getContentPane().add(jPanel3, null);
    this.getContentPane().add(jPanel2, null);
    this.getContentPane().add(jPanel1, null);
    jScrollPane1.getViewport().add(jTable1, null);
    this.getContentPane().add(jScrollPane1, null);

    // Each single selection loads that user's details into the form.
    jTable1.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        // Events fired while a selection is still being dragged are skipped, so SelectValue runs
        // once per final choice.
        if (e.getValueIsAdjusting()) return;
        lsm = (ListSelectionModel)e.getSource();
        if (lsm.isSelectionEmpty()) {
          System.out.println("No rows are selected.");
        } else {
          TableModel model = jTable1.getModel();
          // Because the table allows single selection only, the minimum index is the selected row,
          // and its column 0 holds the user code.
          int selectedRow = lsm.getMinSelectionIndex();
          SelectValue(model.getValueAt(selectedRow, 0).toString());
          SelectedItem = true;
          // Picking another row overwrites the form and leaves any pending edit or delete mode, so
          // half-typed changes are discarded.
          SetNotEditable();
        }
      }
    });
    // The form starts locked with no confirm button enabled until a row is chosen and a mode is
    // picked.
    SetNotEditable();
  }

  /** Profiles for the combo; index 0 is the prompt, matched by an empty id. */
  private void loadPerfiles() {
    // Both lists are cleared and refilled together so that their indexes stay aligned.
    idPerfil.removeAllElements();
    nombrePerfil.removeAllItems();
    idPerfil.add("");
    nombrePerfil.addItem("--Seleccione un Perfil--");
    try {
      PreparedStatement stmt = conn.prepareStatement(
        "select id_perfil_usuario, nombre_perfil_usuario from far_usuarios_perfiles order by nombre_perfil_usuario");
      ResultSet rs = stmt.executeQuery();
      while (rs.next()) {
        idPerfil.add(rs.getString("id_perfil_usuario"));
        nombrePerfil.addItem(rs.getString("nombre_perfil_usuario"));
      }
      rs.close();
      stmt.close();
    } catch (SQLException e) {
      System.out.println(e);
    }
  }

  private void LoadTable() {
    try {
      PreparedStatement stmt = conn.prepareStatement(
        "select ID_USUARIO, NOMBRE_USUARIO from far_usuarios ORDER BY ID_USUARIO");
      ResultSet rs = stmt.executeQuery();
      // The old rows are cleared only after the query has run, so a failing query leaves the
      // previous list on screen.
      columns.removeAllElements();
      Nombrecolumns.removeAllElements();
      Nombrecolumns.add("Código");
      Nombrecolumns.add("Nombre");
      while (rs.next()) {
        columns.add(rs.getString("ID_USUARIO"));
        // A null name becomes "" so that every cell holds a String.
        columns.add(rs.getString("NOMBRE_USUARIO") == null ? "" : rs.getString("NOMBRE_USUARIO"));
      }
      rs.close();
      stmt.close();
      // Swapping in the model rebuilds the columns, so the widths and the header renderer are set
      // after it.
      jTable1.setModel(dataModel);
      dataModel.fireTableDataChanged();
      // Columns are found by their header text, "Código" and "Nombre", which was set a few lines
      // above.
      jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(100);
      jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(225);
      jTable1.setRowHeight(20);
      jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
      DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
      renderer.setHorizontalAlignment(SwingConstants.CENTER);
      renderer.setBackground(new Color(224, 223, 227));
      renderer.setFont(new Font("Verdana", Font.BOLD, 10));
      renderer.setBorder(jTable1.getBorder());
      JTableHeader tj = jTable1.getTableHeader();
      tj.setDefaultRenderer(renderer);
    } catch (SQLException e) {
      System.out.println(e);
    }
  }

  /**
   * Fills the form with one user's stored values, looked up by code; if no row matches, the text
   * fields keep their previous values, but the password fields are still cleared.
   */
  public void SelectValue(String code) {
    try {
      PreparedStatement stmt = conn.prepareStatement(
        "select ID_USUARIO, NOMBRE_USUARIO, ID_PERFIL_USUARIO, ID_SUCURSAL, COMISION, EMAIL, ACTIVO from far_usuarios WHERE ID_USUARIO = ?");
      stmt.setString(1, code);
      ResultSet rs = stmt.executeQuery();
      while (rs.next()) {
        Campo1.setText(rs.getString("ID_USUARIO"));
        Campo2.setText(rs.getString("NOMBRE_USUARIO"));
        // indexOf returns -1 for a null id or one missing from the combo, and that falls back to
        // the prompt at 0, so jButton1 will ask for a profile.
        int indicePerfil = idPerfil.indexOf(rs.getString("ID_PERFIL_USUARIO"));
        nombrePerfil.setSelectedIndex(indicePerfil < 0 ? 0 : indicePerfil);
        seleccionarSucursal(rs.getString("ID_SUCURSAL"));
        // getDouble returns 0 for a NULL commission, so an empty value is shown as a formatted
        // zero.
        comision.setText(Gt.FormatValue("#.##", rs.getDouble("COMISION")));
        email.setText(rs.getString("EMAIL") == null ? "" : rs.getString("EMAIL"));
        // Any value other than "A", including null, is shown as "Inactivo".
        if ("A".equals(rs.getString("ACTIVO")))
          Campo4.setSelectedItem("Activo");
        else
          Campo4.setSelectedItem("Inactivo");
      }
      rs.close();
      stmt.close();
      // Emptied password fields mean that saving without typing a new password keeps the stored
      // one.
      contrasena.setText("");
      confirmar.setText("");
    } catch (SQLException e) {
      System.out.println(e);
    }
  }

  /**
   * Selects the user's branch by id. The combo lists the session company's branches; a branch of
   * another company is added to the list so that it is kept when the user is saved.
   */
  private void seleccionarSucursal(String id) {
    // A user with no branch gets index 0, which jButton1 treats as no branch chosen.
    if (id == null) {
      sucursal.setSelectedIndex(0);
      return;
    }
    for (int i = 0; i < sucursal.getItemCount(); i++) {
      if (id.equals(((beansGenericoString) sucursal.getItemAt(i)).getId())) {
        sucursal.setSelectedIndex(i);
        return;
      }
    }
    // If the name lookup fails or finds no row, the id itself is used as the label.
    String nombre = id;
    try {
      PreparedStatement stmt = conn.prepareStatement("select nombre_sucursal from far_sucursales where id_sucursal = ?");
      stmt.setString(1, id);
      ResultSet rs = stmt.executeQuery();
      if (rs.next() && rs.getString("nombre_sucursal") != null)
        nombre = rs.getString("nombre_sucursal");
      rs.close();
      stmt.close();
    } catch (SQLException e) {
      System.out.println(e);
    }
    // The added branch stays in the combo for the rest of this window's life, because the list is
    // loaded only in the constructor.
    sucursal.addItem(new beansGenericoString(id, nombre));
    sucursal.setSelectedIndex(sucursal.getItemCount() - 1);
  }

  /**
   * Campo1 is left out because the user code is never editable.
   */
  private void SetEditable(boolean editable) {
    Campo2.setEditable(editable);
    nombrePerfil.setEnabled(editable);
    sucursal.setEnabled(editable);
    comision.setEditable(editable);
    email.setEditable(editable);
    Campo4.setEnabled(editable);
    contrasena.setEditable(editable);
    confirmar.setEditable(editable);
  }

  /**
   * Edit mode shows only the update confirm button, which shares its slot with the delete button.
   */
  private void SetEditableUpdate() {
    SetEditable(true);
    jButton1.setEnabled(true);
    jButton2.setEnabled(false);
    jButton1.setVisible(true);
    jButton2.setVisible(false);
  }

  /**
   * Delete mode keeps the fields locked, so the user being removed is exactly the one shown.
   */
  private void SetEditableDelete() {
    SetEditable(false);
    jButton1.setEnabled(false);
    jButton2.setEnabled(true);
    jButton1.setVisible(false);
    jButton2.setVisible(true);
  }

  /**
   * Shows the update button disabled so the shared slot is never empty while idle.
   */
  private void SetNotEditable() {
    SetEditable(false);
    jButton1.setEnabled(false);
    jButton2.setEnabled(false);
    jButton1.setVisible(true);
    jButton2.setVisible(false);
  }

  public void CleanDetail() {
    Campo1.setText("");
    Campo2.setText("");
    nombrePerfil.setSelectedIndex(0);
    // Guards against an empty branch combo, where setSelectedIndex(0) would throw.
    if (sucursal.getItemCount() > 0)
      sucursal.setSelectedIndex(0);
    comision.setText("");
    email.setText("");
    // Selecting "" picks the blank first item of the state combo.
    Campo4.setSelectedItem("");
    contrasena.setText("");
    confirmar.setText("");
    SelectedItem = false;
  }

  private void jButton5_actionPerformed(ActionEvent e) {
    if (SelectedItem) SetEditableUpdate();
    else Ap.GetMessage("No ha seleccionado ningun Registro !!!", 2, "Mensaje");
  }

  private void jButton4_actionPerformed(ActionEvent e) {
    if (SelectedItem) SetEditableDelete();
    else Ap.GetMessage("No ha seleccionado ningun Registro !!!", 2, "Mensaje");
  }

  /**
   * Builds the UPDATE around the optional password: p counts the placeholders, so the code binds
   * to 8 with a new password and to 7 without, and it always comes last to match WHERE.
   */
  private boolean Actualizar() {
    String pass = new String(contrasena.getPassword());
    try {
      String sql = "UPDATE far_usuarios SET NOMBRE_USUARIO = ?, ID_PERFIL_USUARIO = ?, ID_SUCURSAL = ?, " +
                   "COMISION = ?, EMAIL = ?, ACTIVO = ?" +
                   (pass.length() > 0 ? ", CONTRASENA = ?" : "") +
                   " WHERE ID_USUARIO = ?";
      PreparedStatement stmt = conn.prepareStatement(sql);
      int p = 1;
      stmt.setString(p++, Campo2.getText().trim());
      // jButton1 has already checked that a profile past the prompt is chosen, so this index
      // points at a real id.
      stmt.setString(p++, idPerfil.elementAt(nombrePerfil.getSelectedIndex()));
      stmt.setString(p++, ((beansGenericoString) sucursal.getSelectedItem()).getId());
      // Thousands separators are stripped, so "1,250.50" is sent as "1250.50".
      stmt.setString(p++, comision.getText().trim().replaceAll(",", ""));
      stmt.setString(p++, email.getText().trim());
      // "Activo" gives "A" and "Inactivo" gives "I"; LogIn only lets ACTIVO = 'A' in.
      stmt.setString(p++, Campo4.getSelectedItem().toString().substring(0, 1));
      if (pass.length() > 0)
        stmt.setString(p++, GeneralTools.hashContrasena(contrasena.getPassword()));
      stmt.setString(p++, Campo1.getText());
      System.out.println(sql);
      stmt.executeUpdate();
      stmt.close();
      return true;
    } catch (SQLException e) {
      System.out.println(e);
      Gt.WriteLog(e.toString(), conn);
      Ap.GetMessage("Se produjo un Error:\n" + e, 1, "Error de Base de Datos");
      return false;
    }
  }

  /**
   * Deletes the user together with its option rights and company rights, in one transaction.
   */
  private boolean Eliminar() {
    // The rows keyed by this user in the two rights tables are removed before the user row itself.
    String[] sqls = {
      "DELETE FROM far_usuario_opciones WHERE ID_USUARIO = ?",
      "DELETE FROM per_empresas_usuarios WHERE ID_USUARIO = ?",
      "DELETE FROM far_usuarios WHERE ID_USUARIO = ?"
    };
    try {
      Gt.START_TRANSACTION(conn);
      for (int i = 0; i < sqls.length; i++) {
        PreparedStatement stmt = conn.prepareStatement(sqls[i]);
        try {
          stmt.setString(1, Campo1.getText());
          System.out.println(sqls[i]);
          stmt.executeUpdate();
        } finally {
          stmt.close();
        }
      }
      Gt.COMMIT(conn);
    } catch (SQLException e) {
      // On any failure all three deletes are undone, so a user is never left half removed.
      Gt.ROLLBACK(conn);
      System.out.println(e + " " + e.getErrorCode());
      Gt.WriteLog(e.toString(), conn);
      Ap.GetBdMessage(e.getErrorCode());
      return false;
    }
    // Clearing the selection after success keeps a deleted user from staying selected.
    if (lsm != null) lsm.clearSelection();
    return true;
  }

  /**
   * Checks the fields in a fixed order and stops at the first failure with a message; only when
   * all pass and the type-4 message returns true is the update run.
   */
  private void jButton1_actionPerformed(ActionEvent e) {
    String pass = new String(contrasena.getPassword());
    String pass2 = new String(confirmar.getPassword());
    if (Campo2.getText().trim().length() == 0) {
      Ap.GetMessage("El Nombre no puede ser vacio !!!", 3, "Mensaje de Sistema");
      Campo2.grabFocus();
    } else if (nombrePerfil.getSelectedIndex() <= 0) {
      Ap.GetMessage("Debe de seleccionar un perfil.", 3, "Mensaje de Sistema");
      nombrePerfil.grabFocus();
    } else if (sucursal.getSelectedIndex() <= 0) {
      Ap.GetMessage("Debe de seleccionar la sucursal.", 3, "Mensaje de Sistema");
      sucursal.showPopup();
    } else if (!Gt.IsCurrency(comision.getText().trim())) {
      Ap.GetMessage("La comision no es valida.", 3, "Mensaje de Sistema");
      comision.grabFocus();
    } else if (!GeneralTools.validarEmail(email.getText().trim())) {
      Ap.GetMessage("El email del usuario no es valido.", 3, "Mensaje de Sistema");
      email.grabFocus();
    } else if (Campo4.getSelectedIndex() <= 0) {
      Ap.GetMessage("Debe seleccionar el estado.", 3, "Mensaje de Sistema");
    } else if (!pass.equals(pass2)) {
      Ap.GetMessage("Las contraseñas no son iguales !!!", 3, "Mensaje de Sistema");
      confirmar.grabFocus();
    } else if (Ap.GetMessage("Esta Seguro que desea Actualizar este Registro ?", 4, "Mensaje de Sistema")) {
      if (Actualizar()) {
        // The code is kept so that, after the list reloads, the form is refilled from the row as
        // it was saved.
        String code = Campo1.getText();
        LoadTable();
        SelectValue(code);
        SetNotEditable();
      }
    }
  }

  private void jButton2_actionPerformed(ActionEvent e) {
    // Compares, ignoring case, with FrameSolriMex.IdUsuario, which the message treats as the user
    // who is logged in, so that user cannot be removed.
    if (Campo1.getText().equalsIgnoreCase(FrameSolriMex.IdUsuario)) {
      Ap.GetMessage("No puede eliminar el usuario con el que ha ingresado al sistema.", 2, "Mensaje de Sistema");
      SetNotEditable();
      return;
    }
    if (Ap.GetMessage("Esta Seguro que desea Eliminar este Registro ?", 4, "Mensaje de Sistema")) {
      // The list and the form are reset whether or not the delete succeeded, since Eliminar has
      // already shown any error.
      Eliminar();
      LoadTable();
      CleanDetail();
      SetNotEditable();
    }
  }

  private void jButton3_actionPerformed(ActionEvent e) {
    // IngresarUsuario is modal, so the list below is reloaded once it has been closed.
    IngresarUsuario Frame = new IngresarUsuario(this, "", true, conn);
    Frame.setVisible(true);
    // After the dialog closes, the form is cleared and the list reloaded so that a newly added
    // user appears, with no row selected.
    CleanDetail();
    SetNotEditable();
    LoadTable();
    if (lsm != null) lsm.clearSelection();
  }
}
