/*
 * Swing window that computes sales bonuses for one payroll and runs its reports and bank payment
 * files. On open it fills two checkbox filter tables, employee classes and active branches, from
 * the database. Each of the four buttons starts a worker thread; for a payroll in state "A" that
 * the user agrees to recalculate, the worker deletes the payroll's bonus rows, loads each seller's
 * paint unit bonuses once, and then, for every branch, reads total and cement sales and the
 * branch's bonus settings and inserts one row per active employee. Unchecked filter rows become
 * NOT IN fragments that are passed to the reports and to the bank file writer. Every step shares
 * one JDBC connection and the date range, payroll id and company fields that the constructor
 * stores.
 */
package SolriMex;

import EllaVex.beanBonosProductos;
import EllaVex.beansBonosVariables;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;
import Tools.queryCentral;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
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
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * The queries, reports and the worker thread all use the fields below. These hold the connection,
 * the date range, the payroll and company ids, the filter vectors and the bonus settings of the
 * branch being processed.
 */
public class PlanillasBonosLemus extends JFrame {

    /**
     * Every statement in this class uses this connection, and it is handed to the report manager;
     * nothing in this class closes it.
     */
    private Connection conn = null;
    private ApplicationMessages Ap = new ApplicationMessages();
    private GeneralTools Gt = new GeneralTools();
    private JButton btnPlanilla = new JButton();
    /**
     * EscribirArchivoAdmonPorBanco fills these with the count and sum of the positive net amounts
     * it wrote. The count goes through Double.toString, so 3 records read "3.0".
     */
    private String Registros = "";
    private String CantidadDolares = "";
    private JButton btnBoletasPago = new JButton();
    private JButton btnArchivosBanco = new JButton();
    /**
     * Both dates are bound as plain strings into every sales query, and are joined by " - " for
     * the bank report parameter. Nothing here parses them; the database compares them against its
     * date columns as given.
     */
    private String FechaInicio = "";
    private String FechaFin = "";
    private String IdPlanilla = "";
    private String IdTipoPlanilla = "";
    private Icon planilla = new ImageIcon(getClass().getResource("Imagenes/table_preferences.png"));
    private Icon bancos = new ImageIcon(getClass().getResource("Imagenes/currency_dollar.png"));
    private Icon recibos = new ImageIcon(getClass().getResource("Imagenes/document_text.png"));
    private Icon mail = new ImageIcon(getClass().getResource("Imagenes/moneybag_dollar.png"));
    private Icon filtros = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/checkbox.png"));
    /**
     * Only "A" makes callProgressBar ask whether to recalculate; any other value goes straight to
     * the report using the rows already stored.
     */
    String Estado = "";
    private JPanel jPanel4 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JButton btnEnvioEmail = new JButton();
    private String NombreEmpresa = "";
    private String IdEmpresa = "";
    private JPanel jPanel5 = new JPanel();
    private XYLayout xYLayout3 = new XYLayout();
    private Vector vectorPreferencias = new Vector();
    
    /**
     * obteneBonosSucursal replaces this for each branch before calcularBonoEmpleados reads it, so
     * those two calls must stay in that order.
     */
    private beansBonosVariables bonosVariables;
   
    private JTextField nombrePlanilla = new JTextField();
    private JTextField periodoPlanilla = new JTextField();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JScrollPane jScrollPane2 = new JScrollPane();
    
    /**
     * Flat backing store for the employee-class filter. Each row takes three consecutive entries
     * (a Boolean check flag, the class name and the class id), so element 3*row+col holds cell
     * (row, col).
     */
    Vector columns = new Vector();
    Vector Nombrecolumns = new Vector();
    /**
     * Reads and writes the flat vector directly. The row count is the size divided by three, so
     * the vector length must stay a multiple of three.
     */
    TableModel dataModel =
        new AbstractTableModel() {
        
            public int getColumnCount() {
                return 3;
            }

            public int getRowCount() {
                return columns.size() / 3;
            }

            public Object getValueAt(int row, int col) {
                // The index reduces to 3*row+col; row 2, column 1 reads element 7, the name of the
                // third class.
                return columns.elementAt(3 * ((row + 1) - 1) + col);
            }

            public String getColumnName(int column) {
                return Nombrecolumns.elementAt(column).toString();
            }

            // Takes the class from row 0. This makes column 0 report Boolean, so JTable draws it
            // as a checkbox.
            public Class getColumnClass(int c) {
                return getValueAt(0, c).getClass();
            }

            // Only the check column can change. Name and id stay fixed, which keeps the id used by
            // the filter builders paired with the name the user sees.
            public boolean isCellEditable(int row, int col) {
                if (col == 0) {
                    return true;
                } else {
                    return false;
                }
            }

            // Writes the edited value back into the same flat slot and notifies the table so the
            // checkbox repaints. The filter builders later compare this Boolean's toString with
            // "false".
            public void setValueAt(Object aValue, int row, int column) {
                columns.setElementAt(aValue, (row * 3) + column);
                fireTableCellUpdated(row, column);
            }
        };

    
    private JTable jTable1 = new JTable();
    
    /**
     * Same three-entries-per-row layout for branches: check flag, branch name and branch id. The
     * worker loop reads the name and id back through jTable2.
     */
    Vector columnsSucursales = new Vector();
    Vector NombrecolumnsSucursales = new Vector();
    /**
     * Same behaviour as dataModel, but over the branch vectors.
     */
    TableModel dataModelSucursales =
        new AbstractTableModel() {
        
            public int getColumnCount() {
                return 3;
            }

            public int getRowCount() {
                return columnsSucursales.size() / 3;
            }

            public Object getValueAt(int row, int col) {
                return columnsSucursales.elementAt(3 * ((row + 1) - 1) + col);
            }

            public String getColumnName(int column) {
                return NombrecolumnsSucursales.elementAt(column).toString();
            }

            public Class getColumnClass(int c) {
                return getValueAt(0, c).getClass();
            }

            public boolean isCellEditable(int row, int col) {
                if (col == 0) {
                    return true;
                } else {
                    return false;
                }
            }

            public void setValueAt(Object aValue, int row, int column) {
                columnsSucursales.setElementAt(aValue, (row * 3) + column);
                fireTableCellUpdated(row, column);
            }
        };

    Vector columnsReportes = new Vector();
    Vector NombrecolumnsReportes = new Vector();
    TableModel dataModelReportes =
        new AbstractTableModel() {
        
            public int getColumnCount() {
                return 3;
            }

            public int getRowCount() {
                return columnsReportes.size() / 3;
            }

            public Object getValueAt(int row, int col) {
                return columnsReportes.elementAt(3 * ((row + 1) - 1) + col);
            }

            public String getColumnName(int column) {
                return NombrecolumnsReportes.elementAt(column).toString();
            }

            public Class getColumnClass(int c) {
                return getValueAt(0, c).getClass();
            }

            public boolean isCellEditable(int row, int col) {
                if (col == 0) {
                    return true;
                } else {
                    return false;
                }
            }

            public void setValueAt(Object aValue, int row, int column) {
                columnsReportes.setElementAt(aValue, (row * 3) + column);
                fireTableCellUpdated(row, column);
            }
        };

    private JTable jTable2 = new JTable();
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private JTabbedPane jTabbedPane2 = new JTabbedPane();
    
    private Icon planillasGeneralesImagen = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/Menu/table_preferences.png"));
    private JMenuItem planillasGeneralesDepartamentosPorPagina = new JMenuItem("Planillas - Departamentos Por Pagina",planillasGeneralesImagen);
    private JMenuItem planillasGeneralesDepartamentosConsolidado = new JMenuItem("Planillas - Departamentos Consolidados",planillasGeneralesImagen);
    private JPopupMenu menuPlanillasGenerales = new JPopupMenu();
    /**
     * callProgressBar sets this on the event thread just before it starts the worker, and the
     * worker's run reads it, so each run uses the answer given for its own click.
     */
    private boolean recalcularPlanilla;
    /**
     * jProgressBar1 and jLabel1 track progress over branches; jProgressBar2 and jLabel2 track
     * employees within the current branch.
     */
    private JProgressBar jProgressBar1 = new JProgressBar();
    private JLabel jLabel1 = new JLabel();
    private JProgressBar jProgressBar2 = new JProgressBar();
    private JLabel jLabel2 = new JLabel();

    /**
     * Keyed by seller id (ID_VENDEDOR). It is cleared and refilled once per recalculation, then
     * read for every employee of every branch.
     */
    private HashMap<String, beanBonosProductos> mapVentasVendedorProductos = new HashMap<String, beanBonosProductos>();
    private HashMap mapFacturasAnuladasPorVendedor = new HashMap();
    
