/*
 * Builds a Swing window that creates or edits one employee resignation row in per_bajas over a
 * JDBC connection shared with its parent window. The constructor first loads the active
 * resignation types into the combo box and the parallel idTiposBajas vector, and the active
 * employees into EmpleadosV. When it is given an existing id, it then fills the form through
 * loadBaja. Typing an employee code looks the name up in EmpleadosV. Saving either inserts a row,
 * using an id from LoadMaxId, or updates the comment and type; it can then mark the employee
 * inactive, enables the preview, annex and abandonment buttons, and asks the parent to reload its
 * table. The new-record button clears the form and idBaja, so the next save inserts again.
 */
package Evvavan;

import Ficheros.CatalogoEmpleadosAdmonExpedienteElectronico;

import SolriMex.ListaEmpleadosAdmon;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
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
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.text.MaskFormatter;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Form for a single employee resignation (baja). An empty idBaja opens it for a new record; any
 * other value loads that record and locks the employee, the date and the lookup button.
 */
public class evvavanNuevo extends JFrame{
	private JPanel jPanel1 = new JPanel();
 	private XYLayout xYLayout1 = new XYLayout();
 	private JButton jButton2 = new JButton();
 	private JScrollPane jScrollPane1 = new JScrollPane();
 	private JTextArea Comentario = new JTextArea();
 	private JComboBox nombreTiposBajas = new JComboBox();
 	private JTextField Empleado = new JTextField();
 	private JTextField NombreEmpleado = new JTextField();
 	private JLabel jLabel5 = new JLabel();
 	private JLabel jLabel4 = new JLabel();
 	private JLabel jLabel3 = new JLabel();
 	private JLabel jLabel2 = new JLabel();
 	private JLabel jLabel1 = new JLabel();
 	private JButton jButton1 = new JButton();
 	private Connection conn = null;
 	/**
 	 * Holds each resignation type id at the same position as its combo entry. Index 0 is an empty
 	 * string paired with the "-- Elija un Tipo --" prompt, so a selected combo index maps straight
 	 * to its id.
 	 */
 	private Vector idTiposBajas = new Vector();
 	private GeneralTools gt = new GeneralTools();
 	private ApplicationMessages ap = new ApplicationMessages();

