/*
 * Swing window for browsing and maintaining administrative employees stored in
 * per_empleados_admon, working through the one Connection passed to its constructor. LoadTable
 * fills the left list. Choosing a row runs SelectValue, which fills the tabbed form and the
 * history grid through LoadAltasBajas, while the mouse click also reloads the five child lists and
 * the configurable extra fields for the id held in Campo1. Inputs start disabled in jbInit, and
 * the Editar and Borrar buttons pick which confirm button is shown. The edit confirm validates the
 * form, then Actualizar rewrites the main row, calls deleteAllChilds and inserts every bean held
 * in the in-memory lists before committing. The remaining buttons open the search, import,
 * electronic file, photo, contract, employee sheet and badge windows or reports for the current
 * id.
 */
package Ficheros;

import EllaVex.beanTaldeVoEducacion;
import EllaVex.beanTaldeVoExpLaboral;
import EllaVex.beanTaldeVoFamiliares;
import EllaVex.beanTaldeVoIdiomas;

import SortTable.SortableTableModel;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;
import java.awt.Font;
import java.awt.GridLayout;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Vector;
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
import javax.swing.table.DefaultTableModel;
import oracle.jdeveloper.layout.PaneLayout;
import oracle.jdeveloper.layout.XYLayout;
import EllaVex.beanTaldeVoCamposConfig;
import EllaVex.beanTaldeVoReferencias;
import EllaVex.beansConfiguraciones;
import EllaVex.beansGenericoString;
import Tools.ApplicationMessages;
import Tools.GeneralTools;
import javax.swing.JFormattedTextField;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;
import javax.swing.text.MaskFormatter;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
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
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import oracle.jdeveloper.layout.PaneConstraints;
import oracle.jdeveloper.layout.XYConstraints;
import Tools.CustomTableCellEditor;
import Tools.CustomTableCellRenderer;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import EllaVex.beanTipoDescuentosLey;
import EllaVex.beansBancos;
import EllaVex.beansEmpresas;
import EllaVex.beansHorarios;
import EllaVex.beanEmpleados;
import SolriMex.FrameSolriMex;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import javax.imageio.ImageIO;
import java.sql.Statement;
import velviRix.captureImage;
import TaldeVo.taldeVoEducacionNuevo;
import TaldeVo.taldeVoExpLaboralNuevo;
import TaldeVo.taldeVoFamiliaresNuevo;
import TaldeVo.taldeVoIdiomasNuevo;
import TaldeVo.taldeVoReferenciasNuevo;
import Tools.ReportManager;
import java.util.HashMap;
import java.util.Map;
import javax.swing.JFileChooser;
import javax.swing.border.EtchedBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Frame for the catalogue of administrative employees. It holds the personal, contract and payroll
 * fields, the search filters, and the lists that back the education, work experience, family and
 * language tables.
 *
 * Employee catalogue window. Picking a row in jTable1 loads that employee into the tabbed form,
 * which stays locked until an edit action opens it.
 *
 * Form that shows one record from per_empleados_admon together with the employee's history of
 * movements, all read through conn.
 *
 * Frame for the employee file: edits and deletes rows of per_empleados_admon, and on save replaces
 * the employee's child rows (education, work history, family, languages, references, extra
 * fields).
 *
 * Employee catalogue window. Tabs 2 to 6 hold references, education, languages, dependents and
 * work experience, in that order. Each tab has its own table and list. The tab handlers below all
 * rely on that same index mapping.
 */
@SuppressWarnings("serial")
public class CatalogoEmpleadosAdmonIeproes extends JFrame {

    private String id = "";
    private JScrollPane jScrollPane1 = new JScrollPane();

    /**
     * All date pickers use the yyyy/MM/dd pattern, so dates are year first with slashes, for
     * example 2020/03/05.
     *
     * All pickers use the pattern yyyy/MM/dd: four-digit year, then month and day, each two
     * digits, separated by slashes.
     *
     * The date pickers use the "yyyy/MM/dd" pattern, and their text is bound as a plain string, so
     * the database receives dates in that form, e.g. "1990/01/31".
     */
    private JPanelDatePicker FechaNacimiento = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker duiFechaExpedicion = new JPanelDatePicker("yyyy/MM/dd");
    /**
     * Paths without a leading slash resolve against this class's package, for example
     * Ficheros/Imagenes/camera.png. The expediente icon below starts with a slash and resolves
     * from the classpath root instead. If a resource is absent, getResource returns null and
     * ImageIcon(URL) throws NullPointerException, so the frame cannot be built.
     *
     * A path without a leading slash resolves against this class's package, so these four icons
     * load from Imagenes next to this class. The expediente icon uses an absolute path from the
     * classpath root. A missing file gives a null URL, and constructing an ImageIcon from a null
     * URL throws, so the frame itself fails to construct.
     */
    ImageIcon Foto = new ImageIcon(getClass().getResource("Imagenes/camera.png"));
    ImageIcon cargar = new ImageIcon(getClass().getResource("Imagenes/folder_view.png"));
    ImageIcon noImagen = new ImageIcon(getClass().getResource("Imagenes/noImagen.png"));
    ImageIcon contrato = new ImageIcon(getClass().getResource("Imagenes/contract.png"));
    ImageIcon carnet = new ImageIcon(getClass().getResource("Imagenes/id_card.png"));
    ImageIcon expediente = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/cabinet.png"));

    private JPanelDatePicker FechaIngreso = new JPanelDatePicker("yyyy/MM/dd");
    /**
     * fechaVencLicencia, fechaVencCarnetMotorista and fechaContrato start disabled in jbInit with
     * their text fields and buttons locked. Their text goes to the UPDATE as plain strings, and
     * fechaContrato must be non-empty before the edit confirm lets a save through.
     */
    private JPanelDatePicker fechaVencLicencia = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker fechaVencCarnetMotorista = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker fechaContrato = new JPanelDatePicker("yyyy/MM/dd");

    /**
     * Employee list. The selection listener reads column 0 of the model row as the employee id and
     * hands it to SelectValue, so whichever model is set here must keep the id in its first
     * column.
     */
    private JTable jTable1 = new JTable();

    /**
     * The connection stays null until it is assigned, so nothing may query through it before then.
     *
     * Starts out null and must be assigned before SelectValue or LoadAltasBajas runs, or the first
     * prepareStatement call throws NullPointerException.
     */
    private Connection conn = null;
    public Object EncabezadosColumnas[] = {"Codigo", "Nombre de Cliente"};
    public Object data[][];
    DefaultTableModel dtm = new DefaultTableModel();
    Font Tahoma = new Font("Tahoma", Font.PLAIN, 11);
    /**
     * Public flag, set to true after a row is loaded through the selection listener. This method
     * never sets it back to false.
    
     *
     * Edit and delete only proceed while this is true.
     */
    public boolean SelectedItem = false; //Indica que aun no se selecciono un registro
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel5 = new JLabel();
    /**
     * Id of the record on screen. Every child query, the history query, the WHERE clause of the
     * UPDATE and DELETE, and the contract, file and badge buttons read the id from this field, and
     * jbInit makes it read-only.
     */
    private JTextField Campo1 = new JTextField();
    private JLabel jLabel6 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private JTextField nombreEmpleado = new JTextField(); //Nombres
    private JTextField Campo5 = new JTextField(); //Apellidos
    /**
     * Display names of the AFPs, filled by LoadAfp with an empty entry first so the combo's index
     * 0 is the blank choice. VIdAfp holds the id for the same index.
     */
    private Vector VAfp = new Vector();
    /**
     * AFP ids parallel to VAfp, with "0" at index 0 for the blank entry. Because both vectors and
     * the combo share one index, Actualizar can write
     * VIdAfp.elementAt(nombreAfp.getSelectedIndex()) straight into id_afp.
     */
    private Vector VIdAfp = new Vector();
    /**
     * TabPanel1, TabPanel2 and TabPanel3 are the Generales, Datos Laborales and Otros tabs.
     * SetEditableUpdate, SetEditableDelete, SetNotEditable and CleanDetail always act on the three
     * panels together.
     */
    private JPanel TabPanel1 = new JPanel();
    private JPanel TabPanel2 = new JPanel();
    private JPanel TabPanel3 = new JPanel();
    private JPanel jPanel10 = new JPanel();
    private JPanel jPanel11 = new JPanel();
    /**
     * Assigned inside the list selection listener from the event source and read only there to
     * test for an empty selection.
     */
    private ListSelectionModel lsm = null;
    private JLabel jLabel8 = new JLabel();
    /**
     * Items are "", Masculino and Femenino. SelectValue selects the stored SEXO text, and index 0
     * stops the edit confirm.
     */
    private JComboBox Sexo = new JComboBox();
    private JLabel jLabel9 = new JLabel();
    /**
     * Item order is part of the stored data: Actualizar writes the selected index itself as
     * ACTIVO, so Activo is saved as 1 and Inactivo as 2. SelectValue maps a stored "1" to Activo
     * and every other value to Inactivo.
     */
    private JComboBox Campo4 = new JComboBox(); //Estado
    private JTextField TipoSangre = new JTextField();
    /**
     * Selected by exact text in SelectValue. On a non-editable JComboBox, setSelectedItem with
     * text that is not in the list leaves the previous selection unchanged, so a stored value must
     * match one of the items added in jbInit.
     */
    private JComboBox EstadoCivil = new JComboBox();
    /**
     * The constructor replaces this field with a masked JFormattedTextField before jbInit adds it
     * to a panel, so the plain JTextField created here is never displayed.
     */
    private JTextField Dui = new JTextField();
    private JLabel jLabel12 = new JLabel();
    private JLabel jLabel13 = new JLabel();
    private JLabel jLabel111 = new JLabel();
    private JLabel jLabel112 = new JLabel();
    private JTextField Telefono = new JTextField();
    private JLabel jLabel114 = new JLabel();
    /**
     * Filled from Gt.obtenerEdad with the birth date, both in SelectValue and each time the window
     * is activated. It is saved as EDAD, and an empty value stops the edit confirm.
     */
    private JTextField Edad = new JTextField();
    private JLabel jLabel115 = new JLabel();
    private JLabel jLabel119 = new JLabel();
    private javax.swing.JScrollPane jScrollPane2 = new JScrollPane();
    private JTextArea Direccion = new JTextArea();
    private JLabel jLabel1110 = new JLabel();
    private JLabel jLabel1111 = new JLabel();
    private JLabel jLabel1112 = new JLabel();
    private JLabel jLabel1113 = new JLabel();
    /**
     * Must pass Gt.IsCurrency before a save. Actualizar strips commas before binding, so text such
     * as "1,250.00" reaches SALARIO as "1250.00".
     */
    private JTextField Salario = new JTextField();
    private JTextField DuracionContrato = new JTextField();
    private JTextField TipoContrato = new JTextField();
    private javax.swing.JScrollPane jScrollPane3 = new JScrollPane();
    private JTextArea FuncionesCargo = new JTextArea();
    private JLabel jLabel1114 = new JLabel();
    private JLabel jLabel1115 = new JLabel();
    /**
     * Replaced by a JFormattedTextField with the NIT mask in the constructor, like Dui. An
     * untouched mask counts as empty in Actualizar and is stored as NULL.
     */
    private JTextField Nit = new JTextField();
    private JLabel jLabel120 = new JLabel();
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private XYLayout xYLayout5 = new XYLayout();
    private XYLayout xYLayout6 = new XYLayout();
    private JButton jButton9 = new JButton();
    private JButton jButton8 = new JButton();
    /**
     * CodigoBusqueda and ApellidosBusqueda are never placed on this window. The search dialog
     * receives them together with the search combos, and LoadTable reads all of them when it
     * builds its WHERE clause.
     */
    private JTextField CodigoBusqueda = new JTextField();
    private JTextField ApellidosBusqueda = new JTextField();
    private XYLayout xYLayout7 = new XYLayout();
    private FileInputStream InputStreamImagen = null;
    private byte ByteImagen[] = new byte[127];
    File f = null;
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
    /**
     * Photo label, 200 by 280 pixels in jbInit. Its width and height are the target size for every
     * resized photo, and its icon is what the camera window draws into and what the file chooser
     * replaces.
     */
    private JLabel ImagenFoto = new JLabel();
    private JButton jButton10 = new JButton();
    private JTextField NumCuenta = new JTextField();
    private JTextField NumAfp = new JTextField();
    private JTextField NumIsss = new JTextField();
    private JLabel jLabel18 = new JLabel();
    /**
     * Combo of beansGenericoString items loaded per company in the constructor. The selected
     * bean's id is concatenated into ID_CLASE_EMPLEADO by Actualizar.
     */
    private JComboBox nombreDepartamento = new JComboBox();
    /**
     * Filled by LoadCombo from VAfp, so its indexes line up with VIdAfp. Index 0, the blank entry,
     * stops the edit confirm.
     */
    private JComboBox nombreAfp = new JComboBox();
    /**
     * Items are added in the constructor with ids "", NA, AA and CC. Actualizar writes the
     * selected id in quotes to TIPO_CUENTA, and index 0 stops the edit confirm.
     */
    private JComboBox TipoCuenta = new JComboBox();
    private JLabel jLabel10 = new JLabel();
    private JLabel jLabel7 = new JLabel();
    private JLabel lblPlanilla = new JLabel();
    private JLabel jLabel1116 = new JLabel();
    private JLabel jLabel1117 = new JLabel();
    private JButton btnEditar = new JButton();
    private JButton btnBorrar = new JButton();
    private JButton btnNuevo = new JButton();
    //botones
    private JButton btnConfirmarEditar = new JButton();
    /**
     * btnConfirmarEditar and btnConfirmarBorrar share the same bounds at x 580. The edit and
     * delete modes make one visible and hide the other, and each confirm handler returns at once
     * if its own button is hidden.
     */
    private JButton btnConfirmarBorrar = new JButton();
    private JLabel jLabel11 = new JLabel();
    /**
     * Payroll type combo of beansGenericoString items. Its id goes unquoted into id_tipo_planilla,
     * and index 0 stops a save.
     */
    private JComboBox TipoPlanilla = new JComboBox();
    /**
     * Selecting a company fires nombreEmpresa_actionPerformed, which empties nombreSucursal and
     * reloads it for the selected company. Any code that sets both must set the company first.
     */
    private JComboBox nombreEmpresa = new JComboBox();
    private JLabel jLabel14 = new JLabel();
    private JLabel jLabel113 = new JLabel();
    private JButton jButton6 = new JButton();
    private JButton jButton7 = new JButton();
    private JLabel jLabel1119 = new JLabel();
    private JLabel jLabel15 = new JLabel();
    private JLabel jLabel16 = new JLabel();
    private JComboBox nombreCargo = new JComboBox();
    private JLabel jLabel17 = new JLabel();
    private JComboBox nombreSucursal = new JComboBox();
    private JLabel jLabel121 = new JLabel();
    private JComboBox tiposDescuentos = new JComboBox();
    private JLabel jLabel1 = new JLabel();
    /**
     * Items: prompt, "En base a tabla de ley", "100%". Actualizar saves "Si" for index 1 and "No"
     * for anything else, and SelectValue maps "Si" back to 1 and every other value to 2.
     */
    private JComboBox Aguinaldo = new JComboBox();
    private JLabel jLabel1118 = new JLabel();
    /**
     * Ids of the positions, one per entry of nombreCargoBusqueda, at the same index.
    
     *
     * Parallel to the nombreCargo items, indexed the same way as VIdAfp.
     */
    private Vector idCargo = new Vector();
    private JLabel jLabel20 = new JLabel();
    private JComboBox nombreBanco = new JComboBox();
    private JLabel jLabel3 = new JLabel();
    /**
     * Bound twice by Actualizar as a BigDecimal after commas and spaces are removed. It must pass
     * Gt.IsCurrency before a save.
     */
    private JTextField SalarioCotiza = new JTextField();
    private JLabel jLabel11110 = new JLabel();
    /**
     * Search-only combos handed to the search dialog. In LoadTable, index 0 means no filter for
     * each of them.
     */
    private JComboBox nombreDepartamentoBusqueda = new JComboBox();
    /**
     * Index 0 is all, 1 active and 2 inactive. jbInit preselects 1, and LoadTable writes the index
     * itself as ACTIVO = n, which matches the numbering Actualizar uses for Campo4.
     */
    private JComboBox estadoBusqueda = new JComboBox();
    private JComboBox nombreCargoBusqueda = new JComboBox();
    private JComboBox nombreSucursalBusqueda = new JComboBox();
    private JLabel jLabel11111 = new JLabel();
    /**
     * Holds plain strings. The selected text, Si or No, is written to descontar_insaforp, and
     * SelectValue selects it back by the same text. The "-- Elija --" prompt at index 0 stops a
     * save.
     */
    private JComboBox descontarInsaforp = new JComboBox();
    /**
     * Index 0 is a prompt, 1 last salary, 2 average of the last six months. The index is stored as
     * CALCULAR_AGUINALDO_PROMEDIO and read back with getInt straight into setSelectedIndex, so the
     * item order must not change.
     */
    private JComboBox calcularAguinaldo = new JComboBox();
    private JLabel jLabel11112 = new JLabel();
    private JPanel jPanel1 = new JPanel();
    private javax.swing.JScrollPane jScrollPane5 = new JScrollPane();
    private PaneLayout paneLayout1 = new PaneLayout();
    private javax.swing.JScrollPane jScrollPane6 = new JScrollPane();
    /**
     * History grid for the Historial tab. LoadAltasBajas sets dataModelAltasBajas on it and resets
     * its widths and header every time.
     */
    private JTable jTable2 = new JTable();
    private JButton btnExpediente = new JButton();
    private JTextField email = new JTextField();
    private JLabel jLabel1121 = new JLabel();
    private JLabel jLabel1122 = new JLabel();
    private javax.swing.JScrollPane jScrollPane7 = new JScrollPane();
    private javax.swing.JScrollPane jScrollPane8 = new JScrollPane();
    private javax.swing.JScrollPane jScrollPane9 = new JScrollPane();
    private JTextArea direccionPadre = new JTextArea();
    private JTextArea direccionMadre = new JTextArea();
    private JLabel jLabel1123 = new JLabel();
    private JLabel jLabel1124 = new JLabel();
    private JLabel jLabel11113 = new JLabel();
    private JLabel jLabel11114 = new JLabel();
    private JTextField duiCiudadExpedicion = new JTextField();
    private JTextField duiDepartamentoExpedicion = new JTextField();
    private JLabel jLabel1125 = new JLabel();
    private JLabel jLabel1126 = new JLabel();
    private JLabel jLabel1127 = new JLabel();
    private JButton btnImportar = new JButton();
    private JLabel jLabel21 = new JLabel();
    /**
     * Items carry ids in their beans. Actualizar writes the id unquoted into dia_descanso, and
     * SelectValue reselects the item by the stored id.
     */
    private JComboBox diaDescanso = new JComboBox();
    private JLabel lblDiaDescanso = new JLabel();
    private JTextField noCarnetMotorista = new JTextField();
    private JTextField valorFianza = new JTextField();
    private JLabel jLabel122 = new JLabel();
    private JLabel jLabel123 = new JLabel();
    /**
     * Project combo. Its id goes unquoted into id_proyecto, and index 0 stops the save and
     * switches to tab 1.
     */
    private JComboBox proyecto = new JComboBox();
    private JLabel jLabel22 = new JLabel();
    /**
     * Ids "", "1" and "2" from jbInit. The id is written unquoted into descuento_aguinaldo, and
     * index 0 stops the save.
     */
    private JComboBox descuentoAguinaldo = new JComboBox();
    private JLabel jLabel11119 = new JLabel();
    /**
     * depto and municipio form a cascade. Any selection change in depto reloads municipio, so
     * municipio must always be set after depto.
     */
    private JComboBox depto = new JComboBox();
    private JComboBox municipio = new JComboBox();
    /**
     * Filled in the constructor from the database. The selected id goes unquoted into
     * TIPO_CALCULO_DIAS, and index 0 stops a save.
     */
    private JComboBox tipoCalculoDias = new JComboBox();
    private JLabel jLabel23 = new JLabel();
    /**
     * Schedule combo of beansHorarios. SelectValue reselects it with a new beansHorarios built
     * from the stored id, and Actualizar writes getIdHorario in quotes.
     */
    private JComboBox horario = new JComboBox();
    private JButton jButton1 = new JButton();
    private GridLayout gridLayout1 = new GridLayout();
    private JScrollPane scrollReferencias = new JScrollPane();
    private JButton btnAgregarDatos = new JButton();
    private JButton btnBorrarDatos = new JButton();
    private JScrollPane scrollEducacion = new JScrollPane();
    private JScrollPane scrollIdiomas = new JScrollPane();
    private JScrollPane scrollDependientes = new JScrollPane();
    private JScrollPane scrollExperienciaLaboral = new JScrollPane();
    /**
     * Detail tables for the child lists. Each has AUTO_RESIZE_OFF and a double-click listener that
     * opens the matching editor on the selected row, and each fire method sets its model again.
     */
    private JTable jTableReferencias = new JTable();
    private JTable jTableIdiomas = new JTable();
    private JTable jTableDependientes = new JTable();
    private JTable jTableExperienciaLaboral = new JTable();
    private JTable jTableEducacion = new JTable();
    private JLabel lblNombreNIT = new JLabel();
    /**
     * Names as they appear on the NIT, AFP and ISSS records. Which pairs must be filled depends on
     * the flags of the selected tiposDescuentos entry in the edit confirm.
     */
    private JTextField txtNombreNIT = new JTextField();
    private JTextField txtNombreIsss = new JTextField();
    private JTextField txtNombreAFP = new JTextField();
    private JLabel lblNombreNIT2 = new JLabel();
    private JTextField txtApellidoNIT = new JTextField();
    private JTextField txtApellidoAFP = new JTextField();
    private JLabel lblNombreNIT3 = new JLabel();
    private JLabel lblNombreNIT4 = new JLabel();
    private JLabel lblNombreNIT5;
    private JLabel lblNombreNIT6 = new JLabel();
    private JLabel lblNombreNIT7 = new JLabel();
    private JTextField txtApellidoIsss = new JTextField();

