/*
 * Swing window for entering a new administrative employee. It lays out nine tabs: personal, labor,
 * references, education, languages, dependants, experience, other and extra-field data. It fills
 * its combos from the database and proposes the next employee code. Pressing Ingresar runs
 * jButton1_actionPerformed, which checks fields in a fixed order and stops at the first failure.
 * When every check passes, Insertar writes one per_empleados_admon row, and only if that returns
 * true does guardarDatosAdicionales insert the rows held in five in-memory lists plus the extra
 * fields under the same code. The Agregar and Eliminar buttons work on the list behind the
 * selected tab, each fireTable* method rebinds a table after its list changes, and all database
 * work uses the one Connection passed in by the parent catalog.
 */
package Ficheros;

import EllaVex.beanTaldeVoCamposConfig;
import EllaVex.beanTaldeVoEducacion;
import EllaVex.beanTaldeVoExpLaboral;
import EllaVex.beanTaldeVoFamiliares;
import EllaVex.beanTaldeVoIdiomas;
import EllaVex.beanTaldeVoReferencias;
import EllaVex.beanTipoDescuentosLey;
import EllaVex.beansBancos;
import EllaVex.beansEmpresas;
import EllaVex.beansGenericoString;
import EllaVex.beansHorarios;

import TaldeVo.taldeVoEducacionNuevo;
import TaldeVo.taldeVoExpLaboralNuevo;
import TaldeVo.taldeVoFamiliaresNuevo;
import TaldeVo.taldeVoIdiomasNuevo;
import TaldeVo.taldeVoReferenciasNuevo;

import SolriMex.FrameSolriMex;

import SortTable.SortableTableModel;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import velviRix.captureImage;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;
import javax.swing.text.MaskFormatter;

