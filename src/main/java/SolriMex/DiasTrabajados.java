/*
 * Shows and edits, for one payroll (planilla), each employee's worked days, night hours, overtime
 * and holiday figures stored in per_planillas_admon_dias, with a second tab listing the dated
 * absences that reduce one employee's days. The ejecutar thread drives generation: InsertValues
 * creates the missing rows from active employees and transfers, IngresarDetalleMotorista may
 * recompute some rows through a stored procedure, and then LoadTable runs on the Swing thread.
 * LoadTable fills the row list behind jTable1, and buscarDiasSuspendidos subtracts suspended days
 * and writes each adjusted row back through Actualizar, so loading a view also updates the
 * database. Edits in columns 3 to 7 are saved at once by the table model, which converts between
 * displayed and stored units using the payroll type settings read in the constructor.
 */
package SolriMex;

import EllaVex.beansGenericoString;
import EllaVex.beansTipoPlanillas;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.OutputStream;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * The class closes no connection, statement pool or transaction of its own; every query runs on
 * the connection handed to the constructor, and each statement is closed after use.
 */
public class DiasTrabajados extends JFrame {
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTable jTable1 = new JTable();
    /**
     * Set once in the constructor. Every query, update and stored procedure call in this class
     * goes through it.
     */
    private Connection conn = null;
    public Object[] EncabezadosColumnas = {"Codigo", "Nombre de Cliente"};
    public Object[][] data;
    DefaultTableModel dtm = new DefaultTableModel();
    Font Tahoma = new Font("Tahoma", Font.PLAIN, 11);
    public boolean SelectedItem = false;
    ApplicationMessages Ap = new ApplicationMessages();
    GeneralTools Gt = new GeneralTools();
    private Vector VEmpleados = new Vector();
    private Vector VIdEmpleados = new Vector();
    /**
     * Passed as a string parameter to the SQL in LoadTable, InsertValues, Actualizar's callers and
     * the delete methods; it is never parsed here.
     */
    private String idPlanilla = "";
    /**
     * Also compared as a string against fixed ids in the constructor and InsertValues, so "03"
     * would not match "3".
     */
    private String IdTipoPlanilla = "";
    /**
     * Each element is one row of jTable1, in the order the query returned them. LoadTable clears
     * and refills it, and the model below reads it directly, so it must only change on the Swing
     * thread.
     */
    ArrayList<DiasTrabajadosBean> columns = new ArrayList<DiasTrabajadosBean>();
    /**
     * The headers and unit conversions depend on confTipoPlanilla. That field is assigned in the
     * constructor before jbInit and before any load, so a JTable asking for column names earlier
     * would fail.
     */
    TableModel dataModel =
        new AbstractTableModel() {
            public int getColumnCount() {
                return 9;
            }

            public String getColumnName(int column) {
                switch (column) {
                case 0:
                    return "Codigo";
                case 1:
                    return "Nombre";
                case 2:
                    return "Departamento";
                case 3:
                    // The header follows the unit the values are shown in: with AsistenciaConfDias
                    // "D" the column is headed "Dias", otherwise "Horas Diurnas". Columns 4 to 7
                    // use the same rule with their own settings.
                    return confTipoPlanilla.getAsistenciaConfDias().equals("D") ? "Dias" : "Horas Diurnas";
                case 4:
                    return confTipoPlanilla.getAsistenciaConfNocturnidad().equals("H") ? "H/Nocturnas" : "D.Nocturnid.";
                case 5:
                    return confTipoPlanilla.getAsistenciaConfHorasExtrasDiurnas().equals("H") ? "Hor.Ex./Diurnas" : "D.Ex./Diurno";
                case 6:
                    return confTipoPlanilla.getAsistenciaConfHorasExtrasNocturnas().equals("H") ? "Hor.Ex./Nocturas" : "D.Ex./Nocturn.";
                case 7:
                    return confTipoPlanilla.getAsistenciaConfDiasFestivos().equals("D") ? "Dias Festivos" : "Horas Festivas";
                case 8:
                    return "Dias/Descto.";
                }
                return "";
            }

            public int getRowCount() {
                return columns.size();
            }

            // The row index goes straight into the columns list. A column outside 0 to 8 returns a
            // new empty Object instead of failing.
            public Object getValueAt(int row, int column) {
                DiasTrabajadosBean bean = columns.get(row);
                switch (column) {
                case 0:
                    return bean.getIdEmpleado();
                case 1:
                    return bean.getNombreEmpleado();
                case 2:
                    return bean.getNombreDepartamento();
                case 3:
                    return bean.getDias();
                case 4:
                    return bean.getHorasNocturnas();
                case 5:
                    return bean.getHorasExtrasDiurnas();
                case 6:
                    return bean.getHorasExtrasNocturnas();
                case 7:
                    return bean.getDiasFestivos();
                case 8:
                    return bean.getDiasDescontados();
                }
                return new Object();
            }

            // Columns 3 to 8 report Double, so JTable draws them as right-aligned numbers. Every
            // other column is treated as text.
            public Class getColumnClass(int c) {
                switch (c) {
                    case 3:
                        return Double.class;
                    case 4:
                        return Double.class;
                    case 5:
                        return Double.class;
                    case 6:
                        return Double.class;
                    case 7:
                        return Double.class;
                    case 8:
                        return Double.class;
                    default:
                        return String.class;
                }
            }
            
            // Only columns 3 to 7 accept edits. Column 8, the discounted days, is set only by
            // buscarDiasSuspendidos, and columns 0 to 2 come from the employee record.
            public boolean isCellEditable(int row, int col) {
                if (col >= 3 && col <= 7)
                    return true;
                else
                    return false; 
            }

            // Values are parsed from their text; a non-numeric value throws before anything is
            // saved. A cell left empty arrives as null and keeps its value.
            public void setValueAt(Object aValue, int row, int column) {
                if (aValue == null) return;
                // Read before asignar changes the bean, so the old value can be put back if the
                // save fails.
                Object anterior = getValueAt(row, column);
                DiasTrabajadosBean bean = columns.get(row); 
                // The bean is changed in place. The same object stays in columns, so the table and
                // the next save both see the new value.
                asignar(bean, column, aValue);
                // Saving happens here, so there is no separate save step. If it fails, the
                // previous value is put back and the user is told.
                if (!Actualizar(bean)) {
                    asignar(bean, column, anterior);
                    Ap.GetMessage("No se pudo guardar el cambio; se conserva el valor anterior.", 1, "");
                }
                // Fired whether the save worked or not, so the cell repaints with either the new
                // value or the restored one.
                fireTableCellUpdated(row, column);
            }

            // Each value is turned into text and parsed, so both a Double and a String are
            // accepted. That lets the restore in setValueAt pass back the Double it read earlier.
            // Columns outside 3 to 7 leave the bean unchanged.
            private void asignar(DiasTrabajadosBean bean, int column, Object aValue) {
                switch (column) {
                case 3:
                    bean.setDias(Double.parseDouble(aValue.toString()));
                    break;
                case 4:
                    bean.setHorasNocturnas(Double.parseDouble(aValue.toString()));
                    break;
                case 5:
                    bean.setHorasExtrasDiurnas(Double.parseDouble(aValue.toString()));
                    break;
                case 6:
                    bean.setHorasExtrasNocturnas(Double.parseDouble(aValue.toString()));
                    break;
                case 7:
                    bean.setDiasFestivos(Double.parseDouble(aValue.toString()));
                    break;
                }
            }
            
        };
    