	/**
	 * User id passed to the constructor and bound to ID_USUARIO_MOD in Actualizar. The child
	 * inserts in the same method pass FrameSolriMex.IdUsuario instead.
	 */
	private String idUsuario = "";
    
    /**
     * Backing list for the education table. The model below reads it directly, so adding or
     * removing beans here changes the rows.
     *
     * These lists back the detail table models. Each load method clears and refills its list.
     *
     * These rows replace whatever is stored for the employee on each save, so the list must hold
     * the full set, not only additions.
     */
    public ArrayList<beanTaldeVoEducacion> columnsTaldeVoEducacion = new ArrayList<beanTaldeVoEducacion>();

    /**
     * Adapts columnsTaldeVoEducacion to a four-column table of institution, level,
     * finished flag and year. Each row is one bean in the list.
     */
    SortableTableModel dataModelTaldeVoEducacion = new SortableTableModel() {
        @Override
        public int getColumnCount() {
            return 4;
        }

        @Override
        public int getRowCount() {
            // The row count is read live from the list. The fire methods set this model on the
            // table again after the list changes, which makes the table rebuild with the new size.
            return columnsTaldeVoEducacion.size();
        }

        @Override
        public String getColumnName(int column) {
            switch (column) {
                case 0:
                    return "Institucion Educat.";
                case 1:
                    return "Nivel Educativo";
                case 2:
                    return "Finaliz.";
                case 3:
                    return "Año Finaliz.";
            }
            return "";
        }

        @Override
        public Class getColumnClass(int c) {
            switch (c) {
                case 0:
                    return (String.class);
                case 1:
                    return (String.class);
                case 2:
                    return (String.class);
                case 3:
                    // Reporting Integer for the year column makes JTable use its number renderer,
                    // which aligns the year to the right.
                    return (Integer.class);
            }
            return Object.class;
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            return false;
        }

        @Override
        public Object getValueAt(int row, int column) {
            // indexes is inherited from SortableTableModel. When it is non-null, view row n reads
            // list position indexes[n], which lets the model present the beans in another order
            // without changing the list.
            int rowIndex = row;
            if (indexes != null) {
                rowIndex = indexes[row];
            }
            beanTaldeVoEducacion bean = columnsTaldeVoEducacion.get(rowIndex);
            switch (column) {
                case 0:
                    return (bean.getNombreInstitucion());
                case 1:
                    return (bean.getNombreNivelEducativo());
                case 2:
                    return (bean.getFinalizado());
                case 3:
                    return (bean.getAnoFinalizacion());
            }
            return new Object();
        }

        @Override
        public void setValueAt(Object aValue, int row, int column) {
            // Writes go straight to list position row. Column 1 expects a numeric level id such as
            // "3", not the level name that getValueAt shows, and text that is not a number throws
            // NumberFormatException. Column 3 is parsed the same way.
            beanTaldeVoEducacion bean = columnsTaldeVoEducacion.get(row);
            switch (column) {
                case 0:
                    bean.setNombreInstitucion(aValue.toString());
                    break;
                case 1:
                    bean.setIdNivelEducativo(Integer.parseInt(aValue.toString()));
                    break;
                case 2:
                    bean.setFinalizado(aValue.toString());
                    break;
                case 3:
                    bean.setAnoFinalizacion(Integer.parseInt(aValue.toString()));
                    break;
                default:
                    break;
            }
            super.setValueAt(aValue, row, column);
        }
    };

    public ArrayList<beanTaldeVoExpLaboral> columnsTaldeVoExpLaboral = new ArrayList<beanTaldeVoExpLaboral>();

    /**
     * Adapts columnsTaldeVoExpLaboral to a four-column table of employer, public or
     * private type, start date and end date. The dates are kept and shown as strings.
     */
    SortableTableModel dataModelTaldeVoExpLaboral = new SortableTableModel() {
        @Override
        public int getColumnCount() {
            return 4;
        }

        @Override
        public int getRowCount() {
            return columnsTaldeVoExpLaboral.size();
        }

        @Override
        public String getColumnName(int column) {
            switch (column) {
                case 0:
                    return "Empresa o Insti.";
                case 1:
                    return "Publica o Privada";
                case 2:
                    return "Fecha Inicio";
                case 3:
                    return "Fecha Fin";
            }
            return "";
        }

        @Override
        public Class getColumnClass(int c) {
            switch (c) {
                case 0:
                    return (String.class);
                case 1:
                    return (String.class);
                case 2:
                    return (String.class);
                case 3:
                    return (String.class);
            }
            return Object.class;
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            return false;
        }

        @Override
        public Object getValueAt(int row, int column) {
            int rowIndex = row;
            if (indexes != null) {
                rowIndex = indexes[row];
            }
            beanTaldeVoExpLaboral bean = columnsTaldeVoExpLaboral.get(rowIndex);
            switch (column) {
                case 0:
                    return (bean.getNombreEmpresa());
                case 1:
                    // Shows the Publica or Privada label computed by the query. A write to column
                    // 1 stores the raw code through setTipo, not the label.
                    return (bean.getNombreTipo());
                case 2:
                    return (bean.getFechaInicio());
                case 3:
                    return (bean.getFechaFin());
            }
            return new Object();
        }

        @Override
        public void setValueAt(Object aValue, int row, int column) {
            beanTaldeVoExpLaboral bean = columnsTaldeVoExpLaboral.get(row);
            switch (column) {
                case 0:
                    bean.setNombreEmpresa(aValue.toString());
                    break;
                case 1:
                    bean.setTipo(aValue.toString());
                    break;
                case 2:
                    bean.setFechaInicio(aValue.toString());
                    break;
                case 3:
                    bean.setFechaFin(aValue.toString());
                    break;
                default:
                    break;
            }
            super.setValueAt(aValue, row, column);
        }
    };

    public ArrayList<beanTaldeVoFamiliares> columnsTaldeVoFamiliares = new ArrayList<beanTaldeVoFamiliares>();

    /**
     * Adapts columnsTaldeVoFamiliares to a six-column table. Every column is shown as a
     * string, including the date, the dependant flag and the deceased flag.
     */
    SortableTableModel dataModelTaldeVoFamiliares = new SortableTableModel() {
        @Override
        public int getColumnCount() {
            return 6;
        }

        @Override
        public int getRowCount() {
            return columnsTaldeVoFamiliares.size();
        }

        @Override
        public String getColumnName(int column) {
            switch (column) {
                case 0:
                    return "Nombre";
                case 1:
                    return "Parentesco";
                case 2:
                    return "Fecha Nac.";
                case 3:
                    return "Sexo";
                case 4:
                    return "Dep.";
                case 5:
                    return "Fall.";
            }
            return "";
        }

        @Override
        public Class getColumnClass(int c) {
            switch (c) {
                case 0:
                    return (String.class);
                case 1:
                    return (String.class);
                case 2:
                    return (String.class);
                case 3:
                    return (String.class);
                case 4:
                    return (String.class);
                case 5:
                    return (String.class);
            }
            return Object.class;
        }

        @Override
        public boolean isCellEditable(int row, int col) {
            return false;
        }

        @Override
        public Object getValueAt(int row, int column) {
            int rowIndex = row;
            if (indexes != null) {
                rowIndex = indexes[row];
            }
            beanTaldeVoFamiliares bean = columnsTaldeVoFamiliares.get(rowIndex);
            switch (column) {
                case 0:
                    return (bean.getNombre());
                case 1:
                    // Shows the relation name from the join, while setValueAt for column 1 parses
                    // its value as the numeric parentesco id.
                    return (bean.getNombreParentesco());
                case 2:
                    return (bean.getFechaNacimiento());
                case 3:
                    return (bean.getSexo());
                case 4:
                    return (bean.getDependiente());
                case 5:
                    return (bean.getFallecido());

            }
            return new Object();
        }

        @Override
        public void setValueAt(Object aValue, int row, int column) {
            beanTaldeVoFamiliares bean = columnsTaldeVoFamiliares.get(row);
            switch (column) {
                case 0:
                    bean.setNombre(aValue.toString());
                    break;
                case 1:
                    bean.setIdParentesco(Integer.parseInt(aValue.toString()));
                    break;
                case 2:
                    bean.setFechaNacimiento(aValue.toString());
                    break;
                case 3:
                    bean.setSexo(aValue.toString());
                    break;
                case 4:
                    bean.setDependiente(aValue.toString());
                    break;
                case 5:
                    bean.setFallecido(aValue.toString());
                    break;
                default:
                    break;
            }
            super.setValueAt(aValue, row, column);
        }
    };

    /**
     * Holds language beans in the same way as the other lists.
     *
     * Manejador de la tabla para los idiomas del empleado.
     */
    public ArrayList<beanTaldeVoIdiomas> columnsTaldeVoIdiomas = new ArrayList<beanTaldeVoIdiomas>();

	/**
	 * Read-only table view of columnsTaldeVoIdiomas, with five text columns.
	 */
	SortableTableModel dataModelTaldeVoIdiomas = new SortableTableModel() {
		@Override
		public int getColumnCount() {
			return 5;
		}

		@Override
		public int getRowCount() {
			return columnsTaldeVoIdiomas.size();
		}

		@Override
		public String getColumnName(int column) {
			switch (column) {
			case 0:
				return "Idioma";
			case 1:
				return "Habla";
			case 2:
				return "Lee";
			case 3:
				return "Escribe";
			case 4:
				return "Traduce";
			}
			return "";
		}

		@Override
		public Class getColumnClass(int c) {
			switch (c) {
			case 0:
				return String.class;
			case 1:
				return String.class;
			case 2:
				return String.class;
			case 3:
				return String.class;
			case 4:
				return String.class;
			}
			return Object.class;
		}

		@Override
		public boolean isCellEditable(int row, int col) {
			return false;
		}

		@Override
		public Object getValueAt(int row, int column) {
			int rowIndex = row;
			if (indexes != null) {
				rowIndex = indexes[row];
			}

			beanTaldeVoIdiomas bean = columnsTaldeVoIdiomas
					.get(rowIndex);

			switch (column) {
			case 0:
				return bean.getNombreIdioma();
			case 1:
				// Columns 1 to 4 show the Basico, Intermedio or Avanzado descriptions built by the
				// query. The one-letter codes kept in the same bean are the values that get saved.
				return bean.getHablaDelegate();
			case 2:
				return bean.getLeeDelegate();
			case 3:
				return bean.getEscribeDelegate();
			case 4:
				return bean.getTraduceDelegate();
			}
			return new Object();
		}

		@Override
		public void setValueAt(Object aValue, int row, int column) {
			beanTaldeVoIdiomas bean = columnsTaldeVoIdiomas.get(row);
			switch (column) {
			case 0:
				bean.setIdIdioma(Integer.parseInt(aValue.toString()));
			case 1:
				bean.setHabla(aValue.toString());
			case 2:
				bean.setLee(aValue.toString());
			case 3:
				bean.setEscribe(aValue.toString());
			case 4:
				bean.setTraduce(aValue.toString());
				break;
			}
			super.setValueAt(aValue, row, column);
		}
	};
	public ArrayList<beanTaldeVoReferencias> columnsTaldeVoReferencias = new ArrayList<beanTaldeVoReferencias>();
	/**
	 * Read-only table view of columnsTaldeVoReferencias, with three text columns.
	 */
	SortableTableModel dataModelTaldeVoReferencias = new SortableTableModel() {
		@Override
		public int getColumnCount() {
			return 3;
		}

		@Override
		public int getRowCount() {
			return columnsTaldeVoReferencias.size();
		}

		@Override
		public String getColumnName(int column) {
			switch (column) {
			case 0:
				return "Tipo Referencia";
			case 1:
				return "Nombre";
			case 2:
				return "Telefono";
			}
			return "";
		}

		@Override
		public Class getColumnClass(int c) {
			switch (c) {
			case 0:
				return String.class;
			case 1:
				return String.class;
			case 2:
				return String.class;
			}
			return Object.class;
		}

		@Override
		public boolean isCellEditable(int row, int col) {
			return false;
		}

		@Override
		public Object getValueAt(int row, int column) {
			int rowIndex = row;
			if (indexes != null) {
				rowIndex = indexes[row];
			}

			beanTaldeVoReferencias bean = columnsTaldeVoReferencias
					.get(rowIndex);

			switch (column) {
			case 0:
				return bean.getTipoReferencia();
			case 1:
				return bean.getNombre();
			case 2:
				return bean.getTelefono();
			}
			return new Object();
		}

		@Override
		public void setValueAt(Object aValue, int row, int column) {
			beanTaldeVoReferencias bean = columnsTaldeVoReferencias
					.get(row);
			switch (column) {
			case 0:
				bean.setTipoReferencia(aValue.toString());
			case 1:
				bean.setNombre(aValue.toString());
			case 2:
				bean.setTelefono(aValue.toString());
				break;
			}
			super.setValueAt(aValue, row, column);
		}
	};
	/**
	 * Manejador de la tabla para los campos extras del catalogo.
	 */
	ArrayList<beanTaldeVoCamposConfig> columnsCamposExtras = new ArrayList<beanTaldeVoCamposConfig>();
	/**
	 * DefaultTableModel subclass. All of its overridden methods read and write columnsCamposExtras
	 * rather than the superclass's own row data.
	 */
	TableModel dataModelCamposExtras = new DefaultTableModel() {
		@Override
		public int getColumnCount() {
			return 2;
		}

		@Override
		public int getRowCount() {
			return columnsCamposExtras.size();
		}

		@Override
		public String getColumnName(int column) {
			switch (column) {
			case 0:
				return "Campo";
			case 1:
				return "Valor";
			}
			return "";
		}

		@Override
		public Class getColumnClass(int c) {
			switch (c) {
			case 0:
				return String.class;
			case 1:
				// Object.class for Valor lets each row carry a String, a date or a Double.
				// loadCamposExtras installs an editor and renderer on this column that receive the
				// whole list.
				return Object.class;
			}
			return Object.class;
		}

		@Override
		public boolean isCellEditable(int row, int col) {
			// Only the Valor column can be edited, and only while nombreEmpleado is editable. This
			// ties the extra fields to the same edit mode as the rest of the form.
			if ((col == 1) && (nombreEmpleado.isEditable())) {
				return true;
			}
			return false;
		}

		@Override
		public Object getValueAt(int row, int column) {
			// The row index is passed through jTableCamposExtras.convertRowIndexToModel before
			// indexing the list. loadCamposExtras turns on an auto-created row sorter for this
			// table.
			beanTaldeVoCamposConfig bean = columnsCamposExtras
					.get(jTableCamposExtras.convertRowIndexToModel(row));
			switch (column) {
			case 0:
				return bean.getNombreDelCampo();
			case 1:
				return bean.getValor();
			}
			return new Object();
		}

		@Override
		public void setValueAt(Object aValue, int row, int column) {
			beanTaldeVoCamposConfig bean = columnsCamposExtras
					.get(jTableCamposExtras.convertRowIndexToModel(row));

			// Values for fields of type N must pass Gt.IsCurrency. A rejected value shows a
			// message and leaves the bean and the cell unchanged. Only column 1 stores the value,
			// and the cell is repainted afterwards.
			if (bean.getTipoDeCampo().equals("N") && !Gt.IsCurrency(aValue.toString())) {
				Ap.GetMessage("El valor no es valido.", 1, "");
			} else {
				switch (column) {
				case 1:
					bean.setValor(aValue);
				}

				fireTableCellUpdated(row, column);
			}
		}
	};
	ArrayList<beansGenericoString> columns = new ArrayList<beansGenericoString>();
	/**
	 * Read-only model for the employee list: column 0 is the id and column 1 the display name
	 * built by LoadTable. Both columns report String.
	 */
	TableModel dataModel = new AbstractTableModel() {
		@Override
		public int getColumnCount() {
			return 2;
		}

		@Override
		public int getRowCount() {
			return columns.size();
		}

		@Override
		public String getColumnName(int column) {
			switch (column) {
			case 0:
				return "Codigo";
			case 1:
				return "Nombre";
			}
			return "";
		}

		@Override
		public Class getColumnClass(int c) {
			return String.class;
		}

		@Override
		public boolean isCellEditable(int row, int col) {
			return false;
		}

		@Override
		public Object getValueAt(int row, int column) {
			// Uses the model row as given. JTable converts view rows to model rows through the
			// sorter enabled in LoadTable before it calls getValueAt here.
			beansGenericoString bean = columns.get(row);
			switch (column) {
			case 0:
				return bean.getId();
			case 1:
				return bean.getNombre();
			}
			return new Object();
		}

		@Override
		public void setValueAt(Object aValue, int row, int column) {
			beansGenericoString bean = columns.get(row);
			switch (column) {
			case 0:
				bean.setId(aValue.toString());
				break;
			case 1:
				bean.setNombre(aValue.toString());
				break;
			}
			super.setValueAt(aValue, row, column);
		}
	};
	//NOMBRE_NIT APELLIDO_NIT NOMBRE_AFP APELLIDO_AFP NOMBRE_ISSS APELLIDO_ISSS  
	ApplicationMessages Ap = new ApplicationMessages();
	GeneralTools Gt = new GeneralTools();
	/**
	 * Photo bytes that Actualizar binds to FOTO. SelectValue loads them from the blob or the
	 * bundled noImagen.png, and the camera and file chooser handlers replace them, so the saved
	 * photo is whatever was assigned here last.
	 */
	private byte[] imagenNormalFoto = null;
	/**
	 * Icon for the two bordered labels jLabel21 and jLabel3 in the bottom row, loaded from the
	 * GeneralTools.LAYER path.
	 */
	ImageIcon layer = new ImageIcon(getClass().getResource(GeneralTools.LAYER));
	/**
	 * Celdas de altas y bajas en un vector plano, tres por fila.
	 *
	 * Flat cell values for the history table, three per row: date, movement, comment.
	 */
	Vector columnsAltasBajas = new Vector();
	/**
	 * Header names for the history grid. LoadAltasBajas refills it with Fecha, Movimiento and
	 * Comentario before setting the model, and getColumnName reads positions 0 to 2.
	 */
	Vector NombrecolumnsAltasBajas = new Vector();
	/**
	 * Flat-vector model: the three values of each history row are stored one after another, and
	 * the row and column are mapped onto that single index.
	 */
	TableModel dataModelAltasBajas = new AbstractTableModel() {
		@Override
		public int getColumnCount() {
			return 3;
		}

		@Override
		public int getRowCount() {
			// Integer division of the flat vector. Seven history rows put 21 values in the vector,
			// and 21 / 3 gives 7 rows.
			return columnsAltasBajas.size() / 3;
		}

		@Override
		public Object getValueAt(int row, int col) {
			// Row-major lookup: 3 * (row + 1 - 1) + col is 3 * row + col. Row 2, column 1 reads
			// element 7, the movement text of the third row.
			return columnsAltasBajas.elementAt(3 * (row + 1 - 1) + col);
		}

		@Override
		public String getColumnName(int column) {
			return NombrecolumnsAltasBajas.elementAt(column).toString();
		}

		@Override
		public Class getColumnClass(int c) {
			return getValueAt(0, c).getClass();
		}

		@Override
		public boolean isCellEditable(int row, int col) {
			return false;
		}

		@Override
		public void setValueAt(Object aValue, int row, int column) {
			columnsAltasBajas.add(aValue);
		}
	};
	private JButton btnFichaEmpleado = new JButton();
	private JScrollPane jScrollPane4 = new JScrollPane();
	private JTable jTableCamposExtras = new JTable();
	/**
	 * Company configuration read at the end of the constructor. SetEditableUpdate reads the salary
	 * lock flag from it, imprimirContrato the contract report name, and btnCarnet_actionPerformed
	 * the badge report names.
	 */
	private beansConfiguraciones conf;
	private JButton btnCarnet = new JButton();
	private JLabel jLabel116 = new JLabel();
	private JLabel jLabel11115 = new JLabel();
	/**
	 * Items No and Si are added at the end of jbInit.
	 */
	private JComboBox esCatedratico = new JComboBox();

