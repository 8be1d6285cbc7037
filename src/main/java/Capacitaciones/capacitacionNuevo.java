/*
 * A Swing window for creating or editing one training record (capacitación) and the list of
 * employees who attended it, against a JDBC connection supplied by the caller. The constructor
 * fills the training-type combo box, and when it gets a non-empty id it loads that record and its
 * attendees. Attendees live in one flat Vector, `columns`, with three entries per row, and an
 * AbstractTableModel reads that Vector directly for `jTable1`. Saving validates the form, inserts
 * or updates the `per_capacitaciones` row, then deletes and reinserts every attendee row. After a
 * successful save it enables the report preview and asks the parent window to reload its table.
 */
package Capacitaciones;

import SolriMex.ListaEmpleadosAdmon;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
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
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JViewport;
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
 * The frame is created by a `capacitacionesAdministrador`, and after each successful save it calls
 * that window's `LoadTable` so the list there shows the change.
 */
public class capacitacionNuevo extends JFrame {
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JButton jButton2 = new JButton();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTextArea contenido = new JTextArea();
    private JComboBox nombreTipoCapacitacion = new JComboBox();
    private JTextField nombreCapacitacion = new JTextField();
    private JLabel jLabel5 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    private JLabel jLabel1 = new JLabel();
    private JButton jButton1 = new JButton();
    /**
     * The connection comes from the caller, and every query in this window runs on it; no method
     * in this class closes it.
     */
    private Connection conn = null;
    /**
     * Kept parallel to the items in `nombreTipoCapacitacion`: index 0 holds "" to match the "--
     * Elija un Tipo --" prompt, and index n holds the id of the type shown at combo index n.
     */
    private Vector idTipoCapacitacion = new Vector();
    private GeneralTools gt = new GeneralTools();
    private ApplicationMessages ap = new ApplicationMessages();
    private Vector EmpleadosV = new Vector();
    ImageIcon layer = new ImageIcon(getClass().getResource(GeneralTools.LAYER));
    private JLabel jLabel10 = new JLabel();
    private capacitacionesAdministrador parent = null;
    private JButton jButton4 = new JButton();
    /**
     * An empty string means the record is new and the next save inserts it; otherwise it is the id
     * that UPDATE, the attendee rows and the report all use.
     */
    private String idCapacitacion = "";
    private JFormattedTextField fechaInicio = new JFormattedTextField();
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private JScrollPane jScrollPane2 = new JScrollPane();
    private JTabbedPane jTabbedPane2 = new JTabbedPane();
    private JFormattedTextField fechaFin = new JFormattedTextField();
    private JLabel jLabel2 = new JLabel();
    private JTextField nombreInstructor = new JTextField();
    private JLabel jLabel6 = new JLabel();
    private JTextField nombreEmpresa = new JTextField();
    private JLabel jLabel7 = new JLabel();
    private JButton jButton5 = new JButton();

