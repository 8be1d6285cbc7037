/*
 * Builds a Swing window that creates or edits one employee vacation payment. It fills the
 * pay-period and leave dates, derives the vacation amount from salary and configuration, computes
 * AFP, ISSS and renta deductions, subtracts the listed discounts, and writes everything to
 * per_vacaciones and its related tables in one transaction. Data enters through the constructor
 * (an existing record via loadVacacion), the employee picker, or setDatosCalculoAutomatico.
 * Periodos_keyReleased turns salary into the Apagar amount, and hacerSuma turns Apagar into
 * deductions and Liquido, using shared state in conf, datosEmpleado, datosEmpleadoDescuentos,
 * columns and totalDescuentos. Saving (jButton1_actionPerformed, also reached through
 * doClickGuardar) validates, commits, disposes the window and reloads whichever parent list was
 * given.
 */
package Vacaciones;

import EllaVex.beanEmpleadoIngresosDescuentosLeyPorPeriodo;
import EllaVex.beanEmpleados;
import EllaVex.beanPerVacacionesDescuentos;
import EllaVex.beanPerVelmeFen;
import EllaVex.beansConfiguraciones;
import EllaVex.beansGenericoString;

import SolriMex.FrameSolriMex;
import SolriMex.ListaEmpleadosAdmon;

import SortTable.SortableTableModel;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Each instance handles a single vacation: es_nuevo picks INSERT or UPDATE on save, and IdVacacion
 * names the row, either passed in or taken from LoadMaxId just before the insert.
 */
public class VacacionesNuevo extends JFrame {

    private JPanel jPanel1 = new JPanel();
    /**
     * FechaInicio and FechaFin hold the pay period (the "Periodo de Pago" and "Hasta" labels).
     * Every picker uses yyyy/MM/dd, and both the string date comparisons in the save and the
     * substring(0, 8) month-start value depend on that zero-padded format.
     */
    private JPanelDatePicker FechaInicio = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker FechaFin = new JPanelDatePicker("yyyy/MM/dd");
    /**
     * FinVacacion and InicioVacacion bound the days of leave; the save writes one
     * per_vacaciones_detalle row for each calendar day in this range, both ends included.
     */
    private JPanelDatePicker FinVacacion = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker InicioVacacion = new JPanelDatePicker("yyyy/MM/dd");
    private JLabel jLabel1 = new JLabel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private JTextField NombreEmpleado = new JTextField();
    private JTextField Empleado = new JTextField();
    private JButton jButton1 = new JButton();
    private JButton jButton2 = new JButton();
    /**
     * Connection supplied by the caller and used for every query and for the save transaction;
     * nothing in this class closes it.
     */
    private Connection conn = null;
    private JTextField Periodos = new JTextField();
    private JLabel jLabel6 = new JLabel();
    private JPanelDatePicker FechaPago = new JPanelDatePicker("yyyy/MM/dd");
    private JLabel jLabel7 = new JLabel();
    private JTextField FechaIngreso = new JTextField();
    private JLabel jLabel8 = new JLabel();
    /**
     * Total vacation amount (label "Total Vacación"). Periodos_keyReleased writes it from salary;
     * the user can type it only while chkEditarTotalDevengado is selected. hacerSuma starts from
     * this value, and it is saved as monto.
     */
    private JTextField Apagar = new JTextField();
    private JLabel jLabel9 = new JLabel();
    private JLabel jLabel10 = new JLabel();
    private JLabel jLabel11 = new JLabel();
    /**
     * Loaded in the constructor right after jbInit; Periodos_keyReleased and hacerSuma read day
     * counts, percentages and ISSS limits from it, so no recalculation can work before it is set.
     */
    private beansConfiguraciones conf;
    private JTextField Salario = new JTextField();
    /**
     * Key of the vacation being edited, kept as text because it is concatenated straight into the
     * SQL strings; for a new record it is replaced by LoadMaxId at save time.
     */
    private String IdVacacion = "";
    /**
     * True means save inserts a new row; false means the constructor loads IdVacacion and save
     * updates it.
     */
    private boolean es_nuevo = false;
    private JTextField totalIsssLaboral = new JTextField();
    private JTextField totalIsssPatronal = new JTextField();
    private JTextField totalAfpPatronal = new JTextField();
    private JLabel jLabel12 = new JLabel();
    private JTextField totalAfpLaboral = new JTextField();
    private JLabel jLabel13 = new JLabel();
    private JTextField Renta = new JTextField();
    private JLabel jLabel14 = new JLabel();
    private JTextField Liquido = new JTextField();
    private JLabel jLabel15 = new JLabel();
    /**
     * Either parent may be null; after a successful save, LoadTable is called on each one that is
     * not null.
     */
    private VacacionesAdministrador parentVacacionesAdmon = null;
    private VacacionesProgramadas parentVacacionesProgramadas = null;
    private JLabel jLabel5 = new JLabel();
    private JComboBox goceSueldo = new JComboBox();
    private JLabel jLabel16 = new JLabel();
    private JComboBox pagarCon = new JComboBox();
    private JLabel jLabel17 = new JLabel();
    Icon agregar = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/moneybag_dollar_add.png"));
    Icon eliminar = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/moneybag_dollar_delete.png"));
    /**
     * Written by every getValueAt call, including the ones the table makes while painting, so it
     * is only meaningful immediately after a call; btnBorrarDescuentos_actionPerformed depends on
     * that.
     */
    int rowIndex = 0;
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JLabel jLabel18 = new JLabel();
    private JLabel jLabel19 = new JLabel();
    private JTable jTable1 = new JTable();
    private String idUsuario = "";
    /**
     * Sum of MontoAbono over columns. Only fireTableDescuentos recomputes it, and hacerSuma
     * subtracts it from Liquido.
     */
    private double totalDescuentos = 0;
    private JButton btnAgregarDescuento = new JButton();
    private JButton btnBorrarDescuentos = new JButton();
    /**
     * Null until an employee is loaded; while it is null hacerSuma writes zeros to every deduction
     * field instead of calculating.
     */
    private beanEmpleados datosEmpleado;
    /**
     * Totals fetched for the range from the first day of FechaPago's month up to FechaPago.
     * hacerSuma uses its ISSS totals to cap ISSS and its income, AFP, ISSS and renta totals to net
     * the renta.
     */
    private beanEmpleadoIngresosDescuentosLeyPorPeriodo datosEmpleadoDescuentos;
    private JCheckBox salarioPromedio = new JCheckBox();
    private GeneralTools Gt = new GeneralTools();
    private ApplicationMessages ap = new ApplicationMessages();
    private ImageIcon layer = new ImageIcon(getClass().getResource(GeneralTools.LAYER));
    /**
     * Discounts to apply to this vacation. The table shows this list, and the save stores it as
     * per_vacaciones_descuentos rows after deleting the rows stored before for the same vacation.
     */
    ArrayList<beanPerVacacionesDescuentos> columns = new ArrayList();
    /**
     * Read-only three-column view (name, amount, correlativo) over columns, with sorting from
     * SortableTableModel.
     */
    SortableTableModel dataModel = new SortableTableModel() {

        @Override
        public int getColumnCount() {
            return 3;
        }

        @Override
        public int getRowCount() {
            return columns.size();
        }

        @Override
        public String getColumnName(int column) {
            switch (column) {
                case 0:
                    return "Descuento";

                case 1:
                    return "Monto";

                case 2:
                    return "Codigo";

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
                    return Double.class;

                case 2:
                    return Integer.class;

                default:
                    return Object.class;
            }
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            // Every cell is read-only, so editing in the JTable never reaches setValueAt.
            return false;
        }

        @Override
        public Object getValueAt(int row, int column) {
            // When the model's indexes array is not null, a sorted view row is translated to its
            // list position. For example, if sorting shows list item 2 first, getValueAt(0, c)
            // reads columns.get(2) and leaves 2 in rowIndex.
            rowIndex = row;
            if (indexes != null) {
                rowIndex = indexes[row];
            }

            beanPerVacacionesDescuentos bean = columns.get(rowIndex);

            switch (column) {
                case 0:
                    return bean.getNombreDescuento();

                case 1:
                    return bean.getMontoAbono();

                case 2:
                    return bean.getCorrelativo();

                default:
                    return new Object();
            }
        }

        @Override
        public void setValueAt(Object aValue, int row, int column) {
            beanPerVacacionesDescuentos bean = columns.get(row);

            switch (column) {
                case 0:
                    bean.setIdVacacionDescuento(Integer.parseInt(aValue.toString()));

                case 1:
                    bean.setIdVacacion(Integer.parseInt(aValue.toString()));

                case 2:
                    bean.setCorrelativo(Integer.parseInt(aValue.toString()));
                default:
                    break;
            }
            fireTableCellUpdated(row, column);
        }
    };
    private JLabel jLabel20 = new JLabel();
    private JCheckBox chkEditarTotalDevengado = new JCheckBox();
    private JLabel jLabel21 = new JLabel();
    /**
     * Null unless setDatosCalculoAutomatico sets it. It is concatenated into the INSERT, so null
     * becomes the SQL literal null. When it is set, the save marks that pending row paid and skips
     * the print prompt.
     */
    private String idVacacionPendientePago;
    /**
     * Deduction base that hacerSuma uses instead of Apagar when conf.getSumarVacacion() is on and
     * manual editing is off; only Periodos_keyReleased sets it.
     */
    private Double valorParaDescuentosBancoIzalqueno = 0D;

