/*
 * Saves a vacation slip for each pending row it is given and shows the result of each row. The
 * constructor stores the rows, marks each one Pendiente in estados, builds the screen and fills in
 * the payment date and the payment-method combo. The table model reads both the beans and estados.
 * Pressing Procesar checks the two inputs and asks for confirmation. It then hands each row not
 * yet Procesada to a hidden VacacionesNuevo and rereads the pending record to mark it Procesada or
 * No procesada. Afterwards the parent's tables are reloaded. The dialog closes itself only when no
 * row failed, so failed rows can be tried again.
 */
package VelmeFen;

import EllaVex.beanPerVelmeFen;
import EllaVex.beansGenericoString;

import Tools.ApplicationMessages;
import Tools.DateFormatRenderer;
import Tools.GeneralTools;

import Vacaciones.VacacionesNuevo;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Modal dialog that turns the pending vacations selected in perVelmeFenAdministrador into vacation
 * slips. The user picks the payment date and the payment method once; each row is then saved by
 * Vacaciones.VacacionesNuevo itself (setDatosCalculoAutomatico fills the slip and computes salary,
 * ISSS, AFP, income tax and net pay; doClickGuardar runs its checks and its save, which writes
 * per_vacaciones, per_vacaciones_detalle and marks per_vacaciones_pendientes_pago.pagada in the
 * same transaction). A row counts as processed when its pending record reads pagada afterwards.
 */
public class perVacacionesProcesar extends JDialog {
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    /**
     * The text uses the yyyy/MM/dd pattern, and btnProcesar_actionPerformed parses it with the
     * same pattern, so the two must stay in step.
     */
    private JPanelDatePicker FechaPago = new JPanelDatePicker("yyyy/MM/dd");
    /**
     * btnProcesar_actionPerformed treats index 0 as no choice, so the first item of the combo can
     * never be used as a payment method.
     */
    private JComboBox<beansGenericoString> pagarCon = new JComboBox<beansGenericoString>();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTable jTable1 = new JTable();
    private JButton btnProcesar = new JButton();
    private JButton btnCerrar = new JButton();
    private Icon procesar = new ImageIcon(getClass().getResource("Imagenes/add2.png"));
    private Icon cerrar = new ImageIcon(getClass().getResource("Imagenes/delete2.png"));
    private ImageIcon layer = new ImageIcon(getClass().getResource(GeneralTools.LAYER));
    /**
     * Passed to every VacacionesNuevo and also used by estaPagada, so the check reads through the
     * same connection the save used.
     */
    private Connection conn = null;
    /**
     * After a run its loadTableVacacionesAdministrador and LoadTable are called, so its lists show
     * the rows that are now paid.
     */
    private perVelmeFenAdministrador parent = null;
    private String idUsuario = "";
    private GeneralTools Gt = new GeneralTools();
    private ApplicationMessages Ap = new ApplicationMessages();

    /** The rows chosen in the parent, in the order they were listed there. */
    private ArrayList<beanPerVelmeFen> columns = new ArrayList<beanPerVelmeFen>();
    /** Result text per pending id: Pendiente, Procesada or No procesada. */
    private Map<Integer, String> estados = new HashMap<Integer, String>();

    /**
     * Read-only view over columns, one table row per bean in list order. Column 7 comes from
     * estados, keyed by the pending id, so a row's status can change without touching the bean.
     */
    AbstractTableModel dataModel = new AbstractTableModel() {
        String[] colNames = { "Codigo", "Empleado", "Año", "F. Inicio Vac.", "F. Fin Vac.", "Sal.Prom.", "Goce Sueldo", "Estado" };

        public int getColumnCount() {
            return colNames.length;
        }

        public int getRowCount() {
            return columns.size();
        }

        public String getColumnName(int column) {
            return colNames[column];
        }

        // Boolean for columns 5 and 6 makes JTable draw check boxes. Date for columns 3 and 4 is
        // where fireTable puts DateFormatRenderer.
        public Class getColumnClass(int c) {
            switch (c) {
                case 2: return Integer.class;
                case 3:
                case 4: return Date.class;
                case 5:
                case 6: return Boolean.class;
                default: return String.class;
            }
        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }

        public Object getValueAt(int row, int column) {
            beanPerVelmeFen bean = columns.get(row);
            switch (column) {
                case 0: return bean.getIdEmpleado();
                case 1: return bean.getNombreEmpleado();
                case 2: return bean.getAnnio();
                case 3: return bean.getFechaInicioVacacion();
                case 4: return bean.getFechaFinVacacion();
                // A null flag is shown as an unchecked box instead of an empty cell. The same
                // holds for column 6.
                case 5: return bean.getSalarioPromedio() != null && bean.getSalarioPromedio();
                case 6: return bean.getGoceSuelo() != null && bean.getGoceSuelo();
                // The constructor seeds every id as Pendiente, and the processing loop overwrites
                // it.
                case 7: return estados.get(bean.getIdVacacionPendientePago());
                default: return "";
            }
        }
    };

