/*
 * Collects one name and inserts it as a new row of per_altas_tipos. Pressing Ingresar rejects an
 * empty field and otherwise calls Insertar, which writes the text through the caller's Connection.
 * The dialog closes only after a successful insert, while Cerrar closes it without writing.
 * Database errors are shown to the user and also handed to Gt.WriteLog.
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
import java.awt.event.ActionListener;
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

public class IngresarAlta extends JDialog{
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
    /**
     * These icons load during field initialization, before the constructor's try block runs, so a
     * missing resource fails outside that block.
     */
    Icon Cerrar = new ImageIcon(getClass().getResource(Gt.IMAGEN_CERRAR));
    Icon Ok = new ImageIcon(getClass().getResource(Gt.IMAGEN_OK));
    /**
     * A path with no leading slash resolves against this class's Ficheros package.
     */
    Image Logo = new ImageIcon(this.getClass().getResource("Imagenes/LogoWS.png")).getImage();
    Vector columns = new Vector();
    Vector Nombrecolumns = new Vector();
    // The cells are stored in "columns" row by row, two per row
    TableModel dataModel = new AbstractTableModel() {
            public int getColumnCount() { return 2; }
            public int getRowCount() { return columns.size()/2;}
            // Cell (row, col) sits at index row*2+col; for example, row 3, column 1 reads element
            // 7.
            public Object getValueAt(int row, int col) { return columns.elementAt((row+1-1)*2+col);}
            public String getColumnName(int column){return Nombrecolumns.elementAt(column).toString();}
            // Reads the class from row 0, so at least one row must be stored.
            public Class getColumnClass(int c) {return getValueAt(0, c).getClass();}
            public boolean isCellEditable(int row, int col) {return false;}
            // Appends the value whatever row and column are given, so cells have to be set row by
            // row, left to right.
            public void setValueAt(Object aValue, int row, int column) { columns.add(aValue);}
    };
    private JButton jButton2 = new JButton();
    public IngresarAlta(Frame parent, String title, boolean modal, Connection conn) {
        // Unlike the aguinaldo dialog, the caller's modal flag is passed straight to JDialog.
        super(parent, title, modal);
        try {
            this.conn = conn;
            // jbInit fixes the 325 by 137 size and places the controls before the dialog is
            // centered.
            jbInit();
            setResizable(false);
            Gt.centerFrame(this);
            this.setIconImage(GeneralTools.logoWiploy);
            setResizable(false);
        }catch(Exception e) {e.printStackTrace();}
    }
    private void jbInit() throws Exception {
        // The null layout makes the buttons and the panel rely on their setBounds rectangles.
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(325, 137));
        this.setTitle(GeneralTools.getNombreEmpresa() +" -  Nuevo tipo de alta");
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
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jButton2.setText("   Cerrar");
        jButton2.setBounds(new Rectangle(170, 65, 120, 25));
        jButton2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton2.setIcon(Cerrar);
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        // Inside the etched panel, XYLayout places the label and the field by their XYConstraints
        // values of x, y, width and height.
        jPanel1.add(Campo2, new XYConstraints(70, 10, 205, 20));
        jPanel1.add(jLabel3, new XYConstraints(10, 15, 50, 15));
        getContentPane().add(jButton2, null);
        getContentPane().add(jButton1, null);
        getContentPane().add(jPanel1, null);
    }
    public boolean Insertar(){
        PreparedStatement stmt = null;
        try {
            // The name is the only column written, and it is bound exactly as typed.
            String sql = "INSERT INTO per_altas_tipos(NOMBRE_TIPO_ALTA)VALUES(?)";
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo2.getText());
            stmt.executeUpdate();
            // Closing here and again in finally is harmless, because closing a JDBC statement that
            // is already closed has no effect; finally covers the failure path.
            stmt.close();
            return true;
        } catch(SQLException e) {
            // The error is shown and then logged through the same connection, and false keeps the
            // dialog open for another try.
            Ap.GetMessage("Se produjo un Error:\n"+e,1,"Error de Base de Datos");
            Gt.WriteLog(e.toString(),conn);
            return false;
        } finally {
            if (stmt != null) try { stmt.close(); } catch(SQLException ex) {}
        }
    }
    private void jButton1_actionPerformed(ActionEvent e) {
        // Only a zero-length name is refused, with focus returned to the field; a name made only
        // of spaces passes and is stored as typed.
        if (Campo2.getText().length()==0) {Ap.GetMessage("El nombre no puede ser vacia !!!",3,"Mensaje de Sistema"); Campo2.grabFocus(); return;}
        // The dialog stays open when Insertar fails, since Insertar has already reported the
        // error.
        if (Insertar()) dispose();
    }
    private void jButton2_actionPerformed(ActionEvent e) {
        // Leaves without inserting anything.
        dispose();
    }
}
