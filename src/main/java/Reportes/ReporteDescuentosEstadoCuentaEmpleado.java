/*
 * Shows a Swing window that gathers filters for an employee deductions account-statement report
 * and passes them to ReportManager. The constructor builds the fixed-position layout, loads
 * companies and active deduction types, and fills the fixed-choice combos. Choosing a company
 * reloads its branch list, and the small lookup button opens an employee picker that writes into
 * the employee-code field. Generating turns each filter into an SQL fragment or value in a
 * parameter map, then runs one of three report templates picked by report type. The frame reuses
 * the connection from its constructor for every query and report run.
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class ReporteDescuentosEstadoCuentaEmpleado extends JFrame
{
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JButton jButton1 = new JButton();

    /**
     * Assigned in the constructor and then read by loadDescuentos, the company listener, the
     * employee picker and each report run.
     */
    Connection conn = null;
    private JPanelDatePicker fechaCorte = new JPanelDatePicker("yyyy/MM/dd");
    private JLabel jLabel5 = new JLabel();
    private JLabel jLabel6 = new JLabel();
    private JTextField idEmpleado = new JTextField();
    private JComboBox nombreEmpresa = new JComboBox();
    private JLabel jLabel7 = new JLabel();
    private Vector idDescuento = new Vector();

    private JButton jButton2 = new JButton();
    private ApplicationMessages Ap = new ApplicationMessages();
    private GeneralTools Gt = new GeneralTools();
    private JButton jButton3 = new JButton();
    private JComboBox nombreDescuento = new JComboBox();
    private JLabel jLabel8 = new JLabel();
    private JComboBox formato = new JComboBox();
    private JLabel jLabel9 = new JLabel();
    private JComboBox estado = new JComboBox();
    private JLabel jLabel10 = new JLabel();
    private JComboBox estado1 = new JComboBox();
    private JComboBox mostrar = new JComboBox();
    private JLabel jLabel11 = new JLabel();
    private JComboBox limite = new JComboBox();
    private JLabel jLabel12;
    private JLabel jLabel13 = new JLabel();
    private JLabel jLabel14 = new JLabel();
    private JComboBox sucursal = new JComboBox();
    private JLabel jLabel15 = new JLabel();
    private JComboBox formatoSalida = new JComboBox();
    private JLabel jLabel16 = new JLabel();

    public ReporteDescuentosEstadoCuentaEmpleado(Connection conn)
    {
        try
        {
            jbInit();
            setResizable(false);
            // Must be set before loadEmpresas and setSelectedItem, because jbInit already
            // registered the company listener and any action event it fires reloads branches
            // through conn.
            this.conn = conn;
            Gt.loadEmpresas(conn, nombreEmpresa, "- Elija -");
            // Preselects the current company by passing a bean that carries only its id;
            // setSelectedItem matches list items by equals, and the resulting action event lets
            // Empresa_actionPerformed load that company's branches.
            nombreEmpresa.setSelectedItem(new beansEmpresas(Gt.getIdEmpresa(), "", "", ""));
            loadDescuentos();
            Gt.centerFrame(this);
            fechaCorte.setText(Gt.ObtenerFecha(0, conn));
            setIconImage(Gt.logoWiploy);
            setResizable(false);

            // The order of the items added below matters, because jButton1_actionPerformed reads
            // these combos by index: formato picks the template, mostrar picks the PAGADO value,
            // limite passes its text, and estado uses its first letter.
            formato.addItem("Por Empleado Detallado");
            formato.addItem("Por Empleado Consolidado");
            formato.addItem("Por Tipo de Descuento");

            estado.addItem("Activos");
            estado.addItem("Inactivos");
            estado.addItem("Todos");

            mostrar.addItem("Descuentos Pendientes");
            mostrar.addItem("Descuentos Cancelados");
            mostrar.addItem("Todos");

            limite.addItem("Todos");
            limite.addItem("Si");
            limite.addItem("No");

            formatoSalida.addItem("Vista");
            formatoSalida.addItem("Excel");
            formatoSalida.addItem("Pdf");
            // The selected text of formatoSalida ("Vista", "Excel" or "Pdf") is passed to
            // ExecuteReport as the output format.
            formatoSalida.setRenderer( new ComboBoxRendererFormatosSalidasReportes() );
        }
        catch (Exception e)
        {
          // A setup failure is only printed, so the window can still open with partly loaded
          // combos.
          e.printStackTrace();
        }
    }

    /**
     * Places every component at absolute pixel positions through XYLayout, and wires the buttons
     * and the company combo to their handlers.
     */
    private void jbInit() throws Exception
    {
        this.getContentPane().setLayout(xYLayout1);
        this.setTitle(Gt.getNombreEmpresa() + " -  Reporte de Estado de Cuentas de Empleado");
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        this.setSize(460, 355);
        xYLayout1.setWidth(457);
        xYLayout1.setHeight(363);
        jButton1.setText("Generar Reporte");
        jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.addActionListener(new java.awt.event.ActionListener()
          {
            public void actionPerformed(ActionEvent e)
            {
                jButton1_actionPerformed(e);
            }
          });
        jLabel5.setIcon(Gt.imagenReportes);
        jLabel5.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        fechaCorte.setTextFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        fechaCorte.setLabelPreferedSize(new Dimension(0, 0));
        fechaCorte.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 11));
        // The date field cannot be typed into, so the cut-off date can change only through the
        // picker.
        fechaCorte.setTextFieldEditable(false);
        jLabel6.setText("Cod. Empleado:");
        jLabel6.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        idEmpleado.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        nombreEmpresa.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        nombreEmpresa.addActionListener(new java.awt.event.ActionListener()
          {
            public void actionPerformed(ActionEvent e)
            {
                Empresa_actionPerformed(e);
            }

        });
        jLabel7.setText("Empresa:");
        jLabel7.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton2.setText("Limpiar");
        jButton2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton2.addActionListener(new java.awt.event.ActionListener()
          {
            public void actionPerformed(ActionEvent e)
            {
                jButton2_actionPerformed(e);
            }

        });
        // This button sits 25 pixels wide next to the employee-code field and opens the employee
        // lookup.
        jButton3.setText("jButton3");
        jButton3.addActionListener(new java.awt.event.ActionListener()
          {
            public void actionPerformed(ActionEvent e)
            {
                jButton3_actionPerformed(e);
            }

        });
        nombreDescuento.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel8.setText("Tipo Descuento:");
        jLabel8.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        formato.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel9.setText("Tipo Reporte:");
        jLabel9.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        estado.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel10.setText("Estado:");
        jLabel10.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        estado1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        mostrar.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel11.setText("Mostrar:");
        jLabel11.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        limite.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel13.setText("Limite:");
        jLabel13.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel14.setText("Fecha Corte:");
        jLabel14.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        sucursal.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel15.setText("Sucursal:");
        jLabel15.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel16.setText("Formato:");
        jLabel16.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
		// XYConstraints take x, y, width and height; the form rows are 25 pixels apart, for
		// example Empresa at y 8, Sucursal at 33, Fecha Corte at 58 and Cod. Empleado at 83.
		jPanel1.add(jLabel16, new XYConstraints(8, 238, 75, 15));
		jPanel1.add(formatoSalida, new XYConstraints(103, 233, 190, 20));
        jPanel1.add(jLabel15, new XYConstraints(8, 38, 75, 15));
        jPanel1.add(sucursal, new XYConstraints(103, 33, 220, 20));
        jPanel1.add(jLabel14, new XYConstraints(8, 63, 75, 15));
        jPanel1.add(fechaCorte, new XYConstraints(103, 58, 110, 20));
        jPanel1.add(jLabel13, new XYConstraints(8, 188, 120, 15));
        jPanel1.add(limite, new XYConstraints(103, 183, 90, 20));
        jPanel1.add(jLabel11, new XYConstraints(8, 163, 120, 15));
        jPanel1.add(mostrar, new XYConstraints(103, 158, 220, 20));
        jPanel1.add(jLabel10, new XYConstraints(8, 138, 120, 15));
        jPanel1.add(estado, new XYConstraints(103, 133, 220, 20));
        jPanel1.add(jLabel9, new XYConstraints(8, 213, 120, 15));
        jPanel1.add(formato, new XYConstraints(103, 208, 220, 20));
        jPanel1.add(jLabel8, new XYConstraints(8, 113, 120, 15));
        jPanel1.add(nombreDescuento, new XYConstraints(103, 108, 220, 20));
        jPanel1.add(jButton3, new XYConstraints(188, 83, 25, 20));
        jPanel1.add(jLabel7, new XYConstraints(8, 13, 75, 15));
        jPanel1.add(nombreEmpresa, new XYConstraints(103, 8, 220, 20));
        jPanel1.add(idEmpleado, new XYConstraints(103, 83, 85, 20));
        jPanel1.add(jLabel6, new XYConstraints(8, 88, 120, 15));
        // The form panel starts at x 110, just right of the 100-pixel-wide image label at x 5.
        this.getContentPane().add(jPanel1, new XYConstraints(110, 5, 335, 280));
        this.getContentPane().add(jLabel5, new XYConstraints(5, 5, 100, 315));
        this.getContentPane().add(jButton2, new XYConstraints(110, 290, 160, 30));
        this.getContentPane().add(jButton1, new XYConstraints(275, 290, 170, 30));
    }
    /**
     * Each filter becomes a fragment starting with "AND" that the report SQL can append, and an
     * empty string turns the filter off.
     */
    private void jButton1_actionPerformed(ActionEvent e)
    {
        try
        {
            // Index 0 is the "- Elija -" placeholder, so a real company is required. This also
            // keeps the bean casts below from running on the placeholder.
            if( nombreEmpresa.getSelectedIndex() == 0 )
            {
                Ap.GetMessage("Debe de seleccionar la empresa", JOptionPane.INFORMATION_MESSAGE, "");
                return;
            }
            new GeneralTools();
            Map map = new HashMap();
            if( idEmpleado.getText().length() > 0 )
            {
                // The value is spliced into the report's SQL, so quotes are escaped
                map.put("idEmpleado", "AND a.ID_EMPLEADO = '" + idEmpleado.getText().replace("'", "''") + "'");
            }else{
                map.put("idEmpleado", "");
            }

            if( nombreDescuento.getSelectedIndex() > 0 )
            {
                // The combo index selects the id from the parallel vector; for example, combo
                // index 3 gives idDescuento element 3, producing "AND a.ID_CLASE_DESCUENTO = "
                // followed by that id without quotes.
                map.put("claseDescuento", "AND a.ID_CLASE_DESCUENTO = " + idDescuento.elementAt(nombreDescuento.getSelectedIndex()) + "");
            }else{
                map.put("claseDescuento", "");
            }

            // Index 0 (pending) filters PAGADO 'No', index 1 (cancelled) filters 'Si', and index 2
            // (all) adds no filter.
            if( mostrar.getSelectedIndex() == 0 ) map.put("mostrar", "AND a.PAGADO = 'No' ");
            if( mostrar.getSelectedIndex() == 1 ) map.put("mostrar", "AND a.PAGADO = 'Si' ");
            if( mostrar.getSelectedIndex() == 2 ) map.put("mostrar", "");

            if( limite.getSelectedIndex() > 0 )
            {
                 map.put("limite", "AND a.LIMITE = '" + limite.getSelectedItem() + "' ");
            }
            map.put("estado", "AND a.ACTIVO = " + (estado.getSelectedIndex() == 2 ? " a.activo " :  "'" +  estado.getSelectedItem().toString().substring(0,1) + "'"));
            map.put("fechaCorte", fechaCorte.getText());
            map.put("NombreEmpresa", ((beansEmpresas)nombreEmpresa.getSelectedItem()).getNombre());
            map.put("IdEmpresa", ((beansEmpresas)nombreEmpresa.getSelectedItem()).getId());
            // Index 0 is the "all branches" entry and is sent as id 0. The branch name on the next
            // line is read from whichever item is selected, including that first one.
            map.put("idSucursal", sucursal.getSelectedIndex() == 0 ? 0 : ((beansGenericoString)sucursal.getSelectedItem()).getId());
            map.put("nombreSucursal", ((beansGenericoString)sucursal.getSelectedItem()).getNombre());
            // RangoFecha is built from the current date returned by ObtenerFecha, not from the
            // picker. It is converted from year/month/day to day/month/year order.
            map.put("RangoFecha", Gt.ConvetirFecha(Gt.ObtenerFecha(0, conn), "yyyy/MM/dd", "dd/MM/yyyy"));
            ReportManager rm = new ReportManager();
            // Report type index 0, 1 or 2 selects the detailed, consolidated or per-deduction-type
            // template. All three get the same parameter map.
            if( formato.getSelectedIndex() == 0 ) rm.ExecuteReport("ReporteEstadoCuentaEmpleadoDetalle", formatoSalida.getSelectedItem().toString(), map, conn, 2);
            if( formato.getSelectedIndex() == 1 ) rm.ExecuteReport("ReporteEstadoCuentaEmpleadoConsolidado",formatoSalida.getSelectedItem().toString(), map, conn, 2);
            if( formato.getSelectedIndex() == 2 ) rm.ExecuteReport("ReporteEstadoCuentaPorTipoDescuento", formatoSalida.getSelectedItem().toString(), map, conn, 2);
        }
        catch (Exception e1)
        {
            // Any failure, including a bad cast or a report error, is printed and shown to the
            // user, and the window stays open.
            System.out.println(e1);
            Ap.GetMessage("No se pudo generar el reporte: " + e1.getMessage(), 1, "Error");
        }
    }

    private void Empresa_actionPerformed(ActionEvent e)
    {
       // Branches are cleared and reloaded only for a real company. Returning to the placeholder
       // leaves the previous company's branches listed.
       if( nombreEmpresa.getSelectedIndex() > 0 )
       {
           sucursal.removeAllItems();
           Gt.loadSucursalesPorEmpresa(conn, sucursal, "- Todas -", ((beansEmpresas)nombreEmpresa.getSelectedItem()).getId());
       }
    }

    private void loadDescuentos()
    {
        try
        {
            // The placeholder pair is added first so that combo index and vector index stay
            // aligned for every row loaded after it.
            idDescuento.add("0");
            nombreDescuento.addItem("--- Todos ---");
            Statement stmt = conn.createStatement( );
            // Only deductions with ACTIVO = 'A' are loaded, in name order. Each row adds its id
            // and its name together, so both lists grow in step.
            ResultSet rs = stmt.executeQuery("SELECT * FROM per_descuentos wHERE ACTIVO = 'A' ORDER BY nombre_descuento");
            while( rs.next() )
            {
                idDescuento.add(rs.getString("id_descuento"));
                nombreDescuento.addItem(rs.getString("nombre_descuento"));
            }
            rs.close();
            stmt.close();
        }
        catch(SQLException e)
        {
            // On a database error the message is only printed, and the combos keep whatever rows
            // were added before the failure.
            System.out.println(e);
        }
    }

    private void jButton2_actionPerformed(ActionEvent e)
    {
        // The branch combo may be empty before any company was chosen, so its reset is guarded by
        // the item count.
        if( sucursal.getItemCount() > 0 )
            sucursal.setSelectedIndex(0);
        // Setting index 0 fires the company listener, which does nothing for the placeholder. The
        // report type, status, show, limit and output combos and the date keep their values.
        nombreEmpresa.setSelectedIndex(0);
        idEmpleado.setText("");
        nombreDescuento.setSelectedIndex(0);
    }

    private void jButton3_actionPerformed(ActionEvent e)
    {
        // The picker is filtered by company, so a real company must be chosen first.
        if( nombreEmpresa.getSelectedIndex() == 0 )
        {
            Ap.GetMessage("Debe de elegir la empresa.", JOptionPane.INFORMATION_MESSAGE, "Error");
            return;
        }
        // idEmpleado is handed to the picker so that it can fill in the chosen code. The other
        // text fields are new and are not read anywhere in this window.
        ListaEmpleadosAdmon le = new ListaEmpleadosAdmon(this, "", true, conn, idEmpleado, new JTextField(), new JTextField(), new JTextField(),
                                                         new JTextField(), new JTextField(), new JTextField(), new JTextField(), "1,2", new JTextField(), new JTextField());
        le.setIdEmpresa( ((beansEmpresas)nombreEmpresa.getSelectedItem()).getId() );
        // With a branch chosen, setSucursal is called instead of LoadTable, so filling the table
        // in that case depends on setSucursal.
        if( sucursal.getSelectedIndex() > 0 ) le.setSucursal(((beansGenericoString)sucursal.getSelectedItem()).getId());
        else le.LoadTable();
        le.setVisible(true);
    }
}