    /**
     * Opens the window for one payroll. It stores the connection, date range, payroll and type
     * ids, state and company, builds the components, shows the payroll name and range in the two
     * read-only fields and fills both filter tables. Any exception reaching this catch is only
     * printed, and the frame is still constructed.
     */
    public PlanillasBonosLemus(Connection conn, String NombrePlanilla, String Rango, String FechaInicio, String FechaFin, String IdTipoPlanilla, String IdPlanilla, String Estado, String IdEmpresa, String NombreEmpresa) {
        try {


            this.conn = conn;
            this.FechaFin = FechaFin;
            this.FechaInicio = FechaInicio;
            this.NombreEmpresa = NombreEmpresa;
            this.IdEmpresa = IdEmpresa;
            this.IdPlanilla = IdPlanilla;
            this.IdTipoPlanilla = IdTipoPlanilla;
            this.Estado = Estado;
            jbInit();
            setResizable(false);
            nombrePlanilla.setText(NombrePlanilla);
            periodoPlanilla.setText(Rango);
            // Both loads add every row checked, so by default neither filter excludes anything.
            loadPreferencias();
            loadSucursales();
            Gt.centerFrame(this);
            setIconImage(Gt.logoWiploy);
            setResizable(false);
        } catch (Exception e) {
          
              e.printStackTrace();
        }

    }

    /**
     * Builds a fixed-size window with absolute positions. The content pane has no layout manager,
     * so every component gets explicit bounds, while the two button groups sit in panels laid out
     * with XYLayout constraints. Each button handler only starts the worker with a report name.
     */
    private void jbInit() throws Exception {
        
        btnBoletasPago.setIcon(recibos);
        getContentPane().setLayout(null);
        this.setSize(new Dimension(706, 484));
        this.setTitle(Gt.getNombreEmpresa() + " -  Generacion de Planillas de Bono");
        
        btnPlanilla.setText(Gt.Underline("Bonos<br>Ventas", 1));
        btnPlanilla.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        btnPlanilla.setHorizontalTextPosition(SwingConstants.CENTER);
        btnPlanilla.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnPlanilla.setMargin(new Insets(2, 2, 2, 2));
        btnPlanilla.setIcon(planilla);
        btnPlanilla.setSize(new Dimension(100, 70));

        btnPlanilla.addActionListener(new java.awt.event.ActionListener() {


                        public void actionPerformed(ActionEvent e) {
                            jButton1_actionPerformed(e);
                        }


                    });

        btnBoletasPago.setText(Gt.Underline("Bonos<br>Pinturas", 1));
        btnBoletasPago.setSize(new Dimension(100, 70));
        btnBoletasPago.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        btnBoletasPago.setHorizontalTextPosition(SwingConstants.CENTER);
        btnBoletasPago.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnBoletasPago.setMargin(new Insets(2, 2, 2, 2));
        btnBoletasPago.addActionListener(new java.awt.event.ActionListener() {


                        public void actionPerformed(ActionEvent e) {
                            btnBoletasPago_actionPerformed(e);
                        }


                    });

        btnArchivosBanco.setText(Gt.Underline("Archivos<br>Bancarios", 1));
        btnArchivosBanco.setSize(new Dimension(100, 70));
        btnArchivosBanco.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        btnArchivosBanco.setHorizontalTextPosition(SwingConstants.CENTER);
        btnArchivosBanco.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnArchivosBanco.setMargin(new Insets(2, 2, 2, 2));
        btnArchivosBanco.setIcon(bancos);
        btnArchivosBanco.addActionListener(new java.awt.event.ActionListener() {


                        public void actionPerformed(ActionEvent e) {
                            btnArchivosBanco_actionPerformed(e);
                        }


                    });

        jPanel4.setBounds(new Rectangle(525, 30, 170, 105));
        jPanel4.setBorder(BorderFactory.createTitledBorder("Pagos a Bancos"));
        jPanel4.setLayout(xYLayout1);
        btnEnvioEmail.setIcon(mail);

        btnEnvioEmail.setText(Gt.Underline("Enviar<br>Email", 1));
        btnEnvioEmail.setSize(new Dimension(100, 70));
        btnEnvioEmail.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        btnEnvioEmail.setHorizontalTextPosition(SwingConstants.CENTER);
        btnEnvioEmail.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnEnvioEmail.setMargin(new Insets(2, 2, 2, 2));
        btnEnvioEmail.addActionListener(new java.awt.event.ActionListener() {


                        public void actionPerformed(ActionEvent e) {
                            btnEnvioEmail_actionPerformed(e);
                        }


                    });

        jPanel5.setBounds(new Rectangle(345, 30, 180, 105));
        jPanel5.setBorder(BorderFactory.createTitledBorder("Planillas Generales"));
        jPanel5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jPanel5.setLayout(xYLayout3);
        // Inside the XY panels the constraint places each button in a 70 by 70 box at the given
        // offset.
        jPanel4.add(btnEnvioEmail,  new XYConstraints(80, 1, 70, 70));
        jPanel4.add(btnArchivosBanco,  new XYConstraints(5, 1, 70, 70));
        jScrollPane1.getViewport().add(jTable1, null);
        jTabbedPane1.addTab("Filtros por Departamentos", filtros, jScrollPane1);
        jScrollPane2.getViewport().add(jTable2, null);
        jTabbedPane2.addTab("Filtros por Sucursal", filtros, jScrollPane2);
        
        
        
        getContentPane().add(jLabel2, null);
        getContentPane().add(jProgressBar2, null);
        getContentPane().add(jLabel1, null);
        getContentPane().add(jProgressBar1, null);
        getContentPane().add(jTabbedPane2, null);
        getContentPane().add(jTabbedPane1, null);
        getContentPane().add(periodoPlanilla, null);
        getContentPane().add(nombrePlanilla, null);
        getContentPane().add(jPanel5, null);
        getContentPane().add(jPanel4, null);

        jPanel5.add(btnPlanilla, new XYConstraints(15, 1, 70, 70));
        jPanel5.add(btnBoletasPago, new XYConstraints(90, 1, 70, 70));
        // createTitledBorder returns a TitledBorder, so these casts hold and let the title fonts
        // be changed after the panels are built.
        TitledBorder border = ((TitledBorder) jPanel5.getBorder());
        border.setTitleFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        border = ((TitledBorder) jPanel4.getBorder());
        border.setTitleFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        border.setTitleFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jProgressBar2.setBounds(new Rectangle(345, 210, 350, 45));
        jProgressBar2.setStringPainted(true);
        jProgressBar2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel2.setText("Proceso no iniciado... 0%");
        jLabel2.setBounds(new Rectangle(345, 260, 350, 15));
        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jProgressBar1.setBounds(new Rectangle(345, 140, 350, 45));
        jProgressBar1.setStringPainted(true);
        jProgressBar1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel1.setText("Proceso no iniciado... 0%");
        jLabel1.setBounds(new Rectangle(345, 190, 350, 15));
        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jTabbedPane1.setBounds(new Rectangle(10, 30, 330, 225));
        jTabbedPane1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jTabbedPane2.setBounds(new Rectangle(10, 260, 330, 190));
        jTabbedPane2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        nombrePlanilla.setBounds(new Rectangle(10, 5, 330, 20));
        nombrePlanilla.setEditable(false);
        nombrePlanilla.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        periodoPlanilla.setBounds(new Rectangle(345, 5, 350, 20));
        periodoPlanilla.setEditable(false);
        periodoPlanilla.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        // Both bars take the look-and-feel's table selection colour, read from a throwaway JTable.
        jProgressBar1.setForeground(new JTable().getSelectionBackground());
        jProgressBar2.setForeground(new JTable().getSelectionBackground());
    }

    /**
     * Bonos Ventas button: runs the worker with the sales bonus report and passes the payroll name
     * with its spaces removed.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        callProgressBar("ReportePlanillaBono",nombrePlanilla.getText().replaceAll(" ", ""),false, false);
    }

    /**
     * Runs the worker for any report name, with an empty payroll name.
     */
    private void openPlanilla(String opcion) {

        callProgressBar(opcion,"",false, false);
    }

    public void PrintDocument() {
        callProgressBar("PD",nombrePlanilla.getText().replaceAll(" ",""),false,false);
    }

    /**
     * Archivos Bancarios button: runs report "PA" through the same worker; it does not call
     * EscribirArchivoAdmon.
     */
    private void btnArchivosBanco_actionPerformed(ActionEvent e) {
        callProgressBar("PA",nombrePlanilla.getText().replaceAll(" ",""),false,false);
    }

