/*
 * Shows a small dialog with two masked dd/MM/yyyy fields, a start date and an end date, and closes
 * only through its two buttons, since the window's close button does nothing. Guardar disposes the
 * dialog only when Gt.esFechaValida accepts both texts. Cancelar clears both fields and then
 * disposes. The fields are protected so that code holding the dialog can read them after it
 * closes.
 */
package SolriMex;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.text.MaskFormatter;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class PlanillasCreacionFechas extends JDialog {
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    /**
     * Replaced in the constructor by a masked field before jbInit runs, so the font and key
     * listener set in jbInit go to the masked instance.
     */
    protected JFormattedTextField fechaInicio = new JFormattedTextField();
    private JLabel jLabel1 = new JLabel();
    protected JFormattedTextField fechaFin = new JFormattedTextField();
    private JLabel jLabel2 = new JLabel();
    private JButton jButton1 = new JButton();
    ApplicationMessages Ap = new ApplicationMessages();
    GeneralTools Gt = new GeneralTools();
    private JButton jButton2 = new JButton();

    /**
     * Creates the dialog with no owner, an empty title and non-modal.
     */
    public PlanillasCreacionFechas() {
        this(null, "", false);
    }
    public PlanillasCreacionFechas(Frame parent, String title, boolean modal) {
        super(parent, title, modal);
        try 
        {
                // In the mask, each # takes one digit, and '_' marks positions not yet typed. Each
                // field gets its own formatter instance.
                MaskFormatter mfCC = new MaskFormatter("##/##/####");
                mfCC.setPlaceholderCharacter('_');
                fechaInicio = new JFormattedTextField(mfCC);
                MaskFormatter mfCC2 = new MaskFormatter("##/##/####");
                mfCC2.setPlaceholderCharacter('_');
                fechaFin = new JFormattedTextField(mfCC2);
                jbInit();
                setResizable(false);
                Gt.centerFrame(this);
                // The close box is ignored, so the dialog ends only through Guardar or Cancelar.
                this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.setSize(new Dimension(410, 121));
        this.getContentPane().setLayout(null);
        jPanel1.setBounds(new Rectangle(5, 5, 390, 45));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        fechaInicio.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        fechaInicio.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                fecha_keyReleased(e);
            }
        });
        jLabel1.setText("Fecha Inicio:");
        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        fechaFin.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        fechaFin.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                fecha_keyReleased(e);
            }
        });
        jLabel2.setText("Fecha Fin:");
        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setText("Guardar");
        jButton1.setBounds(new Rectangle(5, 55, 190, 30));
        jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jButton2.setText("Cancelar");
        jButton2.setBounds(new Rectangle(200, 55, 195, 30));
        jButton2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        jPanel1.add(jLabel2, new XYConstraints(188, 13, 85, 15));
        jPanel1.add(fechaFin, new XYConstraints(273, 8, 85, 20));
        jPanel1.add(jLabel1, new XYConstraints(8, 13, 85, 15));
        jPanel1.add(fechaInicio, new XYConstraints(93, 8, 85, 20));
        this.getContentPane().add(jButton2, null);
        this.getContentPane().add(jButton1, null);
        this.getContentPane().add(jPanel1, null);
    }

    private void fecha_keyReleased(KeyEvent e) {
    }

    /**
     * Checks the start date and then the end date. The first one that fails shows its message and
     * keeps the dialog open.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
      if (!Gt.esFechaValida(fechaInicio.getText(), "dd/MM/yyyy")) {
         Ap.GetMessage("La fecha de inicio no es valida.", 2, "Mensaje");
         return;
      }
      if (!Gt.esFechaValida(fechaFin.getText(), "dd/MM/yyyy")) {
         Ap.GetMessage("La fecha de fin no es valida.", 2, "Mensaje");
         return;
      }
      this.dispose();
    }

    private void jButton2_actionPerformed(ActionEvent e) {
      // Both fields are cleared before the dialog is disposed.
      fechaInicio.setText("");
      fechaFin.setText("");
      this.dispose();
    }
}
