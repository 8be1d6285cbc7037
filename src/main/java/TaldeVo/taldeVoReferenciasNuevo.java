/*
 * Modal Swing dialog that adds or edits one reference entry (type, name and phone) in the list
 * passed in. The type combo holds the codes F, P and L below an empty-code placeholder; the name
 * is a text area in a scroll pane; the phone is a text field. In edit mode, LoadTable first copies
 * the chosen row into these widgets. Guardar requires a type and a non-blank name and phone, then
 * guardar appends a new bean or updates the row in place and disposes the dialog; a failure shows
 * a message and leaves the dialog open.
 */
package TaldeVo;

import EllaVex.beanTaldeVoReferencias;
import EllaVex.beansGenericoString;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class taldeVoReferenciasNuevo  extends JDialog {
	private JPanel       jPanel1  = new JPanel();
	private XYLayout     xYLayout1        = new XYLayout();
	private JButton       jButton1               = new JButton();
	private JLabel      jLabel1        = new JLabel();
	private ApplicationMessages   Ap        = new ApplicationMessages();
	private GeneralTools Gt        = new GeneralTools();
	private Icon guardar  = new ImageIcon(this.getClass().getResource("Imagenes/disk_blue.png"));
	private JLabel jLabel2 = new JLabel();
	private JTextField jTextField1 = new JTextField();
	private JTextField jTextField2 = new JTextField();
	private JLabel jLabel3 = new JLabel();

	private String idPadre="";
	private JComboBox tipoReferencia = new JComboBox();
	private JLabel lbltipoReferencia = new JLabel();
	
	private JLabel lblnombre = new JLabel();
	private JTextField telefono=new JTextField();
	private JLabel lbltelefono = new JLabel();
	private Connection conn;
	private JScrollPane jScrollPane1 = new JScrollPane();
	private JTextArea nombre = new JTextArea();
	private Integer lineaEditar;
	private ArrayList <beanTaldeVoReferencias> columnsTaldeVoReferencias;

	/**
	 * A null lineaEditar means a new row is appended on save; otherwise it is the index of the row
	 * in columnsTaldeVoReferencias that is loaded now and overwritten on save.
	 */
	public taldeVoReferenciasNuevo (Connection conn,String idPadre,ArrayList<beanTaldeVoReferencias> columnsTaldeVoReferencias, Integer lineaEditar) {
		super(new JFrame(),"",true);
		try {
			
			this.columnsTaldeVoReferencias=columnsTaldeVoReferencias;
			
			this.conn=conn;
			this.idPadre=idPadre;
			this.lineaEditar=lineaEditar;
			
			jbInit();
			// Filled before LoadTable so the stored type code has an item to match; index 0 is the
			// placeholder that the validation rejects.
			tipoReferencia.addItem(new beansGenericoString("","--Elija--"));
			tipoReferencia.addItem(new beansGenericoString("F","Familiar"));
			tipoReferencia.addItem(new beansGenericoString("P","Personal"));
			tipoReferencia.addItem(new beansGenericoString("L","Laboral"));
			
			// Exceptions from the setup above are only printed, so the dialog can still appear
			// partly built.
			if(lineaEditar!=null)
				LoadTable();
			
			Gt.centerFrame(this);
			this.setIconImage(Gt.logoWiploy);
			
		} catch(Exception e) {  e.printStackTrace();  }
	}
	
	private void jbInit() throws Exception
	{
		this.getContentPane().setLayout( null );
		this.setSize(new Dimension(811, 443));
		this.setTitle("Nuevo Registro");
		// This later setBounds replaces the size set two lines above, so the dialog ends at 543 by
		// 251.
		this.setBounds(new Rectangle(10, 10, 543, 251));
		jPanel1.setBounds(new Rectangle(5, 5, 525, 130));
		jPanel1.setLayout(xYLayout1);
		jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		jButton1.setText("Guardar");
		jButton1.setBounds(new Rectangle(10, 145, 65, 70));
		jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
		jButton1.setMargin(new Insets(2, 2, 2, 2));
		jButton1.setIcon(guardar);
		jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel1.setBounds(new Rectangle(80, 145, 450, 70));
  jLabel1.setBorder(BorderFactory.createLineBorder(Color.black,1));
		
										lbltipoReferencia.setText("Tipo Referencia:");
		lbltipoReferencia.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
		tipoReferencia.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));			
		
		tipoReferencia.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
		// The name is edited in a JTextArea inside jScrollPane1, which never shows a horizontal
		// bar and always shows a vertical one.
		jScrollPane1.getViewport().add(nombre, null);
