/*
 * Shows a Swing window that lists the current company's employee alta records, filtered by date
 * range, employee code, surname, branch and alta type, with buttons to create, edit, view or
 * delete one. The constructor builds the widgets in jbInit, fills the combos and default dates,
 * then calls LoadTable. LoadTable rebuilds a flat Vector that the anonymous table model reads as
 * seven cells per row. Typing in the code or surname field, changing a combo, or pressing Buscar
 * reruns LoadTable. The edit, view and delete actions first pass a permission code to
 * FrameSolriMex.s.ValidarOpcion, then read the alta id from the hidden seventh column of the
 * selected row.
 */
package Altas;

import EllaVex.beansGenericoString;

import SolriMex.FrameSolriMex;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class altasAdministrador extends JFrame {
	private JPanel jPanel1 = new JPanel();
	private XYLayout xYLayout1 = new XYLayout();
	private JLabel jLabel1 = new JLabel();
	private JButton jButton1 = new JButton();
	private JScrollPane jScrollPane1 = new JScrollPane();
	/**
	 * Shared by every query here, by the Gt helpers and by the altasNuevo dialogs opened from this
	 * window.
	 */
	private Connection conn = null;
	private ApplicationMessages Ap = new ApplicationMessages();
	/**
	 * Set by the selection listener from column 6 of the selected row; the button handlers read
	 * the table model directly instead.
	 */
	private String idAltaSeleccionada = "";
	private GeneralTools Gt = new GeneralTools();
	/**
	 * Passed to each ValidarOpcion permission check and to every altasNuevo dialog.
	 */
	private String IdUsuario = "";

	/**
	 * Row-major cell storage, seven entries per row in this order: employee id, name, type name,
	 * date, two blanks, alta id. Nombrecolumns holds the seven matching headers.
	 */
	Vector columns = new Vector();
	Vector Nombrecolumns = new Vector();

	/**
	 * Reads the flat columns Vector as a seven-column grid, so its size must stay a multiple of
	 * seven. getRowCount uses integer division, so 21 entries give 3 rows.
	 */
	TableModel dataModel = new AbstractTableModel() {
		public int getColumnCount() {
			return 7;
		}

		public int getRowCount() {
			return columns.size() / 7;
		}

		public Object getValueAt(int row, int col) {
			// (row + 1 - 1) reduces to row, so cell (2, 6) is element 7*2+6 = 20, which is the
			// third row's alta id.
			return columns.elementAt((7 * (row + 1 - 1)) + col);
		}

		public String getColumnName(int column) {
			return Nombrecolumns.elementAt(column).toString();
		}

		// The class comes from the value in row 0 of that column; a null cell there yields
		// Object.class.
		public Class getColumnClass(int c) {
			Object value = getValueAt(0, c);
			return value == null ? Object.class : value.getClass();
		}

		// The grid is read-only, and setValueAt below discards any write, so cells only change
		// when LoadTable refills the Vector.
		public boolean isCellEditable(int row, int col) {
			return false;
		}

		public void setValueAt(Object aValue, int row, int column) {
		}

	};

	private JTable jTable1 = new JTable();
	private JLabel jLabel2 = new JLabel();
	private JTextField Codigo = new JTextField();
	private JTextField Apellidos = new JTextField();

	private JButton jButton4 = new JButton();
	/**
	 * Filled by the selection listener from column 4, which LoadTable always sets to an empty
	 * string.
	 */
	private String TipoDescuento = "";

	Icon agregar = new ImageIcon(getClass().getResource("/Altas/Imagenes/user1_up_add.png"));
	Icon eliminar = new ImageIcon(getClass().getResource("/Altas/Imagenes/user1_up_delete.png"));
	Icon edit = new ImageIcon(getClass().getResource("/Altas/Imagenes/user1_up_edit.png"));
	Icon imprimir = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/printer2.png"));
	ImageIcon layer = new ImageIcon(getClass().getResource(GeneralTools.LAYER));

	/**
	 * Captured by the selection listener so that LoadTable can clear the old selection after it
	 * swaps in new rows.
	 */
	ListSelectionModel lsm = null;
	private JButton jButton7 = new JButton();
	private JLabel jLabel4 = new JLabel();
	private JLabel jLabel5 = new JLabel();
	private JLabel jLabel6 = new JLabel();
	private JButton jButton5 = new JButton();
	private JButton jButton8 = new JButton();
	private JLabel jLabel7 = new JLabel();
	private JComboBox idTipoAlta = new JComboBox();
	private JLabel jLabel3 = new JLabel();
	private JComboBox sucursal = new JComboBox();
	private JLabel jLabel9 = new JLabel();
	private JLabel jLabel8 = new JLabel();
	/**
	 * Both pickers use a zero-padded, year-first format, so comparing their text as strings, as
	 * jButton1_actionPerformed does, matches chronological order.
	 */
	private JPanelDatePicker fechaInicio = new JPanelDatePicker("yyyy/MM/dd");
	private JPanelDatePicker fechaFin = new JPanelDatePicker("yyyy/MM/dd");

	/**
	 * The order of steps matters: the widgets must exist (jbInit) and the branch combo and dates
	 * must be set before the first LoadTable, because the query reads them. Any exception is only
	 * printed, so the window can still open partly initialized.
	 */
	public altasAdministrador(Connection conn, String IdUsuario) {
		try {
			this.conn = conn;
			this.IdUsuario = IdUsuario;
			jbInit();
			setResizable(false);
			Gt.centerFrame(this);
			Gt.loadSucursalesPorEmpresa(conn, sucursal, "- Todas -");
			// The default range runs from Gt.ObtenerFecha(-60, conn) to Gt.ObtenerFecha(0, conn);
			// both values are obtained through the database connection.
			fechaInicio.setText(Gt.ObtenerFecha(-60, conn));
			fechaFin.setText(Gt.ObtenerFecha(0, conn));
			LoadTable();
			// Replaces the "Sucursal:" text that jbInit gave this label with the name that Gt
			// returns for the company's establishment type.
			jLabel3.setText(Gt.nombreTipoEstablecimiento(conn, GeneralTools.getIdEmpresa()));
			Gt.loadTipoAltas(conn, idTipoAlta, "- Todas -");
			Gt.centerFrame(this);
			setIconImage(GeneralTools.logoWiploy);
			setResizable(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The content pane uses no layout manager, so each component placed there needs explicit
	 * setBounds. jPanel1 uses XYLayout with fixed positions instead.
	 */
	private void jbInit() throws Exception {
		jButton4.setIcon(agregar);
		getContentPane().setLayout(null);
		setSize(new Dimension(760, 598));
		setTitle(GeneralTools.getNombreEmpresa() + " -  Administracion de Altas");
		jPanel1.setBounds(new Rectangle(5, 5, 745, 90));
		jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		jPanel1.setLayout(xYLayout1);
		jPanel1.setFont(new Font("Arial", Font.PLAIN, 11));
		jLabel1.setText("Codigo:");
		jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jButton1.setText("Buscar");
		jButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton1_actionPerformed(e);
			}
		});

		jScrollPane1.setBounds(new Rectangle(5, 100, 745, 390));
		// With auto-resize off, the preferred widths set in LoadTable are kept, and wide rows
		// scroll horizontally.
		jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		jTable1.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				jTable1_mouseClicked(e);
			}
		});

		jPanel1.add(jLabel8, new XYConstraints(3, 13, 80, 15));
		jPanel1.add(jLabel9, new XYConstraints(208, 13, 80, 15));
		jPanel1.add(sucursal, new XYConstraints(78, 58, 310, 20));
		jPanel1.add(jLabel3, new XYConstraints(3, 63, 80, 15));
		jPanel1.add(idTipoAlta, new XYConstraints(453, 33, 280, 20));
		jPanel1.add(jLabel7, new XYConstraints(393, 38, 100, 15));
		jPanel1.add(Apellidos, new XYConstraints(78, 33, 310, 20));
		jPanel1.add(Codigo, new XYConstraints(453, 8, 120, 20));
		jPanel1.add(jLabel2, new XYConstraints(3, 38, 80, 15));
		jPanel1.add(jButton1, new XYConstraints(658, 3, 75, 20));
		jPanel1.add(jLabel1, new XYConstraints(393, 13, 80, 15));
		jPanel1.add(fechaInicio, new XYConstraints(78, 8, 110, 20));
		jPanel1.add(fechaFin, new XYConstraints(278, 8, 110, 20));
		jScrollPane1.getViewport().add(jTable1, null);
		// The date text cannot be typed in, so it only changes through the picker and keeps the
		// yyyy/MM/dd format that the SQL and the string comparison rely on.
		fechaInicio.setTextFieldEditable(false);
		fechaInicio.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
		fechaInicio.setLabelPreferedSize(new Dimension(0, 0));
		fechaInicio.setFont(new Font("Tahoma", Font.PLAIN, 13));
		fechaInicio.setTextFieldEditable(false);
		fechaFin.setTextFieldEditable(false);
		fechaFin.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
		fechaFin.setLabelPreferedSize(new Dimension(0, 0));
		fechaFin.setFont(new Font("Tahoma", Font.PLAIN, 13));
		fechaFin.setTextFieldEditable(false);
		getContentPane().add(jButton8, null);
		getContentPane().add(jButton5, null);
		getContentPane().add(jLabel6, null);
		getContentPane().add(jLabel5, null);
		getContentPane().add(jScrollPane1, null);
		getContentPane().add(jPanel1, null);
		getContentPane().add(jButton4, null);
		getContentPane().add(jButton7, null);

		ListSelectionModel rowSM = jTable1.getSelectionModel();

		jButton7.setIcon(imprimir);
		jButton7.setMargin(new Insets(2, 2, 2, 2));
		jButton7.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButton7.setHorizontalTextPosition(SwingConstants.CENTER);
		jButton7.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jButton7.setText(Gt.Underline("Consultar<br>Alta", 1));
		jButton7.setBounds(new Rectangle(200, 495, 60, 65));
		jButton7.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton7_actionPerformed(e);
			}
		});

		jButton4.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton4_actionPerformed(e);
			}
		});
		jButton4.setMargin(new Insets(1, 2, 1, 2));
		jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
		jButton4.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jButton4.setText(Gt.Underline("Nuevo<br>Alta", 1));
		jButton4.setMnemonic('N');
		jButton4.setBounds(new Rectangle(5, 495, 60, 65));
		Apellidos.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				jTextField2_keyReleased(e);
			}
		});
		Codigo.addKeyListener(new java.awt.event.KeyAdapter() {
			public void keyReleased(KeyEvent e) {
				jTextField1_keyReleased(e);
			}
		});
		Apellidos.setFont(new Font("Tahoma", Font.PLAIN, 13));
		Codigo.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jLabel2.setText("Apellidos:");
		jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

		// Keeps the selected row's alta id (column 6) and column 4 value in fields. Events fired
		// while the selection is still changing are skipped, so each click is handled once.
		rowSM.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Ignore extra messages.
				if (e.getValueIsAdjusting())
					return;
				lsm = (ListSelectionModel) e.getSource();
				// The selection becomes empty when LoadTable calls clearSelection after a reload.
				if (lsm.isSelectionEmpty()) {
					System.out.println("No rows are selected.");
				} else {
					TableModel model = jTable1.getModel();
					int selectedRow = lsm.getMinSelectionIndex();
					Object data = model.getValueAt(selectedRow, 6);
					idAltaSeleccionada = data.toString();
					TipoDescuento = model.getValueAt(selectedRow, 4).toString();
					System.out.println("Row " + selectedRow + " is now selected. value = " + data);
				}
			}
		});
		jLabel9.setText("Fecha Fin:");
		jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jLabel8.setText("Fecha Inicio:");
		jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jLabel3.setText("Sucursal:");
		sucursal.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				sucursal_actionPerformed(e);
			}
		});
		jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jLabel7.setText("Tipo Alta:");
		idTipoAlta.setFont(new Font("Tahoma", Font.PLAIN, 13));
		idTipoAlta.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				idTipoAlta_actionPerformed(e);
			}
		});
		jButton8.setText(Gt.Underline("Borrar<br>Alta", 1));
		jButton8.setMnemonic('B');
		jButton8.setToolTipText(null);
		jButton8.setIcon(eliminar);
		jButton8.setMargin(new Insets(2, 1, 2, 1));
		jButton8.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButton8.setHorizontalTextPosition(SwingConstants.CENTER);
		jButton8.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jButton8.setBounds(new Rectangle(135, 495, 60, 65));
		jButton8.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton8_actionPerformed(e);
			}
		});
		jButton5.setIcon(edit);
		jButton5.setMargin(new Insets(1, 2, 1, 2));
		jButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButton5.setHorizontalTextPosition(SwingConstants.CENTER);
		jButton5.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jButton5.setText(Gt.Underline("Editar<br>Alta", 1));
		jButton5.setMnemonic('E');
		jButton5.setBounds(new Rectangle(70, 495, 60, 65));
		jButton5.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton5_actionPerformed(e);
			}
		});
		jLabel6.setText("jLabel6");
		jLabel6.setBounds(new Rectangle(265, 495, 485, 65));
		jLabel6.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		jLabel6.setIcon(layer);
		jLabel5.setText("jLabel3");
		jLabel5.setBounds(new Rectangle(840, 365, 55, 65));
		jLabel5.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		jLabel5.setIcon(layer);
		jLabel4.setText("jLabel4");
	}

	/**
	 * Builds one SELECT joining altas, alta types and employees. Dates, company id, branch id and
	 * type id are concatenated into the text, while the code and surname filters are added as ?
	 * placeholders. Example: with only a surname of "Lop" the SQL has one ?, bound to "%Lop%";
	 * with both filters set, index 1 is the code and index 2 is the surname.
	 */
	public void LoadTable() {
		try {
			String sql = "SELECT a.ID_ALTA," + "DATE_FORMAT(a.FECHA,'%d/%m/%Y') AS FECHA,"
					+ "a.ID_EMPLEADO,       a.COMENTARIOS," + "a.ID_TIPO_ALTA,       b.NOMBRE_TIPO_ALTA,        "
					+ "concat(c.APELLIDOS_EMPLEADO , ', ' , c.NOMBRE_EMPLEADO) AS NOMBRE"
					+ ", a.ID_SUCURSAL " + " FROM per_altas a, per_altas_tipos b, per_empleados_admon c "
					+ "WHERE a.ID_TIPO_ALTA = b.ID_TIPO_ALTA AND   a.ID_EMPLEADO = c.ID_EMPLEADO " + "and   a.FECHA >= '"
					+ fechaInicio.getText() + "' " + "and   a.FECHA <= '" + fechaFin.getText() + "' "
					+ "and   a.id_empresa = " + GeneralTools.getIdEmpresa() + " "
					+ (Codigo.getText().length() > 0 ? "AND a.ID_EMPLEADO = ? " : "") + " "
					+ (Apellidos.getText().length() > 0
							? "AND c.APELLIDOS_EMPLEADO LIKE ? "
							: "")
							+ " "
							+ (sucursal.getSelectedIndex() > 0
									? "and   a.ID_SUCURSAL = " + ((beansGenericoString) sucursal.getSelectedItem()).getId()
											+ " "
											: "")
											+ (idTipoAlta.getSelectedIndex() > 0
													? "and   a.id_tipo_alta = " + ((beansGenericoString) idTipoAlta.getSelectedItem())
													.getId() + " " : "");

			// Newest altas come first.
			sql = sql + "order by a.FECHA DESC";
			System.out.println(sql);
			PreparedStatement stmt = conn.prepareStatement(sql);
			try {
			// user-typed filters are bound as parameters
			int param = 1;
			if (Codigo.getText().length() > 0) {
				stmt.setString(param++, Codigo.getText());
			}
			if (Apellidos.getText().length() > 0) {
				stmt.setString(param++, "%" + Apellidos.getText() + "%");
			}
			ResultSet rs = stmt.executeQuery();
			// The old rows are cleared only after executeQuery succeeds, so a failing query leaves
			// the previous table contents in place.
			columns.removeAllElements();
			Nombrecolumns.removeAllElements();
			Nombrecolumns.add("Codigo");
			Nombrecolumns.add("Empleado");
			Nombrecolumns.add("Tipo");
			Nombrecolumns.add("Fecha");
			// Three empty headers cover columns 4 to 6; column 6 carries the alta id that every
			// action reads.
			Nombrecolumns.add("");
			Nombrecolumns.add("");
			Nombrecolumns.add("");
			String id = "";
			while (rs.next()) {
				columns.add(rs.getString("ID_EMPLEADO"));
				columns.add(rs.getString("NOMBRE"));
				// JDBC matches column labels without regard to case, so this finds
				// NOMBRE_TIPO_ALTA.
				columns.add(rs.getString("NOmBRE_TIPO_ALTA"));
				columns.add(rs.getString("fecha"));
				columns.add("");
				columns.add("");
				columns.add(rs.getString("id_alta"));
			}
			rs.close();
			} finally {
				stmt.close();
			}
			// Setting the model rebuilds the table's columns, so the widths and renderers below
			// must be applied again after every load.
			jTable1.setModel(dataModel);

			jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(100);
			jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(300);
			jTable1.getColumn(jTable1.getColumnName(2)).setPreferredWidth(200);
			jTable1.getColumn(jTable1.getColumnName(3)).setPreferredWidth(75);
			JCheckBox checkBox = new JCheckBox();
			jTable1.setRowHeight(20);

			jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			DefaultTableCellRenderer rendererR = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(SwingConstants.CENTER);
			rendererR.setHorizontalAlignment(SwingConstants.RIGHT);
			// Columns are looked up by header text, and getColumn returns the first match, so the
			// empty header here resolves to column 4.
			jTable1.getColumn(jTable1.getColumnName(3)).setCellRenderer(rendererR);
			jTable1.getColumn(jTable1.getColumnName(4)).setCellRenderer(rendererR);
			renderer.setBackground(new Color(224, 223, 227));
			renderer.setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
			renderer.setBorder(jTable1.getBorder());
			JTableHeader tj = jTable1.getTableHeader();
			// The centred, grey, bold renderer is used for the header rather than for any cells.
			tj.setDefaultRenderer(renderer);
			// The old selection indexes refer to the previous rows, so they are cleared once the
			// new data is in.
			if (lsm != null) {
				lsm.clearSelection();
			}
			jTable1.clearSelection();

		} catch (SQLException e) {
			// SQL errors are printed and shown with message type 1, and the table keeps whatever
			// it held before.
			System.out.println(e);
			Ap.GetMessage(e.toString(), 1, "");
		}
	}

	/**
	 * Compares the yyyy/MM/dd strings directly; a start later than the end blocks the search.
	 */
	private void jButton1_actionPerformed(ActionEvent e) {
		if (fechaInicio.getText().compareTo(fechaFin.getText()) > 0) {
			Ap.GetMessage("La fecha de inicio no puede ser mayor a la fecha de fin.", 1, "");
			return;
		}
		LoadTable();
	}

	/**
	 * Every key release reruns the full query, including keys that do not change the text.
	 */
	private void jTextField1_keyReleased(KeyEvent e) {
		LoadTable();
	}

	private void jTextField2_keyReleased(KeyEvent e) {
		LoadTable();
	}

	private void Estado_actionPerformed(ActionEvent e) {
		LoadTable();
	}

	/**
	 * Permission "533" is required. An empty id with the last flag false opens altasNuevo for a
	 * new record.
	 */
	private void jButton4_actionPerformed(ActionEvent e) {

		if (!FrameSolriMex.s.ValidarOpcion("533", IdUsuario, conn, true, false)) {
			return;
		}
		altasNuevo ad = new altasNuevo(this, conn, "", IdUsuario, false);
		ad.setVisible(true);
	}

	/**
	 * Permission "536" is required. The last flag true opens the selected alta, found by column 6,
	 * in the view/print mode of altasNuevo.
	 */
	private void jButton7_actionPerformed(ActionEvent e) {

		if (!FrameSolriMex.s.ValidarOpcion("536", IdUsuario, conn, true, false)) {
			return;
		}
		if (jTable1.getSelectedRow() < 0) {
			Ap.GetMessage("Debe de seleccionar un registro a Imprimir.", 2, "");
			return;
		}
		altasNuevo ad = new altasNuevo(this, conn, jTable1.getModel().getValueAt(jTable1.getSelectedRow(), 6).toString(), IdUsuario,
				true);
		ad.setVisible(true);
	}

	/**
	 * Permission "534" is required. The selected row's column 6 id with flag false opens
	 * altasNuevo for editing.
	 */
	private void jButton5_actionPerformed(ActionEvent e) {

		if (!FrameSolriMex.s.ValidarOpcion("534", IdUsuario, conn, true, false)) {
			return;
		}
		if (jTable1.getSelectedRow() < 0) {
			Ap.GetMessage("Debe de seleccionar un descuento a editar.", 2, "");
			return;
		}
		altasNuevo ad = new altasNuevo(this, conn, jTable1.getModel().getValueAt(jTable1.getSelectedRow(), 6).toString(), IdUsuario,
				false);
		ad.setVisible(true);
	}

	/**
	 * A double-click goes through the same permission and selection checks as the edit button.
	 */
	private void jTable1_mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2) {
			jButton5_actionPerformed(null);
		}
	}

	/**
	 * Permission "535", a selected row and a confirmation (message type 4 returns the user's
	 * answer) are all required. The reload runs after eliminar because eliminar reads the
	 * still-selected row.
	 */
	private void jButton8_actionPerformed(ActionEvent e) {
		if (!FrameSolriMex.s.ValidarOpcion("535", IdUsuario, conn, true, false)) {
			return;
		}
		if (jTable1.getSelectedRow() < 0) {
			Ap.GetMessage("Debe de seleccionar un alta a eliminar.", 2, "");
			return;
		}
		if (Ap.GetMessage("Esta Seguro que desea ELIMINAR el alta ?", 4, "Confirmacion")) {
			eliminar();
			LoadTable();
		}
	}

	/**
	 * Deletes the selected alta and then calls PLANILLAS_ALTAS_BAJAS with that row's employee id,
	 * all inside one transaction. On an SQLException both steps are rolled back and the error is
	 * shown.
	 */
	private void eliminar() {

		String sql = "delete from per_altas where id_alta = " + jTable1.getModel().getValueAt(jTable1.getSelectedRow(), 6).toString();
		try {
			Gt.START_TRANSACTION(conn);
			Statement stmt = conn.createStatement();
			try {
				stmt.executeUpdate(sql);
			} finally {
				stmt.close();
			}

			CallableStatement cs = conn.prepareCall("{call PLANILLAS_ALTAS_BAJAS(?)}");
			try {
				// Column 0 holds the employee id, so the procedure receives the employee rather
				// than the alta id.
				cs.setString(1, jTable1.getModel().getValueAt(jTable1.getSelectedRow(), 0).toString()); // id_empleado
				cs.execute();
			} finally {
				cs.close();
			}

			Gt.COMMIT(conn);
		} catch (SQLException e) {
			Gt.ROLLBACK(conn);
			Ap.GetMessage(e.toString(), 1, "");
		}
	}

	/**
	 * Skips the reload while the combo has no items, so an event fired on an empty combo does not
	 * query.
	 */
	private void idTipoAlta_actionPerformed(ActionEvent e) {
		if (idTipoAlta.getItemCount() > 0) {
			LoadTable();
		}
	}

	/**
	 * Uses the same empty-combo guard as the alta-type combo; a branch index of 0 ("- Todas -")
	 * leaves the branch filter off.
	 */
	private void sucursal_actionPerformed(ActionEvent e) {
		if (sucursal.getItemCount() > 0) {
			LoadTable();
		}

	}
}
