/*
 * Lists records from per_quavovio_otros joined to their employees for the chosen date range and
 * company, and narrows them as the user types an employee code or surname or picks a branch. The
 * user can add, delete or preview a record. LoadTable fills the flat columns vector, which the
 * anonymous table model reads eight cells per row. The selection listener copies the chosen row's
 * id into idAguinaldo, which the delete and preview handlers then use. Each filter change and each
 * add or delete calls LoadTable again. The add, delete and preview handlers first call
 * ValidarOpcion with their own option code and return when it is false.
 */
package Quavovio;

import EllaVex.beansGenericoString;

import SolriMex.FrameSolriMex;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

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
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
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
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * The content pane has a null layout and its children have fixed bounds, so the frame is made
 * non-resizable after jbInit.
 */
public class quavovioAdministrador extends JFrame {
	private JPanel jPanel1 = new JPanel();
	private XYLayout xYLayout1 = new XYLayout();
	private JLabel jLabel1 = new JLabel();
	private JButton jButton1 = new JButton();
	private JScrollPane jScrollPane1 = new JScrollPane();
	private JPanel jPanel2 = new JPanel();
	private XYLayout xYLayout2 = new XYLayout();
	private JButton jButton3 = new JButton();
	/**
	 * Supplied by the caller and passed to every query, the delete, the report, the new-record
	 * dialog and each ValidarOpcion call; nothing in this frame closes it.
	 */
	private Connection conn = null;
	private ApplicationMessages Ap = new ApplicationMessages();
	/**
	 * Id of the last selected row, read from model column 7 by the selection listener. It is not
	 * reset when the selection clears, so the delete and preview handlers test getSelectedRow
	 * before using it.
	 */
	private String idAguinaldo = "";
	private GeneralTools Gt = new GeneralTools();
	private String IdUsuario = ""; 
	/**
	 * Cell store for the table model, row-major with eight cells per row: cell (row, col) is at
	 * index 8*row + col. So row 2, column 7 is index 23, and 24 cells make three rows.
	 */
	Vector<Object> columns = new Vector<Object>();
	/**
	 * Header names, rebuilt by LoadTable; the headers of columns 5 and 6 are empty and column 7
	 * holds the record id.
	 */
	Vector<Object> Nombrecolumns = new Vector<Object>();
	
	 TableModel dataModel = new AbstractTableModel() {
	       public int getColumnCount() { return 8; }
	       public int getRowCount() { return columns.size()/getColumnCount(); }
		public Object getValueAt(int row, int col) { return columns.elementAt(getColumnCount() * (row+1-1) + col); }
	       public String getColumnName(int column) {return Nombrecolumns.elementAt(column).toString();} 
	       // Reports the runtime class of row 0's cell for that column, and falls back to Object
	       // when the table is empty or that cell is null, as for a record with no comment.
	       public Class getColumnClass(int c) {return getRowCount() > 0 && getValueAt(0, c) != null ? getValueAt(0, c).getClass() : Object.class;}

	       // Only column 0 reports itself editable, but setValueAt keeps nothing, so text typed
	       // there reverts to the loaded value.
	       public boolean isCellEditable(int row, int col){
	       	       if (col == 0)
	       	       	       return true;
	       	       else
	       	       	       return false; 
	       }
	       
	       public void setValueAt(Object aValue, int row, int column) {
	           // edits are discarded
	       }
	     };
	  private JTable jTable1 = new JTable();
	private JLabel jLabel2 = new JLabel();
	private JTextField Codigo = new JTextField();
	private JTextField Apellidos = new JTextField();
	  private JButton jButton4 = new JButton();
	  private JButton jButton6 = new JButton();
		private String TipoDescuento = "";
		
