/*
 * Shows a Swing window for producing the employee income-tax certificate report. The user picks a
 * company, an optional branch, a period, an optional employee code and a contract type, and the
 * generate handler turns these into a parameter map for ReportManager. Choosing a company reloads
 * its branches, and the small button beside the employee field opens an employee list filtered by
 * that company and branch. The handlers share one JDBC Connection, which the constructor receives
 * and stores.
 */
package Reportes;

import EllaVex.beanImagenes;
import EllaVex.beansEmpresas;
import EllaVex.beansGenericoString;

import SolriMex.FrameSolriMex;
import SolriMex.ListaEmpleadosAdmon;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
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

public class ReporteConstanciasRenta extends JFrame {

    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JButton jButton1 = new JButton();
    /**
     * Set by the constructor and used by every handler for loading lists and running the report;
     * it stays null until after jbInit runs.
     */
    Connection conn = null;

    private JPanel jPanel5 = new JPanel();
    private GridLayout gridLayout1 = new GridLayout();
    private JLabel jLabel5 = new JLabel();
    private JLabel jLabel6 = new JLabel();
    private JTextField Empleado = new JTextField();
    private JComboBox empresa = new JComboBox();
    private JLabel jLabel7 = new JLabel();
    private ApplicationMessages Ap = new ApplicationMessages();
    private GeneralTools Gt = new GeneralTools();
    private JTextField periodo = new JTextField();
    private JLabel jLabel8 = new JLabel();
    private JComboBox sucursal = new JComboBox();
    private JLabel jLabel11 = new JLabel();
    private JButton jButton2 = new JButton();
    /**
     * Holds three fixed entries added in the constructor; their index picks the SQL fragment sent
     * as tipoContrato.
     */
    private JComboBox codigoRenta = new JComboBox();
    private JLabel jLabel9 = new JLabel();

