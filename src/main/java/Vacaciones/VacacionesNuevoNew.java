/*
 * Provides a Swing window that creates or edits one employee's vacation payment and computes its
 * legal deductions and net pay. The constructor builds the controls with jbInit, loads
 * configuration, active employees and payment forms, and when editing it reads the stored record
 * and its discounts. The fields datosEmpleado, datosEmpleadoDescuentos, conf, columns and
 * totalDescuentos feed hacerSuma. hacerSuma rewrites the AFP, ISSS, renta and net (Liquido) fields
 * whenever the amount, payment form, discount list or window activation changes. Saving validates
 * the form, writes per_vacaciones plus its per-day detail and discount rows in one transaction,
 * then refreshes whichever parent window was supplied.
 */
package Vacaciones;

import EllaVex.beanEmpleadoIngresosDescuentosLeyPorPeriodo;
import EllaVex.beanEmpleados;
import EllaVex.beanPerVacacionesDescuentos;
import EllaVex.beanPerVelmeFen;
import EllaVex.beansConfiguraciones;
import EllaVex.beansGenericoString;

import SolriMex.ListaEmpleadosAdmon;

import SortTable.SortableTableModel;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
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
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class VacacionesNuevoNew  extends JFrame {
     private JPanel jPanel1 = new JPanel();
    /**
     * Both vacation pickers use the zero-padded yyyy/MM/dd pattern, so the save can compare their
     * texts as plain strings and still get date order.
     */
    private JPanelDatePicker FinVacacion = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker InicioVacacion = new JPanelDatePicker("yyyy/MM/dd");
    private JLabel jLabel1 = new JLabel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    private JTextField NombreEmpleado = new JTextField();
    private JTextField Empleado = new JTextField();
    private JButton jButton1 = new JButton();
    private JButton jButton2 = new JButton();
    /**
     * The caller's connection, used for every query and for the save transaction; nothing in this
     * class closes it.
     */
    private Connection conn = null;
    private JPanelDatePicker FechaPago = new JPanelDatePicker("yyyy/MM/dd");
    private JTextField FechaIngreso = new JTextField();
    private JLabel jLabel8 = new JLabel();
    /**
     * Gross vacation amount. It is read-only for the user and is set only by loadVacacion or
     * Periodos_keyReleased. Every deduction and Liquido in hacerSuma is derived from it.
     */
    private JTextField Apagar = new JTextField();
    private JLabel jLabel9 = new JLabel();
    private JLabel jLabel10 = new JLabel();
    private JLabel jLabel11 = new JLabel();
    /**
     * Loaded in the constructor before any calculation can run. It supplies the paid vacation
     * days, the extra vacation percentage, the ISSS ceiling and the ISSS rates used by
     * Periodos_keyReleased, hacerSuma and the INSERT.
     */
    private beansConfiguraciones conf;
    /**
     * Monthly salary text that Periodos_keyReleased divides by 30. It holds the employee's salary
     * or the six-month average, depending on salarioPromedio.
     */
    private JTextField Salario = new JTextField();
    /**
     * Key of the per_vacaciones row. For a new record it stays as the constructor argument until
     * the save replaces it with LoadMaxId.
     */
    private String IdVacacion = "";
    /**
     * Chooses between the INSERT and UPDATE branches of the save, and makes the constructor load
     * the stored record when false.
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
     * Either parent may be null; after a successful save each non-null one gets LoadTable.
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
     * Written by dataModel.getValueAt with the list position of the last row it read. Every
     * repaint overwrites it, so btnBorrarDescuentos_actionPerformed calls getValueAt itself and
     * reads the value immediately.
     */
    int rowIndex = 0;
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JLabel jLabel18 = new JLabel();
    private JLabel jLabel19 = new JLabel();
    private JTable jTable1 = new JTable();
    private String idUsuario = "";
    /**
     * Sum of MontoAbono over columns, recomputed only in fireTableDescuentos and subtracted from
     * Liquido in hacerSuma.
     */
    private double totalDescuentos = 0.00;
    private JButton btnAgregarDescuento = new JButton();
    private JButton btnBorrarDescuentos = new JButton();
    /**
     * Stays null until an employee is loaded. While it is null, hacerSuma shows zeros and
     * salarioPromedio refuses to stay checked.
     */
    private beanEmpleados datosEmpleado;
    /**
     * Legal deductions already recorded for the employee from the first day of the pay-date month
     * onward; hacerSuma uses its ISSS totals to apply the monthly ISSS ceiling.
     */
    private beanEmpleadoIngresosDescuentosLeyPorPeriodo datosEmpleadoDescuentos;
    private JCheckBox salarioPromedio= new JCheckBox();
     private GeneralTools Gt = new GeneralTools();
    private ApplicationMessages ap = new ApplicationMessages();
    private ArrayList<beanEmpleados> listEmpleados = new ArrayList<beanEmpleados>();
    private ImageIcon layer = new ImageIcon(getClass().getResource(GeneralTools.LAYER));
    
    
    // Form to register or edit an employee's vacation payment
    public VacacionesNuevoNew(VacacionesAdministrador parentVacacionesAdministrador,VacacionesProgramadas parentVacacionesProgramadas,Connection conn,boolean es_nuevo,String IdVacacion,String Id, String Nombre, String Fec,String idUsuario,boolean esProgramada) {
        try {
            this.parentVacacionesAdmon = parentVacacionesAdministrador;
            this.parentVacacionesProgramadas = parentVacacionesProgramadas;
            this.conn = conn;
            // conn is assigned before jbInit because jbInit already queries through it to fill
            // FechaPago.
            jbInit();
            this.setResizable(false);
            this.IdVacacion = IdVacacion;
            this.idUsuario = idUsuario;
            this.es_nuevo = es_nuevo;
            // Configuration must be loaded before any event can call hacerSuma or
            // Periodos_keyReleased, since both dereference conf.
            conf = Gt.getConfiguraciones(conn);
            Empleado.setText(Id);
            NombreEmpleado.setText(Nombre);
            FechaIngreso.setText(Fec);
            Gt.loadEmpleadosPorEmpresa(conn, listEmpleados,GeneralTools.EMPLEADOS_ACTIVOS);
            // hacerSuma casts the selected pagarCon item to beansGenericoString, so this combo
            // must hold those beans.
            Gt.getFormasPagoVacaciones(conn, pagarCon);
            // When editing, the stored record overwrites the employee fields just set from the
            // arguments, and its discounts fill the table, since the save rebuilds them from it.
            if (!es_nuevo) {
                // When editing, the stored FechaPago replaces the default from jbInit before the
                // period deductions are looked up, so they come from the month of the stored pay
                // date.
                loadVacacion();
                loadDescuentosAplicados();
                
            }
            // Runs after any loadVacacion. It reloads the employee by the Id argument and sets
            // Salario to the current salary, overwriting a salary read from the record.
            if(esProgramada){
                
                datosEmpleado=Gt.loadEmpleado(conn,Id);
                // substring(0,8) keeps the "yyyy/MM/" prefix of the pay date, so appending "01"
                // gives the first day of that month; a pay date shorter than 8 characters would
                // throw here.
                datosEmpleadoDescuentos=Gt.getIngresosDescuentosDeLeyEmpleadoPorPeriodo(conn, Empleado.getText(),FechaPago.getText().substring(0,8) + "01",Gt.ObtenerFechaUltimoMes(FechaPago.getText(),conn));
                Salario.setText(Gt.FormatValue("#.##", datosEmpleado.getSalario()));
            }
         Gt.centerFrame(this);
         setIconImage(GeneralTools.logoWiploy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
         // Null layout: every top-level component is placed by its setBounds rectangle, and the
         // inner panel uses XYLayout coordinates.
         getContentPane().setLayout(null);
        this.setSize(new Dimension(468, 605));
        Icon SAVE = new ImageIcon(getClass().getResource("/SolriMex/" + Gt.IMAGEN_GUARDAR));
         this.setTitle(GeneralTools.getNombreEmpresa() + " -  Nueva Boleta de Vacacion");
        
        // Each time the window regains focus, for example when a dialog opened from it closes, the
        // deductions and Liquido are recomputed from the current fields and totalDescuentos.
        this.addWindowListener(new java.awt.event.WindowAdapter() {

            public void windowActivated(WindowEvent e) {
                this_windowActivated(e);
            }
        });
        jPanel1.setBounds(new Rectangle(5, 5, 450, 315));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jLabel1.setText("Fecha Pago:");
        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel2.setText("Empleado:");
        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel3.setText("Nombre:");
        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        NombreEmpleado.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        NombreEmpleado.setEditable(false);
        FechaPago.setTextFieldEditable(false);
        FechaPago.setTextFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        FechaPago.setLabelPreferedSize(new Dimension(0, 0));
        FinVacacion.setTextFieldEditable(false);
        FinVacacion.setTextFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        FinVacacion.setLabelPreferedSize(new Dimension(0, 0));
        InicioVacacion.setTextFieldEditable(false);
        InicioVacacion.setTextFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        InicioVacacion.setLabelPreferedSize(new Dimension(0, 0));
        Empleado.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Empleado.setEditable(false);
        jButton1.setText(Gt.Underline("Guardar<br>Vacacion", 1));
        jButton1.setBounds(new Rectangle(5, 500, 65, 65));
        jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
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
        // The small button beside the employee code opens the employee picker.
        jButton2.setText("jButton2");
        jButton2.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        FechaPago.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        
        FechaPago.setTextFieldEditable(false);
        FechaIngreso.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        FechaIngreso.setEditable(false);
        jLabel8.setText("Fecha de Ingreso:");
        jLabel8.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Apagar.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Apagar.setEditable(false);
        Apagar.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent e) {
                Apagar_keyReleased(e);
            }
        });
        jLabel9.setText("Total:");
        jLabel9.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel10.setText("Inicio de Vacacion:");
        jLabel10.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel11.setText("Hasta:");
        jLabel11.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        totalIsssLaboral.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        totalIsssLaboral.setEditable(false);
        totalIsssLaboral.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent e) {
                Isss_keyReleased(e);
            }
        });
        totalIsssPatronal.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        totalIsssPatronal.setEditable(false);
        totalAfpPatronal.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        totalAfpPatronal.setEditable(false);
        jLabel12.setText("ISSS:");
        jLabel12.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        totalAfpLaboral.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        totalAfpLaboral.setEditable(false);
        totalAfpLaboral.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent e) {
                AFP_keyReleased(e);
            }
        });
        jLabel13.setText("AFP:");
        jLabel13.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Renta.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Renta.setEditable(false);
        Renta.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent e) {
                Renta_keyReleased(e);
            }
        });
        jLabel14.setText("Renta:");
        jLabel14.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Liquido.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Liquido.setEditable(false);
        jLabel15.setText("Liquido:");
        jLabel15.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        // A bordered label that only shows the layer image beside the action buttons.
        jLabel5.setText("jLabel5");
        jLabel5.setBounds(new Rectangle(215, 500, 240, 65));
        jLabel5.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel5.setIcon(layer);
        goceSueldo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        goceSueldo.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                goceSueldo_actionPerformed(e);
            }
        });
        jLabel16.setText("Con Goce de Sueldo:");
        jLabel16.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        pagarCon.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        pagarCon.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                pagarCon_actionPerformed(e);
            }
        });
        jLabel17.setText("Forma de Pago:");
        jLabel17.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jTabbedPane1.setBounds(new Rectangle(5, 325, 450, 170));
        jTabbedPane1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jScrollPane1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        jLabel18.setText("AFP Patronal:");
        jLabel18.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel19.setText("ISSS Patronal:");
        jLabel19.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        btnAgregarDescuento.setText(Gt.Underline("Agregar<br>Dcto.", 1));
        btnAgregarDescuento.setBounds(new Rectangle(75, 500, 65, 65));
        btnAgregarDescuento.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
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
        btnBorrarDescuentos.setBounds(new Rectangle(145, 500, 65, 65));
        btnBorrarDescuentos.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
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
        salarioPromedio.setText("Salario Base 6 Meses Prom.");
        salarioPromedio.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        salarioPromedio.addActionListener(new java.awt.event.ActionListener() {
    
            public void actionPerformed(ActionEvent e) {
                salarioPromedio_actionPerformed(e);
            }
        });
        
        // jLabel20 and idPeriodoPagado are declared at the end of the class, but all field
        // initializers run before the constructor body calls jbInit, so they already exist here.
        jLabel20.setText("Periodo a Pagar:");
        jLabel20.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
            
        jPanel1.add(jLabel20, new XYConstraints(3, 108, 105, 15));
        jPanel1.add(idPeriodoPagado, new XYConstraints(123,103, 310, 20));       
        jPanel1.add(salarioPromedio, new XYConstraints(243, 128, 195,20));
        jPanel1.add(jLabel19, new XYConstraints(243, 158, 95, 15));
        jPanel1.add(jLabel18, new XYConstraints(243, 183, 80, 15));
        jPanel1.add(jLabel17, new XYConstraints(3, 283, 120, 15));
        jPanel1.add(pagarCon, new XYConstraints(123, 278, 230, 20));
        jPanel1.add(jLabel16, new XYConstraints(3, 258, 120, 15));
        jPanel1.add(goceSueldo, new XYConstraints(123, 253, 50, 20));
        jPanel1.add(jLabel15, new XYConstraints(243, 208, 55, 15));
        jPanel1.add(Liquido, new XYConstraints(328, 203, 85, 20));
        jPanel1.add(jLabel14, new XYConstraints(3, 208, 105, 15));
        jPanel1.add(Renta, new XYConstraints(123, 203, 85, 20));
        jPanel1.add(jLabel13, new XYConstraints(3, 183, 40, 15));
        jPanel1.add(totalAfpLaboral, new XYConstraints(123, 178, 85, 20));
        jPanel1.add(totalAfpPatronal, new XYConstraints(328, 178, 85, 20));
        jPanel1.add(totalIsssPatronal, new XYConstraints(328, 153, 85, 20));
        jPanel1.add(jLabel12, new XYConstraints(3, 158, 105, 15));
        jPanel1.add(totalIsssLaboral, new XYConstraints(123, 153, 85, 20));
        jPanel1.add(jLabel11, new XYConstraints(243, 233, 55, 15));
        jPanel1.add(jLabel10, new XYConstraints(3, 233, 120, 15));
        jPanel1.add(jLabel9, new XYConstraints(3, 133, 105, 15));
        jPanel1.add(Apagar, new XYConstraints(123, 128, 85, 20));
        jPanel1.add(jLabel8, new XYConstraints(3, 83, 105, 15));
        jPanel1.add(FechaIngreso, new XYConstraints(123, 78, 85, 20));
        jPanel1.add(FechaPago, new XYConstraints(123, 3, 110, 20));
        jPanel1.add(jButton2, new XYConstraints(208, 28, 25, 20));
        jPanel1.add(Empleado, new XYConstraints(123, 28, 85, 20));
        jPanel1.add(NombreEmpleado, new XYConstraints(123, 53, 310, 20));
        jPanel1.add(jLabel3, new XYConstraints(3, 58, 70, 15));
        jPanel1.add(jLabel2, new XYConstraints(3, 33, 70, 15));
        jPanel1.add(jLabel1, new XYConstraints(3, 8, 95, 15));
        jPanel1.add(FinVacacion, new XYConstraints(328, 228, 110, 20));
        jPanel1.add(InicioVacacion, new XYConstraints(123, 228, 110, 20));
        jScrollPane1.getViewport().add(jTable1, null);
        jTabbedPane1.addTab("Descuentos a Aplicar", jScrollPane1);
        getContentPane().add(btnBorrarDescuentos, null);
        getContentPane().add(btnAgregarDescuento, null);
        getContentPane().add(jTabbedPane1, null);
        getContentPane().add(jLabel5, null);
        getContentPane().add(jButton1, null);
        getContentPane().add(jPanel1, null);
        // Defaults the pay date to Gt.ObtenerFecha(0, conn); loadVacacion later replaces it when
        // editing.
        FechaPago.setText(Gt.ObtenerFecha(0, conn));
         // Index 0 is a blank entry that the save rejects, so the user must pick "Si" or "No"
         // explicitly; the chosen text is stored as goce_sueldo.
         goceSueldo.addItem("");
        goceSueldo.addItem("Si");
        goceSueldo.addItem("No");
    }

    private void jButton2_actionPerformed(ActionEvent e) {
        // The pay date must be set first, because the period lookup below takes substring(0,8) of
        // it.
        if(FechaPago.getText().equals("")){
            ap.GetMessage("Debe de seleccionar la fecha de pago.",1,"Error");
            return;
        }
          // The picker is modal, so the lines below run only after it closes. By then it has
          // written the chosen code, name and hire date into Empleado, NombreEmpleado and
          // FechaIngreso.
          ListaEmpleadosAdmon dialogEmpleados = new ListaEmpleadosAdmon(new Frame(), "", true, conn, Empleado, NombreEmpleado, FechaIngreso, new JTextField(), new JTextField(), new JTextField(), new JTextField(), new JTextField(), "1", new JTextField(), new JTextField());
            dialogEmpleados.setVisible(true);
        datosEmpleado=Gt.loadEmpleado(conn,Empleado.getText());
        datosEmpleadoDescuentos=Gt.getIngresosDescuentosDeLeyEmpleadoPorPeriodo(conn, Empleado.getText(),FechaPago.getText().substring(0,8) + "01",Gt.ObtenerFechaUltimoMes(FechaPago.getText(),conn));
        
        // When the employee's flag is "2", Salario becomes the six-month average. setSelected does
        // not fire the checkbox's action listener, so Apagar is not recomputed here.
        if(datosEmpleado.getCalcularAguinaldoPromedio().equals("2")){
            salarioPromedio.setSelected(true);
            Salario.setText(Double.toString(Gt.calcularSalarioPromedio(conn,Empleado.getText(),Gt.ObtenerFecha(0, conn),datosEmpleado.getSalario(),6,datosEmpleado.getIdTipoPlanilla())));
        }else{
            Salario.setText(Gt.FormatValue("#.##", datosEmpleado.getSalario()));
        }
        
        // Refills the pending-period combo for this employee, passing idPeriodoPagadoUpdate, which
        // is null unless loadVacacion has set it.
        Gt.loadVelmeFen(conn, datosEmpleado.getIdEmpleado(), idPeriodoPagado, idPeriodoPagadoUpdate,"- Elja -");
        hacerSuma();
    }
    
    
    
  
    private void loadVacacion() {
        try {
            // Joins the vacation with the employee and the employee's AFP row, so a vacation whose
            // employee has no matching AFP returns no row and the form keeps its arguments.
            String sql2 = "SELECT a.*,CASE a.ACTIVO WHEN 'A' THEN 'Activo' ELSE 'Suspendido' END as estado, CONCAT(b.APELLIDOS_EMPLEADO , ', ' , b.NOMBRE_EMPLEADO) AS NOMBRE, b.FECHA_INGRESO,b.SALARIO,c.porcentaje,c.porcentaje_patronal, b.id_tipo_planilla, b.calcular_aguinaldo_promedio, a.id_vacacion_pendiente_pago "
                    + "FROM per_vacaciones a, per_empleados_admon b, per_afps c WHERE a.ID_EMPLEADO = b.ID_EMPLEADO and b.id_afp = c.id_afp "
                    + "AND a.ID_VACACION = ? ";
            PreparedStatement stmt = conn.prepareStatement(sql2);
            stmt.setString(1, IdVacacion);
            ResultSet rs = stmt.executeQuery();
             String id = "";
            while (rs.next()) {
                // FechaPago is set before the deduction lookup on the next lines, because that
                // lookup uses the month of this date.
                FechaPago.setText(rs.getString("fecha_PAGO"));
                Empleado.setText(rs.getString("ID_EMPLEADO"));
                datosEmpleado=Gt.loadEmpleado(conn,Empleado.getText());
                datosEmpleadoDescuentos=Gt.getIngresosDescuentosDeLeyEmpleadoPorPeriodo(conn, Empleado.getText(),FechaPago.getText().substring(0,8) + "01",Gt.ObtenerFechaUltimoMes(FechaPago.getText(),conn));
                InicioVacacion.setText(rs.getString("fecha_inicio_vacacion"));
                FinVacacion.setText(rs.getString("fecha_fin_vacacion"));
                // Stored before loadVelmeFen so the combo can be filled with the period this
                // vacation already pays.
                idPeriodoPagadoUpdate=rs.getString("id_vacacion_pendiente_pago");        
                Gt.loadVelmeFen(conn, datosEmpleado.getIdEmpleado(), idPeriodoPagado, idPeriodoPagadoUpdate,"- Elja -");
                Apagar.setText(Gt.FormatValue("#.##", rs.getDouble("monto")));
                FechaIngreso.setText(rs.getString("FECHA_INGRESO"));
                // The salary comes from the employee's current row, not from the stored vacation.
                Salario.setText(rs.getString("salario"));
                goceSueldo.setSelectedItem(rs.getString("goce_sueldo"));
                // JComboBox selects the first item that equals this probe bean; if none equals it,
                // the combo keeps its current selection.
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
     * Discount rows shown in the table and written on save; the list position of each bean is its
     * model row.
     */
    ArrayList<beanPerVacacionesDescuentos> columns = new ArrayList<beanPerVacacionesDescuentos>();
    /**
     * Read-only three-column model over columns; getValueAt also records the list position it
     * reads in rowIndex.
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
                  
            }
            return "";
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

            }
            return Object.class;
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            return false;
        }

        @Override
        public Object getValueAt(int row, int column) {
            rowIndex = row;
            // After a header sort the inherited indexes array maps a displayed row to its list
            // position; while it is null the row number is used directly.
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
                  
            }
            return new Object();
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
                    break;
            }
            fireTableCellUpdated(row, column);
        }
    };

    /**
     * This replaces the whole list with this vacation's discount rows, up to 3000, highest
     * ID_VACACION_DESCUENTO first, and refreshes the table and totals.
     */
    public void loadDescuentosAplicados() {
        try {
            // The join with per_descuentos_empleados_admon keeps only vacation discounts whose
            // correlativo still exists among the employee discounts.
            String sql = "select a.ID_VACACION_DESCUENTO,a.ID_VACACION,a.CORRELATIVO,a.MONTO_ABONO "
                    + "from per_vacaciones_descuentos a, per_descuentos_empleados_admon b where a.correlativo = b.correlativo and a.id_vacacion = ? order by 1 DESC limit 3000";
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, IdVacacion);
            ResultSet rs = stmt.executeQuery();
            // Cleared only after the query succeeds, so a failed query leaves the previous rows in
            // place.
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

    public void fireTableDescuentos() {
        // Reinstalls the same model each time so the column widths, row height and sort header are
        // applied again after the list changes.
        jTable1.setModel(dataModel);
        jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(329);
        jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(100);
        jTable1.setRowHeight(20);
        jTable1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        renderer.setBackground(new Color(224, 223, 227));
        renderer.setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
        renderer.setBorder(jTable1.getBorder());
        JTableHeader  tj = jTable1.getTableHeader();
        GeneralTools.setTableSorted(jTable1, tj, 0);
        // Example: two rows of 12.50 and 7.50 give totalDescuentos 20.00. hacerSuma then takes
        // that off Liquido.
        totalDescuentos = 0.00;
        for (int i = 0; i < columns.size(); i += 1) {
            totalDescuentos += columns.get(i).getMontoAbono();
        }
        hacerSuma();
        jTable1.clearSelection();
    }

    private void jButton1_actionPerformed(ActionEvent e) {

        // An empty name means no employee was picked or loaded. The later checks also run in order
        // and stop at the first failure, so only one message is shown.
        if (NombreEmpleado.getText().length() == 0) {
            ap.GetMessage("El codigo del Empleado no es valido.", 2, "Mensaje");
            return;
        }
        // Index 0 is the "- Elja -" placeholder that loadVelmeFen puts first, and -1 means
        // the list is empty, so either way no period was chosen.
        if(idPeriodoPagado.getSelectedIndex()<=0){
            ap.GetMessage("Debe de elegiar el periodo a pagar",2, "Mensaje");
            return;
        }

        // Every money field must pass IsCurrency before any of them is parsed for the statement
        // parameters.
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

        // The texts are compared as strings, which matches date order for yyyy/MM/dd. A start of
        // yyyy/MM/05 against an end of yyyy/MM/20 passes, while equal dates are rejected.
        if (InicioVacacion.getText().compareTo(FinVacacion.getText()) >= 0) {
            ap.GetMessage("La fecha \"Inicio Vacacion\" no puede ser mayor o igual a la fecha \"Fin Vacaci\u00f3n\"", 1, "");
            return;
        }

       String sql3 = "";
        ArrayList<Object> params = new ArrayList<Object>();
        // new or modified?
        if (es_nuevo) {
            // The id is taken before the transaction starts and is reused for the detail, the
            // discount rows, the stored procedure and the report.
            IdVacacion = LoadMaxId();
            // The 17 VALUES placeholders plus the one in the id_sucursal subquery make 18
            // parameters, added below in the same order. id_empresa, dias_pagados and
            // porcentaje_pagados are written into the SQL text from the current company and
            // configuration.
            sql3 = "INSERT INTO per_vacaciones(id_vacacion,ID_EMPLEADO,fecha_inicio,fecha_fin,fecha_pago,periodos,monto,fecha_inicio_vacacion,fecha_fin_vacacion,liquido,renta,isss,afp,goce_sueldo,isss_patronal, afp_patronal, pagar_con,id_empresa,id_sucursal,dias_pagados,porcentaje_pagados)"
                    + "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?," +
                     "" + GeneralTools.getIdEmpresa() + ","
                    + "(select id_sucursal from per_empleados_admon where id_empleado = ?)," +
                    conf.getVacacionesDias2()+","+conf.getVacacionesPorcentaje3()+")";
            params.add(IdVacacion);
            params.add(Empleado.getText());
            // The period dates come from the selected pending period. Indexes 0 and -1 were already
            // rejected above, so the selected item is a beanPerVelmeFen.
            params.add(String.valueOf(((beanPerVelmeFen)idPeriodoPagado.getSelectedItem()).getFechaInicio()));
            params.add(String.valueOf(((beanPerVelmeFen)idPeriodoPagado.getSelectedItem()).getFechaFin()));
            params.add(FechaPago.getText());
            params.add(periodos);
            // Commas are stripped so that a value typed as "1,234.50" binds as 1234.50.
            params.add(Apagar.getText().replaceAll(",", ""));
            params.add(InicioVacacion.getText());
            params.add(FinVacacion.getText());
            params.add(Liquido.getText().replaceAll(",", ""));
            params.add(Renta.getText().replaceAll(",", ""));
            params.add(totalIsssLaboral.getText().replaceAll(",", ""));
            params.add(totalAfpLaboral.getText().replaceAll(",", ""));
            params.add(String.valueOf(goceSueldo.getSelectedItem()));
            params.add(totalIsssPatronal.getText().replaceAll(",", ""));
            params.add(totalAfpPatronal.getText().replaceAll(",", ""));
            params.add(String.valueOf(((beansGenericoString) pagarCon.getSelectedItem()).getId()));
            params.add(Empleado.getText());
        } else {
            // The update takes id_empresa from the employee's row and leaves id_sucursal,
            // dias_pagados and porcentaje_pagados as the insert stored them. Its 18 parameters
            // follow the placeholder order, including the employee id twice.
            sql3 = "update per_vacaciones set "
                    + "id_empleado = ?, "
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
                    + "monto = ? "                   
                    + "where id_vacacion = ?";
            params.add(Empleado.getText());
            params.add(FechaPago.getText());
            params.add(String.valueOf(((beanPerVelmeFen)idPeriodoPagado.getSelectedItem()).getFechaInicio()));
            params.add(String.valueOf(((beanPerVelmeFen)idPeriodoPagado.getSelectedItem()).getFechaFin()));
            params.add(InicioVacacion.getText());
            params.add(Empleado.getText());
            params.add(FinVacacion.getText());
            params.add(periodos);
            params.add(String.valueOf(goceSueldo.getSelectedItem()));
            params.add(String.valueOf(((beansGenericoString) pagarCon.getSelectedItem()).getId()));
            params.add(Liquido.getText().replaceAll(",", ""));
            params.add(totalAfpLaboral.getText().replaceAll(",", ""));
            params.add(totalIsssLaboral.getText().replaceAll(",", ""));
            params.add(totalAfpPatronal.getText().replaceAll(",", ""));
            params.add(totalIsssPatronal.getText().replaceAll(",", ""));
            params.add(Renta.getText().replaceAll(",", ""));
            params.add(Apagar.getText().replaceAll(",", ""));
            params.add(IdVacacion);
        }
        PreparedStatement stmt = null;
        CallableStatement cs = null;
        try {
            Gt.START_TRANSACTION(conn);
            stmt = conn.prepareStatement(sql3);
            for (int i = 0; i < params.size(); i += 1) {
                stmt.setObject(i + 1, params.get(i));
            }
            stmt.executeUpdate();
            stmt.close();
            // The per-day detail is rebuilt from scratch, so shortening the vacation on edit drops
            // the days that no longer fall in it.
            sql3 = "delete from per_vacaciones_detalle where id_vacacion = ?";
            stmt = conn.prepareStatement(sql3);
            stmt.setString(1, IdVacacion);
            stmt.executeUpdate();
            stmt.close();

            sql3 = "insert into per_vacaciones_detalle(id_vacacion,fecha,horas)values(?,?,8)";
            stmt = conn.prepareStatement(sql3);
             // One row per calendar day from start to end inclusive, each with 8 hours. A start of
             // yyyy/MM/05 and an end of yyyy/MM/07 insert the 05, 06 and 07. Stepping through
             // Calendar carries across month and year ends.
             for (String dt= InicioVacacion.getText(); FinVacacion.getText().compareTo(dt) >= 0; ) {
                stmt.setString(1, IdVacacion);
                stmt.setString(2, dt);
                stmt.executeUpdate();
                 SimpleDateFormat sdf = new SimpleDateFormat ("yyyy/MM/dd");
                Calendar c = Calendar.getInstance();
                c.setTime(sdf.parse(dt));
                c.add(Calendar.DATE, 1);
                dt = sdf.format(c.getTime());
                
            }   
            stmt.close();
            // Both discount tables are cleared for this vacation and then refilled from the
            // in-memory list, so removals made in the table are applied too.
            sql3="delete from per_vacaciones_descuentos where id_vacacion = ?";
            stmt = conn.prepareStatement(sql3);
            stmt.setString(1, IdVacacion);
            stmt.executeUpdate();
            stmt.close();
            sql3="delete from per_descuentos_empleado_admon_abonos where id_vacacion = ?";
            stmt = conn.prepareStatement(sql3);
            stmt.setString(1, IdVacacion);
            stmt.executeUpdate();
            // Each bean gets the final IdVacacion before insert, which matters for a new record
            // whose id was only just assigned.
            for (int i = 0; i < columns.size(); i += 1) {
                columns.get(i).setIdVacacion(Integer.parseInt(IdVacacion));
                columns.get(i).insert(conn,FechaPago.getText());
            }
            
            stmt.close();
            
            // Cancelar descuentos asociados a la vacacion.
            cs = conn.prepareCall("{call PLANILLAS_CANCELAR_DESCUENTOS_POR_VACACION(?)}");
            // Runs after the discount rows exist, still inside the transaction.
            cs.setString(1, IdVacacion);
            cs.execute();
            cs.close();
            
            // Nothing is committed before this point. Any exception above jumps to the ROLLBACK in
            // the catch, so the vacation, its detail and its discounts are saved together or not
            // at all.
            Gt.COMMIT(conn);
            // The report receives the vacation id under the parameter name IdDescuento.
            if (ap.GetMessage("Desea Imprimir un Comprobante ?", 4, "")) {
                ReportManager rm = new ReportManager();
                Map map = new HashMap();
                map.put("IdDescuento", IdVacacion);
                rm.ExecuteReport("ReporteVacacionDetalle", "Vista", map, conn, 2);
            }
            // The window closes before the parents reload, and only after a successful commit.
            this.dispose();
            if (parentVacacionesAdmon != null) {
                parentVacacionesAdmon.LoadTable();
            }
            if(parentVacacionesProgramadas!=null){
                parentVacacionesProgramadas.LoadTable();
            }
        } catch (Exception e1) {
            // On failure the window stays open with its fields intact, so the user can correct
            // them and save again.
            Gt.ROLLBACK(conn);
            System.out.println(e1);
            ap.GetMessage("Se produjo un error.\n" + e1.toString(), 2, "Error");
        } finally {
            GeneralTools.cerrar(stmt);
            GeneralTools.cerrar(cs);
        }

    }

    

    /**
     * Returns one more than the highest stored id, or "1" when the table is empty (for example a
     * max of 41 gives "42"). On error it returns "0".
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
     * Multiplier for the vacation amount, also stored in the periodos column. Nothing shown here
     * changes it from 1.00.
     */
    private Double periodos = 1.00;

    /**
     * Called with a null event from salarioPromedio_actionPerformed; the event is not used.
     */
    private void Periodos_keyReleased(KeyEvent e) {
        if (NombreEmpleado.getText().length() == 0) {
            ap.GetMessage("Debe de seleccionar al empleado, para poder calcular el pago.", 2, "Mensaje");
            return;
        }
        if (idPeriodoPagado.getSelectedIndex()> 0) {
            // Amount = salary / 30 × periodos × vacation days × (1 + vacation percentage / 100).
            // Example: salary 600, 15 days and 30% give 20 × 1 × 15 × 1.3 = 390.00. It is computed
            // only once a pending period is selected.
            Apagar.setText(Gt.FormatValue("#.##", (Double.parseDouble(Salario.getText().replaceAll(",", "")) / 30.0)*periodos* conf.getVacacionesDias2()*(1.0+conf.getVacacionesPorcentaje3()/100.0)));
            hacerSuma();
        }
    }
    /**
     * Recomputes every deduction from Apagar and writes the results back to the fields; it only
     * reads from them otherwise.
     */
    private void hacerSuma() {
        try {
            double afp = 0.00;
            double afpPatronal = 0.00;
            // Without a loaded employee or with a non-numeric amount, every result field shows
            // 0.00.
            if (datosEmpleado != null && Gt.IsCurrency(Apagar.getText())) {
                
                // AFP applies only when the employee's legal-deduction type includes it and the
                // payment form id is not "PL". Example: 400.00 at 7.25% gives 29.00. Each result
                // is rounded to two decimals before being used.
                if(datosEmpleado.getBeanTipoDescuentoLey().getAplicaAfp() && !((beansGenericoString) pagarCon.getSelectedItem()).getId().equals("PL")){
                    afp = Double.parseDouble(Gt.FormatValue("#.##", Double.parseDouble(Apagar.getText().replaceAll(",", "")) * (datosEmpleado.getPorcentajeAfp() / 100.0)));
                    afpPatronal = Double.parseDouble(Gt.FormatValue("#.##", Double.parseDouble(Apagar.getText().replaceAll(",", "")) * (datosEmpleado.getPorcentajeAfpPatronal() / 100.0)));
                }


                totalAfpLaboral.setText(Gt.FormatValue("#.##", afp));
                totalAfpPatronal.setText(Gt.FormatValue("#.##", afpPatronal));

                double isss = 0.00;
                double isssPatronal = 0.00;
            
               // ISSS uses the smaller of the amount and the configured ceiling as its base. It
               // then limits the total withheld in the month to ceiling × rate. Example: ceiling
               // 1000 at 3% gives a monthly maximum of 30.00. A 400.00 vacation gives 12.00; if
               // 25.00 was already withheld, 12 + 25 exceeds 30, so isss becomes 5.00.
               if(datosEmpleado.getBeanTipoDescuentoLey().getAplicaIsss() && !((beansGenericoString) pagarCon.getSelectedItem()).getId().equals("PL")){
                    if (Double.parseDouble(Apagar.getText().replaceAll(",", "")) > conf.getTopeIsss1()) {
                        isss = Gt.round((conf.getTopeIsss1() * (conf.getDescuentoIsss0() / 100.0)), 2);
                        isssPatronal = Gt.round((conf.getTopeIsss1() * (conf.getDescuentoIsssPatronal9() / 100.0)), 2);
                    } else {
                        isss = Gt.round((Double.parseDouble(Apagar.getText().replaceAll(",", "")) * (conf.getDescuentoIsss0() / 100.0)), 2);
                        isssPatronal = Gt.round((Double.parseDouble(Apagar.getText().replaceAll(",", "")) * (conf.getDescuentoIsssPatronal9() / 100.0)), 2);
                    }
                       if(isss+datosEmpleadoDescuentos.getTotalIsss()>(conf.getTopeIsss1() * (conf.getDescuentoIsss0() / 100.0))){
                            isss=(conf.getTopeIsss1() * (conf.getDescuentoIsss0() / 100.0))-datosEmpleadoDescuentos.getTotalIsss();
                        }
                        if(isssPatronal+datosEmpleadoDescuentos.getTotalIsssPatronal()>(conf.getTopeIsss1() * (conf.getDescuentoIsssPatronal9() / 100.0))){
                           isssPatronal=(conf.getTopeIsss1() * (conf.getDescuentoIsssPatronal9() / 100.0))-datosEmpleadoDescuentos.getTotalIsssPatronal();
                        }
               }
                totalIsssLaboral.setText(Gt.FormatValue("#.##", isss));
                totalIsssPatronal.setText(Gt.FormatValue("#.##", isssPatronal));

                double renta = 0.00;
                if(datosEmpleado.getBeanTipoDescuentoLey().getAplicaRentaTabla() && !((beansGenericoString) pagarCon.getSelectedItem()).getId().equals("PL")){
                    // Income tax is looked up on the amount minus the AFP and the month-limited
                    // ISSS computed above, and rounded to two decimals.
                    renta = Gt.round(Gt.VerificarRangoRenta(conn, Double.parseDouble(Apagar.getText().replaceAll(",", "")) - afp - isss, "1"), 2);
                }
                
                Renta.setText(Gt.FormatValue("#.##", renta));
                // Net pay subtracts the deductions as shown in the fields, so their displayed
                // two-decimal values are used, and then totalDescuentos. Example: 400 − 5 − 29 − 0
                // renta − 20 = 346.00.
                Liquido.setText(Gt.FormatValue("#.##", Double.parseDouble(Apagar.getText().replaceAll(",", "")) - Double.parseDouble(totalIsssLaboral.getText().replaceAll(",", "")) - Double.parseDouble(totalAfpLaboral.getText().replaceAll(",", "")) - Double.parseDouble(Renta.getText().replaceAll(",", ""))-totalDescuentos));
            } else {
                totalAfpLaboral.setText(Gt.FormatValue("#.##", 0.00));
                totalAfpPatronal.setText(Gt.FormatValue("#.##", 0.00));
                totalIsssLaboral.setText(Gt.FormatValue("#.##", 0.00));
                totalIsssPatronal.setText(Gt.FormatValue("#.##", 0.00));
                Renta.setText(Gt.FormatValue("#.##", 0.00));
                Liquido.setText(Gt.FormatValue("#.##", 0.00));
            }
        } catch (Exception e) {
            // Any exception during the calculation, such as no payment form selected when a
            // deduction applies, is shown to the user. Liquido becomes 0.00 and the other fields
            // keep what was already written.
            ap.GetMessage(e.toString(), 1, "");
            Liquido.setText("0.00");
        }
    }

    private void goceSueldo_actionPerformed(ActionEvent e) {
    }

 
    /**
     * Only appends. totalDescuentos, the table and Liquido change when fireTableDescuentos runs
     * next.
     */
    public void addDescuentos(beanPerVacacionesDescuentos item) {
        columns.add(item);
    }

    private void btnAgregarDescuento_actionPerformed(ActionEvent e) {
        if (Empleado.getText().length() == 0) {
            ap.GetMessage("Debe de elegir el empleado.", 1, "");
            return;
        }

        // The dialog gets this window and the employee code; the discount list itself is changed
        // only through this window's public methods.
        VacacionesNuevoAgregarDescuentos bt = new VacacionesNuevoAgregarDescuentos(null, this,conn, "",Empleado.getText());
        bt.setVisible(true);
    }

    private void btnBorrarDescuentos_actionPerformed(ActionEvent e) {
        // getSelectedRow is the displayed row, −1 when nothing is selected.
        if (jTable1.getSelectedRow() < 0) {
            ap.GetMessage("Debe de seleccionar un descuento a eliminar.", 1, "");
            return;
        }
        // After the row is removed, refreshing recomputes the discount total and net pay.
        // getValueAt leaves the model row of the selected view row in rowIndex.
        dataModel.getValueAt(jTable1.getSelectedRow(), 0);
        // rowIndex is an int, so ArrayList.remove(int) removes by position rather than by object.
        columns.remove(rowIndex);
        fireTableDescuentos();
    }

    /**
     * Each of these key handlers simply reruns the whole calculation from the current field texts.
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
     * With no employee loaded, the box is unchecked again and nothing else changes.
     */
    private void salarioPromedio_actionPerformed(ActionEvent e) {
        if (datosEmpleado == null) {
            salarioPromedio.setSelected(false);
            return;
        }
        if(salarioPromedio.isSelected()){
           // The average covers six months up to the date Gt.ObtenerFecha(0, conn) returns.
           // Double.toString can leave many decimals, which Periodos_keyReleased parses as is.
           Salario.setText(Double.toString(Gt.calcularSalarioPromedio(conn,Empleado.getText(),Gt.ObtenerFecha(0, conn),datosEmpleado.getSalario(),6,datosEmpleado.getIdTipoPlanilla())));
        }else{
            Salario.setText(Gt.FormatValue("#.##", datosEmpleado.getSalario()));
        }
        // Recomputes the gross amount from the new salary, which in turn reruns hacerSuma.
        Periodos_keyReleased(null);
    }

    private void pagarCon_actionPerformed(ActionEvent e) {
        // The payment form affects the result, because the "PL" id turns off AFP, ISSS and renta
        // in hacerSuma.
        hacerSuma();
    }

    private void this_windowActivated(WindowEvent e) {
        hacerSuma();
    }
    /**
     * Pending periods for the employee. The save treats index 0 or less as "no period" and casts
     * any later item to beanPerVelmeFen to get its start and end dates.
     */
    private JComboBox idPeriodoPagado=new JComboBox();
    private JLabel jLabel20=new JLabel();
    /**
     * Stays null for a new vacation; loadVacacion sets it to the stored id_vacacion_pendiente_pago
     * so the period combo can include that period.
     */
    private String idPeriodoPagadoUpdate;
}