    /**
     * seleccionados is stored as the same list object, not a copy. So the setPagada calls in the
     * loop change the very beans the caller passed.
     */
    public perVacacionesProcesar(Connection conn, perVelmeFenAdministrador parent, boolean modal, String idUsuario, ArrayList<beanPerVelmeFen> seleccionados) {
        super(parent, modal);
        try {
            this.conn = conn;
            this.parent = parent;
            this.idUsuario = idUsuario;
            this.columns = seleccionados;
            // Seeding before the table is built means the Estado column starts with text instead
            // of blanks. Rows that share a pending id share one entry.
            for (beanPerVelmeFen b : columns) {
                estados.put(b.getIdVacacionPendientePago(), "Pendiente");
            }
            jbInit();
            this.setResizable(false);
            // Any exception in this block is only printed, so the dialog can still open with
            // whatever was set up before the failure.
            FechaPago.setText(Gt.ObtenerFecha(0, conn));
            Gt.getFormasPagoVacaciones(conn, pagarCon);
            fireTable();
            Gt.centerFrame(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The content pane has no layout manager, so each component is placed with setBounds inside
     * the 760x480 dialog. Only the top panel uses XYLayout constraints.
     */
    private void jbInit() throws Exception {
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(760, 480));
        this.setTitle(GeneralTools.getNombreEmpresa() + " -  Procesar Vacaciones Pendientes de Pago");
        jPanel1.setBounds(new Rectangle(5, 5, 745, 60));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jLabel1.setText("Fecha de Pago:");
        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel2.setText("Forma de Pago:");
        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        FechaPago.setTextFieldEditable(false);
        FechaPago.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
        FechaPago.setLabelPreferedSize(new Dimension(0, 0));
        FechaPago.setFont(new Font("Tahoma", Font.PLAIN, 13));
        pagarCon.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jPanel1.add(jLabel1, new XYConstraints(8, 8, 110, 15));
        jPanel1.add(FechaPago, new XYConstraints(123, 3, 110, 20));
        jPanel1.add(jLabel2, new XYConstraints(253, 8, 110, 15));
        jPanel1.add(pagarCon, new XYConstraints(363, 3, 260, 20));

        jScrollPane1.setBounds(new Rectangle(5, 70, 745, 300));
        // The horizontal bar is never shown, so the columns have to fit within the 745-pixel
        // scroll pane.
        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane1.getViewport().add(jTable1, null);

        btnProcesar.setIcon(procesar);
        btnProcesar.setText(Gt.Underline("Procesar<br>Vacacion", 1));
        btnProcesar.setFont(new Font("Tahoma", Font.PLAIN, 13));
        btnProcesar.setMargin(new Insets(2, 2, 2, 2));
        btnProcesar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnProcesar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnProcesar.setBounds(new Rectangle(5, 375, 70, 65));
        btnProcesar.setMnemonic('P');
        btnProcesar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnProcesar_actionPerformed(e);
            }
        });
        btnCerrar.setIcon(cerrar);
        btnCerrar.setText(Gt.Underline("Cerrar", 1));
        btnCerrar.setFont(new Font("Tahoma", Font.PLAIN, 13));
        btnCerrar.setMargin(new Insets(2, 2, 2, 2));
        btnCerrar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnCerrar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnCerrar.setBounds(new Rectangle(80, 375, 70, 65));
        btnCerrar.setMnemonic('C');
        btnCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnCerrar_actionPerformed(e);
            }
        });
        jLabel3.setText("jLabel3");
        jLabel3.setBounds(new Rectangle(155, 375, 595, 65));
        jLabel3.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel3.setIcon(layer);

        this.getContentPane().add(jPanel1, null);
        this.getContentPane().add(jScrollPane1, null);
        this.getContentPane().add(btnProcesar, null);
        this.getContentPane().add(btnCerrar, null);
        this.getContentPane().add(jLabel3, null);
    }

    /**
     * Columns are looked up by their header text. Indexes 3 and 4 of colNames are the two vacation
     * dates, which get the dd/MM/yyyy renderer.
     */
    private void fireTable() {
        jTable1.setModel(dataModel);
        jTable1.getColumn(jTable1.getColumnName(3)).setCellRenderer(new DateFormatRenderer());
        jTable1.getColumn(jTable1.getColumnName(4)).setCellRenderer(new DateFormatRenderer());
        jTable1.setRowHeight(20);
        jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Gt.ajustarColumnasTablas(jTable1);
    }

    /**
     * Runs the whole batch on the event thread, so the repaints asked for inside the loop are
     * carried out once it ends. One row failing does not stop the rest.
     */
    private void btnProcesar_actionPerformed(ActionEvent e) {
        // An empty text is the only check on the date here. It is parsed below with yyyy/MM/dd.
        if (FechaPago.getText().length() == 0) {
            Ap.GetMessage("Debe de seleccionar la fecha de pago.", 1, "");
            return;
        }
        if (pagarCon.getSelectedIndex() <= 0) {
            Ap.GetMessage("Debe de seleccionar la forma de pago.", 1, "");
            return;
        }
        // Message type 4 returns the user's answer. A false answer stops before anything is saved.
        if (!Ap.GetMessage("Se generaran las boletas de vacacion de los empleados listados con fecha de pago "
                           + FechaPago.getText() + ". Desea continuar ?", 4, "")) {
            return;
        }
        // One payment date and one payment method apply to every row of the run.
        Date fechaPago = GeneralTools.convertirStringToDate(FechaPago.getText(), "yyyy/MM/dd");
        String formaPago = ((beansGenericoString) pagarCon.getSelectedItem()).getId();
        // Rows skipped because they are already Procesada count in neither counter. So a second
        // press reports only the rows tried in that press; for example, 1 fixed row out of 5 gives
        // procesadas 1.
        int procesadas = 0;
        int fallidas = 0;
        // The finally block resets the cursor even if something outside the per-row catch throws.
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            for (beanPerVelmeFen bean : columns) {
                // Rows saved by an earlier press are skipped, so pressing again after failures
                // retries only the Pendiente and No procesada rows.
                if ("Procesada".equals(estados.get(bean.getIdVacacionPendientePago()))) {
                    continue;
                }
                boolean ok = false;
                try {
                    // A new VacacionesNuevo for each row, never made visible. It gets this
                    // dialog's connection and user, plus the employee's id, name and hire date as
                    // text.
                    VacacionesNuevo vacacion = new VacacionesNuevo(null, null, conn, true, "", bean.getIdEmpleado(), bean.getNombreEmpleado(),
                                                                   GeneralTools.getDateToString(bean.getFechaIngreso()), idUsuario, false);
                    // Has to run before doClickGuardar, which saves what this call filled in.
                    vacacion.setDatosCalculoAutomatico(fechaPago, formaPago, bean);
                    vacacion.doClickGuardar();
                    // A slip that failed a check is left open by VacacionesNuevo; it was never
                    // shown, so it is simply discarded.
                    vacacion.dispose();
                    // Success is read from the database rather than from doClickGuardar. For
                    // example, a slip that failed a check leaves pagada false, so the row becomes
                    // No procesada.
                    ok = estaPagada(bean.getIdVacacionPendientePago());
                } catch (Exception ex) {
                    System.out.println(ex);
                }
                if (ok) {
                    // Sets the flag on the caller's own bean, since columns is the list the caller
                    // passed in.
                    bean.setPagada(true);
                    estados.put(bean.getIdVacacionPendientePago(), "Procesada");
                    procesadas++;
                } else {
                    estados.put(bean.getIdVacacionPendientePago(), "No procesada");
                    fallidas++;
                }
                // Requested after each row so the Estado column follows every result.
                dataModel.fireTableDataChanged();
            }
        } finally {
            setCursor(Cursor.getDefaultCursor());
        }
        fireTable();
        // Both of the parent's tables are reloaded so the rows paid here show their new state
        // there.
        parent.loadTableVacacionesAdministrador();
        parent.LoadTable();
        // For example, 3 saved and 1 failed gives two lines with type 2, while all saved gives one
        // line with type 3.
        Ap.GetMessage("Vacaciones procesadas: " + procesadas
                      + (fallidas > 0 ? "\nVacaciones no procesadas: " + fallidas + " (revise el estado de cada empleado)." : ""),
                      fallidas > 0 ? 2 : 3, "");
        // The dialog stays open when any row failed, so its Estado column shows which ones and
        // they can be retried.
        if (fallidas == 0) {
            dispose();
        }
    }

    /**
     * True when the pending record is marked paid, which VacacionesNuevo does only inside a save
     * that committed.
     */
    private boolean estaPagada(Integer idVacacionPendientePago) {
        // Stays false when no record matches or the query fails, so a missing record counts as not
        // processed.
        boolean pagada = false;
        try (PreparedStatement stmt = conn.prepareStatement("SELECT pagada FROM per_vacaciones_pendientes_pago WHERE id_vacacion_pendiente_pago = ?")) {
            stmt.setInt(1, idVacacionPendientePago);
            ResultSet rs = stmt.executeQuery();
            if (rs.next()) {
                pagada = rs.getBoolean("pagada");
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            System.out.println(e);
        }
        return pagada;
    }

    /**
     * Closing does not undo the rows already saved; it only discards the dialog.
     */
    private void btnCerrar_actionPerformed(ActionEvent e) {
        dispose();
    }
}
