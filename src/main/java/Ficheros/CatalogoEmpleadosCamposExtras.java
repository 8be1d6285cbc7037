/*
 * Reads the extra field definitions of the session company into a list of beanTaldeVoCamposConfig,
 * which an anonymous five-column model renders. Selecting a row copies that bean into the detail
 * panel without querying again. The string modo records whether the panel is browsing, inserting,
 * updating or deleting. It is set only by the four SetEditable* methods, which also choose which
 * of the two overlapping OK buttons is visible. jButton1 validates and then inserts or updates
 * according to modo; jButton2 counts stored employee values, warns about them, and deletes the
 * definition with those values. After a successful insert or update, and after every delete
 * attempt, the list is reloaded and the panel cleared and locked.
 */
package Ficheros;

import EllaVex.beanTaldeVoCamposConfig;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Fichero de Campos Extra Empleados: the field definitions of per_empleados_admon_campos_config
 * for the session company, which the employee screens (CatalogoEmpleadosAdmon*.loadCamposExtras)
 * show in their "extra fields" table, ordered by ORDEN. Field types: T texto, N numerico, F fecha,
 * C lista (VALORES_POSIBLES holds the comma separated choices used by Tools.JComboBoxEditor).
 * <p>
 * Same pattern as the other catalogues: list on the left, detail on the right, toolbar Nuevo /
 * Actualizar / Eliminar; the OK button confirms the insert, the update or the delete.
 */
public class CatalogoEmpleadosCamposExtras extends JFrame {
	/**
	 * The values only need to differ, since modo is compared with equals; MODO_CONSULTA means
	 * browsing with every control locked.
	 */
	private static final String MODO_CONSULTA = "";
	private static final String MODO_NUEVO = "N";
	private static final String MODO_ACTUALIZAR = "A";
	private static final String MODO_ELIMINAR = "E";

	private Connection conn = null;
	private String modo = MODO_CONSULTA;
	public boolean SelectedItem = false;
	ApplicationMessages Ap = new ApplicationMessages();
	GeneralTools Gt = new GeneralTools();

	private JScrollPane jScrollPane1 = new JScrollPane();
	private JTable jTable1 = new JTable();
	private JPanel jPanel1 = new JPanel();
	private XYLayout xYLayout1 = new XYLayout();
	private JPanel jPanel2 = new JPanel();
	private XYLayout xYLayout2 = new XYLayout();
	private JPanel jPanel3 = new JPanel();
	private XYLayout xYLayout3 = new XYLayout();
	private JLabel jLabel1 = new JLabel();
	private JLabel jLabel2 = new JLabel();
	private JLabel jLabel3 = new JLabel();
	private JLabel jLabel4 = new JLabel();
	private JLabel jLabel5 = new JLabel();
	private JLabel jLabel6 = new JLabel();
	private JLabel jLabel7 = new JLabel();
	private JTextField Campo1 = new JTextField();
	private JTextField nombreCampo = new JTextField();
	private JComboBox tipoCampo = new JComboBox();
	private JTextField orden = new JTextField();
	private JComboBox obligatorio = new JComboBox();
	private JTextField valoresPosibles = new JTextField();
	private JButton jButton1 = new JButton();
	private JButton jButton2 = new JButton();
	private JButton jButton3 = new JButton();
	private JButton jButton4 = new JButton();
	private JButton jButton5 = new JButton();
	private ListSelectionModel lsm = null;

	/**
	 * One bean per row in display order; the selection listener indexes it with the table row, so
	 * it must match the rows the model reports.
	 */
	ArrayList<beanTaldeVoCamposConfig> columns = new ArrayList<beanTaldeVoCamposConfig>();

