/*
 * Records a discount against an employee as one row in SITCO_DESCUENTOS_EMPLEADO through a Swing
 * dialog, then optionally prints a receipt for it. The constructor stores the caller's connection,
 * builds the form, and fills the discount-type combo and an in-memory employee list from the
 * database. Every later query reuses that same connection. Typing an employee code looks up the
 * name in that list, and the limit combo decides which of amount, installments and installment
 * amount can be edited and how they feed each other. Accepting validates the form, inserts the
 * row, reads back its generated id on the same connection, and hands that id to the receipt report
 * before closing.
 */
package Personal;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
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
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Dialog that records an employee discount in SITCO_DESCUENTOS_EMPLEADO and can print a receipt
 * for it. DescuentoId stays index-aligned with the Descuento combo, and EmpleadosV holds id/name
 * pairs.
 */
public class AplicacionDescuento extends JDialog {
    private JPanel jPanel1 = new JPanel();
    private JPanelDatePicker calendarPanel = new JPanelDatePicker("yyyy/MM/dd");
    private XYLayout xYLayout1 = new XYLayout();
    private JButton jButton2 = new JButton();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTextArea Comentario = new JTextArea();
    private JComboBox Descuento = new JComboBox();
    private JTextField Empleado = new JTextField();
    private JTextField NombreEmpleado = new JTextField();
    private JLabel jLabel5 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel6 = new JLabel();
    private JLabel jLabel7 = new JLabel();
    private JTextField Cuotas = new JTextField();
    private JTextField Monto = new JTextField();
    private JButton jButton1 = new JButton();
    /**
     * Connection supplied by the caller and used for every query and the insert. The dialog never
     * closes it, so the caller keeps ownership.
     */
    private Connection conn=null;
    private Vector DescuentoId=new Vector();
    private GeneralTools gt=new GeneralTools();
    private ApplicationMessages ap=new ApplicationMessages();
    // id and full name of each active employee, stored in alternating positions
    private Vector EmpleadosV=new Vector();    
    private JTextField MontoCuota = new JTextField();
    private JLabel jLabel8 = new JLabel();
    private JComboBox LimiteDescuento = new JComboBox();
    private JLabel jLabel9 = new JLabel();
    
    
    /**
     * Any exception during setup is only printed. The dialog is still constructed and can be shown
     * with empty or partly filled combos.
     */
    public AplicacionDescuento(Frame parent,String title, boolean modal,Connection conn) {
        super(parent,title,modal);
        try {
            // Must be assigned before jbInit, because jbInit already queries the current date
            // through conn.
            this.conn=conn;
            jbInit();
            this.setResizable(false);
            getDescuentos();
            getEmpleados();                        
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The content pane uses absolute bounds (null layout) for the button and the bordered panel.
     * Controls inside the panel are placed with XYLayout constraints in pixel coordinates.
     */
    private void jbInit() throws Exception {
        getContentPane().setLayout(null);
        this.setSize(new Dimension(401, 373));        
        Icon Print = new ImageIcon(this.getClass().getResource(gt.IMAGEN_OK));
        this.setTitle(GeneralTools.getNombreEmpresa() + " -  Descuento de Administraci\u00f3n");
        
        MontoCuota.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    MontoCuota_keyReleased(e);
                }
            });
        jPanel1.setBounds(new Rectangle(5, 5, 375, 285));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jButton2.setText("jButton2");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton2_actionPerformed(e);
                }
            });
        calendarPanel.setTextFieldEnabled(false);
        calendarPanel.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
        calendarPanel.setLabelPreferedSize(new Dimension(0, 0));
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        Comentario.setWrapStyleWord(true);
        Comentario.setLineWrap(true);
        Comentario.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Descuento.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Empleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Empleado.addKeyListener(new java.awt.event.KeyAdapter() {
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
        jLabel4.setText("Tipo de Descuento:");
        jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel3.setText("Nombre:");
        jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel2.setText("EmpleadoAdmon:");
        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel2.setToolTipText(null);
        jLabel1.setText("Fecha:");
        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel6.setText("Monto:");
        jLabel6.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel7.setText("Cuotas:");
        jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Cuotas.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Cuotas.setEditable(false);
        Cuotas.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    Cuotas_keyReleased(e);
                }
            });
        Monto.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Monto.setEditable(false);
        Monto.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    Monto_keyReleased(e);
                }
            });
        jButton1.setText("   Aceptar");
        jButton1.setBounds(new Rectangle(5, 300, 125, 25));
        jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.setIcon(Print);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton1_actionPerformed(e);
                }
            });
        MontoCuota.setFont(new Font("Tahoma", Font.PLAIN, 13));
        MontoCuota.setEditable(false);
        jLabel8.setText("Monto de Cuota:");
        jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
        LimiteDescuento.setFont(new Font("Tahoma", Font.PLAIN, 13));
        // The listener is registered before the three items are added further down. Adding the
        // first item to the empty combo selects it, which can run the handler with index 0; that
        // branch clears and locks the same fields that already start locked.
        LimiteDescuento.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    LimiteDescuento_actionPerformed(e);
                }
            });
        jLabel9.setText("Limite en Descuento:");
        jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jScrollPane1.getViewport();
        jPanel1.add(jLabel9, new XYConstraints(5, 110, 125, 15));
        jPanel1.add(LimiteDescuento, new XYConstraints(135, 105, 60, 20));
        jPanel1.add(jLabel8, new XYConstraints(5, 185, 95, 15));
        jPanel1.add(MontoCuota, new XYConstraints(135, 180, 80, 20));
        jPanel1.add(Monto, new XYConstraints(135, 130, 80, 20));
        jPanel1.add(Cuotas, new XYConstraints(135, 155, 80, 20));
        jPanel1.add(jLabel7, new XYConstraints(5, 160, 70, 15));
        jPanel1.add(jLabel6, new XYConstraints(5, 135, 70, 15));
        jPanel1.add(jButton2, new XYConstraints(220, 30, 25, 20));
        jScrollPane1.getViewport().add(Comentario, null);
        jPanel1.add(jScrollPane1, new XYConstraints(135, 205, 225, 65));
        jPanel1.add(Descuento, new XYConstraints(135, 80, 225, 20));
        jPanel1.add(Empleado, new XYConstraints(135, 30, 85, 20));
        jPanel1.add(NombreEmpleado, new XYConstraints(135, 55, 225, 20));
        jPanel1.add(jLabel5, new XYConstraints(5, 220, 70, 15));
        jPanel1.add(jLabel4, new XYConstraints(5, 85, 125, 15));
        jPanel1.add(jLabel3, new XYConstraints(5, 60, 70, 15));
        jPanel1.add(jLabel2, new XYConstraints(5, 35, 120, 15));
        jPanel1.add(jLabel1, new XYConstraints(5, 10, 70, 15));
        jPanel1.add(calendarPanel, new XYConstraints(135, 5, 110, 20));
        getContentPane().add(jButton1, null);
        getContentPane().add(jPanel1, null);
        LimiteDescuento.addItem("");
        LimiteDescuento.addItem("Si");
        LimiteDescuento.addItem("No");
        // This text is exactly what the insert later stores as FECHA_APLICACION unless the user
        // picks another date.
        calendarPanel.setText(gt.ObtenerFecha(0,conn));
    }

    private void jButton2_actionPerformed(ActionEvent e) {
        // Opens the employee list modally and passes it this dialog's Empleado and NombreEmpleado
        // fields, plus three new text fields this dialog keeps no reference to. Saving later only
        // checks that NombreEmpleado is non-empty, so whatever fills it there passes that check.
        ListaEmpleados a=new ListaEmpleados(new Frame(),"",true,conn,Empleado,NombreEmpleado,new JTextField(),new JTextField(),new JTextField());
        a.setVisible(true);
    }

    /**
     * Loads active discount types. Each id goes into DescuentoId at the same index as its name in
     * Descuento.
     */
    public void getDescuentos(){      
      String sql="select * from per_descuentos where activo = 'A'";
      try {
          Statement stmt=conn.createStatement();
          ResultSet rs = stmt.executeQuery(sql);
          String NombreAccion="";          
          DescuentoId.addElement("");
          Descuento.addItem("");          
          while (rs.next()) {
              DescuentoId.add(rs.getString("id_descuento"));
              Descuento.addItem(rs.getString("nombre_descuento"));
          }
          rs.close();
          stmt.close();
      }catch(SQLException e){
          System.out.println(e);
      }
    }
    
    /**
     * Adds two elements per active employee: the id at an even index, then "apellidos, nombre" at
     * the next odd index. For example, rows E01 and E02 give a size of 4. Errors are only printed
     * and leave the list partial.
     */
    public void getEmpleados(){
      String sql="select * from sitco_empleados where activo = 1";
      try {
          Statement stmt=conn.createStatement();
          ResultSet rs = stmt.executeQuery(sql);
          while (rs.next()) {
              EmpleadosV.add(rs.getString("id_empleado"));
              EmpleadosV.add(rs.getString("apellidos_empleado") + ", "+rs.getString("nombre_empleado"));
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
     * Runs after every key release, scanning only even indexes and comparing the stored id to the
     * typed code in upper case. Typing "e01" matches a stored "E01". Any partial or unknown code
     * clears the name, which makes the save handler reject the employee.
     */
    private void Empleado_keyReleased(KeyEvent e) {        
        boolean band=true;
        for(int i=0;i<EmpleadosV.size();i+=2){
            if(EmpleadosV.elementAt(i).toString().equals(Empleado.getText().toUpperCase())){
                NombreEmpleado.setText(EmpleadosV.elementAt(i+1).toString());
                band=false;
                break;
            }
        }
        if(band)
            NombreEmpleado.setText("");
    }

    /**
     * The checks run in order and the first failure shows its message and stops. Monto must pass
     * gt.IsCurrency and Cuotas gt.IsNumber before the insert is attempted. After a blank limit
     * selection Monto is cleared and locked, so the Monto check stops the save in that state.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        if(NombreEmpleado.getText().length()==0)
            ap.GetMessage("El codigo del Empleado no es valido.",2,"Mensaje");
        else if(Descuento.getSelectedIndex()==0)
            ap.GetMessage("Debe de seleccionar el Descuento.",2,"Mensaje");
        else if(Monto.getText().length()==0||!gt.IsCurrency(Monto.getText()))
            ap.GetMessage("El monto del descuento no es valido.",2,"Mensaje");
        else if(Cuotas.getText().length()==0||!gt.IsNumber(Cuotas.getText()))
            ap.GetMessage("Las cuotas digitadas no son validas.",2,"Mensaje");
        else{            
           // Descuento's index 0 was rejected above, so the index picks a real discount id from
           // DescuentoId.
           String sql="INSERT INTO SITCO_DESCUENTOS_EMPLEADO"+
                      "(ID_EMPLEADO,ID_CLASE_DESCUENTO,FECHA_APLICACION,COMENTARIO,CANTIDAD,CUOTAS,LIMITE)"+
                      "VALUES(?,"+DescuentoId.elementAt(Descuento.getSelectedIndex()).toString()+",?,?,?,?,?)";
            // Both texts are parsed as BigDecimal after trimming. A value the GeneralTools checks
            // accepted but BigDecimal rejects lands in the NumberFormatException handler with a
            // generic error, and nothing is inserted.
            try{
                BigDecimal cantidad = new BigDecimal(Monto.getText().trim());
                BigDecimal cuotas = new BigDecimal(Cuotas.getText().trim());
                PreparedStatement stmt=conn.prepareStatement(sql);
                String Maximo;
                try{
                    // Because the discount id is spliced into the SQL text, the six placeholders
                    // map to ID_EMPLEADO, FECHA_APLICACION, COMENTARIO, CANTIDAD, CUOTAS and
                    // LIMITE in that order. The employee code is stored upper-cased, matching the
                    // lookup.
                    stmt.setString(1, Empleado.getText().toUpperCase());
                    stmt.setString(2, calendarPanel.getText());
                    stmt.setString(3, Comentario.getText());
                    stmt.setBigDecimal(4, cantidad);
                    stmt.setBigDecimal(5, cuotas);
                    // Stores the selected text of the limit combo, that is "Si" or "No" on any
                    // path that passed validation.
                    stmt.setString(6, LimiteDescuento.getSelectedItem().toString());
                    stmt.executeUpdate();
                    // Runs right after the insert and reads the correlativo this connection's insert
                    // generated. That value is passed to the report as IdDescuento.
                    Maximo = LoadMaxId();
                }finally{
                    // Closes the statement whether or not the insert or the id lookup threw. An
                    // exception still propagates to the handlers below, so Maximo is only used
                    // after a successful insert.
                    stmt.close();
                }
                // A true answer to the confirmation prints the receipt report for the new id, read
                // back from the database.
                if(ap.GetMessage("Desea Imprimir un Comprobante ?",4,""))
                 {
                     ReportManager rm = new ReportManager();
                     Map map = new HashMap();                     
                     map.put("IdDescuento", Maximo);
                     rm.ExecuteReport("ReporteDescuentoDetalleTrafico","Vista",map,conn,2);
                 }
                // Only reached when the insert succeeded. On either error the dialog stays open
                // with its inputs intact, so the user can correct them and press Aceptar again.
                this.dispose();
            }catch(SQLException e1){
                System.out.println(e1);
                ap.GetMessage("Se produjo un error.",2,"Error");
            }catch(NumberFormatException e1){
                System.out.println(e1);
                ap.GetMessage("Se produjo un error.",2,"Error");
            }      
        }        
    }

    /**
     * Index 0 (blank) clears and locks all three amount fields. Index 1 ("Si") unlocks Monto and
     * Cuotas and derives MontoCuota from them. Index 2 ("No") fixes Cuotas at 1 and unlocks only
     * MontoCuota, whose text is copied into Monto. Every branch clears the previous amounts first,
     * so switching modes never carries old figures into the save.
     */
    private void LimiteDescuento_actionPerformed(ActionEvent e) {
        if(LimiteDescuento.getSelectedIndex()==0){
            Monto.setText("");
            MontoCuota.setText("");
            Cuotas.setText("");
            Monto.setEditable(false);
            MontoCuota.setEditable(false);
            Cuotas.setEditable(false);
        }else if(LimiteDescuento.getSelectedIndex()==1){
            Monto.setText("");
            MontoCuota.setText("");
            Cuotas.setText("");            
            Monto.setEditable(true);
            MontoCuota.setEditable(false);
            Cuotas.setEditable(true);
        }else{
            Monto.setText("");
            MontoCuota.setText("");
            Cuotas.setText("1");
            Monto.setEditable(false);
            MontoCuota.setEditable(true);
            Cuotas.setEditable(false);
        }
    }
    
    /**
     * Recomputes the display-only installment amount after each key release in Monto or Cuotas.
     * For example, Monto 100 and Cuotas 4 give 25.0, which is passed to gt.FormatValue with the
     * pattern #.##. When either text fails gt.IsCurrency, MontoCuota keeps its previous text.
     * MontoCuota itself is never inserted.
     */
    private void CalcularCuota(){
        if(gt.IsCurrency(Monto.getText())&&gt.IsCurrency(Cuotas.getText()))
            MontoCuota.setText(gt.FormatValue("#.##",Double.parseDouble(Monto.getText())/Double.parseDouble(Cuotas.getText())));
    }

    private void Monto_keyReleased(KeyEvent e) {
        CalcularCuota();
    }

    private void Cuotas_keyReleased(KeyEvent e) {
        CalcularCuota();
    }

    /**
     * Used in the "No" mode, where Cuotas is fixed at 1. Typing 250 here makes Monto 250, so the
     * row saves CANTIDAD 250 and CUOTAS 1.
     */
    private void MontoCuota_keyReleased(KeyEvent e) {
        Monto.setText(MontoCuota.getText());
    }
    
    /**
     * Returns the correlativo of this connection's last insert as text. An empty value becomes "1", and any exception
     * returns "0".
     */
    private String LoadMaxId() {
        // Must run on the connection that performed the insert, because last_insert_id() reports
        // the id generated by that connection's latest insert.
        try{
            Statement stmt=conn.createStatement();
            String sql = "Select last_insert_id() as max";
            System.out.println(sql);
            String MaxId = "";
            ResultSet rs = stmt.executeQuery(sql);
            // The query returns a single row; the loop keeps the value from it.
            while (rs.next()) {
                MaxId = rs.getString("max");                
            }
            if(MaxId.equals(""))
                MaxId = "1";
            rs.close();
            stmt.close();
            return MaxId;
        }catch(Exception e){
            System.out.println(e);
            return "0";
        }
    }
}
