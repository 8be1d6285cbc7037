/*
 * Collects a job name and a free-text list of duties in a dialog and stores them as one new row of
 * per_cargos. The constructor keeps the caller's JDBC connection and builds a fixed-position form.
 * Pressing Ingresar runs jButton1_actionPerformed, which rejects an empty name and otherwise calls
 * Insertar; the dialog closes only when Insertar returns true. Cerrar closes the dialog without
 * writing anything. The connection belongs to the caller and is never closed here.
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
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class IngresarCargoEmpleado extends JDialog {
    private JTextField Campo2 = new JTextField();
    private JLabel jLabel3 = new JLabel();
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JButton jButton1 = new JButton();
    /**
     * Set by the constructor and read only by Insertar. If the caller passes null,
     * prepareStatement throws a NullPointerException, and Insertar's SQLException handler does not
     * catch it.
     */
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
     * Read-only two-column table model over the flat vector columns, where each pair of
     * consecutive elements is one row. The row count is the size divided by two with integer
     * division, so 5 elements give 2 rows and the fifth element is not shown.
     */
    TableModel dataModel = new AbstractTableModel() {
        public int getColumnCount() {return 2; }
        public int getRowCount() { return columns.size()/2;}
        // Because row+1-1 equals row, the index is 2*row+col; for example, row 1, column 1 reads
        // element 3.
        public Object getValueAt(int row, int col) { return columns.elementAt(2*(row+1-1)+col); }
        public String getColumnName(int column) {return Nombrecolumns.elementAt(column).toString(); }
        // Takes the class from row 0, so the model needs at least one row; on an empty vector,
        // elementAt(0) throws ArrayIndexOutOfBoundsException.
        public Class getColumnClass(int c) {return getValueAt(0, c).getClass();}
        public boolean isCellEditable(int row, int col) {return false; }
        public void setValueAt(Object aValue, int row, int column) { columns.add(aValue);}      
    };
    private JButton jButton2 = new JButton();
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3 = new JScrollPane();
    private JTextArea funciones = new JTextArea();
    private JLabel jLabel5 = new JLabel();
    /**
     * Any exception during setup is printed and swallowed, so the dialog is still returned even if
     * building stopped part way.
     */
    public IngresarCargoEmpleado(Frame parent, String title, boolean modal,Connection conn) {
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
        // With a null layout, the buttons and the panel are placed only by their setBounds
        // rectangles inside the 526 by 267 window.
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(526, 267));
        this.setTitle(Gt.getNombreEmpresa() +" -  Nuevo Cargo");        
        this.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
        Campo2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel3.setText("Nombre:");
        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jPanel1.setBounds(new Rectangle(10, 5, 500, 185));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jButton1.setText("   Ingresar");
        jButton1.setBounds(new Rectangle(130, 200, 120, 25)); 
        jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setIcon(Ok);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {jButton1_actionPerformed(e);}
        });
        jButton2.setText("   Cerrar");
        jButton2.setBounds(new Rectangle(270, 200, 120, 25)); 
        jButton2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton2.setIcon(Cerrar);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {jButton2_actionPerformed(e);}
        });
        jScrollPane3.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        funciones.setWrapStyleWord(true);
        funciones.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        funciones.setLineWrap(true);
        jLabel5.setText("Funciones:");
        jLabel5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jScrollPane3.getViewport().add(funciones,null);
        jPanel1.add(jLabel5, new XYConstraints(3, 38, 65, 15));
        jPanel1.add(jScrollPane3, new XYConstraints(68, 33, 420, 135));
        jPanel1.add(Campo2, new XYConstraints(68, 8, 420, 20));
        jPanel1.add(jLabel3, new XYConstraints(3, 13, 50, 15)); 
        this.getContentPane().add(jButton2, null);
        this.getContentPane().add(jButton1, null);
        this.getContentPane().add(jPanel1, null);
        jScrollPane3.getViewport().add(funciones, null);
   }

    /**
     * Writes one per_cargos row from the current field text. It returns true once executeUpdate
     * completes and false after an SQLException; it neither trims the text nor checks the affected
     * row count.
     */
    public boolean Insertar(){
        PreparedStatement pstmt = null;
        try {
            String sql = "INSERT INTO per_cargos(NOMBRE_CARGO,FUNCIONES)" +
                "VALUES(?,?)";
            pstmt = conn.prepareStatement(sql);
            // Both values are bound as parameters, so quotes or other SQL characters in the name
            // or duties are stored as plain text.
            pstmt.setString(1, Campo2.getText());
            pstmt.setString(2, funciones.getText());
            pstmt.executeUpdate();
            // The statement is closed here on success and again in finally; closing an already
            // closed JDBC Statement has no effect.
            pstmt.close();
             return true;
        } 
        catch (SQLException e) { 
            // On failure, the exception text is passed to Ap.GetMessage and to Gt.WriteLog with
            // the same connection, and returning false keeps the dialog open for another attempt.
            Ap.GetMessage("Se produjo un Error:\n"+e,1,"Error de Base de Datos");
            Gt.WriteLog(e.toString(),conn); 
            return false;
        }
        finally {
            if (pstmt != null) {
                try { pstmt.close(); } catch (SQLException ex) { }
            }
        }
     }

   
   private void jButton1_actionPerformed(ActionEvent e) {
       // Only a length of zero counts as empty, so a name of three spaces has length 3 and reaches
       // Insertar. On rejection, focus returns to the name field.
       if(Campo2.getText().length()==0){
        Ap.GetMessage("El nombre no puede ser vacia !!!",3,"Mensaje de Sistema" );
        Campo2.grabFocus();
        return;
      }
      // The dialog is disposed only after a successful insert, so the typed values stay in place
      // when the insert fails.
      if(Insertar()) this.dispose();
   }

    private void jButton2_actionPerformed(ActionEvent e) {
        this.dispose();
    }

}
