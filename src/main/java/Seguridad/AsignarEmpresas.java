/*
 * Edits which active companies each user may open, stored as (ID_EMPRESA, ID_USUARIO) rows in
 * per_empresas_usuarios. The user table is filled from far_usuarios at construction. Picking a
 * user sets idUsuario, reloads that user's stored company ids into VEmpresasUsuario and then
 * rebuilds the company grid, so each checkbox starts from that snapshot. Guardar compares every
 * row's tick with the snapshot, writes only the differences in one transaction, and reloads both
 * so the next comparison starts from what is stored. loadEmpresasUsuario must run before
 * loadEmpresas, because the ticks are derived from VEmpresasUsuario.
 */
package Seguridad;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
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

/**
 * Acceso a Empresas: which companies each user may open. Rows of per_empresas_usuarios
 * (id_empresa, id_usuario) are what GeneralTools.validarEmpresaUsuario checks when the company
 * list is built at login. Same layout as AsignarOpciones: pick a user, tick the companies, Guardar.
 */
public class AsignarEmpresas extends JFrame {
  /**
   * Supplied by the caller and set in the constructor after jbInit; every query in this frame runs
   * on it.
   */
  Connection conn = null;
  ApplicationMessages Ap = new ApplicationMessages();
  GeneralTools Gt = new GeneralTools();
  /**
   * Resolved from the classpath relative to this class's package.
   */
  Icon guardar = new ImageIcon(getClass().getResource("Imagenes/disk_blue.png"));

  /** Code of the selected user; empty until a row is picked. */
  private String idUsuario = "";
  /** Companies the selected user holds, as stored. */
  private Vector<String> VEmpresasUsuario = new Vector<String>();

  /**
   * Flat storage for the user table, two cells per row: user code, then name. Row r sits at
   * indices 2r and 2r+1.
   */
  Vector columns = new Vector();
  Vector Nombrecolumns = new Vector();
  /**
   * Read-only view over columns; the row count is size/2, so 6 elements give 3 rows.
   */
  TableModel dataModel = new AbstractTableModel() {
    public int getColumnCount() {
      return 2; }
    public int getRowCount() {
      return columns.size()/2; }
    public Object getValueAt(int row, int col) {
      return columns.elementAt(row * 2 + col); }
    public String getColumnName(int column) {
      return Nombrecolumns.elementAt(column).toString(); }
    public Class getColumnClass(int c) {
      return String.class; }
    public boolean isCellEditable(int row, int col) {
      return false; }
  };

  /** Each row is (assigned flag, company name, company id). */
  Vector columns2 = new Vector();
  /**
   * Header names; the third column carries the company key that Guardar reads back.
   */
  Vector Nombrecolumns2 = new Vector();
  /**
   * View over columns2 with a stride of three; getValueAt(1, 2) reads element 5, the id of the
   * second company.
   */
  AbstractTableModel dataModel2 = new AbstractTableModel() {
    public int getColumnCount() {
      return 3; }
    public int getRowCount() {
      return columns2.size()/3; }
    public Object getValueAt(int row, int col) {
      return columns2.elementAt(row * 3 + col); }
    public String getColumnName(int column) {
      return Nombrecolumns2.elementAt(column).toString(); }
    public Class getColumnClass(int c) {
      // Declaring Boolean for column 0 makes JTable draw and edit that column as checkboxes.
      return c == 0 ? Boolean.class : String.class; }
    // Only the checkbox column is editable, and only once a user is selected.
    public boolean isCellEditable(int row, int col) {
      return col == 0 && idUsuario.length() > 0; }
    // Writes the edited flag back into columns2, which is what Guardar reads; the event repaints
    // the cell.
    public void setValueAt(Object aValue, int row, int column) {
      columns2.setElementAt(aValue, row * 3 + column);
      fireTableCellUpdated(row, column); }
  };

  private JTabbedPane jTabbedPane1 = new JTabbedPane();
  private JTabbedPane jTabbedPane2 = new JTabbedPane();
  private JScrollPane jScrollPane3 = new JScrollPane();
  private JTable jTable1 = new JTable();
  private JScrollPane jScrollPane2 = new JScrollPane();
  private JTable jTable2 = new JTable();
  private JPanel jPanel2 = new JPanel();
  private XYLayout xYLayout4 = new XYLayout();
  private JButton jButton1 = new JButton();

