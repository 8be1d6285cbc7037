/*
 * Shows a small dialog in which the user picks the first fourteen-day period's start date, and
 * returns it by writing the picker's yyyy/MM/dd text into the text field the caller passed before
 * closing.
 */
package SolriMex;

import Tools.GeneralTools;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class PlanillasAdmonCatorcenaInicial extends JDialog {
  private JPanel jPanel1 = new JPanel();
  private JPanelDatePicker calendarPanel = new JPanelDatePicker("yyyy/MM/dd");
  private XYLayout xYLayout1 = new XYLayout();
  JTextField Fecha = new JTextField();
  private JLabel jLabel1 = new JLabel();
  private JButton jButton1 = new JButton();
  private GeneralTools Gt = new GeneralTools();
public PlanillasAdmonCatorcenaInicial(Frame parent, String title, boolean modal, JTextField Fecha) {
    super(parent, title, modal);
    try {
      this.Fecha = Fecha;
      jbInit();
      setResizable(false);
      Gt.centerFrame(this);
      this.setIconImage(Gt.logoWiploy);
      setResizable(false);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    // A null layout means the button and panel are positioned only by their setBounds rectangles.
    this.getContentPane().setLayout(null);
    this.setSize(new Dimension(295, 128));
    this.setTitle(Gt.getNombreEmpresa()+" -  Inicio");
        jPanel1.setBounds(new Rectangle(5, 5, 275, 45));
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel1.setLayout(xYLayout1);
    // With typing disabled, a date can be entered only through the picker, keeping the yyyy/MM/dd
    // format.
    calendarPanel.setTextFieldEditable(false);
    calendarPanel.setTextFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    // A zero preferred size hides the picker's own label, leaving jLabel1 as the caption.
    calendarPanel.setLabelPreferedSize(new Dimension(0, 0));
    jLabel1.setText("Fecha de 1a. Catorcena:");
    jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jButton1.setText("Aceptar");
    jButton1.setBounds(new Rectangle(5, 55, 115, 25));
    jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton1_actionPerformed(e);
      }
    });
    jPanel1.add(jLabel1,    new XYConstraints(5, 15, 145, 15));
    jPanel1.add(calendarPanel,      new XYConstraints(150, 10, 110, 20));
    this.getContentPane().add(jButton1, null);
    this.getContentPane().add(jPanel1, null);
  }
  private void jButton1_actionPerformed(ActionEvent e) {
    // The text is copied as the picker shows it, even if no date was chosen.
    Fecha.setText(calendarPanel.getText());
    dispose();
  }
}
