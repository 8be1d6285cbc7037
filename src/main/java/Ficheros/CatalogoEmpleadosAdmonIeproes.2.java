package Ficheros;
import EllaVex.beanTaldeVoCamposConfig;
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

public class CatalogoEmpleadosAdmonIeproes extends JFrame {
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
	private JComboBox proyecto = new JComboBox();
	private JComboBox depto = new JComboBox();
	private JComboBox municipio = new JComboBox();
	private JComboBox tipoCalculoDias = new JComboBox();
	private JComboBox horario = new JComboBox();
	private String idUsuario = "";
	/**
	 * Manejador de la tabla para los idiomas del empleado.
	 */
	public ArrayList<beanTaldeVoIdiomas> columnsTaldeVoIdiomas = new ArrayList();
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
			// When indexes is set, the displayed row is mapped through it to a position in the
			// list. When it is null, the list order is shown as is.
			if (indexes != null) {
				rowIndex = indexes[row];
			}

			beanTaldeVoIdiomas bean = columnsTaldeVoIdiomas
					.get(rowIndex);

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
	public ArrayList<beanTaldeVoReferencias> columnsTaldeVoReferencias = new ArrayList();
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
			// The same view-to-list mapping as the idiomas table.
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
	 * Two-column view of columnsCamposExtras: the field name, and the value, which is editable.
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
				return Object.class;
			}
			return Object.class;
		}

		@Override
		public boolean isCellEditable(int row, int col) {
			// Only the value column is editable, and only while nombreEmpleado is editable, so the
			// extra fields follow the form's edit state.
			if ((col == 1) && (nombreEmpleado.isEditable())) {
				return true;
			}
			return false;
		}

		@Override
		public Object getValueAt(int row, int column) {
			// The view row is converted through the JTable to the model row, so the right bean is
			// read when the table's row order differs from the list.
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

			// Values in type "N" fields must pass Gt.IsCurrency. A rejected value shows a message
			// and leaves the bean and the table unchanged.
			if (bean.getTipoDeCampo().equals("N") && !Gt.IsCurrency(aValue.toString())) {
				Ap.GetMessage("El valor no es valido.", 1, "");
			} else {
				switch (column) {
				case 1:
					bean.setValor(aValue);
				}

				// The update event fires only for accepted values, so a rejected edit does not
				// repaint as changed.
				fireTableCellUpdated(row, column);
			}
		}
	};
	ArrayList<beansGenericoString> columns = new ArrayList<beansGenericoString>();
	/**
	 * Code and name view of columns, with no sorting and no editing from the table.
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
			// Rows are read in list order, with no sort mapping.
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
	ApplicationMessages Ap = new ApplicationMessages();
	GeneralTools Gt = new GeneralTools();
	private byte[] imagenNormalFoto = null;
	/**
	 * This is a field initializer, so it runs before the constructor's try block, and a failure
	 * here is not caught there.
	 */
	ImageIcon layer = new ImageIcon(getClass().getResource(GeneralTools.LAYER));
	/**
	 * Celdas de altas y bajas en un vector plano, tres por fila.
	 */
	Vector columnsAltasBajas = new Vector();
	Vector NombrecolumnsAltasBajas = new Vector();
	TableModel dataModelAltasBajas = new AbstractTableModel() {
		@Override
		public int getColumnCount() {
			return 3;
		}

		@Override
		public int getRowCount() {
			// Integer division drops a trailing incomplete row. For example, 7 cells show as 2
			// rows, and the seventh cell is never displayed.
			return columnsAltasBajas.size() / 3;
		}

		@Override
		public Object getValueAt(int row, int col) {
			// Each row holds three consecutive cells, so the index is 3*row+col. For example, row
			// 2, column 1 reads element 7.
			return columnsAltasBajas.elementAt(3 * (row + 1 - 1) + col);
		}

		@Override
		public String getColumnName(int column) {
			// Column headers are read by position, so NombrecolumnsAltasBajas must hold at least
			// three names.
			return NombrecolumnsAltasBajas.elementAt(column).toString();
		}

		@Override
		public Class getColumnClass(int c) {
			// The class of row 0's cell is used for the whole column, so this needs at least one
			// complete row and non-null cells in that row.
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
	private beansConfiguraciones conf;
	private JButton btnCarnet = new JButton();
	private JLabel jLabel116 = new JLabel();
	private JLabel jLabel11115 = new JLabel();
	private JComboBox esCatedratico = new JComboBox();

	public CatalogoEmpleadosAdmonIeproes(Connection conn, String idUsuarioMod) {
		try {
			this.conn = conn;
			this.idUsuario = idUsuarioMod;
			// Eight digits, a dash and one digit. Unfilled positions show '_'.
			MaskFormatter mfCC = new MaskFormatter("########-#");
			mfCC.setPlaceholderCharacter('_');
			// Digit groups of 4, 6, 3 and 1, separated by dashes.
			MaskFormatter mfCC1 = new MaskFormatter("####-######-###-#");
			mfCC1.setPlaceholderCharacter('_');
			// Dui and Nit are replaced with masked fields before jbInit, so the layout receives
			// the formatted fields and not the plain ones created at declaration.
			Dui = new JFormattedTextField(mfCC);
			Nit = new JFormattedTextField(mfCC1);
			jbInit();
			setResizable(false);
			LoadTable();
			Gt.loadDepartamentosPorEmpresa(conn, nombreDepartamento, "- Todos -");
			Gt.loadDepartamentosPorEmpresa(conn, nombreDepartamentoBusqueda, "- Todos -");
			Gt.loadEmpresas(conn, nombreEmpresa, "- Elija -");
			Gt.loadHorarios(conn, horario, "- Elija -");
			loadCargos();
			Gt.loadBancos(conn, nombreBanco, "- Seleccione -");
			Gt.loadTipoCalculosDiasEmpleado(conn, tipoCalculoDias);
			Gt.loadTiposDescuentosLey(conn, tiposDescuentos, "- Elija una Opcion -");
			LoadAfp();
			Gt.centerFrame(this);
			setIconImage(GeneralTools.logoWiploy);
			setResizable(false);
			Gt.loadTipoPlanillas(conn, TipoPlanilla, "-- Elija una Opcion --");
			Gt.loadProyectos(conn, proyecto, "-- Elija una Opcion --");
			Gt.loadDepartamentos(conn, depto, "- Elija -");
			// Municipios are loaded after depto is filled, since the call receives that combo.
			Gt.loadMunicipio(conn, municipio, depto, "- Elija -");
			// The first entry is the placeholder, and the others carry their codes as ids.
			TipoCuenta.addItem(new beansGenericoString("", "- Elija -"));
			TipoCuenta.addItem(new beansGenericoString("NA", "No Tiene"));
			TipoCuenta.addItem(new beansGenericoString("AA", "Cuenta de Ahorro"));
			TipoCuenta.addItem(new beansGenericoString("CC", "Cuenta Corriente"));
			conf = Gt.getConfiguraciones(conn);
			btnCarnet.setText(Gt.Underline("Imprim.<br>Carnet", 1));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
