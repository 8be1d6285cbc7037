/*
 * Shows a window that lists employee deductions for the current company and lets the user create,
 * edit, activate or cancel, delete, print and add manual payments to them. LoadTable reads the
 * filter widgets (date range, deduction class, employee code, surname, balance state and branch),
 * builds one SQL query from them and refills the shared columns list that the anonymous table
 * model reads. A selection listener copies the selected row's CORRELATIVO into idDescuento, and
 * the update, delete, report and child-window actions all act on that value. The constructor must
 * build the widgets first, then set the dates and load branches, then run the first LoadTable, and
 * only after that fill the deduction-class combo.
 */
package Descuentos;

import EllaVex.beansGenericoString;

import Permisos.SeguridadClase;

import SolriMex.FrameSolriMex;

import Tools.ApplicationMessages;
import Tools.DateFormatRenderer;
import Tools.GeneralTools;
import Tools.NumberRenderer;
import Tools.ReportManager;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Color;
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
 * Frame holding the filter panel at the top, the deductions table in the middle and a row of
 * action buttons at the bottom, all placed with absolute bounds.
 */
public class descuentosAdministrador extends JFrame {
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JPanelDatePicker fechaInicio = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker fechaFin = new JPanelDatePicker("yyyy/MM/dd");
    private JLabel jLabel1 = new JLabel();
    private JButton jButton1 = new JButton();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JButton jButton3 = new JButton();
    /**
     * Connection supplied by the caller and used by every query and update here, and passed on to
     * child windows and report runs.
     */
    private Connection conn = null;
    private ApplicationMessages Ap = new ApplicationMessages();
    /**
     * CORRELATIVO of the selected deduction, written only by the selection listener; empty until
     * the first selection, and left unchanged when the selection is cleared.
     */
    private String idDescuento = "";
    private GeneralTools Gt = new GeneralTools();
    /**
     * User id passed to every permission check and to the child windows opened from here.
     */
    private String IdUsuario = "";
    /**
     * Rows behind the table model; LoadTable clears and refills it, and the model reads it live,
     * so row indices in the model are indices into this list.
     */
    ArrayList<beanDescuentosAdministrador> columns = new ArrayList<beanDescuentosAdministrador>();
    /**
     * Read-only model over columns, built once and reinstalled by each LoadTable call.
     */
    TableModel dataModel = new AbstractTableModel()
      {
          // Header order must match the indices in getValueAt and the column indices 1, 3, 4, 5
          // and 7 that LoadTable uses for renderers and widths.
          String[] colName = { "No.Descuento", "Fecha", "Codigo", "Empleado",
                               "Descuento", "Monto", "Cuotas", "Saldo",
                               "C.Masiva","Estado"
                             };

          public int getColumnCount() { return colName.length; }

          public int getRowCount() { return columns.size(); }

          // Maps each column index to one bean getter; any index past 9 yields an empty string.
          public Object getValueAt(int row, int col) {
              beanDescuentosAdministrador bean = columns.get(row);
              if (col==0) return bean.getIdDescuento();
              else if (col==1) return bean.getFecha();
              else if (col==2) return bean.getIdEmpleado();
              else if (col==3) return bean.getNombreEmpleado();
              else if (col==4) return bean.getNombreDescuento();
              else if (col==5) return bean.getMonto();
              else if (col==6) return bean.getCuotas();
              else if (col==7) return bean.getSaldo();
              else if (col==8) return bean.getEsCargaMasiva();
              else if (col==9) return bean.getEstado();
              else return "";
          }

          public String getColumnName(int column) {
              return colName[column]; }

          public Class getColumnClass(int c) {
              // The column class comes from the first row's value. An empty list or a null there
              // falls back to String, and that class drives sorting and default rendering.
              if (columns.isEmpty() || getValueAt(0, c)==null) return String.class;
              else return getValueAt(0, c).getClass();
          }

          // Together with the empty setValueAt, this keeps every cell read-only, so the table
          // never writes back into the beans.
          public boolean isCellEditable(int row, int col) {
              return false; }

          public void setValueAt(Object aValue, int row, int column) { }
      };
    private JTable tableDescuentosAdministrador = new JTable();
    private JLabel jLabel2 = new JLabel();
    private JTextField Codigo = new JTextField();
    private JTextField Apellidos = new JTextField();
    private JLabel jLabel3 = new JLabel();
    private JComboBox Estado = new JComboBox();
    private JButton jButton4 = new JButton();
    private JButton jButton6 = new JButton();
    
