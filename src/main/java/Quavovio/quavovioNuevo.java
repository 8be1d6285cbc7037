/*
 * Records an extra aguinaldo (a bonus) for one employee from a small form. At construction, all
 * active employees are loaded into a flat list, and the Empleado field resolves each typed id to a
 * name from that list; a side button can open an employee picker instead. On save, the form checks
 * that a name was resolved and that the amount is valid, takes the next id as the table's maximum
 * plus one, and inserts the row through a prepared statement. It can then print a voucher, and
 * finally closes and asks the parent window to reload.
 */
package Quavovio;

import SolriMex.ListaEmpleadosAdmon;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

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

/**
 * Window for recording one extra aguinaldo for an employee: it inserts a row into
 * per_quavovio_otros and then refreshes the owning administrator window's table.
 */
public class quavovioNuevo extends JFrame {
	private JPanel jPanel1 = new JPanel();
	private JPanelDatePicker calendarPanel = new JPanelDatePicker("yyyy/MM/dd");
	private JLabel jLabel1 = new JLabel();
	private XYLayout xYLayout1 = new XYLayout();
	private JLabel jLabel2 = new JLabel();
	private JLabel jLabel3 = new JLabel();
	private JLabel jLabel4 = new JLabel();
	private JLabel jLabel5 = new JLabel();
	private JTextField NombreEmpleado = new JTextField();
	private JTextField Empleado = new JTextField();
	private JScrollPane jScrollPane1 = new JScrollPane();
	private JTextArea Comentario = new JTextArea();
	private JButton jButton1 = new JButton();
	private JButton jButton2 = new JButton();
	private Connection conn = null;
	/**
	 * Holds alternating entries: an employee id at each even index and "apellidos, nombre" at the
	 * following odd index.
	 */
	private Vector AccionId = new Vector();
	private Vector AccionNombre = new Vector();
	private GeneralTools gt = new GeneralTools();
	private ApplicationMessages ap = new ApplicationMessages();
	private Vector EmpleadosV = new Vector();
	private JTextField Monto = new JTextField();
	private quavovioAdministrador parent = null;
	private JLabel jLabel7 = new JLabel();
	public quavovioNuevo(Frame parent, Connection conn) {
		 try {
			// The parent must be an quavovioAdministrador; any other Frame fails this cast, the
			// exception is only printed, and the window is never built.
			this.parent = (quavovioAdministrador) parent;
			 // The connection must be stored before jbInit runs, because jbInit fills the date
			 // field with a query through conn.
			 this.conn = conn;
			jbInit();
			setResizable(false);
			// If loading fails, EmpleadosV stays empty, so no typed id resolves to a name and
			// saving is refused.
			getEmpleados();
			gt.centerFrame(this);
			 setIconImage(GeneralTools.logoWiploy);
			setResizable(false);

		 } catch (Exception e) {
			e.printStackTrace();
		 }
	 }
	private void jbInit() throws Exception {
		// The content pane uses absolute bounds with no layout manager, while the field panel
		// places its children by XYLayout coordinates.
		getContentPane().setLayout(null);
			setSize(new Dimension(387, 360));
			Icon SAVE = new ImageIcon(getClass().getResource("/SolriMex/" + gt.IMAGEN_GUARDAR));
			setTitle(GeneralTools.getNombreEmpresa() + " -  Nuevo Aguinaldo Extra");
			jPanel1.setBounds(new Rectangle(5, 5, 365, 250));
			jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			jPanel1.setLayout(xYLayout1);
			jLabel1.setText("Fecha:");
			jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
			jLabel2.setText("Empleado:");
			jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
			jLabel3.setText("Nombre:");
			jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
			jLabel4.setText("Monto:");
			jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 13));
			jLabel5.setText("Comentario:");
			jLabel5.setFont(new Font("Tahoma", Font.PLAIN, 13));
			NombreEmpleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
			NombreEmpleado.setEditable(false);
			// The date can only change through the picker, so the text sent to the insert stays in
			// the yyyy/MM/dd pattern given to the date panel.
			calendarPanel.setTextFieldEditable(false);
			calendarPanel.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
			calendarPanel.setLabelPreferedSize(new Dimension(0,0));
			Empleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
			Empleado.addKeyListener(new KeyAdapter(){
			 public void keyReleased(KeyEvent e){
				 Empleado_keyReleased(e);
				 }});
			jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			Comentario.setWrapStyleWord(true);
			Comentario.setLineWrap(true);
			Comentario.setFont(new Font("Tahoma", Font.PLAIN, 13));
			jButton1.setText(gt.Underline("Guardar<br>Bono",0));
			jButton1.setBounds(new Rectangle(5, 260, 60, 65));
			jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
			jButton1.setIcon(SAVE);
			jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
			jButton1.setMargin(new Insets(1, 2, 1, 2));
			jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
			jButton1.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent e) {
									jButton1_actionPerformed(e);
							}
					});
			jButton2.setText("jButton2");
			jButton2.addActionListener(new ActionListener() {
							public void actionPerformed(ActionEvent e) {
									jButton2_actionPerformed(e);
							}
					});
			Monto.setFont(new Font("Tahoma", Font.PLAIN, 13));
			jLabel7.setBounds(new Rectangle(70, 260, 300, 65));
			jLabel7.setBorder(BorderFactory.createLineBorder(Color.black,1));
			jPanel1.add(Monto, new XYConstraints(123, 78, 85, 20));
			// The small button sits right beside the Empleado field and opens the employee picker.
			jPanel1.add(jButton2, new XYConstraints(208, 28, 25, 20));
			jScrollPane1.getViewport().add(Comentario, null);
			jPanel1.add(jScrollPane1, new XYConstraints(123, 103, 225, 135));
			jPanel1.add(Empleado, new XYConstraints(123, 28, 85, 20));
			jPanel1.add(NombreEmpleado, new XYConstraints(123, 53, 225, 20));
			jPanel1.add(jLabel5, new XYConstraints(3, 108, 70, 15));
			jPanel1.add(jLabel4, new XYConstraints(3, 83, 125, 15));
			jPanel1.add(jLabel3, new XYConstraints(3, 58, 70, 15));
			jPanel1.add(jLabel2, new XYConstraints(3, 33, 70, 15));
			jPanel1.add(jLabel1, new XYConstraints(3, 8, 70, 15));
			jPanel1.add(calendarPanel, new XYConstraints(123, 3, 110, 20));
			this.getContentPane().add(jLabel7, null);
		 this.getContentPane().add(jButton1, null);
		 this.getContentPane().add(jPanel1, null);
		 calendarPanel.setText(gt.ObtenerFecha(0,conn));
		}
	private void jButton2_actionPerformed(ActionEvent e) {
				// Opens a modal picker that is given the Empleado and NombreEmpleado fields, with
				// new text fields that are not shown anywhere for its other slots.
				ListaEmpleadosAdmon listaEmpleados = new ListaEmpleadosAdmon(new Frame(), "", true, conn,Empleado, NombreEmpleado, new JTextField(), new JTextField() ,new JTextField(), new JTextField(), new JTextField(), new JTextField(), "1", new JTextField(), new JTextField());
				listaEmpleados.setVisible(true);
		}
		public void getEmpleados()
		{
			// Only active employees are loaded, so an inactive employee's id clears the name and
			// blocks saving.
			String sql = "select ID_EMPLEADO, APELLIDOS_EMPLEADO, NOMBRE_EMPLEADO from per_empleados_admon where activo = 1";
			try
			{
				Statement stmt = conn.createStatement();
				ResultSet rs = stmt.executeQuery(sql);
				while( rs.next() )
				{
			EmpleadosV.add(rs.getString("id_empleado"));
			EmpleadosV.add(rs.getString("apellidos_empleado") + ", " + rs.getString("nombre_empleado"));
				}
				rs.close();
				stmt.close();
			}
			catch( SQLException e)
			{
				System.out.println(e);
			}
		}

	/**
	 * Scans the id slots two at a time and compares each one with the uppercased text. For
	 * example, with ["E01","Perez, Ana",...], typing "e01" matches index 0 and shows index 1. Any
	 * text that matches no id clears the name, and an empty name is exactly what the save check
	 * rejects.
	 */
	private void Empleado_keyReleased(KeyEvent e) {
		boolean band = true;
		for( int i = 0; i < EmpleadosV.size(); i+=2 )
		{
			if( EmpleadosV.elementAt(i).toString().equals(Empleado.getText().toUpperCase()) )
			{
				NombreEmpleado.setText(EmpleadosV.elementAt(i + 1).toString());
				band = false;
				break;
			}
		}
		if( band )
		{
			NombreEmpleado.setText("");
		}
		}

	private void jButton1_actionPerformed(ActionEvent e) {
		// An empty name means the typed id did not resolve, whether by typing or through the
		// picker.
		if( NombreEmpleado.getText().length() == 0 )
		{
		ap.GetMessage("El codigo del Empleado no es valido.",2,"Mensaje");
		return;
		}
		// The amount must pass IsCurrency before its text is placed into the statement.
		if( !gt.IsCurrency(Monto.getText()))
		{
		ap.GetMessage("El Monto es invalido.",2,"Mensaje");
		return;
		}
		// The id is computed before the insert, so the same value can also be handed to the
		// voucher report.
		String idAguinaldo = LoadMaxId();
		String sql = "INSERT INTO per_quavovio_otros(id_aguinaldo,ID_EMPLEADO,monto,FECHA,COMENTARIOs,id_empresa,id_sucursal)"+
			"VALUES(" + idAguinaldo + ",?,"+Monto.getText()+",?,?,"+
			GeneralTools.getIdEmpresa() + ",(select id_sucursal from per_empleados_admon where id_empleado = ?))";
		try{
		PreparedStatement stmt = conn.prepareStatement(sql);
		try{
		// Parameters 1 and 4 both take the employee id: the first fills ID_EMPLEADO, and the
		// second feeds the subselect that copies the employee's id_sucursal.
		stmt.setString(1, Empleado.getText());
		stmt.setString(2, calendarPanel.getText());
		stmt.setString(3, Comentario.getText());
		stmt.setString(4, Empleado.getText());
		stmt.executeUpdate();
		}
		finally{
		// The statement is closed in finally, so it is released even when executeUpdate throws.
		stmt.close();
		}
		// The voucher question is asked only after a successful insert, and the report receives
		// the new id under the key idAguinaldo.
		if( ap.GetMessage("Desea Imprimir un Comprobante ?",4,"") )
		{
			ReportManager rm = new ReportManager();
			Map map = new HashMap();
			map.put("idAguinaldo",idAguinaldo );
			rm.ExecuteReport("aguinaldoDetalle","Vista",map,conn,2);
		}
		// The window is disposed first and the parent reloads afterwards, so the parent's table
		// includes the new row.
		this.dispose();
		parent.LoadTable();
		}
		catch( SQLException e1 )
		{
			System.out.println(e1);
			ap.GetMessage("Se produjo un error: "+e1.toString(),2,"Error");
		}
		}
		/**
		 * Returns max(id_aguinaldo) + 1 as text; for example, a highest id of 41 gives "42". If
		 * the query fails it prints the exception and returns "0", and that value becomes the id
		 * in the insert.
		 */
		private String LoadMaxId()
		{
			try
			{
				Statement stmt = conn.createStatement();
				String sql = "Select max(id_aguinaldo) + 1 as max from per_quavovio_otros";
				System.out.println(sql);
				String MaxId = "";
				ResultSet rs = stmt.executeQuery(sql);
				// An aggregate query returns a single row, so this loop reads one value.
				while(rs.next() )
				{
					MaxId = rs.getString("max");
				}
				// An empty table yields a null max; start numbering at 1
				if( MaxId == null || MaxId.equals("") ) MaxId = "1";
				rs.close();
				stmt.close();
				return MaxId;
			}
			catch(Exception e)
			{
				System.out.println(e);
			}

			return "0";
		}

	}
