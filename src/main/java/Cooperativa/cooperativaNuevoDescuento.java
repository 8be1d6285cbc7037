/*
 * Shows a dialog that records one amount for an employee in the cooperative table
 * per_cooperativa_aplicaciones. The constructor stores the shared connection, the user id and the
 * abono flag, puts the given employee code, name and amount into fields, then builds the layout.
 * Pressing the button checks the name, the typed Total and, unless abono, the cap against Valor,
 * in that order. If all checks pass it inserts one row with the current quincena and a signed
 * amount, clears the fields and disposes the dialog. On an SQL error it prints the error and stays
 * open.
 */
package Cooperativa;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.Seguridad_2;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class cooperativaNuevoDescuento extends JDialog
{
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel3 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private JLabel jLabel5 = new JLabel();
    private JLabel jLabel7 = new JLabel();
    private JTextField NombreEmpleado = new JTextField();
    private JTextField CodigoEmpleado = new JTextField();
    private JTextField Valor = new JTextField();
    private JTextField Total = new JTextField();
    private JButton jButton4 = new JButton();
    /**
     * Connection owned by the caller; the dialog runs its insert on it but does not close it.
     */
    Connection conn=null;
    /**
     * Flat list read in groups of three: code at x, name at x+1, amount at x+2. FillEmpleado
     * depends on this stride.
     */
    Vector EmpleadosVector = new Vector();
    private JLabel jLabel8 = new JLabel();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTextArea Comentario = new JTextArea();
    /**
     * True stores the Total as a positive amount and skips the cap against Valor. False stores it
     * negated and requires Total not to exceed Valor.
     */
    private boolean esAbono=false;
    private String idUsuario="";
    private ApplicationMessages Ap = new ApplicationMessages();
    private GeneralTools Gt = new GeneralTools();

    /**
     * The CodigoEmpleado and NombreEmpleado parameters shadow the fields of the same name, hence
     * the this. prefix. leyenda becomes the button text, and Monto is the amount shown in Valor.
     */
    public cooperativaNuevoDescuento(Frame Parent, String Titulo, boolean Modal, Connection ConexionPrincipal,
                                     String CodigoEmpleado, String NombreEmpleado, String leyenda, boolean Abono,
                                     String Usuario,String Monto)
    {
        super(Parent, Titulo, Modal);
        try 
        {
            conn = ConexionPrincipal;
            idUsuario = Usuario;
            esAbono = Abono;
            this.CodigoEmpleado.setText(CodigoEmpleado);
            this.NombreEmpleado.setText(NombreEmpleado);
            jbInit();
            this.setResizable(false);
            // Must run after jbInit, which sets the default caption "Descontar Fianza"; otherwise
            // leyenda would be overwritten.
            jButton4.setText(leyenda);
            Valor.setText(Monto);
            // Centering comes last so it uses the size that jbInit set.
            Gt.centerFrame(this);
        }
        catch(Exception ex) 
        {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        // Null layout: the panel is placed by absolute bounds, and its children by XYConstraints.
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(380, 217));
        this.setTitle(GeneralTools.getNombreEmpresa()+" -  Cooperativa");
        
        jPanel1.setBounds(new Rectangle(5, 5, 365, 175));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        
        jLabel3.setText("Servicio:");
        jLabel3.setFont(new Font("Tahoma", Font.BOLD, 11));
        jLabel4.setText("Empleado:");
        jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel5.setText("Valor($):");
        jLabel5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel7.setText("Total($):");
        jLabel7.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));

        NombreEmpleado.setEditable(false);
        NombreEmpleado.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        CodigoEmpleado.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        CodigoEmpleado.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyReleased(KeyEvent e) {
                CodigoEmpleado_keyReleased(e);
            }
        });
        Valor.setEditable(false);
        Valor.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Valor.addKeyListener(new java.awt.event.KeyAdapter()
        {
            public void keyReleased(KeyEvent e) {
                Valor_keyReleased(e);
            }
        });
        Total.setToolTipText(null);
        Total.setText("0.0");
        Total.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton4.setText("Descontar Fianza");
        jButton4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton4.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e) {
                jButton4_actionPerformed(e);
            }
        });
        jLabel8.setText("Comentario:");
        jLabel8.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Comentario.setWrapStyleWord(true);
        Comentario.setLineWrap(true);
        Comentario.setFont(new java.awt.Font("Arial", java.awt.Font.PLAIN, 11));
        
        jScrollPane1.getViewport().add(Comentario, null);
        jPanel1.add(jScrollPane1,     new XYConstraints(73, 78, 280, 50));
        jPanel1.add(jLabel8,     new XYConstraints(3, 83, 70, 15));
        jPanel1.add(Total,         new XYConstraints(73, 53, 80, 20));
        jPanel1.add(Valor,         new XYConstraints(73, 28, 80, 20));        
        jPanel1.add(CodigoEmpleado,     new XYConstraints(80, 15, 50, 20));
        jPanel1.add(NombreEmpleado,     new XYConstraints(73, 3, 280, 20));
        jPanel1.add(jLabel7,     new XYConstraints(3, 58, 60, 15));
        jPanel1.add(jLabel5,     new XYConstraints(3, 33, 60, 15));
        jPanel1.add(jLabel4,     new XYConstraints(3, 8, 60, 15));
        jPanel1.add(jLabel3,         new XYConstraints(135, -80, 60, 15));
        jPanel1.add(jButton4,     new XYConstraints(73, 133, 210, 25));
        this.getContentPane().add(jPanel1, null);
        // The code field is hidden but still holds the employee id that the insert binds as
        // ID_EMPLEADO.
        CodigoEmpleado.setVisible(false);
        }

    /**
     * Scans the triples in steps of 3. On a code match it copies the name and amount and stops.
     * Each earlier non-match clears the name. For example, with triples (10,X,50),(20,Y,80) and
     * code 20, the first triple clears the name and the second sets Y and 80. With no match the
     * name ends up empty, which makes the button reject the request.
     */
    public void FillEmpleado()
    {
        for( int x=0;x< EmpleadosVector.size()  ;x+=3 )
        {
            if ( EmpleadosVector.elementAt(x).toString().equals(CodigoEmpleado.getText()) )
            {
                NombreEmpleado.setText(EmpleadosVector.elementAt(x+1).toString());
                Valor.setText(EmpleadosVector.elementAt(x+2).toString());
                break;
            }
            else
            {                                                
                NombreEmpleado.setText("");
            }                
         }
    }

    private void CodigoEmpleado_keyReleased(KeyEvent e) {
        FillEmpleado();
    }

    /**
     * Runs on every key release, so each partial edit is checked. An invalid value shows an error
     * and returns focus to the field.
     */
    private void Valor_keyReleased(KeyEvent e) {
        GeneralTools t= new GeneralTools();
        if ( !t.IsCurrency(Valor.getText()) )
        {
            JOptionPane.showMessageDialog(this, "El Valor no es valido !!!", "Error", JOptionPane.ERROR_MESSAGE);
            Valor.grabFocus();
        }        
    }

    private void jButton4_actionPerformed(ActionEvent e)
    {
        GeneralTools t= new GeneralTools();
        // An empty name is treated as an unknown employee.
        if ( NombreEmpleado.getText().length() == 0 )
        {
            JOptionPane.showMessageDialog(this, "El codigo de empleado no es valido !!!", "Error", JOptionPane.ERROR_MESSAGE);
        }
        else if ( !t.IsCurrency(Total.getText()) )
        {
            JOptionPane.showMessageDialog(this, "El Valor de el descuento no es valido !!!", "Error", JOptionPane.ERROR_MESSAGE);
        }        
        else if ( !esAbono && Double.parseDouble(Valor.getText()) < Double.parseDouble(Total.getText()) )
        {
            JOptionPane.showMessageDialog(this, "El Valor no puede ser mayor a la fianza acumulada !!!", "Error", JOptionPane.ERROR_MESSAGE);
        }
        else 
        {
            String sql="";
            // The first placeholder is bound as the string form of this result.
            String quincena = String.valueOf(t.ObtenerFecha(0,conn));
            // The amount is validated by IsCurrency; text values are bound as parameters
            if ( esAbono  )
            {
                // Both branches use ID_TIPO 'A'. Only the sign of the amount literal differs.
                sql = "INSERT INTO per_cooperativa_aplicaciones(ID_QUINCENA,ID_EMPLEADO,MONTO,ID_TIPO,COMENTARIO,ID_USUARIO)"+
                      "VALUES(?,?,"+Total.getText()+",'A',?,?)";
            }
            else
            {
                // The leading minus makes a Total of 25.50 store as -25.50.
                sql = "INSERT INTO per_cooperativa_aplicaciones(ID_QUINCENA,ID_EMPLEADO,MONTO,ID_TIPO,COMENTARIO,ID_USUARIO)"+
                      "VALUES(?,?,-"+Total.getText()+",'A',?,?)";
            }                    
            PreparedStatement stmt = null;
            try
            {
                // Bind order follows the placeholders: quincena, employee, comment, user. The
                // amount is already in the SQL text.
                stmt = conn.prepareStatement(sql);
                stmt.setString(1, quincena);
                stmt.setString(2, CodigoEmpleado.getText());
                stmt.setString(3, Comentario.getText());
                stmt.setString(4, idUsuario);
                stmt.executeUpdate();                
                stmt.close();    
                new Seguridad_2();
                // Fields are reset before dispose, so nothing from this request remains in the
                // components.
                Valor.setEditable(false);
                CodigoEmpleado.setText("");
                NombreEmpleado.setText("");
                Comentario.setText("");
                Valor.setText("");
                Total.setText("");                
                this.dispose();
            }            
            catch(SQLException e1)
            {
                // On failure the statement is closed if it was created. The dialog is not
                // disposed, so the user can correct the input and try again.
                System.out.println(e1);
                if ( stmt != null )
                {
                    try { stmt.close(); } catch(SQLException e2) { System.out.println(e2); }
                }
            }
        }   
    }

}
