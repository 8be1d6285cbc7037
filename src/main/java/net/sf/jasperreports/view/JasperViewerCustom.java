/*
 * Opens a JasperPrint in the JasperReports viewer window with a Spanish locale, titled Vista
 * Previa and maximized. The constructor is private, so viewReport is the only way to open it.
 */
package net.sf.jasperreports.view;

import java.awt.Frame;
import java.util.Locale;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Report preview window: the JasperReports viewer with Spanish texts, opened maximized.
 */
public class JasperViewerCustom extends JasperViewer {

    private JasperViewerCustom(JasperPrint jasperPrint, boolean isExitOnClose) {
        super(jasperPrint, isExitOnClose, new Locale("es"));
        setTitle("Vista Previa");
        setExtendedState(Frame.MAXIMIZED_BOTH);
    }

    public static void viewReport(JasperPrint jasperPrint, boolean isExitOnClose) {
        new JasperViewerCustom(jasperPrint, isExitOnClose).setVisible(true);
    }
}
