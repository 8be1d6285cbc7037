package Ficheros;
import EllaVex.beansGenericoString;
import Tools.GeneralTools;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.jdeveloper.layout.PaneConstraints;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Employee catalogue window. The left side lists employees in jTable1, and the right side shows
 * the selected record across the tabs of jTabbedPane1. Every data field starts disabled or
 * read-only.
 */
public class CatalogoEmpleadosAdmon extends JFrame
{
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JPanelDatePicker FechaNacimiento = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker duiFechaExpedicion = new JPanelDatePicker("yyyy/MM/dd");
    /**
     * These icons load while the instance is built, before jbInit runs. The relative paths resolve
     * against this class's package. The cabinet icon uses an absolute classpath path instead. If
     * getResource finds nothing it returns null, the ImageIcon(URL) constructor then throws, and
     * the window cannot be created.
     */
    ImageIcon Foto = new ImageIcon(this.getClass().getResource("Imagenes/camera.png"));
    ImageIcon cargar = new ImageIcon(this.getClass().getResource("Imagenes/folder_view.png"));
    ImageIcon contrato = new ImageIcon(this.getClass().getResource("Imagenes/contract.png"));
    ImageIcon carnet = new ImageIcon(this.getClass().getResource("Imagenes/id_card.png"));
    ImageIcon expediente = new ImageIcon(this.getClass().getResource("/SolriMex/Imagenes/cabinet.png"));
    private JPanelDatePicker FechaIngreso = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker fechaVencLicencia = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker fechaVencCarnetMotorista = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker fechaContrato = new JPanelDatePicker("yyyy/MM/dd");
    private JTable jTable1 = new JTable();
    /**
     * Set to true by the row selection listener after a row's record has been loaded into the
     * form. Nothing in jbInit sets it back to false.
     */
    public boolean SelectedItem = false;
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel5 = new JLabel();
    private JTextField Campo1 = new JTextField();
    private JLabel jLabel6 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private JTextField nombreEmpleado = new JTextField();
    private JTextField Campo5 = new JTextField();
    private JPanel TabPanel1 = new JPanel();
    private JPanel TabPanel2 = new JPanel();
    private JPanel TabPanel3 = new JPanel();
    private JPanel jPanel10 = new JPanel();
    /**
     * Holds the selection model of the last selection event that finished. It stays null until the
     * first such event arrives.
     */
    private ListSelectionModel lsm = null;
    private JLabel jLabel8 = new JLabel();
    private JComboBox Sexo = new JComboBox();
    private JLabel jLabel9 = new JLabel();
    private JComboBox Campo4 = new JComboBox();
    private JTextField TipoSangre = new JTextField();
    private JComboBox EstadoCivil = new JComboBox();
    private JTextField Dui = new JTextField();
    private JLabel jLabel12 = new JLabel();
    private JLabel jLabel13 = new JLabel();
    private JLabel jLabel111 = new JLabel();
    private JLabel jLabel112 = new JLabel();
    private JTextField Telefono = new JTextField();
    private JLabel jLabel114 = new JLabel();
    private JTextField Edad = new JTextField();
    private JLabel jLabel115 = new JLabel();
    private JLabel jLabel119 = new JLabel();
    private JScrollPane jScrollPane2 = new JScrollPane();
    private JTextArea Direccion = new JTextArea();
    private JLabel jLabel1110 = new JLabel();
    private JLabel jLabel1111 = new JLabel();
    private JLabel jLabel1112 = new JLabel();
    private JLabel jLabel1113 = new JLabel();
    private JTextField Salario = new JTextField();
    private JTextField DuracionContrato = new JTextField();
    private JTextField TipoContrato = new JTextField();
    private JScrollPane jScrollPane3 = new JScrollPane();
    private JTextArea FuncionesCargo = new JTextArea();
    private JLabel jLabel1114 = new JLabel();
    private JLabel jLabel1115 = new JLabel();
    private JTextField Nit = new JTextField();
    private JLabel jLabel120 = new JLabel();
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private XYLayout xYLayout5 = new XYLayout();
    private XYLayout xYLayout6 = new XYLayout();
    private JButton jButton9 = new JButton();
    private JButton jButton8 = new JButton();
    private XYLayout xYLayout7 = new XYLayout();
    private JTextField Nacionalidad = new JTextField();
    private JLabel jLabel19 = new JLabel();
    private JTextField Licencia = new JTextField();
    private JLabel jLabel110 = new JLabel();
    private JTextField TituloEstudio = new JTextField();
    private JLabel jLabel118 = new JLabel();
    private JTextField nombrePadre = new JTextField();
    private JTextField nombreMadre = new JTextField();
    private JTextField fechaSolvencia = new JTextField();
    private JTextField telefonoMadre = new JTextField();
    private JTextField telefonoPadre = new JTextField();
    private XYLayout xYLayout8 = new XYLayout();
    private JLabel ImagenFoto = new JLabel();
    private JButton jButton10 = new JButton();
    private JTextField NumCuenta = new JTextField();
    private JTextField NumAfp = new JTextField();
    private JTextField NumIsss = new JTextField();
    private JLabel jLabel18 = new JLabel();
    private JComboBox nombreDepartamento = new JComboBox();
    private JComboBox nombreAfp = new JComboBox();
    private JComboBox TipoCuenta = new JComboBox();

