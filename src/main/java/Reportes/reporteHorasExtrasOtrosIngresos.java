/*
 * Swing frame that collects a company, branch, department, date range and output format, then runs
 * the overtime report through ReportManager with those choices as parameters. The constructor
 * builds the layout in jbInit, then fills the company, department and format combos, and picking a
 * company reloads its branches. The button handler checks the selections in order and stops at the
 * first failure with a message. Otherwise it builds the parameter map and hands it, the stored
 * connection and the format name to ExecuteReport. The JDBC connection passed in is kept and used
 * for every lookup and report run.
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
import javax.swing.JTabbedPane;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class reporteHorasExtrasOtrosIngresos extends JFrame {
    private XYLayout xYLayout1 = new XYLayout();
    private JButton jButton1 = new JButton();
    /**
     * Connection given to the constructor; the combo loaders, the branch reload and the report run
     * all use it, and this frame never closes it.
     */
    Connection conn = null;
    private JPanel jPanel5 = new JPanel();
    private GridLayout gridLayout1 = new GridLayout();
    private JLabel jLabel5 = new JLabel();
    private JComboBox Empresa = new JComboBox();
    private JLabel jLabel7 = new JLabel();
    private ApplicationMessages Ap = new ApplicationMessages();
    private GeneralTools Gt = new GeneralTools();
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private JPanel jPanel2 = new JPanel();
    private XYLayout xYLayout2 = new XYLayout();
    private JComboBox nombreDepartamento = new JComboBox();
    private JLabel jLabel9 = new JLabel();
    /**
     * Both pickers use the fixed-width yyyy/MM/dd pattern, which the button handler relies on when
     * it compares the two texts as plain strings.
     */
    private JPanelDatePicker calendarPanel = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker calendarPanel2 = new JPanelDatePicker("yyyy/MM/dd");
    private JLabel jLabel10 = new JLabel();
    private JLabel jLabel11 = new JLabel();
    private JComboBox sucursal = new JComboBox();
    private JLabel jLabel12 = new JLabel();
    private JComboBox formatoSalida = new JComboBox();
    private JLabel jLabel13 = new JLabel();

    public reporteHorasExtrasOtrosIngresos(Connection conn) {
        try {
            // jbInit must run first so every component exists and has its listener before the
            // combos are filled; conn is stored right after, before any loader needs it.
            jbInit();
            this.setResizable(false);
            this.conn = conn;
            this.Gt.centerFrame(this);
            this.setIconImage(GeneralTools.logoWiploy);
            this.setResizable(false);
            this.Gt.loadEmpresas(conn, this.Empresa, "- Elija -");
            // JComboBox selects the loaded entry that equals this bean built from the company id
            // held by GeneralTools. The change fires Empresa_actionPerformed, which loads that
            // company's branches. If no entry equals it, the selection stays as it was.
            this.Empresa.setSelectedItem(new beansEmpresas(GeneralTools.getIdEmpresa(), "", "", ""));
            this.Gt.loadDepartamentosPorEmpresa(conn, this.nombreDepartamento, "- Todos -");
            this.formatoSalida.addItem("Vista");
            this.formatoSalida.addItem("Excel");
            this.formatoSalida.addItem("Pdf");
            this.formatoSalida.setRenderer(new ComboBoxRendererFormatosSalidasReportes());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void jbInit() throws Exception {
        this.getContentPane().setLayout(this.xYLayout1);
        this.setTitle(GeneralTools.getNombreEmpresa() + " -  Reporte de Horas Extras");
        this.setSize(456, 363);
        this.xYLayout1.setWidth(456);
        this.xYLayout1.setHeight(357);
        this.jButton1.setText("Generar Reporte");
        this.jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        this.jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                reporteHorasExtrasOtrosIngresos.this.jButton1_actionPerformed(e);
            }
        });
        this.jPanel5.setLayout(this.gridLayout1);
        this.jPanel5.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.jPanel5.setBackground(Color.white);
        this.jLabel5.setIcon(GeneralTools.imagenReportes);
        this.Empresa.setFont(new Font("Tahoma", Font.PLAIN, 13));
        this.Empresa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                reporteHorasExtrasOtrosIngresos.this.Empresa_actionPerformed(e);
            }
        });
        this.jLabel7.setText("Empresa:");
        this.jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
        this.jPanel2.setLayout(this.xYLayout2);
        this.jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        this.nombreDepartamento.setFont(new Font("Tahoma", Font.PLAIN, 13));
        // The department combo is wired to the company handler, but that handler's source check
        // makes department changes do nothing there.
        this.nombreDepartamento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                reporteHorasExtrasOtrosIngresos.this.Empresa_actionPerformed(e);
            }
        });
        this.calendarPanel.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
        this.calendarPanel.setLabelPreferedSize(new Dimension(0, 0));
        this.calendarPanel.setFont(new Font("Arial", Font.PLAIN, 11));
        this.calendarPanel.setTextFieldEditable(false);
        this.calendarPanel2.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
        this.calendarPanel2.setLabelPreferedSize(new Dimension(0, 0));
        this.calendarPanel2.setFont(new Font("Arial", Font.PLAIN, 11));
        this.calendarPanel2.setTextFieldEditable(false);
        this.jLabel10.setText("Fecha Inicio:");
        this.jLabel10.setFont(new Font("Tahoma", Font.PLAIN, 13));
        this.jLabel11.setText("Fecha Fin:");
        this.jLabel11.setFont(new Font("Tahoma", Font.PLAIN, 13));
        this.sucursal.setFont(new Font("Tahoma", Font.PLAIN, 13));
        this.jLabel12.setText("Sucursal:");
        this.jLabel12.setFont(new Font("Tahoma", Font.PLAIN, 13));
        this.jLabel13.setText("Formato:");
        this.jLabel13.setFont(new Font("Tahoma", Font.PLAIN, 13));
        this.jLabel9.setText("Departamento:");
        this.jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
        this.jPanel5.add(this.jLabel5, null);
        // XYConstraints give fixed x, y, width and height inside jPanel2, with rows 25 pixels
        // apart from the company at y 8 down to the format at y 133.
        this.jPanel2.add(this.jLabel13, new XYConstraints(3, 138, 75, 15));
        this.jPanel2.add(this.formatoSalida, new XYConstraints(93, 133, 190, 20));
        this.jPanel2.add(this.jLabel12, new XYConstraints(3, 38, 75, 15));
        this.jPanel2.add(this.sucursal, new XYConstraints(93, 33, 225, 20));
        this.jPanel2.add(this.jLabel11, new XYConstraints(3, 88, 75, 15));
        this.jPanel2.add(this.jLabel10, new XYConstraints(3, 63, 75, 15));
        this.jPanel2.add(this.jLabel9, new XYConstraints(3, 113, 100, 15));
        this.jPanel2.add(this.nombreDepartamento, new XYConstraints(93, 108, 225, 20));
        this.jPanel2.add(this.Empresa, new XYConstraints(93, 8, 225, 20));
        this.jPanel2.add(this.jLabel7, new XYConstraints(3, 13, 75, 15));
        this.jPanel2.add(this.calendarPanel, new XYConstraints(93, 58, 110, 20));
        this.jPanel2.add(this.calendarPanel2, new XYConstraints(93, 83, 110, 20));
        this.getContentPane().add(this.jPanel5, new XYConstraints(5, 5, 100, 315));
        this.getContentPane().add(this.jButton1, new XYConstraints(110, 290, 335, 30));
        this.getContentPane().add(this.jPanel2, new XYConstraints(110, 10, 330, 275));
    }

    private void jButton1_actionPerformed(ActionEvent e) {
        try {
            // Index 0 is the "- Elija -" placeholder and -1 means nothing is selected, so both are
            // rejected.
            if (this.Empresa.getSelectedIndex() <= 0) {
                this.Ap.GetMessage("Debe de seleccionar la empresa", 1, "");
                return;
            }

            if (this.calendarPanel.getText().length() == 0) {
                this.Ap.GetMessage("Debe de seleccionar la fecha de inicio.", 1, "");
                return;
            }

            if (this.calendarPanel2.getText().length() == 0) {
                this.Ap.GetMessage("Debe de seleccionar la fecha de fin.", 1, "");
                return;
            }

            // Because the pattern is zero-padded year/month/day, string order matches calendar
            // order: months "09" and "10" first differ at '0' versus '1', so the earlier month
            // sorts first. Equal texts pass.
            if (this.calendarPanel.getText().compareTo(this.calendarPanel2.getText()) > 0) {
                this.Ap.GetMessage("La fecha de inicio no puede ser mayor a la fecha de fin.", 1, "");
                return;
            }

            new GeneralTools();
            Map map = new HashMap();
            int contador = 0;
            String Query = "";
            map.put("Query", Query);
            map.put("FechaInicio", this.calendarPanel.getText());
            map.put("FechaFin", this.calendarPanel2.getText());
            map.put("RangoFecha", this.calendarPanel.getText());
            map.put("nombreDepartamento", this.nombreDepartamento.getSelectedItem());
            map.put("NombreEmpresa", ((beansEmpresas)this.Empresa.getSelectedItem()).getNombre());
            map.put("IdEmpresa", ((beansEmpresas)this.Empresa.getSelectedItem()).getId());
            // Branch index 0 is the "- Todas -" entry and is sent as id 0; any other entry sends
            // its bean id. The display name on the next line is taken from whichever entry is
            // selected.
            map.put("idSucursal", this.sucursal.getSelectedIndex() == 0 ? Integer.valueOf(0) : ((beansGenericoString)this.sucursal.getSelectedItem()).getId());
            map.put("nombreSucursal", ((beansGenericoString)this.sucursal.getSelectedItem()).getNombre());
            if (this.nombreDepartamento.getSelectedIndex() > 0) {
                map.put("idDepartamento", "AND c.ID_CLASE_EMPLEADO = " + ((beansGenericoString)this.nombreDepartamento.getSelectedItem()).getId() + " ");
            }

            ReportManager rm = new ReportManager();
            // The selected format text ("Vista", "Excel" or "Pdf") is passed as the output format,
            // and the report named here must declare parameters matching the map keys above.
            rm.ExecuteReport("ReporteHorasExtrasOtrosIngresos", this.formatoSalida.getSelectedItem().toString(), map, this.conn, 2);
        } catch (Exception e1) {
            // Any failure, including a null or differently typed selection in the casts above, is
            // printed to standard output and shown to the user. No report runs.
            System.out.println(e1);
            this.Ap.GetMessage("No se pudo generar el reporte: " + e1.getMessage(), 1, "");
        }

    }

    private void Empresa_actionPerformed(ActionEvent e) {
        // Reacts only to the company combo with a real company chosen. The branch list is emptied
        // first so entries from the previous company do not pile up, then reloaded for that
        // company with "- Todas -" given as the leading label.
        if (e.getSource() == this.Empresa && this.Empresa.getSelectedIndex() > 0) {
            this.sucursal.removeAllItems();
            this.Gt.loadSucursalesPorEmpresa(this.conn, this.sucursal, "- Todas -", ((beansEmpresas)this.Empresa.getSelectedItem()).getId());
        }

    }
}
