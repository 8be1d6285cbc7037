/*
 * Shows a dialog that records one movement against an employee's fianza. The caller passes the
 * employee, the accumulated amount shown in Valor, the esAbono flag and the user id, and the user
 * types the amount to save into Total plus an optional comment. The action button validates the
 * form, then inserts one row into per_fianzas_aplicadas over the caller's connection, storing the
 * amount as typed when esAbono is true and negated otherwise. After a successful insert it clears
 * the form, clicks the print button so the report runs for the row just inserted, and closes the
 * dialog.
 */
package Personal;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;
import Tools.Seguridad_2;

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

public class FianzaNuevoDescuento extends JDialog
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
     * Shared by the insert and the report: LoadMaxId reads last_insert_id() on this same
     * connection, so the insert and the report must both go through it.
     */
    Connection conn = null;
    /**
     * Read by FillEmpleado in groups of three entries: code, name, amount.
     */
    Vector EmpleadosVector = new Vector();
  private JLabel jLabel8 = new JLabel();
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JTextArea Comentario = new JTextArea();
  /**
   * True stores MONTO as typed; false stores it negated and enforces the Valor limit before
   * saving.
   */
  private boolean esAbono = false;
  private String idUsuario="";
  private ApplicationMessages Ap = new ApplicationMessages();
  private JButton jButton1 = new JButton();
   private GeneralTools Gt = new GeneralTools();
    /**
     * Code and name are set before jbInit, but the caption and Valor are set after it, because
     * jbInit writes its own caption "Descontar Fianza" that leyendaBoton must overwrite. Any
     * exception during setup is only printed, which can leave the dialog partly built.
     */
    public FianzaNuevoDescuento(Frame parent, String title, boolean modal, Connection conn,String codigoEmpleado, String nombreEmpleado,
                             String leyendaBoton, boolean esAbono, String idUsuario, String monto)
  {
    super(parent, title, modal);
    try
    {
      this.conn = conn;
      this.idUsuario = idUsuario;
      this.esAbono = esAbono;
      CodigoEmpleado.setText(codigoEmpleado);
      NombreEmpleado.setText(nombreEmpleado);
      jbInit();
      setResizable(false);
      jButton4.setText(leyendaBoton);
      Valor.setText(monto);
      Gt.centerFrame(this);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    getContentPane().setLayout(null);
    setSize(new Dimension(396, 273));
    setTitle(GeneralTools.getNombreEmpresa()+" -  Ingresar Remesa");
    jPanel1.setBounds(new Rectangle(5, 5, 375, 190));
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel1.setLayout(xYLayout1);
    jLabel3.setText("Servicio:");
    jLabel3.setFont(new Font("Tahoma", Font.BOLD, 11));
    jLabel4.setText("Empleado:");
    jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel5.setText("Valor($):");
    jLabel5.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel7.setText("Total($):");
    jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
    NombreEmpleado.setEditable(false);
    NombreEmpleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
    CodigoEmpleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
    CodigoEmpleado.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent e)
      {
        CodigoEmpleado_keyReleased(e);
      }
    });
    // Valor is read-only: it holds the accumulated amount passed in by the caller and serves only
    // as the upper limit for discounts, while Total is the amount actually saved.
    Valor.setEditable(false);
    Valor.setFont(new Font("Tahoma", Font.PLAIN, 13));
    Valor.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent e)
      {
        Valor_keyReleased(e);
      }
    });
    Total.setToolTipText(null);
    Total.setText("0.0");
    Total.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton4.setText("Descontar Fianza");
    jButton4.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton4.setBounds(new Rectangle(5, 200, 185, 25));
    jButton4.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        jButton4_actionPerformed(e);
      }
    });
    jLabel8.setText("Comentario:");
    jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    jScrollPane1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    Comentario.setWrapStyleWord(true);
    Comentario.setLineWrap(true);
    Comentario.setFont(new Font("Arial", Font.PLAIN, 11));
    jButton1.setText("Imprimir");
    jButton1.setBounds(new Rectangle(195, 200, 185, 25));
    jButton1.setEnabled(false);
    jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
        jButton1_actionPerformed(e);
      }
    });
    jScrollPane1.getViewport().add(Comentario, null);
    jPanel1.add(jScrollPane1, new XYConstraints(80, 90, 280, 50));
    jPanel1.add(jLabel8, new XYConstraints(10, 95, 70, 15));
    jPanel1.add(Total, new XYConstraints(80, 65, 80, 20));
    jPanel1.add(Valor, new XYConstraints(80, 40, 80, 20));
    // CodigoEmpleado shares its position with NombreEmpleado and is hidden at the end of jbInit,
    // but it still supplies the employee id for parameters 2 and 6 of the insert.
    jPanel1.add(CodigoEmpleado, new XYConstraints(80, 15, 50, 20));
    jPanel1.add(NombreEmpleado, new XYConstraints(80, 15, 280, 20));
    jPanel1.add(jLabel7, new XYConstraints(10, 70, 60, 15));
    jPanel1.add(jLabel5, new XYConstraints(10, 45, 60, 15));
    jPanel1.add(jLabel4, new XYConstraints(10, 20, 60, 15));
    jPanel1.add(jLabel3, new XYConstraints(135, -80, 60, 15));
    getContentPane().add(jButton1, null);
    getContentPane().add(jPanel1, null);
    getContentPane().add(jButton4, null);
    CodigoEmpleado.setVisible(false);
    
  }
  /**
   * Scans EmpleadosVector three entries at a time for the code in CodigoEmpleado, copies that
   * group's name and amount, and stops. Every non-matching group blanks the name, so when no group
   * matches the name ends empty and the action button rejects the form. With an empty vector
   * nothing changes. Example: vector [7, A, 300, 9, B, 120] with code "9": i=0 blanks the name,
   * then i=3 matches and sets B and 120.
   */
  public void FillEmpleado()
  {
        for(int i=0;i<EmpleadosVector.size();i+=3)
        {
            if(EmpleadosVector.elementAt(i).toString().equals(CodigoEmpleado.getText()))
            {
                NombreEmpleado.setText(EmpleadosVector.elementAt(i+1).toString());
                Valor.setText(EmpleadosVector.elementAt(i+2).toString());
                break;
            }
            NombreEmpleado.setText("");
        }
            
  }

  private void CodigoEmpleado_keyReleased(KeyEvent e)
  {
      FillEmpleado();
  }

 
  private void Valor_keyReleased(KeyEvent e)
  {
       GeneralTools t = new GeneralTools();
        // Commas are stripped first, so "1,250.00" is checked as "1250.00". When the check fails,
        // focus returns to Valor.
        if(!t.IsCurrency(Valor.getText().replaceAll(",", "")))
        {   
            JOptionPane.showMessageDialog(this,"El Valor no es valido !!!",
                    "Error",JOptionPane.ERROR_MESSAGE);
            Valor.grabFocus();
        }
  }

  /**
   * The checks run in order and stop at the first failure: an empty name, then a Total that is not
   * a currency once commas are removed, then, for a discount only, a Valor smaller than Total.
   * Example: Valor "1,200.00" and Total "1500" give 1200 < 1500, so the discount is refused. With
   * esAbono true, the limit is skipped.
   */
  private void jButton4_actionPerformed(ActionEvent e)
  {
       GeneralTools t = new GeneralTools();
         if(NombreEmpleado.getText().length()==0)
        {
            JOptionPane.showMessageDialog(this,"El codigo de empleado no es valido !!!",
                    "Error",JOptionPane.ERROR_MESSAGE);
        }else if(!t.IsCurrency(Total.getText().replaceAll(",", "")))
        {
             JOptionPane.showMessageDialog(this,"El Valor de el descuento no es valido !!!",
                    "Error",JOptionPane.ERROR_MESSAGE);
        }else if(!esAbono && Double.parseDouble(Valor.getText().replaceAll(",",""))<Double.parseDouble(Total.getText().replaceAll(",", "")))
        {
            JOptionPane.showMessageDialog(this,"El Valor no puede ser mayor a la fianza acumulada !!!",
                    "Error",JOptionPane.ERROR_MESSAGE);
        }else
        {
            String sql = "";
            // The period id comes from ObtenerFecha with argument 0 on the same connection and is
            // bound as text.
            String quincena = String.valueOf(t.ObtenerFecha(0,conn));
            // Removing commas and trimming lets BigDecimal parse "1,500.00 " as 1500.00 with the
            // typed scale kept.
            BigDecimal monto = new BigDecimal(Total.getText().replaceAll(",", "").trim());
            // Both branches build the same statement; only the sign of monto differs. ID_EMPRESA
            // is concatenated into the text, and ID_SUCURSAL comes from a subquery on
            // per_empleados_admon keyed by the employee id.
            if(esAbono)
            {
                sql = "INSERT INTO per_fianzas_aplicadas(ID_QUINCENA,ID_EMPLEADO,MONTO,ID_TIPO,COMENTARIO,ID_USUARIO,ID_EMPRESA,ID_SUCURSAL)"+
                "VALUES(?,?,?,'A',?,?,"+GeneralTools.getIdEmpresa()+",(select id_sucursal from per_empleados_admon where id_empleado = ?))";
            }else
            {
                // Descuento: el monto se guarda en negativo
                sql = "INSERT INTO per_fianzas_aplicadas(ID_QUINCENA,ID_EMPLEADO,MONTO,ID_TIPO,COMENTARIO,ID_USUARIO,ID_EMPRESA,ID_SUCURSAL)"+
                "VALUES(?,?,?,'A',?,?,"+GeneralTools.getIdEmpresa()+",(select id_sucursal from per_empleados_admon where id_empleado = ?))";
                // Example: a Total of 250.50 is stored as -250.50.
                monto = monto.negate();
            }
            PreparedStatement stmt = null;
            try
            {
                 stmt=conn.prepareStatement(sql);
                 // Parameters follow the placeholders: quincena, employee, amount, comment, user,
                 // and then the employee again for the sucursal subquery.
                 stmt.setString(1, quincena);
                 stmt.setString(2, CodigoEmpleado.getText());
                 stmt.setBigDecimal(3, monto);
                 stmt.setString(4, Comentario.getText());
                 stmt.setString(5, idUsuario);
                 stmt.setString(6, CodigoEmpleado.getText());
                 stmt.executeUpdate();
                 stmt.close();
                 jButton1.setEnabled(true);
                 new Seguridad_2();
                 // The form is cleared only after executeUpdate returns, so a failed insert leaves
                 // every field intact for another attempt.
                 Valor.setEditable(false);
                 CodigoEmpleado.setText("");
                  NombreEmpleado.setText("");
                  Comentario.setText("");
                  Valor.setText("");
                  Total.setText("");
                  // The report must run after the insert, because it picks the id_fianza that insert generated.
                  jButton1.doClick();
                  // The dialog closes only after the report click has run.
                  dispose();
            }  catch (SQLException e1)
            {
                System.out.println(e1);
                JOptionPane.showMessageDialog(this,"No se pudo guardar el movimiento: "+e1.getMessage(),
                        "Error",JOptionPane.ERROR_MESSAGE);
            } finally
            {
                // This close covers the failure path, where the close inside the try was skipped.
                // After a success the statement is already closed, and under JDBC closing it again
                // has no effect.
                try { if(stmt!=null) stmt.close(); } catch (SQLException e2) { System.out.println(e2); }
            }   
            
        }
    }

  /**
   * Runs report "abonoFianza" with the single parameter idFianza. Any exception, including a
   * report failure, is only printed.
   */
  private void jButton1_actionPerformed(ActionEvent e)
  {
       try
        {
           Map map = new HashMap();
           // The report is keyed by the id_fianza generated by this connection's last insert, the
           // row just inserted.
           map.put("idFianza", LoadMaxId());
           ReportManager rp = new ReportManager();
           rp.ExecuteReport("abonoFianza", "Vista", map, conn, 3);
       }catch(Exception e1)
       {
           System.out.println(e1);
       }
  }
  /**
   * Returns the id_fianza of this connection's last insert as text, or "0" when the query throws.
   */
  private String LoadMaxId()
    {
        try
        {
            Statement stmt=conn.createStatement();
            String sql= "Select last_insert_id() as max";
            System.out.println(sql);
            String MaxId = "";
            ResultSet rs = stmt.executeQuery(sql);
            // If several rows came back, the last one would win. With no row, MaxId stays "" and
            // is replaced by "1".
            while(rs.next())
                MaxId = rs.getString("max");
            if(MaxId.equals(""))
                MaxId = "1";
            rs.close();
            stmt.close();
            return MaxId;
        }catch(Exception e)
        {
            System.out.println(e);
            return "0";
        }
    }
}
