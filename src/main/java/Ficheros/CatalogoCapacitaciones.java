/*
 * Keeps a flat Vector of code and name pairs read from per_capacitaciones_tipos and shows it
 * through an anonymous read-only table model. Picking a row re-reads that record by its code into
 * the detail fields and sets SelectedItem. The Actualizar and Eliminar toolbar buttons only switch
 * the detail panel into an update or delete mode while SelectedItem is true. The OK button in the
 * shared slot then runs the UPDATE or DELETE after a yes/no confirmation and reloads the list.
 * SelectedItem, the detail fields and the last selection model seen (lsm) are the state these
 * handlers share.
 */
package Ficheros;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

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
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Fichero de Tipos de Capacitaciones (per_capacitaciones_tipos, read by Capacitaciones.capacitacionNuevo
 * where ACTIVO = 'A'): list on the left, detail on the right, and the toolbar Nuevo / Actualizar /
 * Eliminar. "Nuevo" opens the modal IngresarTipoCapacitacion; the list reloads when it closes.
 */
public class CatalogoCapacitaciones extends JFrame {
	private JScrollPane jScrollPane1 = new JScrollPane();
	private JTable jTable1 = new JTable();
	private Connection conn = null;
	/**
	 * Set by the selection listener and cleared by CleanDetail; the Actualizar and Eliminar
	 * buttons refuse to act while it is false.
	 */
	public boolean SelectedItem = false;
	private JLabel jLabel2 = new JLabel();
	private JLabel jLabel3 = new JLabel();
	private JTextField Campo1 = new JTextField();
	private JButton jButton1 = new JButton();
	private JButton jButton2 = new JButton();
	private JButton jButton3 = new JButton();
	private JButton jButton4 = new JButton();
	private JButton jButton5 = new JButton();
	/**
	 * GetMessage with type 4 is used as a yes/no confirmation whose boolean result gates the
	 * update and the delete.
	 */
	ApplicationMessages Ap = new ApplicationMessages();
	GeneralTools Gt = new GeneralTools();
	private JPanel jPanel1 = new JPanel();
	private XYLayout xYLayout1 = new XYLayout();
	private JPanel jPanel2 = new JPanel();
	private XYLayout xYLayout2 = new XYLayout();
	Image Logo = new ImageIcon(getClass().getResource("Imagenes/LogoWS.png")).getImage();
	/** Two cells per row, code then name. */
	Vector columns = new Vector();
	/**
	 * Header captions, rebuilt on each LoadTable; getColumnName indexes this vector directly, so
	 * both entries must be present before the model is attached.
	 */
	Vector Nombrecolumns = new Vector();
	/**
	 * Maps row r, column c to index r*2+c of columns: with columns = ["3","Curso","7","Taller"],
	 * row 1 column 1 reads index 3, "Taller", and getRowCount gives 4/2 = 2.
	 */
	AbstractTableModel dataModel = new AbstractTableModel() {

			public int getColumnCount() {
				return 2;
			}

			public int getRowCount() {
				return columns.size() / 2;
			}

			public Object getValueAt(int row, int col) {
				return columns.elementAt(row * 2 + col);
			}

			public String getColumnName(int column) {
				return Nombrecolumns.elementAt(column).toString();
			}

			public Class getColumnClass(int c) {
				return String.class;
			}

			public boolean isCellEditable(int row, int col) { return false; }
		};
	private JPanel jPanel3 = new JPanel();
	private XYLayout xYLayout3 = new XYLayout();
	/**
	 * Last selection model the listener saw; it stays null until a row has been selected once,
	 * which is why clearSelection is always guarded by a null check.
	 */
	private ListSelectionModel lsm = null;
	private JLabel jLabel4 = new JLabel();
	private JTextField Campo2 = new JTextField();
	private JComboBox Campo4 = new JComboBox();

