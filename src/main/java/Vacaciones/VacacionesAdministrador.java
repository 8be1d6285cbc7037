/*
 * A Swing window for browsing and managing employee vacation records stored in a SQL database. The
 * list is filtered by payment-date range, employee code, surname and branch. LoadTable runs the
 * query and refills the row list that the table model reads from. Row selection stores the chosen
 * record's id in a shared field, which the toolbar actions use to edit, annul, delete or preview
 * that record. Each toolbar action except the pending-payments button first checks a permission
 * code for the user. Annul and delete run their statements inside one transaction through
 * GeneralTools.
 */
package Vacaciones;

import EllaVex.beansGenericoString;

import SolriMex.FrameSolriMex;

import Tools.ApplicationMessages;
import Tools.DateFormatRenderer;
import Tools.GeneralTools;
import Tools.ReportManager;

import VelmeFen.perVelmeFenAdministrador;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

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
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * The frame keeps the connection it was given and never closes it. All queries and updates on this
 * screen run on that shared connection, including the transactions opened through Gt.
 */
public class VacacionesAdministrador extends JFrame {
  private JPanel jPanel1 = new JPanel();
  private XYLayout xYLayout1 = new XYLayout();
  private JLabel jLabel1 = new JLabel();
  private JButton jButton1 = new JButton();
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JButton jButton3 = new JButton();
  /**
   * The connection is supplied by the caller. Every query, update and stored-procedure call in
   * this class goes through it.
   */
  private Connection conn = null;
  private ApplicationMessages Ap = new ApplicationMessages();
  /**
   * Holds the selected vacation id as text, for example 42 becomes "42". The selection listener
   * writes it, and the edit, annul, delete and preview actions read it or overwrite it.
   */
  private String idVacacion = "";
  /**
   * Set to false at the start of anularVacacion and to true only after its commit. jButton7 checks
   * it, so the hard delete runs only when the annulment succeeded.
   */
  private boolean anulacionOk = false;
  private GeneralTools Gt = new GeneralTools();
  private String IdUsuario = "";

  /**
   * Backing list for the table, one beanDatos per query row. It is replaced on each LoadTable, and
   * the selection handlers index into it by row number.
   */
  ArrayList<beanDatos> columns = new ArrayList<beanDatos>();
  /**
   * A read-only model that reads columns live, so the row count always equals columns.size().
   * Columns 0, 3 and 4 return java.util.Date values, and LoadTable gives those three a date
   * renderer.
   */
  TableModel dataModel = new AbstractTableModel() {
    String[] columnNames = new String[] { "Fecha", "Codigo", "Empleado", "p.Inicio", "p.Fin", "Estado" };
    public int getColumnCount() {
      return columnNames.length;
    }
    public int getRowCount() {
      return columns.size();
    }
    public Object getValueAt(int row, int col) {
      beanDatos bean = columns.get(row);
      if (col == 0) {
        return bean.getFechaPago();
      } else if (col == 1) {
        return bean.getIdEmpleado();
      } else if (col == 2) {
        return bean.getNombreEmpleado();
      } else if (col == 3) {
        return bean.getFechaInicio();
      } else if (col == 4) {
        return bean.getFechaFin();
      } else if (col == 5) {
        return bean.getEstado();
      }
      return "";

    }
    public String getColumnName(int column) {
      return columnNames[column];
    }
    // The column class is taken from the runtime type of the first row's value, so the table picks
    // its renderers from the data itself.
    public Class getColumnClass(int c) {
      return getValueAt(0, c).getClass();
    }
    // Cells never accept edits, so setValueAt below is never reached through the table's own
    // editing.
    public boolean isCellEditable(int row, int col) {
      return false;
    }
    public void setValueAt(Object aValue, int row, int column) {
    }
  };

