/*
 * Swing window that lets a user pick a company, branch, department, grouping and output format,
 * plus up to eleven optional columns, and then runs an employee list report through ReportManager.
 * The constructor builds the widgets, stores the shared JDBC connection and fills the company
 * combo. Choosing a company reloads the branch and department combos. The button handler turns the
 * ticked boxes into SQL select fragments aliased P1, P2 and so on, with matching header labels in
 * the same parameter map. It then picks one of three report templates from the address box and the
 * column count.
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
 * Frame that holds the filter and column widgets; all report parameters are read from widget state
 * at the moment the button is pressed.
 */
public class reporteEmpleadosInformativaAdmon extends JFrame
{
    private XYLayout xYLayout1 = new XYLayout();
    private JButton jButton1 = new JButton();
    /**
     * Connection received from the caller and passed to every loader and to ReportManager; this
     * frame never opens or closes it.
     */
    Connection conn = null;
    private JPanel jPanel5 = new JPanel();
    private GridLayout gridLayout1 = new GridLayout();
    private JLabel jLabel5 = new JLabel();
    /**
     * Holds beansEmpresas items after the constructor loads them, with a "- Seleccione -" entry at
     * index 0 that the other methods treat as no company.
     */
    private JComboBox Empresa = new JComboBox();
    private JLabel jLabel7 = new JLabel();
    private ApplicationMessages Ap = new ApplicationMessages();
    /**
     * Each column checkbox adds at most one aliased select expression when the report is
     * generated, in the fixed order written in jButton1_actionPerformed, not in the order of the
     * grid.
     */
    private JCheckBox fechaIngreso = new JCheckBox();
    private JCheckBox nombreAfp = new JCheckBox();
    private JCheckBox FecNac = new JCheckBox();
    private JCheckBox Nit = new JCheckBox();
    private JCheckBox Direccion = new JCheckBox();
    private JCheckBox Dui = new JCheckBox();
    private JCheckBox Isss = new JCheckBox();
    private JCheckBox noAfp = new JCheckBox();
    private JCheckBox Cargo = new JCheckBox();

    private GeneralTools Gt = new GeneralTools();
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private JTabbedPane jTabbedPane2 = new JTabbedPane();
    private JPanel jPanel2 = new JPanel();
    private XYLayout xYLayout2 = new XYLayout();
    private JTabbedPane jTabbedPane3 = new JTabbedPane();
    private JPanel jPanel3 = new JPanel();
    private XYLayout xYLayout4 = new XYLayout();
    private JComboBox nombreSucursal = new JComboBox();
    private JComboBox nombreDepartamento = new JComboBox();
    private JLabel jLabel8 = new JLabel();
    private JLabel jLabel9 = new JLabel();
    /**
     * The item position, not its text, is sent to the report, so the item order set in jbInit
     * decides the grouping code.
     */
    private JComboBox agrupadoPor = new JComboBox();
    private JLabel jLabel10 = new JLabel();
    private JCheckBox salario = new JCheckBox();
    private JCheckBox telefono = new JCheckBox();
    private JLabel jLabel11 = new JLabel();
    /**
     * The selected item's toString() is passed as the output format to
     * ReportManager.ExecuteReport.
     */
    private JComboBox formato = new JComboBox();
    private JCheckBox fechaContrato = new JCheckBox();