import oracle.jdeveloper.layout.PaneConstraints;
import oracle.jdeveloper.layout.PaneLayout;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class IngresarEmpleadoAdmonIeproes extends JFrame 
{
  /**
   * Every date picker here uses the pattern yyyy/MM/dd, and Insertar sends its text to the
   * database as-is; this_windowActivated checks FechaNacimiento against the same pattern before it
   * computes the age.
   */
  private JPanelDatePicker FechaNacimiento = new JPanelDatePicker("yyyy/MM/dd");
  private JPanelDatePicker duiFecha = new JPanelDatePicker("yyyy/MM/dd");
  ImageIcon Foto = new ImageIcon(getClass().getResource("Imagenes/camera.png"));
  /**
   * noImagen is the photo shown until one is captured or chosen; because Insertar stores whatever
   * icon the label holds, this placeholder image is what gets saved when the user picks no photo.
   */
  ImageIcon noImagen = new ImageIcon(getClass().getResource("Imagenes/noImagen.png"));
  ImageIcon cargar = new ImageIcon(getClass().getResource("Imagenes/folder_view.png"));
  ImageIcon contrato = new ImageIcon(getClass().getResource("Imagenes/contract.png"));  
  private JPanelDatePicker FechaIngreso = new JPanelDatePicker("yyyy/MM/dd");
  private JPanelDatePicker fechaContrato = new JPanelDatePicker("yyyy/MM/dd");
  /**
   * The connection belongs to the caller; this window only creates statements on it and never
   * closes it.
   */
  private Connection conn = null;
  public boolean SelectedItem = false;
  private JLabel jLabel2 = new JLabel();
  private JTextField Campo1 = new JTextField();
  private JLabel jLabel6 = new JLabel();
  private JPanel jPanel1 = new JPanel();
  private XYLayout xYLayout1 = new XYLayout();
  private JLabel jLabel4 = new JLabel();
  private JTextField nombres = new JTextField();
  private JTextField apellidos = new JTextField();
  /**
   * LoadAfp fills VIdAfp and VAfp in step and then copies VAfp into Campo6, so position i in the
   * combo maps to VIdAfp element i; position 0 is the blank entry, with id "0".
   */
  private Vector VAfp = new Vector(); //Datos para el combo
  private Vector VIdAfp = new Vector(); //Campos necesarios para guardar en la base de datos
  private JPanel TabPanel1 = new JPanel();
  private JPanel TabPanel2 = new JPanel();
  private JPanel TabPanel3 = new JPanel();
  private JPanel jPanel10 = new JPanel();
  private JLabel jLabel8 = new JLabel();
  private JComboBox Sexo = new JComboBox();
  private JLabel jLabel9 = new JLabel();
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
  private JScrollPane jScrollPane3 = new JScrollPane();
  private JTextArea FuncionesCargo = new JTextArea();
  private JLabel jLabel1114 = new JLabel();
  private JLabel jLabel1115 = new JLabel();
  private JTextField Nit = new JTextField();
  private JLabel jLabel120 = new JLabel();
  private JTabbedPane jTabbedPane1 = new JTabbedPane();
  private XYLayout xYLayout6 = new XYLayout();
  private JTextField CodigoBusqueda = new JTextField();
  private JTextField ApellidosBusqueda = new JTextField();
  private XYLayout xYLayout7 = new XYLayout();
  private FileInputStream InputStreamImagen = null;
  private byte[] ByteImagen = new byte[127];
  /**
   * Holds the last file picked with Buscar; jButton7_actionPerformed sets it to null when the
   * chooser is cancelled, and CrearCopia returns at once while it is null.
   */
  File f = null;
  private JLabel jLabel17 = new JLabel();
  private JTextField Nacionalidad = new JTextField();
  private JLabel jLabel19 = new JLabel();
  private JTextField Licencia = new JTextField();
  private JLabel jLabel110 = new JLabel();
  private JTextField TituloEstudio = new JTextField();
  private XYLayout xYLayout8 = new XYLayout();
  private JButton jButton10 = new JButton();
  private JTextField NumCuenta = new JTextField();
  private JTextField NumAfp = new JTextField();
  private JTextField NumIsss = new JTextField();
  private JLabel jLabel18 = new JLabel();
  private JComboBox nombreDepartamento = new JComboBox();
  /**
   * Campo6 is the AFP combo; its items are plain strings, so Insertar reads the id from VIdAfp by
   * selected index, not from the item.
   */
  private JComboBox Campo6 = new JComboBox();
  private JComboBox TipoCuenta = new JComboBox();
  private JLabel jLabel10 = new JLabel();
  private JLabel jLabel7 = new JLabel();
  private JLabel lblPlanilla = new JLabel();
  private JButton btnCancelar = new JButton();
  private JButton btnGuardar = new JButton();
  private JComboBox TipoPlanilla = new JComboBox();
  private JComboBox nombreEmpresa = new JComboBox();
  private JLabel jLabel11 = new JLabel();
  private JComboBox Aguinaldo = new JComboBox(); 
  private JLabel jLabel1118 = new JLabel();
  private JLabel jLabel1113 = new JLabel();
  private JTextField Salario = new JTextField();
  private JLabel jLabel1112 = new JLabel();
  private JTextField DuracionContrato = new JTextField();
  private JTextField TipoContrato = new JTextField();
  private JLabel jLabel1111 = new JLabel();
  private JComboBox tiposDescuentos = new JComboBox();
  private JLabel jLabel3 = new JLabel();
  private JButton jButton3 = new JButton();
  private CatalogoEmpleadosAdmonIeproes parent;  //Referencia al padre.
  private JLabel jLabel1119 = new JLabel();
  private XYLayout xYLayout2 = new XYLayout();
  private JLabel jLabel16 = new JLabel();
  private JLabel jLabel14 = new JLabel();
  private JLabel jLabel15 = new JLabel();
  private JComboBox nombreCargo = new JComboBox();
  private JComboBox nombreSucursal = new JComboBox();
  private JLabel jLabel121 = new JLabel();
  private JLabel jLabel113 = new JLabel();
  /**
   * idCargo and funcionesCargo run parallel to the items of nombreCargo, each with a blank entry
   * at index 0, so one selected index gives both the id stored by Insertar and the duty text shown
   * in FuncionesCargo.
   */
  private Vector idCargo = new Vector();
  private JLabel jLabel5 = new JLabel();
  private JComboBox nombreBanco = new JComboBox();
  private JTextField SalarioCotiza = new JTextField();
  private JLabel jLabel11110 = new JLabel();
  private PaneLayout paneLayout1 = new PaneLayout();
  private JLabel ImagenFoto = new JLabel();
  private Vector funcionesCargo = new Vector();
  private JComboBox descontarInsaforp = new JComboBox();
  private JLabel jLabel11111 = new JLabel();
  private JComboBox calcularAguinaldo = new JComboBox();
  private JLabel jLabel11112 = new JLabel();
  private JTextField email = new JTextField();
  private JLabel jLabel1121 = new JLabel();
  private JLabel lblDiaDescanso = new JLabel();
  private JComboBox diaDescanso = new JComboBox();
  private JTextField noCarnetMotorista = new JTextField();
  private JTextField valorFianza = new JTextField();
  private JLabel jLabel123 = new JLabel();
  private JLabel jLabel124 = new JLabel();
  private JLabel jLabel122 = new JLabel();
  private JPanelDatePicker fechaVencLicencia = new JPanelDatePicker("yyyy/MM/dd");
  private JPanelDatePicker fechaVencCarnetMotorista = new JPanelDatePicker("yyyy/MM/dd");
  private JLabel jLabel20 = new JLabel();
  private JComboBox proyecto = new JComboBox();
  private JComboBox descuentoAguinaldo = new JComboBox();
  private JLabel jLabel11115 = new JLabel();
  private JComboBox municipio = new JComboBox();
  private JComboBox depto = new JComboBox();
  private JLabel jLabel1122 = new JLabel();
  private JLabel jLabel23 = new JLabel();
  private JComboBox tipoCalculoDias = new JComboBox();
  private JLabel jLabel1127 = new JLabel();
  private JLabel jLabel1125 = new JLabel();
  private JLabel jLabel1126 = new JLabel();
  private JTextField duiCiudad = new JTextField();
  private JTextField duiDepartamento = new JTextField();
  private JComboBox horario = new JComboBox();
  private JScrollPane scrollExperienciaLabora = new JScrollPane();
  private JScrollPane scrollEducacion = new JScrollPane();
  private JScrollPane scrollIdiomas = new JScrollPane();
  private JScrollPane jScrollPane4 = new JScrollPane();
  private JScrollPane scrollReferencias = new JScrollPane();
  private JTable tablaExperienciaLaboral = new JTable();
  private JTable tablaEducacion = new JTable();
  private JTable tablaIdiomas = new JTable();
  private JTable tablaReferencias = new JTable();
  private JScrollPane scrollDependientes = new JScrollPane();
  private JTable tablaDependientes = new JTable();
  private JButton btnBorrarDatos = new JButton();
  private JButton btnAgregarDatos = new JButton();
  private JLabel jLabel11116 = new JLabel();
  private JScrollPane jScrollPane7 = new JScrollPane();
  private JTextField telefonoPadre = new JTextField();
  private JTextField nombrePadre = new JTextField();
  private JLabel jLabel1116 = new JLabel();
  private JLabel jLabel11117 = new JLabel();
  private JLabel jLabel1123 = new JLabel();
  private JTextField telefonoMadre = new JTextField();
  private JTextField nombreMadre = new JTextField();
  private JLabel jLabel1124 = new JLabel();
  private JLabel jLabel1117 = new JLabel();
  private JLabel jLabel11118 = new JLabel();
  private JLabel jLabel118 = new JLabel();
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JScrollPane jScrollPane5 = new JScrollPane();
  private JScrollPane jScrollPane6 = new JScrollPane();
  private JTextArea direccionPadre = new JTextArea();
  private JTextArea direccionMadre = new JTextArea();
  private JTextField fechaSolvencia = new JTextField();
  private JTextField nombreMadre1;
  private JTextField txtNombreNIT= new JTextField();
  private JLabel lblNombreNIT= new JLabel();
  private JTextField nombreMadre3;
  private JTextField nombreMadre4;
  private JTextField txtNombreAFP = new JTextField();
  private JLabel lblNombreAFP= new JLabel();
  private JLabel lblNombreRENTA= new JLabel();
  private JTextField txtNombreIsss = new JTextField();
  private JLabel lblApellidoNIT= new JLabel();
  private JTextField txtApellidoNIT= new JTextField();
  private JTextField txtApellidoAFP = new JTextField();
  private JTextField txtApellidoIsss = new JTextField();
  private JLabel lbApellidoAFP= new JLabel();
  private JLabel lbApellidoRENTA= new JLabel();
    
  /**
   * Builds the form, fills every combo from conn and proposes a new code; any exception here is
   * only printed, so a failure part-way leaves a window with some combos still empty.
   */
  public IngresarEmpleadoAdmonIeproes(CatalogoEmpleadosAdmonIeproes parent, Connection conn) 
  {
    try 
    {
      this.conn = conn;
      this.parent = parent;
      // Dui and Nit are swapped for masked fields before jbInit runs, because jbInit adds whatever
      // objects those fields hold at that moment; the DUI mask is 10 characters (eight digits,
      // hyphen, one digit) and the NIT mask 17 characters with three hyphens, with underscore as
      // the placeholder.
      MaskFormatter mfCC = new MaskFormatter("########-#");
      mfCC.setPlaceholderCharacter('_');
      MaskFormatter mfCC1 = new MaskFormatter("####-######-###-#");
      mfCC1.setPlaceholderCharacter('_');
      Dui = new JFormattedTextField(mfCC);
      Nit = new JFormattedTextField(mfCC1);
      jbInit();
      this.setResizable(false);
      // Order matters from here on: jbInit has already attached the action listeners, so filling
      // nombreEmpresa, depto and nombreCargo triggers their handlers (branches, municipalities,
      // duties) as items are added and selected.
      Gt.loadDepartamentosPorEmpresa(conn, nombreDepartamento, "- Todos -");
      Gt.loadEmpresas(conn, nombreEmpresa, "- Elija -");
      // JComboBox selects the entry equal to a bean that carries only the current company id, then
      // the combo is locked so the employee is entered under that company; which entries count as
      // equal is up to beansEmpresas.
      nombreEmpresa.setSelectedItem(new beansEmpresas(GeneralTools.getIdEmpresa(),"","",""));
      nombreEmpresa.setEnabled(false);
      Gt.loadHorarios(conn, horario, "- Elija -");
      // LoadAfp and loadCargos fill the parallel vectors that Insertar indexes by combo position,
      // so both must complete before a save can build its SQL.
      LoadAfp();
      loadCargos();
      Gt.loadBancos(conn, nombreBanco, "- Seleccione -");
      Gt.loadTipoCalculosDiasEmpleado(conn, tipoCalculoDias);
      Gt.loadTiposDescuentosLey(conn, tiposDescuentos, "- Elija una Opcion -");
      // The code is proposed once, when the window opens; the user can still edit it, and the
      // edited text is what Insertar and guardarDatosAdicionales use.
      Campo1.setText(LoadMaxId());
      ImagenFoto.setIcon(noImagen);
      Gt.loadProyectos(conn,proyecto,"-- Elija una Opcion --");
      Gt.loadDepartamentos(conn, depto, "- Elija -");
      Gt.loadTipoPlanillas(conn, TipoPlanilla, "-- Elija una Opcion --");
      // The parent fills columnsCamposExtras for the Datos Adicionales tab; the same list is later
      // checked by parent.validarCamposExtras and saved by guardarDatosAdicionales.
      parent.loadCamposExtras(columnsCamposExtras, jTableCamposExtras, dataModelCamposExtras, "");
      // Account type ids are blank for the prompt, then NA, AA and CC; Insertar writes the id
      // quoted into tipo_cuenta, and index 0 is rejected at save time.
      TipoCuenta.addItem(new beansGenericoString("","- Elija -"));
      TipoCuenta.addItem(new beansGenericoString("NA","No Tiene"));
      TipoCuenta.addItem(new beansGenericoString("AA","Cuenta de Ahorro"));
      TipoCuenta.addItem(new beansGenericoString("CC","Cuenta Corriente"));
      setIconImage(GeneralTools.logoWiploy);
      this.setResizable(false);
      Gt.centerFrame(this);
    } 
    catch (Exception e) 
    {
      e.printStackTrace();
    }
  }

  /**
   * The content pane has no layout manager, so the tabbed pane and the four 65x65 buttons along y
   * 595 (Ingresar at x 5, Cerrar 75, Agregar 145, Eliminar 215) sit at fixed bounds in a 577x694
   * frame; inside the tabs, XYConstraints take x, y, width and height.
   */
  private void jbInit() throws Exception 
  {
    getContentPane().setLayout(null);
    this.setSize(new Dimension(577, 694));
    this.setTitle(GeneralTools.getNombreEmpresa()+" -  Catalogo Empleados/Admon.");
    
    
    TabPanel2.setLayout(xYLayout6);
    TabPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    TabPanel3.setLayout(xYLayout7);    
    
    TabPanel1.setLayout(paneLayout1);
        
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    
    Icon Cerrar = new ImageIcon(getClass().getResource(Gt.IMAGEN_CERRAR));
    Icon Ok = new ImageIcon(getClass().getResource(Gt.IMAGEN_OK));
    
    jPanel1.setLayout(xYLayout1);
    // Aguinaldo positions matter: only index 1 is saved as 'Si' in the aguinaldo column, indexes 2
    // and 3 both save 'No', and index 0 blocks the save.
    Aguinaldo.addItem("");
    Aguinaldo.addItem("En base a tabla de ley");
    Aguinaldo.addItem("100%");
    Aguinaldo.addItem("No Aplica");
    // Datos Laborales tab: label and field pairs in two columns, left fields at x 113 and right
    // fields at x 388, rows 25 pixels apart, with the duties area and the schedule combo spanning
    // the full width below.
    TabPanel2.add(horario, new XYConstraints(113, 398, 420, 20));
    TabPanel2.add(tipoCalculoDias, new XYConstraints(388, 278, 145, 20));
    TabPanel2.add(jLabel23, new XYConstraints(278, 283, 115, 15));
    TabPanel2.add(jLabel11115, new XYConstraints(3, 283, 110, 15));
    TabPanel2.add(descuentoAguinaldo, new XYConstraints(113, 278, 160, 20));
    TabPanel2.add(proyecto, new XYConstraints(388, 253, 145, 20));
    TabPanel2.add(jLabel20, new XYConstraints(278, 258, 95, 15));
    TabPanel2.add(jLabel11112, new XYConstraints(3, 258, 115, 15));
    TabPanel2.add(calcularAguinaldo, new XYConstraints(113, 253, 160, 20));
    TabPanel2.add(jLabel11111, new XYConstraints(278, 208, 125, 15));
    TabPanel2.add(descontarInsaforp, new XYConstraints(388, 203, 80, 20));
    
    TabPanel2.add(jLabel11110, new XYConstraints(278, 183, 115, 15));
    TabPanel2.add(SalarioCotiza, new XYConstraints(388, 178, 80, 20));
    TabPanel2.add(nombreBanco, new XYConstraints(388, 228, 145, 20));
    TabPanel2.add(jLabel5, new XYConstraints(278, 233, 95, 15));
    TabPanel2.add(jLabel113, new XYConstraints(3, 83, 75, 15));    
    TabPanel2.add(jLabel121, new XYConstraints(3, 108, 75, 15));
    TabPanel2.add(nombreSucursal, new XYConstraints(113, 103, 160, 20));
    TabPanel2.add(nombreCargo, new XYConstraints(113, 78, 160, 20));
    TabPanel2.add(jLabel15, new XYConstraints(278, 58, 90, 15));
    TabPanel2.add(jLabel14, new XYConstraints(278, 83, 120, 15));
    TabPanel2.add(jLabel16, new XYConstraints(278, 108, 100, 15));    
    TabPanel2.add(lblPlanilla, new XYConstraints(3, 8, 80, 15));
    TabPanel2.add(NumCuenta, new XYConstraints(388, 103, 145, 20));
    TabPanel2.add(jLabel7, new XYConstraints(278, 33, 75, 15));
    TabPanel2.add(TipoCuenta, new XYConstraints(388, 78, 145, 20));
    TabPanel2.add(NumAfp, new XYConstraints(388, 53, 145, 20));
    TabPanel2.add(Campo6, new XYConstraints(388, 28, 145, 20));
    TabPanel2.add(NumIsss, new XYConstraints(388, 3, 145, 20));
    TabPanel2.add(jLabel18, new XYConstraints(278, 8, 80, 15));
    TabPanel2.add(nombreDepartamento, new XYConstraints(113, 53, 160, 20));
    TabPanel2.add(nombreEmpresa, new XYConstraints(113, 28, 160, 20));
    TabPanel2.add(TipoPlanilla, new XYConstraints(113, 3, 160, 20));
    TabPanel2.add(jLabel10, new XYConstraints(3, 58, 115, 15));
    TabPanel2.add(jLabel11, new XYConstraints(3, 33, 80, 15));
    TabPanel2.add(FechaIngreso, new XYConstraints(113, 128, 105, 20));
    TabPanel2.add(fechaContrato, new XYConstraints(388, 128, 105, 20));
    TabPanel2.add(jLabel1119, new XYConstraints(278, 133, 115, 15));
    TabPanel2.add(jLabel1110, new XYConstraints(3, 133, 110, 15));
    TabPanel2.add(TipoContrato, new XYConstraints(113, 153, 160, 20));
    TabPanel2.add(DuracionContrato, new XYConstraints(388, 153, 145, 20));
    TabPanel2.add(jLabel1112, new XYConstraints(278, 158, 110, 15));
    TabPanel2.add(jLabel1111, new XYConstraints(3, 158, 80, 15));
    TabPanel2.add(Salario, new XYConstraints(113, 178, 80, 20));
    TabPanel2.add(jLabel1113, new XYConstraints(3, 183, 80, 15));    
    TabPanel2.add(jLabel1118, new XYConstraints(3, 233, 90, 15));
    TabPanel2.add(Aguinaldo, new XYConstraints(113, 228, 160, 20));
    TabPanel2.add(tiposDescuentos, new XYConstraints(113, 203, 160, 20));
    TabPanel2.add(jLabel3, new XYConstraints(3, 208, 105, 15));
    TabPanel2.add(jLabel1114, new XYConstraints(3, 308, 75, 15));
    jScrollPane3.getViewport().add(FuncionesCargo, null);
    TabPanel2.add(jScrollPane3, new XYConstraints(113, 303, 420, 90));
    TabPanel2.add(jLabel1115, new XYConstraints(3, 403, 190, 15));
    // Tab indexes used elsewhere follow this addTab order: 0 Datos Generales, 1 Datos Laborales, 2
    // Referencias, 3 Educación, 4 Idiomas, 5 Dependientes, 6 Experiencia Laboral, 7 Otros, 8 Datos
    // Adicionales. Inserting or reordering a tab shifts the numbers checked in the save, add,
    // delete and relabel handlers.
    jTabbedPane1.addTab("Datos Generales", TabPanel1);
    jTabbedPane1.addTab("Datos Laborales", TabPanel2);    
    
    // The five list tables start with JTable's default empty model; they get their columns only
    // when the matching fireTable* method runs.
    scrollReferencias.getViewport().add(tablaReferencias, null);
    jTabbedPane1.addTab("Referencias", scrollReferencias);
    
    scrollEducacion.getViewport().add(tablaEducacion, null);
    jTabbedPane1.addTab("Educación", scrollEducacion);
    
    
    scrollIdiomas.getViewport().add(tablaIdiomas, null);
    jTabbedPane1.addTab("Idiomas", scrollIdiomas);
    
    
    scrollDependientes.getViewport().add(tablaDependientes, null);
    jTabbedPane1.addTab("Dependientes", scrollDependientes);    
    
       
    
    scrollExperienciaLabora.getViewport().add(tablaExperienciaLaboral, null);
    jTabbedPane1.addTab("Experiencia Laboral", scrollExperienciaLabora);


    jTabbedPane1.addTab("Otros", TabPanel3);
    
        
    // jScrollPane8, jTableCamposExtras and btnDuplicarSegunDui are declared at the bottom of the
    // class, but all field initializers run before the constructor calls jbInit, so they already
    // exist here.
    jScrollPane8.getViewport().add(jTableCamposExtras, null);
    jTabbedPane1.addTab("Datos Adicionales", jScrollPane8);
    jScrollPane6.getViewport().add(direccionMadre, null);
    
    // Otros tab: the lower block holds the names as written in the NIT, AFP and ISSS records,
    // which the save requires depending on the chosen legal-deduction type, plus a button that
    // copies the main names into all six fields.
    TabPanel3.add(btnDuplicarSegunDui,  new XYConstraints(268, 498, 260, 25));    
    TabPanel3.add(lbApellidoRENTA, new XYConstraints(3, 478, 140, 15));
    TabPanel3.add(lbApellidoAFP, new XYConstraints(3, 428, 135, 15));
    TabPanel3.add(txtApellidoIsss, new XYConstraints(268, 473, 260, 20));
    TabPanel3.add(txtApellidoAFP, new XYConstraints(268, 423, 260, 20));    
    TabPanel3.add(txtApellidoNIT, new XYConstraints(268, 373, 260, 20));
    TabPanel3.add(lblApellidoNIT, new XYConstraints(3, 378, 130, 15));
    TabPanel3.add(txtNombreIsss, new XYConstraints(268, 448, 260, 20));
    TabPanel3.add(lblNombreRENTA, new XYConstraints(3, 453, 170, 15));    
    TabPanel3.add(lblNombreAFP, new XYConstraints(3, 403, 135, 15));
    TabPanel3.add(txtNombreAFP, new XYConstraints(268, 398, 260, 20));    
    TabPanel3.add(lblNombreNIT, new XYConstraints(3, 353, 140, 15));
    TabPanel3.add(txtNombreNIT, new XYConstraints(268, 348, 260, 20));
    TabPanel3.add(fechaSolvencia, new XYConstraints(268, 298, 260, 20));
    TabPanel3.add(jScrollPane6, new XYConstraints(268, 263, 260, 30));
    jScrollPane5.getViewport().add(direccionPadre, null);
    TabPanel3.add(jScrollPane5, new XYConstraints(268, 178, 260, 30));
    TabPanel3.add(jScrollPane1, new XYConstraints(268, 178, 260, 30));    
    TabPanel3.add(jLabel118, new XYConstraints(3, 268, 260, 15));
    TabPanel3.add(jLabel11118, new XYConstraints(3, 183, 265, 15));
    TabPanel3.add(jLabel1117, new XYConstraints(3, 303, 265, 15));
    TabPanel3.add(jLabel1124, new XYConstraints(3, 218, 260, 15));
    TabPanel3.add(nombreMadre, new XYConstraints(268, 213, 260, 20));
    TabPanel3.add(telefonoMadre, new XYConstraints(268, 238, 95, 20));
    TabPanel3.add(jLabel1123, new XYConstraints(3, 243, 160, 15));
    TabPanel3.add(jLabel11117, new XYConstraints(3, 158, 250, 15));
    TabPanel3.add(jLabel1116, new XYConstraints(3, 133, 265, 15));
    TabPanel3.add(nombrePadre, new XYConstraints(268, 128, 260, 20));
    TabPanel3.add(telefonoPadre, new XYConstraints(268, 153, 95, 20));
    TabPanel3.add(jLabel122, new XYConstraints(3, 58, 250, 15));
    TabPanel3.add(jLabel124, new XYConstraints(3, 33, 225, 15));
    TabPanel3.add(jLabel123, new XYConstraints(3, 83, 225, 15));
    TabPanel3.add(valorFianza, new XYConstraints(268, 78, 65, 20));
    TabPanel3.add(noCarnetMotorista, new XYConstraints(268, 53, 140, 20));
    TabPanel3.add(fechaVencLicencia, new XYConstraints(413, 28, 115, 20));
    TabPanel3.add(fechaVencCarnetMotorista, new XYConstraints(413, 53, 115, 20));
    TabPanel3.add(diaDescanso, new XYConstraints(268, 323, 145, 20));
    TabPanel3.add(lblDiaDescanso, new XYConstraints(3, 328, 205, 15));
    TabPanel3.add(TituloEstudio, new XYConstraints(268, 103, 265, 20));
    TabPanel3.add(jLabel110, new XYConstraints(3, 108, 135, 15));
    TabPanel3.add(Licencia, new XYConstraints(268, 28, 140, 20));
    TabPanel3.add(jLabel19, new XYConstraints(3, 33, 80, 15));
    TabPanel3.add(Nacionalidad, new XYConstraints(268, 3, 170, 20));
    TabPanel3.add(jLabel17, new XYConstraints(3, 8, 80, 15));
    
    jLabel2.setText("Código(*):");
    jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jScrollPane3.getViewport();
    // Datos Generales panel: the photo with its Buscar and Camara buttons on the left, and the
    // personal and DUI fields on the right starting near x 288.
    jPanel1.add(duiDepartamento, new XYConstraints(378, 128, 155, 20));
    jPanel1.add(duiCiudad, new XYConstraints(378, 103, 155, 20));
    jPanel1.add(jLabel1126, new XYConstraints(213, 108, 165, 15));
    jPanel1.add(jLabel1125, new XYConstraints(213, 133, 175, 15));
    jPanel1.add(jLabel1127, new XYConstraints(213, 158, 160, 15));
    jPanel1.add(jLabel1122, new XYConstraints(213, 308, 80, 15));
    jPanel1.add(depto, new XYConstraints(288, 303, 245, 20));
    jPanel1.add(municipio, new XYConstraints(288, 328, 245, 20));
    jPanel1.add(jLabel1121, new XYConstraints(213, 413, 80, 15));
    jPanel1.add(email, new XYConstraints(288, 413, 245, 20));
    // The photo label is 200x280, the same size that jButton7_actionPerformed scales chosen images
    // to.
    jPanel1.add(ImagenFoto, new XYConstraints(3, 3, 200, 280));
    jPanel1.add(jButton3, new XYConstraints(108, 288, 95, 30));
    jPanel1.add(jLabel120, new XYConstraints(213, 178, 40, 15));
    jPanel1.add(Nit, new XYConstraints(288, 178, 245, 20));
    jScrollPane2.getViewport().add(Direccion, null);
    jPanel1.add(jScrollPane2, new XYConstraints(288, 353, 245, 55));
    jPanel1.add(jLabel119, new XYConstraints(213, 358, 75, 15));
    jPanel1.add(jLabel115, new XYConstraints(398, 208, 55, 15));
    jPanel1.add(Edad, new XYConstraints(468, 203, 65, 20));
    jPanel1.add(jLabel114, new XYConstraints(213, 283, 80, 15));
    jPanel1.add(Telefono, new XYConstraints(288, 278, 105, 20));
    jPanel1.add(jLabel112, new XYConstraints(213, 333, 80, 15));
    jPanel1.add(jLabel111, new XYConstraints(213, 208, 80, 15));
    jPanel1.add(jLabel13, new XYConstraints(213, 233, 65, 15));
    jPanel1.add(jLabel12, new XYConstraints(213, 83, 50, 15));
    jPanel1.add(Dui, new XYConstraints(293, 78, 240, 20));
    jPanel1.add(EstadoCivil, new XYConstraints(288, 228, 105, 20));
    jPanel1.add(TipoSangre, new XYConstraints(468, 228, 65, 20));
    jPanel1.add(jLabel9, new XYConstraints(398, 233, 65, 15));
    jPanel1.add(Sexo, new XYConstraints(288, 253, 105, 20));
    jPanel1.add(jLabel8, new XYConstraints(213, 258, 55, 15));
    jPanel1.add(apellidos, new XYConstraints(293, 53, 240, 20));
    jPanel1.add(nombres, new XYConstraints(293, 28, 240, 20));
    jPanel1.add(jLabel4, new XYConstraints(213, 58, 75, 15));    
    jPanel1.add(jLabel6, new XYConstraints(213, 33, 75, 15));
    jPanel1.add(Campo1, new XYConstraints(293, 3, 130, 20));
    jPanel1.add(jLabel2, new XYConstraints(213, 8, 65, 15));
    jPanel1.add(FechaNacimiento, new XYConstraints(288, 203, 105, 20));
    jPanel1.add(duiFecha, new XYConstraints(378, 153, 120, 20));
    jPanel1.add(jButton10, new XYConstraints(3, 288, 100, 30));
    this.getContentPane().add(btnAgregarDatos, null);
    this.getContentPane().add(btnBorrarDatos, null);    
    
    this.getContentPane().add(btnGuardar, null);
    this.getContentPane().add(btnCancelar, null);
    this.getContentPane().add(jTabbedPane1, null);
    // jPanel1 is the only pane added to TabPanel1's PaneLayout, so the whole first tab is that
    // panel.
    TabPanel1.add(jPanel1, new PaneConstraints("jPanel1", "jPanel1", "Root", 0.5F));    
    ImageIcon Nuevo = new ImageIcon(getClass().getResource(Gt.IMAGEN_NUEVO));
    ImageIcon Editar = new ImageIcon(getClass().getResource(Gt.IMAGEN_EDITAR));
    ImageIcon Borrar = new ImageIcon(getClass().getResource(Gt.IMAGEN_BORRAR));    
    tiposDescuentos.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel3.setText("Desct. de ley(*):");
    jButton3.setText("Camara");
    jButton3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jButton3.setMargin(new Insets(1, 2, 1, 2));
    jButton3.setIcon(Foto);
    // Camara hands the photo label to the capture window.
    jButton3.addActionListener(new ActionListener() 
    {
        public void actionPerformed(ActionEvent e) 
        {
            jButton3_actionPerformed(e);
        }
    });
    
    jLabel1119.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel1119.setText("Fecha Contrato(*):");
    jLabel1119.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    
    fechaVencLicencia.setEnabled(false);
    fechaVencLicencia.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    fechaVencLicencia.setLabelPreferedSize(new Dimension(0, 0));
    fechaVencLicencia.setTextFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    fechaVencLicencia.setTextFieldEditable(false);
    fechaVencLicencia.setBounds(new Rectangle(270, 405, 260, 15));
    
    fechaVencCarnetMotorista.setEnabled(false);
    fechaVencCarnetMotorista.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    fechaVencCarnetMotorista.setLabelPreferedSize(new Dimension(0, 0));
    fechaVencCarnetMotorista.setTextFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    fechaVencCarnetMotorista.setTextFieldEditable(false);
    fechaVencCarnetMotorista.setBounds(new Rectangle(270, 405, 260, 15));
      
    jLabel20.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel20.setText("Proyecto(*):");
    proyecto.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    descuentoAguinaldo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel11115.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel11115.setText("Desc.Aguinaldo(*):");
    municipio.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    depto.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      // Changing depto reloads municipio; this also fires while Gt.loadDepartamentos fills depto
      // in the constructor.
      depto.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) 
          {
              depto_actionPerformed(e);
          }
      });
      jLabel1122.setText(" Depto(*):");
      jLabel1122.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      jLabel23.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      jLabel23.setText("Calculo Salario(*):");
      tipoCalculoDias.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      jLabel1127.setText("Dui Fecha Expedición(*):");
      jLabel1127.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      jLabel1125.setText("Dui Departam. Expedición(*):");
      jLabel1125.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      jLabel1126.setText("Dui Ciudad Expededición(*):");
      jLabel1126.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      scrollExperienciaLabora.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      scrollEducacion.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      scrollIdiomas.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      scrollReferencias.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      scrollDependientes.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      btnBorrarDatos.setText("Eliminar");
      btnBorrarDatos.setBounds(new Rectangle(215, 595, 65, 65));
      btnBorrarDatos.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      btnBorrarDatos.setMargin(new Insets(1, 1, 1, 1));
      // Eliminar and Agregar both look at the selected tab to decide which list they work on.
      btnBorrarDatos.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          btnBorrarDatos_actionPerformed(e);
        }
      });      
      btnAgregarDatos.setText("Agregar");
      btnAgregarDatos.setBounds(new Rectangle(145, 595, 65, 65));
      btnAgregarDatos.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      btnAgregarDatos.setMargin(new Insets(1, 1, 1, 1));
      btnAgregarDatos.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          btnAgregarDatos_actionPerformed(e);
        }
      });
      jLabel11116.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      jLabel11116.setText("Dirección Padre:");
      jScrollPane7.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane7.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      telefonoPadre.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      telefonoPadre.setBounds(new Rectangle(270, 405, 260, 15));
      telefonoPadre.addActionListener(new ActionListener() {

    	  public void actionPerformed(ActionEvent e) {
    		  jTextField16_actionPerformed(e);
    	  }
      });
      nombrePadre.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      nombrePadre.setBounds(new Rectangle(270, 405, 260, 15));
      jLabel1116.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      jLabel1116.setText("Nombre Padre:");
      jLabel11117.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      jLabel11117.setText("Telefono Padre:");
      jLabel1123.setText("Telefono Madre:");
      jLabel1123.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      telefonoMadre.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      telefonoMadre.addActionListener(new ActionListener() {

    	  public void actionPerformed(ActionEvent e) {
    		  jTextField16_actionPerformed(e);
    	  }
      });
      nombreMadre.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      nombreMadre.setBounds(new Rectangle(270, 405, 260, 15));
      jLabel1124.setText("Nombre Madre:");
      jLabel1124.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      jLabel1117.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      jLabel1117.setText("Fecha de Solvencia Policial:");
      jLabel11118.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      jLabel11118.setText("Dirección Padre:");      
      jLabel118.setText("Direccion Madre:");
      jLabel118.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      jScrollPane5.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane5.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      jScrollPane6.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane6.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      direccionPadre.setWrapStyleWord(true);
      direccionPadre.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      direccionPadre.setBounds(new Rectangle(270, 405, 260, 15));
      direccionMadre.setWrapStyleWord(true);
      direccionMadre.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      direccionMadre.setBounds(new Rectangle(270, 405, 260, 15));
      fechaSolvencia.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      
      fechaSolvencia.setBounds(new Rectangle(270, 405, 260, 15));
      txtNombreNIT.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));      
      lblNombreNIT.setText("Nombres Segun NIT:");
      lblNombreNIT.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      txtNombreAFP.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      lblNombreAFP.setText("Nombres Segun AFP:");
      lblNombreAFP.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      lblNombreRENTA.setText("Nombres Segun ISSS:");
      lblNombreRENTA.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      txtNombreIsss.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));      
      lblApellidoNIT.setText("Apellidos Segun NIT:");
      lblApellidoNIT.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      txtApellidoNIT.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      txtApellidoAFP.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      txtApellidoIsss.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      lbApellidoAFP.setText("Apellidos Segun AFP:");
      lbApellidoAFP.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      lbApellidoRENTA.setText("Apellidos Segun ISSS:");
      lbApellidoRENTA.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      btnDuplicarSegunDui.setText("Duplicar Nombres Segun Dui");
      btnDuplicarSegunDui.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      // Copies the main names into the AFP, ISSS and NIT name fields after the user confirms.
      btnDuplicarSegunDui.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) {
            btnDuplicarSegunDui_actionPerformed(e);
          }
        });
      jScrollPane8.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane8.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
  
      jLabel16.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      jLabel16.setText("No. de Cuenta:");
      jLabel14.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      jLabel14.setText("Tipo de Cuenta(*):");
      jLabel15.setText("No. de Afp(*):");
      jLabel15.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      nombreCargo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      // Choosing a cargo replaces the text in FuncionesCargo with that cargo's stored duties,
      // discarding anything typed there.
      nombreCargo.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) {
              nombreCargo_actionPerformed(e);
          }
      });
      nombreSucursal.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      jLabel121.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      jLabel121.setText("Sucursal(*):");
      jLabel113.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      jLabel113.setText("Cargo(*):");
      jLabel5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      jLabel5.setText("A pagar con(*):");
      nombreBanco.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    SalarioCotiza.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel11110.setText("Salario Cotiza(*):");
    jLabel11110.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    ImagenFoto.setBorder(BorderFactory.createLineBorder(java.awt.Color.black, 1));
    descontarInsaforp.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel11111.setText("Des. INSAFORP(*):");
    jLabel11111.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    calcularAguinaldo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel11112.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel11112.setText("Calc.Aguinaldo(*):");
    email.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel1121.setText("Email:");
    jLabel1121.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    lblDiaDescanso.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    lblDiaDescanso.setText("Dia de Descanso del Empleado(*):");
    diaDescanso.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    noCarnetMotorista.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    noCarnetMotorista.setBounds(new Rectangle(270, 405, 260, 15));
    valorFianza.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    valorFianza.setBounds(new Rectangle(270, 405, 260, 15));
    jLabel123.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel123.setText("Fianza a Aplicar por Planilla(*):");
    jLabel124.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel124.setText("Licencia de Conducir/Vencimiento:");
    jLabel122.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel122.setText("No. de Carnet de Motorista/Vencimiento:");
    jLabel1111.setText("TipoContrato:");
    jLabel1111.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    TipoContrato.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    DuracionContrato.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel1112.setText("Duracion:");
    jLabel1112.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    Salario.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel1113.setText("Salario(*):");
    jLabel1113.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel1118.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel1118.setText("Aguinaldo(*):");
    Aguinaldo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel11.setText("Empresa(*):");
    jLabel11.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    nombreEmpresa.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    // Changing the company reloads nombreSucursal from scratch for the chosen company id.
    nombreEmpresa.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
            nombreEmpresa_actionPerformed(e);
        }
    });
    TipoPlanilla.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    FechaNacimiento.setTextFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    duiFecha.setTextFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jButton10.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jButton10.setText("  Buscar");
    jButton10.setIcon(cargar);
    jButton10.setMargin(new Insets(1, 2, 1, 2));

    // Ingresar runs the whole validate, insert and save sequence in jButton1_actionPerformed.
    btnGuardar.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
            jButton1_actionPerformed(e);
        }
    });
    btnGuardar.setIcon(Ok);
    btnGuardar.setBounds(new Rectangle(5, 595, 65, 65));
    btnGuardar.setText("Ingresar");
    btnGuardar.setHorizontalTextPosition(SwingConstants.CENTER);
    btnGuardar.setVerticalTextPosition(SwingConstants.BOTTOM);
    btnGuardar.setMargin(new Insets(1, 2, 1, 2));
    btnGuardar.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    btnCancelar.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
            jButton2_actionPerformed(e);
        }
    });
    btnCancelar.setIcon(Cerrar);
    btnCancelar.setBounds(new Rectangle(75, 595, 65, 65));
    btnCancelar.setText("Cerrar");
    btnCancelar.setHorizontalTextPosition(SwingConstants.CENTER);
    btnCancelar.setVerticalTextPosition(SwingConstants.BOTTOM);
    btnCancelar.setMargin(new Insets(1, 2, 1, 2));
    btnCancelar.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jScrollPane3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      FechaIngreso.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    fechaContrato.setEnabled(false);
    fechaContrato.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    fechaContrato.setLabelPreferedSize(new Dimension(0, 0));
    fechaContrato.setTextFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    fechaContrato.setTextFieldEditable(false);      
    jTabbedPane1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));      
    lblPlanilla.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    lblPlanilla.setText("Planilla(*):");
      jLabel7.setText("Afp(*):");
    jLabel7.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));      
    jLabel10.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel10.setText("Departamento(*):");
    TipoCuenta.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    Campo6.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    nombreDepartamento.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));      
    jLabel18.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel18.setText("No. ISSS:");
    NumIsss.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    NumAfp.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));      
    NumCuenta.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    Sexo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    FechaNacimiento.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));      
    duiFecha.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));


    // Buscar loads a photo from disk into ImagenFoto.
    jButton10.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
            jButton7_actionPerformed(e);
        }
    });
    TabPanel3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel10.setLayout(xYLayout8);
    jPanel10.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));      
    TituloEstudio.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    TituloEstudio.setBounds(new Rectangle(270, 405, 260, 15));
    jLabel110.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel110.setText("Titulo Estudio:");      
    Licencia.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    Licencia.setBounds(new Rectangle(270, 405, 260, 15));
    jLabel19.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel19.setText("Licencia:");      
    Nacionalidad.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    Nacionalidad.setBounds(new Rectangle(270, 405, 260, 15));
    jLabel17.setText("Nacionalidad:");
    jLabel17.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
 
    
    jTabbedPane1.setBounds(new Rectangle(5, 5, 560, 580));
    // The Agregar and Eliminar captions are updated by this mouse listener, so the
    // setSelectedIndex calls made by the save checks do not relabel them.
    jTabbedPane1.addMouseListener(new java.awt.event.MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
            jTabbedPane1_mouseClicked(e);
        }
    });
    FechaNacimiento.setEnabled(false);
    duiFecha.setEnabled(false);
    jLabel120.setText("Nit(*):");
    jLabel120.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    Nit.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel1115.setText("Horario(*):");
    jLabel1115.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel1114.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel1114.setText("Funciones:");
    FuncionesCargo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    FuncionesCargo.setWrapStyleWord(true);
    FuncionesCargo.setLineWrap(true);      
    jScrollPane3.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    jLabel1110.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel1110.setText("Fec. Ingreso(*):");
      
    FechaIngreso.setEnabled(false);
    FechaIngreso.setLabelPreferedSize(new Dimension(0, 0));
    FechaIngreso.setTextFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 11));
      
    Direccion.setLineWrap(true);
    Direccion.setWrapStyleWord(true);
    Direccion.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jScrollPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    jLabel119.setText("Dirección(*):");
    jLabel119.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    Dui.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    TipoSangre.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    Telefono.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    Edad.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    // Edad is read-only; its text is set by this_windowActivated from the birth date.
    Edad.setEditable(false);
    jLabel115.setText("Edad(*):");
    jLabel115.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel114.setText("Telefono(*):");
    jLabel114.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel112.setText("Municipio(*):");
    jLabel112.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel111.setText("Fec. Nac.(*):");
    jLabel111.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    FechaNacimiento.setFocusable(false);
    FechaNacimiento.setLabelPreferedSize(new Dimension(0, 0));
    duiFecha.setFocusable(false);
    duiFecha.setLabelPreferedSize(new Dimension(0, 0));
    jLabel13.setText("e. Civil(*):");
    jLabel13.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel12.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel12.setText("Dui(*):");
    EstadoCivil.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel9.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel9.setText("t.Sangre:");
    jLabel8.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel8.setText("Sexo(*):");
    Campo1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    nombres.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    apellidos.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    this.setResizable(false);
    // Closing reloads the parent's table, and every activation of this frame recomputes Edad.
    this.addWindowListener(new java.awt.event.WindowAdapter() 
    {
        public void windowClosing(WindowEvent e) 
        {
            this_windowClosing(e);
        }
      public void windowActivated(WindowEvent e) 
      {
        this_windowActivated(e);
      }
    });
    jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel4.setText("Apellidos(*):");
    jLabel6.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel6.setText("Nombres(*):");
    // Sexo and EstadoCivil start with an empty item so that the save check on an empty toString
    // catches a missing choice; the chosen text itself is what gets stored.
    Sexo.addItem("");
    Sexo.addItem("Masculino");
    Sexo.addItem("Femenino");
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
      duiFecha.setTextFieldEditable(false);
      FechaIngreso.setTextFieldEditable(false);
      
      // The text of descontarInsaforp ("Si" or "No") is stored directly, while calcularAguinaldo
      // is stored as its index: 1 for last salary, 2 for the six-month average.
      descontarInsaforp.addItem("-- Elija --");
      descontarInsaforp.addItem("Si");
      descontarInsaforp.addItem("No");
      calcularAguinaldo.addItem("-- Elija una opcion --");
      calcularAguinaldo.addItem("En base al ultimo sueldo");
      calcularAguinaldo.addItem("En base a Promedio de ult. 6 meses");
      // Rest-day ids: the prompt and No Aplica both carry 0, and the days run from Sunday as 1 to
      // Saturday as 7, the same numbering as java.util.Calendar's day constants; the id is written
      // unquoted into dia_descanso.
      diaDescanso.addItem(new beansGenericoString("0","-- Elija --"));
      diaDescanso.addItem(new beansGenericoString("0","No Aplica"));
      diaDescanso.addItem(new beansGenericoString("2","Lunes"));
      diaDescanso.addItem(new beansGenericoString("3","Martes"));
      diaDescanso.addItem(new beansGenericoString("4","Miercoles"));
      diaDescanso.addItem(new beansGenericoString("5","Jueves"));
      diaDescanso.addItem(new beansGenericoString("6","Viernes"));
      diaDescanso.addItem(new beansGenericoString("7","Sabado"));
      diaDescanso.addItem(new beansGenericoString("1","Domingo"));
      // descuentoAguinaldo ids are blank for the prompt, 1 for no discount and 2 for the 30%
      // option; index 0 blocks the save and the id is inserted unquoted.
      descuentoAguinaldo.addItem(new beansGenericoString("","-- Elija una opcion --"));
      descuentoAguinaldo.addItem(new beansGenericoString("1","Sin Descuento"));
      descuentoAguinaldo.addItem(new beansGenericoString("2","30% Procuraduria"));
  }

    private void jTable1_mouseClicked(MouseEvent e) 
    {
        
    }

    private void jButton4_actionPerformed(ActionEvent e) 
    {
    }

    /**
     * Stops any cell edit in the extra-fields table first, so a value still being typed reaches
     * columnsCamposExtras before validation. The checks form one if/else chain, so only the first
     * failing field is reported, usually with focus or a tab switch to it; Insertar runs only when
     * every check passes.
     */
    private void jButton1_actionPerformed(ActionEvent e) 
    {
       if(jTableCamposExtras.getCellEditor() != null)
       {
           jTableCamposExtras.getCellEditor().stopCellEditing();
       }
        if(Campo1.getText().length()==0)
        {
          Ap.GetMessage("El Codigo del empleado no puede ser vacio.", 3, "Mensaje de Sistema");
          Campo1.grabFocus();
        }
        else if(nombres.getText().length()==0)
        {
          Ap.GetMessage("El Nombre no puede ser vacio.", 3, "Mensaje de Sistema");
          nombres.grabFocus();
        }
        else if(apellidos.getText().length()==0)
        {
          Ap.GetMessage("El Apellido no puede ser vacio.", 3, "Mensaje de Sistema");
          apellidos.grabFocus();
        }
        else if(Dui.getText().replaceAll("_", "").length() != 10)
        {
            Ap.GetMessage("El Dui no es valido.", 3, "");
            jTabbedPane1.setSelectedIndex(0);
        }
        else if(duiCiudad.getText().length() == 0)
        {
            Ap.GetMessage("La Ciudad de expedicion no puede ser vacio.", 3, "");
            jTabbedPane1.setSelectedIndex(0);
        }
        else if(duiDepartamento.getText().length() == 0)
        {
            Ap.GetMessage("El Departamento de expedicion no puede ser vacio.", 3, "");
            jTabbedPane1.setSelectedIndex(0);
        }
        else if(duiFecha.getText().length() == 0)
        {
            Ap.GetMessage("El Fecha de expedicion no puede ser vacio.", 3, "");
            jTabbedPane1.setSelectedIndex(0);
        }
        else if(FechaNacimiento.getText().length()==0)
        {
          Ap.GetMessage("La fecha de nacimiento no puede ser vacia.", 3, "Mensaje de Sistema");
          FechaNacimiento.grabFocus();
        }
   
        else if(EstadoCivil.getSelectedItem().toString().length()==0)
        {
          Ap.GetMessage("El Estado Civil no puede ser vacio.", 3, "Mensaje de Sistema");
          EstadoCivil.grabFocus();
        }
      
        else if(Sexo.getSelectedItem().toString().length()==0)
        {
          Ap.GetMessage("El Sexo no puede ser vacio.", 3, "Mensaje de Sistema");
          Sexo.grabFocus();
        }
        else if(Telefono.getText().length()==0)
      {
          Ap.GetMessage("El Telefono No puede ser Vacio !!!", 2, "Mensaje");
      }
        else if(nombreDepartamento.getSelectedIndex() == 0)
        {
          Ap.GetMessage("El departamento laboral del empleado no puede ser vacio.", 3, "Mensaje de Sistema");
          nombreDepartamento.grabFocus();
        }
        else if(municipio.getSelectedIndex() == 0)
        {
          Ap.GetMessage("Debe de Seleccionar el Municipio !!!", 2, "Mensaje");
        }
        else if(Direccion.getText().length()==0)
        {
          Ap.GetMessage("La direccion No puede ser Vacia !!!", 2, "Mensaje");
        }else if(Edad.getText().length() == 0)
        
        {
            
            Ap.GetMessage("La Edad No puede ser Vacia !!!", 2, "Mensaje");
        }
        else if(TipoPlanilla.getSelectedIndex()==0)
        {
          Ap.GetMessage("Debe de seleccionar la planilla a la que pertenece el empleado.", 3, "Mensaje de Sistema");
          TipoPlanilla.grabFocus();
        }
        else if(nombreEmpresa.getSelectedIndex() <= 0) 
        {
          Ap.GetMessage("Debe de Seleccionar la empresa a la que pertenece el empleado.", 3, "Mensaje de Sistema");
          nombreEmpresa.grabFocus();
        }
        else if((nombreDepartamento.getSelectedItem().toString()).length()==0) 
        {
          Ap.GetMessage("Debe de Seleccionar un Departamento al que pertenece el empleado !!!", 3, "Mensaje de Sistema");
          nombreDepartamento.grabFocus();
        }
        else if(nombreCargo.getSelectedIndex()==0)
        {
          Ap.GetMessage("Debe de seleccionar el cargo del empleado.", 3, "Mensaje de Sistema");
          nombreCargo.grabFocus();
        }
        else if(nombreSucursal.getSelectedIndex()==0)
        { 
          Ap.GetMessage("Debe de seleccionar la sucursal del empleado.", 3, "Mensaje de Sistema");
          nombreSucursal.grabFocus();
        }
        else if(FechaIngreso.getText().length()==0)
        {
          Ap.GetMessage("Debe de seleccionar la fecha de ingreso.", 3, "");
        }
        else if(!Gt.IsCurrency(Salario.getText().replaceAll(",", "")))
        {
          Ap.GetMessage("El Salario no es valido.", 3, "Mensaje de Sistema");
          Salario.grabFocus();
        }
        else if(tiposDescuentos.getSelectedIndex() == 0)
        {
          Ap.GetMessage("Debe de seleccionar el tipo de descuento de ley a aplicar.", 3, "");
          tiposDescuentos.grabFocus();
        }
        else
        {
        // The selected beanTipoDescuentosLey decides which name pairs are required: AFP names when
        // getAplicaAfp is true, ISSS names when getAplicaIsss is true, and NIT names when either
        // renta flag is set. Each of these checks returns directly.
        if(((beanTipoDescuentosLey)tiposDescuentos.getSelectedItem()).getAplicaAfp() && (txtNombreAFP.getText().trim().length() == 0 || txtApellidoAFP.getText().trim().length() == 0))
        {
            Ap.GetMessage("Los Nombre y Apellidos segun Afp no puede ser vacios.", 1, "");
            return;
        }
        if(((beanTipoDescuentosLey)tiposDescuentos.getSelectedItem()).getAplicaIsss() && (txtNombreIsss.getText().trim().length() == 0 || txtApellidoIsss.getText().trim().length() == 0))
        {
            Ap.GetMessage("Los Nombre y Apellidos segun ISSS no puede ser vacios.", 1, "");
            return;
        }
        // Both the professional-services renta flag and the table renta flag lead to the same NIT
        // name check.
        if(((beanTipoDescuentosLey)tiposDescuentos.getSelectedItem()).getAplicaRentaServProf() || ((beanTipoDescuentosLey)tiposDescuentos.getSelectedItem()).getAplicaRentaTabla())
        {
           if( txtNombreNIT.getText().trim().length() == 0 || txtApellidoNIT.getText().trim().length() == 0)
           {
               Ap.GetMessage("Los Nombre y Apellidos segun NIT no puede ser vacios.", 1, "");
               return;
           }
        }
        // Second chain, reached only after the name-pair checks pass; it covers the remaining
        // labor, payment and Otros-tab fields.
        if(Aguinaldo.getSelectedIndex() == 0)
        {   
          Ap.GetMessage("Debe de seleccionar si el aguinaldo del empleado se calculara en base a tabla de ley.", 3, "");
          Aguinaldo.grabFocus();
        }
        else if(calcularAguinaldo.getSelectedIndex() == 0)
        {
          Ap.GetMessage("Debe de seleccionar el tipo de calculo del aguinaldo.", 3, "");
          calcularAguinaldo.grabFocus();
        }
        else if(descuentoAguinaldo.getSelectedIndex() == 0)
        {
          Ap.GetMessage("Debe de seleccionar si al empleado se le descontara procuraduria al aguinaldo o no. (Campo - Desc.Aguin.:)", 3, "");
          // Index 1 is the Datos Laborales tab, where descuentoAguinaldo sits.
          this.jTabbedPane1.setSelectedIndex(1);
          descuentoAguinaldo.showPopup();
        }
        else if(Campo6.getSelectedItem().toString().length()==0)
        {
          Ap.GetMessage("El Afp no puede ser vacio.", 3, "Mensaje de Sistema");
          Campo6.grabFocus();
        }
        else if(((beanTipoDescuentosLey)tiposDescuentos.getSelectedItem()).getAplicaAfp() && NumAfp.getText().length()==0)
        {
          Ap.GetMessage("el numero de AFP no puede ser vacio.", 3, "Mensaje de Sistema");
          NumAfp.grabFocus();
        }
        else if(TipoCuenta.getSelectedIndex()==0)
        {
          Ap.GetMessage("El Tipo de Cuenta no puede ser vacio.", 3, "Mensaje de Sistema");
          TipoCuenta.grabFocus();
        }
        else if(fechaContrato.getText().length()==0)
        {
          Ap.GetMessage("La fecha del contrato no es valido.", 3, "Mensaje de Sistema");
          apellidos.grabFocus();
        }
        else if(!Gt.IsCurrency(SalarioCotiza.getText().replaceAll(",", "")))
        {
          Ap.GetMessage("El Salario Cotiza no es valido.", 3, "Mensaje de Sistema");
          SalarioCotiza.grabFocus();
        }
        else if(descontarInsaforp.getSelectedIndex()==0)
        {
          Ap.GetMessage("Debe de seleccionar si el empleado se le descontara INSAFORp.", 3, "Mensaje de Sistema");
          descontarInsaforp.grabFocus();
        }
        else if(nombreBanco.getSelectedIndex()==0)
        {
          Ap.GetMessage("Debe de seleccionar el banco con el cual se pagara.", 3, "Mensaje de Sistema");
          nombreBanco.grabFocus();
        }
        else if(proyecto.getSelectedIndex()==0)
        {
          Ap.GetMessage("Debe de seleccionar el proyecto.", 3, "");
          proyecto.grabFocus();
          this.jTabbedPane1.setSelectedIndex(1);
        }
        else if(tipoCalculoDias.getSelectedIndex()==0)
        {
          Ap.GetMessage("Debe de seleccionar el tipo de calculo de salario.", 3, "");
          tipoCalculoDias.showPopup();
        }
        else if(horario.getSelectedIndex()==0)
        {
          Ap.GetMessage("Debe de seleccionar el horario.", 3, "");
          horario.showPopup();
          this.jTabbedPane1.setSelectedIndex(1);
        }
        else if(!Gt.IsCurrency(valorFianza.getText()))
        {
          Ap.GetMessage("El Valor de la fianza no es valido.", 3, "Mensaje de Sistema");
          valorFianza.grabFocus();
          // Index 7 is the Otros tab, which holds valorFianza and diaDescanso.
          this.jTabbedPane1.setSelectedIndex(7);
        }
        else if(diaDescanso.getSelectedIndex()==0 && (nombreEmpresa.getSelectedItem().toString().indexOf("ACODES") >= 0 || nombreEmpresa.getSelectedItem().toString().indexOf("EMPRECA") >= 0 ))
        {
          Ap.GetMessage("Debe de seleccionar el codigo de vendedor.", 3, "");
          this.jTabbedPane1.setSelectedIndex(7);
        }
        else if(depto.getSelectedIndex() <= 0)
        {
          Ap.GetMessage("Debe de Seleccionar el Departamento !!!", 2, "Mensaje");
        }
        else if(municipio.getSelectedIndex() <= 0)
        {
          Ap.GetMessage("Debe de Seleccionar el Municipio !!!", 2, "Mensaje");
          
        }
        else if(parent.validarCamposExtras(columnsCamposExtras))
          {
              jTabbedPane1.setSelectedIndex(8);
              return;
          }
        else if(Insertar())
        {     
     
              try
              {
                  guardarDatosAdicionales();
              }   
              catch(Exception ex)
              {
                  Ap.GetMessage(ex.getMessage(), 1, "");
              }
              this.dispose();
        }
        }
    }

  /**
   * Free-text fields are bound as parameters, while combo ids, amounts and fixed values are
   * concatenated into the SQL text. Fixed values: activo 1, calcular_aguinaldo_con 1, fianza '0',
   * HORARIO '', id_tipo_bonificacion '0', and empty strings for the reference and referral
   * columns; the real schedule goes to id_horario, and id_clase_empleado takes the
   * nombreDepartamento id. Returns false after showing a message on any error, and true once the
   * row is written and the parent table is reloaded.
   */
  public boolean Insertar() 
  {
    try 
    {
        // Columns and VALUES pair up by position. The 45 placeholders are bound in order as p runs
        // from 1 to 45 below, and contrasena is md5 of parameter 36, so the database hashes the
        // employee code as the initial password.
        String sql = "insert into per_empleados_admon(id_empleado,nombre_empleado,apellidos_empleado,dui,DUI_CIUDAD,DUI_DEPARTAMENTO,DUI_EXPEDICION,estado_civil,id_tipo_planilla,activo,id_clase_empleado,n_isss,id_afp,numero_cuenta,tipo_sangre,telefono,n_afp,email,licencia,sexo,nit,edad,direccion,fecha_nacimiento,nacionalidad,titulo_estudio,r_trabajo_1,r_trabajo_2,r_trabajo_3,r_trabajo_tel_1,r_trabajo_tel_2,r_trabajo_tel_3,r_familiares_1,r_familiares_2,r_familiares_3,r_familiares_tel_1,r_familiares_tel_2,r_familiares_tel_3,fecha_ingreso,PADRE_NOMBRE,MADRE_NOMBRE,PADRE_TELEFONO,MADRE_TELEFONO,PADRE_DIRECCION,MADRE_DIRECCION,FECHA_SOLVENCIA,TIPO_CONTRATO,duracion_contrato,SALARIO,HORARIO,FUNCIONES_CARGO,fianza,tipo_cuenta,id_empresa,aguinaldo,salario_cotiza,calcular_aguinaldo_con,id_tipo_descuento_ley,fecha_contrato,foto,ID_CARGO,ID_SUCURSAL,id_banco,referido_por,referido_por_telefono,descontar_insaforp,calcular_aguinaldo_promedio,contrasena,id_vendedor,id_tipo_bonificacion,dia_descanso,valor_fianza,no_carnet_motorista,licencia_vencimiento,id_proyecto,descuento_aguinaldo,id_departamento,id_ciudad,TIPO_CALCULO_DIAS,id_horario,fecha_vencimiento_carnet,nombre_nit,apellido_nit,nombre_isss,apellido_isss,nombre_afp,apellido_afp )" +
                   "values(?," +
                   "?," +
                   "?,"+
                   "?," + 
                   "?," + 
                   "?," + 
                   "?," + 
                   //Datos Laborales
                   "?," +
                   ((beansGenericoString)TipoPlanilla.getSelectedItem()).getId()+ ","+
                   "1,"+
                   ((beansGenericoString)nombreDepartamento.getSelectedItem()).getId()+ ","+
                   "?," + 
                   VIdAfp.elementAt(Campo6.getSelectedIndex()).toString() + "," +
                   "?," + 
                   "?,"+ 
                   "?," +
                   "?,"+
                   "?," +
                   "?,"+ 
                   "?,"+
                   "?," +
                   "?,"+
                   "?,"+
                   "?,"+
                   "?," +
                   "?,"+
                   //Referencias
                   "'" + "" + "'," +
                   "'" + "" + "'," +
                   "'" + "" + "'," +
                   "'" + "" + "'," +
                   "'" + "" + "'," +
                   "'" + "" + "'," +
                   "'" + "" + "'," +
                   "'" + "" + "'," +
                   "'" + "" + "'," +
                   "'" + "" + "'," +
                   "'" + "" + "'," +
                   "'" + "" + "'," +
                   "?," + 
                   "?," + 
                   "?," +
                   "?," + 
                   "?," +
                   "?," + 
                   "?," +
                   "?," + 
                   "?," +
                   "?," +
                   
                   ""+Salario.getText().replaceAll(",", "") + ","+
                   "''," + 
                   "?," +
                   "'0'," + 
                   "'" + ((beansGenericoString)TipoCuenta.getSelectedItem()).getId() + "',"+
                   ((beansEmpresas)nombreEmpresa.getSelectedItem()).getId()+ "," +
                  "'" + (Aguinaldo.getSelectedIndex() == 1 ? "Si" : "No") + "'," +
                   SalarioCotiza.getText().replaceAll(",", "") + ","+
                   "1," +
                   ""  + ((beanTipoDescuentosLey)tiposDescuentos.getSelectedItem()).getIdTipoDescuentoLey() +
                   ",?," +
                   "?," +
                   "" + idCargo.elementAt(nombreCargo.getSelectedIndex()) + "," +
                   ((beansGenericoString)nombreSucursal.getSelectedItem()).getId() + "," + 
                   ((beansBancos)nombreBanco.getSelectedItem()).getIdBanco() + ","+
                   //Referido por
                   "'" + "" + "','"+ 
                   "" + "',"  +
                   //Descontar INSAFORP
                   "'" + descontarInsaforp.getSelectedItem() + "',"+
                   //Calcular Aguinaldo
                   "'" + calcularAguinaldo.getSelectedIndex() + "'," +
                   "md5(?)," +
                   "'" + "" + "','" +
                   "0'," +
                   ((beansGenericoString)diaDescanso.getSelectedItem()).getId() + "," +
                   "" + valorFianza.getText().replaceAll(",", "") + "," +
                   "?," +
                   "?," +
                   ((beansGenericoString)proyecto.getSelectedItem()).getId() + ","+
                   "" + ((beansGenericoString)descuentoAguinaldo.getSelectedItem()).getId() + "," +
                   "'" + ((beansGenericoString)depto.getSelectedItem()).getId() + "'," +
                   "'" + ((beansGenericoString)municipio.getSelectedItem()).getId() + "'," +
                   ((beansGenericoString)tipoCalculoDias.getSelectedItem()).getId() + "," +
                   "" + ((beansHorarios)horario.getSelectedItem()).getIdHorario() + ","+
                   "?," +
                   "?,?," +
                   "?,?," +
                   "?,?)";

        
        // The label's current icon is always stored: the chosen or captured photo, or the noImagen
        // placeholder. It is re-encoded as JPEG in memory, so the source file's format is not
        // kept.
        BufferedImage image = Gt.iconToImage(ImagenFoto.getIcon());
        System.out.println(sql);
        ByteArrayOutputStream buffer_img = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", buffer_img);
        byte[] bytes = buffer_img.toByteArray();
        InputStream in = new ByteArrayInputStream(bytes);
        // stmt is closed in the finally block even when executeUpdate fails; the SQLException
        // still reaches the outer catch.
        PreparedStatement stmt = this.conn.prepareStatement(sql);
        try
        {
        // p advances after each bind, so a new placeholder needs its setter at the matching
        // position; the number of setters here must equal the number of ? in sql.
        int p = 1;
        stmt.setString(p++, Campo1.getText());
        stmt.setString(p++, nombres.getText());
        stmt.setString(p++, apellidos.getText());
        stmt.setString(p++, Dui.getText());
        stmt.setString(p++, duiCiudad.getText());
        stmt.setString(p++, duiDepartamento.getText());
        stmt.setString(p++, duiFecha.getText());
        stmt.setString(p++, EstadoCivil.getSelectedItem().toString());
        stmt.setString(p++, NumIsss.getText());
        stmt.setString(p++, NumCuenta.getText().trim());
        stmt.setString(p++, TipoSangre.getText());
        stmt.setString(p++, Telefono.getText());
        stmt.setString(p++, NumAfp.getText());
        stmt.setString(p++, email.getText());
        stmt.setString(p++, Licencia.getText());
        stmt.setString(p++, Sexo.getSelectedItem().toString());
        // NIT is sent as SQL NULL when only whitespace is left after removing the mask's
        // underscores; otherwise it is stored without underscores but with its hyphens.
        stmt.setObject(p++,Nit.getText().replaceAll("_","").trim().equals("")? null:Nit.getText().replaceAll("_",""),Types.VARCHAR);
        stmt.setString(p++, Edad.getText());
        stmt.setString(p++, Direccion.getText());
        stmt.setString(p++, FechaNacimiento.getText());
        stmt.setString(p++, Nacionalidad.getText());
        stmt.setString(p++, TituloEstudio.getText());
        stmt.setString(p++, FechaIngreso.getText());
        stmt.setString(p++, nombrePadre.getText());
        stmt.setString(p++, nombreMadre.getText());
        stmt.setString(p++, telefonoPadre.getText());
        stmt.setString(p++, telefonoMadre.getText());
        stmt.setString(p++, direccionPadre.getText());
        stmt.setString(p++, direccionMadre.getText());
        stmt.setString(p++, fechaSolvencia.getText());
        stmt.setString(p++, TipoContrato.getText());
        stmt.setString(p++, DuracionContrato.getText());
        stmt.setString(p++, FuncionesCargo.getText());
        stmt.setString(p++, fechaContrato.getText());
        // Parameter 35 is the foto column, streamed from the JPEG bytes built above with their
        // exact length.
        stmt.setBinaryStream(p++, in, bytes.length);
        // Parameter 36 feeds md5(?) for contrasena, using the same code text as parameter 1.
        stmt.setString(p++, Campo1.getText());
        stmt.setString(p++, noCarnetMotorista.getText());
        stmt.setString(p++, fechaVencLicencia.getText());
        stmt.setString(p++, fechaVencCarnetMotorista.getText());
        stmt.setString(p++, txtNombreNIT.getText());
        stmt.setString(p++, txtApellidoNIT.getText());
        stmt.setString(p++, txtNombreIsss.getText());
        stmt.setString(p++, txtApellidoIsss.getText());
        stmt.setString(p++, txtNombreAFP.getText());
        stmt.setString(p++, txtApellidoAFP.getText());
        stmt.executeUpdate();
        }
        finally
        {
        stmt.close();
        }
        // The parent catalog is refreshed only after the insert has succeeded and the statement is
        // closed.
        parent.LoadTable();
     }
     catch (SQLException e) 
     {
        System.out.println(e);
        // 1062 is MySQL's duplicate-key error code, reported here as an existing employee code;
        // any other SQL error shows its text. Both paths return false, so the form stays open with
        // its data.
        if(e.getErrorCode()==1062){
          Ap.GetMessage("El Codigo de Empleado ya Existe", 1, "Error de Base de Datos");
        }
        else{
          Ap.GetMessage("Se produjo un Error:\n" + e, 1, "Error de Base de Datos");
		   }
        return false;
     }
     catch(Exception ex){
        System.out.println(ex);
        Ap.GetMessage("Se produjo un Error:\n" + ex, 1, "Error");
        return false;
       
     }
    return true;
  }
    
  /**
   * Each row in the five tab lists, then each extra field, is stamped with the code in Campo1 and
   * inserted with the user id from FrameSolriMex. The order is fixed: education, experience,
   * family, languages, references, extra fields. The first exception stops the rest and
   * propagates, and rows already inserted stay in place, so Campo1 must still hold the code
   * Insertar used.
   */
  public void guardarDatosAdicionales() throws Exception
        {
            for(int i = 0; i < columnsTaldeVoEducacion.size(); i++)
            {
                beanTaldeVoEducacion valTaldeVoEducacion= columnsTaldeVoEducacion.get(i);
                valTaldeVoEducacion.setIdEmpleado(Campo1.getText());
                valTaldeVoEducacion.insert(this.conn, FrameSolriMex.IdUsuario);
            }
            for(int i = 0; i < columnsTaldeVoExpLaboral.size(); i++)
            {
                beanTaldeVoExpLaboral valTaldeVoExpLaboral = columnsTaldeVoExpLaboral.get(i);
                valTaldeVoExpLaboral.setIdEmpleado(Campo1.getText());
                valTaldeVoExpLaboral.insert(this.conn, FrameSolriMex.IdUsuario);
            }
            for(int i = 0; i < columnsTaldeVoFamiliares.size(); i++)
            {
                beanTaldeVoFamiliares valTaldeVoFamiliares = columnsTaldeVoFamiliares.get(i);
                valTaldeVoFamiliares.setIdEmpleado(Campo1.getText());
                valTaldeVoFamiliares.insert(this.conn, FrameSolriMex.IdUsuario);
            }
            for(int i = 0; i < columnsTaldeVoIdiomas.size(); i++)
            {
                beanTaldeVoIdiomas valTaldeVoIdiomas = columnsTaldeVoIdiomas.get(i);
                valTaldeVoIdiomas.setIdEmpleado(Campo1.getText());
                valTaldeVoIdiomas.insert(this.conn, FrameSolriMex.IdUsuario);
            }
            for(int i = 0; i < columnsTaldeVoReferencias.size(); i++)
            {
                beanTaldeVoReferencias valTaldeVoReferencias = columnsTaldeVoReferencias.get(i);
                valTaldeVoReferencias.setIdEmpleado(Campo1.getText());
                valTaldeVoReferencias.insert(this.conn, FrameSolriMex.IdUsuario);
            }
            for(int i = 0; i < columnsCamposExtras.size(); i++)
            {
                beanTaldeVoCamposConfig valCamposExtras = columnsCamposExtras.get(i);
                valCamposExtras.setIdEmpleado(Campo1.getText());
                valCamposExtras.insertCampos(this.conn, FrameSolriMex.IdUsuario);
                
            }
        }

               

  private void jButton2_actionPerformed(ActionEvent e) {
   
  }
    /**
     * The capture window receives the photo label itself, so it can put the captured image
     * straight onto it.
     */
    private void jButton3_actionPerformed(ActionEvent e) 
    {   captureImage ci = new captureImage(ImagenFoto);
      ci.setVisible(true);
  }
    /**
     * Replaces columnsTaldeVoEducacion with the rows stored for the code in Campo1 and rebinds the
     * table. The inner join with per_niveles_educativos drops rows whose level has no match.
     */
    public void LoadTableTaldeVoEducacion()
    {
            try 
            {
                String sql = "select a.ID_EMPLEADO_EDUCACION,a.ID_EMPLEADO,a.NOMBRE_INSTITUCION,a.ID_NIVEL_EDUCATIVO,a.FINALIZADO,a.ANO_FINALIZACION, b.nombre_nivel_educativo from per_empleados_admon_educacion a, per_niveles_educativos b where a.id_nivel_educativo = b.id_nivel_educativo and   a.ID_EMPLEADO = ? ;" ;
                System.out.println(sql);
                PreparedStatement stmt = conn.prepareStatement(sql);
                stmt.setString(1, Campo1.getText());
                ResultSet rs = stmt.executeQuery();
                // The list is cleared only after the query has succeeded, so a failing query
                // leaves the previous rows, while an error inside the loop leaves a partial list.
                columnsTaldeVoEducacion.clear();
                while (rs.next()) {    
                    beanTaldeVoEducacion bean =  new beanTaldeVoEducacion();
                    bean.setIdEmpleadoEducacion( rs.getInt("ID_EMPLEADO_EDUCACION") );
                    bean.setIdEmpleado( rs.getString("ID_EMPLEADO") );
                    bean.setNombreInstitucion( rs.getString("NOMBRE_INSTITUCION") );
                    bean.setIdNivelEducativo( rs.getInt("ID_NIVEL_EDUCATIVO") );
                    bean.setFinalizado( rs.getString("FINALIZADO") );
                    bean.setAnoFinalizacion( rs.getInt("ANO_FINALIZACION") );
                    bean.setNombreNivelEducativo( rs.getString("nombre_nivel_educativo") );
                    columnsTaldeVoEducacion.add( bean );
                }
                rs.close();
                stmt.close();
                this.fireTableTaldeVoEducacion();
            }
            catch(SQLException e)
            {
                System.out.println(e);
            }        
        
    }
  
    
    /**
     * Same load pattern for work experience, with no join, so every stored row for the code is
     * returned.
     */
    public void LoadTableTaldeVoExpLaboral()
    {
        try 
        {
            // For display the SQL maps tipo 'P' to Publica and any other value, NULL included, to
            // Privada; the raw code stays in the bean's tipo.
            String sql = "select a.ID_EMPLEADO_LABORAL,a.ID_EMPLEADO,a.NOMBRE_EMPRESA,a.TIPO,a.FECHA_INICIO,a.FECHA_FIN," +
                         "       case a.tipo when 'P' then 'Publica' else 'Privada' end as nombre_tipo from per_empleados_admon_exp_laboral a "+
                         "where       a.ID_EMPLEADO = ?; ";
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo1.getText());
            ResultSet rs = stmt.executeQuery();
            columnsTaldeVoExpLaboral.clear();
            while (rs.next())
            {
                beanTaldeVoExpLaboral bean =  new beanTaldeVoExpLaboral();
                bean.setIdEmpleadoLaboral( rs.getInt("ID_EMPLEADO_LABORAL") );
                bean.setIdEmpleado( rs.getString("ID_EMPLEADO") );
                bean.setNombreEmpresa( rs.getString("NOMBRE_EMPRESA") );
                bean.setTipo( rs.getString("TIPO") );
                bean.setFechaInicio( rs.getString("FECHA_INICIO") );
                bean.setFechaFin( rs.getString("FECHA_FIN") );
                bean.setNombreTipo( rs.getString("nombre_tipo") );
                columnsTaldeVoExpLaboral.add( bean );
            }
            rs.close();
            stmt.close();
            this.fireTableTaldeVoExpLaboral();
        }
        catch(SQLException e)
        {
            System.out.println(e);
        }       
    }
    
    /**
     * Same load pattern for family members; the inner join with per_parentescos drops rows whose
     * parentesco has no match.
     */
    public void LoadTableTaldeVoFamiliares()
    {
        try 
        {
            String sql = "select a.ID_EMPLEADO_FAMILIAR,a.ID_EMPLEADO,a.NOMBRE,a.ID_PARENTESCO,a.FECHA_NACIMIENTO,"+
                         "a.SEXO,a.DEPENDIENTE,a.FALLECIDO,b.nombre_parentesco from per_empleados_admon_familiares a, per_parentescos b where a.id_parentesco = b.id_parentesco "+
                         "and   a.ID_EMPLEADO = ? ;" ;
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo1.getText());
            ResultSet rs = stmt.executeQuery();
            columnsTaldeVoFamiliares.clear();
            while (rs.next())
            {
                beanTaldeVoFamiliares bean =  new beanTaldeVoFamiliares();
                bean.setIdEmpleadoFamiliar( rs.getInt("ID_EMPLEADO_FAMILIAR") );
                bean.setIdEmpleado( rs.getString("ID_EMPLEADO") );
                bean.setNombre( rs.getString("NOMBRE") );
                bean.setIdParentesco( rs.getInt("ID_PARENTESCO") );
                bean.setFechaNacimiento( rs.getString("FECHA_NACIMIENTO") );
                bean.setSexo( rs.getString("SEXO") );
                bean.setNombreParentesco( rs.getString("nombre_parentesco") );
                bean.setDependiente( rs.getString("DEPENDIENTE") );
                bean.setFallecido( rs.getString("FALLECIDO") );
                
                columnsTaldeVoFamiliares.add( bean );
            }
            rs.close();
            stmt.close();
            this.fireTableTaldeVoFamiliares();
        }
        catch(SQLException e)
        {
            System.out.println(e);
        }       
        
    }
    /**
     * Same load pattern for languages; the raw level codes go into habla, lee, escribe and
     * traduce, and the readable texts go into the *Delegate setters that the table shows.
     */
    public void LoadTableTaldeVoIdiomas()
    {
        try 
        {
            // Each level CASE maps 'B' to Basico, 'I' to Intermedio and anything else to Avanzado,
            // so a stored 'X' or NULL displays as Avanzado.
            String sql  = "select a.ID_EMPLEADO_IDIOMA,a.ID_EMPLEADO,a.ID_IDIOMA,b.nombre_idioma, "+
                        "      a.habla, a.lee, a.escribe, a.traduce,  "+
                        "      case a.HABLA when 'B' THEN 'Basico' when 'I' then 'Intermedio' ELSE 'Avanzado' END AS HABLA_DESCRIPCION, "+
                        "      case a.LEE when 'B' THEN 'Basico' when 'I' then 'Intermedio' ELSE 'Avanzado' END AS LEE_DESCRIPCION, "+
                        "      case a.ESCRIBE when 'B' THEN 'Basico' when 'I' then 'Intermedio' ELSE 'Avanzado' END AS ESCRIBE_DESCRIPCION, "+
                        "      case a.TRADUCE when 'B' THEN 'Basico' when 'I' then 'Intermedio' ELSE 'Avanzado' END AS TRADUCE_DESCRIPCION "+
                        "from per_empleados_admon_idiomas a, per_idiomas b where a.id_idioma = b.id_idioma and   a.ID_EMPLEADO = ? " ;
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo1.getText());
            ResultSet rs = stmt.executeQuery();
            columnsTaldeVoIdiomas.clear();
            while (rs.next())
            {
                beanTaldeVoIdiomas bean =  new beanTaldeVoIdiomas();
                bean.setIdEmpleadoIdioma( rs.getInt("ID_EMPLEADO_IDIOMA") );
                bean.setIdEmpleado( rs.getString("ID_EMPLEADO") );
                bean.setIdIdioma( rs.getInt("ID_IDIOMA") );
                bean.setHabla( rs.getString("HABLA") );
                bean.setLee( rs.getString("LEE") );
                bean.setEscribe( rs.getString("ESCRIBE") );
                bean.setTraduce( rs.getString("TRADUCE") );
                bean.setHablaDelegate( rs.getString("HABLA_DESCRIPCION") );
                bean.setLeeDelegate( rs.getString("LEE_DESCRIPCION") );
                bean.setEscribeDelegate( rs.getString("ESCRIBE_DESCRIPCION") );
                bean.setTraduceDelegate( rs.getString("TRADUCE_DESCRIPCION") );
                bean.setNombreIdioma( rs.getString("nombre_idioma") );
                columnsTaldeVoIdiomas.add( bean );
            }
            rs.close();
            stmt.close();
            this.fireTableTaldeVoIdiomas();
        }
        catch(SQLException e)
        {
            System.out.println(e);
        }       
        
    }
    
    /**
     * Same load pattern for references, with no join.
     */
    public void LoadTableTaldeVoReferencias()
    {
        try 
        {
            String sql = "select a.ID_EMPLEADO_REFERENCIA,a.ID_EMPLEADO,a.TIPO_REFERENCIA,a.NOMBRE,a.TELEFONO from per_empleados_admon_referencias a where       a.ID_EMPLEADO = ? "; 
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo1.getText());
            ResultSet rs = stmt.executeQuery();
            columnsTaldeVoReferencias.clear();
            while (rs.next())
            {
                beanTaldeVoReferencias bean =  new beanTaldeVoReferencias();
                bean.setIdEmpleadoReferencia( rs.getInt("ID_EMPLEADO_REFERENCIA") );
                bean.setIdEmpleado( rs.getString("ID_EMPLEADO") );
                bean.setTipoReferencia( rs.getString("TIPO_REFERENCIA") );
                bean.setNombre( rs.getString("NOMBRE") );
                bean.setTelefono( rs.getString("TELEFONO") );
                columnsTaldeVoReferencias.add( bean );
            }
            rs.close();
            stmt.close();
            this.fireTableTaldeVoReferencias();
        }
        catch(SQLException e)
        {
            System.out.println(e);
        }       
        
    }

  /**
   * Flat row-major store for dataModel holding two values per row, with the two headers in
   * Nombrecolumns; an odd last element is not counted as a row because getRowCount divides by 2.
   */
  Vector columns = new Vector();
  Vector Nombrecolumns = new Vector();
  TableModel dataModel = new AbstractTableModel()
  {
    public int getColumnCount() { return 2; }
    public int getRowCount() {
      return columns.size()/2;
    }

    // (row+1-1) reduces to row, so cell (row, col) is element row*2+col; for example row 3, column
    // 1 is element 7.
    public Object getValueAt(int row, int col)
     { return columns.elementAt((row+1-1)*2+col);  }

    public String getColumnName(int column)
    {
      return Nombrecolumns.elementAt(column).toString();
    }

    // The column class is taken from row 0, so the store must hold at least one row whenever a
    // table asks for it.
    public Class getColumnClass(int c) {
    return getValueAt(0, c).getClass();
  }

    public boolean isCellEditable(int row, int col)
    {
      return false;
    }

    // Appends aValue to the end of columns whatever row and column are passed, so rows take shape
    // from the order of the calls, two per row, left to right.
    public void setValueAt(Object aValue, int row, int column)
    {
      columns.add(aValue);
    }
  };
  
  /**
   * These instance fields are initialized before the constructor body runs, so the constructor and
   * jbInit can use them even though they are declared down here.
   */
  ApplicationMessages Ap = new ApplicationMessages();
  GeneralTools Gt = new GeneralTools();
  
  
  /**
   * Rows for the Educación tab stay in memory until guardarDatosAdicionales inserts them;
   * taldeVoEducacionNuevo receives this same list object.
   */
  public ArrayList<beanTaldeVoEducacion> columnsTaldeVoEducacion = new ArrayList();

  /**
   * Read-only table view over columnsTaldeVoEducacion: isCellEditable is always false, so rows
   * change only through the add dialog and btnBorrarDatos.
   */
  SortableTableModel dataModelTaldeVoEducacion = new SortableTableModel()
  {
    public int getColumnCount() { return 4; }
    
    public int getRowCount() {
      return columnsTaldeVoEducacion.size();
    }
    
    public String getColumnName(int column)
    {
      switch(column) 
      { 
          case 0: return "Institucion Educat.";
          case 1: return "Nivel Educativo";
          case 2: return "Finaliz.";
          case 3: return "Año Finaliz.";
      }
      
      return "";
    }
    
    public Class getColumnClass(int c)
    {
        switch(c) 
        {
            case 0: return String.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return Integer.class;
        }
        return Object.class;
    }
    
    public boolean isCellEditable(int row, int col)
    {    
      return false;
    }
    
    public Object getValueAt(int row, int column)
    {
      int rowIndex = row;
      // indexes comes from SortableTableModel; when it is non-null it maps each displayed row to a
      // list position, and while it is null view rows and list rows are the same.
      if (indexes != null) { rowIndex = indexes[row]; }
       beanTaldeVoEducacion bean = columnsTaldeVoEducacion.get(rowIndex);
      
      switch(column)
      {
          case 0: return bean.getNombreInstitucion();
	      case 1: return bean.getNombreNivelEducativo();
	      case 2: return bean.getFinalizado();
          // getAnoFinalizacion's int is boxed to an Integer, which matches the class
          // getColumnClass declares for column 3.
          case 3: return bean.getAnoFinalizacion();
      }

      return new Object();
    }
    
    public void setValueAt(Object aValue, int row, int column) 
    {
      beanTaldeVoEducacion bean = columnsTaldeVoEducacion.get(row);
      
      switch(column)
      {
        case 0: bean.setNombreInstitucion(aValue.toString());
        case 1: bean.setIdNivelEducativo(Integer.parseInt(aValue.toString()) );
        case 2: bean.setFinalizado(aValue.toString());
        case 3: bean.setAnoFinalizacion(Integer.parseInt(aValue.toString()));
      }
      
      super.setValueAt(aValue, row, column);
    }
  }; 
  
  /**
   * Rows for the Experiencia Laboral tab, passed to taldeVoExpLaboralNuevo and saved by
   * guardarDatosAdicionales.
   */
  public ArrayList<beanTaldeVoExpLaboral> columnsTaldeVoExpLaboral = new ArrayList();

  /**
   * Read-only view with the same row mapping through indexes as the education model.
   */
  SortableTableModel dataModelTaldeVoExpLaboral = new SortableTableModel()
  {
    public int getColumnCount() { return 4; }
    
    public int getRowCount() {
      return columnsTaldeVoExpLaboral.size();
    }
    
    public String getColumnName(int column)
    {
      switch(column) 
      { 
          case 0: return "Empresa o Insti.";
          case 1: return "Publica o Privada";
          case 2: return "Fecha Inicio";
          case 3: return "Fecha Fin";
      }
      
      return "";
    }
    
    public Class getColumnClass(int c)
    {
        switch(c) 
        {
            case 0: return String.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return String.class;
        }
        return Object.class;
    }
    
    public boolean isCellEditable(int row, int col)
    {    
      return false;
    }
    
    public Object getValueAt(int row, int column)
    {
      int rowIndex = row;
      if (indexes != null) { rowIndex = indexes[row]; }
       beanTaldeVoExpLaboral bean = columnsTaldeVoExpLaboral.get(rowIndex);
      
      switch(column)
      {
          case 0: return bean.getNombreEmpresa();
	      // Column 1 shows nombreTipo, the readable text, not the stored tipo code.
	      case 1: return bean.getNombreTipo();
	      case 2: return bean.getFechaInicio();
          case 3: return bean.getFechaFin();
      }

      return new Object();
    }
    
    public void setValueAt(Object aValue, int row, int column) 
    {
      beanTaldeVoExpLaboral bean = columnsTaldeVoExpLaboral.get(row);
      
      switch(column)
      {
        case 0: bean.setNombreEmpresa(aValue.toString());
        case 1: bean.setTipo(aValue.toString());
        case 2: bean.setFechaInicio(aValue.toString());
        case 3: bean.setFechaFin(aValue.toString());
      }
      
      super.setValueAt(aValue, row, column);
    }
  };   
  
  /**
   * Rows for the Dependientes tab, passed to taldeVoFamiliaresNuevo and saved by
   * guardarDatosAdicionales.
   */
  public ArrayList<beanTaldeVoFamiliares> columnsTaldeVoFamiliares = new ArrayList();

  /**
   * Read-only six-column view; the parentesco column shows the name, not the id.
   */
  SortableTableModel dataModelTaldeVoFamiliares = new SortableTableModel()
  {
    public int getColumnCount() { return 6; }
    
    public int getRowCount() {
      return columnsTaldeVoFamiliares.size();
    }
    
    public String getColumnName(int column)
    {
      switch(column) 
      { 
          case 0: return "Nombre";
          case 1: return "Parentesco";
          case 2: return "Fecha Nac.";
          case 3: return "Sexo";
          case 4: return "Dep.";
          case 5: return "Fall.";
      }
      
      return "";
    }
    
    public Class getColumnClass(int c)
    {
        switch(c) 
        {
            case 0: return String.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return String.class;
            case 4: return String.class;
            case 5: return String.class;
        }
        return Object.class;
    }
    
    public boolean isCellEditable(int row, int col)
    {    
      return false;
    }
    
    public Object getValueAt(int row, int column)
    {
      int rowIndex = row;
      if (indexes != null) { rowIndex = indexes[row]; }
       beanTaldeVoFamiliares bean = columnsTaldeVoFamiliares.get(rowIndex);
      
      switch(column)
      {
          case 0: return bean.getNombre();
	      case 1: return bean.getNombreParentesco();
	      case 2: return bean.getFechaNacimiento();
          case 3: return bean.getSexo();
          // Dependiente and fallecido are shown as the strings stored in the bean.
          case 4: return bean.getDependiente();
          case 5: return bean.getFallecido();
             } 

      return new Object();
    }
    
    public void setValueAt(Object aValue, int row, int column) 
    {
      beanTaldeVoFamiliares bean = columnsTaldeVoFamiliares.get(row);
      
      switch(column)
      {
        case 0: bean.setNombre(aValue.toString());
        case 1: bean.setIdParentesco( Integer.parseInt(aValue.toString()));
        case 2: bean.setFechaNacimiento(aValue.toString());
        case 3: bean.setSexo(aValue.toString());
        case 4: bean.setDependiente(aValue.toString());
        case 5: bean.setFallecido(aValue.toString());
      }
      
      super.setValueAt(aValue, row, column);
    }
  };
  
  /**
   * Rows for the Idiomas tab, passed to taldeVoIdiomasNuevo and saved by guardarDatosAdicionales.
   */
  public ArrayList<beanTaldeVoIdiomas> columnsTaldeVoIdiomas = new ArrayList();

  /**
   * Read-only five-column view: the language name followed by the four skill levels.
   */
  SortableTableModel dataModelTaldeVoIdiomas = new SortableTableModel()
  {
    public int getColumnCount() { return 5; }
    
    public int getRowCount() {
      return columnsTaldeVoIdiomas.size();
    }
    
    public String getColumnName(int column)
    {
      switch(column) 
      { 
          case 0: return "Idioma";
          case 1: return "Habla";
          case 2: return "Lee";
          case 3: return "Escribe";          
          case 4: return "Traduce";          
      }
      
      return "";
    }
    
    public Class getColumnClass(int c)
    {
        switch(c) 
        {
            case 0: return String.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return String.class;
            case 4: return String.class;
        }
        return Object.class;
    }
    
    public boolean isCellEditable(int row, int col)
    {    
      return false;
    }
    
    public Object getValueAt(int row, int column)
    {
      int rowIndex = row;
      if (indexes != null) { rowIndex = indexes[row]; }
       beanTaldeVoIdiomas bean = columnsTaldeVoIdiomas.get(rowIndex);
      
      switch(column)
      {
          case 0: return bean.getNombreIdioma();
	      // Skill columns read the *Delegate descriptions, not the one-letter codes.
	      case 1: return bean.getHablaDelegate();
	      case 2: return bean.getLeeDelegate();
          case 3: return bean.getEscribeDelegate();
          case 4: return bean.getTraduceDelegate();
      }

      return new Object();
    }
    
    public void setValueAt(Object aValue, int row, int column) 
    {
      beanTaldeVoIdiomas bean = columnsTaldeVoIdiomas.get(row);      
      switch(column)
      {
        case 0: bean.setIdIdioma(Integer.parseInt(aValue.toString()));
        case 1: bean.setHabla(aValue.toString());
        case 2: bean.setLee(aValue.toString());
        case 3: bean.setEscribe(aValue.toString());
        case 4: bean.setTraduce(aValue.toString());
      }
      super.setValueAt(aValue, row, column);
    }
  };
