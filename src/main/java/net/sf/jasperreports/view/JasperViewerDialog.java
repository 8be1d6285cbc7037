/*
 * Shows a JasperPrint in a JRViewer inside a modal dialog with a Spanish locale, sized to the
 * screen's usable bounds. viewReport blocks until the dialog closes, because setVisible on a modal
 * dialog does not return before that.
 */
package net.sf.jasperreports.view;

import java.awt.GraphicsEnvironment;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;

import javax.swing.JDialog;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;

/**
 * Report preview as a modal dialog: viewReport returns when the user closes it. The viewer fills
 * the dialog, which covers the screen.
 */
public class JasperViewerDialog extends JDialog {

    private JasperViewerDialog(JasperPrint jasperPrint, final boolean isExitOnClose) {
        setTitle("Vista Previa");
        setModal(true);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        getContentPane().add(new JRViewer(jasperPrint, new Locale("es")));
        setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
        // With isExitOnClose the whole application ends when the dialog closes. DISPOSE_ON_CLOSE
        // disposes the dialog, and that fires windowClosed.
        if (isExitOnClose) {
            addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent e) {
                    System.exit(0);
                }
            });
        }
    }

    public static void viewReport(JasperPrint jasperPrint, boolean isExitOnClose) {
        new JasperViewerDialog(jasperPrint, isExitOnClose).setVisible(true);
    }
}
