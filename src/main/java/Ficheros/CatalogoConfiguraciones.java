/*
 * Edits the payroll configuration row in table per_configuraciones for one company, chosen in a
 * combo box, across six tabs of fields placed at fixed positions. The constructor builds the
 * controls in jbInit, fills the combo boxes through the helper, selects the session's company and
 * loads its row. Choosing another company reloads the form through LoadTable. The Guardar button
 * validates the numeric fields and writes every control back with one UPDATE keyed by the company
 * id, including the logo as a blob. Key listeners raise a shared unsaved flag, which the
 * window-closing handler checks before offering a last save.
 */
package Ficheros;

import EllaVex.beansEmpresas;
import EllaVex.beansGenericoString;

import SolriMex.LogIn;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.filechooser.FileNameExtensionFilter;

import oracle.jdeveloper.layout.PaneConstraints;
import oracle.jdeveloper.layout.PaneLayout;
import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Each control is a field so that jbInit, LoadTable, the save handler and the listeners all work
 * on the same instances. The frame keeps no separate copy of the loaded row, so whatever the
 * controls hold at the moment of saving is exactly what gets written.
 */
public class CatalogoConfiguraciones extends JFrame
{
 private JPanel  jPanel3      = new JPanel ();
 private XYLayout xYLayout1   = new XYLayout();
 /**
  * Loaded with the "#.##" pattern and checked with IsCurrency on save. Unlike most numeric fields,
  * its text goes into the UPDATE exactly as typed, with no comma stripping.
  */
 private JTextField DescuentoIsss = new JTextField();
 private JLabel jLabel2 = new JLabel();
 private JTextField TopeIsss = new JTextField();
 private JLabel jLabel3 = new JLabel();
 private JLabel jLabel4 = new JLabel();
 /**
  * Read with getString rather than formatted, checked with IsCurrency on save, and inserted into
  * the UPDATE as typed, like DescuentoIsss and porcentajeFianza.
  */
 private JTextField VacacionesDias = new JTextField();
 private JLabel jLabel5 = new JLabel();
 private JTextField VacacionesPorcentaje = new JTextField();
 private JLabel jLabel6 = new JLabel();
 private JLabel jLabel7 = new JLabel();
 private JLabel jLabel8 = new JLabel();
 /**
  * Guardar button. The window-closing handler also calls its handler directly, passing a null
  * event.
  */
 private JButton jButton1 = new JButton();
 /**
  * Connection passed in by the caller. It is used for every query here and is handed to the
  * helper's loaders and converters; nothing in this class closes it.
  */
 private Connection conn = null;
 /**
  * Unsaved-changes flag. The key-release handlers set it, only a successful save clears it, and
  * this_windowClosing reads it. LoadTable leaves it untouched, so selecting another company does
  * not reset it. Some edits never set it: fields with no key listener (contacto, telefono,
  * numeroFSV and both footer text areas), the combo boxes, the logo, and the four fields wired to
  * duiPatrono_keyReleased.
  */
 private boolean No_a_guardado = false;
 private JTextField topeFianza = new JTextField();
 private JLabel jLabel9 = new JLabel();
 private JTextField porcentajeFianza = new JTextField();
 private JLabel jLabel10 = new JLabel();
 private JTextField descuentoTransporte = new JTextField();
 private JLabel jLabel12 = new JLabel();
 private JTextField nombrePatrono = new JTextField();
 private JTextField edadPatrono = new JTextField();
 private JLabel lblEdadPatrono = new JLabel();
 private JLabel lblNombrePatrono = new JLabel();
 private JTextField sexoPatrono = new JTextField();
 private JTextField estadoPatrono = new JTextField();
 private JLabel jLabel14 = new JLabel();
 private JLabel jLabel15 = new JLabel();
 private JTextField profesionPatrono = new JTextField();
 private JTextField domicilioPatrono = new JTextField();
 private JLabel jLabel16 = new JLabel();
 private JLabel jLabel17 = new JLabel();
 private JTextField residenciaPatrono = new JTextField();
 private JTextField nacionalidadPatrono = new JTextField();
 private JLabel jLabel18 = new JLabel();
 private JLabel jLabel19 = new JLabel();
 private JTextField duiPatrono = new JTextField();
 private JLabel jLabel110 = new JLabel();
 private JTabbedPane jTabbedPane1 = new JTabbedPane();
 private JPanel panelPlanillas = new JPanel();
 private JPanel panelContrato = new JPanel();
 private JPanel panelCartaBanco = new JPanel();
 private XYLayout xYLayout6 = new XYLayout();
 private XYLayout xYLayout7 = new XYLayout();
 private XYLayout xYLayout2 = new XYLayout();
 private JTextField nombreBanco = new JTextField();
 private JTextField cuentaBancaria = new JTextField();
 private JTextField firmaNo1 = new JTextField();
 private JTextField firmaNo2 = new JTextField();
 private JLabel jLabel111 = new JLabel();
 private JLabel jLabel112 = new JLabel();
 private JLabel lblCuentaBancaria = new JLabel();
 private JLabel lblNombreBanco = new JLabel();
 private JTextField contacto = new JTextField();
 private JTextField telefono = new JTextField();
 private JLabel jLabel113 = new JLabel();
 private JLabel jLabel114 = new JLabel();
 private JTextField representanteLegal = new JTextField();
 private JLabel jLabel115 = new JLabel();
 private JTextField porcentajeInsaforp = new JTextField();
 private JLabel jLabel11 = new JLabel();
 private JLabel jLabel13 = new JLabel();
 private JTextField DescuentoIsssPatronal = new JTextField();
 private JLabel jLabel20 = new JLabel();
 private JTextField topeAguinaldo = new JTextField();
 private JLabel jLabel21 = new JLabel();
 private JTextField departamentoPatrono = new JTextField();
 private JLabel jLabel116 = new JLabel();
 private JTextField duiCiudadExpedicion = new JTextField();
 private JLabel jLabel117 = new JLabel();
 private JTextField duiDepartamentoExpedicion = new JTextField();
 private JLabel jLabel118 = new JLabel();
 private JTextField nitPatrono = new JTextField();
 private JLabel jLabel119 = new JLabel();
 /**
  * Created with the pattern "yyyy/MM/dd". LoadTable puts the stored string into it, and the save
  * reads its text back unchanged into DUI_FECHA_PATRONO.
  */
 private JPanelDatePicker duiFechaExpedicion = new JPanelDatePicker("yyyy/MM/dd");
 private JLabel jLabel1110 = new JLabel();
 private JPanel jPanel1 = new JPanel();
 private XYLayout xYLayout3 = new XYLayout();
 private JLabel jLabel22 = new JLabel();
 /**
  * Company selector. LoadTable and the save handler cast its items to beansEmpresas, so any other
  * item type makes those casts fail. Its action listener reloads the form.
  */
 private JComboBox nombreEmpresa = new JComboBox();
 private JTextField nombreComercialPatrono = new JTextField();
 private JLabel lblNombreComercialPatrono = new JLabel();
 private JTextField giroPatrono = new JTextField();
 private JLabel lblGiroPatrono = new JLabel();
 private JTextField noPatronal = new JTextField();
 private JLabel jLabel120 = new JLabel();
 private JTextField codigoBac = new JTextField();
 private JLabel jLabel121 = new JLabel();
 private JLabel jLabel122 = new JLabel();
 private JTextField horasNocturnas = new JTextField();
 private JTextField diasFestivos = new JTextField();
 private JTextField horasExtras = new JTextField();
 private JTextField horasExtrasNocturnas = new JTextField();
 private JLabel jLabel123 = new JLabel();
 private JLabel jLabel124 = new JLabel();
 private JLabel jLabel125 = new JLabel();
 private JPanel jPanel2 = new JPanel();
 private XYLayout xYLayout4 = new XYLayout();
 private JTextField constanciaLaboralNombre = new JTextField();
 private JTextField constanciaLaboralCargo = new JTextField();
 private JLabel lblConstanciaLaboralCargo = new JLabel();
 private JLabel lblConstanciaLaboralNombre = new JLabel();
 private JScrollPane jScrollPane1 = new JScrollPane();
 /**
  * Holds the current logo as its icon. A null icon means no logo, and the save then writes NULL to
  * membrete_alto.
  */
 private JLabel logo = new JLabel();
 private JPanel jPanel4 = new JPanel();
 private JButton jButton2 = new JButton();
 private PaneLayout paneLayout1 = new PaneLayout();
 private JTextField topeInsaforp = new JTextField();
 private JLabel jLabel126 = new JLabel();
 private JPanel jPanel5 = new JPanel();
 private XYLayout xYLayout5 = new XYLayout();
 private JTextField cartaRentaNombre = new JTextField();
 private JTextField cartaRentaCargo = new JTextField();
 private JLabel jLabel1111 = new JLabel();
 private JLabel jLabel1112 = new JLabel();
 private JScrollPane jScrollPane2 = new JScrollPane();
 private JScrollPane jScrollPane3 = new JScrollPane();
 private JLabel jLabel1113 = new JLabel();
 private JLabel lblConstanciaLaboralPiePagina = new JLabel();
 private JTextArea constanciaLaboralPiePagina = new JTextArea();
 private JTextArea cartaRentaPiePagina = new JTextArea();
 private JLabel jLabel127 = new JLabel();
 /**
  * Holds the two strings added in the constructor. LoadTable selects the stored
  * es_salario_Variable value by equality with them, and the save writes the current selection
  * inside single quotes.
  */
 private JComboBox esSalarioVariable = new JComboBox();
 private JLabel jLabel128 = new JLabel();
 private JTextField salarioMinimoVigente = new JTextField();
 private JTextField topeIndemnizacion = new JTextField();
 private JLabel jLabel24 = new JLabel();
 private JTextField numeroFSV = new JTextField();
 private JLabel lblNumeroFSV = new JLabel();
 /**
  * Hidden by the constructor unless the local connection string contains a fixed substring.
  * Clicking it opens the second configuration window.
  */
 private JButton btnConfigurarCuentas = new JButton();
 /**
  * One helper instance shared by every method here. The combo loading, load-time formatting, save
  * validation, logo conversion and session company lookups all go through it.
  */
 private GeneralTools Gt = new GeneralTools();
 /**
  * Message helper. GetMessage takes a text, a number and a string. In this_windowClosing its
  * boolean result decides whether to save.
  */
 private ApplicationMessages Ap = new ApplicationMessages();
 /**
  * Resolved during field initialization, which runs before the constructor's try block, so a
  * failure loading this resource is not caught there.
  */
 private Icon Ok 	           = new ImageIcon(this.getClass().getResource(Gt.IMAGEN_OK));
 /**
  * All four calculation combos are filled by the same helper call. LoadTable selects an item by
  * equality with a new beansGenericoString built from the stored id. The save casts the selection
  * back to beansGenericoString and writes its id.
  */
 private JComboBox calculoVacaciones = new JComboBox();
 private JLabel jLabel23 = new JLabel();
 private JComboBox calculoIndemnizacion = new JComboBox();
 private JComboBox calculoVacacionProporcional = new JComboBox();
 private JComboBox calculoAguinaldoProporcional = new JComboBox();
 private JLabel jLabel25 = new JLabel();
 private JLabel jLabel26 = new JLabel();
 private JLabel jLabel27 = new JLabel();
 