	/**
	 * Column 2 translates the stored type letter through nombreTipo and column 4 shows Si or No,
	 * so raw codes never reach the table.
	 */
	AbstractTableModel dataModel = new AbstractTableModel() {
		public int getColumnCount() {
			return 5;
		}

		public int getRowCount() {
			return columns.size();
		}

		public String getColumnName(int column) {
			switch (column) {
			case 0: return "Cód.";
			case 1: return "Nombre del Campo";
			case 2: return "Tipo";
			case 3: return "Orden";
			case 4: return "Oblig.";
			default: return "";
			}
		}

		public Class getColumnClass(int c) {
			return Object.class;
		}

		public boolean isCellEditable(int row, int col) {
			return false;
		}

		public Object getValueAt(int row, int column) {
			beanTaldeVoCamposConfig bean = columns.get(row);
			switch (column) {
			case 0: return bean.getIdEmpleadoAdmonCampoConfig();
			case 1: return bean.getNombreDelCampo();
			case 2: return nombreTipo(bean.getTipoDeCampo());
			case 3: return bean.getOrden();
			// Boolean.TRUE.equals shows a null flag as No instead of failing.
			case 4: return Boolean.TRUE.equals(bean.getObligatorio()) ? "Si" : "No";
			default: return "";
			}
		}
	};

