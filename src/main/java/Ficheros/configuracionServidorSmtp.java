/*
 * Shows the stored SMTP settings in a frame, lets them be edited and writes them back. The
 * constructor builds the form, then LoadTable fills it from GeneralTools.loadStmp and records
 * whether a row exists; Guardar picks UPDATE or INSERT from that record. No_a_guardado is set by
 * key releases in the four text fields and by combo changes, cleared at the end of each load, and
 * read when the window is closing to offer a save. After a successful save the form reloads, so a
 * first INSERT makes later saves updates.
 */
package Ficheros;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Configuracion Servidor Smtp: edits the single row of per_smtp_config that GeneralTools.loadStmp
 * reads for every e-mail job (keys smtp, puerto, correo, contrasena, P_ssl, P_ttls). SSL and TTLS
 * are stored as "Si"/"No", the values envioCorreos compares against.
 */
public class configuracionServidorSmtp extends JFrame {
    /**
     * Borrowed from the caller; used by loadStmp, by Guardar and by the error log.
     */
    private Connection conn = null;
    /** Rows found in per_smtp_config when the form was loaded: 0 means Guardar inserts. */
    private int registros = 0;
    /**
     * Unsaved-changes flag: set by the key and combo listeners, cleared by LoadTable, checked in
     * this_windowClosing.
     */
    private boolean No_a_guardado = false;
    private GeneralTools Gt = new GeneralTools();
    private ApplicationMessages Ap = new ApplicationMessages();
    /**
     * Created during field initialization, before jbInit puts it on the Guardar button.
     */
    private Icon Ok = new ImageIcon(this.getClass().getResource(Gt.IMAGEN_OK));

    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private JLabel jLabel5 = new JLabel();
    private JLabel jLabel6 = new JLabel();
    private JTextField smtp = new JTextField();
    private JTextField puerto = new JTextField();
    private JTextField correo = new JTextField();
    private JPasswordField contrasena = new JPasswordField();
    private JComboBox ssl = new JComboBox();
    private JComboBox ttls = new JComboBox();
    private JButton jButton1 = new JButton();

