package Ficheros;
import EllaVex.beanTaldeVoCamposConfig;
import EllaVex.beanTaldeVoHorarios;
import EllaVex.beanTaldeVoIdiomas;
import EllaVex.beanTaldeVoReferencias;
import EllaVex.beansConfiguraciones;
import EllaVex.beansGenericoString;

import SortTable.SortableTableModel;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.text.MaskFormatter;

/**
 * Employee catalogue window. Each table is backed by its own list of beans, and the row count is
 * read from that list's current size.
 */
public class CatalogoEmpleadosAdmon extends JFrame {

	private Connection conn = null;
	private JTextField nombreEmpleado = new JTextField();
	private JTextField Dui = new JTextField();
	private JTextField Nit = new JTextField();
	private JComboBox nombreDepartamento = new JComboBox();
	private JComboBox TipoCuenta = new JComboBox();
	private JComboBox TipoPlanilla = new JComboBox();
	private JComboBox nombreEmpresa = new JComboBox();
	private JComboBox tiposDescuentos = new JComboBox();
	private JComboBox nombreBanco = new JComboBox();
	private JComboBox nombreDepartamentoBusqueda = new JComboBox();
	private JComboBox codigoVendedor = new JComboBox();
	private JComboBox tipoBonificacion = new JComboBox();
	private JComboBox proyecto = new JComboBox();
	private JComboBox depto = new JComboBox();
	private JComboBox municipio = new JComboBox();
	private JComboBox tipoCalculoDias = new JComboBox();
	private JComboBox horario = new JComboBox();
	private String idUsuario = "";

