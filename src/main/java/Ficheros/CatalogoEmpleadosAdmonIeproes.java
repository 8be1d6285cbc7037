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

/**
 * Frame for the catalogue of administrative employees. It holds the personal, contract and payroll
 * fields, the search filters, and the lists that back the education, work experience, family and
 * language tables.
 */
public class CatalogoEmpleadosAdmonIeproes extends JFrame {

    /**
     * Starts as an empty string rather than null, so string comparisons on it do not need a null
     * check.
     */
    private String id = "";
    private JScrollPane jScrollPane1 = new JScrollPane();

    /**
     * All date pickers use the yyyy/MM/dd pattern, so dates are year first with slashes, for
     * example 2020/03/05.
     */
    private JPanelDatePicker FechaNacimiento = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker duiFechaExpedicion = new JPanelDatePicker("yyyy/MM/dd");
    /**
     * Paths without a leading slash resolve against this class's package, for example
     * Ficheros/Imagenes/camera.png. The expediente icon below starts with a slash and resolves
     * from the classpath root instead. If a resource is absent, getResource returns null and
     * ImageIcon(URL) throws NullPointerException, so the frame cannot be built.
     */
    ImageIcon Foto = new ImageIcon(getClass().getResource("Imagenes/camera.png"));
    ImageIcon cargar = new ImageIcon(getClass().getResource("Imagenes/folder_view.png"));
    ImageIcon noImagen = new ImageIcon(getClass().getResource("Imagenes/noImagen.png"));
    ImageIcon contrato = new ImageIcon(getClass().getResource("Imagenes/contract.png"));
    ImageIcon carnet = new ImageIcon(getClass().getResource("Imagenes/id_card.png"));
    ImageIcon expediente = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/cabinet.png"));

    private JPanelDatePicker FechaIngreso = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker fechaVencLicencia = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker fechaVencCarnetMotorista = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker fechaContrato = new JPanelDatePicker("yyyy/MM/dd");

    private JTable jTable1 = new JTable();

    /**
     * The connection stays null until it is assigned, so nothing may query through it before then.
     */
    private Connection conn = null;
    /**
     * Two headers are given, so each row of data is expected to hold two values in the same order.
     */
    public Object EncabezadosColumnas[] = {"Codigo", "Nombre de Cliente"};
    public Object data[][];
    DefaultTableModel dtm = new DefaultTableModel();
    Font Tahoma = new Font("Tahoma", Font.PLAIN, 11);
    public boolean SelectedItem = false;
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel5 = new JLabel();
    private JTextField Campo1 = new JTextField();
    private JLabel jLabel6 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private JTextField nombreEmpleado = new JTextField();
    private JTextField Campo5 = new JTextField();
    private Vector VAfp = new Vector();
    private Vector VIdAfp = new Vector();
    private JPanel TabPanel1 = new JPanel();
    private JPanel TabPanel2 = new JPanel();
    private JPanel TabPanel3 = new JPanel();
    private JPanel jPanel10 = new JPanel();
    private JPanel jPanel11 = new JPanel();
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
    private javax.swing.JScrollPane jScrollPane2 = new JScrollPane();
    private JTextArea Direccion = new JTextArea();
    private JLabel jLabel1110 = new JLabel();
    private JLabel jLabel1111 = new JLabel();
    private JLabel jLabel1112 = new JLabel();
    private JLabel jLabel1113 = new JLabel();
    private JTextField Salario = new JTextField();
    private JTextField DuracionContrato = new JTextField();
    private JTextField TipoContrato = new JTextField();
    private javax.swing.JScrollPane jScrollPane3 = new JScrollPane();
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
    private JTextField CodigoBusqueda = new JTextField();
    private JTextField ApellidosBusqueda = new JTextField();
    private XYLayout xYLayout7 = new XYLayout();
    /**
     * Stays null until an image file is opened.
     */
    private FileInputStream InputStreamImagen = null;
    private byte ByteImagen[] = new byte[127];
    /**
     * Stays null until a file is chosen.
     */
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
    private JLabel sdf = new JLabel();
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
    private Vector idCargo = new Vector();
    private JLabel jLabel20 = new JLabel();
    private JComboBox nombreBanco = new JComboBox();
    private JLabel jLabel3 = new JLabel();
    private JTextField SalarioCotiza = new JTextField();
    private JLabel jLabel11110 = new JLabel();
    private JComboBox nombreDepartamentoBusqueda = new JComboBox();
    private JComboBox estadoBusqueda = new JComboBox();
    private JComboBox nombreCargoBusqueda = new JComboBox();
    private JComboBox nombreSucursalBusqueda = new JComboBox();
    private JLabel jLabel11111 = new JLabel();
    private JComboBox descontarInsaforp = new JComboBox();
    private JComboBox calcularAguinaldo = new JComboBox();
    private JLabel jLabel11112 = new JLabel();
    private JPanel jPanel1 = new JPanel();
    private javax.swing.JScrollPane jScrollPane5 = new JScrollPane();
    private PaneLayout paneLayout1 = new PaneLayout();
    private javax.swing.JScrollPane jScrollPane6 = new JScrollPane();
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