    /**
     * Order matters: jbInit must create the fields and fill both combos with "No" and "Si" before
     * LoadTable selects the stored values. Exceptions are printed and swallowed.
     */
    public configuracionServidorSmtp(Connection conn) {
        try {
            this.conn = conn;
            jbInit();
            this.setResizable(false);
            LoadTable();
            Gt.centerFrame(this);
            this.setIconImage(GeneralTools.logoWiploy);
            this.setResizable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.getContentPane().setLayout(null);
        // Null layout: the panel and the Guardar button are placed by their bounds; the labels and
        // inputs sit in jPanel1 under XYLayout.
        this.setSize(new Dimension(455, 250));
        this.setTitle(GeneralTools.getNombreEmpresa() + " -  Configuración Servidor Smtp");
        // The handler only asks about saving; it does not cancel the close.
        this.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                this_windowClosing(e);
            }
        });
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setBounds(new Rectangle(5, 5, 355, 200));

        jLabel1.setText("Servidor SMTP:");
        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel2.setText("Puerto:");
        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel3.setText("Correo:");
        jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel4.setText("Contraseña:");
        jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel5.setText("Usar SSL:");
        jLabel5.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel6.setText("Usar TTLS:");
        jLabel6.setFont(new Font("Tahoma", Font.PLAIN, 13));
        smtp.setFont(new Font("Tahoma", Font.PLAIN, 13));
        puerto.setFont(new Font("Tahoma", Font.PLAIN, 13));
        correo.setFont(new Font("Tahoma", Font.PLAIN, 13));
        contrasena.setFont(new Font("Tahoma", Font.PLAIN, 13));
        ssl.setFont(new Font("Tahoma", Font.PLAIN, 13));
        ttls.setFont(new Font("Tahoma", Font.PLAIN, 13));
        // These two strings are the exact values stored in P_ssl / P_ttls.
        ssl.addItem("No");
        ssl.addItem("Si");
        ttls.addItem("No");
        ttls.addItem("Si");

        // Any released key counts as a change, including cursor keys, so moving inside a field
        // without editing still marks the form as unsaved.
        java.awt.event.KeyAdapter cambio = new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                No_a_guardado = true;
            }
        };
        smtp.addKeyListener(cambio);
        puerto.addKeyListener(cambio);
        correo.addKeyListener(cambio);
        contrasena.addKeyListener(cambio);
        // Shared by both combos; any selection event marks the form as changed.
        java.awt.event.ActionListener cambioCombo = new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                No_a_guardado = true;
            }
        };

        // Rows are 30 pixels apart inside jPanel1, with the labels at x 5 and the inputs at x 110.
        jPanel1.add(jLabel1, new XYConstraints(5, 13, 100, 15));
        jPanel1.add(smtp, new XYConstraints(110, 8, 230, 20));
        jPanel1.add(jLabel2, new XYConstraints(5, 43, 100, 15));
        jPanel1.add(puerto, new XYConstraints(110, 38, 70, 20));
        jPanel1.add(jLabel3, new XYConstraints(5, 73, 100, 15));
        jPanel1.add(correo, new XYConstraints(110, 68, 230, 20));
        jPanel1.add(jLabel4, new XYConstraints(5, 103, 100, 15));
        jPanel1.add(contrasena, new XYConstraints(110, 98, 230, 20));
        jPanel1.add(jLabel5, new XYConstraints(5, 133, 100, 15));
        jPanel1.add(ssl, new XYConstraints(110, 128, 70, 20));
        jPanel1.add(jLabel6, new XYConstraints(5, 163, 100, 15));
        jPanel1.add(ttls, new XYConstraints(110, 158, 70, 20));

        jButton1.setText("Guardar");
        jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.setIcon(Ok);
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.setMargin(new Insets(1, 1, 1, 1));
        // Sits to the right of jPanel1, which spans x 5 to 360, with the text under the icon.
        jButton1.setBounds(new Rectangle(370, 5, 65, 65));
        jButton1.setToolTipText("Guardar Configuración");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });

        this.getContentPane().add(jPanel1, null);
        this.getContentPane().add(jButton1, null);
        // Registered last, so selecting the loaded values in LoadTable does not count as a change.
        ssl.addActionListener(cambioCombo);
        ttls.addActionListener(cambioCombo);
    }

    /**
     * Loads the stored settings through GeneralTools.loadStmp (the last row read wins).
     */
    private void LoadTable() {
        Map m = Gt.loadStmp(conn);
        // An empty map means no stored row, so the next save inserts; any loaded key means a row
        // exists and saves update it.
        registros = m.isEmpty() ? 0 : 1;
        // A key that is missing from the map gives null, which goes through MyNvl before reaching
        // the text field.
        smtp.setText(Gt.MyNvl((String) m.get("smtp")));
        puerto.setText(Gt.MyNvl((String) m.get("puerto")));
        correo.setText(Gt.MyNvl((String) m.get("correo")));
        contrasena.setText(Gt.MyNvl((String) m.get("contrasena")));
        // Only the exact text "Si" selects "Si"; null, "si" or anything else selects "No", so the
        // combo always shows one of its two items.
        ssl.setSelectedItem("Si".equals(m.get("ssl")) ? "Si" : "No");
        ttls.setSelectedItem("Si".equals(m.get("ttls")) ? "Si" : "No");
        // Cleared last, after the setSelectedItem calls above may have fired the combo listeners,
        // so a freshly loaded form has no pending changes.
        No_a_guardado = false;
    }

    /**
     * Updates the stored row, or inserts the first one. The table has no key: it holds a single
     * configuration row, so the update has no WHERE clause.
     */
    private boolean Guardar() {
        String sql;
        // registros is decided by the last LoadTable, not by a fresh count at save time.
        if (registros > 0)
            sql = "UPDATE per_smtp_config SET smtp = ?, puerto = ?, correo = ?, contrasena = ?, P_ssl = ?, P_ttls = ?";
        else
            sql = "INSERT INTO per_smtp_config(smtp, puerto, correo, contrasena, P_ssl, P_ttls) VALUES(?, ?, ?, ?, ?, ?)";
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, smtp.getText().trim());
            stmt.setString(2, puerto.getText().trim());
            stmt.setString(3, correo.getText().trim());
            // The password is stored exactly as typed, untrimmed, while the other text values are
            // trimmed.
            stmt.setString(4, new String(contrasena.getPassword()));
            // The combos hold only "No" and "Si", so one of those two strings is always bound.
            stmt.setString(5, ssl.getSelectedItem().toString());
            stmt.setString(6, ttls.getSelectedItem().toString());
            System.out.println(sql);
            // With registros above zero, this statement rewrites every row of per_smtp_config.
            stmt.executeUpdate();
            stmt.close();
            return true;
        } catch (SQLException e) {
            System.out.println(e);
            // Logged before the message is shown, so the log entry exists even if the user never
            // dismisses the dialog.
            Gt.WriteLog(e.toString(), conn);
            Ap.GetMessage("Se produjo un Error:\n" + e, 1, "Error de Base de Datos");
            return false;
        } finally {
            if (stmt != null)
                try {
                    stmt.close();
                } catch (SQLException ex) {
                    System.out.println(ex);
                }
        }
    }

    private void jButton1_actionPerformed(ActionEvent e) {
        // Checks run in field order; the first failing field gets the focus and nothing is saved.
        if (smtp.getText().trim().length() == 0) {
            Ap.GetMessage("El servidor SMTP no puede ser vacio.", 3, "");
            smtp.grabFocus();
            return;
        }
        // The trimmed port must pass Gt.IsNumber; an empty port is tested by the same call.
        if (!Gt.IsNumber(puerto.getText().trim())) {
            Ap.GetMessage("El puerto no es valido.", 3, "");
            puerto.grabFocus();
            return;
        }
        // The sender address must pass validarEmail after trimming.
        if (!GeneralTools.validarEmail(correo.getText().trim())) {
            Ap.GetMessage("El correo no es valido.", 3, "");
            correo.grabFocus();
            return;
        }
        // envioCorreos always authenticates (mail.smtp.auth = true), so a password is needed.
        if (contrasena.getPassword().length == 0) {
            Ap.GetMessage("La contraseña no puede ser vacia.", 3, "");
            contrasena.grabFocus();
            return;
        }
        // Reloading after a save resets registros to 1 and clears No_a_guardado, so closing right
        // away asks nothing.
        if (Guardar()) {
            Ap.GetMessage("Configuración guardada.", 3, "");
            LoadTable();
        }
    }

    /**
     * Passing null is accepted because jButton1_actionPerformed ignores its event. If validation
     * fails there, the message is shown and nothing is stored.
     */
    private void this_windowClosing(WindowEvent e) {
        if (No_a_guardado)
            if (Ap.GetMessage("No ha guardado los cambios. Desea guardarlos ?", 4, ""))
                jButton1_actionPerformed(null);
    }
}
