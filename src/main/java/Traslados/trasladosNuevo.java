/*
 * Records or edits an employee's transfer to a new department, cargo and branch, kept as one row
 * of per_traslados_valnoro. The constructor fills the pick lists, then either leaves the form
 * blank for a new record or, given a non-empty id, loads that row and locks the employee and date.
 * Choosing an employee (by typed id, by the picker or on load) fills the read-only current
 * department, cargo, branch and salaries, which saving copies into the row. Saving inserts or
 * updates depending on idAumento, calls PLANILLAS_TRASLADOS for the employee, refreshes the
 * owner's table and enables the report preview.
 */
package Traslados;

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
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.text.MaskFormatter;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Works on a connection supplied by the caller and never closes it; after each successful save it
 * asks its owning trasladosAdministrador to reload its table.
 */
public class trasladosNuevo extends JFrame {

    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JButton jButton2 = new JButton();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTextArea Comentario = new JTextArea();
    private JComboBox nombreDepartamentoNuevo = new JComboBox();
    private JTextField Empleado = new JTextField();
    private JTextField NombreEmpleado = new JTextField();
    private JLabel jLabel5 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel1 = new JLabel();
    private JButton jButton1 = new JButton();
    private Connection conn = null;
    private GeneralTools gt = new GeneralTools();
    private ApplicationMessages ap = new ApplicationMessages();
    // Alternating pairs: employee id, then "surname, name"
    private Vector EmpleadosV = new Vector();
    ImageIcon layer = new ImageIcon(getClass().getResource(GeneralTools.LAYER));
    private JLabel jLabel10 = new JLabel();
    private trasladosAdministrador parent = null;
    private JButton jButton4 = new JButton();
    /**
     * Empty while the form describes an unsaved transfer; once it holds an id, saving runs the
     * UPDATE branch for that row instead of inserting, and the preview reports on that id.
     */
    private String idAumento = "";
    /**
     * Replaced in the constructor by a masked field, so the instance created here never reaches
     * the screen.
     */
    private JFormattedTextField fecha = new JFormattedTextField();
    private JComboBox nombreCargoNuevo = new JComboBox();
    /**
     * Parallel to the items of nombreCargoNuevo: the id at index i belongs to the cargo shown at
     * index i, with an empty string at index 0 for the prompt item.
     */
    private Vector idCargoNuevo = new Vector();
    private JTextField salarioActual = new JTextField();
    private JTextField nombreDepartamentoActual = new JTextField();
    private JTextField nombreCargoActual = new JTextField();
    private JLabel jLabel6 = new JLabel();
    private JLabel jLabel7 = new JLabel();
    private JLabel jLabel8 = new JLabel();
    private JLabel jLabel9 = new JLabel();
    private JTextField salarioCotizaActual = new JTextField();
    /**
     * This and idCargoActual and idSucursalActual are never added to the panel; they hold the
     * current ids that the INSERT writes into the ANTERIOR columns, filled by loadOtherValues or
     * loadAumento.
     */
    private JTextField idDepartamentoActual = new JTextField();
    private JTextField idCargoActual = new JTextField();
    private JLabel jLabel13 = new JLabel();
    private JTextField nombreSucursalActual = new JTextField();
    private JLabel jLabel14 = new JLabel();
    private JComboBox nombreSucursalNuevo = new JComboBox();
    private JLabel jLabel15 = new JLabel();
    private JTextField idSucursalActual = new JTextField();
    