jPanel1.add(jScrollPane1, new XYConstraints(133, 33, 380, 40));
jPanel1.add(tipoReferencia, new XYConstraints(133, 8, 160, 20));
jPanel1.add(lbltipoReferencia, new XYConstraints(8, 13, 100, 15));
		
												jPanel1.add(lblnombre, new XYConstraints(8, 43, 80, 15));

				jPanel1.add(telefono, new XYConstraints(133, 78, 125, 20));
jPanel1.add(lbltelefono, new XYConstraints(8, 83, 80, 15));
				
									lblnombre.setText("Nombre:");
		lblnombre.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
		lbltelefono.setText("Telefono:");
		lbltelefono.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
		jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		telefono.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
		this.getContentPane().add(jLabel1, null);
		this.getContentPane().add(jButton1, null);
		this.getContentPane().add(jPanel1, null);
		jButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton1_actionPerformed(e);
			}
		});
		
	}
	
	/**
	 * Errors while presetting are shown to the user, and the dialog continues with whatever fields
	 * were already set.
	 */
	public void LoadTable(){   
		try {
			beanTaldeVoReferencias bean=columnsTaldeVoReferencias.get(lineaEditar);
			
			// The probe carries only the stored type code, so selection relies on
			// beansGenericoString equality with a list item; with no match, the combo stays on the
			// placeholder.
			tipoReferencia.setSelectedItem(new beansGenericoString(bean.getTipoReferencia(),""));
			
			nombre.setText(bean.getNombre());
			
			telefono.setText(bean.getTelefono());
			
			
			
		} catch (Exception e) {
			Ap.GetMessage(e.toString(), 1, "");
		}
		
		
	}
	private void jButton1_actionPerformed(ActionEvent e) {
			
		
			// The checks stop at the first failure; name and phone count as empty if they hold
			// only whitespace, for example "   ".
			if((tipoReferencia.getSelectedIndex()==0)){//Field:tipoReferencia;
							Ap.GetMessage("Debe seleccionar el valor de Tipo Referencia.",1,"");						
				return;
			}
			
			if(nombre.getText().trim().length()==0){
			Ap.GetMessage("El valor para Nombre no puede ser vacio.",1,"");				
				return;
			}
			// Trimming applies only to this check; guardar stores the text as typed, spaces
			// included.
			if(telefono.getText().trim().length()==0){
			Ap.GetMessage("El valor para Telefono no puede ser vacio.",1,"");				
				return;
			}		
		guardar();
	}
	
	/**
	 * Runs only after validation, so a type other than the placeholder is selected.
	 */
	public void guardar() {
		try {
			
			if (lineaEditar == null) {
				beanTaldeVoReferencias bean = new beanTaldeVoReferencias();
				// A new row gets id 0 and an empty idEmpleado; idPadre is not copied into it.
				bean.setIdEmpleadoReferencia(0);
				bean.setIdEmpleado("");
				// Takes the first character of the selected item's string form as the type.
				bean.setTipoReferencia(tipoReferencia.getSelectedItem().toString().substring(0,1));
				bean.setNombre(nombre.getText());
				bean.setTelefono(telefono.getText());
				columnsTaldeVoReferencias.add(bean);
			}
			else{
				
				
				// The edit path stores the item's id code instead and updates the shared bean in
				// place.
				columnsTaldeVoReferencias.get(lineaEditar).setTipoReferencia(((beansGenericoString)tipoReferencia.getSelectedItem()).getId());
				
				columnsTaldeVoReferencias.get(lineaEditar).setNombre(nombre.getText());
				
				columnsTaldeVoReferencias.get(lineaEditar).setTelefono(telefono.getText());
				
			}
			
			
			// Reached only when no exception occurred; otherwise the catch shows the error and the
			// dialog stays open.
			this.dispose();
		} catch (Exception e) {
			Ap.GetMessage(e.toString(), 1, "");
		}
	}
	
	
		
	/**
	 * Lists every row of per_empleados_admon with the employee id as both value and label, below a
	 * placeholder; a SQL failure is only printed, leaving just the placeholder.
	 */
	public void loadIdEmpleado(Connection conn,JComboBox combo,String etiquetaPredeterminada){
		beansGenericoString info;
		ResultSet rs;
		Statement stmt = null;
		try{
			combo.addItem(new beansGenericoString("",etiquetaPredeterminada));
			stmt = conn.createStatement();
			rs = stmt.executeQuery("SELECT ID_EMPLEADO as id, "
									+"ID_EMPLEADO as nombre "
								    +"from per_empleados_admon");
			while (rs.next()) {
				info=new beansGenericoString(rs.getString("id"),rs.getString("nombre"));
				combo.addItem (info);
			}
			rs.close();
			stmt.close();
		}catch(SQLException e){System.out.println(e);}
		finally{
			try{ if(stmt!=null) stmt.close(); }catch(SQLException e){System.out.println(e);}
		}
	}	
	
}
