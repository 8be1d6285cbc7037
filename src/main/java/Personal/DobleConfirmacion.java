/*
 * Builds a fixed-size dialog with two code and password text-field pairs above an Aceptar button,
 * placed by absolute bounds and XYLayout constraints; the shown code only constructs this layout.
 */
package Personal;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class DobleConfirmacion extends JDialog {
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private JTextField jTextField1 = new JTextField();
    private JTextField jTextField2 = new JTextField();
    private JTextField jTextField3 = new JTextField();
    private JTextField jTextField4 = new JTextField();
    private JButton jButton1 = new JButton();

    public DobleConfirmacion() {
        // Delegates with no owner frame, an empty title and modal set to false; jbInit then
        // replaces the title with Confirmacion.
        this((Frame)null, "", false);
    }

    /**
     * The modal flag goes straight to JDialog, so with true, setVisible blocks the caller until
     * the dialog closes. Setup errors are only printed.
     */
    public DobleConfirmacion(Frame parent, String title, boolean modal) {
        super(parent, title, modal);
        try {
            jbInit();
            this.setResizable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setSize(new Dimension(269, 202));
        // A null layout means the setBounds calls for the panel and the button alone decide where
        // they sit in the 269 by 202 window.
        this.getContentPane().setLayout( null );
        this.setTitle("Confirmacion");
        jPanel1.setBounds(new Rectangle(5, 5, 250, 120));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jLabel1.setText("Codigo #1:");
        jLabel2.setText("Contrase\u00f1a #1:");
        jLabel3.setText("Codigo #2:");
        jLabel4.setText("Contrase\u00f1a #2:");
        jButton1.setText("Aceptar");
        jButton1.setBounds(new Rectangle(75, 135, 100, 25));
        // A null tooltip text removes any tooltip from the button.
        jButton1.setToolTipText(null);
        // Fields sit at x 95 in rows 25 pixels apart, and each label is placed 5 pixels lower than
        // its field; the first field is at y 5 and its label at y 10.
        jPanel1.add(jTextField4, new XYConstraints(95, 80, 145, 20));
        jPanel1.add(jTextField3, new XYConstraints(95, 55, 145, 20));
        jPanel1.add(jTextField2, new XYConstraints(95, 30, 145, 20));
        jPanel1.add(jTextField1, new XYConstraints(95, 5, 145, 20));
        jPanel1.add(jLabel4, new XYConstraints(5, 85, 110, 15));
        jPanel1.add(jLabel3, new XYConstraints(5, 60, 110, 15));
        jPanel1.add(jLabel2, new XYConstraints(5, 35, 110, 15));
        jPanel1.add(jLabel1, new XYConstraints(5, 10, 110, 15));
        this.getContentPane().add(jButton1, null);
        this.getContentPane().add(jPanel1, null);
          
    }
}
