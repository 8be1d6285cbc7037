/*
 * Collects a training type name in a small fixed-layout dialog and inserts it through the caller's
 * connection. Ingresar refuses a blank trimmed name, then Insertar writes it with no company
 * column, so every company sees the same types. The dialog disposes itself only when Insertar
 * returns true; Cerrar disposes without writing. The connection is borrowed and never closed here.
 */
package Ficheros;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Modal "Nuevo" dialog of CatalogoCapacitaciones: adds one active training type to
 * per_capacitaciones_tipos. It closes only after the insert succeeds or on "Cerrar".
 */
public class IngresarTipoCapacitacion extends JDialog {
    /**
     * Sole input: its trimmed text is checked by the button handler and then bound by Insertar.
     */
    private JTextField Campo2 = new JTextField();
    private JLabel jLabel3 = new JLabel();
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JButton jButton1 = new JButton();
    private JButton jButton2 = new JButton();
    /**
     * Borrowed from the parent frame and used for both the insert and the error log.
     */
    private Connection conn = null;
    ApplicationMessages Ap = new ApplicationMessages();
    GeneralTools Gt = new GeneralTools();
    /**
     * Built during field initialization, before jbInit assigns them to the two buttons.
     */
    Icon Cerrar = new ImageIcon(getClass().getResource(Gt.IMAGEN_CERRAR));
    Icon Ok = new ImageIcon(getClass().getResource(Gt.IMAGEN_OK));

    /**
     * Exceptions while building are only printed, so a partly built dialog can still be returned
     * to the caller.
     */
    public IngresarTipoCapacitacion(Frame parent, String title, boolean modal, Connection conn) {
        super(parent, title, modal);
        try {
            this.conn = conn;
            jbInit();
            setResizable(false);
            // Called once jbInit has given the dialog its 325x137 size, so the centering uses the
            // final size.
            Gt.centerFrame(this);
            this.setIconImage(GeneralTools.logoWiploy);
            setResizable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // Null layout: buttons and panel are placed by setBounds, while the label and field sit in
        // jPanel1 under XYLayout.
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(325, 137));
        this.setTitle(GeneralTools.getNombreEmpresa() + " -  Nuevo tipo de capacitacion");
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
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jButton2.setText("   Cerrar");
        jButton2.setBounds(new Rectangle(170, 65, 120, 25));
        jButton2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton2.setIcon(Cerrar);
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        // Coordinates are inside jPanel1, which is placed at (10, 5) in the content pane.
        jPanel1.add(Campo2, new XYConstraints(70, 10, 205, 20));
        jPanel1.add(jLabel3, new XYConstraints(10, 15, 50, 15));
        getContentPane().add(jButton2, null);
        getContentPane().add(jButton1, null);
        getContentPane().add(jPanel1, null);
    }

    /**
     * Inserts the typed name as an active type (capacitacionNuevo lists ACTIVO = 'A' only). On
     * SQLException the error is shown and logged, and false keeps the dialog open.
     */
    public boolean Insertar() {
        PreparedStatement stmt = null;
        try {
            // Only the name is bound; ACTIVO is always 'A'. No lookup for an existing type runs
            // first, so a duplicate name is stored unless a database constraint throws, which
            // lands in the catch below.
            String sql = "INSERT INTO per_capacitaciones_tipos(NOMBRE_TIPO_CAPACITACION, ACTIVO) VALUES(?, 'A')";
            stmt = conn.prepareStatement(sql);
            // Trimmed to match the check in the button handler: " Primeros auxilios " is stored
            // without the outer spaces.
            stmt.setString(1, Campo2.getText().trim());
            stmt.executeUpdate();
            stmt.close();
            return true;
        } catch (SQLException e) {
            // Type 1 shows an error message; the same connection is then used to log the exception
            // text.
            Ap.GetMessage("Se produjo un Error:\n" + e, 1, "Error de Base de Datos");
            Gt.WriteLog(e.toString(), conn);
            return false;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ex) {
                }
            }
        }
    }

    private void jButton1_actionPerformed(ActionEvent e) {
        // A whitespace-only name trims to length 0 and stops here without touching the database.
        if (Campo2.getText().trim().length() == 0) {
            Ap.GetMessage("El nombre no puede ser vacio !!!", 3, "Mensaje de Sistema");
            Campo2.grabFocus();
            return;
        }
        // The dialog stays open with its text when Insertar returns false.
        if (Insertar()) dispose();
    }

    private void jButton2_actionPerformed(ActionEvent e) {
        // Disposes without a prompt, discarding any typed name.
        dispose();
    }
}
