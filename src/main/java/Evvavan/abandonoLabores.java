/*
 * Builds a job-abandonment letter for one employee in a fixed-size window. The constructor stores
 * the connection and employee code, lays out the form, presets the letter date and calls
 * loadEmpleado. loadEmpleado fills name, position and recipient, and keeps the DUI and start date
 * in fields that only the text generator reads. Both buttons call validar first. The generate
 * button rewrites the body from the form and those fields. The preview button fills an empty body
 * the same way and then passes the form values as report parameters.
 */
package Evvavan;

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
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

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
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Job-abandonment letter ("abandono de labores") for one employee, opened from evvavanNuevo with
 * the employee code typed there. The user picks the letter date and the days of absence; the
 * letter text is proposed from the employee's data and stays editable, and "Vista Previa" shows
 * it through the report cartaAbandonoLabores.
 */
public class abandonoLabores extends JFrame{
	private JPanel jPanel1 = new JPanel();
	private XYLayout xYLayout1 = new XYLayout();
	private JLabel jLabel1 = new JLabel();
	private JLabel jLabel2 = new JLabel();
	private JLabel jLabel3 = new JLabel();
	private JLabel jLabel4 = new JLabel();
	private JLabel jLabel5 = new JLabel();
	private JLabel jLabel6 = new JLabel();
	private JLabel jLabel7 = new JLabel();
	private JLabel jLabel8 = new JLabel();
	private JLabel jLabel9 = new JLabel();
	private JLabel jLabel10 = new JLabel();
	private JTextField Empleado = new JTextField();
	private JTextField NombreEmpleado = new JTextField();
	private JTextField Cargo = new JTextField();
	private JTextField Ciudad = new JTextField();
	private JTextField DirigidoA = new JTextField();
	private JPanelDatePicker FechaCarta = new JPanelDatePicker("yyyy/MM/dd");
	private JPanelDatePicker FechaInicio = new JPanelDatePicker("yyyy/MM/dd");
	private JPanelDatePicker FechaFin = new JPanelDatePicker("yyyy/MM/dd");
	private JScrollPane jScrollPane1 = new JScrollPane();
	private JTextArea Cuerpo = new JTextArea();
	private JButton jButton1 = new JButton();
	private JButton jButton2 = new JButton();
	/**
	 * Borrowed connection used by the employee query and by the report; nothing in this class
	 * closes it.
	 */
	private Connection conn = null;
	/**
	 * The constructor turns null into "", so the query then finds no row and loadEmpleado disables
	 * both buttons.
	 */
	private String idEmpleado = "";
	/**
	 * Set by loadEmpleado and read only when the letter text is generated; it stays "" if no
	 * employee row was found.
	 */
	private String dui = "";
	private String fechaIngreso = "";
	private GeneralTools gt = new GeneralTools();
	private ApplicationMessages ap = new ApplicationMessages();
	ImageIcon layer = new ImageIcon(this.getClass().getResource(GeneralTools.LAYER));

