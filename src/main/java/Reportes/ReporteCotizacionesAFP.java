/*
 * Shows a Swing window for producing the AFP contributions report over a date range. The user
 * picks a company, an optional branch, start and end dates and an output format, and the generate
 * handler checks these before building the parameter map passed to ReportManager. Choosing a
 * company reloads its branches, and the clear button resets the selections. The handlers share one
 * JDBC Connection, which the constructor receives and stores.
 */
package Reportes;

import EllaVex.beansEmpresas;
import EllaVex.beansGenericoString;

import Tools.ApplicationMessages;
import Tools.ComboBoxRendererFormatosSalidasReportes;
import Tools.GeneralTools;
import Tools.ReportManager;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class ReporteCotizacionesAFP extends JFrame {

    /**
     * Both pickers produce yyyy/MM/dd text; the handler compares and converts the dates in that
     * exact format.
     */
    private JPanelDatePicker calendarPanel = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker calendarPanel2 = new JPanelDatePicker("yyyy/MM/dd");
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JButton jButton1 = new JButton();
    Connection conn = null;
    private JPanel jPanel4 = new JPanel();
    private XYLayout xYLayout3 = new XYLayout();

    private JPanel jPanel5 = new JPanel();
    private GridLayout gridLayout1 = new GridLayout();
    private JLabel jLabel5 = new JLabel();
    private JComboBox Empresa = new JComboBox();
    private JLabel jLabel7 = new JLabel();
    private JButton jButton2 = new JButton();
    private ApplicationMessages Ap = new ApplicationMessages();
    private GeneralTools Gt = new GeneralTools();
    private JComboBox sucursal = new JComboBox();
    private JLabel jLabel11 = new JLabel();
    private JComboBox formatoSalida = new JComboBox();
    private JLabel jLabel12 = new JLabel();

    /**
     * Builds the layout first and stores conn before loading companies, because filling the combo
     * can fire Empresa_actionPerformed, which reads conn.
     */
    public ReporteCotizacionesAFP(Connection conn) {
        try {
            jbInit();
            this.setResizable(false);
            this.conn = conn;
            Gt.loadEmpresas(conn, Empresa, "- Elija -");
            Empresa.setSelectedItem(new beansEmpresas(GeneralTools.getIdEmpresa(), "", "", ""));
            Gt.centerFrame(this);
            this.setIconImage(GeneralTools.logoWiploy);
            this.setResizable(false);
            // The text of the selected entry is passed unchanged as the format argument of
            // ExecuteReport, so these strings must match what ReportManager accepts.
            formatoSalida.addItem("Vista");
            formatoSalida.addItem("Excel");
            formatoSalida.addItem("Pdf");
            formatoSalida.setRenderer(new ComboBoxRendererFormatosSalidasReportes());
        } catch (Exception e) {
            e.printStackTrace();
            Ap.GetMessage("Error al inicializar la ventana: " + e, 1, "");
        }
    }

    private void jbInit() throws Exception {
        this.getContentPane().setLayout(xYLayout1);
        this.setTitle(GeneralTools.getNombreEmpresa() + " -  Reporte Cotizaciones AFP");
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        this.setSize(457, 363);
        xYLayout1.setWidth(457);
        xYLayout1.setHeight(363);
        jLabel1.setText("Fecha Inicio:");
        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel2.setText("Fecha Fin:");
        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.setText("Generar Reporte");
        jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jPanel4.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel4.setLayout(xYLayout3);
        jPanel5.setLayout(gridLayout1);
        jPanel5.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jPanel5.setBackground(Color.white);
        jLabel5.setIcon(GeneralTools.imagenReportes);

        Empresa.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Empresa.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                Empresa_actionPerformed(e);
            }
        });
        jLabel7.setText("Empresa:");
        jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton2.setText("Limpiar");
        jButton2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });

        sucursal.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel11.setText("Sucursal:");
        jLabel11.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel12.setText("Formato:");
        jLabel12.setFont(new Font("Tahoma", Font.PLAIN, 13));

        calendarPanel.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
        calendarPanel.setLabelPreferedSize(new Dimension(0, 0));
        calendarPanel.setFont(new Font("Arial", Font.PLAIN, 11));
        // With the text field read-only, the dates can only come from the picker, so they always
        // keep the yyyy/MM/dd pattern the checks rely on.
        calendarPanel.setTextFieldEditable(false);

        calendarPanel2.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
        calendarPanel2.setLabelPreferedSize(new Dimension(0, 0));
        calendarPanel2.setFont(new Font("Arial", Font.PLAIN, 11));
        calendarPanel2.setTextFieldEditable(false);

        jPanel1.add(jLabel12, new XYConstraints(8, 113, 75, 15));
        jPanel1.add(formatoSalida, new XYConstraints(103, 108, 190, 20));
        jPanel1.add(jLabel11, new XYConstraints(8, 38, 75, 15));
        jPanel1.add(sucursal, new XYConstraints(103, 33, 220, 20));
        jPanel1.add(jLabel7, new XYConstraints(8, 13, 75, 15));
        jPanel1.add(Empresa, new XYConstraints(103, 8, 220, 20));
        jPanel1.add(jLabel2, new XYConstraints(8, 88, 120, 15));
        jPanel1.add(jLabel1, new XYConstraints(8, 63, 75, 15));
        jPanel1.add(calendarPanel, new XYConstraints(103, 58, 110, 20));
        jPanel1.add(calendarPanel2, new XYConstraints(103, 83, 110, 20));
        jPanel5.add(jLabel5, null);
        this.getContentPane().add(jPanel5, new XYConstraints(5, 5, 100, 315));
        this.getContentPane().add(jPanel4, new XYConstraints(110, 280, 330, 40));
        jPanel4.add(jButton1, new XYConstraints(170, 5, 135, 25));
        jPanel4.add(jButton2, new XYConstraints(20, 5, 135, 25));
        this.getContentPane().add(jPanel1, new XYConstraints(110, 5, 335, 270));
    }

    /**
     * Checks the inputs in order (company, start date, end date, date order), stopping at the
     * first problem with a message; only then does it build the map and run the report.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        try {

            if (Empresa.getSelectedIndex() <= 0) {
                Ap.GetMessage("Debe de seleccionar la empresa", 1, "");
                return;
            }
            if (calendarPanel.getText().length() == 0) {
                Ap.GetMessage("Debe de seleccionar la fecha de inicio.", 1, "");
                return;
            }
            if (calendarPanel2.getText().length() == 0) {
                Ap.GetMessage("Debe de seleccionar la fecha de fin.", 1, "");
                return;
            }
            // Plain string comparison works as a date check because yyyy/MM/dd is zero-padded with
            // the year first; a start in month 12 of one year sorts before month 01 of the next
            // because the year digits differ first.
            if (calendarPanel.getText().compareTo(calendarPanel2.getText()) > 0) {
                Ap.GetMessage("La fecha de inicio no puede ser mayor a la fecha de fin.", 1, "");
                return;
            }

            new GeneralTools();

            Map map = new HashMap();
            map.put("FechaInicio", calendarPanel.getText());
            map.put("FechaFin", calendarPanel2.getText());

            map.put("NombreEmpresa", ((beansEmpresas) Empresa.getSelectedItem()).getNombre());
            map.put("IdEmpresa", ((beansEmpresas) Empresa.getSelectedItem()).getId());

            // Index 0 is the "- Todas -" entry and sends the number 0, meaning no branch filter;
            // otherwise the branch id is sent.
            map.put("idSucursal", (sucursal.getSelectedIndex() == 0 ? 0 : ((beansGenericoString) sucursal.getSelectedItem()).getId()));
            map.put("nombreSucursal", ((beansGenericoString) sucursal.getSelectedItem()).getNombre());

            // RangoFecha is display text: each date is rewritten from yyyy/MM/dd to dd/MM/yyyy and
            // the two are joined with " - ", while FechaInicio and FechaFin keep the original
            // format.
            map.put("RangoFecha", Gt.ConvetirFecha(calendarPanel.getText(), "yyyy/MM/dd", "dd/MM/yyyy") 
                                    + " - " + Gt.ConvetirFecha(calendarPanel2.getText(), "yyyy/MM/dd", "dd/MM/yyyy"));

            ReportManager rm = new ReportManager();
            // The output format is whichever of Vista, Excel or Pdf is selected.
            rm.ExecuteReport("ReporteCotizacionAFP", formatoSalida.getSelectedItem().toString(), map, conn, 2);
        } catch (Exception e1) {
            System.out.println(e1);
            Ap.GetMessage("Error al generar el reporte: " + e1, 1, "");
        }
    }

    /**
     * Reloads the branch combo for the chosen company; when the placeholder is chosen, the
     * previous branch list is kept.
     */
    private void Empresa_actionPerformed(ActionEvent e) {
        if (Empresa.getSelectedIndex() > 0) {
            sucursal.removeAllItems();
            Gt.loadSucursalesPorEmpresa(conn, sucursal, "- Todas -", ((beansEmpresas) Empresa.getSelectedItem()).getId());
        }
    }

    /**
     * The branch list is reset while it still holds the current company's branches; the
     * getItemCount guard avoids setSelectedIndex(0) on an empty combo, which would throw.
     */
    private void jButton2_actionPerformed(ActionEvent e) {
        if (sucursal.getItemCount() > 0)
            sucursal.setSelectedIndex(0);
        // Selecting index 0 fires Empresa_actionPerformed, but its index check skips the reload,
        // so the branch list keeps its items.
        Empresa.setSelectedIndex(0);
        calendarPanel.setText("");
        calendarPanel2.setText("");
    }
}
