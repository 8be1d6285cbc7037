/*
 * Collects a discount name and a Si/No choice in a dialog and stores them as a new row of
 * per_descuentos. jbInit builds the form and gives the choice list a blank first entry, followed
 * by Si and No. Pressing Ingresar requires both a name and a non-blank choice before calling
 * Insertar, and the dialog closes only when the insert succeeds. Cerrar closes the dialog without
 * writing. The JDBC connection comes from the caller and is not closed here.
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
import javax.swing.JComboBox;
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

public class IngresarDescuentos extends JDialog {
    private JTextField Campo2 = new JTextField();
    private JLabel jLabel3 = new JLabel();
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JButton jButton1 = new JButton();
    private Connection conn = null;
    Font Tahoma = new Font("Tahoma",Font.PLAIN,11);
    DefaultTableModel dtm = new DefaultTableModel();
    ApplicationMessages Ap = new ApplicationMessages();
    GeneralTools Gt = new GeneralTools();
    Icon Cerrar = new ImageIcon(getClass().getResource(Gt.IMAGEN_CERRAR));
    Icon Ok = new ImageIcon(getClass().getResource(Gt.IMAGEN_OK));
    Image Logo = new ImageIcon(this.getClass().getResource("Imagenes/LogoWS.png")).getImage();
    Vector columns = new Vector();
    Vector Nombrecolumns = new Vector();    
    /**
     * Read-only model that stores two values per row in the flat vector columns. Cell (row, col)
     * is element 2*row+col, so row 0, column 1 is element 1. getColumnClass reads row 0 and so
     * needs at least one row, and setValueAt appends instead of replacing.
     */
    TableModel dataModel = new AbstractTableModel() {
        public int getColumnCount() {return 2; }
        public int getRowCount() { return columns.size()/2;}
        public Object getValueAt(int row, int col) { return columns.elementAt(2*(row+1-1)+col); }
        public String getColumnName(int column) {return Nombrecolumns.elementAt(column).toString(); }
        public Class getColumnClass(int c) {return getValueAt(0, c).getClass();}
        public boolean isCellEditable(int row, int col) {return false; }
        public void setValueAt(Object aValue, int row, int column) { columns.add(aValue);}      
    };
    private JButton jButton2 = new JButton();
    /**
     * Index 0 is the blank entry, 1 is Si and 2 is No, in the order jbInit adds them. The handler
     * relies on index 0 meaning that no choice was made.
     */
    private JComboBox aplicarEmpleado = new JComboBox();
    private JLabel jLabel4 = new JLabel();
    /**
     * Any exception during setup is printed and swallowed, so the dialog is still returned even if
     * building stopped part way.
     */
    public IngresarDescuentos(Frame parent, String title, boolean modal,Connection conn) {
        super(parent, title, modal);
        try {
            this.conn = conn;
            jbInit();
            this.setResizable(false);
            Gt.centerFrame(this);
            this.setIconImage(Gt.logoWiploy);
            this.setResizable(false);
        }
        catch(Exception e) { e.printStackTrace(); }
    }
    private void jbInit() throws Exception {
        this.getContentPane().setLayout(null);
        // With a null layout, the buttons and the panel are placed only by their setBounds
        // rectangles inside the 414 by 162 window.
        this.setSize(new Dimension(414, 162));
        this.setTitle(Gt.getNombreEmpresa() +" -  Nuevo Descuento");        
        this.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
        Campo2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel3.setText("Nombre de Descuento:");
        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jPanel1.setBounds(new Rectangle(10, 5, 390, 70));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jButton1.setText("   Ingresar");
        jButton1.setBounds(new Rectangle(75, 90, 120, 25)); 
        jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setIcon(Ok);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {jButton1_actionPerformed(e);}
        });
        jButton2.setText("   Cerrar");
        jButton2.setBounds(new Rectangle(215, 90, 120, 25)); 
        jButton2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton2.setIcon(Cerrar);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {jButton2_actionPerformed(e);}
        });
        aplicarEmpleado.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel4.setText("Aplicar Cuenta de Empleado:");
        jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jPanel1.add(jLabel4, new XYConstraints(8, 38, 170, 15));
        jPanel1.add(aplicarEmpleado, new XYConstraints(173, 33, 55, 20));
        jPanel1.add(Campo2, new XYConstraints(173, 8, 205, 20));
        jPanel1.add(jLabel3, new XYConstraints(8, 13, 140, 15)); 
        this.getContentPane().add(jButton2, null);
        this.getContentPane().add(jButton1, null);
        this.getContentPane().add(jPanel1, null);
        // The blank entry is added first, and a JComboBox selects its first added item, so the
        // user has to pick Si or No actively.
        aplicarEmpleado.addItem("");
        aplicarEmpleado.addItem("Si");
        aplicarEmpleado.addItem("No");
   }

    /**
     * Writes one per_descuentos row from the current name and choice. It returns true once
     * executeUpdate completes and false after an SQLException, which keeps the dialog open.
     */
    public boolean Insertar(){
        PreparedStatement pstmt = null;
        try {
            String sql = "INSERT INTO per_descuentos(NOMBRE_descuento, aplicar_empleado)" +
                "VALUES(?,?)";
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, Campo2.getText());
            // String.valueOf turns the selected item into its text, so after the handler's check
            // the column receives Si or No. Without that check, the blank entry would be stored.
            pstmt.setString(2, String.valueOf(aplicarEmpleado.getSelectedItem()));
            pstmt.executeUpdate();
            // The statement is closed here on success and again in finally, where the second close
            // has no effect.
            pstmt.close();
             return true;
        } 
        catch (SQLException e) { 
            // On failure, the exception text is passed to Ap.GetMessage and to Gt.WriteLog with
            // the same connection before returning false.
            Ap.GetMessage("Se produjo un Error:\n"+e,1,"Error de Base de Datos");
            Gt.WriteLog(e.toString(),conn); 
            return false;
        }
        finally {
            if (pstmt != null) try { pstmt.close(); } catch (SQLException ex) { }
        }
     }

   
   /**
    * Runs two checks in order: an empty name first, then the blank choice at index 0. Each check
    * passes a message to Ap.GetMessage, moves focus to the offending field and returns without
    * inserting.
    */
   private void jButton1_actionPerformed(ActionEvent e) {
       if(Campo2.getText().length()==0){
        Ap.GetMessage("El nombre no puede ser vacia !!!",3,"Mensaje de Sistema" );
        Campo2.grabFocus();
        return;
      }
       if(aplicarEmpleado.getSelectedIndex()==0){
        Ap.GetMessage("Debe de elegir si el descuento sera aplicado a la cuenta contable del empleado.",3,"Mensaje de Sistema" );
        aplicarEmpleado.grabFocus();
        return;
      }
      // The dialog is disposed only after a successful insert, so on failure the entered values
      // stay in place.
      if(Insertar()) this.dispose();
   }

    private void jButton2_actionPerformed(ActionEvent e) {
        this.dispose();
    }

}