    /**
     * Builds the layout first, then stores conn before loading companies, because filling the
     * company combo can fire Empresa_actionPerformed, which reads conn.
     */
    public ReporteConstanciasRenta(Connection conn) {
        try {
            jbInit();
            this.setResizable(false);
            this.conn = conn;
            // Item 0 is the "- Elija -" placeholder, which is why the handlers treat index 0 as no
            // company.
            Gt.loadEmpresas(conn, empresa, "- Elija -");
            this.codigoRenta.addItem("---Todos---");
            this.codigoRenta.addItem("Honorarios");
            this.codigoRenta.addItem("Fijos");
            // JComboBox selects whichever item equals this bean, so the current company is
            // preselected only if beansEmpresas equality matches on the id given here.
            empresa.setSelectedItem(new beansEmpresas(GeneralTools.getIdEmpresa(), "", "", ""));
            Gt.centerFrame(this);
            this.setIconImage(GeneralTools.logoWiploy);
            this.setResizable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        this.getContentPane().setLayout(xYLayout1);
        this.setTitle(GeneralTools.getNombreEmpresa() + " -  Reporte de Cartas de ISR");
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        this.setSize(455, 363);
        xYLayout1.setWidth(455);
        xYLayout1.setHeight(363);
        jButton1.setText("Generar Reporte");
        jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jPanel5.setLayout(gridLayout1);
        jPanel5.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jPanel5.setBackground(Color.white);
        jLabel5.setIcon(GeneralTools.imagenReportes);
        jLabel6.setText("Cod. Empleado:");
        jLabel6.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Empleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
        empresa.setFont(new Font("Tahoma", Font.PLAIN, 13));
        empresa.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                Empresa_actionPerformed(e);
            }
        });
        jLabel7.setText("Empresa:");
        jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
        periodo.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel8.setText("Periodo:");
        jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
        sucursal.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel11.setText("Sucursal:");
        jLabel11.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton2.setText("jButton2");
        jButton2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        jLabel9.setText("Tipo contrato:");
        jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));

        jPanel1.add(jLabel9, new XYConstraints(8, 113, 120, 15));
        jPanel1.add(codigoRenta, new XYConstraints(103, 108, 110, 20));
        jPanel1.add(jButton2, new XYConstraints(188, 83, 20, 20));
        jPanel1.add(jLabel11, new XYConstraints(8, 38, 75, 15));
        jPanel1.add(sucursal, new XYConstraints(103, 33, 220, 20));
        jPanel1.add(jLabel8, new XYConstraints(8, 63, 120, 15));
        jPanel1.add(periodo, new XYConstraints(103, 58, 85, 20));
        jPanel1.add(jLabel7, new XYConstraints(8, 13, 75, 15));
        jPanel1.add(empresa, new XYConstraints(103, 8, 220, 20));
        jPanel1.add(Empleado, new XYConstraints(103, 83, 85, 20));
        jPanel1.add(jLabel6, new XYConstraints(8, 88, 120, 15));
        jPanel5.add(jLabel5, null);
        this.getContentPane().add(jPanel5, new XYConstraints(5, 5, 100, 315));
        this.getContentPane().add(jPanel1, new XYConstraints(110, 5, 335, 275));
        this.getContentPane().add(jButton1, new XYConstraints(110, 285, 335, 35));
    }

    /**
     * Checks that a company is chosen, collects every parameter into the map, attaches the company
     * letterhead image and runs the report in "Vista" format; any exception is caught and shown in
     * a message.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        try {
            
            if (empresa.getSelectedIndex() <= 0) {
                Ap.GetMessage("Debe de seleccionar la empresa", 1, "");
                return;
            }

            new GeneralTools();

            Map map = new HashMap();
           
            map.put("periodo", periodo.getText());

            // An empty field still puts an empty string under idEmpleado, so the report always
            // receives that key.
            if (Empleado.getText().length() > 0) {
                map.put("idEmpleado", Empleado.getText());
            } else {
                map.put("idEmpleado", "");
            }

            map.put("NombreEmpresa", ((beansEmpresas) empresa.getSelectedItem()).getNombre());
            map.put("IdEmpresa", ((beansEmpresas) empresa.getSelectedItem()).getId());

            // Index 0 sends the number 0 rather than an id, meaning no branch filter; the name on
            // the next line is still read from whatever item is selected.
            map.put("idSucursal", (sucursal.getSelectedIndex() == 0 ? 0 : ((beansGenericoString) sucursal.getSelectedItem()).getId()));
            map.put("nombreSucursal", ((beansGenericoString) sucursal.getSelectedItem()).getNombre());
            if (codigoRenta.getSelectedIndex()==0) {
                map.put("tipoContrato", " ");
            } else if (codigoRenta.getSelectedIndex()==1) {
                map.put("tipoContrato", " AND codigo_renta='11' ");
            } else {
                map.put("tipoContrato", " AND codigo_renta<>'11' ");
            }
            // The letterhead comes from the shared image map keyed by the selected company id and
            // is passed as an open stream.
            InputStream membreteAlto = ((beanImagenes) FrameSolriMex.getMapImagenes().get(((beansEmpresas) empresa.getSelectedItem()).getId())).getImagenMembreteAlto().getBinaryStream();
            map.put("membreteAlto", membreteAlto);
            // The extra note parameter is set only when the connection's catalog name contains
            // "gca"; otherwise the map has no nota key.
            if (conn.getCatalog().contains("gca")){
                map.put("nota","<b>Nota: El total de Ingresos gravados de la plataforma del Ministerio de Hacienda no considera el descuento de ISSS.<b>");
            }
            ReportManager rm = new ReportManager();
            System.out.println(map);
            rm.ExecuteReport("ConstanciaRentaAsalariados", "Vista", map, conn, 2);
            // The stream is closed only after ExecuteReport returns, because the report reads the
            // image while it runs.
            membreteAlto.close();
        } catch (Exception e1) {
            System.out.println(e1);
            Ap.GetMessage("No se pudo generar el reporte: " + e1, 1, "Error");
        }
    }

    /**
     * Reloads the branch combo for the chosen company; when the placeholder is chosen, the old
     * branch list stays in place.
     */
    private void Empresa_actionPerformed(ActionEvent e) {
        if (empresa.getSelectedIndex() > 0) {
            sucursal.removeAllItems();
            Gt.loadSucursalesPorEmpresa(conn, sucursal, "- Todas -", ((beansEmpresas) empresa.getSelectedItem()).getId());
        }
    }

    /**
     * Opens the employee picker, which writes the chosen code into the Empleado field; a company
     * must be chosen first.
     */
    private void jButton2_actionPerformed(ActionEvent e) {
        if (empresa.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de elegir la empresa.", 1, "Error");
            return;
        }
        // Only Empleado receives the result; the other text fields are new, throwaway fields that
        // are never read here.
        ListaEmpleadosAdmon le = new ListaEmpleadosAdmon(this, "", true, conn, Empleado,
                new JTextField(), new JTextField(), new JTextField(), new JTextField(),
                new JTextField(), new JTextField(), new JTextField(), "1,2", new JTextField(), new JTextField());
        le.setIdEmpresa(((beansEmpresas) empresa.getSelectedItem()).getId());
        // With a branch chosen, the list is loaded through setSucursal; otherwise LoadTable loads
        // it for the whole company.
        if (sucursal.getSelectedIndex() > 0) {
            le.setSucursal(((beansGenericoString) sucursal.getSelectedItem()).getId());
        } else {
            le.LoadTable();
        }

        le.setVisible(true);
    }
}