    /**
     * Rows of jTable2. After LoadTableDetalle runs, its last element is always the total row, so
     * the list has at least one entry even when the employee has no absences.
     */
    ArrayList<DiasTrabajadosBeanDetalle> columnsDetalle = new ArrayList<DiasTrabajadosBeanDetalle>();
    /**
     * A read-only model over columnsDetalle. isCellEditable is false for every cell, so JTable
     * never calls its setValueAt during normal editing.
     */
    TableModel dataModelDetalle =
        new AbstractTableModel() {
            public int getColumnCount() {
                return 5;
            }

            public int getRowCount() {
                return columnsDetalle.size();
            }

            public String getColumnName(int column) {
                switch (column) {
                case 0:
                    return "Empleado";
                case 1:
                    return "Tipo";
                case 2:
                    return "Motivo";
                case 3:
                    return "Fecha";
                case 4:
                    return "Dias";
                }
                return "";
            }
            
            public Class getColumnClass (int c)
            {
                switch(c)
                { 
                case 0: return String.class;
                case 1: return String.class;
                case 2: return String.class;
                case 3: return String.class;
                case 4: return Double.class;
                default: return Object.class;
                }
            }

            public boolean isCellEditable(int row, int col) {
                return false; 
            }

            public Object getValueAt(int row, int column) {
                DiasTrabajadosBeanDetalle bean = columnsDetalle.get(row);
                switch (column) {
                case 0:
                    return bean.getEmpleado();
                case 1:
                    return bean.getTipo();
                case 2:
                    return bean.getMotivo();
                case 3:
                    return bean.getFecha();
                case 4:
                    return bean.getHoras();
                }
                return new Object();
            }

            public void setValueAt(Object aValue, int row, int column) {
                DiasTrabajadosBeanDetalle bean = columnsDetalle.get(row); 
                switch (column) {
                case 0:
                    bean.setEmpleado(aValue.toString());
                case 1:
                    bean.setTipo(aValue.toString());
                case 2:
                    bean.setMotivo(aValue.toString());
                case 3:
                    bean.setFecha(aValue.toString());
                case 4:
                    bean.setHoras(Double.parseDouble(aValue.toString()));
                }
                super.setValueAt(aValue, row, column);
            }
            
        };
    
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JTextField Nombre = new JTextField();
    private JLabel jLabel1 = new JLabel();
    /**
     * Both dates stay as strings and go straight into SQL parameters. Comparisons and date
     * arithmetic on them are done by the database, so their format must be one it accepts.
     */
    private String FechaInicio = "";
    private String FechaFin = "";
    /**
     * Chosen in the constructor from the payroll type id and left at 0.0 for any other type.
     */
    private  double TopeDias = 0.0;
    private Vector vectorFechas = new Vector();
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private JComboBox departamento = new JComboBox();
    private JComboBox cargo = new JComboBox();
    private JComboBox sucursal = new JComboBox();
    private JLabel jLabel5 = new JLabel();
    private JLabel jLabel6 = new JLabel();
    private JLabel jLabel7 = new JLabel();
    private JTabbedPane jTabbedPane2 = new JTabbedPane();
    private JScrollPane jScrollPane2 = new JScrollPane();
    private JTable jTable2 = new JTable();
    private JButton btnReset = new JButton();
    private String idEmpresa = "";
    private JButton btnEliminar = new JButton();
    /**
     * Resolved against this class's package. A missing image gives getResource a null URL, and
     * ImageIcon then throws while the fields are being set up, so construction fails.
     */
    Icon reset = new ImageIcon(getClass().getResource("Imagenes/refresh.png"));
    Icon eliminar = new ImageIcon(getClass().getResource("Imagenes/delete.png"));
    Icon importar = new ImageIcon(getClass().getResource("Imagenes/import1.png"));
    Icon plantillas = new ImageIcon(getClass().getResource("Imagenes/documents_gear.png"));
    private JTextField NombreEmpresa = new JTextField();
    private JLabel jLabel2 = new JLabel();
    /**
     * At most one of parent and parentv2 is non-null, depending on the runtime type of the frame
     * passed in. If the frame is neither type, both stay null and closing the window notifies
     * nobody.
     */
    private PlanillasAdmon parent;
    private PlanillasAdmon_v2 parentv2;
    private String idUsuario;
    private String periodicidad;
    private JButton btnGenerarPlantillas = new JButton();
    private JButton btnCargarPlantillas = new JButton();
    private String nombrePlanilla;
    /**
     * Holds the unit settings (the "D"/"H" flags and HorasDelDia) that the model headers,
     * LoadTable, Actualizar and buscarDiasSuspendidos all read.
     */
    private beansTipoPlanillas confTipoPlanilla;
    
