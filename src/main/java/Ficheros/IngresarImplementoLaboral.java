/*
 * Dialog that inserts one work implement name into per_implementos_laborales through a connection
 * it is handed. The constructor stores the connection, lays out the widgets with fixed bounds in
 * jbInit, then centers the window and sets its icon. Ingresar rejects an empty name, calls
 * Insertar and closes only when the insert succeeds; Cerrar just closes. A two-column table model
 * keeps values as row-major pairs in the columns vector.
 */
package Ficheros;

import Tools.ApplicationMessages;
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

public class IngresarImplementoLaboral extends JDialog {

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
     * Read-only pair model: row r, column c is element 2*r + c, the row count is size/2, and
     * setValueAt appends whatever row or column it is given.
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

    /**
     * Instance fields, including Gt and the icons that jbInit uses, are initialized before this
     * body runs. An exception from jbInit is printed and skips the centering and icon steps.
     */
    public IngresarImplementoLaboral(Frame parent, String tittle, boolean modal, Connection conn) {
        super(parent, tittle, modal);
        try {
            this.conn = conn;
            jbInit();
            setResizable(false);

            // Runs after jbInit has fixed the 325 by 137 size.
            Gt.centerFrame(this);
            setIconImage(Gt.logoWiploy);
            setResizable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The content pane has no layout manager, so each button gets explicit bounds and the panel
     * sits at (10, 5) sized 295 by 45; inside the panel, XYConstraints place the label and the
     * field.
     */
    private void jbInit() throws Exception {

        getContentPane().setLayout(null);
        this.setSize(new Dimension(325, 137));
        this.setTitle(GeneralTools.getNombreEmpresa() + " -  Nuevo Implemento Laboral");
        this.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
        Campo2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel3.setText("Nombre:");
        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jPanel1.setBounds(new Rectangle(10, 5, 295, 45));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);

        jButton1.setText("   Ingresar");
        jButton1.setBounds(new Rectangle(30, 65, 120, 25));
        jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setIcon(Ok);
        jButton1.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jButton2.setText("   Cerrar");
        jButton2.setBounds(new Rectangle(170, 65, 120, 25));
        jButton2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton2.setIcon(Cerrar);
        jButton2.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        // The field starts at x 70 and is 205 wide, ending at 275 inside the 295-wide panel.
        jPanel1.add(Campo2, new XYConstraints(70, 10, 205, 20));
        jPanel1.add(jLabel3, new XYConstraints(10, 15, 50, 15));
        getContentPane().add(jButton2, null);
        getContentPane().add(jButton1, null);
        getContentPane().add(jPanel1, null);
    }

    /**
     * Only the name column is supplied, bound as a parameter so quotes in the name cannot break
     * the statement. The finally block closes the statement whenever it was created, including
     * after a failed executeUpdate. A failure is reported, logged on the same connection and
     * returns false.
     */
    public boolean Insertar() {
        PreparedStatement stmt = null;
        try {
            String sql = "INSERT INTO per_implementos_laborales(NOMBRE_implemento_laboral)VALUES(?)";

            stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo2.getText());
            stmt.executeUpdate();
            stmt.close();
            return true;
        } catch (SQLException e) {
            Ap.GetMessage("Se produjo un Error:\n" + e, 1, "Error de Base de Datos");
            Gt.WriteLog(e.toString(), conn); 
            return false;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * An empty field is refused and focused. Any non-empty text, spaces included, goes to
     * Insertar, and the dialog stays open if the insert fails.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        if (Campo2.getText().length() == 0) {
            Ap.GetMessage("El nombre no puede ser vacia !!!", 3, "Mensaje de Sistema");
            Campo2.grabFocus();
            return;
        }
        if (Insertar()) {
            dispose();
        }
    }

    private void jButton2_actionPerformed(ActionEvent e) {
        dispose();
    }
}
