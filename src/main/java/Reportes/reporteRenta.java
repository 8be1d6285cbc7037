/*
 * Swing frame for the professional-services withholding report that gathers company, branch, date
 * range, optional employee code, report type and output format, then runs a detailed or
 * consolidated report through ReportManager. The constructor builds the layout, loads and
 * preselects a company, which reloads branches through the company listener, and then fills the
 * type and format combos. The generate handler checks its inputs in a fixed order and returns with
 * a message at the first failing check. It then turns the branch and employee choices into SQL
 * condition strings in the parameter map. A small button opens an employee list dialog given the
 * chosen company and branch, and Limpiar resets the company, branch and dates.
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
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class reporteRenta extends JFrame {
    private JPanelDatePicker calendarPanel = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker calendarPanel2 = new JPanelDatePicker("yyyy/MM/dd");
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JButton jButton1 = new JButton();
    /**
     * Connection received by the constructor and shared by the company loader, the branch reload,
     * the employee lookup and both report runs.
     */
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
    private JTextField idEmpleado = new JTextField();
    private JLabel jLabel3 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private JComboBox sucursal = new JComboBox();
    private JLabel jLabel12 = new JLabel();
    private JButton jButton3 = new JButton();
    /**
     * Holds the format names that are passed straight to ExecuteReport.
     */
    private JComboBox<String> formatoSalida = new JComboBox();
    private JLabel jLabel13 = new JLabel();
    private JLabel jLabel6 = new JLabel();
    /**
     * Entries carry a code and a label, but later code checks only the position: 1 for "DET", 2
     * for "CON", and 0 for the placeholder that the handler rejects.
     */
    private JComboBox<beansGenericoString> tipoReporte = new JComboBox();

    public reporteRenta(Connection conn) {
        try {
            jbInit();
            setResizable(false);
            this.conn = conn;
            Gt.loadEmpresas(conn, Empresa, "- Elija-");
            // Selects the loaded entry that equals this bean built from the id held by
            // GeneralTools. The change fires Empresa_actionPerformed, which loads that company's
            // branches.
            Empresa.setSelectedItem(new beansEmpresas(GeneralTools.getIdEmpresa(), "", "", ""));
            Gt.centerFrame(this);
            // The placeholder must stay at index 0 and Detallado and Consolidado at 1 and 2,
            // because the generate handler rejects 0 and picks the report by these positions.
            tipoReporte.addItem(new beansGenericoString("", "- Seleccione -"));
            tipoReporte.addItem(new beansGenericoString("DET", "Detallado"));            
            tipoReporte.addItem(new beansGenericoString("CON", "Consolidado"));
            setIconImage(GeneralTools.logoWiploy);
            setResizable(false);
            formatoSalida.addItem("Vista"); 
            formatoSalida.addItem("Excel"); 
            formatoSalida.addItem("Pdf"); 
            formatoSalida.setRenderer(new ComboBoxRendererFormatosSalidasReportes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.getContentPane().setLayout(xYLayout1);
        this.setTitle(GeneralTools.getNombreEmpresa() + " -  Reporte de Retenciones por Servicios Profesionales");
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        this.setSize(457, 363);
        xYLayout1.setWidth(457);
        xYLayout1.setHeight(363);
        jLabel1.setText("Fecha Inicio:");
        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel2.setText("Fecha Fin:");
        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setText("Generar Reporte");
        jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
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
        Empresa.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Empresa.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    Empresa_actionPerformed(e);
                }
            });
        jLabel7.setText("Empresa:");
        jLabel7.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton2.setText("Limpiar");
        jButton2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton2_actionPerformed(e);
                }
            });
        jLabel3.setText("Cod.Empleado:");
        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel4.setText("Tipo Reporte:");
        jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        sucursal.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel12.setText("Sucursal:");
        jLabel12.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton3.setText("jButton3");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton3_actionPerformed(e);
                }
            });
        jLabel13.setText("Formato:");
        jLabel13.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel6.setText("Tipo Reporte:");
        jLabel6.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        calendarPanel.setTextFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        calendarPanel.setLabelPreferedSize(new Dimension(0, 0));
        calendarPanel.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        calendarPanel.setTextFieldEditable(false);
        calendarPanel2.setTextFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        calendarPanel2.setLabelPreferedSize(new Dimension(0, 0));
        calendarPanel2.setFont(new java.awt.Font("Arial", Font.PLAIN, 11));
        calendarPanel2.setTextFieldEditable(false);
        // Controls sit at fixed XYConstraints (x, y, width, height), in rows 25 pixels apart from
        // the company at y 8 down to the format at y 158.
        jPanel1.add(tipoReporte, new XYConstraints(103, 133, 170,
                20));
        jPanel1.add(jLabel6, new XYConstraints(8, 138, 120, 15));
        jPanel1.add(jLabel13, new XYConstraints(8, 163, 120, 15));
        jPanel1.add(formatoSalida, new XYConstraints(103, 158, 170,
                20));
        // A 20 by 20 button placed right after the employee code field; its handler opens the
        // employee lookup.
        jPanel1.add(jButton3, new XYConstraints(188, 108, 20, 20));
        jPanel1.add(jLabel12, new XYConstraints(8, 38, 75, 15));
        jPanel1.add(sucursal, new XYConstraints(103, 33, 220, 20));
        jPanel1.add(jLabel3, new XYConstraints(8, 113, 120, 15));
        jPanel1.add(idEmpleado, new XYConstraints(103, 108, 85, 20));
        jPanel1.add(jLabel7, new XYConstraints(8, 13, 75, 15));
        jPanel1.add(Empresa, new XYConstraints(103, 8, 220, 20));
        jPanel1.add(jLabel2, new XYConstraints(8, 88, 120, 15));
        jPanel1.add(jLabel1, new XYConstraints(8, 63, 75, 15));
        jPanel1.add(calendarPanel, new XYConstraints(103, 58, 110,
                20));
        jPanel1.add(calendarPanel2, new XYConstraints(103, 83, 110,
                20));
        jPanel5.add(jLabel5, null);
        this.getContentPane().add(jPanel5, new XYConstraints(5, 5, 100, 315));
        this.getContentPane().add(jPanel4, new XYConstraints(110, 280, 330,
                40));
        jPanel4.add(jButton1, new XYConstraints(170, 5, 135, 25));
        jPanel4.add(jButton2, new XYConstraints(20, 5, 135, 25));
        this.getContentPane().add(jPanel1, new XYConstraints(110, 5, 335, 270));
    }

    private void jButton1_actionPerformed(ActionEvent e) {
        try {
            if (Empresa.getSelectedIndex() <= 0) {
                Ap.GetMessage("Debe de seleccionar la empresa", 1, "");
                return;
            }

            if (calendarPanel.getText().length() == 0) {
                Ap.GetMessage("Debe de seleccionar la fecha de inicio.", 1,
                    "");
                return;
            }

            if (calendarPanel2.getText().length() == 0) {
                Ap.GetMessage("Debe de seleccionar la fecha de fin.", 1,
                    "");
                return;
            }

            if (calendarPanel.getText().compareTo(calendarPanel2.getText()) > 0) {
                Ap.GetMessage("La fecha de inicio no puede ser mayor a la fecha de fin.",
                    1, "");
                return;
            }
            
            // Index 0 is "- Seleccione -"; after this check, only the later positions can reach
            // the report calls below.
            if (tipoReporte.getSelectedIndex() == 0) {
                Ap.GetMessage("Debe de seleccionar el tipo de reporte.",
                              1, "");
                return;
            }

            // The employee code is pasted into the report's SQL, so only digits are accepted
            if (!idEmpleado.getText().equals("") && !idEmpleado.getText().matches("\\d+")) {
                Ap.GetMessage("El codigo de empleado no es valido.", 1, "");
                return;
            }
            
            new GeneralTools();
            Map<String, Object> map = new HashMap<>();

            // The same map goes to either report, so these key names, including their case, must
            // match the parameters declared in both.
            map.put("fechaInicio", calendarPanel.getText());
            map.put("fechaFin", calendarPanel2.getText());
            map.put("idEmpresa",
                ((beansEmpresas) Empresa.getSelectedItem()).getId());
            // The company name is sent upper-cased, e.g. "abc" becomes "ABC".
            map.put("Empresa",
                    ((beansEmpresas) Empresa.getSelectedItem()).getNombre().toUpperCase());            
            // Branch index 0 ("- Todas -") sends an empty string and adds no condition; any other
            // branch sends a SQL fragment, e.g. id 7 gives "AND padm.ID_SUCURSAL = 7".
            map.put("Sucursal",
                    sucursal.getSelectedIndex() == 0 ? "" : "AND padm.ID_SUCURSAL = " + (((beansGenericoString)sucursal.getSelectedItem()).getId()));
            // A blank code adds no condition; a code such as 125, already checked to be digits
            // only, becomes "AND padm.ID_EMPLEADO = 125".
            map.put("IdEmpleado",
                    (idEmpleado.getText().equals("") ? "" : "AND padm.ID_EMPLEADO = " + (idEmpleado.getText()))); 

            ReportManager rm = new ReportManager();
            
            // Position 1 (Detallado) runs "reporteRenta" and position 2 (Consolidado) runs
            // "reporteRentaConsolidado". Index 0 was rejected above, so with the three entries
            // added in the constructor, one of the two runs.
            if (tipoReporte.getSelectedIndex() == 1)
                rm.ExecuteReport("reporteRenta",
                                 formatoSalida.getSelectedItem().toString(),
                                 map, conn, 2);      
            if (tipoReporte.getSelectedIndex() == 2)
                rm.ExecuteReport("reporteRentaConsolidado",
                                 formatoSalida.getSelectedItem().toString(),
                                 map, conn, 2);
               
        } catch (Exception ex) {
            // Exceptions end up here, are printed to standard output and shown in a dialog. This
            // includes a null branch selection when no company has loaded branches yet. No report
            // runs.
            System.out.println(ex);
            Ap.GetMessage("No se pudo generar el reporte: " + ex, 1, "Error");
        }
    }

    private void Empresa_actionPerformed(ActionEvent e) {
        // No source check is needed because only the company combo calls this. Choosing the
        // placeholder at index 0 leaves the previous branch list in place, while a real company
        // empties the list and reloads it with "- Todas -" as the leading label.
        if (Empresa.getSelectedIndex() > 0) {
                    sucursal.removeAllItems();
                    Gt.loadSucursalesPorEmpresa(conn, sucursal, "- Todas -",
                        ((beansEmpresas) Empresa.getSelectedItem()).getId());
        }
    }

    private void jButton2_actionPerformed(ActionEvent e) {
        // The branch combo stays empty until a company has loaded branches, and
        // setSelectedIndex(0) on an empty JComboBox throws, hence the count check.
        if (sucursal.getItemCount() > 0)
            sucursal.setSelectedIndex(0);
        // Returning the company to its placeholder fires Empresa_actionPerformed, which does
        // nothing for index 0, so loaded branches remain. The employee code, report type and
        // format are not reset here.
        Empresa.setSelectedIndex(0);
        calendarPanel.setText("");
        calendarPanel2.setText("");
    }

    private void jButton3_actionPerformed(ActionEvent e) {
        // Index 0 is the company placeholder; the dialog below needs a real company id from the
        // selected bean.
        if (Empresa.getSelectedIndex() == 0) {
                    Ap.GetMessage("Debe de elegir la empresa.", 1, "Error");
                    return;
                }

                // Of the text fields handed to the dialog, only idEmpleado belongs to this form;
                // the rest are created on the spot and never referenced again by this frame.
                ListaEmpleadosAdmon le =
                        new ListaEmpleadosAdmon(this, "", true, conn, idEmpleado,
                                                new JTextField(),
                                                new JTextField(),
                                                new JTextField(),
                                                new JTextField(),
                                                new JTextField(),
                                                new JTextField(),
                                                new JTextField(), "1,2",
                                                new JTextField(),
                                                new JTextField());
                le.setIdEmpresa(((beansEmpresas) Empresa.getSelectedItem()).getId());
                // This runs after setIdEmpresa, so the company is already set. With a real branch
                // chosen, its id goes to the dialog through setSucursal; with "- Todas -" at index
                // 0, the dialog's LoadTable is called directly instead.
                if (sucursal.getSelectedIndex() > 0)
                    le.setSucursal(((beansGenericoString) sucursal.getSelectedItem()).getId());
                else
                    le.LoadTable();
                le.setVisible(true);
    }
}
