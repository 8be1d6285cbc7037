/*
 * Swing window that lists the administrative employees of the current company and edits one
 * employee at a time over a shared JDBC connection. LoadTable fills jTable1. Selecting a row runs
 * SelectValue, which copies the per_empleados_admon row into the tab controls. The click that
 * follows reloads the detail lists, and every loader reads the id that SelectValue has just put in
 * Campo1. The detail lists are plain ArrayLists that are shared with the add and edit dialogs and
 * shown through models that read them live. Confirming an edit runs Actualizar, which rewrites the
 * main row, deletes the child rows and reinserts every list before committing.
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
import EllaVex.beanTaldeVoHorarios;
import EllaVex.beanTaldeVoReferencias;
import EllaVex.beansConfiguraciones;
import EllaVex.beansGenericoString;
import Tools.ApplicationMessages;
import Tools.GeneralTools;
import javax.swing.JCheckBox;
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
import java.io.InputStream;
import java.sql.Types;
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
import java.util.List;
import java.util.Map;
import javax.swing.JFileChooser;
import javax.swing.border.EtchedBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;

// Frame that lists an employee's records in several tables: education, work experience,
// dependents, schedules, languages, references and the history of personnel movements.
/**
 * Frame for the administrative employee catalogue. Besides the form controls, it keeps the
 * education, work experience, family and language records in bean lists. The first three lists are
 * shown through the sortable models declared at the end of the class.
 *
 * Employee catalogue window. Each table is backed by its own list of beans, and the row count is
 * read from that list's current size.
 *
 * Employee catalogue window. The left side lists employees in jTable1, and the right side shows
 * the selected record across the tabs of jTabbedPane1. Every data field starts disabled or
 * read-only.
 *
 * Employee catalog window. It keeps one list per detail table, and all queries go through conn.
 *
 * Clase destinada al catálogo de Empleados
 *
 * Frame listing employees in jTable1 with detail tabs for references, education, languages,
 * dependants, work experience and schedules. The detail lists are held in memory and handed to the
 * editing dialogs, which change them directly.
 */
public class CatalogoEmpleadosAdmon extends JFrame {
    private String id = "";
    
    /**
     * Scroll pane for the employee list. jbInit places it at the left of the null-layout content
     * pane, at 375 by 560 pixels, and jTable1 is set as its view.
     */
    private JScrollPane jScrollPane1 = new JScrollPane();
    /**
     * Every date picker in this frame is built with the same yyyy/MM/dd pattern, so dates taken
     * from any of them share one format.
     *
     * All date pickers use the yyyy/MM/dd pattern. SelectValue passes the database strings
     * straight to setText with no conversion.
     *
     * The "yyyy/MM/dd" pattern must match the one passed to esFechaValida in this_windowActivated,
     * or the age is always reset to "0".
     */
    private JPanelDatePicker FechaNacimiento = new JPanelDatePicker("yyyy/MM/dd");
    /**
     * Filled from DUI_EXPEDICION by SelectValue and written back to dui_expedicion by Actualizar
     * as raw text. The confirm handler refuses an empty value before any update runs.
     */
    private JPanelDatePicker duiFechaExpedicion = new JPanelDatePicker("yyyy/MM/dd");
    /**
     * These relative names resolve against this class's package, so the images must sit in an
     * Imagenes folder beside the class. If one is missing, getResource returns null and the
     * ImageIcon constructor throws, which stops the frame from being built.
     *
     * These icons load while the instance is built, before jbInit runs. The relative paths resolve
     * against this class's package. The cabinet icon uses an absolute classpath path instead. If
     * getResource finds nothing it returns null, the ImageIcon(URL) constructor then throws, and
     * the window cannot be created.
     */
    ImageIcon Foto = new ImageIcon(getClass().getResource("Imagenes/camera.png"));
    ImageIcon cargar = new ImageIcon(getClass().getResource("Imagenes/folder_view.png"));
    ImageIcon noImagen = new ImageIcon(getClass().getResource("Imagenes/noImagen.png"));
    ImageIcon contrato = new ImageIcon(getClass().getResource("Imagenes/contract.png"));
    ImageIcon carnet = new ImageIcon(getClass().getResource("Imagenes/id_card.png"));
    /**
     * This icon is shared by btnFichaEmpleado, btnImportar and btnExpediente. Unlike the icons
     * above, it is looked up through an absolute classpath path.
     */
    ImageIcon expediente = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/cabinet.png"));
    /**
     * Its text goes straight into FECHA_INGRESO, and it must be non-empty before
     * jButton1_actionPerformed will confirm an update.
     */
    private JPanelDatePicker FechaIngreso = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker fechaVencLicencia = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker fechaVencCarnetMotorista = new JPanelDatePicker("yyyy/MM/dd");
    /**
     * Holds fecha_contrato as read from the database. An empty text blocks the update in the
     * confirm handler.
     */
    private JPanelDatePicker fechaContrato = new JPanelDatePicker("yyyy/MM/dd");
    /**
     * The employee list. LoadTable gives it dataModel and turns on an automatic row sorter, so a
     * view row must be converted with convertRowIndexToModel before its id is read from the model.
     */
    private JTable jTable1 = new JTable();      
    //variable para definir la conexion
    private Connection conn = null;    
    //variable para definir las columnas a mostrar de la tabla de clientes
    public Object[] EncabezadosColumnas = {"Codigo", "Nombre de Cliente"};
    //variable que contendra las filas a mostrar
    public Object[][] data;
    DefaultTableModel dtm = new DefaultTableModel();
    //definicion de la tipografia de los controles
    Font Tahoma = new Font("Tahoma",Font.PLAIN ,11);
    //Campo de seleccion
    public boolean SelectedItem = false;
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel5 = new JLabel();
    /**
     * Primary key of the employee on screen. It is read-only, and every detail loader, the history
     * query, Actualizar, Eliminar and the report buttons take the id from here.
     */
    private JTextField Campo1 = new JTextField();
    private JLabel jLabel6 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    /**
     * Besides holding the first name, its editable flag decides whether the Valor column of the
     * extra-fields table accepts edits, through dataModelCamposExtras.isCellEditable.
     */
    private JTextField nombreEmpleado = new JTextField();
    /**
     * Surname field. It is written to APELLIDOS_EMPLEADO, and it must be non-empty before an
     * update is confirmed.
     */
    private JTextField Campo5 = new JTextField();    
    /**
     * Display names for nombreAfp. Position i here pairs with position i in VIdAfp, and LoadAfp
     * puts an empty name at 0 so that the combo's placeholder entry lines up with id "0".
     */
    private Vector VAfp = new Vector(); //variable vector para crear el combo de afp
    /**
     * AFP ids parallel to VAfp. Actualizar writes VIdAfp at the combo's selected index, and
     * SetValueofCombo searches this vector to select a stored id.
     */
    private Vector VIdAfp = new Vector();    
    private JPanel TabPanel1 = new JPanel();
    private JPanel TabPanel2 = new JPanel();
    private JPanel TabPanel3 = new JPanel();
    private JPanel jPanel10 = new JPanel();
    private JPanel jPanel11 = new JPanel();
    /**
     * Stays null until a selection model is assigned.
     *
     * Holds the selection model of the last selection event that finished. It stays null until the
     * first such event arrives.
     */
    private ListSelectionModel lsm = null; //Variable para obtener la fila seleccionada en la tabla
    private JLabel jLabel8 = new JLabel();
    private JComboBox Sexo = new JComboBox();
    private JLabel jLabel9 = new JLabel();
    /**
     * Activity combo with the entries "", "Activo" and "Inactivo". Actualizar writes its selected
     * index as ACTIVO, so 1 means active and 2 means inactive. That is the same numbering the
     * estadoBusqueda filter uses in LoadTable.
     */
    private JComboBox Campo4 = new JComboBox();
    private JTextField TipoSangre = new JTextField();
    private JComboBox EstadoCivil = new JComboBox();
    /**
     * Replaced in the constructor by a masked JFormattedTextField before jbInit runs, so the
     * masked field is the one that gets laid out and read. This initial instance is never placed.
     */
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
    /**
     * Like Dui, this field is swapped for a masked formatted field in the constructor before
     * jbInit adds it to TabPanel1.
     */
    private JTextField Nit = new JTextField();
    private JLabel jLabel120 = new JLabel();
    private JTabbedPane jTabbedPane1 = new JTabbedPane();    
    private XYLayout xYLayout5 = new XYLayout();
    private XYLayout xYLayout6 = new XYLayout();
    private JButton jButton9 = new JButton();
    private JButton jButton8 = new JButton();
    private JTextField CodigoBusqueda = new JTextField();
    private JTextField ApellidosBusqueda = new JTextField();    
    private XYLayout xYLayout7 = new XYLayout();
    private FileInputStream InputStreamImagen = null;
    private byte[] ByteImagen = new byte[127];    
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
     * Shows the employee photo at the 200 by 280 size fixed in jbInit. Its width and height are
     * used to scale both the shown icon and the bytes kept in imagenNormalFoto.
     */
    private JLabel ImagenFoto = new JLabel();
    private JButton jButton10 = new JButton();    
    private JTextField NumCuenta = new JTextField();
    private JTextField NumAfp = new JTextField();
    private JTextField NumIsss = new JTextField();
    private JLabel jLabel18 = new JLabel();
    private JComboBox nombreDepartamento = new JComboBox();
    private JComboBox nombreAfp = new JComboBox();
    private JComboBox TipoCuenta = new JComboBox();
    private JLabel jLabel10 = new JLabel();
    private JLabel jLabel7 = new JLabel();
    private JLabel lblPlanilla = new JLabel();
    private JLabel jLabel1116 = new JLabel();
    private JLabel jLabel1117 = new JLabel();
    private JButton btnEditar = new JButton();
    private JButton btnBorrar = new JButton();
    private JButton btnNuevo = new JButton();
    private JButton btnConfirmarEditar = new JButton();
    private JButton btnConfirmarBorrar = new JButton();
    private JLabel jLabel11 = new JLabel();
    private JComboBox TipoPlanilla = new JComboBox();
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
    private JComboBox Aguinaldo = new JComboBox();
    private JLabel jLabel1118 = new JLabel();
    /**
     * Cargo ids parallel to the entries of nombreCargo and nombreCargoBusqueda. loadCargos puts ""
     * at index 0 to match both placeholders, so index i in either combo is the cargo
     * idCargo.elementAt(i).
     */
    private Vector idCargo = new Vector();
    private JLabel jLabel20 = new JLabel();
    private JComboBox nombreBanco = new JComboBox();
    private JLabel jLabel3 = new JLabel();
    private JTextField SalarioCotiza = new JTextField();
    private JLabel jLabel11110 = new JLabel();
    /**
     * Search filter handed to CatalogoEmpleadosBusqueda. LoadTable adds an ID_CLASE_EMPLEADO
     * condition only when an entry past index 0 is selected.
     */
    private JComboBox nombreDepartamentoBusqueda = new JComboBox();
    /**
     * Activity filter for LoadTable. Index 0 adds no condition, and index 1 or 2 becomes "AND
     * ACTIVO = 1" or "AND ACTIVO = 2".
     */
    private JComboBox estadoBusqueda = new JComboBox();
    private JComboBox nombreCargoBusqueda = new JComboBox();
    private JComboBox nombreSucursalBusqueda = new JComboBox();
    private JLabel jLabel11111 = new JLabel();
    private JComboBox descontarInsaforp = new JComboBox();
    private JComboBox calcularAguinaldo = new JComboBox();
    private JLabel jLabel11112 = new JLabel();
    private JPanel jPanel1 = new JPanel();
    private JScrollPane jScrollPane5 = new JScrollPane();
    private PaneLayout paneLayout1 = new PaneLayout();
    private JScrollPane jScrollPane6 = new JScrollPane();
    private JTable jTable2 = new JTable();
    private JButton btnExpediente = new JButton();
    private JTextField email = new JTextField();
    private JLabel jLabel1121 = new JLabel();
    private JLabel jLabel1122 = new JLabel();
    private JScrollPane jScrollPane7 = new JScrollPane();
    private JScrollPane jScrollPane8 = new JScrollPane();
    private JScrollPane jScrollPane9 = new JScrollPane();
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
    private JComboBox codigoVendedor = new JComboBox();
    private JLabel jLabel11117 = new JLabel();
    private JLabel jLabel11118 = new JLabel();
    private JComboBox tipoBonificacion = new JComboBox();
    private JButton btnImportar = new JButton();
    private JLabel jLabel21 = new JLabel();
    private JComboBox diaDescanso = new JComboBox();


    private JLabel lblDiaDescanso = new JLabel();
    private JTextField noCarnetMotorista = new JTextField();
    private JTextField valorFianza = new JTextField();
    private JLabel jLabel122 = new JLabel();
    private JLabel jLabel123 = new JLabel();
    private JComboBox proyecto = new JComboBox();
    private JLabel jLabel22 = new JLabel();
    private JComboBox descuentoAguinaldo = new JComboBox();
    private JLabel jLabel11119 = new JLabel();
    private JComboBox depto = new JComboBox();
    private JComboBox municipio = new JComboBox();
    private JComboBox tipoCalculoDias = new JComboBox();
    private JLabel jLabel23 = new JLabel();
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
    private JTable jTableReferencias = new JTable();
    private JTable jTableIdiomas = new JTable();
    private JTable jTableDependientes = new JTable();
    private JTable jTableExperienciaLaboral = new JTable();
    private JTable jTableEducacion = new JTable();
    private JLabel lblNombreNIT = new JLabel();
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
    //VARIABLE PARA GUARDAR ID DE EL USUARIO QUE ACCEDE
    private String idUsuario = "";

