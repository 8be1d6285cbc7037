/*
 * Lists salary-raise records from per_traslados_valnoro (rows with ES_TRASLADO = 'No') for the
 * current company in a Swing window, filtered by a date range, an employee code and a surname
 * fragment. LoadTable runs the query, refills the flat columns Vector and reinstalls dataModel,
 * which reads that Vector as eight cells per row. The Buscar button and each key release in the
 * two text fields call LoadTable again. The buttons open valnoroNuevo to create or edit a record,
 * run the reporteTraslado report, or delete a record, and each takes the record id from column 7
 * of the selected row. Each action first checks FrameSolriMex.s.ValidarOpcion with its own option
 * code and returns when that call gives false.
 */
package Valnoro;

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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.CallableStatement;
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

/**
 * The content pane uses absolute positions (null layout), while the filter panel uses XYLayout.
 * The connection given to the constructor serves every query here and is passed on to the dialogs
 * this frame opens.
 */
public class valnoroAdministrador extends JFrame{
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel1 = new JLabel();
    private JButton jButton1 = new JButton();
    private JScrollPane jScrollPane1 = new JScrollPane();
    /**
     * Supplied by the caller; this class closes only the statements it creates, never the
     * connection.
     */
    private Connection conn=null;
    private ApplicationMessages Ap=new ApplicationMessages();
    private String idItem="";
    private GeneralTools Gt=new GeneralTools();
    private String IdUsuario="";
    /**
     * Row-major store of every table cell: row r, column c sits at index 8*r + c, so a result of 3
     * records holds 24 elements. LoadTable clears and refills it.
     */
    Vector columns = new Vector();
    /**
     * Header names for the eight model columns. LoadTable rebuilds them on every reload, and the
     * last two are blank.
     */
    Vector Nombrecolumns = new Vector();
    /**
     * Read-only view over columns; it holds no data of its own, so every change to the Vector
     * shows up once the table repaints or the model is set again.
     */
    TableModel dataModel = new AbstractTableModel() {
	    public int getColumnCount() { return 8; }
	    // Integer division; LoadTable always adds exactly eight cells per record, so the count is
	    // exact.
	    public int getRowCount() { return columns.size()/8;}
	    // The expression reduces to 8*row + col: for row 2, column 7 it gives (24 - 8) + 7 = 23.
	    public Object getValueAt(int row, int col) { return columns.elementAt( (8*(row+1) -8)+col);}
	    public String getColumnName (int column) { return Nombrecolumns.elementAt(column).toString(); }
	    // The class is taken from the row 0 cell of each column, so it reflects whatever type
	    // LoadTable stored there.
	    public Class getColumnClass(int c) {   return getValueAt(0, c).getClass(); }
	    // Cells can never be edited and setValueAt ignores writes, so the table only changes
	    // through LoadTable.
	    public boolean isCellEditable(int row, int col) {        return false;  }
	    public void setValueAt(Object aValue, int row, int column) {}
	};
    private JTable jTable1 = new JTable();
    private JLabel jLabel2 = new JLabel();
    private JTextField Codigo = new JTextField();
    private JTextField Apellidos = new JTextField();
    private JButton jButton4 = new JButton();
    /**
     * Set by the selection listener to the text in column 4 of the selected row.
     */
    private String TipoDescuento="";   
    /**
     * A resource name without a leading slash resolves against this class's package, while the
     * printer icon below uses an absolute path from the classpath root.
     */
    Icon agregar=new ImageIcon(getClass().getResource("Imagenes/hand_money_add.png"));
	Icon eliminar=new ImageIcon(getClass().getResource("Imagenes/hand_money_delete.png"));
	Icon edit=new ImageIcon(getClass().getResource("Imagenes/hand_money_edit.png"));
	Icon imprimir=new ImageIcon(getClass().getResource("/SolriMex/Imagenes/printer2.png"));
	
    ImageIcon layer=new ImageIcon(getClass().getResource(GeneralTools.LAYER));
	/**
	 * Remembered from the last selection event so that LoadTable can clear it; it stays null until
	 * the first selection change.
	 */
	ListSelectionModel lsm=null;
    private JButton jButton7 = new JButton();
    private JLabel jLabel4 = new JLabel();
    private JLabel jLabel6 = new JLabel();
    private JButton jButton5 = new JButton();
    private JButton jButton8 = new JButton();
    private Vector idTipoAlta=new Vector();
    private JLabel jLabel9 = new JLabel();
    private JLabel jLabel8 = new JLabel();
    /**
     * Both pickers use the yyyy/MM/dd pattern, and LoadTable puts their text straight into the SQL
     * as date literals.
     */
    private JPanelDatePicker fechaInicio=new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker fechaFin=new JPanelDatePicker("yyyy/MM/dd");

