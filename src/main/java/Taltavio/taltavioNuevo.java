/*
 * Builds a fixed-layout Swing window that works out an employee's indemnization, proportional
 * vacation and aguinaldo, plus an extra-days payment with its AFP, ISSS and renta deductions, and
 * stores them as one per_taltavio row. The constructor loads the active employees into
 * listEmpleados and, when given an id, fills the form from the stored row through LoadTable.
 * Almost every key, checkbox and combo handler funnels into calculateVacaciones, which rewrites
 * the amount fields and then runs calcularDescuentos. jButton1 validates the fields, inserts or
 * updates the row, refreshes the parent list and enables the report buttons. The shared state is
 * idIndemnizacion (empty means a new record), datosEmpleado, conf and the two employer amounts,
 * which are kept in fields rather than on screen.
 */
package Taltavio;

import EllaVex.beanEmpleadoIngresosDescuentosLeyPorPeriodo;
import EllaVex.beanEmpleados;
import EllaVex.beansConfiguraciones;
import EllaVex.beansGenericoString;

import SolriMex.ListaEmpleadosAdmon;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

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
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;
import javax.swing.text.MaskFormatter;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Keeps the whole form state in its text fields. Amounts are held as formatted text and parsed
 * again, with commas removed, before each calculation or save.
 */
public class taltavioNuevo extends JFrame{

    private JPanel jPanel1 = new JPanel();
    private JLabel jLabel1 = new JLabel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private JTextField NombreEmpleado = new JTextField();
    public JTextField Empleado = new JTextField();
    private JButton jButton1 = new JButton();
    private JButton jButton2 = new JButton();
    /**
     * The caller's connection. Every query in this window runs on it, and nothing here closes it.
     */
    private Connection conn = null;
    private JTextField Periodos = new JTextField();
    public JTextField FechaPago = new JTextField();
    private JTextField FechaContrato = new JTextField();
    private JLabel jLabel8 = new JLabel();
    private JTextField totalIndemnizacion = new JTextField();
    private JLabel jLabel9 = new JLabel();
    /**
     * Never added to a panel. It carries the employee's monthly salary as text from the lookup or
     * LoadTable to the calculations, which parse it after removing commas.
     */
    private JTextField Salario = new JTextField();
    /**
     * Hidden like Salario. It carries the employee's AFP percentage to calcularDescuentos, which
     * applies it to the capped AFP base.
     */
    private JTextField afpPorcentajeLaboral = new JTextField();
    private JLabel jLabel10 = new JLabel();
    private JLabel jLabel11 = new JLabel();
    /**
     * The same icon is used on both tabs.
     */
    private Icon taltavio = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/Menu/money_envelope.png")); 
    private JLabel jLabel5 = new JLabel();
    /**
     * An empty value marks a new record. jButton1 assigns the next id on the first save, and
     * loadTaltavioAnteriores adds an exclusion clause only when this is non-empty.
     */
    private String idIndemnizacion = "";
    private JTextField totalVacaciones = new JTextField();
    private JTextField totalAguinaldo = new JTextField();
    private JTextField FechaInicio = new JTextField();
    private JTextField FechaFin = new JTextField();
    private JButton jButton3 = new JButton();
    private JTextField diasVacaciones = new JTextField();
    private JTextField diasAguinaldo = new JTextField();
    /**
     * Hidden field holding the employee's aguinaldo code, which is passed unchanged to
     * gt.CalcularAguinaldo.
     */
    private JTextField aguinaldoTipoDescuento = new JTextField();
    private JLabel jLabel14 = new JLabel();
    private JLabel jLabel15 = new JLabel();
    /**
     * Holds beansGenericoString items whose ids are "", "Si", "No" and "Rt". The id is saved in
     * por_despido and chooses the calculation branch. Index 0 is the placeholder that blocks the
     * lookup and the save.
     */
    private JComboBox idTipoIndemnizacion = new JComboBox();
    private JLabel jLabel6 = new JLabel();
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private JTabbedPane jTabbedPane2 = new JTabbedPane();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTable jTable1 = new JTable();
    /**
     * A flat row-major store with 8 entries per table row. The model reads entry 8*row+col, and
     * loadTaltavioAnteriores always appends a full row of 8.
     */
    Vector columns = new Vector();
    /**
     * Header texts, one per column. loadTaltavioAnteriores refills this together with
     * columns.
     */
    Vector Nombrecolumns = new Vector();
    /**
     * Table model over columns and Nombrecolumns with a fixed 8 columns. Only column 0 reports
     * itself editable, but setValueAt stores nothing, so the table changes only when columns is
     * refilled.
     */
    TableModel dataModel = new AbstractTableModel() { 
        public int getColumnCount() { return 8; }
        public int getRowCount() { return columns.size()/8;}
        // row+1-1 equals row. Row 2, column 1 therefore reads entry 8*2+1 = 17.
        public Object getValueAt(int row, int col) {return columns.elementAt((8*(row+1-1))+col);}
        public String getColumnName(int column) { return Nombrecolumns.elementAt(column).toString(); }
        public Class getColumnClass(int c) { return getValueAt(0, c).getClass(); }
        public boolean isCellEditable(int row, int col) { if (col == 0) return true; else return false; }
        public void setValueAt(Object aValue, int row, int column){}
    };
    private JButton jButton4 = new JButton();
    private JButton jButton5 = new JButton();
    private JTextField diasExtras = new JTextField();
    private JLabel jLabel16 = new JLabel();
    private JTextField diasExtrasPago = new JTextField();
    private JLabel jLabel17 = new JLabel();
    private JTextField pagoIsss = new JTextField();
    private JLabel jLabel18 = new JLabel();
    private JTextField pagoAfp = new JTextField();
    /**
     * Employer AFP amount. calcularDescuentos sets it and LoadTable restores it. It is never
     * shown, but both SQL statements write it as a double.
     */
    private double pagoAfpPatronal = 0;
    /**
     * Employer ISSS amount. It follows the same path as pagoAfpPatronal and is rounded to 2
     * decimals when computed.
     */
    private double pagoIsssPatronal = 0;
    private JLabel jLabel19 = new JLabel();
    private JTextField pagoRenta = new JTextField();
    private JLabel jLabel110 = new JLabel();
    /**
     * Used only for isLeapYear in the indemnization day count.
     */
    GregorianCalendar calendar = new GregorianCalendar();
    private JLabel jLabel20 = new JLabel();
    private JTextField porcentaje = new JTextField();
    private JTextField horasExtras = new JTextField();
    private JLabel jLabel111 = new JLabel();
    /**
     * Loaded once in the constructor and read by calcularDescuentos. calculateVacaciones fetches
     * its own local copy on every call.
     */
    private beansConfiguraciones conf;
    private JTextField FechaIngreso = new JTextField();
    private JLabel jLabel21 = new JLabel();
    private JCheckBox jCheckBox1 = new JCheckBox();
    private JCheckBox jCheckBox2 = new JCheckBox();
    /**
     * Must be loaded before calcularDescuentos runs, because that method reads the AFP limit and
     * the employer AFP percentage from it. The lookup button, the code field and LoadTable each
     * reload it from the database.
     */
    private beanEmpleados datosEmpleado;
    /**
     * Filled once by getEmpleados. Typing a code scans this list instead of querying the database.
     */
    private ArrayList<beanEmpleados> listEmpleados = new ArrayList<beanEmpleados>();
    /**
     * Refreshed through LoadTable after each successful save, so its list shows the new or changed
     * record.
     */
    private taltavioAdministrador parent = null;
    /**
     * When checked, the salary base comes from gt.calcularSalarioPromedio instead of the Salario
     * field. The result is shown in txtSalarioParaCalculos.
     */
    private JCheckBox salarioPromedio = new JCheckBox();
    private JLabel jLabel12 = new JLabel();
    private JTextField txtSalarioParaCalculos = new JTextField();
    private JLabel jLabel13 = new JLabel();
    
    private GeneralTools gt = new GeneralTools();
    private ApplicationMessages ap = new ApplicationMessages();
    