  /**
   * With idUsuario still empty, the first loadEmpresas shows every active company unticked and
   * locked.
   */
  public AsignarEmpresas(Connection conn, String idAplicacion) {
    try {
      jbInit();
      setResizable(false);
      this.conn = conn;
      LoadTable();
      loadEmpresas();
      Gt.centerFrame(this);
      this.setIconImage(GeneralTools.logoWiploy);
      setResizable(false);
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The content pane has no layout manager, so each component is placed by its setBounds
   * rectangle; only jPanel2 uses the XY layout.
   */
  private void jbInit() throws Exception {
    getContentPane().setLayout(null);
    this.setSize(new Dimension(507, 503));
    jPanel2.setLayout(xYLayout4);
    this.setTitle(GeneralTools.getNombreEmpresa() + " -  Acceso a Empresas");
    jPanel2.add(jButton1, new XYConstraints(3, 378, 60, 55));
    this.getContentPane().add(jPanel2, null);
    jScrollPane3.getViewport().add(jTable1, null);
    jTabbedPane1.addTab("Usuarios de Sistema", jScrollPane3);
    this.getContentPane().add(jTabbedPane1, null);
    jScrollPane2.getViewport().add(jTable2, null);
    jTabbedPane2.addTab("Empresas", jScrollPane2);
    this.getContentPane().add(jTabbedPane2, null);
    jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    jTable1.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        // Skips intermediate events while the selection is still changing, so the reload runs once
        // per pick.
        if (e.getValueIsAdjusting()) return;
        ListSelectionModel lsm = (ListSelectionModel)e.getSource();
        if (lsm.isSelectionEmpty()) {
          System.out.println("No rows are selected.");
        } else {
          int selectedRow = lsm.getMinSelectionIndex();
          // Column 0 of the user table is the user code used as the key for every
          // per_empresas_usuarios query.
          idUsuario = jTable1.getModel().getValueAt(selectedRow, 0).toString();
          jTabbedPane2.setTitleAt(0, "Empresas - " + jTable1.getModel().getValueAt(selectedRow, 1));
          // Snapshot first, grid second: loadEmpresas derives each tick from VEmpresasUsuario.
          loadEmpresasUsuario();
          loadEmpresas();
        }
      }
    });

    jButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton1_actionPerformed(e);
      }
    });
    jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton1.setIcon(guardar);
    jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jButton1.setMargin(new Insets(2, 2, 2, 2));
    jButton1.setText("Guardar");
    jScrollPane3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14));
    jScrollPane3.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane3.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel2.setBounds(new Rectangle(425, 25, 70, 440));
    jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    jScrollPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    jScrollPane2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jTabbedPane1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jTabbedPane1.setBounds(new Rectangle(5, 5, 410, 175));
    jTabbedPane2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jTabbedPane2.setBounds(new Rectangle(5, 185, 410, 280));
    setResizable(false);
  }

  /**
   * Clears and refills the user list from far_usuarios ordered by code, then installs the model
   * and header style.
   */
  private void LoadTable() {
    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement("select ID_USUARIO, NOMBRE_USUARIO from far_usuarios ORDER BY ID_USUARIO");
      ResultSet rs = stmt.executeQuery();
      columns.removeAllElements();
      Nombrecolumns.removeAllElements();
      Nombrecolumns.add("Código");
      Nombrecolumns.add("Nombre");
      while (rs.next()) {
        columns.add(rs.getString("ID_USUARIO"));
        // A null name becomes "", so the name column never holds null.
        columns.add(rs.getString("NOMBRE_USUARIO") == null ? "" : rs.getString("NOMBRE_USUARIO"));
      }
      rs.close();
      // The column widths are set after setModel, because installing a model rebuilds the column
      // objects.
      jTable1.setModel(dataModel);
      jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(100);
      jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(285);
      jTable1.setRowHeight(20);
      jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
      DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
      renderer.setHorizontalAlignment(JLabel.CENTER);
      renderer.setBackground(new Color(224,223,227));
      renderer.setFont(new Font("Verdana", Font.BOLD, 10));
      renderer.setBorder(jTable1.getBorder());
      JTableHeader tj = jTable1.getTableHeader();
      tj.setDefaultRenderer(renderer);
    } catch (SQLException e) {
      System.out.println(e);
    } finally {
      GeneralTools.cerrar(stmt);
    }
  }

  /**
   * Lists the active companies by name, each ticked when the selected user may open it.
   */
  private void loadEmpresas() {
    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(
        "select ID_EMPRESA, NOMBRE_EMPRESA from per_empresas where ACTIVO = 'A' ORDER BY NOMBRE_EMPRESA");
      ResultSet rs = stmt.executeQuery();
      // Cleared first; otherwise a reload would append rows after the old ones.
      columns2.removeAllElements();
      Nombrecolumns2.removeAllElements();
      Nombrecolumns2.add(" ");
      Nombrecolumns2.add("Nombre de Empresa");
      Nombrecolumns2.add("idEmpresa");
      JCheckBox cb = new JCheckBox();
      while (rs.next()) {
        String idEmpresa = rs.getString("ID_EMPRESA");
        // The tick is true only if this company id is in the stored snapshot. Assigned companies
        // that are not active are not listed, so Guardar never touches them.
        columns2.add(Boolean.valueOf(VEmpresasUsuario.contains(idEmpresa)));
        columns2.add(rs.getString("NOMBRE_EMPRESA") == null ? "" : rs.getString("NOMBRE_EMPRESA"));
        columns2.add(idEmpresa);
      }
      rs.close();
      jTable2.setModel(dataModel2);
      // setModel does nothing when the same instance is passed again, so this event makes the
      // table re-read its row count after a reload.
      dataModel2.fireTableDataChanged();
      jTable2.getColumn(jTable2.getColumnName(0)).setPreferredWidth(30);
      jTable2.getColumn(jTable2.getColumnName(1)).setPreferredWidth(305);
      jTable2.getColumn(jTable2.getColumnName(2)).setPreferredWidth(50);
      // Columns are looked up by header value, so column 0 is found by the " " name set above.
      jTable2.getColumn(jTable2.getColumnName(0)).setCellEditor(new DefaultCellEditor(cb));
      jTable2.setRowHeight(20);
      jTable2.setFont(new Font("Tahoma", Font.PLAIN, 13));
      DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
      renderer.setHorizontalAlignment(JLabel.CENTER);
      renderer.setBackground(new Color(224,223,227));
      renderer.setFont(new Font("Verdana", Font.BOLD, 10));
      renderer.setBorder(jTable2.getBorder());
      JTableHeader tj = jTable2.getTableHeader();
      tj.setDefaultRenderer(renderer);
    } catch (SQLException e) {
      System.out.println(e);
    } finally {
      GeneralTools.cerrar(stmt);
    }
  }

  /**
   * The snapshot is replaced before the guard, so with no user selected it stays empty.
   */
  private void loadEmpresasUsuario() {
    VEmpresasUsuario = new Vector<String>();
    if (idUsuario.length() == 0) return;
    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(
        "select ID_EMPRESA from per_empresas_usuarios where ID_USUARIO = ?");
      stmt.setString(1, idUsuario);
      ResultSet rs = stmt.executeQuery();
      while (rs.next()) {
        VEmpresasUsuario.add(rs.getString("ID_EMPRESA"));
      }
      rs.close();
    } catch (SQLException e) {
      System.out.println(e);
      // On failure the selection is dropped: the grid becomes read-only and Guardar refuses to
      // write.
      VEmpresasUsuario = new Vector<String>();
      idUsuario = "";
      Ap.GetMessage("Se produjo un Error:\n" + e, 1, "Error de Base de Datos");
    } finally {
      GeneralTools.cerrar(stmt);
    }
  }

  /**
   * Inserts the newly ticked companies and deletes the unticked ones for the selected user, in one
   * transaction. Rows already in the wanted state are left alone.
   */
  private void jButton1_actionPerformed(ActionEvent e) {
    // Without a user there is no key to write rows for.
    if (idUsuario.length() == 0) {
      Ap.GetMessage("No ha seleccionado ningun Usuario !!!", 2, "Mensaje");
      return;
    }
    // Commits a checkbox edit still in progress, so its value is already in columns2 before the
    // loop reads it.
    if (jTable2.getCellEditor() != null)
      jTable2.getCellEditor().stopCellEditing();
    try {
      Gt.START_TRANSACTION(conn);
      // Steps through columns2 three cells at a time: i is the flag, i + 2 the company id.
      for (int i = 0; i < columns2.size(); i += 3) {
        // Boolean.TRUE.equals gives false for anything that is not a true Boolean.
        boolean marcado = Boolean.TRUE.equals(columns2.elementAt(i));
        String idEmpresa = columns2.elementAt(i + 2).toString();
        boolean asignado = VEmpresasUsuario.contains(idEmpresa);
        String sql = null;
        // Ticked but not stored leads to an insert; stored but unticked leads to a delete. Ticked
        // and stored, or neither, leaves sql null and the row is skipped.
        if (marcado && !asignado)
          sql = "insert into per_empresas_usuarios(ID_EMPRESA, ID_USUARIO) values(?, ?)";
        else if (!marcado && asignado)
          sql = "delete from per_empresas_usuarios where ID_EMPRESA = ? and ID_USUARIO = ?";
        if (sql == null) continue;
        // The statement is closed in finally even when the update fails; the exception then
        // reaches the catch and rolls back every row already written.
        PreparedStatement stmt = conn.prepareStatement(sql);
        try {
          stmt.setString(1, idEmpresa);
          stmt.setString(2, idUsuario);
          System.out.println(sql);
          stmt.executeUpdate();
        } finally {
          stmt.close();
        }
      }
      Gt.COMMIT(conn);
      Ap.GetMessage("Configuracion de usuario guardada.", 3, "");
    } catch (SQLException e1) {
      // Rolls back the whole batch, so the table keeps either all of this save's changes or none.
      Gt.ROLLBACK(conn);
      System.out.println(e1);
      Gt.WriteLog(e1.toString(), conn);
      Ap.GetMessage("Se produjo un Error:\n" + e1, 1, "Error de Base de Datos");
    }
    // Reloads after success or failure alike, so after a rollback the ticks return to what is
    // stored.
    loadEmpresasUsuario();
    loadEmpresas();
  }
}
