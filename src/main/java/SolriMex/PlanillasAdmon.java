/*
 * Builds a fixed-layout Swing window for one payroll, identified by IdPlanilla, from which
 * reports, files and contribution exports are started. The constructor copies the payroll
 * identifiers, dates and status into fields, builds the controls in jbInit, then fills two
 * checkbox filter tables (employee classes and branches) and three comment areas from the
 * database. Most buttons and popup items end in callProgressBar with an option code. That method
 * saves the comments, asks whether to recalculate when Estado is "A", and hands the code plus SQL
 * exclusion clauses, built from unchecked table rows, to BarraEstadoNueva. AFP files skip that
 * path and are produced directly through ReportManager.
 */
package SolriMex;

import EllaVex.beansTipoPlanillas;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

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
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * All state lives in instance fields shared by the handlers. The constructor arguments are copied
 * into fields once and no shown method reassigns them, so every handler acts on the payroll and
 * company the window was opened for.
 */
public class PlanillasAdmon extends JFrame
{
    /**
     * Connection supplied by the caller. It is used for every query here and handed on to
     * BarraEstadoNueva, DiasTrabajados and ReportManager; no shown method closes it.
     */
    private Connection conn = null;

    private JButton btnGenerarPlanilla = new JButton();
    private JPanel jPanel2 = new JPanel();
    private XYLayout xYLayout2 = new XYLayout();
    private String Registros = "";
    private String CantidadDolares = "";
    private JButton btnBoletasPago = new JButton();
    private JButton btnArchivosBanco = new JButton();
    private JButton btnAsistencia = new JButton();
    /**
     * Period bounds kept as strings. Both go to BarraEstadoNueva and DiasTrabajados, and the first
     * seven characters of FechaFin become the AFP report period.
     */
    private String FechaInicio = "";
    private String FechaFin = "";
    /**
     * Kept as a String. It is bound as a string in the table and AFP queries, but parsed with
     * Integer.parseInt for the comment save and load, so those two only work when it holds a plain
     * integer.
     */
    private String IdPlanilla = "";
    private String IdTipoPlanilla = "";
    /**
     * Relative resource paths resolve against this class's package, so "Imagenes/x.png" and
     * "/SolriMex/Imagenes/x.png" name the same folder. A missing image makes getResource return
     * null and ImageIcon fail while field initializers run, which is before the constructor's try
     * block can catch anything.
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
    Icon preferencias = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/preferences.png"));
    /**
     * Payroll status flag. Only the value "A" enables daily attendance and the recalculation
     * prompt. Unless the company name carries one of two markers, only "A" also keeps the comment
     * areas editable.
     */
    String Estado = "";
    private JPanel jPanel4 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JButton btnDescuentos = new JButton();
    private JButton btnEnvioEmail = new JButton();
    private JButton btnBonos = new JButton();
    /**
     * Shown in the title and in the top text field. It is also searched for two fixed markers,
     * which decide whether the driver attendance button stays visible.
     */
    private String NombreEmpresa = "";
    private String IdEmpresa = "";
    private JButton btnPlanillaEfectivo = new JButton();
    private JPanel jPanel5 = new JPanel();
    private XYLayout xYLayout3 = new XYLayout();
    private JPanel jPanel6 = new JPanel();
    private XYLayout xYLayout4 = new XYLayout();
    private JButton btnBoletasEfectivo = new JButton();
    private JPanel jPanel7 = new JPanel();
    private XYLayout xYLayout5 = new XYLayout();
    private JButton btnBoletasSueldosQuavovio = new JButton();
    private JButton btnPlanillaSueldosQuavovio = new JButton();
    private Vector vectorPreferencias= new Vector();
    /**
     * Read-only header field. Most options pass its text with spaces removed to BarraEstadoNueva
     * as the planilla name, and AFP file names are built from it.
     */
    private JTextField nombrePlanilla = new JTextField();
    private JTextField periodoPlanilla = new JTextField();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JScrollPane jScrollPane2 = new JScrollPane();
    /**
     * Flat storage for the department table, with three entries per row in order: a Boolean check,
     * the class name and the class id. loadDepartamento fills it, and both the table model and
     * cargarPreferenciasSeleccionadas index it in steps of three.
     */
    Vector columns = new Vector();
    /**
     * Header texts for the three department columns. They must stay distinct, because
     * loadDepartamento looks columns up by header through JTable.getColumn.
     */
    Vector Nombrecolumns = new Vector();

    /**
     * Presents the flat columns vector as a three-column grid. Cell (row, col) is element
     * row*3+col, so row 2, column 1 reads element 7.
     */
    TableModel dataModel = new AbstractTableModel()
    {
        public int getColumnCount() { return 3; }
        // Integer division drops any partial row; a vector of 7 elements shows 2 rows.
        public int getRowCount()   { return columns.size()/3;}

        public Object getValueAt(int row, int col) {

            return columns.elementAt(row*3 + col);
        }

        public String getColumnName(int column) { return Nombrecolumns.elementAt(column).toString(); }

        // Reports the class of the value in row 0. Column 0 is therefore seen as Boolean, and
        // JTable draws and edits it as a checkbox.
        public Class getColumnClass(int c)      { return getValueAt(0,c).getClass(); }

        // Only the checkbox column can be toggled; the name and id columns stay read-only.
        public boolean isCellEditable(int row, int col)
        {
            if (col == 0)
            {
                return true;

            }
            else
            {
                return false;
            }
        }

        // Writes the edited value back at the same row*3+column index and fires a cell update so
        // the view repaints. Both the checkbox editor and the Limpiar buttons change the filter
        // through this method.
        public void setValueAt(Object aValue , int row, int column)
        {
            columns.setElementAt(aValue,row*3+column);
            fireTableCellUpdated(row,column);
        }
    };
    /**
     * Department filter table. Its model is dataModel, installed by loadDepartamento once the
     * vectors are filled.
     */
    private JTable jTable1 = new JTable();
    /**
     * Branch counterpart of columns, with the same three entries per row: check, branch name and
     * branch id. loadSucursales fills it.
     */
    Vector columnsSucursales = new Vector();
    Vector NombrecolumnsSucursales = new Vector();

    /**
     * Same row*3+col mapping and editing rule as dataModel, applied to the branch vectors.
     */
    TableModel dataModelSucursales = new AbstractTableModel()
    {
        public int getColumnCount() { return 3; }
        public int getRowCount()   { return columnsSucursales.size()/3;}

        public Object getValueAt(int row, int col) {

            return columnsSucursales.elementAt(row*3 + col);
        }

        public String getColumnName(int column) { return NombrecolumnsSucursales.elementAt(column).toString(); }

        public Class getColumnClass(int c)      { return getValueAt(0,c).getClass(); }

        public boolean isCellEditable(int row, int col)
        {
            if (col == 0)
            {
                return true;

            }
            else
            {
                return false;
            }
        }

        public void setValueAt(Object aValue , int row, int column)
        {
            columnsSucursales.setElementAt(aValue,row*3+column);
            fireTableCellUpdated(row,column);
        }
    };

    /**
     * Third flat vector with the same three-per-row layout, served by dataModelReportes.
     */
    Vector columnsReportes = new Vector();
    Vector NombrecolumnsReportes = new Vector();

