/*
 * Shows a dialog with two progress bars, each with a label beneath it, for reporting progress on
 * worked-day processing. The bars and labels are public, so the code that opens the dialog sets
 * their values and texts; both labels start with placeholder text. Both constructors end in the
 * three-argument one, which builds the layout, disables resizing and centers the dialog. Layout
 * errors are only printed.
 */
package SolriMex;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

public class DiasTrabajadosBarra extends JDialog {

    public JProgressBar barraProgresso = new JProgressBar();
    public JLabel labelProgreso = new JLabel();
    public JLabel labelProgreso1 = new JLabel();
    public JProgressBar barraProgresso1 = new JProgressBar();
    private ApplicationMessages Ap = new ApplicationMessages();
    private GeneralTools Gt = new GeneralTools();

    public DiasTrabajadosBarra()
    {
        // Delegates with no parent, an empty title and non-modal behaviour, so showing this dialog
        // does not block other windows.
        this( null , "" , false );
    }

    public DiasTrabajadosBarra( Frame parent , String title , boolean modal)
    {
        // The JDialog superclass must be initialised with parent, title and modality before jbInit
        // adds components.
        super( parent , title , modal );
            try {
                jbInit();
                setResizable(false);
                Gt.centerFrame(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
    
    /**
     * Places components absolutely in a 562x155 dialog: the first bar at y=5 with its label at
     * y=45, and the second bar at y=65 with its label at y=105.
     */
    private void jbInit() throws Exception {
        setSize(new Dimension(562, 155));
        getContentPane().setLayout(null);
        barraProgresso.setBounds(new Rectangle(5, 5, 545, 35));
        barraProgresso.setFont(new Font("Tahoma", Font.PLAIN, 13));
        barraProgresso.setStringPainted(true);
        barraProgresso.setForeground(new Color(239, 200, 97));
        labelProgreso.setText("jLabel1");
        labelProgreso.setBounds(new Rectangle(5, 45, 545, 15));
        labelProgreso.setFont(new Font("Tahoma", Font.PLAIN, 13));
        labelProgreso1.setText("jLabel1");
        labelProgreso1.setBounds(new Rectangle(5, 105, 545, 15));
        labelProgreso1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        barraProgresso1.setBounds(new Rectangle(5, 65, 545, 35));
        barraProgresso1.setForeground(new Color(239, 200, 97));
        barraProgresso1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        barraProgresso1.setStringPainted(true);

        getContentPane().add(barraProgresso1, null);
        getContentPane().add(labelProgreso1, null);
        getContentPane().add(labelProgreso, null);
        getContentPane().add(barraProgresso, null);
    }

}//CLASE
