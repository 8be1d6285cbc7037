/*
 * Swing window that lists the planillas of one tipo for the current empresa and lets the user
 * create, open, close or reactivate, email, inspect the history of, and delete them. The
 * constructor builds the widgets, fills both combos, fixes the empresa and calls LoadTable. Each
 * button handler reads the selected row from the shared `columns` list, acts on the database
 * through the caller's connection, and usually calls LoadTable again to refresh. Creating a
 * planilla derives its dates from the previous planilla's fecha_fin and the tipo's periodicidad.
 * It then closes the active rows and inserts the new one in a single transaction, and opens an
 * editor window on the new id.
 */
package SolriMex;

import EllaVex.beansEmpresas;
import EllaVex.beansTipoPlanillas;

import Permisos.SeguridadClase;

import Tools.ApplicationMessages;
import Tools.DateFormatRenderer;
import Tools.GeneralTools;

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
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;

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
 * The frame places every widget at fixed coordinates. The Connection comes from the caller and is
 * never closed here, so it must stay open for as long as this window can run queries.
 */
public class PlanillasCreacion extends JFrame {
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTable jTable1 = new JTable();
    private JPanel jPanel2 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JButton jButton1 = new JButton();
    private JButton jButton2 = new JButton();
    private JButton jButton3 = new JButton();
    private Connection conn = null;
    /**
     * Icons load as class-relative resources from an Imagenes folder beside this class. A missing
     * image makes getResource return null, and the ImageIcon constructor then fails during field
     * initialisation, before the constructor's try block is reached.
     */
    Icon nuevo = new ImageIcon(getClass().getResource("Imagenes/table_add.png"));
    Icon editar = new ImageIcon(getClass().getResource("Imagenes/table_edit.png"));
    Icon delete = new ImageIcon(getClass().getResource("Imagenes/table_delete.png"));
    Icon cerrar = new ImageIcon(getClass().getResource("Imagenes/nonprofit.png"));
    Icon mail = new ImageIcon(getClass().getResource("Imagenes/mail_attachment.png"));
    Icon historial = new ImageIcon(getClass().getResource("Imagenes/history.png"));
    /**
     * One displayed row of per_planillas. The start and end dates are kept as Date so the date
     * renderer can format them. The other dates are held as the strings the driver returned.
     * idEstado holds the raw estado code, and nombreEstado holds the "Activa"/"Cerrada" label that
     * the handlers compare against.
     */
    private class beanGrid {
        private String idPlanilla;
        private String nombrePlanilla;
        private Date fechaInicio;
        private Date fechaFin;
        private String idEstado;
        private String nombreEstado;
        private String fechaCreacion;
        private String fechaBloqueo;
        private String idTipoPlanilla;
        private String fechaUltimoRecalculo;


        public String getIdPlanilla() {
            return idPlanilla;
        }

        public void setIdPlanilla(String codigo) {
            this.idPlanilla = codigo;
        }

        public String getNombrePlanilla() {
            return nombrePlanilla;
        }

        public void setNombrePlanilla(String nombrePlanilla) {
            this.nombrePlanilla = nombrePlanilla;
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

        public String getIdEstado() {
            return idEstado;
        }

        public void setIdEstado(String idEstado) {
            this.idEstado = idEstado;
        }

        public String getNombreEstado() {
            return nombreEstado;
        }

        public void setNombreEstado(String nombreEstado) {
            this.nombreEstado = nombreEstado;
        }

        public String getFechaCreacion() {
            return fechaCreacion;
        }

        public void setFechaCreacion(String fechaCreacion) {
            this.fechaCreacion = fechaCreacion;
        }

        public String getFechaBloqueo() {
            return fechaBloqueo;
        }

        public void setFechaBloqueo(String fechaBloqueo) {
            this.fechaBloqueo = fechaBloqueo;
        }

        /**
         * @return the idTipoPlanilla
         */
        public String getIdTipoPlanilla() {
            return idTipoPlanilla;
        }

        /**
         * @param idTipoPlanilla the idTipoPlanilla to set
         */
        public void setIdTipoPlanilla(String idTipoPlanilla) {
            this.idTipoPlanilla = idTipoPlanilla;
        }

        public String getFechaUltimoRecalculo() {
            return fechaUltimoRecalculo;
        }

        public void setFechaUltimoRecalculo(String fechaUltimoRecalculo) {
            this.fechaUltimoRecalculo = fechaUltimoRecalculo;
        }
    }
    /**
     * Rows that back dataModel, in query order (newest id_planilla first). LoadTable clears and
     * refills this list in place, and the handlers index it with model row numbers, so it must not
     * be changed anywhere else.
     */
    ArrayList<beanGrid> columns = new ArrayList<beanGrid>();
    /**
     * Read-only model over `columns` with eight fixed headers. The header order must match the
     * index checks in getValueAt, because column 2 and column 3 are located by position to receive
     * the date renderer.
     */
    TableModel dataModel = new AbstractTableModel() {
        String[] colName = {"Cód.", "Planilla", "Fecha Inicio", "Fecha Fin", "Estado", "Fecha Creación", "Fecha Ult. Recalculo", "Fecha Cierre"};

        public int getColumnCount() {
            return colName.length;
        }

        public int getRowCount() {
            return columns.size();
        }

        // Maps the column index to a bean getter. An index outside 0 to 7 yields an empty string
        // instead of failing.
        public Object getValueAt(int row, int col) {
            beanGrid bean = columns.get(row);
            if (col == 0)
                return bean.getIdPlanilla();
            if (col == 1)
                return bean.getNombrePlanilla();
            if (col == 2)
                return bean.getFechaInicio();
            if (col == 3)
                return bean.getFechaFin();
            if (col == 4)
                return bean.getNombreEstado();
            if (col == 5)
                return bean.getFechaCreacion();
            if (col == 6)
                return bean.getFechaUltimoRecalculo();
            if (col == 7)
                return bean.getFechaBloqueo();
            return "";
        }

        public String getColumnName(int column) {
            return colName[column];
        }

        // The column class is taken from the first row's value. Columns 2 and 3 report Date when
        // that row has dates, which lets JTable pick a Date-aware default. A null in row 0 falls
        // back to String.
        public Class getColumnClass(int c) {
            if (getValueAt(0, c) == null)
                return String.class;
            return getValueAt(0, c).getClass();
        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }

        // Left empty on purpose to match isCellEditable returning false: the grid never writes
        // edits back into `columns`.
        public void setValueAt(Object aValue, int row, int column) {
        }

    };
    private JPanel jPanel3 = new JPanel();
    private XYLayout xYLayout2 = new XYLayout();
    private JLabel jLabel2 = new JLabel();
    /**
     * Holds the empresa list, but the constructor disables it after selecting the current empresa.
     * Its action handler controls whether the create, edit and activate/close buttons are enabled.
     */
    private JComboBox Empresa = new JComboBox();
    /**
     * Set by the table's selection listener, so it stays null until the first selection event.
     * LoadTable uses it to drop the selection after reloading rows.
     */
    private ListSelectionModel lsm = null;
    private JLabel jLabel3 = new JLabel();
    private JButton btnMail = new JButton();
    private JButton btnBorrarPlanilla = new JButton();
    /**
     * Used only by the delete handler, which stops when ValidarOpcion on option "616" returns
     * false.
     */
    private SeguridadClase seg = new SeguridadClase();
    private String idUsuario;
    private SeguridadClase s = new SeguridadClase();
    private ApplicationMessages Ap = new ApplicationMessages();
    private GeneralTools Gt = new GeneralTools();
    private JComboBox cmbTipoPlanilla = new JComboBox();
    private JButton btnVerHistorial = new JButton();