 	/**
 	 * A flat list of pairs: each even position holds an employee id and the next odd position
 	 * holds "apellidos, nombre". For example, the third employee read has its id at index 4 and
 	 * its name at index 5.
 	 */
 	private Vector EmpleadosV = new Vector();
 	ImageIcon layer = new ImageIcon( this.getClass().getResource(GeneralTools.LAYER) );
 	private JLabel jLabel10 = new JLabel();
 	/**
 	 * The parent window; its table is reloaded after each successful save.
 	 */
 	private evvavanAdministrador parent = null;
 	private JButton jButton3 = new JButton();
 	private JButton jButton4 = new JButton();
 	private JButton AgregarAnexo = new JButton();
 	/**
 	 * An empty value means the form is in new-record mode. After a successful insert it holds the
 	 * stored id, which the preview report and later updates use.
 	 */
 	private String idBaja = "";
 	private JFormattedTextField fecha = new JFormattedTextField();
 	private JButton AbandonoLabores = new JButton();
 	public evvavanNuevo(Frame parent,Connection conn,String idBaja){
		super();
		try{
			// The cast means parent must be a evvavanAdministrador. Any other Frame throws here,
			// the catch below only prints it, and the window is never built.
			this.parent=(evvavanAdministrador) parent;
			this.conn = conn;
			this.idBaja = idBaja;
				
				MaskFormatter mfCC = new MaskFormatter("##/##/####");
				mfCC.setPlaceholderCharacter('_');
				// This must come before jbInit, because jbInit attaches the font, key listener and
				// layout position to whatever object fecha refers to at that moment.
				this.fecha = new JFormattedTextField(mfCC);
			jbInit();
			this.setResizable(false);
			// Must run before loadBaja, which turns the stored type id into a combo index
			// through idTiposBajas.
			this.getTiposBajas();
			this.getEmpleados();
			gt.centerFrame(this);
			this.setIconImage(GeneralTools.logoWiploy);
			this.setResizable(false);
			fecha.grabFocus();
			// A null idBaja throws here and is only printed by the catch.
			if(!idBaja.equals("")){
				loadBaja();
				// In edit mode the employee and the date are locked. The update statement in
				// jButton1_actionPerformed writes only the comment and the type.
				jButton2.setEnabled(false);
				Empleado.setEditable(false);
				fecha.setEditable(false);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Sets up a fixed-size window. The bottom buttons use absolute bounds and the fields sit in
	 * jPanel1 under XYLayout. The preview, new, annex and abandonment buttons start disabled and
	 * are enabled only by a successful save.
	 */
	private void jbInit() throws Exception {
		getContentPane().setLayout( null );
		this.setSize(new Dimension(401, 297));
		Icon SAVE = new ImageIcon(this.getClass().getResource("/SolriMex/"+ gt.IMAGEN_GUARDAR));
		Icon Print = new ImageIcon(this.getClass().getResource("/SolriMex/"+ gt.IMAGEN_IMPRIMIR));
		Icon agregar = new ImageIcon(this.getClass().getResource("/Evvavan/Imagenes/"+"user1_down_add"+".png"));
		Icon add = new ImageIcon(this.getClass().getResource("/TaldeVo/Imagenes/"+"add2"+".png"));
		Icon carta = new ImageIcon(this.getClass().getResource("/Personal/Imagenes/"+"note"+".png"));
		this.setTitle(GeneralTools.getNombreEmpresa()+" -  Bajas de Empleados");
		this.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				this_windowClosing(e);
			}
		});
		jPanel1.setBounds(new Rectangle(5, 5, 375, 185));
		jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		jPanel1.setLayout(xYLayout1);
		jButton2.setText("jButton2");
		jButton2.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(ActionEvent e) {
				jButton2_actionPerformed(e);
			}
		});
		jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		Comentario.setWrapStyleWord(true);
		Comentario.setLineWrap(true);
		Comentario.setFont(new Font("Tahoma", Font.PLAIN, 13));
		Comentario.addKeyListener(new KeyAdapter(){
			public void keyReleased(KeyEvent e){
				Comentario_keyReleased(e);
			}
		});
		nombreTiposBajas.setFont(new Font("Tahoma", Font.PLAIN, 13));
		nombreTiposBajas.addKeyListener(new KeyAdapter(){
			public void keyReleased(KeyEvent e){
				nombreTiposBajas_keyReleased(e);
			}
		});
		nombreTiposBajas.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				nombreTiposBajas_actionPerformed(e);
			}
		});
		Empleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
		Empleado.addKeyListener(new KeyAdapter(){
			@Override
			public void keyPressed(KeyEvent e) {
				Empleado_keyPressed(e);
			}

			@Override
			public void keyReleased(KeyEvent e) {
				Empleado_keyReleased(e);
			}});
		NombreEmpleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
		NombreEmpleado.setEditable(false);
		jLabel5.setText("Comentario:");
		jLabel5.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jLabel4.setText("Tipo de Renuncia:");
		jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jLabel3.setText("Nombre:");
		jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jLabel2.setText("Empleado:");
		jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jLabel2.setToolTipText(null);
		jLabel1.setText("Fecha:");
		jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jButton1.setText(gt.Underline("Guardar<br>Renuncia",1));
		jButton1.setBounds(new Rectangle(70, 195, 60, 70));
		jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jButton1.setIcon(SAVE);
		jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
		jButton1.setMargin(new Insets(1, 2, 1, 2));
		jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButton1.setMnemonic('G');
		jButton1.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(ActionEvent e) {
				jButton1_actionPerformed(e);
			}
		});
		jLabel10.setText("jLabel10");
		jLabel10.setBounds(new Rectangle(335, 195, 45, 70));
		jLabel10.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		jLabel10.setIcon(layer);
		jButton3.setText(gt.Underline("Nuevo<br>Renuncia",1));
		jButton3.setBounds(new Rectangle(5, 195, 60, 70));
		jButton3.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jButton3.setMargin(new Insets(1, 2, 1, 2));
		jButton3.setHorizontalTextPosition(SwingConstants.CENTER);
		jButton3.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButton3.setIcon(agregar);
		jButton3.setEnabled(false);
		jButton3.setMnemonic('N');
		jButton3.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(ActionEvent e) {
				jButton3_actionPerformed(e);
			}
		});
		AgregarAnexo.setText("<html><center>Docs.<br>Anexo</center></html>");
		AgregarAnexo.setBounds(new Rectangle(200, 195, 60, 70));
		AgregarAnexo.setFont(new Font("Tahoma", Font.PLAIN, 13));
		AgregarAnexo.setMargin(new Insets(1, 2, 1, 2));
		AgregarAnexo.setHorizontalTextPosition(SwingConstants.CENTER);
		AgregarAnexo.setVerticalTextPosition(SwingConstants.BOTTOM);
		AgregarAnexo.setIcon(add);
		AgregarAnexo.setEnabled(false);
		AgregarAnexo.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(ActionEvent e) {
				AgregarAnexo_actionPerformed(e);
			}
		});
		AbandonoLabores.setText("<html><center>Abandono<br>Labores</center></html>");
		AbandonoLabores.setBounds(new Rectangle(265, 195, 65, 70));
		AbandonoLabores.setFont(new Font("Tahoma", Font.PLAIN, 13));
		AbandonoLabores.setMargin(new Insets(0, 0, 0, 0));
		AbandonoLabores.setHorizontalTextPosition(SwingConstants.CENTER);
		AbandonoLabores.setVerticalTextPosition(SwingConstants.BOTTOM);
		AbandonoLabores.setIcon(carta);
		AbandonoLabores.setEnabled(false);
		AbandonoLabores.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(ActionEvent e) {
				AbandonoLabores_actionPerformed(e);
			}
		});
		jButton4.setText(gt.Underline("Vista<center>Previa",1));
		jButton4.setBounds(new Rectangle(135, 195, 60, 70));
		jButton4.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jButton4.setMargin(new Insets(1, 2, 1, 2));
		jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
		jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButton4.setIcon(Print);
		jButton4.setEnabled(false);
		jButton4.setMnemonic('V');
		jButton4.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(ActionEvent e) {
				jButton4_actionPerformed(e);
			}
		});
		fecha.setFont(new Font("Tahoma", Font.PLAIN, 13));
		fecha.addKeyListener(new KeyAdapter(){
			public void keyReleased(KeyEvent e){
				fecha_keyReleased(e);
			}
		});
		jScrollPane1.getViewport();
		jPanel1.add(fecha, new XYConstraints(133, 3, 85, 20));
		jPanel1.add(jButton2, new XYConstraints(218, 28, 25, 20));
		jScrollPane1.getViewport().add(Comentario, null);
		jPanel1.add(jScrollPane1, new XYConstraints(133, 103, 225, 70));
		jPanel1.add(nombreTiposBajas, new XYConstraints(133, 78, 225, 20));
		jPanel1.add(Empleado, new XYConstraints(133, 28, 85, 20));
		jPanel1.add(NombreEmpleado, new XYConstraints(133, 53, 225, 20));
		jPanel1.add(jLabel5, new XYConstraints(3, 118, 100, 15));
		jPanel1.add(jLabel4, new XYConstraints(3, 83, 125, 15));
		jPanel1.add(jLabel3, new XYConstraints(3, 58, 70, 15));
		jPanel1.add(jLabel2, new XYConstraints(3, 33, 120, 15));
		jPanel1.add(jLabel1, new XYConstraints(3, 8, 70, 15));
		getContentPane().add(jButton4, null);
		getContentPane().add(AgregarAnexo, null);
		getContentPane().add(jButton3, null);
		getContentPane().add(jLabel10, null);
		getContentPane().add(jButton1, null);
		getContentPane().add(jPanel1, null);		
		getContentPane().add(AbandonoLabores, null);
		
	}

	private void jButton2_actionPerformed(ActionEvent e) {
		// Opens the employee list, passing in the Empleado and NombreEmpleado fields; every other
		// text field is a fresh throwaway. Once setVisible returns, focus moves on to the type
		// combo.
		ListaEmpleadosAdmon a = new ListaEmpleadosAdmon(new Frame(),"",true,conn,Empleado,NombreEmpleado,new JTextField(),new JTextField(),new JTextField(),new JTextField(),new JTextField(),new JTextField(),"1",new JTextField(),new JTextField());
		a.setVisible(true);
		nombreTiposBajas.grabFocus();
	}
	
	/**
	 * Adds the prompt at index 0 and then one entry per active type to both lists in the same
	 * order, keeping them aligned. On an SQL error it only prints, so only the prompt remains. A
	 * second call would append duplicate entries.
	 */
	public void getTiposBajas(){
		String sql = "select * from per_bajas_tipos where activo = 'A'";
		try{
			Statement stmt=conn.createStatement();
			ResultSet rs=stmt.executeQuery(sql);
			String NombreAccion = "";
			this.idTiposBajas.addElement("");
			this.nombreTiposBajas.addItem("-- Elija un Tipo --");
			while(rs.next()){
				this.idTiposBajas.add(rs.getString("id_tipo_baja"));
				nombreTiposBajas.addItem(rs.getString("nombre_tipo_baja"));
			}
		rs.close();
		stmt.close();
		}catch(SQLException e){
		System.out.println(e);
		}
	}

	/**
	 * Only employees with activo = 1 are loaded, so a typed code for an inactive employee finds no
	 * name and the save is rejected.
	 */
	public void getEmpleados(){
		String sql = "select * from per_empleados_admon where activo = 1";
		try{
			Statement stmt=conn.createStatement();
			ResultSet rs=stmt.executeQuery(sql);
			while(rs.next()){
				this.EmpleadosV.add(rs.getString("id_empleado"));
				EmpleadosV.add(rs.getString("apellidos_empleado")+", "+rs.getString("nombre_empleado"));
			}
		rs.close();
		stmt.close();
		}catch(SQLException e){
		System.out.println(e);
		}
	}
	private void Empleado_keyPressed(KeyEvent e) {
		
	}

	/**
	 * F1 opens the lookup. Any other key runs a linear scan over the even indices, comparing each
	 * id with the upper-cased text: typing "e15" compares "E15", and a match at index 4 takes its
	 * name from index 5. With no match the name field is cleared, which the save check then
	 * rejects.
	 */
	private void Empleado_keyReleased(KeyEvent e) {
		if(e.getKeyCode() == KeyEvent.VK_F1){
			jButton2.doClick();
		}else{
			boolean band = true;
			for(int i = 0;i < EmpleadosV.size();i= i+2){
				if(EmpleadosV.elementAt(i).toString().equals(Empleado.getText().toUpperCase())){
					NombreEmpleado.setText(EmpleadosV.elementAt(i+1).toString());
					band = false;
					break;
				}	
			}
			if(band)
				NombreEmpleado.setText("");
		}
	}

	private void jButton1_actionPerformed(ActionEvent e) {
		// The checks run in order: a valid dd/MM/yyyy date, a non-empty looked-up name, and then a
		// type index above 0. Index 0 is the prompt and -1 means nothing is selected.
		if(!gt.esFechaValida(fecha.getText(), "dd/MM/yyyy")){
			ap.GetMessage("El codigo del Empleado no es valido."	,2, "Mensaje");
		}else if (NombreEmpleado.getText().length() == 0){
			ap.GetMessage("El codigo del Empleado no es valido."	,2, "Mensaje");
		}else if(this.nombreTiposBajas.getSelectedIndex() <= 0){
			ap.GetMessage("Debe de seleccionar el tipo de renuncia."	,2, "Mensaje");			
		}else{
			String sql = "";
			// Chooses insert or update from whether idBaja is empty at the moment save is pressed.
			boolean nuevo = this.idBaja.equals("");
			if(nuevo){
				// The id is taken as the current maximum plus one just before the insert. If that
				// query fails, LoadMaxId returns "0" and the insert uses it.
				this.idBaja = LoadMaxId();
				// The id, the type id and the converted date are joined into the SQL text. The
				// employee code is bound twice, once as parameter 1 for ID_EMPLEADO and once as
				// parameter 3 for the subquery that copies that employee's id_sucursal, and the
				// comment is parameter 2. The date is reordered from day/month/year to
				// year/month/day.
				sql = "INSERT INTO per_bajas(ID_baja,ID_EMPLEADO,ID_TIPO_baja,FECHA,COMENTARIOS,id_empresa,id_sucursal)VALUES("+
				idBaja+",?,"+
				this.idTiposBajas.elementAt(nombreTiposBajas.getSelectedIndex()).toString() +","+
				"'"+gt.ConvetirFecha(fecha.getText(),"dd/MM/yyyy", "yyyy/MM/dd")+"',?,"+
				""+GeneralTools.getIdEmpresa()+",(select id_sucursal from per_empleados_admon where id_empleado = ?))";
			}else{
				// Only the comment and the type change, and the row is found by the stored idBaja.
				sql = "UPDATE per_bajas sET "+
				"COMENTARIOS = ?, "+
				"ID_TIPO_baja = "+this.idTiposBajas.elementAt(nombreTiposBajas.getSelectedIndex()).toString() +" "+
				"WHERE id_baja = "+this.idBaja;
			}
			PreparedStatement stmt = null;
			try{
				stmt=conn.prepareStatement(sql);
				if(nuevo){
					stmt.setString(1, Empleado.getText());
					stmt.setString(2, Comentario.getText());
					stmt.setString(3, Empleado.getText());
				}else{
					stmt.setString(1, Comentario.getText());
				}
				stmt.executeUpdate();
				// Once the row is stored, nuevo is set to false so that a later SQLException in
				// this block keeps idBaja instead of clearing it.
				nuevo = false;
				stmt.close();
				// The resignation row is already saved whatever the user answers here; the answer
				// only decides whether the employee is deactivated.
				if(ap.GetMessage("Desea actualizar el estado del empleado a inactivo ?",4,"")){
					this.inactivarEmpleado();
				}
				this.jButton4.setEnabled(true);
				this.jButton3.setEnabled(true);
				// Save stays disabled after success. It is enabled again only by the new-record
				// button, which also clears the form.
				this.jButton1.setEnabled(false);
				this.AbandonoLabores.setEnabled(true);
				this.AgregarAnexo.setEnabled(true);
				parent.LoadTable();
			}catch(SQLException e1){
				System.out.println(e1);
				// The insert did not run, so the next save must insert again instead of updating.
				if(nuevo)
					this.idBaja = "";
				if(stmt != null){
					try{ stmt.close(); }catch(SQLException e2){ System.out.println(e2); }
				}
				ap.GetMessage("Se produjo un error."	,2, "Error");
			}
		}
	}
	/**
	 * Sets ACTIVO to 2 for the typed employee code and reports only when at least one row changed;
	 * errors are only printed. EmpleadosV is not reloaded, so the code still resolves to a name in
	 * this window.
	 */
	private void inactivarEmpleado(){
		try{
			String sql = "UPDATE per_empleados_admon sET ACTIVO = 2 WHERE ID_EMPLEADO = ?";
			PreparedStatement stmt=conn.prepareStatement(sql);
			stmt.setString(1, this.Empleado.getText());
			int i = stmt.executeUpdate();
			stmt.close();
			if(i > 0){
				ap.GetMessage("El empleado a sido inactivado en el sistema de planillas."	,3, "");
			}
		}catch(Exception e){
			System.out.println(e);
		}
		
	}
	/**
	 * Returns the highest stored id plus one as text, so stored ids 1 to 7 give "8". Any exception
	 * is printed and the method returns "0".
	 */
	private String  LoadMaxId(){
		try{
		            Statement stmt=conn.createStatement();
		            String sql = "Select max(id_baja) + 1 as max from per_bajas";
		            System.out.println(sql);
		            String  MaxId = "";
		            ResultSet rs=stmt.executeQuery(sql);
		            while(rs.next()){
		                  MaxId  = rs.getString("max");
		            }
		            // max() yields NULL while the table is still empty
		            if(MaxId == null || MaxId.equals("")){
		                  MaxId = "1";
		            }
		            rs.close();
		            stmt.close();
		            return MaxId;
		}catch(Exception e){
			System.out.println(e);
			return "0";
		}

	}
	private void jComboBox1_actionPerformed(ActionEvent e) {
		
	}

	/**
	 * Enter moves focus to the comment box, continuing the keyboard path that goes date, employee,
	 * type, comment.
	 */
	private void nombreTiposBajas_keyReleased(KeyEvent e) {
		if(e.getKeyCode() == KeyEvent.VK_ENTER){
			Comentario.grabFocus();
		}
	}

	/**
	 * Because Enter triggers the save, a comment cannot keep a line break typed with Enter.
	 */
	private void Comentario_keyReleased(KeyEvent e) {
		if(e.getKeyCode() == KeyEvent.VK_ENTER){
			// When Enter is released, it has already inserted a newline, so the character just
			// before the caret is cut before the save is triggered.
			int pos = Comentario.getCaretPosition();
			Comentario.replaceRange("", pos-1, pos);
			jButton1.grabFocus();
			jButton1.doClick();
		}
	}

	/**
	 * Passes the current idBaja under the key "idBaja" to the "cartaDespido" report. The button is
	 * enabled only after a save in this window, so an id exists by then.
	 */
	private void jButton4_actionPerformed(ActionEvent e) {
		ReportManager rm = new ReportManager();
		Map map = new HashMap();
		map.put("idBaja", idBaja);
		
		rm.ExecuteReport("cartaDespido","Vista",map,conn,2);
	}

	/**
	 * Enter in the date field moves focus to the employee code.
	 */
	private void fecha_keyReleased(KeyEvent e) {
		if(e.getKeyCode() == KeyEvent.VK_ENTER){
			Empleado.grabFocus();
		}
	}

	/**
	 * After confirmation, clears the employee, name, type and comment, and unlocks lookup,
	 * employee and date editing. It disables the buttons that only a save enables and empties
	 * idBaja, so the next save inserts. The date text is left as it was.
	 */
	private void jButton3_actionPerformed(ActionEvent e) {
		if(ap.GetMessage("Esta seguro de generar un nuevo despido",4, "")){
			Empleado.setText("");
			NombreEmpleado.setText("");
			nombreTiposBajas.setSelectedIndex(0);
			Comentario.setText("");
			jButton1.setEnabled(true);
			jButton3.setEnabled(false);
			jButton4.setEnabled(false);
			AgregarAnexo.setEnabled(false);
			AbandonoLabores.setEnabled(false);
			jButton2.setEnabled(true);
			Empleado.setEditable(true);
			fecha.setEditable(true);
			fecha.grabFocus();
			this.idBaja = "";
		}
	}
	
	/**
	 * Joins the resignation with its employee to read the date already formatted as dd/mm/yyyy to
	 * match the mask, and the name as "apellidos, nombre". The stored type id becomes a combo
	 * index through idTiposBajas.indexOf; a type that is no longer active gives -1, which clears
	 * the selection, and the save then asks for a type. If no row matches, the fields stay blank.
	 * Errors are shown in a message.
	 */
	private void loadBaja(){
		String sql = "select DATE_FORMAT(a.FECHA,'%d/%m/%Y') AS FECHA_APLICACION,a.ID_EMPLEADO, CONCAT(c.APELLIDOS_EMPLEADO,', ',c.NOMBRE_EMPLEADO) AS NOMBRE, a.ID_TIPO_BAJA,a.COMENTARIOs from per_bajas a, per_empleados_admon c where a.ID_EMPLEADO = c.ID_EMPLEADO AND   a.ID_BAJA = "+this.idBaja;
		
		try{
			Statement stmt=conn.createStatement();
			ResultSet rs=stmt.executeQuery(sql);
			while(rs.next()){
				fecha.setText(rs.getString("fecha_aplicacion"));
				Empleado.setText(rs.getString("id_empleado"));
				NombreEmpleado.setText(rs.getString("nombre"));
				this.nombreTiposBajas.setSelectedIndex(this.idTiposBajas.indexOf(rs.getString("id_TIPO_BAJA")));
				this.Comentario.setText(rs.getString("comentarios"));
			}
			rs.close();
			stmt.close();
		}catch (Exception e){
			ap.GetMessage(e.toString(),1,"");
		}
	}

	private void this_windowClosing(WindowEvent e) {
		
	}

	private void nombreTiposBajas_actionPerformed(ActionEvent e) {
		
	}

	/**
	 * Opens the document catalog for the employee code currently in the field, tagged
	 * "ANEXO_BAJA".
	 */
	private void AgregarAnexo_actionPerformed(ActionEvent e) {
		new CatalogoEmpleadosAdmonExpedienteElectronico(this.conn,Empleado.getText(),"ANEXO_BAJA").setVisible(true);
	}

	/**
	 * Opens the abandonoLabores window for the employee code currently in the field.
	 */
	private void AbandonoLabores_actionPerformed(ActionEvent e) {
		new abandonoLabores(this.conn,this.Empleado.getText()).setVisible(true);;
	}

 }
