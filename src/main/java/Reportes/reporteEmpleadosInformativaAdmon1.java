/*
 * A Swing window for an employee list report. The user picks a company, an optional branch and
 * department, a grouping, an output format and a set of optional columns. The constructor builds
 * the controls, stores the connection and fills the company combo. Choosing a company reloads the
 * branch and department combos from that company. The report button turns the checked boxes into a
 * numbered column list plus a parameter map, and passes them to ReportManager with one of three
 * report names chosen from the columns picked.
 */
package Reportes;

import EllaVex.beansEmpresas;
import EllaVex.beansGenericoString;

import Tools.ApplicationMessages;
import Tools.ComboBoxRendererFormatosSalidasReportes;
import Tools.GeneralTools;
import Tools.ReportManager;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Holds all widgets as fields, because the button handler reads their state only when it runs.
 */
public class reporteEmpleadosInformativaAdmon1 extends JFrame {
    private XYLayout xYLayout1 = new XYLayout();
    private JButton jButton1 = new JButton();
    /**
     * Used by every database load and by the report run; it is set in the constructor before any
     * company event can fire.
     */
    private Connection conn = null;
    private JPanel jPanel5 = new JPanel();
    private GridLayout gridLayout1 = new GridLayout();
    private JLabel jLabel5 = new JLabel();
    /**
     * Each item is a beansEmpresas. The handlers cast the selected item to that type and use index
     * 0 as the placeholder entry.
     */
    private JComboBox Empresa = new JComboBox();
    private JLabel jLabel7 = new JLabel();
    private JCheckBox fechaIngreso = new JCheckBox();
    private JCheckBox nombreAfp = new JCheckBox();
    private JCheckBox FecNac = new JCheckBox();
    private JCheckBox Nit = new JCheckBox();
    private JCheckBox Direccion = new JCheckBox();
    private JCheckBox Dui = new JCheckBox();
    private JCheckBox Isss = new JCheckBox();
    private JCheckBox noAfp = new JCheckBox();
    private JCheckBox Cargo = new JCheckBox();
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private JTabbedPane jTabbedPane2 = new JTabbedPane();
    private JPanel jPanel2 = new JPanel();
    private XYLayout xYLayout2 = new XYLayout();
    private JTabbedPane jTabbedPane3 = new JTabbedPane();
    private JPanel jPanel3 = new JPanel();
    private XYLayout xYLayout4 = new XYLayout();
    private JComboBox nombreSucursal = new JComboBox();
    /**
     * Filled the same way as nombreSucursal. Its selected id filters on b.ID_CLASE_EMPLEADO, not
     * on a department column.
     */
    private JComboBox nombreDepartamento = new JComboBox();
    private JLabel jLabel8 = new JLabel();
    private JLabel jLabel9 = new JLabel();
    /**
     * The handler sends index + 1 as the "grupo" parameter: Departamento gives 1, Sucursal 2 and
     * Empleado 3.
     */
    private JComboBox agrupadoPor = new JComboBox();
    private JLabel jLabel10 = new JLabel();
    private JCheckBox salario = new JCheckBox();
    private JCheckBox telefono = new JCheckBox();
    private JLabel jLabel11 = new JLabel();
    /**
     * The selected item's text ("Vista", "Excel" or "Pdf") is passed unchanged to ReportManager as
     * the output format.
     */
    private JComboBox formato = new JComboBox();
    private JCheckBox fechaContrato = new JCheckBox();
    /**
     * A shared helper that loads the company, department and branch combos and centers the frame.
     */
    private GeneralTools Gt = new GeneralTools();
    private ApplicationMessages Ap = new ApplicationMessages();


    //Constructor de la clase
    public reporteEmpleadosInformativaAdmon1(Connection conn) {
        try {
            jbInit();
            this.setResizable(false);
            // The connection must be stored before the company combo is loaded and preselected.
            // Selecting an item fires Empresa_actionPerformed, which queries through conn.
            this.conn = conn;
            Gt.loadEmpresas(conn, Empresa, "- Seleccione -");
            // JComboBox selects this bean only if an item in the list equals it. Otherwise the
            // selection stays where loadEmpresas left it. When a real company is chosen, the
            // action event fills the branch and department combos right away.
            Empresa.setSelectedItem(new beansEmpresas(GeneralTools.getIdEmpresa(), "", "", ""));
            Gt.centerFrame(this);
            this.setIconImage(GeneralTools.logoWiploy);
            this.setResizable(false);
        } catch (Exception e) {
            // Any startup failure is only printed, so the frame may still open partly built.
            e.printStackTrace();
        }
    }