    /**
     * Builds the whole window in one pass and is declared to throw Exception, so the caller has to
     * handle failures. It places components, sets fonts, fills the fixed combo lists and wires
     * each listener to a handler method.
     */
    private void jbInit() throws Exception
    {
        // With a null layout, every component added straight to the content pane needs explicit
        // bounds. A component added without setBounds gets zero size and does not show.
        this.getContentPane().setLayout( null );
        // The 943 px width fits the widest row. The table runs from x 5 to 380, and the tabs run
        // from 385 to 930 (385 + 545). The bottom strip ends at 910 + 20 = 930.
        this.setSize( new Dimension( 943, 671 ) );
        // The company name is read once here, so a later change to it is not reflected in the
        // title.
        this.setTitle( GeneralTools.getNombreEmpresa() + " -  Catalogo Empleados" );
        this.addWindowListener( new WindowAdapter()
        {
            @Override
            public void windowActivated( WindowEvent e )
            {
                this_windowActivated( e );
            }
        } );
        jPanel1.setLayout( paneLayout1 );
        TabPanel2.setLayout( xYLayout6 );
        // In BorderFactory.createEtchedBorder(int), 1 is EtchedBorder.LOWERED.
        TabPanel2.setBorder( BorderFactory.createEtchedBorder( 1 ) );
        TabPanel3.setLayout( xYLayout7 );
        TabPanel1.setLayout( xYLayout5 );
        TabPanel1.setBorder( BorderFactory.createEtchedBorder( 1 ) );
        jScrollPane1.setBounds( new Rectangle( 5, 5, 375, 560 ) );
        // 0 is JTable.AUTO_RESIZE_OFF, so columns keep their own widths instead of being squeezed
        // to fit the 375 px pane.
        jTable1.setAutoResizeMode( 0 );
        // The XY panels use rows on a 25 px pitch, with fields at y 3, 28, 53 and so on. Each
        // label sits 5 px lower than its field (y 8, 33, 58) because it is 15 px tall against the
        // field's 20. A new row has to keep both offsets to stay aligned.
        TabPanel2.add( retiraAnticipoTodosSucursales, new XYConstraints( 233, 453, 80, 20 ) );
        TabPanel2.add( jLabel24, new XYConstraints( 3, 458, 215, 15 ) );
        TabPanel2.add( horario, new XYConstraints( 98, 378, 430, 20 ) );
        TabPanel2.add( jLabel23, new XYConstraints( 273, 283, 115, 15 ) );
        TabPanel2.add( tipoCalculoDias, new XYConstraints( 383, 278, 145, 20 ) );
        TabPanel2.add( jLabel11119, new XYConstraints( 3, 283, 90, 15 ) );
        TabPanel2.add( descuentoAguinaldo, new XYConstraints( 98, 278, 165, 20 ) );
        TabPanel2.add( jLabel22, new XYConstraints( 273, 258, 95, 15 ) );
        TabPanel2.add( proyecto, new XYConstraints( 383, 253, 145, 20 ) );
        TabPanel2.add( tipoBonificacion, new XYConstraints( 233, 428, 295, 20 ) );
        TabPanel2.add( jLabel11118, new XYConstraints( 3, 408, 235, 15 ) );
        TabPanel2.add( jLabel11117, new XYConstraints( 3, 433, 215, 15 ) );
        TabPanel2.add( codigoVendedor, new XYConstraints( 233, 403, 295, 20 ) );
        TabPanel2.add( jLabel11112, new XYConstraints( 3, 258, 95, 15 ) );
        TabPanel2.add( calcularAguinaldo, new XYConstraints( 98, 253, 165, 20 ) );
        TabPanel2.add( descontarInsaforp, new XYConstraints( 383, 203, 80, 20 ) );
        TabPanel2.add( jLabel11111, new XYConstraints( 273, 208, 115, 15 ) );
        TabPanel2.add( jLabel11110, new XYConstraints( 273, 183, 105, 15 ) );
        TabPanel2.add( SalarioCotiza, new XYConstraints( 383, 178, 80, 20 ) );
        TabPanel2.add( nombreBanco, new XYConstraints( 383, 228, 145, 20 ) );
        TabPanel2.add( jLabel20, new XYConstraints( 273, 233, 95, 15 ) );
        TabPanel2.add( jLabel1118, new XYConstraints( 3, 233, 80, 15 ) );
        TabPanel2.add( Aguinaldo, new XYConstraints( 98, 228, 165, 20 ) );
        TabPanel2.add( jLabel1, new XYConstraints( 3, 208, 95, 15 ) );
        TabPanel2.add( tiposDescuentos, new XYConstraints( 98, 203, 165, 20 ) );
        TabPanel2.add( jLabel121, new XYConstraints( 3, 108, 75, 15 ) );
        TabPanel2.add( nombreSucursal, new XYConstraints( 98, 103, 165, 20 ) );
        TabPanel2.add( jLabel17, new XYConstraints( 3, 83, 75, 15 ) );
        TabPanel2.add( nombreCargo, new XYConstraints( 98, 78, 165, 20 ) );
        TabPanel2.add( jLabel16, new XYConstraints( 273, 108, 105, 15 ) );
        TabPanel2.add( jLabel15, new XYConstraints( 273, 58, 115, 15 ) );
        // The label named sdf carries the "Planilla(*):" caption for TipoPlanilla.
        TabPanel2.add( sdf, new XYConstraints( 3, 8, 80, 15 ) );
        TabPanel2.add( NumIsss, new XYConstraints( 383, 3, 145, 20 ) );
        TabPanel2.add( NumAfp, new XYConstraints( 383, 53, 145, 20 ) );
        TabPanel2.add( NumCuenta, new XYConstraints( 383, 103, 145, 20 ) );
        TabPanel2.add( nombreAfp, new XYConstraints( 383, 28, 145, 20 ) );
        TabPanel2.add( TipoCuenta, new XYConstraints( 383, 78, 145, 20 ) );
        TabPanel2.add( jLabel10, new XYConstraints( 273, 83, 110, 15 ) );
        TabPanel2.add( jLabel7, new XYConstraints( 273, 33, 75, 15 ) );
        TabPanel2.add( jLabel18, new XYConstraints( 273, 8, 80, 15 ) );
        TabPanel2.add( TipoPlanilla, new XYConstraints( 98, 3, 165, 20 ) );
        TabPanel2.add( nombreEmpresa, new XYConstraints( 98, 28, 165, 20 ) );
        TabPanel2.add( nombreDepartamento, new XYConstraints( 98, 53, 165, 20 ) );
        TabPanel2.add( jLabel11, new XYConstraints( 3, 58, 90, 15 ) );
        TabPanel2.add( jLabel14, new XYConstraints( 3, 33, 75, 15 ) );
        TabPanel2.add( jLabel1110, new XYConstraints( 3, 133, 95, 15 ) );
        TabPanel2.add( jLabel1114, new XYConstraints( 3, 308, 80, 15 ) );
        jScrollPane3.getViewport().add( FuncionesCargo, null );
        TabPanel2.add( jScrollPane3, new XYConstraints( 98, 303, 430, 70 ) );
        TabPanel2.add( jLabel1115, new XYConstraints( 3, 383, 75, 15 ) );
        TabPanel2.add( Salario, new XYConstraints( 98, 178, 80, 20 ) );
        TabPanel2.add( jLabel1113, new XYConstraints( 3, 183, 80, 15 ) );
        TabPanel2.add( jLabel1119, new XYConstraints( 273, 133, 110, 15 ) );
        TabPanel2.add( fechaContrato, new XYConstraints( 383, 128, 105, 20 ) );
        TabPanel2.add( DuracionContrato, new XYConstraints( 383, 153, 145, 20 ) );
        TabPanel2.add( jLabel1112, new XYConstraints( 273, 158, 65, 15 ) );
        TabPanel2.add( jLabel1111, new XYConstraints( 3, 158, 80, 15 ) );
        TabPanel2.add( TipoContrato, new XYConstraints( 98, 153, 165, 20 ) );
        TabPanel2.add( FechaIngreso, new XYConstraints( 98, 128, 105, 20 ) );
        TabPanel1.add( municipio, new XYConstraints( 293, 328, 235, 20 ) );
        TabPanel1.add( depto, new XYConstraints( 293, 303, 235, 20 ) );
        TabPanel1.add( jLabel1127, new XYConstraints( 213, 158, 160, 15 ) );
        TabPanel1.add( jLabel1126, new XYConstraints( 213, 108, 165, 15 ) );
        TabPanel1.add( jLabel1125, new XYConstraints( 213, 133, 170, 15 ) );
        TabPanel1.add( duiDepartamentoExpedicion, new XYConstraints( 383, 128, 145, 20 ) );
        TabPanel1.add( duiCiudadExpedicion, new XYConstraints( 383, 103, 145, 20 ) );
        TabPanel1.add( jLabel1122, new XYConstraints( 213, 308, 80, 15 ) );
        TabPanel1.add( jLabel1121, new XYConstraints( 213, 413, 55, 15 ) );
        TabPanel1.add( email, new XYConstraints( 293, 408, 235, 20 ) );
        // The photo area is 200 x 280. The Buscar and Camara buttons sit in the row below it, at y
        // 288.
        TabPanel1.add( ImagenFoto, new XYConstraints( 3, 3, 200, 280 ) );
        TabPanel1.add( jButton10, new XYConstraints( 3, 288, 95, 30 ) );
        TabPanel1.add( Campo1, new XYConstraints( 293, 3, 150, 20 ) );
        TabPanel1.add( jLabel2, new XYConstraints( 213, 8, 70, 15 ) );
        TabPanel1.add( jLabel6, new XYConstraints( 213, 33, 75, 15 ) );
        TabPanel1.add( nombreEmpleado, new XYConstraints( 293, 28, 235, 20 ) );
        TabPanel1.add( Campo5, new XYConstraints( 293, 53, 235, 20 ) );
        TabPanel1.add( jLabel4, new XYConstraints( 213, 58, 80, 15 ) );
        TabPanel1.add( jLabel12, new XYConstraints( 213, 83, 45, 15 ) );
        TabPanel1.add( Dui, new XYConstraints( 293, 78, 235, 20 ) );
        TabPanel1.add( Nit, new XYConstraints( 293, 178, 235, 20 ) );
        TabPanel1.add( jLabel120, new XYConstraints( 213, 183, 45, 15 ) );
        TabPanel1.add( jLabel8, new XYConstraints( 213, 208, 60, 15 ) );
        TabPanel1.add( Sexo, new XYConstraints( 293, 203, 100, 20 ) );
        TabPanel1.add( jLabel115, new XYConstraints( 408, 208, 55, 15 ) );
        TabPanel1.add( Edad, new XYConstraints( 458, 203, 70, 20 ) );
        TabPanel1.add( jLabel9, new XYConstraints( 403, 233, 65, 15 ) );
        TabPanel1.add( TipoSangre, new XYConstraints( 458, 228, 70, 20 ) );
        TabPanel1.add( jLabel13, new XYConstraints( 213, 233, 70, 15 ) );
        TabPanel1.add( EstadoCivil, new XYConstraints( 293, 228, 100, 20 ) );
        TabPanel1.add( FechaNacimiento, new XYConstraints( 293, 253, 100, 20 ) );
        TabPanel1.add( duiFechaExpedicion, new XYConstraints( 383, 153, 120, 20 ) );
        TabPanel1.add( jLabel111, new XYConstraints( 213, 258, 80, 15 ) );
        TabPanel1.add( jLabel114, new XYConstraints( 213, 283, 80, 15 ) );
        TabPanel1.add( Telefono, new XYConstraints( 293, 278, 100, 20 ) );
        TabPanel1.add( jLabel112, new XYConstraints( 213, 333, 80, 15 ) );
        TabPanel1.add( jLabel119, new XYConstraints( 213, 358, 80, 15 ) );
        jScrollPane2.getViewport().add( Direccion, null );
        TabPanel1.add( jScrollPane2, new XYConstraints( 293, 353, 235, 50 ) );
        TabPanel1.add( Campo4, new XYConstraints( 293, 433, 100, 20 ) );
        TabPanel1.add( jLabel5, new XYConstraints( 213, 438, 60, 15 ) );
        TabPanel1.add( jButton6, new XYConstraints( 108, 288, 95, 30 ) );
        // The order of the addTab calls fixes each tab's index: Generales 0, Datos Laborales 1,
        // Referencias 2, Educacion 3, Idiomas 4, Dependientes 5, Experiencia Laboral 6, Otros 7,
        // Datos Adicionales 8, Historial 9, Horarios 10. Inserting or moving a call shifts every
        // later index.
        jTabbedPane1.addTab( "Generales", TabPanel1 );
        jTabbedPane1.addTab( "Datos Laborales", TabPanel2 );
        // The "Root" constraint with weight 1.0 lets jTable2's scroll pane take the whole of
        // jPanel1, which becomes the Historial tab.
        jScrollPane6.getViewport().add( jTable2, new PaneConstraints( "jTable2", "jTable2", "Root", 1.0f ) );
        jPanel1.add( jScrollPane6, new PaneConstraints( "jScrollPane6", "jScrollPane6", "Root", 1.0f ) );
        scrollReferencias.getViewport().add( jTableReferencias, null );
        jTabbedPane1.addTab( "Referencias", scrollReferencias );
        scrollEducacion.getViewport().add( jTableEducacion, null );
        jTabbedPane1.addTab( "Educacion", scrollEducacion );
        scrollIdiomas.getViewport().add( jTableIdiomas, null );
        jTabbedPane1.addTab( "Idiomas", scrollIdiomas );
        scrollDependientes.getViewport().add( jTableDependientes, null );
        jTabbedPane1.addTab( "Dependientes", scrollDependientes );
        scrollExperienciaLaboral.getViewport().add( jTableExperienciaLaboral, null );
        jTabbedPane1.addTab( "Experiencia Laboral", scrollExperienciaLaboral );
        jTabbedPane1.addTab( "Otros", TabPanel3 );
        jScrollPane4.getViewport().add( jTableCamposExtras, null );
        jTabbedPane1.addTab( "Datos Adicionales", jScrollPane4 );
        jTabbedPane1.addTab( "Historial", jPanel1 );
        jScrollHorario.getViewport().add( tableHorarios, null );
        jTabbedPane1.addTab( "Horarios", jScrollHorario );
        TabPanel3.add( txtApellidoIsss, new XYConstraints( 268, 473, 260, 20 ) );
        TabPanel3.add( lblNombreNIT7, new XYConstraints( 3, 478, 145, 15 ) );
        TabPanel3.add( lblNombreNIT6, new XYConstraints( 3, 453, 175, 15 ) );
        TabPanel3.add( lblNombreNIT4, new XYConstraints( 3, 353, 150, 15 ) );
        TabPanel3.add( lblNombreNIT3, new XYConstraints( 3, 428, 140, 15 ) );
        TabPanel3.add( txtApellidoAFP, new XYConstraints( 268, 423, 260, 20 ) );
        TabPanel3.add( txtApellidoNIT, new XYConstraints( 268, 373, 260, 20 ) );
        TabPanel3.add( lblNombreNIT2, new XYConstraints( 3, 378, 135, 15 ) );
        TabPanel3.add( txtNombreAFP, new XYConstraints( 268, 398, 260, 20 ) );
        TabPanel3.add( txtNombreIsss, new XYConstraints( 268, 448, 260, 20 ) );
        TabPanel3.add( txtNombreNIT, new XYConstraints( 268, 348, 260, 20 ) );
        TabPanel3.add( lblNombreNIT, new XYConstraints( 3, 403, 150, 15 ) );
        TabPanel3.add( jLabel123, new XYConstraints( 3, 83, 225, 15 ) );
        TabPanel3.add( jLabel122, new XYConstraints( 3, 58, 225, 15 ) );
        TabPanel3.add( fechaVencCarnetMotorista, new XYConstraints( 413, 53, 115, 20 ) );
        TabPanel3.add( fechaVencLicencia, new XYConstraints( 413, 28, 115, 20 ) );
        TabPanel3.add( valorFianza, new XYConstraints( 268, 78, 65, 20 ) );
        TabPanel3.add( noCarnetMotorista, new XYConstraints( 268, 53, 140, 20 ) );
        TabPanel3.add( lblDiaDescanso, new XYConstraints( 3, 328, 255, 15 ) );
        TabPanel3.add( diaDescanso, new XYConstraints( 268, 323, 170, 20 ) );
        TabPanel3.add( jLabel11114, new XYConstraints( 3, 183, 265, 15 ) );
        TabPanel3.add( jLabel11113, new XYConstraints( 3, 158, 250, 15 ) );
        TabPanel3.add( jLabel1124, new XYConstraints( 3, 218, 260, 15 ) );
        TabPanel3.add( jLabel1123, new XYConstraints( 3, 243, 250, 15 ) );
        jScrollPane8.getViewport().add( direccionMadre, null );
        TabPanel3.add( jScrollPane8, new XYConstraints( 268, 263, 260, 30 ) );
        jScrollPane7.getViewport().add( direccionPadre, null );
        TabPanel3.add( jScrollPane7, new XYConstraints( 268, 178, 260, 30 ) );
        TabPanel3.add( jLabel113, new XYConstraints( 3, 8, 80, 15 ) );
        TabPanel3.add( jLabel1117, new XYConstraints( 3, 303, 265, 15 ) );
        TabPanel3.add( jLabel1116, new XYConstraints( 3, 133, 265, 15 ) );
        TabPanel3.add( telefonoPadre, new XYConstraints( 268, 153, 95, 20 ) );
        TabPanel3.add( telefonoMadre, new XYConstraints( 268, 238, 95, 20 ) );
        TabPanel3.add( fechaSolvencia, new XYConstraints( 268, 298, 260, 20 ) );
        TabPanel3.add( nombreMadre, new XYConstraints( 268, 213, 260, 20 ) );
        TabPanel3.add( nombrePadre, new XYConstraints( 268, 128, 260, 20 ) );
        TabPanel3.add( jLabel118, new XYConstraints( 3, 268, 260, 15 ) );
        TabPanel3.add( TituloEstudio, new XYConstraints( 268, 103, 260, 20 ) );
        TabPanel3.add( jLabel110, new XYConstraints( 3, 108, 160, 15 ) );
        TabPanel3.add( Licencia, new XYConstraints( 268, 28, 140, 20 ) );
        TabPanel3.add( jLabel19, new XYConstraints( 3, 33, 225, 15 ) );
        TabPanel3.add( Nacionalidad, new XYConstraints( 268, 3, 170, 20 ) );
        jTable1.addMouseListener( new MouseAdapter()
        {
            @Override
            public void mouseClicked( MouseEvent e )
            {
                jTable1_mouseClicked( e );
            }
        } );
        jLabel2.setText( "C\u00f3digo(*):" );
        jLabel2.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel5.setText( "Activo(*):" );
        jLabel5.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        // Index 0 is an empty entry, meaning no status has been chosen yet.
        Campo4.addItem( "" );
        Campo4.addItem( "Activo" );
        Campo4.addItem( "Inactivo" );
        // "-- Elija --" at index 0 is the placeholder, and only "Si" and "No" carry a real answer.
        descontarInsaforp.addItem( "-- Elija --" );
        descontarInsaforp.addItem( "Si" );
        descontarInsaforp.addItem( "No" );
        jScrollPane3.getViewport();
        this.getContentPane().add( btnFichaEmpleado, null );
        this.getContentPane().add( btnBorrarDatos, null );
        this.getContentPane().add( btnAgregarDatos, null );
        this.getContentPane().add( jLabel21, null );
        this.getContentPane().add( btnImportar, null );
        this.getContentPane().add( btnExpediente, null );
        this.getContentPane().add( jLabel3, null );
        this.getContentPane().add( jTabbedPane1, null );
        jScrollPane1.getViewport().add( jTable1, null );
        this.getContentPane().add( jScrollPane1, null );
        this.getContentPane().add( btnNuevo, null );
        this.getContentPane().add( btnEditar, null );
        this.getContentPane().add( btnConfirmarEditar, null );
        this.getContentPane().add( btnConfirmarBorrar, null );
        this.getContentPane().add( btnBorrar, null );
        this.getContentPane().add( jButton7, null );
        this.getContentPane().add( jButton9, null );
        this.getContentPane().add( jButton8, null );
        this.getContentPane().add( btnCarnet, null );
        // The selection listener, not the mouse listener, is what loads a record. It fires on
        // keyboard moves as well as clicks.
        ListSelectionModel rowSM = jTable1.getSelectionModel();
        Campo1.setEditable( false );
        rowSM.addListSelectionListener( new ListSelectionListener()
        {
            @Override
            public void valueChanged( ListSelectionEvent e )
            {
                // Intermediate events fire while a drag or key-repeat selection is still changing.
                // Skipping them means SelectValue runs once per settled selection instead of once
                // per row passed over.
                if( e.getValueIsAdjusting() )
                {
                    return;
                }
                lsm = ( ListSelectionModel )e.getSource();
                // When the selection is cleared, only a console message is printed. The form keeps
                // showing the last loaded record.
                if( lsm.isSelectionEmpty() )
                {
                    System.out.println( "No rows are selected." );
                }
                else
                {
                    // getSelectedRow is a view index. convertRowIndexToModel maps it back so the
                    // right record loads even when the table is sorted or filtered. Column 0 of
                    // the model is the value passed to SelectValue, and a null there would throw
                    // at toString.
                    SelectValue( jTable1.getModel().getValueAt( jTable1.convertRowIndexToModel( jTable1.getSelectedRow() ), 0 ).toString() );
                    SelectedItem = true;
                    // After a load the form is locked again, so switching rows cannot leave fields
                    // editable from a previous action.
                    SetNotEditable();
                }
            }
        } );
        btnCarnet.setText( "Carnet" );
        // Bottom button strip. Every button is at y 570 and 65 px tall, which ends at 635. The
        // slots step by about 65 to 70 px from x 5.
        btnCarnet.setBounds( new Rectangle( 280, 570, 65, 65 ) );
        btnCarnet.setHorizontalTextPosition( SwingConstants.CENTER );
        btnCarnet.setVerticalTextPosition( SwingConstants.BOTTOM );
        btnCarnet.setMargin( new Insets( 1, 2, 1, 2 ) );
        btnCarnet.setIcon( carnet );
        btnCarnet.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                btnCarnet_actionPerformed( e );
            }
        } );
        jLabel24.setText( "Retirar Anticipo Todas Sucursales:" );
        // The HTML caption centres two lines under the icon. The <u> tag underlines the same 'V'
        // that setMnemonic binds.
        btnFichaEmpleado.setText( "<html><center><font><u>V</u>er<br>Ficha</font></center></html>" );
        btnFichaEmpleado.setMnemonic( 'V' );
        btnFichaEmpleado.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        btnFichaEmpleado.setIcon( expediente );
        btnFichaEmpleado.setMargin( new Insets( 1, 2, 1, 2 ) );
        btnFichaEmpleado.setBounds( new Rectangle( 210, 570, 65, 65 ) );
        btnFichaEmpleado.setHorizontalTextPosition( SwingConstants.CENTER );
        btnFichaEmpleado.setVerticalTextPosition( SwingConstants.BOTTOM );
        btnFichaEmpleado.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                btnverfichaempleado_actionPerformed( e );
            }
        } );
        // In the detail tabs the vertical bar is always shown and the horizontal one never is. Any
        // table width beyond the visible pane cannot be scrolled to.
        jScrollPane4.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
        jScrollPane4.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
        txtApellidoIsss.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        txtApellidoIsss.setEditable( false );
        lblNombreNIT7.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        lblNombreNIT7.setText( "Apellidos Segun ISSS:" );
        lblNombreNIT6.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        lblNombreNIT6.setText( "Nombres Segun ISSS:" );
        lblNombreNIT4.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        lblNombreNIT4.setText( "Nombre Segun NIT:" );
        lblNombreNIT3.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        lblNombreNIT3.setText( "Apellidos Segun AFP:" );
        txtApellidoAFP.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        txtApellidoAFP.setEditable( false );
        txtApellidoNIT.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        txtApellidoNIT.setEditable( false );
        lblNombreNIT2.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        lblNombreNIT2.setText( "Apellidos Segun NIT :" );
        txtNombreAFP.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        txtNombreAFP.setEditable( false );
        txtNombreIsss.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        txtNombreIsss.setEditable( false );
        txtNombreNIT.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        txtNombreNIT.setEditable( false );
        lblNombreNIT.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        lblNombreNIT.setText( "Nombres Segun AFP:" );
        scrollDependientes.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
        scrollDependientes.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
        scrollExperienciaLaboral.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
        scrollExperienciaLaboral.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
        jTableReferencias.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
        jTableReferencias.addMouseListener( new MouseAdapter()
        {
            @Override
            public void mouseClicked( MouseEvent e )
            {
                jTableReferencias_mouseClicked( e );
            }
        } );
        jTableIdiomas.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
        jTableIdiomas.addMouseListener( new MouseAdapter()
        {
            @Override
            public void mouseClicked( MouseEvent e )
            {
                jTableIdiomas_mouseClicked( e );
            }
        } );
        jTableDependientes.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
        jTableDependientes.addMouseListener( new MouseAdapter()
        {
            @Override
            public void mouseClicked( MouseEvent e )
            {
                jTableDependientes_mouseClicked( e );
            }
        } );
        jTableExperienciaLaboral.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
        jTableExperienciaLaboral.addMouseListener( new MouseAdapter()
        {
            @Override
            public void mouseClicked( MouseEvent e )
            {
                jTableExperienciaLaboral_mouseClicked( e );
            }
        } );
        jTableEducacion.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
        jTableEducacion.addMouseListener( new MouseAdapter()
        {
            @Override
            public void mouseClicked( MouseEvent e )
            {
                jTableEducacion_mouseClicked( e );
            }
        } );
        btnAgregarDatos.setText( "Agregar" );
        btnAgregarDatos.setBounds( new Rectangle( 780, 570, 60, 65 ) );
        btnAgregarDatos.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        btnAgregarDatos.setMargin( new Insets( 1, 1, 1, 1 ) );
        // Agregar and Eliminar start disabled. Nothing in jbInit enables them.
        btnAgregarDatos.setEnabled( false );
        btnAgregarDatos.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                btnAgregarDatos_actionPerformed( e );
            }
        } );
        btnBorrarDatos.setText( "Eliminar" );
        btnBorrarDatos.setBounds( new Rectangle( 845, 570, 60, 65 ) );
        btnBorrarDatos.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        btnBorrarDatos.setMargin( new Insets( 1, 1, 1, 1 ) );
        btnBorrarDatos.setEnabled( false );
        btnBorrarDatos.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                btnBorrarDatos_actionPerformed( e );
            }
        } );
        scrollEducacion.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
        scrollEducacion.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
        scrollIdiomas.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
        scrollIdiomas.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
        jButton1.setText( "jButton1" );
        scrollReferencias.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
        scrollReferencias.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
        horario.setEnabled( false );
        jLabel23.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel23.setText( "Calculo Salario(*):" );
        jLabel11119.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel11119.setText( "Desc.Aguin.(*):" );
        jLabel22.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel22.setText( "Proyecto(*):" );
        descuentoAguinaldo.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        descuentoAguinaldo.setEnabled( false );
        jLabel123.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel123.setText( "Fianza a Aplicar por Planilla(*):" );
        proyecto.setEnabled( false );
        proyecto.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel122.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel122.setText( "No. de Carnet de Motorista:" );
        noCarnetMotorista.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        noCarnetMotorista.setEditable( false );
        valorFianza.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        valorFianza.setEditable( false );
        lblDiaDescanso.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        lblDiaDescanso.setText( "Dia de Descanso del Empleado(*):" );
        // jLabel21 and jLabel3 are bordered icon strips used as spacers in the bottom row: 350 to
        // 380 and 910 to 930.
        jLabel21.setText( "jLabel3" );
        jLabel21.setBounds( new Rectangle( 350, 570, 30, 65 ) );
        jLabel21.setBorder( BorderFactory.createLineBorder( Color.black, 1 ) );
        jLabel21.setIcon( layer );
        diaDescanso.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        btnImportar.setText( Gt.Underline( "Importar<br>Emplead.", 1 ) );
        btnImportar.setMnemonic( 'V' );
        btnImportar.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        btnImportar.setIcon( expediente );
        btnImportar.setMargin( new Insets( 1, 2, 1, 2 ) );
        btnImportar.setBounds( new Rectangle( 140, 570, 65, 65 ) );
        btnImportar.setHorizontalTextPosition( SwingConstants.CENTER );
        btnImportar.setVerticalTextPosition( SwingConstants.BOTTOM );
        btnImportar.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                btnImportar_actionPerformed( e );
            }
        } );
        jLabel11117.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel11117.setText( "Aplica Bono Ventas Por Sucursal(*):" );
        jLabel11118.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel11118.setText( "Codigo Vendedor (Sist. Facturaci\u00f3n)(*):" );
        tipoBonificacion.setEnabled( false );
        tipoBonificacion.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel1127.setText( "Dui Fecha Expedici\u00f3n(*):" );
        jLabel1127.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        codigoVendedor.setEnabled( false );
        codigoVendedor.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        duiCiudadExpedicion.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        duiCiudadExpedicion.setEditable( false );
        duiDepartamentoExpedicion.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        duiDepartamentoExpedicion.setEditable( false );
        jLabel1125.setText( "Dui Departam. Expedici\u00f3n(*):" );
        jLabel1125.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel1126.setText( "Dui Ciudad Expededici\u00f3n(*):" );
        jLabel1126.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel11113.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel11113.setText( "Telefono Padre:" );
        jLabel11114.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel11114.setText( "Direcci\u00f3n Padre:" );
        jLabel1123.setText( "Telefono Madre:" );
        jLabel1123.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel1124.setText( "Nombre Madre:" );
        jLabel1124.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        direccionPadre.setWrapStyleWord( true );
        direccionPadre.setEditable( false );
        direccionPadre.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        direccionPadre.setLineWrap( true );
        direccionMadre.setWrapStyleWord( true );
        direccionMadre.setEditable( false );
        direccionMadre.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        direccionMadre.setLineWrap( true );
        jLabel1122.setText( "Depto(*):" );
        jLabel1122.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jScrollPane7.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
        jScrollPane7.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
        jScrollPane8.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
        jScrollPane8.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
        email.setEditable( false );
        email.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel1121.setText( "Email:" );
        jLabel1121.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        btnExpediente.setText( Gt.Underline( "Exped.<br>Electro.", 1 ) );
        btnExpediente.setMnemonic( 'V' );
        btnExpediente.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        btnExpediente.setIcon( expediente );
        btnExpediente.setMargin( new Insets( 1, 2, 1, 2 ) );
        btnExpediente.setBounds( new Rectangle( 715, 570, 60, 65 ) );
        btnExpediente.setHorizontalTextPosition( SwingConstants.CENTER );
        btnExpediente.setVerticalTextPosition( SwingConstants.BOTTOM );
        btnExpediente.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                btnExpediente_actionPerformed( e );
            }
        } );
        jTable2.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
        jScrollPane6.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
        jScrollPane6.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
        jLabel11112.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel11112.setText( "Calc. Aguin.(*):" );
        jLabel11111.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel11111.setText( "Dcto. INSAFORP(*):" );
        descontarInsaforp.setEnabled( false );
        descontarInsaforp.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        calcularAguinaldo.setToolTipText( "Calcular El Aguinaldo an Base a:" );
        calcularAguinaldo.setEnabled( false );
        calcularAguinaldo.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel11110.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel11110.setText( "Salario Cotiza(*):" );
        SalarioCotiza.setEditable( false );
        SalarioCotiza.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel3.setText( "jLabel3" );
        jLabel3.setBounds( new Rectangle( 910, 570, 20, 65 ) );
        jLabel3.setBorder( BorderFactory.createLineBorder( Color.black, 1 ) );
        jLabel3.setIcon( layer );
        jLabel20.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel20.setText( "A pagar con(*):" );
        nombreBanco.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        nombreBanco.setEnabled( false );
        jLabel1118.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel1118.setText( "Aguinaldo(*):" );
        tiposDescuentos.setEnabled( false );
        tiposDescuentos.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel1.setText( "Dcto de Ley(*):" );
        jLabel1.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        Aguinaldo.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        Aguinaldo.setEnabled( false );
        jLabel121.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel121.setText( "Sucursal(*):" );
        nombreSucursal.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        nombreSucursal.setEnabled( false );
        jLabel17.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel17.setText( "Cargo(*):" );
        jLabel16.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel16.setText( "No. de Cuenta:" );
        nombreCargo.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        nombreCargo.setEnabled( false );
        jLabel15.setText( "No. de Afp(*):" );
        jLabel15.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel1119.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel1119.setText( "Fecha Contrato(*):" );
        jButton7.setText( Gt.Underline( "Vista<br>Contrato", 1 ) );
        jButton7.setMnemonic( 'V' );
        jButton7.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jButton7.setIcon( contrato );
        jButton7.setMargin( new Insets( 1, 2, 1, 2 ) );
        jButton7.setBounds( new Rectangle( 650, 570, 60, 65 ) );
        jButton7.setHorizontalTextPosition( SwingConstants.CENTER );
        jButton7.setVerticalTextPosition( SwingConstants.BOTTOM );
        jButton7.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                jButton7_actionPerformed( e );
            }
        } );
        jButton6.setText( "  Camara" );
        jButton6.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jButton6.setMargin( new Insets( 1, 2, 1, 2 ) );
        jButton6.setIcon( Foto );
        jButton6.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                jButton6_actionPerformed( e );
            }
        } );
        // The icons for Nuevo, Editar, Borrar and Confirma come from constants on Gt. Each button
        // takes the icon assigned to it below.
        Icon New = new javax.swing.ImageIcon( this.getClass().getResource( Gt.FICHEROS_IMAGEN_BORRAR ) );
        Icon Edit = new javax.swing.ImageIcon( this.getClass().getResource( Gt.FICHEROS_IMAGEN_EDITAR ) );
        Icon Delete = new javax.swing.ImageIcon( this.getClass().getResource( Gt.FICHEROS_IMAGEN_NUEVO ) );
        Icon Ok = new javax.swing.ImageIcon( this.getClass().getResource( Gt.FICHEROS_IMAGEN_OK ) );
        ImageIcon buscar = new ImageIcon( this.getClass().getResource( Gt.FICHEROS_IMAGEN_BUSCAR ) );
        ImageIcon reload = new ImageIcon( this.getClass().getResource( Gt.FICHEROS_IMAGEN_RELOAD ) );
        jLabel1119.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel113.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel113.setText( "Nacionalidad:" );
        jLabel14.setText( "Empresa(*):" );
        jLabel14.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        nombreEmpresa.setEnabled( false );
        nombreEmpresa.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        nombreEmpresa.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                nombreEmpresa_actionPerformed( e );
            }
        } );
        TipoPlanilla.setEnabled( false );
        TipoPlanilla.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel11.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel11.setText( "Departam.(*):" );
        jButton9.setIcon( reload );
        jButton8.setIcon( buscar );
        jButton8.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jButton9.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        FechaNacimiento.setTextFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        duiFechaExpedicion.setTextFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jButton10.setIcon( cargar );
        jButton10.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jButton10.setText( "  Buscar" );
        btnConfirmarBorrar.setIcon( Ok );
        btnConfirmarBorrar.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                jButton2_actionPerformed( e );
            }
        } );
        // This button and btnConfirmarEditar share the same rectangle (580, 570, 65, 65) and both
        // start disabled. Moving one without the other makes them show side by side or overlap
        // partly.
        btnConfirmarBorrar.setEnabled( false );
        btnConfirmarBorrar.setText( Gt.Underline( "Confirma<br>Cambio", 1 ) );
        btnConfirmarBorrar.setMnemonic( 'C' );
        btnConfirmarBorrar.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        btnConfirmarBorrar.setBounds( new Rectangle( 580, 570, 65, 65 ) );
        btnConfirmarBorrar.setMargin( new Insets( 1, 2, 1, 2 ) );
        btnConfirmarBorrar.setHorizontalTextPosition( SwingConstants.CENTER );
        btnConfirmarBorrar.setVerticalTextPosition( SwingConstants.BOTTOM );
        btnConfirmarEditar.setIcon( Ok );
        btnConfirmarEditar.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                jButton1_actionPerformed( e );
            }
        } );
        btnConfirmarEditar.setEnabled( false );
        btnConfirmarEditar.setText( Gt.Underline( "Confirma<br>Cambio", 1 ) );
        btnConfirmarEditar.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        btnConfirmarEditar.setBounds( new Rectangle( 580, 570, 65, 65 ) );
        btnConfirmarEditar.setHorizontalTextPosition( SwingConstants.CENTER );
        btnConfirmarEditar.setVerticalTextPosition( SwingConstants.BOTTOM );
        btnConfirmarEditar.setMargin( new Insets( 1, 2, 1, 2 ) );
        btnNuevo.setIcon( New );
        btnNuevo.setText( Gt.Underline( "Nuevo<br>Registro", 1 ) );
        btnNuevo.setMnemonic( 'N' );
        btnNuevo.setToolTipText( "Nuevo Registro" );
        btnNuevo.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        btnNuevo.setMargin( new Insets( 1, 2, 1, 2 ) );
        btnNuevo.setHorizontalTextPosition( SwingConstants.CENTER );
        btnNuevo.setVerticalTextPosition( SwingConstants.BOTTOM );
        btnNuevo.setBounds( new Rectangle( 385, 570, 60, 65 ) );
        btnNuevo.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                jButton3_actionPerformed( e );
            }
        } );
        btnBorrar.setIcon( Delete );
        btnBorrar.setText( Gt.Underline( "Borrar<br>Registro", 1 ) );
        btnBorrar.setMnemonic( 'B' );
        btnBorrar.setToolTipText( "Eliminar Registro" );
        btnBorrar.setBounds( new Rectangle( 515, 570, 60, 65 ) );
        btnBorrar.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        btnBorrar.setHorizontalTextPosition( SwingConstants.CENTER );
        btnBorrar.setVerticalTextPosition( SwingConstants.BOTTOM );
        btnBorrar.setMargin( new Insets( 1, 2, 1, 2 ) );
        btnBorrar.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                jButton4_actionPerformed( e );
            }
        } );
        btnEditar.setIcon( Edit );
        btnEditar.setToolTipText( "Actualizar Registro" );
        btnEditar.setText( Gt.Underline( "Editar<br>Registro", 1 ) );
        btnEditar.setMnemonic( 'E' );
        btnEditar.setBounds( new Rectangle( 450, 570, 60, 65 ) );
        btnEditar.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        btnEditar.setHorizontalTextPosition( SwingConstants.CENTER );
        btnEditar.setVerticalTextPosition( SwingConstants.BOTTOM );
        btnEditar.setMargin( new Insets( 1, 2, 1, 2 ) );
        btnEditar.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                jButton5_actionPerformed( e );
            }
        } );
        jLabel1117.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel1117.setText( "Fecha de Solvencia Policial:" );
        jLabel1116.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel1116.setText( "Nombre Padre:" );
        jScrollPane3.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jTabbedPane1.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        sdf.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        sdf.setText( "Planilla(*):" );
        jLabel7.setText( "Afp(*):" );
        jLabel7.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel10.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel10.setText( "Tipo de Cuenta(*):" );
        TipoCuenta.setEnabled( false );
        TipoCuenta.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        nombreAfp.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        nombreAfp.setEnabled( false );
        nombreDepartamento.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        nombreDepartamento.setEnabled( false );
        jLabel18.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel18.setText( "No. ISSS:" );
        NumIsss.setEditable( false );
        NumIsss.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        NumAfp.setEditable( false );
        NumAfp.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        NumCuenta.setEditable( false );
        NumCuenta.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        Sexo.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        FechaNacimiento.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jButton10.setEnabled( false );
        jButton10.setMargin( new Insets( 1, 2, 1, 2 ) );
        jButton10.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                jButton10_actionPerformed( e );
            }
        } );
        ImagenFoto.setBorder( BorderFactory.createLineBorder( Color.black, 1 ) );
        TabPanel3.setBorder( BorderFactory.createEtchedBorder( 1 ) );
        jPanel10.setLayout( xYLayout8 );
        jPanel10.setBorder( BorderFactory.createEtchedBorder( 1 ) );
        telefonoPadre.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        // Both parent phone fields call the same handler, jTextField16_actionPerformed.
        telefonoPadre.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                jTextField16_actionPerformed( e );
            }
        } );
        telefonoPadre.setEditable( false );
        telefonoMadre.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                jTextField16_actionPerformed( e );
            }
        } );
        telefonoMadre.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        telefonoMadre.setEditable( false );
        fechaSolvencia.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        fechaSolvencia.setEditable( false );
        nombreMadre.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        nombreMadre.setEditable( false );
        nombrePadre.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        nombrePadre.setEditable( false );
        jLabel118.setText( "Direccion Madre:" );
        jLabel118.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        TituloEstudio.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        TituloEstudio.setEditable( false );
        jLabel110.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel110.setText( "Profesi\u00f3n/Titulo:" );
        Licencia.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        Licencia.setEditable( false );
        jLabel19.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel19.setText( "Licencia de Conducir/Vencimiento:" );
        Nacionalidad.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        Nacionalidad.setEditable( false );
        jButton8.setText( Gt.Underline( "Buscar<br>Registro", 2 ) );
        jButton8.setMnemonic( 'U' );
        jButton8.setMargin( new Insets( 1, 2, 1, 2 ) );
        jButton8.setBounds( new Rectangle( 5, 570, 60, 65 ) );
        jButton8.setHorizontalTextPosition( SwingConstants.CENTER );
        jButton8.setVerticalTextPosition( SwingConstants.BOTTOM );
        jButton8.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                jButton8_actionPerformed( e );
            }
        } );
        jButton9.setText( Gt.Underline( "Limpiar<br>Busqueda", 1 ) );
        jButton9.setMnemonic( 'L' );
        jButton9.setMargin( new Insets( 1, 2, 1, 2 ) );
        jButton9.setBounds( new Rectangle( 70, 570, 65, 65 ) );
        jButton9.setHorizontalTextPosition( SwingConstants.CENTER );
        jButton9.setVerticalTextPosition( SwingConstants.BOTTOM );
        jButton9.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                jButton9_actionPerformed( e );
            }
        } );
        // The tab pane's right edge is 385 + 545 = 930, which lines up with the end of the bottom
        // strip.
        jTabbedPane1.setBounds( new Rectangle( 385, 5, 545, 560 ) );
        jTabbedPane1.addMouseListener( new MouseAdapter()
        {
            @Override
            public void mouseClicked( MouseEvent e )
            {
                jTabbedPane1_mouseClicked( e );
            }
        } );
        Sexo.setEnabled( false );
        FechaNacimiento.setEnabled( false );
        TipoSangre.setEditable( false );
        Dui.setEditable( false );
        Nit.setEditable( false );
        Telefono.setEditable( false );
        Edad.setEditable( false );
        Direccion.setEditable( false );
        TipoContrato.setEditable( false );
        DuracionContrato.setEditable( false );
        Salario.setEditable( false );
        FuncionesCargo.setEditable( false );
        jLabel120.setText( "Nit(*):" );
        jLabel120.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        Nit.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jScrollPane1.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
        jLabel1115.setText( "Horario(*):" );
        jLabel1115.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel1114.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel1114.setText( "Funciones:" );
        FuncionesCargo.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        FuncionesCargo.setWrapStyleWord( true );
        FuncionesCargo.setLineWrap( true );
        jScrollPane3.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
        TipoContrato.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        DuracionContrato.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        Salario.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel1113.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel1113.setText( "Salario(*):" );
        jLabel1112.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel1112.setText( "Duracion:" );
        jLabel1111.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel1111.setText( "TipoContrato:" );
        jLabel1110.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel1110.setText( "Fec. Ingreso(*):" );
        FechaIngreso.setEnabled( false );
        FechaIngreso.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        // A 0 x 0 label size on each date picker leaves the XY slot to its text field and button.
        // The captions come from the separate jLabel components.
        FechaIngreso.setLabelPreferedSize( new Dimension( 0, 0 ) );
        FechaIngreso.setTextFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        fechaVencLicencia.setEnabled( false );
        fechaVencLicencia.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        fechaVencLicencia.setLabelPreferedSize( new Dimension( 0, 0 ) );
        fechaVencLicencia.setTextFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        // These pickers turn off both typing and the calendar button, so their value only changes
        // through code.
        fechaVencLicencia.setTextFieldEditable( false );
        fechaVencLicencia.setButtonEnabled( false );
        fechaVencCarnetMotorista.setEnabled( false );
        fechaVencCarnetMotorista.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        fechaVencCarnetMotorista.setLabelPreferedSize( new Dimension( 0, 0 ) );
        fechaVencCarnetMotorista.setTextFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        fechaVencCarnetMotorista.setTextFieldEditable( false );
        fechaVencCarnetMotorista.setButtonEnabled( false );
        fechaContrato.setEnabled( false );
        fechaContrato.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        fechaContrato.setLabelPreferedSize( new Dimension( 0, 0 ) );
        fechaContrato.setTextFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        fechaContrato.setTextFieldEditable( false );
        Direccion.setLineWrap( true );
        Direccion.setWrapStyleWord( true );
        Direccion.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jScrollPane2.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS );
        jLabel119.setText( "Direcci\u00f3n(*):" );
        jLabel119.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        Dui.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        TipoSangre.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        Telefono.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        Edad.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel115.setText( "Edad(*):" );
        jLabel115.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel114.setText( "Telefono(*):" );
        jLabel114.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel112.setText( "Municipio(*):" );
        jLabel112.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel111.setText( "Fec. Nac.(*):" );
        jLabel111.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        // Taking the birth date picker out of focus traversal means Tab skips it.
        FechaNacimiento.setFocusable( false );
        FechaNacimiento.setLabelPreferedSize( new Dimension( 0, 0 ) );
        duiFechaExpedicion.setLabelPreferedSize( new Dimension( 0, 0 ) );
        duiFechaExpedicion.setTextFieldEditable( false );
        jLabel13.setText( "e. Civil(*):" );
        jLabel13.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel12.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel12.setText( "Dui(*):" );
        EstadoCivil.setEnabled( false );
        EstadoCivil.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        Campo4.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        Campo4.setEnabled( false );
        jLabel9.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel9.setText( "t.Sangre:" );
        jLabel8.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel8.setText( "Sexo(*):" );
        Campo1.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        nombreEmpleado.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        Campo5.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        Campo5.setEditable( false );
        nombreEmpleado.setEditable( false );
        jLabel4.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel4.setText( "Apellidos(*):" );
        jLabel6.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        jLabel6.setText( "Nombres(*):" );
        // The combo lists are matched as exact strings. EstadoCivil lists the masculine and
        // feminine forms as separate entries, for example "Casado" and "Casada". A stored value
        // that is not spelled the same way will not match any entry.
        Sexo.addItem( "" );
        Sexo.addItem( "Masculino" );
        Sexo.addItem( "Femenino" );
        EstadoCivil.addItem( "" );
        EstadoCivil.addItem( "Casado" );
        EstadoCivil.addItem( "Soltero" );
        EstadoCivil.addItem( "Viudo" );
        EstadoCivil.addItem( "Acompa\u00f1ado" );
        EstadoCivil.addItem( "Divorciado" );
        EstadoCivil.addItem( "Casada" );
        EstadoCivil.addItem( "Soltera" );
        EstadoCivil.addItem( "Viuda" );
        EstadoCivil.addItem( "Acompa\u00f1ada" );
        EstadoCivil.addItem( "Divorciada" );
        EstadoCivil.addItem( "Union Libre" );
        FechaNacimiento.setTextFieldEditable( false );
        FechaIngreso.setTextFieldEditable( false );
        // Index 0 of Aguinaldo and calcularAguinaldo is the "-- Elija una opcion --" placeholder.
        // The real options start at index 1.
        Aguinaldo.addItem( "-- Elija una opcion --" );
        Aguinaldo.addItem( "En base a tabla de ley" );
        Aguinaldo.addItem( "100%" );
        calcularAguinaldo.addItem( "-- Elija una opcion --" );
        calcularAguinaldo.addItem( "En base al ultimo sueldo" );
        calcularAguinaldo.addItem( "En base a Promedio de ult. 6 meses" );
        // The item order matters here. setSelectedIndex(1) below picks "Activo", so the search
        // starts filtered to active employees. Adding an item before "Activo" would change that
        // default.
        estadoBusqueda.addItem( "-- Todos --" );
        estadoBusqueda.addItem( "Activo" );
        estadoBusqueda.addItem( "Inactivo" );
        estadoBusqueda.setSelectedIndex( 1 );
        // Each entry pairs a stored code with the text shown. The day codes use the same numbering
        // as java.util.Calendar's DAY_OF_WEEK, where Sunday is 1 and Saturday is 7. Monday is 2,
        // which is why Domingo comes last in the list with code "1". "0" means no rest day, and ""
        // is the unselected placeholder. Because the list order differs from the code order, a
        // combo index is not the same as a day code.
        diaDescanso.addItem( new beansGenericoString( "", "-- Elija --" ) );
        diaDescanso.addItem( new beansGenericoString( "0", "No Aplica" ) );
        diaDescanso.addItem( new beansGenericoString( "2", "Lunes" ) );
        diaDescanso.addItem( new beansGenericoString( "3", "Martes" ) );
        diaDescanso.addItem( new beansGenericoString( "4", "Miercoles" ) );
        diaDescanso.addItem( new beansGenericoString( "5", "Jueves" ) );
        diaDescanso.addItem( new beansGenericoString( "6", "Viernes" ) );
        diaDescanso.addItem( new beansGenericoString( "7", "Sabado" ) );
        diaDescanso.addItem( new beansGenericoString( "1", "Domingo" ) );
        // The stored codes are "1" for no discount and "2" for the 30% Procuraduria discount. The
        // empty code marks that nothing has been chosen.
        descuentoAguinaldo.addItem( new beansGenericoString( "", "-- Elija --" ) );
        descuentoAguinaldo.addItem( new beansGenericoString( "1", "Sin Descuento" ) );
        descuentoAguinaldo.addItem( new beansGenericoString( "2", "30% Procuraduria" ) );
        depto.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        depto.setEnabled( false );
        // Each depto change calls depto_actionPerformed. Like depto itself, the municipio combo
        // below it starts disabled.
        depto.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                depto_actionPerformed( e );
            }
        } );
        municipio.setEnabled( false );
        municipio.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        tipoCalculoDias.setEnabled( false );
        tipoCalculoDias.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
    }
}