    /**
     * parent must be an taltavioAdministrador. It is cast here and refreshed after every
     * save. A failed cast lands in the catch below and leaves the window half built.
     */
    public taltavioNuevo(Frame parent, String title, boolean modal, Connection conn, String idIndemnizacion) {
        try {
            this.conn = conn;
            this.parent = (taltavioAdministrador) parent;
            this.idIndemnizacion = idIndemnizacion;
            // Each date field gets its own formatter instance, because a formatter is installed
            // into a single formatted field.
            MaskFormatter mfCC = new MaskFormatter("##/##/####");
            mfCC.setPlaceholderCharacter('_');
            MaskFormatter mfCC1 = new MaskFormatter("##/##/####");
            mfCC1.setPlaceholderCharacter('_');
            MaskFormatter mfCC2 = new MaskFormatter("##/##/####");
            mfCC2.setPlaceholderCharacter('_');
            // The fields are replaced before jbInit, so that the fonts, listeners and layout
            // constraints set there attach to the formatted fields. The plain JTextField instances
            // created with the fields are dropped.
            FechaPago = new JFormattedTextField(mfCC);
            FechaInicio = new JFormattedTextField(mfCC1);
            FechaFin = new JFormattedTextField(mfCC2);
            jbInit();
            setResizable(false);
            // The items are added after jbInit, so the action listener is already attached. Adding
            // the first item to an empty combo selects it and fires a recalculation before any
            // employee is known.
            idTipoIndemnizacion.addItem(new beansGenericoString("","- Seleccione -"));
            idTipoIndemnizacion.addItem(new beansGenericoString("Si","Por Despido"));
            idTipoIndemnizacion.addItem(new beansGenericoString("No","Por Liquidacion Pasivo Laboral"));
            idTipoIndemnizacion.addItem(new beansGenericoString("Rt","Por Retiro Voluntario"));
            // Global settings: tops, percentages and which date ("FI" or the contract date) each
            // proportional calculation counts from.
            conf = gt.getConfiguraciones(conn);
            getEmpleados();
            
            gt.centerFrame(this);
            setIconImage(GeneralTools.logoWiploy);
            setResizable(false);
            ImageIcon layer = new ImageIcon (GeneralTools.LAYER);
            jLabel5.setIcon(layer);
            // With an id, the stored record fills the form. Otherwise the pay date defaults to the
            // server date, converted from yyyy/MM/dd to dd/MM/yyyy.
            if(!idIndemnizacion.equals("")){
                LoadTable();
            }else{
                FechaPago.setText(gt.ConvetirFecha(gt.ObtenerFecha(0,conn),"yyyy/MM/dd", "dd/MM/yyyy"));
            }
            Empleado.grabFocus();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // A null layout makes the content pane honour the setBounds rectangles given to the tabs,
        // buttons and banner label.
        getContentPane().setLayout(null);
        this.setSize(new Dimension(771, 596));
        Icon Print  = new ImageIcon(getClass().getResource("/SolriMex/"+gt.IMAGEN_IMPRIMIR));
        ImageIcon Guardar = new ImageIcon(getClass().getResource("/SolriMex/"+gt.IMAGEN_GUARDAR));
        this.setTitle(GeneralTools.getNombreEmpresa()+" -  Carta de Indemnizacion");
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jLabel1.setText("Fecha Pago:");
        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel2.setText("Empleado:");
        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel3.setText("Nombre:");
        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel4.setText("Numero de Periodos:");
        jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        NombreEmpleado.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        NombreEmpleado.setEditable(false);
        Empleado.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Empleado.addKeyListener(new KeyAdapter()
            {
                public void keyReleased(KeyEvent e)
                {
                    Empleado_keyReleased(e);
                }
            });
        // Save button. It is enabled at start and disabled after a successful save.
        jButton1.setText(gt.Underline("Guardar<br>Indemniz.",1));
        jButton1.setBounds(new Rectangle(5, 495, 70, 65));
        jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setIcon(Print);
        jButton1.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton1.setMargin(new Insets(1, 2, 1, 2));
        jButton1.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton1.setMnemonic('G');
        jButton1.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jButton1_actionPerformed(e);
                }
            });
        // The small lookup button beside the employee code, placed in the panel at x 233.
        jButton2.setText("jButton2");
        jButton2.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jButton2_actionPerformed(e);
                }
            });
        Periodos.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Periodos.setEditable(false);
        Periodos.setHorizontalAlignment(SwingConstants.RIGHT);
        Periodos.addKeyListener(new KeyAdapter()
            {
                public void keyReleased(KeyEvent e)
                {
                    Periodos_keyReleased(e);
                }
            });
        FechaPago.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        FechaContrato.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        FechaContrato.setEditable(false);
        jLabel8.setText("Fecha de Ingreso:");
        jLabel8.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        totalIndemnizacion.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        totalIndemnizacion.setEditable(false);
        totalIndemnizacion.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel9.setText("Total Indemniz.:");
        jLabel9.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel10.setText("Periodo Hasta:");
        jLabel10.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel11.setText("Periodo Desde:");
        jLabel11.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel5.setText("jLabel5");
        jLabel5.setBounds(new Rectangle(305, 495, 450, 65));
        jLabel5.setBorder(BorderFactory.createLineBorder(Color.black,1));
        totalVacaciones.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        totalVacaciones.setHorizontalAlignment(SwingConstants.RIGHT);
        totalVacaciones.setEditable(false);
        totalVacaciones.addKeyListener(new KeyAdapter()
            {
                public void keyReleased(KeyEvent e)
                {
                    vacaciones_keyReleased(e);
                }
            });
        totalAguinaldo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        totalAguinaldo.setHorizontalAlignment(SwingConstants.RIGHT);
        totalAguinaldo.setEditable(false);
        totalAguinaldo.addKeyListener(new KeyAdapter()
            {
                public void keyReleased(KeyEvent e)
                {
                    aguinaldo_keyReleased(e);
                }
            });
        FechaInicio.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        // Both period dates start at the server date. The lookup, LoadTable and
        // loadTaltavioAnteriores replace FechaInicio later.
        FechaInicio.setText(gt.ConvetirFecha(gt.ObtenerFecha(0, conn),"yyyy/MM/dd","dd/MM/yyyy"));
        FechaInicio.addKeyListener(new KeyAdapter()
            {
                public void keyReleased(KeyEvent e)
                {
                    FechaInicio_keyReleased(e);
                }
            });
        FechaFin.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        FechaFin.setText(gt.ConvetirFecha(gt.ObtenerFecha(0, conn),"yyyy/MM/dd","dd/MM/yyyy"));
        FechaFin.addKeyListener(new KeyAdapter()
            {
                public void keyReleased(KeyEvent e)
                {
                    FechaFin_keyReleased(e);
                }
            });
        // Carta button. It stays disabled until a save gives the record an id the report can use.
        jButton3.setText(gt.Underline("Carta<br>Indemniz.",1));
        jButton3.setBounds(new Rectangle(80, 495, 70, 65));
        jButton3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton3.setIcon(Print);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton3.setMargin(new Insets(1, 2, 1, 2));
        jButton3.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton3.setMnemonic('C');
        jButton3.setEnabled(false);
        jButton3.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jButton3_actionPerformed(e);
                }
            });
        diasVacaciones.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        diasVacaciones.setHorizontalAlignment(SwingConstants.RIGHT);
        diasVacaciones.setEditable(false);
        diasVacaciones.addKeyListener(new KeyAdapter()
            {
                public void keyReleased(KeyEvent e)
                {
                    Periodos_keyReleased(e);
                }
            });
        diasAguinaldo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        diasAguinaldo.setHorizontalAlignment(SwingConstants.RIGHT);
        diasAguinaldo.setEditable(false);
        diasAguinaldo.addKeyListener(new KeyAdapter()
            {
                public void keyReleased(KeyEvent e)
                {
                    Periodos_keyReleased(e);
                }
            });
        jLabel14.setText("Total Vacacion:");
        jLabel14.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel15.setText("Total Aguinaldo:");
        jLabel15.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        idTipoIndemnizacion.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        idTipoIndemnizacion.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    idTipoIndemnizacion_actionPerformed(e);
                }
            });
        // Enter on the type combo moves to the employee code and opens the lookup, which now
        // passes its type check.
        idTipoIndemnizacion.addKeyListener(new KeyAdapter()
            {
                public void keyReleased(KeyEvent e)
                {
                    idTipoIndemnizacion_keyReleased(e);
                }
            });
        jLabel6.setText("Tipo Indemnizacion:");
        jLabel6.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jTabbedPane1.setBounds(new Rectangle(5, 5, 395, 485));
        jTabbedPane1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jTabbedPane2.setBounds(new Rectangle(405, 5, 350, 485));
        jTabbedPane2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Boleta button. It is enabled only after saving a "Si" or "Rt" record.
        jButton4.setText(gt.Underline("Boleta<br>Pago",1));
        jButton4.setBounds(new Rectangle(155, 495, 70, 65));
        jButton4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton4.setIcon(Print);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton4.setMargin(new Insets(1, 2, 1, 2));
        jButton4.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton4.setMnemonic('B');
        jButton4.setEnabled(false);
        jButton4.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jButton4_actionPerformed(e);
                }
            });
        // Nuevo Contrato button. It is enabled only after the user agrees to move the employee's
        // contract date.
        jButton5.setText(gt.Underline("Nuevo<br>Contrato",1));
        jButton5.setBounds(new Rectangle(230, 495, 70, 65));
        jButton5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton5.setIcon(Print);
        jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton5.setMargin(new Insets(1, 2, 1, 2));
        jButton5.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton5.setMnemonic('N');
        jButton5.setEnabled(false);
        jButton5.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jButton5_actionPerformed(e);
                }
            });
        diasExtras.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        diasExtras.setHorizontalAlignment(SwingConstants.RIGHT);
        // Defaults of "0" let the IsCurrency checks in jButton1 pass when no extra days are
        // entered.
        diasExtras.setText("0");
        diasExtras.addKeyListener(new KeyAdapter()
            {
                public void keyReleased(KeyEvent e)
                {
                    diasExtras_keyReleased(e);
                }
            });
        jLabel16.setText("Dias Extras a Pagar:");
        jLabel16.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        diasExtrasPago.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        diasExtrasPago.setEditable(false);
        diasExtrasPago.setHorizontalAlignment(SwingConstants.RIGHT);
        diasExtrasPago.setText("0.00");
        diasExtrasPago.addKeyListener(new KeyAdapter()
            {
                public void keyReleased(KeyEvent e)
                {
                    aguinaldo_keyReleased(e);
                }
            });
        jLabel17.setText("A Pagar:");
        jLabel17.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        pagoIsss.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        pagoIsss.setEditable(false);
        pagoIsss.setHorizontalAlignment(SwingConstants.RIGHT);
        pagoIsss.setText("0.00");
        pagoIsss.addKeyListener(new KeyAdapter()
            {
                public void keyReleased(KeyEvent e)
                {
                    aguinaldo_keyReleased(e);
                }
            });
        jLabel18.setText("I.S.S.S. (-):");
        jLabel18.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        pagoAfp.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        pagoAfp.setEditable(false);
        pagoAfp.setHorizontalAlignment(SwingConstants.RIGHT);
        pagoAfp.setText("0.00");
        pagoAfp.addKeyListener(new KeyAdapter()
            {
                public void keyReleased(KeyEvent e)
                {
                    aguinaldo_keyReleased(e);
                }
            });
        jLabel19.setText("A.F.P. (-):");
        jLabel19.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        pagoRenta.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        pagoRenta.setEditable(false);
        pagoRenta.setHorizontalAlignment(SwingConstants.RIGHT);
        pagoRenta.setText("0.00");
        pagoRenta.addKeyListener(new KeyAdapter()
            {
                public void keyReleased(KeyEvent e)
                {
                    aguinaldo_keyReleased(e);
                }
            });
        jLabel110.setText("Renta (-):");
        jLabel110.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel20.setText("Porcentaje  a Aplicar:");
        jLabel20.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        porcentaje.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        porcentaje.setHorizontalAlignment(SwingConstants.RIGHT);
        // 100 applies the full indemnization rate. The value is divided by 100 in
        // calculateVacaciones and saved as porcentaje_aplicado.
        porcentaje.setText("100");
        porcentaje.addKeyListener(new KeyAdapter()
            {
                public void keyReleased(KeyEvent e)
                {
                    porcentaje_keyReleased(e);
                }
            });
        horasExtras.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        horasExtras.setHorizontalAlignment(SwingConstants.RIGHT);
        horasExtras.setText("0");
        // Shares the extra-days handler, so a change to either field recomputes diasExtrasPago.
        horasExtras.addKeyListener(new KeyAdapter()
            {
                public void keyReleased(KeyEvent e)
                {
                    diasExtras_keyReleased(e);
                }
            });
        jLabel111.setText("Pago H.Extras (Efectivo):");
        jLabel111.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        FechaIngreso.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        FechaIngreso.setEditable(false);
        jLabel21.setText("Fecha de Contrato:");
        jLabel21.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jCheckBox1.setText("Vacacion Propor.:");
        jCheckBox1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        // Both proportional checkboxes start checked, so vacation and aguinaldo are calculated
        // unless the user clears them.
        jCheckBox1.setSelected(true);
        jCheckBox1.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jCheckBox1_actionPerformed(e);
                }
            });
        jCheckBox2.setText("Aguinaldo Propor.:");
        jCheckBox2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jCheckBox2.setSelected(true);
        jCheckBox2.setActionCommand("Aguinaldo Proporc.:");
        jCheckBox2.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jCheckBox2_actionPerformed(e);
                }
            });
        salarioPromedio.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  salarioPromedio_actionPerformed(e);
              }
        });
        jLabel12.setText("Salario Promedio:");
        jLabel12.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        txtSalarioParaCalculos.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        txtSalarioParaCalculos.setEditable(false);
        txtSalarioParaCalculos.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel13.setText("Salario Base:");
        jLabel13.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        // Panel rows are 25 pixels apart. Labels sit at x 3, their fields at x 148, and the second
        // column of amounts at x 203 and 308.
        jPanel1.add(jLabel13, new XYConstraints(3, 258, 105, 15));
        jPanel1.add(txtSalarioParaCalculos, new XYConstraints(148, 253, 85, 20));
        jPanel1.add(jLabel12,  new XYConstraints(3, 233, 105, 15));
        jPanel1.add(salarioPromedio, new XYConstraints(148, 228, 70, 20));
        jPanel1.add(jCheckBox2,   new XYConstraints(3, 333, 135, 15));
        jPanel1.add(jCheckBox1,   new XYConstraints(3, 308, 135, 15));
        jPanel1.add(jLabel21,   new XYConstraints(3, 133, 120, 15));
        jPanel1.add(FechaIngreso,   new XYConstraints(148, 103, 85, 20));
        jPanel1.add(jLabel111,              new XYConstraints(3, 383, 145, 15));
        jPanel1.add(horasExtras,             new XYConstraints(148, 378, 50, 20));
        jPanel1.add(porcentaje,   new XYConstraints(148, 203, 50, 20));
        jPanel1.add(jLabel20,   new XYConstraints(3, 208, 125, 15));
        jPanel1.add(jLabel110, new XYConstraints(203, 433, 105, 15));
        jPanel1.add(pagoRenta, new XYConstraints(308, 428, 70, 20));
        jPanel1.add(jLabel19, new XYConstraints(203, 408, 105, 15));
        jPanel1.add(pagoAfp, new XYConstraints(308, 403, 70, 20));
        jPanel1.add(jLabel18, new XYConstraints(203, 383, 105, 15));
        jPanel1.add(pagoIsss, new XYConstraints(308, 378, 70, 20));
        jPanel1.add(jLabel17, new XYConstraints(203, 358, 105, 15));
        jPanel1.add(diasExtrasPago, new XYConstraints(308, 353, 70, 20));
        jPanel1.add(jLabel16, new XYConstraints(3, 358, 120, 15));
        jPanel1.add(diasExtras, new XYConstraints(148, 353, 50, 20));
        jPanel1.add(jLabel6, new XYConstraints(3, 33, 120, 15));
        jPanel1.add(idTipoIndemnizacion, new XYConstraints(148, 28, 230, 20));
        jPanel1.add(jLabel15, new XYConstraints(203, 333, 105, 15));
        jPanel1.add(jLabel14, new XYConstraints(203, 308, 105, 15));
        jPanel1.add(diasAguinaldo, new XYConstraints(148, 328, 50, 20));
        jPanel1.add(diasVacaciones, new XYConstraints(148, 303, 50, 20));
        jPanel1.add(FechaFin, new XYConstraints(148, 178, 85, 20));
        jPanel1.add(FechaInicio, new XYConstraints(148, 153, 85, 20));
        jPanel1.add(totalAguinaldo, new XYConstraints(308, 328, 70, 20));
        jPanel1.add(totalVacaciones, new XYConstraints(308, 303, 70, 20));
        jPanel1.add(jLabel11, new XYConstraints(3, 158, 105, 15));
        jPanel1.add(jLabel10, new XYConstraints(3, 183, 105, 15));
        jPanel1.add(jLabel9, new XYConstraints(203, 283, 105, 15));
        jPanel1.add(totalIndemnizacion, new XYConstraints(308, 278, 70, 20));
        jPanel1.add(jLabel8, new XYConstraints(3, 108, 105, 15));
        jPanel1.add(FechaContrato, new XYConstraints(148, 128, 85, 20));
        jPanel1.add(FechaPago, new XYConstraints(148, 3, 85, 20));
        jPanel1.add(Periodos, new XYConstraints(148, 278, 50, 20));
        jPanel1.add(jButton2,    new XYConstraints(233, 53, 25, 20));
        jPanel1.add(Empleado, new XYConstraints(148, 53, 85, 20));
        jPanel1.add(NombreEmpleado, new XYConstraints(148, 78, 230, 20));
        jPanel1.add(jLabel4,   new XYConstraints(3, 283, 125, 15));
        jPanel1.add(jLabel3,   new XYConstraints(3, 83, 70, 15));
        jPanel1.add(jLabel2,  new XYConstraints(3, 58, 70, 15));
        jPanel1.add(jLabel1,    new XYConstraints(3, 8, 100, 15));
        jTabbedPane1.addTab(" Datos de Indemnizacion",taltavio,jPanel1);
        getContentPane().add(jButton5, null);
        getContentPane().add(jButton4, null);
        jScrollPane1.getViewport().add(jTable1, null);
        jTabbedPane2.addTab("Taltavio Anteriores",taltavio,jScrollPane1);
        getContentPane().add(jTabbedPane2, null);
        getContentPane().add(jTabbedPane1, null);
        getContentPane().add(jButton3, null);
        getContentPane().add(jLabel5, null);
        getContentPane().add(jButton1, null);
        // Attached after layout to FechaPago, which by now is the formatted field created in the
        // constructor.
        FechaPago.addKeyListener(new KeyAdapter()
            {
                public void keyReleased(KeyEvent e)
                {
                    FechaPago_keyReleased(e);
                }
            });
    }
    private void jButton2_actionPerformed(ActionEvent e) {
        // The lookup requires a type first, because the recalculation after it branches on the
        // selected id.
        if(idTipoIndemnizacion.getSelectedIndex() == 0){
            ap.GetMessage("Debe de seleccionar el tipo de indemnizacion.",1,"");
            return;
        }
        // Receives the contract date from the dialog in yyyy/MM/dd form, which is converted below.
        JTextField fechaContrato = new JTextField();
        // The dialog is modal, so setVisible blocks until it closes, and the fields passed in are
        // read afterwards. The fresh JTextField arguments are not kept.
        ListaEmpleadosAdmon a = new ListaEmpleadosAdmon(new Frame(), "", true, conn, Empleado, NombreEmpleado,new JTextField(),Salario,afpPorcentajeLaboral,aguinaldoTipoDescuento,new JTextField(),new JTextField(),"1",fechaContrato,new JTextField());
        a.setVisible(true);
        datosEmpleado = gt.loadEmpleado(conn, Empleado.getText());
        // The dates are refreshed only when a contract date came back. FechaInicio starts at the
        // contract date here, while typing a code starts it at the ingreso date.
        if(fechaContrato.getText().length()>0){
            FechaContrato.setText(gt.ConvetirFecha(fechaContrato.getText(),"yyyy/MM/dd","dd/MM/yyyy"));
            FechaIngreso.setText(gt.ConvetirFecha(datosEmpleado.getFechaIngreso(),"yyyy/MM/dd","dd/MM/yyyy"));
            FechaInicio.setText(gt.ConvetirFecha(fechaContrato.getText(),"yyyy/MM/dd","dd/MM/yyyy"));
        }
        // Must come after FechaInicio is set, because a previous record moves FechaInicio to the
        // day after that record's end.
        loadTaltavioAnteriores(Empleado.getText());
        // A null event skips the Enter handling. The call only warns when no employee name is
        // present.
        Periodos_keyReleased(null);
        calculateVacaciones();
        FechaInicio.grabFocus();
        FechaInicio.setSelectionStart(0);
        
        }
    /**
     * Loads the active employees (activo = 1) joined to their AFP row, so an employee without a
     * matching AFP row is left out. Null dates become 1900/01/01 and a null aguinaldo becomes 1,
     * and the dates are kept as dd/MM/yyyy.
     */
    public void getEmpleados(){
        String sql = "select a.id_empleado,a.apellidos_empleado,a.nombre_empleado,ifnull(a.fecha_ingreso,'1900/01/01') as fecha_ingreso," +
        "a.salario,ifnull(a.fecha_contrato,'1900/01/01') as fecha_contrato,ifnull(a.aguinaldo,1) as aguinaldo,b.porcentaje, b.limite_descuento "+
        "from per_empleados_admon a, per_afps b where a.id_afp = b.id_afp and a.activo = 1";
        try{
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            while(rs.next()){
                System.out.println(rs.getString("id_empleado"));
               beanEmpleados bean = new beanEmpleados();
               bean.setIdEmpleado(rs.getString("id_empleado"));
               bean.setNombreEmpleado(rs.getString("apellidos_empleado")+", "+rs.getString("nombre_empleado"));
               bean.setFechaIngreso(gt.ConvetirFecha(rs.getString("fecha_ingreso"),"yyyy/MM/dd","dd/MM/yyyy"));
               bean.setSalario(rs.getDouble("Salario"));
               bean.setPorcentaje(rs.getDouble("porcentaje"));
               bean.setAguinaldo(rs.getString("aguinaldo"));
               bean.setFechaContrato(gt.ConvetirFecha(rs.getString("fecha_contrato"),"yyyy/MM/dd","dd/MM/yyyy"));
               bean.setLimiteAfp(rs.getDouble("limite_descuento"));
               listEmpleados.add(bean);
            }
            rs.close();
            stmt.close();
        }catch(SQLException e){
            System.out.println(e);
        }
    }
    private void Empleado_keyReleased(KeyEvent e) {
        boolean band = true;
        // F1 opens the lookup dialog instead of matching the code.
        if(e.getKeyCode() == KeyEvent.VK_F1){
            jButton2.doClick();
            return;
        }
        // Enter moves focus but still falls through to the match below.
        if(e.getKeyCode() == KeyEvent.VK_ENTER){
            FechaInicio.grabFocus();
            FechaInicio.setSelectionStart(0);
        }
        for(int i=0; i<listEmpleados.size(); i++){
            // The typed code is upper-cased before comparing, while the stored id is not.
            // Lower-case input therefore matches upper-case codes only.
            if(listEmpleados.get(i).getIdEmpleado().equals(Empleado.getText().toUpperCase())){                 
                    NombreEmpleado.setText(listEmpleados.get(i).getNombreEmpleado());
                    FechaContrato.setText(listEmpleados.get(i).getFechaContrato());
                    // FechaInicio starts at the ingreso date, then loadTaltavioAnteriores may move
                    // it past the last stored period.
                    FechaInicio.setText(listEmpleados.get(i).getFechaIngreso());
                    Salario.setText(Double.toString(listEmpleados.get(i).getSalario()));
                    afpPorcentajeLaboral.setText(Double.toString(listEmpleados.get(i).getPorcentaje()));
                    FechaIngreso.setText(listEmpleados.get(i).getFechaIngreso());
                    aguinaldoTipoDescuento.setText(listEmpleados.get(i).getAguinaldo());
                    loadTaltavioAnteriores(Empleado.getText());
                    datosEmpleado = gt.loadEmpleado(conn, Empleado.getText());
                    // Recalculates using the datosEmpleado just loaded above.
                    calculateVacaciones();
                    band = false;
                    break;
                }else{
                // Runs for each non-matching entry passed before a match. The zeros are then
                // replaced by calculateVacaciones when a later entry matches.
                diasVacaciones.setText("0");
                totalVacaciones.setText("0.00");
                Periodos.setText("0");
                totalIndemnizacion.setText("0.00");
                diasAguinaldo.setText("0");
                totalAguinaldo.setText("0.00");
                }
        }
        // When nothing matches, the name is cleared and the history is reloaded for an empty code.
        if(band){
            NombreEmpleado.setText("");
            loadTaltavioAnteriores("");
        }
    }
    private void jButton1_actionPerformed(ActionEvent e) {
        // The checks run in screen order, and each shows its message and returns before any
        // database work.
        if (!gt.esFechaValida(this.FechaPago.getText(), "dd/MM/yyyy")) {
            ap.GetMessage("La fecha de pago de la indemnizacion no es valida.",2,"Mensaje");
            return;
        }
        if(idTipoIndemnizacion.getSelectedIndex() == 0){
            ap.GetMessage("Debe de elegir el tipo de indemnizacion.",1,"");
            return;
        }
        if (NombreEmpleado.getText().length() == 0) {
            ap.GetMessage("El codigo del Empleado no es valido.",2,"Mensaje");
            return;
        }
        if(!gt.esFechaValida(FechaInicio.getText(),"dd/MM/yyyy")){
            ap.GetMessage("La fecha de inicio del periodo no es valida.",2,"Mensaje");
            return;
        }
        if(!gt.esFechaValida(FechaFin.getText(),"dd/MM/yyyy")){
            ap.GetMessage("La fecha de fin del periodo no es valida.",2,"Mensaje");
            return;
        }
        if(!gt.IsCurrency(Periodos.getText())){
            ap.GetMessage("El numero de periodos no es valido.",2,"Mensaje");
            return;
        }
        if(!gt.IsCurrency(totalVacaciones.getText().replaceAll(",", ""))){
            ap.GetMessage("El valor de las vaciones no es valido.",2,"Mensaje");
            return;
        }
        if(!gt.IsCurrency(totalAguinaldo.getText().replaceAll(",", ""))){
            ap.GetMessage("El valor del aguinaldo no es valido.",2,"Mensaje");
            return;
        }
        if(!gt.IsCurrency(diasExtras.getText().replaceAll(",", ""))){
            ap.GetMessage("El valor de dias extras no es valido.",2,"Mensaje");
            return;
        }
        if(!gt.IsCurrency(horasExtras.getText().replaceAll(",", ""))){
            ap.GetMessage("El valor de horas extras no es valido.",2,"Mensaje");
            return;
        }
        String sql3 ="";
        // An empty id means an INSERT with a newly generated id. Otherwise the stored row is
        // updated.
        boolean nuevo = idIndemnizacion.equals("");
        if(nuevo){
        // The new id is max+1 read just before the insert. LoadMaxId returns "1" for an empty
        // table and "0" if the query fails.
        idIndemnizacion = LoadMaxId();
        // 21 placeholders. Parameters 3 and 4 are both the employee code: 3 feeds the subselect
        // that copies the employee's id_sucursal, and 4 is ID_EMPLEADO.
        sql3 ="INSERT INTO per_taltavio(id_indemnizacion,ID_EMPRESA,id_sucursal,ID_EMPLEADO,fecha_inicio,fecha_fin,fecha_pago,periodos,monto," +
        "monto_vacacion,monto_aguinaldo,por_despido,dias_extra, pago_dias_extra, pago_isss,pago_afp, pago_renta,porcentaje_aplicado,horas_extras,pago_isss_patronal, pago_afp_patronal)VALUES("+
        "?,?,(select id_sucursal from per_empleados_admon where id_empleado = ?),?,?," +
        "?,?,?,"+
        "?,?,?,"+
        "?,?,?,?,"+
        "?,?,?,?,"+
        "?,?)";
        }else{
            // The update rewrites every calculated column but leaves ID_EMPRESA and id_sucursal as
            // they were inserted. Its parameter order differs from the INSERT, so each list must
            // match its own SQL.
            sql3 = "UpdATE per_taltavio sET ID_EMPLEADO = ?, fecha_inicio = ?, "+
            "fecha_fin = ?, fecha_pago = ?, "+
            "periodos = ?, porcentaje_aplicado = ?"+
            ", por_despido = ?, monto = ?, monto_vacacion = ?, "+
            "monto_aguinaldo = ?, dias_extra = ?, pago_dias_extra = ?, "+
            "pago_isss = ?, pago_afp = ?, pago_isss_patronal = ?, pago_afp_patronal = ?, pago_renta = ?, horas_extras = ? "+
            "WHERE ID_INDEMNIZACION = ?";
        }
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(sql3);
            if(nuevo){
                stmt.setString(1, idIndemnizacion);
                stmt.setString(2, String.valueOf(GeneralTools.getIdEmpresa()));
                stmt.setString(3, Empleado.getText());
                stmt.setString(4, Empleado.getText());
                stmt.setString(5, gt.ConvetirFecha(FechaInicio.getText(),"dd/MM/yyyy","yyyy/MM/dd"));
                stmt.setString(6, gt.ConvetirFecha(FechaFin.getText(),"dd/MM/yyyy","yyyy/MM/dd"));
                stmt.setString(7, gt.ConvetirFecha(FechaPago.getText(),"dd/MM/yyyy","yyyy/MM/dd"));
                stmt.setString(8, Periodos.getText());
                stmt.setString(9, totalIndemnizacion.getText().replaceAll(",", ""));
                stmt.setString(10, totalVacaciones.getText().replaceAll(",", ""));
                stmt.setString(11, totalAguinaldo.getText().replaceAll(",", ""));
                // Stores the combo id ("Si", "No" or "Rt") in por_despido, which
                // loadTaltavioAnteriores and the report choice read back.
                stmt.setString(12, ((beansGenericoString)idTipoIndemnizacion.getSelectedItem()).getId());
                stmt.setString(13, diasExtras.getText());
                stmt.setString(14, diasExtrasPago.getText().replaceAll(",", ""));
                stmt.setString(15, pagoIsss.getText().replaceAll(",", ""));
                stmt.setString(16, pagoAfp.getText().replaceAll(",", ""));
                stmt.setString(17, pagoRenta.getText().replaceAll(",", ""));
                stmt.setString(18, porcentaje.getText());
                stmt.setString(19, horasExtras.getText().replaceAll(",", ""));
                // The employer amounts come from the last calcularDescuentos run, or from
                // LoadTable if nothing was recalculated.
                stmt.setDouble(20, pagoIsssPatronal);
                stmt.setDouble(21, pagoAfpPatronal);
            }else{
                stmt.setString(1, Empleado.getText());
                stmt.setString(2, gt.ConvetirFecha(FechaInicio.getText(),"dd/MM/yyyy","yyyy/MM/dd"));
                stmt.setString(3, gt.ConvetirFecha(FechaFin.getText(),"dd/MM/yyyy","yyyy/MM/dd"));
                stmt.setString(4, gt.ConvetirFecha(FechaPago.getText(),"dd/MM/yyyy","yyyy/MM/dd"));
                stmt.setString(5, Periodos.getText());
                stmt.setString(6, porcentaje.getText());
                stmt.setString(7, ((beansGenericoString)idTipoIndemnizacion.getSelectedItem()).getId());
                stmt.setString(8, totalIndemnizacion.getText().replaceAll(",", ""));
                stmt.setString(9, totalVacaciones.getText().replaceAll(",", ""));
                stmt.setString(10, totalAguinaldo.getText().replaceAll(",", ""));
                stmt.setString(11, diasExtras.getText().replaceAll(",", ""));
                stmt.setString(12, diasExtrasPago.getText().replaceAll(",", ""));
                stmt.setString(13, pagoIsss.getText().replaceAll(",", ""));
                stmt.setString(14, pagoAfp.getText().replaceAll(",", ""));
                stmt.setDouble(15, pagoIsssPatronal);
                stmt.setDouble(16, pagoAfpPatronal);
                stmt.setString(17, pagoRenta.getText().replaceAll(",", ""));
                stmt.setString(18, horasExtras.getText().replaceAll(",", ""));
                stmt.setString(19, idIndemnizacion);
            }
            stmt.executeUpdate();
            stmt.close();
            // Refreshes the administrator's list so it shows this record.
            parent.LoadTable();
            // "Si" and "Rt" end the employment: the user may deactivate the employee, and the
            // extra-days slip is enabled. Any other type offers to move the contract date instead.
            if(((beansGenericoString)idTipoIndemnizacion.getSelectedItem()).getId().equals("Si") || ((beansGenericoString)idTipoIndemnizacion.getSelectedItem()).getId().equals("Rt")){
                if(ap.GetMessage("Desea actualizar el estado del empleado a inactivo ?",4,"") == true){
                    inactivarEmpleado();
                }
                jButton4.setEnabled(true);
            }else{
                if(ap.GetMessage("Desea actualizar la fecha del contrato del empleado ?",4,"") == true){
                    actualizarFechaContratoEmpleado();
                    jButton5.setEnabled(true);
                }
            }
            // Disabling save stops a second insert of the same form. Carta is enabled because
            // idIndemnizacion now names a stored row.
            jButton1.setEnabled(false);
            jButton3.setEnabled(true);
        } catch (SQLException e1) {
            System.out.println(e1);
            // A failed insert clears the id again, so a retry generates a fresh id and inserts
            // rather than updating a row that does not exist.
            if(nuevo)
                idIndemnizacion = "";
            ap.GetMessage("Se produjo un error.",2,"Error");
        } finally {
            // Closing again after a successful close has no effect on a JDBC statement.
            if(stmt != null){
                try {
                    stmt.close();
                } catch (SQLException e2) {
                    System.out.println(e2);
                }
            }
        }
    }
    /**
     * Lists the employee's other stored records. When editing, the current record is excluded so
     * it does not appear in its own history.
     */
    public void loadTaltavioAnteriores(String idEmpleado){
        try{
            // FECHA_NUEVA_FIN is the day after each record's end. Rows are ordered by start date,
            // so the last one read belongs to the latest period.
            String sql = "SELECT DATE_FORMAT(a.FECHA_INICIO,'%d/%m/%Y') AS FECHA_INICIO, "+
                "      DATE_FORMAT(a.FECHA_FIN,'%d/%m/%Y') AS FECHA_FIN, DATE_FORMAT(DATE_ADD(FECHA_FIN, INTERVAL 1 DAY),'%d/%m/%Y') FECHA_NUEVA_FIN, "+
                "       a.MONTO, a.MONTO_VACACION, a.MONTO_AGUINALDO, a.POR_DESPIDO FROM per_taltavio a, per_empleados_admon b WHERE a.ID_EMPLEADO = b.ID_EMPLEADO AND "+
                "   a.ID_EMPLEADO = ? "+(!idIndemnizacion.equals("")?"AND a.ID_INDEMNIZACION <> ? ":"")+" "+
                "order by a.FECHA_INICIO,b.APELLIDOS_EMPLEADO";
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, idEmpleado);
            if(!idIndemnizacion.equals("")){
                stmt.setString(2, idIndemnizacion);
            }
            ResultSet rs = stmt.executeQuery();
            // Both vectors are emptied and refilled together, keeping 8 headers to match the 8
            // entries added per row.
            columns.removeAllElements();
            Nombrecolumns.removeAllElements();
            Nombrecolumns.add("Periodo");
            Nombrecolumns.add("Monto");
            Nombrecolumns.add("Tipo");
            Nombrecolumns.add("");
            Nombrecolumns.add("");
            Nombrecolumns.add("");
            Nombrecolumns.add("");
            Nombrecolumns.add("");
            String id = "";
            while(rs.next()){
                columns.add(rs.getString("fecha_inicio")+" - "+rs.getString("fecha_fin"));
                // The Monto column is the sum of the three stored amounts, for example 500 + 120.5
                // + 80 = 700.5.
                columns.add(gt.FormatValue("#.##",rs.getDouble("monto")+rs.getDouble("monto_vacacion")+rs.getDouble("monto_aguinaldo")));
                // Any value other than "Si", including "Rt", is shown as "Parcial".
                columns.add(rs.getString("por_despido").equals("Si")?"Despido":"Parcial");
                columns.add("");
                columns.add("");
                columns.add("");
                columns.add("");
                columns.add("");
                // Overwritten on every row, so after the loop FechaInicio is the day after the end
                // of the latest stored period. With no rows it keeps its earlier value.
                FechaInicio.setText(rs.getString("FECHA_NUEVA_FIN"));
            }
            rs.close();
            stmt.close();
            // Setting the model again makes the table pick up the new row count and headers. The
            // widths below apply to the three named columns.
            jTable1.setModel(dataModel);
            jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(200);
            jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(75);
            jTable1.getColumn(jTable1.getColumnName(2)).setPreferredWidth(50);
            JCheckBox elcheck1 = new JCheckBox();
            
            jTable1.setRowHeight(20);
            jTable1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
            
            // The header renderer is rebuilt on each load with centred bold text on a grey
            // background.
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
            renderer.setBackground(new Color(224, 223, 227));
            renderer.setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
            renderer.setBorder(jTable1.getBorder());
            JTableHeader  tj = jTable1.getTableHeader();
            tj.setDefaultRenderer(renderer);
                    
        }catch(SQLException e){
            System.out.println(e);
        }
    }
    /**
     * Fills the form from the stored record named by idIndemnizacion. The saved amounts are shown
     * as stored and are not recalculated until a handler runs calculateVacaciones.
     */
    private void LoadTable(){
        try{
            String sql2 = "" ;
            sql2 +="SELECT a.*,b.AGUINALDO, " +
            " " +
            "      CASE a.ACTIVO WHEN 'A' THEN 'Activo' ELSE 'Suspendido' END as estado,  " +
            "      " +
            "      CONCAT(b.APELLIDOS_EMPLEADO , ', ' , b.NOMBRE_EMPLEADO) AS NOMBRE, b.FECHA_INGRESO,b.SALARIO,c.porcentaje, " +
            "      b.fecha_ingreso, ifnull(b.fecha_contrato,'1900/01/01') as fecha_contrato FROM per_taltavio a, per_empleados_admon b, per_afps c WHERE a.ID_EMPLEADO = b.ID_EMPLEADO and b.id_afp = c.id_afp AND a.ID_INDEMNIZACION = " +
            "? ";
            PreparedStatement stmt = conn.prepareStatement(sql2);
            stmt.setString(1, idIndemnizacion);
            ResultSet rs = stmt.executeQuery();
            String id = "";
            while(rs.next()){
                // A non-editable combo selects an item only if one equals this new bean, so the
                // stored id must match a combo item through beansGenericoString.equals. A changed
                // selection fires a recalculation while the other fields are still empty, and the
                // lines below put the stored values back.
                idTipoIndemnizacion.setSelectedItem(new beansGenericoString(rs.getString("por_despido"),""));
                FechaPago.setText(gt.ConvetirFecha(rs.getString("fecha_pago"),"yyyy/MM/dd","dd/MM/yyyy"));
                Empleado.setText(rs.getString("ID_EMPLEADO"));
                NombreEmpleado.setText(rs.getString("NOMBRE"));
                FechaInicio.setText(gt.ConvetirFecha(rs.getString("fecha_inicio"),"yyyy/MM/dd","dd/MM/yyyy"));
                FechaFin.setText(gt.ConvetirFecha(rs.getString("fecha_fin"),"yyyy/MM/dd","dd/MM/yyyy"));
                FechaIngreso.setText(gt.ConvetirFecha(rs.getString("fecha_ingreso"),"yyyy/MM/dd","dd/MM/yyyy"));
                // Periods and amounts come straight from the row. Reformatting them through
                // FormatValue keeps their display consistent with freshly calculated values.
                Periodos.setText(rs.getString("Periodos"));
                totalIndemnizacion.setText(gt.FormatValue("#.##",rs.getDouble("monto")));
                totalVacaciones.setText(gt.FormatValue("#.##",rs.getDouble("monto_vacacion")));
                totalAguinaldo.setText(gt.FormatValue("#.##",rs.getDouble("monto_aguinaldo")));
                diasExtras.setText(rs.getString("Dias_extra"));
                horasExtras.setText(rs.getString("horas_extras"));
                diasExtrasPago.setText(gt.FormatValue("#.##",rs.getDouble("pago_dias_extra")));
                pagoIsss.setText(gt.FormatValue("#.##",rs.getDouble("pago_isss")));
                pagoAfp.setText(gt.FormatValue("#.##",rs.getDouble("pago_afp")));
                pagoRenta.setText(gt.FormatValue("#.##",rs.getDouble("pago_renta")));
                aguinaldoTipoDescuento.setText(rs.getString("aguinaldo"));
                FechaContrato.setText(gt.ConvetirFecha(rs.getString("fecha_contrato"),"yyyy/MM/dd","dd/MM/yyyy"));
                Salario.setText(rs.getString("salario"));
                afpPorcentajeLaboral.setText(rs.getString("porcentaje"));
                porcentaje.setText(gt.FormatValue("#.##",rs.getDouble("porcentaje_aplicado")));
                // Restoring the employer amounts lets an update without any recalculation write
                // them back unchanged.
                pagoAfpPatronal = rs.getDouble("pago_afp_patronal");
                pagoIsssPatronal = rs.getDouble("pago_isss_patronal");
                // Runs after FechaInicio was set from the record; FechaInicio is set again from
                // the record afterwards, so the history does not replace the stored start date.
                loadTaltavioAnteriores(Empleado.getText());
                FechaInicio.setText(gt.ConvetirFecha(rs.getString("fecha_inicio"),"yyyy/MM/dd","dd/MM/yyyy"));
                // Loaded last, so a later recalculation has the employee's AFP limit and employer
                // percentage.
                datosEmpleado = gt.loadEmpleado(conn, Empleado.getText());
            }
            rs.close();
            stmt.close();
            
        }catch(SQLException e){
            System.out.println(e);
        }
    }
    
    /**
     * Returns the next id as text, computed in SQL as max(id)+1. With ids 1 to 7 stored, it
     * returns "8".
     */
    private String LoadMaxId(){
        try{
            Statement stmt = conn.createStatement();
            String sql="Select max(id_indemnizacion) + 1 as max from per_taltavio";
        System.out.println(sql);
            String MaxId = "";
            ResultSet rs = stmt.executeQuery(sql);
            // The aggregate returns a single row, so this loop body runs once.
            while(rs.next()){
                MaxId = rs.getString("max");
            }
            // an empty table yields NULL for max()
            if(MaxId == null || MaxId.equals("")){
                MaxId = "1";
            }
            rs.close();
            stmt.close();
            return MaxId;
            
        }catch(Exception e){
            System.out.println(e);
            // Any failure returns "0", which jButton1 then uses as the new id.
            return "0";
        }
    }
    
    
    
    private void Periodos_keyReleased(KeyEvent e) {
        // A null event comes from the lookup button, so only real key events move the focus.
        if(e != null){
            if(e.getKeyCode() == KeyEvent.VK_ENTER ){
                totalVacaciones.grabFocus();
                totalVacaciones.setSelectionStart(0);
            }
        }
        if(NombreEmpleado.getText().length() == 0){
            ap.GetMessage("Debe de seleccionar al empleado, para poder calcular el pago.",2,"Mensaje");
            return;
        }
        if(gt.IsCurrency(Periodos.getText())){
        }
    }
    /**
     * Recomputes every amount on the form from the dates, the salary base, the type, the
     * checkboxes and the percentage, and then the deductions. It runs only when the pay date, both
     * period dates and the employee name are present. Otherwise it zeroes the amounts.
     */
    private void calculateVacaciones(){
        try{
            if(gt.esFechaValida(FechaPago.getText(),"dd/MM/yyyy") && gt.esFechaValida(FechaFin.getText(),"dd/MM/yyyy")
                    && gt.esFechaValida(FechaInicio.getText(),"dd/MM/yyyy") && NombreEmpleado.getText().length() > 0){
                // The base is either the averaged salary, which gets the pay date in yyyy/MM/dd,
                // the stored salary, 6 and the planilla type, or the Salario text. It is shown in
                // txtSalarioParaCalculos.
                double salarioBase = salarioPromedio.isSelected() ? gt.calcularSalarioPromedio(conn,Empleado.getText(),gt.ConvetirFecha(FechaPago.getText(),"dd/MM/yyyy","yyyy/MM/dd"),datosEmpleado.getSalario(),6,datosEmpleado.getIdTipoPlanilla()) : Double.parseDouble(Salario.getText().replaceAll(",", ""));
                txtSalarioParaCalculos.setText(gt.FormatValue("#.##",salarioBase));
                double salarioBaseIndemnizacion = salarioBase;
                // Voluntary retirement halves only the indemnization base. Vacation and aguinaldo
                // still use the full salary, so a base of 600 gives 300 here.
                if(((beansGenericoString)idTipoIndemnizacion.getSelectedItem()).getId().equals("Rt")){
                    salarioBaseIndemnizacion = salarioBase / 2;  
                }
                beansConfiguraciones conf = gt.getConfiguraciones(conn);
                // The period end (FechaFin) as yyyy/MM/dd, not the pay date. The yyyy/MM/dd form
                // lets compareTo order dates correctly.
                String FechaFinParaCalculo = gt.ConvetirFecha(FechaFin.getText(),"dd/MM/yyyy","yyyy/MM/dd"); 
                String FechaIngresoParaCalculo = gt.ConvetirFecha(FechaIngreso.getText(),"dd/MM/yyyy","yyyy/MM/dd"); 
                String FechaContratoParaCalculo = gt.ConvetirFecha(FechaContrato.getText(),"dd/MM/yyyy","yyyy/MM/dd"); 
                int dias = 0;
                // Vacation and aguinaldo are computed only for "Si" and "Rt". The "No" type zeroes
                // them, and also zeroes Periodos and the total, which the indemnization block
                // below recomputes.
                if(((beansGenericoString)idTipoIndemnizacion.getSelectedItem()).getId().equals("Si") || ((beansGenericoString)idTipoIndemnizacion.getSelectedItem()).getId().equals("Rt")){
                    // Setting "FI" counts from the ingreso date. Any other value counts from the
                    // contract date.
                    String fechaCalculoVacaciones = conf.getCalculoVacacionProporcional().equals("FI")?FechaIngresoParaCalculo:FechaContratoParaCalculo;
                    if(jCheckBox1.isSelected()){
                        // Keeps the year of the period end and takes month and day from the
                        // reference date. An anniversary in March with an end in August stays in
                        // the end's year, while an end in February falls back to the previous
                        // March.
                        String fechaUltimaVacacion = FechaFinParaCalculo.substring(0, 4)+fechaCalculoVacaciones.substring(4);
                        // The body always yields the previous year's anniversary, which sorts
                        // before the end date, so the loop runs at most once.
                        while(fechaUltimaVacacion.compareTo(FechaFinParaCalculo) >= 0){
                            fechaUltimaVacacion = (Integer.parseInt(FechaFinParaCalculo.substring(0, 4)) - 1)+"/"+fechaCalculoVacaciones.substring(5);
                        }
                        // The +1 counts both ends of the range as days worked.
                        dias = gt.ObtenerDiasDiferencia(fechaUltimaVacacion, FechaFinParaCalculo, conn) + 1;
                        diasVacaciones.setText(Integer.toString(dias));
                        // Full vacation pay is a day's salary times the configured days, plus the
                        // configured premium. With 600, 15 days and 30%, that is 20 * 15 * 1.3 =
                        // 390.
                        double aPagar = (salarioBase/30)*conf.getVacacionesDias2()*(1+(conf.getVacacionesPorcentaje3()/100));
                        // A full year pays the whole amount. Less is prorated over 365 days, so
                        // 146 days of 390 gives 156.
                        if(dias >= 365){
                            totalVacaciones.setText(gt.FormatValue("#.##",aPagar));    
                        }else{
                            totalVacaciones.setText(gt.FormatValue("#.##",(aPagar/365)*dias));
                        }                                       
                    }else{
                        diasVacaciones.setText("0");
                        totalVacaciones.setText("0.00");
                    }
                    String fechaCalculoAguinaldo = conf.getCalculoAguinaldoProporcional().equals("FI")?FechaIngresoParaCalculo:FechaContratoParaCalculo;
                    if(jCheckBox2.isSelected()){
                        // The configured limit must be a "/MM/dd" suffix for the string to be a
                        // comparable yyyy/MM/dd date.
                        String fechaUltimaAguinaldo = FechaFinParaCalculo.substring(0, 4)+conf.getFechaLimiteAguinaldo();
                        while(fechaUltimaAguinaldo.compareTo(FechaFinParaCalculo) >= 0){
                            fechaUltimaAguinaldo = (Integer.parseInt(FechaFinParaCalculo.substring(0, 4)) - 1)+conf.getFechaLimiteAguinaldo();
                        }
                        // An employee whose reference date falls after the last aguinaldo limit
                        // counts from that reference date instead.
                        if(fechaCalculoAguinaldo.compareTo(fechaUltimaAguinaldo) >= 0){
                            fechaUltimaAguinaldo = fechaCalculoAguinaldo;
                        }
                        dias = gt.ObtenerDiasDiferencia(fechaUltimaAguinaldo, FechaFinParaCalculo, conn) + 1;
                        diasAguinaldo.setText(Integer.toString(dias));
                        // The yearly aguinaldo comes from the end date, the ingreso date, the full
                        // salary base and the employee's aguinaldo code. It is prorated over 365
                        // days, so 200 for 73 days gives 40.
                        double total_aguinaldo = gt.CalcularAguinaldo(conn,gt.ConvetirFecha(FechaFin.getText(), "dd/MM/yyyy", "yyyy/MM/dd"),gt.ConvetirFecha(FechaIngreso.getText(),"dd/MM/yyyy","yyyy/MM/dd"),salarioBase,aguinaldoTipoDescuento.getText(),true);
                        totalAguinaldo.setText(gt.FormatValue("#.##",(total_aguinaldo/365)*dias));
                        calcularDescuentos();
                    } else{
                        diasAguinaldo.setText("0");
                        totalAguinaldo.setText("0.00");
                    }
                }else{
                    diasVacaciones.setText("0");
                    totalVacaciones.setText("0.00");
                    Periodos.setText("0");
                    totalIndemnizacion.setText("0.00");
                    diasAguinaldo.setText("0");
                    totalAguinaldo.setText("0.00");
                }
                // Indemnization counts the days from the reference date to the period end, both
                // included, whatever the type.
                String fechaCalculoIndemnizacion = conf.getCalculoIndemnizacion().equals("FI")?FechaIngresoParaCalculo:FechaContratoParaCalculo;
                dias = gt.ObtenerDiasDiferencia(fechaCalculoIndemnizacion, gt.ConvetirFecha(FechaFin.getText(),"dd/MM/yyyy","yyyy/MM/dd"), conn) + 1;
                // Removes one day for each leap year in the span. The first year counts only if
                // the reference month is January or February, and the last only if the end month
                // is February or later. When both are the same year, only the first-year test
                // applies.
                for(int i = Integer.parseInt(fechaCalculoIndemnizacion.substring(0, 4)); i <= Integer.parseInt(FechaFinParaCalculo.substring(0, 4)); i++){
                    if(i == Integer.parseInt(fechaCalculoIndemnizacion.substring(0, 4))){
                        if(Integer.parseInt(fechaCalculoIndemnizacion.substring(5, 7)) <= 2){
                            if(calendar.isLeapYear(i)){
                                dias--;
                            }
                        }
                    }else if(i == Integer.parseInt(FechaFinParaCalculo.substring(0, 4))){
                        if(Integer.parseInt(FechaFinParaCalculo.substring(5, 7)) >= 2){
                            if(calendar.isLeapYear(i)){
                                dias--;
                            }
                        }
                    }else if(calendar.isLeapYear(i)){
                        dias--;
                    }                                                        
                }
                System.out.println(dias/365.0);
                // Periods are days over 365, rounded to 4 places. 1826 days with one leap day
                // removed gives 1825, so 5.0.
                Periodos.setText(Double.toString(gt.round(dias/365.0,4)));
                // A result below half a month's full salary is raised to that half, even for "Rt".
                // With 600, 0.25 periods and 100%, 150 becomes 300.
                if(salarioBaseIndemnizacion * Double.parseDouble(Periodos.getText()) * (Double.parseDouble(porcentaje.getText()) / 100) < (salarioBase/2)){
                    totalIndemnizacion.setText(gt.FormatValue("#.##",(salarioBase/2)));
                }else if(salarioBaseIndemnizacion > conf.getTopeIndemnizacion()){
                    totalIndemnizacion.setText(gt.FormatValue("#.##",conf.getTopeIndemnizacion() * Double.parseDouble(Periodos.getText())));
                }else{
                    totalIndemnizacion.setText(gt.FormatValue("#.##",salarioBaseIndemnizacion * Double.parseDouble(Periodos.getText()) * (Double.parseDouble(porcentaje.getText()) / 100)));
                }
            }else{
                diasVacaciones.setText("0");
                totalVacaciones.setText("0.00");
                Periodos.setText("0");
                totalIndemnizacion.setText("0.00");
                diasAguinaldo.setText("0");
                totalAguinaldo.setText("0.00");
            }
            // The deductions are recalculated even after the amounts were zeroed.
            calcularDescuentos();
        } catch (Exception e) {
            System.out.println(e);
        }
    }
    
    /**
     * Each key release in vacation recalculates everything. Enter moves on to aguinaldo.
     */
    private void vacaciones_keyReleased(KeyEvent e) {
        if(e.getKeyCode() == KeyEvent.VK_ENTER){
            totalAguinaldo.grabFocus();
            totalAguinaldo.setSelectionStart(0);
        }
        calculateVacaciones();
    }

    /**
     * Shared by several amount fields. Enter moves to the save button.
     */
    private void aguinaldo_keyReleased(KeyEvent e) {
        if(e.getKeyCode() == KeyEvent.VK_ENTER){
            jButton1.grabFocus();
        }
        calculateVacaciones();
    }

    /**
     * FechaInicio only has to be a valid date for the calculation. The amounts depend on FechaFin
     * and the ingreso or contract date.
     */
    private void FechaInicio_keyReleased(KeyEvent e) {
        if(e.getKeyCode() == KeyEvent.VK_ENTER){
            FechaFin.grabFocus();
            FechaFin.setSelectionStart(0);
        }
        calculateVacaciones();
    }

    /**
     * Enter moves on to the percentage, and the calculation reruns with the new period end.
     */
    private void FechaFin_keyReleased(KeyEvent e) {
        if(e.getKeyCode() == KeyEvent.VK_ENTER){
            porcentaje.grabFocus();
            porcentaje.setSelectionStart(0);
        }
        calculateVacaciones();
    }
    /**
     * Passes the record id, the indemnization total in words and the pay date in words to the
     * chosen report.
     */
    private void jButton3_actionPerformed(ActionEvent e) {
        ReportManager rm = new ReportManager();
        Map map = new HashMap();
        map.put("idIndemnizacion",idIndemnizacion);
        map.put("CantidadLetras",gt.ConvertirNumerosATexto(totalIndemnizacion.getText().replaceAll(",", "")));
        map.put("FechaPago", gt.ConvertirFechaATexto(this.FechaPago.getText()));
        try{
            // For one particular catalog, the report depends on whether the stored record is a
            // dismissal. Elsewhere it depends on the type currently selected in the combo.
            if(conn.getCatalog().equals("wingserp14_creditosnave") && !GeneralTools.esIndemnizacionDespido(conn, idIndemnizacion)){
                rm.ExecuteReport("ReporteIndemnizacionDetalleNave","Vista",map,conn,2);
            }else if(conn.getCatalog().equals("wingserp14_creditosnave")){
                rm.ExecuteReport("ReporteIndemnizacionDespidoNave","Vista",map,conn,2);
            }else if(!((beansGenericoString)idTipoIndemnizacion.getSelectedItem()).getId().equals("Si") && !((beansGenericoString)idTipoIndemnizacion.getSelectedItem()).getId().equals("Rt")){
                rm.ExecuteReport("ReporteIndemnizacionSimple","Vista",map,conn,2);
            }else{
                rm.ExecuteReport("ReporteIndemnizacionDetalle","Vista",map,conn,2);
            }
        } catch (SQLException f) {
            f.printStackTrace();
         }
    }

    /**
     * The pay date is only validated by the calculation, but it also picks the month for the
     * deductions and the salary average.
     */
    private void FechaPago_keyReleased(KeyEvent e) {
        if(e.getKeyCode() == KeyEvent.VK_ENTER){
            idTipoIndemnizacion.grabFocus();
        }
        calculateVacaciones();
    }

    /**
     * A change of type changes the branch of the calculation, so everything is recomputed.
     */
    private void idTipoIndemnizacion_actionPerformed(ActionEvent e) {
        calculateVacaciones();
    }

    private void idTipoIndemnizacion_keyReleased(KeyEvent e) {
        if(e.getKeyCode() == KeyEvent.VK_ENTER){
            Empleado.grabFocus();
            Empleado.setSelectionStart(0);
            jButton2.doClick();
        }
    }
    /**
     * Sets ACTIVO to 2. getEmpleados keeps only ACTIVO = 1, so the employee no longer appears in
     * the code lookup list. The message shows only when a row was changed.
     */
    private void inactivarEmpleado(){
        try{
            String sql = "UPDATE per_empleados_admon sET ACTIVO = 2 WHERE ID_EMPLEADO = ?";
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, Empleado.getText());
            int i = stmt.executeUpdate();
            stmt.close();
            if(i>0){
                ap.GetMessage("El empleado a sido inactivado en el sistema de planillas.",3,"");
            }
        }catch(Exception e){
            System.out.println(e);
        }
    }
    
    /**
     * Sets the employee's contract date from FechaFin, converted to yyyy/MM/dd and passed with 1
     * to ObtenerFechaSiguiente. A later lookup then starts the next period from it.
     */
    private void actualizarFechaContratoEmpleado(){
        try{
            String sql = "UPDATE per_empleados_admon SET FECHA_CONTRATO = ? "+
                "WHERE ID_EMPLEADO = ?";
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, gt.ObtenerFechaSiguiente(gt.ConvetirFecha(FechaFin.getText(), "dd/MM/yyyy", "yyyy/MM/dd"), 1, conn));
            stmt.setString(2, Empleado.getText());
            int i = stmt.executeUpdate();
            stmt.close();
            if(i>0){
                ap.GetMessage("La Fecha de nuevo contrato ha sido actualizada.",3,"");
            }
        }catch(Exception e){
            System.out.println(e);
        }
    }

    /**
     * Slip report for the saved record's extra days, identified by idIndemnizacion.
     */
    private void jButton4_actionPerformed(ActionEvent e) {
        Map map =  new HashMap();
        map.put("idIndemnizacion",idIndemnizacion);
        ReportManager rm = new ReportManager();
        rm.ExecuteReport("ReporteIndemnizacionDiasExtras","Vista",map,conn,2);
    }

    /**
     * Contract report for the employee currently in the code field.
     */
    private void jButton5_actionPerformed(ActionEvent e) {
        Map map =  new HashMap();
        map.put("idEmpleado",Empleado.getText());
        ReportManager rm = new ReportManager();
        rm.ExecuteReport("ContratoIndividualAdmon","Vista",map,conn,2);
    }

    /**
     * Enter only moves to save and skips the recalculation.
     */
    private void diasExtras_keyReleased(KeyEvent e) {
        if(e.getKeyCode() == KeyEvent.VK_ENTER){
            jButton1.grabFocus();
            return;
        }
        if(NombreEmpleado.getText().length() == 0){
            ap.GetMessage("Debe de seleccionar al empleado, para poder calcular el pago.",2,"Mensaje");
            return;
        }
        if(gt.IsCurrency(diasExtras.getText()) && gt.IsCurrency(horasExtras.getText())){
            // Pay is the daily share of Salario times the days, with the hours field added as a
            // money amount. For example, 600/30 * 3 + 25 = 85. The averaged base is not used here.
            diasExtrasPago.setText(gt.FormatValue("#.##",(Double.parseDouble(Salario.getText().replaceAll(",", ""))/30)*Double.parseDouble(diasExtras.getText())+Double.parseDouble(horasExtras.getText())));
            calcularDescuentos();
        }else{
            // Input that is not numeric zeroes the payment and all three employee deductions, but
            // the employer amounts keep their last values.
            diasExtrasPago.setText("0.00");
            pagoAfp.setText("0.00");
            pagoIsss.setText("0.00");
            pagoRenta.setText("0.00");
        }
    }
    
    /**
     * Works out the AFP, ISSS and renta deductions on this payment, after what the employee
     * already earned in the pay date's month, and stores the employer shares in their fields.
     */
    private void calcularDescuentos(){
        beanEmpleadoIngresosDescuentosLeyPorPeriodo datosIngresosDescuentosAcumulados = new beanEmpleadoIngresosDescuentosLeyPorPeriodo();
        if(gt.esFechaValida(FechaPago.getText(),"dd/MM/yyyy")){
            // Replaces the day of the pay date with 01 to get the month start, so a pay date on
            // the 15th queries from the 1st to the month's last day. An invalid pay date leaves
            // the freshly constructed bean in use.
            datosIngresosDescuentosAcumulados = gt.getIngresosDescuentosDeLeyEmpleadoPorPeriodo(conn, Empleado.getText(),gt.ConvetirFecha("01"+FechaPago.getText().substring(2),"dd/MM/yyyy","yyyy/MM/dd"), gt.ObtenerFechaUltimoMes(gt.ConvetirFecha(FechaPago.getText(),"dd/MM/yyyy","yyyy/MM/dd"),conn));
        }
        // Only extra days (horasExtras already included in diasExtrasPago) and vacation enter the
        // base. Indemnization and aguinaldo are not part of it.
        double valorSalarios = Double.parseDouble(diasExtrasPago.getText().replaceAll(",", ""))+Double.parseDouble(totalVacaciones.getText().replaceAll(",", ""));
        double valorNetoAfp = 0;
        // The AFP base is capped at the limit minus the month's earlier income. With a limit of
        // 1000, earlier income of 800 and 300 now, the base is 200.
        if((valorSalarios + datosIngresosDescuentosAcumulados.getTotalIngresos()) > datosEmpleado.getLimiteAfp()){
            valorNetoAfp = datosEmpleado.getLimiteAfp() - datosIngresosDescuentosAcumulados.getTotalIngresos();
        }else{
            valorNetoAfp = valorSalarios;
        }
        // Earlier income already above the limit gives a negative remainder, which is clamped to
        // 0.
        if(valorNetoAfp < 0){
            valorNetoAfp = 0;
        }
        // The employer share uses the employee's stored employer percentage. The employee share
        // uses the hidden afpPorcentajeLaboral field.
        pagoAfpPatronal = valorNetoAfp*(datosEmpleado.getPorcentajeAfpPatronal()/100);
        pagoAfp.setText(gt.FormatValue("#.##",valorNetoAfp*(gt.TextFieldToDouble(afpPorcentajeLaboral)/100)));
        double isss = 0;
        // ISSS follows the same capping as AFP, using the configured ISSS top.
        if((valorSalarios + datosIngresosDescuentosAcumulados.getTotalIngresos()) > conf.getTopeIsss1()){
            isss = conf.getTopeIsss1() - datosIngresosDescuentosAcumulados.getTotalIngresos();
        }else{
            isss = valorSalarios;
        }
        if(isss < 0){
            isss = 0;
        }
        pagoIsssPatronal = gt.round(isss*(conf.getDescuentoIsssPatronal9()/100),2);
        pagoIsss.setText(gt.FormatValue("#.##",isss*(conf.getDescuentoIsss0()/100)));
        // Renta is looked up on the payment after the AFP and ISSS amounts just shown. The
        // formatted result is parsed again to a double.
        double renta = Double.parseDouble(gt.FormatValue("#.##",gt.VerificarRangoRenta(conn,valorSalarios - GeneralTools.TextFieldToDouble(pagoAfp) - GeneralTools.TextFieldToDouble(pagoIsss),"1")));
        pagoRenta.setText(gt.FormatValue("#.##",renta));
    }

    /**
     * Enter moves on to the extra days. Any change to the percentage recomputes the indemnization.
     */
    private void porcentaje_keyReleased(KeyEvent e) {
         if(e.getKeyCode() == KeyEvent.VK_ENTER){
            diasExtras.grabFocus();
            diasExtras.setSelectionStart(0);
        }
        calculateVacaciones();
    }

    /**
     * Clearing the box zeroes the vacation fields on the next calculation.
     */
    private void jCheckBox1_actionPerformed(ActionEvent e) {
        calculateVacaciones();
    }

    /**
     * Clearing the box zeroes the aguinaldo fields on the next calculation.
     */
    private void jCheckBox2_actionPerformed(ActionEvent e) {
        calculateVacaciones();
    }

    /**
     * Switches the salary base between the averaged salary and the stored salary, then
     * recalculates everything.
     */
    private void salarioPromedio_actionPerformed(ActionEvent e) {
        calculateVacaciones();
    }
}
