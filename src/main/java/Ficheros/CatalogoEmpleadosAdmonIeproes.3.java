package Ficheros;
import EllaVex.beansGenericoString;
import Tools.GeneralTools;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Color;
import java.awt.Dimension;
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
 * Employee catalogue window. Picking a row in jTable1 loads that employee into the tabbed form,
 * which stays locked until an edit action opens it.
 */
public class CatalogoEmpleadosAdmonIeproes extends JFrame{
    private JScrollPane jScrollPane1 = new JScrollPane();
    /**
     * All pickers use the pattern yyyy/MM/dd: four-digit year, then month and day, each two
     * digits, separated by slashes.
     */
    private JPanelDatePicker FechaNacimiento = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker duiFechaExpedicion = new JPanelDatePicker("yyyy/MM/dd");
    /**
     * A path without a leading slash resolves against this class's package, so these four icons
     * load from Imagenes next to this class. The expediente icon uses an absolute path from the
     * classpath root. A missing file gives a null URL, and constructing an ImageIcon from a null
     * URL throws, so the frame itself fails to construct.
     */
    ImageIcon Foto = new ImageIcon( getClass().getResource( "Imagenes/camera.png" ) );
    ImageIcon cargar = new ImageIcon( getClass().getResource( "Imagenes/folder_view.png" ) );
    ImageIcon contrato = new ImageIcon( getClass().getResource( "Imagenes/contract.png" ) );
    ImageIcon carnet = new ImageIcon( getClass().getResource( "Imagenes/id_card.png" ) );    
    ImageIcon expediente = new ImageIcon( getClass().getResource( "/SolriMex/Imagenes/cabinet.png" ) ); 
    private JPanelDatePicker FechaIngreso = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker fechaVencLicencia = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker fechaVencCarnetMotorista = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker fechaContrato = new JPanelDatePicker("yyyy/MM/dd");
    private JTable jTable1 = new JTable();
     /**
      * Public flag, set to true after a row is loaded through the selection listener. This method
      * never sets it back to false.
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
    private JLabel jLabel18 = new JLabel();
    private JComboBox nombreDepartamento = new JComboBox();
    private JComboBox nombreAfp = new JComboBox();
    private JComboBox TipoCuenta = new JComboBox();
    private JTextField NumAfp = new JTextField();
    private JTextField NumIsss = new JTextField();
    private JTextField NumCuenta = new JTextField();
    /**
     * Builds the whole window: the employee table on the left, ten tabs of detail on the right,
     * and a fixed row of action buttons below. All listeners are wired here, and every data field
     * is left read-only.
     */
    private void jbInit() throws Exception {
        // With no layout manager, resizing the frame does not move or stretch anything. All
        // positions below are fixed pixels that fit the 943 by 671 size set next.
        getContentPane().setLayout(null);
        // The bottom bar runs from x 5 (jButton8) to x 930 (jLabel3 at 910, 20 wide) and from y
        // 570 to 635. A new button has to fit inside this frame width, after the window insets.
        this.setSize(new Dimension(943, 671));
        this.setTitle(GeneralTools.getNombreEmpresa()+" -  Catalogo Empleados");
        // windowActivated fires every time the frame regains focus, not only the first time it is
        // shown. this_windowActivated therefore runs repeatedly.
        this.addWindowListener(new WindowAdapter() {
                public void windowActivated(WindowEvent e) {
                        this_windowActivated(e);
                }
           });
         // jPanel1 becomes the Historial tab. Its only child is added below as the Root pane with
         // proportion 1.0, so the history table fills the whole panel.
         jPanel1.setLayout(paneLayout1);
         TabPanel2.setLayout(xYLayout6);
         TabPanel2.setBorder(BorderFactory.createEtchedBorder(1));
         TabPanel3.setLayout(xYLayout7);
         TabPanel1.setLayout(xYLayout5);
         TabPanel1.setBorder(BorderFactory.createEtchedBorder(1));
         // The table fills x 5 to 380, and the tabbed pane starts at x 385 further down. That
         // leaves a 5-pixel gap. Both are 560 tall, so the button bar at y 570 sits just below
         // them.
         jScrollPane1.setBounds(new Rectangle(5, 5, 375, 560));
         // 0 is JTable.AUTO_RESIZE_OFF. Columns keep their own widths, and the scroll pane scrolls
         // sideways instead of squeezing them into 375 pixels.
         jTable1.setAutoResizeMode(0);
    // XYConstraints are x, y, width, height inside the tab. Rows step 25 pixels (fields at y 3,
    // 28, 53, ...). Each 15-pixel label sits 5 pixels lower than its 20-pixel field so the two
    // line up; for example, the field is at 3 and its label at 8. Both columns end at x 528 (383 +
    // 145 and 98 + 430), which fits inside the 545-pixel tabbed pane.
    TabPanel2.add(esCatedratico,                      new XYConstraints(98, 403, 35, 20));
    TabPanel2.add(jLabel11115,              new XYConstraints(3, 408, 100, 15));
    TabPanel2.add(horario,                    new XYConstraints(98, 378, 430, 20));
    TabPanel2.add(jLabel23,                          new XYConstraints(273, 283, 115, 15));
    TabPanel2.add(tipoCalculoDias,                          new XYConstraints(383, 278, 145, 20));
    TabPanel2.add(jLabel11119,                          new XYConstraints(3, 283, 90, 15));
    TabPanel2.add(descuentoAguinaldo,                          new XYConstraints(98, 278, 165, 20));
    TabPanel2.add(jLabel22,                             new XYConstraints(273, 258, 95, 15));
    TabPanel2.add(proyecto,                     new XYConstraints(383, 253, 145, 20));
    TabPanel2.add(jLabel11112,                            new XYConstraints(3, 258, 95, 15));
    TabPanel2.add(calcularAguinaldo,                       new XYConstraints(98, 253, 165, 20));
    TabPanel2.add(descontarInsaforp,                       new XYConstraints(383, 203, 80, 20));
    TabPanel2.add(jLabel11111,                    new XYConstraints(273, 208, 115, 15));
    TabPanel2.add(jLabel11110,                    new XYConstraints(273, 183, 105, 15));
    TabPanel2.add(SalarioCotiza,                             new XYConstraints(383, 178, 80, 20));
    TabPanel2.add(nombreBanco,                         new XYConstraints(383, 228, 145, 20));
    TabPanel2.add(jLabel20,              new XYConstraints(273, 233, 95, 15));
    TabPanel2.add(jLabel1118, new XYConstraints(3, 233, 80, 15));
    TabPanel2.add(Aguinaldo,             new XYConstraints(98, 228, 165, 20));
    TabPanel2.add(jLabel1, new XYConstraints(3, 208, 95, 15));
    TabPanel2.add(tiposDescuentos,                            new XYConstraints(98, 203, 165, 20));
    TabPanel2.add(jLabel121,               new XYConstraints(3, 108, 75, 15));
    TabPanel2.add(nombreSucursal, new XYConstraints(98, 103, 165, 20));
    TabPanel2.add(jLabel17,            new XYConstraints(3, 83, 75, 15));
    TabPanel2.add(nombreCargo, new XYConstraints(98, 78, 165, 20));
    TabPanel2.add(jLabel16, new XYConstraints(273, 108, 105, 15));
    TabPanel2.add(jLabel15, new XYConstraints(273, 58, 115, 15));
    TabPanel2.add(sdf,              new XYConstraints(3, 8, 80, 15));
    TabPanel2.add(NumIsss, new XYConstraints(383, 3, 145, 20));
    TabPanel2.add(NumAfp, new XYConstraints(383, 53, 145, 20));
    TabPanel2.add(NumCuenta, new XYConstraints(383, 103, 145, 20));
    TabPanel2.add(nombreAfp, new XYConstraints(383, 28, 145, 20));
    TabPanel2.add(TipoCuenta, new XYConstraints(383, 78, 145, 20));
    TabPanel2.add(jLabel10, new XYConstraints(273, 83, 110, 15));
    TabPanel2.add(jLabel7, new XYConstraints(273, 33, 75, 15));
    TabPanel2.add(jLabel18, new XYConstraints(273, 8, 80, 15));
    TabPanel2.add(TipoPlanilla, new XYConstraints(98, 3, 165, 20));
    TabPanel2.add(nombreEmpresa, new XYConstraints(98, 28, 165, 20));
    TabPanel2.add(nombreDepartamento, new XYConstraints(98, 53, 165, 20));
    TabPanel2.add(jLabel11, new XYConstraints(3, 58, 90, 15));
    TabPanel2.add(jLabel14, new XYConstraints(3, 33, 75, 15));
    TabPanel2.add(jLabel1110, new XYConstraints(3, 133, 95, 15));
    TabPanel2.add(jLabel1114, new XYConstraints(3, 308, 80, 15));
    jScrollPane3.getViewport().add(FuncionesCargo, null);
    TabPanel2.add(jScrollPane3, new XYConstraints(98, 303, 430, 70));
    TabPanel2.add(jLabel1115, new XYConstraints(3, 383, 75, 15));
    TabPanel2.add(Salario, new XYConstraints(98, 178, 80, 20));
    TabPanel2.add(jLabel1113, new XYConstraints(3, 183, 80, 15));
    TabPanel2.add(jLabel1119, new XYConstraints(273, 133, 110, 15));
    TabPanel2.add(fechaContrato, new XYConstraints(383, 128, 105, 20));
    TabPanel2.add(DuracionContrato, new XYConstraints(383, 153, 145, 20));
    TabPanel2.add(jLabel1112, new XYConstraints(273, 158, 65, 15));
    TabPanel2.add(jLabel1111, new XYConstraints(3, 158, 80, 15));
    TabPanel2.add(TipoContrato, new XYConstraints(98, 153, 165, 20));
    TabPanel2.add(FechaIngreso, new XYConstraints(98, 128, 105, 20));
    // This uses the same 25-pixel grid as the labour tab. Labels are at x 213, fields at 293, and
    // the 235-wide fields end at 528 like in every other tab. The photo label at 3,3 takes 200 by
    // 280, and its two buttons go at y 288 just below it.
    TabPanel1.add(jLabel116, new XYConstraints(213, 283, 80, 15));
    TabPanel1.add(municipio, new XYConstraints(293, 328, 235, 20));
    TabPanel1.add(depto, new XYConstraints(293, 303, 235, 20));
    TabPanel1.add(jLabel1127, new XYConstraints(213, 158, 160, 15));
    TabPanel1.add(jLabel1126, new XYConstraints(213, 108, 165, 15));
    TabPanel1.add(jLabel1125, new XYConstraints(213, 133, 170, 15));
    TabPanel1.add(duiDepartamentoExpedicion, new XYConstraints(383, 128, 145, 20));
    TabPanel1.add(duiCiudadExpedicion, new XYConstraints(383, 103, 145, 20));
    TabPanel1.add(jLabel1122, new XYConstraints(213, 308, 80, 15));
    TabPanel1.add(jLabel1121, new XYConstraints(213, 413, 55, 15));
    TabPanel1.add(email, new XYConstraints(293, 408, 235, 20));
    TabPanel1.add(ImagenFoto, new XYConstraints(3, 3, 200, 280));
    TabPanel1.add(jButton10, new XYConstraints(3, 288, 95, 30));
    TabPanel1.add(Campo1,     new XYConstraints(293, 3, 150, 20));
    TabPanel1.add(jLabel2, new XYConstraints(213, 8, 70, 15));
    TabPanel1.add(jLabel6, new XYConstraints(213, 33, 75, 15));
    TabPanel1.add(nombreEmpleado, new XYConstraints(293, 28, 235, 20));
    TabPanel1.add(Campo5, new XYConstraints(293, 53, 235, 20));
    TabPanel1.add(jLabel4,  new XYConstraints(213, 58, 80, 15));
    TabPanel1.add(jLabel12, new XYConstraints(213, 83, 45, 15));
    TabPanel1.add(Dui, new XYConstraints(293, 78, 235, 20));
    TabPanel1.add(Nit, new XYConstraints(293, 178, 235, 20));
    TabPanel1.add(jLabel120, new XYConstraints(213, 183, 45, 15));
    TabPanel1.add(jLabel8, new XYConstraints(213, 208, 60, 15));
    TabPanel1.add(Sexo, new XYConstraints(293, 203, 100, 20));
    TabPanel1.add(jLabel115, new XYConstraints(408, 208, 55, 15));
    TabPanel1.add(Edad, new XYConstraints(458, 203, 70, 20));
    TabPanel1.add(jLabel9, new XYConstraints(403, 233, 65, 15));
    TabPanel1.add(TipoSangre, new XYConstraints(458, 228, 70, 20));
    TabPanel1.add(jLabel13, new XYConstraints(213, 233, 70, 15));
    TabPanel1.add(EstadoCivil, new XYConstraints(293, 228, 100, 20));
     TabPanel1.add(FechaNacimiento, new XYConstraints(293, 253, 100, 20));
     TabPanel1.add(duiFechaExpedicion, new XYConstraints(383, 153, 120, 20));  
     TabPanel1.add(jLabel111, new XYConstraints(213, 258, 80, 15));
     TabPanel1.add(jLabel114, new XYConstraints(213, 283, 80, 15));
     TabPanel1.add(Telefono, new XYConstraints(293, 278, 100, 20));
     TabPanel1.add(jLabel112, new XYConstraints(213, 333, 80, 15));
     TabPanel1.add(jLabel119, new XYConstraints(213, 358, 80, 15));
     jScrollPane2.getViewport().add(Direccion, null);
     TabPanel1.add(jScrollPane2, new XYConstraints(293, 353, 235, 50)); 
     TabPanel1.add(Campo4,new XYConstraints(293, 433, 100, 20));
     TabPanel1.add(jLabel5,new XYConstraints(213, 438, 60, 15));
     TabPanel1.add(jButton6,  new XYConstraints(108, 288, 95, 30));
         // Tab indices follow the order of addTab calls: 0 Generales, 1 Datos Laborales, 2
         // Referencias, 3 Educacion, 4 Idiomas, 5 Dependientes, 6 Experiencia Laboral, 7 Otros, 8
         // Datos Adicionales, 9 Historial. Inserting or moving a tab shifts every later index.
         jTabbedPane1.addTab("Generales", TabPanel1);
         jTabbedPane1.addTab("Datos Laborales", TabPanel2);
         // A viewport holds a single view and ignores the constraint object. Only the second call,
         // into jPanel1, uses PaneConstraints.
         jScrollPane6.getViewport().add(jTable2, new PaneConstraints("jTable2", "jTable2", "Root", 1.0F));
         jPanel1.add(jScrollPane6, new PaneConstraints("jScrollPane6", "jScrollPane6", "Root", 1.0F));
         scrollReferencias.getViewport().add(jTableReferencias, null);
         jTabbedPane1.addTab("Referencias",scrollReferencias);
         scrollEducacion.getViewport().add(jTableEducacion,null);
         jTabbedPane1.addTab("Educacion",scrollEducacion);
         scrollIdiomas.getViewport().add(jTableIdiomas,null);
         jTabbedPane1.addTab("Idiomas",scrollIdiomas);
         scrollDependientes.getViewport().add(jTableDependientes, null);
         jTabbedPane1.addTab("Dependientes",scrollDependientes);
        scrollExperienciaLaboral.getViewport().add(jTableExperienciaLaboral,null);
         jTabbedPane1.addTab("Experiencia Laboral",scrollExperienciaLaboral);
         jTabbedPane1.addTab("Otros", TabPanel3);
         jScrollPane4.getViewport().add(jTableCamposExtras,null);
         jTabbedPane1.addTab("Datos Adicionales",jScrollPane4);
         jTabbedPane1.addTab("Historial", jPanel1);
    // The Otros tab has a wider label column, up to 265 pixels from x 3. Its fields start at 268,
    // and 268 + 260 again ends at 528.
    TabPanel3.add(txtApellidoIsss,    new XYConstraints(268, 473, 260, 20));
    TabPanel3.add(lblNombreNIT7,  new XYConstraints(3, 478, 145, 15));
    TabPanel3.add(lblNombreNIT6,    new XYConstraints(3, 453, 175, 15));
    TabPanel3.add(lblNombreNIT4, new XYConstraints(3, 353, 150, 15));
    TabPanel3.add(lblNombreNIT3,   new XYConstraints(3, 428, 140, 15));
    TabPanel3.add(txtApellidoAFP,  new XYConstraints(268, 423, 260, 20));
    TabPanel3.add(txtApellidoNIT, new XYConstraints(268, 373, 260, 20));
    TabPanel3.add(lblNombreNIT2, new XYConstraints(3, 378, 135, 15));
    TabPanel3.add(txtNombreAFP,              new XYConstraints(268, 398, 260, 20));
    TabPanel3.add(txtNombreIsss,                      new XYConstraints(268, 448, 260, 20));
    TabPanel3.add(txtNombreNIT,               new XYConstraints(268, 348, 260, 20));
    TabPanel3.add(lblNombreNIT,              new XYConstraints(3, 403, 150, 15));
    TabPanel3.add(jLabel123,             new XYConstraints(3, 83, 225, 15));
    TabPanel3.add(jLabel122,               new XYConstraints(3, 58, 225, 15));
    TabPanel3.add(fechaVencCarnetMotorista,         new XYConstraints(413, 53, 115, 20));
    TabPanel3.add(fechaVencLicencia, new XYConstraints(413, 28, 115, 20));
    TabPanel3.add(valorFianza, new XYConstraints(268, 78, 65, 20));
    TabPanel3.add(noCarnetMotorista, new XYConstraints(268, 53, 140, 20));
    TabPanel3.add(lblDiaDescanso, new XYConstraints(3, 328, 255, 15));
    TabPanel3.add(diaDescanso, new XYConstraints(268, 323, 170, 20));
    TabPanel3.add(jLabel11114,                    new XYConstraints(3, 183, 265, 15));
    TabPanel3.add(jLabel11113,                    new XYConstraints(3, 158, 250, 15));
    TabPanel3.add(jLabel1124,            new XYConstraints(3, 218, 260, 15));
    TabPanel3.add(jLabel1123,            new XYConstraints(3, 243, 250, 15));
    jScrollPane8.getViewport().add(direccionMadre, null);
    TabPanel3.add(jScrollPane8,                      new XYConstraints(268, 263, 260, 30));
    jScrollPane7.getViewport().add(direccionPadre, null);
    TabPanel3.add(jScrollPane7,                        new XYConstraints(268, 178, 260, 30));
    TabPanel3.add(jLabel113, new XYConstraints(3, 8, 80, 15));
    TabPanel3.add(jLabel1117, new XYConstraints(3, 303, 265, 15));
    TabPanel3.add(jLabel1116, new XYConstraints(3, 133, 265, 15));
    TabPanel3.add(telefonoPadre, new XYConstraints(268, 153, 95, 20));
    TabPanel3.add(telefonoMadre, new XYConstraints(268, 238, 95, 20));
    TabPanel3.add(fechaSolvencia, new XYConstraints(268, 298, 260, 20));
    TabPanel3.add(nombreMadre, new XYConstraints(268, 213, 260, 20));
    TabPanel3.add(nombrePadre, new XYConstraints(268, 128, 260, 20));
    TabPanel3.add(jLabel118, new XYConstraints(3, 268, 260, 15));
    TabPanel3.add(TituloEstudio, new XYConstraints(268, 103, 260, 20));
    TabPanel3.add(jLabel110, new XYConstraints(3, 108, 160, 15));
    TabPanel3.add(Licencia, new XYConstraints(268, 28, 140, 20));
    TabPanel3.add(jLabel19, new XYConstraints(3, 33, 225, 15));
    TabPanel3.add(Nacionalidad, new XYConstraints(268, 3, 170, 20));
        // This runs alongside the selection listener below. A click that changes the selection
        // triggers both. A click on a row that is already selected fires only this one, because
        // the selection does not change.
        jTable1.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                        jTable1_mouseClicked(e);
                }
            });
        jLabel2.setText("Código(*):");
        jLabel2.setFont(new java.awt.Font("Tahoma", 0, 13));
        jLabel5.setText("Activo(*):");
        jLabel5.setFont(new java.awt.Font("Tahoma", 0, 13));
        // The blank item at index 0 allows a record with no status to be shown. Activo is index 1
        // and Inactivo index 2.
        Campo4.addItem("");
        Campo4.addItem("Activo");
        Campo4.addItem("Inactivo");
        // The placeholder is index 0, so "Si" is 1 and "No" is 2.
        descontarInsaforp.addItem("-- Elija --");
        descontarInsaforp.addItem("Si");
        descontarInsaforp.addItem("No");
        jScrollPane3.getViewport();
    // The content pane has a null layout, so every component added here needs its own setBounds. A
    // component without bounds has zero size and never appears.
    getContentPane().add(btnFichaEmpleado, null);
    getContentPane().add(btnBorrarDatos, null);
    getContentPane().add(btnAgregarDatos, null);
    getContentPane().add(jLabel21, null);
    getContentPane().add(btnImportar, null);
    getContentPane().add(btnExpediente, null);
    getContentPane().add(jLabel3, null);
         getContentPane().add(jTabbedPane1, null);
         jScrollPane1.getViewport().add(jTable1, null);
         getContentPane().add(jScrollPane1, null);
    getContentPane().add(btnNuevo, null);
    getContentPane().add(btnEditar, null);
    // btnConfirmarEditar and btnConfirmarBorrar share the rectangle 580,570,65,65. In a Swing
    // container, the component added first is on top in z-order. If both are visible,
    // btnConfirmarEditar is painted over btnConfirmarBorrar and receives the clicks.
    getContentPane().add(btnConfirmarEditar, null);
    getContentPane().add(btnConfirmarBorrar, null);
    getContentPane().add(btnBorrar, null);
         getContentPane().add(jButton7,   null);
         getContentPane().add(jButton9, null);
         getContentPane().add(jButton8, null);
    getContentPane().add(btnCarnet, null);
         ListSelectionModel rowSM = jTable1.getSelectionModel();
         // Campo1 sits beside the Código label and stays read-only even when other fields are
         // opened for editing in this method.
         Campo1.setEditable(false);
        // Loads the record for the chosen row. The view row goes through convertRowIndexToModel
        // before it is read, so the right employee loads when the table is sorted or filtered.
        // Without the conversion, a sorted table would load whichever record sits at that row in
        // model order. Column 0 of the model must hold the key that SelectValue takes.
        rowSM.addListSelectionListener(new ListSelectionListener() {
                  public void valueChanged(ListSelectionEvent e) {
                        //Ignore extra messages.
                        if (e.getValueIsAdjusting()) return;
                        // This keeps the model that fired the event, which here is jTable1's own
                        // selection model.
                        lsm = (ListSelectionModel)e.getSource();
                        // An empty selection, for example after the table is cleared or reloaded,
                        // only writes to the console. The form contents, SelectedItem and the edit
                        // state stay as they were.
                        if (lsm.isSelectionEmpty()) {
                            System.out.println("No rows are selected.");
                        } else {
                            // When several rows are selected, getSelectedRow returns the lowest
                            // selected view index, so only that row is loaded.
                            SelectValue(jTable1.getModel().
                                                  getValueAt(jTable1.convertRowIndexToModel(jTable1.getSelectedRow()), 0).toString());
                            // The flag is set only after SelectValue returns, and SetNotEditable
                            // runs last. A completed non-empty selection therefore leaves the form
                            // locked again, even if it was in edit mode.
                            SelectedItem = true;
                            SetNotEditable();
                        }
                  }
               });
        jLabel11115.setText("Es Catedratico:");
        jLabel11115.setFont(new java.awt.Font("Tahoma", 0, 13));
        jLabel116.setText("Telefono(*):");
         jLabel116.setFont(new java.awt.Font("Tahoma", 0, 13));
        btnCarnet.setText("Carnet");
         btnCarnet.setBounds(new Rectangle(280, 570, 65, 65));
         btnCarnet.setHorizontalTextPosition( SwingConstants.CENTER );
         btnCarnet.setVerticalTextPosition( SwingConstants.BOTTOM );
         btnCarnet.setMargin(new Insets(1, 2, 1, 2));
         btnCarnet.setIcon(carnet);
        btnCarnet.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnCarnet_actionPerformed(e);
            }
        });
     // The underlined V in the HTML caption marks the key set by setMnemonic on the next line. The
     // HTML br splits the text over two lines under the icon.
     btnFichaEmpleado.setText("<html><center><font><u>V</u>er<br>Ficha</font></center></html>");
     btnFichaEmpleado.setMnemonic('V');
     btnFichaEmpleado.setFont(new java.awt.Font("Tahoma", 0, 13));
     btnFichaEmpleado.setIcon(expediente);//EXPEDIENTE DE EMPLEADO
     btnFichaEmpleado.setMargin(new Insets(1, 2, 1, 2));
     btnFichaEmpleado.setBounds(new Rectangle(210, 570, 65, 65));
     btnFichaEmpleado.setHorizontalTextPosition( SwingConstants.CENTER );
     btnFichaEmpleado.setVerticalTextPosition( SwingConstants.BOTTOM );
      btnFichaEmpleado.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
              btnverfichaempleado_actionPerformed(e);
          }
      });
    jScrollPane4.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);    jScrollPane4.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    txtApellidoIsss.setFont(new java.awt.Font("Tahoma", 0, 13));
    txtApellidoIsss.setEditable(false);
    lblNombreNIT7.setFont(new java.awt.Font("Tahoma", 0, 13));
    lblNombreNIT7.setText("Apellidos Segun ISSS:");
    lblNombreNIT6.setFont(new java.awt.Font("Tahoma", 0, 13));
    lblNombreNIT6.setText("Nombres Segun ISSS:");
    lblNombreNIT4.setFont(new java.awt.Font("Tahoma", 0, 13));
    lblNombreNIT4.setText("Nombre Segun NIT:");
    lblNombreNIT3.setFont(new java.awt.Font("Tahoma", 0, 13));
    lblNombreNIT3.setText("Apellidos Segun AFP:");
    txtApellidoAFP.setFont(new java.awt.Font("Tahoma", 0, 13));
    txtApellidoAFP.setEditable(false);
    txtApellidoNIT.setFont(new java.awt.Font("Tahoma", 0, 13));
    txtApellidoNIT.setEditable(false);
    lblNombreNIT2.setFont(new java.awt.Font("Tahoma", 0, 13));
    lblNombreNIT2.setText("Apellidos Segun NIT :");
    txtNombreAFP.setFont(new java.awt.Font("Tahoma", 0, 13));
    txtNombreAFP.setEditable(false);
    txtNombreIsss.setFont(new java.awt.Font("Tahoma", 0, 13));
    txtNombreIsss.setEditable(false);
    txtNombreNIT.setFont(new java.awt.Font("Tahoma", 0, 13));
    txtNombreNIT.setEditable(false);
    lblNombreNIT.setFont(new java.awt.Font("Tahoma", 0, 13));
    lblNombreNIT.setText("Nombres Segun AFP:");
    
    scrollDependientes.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    scrollDependientes.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    scrollExperienciaLaboral.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    scrollExperienciaLaboral.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    jTableReferencias.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    jTableReferencias.addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
          jTableReferencias_mouseClicked(e);
        }
    });
    jTableIdiomas.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    jTableIdiomas.addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
          jTableIdiomas_mouseClicked(e);
        }
    });
    jTableDependientes.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    jTableDependientes.addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
          jTableDependientes_mouseClicked(e);
        }
    });
    jTableExperienciaLaboral.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    jTableExperienciaLaboral.addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
          jTableExperienciaLaboral_mouseClicked(e);
        }
    });
    jTableEducacion.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    jTableEducacion.addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
          jTableEducacion_mouseClicked(e);
        }
    });
    btnAgregarDatos.setText("Agregar");
    btnAgregarDatos.setBounds(new Rectangle(780, 570, 60, 65));
    btnAgregarDatos.setFont(new java.awt.Font("Tahoma", 0, 13));
    btnAgregarDatos.setMargin(new Insets(1, 1, 1, 1));
    // These two buttons start disabled, and nothing in this method enables them.
    btnAgregarDatos.setEnabled(false);
    btnAgregarDatos.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            btnAgregarDatos_actionPerformed(e);
        }
    });
    btnBorrarDatos.setText("Eliminar");
    btnBorrarDatos.setBounds(new Rectangle(845, 570, 60, 65));
    btnBorrarDatos.setFont(new java.awt.Font("Tahoma", 0, 13));
    btnBorrarDatos.setMargin(new Insets(1, 1, 1, 1));
    btnBorrarDatos.setEnabled(false);
    btnBorrarDatos.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
                btnBorrarDatos_actionPerformed(e);
            }
    });
    scrollEducacion.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    scrollEducacion.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    scrollIdiomas.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    scrollIdiomas.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    jButton1.setText("jButton1");
    scrollReferencias.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    scrollReferencias.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    horario.setEnabled(false);
    jLabel23.setFont(new java.awt.Font("Tahoma", 0, 13));
    jLabel23.setText("Calculo Salario(*):");
    jLabel11119.setFont(new java.awt.Font("Tahoma", 0, 13));
    jLabel11119.setText("Desc.Aguin.(*):");
    jLabel22.setFont(new java.awt.Font("Tahoma", 0, 13));
    jLabel22.setText("Proyecto(*):");
    descuentoAguinaldo.setFont(new java.awt.Font("Tahoma", 0, 13));
    descuentoAguinaldo.setEnabled(false);
    jLabel123.setFont(new java.awt.Font("Tahoma", 0, 13));
    jLabel123.setText("Fianza a Aplicar por Planilla(*):");
    proyecto.setEnabled(false);
    proyecto.setFont(new java.awt.Font("Tahoma", 0, 13));
    jLabel122.setFont(new java.awt.Font("Tahoma", 0, 13));
    jLabel122.setText("No. de Carnet de Motorista:");
    noCarnetMotorista.setFont(new java.awt.Font("Tahoma", 0, 13));
    noCarnetMotorista.setEditable(false);
    valorFianza.setFont(new java.awt.Font("Tahoma", 0, 13));
    valorFianza.setEditable(false);
    lblDiaDescanso.setFont(new java.awt.Font("Tahoma", 0, 13));
    lblDiaDescanso.setText("Dia de Descanso del Empleado(*):");

    jLabel21.setText("jLabel3");
    jLabel21.setBounds(new Rectangle(350, 570, 30, 65));
    jLabel21.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLabel21.setIcon(layer);
    diaDescanso.setFont(new java.awt.Font("Tahoma", 0, 13));

    btnImportar.setText(Gt.Underline("Importar<br>Emplead.",1));
    btnImportar.setMnemonic('V');
    btnImportar.setFont(new java.awt.Font("Tahoma", 0, 13));
    btnImportar.setIcon(expediente);
    btnImportar.setMargin(new Insets(1, 2, 1, 2));
    btnImportar.setBounds(new Rectangle(140, 570, 65, 65));
    btnImportar.setHorizontalTextPosition( SwingConstants.CENTER );
    btnImportar.setVerticalTextPosition( SwingConstants.BOTTOM );
     btnImportar.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
              btnImportar_actionPerformed(e);
         }
     });
    jLabel1127.setText("Dui Fecha Expedición(*):");
    jLabel1127.setFont(new java.awt.Font("Tahoma", 0, 13));
    duiCiudadExpedicion.setFont(new java.awt.Font("Tahoma", 0, 13));
    duiCiudadExpedicion.setEditable(false);
    duiDepartamentoExpedicion.setFont(new java.awt.Font("Tahoma", 0, 13));
    duiDepartamentoExpedicion.setEditable(false);
    jLabel1125.setText("Dui Departam. Expedición(*):");
    jLabel1125.setFont(new java.awt.Font("Tahoma", 0, 13));
    jLabel1126.setText("Dui Ciudad Expededición(*):");
    jLabel1126.setFont(new java.awt.Font("Tahoma", 0, 13));
    jLabel11113.setFont(new java.awt.Font("Tahoma", 0, 13));
    jLabel11113.setText("Telefono Padre:");
    jLabel11114.setFont(new java.awt.Font("Tahoma", 0, 13));
    jLabel11114.setText("Dirección Padre:");
    jLabel1123.setText("Telefono Madre:");
    jLabel1123.setFont(new java.awt.Font("Tahoma", 0, 13));
    jLabel1124.setText("Nombre Madre:");
    jLabel1124.setFont(new java.awt.Font("Tahoma", 0, 13));
    direccionPadre.setWrapStyleWord(true);
    direccionPadre.setEditable(false);
    direccionPadre.setFont(new java.awt.Font("Tahoma", 0, 13));
    direccionPadre.setLineWrap(true);
    direccionMadre.setWrapStyleWord(true);
    direccionMadre.setEditable(false);
    direccionMadre.setFont(new java.awt.Font("Tahoma", 0, 13));
    direccionMadre.setLineWrap(true);
    jLabel1122.setText("Depto(*):");
    jLabel1122.setFont(new java.awt.Font("Tahoma", 0, 13));
    jScrollPane7.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);    jScrollPane7.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane8.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane8.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    email.setEditable(false);
    email.setFont(new java.awt.Font("Tahoma", 0, 13));
    jLabel1121.setText("Email:");
    jLabel1121.setFont(new java.awt.Font("Tahoma", 0, 13));
    btnExpediente.setText(Gt.Underline("Exped.<br>Electro.",1));
         btnExpediente.setMnemonic('V');
         btnExpediente.setFont(new java.awt.Font("Tahoma", 0, 13));
         btnExpediente.setIcon(expediente);//Expediente de empleado
         btnExpediente.setMargin(new Insets(1, 2, 1, 2));
         btnExpediente.setBounds(new Rectangle(715, 570, 60, 65));
         btnExpediente.setHorizontalTextPosition( SwingConstants.CENTER );
         btnExpediente.setVerticalTextPosition( SwingConstants.BOTTOM );
          btnExpediente.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                  btnExpediente_actionPerformed(e);
              }
          });
     jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
     jScrollPane6.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane6.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    jLabel11112.setFont(new java.awt.Font("Tahoma", 0, 13));
    jLabel11112.setText("Calc. Aguin.(*):");
         jLabel11111.setFont(new java.awt.Font("Tahoma", 0, 13));
         jLabel11111.setText("Dcto. INSAFORP(*):");
         descontarInsaforp.setEnabled(false);
         descontarInsaforp.setFont(new java.awt.Font("Tahoma", 0, 13));
         calcularAguinaldo.setToolTipText("Calcular El Aguinaldo an Base a:");
         calcularAguinaldo.setEnabled(false);
         calcularAguinaldo.setFont(new java.awt.Font("Tahoma", 0, 13));
    jLabel11110.setFont(new java.awt.Font("Tahoma", 0, 13));
         jLabel11110.setText("Salario Cotiza(*):");
         SalarioCotiza.setEditable(false); 
         SalarioCotiza.setFont(new java.awt.Font("Tahoma", 0, 13));
    jLabel3.setText("jLabel3");
    jLabel3.setBounds(new Rectangle(910, 570, 20, 65));
    jLabel3.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLabel3.setIcon(layer);
    jLabel20.setFont(new java.awt.Font("Tahoma", 0, 13));
    jLabel20.setText("A pagar con(*):");
    nombreBanco.setFont(new java.awt.Font("Tahoma", 0, 13));
    nombreBanco.setEnabled(false);
    jLabel1118.setFont(new java.awt.Font("Tahoma", 0, 13));
    jLabel1118.setText("Aguinaldo(*):");
    tiposDescuentos.setEnabled(false);
    tiposDescuentos.setFont(new java.awt.Font("Tahoma", 0, 13));
    jLabel1.setText("Dcto de Ley(*):");
    jLabel1.setFont(new java.awt.Font("Tahoma", 0, 13));
    Aguinaldo.setFont(new java.awt.Font("Tahoma", 0, 13));
    Aguinaldo.setEnabled(false);
    jLabel121.setFont(new java.awt.Font("Tahoma", 0, 13));
    jLabel121.setText("Sucursal(*):");
    nombreSucursal.setFont(new java.awt.Font("Tahoma", 0, 13));
    nombreSucursal.setEnabled(false);
    jLabel17.setFont(new java.awt.Font("Tahoma", 0, 13));
    jLabel17.setText("Cargo(*):");
    jLabel16.setFont(new java.awt.Font("Tahoma", 0, 13));
    jLabel16.setText("No. de Cuenta:");
    nombreCargo.setFont(new java.awt.Font("Tahoma", 0, 13));
    nombreCargo.setEnabled(false);
    jLabel15.setText("No. de Afp(*):");
    jLabel15.setFont(new java.awt.Font("Tahoma", 0, 13));
    jLabel1119.setFont(new java.awt.Font("Tahoma", 0, 13));
    jLabel1119.setText("Fecha Contrato(*):");
    jButton7.setText(Gt.Underline("Vista<br>Contrato",1));
         jButton7.setMnemonic('V');
         jButton7.setFont(new java.awt.Font("Tahoma", 0, 13));
         jButton7.setIcon(contrato);//CONTRATO
         jButton7.setMargin(new Insets(1, 2, 1, 2));
         jButton7.setBounds(new Rectangle(650, 570, 60, 65));
         jButton7.setHorizontalTextPosition( SwingConstants.CENTER );
         jButton7.setVerticalTextPosition( SwingConstants.BOTTOM );
         jButton7.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent e) {
                  jButton7_actionPerformed(e);
              }
          });
         jButton6.setText("  Camara");
         jButton6.setFont(new java.awt.Font("Tahoma", 0, 13));
         jButton6.setMargin(new Insets(1, 2, 1, 2));
         jButton6.setIcon(Foto);
    jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton6_actionPerformed(e);
            }
        });
     Icon New =new ImageIcon( getClass().getResource( Gt.FICHEROS_IMAGEN_BORRAR));
     Icon Edit =new ImageIcon( getClass().getResource(Gt.FICHEROS_IMAGEN_EDITAR));
     Icon Delete =new ImageIcon( getClass().getResource(Gt.FICHEROS_IMAGEN_NUEVO));
     Icon Ok =new ImageIcon( getClass().getResource(Gt.FICHEROS_IMAGEN_OK));
     ImageIcon buscar= new ImageIcon(this.getClass().getResource(Gt.FICHEROS_IMAGEN_BUSCAR));
     ImageIcon reload = new ImageIcon( getClass().getResource(Gt.FICHEROS_IMAGEN_RELOAD));
    jLabel1119.setFont(new java.awt.Font("Tahoma", 0, 13));
         jLabel113.setFont(new java.awt.Font("Tahoma", 0, 13));
         jLabel113.setText("Nacionalidad:");
         jLabel14.setText("Empresa(*):");
         jLabel14.setFont(new java.awt.Font("Tahoma", 0, 13));
         nombreEmpresa.setEnabled(false);
         nombreEmpresa.setFont(new java.awt.Font("Tahoma", 0, 13));
         // nombreEmpresa_actionPerformed also runs when code changes the selection or when the
         // first item is added to an empty box, not only on user choice.
         nombreEmpresa.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent e) {
                 nombreEmpresa_actionPerformed(e);
             }
         });
         TipoPlanilla.setEnabled(false);
         TipoPlanilla.setFont(new java.awt.Font("Tahoma", 0, 13));
         jLabel11.setFont(new java.awt.Font("Tahoma", 0, 13));
         jLabel11.setText("Departam.(*):");
         jButton9.setIcon(reload);
         jButton8.setIcon(buscar);
         jButton8.setFont(new java.awt.Font("Tahoma", 0, 13));
         jButton9.setFont(new java.awt.Font("Tahoma", 0, 13));
         FechaNacimiento.setTextFont(new java.awt.Font("Tahoma", 0, 13));
         duiFechaExpedicion.setTextFont(new java.awt.Font("Tahoma", 0, 13));  
         jButton10.setIcon(cargar);
         jButton10.setFont(new java.awt.Font("Tahoma", 0, 13));
         jButton10.setText("  Buscar");
         btnConfirmarBorrar.setIcon(Ok);
        // Clicks go to jButton2_actionPerformed, not a method named after this button.
        btnConfirmarBorrar.addActionListener(new ActionListener() {
                                             public void actionPerformed(ActionEvent e) {
                                                   jButton2_actionPerformed(e);
                                               }
                                             });
         // Starts disabled, like btnConfirmarEditar, so confirming needs a prior step that enables
         // it.
         btnConfirmarBorrar.setEnabled(false);
         // Both confirm buttons show the same caption. Only this one has the C mnemonic.
         btnConfirmarBorrar.setText(Gt.Underline("Confirma<br>Cambio",1));
         btnConfirmarBorrar.setMnemonic('C');
         btnConfirmarBorrar.setFont(new java.awt.Font("Tahoma", 0, 13));
         btnConfirmarBorrar.setBounds(new Rectangle(580, 570, 65, 65));
         btnConfirmarBorrar.setMargin(new Insets(1, 2, 1, 2));
         btnConfirmarBorrar.setHorizontalTextPosition( SwingConstants.CENTER );
         btnConfirmarBorrar.setVerticalTextPosition( SwingConstants.BOTTOM );
         btnConfirmarEditar.setIcon(Ok);
         // Clicks go to jButton1_actionPerformed.
         btnConfirmarEditar.addActionListener(new ActionListener() {
                                             public void actionPerformed(ActionEvent e) {
                                                   jButton1_actionPerformed(e);
                                               }
                                             });
         btnConfirmarEditar.setEnabled(false);
         btnConfirmarEditar.setText(Gt.Underline("Confirma<br>Cambio",1));
         btnConfirmarEditar.setFont(new java.awt.Font("Tahoma", 0, 13));
         btnConfirmarEditar.setBounds(new Rectangle(580, 570, 65, 65));
         btnConfirmarEditar.setHorizontalTextPosition( SwingConstants.CENTER );
         btnConfirmarEditar.setVerticalTextPosition( SwingConstants.BOTTOM );
         btnConfirmarEditar.setMargin(new Insets(1, 2, 1, 2));
       btnNuevo.setIcon(New);
       btnNuevo.setText(Gt.Underline("Nuevo<br>Registro",1));
       btnNuevo.setMnemonic('N');
       btnNuevo.setToolTipText("Nuevo Registro");
       btnNuevo.setFont(new java.awt.Font("Tahoma", 0, 13));
       btnNuevo.setMargin(new Insets(1, 2, 1, 2));
       btnNuevo.setHorizontalTextPosition( SwingConstants.CENTER );
       btnNuevo.setVerticalTextPosition( SwingConstants.BOTTOM );
       btnNuevo.setBounds(new Rectangle(385, 570, 60, 65));
     // Clicks go to jButton3_actionPerformed.
     btnNuevo.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
              jButton3_actionPerformed(e);
     }
     });
       btnBorrar.setIcon(Delete);
       btnBorrar.setText(Gt.Underline("Borrar<br>Registro",1));
       btnBorrar.setMnemonic('B');
       btnBorrar.setToolTipText("Eliminar Registro");
       btnBorrar.setBounds(new Rectangle(515, 570, 60, 65));
       btnBorrar.setFont(new java.awt.Font("Tahoma", 0, 13));
       btnBorrar.setHorizontalTextPosition( SwingConstants.CENTER );
       btnBorrar.setVerticalTextPosition( SwingConstants.BOTTOM );
       btnBorrar.setMargin(new Insets(1, 2, 1, 2));
      // Clicks go to jButton4_actionPerformed.
      btnBorrar.addActionListener(new ActionListener() {
                                           public void actionPerformed(ActionEvent e) {
                                                   jButton4_actionPerformed(e);
                                               }
                                           });
       btnEditar.setIcon(Edit);
       btnEditar.setToolTipText("Actualizar Registro");
       btnEditar.setText(Gt.Underline("Editar<br>Registro",1));
      btnEditar.setMnemonic('E');
       btnEditar.setBounds(new Rectangle(450, 570, 60, 65));
       btnEditar.setFont(new java.awt.Font("Tahoma", 0, 13));
       btnEditar.setHorizontalTextPosition( SwingConstants.CENTER );
       btnEditar.setVerticalTextPosition( SwingConstants.BOTTOM );
       btnEditar.setMargin(new Insets(1, 2, 1, 2));
      // Clicks go to jButton5_actionPerformed.
      btnEditar.addActionListener(new ActionListener() {
                                           public void actionPerformed(ActionEvent e) {
                                                   jButton5_actionPerformed(e);
                                               }
                                           });
    jLabel1117.setFont(new java.awt.Font("Tahoma", 0, 13));
         jLabel1117.setText("Fecha de Solvencia Policial:");  
         jLabel1116.setFont(new java.awt.Font("Tahoma", 0, 13));
         jLabel1116.setText("Nombre Padre:");
     jScrollPane3.setFont(new java.awt.Font("Tahoma", 0, 13));
     jTabbedPane1.setFont(new java.awt.Font("Tahoma", 0, 13));
     sdf.setFont(new java.awt.Font("Tahoma", 0, 13));
     sdf.setText("Planilla(*):");
     jLabel7.setText("Afp(*):");
     jLabel7.setFont(new java.awt.Font("Tahoma", 0, 13));
     jLabel10.setFont(new java.awt.Font("Tahoma", 0, 13));
     jLabel10.setText("Tipo de Cuenta(*):");
     TipoCuenta.setEnabled(false);
     TipoCuenta.setFont(new java.awt.Font("Tahoma", 0, 13));
     nombreAfp.setFont(new java.awt.Font("Tahoma", 0, 13));
     nombreAfp.setEnabled(false);
     nombreDepartamento.setFont(new java.awt.Font("Tahoma", 0, 13));
     nombreDepartamento.setEnabled(false);
     jLabel18.setFont(new java.awt.Font("Tahoma", 0, 13));
     jLabel18.setText("No. ISSS:");
     NumIsss.setEditable(false);
     NumIsss.setFont(new java.awt.Font("Tahoma", 0, 13));
     NumAfp.setEditable(false);
     NumAfp.setFont(new java.awt.Font("Tahoma", 0, 13));
     NumCuenta.setEditable(false);
     NumCuenta.setFont(new java.awt.Font("Tahoma", 0, 13));
     Sexo.setFont(new java.awt.Font("Tahoma", 0, 13));
         FechaNacimiento.setFont(new java.awt.Font("Tahoma", 0, 13));
         jButton10.setEnabled(false);
       jButton10.setMargin(new Insets(1, 2, 1, 2));
     jButton10.addActionListener(new ActionListener() {
                                          public void actionPerformed(ActionEvent e) {
                                                  jButton10_actionPerformed(e);
                                              }
                                          });
     ImagenFoto.setBorder(BorderFactory.createLineBorder(Color.black, 1));
     TabPanel3.setBorder(BorderFactory.createEtchedBorder(1));
     jPanel10.setLayout(xYLayout8);
     jPanel10.setBorder(BorderFactory.createEtchedBorder(1));
     telefonoPadre.setFont(new java.awt.Font("Tahoma", 0, 13));
     // Both parent phone fields share jTextField16_actionPerformed.
     telefonoPadre.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
             jTextField16_actionPerformed(e);
         }
     });
     telefonoPadre.setEditable(false);
     telefonoMadre.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
             jTextField16_actionPerformed(e);
         }
     });
     telefonoMadre.setFont(new java.awt.Font("Tahoma", 0, 13));
     telefonoMadre.setEditable(false);
     fechaSolvencia.setFont(new java.awt.Font("Tahoma", 0, 13));
     fechaSolvencia.setEditable(false);
     nombreMadre.setFont(new java.awt.Font("Tahoma", 0, 13));
     nombreMadre.setEditable(false);
     nombrePadre.setFont(new java.awt.Font("Tahoma", 0, 13));
     nombrePadre.setEditable(false);
     jLabel118.setText("Direccion Madre:");
     jLabel118.setFont(new java.awt.Font("Tahoma", 0, 13));
     TituloEstudio.setFont(new java.awt.Font("Tahoma", 0, 13));
     TituloEstudio.setEditable(false);
     jLabel110.setFont(new java.awt.Font("Tahoma", 0, 13));
     jLabel110.setText("Profesión/Titulo:");
     Licencia.setFont(new java.awt.Font("Tahoma", 0, 13));
     Licencia.setEditable(false);
     jLabel19.setFont(new java.awt.Font("Tahoma", 0, 13));
     jLabel19.setText("Licencia de Conducir/Vencimiento:");
     Nacionalidad.setFont(new java.awt.Font("Tahoma", 0, 13));
     Nacionalidad.setEditable(false);
     jButton8.setText(Gt.Underline("Buscar<br>Registro",2));
     jButton8.setMnemonic('U');
     jButton8.setMargin(new Insets(1, 2, 1, 2));
     jButton8.setBounds(new Rectangle(5, 570, 60, 65));
     jButton8.setHorizontalTextPosition( SwingConstants.CENTER );
         jButton8.setVerticalTextPosition( SwingConstants.BOTTOM );
        jButton8.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            jButton8_actionPerformed(e);
          }
        });
        jButton9.setText(Gt.Underline("Limpiar<br>Busqueda",1));
        jButton9.setMnemonic('L');
        jButton9.setMargin(new Insets(1, 2, 1, 2));
        jButton9.setBounds(new Rectangle(70, 570, 65, 65));
        jButton9.setHorizontalTextPosition( SwingConstants.CENTER );
        jButton9.setVerticalTextPosition( SwingConstants.BOTTOM );
        jButton9.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent e)
          {
            jButton9_actionPerformed(e);
          }
        });jTabbedPane1.setBounds(new Rectangle(385, 5, 545, 560));jTabbedPane1.addMouseListener(new MouseAdapter() {
                                        public void mouseClicked(MouseEvent e) {
                                                         jTabbedPane1_mouseClicked(e);
                                                     }
                                                 });
        // Every data field starts disabled or read-only. The selection listener calls
        // SetNotEditable each time a row is loaded.
        Sexo.setEnabled(false);
        FechaNacimiento.setEnabled(false);
        TipoSangre.setEditable(false);
        Dui.setEditable(false);
        Nit.setEditable(false);
        Telefono.setEditable(false);
        Edad.setEditable(false);
        Direccion.setEditable(false);
        TipoContrato.setEditable(false);
        DuracionContrato.setEditable(false);
        Salario.setEditable(false);
        FuncionesCargo.setEditable(false);
        jLabel120.setText("Nit(*):");
        jLabel120.setFont(new java.awt.Font("Tahoma", 0, 13));
        Nit.setFont(new java.awt.Font("Tahoma", 0, 13));
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jLabel1115.setText("Horario(*):");
        jLabel1115.setFont(new java.awt.Font("Tahoma", 0, 13));
        jLabel1114.setFont(new java.awt.Font("Tahoma", 0, 13));
        jLabel1114.setText("Funciones:");
        FuncionesCargo.setFont(new java.awt.Font("Tahoma", 0, 13));
        FuncionesCargo.setWrapStyleWord(true);
        FuncionesCargo.setLineWrap(true);
        jScrollPane3.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        TipoContrato.setFont(new java.awt.Font("Tahoma", 0, 13));
        DuracionContrato.setFont(new java.awt.Font("Tahoma", 0, 13));
        Salario.setFont(new java.awt.Font("Tahoma", 0, 13));
        jLabel1113.setFont(new java.awt.Font("Tahoma", 0, 13));
        jLabel1113.setText("Salario(*):");
        jLabel1112.setFont(new java.awt.Font("Tahoma", 0, 13));
        jLabel1112.setText("Duracion:");
        jLabel1111.setFont(new java.awt.Font("Tahoma", 0, 13));
        jLabel1111.setText("TipoContrato:");
        jLabel1110.setFont(new java.awt.Font("Tahoma", 0, 13));
        jLabel1110.setText("Fec. Ingreso(*):");
        FechaIngreso.setEnabled(false);
        FechaIngreso.setFont(new java.awt.Font("Tahoma", 0, 13));
        // The picker's own label is sized to zero. Its caption comes from the separate JLabel at
        // its left.
        FechaIngreso.setLabelPreferedSize(new Dimension(0, 0));
        FechaIngreso.setTextFont(new java.awt.Font("Tahoma", 0, 13));
        fechaVencLicencia.setEnabled(false);
        fechaVencLicencia.setFont(new java.awt.Font("Tahoma", 0, 13));
        fechaVencLicencia.setLabelPreferedSize(new Dimension(0, 0));
        fechaVencLicencia.setTextFont(new java.awt.Font("Tahoma", 0, 13));
        // Both the text field and the picker button are turned off, besides setEnabled above.
        fechaVencLicencia.setTextFieldEditable(false);
        fechaVencLicencia.setButtonEnabled(false);
        fechaVencCarnetMotorista.setEnabled(false);
        fechaVencCarnetMotorista.setFont(new java.awt.Font("Tahoma", 0, 13));
        fechaVencCarnetMotorista.setLabelPreferedSize(new Dimension(0, 0));
        fechaVencCarnetMotorista.setTextFont(new java.awt.Font("Tahoma", 0, 13));
        fechaVencCarnetMotorista.setTextFieldEditable(false);
        fechaVencCarnetMotorista.setButtonEnabled(false);
        fechaContrato.setEnabled(false);
        fechaContrato.setFont(new java.awt.Font("Tahoma", 0, 13));
        fechaContrato.setLabelPreferedSize(new Dimension(0, 0));
        fechaContrato.setTextFont(new java.awt.Font("Tahoma", 0, 13));
        fechaContrato.setTextFieldEditable(false);
        Direccion.setLineWrap(true);
        Direccion.setWrapStyleWord(true);
        Direccion.setFont(new java.awt.Font("Tahoma", 0, 13));
        jScrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jLabel119.setText("Dirección(*):");
        jLabel119.setFont(new java.awt.Font("Tahoma", 0, 13));
        Dui.setFont(new java.awt.Font("Tahoma", 0, 13));
        TipoSangre.setFont(new java.awt.Font("Tahoma", 0, 13));
        Telefono.setFont(new java.awt.Font("Tahoma", 0, 13));
        Edad.setFont(new java.awt.Font("Tahoma", 0, 13));
        jLabel115.setText("Edad(*):");
        jLabel115.setFont(new java.awt.Font("Tahoma", 0, 13));
        jLabel114.setText("Telefono(*):");
        jLabel114.setFont(new java.awt.Font("Tahoma", 0, 13));
        jLabel112.setText("Municipio(*):");
        jLabel112.setFont(new java.awt.Font("Tahoma", 0, 13));
        jLabel111.setText("Fec. Nac.(*):");
        jLabel111.setFont(new java.awt.Font("Tahoma", 0, 13));
        // Only this picker is taken out of focus traversal, so Tab skips it.
        FechaNacimiento.setFocusable(false);
        FechaNacimiento.setLabelPreferedSize(new Dimension(0, 0));
        duiFechaExpedicion.setLabelPreferedSize(new Dimension(0, 0));
        duiFechaExpedicion.setTextFieldEditable(false);  
        jLabel13.setText("e. Civil(*):");
        jLabel13.setFont(new java.awt.Font("Tahoma", 0, 13));
        jLabel12.setFont(new java.awt.Font("Tahoma", 0, 13));
        jLabel12.setText("Dui(*):");
        EstadoCivil.setEnabled(false);
        EstadoCivil.setFont(new java.awt.Font("Tahoma", 0, 13));
        Campo4.setFont(new java.awt.Font("Tahoma", 0, 13));
        Campo4.setEnabled(false);
        jLabel9.setFont(new java.awt.Font("Tahoma", 0, 13));
        jLabel9.setText("t.Sangre:");
        jLabel8.setFont(new java.awt.Font("Tahoma", 0, 13));
        jLabel8.setText("Sexo(*):");
        Campo1.setFont(new java.awt.Font("Tahoma", 0, 13));
        nombreEmpleado.setFont(new java.awt.Font("Tahoma", 0, 13));
        Campo5.setFont(new java.awt.Font("Tahoma", 0, 13));
        Campo5.setEditable(false);
        nombreEmpleado.setEditable(false);
        jLabel4.setFont(new java.awt.Font("Tahoma", 0, 13));
        jLabel4.setText("Apellidos(*):");
        jLabel6.setFont(new java.awt.Font("Tahoma", 0, 13));
        jLabel6.setText("Nombres(*):");
        // The blank item at index 0 allows a record with no value to be shown.
        Sexo.addItem("");
        Sexo.addItem("Masculino");
        Sexo.addItem("Femenino");
        // Indices are 0 blank, 1 to 5 the masculine forms, 6 to 10 the feminine forms, and 11
        // Union Libre. Inserting an item shifts all later indices.
        EstadoCivil.addItem("");
        EstadoCivil.addItem("Casado");
        EstadoCivil.addItem("Soltero");
        EstadoCivil.addItem("Viudo");
        EstadoCivil.addItem("Acompañado");
        EstadoCivil.addItem("Divorciado");
        EstadoCivil.addItem("Casada");
        EstadoCivil.addItem("Soltera");
        EstadoCivil.addItem("Viuda");
        EstadoCivil.addItem("Acompañada");
        EstadoCivil.addItem("Divorciada");
        EstadoCivil.addItem("Union Libre");
        FechaNacimiento.setTextFieldEditable(false);
        FechaIngreso.setTextFieldEditable(false);
        // Index 0 is a prompt rather than a real option. The two real choices are at 1 and 2.
        Aguinaldo.addItem("-- Elija una opcion --");
        Aguinaldo.addItem("En base a tabla de ley");
        Aguinaldo.addItem("100%");
        // Index 0 is a prompt. Last salary is index 1 and the six-month average is index 2.
        calcularAguinaldo.addItem("-- Elija una opcion --");
        calcularAguinaldo.addItem("En base al ultimo sueldo");
        calcularAguinaldo.addItem("En base a Promedio de ult. 6 meses");
        estadoBusqueda.addItem("-- Todos --");
        estadoBusqueda.addItem("Activo");
        estadoBusqueda.addItem("Inactivo");
        // Index 1 is Activo, so the search status starts at active employees rather than at the
        // all option at index 0.
        estadoBusqueda.setSelectedIndex(1);        
        // Each entry pairs a stored code with display text. The codes match java.util.Calendar's
        // DAY_OF_WEEK numbering: Sunday 1, Monday 2, up to Saturday 7. "0" stands for No Aplica
        // and "" for no choice. List position and code differ, for example Domingo is item 8 but
        // has code 1, so match by code, not by index.
        diaDescanso.addItem(new beansGenericoString("","-- Elija --"));
        diaDescanso.addItem(new beansGenericoString("0","No Aplica"));
        diaDescanso.addItem(new beansGenericoString("2","Lunes"));
        diaDescanso.addItem(new beansGenericoString("3","Martes"));
        diaDescanso.addItem(new beansGenericoString("4","Miercoles"));
        diaDescanso.addItem(new beansGenericoString("5","Jueves"));
        diaDescanso.addItem(new beansGenericoString("6","Viernes"));
        diaDescanso.addItem(new beansGenericoString("7","Sabado"));
        diaDescanso.addItem(new beansGenericoString("1","Domingo"));
        // Codes are "" for no choice, "1" for no discount and "2" for the 30% option. The blank
        // entry is at index 0.
        descuentoAguinaldo.addItem(new beansGenericoString("","-- Elija --"));
        descuentoAguinaldo.addItem(new beansGenericoString("1","Sin Descuento"));
        descuentoAguinaldo.addItem(new beansGenericoString("2","30% Procuraduria"));
        depto.setFont(new java.awt.Font("Tahoma", 0, 13));
        depto.setEnabled(false);
        // A JComboBox fires its action event on setSelectedItem and setSelectedIndex from code, as
        // well as on a user pick. depto_actionPerformed runs whenever the form fills this box.
        depto.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    depto_actionPerformed(e);
                }
            });
        municipio.setEnabled(false);
        municipio.setFont(new java.awt.Font("Tahoma", 0, 13));
        tipoCalculoDias.setEnabled(false);
        tipoCalculoDias.setFont(new java.awt.Font("Tahoma", 0, 13));
        // There is no placeholder here. A fresh or cleared box selects "No" at index 0.
        esCatedratico.addItem("No");
        esCatedratico.addItem("Si");
    }
}