	/**
	 * Any exception while building is printed and swallowed, so the caller still gets a window,
	 * possibly only partly initialised.
	 */
	public abandonoLabores(Connection conn, String idEmpleado){
		super();
		try{
			this.conn = conn;
			this.idEmpleado = idEmpleado == null ? "" : idEmpleado;
			jbInit();
			this.setResizable(false);
			// Offset 0 gives today, the same helper the certificates administrator calls with -30
			// for the start of its range.
			FechaCarta.setText(gt.ObtenerFecha(0, conn));
			// Runs after jbInit, because a missing employee disables the buttons that jbInit sets
			// up.
			loadEmpleado();
			gt.centerFrame(this);
			this.setIconImage(GeneralTools.logoWiploy);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		// With a null layout, components are placed only by the explicit bounds each one is given.
		getContentPane().setLayout( null );
		// Together with setResizable(false), the fixed 800x600 size is what the absolute bounds
		// below are laid out for.
		this.setSize(new Dimension(800, 600));
		this.setTitle(GeneralTools.getNombreEmpresa()+" -  Administracion de Despidos");
		this.getContentPane().setBackground(new Color(255, 255, 255));

		// Both icons are loaded from classpath-absolute paths.
		Icon Print = new ImageIcon(this.getClass().getResource("/SolriMex/"+ gt.IMAGEN_IMPRIMIR));
		Icon carta = new ImageIcon(this.getClass().getResource("/Personal/Imagenes/"+"note"+".png"));

		jPanel1.setBounds(new Rectangle(5, 5, 775, 135));
		jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		jPanel1.setLayout(xYLayout1);
		jLabel1.setText("Empleado:");
		jLabel2.setText("Nombre:");
		jLabel3.setText("Cargo:");
		jLabel4.setText("Fecha Carta:");
		jLabel5.setText("Ciudad:");
		jLabel6.setText("Dirigido A:");
		jLabel7.setText("Ausente Desde:");
		jLabel8.setText("Hasta:");
		jLabel9.setText("Texto de la carta:");
		// One loop gives every label the same Tahoma 13 font; a new label must be added to this
		// array to match.
		JLabel[] etiquetas = {jLabel1, jLabel2, jLabel3, jLabel4, jLabel5, jLabel6, jLabel7, jLabel8, jLabel9};
		for(JLabel l : etiquetas){
			l.setFont(new Font("Tahoma", Font.PLAIN, 13));
		}
		JTextField[] textos = {Empleado, NombreEmpleado, Cargo, Ciudad, DirigidoA};
		for(JTextField t : textos){
			t.setFont(new Font("Tahoma", Font.PLAIN, 13));
		}
		// The employee fields come from the database and are read-only, while Ciudad and DirigidoA
		// stay editable for the user.
		Empleado.setEditable(false);
		NombreEmpleado.setEditable(false);
		Cargo.setEditable(false);
		JPanelDatePicker[] fechas = {FechaCarta, FechaInicio, FechaFin};
		for(JPanelDatePicker f : fechas){
			// Dates can't be typed, only picked, so their text keeps the yyyy/MM/dd form that the
			// string comparison in validar depends on.
			f.setTextFieldEditable(false);
			f.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
			// Gives the picker's own label no space, so only the external labels show.
			f.setLabelPreferedSize(new Dimension(0, 0));
			f.setFont(new Font("Tahoma", Font.PLAIN, 13));
		}
		// XYConstraints are x, y, width, height inside jPanel1; each label sits 5 pixels lower
		// than its field so their text lines up.
		jPanel1.add(jLabel1, new XYConstraints(3, 8, 100, 15));
		jPanel1.add(Empleado, new XYConstraints(108, 3, 85, 20));
		jPanel1.add(jLabel2, new XYConstraints(203, 8, 70, 15));
		jPanel1.add(NombreEmpleado, new XYConstraints(273, 3, 485, 20));
		jPanel1.add(jLabel3, new XYConstraints(3, 33, 100, 15));
		jPanel1.add(Cargo, new XYConstraints(108, 28, 650, 20));
		jPanel1.add(jLabel4, new XYConstraints(3, 58, 100, 15));
		jPanel1.add(FechaCarta, new XYConstraints(108, 53, 110, 20));
		jPanel1.add(jLabel5, new XYConstraints(228, 58, 60, 15));
		jPanel1.add(Ciudad, new XYConstraints(288, 53, 200, 20));
		jPanel1.add(jLabel7, new XYConstraints(3, 83, 100, 15));
		jPanel1.add(FechaInicio, new XYConstraints(108, 78, 110, 20));
		jPanel1.add(jLabel8, new XYConstraints(228, 83, 60, 15));
		jPanel1.add(FechaFin, new XYConstraints(288, 78, 110, 20));
		jPanel1.add(jLabel6, new XYConstraints(3, 108, 100, 15));
		jPanel1.add(DirigidoA, new XYConstraints(108, 103, 650, 20));

		jLabel9.setBounds(new Rectangle(5, 145, 300, 15));
		jScrollPane1.setBounds(new Rectangle(5, 165, 775, 315));
		// With horizontal scrolling off and line wrap on below, long lines wrap at the view width
		// instead of widening the area.
		jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		Cuerpo.setFont(new Font("Tahoma", Font.PLAIN, 13));
		Cuerpo.setLineWrap(true);
		// Wraps at word boundaries, so words are not split across lines.
		Cuerpo.setWrapStyleWord(true);
		Cuerpo.setMargin(new Insets(10, 10, 10, 10));
		jScrollPane1.getViewport().add(Cuerpo, null);

		jButton1.setText(gt.Underline("Generar<br>Texto",1));
		jButton1.setBounds(new Rectangle(5, 490, 65, 70));
		jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jButton1.setMargin(new Insets(1, 2, 1, 2));
		jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
		jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButton1.setIcon(carta);
		// Alt+G triggers the same action as clicking the button.
		jButton1.setMnemonic('G');
		jButton1.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(ActionEvent e) {
				jButton1_actionPerformed(e);
			}
		});
		jButton2.setText(gt.Underline("Vista<center>Previa",1));
		jButton2.setBounds(new Rectangle(75, 490, 65, 70));
		jButton2.setFont(new Font("Tahoma", Font.PLAIN, 13));
		jButton2.setMargin(new Insets(1, 2, 1, 2));
		jButton2.setHorizontalTextPosition(SwingConstants.CENTER);
		jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButton2.setIcon(Print);
		jButton2.setMnemonic('V');
		jButton2.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(ActionEvent e) {
				jButton2_actionPerformed(e);
			}
		});
		jLabel10.setText("jLabel10");
		// A bordered label showing the layer image fills the space to the right of the two
		// buttons.
		jLabel10.setBounds(new Rectangle(145, 490, 635, 70));
		jLabel10.setBorder(BorderFactory.createLineBorder(Color.black, 1));
		jLabel10.setIcon(layer);

		getContentPane().add(jPanel1, null);
		getContentPane().add(jLabel9, null);
		getContentPane().add(jScrollPane1, null);
		getContentPane().add(jButton1, null);
		getContentPane().add(jButton2, null);
		getContentPane().add(jLabel10, null);
	}

	/**
	 * Reads the employee's name, DUI, start date and position. An unknown code leaves the fields
	 * empty and disables the preview.
	 */
	private void loadEmpleado(){
		// ifnull turns missing DUI, start date and position into '' so the later length checks
		// never see null. The LEFT JOIN keeps employees without a matching position row.
		String sql = "SELECT a.id_empleado, CONCAT(a.nombre_empleado, ' ', a.apellidos_empleado) AS nombre, "
				+ "ifnull(a.dui,'') AS dui, ifnull(a.fecha_ingreso,'') AS fecha_ingreso, ifnull(c.nombre_cargo,'') AS nombre_cargo "
				+ "FROM per_empleados_admon a LEFT JOIN per_cargos c ON a.id_cargo = c.id_cargo "
				+ "WHERE a.id_empleado = ?";
		boolean encontrado = false;
		try{
			PreparedStatement stmt = conn.prepareStatement(sql);
			stmt.setString(1, idEmpleado);
			ResultSet rs = stmt.executeQuery();
			// If more than one row came back, the last one would win; the found flag only records
			// that at least one existed.
			while(rs.next()){
				encontrado = true;
				Empleado.setText(rs.getString("id_empleado"));
				NombreEmpleado.setText(rs.getString("nombre"));
				Cargo.setText(rs.getString("nombre_cargo"));
				dui = rs.getString("dui");
				fechaIngreso = rs.getString("fecha_ingreso");
				DirigidoA.setText(rs.getString("nombre"));
			}
			rs.close();
			stmt.close();
		}catch(Exception e){
			ap.GetMessage(e.toString(), 1, "");
		}
		if(!encontrado){
			ap.GetMessage("Debe de seleccionar un empleado valido.", 2, "");
			jButton1.setEnabled(false);
			jButton2.setEnabled(false);
		}
	}

	private boolean validar(){
		// An empty date text means no date was picked, since the pickers accept no typing.
		if(FechaCarta.getText().length() == 0){
			ap.GetMessage("Debe de seleccionar la fecha de la carta.", 2, "");
			return false;
		}
		if(FechaInicio.getText().length() == 0 || FechaFin.getText().length() == 0){
			ap.GetMessage("Debe de seleccionar las fechas de ausencia del empleado.", 2, "");
			return false;
		}
		// yyyy/MM/dd texts compare in date order.
		if(FechaInicio.getText().compareTo(FechaFin.getText()) > 0){
			ap.GetMessage("La fecha de inicio de la ausencia no puede ser mayor a la fecha de fin.", 2, "");
			return false;
		}
		return true;
	}

	/**
	 * Proposes the letter text from the employee data and the absence dates. It replaces whatever
	 * is in the text area.
	 */
	private void jButton1_actionPerformed(ActionEvent e) {
		// Stops before touching the text area, so invalid dates leave any existing text unchanged.
		if(!validar()) return;
		StringBuilder sb = new StringBuilder();
		sb.append("Por medio de la presente se hace constar que el(la) señor(a) ").append(NombreEmpleado.getText());
		// The DUI clause is added only for a non-blank value, so an employee without one gets no
		// empty number in the sentence.
		if(dui != null && dui.trim().length() > 0){
			sb.append(", con Documento Único de Identidad número ").append(dui);
		}
		sb.append(", quien se desempeña");
		if(Cargo.getText().length() > 0){
			sb.append(" en el cargo de ").append(Cargo.getText());
		}
		sb.append(" en ").append(GeneralTools.getNombreEmpresa());
		// At least 10 characters are required before the start date is converted, so the '' from
		// ifnull skips the clause entirely.
		if(fechaIngreso != null && fechaIngreso.length() >= 10){
			sb.append(" desde el ").append(gt.ConvertirFechaATexto(fechaIngreso));
		}
		// Equal start and end dates produce the single-day sentence; otherwise a from/to range is
		// written.
		if(FechaInicio.getText().equals(FechaFin.getText())){
			sb.append(", no se presentó a sus labores el día ").append(gt.ConvertirFechaATexto(FechaInicio.getText()));
		}else{
			sb.append(", no se ha presentado a sus labores desde el día ").append(gt.ConvertirFechaATexto(FechaInicio.getText()))
			  .append(" hasta el día ").append(gt.ConvertirFechaATexto(FechaFin.getText()));
		}
		sb.append(", sin haber notificado ni justificado su ausencia y sin contar con el permiso de su jefe inmediato.\n\n");
		sb.append("Por lo anterior, se considera que el(la) trabajador(a) ha incurrido en abandono de labores, ");
		sb.append("de conformidad con lo establecido en el Código de Trabajo.\n\n");
		sb.append("Y para los usos que se estimen convenientes, se extiende la presente.");
		Cuerpo.setText(sb.toString());
		// Moves the caret to the top so the beginning of the new text is visible.
		Cuerpo.setCaretPosition(0);
	}

	private void jButton2_actionPerformed(ActionEvent e) {
		if(!validar()) return;
		// Only a blank body is regenerated; text the user has edited is sent to the report as it
		// is.
		if(Cuerpo.getText().trim().length() == 0){
			// The event is not used by the generator, so null is passed; validar runs again there
			// and passes again.
			jButton1_actionPerformed(null);
		}
		ReportManager rm = new ReportManager();
		Map map = new HashMap();
		map.put("idEmpleado", Empleado.getText());
		map.put("NombreEmpresa", GeneralTools.getNombreEmpresa());
		String lugar = Ciudad.getText().trim();
		// A city, when present, prefixes the date text with a comma, for example "City, <date
		// text>"; a blank city leaves the date alone.
		map.put("fechaCarta", (lugar.length() > 0 ? lugar + ", " : "") + gt.ConvertirFechaATexto(FechaCarta.getText()));
		map.put("dirigidoA", DirigidoA.getText());
		map.put("cuerpoCarta", Cuerpo.getText());
		// Report parameters are the map keys above, so a renamed key must match the report
		// definition.
		rm.ExecuteReport("cartaAbandonoLabores", "Vista", map, conn, 2);
	}
}
