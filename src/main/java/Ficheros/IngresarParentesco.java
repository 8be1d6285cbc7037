/*
 * Works as a modal child of a CatalogoParentescos window: it inserts one relationship name into
 * per_parentescos and then has the parent catalog reload its table. The constructor keeps the
 * parent and connection and builds a GroupLayout form in initComponents. It then sets the title,
 * centres the dialog and attaches icons to the buttons created there. Ingresar rejects an empty
 * name, calls Insertar, and on success refreshes the parent before disposing. Cancelar clears the
 * parent's detail and disposes. LoadMaxId is a separate query that computes a next id value from a
 * MAX aggregate.
 */
package Ficheros;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Image;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Dialogo para ingresar un parentesco
 */
public class IngresarParentesco extends JDialog
{
  /**
   * Insertar writes through this connection, which is set once in the constructor.
   */
  private  Connection conn=null;
  private String id="";
  private String key="";

  DefaultTableModel dtm=new DefaultTableModel();
  /** Vector donde se almacenan los datos de cada registro, se pasa a la tabla que se muestra*/
  Vector columns=new Vector();
  /** Vector donde se almacenan los nombres de las columnas*/
  Vector Nombrecolumns=new Vector();
  /** Informacion de la tabla*/
  TableModel dataModel=new AbstractTableModel() {public int getColumnCount()
      { return 2; }public int getRowCount()
      { return (columns.size()/2); }
    // Each row spans two consecutive entries of columns, so row 2, column 1 reads element 2*2+1 =
    // 5. getRowCount is columns.size()/2, so an odd trailing element is never shown.
    public Object getValueAt(int row, int col)
      { return columns.elementAt(2*(row+1-1)+col); }
      public String getColumnName(int column)
          {return Nombrecolumns.elementAt(column).toString();}
      // Takes the type from row 0, so it needs at least one full row in columns.
      public Class getColumnClass(int c)
      {return getValueAt(0, c).getClass();}public boolean isCellEditable(int row, int col)
      {return false;}
      public void setValueAt(Object aValue, int row, int column)
          {columns.add(aValue);}};
  /** Catalogo padre*/
  private CatalogoParentescos parent;

  /**
   * Creates new form IngresarParentesco
   */
  public IngresarParentesco(CatalogoParentescos parent,String title, boolean modal,Connection c)
  {
    // Gt, Ok and Cerrar are declared further down, but instance field initializers run before this
    // constructor body, so they are ready here.
    super(parent, title, modal);
    try
    {
      this.parent=parent;
      this.conn=c;
      initComponents();
      this.setIconImage(Gt.logoWiploy);
      this.setResizable(false);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // These steps run after initComponents, so the title replaces the one set there and the icons
    // reach the buttons that method created.
    this.getContentPane().setLayout( null );
    this.setTitle(Gt.getNombreEmpresa() + " - Fichero de Parentescos");
    Gt.centerFrame(this);
    jButton1.setIcon(Ok);
    jButton2.setIcon(Cerrar);
  }

  ApplicationMessages Ap =new ApplicationMessages();
  GeneralTools Gt =new GeneralTools();
    Icon Cerrar = new ImageIcon(this.getClass().getResource(Gt.IMAGEN_CERRAR));
      Icon Ok = new ImageIcon(this.getClass().getResource(Gt.IMAGEN_OK));
  
  Image Logo = new ImageIcon(this.getClass().getResource("Imagenes/LogoWS.png")).getImage();
  private javax.swing.JTextField Nombre;

  private javax.swing.JButton jButton1;
  private javax.swing.JButton jButton2;
  private javax.swing.JLabel jLabel1;
  private javax.swing.JPanel jPanel2;

  /**
   * Binds the typed name as the only parameter. Returns true after the insert, or false after
   * showing the error and logging it through Gt on the same connection. The finally block closes
   * the statement even when executeUpdate throws.
   */
  public boolean Insertar(){
     try{
          String sql="INSERT INTO per_parentescos(nombre_parentesco)VALUES(?)";
         System.out.println(sql);
          PreparedStatement stmt = conn.prepareStatement(sql);
          try {
            stmt.setString(1, Nombre.getText());
            stmt.executeUpdate();
          } finally {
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

    /**
     * Uses the connection passed as an argument, not the conn field. Returns the highest ID in the
     * queried table plus one, as text; for example, a maximum of 7 gives "8". On an empty table
     * MAX yields SQL NULL, getString returns null, and "1" is returned. Any exception is printed
     * and "0" is returned.
     */
    public String LoadMaxId(Connection conn)
    {
     try{
    Statement stmt=conn.createStatement();
       String sql="Select max(ID_EMPLEADO_ADMON_CAMPO_CONFIG) + 1 as max from per_empleados_admon_campos_config";
      System.out.println(sql);
      String MaxId="";
      ResultSet rs=stmt.executeQuery(sql);
      // The aggregate query produces a single row, so this loop reads the value once.
      while(rs.next()){
        MaxId=rs.getString("max");
      }
      // Both a null and an empty value are turned into "1", so the first id on an empty table is
      // 1.
      if (MaxId==null)
        MaxId="1";
        if (MaxId.equals(""))
          MaxId="1";
        rs.close();
     stmt.close();
      return MaxId;
     }
     catch(Exception ex){
       System.out.println(ex);
       return "0";
     }
    }

  /**
   *     This method is called from within the constructor to
   * initialize the form.*/
  private void initComponents()
  {
            jButton1 = new javax.swing.JButton();
            jButton2 = new javax.swing.JButton();
            jPanel2 = new javax.swing.JPanel();
            jLabel1 = new javax.swing.JLabel();
            Nombre = new javax.swing.JTextField();

            // Closing with the window's close control disposes the dialog without calling the
            // parent's CleanDetail, which Cancelar does call.
            setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
            setTitle("Ingresar Idioma");

            jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13)); // NOI18N
            jButton1.setText("Ingresar");
            jButton1.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jButton1ActionPerformed(evt);
                }
            });

