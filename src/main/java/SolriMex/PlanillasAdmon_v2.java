/*
 * Builds a fixed-layout Swing window for working on one planilla of one company. The window shows
 * the planilla name and period, two checkbox lists that filter by employee class and by branch,
 * three comment boxes, a table of reports linked to the planilla type, and a row of action
 * buttons. The constructor stores the identifiers and dates, lays out the controls in jbInit, and
 * loads the lists, reports and comments through the shared connection. It then enables or disables
 * controls from the state flag, the company name and the planilla-type bean. The two lists keep
 * their rows in flat vectors, and the cargar methods turn them into SQL NOT IN fragments that go
 * both to the processing dialog and to every report. Processing actions go through
 * callProgressBar, which saves the comments and may ask to recalculate; the AFP, INPEP and report
 * actions build parameter maps for ReportManager instead.
 */
package SolriMex;

import SelsaVan.selsaVanNueva;

import EllaVex.beanPerTipoPlanillasReportes;
import EllaVex.beansTipoPlanillas;

import Descuentos.descuentosNuevo;

import Tordevio.tordevioNueva;

import ObnoFen.obnoFenNuevo;

import SortTable.SortableTableModel;

import Tools.ApplicationMessages;
import Tools.ButtonEditor;
import Tools.GeneralTools;
import Tools.ReportManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * One instance serves one planilla. The identifiers, dates, state and company names given to the
 * constructor are stored as strings and reused by every query, dialog and report map. No method
 * reassigns them after the constructor.
 */
public class PlanillasAdmon_v2 extends JFrame {

  /**
   * Connection from the caller. Every query in this class uses it, it is handed on to the dialogs
   * and to ReportManager, and no method here closes it.
   */
  private Connection conn = null;
  private JButton btnGenerarPlanilla = new JButton();
  private JButton btnAsistencia = new JButton();
  /**
   * Period bounds kept as strings. generarReporte parses them with the pattern yyyy/MM/dd and
   * takes substring(0, 7) and substring(0, 8) of FechaFin, so FechaFin needs at least eight
   * characters in that layout.
   */
  private String FechaInicio = "", FechaFin = "";
  /**
   * Bound with setString in most queries but parsed with Integer.parseInt in the comment queries,
   * so it must hold a number for those to work.
   */
  private String IdPlanilla = "";
  private String IdTipoPlanilla = "";

  /**
   * Paths without a leading slash resolve relative to this class's package; paths with one resolve
   * from the classpath root. A missing image makes getResource return null, and ImageIcon then
   * fails during field initialization, before the constructor's try block runs.
   */
  Icon dias = new ImageIcon(getClass().getResource("Imagenes/alarmclock_preferences.png"));
  Icon planilla = new ImageIcon(getClass().getResource("Imagenes/table_preferences.png"));
  Icon archivo = new ImageIcon(getClass().getResource("Imagenes/notebook.png"));
  Icon descuentos = new ImageIcon(getClass().getResource("Imagenes/money2.png"));
  Icon bancos = new ImageIcon(getClass().getResource("Imagenes/currency_dollar.png"));
  Icon recibos = new ImageIcon(getClass().getResource("Imagenes/document_text.png"));
  Icon mail = new ImageIcon(getClass().getResource("Imagenes/moneybag_dollar.png"));
  Icon Bonos = new ImageIcon(getClass().getResource("Imagenes/chest.png"));
  Icon planilla_aguinaldo = new ImageIcon(getClass().getResource("Imagenes/planilla_aguinaldo.png"));
  Icon boleta_aguinaldo = new ImageIcon(getClass().getResource("Imagenes/boleta_aguinaldo.png"));
  Icon planilla_vacacion = new ImageIcon(getClass().getResource("Imagenes/planilla_vacacion.png"));
  Icon boleta_vacacion = new ImageIcon(getClass().getResource("Imagenes/boleta_vacacion.png"));
  Icon filtros = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/checkbox.png"));
  Icon logoafp = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/logo_afp.png"));
  Icon inpep = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/inpep.png"));
  Icon nuevoMov = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/user1_add.png"));
  Icon preferencias = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/preferences.png"));
  Icon otrosMovimientos = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/user1_add.png"));

  /**
   * "A" is the only value that keeps attendance and recalculation available. Any other value
   * disables btnAsistencia in jbInit and makes callProgressBar skip the recalculation prompt.
   */
  String Estado = "";
  private String NombreEmpresa = "";
  private String IdEmpresa = "";

  private Vector vectorPreferencias = new Vector();

  private JTextField nombrePlanilla = new JTextField();
  private JTextField periodoPlanilla = new JTextField();

  private JScrollPane jScrollPane1 = new JScrollPane();
  private JScrollPane jScrollPane2 = new JScrollPane();


  /**
   * Backing store for the employee-class list. It is a flat vector with three entries per row, in
   * order: the check flag (Boolean), the display name and the id. Nombrecolumns holds the three
   * headers.
   */
  Vector columns = new Vector();
  Vector Nombrecolumns = new Vector();

  /**
   * Maps the flat vector onto rows. Cell (row, col) lives at index 3 * row + col, so row 2, column
   * 1 is element 7, and the row count is size / 3 with any remainder ignored.
   */
  TableModel dataModel = new AbstractTableModel() {

    public int getColumnCount() {
      return 3;
    }

    public int getRowCount() {
      return columns.size() / 3;
    }

    public Object getValueAt(int row, int col) {
      return columns.elementAt(3 * (row + 1 - 1) + col);
    }

    public String getColumnName(int column) {
      return Nombrecolumns.elementAt(column).toString();
    }

    // Takes each column's class from row 0, so column 0 reports Boolean and JTable draws it as a
    // checkbox. This relies on at least one row existing whenever JTable asks.
    public Class getColumnClass(int c) {
      return getValueAt(0, c).getClass();
    }

    // Only the check flag can be edited; the name and id columns are read-only.
    public boolean isCellEditable(int row, int col) {
      if (col == 0) {
        return true;
      } else {
        return false;
      }
    }


    // Writes straight into the flat vector at the same 3 * row + column index and fires the update
    // so the cell repaints. The clear-selection buttons reach this method through
    // JTable.setValueAt with Boolean false.
    public void setValueAt(Object aValue, int row,
                           int column) {

      columns.setElementAt(aValue, row * 3 + column);
      this.fireTableCellUpdated(row, column);
    }


  };

  private JTable jTable1 = new JTable();

  /**
   * Branch list store with the same three entries per row as columns: flag, name and id.
   */
  Vector columnsSucursales = new Vector();
  Vector NombrecolumnsSucursales = new Vector();


