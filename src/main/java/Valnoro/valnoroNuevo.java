/*
 * Records a change of company, department, position, branch and salary for one active employee as
 * a row of per_traslados_valnoro. Choosing an employee (by typed id, F1 or the picker button)
 * fills the read-only current values from per_empleados_admon. The new values come from combo
 * boxes, and the department and branch lists are rebuilt from whichever new company is selected.
 * Saving validates the date, employee, selections and salaries, then inserts a row under an id of
 * max plus one or updates the new-side columns of an existing row. It then calls the
 * PLANILLAS_TRASLADOS procedure with the employee id and reloads the owning window's table. The
 * idAumento field is the shared state: empty means the next save inserts, and after a save it is
 * the id the preview report prints.
 */
package Valnoro;

import EllaVex.beansEmpresas;
import EllaVex.beansGenericoString;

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
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.text.MaskFormatter;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Form for a salary increase record in per_traslados_valnoro, either creating one or showing an
 * existing one. It is opened from valnoroAdministrador and reloads that window's table after each
 * save.
 */
public class valnoroNuevo extends JFrame 
{
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JButton jButton2 = new JButton();
    private JScrollPane jScrollPane1 = new JScrollPane();
    /**
     * Free text stored in COMENTARIOS on insert and update alike; Enter inside it triggers the
     * save instead of adding a line.
     */
    private JTextArea Comentario = new JTextArea();
    private JComboBox nombreDepartamentoNuevo = new JComboBox();
    private JTextField Empleado = new JTextField();
    private JTextField NombreEmpleado = new JTextField();
    private JLabel jLabel4 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel1 = new JLabel();
    private JButton jButton1 = new JButton();
    /**
     * The connection comes from the caller and is used by every query here; nothing in this class
     * closes it.
     */
    private Connection conn = null;
    private GeneralTools gt = new GeneralTools();
    private ApplicationMessages ap = new ApplicationMessages();
    /**
     * Flat list of active employees in pairs: an id at each even index and "surname, name" text at
     * the following odd index, e.g. ["105", "Surname, Name", "106", ...]. Empleado_keyReleased
     * steps through it two entries at a time.
     */
    private Vector EmpleadosV = new Vector();
    /**
     * Banner image shown on jLabel10 beside the two buttons; getResource resolves the
     * GeneralTools.LAYER path against this class.
     */
    ImageIcon layer = new ImageIcon(this.getClass().getResource(GeneralTools.LAYER));
    private JLabel jLabel10 = new JLabel();
    /**
     * Owning list window; its LoadTable is called after each successful save so the new or changed
     * row appears there.
     */
    private valnoroAdministrador parent = null;
    private JButton jButton4 = new JButton();
    /**
     * Key of the record on screen. Empty means no row exists yet: the save then inserts under a
     * fresh id from LoadMaxId and keeps that id, and a failed insert resets it to empty.
     * jButton3_actionPerformed also clears it. The preview report receives it as its only
     * parameter.
     */
    private String idAumento = "";
    /**
     * Replaced in the constructor by a field with a ##/##/#### mask before jbInit configures and
     * places it, so this first instance is never shown.
     */
    private JFormattedTextField fecha = new JFormattedTextField();
    private JComboBox nombreCargoNuevo = new JComboBox();
    /**
     * Position ids kept index-aligned with the items of nombreCargoNuevo: index 0 holds "" for the
     * "-- Elija un Cargo --" item and every later index holds the id of the item at the same
     * index. If per_cargos returned ids 7 and 9, the vector is ["", "7", "9"] and choosing combo
     * index 2 yields "9".
     */
    private Vector idCargoNuevo = new Vector();
    private JTextField salarioActual = new JTextField();
    private JTextField nombreDepartamentoActual = new JTextField();
    private JTextField nombreCargoActual = new JTextField();
    private JLabel jLabel6 = new JLabel();
    private JLabel jLabel7 = new JLabel();
    private JLabel jLabel8 = new JLabel();
    private JLabel jLabel9 = new JLabel();
    private JTextField salarioNuevo = new JTextField();
    private JLabel jLabel11 = new JLabel();
    private JTextField salarioCotizaNuevo = new JTextField();
    private JLabel jLabel12 = new JLabel();
    private JTextField salarioCotizaActual = new JTextField();
    /**
     * This field, idCargoActual and idSucursalActual are never added to a panel. They only hold
     * the current department, position and branch ids that loadOtherValues or loadAumento fill in,
     * and that the insert concatenates into its VALUES list.
     */
    private JTextField idDepartamentoActual = new JTextField();
    private JTextField idCargoActual = new JTextField();
    private JLabel jLabel13 = new JLabel();
    private JTextField nombreSucursalActual = new JTextField();
    private JTextField idSucursalActual = new JTextField();
    private JLabel jLabel14 = new JLabel();
    private JComboBox nombreSucursalNuevo = new JComboBox();
    private JLabel jLabel15 = new JLabel();
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private JPanel jPanel2 = new JPanel();
    private XYLayout xYLayout2 = new XYLayout();
    /**
     * Selecting a company here fires idEmpresaNueva_actionPerformed, which rebuilds the department
     * and branch combos for it.
     */
    private JComboBox idEmpresaNueva = new JComboBox();
    private ApplicationMessages Ap = new ApplicationMessages();
    private GeneralTools Gt = new GeneralTools();
    /**
     * Read only in the constructor. When false, the company combo is fixed on the session company
     * and disabled, so only department, position, branch and salaries can change.
     */
    private boolean esCambioEmpresa;
    private JLabel jLabel16 = new JLabel();
    private JTabbedPane jTabbedPane2 = new JTabbedPane();
    private JTabbedPane jTabbedPane3 = new JTabbedPane();
    private JTextField nombreEmpresaActual = new JTextField();
    private JLabel jLabel5 = new JLabel();
    /**
     * Padre must be an valnoroAdministrador. Otherwise the cast throws, the catch below only
     * prints it, and none of the remaining setup runs. An empty idTrasladoAumento means a new
     * record. Any other value loads that record and locks the employee, the date and the employee
     * picker. When esCambioEmpresa is false, the new company is fixed to the current company.
     */
    public valnoroNuevo(Frame Padre,Connection cn, String idTrasladoAumento, boolean esCambioEmpresa) 
    {
        try 
        {
            parent = (valnoroAdministrador)Padre;
            conn = cn;      
            idAumento = idTrasladoAumento;
            // The masked field must exist before jbInit runs, because jbInit sets its font,
            // attaches its Enter listener and adds it to the panel; doing this afterwards would
            // leave the unmasked instance on screen.
            MaskFormatter mfCC = new MaskFormatter("##/##/####");
            mfCC.setPlaceholderCharacter('_'); // set the place holder character
            fecha = new JFormattedTextField(mfCC);
            jbInit();
            setResizable(false);
            this.esCambioEmpresa = esCambioEmpresa;
            // Positions and the employee list are loaded once, here. The company combo is filled
            // only after jbInit has attached its listener, so selection changes in it rebuild the
            // department and branch lists.
            getCargos();
            getEmpleados();
            Gt.loadEmpresas(cn,idEmpresaNueva,"- Elija -");
            if(!esCambioEmpresa)
            {
                // The selection uses a bean holding only the session company id and blank text, so
                // it lands on a listed company only if beansEmpresas equality compares ids. The
                // selection change rebuilds departments and branches for that company before the
                // combo is disabled.
                idEmpresaNueva.setSelectedItem(new beansEmpresas(GeneralTools.getIdEmpresa(),"","",""));
                idEmpresaNueva.setEnabled(false);
            }
            gt.centerFrame(this);
            this.setIconImage(GeneralTools.logoWiploy); 
            setResizable(false);
            fecha.grabFocus();
            // loadAumento must run after every combo is filled: it picks the stored position by
            // its index in idCargoNuevo, and picks department and branch among items that exist
            // only once a company is selected.
            if(idAumento.length() > 0)
            {
                loadAumento();
                jButton2.setEnabled(false);
                Empleado.setEditable(false);
                fecha.setEditable(false);
            }
            // Both labels take the establishment type name for the session company, replacing the
            // fixed texts jbInit gave them.
            jLabel15.setText("Nueva "+gt.nombreTipoEstablecimiento(cn,GeneralTools.getIdEmpresa()));
            jLabel14.setText("Actual"+gt.nombreTipoEstablecimiento(cn,GeneralTools.getIdEmpresa()));
        } 
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception 
    {
        // With a null layout, each component on the content pane is placed by the setBounds
        // rectangles below; inside the two panels, XYLayout places components by the XYConstraints
        // given when they are added.
        this.getContentPane().setLayout( null );
        this.setSize(new Dimension(850, 380));
        // getResource returns null for a missing image, and the ImageIcon constructor then throws,
        // which ends setup in the constructor's catch.
        Icon SAVE = new ImageIcon(getClass().getResource("/SolriMex/"+gt.IMAGEN_GUARDAR));
        Icon Print = new ImageIcon(getClass().getResource("/SolriMex/"+gt.IMAGEN_IMPRIMIR));
        ImageIcon Valnoro = new ImageIcon(getClass().getResource("Imagenes/hand_money_add.png"));
        this.setTitle(GeneralTools.getNombreEmpresa()+ " -  Valnoro Salariales");
        this.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                this_windowClosing(e);
            }
        });
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jButton2.setText("jButton2");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        Comentario.setWrapStyleWord(true);
        Comentario.setLineWrap(true);
        Comentario.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Comentario.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                Comentario_keyReleased(e);
            }
        });
        nombreDepartamentoNuevo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        nombreDepartamentoNuevo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                nombreDepartamentoNuevo_keyReleased(e);
            }
        });
        // This listener, and the matching ones on the position and branch combos, call
        // nombreDescuento_actionPerformed, whose body is empty.
        nombreDepartamentoNuevo.addActionListener(new java.awt.event.ActionListener () {
            public void actionPerformed(ActionEvent e) {
                nombreDescuento_actionPerformed(e);
            }
        });
        Empleado.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        // Lookup runs on key release in Empleado_keyReleased; the keyPressed handler does nothing.
        Empleado.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                Empleado_keyPressed(e);
            }

            public void keyReleased(KeyEvent e) {
                Empleado_keyReleased(e);
            }
        });
        NombreEmpleado.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        NombreEmpleado.setEditable(false);
        jLabel4.setText("Departamento Actual:");
        jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel3.setText("Nombre:");
        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel2.setText("Empleado:");
        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel2.setToolTipText(null);
        jLabel1.setText("Fecha:");
        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setText(gt.Underline("Guardar<br>Aumento",1));
        jButton1.setBounds(new Rectangle(5, 275, 60, 65));
        jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setIcon(SAVE);
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton1.setMargin(new Insets(1, 2, 1, 2)); 
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        // The mnemonics G and V bind keyboard shortcuts (usually Alt+G and Alt+V) to save and
        // preview.
        jButton1.setMnemonic('G');
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jLabel10.setText("jLabel10");
        jLabel10.setBounds(new Rectangle(135, 275, 695, 65));
        jLabel10.setBorder(BorderFactory.createLineBorder(Color.black,1));
        jLabel10.setIcon(layer);
        jButton4.setText(gt.Underline("Vista<center>Previa",1));
        jButton4.setBounds(new Rectangle(70, 275, 60, 65));
        jButton4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton4.setMargin(new Insets(1, 2, 1, 2)); 
        jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton4.setIcon(Print);
        // Preview stays disabled until a save succeeds, so the report is only requested after the
        // current idAumento has been written.
        jButton4.setEnabled(false);
        jButton4.setMnemonic('V');
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton4_actionPerformed(e);
            }
        });
        fecha.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        fecha.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                fecha_keyReleased(e);
            }
        });
        nombreCargoNuevo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        nombreCargoNuevo.addActionListener(new java.awt.event.ActionListener () {
            public void actionPerformed(ActionEvent e) {
                nombreDescuento_actionPerformed(e);
            }
        });        
        nombreCargoNuevo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                nombreCargoNuevo_keyReleased(e);
            }
        });
        salarioActual.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        salarioActual.setEditable(false);
        nombreDepartamentoActual.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        nombreDepartamentoActual.setEditable(false);
        nombreCargoActual.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        nombreCargoActual.setEditable(false);
        jLabel6.setText("Cargo Actual:");
        jLabel6.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel7.setText("Salario Actual:");
        jLabel7.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel8.setText("Departamento Nuevo:");
        jLabel8.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel9.setText("Cargo Nuevo:");
        jLabel9.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        salarioNuevo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        salarioNuevo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                salarioNuevo_keyReleased(e);
            }
        });
        jLabel11.setText("Salario Nuevo:");
        jLabel11.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        salarioCotizaNuevo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        salarioCotizaNuevo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                salarioCotizaNuevo_keyReleased(e);
            }
        });
        jLabel12.setText("Salario Cotiza Nuevo:");
        jLabel12.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        salarioCotizaActual.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        salarioCotizaActual.setEditable(false);
        jLabel13.setText("Salario Cotiza Actual:");
        jLabel13.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        nombreSucursalActual.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        nombreSucursalActual.setEditable(false);
        jLabel14.setText("Sucursal Actual:");
        jLabel14.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        nombreSucursalNuevo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        nombreSucursalNuevo.addActionListener(new java.awt.event.ActionListener () {
            public void actionPerformed(ActionEvent e) {
                nombreDescuento_actionPerformed(e);
            }
        });
        nombreSucursalNuevo.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                nombreSucursalNuevo_keyReleased(e);
            }
        });
        jLabel15.setText("Sucursal Nueva:");
        jLabel15.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        // Right column: new values on top and comments below; left column: current data. The
        // buttons and banner share the bottom strip starting at y 275 on the 850 by 380 frame.
        jTabbedPane1.setBounds(new Rectangle(430, 5, 400, 190));
        jTabbedPane1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel2.setLayout(xYLayout2);
        idEmpresaNueva.addActionListener(new java.awt.event.ActionListener () {
            public void actionPerformed(ActionEvent e) {
                idEmpresaNueva_actionPerformed(e);
            }
        });
        jLabel16.setText("Nueva Empresa:");
        jLabel16.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jTabbedPane2.setBounds(new Rectangle(430, 195, 400, 75));
        jTabbedPane2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jTabbedPane3.setBounds(new Rectangle(5, 5, 420, 265));
        jTabbedPane3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        nombreEmpresaActual.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        nombreEmpresaActual.setEditable(false);
        jLabel5.setText("Empresa Actual:");
        jLabel5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jScrollPane1.getViewport();
        jPanel1.add(jLabel5, new XYConstraints(3, 83, 125, 15));
        jPanel1.add(nombreEmpresaActual, new XYConstraints(133, 78, 260, 20));
        jPanel1.add(jLabel14, new XYConstraints(3, 158, 125, 15));
        jPanel1.add(nombreSucursalActual, new XYConstraints(133, 153, 260, 20));
        jPanel1.add(jLabel13, new XYConstraints(3, 208, 125, 15));
        jPanel1.add(salarioCotizaActual, new XYConstraints(133, 203, 85, 20));
        jPanel1.add(jLabel7, new XYConstraints(3, 183, 125, 15));
        jPanel1.add(jLabel6, new XYConstraints(3, 133, 125, 15));
        jPanel1.add(nombreCargoActual, new XYConstraints(133, 128, 260, 20));
        jPanel1.add(nombreDepartamentoActual, new XYConstraints(133, 103, 260, 20));
        jPanel1.add(salarioActual, new XYConstraints(133, 178, 85, 20));
        jPanel1.add(fecha, new XYConstraints(133, 3, 85, 20));
        jPanel1.add(jButton2, new XYConstraints(218, 28, 25, 20));
        jPanel1.add(Empleado, new XYConstraints(133, 28, 85, 20));
        jPanel1.add(NombreEmpleado, new XYConstraints(133, 53, 260, 20));
        jPanel1.add(jLabel4, new XYConstraints(3, 108, 125, 15));
        jPanel1.add(jLabel3, new XYConstraints(3, 58, 70, 15));
        jPanel1.add(jLabel2, new XYConstraints(3, 33, 120, 15));
        jPanel1.add(jLabel1, new XYConstraints(3, 8, 70, 15));
        jPanel2.add(jLabel16, new XYConstraints(8, 8, 110, 15));
        jPanel2.add(idEmpresaNueva, new XYConstraints(138, 3, 240, 20));
        jPanel2.add(nombreDepartamentoNuevo, new XYConstraints(138, 28, 240, 20));
        jPanel2.add(jLabel15, new XYConstraints(8, 83, 125, 15));
        jPanel2.add(jLabel11, new XYConstraints(8, 108, 125, 15));
        jPanel2.add(jLabel12, new XYConstraints(8, 133, 125, 15));
        jPanel2.add(salarioCotizaNuevo, new XYConstraints(138, 128, 85, 20));
        jPanel2.add(salarioNuevo, new XYConstraints(138, 103, 85, 20));
        jPanel2.add(nombreSucursalNuevo, new XYConstraints(138, 78, 240, 20));
        jPanel2.add(nombreCargoNuevo, new XYConstraints(138, 53, 240, 20));
        jPanel2.add(jLabel9, new XYConstraints(8, 58, 125, 15));
        jPanel2.add(jLabel8, new XYConstraints(8, 33, 125, 15));
        // Each panel sits alone in its own tabbed pane, which gives it a titled tab header.
        jTabbedPane3.addTab("Datos Actuales", jPanel1);
        getContentPane().add(jTabbedPane3, null);
        jScrollPane1.getViewport().add(Comentario, null);
        jTabbedPane2.addTab("Comentarios", jScrollPane1);
        this.getContentPane().add(jTabbedPane2, null);
        jTabbedPane1.addTab("Datos Nuevos", jPanel2);
        this.getContentPane().add(jTabbedPane1, null);
        this.getContentPane().add(jButton4, null);
        this.getContentPane().add(jLabel10, null);
        this.getContentPane().add(jButton1, null);
    }
    /**
     * Opens the employee picker with Empleado and NombreEmpleado as its target fields; the other
     * JTextField arguments are fresh fields made only for this call. When setVisible returns,
     * loadOtherValues reads whatever id Empleado holds at that moment and fills the current-data
     * side.
     */
    private void jButton2_actionPerformed(ActionEvent e) 
    {
        ListaEmpleadosAdmon listaEmpleados = new ListaEmpleadosAdmon(new Frame(),"",true,conn,Empleado,NombreEmpleado,new JTextField(),new JTextField(),new JTextField(),new JTextField(),new JTextField(),new JTextField(),"1",new JTextField(),new JTextField());
        listaEmpleados.setVisible(true);
        nombreDepartamentoNuevo.grabFocus();
        loadOtherValues(Empleado.getText());
    }
    /**
     * Fills nombreCargoNuevo and idCargoNuevo together from active positions, placeholder first,
     * so both lists keep the same indexes. On a SQL error the message is printed and the lists
     * keep whatever was added before it.
     */
    public void getCargos()
    {
        String sql = "select * from per_cargos where activo = 'A'";
        try
        {
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            String NombreAccion = "";
            // The placeholder pair must come first: the save rejects index 0, and the chosen
            // position's id is read from idCargoNuevo at the combo's index.
            idCargoNuevo.addElement("");
            nombreCargoNuevo.addItem("-- Elija un Cargo --");
            while(rs.next())
            {
                idCargoNuevo.add(rs.getString("id_cargo"));
                nombreCargoNuevo.addItem(rs.getString("nombre_cargo"));
            }
            rs.close();
            stmt.close();
        }
        catch(SQLException e)
        {
            System.out.println(e);
        }	    
    }
    /**
     * Runs once, from the constructor, so typed lookup sees only employees active when the form
     * opened. An error is printed and leaves EmpleadosV partly filled or empty.
     */
    public void getEmpleados()
    {    	
        String sql = "select id_empleado, apellidos_empleado, nombre_empleado from per_empleados_admon"+
            " where activo = 1";
        try
        {
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            while(rs.next())
            {
                EmpleadosV.add(rs.getString("id_empleado"));
                EmpleadosV.add(rs.getString("apellidos_empleado")+", "+rs.getString("nombre_empleado"));
            }
            rs.close();
            stmt.close();
        }
        catch(SQLException e)
        {
            System.out.println(e);
        }	    
    }
    /**
     * Runs on every key release. F1 opens the picker instead of searching. Otherwise the typed
     * text is upper-cased and compared with each id in EmpleadosV, so typing "a7" matches a stored
     * "A7". On the first match the name is shown and the current data loaded. With no match only
     * the name is blanked, and the save's empty-name check then refuses to write; the current-data
     * fields keep their earlier values.
     */
    private void Empleado_keyReleased(KeyEvent e) 
    {
        if(e.getKeyCode() == KeyEvent.VK_F1)
        {
            jButton2.doClick();
            return;
        }
        boolean band=true;
        for(int i = 0; i < EmpleadosV.size();i+=2)
        {
            if(EmpleadosV.elementAt(i).toString().equals(Empleado.getText().toUpperCase()))
            {
                NombreEmpleado.setText(EmpleadosV.elementAt(i+1).toString());
                loadOtherValues(Empleado.getText());
                band = false;
                break;
            }
        }
        if(band)
            NombreEmpleado.setText("");
    }
    /**
     * Checks run in screen order, and each failing check shows a message and returns before any
     * statement is built, so nothing is written on rejected input. Commas are stripped from
     * amounts before checking and binding, so "1,250.50" is checked and stored as "1250.50". The
     * comment text is not checked.
     */
    private void jButton1_actionPerformed(ActionEvent e) 
    {
        if(!gt.esFechaValida(fecha.getText(), "dd/MM/yyyy"))
        {
            ap.GetMessage("El codigo del Empleado no es valido.",2,"Mensaje");
            return;
        }
        if(NombreEmpleado.getText().length() == 0)
        {
            ap.GetMessage("El codigo del Empleado no es valido.",2,"Mensaje");
            return;
        }
        // Index 0 counts as no choice in the company, department and branch combos, whose loaders
        // are each passed the "- Elija -" text.
        if(idEmpresaNueva.getSelectedIndex() == 0)
        {
            ap.GetMessage("Debe de seleccionar la nueva empresa.",2,"Mensaje");
            return;
        }
        if(nombreDepartamentoNuevo.getSelectedIndex() == 0)
        {
            ap.GetMessage("Debe de seleccionar el nuevo departamento.",2,"Mensaje");
            return;
        }     
        // Uses <= 0 because loadAumento can leave this combo at -1 when the stored position is not
        // among the active ones; -1 is then treated as no choice too.
        if(nombreCargoNuevo.getSelectedIndex() <= 0)
        {
            ap.GetMessage("Debe de seleccionar el nuevo cargo.",2,"Mensaje");
            return;
        }     
        if(nombreSucursalNuevo.getSelectedIndex() == 0)
        {
            ap.GetMessage("Debe de seleccionar la nueva"+gt.nombreTipoEstablecimiento(conn,GeneralTools.getIdEmpresa()) +".",2,"Mensaje");
            return;
        }     
        if(!gt.IsCurrency(salarioNuevo.getText().replaceAll(",","")))
        {
            ap.GetMessage("El Nuevo salario no es valido.",2,"Mensaje");
            return;
        }     
        if(!gt.IsCurrency(salarioCotizaNuevo.getText().replaceAll(",","")))
        {
            ap.GetMessage("El nuevo salario cotiza no es valido.",2,"Mensaje");
            return;
        }     
        String sql = "";
        // Decided before any database work. The insert branch stores its new id in idAumento at
        // once, and the catch block reads esNuevo to know whether to clear it again.
        boolean esNuevo = idAumento.equals("");
        if(esNuevo)
        {
            // The insert marks ES_TRASLADO as 'No' and takes ID_EMPRESA from the session company.
            // The hidden current-id fields and the ids from the combos and idCargoNuevo are
            // concatenated into the text. The seven ? markers are filled in this order: employee,
            // date, previous salary, previous contribution salary, new salary, new contribution
            // salary, comment.
            idAumento = LoadMaxId();     
            // employee id, date, salaries and comment are bound as parameters
            sql = "INSERT INTO per_traslados_valnoro(ID_TRASLADO_AUMENTO,ID_EMPLEADO,FECHA,ES_TRASLADO,ID_CLASE_EMPLEADO_ANTERIOR, "+
                "ID_CARGO_ANTERIOR,SALARIO_ANTERIOR,SALARIO_COTIZA_ANTERIOR,ID_CLASE_EMPLEADO_NUEVO, "+
                "ID_CARGO_NUEVO,SALARIO_NUEVO,SALARIO_COTIZA_NUEVO,COMENTARIOS,ID_SUCURSAL_ANTERIOR,ID_SUCURSAL_NUEVO,ID_EMPRESA, "+
                "ID_EMPRESA_NUEVA)VALUES("+
                idAumento+",?,?,'No',"+
                idDepartamentoActual.getText()+","+idCargoActual.getText()+","+
                "?,?,"+
                ((beansGenericoString)nombreDepartamentoNuevo.getSelectedItem()).getId()+","+
                idCargoNuevo.elementAt(nombreCargoNuevo.getSelectedIndex())+","+
                "?,?,"+
                "?,"+
                idSucursalActual.getText()+","+((beansGenericoString)nombreSucursalNuevo.getSelectedItem()).getId()+","+
                GeneralTools.getIdEmpresa()+","+((beansEmpresas)idEmpresaNueva.getSelectedItem()).getId()+")";
        }
        else 
        {
            // Editing rewrites only the comment and the new-side columns; the employee, date and
            // previous values stay as first saved. The four markers are comment, new salary, new
            // contribution salary and record id.
            sql="UPDATE per_traslados_valnoro sET COMENTARIOS = ?, "+
                "ID_EMPRESA_NUEVA = "+((beansEmpresas)idEmpresaNueva.getSelectedItem()).getId()+", "+
                "ID_CLASE_EMPLEADO_NUEVO = "+((beansGenericoString)nombreDepartamentoNuevo.getSelectedItem()).getId()+", "+
                "ID_CARGO_NUEVO = "+idCargoNuevo.elementAt(nombreCargoNuevo.getSelectedIndex()).toString()+", "+
                "ID_sucursal_NUEVO = "+((beansGenericoString)nombreSucursalNuevo.getSelectedItem()).getId()+", "+
                "SALARIO_NUEVO = ?, "+
                "SALARIO_COTIZA_NUEVO = ? "+
                "WHERE id_traslado_aumento = ?";
        }
        PreparedStatement stmt = null;
        CallableStatement cs = null;
        try
        {
            stmt = conn.prepareStatement(sql);
            if(esNuevo)
            {
                stmt.setString(1,Empleado.getText());
                // The date is bound as text reordered from day/month/year to year/month/day.
                stmt.setString(2,gt.ConvetirFecha(fecha.getText(),"dd/MM/yyyy","yyyy/MM/dd"));
                stmt.setString(3,salarioActual.getText().replaceAll(",",""));
                stmt.setString(4,salarioCotizaActual.getText().replaceAll(",",""));
                stmt.setString(5,salarioNuevo.getText().replaceAll(",",""));
                stmt.setString(6,salarioCotizaNuevo.getText().replaceAll(",",""));
                stmt.setString(7,Comentario.getText());
            }
            else
            {
                stmt.setString(1,Comentario.getText());
                stmt.setString(2,salarioNuevo.getText().replaceAll(",", ""));
                stmt.setString(3,salarioCotizaNuevo.getText().replaceAll(",", ""));
                stmt.setString(4,idAumento);
            }
            // esNuevo is cleared as soon as the row is written. After that, a failure in the
            // procedure call no longer empties idAumento: the row exists, so a retry must update
            // it rather than insert a second one.
            stmt.executeUpdate();
            esNuevo = false;
            stmt.close();
            // The procedure gets only the employee id and runs after both inserts and updates.
            cs = conn.prepareCall("{call PLANILLAS_TRASLADOS(?)}");
            cs.setString(1,Empleado.getText());
            cs.execute();
            cs.close();
            // On success, save is disabled and preview enabled, so each opening of the form saves
            // once unless jButton3_actionPerformed enables save again.
            jButton4.setEnabled(true);
            jButton1.setEnabled(false);
            parent.LoadTable();
        }
        catch(SQLException e1)
        {
            System.out.println(e1);
            // The insert did not run, so the next save must insert again instead of updating.
            if(esNuevo)
                idAumento = "";
            ap.GetMessage("Se produjo un error: "+e1.toString(),2,"Error");
        }
        finally
        {
            // Both statements go to GeneralTools.cerrar whether the save succeeded or failed, so
            // one left open by an exception is passed there too.
            GeneralTools.cerrar(stmt);
            GeneralTools.cerrar(cs);
        }
    }
    /**
     * Returns one more than the highest stored id, as text: a highest id of 41 gives "42". On an
     * empty table max() yields NULL, getString returns null, and the result becomes "1". Any
     * exception yields "0".
     */
    private String LoadMaxId()
    {
        try
        {
            Statement stmt = conn.createStatement();
            String sql = "Select max(id_traslado_aumento) + 1 as max from per_traslados_valnoro";
            System.out.println(sql);
            String MaxId = "";
            ResultSet rs = stmt.executeQuery(sql);
            while(rs.next())
                MaxId = rs.getString("max");
            if(MaxId == null || MaxId.equals(""))
                MaxId = "1";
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
    private void jComboBox1_actionPerformed(ActionEvent e) 
    {
    }
    /**
     * Enter moves focus down the new-values column: department, position, branch, new salary, new
     * contribution salary, then the comment, where Enter saves.
     */
    private void nombreDepartamentoNuevo_keyReleased(KeyEvent e) 
    {
        if(e.getKeyCode() == KeyEvent.VK_ENTER)
            nombreCargoNuevo.grabFocus();
    }
    /**
     * Enter saves instead of starting a new line. By the time the key is released, the newline is
     * already in the text, so the character just before the caret is dropped before saving.
     */
    private void Comentario_keyReleased(KeyEvent e) 
    {
        if(e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            int pos = Comentario.getCaretPosition();
            Comentario.replaceRange("", pos-1, pos);
            jButton1.grabFocus();
            jButton1.doClick();
        }
    }
    /**
     * The map's only entry is idTraslado = idAumento, so the preview shows the record this form
     * last saved.
     */
    private void jButton4_actionPerformed(ActionEvent e) 
    {
        ReportManager rm = new ReportManager();
        Map map = new HashMap();
        map.put("idTraslado", idAumento);
        rm.ExecuteReport("reporteTraslado", "Vista",map, conn,2);
    }
    /**
     * Enter on the date moves to the employee field and opens the picker at once, so date entry
     * leads straight into choosing the employee.
     */
    private void fecha_keyReleased(KeyEvent e) 
    {
        if(e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            Empleado.grabFocus();
            jButton2.doClick();
        }
    }
    /**
     * After confirmation, clears the employee, department, branch and comment, enables save and
     * disables preview. Clearing idAumento makes the next save insert a new row. The position,
     * salaries and current-data fields keep their values.
     */
    private void jButton3_actionPerformed(ActionEvent e) 
    {
        if(ap.GetMessage("Esta seguro de generar un nuevo aumento salarial ?",4,""))
        {
            Empleado.setText("");
            NombreEmpleado.setText("");
            nombreDepartamentoNuevo.setSelectedIndex(0);
            nombreSucursalNuevo.setSelectedIndex(0);
            Comentario.setText("");
            jButton1.setEnabled(true);
            jButton4.setEnabled(false);
            fecha.grabFocus();
            idAumento = "";
        }
    }
    /**
     * Loads record idAumento with both sides' names joined in. The joins are inner, so a record
     * whose employee, department, position or branch rows are missing returns nothing, and every
     * field keeps its value. Previous values go to the current-data fields, including the hidden
     * id fields, and new values select the right-hand combos. DATE_FORMAT yields
     * day/month/four-digit year, which fits the date field's mask.
     */
    private void loadAumento()
    {
        String sql = "SELECT a.ID_TRASLADO_AUMENTO,DATE_FORMAT(a.FECHA,'%d/%m/%Y') AS FECHA,a.ID_EMPLEADO,a.id_empresa_nueva," +
            "       a.COMENTARIOS,a.SALARIO_ANTERIOR,a.SALARIO_NUEVO,a.SALARIO_COTIZA_NUEVO,a.SALARIO_COTIZA_ANTERIOR," +
            "       a.ID_CLASE_EMPLEADO_ANTERIOR, a.ID_CARGO_ANTERIOR, a.ID_CLASE_EMPLEADO_NUEVO, a.ID_CARGO_NUEVO," +
            "       c.NOMBRE_CLASE_EMPLEADO AS DEPARTAMENTO_ANTERIOR, d.NOMBRE_CARGO AS CARGO_ANTERIOR," +
            "       e.NOMBRE_CLASE_EMPLEADO AS DEPARTAMENTO_NUEVO, f.NOMBRE_CARGO AS CARGO_NUEVO, " +
            "       a.ID_SUCURSAL_ANTERIOR, g.NOMBRE_SUCURSAL AS SUCURSAL_ANTERIOR, " +
            "       a.ID_SUCURSAL_NUEVO, h.NOMBRE_SUCURSAL AS SUCURSAL_NUEVO, " +
            "       concat(b.APELLIDOS_EMPLEADO , ', ' , b.NOMBRE_EMPLEADO) AS NOMBRE" +
            " FROM per_traslados_valnoro a, per_empleados_admon b, per_clase_empleados c," +
            "     per_cargos d, per_clase_empleados e, per_cargos f, far_sucursales g, far_sucursales h" +
            " WHERE a.ID_EMPLEADO = b.ID_EMPLEADO AND" +
            "   a.ID_CLASE_EMPLEADO_ANTERIOR = c.ID_CLASE_EMPLEADO AND" +
            "   a.ID_CARGO_ANTERIOR = d.ID_CARGO AND" +
            "   a.ID_CLASE_EMPLEADO_NUEVO = e.ID_CLASE_EMPLEADO AND" +
            "   a.ID_CARGO_NUEVO = f.ID_CARGO AND" +
            "   a.ID_SUCURSAL_ANTERIOR = g.ID_SUCURSAL AND" +
            "   a.ID_SUCURSAL_NUEVO = h.ID_SUCURSAL AND" +
            "   a.ID_TRASLADO_AUMENTO = ?";
        try
        {
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1,idAumento);
            ResultSet rs = stmt.executeQuery();
            while(rs.next())
            {
                fecha.setText(rs.getString("fecha"));
                Empleado.setText(rs.getString("id_empleado"));
                NombreEmpleado.setText(rs.getString("nombre"));
                Comentario.setText(rs.getString("comentarios"));
                idDepartamentoActual.setText(rs.getString("ID_CLASE_EMPLEADO_anterior"));
                nombreDepartamentoActual.setText(rs.getString("departamento_anterior"));
                idCargoActual.setText(rs.getString("ID_cargo_anterior"));
                nombreCargoActual.setText(rs.getString("cargo_anterior"));
                idSucursalActual.setText(rs.getString("id_sucursal_anterior"));
                nombreSucursalActual.setText(rs.getString("sucursal_anterior"));
                salarioActual.setText(gt.FormatValue("#.##",rs.getDouble("salario_anterior")));
                salarioCotizaActual.setText(gt.FormatValue("#.##",rs.getDouble("salario_cotiza_anterior")));
                // The company is set first because its selection rebuilds the department and
                // branch lists; choices made before that would be lost. Company, department and
                // branch are each matched by a bean holding only the id.
                idEmpresaNueva.setSelectedItem(new beansEmpresas(rs.getString("id_empresa_nueva"),"","",""));
                nombreDepartamentoNuevo.setSelectedItem(new beansGenericoString(rs.getString("id_clase_empleado_nuevo"),""));
                // indexOf finds the stored id in idCargoNuevo, and that index is also its combo
                // index; an id not among the active positions gives -1 and leaves no position
                // selected.
                nombreCargoNuevo.setSelectedIndex(idCargoNuevo.indexOf(rs.getString("id_cargo_nuevo")));
                nombreSucursalNuevo.setSelectedItem(new beansGenericoString(rs.getString("id_sucursal_nuevo"),""));
                salarioNuevo.setText(gt.FormatValue("#.##",rs.getDouble("salario_nuevo")));
                salarioCotizaNuevo.setText(gt.FormatValue("#.##",rs.getDouble("salario_cotiza_nuevo")));
            }
            rs.close();
            stmt.close();
        }
        catch(Exception e)
        {
            ap.GetMessage(e.toString(),1,"");
        }
    }
    /**
     * Fills the current-data side from the employee's row, with names joined from the department,
     * position, branch and company tables. An id with no row, or with a missing joined row, reads
     * nothing and leaves every field as it was, so values of a previously chosen employee stay on
     * screen. Errors are shown as a message.
     */
    private void loadOtherValues(String idEmpleado)
    {
        String sql = "select a.ID_CLASE_EMPLEADO,a.ID_CARGO,a.SALARIO,a.SALARIO_COTIZA,a.ID_SUCURSAL," +
            "       b.NOMBRE_CLASE_EMPLEADO, c.NOMBRE_CARGO, d.NOMBRE_SUCURSAL, e.nombre_empresa from per_empleados_admon a, per_clase_empleados b, per_cargos c, far_sucursales d, per_empresas e where a.ID_CLASE_EMPLEADO = b.ID_CLASE_EMPLEADO AND" +
            "   a.ID_CARGO = c.ID_CARGO AND" +
            "   a.ID_SUCURSAL = d.ID_SUCURSAL and" +
            "   a.id_empresa = e.id_empresa AND" +
            "   a.ID_EMPLEADO = ?";
        try
        {
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1,idEmpleado);
            ResultSet rs = stmt.executeQuery();
            while(rs.next())
            {
                idDepartamentoActual.setText(rs.getString("id_clase_empleado"));
                nombreEmpresaActual.setText(rs.getString("nombre_empresa"));
                idCargoActual.setText(rs.getString("id_cargo"));
                nombreDepartamentoActual.setText(rs.getString("nombre_clase_empleado"));
                nombreCargoActual.setText(rs.getString("nombre_cargo"));
                idSucursalActual.setText(rs.getString("id_sucursal"));
                nombreSucursalActual.setText(rs.getString("nombre_sucursal"));
                salarioActual.setText(gt.FormatValue("#.##",rs.getDouble("salario")));
                salarioCotizaActual.setText(gt.FormatValue("#.##",rs.getDouble("salario_cotiza")));                
            }
            rs.close();
            stmt.close();
        }
        catch(Exception e)
        {
            ap.GetMessage(e.toString(),1,"");
        }
    }
    /**
     * Nothing runs on closing, and no close operation is set here, so the frame's default close
     * operation applies.
     */
    private void this_windowClosing(WindowEvent e) 
    {
    }
    /**
     * Target of the department, position and branch combo listeners; its body is empty, so picking
     * in those combos triggers nothing further.
     */
    private void nombreDescuento_actionPerformed(ActionEvent e) 
    {
    }
    private void Empleado_keyPressed(KeyEvent e) 
    {
    }
    private void nombreCargoNuevo_keyReleased(KeyEvent e) 
    {
        if(e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            nombreSucursalNuevo.grabFocus();
        }
    }
    /**
     * Enter moves to the new contribution salary and puts the selection start at its beginning.
     */
    private void salarioNuevo_keyReleased(KeyEvent e) 
    {
        if(e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            salarioCotizaNuevo.grabFocus();
            salarioCotizaNuevo.setSelectionStart(0);
        }
    }
    private void salarioCotizaNuevo_keyReleased(KeyEvent e) 
    {
        if(e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            Comentario.grabFocus();
        }
    }
    private void nombreSucursalNuevo_keyReleased(KeyEvent e) 
    {
        if(e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            salarioNuevo.grabFocus();
            salarioNuevo.setSelectionStart(0);
        }
    }
    /**
     * Rebuilds the branch and department lists for the selected company each time this combo
     * fires, discarding any earlier choice in both. Index -1, when nothing is selected, is skipped
     * because there is then no selected company bean to read an id from.
     */
    private void idEmpresaNueva_actionPerformed(ActionEvent e) 
    {  
        if(idEmpresaNueva.getSelectedIndex() >= 0)
        {
            nombreSucursalNuevo.removeAllItems();
            nombreDepartamentoNuevo.removeAllItems();
            Gt.loadSucursalesPorEmpresa(conn,nombreSucursalNuevo,"- Elija -",((beansEmpresas)idEmpresaNueva.getSelectedItem()).getId());
            Gt.loadDepartamentosPorEmpresa(conn,nombreDepartamentoNuevo,"- Elija -",((beansEmpresas)idEmpresaNueva.getSelectedItem()).getId());
        }
    }
}