    /**
     * clasificacion and periodicidad are passed on to the loader of the tipo combo, which limits
     * the planilla tipos this window can show and create. jbInit must run first, because the
     * loaders and LoadTable fill components it creates. Any exception during setup is only
     * printed, so the window can still open with empty combos or an empty grid.
     */
    public PlanillasCreacion(Connection conn, String clasificacion, String periodicidad, String idUsuario) {
        try {
            this.conn = conn;
            this.idUsuario = idUsuario;
            jbInit();
            this.setResizable(false);
            Gt.loadEmpresas(conn, Empresa, "- Elija -");
            Gt.loadTipoPlanillasPorFiltros(conn, cmbTipoPlanilla, "- Elija -", clasificacion, periodicidad);

            // JComboBox selects only an existing item that equals the new beansEmpresas, so the
            // match depends on that class's equals. If nothing matches, the selection is left
            // unchanged. The change fires Empresa_actionPerformed, which enables or disables the
            // first three buttons.
            Empresa.setSelectedItem(new beansEmpresas(GeneralTools.getIdEmpresa(), GeneralTools.getNombreEmpresa(), "", ""));
            Empresa.setEnabled(false);
            // LoadTable casts the tipo combo's selected item to beansTipoPlanillas, so the combo
            // must already be loaded here.
            LoadTable();
            Gt.centerFrame(this);
            setIconImage(GeneralTools.logoWiploy);
            setResizable(false);
            // Replaces the plain "Ver Historial" text set in jbInit with the same underlined,
            // two-line form used by the other buttons.
            btnVerHistorial.setText(Gt.Underline("Ver<br>Historial", 1));
        } catch (Exception e) {
            //Mostramos el error por consola
            e.printStackTrace();
        }


    }