  /**
   * Same index mapping as dataModel, applied to columnsSucursales: cell (row, col) is element 3 *
   * row + col.
   */
  TableModel dataModelSucursales = new AbstractTableModel() {

    public int getColumnCount() {
      return 3;
    }

    public int getRowCount() {
      return columnsSucursales.size() / 3;
    }

    public Object getValueAt(int row, int col) {
      return columnsSucursales.elementAt(3 * (row + 1 - 1) + col);
    }

    public String getColumnName(int column) {
      return NombrecolumnsSucursales.elementAt(column).toString();
    }

    // A Boolean in column 0 again gives checkbox rendering, and this also reads row 0.
    public Class getColumnClass(int c) {
      return getValueAt(0, c).getClass();
    }

    // Only the check flag is editable, so the id in column 2 stays as loaded.
    public boolean isCellEditable(int row, int col) {
      if (col == 0) {
        return true;
      } else {
        return false;
      }
    }

    public void setValueAt(Object aValue, int row,
                           int column) {

      columnsSucursales.setElementAt(aValue, row * 3 + column);
      this.fireTableCellUpdated(row, column);
    }


  };

  private JTable jTable2 = new JTable();
  private JTabbedPane jTabbedPane1 = new JTabbedPane();
  private JTabbedPane jTabbedPane2 = new JTabbedPane();

  private Icon planillasGeneralesImagen =
    new ImageIcon(getClass().getResource("/SolriMex/Imagenes/Menu/table_preferences.png"));

  private JMenuItem menuIsssConsolidado = new JMenuItem("Archivo Consolidado");
  private JMenuItem menuIsssPorSucursal = new JMenuItem("Archivo por Sucursal");
  private JPopupMenu menuIsss = new JPopupMenu();

  private JMenuItem menuAfpConsolidado = new JMenuItem("Archivo Consolidado");
  private JMenuItem menuAfpPorSucursal = new JMenuItem("Archivo por Sucursal");
  private JPopupMenu menuAfp = new JPopupMenu();

  /**
   * Set on every callProgressBar call. It is true only when the state is "A", the action allows
   * recalculation and the confirmation returns true, and it decides whether the processing dialog
   * is shown.
   */
  private boolean recalcularPlanilla;
  private Icon isss = new ImageIcon(getClass().getResource("Imagenes/isss.png"));
  private JButton btnAsistenciaMotoristas = new JButton();

  private JTabbedPane jTabbedPane3 = new JTabbedPane();
  private JScrollPane jScrollPane3 = new JScrollPane();
  private JScrollPane jScrollPane4 = new JScrollPane();
  private JScrollPane jScrollPane5 = new JScrollPane();
  private JTextArea comentariosPlanillaGeneral = new JTextArea();
  private JTextArea comentariosPlanillaEfectivo = new JTextArea();
  private JTextArea comentariosPlanillaEventuales = new JTextArea();

  private JButton btnLimpiarSeleccionDepartamento = new JButton();
  private JButton btnLimpiarSeleccionSucursal = new JButton();

  private JTextField nombreEmpresa = new JTextField();
  private JTabbedPane jTabbedPane4 = new JTabbedPane();
  private JScrollPane jScrollPane6 = new JScrollPane();
  private JTable jTableReportes = new JTable();
  private JButton btnArchivosBanco = new JButton();
  private JButton btnPlanillaAfp = new JButton();
  private JButton btnPlanillaIsss = new JButton();

  private ApplicationMessages Ap = new ApplicationMessages();
  private GeneralTools Gt = new GeneralTools();

  /**
   * Rows of the reports table, one bean per report linked to this planilla type. LoadTableReportes
   * refills it in the order of the link table's orden column.
   */
  ArrayList<beanPerTipoPlanillasReportes> columnsTipoPlanillasReportes =
    new ArrayList<beanPerTipoPlanillasReportes>();


  /**
   * Two columns: the report name and a button cell. getValueAt builds a new JButton on every call,
   * and setValueAt only fires an update without storing anything, so the bean list is the only
   * data.
   */
  SortableTableModel dataModelTipoPlanilllasReportes = new SortableTableModel() {

    public int getColumnCount() {
      return 2;
    }

    public int getRowCount() {
      return columnsTipoPlanillasReportes.size();
    }

    @Override
    public String getColumnName(int column) {

      switch (column) {
      case 0:
        return "Tipo de Reporte";
      case 1:
        return " ";
      default:
        return "";
      }
    }

    @Override
    public Class getColumnClass(int c) {
      switch (c) {
      case 0:
        return String.class;
      case 1:
        return JButton.class;
      default:
        return Object.class;
      }
    }

    // Only the button column is editable. That is what lets the ButtonEditor installed in
    // LoadTableReportes receive the click.
    @Override
    public boolean isCellEditable(int row, int col) {

      return (col == 1);
    }

    // Reads the bean at the model row. Column 0 gives its report name and column 1 a fresh button
    // labelled for showing the report.
    public Object getValueAt(int row, int column) {

      beanPerTipoPlanillasReportes bean = columnsTipoPlanillasReportes.get(row);

      switch (column) {
      case 0:
        return bean.getNombreReporte();
      case 1:
        return new JButton("Mostrar Reporte");
      default:
        return new Object();
      }

    }

    public void setValueAt(Object aValue, int row, int column) {
      this.fireTableCellUpdated(row, column);
    }
  };
  private String idUsuario;
  /**
   * Planilla-type settings loaded near the end of the constructor. Its flags enable the AFP and
   * ISSS buttons and its periodicity goes to DiasTrabajados. It stays null if the constructor
   * fails before loading it.
   */
  private beansTipoPlanillas beanTipoPlanilla;
  private JButton btnAgregarDatos = new JButton();
  private JPopupMenu menuDatos = new JPopupMenu();
  private JMenuItem menuDatosObnoFen = new JMenuItem();
  private JMenuItem menuDatosDescuentos = new JMenuItem();
  private JMenuItem menuDatosAccionesPersonal = new JMenuItem();
  private JMenuItem menuDatosTordevio = new JMenuItem();
  private JButton btnPlanillaInpep = new JButton();

