/*
 * Builds a fixed-size Swing window that collects a company, an optional branch, a start and end
 * date, an optional employee code and an output format, then runs the report named retencionFSV
 * through ReportManager over the shared database connection. Choosing a company reloads the branch
 * list. A search button opens an employee list that writes the picked code back into the employee
 * field. The generate handler validates the inputs, turns them into a parameter map that includes
 * a ready-made SQL fragment and a derived month-end string, and hands that map to the report
 * engine, while the clear button resets every input.
 */
package Reportes;

import EllaVex.beansEmpresas;
import EllaVex.beansGenericoString;

import SolriMex.ListaEmpleadosAdmon;

import Tools.ApplicationMessages;
import Tools.ComboBoxRendererFormatosSalidasReportes;
import Tools.GeneralTools;
import Tools.ReportManager;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class ReporteFSV extends JFrame {

    /**
     * Both pickers produce text in yyyy/MM/dd form, and the generate handler relies on that fixed,
     * zero-padded layout both to compare dates as strings and to split the start date on slashes.
     */
    private JPanelDatePicker calendarPanel = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker calendarPanel2 = new JPanelDatePicker("yyyy/MM/dd");

    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JButton jButton1 = new JButton();

    /**
     * Connection handed in by the caller and reused for loading companies and branches, for the
     * employee lookup and for running the report; it stays null until the constructor assigns it.
     */
    Connection conn = null;
    private JPanel jPanel4 = new JPanel();
    private XYLayout xYLayout3 = new XYLayout();
    private JLabel jLabel6 = new JLabel();
    /**
     * Holds the employee code typed by the user or filled in by the employee lookup window; when
     * blank, no employee filter is sent to the report.
     */
    private JTextField Empleado = new JTextField();
    private JComboBox Empresa = new JComboBox();

    private JLabel jLabel7 = new JLabel();
    private JButton jButton2 = new JButton();
    private ApplicationMessages Ap = new ApplicationMessages();
    private GeneralTools Gt = new GeneralTools();
    private JLabel jLabel3 = new JLabel();
    private JComboBox sucursal = new JComboBox();
    private JLabel jLabel11 = new JLabel();
    private JButton btnBuscar = new JButton();
    private JComboBox formatoSalida = new JComboBox();
    private JLabel jLabel12 = new JLabel();

    /**
     * Lays out the components first, then loads companies with the "- Elija -" placeholder at
     * index 0 and tries to preselect the current company. Any exception is only printed, so the
     * window can still open with partly loaded combos.
     */
    public ReporteFSV(Connection conn) {
        try {
            jbInit();
            setResizable(false);
            // The connection is stored before the companies are loaded and preselected, because a
            // selection change fires Empresa_actionPerformed, which queries branches through conn.
            this.conn = conn;
            Gt.loadEmpresas(conn, Empresa, "- Elija -");
            Empresa.setSelectedItem(new beansEmpresas(
                    GeneralTools.getIdEmpresa(), "", "", ""));
            Gt.centerFrame(this);
            setIconImage(GeneralTools.logoWiploy);
            this.setResizable(false);
            

            // The selected item's text is what the generate handler passes to ReportManager as the
            // output format.
            formatoSalida.addItem("Vista");
            formatoSalida.addItem("Excel");
            formatoSalida.addItem("Pdf");
            formatoSalida
                    .setRenderer(new ComboBoxRendererFormatosSalidasReportes());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places every component at absolute XYLayout coordinates inside a 454 by 363 window: the
     * report image on the left, the filter panel on the right and the two-button panel below it.
     * Fonts and listeners are set here, while the combo contents are filled afterwards by the
     * constructor.
     */
    private void jbInit() throws Exception {
        getContentPane().setLayout(xYLayout1);
        setTitle(GeneralTools.getNombreEmpresa()
                + " -  Reporte de Amortizaciones FSV");
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        setSize(454, 363);
        xYLayout1.setWidth(454);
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
        jLabel6.setText("Cod. Empleado:");
        jLabel6.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Empleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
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
        jLabel3.setText("jLabel3");
        jLabel3.setIcon(GeneralTools.imagenReportes);
        sucursal.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel11.setText("Sucursal:");
        jLabel11.setFont(new Font("Tahoma", Font.PLAIN, 13));
        btnBuscar.setText("jButton3");
        btnBuscar.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnBuscar_actionPerformed(e);
            }
        });
        jLabel12.setText("Formato:");
        jLabel12.setFont(new Font("Tahoma", Font.PLAIN, 13));
        calendarPanel.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
        calendarPanel.setLabelPreferedSize(new Dimension(0, 0));
        calendarPanel.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 11));
        // With the text fields read-only, dates are set through the picker, which keeps the layout
        // that the generate handler compares and splits.
        calendarPanel.setTextFieldEditable(false);
        calendarPanel2.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
        calendarPanel2.setLabelPreferedSize(new Dimension(0, 0));
        calendarPanel2.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 11));
        calendarPanel2.setTextFieldEditable(false);
        jPanel1.add(jLabel12, new XYConstraints(8, 138, 75, 15));
        jPanel1.add(formatoSalida, new XYConstraints(103, 133, 190, 20));
        jPanel1.add(btnBuscar, new XYConstraints(188, 108, 20, 20));
        jPanel1.add(jLabel11, new XYConstraints(8, 38, 75, 15));
        jPanel1.add(sucursal, new XYConstraints(103, 33, 220, 20));
        jPanel1.add(jLabel7, new XYConstraints(8, 13, 75, 15));
        jPanel1.add(Empresa, new XYConstraints(103, 8, 220, 20));
        jPanel1.add(Empleado, new XYConstraints(103, 108, 85, 20));
        jPanel1.add(jLabel6, new XYConstraints(8, 113, 120, 15));
        jPanel1.add(jLabel2, new XYConstraints(8, 88, 80, 15));
        jPanel1.add(jLabel1, new XYConstraints(8, 63, 75, 15));
        jPanel1.add(calendarPanel, new XYConstraints(103, 58, 110, 20));
        jPanel1.add(calendarPanel2, new XYConstraints(103, 83, 110, 20));
        getContentPane().add(jLabel3, new XYConstraints(5, 5, 100, 315));
        getContentPane().add(jPanel4, new XYConstraints(110, 280, 330, 40));
        jPanel4.add(jButton1, new XYConstraints(170, 5, 135, 25));
        jPanel4.add(jButton2, new XYConstraints(20, 5, 135, 25));
        getContentPane().add(jPanel1, new XYConstraints(110, 5, 335, 270));
    }

    

    /**
     * Checks in order that a company, a start date and an end date are chosen and that the start
     * is not after the end, showing a message and returning at the first failure. It then fills
     * the parameter map and runs retencionFSV, and any exception along the way is shown to the
     * user as a message instead of propagating.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        try {
            // Index 0 is the placeholder entry, so an index of 0, or -1 with nothing selected,
            // means no company is chosen.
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
            // Plain string comparison works as a date check because both values share the
            // zero-padded yyyy/MM/dd layout, in which text order equals calendar order; equal
            // dates pass.
            if (calendarPanel.getText().compareTo(calendarPanel2.getText()) > 0) {
                Ap.GetMessage(
                        "La fecha de inicio no puede ser mayor a la fecha de fin.",
                        1, "");
                return;
            }
            new GeneralTools();
            Map map = new HashMap();

            if (calendarPanel.getText().length() > 0) {
                map.put("FechaInicio", calendarPanel.getText());
            } else {
                map.put("FechaInicio", "");

            }
            if (calendarPanel2.getText().length() > 0) {
                map.put("FechaFin", calendarPanel2.getText());
            } else {
                map.put("FechaFin", "");

            }
            // The report receives a ready SQL condition rather than a bare code, with single
            // quotes doubled; an empty string leaves the employee filter out entirely.
            if (Empleado.getText().length() > 0) {
                // Quotes are doubled so the code stays inside the SQL string literal
                map.put("Empleado",
                        "AND a.ID_EMPLEADO = '" + Empleado.getText().replace("'", "''") + "'");
            } else {
                map.put("Empleado", "");

            }
            
            // Splits the start date into year, month and day, then builds a day/month/year string
            // for that month: February yields 28/02/yyyy and every other month yields 30/MM/yyyy,
            // so a start of yyyy/05/dd gives 30/05/yyyy. The month is matched as the two-digit
            // text "02".
            String[] partesFecha = calendarPanel.getText().split("/");
            map.put("mesRetencion", partesFecha[1].equals("02") ? "28/02/"+partesFecha[0]: "30/"+partesFecha[1]+"/"+partesFecha[0]);

                       

            map.put("NombreEmpresa",
                    ((beansEmpresas) Empresa.getSelectedItem()).getNombre());
            map.put("idEmpresa", ((beansEmpresas) Empresa.getSelectedItem())
                    .getId());
            // Index 0 is the "- Todas -" entry and is sent as the number 0; any other choice sends
            // that branch's id.
            map.put("idSucursal", sucursal.getSelectedIndex() == 0 ? 0
                    : ((beansGenericoString) sucursal.getSelectedItem())
                            .getId());
            // The branch name is read from whichever item is selected, including the entry at
            // index 0.
            map.put("nombreSucursal",
                    ((beansGenericoString) sucursal.getSelectedItem())
                            .getNombre());
            map.put("RangoFecha", calendarPanel.getText() + " - "
                    + calendarPanel2.getText());
           
           
            
                ReportManager rm = new ReportManager();
                rm.ExecuteReport("retencionFSV", formatoSalida.getSelectedItem().toString(), map, conn, 2);
            

        } catch (Exception e1) {
            Ap.GetMessage(e1.toString(), 1, "Error");
        }
    }
    



/**
 * Only a real company (index above 0) reloads branches, replacing the old list with "- Todas -"
 * followed by that company's branches; choosing the placeholder leaves the previous branch list in
 * place.
 */
