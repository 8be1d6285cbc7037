package TaldeVo;

import EllaVex.beanTaldeVoIdiomas;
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
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Only reads from the database (a single SELECT); every change made here lands in the shared bean
 * list, not in any table.
 */
public class taldeVoIdiomasNuevo  extends JDialog {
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

	/**
	 * Copied into idEmpleado of each new bean; editing an existing row leaves its idEmpleado as it
	 * was.
	 */
	private String idPadre="";
	private JComboBox idIdioma = new JComboBox();
	private JLabel lblidIdioma = new JLabel();
	private JComboBox  habla = new JComboBox ();
	private JLabel lblhabla = new JLabel();
	private JComboBox  lee = new JComboBox ();
	private JLabel lbllee = new JLabel();
	private JComboBox  escribe = new JComboBox ();
	private JLabel lblescribe = new JLabel();
	private JComboBox  traduce = new JComboBox ();
	private JLabel lbltraduce = new JLabel();

	/**
	 * Stored, but the constructor passes its own parameter straight to loadIdIdioma, and no other
	 * shown method reads this field.
	 */
	private Connection conn;
	private Integer lineaEditar;
	private ArrayList <beanTaldeVoIdiomas> columnsTaldeVoIdiomas;
	
	/**
	 * When lineaEditar is null, saving appends a new row to columnsTaldeVoIdiomas.
	 * Otherwise lineaEditar is the index of a row that is overwritten in place, so the caller sees
	 * the change through the same list. Setup exceptions are only printed, which can leave a
	 * partly built dialog.
	 */
	public taldeVoIdiomasNuevo (Connection conn,String idPadre,ArrayList<beanTaldeVoIdiomas> columnsTaldeVoIdiomas,  Integer lineaEditar) {
		// A modal dialog owned by a fresh JFrame, so once made visible, setVisible(true) blocks
		// the calling code until dispose runs.
		super(new JFrame(),"",true);
		try {
			this.conn=conn;
			this.idPadre=idPadre;
			this.lineaEditar=lineaEditar;
			this.columnsTaldeVoIdiomas=columnsTaldeVoIdiomas;
			jbInit();	
			// The combos must be filled before LoadTable runs, because setSelectedItem can only
			// pick an item that is already in the combo.
			loadIdIdioma(conn, idIdioma, "-- Elija --");
					habla.addItem(new beansGenericoString("","--Elija--"));
habla.addItem(new beansGenericoString("B","Basico"));
habla.addItem(new beansGenericoString("I","Intermedio"));
habla.addItem(new beansGenericoString("A","Avanzado"));

					lee.addItem(new beansGenericoString("","-Elija-"));
lee.addItem(new beansGenericoString("B","Basico"));
lee.addItem(new beansGenericoString("I","Intermedio"));
lee.addItem(new beansGenericoString("A","Avanzado"));

					escribe.addItem(new beansGenericoString("","-Elija-"));
escribe.addItem(new beansGenericoString("B","Basico"));
escribe.addItem(new beansGenericoString("I","Intermedio"));
escribe.addItem(new beansGenericoString("A","Avanzado"));

					traduce.addItem(new beansGenericoString("","-Elija-"));
traduce.addItem(new beansGenericoString("B","Basico"));
traduce.addItem(new beansGenericoString("I","Intermedio"));
traduce.addItem(new beansGenericoString("A","Avanzado"));


			this.setIconImage(Gt.logoWiploy);
			Gt.centerFrame(this);   //Centramos el formulario
			// Runs last, after every combo holds its items, so the preselection can find matching
			// entries.
			if(lineaEditar!=null)
				LoadTable();
			
		} catch(Exception e) {  e.printStackTrace();  }
	}
	private void jbInit() throws Exception
	{
		// With a null layout, the setBounds calls below position each component; the later
		// setBounds overrides the size set just after, so the dialog ends at 543 by 251 at (10,
		// 10).
		this.getContentPane().setLayout( null );
		this.setSize(new Dimension(404, 251));
		this.setTitle("Nuevo Registro");
		this.setBounds(new Rectangle(10, 10, 543, 251));
		jPanel1.setBounds(new Rectangle(5, 5, 385, 140));
		jPanel1.setLayout(xYLayout1);
		jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		jButton1.setText("Guardar");
		jButton1.setBounds(new Rectangle(5, 150, 65, 70));
		jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
		jButton1.setMargin(new Insets(2, 2, 2, 2));
		jButton1.setIcon(guardar);
		jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabel1.setBounds(new Rectangle(75, 150, 315, 70));
  jLabel1.setBorder(BorderFactory.createLineBorder(Color.black,1));
		
							lblidIdioma.setText("Idioma:");
		lblidIdioma.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
		idIdioma.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));	
		
		
		
		idIdioma.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