  public PlanillasAdmon_v2(Connection conn,
                           String NombrePlanilla, String Rango,
                           String FechaInicio, String FechaFin,
                           String IdTipoPlanilla,
                           String IdPlanilla, String Estado,
                           String IdEmpresa, String NombreEmpresa,
                           String idUsuario) {
    try {

      // The fields are assigned before jbInit because jbInit reads NombreEmpresa for the window
      // title and Estado to disable btnAsistencia.
      this.conn = conn;
      this.idUsuario = idUsuario;
      this.FechaFin = FechaFin;
      nombreEmpresa.setText(NombreEmpresa);
      this.FechaInicio = FechaInicio;
      this.NombreEmpresa = NombreEmpresa;
      this.IdEmpresa = IdEmpresa;
      this.IdTipoPlanilla = IdTipoPlanilla;
      this.IdPlanilla = IdPlanilla;
      this.Estado = Estado;

      jbInit();
      this.setResizable(false);

      // The name and period fields are filled after jbInit, which made them read-only.
      nombrePlanilla.setText(NombrePlanilla);
      periodoPlanilla.setText(Rango);

      // The filter lists load after jbInit, so their tables already sit inside their scroll panes.
      // Both lists start with every row checked.
      loadDepartamento();
      loadSucursales();

      Gt.centerFrame(this);

      this.setIconImage(GeneralTools.logoWiploy);
      this.setResizable(false);

      // Solo ACODES y EMPRECA usan la asistencia de motoristas
      if ((this.NombreEmpresa.indexOf("ACODES") < 0) &&
          (this.NombreEmpresa.indexOf("EMPRECA") < 0)) {
        // When the company name contains neither of the two strings, the motorist button is
        // hidden. In that case, for any state other than "A", the comment boxes and the
        // recalculation and data buttons are also locked (attendance is already disabled in
        // jbInit). When the name contains either string, nothing more is locked here.
        btnAsistenciaMotoristas.setVisible(false);

        if (!this.Estado.equals("A")) {
          comentariosPlanillaGeneral.setEditable(false);
          comentariosPlanillaEfectivo.setEditable(false);
          comentariosPlanillaEventuales.setEditable(false);
          btnAsistencia.setEnabled(false);
          btnGenerarPlanilla.setEnabled(false);
          btnAgregarDatos.setEnabled(false);
        }
      }

      // Reports and saved comments load after the state checks. The comment text is still loaded
      // into boxes that have just been made read-only.
      LoadTableReportes();
      loadComentarios();
      // Cargo el tipo de planilla
      beanTipoPlanilla = Gt.getTipoPlanilla(conn, IdTipoPlanilla);
      // A false flag disables the matching button. The INPEP button has no such check and stays
      // enabled.
      if (!beanTipoPlanilla.getBotonArchivoAfp())
        btnPlanillaAfp.setEnabled(false);
      if (!beanTipoPlanilla.getBotonArchivoIsss())
        btnPlanillaIsss.setEnabled(false);

    } catch (Exception e) {
      // Any failure in the constructor is only printed, leaving the window with whatever was set
      // up before the exception.
      e.printStackTrace();
    }
  }