    /**
     * Builds the layout and wires every listener. The buttons sit on the row at y=480 below the
     * 415-pixel-high grid, with create, edit, close, mail and history on the left and delete alone
     * on the far right.
     */
    private void jbInit() throws Exception {
        jButton1.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton1_actionPerformed(e);
                }
            });
        // With a null layout each component is placed only by its setBounds rectangle. A component
        // added without bounds would have zero size and not show.
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(1060, 581));
        this.setTitle(GeneralTools.getNombreEmpresa()+" -  Creacion de Planillas");
        jScrollPane1.setBounds(new Rectangle(5, 60, 1040, 415));
        jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jTable1.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    jTable1_mouseClicked(e);
                }
            });
        jPanel2.setBounds(new Rectangle(350, 480, 625, 65));
        jPanel2.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jPanel2.setLayout(xYLayout1);
        jButton1.setText(Gt.Underline("Nueva<br>Planilla", 1));
        jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton1.setMargin(new Insets(2, 2, 2, 2));
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.setToolTipText(null);
        jButton1.setIcon(nuevo);
        jButton1.setBounds(new Rectangle(5, 480, 65, 65));
        jButton2.setText(Gt.Underline("Editar<br>Planilla", 1));
        jButton2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton2.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton2.setMargin(new Insets(2, 2, 2, 2));
        jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton2.setToolTipText(null);
        jButton2.setIcon(editar);
        jButton2.setBounds(new Rectangle(75, 480, 65, 65));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton2_actionPerformed(e);
                }
            });
        jButton3.setText(Gt.Underline("Activar/<br>Cerrar", 1));
        jButton3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton3.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton3.setMargin(new Insets(2, 2, 2, 2));
        jButton3.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton3.setToolTipText(null);
        jButton3.setIcon(cerrar);
        jButton3.setBounds(new Rectangle(145, 480, 65, 65));
        jButton3.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton3_actionPerformed(e);
                }
            });
        jPanel3.setBounds(new Rectangle(5, 5, 1040, 50));
        jPanel3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel3.setLayout(xYLayout2);
        jLabel2.setText("Empresa:");
        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Empresa.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Empresa.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Empresa_actionPerformed(e);
                }
            });
        ListSelectionModel rowSM = jTable1.getSelectionModel();
        rowSM.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    // Skips the intermediate events fired while a selection is still being
                    // dragged, so only the final selection is handled.
                    if (e.getValueIsAdjusting()) {
                        return;
                    }

                    // Keeps the table's selection model so LoadTable can clear it once the rows
                    // have been replaced.
                    lsm = (ListSelectionModel)e.getSource();
                    if (lsm.isSelectionEmpty()) {
                        System.out.println("No rows are selected.");
                    } else {
                        TableModel model = jTable1.getModel();
                        int selectedRow = lsm.getMinSelectionIndex();
                        Object o = model.getValueAt(selectedRow, 0);
                    }

                }
            });
        // This button is 60 pixels wide, while the other action buttons are 65.
        btnVerHistorial.setBounds(new Rectangle(285, 480, 60, 65));
        btnVerHistorial.setText("Ver Historial");
        btnVerHistorial.setMargin(new Insets(1, 2, 1, 2));
        btnVerHistorial.setIcon(historial);
        btnVerHistorial.setHorizontalTextPosition(SwingConstants.CENTER);
        btnVerHistorial.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnVerHistorial.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnVerHistorial_actionPerformed(e);
                }
            });
        btnBorrarPlanilla.setText(Gt.Underline("Borrar<br>Planilla", 1));
        btnBorrarPlanilla.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        btnBorrarPlanilla.setHorizontalTextPosition(SwingConstants.CENTER);
        btnBorrarPlanilla.setMargin(new Insets(2, 2, 2, 2));
        btnBorrarPlanilla.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnBorrarPlanilla.setToolTipText(null);
        btnBorrarPlanilla.setIcon(delete);
        btnBorrarPlanilla.setBounds(new Rectangle(980, 480, 65, 65));
        btnBorrarPlanilla.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnBorrarPlanilla_actionPerformed(e);
                }
            });
        cmbTipoPlanilla.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    cmbTipoPlanilla_actionPerformed(e);
                }
            });
        btnMail.setText(Gt.Underline("Enviar<br>Boletas", 1));
        btnMail.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        btnMail.setHorizontalTextPosition(SwingConstants.CENTER);
        btnMail.setMargin(new Insets(2, 2, 2, 2));
        btnMail.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnMail.setToolTipText(null);
        btnMail.setIcon(mail);
        btnMail.setBounds(new Rectangle(215, 480, 65, 65));
        // The mail button is routed to jButton4_actionPerformed, the handler that sends the
        // receipts.
        btnMail.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton4_actionPerformed(e);
                }
            });
        jLabel3.setText("Tipo de Planilla:");
        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        // Adds the table to the scroll pane's viewport so the header and vertical scroll bar work.
        // Horizontal scrolling is disabled, so all columns must fit within 1040 pixels.
        jScrollPane1.getViewport().add(jTable1, null);
        jPanel3.add(cmbTipoPlanilla, new XYConstraints(643, 8, 220, 20));
        jPanel3.add(jLabel3, new XYConstraints(548, 13, 105, 15));
        jPanel3.add(Empresa, new XYConstraints(68, 8, 475, 20));
        jPanel3.add(jLabel2, new XYConstraints(3, 13, 70, 15));
        this.getContentPane().add(btnVerHistorial, null);
        this.getContentPane().add(btnBorrarPlanilla, null);
        this.getContentPane().add(btnMail, null);
        this.getContentPane().add(jPanel3, null);
        this.getContentPane().add(jPanel2, null);
        this.getContentPane().add(jScrollPane1, null);
        this.getContentPane().add(jButton1, null);
        this.getContentPane().add(jButton2, null);
        this.getContentPane().add(jButton3, null);

    }

    /**
     * Loads every planilla of the selected tipo for the current empresa, newest id first. The CASE
     * expression turns estado into a label aliased as contable: 'A' gives "Activa" and any other
     * value, for example 'B', gives "Cerrada". On a SQLException the grid is emptied and the error
     * is shown, and the finally block closes the statement.
     */
    private void LoadTable() {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            String sql = "select *, CASE ESTADO WHEN 'A' THEN 'Activa' ELSE 'Cerrada' END as contable from per_planillas " +
                         "where id_tipo_planilla = " + ((beansTipoPlanillas)cmbTipoPlanilla.getSelectedItem()).getIdTipoPlanilla() + " " +
                         "and id_empresa = " + GeneralTools.getIdEmpresa() + " ORDER BY id_planilla desc";
            System.out.println(sql);
            ResultSet rs = stmt.executeQuery(sql);

            // Clears the old rows first so the list holds only this query's result, even when it
            // returns no rows.
            columns.clear();
            while (rs.next()) {
                beanGrid bean = new beanGrid();
                bean.setIdPlanilla(rs.getString("ID_PLANILLA"));
                bean.setNombrePlanilla(rs.getString("NOMBRE_PLANILLA"));
                bean.setFechaInicio(rs.getDate("FECHA_INICIO"));
                bean.setFechaFin(rs.getDate("FECHA_FIN"));
                // The button handlers decide between closing and reactivating, and whether mail
                // may be sent, by comparing this label, not the raw estado.
                bean.setNombreEstado(rs.getString("contable"));
                // Creation and closing dates pass through MyNvl before storage, while the last
                // recalculation date is stored exactly as the driver returned it.
                bean.setFechaCreacion(Gt.MyNvl(rs.getString("FECHA_CREACION")));
                bean.setFechaBloqueo(Gt.MyNvl(rs.getString("FECHA_BLOQUEO")));
                bean.setIdTipoPlanilla(rs.getString("ID_TIPO_PLANILLA"));
                bean.setFechaUltimoRecalculo(rs.getString("FECHA_ULTIMO_RECALCULO"));
                bean.setIdEstado(rs.getString("ESTADO"));
                columns.add(bean);

            }

            rs.close();
            stmt.close();
            // setModel makes JTable rebuild its columns from the model, which drops any renderer
            // or width set earlier. That is why the column sizing and date renderers below are
            // applied again after every reload.
            jTable1.setModel(dataModel);
            Gt.ajustarColumnasTablas(jTable1);
            // Columns 2 and 3 hold FECHA_INICIO and FECHA_FIN as Date, so they are the two columns
            // given the date renderer.
            jTable1.getColumn(jTable1.getColumnName(2)).setCellRenderer(new DateFormatRenderer());
            jTable1.getColumn(jTable1.getColumnName(3)).setCellRenderer(new DateFormatRenderer());
            jTable1.setRowHeight(20);
            jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
            // Drops the old selection so a stale row index cannot point into the refilled list.
            if (lsm != null) {
                lsm.clearSelection();
            }

        } catch (SQLException e) {
            System.out.println(e);
            columns.clear();
            ((AbstractTableModel)dataModel).fireTableDataChanged();
            Ap.GetMessage(e.toString(), 1, "");
        } finally {
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException e) {
                    System.out.println(e);
                }
        }
    }

    /**
     * Creates a planilla only after the user confirms, then reloads the grid so the new row and
     * the rows it closed appear.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        if (Ap.GetMessage("Desea crear una nueva planilla ?", 4, "")) {
            Insertar();
            LoadTable();
        }
    }

    /**
     * Works out the new planilla's start date, end date and label from the tipo's periodicidad.
     * Each periodicidad has its own if block rather than an else-if chain. A periodicidad that
     * matches no block leaves both dates as empty strings. Next it closes the tipo's active
     * planillas and inserts the new one in a single transaction. Finally it opens an editor window
     * on the id that was created.
     */
    private void Insertar() {

        String FechaInicio = "", FechaFin = "", NumeroPlanilla = "";
        // "0" means this tipo has no planilla yet for the empresa. Each period block then starts
        // from the current date instead of from the day after the previous fecha_fin.
        String idPlanillaAnterior = gerIdPlanillaAnterior();
        String fecha = Gt.ObtenerFecha(0, conn);
        beansTipoPlanillas beanTipoPlanilla = Gt.getTipoPlanilla(conn, ((beansTipoPlanillas)cmbTipoPlanilla.getSelectedItem()).getIdTipoPlanilla().toString());
        // Quincenal and tráfico tipos share the half-month logic. The half is chosen from the day
        // part of the reference date: the current date for the first planilla, otherwise the date
        // taken from the previous fecha_fin with offset 1.
        if (GeneralTools.getPERIODICIDAD_QUINCENAL().equals(beanTipoPlanilla.getPeriodicidad())
                || GeneralTools.getPLANILLA_TRAFICO().equals(beanTipoPlanilla.getPeriodicidad())) {
            if (!idPlanillaAnterior.equals("0"))
                fecha = Gt.ObtenerFechaSiguiente(LoadUltimaFecha(idPlanillaAnterior), 1, conn);
            // Characters from index 8 of a yyyy/MM/dd string are the day. For example, day 20
            // (over 15) selects "2da Planilla", which for a first planilla starts on day 16 of
            // that month. Day 07 selects "1ra Planilla", which starts on day 01 and ends on day
            // 15.
            if (Integer.parseInt(fecha.substring(8)) > 15) {
                FechaInicio = (idPlanillaAnterior.equals("0") ? fecha.substring(0, 8) + "16" : Gt.ObtenerFechaSiguiente(LoadUltimaFecha(idPlanillaAnterior), 1, conn));
                FechaFin = Gt.ObtenerFechaUltimoMes(FechaInicio, conn);
                NumeroPlanilla = "2da Planilla";
            } else {
                FechaInicio = (idPlanillaAnterior.equals("0") ? fecha.substring(0, 8) + "01" : Gt.ObtenerFechaSiguiente(LoadUltimaFecha(idPlanillaAnterior), 1, conn));
                FechaFin = FechaInicio.substring(0, 8) + "15";
                NumeroPlanilla = "1ra Planilla";
            }
        }
        if (GeneralTools.getPERIODICIDAD_MENSUAL().equals(beanTipoPlanilla.getPeriodicidad())) {
            // Mensual planillas start on day 01 of the current month when none exists, otherwise
            // on the date taken with offset 1 from the previous fecha_fin. The label is the tipo's
            // name.
            FechaInicio = (idPlanillaAnterior.equals("0") ? fecha.substring(0, 8) + "01" : Gt.ObtenerFechaSiguiente(LoadUltimaFecha(idPlanillaAnterior), 1, conn));
            FechaFin = Gt.ObtenerFechaUltimoMes(FechaInicio, conn);
            NumeroPlanilla = beanTipoPlanilla.getNombreTipoPlanilla();
        }
        if (GeneralTools.getPERIODICIDAD_ANUAL().equals(beanTipoPlanilla.getPeriodicidad())) {

            // Anual planillas start on 01/01 of the current year when none exists. The end is
            // always 12/31 of the start date's year, built from its first four characters.
            FechaInicio = (idPlanillaAnterior.equals("0") ? fecha.substring(0, 4) + "/01/01" : Gt.ObtenerFechaSiguiente(LoadUltimaFecha(idPlanillaAnterior), 1, conn));
            FechaFin = FechaInicio.substring(0, 4) + "/12/31";
            NumeroPlanilla =  beanTipoPlanilla.getNombreTipoPlanilla();
        }
        if (GeneralTools.getPERIODICIDAD_CATORCENAL().equals(beanTipoPlanilla.getPeriodicidad())) {

            // For the first catorcenal planilla the user types the start date into a dialog, which
            // writes it into the shared text field. The field is read right after setVisible
            // returns, so this relies on the dialog blocking until it closes.
            if (idPlanillaAnterior.equals("0")) {
                JTextField fechaPrimeraCatorcena = new JTextField();
                PlanillasAdmonCatorcenaInicial pi = new PlanillasAdmonCatorcenaInicial(this, "", true, fechaPrimeraCatorcena);
                pi.setVisible(true);
                FechaInicio = fechaPrimeraCatorcena.getText();
            } else {
                FechaInicio = Gt.ObtenerFechaSiguiente(LoadUltimaFecha(idPlanillaAnterior), 1, conn);
            }

            // The end date is derived from the start date with offset 13, where later planillas
            // use offset 1 from the previous fecha_fin.
            FechaFin = Gt.ObtenerFechaSiguiente(FechaInicio, 13, conn);
            NumeroPlanilla =  beanTipoPlanilla.getNombreTipoPlanilla();
        }
         if (GeneralTools.getPERIODICIDAD_PERSONALIZADA().equals(beanTipoPlanilla.getPeriodicidad())) {

             PlanillasCreacionFechas pi = new PlanillasCreacionFechas(this, "", true);
             pi.setVisible(true);
             // If the start field still shows the empty mask, the user entered no date. Creation
             // stops here, before any database change.
             if(pi.fechaInicio.getText().equals("__/__/____")){
                 return;
             }
             // The dialog returns dd/MM/yyyy. Both dates are converted to yyyy/MM/dd, the format
             // every other branch and the insert use.
             FechaInicio = Gt.ConvetirFecha(pi.fechaInicio.getText(),"dd/MM/yyyy","yyyy/MM/dd");
             FechaFin = Gt.ConvetirFecha(pi.fechaFin.getText(),"dd/MM/yyyy","yyyy/MM/dd");
             NumeroPlanilla =  beanTipoPlanilla.getNombreTipoPlanilla();

        }
        String NombrePlanilla = "";
        // Tipo "3" gets a name of the form "label dd/MM/yyyy al dd/MM/yyyy". Every other tipo gets
        // the label followed by ConvertirFechaATexto of the end date, minus its first two
        // characters.
        if (((beansTipoPlanillas)cmbTipoPlanilla.getSelectedItem()).getIdTipoPlanilla().toString().equals("3"))
            NombrePlanilla = NumeroPlanilla + " " + Gt.ConvetirFecha(FechaInicio, "yyyy/MM/dd", "dd/MM/yyyy") + " al " +
                             Gt.ConvetirFecha(FechaFin, "yyyy/MM/dd", "dd/MM/yyyy");
         else NombrePlanilla = NumeroPlanilla + Gt.ConvertirFechaATexto(FechaFin).substring(2);
        // The previous autocommit mode is saved so it can be restored after commit or rollback.
        // pendiente stays true only while the update and insert are uncommitted, so the catch
        // rolls back only in that window.
        boolean autoCommit = true;
        boolean pendiente = false;
        try {
            autoCommit = conn.getAutoCommit();
            conn.setAutoCommit(false);
            pendiente = true;

            // Every planilla of the selected type and empresa still in state 'A' is closed before
            // the insert. The new row is then the only active one of that type for the empresa.
            String sqlCerrar = "update per_planillas set estado = 'B'," +
                               "ID_USUARIO_MOD = 'sysadmin', fecha_mod = CURRENT_TIMESTAMP, fecha_bloqueo = CURRENT_TIMESTAMP " +
                               "where id_tipo_planilla = " + ((beansTipoPlanillas)cmbTipoPlanilla.getSelectedItem()).getIdTipoPlanilla() + " and estado = 'A'" +
                               " and id_empresa = ?";
            // Only the empresa is bound as a parameter. The tipo id is joined into the SQL text
            // from the combo's selected item.
            PreparedStatement stmt = conn.prepareStatement(sqlCerrar);
            stmt.setString(1, GeneralTools.getIdEmpresa());
            stmt.executeUpdate();
            stmt.close();

            String sql = "INSERT INTO per_planillas(ID_TIPO_PLANILLA,ID_EMPRESA,NOMBRE_PLANILLA,FECHA_INICIO," +
                         "FECHA_FIN,ESTADO,FECHA_CREACION,ID_USUARIO_CREACION)" +
                         "VALUES(" + ((beansTipoPlanillas)cmbTipoPlanilla.getSelectedItem()).getIdTipoPlanilla() + "," +
                         GeneralTools.getIdEmpresa() + "," +
                         "?," +
                         "?," +
                         "?," +
                         "'A'," +
                         "CURRENT_TIMESTAMP," +
                         "?)";
            // RETURN_GENERATED_KEYS asks the driver for the new id_planilla. Every "/" in the name
            // becomes "-", so "16/03" is stored as "16-03".
            PreparedStatement pstmt = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
            pstmt.setString(1, NombrePlanilla.replaceAll("/", "-"));
            pstmt.setString(2, FechaInicio);
            pstmt.setString(3, FechaFin);
            pstmt.setString(4, idUsuario);
            pstmt.executeUpdate();
            ResultSet keys = pstmt.getGeneratedKeys();
            // The fallback query runs on the same connection before commit, so it can see the row
            // that was just inserted.
            String idPlanilla = keys.next() ? keys.getString(1) : gerIdPlanillaAnterior();
            keys.close();
            pstmt.close();
            // pendiente is cleared right after the commit. A failure while opening the editor
            // window is then only reported and does not try to undo the saved insert.
            conn.commit();
            pendiente = false;
            conn.setAutoCommit(autoCommit);
            // The editor windows receive the id generated for the row just created (or the max id
            // when the driver returns none). Type "4" gets no editor window at all.
            if (!((beansTipoPlanillas)cmbTipoPlanilla.getSelectedItem()).getIdTipoPlanilla().equals("4")) {
                // The editor window is chosen by the tipo's clasificacion. Only PlanillasAdmon_v2
                // also receives the user id.
                if (GeneralTools.getPLANILLA_QUAVOVIO().equals(beanTipoPlanilla.getClasificacion())) {
                    PlanillasQuavovio pa =  new PlanillasQuavovio(conn, NombrePlanilla,
                                                   Gt.ConvetirFecha(FechaInicio, "yyyy/MM/dd", "dd/MM/yyyy") + " - " +
                                                   Gt.ConvetirFecha(FechaFin, "yyyy/MM/dd", "dd/MM/yyyy"), FechaInicio,
                                                   FechaFin, ((beansTipoPlanillas)cmbTipoPlanilla.getSelectedItem()).getIdTipoPlanilla().toString(),
                                                   idPlanilla, "A", GeneralTools.getIdEmpresa(), GeneralTools.getNombreEmpresa());
                    pa.setVisible(true);
                } else {
                    PlanillasAdmon_v2 pa =  new PlanillasAdmon_v2(conn, NombrePlanilla,
                                                   Gt.ConvetirFecha(FechaInicio, "yyyy/MM/dd", "dd/MM/yyyy") + " - " +
                                                   Gt.ConvetirFecha(FechaFin, "yyyy/MM/dd", "dd/MM/yyyy"), FechaInicio,
                                                   FechaFin, ((beansTipoPlanillas)cmbTipoPlanilla.getSelectedItem()).getIdTipoPlanilla().toString(),
                                                   idPlanilla, "A", GeneralTools.getIdEmpresa(), GeneralTools.getNombreEmpresa(),idUsuario);
                    pa.setVisible(true);
                }
            }
        } catch (Exception e) {
            // Rollback and the autocommit restore run only when the failure happened inside the
            // transaction. Errors raised earlier, while the dates are being worked out, escape
            // this method instead of reaching this catch.
            if (pendiente) {
                try {
                    conn.rollback();
                    conn.setAutoCommit(autoCommit);
                } catch (SQLException ex) {
                    System.out.println(ex);
                }
            }
            Ap.GetMessage(e.toString(), 1, "");
        }
    }

    /**
     * Returns the largest id_planilla of the selected tipo for the current empresa, for example
     * "12" when the ids are 7 and 12. It returns "0" when no rows exist (MAX gives NULL), when the
     * value is empty, and on any exception. Insertar checks for "0" to mean that this is the first
     * planilla.
     */
    private String gerIdPlanillaAnterior() {
        try {
            Statement stmt = conn.createStatement();
            String sql = "Select max(id_planilla) as max from per_planillas where id_tipo_planilla = " +
                         ((beansTipoPlanillas)cmbTipoPlanilla.getSelectedItem()).getIdTipoPlanilla() +
                         " AND ID_EMPRESA = " + GeneralTools.getIdEmpresa();
            System.out.println(sql);
            String MaxId = "";
            ResultSet rs = stmt.executeQuery(sql);

            while (rs.next()) {
                MaxId = rs.getString("max");
            }
            if (MaxId == null)
                MaxId = "0";
            if (MaxId.equals(""))
                MaxId = "0";
            rs.close();
            stmt.close();
            return MaxId;

        } catch (Exception e) {
            System.out.println(e);
        }
        return "0";
    }

    /**
     * Returns the fecha_fin of the given planilla as the driver formats it, restricted to the
     * selected tipo and current empresa. It returns "0" when no row matches, the value is null or
     * empty, or the query fails. Insertar passes the result to ObtenerFechaSiguiente to get the
     * next start date.
     */
    private String LoadUltimaFecha(String idPlanilla) {
        try {
            Statement stmt = conn.createStatement();
            String sql = "Select fecha_fin from per_planillas where id_planilla = " + idPlanilla +
                         " and id_tipo_planilla = " + ((beansTipoPlanillas)cmbTipoPlanilla.getSelectedItem()).getIdTipoPlanilla() +
                         " AND ID_EMPRESA = " + GeneralTools.getIdEmpresa();
            System.out.println(sql);
            String fechaFin = "";
            ResultSet rs = stmt.executeQuery(sql);

            while (rs.next()) {
                fechaFin = rs.getString("fecha_fin");
            }
            if (fechaFin == null)
                fechaFin = "0";
            if (fechaFin.equals(""))
                fechaFin = "0";
            rs.close();
            stmt.close();
            return fechaFin;

        } catch (Exception e) {
            System.out.println(e);
        }
        return "0";
    }

    /**
     * Opens the selected planilla in the same editor window Insertar would use. The dates are
     * passed twice: as dd/MM/yyyy joined by " - " for display, and separately as yyyy/MM/dd. A
     * planilla labeled "Cerrada" first shows a notice and then still opens, with its idEstado
     * passed to the editor. Tipo "4" opens nothing.
     */
    private void jButton2_actionPerformed(ActionEvent e) {
        if (jTable1.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de seleccionar una planilla a editar", 1, "");
            return;
        }
        // convertRowIndexToModel maps the view row to the row in `columns`. The two differ only
        // when the table is sorted or filtered.
        beanGrid bean = columns.get(jTable1.convertRowIndexToModel(jTable1.getSelectedRow()));
        beansTipoPlanillas beanTipoPlanilla = Gt.getTipoPlanilla(conn,bean.getIdTipoPlanilla() );
        if (bean.getNombreEstado().equals("Cerrada")) {
            Ap.GetMessage("La Planilla esta bloqueda para su modificacion, es de solo lectura.", 3, "");
        }
        if (!bean.getIdTipoPlanilla().equals("4")) {
            if (GeneralTools.getPLANILLA_QUAVOVIO().equals(beanTipoPlanilla.getClasificacion())) {
                PlanillasQuavovio pa = new PlanillasQuavovio(conn,bean.getNombrePlanilla(),
                                                                 GeneralTools.getDateToString(bean.getFechaInicio(),
                                                                                              "dd/MM/yyyy") + " - " +
                                                                 GeneralTools.getDateToString(bean.getFechaFin(),
                                                                                              "dd/MM/yyyy"),
                                                                 GeneralTools.getDateToString(bean.getFechaInicio(),
                                                                                              "yyyy/MM/dd"),
                                                                 GeneralTools.getDateToString(bean.getFechaFin(),
                                                                                              "yyyy/MM/dd"),
                                                                 bean.getIdTipoPlanilla(), bean.getIdPlanilla(),
                                                                 bean.getIdEstado(),
                                                                 GeneralTools.getIdEmpresa(),
                                                                 Empresa.getSelectedItem().toString());
                pa.setVisible(true);
            } else {
                PlanillasAdmon_v2 pa = new PlanillasAdmon_v2(conn,bean.getNombrePlanilla(),
                                                                    GeneralTools.getDateToString(bean.getFechaInicio(),
                                                                                                 "dd/MM/yyyy") + " - " +
                                                                    GeneralTools.getDateToString(bean.getFechaFin(),
                                                                                                 "dd/MM/yyyy"),
                                                                    GeneralTools.getDateToString(bean.getFechaInicio(),
                                                                                                 "yyyy/MM/dd"),
                                                                    GeneralTools.getDateToString(bean.getFechaFin(),
                                                                                                 "yyyy/MM/dd"),
                                                                    bean.getIdTipoPlanilla(), bean.getIdPlanilla(),
                                                                    bean.getIdEstado(),
                                                                    GeneralTools.getIdEmpresa(),
                                                                    Empresa.getSelectedItem().toString(),
                                                                    idUsuario);
                pa.setVisible(true);
            }
        }
    }

    /**
     * A double click behaves like the edit button. A null event is passed because the handler
     * never reads it.
     */
    private void jTable1_mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2)
            jButton2_actionPerformed(null);
    }

    /**
     * Sets estado, the modifying user and fecha_mod on one planilla. fecha_bloqueo is set to the
     * current timestamp when the estado is "B" and cleared to NULL for any other estado. Errors
     * are shown and swallowed, and the method returns "0" in every case, so callers cannot tell
     * success from failure.
     */
    private String Bloquear(String idPlanilla, String estado) {
        try {

            String sql = "update per_planillas set estado = ?, " +
                         "ID_USUARIO_MOD = ?, " +
                         "fecha_mod = CURRENT_TIMESTAMP, " +
                         "fecha_bloqueo = " + ("B".equals(estado) ? "CURRENT_TIMESTAMP" : "NULL") + " " +
                         "where id_planilla = ?";
            System.out.println(sql);
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, estado);
            stmt.setString(2, idUsuario);
            stmt.setString(3, idPlanilla);
            stmt.executeUpdate();
            stmt.close();
        } catch (Exception e) {
            Ap.GetMessage(e.toString(), 1, "");
        }
        return "0";
    }

    /**
     * Toggles the selected planilla by its label. An "Activa" row is closed to "B" after
     * confirmation. Any other row needs ValidarOpcion on option "666" to return true plus a
     * confirmation before it is set back to "A". The grid reloads at the end even when the user
     * cancels.
     */
    private void jButton3_actionPerformed(ActionEvent e) {
        if (jTable1.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de seleccionar una planilla a editar", 1, "");
            return;
        }
        beanGrid bean = columns.get(jTable1.convertRowIndexToModel(jTable1.getSelectedRow()));

        if (bean.getNombreEstado().equals("Activa")) {
            if (Ap.GetMessage("Esta seguro que desea CERRAR la planilla ?", 4, "")) {
                Bloquear(bean.getIdPlanilla(), "B");
                
                // The && short-circuits, so the contract-date question is asked only for tipo
                // "100" and only after the close has been issued.
                if (bean.getIdTipoPlanilla().equals("100") && Ap.GetMessage("Desea actualizar la fecha de contrato de los empleados", 4, "")) {
                    actualizarFechasDeContrato(bean.getIdPlanilla());
                }
            }
        }else{
         if(!s.ValidarOpcion("666",idUsuario,conn,true,   false)){
             return;
         }
            if (Ap.GetMessage("Esta seguro que desea ACTIVAR la planilla ?", 4, "")) {
                Bloquear(bean.getIdPlanilla(), "A");
            }

        }
        LoadTable();
    }

    /**
     * Enables the create, edit and activate/close buttons for any entry except the first. The
     * mail, history and delete buttons are not affected.
     */
    private void Empresa_actionPerformed(ActionEvent e) {
        if (Empresa.getSelectedIndex() == 0) {
            jButton1.setEnabled(false);
            jButton2.setEnabled(false);
            jButton3.setEnabled(false);
        }else{
            jButton1.setEnabled(true);
            jButton2.setEnabled(true);
            jButton3.setEnabled(true);
        }
    }

    /**
     * Sends receipts only for a planilla whose label is not "Activa", compared without regard to
     * case. It opens the sending window with the planilla's id after a confirmation.
     */
    private void jButton4_actionPerformed(ActionEvent e) {
        if (jTable1.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de elegir una planilla.",1,"");
            return;
        }
         beanGrid bean = columns.get(jTable1.convertRowIndexToModel(jTable1.getSelectedRow()));
         if(bean.getNombreEstado().equalsIgnoreCase("Activa")){
             Ap.GetMessage("La planilla se encuentra abierta, no es posible enviar las boletas. Cierre la planilla para continuar.",1,"");
             return;
         }
        if(Ap.GetMessage("Esta seguro de enviar las boletas via correo electronico ?",4,"")){
            PlanillasEnviarEmailBoletas penviar = new PlanillasEnviarEmailBoletas(this.conn,bean.getIdPlanilla());
            penviar.setVisible(true);
        }
    }

    /**
     * Checks permission first, then the selection, then asks for confirmation. The related
     * descuentos, fianzas, bonos and admon rows are removed in that order, and the planilla row
     * itself is removed last. Success is announced after these calls without checking their
     * results, and the grid is then reloaded.
     */
    private void btnBorrarPlanilla_actionPerformed(ActionEvent e) {
      if(!seg.ValidarOpcion("616", idUsuario, conn, true,
                                 false)){
          return;
      }
        if (jTable1.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de elegir una planilla.",1,"");
            return;
        }

        if(Ap.GetMessage("Esta seguro de eliminar esta planilla?. No podra recuperar la informacion una vez procesada la accion.",4,"")){
            beanGrid bean = columns.get(jTable1.convertRowIndexToModel(jTable1.getSelectedRow()));
            PlanillaProcesosGenerales ppg = new PlanillaProcesosGenerales(bean.getIdPlanilla(),
                                                                          GeneralTools.getDateToString(bean.getFechaInicio(),
                                                                              "yyyy/MM/dd"),
                                                                          GeneralTools.getDateToString(bean.getFechaFin(),
                                                                              "yyyy/MM/dd"), conn, "", "", "");
            ppg.EliminarDescuentosAdmon(bean.getIdTipoPlanilla(), bean.getIdPlanilla());
            ppg.EliminarFianzas();
            ppg.EliminarBonosAdmon();
            ppg.EliminarPlanillaAdmon(bean.getIdTipoPlanilla(), bean.getIdPlanilla());
            ppg.EliminarPlanilla();
            Ap.GetMessage("La planilla fue eliminada.",3,"");
            LoadTable();
        }
    }

    /**
     * Changing the tipo reloads the grid with that tipo's planillas. Handlers always read the tipo
     * from each row's own idTipoPlanilla, not from this combo.
     */
    private void cmbTipoPlanilla_actionPerformed(ActionEvent e) {
        LoadTable();
    }

    /**
     * Opens the change log of the selected planilla. ValidarOpcion on option "667" must return
     * true before the selection is even checked.
     */
    private void btnVerHistorial_actionPerformed(ActionEvent e) {
         if(!s.ValidarOpcion("667",idUsuario,conn,true,   false)){
             return;         
         }
        if (jTable1.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de elegir una planilla.",1,"");
            return;
        }
        beanGrid bean =  columns.get(jTable1.convertRowIndexToModel(jTable1.getSelectedRow()));
        new perPlanillasLogAdministrador(conn,idUsuario,bean.getIdPlanilla()).setVisible(true);
        
    }
    /**
     * One multi-table UPDATE sets fecha_contrato for every employee linked to this planilla
     * through per_planillas_admon. The new value is the day after the planilla's fecha_fin,
     * formatted as %Y/%m/%d, so a planilla ending on the 31st gives the 1st of the next month. The
     * count shown is the number of rows executeUpdate reports, and the statement is closed in
     * finally.
     */
    private void actualizarFechasDeContrato(String idPlanilla){
        String sql = "update per_empleados_admon emp, per_planillas_admon pla, per_planillas p " +
                    "set emp.fecha_contrato = date_format(date_add(p.fecha_fin, interval 1 day),'%Y/%m/%d'),   " +
                    " emp.id_usuario_mod = ? " +
                    "WHERE emp.`ID_EMPLEADO` = pla.`ID_EMPLEADO` " +
                    "AND   pla.`ID_PLANILLA` = p.`ID_PLANILLA` " +
                    "AND   pla.`ID_PLANILLA` = ?";
        PreparedStatement stmt = null; 
        try {
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, idUsuario);
            stmt.setString(2, idPlanilla);
            int cont = stmt.executeUpdate();
            Ap.getMensajeInformativo("Se actualizó la fecha de contrato de "+cont+" empleados.");
        } catch (Exception e) {
            Ap.GetMessage(e.getMessage(), 1, "");
        } finally {
            if (stmt != null)
                try {
                    stmt.close();
                } catch (Exception e) {
                    Ap.GetMessage(e.getMessage(), 1, "");
                }
        }
    }
}
