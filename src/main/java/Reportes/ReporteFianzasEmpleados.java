/*
 * Builds a fixed-size Swing window that collects a company, an optional branch, start and end
 * dates, an optional employee code, a report type, a state filter and an output format. The
 * generate handler validates these inputs and packs them into a parameter map in which the
 * employee and state filters travel as SQL fragments. It then runs either the consolidated or the
 * detailed report through ReportManager on the shared connection. Choosing a company reloads the
 * branch list, and a small button beside the employee field opens an employee list that writes the
 * chosen code back into it.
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
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.PaneConstraints;
import oracle.jdeveloper.layout.PaneLayout;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class ReporteFianzasEmpleados extends JFrame {

    private JPanelDatePicker calendarPanel = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker calendarPanel2 = new JPanelDatePicker("yyyy/MM/dd");

    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JButton jButton1 = new JButton();

    /**
     * Shared connection assigned by the constructor before companies are loaded; every lookup and
     * report run in this window goes through it.
     */
    Connection conn = null;
    private JLabel jLabel5 = new JLabel();
    private String IdSucursal = "";

    private String NombreSucursal = "";
    private JButton jButton2 = new JButton();
    private JTextField IdSocio = new JTextField();
    private GeneralTools Gt = new GeneralTools();
    /**
     * Index 0 is the "-- Seleccione --" placeholder added by loadEmpresas, and the handlers treat
     * index 0 as no company chosen.
     */
    private JComboBox empresa = new JComboBox();

    private JLabel jLabel7 = new JLabel();
    private JLabel jLabel9 = new JLabel();
    private JTextField idEmpleado = new JTextField();
    private JPanel jPanel2 = new JPanel();
    private PaneLayout paneLayout1 = new PaneLayout();
    private JComboBox reporte = new JComboBox();
    private JLabel jLabel8 = new JLabel();
    /**
     * Each state entry carries an SQL condition as its id, which is sent unchanged as the activo
     * report parameter.
     */
    private JComboBox estado = new JComboBox();
    private JLabel jLabel10 = new JLabel();
    private ApplicationMessages Ap = new ApplicationMessages();

    /**
     * Builds the layout and stores the connection before loading companies, so the selection
     * listener that loads branches can use it, then fills the state and format combos. Exceptions
     * are printed and the window is still created.
     */
    public ReporteFianzasEmpleados(Connection conn) {
        try {
            jbInit();
            setResizable(false);
            this.conn = conn;
            Gt.loadEmpresas(conn, empresa, "-- Seleccione --");
            empresa.setSelectedItem(new beansEmpresas(GeneralTools
                    .getIdEmpresa(), "", "", ""));

            estado.addItem(new beansGenericoString("",
                    "- Todos -"));
            estado.addItem(new beansGenericoString(
                    "AND b.ACTIVO = 1 ", "Activos"));
            estado.addItem(new beansGenericoString(
                    "AND b.ACTIVO = 2 ", "Inactivos"));
            

            formatoSalida.addItem("Vista");
            formatoSalida.addItem("Excel");
            formatoSalida.addItem("Pdf");
            formatoSalida
                    .setRenderer(new ComboBoxRendererFormatosSalidasReportes());

            Gt.centerFrame(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Positions components with absolute XYLayout constraints in a 461 by 356 window: the report
     * image panel on the left, the filter panel on the right and the full-width generate button
     * below. It also adds the two report types, whose order matters because the generate handler
     * picks the report by index.
     */
    private void jbInit() throws Exception {
        getContentPane().setLayout(xYLayout1);
        setTitle(GeneralTools.getNombreEmpresa() + " -  Reporte Fianzas");
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);

        setSize(461, 356);

        xYLayout1.setWidth(461);
        xYLayout1.setHeight(356);
        new ImageIcon(this.getClass().getResource(
                "Imagenes/Reporte.gif"));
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
        jLabel5.setIcon(GeneralTools.imagenReportes);
        jLabel5.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jLabel5.setBackground(Color.white);
        jButton2.setText("jButton2");
        jButton2.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        empresa.setFont(new Font("Tahoma", Font.PLAIN, 13));
        empresa.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                empresa_actionPerformed(e);
            }
        });
        jLabel7.setText("Empresa:");
        jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel9.setText("Cod. Empleado:");
        jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
        idEmpleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jPanel2.setBackground(Color.white);
        jPanel2.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jPanel2.setLayout(paneLayout1);
        reporte.setFont(new Font("Tahoma", Font.PLAIN, 13));
        reporte.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent e) {
                reporte_actionPerformed(e);
            }
        });
        jLabel8.setText("Tipo Reporte:");
        jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
        estado.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel10.setText("Estado:");
        jLabel10.setFont(new Font("Tahoma", Font.PLAIN, 13));
        sucursal.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel11.setText("Sucursal:");
        jLabel11.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel12.setText("Formato:");
        jLabel12.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jPanel1.add(jLabel12, new XYConstraints(8, 183, 75, 15));
        jPanel1.add(formatoSalida, new XYConstraints(98, 178, 190, 20));
        calendarPanel.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
        calendarPanel.setLabelPreferedSize(new Dimension(0, 0));
        calendarPanel.setToolTipText("Formato (yyyy/mm/dd)");
        calendarPanel.setTextFieldEditable(false);
        calendarPanel2.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
        calendarPanel2.setLabelPreferedSize(new Dimension(0, 0));
        calendarPanel2.setToolTipText("Formato (yyyy/mm/dd)");
        calendarPanel2.setTextFieldEditable(false);
        jPanel1.add(jLabel11, new XYConstraints(8, 33, 75, 15));
        jPanel1.add(sucursal, new XYConstraints(98, 28, 225, 20));
        jPanel1.add(jLabel10, new XYConstraints(8, 158, 120, 15));
        jPanel1.add(estado, new XYConstraints(98, 153, 110, 20));
        jPanel1.add(jLabel8, new XYConstraints(8, 133, 120, 15));
        jPanel1.add(reporte, new XYConstraints(98, 128, 225, 20));
        jPanel1.add(idEmpleado, new XYConstraints(98, 103, 85, 20));
        jPanel1.add(jLabel9, new XYConstraints(8, 108, 120, 15));
        jPanel1.add(jLabel7, new XYConstraints(8, 8, 120, 15));
        jPanel1.add(empresa, new XYConstraints(98, 3, 225, 20));
        jPanel1.add(jButton2, new XYConstraints(183, 103, 25, 20));
        jPanel1.add(jLabel2, new XYConstraints(8, 83, 120, 15));
        jPanel1.add(jLabel1, new XYConstraints(8, 58, 75, 15));
        jPanel1.add(calendarPanel, new XYConstraints(98, 53, 110, 20));
        jPanel1.add(calendarPanel2, new XYConstraints(98, 78, 110, 20));
        jPanel2.add(jLabel5, new PaneConstraints("jLabel5", "jLabel5", "Root",
                1.0f));
        getContentPane().add(jPanel2, new XYConstraints(5, 5, 100, 315));
        getContentPane().add(jPanel1, new XYConstraints(110, 5, 335, 270));
        getContentPane().add(jButton1, new XYConstraints(110, 280, 335, 40));
        // Index 0 must stay Consolidado and index 1 Detallado, since the generate handler maps
        // these indices to the two report names.
        reporte.addItem("Consolidado");
        reporte.addItem("Detallado");
        

        

    }

    /**
     * Validation runs outside the try block and checks company, start date, end date and then that
     * the start is not after the end, stopping at the first failure with a message. Only the
     * report-building part is wrapped, and its errors are printed and shown with the exception
     * message.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        if (empresa.getSelectedIndex() == 0) {
            ApplicationMessages Ap = new ApplicationMessages();
            Ap.GetMessage("Debe de seleccionar la empresa.", 1, "");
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
        // The dates share the zero-padded yyyy/MM/dd layout, so comparing the strings orders them
        // by calendar; equal dates are accepted.
        if (calendarPanel.getText().compareTo(calendarPanel2.getText()) > 0) {
            Ap.GetMessage(
                    "La fecha de inicio no puede ser mayor a la fecha de fin.",
                    1, "");
            return;
        }

        try {
            new GeneralTools();
            Map map = new HashMap();
            map.put("FechaInicio", calendarPanel.getText());
            map.put("FechaFin", calendarPanel2.getText());
            // The range text joins the two dates with a bare hyphen, giving start-end with no
            // spaces.
            map.put("RangoFecha", calendarPanel.getText() + "-"+ calendarPanel2.getText());
            map.put("idEmpresa", ((beansEmpresas) empresa.getSelectedItem()).getId());
            // Index 0 is the "- Todas -" entry and is sent as the number 0; any other choice sends
            // that branch's id.
            map.put("idSucursal", sucursal.getSelectedIndex() == 0 ? 0 : ((beansGenericoString) sucursal.getSelectedItem()).getId());
            map.put("nombreSucursal", ((beansGenericoString) sucursal.getSelectedItem()).getNombre());
            map.put("activo", ((beansGenericoString) estado.getSelectedItem()).getId());
            // A typed code becomes a complete condition, with doubled quotes and a trailing space;
            // an empty field sends an empty string, so no employee filter is applied.
            if (idEmpleado.getText().length() > 0) {
                // Quotes are doubled so the code stays inside the SQL string literal
                map.put("idEmpleado", "AND a.id_empleado = '" + idEmpleado.getText().replace("'", "''") + "' ");
            } else {
                map.put("idEmpleado", "");
            }

            ReportManager rm = new ReportManager();
            // Index 0 runs the consolidated report and index 1 the detailed one; the two checks
            // exclude each other, and any other index runs nothing.
            if (reporte.getSelectedIndex() == 0) {
                rm.ExecuteReport("ReporteFianzasMotoristasConsolidado", formatoSalida.getSelectedItem().toString(), map, conn, 2);
            }
            if (reporte.getSelectedIndex() == 1) {
                rm.ExecuteReport("ReporteFianzasMotoristas", formatoSalida.getSelectedItem().toString(), map, conn, 2);
            }

        } catch (Exception e1) {
            System.out.println(e1);
            Ap.GetMessage("No se pudo generar el reporte: " + e1.getMessage(), 1, "Error");
        }
    }

    /**
     * Requires a company, then opens ListaEmpleadosAdmon wired to idEmpleado so a picked code
     * fills that field; the other text fields passed are new ones this window never reads. The
     * list is limited to the chosen company. With a branch chosen, only setSucursal is called
     * before the list is shown; with "- Todas -", LoadTable is called for the whole company.
     */
    private void jButton2_actionPerformed(ActionEvent e) {

        if (empresa.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de elegir la empresa.", 1, "Error");
            return;
        }
        ListaEmpleadosAdmon le = new ListaEmpleadosAdmon(this, "", true, conn,
                idEmpleado, new JTextField(),
                new JTextField(), new JTextField(), new JTextField(), new JTextField(), new JTextField(), new JTextField(),
                "1,2", new JTextField(), new JTextField());
        le.setIdEmpresa(((beansEmpresas) empresa.getSelectedItem()).getId());
        if (sucursal.getSelectedIndex() > 0) {
            le.setSucursal(((beansGenericoString) sucursal.getSelectedItem())
                    .getId());
        } else {
            le.LoadTable();
        }
        le.setVisible(true);

    }

    private void reporte_actionPerformed(ActionEvent e) {
    }

    /**
     * Only a real company reloads the branches, clearing the old list and adding "- Todas -"
     * first; choosing the placeholder at index 0 keeps the previous list.
     */
    private void empresa_actionPerformed(ActionEvent e) {
        if (empresa.getSelectedIndex() > 0) {
            sucursal.removeAllItems();
            Gt.loadSucursalesPorEmpresa(conn, sucursal, "- Todas -",
                    ((beansEmpresas) empresa.getSelectedItem()).getId());
        }

    }

    //Variable de Sucursal
    private JComboBox sucursal = new JComboBox();
    /**
     * Although declared after the methods, these fields are initialised before the constructor
     * body runs, so jbInit can already configure and place sucursal, formatoSalida and their
     * labels.
     */
    private JLabel jLabel11 = new JLabel();
    private JComboBox formatoSalida = new JComboBox();
    private JLabel jLabel12 = new JLabel();
   
}