    Icon agregar = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/money2_add.png" )); 
    Icon anular = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/replace2.png" )); 
    Icon eliminar = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/money2_garbage.png" )); 
    Icon edit = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/money2_edit.png" )); 
    Icon history = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/history.png" )); 
    Icon imprimir = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/printer2.png" ));                    
    Icon abonosManuales = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/moneybag_dollar.png" )); 
    ImageIcon layer = new ImageIcon(getClass().getResource(GeneralTools.LAYER));
    
 
    /**
     * Selection model captured by the selection listener on its first real event; null until then,
     * which is why LoadTable checks it before clearing.
     */
    ListSelectionModel lsm = null;
    private JButton jButton7 = new JButton();
    private JLabel jLabel4 = new JLabel();
    private JLabel jLabel6 = new JLabel();
    private JButton jButton5 = new JButton();
    private JButton jButton8 = new JButton();
    private JLabel jLabel7 = new JLabel();
    private JComboBox nombreClaseDescuento = new JComboBox();
    private Vector idClaseDescuento = new Vector();
    private JButton jButton9 = new JButton();
    /**
     * Static permission checker used by the manual-payment action; the other actions check through
     * FrameSolriMex.s instead.
     */
    public static SeguridadClase s = new SeguridadClase();
    private JLabel jLabel8 = new JLabel();
    private JLabel jLabel9 = new JLabel();
    private JLabel jLabel10 = new JLabel();  
    private JComboBox sucursal = new JComboBox();
    private JButton btnCargaMasiva = new JButton();
    Icon cargaMasiva = new ImageIcon( getClass().getResource( Gt.IMAGEN_CARGA_MASIVA )); 

    /**
     * Errors anywhere in setup are only printed, so a failed step can leave the window partly
     * filled but still constructed.
     */
    public descuentosAdministrador(Connection conn,String IdUsuario) {
        try 
        {
            this.conn = conn;            
            this.IdUsuario = IdUsuario;
            // Widgets must exist before the date texts, branches and first query below touch them.
            jbInit(); 
            
            setResizable(false);            
            // Both dates are set before LoadTable because the query compares fecha_aplicacion
            // against these texts.
            fechaInicio.setText(Gt.ObtenerFecha(-30,conn));
            fechaFin.setText(Gt.ObtenerFecha(0,conn));
            
            // Loaded before the first LoadTable; the "- Todas -" entry sits at index 0, and
            // LoadTable filters by branch only when the index is above 0.
            Gt.loadSucursalesPorEmpresa(conn, sucursal, "- Todas -");
            
            LoadTable();
                        
            // Runs after the first load, so that load sees an empty class combo (selected index
            // -1) and applies no class filter.
            getDescuentos(); 
            Gt.centerFrame(this);
            
            this.setIconImage(GeneralTools.logoWiploy);
            this.setResizable(false); 
            
            // Replaces the placeholder text set in jbInit.
            btnCargaMasiva.setText(Gt.Underline("Carga<br>Masiva.", 1));
            jLabel10.setText(Gt.nombreTipoEstablecimiento(conn, GeneralTools.getIdEmpresa()));
         } catch (Exception e) { e.printStackTrace(); }
    }
    