    /**
     * Education rows of the selected employee. The education dialogs receive this same list and
     * change it in place, and Actualizar reinserts its contents after the children are deleted.
     */
    public ArrayList<beanTaldeVoEducacion> columnsTaldeVoEducacion = new ArrayList<beanTaldeVoEducacion>();
    /**
     * Read-only model with four fixed columns over columnsTaldeVoEducacion.
     * getColumnName, getColumnClass and getValueAt must stay in step: index 0 is the institution,
     * 1 the level name, 2 the finished flag and 3 the year.
     */
    SortableTableModel dataModelTaldeVoEducacion = new SortableTableModel() {

        public int getColumnCount() {
            return 4;
        }

        // The row count is read live from the list, so rows added or removed by the dialogs show
        // up as soon as the table repaints or is restyled.
        public int getRowCount() {
            return columnsTaldeVoEducacion.size();

        }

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
                default:
                    return "";
            }
        }

        public Class getColumnClass(int c) {
            switch (c) {
                case 0:
                    return String.class;
                case 1:
                    return String.class;
                case 2:
                    return String.class;
                case 3:
                    return Integer.class;

                default:
                    return Object.class;
            }
        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }

        public Object getValueAt(int row, int column) {
            int rowIndex = row;
            // map the displayed row to the model row when the table is sorted
            if (indexes != null) rowIndex = indexes[row];
            beanTaldeVoEducacion bean = columnsTaldeVoEducacion.get(rowIndex);
            switch (column) {
                case 0:
                    return bean.getNombreInstitucion();
                case 1:
                    return bean.getNombreNivelEducativo();
                case 2:
                    return bean.getFinalizado();
                case 3:
                    return bean.getAnoFinalizacion();
                default:
                    return new Object();
            }
        }

        // isCellEditable returns false, so JTable never sends edits here. A caller must pass
        // numeric text for columns 1 and 3, because they go through Integer.parseInt, and column 1
        // sets the level id, not the name shown.
        public void setValueAt(Object aValue, int row, int column) {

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

    /**
     * Work-experience rows of the selected employee, shared with taldeVoExpLaboralNuevo and
     * reinserted by Actualizar.
     */
    public ArrayList<beanTaldeVoExpLaboral> columnsTaldeVoExpLaboral = new ArrayList<beanTaldeVoExpLaboral>();
    /**
     * Read-only model with four string columns. Column 1 shows nombreTipo, which the loader's SQL
     * CASE turns into "Publica" for tipo 'P' and "Privada" for any other value.
     */
    SortableTableModel dataModelTaldeVoExpLaboral = new SortableTableModel() {

        public int getColumnCount() {
            return 4;
        }

        public int getRowCount() {
            return columnsTaldeVoExpLaboral.size();

        }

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
                default:
                    return "";
            }
        }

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

                default:
                    return Object.class;
            }
        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }

        // The sorted index, when present, replaces the view row before the bean is fetched. Any
        // column past 3 yields a bare Object.
        public Object getValueAt(int row, int column) {
            int rowIndex = row;
            // map the displayed row to the model row when the table is sorted
            if (indexes != null) rowIndex = indexes[row];
            beanTaldeVoExpLaboral bean = columnsTaldeVoExpLaboral.get(rowIndex);
            switch (column) {
                case 0:
                    return bean.getNombreEmpresa();
                case 1:
                    return bean.getNombreTipo();
                case 2:
                    return bean.getFechaInicio();
                case 3:
                    return bean.getFechaFin();

                default:
                    return new Object();
            }
        }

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

    /**
     * Dependant and relative rows, shared with taldeVoFamiliaresNuevo and reinserted by
     * Actualizar.
     */
    public ArrayList<beanTaldeVoFamiliares> columnsTaldeVoFamiliares = new ArrayList<beanTaldeVoFamiliares>();
    /**
     * Six read-only string columns. Parentesco shows the joined nombre_parentesco, while
     * setValueAt column 1 expects the numeric parentesco id.
     */
    SortableTableModel dataModelTaldeVoFamiliares = new SortableTableModel() {

        public int getColumnCount() {
            return 6;
        }

        public int getRowCount() {
            return columnsTaldeVoFamiliares.size();

        }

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
                default:
                    return "";
            }
        }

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
                case 5:
                    return String.class;

                default:
                    return Object.class;
            }
        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }

        public Object getValueAt(int row, int column) {
            int rowIndex = row;
            // map the displayed row to the model row when the table is sorted
            if (indexes != null) rowIndex = indexes[row];
            beanTaldeVoFamiliares bean = columnsTaldeVoFamiliares.get(rowIndex);
            switch (column) {
                case 0:
                    return bean.getNombre();
                case 1:
                    return bean.getNombreParentesco();
                case 2:
                    return bean.getFechaNacimiento();
                case 3:
                    return bean.getSexo();
                case 4:
                    return bean.getDependiente();
                case 5:
                    return bean.getFallecido();

                default:
                    return new Object();
            }
        }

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
     * Language rows, shared with taldeVoIdiomasNuevo and reinserted by Actualizar. Each bean keeps
     * the raw level codes for saving and readable text for display.
     */
    public ArrayList<beanTaldeVoIdiomas> columnsTaldeVoIdiomas = new ArrayList<beanTaldeVoIdiomas>();


	/**
	 * Five read-only columns. The four skill columns show the *Delegate descriptions that
	 * LoadTableTaldeVoIdiomas builds in SQL, not the stored codes.
	 */
	SortableTableModel dataModelTaldeVoIdiomas = new SortableTableModel() {
		public int getColumnCount() {
			return 5;
		}

		public int getRowCount() {
			return columnsTaldeVoIdiomas.size();
		}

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

			default:
				return "";
			}// switch
		}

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

			default:
				return Object.class;
			}// switch
		}

		public boolean isCellEditable(int row, int col) {
			return false;
		}

		public Object getValueAt(int row, int column) {
			int rowIndex = row;
			if (indexes != null) {
				rowIndex = indexes[row];
			}
			beanTaldeVoIdiomas bean = columnsTaldeVoIdiomas.get(rowIndex);
			switch (column) {
			case 0:
				return bean.getNombreIdioma();

			case 1:
				return bean.getHablaDelegate();

			case 2:
				return bean.getLeeDelegate();

			case 3:
				return bean.getEscribeDelegate();

			case 4:
				return bean.getTraduceDelegate();

			default:
				return new Object();
			}// switch
		}// getValueAt()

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
			}// switch

			super.setValueAt(aValue, row, column);
		}// SetValueAt()

	};

	/**
	 * Reference rows, shared with taldeVoReferenciasNuevo and reinserted by Actualizar.
	 */
	public ArrayList<beanTaldeVoReferencias> columnsTaldeVoReferencias = new ArrayList<beanTaldeVoReferencias>();

	/**
	 * Three read-only string columns: type, name and phone, taken straight from each bean.
	 */
	SortableTableModel dataModelTaldeVoReferencias = new SortableTableModel() {
		public int getColumnCount() {
			return 3;
		}

		public int getRowCount() {
			return columnsTaldeVoReferencias.size();
		}

		public String getColumnName(int column) {
			switch (column) {
			case 0:
				return "Tipo Referencia";

			case 1:
				return "Nombre";

			case 2:
				return "Telefono";

			default:
				return "";
			}// switch
		}

		public Class getColumnClass(int c) {
			switch (c) {
			case 0:
				return String.class;

			case 1:
				return String.class;

			case 2:
				return String.class;

			default:
				return Object.class;
			}// switch
		}

		public boolean isCellEditable(int row, int col) {
			return false;
		}

		public Object getValueAt(int row, int column) {
			int rowIndex = row;
			if (indexes != null) {
				rowIndex = indexes[row];
			}
			beanTaldeVoReferencias bean = columnsTaldeVoReferencias.get(rowIndex);
			switch (column) {
			case 0:
				return bean.getTipoReferencia();

			case 1:
				return bean.getNombre();

			case 2:
				return bean.getTelefono();

			default:
				return new Object();
			}// switch
		}// getValueAt()

		public void setValueAt(Object aValue, int row, int column) {
			beanTaldeVoReferencias bean = columnsTaldeVoReferencias.get(row);
			switch (column) {
			case 0:
				bean.setTipoReferencia(aValue.toString());
			case 1:
				bean.setNombre(aValue.toString());

			case 2:
				bean.setTelefono(aValue.toString());
			}// switch

			super.setValueAt(aValue, row, column);
		}// SetValueAt()

	};

	/**
	 * Schedule assignments loaded by LoadTableTaldeVoHorarios. Unlike the other detail lists,
	 * Actualizar does not reinsert this one.
	 */
	public ArrayList<beanTaldeVoHorarios> columnsTaldeVoHorarios = new ArrayList<beanTaldeVoHorarios>();

	/**
	 * Two read-only columns. The first is the concatenated schedule label built in SQL and the
	 * second is the employee's first name from the join.
	 */
	SortableTableModel dataModelTaldeVoHorarios = new SortableTableModel() {
		public int getColumnCount() {
			return 2;
		}

		public int getRowCount() {
			return columnsTaldeVoHorarios.size();
		}

		public String getColumnName(int column) {
			switch (column) {
			case 0:
				return "Horario";

			case 1:
				return "Empleado";

			default:
				return "";
			}// switch
		}

		public Class getColumnClass(int c) {
			switch (c) {
			case 0:
				return String.class;

			case 1:
				return String.class;

			default:
				return Object.class;
			}// switch
		}

		public boolean isCellEditable(int row, int col) {
			return false;
		}

		public Object getValueAt(int row, int column) {
			int rowIndex = row;
			if (indexes != null) {
				rowIndex = indexes[row];
			}
			beanTaldeVoHorarios bean = columnsTaldeVoHorarios.get(rowIndex);
			switch (column) {
			case 0:
				return bean.getNombreHorario();

			case 1:
				return bean.getNombreEmpleado();

			default:
				return new Object();
			}// switch
		}// getValueAt()

		public void setValueAt(Object aValue, int row, int column) {
			beanTaldeVoHorarios bean = columnsTaldeVoHorarios.get(row);
			switch (column) {
			case 0:
				bean.setNombreHorario(aValue.toString());

			case 1:
				bean.setNombreEmpleado(aValue.toString());
			}// switch

			super.setValueAt(aValue, row, column);
		}// SetValueAt()

	};

	// tabla de los campos extras
	ArrayList<beanTaldeVoCamposConfig> columnsCamposExtras = new ArrayList<beanTaldeVoCamposConfig>();

	/**
	 * Two-column model for the company's configurable extra fields. The Valor column is typed
	 * Object so that CustomTableCellEditor and CustomTableCellRenderer can handle text, numbers
	 * and dates alike.
	 */
	TableModel dataModelCamposExtras = new DefaultTableModel() {
		public int getColumnCount() {
			return 2;
		}

		public int getRowCount() {
			return columnsCamposExtras.size();
		}

		public String getColumnName(int column) {
			switch (column) {
			case 0:
				return "Campo";

			case 1:
				return "Valor";

			default:
				return "";
			}// switch
		}

		public Class getColumnClass(int c) {
			switch (c) {
			case 0:
				return String.class;

			case 1:
				return Object.class;

			default:
				return Object.class;
			}// switch
		}

		// Only the Valor column can be edited, and only while nombreEmpleado is editable. The
		// extra fields therefore follow the edit state of the general tab, and the Campo name
		// column stays fixed.
		public boolean isCellEditable(int row, int col) {
			if ((col == 1) && nombreEmpleado.isEditable())
				return true;
			else
				return false;
		}

		public Object getValueAt(int row, int column) {
			beanTaldeVoCamposConfig bean = columnsCamposExtras.get(jTableCamposExtras.convertRowIndexToModel(row));
			switch (column) {
			case 0:
				return bean.getNombreDelCampo();

			case 1:
				return bean.getValor();

			default:
				return new Object();
			}// switch
		}// getValueAt()

		// For a field of type "N", the new value is stored only if Gt.IsCurrency accepts its text.
		// Otherwise Ap.GetMessage is called and the bean keeps its previous value. Other field
		// types are stored without a check.
		public void setValueAt(Object aValue, int row, int column) {

			beanTaldeVoCamposConfig bean = columnsCamposExtras.get(jTableCamposExtras.convertRowIndexToModel(row));

			if (bean.getTipoDeCampo().equals("N") && !Gt.IsCurrency(aValue.toString())) {
				Ap.GetMessage("El valor no es valido.", 1, "");
				return;
			}

			switch (column) {
			case 1:
				bean.setValor(aValue);
			}// switch

			// Notifies listeners that the cell changed so that it is repainted with the bean's new
			// value.
			fireTableCellUpdated(row, column);
		}// SetValueAt()

	};

	/**
	 * Backing list for jTable1. LoadTable rebuilds it on every search with the employee id and an
	 * "APELLIDOS, NOMBRE" label.
	 */
	ArrayList<beansGenericoString> columns = new ArrayList<beansGenericoString>();

	/**
	 * jTable1's model: column 0 is the id and column 1 the combined name. Rows map one to one onto
	 * columns, and the row sorter that LoadTable enables handles the order shown.
	 */
	TableModel dataModel = new AbstractTableModel() {
		public int getColumnCount() {
			return 2;
		}

		public int getRowCount() {
			return columns.size();
		}

		public String getColumnName(int column) {
			switch (column) {
			case 0:
				return "Codigo";

			case 1:
				return "Nombre";

			default:
				return "";
			}// switch
		}

		public Class getColumnClass(int c) {
			return String.class;
		}

		public boolean isCellEditable(int row, int col) {
			return false;
		}

		public Object getValueAt(int row, int column) {
			beansGenericoString bean = columns.get(row);
			switch (column) {
			case 0:
				return bean.getId();

			case 1:
				return bean.getNombre();

			default:
				return new Object();
			}// switch
		}// getValueAt()

		public void setValueAt(Object aValue, int row, int column) {
			beansGenericoString bean = columns.get(row);
			switch (column) {
			case 0:
				bean.setId(aValue.toString());
				break;

			case 1:
				bean.setNombre(aValue.toString());
				break;
			}// switch

			super.setValueAt(aValue, row, column);
		}// SetValueAt()
	};

	ApplicationMessages Ap = new ApplicationMessages();
	GeneralTools Gt = new GeneralTools();
	/**
	 * Photo bytes that Actualizar binds to FOTO. They are refreshed by SelectValue from the blob
	 * or the bundled placeholder image, by the camera window when it closes, and by the file
	 * chooser.
	 */
	private byte[] imagenNormalFoto = null;
	ImageIcon layer = new ImageIcon(getClass().getResource(GeneralTools.LAYER));
	/**
	 * Flat store for the history table. LoadAltasBajas appends fecha, movimiento and comentario
	 * for each row, so row r, column c sits at index 3*r + c; for example row 2, column 1 is
	 * element 7.
	 */
	Vector columnsAltasBajas = new Vector();
	/**
	 * Header captions for jTable2. LoadAltasBajas clears it and re-adds "Fecha", "Movimiento" and
	 * "Comentario" on each run.
	 */
	Vector NombrecolumnsAltasBajas = new Vector();

	// datos guardados en un vector plano, tres valores por fila
	TableModel dataModelAltasBajas = new AbstractTableModel() {
		public int getColumnCount() {
			return 3;
		}

		// Integer division of the flat vector's size by three. Nine stored values give three rows.
		public int getRowCount() {
			return columnsAltasBajas.size() / 3;
		}

		// The expression reduces to 3*row + col, so reading row 1, column 2 fetches element 5.
		public Object getValueAt(int row, int col) {
			return columnsAltasBajas.elementAt(3 * (row + 1 - 1) + col);
		}

		public String getColumnName(int column) {
			return NombrecolumnsAltasBajas.elementAt(column).toString();
		}

		public Class getColumnClass(int c) {
			return getValueAt(0, c).getClass();
		}

		public boolean isCellEditable(int row, int col) {
			return false;
		}

		public void setValueAt(Object aValue, int row, int column) {
			columnsAltasBajas.add(aValue);
		}
	};

	private JButton btnFichaEmpleado = new JButton();
	private JScrollPane jScrollPane4 = new JScrollPane();
	private JTable jTableCamposExtras = new JTable();
	/**
	 * Loaded at the end of the constructor. SetEditableUpdate reads its salary-lock flag, and the
	 * carnet button reads its report list from it.
	 */
	private beansConfiguraciones conf;
	private JLabel jLabel24 = new JLabel();
	private JCheckBox retiraAnticipoTodosSucursales = new JCheckBox();
	private JButton btnCarnet = new JButton();
	private JScrollPane jScrollHorario = new JScrollPane();
	/**
	 * Table for the "Horarios" tab, fed by fireTableTaldeVoHorarios.
	 */
	private JTable tableHorarios = new JTable();

	/**
	 * Saves the connection and user id, builds the masked DUI and NIT fields, lays out the window,
	 * then fills the list and every lookup combo from the database. Any exception is only printed,
	 * so the frame can still be built with part of its data missing.
	 */
	public CatalogoEmpleadosAdmon(Connection conn, String idUsuarioMod) {
		try {
			this.conn = conn;
			this.idUsuario = idUsuarioMod;
			
		    // Nine digit slots and a literal hyphen make ten characters, which is why the confirm
		    // handler requires the DUI text to be ten characters long once placeholders are
		    // removed.
		    MaskFormatter mfCC= new MaskFormatter("########-#");
		    mfCC.setPlaceholderCharacter('_');
		    // Fourteen digit slots in four hyphen-separated groups. Blank slots show the
		    // placeholder character, which Actualizar strips before it decides whether the NIT is
		    // empty.
		    MaskFormatter mfCC1= new MaskFormatter("####-######-###-#");
		    mfCC1.setPlaceholderCharacter('_');
		    Dui = new JFormattedTextField(mfCC);
		    Nit = new JFormattedTextField(mfCC1);
			
			// Must run after the two masked fields are created, because jbInit adds whatever
			// objects Dui and Nit hold at that moment to TabPanel1.
			jbInit();
			this.setResizable(false);
			
			// Runs before loadCargos fills nombreCargoBusqueda. That combo's index is -1 here, so
			// the cargo filter is skipped, and estadoBusqueda already sits on "Activo" from
			// jbInit.
			LoadTable();
			// Each loader receives the combo and the placeholder text for its first entry.
			// Validation later rejects index 0 in these combos as "nothing chosen".
			Gt.loadDepartamentosPorEmpresa(this.conn, nombreDepartamento, "- Todos -");
			Gt.loadDepartamentosPorEmpresa(this.conn, nombreDepartamentoBusqueda, "- Todos -");
			Gt.loadEmpresas(this.conn, nombreEmpresa, "- Elija -");
			Gt.loadHorarios(this.conn, horario, "- Elija -");

			// Must come before any row is selected, because SelectValue finds the cargo by looking
			// its id up in idCargo.
			loadCargos();
			Gt.loadBancos(this.conn, nombreBanco, "- Seleccione -");
			Gt.loadTipoCalculosDiasEmpleado(this.conn, tipoCalculoDias);
			Gt.loadTiposDescuentosLey(this.conn, tiposDescuentos, "- Elija una Opcion -");

			// Fills VIdAfp and VAfp and then the nombreAfp combo from them. SelectValue depends on
			// those vectors being aligned with the combo.
			LoadAfp();

			Gt.centerFrame(this);
			this.setIconImage(GeneralTools.logoWiploy);
			this.setResizable(false);

			Gt.loadCodigoVendedores(this.conn, codigoVendedor, "-- Elija una Opcion --");
			Gt.loadBonificacionesTipo(this.conn, tipoBonificacion, "-- Elija una Opcion --");
			Gt.loadTipoPlanillas(this.conn, TipoPlanilla, "-- Elija una Opcion --");
			Gt.loadProyectos(this.conn, proyecto, "-- Elija una Opcion --");
			Gt.loadDepartamentos(this.conn, depto, "- Elija -");
			Gt.loadMunicipio(this.conn, municipio, depto, "- Elija -");

			// TipoCuenta codes are "", NA, AA and CC. Actualizar saves the selected bean's id as
			// TIPO_CUENTA, and SelectValue selects by passing a bean built from the stored code.
			TipoCuenta.addItem(new beansGenericoString("", "- Elija -"));
			TipoCuenta.addItem(new beansGenericoString("NA", "No Tiene"));
			TipoCuenta.addItem(new beansGenericoString("AA", "Cuenta de Ahorro"));
			TipoCuenta.addItem(new beansGenericoString("CC", "Cuenta Corriente"));

			// Loaded last. Anything that reads conf, such as SetEditableUpdate or the carnet
			// button, assumes the constructor got this far.
			conf = Gt.getConfiguraciones(this.conn);
			// Replaces the plain "Carnet" caption that jbInit set with an underlined two-line
			// caption.
			btnCarnet.setText(Gt.Underline("Imprim.<br>Carnet", 1));

		} catch (Exception e) {
			e.printStackTrace();
		}// catch

	}// constructor


    /**
     * Builds the whole window on a null layout using absolute bounds. It also wires every listener
     * and fills the fixed combos. The order of the addTab calls sets the tab indices that the add,
     * delete and validation code tests.
     */
    private void jbInit() throws Exception
    {
        // With no layout manager, every component added straight to the content pane needs its own
        // setBounds, and the window is sized to hold them.
        this.getContentPane().setLayout( null );
        this.setSize( new Dimension( 943, 671 ) );
        this.setTitle( GeneralTools.getNombreEmpresa() + " -  Catalogo Empleados" );
        // windowActivated fires each time the frame regains focus, for example after a dialog
        // closes, so Edad is recomputed then.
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
        TabPanel2.setBorder( BorderFactory.createEtchedBorder(EtchedBorder.LOWERED) );
        TabPanel3.setLayout( xYLayout7 );
        TabPanel1.setLayout( xYLayout5 );
        TabPanel1.setBorder( BorderFactory.createEtchedBorder(EtchedBorder.LOWERED) );
        jScrollPane1.setBounds( new Rectangle( 5, 5, 375, 560 ) );
        jTable1.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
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
        // The label named lblPlanilla carries the "Planilla(*):" caption for TipoPlanilla.
        TabPanel2.add( lblPlanilla, new XYConstraints( 3, 8, 80, 15 ) );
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
        // Tab index 0. TabPanel1 holds the photo, identity documents, address and contact fields.
        jTabbedPane1.addTab( "Generales", TabPanel1 );
        jTabbedPane1.addTab( "Datos Laborales", TabPanel2 );
        jScrollPane6.getViewport().add( jTable2, new PaneConstraints( "jTable2", "jTable2", "Root", 1.0f ) );
        jPanel1.add( jScrollPane6, new PaneConstraints( "jScrollPane6", "jScrollPane6", "Root", 1.0f ) );
        scrollReferencias.getViewport().add( jTableReferencias, null );
        // Tab index 2. btnAgregarDatos, btnBorrarDatos and jTabbedPane1_mouseClicked treat index 2
        // as references, and indices 3 to 6 follow in the order added here.
        jTabbedPane1.addTab( "Referencias", scrollReferencias );
        scrollEducacion.getViewport().add( jTableEducacion, null );
        jTabbedPane1.addTab( "Educacion", scrollEducacion );
        scrollIdiomas.getViewport().add( jTableIdiomas, null );
        jTabbedPane1.addTab( "Idiomas", scrollIdiomas );
        scrollDependientes.getViewport().add( jTableDependientes, null );
        jTabbedPane1.addTab( "Dependientes", scrollDependientes );
        scrollExperienciaLaboral.getViewport().add( jTableExperienciaLaboral, null );
        jTabbedPane1.addTab( "Experiencia Laboral", scrollExperienciaLaboral );
        // Tab index 7 holds TabPanel3, with the licence, parents, rest day and the names as given
        // on NIT, AFP and ISSS.
        jTabbedPane1.addTab( "Otros", TabPanel3 );
        jScrollPane4.getViewport().add( jTableCamposExtras, null );
        // Tab index 8. When a required extra field is empty, the confirm handler switches to this
        // index.
        jTabbedPane1.addTab( "Datos Adicionales", jScrollPane4 );
        // Tab index 9 shows the movement history in jTable2.
        jTabbedPane1.addTab( "Historial", jPanel1 );
        jScrollHorario.getViewport().add( tableHorarios, null );
        // Tab index 10. The add button opens AsignarHorarios when this index is selected, and the
        // tab click handler hides the delete button.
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
        // Once the selection listener has filled Campo1, this click handler loads all detail lists
        // for that id. JTable changes the selection on mouse press, so the selection event comes
        // before the click.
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
        // Entry order matters: Actualizar saves this combo's index as ACTIVO, so "Activo" must
        // stay at 1 and "Inactivo" at 2.
        Campo4.addItem( "" );
        Campo4.addItem( "Activo" );
        Campo4.addItem( "Inactivo" );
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
        // Selection changes on jTable1, whether by mouse or keyboard, load the chosen employee
        // into the form.
        ListSelectionModel rowSM = jTable1.getSelectionModel();
        Campo1.setEditable( false );
        rowSM.addListSelectionListener( new ListSelectionListener()
        {
            @Override
            public void valueChanged( ListSelectionEvent e )
            {
                // Events sent while a drag-selection is still moving are skipped, so SelectValue
                // runs once per settled selection.
                if( e.getValueIsAdjusting() )
                {
                    return;
                }
                lsm = ( ListSelectionModel )e.getSource();
                // An empty selection, such as the one LoadTable's clearSelection produces, only
                // prints a note. The form keeps the last employee's values.
                if( lsm.isSelectionEmpty() )
                {
                    System.out.println( "No rows are selected." );
                }
                else
                {
                    // The view row is converted to a model row before the id in column 0 is read.
                    // With the list sorted by name, view row 0 can be model row 5, and this keeps
                    // the right id.
                    SelectValue( jTable1.getModel().getValueAt( jTable1.convertRowIndexToModel( jTable1.getSelectedRow() ), 0 ).toString() );
                    // Marks that an employee is loaded, then returns the form to read-only.
                    // Picking another row therefore leaves any edit or delete mode that was open.
                    SelectedItem = true;
                    SetNotEditable();
                }
            }
        } );
        btnCarnet.setText( "Carnet" );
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
        // The Add and Delete detail buttons start disabled. Only SetEditableUpdate enables them,
        // and the other two mode setters disable them again.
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
        // Button icons are looked up from the Gt constants through this class's resource loader,
        // so a missing resource stops jbInit with an exception.
        Icon New = new javax.swing.ImageIcon( this.getClass().getResource( Gt.FICHEROS_IMAGEN_NUEVO ) );
        Icon Edit = new javax.swing.ImageIcon( this.getClass().getResource( Gt.FICHEROS_IMAGEN_EDITAR ) );
        Icon Delete = new javax.swing.ImageIcon( this.getClass().getResource( Gt.FICHEROS_IMAGEN_BORRAR ) );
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
        // The delete-confirm button runs jButton2_actionPerformed. It shares its bounds with
        // btnConfirmarEditar, and the mode setters make only one of the two visible.
        btnConfirmarBorrar.addActionListener( new ActionListener()
        {
            @Override
            public void actionPerformed( ActionEvent e )
            {
                jButton2_actionPerformed( e );
            }
        } );
        btnConfirmarBorrar.setEnabled( false );
        btnConfirmarBorrar.setText( Gt.Underline( "Confirma<br>Cambio", 1 ) );
        btnConfirmarBorrar.setMnemonic( 'C' );
        btnConfirmarBorrar.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        btnConfirmarBorrar.setBounds( new Rectangle( 580, 570, 65, 65 ) );
        btnConfirmarBorrar.setMargin( new Insets( 1, 2, 1, 2 ) );
        btnConfirmarBorrar.setHorizontalTextPosition( SwingConstants.CENTER );
        btnConfirmarBorrar.setVerticalTextPosition( SwingConstants.BOTTOM );
        btnConfirmarEditar.setIcon( Ok );
        // The edit-confirm button runs jButton1_actionPerformed, which validates the form and then
        // calls Actualizar.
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
        // "Nuevo" opens the new-employee window through jButton3_actionPerformed. "Borrar" and
        // "Editar" below only switch the form's mode, and their matching confirm button then does
        // the work.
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
        lblPlanilla.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        lblPlanilla.setText( "Planilla(*):" );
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
        TabPanel3.setBorder( BorderFactory.createEtchedBorder(EtchedBorder.LOWERED) );
        jPanel10.setLayout( xYLayout8 );
        jPanel10.setBorder( BorderFactory.createEtchedBorder(EtchedBorder.LOWERED) );
        telefonoPadre.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        // Both parent phone fields send their Enter action to the same empty handler.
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
        FechaIngreso.setLabelPreferedSize( new Dimension( 0, 0 ) );
        FechaIngreso.setTextFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        fechaVencLicencia.setEnabled( false );
        fechaVencLicencia.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        fechaVencLicencia.setLabelPreferedSize( new Dimension( 0, 0 ) );
        fechaVencLicencia.setTextFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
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
        // SelectValue sets these combos by the text stored in the database. A value that isn't one
        // of these exact entries leaves a non-editable JComboBox on its current selection.
        Sexo.addItem( "" );
        Sexo.addItem( "Masculino" );
        Sexo.addItem( "Femenino" );
        // Both the masculine and feminine forms are listed because ESTADO_CIVIL is stored as the
        // chosen text, not as a code.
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
        // Actualizar writes "Si" when index 1 is chosen and "No" for any other index. SelectValue
        // maps "Si" back to 1 and everything else to 2.
        Aguinaldo.addItem( "-- Elija una opcion --" );
        Aguinaldo.addItem( "En base a tabla de ley" );
        Aguinaldo.addItem( "100%" );
        // The selected index is stored as CALCULAR_AGUINALDO_PROMEDIO, and SelectValue selects it
        // again by that number. 1 means last salary and 2 means the six-month average.
        calcularAguinaldo.addItem( "-- Elija una opcion --" );
        calcularAguinaldo.addItem( "En base al ultimo sueldo" );
        calcularAguinaldo.addItem( "En base a Promedio de ult. 6 meses" );
        estadoBusqueda.addItem( "-- Todos --" );
        estadoBusqueda.addItem( "Activo" );
        estadoBusqueda.addItem( "Inactivo" );
        // The first LoadTable, run from the constructor after jbInit, lists only active employees
        // because of this default.
        estadoBusqueda.setSelectedIndex( 1 );
        // Each bean's id is the value saved as dia_descanso. Per these labels, Sunday is 1, Monday
        // 2 and so on up to Saturday 7, and 0 means it does not apply.
        diaDescanso.addItem( new beansGenericoString( "", "-- Elija --" ) );
        diaDescanso.addItem( new beansGenericoString( "0", "No Aplica" ) );
        diaDescanso.addItem( new beansGenericoString( "2", "Lunes" ) );
        diaDescanso.addItem( new beansGenericoString( "3", "Martes" ) );
        diaDescanso.addItem( new beansGenericoString( "4", "Miercoles" ) );
        diaDescanso.addItem( new beansGenericoString( "5", "Jueves" ) );
        diaDescanso.addItem( new beansGenericoString( "6", "Viernes" ) );
        diaDescanso.addItem( new beansGenericoString( "7", "Sabado" ) );
        diaDescanso.addItem( new beansGenericoString( "1", "Domingo" ) );
        // The id is saved unquoted as descuento_aguinaldo, so each option needs a numeric id. The
        // placeholder's empty id is blocked earlier by the index check in validation.
        descuentoAguinaldo.addItem( new beansGenericoString( "", "-- Elija --" ) );
        descuentoAguinaldo.addItem( new beansGenericoString( "1", "Sin Descuento" ) );
        descuentoAguinaldo.addItem( new beansGenericoString( "2", "30% Procuraduria" ) );
        depto.setFont( new java.awt.Font( "Tahoma", Font.PLAIN, 13 ) );
        depto.setEnabled( false );
        // Changing the department reloads the municipality combo, so SelectValue and CleanDetail
        // set depto before municipio.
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


    /**
     * Builds the employee query from the search controls. Company, status, cargo, department and
     * branch conditions are appended as SQL text, and the two LIKE filters use bound parameters.
     * The results replace the contents of columns, and jTable1 is then restyled and given a new
     * sorter.
     */
    public void LoadTable() {
        try {
            // Texto escrito por el usuario se pasa como parámetro
            ArrayList<String> params = new ArrayList<String>();
            // Id '000' is always left out. The status condition uses the estadoBusqueda index
            // directly, so "Inactivo" at index 2 becomes "AND ACTIVO = 2".
            String sql = "select id_empleado,apellidos_empleado,nombre_empleado from per_empleados_admon where id_empleado <> '000' and   id_empresa = " + GeneralTools.getIdEmpresa() + " "
                    + (estadoBusqueda.getSelectedIndex() == 0 ? "" : "AND ACTIVO = " + estadoBusqueda.getSelectedIndex() + " ");
            // Both text filters wrap the input in % for a contains match. Typing "12" binds "%12%"
            // and also finds "0120".
            if (CodigoBusqueda.getText().length() > 0) {
                sql += "AND ID_EMPLEADO LIKE ? ";
                params.add("%" + CodigoBusqueda.getText() + "%");
            }
            if (ApellidosBusqueda.getText().length() > 0) {
                sql += "AND APELLIDOS_EMPLEADO LIKE ? ";
                params.add("%" + ApellidosBusqueda.getText() + "%");
            }
            if (nombreDepartamentoBusqueda.getSelectedIndex() > 0) {
                // The department id is taken from the selected bean and written into the SQL
                // without quotes.
                sql += "AND ID_CLASE_EMPLEADO = " + ((beansGenericoString) nombreDepartamentoBusqueda.getSelectedItem()).getId() + " "; 
            }
            if (nombreCargoBusqueda.getSelectedIndex() > 0) {
                // This works only because nombreCargoBusqueda and idCargo share the same ordering
                // from loadCargos, with the placeholder at index 0.
                sql += "AND ID_CARGO = " + (idCargo.elementAt(nombreCargoBusqueda.getSelectedIndex())) + " ";
            }
            if (nombreSucursalBusqueda.getSelectedIndex() > 0) {
                sql += "AND ID_SUCURSAL = " + ((beansGenericoString) nombreSucursalBusqueda.getSelectedItem()).getId() + " ";
            }
            // The list is ordered by surname here. The sorter that jTable1 gets afterwards can
            // reorder the view without touching columns.
            sql += "ORDER BY APELLIDOS_EMPLEADO ASC";
            PreparedStatement stmt = conn.prepareStatement(sql);
            // Parameters are bound in the order their placeholders were appended: the code filter
            // first when present, then the surname filter.
            for (int i = 0; i < params.size(); i++) {
                stmt.setString(i + 1, params.get(i));
            }
            ResultSet rs = stmt.executeQuery();
            columns.clear();
            while (rs.next()) {
                columns.add(new beansGenericoString(rs.getString("ID_EMPLEADO"), rs.getString("APELLIDOS_EMPLEADO") + ", " + rs.getString("NOMBRE_EMPLEADO")));
            }
            rs.close();
            stmt.close();
            // Column widths are set after the model, because the table rebuilds its columns when
            // given a model.
            jTable1.setModel(dataModel);
            jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(80);
            jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(265);
            System.out.println(jTable1.getColumn(jTable1.getColumnName(1)).getPreferredWidth());
            jTable1.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
            // Turning the row sorter on gives the table a new sorter for the current model. That
            // is why the selection listener converts the view row to a model row.
            jTable1.setAutoCreateRowSorter(true);
            jTable1.clearSelection();
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    /**
     * Fills columnsTaldeVoEducacion for the id in Campo1 and then restyles jEducacion's table.
     * Each row is joined to its level name, so a row whose level id has no match in
     * per_niveles_educativos is not loaded.
     */
    public void LoadTableTaldeVoEducacion() {
        try {
            String sql = "select a.ID_EMPLEADO_EDUCACION,a.ID_EMPLEADO,a.NOMBRE_INSTITUCION,a.ID_NIVEL_EDUCATIVO,a.FINALIZADO,a.ANO_FINALIZACION, b.nombre_nivel_educativo from per_empleados_admon_educacion a, per_niveles_educativos b where a.id_nivel_educativo = b.id_nivel_educativo and   a.ID_EMPLEADO = ? ;";
            System.out.println(sql);
            PreparedStatement stmt = conn.prepareStatement(sql);
            // Campo1 must already hold the selected id, which the selection listener sets before
            // the click handler calls this.
            stmt.setString(1, Campo1.getText());
            ResultSet rs = stmt.executeQuery();
            // The list is cleared only after the query succeeds. On an SQLException the previous
            // employee's rows stay in the list.
            columnsTaldeVoEducacion.clear();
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
            fireTableTaldeVoEducacion();
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    public void LoadTableTaldeVoExpLaboral() {
        try {
            // The CASE turns tipo 'P' into "Publica" and any other value, NULL included, into
            // "Privada". The raw TIPO is kept in the bean for saving.
            String sql = "select a.ID_EMPLEADO_LABORAL,a.ID_EMPLEADO,a.NOMBRE_EMPRESA,a.TIPO,a.FECHA_INICIO,a.FECHA_FIN, " +
                    "      case a.tipo when 'P' then 'Publica' else 'Privada' end as nombre_tipo " +
                    "from per_empleados_admon_exp_laboral a " +
                    "where      " +
                    " a.ID_EMPLEADO = ?; ";

            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo1.getText());
            ResultSet rs = stmt.executeQuery();
            columnsTaldeVoExpLaboral.clear();
            while (rs.next()) {
                beanTaldeVoExpLaboral bean = new beanTaldeVoExpLaboral();
                bean.setIdEmpleadoLaboral(rs.getInt("ID_EMPLEADO_LABORAL"));
                bean.setIdEmpleado(rs.getString("ID_EMPLEADO"));
                bean.setNombreEmpresa(rs.getString("NOMBRE_EMPRESA"));
                bean.setTipo(rs.getString("TIPO"));
                bean.setFechaInicio(rs.getString("FECHA_INICIO"));
                bean.setFechaFin(rs.getString("FECHA_FIN"));
                bean.setNombreTipo(rs.getString("nombre_tipo"));

                columnsTaldeVoExpLaboral.add(bean);
            }
            rs.close();
            stmt.close();
            fireTableTaldeVoExpLaboral();
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    public void LoadTableTaldeVoFamiliares() {
        try {
            // An inner join with per_parentescos supplies the relationship name, so only rows
            // whose parentesco id exists are loaded.
            String sql = "select a.ID_EMPLEADO_FAMILIAR,a.ID_EMPLEADO,a.NOMBRE,a.ID_PARENTESCO,a.FECHA_NACIMIENTO,a.SEXO,a.DEPENDIENTE,a.FALLECIDO," +
                    "b.nombre_parentesco from per_empleados_admon_familiares a, per_parentescos b where a.id_parentesco = b.id_parentesco and   a.ID_EMPLEADO = ? ;";

            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo1.getText());
            ResultSet rs = stmt.executeQuery();
            columnsTaldeVoFamiliares.clear();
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
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    public void LoadTableTaldeVoHorarios() {
        try {
            // The label is built as name(start period - end period). Under MySQL CONCAT, a NULL in
            // any part makes the whole label NULL. The join with per_empleados_admon adds the
            // employee name for the second column.
            String sql = "select a.id_horario_empleado, a.id_horario, a.id_empleado, concat(b.nombre_horario,'(',b.hora_inicio, ' ', b.periodo_inicio, ' - ', b.hora_fin, ' ', b.periodo_fin, ' )' ) as nombre_horario, "
                    + "c.nombre_empleado from per_empleados_horarios a, per_horarios b, per_empleados_admon c where a.id_horario = b.id_horario and a.ID_EMPLEADO = c.ID_EMPLEADO  and a.ID_EMPLEADO = ? ;";

            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo1.getText());
            ResultSet rs = stmt.executeQuery();
            System.out.println(sql);
            columnsTaldeVoHorarios.clear();
            while (rs.next()) {
                beanTaldeVoHorarios bean = new beanTaldeVoHorarios();
                bean.setIdEmpleadoHorario(rs.getInt("ID_HORARIO_EMPLEADO"));
                bean.setIdEmpleado(rs.getString("ID_EMPLEADO"));
                bean.setIdHorario(rs.getInt("ID_HORARIO"));
                bean.setNombreHorario(rs.getString("NOMBRE_HORARIO"));
                bean.setNombreEmpleado(rs.getString("NOMBRE_EMPLEADO"));

                columnsTaldeVoHorarios.add(bean);
            }
            rs.close();
            stmt.close();
            fireTableTaldeVoHorarios();
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    public void LoadTableTaldeVoIdiomas() {
        try {
            // Each skill code maps 'B' to "Basico", 'I' to "Intermedio" and anything else to
            // "Avanzado". The bean keeps both the code, which is what gets saved, and the
            // description, which is what gets shown.
            String sql = "select a.ID_EMPLEADO_IDIOMA,a.ID_EMPLEADO,a.ID_IDIOMA,b.nombre_idioma, " +
                    "      a.habla, a.lee, a.escribe, a.traduce, " +
                    "       case a.HABLA when 'B' THEN 'Basico' when 'I' then 'Intermedio' ELSE 'Avanzado' END AS HABLA_DESCRIPCION, " +
                    "      case a.LEE when 'B' THEN 'Basico' when 'I' then 'Intermedio' ELSE 'Avanzado' END AS LEE_DESCRIPCION, " +
                    "      case a.ESCRIBE when 'B' THEN 'Basico' when 'I' then 'Intermedio' ELSE 'Avanzado' END AS ESCRIBE_DESCRIPCION, " +
                    "      case a.TRADUCE when 'B' THEN 'Basico' when 'I' then 'Intermedio' ELSE 'Avanzado' END AS TRADUCE_DESCRIPCION " +
                    "from per_empleados_admon_idiomas a, per_idiomas b " +
                    "where a.id_idioma = b.id_idioma and   " +
                    "a.ID_EMPLEADO = ? ";

            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo1.getText());
            ResultSet rs = stmt.executeQuery();
            columnsTaldeVoIdiomas.clear();
            while (rs.next()) {
                beanTaldeVoIdiomas bean = new beanTaldeVoIdiomas();
                bean.setIdEmpleadoIdioma(rs.getInt("ID_EMPLEADO_IDIOMA"));
                bean.setIdEmpleado(rs.getString("ID_EMPLEADO"));
                bean.setIdIdioma(rs.getInt("ID_IDIOMA"));
                bean.setHabla(rs.getString("HABLA"));
                bean.setLee(rs.getString("LEE"));
                bean.setEscribe(rs.getString("ESCRIBE"));
                bean.setTraduce(rs.getString("TRADUCE"));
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
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    public void LoadTableTaldeVoReferencias() {
        try {
            // References need no join; the stored type, name and phone are shown as they are.
            String sql = "select a.ID_EMPLEADO_REFERENCIA,a.ID_EMPLEADO,a.TIPO_REFERENCIA,a.NOMBRE,a.TELEFONO " +
                    "from per_empleados_admon_referencias a where      " +
                    " a.ID_EMPLEADO = ? ";
            
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo1.getText());
            ResultSet rs = stmt.executeQuery();
            columnsTaldeVoReferencias.clear();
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
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    /**
     * The parameters shadow the fields of the same name, so this fills whichever list, table and
     * model the caller passes. The list is filled with every configured extra field, ordered by
     * ORDEN: fields that already hold a value for the employee, plus the current company's fields
     * that do not.
     */
    public void loadCamposExtras(ArrayList<beanTaldeVoCamposConfig> columnsCamposExtras, JTable jTableCamposExtras,
            TableModel dataModelCamposExtras, String idEmpleado) {
        try {

            // The second branch keeps only configurations not yet used for this employee, which
            // avoids duplicates. A new field starts with NULL for type 'F' and an empty string for
            // any other type. Both placeholders receive the same employee id.
            String sql = "select a.id_empleado_admon_campo_config, b.ID_EMPLEADO_ADMON_CAMPO, a.NOMBRE_DEL_CAMPO, "
                    + "       a.TIPO_DE_CAMPO,a.OBLIGATORIO,a.ORDEN, b.valor_del_campo, a.valores_posibles "
                    + "from per_empleados_admon_campos_config a, per_empleados_admon_campos b "
                    + "where a.id_empleado_admon_campo_config = b.id_empleado_admon_campo_config and   b.id_empleado = ? "
                    + "union all "
                    + "select a.id_empleado_admon_campo_config, null as ID_EMPLEADO_ADMON_CAMPO, a.NOMBRE_DEL_CAMPO, "
                    + "       a.TIPO_DE_CAMPO, a.OBLIGATORIO, a.ORDEN, if(a.tipo_de_campo='F',null,'') as valor_del_campo, a.valores_posibles "
                    + "from per_empleados_admon_campos_config a "
                    + "where a.id_empresa = " + GeneralTools.getIdEmpresa() + " "
                    + "and   a.id_empleado_admon_campo_config not in (select c.id_empleado_admon_campo_config from per_empleados_admon_campos c where c.id_empleado = ?)"
                    + "order by orden";
            System.out.println(sql);

            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, idEmpleado);
            stmt.setString(2, idEmpleado);
            ResultSet rs = stmt.executeQuery();

            columnsCamposExtras.clear();
            while (rs.next()) {
                beanTaldeVoCamposConfig bean = new beanTaldeVoCamposConfig();
                // JDBC getInt returns 0 for SQL NULL, so a field that has no stored value yet
                // carries 0 as its ID_EMPLEADO_ADMON_CAMPO.
                bean.setIdEmpleadoAdmonCampo(rs.getInt("ID_EMPLEADO_ADMON_CAMPO"));
                bean.setIdEmpleadoAdmonCampoConfig(rs.getInt("ID_EMPLEADO_ADMON_CAMPO_CONFIG"));
                bean.setNombreDelCampo(rs.getString("NOMBRE_DEL_CAMPO"));
                bean.setTipoDeCampo(rs.getString("TIPO_DE_CAMPO"));
                bean.setObligatorio(rs.getBoolean("OBLIGATORIO"));
                bean.setOrden(rs.getInt("ORDEN"));
                bean.setValoresPosibles(rs.getString("valores_posibles"));
                // Checking for NULL first keeps a missing value as null instead of letting getDate
                // or getDouble produce null or 0.0.
                if (rs.getString("valor_del_campo") == null) {
                    bean.setValor(null);
                } else {
                    // Types T and C keep the text, type F becomes a java.sql.Date, and any other
                    // type is read as a double. A numeric field stored as "1500" arrives as
                    // 1500.0.
                    bean.setValor((bean.getTipoDeCampo().equals("T") || bean.getTipoDeCampo().equals("C") ? rs.getString("valor_del_campo") : (bean.getTipoDeCampo().equals("F") ? rs.getDate("valor_del_campo") : rs.getDouble("valor_del_campo"))));
                }
                columnsCamposExtras.add(bean);
            }
            rs.close();
            stmt.close();

            jTableCamposExtras.setModel(dataModelCamposExtras);

            // The editor and renderer both receive the list, so they can pick the right control
            // for each row from its bean.
            jTableCamposExtras.getColumn(jTableCamposExtras.getColumnName(1)).setCellEditor(new CustomTableCellEditor(columnsCamposExtras));
            jTableCamposExtras.getColumn(jTableCamposExtras.getColumnName(1)).setCellRenderer(new CustomTableCellRenderer(columnsCamposExtras));
            jTableCamposExtras.setRowHeight(20);
            jTableCamposExtras.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
            // Sorting is turned on for this table, which is why the model looks beans up through
            // convertRowIndexToModel.
            jTableCamposExtras.setAutoCreateRowSorter(true);
            jTableCamposExtras.clearSelection();
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    
    
    /**
     * Installs the education model on jTableEducacion and reapplies the fixed widths, row height,
     * font and a centred bold header renderer on a fixed RGB background. It then clears the
     * selection. It runs after every load and after every add, edit or delete through the dialogs.
     */
    public void fireTableTaldeVoEducacion() 
     {
        jTableEducacion.setModel(dataModelTaldeVoEducacion);
        jTableEducacion.getColumn(jTableEducacion.getColumnName(0)).setPreferredWidth(200);
        jTableEducacion.getColumn(jTableEducacion.getColumnName(1)).setPreferredWidth(145);
        jTableEducacion.getColumn(jTableEducacion.getColumnName(2)).setPreferredWidth(75);
        jTableEducacion.getColumn(jTableEducacion.getColumnName(3)).setPreferredWidth(100);
        jTableEducacion.setRowHeight(20);
        jTableEducacion.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        // The header renderer copies the table's border so header cells match the grid. The same
        // styling is repeated in each fireTable method below.
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(JLabel.CENTER);
        renderer.setBackground(new Color(224,223,227));
        renderer.setFont(new java.awt.Font("Verdana",Font.BOLD,10));
        renderer.setBorder(jTableEducacion.getBorder());
        JTableHeader tj= jTableEducacion.getTableHeader();
        tj.setDefaultRenderer(renderer);
        jTableEducacion.clearSelection();
    }
    
     /**
      * Same steps as fireTableTaldeVoEducacion for the work-experience table, with the company
      * column widened to 300 pixels.
      */
     public void fireTableTaldeVoExpLaboral() 
     {
        jTableExperienciaLaboral.setModel(dataModelTaldeVoExpLaboral);
        jTableExperienciaLaboral.getColumn(jTableExperienciaLaboral.getColumnName(0)).setPreferredWidth(300);
        jTableExperienciaLaboral.getColumn(jTableExperienciaLaboral.getColumnName(1)).setPreferredWidth(145);
        jTableExperienciaLaboral.getColumn(jTableExperienciaLaboral.getColumnName(2)).setPreferredWidth(75);
        jTableExperienciaLaboral.getColumn(jTableExperienciaLaboral.getColumnName(3)).setPreferredWidth(75);
        jTableExperienciaLaboral.setRowHeight(20);
        jTableExperienciaLaboral.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(JLabel.CENTER);
        renderer.setBackground(new Color(224,223,227));
        renderer.setFont(new java.awt.Font("Verdana",Font.BOLD,10));
        renderer.setBorder(jTableExperienciaLaboral.getBorder());
        JTableHeader tj= jTableExperienciaLaboral.getTableHeader();
        tj.setDefaultRenderer(renderer);
        jTableExperienciaLaboral.clearSelection();
    }
     
    /**
     * Styles the dependants table with six columns. The two flag columns are given 50 pixels each.
     */
    public void fireTableTaldeVoFamiliares()         
      {
        jTableDependientes.setModel(dataModelTaldeVoFamiliares);
        jTableDependientes.getColumn(jTableDependientes.getColumnName(0)).setPreferredWidth(170);
        jTableDependientes.getColumn(jTableDependientes.getColumnName(1)).setPreferredWidth(100);
        jTableDependientes.getColumn(jTableDependientes.getColumnName(2)).setPreferredWidth(75);
        jTableDependientes.getColumn(jTableDependientes.getColumnName(3)).setPreferredWidth(75);
        jTableDependientes.getColumn(jTableDependientes.getColumnName(4)).setPreferredWidth(50);
        jTableDependientes.getColumn(jTableDependientes.getColumnName(5)).setPreferredWidth(50);
        jTableDependientes.setRowHeight(20);
        jTableDependientes.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(JLabel.CENTER);
        renderer.setBackground(new Color(224,223,227));
        renderer.setFont(new java.awt.Font("Verdana",Font.BOLD,10));
        renderer.setBorder(jTableDependientes.getBorder());
        JTableHeader tj= jTableDependientes.getTableHeader();
        tj.setDefaultRenderer(renderer);
        jTableDependientes.clearSelection();
    }


    /**
     * Styles the schedules table. It runs after the schedule loader and after AsignarHorarios
     * closes.
     */
    public void fireTableTaldeVoHorarios()         
     {
        tableHorarios.setModel(dataModelTaldeVoHorarios);
        tableHorarios.getColumn(tableHorarios.getColumnName(0)).setPreferredWidth(170);
        tableHorarios.getColumn(tableHorarios.getColumnName(1)).setPreferredWidth(100);
        tableHorarios.setRowHeight(20);
        tableHorarios.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(JLabel.CENTER);
        renderer.setBackground(new Color(224,223,227));
        renderer.setFont(new java.awt.Font("Verdana",Font.BOLD,10));
        renderer.setBorder(tableHorarios.getBorder());
        JTableHeader tj= tableHorarios.getTableHeader();
        tj.setDefaultRenderer(renderer);
        tableHorarios.clearSelection();
    }
     
    /**
     * Styles the languages table: 220 pixels for the language name and 75 for each skill level.
     */
    public void fireTableTaldeVoIdiomas() 
     {
        jTableIdiomas.setModel(dataModelTaldeVoIdiomas);
        jTableIdiomas.getColumn(jTableIdiomas.getColumnName(0)).setPreferredWidth(220);
        jTableIdiomas.getColumn(jTableIdiomas.getColumnName(1)).setPreferredWidth(75);
        jTableIdiomas.getColumn(jTableIdiomas.getColumnName(2)).setPreferredWidth(75);
        jTableIdiomas.getColumn(jTableIdiomas.getColumnName(3)).setPreferredWidth(75);
        jTableIdiomas.getColumn(jTableIdiomas.getColumnName(4)).setPreferredWidth(75);
        jTableIdiomas.setRowHeight(20);
        jTableIdiomas.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(JLabel.CENTER);
        renderer.setBackground(new Color(224,223,227));
        renderer.setFont(new java.awt.Font("Verdana",Font.BOLD,10));
        renderer.setBorder(jTableIdiomas.getBorder());
        JTableHeader tj= jTableIdiomas.getTableHeader();
        tj.setDefaultRenderer(renderer);
        jTableIdiomas.clearSelection();
    }
    
     /**
      * Styles the references table, giving the name column most of the width.
      */
     public void fireTableTaldeVoReferencias() 
     {
        jTableReferencias.setModel(dataModelTaldeVoReferencias);
        jTableReferencias.getColumn(jTableReferencias.getColumnName(0)).setPreferredWidth(100);
        jTableReferencias.getColumn(jTableReferencias.getColumnName(1)).setPreferredWidth(320);
        jTableReferencias.getColumn(jTableReferencias.getColumnName(2)).setPreferredWidth(100);
        jTableReferencias.setRowHeight(20);
        jTableReferencias.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(JLabel.CENTER);
        renderer.setBackground(new Color(224,223,227));
        renderer.setFont(new java.awt.Font("Verdana",Font.BOLD,10));
        renderer.setBorder(jTableReferencias.getBorder());
        JTableHeader tj= jTableReferencias.getTableHeader();
        tj.setDefaultRenderer(renderer);
        jTableReferencias.clearSelection();
    }
 
    
    /**
     * Rebuilds the movement history of the employee in Campo1. Six SELECTs are joined with UNION
     * ALL: leavings, hirings, severance, disciplinary actions, trainings, and transfers or raises.
     * Each supplies a display date, a label and a comment. Newest movements come first.
     */
    private void LoadAltasBajas() 
    {
        // Each branch sends both a dd/mm/yyyy string for display and the raw date as orden_fecha
        // for sorting. Sorting the strings would put 31/01/2020 after 01/02/2020. The COLLATE
        // clauses give every text column one collation so that the union can combine them.
        String sql="SELECT * FROM (SELECT DATE_FORMAT(a.FECHA,'%d/%m/%Y') AS FECHA, "+
                       "       b.NOMBRE_TIPO_BAJA COLLATE latin1_swedish_ci AS MOVIMIENTO, "+
                      "       a.COMENTARIOS COLLATE latin1_swedish_ci as COMENTARIOS, a.fecha as orden_fecha \n"+
                     "FROM per_bajas a, per_bajas_tipos b\n"+
                    "WHERE a.ID_TIPO_BAJA = b.ID_TIPO_BAJA\n"+
                   "AND   a.ID_EMPLEADO = ? \n"+
                  "and   a.id_empresa = "+GeneralTools.getIdEmpresa()+" "+
                 "UNION ALL\n"+
                "SELECT DATE_FORMAT(a.FECHA,'%d/%m/%Y') AS FECHA, "+
               "       b.NOMBRE_TIPO_ALTA COLLATE latin1_swedish_ci AS MOVIMIENTO, "+
              "       a.COMENTARIOS COLLATE latin1_swedish_ci as COMENTARIOS, "+
                  "       a.fecha as orden_fecha \n"+
                 "FROM per_altas a, per_altas_tipos b\n"+
                "WHERE a.ID_TIPO_ALTA = b.ID_TIPO_ALTA\n"+
               "AND   a.ID_EMPLEADO = ? \n"+
              "and   a.id_empresa = "+GeneralTools.getIdEmpresa()+" "+
             "UNION ALL\n"+
            "SELECT DATE_FORMAT(a.FECHA_FIN,'%d/%m/%Y') AS FECHA, "+
           "       'Indemnización' COLLATE latin1_swedish_ci AS MOVIMIENTO, "+
          "       CASE a.POR_DESPIDO WHEN 'Si' THEN 'Por Despido' else 'Por Renovación de Contrato' END COLLATE latin1_swedish_ci as COMENTARIOS, a.fecha_fin as orden_fecha \n"+
         "FROM per_taltavio a \n"+
        "WHERE a.ID_EMPLEADO = ? \n"+
       "and   a.id_empresa = "+GeneralTools.getIdEmpresa()+" "+
      "UNION ALL\n"+
      "SELECT DATE_FORMAT(a.FECHA_APLICACION,'%d/%m/%Y') AS FECHA, "+
    "       'Accion Disciplin.' COLLATE latin1_swedish_ci AS MOVIMIENTO, "+
   "       b.nombre_accion_disciplinaria COLLATE latin1_swedish_ci as COMENTARIOS, a.fecha_aplicacion as orden_fecha \n"+
    "FROM per_acciones_disciplinarias_empleados_admon a, per_acciones_disciplinarias b \n"+
    "WHERE a.ID_ACCION_DISCIPLINARIA = b.ID_ACCION_DISCIPLINARIA "+
    "and   a.ID_EMPLEADO = ? \n"+
      "UNION ALL\n"+
      "SELECT DATE_FORMAT(a.FECHA_FIN,'%d/%m/%Y') AS FECHA, "+
    "        'Capacitación' COLLATE latin1_swedish_ci AS MOVIMIENTO, "+
   "       b.NOMBRE_TIPO_CAPACITACION COLLATE latin1_swedish_ci as COMENTARIOS, "+
    "       a.fecha_fin as orden_fecha \n"+
    "FROM per_capacitaciones a, per_capacitaciones_tipos b, per_capacitaciones_empleados c \n"+
    "WHERE a.ID_TIPO_CAPACITACION = b.ID_TIPO_CAPACITACION "+
    "and   a.id_capacitacion = c.id_capacitacion "+
    "and   c.ID_EMPLEADO = ? \n"+
    "and   a.id_empresa = "+GeneralTools.getIdEmpresa()+" "+
     "UNION ALL\n"+
    "SELECT DATE_FORMAT(a.FECHA,'%d/%m/%Y') AS FECHA, "+
     "       case a.es_traslado when 'Si' then 'Traslado' else 'Aumento Salarial' end COLLATE latin1_swedish_ci AS MOVIMIENTO, "+
      "       CONCAT(c.NOMBRE_CLASE_EMPLEADO, '-', d.NOMBRE_CARGO) COLLATE latin1_swedish_ci as COMENTARIOS, "+
     "       a.fecha as orden_fecha \n"+
   "FROM per_traslados_valnoro a, per_clase_empleados c, per_cargos d \n"+
     "WHERE a.ID_CLASE_EMPLEADO_ANTERIOR = c.ID_CLASE_EMPLEADO "+
     "AND   a.ID_CARGO_ANTERIOR = d.ID_CARGO "+
    "and   a.ID_EMPLEADO = ? \n"+
   "and   a.id_empresa = "+GeneralTools.getIdEmpresa()+" "+
   " "+
   ") AS A "+
   "ORDER BY orden_fecha DESC\n";
        try
        {
		System.out.println(sql);
                PreparedStatement stmt= conn.prepareStatement(sql);
                // The employee id is bound once for each of the six movement queries
                String idEmpleado = Campo1.getText();
                // The bound of six matches the six "?" in the union, one per branch.
                for (int i = 1; i <= 6; i++)
                  {
                   stmt.setString(i, idEmpleado);
                  }
                ResultSet rs= stmt.executeQuery();
                // Data and headers are reset before the new rows are appended, because the model
                // reads both vectors directly.
                columnsAltasBajas.removeAllElements();
		NombrecolumnsAltasBajas.clear();
                NombrecolumnsAltasBajas.add("Fecha");
		NombrecolumnsAltasBajas.add("Movimiento");
		NombrecolumnsAltasBajas.add("Comentario");
                 while(rs.next()) 
                  {                                
                   columnsAltasBajas.add(rs.getString("fecha"));
		   columnsAltasBajas.add(rs.getString("MOVIMIENTO"));
		   columnsAltasBajas.add(rs.getString("COMENTARIOS"));
                  }
                 rs.close();
                 stmt.close();
               // The model is set after the vectors are filled, because its getColumnName reads
               // NombrecolumnsAltasBajas.
               jTable2.setModel(dataModelAltasBajas);
		jTable2.getColumn(jTable2.getColumnName(0)).setPreferredWidth(75);
    		jTable2.getColumn(jTable2.getColumnName(1)).setPreferredWidth(150);
    		jTable2.getColumn(jTable2.getColumnName(2)).setPreferredWidth(295);
                jTable2.setRowHeight(20);
                jTable2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
                DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
                renderer.setHorizontalAlignment(JLabel.CENTER);
                renderer.setBackground(new Color(224,223,227));
                renderer.setFont(new java.awt.Font("Verdana",Font.BOLD,10));
                renderer.setBorder(jTable2.getBorder());
                JTableHeader tj= jTable2.getTableHeader();
		tj.setDefaultRenderer(renderer);
               
        }
        catch(SQLException e)
        {
            System.out.println(e);
        }
    }


    /**
     * Carga en los campos los datos del empleado indicado
     */
    public void SelectValue(String code) {
        try {
            PreparedStatement stmt = conn.prepareStatement("select * FROM per_empleados_admon wHERE ID_EMPLEADO = ?");
            stmt.setString(1, code);
            ResultSet rs = stmt.executeQuery();

            String FechaNacimiento1 = "";
            String FechaIngreso1 = "";
            // A loop over the result set copies the employee's fields. Because the query is by
            // primary key, at most one row is expected, and with none every control keeps its
            // previous content.
            while (rs.next()) {
                FechaNacimiento1 = rs.getString("FECHA_NACIMIENTO");
                FechaIngreso1 = rs.getString("FECHA_INGRESO");

                Campo1.setText(rs.getString("ID_EMPLEADO"));
                // Combos that hold beans are selected by passing a new bean built from the stored
                // id. The match depends on how those bean classes compare themselves.
                horario.setSelectedItem(new beansHorarios(rs.getString("id_horario")));
                fechaVencCarnetMotorista.setText(rs.getString("fecha_vencimiento_carnet"));
                SalarioCotiza.setText(Gt.FormatValue("#.##", rs.getDouble("salario_cotiza")));
                nombreDepartamento.setSelectedItem(new beansGenericoString(rs.getString("id_clase_empleado"), ""));
                // The company is set before the branch, because its action listener empties and
                // reloads nombreSucursal for that company. Selecting the branch first would be
                // lost in that reload.
                nombreEmpresa.setSelectedItem(new beansEmpresas(rs.getString("ID_empresa"), "", "", ""));
                SetValueofCombo(nombreAfp, VIdAfp, VAfp, rs.getString("ID_afp"));
                // indexOf returns -1 for an id not in idCargo, and setSelectedIndex(-1) leaves the
                // cargo combo with nothing selected.
                nombreCargo.setSelectedIndex(idCargo.indexOf(rs.getString("id_cargo")));
                nombreSucursal.setSelectedItem(new beansGenericoString(rs.getString("id_sucursal"), ""));
                nombreEmpleado.setText(rs.getString("nombre_EMPLEADO"));
                Campo5.setText(rs.getString("apellidoS_EMPLEADO"));
                // ACTIVO "1" shows "Activo", and any other value shows "Inactivo", matching the
                // index numbering that Actualizar writes.
                if (rs.getString("ACTIVO").equals("1")) {
                    Campo4.setSelectedItem("Activo");
                } else {
                    Campo4.setSelectedItem("Inactivo");
                }
                Dui.setText(rs.getString("DUI"));
                descontarInsaforp.setSelectedItem(rs.getString("descontar_insaforp"));
                EstadoCivil.setSelectedItem(rs.getString("ESTADO_CIVIL"));
                TipoCuenta.setSelectedItem(new beansGenericoString(rs.getString("tipo_Cuenta"), ""));
                TipoSangre.setText(rs.getString("TIPO_SANGRE"));
                TipoPlanilla.setSelectedItem(new beansGenericoString(rs.getString("id_tipo_planilla"), ""));
                // A stored "Si" selects "En base a tabla de ley" at index 1, and anything else
                // selects "100%" at index 2.
                Aguinaldo.setSelectedIndex(rs.getString("aguinaldo").equals("Si") ? 1 : 2);
                tiposDescuentos.setSelectedItem(new beanTipoDescuentosLey(rs.getString("id_tipo_descuento_ley"), ""));
                nombreBanco.setSelectedItem(new beansBancos(rs.getString("id_banco"), ""));
                Telefono.setText(rs.getString("TELEFONO"));
                NumAfp.setText(rs.getString("N_AFP"));
                tipoCalculoDias.setSelectedItem(new beansGenericoString(rs.getString("tipo_calculo_dias"), ""));
                email.setText(rs.getString("email"));
                Licencia.setText(rs.getString("LICENCIA"));
                Sexo.setSelectedItem(rs.getString("SEXO"));
                Nit.setText(rs.getString("NIT"));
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
                // Set before municipio for the same reason as company and branch: depto's listener
                // reloads the municipalities first.
                depto.setSelectedItem(new beansGenericoString(rs.getString("id_departamento"), ""));
                municipio.setSelectedItem(new beansGenericoString(rs.getString("id_ciudad"), ""));
                duiCiudadExpedicion.setText(rs.getString("DUI_CIUDAD"));
                duiDepartamentoExpedicion.setText(rs.getString("DUI_DEPARTAMENTO"));
                duiFechaExpedicion.setText(rs.getString("DUI_EXPEDICION"));
                NumCuenta.setText(rs.getString("NUMERO_CUENTA"));
                TipoContrato.setText(rs.getString("TIPO_CONTRATO"));
                DuracionContrato.setText(rs.getString("duracion_contrato"));
                Salario.setText(Gt.FormatValue("#.##", Double.parseDouble(rs.getString("salario"))));
                fechaContrato.setText(rs.getString("fecha_contrato"));
                FuncionesCargo.setText(rs.getString("FUNCIONES_CARGO"));
                // The stored number is used directly as the combo index, so only 0, 1 or 2 are
                // valid values.
                calcularAguinaldo.setSelectedIndex(rs.getInt("calcular_aguinaldo_promedio"));
                txtNombreNIT.setText(rs.getString("NOMBRE_NIT"));
                txtApellidoNIT.setText(rs.getString("APELLIDO_NIT"));
                txtNombreAFP.setText(rs.getString("NOMBRE_AFP"));
                txtApellidoAFP.setText(rs.getString("APELLIDO_AFP"));
                txtNombreIsss.setText(rs.getString("NOMBRE_ISSS"));
                txtApellidoIsss.setText(rs.getString("APELLIDO_ISSS"));
                codigoVendedor.setSelectedItem(new beansGenericoString(rs.getString("id_vendedor"), ""));
                tipoBonificacion.setSelectedItem(new beansGenericoString(rs.getString("id_tipo_bonificacion"), ""));
                diaDescanso.setSelectedItem(new beansGenericoString(rs.getString("dia_descanso"), ""));
                descuentoAguinaldo.setSelectedItem(new beansGenericoString(rs.getString("descuento_aguinaldo"), ""));
                proyecto.setSelectedItem(new beansGenericoString(rs.getString("id_proyecto"), ""));
                valorFianza.setText(rs.getString("valor_fianza"));
                retiraAnticipoTodosSucursales.setSelected(rs.getBoolean("RETIRO_ANTICIPO_TODAS_SUCURSALES"));

                // When there is no photo blob, the placeholder icon is shown. Otherwise the blob
                // is drawn at the label's current size.
                if (rs.getBlob("foto") != null) {
                    Gt.LoadImage(rs.getBlob("foto"), ImagenFoto, ImagenFoto.getWidth(), ImagenFoto.getHeight());
                } else {
                    ImagenFoto.setIcon(noImagen);
                }

                // imagenNormalFoto gets the blob's bytes, or the bundled noImagen.png when there
                // is no photo. Actualizar then always has bytes to bind, even for an employee
                // without a picture.
                imagenNormalFoto = Gt.InputStream_To_Byte(rs.getBlob("foto") != null ? rs.getBlob("foto").getBinaryStream() : this.getClass().getResource("Imagenes/noImagen.png").openStream());

                // Runs for each row read, so the history tab follows the employee just loaded.
                LoadAltasBajas();
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            Ap.GetMessage(e.toString(), 1, "");
            e.printStackTrace();
        }
    }

    /**
     * Habilita los campos para el modo edicion
     */
    private void SetEditableUpdate() {
        // Passes all three form panels with true, enables the detail Add and Delete buttons, and
        // shows the edit-confirm button in place of the delete-confirm one.
        Gt.habilitarCamposFicheros(TabPanel1, true);
        Gt.habilitarCamposFicheros(TabPanel2, true);
        Gt.habilitarCamposFicheros(TabPanel3, true);
        btnAgregarDatos.setEnabled(true);
        btnBorrarDatos.setEnabled(true);

        // This comes after the panel-wide calls on purpose. Run earlier, those calls would
        // re-enable the locked salary and placement controls.
        if (conf.getBloquearFicheroEmpleadosSalarioDepartamentos()) { // bloquear salario, salario cotiza, sucursal, empresa, departamento y cargo segun la configuracion
            Salario.setEditable(false);
            SalarioCotiza.setEditable(false);
            nombreSucursal.setEnabled(false);
            nombreEmpresa.setEnabled(false);
            nombreDepartamento.setEnabled(false);
            nombreCargo.setEnabled(false);
        }

        // Both confirm buttons occupy the same bounds, so one is made visible and the other
        // hidden.
        btnConfirmarEditar.setEnabled(true);
        btnConfirmarEditar.setVisible(true);
        btnConfirmarBorrar.setEnabled(false);
        btnConfirmarBorrar.setVisible(false);
    }

    /**
     * Pone todos lo campos en un estado para la eliminacion
     */
    private void SetEditableDelete() {
        // Locks the panels and detail buttons and reveals only the delete-confirm button. The
        // record can be seen but not changed while a deletion is pending.
        Gt.habilitarCamposFicheros(TabPanel1, false);
        Gt.habilitarCamposFicheros(TabPanel2, false);
        Gt.habilitarCamposFicheros(TabPanel3, false);
        btnAgregarDatos.setEnabled(false);
        btnBorrarDatos.setEnabled(false);
        btnConfirmarEditar.setEnabled(false);
        btnConfirmarEditar.setVisible(false);
        btnConfirmarBorrar.setEnabled(true);
        btnConfirmarBorrar.setVisible(true);

    }

    /**
     * Pone todos lo campos en un estado NO Editable
     */
    private void SetNotEditable() {
        // Passes the three panels with false and disables both confirm buttons. Their visibility
        // is left as is, so whichever was last shown stays visible but disabled.
        Gt.habilitarCamposFicheros(TabPanel1, false);
        Gt.habilitarCamposFicheros(TabPanel2, false);
        Gt.habilitarCamposFicheros(TabPanel3, false);
        btnAgregarDatos.setEnabled(false);
        btnBorrarDatos.setEnabled(false);
        btnConfirmarEditar.setEnabled(false);
        btnConfirmarBorrar.setEnabled(false);
    }

    /**
     * Limpia los elementos de este panel
     */
    public void CleanDetail() {
        // Resets the three form panels and the photo, puts depto and municipio on fixed entries,
        // and refreshes the history for whatever id Campo1 then holds.
        Gt.setDefaultValueCamposFicheros(TabPanel1);
        Gt.setDefaultValueCamposFicheros(TabPanel2);
        Gt.setDefaultValueCamposFicheros(TabPanel3);
        ImagenFoto.setIcon(noImagen);
        depto.setSelectedItem(new beansGenericoString("0", ""));
        municipio.setSelectedItem(new beansGenericoString("269", ""));
        LoadAltasBajas();
    }

    /**
     * The Edit button enters edit mode only after a row has been selected. Otherwise Ap.GetMessage
     * is called with a warning.
     */
    private void jButton5_actionPerformed(ActionEvent e) {
        if (SelectedItem) {
            SetEditableUpdate();
        } else {
            Ap.GetMessage("No ha seleccionado ningun Registro !!!", 2, "Mensaje");
        }
    }

    /**
     * The Delete button switches to delete mode under the same SelectedItem check. The row is
     * removed only when the delete-confirm button is pressed.
     */
    private void jButton4_actionPerformed(ActionEvent e) {
        if (SelectedItem) {
            SetEditableDelete();
        } else {
            Ap.GetMessage("No ha seleccionado ningun Registro !!!", 2, "Mensaje");
        }
    }

	/**
	 * Saves the form to the database and then replaces the child records. It returns true when
	 * every step succeeded and false after a rollback.
	 */
	private boolean Actualizar() {
			
		boolean band = true;
		try {
			// Most values are joined into the SQL text. Fields that double their single quotes,
			// such as names, address and duties, stay valid when they contain an apostrophe.
			// Commas are stripped from money fields, so "1,250.00" is saved as 1250.00.
			String sql = "UPDATE per_empleados_admon SET NOMBRE_EMPLEADO ='"
					+ nombreEmpleado.getText().replaceAll("'", "''")
					+ "', "
					+ "ACTIVO = "
					+ Campo4.getSelectedIndex()
					+ ", id_empresa = "
					+ ((beansEmpresas) nombreEmpresa.getSelectedItem())
							.getId()
					+ ", "
					+ "APELLIDOS_EMPLEADO = '"
					+ Campo5.getText().replaceAll("'", "''")
					+ "', "
					+ "ID_CLASE_EMPLEADO = "
					+ ((beansGenericoString) nombreDepartamento
							.getSelectedItem()).getId()
					+ ", "
					+ "ID_CARGO = "
					+ idCargo.elementAt(this.nombreCargo.getSelectedIndex())
					+ ", "
					+ "ID_SUCURSAL = "
					+ ((beansGenericoString) nombreSucursal.getSelectedItem())
							.getId()
					+ ", "
					+ "DUI = '"
					+ Dui.getText()
					+ "', "
					+ "ESTADO_CIVIL = '"
					+ EstadoCivil.getSelectedItem().toString()
					+ "', "
					+ "id_afp = "
					+ VIdAfp.elementAt(this.nombreAfp.getSelectedIndex())
							.toString()
					+ ", "
					+ "id_tipo_planilla = "
					+ ((beansGenericoString) TipoPlanilla.getSelectedItem())
							.getId()
					+ ", "
					+ "TIPO_CUENTA = '"
					+ ((beansGenericoString) TipoCuenta.getSelectedItem())
							.getId()
					+ "', "
					+ "AGUINALDO = '"
					+ (Aguinaldo.getSelectedIndex() == 1 ? "Si" : "No")
					+ "', "
					+ "TIPO_SANGRE = '"
					+ TipoSangre.getText()
					+ "', "
					+ "TELEFONO = '"
					+ Telefono.getText()
					+ "', "
					+ "N_AFP = '"
					+ NumAfp.getText()
					+ "',"
					+ "id_departamento ='"
					+ ((beansGenericoString) depto.getSelectedItem()).getId()
					+ "', " + "id_ciudad ='"
					+ ((beansGenericoString) municipio.getSelectedItem()).getId()
					+ "', " + "LICENCIA = '"
					+ Licencia.getText() + "', " + "email = '"
					+ email.getText() + "', " + "SEXO = '"
					+ Sexo.getSelectedItem().toString() + "', " +
					"NIT = ?, "
					+ "EDAD = '"
					+ Edad.getText()
					+ "', "
					+ "DIRECCION = '"
					+ Direccion.getText().replaceAll("'", "''")
					+ "', "
					+ "N_ISSS = '"
					+ NumIsss.getText()
					+ "', "
					+ "FECHA_NACIMIENTO = '"
					+ FechaNacimiento.getText()
					+ "', "
					+ "NACIONALIDAD = '"
					+ Nacionalidad.getText()
					+ "', "
					+ "TITULO_ESTUDIO = '"
					+ TituloEstudio.getText()
					+ "', "
					+ "FECHA_INGRESO = '"
					+ FechaIngreso.getText()
					+ "', "
					+ "PADRE_NOMBRE = '"
					+ nombrePadre.getText().replaceAll("'", "''")
					+ "', "
					+ "MADRE_NOMBRE = '"
					+ nombreMadre.getText().replaceAll("'", "''")
					+ "', "
					+ "FECHA_SOLVENCIA = '"
					+ fechaSolvencia.getText().replaceAll("'", "''")
					+ "', "
					+ "PADRE_TELEFONO = '"
					+ telefonoPadre.getText().replaceAll("'", "''").trim()
					+ "', "
					+ "MADRE_TELEFONO = '"
					+ telefonoMadre.getText().replaceAll("'", "''").trim()
					+ "', "
					+ "PADRE_DIRECCION = '"
					+ direccionPadre.getText().replaceAll("'", "''")
					+ "', "
					+ "MADRE_DIRECCION = '"
					+ direccionMadre.getText().replaceAll("'", "''")
					+ "', "
						+ "nit_letras = '"
						+ Gt.convertirDuiNitLetras(conn,Nit.getText().replaceAll("-", "").replaceAll("_", "").trim().equals("")?"":Nit.getText().replaceAll("_", ""))
						+ "', "
					+ "dui_letras = '"
					+ Gt.convertirDuiNitLetras(conn,Dui.getText())
					+ "', "
					+ "dui_departamento = '"
					+ duiDepartamentoExpedicion.getText()
					+ "', "
					+ "dui_ciudad = '"
					+ duiCiudadExpedicion.getText()
					+ "', "
					+ "dui_expedicion = '"
					+ duiFechaExpedicion.getText()
					+ "', "					
					+ "NUMERO_CUENTA = '"
					+ NumCuenta.getText().trim()
					+ "', "
					+ "TIPO_CONTRATO = '"
					+ TipoContrato.getText()
					+ "', "
					+ "DURACION_CONTRATO = '"
					+ DuracionContrato.getText()
					+ "', "
					+ "SALARIO = '"
					+ Salario.getText().replaceAll(",", "")
					+ "', "
					+ "FOTO = ?, "
					+ "SALARIO_cotiza = "
					+ SalarioCotiza.getText().replaceAll(",", "")
					+ ", "
					+ "FECHA_CONTRATO = '"
					+ fechaContrato.getText()
					+ "', "
					+ "ID_TIPO_DESCUENTO_LEY = '"+((beanTipoDescuentosLey) tiposDescuentos.getSelectedItem()).getIdTipoDescuentoLey()+"', "
					+ "id_horario = '"+((beansHorarios)horario.getSelectedItem()).getIdHorario()+"', "
					+ "ID_VENDEDOR = '"
					+ ((beansGenericoString) codigoVendedor.getSelectedItem())
							.getId()
					+ "', "
					+ "id_tipo_bonificacion = '"
					+ ((beansGenericoString) tipoBonificacion.getSelectedItem())
							.getId()
					+ "', "
					+ "salario_cotiza = "
					+ SalarioCotiza.getText().replaceAll(",", "")
					+ ", "
					+ "descontar_insaforp = '"
					+ descontarInsaforp.getSelectedItem()
					+ "', "
					+ "ID_BANCO = "
					+ ((beansBancos) nombreBanco.getSelectedItem())
							.getIdBanco()
					+ ", "
					+ "FUNCIONES_CARGO = '"
					+ FuncionesCargo.getText().replaceAll("'", "''")
					+ "', "
					+ "CALCULAR_AGUINALDO_PROMEDIO = '"
					+ calcularAguinaldo.getSelectedIndex()
					+ "',"
					+ " dia_descanso = "
					+ ((beansGenericoString) diaDescanso.getSelectedItem())
							.getId()
					+ ","
					+ "descuento_aguinaldo = "
					+ ((beansGenericoString) descuentoAguinaldo
							.getSelectedItem()).getId()
					+ ","
					+ "valor_fianza = "
					+ valorFianza.getText().replaceAll(",", "")
					+ ", "
					+ "licencia_vencimiento = '"
					+ fechaVencLicencia.getText()
					+ "' ,"
					+ "fecha_vencimiento_carnet = '"
					+ fechaVencCarnetMotorista.getText()
					+ "' ,"
					+"id_proyecto = "+((beansGenericoString) proyecto.getSelectedItem()).getId()+", "
					+ "no_carnet_motorista = '"
					+ noCarnetMotorista.getText()
					+ "',"
					+"TIPO_CALCULO_DIAS = "+((beansGenericoString) tipoCalculoDias.getSelectedItem()).getId()+" ,"
					+"NOMBRE_NIT  = '"+txtNombreNIT.getText()+"', "
					+"APELLIDO_NIT = '"+txtApellidoNIT.getText()+"', "
					+"NOMBRE_AFP  = '"+txtNombreAFP.getText()+"',  "
					+"APELLIDO_AFP = '"+txtApellidoAFP.getText()+"', "
					
					+"NOMBRE_ISSS  = '"+txtNombreIsss.getText()+"', "
					+"APELLIDO_ISSS = '"+txtApellidoIsss.getText()+"', "
					+"RETIRO_ANTICIPO_TODAS_SUCURSALES = "+retiraAnticipoTodosSucursales.isSelected()+", "
					
					+"ID_USUARIO_MOD  = '"+idUsuario+"' "
					+ "" 
					+ " where ID_EMPLEADO = '"
					+ Campo1.getText() + "'";

			BufferedImage image = Gt.iconToImage(ImagenFoto.getIcon());

			ByteArrayOutputStream buffer_img = new ByteArrayOutputStream();
			ImageIO.write(image, "jpg", buffer_img);
			byte[] bytes = buffer_img.toByteArray();

			InputStream binaryStream = new ByteArrayInputStream(bytes);

			
			// The statement has exactly two placeholders, NIT first and FOTO second, and they are
			// bound in that order.
			PreparedStatement stmt = conn.prepareStatement(sql);

			// Un NIT sin dígitos se guarda como NULL
			stmt.setObject(
					1,
					Nit.getText().replaceAll("-", "").replaceAll("_", "")
							.trim().equals("") ? null : Nit.getText()
							.replaceAll("_", ""), Types.VARCHAR);

			// The photo bytes come from imagenNormalFoto, not from re-encoding the icon shown on
			// screen.
			stmt.setBinaryStream(2, new ByteArrayInputStream(imagenNormalFoto));
			stmt.executeUpdate();
			System.out.print(sql);
			stmt.close();
			
			// Every child row of this employee is deleted before the lists are reinserted. After
			// this step the database holds exactly what the in-memory lists contain.
			beanEmpleados emp = new beanEmpleados();
			emp.deleteAllChilds(this.conn, Campo1.getText());
			// Each bean is stamped with Campo1 before its insert, so rows added through the
			// dialogs are linked to the employee being saved.
			for (int i = 0; i < columnsTaldeVoEducacion.size(); i++) {
				beanTaldeVoEducacion valTaldeVoEducacion = columnsTaldeVoEducacion
						.get(i);
				valTaldeVoEducacion.setIdEmpleado(Campo1.getText());
				valTaldeVoEducacion.insert(conn,
						FrameSolriMex.IdUsuario);
			}
			for (int i = 0; i < columnsTaldeVoExpLaboral.size(); i++) {
				beanTaldeVoExpLaboral valTaldeVoExpLaboral = columnsTaldeVoExpLaboral
						.get(i);
				valTaldeVoExpLaboral.setIdEmpleado(Campo1.getText());
				valTaldeVoExpLaboral.insert(conn,
						FrameSolriMex.IdUsuario);

			}
			for (int i = 0; i < columnsTaldeVoFamiliares.size(); i++) {
				beanTaldeVoFamiliares valTaldeVoFamiliares = columnsTaldeVoFamiliares
						.get(i);
				valTaldeVoFamiliares.setIdEmpleado(Campo1.getText());
				valTaldeVoFamiliares.insert(conn,
						FrameSolriMex.IdUsuario);
			}
			for (int i = 0; i < columnsTaldeVoIdiomas.size(); i++) {
				beanTaldeVoIdiomas valTaldeVoIdiomas = this.columnsTaldeVoIdiomas
						.get(i);
				valTaldeVoIdiomas.setIdEmpleado(Campo1.getText());
				valTaldeVoIdiomas.insert(conn,
						FrameSolriMex.IdUsuario);
			}
			for (int i = 0; i < columnsTaldeVoReferencias.size(); i++) {
				beanTaldeVoReferencias valTaldeVoReferencias = this.columnsTaldeVoReferencias
						.get(i);
				valTaldeVoReferencias.setIdEmpleado(Campo1.getText());
				valTaldeVoReferencias.insert(conn,
						FrameSolriMex.IdUsuario);
			}
			// Extra fields are saved with insertCampos, and each carries the value last set
			// through the Valor column.
			for (int i = 0; i < columnsCamposExtras.size(); i++) {
				beanTaldeVoCamposConfig valCamposExtras = this.columnsCamposExtras
						.get(i);
				valCamposExtras.setIdEmpleado(Campo1.getText());
				valCamposExtras.insertCampos(conn,
						FrameSolriMex.IdUsuario);
			}

			// The commit runs only after the main update and all child inserts have succeeded. Any
			// exception skips it and goes to the rollback.
			Gt.COMMIT(conn);

		} catch (Exception e) {
			// On any failure the work is rolled back, the exception text is passed to
			// Ap.GetMessage and false is returned, so the caller can report the error.
			Gt.ROLLBACK(conn);
			 Ap.GetMessage(e.toString(), 1, "Error");
			band = false;
		}
		return band;
	}

	/**
	 * Deletes the per_empleados_admon row for Campo1. It returns true when the statement runs, and
	 * false after reporting an SQLException.
	 */
	private boolean Eliminar() {

		boolean band = false;
		try {

			String sql = "delete  from per_empleados_admon where ID_EMPLEADO = ?";
			PreparedStatement stmt = conn.prepareStatement(sql);
			stmt.setString(1, Campo1.getText());
			System.out.println(sql);
			stmt.executeUpdate();

			stmt.close();

			return true;
		} catch (SQLException e) {
			Ap.GetMessage("Se Produjo un error: " + e, 3, "Mensaje");
			System.out.println(e);

			return false;
		}

	}


    /**
     * Confirm-edit handler. It commits any open edit in the extra-fields table, checks the form
     * field by field and stops at the first failure. It then asks for confirmation and saves.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        // Stopping the editor first writes a value still being typed into its bean, so that
        // validarCamposExtras and Actualizar see it.
        if (jTableCamposExtras.getCellEditor() != null) {
            jTableCamposExtras.getCellEditor().stopCellEditing();
        }

        // Returns early when the edit-confirm button is hidden, which is the case in delete or
        // read-only mode.
        if (!btnConfirmarEditar.isVisible()) {
            return;
        }
        // Each check stops at the first failure. Several of them also switch tabs or focus the
        // offending control so the user lands near it.
        if (nombreEmpleado.getText().length() == 0) {
            Ap.GetMessage("El Nombre No puede ser Vacio !!!", 2, "Mensaje");
            return;
        } else if (Campo5.getText().length() == 0) {
            Ap.GetMessage("El Apellido No puede ser Vacio !!!", 2, "Mensaje");
            return;
        } else if (Dui.getText().replaceAll("_", "").length() != 10) {
            Ap.GetMessage("El Dui no es valido.", 3, "");
            jTabbedPane1.setSelectedIndex(1);
            return;
        } else if (duiCiudadExpedicion.getText().length() == 0) {
            Ap.GetMessage("La Ciudad de expedicion no puede ser vacio.", 3, "");
            jTabbedPane1.setSelectedIndex(1);
            return;
        } else if (duiDepartamentoExpedicion.getText().length() == 0) {
            Ap.GetMessage("El Departamento de expedicion no puede ser vacio.", 3, "");
            jTabbedPane1.setSelectedIndex(1);
            return;
        } else if (duiFechaExpedicion.getText().length() == 0) {
            Ap.GetMessage("El Fecha de expedicion no puede ser vacio.", 3, "");
            jTabbedPane1.setSelectedIndex(1);
            return;
        } else if (Sexo.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de Seleccionar el Sexo !!!", 2, "Mensaje");
            return;
        } else if (EstadoCivil.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de Seleccionar el Estado Civil !!!", 2, "Mensaje");
            return;
        } else if (FechaNacimiento.getText().length() == 0) {
            Ap.GetMessage("La fecha de nacimiento no puede ser vacia.", 3, "Mensaje de Sistema");
            FechaNacimiento.grabFocus();
            return;
        } else if (Edad.getText().length() == 0) {
            Ap.GetMessage("La Edad No puede ser Vacia !!!", 2, "Mensaje");
            return;
        } else if (Telefono.getText().length() == 0) {
            Ap.GetMessage("El Telefono No puede ser Vacio !!!", 2, "Mensaje");
            return;
        } else if (depto.getSelectedIndex() <= 0 ) {
            Ap.GetMessage("Debe de Seleccionar el Departamento !!!", 2, "Mensaje");
            return;
        } else if (municipio.getSelectedIndex() <= 0 ) {
            Ap.GetMessage("Debe de Seleccionar el Municipio !!!", 2, "Mensaje");
            return;
        } else if (Direccion.getText().length() == 0) {
            Ap.GetMessage("La direccion No puede ser Vacia !!!", 2, "Mensaje");
            return;
        } else if (Campo4.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de Seleccionar el Estado !!!", 2, "Mensaje");
            return;
        } else if (TipoPlanilla.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar la planilla a la que pertenece el empleado !!!", 3, "Mensaje de Sistema");
            TipoPlanilla.grabFocus();
            return;
        } else if (nombreEmpresa.getSelectedIndex() <= 0) {
            Ap.GetMessage("Debe de Seleccionar la empresa a la que pertenece el empleado !!!", 3, "Mensaje de Sistema");
            nombreDepartamento.grabFocus();
            return;
        } else if (nombreDepartamento.getSelectedItem().toString().length() == 0) {
            Ap.GetMessage("Debe de Seleccionar un Departamento al que pertenece el empleado !!!", 3, "Mensaje de Sistema");
            nombreDepartamento.grabFocus();
            return;
        } else if (nombreCargo.getSelectedIndex() <= 0) {
            Ap.GetMessage("Debe de seleccionar el cargo del empleado.", 3, "Mensaje de Sistema");
            nombreCargo.grabFocus();
            return;
        } else if (nombreSucursal.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar la sucursal del empleado.", 3, "Mensaje de Sistema");
            nombreSucursal.grabFocus();
            return;
        } else if (FechaIngreso.getText().length() == 0) {
            Ap.GetMessage("La fecha de ingreso no es valido.", 3, "Mensaje de Sistema");
            Campo5.grabFocus();
            return;
        } else if (Gt.IsCurrency(Salario.getText()) == false) {
            Ap.GetMessage("El Salario Ingresado no es valido !!!", 2, "Mensaje");
            return;
        } else if (tiposDescuentos.getSelectedIndex() == 0) {
            Ap.GetMessage("El Tipo de Descuento no puede ser vacio !!!", 3, "Mensaje de Sistema");
            TipoCuenta.grabFocus();
            return;
        } else if (((beanTipoDescuentosLey) tiposDescuentos.getSelectedItem()).getAplicaAfp() && (this.txtNombreAFP.getText().trim().length() == 0 || this.txtApellidoAFP.getText().trim().length() == 0)) {
            Ap.GetMessage("Los Nombre y Apellidos segun Afp no puede ser vacios.", 1, "");
            return;
        } else if (((beanTipoDescuentosLey) tiposDescuentos.getSelectedItem()).getAplicaIsss() && (this.txtNombreIsss.getText().trim().length() == 0 || this.txtApellidoIsss.getText().trim().length() == 0)) {
            Ap.GetMessage("Los Nombre y Apellidos segun ISSS no puede ser vacios.", 1, "");
            return;
        } else if ((((beanTipoDescuentosLey) tiposDescuentos.getSelectedItem()).getAplicaRentaServProf() || ((beanTipoDescuentosLey) tiposDescuentos.getSelectedItem()).getAplicaRentaTabla()) && (this.txtNombreNIT.getText().trim().length() == 0 || this.txtApellidoNIT.getText().trim().length() == 0)) {
            Ap.GetMessage("Los Nombre y Apellidos segun NIT no puede ser vacios.", 1, "");
            return;
        } else if (Aguinaldo.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar si el aguinaldo del empleado se calculara en base a tabla de ley !!!", 3, "Mensaje de Sistema");
            Aguinaldo.grabFocus();
            return;
        } else if (calcularAguinaldo.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar si el aguinaldo del empleado se calculara en base ultimo sueldo o promedio de 6 meses.", 3, "Mensaje de Sistema");
            Aguinaldo.grabFocus();
            return;
        } else if (descuentoAguinaldo.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar si al empleado se le descontara procuraduria al aguinaldo o no (Campo - Desc.Aguin.:).", 3, "");
            jTabbedPane1.setSelectedIndex(1);
            descuentoAguinaldo.showPopup();
            return;
        } else if (nombreAfp.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar una AFP al empleado.", 3, "Mensaje de Sistema");
            nombreAfp.grabFocus();
            return;
        } else if (((beanTipoDescuentosLey) tiposDescuentos.getSelectedItem()).getAplicaAfp() && NumAfp.getText().length() == 0) {
            Ap.GetMessage("el numero de AFP no puede ser vacio.", 3, "Mensaje de Sistema");
            NumAfp.grabFocus();
            return;
        } else if (TipoCuenta.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar el Tipo de Cuenta.", 3, "");
            jTabbedPane1.setSelectedIndex(1);
            TipoCuenta.grabFocus();
            return;
        } else if (fechaContrato.getText().length() == 0) {
            Ap.GetMessage("La fecha del contrato no es valido.", 3, "Mensaje de Sistema");
            Campo5.grabFocus();
            return;
        } else if (descontarInsaforp.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar si el empleado se le descontara INSAFORp.", 3, "Mensaje de Sistema");
            descontarInsaforp.grabFocus();
            return;
        } else if (nombreBanco.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar el banco con el que se pagara al empleado.", 3, "Mensaje de Sistema");
            nombreBanco.grabFocus();
            return;
        } else if (proyecto.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar el proyecto.", 3, "");
            proyecto.grabFocus();
            jTabbedPane1.setSelectedIndex(1);
            return;
        } else if (tipoCalculoDias.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar el tipo de calculo de salario.", 3, "");
            tipoCalculoDias.showPopup();
            return;
        } else if (horario.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar un Horario.", 3, "");
            horario.showPopup();
            return;
        } else if (codigoVendedor.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar el codigo de vendedor.", 3, "");
            codigoVendedor.grabFocus();
            jTabbedPane1.setSelectedIndex(1);
            return;
        } else if (tipoBonificacion.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar si aplica al bono de ventas.", 3, "");
            jTabbedPane1.setSelectedIndex(1);
            tipoBonificacion.grabFocus();
            return;
        } else if (!Gt.IsCurrency(SalarioCotiza.getText())) {
            Ap.GetMessage("El Salario Cotiza Ingresado no es valido !!!", 2, "Mensaje");
            return;
        } else if (!Gt.IsCurrency(valorFianza.getText())) {
            Ap.GetMessage("El valor de la fianza no es valido.", 3, "");
            valorFianza.grabFocus();
            jTabbedPane1.setSelectedIndex(3);
            return;
        } else if (diaDescanso.getSelectedIndex() == 0 && ((nombreEmpresa.getSelectedItem().toString().indexOf("ACODES") >= 0) || (nombreEmpresa.getSelectedItem().toString().indexOf("EMPRECA") >= 0))) {
            Ap.GetMessage("Debe de seleccionar el dia de descanso", 3, "");
            jTabbedPane1.setSelectedIndex(3);
            return;
        }else if(validarCamposExtras(columnsCamposExtras)){
            jTabbedPane1.setSelectedIndex(8);
            return;
        }

        // The boolean result of Ap.GetMessage with type 4 decides whether the update runs.
        if (Ap.GetMessage("Esta Seguro que desea Actualizar este Registro ?", 4, "Mensaje de Sistema")) {
            if (Actualizar() == false) {
                Ap.GetMessage("Se produjo un Error en la Actualizacion !!!", 1, "Mensaje de Sistema");
            }

            // The list is reloaded and the form locked whether the update succeeded or not.
            LoadTable();
            SetNotEditable();
        }
    }


    /**
     * Returns true, meaning "invalid", as soon as a mandatory field holds null or text that is
     * empty once converted to a string. Only the first such field is reported. A required date
     * field with no value returns true.
     */
    public boolean validarCamposExtras(ArrayList<beanTaldeVoCamposConfig> columnsCamposExtras) {
        boolean band = false;
        for (int i = 0; i < columnsCamposExtras.size(); i++) {
            if(columnsCamposExtras.get(i).getObligatorio() && (columnsCamposExtras.get(i).getValor()==null || columnsCamposExtras.get(i).getValor().toString().isEmpty())){
                Ap.GetMessage("El Campo "+columnsCamposExtras.get(i).getNombreDelCampo()+" no puede ser vacio.",1,"");
                band = true;
                break;
            }
        }
        return band;
    }

    /**
     * Confirm-delete handler. It is ignored unless the delete-confirm button is visible. After
     * confirmation it deletes the row, reloads the list and clears the form.
     */
    private void jButton2_actionPerformed(ActionEvent e) {

        if (!btnConfirmarBorrar.isVisible()) {
            return;
        }
        if (Ap.GetMessage("Esta Seguro que desea Eliminar este Registro ?", 4, "Mensaje de Sistema")) {
            if (Eliminar() == false) {
                Ap.GetMessage("Se produjo un Error en la Eliminacion !!!", 1, "Mensaje de Sistema");
            }

            // The list is reloaded even when Eliminar failed, so the table always reflects the
            // database.
            LoadTable();

            //Lo limpiamos de los campos.
            CleanDetail();
            SetNotEditable();

        }
    }

    /**
     * Opens IngresarEmpleadoAdmon with this frame and the connection. Once setVisible returns, it
     * clears the form, Campo1 and five of the detail lists, then reloads the employee list.
     */
    private void jButton3_actionPerformed(ActionEvent e) {
        IngresarEmpleadoAdmon Frame = new IngresarEmpleadoAdmon(this, conn);
        Frame.setVisible(true);
        // Clearing Campo1 and the lists keeps later detail loads and saves from using the previous
        // employee's id and rows.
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
     * Fills idCargo and both cargo combos from per_cargos, ordered by name. Index positions stay
     * aligned across all three.
     */
    private void loadCargos() {
        try {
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
            System.out.println(e);
        }
    }

    /**
     * Loads every AFP into the two parallel vectors, then copies the names into nombreAfp. If the
     * query fails, the combo still gets the placeholder added before it.
     */
    private void LoadAfp() {
        try {
            // The "0" and "" pair fills index 0, and the confirm handler rejects that index as "no
            // AFP chosen".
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
        // Runs after the try block, so the combo is filled even when the query threw.
        this.LoadCombo(this.nombreAfp, this.VAfp);
    }

    /**
     * Appends the toString of each element in order. Combo index i therefore shows vector element
     * i.
     */
    private void LoadCombo(JComboBox Combo, Vector vector) {
        for (int i = 0; i < vector.size(); i++) {
            Combo.addItem(vector.elementAt(i).toString());
        }
    }

    /**
     * Scans the whole id vector and selects each matching index, so the last match wins. If
     * nothing matches, the selection is left as it was. With VIdAfp ["0","3","5"] and Value "5",
     * index 2 is selected.
     */
    private void SetValueofCombo(JComboBox Combo, Vector vectorid, Vector vector, String Value) {
        for (int i = 0; i < vectorid.size(); i++) {
            if (vectorid.elementAt(i).toString().equals(Value)) {
                Combo.setSelectedIndex(i);
            }
        }
    }

    /**
     * Reverse lookup by display text. It returns the id at the first name equal to the selected
     * item, or "" when there is no match.
     */
    private String GetValueofCombo(JComboBox Combo, Vector vectorid, Vector vector) {
        for (int i = 0; i < vector.size(); i++) {
            if (vector.elementAt(i).toString().equals(Combo.getSelectedItem())) {
                return vectorid.elementAt(i).toString();
            }
        }
        return "";
    }


    private void jTextField16_actionPerformed(ActionEvent e) {
    }


    /**
     * Opens the capture window on ImagenFoto. When that window is disposed, the listener stores a
     * resized JPEG copy of the label's current icon as the photo to save.
     */
    private void jButton6_actionPerformed(ActionEvent e) { //toma la foto
        captureImage ci=new captureImage(ImagenFoto);
        // windowClosed fires only after the capture window is disposed, so a window that is merely
        // hidden does not update imagenNormalFoto.
        ci.addWindowListener(new WindowAdapter() { public void windowClosed(WindowEvent we) { imagenNormalFoto = GeneralTools.createResizedCopy(((ImageIcon) ImagenFoto.getIcon()).getImage(), ImagenFoto.getWidth(), ImagenFoto.getHeight(), false, "jpg"); } });
        ci.setVisible(true);

    }


     /**
      * The search dialog receives the search fields and combos themselves. Whatever it leaves in
      * them is the filter LoadTable uses next, after which the form is cleared and locked.
      */
     private void jButton8_actionPerformed(ActionEvent e) {
        CatalogoEmpleadosBusqueda busqueda  = new CatalogoEmpleadosBusqueda(conn,this,"",true,CodigoBusqueda,ApellidosBusqueda,nombreDepartamentoBusqueda,nombreCargoBusqueda,nombreSucursalBusqueda,estadoBusqueda);
        busqueda.setVisible(true);
        LoadTable();
        CleanDetail();
        SetNotEditable();
    }

    /**
     * Only the code and surname filters are cleared. The department, cargo, branch and status
     * combos keep their selections for the reload.
     */
    private void jButton9_actionPerformed(ActionEvent e) {
        CodigoBusqueda.setText("");
        ApellidosBusqueda.setText("");
        LoadTable();
        CleanDetail();
        SetNotEditable();
    }

    /**
     * Lets the user pick an image file, keeps a resized copy in imagenNormalFoto for saving, and
     * shows a scaled version in ImagenFoto.
     */
    private void jButton10_actionPerformed(ActionEvent e) {
        try {
            JFileChooser jfc = new JFileChooser();
            // With the accept-all filter turned off, only the png, gif, jpg and webp filter is
            // offered.
            jfc.setAcceptAllFileFilterUsed(false);
            FileFilter filter = new FileNameExtensionFilter("Imagenes (*.png, *.gif, *.jpg, *.webp)", "png", "gif", "jpg", "webp");
            jfc.addChoosableFileFilter(filter);
            jfc.showOpenDialog(this);
            File f = jfc.getSelectedFile();
            // Cancelling the dialog leaves no selected file, and the photo stays unchanged.
            if (f == null) {
                return;
            }
            ImageIcon ImagenFigura = new ImageIcon(f.getAbsolutePath());
            // The saved bytes are resized to the label's size and encoded in the picked file's
            // format, taken from its extension.
            imagenNormalFoto = GeneralTools.createResizedCopy(ImagenFigura.getImage(), ImagenFoto.getWidth(), ImagenFoto.getHeight(), false, GeneralTools.getFileExtension(f));

            
            // The displayed icon is scaled independently of the saved bytes.
            ImagenFoto.setIcon(new ImageIcon(ImagenFigura.getImage().
                    getScaledInstance(ImagenFoto.getWidth(),
                            ImagenFoto.getHeight(),
                            Image.SCALE_DEFAULT)));
        } catch (Exception e1) {
            System.out.println(e1);
        }
    }

    /**
     * Builds one contract print from all selected rows of jTable1. The first selection fills the
     * main print, and each later one is filled separately with its pages appended. The company's
     * two report names are looked up first, and the streams in the map are closed even if filling
     * fails.
     */
    private void imprimirContratosSeleccionados() throws Exception {
        int[] indices = jTable1.getSelectedRows();
        int contador = 0;
        String subReporte = GeneralTools.getReporteRRHH(conn, GeneralTools.getIdEmpresa(), "CONTSUB1");
        String reporteContrato = GeneralTools.getReporteRRHH(conn, GeneralTools.getIdEmpresa(), "CONTRATLAB");

        JasperPrint paginaPrincipal = null;
        List pages = null;
        Map<String, Object> map = new HashMap<>();
        // The subreport is passed as an open stream, and only the first fill reads this map. Later
        // employees get fresh streams from imprimirContrato.
        map.put("subReporteContratoBanco", getClass().getResourceAsStream("/Tools/Reportes/" + subReporte + ".jasper"));
        try {
            for (int i : indices) {
                // With rows 2, 5 and 7 selected, the report is filled for row 2 and the pages for
                // rows 5 and 7 are added after it.
                if (contador == 0) {
                    map.put("idEmpleado", columns.get(i).getId());
                    paginaPrincipal = ReportManager.llenarReporte("/Tools/Reportes/" + reporteContrato + ".jasper", map, conn);
                } else {
                    pages = imprimirContrato(columns.get(i).getId(), reporteContrato, subReporte);
                    for (Object p : pages) {
                        paginaPrincipal.addPage((JRPrintPage) p);
                    }
                }
                contador++;
            }
        } finally {
            GeneralTools.cerrarFlujos(map);
        }
        // The false argument keeps the application running when the viewer window is closed.
        JasperViewer.viewReport(paginaPrincipal, false);
    }

    /**
     * Requires a loaded employee in Campo1. Any error while printing is logged and reported
     * through Ap.getMensajeError.
     */
    public void jButton7_actionPerformed(ActionEvent e) {
        if (Campo1.getText().equals("")) {
            Ap.GetMessage("Debe de elegir un empleado.", 1, "");
            return;
        }
        try {
            imprimirContratosSeleccionados();
        } catch (Exception g) {
            g.printStackTrace();
            Ap.getMensajeError("Error al imprimir contrato");
        }
    }

    /**
     * Fills the contract report for one employee with its own parameter map and subreport stream,
     * and returns only the pages. Errors are printed and rethrown to the caller, and the stream is
     * closed in every case.
     */
    private List imprimirContrato(String idEmpleado, String ReporteContrato, String subReporte) throws Exception {
        JasperPrint jasperPrint = null;
        Map<String, Object> map = new HashMap<>();
        map.put("idEmpleado", idEmpleado);
        map.put("subReporteContratoBanco", getClass().getResourceAsStream("/Tools/Reportes/" + subReporte + ".jasper"));
        System.out.println(map);
        try {
            jasperPrint = ReportManager.llenarReporte("/Tools/Reportes/" + ReporteContrato + ".jasper", map, conn);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            GeneralTools.cerrarFlujos(map);
        }

        return jasperPrint.getPages();
    }

    /**
     * Opens the electronic file window for the id in Campo1, with "EXPEDIENTE_EMPLEADO" as its
     * third argument.
     */
    private void btnExpediente_actionPerformed(ActionEvent e) {
        CatalogoEmpleadosAdmonExpedienteElectronico exp = new CatalogoEmpleadosAdmonExpedienteElectronico(conn, Campo1.getText(), "EXPEDIENTE_EMPLEADO");
        exp.setVisible(true);
    }

    /**
     * Opens the import window with this frame and the shared connection.
     */
    private void btnImportar_actionPerformed(ActionEvent e) {
        CatalogoEmpleadosAdmonImportar ceai = new CatalogoEmpleadosAdmonImportar(this, conn);
        ceai.setVisible(true);
    }

    /**
     * Reloads the municipalities for the new department, skipping the reload while depto has no
     * items.
     */
    private void depto_actionPerformed(ActionEvent e) {
        if (depto.getItemCount() > 0) {
            Gt.loadMunicipio(conn, municipio, depto, "- Elija -");
        }
    }

    /**
     * Empties nombreSucursal and reloads it for the selected company's id. Any earlier branch
     * choice is dropped whenever the company changes.
     */
    private void nombreEmpresa_actionPerformed(ActionEvent e) {
        if (nombreEmpresa.getSelectedIndex() >= 0) {
            nombreSucursal.removeAllItems();
            Gt.loadSucursalesPorEmpresa(conn, nombreSucursal, "- Elija -", ((beansEmpresas) nombreEmpresa.getSelectedItem()).getId());
        }
    }

    /**
     * Relabels the shared Add and Delete buttons to match the clicked tab. Tabs outside 2 to 6 and
     * 10 keep the last labels. The Delete button is shown again on every click and hidden only for
     * tab 10.
     */
    private void jTabbedPane1_mouseClicked(MouseEvent e) {
        btnBorrarDatos.setVisible(true);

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

        // On the schedules tab the Add button opens schedule management, and deleting is not
        // offered here.
        if (jTabbedPane1.getSelectedIndex() == 10) {
            btnAgregarDatos.setText(Gt.Underline("Gestion<br>Hor.", 1));
            btnBorrarDatos.setText(Gt.Underline("Borrar<br>Hor.", 1));
            btnBorrarDatos.setVisible(false);
        }
    }

    /**
     * Opens the detail dialog for the current tab with a null row, meaning a new entry. The dialog
     * adds to the shared list, and the table is restyled once setVisible returns.
     */
    private void btnAgregarDatos_actionPerformed(ActionEvent e) {
        if (jTabbedPane1.getSelectedIndex() == 2) {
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
        
        // The schedules dialog receives this frame. Afterwards only the table styling is
        // reapplied, and columnsTaldeVoHorarios is not re-read here.
        if (jTabbedPane1.getSelectedIndex() == 10) {
            AsignarHorarios exp = new AsignarHorarios(conn, Campo1.getText(),this);
            exp.setVisible(true);
            fireTableTaldeVoHorarios();
        }
    }

    /**
     * Reloads every detail list and the extra fields for the employee that the selection listener
     * put in Campo1.
     */
    private void jTable1_mouseClicked(MouseEvent e) {
        LoadTableTaldeVoEducacion();
        LoadTableTaldeVoExpLaboral();
        LoadTableTaldeVoFamiliares();
        LoadTableTaldeVoIdiomas();
        LoadTableTaldeVoReferencias();
        LoadTableTaldeVoHorarios();
        // The extra fields are reloaded into the same list, table and model that the class fields
        // hold.
        loadCamposExtras(columnsCamposExtras, jTableCamposExtras, dataModelCamposExtras, Campo1.getText());
        // Any edit still open in the extra-fields table is cancelled, so no half-typed value is
        // written into the new employee's list.
        if (jTableCamposExtras.getCellEditor() != null) {
            jTableCamposExtras.getCellEditor().cancelCellEditing();
        }
    }

    /**
     * Removes the selected row of the current tab's table from its list and restyles the table.
     * With no selected row, Ap.GetMessage is called instead. Nothing reaches the database until
     * Actualizar reinserts the lists.
     */
    private void btnBorrarDatos_actionPerformed(ActionEvent e) {

        if (jTabbedPane1.getSelectedIndex() == 2) {

            if (jTableReferencias.getSelectedRow() < 0) {
                Ap.GetMessage("Debe de seleccionar un registro.", 1, "");
                return;
            }
            // The selected view row is used directly as the list index.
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
     * A double click opens the language dialog on the selected row of the shared list, and the
     * table is restyled once it returns.
     */
    private void jTableIdiomas_mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
            taldeVoIdiomasNuevo idiomas = new taldeVoIdiomasNuevo(conn, Campo1.getText(), columnsTaldeVoIdiomas, jTableIdiomas.getSelectedRow());
            idiomas.setVisible(true);
            fireTableTaldeVoIdiomas();
        }
    }

    /**
     * A double click edits the selected dependant in place through taldeVoFamiliaresNuevo.
     */
    private void jTableDependientes_mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
            taldeVoFamiliaresNuevo familiares = new taldeVoFamiliaresNuevo(conn, Campo1.getText(), columnsTaldeVoFamiliares, jTableDependientes.getSelectedRow());
            familiares.setVisible(true);
            fireTableTaldeVoFamiliares();
        }
    }

    /**
     * A double click edits the selected reference in place through taldeVoReferenciasNuevo.
     */
    private void jTableReferencias_mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
            taldeVoReferenciasNuevo referencias = new taldeVoReferenciasNuevo(conn, Campo1.getText(), columnsTaldeVoReferencias, jTableReferencias.getSelectedRow());
            referencias.setVisible(true);
            fireTableTaldeVoReferencias();
        }
    }

    /**
     * A double click edits the selected education row in place through taldeVoEducacionNuevo.
     */
    private void jTableEducacion_mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
            taldeVoEducacionNuevo educa = new taldeVoEducacionNuevo(conn, Campo1.getText(), columnsTaldeVoEducacion, jTableEducacion.getSelectedRow());
            educa.setVisible(true);
            fireTableTaldeVoEducacion();
        }
    }

    /**
     * A double click edits the selected work-experience row in place through
     * taldeVoExpLaboralNuevo.
     */
    private void jTableExperienciaLaboral_mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
            taldeVoExpLaboralNuevo exp = new taldeVoExpLaboralNuevo(conn, Campo1.getText(), columnsTaldeVoExpLaboral, jTableExperienciaLaboral.getSelectedRow());
            exp.setVisible(true);
            fireTableTaldeVoExpLaboral();
        }
    }

    /**
     * Each subreport is passed as an open stream. The keys must match the parameter names the
     * employee-sheet report expects, and Campo1 is trimmed before use as the id. Errors are
     * printed and shown to the user. The streams are closed once the report has run.
     */
    private void btnverfichaempleado_actionPerformed(ActionEvent e) {
        Map<String, Object> map = new HashMap<>();
        try {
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
     * Runs on every activation, so an age becomes current as soon as focus returns after the birth
     * date changes. The check and the age call both use the text as it stands at that moment.
     */
    private void this_windowActivated(WindowEvent e) {
        if (Gt.esFechaValida(FechaNacimiento.getText(),"yyyy/MM/dd")) {
            Edad.setText(Integer.toString(Gt.obtenerEdad(conn, FechaNacimiento.getText())));
        } else {
            Edad.setText("0");
        }
    }

    /**
     * Prints the ID card for the employee in Campo1. The configured report setting is split on ";"
     * and handed over as a list of names, and conf must have been loaded by the constructor.
     */
    private void btnCarnet_actionPerformed(ActionEvent e) {
        if (Campo1.getText().equals("")) {
            Ap.getMensajeError("Debe de seleccionar un registro.");
            return;
        }
        ReportManager.imprimirCarnet(conn, Campo1.getText(), conf.getReporteCarnet().split(";"));
    }
}