    //Inicializacion de los componentes de la ventana
    private void jbInit() throws Exception {
        // XYLayout places children at absolute coordinates. The fixed size and the non-resizable
        // frame keep those positions valid.
        this.getContentPane().setLayout(xYLayout1);
        // The title carries the name of the company currently active in GeneralTools, not the one
        // chosen in the combo.
        this.setTitle(GeneralTools.getNombreEmpresa() + " -  Lista de Empleados");
        this.setSize(456, 399);
        xYLayout1.setWidth(456);
        xYLayout1.setHeight(399);
        jButton1.setText("Generar Reporte");
        jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        // The one action that produces output; every other listener only updates the combos.
        jButton1.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        jButton1_actionPerformed(e);
                    }
                });
        jPanel5.setLayout(gridLayout1);
        jPanel5.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jPanel5.setBackground(Color.white);
        jLabel5.setIcon(GeneralTools.imagenReportes);
        Empresa.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        // Fires both on user picks and on programmatic selection in the constructor.
        Empresa.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        Empresa_actionPerformed(e);
                    }
                });
        jLabel7.setText("Empresa:");
        jLabel7.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        fechaIngreso.setText("Fecha Ingreso");
        fechaIngreso.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        nombreAfp.setText("Afp");
        nombreAfp.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        FecNac.setText("Fecha Nac.");
        FecNac.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        // FecNac shares Isss's handler.
        FecNac.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        Isss_actionPerformed(e);
                    }
                });
        Nit.setText("Nit");
        Nit.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Direccion.setText("Direccion");
        Direccion.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        // Direccion's click handler is empty. The checkbox matters only through isSelected() when
        // the report runs.
        Direccion.addMouseListener(new java.awt.event.MouseAdapter() {
                    public void mouseClicked(MouseEvent e) {
                        Direccion_mouseClicked(e);
                    }
                });
        Dui.setText("Dui");
        Dui.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Isss.setText("No. de ISSS");
        Isss.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Isss.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        Isss_actionPerformed(e);
                    }
                });
        noAfp.setText("No. de Afp");
        noAfp.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Cargo.setText("Cargo");
        Cargo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jTabbedPane2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jPanel2.setLayout(xYLayout2);
        jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jTabbedPane3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jPanel3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel3.setLayout(xYLayout4);
        nombreSucursal.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        nombreDepartamento.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel8.setText("Sucursal:");
        jLabel8.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel9.setText("Departamento:");
        jLabel9.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        agrupadoPor.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        // Changing the grouping also runs the company handler, which reloads the department and
        // branch combos only when the event comes from the company combo.
        agrupadoPor.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        Empresa_actionPerformed(e);
                    }
                });
        jLabel10.setText("Agrupado Por:");
        jLabel10.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        salario.setText("Salario");
        salario.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        telefono.setText("Telefono");
        telefono.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel11.setText("Formato:");
        jLabel11.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        formato.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jPanel5.add(jLabel5, null);
        jPanel2.add(formato, new XYConstraints(93, 108, 225, 20));
        jPanel2.add(jLabel11, new XYConstraints(3, 113, 100, 15));
        jPanel2.add(jLabel10, new XYConstraints(3, 88, 100, 15));
        jPanel2.add(agrupadoPor, new XYConstraints(93, 83, 225, 20));
        jPanel2.add(jLabel9, new XYConstraints(3, 63, 100, 15));
        jPanel2.add(jLabel8, new XYConstraints(3, 38, 75, 15));
        jPanel2.add(nombreDepartamento, new XYConstraints(93, 58, 225, 20));
        jPanel2.add(nombreSucursal, new XYConstraints(93, 33, 225, 20));
        jPanel2.add(Empresa, new XYConstraints(93, 8, 225, 20));
        jPanel2.add(jLabel7, new XYConstraints(3, 13, 75, 15));
        jPanel3.add(fechaContrato, new XYConstraints(223, 83, 100, 15));
        jPanel3.add(telefono, new XYConstraints(223, 58, 80, 15));
        jPanel3.add(salario, new XYConstraints(223, 33, 70, 15));
        jPanel3.add(Cargo, new XYConstraints(8, 8, 90, 15));
        jPanel3.add(Isss, new XYConstraints(8, 33, 95, 15));
        jPanel3.add(Dui, new XYConstraints(8, 58, 65, 15));
        jPanel3.add(nombreAfp, new XYConstraints(8, 83, 85, 15));
        jPanel3.add(Nit, new XYConstraints(223, 8, 55, 15));
        jPanel3.add(fechaIngreso, new XYConstraints(108, 83, 105, 15));
        jPanel3.add(Direccion, new XYConstraints(108, 58, 85, 15));
        jPanel3.add(FecNac, new XYConstraints(108, 33, 85, 15));
        jPanel3.add(noAfp, new XYConstraints(108, 8, 85, 15));
        jTabbedPane2.addTab("Filtros de Busqueda", jPanel2);
        jTabbedPane3.addTab("Columnas para Mostrar", jPanel3);
        this.getContentPane().add(jTabbedPane3, new XYConstraints(110, 185, 335, 135));
        this.getContentPane().add(jTabbedPane2, new XYConstraints(110, 5, 335, 170));
        this.getContentPane().add(jPanel5, new XYConstraints(5, 5, 100, 315));
        this.getContentPane().add(jButton1, new XYConstraints(110, 325, 335, 30));
        // Item order matters: the report button turns the position into the numeric "grupo" value.
        agrupadoPor.addItem("Departamento");
        agrupadoPor.addItem("Sucursal");
        agrupadoPor.addItem("Empleado");
        formato.addItem("Vista");
        formato.addItem("Excel");
        formato.addItem("Pdf");
        // Only changes how the three format strings are drawn. The handler still reads the plain
        // item text.
        formato.setRenderer(new ComboBoxRendererFormatosSalidasReportes());
        fechaContrato.setText("Fecha Contr.");
        fechaContrato.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    }

    //Procedimiento para generación de reportes
    private void jButton1_actionPerformed(ActionEvent e) {
        try {
            // Index 0 is the "- Seleccione -" entry, which counts as "no company".
            if (Empresa.getSelectedIndex() <= 0) {
                Ap.GetMessage("Debe de seleccionar la empresa", 1, "");
                return;
            }
            GeneralTools gt = new GeneralTools();
            Map parameters = new HashMap(); //Creamos el mapa de parametros.
            int contador = 0;
            String Query = "";

            // Columns are appended in this fixed sequence, whatever the on-screen layout, so
            // numbering follows code order. Example: with Cargo and Nit checked, Cargo becomes P1
            // and Nit P2. Query becomes ",f.NOMBRE_CARGO AS P1,b.NIT AS P2", and the map gets
            // P1="Cargo" and P2="Nit".
            if (Cargo.isSelected()) {
                contador++;
                Query = Query + "," + "f.NOMBRE_CARGO" + " AS P" +
                        Integer.toString(contador);
                parameters.put("P" + Integer.toString(contador), "Cargo");
            }

            if (Isss.isSelected()) {
                contador++;
                Query = Query + "," + "b.N_ISSS" + " AS P" +
                        Integer.toString(contador);
                parameters.put("P" + Integer.toString(contador), "No. ISSS");
            }

            if (Nit.isSelected()) {
                contador++;
                Query = Query + "," + "b.NIT" + " AS P" +
                        Integer.toString(contador);
                parameters.put("P" + Integer.toString(contador), "Nit");
            }

            if (Dui.isSelected()) {
                contador++;
                Query = Query + "," + "b.DUI" + " AS P" +
                        Integer.toString(contador);
                parameters.put("P" + Integer.toString(contador), "Dui");
            }

            // Dates are formatted in SQL as day/month/year text, so the report receives strings
            // rather than date values.
            if (FecNac.isSelected()) {
                contador++;
                Query = Query + "," + "DATE_FORMAT(b.FECHA_NACIMIENTO,'%d/%m/%Y')" +
                        " AS P" + Integer.toString(contador);
                parameters.put("P" + Integer.toString(contador), "Fec.Nac.");
            }

            if (nombreAfp.isSelected()) {
                contador++;
                Query = Query + "," + "d.NOMBRE_AFP" + " AS P" +
                        Integer.toString(contador);
                parameters.put("P" + Integer.toString(contador), "Afp");
            }

            if (noAfp.isSelected()) {
                contador++;
                Query = Query + "," + "b.N_AFP" + " AS P" +
                        Integer.toString(contador);
                parameters.put("P" + Integer.toString(contador), "No. Afp");
            }

            if (fechaIngreso.isSelected()) {
                contador++;
                Query = Query + "," + "DATE_FORMAT(b.FECHA_INGRESO,'%d/%m/%Y')" +
                        " AS P" + Integer.toString(contador);
                parameters.put("P" + Integer.toString(contador), "Fec.Ing.");
            }

            if (fechaContrato.isSelected()) {
                contador++;
                Query = Query + "," + "DATE_FORMAT(b.FECHA_CONTRATO,'%d/%m/%Y')" +
                        " AS P" + Integer.toString(contador);
                parameters.put("P" + Integer.toString(contador), "Fec.Contra.");
            }

            // The salary is rounded to two decimals in the query itself.
            if (salario.isSelected()) {
                contador++;
                Query = Query + "," + "ROUND(b.SALARIO,2)" + " AS P" +
                        Integer.toString(contador);
                parameters.put("P" + Integer.toString(contador), "Salario");
            }

            if (telefono.isSelected()) {
                contador++;
                Query = Query + "," + "b.TELEFONO" + " AS P" +
                        Integer.toString(contador);
                parameters.put("P" + Integer.toString(contador), "Teléfono");
            }


            // Pads the numbered columns up to P6 with empty SQL literals and empty labels.
            // Continuing the Cargo and Nit example, i runs from 2 to 5. That adds ",'' AS P3"
            // through ",'' AS P6" and puts P3 to P6 as "". When six or more boxes are checked, the
            // loop adds nothing.
            for (int i = contador; i < 6; i++) {
                parameters.put("P" + Integer.toString(i + 1), "");
                Query = Query + "," + "''" + " AS P" + Integer.toString(i + 1);
            }

            // Every fragment starts with a comma, so Query is either empty or begins with ','.
            parameters.put("Query", Query); //Enviamos el Query armado.

            //Enviamos los demas parametros al reporte
            parameters.put("nombreDepartamento",((beansGenericoString)nombreDepartamento.getSelectedItem()).getNombre());
            // These casts assume the branch and department combos have been filled. If no company
            // was ever selected, getSelectedItem() can return null and the call throws.
            parameters.put("nombreSucursal",((beansGenericoString)nombreSucursal.getSelectedItem()).getNombre());
            parameters.put("NombreEmpresa", ((beansEmpresas)Empresa.getSelectedItem()).getNombre());
            // The chosen company's id, separate from the company shown in the title.
            parameters.put("IdEmpresa", ((beansEmpresas)Empresa.getSelectedItem()).getId());

            if (nombreDepartamento.getSelectedIndex() > 0)
                parameters.put("departamento",
                               "AND b.ID_CLASE_EMPLEADO = " + ((beansGenericoString)nombreDepartamento.getSelectedItem()).getId() +
                               " ");
            // Same rule for the branch: the "sucursal" key is present only when a specific branch
            // is chosen. Its value is a ready-made AND clause ending in a space.
            if (nombreSucursal.getSelectedIndex() > 0)
                parameters.put("sucursal",
                               "AND b.ID_SUCURSAL = " + ((beansGenericoString)nombreSucursal.getSelectedItem()).getId() +
                               " ");

            parameters.put("grupo",
                           Integer.toString(agrupadoPor.getSelectedIndex() + 1));

            ReportManager rm = new ReportManager();
            // The address template wins whenever Direccion is checked. Direccion does not add to
            // contador. Otherwise the count of other checked columns picks the template. Example:
            // Cargo, Isss and Dui give contador 3 and select the "Carta" report; a fourth checked
            // box selects ListaEmpleadosInformativaAdmon.
            if (Direccion.isSelected())
                rm.ExecuteReport("ListaEmpleadosInformativaDireccionAdmon",
                                 formato.getSelectedItem().toString(), parameters,
                                 conn, 2);
            else if (contador <= 3)
                rm.ExecuteReport("ListaEmpleadosInformativaAdmonCarta",
                                 formato.getSelectedItem().toString(), parameters,
                                 conn, 2);
            else
                rm.ExecuteReport("ListaEmpleadosInformativaAdmon",
                                 formato.getSelectedItem().toString(), parameters,
                                 conn, 2);


        } catch (Exception e1) {
            // Errors are printed to the console and shown to the user.
            System.out.println(e1);
            // The message is the exception's toString(), so the exception class name appears in
            // the dialog.
            Ap.GetMessage(e1.toString(), 1, "Error");
        }
    }

    private void Empresa_actionPerformed(ActionEvent e) {
        if (e.getSource() == Empresa && Empresa.getSelectedIndex() > 0) {
            Gt.loadDepartamentosPorEmpresa(conn, nombreDepartamento,
                                           "- Todos -",
                                           ((beansEmpresas)Empresa.getSelectedItem()).getId());
            Gt.loadSucursalesPorEmpresa(conn, nombreSucursal, "- Todos -",
                                        ((beansEmpresas)Empresa.getSelectedItem()).getId());
        }
    }

    /**
     * Moves the company back to the placeholder. The resulting event reaches
     * Empresa_actionPerformed with index 0, so the branch and department combos keep their current
     * contents.
     */
    private void jButton2_actionPerformed(ActionEvent e) {
        Empresa.setSelectedIndex(0);
    }

    /**
     * Receives action events from both Isss and FecNac. With an empty body, toggling them only
     * changes their own selected state, which the report button reads later.
     */
    private void Isss_actionPerformed(ActionEvent e) {

    }

    /**
     * Empty handler registered on Direccion, so clicks have no immediate effect.
     */
    private void Direccion_mouseClicked(MouseEvent e) {

    }


}