    /**
     * jbInit must run before the dates are set, and both dates must be set before LoadTable,
     * because the query reads the picker text. Any exception during setup is printed and shown
     * through Ap.GetMessage.
     */
    public valnoroAdministrador(Connection conn,String IdUsuario) {
        
        try {
            this.conn=conn;
            this.IdUsuario=IdUsuario;
            jbInit();
            this.setResizable(false);
            fechaInicio.setText(Gt.ObtenerFecha(-30, conn));
            fechaFin.setText(Gt.ObtenerFecha(0, conn));
            LoadTable();
            Gt.centerFrame(this);
            this.setIconImage(GeneralTools.logoWiploy);
            this.setResizable(false);
        }catch(Exception e) {
            e.printStackTrace();
            Ap.GetMessage(e.toString(),1,"");
        }
        
    }
    /**
     * Builds the fixed-size window at absolute pixel positions and wires every listener. It sets
     * no data; the constructor fills the dates and the table afterwards.
     */
    private void jbInit() throws Exception {
        jButton4.setIcon(agregar);
        getContentPane().setLayout(null);
        this.setSize(new Dimension(1013, 582));
        this.setTitle(GeneralTools.getNombreEmpresa()+" -  Administracion de Valnoro");
        jPanel1.setBounds(new Rectangle(5, 5, 990, 65));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setFont(new Font("Arial", Font.PLAIN, 11));
        jLabel1.setText("Codigo:");
        // The pickers' text fields are not editable, so dates change only through the picker
        // itself.
        fechaInicio.setTextFieldEditable(false);
        fechaInicio.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
        fechaInicio.setLabelPreferedSize(new Dimension(0, 0));
        fechaInicio.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jPanel1.add(fechaInicio, new XYConstraints(88, 8, 110, 20));
        jPanel1.add(fechaFin, new XYConstraints(313, 8, 110, 20));
        fechaInicio.setTextFieldEditable(false);
        fechaFin.setTextFieldEditable(false);
        fechaFin.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
        fechaFin.setLabelPreferedSize(new Dimension(0, 0));
        fechaFin.setFont(new Font("Tahoma", Font.PLAIN, 13));
        fechaFin.setTextFieldEditable(false);
        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.setText("Buscar");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton1_actionPerformed(e);
                }
            });
        jScrollPane1.setBounds(new Rectangle(5, 75, 990, 405));
        // LoadTable gives the first six columns 970 pixels in total, and the two blank-headed
        // columns keep the default 75 each. With auto-resize off and no horizontal scroll bar (set
        // below), those last two columns lie past the 990-pixel pane.
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jTable1.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    jTable1_mouseClicked(e);
                }
            });
        jPanel1.add(jLabel8, new XYConstraints(3, 8, 80, 15));
        jPanel1.add(jLabel9, new XYConstraints(243, 8, 80, 15));
        jPanel1.add(Apellidos, new XYConstraints(88, 33, 650, 20));
        jPanel1.add(Codigo, new XYConstraints(648, 8, 90, 20));
        jPanel1.add(jLabel2, new XYConstraints(3, 38, 80, 15));
        jPanel1.add(jButton1, new XYConstraints(898, 8, 75, 20));
        jPanel1.add(jLabel1, new XYConstraints(598, 13, 80, 15));
        jScrollPane1.getViewport().add(jTable1, null);
        getContentPane().add(jButton8, null);
        getContentPane().add(jButton5, null);
        getContentPane().add(jLabel6, null);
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
        jButton7.setText(Gt.Underline("Vista<br>Previa",1));
        jButton7.setBounds(new Rectangle(200, 485, 60, 65));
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
        jButton4.setText(Gt.Underline("Nuevo<br>Aumento",1));
        jButton4.setMnemonic('N');
        jButton4.setBounds(new Rectangle(5, 485, 60, 65));
        // Every key release in either text field, arrow keys included, runs the full query again.
        Apellidos.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    jTextField2_keyReleased(e);
                }
            });
        Codigo.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    jTextField1_keyReleased(e);
                }
            });
        Apellidos.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Codigo.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel2.setText("Apellidos:");
        jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        
        // Selection is tracked here so the row's data is captured each time the user selects a
        // different row.
        rowSM.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                //Ignore extra messages.
                if (e.getValueIsAdjusting()) return;
                // Kept in a field so that LoadTable can clear the selection on the next reload.
                lsm = (ListSelectionModel)e.getSource();
                if (lsm.isSelectionEmpty()) {
                    System.out.println("No rows are selected.");
                } else {
                    TableModel model = jTable1.getModel();
                    // The lowest selected index is used, and no sorter is set, so view rows and
                    // model rows match.
                    int selectedRow = lsm.getMinSelectionIndex();
                    Object data = model.getValueAt(selectedRow, 6);
                    idItem=data.toString();
                    // Column 4 holds the new class-and-post text built by the query.
                    TipoDescuento=model.getValueAt(selectedRow, 4).toString();
                    System.out.println("Row " + selectedRow
                            + " is now selected."+ " value = "+ data);
                }
            }
        });
        jLabel9.setText("Fecha Fin:");
        jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel8.setText("Fecha Inicio:");
        jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton8.setText(Gt.Underline("Borrar<br>Aumento",1));
        jButton8.setMnemonic('B');
        jButton8.setToolTipText(null);
        jButton8.setIcon(eliminar);
        jButton8.setMargin(new Insets(2, 1, 2, 1));
        jButton8.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton8.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton8.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton8.setBounds(new Rectangle(135, 485, 60, 65));
        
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
        jButton5.setText(Gt.Underline("Editar<br>Aumento",1));
        jButton5.setMnemonic('E');
        jButton5.setBounds(new Rectangle(70, 485, 60, 65));
        
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton5_actionPerformed(e);
            }
        });
        // A framed strip beside the buttons that shows the layer image.
        jLabel6.setText("jLabel6");
        jLabel6.setBounds(new Rectangle(265, 485, 730, 65));
        jLabel6.setBorder(BorderFactory.createLineBorder(Color.black,1));
        jLabel6.setIcon(layer);
        
        jLabel4.setText("jLabel4");
    }
  
    /**
     * Rebuilds the whole table from the database with the current filters. On an SQL error the old
     * cells stay in columns, because the Vector is cleared only after the query succeeds.
     */
    public void LoadTable() {
        PreparedStatement stmt = null;
        try {
            // Joins per_clase_empleados and per_cargos twice: aliases c and d give the old class
            // and post, and e and f give the new ones. The dates and the company id are
            // concatenated into the text. The code and surname clauses are added only when their
            // fields are not empty, so the statement has zero, one or two placeholders.
            String sql ="SELECT a.ID_TRASLADO_AUMENTO,DATE_FORMAT(a.FECHA,'%d/%m/%Y') AS FECHA,a.ID_EMPLEADO,"+
                "       a.COMENTARIOS,a.SALARIO_ANTERIOR,a.SALARIO_NUEVO,a.SALARIO_COTIZA_NUEVO,"+
                "a.SALARIO_COTIZA_ANTERIOR,       CONCAT(c.NOMBRE_CLASE_EMPLEADO, '-', d.NOMBRE_CARGO) AS CARGO_ANTERIOR,"+
                "       CONCAT(e.NOMBRE_CLASE_EMPLEADO, '-', f.NOMBRE_CARGO) AS CARGO_NUEVO,"+
                "       concat(b.APELLIDOS_EMPLEADO , ', ' , b.NOMBRE_EMPLEADO) AS NOMBRE "+
                "FROM per_traslados_valnoro a, per_empleados_admon b, per_clase_empleados c, "+
                "    per_cargos d, per_clase_empleados e, per_cargos f "+
                "WHERE a.ID_EMPLEADO = b.ID_EMPLEADO AND   a.ID_CLASE_EMPLEADO_ANTERIOR = c.ID_CLASE_EMPLEADO AND   a.ID_CARGO_ANTERIOR = d.ID_CARGO AND "+
                "  a.ID_CLASE_EMPLEADO_NUEVO = e.ID_CLASE_EMPLEADO AND   a.ID_CARGO_NUEVO = f.ID_CARGO AND   a.ES_TRASLADO = 'No' and "+
                "  a.FECHA >= '"+fechaInicio.getText()+"' "+
                "and   a.FECHA <= '"+fechaFin.getText()+"' "+
                "and   a.id_empresa = "+GeneralTools.getIdEmpresa()+" "+
                ((Codigo.getText().length()>0)?"AND a.ID_EMPLEADO = ? ":"") +" "+
                ((Apellidos.getText().length()>0)?"AND b.APELLIDOS_EMPLEADO LIKE ? ":"") +" "+
                "order by a.FECHA DESC";
            stmt = conn.prepareStatement(sql);
            // search filters are bound as parameters, in the order they appear in the query
            int param=1;
            if (Codigo.getText().length()>0){
                stmt.setString(param++, Codigo.getText());
            }
            if (Apellidos.getText().length()>0){
                // Wrapping the surname in % makes LIKE match it anywhere: typing "lop" finds every
                // surname that contains that text.
                stmt.setString(param++, "%"+Apellidos.getText()+"%");
            }
            ResultSet rs = stmt.executeQuery();
            // Both Vectors are emptied first; otherwise each reload would append its rows after
            // the old ones.
            columns.removeAllElements();
            Nombrecolumns.removeAllElements();
            // Exactly eight names, matching getColumnCount. The cells added per record below must
            // follow the same order.
            Nombrecolumns.add("Codigo");
            Nombrecolumns.add("Empleado");
            Nombrecolumns.add("Fecha");
            Nombrecolumns.add("Departamento Ant.");
            Nombrecolumns.add("Departamento Nuevo");
            Nombrecolumns.add("Aumento Sal.");
            Nombrecolumns.add("");
            Nombrecolumns.add("");
            String id="";
            while (rs.next()) {
            	// Each record adds exactly eight cells. Column 0 (employee id) is read by
            	// eliminar, and column 7 (record id) is read by print, edit and delete.
            	columns.add(rs.getString("ID_EMPLEADO"));
                columns.add(rs.getString("NOMBRE"));
                columns.add(rs.getString("FECHA"));
                columns.add(rs.getString("CARGO_ANTERIOR"));
                columns.add(rs.getString("CARGO_NUEVO"));
                // Old and new salary are each formatted with the "#.##" pattern and joined into
                // one "De … a …" text. JDBC column labels are case-insensitive, so "SALARIO_nuevo"
                // matches SALARIO_NUEVO.
                columns.add("De "+Gt.FormatValue("#.##", rs.getDouble("SALARIO_ANTERIOR"))+" a "+Gt.FormatValue("#.##", rs.getDouble("SALARIO_nuevo"))) ;
                columns.add("");
                columns.add(rs.getString("id_TRASLADO_AUMENTO"));
            }
            rs.close();
            stmt.close();
            // With the default automatic column creation, setModel rebuilds the table columns from
            // the model, so the widths below must be applied again after each call.
            jTable1.setModel(dataModel);
            // Columns are found by header name; only columns 0 to 5 get explicit widths here.
            jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(75); 
            jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(200); 
            jTable1.getColumn(jTable1.getColumnName(2)).setPreferredWidth(75); 
            jTable1.getColumn(jTable1.getColumnName(3)).setPreferredWidth(250);  
            jTable1.getColumn(jTable1.getColumnName(4)).setPreferredWidth(250); 
            jTable1.getColumn(jTable1.getColumnName(5)).setPreferredWidth(120); 
            
            
            JCheckBox cb= new JCheckBox();
            jTable1.setRowHeight(20);
            
            jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
            DefaultTableCellRenderer renderer=new DefaultTableCellRenderer();                        
            DefaultTableCellRenderer rendererR=new DefaultTableCellRenderer();
                        
            renderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);        
            rendererR.setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);                        
            
            // This renderer is installed as the header's default renderer, so it styles the column
            // headers, not the cells.
            renderer.setBackground(new Color(224,223,227));
            renderer.setFont(new Font("Verdana", Font.BOLD, 10));
            renderer.setBorder(jTable1.getBorder());
                           
            JTableHeader tj = jTable1.getTableHeader();           
            tj.setDefaultRenderer(renderer);
                        
            // Clearing the selection after a reload keeps an old row index from pointing at a
            // different record.
            if (lsm!=null){
                lsm.clearSelection();
            }
            jTable1.clearSelection();
            
        }
        catch(SQLException e) {
            // SQL errors are printed and shown to the user.
            System.out.println(e);
            Ap.GetMessage(e.toString(),1,"");
        }
        finally {
            // Closing a statement that is already closed has no effect under JDBC, so this second
            // close is harmless.
            try { if (stmt!=null) stmt.close(); } catch (SQLException ex) {}
        }
    }

    private void jButton1_actionPerformed(ActionEvent e) {
    	LoadTable();
    }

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
     * Opens valnoroNuevo with an empty id, where the edit handler passes the record id from column
     * 7.
     */
    private void jButton4_actionPerformed(ActionEvent e) {
	    if (!FrameSolriMex.s.ValidarOpcion("549",IdUsuario,conn,true,false)){return;}
	    valnoroNuevo ad=new valnoroNuevo(this,conn,"",false);
	    ad.setVisible(true);
    }
    /**
     * Runs reporteTraslado in "Vista" mode for the selected record, passing its id from column 7
     * as the idTraslado parameter.
     */
    private void jButton7_actionPerformed(ActionEvent e) {
	    if (!FrameSolriMex.s.ValidarOpcion("552",IdUsuario,conn,true,false)){return;}
	    if (jTable1.getSelectedRow()<0){
	    	Ap.GetMessage("Debe de seleccionar un registro a Imprimir.",2,"");
	    	return;
	    }
	    ReportManager rm=new ReportManager();
         Map map = new HashMap();    
         //Agregar aqui todos los parametros que se requieren para el reporte
        map.put("idTraslado", jTable1.getModel().getValueAt(jTable1.getSelectedRow(), 7).toString());
        rm.ExecuteReport("reporteTraslado", "Vista", map, conn, 2);
    }

    /**
     * Needs a selected row. Opens valnoroNuevo with the record id from column 7 of that row.
     */
    private void jButton5_actionPerformed(ActionEvent e) {
	    if (!FrameSolriMex.s.ValidarOpcion("550",IdUsuario,conn,true,false)){return;}
	    if (jTable1.getSelectedRow()<0){
	    	Ap.GetMessage("Debe de seleccionar un registro a editar.",2,"");
	    	return;
	    }
	    valnoroNuevo ad=new valnoroNuevo(this,conn,jTable1.getModel().getValueAt(jTable1.getSelectedRow(), 7).toString(),false);
	    ad.setVisible(true);
    }

    /**
     * Double clicks go to the edit handler with a null event, so the same permission and selection
     * checks apply.
     */
    private void jTable1_mouseClicked(MouseEvent e) {
	    if( e.getClickCount() == 2 ) {
	    	jButton5_actionPerformed(null);
	    }
    }

    /**
     * Deletion needs the permission check, a selected row and a yes to the confirmation. The table
     * reloads only after eliminar returns.
     */
    private void jButton8_actionPerformed(ActionEvent e) {
    	  if (!FrameSolriMex.s.ValidarOpcion("551",IdUsuario,conn,true,false)){return;}
  	    if (jTable1.getSelectedRow()<0){
  	    	Ap.GetMessage("Debe de seleccionar un aumento a eliminar.",2,"");
  	    	return;
  	    }
  	    if (Ap.GetMessage("Esta Seguro que desea ELIMINAR el aumento ?",4,"Confirmacion")){
  	    	eliminar();
  	    	LoadTable();
  	    }
      }
    /**
     * Deletes the selected record by its column 7 id, then calls PLANILLAS_TRASLADOS with the
     * employee id from column 0 of the same row. Both values are read before the caller reloads
     * the table. If the delete throws, the procedure is skipped and the error is shown.
     */
    private void eliminar(){
    	String sql="delete from per_traslados_valnoro where id_traslado_aumento = "+jTable1.getModel().getValueAt(jTable1.getSelectedRow(), 7).toString();
    	Statement stmt=null;
    	CallableStatement cs=null;
    	try {
			stmt= conn.createStatement();
			stmt.executeUpdate(sql);
			stmt.close();
			cs=conn.prepareCall("{call PLANILLAS_TRASLADOS(?)}");
			cs.setString(1, jTable1.getModel().getValueAt(jTable1.getSelectedRow(), 0).toString());
			cs.execute();
			cs.close();
		} catch (SQLException e) {
			Ap.GetMessage(e.toString(),1,"");
		} finally {
			// Each statement is closed on its own, so a failure closing one does not stop the
			// other from closing.
			try { if (stmt!=null) stmt.close(); } catch (SQLException ex) {}
			try { if (cs!=null) cs.close(); } catch (SQLException ex) {}
		}
    }
}