    /**
     * Same mapping as dataModel, backed by columnsReportes and NombrecolumnsReportes.
     */
    TableModel dataModelReportes = new AbstractTableModel()
    {
        public int getColumnCount() { return 3; }
        public int getRowCount()   { return columnsReportes.size()/3;}

        public Object getValueAt(int row, int col) {

            return columnsReportes.elementAt(row*3 + col);
        }

        public String getColumnName(int column) { return NombrecolumnsReportes.elementAt(column).toString(); }

        public Class getColumnClass(int c)      { return getValueAt(0,c).getClass(); }

        public boolean isCellEditable(int row, int col)
        {
            if (col == 0)
            {
                return true;

            }
            else
            {
                return false;
            }
        }

        public void setValueAt(Object aValue , int row, int column)
        {
            columnsReportes.setElementAt(aValue,row*3+column);
            fireTableCellUpdated(row,column);
        }
    };
    /**
     * Branch filter table, modelled by dataModelSucursales after loadSucursales runs.
     */
    private JTable jTable2 = new JTable();
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private JTabbedPane jTabbedPane2 = new JTabbedPane();
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout7 = new XYLayout();
    private Icon planillasGeneralesImagen = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/Menu/table_preferences.png"));
    //Menu desplegable planillas generales.
    private JMenuItem planillasGeneralesDepartamentosPorPagina = new JMenuItem("Planillas - Departamentos Por Pagina", planillasGeneralesImagen);
    /**
     * Each item in this popup calls openPlanilla with its own option code.
     * jButton1_actionPerformed opens the popup under the Planilla General button.
     */
    private JMenuItem planillasGeneralesDepartamentosConsolidado = new JMenuItem("Planillas - Por Departamentos", planillasGeneralesImagen);
    private JMenuItem planillasGeneralesSucursales = new JMenuItem("Planillas - Por Sucursal", planillasGeneralesImagen);
    private JMenuItem planillasGeneralesProyectos = new JMenuItem("Planillas - Por Proyecto", planillasGeneralesImagen);
    private JMenuItem planillasGeneralesFirmas = new JMenuItem("Planillas - Para Firma", planillasGeneralesImagen);
    private JMenuItem planillasGeneralesDepartamentosRenta = new JMenuItem("Planillas - Solo Empleados 10% Renta", planillasGeneralesImagen);
    private JPopupMenu menuPlanillasGenerales = new JPopupMenu();

    //Menu desplegable boletas de pago.
    private JMenuItem menuBoletasDePagoAsalariados = new JMenuItem("Boletas de Asalariados", planillasGeneralesImagen);
    /**
     * Both boleta items go through openBoletasPago, which unlike openPlanilla passes the planilla
     * name without spaces.
     */
    private JMenuItem menuBoletasDePagoRenta = new JMenuItem("Boletas de Eventuales", planillasGeneralesImagen);
    private JPopupMenu menuBoletasPago = new JPopupMenu();

    //Menu aportaciones ISSS
    private JMenuItem menuIsssConsolidado = new JMenuItem("Archivo Consolidado");
    /**
     * Both ISSS items call callProgressBar directly, with a name ending in -ISSS and a code for
     * either the consolidated or the per-branch file.
     */
    private JMenuItem menuIsssPorSucursal = new JMenuItem("Archivo por Sucursal");
    private JPopupMenu menuIsss = new JPopupMenu();

    //Menu aportacines AFP
    private JMenuItem menuAfpConsolidado = new JMenuItem("Archivo Consolidado");
    /**
     * The AFP items bypass callProgressBar and call abrirArchivoAfp. As a result they neither save
     * comments, nor ask about recalculation, nor apply the table filters.
     */
    private JMenuItem menuAfpPorSucursal = new JMenuItem("Archivo por Sucursal");
    private JPopupMenu menuAfp = new JPopupMenu();

    /**
     * Answer to the most recent recalculation prompt. It is set again on every callProgressBar
     * call, and forced to false when Estado is not "A".
     */
    private boolean recalcularPlanilla;
    private JPanel jPanel3 = new JPanel();
    private XYLayout xYLayout8 = new XYLayout();
    private JButton btnPlanillaPatronal = new JButton();
    private JPanel jPanel9 = new JPanel();
    private XYLayout xYLayout9 = new XYLayout();
    private JButton btnPlanillaIsss = new JButton();
    private Icon isss = new ImageIcon(getClass().getResource("Imagenes/isss.png"));
    private JButton btnAsistenciaMotoristas = new JButton();
    private JButton btnPlanillaAfp = new JButton();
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
    /**
     * Used only to pass on to DiasTrabajados.
     */
    private String idUsuario;

    /**
     * Shows both the yes/no recalculation prompt and every error message in this class; its
     * boolean result is used only for the prompt.
     */
    private ApplicationMessages Ap = new ApplicationMessages();
    private GeneralTools Gt = new GeneralTools();
    /**
     * Loaded in the constructor after the tables. btnAsistencia_actionPerformed reads its
     * periodicity, so it must be set before that button is pressed.
     */
    beansTipoPlanillas beanTipoPlanilla;

    /**
     * Fields are assigned before jbInit because jbInit reads NombreEmpresa for the title and
     * Estado to disable attendance. Any exception after that point is printed, and the remaining
     * steps are skipped. The window can then lack filters, the tipo planilla bean, centring or
     * comments.
     */
    public PlanillasAdmon(Connection conn, String NombrePlanilla, String Rango, String FechaInicio, String FechaFin, String IdTipoPlanilla, String IdPlanilla, String Estado, String IdEmpresa, String NombreEmpresa, String idUsuario)
    {
    	try
    	{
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
    		setResizable(false);
    		nombrePlanilla.setText(NombrePlanilla);
    		periodoPlanilla.setText(Rango);

            // The tables are filled after jbInit, so their scroll panes and headers already exist
            // when models and renderers are set.
            loadDepartamento();
            loadSucursales();
            // Looked up once by IdTipoPlanilla through GeneralTools; a failure here also skips
            // centring, the visibility rules and comment loading.
            beanTipoPlanilla = Gt.getTipoPlanilla(conn,IdTipoPlanilla);

            Gt.centerFrame(this);
            setIconImage(GeneralTools.logoWiploy);
            setResizable(false);

            // If the company name contains neither marker, the driver attendance button is hidden,
            // and a payroll not in state "A" also gets read-only comment areas. With either marker
            // present, the driver button stays and the comments stay editable in any state.
            if(NombreEmpresa.indexOf("ACODES") < 0 && NombreEmpresa.indexOf("EMPRECA") < 0)
            {
                btnAsistenciaMotoristas.setVisible(false);

                if(!Estado.equals("A")){
                    comentariosPlanillaGeneral.setEditable(false);
                    comentariosPlanillaEfectivo.setEditable(false);
                    comentariosPlanillaEventuales.setEditable(false);
                }
            }

            // Planilla Patronal is enabled only when the payroll name starts with "2da". A name
            // with "2da" further in, or without it, disables the button.
            if(NombrePlanilla.indexOf("2da") != 0){
                btnPlanillaPatronal.setEnabled(false);
            }

            // Comments are loaded last, so a failure in any earlier step leaves the comment areas
            // empty.
            loadComentarios();
    	}
    	catch(Exception e)
    	{
    		e.printStackTrace();
    	}
    }