  private JTable jTable1 = new JTable();
  private JLabel jLabel2 = new JLabel();
  private JTextField Codigo = new JTextField();
  private JTextField Apellidos = new JTextField();
  private JButton jButton4 = new JButton();
  private JButton jButton6 = new JButton();
  Icon agregar = new ImageIcon(this.getClass().getResource("/SolriMex/Imagenes/passport_black_add.png"));
  Icon pendientes = new ImageIcon(this.getClass().getResource("/SolriMex/Imagenes/passport_green.png"));
  Icon anular = new ImageIcon(this.getClass().getResource("/SolriMex/Imagenes/passport_black_delete.png"));
  Icon eliminar = new ImageIcon(this.getClass().getResource("/SolriMex/Imagenes/passport_black_garbage.png"));
  Icon buscar = new ImageIcon(this.getClass().getResource("/SolriMex/Imagenes/passport_black_calendar.png"));
  Icon editar = new ImageIcon(this.getClass().getResource("/SolriMex/Imagenes/passport_black_edit.png"));
  Icon imprimir = new ImageIcon(this.getClass().getResource("/SolriMex/Imagenes/printer2.png"));
  private ListSelectionModel lsm = null;
  private JButton jButton2 = new JButton();
  private JButton jButton5 = new JButton();
  private JLabel jLabel3 = new JLabel();
  ImageIcon layer = new ImageIcon(this.getClass().getResource(GeneralTools.LAYER));
  private JButton jButton7 = new JButton();
  private JLabel jLabel4 = new JLabel();
  private JComboBox sucursal = new JComboBox();
  private JLabel jLabel9 = new JLabel();
  private JLabel jLabel8 = new JLabel();
  /**
   * Both pickers use the yyyy/MM/dd pattern. LoadTable puts their text straight into the
   * FECHA_PAGO comparisons, so the database must accept that format.
   */
  private JPanelDatePicker fechaInicio = new JPanelDatePicker("yyyy/MM/dd");
  private JPanelDatePicker fechaFin = new JPanelDatePicker("yyyy/MM/dd");
  private JButton btnVacacionesPendientes = new JButton();