            jButton2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13)); // NOI18N
            jButton2.setText("Cancelar");
            jButton2.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    jButton2ActionPerformed(evt);
                }
            });

            jPanel2.setBorder(javax.swing.BorderFactory.createEtchedBorder());

            jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13)); // NOI18N
            jLabel1.setText("Nombre:");

            Nombre.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13)); // NOI18N

            // The label and the field sit on one baseline row, with the field taking the space
            // that is left across the panel.
            javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
            jPanel2.setLayout(jPanel2Layout);
            jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jLabel1)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(Nombre)
                    .addContainerGap())
            );
            jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(Nombre, javax.swing.GroupLayout.PREFERRED_SIZE, 20, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel1))
                    .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            );

            // The content pane stacks the bordered panel above a right-aligned pair of buttons,
            // 161 and 169 pixels wide; the stretchable gap above the panel takes any extra height.
            javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
            getContentPane().setLayout(layout);
            layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                            .addGap(0, 0, Short.MAX_VALUE)
                            .addComponent(jButton1, javax.swing.GroupLayout.PREFERRED_SIZE, 161, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jButton2, javax.swing.GroupLayout.PREFERRED_SIZE, 169, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
            );
            layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                    .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jButton1, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(jButton2, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addContainerGap())
            );

            // No explicit size is set, so pack gives the dialog the preferred size computed from
            // these groups.
            pack();
  }

  private void jButton1ActionPerformed(java.awt.event.ActionEvent evt)
  {
    // Only an empty string is rejected; a name made only of spaces is inserted as typed.
    if (Nombre.getText().length()==0)
    {
      Ap.GetMessage("El nombre del campo no puede ser vacia !!!",3,"Mensaje de Sistema");
      Nombre.grabFocus();
      return ;
    }
    // The parent reloads its table before this dialog closes, so the catalog shows the new row; on
    // failure the dialog stays open for another attempt.
    if(Insertar()==true){
      parent.LoadTable();
      this.dispose();
    }

  }

  private void jButton2ActionPerformed(java.awt.event.ActionEvent evt)
  {
    // The parent's detail is cleared before disposing, so nothing left over from this dialog
    // remains shown there.
    parent.CleanDetail();
    this.dispose();
  }

}
