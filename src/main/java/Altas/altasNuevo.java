/*
 * A Swing window for recording an employee alta (a row in per_altas) and, in the same step,
 * deactivating that employee's pending discounts. The constructor fills the type combo from
 * per_altas_tipos, caches the employee list and, when given an id, loads an existing record and
 * locks the employee and date. Typing an employee code, or picking one from the
 * ListaEmpleadosAdmon dialog, fills the name and reloads the discounts into columns, which the
 * anonymous table model reads directly. Guardar checks the date, employee and type, then inserts
 * or updates the alta and deactivates the ticked discounts in one transaction. Afterwards it may
 * update the employee's contract date and reloads the parent's table.
 */
package Altas;

import EllaVex.beanEmpleados;

import Descuentos.beanDescuentosAdministrador;

import SolriMex.ListaEmpleadosAdmon;
import SolriMex.LogIn;

import SortTable.SortableTableModel;

import Tools.ApplicationMessages;
import Tools.ButtonEditor;
import Tools.DateFormatRenderer;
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.text.MaskFormatter;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class altasNuevo extends JFrame {
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JButton jButton2 = new JButton();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTextArea Comentario = new JTextArea();
    private JComboBox nombreTipoAlta = new JComboBox();
    private JTextField Empleado = new JTextField();
    private JTextField NombreEmpleado = new JTextField();
    private JLabel jLabel5 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel1 = new JLabel();
    private JButton jButton1 = new JButton();
    /**
     * Connection supplied by the caller and used by every query and transaction helper in this
     * window; it is never closed here.
     */
    private Connection conn = null;
    /**
     * Runs parallel to the nombreTipoAlta items: index 0 holds "" for the "-- Elija un Tipo --"
     * placeholder and index k holds the id of the k-th type, so a selected index maps straight to
     * an id and loadAlta can map an id back to an index.
     */
    private Vector idTiposAltas = new Vector();
    private GeneralTools gt = new GeneralTools();
    private ApplicationMessages ap = new ApplicationMessages();
    ImageIcon layer = new ImageIcon(getClass().getResource(GeneralTools.LAYER));
    private JLabel jLabel10 = new JLabel();
    /**
     * Set by casting the constructor's Frame argument; its LoadTable is called after each
     * successful save.
     */
    private altasAdministrador parent = null;
    private JButton jButton3 = new JButton();
    private JButton jButton4 = new JButton();
    /**
     * Empty means the next save inserts. LoadMaxId sets it during an insert, and it is cleared
     * again on a failed insert or by Nueva Alta.
     */
    private String idAlta = "";
    /**
     * Replaced in the constructor by a masked field before jbInit runs, so this first instance is
     * never placed on the panel.
     */
    private JFormattedTextField fecha = new JFormattedTextField();
    /**
     * Filled once in the constructor and searched in memory on every key release in the Empleado
     * field.
     */
    private ArrayList<beanEmpleados> listEmpleados = new ArrayList<beanEmpleados>();
    /**
     * Rows behind dataModel. loadDescuentosAplicados refills it, the Inactivar checkboxes write
     * into it, and the save reads each row's inactivar flag.
     */
    ArrayList<beanDescuentosAdministrador> columns = new ArrayList<beanDescuentosAdministrador>();

    /**
     * Reads columns live, so changing the list plus a model reset or update event is enough to
     * refresh the table. Columns are date, discount name, amount, balance, an editable inactivar
     * flag and a detail button.
     */
    SortableTableModel dataModel = new SortableTableModel() {
            String[] colNames = { "Fecha", "Tipo Descuento", "Cantidad", "Saldo", "Inactivar","Consultar" };

            public int getColumnCount() {
                return colNames.length;
            }

            public int getRowCount() {
                return columns.size();
            }

            public String getColumnName(int column) {
                return colNames[column];
            }

            // The class comes from row 0's value, which lets JTable pick renderers and editors per
            // column, for example a checkbox for the Boolean in column 4.
            public Class getColumnClass(int c) {
                return getValueAt(0, c).getClass();
            }

            // Column 5 must be editable as well so that the ButtonEditor installed in
            // fireTableDescuentos receives the click.
            public boolean isCellEditable(int row, int col) {
                if (col == 5 || col== 4 )
                    return true;
                else
                    return false;
            }

            // Column 5 yields a fresh JButton on each call; the button renderer draws the cell, so
            // the value mainly supplies the column class.
            public Object getValueAt(int row, int column) {
                beanDescuentosAdministrador bean = columns.get(row);

                if (column == 0)
                    return bean.getFecha();
                else if (column == 1)
                    return bean.getNombreDescuento();
                else if (column == 2)
                    return bean.getMonto();
                else if (column == 3)
                    return bean.getSaldo();
                else if (column == 4)
                    return bean.getInactivarEnAlta();
                else if (column == 5)
                    return new JButton("Ver Detalle");
                else
                    return "";
            }

            // Only column 4 is stored. The value goes through toString and parseBoolean, so
            // Boolean.TRUE becomes true and anything other than "true" (ignoring case) becomes
            // false. Edits to other columns are dropped, though an update event still fires.
            public void setValueAt(Object aValue, int row, int column) {
                beanDescuentosAdministrador bean = columns.get(row);

                if (column == 4)
                    bean.setInactivarEnAlta(Boolean.parseBoolean(aValue.toString()));

                fireTableCellUpdated(row, column);
            }
        };

    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private JScrollPane jScrollPane2 = new JScrollPane();
    private JTable jTable1 = new JTable();
    private String idUsuario;

    /**
     * Any exception during setup, including a parent that is not an altasAdministrador, is only
     * printed, and the window may be left partly initialised.
     */
    public altasNuevo(Frame parent, Connection conn, String idAlta,
        String idUsuario, boolean esConsulta) {
        try {
            this.parent = (altasAdministrador) parent;
            this.conn = conn;
            this.idAlta = idAlta;
            this.idUsuario = idUsuario;
            // Accepts only digits in the pattern two, two, four, with '_' marking empty positions;
            // this matches the dd/MM/yyyy format that the save checks and converts.
            MaskFormatter mfCC = new MaskFormatter("##/##/####");
            mfCC.setPlaceholderCharacter('_');
            fecha = new JFormattedTextField(mfCC);
            // Runs after the masked field is created, because jbInit adds fecha to the panel at
            // fixed coordinates.
            jbInit();
            setResizable(false);
            // getAltas must fill idTiposAltas before loadAlta, which maps the stored type id
            // back to a combo index.
            getAltas();
            // Fills listEmpleados using the EMPLEADOS_INACTIVOS filter constant.
            // Empleado_keyReleased depends on this list to resolve typed codes.
            gt.loadEmpleadosPorEmpresa(conn, listEmpleados,
                GeneralTools.EMPLEADOS_INACTIVOS);
            gt.centerFrame(this);
            setIconImage(GeneralTools.logoWiploy);
            setResizable(false);
            fecha.grabFocus();

            // When editing an existing alta, the employee and date are locked and the picker is
            // disabled, which matches the UPDATE in jButton1_actionPerformed that only changes the
            // comment and the type.
            if (idAlta.length() > 0) {
                loadAlta();
                jButton2.setEnabled(false);
                Empleado.setEditable(false);
                fecha.setEditable(false);
            }

            // Consultation mode turns the panel's fields off through habilitarCamposFicheros and
            // disables saving, leaving the window read-only.
            if (esConsulta) {
                gt.habilitarCamposFicheros(jPanel1, false);
                jButton1.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the layout: the content pane uses absolute bounds (null layout) and the upper panel
     * uses XYLayout constraints, so every position is a literal pixel coordinate.
     */
    private void jbInit() throws Exception {
        getContentPane().setLayout(null);
        setSize(new Dimension(613, 476));

        Icon SAVE = new ImageIcon(getClass()
                                          .getResource("/SolriMex/" +
                gt.IMAGEN_GUARDAR));

        Icon Print = new ImageIcon(getClass()
                                           .getResource("/SolriMex/" +
                gt.IMAGEN_IMPRIMIR));

        Icon agregar = new ImageIcon(getClass()
                                             .getResource("/Altas/Imagenes/user1_up_add.png"));

        setTitle(GeneralTools.getNombreEmpresa() + " -  Altas de Empleados");
        // windowClosing delegates to an empty handler, so closing follows the frame's default
        // close operation.
        addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    this_windowClosing(e);
                }
            });
        jPanel1.setBounds(new Rectangle(5, 5, 590, 190));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jButton2.setText("jButton2");
        jButton2.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton2_actionPerformed(e);
                }
            });
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        Comentario.setWrapStyleWord(true);
        Comentario.setLineWrap(true);
        Comentario.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        // The key listeners chain the form for keyboard entry: Enter in fecha moves to Empleado,
        // Enter in the type combo moves to the comment, and Enter in the comment saves.
        Comentario.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    Comentario_keyReleased(e);
                }
            });
        nombreTipoAlta.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        nombreTipoAlta.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    nombreTipoAlta_keyReleased(e);
                }
            });
        nombreTipoAlta.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    nombreTipoAlta_actionPerformed(e);
                }
            });
        Empleado.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Empleado.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    Empleado_keyPressed(e);
                }

                public void keyReleased(KeyEvent e) {
                    Empleado_keyReleased(e);
                }
            });
        NombreEmpleado.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        NombreEmpleado.setEditable(false);
        jLabel5.setText("Comentario:");
        jLabel5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel4.setText("Tipo de Alta:");
        jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel3.setText("Nombre:");
        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel2.setText("Empleado:");
        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel2.setToolTipText(null);
        jLabel1.setText("Fecha:");
        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setText(gt.Underline("Guardar<br>Alta", 1));
        jButton1.setBounds(new Rectangle(70, 375, 60, 65));
        jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setIcon(SAVE);
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton1.setMargin(new Insets(1, 2, 1, 2));
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.setMnemonic('G');
        jButton1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton1_actionPerformed(e);
                }
            });
        jLabel10.setText("jLabel10");
        jLabel10.setBounds(new Rectangle(200, 375, 400, 65));
        jLabel10.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel10.setIcon(layer);
        jButton3.setText(gt.Underline("Nueva<br>Alta", 1));
        jButton3.setBounds(new Rectangle(5, 375, 60, 65));
        jButton3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton3.setMargin(new Insets(1, 2, 1, 2));
        jButton3.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton3.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton3.setIcon(agregar);
        // Nueva Alta and Vista Contrato start disabled and are enabled only after a successful
        // save.
        jButton3.setEnabled(false);
        jButton3.setMnemonic('N');
        jButton3.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton3_actionPerformed(e);
                }
            });
        jButton4.setText(gt.Underline("Vista<center>Contrato", 1));
        jButton4.setBounds(new Rectangle(135, 375, 60, 65));
        jButton4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton4.setMargin(new Insets(1, 2, 1, 2));
        jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton4.setIcon(Print);
        jButton4.setEnabled(false);
        jButton4.setMnemonic('V');
        jButton4.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton4_actionPerformed(e);
                }
            });
        fecha.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        fecha.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    fecha_keyReleased(e);
                }
            });
        jTabbedPane1.setBounds(new Rectangle(5, 200, 595, 165));
        jTabbedPane1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jScrollPane2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane1.getViewport();
        jPanel1.add(fecha, new XYConstraints(133, 3, 100, 20));
        jPanel1.add(jButton2, new XYConstraints(238, 28, 25, 20));
        jScrollPane1.getViewport().add(Comentario, null);
        jPanel1.add(jScrollPane1, new XYConstraints(133, 103, 440, 70));
        jPanel1.add(nombreTipoAlta, new XYConstraints(133, 78, 225, 20));
        jPanel1.add(Empleado, new XYConstraints(133, 28, 100, 20));
        jPanel1.add(NombreEmpleado, new XYConstraints(133, 53, 440, 20));
        jPanel1.add(jLabel5, new XYConstraints(3, 118, 70, 15));
        jPanel1.add(jLabel4, new XYConstraints(3, 83, 125, 15));
        jPanel1.add(jLabel3, new XYConstraints(3, 58, 70, 15));
        jPanel1.add(jLabel2, new XYConstraints(3, 33, 120, 15));
        jPanel1.add(jLabel1, new XYConstraints(3, 8, 70, 15));
        jScrollPane2.getViewport().add(jTable1, null);
        jTabbedPane1.addTab("Descuentos Pendientes", jScrollPane2);
        getContentPane().add(jTabbedPane1, null);
        getContentPane().add(jButton4, null);
        getContentPane().add(jButton3, null);
        getContentPane().add(jLabel10, null);
        getContentPane().add(jButton1, null);
        getContentPane().add(jPanel1, null);
    }

    /**
     * The dialog is created modal (true), so setVisible blocks until a choice is made. The dialog
     * writes into Empleado and NombreEmpleado, while the other text fields passed in are throwaway
     * instances. Discounts are then reloaded for the chosen code.
     */
    private void jButton2_actionPerformed(ActionEvent e) {
        ListaEmpleadosAdmon listaEmpleadosDialog = new ListaEmpleadosAdmon(new Frame(),
                "", true, conn, Empleado, NombreEmpleado, new JTextField(),
                new JTextField(), new JTextField(), new JTextField(),
                new JTextField(), new JTextField(), "2", new JTextField(),
                new JTextField());

        listaEmpleadosDialog.setVisible(true);

        nombreTipoAlta.grabFocus();

        loadDescuentosAplicados();
    }

    /**
     * Adds the placeholder first and then one entry per active type to both lists in step, keeping
     * idTiposAltas aligned with the combo; calling it again would append duplicates to both.
     */
    public void getAltas() {
        String sql = "select * from per_altas_tipos where activo = 'A'";

        try {
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            String NombreAccion = "";
            idTiposAltas.addElement("");
            nombreTipoAlta.addItem("-- Elija un Tipo --");

            while (rs.next()) {
                idTiposAltas.add(rs.getString("id_tipo_alta"));
                nombreTipoAlta.addItem(rs.getString("nombre_tipo_alta"));
            }

            rs.close();
            stmt.close();
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    private void Empleado_keyPressed(KeyEvent e) {
    }

    /**
     * F1 opens the picker. Any other key compares the uppercased text with each cached id for an
     * exact match: typing a12 finds id A12, fills the name and reloads discounts. With no match
     * the name is cleared, which later blocks saving. Every key release on a matching code reloads
     * the discounts, including arrow keys.
     */
    private void Empleado_keyReleased(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_F1)
            jButton2.doClick();
        else {
            boolean band = true;

            for (int i = 0; i < listEmpleados.size(); i++) {
                if (listEmpleados.get(i).getIdEmpleado()
                                         .equals(Empleado.getText()
                                                         .toUpperCase())) {
                    NombreEmpleado.setText(listEmpleados.get(i)
                                                        .getNombreEmpleado());
                    loadDescuentosAplicados();
                    band = false;

                    break;
                }
            }

            if (band)
                NombreEmpleado.setText("");
        }
    }

    /**
     * Checks run in this order: a valid dd/MM/yyyy date, a resolved employee name, then a chosen
     * type (index 0 is the placeholder).
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        if (!gt.esFechaValida(fecha.getText(), "dd/MM/yyyy"))
            ap.GetMessage("El codigo del Empleado no es valido.",
                2, "Mensaje");
        else {
            if (NombreEmpleado.getText().length() == 0)
                ap.GetMessage("El codigo del Empleado no es valido.",
                    2, "Mensaje");
            else {
                if (nombreTipoAlta.getSelectedIndex() <= 0)
                    ap.GetMessage("Debe de seleccionar el tipo de alta.",
                        2, "Mensaje");
                else {
                    String sql = "";
                    // Whether this is an insert is decided before LoadMaxId assigns idAlta, so
                    // both the SQL and the parameter binding below follow the same branch.
                    boolean nuevaAlta = idAlta.equals("");

                    if (nuevaAlta) {
                        idAlta = LoadMaxId();
                        // The company id is inlined into the SQL, and the branch comes from a
                        // subquery on the employee; that is why the employee code is bound twice,
                        // as parameters 2 and 6.
                        sql = "INSERT INTO per_altas(" +
                            "ID_ALTA," + "ID_EMPLEADO," + "ID_TIPO_ALTA," +
                            "FECHA," + "COMENTARIOS,id_empresa,id_sucursal" + ")" +
                            "VALUES(" + "?," + "?," + "?," + "?," + "?," +
                            GeneralTools.getIdEmpresa() + "," +
                            ("(select id_sucursal from per_empleados_admon where id_empleado = ?" +
                            ")") + ")";
                    } else {
                        sql = "UPDATE per_altas sET " +
                            "COMENTARIOS = ?, " + "ID_TIPO_ALTA = ? " +
                            "WHERE id_alta = ?";
                    }

                    // Safe to index because the check above guarantees a selected index of at
                    // least 1, which points at a real type id.
                    String idTipoAlta = idTiposAltas.elementAt(nombreTipoAlta.getSelectedIndex())
                                                    .toString();

                    try {
                        // The transaction covers the alta write and every discount deactivation,
                        // so an SQL failure in any of them rolls all of them back.
                        gt.START_TRANSACTION(conn);

                        PreparedStatement pstmt = conn.prepareStatement(sql);

                        if (nuevaAlta) {
                            pstmt.setString(1, idAlta);
                            pstmt.setString(2, Empleado.getText());
                            pstmt.setString(3, idTipoAlta);
                            // Converts the masked dd/MM/yyyy text to yyyy/MM/dd before binding it
                            // as a string.
                            pstmt.setString(4, gt.ConvetirFecha(fecha.getText(),
                                    "dd/MM/yyyy", "yyyy/MM/dd"));
                            pstmt.setString(5, Comentario.getText());
                            pstmt.setString(6, Empleado.getText());
                        } else {
                            pstmt.setString(1, Comentario.getText());
                            pstmt.setString(2, idTipoAlta);
                            pstmt.setString(3, idAlta);
                        }

                        pstmt.executeUpdate();
                        pstmt.close();

                        // Marks one discount inactive by its correlativo and records the user and
                        // time of the change.
                        sql = "update per_descuentos_empleado_admon set activo = 'I', id_usuario_mod = ?" +
                            ", fecha_mod = CURRENT_TIMESTAMP " +
                            "where correlativo = ?";

                        PreparedStatement stmt = conn.prepareStatement(sql);

                        // Reuses one prepared statement for each ticked row; unticked rows are
                        // left untouched.
                        for (int i = 0; i < columns.size(); i++)
                            if (columns.get(i).getInactivarEnAlta()) {
                                stmt.setString(1, idUsuario);
                                stmt.setString(2,
                                    columns.get(i).getIdDescuento());
                                stmt.executeUpdate();
                            }

                        stmt.close();
                        gt.COMMIT(conn);

                        // Asked only after the commit, so the contract-date update runs outside
                        // the transaction and declining it or failing it leaves the alta saved.
                        if (ap.GetMessage("Desea actualizar la fecha del contrato e ingreso del empleado ?",
                                    4, "")) {
                            actualizarFechaContratoEmpleado();
                        }

                        // After a save, Guardar is disabled until Nueva Alta resets the form, and
                        // the contract view becomes available.
                        jButton4.setEnabled(true);
                        jButton3.setEnabled(true);
                        jButton1.setEnabled(false);
                        parent.LoadTable();
                    } catch (SQLException e1) {
                        System.out.println(e1);
                        gt.ROLLBACK(conn);
                        if (nuevaAlta)
                            idAlta = "";
                        ap.GetMessage("Se produjo un error.", 2,
                            "Error");
                    }
                }
            }
        }
    }

    /**
     * Sets the employee's ACTIVO to 1 and FECHA_CONTRATO to the value ObtenerFechaSiguiente
     * returns for the converted alta date with a step of 1. Success is reported only when at least
     * one row changed, and any exception produces an error message instead.
     */
    private void actualizarFechaContratoEmpleado() {
        try {
            String sql = "UPDATE per_empleados_admon sET " +
                "ACTIVO = 1, " + "FECHA_CONTRATO = ? " +
                "WHERE ID_EMPLEADO = ?";

            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1,
                gt.ObtenerFechaSiguiente(gt.ConvetirFecha(fecha.getText(),
                        "dd/MM/yyyy", "yyyy/MM/dd"), 1, conn));
            stmt.setString(2, Empleado.getText());
            int i = stmt.executeUpdate();
            stmt.close();

            if (i > 0) {
                ap.GetMessage("La Fecha de nuevo contrato e ingreso ha sido actualizada.",
                    3, "");
            }
        } catch (Exception e) {
            System.out.println(e);
            ap.GetMessage("No se pudo actualizar la fecha del contrato e ingreso del empleado.",
                2, "Error");
        }
    }

    /**
     * Computes the next id as the current maximum plus one, for example 41 when the largest
     * id_alta is 40. The query yields a single row, so the loop keeps that row's value. It returns
     * "0" if the query throws.
     */
    private String LoadMaxId() {
        try {
            Statement stmt = conn.createStatement();
            String sql = "Select max(id_alta) + 1 as max from per_altas";
            System.out.println(sql);

            String MaxId = "";
            ResultSet rs = stmt.executeQuery(sql);

            while (rs.next()) {
                MaxId = rs.getString("max");
            }

            // max() returns NULL while the table is still empty
            if (MaxId == null || MaxId.equals(""))
                MaxId = "1";

            rs.close();
            stmt.close();

            return MaxId;
        } catch (Exception e) {
            System.out.println(e);

            return "0";
        }
    }

    private void jComboBox1_actionPerformed(ActionEvent e) {
    }

    private void nombreTipoAlta_keyReleased(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            Comentario.grabFocus();
        }
    }

    private void Comentario_keyReleased(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // drop the line break that Enter just inserted, then save
            int pos = Comentario.getCaretPosition();
            // pos - 1 is the newline just typed, because this runs on key release after the text
            // area has inserted it.
            Comentario.replaceRange("", pos - 1, pos);
            jButton1.grabFocus();
            jButton1.doClick();
        }
    }

    /**
     * Chooses between two contract report names depending on whether the local connection string
     * contains a particular marker, and passes the employee code as the idEmpleado parameter.
     */
    private void jButton4_actionPerformed(ActionEvent e) {
        Map map = new HashMap();
        map.put("idEmpleado", Empleado.getText());
        ReportManager rm = new ReportManager();

        if (LogIn.getConexionLocal().indexOf("texaco") >= 0) {
            rm.ExecuteReport("ContratoIndividualTexaco", "Vista", map, conn,
                2);
        } else {
            rm.ExecuteReport("ContratoIndividual", "Vista", map, conn,
                2);
        }
    }

    private void fecha_keyReleased(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            Empleado.grabFocus();
        }
    }

    /**
     * After confirmation, clears the employee, type and comment and re-enables Guardar. The date
     * text and the current discount rows stay as they are, and the cleared idAlta makes the next
     * save an insert.
     */
    private void jButton3_actionPerformed(ActionEvent e) {
        if (ap.GetMessage("Esta seguro de generar una nueva alta",
                    4, "")) {
            Empleado.setText("");
            NombreEmpleado.setText("");
            nombreTipoAlta.setSelectedIndex(0);
            Comentario.setText("");
            jButton1.setEnabled(true);
            jButton3.setEnabled(false);
            jButton4.setEnabled(false);
            fecha.grabFocus();
            idAlta = "";
        }
    }

    /**
     * The date is formatted in SQL as dd/mm/yyyy so it fits the mask. The type id is mapped back
     * through idTiposAltas.indexOf; an id not among the active types gives -1, which leaves the
     * combo with no selection. A query error is shown as a message.
     */
    private void loadAlta() {
        String sql = "select DATE_FORMAT(a.FECHA,'%d/%m/%Y') AS FECHA_APLICACION,a.ID_EMPLEADO, " +
            "CONCAT(c.APELLIDOS_EMPLEADO,', ',c.NOMBRE_EMPLEADO) AS NOMBRE, " +
            "a.ID_TIPO_ALTA,a.COMENTARIOs from per_altas a, per_empleados_admon c where " +
            "a.ID_EMPLEADO = c.ID_EMPLEADO AND " + "  a.ID_ALTA = ?";

        try {
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, idAlta);
            ResultSet rs = stmt.executeQuery();

            while (rs.next()) {
                fecha.setText(rs.getString("fecha_aplicacion"));
                Empleado.setText(rs.getString("id_empleado"));
                NombreEmpleado.setText(rs.getString("nombre"));
                nombreTipoAlta.setSelectedIndex(idTiposAltas.indexOf(
                        rs.getString("id_TIPO_ALTA")));
                Comentario.setText(rs.getString("comentarios"));
            }

            rs.close();
            stmt.close();
        } catch (Exception e) {
            ap.GetMessage(e.toString(), 1, "");
        }
    }

    /**
     * Loads only active, unpaid discounts of the employee in the Empleado field. The balance is
     * cantidad minus the database function's value, so an amount of 500 with 200 returned shows
     * 300. Every row starts unticked, so a reload discards earlier ticks.
     */
    public void loadDescuentosAplicados() {
        try {
            String sql = "select a.correlativo, b.nombre_descuento, a.cantidad, " +
                "a.fecha_aplicacion, " +
                "       a.CANTIDAD - planillasObtenerSaldoDescuento(a.CORRELATIVO) AS SALDO " +
                "from per_descuentos_empleado_admon a, per_descuentos b " +
                "where a.id_clase_Descuento = b.id_descuento " +
                "and   a.activo = 'A' " + "and   a.pagado = 'No' " +
                "and   a.id_empleado = ?";

            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, Empleado.getText());
            ResultSet rs = stmt.executeQuery();
            // Cleared only after the query succeeds, so a failing query leaves the previous rows
            // in place.
            columns.clear();

            while (rs.next()) {
                beanDescuentosAdministrador bean = new beanDescuentosAdministrador();
                bean.setIdDescuento(rs.getString("correlativo"));
                bean.setNombreDescuento(rs.getString("nombre_descuento"));
                bean.setMonto(rs.getDouble("cantidad"));
                bean.setFecha(rs.getDate("fecha_aplicacion"));
                bean.setSaldo(rs.getDouble("saldo"));
                bean.setInactivarEnAlta(false);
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
     * Setting the model on each load makes JTable rebuild its columns, which is why widths, the
     * date renderer and the button renderer and editor are applied again every time.
     */
    public void fireTableDescuentos() {
        jTable1.setModel(dataModel);
        jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(75);
        jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(200);
        jTable1.getColumn(jTable1.getColumnName(2)).setPreferredWidth(75);
        jTable1.getColumn(jTable1.getColumnName(3)).setPreferredWidth(75);
        jTable1.getColumn(jTable1.getColumnName(4)).setPreferredWidth(75);
        jTable1.getColumn(jTable1.getColumnName(5)).setPreferredWidth(75);
        jTable1.getColumn(jTable1.getColumnName(0))
               .setCellRenderer(new DateFormatRenderer());
        jTable1.getColumn(jTable1.getColumnName(5))
               .setCellRenderer(ButtonEditor.getRenderer());
        jTable1.getColumn(jTable1.getColumnName(5))
               .setCellEditor(new ButtonEditor() {
                public void actionPerformed(ActionEvent e) {
                    try {
                        ReportManager rm = new ReportManager();
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("IdDescuento",
                            columns.get(jTable1.getSelectedRow())
                                   .getIdDescuento());
                        rm.ExecuteReport("ReporteDescuentoDetalle", "Vista",
                            map, conn, 2);
                        jTable1.getCellEditor().stopCellEditing();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
        jTable1.setRowHeight(20);
        jTable1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        // Clears any leftover selection so that no row appears chosen in the freshly loaded table.
        jTable1.clearSelection();
    }

    private void this_windowClosing(WindowEvent e) {
    }

    private void nombreTipoAlta_actionPerformed(ActionEvent e) {
    }
}
