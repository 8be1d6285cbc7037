/*
 * Records a disciplinary action against an employee. The constructor loads the active actions into
 * a combo box with a parallel id vector, and the active employees into a flat vector of id and
 * name pairs. The employee can be picked by typing a code, which is looked up on each key release,
 * or through the ListaEmpleados dialog. Both ways fill the code and name fields. Aceptar checks
 * that a name and an action are present and inserts the row. It then clears the form, optionally
 * prints a receipt keyed by the id generated by the insert, and closes.
 */
package Personal;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Dimension;
import java.awt.Frame;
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
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class AplicacionAccionDisciplinaria extends JDialog
{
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
	private JComboBox Accion = new JComboBox();
	private JScrollPane jScrollPane1 = new JScrollPane();
	private JTextArea Comentario = new JTextArea();
	private JButton jButton1 = new JButton();
	private JButton jButton2 = new JButton();
	private Connection conn = null;
	/**
	 * Parallel to Accion's items: the combo index i maps to AccionId element i, and index 0 is the
	 * blank entry.
	 */
	private Vector AccionId = new Vector();
	private Vector AccionNombre = new Vector();
	private GeneralTools gt = new GeneralTools();
	private ApplicationMessages ap = new ApplicationMessages();
	/**
	 * A flat list of pairs: even indexes hold an employee id and the next odd index holds
	 * "apellidos, nombre".
	 */
	private Vector EmpleadosV = new Vector();
	
	public AplicacionAccionDisciplinaria(Frame parent, String title, boolean modal, Connection conn)
	{
		// Always passes true, so the dialog is modal whatever the modal argument says.
		super(parent, title, true);
		try
		{
			// Must be set before jbInit, whose last line reads the date through this connection.
			this.conn = conn;
			jbInit();
			setResizable(false);
			getAcciones();
			getEmpleados();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		getContentPane().setLayout(null);
		this.setSize(new Dimension(387, 273));
		// Reads the image path from gt.IMAGEN_OK and loads it from the classpath for the Aceptar
		// button's icon.
		Icon Print = new ImageIcon(getClass().getResource(gt.IMAGEN_OK));
		this.setTitle(gt.getNombreEmpresa() + " -  Accion Disciplinaria");
		jPanel1.setBounds(new Rectangle(5, 5, 365, 185));
		jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		jPanel1.setLayout(xYLayout1);
		jLabel1.setText("Fecha:");
		jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
		jLabel2.setText("Empleado:");
		jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
		jLabel3.setText("Nombre:");
		jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
		jLabel4.setText("Accion Disciplinaria:");
		jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
		jLabel5.setText("Comentario:");
		jLabel5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
		NombreEmpleado.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
		NombreEmpleado.setEditable(false);
		// The date text cannot be typed in; it is set from the server date below or changed
		// through the picker, and it is saved in its yyyy/MM/dd text form.
		calendarPanel.setTextFieldEnabled(false);
		calendarPanel.setTextFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
		calendarPanel.setLabelPreferedSize(new Dimension(0, 0));
		Empleado.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
		Empleado.addKeyListener(new KeyAdapter()
		{
			public void keyReleased(KeyEvent e)
			{
				Empleado_keyReleased(e);
			}
		});
		Accion.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
		jScrollPane1.setVerticalScrollBarPolicy(jScrollPane1.VERTICAL_SCROLLBAR_ALWAYS);
		Comentario.setWrapStyleWord(true);
		Comentario.setLineWrap(true);
		Comentario.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
		jButton1.setText("   Aceptar");
		jButton1.setBounds(new Rectangle(5, 200, 125, 25));
		jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
		jButton1.setIcon(Print);
		jButton1.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jButton1_actionPerformed(e);
			}
		});
		jButton2.setText("jButton2");
		jButton2.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				jButton2_actionPerformed(e);
			}
		});
		jScrollPane1.getViewport().add(Comentario, null);
		jPanel1.add(jButton2,    new XYConstraints(210, 30, 25, 20));
		jPanel1.add(jScrollPane1,    new XYConstraints(125, 105, 225, 65));
		jPanel1.add(Accion,    new XYConstraints(125, 80, 225, 20));
		jPanel1.add(Empleado,    new XYConstraints(125, 30, 85, 20));
		jPanel1.add(NombreEmpleado,    new XYConstraints(125, 55, 225, 20));
		jPanel1.add(jLabel5,    new XYConstraints(5, 110, 70, 15));
		jPanel1.add(jLabel4,    new XYConstraints(5, 85, 125, 15));
		jPanel1.add(jLabel3,    new XYConstraints(5, 60, 70, 15));
		jPanel1.add(jLabel2,    new XYConstraints(5, 35, 70, 15));
		jPanel1.add(jLabel1,     new XYConstraints(5, 10, 70, 15));
		jPanel1.add(calendarPanel,   new XYConstraints(125, 5, 110, 20));
		this.getContentPane().add(jButton1, null);
		this.getContentPane().add(jPanel1, null);
		// Starts the date field at the value gt.ObtenerFecha returns for 0 on this connection.
		calendarPanel.setText(gt.ObtenerFecha(0,conn));
	}

	private void jButton2_actionPerformed(ActionEvent e)
	{
		// ListaEmpleados writes the chosen employee into Empleado and NombreEmpleado; the three
		// new fields receive outputs this dialog ignores.
		ListaEmpleados a = new ListaEmpleados(new Frame(),"",true,conn,Empleado,NombreEmpleado,new JTextField(),new JTextField(),new JTextField());
		a.setVisible(true);		
	}

	public void getAcciones()
	{
		String sql = "select * from per_acciones_disciplinarias where activo = 'A'";
		try
		{
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery(sql);
			String NombreAccion = "";
			// Adds a blank first entry to both lists so their indexes stay aligned; Aceptar
			// rejects index 0.
			AccionId.addElement("");
			Accion.addItem("");
			while(rs.next())
			{
				AccionId.add(rs.getString("id_accion_disciplinaria"));
				Accion.addItem(rs.getString("nombre_accion_disciplinaria"));
			}
			rs.close();
			stmt.close();
		}
		catch(SQLException e)
		{
			// The combo then keeps only the rows read before the error.
			System.out.println(e);
			ap.GetMessage("Se produjo un error.",2,"Error");
		}
	}

	public void getEmpleados()
	{
		String sql = "select * from sitco_empleados where activo = 1";
		try
		{
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery(sql);
			while(rs.next())
			{
				EmpleadosV.add(rs.getString("id_empleado"));
				EmpleadosV.add(rs.getString("apellidos_empleado") + ", " + rs.getString("nombre_empleado"));
			}
			rs.close();
			stmt.close();
		}
		catch(SQLException e)
		{
			System.out.println(e);
		}
	}

	private void Empleado_keyReleased(KeyEvent e)
	{
		boolean band = true;
		// Steps by 2 through the id and name pairs and compares each stored id with the
		// upper-cased text. For example, typing e12 matches the id E12, shows its name and
		// rewrites the field as E12.
		for(int i = 0; i < EmpleadosV.size();i+=2)
		{
			if(EmpleadosV.elementAt(i).toString().equals(Empleado.getText().toUpperCase()))
			{
				NombreEmpleado.setText(EmpleadosV.elementAt(i+1).toString());
				// Rewrites the field only when its text differs from the stored id, such as a case
				// difference.
				if(!Empleado.getText().equals(EmpleadosV.elementAt(i).toString()))
					Empleado.setText(EmpleadosV.elementAt(i).toString());
				band = false;
				break;
			}
		}
		// With no match the name is cleared, which makes Aceptar reject the entry.
		if(band)
			NombreEmpleado.setText("");
	}

	private void jButton1_actionPerformed(ActionEvent e)
	{
		// A code counts as valid only when a lookup or the list dialog has filled in the name.
		if(NombreEmpleado.getText().length() == 0)
		{
			ap.GetMessage("El codigo del Empleado no es valido.",2,"Mensaje");
		}
		else if(Accion.getSelectedIndex() == 0)
		{
			ap.GetMessage("Debe de seleccionar la accion disciplinaria.",2,"Mensaje");
		}
		else
		{
			// The action id is placed into the VALUES list from AccionId at the selected index.
			// For example, selected index 2 gives the second id read from the table, because index
			// 0 is the blank entry.
			String sql = "INSERT INTO SITCO_ACCIONES_DIS_EMPLEADOS(ID_EMPLEADO," +
																  "ID_ACCION_DISCIPLINARIA," +
																  "FECHA_APLICACION," +
																  "COMENTARIO)" +
			             "VALUES(?," + AccionId.elementAt(Accion.getSelectedIndex()).toString() + "," +
							   "?,?)";
			try
			{			
				PreparedStatement stmt = conn.prepareStatement(sql);
				try
				{
					// Stored as shown. A matched lookup puts the stored id in the field.
					stmt.setString(1, Empleado.getText());
					stmt.setString(2, calendarPanel.getText());
					stmt.setString(3, Comentario.getText());
					stmt.executeUpdate();
				}
				finally
				{
					// Closes the statement even when executeUpdate throws. That exception then
					// reaches the outer catch, which skips the clearing, the receipt and dispose.
					stmt.close();
				}
				// The form is cleared before the print prompt, so it is already empty whatever the
				// answer.
				Empleado.setText("");
				NombreEmpleado.setText("");
				Accion.setSelectedIndex(0);
				Comentario.setText("");
				// The receipt is printed only when GetMessage with type 4 returns true.
				if(ap.GetMessage("Desea Imprimir un Comprobante ?",4,""))
				{
					ReportManager rm = new ReportManager();
					Map map = new HashMap();
					// The receipt is keyed by the correlativo generated by this connection's insert.
					map.put("IdDescuento",LoadMaxId());
					rm.ExecuteReport("ReporteAccionDetalleTrafico","Vista",map,conn,2);
				}
				// The dialog closes after a successful insert whether or not a receipt was
				// printed.
				this.dispose();
			}
			catch(SQLException e1)
			{
				System.out.println(e1);
				// After an error the dialog stays open with the input kept, so the user can retry.
				ap.GetMessage("Se produjo un error.",2,"Error");
			}
		}
	}

	/**
	 * Returns the correlativo of this connection's last insert as text. It returns "1" when the value read is an empty
	 * string and "0" on any exception.
	 */
	private String LoadMaxId()
	{
		try
		{
			Statement stmt = conn.createStatement();
			String sql = "Select last_insert_id() as max";
			System.out.println(sql);
			String MaxId = "";
			ResultSet rs = stmt.executeQuery(sql);
			// The query returns a single row; the loop keeps the last value read. A SQL NULL gives
			// a null string, and the equals call then throws, which the catch turns into "0".
			while(rs.next())
			{
				MaxId = rs.getString("max");
			}
			if(MaxId.equals(""))
			{
				MaxId = "1";
			}
			rs.close();
			stmt.close();
			return MaxId;
		}
		catch(Exception e)
		{
			System.out.println(e);
			return "0";
		}
	}
}