    /**
     * Builds and positions every widget and registers all listeners; it does no database work of
     * its own.
     */
    private void jbInit() throws Exception {       
        jButton4.setIcon(agregar);
        // With no layout manager, each component shows only where its setBounds places it.
        getContentPane().setLayout( null );
        this.setSize(new Dimension(1004,605));
        this.setTitle( GeneralTools.getNombreEmpresa()  + " -  Administracion de Descuento");
        jPanel1.setBounds(new Rectangle(5, 5, 990, 85));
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
        jScrollPane1.setBounds(new Rectangle(5, 95, 990, 400));
        jButton3.setText( Gt.Underline("Activar/<br>Anular.",1));
        jButton3.setMnemonic('A');
        jButton3.setToolTipText( "null" );
        // The date texts change only through the picker, which keeps them in the yyyy/MM/dd form
        // that the string comparison in jButton1_actionPerformed and the SQL literals rely on.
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
        jPanel1.add(sucursal , new XYConstraints(88, 53, 295, 20));
        jPanel1.add(jLabel10 , new XYConstraints(8, 58, 80, 15));
        jPanel1.add(jLabel9, new XYConstraints(208, 8, 80, 15));
        jPanel1.add(jLabel8, new XYConstraints(8, 8, 80, 15));
        jPanel1.add(fechaInicio, new XYConstraints(88, 3, 110, 20));
        jPanel1.add(fechaFin, new XYConstraints(273, 3, 110, 20));
        jPanel1.add(nombreClaseDescuento, new XYConstraints(463, 28, 330, 20));
        jPanel1.add(jLabel7, new XYConstraints(393, 33, 100, 15));
        jPanel1.add(Estado, new XYConstraints(648, 3, 145, 20));
        jPanel1.add(jLabel3, new XYConstraints(578, 8, 80, 15));
        jPanel1.add(Apellidos, new XYConstraints(88, 28, 295, 20));
        jPanel1.add(Codigo, new XYConstraints(463, 3, 100, 20));
        tableDescuentosAdministrador.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                jTable1_mouseClicked(e);
            }
        });
        jPanel1.add(jLabel2, new XYConstraints(8, 33, 80, 15));
        jPanel1.add(jButton1, new XYConstraints(803, 3, 75, 20));
        jPanel1.add(jLabel1, new XYConstraints(393, 8, 80, 15));
        // The table sits inside the scroll pane's viewport, so the pane supplies its header and
        // vertical scrolling.
        jScrollPane1.getViewport().add(tableDescuentosAdministrador, null);
        this.getContentPane().add(btnCargaMasiva, null);
        this.getContentPane().add(jButton9, null);
        this.getContentPane().add(jButton8, null);
        this.getContentPane().add(jButton5, null);
        this.getContentPane().add(jLabel6, null);
        this.getContentPane().add(jScrollPane1, null);
        this.getContentPane().add(jPanel1, null);
        this.getContentPane().add(jButton4, null);
        this.getContentPane().add(jButton3, null);
        this.getContentPane().add(jButton7, null);
        this.getContentPane().add(jButton6, null);
        // Row selection is tracked through this model so the selected deduction id stays current
        // however the row was chosen.
        ListSelectionModel rowSM = tableDescuentosAdministrador.getSelectionModel();
        jButton7.setIcon(imprimir);
        jButton7.setMargin(new Insets(2, 2, 2, 2));
        jButton7.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton7.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton7.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton7.setText(Gt.Underline("Vista<br>Previa", 1));
        jButton7.setBounds(new Rectangle(265, 500, 60, 65));
        jButton7.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton7_actionPerformed(e);
            }

        });
        jButton6.setIcon(history);
        jButton3.setIcon(anular);
        jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton6_actionPerformed(e);
            }

        });
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton4_actionPerformed(e);
            }
        });
        jButton3.setMargin(new Insets(2, 1, 2, 1));
        jButton4.setMargin(new Insets(1, 2, 1, 2));
        jButton6.setMargin(new Insets(2, 2, 2, 2));
        jButton3.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton6.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton3.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton6.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton4.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton6.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton6.setText( Gt.Underline("Estado<br>Cuenta",11));
        jButton6.setMnemonic('C');
        jButton6.setBounds(new Rectangle(330, 500, 60, 65));
        jButton4.setText( Gt.Underline("Nuevo<br>Decto.",1));
        jButton4.setMnemonic('N');
        jButton4.setBounds(new Rectangle(5, 500, 60, 65));
        Estado.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Estado_actionPerformed(e);
            }
        });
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
        Estado.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel3.setText("Est. Saldo:");
        jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));        
        Apellidos.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Codigo.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Codigo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Codigo_actionPerformed(e);
            }

        });
        jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton3.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton3.setBounds(new Rectangle(200, 500, 60, 65));
        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel2.setText("Apellidos:");
        jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton3_actionPerformed(e);
            }
        });
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        // Records the deduction behind the selected row; the actions use this id, while the
        // selected-row checks only guard that something is selected.
        rowSM.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                //Ignore extra messages.
                if (e.getValueIsAdjusting()) return;

                lsm = (ListSelectionModel)e.getSource();
                if (lsm.isSelectionEmpty()) {
                    System.out.println("No rows are selected.");
                } else {
                    
                    // The view index is converted to a model index because the auto-created row
                    // sorter can reorder rows; without it, a sorted table would map to the wrong
                    // bean.
                    beanDescuentosAdministrador bean = columns.get( tableDescuentosAdministrador.convertRowIndexToModel(tableDescuentosAdministrador.getSelectedRow()) );  
                    idDescuento = bean.getIdDescuento();                                        
                    
                }
            }
        });
        // Placeholder text; the constructor sets the real caption after jbInit returns.
        btnCargaMasiva.setText("jButton2");
        btnCargaMasiva.setBounds(new Rectangle(935, 500, 60, 65));
        btnCargaMasiva.setMargin(new Insets(1, 2, 1, 2));
        btnCargaMasiva.setIcon(cargaMasiva);
        btnCargaMasiva.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnCargaMasiva.setHorizontalTextPosition(SwingConstants.CENTER);
        btnCargaMasiva.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnImportacionMasiva_actionPerformed(e);
            }
        });
        jLabel10.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel10.setText("Sucursal:");
        // Fires whenever the branch combo's selection changes, which includes while the branch
        // list is being filled.
        sucursal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                sucursal_actionPerformed(e);
            }

        });
        jLabel9.setText("Fecha Fin:");
        jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel8.setText("Fecha Inicio:");
        jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton9.setIcon(abonosManuales);
        jButton9.setMargin(new Insets(2, 2, 2, 2));
        jButton9.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton9.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton9.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton9.setText( Gt.Underline("Abono<br>Manual",10));
        jButton9.setMnemonic('M');
        jButton9.setBounds(new Rectangle(395, 500, 60, 65));
        jButton9.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton9_actionPerformed(e);
            }

        });
        jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel7.setText("Descuento:");
        nombreClaseDescuento.setFont(new Font("Tahoma", Font.PLAIN, 13));
        nombreClaseDescuento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                nombreClaseDescuento_actionPerformed(e);
            }

        });
        jButton8.setText( Gt.Underline("Borrar<br>Decto.",1));
        jButton8.setMnemonic('B');
        jButton8.setToolTipText( "null" );
        jButton8.setIcon(eliminar);
        jButton8.setMargin(new Insets(2, 1, 2, 1));
        jButton8.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton8.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton8.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton8.setBounds(new Rectangle(135, 500, 60, 65));
        jButton8.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton8_actionPerformed(e);
            }

        });
        jButton5.setIcon(edit);
        jButton5.setMargin(new Insets(1, 2, 1, 2));
        jButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton5.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton5.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton5.setText( Gt.Underline("Editar<br>Decto.",1));
        jButton5.setMnemonic('E');
        jButton5.setBounds(new Rectangle(70, 500, 60, 65));
        jButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton5_actionPerformed(e);
            }

        });
        jLabel6.setText("jLabel6");
        jLabel6.setBounds(new Rectangle(460, 500, 470, 65));
        jLabel6.setBorder(BorderFactory.createLineBorder(Color.black,1));
        jLabel6.setIcon(layer);
        jLabel4.setText("jLabel4");
        
        // The item order sets the indices LoadTable tests: 0 applies no balance filter, 1 keeps
        // pending deductions and 2 keeps paid-off ones.
        Estado.addItem("Todos");
        Estado.addItem("Pendientes");
        Estado.addItem("Cancelados");
    }
        
    /**
     * Rebuilds the whole table from the database using the current filter widgets. The inner query
     * joins deductions to employees and deduction classes for the current company and date range,
     * maps ACTIVO 'A' to ACTIVO and anything else to ANULADO, shows cuotas as 'S/L' when LIMITE is
     * 'No', and computes SALDO as CANTIDAD minus planillasObtenerSaldoDescuento(CORRELATIVO). The
     * outer query then filters on balance state and branch and sorts newest first, then by name.
     */
    public void LoadTable() {
        try 
        {    
            // The date texts are placed inside quotes as literals. The class filter reads
            // idClaseDescuento at the combo's selected index, while code and surname become LIKE
            // placeholders that are bound below.
            String sql = "SELECT FECHA_APLICACION AS FECHA, fecha_aplicacion,NOMBRE_DESCUENTO,"
                         + "ESTADO,CORRELATIVO,ID_EMPLEADO,COMENTARIO,CANTIDAD,NOMBRE,"
                         + "CASE LIMITE WHEN 'No' THEN 'S/L' else cuotas end as cuotas, "
                         + "SALDO,ID_SUCURSAL, ES_CARGA_MASIVA "
                         + "FROM (SELECT a.LIMITE,"
                                        + "CASE a.ACTIVO "
                                         + "WHEN 'A' THEN 'ACTIVO' ELSE 'ANULADO' "
                                         + "END as estado,"
                                        + "a.CORRELATIVO,"
                                        + "a.ID_EMPLEADO,"
                                        + "a.FECHA_APLICACION,"
                                        + "a.COMENTARIO,"
                                        + "a.CANTIDAD,"
                                        + "a.cuotas,"
                                        + "concat(b.APELLIDOS_EMPLEADO , ', ' , "
                                            + "b.NOMBRE_EMPLEADO) AS NOMBRE,"
                                        + "c.NOMBRE_DESCUENTO,"
                                        + "a.ID_USUARIO,"
                                        + "a.es_carga_masiva,"                              
                                        + "a.CANTIDAD - "
                                            + "planillasObtenerSaldoDescuento(a.CORRELATIVO) "
                                            + "AS SALDO, "
                                        + "a.ID_SUCURSAL "
                          + " FROM per_descuentos_empleado_admon a, per_empleados_admon b, "
                          + " per_descuentos c "
                          + " WHERE a.ID_EMPLEADO = b.ID_EMPLEADO "                               
                              + "AND a.ID_CLASE_DESCUENTO = c.ID_DESCUENTO "
                              + "and   a.id_empresa = "+GeneralTools.getIdEmpresa()+" "
                              + "and   a.fecha_aplicacion >= '"+ fechaInicio.getText()+"' "
                              + "and   a.fecha_aplicacion <= '"+ fechaFin.getText() + "' "
                              + (nombreClaseDescuento.getSelectedIndex() > 0 ? 
                                                                "AND a.ID_CLASE_DESCUENTO = "+idClaseDescuento.elementAt(nombreClaseDescuento.getSelectedIndex())+" " : "")
                              + (Codigo.getText().length() > 0 ? "AND a.ID_EMPLEADO LIKE ? " : "")
                              + (Apellidos.getText().length() > 0 ? "AND b.APELLIDOS_EMPLEADO LIKE ? " : "")
                              + "GROUP BY CASE a.ACTIVO WHEN 'A' THEN 'Activo' ELSE 'Suspendido' END,"
                                        + "a.CORRELATIVO,"
                                        + "a.ID_EMPLEADO,"
                                        + "a.FECHA_APLICACION,"
                                        + "a.COMENTARIO,"
                                        + "a.CANTIDAD,"
                                        + "CONCAT(b.APELLIDOS_EMPLEADO , ', ' ,  b.NOMBRE_EMPLEADO),"
                                        + "c.NOMBRE_DESCUENTO,"
                                        + "a.ID_USUARIO,"
                                        + "a.LIMITE)" +
                                        " AS TABLA where 1=1 ";
                        
            // Pending means a balance that still rounds to a nonzero amount, or a deduction with
            // no limit, which counts as pending whatever its balance; for example a balance of
            // 0.004 rounds to 0.00, so a limited deduction with that balance is not pending.
            if ( Estado.getSelectedIndex() == 1)
                sql+="AND (ROUND(SALDO,2) <> 0 OR LIMITE = 'No') ";
            // Paid off needs both a balance that rounds to zero and LIMITE 'Si', so deductions
            // with no limit never appear under this option.
            if ( Estado.getSelectedIndex() == 2)
                sql+="AND (round(SALDO,2) = 0 AND LIMITE = 'Si') ";
            
            // The selected item is cast to beansGenericoString to read its id; index 0 is the "-
            // Todas -" entry and adds no branch condition.
            if (sucursal.getSelectedIndex() > 0)
                sql += "and  ID_SUCURSAL = "+( (beansGenericoString) sucursal.getSelectedItem() ).getId()+" ";
                
            sql+= " order by FECHA_APLICACION desc,NOMBRE";
            
            System.out.println(sql);                               
            PreparedStatement stmt = conn.prepareStatement(sql);
            try {
            // Search text is bound as parameters in the same order as the placeholders above
            int param = 1;
            // Wrapping the text in percent signs makes a substring match; for example code text
            // "12" matches employee ids "12", "0123" and "5120".
            if (Codigo.getText().length() > 0)
                stmt.setString(param++, "%" + Codigo.getText() + "%");
            if (Apellidos.getText().length() > 0)
                stmt.setString(param++, "%" + Apellidos.getText() + "%");
            ResultSet rs = stmt.executeQuery();        

            // Cleared only after the query succeeds, so a failed query leaves the previous rows in
            // place.
            columns.clear();
            String id = "";
            while ( rs.next() )
            {   
                beanDescuentosAdministrador bean = new beanDescuentosAdministrador();
                bean.setIdDescuento(rs.getString("CORRELATIVO"));
                // Reads the FECHA alias of fecha_aplicacion as a date, which lets the date
                // renderer format column 1.
                bean.setFecha(rs.getDate("fecha"));
                bean.setIdEmpleado(rs.getString("ID_EMPLEADO"));
                bean.setNombreEmpleado(rs.getString("NOMBRE"));
                bean.setNombreDescuento(rs.getString("nombre_descuento"));
                bean.setMonto(rs.getDouble("cantidad"));
                bean.setCuotas(rs.getString("cuotas"));
                bean.setSaldo(rs.getDouble("saldo"));
                bean.setEstado(rs.getString("estado"));
                // es_carga_masiva is read as a boolean, so the C.Masiva column's class becomes
                // Boolean whenever the list is not empty.
                bean.setEsCargaMasiva( rs.getBoolean("es_carga_masiva") );
                
                columns.add(bean);                             
            } 
            rs.close();
            } finally { stmt.close(); }
            
            // Setting the model again rebuilds the table's columns, which drops earlier renderers
            // and widths, so they are applied again on every load.
            tableDescuentosAdministrador.setModel( dataModel );
            tableDescuentosAdministrador.setAutoCreateRowSorter(true);
            // Columns are fetched by their header names; indices 5 and 7 are Monto and Saldo and
            // get the currency renderer, and index 1 is Fecha.
            tableDescuentosAdministrador.getColumn(tableDescuentosAdministrador.getColumnName(5)).setCellRenderer( NumberRenderer.getCurrencyRenderer() ); 
            tableDescuentosAdministrador.getColumn(tableDescuentosAdministrador.getColumnName(7)).setCellRenderer( NumberRenderer.getCurrencyRenderer() ); 
            tableDescuentosAdministrador.getColumn(tableDescuentosAdministrador.getColumnName(1)).setCellRenderer( new DateFormatRenderer() ); 
            tableDescuentosAdministrador.setRowHeight(20);
            tableDescuentosAdministrador.setFont(new Font("Tahoma", Font.PLAIN, 13));
            tableDescuentosAdministrador.setAutoCreateRowSorter(true);
            
            // The general column fit runs first, and the employee and deduction name columns are
            // then widened to 200, which overrides what it set for those two columns.
            Gt.ajustarColumnasTablas(tableDescuentosAdministrador);
            
            tableDescuentosAdministrador.getColumn( tableDescuentosAdministrador.getColumnName(3) ).setPreferredWidth(200);            
            tableDescuentosAdministrador.getColumn( tableDescuentosAdministrador.getColumnName(4) ).setPreferredWidth(200);
            
            // Clearing the selection after a reload leaves idDescuento at its old value; every
            // action that uses it first checks getSelectedRow.
            if ( lsm!=null )
                lsm.clearSelection();
        }
        catch (SQLException e)
        { System.out.println(e); Ap.GetMessage(e.toString(), 1, ""); }
    }

    /**
     * Because the dates use year first with zero-padded month and day, comparing the strings gives
     * chronological order; for example month "09" sorts before "10" in the same year.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        if( fechaInicio.getText().compareTo(fechaFin.getText()) > 0 ) {
            Ap.GetMessage("La fecha de inicio no puede ser mayor a la fecha de fin.", 1, "");
            return;
        }
        LoadTable();
    }

    /**
     * Sets the ACTIVO flag of the deduction in idDescuento to the given code; the caller reloads
     * afterwards, and LoadTable shows 'A' as ACTIVO and every other code as ANULADO.
     */
    private void ActivarInactivarDescuento(String estado)
    {
        String sql = "UPDATE per_descuentos_empleado_admon sET ACTIVO = '"+ estado +"' WHERE CORRELATIVO = "+idDescuento;
        try
        {
            Statement stmt = conn.createStatement();
            stmt.executeUpdate(sql);
            stmt.close();
        }
        catch (Exception e) { System.out.println(e); Ap.GetMessage("Se produjo un error.", 1, "Error"); }
    }

    private void CancelarPermiso()
    {
        String sql = "UPDATE per_SERVICIOS SET BAND_ACTUALIZACION = 'N' WHERE ID_SERVICIO = "+idDescuento;
        try
        {
            Statement stmt = conn.createStatement();
            stmt.executeUpdate(sql);
            stmt.close();
            Ap.GetMessage("Permiso Cancelado.", 2, "Mensaje");
        }
        catch (Exception e) { System.out.println(e); Ap.GetMessage("Se produjo un error.", 1, "Error"); }
    }

    /**
     * Toggles the selected deduction: an ACTIVO row is set to 'I' and any other row back to 'A',
     * after permission 521 and a confirmation. The table then reloads to show the new state.
     */
    private void jButton3_actionPerformed(ActionEvent e) {

        if( !FrameSolriMex.s.ValidarOpcion("521",IdUsuario,conn,true, false) ) return;
        
        if ( tableDescuentosAdministrador.getSelectedRow() < 0 ) {
            Ap.GetMessage("Debe de seleccionar un descuento a anular.", 2, "");
            return;
        }


        // The bean's estado decides the direction of the toggle, while the update itself targets
        // idDescuento.
        beanDescuentosAdministrador bean = columns.get( tableDescuentosAdministrador.convertRowIndexToModel(tableDescuentosAdministrador.getSelectedRow()) );

        if (Ap.GetMessage("Esta Seguro que desea ANULAR el descuento ?", 4, "Confirmacion" ))
        {
            if (bean.getEstado().equals("ACTIVO"))
                ActivarInactivarDescuento("I");
            else
                ActivarInactivarDescuento("A");
            LoadTable();
        }
    }

    /**
     * Every key release in the code field runs a full reload, so the table follows each keystroke.
     */
    private void jTextField1_keyReleased(KeyEvent e) {
        LoadTable();
    }

    /**
     * Same live reload for the surname field.
     */
    private void jTextField2_keyReleased(KeyEvent e) {
        LoadTable();
    }

    /**
     * Changing the balance-state combo reloads the table right away.
     */
    private void Estado_actionPerformed(ActionEvent e) {
        LoadTable();
    }

    /**
     * Opens the deduction form with an empty id, while the edit action passes idDescuento to the
     * same form; requires permission 519.
     */
    private void jButton4_actionPerformed(ActionEvent e) {
        if( !FrameSolriMex.s.ValidarOpcion("519",IdUsuario,conn,true, false) ) return;
        
        descuentosNuevo ad = new descuentosNuevo(this, conn,IdUsuario,"");
        ad.setVisible(true);
    }

    /**
     * Prints the account statement for the selected deduction after permission 523. Rows whose
     * cuotas show 'S/L' (no limit) use the no-limit report, and all others use the regular one.
     */
    private void jButton6_actionPerformed(ActionEvent e) {
        if( !FrameSolriMex.s.ValidarOpcion("523",IdUsuario,conn,true, false) ) return;
                
        if ( tableDescuentosAdministrador.getSelectedRow() < 0 ) {
            Ap.GetMessage("Debe de seleccionar un descuento a Imprimir.", 2, "");
            return;
        }
        
        beanDescuentosAdministrador bean = columns.get( tableDescuentosAdministrador.convertRowIndexToModel(tableDescuentosAdministrador.getSelectedRow()) );
        
        ReportManager rm = new ReportManager();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("IdDescuento", idDescuento);
        
        rm.ExecuteReport( bean.getCuotas().equals("S/L") ? "ReporteEstadoCuentaSinLimite" : "ReporteEstadoCuenta", "Vista", map, conn, 2);
    }

    /**
     * Previews the report for the selected deduction after permission 522; the report name is
     * looked up for the current company under the key ORDDES.
     */
    private void jButton7_actionPerformed(ActionEvent e) {
        if( !FrameSolriMex.s.ValidarOpcion("522",IdUsuario,conn,true, false) ) return;
        
        if ( tableDescuentosAdministrador.getSelectedRow() < 0 ) {
            Ap.GetMessage("Debe de seleccionar un descuento a Imprimir.", 2, "");
            return;
        }
        
        beanDescuentosAdministrador bean = columns.get( tableDescuentosAdministrador.convertRowIndexToModel(tableDescuentosAdministrador.getSelectedRow()) );
        
        ReportManager rm = new ReportManager();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("IdDescuento", idDescuento);
                
        rm.ExecuteReport( GeneralTools.getReporteRRHH(conn, GeneralTools.getIdEmpresa(), "ORDDES"), "Vista", map, conn,2 );
    }

    /**
     * Opens the deduction form for idDescuento after permission 520 and a selection check.
     */
    private void jButton5_actionPerformed(ActionEvent e) {
        if( !FrameSolriMex.s.ValidarOpcion("520",IdUsuario,conn,true, false) ) return;
                
        if ( tableDescuentosAdministrador.getSelectedRow() < 0 ) {
            Ap.GetMessage("Debe de seleccionar un descuento a editar.", 2, "");
            return;
        }
        
        descuentosNuevo ad = new descuentosNuevo(this, conn,IdUsuario,idDescuento);
        ad.setVisible(true);
    }

    /**
     * A double-click goes through the edit handler, so the same permission and selection checks
     * apply; the handler does not read its event, which is why null is passed.
     */
    private void jTable1_mouseClicked(MouseEvent e) {
        if( e.getClickCount() == 2 )
            jButton5_actionPerformed( null );
    }

    /**
     * Deletion uses the same permission code, 521, as the activate/cancel toggle, and reloads only
     * after the user confirms.
     */
    private void jButton8_actionPerformed(ActionEvent e) {
        if( !FrameSolriMex.s.ValidarOpcion("521",IdUsuario,conn,true, false) ) return;
                
        if ( tableDescuentosAdministrador.getSelectedRow() < 0 ) {
            Ap.GetMessage("Debe de seleccionar un descuento a eliminar.", 2, "");
            return;
        }

        if( Ap.GetMessage("Esta Seguro que desea ELIMINAR el descuento ?", 4, "Confirmacion") ) {
            eliminar();
            LoadTable();
        }
    }

    /**
     * Deletes the deduction row whose correlativo is idDescuento; success shows no message, and
     * the caller reloads the table.
     */
    private void eliminar() {
        String sql = "delete from per_descuentos_empleado_admon where correlativo = " + idDescuento;
                
        try {
            Statement stmt = conn.createStatement();
            stmt.executeUpdate(sql);
            stmt.close();
        }
        catch (SQLException e) {
            // Error code 1451 is reported as the discount having installments already applied in
            // payrolls (or paid by hand). Any other SQL error is shown with its own text.
            if( e.getErrorCode() == 1451 )
                Ap.GetMessage("El descuento tiene cuotas aplicadas en planillas, imposible de eliminar." , 1, "");
            else
                Ap.GetMessage( e.toString(), 1, "");
        }
    }
    
    /**
     * Fills the class combo and the parallel id vector, adding a placeholder to both first so
     * their indices stay aligned. Each call appends entries, so calling it a second time would add
     * duplicates; errors are only printed.
     */
    public void getDescuentos() {
       String sql = "select id_descuento,nombre_descuento from per_descuentos order by nombre_descuento";
       try {
           Statement stmt = conn.createStatement();
           ResultSet rs = stmt.executeQuery(sql);
           String NombreAccion = "";
           idClaseDescuento.addElement("");
           nombreClaseDescuento.addItem("--- Todos ---");
           while ( rs.next() ) 
           {
               idClaseDescuento.add( rs.getString("id_descuento") );
               nombreClaseDescuento.addItem(rs.getString("nombre_descuento"));
           }
          rs.close();
          stmt.close();
       } catch (SQLException e) { System.out.println(e); }
    }
    
    /**
     * Selecting a deduction class reloads the table with that class filter.
     */
    private void nombreClaseDescuento_actionPerformed(ActionEvent e) {
        LoadTable();
    }

    /**
     * Opens the manual-payment window for the selected deduction. Unlike the other actions, it
     * checks three option codes in one call, with different flag values, through the static
     * checker.
     */
    private void jButton9_actionPerformed(ActionEvent e) {
        if( !s.ValidarOpcion("524,525,526", IdUsuario, conn, false, true) ) return;
        
        if ( tableDescuentosAdministrador.getSelectedRow() < 0 ) {
            Ap.GetMessage("Debe de seleccionar un descuento para aplicar un abonos manual.", 2, "");
            return;
        }

        descuentosManualesAdministrador d = new descuentosManualesAdministrador(this,conn,IdUsuario, idDescuento);
        d.setVisible(true);
    }

    /**
     * The item-count guard skips reloads fired while the branch combo is still empty.
     */
    private void sucursal_actionPerformed(ActionEvent e) {
        if (sucursal.getItemCount() > 0)
            LoadTable();
    }

    private void Codigo_actionPerformed(ActionEvent e) {
    }

    /**
     * Opens the mass-upload window with this frame as its owner; it needs no selected row and runs
     * no permission check here.
     */
    private void btnImportacionMasiva_actionPerformed(ActionEvent e) {
        new descuentosCargaMasiva(this,conn,IdUsuario).setVisible(true);
    }
}