private void Empresa_actionPerformed(ActionEvent e) {
    if (Empresa.getSelectedIndex() > 0) {
        sucursal.removeAllItems();
        Gt.loadSucursalesPorEmpresa(conn, sucursal, "- Todas -",
                ((beansEmpresas) Empresa.getSelectedItem()).getId());
    }
}

/**
 * Resetting the company to index 0 fires Empresa_actionPerformed, but index 0 is ignored there, so
 * the branch list keeps its items and only its selection moves back to the first entry. The
 * item-count check avoids calling setSelectedIndex(0) on an empty combo, which would throw.
 */
private void jButton2_actionPerformed(ActionEvent e) {
    Empresa.setSelectedIndex(0);
    calendarPanel.setText("");
    calendarPanel2.setText("");
    Empleado.setText("");
    if (sucursal.getItemCount() > 0)
        sucursal.setSelectedIndex(0);

}

/**
 * Requires a company, then opens ListaEmpleadosAdmon bound to the Empleado field so the chosen
 * code lands there; the other text fields passed in are fresh ones that this window never reads.
 * The list is limited to the chosen company and, when one is picked, to the branch, before its
 * table is loaded and shown.
 */
private void btnBuscar_actionPerformed(ActionEvent e) {
    if (Empresa.getSelectedIndex() == 0) {
        Ap.GetMessage("Debe de elegir la empresa.", 1, "Error");
        return;
    }
    ListaEmpleadosAdmon le = new ListaEmpleadosAdmon(this, "", true, conn,
            Empleado, new JTextField(),
            new JTextField(), new JTextField(), new JTextField(),
            new JTextField(), new JTextField(), new JTextField(),
            "1,2", new JTextField(), new JTextField());
    le.setIdEmpresa(((beansEmpresas) Empresa.getSelectedItem()).getId());
    if (sucursal.getSelectedIndex() > 0) {
        le.setSucursal(((beansGenericoString) sucursal.getSelectedItem())
                .getId());
    }
    le.LoadTable();
    le.setVisible(true);
}

}