 //Constructor
 public CatalogoConfiguraciones(Connection conn)
 {
  // The whole setup runs inside one try. If any step throws, the trace is printed and the frame
  // stays in whatever state it had reached, so later steps such as centering are skipped.
  try
  {
   this.conn = conn;
   // jbInit runs first, so the controls are laid out and the nombreEmpresa action listener is
   // attached before the combos are filled and a company is selected.
   jbInit();
   this.setResizable(false);
   // The first item added becomes the initial selection, so "No" shows until a loaded row says
   // otherwise. A stored value other than these two strings leaves that selection unchanged.
   esSalarioVariable.addItem("No");
   esSalarioVariable.addItem("Si");
   // Fills the company combo through the helper, passing the prompt text to show for the choice
   // that names no company.
   Gt.loadEmpresas(conn, nombreEmpresa,"-- Elija una Empresa --");
   // Each calculation combo gets its own fill call, so the four lists are separate item sets that
   // LoadTable and the save read independently.
   Gt.getFormasPagoPorFechas(conn, calculoVacaciones);
   Gt.getFormasPagoPorFechas(conn, calculoVacacionProporcional);
   Gt.getFormasPagoPorFechas(conn, calculoAguinaldoProporcional);
   Gt.getFormasPagoPorFechas(conn, calculoIndemnizacion);
   // Selects the session's company by handing JComboBox a probe bean that carries only the id. The
   // combo looks for an item equal to the probe, so the match depends on how beansEmpresas defines
   // equality. When an equal item exists, setSelectedItem also fires the action listener, which
   // runs LoadTable, and the next line then loads once more.
   nombreEmpresa.setSelectedItem(new beansEmpresas(Gt.getIdEmpresa(),"","",""));
   // Loads whichever company is now selected. If no item matched the probe, that is the combo's
   // earlier selection.
   LoadTable();
   // Centering comes after jbInit has set the size, so it uses the final 580 by 644 frame.
   Gt.centerFrame(this);
   this.setIconImage(Gt.logoWiploy);
   this.setResizable(false);
   // indexOf returns -1 when the local connection string lacks the fixed substring, and the
   // accounts button is then hidden.
   if (LogIn.getConexionLocal().indexOf("banco_izalqueno") < 0) this.btnConfigurarCuentas.setVisible(false);
  }
  catch (Exception e)
  {
   // Setup errors go only to standard error; no message is shown to the user here.
   e.printStackTrace();
  }
 }

