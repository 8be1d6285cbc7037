/*
 * Shows a dialog for registering a new AFP with a name, a discount percentage, an employer
 * percentage and a discount limit, and saves them as one row of per_afps. The constructor keeps
 * the caller's connection and builds the fixed-position form in jbInit. Ingresar checks the four
 * fields in screen order and focuses the first bad one. It then calls Insertar and closes on
 * success, while Cerrar closes without saving. Insertar binds only the name as a parameter and
 * writes the three numbers into the SQL text.
 */
package Ficheros;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class IngresarAfp extends JDialog 
{
	 private JTextField Campo2 = new JTextField();
	   private JLabel jLabel3 = new JLabel();
	   private JPanel jPanel1 = new JPanel();
	   private XYLayout xYLayout1 = new XYLayout();
	   private JButton jButton1 = new JButton();
	   /**
	    * Borrowed from the caller for the insert and for error logging. No code here closes it.
	    */
	   private Connection conn=null;
	  Font Tahoma=new Font("Tahoma",Font.PLAIN,11);
	  DefaultTableModel dtm=new DefaultTableModel();
	  Vector columns = new Vector();
  Vector Nombrecolumns = new Vector();
  /**
   * Read-only two-column view of the flat columns vector, where cell (row, col) is element
   * 2*row+col. For example, row 2 column 1 is element 5, and five elements give two rows.
   */
  TableModel dataModel = new AbstractTableModel() {
     public int getColumnCount()    {return 2; }
     public int getRowCount()      {return columns.size()/2;  }
     public Object getValueAt(int row, int col) { return columns.elementAt(2*(row+1-1)+col); }

     public String getColumnName(int column) {return Nombrecolumns.elementAt(column).toString();}
     public Class getColumnClass(int c) {return getValueAt(0, c).getClass();}
     public boolean isCellEditable(int row, int col) { return false;    }
     public void setValueAt(Object aValue, int row, int column) {columns.add(aValue);  }
   };
   private JButton jButton2 = new JButton();
   private JTextField Campo3 = new JTextField();
   private JLabel jLabel4 = new JLabel();
   private JTextField Campo4 = new JTextField();
   private JLabel jLabel5 = new JLabel();
   private JTextField limite = new JTextField();
   private JLabel jLabel6 = new JLabel();

  public IngresarAfp(Frame parent, String title, boolean modal,Connection conn) 
  {
    super(parent, title, modal);
    // Any exception while building the form is only printed, and the dialog is still returned.
    try 
    {
    	 this.conn=conn;
       jbInit();
       setResizable(false);
       // Runs after jbInit, which has already set the dialog's 325 by 191 size.
       Gt.centerFrame(this);
       setIconImage(GeneralTools.logoWiploy);
       setResizable(false);
    }
    catch (Exception e) 
    {
      e.printStackTrace();
    }
  }

  /**
   * Field initializers run in declaration order before the constructor body, so these are ready
   * for jbInit even though they sit below the constructor. Gt is declared before the two icons
   * whose paths it supplies.
   */
  ApplicationMessages Ap=new ApplicationMessages();
  GeneralTools Gt=new GeneralTools();
  Icon Cerrar= new ImageIcon(getClass().getResource(Gt.IMAGEN_CERRAR));
  Icon Ok= new ImageIcon(getClass().getResource(Gt.IMAGEN_OK));
  Image Logo=new ImageIcon(getClass().getResource("Imagenes/LogoWS.png")).getImage();

  private void jbInit() throws Exception 
  {
    // With a null layout the buttons keep their setBounds positions: the panel spans y 5 to 120,
    // and the buttons start at 130.
    this.getContentPane().setLayout( null );
    setSize(new Dimension(325, 191));
    setTitle(GeneralTools.getNombreEmpresa()+" -  Nueva AFP");
    this.setFont(new Font("Verdana", Font.PLAIN, 11));
    Campo2.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel3.setText("Nombre:");
    jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
  
  
    jPanel1.setBounds(new Rectangle(10, 5, 300, 115));
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel1.setLayout(xYLayout1);


    jButton1.setText("   Ingresar");
    jButton1.setBounds(new Rectangle(30, 130, 120, 25));
    jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton1.setIcon(Ok);
    jButton1.addActionListener(new java.awt.event.ActionListener() 
    {
      public void actionPerformed(ActionEvent e) {
        jButton1_actionPerformed(e);
      }
    });
    jLabel4.setText("Limite:");
    jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton2.setText("   Cerrar");
    jButton2.setBounds(new Rectangle(170, 130, 120, 25));
    jButton2.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton2.setIcon(Cerrar);
    jButton2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton2_actionPerformed(e);
      }
    });
    Campo3.setFont(new Font("Tahoma", Font.PLAIN, 13));
    // Replaces the earlier "Limite:" text on jLabel4, which labels the discount percentage. The
    // limit field is labeled by jLabel6.
    jLabel4.setText("Porc. Descuento:");
    jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 13));
    Campo4.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel5.setText("Porc. Patronal:");
    jLabel5.setFont(new Font("Tahoma", Font.PLAIN, 13));
    limite.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel6.setText("Limite:");
    jLabel6.setFont(new Font("Tahoma", Font.PLAIN, 13));
    // Rows are 25 pixels apart, with fields at y 8, 33, 58 and 83. Each label sits 5 pixels lower,
    // at 13, 38, 63 and 88, so it lines up with its field's text.
    jPanel1.add(jLabel6, new XYConstraints(3, 88, 95, 15));
    jPanel1.add(limite, new XYConstraints(108, 83, 75, 20));
    jPanel1.add(jLabel5, new XYConstraints(3, 63, 95, 15));
    jPanel1.add(Campo4, new XYConstraints(108, 58, 75, 20));
    jPanel1.add(jLabel4, new XYConstraints(3, 38, 100, 15));
     jPanel1.add(Campo2, new XYConstraints(108, 8, 180, 20));
    jPanel1.add(Campo3, new XYConstraints(108, 33, 75, 20));
    // Swing removes a component from its container before adding it again, so jLabel4 appears
    // once, placed by these constraints.
    jPanel1.add(jLabel4, new XYConstraints(3, 38, 50, 15));
    jPanel1.add(jLabel3, new XYConstraints(3, 13, 50, 15));
    this.getContentPane().add(jButton2, null);
    this.getContentPane().add(jButton1, null);
    this.getContentPane().add(jPanel1, null);
  
  }

  public boolean Insertar() 
  {
	  PreparedStatement stmt = null;
	      try 
	      {
	    	    // Only the name is bound as a parameter. The two percentages are spliced in as
	    	    // typed less commas, and the limit as TextFieldToDouble returns it. With 10 and 5 typed, the
	    	    // text reads VALUES(?,10,5,...). This relies on jButton1_actionPerformed having
	    	    // passed all three through IsCurrency first.
	    	    String sql="INSERT INTO per_afps(NOMBRE_afp,porcentaje,porcentaje_patronal,limite_descuento)"+
	    	              "VALUES(?,"+Campo3.getText().replaceAll(",", "")+","+Campo4.getText().replaceAll(",", "")+","+GeneralTools.TextFieldToDouble(limite)+")";
	    	    
	    	    // Prints the assembled statement to standard output on every insert, with the name
	    	    // still shown as ?.
	    	    System.out.println(sql);
	        stmt = conn.prepareStatement(sql);
	        stmt.setString(1, Campo2.getText());
	        stmt.executeUpdate();
	        // The finally block closes stmt again, and under JDBC closing an already closed
	        // statement has no effect.
	        stmt.close();
	        return true;
	      } 
	      catch(SQLException e) 
	      {
	          // Shows the driver's message, logs the same text through this connection, and
	          // returns false so the typed values stay for correction.
	          Ap.GetMessage("Se produjo un Error:\n"+e,1,"Error de Base de Datos");
	          Gt.WriteLog(e.toString(),conn);
	          return false;
	      }
	      finally
	      {
	          // stmt is still null when prepareStatement failed. Errors while closing are dropped
	          // without changing the result.
	          if(stmt != null)
	          {
	              try
	              {
	                  stmt.close();
	              }
	              catch(SQLException ex)
	              {
	              }
	          }
	      }
  } 

  private void jButton1_actionPerformed(ActionEvent e) 
  {
       // Checks run in screen order and stop at the first failure, focusing that field. Only a
       // zero-length name is rejected, so a name of spaces passes. The three numbers must each be
       // accepted by Gt.IsCurrency before Insertar is reached.
       if(Campo2.getText().length() == 0)
       {
         Ap.GetMessage("El nombre no puede ser vacia !!!",3,"Mensaje de Sistema");
         Campo2.grabFocus();
         return;
       }
       else if(!Gt.IsCurrency(Campo3.getText()))
       {
         Ap.GetMessage("El porcentaje ingresado no es valido.",3,"Mensaje de Sistema");
         Campo3.grabFocus();
         return;
       }
       else if(!Gt.IsCurrency(Campo4.getText()))
       {
         Ap.GetMessage("El porcentaje patronal no es valido.",3,"Mensaje de Sistema");
         Campo4.grabFocus();
         return;
       }
        else if(!Gt.IsCurrency(limite.getText()))
        {
          Ap.GetMessage("El limite no es valido.",3,"Mensaje de Sistema");
          limite.grabFocus();
          return;
        }
        // The dialog closes only when the row was written; on failure it stays open with every
        // field as typed.
        if(Insertar())
        dispose(); 
     }

   private void jButton2_actionPerformed(ActionEvent e) 
   {
     dispose();
   }

}