	  /**
	   * These resources load during field initialisation, before the constructor's try block runs,
	   * so a missing image path ends construction with an exception that block does not catch.
	   */
	  Icon agregar = new ImageIcon(this.getClass().getResource("/Quavovio/Imagenes/goldbar_add.png"));
	  Icon eliminar = new ImageIcon(this.getClass().getResource("/Quavovio/Imagenes/goldbar_delete.png"));
	  Icon imprimir  = new ImageIcon(this.getClass().getResource("/SolriMex/Imagenes/printer2.png"));
	  private ListSelectionModel lsm = null;
	  private JLabel jLabel3 = new JLabel();
	  private JComboBox sucursal = new JComboBox();
	  private JLabel jLabel9 = new JLabel();
	  private JLabel jLabel8 = new JLabel();
	  private JPanelDatePicker fechaInicio = new JPanelDatePicker("yyyy/MM/dd");
	  private JPanelDatePicker fechaFin   = new JPanelDatePicker("yyyy/MM/dd");
	  ImageIcon layer = new ImageIcon(this.getClass().getResource(GeneralTools.LAYER));
	//construct the frame
	public quavovioAdministrador(Connection conn,String IdUsuario) {
		// Any exception here is printed and reported to the user, and the constructor returns, so the steps after the
		// failing one do not run.
		try {

			this.conn = conn;
			this.IdUsuario = IdUsuario;
			jbInit();
			setResizable(false);
			Gt.loadSucursalesPorEmpresa(conn, sucursal, "- Todas -");
			fechaInicio.setText(Gt.ObtenerFecha(-30,conn));
			fechaFin.setText(Gt.ObtenerFecha(0,conn));
			// Runs only after the branch list and both date texts are set, because the query is
			// built from them.
			LoadTable();
			Gt.centerFrame( this );
			this.setIconImage(GeneralTools.logoWiploy);
			this.setResizable(false);
			// Replaces the "Sucursal:" text set in jbInit with the value returned for the current
			// company.
			jLabel3.setText(Gt.nombreTipoEstablecimiento(conn,GeneralTools.getIdEmpresa()));
		   
	  }
		catch(Exception e) {
			e.printStackTrace();
			Ap.GetMessage("Se produjo un error.", 1, "Error");
		}
	}
	//component initialization
	private void jbInit() throws Exception {  
		 
		jButton4.setIcon(agregar);
		// Each direct child is placed by its own setBounds, while jPanel1 and jPanel2 use XYLayout
		// with absolute constraints.
		this.getContentPane().setLayout( null );
		this.setSize(new Dimension(712, 437));
		this.setTitle(GeneralTools.getNombreEmpresa() + " -  Administracion de Otros Quavovio");
	  jPanel1.setBounds(new Rectangle(5, 5, 695, 90));
	  jPanel1.setBorder(BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED));
	  jPanel1.setLayout(xYLayout1);
	  // The date text fields are read-only, so the dates can only come from pickers built with the
	  // yyyy/MM/dd pattern.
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
	  jPanel1.add(fechaInicio, new XYConstraints(88, 8, 110, 20));
	  jPanel1.add(fechaFin, new XYConstraints(273, 8, 110, 20));
	  jPanel1.setFont(new Font("Arial", Font.PLAIN, 11));
	  jLabel1.setText("Codigo:");
	  jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
	  jButton1.setText("Buscar");
	  jButton1.addActionListener(new ActionListener(){
		public void actionPerformed(ActionEvent e){
		jButton1_actionPerformed(e);
		}
		});
		jScrollPane1.setBounds(new Rectangle(5, 100, 695, 230));
		jPanel2.setBounds(new Rectangle(200, 335, 495, 65));
		jPanel2.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		jPanel2.setLayout(xYLayout2);
		jButton3.setText(Gt.Underline("Borrar<br>Salario",0));
		jButton3.setToolTipText(null);
		jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		jPanel1.add(jLabel8, new XYConstraints(8, 8, 80, 15));
		jPanel1.add(jLabel9, new XYConstraints(208, 8, 80, 15));
		jPanel1.add(sucursal, new XYConstraints(88, 58, 420, 20));
		jPanel1.add(jLabel3, new XYConstraints(8, 63, 80, 15));
		jPanel1.add(Apellidos, new XYConstraints(88, 33, 420, 20));
		jPanel1.add(Codigo, new XYConstraints(438, 8, 70, 20));
		jPanel1.add(jLabel2, new XYConstraints(8, 38, 80, 15));
		jPanel1.add(jButton1, new XYConstraints(603, 3, 75, 20));
		jPanel1.add(jLabel1, new XYConstraints(388, 8, 80, 15));
		jScrollPane1.getViewport().add(jTable1, null);
		this.getContentPane().add(jPanel2, null);
		this.getContentPane().add(jScrollPane1, null);
		this.getContentPane().add(jPanel1, null);
		this.getContentPane().add(jButton4, null);
		this.getContentPane().add(jButton3, null);
		this.getContentPane().add(jButton6, null);
		