 /**
  * The content pane has no layout manager, so each top-level component is placed by setBounds. The
  * tab panels use XYLayout, where each XYConstraints gives x, y, width and height. This method
  * also wires every listener to the handler methods further down.
  */
 private void jbInit() throws Exception
 {
  // Key-release events drive the unsaved flag, so releasing any key while the field has focus,
  // including navigation keys such as arrows, marks the form as changed.
  DescuentoIsss.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      DescuentoIsss_keyReleased(e);
    }
  });
  // With a null layout, the bounds set on jPanel1, jTabbedPane1, jPanel3 and the three buttons are
  // final pixel positions.
  this.getContentPane().setLayout(null);
  this.setSize(new Dimension(580, 644));
  // The title uses the session company name from the helper, not the company chosen in the combo,
  // so it stays the same when another company is selected.
  this.setTitle(Gt.getNombreEmpresa()+" -  Configuraciones");
  // The closing handler only prompts to save; nothing here cancels the close.
  this.addWindowListener(new java.awt.event.WindowAdapter() {
    public void windowClosing(WindowEvent e) {
      this_windowClosing(e);
    }
  });
  // Framed box beside the buttons at the bottom. Nothing in this class adds components to it.
  jPanel3.setBounds(new Rectangle(210, 545, 355, 65));
  jPanel3.setLayout(xYLayout1);
  jPanel3.setBorder(BorderFactory.createLineBorder(SystemColor.windowText,1));
  // Every control gets the same 13-point plain Tahoma font, so the fixed widths in the
  // XYConstraints below are sized for that font.
  DescuentoIsss.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  jLabel2.setText("Dcto Empleado I.S.S.S.:");
  jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  TopeIsss.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  TopeIsss.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      TopeIsss_keyReleased(e);
    }
  });
  jLabel3.setText("Tope I.S.S.S. ($):");
  jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  jLabel4.setText("%");
  jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  VacacionesDias.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  VacacionesDias.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      VacacionesDias_keyReleased(e);
    }
  });
  jLabel5.setText("Pago Vacaciones:");
  jLabel5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  VacacionesPorcentaje.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  VacacionesPorcentaje.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      VacacionesPorcentaje_keyReleased(e);
    }
  });
  jLabel128.setText("Salario Minimo Vigente:");
  jLabel128.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  salarioMinimoVigente.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  // Many fields reuse DescuentoIsss_keyReleased or TopeIsss_keyReleased. Both handlers only set
  // the unsaved flag, so which one a field uses makes no difference.
  salarioMinimoVigente.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      DescuentoIsss_keyReleased(e);
    }
  });
  topeIndemnizacion.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  topeIndemnizacion.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      TopeIsss_keyReleased(e);
    }
  });
  jLabel24.setText("Tope Indemnización:");
  jLabel24.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  numeroFSV.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  lblNumeroFSV.setText("Nº de afiliación FSV:");
  lblNumeroFSV.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  btnConfigurarCuentas.setText(Gt.Underline("Config.<br>Cuentas",1));
  // The three buttons sit side by side at y 545, just below the tab pane, which ends at y 540 (50
  // plus 490).
  btnConfigurarCuentas.setBounds(new Rectangle(140, 545, 65, 65));
  btnConfigurarCuentas.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  btnConfigurarCuentas.addActionListener(new java.awt.event.ActionListener() {
    public void actionPerformed(ActionEvent e) {
      btnConfigurarCuentas_actionPerformed(e);
    }
  });
  jLabel23.setText("Calculo Vacaciones:");
  jLabel23.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  jLabel25.setText("Calculo Indemnización:");
  jLabel25.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  jLabel26.setText("Calculo Vacacion Propor.:");
  jLabel26.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  jLabel27.setText("Calculo Aguinaldo Propor.:");
  jLabel27.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  jLabel6.setText("Porcentaje Extra:");
  jLabel6.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  jLabel7.setText("%");
  jLabel7.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  jLabel8.setText("Dias");
  jLabel8.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  // Icon above, text below, and 1-pixel margins so both fit within the 60 by 65 bounds.
  jButton1.setText("Guardar");
  jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  jButton1.setIcon(Ok);
  jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
  jButton1.setMargin(new Insets(1, 1, 1, 1));
  jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
  jButton1.setBounds(new Rectangle(5, 545, 60, 65));
  jButton1.addActionListener(new java.awt.event.ActionListener() {
    public void actionPerformed(ActionEvent e) {
      jButton1_actionPerformed(e);
    }
  });
  topeFianza.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  topeFianza.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      TopeIsss_keyReleased(e);
    }
  });
  jLabel9.setText("Tope de Fianza:");
  jLabel9.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  porcentajeFianza.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      DescuentoIsss_keyReleased(e);
    }
  });
  porcentajeFianza.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  jLabel10.setText("Cuota Fianza:");
  jLabel10.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  descuentoTransporte.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      DescuentoIsss_keyReleased(e);
    }
  });
  descuentoTransporte.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  jLabel12.setText("Dcto. Trasnporte:");
  jLabel12.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  nombrePatrono.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      DescuentoIsss_keyReleased(e);
    }
  });
  nombrePatrono.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  edadPatrono.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  edadPatrono.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      TopeIsss_keyReleased(e);
    }
  });
  lblEdadPatrono.setText("Edad:");
  lblEdadPatrono.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  lblNombrePatrono.setText("Nombre Empresa sin Abrev.:");
  lblNombrePatrono.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  sexoPatrono.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      DescuentoIsss_keyReleased(e);
    }
  });
  sexoPatrono.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  estadoPatrono.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  estadoPatrono.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      TopeIsss_keyReleased(e);
    }
  });
  jLabel14.setText("Estado Civil:");
  jLabel14.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  jLabel15.setText("Sexo:");
  jLabel15.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  profesionPatrono.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      DescuentoIsss_keyReleased(e);
    }
  });
  profesionPatrono.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  domicilioPatrono.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  domicilioPatrono.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      TopeIsss_keyReleased(e);
    }
  });
  jLabel16.setText("Domicilio:");
  jLabel16.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  jLabel17.setText("Profesion:");
  jLabel17.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  residenciaPatrono.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      DescuentoIsss_keyReleased(e);
    }
  });
  residenciaPatrono.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  nacionalidadPatrono.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  nacionalidadPatrono.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      TopeIsss_keyReleased(e);
    }
  });
  jLabel18.setText("Nacionalidad:");
  jLabel18.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  jLabel19.setText("Residencia:");
  jLabel19.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  duiPatrono.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  duiPatrono.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      duiPatrono_keyReleased(e);
    }
  });
  jLabel110.setText("Dui:");
  jLabel110.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  // The tab pane spans x 5 to 565 and y 50 to 540, between the company bar above it and the
  // buttons below it.
  jTabbedPane1.setBounds(new Rectangle(5, 50, 560, 490));
  jTabbedPane1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  panelPlanillas.setLayout(xYLayout6);
  panelPlanillas.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
  panelContrato.setLayout(xYLayout7);
  panelContrato.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
  panelCartaBanco.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
  panelCartaBanco.setLayout(xYLayout2);
  nombreBanco.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  nombreBanco.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      DescuentoIsss_keyReleased(e);
    }
  });
  cuentaBancaria.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  cuentaBancaria.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      TopeIsss_keyReleased(e);
    }
  });
  firmaNo1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  firmaNo1.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      DescuentoIsss_keyReleased(e);
    }
  });
  firmaNo2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  firmaNo2.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      TopeIsss_keyReleased(e);
    }
  });
  jLabel111.setText("Telefono:");
  jLabel111.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  jLabel112.setText("Firma #1:");
  jLabel112.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  lblCuentaBancaria.setText("Cuenta Bancaria:");
  lblCuentaBancaria.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  lblNombreBanco.setText("Nombre Banco:");
  lblNombreBanco.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  contacto.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  telefono.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  jLabel113.setText("Contacto:");
  jLabel113.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  jLabel114.setText("Firma #2:");
  jLabel114.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  duiFechaExpedicion.setTextFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  duiFechaExpedicion.setLabelPreferedSize(new Dimension(0, 0));
  representanteLegal.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  representanteLegal.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      TopeIsss_keyReleased(e);
    }
  });
  jLabel115.setText("Represent. Legal:");
  jLabel115.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  porcentajeInsaforp.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  porcentajeInsaforp.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      TopeIsss_keyReleased(e);
    }
  });
  jLabel11.setText("Porcentaje INSAFORP:");
  jLabel11.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  jLabel13.setText("%");
  jLabel13.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  DescuentoIsssPatronal.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  DescuentoIsssPatronal.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      DescuentoIsss_keyReleased(e);
    }
  });
  jLabel20.setText("Dcto. Patronal I.S.S.S.:");
  jLabel20.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  topeAguinaldo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  topeAguinaldo.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      TopeIsss_keyReleased(e);
    }
  });
  jLabel21.setText("Tope Aguinaldo D/Renta:");
  jLabel21.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  departamentoPatrono.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  departamentoPatrono.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      TopeIsss_keyReleased(e);
    }
  });
  jLabel116.setText("Departamento:");
  jLabel116.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  duiCiudadExpedicion.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  duiCiudadExpedicion.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      duiPatrono_keyReleased(e);
    }
  });
  jLabel117.setText("Dui Ciudad Expededición:");
  jLabel117.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  duiDepartamentoExpedicion.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  duiDepartamentoExpedicion.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      duiPatrono_keyReleased(e);
    }
  });
  jLabel118.setText("Dui Departam. Expedición:");
  jLabel118.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  nitPatrono.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  nitPatrono.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      duiPatrono_keyReleased(e);
    }
  });
  jLabel119.setText("N.I.T.");
  jLabel119.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  duiFechaExpedicion.setTextFieldEditable(false);
  jLabel1110.setText("Dui Fecha Expedicion:");
  jLabel1110.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  jPanel1.setBounds(new Rectangle(5, 5, 560, 40));
  jPanel1.setLayout(xYLayout3);
  jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
  jLabel22.setText("Institución:");
  jLabel22.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  nombreEmpresa.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  // Every action event of the company combo reloads the form through LoadTable. This includes the
  // event fired when the constructor selects the session company.
  nombreEmpresa.addActionListener(new java.awt.event.ActionListener() {
    public void actionPerformed(ActionEvent e) {
      nombreEmpresa_actionPerformed(e);
    }
  });
  nombreComercialPatrono.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  nombreComercialPatrono.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      DescuentoIsss_keyReleased(e);
    }
  });
  lblNombreComercialPatrono.setText("Conocida Comercialmente:");
  lblNombreComercialPatrono.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  giroPatrono.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  giroPatrono.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      DescuentoIsss_keyReleased(e);
    }
  });
  lblGiroPatrono.setText("Dedicada a:");
  lblGiroPatrono.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  noPatronal.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  noPatronal.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      DescuentoIsss_keyReleased(e);
    }
  });
  jLabel120.setText("Num. Patronal Empresa:");
  jLabel120.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  codigoBac.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  codigoBac.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      DescuentoIsss_keyReleased(e);
    }
  });
  jLabel121.setText("Codigo Empresa (BAC):");
  jLabel121.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  jLabel122.setText("Valor Hora Nocturna:");
  jLabel122.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  horasNocturnas.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  horasNocturnas.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      TopeIsss_keyReleased(e);
    }
  });
  diasFestivos.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  diasFestivos.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      TopeIsss_keyReleased(e);
    }
  });
  horasExtras.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  horasExtras.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      TopeIsss_keyReleased(e);
    }
  });
  horasExtrasNocturnas.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  horasExtrasNocturnas.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      TopeIsss_keyReleased(e);
    }
  });
  jLabel123.setText("Valor Dia Feriado:");
  jLabel123.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  jLabel124.setText("Valor Hora Extra:");
  jLabel124.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  jLabel125.setText("Valor Hora Ex. Nocturna:");
  jLabel125.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  jPanel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  jPanel2.setLayout(xYLayout4);
  jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
  constanciaLaboralNombre.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  constanciaLaboralNombre.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      DescuentoIsss_keyReleased(e);
    }
  });
  constanciaLaboralCargo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  constanciaLaboralCargo.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      TopeIsss_keyReleased(e);
    }
  });
  lblConstanciaLaboralCargo.setText("Constancias Laborales - Cargo:");
  lblConstanciaLaboralCargo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  lblConstanciaLaboralNombre.setText("Constancias Laborales - Nombre:");
  lblConstanciaLaboralNombre.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  logo.setText("");
  jPanel4.setLayout(paneLayout1);
  // Buscar Logo button, placed between Guardar and the accounts button at x 70.
  jButton2.setText(Gt.Underline("Buscar<br>Logo",1));
  jButton2.setBounds(new Rectangle(70, 545, 65, 65));
  jButton2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  jButton2.setMargin(new Insets(1, 2, 1, 2));
  jButton2.addActionListener(new java.awt.event.ActionListener() {
    public void actionPerformed(ActionEvent e) {
      jButton2_actionPerformed(e);
    }
  });
  topeInsaforp.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  topeInsaforp.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      TopeIsss_keyReleased(e);
    }
  });
  jLabel126.setText("Tope INSAFORP:");
  jLabel126.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  jPanel5.setLayout(xYLayout5);
  jPanel5.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
  cartaRentaNombre.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  cartaRentaNombre.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      DescuentoIsss_keyReleased(e);
    }
  });
  cartaRentaCargo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  cartaRentaCargo.addKeyListener(new java.awt.event.KeyAdapter() {
    public void keyReleased(KeyEvent e) {
      TopeIsss_keyReleased(e);
    }
  });
  jLabel1111.setText("Carta Renta - Cargo:");
  jLabel1111.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  jLabel1112.setText("Carta de Renta - Nombre:");
  jLabel1112.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  // The footer text areas wrap by word and have no horizontal scrollbar, so long footer text grows
  // downward and the always-visible vertical bar scrolls it.
  jScrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
  jScrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
  jScrollPane3.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
  jScrollPane3.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
  jLabel1113.setText("Datos del Pie de Pagina:");
  jLabel1113.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  lblConstanciaLaboralPiePagina.setText("Datos del Pie de Pagina:");
  lblConstanciaLaboralPiePagina.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  constanciaLaboralPiePagina.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  constanciaLaboralPiePagina.setLineWrap(true);
  constanciaLaboralPiePagina.setWrapStyleWord(true);
  cartaRentaPiePagina.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  cartaRentaPiePagina.setLineWrap(true);
  cartaRentaPiePagina.setWrapStyleWord(true);
  jLabel127.setText("Salario Variable:");
  jLabel127.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
  // Configuraciones Generales has two columns: labels at x 3 with inputs at x 153, and labels at x
  // 223 with inputs at x 378. Rows are 25 pixels apart, starting at y 3, and each label sits 5
  // pixels lower than its input.
  panelPlanillas.add(jLabel27, new XYConstraints(223, 283, 155, 15));
  panelPlanillas.add(jLabel26, new XYConstraints(223, 258, 150, 15));
  panelPlanillas.add(jLabel25, new XYConstraints(223, 233, 140, 15));
  panelPlanillas.add(calculoAguinaldoProporcional, new XYConstraints(378, 278, 165, 20));
  panelPlanillas.add(calculoVacacionProporcional, new XYConstraints(378, 253, 165, 20));
  panelPlanillas.add(calculoIndemnizacion, new XYConstraints(378, 228, 165, 20));
  panelPlanillas.add(jLabel23, new XYConstraints(223, 58, 130, 15));
  panelPlanillas.add(calculoVacaciones, new XYConstraints(378, 53, 165, 20));
  panelPlanillas.add(lblNumeroFSV, new XYConstraints(223, 308, 120, 15));
  panelPlanillas.add(numeroFSV, new XYConstraints(378, 303, 165, 20));
  panelPlanillas.add(jLabel24, new XYConstraints(223, 208, 130, 15));
  panelPlanillas.add(topeIndemnizacion, new XYConstraints(378, 203, 85, 20));
  panelPlanillas.add(salarioMinimoVigente, new XYConstraints(153, 253, 60, 20));
  panelPlanillas.add(jLabel128, new XYConstraints(3, 258, 140, 15));
  panelPlanillas.add(esSalarioVariable, new XYConstraints(153, 278, 60, 20));
  panelPlanillas.add(jLabel127, new XYConstraints(3, 283, 140, 15));
  panelPlanillas.add(jLabel126, new XYConstraints(223, 108, 130, 15));
  panelPlanillas.add(topeInsaforp, new XYConstraints(378, 103, 85, 20));
  panelPlanillas.add(jLabel125, new XYConstraints(3, 233, 150, 15));
  panelPlanillas.add(jLabel124, new XYConstraints(3, 208, 140, 15));
  panelPlanillas.add(jLabel123, new XYConstraints(3, 183, 140, 15));
  panelPlanillas.add(horasExtrasNocturnas, new XYConstraints(153, 228, 60, 20));
  panelPlanillas.add(horasExtras, new XYConstraints(153, 203, 60, 20));
  panelPlanillas.add(diasFestivos, new XYConstraints(153, 178, 60, 20));
  panelPlanillas.add(horasNocturnas, new XYConstraints(153, 153, 60, 20));
  panelPlanillas.add(jLabel122, new XYConstraints(3, 158, 140, 15));
  panelPlanillas.add(jLabel121, new XYConstraints(223, 183, 140, 15));
  panelPlanillas.add(codigoBac, new XYConstraints(378, 178, 85, 20));
  panelPlanillas.add(jLabel120, new XYConstraints(223, 158, 140, 15));
  panelPlanillas.add(noPatronal, new XYConstraints(378, 153, 85, 20));
  panelPlanillas.add(jLabel21, new XYConstraints(3, 133, 145, 15));
  panelPlanillas.add(topeAguinaldo, new XYConstraints(153, 128, 60, 20));
  panelPlanillas.add(jLabel20, new XYConstraints(3, 33, 130, 15));
  panelPlanillas.add(DescuentoIsssPatronal, new XYConstraints(153, 28, 60, 20));
  panelPlanillas.add(jLabel13, new XYConstraints(138, 33, 20, 15));
  panelPlanillas.add(jLabel11, new XYConstraints(223, 83, 130, 15));
  panelPlanillas.add(porcentajeInsaforp, new XYConstraints(378, 78, 45, 20));
  panelPlanillas.add(jLabel2, new XYConstraints(3, 8, 140, 15));
  panelPlanillas.add(jLabel4, new XYConstraints(138, 8, 20, 15));
  panelPlanillas.add(DescuentoIsss, new XYConstraints(153, 3, 60, 20));
  panelPlanillas.add(TopeIsss, new XYConstraints(153, 53, 60, 20));
  panelPlanillas.add(jLabel3, new XYConstraints(3, 58, 110, 15));
  panelPlanillas.add(jLabel5, new XYConstraints(223, 8, 110, 15));
  panelPlanillas.add(jLabel7, new XYConstraints(428, 33, 20, 15));
  panelPlanillas.add(jLabel8, new XYConstraints(428, 8, 30, 15));
  panelPlanillas.add(VacacionesDias, new XYConstraints(378, 3, 45, 20));
  panelPlanillas.add(VacacionesPorcentaje, new XYConstraints(378, 28, 45, 20));
  panelPlanillas.add(jLabel6, new XYConstraints(223, 33, 110, 15));
  // The bottom buttons and jPanel3 go straight onto the content pane. With a null layout, the
  // order of add calls only affects overlap, and none of these four bounds overlap.
  this.getContentPane().add(btnConfigurarCuentas, null);
  this.getContentPane().add(jPanel3, null);
  this.getContentPane().add(jButton1, null);
  this.getContentPane().add(jButton2, null);
  panelPlanillas.add(jLabel10, new XYConstraints(3, 83, 110, 15));
  panelPlanillas.add(descuentoTransporte, new XYConstraints(378, 128, 50, 20));
  panelPlanillas.add(jLabel12, new XYConstraints(223, 133, 115, 15));
  panelPlanillas.add(porcentajeFianza, new XYConstraints(153, 78, 60, 20));
  panelPlanillas.add(topeFianza, new XYConstraints(153, 103, 60, 20));
  panelPlanillas.add(jLabel9, new XYConstraints(3, 108, 110, 15));
  // Tabs get indices 0 to 5 in the order added: Configuraciones Generales, Datos de Patrono, Datos
  // Banco, Constancias Salariales, Constancias de Renta and Logo Institución.
  jTabbedPane1.addTab("Configuraciones Generales",panelPlanillas);
  jTabbedPane1.addTab("Datos de Patrono",panelContrato);
  jTabbedPane1.addTab("Datos Banco",panelCartaBanco);
  jPanel2.add(lblConstanciaLaboralPiePagina, new XYConstraints(8, 58, 185, 15));
  jScrollPane2.getViewport().add(constanciaLaboralPiePagina, null);
  jPanel2.add(jScrollPane2, new XYConstraints(208, 53, 330, 75));
  jPanel2.add(lblConstanciaLaboralNombre, new XYConstraints(8, 8, 190, 15));
  jPanel2.add(lblConstanciaLaboralCargo, new XYConstraints(8, 33, 185, 15));
  jPanel2.add(constanciaLaboralCargo, new XYConstraints(208, 28, 275, 20));
  jPanel2.add(constanciaLaboralNombre, new XYConstraints(208, 3, 275, 20));
  jTabbedPane1.addTab("Constancias Salariales",jPanel2);
  // The logo label sits inside a scroll pane that fills jPanel4, so an image larger than the tab
  // can be scrolled instead of being clipped.
  jScrollPane1.getViewport().add(logo, new PaneConstraints("logo", "logo", "Root", 1.0f));
  jPanel4.add(jScrollPane1, new PaneConstraints("jScrollPane1", "jScrollPane1", "Root", 1.0f));
  jPanel5.add(jLabel1113, new XYConstraints(8, 58, 185, 15));
  jScrollPane3.getViewport().add(cartaRentaPiePagina, null);
  jPanel5.add(jScrollPane3, new XYConstraints(208, 53, 330, 75));
  jPanel5.add(jLabel1112, new XYConstraints(8, 8, 195, 15));
  jPanel5.add(jLabel1111, new XYConstraints(8, 33, 185, 15));
  jPanel5.add(cartaRentaCargo, new XYConstraints(208, 28, 275, 20));
  jPanel5.add(cartaRentaNombre, new XYConstraints(208, 3, 275, 20));
  jTabbedPane1.addTab("Constancias de Renta",jPanel5);
  jTabbedPane1.addTab("Logo Institución",jPanel4);
  panelContrato.add(lblGiroPatrono, new XYConstraints(8, 58, 165, 15));
  panelContrato.add(giroPatrono, new XYConstraints(168, 53, 275, 20));
  panelContrato.add(lblNombreComercialPatrono, new XYConstraints(8, 33, 165, 15));
  panelContrato.add(nombreComercialPatrono, new XYConstraints(168, 28, 275, 20));
  panelContrato.add(jLabel1110, new XYConstraints(8, 383, 135, 15));
  panelContrato.add(jLabel119, new XYConstraints(8, 408, 135, 15));
  panelContrato.add(nitPatrono, new XYConstraints(168, 403, 180, 20));
  panelContrato.add(jLabel118, new XYConstraints(8, 358, 160, 15));
  panelContrato.add(duiDepartamentoExpedicion, new XYConstraints(168, 353, 180, 20));
  panelContrato.add(jLabel117, new XYConstraints(8, 333, 155, 15));
  panelContrato.add(duiCiudadExpedicion, new XYConstraints(168, 328, 180, 20));
  panelContrato.add(jLabel116, new XYConstraints(8, 208, 110, 15));
  panelContrato.add(departamentoPatrono, new XYConstraints(168, 203, 275, 20));
  panelContrato.add(jLabel115, new XYConstraints(8, 83, 110, 15));
  panelContrato.add(representanteLegal, new XYConstraints(168, 78, 275, 20));
  panelContrato.add(lblNombrePatrono, new XYConstraints(8, 8, 165, 15));
  panelContrato.add(nombrePatrono, new XYConstraints(168, 3, 275, 20));
  panelContrato.add(edadPatrono, new XYConstraints(168, 103, 275, 20));
  panelContrato.add(sexoPatrono, new XYConstraints(168, 128, 275, 20));
  panelContrato.add(estadoPatrono, new XYConstraints(168, 153, 275, 20));
  panelContrato.add(profesionPatrono, new XYConstraints(168, 178, 275, 20));
  panelContrato.add(duiFechaExpedicion, new XYConstraints(168, 378, 120, 20));
  panelContrato.add(domicilioPatrono, new XYConstraints(168, 228, 275, 20));
  panelContrato.add(residenciaPatrono, new XYConstraints(168, 253, 275, 20));
  panelContrato.add(nacionalidadPatrono, new XYConstraints(168, 278, 165, 20));
  panelContrato.add(duiPatrono, new XYConstraints(168, 303, 115, 20));
  panelContrato.add(jLabel110, new XYConstraints(8, 308, 110, 15));
  panelContrato.add(jLabel18, new XYConstraints(8, 283, 110, 15));
  panelContrato.add(jLabel19, new XYConstraints(8, 258, 110, 15));
  panelContrato.add(jLabel16, new XYConstraints(8, 233, 110, 15));
  panelContrato.add(jLabel17, new XYConstraints(8, 183, 110, 15));
  panelContrato.add(jLabel14, new XYConstraints(8, 158, 110, 15));
  panelContrato.add(jLabel15, new XYConstraints(8, 133, 110, 15));
  panelContrato.add(lblEdadPatrono, new XYConstraints(8, 108, 110, 15));
  panelCartaBanco.add(jLabel114, new XYConstraints(8, 83, 110, 15));
  panelCartaBanco.add(jLabel113, new XYConstraints(8, 108, 110, 15));
  panelCartaBanco.add(telefono, new XYConstraints(123, 128, 275, 20));
  panelCartaBanco.add(contacto, new XYConstraints(123, 103, 275, 20));
  panelCartaBanco.add(lblNombreBanco, new XYConstraints(8, 8, 110, 15));
  panelCartaBanco.add(lblCuentaBancaria, new XYConstraints(8, 33, 110, 15));
  panelCartaBanco.add(jLabel112, new XYConstraints(8, 58, 110, 15));
  panelCartaBanco.add(jLabel111, new XYConstraints(8, 133, 110, 15));
  panelCartaBanco.add(firmaNo2, new XYConstraints(123, 78, 275, 20));
  panelCartaBanco.add(firmaNo1, new XYConstraints(123, 53, 275, 20));
  panelCartaBanco.add(cuentaBancaria, new XYConstraints(123, 28, 275, 20));
  panelCartaBanco.add(nombreBanco, new XYConstraints(123, 3, 275, 20));
  // Company bar across the top, with the combo at x 73 and its label to the left.
  jPanel1.add(nombreEmpresa, new XYConstraints(73, 8, 475, 20));
  jPanel1.add(jLabel22, new XYConstraints(3, 13, 70, 15));
  this.getContentPane().add(jPanel1, null);
  this.getContentPane().add(jTabbedPane1, null);
 }

 /*
  * Carga las configuraciones de la empresa seleccionada
  */
 private void LoadTable()
 {
  // Reads the selected company's row and copies each column into its control. Numbers go through
  // FormatValue with the "#.##" pattern; text columns are set directly.
  ResultSet rs;
  Statement stmt = null;
  String sql = "";
  try
  {
   // The id is appended to the query text without quotes, so the column is compared against
   // whatever getId returns, as a literal.
   sql = "select * from per_configuraciones where id_empresa = "+((beansEmpresas)nombreEmpresa.getSelectedItem()).getId();
   stmt = conn.createStatement();
   rs = stmt.executeQuery(sql);
   // Each returned row overwrites every control, so if one company has several rows, the last row
   // wins. If there is no row, the controls keep the previous company's values and the logo is not
   // cleared.
   while (rs.next())
   {
	// getString yields null for SQL NULL, and setText(null) empties a text field, so missing text
	// columns show as blank.
	numeroFSV.setText(rs.getString("numero_afiliacion_fsv"));
    VacacionesDias.setText(rs.getString("vacaciones_dias"));
    // getDouble yields 0 for SQL NULL, so a missing numeric column shows as FormatValue's
    // rendering of zero rather than as a blank field.
    VacacionesPorcentaje.setText(Gt.FormatValue("#.##", rs.getDouble("vacaciones_porcentaje")));
    DescuentoIsss.setText(Gt.FormatValue("#.##", rs.getDouble("Descuento_Isss")));
    this.DescuentoIsssPatronal.setText(Gt.FormatValue("#.##", rs.getDouble("Descuento_Isss_patronal")));
    TopeIsss.setText(Gt.FormatValue("#.##", rs.getDouble("tope_isss")));
	porcentajeFianza.setText(Gt.FormatValue("#.##", rs.getDouble("porcentaje_fianza")));
	topeFianza.setText(Gt.FormatValue("#.##", rs.getDouble("tope_fianza")));
	this.topeAguinaldo.setText(Gt.FormatValue("#.##", rs.getDouble("tope_aguinaldo")));
	this.descuentoTransporte.setText(Gt.FormatValue("#.##", rs.getDouble("transporte")));
	this.porcentajeInsaforp.setText(Gt.FormatValue("#.##", rs.getDouble("insaforp_porcentaje")));
	this.topeInsaforp.setText(Gt.FormatValue("#.##", rs.getDouble("tope_insaforp")));
	// The patronal number and company code columns are strings, so they show as stored, with no
	// number formatting.
	this.noPatronal.setText(rs.getString("no_patronal"));
	this.codigoBac.setText(rs.getString("codigo_BAc"));
	this.horasNocturnas.setText(Gt.FormatValue("#.##", rs.getDouble("valor_horas_nocturnas")));
	this.diasFestivos.setText(Gt.FormatValue("#.##", rs.getDouble("valor_dias_festivos")));
	this.horasExtras.setText(Gt.FormatValue("#.##", rs.getDouble("valor_horas_extras")));
	this.horasExtrasNocturnas.setText(Gt.FormatValue("#.##", rs.getDouble("valor_horas_extras_nocturnas")));
	this.topeIndemnizacion.setText(Gt.FormatValue("#.##", rs.getDouble("tope_indemnizacion")));
	this.salarioMinimoVigente.setText(Gt.FormatValue("#.##", rs.getDouble("salario_minimo_vigente")));
	
	//Datos patrono
	this.nombrePatrono.setText(rs.getString("nombre_patrono"));
	this.nombreComercialPatrono.setText(rs.getString("nombre_patrono_comercial"));
	this.giroPatrono.setText(rs.getString("GIRO_patrono"));
	this.edadPatrono.setText(rs.getString("edad_patrono"));
	this.sexoPatrono.setText(rs.getString("sexo_patrono"));
	this.estadoPatrono.setText(rs.getString("estado_patrono"));
	this.profesionPatrono.setText(rs.getString("profesion_patrono"));
	this.domicilioPatrono.setText(rs.getString("domicilio_patrono"));
	this.residenciaPatrono.setText(rs.getString("residencia_patrono"));
	this.nacionalidadPatrono.setText(rs.getString("nacionalidad_patrono"));
	this.duiPatrono.setText(rs.getString("dui_patrono"));
	this.representanteLegal.setText(rs.getString("representante_legal"));
	this.nitPatrono.setText(rs.getString("nit_patrono"));
	this.departamentoPatrono.setText(rs.getString("departamento_patrono"));
	this.duiCiudadExpedicion.setText(rs.getString("dui_ciudad_patrono"));
	this.duiDepartamentoExpedicion.setText(rs.getString("dui_departamento_patrono"));
	// The stored date string goes straight into the picker without being parsed.
	this.duiFechaExpedicion.setText(rs.getString("dui_fecha_patrono"));
	
	//Datos banco
	this.nombreBanco.setText(rs.getString("nombre_banco"));
	this.cuentaBancaria.setText(rs.getString("cuenta_banco"));
	this.firmaNo1.setText(rs.getString("firma1"));
	this.firmaNo2.setText(rs.getString("firma2"));
	this.contacto.setText(rs.getString("contacto"));
	this.telefono.setText(rs.getString("telefono"));
	
	//Constancias Laborales y de Renta
	this.constanciaLaboralNombre.setText(rs.getString("constancia_laboral_nombre"));
	this.constanciaLaboralCargo.setText(rs.getString("constancia_laboral_cargo"));
	this.cartaRentaNombre.setText(rs.getString("carta_renta_nombre"));
	this.cartaRentaCargo.setText(rs.getString("carta_renta_cargo"));
	// Both footers are set as single strings that may contain line breaks. The word wrapping set
	// in jbInit controls how they display.
	this.constanciaLaboralPiePagina.setText(rs.getString("constancia_laboral_piepagina"));
	this.cartaRentaPiePagina.setText(rs.getString("carta_renta_piepagina"));
	
	//Si el salario es variable
	this.esSalarioVariable.setSelectedItem(rs.getString("es_salario_Variable"));
	
	// Selection works by equality with a bean that holds only the stored id and an empty second
	// value. If no item is equal, the combo keeps its current choice, so an unknown code leaves
	// the previous selection showing.
	this.calculoVacaciones.setSelectedItem(new beansGenericoString(rs.getString("calculo_vacaciones"), ""));
	this.calculoVacacionProporcional.setSelectedItem(new beansGenericoString(rs.getString("calculo_vacacion_proporcional"), ""));
	this.calculoIndemnizacion.setSelectedItem(new beansGenericoString(rs.getString("calculo_indemnizacion"), ""));
	this.calculoAguinaldoProporcional.setSelectedItem(new beansGenericoString(rs.getString("calculo_aguinaldo_proporcional"), ""));
	
	//Logotipo
	if (rs.getBlob("membrete_alto") != null)
	{
	 // Image reading has its own try, so an unreadable blob only prints a trace. It neither stops
	 // the load nor triggers the error message below.
	 try
	 {
	  // getBlob is called again here; the null test above used a separate call.
	  InputStream in = rs.getBlob("membrete_alto").getBinaryStream(); 
	  ByteArrayOutputStream output = new ByteArrayOutputStream(); 	
	  // The blob is copied in 127-byte chunks. read returns how many bytes it filled, and only
	  // that many are written, so the last partial chunk is not padded. A 1000-byte image takes at
	  // least eight reads, for example seven of 127 and one of 111.
	  byte[]rb = new byte[127];
	  int ch = 0;
	  while((ch =in.read(rb))!= -1) 
	  {
	   output.write(rb,0,ch);
	  }
	  // The whole blob is now in memory. toByteArray returns a copy sized to the bytes written.
	  byte[] b = output.toByteArray();
	  in.close();
	  output.close();
	  // ImageIcon decodes the bytes in whatever image format they hold. The save later re-encodes
	  // the icon as JPEG.
	  ImageIcon ByteImage = new ImageIcon(b);
	  logo.setIcon(ByteImage);
	  in.close();
	 }
	 catch (Exception e)
	 {
	  e.printStackTrace();
	 }
	}
	else logo.setIcon(null);
   }
   rs.close();
   stmt.close();
  }
  catch (Exception e)
  {
   // Any failure here is printed to the console and shown to the user, including a selected item
   // that is not a beansEmpresas.
   System.out.println(e);
   Ap.GetMessage("Error: "+e.getMessage(),1,"error");
  }
  finally
  {
   // Runs on both paths. Closing the statement also closes its result set, which covers the case
   // where an exception skipped the rs.close above. A second close after success is a no-op under
   // JDBC.
   try { if (stmt != null) stmt.close(); } catch (Exception e2) { }
  }
 }


 /*
  * Guarda las configuraciones
  */
 private void jButton1_actionPerformed(ActionEvent e)
 {
  //1. Validacion variables
  if (((beansEmpresas)nombreEmpresa.getSelectedItem()).getId().equals("0"))
  {
   // A selected id of "0" is rejected first. After that, validation stops at the first failing
   // check, shows its message and returns before any database work, so nothing is saved and the
   // unsaved flag stays as it was.
   Ap.GetMessage("Debe de seleccionar la empresa.",3,"");            
   return;          
  }
  
  // IsCurrency gates every numeric value that is later appended into the UPDATE text. The day and
  // percentage fields get the same check as the money amounts.
  if (!Gt.IsCurrency(DescuentoIsss.getText()))
  {
   Ap.GetMessage("El Descuento del I.S.S.S. no es valido",3,"");           
   DescuentoIsss.grabFocus();
   return;
  }
  if (!Gt.IsCurrency(DescuentoIsssPatronal.getText()))
  {
   Ap.GetMessage("El Descuento del I.S.S.S. Patronal no es valido",3,"");           
   DescuentoIsssPatronal.grabFocus();
   return;
  }
  if (!Gt.IsCurrency(TopeIsss.getText()))
  {
   Ap.GetMessage("El Tope del I.S.S.S. no es valido",3,"");           
   TopeIsss.grabFocus();
   return;
  }
  if (!Gt.IsCurrency(VacacionesDias.getText()))
  {
   Ap.GetMessage("Los dias de Vacacion no son validos",3,"");           
   VacacionesDias.grabFocus();
   return;
  }
  if (!Gt.IsCurrency(VacacionesPorcentaje.getText()))
  {
   Ap.GetMessage("El Porcentaje extra de Vacaciones no es valido",3,"");           
   VacacionesPorcentaje.getText();
   return;
  }
  if (!Gt.IsCurrency(porcentajeFianza.getText()))
  {
   Ap.GetMessage("El Porcentaje de la fianza no es valido",3,"");           
   porcentajeFianza.getText();
   return;
  }
  if (!Gt.IsCurrency(topeFianza.getText()))
  {
   Ap.GetMessage("El top de la fianza no es valido",3,"");           
   topeFianza.getText();
   return;
  }
  if (!Gt.IsCurrency(this.topeAguinaldo.getText()))
  {
   Ap.GetMessage("El tope del aguinaldo no es valido",3,"");           
   topeFianza.getText();
   return;
  }
  if (!Gt.IsCurrency(this.descuentoTransporte.getText()))
  {
   Ap.GetMessage("El descuento de transporte no es valido",3,"");           
   descuentoTransporte.getText();
   return;
  }
  if (!Gt.IsCurrency(this.porcentajeInsaforp.getText()))
  {
   Ap.GetMessage("El Porcentaje del INSAFORP no es valido",3,"");           
   porcentajeFianza.getText();
   return;
  }
  if (!Gt.IsCurrency(this.topeInsaforp.getText()))
  {
   Ap.GetMessage("El tope del INSAFORP no es valido",3,"");           
   topeInsaforp.getText();
   return;
  }
  // Only an exactly empty patronal number is rejected. A value made of spaces passes and is saved
  // as spaces.
  if (noPatronal.getText().equals(""))
  {
   Ap.GetMessage("Debe de digitar el numero patronal de la empresa.",3,"");   
   noPatronal.getText();
   return;
  }
  if (!Gt.IsCurrency(this.horasNocturnas.getText()))
  {
   Ap.GetMessage("El valor de las horas nocturnas no es valido",3,"");           
   porcentajeFianza.getText();
   return;
  }
  if (!Gt.IsCurrency(this.diasFestivos.getText()))
  {
   Ap.GetMessage("El valor de los dias festivos no es valido",3,"");           
   porcentajeFianza.getText();
   return;
  }
  if (!Gt.IsCurrency(this.horasExtras.getText()))
  {
   Ap.GetMessage("El valor de las horas extras no es valido",3,"");           
   porcentajeFianza.getText();
   return;
  }
  if (!Gt.IsCurrency(this.horasExtrasNocturnas.getText()))
  {
   Ap.GetMessage("El valor de las horas extras nocturnas no es valido",3,"");           
   porcentajeFianza.getText();
   return;
  }
  if (!Gt.IsCurrency(this.topeIndemnizacion.getText()))
  {
   Ap.GetMessage("El tope de indemnizacion no es valido",3,"");           
   topeIndemnizacion.getText();
   return;
  }
  // This is the last check. Once it passes, all 17 numeric values appended into the SQL text have
  // passed IsCurrency.
  if (!Gt.IsCurrency(this.salarioMinimoVigente.getText()))
  {
   Ap.GetMessage("El valor del salario minimo vigente no es valido",3,"");           
   salarioMinimoVigente.getText();
   return;
  }

  // The flag is cleared only after the update runs, so after a failed save, closing the window
  // still offers to save.
  PreparedStatement stmt = null;
  // Numeric settings are concatenated into the statement text. The 39 question marks carry the
  // remaining text fields, the logo and the calculation codes. For numeric fields passed through
  // replaceAll, commas are dropped, so "1,250.50" becomes 1250.50. descuento_isss, vacaciones_dias
  // and porcentaje_fianza go in exactly as typed.
  try
  {
   // Los textos libres van como parametros
   String sql = "update per_configuraciones set descuento_isss = "+this.DescuentoIsss.getText()+", "+
                "tope_isss = "+TopeIsss.getText().replaceAll(",","")+", "+
                "descuento_isss_patronal = "+this.DescuentoIsssPatronal.getText().replaceAll(",","")+", "+
                "vacaciones_dias = "+VacacionesDias.getText()+", "+
                "porcentaje_fianza = "+porcentajeFianza.getText()+", "+
                "no_patronal = ?, "+
                "CODIGO_BAC = ?, "+
                "es_salario_variable = '"+this.esSalarioVariable.getSelectedItem()+"', "+
                "tope_fianza = "+topeFianza.getText().replaceAll(",","")+", "+
                "valor_horas_nocturnas = " + this.horasNocturnas.getText().replaceAll(",","")+", "+
				"valor_dias_festivos = "+ this.diasFestivos.getText().replaceAll(",","")+", "+
				"valor_horas_extras = "+this.horasExtras.getText().replaceAll(",","")+", "+
				"valor_horas_extras_nocturnas = "+this.horasExtrasNocturnas.getText().replaceAll(",","")+", "+
				"tope_aguinaldo = "+this.topeAguinaldo.getText().replaceAll(",","")+", "+
				"insaforp_porcentaje = "+this.porcentajeInsaforp.getText().replaceAll(",","")+", "+
				"salario_minimo_vigente = "+this.salarioMinimoVigente.getText().replaceAll(",","")+", "+
				"tope_indemnizacion = "+this.topeIndemnizacion.getText().replaceAll(",","")+", "+
				"tope_insaforp = "+this.topeInsaforp.getText().replaceAll(",","")+", "+
				"transporte = "+this.descuentoTransporte.getText().replaceAll(",","")+", "+				
                "vacaciones_porcentaje = "+this.VacacionesPorcentaje.getText().replaceAll(",","")+", "+
				
				"nombre_patrono = ?, "+
				"nombre_patrono_comercial = ?, "+
				"giro_patrono = ?, "+
				"edad_patrono = ?, "+
				"sexo_patrono = ?, "+
				"estado_patrono = ?, "+
				"profesion_patrono = ?, "+
				"domicilio_patrono = ?, "+
				"residencia_patrono = ?, "+
				"nacionalidad_patrono = ?, "+
				"representante_legal = ?, "+
				"DEPARTAMENTO_PATRONO = ?, "+
				"DUI_LETRAS_PATRONO = ?, "+
				"DUI_DEPARTAMENTO_PATRONO = ?, "+
				"DUI_CIUDAD_PATRONO = ?, "+
				"DUI_FECHA_PATRONO = ?, "+
				"NIT_PATRONO = ?, "+
				"NIT_LETRAS_PATRONO = ?, "+
				
				"cuenta_banco = ?, "+
				"nombre_banco = ?, "+
				"firma1 = ?, "+
				"firma2 = ?, "+
				"contacto = ?, "+
				"telefono = ?, "+
				
				"constancia_laboral_nombre = ?, "+
				"constancia_laboral_cargo = ?, "+             
                "constancia_laboral_piepagina = ?, "+                 			
				"carta_renta_piepagina = ?, "+                 				
				"carta_renta_nombre = ?, "+
				"carta_renta_cargo = ?, "+

				"dui_patrono = ?,"+
				"membrete_alto = ? ," +
				"calculo_indemnizacion = ?, " +
				"calculo_vacacion_proporcional = ?, " +
				"calculo_aguinaldo_proporcional = ?, " +
				"calculo_vacaciones = ?, " +
				"numero_afiliacion_fsv = ? " +
				"where id_empresa = " + ((beansEmpresas)nombreEmpresa.getSelectedItem()).getId();
   // Builds the logo parameter from the label's current icon. With no icon, both variables stay
   // null and membrete_alto is set to NULL below.
   InputStream inLogo = null;
   byte[] bytes = null;
   if (logo.getIcon() != null)
   {
	// ImageIO encodes images, not icons, so the helper first turns the icon into a BufferedImage.
	BufferedImage image = Gt.iconToImage(logo.getIcon());
	ByteArrayOutputStream buffer_img = new ByteArrayOutputStream();
	// The logo is always written as JPEG, whatever format the chosen file or the stored blob had,
	// so a GIF logo is stored as JPEG bytes.
	ImageIO.write(image, "jpg", buffer_img);
	bytes = buffer_img.toByteArray();
	inLogo = new ByteArrayInputStream(bytes);
   }

   stmt = conn.prepareStatement(sql);
   // p is the next placeholder index. Each set call uses it and then advances it, so the calls
   // must follow the question marks in the SQL text exactly, from no_patronal at 1 to
   // numero_afiliacion_fsv at 39. Adding a column to the SQL means adding its set call at the same
   // position.
   int p = 1;
   stmt.setString(p++, this.noPatronal.getText());
   stmt.setString(p++, this.codigoBac.getText());
   stmt.setString(p++, this.nombrePatrono.getText());
   stmt.setString(p++, this.nombreComercialPatrono.getText());
   stmt.setString(p++, this.giroPatrono.getText());
   stmt.setString(p++, this.edadPatrono.getText());
   stmt.setString(p++, this.sexoPatrono.getText());
   stmt.setString(p++, this.estadoPatrono.getText());
   stmt.setString(p++, this.profesionPatrono.getText());
   stmt.setString(p++, this.domicilioPatrono.getText());
   stmt.setString(p++, this.residenciaPatrono.getText());
   stmt.setString(p++, this.nacionalidadPatrono.getText());
   stmt.setString(p++, this.representanteLegal.getText());
   stmt.setString(p++, this.departamentoPatrono.getText());
   // Position 15 is DUI_LETRAS_PATRONO, filled with the helper's conversion of the DUI text. The
   // raw DUI goes to dui_patrono at position 33.
   stmt.setString(p++, Gt.convertirDuiNitLetras(conn, this.duiPatrono.getText()));
   stmt.setString(p++, this.duiDepartamentoExpedicion.getText());
   stmt.setString(p++, this.duiCiudadExpedicion.getText());
   stmt.setString(p++, this.duiFechaExpedicion.getText());
   stmt.setString(p++, this.nitPatrono.getText());
   // Positions 19 and 20 take the NIT as typed and its converted form for NIT_LETRAS_PATRONO. The
   // conversion helper also receives the connection.
   stmt.setString(p++, Gt.convertirDuiNitLetras(conn, this.nitPatrono.getText()));
   stmt.setString(p++, this.cuentaBancaria.getText());
   stmt.setString(p++, this.nombreBanco.getText());
   stmt.setString(p++, this.firmaNo1.getText());
   stmt.setString(p++, this.firmaNo2.getText());
   stmt.setString(p++, this.contacto.getText());
   stmt.setString(p++, this.telefono.getText());
   stmt.setString(p++, this.constanciaLaboralNombre.getText());
   stmt.setString(p++, this.constanciaLaboralCargo.getText());
   // In the SQL, constancia_laboral_piepagina comes before carta_renta_piepagina, which comes
   // before carta_renta_nombre and carta_renta_cargo. So the renta letter's footer is bound ahead
   // of its name and cargo.
   stmt.setString(p++, this.constanciaLaboralPiePagina.getText());
   stmt.setString(p++, this.cartaRentaPiePagina.getText());
   stmt.setString(p++, this.cartaRentaNombre.getText());
   stmt.setString(p++, this.cartaRentaCargo.getText());
   stmt.setString(p++, this.duiPatrono.getText());
   // Position 34 is the logo: SQL NULL when there is no icon, otherwise the JPEG bytes as a stream
   // of unstated length.
   if (inLogo == null) stmt.setNull(p++, Types.BLOB);
   else stmt.setBinaryStream(p++, inLogo);

   // Positions 35 to 38 take the ids of the selected calculation items in this order:
   // indemnizacion, vacacion proporcional, aguinaldo proporcional, vacaciones. This matches the
   // SQL, not the top-to-bottom order of the combos on screen.
   stmt.setObject(p++, ((beansGenericoString)calculoIndemnizacion.getSelectedItem()).getId());
   stmt.setObject(p++, ((beansGenericoString)calculoVacacionProporcional.getSelectedItem()).getId());
   stmt.setObject(p++, ((beansGenericoString)calculoAguinaldoProporcional.getSelectedItem()).getId());
   stmt.setObject(p++, ((beansGenericoString)calculoVacaciones.getSelectedItem()).getId());
   stmt.setString(p++, numeroFSV.getText());
   // The update count is not read, so the success message appears even when no row has this id.
   // This method only updates an existing row; it never inserts one.
   stmt.executeUpdate();
   No_a_guardado = false;
   stmt.close();
   // Message type 3 is used for this success notice and for every validation message above.
   Ap.GetMessage("Cambios Aceptados.",3,"");
  }
  catch (Exception e1)
  {
   // Failures from building the logo bytes, from the conversion helper or from the database all
   // land here, and the user sees the exception text.
   Ap.GetMessage("Error: "+e1.getMessage(),1,"error");
   System.out.println(e1);
  }
  finally
  {
   // The statement is closed on every path. After success this is a second close, which JDBC
   // treats as a no-op.
   try { if (stmt != null) stmt.close(); } catch (Exception e2) { }
  }
 }

 /*
  * Cierre de la ventana
  */
 private void this_windowClosing(WindowEvent e)
 {
  // The prompt appears only when the flag is set. A true answer from the type 4 message runs the
  // full save, including validation, so an invalid field shows its message and nothing is written.
  // null is passed because the save handler never reads its event.
  if (No_a_guardado)
   if ( Ap.GetMessage("No ha guardado los cambios. Desea guardarlos ?",4,""))
    jButton1_actionPerformed(null);
 }

 /**
  * Shared by most text fields. It only raises the unsaved flag and ignores the event.
  */
 private void DescuentoIsss_keyReleased(KeyEvent e)
 {
  No_a_guardado = true;
 }

 /**
  * Same effect as DescuentoIsss_keyReleased; the two can be swapped freely.
  */
 private void TopeIsss_keyReleased(KeyEvent e)
 {
  No_a_guardado = true;
 }

 /**
  * Wired only to VacacionesDias.
  */
 private void VacacionesDias_keyReleased(KeyEvent e)
 {
  No_a_guardado = true;
 }

 /**
  * Wired only to VacacionesPorcentaje.
  */
 private void VacacionesPorcentaje_keyReleased(KeyEvent e)
 {
  No_a_guardado = true;
 }

 /**
  * Wired to the DUI, DUI city, DUI department and NIT fields. Its body is empty, so edits there
  * leave the unsaved flag unchanged.
  */
 private void duiPatrono_keyReleased(KeyEvent e)
 {
 
 }

 /**
  * Reloads the form for the new selection. When the new company has a row, its values replace
  * whatever was typed, with no prompt.
  */
 private void nombreEmpresa_actionPerformed(ActionEvent e)
 {
  LoadTable();
 }

 /**
  * Lets the user pick an image file and shows it as the logo. The database is written only on the
  * next save, and picking a logo does not raise the unsaved flag.
  */
 private void jButton2_actionPerformed(ActionEvent e)
 {
  try
  {
   JFileChooser fileChooser = new JFileChooser();
   // setFileFilter leaves JFileChooser's accept-all filter available, so the user can still choose
   // files other than jpg and gif.
   fileChooser.setFileFilter(new FileNameExtensionFilter("Imagenes", "jpg", "gif"));   
   // The dialog's return value is not read; whether to load is decided only by getSelectedFile
   // returning a non-null file.
   fileChooser.showOpenDialog(this);
   File file = fileChooser.getSelectedFile();
   if (file != null)
   {
    // The icon is loaded from the file path on disk. Later, the save converts whatever the label
    // holds into JPEG bytes.
    ImageIcon ImagenFigura = new ImageIcon(file.getAbsolutePath());
    logo.setIcon(ImagenFigura);
   }
  }
  catch (Exception e1)
  {
   Ap.GetMessage(e1.getMessage(),1,"");
  }
  // This runs after the chooser closes, whether a file was picked, the dialog was cancelled or an
  // error was caught. Index 5 is the sixth tab added in jbInit.
  jTabbedPane1.setSelectedIndex(5);
 }

 private void btnConfigurarCuentas_actionPerformed(ActionEvent e)
 {
  // Opens the second configuration window for the session's company id and name from the helper,
  // not for the company selected in the combo. This frame keeps no reference to the new window.
  CatalogoConfiguraciones2 conf = new CatalogoConfiguraciones2(conn, Gt.getIdEmpresa(), Gt.getNombreEmpresa(), "");
  conf.setVisible(true);
 }
}