    /**
     * The frame is built but not loaded: the tables stay empty until generarCalculos, a filter
     * change or Enter in the surname field triggers a load.
     */
    public DiasTrabajados(JFrame parent, Connection conn, String IdTipoPlanilla, String IdPlanilla, String FechaInicio, String FechaFin, String idEmpresa, String nombreEmpresa, String idUsuario, String periodicidad, String nombrePlanilla) {
        try { 
            this.conn = conn;
            // Must come first, because the table models and every conversion read
            // confTipoPlanilla.
            confTipoPlanilla = Gt.getTipoPlanilla(conn, IdTipoPlanilla);
            this.periodicidad = periodicidad;
            // A PlanillasAdmon gets the first field and a PlanillasAdmon_v2 the second. Any other
            // frame leaves both null.
            this.parent = parent instanceof PlanillasAdmon ? (PlanillasAdmon) parent : null;
            this.parentv2 = parent instanceof PlanillasAdmon_v2 ? (PlanillasAdmon_v2) parent : null;
            this.idUsuario = idUsuario;
            this.idEmpresa = idEmpresa;
            this.IdTipoPlanilla = IdTipoPlanilla;            
            this.idPlanilla = IdPlanilla;
            this.FechaFin = FechaFin;
            this.FechaInicio = FechaInicio; 
            NombreEmpresa.setText(nombreEmpresa);
            this.nombrePlanilla = nombrePlanilla;
            // Type ids "1" and "10" give 16, "2" gives 31 and "3" gives 14. The checks don't
            // overlap, so at most one applies.
            if (IdTipoPlanilla.equals("1") || IdTipoPlanilla.equals("10")) TopeDias = 16;
            if (IdTipoPlanilla.equals("2")) TopeDias = 31;
            if (IdTipoPlanilla.equals("3")) TopeDias = 14;
            // Runs after every field above is set, because the listeners it installs read them
            // when events arrive.
            jbInit();
            this.setResizable(false);
            Gt.centerFrame(this);
            setIconImage(Gt.logoWiploy);
            this.setResizable(false); 
            // The combos are filled after jbInit has attached their action listeners, so filling
            // them can already fire those listeners. The item-count guards in the handlers decide
            // whether that leads to a reload.
            Gt.loadCargos(cargo, "-- Todos --");
            Gt.loadDepartamentosPorEmpresa(conn,departamento, "-- Todos --");
            Gt.loadSucursalesPorEmpresa(conn,sucursal, "-- Todos --");
            // These texts replace the "jButton1" and "jButton2" placeholders that jbInit sets.
            // Moving these lines before jbInit would leave the placeholders on screen.
            btnGenerarPlantillas.setText(Gt.Underline("Generar<br>Plantillas", 1));
            btnCargarPlantillas.setText(Gt.Underline("Importar<br>Plantillas", 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Lays out every component with fixed pixel bounds and wires each event to its handler method.
     * The frame is 1145 by 736 and cannot be resized, so the fixed positions stay valid.
     */
    private void jbInit() throws Exception {
        // With a null layout every child must get explicit bounds; a component added without
        // setBounds would have zero size and not appear.
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(1145, 736));
        this.setTitle(Gt.getNombreEmpresa()+" -  Actualizacion de Dias Trabajados y Horas Extras");
        btnGenerarPlantillas.setBounds(new Rectangle(145, 635, 65, 70));
        btnGenerarPlantillas.setMargin(new Insets(1, 2, 1, 2));
        btnGenerarPlantillas.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnGenerarPlantillas.setHorizontalTextPosition(SwingConstants.CENTER);
        btnGenerarPlantillas.setIcon(plantillas);
        jPanel1.setLayout(xYLayout1);
        jTable1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                jTable1_mouseClicked(e);
            }
        });
        // XYConstraints take x, y, width and height, so each filter field sits at a fixed spot
        // inside the "Filtros" tab.
        jPanel1.add(jLabel2, new XYConstraints(3, 13, 65, 15));
        jPanel1.add(NombreEmpresa, new XYConstraints(63, 8, 740, 20));
        jPanel1.add(jLabel7, new XYConstraints(3, 63, 95, 15));
        jPanel1.add(jLabel6, new XYConstraints(393, 63, 95, 15));
        jPanel1.add(jLabel5, new XYConstraints(393, 38, 95, 15));
        jPanel1.add(sucursal, new XYConstraints(498, 58, 305, 20));
        jPanel1.add(cargo, new XYConstraints(63, 58, 320, 20));
        jPanel1.add(departamento, new XYConstraints(498, 33, 305, 20));
        jPanel1.add(Nombre, new XYConstraints(63, 33, 320, 20));
        jPanel1.add(jLabel1, new XYConstraints(3, 38, 65, 15));
        jTabbedPane1.addTab("Filtros", jPanel1);
        jScrollPane1.getViewport().add(jTable1, null);
        jTabbedPane2.addTab("Dias Laborados", jScrollPane1);
        jScrollPane2.getViewport().add(jTable2, null);
        jTabbedPane2.addTab("Detalle de Dias Descontados", jScrollPane2);
        this.getContentPane().add(btnCargarPlantillas, null);
        this.getContentPane().add(btnGenerarPlantillas, null);
        this.getContentPane().add(btnEliminar, null);
        this.getContentPane().add(btnReset, null);
        this.getContentPane().add(jTabbedPane2, null);
        this.getContentPane().add(jTabbedPane1, null);
        // Picking a row in jTable1 loads that employee's absences into the second tab.
        ListSelectionModel rowSM = jTable1.getSelectionModel();
        rowSM.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    //Ignore extra messages.
                    if (e.getValueIsAdjusting()) return;
                    ListSelectionModel lsm =
                        (ListSelectionModel)e.getSource();
                    if (lsm.isSelectionEmpty()) {
                        System.out.println("No rows are selected."); 
                    } else {
                        TableModel model = jTable1.getModel();
                        // With several rows selected, only the topmost one is used.
                        int selectedRow = lsm.getMinSelectionIndex();
                        // Column 0 holds the employee id. The selection index is used directly as
                        // a model row, which holds because no sorter is installed on jTable1.
                        Object data = model.getValueAt(selectedRow, 0);
                        // The detail table is rebuilt from the database on every selection change,
                        // not cached.
                        LoadTableDetalle(data.toString());
                        SelectedItem = true;
                    }
                }
            });
        // Placeholder text; the constructor overwrites it after jbInit returns.
        btnGenerarPlantillas.setText("jButton1");
        btnGenerarPlantillas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnGenerarPlantillas_actionPerformed(e);
            }
        });
        btnCargarPlantillas.setText("jButton2");
        btnCargarPlantillas.setBounds(new Rectangle(215, 635, 65, 70));
        btnCargarPlantillas.setMargin(new Insets(1, 2, 1, 2));
        btnCargarPlantillas.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnCargarPlantillas.setHorizontalTextPosition(SwingConstants.CENTER);
        btnCargarPlantillas.setIcon(importar);
        btnCargarPlantillas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnCargarPlantillas_actionPerformed(e);
            }
        });
        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel2.setText("Empresa:");
        NombreEmpresa.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        NombreEmpresa.setEditable(false);
        // Enter in the read-only company field triggers the same reload as Enter in the surname
        // field.
        NombreEmpresa.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                Nombre_keyReleased(e);
            }
        });
        btnEliminar.setText(Gt.Underline("Eliminar<br>Registro",1));
        btnEliminar.setBounds(new Rectangle(75, 635, 65, 70));
        btnEliminar.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        btnEliminar.setMargin(new Insets(1, 1, 1, 1));
        btnEliminar.setIcon(eliminar);
        btnEliminar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnEliminar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEliminar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnEliminar_actionPerformed(e);
            }
        });
        btnReset.setText(Gt.Underline("Limpiar<br>Datos",1));
        btnReset.setBounds(new Rectangle(5, 635, 65, 70));
        btnReset.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        btnReset.setMargin(new Insets(1, 1, 1, 1));
        btnReset.setIcon(reset);
        btnReset.setHorizontalTextPosition(SwingConstants.CENTER);
        btnReset.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnReset.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                botonRecalcular_actionPerformed(e);
            }
        });
        // The two tab panes stack vertically: filters at the top (y 5, height 120), data below (y
        // 130, height 500), with the buttons under them at y 635.
        jTabbedPane2.setBounds(new Rectangle(5, 130, 1130, 500));
        jTabbedPane2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jScrollPane2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jLabel7.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel7.setText("Cargo:");
        jLabel6.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel6.setText("Sucursal:");
        jLabel5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel5.setText("Departamento:");
        cargo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        cargo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                cargo_actionPerformed(e);
            }
        });
        sucursal.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        sucursal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                sucursal_actionPerformed(e);
            }
        });
        jTabbedPane1.setBounds(new Rectangle(5, 5, 1130, 120));
        jTabbedPane1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        departamento.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        departamento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                departamento_actionPerformed(e);
            }
        });
        ImageIcon FORMPRINT = new ImageIcon(getClass().getResource("Print24.gif"));
        ImageIcon FORMDELETE = new ImageIcon(getClass().getResource("Delete24.gif"));
        ImageIcon FORMUPDATE = new ImageIcon(getClass().getResource("Edit24.gif"));
        ImageIcon FORMNEW = new ImageIcon(getClass().getResource("New24.gif"));
        jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        // Closing the window first commits any open cell edit, which saves it, and then refreshes
        // the department and branch lists of whichever parent frame is set.
        this.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                this_windowClosing(e);
            }
        });
        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel1.setText("Apellidos:");
        // Only the Enter key reloads (see Nombre_keyReleased). Other keys do nothing, so typing a
        // surname does not query on each keystroke.
        Nombre.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                Nombre_keyReleased(e);
            }
        });
        Nombre.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        this.setResizable(false);
    }

    private void jTable1_mouseClicked(MouseEvent e) { 
    }

    /**
     * Reloads the rows of this payroll that match the filters, adjusts them for suspended days,
     * saves those adjustments and shows the result. The bar and label only report progress;
     * callers that need no progress pass throwaway components.
     */
    public void LoadTable(JProgressBar barra, JLabel label) { 
        try {
            // Only active employees are listed, and the row with employee id '000' is always left
            // out. The join with per_configuraciones keeps only payrolls whose company has a
            // configuration row.
            String sql = "select a.dias_descontados,a.ID_PLANILLA_DIAS,a.ID_EMPLEADO,    a.DIAS,     a.HORAS_NOCTURNAS,     a.horas_extras,     a.horas_extras_NOCTURNAS,    a.DIAS_FESTIVOS,    "
                + "CONCAT(b.APELLIDOS_EMPLEADO , ', ' , b.NOMBRE_EMPLEADO) AS NOMBRE, c.nombre_clase_empleado,     b.fecha_contrato as FECHA_INGRESO,b.ID_CARGO from per_planillas_admon_dias a, per_planillas pp, per_empleados_admon b, per_clase_empleados c, per_configuraciones conf "
                + "where a.ID_EMPLEADO = b.ID_EMPLEADO and   a.id_clase_empleado = c.id_clase_empleado and   a.id_planilla = pp.id_planilla and   pp.id_empresa = conf.id_empresa AND   b.ACTIVO = 1  "
                + "AND   a.ID_TIPO_PLANILLA = ? " + "and   a.id_planilla = ? "
                + "and   a.id_empleado <> '000' ";
            // A combo at index 0 means no filter for that field. Any other index adds a condition
            // using the id of the selected item.
            String filtroNombre = Nombre.getText();
            String filtroCargo = cargo.getSelectedIndex() > 0 ? String.valueOf(((beansGenericoString)cargo.getSelectedItem()).getId()) : null;
            String filtroDepartamento = departamento.getSelectedIndex() > 0 ? String.valueOf(((beansGenericoString)departamento.getSelectedItem()).getId()) : null;
            String filtroSucursal = sucursal.getSelectedIndex() > 0 ? String.valueOf(((beansGenericoString)sucursal.getSelectedItem()).getId()) : null;
            // Conditions are appended in the same order as the parameters are bound below: name,
            // position, department, branch. Changing one order without the other would bind values
            // to the wrong placeholders.
            if (filtroNombre.length() > 0) {
                // The surname filter is a case-insensitive substring match: typing "per" binds
                // "%PER%", which matches a surname such as "LOPEZ PEREZ".
                sql = sql + "and Ucase(b.apellidos_empleado) like ? ";
            } 
            if (filtroCargo != null) {
                sql = sql + "and b.id_cargo = ? ";
            } 
            if (filtroDepartamento != null) {
                // The department filter compares against the employee's id_clase_empleado column.
                sql = sql + "and b.id_clase_empleado = ? ";
            } 
            if (filtroSucursal != null) {
                sql = sql + "and b.id_sucursal = ? ";
            } 
            sql = sql + "ORDER BY b.APELLIDOS_EMPLEADO";
            PreparedStatement stmt = conn.prepareStatement(sql);
            int idx = 1;
            stmt.setString(idx++, IdTipoPlanilla);
            stmt.setString(idx++, idPlanilla);
            if (filtroNombre.length() > 0) {
                stmt.setString(idx++, "%" + filtroNombre.toUpperCase() + "%");
            }
            if (filtroCargo != null) {
                stmt.setString(idx++, filtroCargo);
            }
            if (filtroDepartamento != null) {
                stmt.setString(idx++, filtroDepartamento);
            }
            if (filtroSucursal != null) {
                stmt.setString(idx++, filtroSucursal);
            }
            ResultSet rs = stmt.executeQuery();
            // Counts the rows by moving to the last one and reading its number, then rewinds so
            // the loop below starts from the first row. This relies on the result set accepting
            // last() and beforeFirst().
            if (rs != null) {
                rs.beforeFirst();
                rs.last();
                barra.setMinimum(0);
                barra.setValue(0);
                barra.setMaximum(rs.getRow());
                label.setText("");
                rs.beforeFirst();
            }
            // The old rows are dropped only after the query has run, so a query that fails leaves
            // the previous rows in place.
            columns.clear();
            String Id = "";
            int contador = 0;
            while (rs.next()) {
                DiasTrabajadosBean bean = new DiasTrabajadosBean();
                bean.setIdEmpleado(rs.getString("ID_empleado"));
                bean.setNombreEmpleado(rs.getString("NOMBRE"));
                bean.setNombreDepartamento(rs.getString("nombre_clase_empleado"));
                bean.setDias(rs.getDouble("dias") * (confTipoPlanilla.getAsistenciaConfDias().equals("D") ? 1.0 : confTipoPlanilla.getHorasDelDia().doubleValue()));
                // Night and overtime columns run the other way: they are stored in hours and shown
                // as hours with "H", or as days otherwise, so 16 stored hours with HorasDelDia 8
                // show as 2.
                bean.setHorasNocturnas(rs.getDouble("horas_nocturnas") / (confTipoPlanilla.getAsistenciaConfNocturnidad().equals("H") ? 1.0 : confTipoPlanilla.getHorasDelDia().doubleValue()));
                bean.setHorasExtrasDiurnas(rs.getDouble("horas_extras") / (confTipoPlanilla.getAsistenciaConfHorasExtrasDiurnas().equals("H") ? 1.0 : confTipoPlanilla.getHorasDelDia().doubleValue()));
                bean.setHorasExtrasNocturnas(rs.getDouble("horas_extras_NOCTURNAS") / (confTipoPlanilla.getAsistenciaConfHorasExtrasNocturnas().equals("H") ? 1.0 : confTipoPlanilla.getHorasDelDia().doubleValue()));
                bean.setDiasFestivos(rs.getDouble("DIAS_FESTIVOS") * (confTipoPlanilla.getAsistenciaConfDiasFestivos().equals("D") ? 1.0 : confTipoPlanilla.getHorasDelDia().doubleValue()));
                bean.setDiasDescontados(rs.getDouble("dias_descontados"));
                // DiasValidos starts equal to the displayed days; buscarDiasSuspendidos then
                // lowers both.
                bean.setDiasValidos(rs.getDouble("dias") * (confTipoPlanilla.getAsistenciaConfDias().equals("D") ? 1.0 : confTipoPlanilla.getHorasDelDia().doubleValue()));
                bean.setIdPlanillaDia(rs.getInt("id_planilla_dias"));
                columns.add(bean);
                Id = rs.getString("ID_empleado");
                contador = contador + 1;
                label.setText("Guardando datos para Codigo " + rs.getString("id_empleado"));
                barra.setValue(barra.getValue() + 1);
            } 
            rs.close();
            stmt.close(); 
            // Runs before the model is attached, so the table first appears with suspended days
            // already subtracted. Because it writes through Actualizar, every load also saves
            // those adjusted figures.
            buscarDiasSuspendidos();
            fireTable();
            jTable1.clearSelection();
        } catch (SQLException e) {
            Ap.GetMessage(e.toString(), 1, "");
        }
    }

    /**
     * Lists the dated absences that count against one employee within FechaInicio to FechaFin and
     * appends a total row. The result goes into jTable2 through dataModelDetalle.
     */
    public void LoadTableDetalle(String idEmpleado) {
        try{
            // Three sources are combined: unpaid vacation days, disciplinary actions marked to
            // discount days, and per_tordevio rows whose hours are scaled by their percentage. For
            // example, 8 hours at 50 percent count as 4.
            String sql = "select 'Vacaciones' as tipo, a.ID_EMPLEADO, '' as motivo, b.fecha, b.horas, CONCAT(z.APELLIDOS_EMPLEADO , ', ' , z.NOMBRE_EMPLEADO) AS NOMBRE from per_vacaciones a, per_vacaciones_detalle b, per_empleados_admon z "
                    + "where a.id_vacacion = b.id_vacacion "
                    + "and   a.id_empleado = z.id_empleado "
                    + "and   b.fecha >= ? "
                    + "and   b.fecha <= ? "
                    + "and   a.id_empleado = ? "
                    + "and   a.activo = 'A' "
                    + "and   a.goce_sueldo = 'No' "
                    + "UNION ALL "
                    + "select 'Accion de Personal' as tipo, a.ID_EMPLEADO, c.nombre_accion_disciplinaria as motivo, b.fecha, b.horas, CONCAT(z.APELLIDOS_EMPLEADO , ', ' , z.NOMBRE_EMPLEADO) AS NOMBRE  "
                    + "from per_acciones_disciplinarias_empleados_admon a, per_acciones_disciplinarias_empleados_admon_det b, per_empleados_admon z, per_acciones_disciplinarias c  "
                    + "where a.correlativo = b.correlativo "
                    + "and   a.id_empleado = z.id_empleado "
                    + "and   a.id_accion_disciplinaria = c.id_accion_disciplinaria "
                    + "and   a.id_empleado = ? "
                    + "and   b.fecha >= ? "
                    + "and   b.fecha <= ? "
                    + "and   a.descontar_dias    = 'Si' "
                    + "and   a.activo = 'A' "
                    + "UNION ALL "
                    + "select 'Tordevio' as tipo, a.ID_EMPLEADO, b.nombre_tipo_incapacidad as motivo, d.fecha, round(d.horas * (d.porcentaje/100),2) as horas, CONCAT(z.APELLIDOS_EMPLEADO , ', ' , z.NOMBRE_EMPLEADO) AS NOMBRE  "
                    + "from per_tordevio a, per_tordevio_tipos b, per_tordevio_tipos_clasificaciones c, per_tordevio_detalle d, per_empleados_admon z  "
                    + "where a.id_tipo_incapacidad = b.id_tipo_incapacidad "
                    + "and   a.id_empleado = z.id_empleado "
                    + "and   b.id_clasificacion = c.id_clasificacion "
                    + "and   a.id_incapacidad = d.id_incapacidad "
                    + "and   a.id_empleado = ? "
                    + "and   d.fecha >= ? "
                    + "and   d.fecha <= ? "
                    + "and   REPLACE(DATE_ADD(d.fecha, INTERVAL c.DIAS_PAGO_ISSS DAY),'-','/')" 
                    + "and   descontar_dias    = 'Si' "
                    + "and   d.aplica_pago_isss = 'Si' "
                    + "and   a.activo = 'A' ";
            // Placeholder order differs between the branches: the first takes the dates and then
            // the employee, while the other two take the employee and then the dates. The nine
            // bindings follow that order.
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, FechaInicio);
            stmt.setString(2, FechaFin);
            stmt.setString(3, idEmpleado);
            stmt.setString(4, idEmpleado);
            stmt.setString(5, FechaInicio);
            stmt.setString(6, FechaFin);
            stmt.setString(7, idEmpleado);
            stmt.setString(8, FechaInicio);
            stmt.setString(9, FechaFin);
            ResultSet rs = stmt.executeQuery();
            columnsDetalle.clear();
            double total = 0;
            while (rs.next()) { 
                DiasTrabajadosBeanDetalle bean = new DiasTrabajadosBeanDetalle();
                bean.setEmpleado(rs.getString("NOMBRE"));
                bean.setTipo(rs.getString("TIPO"));
                bean.setMotivo(rs.getString("MOTIVO"));
                bean.setFecha(rs.getString("FECHA"));
                // Hours become days with a fixed divisor of 8, not the configured HorasDelDia,
                // rounded to two places: 4 hours gives 0.5 and 8 hours gives 1.
                bean.setHoras(Gt.round(rs.getDouble("HORAS")/8,2));
                total += Gt.round(rs.getDouble("HORAS")/8,2);
                columnsDetalle.add(bean); 
            } 
            rs.close();
            stmt.close(); 
            // The closing row puts "Total:" in the date column and the sum of the day values in
            // the last column. For rows of 4 and 8 hours that is 0.5 + 1 = 1.5.
            DiasTrabajadosBeanDetalle bean = new DiasTrabajadosBeanDetalle();
            bean.setEmpleado("");
            bean.setTipo("");
            bean.setMotivo("");
            bean.setFecha("Total:");
            bean.setHoras(total);
            columnsDetalle.add(bean);    
            // The model is set again after every load so jTable2 picks up the rebuilt list before
            // the column widths are applied.
            jTable2.setModel(dataModelDetalle);            
            jTable2.getColumn(jTable2.getColumnName(0)).setPreferredWidth(250);
            jTable2.getColumn(jTable2.getColumnName(1)).setPreferredWidth(250);
            jTable2.getColumn(jTable2.getColumnName(2)).setPreferredWidth(250);
            jTable2.getColumn(jTable2.getColumnName(3)).setPreferredWidth(100);
            jTable2.getColumn(jTable2.getColumnName(4)).setPreferredWidth(100);
            jTable2.setRowHeight(20);
            jTable2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
            jTable2.clearSelection();   
        } catch (SQLException e) { 
            System.out.println(e);
        }
    }


    /**
     * Attaches dataModel to jTable1 and applies its sizing and font. The selection is cleared
     * afterwards, so the detail tab does not change until the user picks a row again.
     */
    public void fireTable() {
        jTable1.setModel(dataModel);
        Gt.ajustarColumnasTablas(jTable1);
        jTable1.setRowHeight(20); 
        jTable1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jTable1.clearSelection();
    } 

    /**
     * Removes every row of per_planillas_admon_det_mot for this payroll. IngresarDetalleMotorista
     * calls it before recomputing, so no old rows remain.
     */
    public void deleteDetalleMotoristas()
    {
        String sql = "delete from per_planillas_admon_det_mot where id_planilla = ?";
        try { 
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, idPlanilla);
            stmt.executeUpdate();
            stmt.close();
        } catch (Exception e) {
            Ap.GetMessage(e.toString(), 1, "");
        }
    } 
    /**
     * Creates rows in per_planillas_admon_dias for employees of this payroll type and company that
     * have no row in this payroll yet. Existing rows, including manual edits, are left as they
     * are.
     */
    public void InsertValues(JProgressBar barra, JLabel label) {
        try {
            // Later checks override earlier ones: periodicity "MEN" with type "3" ends at 14, not
            // 30. If no check matches, dias stays 0.
            int dias = 0;
            if (periodicidad.equals("QUI")) dias = 15;
            if (IdTipoPlanilla.equals("10")) dias = 15;
            if (periodicidad.equals("MEN")) dias = 30;
            if (IdTipoPlanilla.equals("3")) dias = 14;
            // For type "6" the count is inclusive: a period whose end is 14 days after its start
            // gives 15.
            if (IdTipoPlanilla.equals("6")) dias = Gt.ObtenerDiasDiferencia(FechaInicio, FechaFin, conn)+1;
            // First branch: employees hired by FechaFin, with no row in this payroll and no
            // transfer in the period. tipo_calculo_dias 1 takes the fixed count above; any other
            // value takes the inclusive day span of the period.
            String sql = "select ID_EMPLEADO,        "
                    + "case tipo_calculo_dias when 1 then " + dias +" else datediff(?,?)+1 end as dias,"
                    + "       0 as dias_2,"
                    + "       SALARIO as SALARIO_ANTERIOR, " 
                    + "       0 AS SALARIO_NUEVO,"
                    + "       id_clase_empleado as id_clase_empleado_anterior,"
                    + "       id_cargo as id_cargo_anterior,"
                    + "       id_sucursal as id_sucursal_anterior, "
                    + "       id_proyecto as id_proyecto_anterior, "
                    + "       id_clase_empleado as id_clase_empleado_nuevo,"
                    + "       id_cargo as id_cargo_nuevo,"
                    + "       id_sucursal as id_sucursal_nuevo,"
                    + "       id_proyecto as id_proyecto_nuevo "
                    + "FROM per_empleados_admon "
                    + "WHERE id_tipo_planilla = ? "
                    + "and activo = 1 "
                    + "and id_empresa = ? "
                    + "and fecha_contrato <= ? "
                            + "and id_empleado not in (SELECT ID_EMPLEADO FROM per_planillas_admon_dias wHERE ID_PLANILLA = ?) "
                            + "and id_empleado not in (select id_empleado from per_traslados_valnoro a WHERE a.FECHA >= ? AND a.FECHA <= ?) "
                    + "union all "
                    + "SELECT a.ID_EMPLEADO,\n"
                    + "       DATEDIFF(a.FECHA_FIN,a.FECHA_INICIO) AS DIAS, \n"
                    + "       CASE a.FECHA_SIGUIENTE IS NULL WHEN TRUE THEN DATEDIFF(?,a.FECHA_FIN)+1 ELSE 0 END AS DIAS_2,\n"
                    + "       a.SALARIO_ANTERIOR, \n"
                    + "       a.SALARIO_NUEVO, \n "
                    + "       a.id_clase_empleado_anterior,"
                    + "       a.id_cargo_anterior,"
                    + "       a.id_sucursal_anterior, "
                    + "       a.id_proyecto_anterior, "
                    + "       a.id_clase_empleado_nuevo,"
                    + "       a.id_cargo_nuevo,"
                    + "       a.id_sucursal_nuevo,"
                    + "       a.id_proyecto_nuevo "
                    + "FROM(\n"
                    + "\tSELECT a.ID_EMPLEADO, \n"
                    + "\t       IFNULL((SELECT b.FECHA FROM per_traslados_valnoro b WHERE b.FECHA >= ? AND b.FECHA <= ? AND b.ID_EMPLEADO = a.ID_EMPLEADO AND b.id_empresa = a.id_empresa AND b.FECHA < a.FECHA ORDER BY b.FECHA DESC LIMIT 1),?) FECHA_INICIO,\n"
                    + "\t       a.FECHA AS FECHA_FIN, \n"
                    + "\t       CASE a.id_empresa = a.id_empresa_nueva when true then (SELECT b.FECHA FROM per_traslados_valnoro b WHERE b.FECHA >= ? AND b.FECHA <= ? AND b.ID_EMPLEADO = a.ID_EMPLEADO and b.id_empresa = a.id_empresa and b.FECHA > a.FECHA ORDER BY b.FECHA DESC LIMIT 1) else a.fecha end AS FECHA_SIGUIENTE,\n"
                    + "\t       a.SALARIO_ANTERIOR, a.SALARIO_NUEVO, "
                    + "         a.id_clase_empleado_anterior, a.id_cargo_anterior, a.id_sucursal_anterior, b.id_proyecto as id_proyecto_anterior, "
                    + "         a.id_clase_empleado_nuevo, a.id_cargo_nuevo, a.id_sucursal_nuevo, b.id_proyecto as id_proyecto_nuevo \n"
                    + "\tFROM per_traslados_valnoro a, per_empleados_admon b \n"
                    + "\tWHERE a.ID_EMPLEADO = b.ID_EMPLEADO "
                    + "  AND   a.ID_EMPRESA = ? "
                    + "  and   b.id_tipo_planilla = ? "
                    + "  AND   a.FECHA >= ?\n"
                    + "\tAND   a.FECHA <= ?\n"
                    + "  and   a.id_empleado not in (SELECT ID_EMPLEADO FROM per_planillas_admon_dias wHERE ID_PLANILLA = ?) "
                    + "\tORDER BY a.FECHA, a.ID_EMPLEADO\n"
                    + ") AS a ";

            System.out.println(sql);
            // Second branch: each transfer in the period gives a segment from the previous
            // transfer, or from FechaInicio, up to this transfer, counted in DIAS. When no later
            // transfer exists, DIAS_2 counts from the transfer to FechaFin inclusive, under the
            // new salary and assignment. A transfer 10 days after the start with a period end 15
            // days after it gives DIAS 10 and DIAS_2 16.
            PreparedStatement stmt = conn.prepareStatement(sql);
            // Nineteen bindings in placeholder order: 1 and 2 for the first DATEDIFF, 3 to 8 for
            // the first branch's filters, 9 for DIAS_2, 10 to 14 for the subqueries and 15 to 19
            // for the transfer filters.
            stmt.setString(1, FechaFin);
            stmt.setString(2, FechaInicio);
            stmt.setString(3, IdTipoPlanilla);
            stmt.setString(4, idEmpresa);
            stmt.setString(5, FechaFin);
            stmt.setString(6, idPlanilla);
            stmt.setString(7, FechaInicio);
            stmt.setString(8, FechaFin);
            stmt.setString(9, FechaFin);
            stmt.setString(10, FechaInicio);
            stmt.setString(11, FechaFin);
            stmt.setString(12, FechaInicio);
            stmt.setString(13, FechaInicio);
            stmt.setString(14, FechaFin);
            stmt.setString(15, idEmpresa);
            stmt.setString(16, IdTipoPlanilla);
            stmt.setString(17, FechaInicio);
            stmt.setString(18, FechaFin);
            stmt.setString(19, idPlanilla);
            ResultSet rs = stmt.executeQuery();
            if (rs != null) {
                rs.beforeFirst();
                rs.last();
                barra.setMinimum(0);
                barra.setValue(0);
                barra.setMaximum(rs.getRow());
                label.setText("");
                rs.beforeFirst();
            }
            // HORAS_EXTRAS and HORAS_EXTRAS_NOCTURNAS start at 0. Night hours and holidays are not
            // set here.
            sql = "INSERT INTO per_planillas_admon_dias(ID_tipo_planilla,id_planilla,ID_EMPLEADO,"
                    + "                                     DIAS,HORAS_EXTRAS,HORAS_EXTRAS_NOCTURNAS,"
                    + "                                     salario, id_clase_empleado, id_cargo, id_sucursal, id_proyecto)"
                    + "VALUES(?,?,?,?,0,0,?,?,?,?,?)";
            PreparedStatement stmtInsert = conn.prepareStatement(sql);
            StringBuilder fallidos = new StringBuilder();
            while (rs.next()) {
                // Segments of zero days or less are skipped, so an employee with only DIAS_2 gets
                // just that row.
                if(rs.getInt("dias") > 0)
                {
                    stmtInsert.setString(1, IdTipoPlanilla);
                    stmtInsert.setString(2, idPlanilla);
                    stmtInsert.setString(3, rs.getString("id_empleado"));
                    stmtInsert.setString(4, rs.getString("dias"));
                    stmtInsert.setString(5, rs.getString("salario_anterior"));
                    stmtInsert.setString(6, rs.getString("id_clase_empleado_anterior"));
                    stmtInsert.setString(7, rs.getString("id_cargo_anterior"));
                    stmtInsert.setString(8, rs.getString("id_sucursal_anterior"));
                    stmtInsert.setString(9, rs.getString("id_proyecto_anterior"));
                    // A failed insert is noted and the loop goes on with the remaining
                    // employees; the failures are reported together after the loop.
                    try{
                        stmtInsert.executeUpdate();
                    }catch (Exception ex) {
                        fallidos.append(rs.getString("id_empleado")).append(": ").append(ex.getMessage()).append("\n");
                    }
                }
  
                // A second row with the new salary and assignment. An employee transferred within
                // the period can therefore end up with two rows in this payroll.
                if(rs.getInt("dias_2") > 0)
                {
                    stmtInsert.setString(1, IdTipoPlanilla);
                    stmtInsert.setString(2, idPlanilla);
                    stmtInsert.setString(3, rs.getString("id_empleado"));
                    stmtInsert.setString(4, rs.getString("dias_2"));
                    stmtInsert.setString(5, rs.getString("salario_nuevo"));
                    stmtInsert.setString(6, rs.getString("id_clase_empleado_nuevo"));
                    stmtInsert.setString(7, rs.getString("id_cargo_nuevo"));
                    stmtInsert.setString(8, rs.getString("id_sucursal_nuevo"));
                    stmtInsert.setString(9, rs.getString("id_proyecto_nuevo"));
                    try{
                        stmtInsert.executeUpdate();
                    }catch (Exception ex) {
                        fallidos.append(rs.getString("id_empleado")).append(": ").append(ex.getMessage()).append("\n");
                    }
                }
                // The bar advances once per result row, not once per insert, so it ends at the
                // count taken above even when some rows are skipped.
                barra.setValue(barra.getValue() + 1);
                label.setText("Insertando Codigo " + rs.getString("id_empleado"));
            }
            rs.close();
            stmt.close();
            stmtInsert.close();
            // The message is built only from the inserts that failed; nothing is shown when every
            // insert worked.
            if (fallidos.length() > 0)
                Ap.GetMessage("No se generaron los dias de estos empleados:\n" + fallidos, 1, "");
            barra.setValue(barra.getMaximum());
            
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    /**
     * Writes one row back by its id_planilla_dias key, converting the displayed values back to
     * stored units, and returns false only on an SQLException.
     */
    private boolean Actualizar(DiasTrabajadosBean bean) {
        boolean band = false;
        try {
            String sql = "";
            sql = "UPDATE per_planillas_admon_dias sET dias = ?,"
                                                  + "dias_descontados = ?, "
                                                  + "horas_extras = ? , "
                                                  + "horas_nocturnas = ?, "
                                                  + "HORAS_EXTRAS_NOCTURNAS =?,"
                                                  + "dias_festivos = ?, "
                                                  + "ID_USUARIO_MOD = ?, "
                                                  + "FECHA_MOD = CURRENT_TIMESTAMP "
                                                  + "where id_planilla_dias = ?";
            PreparedStatement stmt = conn.prepareStatement(sql);
            // The inverse of LoadTable's conversion: with setting "H", a displayed 120 and
            // HorasDelDia 8 are stored as 15 days. Hour columns are multiplied back, so a
            // displayed 2 stores 16 hours.
            stmt.setDouble(1, bean.getDias()/(confTipoPlanilla.getAsistenciaConfDias().equals("D") ? 1.0 : confTipoPlanilla.getHorasDelDia().doubleValue()));
            // Discounted days are stored exactly as the bean holds them, without any unit factor.
            stmt.setDouble(2, bean.getDiasDescontados());
            stmt.setDouble(3, bean.getHorasExtrasDiurnas()*(confTipoPlanilla.getAsistenciaConfHorasExtrasDiurnas().equals("H") ? 1.0 : confTipoPlanilla.getHorasDelDia().doubleValue()));
            stmt.setDouble(4, bean.getHorasNocturnas()*(confTipoPlanilla.getAsistenciaConfNocturnidad().equals("H") ? 1.0 : confTipoPlanilla.getHorasDelDia().doubleValue()));
            stmt.setDouble(5, bean.getHorasExtrasNocturnas()*(confTipoPlanilla.getAsistenciaConfHorasExtrasNocturnas().equals("H") ? 1.0 : confTipoPlanilla.getHorasDelDia().doubleValue()));
            stmt.setDouble(6, bean.getDiasFestivos()/(confTipoPlanilla.getAsistenciaConfDiasFestivos().equals("D") ? 1.0 : confTipoPlanilla.getHorasDelDia().doubleValue()));
            stmt.setString(7, idUsuario);
            stmt.setInt(8, bean.getIdPlanillaDia());

            System.out.println(sql);
            // The update count is not read, so a key that matches no row still returns true.
            stmt.executeUpdate(); 
            stmt.close();
            return true;
        } catch (SQLException e) {
            System.out.println(e);
            return false;
        }
    }


    /**
     * Enter closes any open cell edit first. That edit is saved through setValueAt before
     * LoadTable replaces the list the edit refers to.
     */
    private void Nombre_keyReleased(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            try {
                // getCellEditor returns null when no cell is being edited. The empty catch absorbs
                // the resulting exception in that case.
                jTable1.getCellEditor().stopCellEditing();
            } catch (Exception b) {
            } 
            // Fresh components that are never shown, because this reload needs no visible
            // progress.
            LoadTable(new JProgressBar(), new JLabel());
        } 
    }
    /**
     * Commits an open cell edit, which saves it through the model. With no edit in progress, the
     * null editor's exception is printed and nothing else happens.
     */
    private void LastUpdate()
    {
        try {
            jTable1.getCellEditor().stopCellEditing();
        } catch (Exception b) { System.out.println(b); }
    }
    /**
     * Runs while the window is closing, so the last edit is saved before the parent frames reload
     * their lists.
     */
    private void this_windowClosing(WindowEvent e)
    { LastUpdate();
        if(parent != null){
            parent.loadDepartamento();
            parent.loadSucursales();
        }
        if(parentv2 != null){
            parentv2.loadDepartamento();
            parentv2.loadSucursales();
        }
    }

    /**
     * For rows of this payroll whose employee has id_cargo 1000, calls the stored procedure
     * PLANILLAS_CALCULAR_DIAS_MOTORISTAS once per employee. When such rows exist, Ap.GetMessage in
     * mode 4 must return true first.
     */
    public void IngresarDetalleMotorista(JProgressBar barra, JLabel label) {
        try {
            String sql = "select a.ID_EMPLEADO,a.DIAS,a.HORAS_NOCTURNAS, a.horas_extras,a.horas_extras_NOCTURNAS,a.DIAS_FESTIVOS,"
                    + "       CONCAT(b.APELLIDOS_EMPLEADO , ', ' , b.NOMBRE_EMPLEADO) AS NOMBRE,"
                    + "       b.FECHA_INGRESO,b.ID_CARGO "
                    + "from per_planillas_admon_dias a, per_empleados_admon b "
                    + "where a.ID_EMPLEADO = b.ID_EMPLEADO "
                    + "AND   b.ACTIVO = 1  "
                    + "AND   a.ID_TIPO_PLANILLA = ? "
                    + "and   a.id_planilla = ? "
                    + "and   b.id_cargo = 1000";

            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, IdTipoPlanilla);
            stmt.setString(2, idPlanilla);
            ResultSet rs = stmt.executeQuery();
            boolean band = true;
            if (rs != null) {
                rs.beforeFirst();
                rs.last();
                barra.setMinimum(0);
                barra.setValue(0);
                barra.setMaximum(rs.getRow());
                label.setText("");
                rs.beforeFirst();
            }
            // The question is asked only when at least one matching row exists. A false answer
            // fills the bar and returns before anything is deleted.
            if (barra.getMaximum() > 0) {
                if (!Ap.GetMessage("Desea que el sistema recalcule los dias de los motoristas?\nEsta operacion ELIMINARA todos los datos manuales digitados.", 4, "")) {
                    barra.setValue(barra.getMaximum());
                    band = false;
                    rs.close();
                    stmt.close();
                    return;
                }
            } 
            // The delete runs when Gt.existeTablaDetalleMotoristas returns true, even when the
            // query found no rows.
            if(Gt.existeTablaDetalleMotoristas(conn))deleteDetalleMotoristas();
            while (rs.next()) { 
                label.setText("Calculando Dias Trabajados para empleado " + rs.getString("id_empleado"));

                if (rs.getString("id_cargo").equals("1000")) {
                    // Each call gets the payroll, the employee and both period dates, and the work
                    // is done by the database. A failing call ends the loop through the
                    // SQLException handler, leaving later employees uncomputed.
                    CallableStatement cs = conn.prepareCall("{call PLANILLAS_CALCULAR_DIAS_MOTORISTAS(?,?,?,?)}");
                    cs.setString(1, idPlanilla);
                    cs.setString(2, rs.getString("id_empleado"));
                    cs.setString(3, FechaInicio);
                    cs.setString(4, FechaFin);
                    cs.execute();
                    cs.close();
                } 
                barra.setValue(barra.getValue() + 1);
            }
            rs.close();
            stmt.close();
        } catch (SQLException e) {
            Ap.GetMessage(e.toString(), 1, "");
        }
    }
    
    /**
     * Sums, per employee, the unpaid days in the period and lowers each matching row by that
     * amount, saving every changed row.
     */
    private void buscarDiasSuspendidos()
    {
        // Descuenta los dias no laborados del periodo: ingreso posterior al inicio, vacaciones sin goce, acciones de personal e tordevio
        String sql = "SELECT ID_EMPLEADO, fecha, round(SUM(horas/8),2) as dias FROM (SELECT a.id_empleado, a.fecha_contrato as fecha, CASE DATEDIFF(a.fecha_contrato,?) > 0 WHEN TRUE THEN DATEDIFF(a.fecha_contrato,?) * 8 ELSE 0 END AS horas "
                + "FROM per_empleados_admon a "
                + "where a.fecha_contrato > ? "
                + "UNION ALL "
                + "select a.ID_EMPLEADO, b.fecha, b.horas "
                + "from per_vacaciones a, per_vacaciones_detalle b  "
                + "where a.id_vacacion = b.id_vacacion "
                + "and   b.fecha >= ? "
                + "and   b.fecha <= ? "
                + "and   a.activo = 'A' "
                + "and   a.goce_sueldo = 'No' "
                + "UNION ALL "
                + "select a.ID_EMPLEADO, b.fecha, b.horas "
                + "from per_acciones_disciplinarias_empleados_admon a, per_acciones_disciplinarias_empleados_admon_det b "
                + "where a.correlativo = b.correlativo "
                + "and   b.fecha >= ? "
                + "and   b.fecha <= ? "
                + "and   a.descontar_dias    = 'Si' "
                + "and   a.activo = 'A' "
                + "UNION ALL "
                + "select a.ID_EMPLEADO, d.fecha, round(d.horas * (d.porcentaje/100),2) as horas "
                + "from per_tordevio a, per_tordevio_tipos b, per_tordevio_detalle d "
                + "where a.id_tipo_incapacidad = b.id_tipo_incapacidad "
                + "and   a.id_incapacidad = d.id_incapacidad "
                + "and   d.fecha >= ? "
                + "and   d.fecha <= ? "
                + "and   a.descontar_dias    = 'Si' "
                + "and   d.APLICA_PAGO_ISSS = 'Si' "
                + "and   a.activo = 'A' "
                + ") AS TABLA "
                + "GROUP BY ID_EMPLEADO"; 
        try { 
            System.out.println(sql);
            // Bindings 1 to 3 feed the hire-date part (all FechaInicio), and each later pair gives
            // the start and end of the period for vacations, actions and per_tordevio, in that
            // order.
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, FechaInicio);
            stmt.setString(2, FechaInicio);
            stmt.setString(3, FechaInicio);
            stmt.setString(4, FechaInicio);
            stmt.setString(5, FechaFin);
            stmt.setString(6, FechaInicio);
            stmt.setString(7, FechaFin);
            stmt.setString(8, FechaInicio);
            stmt.setString(9, FechaFin);
            ResultSet rs = stmt.executeQuery(); 
            double dias = 0.0;
            int i = 0;
            while (rs.next()) { 
                if(rs.getString("id_empleado").equals("007"))
                {
                    System.out.println();
                }
                // Every bean with this employee id is adjusted, so an employee with two rows gets
                // the same deduction on each. Employees not loaded, for example because of a
                // filter, are skipped.
                for (i = 0; i < columns.size(); i++) {
                    DiasTrabajadosBean bean = columns.get(i);
                    if (bean.getIdEmpleado().equals(rs.getString("id_empleado"))) { 
                        // Same unit factor as LoadTable: 1 when days are shown, HorasDelDia when
                        // hours are shown.
                        double factor = confTipoPlanilla.getAsistenciaConfDias().equals("D") ? 1.0 : confTipoPlanilla.getHorasDelDia().doubleValue();
                        dias = rs.getDouble("dias")*factor;
                        // The previous deduction is added back before the new one is taken off, so
                        // reloading with unchanged absences leaves the figure stable. For example,
                        // 15 days, 0 previously discounted and 2 suspended give 13; the next load
                        // computes 2 + 13 - 2 = 13 again.
                        bean.setDiasValidos(bean.getDiasDescontados()*factor+bean.getDiasValidos()-dias);
                        bean.setDias(bean.getDiasDescontados()*factor+bean.getDias()-dias); 
                        bean.setDiasDescontados(rs.getDouble("dias"));

                        // Only the displayed days are floored at zero; DiasValidos may go
                        // negative.
                        if(bean.getDias() < 0) bean.setDias(0.0);
                        // The result of the save is not checked. A failed write leaves the
                        // adjusted value in the table but not in the database.
                        Actualizar(bean); 
                    }
                }
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            System.out.println(e);
        }
    }
    /**
     * Returns as soon as the thread starts; the loading happens in the background.
     */
    public void generarCalculos()
    {
        ejecutar e = new ejecutar();
        e.start();
    }
    
    /**
     * Background sequence shared by first generation, recalculation and deletion. Inserts and
     * stored procedure calls run off the Swing thread, and only the final table load is passed to
     * it.
     */
    public class ejecutar extends Thread {
        public ejecutar() {
        } 
        public void run() {
            try{
            DiasTrabajadosBarra b = new DiasTrabajadosBarra();
            b.setVisible(true);
            // Runs first so the newly created rows exist before any motorist recomputation and
            // before the load.
            InsertValues(b.barraProgresso,b.labelProgreso);
            if (Gt.esPlanillaDeMotoristas(conn)) {
                IngresarDetalleMotorista(b.barraProgresso,b.labelProgreso);
            }
            // LoadTable changes Swing components and the list behind jTable1, so it runs on the
            // Swing thread. invokeAndWait blocks until it is done, which keeps dispose from
            // running before the load ends.
            javax.swing.SwingUtilities.invokeAndWait(() -> LoadTable(b.barraProgresso1,b.labelProgreso1));
            // Short pause before the progress window closes.
            Thread.sleep(100);
            b.dispose();
            }catch(Exception e)
            {e.printStackTrace();}
        } 
    }
    
    /**
     * The department, position and branch handlers work alike: they close any open edit and then
     * reload with the new filter. The item-count guard skips the reload while the combo has one
     * item or none.
     */
    private void departamento_actionPerformed(ActionEvent e) {
        if (departamento.getItemCount() > 1) {
            try {
                jTable1.getCellEditor().stopCellEditing();
            } catch (Exception b) {
            } 
            LoadTable(new JProgressBar(), new JLabel());
        } 
    }
    private void cargo_actionPerformed(ActionEvent e) {
        if (cargo.getItemCount() > 1) {
            try {
                jTable1.getCellEditor().stopCellEditing();
            } catch (Exception b) {
            } 
            LoadTable(new JProgressBar(), new JLabel());
        } 
    }
    private void sucursal_actionPerformed(ActionEvent e) {
        if (sucursal.getItemCount() > 1) {
            try {
                jTable1.getCellEditor().stopCellEditing();
            } catch (Exception b) {
            } 
            LoadTable(new JProgressBar(), new JLabel());
        } 
    } 
    /**
     * Deletes every row of this payroll, manual edits included. The recalculation below then
     * recreates them through InsertValues.
     */
    private void eliminarDatos() {
        String sql = "delete from per_planillas_admon_dias where id_planilla = ?";
        try {
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, idPlanilla);
            stmt.executeUpdate();
            stmt.close();
        } catch (Exception e) {
            Ap.GetMessage(e.toString(), 1, "");
        }
    }
    /**
     * Deletes the selected row by its payroll and row id. With nothing selected, getSelectedRow is
     * -1, the list lookup throws, and the exception goes to Ap.GetMessage without deleting
     * anything.
     */
    private void eliminarRegistro() {
        String sql = "delete from per_planillas_admon_dias where id_planilla = ? and id_planilla_dias = ?";
        try {
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, idPlanilla);
            // The view index is used as the model index, which holds because jTable1 has no
            // sorter.
            stmt.setString(2, columns.get(jTable1.getSelectedRow()).getIdPlanillaDia().toString());
            System.out.println(columns.get(jTable1.getSelectedRow()).getIdPlanillaDia().toString());
            stmt.executeUpdate();
            stmt.close();
        } catch (Exception e) {
            Ap.GetMessage(e.toString(), 1, "");
        }
    }
    /**
     * Runs only when Ap.GetMessage in mode 4 returns true; the delete happens before the thread
     * starts.
     */
    private void botonRecalcular_actionPerformed(ActionEvent e) {
        if(Ap.GetMessage("Esta seguro de recalcular los datos?.. esto eliminara todos los datos manuales digitados.", 4, ""))
        { 
            eliminarDatos();
            ejecutar e1 = new ejecutar();
            e1.start();
        }
    }
    /**
     * After the delete the full background sequence runs. An employee left with no row in this
     * payroll who still meets InsertValues' conditions gets a freshly generated row.
     */
    private void btnEliminar_actionPerformed(ActionEvent e) { 
        if(Ap.GetMessage("Esta seguro de eliminar este registro?", 4, ""))
        {
            eliminarRegistro();
            ejecutar e1 = new ejecutar();
            e1.start();
        }
    }
    private void btnGenerarPlantillas_actionPerformed(ActionEvent e) {
        generarPlantillas();
    } 
    /**
     * Opens the import window with the same connection, payroll, user and type settings. This
     * frame passes itself so the import window can call back into it.
     */
    private void btnCargarPlantillas_actionPerformed(ActionEvent e) {
        DiasTrabajadosImportarHorasExtras importar = new DiasTrabajadosImportarHorasExtras(conn, this, idPlanilla, idUsuario, confTipoPlanilla);
        importar.setVisible(true);
    } 
    /**
     * Writes one spreadsheet per branch that has rows in this payroll, using the report
     * "PlantillaDiasHorasLaboradas", then opens the folder that holds them.
     */
    public void generarPlantillas() {
        String sql = "select distinct a.id_sucursal, b.nombre_sucursal from per_planillas_admon_dias a, far_sucursales b where a.id_sucursal = b.id_sucursal "
                + "and   a.id_planilla = ? order by b.nombre_sucursal"; 
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try { 
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, idPlanilla); 
            rs = stmt.executeQuery();
            OutputStream outputfile = null;
            Map<String, Object> map = new HashMap();
            // The folder name is the payroll name with spaces removed. mkdirs also creates any
            // missing parent folders.
            File directorio = new File(Gt.DIRECCION_REPORTES + "PlantillasDiasHorasLaboradas/" + nombrePlanilla.replace(" ", ""));
            if (!directorio.exists()) {
                directorio.mkdirs();
            } 
            String nombreArchivo = "";
            ReportManager rp = new ReportManager();
            // The same map is reused for every branch; both keys are overwritten on each pass, so
            // no value from the previous branch remains.
            while (rs.next()) {
                map.put("idSucursal", rs.getString("id_sucursal"));
                map.put("idPlanilla", idPlanilla);
                // File names drop spaces and dots: payroll "Planilla A" and branch "Suc. Centro"
                // give "PlanillaA_SucCentro.xls". Two branches whose names differ only in those
                // characters would write to the same file.
                rp.ExportExcel("PlantillaDiasHorasLaboradas", directorio.getAbsolutePath() + "/"+nombrePlanilla.replace(" ", "")+"_"+ rs.getString("nombre_sucursal").replaceAll(" ", "").replace(".", "") + ".xls", map, conn);
            } 
            // Opens the folder through the Windows command shell and waits for that command to
            // exit, so this step works only on Windows.
            String[] command = { "cmd.exe", "/C", "Start", directorio.getAbsolutePath() };
            Process process = Runtime.getRuntime().exec(command);
            process.waitFor();
        } catch (Exception e) {
            Ap.GetMessage(e.getMessage(), 1, "");
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception exception) {
                    Ap.GetMessage(exception.getMessage(), 1, "");
                }
            }
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception exception) {
                    Ap.GetMessage(exception.getMessage(), 1, "");
                }
            }
        }
    } 
}