    public trasladosNuevo( Frame parent, Connection conn, String idTrasladoAumento)
    {
        try
        {
            // A parent that is not a trasladosAdministrador throws here; the catch below only
            // prints it, so the rest of the setup, including jbInit, is skipped and the frame
            // stays empty.
            this.parent = (trasladosAdministrador) parent;
            this.conn = conn;
            this.idAumento = idTrasladoAumento;

            // The mask accepts digits only in a dd/MM/yyyy shape; unfilled positions show as '_',
            // which esFechaValida must reject when saving.
            MaskFormatter mfCC = new MaskFormatter("##/##/####");
            mfCC.setPlaceholderCharacter('_');
            // Must happen before jbInit, which adds fecha to the panel and attaches its key
            // listener; doing it later would leave the old, unmasked field on screen.
            fecha = new JFormattedTextField(mfCC);
        
            jbInit();
            setResizable(false);
            // The department, cargo and branch lists have to be filled before loadAumento runs,
            // since loadAumento selects the saved values by looking them up in these lists.
            gt.loadDepartamentosPorEmpresa(conn, nombreDepartamentoNuevo,"-Todos-");
            getCargos();
            getEmpleados();
            gt.loadSucursalesPorEmpresa(conn, nombreSucursalNuevo, "- Elija -");
            gt.centerFrame(this);
            setIconImage(gt.logoWiploy);
            setResizable(false);
            fecha.grabFocus();
            
            // A non-empty id means edit mode: the saved row is shown, and employee and date are
            // locked because the UPDATE never writes those columns.
            if(this.idAumento.length()>0)
            {
                loadAumento();
                jButton2.setEnabled(false);
                Empleado.setEditable(false);
                fecha.setEditable(false); 
                
            }
            
            jLabel14.setText("Actual " + gt.nombreTipoEstablecimiento(conn, GeneralTools.getIdEmpresa()));
            jLabel15.setText("Nueva " + gt.nombreTipoEstablecimiento(conn, GeneralTools.getIdEmpresa()));
        
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        // The content pane uses absolute bounds, so the window size and each component's Rectangle
        // must be kept consistent by hand; only jPanel1 uses XYLayout.
        getContentPane().setLayout(null);
        setSize(new Dimension(401, 463));
        Icon SAVE = new ImageIcon(getClass().getResource( "/SolriMex/" + gt.IMAGEN_GUARDAR));
        Icon Print = new ImageIcon(getClass().getResource( "/SolriMex/" + gt.IMAGEN_IMPRIMIR));
        new ImageIcon(getClass().getResource("Imagenes/graph_edge_directed_add.png"));
        setTitle(gt.getNombreEmpresa() + " -  Traslado");
        addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    this_windowClosing(e);
                }
            });
        // Inside the panel, each XYConstraints is x, y, width, height in pixels; rows are spaced
        // 25 pixels apart starting at y = 3.
        jPanel1.setBounds(new Rectangle(5, 5, 375, 350));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jButton2.setText("jButton2");
        jButton2.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton2_actionPerformed(e);
                }
            });
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        Comentario.setWrapStyleWord(true);
        Comentario.setLineWrap(true);
        Comentario.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Comentario.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    Comentario_keyReleased(e);
                }
            });
        nombreDepartamentoNuevo.setFont(new Font("Tahoma", Font.PLAIN, 13));
        nombreDepartamentoNuevo.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    nombreDepartamentoNuevo_keyReleased(e);
                }
            });
        nombreDepartamentoNuevo.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    nombreDescuento_actionPerformed(e);
                }
            });
        Empleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Empleado.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent e) {
                    Empleado_keyPressed(e);
                }
                public void keyReleased(KeyEvent e) {
                    Empleado_keyReleased(e);
                }
            });
        NombreEmpleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
        NombreEmpleado.setEditable(false);
        jLabel5.setText("Comentario:");
        jLabel5.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel4.setText("Departamento Actual:");
        jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel3.setText("Nombre:");
        jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel2.setText("Empleado:");
        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel2.setToolTipText(null);
        jLabel1.setText("Fecha:");
        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.setText(gt.Underline("Guardar<br>Traslado", 1));
        jButton1.setBounds(new Rectangle(5, 360, 60, 65));
        jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.setIcon(SAVE);
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton1.setMargin(new Insets(1, 2, 1, 2));
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.setMnemonic('G');
        jButton1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton1_actionPerformed(e);
                }
            });
        jLabel10.setText("jLabel10");
        jLabel10.setBounds(new Rectangle(135, 360, 245, 65));
        jLabel10.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel10.setIcon(layer);
        jButton4.setText(gt.Underline("Vista<center>Previa", 1));
        jButton4.setBounds(new Rectangle(70, 360, 60, 65));
        jButton4.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton4.setMargin(new Insets(1, 2, 1, 2));
        jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton4.setIcon(Print);
        jButton4.setEnabled(false);
        jButton4.setMnemonic('V');
        jButton4.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton4_actionPerformed(e);
                }
            });
        fecha.setFont(new Font("Tahoma", Font.PLAIN, 13));
        fecha.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    fecha_keyReleased(e);
                }
            });
        nombreCargoNuevo.setFont(new Font("Tahoma", Font.PLAIN, 13));
        nombreCargoNuevo.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    nombreDescuento_actionPerformed(e);
                }
            });
        nombreCargoNuevo.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    nombreCargoNuevo_keyReleased(e);
                }
            });
        salarioActual.setFont(new Font("Tahoma", Font.PLAIN, 13));
        salarioActual.setEditable(false);
        nombreDepartamentoActual.setFont(new Font("Tahoma", Font.PLAIN, 13));
        nombreDepartamentoActual.setEditable(false);
        nombreCargoActual.setFont(new Font("Tahoma", Font.PLAIN, 13));
        nombreCargoActual.setEditable(false);
        jLabel6.setText("Cargo Actual:");
        jLabel6.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel7.setText("Salario Actual:");
        jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel8.setText("Departamento Nuevo:");
        jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel9.setText("Cargo Nuevo:");
        jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
        salarioCotizaActual.setFont(new Font("Tahoma", Font.PLAIN, 13));
        salarioCotizaActual.setEditable(false);
        jLabel13.setText("Salario Cotiza Actual:");
        jLabel13.setFont(new Font("Tahoma", Font.PLAIN, 13));
        nombreSucursalActual.setFont(new Font("Tahoma", Font.PLAIN, 13));
        nombreSucursalActual.setEditable(false);
        jLabel14.setFont(new Font("Tahoma", Font.PLAIN, 13));
        nombreSucursalNuevo.setFont(new Font("Tahoma", Font.PLAIN, 13));
        nombreSucursalNuevo.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    nombreDescuento_actionPerformed(e);
                }
            });
        nombreSucursalNuevo.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    nombreSucursalNuevo_keyReleased(e);
                }
            });
        jLabel15.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jScrollPane1.getViewport();
        jPanel1.add(jLabel15, new XYConstraints(3, 258, 125, 15));
        jPanel1.add(nombreSucursalNuevo, new XYConstraints(133, 253, 225, 20));
        jPanel1.add(jLabel14, new XYConstraints(3, 133, 125, 15));
        jPanel1.add(nombreSucursalActual, new XYConstraints(133, 128, 225, 20));
        jPanel1.add(jLabel13, new XYConstraints(3, 183, 125, 15));
        jPanel1.add(salarioCotizaActual, new XYConstraints(133, 178, 85, 20));
        jPanel1.add(jLabel9, new XYConstraints(3, 233, 125, 15));
        jPanel1.add(jLabel8, new XYConstraints(3, 208, 125, 15));
        jPanel1.add(jLabel7, new XYConstraints(3, 158, 125, 15));
        jPanel1.add(jLabel6, new XYConstraints(3, 108, 125, 15));
        jPanel1.add(nombreCargoActual, new XYConstraints(133, 103, 225, 20));
        jPanel1.add(nombreDepartamentoActual, new XYConstraints(133, 78, 225, 20));
        jPanel1.add(salarioActual, new XYConstraints(133, 153, 85, 20));
        jPanel1.add(nombreCargoNuevo, new XYConstraints(133, 228, 225, 20));
        jPanel1.add(fecha, new XYConstraints(133, 3, 85, 20));
        // The picker button sits in a 25-pixel slot right of the 85-pixel Empleado field, at x =
        // 133 + 85 = 218.
        jPanel1.add(jButton2, new XYConstraints(218, 28, 25, 20));
        jScrollPane1.getViewport().add(Comentario, null);
        jPanel1.add(jScrollPane1, new XYConstraints(133, 278, 225, 65));
        jPanel1.add(nombreDepartamentoNuevo, new XYConstraints(133, 203, 225, 20));
        jPanel1.add(Empleado, new XYConstraints(133, 28, 85, 20));
        jPanel1.add(NombreEmpleado, new XYConstraints(133, 53, 225, 20));
        jPanel1.add(jLabel5, new XYConstraints(3, 278, 70, 15));
        jPanel1.add(jLabel4, new XYConstraints(3, 83, 125, 15));
        jPanel1.add(jLabel3, new XYConstraints(3, 58, 70, 15));
        jPanel1.add(jLabel2, new XYConstraints(3, 33, 120, 15));
        jPanel1.add(jLabel1, new XYConstraints(3, 8, 70, 15));
        getContentPane().add(jButton4, null);
        getContentPane().add(jLabel10, null);
        getContentPane().add(jButton1, null);
        getContentPane().add(jPanel1, null);
    }

    private void jButton2_actionPerformed(ActionEvent e)
    {
        // Opens the employee list with Empleado and NombreEmpleado passed in for it to fill; the
        // other text fields are fresh throwaway instances.
        ListaEmpleadosAdmon a = new ListaEmpleadosAdmon( new Frame(), "", true, conn, Empleado, NombreEmpleado, new JTextField(), new JTextField(), new JTextField(), new JTextField(), new JTextField(), new JTextField(), "1", new JTextField(), new JTextField() );
        a.setVisible(true);
        nombreDepartamentoNuevo.grabFocus();
        // Reads whatever id Empleado holds once setVisible returns and refreshes the current
        // department, cargo, branch and salaries from it.
        loadOtherValues(Empleado.getText());
    }

    public void getCargos()
    {
        // Only active cargos, sorted by name, so the combo order and idCargoNuevo order match row
        // for row.
        String sql = "select * from per_cargos where activo = 'A' order by nombre_cargo";
        try
        {
            Statement stmt;
            ResultSet rs;
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);
            String NombreAccion = "";
            // The placeholder pair keeps both lists aligned: with rows (7, Analista) and (3,
            // Contador), idCargoNuevo becomes "", "7", "3" and combo index 2 maps to id "3".
            // Calling this twice would append a second copy of every cargo.
            idCargoNuevo.addElement("");
            nombreCargoNuevo.addItem("-- Elija un Tipo --");
            while (rs.next())
            {
                idCargoNuevo.add(rs.getString("id_cargo"));
                nombreCargoNuevo.addItem(rs.getString("nombre_cargo"));
            }
            rs.close();
            stmt.close();
        }
        catch (SQLException e)
        {
            System.out.println(e);
        }
    }

    public void getEmpleados()
    {
        // Loaded once at construction, so employees activated later are not found by typed id
        // until the window is reopened; the picker queries on its own.
        String sql = "select id_empleado, apellidos_empleado, nombre_empleado from per_empleados_admon where activo = 1";
        try
        {
            Statement stmt;
            ResultSet rs;
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);
            while (rs.next())
            {
                EmpleadosV.add(rs.getString("id_empleado"));
                EmpleadosV.add(rs.getString("apellidos_empleado") + ", " + rs.getString("nombre_empleado"));
            }
            rs.close();
            stmt.close();
        }
        catch (SQLException e)
        {
            System.out.println(e);
        }
    }

    private void Empleado_keyReleased(KeyEvent e)
    {
        // F1 in the id field opens the picker instead of matching.
        if(e.getKeyCode() == KeyEvent.VK_F1)
        {
            jButton2.doClick();
        }
        else
        {
            boolean band = true;
            // Steps by two over EmpleadosV, comparing only the id slots; on a match the name sits
            // in the next slot.
            for (int i = 0; i < EmpleadosV.size(); i += 2)
            {
                // The typed text is upper-cased before an exact comparison, so typing e12 matches
                // a stored E12, but a stored id containing lowercase letters can never match. The
                // check runs on every key release, so each keystroke that completes a valid id
                // triggers a database lookup.
                if (EmpleadosV.elementAt(i).toString().equals(Empleado.getText().toUpperCase()))
                {
                    NombreEmpleado.setText(EmpleadosV.elementAt(i + 1).toString());
                    loadOtherValues(Empleado.getText());
                    band = false;
                    break;
                }
            }
            
            // No match clears the shown name, which is what the save check on NombreEmpleado
            // relies on; the current department, cargo and salary fields keep their previous
            // values.
            if (band )
            {
                NombreEmpleado.setText("");
            }
        }
    }

    private void jButton1_actionPerformed(ActionEvent e)
    {
        // Checks run in on-screen order and stop at the first failure, each showing a message and
        // returning before any SQL is built.
        if( ! gt.esFechaValida(fecha.getText(), "dd/MM/yyyy") )
        {
            ap.GetMessage("El codigo del Empleado no es valido.", 2, "Mensaje");
            return;
        }
        
        if( NombreEmpleado.getText().length() == 0 )
        {
            ap.GetMessage("El codigo del Empleado no es valido.", 2, "Mensaje");
            return;
        }
        
        // Index 0 of the department and branch lists is rejected as the prompt item given to their
        // loaders.
        if( nombreDepartamentoNuevo.getSelectedIndex() == 0 )
        {
            ap.GetMessage("Debe de seleccionar el nuevo departamento.", 2, "Mensaje");
            return;
        }
        
        // Uses <= 0 rather than == 0 because loadAumento can leave the cargo combo with no
        // selection (index -1) when the saved cargo is not among the active ones.
        if( nombreCargoNuevo.getSelectedIndex() <= 0 )
        {
            ap.GetMessage("Debe de seleccionar el nuevo cargo.", 2, "Mensaje");
            return;
        }
        
        if( nombreSucursalNuevo.getSelectedIndex() == 0 )
        {
            ap.GetMessage("Debe de seleccionar la nueva sucursal.", 2, "Mensaje");
            return;
        }
        String sql = "";
        // Values bound to the "?" placeholders, in order
        Vector parametros = new Vector();
        // The new id is kept in idAumento only once the insert has succeeded, so a retry after a
        // failed insert inserts again.
        String nuevoId = idAumento;
        // Insert branch: the id comes from LoadMaxId, most values are spliced into the SQL text,
        // and only the employee id and comment go through placeholders. Both SALARIO_NUEVO columns
        // repeat the current salaries, so the row records a move with unchanged pay. The date is
        // rewritten from dd/MM/yyyy to yyyy/MM/dd, and commas are stripped from the salaries, so
        // 1,250.50 is written as 1250.50.
        if(idAumento.equals(""))
        {
            nuevoId = LoadMaxId();
            sql =    "INSERT INTO per_traslados_valnoro("
                        + "ID_TRASLADO_AUMENTO,"
                        + "ID_EMPLEADO,"
                        + "FECHA,"
                        + "ES_TRASLADO,"
                        + "ID_CLASE_EMPLEADO_ANTERIOR, ID_CARGO_ANTERIOR,"
                        + "SALARIO_ANTERIOR,"
                        + "SALARIO_COTIZA_ANTERIOR,"
                        + "ID_CLASE_EMPLEADO_NUEVO, ID_CARGO_NUEVO,"
                        + "SALARIO_NUEVO,"
                        + "SALARIO_COTIZA_NUEVO,"
                        + "COMENTARIOS,"
                        + "ID_SUCURSAL_ANTERIOR,"
                        + "ID_SUCURSAL_NUEVO,"
                        + "id_empresa,id_empresa_nueva)"
                        + "VALUES("
                        + "" + nuevoId + ","
                  + "?,"
                  + "'" + gt.ConvetirFecha(fecha.getText(), "dd/MM/yyyy", "yyyy/MM/dd") + "',"
                  + "'Si',"
                  + "" + "" + idDepartamentoActual.getText() + ","
                  + "" + idCargoActual.getText() + ","
                  + "" + "" + salarioActual.getText().replaceAll(",", "") + ","
                  + "" + salarioCotizaActual.getText().replaceAll(",", "") + ","
                  + "" + "" + ((beansGenericoString) nombreDepartamentoNuevo.getSelectedItem()).getId() + ","
                  + "" + "" + idCargoNuevo.elementAt(nombreCargoNuevo.getSelectedIndex()) + ","
                  + "" + "" + salarioActual.getText().replaceAll(",", "") + ","
                  + "" + salarioCotizaActual.getText().replaceAll(",", "") + ","
                  + "" + "?,"
                  + "" + "" + idSucursalActual.getText() + ","
                  + "" + "" + ((beansGenericoString) nombreSucursalNuevo.getSelectedItem()).getId() + ","
                  + "" + GeneralTools.getIdEmpresa() + ","
                  + "" + GeneralTools.getIdEmpresa() + ")";
            // Added in the order the two ? marks appear: ID_EMPLEADO first, then COMENTARIOS.
            parametros.add(Empleado.getText());
            parametros.add(Comentario.getText());
        }
        else
        {
            // Update branch: only the comment and the new department, branch and cargo are
            // rewritten; date, employee, previous values and salaries keep what was inserted.
            sql =   "UPDATE per_traslados_valnoro sET COMENTARIOS = ?, "
                        + "ID_CLASE_EMPLEADO_NUEVO = " + ((beansGenericoString) nombreDepartamentoNuevo.getSelectedItem()).getId() + ", "
                        + "ID_sucursal_NUEVO = " + ((beansGenericoString) nombreSucursalNuevo.getSelectedItem()).getId() + ", "
                        + "ID_CARGO_NUEVO = " + idCargoNuevo.elementAt(nombreCargoNuevo.getSelectedIndex()).toString()
                        + " "
                        + "WHERE id_traslado_aumento = " + idAumento;
            parametros.add(Comentario.getText());
        }
            
        
        try
        {
            PreparedStatement stmt = conn.prepareStatement(sql);
            // JDBC parameter indexes start at 1, hence i + 1.
            for (int i = 0; i < parametros.size(); i++)
            {
                stmt.setString(i + 1, parametros.elementAt(i).toString());
            }
            stmt.executeUpdate();
            // Set right after the statement succeeds, so if the procedure call below fails,
            // idAumento already holds the id and pressing Guardar again takes the UPDATE branch.
            idAumento = nuevoId;
            stmt.close();
            // Runs the stored procedure for the employee on every save, insert or update.
            CallableStatement cs = conn.prepareCall("{call PLANILLAS_TRASLADOS(?)}");
            cs.setString(1, Empleado.getText());
            cs.execute();
            cs.close();
            // Saving is disabled and preview enabled, so one window records at most one transfer
            // unless its fields are reset and idAumento cleared.
            jButton4.setEnabled(true);
            jButton1.setEnabled(false);
            parent.LoadTable();
        }
        catch (SQLException e1)
        {
            System.out.println(e1);
            ap.GetMessage("Se produjo un error.", 2, "Error");
        }
    }

    private String LoadMaxId()
    {
        try
        {
            Statement stmt = conn.createStatement();
            // Next id is the current maximum plus one, for example 42 when the highest stored id
            // is 41.
            String sql = "Select max(id_traslado_aumento) + 1 as max from per_traslados_valnoro";
            System.out.println(sql);
            String MaxId = "";
            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next())
            {
                MaxId = rs.getString("max");
            }
            // On an empty table max() yields SQL NULL, getString returns null, and the first id
            // becomes "1".
            if (MaxId == null || MaxId.equals(""))
            {
                MaxId = "1";
            }
            rs.close();
            stmt.close();
            return MaxId;
        }
        catch (Exception e)
        {
            System.out.println(e);
        }
        // Reached only after an exception; the caller then inserts with id 0.
        return "0";
    }

    private void jComboBox1_actionPerformed(ActionEvent e)
    {
    }

    private void nombreDepartamentoNuevo_keyReleased(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            nombreCargoNuevo.grabFocus();
        }
    }

    /**
     * Enter in the comment box saves the form instead of starting a new line.
     */
    private void Comentario_keyReleased(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            int pos = Comentario.getCaretPosition();
            // By key release the newline has already been inserted just before the caret, so
            // removing the one character before pos undoes it; pos is at least 1 because that
            // character is there.
            Comentario.replaceRange("", pos - 1, pos);
            jButton1.grabFocus();
            jButton1.doClick();
        }
    }

    private void jButton4_actionPerformed(ActionEvent e)
    {
        ReportManager rm = new ReportManager();
        Map map = new HashMap();
        // The report receives idAumento, which is set only after a successful save in this window
        // or by opening an existing transfer.
        map.put("idTraslado", idAumento);
        // The report to run is looked up through getReporteRRHH for the current company under the
        // code TRASDET.
        rm.ExecuteReport(gt.getReporteRRHH(conn, GeneralTools.getIdEmpresa(), "TRASDET"), "Vista", map, conn, 2);
    }

    private void fecha_keyReleased(KeyEvent e)
    {
        // Enter on the date moves to the employee id and opens the picker, which continues the
        // keyboard flow date, employee, department, cargo, branch, comment, save.
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            Empleado.grabFocus();
            jButton2.doClick();
        }
    }

    private void jButton3_actionPerformed(ActionEvent e)
    {
        // Resets the form for another transfer after the user confirms; the date, the cargo combo
        // and the current-value fields keep their contents.
        if (ap.GetMessage("Esta seguro de generar un nuevo aumento salarial ?", 4, ""))
        {
            Empleado.setText("");
            NombreEmpleado.setText("");
            nombreDepartamentoNuevo.setSelectedIndex(0);
            nombreSucursalNuevo.setSelectedIndex(0);
            Comentario.setText("");
            jButton1.setEnabled(true);
            jButton4.setEnabled(false);
            fecha.grabFocus();
            // Clearing the id makes the next save insert a new row rather than update the one just
            // saved.
            idAumento = "";
        }
    }

    private void loadAumento()
    {
        // Joins the transfer to the employee and, twice each, to departments, cargos and branches
        // (once for the previous value, once for the new one); any missing match drops the row,
        // and the form stays blank. The date is formatted as %d/%m/%Y so it fits the dd/MM/yyyy
        // mask.
        String sql = "SELECT a.ID_TRASLADO_AUMENTO,"
                + "DATE_FORMAT(a.FECHA,'%d/%m/%Y') AS FECHA,"
                + "a.ID_EMPLEADO,"
                + "a.id_empresa_nueva," + 
                "       a.COMENTARIOS,"
                + "a.SALARIO_ANTERIOR,"
                + "a.SALARIO_NUEVO,"
                + "a.SALARIO_COTIZA_NUEVO,"
                + "a.SALARIO_COTIZA_ANTERIOR," +
                "       a.ID_CLASE_EMPLEADO_ANTERIOR, a.ID_CARGO_ANTERIOR, "
                + "a.ID_CLASE_EMPLEADO_NUEVO, a.ID_CARGO_NUEVO," +
                "       c.NOMBRE_CLASE_EMPLEADO AS DEPARTAMENTO_ANTERIOR, d.NOMBRE_CARGO AS CARGO_ANTERIOR," +
                "       e.NOMBRE_CLASE_EMPLEADO AS DEPARTAMENTO_NUEVO, f.NOMBRE_CARGO AS CARGO_NUEVO," +
                "        a.ID_SUCURSAL_ANTERIOR, g.NOMBRE_SUCURSAL AS SUCURSAL_ANTERIOR," +
                "        a.ID_SUCURSAL_NUEVO, h.NOMBRE_SUCURSAL AS SUCURSAL_NUEVO," +
                "        concat(b.APELLIDOS_EMPLEADO , ', ' , b.NOMBRE_EMPLEADO) AS NOMBRE" +
                " FROM per_traslados_valnoro a, per_empleados_admon b, per_clase_empleados c," +
                "     per_cargos d, per_clase_empleados e, per_cargos f, far_sucursales g, far_sucursales h" +
                " WHERE a.ID_EMPLEADO = b.ID_EMPLEADO AND" +
                "   a.ID_CLASE_EMPLEADO_ANTERIOR = c.ID_CLASE_EMPLEADO AND" +
                "   a.ID_CARGO_ANTERIOR = d.ID_CARGO AND" +
                "   a.ID_CLASE_EMPLEADO_NUEVO = e.ID_CLASE_EMPLEADO AND" +
                "   a.ID_CARGO_NUEVO = f.ID_CARGO AND" +
                "   a.ID_SUCURSAL_ANTERIOR = g.ID_SUCURSAL AND" +
                "   a.ID_SUCURSAL_NUEVO = h.ID_SUCURSAL AND" +
                "   a.ID_TRASLADO_AUMENTO = " + idAumento ;
        try
        {
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next())
            {
                fecha.setText(rs.getString("fecha"));
                Empleado.setText(rs.getString("id_empleado"));
                NombreEmpleado.setText(rs.getString("nombre"));
                Comentario.setText(rs.getString("comentarios"));
                // JDBC column labels are matched without regard to case, so the mixed-case names
                // here find the aliased columns.
                idDepartamentoActual.setText(rs.getString("ID_CLASE_EMPLEADO_anterior"));
                nombreDepartamentoActual.setText(rs.getString("departamento_anterior"));
                idCargoActual.setText(rs.getString("ID_cargo_anterior"));
                nombreCargoActual.setText(rs.getString("cargo_anterior"));
                idSucursalActual.setText(rs.getString("id_sucursal_anterior"));
                nombreSucursalActual.setText(rs.getString("sucursal_anterior"));
                salarioActual.setText(gt.FormatValue("#.##", rs.getDouble("salario_anterior")));
                salarioCotizaActual.setText(gt.FormatValue("#.##", rs.getDouble("salario_cotiza_anterior")));
                
                // A fresh beansGenericoString carrying only the id is used as the lookup key; on a
                // non-editable JComboBox, if no item compares equal the current selection is left
                // unchanged.
                nombreDepartamentoNuevo.setSelectedItem(new beansGenericoString(rs.getString("id_clase_empleado_nuevo"), ""));
                // Looks the saved cargo id up in the parallel list; an id missing from the active
                // cargos gives indexOf -1, which clears the selection.
                nombreCargoNuevo.setSelectedIndex(idCargoNuevo.indexOf(rs.getString("id_cargo_nuevo")));
                nombreSucursalNuevo.setSelectedItem(new beansGenericoString(rs.getString("id_sucursal_nuevo"), ""));
            }
            rs.close();
            stmt.close();
        }
        catch (Exception e)
        {
            ap.GetMessage(e.toString(), 1, "");
        }
    }

    private void Empleado_keyPressed(KeyEvent e)
    {
    }

    private void loadOtherValues(String idEmpleado)
    {
        // Only the parameter is bound; an employee whose department, cargo or branch has no
        // matching row returns nothing, and the current-value fields keep what they held before.
        String sql = "select a.ID_CLASE_EMPLEADO,a.ID_CARGO,a.SALARIO,a.SALARIO_COTIZA,a.ID_SUCURSAL," +
        "       b.NOMBRE_CLASE_EMPLEADO, c.NOMBRE_CARGO, d.NOMBRE_SUCURSAL from per_empleados_admon a, " + 
         "per_clase_empleados b, per_cargos c, far_sucursales d where a.ID_CLASE_EMPLEADO = b.ID_CLASE_EMPLEADO AND" +
        "   a.ID_CARGO = c.ID_CARGO AND" +
        "   a.ID_SUCURSAL = d.ID_SUCURSAL AND" +
        "   a.ID_EMPLEADO = ?";
        try
        {
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, idEmpleado);
            ResultSet rs = stmt.executeQuery();
            // If more than one row came back, the last one would be the one shown.
            while (rs.next())
            {
                idDepartamentoActual.setText(rs.getString("id_clase_empleado"));
                idCargoActual.setText(rs.getString("id_cargo"));
                nombreDepartamentoActual.setText(rs.getString("nombre_clase_empleado"));
                nombreCargoActual.setText(rs.getString("nombre_cargo"));
                idSucursalActual.setText(rs.getString("id_sucursal"));
                nombreSucursalActual.setText(rs.getString("nombre_sucursal"));
                salarioActual.setText(gt.FormatValue("#.##", rs.getDouble("salario")));
                salarioCotizaActual.setText(gt.FormatValue("#.##", rs.getDouble("salario_cotiza")));
            }
            rs.close();
            stmt.close();
        }
        catch (Exception e)
        {
            ap.GetMessage(e.toString(), 1, "");
        }
    }

    /**
     * With an empty handler, closing follows the frame's default close operation, which this class
     * never changes.
     */
    private void this_windowClosing(WindowEvent e)
    {

    }

    /**
     * Shared by the department, cargo and branch combos; its empty body means a selection change
     * has no immediate effect, and the choices are read only when saving.
     */
    private void nombreDescuento_actionPerformed(ActionEvent e)
    {
    }

    /**
     * Enter in the cargo list moves on to the branch list.
     */
    private void nombreCargoNuevo_keyReleased(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            nombreSucursalNuevo.grabFocus();
        }
    }

    /**
     * Enter in the branch list moves to the comment, where a further Enter saves.
     */
    private void nombreSucursalNuevo_keyReleased(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            Comentario.grabFocus();
        }
    }
}
