/*
 * Shows a small fixed-size modal form with one name field and two buttons, and inserts the typed
 * name as a new education level row through the JDBC connection handed to the constructor. The
 * constructor stores the connection, builds the components in jbInit, then centres the dialog.
 * Pressing Ingresar checks the field and calls Insertar, and the dialog closes only when that
 * insert succeeds. Cerrar disposes the dialog without touching the database.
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

public class IngresarNivelesEducativos extends JDialog {
    private JTextField Campo2 = new JTextField();
    private JLabel jLabel3 = new JLabel();
    private JPanel jPanel1 = new JPanel();
   private XYLayout xYLayout1 = new XYLayout();
   private JButton jButton1 = new JButton();
   private Connection conn = null;
    Font Tahoma = new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 11);
    DefaultTableModel dtm = new DefaultTableModel();
    ApplicationMessages Ap=new ApplicationMessages();
     GeneralTools Gt=new GeneralTools();
    /**
     * These icons are resolved through image paths held by Gt, so Gt must already exist; field
     * initializers run in textual order, and Gt is created on the line above.
     */
    Icon Cerrar = new ImageIcon(this.getClass().getResource(Gt.IMAGEN_CERRAR)); 
    Icon Ok = new ImageIcon(this.getClass().getResource(Gt.IMAGEN_OK)); 
       Image Logo =  new ImageIcon(this.getClass().getResource("Imagenes/LogoWS.png")).getImage(); 
    Vector columns=new Vector();
     Vector Nombrecolumns=new Vector();
     /**
      * Presents the flat columns vector as a two-column, read-only table in which each row takes
      * two consecutive elements. For example, row 1, column 0 reads element 2*1+0 = 2, and five
      * stored elements give 5/2 = 2 rows, with the odd one dropped. setValueAt ignores the row and
      * column and simply appends.
      */
     TableModel dataModel=new AbstractTableModel() {public int getColumnCount()
        { return 2; }public int getRowCount()
        { return (columns.size()/2); }
      public Object getValueAt(int row, int col)
      { return columns.elementAt(2*(row+1-1)+col); }
        public String getColumnName(int column)
            {return Nombrecolumns.elementAt(column).toString();}
        // Reads row 0 to decide the column type, so it needs at least one full row in columns.
        public Class getColumnClass(int c)
         {return getValueAt(0, c).getClass();}public boolean isCellEditable(int row, int col)
         {return false;}
         public void setValueAt(Object aValue, int row, int column)
            {columns.add(aValue);}};
private JButton jButton2 = new JButton();

   /**
    * Any exception during setup is printed and swallowed, so the dialog object is still returned
    * even when part of its setup failed.
    */
   public IngresarNivelesEducativos(Frame parent, String title, boolean modal, Connection c)
    {
       super(parent, title, modal);
       try
       {
         conn = c;
         jbInit();
         this.setResizable(false);
         Gt.centerFrame(this);
                this.setIconImage(Gt.logoWiploy);
         this.setResizable(false);
       }
       catch (Exception e) { e.printStackTrace();  }
   }
   
   private void jbInit() throws Exception
   {
      // With a null layout on the content pane, the buttons and the panel appear only at the
      // explicit bounds set below. Inside the panel, XYLayout places the label and field at
      // absolute coordinates.
      this.getContentPane().setLayout( null );
      this.setSize(new Dimension(325, 137));
      this.setTitle(Gt.getNombreEmpresa() + " -  Nuevo Nivel Educativo");
      this.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
      Campo2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      jLabel3.setText("Nombre:");
      jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      jPanel1.setBounds(new Rectangle(10, 5, 295, 45));
      jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
      jPanel1.setLayout(xYLayout1);
      jButton1.setText("   Ingresar");
      jButton1.setBounds(new Rectangle(30, 65, 120, 25));
      jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      jButton1.setIcon(Ok);
      jButton1.addActionListener(new java.awt.event.ActionListener() {
   public void actionPerformed(ActionEvent e)
   {
      jButton1_actionPerformed(e);
   }
});
   jButton2.setText("   Cerrar");
   jButton2.setBounds(new Rectangle(170, 65, 120, 25));
   jButton2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
   jButton2.setIcon(Cerrar);

   jButton2.addActionListener(new java.awt.event.ActionListener() {
public void actionPerformed(ActionEvent e)
  {
     jButton2_actionPerformed(e);
  }
});
      jPanel1.add(Campo2, new XYConstraints(70, 10, 205, 20));
      jPanel1.add(jLabel3, new XYConstraints(10, 15, 50, 15));
      this.getContentPane().add(jButton2, null);
     this.getContentPane().add(jButton1, null);
      this.getContentPane().add(jPanel1, null);
  }

    /**
     * Returns true once the row is written, and false after showing and logging any SQLException.
     * ACTIVO is always the literal 'A', and only the name is bound as a parameter. No commit is
     * issued here, so the row persists according to the connection's auto-commit setting.
     */
    public boolean Insertar(){
      try
        {
          String sql="INSERT INTO per_niveles_educativos(NOMBRE_NIVEL_EDUCATIVO, ACTIVO)VALUES(?, '"+"A"+"')";
          PreparedStatement stmt = conn.prepareStatement(sql);
          try
          {
          stmt.setString(1, Campo2.getText());
          stmt.executeUpdate();
          }
          finally
          {
         // Closing in finally releases the statement even when executeUpdate throws; that
         // exception still reaches the outer catch.
         stmt.close();
          }
         return true;
      }
      catch(SQLException e)
      {
         Ap.GetMessage("Se produjo un Error:\n"+e, 1, "Error de Base de Datos");
         Gt.WriteLog(e.toString(),conn);
         return false;
      }
    }

   private void jButton1_actionPerformed(ActionEvent e)
  {
      // Only an empty string is rejected; a name made only of spaces passes and is inserted as
      // typed.
      if (Campo2.getText().length()==0)
      {
           Ap.GetMessage("El nombre no puede ser vacia !!!",3,"Mensaje de Sistema");
           Campo2.grabFocus();
           return ;
      }
    // When the insert fails, the dialog stays open with the typed name so the user can correct it
    // and try again.
    if (Insertar()==true)
   this.dispose();

  }

    private void jButton2_actionPerformed(ActionEvent e)
{

    this.dispose();
}


}