	public ArrayList<beanTaldeVoIdiomas> columnsTaldeVoIdiomas = new ArrayList<beanTaldeVoIdiomas>();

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
			// Language rows are shown read-only, and changes come through the list rather than
			// through cell edits.
			return false;
		}

		public Object getValueAt(int row, int column) {
			int rowIndex = row;
			// indexes holds the sorted order from SortableTableModel; when null the list order is
			// shown as is, otherwise the view row is mapped to its position in the list.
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
			beanTaldeVoIdiomas bean = (beanTaldeVoIdiomas) columnsTaldeVoIdiomas.get(row);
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

	public ArrayList<beanTaldeVoReferencias> columnsTaldeVoReferencias = new ArrayList<beanTaldeVoReferencias>();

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
			beanTaldeVoReferencias bean = (beanTaldeVoReferencias) columnsTaldeVoReferencias.get(row);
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

	public ArrayList<beanTaldeVoHorarios> columnsTaldeVoHorarios = new ArrayList<beanTaldeVoHorarios>();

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
			beanTaldeVoHorarios bean = (beanTaldeVoHorarios) columnsTaldeVoHorarios.get(row);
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
	 * Rows are read live from columnsCamposExtras, so changing that list changes what the table
	 * shows without rebuilding the model.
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

		public boolean isCellEditable(int row, int col) {
			// Only the value column is editable, and only while the form is in edit mode, which is
			// read from whether nombreEmpleado is editable.
			if ((col == 1) && nombreEmpleado.isEditable())
				return true;
			else
				return false;
		}

		public Object getValueAt(int row, int column) {
			// The view row is converted through the JTable's own row sorter, not through indexes,
			// because this model is a DefaultTableModel and not a SortableTableModel.
			beanTaldeVoCamposConfig bean = (beanTaldeVoCamposConfig) columnsCamposExtras.get(jTableCamposExtras.convertRowIndexToModel(row));
			switch (column) {
			case 0:
				return bean.getNombreDelCampo();

			case 1:
				return bean.getValor();

			default:
				return new Object();
			}// switch
		}// getValueAt()

		public void setValueAt(Object aValue, int row, int column) {

			beanTaldeVoCamposConfig bean = (beanTaldeVoCamposConfig) columnsCamposExtras.get(jTableCamposExtras.convertRowIndexToModel(row));

			// Fields of type "N" accept only text that passes the currency check; anything else
			// shows a message and returns before the bean changes or an update event fires.
			if (bean.getTipoDeCampo().equals("N") && !Gt.IsCurrency(aValue.toString())) {
				Ap.GetMessage("El valor no es valido.", 1, "");
				return;
			}

			// Only the value column is written back; the field name in column 0 is never changed
			// here.
			switch (column) {
			case 1:
				bean.setValor(aValue);
			}// switch

			// Listeners are told about the cell so the table repaints the new value.
			fireTableCellUpdated(row, column);
		}// SetValueAt()

	};

	ArrayList<beansGenericoString> columns = new ArrayList<beansGenericoString>();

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
			beansGenericoString bean = (beansGenericoString) columns.get(row);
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
			beansGenericoString bean = (beansGenericoString) columns.get(row);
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
	private byte[] imagenNormalFoto = null;
	ImageIcon layer = new ImageIcon(getClass().getResource(GeneralTools.LAYER));
	Vector columnsAltasBajas = new Vector();
	Vector NombrecolumnsAltasBajas = new Vector();

	// datos guardados en un vector plano, tres valores por fila
	TableModel dataModelAltasBajas = new AbstractTableModel() {
		public int getColumnCount() {
			return 3;
		}

		public int getRowCount() {
			// Integer division drops a trailing partial row, so seven stored values show as two
			// rows.
			return columnsAltasBajas.size() / 3;
		}

		public Object getValueAt(int row, int col) {
			// Rows are stored flat, three values per row, so a cell sits at 3 * row + col; row 2,
			// column 1 reads element 7.
			return columnsAltasBajas.elementAt(3 * (row + 1 - 1) + col);
		}

		public String getColumnName(int column) {
			return NombrecolumnsAltasBajas.elementAt(column).toString();
		}

		public Class getColumnClass(int c) {
			// The column type comes from the first row's value, so this needs at least one full
			// row and non-null values in it.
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
	private beansConfiguraciones conf;
	private JLabel jLabel24 = new JLabel();
	private JCheckBox retiraAnticipoTodosSucursales = new JCheckBox();
	private JButton btnCarnet = new JButton();
	private JScrollPane jScrollHorario = new JScrollPane();
	private JTable tableHorarios = new JTable();

	public CatalogoEmpleadosAdmon(Connection conn, String idUsuarioMod) {
		try {
			this.conn = conn;
			this.idUsuario = idUsuarioMod;
			
		    // '#' accepts one digit only. The underscore marks positions not yet typed, so the
		    // first mask shows "________-_" until the user fills it.
		    MaskFormatter mfCC= new MaskFormatter("########-#");
		    mfCC.setPlaceholderCharacter('_');
		    // Fourteen digits in groups of 4-6-3-1, separated by hyphens.
		    MaskFormatter mfCC1= new MaskFormatter("####-######-###-#");
		    mfCC1.setPlaceholderCharacter('_');
		    // These replace the plain fields created at declaration, and they must be in place
		    // before jbInit() runs so that it works with the formatted fields.
		    Dui = new JFormattedTextField(mfCC);
		    Nit = new JFormattedTextField(mfCC1);
			
			jbInit();
			this.setResizable(false);
			
			// Combo boxes are filled only after jbInit(), once the components have been set up.
			LoadTable();
			Gt.loadDepartamentosPorEmpresa(this.conn, nombreDepartamento, "- Todos -");
			Gt.loadDepartamentosPorEmpresa(this.conn, nombreDepartamentoBusqueda, "- Todos -");
			Gt.loadEmpresas(this.conn, nombreEmpresa, "- Elija -");
			Gt.loadHorarios(this.conn, horario, "- Elija -");

			loadCargos();
			Gt.loadBancos(this.conn, nombreBanco, "- Seleccione -");
			Gt.loadTipoCalculosDiasEmpleado(this.conn, tipoCalculoDias);
			Gt.loadTiposDescuentosLey(this.conn, tiposDescuentos, "- Elija una Opcion -");

			LoadAfp();

			Gt.centerFrame(this);
			this.setIconImage(GeneralTools.logoWiploy);
			this.setResizable(false);

			Gt.loadCodigoVendedores(this.conn, codigoVendedor, "-- Elija una Opcion --");
			Gt.loadBonificacionesTipo(this.conn, tipoBonificacion, "-- Elija una Opcion --");
			Gt.loadTipoPlanillas(this.conn, TipoPlanilla, "-- Elija una Opcion --");
			Gt.loadProyectos(this.conn, proyecto, "-- Elija una Opcion --");
			Gt.loadDepartamentos(this.conn, depto, "- Elija -");
			// The municipality list takes depto as an argument, so depto has to be loaded first.
			Gt.loadMunicipio(this.conn, municipio, depto, "- Elija -");

			// The first entry has an empty id and stands for no choice made. The other ids are the
			// codes kept for each account type.
			TipoCuenta.addItem(new beansGenericoString("", "- Elija -"));
			TipoCuenta.addItem(new beansGenericoString("NA", "No Tiene"));
			TipoCuenta.addItem(new beansGenericoString("AA", "Cuenta de Ahorro"));
			TipoCuenta.addItem(new beansGenericoString("CC", "Cuenta Corriente"));

			// Settings are read after the combos are loaded, so nothing above can depend on conf.
			conf = Gt.getConfiguraciones(this.conn);
			btnCarnet.setText(Gt.Underline("Imprim.<br>Carnet", 1));

		} catch (Exception e) {
			e.printStackTrace();
		}// catch

	}// constructor
}// class