    /**
     * Everything in this constructor runs inside a single catch, so a failure part-way (for
     * instance while loading configuration) is only printed and the window remains with whatever
     * was filled in so far.
     */
    public VacacionesNuevo(VacacionesAdministrador parentVacacionesAdministrador, VacacionesProgramadas parentVacacionesProgramadas, Connection conn, boolean es_nuevo, String IdVacacion, String Id, String Nombre, String Fec, String idUsuario, boolean esProgramada) {
        try {
            this.parentVacacionesAdmon = parentVacacionesAdministrador;
            this.parentVacacionesProgramadas = parentVacacionesProgramadas;
            this.conn = conn;
            // Must come first: jbInit builds the components and writes the initial FechaPago that
            // the programmed-vacation branch below reads.
            jbInit();
            this.setResizable(false);
            this.IdVacacion = IdVacacion;
            this.idUsuario = idUsuario;
            this.es_nuevo = es_nuevo;
            conf = Gt.getConfiguraciones(conn);
            Empleado.setText(Id);
            NombreEmpleado.setText(Nombre);
            FechaIngreso.setText(Fec);

            // Programmed vacations arrive with an employee but no stored record, so the employee
            // data, month totals and salary are loaded here and Periodos starts at 1.
            if (esProgramada) {
                datosEmpleado = Gt.loadEmpleado(conn, Id);
                // With yyyy/MM/dd, substring(0, 8) keeps "yyyy/MM/", so adding "01" gives the
                // first of the month; a payment date of yyyy/05/17 yields the range yyyy/05/01 to
                // yyyy/05/17.
                datosEmpleadoDescuentos = Gt.getIngresosDescuentosDeLeyEmpleadoPorPeriodo(conn, Empleado.getText(), FechaPago.getText().substring(0, 8) + "01", FechaPago.getText());
                Salario.setText(Gt.FormatValue("#.##", datosEmpleado.getSalario()));
                FechaFin.setText(Gt.ObtenerFechaSiguiente(FechaIngreso.getText(), -1, conn));
                FechaInicio.setText(Gt.ObtenerFechaSiguiente(FechaIngreso.getText(), -1, "YEAR", conn));
                Periodos.setText("1");
            }

            // The payment-form combo is filled before loadVacacion so that selecting the stored
            // pagar_con has items to match.
            Gt.getFormasPagoVacaciones(conn, pagarCon);

            if (!es_nuevo) {
                loadVacacion();
            }

            Gt.centerFrame(this);
            this.setIconImage(GeneralTools.logoWiploy);

            // The manual-total checkbox starts disabled in jbInit and is enabled only when
            // ValidarOpcion accepts option 668 for this user.
            if (FrameSolriMex.s.ValidarOpcion("668", idUsuario, conn, false, false)) {
                chkEditarTotalDevengado.setEnabled(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The content pane has no layout manager, so the buttons, tab pane and panel are placed by
     * setBounds; inside jPanel1 the XYLayout constraints give x, y, width and height.
     */
    private void jbInit() throws Exception {
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(468, 668));
        Icon SAVE = new ImageIcon(getClass().getResource("/SolriMex/" + Gt.IMAGEN_GUARDAR));
        this.setTitle(GeneralTools.getNombreEmpresa() + " -  Nueva Boleta de Vacacion");
        // Each time the window becomes active it recalculates, so coming back from the employee
        // picker or the add-discount window refreshes salary, amounts and totals.
        this.addWindowListener(new WindowAdapter() {
            @Override
            public void windowActivated(WindowEvent e) {
                VacacionesNuevo.this.this_windowActivated(e);
            }
        });
        jPanel1.setBounds(new Rectangle(5, 5, 450, 415));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jLabel1.setText("Fecha Pago:");
        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel2.setText("Empleado:");
        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel3.setText("Nombre:");
        jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel4.setText("Numero de Periodos:");
        jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 13));
        NombreEmpleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
        NombreEmpleado.setEditable(false);
        FechaInicio.setTextFieldEditable(false);
        FechaInicio.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
        FechaInicio.setLabelPreferedSize(new Dimension(0, 0));
        FechaFin.setTextFieldEditable(false);
        FechaFin.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
        FechaFin.setLabelPreferedSize(new Dimension(0, 0));
        FechaPago.setTextFieldEditable(false);
        FechaPago.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
        FechaPago.setLabelPreferedSize(new Dimension(0, 0));
        FinVacacion.setTextFieldEditable(false);
        FinVacacion.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
        FinVacacion.setLabelPreferedSize(new Dimension(0, 0));
        InicioVacacion.setTextFieldEditable(false);
        InicioVacacion.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
        InicioVacacion.setLabelPreferedSize(new Dimension(0, 0));
        Empleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Empleado.setEditable(false);
        jButton1.setText(Gt.Underline("Guardar<br>Vacacion", 1));
        jButton1.setBounds(new Rectangle(5, 565, 65, 65));
        jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.setIcon(SAVE);
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.setMargin(new Insets(1, 2, 1, 2));
        jButton1.setMnemonic('G');
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jButton2.setText("jButton2");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        Periodos.setFont(new Font("Tahoma", Font.PLAIN, 13));
        // Every key released in Periodos recomputes Apagar and the deductions; text that fails
        // IsCurrency leaves them as they were.
        Periodos.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                Periodos_keyReleased(e);
            }
        });
        jLabel6.setText("Periodo de Pago:");
        jLabel6.setFont(new Font("Tahoma", Font.PLAIN, 13));
        FechaPago.setFont(new Font("Tahoma", Font.PLAIN, 13));
        FechaPago.setTextFieldEditable(false);
        jLabel7.setText("Hasta:");
        jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
        FechaIngreso.setFont(new Font("Tahoma", Font.PLAIN, 13));
        FechaIngreso.setEditable(false);
        jLabel8.setText("Fecha de Ingreso:");
        jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Apagar.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Apagar.setEditable(false);
        Apagar.setHorizontalAlignment(SwingConstants.RIGHT);
        // Only takes effect while Apagar is editable, that is while chkEditarTotalDevengado is
        // selected; each key reruns hacerSuma on the typed total.
        Apagar.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                Apagar_keyReleased(e);
            }
        });
        jLabel9.setText("Total Vacación:");
        jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel10.setText("Inicio de Vacacion:");
        jLabel10.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel11.setText("Hasta:");
        jLabel11.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Salario.setEditable(false);
        Salario.setHorizontalAlignment(SwingConstants.RIGHT);
        totalIsssLaboral.setFont(new Font("Tahoma", Font.PLAIN, 13));
        totalIsssLaboral.setEditable(false);
        totalIsssLaboral.setHorizontalAlignment(SwingConstants.RIGHT);
        totalIsssLaboral.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                Isss_keyReleased(e);
            }
        });
        totalIsssPatronal.setFont(new Font("Tahoma", Font.PLAIN, 13));
        totalIsssPatronal.setEditable(false);
        totalIsssPatronal.setHorizontalAlignment(SwingConstants.RIGHT);
        totalAfpPatronal.setFont(new Font("Tahoma", Font.PLAIN, 13));
        totalAfpPatronal.setEditable(false);
        totalAfpPatronal.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel12.setText("ISSS:");
        jLabel12.setFont(new Font("Tahoma", Font.PLAIN, 13));
        totalAfpLaboral.setFont(new Font("Tahoma", Font.PLAIN, 13));
        totalAfpLaboral.setEditable(false);
        totalAfpLaboral.setHorizontalAlignment(SwingConstants.RIGHT);
        totalAfpLaboral.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                AFP_keyReleased(e);
            }
        });
        jLabel13.setText("AFP:");
        jLabel13.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Renta.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Renta.setEditable(false);
        Renta.setHorizontalAlignment(SwingConstants.RIGHT);
        Renta.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                Renta_keyReleased(e);
            }
        });
        jLabel14.setText("Renta:");
        jLabel14.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Liquido.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Liquido.setEditable(false);
        Liquido.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel15.setText("Liquido:");
        jLabel15.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel5.setText("jLabel5");
        jLabel5.setBounds(new Rectangle(215, 565, 240, 65));
        jLabel5.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel5.setIcon(layer);
        goceSueldo.setFont(new Font("Tahoma", Font.PLAIN, 13));
        goceSueldo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                goceSueldo_actionPerformed(e);
            }
        });
        jLabel16.setText("Con Goce de Sueldo:");
        jLabel16.setFont(new Font("Tahoma", Font.PLAIN, 13));
        pagarCon.setFont(new Font("Tahoma", Font.PLAIN, 13));
        // Changing the payment form reruns hacerSuma, because the "PL" form turns off AFP, ISSS
        // and renta.
        pagarCon.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                pagarCon_actionPerformed(e);
            }
        });
        jLabel17.setText("Forma de Pago:");
        jLabel17.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jTabbedPane1.setBounds(new Rectangle(5, 425, 450, 135));
        jTabbedPane1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jScrollPane1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jLabel18.setText("AFP Patronal:");
        jLabel18.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel19.setText("ISSS Patronal:");
        jLabel19.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        btnAgregarDescuento.setText(Gt.Underline("Agregar<br>Dcto.", 1));
        btnAgregarDescuento.setBounds(new Rectangle(75, 565, 65, 65));
        btnAgregarDescuento.setFont(new Font("Tahoma", Font.PLAIN, 13));
        btnAgregarDescuento.setIcon(agregar);
        btnAgregarDescuento.setHorizontalTextPosition(SwingConstants.CENTER);
        btnAgregarDescuento.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnAgregarDescuento.setMargin(new Insets(1, 2, 1, 2));
        btnAgregarDescuento.setMnemonic('G');
        btnAgregarDescuento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnAgregarDescuento_actionPerformed(e);
            }
        });
        btnBorrarDescuentos.setText(Gt.Underline("Borrar<br>Dcto.", 1));
        btnBorrarDescuentos.setBounds(new Rectangle(145, 565, 65, 65));
        btnBorrarDescuentos.setFont(new Font("Tahoma", Font.PLAIN, 13));
        btnBorrarDescuentos.setIcon(eliminar);
        btnBorrarDescuentos.setHorizontalTextPosition(SwingConstants.CENTER);
        btnBorrarDescuentos.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnBorrarDescuentos.setMargin(new Insets(1, 2, 1, 2));
        btnBorrarDescuentos.setMnemonic('G');
        btnBorrarDescuentos.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnBorrarDescuentos_actionPerformed(e);
            }
        });
        salarioPromedio.setFont(new Font("Tahoma", Font.PLAIN, 13));
        salarioPromedio.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                salarioPromedio_actionPerformed(e);
            }
        });
        jLabel20.setText("Promed. 6 Meses:");
        jLabel20.setFont(new Font("Tahoma", Font.PLAIN, 13));
        chkEditarTotalDevengado.setText("Editar Total Devengado");
        // Disabled here; only the constructor's option check can enable it.
        chkEditarTotalDevengado.setEnabled(false);
        chkEditarTotalDevengado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                chkEditarTotalDevengado_actionPerformed(e);
            }
        });
        jLabel21.setText("Salario Base:");
        jPanel1.add(jLabel21, new XYConstraints(3, 183, 110, 15));
        jPanel1.add(chkEditarTotalDevengado, new XYConstraints(238, 203, 175, 20));
        jPanel1.add(jLabel20, new XYConstraints(3, 158, 115, 15));
        jPanel1.add(salarioPromedio, new XYConstraints(123, 153, 80, 20));
        jPanel1.add(jLabel19, new XYConstraints(238, 233, 95, 15));
        jPanel1.add(jLabel18, new XYConstraints(238, 258, 80, 15));
        jPanel1.add(jLabel17, new XYConstraints(3, 358, 120, 15));
        jPanel1.add(pagarCon, new XYConstraints(123, 353, 230, 20));
        jPanel1.add(jLabel16, new XYConstraints(3, 333, 120, 15));
        jPanel1.add(goceSueldo, new XYConstraints(123, 328, 50, 20));
        jPanel1.add(jLabel15, new XYConstraints(238, 283, 55, 15));
        jPanel1.add(Liquido, new XYConstraints(328, 278, 85, 20));
        jPanel1.add(jLabel14, new XYConstraints(3, 283, 105, 15));
        jPanel1.add(Renta, new XYConstraints(123, 278, 85, 20));
        jPanel1.add(jLabel13, new XYConstraints(3, 258, 40, 15));
        jPanel1.add(totalAfpLaboral, new XYConstraints(123, 253, 85, 20));
        jPanel1.add(totalAfpPatronal, new XYConstraints(328, 253, 85, 20));
        jPanel1.add(totalIsssPatronal, new XYConstraints(328, 228, 85, 20));
        jPanel1.add(jLabel12, new XYConstraints(3, 233, 105, 15));
        jPanel1.add(totalIsssLaboral, new XYConstraints(123, 228, 85, 20));
        jPanel1.add(jLabel11, new XYConstraints(238, 308, 55, 15));
        jPanel1.add(jLabel10, new XYConstraints(3, 308, 120, 15));
        jPanel1.add(jLabel9, new XYConstraints(3, 208, 105, 15));
        jPanel1.add(Apagar, new XYConstraints(123, 203, 85, 20));
        jPanel1.add(Salario, new XYConstraints(123, 178, 85, 20));
        jPanel1.add(jLabel8, new XYConstraints(3, 83, 105, 15));
        jPanel1.add(FechaIngreso, new XYConstraints(123, 78, 85, 20));
        jPanel1.add(jLabel7, new XYConstraints(243, 108, 100, 15));
        jPanel1.add(FechaPago, new XYConstraints(123, 3, 110, 20));
        jPanel1.add(jLabel6, new XYConstraints(3, 108, 100, 15));
        jPanel1.add(Periodos, new XYConstraints(123, 128, 45, 20));
        jPanel1.add(jButton2, new XYConstraints(208, 28, 25, 20));
        jPanel1.add(Empleado, new XYConstraints(123, 28, 85, 20));
        jPanel1.add(NombreEmpleado, new XYConstraints(123, 53, 310, 20));
        jPanel1.add(jLabel4, new XYConstraints(3, 133, 125, 15));
        jPanel1.add(jLabel3, new XYConstraints(3, 58, 70, 15));
        jPanel1.add(jLabel2, new XYConstraints(3, 33, 70, 15));
        jPanel1.add(jLabel1, new XYConstraints(3, 8, 95, 15));
        jPanel1.add(FechaInicio, new XYConstraints(123, 103, 110, 20));
        jPanel1.add(FechaFin, new XYConstraints(328, 103, 110, 20));
        jPanel1.add(FinVacacion, new XYConstraints(328, 303, 110, 20));
        jPanel1.add(InicioVacacion, new XYConstraints(123, 303, 110, 20));
        this.getContentPane().add(btnBorrarDescuentos, null);
        this.getContentPane().add(btnAgregarDescuento, null);
        jScrollPane1.getViewport().add(jTable1, null);
        jTabbedPane1.addTab("Descuentos a Aplicar", jScrollPane1);
        this.getContentPane().add(jTabbedPane1, null);
        this.getContentPane().add(jLabel5, null);
        this.getContentPane().add(jButton1, null);
        this.getContentPane().add(jPanel1, null);

        // Gives FechaPago an initial value before the constructor and the employee picker cut the
        // month start from it.
        FechaPago.setText(Gt.ObtenerFecha(0, conn));

        // The blank item at index 0 stands for "not chosen"; the save refuses index 0.
        goceSueldo.addItem("");
        goceSueldo.addItem("Si");
        goceSueldo.addItem("No");
    }

    /**
     * Opens the employee picker and then rebuilds all employee-dependent data. A payment date is
     * required because the month totals are cut from it.
     */
    private void jButton2_actionPerformed(ActionEvent e) {
        if (FechaPago.getText().equals("")) {
            ap.GetMessage("Debe de seleccionar la fecha de pago.", 1, "Error");
            return;
        }

        // The lines after setVisible read Empleado right away, so they depend on this list window
        // blocking until it closes and on it writing the chosen id, name and hire date into the
        // fields passed in.
        ListaEmpleadosAdmon listaEmpleados = new ListaEmpleadosAdmon(new Frame(), "", true, conn, Empleado, NombreEmpleado, FechaIngreso, new JTextField(), new JTextField(), new JTextField(), new JTextField(), new JTextField(), "1", new JTextField(), new JTextField());
        listaEmpleados.setVisible(true);

        datosEmpleado = Gt.loadEmpleado(conn, Empleado.getText());
        datosEmpleadoDescuentos = Gt.getIngresosDescuentosDeLeyEmpleadoPorPeriodo(conn, Empleado.getText(), FechaPago.getText().substring(0, 8) + "01", FechaPago.getText());
        // Chooses between the base and the 6-month average salary according to the employee's
        // setting before any amounts are derived.
        calcularSalarioAPagar();

        Gt.obtenerPeriodoPagoVacacionesEmpleado(conn, Empleado.getText(), FechaInicio, FechaFin);

        // hacerSuma does not change Apagar itself; Apagar is refreshed through
        // Periodos_keyReleased when the window is activated again after the picker closes.
        hacerSuma();
    }

    /**
     * Fills the form from the stored vacation IdVacacion, reloading the employee data and month
     * totals from the stored payment date so later recalculations match the record.
     */
    private void loadVacacion() {
        try {
            Statement stmt = conn.createStatement();
            // These are inner joins, so if the employee or its AFP row is missing no row comes
            // back and the form stays empty.
            String sql2 = "SELECT a.*,CASE a.ACTIVO WHEN 'A' THEN 'Activo' ELSE 'Suspendido' END as estado, " +
                    "CONCAT(b.APELLIDOS_EMPLEADO , ', ' , b.NOMBRE_EMPLEADO) AS NOMBRE, " +
                    "b.FECHA_INGRESO,b.SALARIO,c.porcentaje,c.porcentaje_patronal, " +
                    "b.id_tipo_planilla, b.calcular_aguinaldo_promedio " +
                    "FROM per_vacaciones a, per_empleados_admon b, per_afps c " +
                    "WHERE a.ID_EMPLEADO = b.ID_EMPLEADO and b.id_afp = c.id_afp " +
                    "AND a.ID_VACACION = " + IdVacacion + " ";

            ResultSet rs = stmt.executeQuery(sql2);
            String id = "";

            while (rs.next()) {
                FechaPago.setText(rs.getString("fecha_PAGO"));
                Empleado.setText(rs.getString("ID_EMPLEADO"));

                datosEmpleado = Gt.loadEmpleado(conn, Empleado.getText());
                datosEmpleadoDescuentos = Gt.getIngresosDescuentosDeLeyEmpleadoPorPeriodo(conn, Empleado.getText(), FechaPago.getText().substring(0, 8) + "01", FechaPago.getText());
                FechaInicio.setText(rs.getString("FECHA_INICIO"));
                FechaFin.setText(rs.getString("FECHA_FIN"));
                InicioVacacion.setText(rs.getString("fecha_inicio_vacacion"));
                FinVacacion.setText(rs.getString("fecha_fin_vacacion"));
                Periodos.setText(rs.getString("Periodos"));
                Apagar.setText(Gt.FormatValue("#.##", rs.getDouble("monto")));
                FechaIngreso.setText(rs.getString("FECHA_INGRESO"));
                Salario.setText(rs.getString("salario"));
                goceSueldo.setSelectedItem(rs.getString("goce_sueldo"));
                // JComboBox picks an item only when the new object equals one of its items; with
                // no match the selection stays at the blank first entry and the save will refuse
                // it.
                pagarCon.setSelectedItem(new beansGenericoString(rs.getString("pagar_con"), ""));
                Liquido.setText(Gt.FormatValue("#.##", rs.getDouble("liquido")));
                totalIsssLaboral.setText(Gt.FormatValue("#.##", rs.getDouble("isss")));
                totalAfpLaboral.setText(Gt.FormatValue("#.##", rs.getDouble("afp")));
                totalIsssPatronal.setText(Gt.FormatValue("#.##", rs.getDouble("isss_patronal")));
                totalAfpPatronal.setText(Gt.FormatValue("#.##", rs.getDouble("afp_patronal")));
                Renta.setText(Gt.FormatValue("#.##", rs.getDouble("renta")));
                NombreEmpleado.setText(rs.getString("NOMBRE"));

            }
            rs.close();
            stmt.close();
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    /**
     * Replaces columns with stored discount rows and redraws the table, which also recomputes
     * totalDescuentos and Liquido.
     */
    public void loadDescuentosAplicados() {
        try {
            // Takes at most 3000 rows, newest ID_VACACION_DESCUENTO first, and only those whose
            // correlativo exists in per_descuentos_empleados_admon.
            String sql = "select a.ID_VACACION_DESCUENTO,a.ID_VACACION,a.CORRELATIVO,a.MONTO_ABONO from per_vacaciones_descuentos a, per_descuentos_empleados_admon b where a.correlativo = b.correlativo order by 1 DESC limit 3000";
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            columns.clear();
            while (rs.next()) {
                beanPerVacacionesDescuentos bean = new beanPerVacacionesDescuentos();
                bean.setIdVacacionDescuento(rs.getInt("ID_VACACION_DESCUENTO"));
                bean.setIdVacacion(rs.getInt("ID_VACACION"));
                bean.setCorrelativo(rs.getInt("CORRELATIVO"));
                bean.setMontoAbono(rs.getDouble("MONTO_ABONO"));
                columns.add(bean);
            }
            rs.close();
            stmt.close();
            fireTableDescuentos();
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    /**
     * Call this after any change to columns: it redraws the table, resets the discount total and
     * reruns the deduction sums.
     */
    public void fireTableDescuentos() {

        // Setting the model again makes the JTable read the current size of columns.
        jTable1.setModel(dataModel);
        jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(329);
        jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(100);
        jTable1.setRowHeight(20);
        jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));

        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        renderer.setBackground(new Color(224, 223, 227));
        renderer.setFont(new Font("Verdana", Font.BOLD, 10));
        renderer.setBorder(jTable1.getBorder());

        JTableHeader tj = jTable1.getTableHeader();
        GeneralTools.setTableSorted(jTable1, tj, 0);

        // Rebuilds the total from the list rather than adjusting it, so additions made through
        // addDescuentos count only once this runs. Example: amounts 25.00 and 15.50 give 40.50.
        totalDescuentos = 0;
        for (int i = 0; i < columns.size(); i++) {
            totalDescuentos += columns.get(i).getMontoAbono();
        }
        hacerSuma();

        jTable1.clearSelection();
    }

    /**
     * Saves the vacation. Checks run in a fixed order and the first failure shows a message and
     * stops before anything is written.
     */
    private void jButton1_actionPerformed(ActionEvent e) {

        if (NombreEmpleado.getText().length() == 0) {
            ap.GetMessage("El codigo del Empleado no es valido.", 2, "Mensaje");
            return;
        }
        if (FechaInicio.getText().length() == 0) {
            ap.GetMessage("Debe de seleccionar la fecha de inicio del periodo de pago.", 2, "Mensaje");
            return;
        }
        if (FechaFin.getText().length() == 0) {
            ap.GetMessage("Debe de seleccionar la fecha de fin del periodo de pago.", 2, "Mensaje");
            return;
        }
        // The number of periods and each amount must pass IsCurrency; valorNumerico later turns
        // them into BigDecimal.
        if (!Gt.IsCurrency(Periodos.getText())) {
            ap.GetMessage("El numero de periodos no es valido.", 2, "Mensaje");
            return;
        }
        if (!Gt.IsCurrency(Apagar.getText())) {
            ap.GetMessage("El monto no es valido.", 2, "Mensaje");
            return;
        }
        if (!Gt.IsCurrency(totalIsssLaboral.getText())) {
            ap.GetMessage("El valor del I.S.S.S. no es valido.", 2, "Mensaje");
            return;
        }
        if (!Gt.IsCurrency(totalAfpLaboral.getText())) {
            ap.GetMessage("El valor del AFP no es valido.", 2, "Mensaje");
            return;
        }
        if (!Gt.IsCurrency(Renta.getText())) {
            ap.GetMessage("El valor de la RENTA no es valido.", 2, "Mensaje");
            return;
        }
        if (!Gt.IsCurrency(Liquido.getText())) {
            ap.GetMessage("El LIQUIDO a pagar no es valido.", 2, "Mensaje");
            return;
        }

        if (InicioVacacion.getText().length() == 0) {
            ap.GetMessage("Debe de seleccionar la fecha de inicio de vacacion del empleado.", 2, "Mensaje");
            return;
        }
        if (FinVacacion.getText().length() == 0) {
            ap.GetMessage("Debe de seleccionar la fecha de fin de vacacion del empleado.", 2, "Mensaje");
            return;
        }
        if (goceSueldo.getSelectedIndex() == 0) {
            ap.GetMessage("Debe de seleccionar si las vacaciones seran con goce de sueldo.", 2, "Mensaje");
            return;
        }
        if (pagarCon.getSelectedIndex() == 0) {
            ap.GetMessage("Debe de seleccionar la forma de pago.", 2, "Mensaje");
            return;
        }

        // Comparing the text is enough because zero-padded yyyy/MM/dd sorts like the dates
        // themselves: "yyyy/09/30" < "yyyy/10/01". Equal dates are refused as well.
        if (FechaInicio.getText().compareTo(FechaFin.getText()) >= 0) {
            ap.GetMessage("La fecha \"Periodo Desde\" no puede ser mayor o igual a la fecha \"Periodo Hasta\"", 1, "");
            return;
        }

        if (InicioVacacion.getText().compareTo(FinVacacion.getText()) >= 0) {
            ap.GetMessage("La fecha \"Inicio Vacacion\" no puede ser mayor o igual a la fecha \"Fin Vacación\"", 1, "");
            return;
        }

        // Both ends of the pay period are checked against the employee's other vacations, passing
        // "0" for a new record and the own id when editing.
        if (Gt.validarPeriodoVacacionRepetido(conn, Empleado.getText(), FechaInicio.getText(), es_nuevo ? "0" : IdVacacion)) {
            ap.GetMessage("La fecha \"Periodo Desde\" ya se encuentra digitada en otra vacacion, favor revisar.", 1, "");
            return;
        }

        if (Gt.validarPeriodoVacacionRepetido(conn, Empleado.getText(), FechaFin.getText(), es_nuevo ? "0" : IdVacacion)) {
            ap.GetMessage("La fecha \"Periodo Hasta\" ya se encuentra digitada en otra vacacion, favor revisar.", 1, "");
            return;
        }

        String sql3 = "";
        // The new key is read just before the INSERT is built. The company id, the day count and
        // percentage from configuration, and the pending-payment id are written into the SQL text
        // rather than bound.
        if (es_nuevo) {
            IdVacacion = LoadMaxId();
            sql3 = "INSERT INTO per_vacaciones(id_vacacion,ID_EMPLEADO,fecha_inicio,fecha_fin,fecha_pago,periodos,monto,fecha_inicio_vacacion,fecha_fin_vacacion,liquido,renta,isss,afp,goce_sueldo,isss_patronal, afp_patronal, pagar_con,id_empresa,id_sucursal,dias_pagados,porcentaje_pagados,id_usuario_creacion,fecha_creacion,id_tipo_descuento_ley,id_vacacion_pendiente_pago)VALUES(" +
                    IdVacacion + ",?," +
                    "?,?,?," +
                    "?,?,?,?," +
                    "?,?,?,?,?," +
                    "?,?,?," +
                    "" + GeneralTools.getIdEmpresa() + ",(select id_sucursal from per_empleados_admon where id_empleado = ?)," + conf.getVacacionesDias2() + "," + conf.getVacacionesPorcentaje3() + ",?,CURRENT_TIMESTAMP," +
                    "(select id_tipo_descuento_ley from per_empleados_admon where id_empleado = ?),"
                    + idVacacionPendientePago + ")";
        } else {
            // This statement has 19 placeholders. edicion_manual is written as the literal true or
            // false taken from the checkbox.
            sql3 = "update per_vacaciones set id_empleado = ?, "
                    + "fecha_pago = ?, "
                    + "Fecha_inicio = ?, "
                    + "Fecha_fin = ?, "
                    + "Fecha_inicio_vacacion = ?, "
                    + "id_empresa = (select id_empresa from per_empleados_admon where id_empleado = ?), "
                    + "Fecha_fin_vacacion = ?, "
                    + "periodos = ?, "
                    + "goce_sueldo = ?, "
                    + "pagar_con = ?, "
                    + "liquido = ?, "
                    + "afp = ?, "
                    + "isss = ?, "
                    + "afp_patronal = ?, "
                    + "isss_patronal = ?, "
                    + "renta = ?, "
                    + "monto = ?,"
                    + "edicion_manual = " + chkEditarTotalDevengado.isSelected() + ","
                    + "id_usuario_mod = ?, "
                    + "fecha_mod = CURRENT_TIMESTAMP, "
                    + "id_sucursal = (select id_sucursal from per_empleados_admon where id_empleado = ?) "
                    + "where id_vacacion = " + IdVacacion + "";
        }

        // Declared outside the try so the catch block can close whatever was opened before an
        // error.
        PreparedStatement ps = null;
        Statement stmt = null;
        PreparedStatement psDetalle = null;
        CallableStatement cs = null;
        try {
            // From here until COMMIT, the header, detail days, discounts, pending flag and stored
            // procedure succeed or are rolled back together.
            Gt.START_TRANSACTION(conn);
            ps = conn.prepareStatement(sql3);
            if (es_nuevo) {
                ps.setString(1, Empleado.getText());
                ps.setString(2, FechaInicio.getText());
                ps.setString(3, FechaFin.getText());
                ps.setString(4, FechaPago.getText());
                // valorNumerico throws on text it cannot parse, which sends the whole save to the
                // rollback; the amount fields have their thousands commas removed first for that
                // reason.
                ps.setBigDecimal(5, valorNumerico(Periodos.getText()));
                ps.setBigDecimal(6, valorNumerico(Apagar.getText().replaceAll(",", "")));
                ps.setString(7, InicioVacacion.getText());
                ps.setString(8, FinVacacion.getText());
                ps.setBigDecimal(9, valorNumerico(Liquido.getText().replaceAll(",", "")));
                ps.setBigDecimal(10, valorNumerico(Renta.getText().replaceAll(",", "")));
                ps.setBigDecimal(11, valorNumerico(totalIsssLaboral.getText().replaceAll(",", "")));
                ps.setBigDecimal(12, valorNumerico(totalAfpLaboral.getText().replaceAll(",", "")));
                ps.setString(13, String.valueOf(goceSueldo.getSelectedItem()));
                ps.setBigDecimal(14, valorNumerico(totalIsssPatronal.getText().replaceAll(",", "")));
                ps.setBigDecimal(15, valorNumerico(totalAfpPatronal.getText().replaceAll(",", "")));
                ps.setString(16, ((beansGenericoString) pagarCon.getSelectedItem()).getId());
                ps.setString(17, Empleado.getText());
                ps.setString(18, idUsuario);
                ps.setString(19, Empleado.getText());
            } else {
                ps.setString(1, Empleado.getText());
                ps.setString(2, FechaPago.getText());
                ps.setString(3, FechaInicio.getText());
                ps.setString(4, FechaFin.getText());
                ps.setString(5, InicioVacacion.getText());
                ps.setString(6, Empleado.getText());
                ps.setString(7, FinVacacion.getText());
                ps.setBigDecimal(8, valorNumerico(Periodos.getText()));
                ps.setString(9, String.valueOf(goceSueldo.getSelectedItem()));
                ps.setString(10, ((beansGenericoString) pagarCon.getSelectedItem()).getId());
                ps.setBigDecimal(11, valorNumerico(Liquido.getText().replaceAll(",", "")));
                ps.setBigDecimal(12, valorNumerico(totalAfpLaboral.getText().replaceAll(",", "")));
                ps.setBigDecimal(13, valorNumerico(totalIsssLaboral.getText().replaceAll(",", "")));
                ps.setBigDecimal(14, valorNumerico(totalAfpPatronal.getText().replaceAll(",", "")));
                ps.setBigDecimal(15, valorNumerico(totalIsssPatronal.getText().replaceAll(",", "")));
                ps.setBigDecimal(16, valorNumerico(Renta.getText().replaceAll(",", "")));
                ps.setBigDecimal(17, valorNumerico(Apagar.getText().replaceAll(",", "")));
                ps.setString(18, idUsuario);
                ps.setString(19, Empleado.getText());
            }
            ps.executeUpdate();
            ps.close();

            stmt = conn.createStatement();
            // Existing detail days are deleted first so an edited leave range fully replaces the
            // old one.
            sql3 = "delete from per_vacaciones_detalle where id_vacacion = " + IdVacacion;
            stmt.executeUpdate(sql3);

            // Each day of leave is stored with a fixed 8 hours.
            psDetalle = conn.prepareStatement("insert into per_vacaciones_detalle(id_vacacion,fecha,horas)values(" + IdVacacion + ",?,8)");
            String dt = InicioVacacion.getText();
            // Includes both ends and every calendar day, weekends included. Example:
            // InicioVacacion yyyy/05/30 and FinVacacion yyyy/06/02 insert the 30th, 31st, 1st and
            // 2nd, four rows. The string test ends the loop because each formatted date stays in
            // the same yyyy/MM/dd format.
            while (FinVacacion.getText().compareTo(dt) >= 0) {
                psDetalle.setString(1, dt);
                psDetalle.executeUpdate();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                Calendar c = Calendar.getInstance();
                c.setTime(sdf.parse(dt));
                c.add(Calendar.DATE, 1);  // number of days to add
                dt = sdf.format(c.getTime());  // dt is now the new date
            }
            psDetalle.close();

            // Stored discounts and their abono rows for this vacation are deleted and columns is
            // inserted again, so whatever columns holds at save time becomes the full set.
            sql3 = "delete from per_vacaciones_descuentos where id_vacacion = " + IdVacacion;
            stmt.executeUpdate(sql3);
            sql3 = "delete from per_descuentos_empleado_admon_abonos where id_vacacion = " + IdVacacion;
            stmt.executeUpdate(sql3);
            for (int i = 0; i < columns.size(); i++) {
                // For a new record the id only exists now, so each discount is given it just
                // before inserting with the payment date.
                columns.get(i).setIdVacacion(Integer.parseInt(IdVacacion));
                columns.get(i).insert(conn, FechaPago.getText());
            }

            if (idVacacionPendientePago != null) {
                sql3 = "update per_vacaciones_pendientes_pago set pagada = true where id_vacacion_pendiente_pago = " + idVacacionPendientePago;
                stmt.executeUpdate(sql3);
            }

            stmt.close();

            // Runs after the discount rows are written and inside the same transaction, so a
            // failure here also undoes the vacation.
            cs = conn.prepareCall("{call PLANILLAS_CANCELAR_DESCUENTOS_POR_VACACION(?)}");
            cs.setString(1, IdVacacion);
            cs.execute();
            cs.close();

            Gt.COMMIT(conn);

            // Only a vacation saved from this window without a pending-payment id offers the
            // receipt; the automated path saves without asking.
            if (idVacacionPendientePago == null) {
                if (ap.GetMessage("Desea Imprimir un Comprobante ?", 4, "")) {
                    ReportManager rm = new ReportManager();
                    Map map = new HashMap();
                    map.put("IdDescuento", IdVacacion);

                    try {
                        // A connection whose catalog has this exact name gets a fixed report; any
                        // other uses the report id that getReporteRRHH returns for the company.
                        if (conn.getCatalog().equals("wingserp14_creditosnave")) {
                            rm.ExecuteReport("ReporteVacacionDetalleNave", "Vista", map, conn, 2);
                        } else {
                            rm.ExecuteReport(GeneralTools.getReporteRRHH(conn, GeneralTools.getIdEmpresa(), "VACDET"), "Vista", map, conn, 2);
                        }
                    } catch (SQLException f) {
                        f.printStackTrace();
                    }
                }
            }
            // The window closes before the parents reload, so their lists show the committed data.
            dispose();
            if (parentVacacionesAdmon != null) {
                parentVacacionesAdmon.LoadTable();
            }
            if (parentVacacionesProgramadas != null) {
                parentVacacionesProgramadas.LoadTable();
            }
        } catch (Exception e1) {
            // Any exception, including parse errors in valorNumerico, rolls back every write made
            // since START_TRANSACTION and shows the error text.
            Gt.ROLLBACK(conn);
            GeneralTools.cerrar(ps);
            GeneralTools.cerrar(stmt);
            GeneralTools.cerrar(psDetalle);
            GeneralTools.cerrar(cs);
            System.out.println(e1);
            ap.GetMessage("Se produjo un error.\n" + e1.toString(), 2, "Error");
        }
    }

    /**
     * Returns the next vacation key as text: ifnull makes it 1 on an empty table, and any
     * exception returns "0".
     */
    private String LoadMaxId() {

        try {
            Statement stmt = conn.createStatement();
            String sql = "Select ifnull(max(id_vacacion)+1,1) as max from per_vacaciones";
            System.out.println(sql);
            String MaxId = "";
            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next()) {
                MaxId = rs.getString("max");
            }
            if (MaxId.equals("")) {
                MaxId = "1";
            }
            rs.close();
            stmt.close();
            return MaxId;
        } catch (Exception e) {
            System.out.println(e);
            return "0";
        }
    }

    /**
     * Trims and parses with BigDecimal, which throws NumberFormatException on empty text or
     * commas; callers remove commas first.
     */
    private BigDecimal valorNumerico(String texto) {
        return new BigDecimal(texto.trim());
    }

    /**
     * Turns salary into the vacation amount. Also called with a null event from other handlers, so
     * it must not use e.
     */
    private void Periodos_keyReleased(KeyEvent e) {
        if (NombreEmpleado.getText().length() == 0) {
            ap.GetMessage("Debe de seleccionar al empleado, para poder calcular el pago.", 2, "Mensaje");
            return;
        }
        if (Gt.IsCurrency(Periodos.getText())) {
            // Monthly salary over 30 days, times periods, times the configured vacation days, then
            // the configured percentage of that. Example: salary 600, 1 period, 15 days, 30 %: 600
            // / 30 × 1 × 15 = 300, and 300 × 0.30 = 90.
            Double valorDiasPagar = GeneralTools.TextFieldToDouble(Salario) / 30.0 * GeneralTools.TextFieldToDouble(Periodos) * conf.getVacacionesDias2();
            Double valorPorcentaje = valorDiasPagar * (conf.getVacacionesPorcentaje3() / 100.0);
            // With getVacacionesPagarDiasLaborados on, Apagar = 300 + 90 = 390; with it off only
            // the percentage, 90, is shown.
            Apagar.setText(Gt.FormatValue("#.##", (conf.getVacacionesPagarDiasLaborados() ? valorDiasPagar : 0) + valorPorcentaje));

            if (conf.getSumarVacacion()) {
                // Adds the rest of the month at the employee's base salary, not at the Salario
                // field. Same example: 300 + 90 + (30 − 15) × 600 / 30 = 690.
                valorParaDescuentosBancoIzalqueno = valorDiasPagar + valorPorcentaje + (30.0 - conf.getVacacionesDias2()) * (datosEmpleado.getSalario() / 30.0);
            } else {
                valorParaDescuentosBancoIzalqueno = 0D;
            }

            hacerSuma();
        }
    }

    /**
     * Derives AFP, ISSS, renta and Liquido from the current Apagar, the employee's settings and
     * the month totals. It never changes Apagar, and any exception shows a message and sets
     * Liquido to 0.00.
     */
    private void hacerSuma() {
        try {
            // Text that fails IsCurrency counts as 0; commas are removed before parsing.
            Double totalVacacion = Gt.IsCurrency(Apagar.getText()) ? Double.parseDouble(Apagar.getText().replace(",", "")) : 0;
            Double valorParaDescuentos = totalVacacion;

            // Only the base for deductions switches; Liquido below still starts from
            // totalVacacion.
            if (conf.getSumarVacacion() && !chkEditarTotalDevengado.isSelected()) {
                valorParaDescuentos = valorParaDescuentosBancoIzalqueno;
            }

            double afp = 0;
            double afpPatronal = 0;

            if (datosEmpleado != null) {
                // AFP applies only when the employee's deduction type allows it and the payment
                // form id is not "PL". Both amounts are rounded to two decimals by formatting and
                // parsing again. Example: base 390 at 7.25 % gives 28.28.
                if (datosEmpleado.getBeanTipoDescuentoLey().getAplicaAfp() && !((beansGenericoString) pagarCon.getSelectedItem()).getId().equals("PL")) {
                    afp = Double.parseDouble(Gt.FormatValue("#.##", valorParaDescuentos * (datosEmpleado.getPorcentajeAfp() / 100.0)));
                    afpPatronal = Double.parseDouble(Gt.FormatValue("#.##", valorParaDescuentos * (datosEmpleado.getPorcentajeAfpPatronal() / 100.0)));
                }
                totalAfpLaboral.setText(Gt.FormatValue("#.##", afp));
                totalAfpPatronal.setText(Gt.FormatValue("#.##", afpPatronal));

                double isss = 0;
                double isssPatronal = 0;
                if (datosEmpleado.getBeanTipoDescuentoLey().getAplicaIsss() && !((beansGenericoString) pagarCon.getSelectedItem()).getId().equals("PL")) {
                    // ISSS is first limited by the configured top. Example: top 1000 at 3 %: a
                    // base of 1200 gives 30.00, a base of 390 gives 11.70.
                    if (valorParaDescuentos > conf.getTopeIsss1()) {
                        isss = Gt.round(conf.getTopeIsss1() * (conf.getDescuentoIsss0() / 100.0), 2);
                        isssPatronal = Gt.round(conf.getTopeIsss1() * (conf.getDescuentoIsssPatronal9() / 100.0), 2);
                    } else {
                        isss = Gt.round(valorParaDescuentos * (conf.getDescuentoIsss0() / 100.0), 2);
                        isssPatronal = Gt.round(valorParaDescuentos * (conf.getDescuentoIsssPatronal9() / 100.0), 2);
                    }

                    // Then the month's ISSS already counted plus this amount must not pass top ×
                    // rate. Example: 30 + 20 already counted > 30, so isss becomes 30 − 20 = 10.
                    if ((isss + datosEmpleadoDescuentos.getTotalIsss()) > (conf.getTopeIsss1() * (conf.getDescuentoIsss0() / 100.0))) {
                        isss = (conf.getTopeIsss1() * (conf.getDescuentoIsss0() / 100.0)) - datosEmpleadoDescuentos.getTotalIsss();
                    }

                    if ((isssPatronal + datosEmpleadoDescuentos.getTotalIsssPatronal()) > (conf.getTopeIsss1() * (conf.getDescuentoIsssPatronal9() / 100.0))) {
                        isssPatronal = (conf.getTopeIsss1() * (conf.getDescuentoIsssPatronal9() / 100.0)) - datosEmpleadoDescuentos.getTotalIsssPatronal();
                    }
                }
                totalIsssLaboral.setText(Gt.FormatValue("#.##", isss));
                totalIsssPatronal.setText(Gt.FormatValue("#.##", isssPatronal));

                double renta = 0;
                // Renta is computed on the whole month: this base plus the month's income, minus
                // AFP and ISSS both here and already counted, looked up in the vacation renta
                // table from configuration, or the employee's own table if that is null.
                if (datosEmpleado.getBeanTipoDescuentoLey().getAplicaRentaTabla() && !((beansGenericoString) pagarCon.getSelectedItem()).getId().equals("PL")) {
                    renta = Gt.round(Gt.VerificarRangoRenta(conn, (valorParaDescuentos + datosEmpleadoDescuentos.getTotalIngresos()) - (afp + datosEmpleadoDescuentos.getTotalAfp()) - (isss + datosEmpleadoDescuentos.getTotalIsss()), conf.getIdTablaRentaVacaciones() != null ? conf.getIdTablaRentaVacaciones() : datosEmpleado.getIdTablaRenta()), 2);
                    // The renta already counted this month is subtracted and a negative result
                    // becomes 0, so only the difference is charged on this payment.
                    renta -= datosEmpleadoDescuentos.getTotalRenta();

                    if (renta < 0) {
                        renta = 0;
                    }
                }
                Renta.setText(Gt.FormatValue("#.##", renta));

                // Uses the rounded texts just written. Example: 390 − 11.70 ISSS − 28.28 AFP − 0
                // renta − 50 in discounts = 300.02.
                Liquido.setText(Gt.FormatValue("#.##",
                        totalVacacion
                        - Double.parseDouble(totalIsssLaboral.getText().replaceAll(",", ""))
                        - Double.parseDouble(totalAfpLaboral.getText().replaceAll(",", ""))
                        - Double.parseDouble(Renta.getText().replaceAll(",", ""))
                        - totalDescuentos));
            } else {
                // Without employee data nothing is charged and every result field shows 0.
                totalAfpLaboral.setText(Gt.FormatValue("#.##", 0.00));
                totalAfpPatronal.setText(Gt.FormatValue("#.##", 0.00));
                totalIsssLaboral.setText(Gt.FormatValue("#.##", 0.00));
                totalIsssPatronal.setText(Gt.FormatValue("#.##", 0.00));
                Renta.setText(Gt.FormatValue("#.##", 0.00));
                Liquido.setText(Gt.FormatValue("#.##", 0.00));
            }
        } catch (Exception e) {
            ap.GetMessage(e.toString(), 1, "");
            Liquido.setText("0.00");
        }
    }

    private void goceSueldo_actionPerformed(ActionEvent e) {
    }

    /**
     * Only appends; the table, totalDescuentos and Liquido change when fireTableDescuentos runs
     * next, or on window reactivation.
     */
    public void addDescuentos(beanPerVacacionesDescuentos item) {
        columns.add(item);
    }

    /**
     * An employee is required because the discount window is opened for that employee's id with
     * this form as its owner.
     */
    private void btnAgregarDescuento_actionPerformed(ActionEvent e) {
        if (Empleado.getText().length() == 0) {
            ap.GetMessage("Debe de elegir el empleado.", 1, "");
            return;
        }

        VacacionesNuevoAgregarDescuentos bt = new VacacionesNuevoAgregarDescuentos(this, null, conn, "", Empleado.getText());
        bt.setVisible(true);
    }

    private void btnBorrarDescuentos_actionPerformed(ActionEvent e) {
        // getSelectedRow is −1 when nothing is selected; only one row is removed per click.
        if (jTable1.getSelectedRow() < 0) {
            ap.GetMessage("Debe de seleccionar un descuento a eliminar.", 1, "");
            return;
        }

        // Removing the row and then refreshing keeps totalDescuentos and Liquido in step with the
        // list.
        // getValueAt leaves the list position of the selected row in rowIndex.
        dataModel.getValueAt(jTable1.getSelectedRow(), 0);
        columns.remove(rowIndex);
        fireTableDescuentos();
    }

    /**
     * Manual totals reach the deductions through this key listener.
     */
    private void Apagar_keyReleased(KeyEvent e) {
        hacerSuma();
    }

    private void Isss_keyReleased(KeyEvent e) {
        hacerSuma();
    }

    private void AFP_keyReleased(KeyEvent e) {
        hacerSuma();
    }

    private void Renta_keyReleased(KeyEvent e) {
        hacerSuma();
    }

    /**
     * Switches Salario between the 6-month average and the base salary, then recomputes Apagar and
     * the sums through Periodos_keyReleased. Does nothing until an employee is loaded.
     */
    private void salarioPromedio_actionPerformed(ActionEvent e) {
        if (datosEmpleado == null) {
            return;
        }
        if (salarioPromedio.isSelected()) {
            Salario.setText(Gt.FormatValue("#.##", Gt.calcularSalarioPromedio(conn, Empleado.getText(), FechaPago.getText(), datosEmpleado.getSalario(), 6, datosEmpleado.getIdTipoPlanilla())));
        } else {
            Salario.setText(Gt.FormatValue("#.##", datosEmpleado.getSalario()));
        }
        Periodos_keyReleased(null);
    }

    private void pagarCon_actionPerformed(ActionEvent e) {
        hacerSuma();
    }

    /**
     * On each activation, unless the total is being edited by hand, salary and Apagar are derived
     * again (replacing a loaded or typed amount whenever Periodos passes IsCurrency), and the sums
     * are then refreshed.
     */
    private void this_windowActivated(WindowEvent e) {
        if (datosEmpleado == null) return;
        if (!chkEditarTotalDevengado.isSelected()) {
            salarioPromedio_actionPerformed(null);
        }
        hacerSuma();
    }

    /**
     * Selecting makes Apagar typeable; clearing it goes back to the calculated path: salary by the
     * employee's rule, Apagar from periods, then the sums. The choice is stored as edicion_manual
     * only by the UPDATE.
     */
    private void chkEditarTotalDevengado_actionPerformed(ActionEvent e) {
        if (chkEditarTotalDevengado.isSelected()) {
            Apagar.setEditable(true);
        } else {
            Apagar.setEditable(false);
            calcularSalarioAPagar();
            Periodos_keyReleased(null);
            hacerSuma();
        }
    }

    /**
     * A CalcularAguinaldoPromedio value of "2" ticks the average checkbox and uses the 6-month
     * average; any other value uses the base salary. It needs datosEmpleado already loaded.
     */
    private void calcularSalarioAPagar() {
        if (datosEmpleado.getCalcularAguinaldoPromedio().equals("2")) {
            salarioPromedio.setSelected(true);
            Salario.setText(Gt.FormatValue("#.##", Gt.calcularSalarioPromedio(conn, Empleado.getText(), FechaPago.getText(), datosEmpleado.getSalario(), 6, datosEmpleado.getIdTipoPlanilla())));
        } else {
            Salario.setText(Gt.FormatValue("#.##", datosEmpleado.getSalario()));
        }
    }

    /**
     * Fills the whole form from a pending-payment record so it can be saved without user input.
     * The bean's pending id must not be null, because toString is called on it.
     */
    public void setDatosCalculoAutomatico(Date fechaPago, String formaPago, beanPerVelmeFen bean) {
        idVacacionPendientePago = bean.getIdVacacionPendientePago().toString();

        FechaPago.setText(GeneralTools.getDateToString(fechaPago));
        Empleado.setText(bean.getIdEmpleado());
        NombreEmpleado.setText(bean.getNombreEmpleado());
        FechaIngreso.setText(GeneralTools.getDateToString(bean.getFechaIngreso()));

        datosEmpleado = Gt.loadEmpleado(conn, Empleado.getText());
        // Month totals depend on FechaPago, so it is set above before this call.
        datosEmpleadoDescuentos = Gt.getIngresosDescuentosDeLeyEmpleadoPorPeriodo(conn, Empleado.getText(), FechaPago.getText().substring(0, 8) + "01", FechaPago.getText());

        FechaInicio.setText(GeneralTools.getDateToString(bean.getFechaInicio()));
        FechaFin.setText(GeneralTools.getDateToString(bean.getFechaFin()));
        InicioVacacion.setText(GeneralTools.getDateToString(bean.getFechaInicioVacacion()));
        FinVacacion.setText(GeneralTools.getDateToString(bean.getFechaFinVacacion()));
        salarioPromedio.setSelected(bean.getSalarioPromedio());
        Periodos.setText("1");
        // The bean's flag picks "Si" or "No", so the blank item is never left selected on this
        // path.
        goceSueldo.setSelectedItem(bean.getGoceSuelo() ? "Si" : "No");
        pagarCon.setSelectedItem(new beansGenericoString(formaPago, ""));

        // Applies the average-salary choice from the bean; this handler already calls
        // Periodos_keyReleased, so the next line runs the amount calculation a second time with
        // the same inputs.
        salarioPromedio_actionPerformed(null);
        Periodos_keyReleased(null);
    }

    /**
     * Runs the full save with all its checks through the button's listener, so an automated caller
     * gets exactly the manual save behaviour and the window closes if it succeeds.
     */
    public void doClickGuardar() {
        jButton1.doClick();
    }
}
