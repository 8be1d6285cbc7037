/*
 * A Swing window that collects a company, a branch, a start and an end date and an output format.
 * It checks them and passes them as a parameter map to ReportManager, which runs the
 * "ReporteCotizacionISSS" report over the connection given to the constructor. The constructor
 * builds the layout through jbInit, then fills the company combo from that connection. Picking a
 * real company reloads the branch combo through the same connection. The generate button checks
 * the inputs one at a time and stops at the first failure with a message, while the clear button
 * resets the combos and date fields.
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class ReporteCotizacionesISSS extends JFrame {
    /**
     * Both pickers use the zero-padded, year-first "yyyy/MM/dd" pattern, so the plain string
     * comparison in jButton1_actionPerformed orders dates correctly: month "09" sorts before "10"
     * because '0' precedes '1'.
     */
    private JPanelDatePicker calendarPanel = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker calendarPanel2 = new JPanelDatePicker("yyyy/MM/dd");
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JButton jButton1 = new JButton();
    /**
     * Null until the constructor assigns it after jbInit; the company and branch loaders and the
     * report run all read it from here.
     */
    Connection conn = null;
    private JPanel jPanel4 = new JPanel();
    private XYLayout xYLayout3 = new XYLayout();
    private JPanel jPanel5 = new JPanel();
    private GridLayout gridLayout1 = new GridLayout();
    private JLabel jLabel5 = new JLabel();
    /**
     * loadEmpresas puts the "- Elija -" placeholder at index 0, so every handler treats index 0 as
     * no company chosen.
     */
    private JComboBox Empresa = new JComboBox();
    private JLabel jLabel7 = new JLabel();
    private JButton jButton2 = new JButton();
    private ApplicationMessages Ap = new ApplicationMessages();
    private GeneralTools Gt = new GeneralTools();
    /**
     * Filled only by Empresa_actionPerformed, with the "- Todas -" placeholder first; index 0 is
     * sent to the report as branch id 0.
     */
    private JComboBox sucursal = new JComboBox();
    private JLabel jLabel11 = new JLabel();
    /**
     * The selected item's text is passed straight to ExecuteReport as the output format.
     */
    private JComboBox formatoSalida = new JComboBox();
    private JLabel jLabel12 = new JLabel();

    /**
     * Any exception during setup is only printed, so the window can still open with empty combos.
     */
    public ReporteCotizacionesISSS(Connection conn) {
        try {
            jbInit();
            this.setResizable(false);
            this.conn = conn;
            // The connection must be assigned on the line above before this load runs.
            Gt.loadEmpresas(this.conn, this.Empresa, "- Elija -");
            this.Empresa.setSelectedItem(new beansEmpresas(GeneralTools.getIdEmpresa(),
                                                           "", "", ""));
            Gt.centerFrame(this); // Centra el frame en la mitad de la pantalla
            setIconImage(GeneralTools.logoWiploy);
            this.setResizable(false);
            // The first item added becomes the default selection, so "Vista" is chosen until the
            // user changes it.
            formatoSalida.addItem("Vista");
            formatoSalida.addItem("Excel");
            formatoSalida.addItem("Pdf");
            formatoSalida.setRenderer(new ComboBoxRendererFormatosSalidasReportes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Places every component at fixed pixel positions with XYLayout and wires the three action
     * listeners.
     */
    private void jbInit() throws Exception {
        getContentPane().setLayout(xYLayout1);
        setTitle(GeneralTools.getNombreEmpresa() + " -  Reporte de Cotizaciones ISSS");
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        this.setSize(458, 363);
        xYLayout1.setWidth(458);
        xYLayout1.setHeight(363);
        jLabel1.setText("Fecha Inicio:");
        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel2.setText("Fecha Fin:");
        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.setText("Generar Reporte");
        jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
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
        Empresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Empresa_actionPerformed(e);
            }
        });
        jLabel7.setText("Empresa:");
        jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton2.setText("Limpiar");
        jButton2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        sucursal.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel11.setText("Sucursal:");
        jLabel11.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel12.setText("Formato:");
        jLabel12.setFont(new Font("Tahoma", Font.PLAIN, 13));
        calendarPanel.setTextFont(new Font("Tahoma",Font.PLAIN,13));
        // A zero size for the picker's built-in label leaves the separate jLabel1 and jLabel2 as
        // the only captions.
        calendarPanel.setLabelPreferedSize(new Dimension(0,0));
        calendarPanel.setFont(new Font("Arial",Font.PLAIN,11));
        // With typing disabled, the date text can only come from the picker, in the yyyy/MM/dd
        // form that the comparison and ConvetirFecha rely on.
        calendarPanel.setTextFieldEditable(false);
        calendarPanel2.setTextFont(new Font("Tahoma",Font.PLAIN,13));
        calendarPanel2.setLabelPreferedSize(new Dimension(0,0));
        calendarPanel2.setFont(new Font("Arial",Font.PLAIN,11));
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
        // The icon column sits on the left, the form takes the upper right, and the button bar
        // lies below the form.
        getContentPane().add(jPanel5, new XYConstraints(5, 5, 100, 315));
        getContentPane().add(jPanel4, new XYConstraints(110, 280, 335, 40));
        jPanel4.add(jButton1, new XYConstraints(170, 5, 135, 25));
        jPanel4.add(jButton2, new XYConstraints(20, 5, 135, 25));
        getContentPane().add(jPanel1, new XYConstraints(110, 5, 335, 270));
    }

    /**
     * Checks run in order: company, start date, end date, then date order. Only when all pass is
     * the parameter map built and the report run.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        try {


            // Index 0 is the "- Elija -" entry, which counts as no company chosen.
            if (Empresa.getSelectedIndex() <= 0) {
                Ap.GetMessage("Debe de seleccionar la empresa",
                              JOptionPane.INFORMATION_MESSAGE, "");
                return;
            }
            if (calendarPanel.getText().length() == 0) {
                Ap.GetMessage("Debe de seleccionar la fecha de inicio.",
                              JOptionPane.INFORMATION_MESSAGE, "");
                return;
            }
            if (calendarPanel2.getText().length() == 0) {
                Ap.GetMessage("Debe de seleccionar la fecha de fin.",
                              JOptionPane.INFORMATION_MESSAGE, "");
                return;
            }

            // Equal dates pass, so a single-day range is allowed.
            if (calendarPanel.getText().compareTo(calendarPanel2.getText()) >
                0) {
                Ap.GetMessage("La fecha de inicio no puede ser mayor a la fecha de fin.",
                              JOptionPane.INFORMATION_MESSAGE, "");
                return;
            }

            GeneralTools gt = new GeneralTools();
            Map parameters = new HashMap();

            if (calendarPanel.getText().length() > 0)
                parameters.put("FechaInicio", calendarPanel.getText());
            else
                parameters.put("FechaInicio", "");


            if (calendarPanel2.getText().length() > 0)
                parameters.put("FechaFin", calendarPanel2.getText());
            else
                parameters.put("FechaFin", "");

            // The selection is cast to beansEmpresas. Any other item type ends in the catch below,
            // which prints the exception and reports it to the user.
            parameters.put("NombreEmpresa",
                           ((beansEmpresas)Empresa.getSelectedItem()).getNombre());
            // Both company values come from the same selected item, so name and id always match.
            parameters.put("IdEmpresa",
                           ((beansEmpresas)Empresa.getSelectedItem()).getId());

            // A real branch contributes its id. If the branch combo is empty, the selection is
            // null and the cast call fails, which ends in the catch below.
            parameters.put("idSucursal",
                             sucursal.getSelectedIndex() ==
                             0 ? 0 : ((beansGenericoString)sucursal.getSelectedItem()).getId());
            // The name is read even at index 0, so the "- Todas -" placeholder text is what the
            // report receives when no branch is chosen.
            parameters.put("nombreSucursal",
                             ((beansGenericoString)sucursal.getSelectedItem()).getNombre());				
            

            // Both dates are turned from yyyy/MM/dd into dd/MM/yyyy and joined with " - " to form
            // one display string.
            parameters.put("RangoFecha",
                           Gt.ConvetirFecha(calendarPanel.getText(),
                                            "yyyy/MM/dd", "dd/MM/yyyy") + " - " +
                           Gt.ConvetirFecha(calendarPanel2.getText(),
                                            "yyyy/MM/dd", "dd/MM/yyyy"));

            ReportManager rm = new ReportManager();
            // The report name, the format text, the parameter map and the shared connection go to
            // ReportManager, which does the actual report run.
            rm.ExecuteReport("ReporteCotizacionISSS",
                             formatoSalida.getSelectedItem().toString(),
                             parameters,
                             conn,2);


        } catch (Exception ex) {
            // Every failure, from a bad cast to a report error, ends here with the same generic
            // message shown as an information dialog.
            System.out.println(ex);
            Ap.GetMessage("No se pudo generar el reporte.",
                          1, "");
        }
    }

    /**
     * Selecting the placeholder leaves the previous branch list as it was; only a real company
     * clears the list and reloads it for that company's id.
     */
    private void Empresa_actionPerformed(ActionEvent e) {
        if (Empresa.getSelectedIndex() > 0) {
            sucursal.removeAllItems();
            Gt.loadSucursalesPorEmpresa(conn,sucursal,"- Todas -",((beansEmpresas)Empresa.getSelectedItem()).getId());
        }
    }

    /**
     * The branch combo is reset before the company, and setting the company to index 0 does not
     * reload branches, because the handler ignores index 0.
     */
    private void jButton2_actionPerformed(ActionEvent e) {
        if (sucursal.getItemCount() > 0)
            sucursal.setSelectedIndex(0);
        Empresa.setSelectedIndex(0);
        calendarPanel.setText("");
        calendarPanel2.setText("");
    }
}
