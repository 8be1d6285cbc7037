/*
 * Shows a small fixed-size window with one progress bar and a "Cerrar" button that closes the
 * window when clicked. Both constructors build the same layout through jbInit and turn off
 * resizing, but only the no-argument constructor centers the frame through GeneralTools. The
 * button starts disabled, so the window can be closed with it only after something enables it.
 */
package SolriMex;

import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JProgressBar;

public class BarraEstado extends JFrame
{
    private String FechaInicio = "";
    private String FechaFin = "";
    private double TopeFianza = 0;
    private double PorcentajeFianza = 0;
    private String TipoPlanilla = "";
    private String IdPlanilla = "";
    private JButton Boton = new JButton();
    private JProgressBar Barra = new JProgressBar();
    private GeneralTools Gt = new GeneralTools();

    public BarraEstado()
    {
        jbInit();
        setResizable(false);
        Gt.centerFrame(this);
    }

    public BarraEstado( Frame parent , String title , boolean modal , String FechaInicio , String FechaFin , String TipoPlanilla , String IdTipoPlanilla , String IdPlanilla , Connection conn , String NombreArchivo , String Estado , String ll)
    {
        jbInit();
        setResizable(false);
    }
    private void jbInit()
    {
        setSize(new Dimension(344, 149));
        // With a null layout, each component is placed only by its setBounds rectangle, in
        // absolute pixels inside the 344x149 frame.
        getContentPane().setLayout(null);
        Boton.setText("Cerrar");
        Boton.setBounds(new Rectangle(110, 70, 110, 25));
        Boton.setFont(new Font("Arial", Font.PLAIN, 11));
        // While the button is disabled its listener cannot fire, so Boton_actionPerformed runs
        // only after the button is enabled.
        Boton.setEnabled(false);
        Boton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                Boton_actionPerformed(e);

            }
        });
        Barra.setBounds(new Rectangle(30, 30, 275, 25));
        Barra.setStringPainted(true);
        Barra.setBackground(Color.white);
        getContentPane().add(Barra, null);
        getContentPane().add(Boton, null);
    }

    /**
     * Disposes only this frame and releases its window resources; no other state is touched.
     */
    private void Boton_actionPerformed(ActionEvent e)
    {
        dispose();
    }
}