	/**
	 * Takes the open connection and the id of the editing user. Everything inside is one try
	 * block, so a failure part way through is only printed and the window can still open with some
	 * combos or conf not loaded.
	 */
	public CatalogoEmpleadosAdmonIeproes(Connection conn, String idUsuarioMod) {
		try {
			// Set first because LoadTable and every combo loader below query through conn.
			this.conn = conn;
			this.idUsuario = idUsuarioMod;
			// DUI mask: eight digits, a hyphen and one digit, ten characters in all. The edit
			// confirm rejects the DUI unless exactly ten characters remain after the '_'
			// placeholders are removed.
			MaskFormatter mfCC = new MaskFormatter("########-#");
			mfCC.setPlaceholderCharacter('_');
			// NIT mask of 14 digits in groups of 4, 6, 3 and 1, which is 17 characters with the
			// hyphens.
			MaskFormatter mfCC1 = new MaskFormatter("####-######-###-#");
			mfCC1.setPlaceholderCharacter('_');
			// The masked fields replace the fields built at declaration before jbInit runs, so the
			// formatted versions are the ones added to TabPanel1 and read everywhere afterwards.
			Dui = new JFormattedTextField(mfCC);
			Nit = new JFormattedTextField(mfCC1);
			// jbInit must come before LoadTable. It attaches the selection and mouse listeners to
			// jTable1 and lays out the components that the loaders fill.
			jbInit();
			setResizable(false);
			LoadTable();
			Gt.loadDepartamentosPorEmpresa(conn, nombreDepartamento, "- Todos -");
			Gt.loadDepartamentosPorEmpresa(conn, nombreDepartamentoBusqueda, "- Todos -");
			Gt.loadEmpresas(conn, nombreEmpresa, "- Elija -");
			Gt.loadHorarios(conn, horario, "- Elija -");
			// loadCargos fills idCargo, nombreCargo and nombreCargoBusqueda together, so the three
			// stay index-aligned.
			loadCargos();
			Gt.loadBancos(conn, nombreBanco, "- Seleccione -");
			Gt.loadTipoCalculosDiasEmpleado(conn, tipoCalculoDias);
			Gt.loadTiposDescuentosLey(conn, tiposDescuentos, "- Elija una Opcion -");
			// LoadAfp fills VIdAfp and VAfp and then copies the names into nombreAfp.
			LoadAfp();
			Gt.centerFrame(this);
			setIconImage(GeneralTools.logoWiploy);
			setResizable(false);
			Gt.loadTipoPlanillas(conn, TipoPlanilla, "-- Elija una Opcion --");
			Gt.loadProyectos(conn, proyecto, "-- Elija una Opcion --");
			Gt.loadDepartamentos(conn, depto, "- Elija -");
			// Municipalities are loaded for whatever depto currently selects, so depto has to be
			// filled on the line before.
			Gt.loadMunicipio(conn, municipio, depto, "- Elija -");
			// Each bean carries the code written to TIPO_CUENTA and the label shown. The blank-id
			// prompt at index 0 stops a save.
			TipoCuenta.addItem(new beansGenericoString("", "- Elija -"));
			TipoCuenta.addItem(new beansGenericoString("NA", "No Tiene"));
			TipoCuenta.addItem(new beansGenericoString("AA", "Cuenta de Ahorro"));
			TipoCuenta.addItem(new beansGenericoString("CC", "Cuenta Corriente"));
			// conf is read last, after the combos. A failure earlier in this try block leaves it
			// null.
			conf = Gt.getConfiguraciones(conn);
			btnCarnet.setText(Gt.Underline("Imprim.<br>Carnet", 1));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Builds the fixed layout and wires every listener. Items for the combos that do not come from
     * the database are also added here.
     */
    private void jbInit() throws Exception {
        // The content pane has no layout manager. The list, the tab pane and the bottom button row
        // are placed with setBounds in pixels inside the fixed 943 by 671 frame, which is also
        // made non-resizable.
        getContentPane().setLayout(null);
        this.setSize(new Dimension(943, 671));
        this.setTitle(GeneralTools.getNombreEmpresa()+" -  Catalogo Empleados");
        // Each activation recomputes Edad from the birth date, so the age catches up with a date
        // picked in the picker once the window is active again.
        this.addWindowListener(new WindowAdapter() {
                public void windowActivated(WindowEvent e) {
                        this_windowActivated(e);
                }
           });
         jPanel1.setLayout(paneLayout1);
         TabPanel2.setLayout(xYLayout6);
         TabPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
         TabPanel3.setLayout(xYLayout7);
         TabPanel1.setLayout(xYLayout5);
         TabPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
         jScrollPane1.setBounds(new Rectangle(5, 5, 375, 560));
         jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    // XYConstraints give x, y, width and height in pixels. Fields in a column sit 25 pixels apart
    // (y 3, 28, 53 and so on), and each label is placed 5 pixels lower than its field so the texts
    // line up.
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
    TabPanel2.add(lblPlanilla,              new XYConstraints(3, 8, 80, 15));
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
         // The tab order fixes the indexes other handlers use: 0 Generales, 1 Datos Laborales, 2
         // Referencias, 3 Educacion, 4 Idiomas, 5 Dependientes, 6 Experiencia Laboral, 7 Otros, 8
         // Datos Adicionales, 9 Historial. Inserting a tab shifts every later index that the code
         // compares against.
         jTabbedPane1.addTab("Generales", TabPanel1);
         jTabbedPane1.addTab("Datos Laborales", TabPanel2);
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
        // A mouse click on the list reloads the child lists and extra fields. The row's main
        // fields come from the selection listener further down, so a selection change made without
        // a mouse click refreshes the form but not those lists.
        jTable1.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                        jTable1_mouseClicked(e);
                }
            });
        jLabel2.setText("Código(*):");
        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel5.setText("Activo(*):");
        jLabel5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        // Index 0 is blank and counts as no status chosen. The index of Activo and Inactivo is the
        // stored ACTIVO value.
        Campo4.addItem("");
        Campo4.addItem("Activo");
        Campo4.addItem("Inactivo");
        descontarInsaforp.addItem("-- Elija --");
        descontarInsaforp.addItem("Si");
        descontarInsaforp.addItem("No");
        jScrollPane3.getViewport();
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
    getContentPane().add(btnConfirmarEditar, null);
    getContentPane().add(btnConfirmarBorrar, null);
    getContentPane().add(btnBorrar, null);
         getContentPane().add(jButton7,   null);
         getContentPane().add(jButton9, null);
         getContentPane().add(jButton8, null);
    getContentPane().add(btnCarnet, null);
         // The listener goes on jTable1's selection model. LoadTable later calls setModel on the
         // table, so the listener must stay on the selection model that setModel keeps.
         ListSelectionModel rowSM = jTable1.getSelectionModel();
         Campo1.setEditable(false);
        rowSM.addListSelectionListener(new ListSelectionListener() {
                  public void valueChanged(ListSelectionEvent e) {
                        //Ignore extra messages.
                        if (e.getValueIsAdjusting()) return;
                        // Adjusting events were skipped above, so only the final selection of a
                        // drag reaches this point.
                        lsm = (ListSelectionModel)e.getSource();
                        if (lsm.isSelectionEmpty()) {
                            System.out.println("No rows are selected.");
                        } else {
                            // The selected view row is converted to the model row before column 0
                            // is read, because the sorter enabled in LoadTable can show rows in a
                            // different order from the list.
                            SelectValue(jTable1.getModel().
                                                  getValueAt(jTable1.convertRowIndexToModel(jTable1.getSelectedRow()), 0).toString());
                            // Setting SelectedItem lets Editar and Borrar proceed. The form is
                            // then locked again, so a newly loaded record is always shown
                            // read-only.
                            SelectedItem = true;
                            SetNotEditable();
                        }
                  }
               });
        jLabel11115.setText("Es Catedratico:");
        jLabel11115.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel116.setText("Telefono(*):");
         jLabel116.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        btnCarnet.setText("Carnet");
         // Bottom row: buttons are about 60 to 65 pixels square at y 570, placed along x 5, 70,
         // 140, 210, 280, 385, 450, 515, 580, 650, 715, 780 and 845, with two bordered icon labels
         // at 350 and 910.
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
     btnFichaEmpleado.setText("<html><center><font><u>V</u>er<br>Ficha</font></center></html>");
     btnFichaEmpleado.setMnemonic('V');
     btnFichaEmpleado.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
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
    txtApellidoIsss.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    txtApellidoIsss.setEditable(false);
    lblNombreNIT7.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    lblNombreNIT7.setText("Apellidos Segun ISSS:");
    lblNombreNIT6.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    lblNombreNIT6.setText("Nombres Segun ISSS:");
    lblNombreNIT4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    lblNombreNIT4.setText("Nombre Segun NIT:");
    lblNombreNIT3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    lblNombreNIT3.setText("Apellidos Segun AFP:");
    txtApellidoAFP.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    txtApellidoAFP.setEditable(false);
    txtApellidoNIT.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    txtApellidoNIT.setEditable(false);
    lblNombreNIT2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    lblNombreNIT2.setText("Apellidos Segun NIT :");
    txtNombreAFP.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    txtNombreAFP.setEditable(false);
    txtNombreIsss.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    txtNombreIsss.setEditable(false);
    txtNombreNIT.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    txtNombreNIT.setEditable(false);
    lblNombreNIT.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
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
    btnAgregarDatos.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    btnAgregarDatos.setMargin(new Insets(1, 1, 1, 1));
    // Add and delete for the detail tabs start disabled. Only SetEditableUpdate turns them on, and
    // which list they act on depends on the selected tab index.
    btnAgregarDatos.setEnabled(false);
    btnAgregarDatos.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            btnAgregarDatos_actionPerformed(e);
        }
    });
    btnBorrarDatos.setText("Eliminar");
    btnBorrarDatos.setBounds(new Rectangle(845, 570, 60, 65));
    btnBorrarDatos.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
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
    // The combos start disabled. They take part in edit mode through the panel-level calls in
    // SetEditableUpdate and SetNotEditable.
    horario.setEnabled(false);
    jLabel23.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel23.setText("Calculo Salario(*):");
    jLabel11119.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel11119.setText("Desc.Aguin.(*):");
    jLabel22.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel22.setText("Proyecto(*):");
    descuentoAguinaldo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    descuentoAguinaldo.setEnabled(false);
    jLabel123.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel123.setText("Fianza a Aplicar por Planilla(*):");
    proyecto.setEnabled(false);
    proyecto.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel122.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel122.setText("No. de Carnet de Motorista:");
    noCarnetMotorista.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    noCarnetMotorista.setEditable(false);
    valorFianza.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    valorFianza.setEditable(false);
    lblDiaDescanso.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    lblDiaDescanso.setText("Dia de Descanso del Empleado(*):");

    jLabel21.setText("jLabel3");
    jLabel21.setBounds(new Rectangle(350, 570, 30, 65));
    jLabel21.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLabel21.setIcon(layer);
    diaDescanso.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));

    btnImportar.setText(Gt.Underline("Importar<br>Emplead.",1));
    btnImportar.setMnemonic('V');
    btnImportar.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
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
    jLabel1127.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    duiCiudadExpedicion.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    duiCiudadExpedicion.setEditable(false);
    duiDepartamentoExpedicion.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    duiDepartamentoExpedicion.setEditable(false);
    jLabel1125.setText("Dui Departam. Expedición(*):");
    jLabel1125.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel1126.setText("Dui Ciudad Expededición(*):");
    jLabel1126.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel11113.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel11113.setText("Telefono Padre:");
    jLabel11114.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel11114.setText("Dirección Padre:");
    jLabel1123.setText("Telefono Madre:");
    jLabel1123.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel1124.setText("Nombre Madre:");
    jLabel1124.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    direccionPadre.setWrapStyleWord(true);
    direccionPadre.setEditable(false);
    direccionPadre.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    direccionPadre.setLineWrap(true);
    direccionMadre.setWrapStyleWord(true);
    direccionMadre.setEditable(false);
    direccionMadre.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    direccionMadre.setLineWrap(true);
    jLabel1122.setText("Depto(*):");
    jLabel1122.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jScrollPane7.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);    jScrollPane7.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane8.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane8.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    email.setEditable(false);
    email.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel1121.setText("Email:");
    jLabel1121.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    btnExpediente.setText(Gt.Underline("Exped.<br>Electro.",1));
         btnExpediente.setMnemonic('V');
         btnExpediente.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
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
    jLabel11112.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel11112.setText("Calc. Aguin.(*):");
         jLabel11111.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
         jLabel11111.setText("Dcto. INSAFORP(*):");
         descontarInsaforp.setEnabled(false);
         descontarInsaforp.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
         calcularAguinaldo.setToolTipText("Calcular El Aguinaldo an Base a:");
         calcularAguinaldo.setEnabled(false);
         calcularAguinaldo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel11110.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
         jLabel11110.setText("Salario Cotiza(*):");
         SalarioCotiza.setEditable(false); 
         SalarioCotiza.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel3.setText("jLabel3");
    jLabel3.setBounds(new Rectangle(910, 570, 20, 65));
    jLabel3.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jLabel3.setIcon(layer);
    jLabel20.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel20.setText("A pagar con(*):");
    nombreBanco.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    nombreBanco.setEnabled(false);
    jLabel1118.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel1118.setText("Aguinaldo(*):");
    tiposDescuentos.setEnabled(false);
    tiposDescuentos.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel1.setText("Dcto de Ley(*):");
    jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    Aguinaldo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    Aguinaldo.setEnabled(false);
    jLabel121.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel121.setText("Sucursal(*):");
    nombreSucursal.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    nombreSucursal.setEnabled(false);
    jLabel17.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel17.setText("Cargo(*):");
    jLabel16.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel16.setText("No. de Cuenta:");
    nombreCargo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    nombreCargo.setEnabled(false);
    jLabel15.setText("No. de Afp(*):");
    jLabel15.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel1119.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel1119.setText("Fecha Contrato(*):");
    jButton7.setText(Gt.Underline("Vista<br>Contrato",1));
         jButton7.setMnemonic('V');
         jButton7.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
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
         jButton6.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
         jButton6.setMargin(new Insets(1, 2, 1, 2));
         jButton6.setIcon(Foto);
    jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton6_actionPerformed(e);
            }
        });
     // Icon paths come from Gt constants. getResource returns null for a missing path, and the
     // ImageIcon(URL) constructor then throws, which ends jbInit and reaches the constructor's
     // catch.
     Icon New =new ImageIcon( getClass().getResource( Gt.FICHEROS_IMAGEN_NUEVO));
     Icon Edit =new ImageIcon( getClass().getResource(Gt.FICHEROS_IMAGEN_EDITAR));
     Icon Delete =new ImageIcon( getClass().getResource(Gt.FICHEROS_IMAGEN_BORRAR));
     Icon Ok =new ImageIcon( getClass().getResource(Gt.FICHEROS_IMAGEN_OK));
     ImageIcon buscar= new ImageIcon(this.getClass().getResource(Gt.FICHEROS_IMAGEN_BUSCAR));
     ImageIcon reload = new ImageIcon( getClass().getResource(Gt.FICHEROS_IMAGEN_RELOAD));
    jLabel1119.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
         jLabel113.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
         jLabel113.setText("Nacionalidad:");
         jLabel14.setText("Empresa(*):");
         jLabel14.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
         nombreEmpresa.setEnabled(false);
         nombreEmpresa.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
         nombreEmpresa.addActionListener(new ActionListener() {
             public void actionPerformed(ActionEvent e) {
                 nombreEmpresa_actionPerformed(e);
             }
         });
         TipoPlanilla.setEnabled(false);
         TipoPlanilla.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
         jLabel11.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
         jLabel11.setText("Departam.(*):");
         jButton9.setIcon(reload);
         jButton8.setIcon(buscar);
         jButton8.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
         jButton9.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
         FechaNacimiento.setTextFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
         duiFechaExpedicion.setTextFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));  
         jButton10.setIcon(cargar);
         jButton10.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
         jButton10.setText("  Buscar");
         btnConfirmarBorrar.setIcon(Ok);
        btnConfirmarBorrar.addActionListener(new ActionListener() {
                                             public void actionPerformed(ActionEvent e) {
                                                   jButton2_actionPerformed(e);
                                               }
                                             });
         // Both confirm buttons start disabled. SetEditableUpdate or SetEditableDelete enables one
         // of them and hides the other.
         btnConfirmarBorrar.setEnabled(false);
         btnConfirmarBorrar.setText(Gt.Underline("Confirma<br>Cambio",1));
         btnConfirmarBorrar.setMnemonic('C');
         btnConfirmarBorrar.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
         btnConfirmarBorrar.setBounds(new Rectangle(580, 570, 65, 65));
         btnConfirmarBorrar.setMargin(new Insets(1, 2, 1, 2));
         btnConfirmarBorrar.setHorizontalTextPosition( SwingConstants.CENTER );
         btnConfirmarBorrar.setVerticalTextPosition( SwingConstants.BOTTOM );
         btnConfirmarEditar.setIcon(Ok);
         btnConfirmarEditar.addActionListener(new ActionListener() {
                                             public void actionPerformed(ActionEvent e) {
                                                   jButton1_actionPerformed(e);
                                               }
                                             });
         btnConfirmarEditar.setEnabled(false);
         btnConfirmarEditar.setText(Gt.Underline("Confirma<br>Cambio",1));
         btnConfirmarEditar.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
         btnConfirmarEditar.setBounds(new Rectangle(580, 570, 65, 65));
         btnConfirmarEditar.setHorizontalTextPosition( SwingConstants.CENTER );
         btnConfirmarEditar.setVerticalTextPosition( SwingConstants.BOTTOM );
         btnConfirmarEditar.setMargin(new Insets(1, 2, 1, 2));
       btnNuevo.setIcon(New);
       btnNuevo.setText(Gt.Underline("Nuevo<br>Registro",1));
       btnNuevo.setMnemonic('N');
       btnNuevo.setToolTipText("Nuevo Registro");
       btnNuevo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
       btnNuevo.setMargin(new Insets(1, 2, 1, 2));
       btnNuevo.setHorizontalTextPosition( SwingConstants.CENTER );
       btnNuevo.setVerticalTextPosition( SwingConstants.BOTTOM );
       btnNuevo.setBounds(new Rectangle(385, 570, 60, 65));
     // Nuevo does not unlock this form: it opens the separate entry window and then clears and
     // locks the form here.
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
       btnBorrar.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
       btnBorrar.setHorizontalTextPosition( SwingConstants.CENTER );
       btnBorrar.setVerticalTextPosition( SwingConstants.BOTTOM );
       btnBorrar.setMargin(new Insets(1, 2, 1, 2));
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
       btnEditar.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
       btnEditar.setHorizontalTextPosition( SwingConstants.CENTER );
       btnEditar.setVerticalTextPosition( SwingConstants.BOTTOM );
       btnEditar.setMargin(new Insets(1, 2, 1, 2));
      btnEditar.addActionListener(new ActionListener() {
                                           public void actionPerformed(ActionEvent e) {
                                                   jButton5_actionPerformed(e);
                                               }
                                           });
    jLabel1117.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
         jLabel1117.setText("Fecha de Solvencia Policial:");  
         jLabel1116.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
         jLabel1116.setText("Nombre Padre:");
     jScrollPane3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
     jTabbedPane1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
     lblPlanilla.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
     lblPlanilla.setText("Planilla(*):");
     jLabel7.setText("Afp(*):");
     jLabel7.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
     jLabel10.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
     jLabel10.setText("Tipo de Cuenta(*):");
     TipoCuenta.setEnabled(false);
     TipoCuenta.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
     nombreAfp.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
     nombreAfp.setEnabled(false);
     nombreDepartamento.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
     nombreDepartamento.setEnabled(false);
     jLabel18.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
     jLabel18.setText("No. ISSS:");
     NumIsss.setEditable(false);
     NumIsss.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
     NumAfp.setEditable(false);
     NumAfp.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
     NumCuenta.setEditable(false);
     NumCuenta.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
     Sexo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
         FechaNacimiento.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
         jButton10.setEnabled(false);
       jButton10.setMargin(new Insets(1, 2, 1, 2));
     jButton10.addActionListener(new ActionListener() {
                                          public void actionPerformed(ActionEvent e) {
                                                  jButton10_actionPerformed(e);
                                              }
                                          });
     ImagenFoto.setBorder(BorderFactory.createLineBorder(Color.black, 1));
     TabPanel3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
     jPanel10.setLayout(xYLayout8);
     jPanel10.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
     telefonoPadre.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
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
     telefonoMadre.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
     telefonoMadre.setEditable(false);
     fechaSolvencia.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
     fechaSolvencia.setEditable(false);
     nombreMadre.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
     nombreMadre.setEditable(false);
     nombrePadre.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
     nombrePadre.setEditable(false);
     jLabel118.setText("Direccion Madre:");
     jLabel118.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
     TituloEstudio.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
     TituloEstudio.setEditable(false);
     jLabel110.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
     jLabel110.setText("Profesión/Titulo:");
     Licencia.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
     Licencia.setEditable(false);
     jLabel19.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
     jLabel19.setText("Licencia de Conducir/Vencimiento:");
     Nacionalidad.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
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
                                        // Tab clicks relabel the add and delete buttons for detail
                                        // tabs 2 to 6. A tab change made without a mouse click
                                        // does not reach this handler, so the labels can still
                                        // name the previous tab.
                                        public void mouseClicked(MouseEvent e) {
                                                         jTabbedPane1_mouseClicked(e);
                                                     }
                                                 });
        // Every input starts locked. SetEditableUpdate passes true to habilitarCamposFicheros for
        // the three form panels to open them.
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
        jLabel120.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Nit.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jLabel1115.setText("Horario(*):");
        jLabel1115.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel1114.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel1114.setText("Funciones:");
        FuncionesCargo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        FuncionesCargo.setWrapStyleWord(true);
        FuncionesCargo.setLineWrap(true);
        jScrollPane3.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        TipoContrato.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        DuracionContrato.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Salario.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel1113.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel1113.setText("Salario(*):");
        jLabel1112.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel1112.setText("Duracion:");
        jLabel1111.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel1111.setText("TipoContrato:");
        jLabel1110.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel1110.setText("Fec. Ingreso(*):");
        FechaIngreso.setEnabled(false);
        FechaIngreso.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        FechaIngreso.setLabelPreferedSize(new Dimension(0, 0));
        FechaIngreso.setTextFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        fechaVencLicencia.setEnabled(false);
        fechaVencLicencia.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        fechaVencLicencia.setLabelPreferedSize(new Dimension(0, 0));
        fechaVencLicencia.setTextFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        fechaVencLicencia.setTextFieldEditable(false);
        fechaVencLicencia.setButtonEnabled(false);
        fechaVencCarnetMotorista.setEnabled(false);
        fechaVencCarnetMotorista.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        fechaVencCarnetMotorista.setLabelPreferedSize(new Dimension(0, 0));
        fechaVencCarnetMotorista.setTextFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        fechaVencCarnetMotorista.setTextFieldEditable(false);
        fechaVencCarnetMotorista.setButtonEnabled(false);
        fechaContrato.setEnabled(false);
        fechaContrato.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        fechaContrato.setLabelPreferedSize(new Dimension(0, 0));
        fechaContrato.setTextFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        fechaContrato.setTextFieldEditable(false);
        Direccion.setLineWrap(true);
        Direccion.setWrapStyleWord(true);
        Direccion.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jScrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jLabel119.setText("Dirección(*):");
        jLabel119.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Dui.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        TipoSangre.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Telefono.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Edad.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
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
        duiFechaExpedicion.setLabelPreferedSize(new Dimension(0, 0));
        duiFechaExpedicion.setTextFieldEditable(false);  
        jLabel13.setText("e. Civil(*):");
        jLabel13.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel12.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel12.setText("Dui(*):");
        EstadoCivil.setEnabled(false);
        EstadoCivil.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Campo4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Campo4.setEnabled(false);
        jLabel9.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel9.setText("t.Sangre:");
        jLabel8.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel8.setText("Sexo(*):");
        Campo1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        nombreEmpleado.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Campo5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Campo5.setEditable(false);
        nombreEmpleado.setEditable(false);
        jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel4.setText("Apellidos(*):");
        jLabel6.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel6.setText("Nombres(*):");
        // Blank first so index 0 can be checked as no sex chosen.
        Sexo.addItem("");
        Sexo.addItem("Masculino");
        Sexo.addItem("Femenino");
        // Masculine and feminine forms are separate items. The stored ESTADO_CIVIL text must equal
        // one of them exactly to be reselected by SelectValue.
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
        // The order gives the indexes that Actualizar and SelectValue map to "Si" and "No": 1 is
        // "Si" and every other index is "No".
        Aguinaldo.addItem("-- Elija una opcion --");
        Aguinaldo.addItem("En base a tabla de ley");
        Aguinaldo.addItem("100%");
        // The position of each item is the stored value, so the item order is part of the data
        // format.
        calcularAguinaldo.addItem("-- Elija una opcion --");
        calcularAguinaldo.addItem("En base al ultimo sueldo");
        calcularAguinaldo.addItem("En base a Promedio de ult. 6 meses");
        estadoBusqueda.addItem("-- Todos --");
        estadoBusqueda.addItem("Activo");
        estadoBusqueda.addItem("Inactivo");
        // Preselecting index 1 makes the first LoadTable list only active employees.
        estadoBusqueda.setSelectedIndex(1);        
        // The stored ids run from "1" for Domingo through "7" for Sabado, with Lunes at "2", which
        // is the numbering of the java.util.Calendar day-of-week constants. "0" means not
        // applicable and "" is the prompt.
        diaDescanso.addItem(new beansGenericoString("","-- Elija --"));
        diaDescanso.addItem(new beansGenericoString("0","No Aplica"));
        diaDescanso.addItem(new beansGenericoString("2","Lunes"));
        diaDescanso.addItem(new beansGenericoString("3","Martes"));
        diaDescanso.addItem(new beansGenericoString("4","Miercoles"));
        diaDescanso.addItem(new beansGenericoString("5","Jueves"));
        diaDescanso.addItem(new beansGenericoString("6","Viernes"));
        diaDescanso.addItem(new beansGenericoString("7","Sabado"));
        diaDescanso.addItem(new beansGenericoString("1","Domingo"));
        // The ids "1" and "2" are what descuento_aguinaldo stores. The "" prompt at index 0 stops
        // a save.
        descuentoAguinaldo.addItem(new beansGenericoString("","-- Elija --"));
        descuentoAguinaldo.addItem(new beansGenericoString("1","Sin Descuento"));
        descuentoAguinaldo.addItem(new beansGenericoString("2","30% Procuraduria"));
        depto.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        depto.setEnabled(false);
        // Any selection change in depto, including the setSelectedItem calls in SelectValue and
        // CleanDetail, reloads municipio for the new department.
        depto.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    depto_actionPerformed(e);
                }
            });
        municipio.setEnabled(false);
        municipio.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        tipoCalculoDias.setEnabled(false);
        tipoCalculoDias.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        // "No" is added first, so a new list selects No by default.
        esCatedratico.addItem("No");
        esCatedratico.addItem("Si");
    }


    /**
     * Rebuilds the employee list from the current company and the search filters, then sets the
     * model on jTable1. It is called after every save, delete, search and reset.
     */
    public void LoadTable() {
        try {
            String sql;
            ResultSet rs;
            // Search texts typed by the user, bound as parameters in order
            ArrayList<String> parametros = new ArrayList<String>();
            // Employee id '000' is always left out, and only the current company's rows are
            // listed. When estadoBusqueda is at index 1 or 2, the index is written as ACTIVO = 1
            // or 2; index 0 adds no condition.
            sql = "select id_empleado,apellidos_empleado,nombre_empleado from per_empleados_admon where id_empleado <> '000' and "
                    + "  id_empresa = " + GeneralTools.getIdEmpresa() + " "
                    + ((estadoBusqueda.getSelectedIndex() == 0) ? "" : "AND ACTIVO = " + estadoBusqueda.getSelectedIndex() + " ");

            // Text filters are wrapped in % and bound as parameters in the order they are
            // appended. Typing "ez" in the surname box matches any surname that contains "ez".
            if (CodigoBusqueda.getText().length() > 0) {
                sql = sql + "AND ID_EMPLEADO LIKE ? ";
                parametros.add("%" + CodigoBusqueda.getText() + "%");
            }

            if (ApellidosBusqueda.getText().length() > 0) {
                sql = sql + "AND APELLIDOS_EMPLEADO LIKE ? ";
                parametros.add("%" + ApellidosBusqueda.getText() + "%");
            }

            // Combo filters skip index 0, the all entry, and concatenate the selected bean's id
            // into the SQL.
            if (nombreDepartamentoBusqueda.getSelectedIndex() > 0) {
                sql = sql + "AND ID_CLASE_EMPLEADO = " + ((beansGenericoString) nombreDepartamentoBusqueda.getSelectedItem()).getId() + " ";
            }

            if (nombreCargoBusqueda.getSelectedIndex() > 0) {
                // idCargo is parallel to nombreCargoBusqueda, so the combo index picks the
                // position id directly.
                sql = sql + "AND ID_CARGO = " + idCargo.elementAt(nombreCargoBusqueda.getSelectedIndex()) + " ";
            }

            if (nombreSucursalBusqueda.getSelectedIndex() > 0) {
                sql = sql + "AND ID_SUCURSAL = " + ((beansGenericoString) nombreSucursalBusqueda.getSelectedItem()).getId() + " ";
            }

            sql = sql + "ORDER BY APELLIDOS_EMPLEADO ASC";

            System.out.println(sql);
            // The placeholders were appended in the same order as parametros, so binding position
            // i + 1 lines up with each LIKE.
            PreparedStatement stmt = conn.prepareStatement(sql);
            for (int i = 0; i < parametros.size(); i++) {
                stmt.setString(i + 1, parametros.get(i));
            }
            rs = stmt.executeQuery();

            // Cleared only after the query has succeeded. A failed query leaves the previous rows
            // in place.
            columns.clear();

            while (rs.next()) {
                // The display name is the surname, a comma and a space, then the first names,
                // which matches the surname sort order.
                columns.add(new beansGenericoString(rs.getString("ID_EMPLEADO"), rs.getString("APELLIDOS_EMPLEADO") + ", " + rs.getString("NOMBRE_EMPLEADO")));
            }

            rs.close();
            stmt.close();

            // Setting the model after filling makes the table rebuild its columns and re-read the
            // row count. Widths 80 and 265 take 345 of the 375-pixel scroll pane, leaving room for
            // the vertical bar that is always shown.
            jTable1.setModel(dataModel);
            jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(80);
            jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(265);
            System.out.println(this.jTable1.getColumn(jTable1.getColumnName(1)).getPreferredWidth());
            jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
            // Rows can be reordered in the view. That is why the selection listener converts the
            // view row to a model row.
            jTable1.setAutoCreateRowSorter(true);
            // When a row was selected, this fires the selection listener with an empty selection,
            // which only prints a note, so the form keeps its last record.
            jTable1.clearSelection();

        } catch (java.sql.SQLException e) {
            // SQL errors are only printed, and the list is left as it was.
            System.out.println(e);
        }
    }

    /**
     * Reloads the education list for the id in Campo1 and sets its model again. It runs on each
     * mouse click in the employee list.
     */
    public void LoadTableTaldeVoEducacion() {
        try {
            PreparedStatement stmt;
            ResultSet rs;
            String sql;

            // Inner join with per_niveles_educativos: an education row whose level id has no match
            // there is not returned, and so it is not in the list that Actualizar inserts again.
            sql = "select a.ID_EMPLEADO_EDUCACION,a.ID_EMPLEADO,a.NOMBRE_INSTITUCION,a.ID_NIVEL_EDUCATIVO,a.FINALIZADO,a.ANO_FINALIZACION, b.nombre_nivel_educativo from per_empleados_admon_educacion a, per_niveles_educativos b where a.id_nivel_educativo = b.id_nivel_educativo and   a.ID_EMPLEADO = ? ;";
            System.out.println(sql);

            stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo1.getText());
            rs = stmt.executeQuery();

            // The list is emptied only after the query succeeded, so an SQL error leaves the
            // previous employee's rows in the list.
            this.columnsTaldeVoEducacion.clear();

            while (rs.next()) {
                beanTaldeVoEducacion bean = new beanTaldeVoEducacion();

                bean.setIdEmpleadoEducacion(rs.getInt("ID_EMPLEADO_EDUCACION"));
                bean.setIdEmpleado(rs.getString("ID_EMPLEADO"));
                bean.setNombreInstitucion(rs.getString("NOMBRE_INSTITUCION"));
                bean.setIdNivelEducativo(rs.getInt("ID_NIVEL_EDUCATIVO"));
                bean.setFinalizado(rs.getString("FINALIZADO"));
                bean.setAnoFinalizacion(rs.getInt("ANO_FINALIZACION"));
                bean.setNombreNivelEducativo(rs.getString("nombre_nivel_educativo"));

                columnsTaldeVoEducacion.add(bean);

            }

            rs.close();
            stmt.close();
            // The model is set again so the table picks up the new row count.
            fireTableTaldeVoEducacion();
        } catch (java.sql.SQLException e) {
            // Only printed. The table keeps showing whatever the list held before.
            System.out.println(e);
        }
    }

    /**
     * Reloads the work experience list for the id in Campo1.
     */
    public void LoadTableTaldeVoExpLaboral() {
        try {
            PreparedStatement stmt;
            ResultSet rs;
            String sql;

            // A TIPO of 'P' is shown as Publica and any other value, NULL included, as Privada.
            // There is no lookup join, so every row for the employee is returned.
            sql = "select a.ID_EMPLEADO_LABORAL,a.ID_EMPLEADO,a.NOMBRE_EMPRESA,a.TIPO,a.FECHA_INICIO,a.FECHA_FIN, "
                    + "      case a.tipo when 'P' then 'Publica' else 'Privada' end as nombre_tipo "
                    + "from per_empleados_admon_exp_laboral a where "
                    + "      a.ID_EMPLEADO = ?; ";

            stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo1.getText());
            rs = stmt.executeQuery();

            this.columnsTaldeVoExpLaboral.clear();

            while (rs.next()) {
                beanTaldeVoExpLaboral bean = new beanTaldeVoExpLaboral();

                bean.setIdEmpleadoLaboral(rs.getInt("ID_EMPLEADO_LABORAL"));
                bean.setIdEmpleado(rs.getString("ID_EMPLEADO"));
                bean.setNombreEmpresa(rs.getString("NOMBRE_EMPRESA"));
                // The raw code is kept for saving and nombre_tipo is kept for display.
                bean.setTipo(rs.getString("TIPO"));
                bean.setFechaInicio(rs.getString("FECHA_INICIO"));
                bean.setFechaFin(rs.getString("FECHA_FIN"));
                bean.setNombreTipo(rs.getString("nombre_tipo"));

                columnsTaldeVoExpLaboral.add(bean);

            }

            rs.close();
            stmt.close();
            // Sets the model again so the table shows the refreshed list.
            fireTableTaldeVoExpLaboral();
        } catch (java.sql.SQLException e) {
            System.out.println(e);
        }
    }

    /**
     * Reloads the family list for the id in Campo1.
     */
    public void LoadTableTaldeVoFamiliares() {
        try {
            PreparedStatement stmt;
            ResultSet rs;
            String sql;

            // Inner join with per_parentescos: a family row whose relation id has no match is left
            // out of the list.
            sql = "select a.ID_EMPLEADO_FAMILIAR,a.ID_EMPLEADO,a.NOMBRE,a.ID_PARENTESCO,a.FECHA_NACIMIENTO,a.SEXO,a.DEPENDIENTE,a.FALLECIDO,b.nombre_parentesco from per_empleados_admon_familiares a, per_parentescos b where a.id_parentesco = b.id_parentesco and   a.ID_EMPLEADO = ? ;";

            stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo1.getText());
            rs = stmt.executeQuery();

            this.columnsTaldeVoFamiliares.clear();

            while (rs.next()) {
                beanTaldeVoFamiliares bean = new beanTaldeVoFamiliares();
                bean.setIdEmpleadoFamiliar(rs.getInt("ID_EMPLEADO_FAMILIAR"));
                bean.setIdEmpleado(rs.getString("ID_EMPLEADO"));
                bean.setNombre(rs.getString("NOMBRE"));
                bean.setIdParentesco(rs.getInt("ID_PARENTESCO"));
                bean.setFechaNacimiento(rs.getString("FECHA_NACIMIENTO"));
                bean.setSexo(rs.getString("SEXO"));
                bean.setNombreParentesco(rs.getString("nombre_parentesco"));
                bean.setDependiente(rs.getString("DEPENDIENTE"));
                bean.setFallecido(rs.getString("FALLECIDO"));

                columnsTaldeVoFamiliares.add(bean);

            }

            rs.close();
            stmt.close();
            fireTableTaldeVoFamiliares();
        } catch (java.sql.SQLException e) {
            System.out.println(e);
        }
    }

    /**
     * Reloads the language list for the id in Campo1.
     */
    public void LoadTableTaldeVoIdiomas() {
        try {
            PreparedStatement stmt;
            ResultSet rs;
            String sql;

            // Each skill code maps as 'B' to Basico and 'I' to Intermedio, and every other value
            // to Avanzado. Both the codes and the descriptions are selected.
            sql = "select a.ID_EMPLEADO_IDIOMA,a.ID_EMPLEADO,a.ID_IDIOMA,b.nombre_idioma,  "
                    + "      a.habla, a.lee, a.escribe, a.traduce,  "
                    + "       "
                    + "       case a.HABLA when 'B' THEN 'Basico' when 'I' then 'Intermedio' ELSE 'Avanzado' END AS HABLA_DESCRIPCION, "
                    + "      case a.LEE when 'B' THEN 'Basico' when 'I' then 'Intermedio' ELSE 'Avanzado' END AS LEE_DESCRIPCION, "
                    + "      case a.ESCRIBE when 'B' THEN 'Basico' when 'I' then 'Intermedio' ELSE 'Avanzado' END AS ESCRIBE_DESCRIPCION, "
                    + "      case a.TRADUCE when 'B' THEN 'Basico' when 'I' then 'Intermedio' ELSE 'Avanzado' END AS TRADUCE_DESCRIPCION "
                    + "      "
                    + "from per_empleados_admon_idiomas a, per_idiomas b where "
                    + "a.id_idioma = b.id_idioma and   "
                    + "a.ID_EMPLEADO = ? ";

            stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo1.getText());
            rs = stmt.executeQuery();

            this.columnsTaldeVoIdiomas.clear();

            while (rs.next()) {
                beanTaldeVoIdiomas bean = new beanTaldeVoIdiomas();

                bean.setIdEmpleadoIdioma(rs.getInt("ID_EMPLEADO_IDIOMA"));
                bean.setIdEmpleado(rs.getString("ID_EMPLEADO"));
                bean.setIdIdioma(rs.getInt("ID_IDIOMA"));
                // The one-letter codes go into the bean fields that are saved, and the
                // descriptions go into the Delegate fields that the table shows.
                bean.setHabla(rs.getString("HABLA"));
                bean.setLee(rs.getString("LEE"));
                bean.setEscribe(rs.getString("ESCRIBE"));
                bean.setTraduce(rs.getString("TRADUCE"));

                // Descripciones "bonitas"
                bean.setHablaDelegate(rs.getString("HABLA_DESCRIPCION"));
                bean.setLeeDelegate(rs.getString("LEE_DESCRIPCION"));
                bean.setEscribeDelegate(rs.getString("ESCRIBE_DESCRIPCION"));
                bean.setTraduceDelegate(rs.getString("TRADUCE_DESCRIPCION"));

                bean.setNombreIdioma(rs.getString("nombre_idioma"));

                columnsTaldeVoIdiomas.add(bean);

            }

            rs.close();
            stmt.close();
            fireTableTaldeVoIdiomas();
        } catch (java.sql.SQLException e) {
            System.out.println(e);
        }
    }

    /**
     * Reloads the reference list for the id in Campo1. It has no lookup join, so every stored
     * reference for the employee comes back.
     */
    public void LoadTableTaldeVoReferencias() {
        try {
            PreparedStatement stmt;
            ResultSet rs;
            String sql;

            // The query has a single placeholder for the employee id.
            sql = "select a.ID_EMPLEADO_REFERENCIA,a.ID_EMPLEADO,a.TIPO_REFERENCIA,a.NOMBRE,a.TELEFONO from per_empleados_admon_referencias a where "
                    + "      a.ID_EMPLEADO = ? ";

            stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo1.getText());
            rs = stmt.executeQuery();

            this.columnsTaldeVoReferencias.clear();

            while (rs.next()) {
                beanTaldeVoReferencias bean = new beanTaldeVoReferencias();
                bean.setIdEmpleadoReferencia(rs.getInt("ID_EMPLEADO_REFERENCIA"));
                bean.setIdEmpleado(rs.getString("ID_EMPLEADO"));
                bean.setTipoReferencia(rs.getString("TIPO_REFERENCIA"));
                bean.setNombre(rs.getString("NOMBRE"));
                bean.setTelefono(rs.getString("TELEFONO"));

                columnsTaldeVoReferencias.add(bean);

            }

            rs.close();
            stmt.close();
            fireTableTaldeVoReferencias();
        } catch (java.sql.SQLException e) {
            System.out.println(e);
        }
    }

    /**
     * The parameters have the same names as the fields and shadow them. The only call passes the
     * fields themselves, so the list, the table and the model filled here are the ones used by the
     * save.
     */
    public void loadCamposExtras(ArrayList<beanTaldeVoCamposConfig> columnsCamposExtras, JTable jTableCamposExtras, TableModel dataModelCamposExtras, String idEmpleado) {
        try {
            PreparedStatement stmt;
            ResultSet rs;
            String sql;

            // Union of two sets. The first is the fields this employee already has values for; the
            // second is the current company's configured fields not yet stored for the employee,
            // with NULL for date fields (type F) and '' for the rest. ORDER BY orden sorts the
            // combined result.
            sql = "select a.id_empleado_admon_campo_config, b.ID_EMPLEADO_ADMON_CAMPO, a.NOMBRE_DEL_CAMPO,"
                    + "        a.TIPO_DE_CAMPO,a.OBLIGATORIO,a.ORDEN, b.valor_del_campo, a.valores_posibles from per_empleados_admon_campos_config a, per_empleados_admon_campos b where "
                    + "a.id_empleado_admon_campo_config = b.id_empleado_admon_campo_config and "
                    + "  b.id_empleado = ? "
                    + "union all "
                    + "select a.id_empleado_admon_campo_config, null as ID_EMPLEADO_ADMON_CAMPO, a.NOMBRE_DEL_CAMPO, "
                    + "       a.TIPO_DE_CAMPO, a.OBLIGATORIO, a.ORDEN, if(a.tipo_de_campo='F',null,'') as valor_del_campo, a.valores_posibles "
                    + "from per_empleados_admon_campos_config a "
                    + "where a.id_empresa = " + GeneralTools.getIdEmpresa() + " "
                    + "and   a.id_empleado_admon_campo_config not in (select c.id_empleado_admon_campo_config from per_empleados_admon_campos c where c.id_empleado = ?)"
                    + "order by orden";

            System.out.println(sql);
            stmt = conn.prepareStatement(sql);
            // The employee id fills both placeholders, one in each half of the union.
            stmt.setString(1, idEmpleado);
            stmt.setString(2, idEmpleado);
            rs = stmt.executeQuery();

            // Cleared just before refilling, so the list holds only the rows of this query.
            columnsCamposExtras.clear();

            while (rs.next()) {
                beanTaldeVoCamposConfig bean = new beanTaldeVoCamposConfig();
                // Rows from the second half have NULL here, and getInt returns 0 for SQL NULL, so
                // a 0 id marks a field with no stored value yet.
                bean.setIdEmpleadoAdmonCampo(rs.getInt("ID_EMPLEADO_ADMON_CAMPO"));
                bean.setIdEmpleadoAdmonCampoConfig(rs.getInt("ID_EMPLEADO_ADMON_CAMPO_CONFIG"));
                bean.setNombreDelCampo(rs.getString("NOMBRE_DEL_CAMPO"));
                bean.setTipoDeCampo(rs.getString("TIPO_DE_CAMPO"));
                bean.setObligatorio(rs.getBoolean("OBLIGATORIO"));
                bean.setOrden(rs.getInt("ORDEN"));
                bean.setValoresPosibles(rs.getString("valores_posibles"));

                // A NULL value stays null. validarCamposExtras then treats it as empty if the
                // field is required.
                if (rs.getString("valor_del_campo") == null) {
                    bean.setValor(null);
                } else {
                    // Types T and C keep the text, F reads a date, and any other type reads a
                    // Double. For example, stored text "1500.50" in an N field becomes 1500.5.
                    bean.setValor(bean.getTipoDeCampo().equals("T") || bean.getTipoDeCampo().equals("C")
                            ? rs.getString("valor_del_campo")
                            : ((bean.getTipoDeCampo().equals("F") ? rs.getDate("valor_del_campo")
                                    : rs.getDouble("valor_del_campo"))));
                }

                columnsCamposExtras.add(bean);
            }

            rs.close();
            stmt.close();

            // The editor and renderer are set again on every load, because setModel rebuilds the
            // table's columns and drops those set earlier.
            jTableCamposExtras.setModel(dataModelCamposExtras);
            jTableCamposExtras.getColumn(jTableCamposExtras.getColumnName(1)).setCellEditor(new CustomTableCellEditor(columnsCamposExtras));
            jTableCamposExtras.getColumn(jTableCamposExtras.getColumnName(1)).setCellRenderer(new CustomTableCellRenderer(columnsCamposExtras));

            jTableCamposExtras.setRowHeight(20);
            jTableCamposExtras.setFont(new Font("Tahoma", Font.PLAIN, 13));
            // The row sorter is what the extra-field model's convertRowIndexToModel calls refer
            // to.
            jTableCamposExtras.setAutoCreateRowSorter(true);
            jTableCamposExtras.clearSelection();

        } catch (java.sql.SQLException e) {
            System.out.println(e);
        }
    }

    /**
     * setModel makes the table rebuild its columns from the model, which drops widths and
     * renderers. This method reapplies them, so it must be called after each change to the list.
     */
    public void fireTableTaldeVoEducacion() {
        this.jTableEducacion.setModel(this.dataModelTaldeVoEducacion);
        this.jTableEducacion.getColumn(jTableEducacion.getColumnName(0)).setPreferredWidth(200);
        this.jTableEducacion.getColumn(jTableEducacion.getColumnName(1)).setPreferredWidth(145);
        this.jTableEducacion.getColumn(jTableEducacion.getColumnName(2)).setPreferredWidth(75);
        this.jTableEducacion.getColumn(jTableEducacion.getColumnName(3)).setPreferredWidth(100);
        this.jTableEducacion.setRowHeight(20);
        this.jTableEducacion.setFont(new Font("Tahoma", Font.PLAIN, 13));
        // The header renderer centers the text on a grey background in bold 10-point Verdana and
        // is shared by every header cell of this table. The other fire methods and the history
        // grid build the same one.
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        renderer.setBackground(new Color(224, 223, 227));
        renderer.setFont(new Font("Verdana", Font.BOLD, 10));
        renderer.setBorder(this.jTableEducacion.getBorder());
        javax.swing.table.JTableHeader tj = jTableEducacion.getTableHeader();
        tj.setDefaultRenderer(renderer);
        // Clearing the selection after a rebuild leaves no stale row index for the delete button
        // or a double-click to act on.
        this.jTableEducacion.clearSelection();
    }

    /**
     * Same steps as for education, with widths 300, 145, 75 and 75 for employer, type and the two
     * dates.
     */
    public void fireTableTaldeVoExpLaboral() {
        this.jTableExperienciaLaboral.setModel(this.dataModelTaldeVoExpLaboral);
        this.jTableExperienciaLaboral.getColumn(jTableExperienciaLaboral.getColumnName(0)).setPreferredWidth(300);
        this.jTableExperienciaLaboral.getColumn(jTableExperienciaLaboral.getColumnName(1)).setPreferredWidth(145);
        this.jTableExperienciaLaboral.getColumn(jTableExperienciaLaboral.getColumnName(2)).setPreferredWidth(75);
        this.jTableExperienciaLaboral.getColumn(jTableExperienciaLaboral.getColumnName(3)).setPreferredWidth(75);
        this.jTableExperienciaLaboral.setRowHeight(20);
        this.jTableExperienciaLaboral.setFont(new Font("Tahoma", Font.PLAIN, 13));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        renderer.setBackground(new Color(224, 223, 227));
        renderer.setFont(new Font("Verdana", Font.BOLD, 10));
        renderer.setBorder(this.jTableExperienciaLaboral.getBorder());
        javax.swing.table.JTableHeader tj = jTableExperienciaLaboral.getTableHeader();
        tj.setDefaultRenderer(renderer);
        this.jTableExperienciaLaboral.clearSelection();
    }

    /**
     * Same steps for the dependants table, with six column widths that add up to 520 pixels.
     */
    public void fireTableTaldeVoFamiliares() {
        this.jTableDependientes.setModel(this.dataModelTaldeVoFamiliares);
        this.jTableDependientes.getColumn(jTableDependientes.getColumnName(0)).setPreferredWidth(170);
        this.jTableDependientes.getColumn(jTableDependientes.getColumnName(1)).setPreferredWidth(100);
        this.jTableDependientes.getColumn(jTableDependientes.getColumnName(2)).setPreferredWidth(75);
        this.jTableDependientes.getColumn(jTableDependientes.getColumnName(3)).setPreferredWidth(75);
        this.jTableDependientes.getColumn(jTableDependientes.getColumnName(4)).setPreferredWidth(50);
        this.jTableDependientes.getColumn(jTableDependientes.getColumnName(5)).setPreferredWidth(50);
        this.jTableDependientes.setRowHeight(20);
        this.jTableDependientes.setFont(new Font("Tahoma", Font.PLAIN, 13));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        renderer.setBackground(new Color(224, 223, 227));
        renderer.setFont(new Font("Verdana", Font.BOLD, 10));
        renderer.setBorder(this.jTableDependientes.getBorder());
        javax.swing.table.JTableHeader tj = jTableDependientes.getTableHeader();
        tj.setDefaultRenderer(renderer);
        this.jTableDependientes.clearSelection();
    }

 
    /**
     * Same steps for the language table: a wide name column and four 75-pixel skill columns.
     */
    public void fireTableTaldeVoIdiomas() {
                jTableIdiomas.setModel(dataModelTaldeVoIdiomas);
                jTableIdiomas.getColumn(jTableIdiomas.getColumnName(0)).setPreferredWidth(220);
                jTableIdiomas.getColumn(jTableIdiomas.getColumnName(1)).setPreferredWidth(75);
                jTableIdiomas.getColumn(jTableIdiomas.getColumnName(2)).setPreferredWidth(75);
                jTableIdiomas.getColumn(jTableIdiomas.getColumnName(3)).setPreferredWidth(75);
                jTableIdiomas.getColumn(jTableIdiomas.getColumnName(4)).setPreferredWidth(75);
                jTableIdiomas.setRowHeight(20);
                jTableIdiomas.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
                DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
                renderer.setHorizontalAlignment(SwingConstants.CENTER);
                renderer.setBackground(new Color(224, 223, 227));
                renderer.setFont(new Font("Verdana", Font.BOLD, 10));
                renderer.setBorder(jTableIdiomas.getBorder());
                JTableHeader tj = jTableIdiomas.getTableHeader();
                tj.setDefaultRenderer(renderer);
                jTableIdiomas.clearSelection();
    }
    
    /**
     * Same steps for the reference table, with widths 100, 320 and 100.
     */
    public void fireTableTaldeVoReferencias() {
                jTableReferencias.setModel(dataModelTaldeVoReferencias);
                jTableReferencias.getColumn(jTableReferencias.getColumnName(0)).setPreferredWidth(100);
                jTableReferencias.getColumn(jTableReferencias.getColumnName(1)).setPreferredWidth(320);
                jTableReferencias.getColumn(jTableReferencias.getColumnName(2)).setPreferredWidth(100);
                jTableReferencias.setRowHeight(20);
                jTableReferencias.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
                DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
                renderer.setHorizontalAlignment(SwingConstants.CENTER);
                renderer.setBackground(new Color(224, 223, 227));
                renderer.setFont(new Font("Verdana", Font.BOLD, 10));
                renderer.setBorder(jTableReferencias.getBorder());
                JTableHeader tj = jTableReferencias.getTableHeader();
                tj.setDefaultRenderer(renderer);
                jTableReferencias.clearSelection();
    }
    
    /**
     * Builds the movement history for the id in Campo1 and shows it in jTable2. It runs from
     * SelectValue and CleanDetail.
     */
    private void LoadAltasBajas() {
        // Union of six sources: terminations, hires, severance, disciplinary actions, trainings,
        // and transfers or raises. Each branch returns day/month/year text, a movement label, a
        // comment and the raw date. The outer ORDER BY uses the raw orden_fecha, newest first,
        // because sorting the text form would order by day first. COLLATE gives every text column
        // one collation across the branches.
        String sql = "SELECT * FROM (SELECT DATE_FORMAT(a.FECHA,'%d/%m/%Y') AS FECHA, "
                + "       b.NOMBRE_TIPO_BAJA COLLATE latin1_swedish_ci AS MOVIMIENTO, "
                + "       a.COMENTARIOS COLLATE latin1_swedish_ci as COMENTARIOS, a.fecha as orden_fecha \n"
                + "FROM per_bajas a, per_bajas_tipos b\n"
                + "WHERE a.ID_TIPO_BAJA = b.ID_TIPO_BAJA\n"
                + "AND   a.ID_EMPLEADO = ? \n"
                 + "and   a.id_empresa = " + GeneralTools.getIdEmpresa() + " "
                + "UNION ALL\n"
                + "SELECT DATE_FORMAT(a.FECHA,'%d/%m/%Y') AS FECHA, "
                + "       b.NOMBRE_TIPO_ALTA COLLATE latin1_swedish_ci AS MOVIMIENTO, "
                + "       a.COMENTARIOS COLLATE latin1_swedish_ci as COMENTARIOS, "
                + "       a.fecha as orden_fecha \n"
                + "FROM per_altas a, per_altas_tipos b\n"
                + "WHERE a.ID_TIPO_ALTA = b.ID_TIPO_ALTA\n"
                + "AND   a.ID_EMPLEADO = ? \n"
                 + "and   a.id_empresa = " + GeneralTools.getIdEmpresa() + " "
                + "UNION ALL\n"
                + "SELECT DATE_FORMAT(a.FECHA_FIN,'%d/%m/%Y') AS FECHA, "
                + "       'Indemnización' COLLATE latin1_swedish_ci AS MOVIMIENTO, "
                + "       CASE a.POR_DESPIDO WHEN 'Si' THEN 'Por Despido' else 'Por Renovación de Contrato' END COLLATE latin1_swedish_ci as COMENTARIOS, a.fecha_fin as orden_fecha \n"
                + "FROM per_taltavio a \n"
                + "WHERE a.ID_EMPLEADO = ? \n"
                + "and   a.id_empresa = " + GeneralTools.getIdEmpresa() + " "
                + "UNION ALL\n"
                + "SELECT DATE_FORMAT(a.FECHA_APLICACION,'%d/%m/%Y') AS FECHA, "
                + "       'Accion Disciplin.' COLLATE latin1_swedish_ci AS MOVIMIENTO, "
                + "       b.nombre_accion_disciplinaria COLLATE latin1_swedish_ci as COMENTARIOS, a.fecha_aplicacion as orden_fecha \n"
                + "FROM per_acciones_disciplinarias_empleados_admon a, per_acciones_disciplinarias b \n"
                + "WHERE a.ID_ACCION_DISCIPLINARIA = b.ID_ACCION_DISCIPLINARIA "
                + "and   a.ID_EMPLEADO = ? \n"
                + "UNION ALL\n"
                + "SELECT DATE_FORMAT(a.FECHA_FIN,'%d/%m/%Y') AS FECHA, "
                + "        'Capacitación' COLLATE latin1_swedish_ci AS MOVIMIENTO, "
                + "       b.NOMBRE_TIPO_CAPACITACION COLLATE latin1_swedish_ci as COMENTARIOS, "
                + "       a.fecha_fin as orden_fecha \n"
                + "FROM per_capacitaciones a, per_capacitaciones_tipos b, per_capacitaciones_empleados c \n"
                + "WHERE a.ID_TIPO_CAPACITACION = b.ID_TIPO_CAPACITACION "
                + "and   a.id_capacitacion = c.id_capacitacion "
                + "and   c.ID_EMPLEADO = ? \n"
                + "and   a.id_empresa = " + GeneralTools.getIdEmpresa() + " "
                + "UNION ALL\n"
                + "SELECT DATE_FORMAT(a.FECHA,'%d/%m/%Y') AS FECHA, "
                + "       case a.es_traslado when 'Si' then 'Traslado' else 'Aumento Salarial' end COLLATE latin1_swedish_ci AS MOVIMIENTO, "
                + "       CONCAT(c.NOMBRE_CLASE_EMPLEADO, '-', d.NOMBRE_CARGO) COLLATE latin1_swedish_ci as COMENTARIOS, "
                + "       a.fecha as orden_fecha \n"
                + "FROM per_traslados_valnoro a, per_clase_empleados c, per_cargos d \n"
                + "WHERE a.ID_CLASE_EMPLEADO_ANTERIOR = c.ID_CLASE_EMPLEADO "
                + "AND   a.ID_CARGO_ANTERIOR = d.ID_CARGO "
                + "and   a.ID_EMPLEADO = ? \n"
                + "and   a.id_empresa = " + GeneralTools.getIdEmpresa() + " " + " "
                + ") AS A "
                + "ORDER BY orden_fecha DESC\n";
        try {
            System.out.println(sql);
            PreparedStatement stmt = conn.prepareStatement(sql);
            // the same employee id fills each of the six placeholders
            String idEmpleado = Campo1.getText();
            for (int i = 1; i <= 6; i++) {
                stmt.setString(i, idEmpleado);
            }
            ResultSet rs = stmt.executeQuery();
            // Both vectors are emptied before refilling, so the grid shows only this employee's
            // movements.
            columnsAltasBajas.removeAllElements();
            NombrecolumnsAltasBajas.removeAllElements();
            // The headers are added again on every load, in the column order that getValueAt uses.
            NombrecolumnsAltasBajas.add("Fecha");
            NombrecolumnsAltasBajas.add("Movimiento");
            NombrecolumnsAltasBajas.add("Comentario");
            // Each result row adds exactly three values, which keeps the vector a multiple of
            // three for getRowCount.
            while (rs.next()) {
                columnsAltasBajas.add(rs.getString("fecha"));
                columnsAltasBajas.add(rs.getString("MOVIMIENTO"));
                columnsAltasBajas.add(rs.getString("COMENTARIOS"));
            }
            rs.close();
            stmt.close();
            // The model is set after the data is ready, so the grid rebuilds with the new row
            // count. Widths and the header renderer are applied again because setModel rebuilds
            // the columns.
            jTable2.setModel(dataModelAltasBajas);
            jTable2.getColumn(jTable2.getColumnName(0)).setPreferredWidth(75);
            jTable2.getColumn(jTable2.getColumnName(1)).setPreferredWidth(150);
            jTable2.getColumn(jTable2.getColumnName(2)).setPreferredWidth(295);
            jTable2.setRowHeight(20);
            jTable2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(SwingConstants.CENTER);
            renderer.setBackground(new Color(224, 223, 227));
            renderer.setFont(new Font("Verdana", Font.BOLD, 10));
            renderer.setBorder(jTable2.getBorder());
            JTableHeader tj = jTable2.getTableHeader();
            tj.setDefaultRenderer(renderer);
        } catch (SQLException e) {
            System.out.println(e);
        }
    }
  
    /**
     * Loads one employee by id into every control of the form and then the history grid. If no row
     * matches, nothing is changed and the previous record stays on screen.
     */
    public void SelectValue(String code) {
        String FechaNacimiento1 = "";
        String FechaIngreso1 = "";
        try {
            // select * is used, and every value is read by column name.
            PreparedStatement stmt = conn.prepareStatement("select * "
                    + "FROM per_empleados_admon "
                    + "wHERE ID_EMPLEADO = ?");
            stmt.setString(1, code);
            ResultSet rs = stmt.executeQuery();

            // Ids are looked up by equality, so the loop body runs at most once per matching row.
            while (rs.next()) {
                FechaNacimiento1 = rs.getString("FECHA_NACIMIENTO");
                FechaIngreso1 = rs.getString("FECHA_INGRESO");
                Campo1.setText(rs.getString("ID_EMPLEADO"));
                // The combo is given a new bean carrying only the id. It can match an existing
                // item only if that bean type's equals compares ids; otherwise the selection stays
                // unchanged.
                horario.setSelectedItem(new beansHorarios(rs.getString("id_horario")));
                fechaVencCarnetMotorista.setText(rs.getString("fecha_vencimiento_carnet"));
                SalarioCotiza.setText(Gt.FormatValue("#.##", rs.getDouble("salario_cotiza")));
                nombreDepartamento.setSelectedItem(new beansGenericoString(rs.getString("id_clase_empleado"),""));
                // The company is set before the branch because this selection fires
                // nombreEmpresa_actionPerformed, which empties nombreSucursal and reloads it for
                // the company. A branch chosen earlier would be lost.
                nombreEmpresa.setSelectedItem(new beansEmpresas(rs.getString("ID_empresa"),"","",""));
                // Looks the stored id up in VIdAfp and selects the same index in nombreAfp. An
                // unknown id leaves the AFP selection as it was.
                SetValueofCombo(nombreAfp, VIdAfp, VAfp, rs.getString("ID_afp"));
                // indexOf returns -1 for an id not in idCargo, and setSelectedIndex(-1) leaves no
                // position selected, which the edit confirm then rejects.
                nombreCargo.setSelectedIndex(idCargo.indexOf(rs.getString("id_cargo")));
                // Chosen after the company so it picks from the branch list that the company just
                // loaded.
                nombreSucursal.setSelectedItem(new beansGenericoString(rs.getString("id_sucursal"),""));
                nombreEmpleado.setText(rs.getString("nombre_EMPLEADO"));
                Campo5.setText(rs.getString("apellidoS_EMPLEADO"));
                // Only the exact text "1" selects Activo, and every other stored value shows as
                // Inactivo.
                if (rs.getString("ACTIVO").equals("1")) {
                    Campo4.setSelectedItem("Activo");
                } else {
                    Campo4.setSelectedItem("Inactivo");
                }

                Dui.setText(rs.getString("DUI"));
                descontarInsaforp.setSelectedItem(rs.getString("descontar_insaforp"));
                EstadoCivil.setSelectedItem(rs.getString("ESTADO_CIVIL"));
                TipoCuenta.setSelectedItem(new beansGenericoString(rs.getString("tipo_Cuenta"),""));
                TipoSangre.setText(rs.getString("TIPO_SANGRE"));
                TipoPlanilla.setSelectedItem(new beansGenericoString(rs.getString("id_tipo_planilla"),"")); 
                // "Si" selects index 1 and any other text selects index 2, matching the values
                // Actualizar writes.
                Aguinaldo.setSelectedIndex(rs.getString("aguinaldo").equals("Si") ? 1 : 2);
                tiposDescuentos.setSelectedItem(new beanTipoDescuentosLey(rs.getString("id_tipo_descuento_ley"),""));
                nombreBanco.setSelectedItem(new beansBancos(rs.getString("id_banco"),""));
                Telefono.setText(rs.getString("TELEFONO"));
                NumAfp.setText(rs.getString("N_AFP"));
                tipoCalculoDias.setSelectedItem(new beansGenericoString(rs.getString("tipo_calculo_dias"),""));
                email.setText(rs.getString("email"));
                Licencia.setText(rs.getString("LICENCIA"));
                Sexo.setSelectedItem(rs.getString("SEXO"));
                Nit.setText(rs.getString("NIT"));
                // The age is computed from the stored birth date rather than read from the stored
                // EDAD column.
                Edad.setText(Integer.toString(Gt.obtenerEdad(conn, rs.getString("fecha_nacimiento"))));
                Direccion.setText(rs.getString("DIRECCION"));
                NumIsss.setText(rs.getString("N_ISSS"));
                FechaNacimiento.setText(FechaNacimiento1);
                Nacionalidad.setText(rs.getString("NACIONALIDAD"));
                TituloEstudio.setText(rs.getString("TITULO_ESTUDIO"));
                FechaIngreso.setText(FechaIngreso1);
                nombrePadre.setText(rs.getString("PADRE_NOMBRE"));
                nombreMadre.setText(rs.getString("MADRE_NOMBRE"));
                fechaSolvencia.setText(rs.getString("FECHA_SOLVENCIA"));
                telefonoPadre.setText(rs.getString("PADRE_TELEFONO"));
                telefonoMadre.setText(rs.getString("MADRE_TELEFONO"));
                direccionPadre.setText(rs.getString("PADRE_DIRECCION"));
                direccionMadre.setText(rs.getString("MADRE_DIRECCION"));
                // depto is set before municipio because this selection fires
                // depto_actionPerformed, which reloads municipio.
                depto.setSelectedItem(new beansGenericoString(rs.getString("id_departamento"),""));
                // Chosen from the municipality list that the previous line just loaded.
                municipio.setSelectedItem(new beansGenericoString(rs.getString("id_ciudad"),""));
                duiCiudadExpedicion.setText(rs.getString("DUI_CIUDAD"));
                duiDepartamentoExpedicion.setText(rs.getString("DUI_DEPARTAMENTO"));
                duiFechaExpedicion.setText(rs.getString("DUI_EXPEDICION"));
                NumCuenta.setText(rs.getString("NUMERO_CUENTA"));
                TipoContrato.setText(rs.getString("TIPO_CONTRATO"));
                DuracionContrato.setText(rs.getString("duracion_contrato"));
                // A NULL or non-numeric salary throws here, and the catch below shows the error
                // and leaves the rest of the form partly filled.
                Salario.setText(Gt.FormatValue("#.##", Double.parseDouble(rs.getString("salario"))));
                fechaContrato.setText(rs.getString("fecha_contrato"));
                FuncionesCargo.setText(rs.getString("FUNCIONES_CARGO"));
                // The stored number is used directly as the combo index, so 2 selects the
                // six-month average item.
                calcularAguinaldo.setSelectedIndex(rs.getInt("calcular_aguinaldo_promedio"));
                txtNombreNIT.setText(rs.getString("NOMBRE_NIT"));
                txtApellidoNIT.setText(rs.getString("APELLIDO_NIT"));
                txtNombreAFP.setText(rs.getString("NOMBRE_AFP"));
                txtApellidoAFP.setText(rs.getString("APELLIDO_AFP"));
                txtNombreIsss.setText(rs.getString("NOMBRE_ISSS"));
                txtApellidoIsss.setText(rs.getString("APELLIDO_ISSS"));
                diaDescanso.setSelectedItem(new beansGenericoString(rs.getString("dia_descanso"),""));
                descuentoAguinaldo.setSelectedItem(new beansGenericoString(rs.getString("descuento_aguinaldo"),""));
                proyecto.setSelectedItem(new beansGenericoString(rs.getString("id_proyecto"),""));
                valorFianza.setText(rs.getString("valor_fianza"));
                
                //CARGAR IMAGEN
                if (rs.getBlob("foto") != null)  {
                   // The picture is fitted to the label's current width and height.
                   Gt.LoadImage(rs.getBlob("foto"), ImagenFoto, ImagenFoto.getWidth(),ImagenFoto.getHeight());
                }else{
                   ImagenFoto.setIcon(noImagen);
                }              
                
                // The bytes kept for saving come from the blob, or from the bundled noImagen.png
                // when the blob is null. A save therefore always has photo bytes to bind.
                imagenNormalFoto = Gt.InputStream_To_Byte(rs.getBlob("foto")!= null ? rs.getBlob("foto").getBinaryStream() : getClass().getResource("Imagenes/noImagen.png").openStream());
                // Called after Campo1 has been set, because LoadAltasBajas reads the id from that
                // field.
                LoadAltasBajas();
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            Ap.GetMessage(e.toString(),1,"");
            e.printStackTrace();
        }
    }

     
     
     /**
      * Opens the form for editing. Add and delete for the detail lists are enabled, and the edit
      * confirm is shown in place of the delete confirm.
      */
     private void SetEditableUpdate(){
        Gt.habilitarCamposFicheros(TabPanel1 ,true);
        Gt.habilitarCamposFicheros(TabPanel2 ,true);
        Gt.habilitarCamposFicheros(TabPanel3 ,true);
        
        btnAgregarDatos.setEnabled(true);
        btnBorrarDatos.setEnabled(true);
        
        // When the company configuration asks for it, the salary fields and the company,
        // department, branch and position combos stay locked even in edit mode.
        if (conf.getBloquearFicheroEmpleadosSalarioDepartamentos()){
            
            Salario.setEditable(false);
            SalarioCotiza.setEditable(false);
            nombreSucursal.setEnabled(false);
            nombreEmpresa.setEnabled(false);
            nombreDepartamento.setEnabled(false);
            nombreCargo.setEnabled(false);
            
            
            
        }
        
        // Shows the edit confirm and hides the delete confirm, which occupies the same place.
        btnConfirmarEditar.setEnabled(true);
        btnConfirmarEditar.setVisible(true);
        btnConfirmarBorrar.setEnabled(false);
        btnConfirmarBorrar.setVisible(false);

    }
    
    /**
     * Delete mode: the fields stay locked and only the delete confirm is enabled and shown.
     */
    private void SetEditableDelete(){//Se esta eliminando informacion
        Gt.habilitarCamposFicheros(TabPanel1 ,false);
        Gt.habilitarCamposFicheros(TabPanel2 ,false);
        Gt.habilitarCamposFicheros(TabPanel3 ,false);
        btnAgregarDatos.setEnabled(false);
        btnBorrarDatos.setEnabled(false);
        btnConfirmarEditar.setEnabled(false);
        btnConfirmarEditar.setVisible(false);
        // Becomes the visible button at x 580 while the edit confirm is hidden.
        btnConfirmarBorrar.setEnabled(true);
        btnConfirmarBorrar.setVisible(true);
    }

    /**
     * Locks the form and disables both confirm buttons. Their visibility is left as it was, so the
     * last mode's button stays shown but disabled.
     */
    private void SetNotEditable(){
        Gt.habilitarCamposFicheros(TabPanel1 ,false);
        Gt.habilitarCamposFicheros(TabPanel2 ,false);
        Gt.habilitarCamposFicheros(TabPanel3 ,false);
        btnAgregarDatos.setEnabled(false);
        btnBorrarDatos.setEnabled(false);
        btnConfirmarEditar.setEnabled(false);
        // With both disabled, neither save nor delete can run until Editar or Borrar is pressed
        // again.
        btnConfirmarBorrar.setEnabled(false);

    }
    
    /**
     * Resets the three form panels and the photo, then reloads the history grid for whatever id
     * Campo1 holds after the reset.
     */
    public void CleanDetail(){
                
        Gt.setDefaultValueCamposFicheros(TabPanel1);
        Gt.setDefaultValueCamposFicheros(TabPanel2);
        Gt.setDefaultValueCamposFicheros(TabPanel3);
        ImagenFoto.setIcon(noImagen);
        
        // The department is set first so that its listener loads that department's municipalities
        // before a municipality is chosen. "0" and "269" are the fixed ids used as defaults here.
        depto.setSelectedItem(new beansGenericoString("0", ""));
        municipio.setSelectedItem(new beansGenericoString("269", ""));
        
        // Reloads the history grid using the id left in Campo1 by the reset above.
        LoadAltasBajas();
        
    }
    /**
     * Only enters edit mode after a row has been loaded from the list.
     */
    private void jButton5_actionPerformed(ActionEvent e) {//Editar informacion
        if (SelectedItem)
            SetEditableUpdate();
        else
           Ap.GetMessage("No ha seleccionado ningun Registro !!!", 2,"Mensaje");
    }
    
    
   /**
    * Only shows the delete confirm after a row has been loaded.
    */
   private void jButton4_actionPerformed(ActionEvent e) {//Boton Eliminar
        if (SelectedItem)
            SetEditableDelete();
        else
          Ap.GetMessage("No ha seleccionado ningun Registro !!!", 2,"Mensaje");
    }

    /**
     * Writes the whole form back to per_empleados_admon, then replaces the employee's child rows
     * from the in-memory lists, and commits. It returns false after rolling back if anything
     * throws.
     */
    private boolean Actualizar(){//Metodo Privado Actualizar que retorna false o True

          boolean band = true;
        try{
          // Values taken from combo beans, combo indexes and fixed codes are concatenated into the
          // text, some of them quoted. Everything typed by the user is a ? placeholder bound below
          // in the same order.
          String sql = "UPDATE per_empleados_admon SET NOMBRE_EMPLEADO = ?, " +
                "ACTIVO = " + Campo4.getSelectedIndex() + ", id_empresa = " + ((beansEmpresas)nombreEmpresa.getSelectedItem()).getId() + ", " +
                "APELLIDOS_EMPLEADO = ?, " +
                "ID_CLASE_EMPLEADO = " + ((beansGenericoString)nombreDepartamento.getSelectedItem()).getId() + ", " +
                "ID_CARGO = " + idCargo.elementAt(nombreCargo.getSelectedIndex()) + ", " +
                "ID_SUCURSAL = " + ((beansGenericoString)nombreSucursal.getSelectedItem()).getId() + ", " +
                "DUI = ?, " +
                "ESTADO_CIVIL = ?, " +
                "id_afp = " + VIdAfp.elementAt(nombreAfp.getSelectedIndex()).toString() + ", " +
                "id_tipo_planilla = " + ((beansGenericoString)TipoPlanilla.getSelectedItem()).getId() + ", " +
                "TIPO_CUENTA = '" + ((beansGenericoString)TipoCuenta.getSelectedItem()).getId() + "', " +
                "AGUINALDO = '" + (Aguinaldo.getSelectedIndex()==1 ? "Si" : "No") + "', " +
                "TIPO_SANGRE = ?, " +
                "TELEFONO = ?, " +
                "N_AFP = ?," +
                "id_departamento ='" + ((beansGenericoString)depto.getSelectedItem()).getId() + "', " +
                "id_ciudad ='" + ((beansGenericoString)municipio.getSelectedItem()).getId() + "', " +
                "LICENCIA = ?, " +
                "email = ?, " +
                "SEXO = ?, " +
                "NIT = ?, " +
                "EDAD = ?, " +
                "DIRECCION = ?, " +
                "N_ISSS = ?, " +
                "FECHA_NACIMIENTO = ?, " +
                "NACIONALIDAD = ?, " +
                "TITULO_ESTUDIO = ?, " +
                "FECHA_INGRESO = ?, " +
                "PADRE_NOMBRE = ?, " +
                "MADRE_NOMBRE = ?, " +
                "FECHA_SOLVENCIA = ?, " +
                "PADRE_TELEFONO = ?, " +
                "MADRE_TELEFONO = ?, " +
                "PADRE_DIRECCION = ?, " +
                "MADRE_DIRECCION = ?, " +
                "nit_letras = ?, " +
                "dui_letras = ?, " +
                "dui_departamento = ?, " +
                "dui_ciudad = ?, " +
                "dui_expedicion = ?, " +
                "NUMERO_CUENTA = ?, " +
                "TIPO_CONTRATO = ?, " +
                "DURACION_CONTRATO = ?, " +
                "SALARIO = ?, " +
                "FOTO = ?, " +
                "SALARIO_cotiza = ?, " +
                "FECHA_CONTRATO = ?, " +
                "ID_TIPO_DESCUENTO_LEY = '" + ((beanTipoDescuentosLey)tiposDescuentos.getSelectedItem()).getIdTipoDescuentoLey() + "', " +
                "id_horario = '" + ((beansHorarios)horario.getSelectedItem()).getIdHorario() + "', " +
                "salario_cotiza = ?, " +
                "descontar_insaforp = ?, " +
                "ID_BANCO = " + ((beansBancos)nombreBanco.getSelectedItem()).getIdBanco() + ", " +
                "FUNCIONES_CARGO = ?, " +
                "CALCULAR_AGUINALDO_PROMEDIO = '" + calcularAguinaldo.getSelectedIndex() + "'," +
                " dia_descanso = " + ((beansGenericoString)diaDescanso.getSelectedItem()).getId() + "," +
                "descuento_aguinaldo = " + ((beansGenericoString)descuentoAguinaldo.getSelectedItem()).getId() + "," +
                "valor_fianza = ?, " +
                "licencia_vencimiento = ? ," +
                "fecha_vencimiento_carnet = ? ," +
                "id_proyecto = " + ((beansGenericoString)proyecto.getSelectedItem()).getId() + ", " +
                "no_carnet_motorista = ?," +
                "TIPO_CALCULO_DIAS = " + ((beansGenericoString)tipoCalculoDias.getSelectedItem()).getId() + " ," +
                "NOMBRE_NIT  = ?, " +
                "APELLIDO_NIT = ?, " +
                "NOMBRE_AFP  = ?,  " +
                "APELLIDO_AFP = ?, " +
                "NOMBRE_ISSS  = ?, " +
                "APELLIDO_ISSS = ?, " +
                "RETIRO_ANTICIPO_TODAS_SUCURSALES = " +
                "ID_USUARIO_MOD  = ? "+

            "" + " where ID_EMPLEADO = ?";

             BufferedImage image = Gt.iconToImage(ImagenFoto.getIcon());
            ByteArrayOutputStream buffer_img = new ByteArrayOutputStream();
            
            ImageIO.write(image, "jpg", buffer_img);
            byte[] bytes = buffer_img.toByteArray();
            ByteArrayInputStream fis = new ByteArrayInputStream(bytes);
            PreparedStatement stmt = conn.prepareStatement(sql);
            
            // Each set call advances p, so the calls must follow the order of the ? marks in sql.
            // Adding a column means adding its binding at the matching position.
            int p = 1;
            stmt.setString(p++, nombreEmpleado.getText());
            stmt.setString(p++, Campo5.getText());
            stmt.setString(p++, Dui.getText());
            stmt.setString(p++, EstadoCivil.getSelectedItem().toString());
            stmt.setString(p++, TipoSangre.getText());
            stmt.setString(p++, Telefono.getText());
            stmt.setString(p++, NumAfp.getText());
            stmt.setString(p++, Licencia.getText());
            stmt.setString(p++, email.getText());
            stmt.setString(p++, Sexo.getSelectedItem().toString());
            // An untouched NIT mask, with no digits, is stored as NULL. Otherwise the text is
            // stored with only the '_' placeholders removed, so the hyphens stay.
            stmt.setObject(p++, Nit.getText().replaceAll("-", "").replaceAll("_", "").trim().equals("") ? null : Nit.getText().replaceAll("_", ""), java.sql.Types.VARCHAR);
            stmt.setString(p++, Edad.getText());
            stmt.setString(p++, Direccion.getText());
            stmt.setString(p++, NumIsss.getText());
            stmt.setString(p++, FechaNacimiento.getText());
            stmt.setString(p++, Nacionalidad.getText());
            stmt.setString(p++, TituloEstudio.getText());
            stmt.setString(p++, FechaIngreso.getText());
            stmt.setString(p++, nombrePadre.getText());
            stmt.setString(p++, nombreMadre.getText());
            stmt.setString(p++, fechaSolvencia.getText());
            stmt.setString(p++, telefonoPadre.getText().trim());
            stmt.setString(p++, telefonoMadre.getText().trim());
            stmt.setString(p++, direccionPadre.getText());
            stmt.setString(p++, direccionMadre.getText());
            // Uses the same empty-mask test as the NIT column, passing "" when no digits were
            // typed.
            stmt.setString(p++, Gt.convertirDuiNitLetras(conn, Nit.getText().replaceAll("-", "").replaceAll("_","").trim().equals("") ? "" : Nit.getText().replaceAll("_","")));
            stmt.setString(p++, Gt.convertirDuiNitLetras(conn, Dui.getText()));
            stmt.setString(p++, duiDepartamentoExpedicion.getText());
            stmt.setString(p++, duiCiudadExpedicion.getText());
            stmt.setString(p++, duiFechaExpedicion.getText());
            stmt.setString(p++, NumCuenta.getText().trim());
            stmt.setString(p++, TipoContrato.getText());
            stmt.setString(p++, DuracionContrato.getText());
            // Commas are removed from the salary text before it is bound.
            stmt.setString(p++, Salario.getText().replaceAll(",", ""));
             // FOTO takes the bytes held in imagenNormalFoto, which SelectValue, the camera
             // handler or the file chooser last set.
             stmt.setBinaryStream(p++, new ByteArrayInputStream(imagenNormalFoto));
            // new BigDecimal throws NumberFormatException for empty or non-numeric text. The catch
            // then rolls back, shows the error and returns false.
            stmt.setBigDecimal(p++, new BigDecimal(SalarioCotiza.getText().replaceAll(",", "").trim()));
            stmt.setString(p++, fechaContrato.getText());
            stmt.setBigDecimal(p++, new BigDecimal(SalarioCotiza.getText().replaceAll(",", "").trim()));
            stmt.setString(p++, String.valueOf(descontarInsaforp.getSelectedItem()));
            stmt.setString(p++, FuncionesCargo.getText());
            stmt.setBigDecimal(p++, new BigDecimal(valorFianza.getText().replaceAll(",", "").trim()));
            stmt.setString(p++, fechaVencLicencia.getText());
            stmt.setString(p++, fechaVencCarnetMotorista.getText());
            stmt.setString(p++, noCarnetMotorista.getText());
            stmt.setString(p++, txtNombreNIT.getText());
            stmt.setString(p++, txtApellidoNIT.getText());
            stmt.setString(p++, txtNombreAFP.getText());
            stmt.setString(p++, txtApellidoAFP.getText());
            stmt.setString(p++, txtNombreIsss.getText());
            stmt.setString(p++, txtApellidoIsss.getText());
            // The last two placeholders are the editing user and the employee id in the WHERE
            // clause.
            stmt.setString(p++, idUsuario);
            stmt.setString(p++, Campo1.getText());
             
            // The main row is updated before any child rows are touched.
            stmt.executeUpdate();
            
            System.out.print(sql);
            stmt.close();
            
            // deleteAllChilds runs for this id before the reinserts, so the lists must hold the
            // complete set of child rows, not only new ones.
            beanEmpleados emp = new beanEmpleados();
            emp.deleteAllChilds(conn, Campo1.getText());
            
            
            // Each bean gets the current employee id before insert, so beans added while the id
            // was different are still written under this employee.
            for(int i=0;i<columnsTaldeVoEducacion.size();i++){
                 beanTaldeVoEducacion valTaldeVoEducacion = columnsTaldeVoEducacion.get(i);
                 valTaldeVoEducacion.setIdEmpleado(Campo1.getText());
                 valTaldeVoEducacion.insert(conn, FrameSolriMex.IdUsuario);
             }
             
            for(int i=0;i<columnsTaldeVoExpLaboral.size();i++){
                 beanTaldeVoExpLaboral valTaldeVoExpLaboral = columnsTaldeVoExpLaboral.get(i);
                 valTaldeVoExpLaboral.setIdEmpleado(Campo1.getText());
                 valTaldeVoExpLaboral.insert(conn, FrameSolriMex.IdUsuario);
             }
             
            for(int i=0;i<columnsTaldeVoFamiliares.size();i++){
                beanTaldeVoFamiliares valTaldeVoFamiliares = columnsTaldeVoFamiliares.get(i);
                 valTaldeVoFamiliares.setIdEmpleado(Campo1.getText());
                 valTaldeVoFamiliares.insert(conn, FrameSolriMex.IdUsuario);
             }
             
            for(int i=0;i<columnsTaldeVoIdiomas.size();i++){
                beanTaldeVoIdiomas valTaldeVoIdiomas = columnsTaldeVoIdiomas.get(i);
                 valTaldeVoIdiomas.setIdEmpleado(Campo1.getText());
                 valTaldeVoIdiomas.insert(conn, FrameSolriMex.IdUsuario);
             }
             
            for(int i=0;i<columnsTaldeVoReferencias.size();i++){
                beanTaldeVoReferencias valTaldeVoReferencias = columnsTaldeVoReferencias.get(i);
                 valTaldeVoReferencias.setIdEmpleado(Campo1.getText());
                 valTaldeVoReferencias.insert(conn, FrameSolriMex.IdUsuario);
             }
             
             
             // Extra fields are written with insertCampos, including fields whose value is still
             // null.
             for(int i=0;i<columnsCamposExtras.size();i++){
                beanTaldeVoCamposConfig valCamposExtras = columnsCamposExtras.get(i);
                 valCamposExtras.setIdEmpleado(Campo1.getText());
                 valCamposExtras.insertCampos(conn, FrameSolriMex.IdUsuario);
             }
            
            
            // The commit comes after every child insert has succeeded.
            Gt.COMMIT(conn);

        }catch (Exception e){
                  // Any exception from the update, the deletes or any insert reaches this
                  // rollback.
                  Gt.ROLLBACK(conn);
        
            Ap.GetMessage(e.toString(), 1,"Error");
           band = false;
        }
        return band;
    }


    /**
     * Deletes the main row for the id in Campo1 and returns true if no SQLException was thrown.
     */
    private boolean Eliminar(){//Metodo Privado que Eliminar que retornar boolean
        boolean band = false;
        try{
              // Only per_empleados_admon is targeted here. Child tables are not deleted by this
              // statement.
              String sql = "delete  from per_empleados_admon where ID_EMPLEADO = ?";
            PreparedStatement stmt = conn.prepareStatement(sql);
              stmt.setString(1, Campo1.getText());
              
              
              System.out.println(sql);
              stmt.executeUpdate();
            stmt.close();
            // Returns inside the try, so the later return false is reached only through the catch.
            return true;
        }catch(SQLException e){
            Ap.GetMessage("Se Produjo un error: "+e, 3,"Mensaje");
            System.out.println(e);
        }
        return false;
    }

  
  

  /**
   * Confirm handler for edit mode. It runs the checks in order, stops at the first failing one
   * with a message, and then asks for confirmation before calling Actualizar.
   */
  private void jButton1_actionPerformed(ActionEvent e) { 	
	  // Stopping an open cell edit first commits a value still being typed into its bean, so the
	  // required-field check and the save both see it.
	  if(jTableCamposExtras.getCellEditor()!=null){
		  jTableCamposExtras.getCellEditor().stopCellEditing();	  
	  }
	// The delete confirm sits in the same place. This guard keeps the handler from acting when the
	// edit confirm is hidden.
	if( !btnConfirmarEditar.isVisible()){
		return;
	}	
	
    if (nombreEmpleado.getText().length()==0){ 
      Ap.GetMessage("El Nombre No puede ser Vacio !!!",2,"Mensaje");
      return;
    }
    
    if (Campo5.getText().length()==0){ 
      Ap.GetMessage("El Apellido No puede ser Vacio !!!",2,"Mensaje");
      return;
    }
    
    // A complete DUI is nine digits and a hyphen. With one digit missing, a '_' remains, and
    // removing it leaves 9 characters, so the DUI is rejected.
    if (Dui.getText().replaceAll("_", "").length() !=10){
      Ap.GetMessage("El Dui no es valido.",3,"");
      jTabbedPane1.setSelectedIndex(1);
      return;
    }    
    
    if (duiCiudadExpedicion.getText().length()==0){
      Ap.GetMessage("La Ciudad de expedicion no puede ser vacio.",3,"");
      jTabbedPane1.setSelectedIndex(1);
      return;
    }
    
    if (duiDepartamentoExpedicion.getText().length()==0){
      Ap.GetMessage("El Departamento de expedicion no puede ser vacio.",3,"");
      jTabbedPane1.setSelectedIndex(1);
      return;
    }
    
    if (duiFechaExpedicion.getText().length()==0){
      Ap.GetMessage("El Fecha de expedicion no puede ser vacio.",3,"");
      jTabbedPane1.setSelectedIndex(1);
      return;
    }
    
    
    // Index 0 is the blank item added in jbInit.
    if (Sexo.getSelectedIndex()== 0){ 
      Ap.GetMessage("Debe de Seleccionar el Sexo !!!",2,"Mensaje");
      return;
    }    
    
    if (EstadoCivil.getSelectedIndex() == 0){
      Ap.GetMessage("Debe de Seleccionar el Estado Civil !!!",2,"Mensaje");
      return;
    }
    

    if(FechaNacimiento.getText().length() ==0){
      Ap.GetMessage("La fecha de nacimiento no puede ser vacia.",3,"Mensaje de Sistema");
      FechaNacimiento.grabFocus();
      return;
    }    
    

    if (Edad.getText().length()==0){ 
      Ap.GetMessage("La Edad No puede ser Vacia !!!",2,"Mensaje");
      return;
    }

    if (Telefono.getText().length()==0){
      Ap.GetMessage("El Telefono No puede ser Vacio !!!",2,"Mensaje");
      return;
    }
    
    // Index 0 is the "- Elija -" prompt, and -1 is no selection, so both are rejected.
    if (depto.getSelectedIndex()<=0){
      Ap.GetMessage("Debe de Seleccionar el Departamento !!!",2,"Mensaje");
      return;
    }
    
    if (municipio.getSelectedIndex()<=0){
      Ap.GetMessage("Debe de Seleccionar el Municipio !!!",2,"Mensaje");
      return;
    }

    if(Direccion.getText().length()==0){ 
      Ap.GetMessage("La direccion No puede ser Vacia !!!",2,"Mensaje");
      return;
    }    

    if (Campo4.getSelectedIndex() == 0){
      Ap.GetMessage("Debe de Seleccionar el Estado !!!",2,"Mensaje");
      return;
    }
    
    if (TipoPlanilla.getSelectedIndex() == 0){
      Ap.GetMessage("Debe de seleccionar la planilla a la que pertenece el empleado !!!",3,"Mensaje de Sistema");
      TipoPlanilla.grabFocus();
      return;
    }
       
    // Index 0 is the "- Elija -" placeholder, counted as no company chosen.
    if(nombreEmpresa.getSelectedIndex() <= 0){
      Ap.GetMessage("Debe de Seleccionar la empresa a la que pertenece el empleado !!!",3,"Mensaje de Sistema");
      nombreDepartamento.grabFocus();
      return;
    }
    
    
    // The department is checked through the selected item's text, not its index.
    if (nombreDepartamento.getSelectedItem().toString().length() ==0){
      Ap.GetMessage("Debe de Seleccionar un Departamento al que pertenece el empleado !!!",3,"Mensaje de Sistema");
      nombreDepartamento.grabFocus();
      return;
    }
    
    // Index 0 is the "-- Seleccione --" entry paired with the blank id in idCargo, so this keeps
    // an empty id out of ID_CARGO.
    if (nombreCargo.getSelectedIndex() <= 0){
      Ap.GetMessage("Debe de seleccionar el cargo del empleado.",3,"Mensaje de Sistema");
      nombreCargo.grabFocus();
      return;
    }
    
    if (nombreSucursal.getSelectedIndex() == 0){
      Ap.GetMessage("Debe de seleccionar la sucursal del empleado.",3,"Mensaje de Sistema");
      nombreSucursal.grabFocus();
      return;
    }

    if(FechaIngreso.getText().length() ==0){
      Ap.GetMessage("La fecha de ingreso no es valido.",3,"Mensaje de Sistema");
      Campo5.grabFocus();
      return;
    }
    
    
    
    
    // Both salary fields must pass Gt.IsCurrency before Actualizar turns them into numbers.
    if (!Gt.IsCurrency(Salario.getText())){ 
      Ap.GetMessage("El Salario Ingresado no es valido !!!",2,"Mensaje");
      return;
    }
    
    if(tiposDescuentos.getSelectedIndex() ==0){
        Ap.GetMessage("El Tipo de Descuento no puede ser vacio !!!",3,"Mensaje de Sistema");
        TipoCuenta.grabFocus();
        return;
    }
    
    // The selected legal deduction type decides which official names are required. When it applies
    // AFP, both AFP name fields must be non-blank.
    if(((beanTipoDescuentosLey)tiposDescuentos.getSelectedItem()).getAplicaAfp() && 
       (txtNombreAFP.getText().trim().length()==0 || txtApellidoAFP.getText().trim().length()==0)){
        Ap.GetMessage("Los Nombre y Apellidos segun Afp no puede ser vacios.",1,"");
        return;
    }
    if(((beanTipoDescuentosLey)tiposDescuentos.getSelectedItem()).getAplicaIsss() && 
       (txtNombreIsss.getText().trim().length()==0 || txtApellidoIsss.getText().trim().length()==0)){
        Ap.GetMessage("Los Nombre y Apellidos segun ISSS no puede ser vacios.",1,"");
        return;
     }
    // Either income-tax flag requires both NIT name fields.
    if((((beanTipoDescuentosLey)tiposDescuentos.getSelectedItem()).getAplicaRentaServProf() ||
            ((beanTipoDescuentosLey)tiposDescuentos.getSelectedItem()).getAplicaRentaTabla()) &&
       (txtNombreNIT.getText().trim().length()==0 || txtApellidoNIT.getText().trim().length()==0)){
            Ap.GetMessage("Los Nombre y Apellidos segun NIT no puede ser vacios.",1,"");
            return;
    }
    
    if (Aguinaldo.getSelectedIndex()==0){
        Ap.GetMessage("Debe de seleccionar si el aguinaldo del empleado se calculara en base a tabla de ley !!!",3,"Mensaje de Sistema");
        Aguinaldo.grabFocus();
        return;
    }
      
    if (calcularAguinaldo.getSelectedIndex()==0){
        Ap.GetMessage("Debe de seleccionar si el aguinaldo del empleado se calculara en base ultimo sueldo o promedio de 6 meses.",3,"Mensaje de Sistema");
        Aguinaldo.grabFocus();
        return;
    }
    
    if(descuentoAguinaldo.getSelectedIndex()==0){
        Ap.GetMessage("Debe de seleccionar si al empleado se le descontara procuraduria al aguinaldo o no (Campo - Desc.Aguin.:).",3,"");
        jTabbedPane1.setSelectedIndex(2);
        descuentoAguinaldo.showPopup();
        return;
    }
    
    if(nombreAfp.getSelectedIndex() ==0){
      Ap.GetMessage("Debe de seleccionar una AFP al empleado.",3,"Mensaje de Sistema");
      nombreAfp.grabFocus();
      return;
    }
    
    // The AFP number is required only when the deduction type applies AFP.
    if(((beanTipoDescuentosLey)tiposDescuentos.getSelectedItem()).getAplicaAfp()){    
        if(NumAfp.getText().length() ==0){
          Ap.GetMessage("el numero de AFP no puede ser vacio.",3,"Mensaje de Sistema");
          NumAfp.grabFocus();
          return;
        }
    }
    
    if(TipoCuenta.getSelectedIndex() ==0)
    {
        Ap.GetMessage("Debe de seleccionar el Tipo de Cuenta.",3,"");
        jTabbedPane1.setSelectedIndex(1);
        TipoCuenta.grabFocus();
        return;
    }
    
    if(fechaContrato.getText().length() ==0){
        Ap.GetMessage("La fecha del contrato no es valido.",3,"Mensaje de Sistema");
        Campo5.grabFocus();
        return;
    }
    
    if (descontarInsaforp.getSelectedIndex()==0){
        Ap.GetMessage("Debe de seleccionar si el empleado se le descontara INSAFORp.",3,"Mensaje de Sistema");
        descontarInsaforp.grabFocus();
        return;
    }
    
    if (nombreBanco.getSelectedIndex()== 0){
      Ap.GetMessage("Debe de seleccionar el banco con el que se pagara al empleado.",3,"Mensaje de Sistema");
      nombreBanco.grabFocus();
      return;
    }
    
    if(proyecto.getSelectedIndex() ==0)
    {
        Ap.GetMessage("Debe de seleccionar el proyecto.",3,"");
        proyecto.grabFocus();
        jTabbedPane1.setSelectedIndex(1);
        return;
    }
    
    if(tipoCalculoDias.getSelectedIndex()==0){
        Ap.GetMessage("Debe de seleccionar el tipo de calculo de salario.",3,"");
        tipoCalculoDias.showPopup();
        return;
    }
    
    if(horario.getSelectedIndex()==0){
        Ap.GetMessage("Debe de seleccionar un Horario.",3,"");
        horario.showPopup();
        return;
    }
     
    if (!Gt.IsCurrency(SalarioCotiza.getText())){ 
      Ap.GetMessage("El Salario Cotiza Ingresado no es valido !!!",2,"Mensaje");
      return;
    }  
    
    if(!Gt.IsCurrency(valorFianza.getText())){
      Ap.GetMessage("El valor de la fianza no es valido.",3,"");
      valorFianza.grabFocus();
      jTabbedPane1.setSelectedIndex(3);
      return; 
    }
    
    // The rest day is required only when the company's display text contains one of the two names
    // checked below. For any other company, index 0 is accepted.
    if (diaDescanso.getSelectedIndex() ==0){
        if( nombreEmpresa.getSelectedItem().toString().indexOf("ACODES") >=0  || nombreEmpresa.getSelectedItem().toString().indexOf("EMPRECA") >=0)
        {
        Ap.GetMessage("Debe de seleccionar el dia de descanso",3, "");
        jTabbedPane1.setSelectedIndex(3);
        return;
        }
    }
    
    // A true result means a required extra field is empty. The form then switches to tab 8, Datos
    // Adicionales.
    if (validarCamposExtras(columnsCamposExtras)){
        jTabbedPane1.setSelectedIndex(8);
        return;
    }
    
    // Nothing is saved unless the GetMessage call with type 4 returns true.
    if (Ap.GetMessage("Esta Seguro que desea Actualizar este Registro ?",4,"Mensaje de Sistema")){
      if (!Actualizar()){
    	  Ap.GetMessage("Se produjo un Error en la Actualizacion !!!",1,"Mensaje de Sistema");
      }
      // The list is rebuilt and the form locked even when the save failed.
      LoadTable();
      SetNotEditable();
    }
  }
  
    /**
     * Returns true when a required field is empty, so true means the check failed. Only the first
     * such field is reported, and the loop stops there.
     */
    public boolean validarCamposExtras(ArrayList<beanTaldeVoCamposConfig> columnsCamposExtras){
      boolean band=false;
      for(int i=0;i<columnsCamposExtras.size();i++){
          // A value counts as empty when it is null or its text is "". A required date field
          // loaded as null fails.
          if(columnsCamposExtras.get(i).getObligatorio() && 
                  (columnsCamposExtras.get(i).getValor()==null || columnsCamposExtras.get(i).getValor().toString().isEmpty())){
              Ap.GetMessage("El Campo "+columnsCamposExtras.get(i).getNombreDelCampo()+" no puede ser vacio.",1,"");
              band=true;
              break;
          }
      }
      return band; 
  }
   
  
  /**
   * Confirm handler for delete mode. It returns at once unless the delete confirm is the visible
   * button.
   */
  private void jButton2_actionPerformed(ActionEvent e) { 
	  if(!btnConfirmarBorrar.isVisible()){	      
		  return;
	  }
	  if (Ap.GetMessage("Esta Seguro que desea Eliminar este Registro ?",4,"Mensaje de Sistema")){
	      if (!Eliminar()){
	    	  Ap.GetMessage("Se produjo un Error en la Eliminacion !!!",1,"Mensaje de Sistema");
	      }
	      // After the delete attempt the list is reloaded, the form is cleared and the buttons are
	      // locked, whether or not the delete succeeded.
	      LoadTable();
	      CleanDetail();
	      SetNotEditable();
	    }
  }

  /**
   * Opens the entry window with this frame and the connection, then clears every tab, the id and
   * the five child lists here and reloads the employee list.
   */
  private void jButton3_actionPerformed(ActionEvent e) {
	IngresarEmpleadoAdmonIeproes Frame = new IngresarEmpleadoAdmonIeproes(this,conn);
    Frame.setVisible(true);
    // The id is emptied right after CleanDetail, and the child lists are cleared and their tables
    // rebuilt, so no child rows from the previous record stay on screen.
    CleanDetail();
  	Campo1.setText("");
  	columnsTaldeVoEducacion.clear();
  	fireTableTaldeVoEducacion();
  	columnsTaldeVoExpLaboral.clear();
  	fireTableTaldeVoExpLaboral();
  	columnsTaldeVoFamiliares.clear();
  	fireTableTaldeVoFamiliares();
  	columnsTaldeVoIdiomas.clear();
  	fireTableTaldeVoIdiomas();
  	columnsTaldeVoReferencias.clear();
  	fireTableTaldeVoReferencias();
  	SetNotEditable();
  	LoadTable();
    }

  

  /**
   * Fills idCargo, nombreCargo and nombreCargoBusqueda in one pass so that a combo index is also
   * the idCargo index. With positions sorted by name, the third position sits at index 3 in both
   * combos and in idCargo.
   */
  private void loadCargos()
  {
      try {
          // The blank id at index 0 pairs with the prompt entries, which keeps every later index
          // aligned.
          idCargo.add("");
          nombreCargo.addItem("-- Seleccione --");
          nombreCargoBusqueda.addItem("-- Todos --");
          Statement stmt = conn.createStatement();
          ResultSet rs = stmt.executeQuery("SELECT id_cargo,nombre_cargo FROM per_cargos oRDER BY nombre_cargo");
          while (rs.next()) {
              idCargo.add(rs.getString("id_cargo"));
              nombreCargo.addItem(rs.getString("nombre_cargo"));
              nombreCargoBusqueda.addItem(rs.getString("nombre_cargo"));
          }
          rs.close();
          stmt.close();
        } catch (SQLException e) {
          System.out.println(e);}
  }
  
 
	/**
	 * Fills the AFP vectors from per_afps and then the AFP combo.
	 */
	private void LoadAfp() {
		try {
			// The "0" id paired with a blank name sits at index 0, ahead of the database rows.
			VIdAfp.add("0");
			VAfp.add("");
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT * FROM per_afps");
			while (rs.next()) {
				VIdAfp.add(rs.getString("id_afp"));
				VAfp.add(rs.getString("nombre_afp"));
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			System.out.println(e);
		}
		// Runs after the try, so even when the query fails the combo still receives the blank
		// entry.
		LoadCombo(nombreAfp, VAfp);
	}

	/**
	 * Adds each vector element's text to the combo in vector order, which keeps combo indexes
	 * equal to vector indexes.
	 */
	private void LoadCombo(JComboBox Combo, Vector vector) {
		for (int i = 0; i < vector.size(); i++) {
			Combo.addItem(vector.elementAt(i).toString());
		}
	}	

	/**
	 * Selects the combo index whose id equals Value. When an id appears twice, the last match
	 * wins, and an id not found leaves the selection unchanged.
	 */
	private void SetValueofCombo(JComboBox Combo, Vector vectorid, Vector vector, String Value) {
		for (int i = 0; i < vectorid.size(); i++) {
			if (vectorid.elementAt(i).toString().equals(Value)) {
				Combo.setSelectedIndex(i);
			}
		}
	}	

	/**
	 * Looks the combo's selected text up in the name vector and returns the id at the first
	 * matching index, or "" when no name matches.
	 */
	private String GetValueofCombo(JComboBox Combo, Vector vectorid, Vector vector) {
		for (int i = 0; i < vector.size(); i++) {
			if (vector.elementAt(i).toString().equals(Combo.getSelectedItem())) {
				return (vectorid.elementAt(i).toString());
			}
		}
		return "";
	}
  

  

	private void jTextField16_actionPerformed(ActionEvent e) {
	}


	/**
	 * Opens the camera window on the photo label. When that window closes, the label's current
	 * icon is resized to the label's size and stored as JPEG bytes in imagenNormalFoto for the
	 * next save.
	 */
	private void jButton6_actionPerformed(ActionEvent e) {
	    captureImage ci = new captureImage(ImagenFoto);
	    // The cast assumes the label's icon is an ImageIcon when the window closes.
	    ci.addWindowListener(new WindowAdapter() { public void windowClosed(WindowEvent we) { imagenNormalFoto = GeneralTools.createResizedCopy(((ImageIcon) ImagenFoto.getIcon()).getImage(), ImagenFoto.getWidth(), ImagenFoto.getHeight(), false, "jpg"); } });
	    ci.setVisible(true);
	}

	/**
	 * Opens the search dialog on the shared filter fields, then reloads the list with whatever
	 * filters those fields hold and clears and locks the form.
	 */
	private void jButton8_actionPerformed(ActionEvent e) {
		CatalogoEmpleadosBusqueda busqueda = new CatalogoEmpleadosBusqueda(conn, this, "", true, CodigoBusqueda, ApellidosBusqueda, nombreDepartamentoBusqueda, nombreCargoBusqueda, nombreSucursalBusqueda, estadoBusqueda);
		busqueda.setVisible(true);
	    // LoadTable reads the filter fields handed to the dialog, so any values the dialog left in
	    // them apply to this reload.
	    LoadTable();
		CleanDetail();
		SetNotEditable();
	}

	/**
	 * Clears only the code and surname filters. The department, position, branch and status combos
	 * keep their selections for the reload.
	 */
	private void jButton9_actionPerformed(ActionEvent e) {
		// Borrando Parametros de busqueda	
		CodigoBusqueda.setText("");
	    ApellidosBusqueda.setText("");
	    LoadTable();
	    CleanDetail();
	    SetNotEditable();
	 		
	}



   /**
    * Lets the user choose a png, gif, jpg or webp file. It stores a resized copy for saving and
    * shows a scaled copy in the label.
    */
   private void jButton10_actionPerformed(ActionEvent e) {
      try {
         JFileChooser jfc = new JFileChooser();
         // With the all-files filter turned off, the chooser offers only the image filter added
         // below.
         jfc.setAcceptAllFileFilterUsed(false);
         FileFilter filter = new FileNameExtensionFilter(
             "Imagenes (*.png, *.gif, *.jpg, *.webp)", "png", "gif", "jpg",
             "webp");
         jfc.addChoosableFileFilter(filter);
         jfc.showOpenDialog(this);
         // When no file was chosen, nothing changes. The local f shadows the field of the same
         // name.
         File f = jfc.getSelectedFile();
         if (f == null) {
            return;
         }

         ImageIcon ImagenFigura = new ImageIcon(f.getAbsolutePath());
         // The bytes are sized to the label and encoded in the chosen file's extension. They are
         // the bytes Actualizar saves.
         imagenNormalFoto = GeneralTools.createResizedCopy(ImagenFigura.getImage(), ImagenFoto.getWidth(), ImagenFoto.getHeight(), false, GeneralTools.getFileExtension(f));

         // The label shows a separate scaled copy, so the icon on screen and the saved bytes are
         // made apart from each other.
         ImagenFoto.setIcon(new javax.swing.ImageIcon(ImagenFigura.getImage().getScaledInstance(ImagenFoto.getWidth(), ImagenFoto.getHeight(), Image.SCALE_DEFAULT)));
      } catch (Exception e1) {
         System.out.println(e1);
      }
   }

   /**
    * Needs an employee id in Campo1 before the contract report can run.
    */
   public void jButton7_actionPerformed(ActionEvent e) {
      if (Campo1.getText().equals("")) {
         Ap.GetMessage("Debe de elegir un empleado.", 1, "");
         return;
      }
      imprimirContrato(Campo1.getText());
   }

   /**
    * Runs the contract report for one employee. The subreport stream is opened from the report
    * code that GeneralTools.getReporteRRHH returns for the company, and the streams in the map are
    * closed whatever happens.
    */
   private void imprimirContrato(String idEmpleado) {
      Map<String, Object> map = new HashMap<String, Object>();
      map.put("idEmpleado", idEmpleado);
      ReportManager rm = new ReportManager();
      // The subreport is read from /Tools/Reportes under the returned name plus ".jasper". A name
      // with no matching resource makes getResourceAsStream return null.
      map.put("subReporteContratoBanco", getClass().getResourceAsStream("/Tools/Reportes/" + GeneralTools.getReporteRRHH(conn, GeneralTools.getIdEmpresa(), "CONTSUB1") + ".jasper"));
      System.out.println(map);

      try {
         // The report name comes from the company configuration, so conf must have been loaded in
         // the constructor.
         rm.ExecuteReport(conf.getReporteContrato(), "Vista", map, conn, 2);
      } finally {
         // cerrarFlujos runs in finally, so the streams in the map are handled even when the
         // report throws.
         GeneralTools.cerrarFlujos(map);
      }
   }

   /**
    * Opens the electronic file window for the id in Campo1 under the type "EXPEDIENTE_EMPLEADO".
    * The id is passed as is, even when it is empty.
    */
   private void btnExpediente_actionPerformed(ActionEvent e) {
      CatalogoEmpleadosAdmonExpedienteElectronico exp = new CatalogoEmpleadosAdmonExpedienteElectronico(conn, Campo1.getText(), "EXPEDIENTE_EMPLEADO");
      exp.setVisible(true);
   }

   /**
    * Opens the import window with this frame and the shared connection.
    */
   private void btnImportar_actionPerformed(ActionEvent e) {
      CatalogoEmpleadosAdmonImportarIeproes ceai = new CatalogoEmpleadosAdmonImportarIeproes(this, conn);
      ceai.setVisible(true);
   }

   /**
    * Reloads municipio for the selected department whenever depto fires an action.
    */
   private void depto_actionPerformed(ActionEvent e) {
      // The count check skips the reload when depto has no items, as can happen while its list is
      // being rebuilt.
      if (depto.getItemCount() > 0) {
         Gt.loadMunicipio(conn, municipio, depto, "- Elija -");
      }
   }

   /**
    * Rebuilds the branch list for the selected company. SelectValue relies on this by choosing the
    * company before the branch.
    */
   private void nombreEmpresa_actionPerformed(ActionEvent e) {
      if (nombreEmpresa.getSelectedIndex() >= 0) {
         // The branch list is emptied before loading, so branches of the previous company do not
         // remain.
         nombreSucursal.removeAllItems();
         Gt.loadSucursalesPorEmpresa(conn, nombreSucursal, "- Elija -", ((beansEmpresas) nombreEmpresa.getSelectedItem()).getId());
      }
   }

   /**
    * Relabels the shared add and delete buttons after a mouse click on tabs 2 to 6. Other tabs
    * keep the last labels.
    */
   private void jTabbedPane1_mouseClicked(MouseEvent e) {
      if (jTabbedPane1.getSelectedIndex() == 2) {
         btnAgregarDatos.setText(Gt.Underline("Agregar<br>Referen.", 1));
         btnBorrarDatos.setText(Gt.Underline("Borrar<br>Referen.", 1));
      }
      if (jTabbedPane1.getSelectedIndex() == 3) {
         btnAgregarDatos.setText(Gt.Underline("Agregar<br>Educa.", 1));
         btnBorrarDatos.setText(Gt.Underline("Borrar<br>Educa.", 1));
      }

      if (jTabbedPane1.getSelectedIndex() == 4) {
         btnAgregarDatos.setText(Gt.Underline("Agregar<br>Idioma", 1));
         btnBorrarDatos.setText(Gt.Underline("Borrar<br>Idioma", 1));
      }

      if (jTabbedPane1.getSelectedIndex() == 5) {
         btnAgregarDatos.setText(Gt.Underline("Agregar<br>Depend.", 1));
         btnBorrarDatos.setText(Gt.Underline("Borrar<br>Depend.", 1));
      }

      if (jTabbedPane1.getSelectedIndex() == 6) {
         btnAgregarDatos.setText(Gt.Underline("Agregar<br>Exper.", 1));
         btnBorrarDatos.setText(Gt.Underline("Borrar<br>Exper.", 1));
      }
   }

   /**
    * Opens the editor for the current detail tab with that tab's list and null in place of a row
    * index. The table is rebuilt right after setVisible returns.
    */
   private void btnAgregarDatos_actionPerformed(ActionEvent e) {
      if (jTabbedPane1.getSelectedIndex() == 2) {
         // The editor gets the list itself and the id from Campo1. Rows added there are saved only
         // when Actualizar inserts the list again.
         taldeVoReferenciasNuevo ref = new taldeVoReferenciasNuevo(conn, Campo1.getText(), columnsTaldeVoReferencias, null);
         ref.setVisible(true);
         fireTableTaldeVoReferencias();
      }

      if (jTabbedPane1.getSelectedIndex() == 3) {
         taldeVoEducacionNuevo edu = new taldeVoEducacionNuevo(conn, Campo1.getText(), columnsTaldeVoEducacion, null);
         edu.setVisible(true);
         fireTableTaldeVoEducacion();
      }

      if (jTabbedPane1.getSelectedIndex() == 4) {
         taldeVoIdiomasNuevo idioma = new taldeVoIdiomasNuevo(conn, Campo1.getText(), columnsTaldeVoIdiomas, null);
         idioma.setVisible(true);
         fireTableTaldeVoIdiomas();
      }

      if (jTabbedPane1.getSelectedIndex() == 5) {
         taldeVoFamiliaresNuevo fam = new taldeVoFamiliaresNuevo(conn, Campo1.getText(), columnsTaldeVoFamiliares, null);
         fam.setVisible(true);
         fireTableTaldeVoFamiliares();
      }

      if (jTabbedPane1.getSelectedIndex() == 6) {
         taldeVoExpLaboralNuevo exp = new taldeVoExpLaboralNuevo(conn, Campo1.getText(), columnsTaldeVoExpLaboral, null);
         exp.setVisible(true);
         fireTableTaldeVoExpLaboral();
      }
   }

   /**
    * Loads the five child lists and the extra fields for the id in Campo1. By the time the click
    * arrives, the selection listener has already loaded that id into the form.
    */
   private void jTable1_mouseClicked(MouseEvent e) {
      // Each loader reads Campo1, so all of them use the same employee.
      LoadTableTaldeVoEducacion();
      LoadTableTaldeVoExpLaboral();
      LoadTableTaldeVoFamiliares();
      LoadTableTaldeVoIdiomas();
      LoadTableTaldeVoReferencias();
      // The fields are passed in as arguments, so the list filled here is the one the edit confirm
      // validates and saves.
      loadCamposExtras(columnsCamposExtras, jTableCamposExtras, dataModelCamposExtras, Campo1.getText());
      // Any edit left open on the extra fields is cancelled, so a value typed for the previous
      // employee is not carried into the new rows.
      if (jTableCamposExtras.getCellEditor() != null) {
         jTableCamposExtras.getCellEditor().cancelCellEditing();
      }
   }

   /**
    * Removes the selected row from the list for the current detail tab and rebuilds that table.
    * Nothing is written to the database until the next Actualizar.
    */
   private void btnBorrarDatos_actionPerformed(ActionEvent e) {
      if (jTabbedPane1.getSelectedIndex() == 2) {
         if (jTableReferencias.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de seleccionar un registro.", 1, "");
            return;
         }
         // The selected table row index is used as the list position.
         columnsTaldeVoReferencias.remove(jTableReferencias.getSelectedRow());
         fireTableTaldeVoReferencias();
      }

      if (jTabbedPane1.getSelectedIndex() == 3) {
         if (jTableEducacion.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de seleccionar un registro.", 1, "");
            return;
         }
         columnsTaldeVoEducacion.remove(jTableEducacion.getSelectedRow());
         fireTableTaldeVoEducacion();
      }

      if (jTabbedPane1.getSelectedIndex() == 4) {
         if (jTableIdiomas.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de seleccionar un registro.", 1, "");
            return;
         }
         columnsTaldeVoIdiomas.remove(jTableIdiomas.getSelectedRow());
         fireTableTaldeVoIdiomas();
      }

      if (jTabbedPane1.getSelectedIndex() == 5) {
         if (jTableDependientes.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de seleccionar un registro.", 1, "");
            return;
         }
         columnsTaldeVoFamiliares.remove(jTableDependientes.getSelectedRow());
         fireTableTaldeVoFamiliares();
      }

      if (jTabbedPane1.getSelectedIndex() == 6) {
         if (jTableExperienciaLaboral.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de seleccionar un registro.", 1, "");
            return;
         }
         columnsTaldeVoExpLaboral.remove(jTableExperienciaLaboral.getSelectedRow());
         fireTableTaldeVoExpLaboral();
      }
   }

   /**
    * A double-click opens the language editor on the selected row index and rebuilds the table
    * afterwards.
    */
   private void jTableIdiomas_mouseClicked(MouseEvent e) {
      if (e.getClickCount() == 2) {
         taldeVoIdiomasNuevo idiomas = new taldeVoIdiomasNuevo(conn, Campo1.getText(), columnsTaldeVoIdiomas, jTableIdiomas.getSelectedRow());
         idiomas.setVisible(true);
         fireTableTaldeVoIdiomas();
      }
   }

   /**
    * A double-click opens the family editor on the selected row of the dependants table.
    */
   private void jTableDependientes_mouseClicked(MouseEvent e) {
      if (e.getClickCount() == 2) {
         taldeVoFamiliaresNuevo familiares = new taldeVoFamiliaresNuevo(conn, Campo1.getText(), columnsTaldeVoFamiliares, jTableDependientes.getSelectedRow());
         familiares.setVisible(true);
         fireTableTaldeVoFamiliares();
      }
   }

   /**
    * A double-click opens the reference editor on the selected row.
    */
   private void jTableReferencias_mouseClicked(MouseEvent e) {
      if (e.getClickCount() == 2) {
         taldeVoReferenciasNuevo referencias = new taldeVoReferenciasNuevo(conn, Campo1.getText(), columnsTaldeVoReferencias, jTableReferencias.getSelectedRow());
         referencias.setVisible(true);
         fireTableTaldeVoReferencias();
      }
   }

   /**
    * A double-click opens the education editor on the selected row.
    */
   private void jTableEducacion_mouseClicked(MouseEvent e) {
      if (e.getClickCount() == 2) {
         taldeVoEducacionNuevo educa = new taldeVoEducacionNuevo(conn, Campo1.getText(), columnsTaldeVoEducacion, jTableEducacion.getSelectedRow());
         educa.setVisible(true);
         fireTableTaldeVoEducacion();
      }
   }

   /**
    * A double-click opens the work experience editor on the selected row.
    */
   private void jTableExperienciaLaboral_mouseClicked(MouseEvent e) {
      if (e.getClickCount() == 2) {
         taldeVoExpLaboralNuevo exp = new taldeVoExpLaboralNuevo(conn, Campo1.getText(), columnsTaldeVoExpLaboral, jTableExperienciaLaboral.getSelectedRow());
         exp.setVisible(true);
         fireTableTaldeVoExpLaboral();
      }
   }

   /**
    * The employee sheet report takes one subreport stream per detail section, each under the
    * parameter name the report uses. If a resource is not found, opening it throws; the catch
    * prints it and shows it to the user, and no report is run. The streams are closed afterwards.
    */
   private void btnverfichaempleado_actionPerformed(ActionEvent e) {
      Map<String, Object> map = new HashMap<String, Object>();
      try {
         // The id is trimmed before it is passed to the report. An empty Campo1 is still passed as
         // "".
         map.put("idEmpleado", Campo1.getText().trim());
         map.put("reporteDependientes", getClass().getResource("/Tools/Reportes/DependientesEmpleado.jasper").openStream());
         map.put("reporteReferencias", getClass().getResource("/Tools/Reportes/ReferenciasEmpleado.jasper").openStream());
         map.put("reporteExperiencia", getClass().getResource("/Tools/Reportes/ExperienciaLaboralEmpleado.jasper").openStream());
         map.put("reporteGrado", getClass().getResource("/Tools/Reportes/NivelEductivoEmpleado.jasper").openStream());
         map.put("reporteIdioma", getClass().getResource("/Tools/Reportes/IdiomasEmpleado.jasper").openStream());
         map.put("reporteMovimientos", getClass().getResource("/Tools/Reportes/MovimientosEmpleado.jasper").openStream());
         ReportManager rm = new ReportManager();
         rm.ExecuteReport("FicheroEmpleados", "Vista", map, conn, 2);
      } catch (Exception ex) {
         System.out.println(ex);
         Ap.GetMessage("No se pudo generar el reporte: " + ex.getMessage(), 1, "Error");
      } finally {
         GeneralTools.cerrarFlujos(map);
      }
   }

   /**
    * Recomputes the age each time the window is activated. An empty or invalid yyyy/MM/dd birth
    * date sets it to "0" instead of calling obtenerEdad.
    */
   private void this_windowActivated(WindowEvent e) {
      // Only a date matching the pickers' yyyy/MM/dd pattern is passed on to obtenerEdad.
      if (Gt.esFechaValida(FechaNacimiento.getText(), "yyyy/MM/dd")) {
         Edad.setText(Integer.toString(Gt.obtenerEdad(conn, FechaNacimiento.getText())));
      } else {
         Edad.setText("0");
      }
   }

   /**
    * Prints the badge for the id in Campo1 after checking that one is loaded.
    */
   private void btnCarnet_actionPerformed(ActionEvent e) {
      /***********************************************************************************************
       * Imprime un carnet así de simple
       **********************************************************************************************/
      if (Campo1.getText().equals("")) {
         Ap.getMensajeError("Debe de seleccionar un registro.");
         return;
      }
      // The configured badge report setting is split on ';', and each part is passed to
      // imprimirCarnet as a separate report name.
      ReportManager.imprimirCarnet(conn, Campo1.getText(), conf.getReporteCarnet().split(";"));
   }
}
