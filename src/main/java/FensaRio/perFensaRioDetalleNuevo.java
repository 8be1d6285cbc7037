/*
 * Provides a small window for entering one discount line, a description and an amount, and handing
 * it to a perFensaRioNuevo parent. When given a non-empty id, the constructor first fills both
 * fields from per_constancias_sueldo_descuentos. Guardar validates the fields, builds a
 * beanPerFensaRioDetalle and appends it to the parent's discount list. It then asks the parent to
 * refresh its table, closes this window and has the parent reload. Nothing is written to the
 * database here.
 */
package FensaRio;

import EllaVex.beanPerFensaRioDetalle;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class perFensaRioDetalleNuevo extends JFrame
{
  private JPanel jPanel1 = new JPanel();
  private XYLayout xYLayout1 = new XYLayout();
  private JButton jButton1 = new JButton();
  private JLabel jLabel1 = new JLabel();
  private ApplicationMessages Ap = new ApplicationMessages();
  private GeneralTools Gt = new GeneralTools();
  private Icon guardar = new ImageIcon(getClass().getResource("Imagenes/disk_blue.png"));
  private JLabel jLabel2 = new JLabel();
  private JTextField jTextField1 = new JTextField();
  private JTextField jTextField2 = new JTextField();
  private JLabel jLabel3 = new JLabel();
  /**
   * Receives the new bean: its list, table refresh and LoadTable are all used on save, so it must
   * be set when Guardar is pressed.
   */
  private perFensaRioNuevo parent;
    /**
     * Empty means a blank form; otherwise it is matched against ID_CONSTANCIA_DESCUENTO to load an
     * existing record into the fields.
     */
    private String idPadre="";
    private JTextField descripcionDescuento = new JTextField();
    private JLabel lbldescripcionDescuento = new JLabel();
    private JTextField montoDescuento = new JTextField();
    private JLabel lblmontoDescuento = new JLabel();
    private Connection conn;



    /**
     * A null idPadre throws inside the try and is only printed, so the window is created without
     * loading or centering.
     */
    public perFensaRioDetalleNuevo(perFensaRioNuevo parent,Connection conn,String idPadre)
  {
    try
    {
        this.parent = parent;
      this.conn=conn;
      this.idPadre=idPadre;
      jbInit();
      this.setResizable(false);
        if(!idPadre.equals(""))
          {
            LoadTable();
            }
      Gt.centerFrame(this);
    }
    catch (Exception e) 
    {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    this.getContentPane().setLayout( null );
    this.setSize(new Dimension(505, 192));
    this.setTitle(Gt.getNombreEmpresa() + " -  Nuevo Registro");
    jPanel1.setBounds(new Rectangle(5, 5, 490, 70));
    jPanel1.setLayout(xYLayout1);
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jButton1.setText("Guardar");
    jButton1.setBounds(new Rectangle(5, 80, 65, 70));
    jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton1.setMargin(new Insets(2, 2, 2, 2));
    jButton1.setIcon(guardar);
    jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel1.setBounds(new Rectangle(75, 80, 420, 70));
    jLabel1.setBorder(BorderFactory.createLineBorder(Color.black,1));
      lbldescripcionDescuento.setText("Descripcion:");
      lbldescripcionDescuento.setFont(new Font("Tahoma", Font.PLAIN, 13));
      descripcionDescuento.setFont(new Font("Tahoma", Font.PLAIN, 13));
      jPanel1.add(descripcionDescuento,       new XYConstraints(93, 8, 385, 20));
      jPanel1.add(lbldescripcionDescuento, new XYConstraints(8, 13, 80, 15));
      jPanel1.add(montoDescuento,        new XYConstraints(93, 33, 80, 20));
      jPanel1.add(lblmontoDescuento, new XYConstraints(8, 38, 80, 15));
      lblmontoDescuento.setText("Monto:");
      lblmontoDescuento.setFont(new Font("Tahoma", Font.PLAIN, 13));
      montoDescuento.setFont(new Font("Tahoma", Font.PLAIN, 13));
      this.getContentPane().add(jLabel1, null);
    this.getContentPane().add(jButton1, null);
    this.getContentPane().add(jPanel1, null);
    jButton1.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        jButton1_actionPerformed(e);
      }
    });
  }

    /**
     * Fills the two fields from the record whose ID_CONSTANCIA_DESCUENTO equals idPadre. With no
     * match the fields keep their current text, and if several rows matched the last one's values
     * would remain. Errors are shown through Ap, and both resources are closed in finally.
     */
    public void LoadTable(){
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try{          
                 String sql="select A.ID_CONSTANCIA_DESCUENTO,A.ID_CONSTANCIA,A.DESCRIPCION_DESCUENTO,A.MONTO_DESCUENTO from per_constancias_sueldo_descuentos A where " +
                            "      A.ID_CONSTANCIA_DESCUENTO = ? ";
                stmt = conn.prepareStatement(sql);
                stmt.setString(1, idPadre);
                rs = stmt.executeQuery();
                 while (rs.next())
                 {
                    descripcionDescuento.setText(rs.getString("DESCRIPCION_DESCUENTO"));
                    // The amount is shown as the database returns it in string form, without
                    // formatting.
                    montoDescuento.setText(rs.getString("MONTO_DESCUENTO"));
                  }
                rs.close();
                stmt.close();
          }catch (Exception e)
          {
            Ap.GetMessage(e.toString(),1,"");
                }
          finally
          {
            try { if (rs != null) rs.close(); } catch (Exception ex) { }
            try { if (stmt != null) stmt.close(); } catch (Exception ex) { }
          }
      }

  /**
   * The description must contain a non-space character, and the amount is checked with its commas
   * removed, so 1,250.50 is tested as 1250.50. Either failure shows a message and keeps the window
   * open.
   */
  private void jButton1_actionPerformed(ActionEvent e)
  {
      if (descripcionDescuento.getText().trim().length() == 0){
        Ap.GetMessage("El valor para Descripcion no puede ser vacio.",1,"");
        return;
        }
      if(!Gt.IsCurrency(montoDescuento.getText().replaceAll(",",""))){
        Ap.GetMessage("El valor para Monto no es valido.",1,"");
        return;
        }
      
      guardar();
     }

    public void guardar(){
        try{            
           beanPerFensaRioDetalle bean = new beanPerFensaRioDetalle();
             bean.setDescripcionDescuento(descripcionDescuento.getText());
             // Parses the same comma-stripped text that passed IsCurrency, so 1,250.50 becomes
             // 1250.5.
             bean.setMontoDescuento(Double.parseDouble(montoDescuento.getText().replaceAll(",","")));
             // The id is always set to 0, even when the fields were loaded from an existing
             // record.
             bean.setIdConstanciaDescuento(0);
            // The bean is appended before the parent's table refresh so it appears there; this
            // window is disposed before the parent reloads.
            parent.columnsPerFensaRioDescuentos.add(bean);
            parent.fireTablePerFensaRioDescuentos();
            this.dispose();
            parent.LoadTable();
            }catch (Exception e){
                // A failure before dispose, such as a parse error, is shown and leaves the window
                // open.
                Ap.GetMessage(e.toString(),1,"");
                }
      }
}