//per_empleados_admon_referencias 
    public ArrayList<beanTaldeVoReferencias> columnsTaldeVoReferencias = new ArrayList();

    /**
     * Read-only view over columnsTaldeVoReferencias, the list that taldeVoReferenciasNuevo
     * receives and guardarDatosAdicionales saves.
     */
    SortableTableModel dataModelTaldeVoReferencias = new SortableTableModel()
    {
      public int getColumnCount() { return 3; }
      
      public int getRowCount() {
        return columnsTaldeVoReferencias.size();
      }
      
      public String getColumnName(int column)
      {
        switch(column) 
        { 
            case 0: return "Tipo Referencia";
            case 1: return "Nombre";
            case 2: return "Telefono";
        }
        
        return "";
      }
      
      public Class getColumnClass(int c)
      {
          switch(c) 
          {
              case 0: return String.class;
              case 1: return String.class;
              case 2: return String.class;
          }
          return Object.class;
      }
      
      public boolean isCellEditable(int row, int col)
      {    
        return false;
      }
      
      public Object getValueAt(int row, int column)
      {
        int rowIndex = row;
        if (indexes != null) { rowIndex = indexes[row]; }
         beanTaldeVoReferencias bean = columnsTaldeVoReferencias.get(rowIndex);
        
        switch(column)
        {
            case 0: return bean.getTipoReferencia();
  	        case 1: return bean.getNombre();
  	        case 2: return bean.getTelefono();
        }

        return new Object();
      }
      
      public void setValueAt(Object aValue, int row, int column) 
      {
        beanTaldeVoReferencias bean = columnsTaldeVoReferencias.get(row);
        
        switch(column)
        {
          case 0: bean.setTipoReferencia(aValue.toString());
          case 1: bean.setNombre(aValue.toString());
          case 2: bean.setTelefono(aValue.toString());
        }
        
        super.setValueAt(aValue, row, column);
      }
    }; 

  /**
   * Rebinds tablaEducacion and restyles it. setModel makes JTable rebuild its columns from the
   * model, which resets widths and renderers, so everything below is reapplied on each call.
   */
  public void fireTableTaldeVoEducacion() 
  { 
    tablaEducacion.setModel( dataModelTaldeVoEducacion );                                                                                       
    // Columns are looked up by header text, so the four headers must stay unique; the widths are
    // 200, 145, 75 and 100.
    tablaEducacion.getColumn(tablaEducacion.getColumnName(0)).setPreferredWidth( 200 );
    tablaEducacion.getColumn(tablaEducacion.getColumnName(1)).setPreferredWidth( 145 );
    tablaEducacion.getColumn(tablaEducacion.getColumnName(2)).setPreferredWidth( 75 );
    tablaEducacion.getColumn(tablaEducacion.getColumnName(3)).setPreferredWidth( 100 );
    tablaEducacion.setRowHeight( 20 );
    tablaEducacion.setFont(new Font("Tahoma", Font.PLAIN, 13) );                                                                                                     
    
    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
    // The header renderer centers bold Verdana on a light gray background and borrows the table's
    // border.
    renderer.setHorizontalAlignment( JLabel.CENTER );
    renderer.setBackground(new Color(224, 223, 227));
    renderer.setFont(new Font("Verdana", Font.BOLD, 10));
    
    renderer.setBorder( tablaEducacion.getBorder() );
    JTableHeader tj = tablaEducacion.getTableHeader();
    tj.setDefaultRenderer( renderer );
    // The selection is cleared because the list may have shrunk or shifted since the last redraw.
    tablaEducacion.clearSelection();
  }
  
  /**
   * Same steps as fireTableTaldeVoEducacion for the experience table, with widths 300, 145, 75 and
   * 75.
   */
  public void fireTableTaldeVoExpLaboral() 
  { 
    tablaExperienciaLaboral.setModel( dataModelTaldeVoExpLaboral );                                                                                       
    tablaExperienciaLaboral.getColumn(tablaExperienciaLaboral.getColumnName(0)).setPreferredWidth( 300 );
    tablaExperienciaLaboral.getColumn(tablaExperienciaLaboral.getColumnName(1)).setPreferredWidth( 145 );
    tablaExperienciaLaboral.getColumn(tablaExperienciaLaboral.getColumnName(2)).setPreferredWidth( 75 );
    tablaExperienciaLaboral.getColumn(tablaExperienciaLaboral.getColumnName(3)).setPreferredWidth( 75 );
    
    tablaExperienciaLaboral.setRowHeight( 20 );
    tablaExperienciaLaboral.setFont(new Font("Tahoma", Font.PLAIN, 13) );                                                                                                     
    
    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
    renderer.setHorizontalAlignment( JLabel.CENTER );
    renderer.setBackground(new Color(224, 223, 227));
    renderer.setFont(new Font("Verdana", Font.BOLD, 10));
    
    renderer.setBorder( tablaExperienciaLaboral.getBorder() );
    JTableHeader tj = tablaExperienciaLaboral.getTableHeader();
    tj.setDefaultRenderer( renderer );
    tablaExperienciaLaboral.clearSelection();
  }  
  
  /**
   * Same steps for the dependants table: six columns with widths 170, 100, 75, 75, 50 and 50.
   */
  public void fireTableTaldeVoFamiliares() 
  { 
    tablaDependientes.setModel( dataModelTaldeVoFamiliares );                                                                                       
    tablaDependientes.getColumn(tablaDependientes.getColumnName(0)).setPreferredWidth( 170 );
    tablaDependientes.getColumn(tablaDependientes.getColumnName(1)).setPreferredWidth( 100 );
    tablaDependientes.getColumn(tablaDependientes.getColumnName(2)).setPreferredWidth( 75 );
    tablaDependientes.getColumn(tablaDependientes.getColumnName(3)).setPreferredWidth( 75 );
    
    tablaDependientes.getColumn(tablaDependientes.getColumnName(4)).setPreferredWidth( 50 );    
    
    tablaDependientes.getColumn(tablaDependientes.getColumnName(5)).setPreferredWidth( 50 );
    tablaDependientes.setRowHeight( 20 );
    tablaDependientes.setFont(new Font("Tahoma", Font.PLAIN, 13) );                                                                                                     
    
    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
    renderer.setHorizontalAlignment( JLabel.CENTER );
    renderer.setBackground(new Color(224, 223, 227));
    renderer.setFont(new Font("Verdana", Font.BOLD, 10));
    
    renderer.setBorder( tablaDependientes.getBorder() );
    JTableHeader tj = tablaDependientes.getTableHeader();
    tj.setDefaultRenderer( renderer );
    tablaDependientes.clearSelection();
  }
  
  /**
   * Same steps for the languages table, giving the name column 220 and each skill column 75.
   */
  public void fireTableTaldeVoIdiomas() 
  { 
    tablaIdiomas.setModel( dataModelTaldeVoIdiomas );                                                                                       
    tablaIdiomas.getColumn(tablaIdiomas.getColumnName(0)).setPreferredWidth( 220 );
    tablaIdiomas.getColumn(tablaIdiomas.getColumnName(1)).setPreferredWidth( 75 );
    tablaIdiomas.getColumn(tablaIdiomas.getColumnName(2)).setPreferredWidth( 75 );
    tablaIdiomas.getColumn(tablaIdiomas.getColumnName(3)).setPreferredWidth( 75 );    
    tablaIdiomas.getColumn(tablaIdiomas.getColumnName(4)).setPreferredWidth( 75 );        
    tablaIdiomas.setRowHeight( 20 );
    tablaIdiomas.setFont(new Font("Tahoma", Font.PLAIN, 13) );                                                                                                     
    
    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
    renderer.setHorizontalAlignment( JLabel.CENTER );
    renderer.setBackground(new Color(224, 223, 227));
    renderer.setFont(new Font("Verdana", Font.BOLD, 10));
    
    renderer.setBorder( tablaIdiomas.getBorder() );
    JTableHeader tj = tablaIdiomas.getTableHeader();
    tj.setDefaultRenderer( renderer );
    tablaIdiomas.clearSelection();
  }
  
  /**
   * Same steps for the references table, with widths 100, 320 and 100.
   */
  public void fireTableTaldeVoReferencias() 
  { 
    tablaReferencias.setModel( dataModelTaldeVoReferencias );                                                                                       
    tablaReferencias.getColumn(tablaReferencias.getColumnName(0)).setPreferredWidth( 100 );
    tablaReferencias.getColumn(tablaReferencias.getColumnName(1)).setPreferredWidth( 320 );
    tablaReferencias.getColumn(tablaReferencias.getColumnName(2)).setPreferredWidth( 100 );
    tablaReferencias.setRowHeight( 20 );
    tablaReferencias.setFont(new Font("Tahoma", Font.PLAIN, 13) );                                                                                                     
    
    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
    renderer.setHorizontalAlignment( JLabel.CENTER );
    renderer.setBackground(new Color(224, 223, 227));
    renderer.setFont(new Font("Verdana", Font.BOLD, 10));
    
    renderer.setBorder( tablaReferencias.getBorder() );
    JTableHeader tj = tablaReferencias.getTableHeader();
    tj.setDefaultRenderer( renderer );
    tablaReferencias.clearSelection();
  }
  
   /**
    * Fills Campo6 from per_afps behind a blank first entry.
    */
   private void LoadAfp(){

       try {
           // The blank pair goes in first so that index 0 in the combo, the names and the ids line
           // up.
           this.VIdAfp.add("0");
           this.VAfp.add("");
           Statement stmt = conn.createStatement();
           ResultSet rs = stmt.executeQuery("SELECT * FROM per_afps");
           while (rs.next())
           {
               this.VIdAfp.add(rs.getString("id_afp"));
               this.VAfp.add(rs.getString("nombre_afp"));
          }
          rs.close();
          stmt.close();
       }
       catch(SQLException e)
       {
           System.out.println(e);
       }
       // Runs outside the try, so the combo is still filled, with at least the blank entry, when
       // the query fails.
       this.LoadCombo(Campo6, VAfp);
   } 
  
      /**
       * Appends each element's toString in order, so combo index equals vector index as long as
       * the combo starts empty.
       */
      private void LoadCombo(JComboBox Combo, Vector vector) 
   {
   for (int i = 0; i < vector.size(); i++)
   {
       Combo.addItem(vector.elementAt(i).toString());
   }
   }

  private void jTextField16_actionPerformed(ActionEvent e) {
	  }


  /**
   * Fills the report parameters from the form and runs the ContratoIndividual report on the shared
   * connection. Ocupacion takes the department combo's text, and Nombre joins names and surnames
   * with a space.
   */
  public void ImprimirContrato()
  {
  ReportManager Rm;
  GeneralTools Gt = new GeneralTools();
  Map map = new HashMap();
  // An empty Salario is set to 0 in the form itself, not just for the report.
  if(Salario.getText().length()==0)
   Salario.setText("0");
  map.put("Nombre", nombres.getText()+" "+apellidos.getText());
  map.put("Edad", Edad.getText());
  map.put("Sexo", Sexo.getSelectedItem().toString());
  map.put("EstadoCivil", EstadoCivil.getSelectedItem().toString());
  map.put("Ocupacion", nombreDepartamento.getSelectedItem().toString());
  map.put("Domicilio", Direccion.getText());
  map.put("Nacionalidad", Nacionalidad.getText());
  map.put("Dui", Dui.getText());
  map.put("Licencia", Licencia.getText());
  map.put("Isss", NumIsss.getText());
  String Cadena = "" ;
  Rm = new ReportManager();
  // The report name, the "Vista" argument and the 1 are passed to ReportManager unchanged.
  Rm.ExecuteReport("ContratoIndividual","Vista",map,this.conn, 1);
}

  private void jButton6_actionPerformed(ActionEvent e) 
  {
    ImprimirContrato();
  }

    private void jButton8_actionPerformed(ActionEvent e) {
       
    }

    private void jButton9_actionPerformed(ActionEvent e) {
                
    }

    /**
     * Lets the user pick an image from disk and shows it scaled in ImagenFoto; any error is only
     * printed.
     */
    private void jButton7_actionPerformed(ActionEvent e) 
    {
       try 
        {
            JFileChooser jfc = new JFileChooser();
            GeneralTools Gt = new GeneralTools();
            int resultado = jfc.showOpenDialog(this);
            // A fresh chooser returns null from getSelectedFile on cancel, so f becomes null and
            // the method returns before changing the photo, which also makes CrearCopia do nothing
            // afterwards.
            f = jfc.getSelectedFile();
            ByteImagen = new byte[127];
            String RealPath = "";
            if(f==null) {
              return;}
            RealPath = f.getAbsolutePath();
            InputStreamImagen= new FileInputStream(f);
            InputStreamImagen.close();
            InputStream is = new FileInputStream(f);
            try
            {
            is.read(ByteImagen);
            }
            finally
            {
            is.close();
            }
            
            f.getAbsolutePath();
            ImageIcon ImagenFigura = new ImageIcon(f.getAbsolutePath());
            
            // The image is scaled to 200x280, the photo label's size, whatever its aspect ratio;
            // Insertar later stores this scaled version.
            ImagenFoto.setIcon( new ImageIcon(ImagenFigura.getImage().getScaledInstance(200, 280, Image.SCALE_DEFAULT) ));
     }
        catch(Exception e1)
        {
         System.out.println(e1);
        }

    }
  /**
   * Copies the file chosen with Buscar, byte for byte, into Gt.DIRECCION_FOTOS_EMPLEADOS_ADMON
   * under the employee code plus .jpg. Errors show a generic message and print the stack trace.
   */
  public void CrearCopia()
  {

    int fin_archivo = -1;
    File Ruta = new File(Gt.DIRECCION_FOTOS_EMPLEADOS_ADMON);
    ApplicationMessages Ap =new ApplicationMessages();


    String extension = "";
    try
    {
      
      if(f == null)
      {
        return;
      }
      
      // mkdirs also creates any missing parent folders of the photo directory.
      if( !Ruta.exists() )
      {
        Ruta.mkdirs();
      }

      InputStream entrada = new FileInputStream(f.getAbsolutePath());
      extension = f.getAbsolutePath().substring(f.getAbsolutePath().indexOf("."));
      
      // The target name comes from Campo1 at call time and always ends in .jpg, while the bytes
      // are copied unchanged, whatever format the source has.
      OutputStream salida = new FileOutputStream(Gt.DIRECCION_FOTOS_EMPLEADOS_ADMON  + Campo1.getText() + ".jpg");
      int caracter = entrada.read();

      // read() returns -1 at end of file, which ends the loop; one byte is copied per call.
      while( caracter != fin_archivo )
      {
        salida.write(caracter);
        caracter = entrada.read();
      }

      entrada.close();
      salida.close();
    }
    catch (Exception e)
    {
      Ap.GetMessage("Se produjo en Error en la operacion", 1, "Error");
      e.printStackTrace();
    }
  }
  /**
   * Builds the next code in MySQL: 'E', two initials, a hyphen, the current year, a hyphen, and
   * one more than the largest number after the last hyphen of any ID_EMPLEADO. If the largest
   * suffix is 41 the code ends in -42. The two initials come from an existing row, not from the
   * employee being entered.
   */
  private String LoadMaxId()
  {
     try 
     {
      Statement stmt = conn.createStatement();
      // CAST(... AS UNSIGNED) compares suffixes as numbers, so 41 beats 9. With no rows, MAX is
      // NULL, the +1 stays NULL, and CONCAT returns NULL.
      String sql = "SELECT CONCAT('E',SUBSTRING(NOMBRE_EMPLEADO,1,1),SUBSTRING(APELLIDOS_EMPLEADO,1,1),'-',SUBSTRING(CURDATE(),1,4),'-',(MAX(CAST(SUBSTRING_INDEX(ID_EMPLEADO,'-',-1) AS UNSIGNED))+1 ))" +
          " AS max  FROM per_empleados_admon ";
      System.out.println(sql);
      String MaxId = "";
      ResultSet rs = stmt.executeQuery(sql);
      // The aggregate yields a single row, so the loop reads at most one value.
      while (rs.next()) {
        MaxId = rs.getString("max");
      }
      rs.close();
      stmt.close();

      return MaxId;
    }
    catch (Exception e){
      System.out.println(e);
      // On any error the field starts as "0".
      return "0";
    }     
  }

  /**
   * Reloads the parent's table whenever this window is closed.
   */
  private void this_windowClosing(WindowEvent e) {
      parent.LoadTable();
    
  }
  /**
   * Puts the prompt at index 0 of all three holders, with a blank id and blank duties, then adds
   * one entry per cargo ordered by name. NULL duties are stored as "", so
   * nombreCargo_actionPerformed can always call toString.
   */
  private void  loadCargos()
  {
     try
     {
        this.idCargo.add("");
        this.nombreCargo.addItem("-- Seleccione --");
        this.funcionesCargo.add("");
        Statement stmt = conn.createStatement();
        ResultSet rs = stmt.executeQuery("SELECT id_cargo,nombre_cargo,funciones FROM per_cargos oRDER BY nombre_cargo");
        while (rs.next())
        {
            this.idCargo.add(rs.getString("id_cargo"));
            this.nombreCargo.addItem(rs.getString("nombre_cargo"));
            String funciones = rs.getString("funciones");
            this.funcionesCargo.add(funciones == null ? "" : funciones);
        }
        rs.close();
        stmt.close();
     }
     catch(SQLException ex)
     {
         System.out.println(ex);
     }
  }
  /**
   * Shows the duties stored at the same index as the chosen cargo. The size guard matters during
   * loadCargos: adding the first item to the empty combo selects it and fires this handler while
   * funcionesCargo is still empty.
   */
  private void nombreCargo_actionPerformed(ActionEvent e) 
  {
     if(nombreCargo.getItemCount() > 0 && this.funcionesCargo.size() > 0)
        this.FuncionesCargo.setText(this.funcionesCargo.elementAt(this.nombreCargo.getSelectedIndex()).toString());
  }

    /**
     * Reloads municipio for the chosen department whenever depto has items; Gt.loadMunicipio
     * receives both combos.
     */
    private void depto_actionPerformed(ActionEvent e) 
    {
      if(depto.getItemCount() > 0)
      {
          Gt.loadMunicipio(conn, municipio, depto, "- Elija -");
      }
    }

    /**
     * Recomputes the age on every activation: a valid yyyy/MM/dd birth date goes through
     * Gt.obtenerEdad with the connection, and anything else gives 0. Once the window has been
     * activated Edad is never empty, so a missing birth date is caught by the FechaNacimiento
     * check instead.
     */
    private void this_windowActivated(WindowEvent e) 
    {
        if(Gt.esFechaValida(FechaNacimiento.getText(), "yyyy/MM/dd"))
        {
            Edad.setText(Integer.toString(Gt.obtenerEdad(conn, FechaNacimiento.getText())));
        }
        else
        {
            Edad.setText("0");
        }
        
    }

    /**
     * Index -1 (no selection) skips the reload and leaves the current branch list as it is.
     */
    private void nombreEmpresa_actionPerformed(ActionEvent e) {
      if(nombreEmpresa.getSelectedIndex() >= 0)
      {
          nombreSucursal.removeAllItems();
          Gt.loadSucursalesPorEmpresa(conn, nombreSucursal, "- Elija -", ((beansEmpresas)nombreEmpresa.getSelectedItem()).getId());
      }
    }

    /**
     * Removes the selected row from the list behind the current tab (2 Referencias, 3 Educación, 4
     * Idiomas, 5 Dependientes, 6 Experiencia Laboral) and redraws that table; other tabs do
     * nothing. The row leaves memory only, because these lists reach the database only at save.
     */
    private void btnBorrarDatos_actionPerformed(ActionEvent e) 
    {
        if(jTabbedPane1.getSelectedIndex() == 2)
        {
            if(tablaReferencias.getSelectedRow() < 0 )
            {
                Ap.GetMessage("Debe de seleccionar un registro.", 1, "");
                return;
            }
            // The selected view row is used directly as the list index; on Referencias, selecting
            // the second row removes element 1.
            columnsTaldeVoReferencias.remove(tablaReferencias.getSelectedRow());
            fireTableTaldeVoReferencias();
        }
        if(jTabbedPane1.getSelectedIndex() == 3)
        {
            if(tablaEducacion.getSelectedRow() < 0 )
            {
                Ap.GetMessage("Debe de seleccionar un registro.", 1, "");
                return;
            }
            columnsTaldeVoEducacion.remove(tablaEducacion.getSelectedRow());
            fireTableTaldeVoEducacion();
        }
        if(jTabbedPane1.getSelectedIndex() == 4)
        {
            if(tablaIdiomas.getSelectedRow() < 0 )
            {
                Ap.GetMessage("Debe de seleccionar un registro.", 1, "");
                return;
            }
            columnsTaldeVoIdiomas.remove(tablaIdiomas.getSelectedRow());
            fireTableTaldeVoIdiomas();
        }
        if(jTabbedPane1.getSelectedIndex() == 5)
        {
            if(tablaDependientes.getSelectedRow() < 0 )
            {
                Ap.GetMessage("Debe de seleccionar un registro.", 1, "");
                return;
            }
            columnsTaldeVoFamiliares.remove(tablaDependientes.getSelectedRow());
            fireTableTaldeVoFamiliares();
        }
        if(jTabbedPane1.getSelectedIndex() == 6)
        {
            if(tablaExperienciaLaboral.getSelectedRow() < 0 )
            {
                Ap.GetMessage("Debe de seleccionar un registro.", 1, "");
                return;
            }
            columnsTaldeVoExpLaboral.remove(tablaExperienciaLaboral.getSelectedRow());
            fireTableTaldeVoExpLaboral();
        }
        
    }

    /**
     * Opens the entry dialog for the current tab, passing the connection, the code in Campo1 and
     * that tab's list itself, so the dialog can append to it. The table is redrawn from that list
     * after setVisible returns.
     */
    private void btnAgregarDatos_actionPerformed(ActionEvent e) 
    {
        if(jTabbedPane1.getSelectedIndex() == 2)
        {
            // Only tabs 2 to 6 have a dialog; on other tabs Agregar does nothing.
            taldeVoReferenciasNuevo ref = new taldeVoReferenciasNuevo(conn, Campo1.getText(),columnsTaldeVoReferencias, null);
                ref.setVisible(true);
                fireTableTaldeVoReferencias();
        }
        if(jTabbedPane1.getSelectedIndex() == 3)
        {
            taldeVoEducacionNuevo edu = new taldeVoEducacionNuevo(conn, Campo1.getText(),columnsTaldeVoEducacion, null);
                edu.setVisible(true);
                fireTableTaldeVoEducacion();
        }
        if(jTabbedPane1.getSelectedIndex() == 4)
        {
            taldeVoIdiomasNuevo idioma = new taldeVoIdiomasNuevo(conn, Campo1.getText(),columnsTaldeVoIdiomas, null);
                idioma.setVisible(true);
                fireTableTaldeVoIdiomas();
        }
        if(jTabbedPane1.getSelectedIndex() == 5)
        {
            taldeVoFamiliaresNuevo fam = new taldeVoFamiliaresNuevo(conn, Campo1.getText(),columnsTaldeVoFamiliares, null);
                fam.setVisible(true);
                fireTableTaldeVoFamiliares();
        }
        if(jTabbedPane1.getSelectedIndex() == 6)
        {
            taldeVoExpLaboralNuevo exp = new taldeVoExpLaboralNuevo(conn, Campo1.getText(),columnsTaldeVoExpLaboral, null);
                exp.setVisible(true);
                fireTableTaldeVoExpLaboral();
        }
    }

    /**
     * Sets the Agregar and Eliminar captions to name the current tab's data, using two lines split
     * by <br> and passed through Gt.Underline; tabs 0, 1, 7 and 8 keep whatever captions were last
     * set.
     */
    private void jTabbedPane1_mouseClicked(MouseEvent e) 
    {
        if(jTabbedPane1.getSelectedIndex() == 2)
        {
            btnAgregarDatos.setText(Gt.Underline("Agregar<br>Referen.", 1));
            btnBorrarDatos.setText(Gt.Underline("Borrar<br>Referen.", 1));
        }
        if(jTabbedPane1.getSelectedIndex() == 3)
        {
            btnAgregarDatos.setText(Gt.Underline("Agregar<br>Educa.", 1));
            btnBorrarDatos.setText(Gt.Underline("Borrar<br>Educa.", 1));
        }
        if(jTabbedPane1.getSelectedIndex() == 4)
        {
            btnAgregarDatos.setText(Gt.Underline("Agregar<br>Idioma", 1));
            btnBorrarDatos.setText(Gt.Underline("Borrar<br>Idioma", 1));
        }
        if(jTabbedPane1.getSelectedIndex() == 5)
        {
            btnAgregarDatos.setText(Gt.Underline("Agregar<br>Depend.", 1));
            btnBorrarDatos.setText(Gt.Underline("Borrar<br>Depend.", 1));
        }
        if(jTabbedPane1.getSelectedIndex() == 6)
        {
            btnAgregarDatos.setText(Gt.Underline("Agregar<br>Exper.", 1));
            btnBorrarDatos.setText(Gt.Underline("Borrar<br>Exper.", 1));
        }
    }

    /**
     * The confirmation dialog's yes or no result guards the copy, which overwrites all six NIT,
     * AFP and ISSS name fields with the current names and surnames.
     */
    private void btnDuplicarSegunDui_actionPerformed(ActionEvent e) {
        if( Ap.GetMessage("Esta seguro de duplicar los nombres segun dui?", 4,""))
        {
            txtNombreAFP.setText(nombres.getText());
            txtApellidoAFP.setText(apellidos.getText());
            txtNombreIsss.setText(nombres.getText());
            txtApellidoIsss.setText(apellidos.getText());
            txtNombreNIT.setText(nombres.getText());
            txtApellidoNIT.setText(apellidos.getText());
        }
    }
    private JButton btnDuplicarSegunDui = new JButton();
    private JScrollPane jScrollPane8 = new JScrollPane();
    private JTable jTableCamposExtras = new JTable();
    /**
     * Extra-field rows for the Datos Adicionales tab, loaded by parent.loadCamposExtras and saved
     * through insertCampos. Field initializers run top to bottom, so this list must stay declared
     * before dataModelCamposExtras, whose overridden methods read it.
     */
    ArrayList<beanTaldeVoCamposConfig> columnsCamposExtras = new ArrayList();
    
    /**
     * Two-column model, Campo and Valor, backed by columnsCamposExtras instead of
     * DefaultTableModel's own storage.
     */
    TableModel dataModelCamposExtras = new DefaultTableModel()
  {
    public int getColumnCount() { return 2; }
    
    public int getRowCount() {
      return columnsCamposExtras.size();
    }
    
    public String getColumnName(int column)
    {
      switch(column) 
      { 
        case 0: return "Campo";
        case 1: return "Valor";
      }
      
      return "";
    }
    
    public Class getColumnClass(int c)
    {
        switch(c) 
        {
          case 0: return String.class;
          case 1: return Object.class;
        }
        return Object.class;
    }
    
    // Only column 1, Valor, can be edited; the field names are fixed.
    public boolean isCellEditable(int row, int col)
    {  
      if(col == 1)
        return true; 
       else
        return false;

    }
    
    public Object getValueAt(int row, int column)
    {


       // convertRowIndexToModel maps the view row to the list index, so values stay correct if a
       // sorter is attached to the table.
       beanTaldeVoCamposConfig bean = columnsCamposExtras.get(jTableCamposExtras.convertRowIndexToModel(row));
      
      switch(column)
      {
        case 0:
          return bean.getNombreDelCampo();
        case 1:
          return bean.getValor();
          
      }

      return new Object();
    }
    
    public void setValueAt(Object aValue, int row, int column) 
    {
      // Edits go straight into the bean, which guardarDatosAdicionales later saves.
      beanTaldeVoCamposConfig bean = columnsCamposExtras.get(jTableCamposExtras.convertRowIndexToModel(row));
      // For fields of type N, a value that Gt.IsCurrency rejects shows a message and is dropped,
      // and the old value stays.
      if(bean.getTipoDeCampo().equals("N") && !Gt.IsCurrency(aValue.toString()) )
      {
        Ap.GetMessage("El valor no es valido.", 1,"");
        return;
      }
      switch(column)
      {
        // Only column 1 is written, and the bean keeps the Object exactly as the editor produced
        // it.
        case 1:
          bean.setValor(aValue);
      }
      
        // Tells the table to repaint the edited cell, using the row index it was given.
        fireTableCellUpdated(row, column);
    }
  };
   
}