		// The selection model is taken once here. setModel in LoadTable does not replace it, so
		// this listener keeps receiving events after every reload.
		ListSelectionModel rowSM = jTable1.getSelectionModel();
		jButton6.setIcon(imprimir);
		jButton3.setIcon(eliminar);
		jButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	jButton6_actionPerformed(e);
            }
        }); 

		
    
		jButton4.addActionListener(new ActionListener() {
			            public void actionPerformed(ActionEvent e) {
			            	jButton4_actionPerformed(e);
			            }
			        });
		jButton3.setMargin(new Insets(2, 2, 2, 2));
		jButton4.setMargin(new Insets(2, 2, 2, 2));
		jButton6.setMargin(new Insets(2, 2, 2, 2));
		jButton3.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton4.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
		jButton6.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);

		jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER); 
		jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
		jButton6.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);

		jButton4.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jButton6.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jButton6.setText(Gt.Underline("Vista<br>Previa",0));
		jButton6.setBounds(new Rectangle(135, 335, 60, 65));
		jButton4.setText(Gt.Underline("Nuevo<br>Salario",0));
		jButton4.setBounds(new Rectangle(5, 335, 60, 65));
		Apellidos.addKeyListener(new KeyAdapter(){
			public void keyReleased(KeyEvent e){
				jTextField2_keyReleased(e);	
			}
		});
		Codigo.addKeyListener(new KeyAdapter(){
		public void keyReleased(KeyEvent e){
		jTextField1_keyReleased(e);	
		}
		});
		Apellidos.setFont(new Font("Tahoma", Font.PLAIN, 13));
		Codigo.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jButton3.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jButton3.setBounds(new Rectangle(70, 335, 60, 65));
		jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jLabel2.setText("Apellidos:");
		jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	jButton3_actionPerformed(e);
            }
        }); 
		jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		
		 rowSM.addListSelectionListener(new ListSelectionListener() {
			    public void valueChanged(ListSelectionEvent e) {
			        //Ignore extra messages.
			        if (e.getValueIsAdjusting()) return;
			 
			        lsm = (ListSelectionModel)e.getSource();
			        if (lsm.isSelectionEmpty()) {
			            System.out.println("No rows are selected.");
			        } else {
			            TableModel model = jTable1.getModel();
			            // The auto-created row sorter can reorder rows, so the view index is
			            // converted to a model index before cells are read. With the view sorted
			            // by name, view row 0 may be model row 5.
			            int selectedRow = jTable1.convertRowIndexToModel(lsm.getMinSelectionIndex());
			            // Column 7 holds the record id, which the delete and preview handlers use;
			            // column 4, the comment, goes to TipoDescuento.
			            Object data = model.getValueAt(selectedRow,7);
			            idAguinaldo = data.toString();
			            TipoDescuento = model.getValueAt(selectedRow,4).toString();
			            System.out.println("Row "+selectedRow+" is now selected. value = " + data);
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
  }
  
  
	/**
	 * Builds the query from the current filters, runs it, refills columns and Nombrecolumns, and
	 * resets the table. It is called from the constructor, the search button, each key release in
	 * the code or surname field, branch changes, and after an add or delete.
	 */
	public void LoadTable(){
		try{
			 // Dates are compared as text in the pickers' yyyy/MM/dd form, while the selected
			 // FECHA is formatted as dd/mm/yyyy for display.
			 String sql = "SELECT a.ID_AGUINALDO,DATE_FORMAT(a.FECHA, '%d/%m/%Y') AS FECHA, a.MONTO, a.ID_EMPLEADO, a.COMENTARIOs, CONCAT(b.APELLIDOS_EMPLEADO , ', ' , b.NOMBRE_EMPLEADO) AS NOMBRE FROM per_quavovio_otros a, per_empleados_admon b WHERE a.ID_EMPLEADO = b.ID_EMPLEADO and   a.FECHA >= '"+ fechaInicio.getText() +"' " +
					   "and   a.FECHA <= '"+ fechaFin.getText() +"' " +
					   "and   a.id_empresa = "+ GeneralTools.getIdEmpresa() +" "+
					  "";
						// The two LIKE placeholders are appended in the same order as the bindings
						// below, and only when their field has text, so the parameter indexes stay
						// aligned.
						if(Codigo.getText().length() > 0)
							sql += "AND a.ID_EMPLEADO LIKE ? ";

						if(Apellidos.getText().length() > 0)
							sql += "AND b.APELLIDOS_EMPLEADO LIKE ? ";
						
						// Index 0 of the branch list adds no branch filter; any later item adds
						// its id to the query.
						if(sucursal.getSelectedIndex() > 0)
							sql += "and   a.ID_SUCURSAL = " + ((beansGenericoString)sucursal.getSelectedItem()).getId() + " ";
						
						sql += " order by a.FECHA,b.APELLIDOS_EMPLEADO";
						System.out.println(sql);
			 PreparedStatement stmt = conn.prepareStatement(sql);
			 // typed filter values are bound as parameters
			 int param = 1;
			 // param counts up from 1 only for the filters present: with just a surname typed, the
			 // surname gets index 1. The surrounding % signs match the text anywhere, so code 12
			 // also matches 112 and 120.
			 if(Codigo.getText().length() > 0)
				 stmt.setString(param++, "%"+Codigo.getText()+"%");
			 if(Apellidos.getText().length() > 0)
				 stmt.setString(param++, "%"+Apellidos.getText()+"%");
			 ResultSet rs = stmt.executeQuery();
			 // The rows are cleared only after the query succeeds; on SQLException the previous
			 // rows stay on screen and the error is shown.
			 columns.removeAllElements();
			 Nombrecolumns.removeAllElements();
		     Nombrecolumns.add("Fecha");
		     Nombrecolumns.add("Codigo");
		     Nombrecolumns.add("Empleado");
		     Nombrecolumns.add("Monto");
		
		     Nombrecolumns.add("Comentario");
		     Nombrecolumns.add("");
		     Nombrecolumns.add("");
		     Nombrecolumns.add("id_monto");
		    
		    
		     String id = "";
			 while(rs.next()){
			     // The id from id_aguinaldo is kept as the last cell of each row, where the
			     // selection listener looks for it.
			     id = rs.getString("id_aguinaldo");
			     columns.add(rs.getString("fecha"));
			     columns.add(rs.getString("ID_EMPLEADO"));
			     columns.add(rs.getString("NOMBRE"));
			     // Amounts become display text with a dollar sign, so the sorter orders them as
			     // strings: "$100" comes before "$20".
			     columns.add("$" + Gt.FormatValue("#.##",rs.getDouble("monto")));
				 columns.add(rs.getString("comentarios"));
				 // Columns 5 and 6 are always empty strings, so every row has exactly the eight
				 // cells the model's index arithmetic needs.
				 columns.add("");
			     columns.add("");
			     columns.add(id);
			     
			    
			 }
			 rs.close();  
			 stmt.close();
			 // The same dataModel instance is reused on every call; only the contents of columns
			 // and Nombrecolumns change.
			 jTable1.setModel( dataModel );
			 // Turning sorting on is what makes the listener's convertRowIndexToModel call
			 // necessary.
			 jTable1.setAutoCreateRowSorter(true);
			 jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(70);
			 jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(50);
		     jTable1.getColumn(jTable1.getColumnName(2)).setPreferredWidth(230);
		     jTable1.getColumn(jTable1.getColumnName(3)).setPreferredWidth(70);
		     jTable1.getColumn(jTable1.getColumnName(4)).setPreferredWidth(255);
		     new JCheckBox();
		     jTable1.setRowHeight(20);
		     jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
		     DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		     renderer.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
		     renderer.setBackground(new Color(224,223,227));
		     renderer.setFont(new Font("Verdana", Font.BOLD, 10));
		     renderer.setBorder(jTable1.getBorder());
		    jTable1.getTableHeader();
		     jTable1.clearSelection();
		}
		 catch (SQLException e){
			System.out.println(e);
			Ap.GetMessage(e.toString(), 1, "");
		 }
	}
	/**
	 * Comparing the strings works because both texts share the zero-padded yyyy/MM/dd pattern, so
	 * text order is calendar order. An inverted range stops here before any query runs.
	 */
	private void jButton1_actionPerformed(ActionEvent e){
		if(fechaInicio.getText().compareTo(fechaFin.getText()) > 0 ){
			  Ap.GetMessage("La fecha de inicio no puede ser mayor a la fecha de fin.", 1, "");
			  return;
		  }
	LoadTable();
	}

	
	/**
	 * Deletes the row whose id_aguinaldo equals the last selected id. The inner finally closes the
	 * statement even when executeUpdate throws, and the outer catch then reports the error without
	 * rethrowing, so the caller reloads either way.
	 */
	private void eliminarSalario(){
		String sql = "delete from per_quavovio_otros wHERE id_aguinaldo = "+idAguinaldo;
		try{
		Statement stmt = conn.createStatement();
		try {
			stmt.executeUpdate(sql);     
		} finally {
			stmt.close();
		}
		Ap.GetMessage("Aguinaldo elimando.", 2,"Mensaje");
		
		}catch(Exception e){System.out.println(e);Ap.GetMessage("Se produjo un error.", 1, "Error");}
	}
	
	
	/**
	 * Three gates run in order: the ValidarOpcion call for option 514, a selected row, and a
	 * confirmation call that must return true. Only after all three do the delete and the reload
	 * run.
	 */
	private void jButton3_actionPerformed(ActionEvent e){
		if (!FrameSolriMex.s.ValidarOpcion("514", IdUsuario, conn, true, false))
  			return;
		if(jTable1.getSelectedRow() < 0 ){
			Ap.GetMessage("Debe de seleccionar un aguinaldo para eliminar.", 2, "");
			return;
		}
		if(Ap.GetMessage("Esta Seguro que desea eliminar el aguinaldo ?", 4, "Confirmacion")){
			eliminarSalario();
			LoadTable();
		}
	}

	/**
	 * Reloading on every key release makes the code field filter as the user types; every
	 * keystroke, including arrow keys, runs a query.
	 */
	private void jTextField1_keyReleased(KeyEvent e){
	     LoadTable();
	}
	
	private void jTextField2_keyReleased(KeyEvent e){
	     LoadTable();
	}
	
	private void Estado_actionPerformed(ActionEvent e){
		LoadTable();
	}
	
	/**
	 * Option 513 gates creation; LoadTable runs once setVisible on the new quavovioNuevo returns.
	 */
	private void jButton4_actionPerformed(ActionEvent e){
		if (!FrameSolriMex.s.ValidarOpcion("513", IdUsuario, conn, true, false))
  			return;
		quavovioNuevo ad = new quavovioNuevo(this,conn);
		ad.setVisible(true);
		LoadTable();
	}
	
	/**
	 * Option 515 gates the preview; the selected row's id is passed to the aguinaldoDetalle report
	 * under the key idAguinaldo.
	 */
	private void jButton6_actionPerformed(ActionEvent e){
		if (!FrameSolriMex.s.ValidarOpcion("515", IdUsuario, conn, true, false))
  			return;
		if(jTable1.getSelectedRow() < 0 ){
			Ap.GetMessage("Debe de seleccionar un descuento a Imprimir.", 2, "");
			return;
		}
		
		ReportManager rm = new ReportManager();
		Map parameterMap = new HashMap();
		parameterMap.put("idAguinaldo", idAguinaldo);
		rm.ExecuteReport("aguinaldoDetalle","Vista", parameterMap , conn, 2);
		
	
	}

	/**
	 * A change event that arrives while the branch list has no items does not run a query.
	 */
	private void sucursal_actionPerformed(ActionEvent e) {
		if(sucursal.getItemCount() > 0)
			LoadTable();
	}



}