    /**
     * Bonos Pinturas button: same flow with the paint bonus report.
     */
    private void btnBoletasPago_actionPerformed(ActionEvent e) {
        callProgressBar("ReportePlanillaBonoPinturas",nombrePlanilla.getText().replaceAll(" ",""),false,false);
    }

    private void btnEnvioEmail_actionPerformed(ActionEvent e) {
        callProgressBar("PBM",nombrePlanilla.getText().replaceAll(" ",""),false,false);
    }

    /**
     * True enables and false disables all four action buttons. The worker passes false when it
     * starts and true after the optional recalculation, before it runs the report.
     */
    private void bloquearBotones(boolean habilitar) {
        btnPlanilla.setEnabled(habilitar);
        btnArchivosBanco.setEnabled(habilitar);
        btnEnvioEmail.setEnabled(habilitar);
        btnBoletasPago.setEnabled(habilitar);
    }

    /**
     * Fills the employee-class filter from per_clase_empleados for the company id that Gt returns,
     * with one checked row per class. On any error it prints the exception and leaves jTable1
     * without this model.
     */
    private void loadPreferencias() {
        String sql = "select * from per_clase_empleados where id_empresa = ?";

        try {
            java.sql.PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, String.valueOf(Gt.getIdEmpresa()));
            java.sql.ResultSet rs = stmt.executeQuery();

            // getColumn below looks columns up by these header texts, so they must stay distinct:
            // a space, Nombre and the empty string.
            Nombrecolumns.removeAllElements();
            Nombrecolumns.add(" ");
            Nombrecolumns.add("Nombre");
            Nombrecolumns.add("");

            // Each result row appends exactly three entries in column order, keeping the vector
            // length a multiple of three; Boolean true marks the class as included.
            while (rs.next()) {
                columns.add(new Boolean(true));
                columns.add(rs.getString("nombre_clase_empleado"));
                columns.add(rs.getString("id_clase_empleado"));
            }
            rs.close();
            stmt.close();

            // The model is attached only after the vector is full, so the table sees every row at
            // once.
            jTable1.setModel(dataModel);
            JCheckBox box = new JCheckBox();

            jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(30);
            jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(290);

            // A checkbox editor lets clicks toggle column 0. The id column keeps JTable's default
            // width.
            jTable1.getColumn(jTable1.getColumnName(0)).setCellEditor(new DefaultCellEditor(box));
            jTable1.setRowHeight(20);
            jTable1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));

            // One renderer gives the header centred bold text on a light grey background.
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(SwingConstants.CENTER);
            renderer.setBackground(new Color(224, 223, 227));
            renderer.setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
            renderer.setBorder(jTable1.getBorder());

            JTableHeader tj = jTable1.getTableHeader();
            tj.setDefaultRenderer(renderer);
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * Fills the branch filter the same way, with active branches (activo 'A') of the company whose
     * id_sucursal_bodega is null. They are sorted by name, which is also the order the worker
     * processes them in.
     */
    private void loadSucursales() {
        String sql = "select a.id_sucursal, a.nombre_sucursal from far_sucursales a where a.id_sucursal_bodega is null and   a.activo = 'A' and   a.id_empresa = ? " +
                "order by a.nombre_sucursal";

        try {
            java.sql.PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, String.valueOf(Gt.getIdEmpresa()));
            java.sql.ResultSet rs = stmt.executeQuery();

            NombrecolumnsSucursales.removeAllElements();
            NombrecolumnsSucursales.add(" ");
            NombrecolumnsSucursales.add("Nombre");
            NombrecolumnsSucursales.add("");

            // Three entries per branch: check flag, name and id. The worker later reads column 2
            // as the branch id.
            while (rs.next()) {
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

    /**
     * Builds an SQL fragment that excludes unchecked employee classes. The ids of rows whose flag
     * reads "false" are joined by commas inside AND b.ID_CLASE_EMPLEADO NOT IN (...). With ids 3,
     * 7 and 9 and the last two unchecked, the result is "AND b.ID_CLASE_EMPLEADO NOT IN (7,9) ".
     * When nothing or everything is unchecked, the result is empty.
     */
    private String cargarPreferenciasSeleccionadas() {
        String cad = "";
        int cantidad = this.columns.size() / 3;
        int numero = 0;

        // Steps through the flat vector three entries at a time: element i is the flag and i+2 is
        // the id.
        for (int i = 0; i < columns.size(); i += 3) {
            if (columns.elementAt(i).toString().equals("false")) {
                    cad = cad +
                            columns.elementAt(i + 2).toString() + ",";

                    numero++;
            }
        }

        // Drops the trailing comma before wrapping the list. The fragment names alias b, so any
        // query that receives it must give that alias to a table with ID_CLASE_EMPLEADO.
        if (cad.length() > 0) {
            cad = "AND b.ID_CLASE_EMPLEADO NOT IN (" + cad.substring(0, cad.length() -
                    1) + ") ";
        }

        // Unchecking every row counts as no filter at all, rather than excluding every class.
        if (numero == cantidad) {
            cad = "";
        }

        return cad;
    }


    /**
     * Same rule for branches: unchecked branch ids become AND b.ID_SUCURSAL NOT IN (...), and none
     * or all unchecked gives an empty string. The branch filter only narrows the reports and bank
     * files; the recalculation still visits every branch row.
     */
    private String cargarSucursalesSeleccionadas() {
        String cad = "";
        int cantidad = this.columnsSucursales.size() / 3;
        int numero = 0;

        for (int i = 0; i < columnsSucursales.size(); i += 3) {
            if (columnsSucursales.elementAt(i).toString().equals("false")) {
                
                    cad = cad +
                            columnsSucursales.elementAt(i + 2).toString() + ",";

                    numero++;
                
            }
        }

        if (cad.length() > 0) {
            cad = "AND b.ID_SUCURSAL NOT IN (" + cad.substring(0, cad.length() - 1) + ") ";
        }

        if (numero == cantidad) {
            cad = "";
        }

        return cad;
    }


    /**
     * Starts one computation and report run. For a payroll in state "A", the user's answer to the
     * recalculate question decides whether the bonus rows are rebuilt. For any other state the
     * stored rows are reported as they are.
     */
    private void callProgressBar(String nombreReporte,String nombrePlanilla,boolean calcularQuavovio, boolean planillaQuavovio) {
        
        if (this.Estado.equals("A")) {
            this.recalcularPlanilla = Ap.GetMessage("Desea recalcular los datos de la planilla ?",
                                                         4, "");
        } else {
            this.recalcularPlanilla = false;
        }


        // Both filter fragments are built here on the event thread before the worker starts, so
        // the worker uses the check marks as they were at the click.
        ejecutarProcesosCalculo be = new ejecutarProcesosCalculo(nombreReporte,nombrePlanilla, cargarPreferenciasSeleccionadas(),cargarSucursalesSeleccionadas());
        be.start();

        
    }
    
    /**
     * Returns the branch's total sales for the date range, using the SQL built by queryCentral. If
     * several rows come back, the last total_venta wins. With no rows, or after an SQL error that
     * is shown to the user, the result is 0.00.
     */
    private double obtenerVentaSucursal(String idSucursal){
        String sql = queryCentral.queryTotalVentas(conn, idSucursal, FechaInicio, FechaFin);
        double valor = 0.00;
         try {
            java.sql.Statement stmt = conn.createStatement();
            java.sql.ResultSet rs = stmt.executeQuery(sql);
            while (rs.next()) {
                valor = rs.getDouble("total_venta");
            }
            rs.close();
            stmt.close();

        } catch (SQLException e) {
            Ap.GetMessage(e.toString(), 1, "");
        }
        return valor;
    }
    
    /**
     * Runs the same query but collects total_venta by id_empleado. A repeated id keeps the value
     * from its last row, and an SQL error returns whatever was read before it.
     */
    private Map<String, Double> obtenerVentaPorEmpleado(String idSucursal){
        String sql = queryCentral.queryTotalVentas(conn, idSucursal, FechaInicio, FechaFin);
        Map<String, Double> ventasPorEmpleado = new HashMap<String, Double>();
         try {
            java.sql.Statement stmt = conn.createStatement();
            java.sql.ResultSet rs = stmt.executeQuery(sql);
            while (rs.next()) {
                
                ventasPorEmpleado.put(rs.getString("id_empleado"), rs.getDouble("total_venta"));
            }
            rs.close();
            stmt.close();

        } catch (SQLException e) {
            Ap.GetMessage(e.toString(), 1, "");
        }
        return ventasPorEmpleado;
        
    }
    
    /**
     * Loads each seller's paint unit counts and bonus amounts into mapVentasVendedorProductos,
     * once per recalculation. The inner query unions three sets of active, non-returned sales to a
     * customer: invoices dated in the range whose payment form applies to the bonus, and sales
     * whose transit or credit payment date falls in the range. The outer query turns bonus ids 1,
     * 2 and 3 into the cubeta, galon and spray counts and into units times MONTO_BONO.
     */
    public void obtenerVentasPorProductoVendedor(){
        // Units take a minus sign when GRAVADA is negative; in the first branch they also do when
        // the operation type has SUMA 'No'. All three branches leave out one fixed customer
        // registration and two customer types. For example, 4 units of bonus id 2 with MONTO_BONO
        // 1.50 add 4 to CANT_GALON and 6.00 to BONO_GALON.
        String sql = "SELECT NOMBRE_USUARIO,ID_VENDEDOR, \n" +
"       SUM(CASE ID_BONO_VENTA WHEN 1 THEN UV ELSE 0 END) AS CANT_CUBETA,\n" +
"       SUM(CASE ID_BONO_VENTA WHEN 2 THEN UV ELSE 0 END) AS CANT_GALON,\n" +
"       SUM(CASE ID_BONO_VENTA WHEN 3 THEN UV ELSE 0 END) AS CANT_SPRAY,\n" +
"       SUM(CASE ID_BONO_VENTA WHEN 1 THEN UV*MONTO_BONO ELSE 0 END) AS BONO_CUBETA,\n" +
"       SUM(CASE ID_BONO_VENTA WHEN 2 THEN UV*MONTO_BONO ELSE 0 END) AS BONO_GALON,\n" +
"       SUM(CASE ID_BONO_VENTA WHEN 3 THEN UV*MONTO_BONO ELSE 0 END) AS BONO_SPRAY\n" +
"FROM (\n" +
"\n" +
"SELECT g.ID_BONO_VENTA, h.MONTO_BONO, a.ID_VENDEDOR, h.NOMBRE_BONO_VENTA,\n" +
"       e.ID_PRODUCTO,e.DESCRIPCION,DATE_FORMAT(a.FECHA_OPERACION,'%d/%m/%y') AS FECHA_OPERACION, c.NOMBRE_SUCURSAL, \n" +
"       f.NOMBRE_USUARIO,\n" +
"       SUM(e.UNIDADES_VENDIDAS * CASE e.GRAVADA < 0 WHEN TRUE THEN -1 ELSE 1 END * CASE b.SUMA WHEN 'No' THEN -1 ELSE 1 END * CASE a.ID_TIPO_DEVOLUCION WHEN 1 THEN 1 ELSE 0 END)  AS UV \n" +
"FROM far_operaciones as a, far_tipo_operaciones b, far_sucursales c, far_operaciones_detalle e,\n" +
"     far_usuarios f, far_productos g, far_productos_BONOS_VENTA H, far_formas_pago i, far_clientes j \n" +
"WHERE a.ID_TIPO_OPERACION = b.ID_TIPO_OPERACION\n" +
"AND a.ID_SUCURSAL = c.ID_SUCURSAL\n" +
"AND a.ID_OPERACION = e.ID_OPERACION\n" +
"AND a.ID_VENDEDOR = f.ID_USUARIO\n" +
"AND e.ID_PRODUCTO = g.ID_PRODUCTO\n" +
"AND g.ID_BONO_VENTA = h.ID_BONO_VENTA and a.id_forma_pago = i.id_forma_pago and a.id_cliente = j.id_cliente \n" +
"AND g.ID_BONO_VENTA <> 0\n" +
"AND b.MOSTRAR_REPORTES = 'V'\n" +
"AND a.FECHA_OPERACION >= ?\n" +
"AND a.FECHA_OPERACION <= ?\n" +
"and i.aplica_bono_venta = 'Si' " +
"AND a.ID_CLIENTE <> 0 " +
"and j.registro <> '214557-4' " +
"and j.id_tipo_cliente not in (6,7)\n" +
"AND a.ID_TIPO_DEVOLUCION = 1\n" +
"AND a.ESTADO = 'A'\n" +
"GROUP BY g.ID_BONO_VENTA, a.ID_VENDEDOR\n" +
"\n" +
"UNION ALL\n" +
"\n" +
"SELECT g.ID_BONO_VENTA, h.MONTO_BONO, a.ID_VENDEDOR, h.NOMBRE_BONO_VENTA,\n" +
"       e.ID_PRODUCTO,e.DESCRIPCION,DATE_FORMAT(a.FECHA_PAGO_TRANSITO,'%d/%m/%y') AS FECHA_OPERACION, c.NOMBRE_SUCURSAL,\n" +
"       f.NOMBRE_USUARIO,SUM(e.UNIDADES_VENDIDAS * CASE e.GRAVADA < 0 WHEN TRUE THEN -1 ELSE 1 END) AS UV\n" +
"FROM far_operaciones a, far_sucursales c, far_operaciones_detalle e, far_usuarios f, \n" +
"     far_productos g, far_productos_BONOS_VENTA H, far_clientes j \n" +
"WHERE a.ID_SUCURSAL = c.ID_SUCURSAL\n" +
"AND a.ID_OPERACION = e.ID_OPERACION\n" +
"AND a.ID_VENDEDOR = f.ID_USUARIO\n" +
"AND e.ID_PRODUCTO = g.ID_PRODUCTO\n" +
"AND g.ID_BONO_VENTA = h.ID_BONO_VENTA\n" +
"and a.id_cliente = j.id_cliente \n" +
"AND g.ID_BONO_VENTA <> 0\n" +
"AND a.FECHA_PAGO_TRANSITO >= ?\n" +
"AND a.FECHA_PAGO_TRANSITO <= ?\n" +
"AND a.FECHA_OPERACION >= '2011/06/01'\n" +
"AND a.ID_CLIENTE <> 0\n" +
"and j.registro <> '214557-4' " +
"and j.id_tipo_cliente not in (6,7)\n" +
"AND a.ID_TIPO_DEVOLUCION = 1\n" +
"AND a.ESTADO = 'A'\n" +
"GROUP BY  g.ID_BONO_VENTA, a.ID_VENDEDOR\n" +
"\n" +
"UNION ALL\n" +
"\n" +
"SELECT g.ID_BONO_VENTA, h.MONTO_BONO, a.ID_VENDEDOR, h.NOMBRE_BONO_VENTA,\n" +
"       e.ID_PRODUCTO,e.DESCRIPCION,DATE_FORMAT(a.FECHA_PAGO_CREDITO,'%d/%m/%y') AS FECHA_OPERACION, c.NOMBRE_SUCURSAL,\n" +
"       f.NOMBRE_USUARIO,SUM(e.UNIDADES_VENDIDAS * CASE e.GRAVADA < 0 WHEN TRUE THEN -1 ELSE 1 END) AS UV\n" +
"FROM far_operaciones a, far_sucursales c, far_operaciones_detalle e, far_usuarios f, \n" +
"     far_productos g, far_productos_BONOS_VENTA H, far_clientes j \n" +
"WHERE a.ID_SUCURSAL = c.ID_SUCURSAL\n" +
"AND a.ID_OPERACION = e.ID_OPERACION\n" +
"AND a.ID_VENDEDOR = f.ID_USUARIO\n" +
"AND e.ID_PRODUCTO = g.ID_PRODUCTO\n" +
"AND g.ID_BONO_VENTA = h.ID_BONO_VENTA\n" +
"and a.id_cliente = j.id_cliente \n" +
"AND g.ID_BONO_VENTA <> 0\n" +
"AND a.FECHA_PAGO_CREDITO >= ?\n" +
"AND a.FECHA_PAGO_CREDITO <= ?\n" +
"AND a.FECHA_OPERACION >= '2011/06/01'\n" +
"AND a.ID_CLIENTE <> 0\n" +
"and j.registro <> '214557-4' " +
"and j.id_tipo_cliente not in (6,7)\n" +
"AND a.ID_TIPO_DEVOLUCION = 1\n" +
"AND a.ESTADO = 'A'\n" +
"GROUP BY  g.ID_BONO_VENTA, a.ID_VENDEDOR\n" +
") AS TABLA\n" +
"GROUP BY NOMBRE_USUARIO, ID_VENDEDOR, NOMBRE_USUARIO\n" +
"\n";

        // Shown in the branch label while this single query runs.
        jLabel1.setText("Obteniendo informacion de Ventas de Productos");
        // Cleared first, so a seller with no sales in this range falls back to zeros instead of
        // keeping figures from a previous run.
        mapVentasVendedorProductos.clear();
        try {
            // The six placeholders are the start and end dates of each union branch in turn, so
            // the pairs must follow the branch order.
            java.sql.PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, FechaInicio);
            stmt.setString(2, FechaFin);
            stmt.setString(3, FechaInicio);
            stmt.setString(4, FechaFin);
            stmt.setString(5, FechaInicio);
            stmt.setString(6, FechaFin);
            java.sql.ResultSet rs = stmt.executeQuery();
            while (rs.next()) {

                // One bean per seller id, built in constructor order: the three counts, then the
                // three bonus amounts.
                mapVentasVendedorProductos.put(rs.getString("ID_VENDEDOR"), new beanBonosProductos(rs.getDouble("cant_cubeta"), rs.getDouble("cant_galon"), 
                        rs.getDouble("cant_spray"), rs.getDouble("bono_cubeta"), 
                        rs.getDouble("bono_galon"), rs.getDouble("bono_spray")));
            }
            rs.close();
            stmt.close();

        } catch (SQLException e) {
            Ap.GetMessage(e.toString(), 1, "");
        } 
    }
    
    /**
     * Returns the branch's cement sales amount for the range: GRAVADA plus EXENTA summed over
     * detail lines whose product id starts with CEME, across the same three date sources as the
     * product query. The first branch counts only payment forms 1, 3, 4 and 5 and flips the sign
     * for operation types with SUMA 'No'. It returns 0.00 when there is no row or after an SQL
     * error.
     */
    public double obtenerVentasCemento(String idSucursal){
        double ventaCemento = 0.00;
        String sql = "SELECT SUM(UV) AS TOTAL \n" +
"FROM (\n" +
"\n" +
"SELECT a.ID_VENDEDOR, \n" +
"       e.ID_PRODUCTO,e.DESCRIPCION,DATE_FORMAT(a.FECHA_OPERACION,'%d/%m/%y') AS FECHA_OPERACION, c.NOMBRE_SUCURSAL, \n" +
"       f.NOMBRE_USUARIO,\n" +
"SUM(CASE a.ID_FORMA_PAGO = 1 OR a.ID_FORMA_PAGO = 3 OR a.ID_FORMA_PAGO = 4 OR a.ID_FORMA_PAGO = 5 WHEN TRUE THEN (e.GRAVADA + e.EXENTA) ELSE 0 END * CASE b.SUMA WHEN 'No' THEN -1 ELSE 1 END * CASE a.ID_TIPO_DEVOLUCION WHEN 1 THEN 1 ELSE 0 END) AS UV\n" +
"FROM far_operaciones as a, far_tipo_operaciones b, far_sucursales c, far_operaciones_detalle e,\n" +
"     far_usuarios f \n" +
"WHERE a.ID_TIPO_OPERACION = b.ID_TIPO_OPERACION\n" +
"AND a.ID_SUCURSAL = c.ID_SUCURSAL\n" +
"AND a.ID_OPERACION = e.ID_OPERACION\n" +
"AND a.ID_VENDEDOR = f.ID_USUARIO\n" +
"AND b.MOSTRAR_REPORTES = 'V'\n" +
"AND a.ID_SUCURSAL = ? \n" +
"AND a.FECHA_OPERACION >= ?\n" +
"AND a.FECHA_OPERACION <= ?\n" +
"AND e.ID_PRODUCTO LIKE 'CEME%' \n" +
"AND a.ID_CLIENTE <> 0\n" +
"AND a.ID_TIPO_DEVOLUCION = 1\n" +
"AND a.ESTADO = 'A'\n" +
"GROUP BY a.ID_SUCURSAL\n" +
"\n" +
"UNION ALL\n" +
"\n" +
"SELECT a.ID_VENDEDOR, \n" +
"       e.ID_PRODUCTO,e.DESCRIPCION,DATE_FORMAT(a.FECHA_PAGO_TRANSITO,'%d/%m/%y') AS FECHA_OPERACION, c.NOMBRE_SUCURSAL,\n" +
"       f.NOMBRE_USUARIO,SUM(e.GRAVADA + e.EXENTA) AS UV\n" +
"FROM far_operaciones a, far_sucursales c, far_operaciones_detalle e, far_usuarios f \n" +
"WHERE a.ID_SUCURSAL = c.ID_SUCURSAL\n" +
"AND a.ID_OPERACION = e.ID_OPERACION\n" +
"AND a.ID_VENDEDOR = f.ID_USUARIO\n" +
"AND a.ID_SUCURSAL = ? \n" +
"AND a.FECHA_PAGO_TRANSITO >= ?\n" +
"AND a.FECHA_PAGO_TRANSITO <= ?\n" +
"AND e.ID_PRODUCTO LIKE 'CEME%' \n" +
"AND a.FECHA_OPERACION >= '2011/06/01'\n" +
"AND a.ID_CLIENTE <> 0\n" +
"AND a.ID_TIPO_DEVOLUCION = 1\n" +
"AND a.ESTADO = 'A'\n" +
"GROUP BY  a.ID_SUCURSAL \n" +
"\n" +
"UNION ALL\n" +
"\n" +
"SELECT a.ID_VENDEDOR, \n" +
"       e.ID_PRODUCTO,e.DESCRIPCION,DATE_FORMAT(a.FECHA_PAGO_CREDITO,'%d/%m/%y') AS FECHA_OPERACION, c.NOMBRE_SUCURSAL,\n" +
"       f.NOMBRE_USUARIO,SUM(e.GRAVADA + e.EXENTA) AS UV\n" +
"FROM far_operaciones a, far_sucursales c, far_operaciones_detalle e, far_usuarios f \n" +
"WHERE a.ID_SUCURSAL = c.ID_SUCURSAL\n" +
"AND a.ID_OPERACION = e.ID_OPERACION\n" +
"AND a.ID_VENDEDOR = f.ID_USUARIO\n" +
"AND a.ID_SUCURSAL = ? \n" +
"AND a.FECHA_PAGO_CREDITO >= ?\n" +
"AND a.FECHA_PAGO_CREDITO <= ?\n" +
"AND e.ID_PRODUCTO LIKE 'CEME%' \n" +
"AND a.FECHA_OPERACION >= '2011/06/01'\n" +
"AND a.ID_CLIENTE <> 0\n" +
"AND a.ID_TIPO_DEVOLUCION = 1\n" +
"AND a.ESTADO = 'A'\n" +
"GROUP BY  a.ID_SUCURSAL \n" +
") AS TABLA\n" +
"GROUP BY NOMBRE_SUCURSAL\n" +
"\n";
        try {
            java.sql.PreparedStatement stmt = conn.prepareStatement(sql);
            // Binds the nine placeholders as three (branch, start, end) triples, matching the
            // order in which each union branch names them.
            int p = 1;
            for (int k = 0; k < 3; k++) {
                stmt.setString(p++, idSucursal);
                stmt.setString(p++, FechaInicio);
                stmt.setString(p++, FechaFin);
            }
            java.sql.ResultSet rs = stmt.executeQuery();
            // The query filters on one branch id and groups by branch name, so there is at most
            // one row, and its TOTAL becomes the result.
            while (rs.next()) {
                ventaCemento = rs.getDouble("total");
            }

            rs.close();
            stmt.close();
            
        } catch (SQLException e) {
            Ap.GetMessage(e.toString(), 1, "");
        }
        return ventaCemento;
    }
    
    
    /**
     * Computes and stores one bonus row per active employee of the branch for the current payroll.
     * It needs bonosVariables loaded for this branch and mapVentasVendedorProductos filled. It
     * only inserts, so eliminarPlanilla must run earlier in a recalculation. The sales bonus
     * depends on branch sales as a percentage of the branch goal and on the employee's
     * bonification type; the paint bonuses come from the seller's product figures.
     */
    public void calcularBonoEmpleados(String idSucursal, double ventaTotal, double ventaCemento ){
        String sql = "select id_empleado, id_vendedor, id_tipo_bonificacion from per_empleados_admon where id_sucursal = ? " +
                        "and   ACTIVO = 1";
        
         try {
            java.sql.PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, idSucursal);
            java.sql.ResultSet rs = stmt.executeQuery();
            double porcentaje = 0.00;
            double bono = 0.00;
            double renta = 0.00;
            double facturasAnuladas = 0.00;
            double rentaPintura = 0.00;
            double bonoExcedente = 0.00;
            
            // Sizes jProgressBar2 to the employee count by moving to the last row and reading its
            // number, then rewinds so the loop starts at the first row.
            if (rs != null) {

                rs.beforeFirst();
                rs.last();
                jProgressBar2.setValue(0);
                jProgressBar2.setMinimum(0);

                jProgressBar2.setMaximum(rs.getRow());
                rs.beforeFirst();
            }

            while (rs.next()) {
                
                // The percentage is the same for every employee of the branch. A zero goal gives
                // 0, which produces no sales bonus for any type. Example: sales of 9,500 against a
                // goal of 10,000 give 95.00.
                if (bonosVariables.getMeta() == 0) {
                    porcentaje = 0.00;
                } else {
                    porcentaje = Gt.round((ventaTotal / bonosVariables.getMeta()) * 100, 2);
                }

                // Reset for each employee so nothing carries over from the previous one; a type
                // other than 1 to 4 ends with a bonus of 0.
                bono = 0.00;
                renta = 0.00;
                rentaPintura = 0.00;
                facturasAnuladas = 0.00;

                // Type 1 scales with performance. It tells the branch manager apart from sellers
                // by comparing id_empleado with the manager id in the branch settings. The four
                // percentage ranges below do not overlap and together cover every value.
                if(rs.getString("id_tipo_bonificacion").equals("1")){
                    // mas de 100%
                    if(porcentaje > 100){
                        // Above 100%: the full bonus plus the prize, plus the excess factor
                        // applied to sales above the goal net of cement, never negative. Example:
                        // goal 10,000, sales 12,000, cement 500 and factor 0.05 give (12,000 -
                        // 10,000 - 500) * 0.05 = 75.
                        if(rs.getString("id_empleado").equals(bonosVariables.getIdEmpleado())){
                            //encargado
                            bono = bonosVariables.getBonoEncargado() + bonosVariables.getBonoPremio();
                            // variabilidad ventas / excedente
                            bonoExcedente = Gt.round((ventaTotal - bonosVariables.getMeta() - ventaCemento) * bonosVariables.getBonoExcedente(), 2 );

                            bono += bonoExcedente >= 0 ? bonoExcedente : 0;
                            
                        }else{
                            // vendedor
                            bono = bonosVariables.getBonoVendedor() + bonosVariables.getBonoPremioVendedor();
                            
                            // variabilidad ventas / excedente
                            bonoExcedente = Gt.round((ventaTotal - bonosVariables.getMeta() - ventaCemento) * bonosVariables.getBonoExcedente(), 2 );

                            bono += bonoExcedente >= 0 ? bonoExcedente : 0;
                                  
                        }
                    }
                    
                    // Exactly 100.00% after rounding: the fixed bonus and prize, with no excess
                    // part.
                    if(porcentaje == 100){
                        if(rs.getString("id_empleado").equals(bonosVariables.getIdEmpleado())){
                            //encargado
                            bono = bonosVariables.getBonoEncargado() + bonosVariables.getBonoPremio();
                        }else{
                            // vendedor
                            bono = bonosVariables.getBonoVendedor() + bonosVariables.getBonoPremioVendedor();
                                  
                        }
                    }
                    
                    // entre 90 y 100%
                    if(porcentaje > 90 && porcentaje < 100){
                        // Above 90 and below 100: the bonus is scaled by the percentage and no
                        // prize is added, so a seller base of 100 at 95% earns 95.
                        if(rs.getString("id_empleado").equals(bonosVariables.getIdEmpleado())){
                            //encargado
                            bono = bonosVariables.getBonoEncargado() * (porcentaje / 100);

                        }else{
                            // vendedor
                            bono = bonosVariables.getBonoVendedor() * (porcentaje / 100);
                                  
                        }
                    }
                    
                    // 90% o menos
                    if(porcentaje <= 90){
                        // 90% or less: the scaled bonus is halved, so a seller base of 100 at 80%
                        // earns 100 * 0.80 / 2 = 40, and 0% earns nothing.
                        if(rs.getString("id_empleado").equals(bonosVariables.getIdEmpleado())){
                            //encargado
                            bono = ((bonosVariables.getBonoEncargado() * (porcentaje / 100)) / 2);
                        }else{
                            // vendedor
                            bono = ((bonosVariables.getBonoVendedor() * (porcentaje / 100)) / 2);
                                  
                        }
                    }
                    
                   
                }
                
                // Types 2, 3 and 4 pay fixed tiers by percentage: above 90, above 80 up to 90,
                // above 70 up to 80, and nothing at 70 or below. Type 2 pays 60, 50 or 40.
                if (rs.getString("id_tipo_bonificacion").equals("2")) {
                    if (porcentaje > 90) {
                        bono = 60;

                    }

                    if (porcentaje > 80 && porcentaje <= 90) {
                        bono = 50;

                    }

                    if (porcentaje > 70 && porcentaje <= 80) {
                        bono = 40;

                    }

                }

                // Type 3 pays 50, 40 or 30 on the same tiers.
                if (rs.getString("id_tipo_bonificacion").equals("3")) {
                    if (porcentaje > 90) {
                        bono = 50;

                    }

                    if (porcentaje > 80 && porcentaje <= 90) {

                        bono = 40;

                    }

                    if (porcentaje > 70 && porcentaje <= 80) {

                        bono = 30;

                    }

                }

                // Type 4 pays 70, 60 or 50 on the same tiers. Exactly 80.00 falls in the lowest
                // tier and pays 50, because the middle tier's lower bound is exclusive.
                if (rs.getString("id_tipo_bonificacion").equals("4")) {
                    if (porcentaje > 90) {

                        bono = 70;

                    }

                    if (porcentaje > 80 && porcentaje <= 90) {

                        bono = 60;

                    }

                    if (porcentaje > 70 && porcentaje <= 80) {

                        bono = 50;

                    }

                }
                
                // Obtengo las ventas por producto
                beanBonosProductos bean = mapVentasVendedorProductos.get(rs.getString("ID_VENDEDOR"));
                
                // An employee whose seller id has no entry in the map gets zero counts and
                // amounts, so the paint columns are stored as 0.
                if(bean == null){
                     bean = new beanBonosProductos(0, 0, 0, 0, 0, 0);
                }
                
                // facturas_anuladas is stored as 0 for every employee, while the bank file query
                // still subtracts this column.
                facturasAnuladas = 0.00;
                
                // renta is withheld from the sales bonus at Gt.VALOR_RENTA. rentaPintura applies
                // the same rate to the sum of the three paint bonus amounts. Both are rounded to
                // two decimals.
                renta = Gt.round(bono * Gt.VALOR_RENTA, 2);
                
                rentaPintura = Gt.round((bean.getBonoCubeta() + bean.getBonoGalon() + bean.getBonoSpray()) * Gt.VALOR_RENTA, 2);
                
                // Column order: payroll, employee and sales bonus; then the count and bonus for
                // galon, cubeta and spray; then cancelled invoices, sales total, goal, percentage
                // and the two withholdings.
                sql = "insert into per_planillas_bono_empleados(id_planilla, id_empleado, bono_ventas, galones, bono_galones, cubetas, bono_cubetas, spray, bono_spray, facturas_anuladas, TOTAL_VENTA, META_VENTA, PORCENTAJE, renta, renta_pintura)" +
                        "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                
                // A new statement is prepared and closed for each employee while the outer result
                // set stays open on the same connection.
                PreparedStatement stmtInsert = conn.prepareStatement(sql);
                stmtInsert.setString(1, IdPlanilla.toString() );
                stmtInsert.setString(2, rs.getString("id_empleado"));
                //bonos ventas 
                stmtInsert.setDouble(3, Gt.round(bono, 2)); 
                
                stmtInsert.setDouble(4, Gt.round(bean.getCantidadGalon(), 2));
                stmtInsert.setDouble(5, Gt.round(bean.getBonoGalon(), 2));
                
                stmtInsert.setDouble(6, Gt.round(bean.getCantidadCubeta(), 2));
                stmtInsert.setDouble(7, Gt.round(bean.getBonoCubeta(), 2));
                
                stmtInsert.setDouble(8, Gt.round(bean.getCantidadSpray(), 2));
                stmtInsert.setDouble(9, Gt.round(bean.getBonoSpray(), 2));
                
                stmtInsert.setDouble(10, Gt.round(facturasAnuladas, 2));
                stmtInsert.setDouble(11, Gt.round(ventaTotal, 2));
                stmtInsert.setDouble(12, Gt.round(bonosVariables.getMeta(), 2));
                stmtInsert.setDouble(13, Gt.round(porcentaje, 2));
                stmtInsert.setDouble(14, renta);
                stmtInsert.setDouble(15, rentaPintura);
                stmtInsert.execute();
                stmtInsert.close();
                
                // Advances the employee bar one step per stored row and shows the rounded
                // percentage done.
                jProgressBar2.setValue(jProgressBar2.getValue() + 1);
                jLabel2.setText("Procesando Empleado Codigo " +  rs.getString("id_empleado") + " ... " + Gt.round(jProgressBar2.getPercentComplete() * 100, 0) + "%");
                
            }
            
            
             rs.close();
            stmt.close();
            
         } catch (SQLException e) {
            Ap.GetMessage(e.toString(), 1, "");
        } 
    }
    
    /**
     * Removes every bonus row of the current payroll. It runs before the branch loop so the
     * recalculated rows replace earlier ones instead of adding to them. An error is shown to the
     * user, and the loop still runs.
     */
    public void eliminarPlanilla(){
        String sql = "delete from per_planillas_bono_empleados where id_planilla = ?";
        try {
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, IdPlanilla);
            stmt.executeUpdate();
            stmt.close();
        } catch (SQLException e) {
            Ap.GetMessage(e.toString(), 1, "");
        }
        
    }
    
    /**
     * Loads the branch's bonus settings from far_sucursales: manager bonus, excess factor, seller
     * bonus, manager prize, seller prize, goal and the manager's employee id. bonosVariables is
     * replaced only when the branch row is found.
     */
    public void obteneBonosSucursal(String idSucursal){
        
        String sql = "select * from far_sucursales where id_sucursal = ?";
        try {
            java.sql.PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, idSucursal);
            java.sql.ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                bonosVariables = new beansBonosVariables(rs.getDouble("B_ENCARGADO"), rs.getDouble("B_EXCEDENTE"), 
                                                            rs.getDouble("B_VENDEDOR"), rs.getDouble("B_PREMIO"), 
                                                            rs.getDouble("B_PREMIO_VENDEDOR"), rs.getDouble("META"), 
                                                            rs.getString("ID_EMPLEADO_encargado"));
            }
            rs.close();
            stmt.close();
        } catch (SQLException e) {
            Ap.GetMessage(e.toString(), 1, "");
        }
        
    }

    /**
     * Writes the bank payment files for a payroll into a folder named by the payroll name followed
     * by the company name. It lists the distinct banks of active employees with an account number
     * who have rows in this payroll for the company, and calls EscribirArchivoAdmonPorBanco once
     * per bank. It then asks the Windows command shell to start a folder path. The two filter
     * fragments are passed through unchanged.
     */
    public void EscribirArchivoAdmon(String IdPlanilla, String nombrePlanilla, String preferencias, String preferenciasSucursales) {
		String sql = "SELECT DISTINCT b.ID_BANCO, c.NOMBRE_BANCO " +
                            "FROM per_planillas_bono_empleados a, per_empleados_admon b, far_bancos c " +
                            "WHERE  a.ID_EMPLEADO = b.ID_EMPLEADO " +
                            "AND b.ID_BANCO = c.ID_BANCO " +
                            "AND b.NUMERO_CUENTA <> '' and a.ID_PLANILLA = ?  " +
                            "AND b.ACTIVO = 1 " +
                            "and b.id_empresa = ? " +
                            
                            "";

		String nombreCarpeta = nombrePlanilla + NombreEmpresa;
		
		try {
                    // The folder is created under Gt.DIRECCION_ARCHIVOS_BANDO when missing, and
                    // its absolute path goes to each per-bank call.
                    File f = new File(Gt.DIRECCION_ARCHIVOS_BANDO+nombreCarpeta);
                    if(!f.exists()){
                        f.mkdirs();
                    }
                    java.sql.PreparedStatement stmt = conn.prepareStatement(sql);
                    stmt.setString(1, IdPlanilla);
                    stmt.setString(2, IdEmpresa);
                    java.sql.ResultSet rs = stmt.executeQuery();
                    while(rs.next()){

                        // Each file name is the bank name with its spaces removed, a hyphen and
                        // the folder name: bank "A B" with folder "F" gives "AB-F".
                        EscribirArchivoAdmonPorBanco(IdPlanilla, rs.getString("nombre_banco").replaceAll(" ", "") + "-" + nombreCarpeta, preferencias, preferenciasSucursales, rs.getString("id_banco"), rs.getString("nombre_banco"),f.getAbsolutePath());
                        
                        
                    }
                    rs.close();
                    stmt.close();
			// An exception in the bank query, the folder step or the shell call is reported in a
			// single message and ends this method.
			String [] command = {"cmd.exe","/C","Start",Gt.DIRECCION_ARCHIVOS_BANCO_BONOS+nombreCarpeta};
			Runtime.getRuntime().exec(command);
		} catch (Exception e) {
                    Ap.GetMessage(e.toString(), 1, "");
		}
	}
    
    /**
     * Writes one bank's payment file and PDFs. Net pay per active employee of the bank with an
     * account number is BONO_VENTAS - RENTA - FACTURAS_ANULADAS, summed and rounded to two
     * decimals. It is limited by the class and branch fragments and the company, and ordered by
     * class and then surname. Only positive amounts are written; the line format depends on the
     * bank id.
     */
    public void EscribirArchivoAdmonPorBanco(String IdPlanilla, String NombreArchivo, String preferencias, String preferenciasSucursales, String idBanco, String nombreBanco, String direccionCarpeta) { 
        
        int finarchivo = -1;
        // The filter fragments are spliced in before the company placeholder, so the three
        // placeholders stay payroll, bank and company in that order. In this query their alias b
        // is per_empleados_admon.
        String sql = "SELECT ID_EMPLEADO, NOMBRE, APELLIDOS_EMPLEADO, NOMBRE_CLASE_EMPLEADO,NUMERO_CUENTA,TIPO_CUENTA,round(SUM(TOTAL_3),2) AS LIQUIDO "
            + "FROM( SELECT a.ID_EMPLEADO,b.APELLIDOS_EMPLEADO,CONCAT(b.NOMBRE_EMPLEADO, ' ', b.APELLIDOS_EMPLEADO) AS NOMBRE,c.NOMBRE_CLASE_EMPLEADO, b.NUMERO_CUENTA, b.TIPO_CUENTA,round(a.BONO_VENTAS - a.RENTA - a.FACTURAS_ANULADAS, 2) AS TOTAL_3  FROM per_planillas_bono_empleados a, per_empleados_admon b, per_clase_empleados c "
            + "WHERE  a.ID_EMPLEADO = b.ID_EMPLEADO "
            + "AND b.ID_CLASE_EMPLEADO = c.ID_CLASE_EMPLEADO "
            + "AND b.NUMERO_CUENTA <> '' and a.ID_PLANILLA = ?  "
            + "AND b.ACTIVO = 1 "
            + "AND b.ID_BANCO = ? "
            
            +  preferencias + " "
            + preferenciasSucursales + " "

            + "and b.id_empresa = ? "

            + ") AS TABLA "
            +""
            + "GROUP BY NOMBRE,NOMBRE_CLASE_EMPLEADO, ID_EMPLEADO,NUMERO_CUENTA,TIPO_CUENTA "
            + "ORDER BY NOMBRE_CLASE_EMPLEADO, APELLIDOS_EMPLEADO";

        String Cadena = "";
        String TipoCuenta = "";
        String Transaccion = "";
        try {
            double Cantidad = 0;
            int registros = 0;
            double Valor = 0;
            System.out.println("Escribirt Archivo: " + sql);
            java.sql.PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, IdPlanilla);
            stmt.setString(2, idBanco);
            stmt.setString(3, IdEmpresa);
            java.sql.ResultSet rs = stmt.executeQuery();
            String Fecha = Gt.ObtenerFecha(0, conn);
            Fecha = Fecha.replaceAll("/","");
            while (rs.next()) {
                TipoCuenta = rs.getString("tipo_cuenta");
                if (TipoCuenta.equals("AA")) {
                    Transaccion = "1770";
                }
                if (TipoCuenta.equals("CC")) {
                    Transaccion = "0770";
                }
                // LIQUIDO is the rounded net amount; a zero or negative amount produces no line
                // and is left out of the totals.
                Valor = rs.getDouble("LIQUIDO");
                if (Valor > 0) {
                    // Bank id 9: account, amount and name, separated by commas. Gt pads the amount
                    // to 12 characters, and the padded text is parsed back into a double. The line
                    // therefore holds the double's plain text form, such as 125.5.
                    if (idBanco.equals("9")) {
                            Cadena += rs.getString("numero_cuenta") + "," + Double.parseDouble(Gt.RellenarCadenaCantidadConPuntoDecimal(Double.toString(Valor),
                                            12, "I", "0")) + "," + rs.getString("nombre") + "*";
                    }
                    // Bank id 23: the same fields plus an empty fourth field; this bank's file
                    // also gets a .csv extension.
                    if (idBanco.equals("23")) {
                        Cadena += rs.getString("numero_cuenta") + "," + 
                                  Double.parseDouble(Gt.RellenarCadenaCantidadConPuntoDecimal(Double.toString(Valor),12, "I", "0")) + "," + rs.getString("nombre") + "," + "" + "*";
                    }

                    // Bank id 2: account, the literal 3, the amount formatted as #.## and the
                    // name, separated by tabs.
                    if (idBanco.equals("2")) {
                        // montos mayores a 1000 se dividen en registros de hasta 1000
                        if (Valor / 1000 > 1) {
                            double valorParcial = 0;
                            double contador = 0.00;
                            // Amounts above 1,000 are cut into 1,000 pieces plus a remainder, so
                            // 2,500 gives lines for 1,000, 1,000 and 500. Exactly 1,000 is not
                            // above the limit (1000 / 1000 is 1) and stays one line.
                            while (!(contador >= Valor)) {
                                if (contador + 1000 <= Valor) {
                                    valorParcial = 1000;
                                } else {
                                    valorParcial = Valor - contador;
                                }
                                Cadena += rs.getString("numero_cuenta") + "\t" + "3\t" + Gt.FormatValue("#.##", valorParcial) + "\t" + rs.getString("nombre") + "*";
                                contador += valorParcial;
                            }
                        } else {
                            Cadena += rs.getString("numero_cuenta") + "\t" + "3\t" + Gt.FormatValue("#.##", Valor) + "\t" + rs.getString("nombre") + "*";
                        }

                    }

                }
                // The totals count each positive amount once, even when bank 2 split it across
                // several lines.
                if (Valor > 0){
                    Cantidad += Valor;
                    registros++;
                }
            }
            rs.close();
            stmt.close();


            String CadenaUnidad = "";
            // Bank id 5 gets an Excel export through the report manager. No text branch handles id
            // 5, so no text file is written for it.
            if (idBanco.equals("5")) {
                Map map = new HashMap();
                map.put("IdPlanilla", IdPlanilla);
                map.put("IdTipoPlanilla",this.IdTipoPlanilla);
                map.put("idBanco", idBanco);
                map.put("Preferencias",preferencias);
                map.put("Sucursales", preferenciasSucursales);
                map.put("Quincena", FechaInicio + " - " + FechaFin);
                ReportManager rp = new ReportManager();
                rp.ExportExcel("AmericaCentral", direccionCarpeta + "/" + NombreArchivo + ".xls", map, conn);
            }

            // A bank with no written lines gets no text file.
            if (Cadena.length() > 0) {
                OutputStream salida = null;
                if (idBanco.equals("23")) {
                    salida = new FileOutputStream(direccionCarpeta + "/" + NombreArchivo + ".csv");
                } else {
                    salida = new FileOutputStream(direccionCarpeta + "/" + NombreArchivo + ".txt");
                }
                // '*' (code 42) separates records and is written as CR LF. Every other char goes
                // through OutputStream.write(int), which keeps only its low eight bits.
                for (int i = 0; i < Cadena.length(); i++) {
                    int caracter = Cadena.charAt(i);

                    // '*' separa registros y se escribe como CRLF
                    if (caracter == 42) {
                        salida.write(13);
                        salida.write(10);

                    } else {
                        salida.write(caracter);
                    }
                }


                salida.close();
            }
            // These are overwritten for each bank, so after EscribirArchivoAdmon they hold the
            // figures of the last bank processed.
            this.Registros = Double.toString(registros);
            this.CantidadDolares = Gt.FormatValue("#.##", Cantidad);
            // Parameters for the listing and bank letter PDFs. Both PDFs go into the same folder
            // and are named by the bank name, not by the data file name.
            Map map = new HashMap();
            map.put("IdPlanilla", IdPlanilla);
            map.put("IdTipoPlanilla",this.IdTipoPlanilla);
            map.put("idBanco", idBanco);
            map.put("Preferencias",preferencias);
            map.put("Sucursales", preferenciasSucursales);
            map.put("Quincena", FechaInicio + " - " + FechaFin);
            String Empresa = Gt.NOMBRE_EMPRESA;
            String Registros = "";
            // The letter's date line is a fixed city prefix followed by the current date in words.
            Fecha = "San Salvador, "  + Gt.ConvertirFechaATexto(Gt.ObtenerFecha(0, conn));
            map.put("Empresa",Empresa);
            map.put("FechaTexto",Fecha);
            
            map.put("Fecha",Gt.ObtenerFecha(0, conn));
            map.put("nombreArchivo",NombreArchivo);
            map.put("cuentaBancaria", Gt.CUENTA_BANCARIA_EMPRESA);
            ReportManager rp = new ReportManager();
            rp.ExportPdf("ReportePlanillaAdmonPagoBancos", direccionCarpeta + "/" + nombreBanco + "-Listado.pdf", map, conn);
            rp.ExportPdf("PlanillaDocumento", direccionCarpeta + "/" + nombreBanco + "-CartaBanco.pdf", map, conn);
        } catch (Exception e) {
           Ap.GetMessage(e.toString(), 1, "");
        }
    }

    // clases de procesos en general
    public class ejecutarProcesosCalculo extends Thread{
        
        private String nombreReporte;
        private String nombrePlanilla;
        private String departamentosSeleccionados;
        private String sucursalesSeleccionadas;

        /**
         * Captures the report name, the payroll name and the two filter fragments built at the
         * time of the click.
         */
        public ejecutarProcesosCalculo(String nombreReporte, String nombrePlanilla, String departamentosSeleccionados, String sucursalesSeleccionadas) {
            this.nombreReporte = nombreReporte;
            this.nombrePlanilla = nombrePlanilla;
            this.departamentosSeleccionados = departamentosSeleccionados;
            this.sucursalesSeleccionadas = sucursalesSeleccionadas;
           
        }
        
        
        
        /**
         * Disables the buttons, optionally rebuilds the payroll's bonus rows, re-enables the
         * buttons and runs the chosen report with the payroll id and both filter fragments. The
         * rebuild order is: product sales per seller for all branches, deletion of the old rows,
         * then, for each branch, total sales, cement sales, bonus settings and employee rows.
         */
        public void run(){
            bloquearBotones(false);
            if (recalcularPlanilla) {
                double ventaTotal = 0.00;
                double ventaCemento = 0.00;
                
                // The branch bar first shows two steps for the product query, then is reset to one
                // step per branch row.
                jProgressBar1.setMaximum(2);
                jProgressBar1.setValue(1);
                
                obtenerVentasPorProductoVendedor();
                
                jProgressBar1.setValue(2);
                
                jProgressBar1.setMinimum(0);
                jProgressBar1.setValue(0);
                jProgressBar1.setMaximum(jTable2.getRowCount());
                
                eliminarPlanilla();
                
                
                // Visits every branch row whatever its check mark, because the branch filter only
                // narrows the report and the bank files.
                for(int i=0; i<jTable2.getRowCount(); i++){
                    
                    ventaTotal = 0.00;
                    ventaCemento = 0.00;
                    jProgressBar1.setValue(jProgressBar1.getValue() + 1);
                    jLabel1.setText("Procesando Sucursal " + jTable2.getValueAt(i, 1).toString() + " ... " + Gt.round(jProgressBar1.getPercentComplete() * 100, 0) + "%");
                    
                    // Column 2 holds the branch id; column 1 holds the name shown in the label.
                    String idSucursal = jTable2.getValueAt(i, 2).toString();
                    
                    ventaTotal = obtenerVentaSucursal(idSucursal);
                    
                    ventaCemento = obtenerVentasCemento(idSucursal);
                    System.out.println(jTable2.getValueAt(i, 1).toString() + ": " + ventaTotal);
                    System.out.println(jTable2.getValueAt(i, 1).toString() + " - cemento: " + ventaCemento);
                    // The settings must load before calcularBonoEmpleados, which reads them for
                    // every employee of this branch.
                    obteneBonosSucursal(idSucursal);
                    calcularBonoEmpleados(idSucursal, ventaTotal, ventaCemento);
                    
                    // Fills the employee bar once the branch is done, including a branch that has
                    // no employees.
                    jProgressBar2.setValue(jProgressBar2.getMaximum());
                    
                    
                }
            }
            
            bloquearBotones(true);
            
            // The report receives the payroll id and the exclusion fragments as text parameters.
            Map map = new HashMap();
            map.put("IdPlanilla", IdPlanilla);
            map.put("Preferencias",departamentosSeleccionados);
            map.put("Sucursales", sucursalesSeleccionadas);
            
            
            ReportManager rm = new ReportManager();

            // Runs the report named by the button with these parameters, whether or not the rows
            // were recalculated.
            rm.ExecuteReport(nombreReporte,"Vista",map,conn,2);

        }
        
    }
    

}