	public CatalogoCapacitaciones(Connection conn) {
		try {
			this.conn = conn;
			setIconImage(Logo);
			jbInit();
			this.setResizable(false);
			LoadTable();
			Gt.centerFrame(this);
			setIconImage(GeneralTools.logoWiploy);
			setResizable(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.getContentPane().setLayout(null);
		// With a null layout every panel is placed by its setBounds call: the list takes the left
		// 320 pixels and three stacked panels fill the right side from x 330.
		this.setSize(new Dimension(639, 239));
		this.setTitle(GeneralTools.getNombreEmpresa() + " -  Fichero de Tipos de Capacitaciones");
		jPanel3.setLayout(xYLayout3);
		jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		jPanel1.setLayout(xYLayout1);
		jPanel1.setBounds(new Rectangle(330, 5, 295, 90));
		jScrollPane1.setBounds(new Rectangle(5, 5, 320, 195));
		jPanel2.setLayout(xYLayout2);
		this.jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		jTable1.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				jTable1_mouseClicked(e);
			}
		});
		jLabel2.setText("Código:");
		jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jLabel3.setText("Nombre:");
		jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jButton1.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
		jButton1.setEnabled(false);
		jButton2.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
		jButton2.setEnabled(false);
		jPanel1.add(Campo4, new XYConstraints(70, 55, 110, 20));
		jPanel1.add(Campo2, new XYConstraints(70, 30, 210, 20));
		jPanel1.add(jLabel4, new XYConstraints(5, 60, 50, 15));
		jPanel1.add(Campo1, new XYConstraints(70, 5, 45, 20));
		jPanel1.add(jLabel3, new XYConstraints(5, 35, 50, 15));
		jPanel1.add(jLabel2, new XYConstraints(5, 10, 50, 15));
		jPanel2.add(jButton5, new XYConstraints(130, 10, 40, 30));
		jPanel2.add(jButton4, new XYConstraints(185, 10, 40, 30));
		jPanel2.add(jButton3, new XYConstraints(75, 10, 40, 30));
		// jButton1 (confirm update) and jButton2 (confirm delete) share one slot; only one is
		// visible at a time.
		jPanel3.add(jButton1, new XYConstraints(128, 5, 35, 30));
		jPanel3.add(jButton2, new XYConstraints(128, 5, 35, 30));
		this.getContentPane().add(jPanel3, null);
		this.getContentPane().add(jPanel2, null);
		this.getContentPane().add(jPanel1, null);
		this.jScrollPane1.getViewport().add(jTable1, null);
		this.getContentPane().add(jScrollPane1, null);
		// Taken from the table, not from dataModel, so the listener stays registered across the
		// setModel calls in LoadTable.
		ListSelectionModel rowSM = jTable1.getSelectionModel();
		jButton3.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton3_actionPerformed(e);
			}
		});
		jButton2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton2_actionPerformed(e);
			}
		});
		jButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton1_actionPerformed(e);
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
		// The code is the key of the update and the delete; it only comes from a selected row.
		Campo1.setEditable(false);
		rowSM.addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) {
					// Skips the intermediate events of a click or drag so the record is queried
					// once per settled selection.
					if (e.getValueIsAdjusting())
						return;
					lsm = (ListSelectionModel)e.getSource();
					// An empty selection follows clearSelection; the detail fields keep whatever
					// they showed.
					if (lsm.isSelectionEmpty()) {
						System.out.println("No rows are selected.");
					} else {
						TableModel model = jTable1.getModel();
						// Column 0 holds the code that SelectValue uses as its query key; if
						// several rows are selected, the first one wins.
						int selectedRow = lsm.getMinSelectionIndex();
						Object data = model.getValueAt(selectedRow, 0);
						SelectValue(data.toString());
						SelectedItem = true;
						// Any pending update or delete mode is cancelled whenever the selection
						// changes.
						SetNotEditable();
					}
				}
			});
		Icon Delete = new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_ELIMINAR));
		Icon Edit = new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_EDITAR));
		Icon New = new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_NUEVO));
		Icon Ok = new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_OK));
		jButton4.setToolTipText("Eliminar Registro");
		Campo4.setFont(new Font("Tahoma", Font.PLAIN, 13));
		Campo4.setEnabled(false);
		Campo2.setFont(new Font("Tahoma", Font.PLAIN, 13));
		Campo2.setEditable(false);
		jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jLabel4.setText("Estado:");
		jButton1.setIcon(Ok);
		jButton2.setIcon(Ok);
		jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		jButton5.setToolTipText("Actualizar Registro");
		jButton3.setToolTipText("Nuevo Registro");
		jPanel3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		jPanel3.setBounds(new Rectangle(330, 100, 295, 45));
		Campo1.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		jPanel2.setBounds(new Rectangle(330, 150, 295, 50));
		jButton4.setIcon(Delete);
		jButton5.setIcon(Edit);
		jButton3.setIcon(New);
		// The empty first item lets CleanDetail show no state.
		Campo4.addItem("");
		Campo4.addItem("Activo");
		Campo4.addItem("Inactivo");
		// Starts with every detail control locked and the update OK button shown but disabled.
		SetNotEditable();
	}

	private void jTable1_mouseClicked(MouseEvent e) {

	}

	/**
	 * Reloads every training type ordered by name.
	 */
	private void LoadTable() {
		try {
			PreparedStatement stmt =
				conn.prepareStatement("select ID_TIPO_CAPACITACION, NOMBRE_TIPO_CAPACITACION from per_capacitaciones_tipos ORDER BY NOMBRE_TIPO_CAPACITACION");
			ResultSet rs = stmt.executeQuery();
			// The vectors are emptied only after the query has succeeded, so a failing query
			// leaves the previous list on screen.
			columns.removeAllElements();
			Nombrecolumns.removeAllElements();
			Nombrecolumns.add("Cód.");
			Nombrecolumns.add("Nombre");
			while (rs.next()) {
				// Each row appends exactly two entries, code then name, which keeps the pairing
				// that getValueAt's index arithmetic needs.
				columns.add(rs.getString("ID_TIPO_CAPACITACION"));
				columns.add(Gt.MyNvl(rs.getString("NOMBRE_TIPO_CAPACITACION")));
			}
			rs.close();
			stmt.close();
			jTable1.setModel(dataModel);
			// setModel does nothing when the model is already set, so the reload is announced here.
			dataModel.fireTableDataChanged();
			// getColumn looks columns up by header text, so the captions in Nombrecolumns must be
			// distinct.
			jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(40);
			jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(260);
			jTable1.setRowHeight(20);
			jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
			// The header renderer is rebuilt on every reload, centring the bold captions on a grey
			// background.
			DefaultTableCellRenderer renderer =
				new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(SwingConstants.CENTER);
			renderer.setBackground(new Color(224, 223, 227));
			renderer.setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
			renderer.setBorder(jTable1.getBorder());

			JTableHeader tj = jTable1.getTableHeader();
			tj.setDefaultRenderer(renderer);
		} catch (SQLException e) {
			System.out.println(e);
			Ap.GetMessage("Se produjo un Error:\n" + e, 1, "Error de Base de Datos");
		}
	}

	/**
	 * Fills the detail panel from the record with the given code; an unknown code leaves the
	 * fields unchanged because the loop body never runs, and SQL errors are only printed.
	 */
	public void SelectValue(String code) {
		try {
			PreparedStatement stmt =
				conn.prepareStatement("select ID_TIPO_CAPACITACION, NOMBRE_TIPO_CAPACITACION, ACTIVO FROM per_capacitaciones_tipos WHERE ID_TIPO_CAPACITACION = ?");
			stmt.setString(1, code);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {
				Campo1.setText(rs.getString("ID_TIPO_CAPACITACION"));
				Campo2.setText(rs.getString("NOMBRE_TIPO_CAPACITACION"));
				// Only "A" is shown as "Activo"; capacitacionNuevo lists ACTIVO = 'A' only.
				if ("A".equals(rs.getString("ACTIVO")))
					Campo4.setSelectedItem("Activo");
				else
					Campo4.setSelectedItem("Inactivo");
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			System.out.println(e);
		}
	}

	private void SetEditableUpdate() {
		Campo2.setEditable(true);
		Campo4.setEnabled(true);
		jButton1.setEnabled(true);
		jButton2.setEnabled(false);
		jButton1.setVisible(true);
		jButton2.setVisible(false);
	}

	private void SetEditableDelete() {
		Campo2.setEditable(false);
		Campo4.setEnabled(false);
		jButton1.setEnabled(false);
		jButton2.setEnabled(true);
		jButton1.setVisible(false);
		jButton2.setVisible(true);
	}

	private void SetNotEditable() {
		Campo2.setEditable(false);
		Campo4.setEnabled(false);
		jButton1.setEnabled(false);
		jButton2.setEnabled(false);
		jButton1.setVisible(true);
		jButton2.setVisible(false);
	}

	public void CleanDetail() {
		Campo2.setText("");
		Campo1.setText("");
		Campo4.setSelectedItem("");
		SelectedItem = false;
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
	 * Writes the name and state for the code shown in Campo1; on an SQL error it logs through
	 * WriteLog, shows the message and returns false.
	 */
	private boolean Actualizar() {
		try {
			String sql =
				"UPDATE per_capacitaciones_tipos " +
				"SET NOMBRE_TIPO_CAPACITACION = ?, " + "ACTIVO = ? " +
				"WHERE ID_TIPO_CAPACITACION = ?";
			System.out.println(sql);
			PreparedStatement stmt = conn.prepareStatement(sql);
			stmt.setString(1, Campo2.getText());
			// "Activo" gives "A" and "Inactivo" gives "I".
			stmt.setString(2, Campo4.getSelectedItem().toString().substring(0, 1));
			stmt.setString(3, Campo1.getText());
			stmt.executeUpdate();
			stmt.close();
			return true;
		} catch (SQLException e) {
			System.out.println(e);
			Gt.WriteLog(e.toString(), conn);
			Ap.GetMessage("Se produjo un Error:\n" + e, 1, "Error de Base de Datos");
			return false;
		}
	}

	/**
	 * Deletes by the code in Campo1; a database error is shown through GetBdMessage using its
	 * vendor error code, and the selection is then kept.
	 */
	private boolean Eliminar() {
		try {
			String sql =
				"DELETE FROM per_capacitaciones_tipos " +
				"WHERE ID_TIPO_CAPACITACION = ?";
			System.out.println(sql);
			PreparedStatement stmt = conn.prepareStatement(sql);
			stmt.setString(1, Campo1.getText());
			stmt.executeUpdate();
			stmt.close();
		} catch (SQLException e) {
			System.out.println(e + " " + e.getErrorCode());
			Gt.WriteLog(e.toString(), conn);
			Ap.GetBdMessage(e.getErrorCode());
			return false;
		}
		// After a successful delete the selection is cleared so the listener no longer holds the
		// deleted record.
		if (lsm != null)
			lsm.clearSelection();
		return true;
	}

	/**
	 * Confirms an update: the name must be non-blank and a state must be chosen before the
	 * question is asked; after the attempt the list is reloaded and the panel locked.
	 */
	private void jButton1_actionPerformed(ActionEvent e) {
		if (Campo2.getText().trim().length() == 0) {
			Ap.GetMessage("El nombre del tipo de capacitacion no puede ser vacio !!!",
				3, "Mensaje de Sistema");
			Campo2.grabFocus();
			return;
		}
		// The empty first item counts as no state; Actualizar's substring(0, 1) would fail on it.
		if (Campo4.getSelectedItem() == null || Campo4.getSelectedItem().toString().length() == 0) {
			Ap.GetMessage("Debe seleccionar el estado.", 3, "Mensaje de Sistema");
			return;
		}
		if (Ap.GetMessage("Esta Seguro que desea Actualizar este Registro ?",
					4, "Mensaje de Sistema")) {
			Actualizar();
			LoadTable();
			SetNotEditable();
		}
	}

	/**
	 * CleanDetail follows the reload so SelectedItem is false and the deleted code cannot be used
	 * by a later update or delete.
	 */
	private void jButton2_actionPerformed(ActionEvent e) {
		if (Ap.GetMessage("Esta Seguro que desea Eliminar este Registro ?",
					4, "Mensaje de Sistema")) {
			Eliminar();
			LoadTable();
			CleanDetail();
			SetNotEditable();
		}
	}

	private void jButton3_actionPerformed(ActionEvent e) {
		// The dialog is modal, so the list below is reloaded once it has been closed.
		IngresarTipoCapacitacion Frame = new IngresarTipoCapacitacion(this, "", true, conn);
		Frame.setVisible(true);
		// After the dialog closes, the detail is cleared and locked so nothing refers to a record
		// chosen before it opened.
		CleanDetail();
		SetNotEditable();
		LoadTable();
		if (lsm != null)
			lsm.clearSelection();
	}
}