    /**
     * Builds every control with absolute positions. The content pane has no layout manager, so
     * each panel gets explicit bounds, and the buttons inside each titled panel are placed through
     * XYLayout constraints. The listeners registered here only forward to the private handler
     * methods further down.
     */
    private void jbInit() throws Exception
    {
        btnBoletasPago.setIcon(recibos);
        jPanel9.setLayout(xYLayout9);
        jPanel3.setLayout(xYLayout8);
        btnDescuentos.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e) {
                btnDescuentos_actionPerformed(e);
            }
        });
        btnPlanillaEfectivo.setIcon(planilla_vacacion);
        btnBoletasEfectivo.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnBoletasEfectivo_actionPerformed(e);
            }
        });
        // With a null layout, setBounds is the only placement a child gets. A component added
        // without bounds keeps a zero size and does not show.
        getContentPane().setLayout( null );
        this.setSize(new Dimension(881, 622));
        // The title joins the application company name from GeneralTools with the NombreEmpresa
        // field, which the constructor has already set.
        this.setTitle(GeneralTools.getNombreEmpresa()+" -  Generacion de Planillas - "+NombreEmpresa);
        btnGenerarPlanilla.setText(Gt.Underline("Planilla<br>General",1 ));
        btnGenerarPlanilla.setFont(new Font("Tahoma", Font.PLAIN, 13));
        btnGenerarPlanilla.setHorizontalTextPosition(SwingConstants.CENTER);
        btnGenerarPlanilla.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnGenerarPlanilla.setMargin(new Insets(2, 2, 2, 2));
        btnGenerarPlanilla.setIcon(planilla);
        btnGenerarPlanilla.setSize(new Dimension(100, 70));
        btnGenerarPlanilla.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jButton1_actionPerformed(e);
            }
        });
        jPanel2.setBounds(new Rectangle(695, 60, 170, 100));
        jPanel2.setLayout(xYLayout2);
        jPanel2.setBorder(BorderFactory.createTitledBorder("Descuentos y Otros Salarios"));
        btnBoletasPago.setText(Gt.Underline("Boletas<br>Pago",1));
        btnBoletasPago.setSize(new Dimension(100, 70));
        btnBoletasPago.setFont(new Font("Tahoma", Font.PLAIN, 13));
        btnBoletasPago.setHorizontalTextPosition(SwingConstants.CENTER);
        btnBoletasPago.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnBoletasPago.setMargin(new Insets(2, 2, 2, 2));
        btnBoletasPago.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                btnBoletasPago_mousePressed(e);
            }
        });
        btnBoletasPago.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnBoletasPago_actionPerformed(e);
            }
        });
        btnArchivosBanco.setText(Gt.Underline("Archivos<br>Bancarios",1 ));
        btnArchivosBanco.setSize(new Dimension(100, 70));
        btnArchivosBanco.setFont(new Font("Tahoma", Font.PLAIN, 13));
        btnArchivosBanco.setHorizontalTextPosition(SwingConstants.CENTER);
        btnArchivosBanco.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnArchivosBanco.setMargin(new Insets(2, 2, 2, 2));
        btnArchivosBanco.setIcon(bancos);
        btnArchivosBanco.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnArchivosBanco_actionPerformed(e);
            }
        });
        btnAsistencia.setText(Gt.Underline("Asistencia<br>Diaria",1));
        btnAsistencia.setFont(new Font("Tahoma", Font.PLAIN, 13));
        btnAsistencia.setHorizontalTextPosition(SwingConstants.CENTER);
        btnAsistencia.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnAsistencia.setMargin(new Insets(2, 2, 2, 2));
        btnAsistencia.setIcon(dias);
        btnAsistencia.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnAsistencia_actionPerformed(e);
            }
        });
        this.jPanel4.setBounds(new Rectangle(515, 160, 180, 105));
        this.jPanel4.setBorder(BorderFactory.createTitledBorder("Pagos a Bancos"));
        this.jPanel4.setLayout(xYLayout1);
        this.jPanel1.setBounds(new Rectangle(345, 60, 165, 100));
        this.jPanel1.setBorder(BorderFactory.createTitledBorder("Calculos"));
        this.jPanel1.setLayout(xYLayout7);
        btnDescuentos.setIcon(descuentos);
        btnDescuentos.setText("<html><center><font><u>D</u>escuent<br>Planilla</font></center></html>");
        btnDescuentos.setSize(new Dimension(100, 70));
        btnDescuentos.setFont(new Font("Tahoma", Font.PLAIN, 13));
        btnDescuentos.setHorizontalTextPosition(SwingConstants.CENTER);
        btnDescuentos.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnDescuentos.setMargin(new Insets(2, 2, 2, 2));
        btnEnvioEmail.setIcon(mail);
        btnEnvioEmail.setText(Gt.Underline("Enviar<br>Email", 1));
        btnEnvioEmail.setSize(new Dimension(100, 70));
        btnEnvioEmail.setFont(new Font("Tahoma", Font.PLAIN, 13));
        btnEnvioEmail.setHorizontalTextPosition(SwingConstants.CENTER);
        btnEnvioEmail.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEnvioEmail.setMargin(new Insets(2, 2, 2, 2));
        btnEnvioEmail.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnEnvioEmail_actionPerformed(e);
            }
        });
        btnBonos.setIcon(Bonos);
        btnBonos.setText("<html><center><font><u>O</u>.Salario<br>Planilla</font></center></html>");
        btnBonos.setSize(new Dimension(100, 70));
        btnBonos.setFont(new Font("Tahoma", Font.PLAIN, 13));
        btnBonos.setHorizontalTextPosition(SwingConstants.CENTER);
        btnBonos.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnBonos.setMargin(new Insets(2, 2, 2, 2));
        btnBonos.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnBonos_actionPerformed(e);
            }
        });
        btnPlanillaEfectivo.setText("<html><center><font><u>P</u>lanilla<br>Efectivo</font></center></html>");
        btnPlanillaEfectivo.setFont(new Font("Tahoma", Font.PLAIN, 13));
        btnPlanillaEfectivo.setMargin(new Insets(2, 2, 2, 2));
        btnPlanillaEfectivo.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnPlanillaEfectivo.setHorizontalTextPosition(SwingConstants.CENTER);
        btnPlanillaEfectivo.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnPlanillaEfectivo_actionPerformed(e);
            }
        });
        jPanel5.setBounds(new Rectangle(515, 60, 180, 100));
        jPanel5.setBorder(BorderFactory.createTitledBorder("Planillas Generales"));
        jPanel5.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jPanel5.setLayout(xYLayout3);
        jPanel6.setBounds(new Rectangle(695, 160, 170, 105));
        jPanel6.setBorder(BorderFactory.createTitledBorder("Planilla Efectivo"));
        jPanel6.setLayout(xYLayout4);
        btnBoletasEfectivo.setText("<html><center><font><u>B</u>oletas<br>Efectivo</font></center></html>");
        btnBoletasEfectivo.setHorizontalTextPosition(SwingConstants.CENTER);
        btnBoletasEfectivo.setMargin(new Insets(2, 2, 2, 2));
        btnBoletasEfectivo.setFont(new Font("Tahoma", Font.PLAIN, 13));
        btnBoletasEfectivo.setIcon(boleta_vacacion);
        btnBoletasEfectivo.setVerticalTextPosition(SwingConstants.BOTTOM);
        jPanel7.setBounds(new Rectangle(345, 160, 175, 105));
        jPanel7.setLayout(xYLayout5);
        jPanel7.setBorder(BorderFactory.createTitledBorder("Sueldos y Quavovio"));
        btnBoletasSueldosQuavovio.setIcon(boleta_aguinaldo);
        btnBoletasSueldosQuavovio.setText(Gt.Underline("Boletas<br>Suel/Agui",1));
        btnBoletasSueldosQuavovio.setSize(new Dimension(100, 70));
        btnBoletasSueldosQuavovio.setFont(new Font("Tahoma", Font.PLAIN, 13));
        btnBoletasSueldosQuavovio.setHorizontalTextPosition(SwingConstants.CENTER);
        btnBoletasSueldosQuavovio.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnBoletasSueldosQuavovio.setMargin(new Insets(2, 2, 2, 2));
        btnBoletasSueldosQuavovio.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnBoletasSueldosQuavovio_actionPerformed(e);
            }

        });
        btnPlanillaSueldosQuavovio.setIcon(planilla_aguinaldo);
        btnPlanillaSueldosQuavovio.setText(Gt.Underline("Planilla<br>Suel/Agui",1));
        btnPlanillaSueldosQuavovio.setSize(new Dimension(100, 70));
        btnPlanillaSueldosQuavovio.setFont(new Font("Tahoma", Font.PLAIN, 13));
        btnPlanillaSueldosQuavovio.setHorizontalTextPosition(SwingConstants.CENTER);
        btnPlanillaSueldosQuavovio.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnPlanillaSueldosQuavovio.setMargin(new Insets(2, 2, 2, 2));
        btnPlanillaSueldosQuavovio.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnPlanillaSueldosAguinaldo_actionPerformed(e);
            }
        });
        // Each button is placed as x, y, width and height inside its panel's XYLayout. The layout
        // sizes the buttons from these 70 by 70 constraints rather than from the earlier setSize
        // calls.
        jPanel7.add(btnBoletasSueldosQuavovio,  new XYConstraints(81, 2, 70, 70));
        jPanel7.add(btnPlanillaSueldosQuavovio,  new XYConstraints(6, 2, 70, 70));
        jPanel2.add(btnDescuentos,         new XYConstraints(80, 1, 70, 70));
        jPanel2.add(btnBonos,             new XYConstraints(5, 1, 70, 70));
        jPanel4.add(btnEnvioEmail,         new XYConstraints(91, 2, 70, 70));
        jPanel4.add(btnArchivosBanco,         new XYConstraints(16, 2, 70, 70));
        jPanel6.add(btnBoletasEfectivo,      new XYConstraints(80, 1, 70, 70));
        jPanel6.add(btnPlanillaEfectivo, new XYConstraints(5, 1, 70, 70));
        jPanel1.add(btnAsistenciaMotoristas,   new XYConstraints(80, 1, 70, 70));
        jPanel1.add(btnAsistencia,      new XYConstraints(5, 1, 70, 70));
        jPanel9.add(btnPlanillaAfp, new XYConstraints(86, 2, 70, 70));
        jPanel9.add(btnPlanillaIsss, new XYConstraints(11, 2, 70, 70));
        // Each comment area gets its own scroll pane and tab, in the order general, cash,
        // eventual.
        jScrollPane3.getViewport().add(comentariosPlanillaGeneral, null);
        jTabbedPane3.addTab("Coment. Pla.General", jScrollPane3);
        jScrollPane4.getViewport().add(comentariosPlanillaEfectivo, null);
        jTabbedPane3.addTab("Coment. Pla.Efectivo", jScrollPane4);
        jScrollPane5.getViewport().add(comentariosPlanillaEventuales, null);
        jTabbedPane3.addTab("Coment. Pla.Eventuales", jScrollPane5);
        // The add order only fixes the z-order of overlapping components; positions come from the
        // setBounds calls.
        getContentPane().add(nombreEmpresa, null);
        getContentPane().add(btnLimpiarSeleccionSucursal, null);
        getContentPane().add(btnLimpiarSeleccionDepartamento, null);
        getContentPane().add(jTabbedPane3, null);
        getContentPane().add(jPanel9, null);
        jPanel3.add(btnPlanillaPatronal, new XYConstraints(16, 2, 70, 70));
        getContentPane().add(jPanel3, null);
        getContentPane().add(jPanel1, null);
        jScrollPane2.getViewport().add(jTable2, null);
        jTabbedPane2.addTab("Filtros por Sucursal", filtros, jScrollPane2);
        getContentPane().add(jTabbedPane2, null);
        jScrollPane1.getViewport().add(jTable1, null);
        jTabbedPane1.addTab("Filtros por Departamentos",filtros, jScrollPane1);
        getContentPane().add(jTabbedPane1, null);
        getContentPane().add(periodoPlanilla, null);
        getContentPane().add(nombrePlanilla, null);
        getContentPane().add(jPanel7, null);
        getContentPane().add(jPanel6, null);
        getContentPane().add(jPanel5, null);
        jPanel5.add(btnGenerarPlanilla,         new XYConstraints(15, 1, 70, 70));
        jPanel5.add(btnBoletasPago,         new XYConstraints(90, 1, 70, 70));
        getContentPane().add(jPanel4, null);
        getContentPane().add(jPanel2, null );
        // Daily attendance can be opened only while Estado is "A"; this runs after Estado was
        // assigned by the constructor.
        if(!Estado.equals("A"))
        {
            btnAsistencia.setEnabled(false);
        }
        // These casts work because each panel's border was created by
        // BorderFactory.createTitledBorder. A panel's cast must come after its setBorder call,
        // which is why jPanel3 and jPanel9 are handled further down.
        TitledBorder border = (TitledBorder)jPanel5.getBorder();
        border.setTitleFont(new Font("Tahoma", Font.PLAIN, 13));
        border = (TitledBorder)jPanel2.getBorder();
        border.setTitleFont(new Font("Tahoma", Font.PLAIN, 13));
        border = (TitledBorder)jPanel7.getBorder();
        border.setTitleFont(new Font("Tahoma", Font.PLAIN, 13));
        border = (TitledBorder)jPanel4.getBorder();
        border.setTitleFont(new Font("Tahoma", Font.PLAIN, 13));
        border = (TitledBorder)jPanel6.getBorder();
        border.setTitleFont(new Font("Tahoma", Font.PLAIN, 13));
        border = (TitledBorder)jPanel1.getBorder();
        border.setTitleFont(new Font("Tahoma", Font.PLAIN, 13));
        border.setTitleFont(new Font("Tahoma", Font.PLAIN, 13));
        border.setTitleFont(new Font("Tahoma", Font.PLAIN, 13));
        jPanel3.setBounds(new Rectangle(515, 265, 170, 105));
        jPanel3.setBorder(BorderFactory.createTitledBorder("Aportaciones Patronales"));
        jPanel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
        border = (TitledBorder)jPanel3.getBorder();
        border.setTitleFont(new Font("Tahoma", Font.PLAIN, 13));
        btnPlanillaIsss.setText(Gt.Underline("Archivo<br>ISSS", 1));
        btnPlanillaIsss.setMargin(new Insets(2, 2, 2, 2));
        btnPlanillaIsss.setFont(new Font("Tahoma", Font.PLAIN, 13));
        btnPlanillaIsss.setIcon(isss);
        btnPlanillaIsss.setHorizontalTextPosition(SwingConstants.CENTER);
        btnPlanillaIsss.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnPlanillaIsss.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnPlanillaIsss_actionPerformed(e);
            }
        });
        jPanel9.setBounds(new Rectangle(345, 265, 170, 105));
        jPanel9.setBorder(BorderFactory.createTitledBorder("Aportaciones"));
        jPanel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
        btnPlanillaPatronal.setMargin(new Insets(2, 2, 2, 2));
        btnPlanillaPatronal.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnPlanillaPatronal.setHorizontalTextPosition(SwingConstants.CENTER);
        btnPlanillaPatronal.setFont(new Font("Tahoma", Font.PLAIN, 13));
        btnPlanillaPatronal.setSize(new Dimension(100, 70));
        btnPlanillaPatronal.setText(Gt.Underline("Planilla<br>Patronal",1));
        btnPlanillaPatronal.setIcon(planilla_aguinaldo);
        btnPlanillaPatronal.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnPlanillaLaboral_actionPerformed(e);
            }
        });
        // Filter tables scroll only vertically. Auto-resize is off, so the 30 and 290 pixel widths
        // set in the load methods are kept as given.
        jTabbedPane1.setBounds(new Rectangle(10, 55, 330, 265));
        jTabbedPane1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jTabbedPane2.setBounds(new Rectangle(10, 375, 330, 170));
        jTabbedPane2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        nombrePlanilla.setBounds(new Rectangle(10, 30, 330, 20));
        nombrePlanilla.setEditable(false);
        nombrePlanilla.setFont(new Font("Tahoma", Font.PLAIN, 13));
        periodoPlanilla.setBounds(new Rectangle(345, 30, 515, 20));
        periodoPlanilla.setEditable(false);
        periodoPlanilla.setFont(new Font("Tahoma", Font.PLAIN, 13));

        //Accion que se ejecuta cuando se selecciona esta opcion del menu desplegable.
        ActionListener PGDepartamentoPorPagina = new ActionListener(){
            // The option code is passed unchanged through callProgressBar to BarraEstadoNueva; the
            // same pattern holds for the other popup items below.
            public void actionPerformed(ActionEvent actionEvent){
                openPlanilla("PN");
            }
        };
        planillasGeneralesDepartamentosPorPagina.addActionListener(PGDepartamentoPorPagina);
        planillasGeneralesDepartamentosPorPagina.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuPlanillasGenerales.add(planillasGeneralesDepartamentosPorPagina);

        //Accion que se ejecuta cuando se selecciona esta opcion del menu desplegable.
        ActionListener PGDepartamentoConsolidado = new ActionListener(){
            public void actionPerformed(ActionEvent actionEvent){
                openPlanilla("PNC");
            }
        };
        planillasGeneralesDepartamentosConsolidado.addActionListener(PGDepartamentoConsolidado);
        planillasGeneralesDepartamentosConsolidado.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuPlanillasGenerales.add(planillasGeneralesDepartamentosConsolidado);

        //Accion que se ejecuta cuando se selecciona esta opcion del menu desplegable.
        ActionListener PGSucursales = new ActionListener(){
            public void actionPerformed(ActionEvent actionEvent){
                openPlanilla("PNS");
            }
        };
        planillasGeneralesSucursales.addActionListener(PGSucursales);
        planillasGeneralesSucursales.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuPlanillasGenerales.add(planillasGeneralesSucursales);

        //Accion que se ejecuta cuando se selecciona esta opcion del menu desplegable.
        ActionListener PGProyectos = new ActionListener(){
            public void actionPerformed(ActionEvent actionEvent){
                openPlanilla("PNP");
            }
        };
        planillasGeneralesProyectos.addActionListener(PGProyectos);
        planillasGeneralesProyectos.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuPlanillasGenerales.add(planillasGeneralesProyectos);

        //Accion que se ejecuta cuando se selecciona esta opcion del menu desplegable.
        ActionListener PGFirmas = new ActionListener(){
            public void actionPerformed(ActionEvent actionEvent){
                openPlanilla("PNF");
            }
        };
        planillasGeneralesFirmas.addActionListener(PGFirmas);
        planillasGeneralesFirmas.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuPlanillasGenerales.add(planillasGeneralesFirmas);

        //Accion que se ejecuta cuando se selecciona esta opcion del menu desplegable.
        ActionListener PGDepartamentoRenta = new ActionListener(){
            public void actionPerformed(ActionEvent actionEvent){
                openPlanilla("PNR");
            }
        };
        planillasGeneralesDepartamentosRenta.addActionListener(PGDepartamentoRenta);
        planillasGeneralesDepartamentosRenta.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuPlanillasGenerales.add(planillasGeneralesDepartamentosRenta);

        //Accion que se ejecuta cuando se selecciona esta opcion del menu desplegable.
        ActionListener boletasPagoAsalariados = new ActionListener(){
            public void actionPerformed(ActionEvent actionEvent){
                openBoletasPago("PR");
            }
        };
        menuBoletasDePagoAsalariados.addActionListener(boletasPagoAsalariados);
        menuBoletasDePagoAsalariados.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuBoletasPago.add(menuBoletasDePagoAsalariados);

        //Accion que se ejecuta cuando se selecciona esta opcion del menu desplegable.
        ActionListener boletasPagoRenta = new ActionListener(){
            public void actionPerformed(ActionEvent actionEvent){
                openBoletasPago("PR_R");
            }
        };
        menuBoletasDePagoRenta.addActionListener(boletasPagoRenta);
        menuBoletasDePagoRenta.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuBoletasPago.add(menuBoletasDePagoRenta);

        ActionListener archivoIsssConsolidado = new ActionListener(){
            public void actionPerformed(ActionEvent actionEvent)
            {
                // The ISSS name is the planilla name without spaces plus "-ISSS"; for example,
                // "Planilla Mensual" becomes "PlanillaMensual-ISSS".
                callProgressBar("PISSS-CON",nombrePlanilla.getText().replaceAll(" ", "")+"-ISSS",false,false);
            }
        };
        menuIsssConsolidado.addActionListener(archivoIsssConsolidado);
        menuIsssConsolidado.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuIsss.add(menuIsssConsolidado);

        ActionListener archivoIsssPorSucursal = new ActionListener(){
            public void actionPerformed(ActionEvent actionEvent)
            {
                callProgressBar("PISSS-SUC",nombrePlanilla.getText().replaceAll(" ", "")+"-ISSS",false,false);
            }
        };
        menuIsssPorSucursal.addActionListener(archivoIsssPorSucursal);
        menuIsssPorSucursal.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuIsss.add(menuIsssPorSucursal);

        ActionListener archivoAfpConsolidado = new ActionListener(){
            public void actionPerformed(ActionEvent actionEvent)
            {
                // true selects the single consolidated AFP report for the whole company.
                abrirArchivoAfp(true);
            }
        };
        menuAfpConsolidado.addActionListener(archivoAfpConsolidado);
        menuAfpConsolidado.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuAfp.add(menuAfpConsolidado);

        ActionListener archivoAfpPorSucursal = new ActionListener(){
            public void actionPerformed(ActionEvent actionEvent)
            {
                // false produces one AFP file for each branch that has rows in this payroll, then
                // opens the output folder.
                abrirArchivoAfp(false);
            }
        };
        menuAfpPorSucursal.addActionListener(archivoAfpPorSucursal);
        menuAfpPorSucursal.setFont(new Font("Tahoma", Font.PLAIN, 13));
        menuAfp.add(menuAfpPorSucursal);

        border = (TitledBorder)jPanel9.getBorder();
        border.setTitleFont(new Font("Tahoma", Font.PLAIN, 13));
        nombreEmpresa.setBounds(new Rectangle(10, 5, 850, 20));
        nombreEmpresa.setEditable(false);
        nombreEmpresa.setFont(new Font("Tahoma", Font.PLAIN, 13));
        btnLimpiarSeleccionSucursal.setText("  Limpiar Seleccion");
        btnLimpiarSeleccionSucursal.setBounds(new Rectangle(10, 550, 330, 30));
        btnLimpiarSeleccionSucursal.setFont(new Font("Tahoma", Font.PLAIN, 13));
        btnLimpiarSeleccionSucursal.setIcon(preferencias);
        // Unchecking every branch does not remove all branches. An all-unchecked table yields an
        // empty exclusion clause, so the next run includes every branch.
        btnLimpiarSeleccionSucursal.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnLimpiarSeleccionSucursal_actionPerformed(e);
            }
        });
        btnLimpiarSeleccionDepartamento.setText("  Limpiar Seleccion");
        btnLimpiarSeleccionDepartamento.setBounds(new Rectangle(10, 325, 330, 30));
        btnLimpiarSeleccionDepartamento.setFont(new Font("Tahoma", Font.PLAIN, 13));
        btnLimpiarSeleccionDepartamento.setIcon(preferencias);
        btnLimpiarSeleccionDepartamento.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnLimpiarSeleccionDepartamento_actionPerformed(e);
            }
        });
        comentariosPlanillaEventuales.setLineWrap(true);
        comentariosPlanillaEventuales.setWrapStyleWord(true);
        comentariosPlanillaEventuales.setFont(new Font("Tahoma", Font.PLAIN, 13));
        comentariosPlanillaEfectivo.setLineWrap(true);
        comentariosPlanillaEfectivo.setWrapStyleWord(true);
        comentariosPlanillaEfectivo.setFont(new Font("Tahoma", Font.PLAIN, 13));
        comentariosPlanillaGeneral.setLineWrap(true);
        comentariosPlanillaGeneral.setWrapStyleWord(true);
        comentariosPlanillaGeneral.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jScrollPane5.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane5.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane4.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane4.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jTabbedPane3.setBounds(new Rectangle(350, 375, 515, 205));
        jTabbedPane3.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jScrollPane3.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane3.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        btnPlanillaAfp.setText(Gt.Underline("Archivo<br>AFP", 1));
        btnPlanillaAfp.setMargin(new Insets(2, 2, 2, 2));
        btnPlanillaAfp.setFont(new Font("Tahoma", Font.PLAIN, 13));
        btnPlanillaAfp.setHorizontalTextPosition(SwingConstants.CENTER);
        btnPlanillaAfp.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnPlanillaAfp.setIcon(logoafp);
        btnPlanillaAfp.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnPlanillaAfp_actionPerformed(e);
            }
        });
        btnAsistenciaMotoristas.setText(Gt.Underline("Asistencia<br>Motorista",1));
        btnAsistenciaMotoristas.setFont(new Font("Tahoma", Font.PLAIN, 13));
        btnAsistenciaMotoristas.setHorizontalTextPosition(SwingConstants.CENTER);
        btnAsistenciaMotoristas.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnAsistenciaMotoristas.setMargin(new Insets(2, 2, 2, 2));
        btnAsistenciaMotoristas.setIcon(dias);
        btnAsistenciaMotoristas.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnAsistenciaMotoristas_actionPerformed(e);
            }
        });
    }

    /**
     * Opens the general planilla popup just below the pressed button. The popup is positioned from
     * the event source, which is the only button that registers this handler.
     */
    private void jButton1_actionPerformed(ActionEvent e)
    {
        menuPlanillasGenerales.show((JButton)e.getSource(), 0, ((JButton)e.getSource()).getBounds().height);
    }

    /**
     * General planilla options send an empty name, unlike boletas, files and the other options,
     * which pass the planilla name without spaces.
     */
    private void openPlanilla(String opcion)
    {
        callProgressBar(opcion, "",false,false);
    }

    /**
     * Runs the chosen boleta option with the planilla name stripped of spaces, for example "PR"
     * for salaried staff.
     */
    private void openBoletasPago(String opcion)
    {
        callProgressBar(opcion,nombrePlanilla.getText().replaceAll(" ",""),false,false);
    }

    /**
     * Public entry point that runs option "PD", the same code the Descuentos button sends, through
     * the usual comment save and recalculation prompt.
     */
    public void PrintDocument()
    {
        callProgressBar("PD",nombrePlanilla.getText().replaceAll(" ",""),false,false);
    }

    /**
     * Cash planilla option "PCHE"; its boletas counterpart is btnBoletasEfectivo with "PCHEBOL".
     */
    private void btnPlanillaEfectivo_actionPerformed(ActionEvent e)
    {
        callProgressBar("PCHE",nombrePlanilla.getText().replaceAll(" ",""),false,false);
    }

    /**
     * Bank file option "PA", sent with the space-free planilla name and both Quavovio flags false.
     */
    private void btnArchivosBanco_actionPerformed(ActionEvent e)
    {
        callProgressBar("PA",nombrePlanilla.getText().replaceAll(" ", ""),false,false);
    }

    private void btnBoletasPago_actionPerformed(ActionEvent e)
    {
        menuBoletasPago.show((JButton)e.getSource(), 0, ((JButton)e.getSource()).getBounds().height);
    }

    /**
     * Opens the attendance window with this frame as owner, then calls generarCalculos on it.
     * beanTipoPlanilla must already be loaded, because its periodicity is read while the arguments
     * are built.
     */
    private void btnAsistencia_actionPerformed(ActionEvent e)
    {
        DiasTrabajados diasTrabajados = new DiasTrabajados(this,conn,IdTipoPlanilla,IdPlanilla,FechaInicio,FechaFin,IdEmpresa,NombreEmpresa,idUsuario,beanTipoPlanilla.getPeriodicidad(),nombrePlanilla.getText());
        diasTrabajados.setVisible(true);
        diasTrabajados.generarCalculos();
    }

    private void btnBoletasEfectivo_actionPerformed(ActionEvent e)
    {
        callProgressBar("PCHEBOL",nombrePlanilla.getText().replaceAll(" ",""),false,false);
    }

    /**
     * Sends option "PD", identical to PrintDocument.
     */
    private void btnDescuentos_actionPerformed(ActionEvent e)
    {
        callProgressBar("PD",nombrePlanilla.getText().replaceAll(" ",""),false,false);
    }

    private void btnEnvioEmail_actionPerformed(ActionEvent e)
    {

    }

    /**
     * Other-salary option "PB" with the standard flags.
     */
    private void btnBonos_actionPerformed(ActionEvent e)
    {
        callProgressBar("PB",nombrePlanilla.getText().replaceAll(" ",""),false,false);
    }

    /**
     * The two Suel/Agui buttons and the two Quavovio methods below are the only callers that pass
     * true for both calcularQuavovio and planillaQuavovio.
     */
    private void btnPlanillaSueldosAguinaldo_actionPerformed(ActionEvent e)
    {
        callProgressBar("PPAS",nombrePlanilla.getText().replaceAll(" ",""),true,true);
    }

    private void btnBoletasSueldosQuavovio_actionPerformed(ActionEvent e)
    {
        callProgressBar("PPASB",nombrePlanilla.getText().replaceAll(" ",""),true,true);
    }

    /**
     * Lists the active employee classes that have rows in per_planillas_admon_dias for this
     * payroll, each once because of distinct, sorted by name. It then rebuilds the department
     * table with every row checked. On a database error the exception is printed, and jTable1
     * keeps the model it had before.
     */
    public void loadDepartamento()
    {
        String sql =
                "select distinct a.id_clase_empleado, a.nombre_clase_empleado " +
                    "from per_clase_empleados a, per_planillas_admon_dias b " +
                    "where a.id_clase_empleado = b.id_clase_empleado " +
                    "and   a.activo = 'A' " +
                    "and   b.id_planilla = ? " +
                    "order by a.nombre_clase_empleado";
        try
        {
            PreparedStatement stmt  = conn.prepareStatement(sql);
            stmt.setString(1, IdPlanilla);
            ResultSet rs = stmt.executeQuery();

            // Both vectors are cleared first, so a repeated call replaces the rows instead of
            // appending to them.
            Nombrecolumns.removeAllElements();
            Nombrecolumns.add(" ");
            Nombrecolumns.add("Nombre");
            Nombrecolumns.add("");

            columns.removeAllElements();
            while(rs.next())
            {
                // New rows start checked, meaning included. Only unchecked rows become exclusions
                // in cargarPreferenciasSeleccionadas.
                columns.add(new Boolean(true));
                columns.add(rs.getString("nombre_clase_empleado"));
                columns.add(rs.getString("id_clase_empleado"));
            }
            rs.close();
            stmt.close();
            jTable1.setModel(dataModel);
            JCheckBox box = new JCheckBox();
            // Columns are found by header text, so these lookups depend on the headers " ",
            // "Nombre" and "" staying distinct.
            jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(30);
            jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(290);
            jTable1.getColumn(jTable1.getColumnName(0)).setCellEditor(new DefaultCellEditor(box));
            jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
            // A single header renderer centres the titles and draws them in bold on a grey
            // background; it replaces the table header's default renderer.
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(SwingConstants.CENTER);
            renderer.setBackground(new Color(224,223,227));
            renderer.setFont(new Font("Verdana", Font.BOLD,10));
            renderer.setBorder(jTable1.getBorder());
            JTableHeader tj = jTable1.getTableHeader();
            tj.setDefaultRenderer(renderer);
        }
        catch(Exception e)
        {
            System.out.println(e);
        }
    }

    /**
     * Lists the active branches of the company returned by GeneralTools.getIdEmpresa, not the
     * IdEmpresa passed to the constructor. Rows whose id_sucursal_bodega is set are left out. The
     * branch table is then rebuilt with every row checked, the same way loadDepartamento rebuilds
     * the department table.
     */
    public void loadSucursales()
    {
        String sql =
                "select a.id_sucursal, a.nombre_sucursal " +
                    "from far_sucursales a " +
                    "where a.id_sucursal_bodega is null " +
                    "and   a.activo = 'A' " +
                    "and   a.id_empresa = ? " +
                    "order by a.nombre_sucursal";

        try
        {
            PreparedStatement stmt  = conn.prepareStatement(sql);
            stmt.setString(1, String.valueOf(GeneralTools.getIdEmpresa()));
            ResultSet rs = stmt.executeQuery();
            NombrecolumnsSucursales.removeAllElements();
            NombrecolumnsSucursales.add(" ");
            NombrecolumnsSucursales.add("Nombre");
            NombrecolumnsSucursales.add("");

            columnsSucursales.removeAllElements();
            while(rs.next())
            {
                columnsSucursales.add(new Boolean(true));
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
            jTable2.setRowHeight(20);
            jTable2.setFont(new Font("Tahoma", Font.PLAIN, 13));
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(SwingConstants.CENTER);
            renderer.setBackground(new Color(224,223,227));
            renderer.setFont(new Font("Verdana", Font.BOLD,10));
            renderer.setBorder(jTable2.getBorder());
            JTableHeader tj = jTable2.getTableHeader();
            tj.setDefaultRenderer(renderer);
        }
        catch(Exception e)
        {
            System.out.println(e);
        }
    }

    /**
     * Builds an SQL fragment that excludes unchecked department rows by id. Example: with rows of
     * ids 4, 7 and 9 and rows 4 and 9 unchecked, the loop collects "4,9," and the result is "AND
     * b.ID_CLASE_EMPLEADO NOT IN (4,9) ". Nothing unchecked gives an empty string. Everything
     * unchecked also gives an empty string, so clearing all rows means no department filter.
     */
    private String cargarPreferenciasSeleccionadas()
    {
        String cad = "";
        int cantidad = columns.size()/3;
        int numero = 0;

        for (int i = 0; i < columns.size(); i+=3)
        {
            // Column 0 holds a Boolean, so its toString text is compared with "false".
            if (columns.elementAt(i).toString().equals("false"))
            {
                cad += columns.elementAt(i+2).toString()+",";
                numero++;
            }
        }

        if(cad.length() > 0)
        {
            // substring drops the trailing comma left by the loop.
            cad = "AND b.ID_CLASE_EMPLEADO NOT IN ("+cad.substring(0,cad.length()-1)+") ";
        }

        // An empty table also takes this branch, since 0 equals 0, and yields an empty fragment.
        if (numero == cantidad)
        {
            cad = "";
        }

        return cad;

    }

    /**
     * Same rule as cargarPreferenciasSeleccionadas, applied to the branch table. It produces "AND
     * a.ID_SUCURSAL NOT IN (...) " with ids in table order, or an empty string when no rows or all
     * rows are unchecked.
     */
    private String cargarSucursalesSeleccionadas()
    {
        String cad = "";
        int cantidad = columnsSucursales.size()/3;
        int numero = 0;

        for (int i = 0; i < columnsSucursales.size() ; i+=3)
        {
            if (columnsSucursales.elementAt(i).toString().equals("false"))
            {
                cad += columnsSucursales.elementAt(i+2).toString()+",";
                numero++;
            }
        }

        if(cad.length() > 0)
        {
            cad = "AND a.ID_SUCURSAL NOT IN ("+cad.substring(0,cad.length()-1)+") ";
        }

        if (numero == cantidad)
        {
            cad = "";
        }

        return cad;

    }

    /**
     * Sends option "PPA" with both Quavovio flags true.
     */
    private void btnPlanillaQuavovio_actionPerformed(ActionEvent e)
    {
        callProgressBar("PPA",nombrePlanilla.getText().replaceAll(" ", ""),true,true);
    }

    /**
     * Sends option "PPAB" with both Quavovio flags true, the boletas counterpart of "PPA".
     */
    private void btnBoletasQuavovio_actionPerformed(ActionEvent e)
    {
        callProgressBar("PPAB",nombrePlanilla.getText().replaceAll(" ", ""),true,true);
    }

    /**
     * Common path for report options. It saves the comment areas first, so the run sees the
     * current text, and asks about recalculation only for a payroll in state "A". The exclusion
     * clauses are built at call time, so the latest checkbox state is used.
     */
    private void callProgressBar(String opcion, String nombrePlanilla, boolean calcularQuavovio, boolean planillaQuavovio){
        actualizarComentarios();
        if(Estado.equals("A")){
            recalcularPlanilla = Ap.GetMessage("Desea recalcular los datos de la planilla ?",4,"");
        }else{
            recalcularPlanilla = false;
        }    

        // The dialog is always constructed with the current dates, option, filters and
        // recalculation answer, but it is shown only when the user chose to recalculate.
        BarraEstadoNueva be = new BarraEstadoNueva(this,"Ejecutando Planilla",true,FechaInicio,FechaFin,opcion,IdTipoPlanilla,IdPlanilla,conn,nombrePlanilla,Estado,IdEmpresa,NombreEmpresa,calcularQuavovio,planillaQuavovio,cargarPreferenciasSeleccionadas(),cargarSucursalesSeleccionadas(),recalcularPlanilla);                
        if(recalcularPlanilla){
            be.setVisible(true);
        }
    }

    /**
     * Runs option "PPAT"; its button is enabled only for planillas whose name starts with "2da".
     */
    private void btnPlanillaLaboral_actionPerformed(ActionEvent e)
    {
        callProgressBar("PPAT",nombrePlanilla.getText().replaceAll(" ", ""),false,false);

    }

    /**
     * Opens the ISSS popup below the button, offering a consolidated or a per-branch file.
     */
    private void btnPlanillaIsss_actionPerformed(ActionEvent e)
    {
        menuIsss.show((JButton)e.getSource(), 0, ((JButton)e.getSource()).getBounds().height);
    }

    /**
     * Reachable only when the driver button is visible, which is when the company name contains
     * one of the two markers.
     */
    private void btnAsistenciaMotoristas_actionPerformed(ActionEvent e)
    {
        callProgressBar("ASISMOT",nombrePlanilla.getText().replaceAll(" ", ""),false,false);
    }

    /**
     * Writes the three comment areas into per_planillas for this payroll. A non-numeric IdPlanilla
     * or a database error is shown through ApplicationMessages instead of being thrown, so
     * callProgressBar continues even when the save fails.
     */
    private void actualizarComentarios(){
        String sql = "update per_planillas set comentarios_general = ?, comentarios_efectivo = ?, comentarios_eventuales = ? where id_planilla = ?";
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try{
            stmt = conn.prepareStatement(sql);

            stmt.setString(1,comentariosPlanillaGeneral.getText());
            stmt.setString(2,comentariosPlanillaEfectivo.getText());
            stmt.setString(3,comentariosPlanillaEventuales.getText());
            stmt.setInt(4,Integer.parseInt(IdPlanilla));

            stmt.executeUpdate();

        }catch(Exception e){
            Ap.GetMessage(e.getMessage(),1,"");
        }finally{

            // Cleanup runs whether or not the update succeeded; a failure to close is shown as a
            // message too.
            if(stmt != null)
            {
                try{
                    stmt.close();
                }catch(Exception e)
                {
                    Ap.GetMessage(e.getMessage(),1,"");
                }
            }

            if(rs != null)
            {
                try{
                    rs.close();
                }catch(Exception e)
                {
                    Ap.GetMessage(e.getMessage(),1,"");
                }
            }
        }
    }

    /**
     * Reads the three comment columns for this payroll into the text areas. If no row matches, the
     * areas keep their empty initial text, and errors are shown through ApplicationMessages.
     */
    private void loadComentarios(){
        String sql = "select comentarios_general, comentarios_efectivo, comentarios_eventuales from per_planillas where id_planilla = ?";
        PreparedStatement stmt = null;
        ResultSet rs = null;

        try{
            stmt = conn.prepareStatement(sql);

            stmt.setInt(1,Integer.parseInt(IdPlanilla));
            rs = stmt.executeQuery();
            // id_planilla is expected to match one row; if several matched, the values of the last
            // one would remain.
            while(rs.next()){
                comentariosPlanillaGeneral.setText(rs.getString("comentarios_general"));
                comentariosPlanillaEfectivo.setText(rs.getString("comentarios_efectivo"));
                comentariosPlanillaEventuales.setText(rs.getString("comentarios_eventuales"));
            }

        }catch(Exception e){
            Ap.GetMessage(e.getMessage(),1,"");
        }finally{

            if(stmt != null)
            {
                try{
                    stmt.close();
                }catch(Exception e)
                {
                    Ap.GetMessage(e.getMessage(),1,"");
                }
            }

            if(rs != null)
            {
                try{
                    rs.close();
                }catch(Exception e)
                {
                    Ap.GetMessage(e.getMessage(),1,"");
                }
            }
        }
    }

    private void btnPlanillaAfp_actionPerformed(ActionEvent e)
    {
        menuAfp.show((JButton)e.getSource(), 0, ((JButton)e.getSource()).getBounds().height);
    }

    private void btnBoletasPago_mousePressed(MouseEvent e)
    {
    }

    /**
     * Setting false through the table goes to the model's setValueAt, which updates the flat
     * vector and repaints each row.
     */
    private void btnLimpiarSeleccionDepartamento_actionPerformed(ActionEvent e){
        for(int i = 0; i < jTable1.getRowCount(); i++){
            jTable1.setValueAt(false, i, 0);
        }
    }

    private void btnLimpiarSeleccionSucursal_actionPerformed(ActionEvent e){
        for(int i = 0; i < jTable2.getRowCount(); i++){
            jTable2.setValueAt(false, i, 0);
        }
    }

    /**
     * With mostrarConsolidado true, ReporteArchivoAfp runs once for the company, with an empty
     * idSucursal and Excel output. Otherwise one Excel file is written to
     * GeneralTools.DIRECCION_ARCHIVOS_AFP for each branch with rows in per_planillas_admon for
     * this payroll. The folder is then opened.
     */
    private void abrirArchivoAfp(boolean mostrarConsolidado){
        if(mostrarConsolidado){
            try{
                Map param = new HashMap();
                param.put("idEmpresa",IdEmpresa);
                // The period parameter is the first seven characters of FechaFin. A shorter
                // FechaFin raises an exception, which is shown as a message, and no report runs.
                param.put("periodo",FechaFin.substring(0, 7));
                param.put("idSucursal","");
                ReportManager rp = new ReportManager();
                rp.ExecuteReport("ReporteArchivoAfp","Excel", param,conn,0);
            }catch(Exception ae){
                Ap.GetMessage(ae.getMessage(),1,"");
            }
        }else{
            String sql = "select distinct a.id_sucursal, b.nombre_sucursal from per_planillas_admon a, far_sucursales b where a.id_sucursal = b.id_sucursal and   a.id_planilla = ?";
            PreparedStatement stmt = null;
            ResultSet rs = null;

            try{
                stmt = conn.prepareStatement(sql);

                stmt.setString(1, IdPlanilla);
                rs = stmt.executeQuery();
                // Each branch row gets a fresh parameter map and ReportManager, so the branches do
                // not share parameter values.
                while(rs.next()){
                    Map param = new HashMap();
                    param.put("idEmpresa",IdEmpresa);
                    param.put("periodo",FechaFin.substring(0, 7));
                    param.put("idSucursal",rs.getString("id_sucursal"));
                    ReportManager rp = new ReportManager();
                    // Example file name: planilla "Planilla Mensual" and branch "Centro" give
                    // "PlanillaMensual-AFP-Centro.xls" inside the AFP folder.
                    rp.ExportExcel("ReporteArchivoAfp",GeneralTools.DIRECCION_ARCHIVOS_AFP+nombrePlanilla.getText().replaceAll(" ", "")+"-AFP-"+rs.getString("nombre_sucursal").replaceAll(" ", "")+".xls",param,conn);
                }
                // Runs the Windows command shell's start command on the folder and waits for
                // cmd.exe to exit. This happens only after every branch file is written and only
                // if no exception occurred.
                String[] command = {"cmd.exe", "/C", "Start", GeneralTools.DIRECCION_ARCHIVOS_AFP};
                Process p = Runtime.getRuntime().exec(command);
                p.waitFor();
            }catch(Exception e){
                Ap.GetMessage(e.getMessage(),1,"");
            }finally{
                if(stmt != null)
                {
                    try{
                        stmt.close();
                    }catch(Exception e)
                    {
                        Ap.GetMessage(e.getMessage(),1,"");
                    }
                }

                if(rs != null)
                {
                    try{
                        rs.close();
                    }catch(Exception e)
                    {
                        Ap.GetMessage(e.getMessage(),1,"");
                    }
                }
            }
        }
    }
}
