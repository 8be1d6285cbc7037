/*
 * Creates one schedule row in per_horarios from a name, start and end times typed into ##:##
 * masked fields with am/pm choices, and a Si/No choice for each weekday. The Ingresar handler
 * checks every field in screen order and stops at the first problem. It then calls Insertar, which
 * starts a transaction, takes the next id from LoadMaxId, binds the other twelve values to a
 * prepared INSERT and commits, or rolls back and reports on any exception. A successful insert
 * closes the dialog; Cancelar closes it without writing, and the window's own close box does
 * nothing.
 */
package Ficheros;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import javax.swing.text.MaskFormatter;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class IngresarHorario extends JDialog {

    /**
     * The schedule name; it is the first bound parameter and must be non-empty before insert.
     */
    private JTextField Campo2 = new JTextField();

    private JLabel jLabel3 = new JLabel();

    private JPanel jPanel1 = new JPanel();

    private XYLayout xYLayout1 = new XYLayout();

    private JTable jTable1 = null;
    private Connection conn = null;
    /**
     * Set to the INSERT text only after a successful commit.
     */
    private String sql2 = "";

    Font Tahoma = new java.awt.Font("Tahoma", Font.PLAIN, 11);

    Vector columns = new Vector();

    Vector Nombrecolumns = new Vector();

    /**
     * Same flat two-per-row model as the holiday dialog: headers come from Nombrecolumns and cells
     * from columns.
     */
    TableModel dataModel = new AbstractTableModel() {

        public int getColumnCount() {
            return 2;
        }

        public int getRowCount() {
            return columns.size() / 2;
        }

        // cells are stored flat in "columns", two per row
        public Object getValueAt(int row, int col) {
            // The index reduces to 2*row+col, so row 2, column 0 reads element 4.
            return columns.elementAt(2 * (row + 1 - 1) + col);
        }

        public String getColumnName(int column) {
            return Nombrecolumns.elementAt(column).toString();
        }

        public Class getColumnClass(int c) {
            // Reads row 0, so an empty columns vector makes this throw.
            return getValueAt(0, c).getClass();
        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }

        public void setValueAt(Object aValue, int row, int column) {
            // Appends at the end regardless of row and column.
            columns.add(aValue);
        }
    };

    /**
     * A separate frame that Cancelar re-enables just before closing this dialog.
     */
    private JFrame Ventana = new JFrame();

    private JButton jButton2 = new JButton();

    private JButton jButton1 = new JButton();

    private JLabel jLabel113 = new JLabel();

    private JPanel jPanel2 = new JPanel();

    private JLabel jLabel6 = new JLabel();

    private JLabel jLabel7 = new JLabel();

    /**
     * These plain text fields are replaced by masked fields in the constructor before jbInit adds
     * them, so only the masked ones ever appear.
     */
    private JTextField horaFin = new JTextField();

    private JTextField horaInicio = new JTextField();

    /**
     * Both period combos hold "", "am", "pm"; index 0 is the blank entry the validation rejects.
     */
    private JComboBox periodoInicio = new JComboBox();

    private JComboBox periodoFin = new JComboBox();

    private JLabel jLabel8 = new JLabel();

    /**
     * Each weekday combo holds "", "Si", "No"; the chosen text is stored as-is in that day's
     * column.
     */
    private JComboBox domingo = new JComboBox();

    private JLabel jLabel9 = new JLabel();

    private JLabel jLabel10 = new JLabel();

    private JComboBox lunes = new JComboBox();

    private JComboBox martes = new JComboBox();

    private JLabel jLabel11 = new JLabel();

    private JLabel jLabel12 = new JLabel();

    private JLabel jLabel13 = new JLabel();

    private JComboBox miercoles = new JComboBox();

    private JComboBox jueves = new JComboBox();

    private JComboBox viernes = new JComboBox();

    private JLabel jLabel14 = new JLabel();

    private JComboBox sabado = new JComboBox();

    DefaultTableModel dtm = new DefaultTableModel();

    ApplicationMessages Ap = new ApplicationMessages();
    private GeneralTools Gt = new GeneralTools();

    /**
     * Both icons are loaded from absolute classpath paths rooted at /Ficheros/Imagenes.
     */
    Icon Ok = new ImageIcon(getClass().getResource("/Ficheros/Imagenes/check2.png"));
    Icon Cerrar = new ImageIcon(getClass().getResource("/Ficheros/Imagenes/delete2.png"));

    /**
     * The masked fields must exist before jbInit, which adds horaInicio and horaFin to the panel
     * and colors them. conn is only stored afterwards, which works because jbInit never uses it.
     */
    public IngresarHorario(Frame parent, String title, boolean modal,Connection conn) {
        super(parent, title, modal);
        try {
        	
        	// Each field gets its own MaskFormatter, since a formatter is installed into a single
        	// field. An untouched field's text is "__:__", and that text is what esHoraValida
        	// later receives.
        	MaskFormatter mfCC = new MaskFormatter("##:##");
    		mfCC.setPlaceholderCharacter('_');
    		
    		MaskFormatter mfCC2 = new MaskFormatter("##:##");
    		mfCC2.setPlaceholderCharacter('_');
    		
    		horaInicio = new JFormattedTextField(mfCC);
    		horaFin = new JFormattedTextField(mfCC2);
            jbInit();
            setResizable(false);
            this.conn=conn;
            Gt.centerFrame(this);
            this.setIconImage(GeneralTools.logoWiploy);
            this.setResizable(false);
        } catch (Exception e) { e.printStackTrace(); }

    }

    private void jbInit() throws Exception {
        // Null layout: the two buttons and jPanel1 are placed by setBounds, and jPanel1's children
        // by XYConstraints.
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(350, 281));
        this.setTitle("Nuevo");
        this.setFont(new java.awt.Font("Verdana", Font.PLAIN, 11));
        Campo2.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        Campo2.setBackground(new Color(214, 231, 255));
        jLabel3.setText("Nombre:");
        jLabel3.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jPanel1.setBounds(new Rectangle(5, 5, 335, 215));
        jPanel1.setBorder(BorderFactory
                .createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jButton2.setText("Cancelar");
        jButton2.setBounds(new Rectangle(175, 225, 105, 25));
        jButton2.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jButton2.setIcon(Cerrar);
        jButton2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        jButton1.setText("Ingresar");
        jButton1.setBounds(new Rectangle(50, 225, 110, 25));
        jButton1.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jButton1.setIcon(Ok);
        jButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        // Each label gets its font and text twice; the second setText wins, so jLabel6 reads "Hora
        // Fin:" and jLabel7 "Hora Inicio:".
        jLabel6.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jLabel6.setText("Activo:");
        jLabel6.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jLabel6.setText("Hora Fin:");
        jLabel7.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jLabel7.setText("Activo:");
        jLabel7.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jLabel7.setText("Hora Inicio:");
        horaFin.setBackground(new Color(214, 231, 255));
        horaInicio.setBackground(new Color(214, 231, 255));
        jLabel8.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jLabel8.setText("Activo:");
        jLabel8.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jLabel8.setText("Domingo:");
        jLabel9.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jLabel9.setText("Activo:");
        jLabel9.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jLabel9.setText("Lunes:");
        jLabel10.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jLabel10.setText("Activo:");
        jLabel10.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jLabel10.setText("Martes:");
        jLabel11.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jLabel11.setText("Activo:");
        jLabel11.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jLabel11.setText("Miercoles:");
        jLabel12.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jLabel12.setText("Activo:");
        jLabel12.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jLabel12.setText("Jueves:");
        jLabel13.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jLabel13.setText("Activo:");
        jLabel13.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jLabel13.setText("Viernes:");
        jLabel14.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jLabel14.setText("Activo:");
        jLabel14.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jLabel14.setText("Sabado:");
        jLabel113.setText("Campos Obligatorios");
        jLabel113.setFont(new java.awt.Font("Verdana", Font.BOLD, 10));
        // A small box in the same light blue as the name and time fields, beside the "Campos
        // Obligatorios" label, serving as a legend for required fields.
        jPanel2.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jPanel2.setBackground(new Color(214, 231, 255));
        jPanel1.add(sabado, new XYConstraints(278, 183, 45, 20));
        jPanel1.add(jLabel14, new XYConstraints(208, 188, 75, 15));
        jPanel1.add(viernes, new XYConstraints(278, 158, 45, 20));
        jPanel1.add(jueves, new XYConstraints(278, 133, 45, 20));
        jPanel1.add(miercoles, new XYConstraints(278, 108, 45, 20));
        jPanel1.add(jLabel13, new XYConstraints(208, 163, 75, 15));
        jPanel1.add(jLabel12, new XYConstraints(208, 138, 75, 15));
        jPanel1.add(jLabel11, new XYConstraints(208, 113, 75, 15));
        jPanel1.add(martes, new XYConstraints(278, 83, 45, 20));
        jPanel1.add(lunes, new XYConstraints(278, 58, 45, 20));
        jPanel1.add(jLabel10, new XYConstraints(208, 88, 75, 15));
        jPanel1.add(jLabel9, new XYConstraints(208, 63, 75, 15));
        jPanel1.add(domingo, new XYConstraints(278, 33, 45, 20));
        jPanel1.add(jLabel8, new XYConstraints(208, 38, 75, 15));
        jPanel1.add(periodoInicio, new XYConstraints(143, 33, 45, 20));
        jPanel1.add(jPanel2, new XYConstraints(8, 188, 25, 20));
        jPanel1.add(jLabel113, new XYConstraints(38, 193, 130, 15));
        jPanel1.add(jLabel7, new XYConstraints(3, 38, 90, 15));
        jPanel1.add(jLabel6, new XYConstraints(3, 63, 75, 15));
        jPanel1.add(horaInicio, new XYConstraints(73, 33, 65, 20));
        jPanel1.add(horaFin, new XYConstraints(73, 58, 65, 20));
        jPanel1.add(periodoFin, new XYConstraints(143, 58, 45, 20));
        jPanel1.add(Campo2, new XYConstraints(73, 8, 250, 20));
        jPanel1.add(jLabel3, new XYConstraints(10, 15, 50, 15));
        this.getContentPane().add(jButton1, null);
        this.getContentPane().add(jButton2, null);
        this.getContentPane().add(jPanel1, null);

        // The close box is ignored, so the dialog only goes away through the dispose calls in the
        // two button handlers.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);


        // The blank first item is what makes getSelectedIndex()==0 mean nothing chosen in
        // jButton1_actionPerformed.
        periodoInicio.addItem("");
        periodoInicio.addItem("am");
        periodoInicio.addItem("pm");

        periodoFin.addItem("");
        periodoFin.addItem("am");
        periodoFin.addItem("pm");

        domingo.addItem("");
        domingo.addItem("Si");
        domingo.addItem("No");

        lunes.addItem("");
        lunes.addItem("Si");
        lunes.addItem("No");

        martes.addItem("");
        martes.addItem("Si");
        martes.addItem("No");

        miercoles.addItem("");
        miercoles.addItem("Si");
        miercoles.addItem("No");

        jueves.addItem("");
        jueves.addItem("Si");
        jueves.addItem("No");

        viernes.addItem("");
        viernes.addItem("Si");
        viernes.addItem("No");

        sabado.addItem("");
        sabado.addItem("Si");
        sabado.addItem("No");


    }

    /**
     * Parameter order follows the column list: 1 name, 2 start time, 3 start period, 4 end time, 5
     * end period, 6 to 12 Sunday through Saturday. ID_HORARIO is not a parameter; it is pasted
     * into the SQL as the literal LoadMaxId returns. Any exception, including one from prepare or
     * commit, triggers ROLLBACK, a type-1 message and a false result.
     */
    public boolean Insertar() {
        try {
        	
        	Gt.START_TRANSACTION(conn);
        	// LoadMaxId runs while this string is built, after START_TRANSACTION; if it fails, it
        	// yields "0" and the insert uses id 0.
        	String sql = "INSERT INTO  per_horarios(ID_HORARIO,"
        	+ "NOMBRE_HORARIO,"
        	+ "HORA_INICIO,"
        	+ "PERIODO_INICIO,"
        	+ "HORA_FIN,"
        	+ "PERIODO_FIN,"
        	+ "DOMINGO,"
        	+ "LUNES,"
        	+ "MARTES,"
        	+ "MIERCOLES,"
        	+ "JUEVES,"
        	+ "VIERNES,"
        	+ "SABADO)VALUES(" + LoadMaxId() + ",?,?,?,?,?,?,?,?,?,?,?,?)";
        	
            System.out.println(sql);
            PreparedStatement stmt = conn.prepareStatement(sql);
            // The inner finally closes the statement even when a bind or executeUpdate throws,
            // before the outer catch rolls back.
            try {
            stmt.setString(1, Campo2.getText());
            stmt.setString(2, horaInicio.getText());
            // String.valueOf turns the selected item into its text, e.g. "pm", and would give
            // "null" if nothing were selected.
            stmt.setString(3, String.valueOf(periodoInicio.getSelectedItem()));
            stmt.setString(4, horaFin.getText());
            stmt.setString(5, String.valueOf(periodoFin.getSelectedItem()));
            stmt.setString(6, String.valueOf(domingo.getSelectedItem()));
            stmt.setString(7, String.valueOf(lunes.getSelectedItem()));
            stmt.setString(8, String.valueOf(martes.getSelectedItem()));
            stmt.setString(9, String.valueOf(miercoles.getSelectedItem()));
            stmt.setString(10, String.valueOf(jueves.getSelectedItem()));
            stmt.setString(11, String.valueOf(viernes.getSelectedItem()));
            stmt.setString(12, String.valueOf(sabado.getSelectedItem()));
            stmt.executeUpdate();
            } finally {
                stmt.close();
            }
            // Commit happens only after the update ran and the statement closed, so a failure
            // before this point leaves nothing committed by this method.
            Gt.COMMIT(conn);
            sql2 = sql;
            
            return true;
        	
            
        }catch (Exception e) {
        	Gt.ROLLBACK(conn);
        	Ap.GetMessage("Se produjo un Error:\n" + e, 1,
                    "Error de Base de Datos");
        	return false;
        }
        
    }

    /**
     * Checks run in this order: name, start time, end time, start period, end period, then Sunday
     * through Saturday; the first failure shows a message and returns. The two time checks use
     * type 1 with an empty title and leave focus where it is; the others use type 3 and move focus
     * to the offending field.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        if (Campo2.getText().length() == 0) {
            Ap.GetMessage("El nombre no puede ser vacio !!!",
                    3, "Mensaje de Sistema");
            Campo2.grabFocus();
            return;
        }
        // The text passed here includes the mask's colon and placeholders, e.g. "08:30", or
        // "__:__" when left blank.
        if(!Gt.esHoraValida(horaInicio.getText()))
        {
        	Ap.GetMessage("La hora de inicio no es valida.", 1,"");
        	return;
        }
        
        if(!Gt.esHoraValida(horaFin.getText()))
        {
        	Ap.GetMessage("La hora de fin no es valida.", 1,"");
        	return;
        }
        
        if(periodoInicio.getSelectedIndex() == 0)
        {
            Ap.GetMessage("Debe seleccionar el periodo de la Hora Inicio !!!",
                    3, "Mensaje de Sistema");
            periodoInicio.grabFocus();
            return;
        }
        
        if(periodoFin.getSelectedIndex() == 0)
        {
            Ap.GetMessage("Debe seleccionar el periodo de la Hora Fin !!!",
                    3, "Mensaje de Sistema");
            periodoFin.grabFocus();
            return;
        }
        
        if(domingo.getSelectedIndex() == 0)
        {
            Ap.GetMessage("Debe seleccionar si aplica el dia Domingo !!!",
                    3, "Mensaje de Sistema");
            domingo.grabFocus();
            return;
        }
        
        if(lunes.getSelectedIndex() == 0)
        {
            Ap.GetMessage("Debe seleccionar si aplica el dia Lunes !!!",
                    3, "Mensaje de Sistema");
            lunes.grabFocus();
            return;
        }
        
        if(martes.getSelectedIndex() == 0)
        {
            Ap.GetMessage("Debe seleccionar si aplica el dia Martes !!!",
                    3, "Mensaje de Sistema");
            martes.grabFocus();
            return;
        }
        
        if(miercoles.getSelectedIndex() == 0)
        {
            Ap.GetMessage("Debe seleccionar si aplica el dia Miercoles !!!",
                    3, "Mensaje de Sistema");
            miercoles.grabFocus();
            return;
        }
        
        if(jueves.getSelectedIndex() == 0)
        {
            Ap.GetMessage("Debe seleccionar si aplica el dia Jueves !!!",
                    3, "Mensaje de Sistema");
            jueves.grabFocus();
            return;
        }
        
        if(viernes.getSelectedIndex() == 0)
        {
            Ap.GetMessage("Debe seleccionar si aplica el dia Viernes !!!",
                    3, "Mensaje de Sistema");
            viernes.grabFocus();
            return;
        }
        
        if(sabado.getSelectedIndex() == 0)
        {
            Ap.GetMessage("Debe seleccionar si aplica el dia Sabado !!!",
                    3, "Mensaje de Sistema");
            sabado.grabFocus();
            return;
        }

        // The dialog stays open when Insertar fails, so the user can correct and retry.
        if (Insertar()) {
            dispose();
        }

    }

    private void jButton2_actionPerformed(ActionEvent e) {

        Ventana.setEnabled(true);
        dispose();
    }

    /**
     * Reads max(ID_HORARIO)+1 from far_horarios through the alias max, keeping the last row the
     * loop sees. A stored maximum of 41 returns "42". A null or empty result becomes "1", and any
     * exception is printed and turns into "0".
     */
    private String LoadMaxId() {

        try {
            Statement stmt = conn.createStatement();
            try {
            // The concatenation yields "SELECT max(ID_HORARIO)  + 1 AS max FROM far_horarios"; the
            // alias must match the name passed to getString below.
            String sql = "SELECT max(ID_HORARIO) " + " + 1 AS max FROM far_horarios";

            System.out.println(sql);
            String MaxId = "";

            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next()) {
                MaxId = rs.getString("max");
            }
            // On an empty table, max is SQL NULL and NULL+1 stays NULL, so getString returns null
            // and the id falls back to "1".
            if (MaxId == null) {
                MaxId = "1";
            }
            if (MaxId.equals("")) {
                MaxId = "1";
            }

            rs.close();
            // The finally block closes the statement again; closing an already closed JDBC
            // Statement has no effect.
            stmt.close();
           
            return MaxId;
            } finally {
                stmt.close();
            }
        } catch (Exception laexp) {
            System.out.println(laexp);

        }
        // Reached only after an exception; this "0" becomes the id literal in Insertar's SQL.
        return "0";
    }
}