    public reporteEmpleadosInformativaAdmon(Connection reporConn)
    {
        try
        {
            jbInit();
            setResizable(false);
            // conn is assigned after jbInit but before the combo is filled, because a selection
            // change on Empresa runs loaders that use conn.
            conn = reporConn;
            Gt.loadEmpresas(conn, Empresa, "- Seleccione -");
            // Builds a beansEmpresas that carries only the current company id, with blank text
            // fields, so that JComboBox can match it against the loaded entries through equals; a
            // match makes Empresa the active company and its listener loads the branches and
            // departments.
            Empresa.setSelectedItem( new beansEmpresas(Gt.getIdEmpresa(),"","",""));

            Gt.centerFrame(this);

            this.setIconImage(Gt.logoWiploy);
            this.setResizable(false);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Builds every widget on fixed XYLayout coordinates, so moving or resizing a control means
     * editing its XYConstraints by hand.
     */
    private void jbInit() throws Exception
    {
        this.getContentPane().setLayout( xYLayout1 );
        this.setTitle(Gt.getNombreEmpresa() + " -  Lista de Empleados");
        // The frame size and the XYLayout size are set to the same 456 by 399, and the constructor
        // turns off resizing, so the absolute positions stay inside the window.
        this.setSize(456,399);
        xYLayout1.setWidth(456);
        xYLayout1.setHeight(399);
        jButton1.setText( "Generar Reporte" );
        jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                jButton1_actionPerformed( e );
            }
        } );
        jPanel5.setLayout( gridLayout1 );
        jPanel5.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 0 ) );
        jPanel5.setBackground( Color.white );
        jLabel5.setIcon(Gt.imagenReportes);
        Empresa.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Empresa.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                Empresa_actionPerformed( e );
            }
        } );
        jLabel7.setText( "Empresa:");
        jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
        fechaIngreso.setText( "Fecha Ingreso");
        fechaIngreso.setFont(new Font("Tahoma", Font.PLAIN, 13));
        nombreAfp.setText( "Afp");
        nombreAfp.setFont(new Font("Tahoma", Font.PLAIN, 13));
        FecNac.setText( "Fecha Nac." );
        FecNac.setFont(new Font("Tahoma", Font.PLAIN, 13));
        // The birth-date box shares Isss_actionPerformed as its handler, which has an empty body,
        // so ticking it only changes its selected state.
        FecNac.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                Isss_actionPerformed( e );
            }
        } );
        Nit.setText( "Nit" );
        Nit.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Direccion.setText( "Direccion" );
        Direccion.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Direccion.addMouseListener( new MouseAdapter()
        {
            public void mouseClicked( MouseEvent e )
            {
                Direccion_mouseClicked( e );
            }
        } );
        Dui.setText( "Dui" );
        Dui.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Isss.setText( "No. de ISSS" );
        Isss.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Isss.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                Isss_actionPerformed( e );
            }
        } );
        noAfp.setText( "No. de Afp" );
        noAfp.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Cargo.setText( "Cargo" );
        Cargo.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jTabbedPane2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jPanel2.setLayout( xYLayout2 );
        jPanel2.setBorder( BorderFactory.createEtchedBorder(EtchedBorder.LOWERED) );
        jTabbedPane3.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jPanel3.setBorder( BorderFactory.createEtchedBorder(EtchedBorder.LOWERED) );
        jPanel3.setLayout( xYLayout4 );
        nombreSucursal.setFont(new Font("Tahoma", Font.PLAIN, 13));
        nombreDepartamento.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel8.setText( "Sucursal:" );
        jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel9.setText( "Departamento:" );
        jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
        agrupadoPor.setFont(new Font("Tahoma", Font.PLAIN, 13));
        // agrupadoPor shares the company handler, but the source check there makes that handler do
        // nothing for events coming from this combo.
        agrupadoPor.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e )
            {
                Empresa_actionPerformed( e );
            }
        } );
        jLabel10.setText( "Agrupado Por:" );
        jLabel10.setFont(new Font("Tahoma", Font.PLAIN, 13));
        salario.setText( "Salario" );
        salario.setFont(new Font("Tahoma", Font.PLAIN, 13));
        telefono.setText( "Telefono" );
        telefono.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel11.setText( "Formato:" );
        jLabel11.setFont(new Font("Tahoma", Font.PLAIN, 13));
        formato.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jPanel5.add( jLabel5, null );
        jPanel2.add( formato, new XYConstraints( 93, 108, 225, 20 ) );
        jPanel2.add( jLabel11, new XYConstraints( 3, 113, 100, 15 ) );
        jPanel2.add( jLabel10, new XYConstraints( 3, 88, 100, 15 ) );
        jPanel2.add( agrupadoPor, new XYConstraints( 93, 83, 225, 20 ) );
        jPanel2.add( jLabel9, new XYConstraints( 3, 63, 100, 15 ));
        jPanel2.add( jLabel8, new XYConstraints( 3, 38, 75, 15 ));
        jPanel2.add( nombreDepartamento, new XYConstraints( 93, 58, 225, 20 ) );
        jPanel2.add( nombreSucursal, new XYConstraints( 93, 33, 225, 20 ) );
        jPanel2.add( Empresa, new XYConstraints( 93, 8, 225, 20 ) );
        jPanel2.add( jLabel7, new XYConstraints( 3, 13, 75, 15 ) );
        jPanel3.add( fechaContrato, new XYConstraints( 223, 83, 100, 15 ) );
        jPanel3.add( telefono, new XYConstraints( 223, 58, 80, 15 ) );
        jPanel3.add( salario, new XYConstraints( 223, 33, 70, 15 ) );
        jPanel3.add( Cargo, new XYConstraints( 8, 8, 90, 15 ) );
        jPanel3.add( Isss, new XYConstraints( 8, 33, 95, 15 ) );
        jPanel3.add( Dui, new XYConstraints( 8, 58, 65, 15 ) );
        jPanel3.add( nombreAfp, new XYConstraints( 8, 83, 85, 15 ) );
        jPanel3.add( Nit, new XYConstraints( 223, 8, 55, 15 ) );
        jPanel3.add( fechaIngreso, new XYConstraints( 108, 83, 105, 15 ) );
        jPanel3.add( Direccion, new XYConstraints( 108, 58, 85, 15 ) );
        jPanel3.add( FecNac, new XYConstraints( 108, 33, 85, 15 ));
        jPanel3.add( noAfp, new XYConstraints( 108, 8, 85, 15 ));
        jTabbedPane2.addTab( "Filtros de Busqueda", jPanel2 );
        jTabbedPane3.addTab( "Columnas para Mostrar", jPanel3 );
        getContentPane().add( jTabbedPane3, new XYConstraints( 110, 185, 335, 135 ) );
        getContentPane().add( jTabbedPane2, new XYConstraints( 110, 5, 335, 170 ) );
        getContentPane().add( jPanel5, new XYConstraints( 5, 5, 100, 315 ) );
        getContentPane().add( jButton1, new XYConstraints( 110, 325, 335, 30 ) );
        // Order fixes the grouping code sent as "grupo": Departamento gives "1", Sucursal "2",
        // Empleado "3".
        agrupadoPor.addItem("Departamento");
        agrupadoPor.addItem("Sucursal");
        agrupadoPor.addItem("Empleado");
        // Formats are added as plain strings; ComboBoxRendererFormatosSalidasReportes only changes
        // how they are drawn.
        formato.addItem("Vista");
        formato.addItem("Excel");
        formato.addItem("Pdf");
        formato.setRenderer(new ComboBoxRendererFormatosSalidasReportes());
        fechaContrato.setText( "Fecha Contr." );
        fechaContrato.setFont(new Font("Tahoma", Font.PLAIN, 13));
    }

    /**
     * Collects the widget state into a parameter map and calls ReportManager once; nothing is kept
     * between presses, so each press builds a fresh map and query fragment.
     */
    private void jButton1_actionPerformed( ActionEvent e )
    {
        try
        {
            // Index 0 ("- Seleccione -") counts as no company chosen; the report is not
            // generated. Any exception in this method, such as a failed cast below, is printed
            // and shown at the catch.
            if(Empresa.getSelectedIndex()<=0)
            {
                Ap.GetMessage("Debe de seleccionar la empresa",1,"");
                return;
            }

            new GeneralTools();
            Map parameterMap = new HashMap();
            // contador is both the number of ticked columns so far and the suffix of the next
            // alias, so the aliases stay contiguous: ticking only Nit and Salario yields P1 for
            // NIT and P2 for SALARIO.
            int contador = 0;
            String Query = "";

            // Each fragment starts with a comma and uses the table aliases b, d and f, so it can
            // only be spliced after an existing select column in a query that defines those
            // aliases.
            if( Cargo.isSelected() )
            {
                contador++;
                Query += ",f.NOMBRE_CARGO AS P" + Integer.toString(contador);
                parameterMap.put("P"+Integer.toString(contador) , "Cargo" );
            }
            if( Isss.isSelected() )
            {
                contador++;
                Query += ",b.N_ISSS AS P" + Integer.toString(contador);
                parameterMap.put("P"+Integer.toString(contador) , "No. ISSS" );
            }
            if( Nit.isSelected() )
            {
                contador++;
                Query += ",b.NIT AS P" + Integer.toString(contador);
                parameterMap.put("P"+Integer.toString(contador) , "Nit" );
            }
            if( Dui.isSelected() )
            {
                contador++;
                Query += ",b.DUI AS P" + Integer.toString(contador);
                parameterMap.put("P"+Integer.toString(contador) , "Dui" );
            }
            if( FecNac.isSelected() )
            {
                contador++;
                // DATE_FORMAT with '%d/%m/%Y' is MySQL syntax and turns the date into
                // day/month/year text, for example 05/03/1990.
                Query += ",DATE_FORMAT(b.FECHA_NACIMIENTO,'%d/%m/%Y') AS P" + Integer.toString(contador);
                parameterMap.put("P"+Integer.toString(contador) , "Fec.Nac." );
            }
            if( nombreAfp.isSelected() )
            {
                contador++;
                Query += ",d.NOMBRE_AFP AS P" + Integer.toString(contador);
                parameterMap.put("P"+Integer.toString(contador) , "Afp" );
            }
            if( noAfp.isSelected() )
            {
                contador++;
                Query += ",b.N_AFP AS P" + Integer.toString(contador);
                parameterMap.put("P"+Integer.toString(contador) , "No. Afp" );
            }
            if( fechaIngreso.isSelected() )
            {
                contador++;
                Query +=  ",DATE_FORMAT(b.FECHA_INGRESO,'%d/%m/%Y') AS P" + Integer.toString(contador);
                parameterMap.put("P"+Integer.toString(contador) , "Fec.Ing." );
            }
            if( fechaContrato.isSelected() )
            {
                contador++;
                Query +=  ",DATE_FORMAT(b.FECHA_CONTRATO,'%d/%m/%Y') AS P" + Integer.toString(contador);
                parameterMap.put("P"+Integer.toString(contador) , "Fec.Contra." );
            }
            if( salario.isSelected() )
            {
                contador++;
                Query +=  ",ROUND(b.SALARIO,2) AS P" + Integer.toString(contador);
                parameterMap.put("P"+Integer.toString(contador) , "Salario" );
            }
            if( telefono.isSelected() )
            {
                contador++;
                Query +=  ",b.TELEFONO AS P" + Integer.toString(contador);
                parameterMap.put("P"+Integer.toString(contador) , "Teléfono" );
            }
            // Pads the slots after the last ticked column up to P6 with empty labels and
            // empty-string columns. With two columns ticked, P3 to P6 are added; with seven or
            // more ticked the loop adds nothing and the aliases go beyond P6.
            for( int i=contador; i<6; i++ )
            {
                parameterMap.put("P"+Integer.toString(i+1) , "" );
                Query +=  ",'' AS P" + Integer.toString(i+1);
            }

            // The whole fragment is passed as one text parameter, so the report receives only the
            // column list and not a complete statement.
            parameterMap.put("Query",Query);
            // If either combo has no selected item, getSelectedItem() returns null and getNombre()
            // throws a NullPointerException, which the catch below prints and shows in a message.
            parameterMap.put("nombreDepartamento",((beansGenericoString)nombreDepartamento.getSelectedItem()).getNombre());
            parameterMap.put("nombreSucursal",((beansGenericoString)nombreSucursal.getSelectedItem()).getNombre());
            parameterMap.put("NombreEmpresa",((beansEmpresas)Empresa.getSelectedItem()).getNombre());
            parameterMap.put("IdEmpresa",((beansEmpresas)Empresa.getSelectedItem()).getId());

            if( nombreDepartamento.getSelectedIndex() > 0 )
               parameterMap.put("departamento","AND b.ID_CLASE_EMPLEADO = "+((beansGenericoString)nombreDepartamento.getSelectedItem()).getId()+" ");
            if( nombreSucursal.getSelectedIndex() > 0 )
               parameterMap.put("sucursal","AND b.ID_SUCURSAL = "+((beansGenericoString)nombreSucursal.getSelectedItem()).getId()+" ");
            // Zero-based index plus one, so the first item gives "1".
            parameterMap.put("grupo",Integer.toString(agrupadoPor.getSelectedIndex()+1));

            // Crea el objeto para generar los reportes
            ReportManager rm = new ReportManager();
            // The address box adds no column to the fragment; it only switches the template.
            // Without it, three or fewer columns use the "Carta" template and four or more use the
            // other, so ticking Cargo, Nit, Dui and Salario gives contador 4 and the second
            // template.
            if(Direccion.isSelected())
               rm.ExecuteReport("ListaEmpleadosInformativaDireccionAdmon", formato.getSelectedItem().toString(), parameterMap, conn, 2);
            else
               if(contador<=3)
                   rm.ExecuteReport("ListaEmpleadosInformativaAdmonCarta", formato.getSelectedItem().toString(), parameterMap, conn, 2);
               else
                   rm.ExecuteReport("ListaEmpleadosInformativaAdmon", formato.getSelectedItem().toString(), parameterMap, conn, 2);

        }
        catch(Exception Ex)
        {
            System.out.println(Ex);
            Ap.GetMessage(Ex.toString(), 1, getTitle());
        }
    }

    private void Empresa_actionPerformed( ActionEvent e )
    {
        // The source check is needed because agrupadoPor also routes here; index 0 is the
        // placeholder and has no company id to load with.
        if( e.getSource() == Empresa && Empresa.getSelectedIndex() > 0)
        {
           Gt.loadDepartamentosPorEmpresa( conn , nombreDepartamento, "- Todos -", ((beansEmpresas)Empresa.getSelectedItem()).getId());
           Gt.loadSucursalesPorEmpresa(conn, nombreSucursal, "- Todos -", ((beansEmpresas)Empresa.getSelectedItem()).getId());
        }
    }

    /**
     * Moving the selection to index 0 fires the Empresa listener, which loads nothing for the
     * placeholder, so the branch and department combos keep their current entries.
     */
    private void jButton2_actionPerformed( ActionEvent e )
    {
        Empresa.setSelectedIndex(0);
    }

    private void Isss_actionPerformed( ActionEvent e )
    {

    }

    private void Direccion_mouseClicked( MouseEvent e )
    {

    }

}