  /**
   * The steps run in order. jbInit builds the components and listeners, then the branch combo is
   * filled, then both date fields are set, and only then is the first LoadTable run so the query
   * sees real dates. Any exception here is printed and the frame still opens.
   */
  public VacacionesAdministrador(Connection conn, String IdUsuario) {
    try {
      this.conn = conn;
      this.IdUsuario = IdUsuario;
      jbInit();
      setResizable(false);
      // The "- Todas -" entry passed here becomes index 0 of the combo, and LoadTable reads index
      // 0 as no branch filter. Any action event the combo fires while loading reaches
      // sucursal_actionPerformed.
      Gt.loadSucursalesPorEmpresa(conn, sucursal, "- Todas -");
      fechaInicio.setText(Gt.ObtenerFecha(-30, conn));
      fechaFin.setText(Gt.ObtenerFecha(0, conn));
      // Runs the first query with the dates just set. If it fails, the SQL error dialog appears
      // before the frame is shown.
      LoadTable();
      Gt.centerFrame(this);
      this.setResizable(false);
      jLabel4.setText(Gt.nombreTipoEstablecimiento(conn, GeneralTools.getIdEmpresa()));
      this.setIconImage(GeneralTools.logoWiploy);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Lays out the window by hand and wires every listener. The content pane uses absolute bounds,
   * and the filter panel uses XYLayout, whose constraints read x, y, width, height.
   */
  private void jbInit() throws Exception {
    jButton4.setIcon(agregar);
    // A null layout means each child must receive setBounds. Components added without bounds would
    // have zero size.
    this.getContentPane().setLayout(null);
    this.setSize(new Dimension(875, 623));
    this.setTitle(GeneralTools.getNombreEmpresa() + " -  Administracion de Vacaciones");
    jPanel1.setBounds(new Rectangle(5, 5, 860, 70));
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel1.setLayout(xYLayout1);
    jPanel1.setFont(new Font("Arial", Font.PLAIN, 11));
    jLabel1.setText("Codigo:");
    jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton1.setText("Buscar");
    jButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton1_actionPerformed(e);
      }
    });
    jScrollPane1.setBounds(new Rectangle(5, 80, 860, 440));
    jButton3.setText(Gt.Underline("Anular<br>Vacacion", 1));
    jButton3.setToolTipText(null);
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
    // Each filter row sits at y 8 or 33. Labels start at x 8 or 398, and their fields start 80 px
    // later at 88 or 463.
    jPanel1.add(fechaInicio, new XYConstraints(88, 8, 110, 20));
    jPanel1.add(fechaFin, new XYConstraints(273, 8, 110, 20));
    jPanel1.add(jLabel8, new XYConstraints(8, 8, 80, 15));
    jPanel1.add(jLabel9, new XYConstraints(208, 8, 80, 15));
    jPanel1.add(sucursal, new XYConstraints(463, 33, 295, 20));
    jPanel1.add(jLabel4, new XYConstraints(398, 38, 80, 15));
    jPanel1.add(Apellidos, new XYConstraints(88, 33, 290, 20));
    jPanel1.add(Codigo, new XYConstraints(463, 8, 295, 20));
    jPanel1.add(jLabel2, new XYConstraints(8, 33, 80, 15));
    jPanel1.add(jButton1, new XYConstraints(763, 8, 75, 20));
    jPanel1.add(jLabel1, new XYConstraints(398, 13, 80, 15));
    jScrollPane1.getViewport().add(jTable1, null);
    this.getContentPane().add(btnVacacionesPendientes, null);
    this.getContentPane().add(jButton7, null);
    this.getContentPane().add(jLabel3, null);
    this.getContentPane().add(jScrollPane1, null);
    this.getContentPane().add(jPanel1, null);
    this.getContentPane().add(jButton4, null);
    this.getContentPane().add(jButton6, null);
    this.getContentPane().add(jButton5, null);
    this.getContentPane().add(jButton2, null);
    this.getContentPane().add(jButton3, null);
    // The selection model is captured before the listener is attached further down. The lsm field
    // is only filled on the first selection event.
    ListSelectionModel rowSM = jTable1.getSelectionModel();
    jButton5.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          jButton5_actionPerformed(e);
        }
      });
    jButton2.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          jButton2_actionPerformed(e);
        }
      });
    jButton2.setIcon(editar);
    jButton5.setIcon(buscar);
    jButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton5.setMargin(new Insets(2, 2, 2, 2));
    jButton2.setMargin(new Insets(2, 2, 2, 2));
    jButton5.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton2.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton5.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton2.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton5.setText(Gt.Underline("Vacacion<br>Mes", 13));
    jButton5.setBounds(new Rectangle(285, 525, 65, 65));
    jButton5.setMnemonic('M');
    jButton2.setText(Gt.Underline("Editar<br>Vacacion", 1));
    jButton2.setBounds(new Rectangle(75, 525, 65, 65));
    jButton2.setMnemonic('E');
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
    jButton4.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton6.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton6.setText(Gt.Underline("Vista<br>Previa", 1));
    // The bottom toolbar uses 65×65 buttons at y 525, spaced 70 px apart: x 5, 75, 145, 215, 285,
    // 355 and 425. The logo label then starts at 495 and is 370 wide, ending at 865 inside the
    // 875-wide frame.
    jButton6.setBounds(new Rectangle(425, 525, 65, 65));
    jButton6.setMnemonic('V');
    jButton4.setText(Gt.Underline("Nueva<br>Vacacion", 1));
    jButton4.setBounds(new Rectangle(5, 525, 65, 65));
    jButton4.setMnemonic('N');
    // Every key release in either text field reruns the full query, so the table narrows as the
    // user types.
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
    Apellidos.setFont(new Font("Tahoma", Font.PLAIN, 13));
    Codigo.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton3.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton3.setBounds(new Rectangle(145, 525, 65, 65));
    jButton3.setMnemonic('A');
    jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel2.setText("Apellidos:");
    // With no horizontal scrollbar, the columns are squeezed to the viewport width. The vertical
    // bar is always shown.
    jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jButton3.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          jButton3_actionPerformed(e);
        }
      });
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    // Keeps idVacacion in step with the highlighted row, so the actions can act on it without
    // looking it up again.
    rowSM.addListSelectionListener(new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
          //Ignore extra messages.
          if (e.getValueIsAdjusting())
            return;

          // Remembered so LoadTable can clear the selection after each reload. Until this first
          // event, lsm stays null.
          lsm = (ListSelectionModel)e.getSource();
          if (lsm.isSelectionEmpty()) {
            System.out.println("No rows are selected.");
          } else {
            TableModel model = jTable1.getModel();
            int selectedRow = lsm.getMinSelectionIndex();
            Object data = columns.get(jTable1.convertRowIndexToModel(jTable1.getSelectedRow())).getIdVacacion();
            // Turns the Long id into text by string concatenation. The text is later embedded in
            // the annul and delete SQL and passed to the edit dialog.
            idVacacion = columns.get(jTable1.getSelectedRow()).getIdVacacion() + "";
            System.out.println("Row " + selectedRow + " is now selected. value = " +data);
          }
        }
      });
    btnVacacionesPendientes.setIcon(pendientes);
    btnVacacionesPendientes.setVerticalTextPosition(SwingConstants.BOTTOM);
    btnVacacionesPendientes.setMargin(new Insets(2, 2, 2, 2));
    btnVacacionesPendientes.setHorizontalTextPosition(SwingConstants.CENTER);
    btnVacacionesPendientes.setFont(new Font("Tahoma", Font.PLAIN, 13));
    btnVacacionesPendientes.setText(Gt.Underline("Pend.<br>Pago", 13));
    btnVacacionesPendientes.setBounds(new Rectangle(355, 525, 65, 65));
    btnVacacionesPendientes.setMnemonic('M');
    btnVacacionesPendientes.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          btnVacacionesPendientes_actionPerformed(e);
        }
      });
    jLabel9.setText("Fecha Fin:");
    jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel8.setText("Fecha Inicio:");
    jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel4.setText("Sucursal:");
    sucursal.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          sucursal_actionPerformed(e);
        }
      });
    jButton7.setText(Gt.Underline("Borrar<br>Vacacion", 1));
    jButton7.setToolTipText(null);
    jButton7.setIcon(eliminar);
    jButton7.setMargin(new Insets(2, 2, 2, 2));
    jButton7.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton7.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton7.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton7.setBounds(new Rectangle(215, 525, 65, 65));
    jButton7.setMnemonic('B');
    jButton7.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          jButton7_actionPerformed(e);
        }
      });
    jLabel3.setText("jLabel3");
    // Shows the shared layer image beside the toolbar. The placeholder text remains alongside the
    // icon.
    jLabel3.setBounds(new Rectangle(495, 525, 370, 65));
    jLabel3.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLabel3.setIcon(layer);
  }

  /**
   * Rebuilds the list from per_vacaciones joined to per_empleados_admon. On success, it replaces
   * columns and re-applies the model, renderers and sizing. On SQLException, it prints the error
   * and shows a dialog.
   */
  public void LoadTable() {
    try {
      // The estado column maps ACTIVO 'A' to ACTIVA and every other value to ANULADA, so a row
      // marked 'I' by anularVacacion shows as ANULADA. The date range is inclusive at both ends.
      String sql = "SELECT a.*,CASE a.ACTIVO WHEN 'A' THEN 'ACTIVA' ELSE 'ANULADA' END as estado, " +
                    "CONCAT(b.APELLIDOS_EMPLEADO , ', ' , b.NOMBRE_EMPLEADO) AS NOMBRE, b.FECHA_INGRESO " +
                    "FROM per_vacaciones a, per_empleados_admon b " +
                    "WHERE a.ID_EMPLEADO = b.ID_EMPLEADO and " +
                    "  a.FECHA_PAGO >= '" + fechaInicio.getText() +
                    "' " +
                    "and " +
                    "  a.FECHA_PAGO <= '" + fechaFin.getText() + "' " +
                    "and " +
                    "  a.id_empresa = " + GeneralTools.getIdEmpresa() + " " +
                    "" ;

      // typed filter values are bound as parameters
      ArrayList<String> params = new ArrayList<String>();

      // Placeholders are appended in the same order their values are added to params. For example,
      // code "12" and surname "Lo" give ?1 = "%12%" and ?2 = "%Lo%". An empty field adds neither
      // the clause nor a parameter.
      if (Codigo.getText().length() > 0) {
        sql += "AND a.ID_EMPLEADO LIKE ? ";
        params.add("%" + Codigo.getText() + "%");
      }
      if (Apellidos.getText().length() > 0) {
        sql += "AND b.APELLIDOS_EMPLEADO LIKE ? ";
        params.add("%" + Apellidos.getText() + "%");
      }
      // Index 0 is the "- Todas -" entry, so only a real branch adds a filter. The branch id comes
      // from the selected beansGenericoString.
      if (sucursal.getSelectedIndex() > 0) {
        sql+= "and " +
          "  a.ID_SUCURSAL = " + ((beansGenericoString)sucursal.getSelectedItem()).getId() + " " ;
      }
      // Newest payments come first, then rows sort by surname, and for the same surname the newest
      // start date comes first.
      sql += " order by a.FECHA_PAGO DESC, b.APELLIDOS_EMPLEADO,a.FECHA_INICIO DESC" ;
      PreparedStatement stmt = conn.prepareStatement(sql);
      try {
      // JDBC parameters are 1-based, hence i + 1.
      for (int i = 0; i < params.size(); i++) {
        stmt.setString(i + 1, params.get(i));
      }
      ResultSet rs = stmt.executeQuery();
      // The list is cleared only after the query has run. If an SQLException is thrown, the table
      // keeps the rows from the previous load and the error is shown.
      columns.clear();
      String id = "";
      // Each result row becomes one bean. The column labels used here must match those produced by
      // the SELECT above, including the NOMBRE and estado aliases.
      while (rs.next()) {
        beanDatos bean = new beanDatos();
        // Calling getLong auto-boxes into the Long field, and a SQL NULL would read as 0.
        bean.setIdVacacion(rs.getLong("id_VACACION"));
        bean.setFechaPago(rs.getDate("fecha_PAGO"));
        bean.setIdEmpleado(rs.getString("ID_EMPLEADO"));
        bean.setNombreEmpleado(rs.getString("NOMBRE"));
        bean.setFechaInicio(rs.getDate("FECHA_INICIO"));
        bean.setFechaFin(rs.getDate("FECHA_FIN"));
        bean.setEstado(rs.getString("estado"));
        bean.setFechaIngreso(rs.getString("FECHA_INGRESO"));
        columns.add(bean);
      }

      rs.close();
      } finally {
        stmt.close();
      }
      // The three date columns, at indexes 0, 3 and 4, are found by header name and given
      // DateFormatRenderer. Row height and font are reset on each load.
      jTable1.setModel(dataModel);
      jTable1.getColumn(jTable1.getColumnName(0)).setCellRenderer(new DateFormatRenderer());
      jTable1.getColumn(jTable1.getColumnName(4)).setCellRenderer(new DateFormatRenderer());
      jTable1.getColumn(jTable1.getColumnName(3)).setCellRenderer(new DateFormatRenderer());
      jTable1.setRowHeight(20);
      jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
      Gt.ajustarColumnasTablas(jTable1);
      // Dropping the selection after a reload stops a stale row index from pointing into the new
      // list.
      if (lsm != null) {
        lsm.clearSelection();
      }
    }
    catch (SQLException e) {
      System.out.println(e);
      Ap.GetMessage(e.toString(),1,"Error");
    }
  }
  private void jButton1_actionPerformed(ActionEvent e) {
    LoadTable();
  }

  /**
   * Cancels a vacation in a single transaction. It removes the discount payments tied to the id,
   * marks the record ACTIVO = 'I', then calls PLANILLAS_CANCELAR_DESCUENTOS_POR_VACACION with the
   * id. Either all three steps commit or the transaction is rolled back.
   */
  private void anularVacacion(){
    // Reset first, so a failure leaves the flag false for the caller.
    anulacionOk = false;
    idVacacion = columns.get(jTable1.getSelectedRow()).getIdVacacion() + "";
    String sql =
        "UPDATE per_vacaciones s" +
        "ET ACTIVO = 'I' WHERE id_v" +
        "acacion = " +  idVacacion ;
    //eliminar los abonos a descuentos
    String sql4 = "delete from per_descuentos_empleado_admon_abonos w"+
                  "HERE id_v"+
                  "acacion = " +  idVacacion;
    try{
      // START_TRANSACTION, COMMIT and ROLLBACK are routed through Gt on the shared connection.
      Gt.START_TRANSACTION(conn);
      Statement stmt = conn.createStatement();
      try {

      //eliminar los abonos a descuentos
      stmt.executeUpdate(sql4);

      stmt.executeUpdate(sql);
      } finally {
        stmt.close();
      }

      // The stored procedure receives the id as a string parameter and runs inside the transaction
      // opened above.
      java.sql.CallableStatement cs = conn.prepareCall("{call PLANILLAS_CANCELAR_DESCUENTOS_POR_VACACION(?)}");
      try {
        cs.setString(1, idVacacion );
        cs.execute();
      } finally {
        cs.close();
      }

      Gt.COMMIT(conn);
      // Reached only if every statement and the procedure call completed and the commit returned.
      anulacionOk = true;
    }
    catch (Exception e) {
      // Any exception, SQL or otherwise, rolls back the whole annulment and shows a generic error
      // message.
      Gt.ROLLBACK(conn);
      System.out.println(e);
      Ap.GetMessage("Se produjo un error.",1,"Error");
    }
  }

  private void jButton3_actionPerformed(ActionEvent e) {
    // Each action starts with ValidarOpcion for this user and an option code, and returns silently
    // when it is denied. Annul and delete check the same code.
    if(!FrameSolriMex.s.ValidarOpcion("506",IdUsuario,conn,true,false)) return;
    if(jTable1.getSelectedRow() < 0){
      Ap.GetMessage("Debe de seleccionar una vacacion a anular.",2,"");
      return ;
    }
    // The annulment runs only after a confirmation. The table is reloaded afterwards, so the row's
    // estado changes to ANULADA.
    if(Ap.GetMessage("Esta Seguro que desea ANULAR la vacacion ?",4,"Confirmacion")){
      anularVacacion();
      LoadTable();
    }

  }
  private void jButton2_actionPerformed(ActionEvent e) {
    if(!FrameSolriMex.s.ValidarOpcion("505",IdUsuario,conn,true,false)) return;

    if(jTable1.getSelectedRow() < 0){
      Ap.GetMessage("Debe de seleccionar una vacacion a editar.",2,"");
      return ;
    }
    // This check uses the idVacacion last set by the selection listener. The dialog opens only
    // when the record has no discount payments.
    if(Gt.vacacionesTieneDescuentos(conn,idVacacion)){
      Ap.GetMessage("La vacacion no se puede editar ya que tiene abonos a descuentos. Debe anularla y " +
                    "crear un nueva.",2,"");
      return ;
    }

    idVacacion = columns.get(jTable1.getSelectedRow()).getIdVacacion() + "";
    // Opens VacacionesNuevo for an existing id with the fourth argument false, while jButton4
    // passes true and an empty id for a new record. This frame does not reload the table after the
    // dialog is shown.
    VacacionesNuevo ad = new VacacionesNuevo(this,
                                               null,
                                               conn,
                                               false,
                                               idVacacion,"","",
                                               "",
                                               IdUsuario,
                                               false);
    ad.setVisible(true);
  }
  private void jTextField1_keyReleased(KeyEvent e) {
    LoadTable();
  }

  private void jTextField2_keyReleased(KeyEvent e) {
    LoadTable();
  }
  private void Estado_actionPerformed(ActionEvent e) {
    LoadTable();
  }

  private void jButton4_actionPerformed(ActionEvent e) {
    if(!FrameSolriMex.s.ValidarOpcion("504",IdUsuario,conn,true,false)) return;

// Opens the same dialog with an empty id and the fourth argument true.
VacacionesNuevo ad = new VacacionesNuevo(this,
                                               null,
                                               conn,
                                               true,
                                               "","","","",IdUsuario,false);
    ad.setVisible(true);
  }
  private void jButton6_actionPerformed(ActionEvent e) {
    if(!FrameSolriMex.s.ValidarOpcion("508",IdUsuario,conn,true,false)) return;
    if(jTable1.getSelectedRow() < 0){
      Ap.GetMessage("Debe de seleccionar una vacacion a Imprimir.",2,"");
      return ;
    }
    idVacacion = columns.get(jTable1.getSelectedRow()).getIdVacacion() + "";
    // The report receives the vacation id under the key IdDescuento.
    ReportManager rm = new ReportManager();
    Map map = new HashMap();
    map.put("IdDescuento", idVacacion);
    try {

     // The database catalog name picks a fixed report name. Any other catalog gets the report name
     // that getReporteRRHH returns for the company and the VACDET key.
     if(conn.getCatalog().equals("wingserp14_creditosnave")){
        rm.ExecuteReport("ReporteVacacionDetalleNave", "Vista", map,
                 conn,2);
     }
     else{
       rm.ExecuteReport(GeneralTools.getReporteRRHH(conn,  GeneralTools.getIdEmpresa(), "VACDET"), "Vista", map,
                                 conn,
                        2);
     }
    } catch(SQLException f){
      f.printStackTrace();
    }

  }
  /**
   * Opens VacacionesProgramadas with this frame as owner and an empty third argument. It does not
   * depend on the table selection.
   */
  private void jButton5_actionPerformed(ActionEvent e) {
    if(!FrameSolriMex.s.ValidarOpcion("507",IdUsuario,conn,true,false)) return;
    VacacionesProgramadas vp = new VacacionesProgramadas(this,
                                                         conn,
                                                         "");
    vp.setVisible(true);
  }
  private void jButton7_actionPerformed(ActionEvent e) {
    if(!FrameSolriMex.s.ValidarOpcion("506",IdUsuario,conn,true,false)) return;
    if(jTable1.getSelectedRow() < 0){
      Ap.GetMessage("Debe de seleccionar una vacacion a eliminar.",2,"");
      return ;
    }
    // Deleting reuses the annulment first, so the discounts procedure always runs before any rows
    // are removed.
    if(Ap.GetMessage("Esta Seguro que desea ELIMINAR la vacacion ?",4,"Confirmacion")){
      anularVacacion();
      // If the annulment rolled back, nothing is deleted, and the reload shows the record
      // unchanged.
      if (anulacionOk) {
        eliminarVacacion();
      }
      LoadTable();
    }

  }

  /**
   * Permanently removes a vacation in a single transaction. Detail rows, discount rows and
   * discount-payment rows keyed by the same id_vacacion are deleted, and the header row in
   * per_vacaciones goes last.
   */
  private void eliminarVacacion(){
    idVacacion = columns.get(jTable1.getSelectedRow()).getIdVacacion() + "";
    String sql =
        "delete from per_vacaciones w" +
        "HERE id_v" +
        "acacion = " +  idVacacion ;

    String sql2 =
        "delete from per_vacaciones_detalle w" +
        "HERE id_v" +
        "acacion = " +  idVacacion ;

    String sql3 =
        "delete from per_vacaciones_descuentos w" +
        "HERE id_v" +
        "acacion = " +  idVacacion ;

    //eliminar los abonos a descuentos
    String sql4 = "delete from per_descuentos_empleado_admon_abonos w"+
                  "HERE id_v"+
                  "acacion = " +  idVacacion;

    try{
      // A failed statement rolls back this delete only. The annulment committed earlier stays in
      // place, so the record remains, marked ANULADA.
      Gt.START_TRANSACTION(conn);
      Statement stmt = conn.createStatement();
      try {
      // Rows that reference the id are removed before the per_vacaciones header row deleted by
      // sql.
      stmt.executeUpdate(sql2);
      stmt.executeUpdate(sql3);

      //eliminar los abonos a descuentos
      stmt.executeUpdate(sql4);

      stmt.executeUpdate(sql);
      } finally {
        stmt.close();
      }

      // Only after this commit is the record gone. The following LoadTable in jButton7 then drops
      // it from the list.
      Gt.COMMIT(conn);
    }
    catch (Exception e) {
      Gt.ROLLBACK(conn);
      System.out.println(e);
      Ap.GetMessage("Se produjo un error.",1,"Error");
    }

  }
  private void sucursal_actionPerformed(ActionEvent e) {
    // Events fired while the combo has no items are skipped. Any change of selection with items
    // present reruns the query with the new branch filter.
    if (sucursal.getItemCount() > 0) {
      LoadTable();
    }
  }

  /**
   * One table row. fechaIngreso is loaded from FECHA_INGRESO as text but is not among the six
   * displayed columns, and idVacacion is used only for selection and actions.
   */
  private class beanDatos{
    private Long idVacacion;
    private Date fechaPago;
    private String nombreEmpleado;
    private String idEmpleado;
    private Date fechaInicio;
    private Date fechaFin;
    private String estado;
    private String fechaIngreso;
    public beanDatos() {
    }
    public Long getIdVacacion() {
      return idVacacion;
    }
    public void setIdVacacion(Long idVacacion) {
      this.idVacacion = idVacacion;
    }
    public Date getFechaPago() {
      return fechaPago;
    }
    public void setFechaPago(Date fechaPago) {
      this.fechaPago = fechaPago;
    }
    public String getNombreEmpleado() {
      return nombreEmpleado;
    }
    public void setNombreEmpleado(String nombreEmpleado) {
      this.nombreEmpleado = nombreEmpleado;
    }
    public String getIdEmpleado() {
      return idEmpleado;
    }
    public void setIdEmpleado(String idEmpleado) {
      this.idEmpleado = idEmpleado;
    }
    public Date getFechaInicio() {
      return fechaInicio;
    }
    public void setFechaInicio(Date fechaInicio) {
      this.fechaInicio = fechaInicio;
    }
    public Date getFechaFin() {
      return fechaFin;
    }
    public void setFechaFin(Date fechaFin) {
      this.fechaFin = fechaFin;
    }
    public String getEstado() {
      return estado;
    }
    public void setEstado(String estado) {
      this.estado = estado;
    }

    public String getFechaIngreso() {
      return fechaIngreso;
    }

    public void setFechaIngreso(String fechaIngreso) {
      this.fechaIngreso = fechaIngreso;
    }
  }
  /**
   * Opens perVelmeFenAdministrador with this frame, the connection and the user. Unlike the other
   * toolbar actions, it runs no ValidarOpcion check here.
   */
  private void btnVacacionesPendientes_actionPerformed(ActionEvent e) {
    new perVelmeFenAdministrador(this,conn,IdUsuario).setVisible(true);
  }
}
