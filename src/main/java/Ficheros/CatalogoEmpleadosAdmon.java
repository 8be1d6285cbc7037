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
 * Frame for the administrative employee catalogue. Besides the form controls, it keeps the
 * education, work experience, family and language records in bean lists. The first three lists are
 * shown through the sortable models declared at the end of the class.
 */
public class CatalogoEmpleadosAdmon extends JFrame {
    /**
     * The record id and the user id start as empty strings, not null.
     */
    private String id = "";
    
    private JScrollPane jScrollPane1 = new JScrollPane();
    /**
     * Every date picker in this frame is built with the same yyyy/MM/dd pattern, so dates taken
     * from any of them share one format.
     */
    private JPanelDatePicker FechaNacimiento = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker duiFechaExpedicion = new JPanelDatePicker("yyyy/MM/dd");
    /**
     * These relative names resolve against this class's package, so the images must sit in an
     * Imagenes folder beside the class. If one is missing, getResource returns null and the
     * ImageIcon constructor throws, which stops the frame from being built.
     */
    ImageIcon Foto = new ImageIcon(getClass().getResource("Imagenes/camera.png"));
    ImageIcon cargar = new ImageIcon(getClass().getResource("Imagenes/folder_view.png"));
    ImageIcon noImagen = new ImageIcon(getClass().getResource("Imagenes/noImagen.png"));
    ImageIcon contrato = new ImageIcon(getClass().getResource("Imagenes/contract.png"));
    ImageIcon carnet = new ImageIcon(getClass().getResource("Imagenes/id_card.png"));
    /**
     * This path starts with a slash, so it is resolved from the classpath root rather than from
     * this class's package like the icons above.
     */
    ImageIcon expediente = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/cabinet.png"));
    private JPanelDatePicker FechaIngreso = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker fechaVencLicencia = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker fechaVencCarnetMotorista = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker fechaContrato = new JPanelDatePicker("yyyy/MM/dd");
    private JTable jTable1 = new JTable();      
    //variable para definir la conexion
    private Connection conn = null;    
    //variable para definir las columnas a mostrar de la tabla de clientes
    public Object[] EncabezadosColumnas = {"Codigo", "Nombre de Cliente"};
    //variable que contendra las filas a mostrar
    public Object[][] data;
    /**
     * Created with no columns and no rows, so it shows nothing until columns are added.
     */
    DefaultTableModel dtm = new DefaultTableModel();
    //definicion de la tipografia de los controles
    Font Tahoma = new Font("Tahoma",Font.PLAIN ,11);
    //Campo de seleccion
    public boolean SelectedItem = false;
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel5 = new JLabel();
    private JTextField Campo1 = new JTextField();
    private JLabel jLabel6 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private JTextField nombreEmpleado = new JTextField();
    private JTextField Campo5 = new JTextField();    
    private Vector VAfp = new Vector(); //variable vector para crear el combo de afp
    private Vector VIdAfp = new Vector();    
    private JPanel TabPanel1 = new JPanel();
    private JPanel TabPanel2 = new JPanel();
    private JPanel TabPanel3 = new JPanel();
    private JPanel jPanel10 = new JPanel();
    private JPanel jPanel11 = new JPanel();
    /**
     * Stays null until a selection model is assigned.
     */
    private ListSelectionModel lsm = null; //Variable para obtener la fila seleccionada en la tabla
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
     * Backing list of the education table. The model below reads it directly, so the row count
     * always equals the list's current size.
     */
    public ArrayList<beanTaldeVoEducacion> columnsTaldeVoEducacion = new ArrayList();
    /**
     * Read-only model with four fixed columns over columnsTaldeVoEducacion.
     * getColumnName, getColumnClass and getValueAt must stay in step: index 0 is the institution,
     * 1 the level name, 2 the finished flag and 3 the year.
     */
    SortableTableModel dataModelTaldeVoEducacion = new SortableTableModel() {

        public int getColumnCount() {
            return 4;
        }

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

        // Only the year is declared Integer, so the table can render it as a number. The value
        // returned for column 3 must fit that class.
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

        // No cell is editable, so the table never starts an edit. setValueAt is reached only
        // through direct calls.
        public boolean isCellEditable(int row, int col) {
            return false;
        }

        public Object getValueAt(int row, int column) {
            int rowIndex = row;
            // map the displayed row to the model row when the table is sorted
            if (indexes != null) rowIndex = indexes[row];
            // A row index beyond the list size throws IndexOutOfBoundsException from the list.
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
                    // Unknown columns yield a placeholder object, matching the empty header
                    // returned by getColumnName.
                    return new Object();
            }
        }

        // Writes into the bean at the row index as given. Columns 1 and 3 are parsed as integers,
        // and the other columns store the text of the value.
        public void setValueAt(Object aValue, int row, int column) {

            beanTaldeVoEducacion bean = columnsTaldeVoEducacion.get(row);
            switch (column) {
                case 0:
                    bean.setNombreInstitucion(aValue.toString());
                    break;
                case 1:
                    // Column 1 displays the level name, but a write stores the level id. The value
                    // passed must be the numeric id, for example "3", not the text shown in the
                    // cell.
                    bean.setIdNivelEducativo(Integer.parseInt(aValue.toString()));
                    break;
                case 2:
                    bean.setFinalizado(aValue.toString());
                    break;
                case 3:
                    // Non-numeric text such as "" or "2019a" makes parseInt throw
                    // NumberFormatException. A null value throws NullPointerException from
                    // toString before any parsing.
                    bean.setAnoFinalizacion(Integer.parseInt(aValue.toString()));
                    break;
                default:
                    break;
            }
            // Runs only after the bean setter has succeeded. If parsing throws, the base class
            // call is skipped and the bean keeps its old value.
            super.setValueAt(aValue, row, column);
        }
    };

    /**
     * Backing list of the work experience table. Its model reads the size and the elements live,
     * with no separate copy.
     */
    public ArrayList<beanTaldeVoExpLaboral> columnsTaldeVoExpLaboral = new ArrayList();
    /**
     * Read-only model with four columns: company, public or private type, start date and end date.
     * The dates are declared String, so the table treats them as plain text.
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
                    // Column 1 shows the type name, but a write hands the given text to setTipo
                    // unchanged.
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
     * Backing list of the family table. Row count and contents always follow this list.
     */
    public ArrayList<beanTaldeVoFamiliares> columnsTaldeVoFamiliares = new ArrayList();
    /**
     * Read-only model with six text columns: name, relationship, birth date, sex, dependent flag
     * and deceased flag.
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
                    // As in the education model, column 1 shows the relationship name, but a write
                    // expects the numeric relationship id. Any other text makes parseInt throw
                    // NumberFormatException.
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

    public ArrayList<beanTaldeVoIdiomas> columnsTaldeVoIdiomas = new ArrayList();

}
