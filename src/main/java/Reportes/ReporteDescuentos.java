/*
 * Swing window that collects filters for a discount report and hands them to ReportManager as SQL
 * fragments and display labels. The filters are company, branch, date range, employee code,
 * discount type, state, report layout and output format. The constructor builds the layout, loads
 * the companies, preselects the current one and fills the discount list. Selecting a company
 * reloads its branches, which both the report and the employee picker read. Generating validates
 * the form, turns each filter into an "AND ..." clause or an empty string under its parameter
 * name, and picks the report name by layout index.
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
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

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

public class ReporteDescuentos extends JFrame {

    /**
     * Order matters here. Ap and Gt must exist before jbInit wires the handlers. conn must be set
     * before loadEmpresas and the preselection, because selecting a company fires
     * Empresa_actionPerformed, which queries branches through conn.
     */
    public ReporteDescuentos(Connection conn) {
        try {
            Ap=new ApplicationMessages();
            Gt=new GeneralTools();
            jbInit();
            this.setResizable(false);
            this.conn=conn;
            Gt.loadEmpresas(conn,nombreEmpresa,"- Elija -");
            // Preselects with a new bean that carries only the current company id, so whether an
            // item matches depends on how beansEmpresas compares items. On a match, the listener
            // registered in jbInit loads that company's branches.
            nombreEmpresa.setSelectedItem(new beansEmpresas(GeneralTools.getIdEmpresa(),"","",""));

            loadDescuentos();
            Gt.centerFrame(this);
            this.setIconImage(GeneralTools.logoWiploy);
            this.setResizable(false);
            // These strings are passed unchanged to ExecuteReport as the output format, so their
            // exact spelling is what ReportManager receives.
            formatoSalida.addItem("Vista");
            formatoSalida.addItem("Excel");
            formatoSalida.addItem("Pdf");
            
            formatoSalida.setRenderer(new ComboBoxRendererFormatosSalidasReportes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both pickers use yyyy/MM/dd, the pattern that the date comparison, the SQL literals and the
     * ConvetirFecha calls in the report handler assume.
     */
    private JPanelDatePicker calendarPanel = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker calendarPanel2 = new JPanelDatePicker("yyyy/MM/dd");
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JButton jButton1 = new JButton();
    Connection conn = null;
    private JLabel jLabel5 = new JLabel();
    private JLabel jLabel6 = new JLabel();
    private JTextField idEmpleado = new JTextField();
    private JComboBox nombreEmpresa = new JComboBox();
    private JLabel jLabel7 = new JLabel();
    /**
     * Runs parallel to nombreDescuento: the id at each index belongs to the combo entry at the
     * same index. Index 0 holds "0" for the all-discounts entry.
     */
    private Vector idDescuento = new Vector();
    private JButton jButton2 = new JButton();
    private JButton jButton3 = new JButton();
    private JComboBox nombreDescuento = new JComboBox();
    private JLabel jLabel8 = new JLabel();
    private JComboBox formato = new JComboBox();
    private JLabel jLabel9 = new JLabel();
    private JComboBox estado = new JComboBox();
    private JLabel jLabel10 = new JLabel();
    private JComboBox nombreSucursal = new JComboBox();
    private JLabel jLabel11 = new JLabel();
    private JComboBox formatoSalida = new JComboBox();
    private JLabel jLabel12 = new JLabel();

    /**
     * Places every control at fixed pixel positions; the content pane and jPanel1 share the one
     * XYLayout instance.
     */
    private void jbInit() throws Exception {
        this.getContentPane().setLayout( xYLayout1 );
        this.setTitle(GeneralTools.getNombreEmpresa() + " -  Reporte de Descuentos");
        jPanel1.setBorder( BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout( xYLayout1 );
        this.setSize(new Dimension(460, 355));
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
        jLabel5.setIcon(GeneralTools.imagenReportes);
        jLabel5.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel6.setText("Cod. Empleado:");
        jLabel6.setFont(new Font("Tahoma", Font.PLAIN, 13));
        idEmpleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
        nombreEmpresa.setFont(new Font("Tahoma", Font.PLAIN, 13));
        nombreEmpresa.addActionListener(new ActionListener() {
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
        jButton3.setText("jButton3");
        jButton3.addActionListener(new ActionListener() {
                               public void actionPerformed(ActionEvent e) {
                                   jButton3_actionPerformed(e);
                               }
                           });
        nombreDescuento.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel8.setText("Tipo Descuento:");
        jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
        formato.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel9.setText("Tipo Reporte:");
        jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
        estado.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel10.setText("Estado:");
        jLabel10.setFont(new Font("Tahoma", Font.PLAIN, 13));
        nombreSucursal.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel11.setText("Sucursal:");
        jLabel11.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel12.setText("Formato:");
        jLabel12.setFont(new Font("Tahoma", Font.PLAIN, 13));
        calendarPanel.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
        calendarPanel.setLabelPreferedSize(new Dimension(0, 0));
        calendarPanel.setFont(new Font("Arial", Font.PLAIN, 11));
        // Read-only, so a date can only come from the picker in its own pattern and cannot be
        // typed free-form.
        calendarPanel.setTextFieldEditable(false);
        calendarPanel2.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
        calendarPanel2.setLabelPreferedSize(new Dimension(0, 0));
        calendarPanel2.setFont(new Font("Arial", Font.PLAIN, 11));
        calendarPanel2.setTextFieldEditable(false);
        jPanel1.add(jLabel12, new XYConstraints(8, 213, 75, 15));
        jPanel1.add(formatoSalida, new XYConstraints(103, 208, 190, 20));
        jPanel1.add(jLabel11, new XYConstraints(8, 38, 75, 15));
        jPanel1.add(nombreSucursal, new XYConstraints(103, 33, 220, 20));
        jPanel1.add(jLabel10, new XYConstraints(8, 188, 120, 15));
        jPanel1.add(estado, new XYConstraints(103, 183, 135, 20));
        jPanel1.add(jLabel9, new XYConstraints(8, 163, 120, 15));
        jPanel1.add(formato, new XYConstraints(103, 158, 135, 20));
        jPanel1.add(jLabel8, new XYConstraints(8, 138, 120, 15));
        jPanel1.add(nombreDescuento, new XYConstraints(103, 133, 220, 20));
        jPanel1.add(jButton3, new XYConstraints(188, 108, 25, 20));
        jPanel1.add(jLabel7, new XYConstraints(8, 13, 75, 15));
        jPanel1.add(nombreEmpresa, new XYConstraints(103, 8, 220, 20));
        jPanel1.add(idEmpleado, new XYConstraints(103, 108, 85, 20));
        jPanel1.add(jLabel6, new XYConstraints(8, 113, 120, 15));
        jPanel1.add(jLabel2, new XYConstraints(8, 88, 120, 15));
        jPanel1.add(jLabel1, new XYConstraints(8, 63, 75, 15));
        jPanel1.add(calendarPanel, new XYConstraints(103, 58, 110, 20));
        jPanel1.add(calendarPanel2, new XYConstraints(103, 83, 110, 20));
        this.getContentPane().add(jPanel1, new XYConstraints(110, 5, 335, 280));
        this.getContentPane().add(jLabel5, new XYConstraints(5, 5, 100, 315));
        this.getContentPane().add(jButton2, new XYConstraints(110, 290, 165, 30));
        this.getContentPane().add(jButton1, new XYConstraints(280, 290, 165, 30));
        // Item order is significant: the report handler chooses the report by formato index 0 to 3
        // and reads estado index 2 as all states.
        formato.addItem("Por Empleado");
        formato.addItem("Por Descuentos");
        formato.addItem("Por Sucursal");
        formato.addItem("Para Firmas");
        estado.addItem("Activos");
        estado.addItem("Inactivos");
        estado.addItem("Todos");
    }

    /**
     * Validates the form, builds the report parameters and runs one of four reports chosen by
     * formato. Errors raised here are printed and shown to the user.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        try {
            if (nombreEmpresa.getSelectedIndex() == 0) {
                Ap.GetMessage("Debe de seleccionar la empresa", 1,"");
                return;
            }

            // Because the fields are read-only, a date is empty only if it was never picked or was
            // cleared by Limpiar.
            if (calendarPanel.getText().length() == 0) {
                Ap.GetMessage("Debe de seleccionar la fecha de inicio.", 1,"");
                return;
            }
            if (calendarPanel2.getText().length() == 0) {
                Ap.GetMessage("Debe de seleccionar la fecha de fin.", 1,"");
                return;
            }
            // Plain string comparison works because yyyy/MM/dd puts the year first and zero-pads
            // month and day, so text order matches date order; for example, month "09" sorts
            // before "10".
            if (calendarPanel.getText().compareTo(calendarPanel2.getText()) > 0) {
                Ap.GetMessage("La fecha de inicio no puede ser mayor a la fecha de fin.", 1,"");
                return;
            }
          
            new GeneralTools();
            // Each filter is stored as a ready SQL fragment starting with AND, or as an empty
            // string, under the parameter name the report reads.
            Map map = new HashMap();

            if (calendarPanel.getText().length() > 0) {
                map.put("FechaInicio",
                        "AND a.FECHA_APLICACION >= '" + calendarPanel.getText() + "'");
            } else {
                map.put("FechaInicio", "");
            }

            if (calendarPanel2.getText().length() > 0) {
                map.put("FechaFin",
                        "AND a.FECHA_APLICACION <= '" + calendarPanel2.getText() + "'");
            } else {
                map.put("FechaFin", "");
            }

            if (idEmpleado.getText().length() > 0) {
                // Escape quotes so the typed code cannot break out of the SQL literal
                map.put("Empleado", "AND a.ID_EMPLEADO = '" + idEmpleado.getText().replace("'", "''") + "'");
            } else {
                map.put("Empleado", "");
            }

            if (nombreDescuento.getSelectedIndex() > 0) {
                // The combo index is reused on idDescuento to fetch the matching id, which is
                // inserted unquoted as a numeric comparison.
                map.put("Descuento", "AND a.ID_CLASE_DESCUENTO = " + idDescuento.elementAt(nombreDescuento.getSelectedIndex()) + "");
            } else {
                map.put("Descuento", "");
            }
            map.put("Estado", "AND a.ACTIVO = " + (estado.getSelectedIndex() == 2 ? " a.activo " : "'" + estado.getSelectedItem().toString().substring(0, 1) + "'"));
            map.put("NombreEmpresa", ((beansEmpresas)nombreEmpresa.getSelectedItem()).getNombre());
            map.put("IdEmpresa", ((beansEmpresas)nombreEmpresa.getSelectedItem()).getId());
            // Index 0 is the "- Todas -" entry and is sent as 0. Its display name is still sent as
            // nombreSucursal on the next line.
            map.put("idSucursal", nombreSucursal.getSelectedIndex()==0?0:((beansGenericoString)nombreSucursal.getSelectedItem()).getId());
            map.put("nombreSucursal",((beansGenericoString)nombreSucursal.getSelectedItem()).getNombre());
            map.put("formato",formato.getSelectedItem());


            // Each date is rewritten from yyyy/MM/dd to dd/MM/yyyy, and the two are joined with "-
            // " into a single range label.
            map.put("RangoFecha", Gt.ConvetirFecha(calendarPanel.getText(),"yyyy/MM/dd","dd/MM/yyyy")+ "- " +Gt.ConvetirFecha(calendarPanel2.getText(),"yyyy/MM/dd","dd/MM/yyyy"));

            ReportManager rm=new ReportManager();

            // Indices 0 to 3 of formato map to the four report names in the same order as the
            // items added in jbInit. The output format text is passed along unchanged.
            if (formato.getSelectedIndex() == 0)
                rm.ExecuteReport("ReporteDescuentosEmpleado" ,formatoSalida.getSelectedItem().toString(), map, conn, 2);

            if (formato.getSelectedIndex() == 1)
                rm.ExecuteReport("ReporteDescuentosEmpleadoPorDescuento",formatoSalida.getSelectedItem().toString(), map, conn, 2);

            if (formato.getSelectedIndex() == 2)
                rm.ExecuteReport("ReporteDescuentosEmpleadoPorSucursal",formatoSalida.getSelectedItem().toString(), map, conn, 2);
            
            if (formato.getSelectedIndex() == 3)
                rm.ExecuteReport("ReporteDescuentosEmpleadoFirmas",formatoSalida.getSelectedItem().toString(), map, conn, 2);
        } catch (Exception e1) {
            System.out.println(e1);
            Ap.GetMessage("No se pudo generar el reporte: " + e1.getMessage(), 1, "Error");
        }
    }

    private void Empresa_actionPerformed(ActionEvent e) {
        // Index 0 is the "- Elija -" placeholder, so choosing it leaves the branch list as it was.
        // Otherwise the list is emptied first, so branches from the previously chosen company do
        // not accumulate.
        if (nombreEmpresa.getSelectedIndex()>0){
            nombreSucursal.removeAllItems();
            Gt.loadSucursalesPorEmpresa(conn,nombreSucursal,"- Todas -",((beansEmpresas)nombreEmpresa.getSelectedItem()).getId());
        }
    }

    private void loadDescuentos() {
        try {
            idDescuento.add("0");
            nombreDescuento.addItem("--- Todos ---");
            Statement stmt = conn.createStatement();
            // Only discounts with ACTIVO = 'A' are listed, sorted by name. The same row order
            // fills both the vector and the combo, keeping their indices aligned.
            ResultSet rs = stmt.executeQuery("SELECT * FROM per_descuentos wHERE ACTIVO = 'A' ORDER BY nombre_descuento");
            while (rs.next()) {
                idDescuento.add(rs.getString("id_descuento"));
                nombreDescuento.addItem(rs.getString("nombre_descuento"));
            }
            rs.close();
            stmt.close();
        } catch (SQLException e) {
            // On a query failure the error is only printed. The lists are left with just the
            // placeholder entry or with whatever rows were read before the failure.
            System.out.println(e);
        }
    }

    /**
     * Resets the filters but not the layout, state or output format. The item-count guard avoids
     * setSelectedIndex(0) on an empty branch combo, which JComboBox rejects.
     */
    private void jButton2_actionPerformed(ActionEvent e) {
        if (nombreSucursal.getItemCount()>0)
            nombreSucursal.setSelectedIndex(0);
        // This fires Empresa_actionPerformed, which ignores the placeholder, so the branch combo
        // keeps the last company's entries with its first entry selected.
        nombreEmpresa.setSelectedIndex(0);
        calendarPanel.setText("");
        calendarPanel2.setText("");
        idEmpleado.setText("");
        nombreDescuento.setSelectedIndex(0);
    }
    
    /**
     * Requires a company so the employee list can be limited to it. The picker receives
     * idEmpleado; the other text fields passed are fresh ones that this form never displays.
     */
    private void jButton3_actionPerformed(ActionEvent e) {
        if (nombreEmpresa.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de elegir la empresa.", 1,"Error");
            return;
        }
        ListaEmpleadosAdmon le = new ListaEmpleadosAdmon(this, "", true, conn, idEmpleado,
                                    new JTextField(), new JTextField(), new JTextField(), new JTextField(),
                                    new JTextField(), new JTextField(), new JTextField(),"1,2",new JTextField(),new JTextField());
        le.setIdEmpresa(((beansEmpresas)nombreEmpresa.getSelectedItem()).getId());
        
        // With a specific branch chosen, the list is scoped through setSucursal; with "- Todas -",
        // LoadTable is called directly instead.
        if (nombreSucursal.getSelectedIndex()>0 ){
            le.setSucursal(((beansGenericoString)nombreSucursal.getSelectedItem()).getId());           
        }
        else{
            le.LoadTable();           
        }
            
        le.setVisible(true);
    }

    /**
     * These null initializers run before the constructor body, so they do not overwrite the
     * instances created at the start of the constructor.
     */
    private ApplicationMessages Ap=null;
    private GeneralTools Gt=null;
}
