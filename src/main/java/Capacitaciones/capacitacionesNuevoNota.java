/*
 * Small modal-capable dialog for entering a grade into a text field that the caller owns and
 * passes in. The constructor swaps the caller's field in before jbInit, so jbInit places and
 * styles that same field and the typed value is visible to the caller after the dialog closes.
 * Each key release is checked with Gt.IsCurrency; invalid text brings up a message and blocks
 * closing. The window close button does nothing, so Enter on a valid value is the only way to
 * close shown here.
 */
package Capacitaciones;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class capacitacionesNuevoNota extends JDialog {
    private JTextField nota = new JTextField();
    private JLabel jLabel6 = new JLabel();
    private ApplicationMessages Ap=new ApplicationMessages();
    private GeneralTools Gt=new GeneralTools();
    public capacitacionesNuevoNota(Frame parent,String title,boolean modal,JTextField nota) {
        super(parent,title,modal);
        try {
            // Must come before jbInit, otherwise the listener and bounds would go to the initial
            // field instead of the caller's.
            this.nota=nota;
            jbInit();
            this.setResizable(false);
            Gt.centerFrame(this);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception {
        this.setSize(new Dimension(133, 67));
        this.getContentPane().setLayout(null);
        nota.setFont(new Font("Tahoma", Font.PLAIN, 13));
        nota.setBounds(new Rectangle(45, 5, 65, 20));
        nota.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    nota_keyReleased(e);
                }
            });
        jLabel6.setText("Nota:");
        jLabel6.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel6.setBounds(new Rectangle(10, 10, 40, 15));
        this.getContentPane().add(jLabel6, null);
        this.getContentPane().add(nota, null);
        this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    }



    private void nota_keyReleased(KeyEvent e) {
        // The check runs before the Enter test, so pressing Enter with invalid text shows the
        // message and leaves the dialog open.
        if(!Gt.IsCurrency(nota.getText())) {
            Ap.GetMessage("La nota no es valida.",1,"");
            return;
        }
        if(e.getKeyCode()==KeyEvent.VK_ENTER)
            this.dispose();
        
    }



}
