/*
 * Builds a small form with a name field and a classification combo, fills the combo from the
 * database in the constructor, and inserts the pair when Ingresar is pressed. Construction runs
 * jbInit first, because the combo must exist before CombosDatos fills it, then centers the window
 * and sets its icon. The Ingresar handler checks the name and the combo selection before calling
 * Insertar, and the dialog closes only after a successful insert. Cerrar closes without saving.
 */
package Ficheros;

import EllaVex.beansGenericoString;

import Tools.ApplicationMessages;
import Tools.CombosDatos;
import Tools.GeneralTools;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Dialog that adds an incapacity type, made of a name and a classification, to
 * per_tordevio_tipos.
 */
public class IngresarIncapacidad extends JDialog {

    private javax.swing.JTextField Campo2 = new JTextField();
    private javax.swing.JLabel jLabel3 = new JLabel();
    private javax.swing.JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JButton jButton1 = new JButton();
    private Connection conn = null;
    Font Tahoma = new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11);
    DefaultTableModel dtm = new DefaultTableModel();

    ApplicationMessages Ap = new ApplicationMessages();
    GeneralTools Gt = new GeneralTools();
    Icon Cerrar = new javax.swing.ImageIcon(getClass().getResource(Gt.IMAGEN_CERRAR));
    Icon Ok = new javax.swing.ImageIcon(getClass().getResource(Gt.IMAGEN_OK));
    java.awt.Image Logo = new javax.swing.ImageIcon(getClass().getResource("Imagenes/LogoWS.png")).getImage();
    Vector columns = new Vector();
    Vector Nombrecolumns = new Vector();
    /**
     * Holds value pairs row-major in columns; with six stored values it reports three rows, and
     * getValueAt(2, 1) reads element 5.
     */
    TableModel dataModel = new AbstractTableModel() {

        public int getColumnCount() {
            return 2;
        }

        public int getRowCount() {
            return columns.size() / 2;
        }

        public Object getValueAt(int row, int col) {

            return columns.elementAt(2 * (row + 1 - 1) + col);
        }

        public String getColumnName(int column) {
            return Nombrecolumns.elementAt(column).toString();
        }

        public Class getColumnClass(int c) {
            return getValueAt(0, c).getClass();
        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }

        @Override
        public void setValueAt(Object aValue, int row, int column) {
            columns.add(aValue);
        }
    };
    private JButton jButton2 = new JButton();
    private JComboBox idClasificacion = new JComboBox();
    private JLabel jLabel4 = new JLabel();

    /**
     * A failure in jbInit or while loading classifications is printed and skips the centering and
     * icon steps, leaving a dialog that is not centered.
     */
    public IngresarIncapacidad(Frame parent, String tittle, boolean modal, Connection conn) {
        super(parent, tittle, modal);
        try {
            this.conn = conn;
            jbInit();
            setResizable(false);

            // The placeholder text is handed to the loader; the save handler treats index 0 as
            // that placeholder.
            CombosDatos.cargarComboTordevioClasificaciones(conn, idClasificacion, "--- Seleccionar ---");

            Gt.centerFrame(this);
            setIconImage(Gt.logoWiploy);
            setResizable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Absolute layout: the panel at (5, 5) is 370 by 60 and holds two rows, the name at y 3 and
     * the classification at y 28, each 280 wide from x 78. The buttons sit below the panel at y
     * 75.
     */
    private void jbInit() throws Exception {

        getContentPane().setLayout(null);
        this.setSize(new Dimension(385, 146));
        this.setTitle(GeneralTools.getNombreEmpresa() + " -  Nuevo Incapacidad");
        this.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
        Campo2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel3.setText("Nombre:");
        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jPanel1.setBounds(new Rectangle(5, 5, 370, 60));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);

        jButton1.setText("   Ingresar");
        jButton1.setBounds(new Rectangle(70, 75, 120, 25));
        jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setIcon(Ok);
        jButton1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jButton2.setText("   Cerrar");
        jButton2.setBounds(new Rectangle(210, 75, 120, 25));
        jButton2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton2.setIcon(Cerrar);
        jButton2.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        idClasificacion.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel4.setText("Clasificacion:");
        jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jPanel1.add(jLabel4, new XYConstraints(3, 33, 95, 15));
        jPanel1.add(idClasificacion, new XYConstraints(78, 28, 280, 20));
        jPanel1.add(Campo2, new XYConstraints(78, 3, 280, 20));
        jPanel1.add(jLabel3, new XYConstraints(3, 8, 50, 15));
        getContentPane().add(jButton2, null);
        getContentPane().add(jButton1, null);
        getContentPane().add(jPanel1, null);
    }

    /**
     * The name is bound as a parameter, while the classification id is written into the SQL text
     * from the selected item's getId, so the selected item must be a beansGenericoString. With id
     * 4 the text becomes ...VALUES(?,4), and ? takes the typed name. The statement is closed in
     * finally, and an SQLException is reported, logged and returns false.
     */
    public boolean Insertar() {
        try {
            String sql = "INSERT INTO per_tordevio_tipos(NOMBRE_TIPO_INCAPACIDAD,id_clasificacion)"
                    + "VALUES(?,"
                    + ((beansGenericoString) idClasificacion.getSelectedItem()).getId() + ")";

            PreparedStatement stmt = conn.prepareStatement(sql);
            try {
                stmt.setString(1, Campo2.getText());
                stmt.executeUpdate();
            } finally {
                stmt.close();
            }
            return true;
        } catch (SQLException e) {
            Ap.GetMessage("Se produjo un Error:\n" + e, 1, "Error de Base de Datos");
            Gt.WriteLog(e.toString(), conn); 
            return false;
        }
    }

    private void jButton1_actionPerformed(ActionEvent e) {
        if (Campo2.getText().length() == 0) {
            Ap.GetMessage("El nombre no puede ser vacia !!!", 3, "Mensaje de Sistema");
            Campo2.grabFocus();
            return;
        }
        // Index 0 holds the placeholder, so it counts as no classification chosen; unlike the name
        // check, this one leaves focus where it is.
        if (idClasificacion.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar la clasificacion.", 3, "Mensaje de Sistema");
            return;
        }

        // Closes only on success, so after a database error the entered values remain for another
        // try.
        if (Insertar()) {
            dispose();
        }
    }

    private void jButton2_actionPerformed(ActionEvent e) {
        dispose();
    }
}