  /**
   * Uses absolute positioning (null layout), so every control needs setBounds. The action buttons
   * form one row at y 55, from x 345 to x 860. The report tab sits below them and the comment tabs
   * at the bottom right; the filter lists and their clear buttons fill the left column.
   */
  private void jbInit() throws Exception {
    this.getContentPane().setLayout(null);
    this.setSize(new Dimension(951, 708));
    this.setTitle(GeneralTools.getNombreEmpresa() +
                  " -  Generacion de Planillas - " + NombreEmpresa);
    btnGenerarPlanilla.setText(Gt.Underline("Recalcular<br>Datos", 1));
    btnGenerarPlanilla.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    btnGenerarPlanilla.setHorizontalTextPosition(SwingConstants.CENTER);
    btnGenerarPlanilla.setVerticalTextPosition(SwingConstants.BOTTOM);
    btnGenerarPlanilla.setMargin(new Insets(2, 2, 2, 2));
    btnGenerarPlanilla.setIcon(planilla);
    // The size set here is replaced by the setBounds call on the next line.
    btnGenerarPlanilla.setSize(new Dimension(100, 70));
    btnGenerarPlanilla.setBounds(new Rectangle(495, 55, 70, 70));
    btnGenerarPlanilla.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          jButton1_actionPerformed(e);
        }
      });
    btnAsistencia.setText(Gt.Underline("Asistencia<br>Diaria", 1));
    btnAsistencia.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    btnAsistencia.setHorizontalTextPosition(SwingConstants.CENTER);
    btnAsistencia.setVerticalTextPosition(SwingConstants.BOTTOM);
    btnAsistencia.setMargin(new Insets(2, 2, 2, 2));
    btnAsistencia.setIcon(dias);
    btnAsistencia.setBounds(new Rectangle(345, 55, 70, 70));
    btnAsistencia.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          btnAsistencia_actionPerformed(e);
        }
      });
    // Each comment box gets its own scroll pane and tab, in the same order as the three columns
    // written by actualizarComentarios.
    jScrollPane3.getViewport().add(comentariosPlanillaGeneral, null);
    jTabbedPane3.addTab("Coment. Pla.General", jScrollPane3);
    jScrollPane4.getViewport().add(comentariosPlanillaEfectivo, null);
    jTabbedPane3.addTab("Coment. Pla.Efectivo", jScrollPane4);
    jScrollPane5.getViewport().add(comentariosPlanillaEventuales, null);
    jTabbedPane3.addTab("Coment. Pla.Eventuales", jScrollPane5);
    jScrollPane6.getViewport().add(jTableReportes, null);
    jTabbedPane4.addTab("Reportes", jScrollPane6);
    getContentPane().add(btnPlanillaInpep, null);
    getContentPane().add(btnAgregarDatos, null);
    getContentPane().add(btnPlanillaIsss, null);
    getContentPane().add(btnPlanillaAfp, null);
    getContentPane().add(btnArchivosBanco, null);
    getContentPane().add(jTabbedPane4, null);
    getContentPane().add(nombreEmpresa, null);
    getContentPane().add(btnLimpiarSeleccionSucursal, null);
    getContentPane().add(btnLimpiarSeleccionDepartamento, null);
    getContentPane().add(jTabbedPane3, null);
    jScrollPane2.getViewport().add(jTable2, null);
    jTabbedPane2.addTab("Filtros por Sucursal", filtros, jScrollPane2);
    getContentPane().add(jTabbedPane2, null);
    jScrollPane1.getViewport().add(jTable1, null);
    jTabbedPane1.addTab("Filtros por Departamentos", filtros, jScrollPane1);
    getContentPane().add(jTabbedPane1, null);
    getContentPane().add(periodoPlanilla, null);
    getContentPane().add(nombrePlanilla, null);
    getContentPane().add(btnAsistencia, null);
    getContentPane().add(btnAsistenciaMotoristas, null);
    getContentPane().add(btnGenerarPlanilla, null);

    // This applies to every company; the further locks in the constructor depend on the company
    // name.
    if (!this.Estado.equals("A")) {
      btnAsistencia.setEnabled(false);
    }
    jTabbedPane1.setBounds(new Rectangle(10, 55, 330, 315));
    jTabbedPane1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jTabbedPane2.setBounds(new Rectangle(10, 410, 330, 225));
    jTabbedPane2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    jScrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    nombrePlanilla.setBounds(new Rectangle(10, 30, 330, 20));
    nombrePlanilla.setEditable(false);
    nombrePlanilla.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    periodoPlanilla.setBounds(new Rectangle(345, 30, 590, 20));
    periodoPlanilla.setEditable(false);
    periodoPlanilla.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));

    // The ISSS items call callProgressBar with botonRecalcular false, so no prompt appears and the
    // dialog built there is not made visible. The name argument is the planilla name without
    // spaces plus -ISSS; for example, Planilla Uno becomes PlanillaUno-ISSS.
    ActionListener archivoIsssConsolidado =
      new ActionListener() {
        public void actionPerformed(ActionEvent actionEvent) {
          callProgressBar("PISSS-CON",
                          nombrePlanilla.getText().replaceAll(" ", "") +
                          "-ISSS", false, false, false);
        }
      };

    menuIsssConsolidado.addActionListener(archivoIsssConsolidado);
    menuIsssConsolidado.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    menuIsss.add(menuIsssConsolidado);

    // Same arguments as the consolidated item except for the option code, which selects the
    // per-branch variant.
    ActionListener archivoIsssPorSucursal =
      new ActionListener() {
        public void actionPerformed(ActionEvent actionEvent) {
          callProgressBar("PISSS-SUC",
                          nombrePlanilla.getText().replaceAll(" ", "") +
                          "-ISSS", false, false, false);
        }
      };

    menuIsssPorSucursal.addActionListener(archivoIsssPorSucursal);
    menuIsssPorSucursal.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    menuIsss.add(menuIsssPorSucursal);

    // Both AFP items go to abrirArchivoAfp instead of callProgressBar, so they skip the comment
    // save and the recalculation prompt.
    ActionListener archivoAfpConsolidado =
      new ActionListener() {
        public void actionPerformed(ActionEvent actionEvent) {
          abrirArchivoAfp(true);
        }
      };

    menuAfpConsolidado.addActionListener(archivoAfpConsolidado);
    menuAfpConsolidado.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    menuAfp.add(menuAfpConsolidado);

    ActionListener archivoAfpPorSucursal =
      new ActionListener() {
        public void actionPerformed(ActionEvent actionEvent) {
          abrirArchivoAfp(false);
        }
      };

    menuAfpPorSucursal.addActionListener(archivoAfpPorSucursal);
    menuAfpPorSucursal.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    menuAfp.add(menuAfpPorSucursal);

    // The four entry windows share one popup, opened under btnAgregarDatos.
    menuDatos.add(menuDatosObnoFen);
    menuDatos.add(menuDatosDescuentos);
    menuDatos.add(menuDatosAccionesPersonal);
    menuDatos.add(menuDatosTordevio);

    jTableReportes.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    btnArchivosBanco.setText(Gt.Underline("Archivos<br>Bancarios", 1));
    btnArchivosBanco.setSize(new Dimension(100, 70));
    btnArchivosBanco.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    btnArchivosBanco.setHorizontalTextPosition(SwingConstants.CENTER);
    btnArchivosBanco.setVerticalTextPosition(SwingConstants.BOTTOM);
    btnArchivosBanco.setMargin(new Insets(2, 2, 2, 2));
    btnArchivosBanco.setIcon(bancos);
    btnArchivosBanco.setBounds(new Rectangle(570, 55, 70, 70));
    btnArchivosBanco.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          btnArchivosBanco_actionPerformed(e);
        }
      });
    btnPlanillaAfp.setText(Gt.Underline("Archivo<br>AFP", 1));
    btnPlanillaAfp.setMargin(new Insets(2, 2, 2, 2));
    btnPlanillaAfp.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    btnPlanillaAfp.setHorizontalTextPosition(SwingConstants.CENTER);
    btnPlanillaAfp.setVerticalTextPosition(SwingConstants.BOTTOM);
    btnPlanillaAfp.setIcon(logoafp);
    btnPlanillaAfp.setBounds(new Rectangle(720, 55, 65, 70));
    btnPlanillaAfp.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          btnPlanillaAfp_actionPerformed(e);
        }
      });
    btnPlanillaIsss.setText(Gt.Underline("Archivo<br>ISSS", 1));
    btnPlanillaIsss.setMargin(new Insets(2, 2, 2, 2));
    btnPlanillaIsss.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    btnPlanillaIsss.setIcon(isss);
    btnPlanillaIsss.setHorizontalTextPosition(SwingConstants.CENTER);
    btnPlanillaIsss.setVerticalTextPosition(SwingConstants.BOTTOM);
    btnPlanillaIsss.setBounds(new Rectangle(645, 55, 70, 70));
    btnPlanillaIsss.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          btnPlanillaIsss_actionPerformed(e);
        }
      });
    btnAgregarDatos.setText(Gt.Underline("Movim.<br>Emplead.", 1));
    btnAgregarDatos.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    btnAgregarDatos.setHorizontalTextPosition(SwingConstants.CENTER);
    btnAgregarDatos.setVerticalTextPosition(SwingConstants.BOTTOM);
    btnAgregarDatos.setMargin(new Insets(2, 2, 2, 2));
    btnAgregarDatos.setIcon(nuevoMov);
    btnAgregarDatos.setBounds(new Rectangle(420, 55, 70, 70));
    btnAgregarDatos.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          btnAgregarDatos_actionPerformed(e);
        }
      });
    menuDatosObnoFen.setText("Adicionar Otros Salarios");
    menuDatosObnoFen.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          menuDatosObnoFen_ActionPerformed(ae);
        }
      });
    menuDatosDescuentos.setText("Adicionar Descuentos");
    menuDatosDescuentos.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          menuDatosDescuentos_ActionPerformed(ae);
        }
      });
    menuDatosAccionesPersonal.setText("Adicionar Accion de Personal");
    menuDatosAccionesPersonal.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          menuDatosAccionesPersonal_ActionPerformed(ae);
        }
      });
    menuDatosTordevio.setText("Adicionar Tordevio");
    menuDatosTordevio.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent ae) {
          menuDatosTordevio_ActionPerformed(ae);
        }
      });
    // Unlike the AFP and ISSS buttons, the INPEP button opens no popup; its handler builds the
    // file directly.
    btnPlanillaInpep.setText(Gt.Underline("Archivo<br>INPEP", 1));
    btnPlanillaInpep.setMargin(new Insets(2, 2, 2, 2));
    btnPlanillaInpep.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    btnPlanillaInpep.setHorizontalTextPosition(SwingConstants.CENTER);
    btnPlanillaInpep.setVerticalTextPosition(SwingConstants.BOTTOM);
    btnPlanillaInpep.setIcon(inpep);
    btnPlanillaInpep.setBounds(new Rectangle(790, 55, 65, 70));
    btnPlanillaInpep.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          btnPlanillaInpep_actionPerformed(e);
        }
      });
    jTabbedPane4.setBounds(new Rectangle(345, 130, 595, 425));
    jTabbedPane4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jScrollPane6.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane6.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    nombreEmpresa.setBounds(new Rectangle(10, 5, 925, 20));
    nombreEmpresa.setEditable(false);
    nombreEmpresa.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    // Each clear button sits directly under its list: y 375 for classes and y 640 for branches.
    btnLimpiarSeleccionSucursal.setText("  Limpiar Seleccion");
    btnLimpiarSeleccionSucursal.setBounds(new Rectangle(10, 640, 330, 30));
    btnLimpiarSeleccionSucursal.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    btnLimpiarSeleccionSucursal.setIcon(preferencias);
    btnLimpiarSeleccionSucursal.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          btnLimpiarSeleccionSucursal_actionPerformed(e);
        }
      });
    btnLimpiarSeleccionDepartamento.setText("  Limpiar Seleccion");
    btnLimpiarSeleccionDepartamento.setBounds(new Rectangle(10, 375, 330, 30));
    btnLimpiarSeleccionDepartamento.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    btnLimpiarSeleccionDepartamento.setIcon(preferencias);
    btnLimpiarSeleccionDepartamento.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          btnLimpiarSeleccionDepartamento_actionPerformed(e);
        }
      });
    comentariosPlanillaEventuales.setLineWrap(true);
    comentariosPlanillaEventuales.setWrapStyleWord(true);
    comentariosPlanillaEventuales.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    comentariosPlanillaEfectivo.setLineWrap(true);
    comentariosPlanillaEfectivo.setWrapStyleWord(true);
    comentariosPlanillaEfectivo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    comentariosPlanillaGeneral.setLineWrap(true);
    comentariosPlanillaGeneral.setWrapStyleWord(true);
    comentariosPlanillaGeneral.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jScrollPane5.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane5.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    jScrollPane4.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane4.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    jTabbedPane3.setBounds(new Rectangle(345, 560, 595, 110));
    jTabbedPane3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jScrollPane3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane3.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    btnAsistenciaMotoristas.setText(Gt.Underline("Asistencia<br>Motorista", 1));
    btnAsistenciaMotoristas.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    btnAsistenciaMotoristas.setHorizontalTextPosition(SwingConstants.CENTER);
    btnAsistenciaMotoristas.setVerticalTextPosition(SwingConstants.BOTTOM);
    btnAsistenciaMotoristas.setMargin(new Insets(2, 2, 2, 2));
    btnAsistenciaMotoristas.setIcon(dias);
    btnAsistenciaMotoristas.setBounds(new Rectangle(860, 55, 75, 70));
    btnAsistenciaMotoristas.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          btnAsistenciaMotoristas_actionPerformed(e);
        }
      });
  }

  /**
   * Recalculation entry point: empty option code and botonRecalcular true. The user is asked to
   * confirm only while the state is "A".
   */
  private void jButton1_actionPerformed(ActionEvent e) {

    callProgressBar("", nombrePlanilla.getText().replaceAll(" ", ""), false,
                    false, true);
  }

  /**
   * Bank-file entry point with option PA and no prompt; the comments are still saved first.
   */
  private void btnArchivosBanco_actionPerformed(ActionEvent e) {
    callProgressBar("PA", nombrePlanilla.getText().replaceAll(" ", ""), false,
                    false, false);
  }

  /**
   * Needs beanTipoPlanilla from the constructor for the periodicity. The window is made visible
   * before generarCalculos is called on it.
   */
  private void btnAsistencia_actionPerformed(ActionEvent e) {
    DiasTrabajados diasTrabajados =
      new DiasTrabajados(this, conn, this.IdTipoPlanilla, this.IdPlanilla,
                         this.FechaInicio, this.FechaFin, IdEmpresa,
                         this.NombreEmpresa, this.idUsuario,
                         this.beanTipoPlanilla.getPeriodicidad(),
                         this.nombrePlanilla.getText());
    diasTrabajados.setVisible(true);
    diasTrabajados.generarCalculos();
  }


  /**
   * Lists the active employee classes that appear in per_planillas_admon_dias for this planilla,
   * each class once, sorted by name.
   */
  public void loadDepartamento() {
    String sql =
      "select distinct a.id_clase_empleado, a.nombre_clase_empleado " +
      "from per_clase_empleados a, per_planillas_admon_dias b " +
      "where a.id_clase_empleado = b.id_clase_empleado and   " +
      "a.activo = 'A' and   " + "b.id_planilla = ? " +
      "order by a.nombre_clase_empleado";

    try {

      PreparedStatement stmt = conn.prepareStatement(sql);
      stmt.setString(1, IdPlanilla);
      ResultSet rs = stmt.executeQuery();

      // Headers are rebuilt on each call. The three identifiers " ", "Nombre" and "" differ, which
      // getColumn(getColumnName(i)) needs in order to find the right column.
      Nombrecolumns.removeAllElements();
      Nombrecolumns.add(" ");
      Nombrecolumns.add("Nombre");
      Nombrecolumns.add("");

      // Every row starts checked, so until the user changes something the filter excludes nothing.
      columns.removeAllElements();
      while (rs.next()) {
        columns.add(new Boolean(true));
        columns.add(rs.getString("nombre_clase_empleado"));
        columns.add(rs.getString("id_clase_empleado"));
      }
      rs.close();
      stmt.close();

      // Setting the model recreates the table columns, so the widths, the checkbox editor and the
      // header renderer must be applied after this call.
      jTable1.setModel(dataModel);

      JCheckBox box = new JCheckBox();
      jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(30);
      jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(290);
      jTable1.getColumn(jTable1.getColumnName(0)).setCellEditor(new DefaultCellEditor(box));
      jTable1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));

      // The header renderer draws centered bold text on a grey background. The third column,
      // holding the id, keeps the default width.
      DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
      renderer.setHorizontalAlignment(SwingConstants.CENTER);
      renderer.setBackground(new Color(224, 223, 227));
      renderer.setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
      renderer.setBorder(jTable1.getBorder());

      JTableHeader tj = jTable1.getTableHeader();
      tj.setDefaultRenderer(renderer);


    } catch (Exception e) {
      // Errors are only printed to standard output.
      System.out.println(e);
    }
  }

  /**
   * Lists active branches without an id_sucursal_bodega, for the company returned by
   * GeneralTools.getIdEmpresa() rather than the IdEmpresa field, sorted by name.
   */
  public void loadSucursales() {
    String sql =
      "select a.id_sucursal, a.nombre_sucursal " +
      "from far_sucursales a " + "where a.id_sucursal_bodega is null and   " +
      "a.activo = 'A' and   " +
      "a.id_empresa = " + GeneralTools.getIdEmpresa() + " " +
      "order by a.nombre_sucursal";

    try {

      Statement stmt = conn.createStatement();
      ResultSet rs = stmt.executeQuery(sql);

      NombrecolumnsSucursales.removeAllElements();
      NombrecolumnsSucursales.add(" ");
      NombrecolumnsSucursales.add("Nombre");
      NombrecolumnsSucursales.add("");

      columnsSucursales.removeAllElements();
      while (rs.next()) {
        columnsSucursales.add(new Boolean(true));
        // JDBC matches column labels without regard to case, so these upper-case names read the
        // same columns as in the query.
        columnsSucursales.add(rs.getString("NOMBRE_SUCURSAL"));
        columnsSucursales.add(rs.getString("id_SUCURSAL"));
      }
      rs.close();
      stmt.close();

      jTable2.setModel(dataModelSucursales);

      JCheckBox box = new JCheckBox();
      jTable2.getColumn(jTable2.getColumnName(0)).setPreferredWidth(30);
      jTable2.getColumn(jTable2.getColumnName(1)).setPreferredWidth(290);
      jTable2.getColumn(jTable2.getColumnName(0)).setCellEditor(new DefaultCellEditor(box));
      // Only this list sets a row height; the class list keeps the table default.
      jTable2.setRowHeight(20);
      jTable2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));

      DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
      renderer.setHorizontalAlignment(SwingConstants.CENTER);
      renderer.setBackground(new Color(224, 223, 227));
      renderer.setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
      renderer.setBorder(jTable2.getBorder());

      JTableHeader tj = jTable2.getTableHeader();
      tj.setDefaultRenderer(renderer);

    } catch (Exception e) {
      System.out.println(e);
    }
  }

  // Filtro SQL que excluye los departamentos desmarcados; vacio si se desmarcan todos
  private String cargarPreferenciasSeleccionadas() {
    // Walks the flag entries at indexes 0, 3, 6 and so on, collecting the id two entries after
    // each unchecked flag. With ids 4, 7 and 9 and only 7 unchecked, the result is AND
    // b.ID_CLASE_EMPLEADO NOT IN (7). With all three unchecked, numero equals cantidad and the
    // result is empty, the same as no filter.
    String cad = "";

    int cantidad = (columns.size() / 3);
    int numero = 0;

    for (int i = 0; i < columns.size(); i += 3) {
      if (columns.elementAt(i).toString().equals("false")) {
        cad += columns.elementAt(i + 2).toString() + ",";
        numero++;
      }
    }
    // Drops the trailing comma. The alias b means the fragment only fits a query in which b is a
    // table with ID_CLASE_EMPLEADO.
    if (cad.length() > 0) {
      cad =
          "AND b.ID_CLASE_EMPLEADO NOT IN (" + cad.substring(0, cad.length() - 1) +
          ") ";
    }

    if (numero == cantidad) {
      cad = "";
    }
    return cad;
  }

  // Filtro SQL que excluye las sucursales desmarcadas; vacio si se desmarcan todas
  private String cargarSucursalesSeleccionadas() {
    // Same rules as the class filter. For example, branches 3 and 5 with only 5 unchecked give AND
    // a.ID_SUCURSAL NOT IN (5), and unchecking both gives an empty string.
    String cad = "";

    int cantidad = (columnsSucursales.size() / 3);
    int numero = 0;

    for (int i = 0; i < columnsSucursales.size(); i += 3) {
      if (columnsSucursales.elementAt(i).toString().equals("false")) {
        cad += columnsSucursales.elementAt(i + 2).toString() + ",";
        numero++;
      }
    }
    // The fragment names alias a, so the query receiving it must use a for a table with
    // ID_SUCURSAL.
    if (cad.length() > 0) {
      cad =
          "AND a.ID_SUCURSAL NOT IN (" + cad.substring(0, cad.length() - 1) +
          ") ";
    }

    if (numero == cantidad) {
      cad = "";
    }
    return cad;

  }

  /**
   * Shared path for the processing actions. opcion is passed to BarraEstadoNueva as the operation
   * code and nombrePlanilla as the name. Both Quavovio flags are forwarded as given, and every
   * caller here passes false. botonRecalcular permits the confirmation prompt.
   */
  private void callProgressBar(String opcion, String nombrePlanilla,
                               boolean calcularQuavovio,
                               boolean planillaQuavovio, boolean botonRecalcular) {

    // Actualizar comentarios
    actualizarComentarios();

    // GetMessage with type 4 supplies the boolean kept in recalcularPlanilla. In every other case
    // the field is set to false, so a value from an earlier call never carries over.
    if (this.Estado.equals("A") && botonRecalcular)
      this.recalcularPlanilla =
          Ap.GetMessage("Desea recalcular los datos de la planilla ?",
                        4, "");
    else
      this.recalcularPlanilla = false;

    // The filter fragments are taken from the checkboxes as they are at this moment, and the
    // comment text has already been saved.
    BarraEstadoNueva be =
      new BarraEstadoNueva(this, "Ejecutando Planilla", true, FechaInicio,
                           FechaFin, opcion, IdTipoPlanilla, IdPlanilla, conn,
                           nombrePlanilla, Estado, IdEmpresa, NombreEmpresa,
                           calcularQuavovio, planillaQuavovio,
                           cargarPreferenciasSeleccionadas(),
                           cargarSucursalesSeleccionadas(),
                           recalcularPlanilla);

    // The dialog is made visible only when recalculation was confirmed; otherwise it is just
    // constructed.
    if (recalcularPlanilla)
      be.setVisible(true);
  }

  /**
   * Opens the ISSS popup just below the button: x 0 and y equal to the button height, in the
   * button's own coordinates.
   */
  private void btnPlanillaIsss_actionPerformed(ActionEvent e) {
    menuIsss.show((JButton) e.getSource(), 0,
                  ((JButton) e.getSource()).getBounds().height);
  }

  /**
   * Same prompt rules as the recalculation button, with option ASISMOT. The button is hidden
   * unless the company name contains one of the two strings checked in the constructor.
   */
  private void btnAsistenciaMotoristas_actionPerformed(ActionEvent e) {
    callProgressBar("ASISMOT",
                    nombrePlanilla.getText().replaceAll(" ", ""),
                    false,
                    false,
                    true);
  }

  /**
   * Loads the reports linked to this planilla type through per_tipo_planillas_reportes_rel in that
   * table's orden order, then installs the model, widths and the button renderer and editor. Only
   * SQLException is caught.
   */
  public void LoadTableReportes() {
    ResultSet rs;
    PreparedStatement stmt;
    try {

      // Traigo todos los reportes asociados a mi tipo de planilla
      String sql =
        "select a.ID_TIPO_PLANILLA_REPORTE,a.NOMBRE_REPORTE,a.NOMBRE_JRXML,a.ESTADO, a.CODIGO_REPORTE, a.formato " +
        "from per_tipo_planillas_reportes a , per_tipo_planillas_reportes_rel c " +
        "where a.ID_TIPO_PLANILLA_REPORTE = c.ID_TIPO_PLANILLA_REPORTE and   " +
        "c.ID_TIPO_PLANILLA = ? " +
        "order by c.orden";
      System.out.println(sql);
      stmt = conn.prepareStatement(sql);
      stmt.setString(1, IdTipoPlanilla);
      rs = stmt.executeQuery();

      // Cleared before refilling, so repeated calls do not duplicate rows.
      columnsTipoPlanillasReportes.clear();

      while (rs.next()) {
        beanPerTipoPlanillasReportes bean =
          new beanPerTipoPlanillasReportes();
        bean.setIdTipoPlanillaReporte(rs.getString("ID_TIPO_PLANILLA_REPORTE"));
        bean.setNombreReporte(rs.getString("NOMBRE_REPORTE"));
        bean.setNombreJrxml(rs.getString("NOMBRE_JRXML"));
        bean.setEstado(rs.getString("ESTADO"));
        bean.setCodigoReporte(rs.getString("codigo_reporte"));
        bean.setFormato(rs.getString("formato"));
        columnsTipoPlanillasReportes.add(bean);
      }

      rs.close();
      stmt.close();

      // The model must be set before the columns are looked up, because setModel rebuilds them.
      jTableReportes.setModel(dataModelTipoPlanilllasReportes);

      jTableReportes.getColumn(jTableReportes.getColumnName(0)).setPreferredWidth(350);
      jTableReportes.getColumn(jTableReportes.getColumnName(1)).setPreferredWidth(140);
      jTableReportes.setRowHeight(25);
      jTableReportes.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      jTableReportes.clearSelection();

      // Column 1 gets the ButtonEditor renderer so each cell draws as a button. The editor below
      // handles the click because isCellEditable allows only this column.
      jTableReportes.getColumn(jTableReportes.getColumnName(1)).setCellRenderer(ButtonEditor.getRenderer());

      jTableReportes.getColumn(jTableReportes.getColumnName(1)).setCellEditor(new ButtonEditor() {
          // Finds the bean through the selected row, so it depends on the click having selected
          // that row. The report file, code and format all come from that one bean.
          public void actionPerformed(ActionEvent e) {
            System.out.println(jTableReportes.getSelectedRow());
            generarReporte(columnsTipoPlanillasReportes.get(jTableReportes.getSelectedRow()).getNombreJrxml(),
                           columnsTipoPlanillasReportes.get(jTableReportes.getSelectedRow()).getCodigoReporte(),
                           columnsTipoPlanillasReportes.get(jTableReportes.getSelectedRow()).getFormato());


            // Ends the edit so the cell shows as a plain button again; any failure here is
            // ignored.
            try {
              jTableReportes.getCellEditor().stopCellEditing();
            } catch (Exception e2) {
            }
          }
        });


    }


    catch (SQLException e) {
      System.out.println(e);
    }

  }

  /**
   * Builds the Jasper parameter map for one report and runs it through ReportManager with the
   * given file name and format. The map holds the identifiers, the current filter fragments, the
   * report code, a grouping column, two subreport streams, the dates and a display name for the
   * planilla.
   */
  public void generarReporte(String nombreReporte, String codigoReporte,
                             String formato) {
    InputStream recibosDescuentos = null;
    InputStream recibosObnoFen = null;
    try {
      ReportManager rm = new ReportManager();
      Map<String, Object> map = new HashMap<String, Object>();
      map.put("IdTipoPlanilla", IdTipoPlanilla);

      System.out.println("IdTipoPlanilla: " + IdTipoPlanilla);

      map.put("IdPlanilla", IdPlanilla);
      System.out.println("IdPlanilla: " + IdPlanilla);

      map.put("NombreEmpresa", NombreEmpresa);
      System.out.println("NombreEmpresa: " + NombreEmpresa);

      // The same filter fragments used for processing go to the report, so the report query must
      // use the aliases b and a as well.
      map.put("Preferencias", cargarPreferenciasSeleccionadas());
      System.out.println(map.get("Preferencias").toString());

      map.put("Sucursales", cargarSucursalesSeleccionadas());
      System.out.println(map.get("Sucursales").toString());

      map.put("tipoReporte", codigoReporte);
      System.out.println(map.get("tipoReporte").toString());

      // Grouping column for the report: PNS groups by branch name, PNP by project name, and any
      // other code by employee class name, through the aliases e, f and c.
      map.put("agruparSucursal",
              codigoReporte.equals("PNS") ? "e.nombre_sucursal" :
              codigoReporte.equals("PNP") ? "f.nombre_proyecto" :
              "c.nombre_clase_empleado");
      System.out.println(map.get("agruparSucursal").toString());

      // The subreport streams go into the map and are closed in finally, after ExecuteReport
      // returns or fails.
      recibosDescuentos = this.
              getClass().getResource("/Tools/Reportes/ReportePlanillaAdmonRecibosDescuentos.jasper").openStream();
      map.put("reporteRecibosDescuentos", recibosDescuentos);

      recibosObnoFen = this.
              getClass().getResource("/Tools/Reportes/ReportePlanillaAdmonRecibosObnoFen.jasper").openStream();
      map.put("reporteRecibosObnoFen", recibosObnoFen);
      // This FechaInicio is the first day of FechaFin's month, not the field of that name:
      // yyyy/MM/dd keeps its first eight characters, yyyy/MM/, and gets 01 appended. The
      // FechaInicio field is used only in Quincena.
      map.put("FechaInicio", FechaFin.substring(0, 8) + "01");
      System.out.println(map.get("FechaInicio").toString());
      map.put("FechaFin", FechaFin);
      System.out.println(map.get("FechaFin").toString());
      map.put("idEmpresa", IdEmpresa);
      System.out.println(map.get("idEmpresa").toString());
      // Only type ids 1, 2 and 3 set NombrePlanilla; any other id leaves that key out of the map.
      if (IdTipoPlanilla.equals("1"))
        map.put("NombrePlanilla", "Planilla Quincenal");
      if (IdTipoPlanilla.equals("2"))
        map.put("NombrePlanilla", "Planilla Mensual");
      if (IdTipoPlanilla.equals("3"))
        map.put("NombrePlanilla", "Planilla Catorcenal");

      // Both period bounds are converted from yyyy/MM/dd to dd/MM/yyyy and joined with " - ".
      map.put("Quincena",
              Gt.ConvetirFecha(FechaInicio, "yyyy/MM/dd", "dd/MM/yyyy") +
              " - " +
              Gt.ConvetirFecha(FechaFin, "yyyy/MM/dd", "dd/MM/yyyy"));


      rm.ExecuteReport(nombreReporte, formato, map, this.conn, 2);
    } catch (Exception e) {
      // Any failure, including a missing subreport resource whose null URL breaks openStream, is
      // shown through ApplicationMessages with type 1.
      Ap.GetMessage(e.toString(), 1, "");
    } finally {
      GeneralTools.cerrar(recibosDescuentos);
      GeneralTools.cerrar(recibosObnoFen);
    }

  }

  /**
   * Writes the three comment boxes into this planilla's per_planillas row. It runs first in
   * callProgressBar, so the comments are stored before any processing starts. A non-numeric
   * IdPlanilla makes parseInt throw, and that error, like SQL errors, is only shown as a message.
   */
  private void actualizarComentarios() {

    String sql =
      "update per_planillas set comentarios_general = ?, comentarios_efectivo = ?, comentarios_eventuales = ? where id_planilla = ?";
    PreparedStatement stmt = null;
    ResultSet rs = null;

    try {
      stmt = conn.prepareStatement(sql);
      stmt.setString(1, comentariosPlanillaGeneral.getText());
      stmt.setString(2, comentariosPlanillaEfectivo.getText());
      stmt.setString(3, comentariosPlanillaEventuales.getText());
      stmt.setInt(4, Integer.parseInt(this.IdPlanilla));
      stmt.executeUpdate();
    } catch (Exception e) {
      Ap.GetMessage(e.getMessage(), 1, "");
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (Exception e) {
          Ap.GetMessage(e.getMessage(), 1, "");
        }
      }
      if (rs != null) {
        try {
          rs.close();
        } catch (Exception e) {
          Ap.GetMessage(e.getMessage(), 1, "");
        }
      }
    }
  }


  /**
   * Fills the three comment boxes from this planilla's row. With no row they keep their current
   * text, and with several rows the last one read wins.
   */
  private void loadComentarios() {

    String sql =
      "select comentarios_general, comentarios_efectivo, comentarios_eventuales from per_planillas where id_planilla = ?";
    PreparedStatement stmt = null;
    ResultSet rs = null;

    try {
      stmt = conn.prepareStatement(sql);
      stmt.setInt(1, Integer.parseInt(this.IdPlanilla));
      rs = stmt.executeQuery();

      while (rs.next()) {
        comentariosPlanillaGeneral.setText(rs.getString("comentarios_general"));
        comentariosPlanillaEfectivo.setText(rs.getString("comentarios_efectivo"));
        comentariosPlanillaEventuales.setText(rs.getString("comentarios_eventuales"));
      }

    } catch (Exception e) {
      Ap.GetMessage(e.getMessage(), 1, "");
    } finally {
      if (stmt != null) {
        try {
          stmt.close();
        } catch (Exception e) {
          Ap.GetMessage(e.getMessage(), 1, "");
        }
      }
      if (rs != null) {
        try {
          rs.close();
        } catch (Exception e) {
          Ap.GetMessage(e.getMessage(), 1, "");
        }
      }
    }
  }


  /**
   * Opens the AFP popup just below the button, placed the same way as the ISSS popup.
   */
  private void btnPlanillaAfp_actionPerformed(ActionEvent e) {
    menuAfp.show((JButton) e.getSource(), 0,
                 ((JButton) e.getSource()).getBounds().height);
  }

  private void btnBoletasPago_mousePressed(MouseEvent e) {
  }

  /**
   * Unchecks every class row through the table. With every row unchecked the filter becomes empty,
   * so checking one row again restricts the result to that row alone: five rows cleared and one
   * re-checked give NOT IN with the other four ids.
   */
  private void btnLimpiarSeleccionDepartamento_actionPerformed(ActionEvent e) {
    for (int i = 0; i < this.jTable1.getRowCount(); i++) {
      this.jTable1.setValueAt(false, i, 0);
    }
  }

  /**
   * Same effect on the branch list: everything unchecked means no branch filter, and re-checking
   * some rows excludes the rest.
   */
  private void btnLimpiarSeleccionSucursal_actionPerformed(ActionEvent e) {
    for (int i = 0; i < this.jTable2.getRowCount(); i++) {
      this.jTable2.setValueAt(false, i, 0);
    }
  }

  /**
   * Consolidated mode runs ReporteArchivoAfp_v2 once with an empty idSucursal. Per-branch mode
   * exports one Excel file per branch found for this planilla and then opens the export folder.
   * Errors in either mode are shown as messages.
   */
  private void abrirArchivoAfp(boolean mostrarConsolidado) {
    if (mostrarConsolidado) {
      try {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("idEmpresa", this.IdEmpresa);
        // periodo is the first seven characters of FechaFin, that is yyyy/MM. An empty idSucursal
        // is passed instead of a branch id.
        map.put("periodo", this.FechaFin.substring(0, 7));
        map.put("idSucursal", "");

        System.out.println(map);
        ReportManager rp = new ReportManager();
        rp.ExecuteReport("ReporteArchivoAfp_v2", "Excel", map, this.conn, 0);
      } catch (Exception ae) {
        Ap.GetMessage(ae.getMessage(), 1, "");

      }

    } else {
      // Verificar en que sucursales tiene datos de planilla la planilla actual
      String sql =
        "select distinct a.id_sucursal, b.nombre_sucursal from per_planillas_admon a, far_sucursales b where a.id_sucursal = b.id_sucursal and   a.id_planilla = ?";
      PreparedStatement stmt = null;
      ResultSet rs = null;

      try {
        stmt = conn.prepareStatement(sql);

        // Only branches that have rows in per_planillas_admon for this planilla get a file.
        stmt.setString(1, this.IdPlanilla);
        rs = stmt.executeQuery();

        // Files are named from the planilla and branch names with spaces removed. For example,
        // Planilla Uno and Sucursal Centro give PlanillaUno-AFP-SucursalCentro.xls under
        // DIRECCION_ARCHIVOS_AFP.
        while (rs.next()) {

          Map<String, Object> map = new HashMap<String, Object>();
          map.put("idEmpresa", this.IdEmpresa);
          map.put("periodo", this.FechaFin.substring(0, 7));
          map.put("idSucursal", rs.getString("id_sucursal"));
          ReportManager rp = new ReportManager();
          rp.ExportExcel("ReporteArchivoAfp_v2",
                         GeneralTools.DIRECCION_ARCHIVOS_AFP +
                         nombrePlanilla.getText().replaceAll(" ", "") +
                         "-AFP-" + rs.getString("nombre_sucursal").replaceAll(
                           " ", "") + ".xls", map, this.conn);
        }

        // After the exports, the Windows command shell opens the export folder. This runs even
        // when the query found no branch, and waitFor blocks until cmd.exe exits.
        String command[] =
          { "cmd.exe", "/C", "Start", GeneralTools.DIRECCION_ARCHIVOS_AFP };
        Process process = Runtime.getRuntime().exec(command);
        process.waitFor();
      } catch (Exception e) {
        Ap.GetMessage(e.getMessage(), 1, "");
      } finally {
        if (stmt != null) {
          try {
            stmt.close();
          } catch (Exception e) {
            Ap.GetMessage(e.getMessage(), 1, "");
          }
        }
        if (rs != null) {
          try {
            rs.close();
          } catch (Exception e) {
            Ap.GetMessage(e.getMessage(), 1, "");
          }
        }
      }
    }

  }

  private void btnAgregarDatos_actionPerformed(ActionEvent e) {
    // Shows the data-entry popup below the button, placed the same way as the AFP and ISSS popups.
    menuDatos.show((JButton) e.getSource(), 0,
                   ((JButton) e.getSource()).getBounds().height);

  }

  /**
   * The entry windows open with no owner and use the shared connection; only the discounts window
   * also receives the user id.
   */
  private void menuDatosDescuentos_ActionPerformed(ActionEvent ae) {
    new descuentosNuevo(null, this.conn, this.idUsuario, "").setVisible(true);
  }

  private void menuDatosObnoFen_ActionPerformed(ActionEvent ae) {
    new obnoFenNuevo(null, this.conn, "").setVisible(true);
  }

  private void menuDatosTordevio_ActionPerformed(ActionEvent ae) {
    new tordevioNueva(null, this.conn, "").setVisible(true);
  }

  private void menuDatosAccionesPersonal_ActionPerformed(ActionEvent ae) {
    new selsaVanNueva(null, this.conn, "").setVisible(true);
  }

  /**
   * Uses the same parameters as the consolidated AFP file but runs the ReporteArchivoSIPP report.
   * There is no catch here, so anything ExecuteReport throws leaves this handler.
   */
  private void btnPlanillaInpep_actionPerformed(ActionEvent e) {
    Map<String, Object> map = new HashMap<String, Object>();
    map.put("idEmpresa", this.IdEmpresa);
    map.put("periodo", this.FechaFin.substring(0, 7));
    map.put("idSucursal", "");
    ReportManager rp = new ReportManager();
    rp.ExecuteReport("ReporteArchivoSIPP", "Excel", map, this.conn, 0);

  }

}