// XYConstraints take x, y, width and height inside jPanel1; each label sits 5 pixels below its
// combo so the text lines up with the combo's text.
jPanel1.add(idIdioma, new XYConstraints(133, 8, 235, 20));
jPanel1.add(lblidIdioma, new XYConstraints(8, 13, 80, 15));
		
									lblhabla.setText("Habla:");
		lblhabla.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
		habla.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));			
		
		habla.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
jPanel1.add(habla, new XYConstraints(133, 33, 125, 20));
jPanel1.add(lblhabla, new XYConstraints(8, 38, 80, 15));
		
									lbllee.setText("Lee:");
		lbllee.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
		lee.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));			
		
		lee.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
jPanel1.add(lee, new XYConstraints(133, 58, 125, 20));
jPanel1.add(lbllee, new XYConstraints(8, 63, 80, 15));
		
									lblescribe.setText("Escribe:");
		lblescribe.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
		escribe.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));			
		
		escribe.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
jPanel1.add(escribe, new XYConstraints(133, 83, 125, 20));
jPanel1.add(lblescribe, new XYConstraints(8, 88, 80, 15));
		
									lbltraduce.setText("Traduce:");
		lbltraduce.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
		traduce.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));			
		
		traduce.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
jPanel1.add(traduce, new XYConstraints(133, 108, 125, 20));
jPanel1.add(lbltraduce, new XYConstraints(8, 113, 80, 15));
		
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
	 * Puts the row at lineaEditar into the combos; an index outside the list throws
	 * IndexOutOfBoundsException here, since nothing in this method catches it.
	 */
	public void LoadTable(){   
		beanTaldeVoIdiomas bean=columnsTaldeVoIdiomas.get(lineaEditar);
		// A non-editable JComboBox selects the list element that the probe equals, so matching
		// depends on beansGenericoString equality on the id; for example, getIdIdioma() 7 becomes
		// the probe "7", matching the text id read by loadIdIdioma. With no match, the selection
		// stays on the placeholder and validation blocks the save.
		idIdioma.setSelectedItem(new beansGenericoString(Integer.toString(bean.getIdIdioma()),""));
habla.setSelectedItem(new beansGenericoString(bean.getHabla(),""));
lee.setSelectedItem(new beansGenericoString(bean.getLee(),""));
escribe.setSelectedItem(new beansGenericoString(bean.getEscribe(),""));
traduce.setSelectedItem(new beansGenericoString(bean.getTraduce(),""));
		
	}
	private void jButton1_actionPerformed(ActionEvent e) {
		// The checks run top to bottom and stop at the first placeholder, so the user sees one
		// message at a time and the dialog stays open; only the language check also opens its
		// popup.
		if((idIdioma.getSelectedIndex()==0)){//Field:idIdioma;
						Ap.GetMessage("Debe seleccionar el valor de Idioma.",1,"");
			idIdioma.showPopup();
			return;
		}
		if((habla.getSelectedIndex()==0)){//Field:habla;
						Ap.GetMessage("Debe seleccionar el valor de Habla.",1,"");
			return;
		}
		if((lee.getSelectedIndex()==0)){//Field:lee;
						Ap.GetMessage("Debe seleccionar el valor de Lee.",1,"");
			return;
		}
		if((escribe.getSelectedIndex()==0)){//Field:escribe;
						Ap.GetMessage("Debe seleccionar el valor de Escribe.",1,"");
			return;
		}
		if((traduce.getSelectedIndex()==0)){//Field:traduce;
						Ap.GetMessage("Debe seleccionar el valor de Traduce.",1,"");
			return;
		}
		guardar();
	}
	/**
	 * Called only after all five combos pass validation, so each getSelectedItem here is a real
	 * entry and not the placeholder.
	 */
	public void guardar() {
		try {

			if (lineaEditar == null) {
				// A new row gets id 0 and the parent id; any other numbering is left to code
				// outside this dialog.
				beanTaldeVoIdiomas bean = new beanTaldeVoIdiomas();
				bean.setIdEmpleadoIdioma(0);
				bean.setIdEmpleado(idPadre);
				
				// The id is the text read from ID_IDIOMA; if it is not numeric, parseInt throws
				// NumberFormatException, which the catch below shows to the user, and the dialog
				// stays open. For example, "12" is stored as 12.
				bean.setIdIdioma(Integer.parseInt(((beansGenericoString)idIdioma.getSelectedItem()).getId()));
			bean.setNombreIdioma(((beansGenericoString)idIdioma.getSelectedItem()).getNombre());

bean.setHabla(((beansGenericoString)habla.getSelectedItem()).getId());

bean.setLee(((beansGenericoString)lee.getSelectedItem()).getId());

bean.setEscribe(((beansGenericoString)escribe.getSelectedItem()).getId());

bean.setTraduce(((beansGenericoString)traduce.getSelectedItem()).getId());

// Delegate fields keep the visible label, for example "Intermedio", while setHabla above keeps the
// code "I".
bean.setHablaDelegate(((beansGenericoString)habla.getSelectedItem()).getNombre());

bean.setLeeDelegate(((beansGenericoString)lee.getSelectedItem()).getNombre());

bean.setEscribeDelegate(((beansGenericoString)escribe.getSelectedItem()).getNombre());

bean.setTraduceDelegate(((beansGenericoString)traduce.getSelectedItem()).getNombre());



				columnsTaldeVoIdiomas.add(bean);
			}
			else{
				
				// The edit path changes the existing bean in place; each get(lineaEditar) returns
				// that same object, and idEmpleadoIdioma and idEmpleado are not touched.
				columnsTaldeVoIdiomas.get(lineaEditar).setIdIdioma(Integer.parseInt(((beansGenericoString)idIdioma.getSelectedItem()).getId()));
				
			columnsTaldeVoIdiomas.get(lineaEditar).setNombreIdioma(((beansGenericoString)idIdioma.getSelectedItem()).getNombre());
			
columnsTaldeVoIdiomas.get(lineaEditar).setHabla(((beansGenericoString)habla.getSelectedItem()).getId());

columnsTaldeVoIdiomas.get(lineaEditar).setLee(((beansGenericoString)lee.getSelectedItem()).getId());

columnsTaldeVoIdiomas.get(lineaEditar).setEscribe(((beansGenericoString)escribe.getSelectedItem()).getId());

columnsTaldeVoIdiomas.get(lineaEditar).setTraduce(((beansGenericoString)traduce.getSelectedItem()).getId());

columnsTaldeVoIdiomas.get(lineaEditar).setHablaDelegate(((beansGenericoString)habla.getSelectedItem()).getNombre());

columnsTaldeVoIdiomas.get(lineaEditar).setLeeDelegate(((beansGenericoString)lee.getSelectedItem()).getNombre());

columnsTaldeVoIdiomas.get(lineaEditar).setEscribeDelegate(((beansGenericoString)escribe.getSelectedItem()).getNombre());

columnsTaldeVoIdiomas.get(lineaEditar).setTraduceDelegate(((beansGenericoString)traduce.getSelectedItem()).getNombre());


			}

			// Reached only when no exception occurred, so a failed save keeps the dialog open with
			// the user's choices.
			this.dispose();
		} catch (Exception e) {
			Ap.GetMessage(e.toString(), 1, "");
		}
	}
	/**
	 * Appends to whatever the combo already holds, so calling it twice on one combo duplicates
	 * every entry.
	 */
	public void loadIdIdioma(Connection conn,JComboBox combo,String etiquetaPredeterminada){
		beansGenericoString info;
		ResultSet rs;
		Statement stmt = null;
		try{
			// Added before the query so that, in an empty combo, the placeholder sits at index 0,
			// the index the validation rejects.
			combo.addItem(new beansGenericoString("",etiquetaPredeterminada));
			// If the query fails, the error is printed and shown to the user, and the combo holds
			// just the placeholder, so the language check can never pass.
			stmt = conn.createStatement();
			// Only rows with ACTIVO='A' are listed; with no ORDER BY, they appear in whatever
			// order the database returns.
			rs = stmt.executeQuery("SELECT ID_IDIOMA as id, "
									+"NOMBRE_IDIOMA as nombre "
								    +"from per_idiomas WHERE ACTIVO='A'");
			while (rs.next()) {
				info=new beansGenericoString(rs.getString("id"),rs.getString("nombre"));
				combo.addItem (info);
			}
			rs.close();
			stmt.close();
		}catch(SQLException e){System.out.println(e); Ap.GetMessage(e.toString(), 1, "");}
		finally{ if(stmt!=null) try{stmt.close();}catch(SQLException e){} }
	}	
	
}