	public CatalogoEmpleadosCamposExtras(Connection conn, String Usuario) {
		try {
			this.conn = conn;
			jbInit();
			this.setResizable(false);
			LoadTable();
			Gt.centerFrame(this);
			this.setIconImage(GeneralTools.logoWiploy);
			this.setResizable(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.getContentPane().setLayout(null);
		// With a null layout each panel is placed by its setBounds call: the list takes the left
		// 430 pixels and three stacked panels fill the right side from x 440.
		this.setSize(new Dimension(799, 289));
		this.setTitle(GeneralTools.getNombreEmpresa() + " -  Fichero de Campos Extra Empleados");
		jScrollPane1.setBounds(new Rectangle(5, 5, 430, 245));
		jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Single selection keeps getMinSelectionIndex equal to the one row the user picked.
		jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		jPanel1.setLayout(xYLayout1);
		jPanel1.setBounds(new Rectangle(440, 5, 340, 140));
		jPanel3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		jPanel3.setLayout(xYLayout3);
		jPanel3.setBounds(new Rectangle(440, 150, 340, 45));
		jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		jPanel2.setLayout(xYLayout2);
		jPanel2.setBounds(new Rectangle(440, 200, 340, 50));

		jLabel1.setText("Código:");
		jLabel2.setText("Nombre:");
		jLabel3.setText("Tipo:");
		jLabel4.setText("Orden:");
		jLabel5.setText("Obligatorio:");
		jLabel6.setText("Valores:");
		jLabel7.setText("(separados por coma)");
		JLabel[] etiquetas = { jLabel1, jLabel2, jLabel3, jLabel4, jLabel5, jLabel6, jLabel7 };
		for (int i = 0; i < etiquetas.length; i++)
			etiquetas[i].setFont(new Font("Tahoma", Font.PLAIN, 13));
		// jLabel7 gets the 13-point font in the loop and is then reset to 11 points, so this line
		// must stay after the loop.
		jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 11));
		Campo1.setFont(new Font("Tahoma", Font.PLAIN, 13));
		nombreCampo.setFont(new Font("Tahoma", Font.PLAIN, 13));
		tipoCampo.setFont(new Font("Tahoma", Font.PLAIN, 13));
		orden.setFont(new Font("Tahoma", Font.PLAIN, 13));
		obligatorio.setFont(new Font("Tahoma", Font.PLAIN, 13));
		valoresPosibles.setFont(new Font("Tahoma", Font.PLAIN, 13));
		// The code is the key of the update and the delete; it only comes from a selected row.
		Campo1.setEditable(false);

		// The first character of each item is the TIPO_DE_CAMPO stored.
		tipoCampo.addItem("");
		tipoCampo.addItem("T - Texto");
		tipoCampo.addItem("N - Numérico");
		tipoCampo.addItem("F - Fecha");
		tipoCampo.addItem("C - Lista de valores");
		obligatorio.addItem("");
		obligatorio.addItem("Si");
		obligatorio.addItem("No");
		// Changing the type re-evaluates whether the values field is editable, because SetEditable
		// ties that field to type C.
		tipoCampo.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				tipoCampo_actionPerformed(e);
			}
		});

		jPanel1.add(jLabel1, new XYConstraints(5, 10, 75, 15));
		jPanel1.add(Campo1, new XYConstraints(85, 5, 45, 20));
		jPanel1.add(jLabel2, new XYConstraints(5, 35, 75, 15));
		jPanel1.add(nombreCampo, new XYConstraints(85, 30, 245, 20));
		jPanel1.add(jLabel3, new XYConstraints(5, 60, 75, 15));
		jPanel1.add(tipoCampo, new XYConstraints(85, 55, 160, 20));
		jPanel1.add(jLabel4, new XYConstraints(5, 85, 75, 15));
		jPanel1.add(orden, new XYConstraints(85, 80, 45, 20));
		jPanel1.add(jLabel5, new XYConstraints(145, 85, 75, 15));
		jPanel1.add(obligatorio, new XYConstraints(225, 80, 60, 20));
		jPanel1.add(jLabel6, new XYConstraints(5, 110, 75, 15));
		jPanel1.add(valoresPosibles, new XYConstraints(85, 105, 245, 20));

		Icon Delete = new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_ELIMINAR));
		Icon Edit = new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_EDITAR));
		Icon New = new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_NUEVO));
		Icon Ok = new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_OK));
		jButton1.setIcon(Ok);
		jButton2.setIcon(Ok);
		jButton3.setIcon(New);
		jButton4.setIcon(Delete);
		jButton5.setIcon(Edit);
		jButton1.setToolTipText("Confirmar");
		jButton2.setToolTipText("Confirmar Eliminación");
		jButton3.setToolTipText("Nuevo Registro");
		jButton4.setToolTipText("Eliminar Registro");
		jButton5.setToolTipText("Actualizar Registro");
		jButton1.setFont(new Font("Verdana", Font.PLAIN, 11));
		jButton2.setFont(new Font("Verdana", Font.PLAIN, 11));
		valoresPosibles.setToolTipText("Solo para el tipo Lista: opciones separadas por coma, por ejemplo Si,No");

		// jButton1 (confirm insert/update) and jButton2 (confirm delete) share one slot.
		jPanel3.add(jButton1, new XYConstraints(150, 5, 35, 30));
		jPanel3.add(jButton2, new XYConstraints(150, 5, 35, 30));
		jPanel3.add(jLabel7, new XYConstraints(200, 12, 135, 15));
		jPanel2.add(jButton3, new XYConstraints(95, 10, 40, 30));
		jPanel2.add(jButton5, new XYConstraints(150, 10, 40, 30));
		jPanel2.add(jButton4, new XYConstraints(205, 10, 40, 30));
		// The hint stays hidden until a list-type field is being edited.
		jLabel7.setVisible(false);

		jButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton1_actionPerformed(e);
			}
		});
		jButton2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton2_actionPerformed(e);
			}
		});
		jButton3.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton3_actionPerformed(e);
			}
		});
		jButton4.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton4_actionPerformed(e);
			}
		});
		jButton5.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton5_actionPerformed(e);
			}
		});

		this.getContentPane().add(jPanel3, null);
		this.getContentPane().add(jPanel2, null);
		this.getContentPane().add(jPanel1, null);
		jScrollPane1.getViewport().add(jTable1, null);
		this.getContentPane().add(jScrollPane1, null);

		jTable1.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				if (e.getValueIsAdjusting())
					return;
				lsm = (ListSelectionModel) e.getSource();
				if (lsm.isSelectionEmpty()) {
					System.out.println("No rows are selected.");
				} else {
					int selectedRow = lsm.getMinSelectionIndex();
					// The bean is taken from the list by row index instead of being re-read, so
					// the detail shows what the last LoadTable loaded.
					SelectValue(columns.get(selectedRow));
					SelectedItem = true;
					SetNotEditable();
				}
			}
		});
		SetNotEditable();
	}

	/**
	 * Unknown letters are shown as stored and a null type as an empty cell; for example "X"
	 * displays X.
	 */
	private static String nombreTipo(String tipo) {
		if ("T".equals(tipo)) return "Texto";
		if ("N".equals(tipo)) return "Numérico";
		if ("F".equals(tipo)) return "Fecha";
		if ("C".equals(tipo)) return "Lista";
		return tipo == null ? "" : tipo;
	}

	/**
	 * Reloads the field definitions of the session company in the order the employee screens use.
	 */
	private void LoadTable() {
		try {
			PreparedStatement stmt = conn.prepareStatement(
				"select ID_EMPLEADO_ADMON_CAMPO_CONFIG, ID_EMPRESA, NOMBRE_DEL_CAMPO, TIPO_DE_CAMPO, OBLIGATORIO, ORDEN, VALORES_POSIBLES " +
				"from per_empleados_admon_campos_config where ID_EMPRESA = ? order by ORDEN, NOMBRE_DEL_CAMPO");
			// Only rows whose ID_EMPRESA equals the session company id, bound as a string, are
			// listed.
			stmt.setString(1, GeneralTools.getIdEmpresa());
			ResultSet rs = stmt.executeQuery();
			columns.clear();
			while (rs.next()) {
				beanTaldeVoCamposConfig bean = new beanTaldeVoCamposConfig();
				bean.setIdEmpleadoAdmonCampoConfig(rs.getInt("ID_EMPLEADO_ADMON_CAMPO_CONFIG"));
				bean.setIdEmpresa(rs.getInt("ID_EMPRESA"));
				bean.setNombreDelCampo(rs.getString("NOMBRE_DEL_CAMPO"));
				bean.setTipoDeCampo(rs.getString("TIPO_DE_CAMPO"));
				// getBoolean reads OBLIGATORIO as true or false, with SQL NULL giving false;
				// asignarParametros writes it back as 1 or 0.
				bean.setObligatorio(rs.getBoolean("OBLIGATORIO"));
				// A NULL ORDEN is read as 0 by getInt.
				bean.setOrden(rs.getInt("ORDEN"));
				bean.setValoresPosibles(rs.getString("VALORES_POSIBLES"));
				columns.add(bean);
			}
			rs.close();
			stmt.close();
			jTable1.setModel(dataModel);
			// setModel does nothing when the model is already set, so the reload is announced
			// explicitly.
			dataModel.fireTableDataChanged();
			jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(40);
			jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(210);
			jTable1.getColumn(jTable1.getColumnName(2)).setPreferredWidth(70);
			jTable1.getColumn(jTable1.getColumnName(3)).setPreferredWidth(45);
			jTable1.getColumn(jTable1.getColumnName(4)).setPreferredWidth(45);
			jTable1.setRowHeight(20);
			jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(SwingConstants.CENTER);
			renderer.setBackground(new Color(224, 223, 227));
			renderer.setFont(new Font("Verdana", Font.BOLD, 10));
			renderer.setBorder(jTable1.getBorder());
			JTableHeader tj = jTable1.getTableHeader();
			tj.setDefaultRenderer(renderer);
		} catch (SQLException e) {
			System.out.println(e);
			Ap.GetMessage("Se produjo un Error:\n" + e, 1, "Error de Base de Datos");
		}
	}

	private void SelectValue(beanTaldeVoCamposConfig bean) {
		Campo1.setText(String.valueOf(bean.getIdEmpleadoAdmonCampoConfig()));
		nombreCampo.setText(bean.getNombreDelCampo());
		tipoCampo.setSelectedIndex(indiceTipo(bean.getTipoDeCampo()));
		orden.setText(bean.getOrden() == null ? "" : bean.getOrden().toString());
		obligatorio.setSelectedItem(Boolean.TRUE.equals(bean.getObligatorio()) ? "Si" : "No");
		valoresPosibles.setText(bean.getValoresPosibles() == null ? "" : bean.getValoresPosibles());
	}

	/**
	 * Compares the type letter with the first character of each item after the blank one: "F"
	 * gives index 3, and an unknown or null type gives 0, the blank item.
	 */
	private int indiceTipo(String tipo) {
		for (int i = 1; i < tipoCampo.getItemCount(); i++)
			if (tipoCampo.getItemAt(i).toString().substring(0, 1).equals(tipo))
				return i;
		return 0;
	}

	/**
	 * Locks or unlocks every detail control at once; Campo1 stays read-only in every mode.
	 */
	private void SetEditable(boolean editable) {
		nombreCampo.setEditable(editable);
		tipoCampo.setEnabled(editable);
		orden.setEditable(editable);
		obligatorio.setEnabled(editable);
		// The list of values only applies to fields of type C.
		valoresPosibles.setEditable(editable && esTipoLista());
		jLabel7.setVisible(editable && esTipoLista());
	}

	private boolean esTipoLista() {
		// Index 0 is the blank item, so a list type needs both a real selection and the C prefix.
		return tipoCampo.getSelectedIndex() > 0 && tipoCampo.getSelectedItem().toString().startsWith("C");
	}

	private void SetEditableNuevo() {
		modo = MODO_NUEVO;
		SetEditable(true);
		jButton1.setEnabled(true);
		jButton2.setEnabled(false);
		jButton1.setVisible(true);
		jButton2.setVisible(false);
	}

	private void SetEditableUpdate() {
		modo = MODO_ACTUALIZAR;
		SetEditable(true);
		jButton1.setEnabled(true);
		jButton2.setEnabled(false);
		jButton1.setVisible(true);
		jButton2.setVisible(false);
	}

	private void SetEditableDelete() {
		modo = MODO_ELIMINAR;
		SetEditable(false);
		jButton1.setEnabled(false);
		jButton2.setEnabled(true);
		jButton1.setVisible(false);
		jButton2.setVisible(true);
	}

	private void SetNotEditable() {
		modo = MODO_CONSULTA;
		SetEditable(false);
		jButton1.setEnabled(false);
		jButton2.setEnabled(false);
		jButton1.setVisible(true);
		jButton2.setVisible(false);
	}

	/**
	 * setSelectedIndex(0) fires the type listener, which re-applies the lock state for the current
	 * modo.
	 */
	public void CleanDetail() {
		Campo1.setText("");
		nombreCampo.setText("");
		tipoCampo.setSelectedIndex(0);
		orden.setText("");
		obligatorio.setSelectedItem("");
		valoresPosibles.setText("");
		SelectedItem = false;
	}

	private void tipoCampo_actionPerformed(ActionEvent e) {
		// Only the insert and update modes unlock the controls, so a type change while browsing or
		// deleting keeps them locked.
		SetEditable(MODO_NUEVO.equals(modo) || MODO_ACTUALIZAR.equals(modo));
	}

	/** Next ORDEN for the session company: 1 when it has no fields yet. */
	private String siguienteOrden() {
		// With ORDEN values 1, 2 and 5 the query returns 6; max over no rows is NULL, so the
		// default of 1 stays, and an SQL error also yields 1.
		String siguiente = "1";
		try {
			PreparedStatement stmt = conn.prepareStatement(
				"select max(ORDEN) + 1 as siguiente from per_empleados_admon_campos_config where ID_EMPRESA = ?");
			stmt.setString(1, GeneralTools.getIdEmpresa());
			ResultSet rs = stmt.executeQuery();
			if (rs.next() && rs.getString("siguiente") != null)
				siguiente = rs.getString("siguiente");
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			System.out.println(e);
		}
		return siguiente;
	}

	/**
	 * Trims every choice of a list field and drops empty ones: " Si , No," becomes "Si,No".
	 */
	private String normalizarValores(String texto) {
		// split drops trailing empty strings and the loop skips blank pieces elsewhere, so ",,"
		// yields an empty string, which Validar rejects for a list field.
		String[] valores = texto.split(",");
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < valores.length; i++) {
			String v = valores[i].trim();
			if (v.length() == 0)
				continue;
			if (sb.length() > 0)
				sb.append(",");
			sb.append(v);
		}
		return sb.toString();
	}

	private boolean Validar() {
		if (nombreCampo.getText().trim().length() == 0) {
			Ap.GetMessage("El nombre del campo no puede ser vacio !!!", 3, "Mensaje de Sistema");
			nombreCampo.grabFocus();
			return false;
		}
		if (tipoCampo.getSelectedIndex() <= 0) {
			Ap.GetMessage("Debe seleccionar el tipo de campo.", 3, "Mensaje de Sistema");
			tipoCampo.grabFocus();
			return false;
		}
		// asignarParametros later parses this same trimmed text with Integer.parseInt.
		if (!Gt.IsNumber(orden.getText().trim())) {
			Ap.GetMessage("El orden no es valido.", 3, "Mensaje de Sistema");
			orden.grabFocus();
			return false;
		}
		// Index 0 is the blank choice that CleanDetail selects.
		if (obligatorio.getSelectedIndex() <= 0) {
			Ap.GetMessage("Debe indicar si el campo es obligatorio.", 3, "Mensaje de Sistema");
			obligatorio.grabFocus();
			return false;
		}
		// The check runs on the normalised text, so input made only of commas and spaces counts as
		// empty.
		if (esTipoLista() && normalizarValores(valoresPosibles.getText()).length() == 0) {
			Ap.GetMessage("Debe ingresar los valores de la lista separados por coma.", 3, "Mensaje de Sistema");
			valoresPosibles.grabFocus();
			return false;
		}
		return true;
	}

	/** Binds the detail fields to parameters 1..5 (name, type, obligatorio, orden, values). */
	private void asignarParametros(PreparedStatement stmt) throws SQLException {
		stmt.setString(1, nombreCampo.getText().trim());
		stmt.setString(2, tipoCampo.getSelectedItem().toString().substring(0, 1));
		// "Si" is stored as 1; "No" is stored as 0.
		stmt.setInt(3, "Si".equals(obligatorio.getSelectedItem()) ? 1 : 0);
		stmt.setInt(4, Integer.parseInt(orden.getText().trim()));
		// Non-list fields store NULL, so an update that moves a field away from type C discards
		// its old choices.
		if (esTipoLista())
			stmt.setString(5, normalizarValores(valoresPosibles.getText()));
		else
			stmt.setNull(5, java.sql.Types.VARCHAR);
	}

	private boolean Insertar() {
		try {
			String sql = "INSERT INTO per_empleados_admon_campos_config(NOMBRE_DEL_CAMPO, TIPO_DE_CAMPO, OBLIGATORIO, ORDEN, VALORES_POSIBLES, ID_EMPRESA, ACTIVO) " +
				"VALUES(?, ?, ?, ?, ?, ?, 'A')";
			System.out.println(sql);
			// RETURN_GENERATED_KEYS makes the new key readable through getGeneratedKeys after the
			// insert.
			PreparedStatement stmt = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
			asignarParametros(stmt);
			// Parameter 6 is the company, which asignarParametros leaves unbound.
			stmt.setString(6, GeneralTools.getIdEmpresa());
			stmt.executeUpdate();
			ResultSet rs = stmt.getGeneratedKeys();
			// If the driver returns no key, the copy into the second key column below is skipped.
			String id = rs.next() ? rs.getString(1) : null;
			rs.close();
			stmt.close();
			// The key has a second name, ID_PER_EMPLEADOS_ADMON_CAMPOS, which beanTaldeVoCamposConfig
			// uses in its update and delete; both are kept equal.
			if (id != null) {
				stmt = conn.prepareStatement("UPDATE per_empleados_admon_campos_config SET ID_PER_EMPLEADOS_ADMON_CAMPOS = ID_EMPLEADO_ADMON_CAMPO_CONFIG WHERE ID_EMPLEADO_ADMON_CAMPO_CONFIG = ?");
				stmt.setString(1, id);
				stmt.executeUpdate();
				stmt.close();
			}
			return true;
		} catch (SQLException e) {
			System.out.println(e);
			Gt.WriteLog(e.toString(), conn);
			Ap.GetMessage("Se produjo un Error:\n" + e, 1, "Error de Base de Datos");
			return false;
		}
	}

	private boolean Actualizar() {
		try {
			String sql = "UPDATE per_empleados_admon_campos_config SET NOMBRE_DEL_CAMPO = ?, TIPO_DE_CAMPO = ?, OBLIGATORIO = ?, ORDEN = ?, VALORES_POSIBLES = ? " +
				"WHERE ID_EMPLEADO_ADMON_CAMPO_CONFIG = ?";
			System.out.println(sql);
			PreparedStatement stmt = conn.prepareStatement(sql);
			// The inner finally closes the statement even when binding or executing fails, before
			// the outer catch reports the error.
			try {
				asignarParametros(stmt);
				// The key comes from Campo1, which only a selected row fills.
				stmt.setString(6, Campo1.getText());
				stmt.executeUpdate();
			} finally {
				stmt.close();
			}
			return true;
		} catch (SQLException e) {
			System.out.println(e);
			Gt.WriteLog(e.toString(), conn);
			Ap.GetMessage("Se produjo un Error:\n" + e, 1, "Error de Base de Datos");
			return false;
		}
	}

	/** Number of employees that already have a value stored for the selected field. */
	private int valoresRegistrados() {
		// An SQL error counts as zero, so the delete warning then omits the employee count.
		int cantidad = 0;
		try {
			PreparedStatement stmt = conn.prepareStatement(
				"select count(*) as cantidad from per_empleados_admon_campos where ID_EMPLEADO_ADMON_CAMPO_CONFIG = ?");
			stmt.setString(1, Campo1.getText());
			ResultSet rs = stmt.executeQuery();
			if (rs.next())
				cantidad = rs.getInt("cantidad");
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			System.out.println(e);
		}
		return cantidad;
	}

	/**
	 * Deletes the field definition together with the values the employees have stored for it, in
	 * one transaction.
	 */
	private boolean Eliminar() {
		// Employee values are deleted before the definition, so no stored value is left pointing
		// at a removed field.
		String[] sqls = {
			"DELETE FROM per_empleados_admon_campos WHERE ID_EMPLEADO_ADMON_CAMPO_CONFIG = ?",
			"DELETE FROM per_empleados_admon_campos_config WHERE ID_EMPLEADO_ADMON_CAMPO_CONFIG = ?"
		};
		try {
			// The ROLLBACK in the catch covers a failure in either statement, so the two deletes
			// go through together or not at all.
			Gt.START_TRANSACTION(conn);
			for (int i = 0; i < sqls.length; i++) {
				PreparedStatement stmt = conn.prepareStatement(sqls[i]);
				stmt.setString(1, Campo1.getText());
				System.out.println(sqls[i]);
				stmt.executeUpdate();
				stmt.close();
			}
			Gt.COMMIT(conn);
		} catch (SQLException e) {
			Gt.ROLLBACK(conn);
			System.out.println(e + " " + e.getErrorCode());
			Gt.WriteLog(e.toString(), conn);
			Ap.GetBdMessage(e.getErrorCode());
			return false;
		}
		// On success the selection is cleared so the listener no longer holds the deleted field.
		if (lsm != null)
			lsm.clearSelection();
		return true;
	}

	/**
	 * Clears the selection first so the listener cannot refill the detail, then prefills the next
	 * ORDEN, obligatorio No and type T before unlocking the panel for insertion.
	 */
	private void jButton3_actionPerformed(ActionEvent e) {
		if (lsm != null)
			lsm.clearSelection();
		CleanDetail();
		orden.setText(siguienteOrden());
		obligatorio.setSelectedItem("No");
		// SetEditableNuevo must run after this: the type listener fired here still sees the
		// previous modo and locks the controls.
		tipoCampo.setSelectedIndex(1);
		SetEditableNuevo();
		nombreCampo.grabFocus();
	}

	private void jButton5_actionPerformed(ActionEvent e) {
		if (SelectedItem)
			SetEditableUpdate();
		else
			Ap.GetMessage("No ha seleccionado ningun Registro !!!", 2, "Mensaje");
	}

	private void jButton4_actionPerformed(ActionEvent e) {
		if (SelectedItem)
			SetEditableDelete();
		else
			Ap.GetMessage("No ha seleccionado ningun Registro !!!", 2, "Mensaje");
	}

	/**
	 * Validation runs before the mode check. jButton1 is hidden in delete mode and disabled while
	 * browsing, so only insert and update reach here. Inserts need no confirmation, but updates
	 * ask first.
	 */
	private void jButton1_actionPerformed(ActionEvent e) {
		if (!Validar())
			return;
		if (MODO_NUEVO.equals(modo)) {
			if (Insertar()) {
				LoadTable();
				CleanDetail();
				SetNotEditable();
			}
		} else if (MODO_ACTUALIZAR.equals(modo)) {
			if (Ap.GetMessage("Esta Seguro que desea Actualizar este Registro ?", 4, "Mensaje de Sistema")) {
				if (Actualizar()) {
					LoadTable();
					CleanDetail();
					SetNotEditable();
				}
			}
		}
	}

	private void jButton2_actionPerformed(ActionEvent e) {
		// The count is taken before the confirmation so the question can say how many employees
		// lose their value, for example "en 3 empleado(s)".
		int valores = valoresRegistrados();
		String mensaje = "Esta Seguro que desea Eliminar este Registro ?";
		if (valores > 0)
			mensaje = "El campo tiene valores registrados en " + valores + " empleado(s), que tambien se eliminaran.\n" + mensaje;
		if (Ap.GetMessage(mensaje, 4, "Mensaje de Sistema")) {
			Eliminar();
			LoadTable();
			CleanDetail();
			SetNotEditable();
		}
	}
}