	/**
	 * Like id, starts as an empty string rather than null.
	 */
	private String idUsuario = "";
    
    /**
     * Backing list for the education table. The model below reads it directly, so adding or
     * removing beans here changes the rows.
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
            int rowIndex = row;
            // When the model is sorted, indexes maps each displayed row to its position in the
            // list. When indexes is null the row is used as is. Reading the list directly with the
            // view row would show the beans in insertion order under a sorted header.
            if (indexes != null) {
                rowIndex = indexes[row];
            }
            beanTaldeVoEducacion bean = (beanTaldeVoEducacion) columnsTaldeVoEducacion.get(rowIndex);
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
            // A column outside 0 to 3 returns a fresh Object instead of throwing.
            return new Object();
        }

        @Override
        public void setValueAt(Object aValue, int row, int column) {
            beanTaldeVoEducacion bean = (beanTaldeVoEducacion) columnsTaldeVoEducacion.get(row);
            switch (column) {
                case 0:
                    bean.setNombreInstitucion(aValue.toString());
                    break;
                case 1:
                    // Column 1 takes the numeric level id, while getValueAt returns the level
                    // name. Pass the id, not the text shown in the table. Non-numeric text throws
                    // NumberFormatException and leaves the bean unchanged.
                    bean.setIdNivelEducativo(Integer.parseInt(aValue.toString()));
                    break;
                case 2:
                    bean.setFinalizado(aValue.toString());
                    break;
                case 3:
                    // The year must parse as an int. For example, "2015" is stored as 2015, while
                    // "2015." throws NumberFormatException.
                    bean.setAnoFinalizacion(Integer.parseInt(aValue.toString()));
                    break;
                default:
                    break;
            }
            // This runs for every column, including ones the switch ignores, after the bean has
            // been updated.
            super.setValueAt(aValue, row, column);
        }
    };

    /**
     * Backing list for the work experience table, read directly by the model below.
     */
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
            // Same mapping from displayed row to list position as the education model.
            if (indexes != null) {
                rowIndex = indexes[row];
            }
            beanTaldeVoExpLaboral bean = (beanTaldeVoExpLaboral) columnsTaldeVoExpLaboral.get(rowIndex);
            switch (column) {
                case 0:
                    return (bean.getNombreEmpresa());
                case 1:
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
            beanTaldeVoExpLaboral bean = (beanTaldeVoExpLaboral) columnsTaldeVoExpLaboral.get(row);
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
     * Backing list for the family table, read directly by the model below.
     */
    public ArrayList<beanTaldeVoFamiliares> columnsTaldeVoFamiliares = new ArrayList<beanTaldeVoFamiliares>();

    /**
     * Adapts columnsTaldeVoFamiliares to a six-column table. Every column is shown as a
     * string, including the date, the dependant flag and the deceased flag.
     */
    SortableTableModel dataModelTaldeVoFamiliares = new SortableTableModel() {
        @Override
        public int getColumnCount() {
            // This count of six must match the six cases in each switch below.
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
            // Same mapping from displayed row to list position as the education model.
            if (indexes != null) {
                rowIndex = indexes[row];
            }
            beanTaldeVoFamiliares bean = (beanTaldeVoFamiliares) columnsTaldeVoFamiliares.get(rowIndex);
            switch (column) {
                case 0:
                    return (bean.getNombre());
                case 1:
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
            beanTaldeVoFamiliares bean = (beanTaldeVoFamiliares) columnsTaldeVoFamiliares.get(row);
            switch (column) {
                case 0:
                    bean.setNombre(aValue.toString());
                    break;
                case 1:
                    // Like the education model, column 1 is written as a numeric id but read back
                    // as the relationship name.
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
     */
    public ArrayList<beanTaldeVoIdiomas> columnsTaldeVoIdiomas = new ArrayList<beanTaldeVoIdiomas>();

}