    /**
     * The parent must be a `capacitacionesAdministrador`, because the save handler calls its
     * `LoadTable`. Any exception during construction, including a failed cast, is only printed and
     * the frame is left as built so far.
     */
    public capacitacionNuevo(Frame parent, Connection conn, String idCapacitacion) {
        try {
            this.parent = (capacitacionesAdministrador) parent;
            this.conn = conn;
            this.idCapacitacion = idCapacitacion;
            //Creamos una mascara.
            MaskFormatter mfCC = new MaskFormatter("##/##/####");
            MaskFormatter mfCC2 = new MaskFormatter("##/##/####");
            mfCC.setPlaceholderCharacter('_');
            // The masked fields replace the ones created at field initialisation, so this must
            // happen before `jbInit`; otherwise the listeners and layout would be attached to the
            // unmasked fields.
            fechaInicio = new JFormattedTextField(mfCC);
            fechaFin = new JFormattedTextField(mfCC2);
            jbInit();
            this.setResizable(false);
            // The combo box and `idTipoCapacitacion` have to be filled before `loadCapacitacion`,
            // which finds the stored type id in the Vector to choose the selected item.
            getCapacitaciones();
            gt.centerFrame(this);
            setIconImage(gt.logoWiploy);
            this.setResizable(false);
            fechaInicio.grabFocus();

            // A non-empty id switches the window to edit mode; record fields load first and then
            // the attendee table.
            if (idCapacitacion.length() > 0) {
                loadCapacitacion();
                loadEmpleado();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the whole layout: absolute bounds on the content pane, and an XYLayout inside the
     * "Datos de Capacitacion" tab. `jTable1` is declared further down but, like all field
     * initialisers, it exists before the constructor body runs, so it can be used here.
     */
    private void jbInit() throws Exception {
        getContentPane().setLayout(null);
        setSize(new Dimension(742, 501));
        Icon SAVE = new ImageIcon(getClass().getResource("/SolriMex/" +
                gt.IMAGEN_GUARDAR));
        Icon Print = new ImageIcon(getClass().getResource("/SolriMex/" +
                gt.IMAGEN_IMPRIMIR));
        Icon Close = new ImageIcon(getClass().getResource("Imagenes/teacher_add.png"));
        Icon agregarEmp = new ImageIcon(getClass().getResource("Imagenes/user1_add.png"));
        Icon eliminarEmp = new ImageIcon(getClass().getResource("Imagenes/user1_delete.png"));
        Icon user = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/Menu/user1.png"));
        Icon teacher = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/Menu/teacher.png"));

        this.setTitle(GeneralTools.getNombreEmpresa() + " -  Capacitacion");
        this.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(WindowEvent e) {
                        this_windowClosing(e);
                    }
                });
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jButton2.setText(gt.Underline("Agregar<br>Emp."
                                      , 1));
        jButton2.setMnemonic('A');
        jButton2.setBounds(new Rectangle(605, 395, 60, 65));
        jButton2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton2.setMargin(new Insets(1, 2, 1, 2));
        jButton2.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton2.setIcon(agregarEmp);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        jButton2_actionPerformed(e);
                    }
                });
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        contenido.setWrapStyleWord(true);
        contenido.setLineWrap(true);
        contenido.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        contenido.addKeyListener(new java.awt.event.KeyAdapter() {
                    public void keyReleased(KeyEvent e) {
                        contenido_keyReleased(e);
                    }
                });
        nombreTipoCapacitacion.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        nombreTipoCapacitacion.addKeyListener(new java.awt.event.KeyAdapter() {
                    public void keyReleased(KeyEvent e) {
                        nombreTipoCapacitacion_keyReleased(e);
                    }
                });
        nombreTipoCapacitacion.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        nombreTipoCapacitacion_actionPerformed(e);
                    }
                });
        nombreCapacitacion.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        nombreCapacitacion.addKeyListener(new java.awt.event.KeyAdapter() {
                    public void keyReleased(KeyEvent e) {
                        nombreCapacitacion_keyReleased(e);
                    }
                });
        jLabel5.setText("Contenido:");
        jLabel5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel4.setText("Tipo Capacitacion:");
        jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel3.setText("Nombre:");
        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel1.setText("Fecha Inicio:");
        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setText(gt.Underline("Guardar<br>Capacit."
                                      , 1));
        jButton1.setBounds(new Rectangle(5, 395, 60, 65));
        jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setIcon(SAVE);
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton1.setMargin(new Insets(1, 2, 1, 2));
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.setMnemonic('G');
        jButton1.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        jButton1_actionPerformed(e);
                    }
                });
        jLabel10.setText("jLabel10");
        jLabel10.setBounds(new Rectangle(135, 395, 465, 65));
        jLabel10.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel10.setIcon(layer);
        jButton4.setText(gt.Underline("Vista<center>Previa"
                                      , 1));
        jButton4.setBounds(new Rectangle(70, 395, 60, 65));
        jButton4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton4.setMargin(new Insets(1, 2, 1, 2));
        jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton4.setIcon(Print);
        // Preview stays off until a save succeeds, because the report is filtered by
        // `idCapacitacion`, which a new record lacks until then.
        jButton4.setEnabled(false);
        jButton4.setMnemonic('V');
        jButton4.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        jButton4_actionPerformed(e);
                    }
                });
        fechaInicio.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        fechaInicio.addKeyListener(new java.awt.event.KeyAdapter() {
                    public void keyReleased(KeyEvent e) {
                        fecha_keyReleased(e);
                    }
                });
        jTabbedPane1.setBounds(new Rectangle(365, 5, 365, 385));
        jTabbedPane1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jScrollPane2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jTabbedPane2.setBounds(new Rectangle(5, 5, 355, 385));
        jTabbedPane2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        fechaFin.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        fechaFin.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        fechaFin_actionPerformed(e);
                    }
                });
        fechaFin.addKeyListener(new java.awt.event.KeyAdapter() {
                    public void keyReleased(KeyEvent e) {
                        fechaFin_keyReleased(e);
                    }
                });
        jLabel2.setText("Fecha Fin:");
        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        nombreInstructor.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        nombreInstructor.addKeyListener(new java.awt.event.KeyAdapter() {
                    public void keyReleased(KeyEvent e) {
                        nombreInstructor_keyReleased(e);
                    }
                });
        jLabel6.setText("Instructor:");
        jLabel6.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        nombreEmpresa.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        nombreEmpresa.addKeyListener(new java.awt.event.KeyAdapter() {
                    public void keyReleased(KeyEvent e) {
                        nombreEmpresa_keyReleased(e);
                    }
                });
        jLabel7.setText("Empresa:");
        jLabel7.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton5.setText(gt.Underline("Borrar<br>Emp."
                                      , 1));
        jButton5.setMnemonic('B');
        jButton5.setBounds(new Rectangle(670, 395, 60, 65));
        jButton5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton5.setMargin(new Insets(1, 2, 1, 2));
        jButton5.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton5.setIcon(eliminarEmp);
        jButton5.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        jButton5_actionPerformed(e);
                    }
                });
        // Auto-resize is off so the widths set in `fireTableUpdate` (290 and 50) are kept as they
        // are and not stretched to the viewport.
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        JViewport jv = jScrollPane1.getViewport();

        jPanel1.add(jLabel7, new XYConstraints(3, 108, 70, 15));
        jPanel1.add(nombreEmpresa, new XYConstraints(113, 103, 225, 20));
        jPanel1.add(jLabel6, new XYConstraints(3, 133, 70, 15));
        jPanel1.add(nombreInstructor, new XYConstraints(113, 128, 225, 20));
        jPanel1.add(jLabel2, new XYConstraints(3, 33, 70, 15));
        jPanel1.add(fechaFin, new XYConstraints(113, 28, 85, 20));
        jPanel1.add(fechaInicio, new XYConstraints(113, 3, 85, 20));
        jScrollPane1.getViewport().add(contenido, null);
        jPanel1.add(jScrollPane1, new XYConstraints(113, 153, 225, 195));
        jPanel1.add(nombreTipoCapacitacion,
                    new XYConstraints(113, 78, 225, 20));
        jPanel1.add(nombreCapacitacion, new XYConstraints(113, 53, 225, 20));
        jPanel1.add(jLabel5, new XYConstraints(3, 158, 70, 15));
        jPanel1.add(jLabel4, new XYConstraints(3, 83, 125, 15));
        jPanel1.add(jLabel3, new XYConstraints(3, 58, 70, 15));
        jPanel1.add(jLabel1, new XYConstraints(3, 8, 90, 15));
        jTabbedPane2.addTab(" Datos de Capacitacion", teacher, jPanel1);
        this.getContentPane().add(jButton5, null);
        this.getContentPane().add(jTabbedPane2, null);
        jScrollPane2.getViewport().add(jTable1, null);
        jTabbedPane1.addTab(" Empleados Asistentes", user, jScrollPane2);
        this.getContentPane().add(jTabbedPane1, null);
        this.getContentPane().add(jButton4, null);
        this.getContentPane().add(jLabel10, null);
        this.getContentPane().add(jButton1, null);
        this.getContentPane().add(jButton2, null);
    }

    /**
     * Opens the employee picker and then the grade dialog, passing in blank text fields that those
     * dialogs fill. The fields are read once `setVisible` returns on each dialog. A row is added
     * only when an employee id came back.
     */
    private void jButton2_actionPerformed(ActionEvent e) {
        JTextField id = new JTextField();
        JTextField nombre = new JTextField();
        JTextField nota = new JTextField();

        // Of the many text fields passed in, only `id` and `nombre` are read afterwards; the rest
        // are throwaway holders for the picker's other outputs.
        ListaEmpleadosAdmon listaEmpleados = new ListaEmpleadosAdmon(new Frame(),
                "", true, conn, id, nombre, new JTextField(), new JTextField(),
                new JTextField(), new JTextField(),
                new JTextField(), new JTextField(), "1",
                new JTextField(), new JTextField());
        listaEmpleados.setVisible(true);
        // The grade is asked for even if no employee was chosen; in that case the value is dropped
        // at the id check below.
        capacitacionesNuevoNota cnn = new capacitacionesNuevoNota(this, "", true, nota);
        cnn.setVisible(true);
        if (id.getText().length() > 0) {
            // Steps by 3 across the flat Vector, so `i + 2` is always the id entry of a row; e.g.
            // with two rows the ids are at indices 2 and 5.
            for (int i = 0; i < columns.size(); i += 3) {
                if (columns.elementAt(i + 2).toString().equals(id.getText())) {
                    ap.GetMessage("El empleado ya existe en el listado."
                                  , 1, "");
                    return;
                }
            }
            // The order name, grade, id must match the column order the table model and the save
            // loop expect (0 = name, 1 = grade, 2 = id).
            columns.add(nombre.getText());
            // Commas are stripped so a grade such as "1,234.5" is stored as "1234.5".
            columns.add(nota.getText().replaceAll(",",""));
            columns.add(id.getText());
            fireTableUpdate();
        }
    }

    /**
     * Loads only the types whose `activo` is 'A'. A failed query is only printed, which leaves the
     * combo with just the prompt entry. Each call appends, so calling it twice would duplicate
     * items.
     */
    public void getCapacitaciones() {
        String sql = "select * from per_capacitaciones_tipos where activo = 'A'";

        try {
            Statement stmt = conn.createStatement();

            ResultSet rs = stmt.executeQuery(sql);
            String NombreAccion = "";
            // The placeholder pair at index 0 keeps the Vector and combo indexes aligned; the save
            // handler rejects selected index 0 as "no type chosen".
            idTipoCapacitacion.addElement("");
            nombreTipoCapacitacion.addItem("-- Elija un Tipo --");
            while (rs.next()) {
                idTipoCapacitacion.add(rs.getString("id_tipo_capacitacion"));
                nombreTipoCapacitacion.addItem(rs.getString("nombre_tipo_capacitacion"));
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
     * Checks each field in a fixed order and shows only the first message that applies. Only if
     * every check passes does it write the record and its attendees.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        if (!gt.esFechaValida(fechaInicio.getText(), "dd/MM/yyyy")) {
            ap.GetMessage("La fecha de inicio no es valida."
                          , 2, "Mensaje");
        } else if (!gt.esFechaValida(fechaFin.getText(), "dd/MM/yyyy")) {
            ap.GetMessage("La fecha de fin no es valida."
                          , 2, "Mensaje");
        } else if (nombreCapacitacion.getText().length() == 0) {
            ap.GetMessage("El nombre de la capacitacion no puede ser vacio."
                          , 2, "Mensaje");
        } else if (nombreTipoCapacitacion.getSelectedIndex() <= 0) {
            ap.GetMessage("Debe de seleccionar el tipo de capacitacion."
                          , 2, "Mensaje");
        } else if (nombreEmpresa.getText().length() == 0) {
            ap.GetMessage("El nombre de la empresa no puede ser vacio."
                          , 2, "Mensaje");
        } else if (nombreInstructor.getText().length() == 0) {
            ap.GetMessage("El nombre del instructor no puede ser vacio."
                          , 2, "Mensaje");
        } else if (columns.size() == 0) {
            ap.GetMessage("Debe de seleccionar al menos un empleado."
                          , 2, "Mensaje");
        } else {
            String sql = "";
            // Los textos capturados van como parametros de la consulta
            String[] parametros;
            // Checked before `idCapacitacion` is changed, so `nuevo` still says whether this save
            // inserts.
            boolean nuevo = idCapacitacion.equals("");
            if (nuevo) {
                // The new id is computed before the INSERT and then used both for the header row
                // and for every attendee row written below.
                idCapacitacion = LoadMaxId();
                //Insertamos
                sql =
                        "INSERT INTO per_capacitaciones(ID_capacitacion,nombre_capacitacion," +
                        "ID_TIPO_capacitacion,FECHA_inicio,fecha_fin," +
                        "nombre_empresa, nombre_instructor," +
                        "CONTENIDO,id_empresa)VALUES(" +
                        idCapacitacion + "," +
                        "?," +
                        idTipoCapacitacion.elementAt(nombreTipoCapacitacion.
                        getSelectedIndex()).toString() + "," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        "?," +
                        GeneralTools.getIdEmpresa() + ")";
                // The values must stay in the same order as the `?` markers in the INSERT. Dates
                // are converted from dd/MM/yyyy to yyyy/MM/dd, e.g. "05/03/2021" becomes
                // "2021/03/05".
                parametros = new String[] {
                        nombreCapacitacion.getText(),
                        gt.ConvetirFecha(fechaInicio.getText(), "dd/MM/yyyy",
                                         "yyyy/MM/dd"),
                        gt.ConvetirFecha(fechaFin.getText(), "dd/MM/yyyy",
                                         "yyyy/MM/dd"),
                        nombreEmpresa.getText(),
                        nombreInstructor.getText(),
                        contenido.getText()
                };
            } else {
                // Unlike the INSERT, `id_empresa` is not changed here; the type id and the record
                // id are put straight into the text, and the other six values are bound as
                // parameters.
                sql = "UPDATE per_capacitaciones s" +
                        "ET contenido = ?, " +
                        "nombre_capacitacion = ?, " +
                        "fecha_inicio = ?, " +
                        "fecha_fin = ?, " +
                        "nombre_empresa = ?, " +
                        "nombre_instructor = ?, " +
                        "ID_TIPO_capacitacion = " + idTipoCapacitacion.
                        elementAt(nombreTipoCapacitacion.getSelectedIndex()).
                        toString() + " " +
                        "WHERE id_capacitacion = " + idCapacitacion;
                // Order differs from the INSERT array: `contenido` comes first here because it is
                // the first `?` in the UPDATE text.
                parametros = new String[] {
                        contenido.getText(),
                        nombreCapacitacion.getText(),
                        gt.ConvetirFecha(fechaInicio.getText(), "dd/MM/yyyy",
                                         "yyyy/MM/dd"),
                        gt.ConvetirFecha(fechaFin.getText(), "dd/MM/yyyy",
                                         "yyyy/MM/dd"),
                        nombreEmpresa.getText(),
                        nombreInstructor.getText()
                };

            }
            PreparedStatement ps = null;
            Statement stmt = null;
            PreparedStatement psEmp = null;
            try {

                ps = conn.prepareStatement(sql);
                // JDBC parameter indexes start at 1, so array slot i binds to marker i + 1.
                for (int i = 0; i < parametros.length; i++) {
                    ps.setString(i + 1, parametros[i]);
                }
                ps.executeUpdate();
                // Once the header row is written the id must be kept, so a later failure among the
                // attendee rows does not reset it in the catch below.
                nuevo = false;
                ps.close();
                stmt = conn.createStatement();
                // Attendees are replaced wholesale: all existing rows for this training are
                // removed and the current table contents are reinserted, so rows removed in the
                // window are also removed in the database.
                sql = "delete from per_capacitaciones_empleados where id_capacitacion = " +
                        idCapacitacion;
                stmt.executeUpdate(sql);
                sql = "insert into per_capacitaciones_empleados values(" +
                        idCapacitacion + ",?,?)";
                psEmp = conn.prepareStatement(sql);
                // Reads the rows through the table, which uses the same `columns` Vector, so
                // column 2 is the employee id and column 1 the grade for each row.
                for (int i = 0; i < jTable1.getModel().getRowCount(); i++) {
                    Object idEmp = jTable1.getValueAt(i, 2);
                    Object notaEmp = jTable1.getValueAt(i, 1);

                    try {
                        psEmp.setString(1, String.valueOf(idEmp));
                        // A null grade is bound as SQL NULL, not as the string "null".
                        psEmp.setString(2, notaEmp == null ? null : notaEmp.toString());
                        psEmp.executeUpdate();
                    } catch (SQLException ex) {
                        throw ex;
                    }
                }
                psEmp.close();

                stmt.close();
                // After a save, editing buttons are turned off and only preview stays useful;
                // these buttons are turned back on only by `jButton3_actionPerformed`.
                jButton4.setEnabled(true);
                jButton1.setEnabled(false);
                jButton2.setEnabled(false);
                jButton5.setEnabled(false);
                // Refreshes the parent window's list so the new or changed training shows there.
                parent.LoadTable();

            } catch (SQLException ex) {
                System.out.println(ex);
                // The insert did not run, so the next save must insert again instead of updating.
                if (nuevo) {
                    idCapacitacion = "";
                }
                ap.GetMessage("Se produjo un error."
                              , 2, "Error");
            } finally {
                GeneralTools.cerrar(psEmp);
                GeneralTools.cerrar(stmt);
                GeneralTools.cerrar(ps);
            }
        }
    }

    /**
     * Computes the next id as the current maximum plus one. On an empty table `max` is NULL and
     * `getString` returns null, so the first id is "1". Any exception is printed and "0" is
     * returned.
     */
    private String LoadMaxId() {
        try {
            Statement stmt = conn.createStatement();
            String sql = "Select max(id_capacitacion) + 1 as max from per_capacitaciones";
            System.out.println(sql);
            String MaxId = "";
            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next()) {
                MaxId = rs.getString("max");
            }
            if (MaxId == null || MaxId.equals("")) {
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

    private void jComboBox1_actionPerformed(ActionEvent e) {

    }

    /**
     * Part of the Enter-key chain that moves focus through the form: start date, end date, name,
     * type, company, instructor, content.
     */
    private void nombreTipoCapacitacion_keyReleased(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            nombreEmpresa.grabFocus();
            nombreEmpresa.setSelectionStart(0);
        }
    }

    private void contenido_keyReleased(KeyEvent e) {
    }

    /**
     * Runs the "vistaCapacitacion" report, filtered by the saved `idCapacitacion`; the button
     * calling this is enabled only after a save succeeds.
     */
    private void jButton4_actionPerformed(ActionEvent e) {
        ReportManager rm = new ReportManager();
        Map map = new HashMap();
        map.put("idCapacitacion", idCapacitacion);
        rm.ExecuteReport("vistaCapacitacion", "Vista", map, conn, 2);
    }

    /**
     * Enter in the start-date field moves to the end date, the first step of the focus chain.
     */
    private void fecha_keyReleased(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            fechaFin.grabFocus();
        }
    }

    private void jButton3_actionPerformed(ActionEvent e) {
        if (ap.GetMessage("Esta seguro de generar una nueva alta",
                          4, "")) {
            nombreCapacitacion.setText("");
            nombreEmpresa.setText("");
            nombreInstructor.setText("");
            fechaFin.setText("");
            fechaInicio.setText("");
            nombreTipoCapacitacion.setSelectedIndex(0);
            contenido.setText("");
            jButton1.setEnabled(true);
            jButton2.setEnabled(true);
            jButton5.setEnabled(true);
            jButton4.setEnabled(false);
            fechaInicio.grabFocus();
            idCapacitacion = "";
        }
    }

    /**
     * Dates are formatted as dd/MM/yyyy by the database, so they fit the field masks and pass the
     * same validation when saved again. Errors are shown to the user, not just printed.
     */
    private void loadCapacitacion() {
        String sql =
                "select DATE_FORMAT(a.FECHA_inicio,'%d/%m/%Y') AS FECHA_INICIO," +
                "       DATE_FORMAT(a.FECHA_fin,'%d/%m/%Y') AS FECHA_FIN," +
                "      a.NOMBRE_EMPRESA, a.NOMBRE_CAPACITACION, a.NOMBRE_INSTRUCTOR," +
                "       a.ID_TIPO_CAPACITACION," +
                "      a.CONTENIDO from per_capacitaciones a where a.ID_CAPACITACION = " +
                idCapacitacion;

        try {
            Statement stmt = conn.createStatement();

            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next()) {

                fechaInicio.setText(rs.getString("fecha_inicio"));
                fechaFin.setText(rs.getString("fecha_fin"));
                nombreCapacitacion.setText(rs.getString("nombre_capacitacion"));
                nombreEmpresa.setText(rs.getString("nombre_empresa"));
                nombreInstructor.setText(rs.getString("nombre_instructor"));
                // `indexOf` finds the combo position of the stored type through the parallel
                // Vector; if that type is not in the active list it returns -1, which leaves the
                // combo with no selection.
                nombreTipoCapacitacion.setSelectedIndex(idTipoCapacitacion.indexOf(rs.
                        getString("id_TIPO_capacitacion")));
                contenido.setText(rs.getString("contenido"));
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            ap.GetMessage(e.toString(), 1, "");

        }
    }

    /**
     * Appends this training's attendees to `columns`, sorted by surname, and refreshes the table.
     * It does not clear `columns` first, so it is only meant to run once on an empty list, as the
     * constructor does.
     */
    public void loadEmpleado() {
        try {
            Statement stmt = conn.createStatement();
            // The name is built as "surname, first name" and the grade is rounded to two decimals
            // in the query itself.
            String sql =
                    "SELECT a.ID_EMPLEADO," +
                    "        CONCAT(b.APELLIDOS_EMPLEADO, ', ' , b.NOMBRE_EMPLEADO) AS NOMBRE," +
                    "        ROUND(a.NOTA,2) AS NOTA" +
                    " FROM per_capacitaciones_empleados a, per_empleados_admon b" +
                    " WHERE a.ID_EMPLEADO = b.ID_EMPLEADO AND " +
                    "  a.ID_CAPACITACION = " + idCapacitacion + " " +
                    "order by b.APELLIDOS_EMPLEADO";
            ResultSet rs = stmt.executeQuery(sql);
            // Three entries per row in the same order as in `jButton2_actionPerformed`: name,
            // grade, id.
            while (rs.next()) {
                columns.add(rs.getString("NOmbre"));
                columns.add(rs.getString("Nota"));
                columns.add(rs.getString("id_empleado"));
            }
            rs.close();
            stmt.close();
            fireTableUpdate();
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    /**
     * Backing store for the attendee table, laid out row by row with three cells per row: name,
     * grade, employee id. Adding, removing, loading and saving all work on this Vector.
     */
    Vector columns = new Vector();
    /**
     * Header texts, refilled by `fireTableUpdate` before the model is installed, because
     * `getColumnName` reads them by index.
     */
    Vector Nombrecolumns = new Vector();

    /**
     * A read-only view over `columns`; it copies nothing, so changes to the Vector show up once
     * `fireTableUpdate` resets the model.
     */
    TableModel dataModel = new AbstractTableModel() {
        public int getColumnCount() {
            return 3;
        }

        public int getRowCount() {
            // Integer division by the three cells per row: 9 entries give 3 rows.
            return columns.size() / 3;
        }

        @Override
        public Object getValueAt(int row, int col) {
            // Maps a cell to its flat index, which simplifies to 3·row + col; e.g. row 2, column 1
            // is index 7.
            return columns.elementAt(3 * (row + 1 - 1) + col);
        }

        public String getColumnName(int column) {
            return Nombrecolumns.elementAt(column).toString();
        }

        public Class getColumnClass(int c) {
            return getValueAt(0, c).getClass();
        }

        // No cell can be edited; grades change only through the add dialog, and `setValueAt` does
        // nothing.
        public boolean isCellEditable(int row, int col) {
            return false;
        }

        public void setValueAt(Object aValue, int row, int column) {
        }
    };

    private JTable jTable1 = new JTable();

    /**
     * Reapplies the model, widths, renderers and header style. Setting the model again rebuilds
     * the table columns, so the widths and the grade renderer have to be set again after every
     * call.
     */
    public void fireTableUpdate() {
        /*
         * Establecer las Columnas */
        Nombrecolumns.removeAllElements();
        // The third header is blank; that column holds the employee id the save loop reads.
        Nombrecolumns.add("Empleado");
        Nombrecolumns.add("Nota");
        Nombrecolumns.add("");



        // Swing rebuilds the columns from `getColumnCount` and `getColumnName` here, which is why
        // the header names are filled first.
        jTable1.setModel(dataModel);
        // Columns are looked up by their header text, so the first two headers must stay distinct
        // and non-empty.
        jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(290);
        jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(50);

        JCheckBox editor = new JCheckBox();

        jTable1.setRowHeight(20);
        jTable1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));

        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        DefaultTableCellRenderer rendererR = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        rendererR.setHorizontalAlignment(SwingConstants.RIGHT);
        // Grades are right-aligned; the centred renderer is used only for the header.
        jTable1.getColumn(jTable1.getColumnName(1)).setCellRenderer(rendererR);

        renderer.setBackground(new java.awt.Color(224, 223, 227));
        renderer.setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
        renderer.setBorder(jTable1.getBorder());
        // The header gets a grey background and a bold Verdana font through its default renderer.
        JTableHeader tj = jTable1.getTableHeader();
        tj.setDefaultRenderer(renderer);
        jTable1.clearSelection();
    }

    private void this_windowClosing(WindowEvent e) {
    }

    private void nombreTipoCapacitacion_actionPerformed(ActionEvent e) {
    }

    private void fechaFin_actionPerformed(ActionEvent e) {
    }

    /**
     * Enter in the end-date field moves on to the training name and puts the caret at the start.
     */
    private void fechaFin_keyReleased(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            nombreCapacitacion.grabFocus();
            nombreCapacitacion.setSelectionStart(0);
        }
    }

    /**
     * Enter in the name field moves to the type combo.
     */
    private void nombreCapacitacion_keyReleased(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            nombreTipoCapacitacion.grabFocus();
        }
    }

    /**
     * Enter in the company field moves to the instructor field.
     */
    private void nombreEmpresa_keyReleased(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            nombreInstructor.grabFocus();
            nombreInstructor.setSelectionStart(0);
        }
    }

    /**
     * Enter in the instructor field moves to the content area, the last field in the chain.
     */
    private void nombreInstructor_keyReleased(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            contenido.grabFocus();
            contenido.setSelectionStart(0);
        }
    }

    /**
     * Removes the selected attendee from `columns` and refreshes the table. The database is only
     * changed on the next save, which rewrites all attendee rows.
     */
    private void jButton5_actionPerformed(ActionEvent e) {
        if(jTable1.getSelectedRow() < 0)
            {

            ap.GetMessage("Debe de seleccionar un empleado a eliminar."
                                , 1, "");
            return;
        }
        // Runs once per column, three times in all, deleting the same start index each time
        // because each removal shifts the rest left; e.g. for row 1, index 3 is removed three
        // times, dropping the entries that were at 3, 4 and 5.
        for(int i = 0; i < jTable1.getModel().getColumnCount(); i++)
        {
            columns.removeElementAt(jTable1.getSelectedRow() * jTable1.getModel().getColumnCount());
        }
        fireTableUpdate();
    }
}
