/*
 * Validates one aguinaldo range and stores it as a row of per_quavovio. The user fills the from,
 * to and days-of-salary fields and picks Si or No in the proportional box. Pressing Ingresar runs
 * jButton1_actionPerformed, which checks each field and then calls VerificarRango three times to
 * reject overlaps with stored rows. Only when every check passes does it call Insertar, and it
 * closes the dialog only when the insert succeeds. Every query goes through the Connection handed
 * to the constructor, which the dialog never closes.
 */
package Ficheros;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Dialog that records one aguinaldo range (from, to, days of salary, proportional flag) in
 * per_quavovio. Existing ranges are looked up among all of them, as CatalogoQuavovio lists them
 * and the aguinaldo calculation reads them; the IdTipoPlanilla passed to the constructor is kept.
 */
public class IngresarAguinaldo extends JDialog{
    /**
     * Supplied by the caller and shared by Insertar and VerificarRango; it is assigned in the
     * constructor before any button can trigger a query.
     */
    private Connection conn = null;
    public  Object[] EncabezadosColumnas = {"Codigo", "Nombre de Cliente"};
    public  Object[][]data ;
    DefaultTableModel dtm = new DefaultTableModel();
    Font Tahoma = new Font("Tahoma",Font.PLAIN,11);
    public  boolean SelectedItem = false;
    ApplicationMessages Ap = new ApplicationMessages();
    GeneralTools Gt = new GeneralTools();
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JTable jTable1 = new JTable();
    private Vector VEmpleados = new Vector();
    private Vector VIdEmpleados = new Vector();
    Vector columns = new Vector();
    Vector Nombrecolumns = new Vector();
    // The cells are stored in "columns" row by row, three per row
    TableModel dataModel = new AbstractTableModel() {
            public int getColumnCount() { return 3; }
            public int getRowCount() {return columns.size()/3;}
            // Cell (row, col) sits at index row*3+col; for example, row 2, column 1 reads element
            // 7.
            public Object getValueAt(int row, int col) {return columns.elementAt((row+1-1)*3+col);}
            // Needs one entry in Nombrecolumns for each column index from 0 to 2, or elementAt
            // throws.
            public String getColumnName(int column){return Nombrecolumns.elementAt(column).toString();}
            // Reads the class from row 0, so it needs at least one stored row.
            public Class getColumnClass(int c) {return getValueAt(0, c).getClass();}
            public boolean isCellEditable(int row, int col) {return false;}
            // Ignores row and column and appends the value, so cells must be set in row-major
            // order to land where getValueAt reads them.
            public void setValueAt(Object aValue, int row, int column) { columns.add(aValue);}
    };
    private JTextField Campo5 = new JTextField();
    private JLabel jLabel7 = new JLabel();
    private JTextField Campo3 = new JTextField();
    private JLabel jLabel8 = new JLabel();
    private JTextField Campo2 = new JTextField();
    private JLabel jLabel6 = new JLabel();
    private JButton jButton2 = new JButton();
    private JButton jButton1 = new JButton();
    String IdTipoPlanilla = "";
    private JLabel jLabel9 = new JLabel();
    /**
     * Index 0 is an empty entry so that the user has to choose Si or No; jButton1_actionPerformed
     * rejects index 0, and Insertar stores the chosen text itself.
     */
    private JComboBox Proporcional = new JComboBox();
    
    public IngresarAguinaldo(Frame parent, String title, boolean modal, Connection conn, String IdTipoPlanilla) {
        // The dialog is always modal: true is passed to JDialog and the modal argument is not
        // read.
        super(parent, title, true);
        try {
            this.conn = conn;
            this.IdTipoPlanilla = IdTipoPlanilla;
            // jbInit sets the 323 by 179 size and places every control before the dialog is
            // centered and given its icon.
            jbInit();
            setResizable(false);
            Gt.centerFrame(this);
            this.setIconImage(GeneralTools.logoWiploy);
            setResizable(false);
            jTable1 = jTable1;
        }catch(Exception e) {e.printStackTrace();}
    }
    private void jbInit() throws Exception {
        // With a null layout, the buttons and the panel depend on their setBounds rectangles;
        // inside the panel, XYLayout places each control by the x, y, width and height of its
        // XYConstraints.
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(323, 179));
        this.setTitle(GeneralTools.getNombreEmpresa() +" -  Calculo de Aguinaldo");
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setBounds(new Rectangle(5, 5, 305, 90));
        Proporcional.addItem("");
        Proporcional.addItem("Si");
        Proporcional.addItem("No");
        jPanel1.add(Proporcional, new XYConstraints(100, 5, 70, 20));
        jPanel1.add(jLabel9, new XYConstraints(5, 10, 75, 15));
        
        jPanel1.add(jLabel6, new XYConstraints(5, 35, 75, 15));
        jPanel1.add(Campo2, new XYConstraints(100, 30, 70, 20));
        jPanel1.add(jLabel8, new XYConstraints(180, 35, 50, 15));
        jPanel1.add(Campo3, new XYConstraints(225, 30, 70, 20));
        jPanel1.add(jLabel7, new XYConstraints(5, 60, 105, 15));
        jPanel1.add(Campo5, new XYConstraints(100, 55, 70, 20));

        getContentPane().add(jButton1, null);
        getContentPane().add(jButton2, null);
        this.getContentPane().add(jPanel1, null);
        Icon Cerrar = new ImageIcon(getClass().getResource(Gt.IMAGEN_CERRAR));    
        Icon Ok = new ImageIcon(getClass().getResource(Gt.IMAGEN_OK)); 

        Proporcional.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Proporcional.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Proporcional_actionPerformed(e);
            }
        });
        jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel9.setText("Proporcianal:");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jButton1.setIcon(Ok);
        jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.setBounds(new Rectangle(20, 105, 120, 25));
        jButton1.setText("   Ingresar");

        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        jButton2.setIcon(Cerrar);    

        jButton2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton2.setBounds(new Rectangle(165, 105, 120, 25));
        jButton2.setText("   Cerrar");
        Campo2.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                Campo2_keyReleased(e);
            }
        });
        jLabel6.setText("Desde:");
        jLabel6.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Campo2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel8.setText("Hasta:");
        Campo3.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Campo3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Campo3_actionPerformed(e);
            }
        });
        jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel7.setText("Dias de Salario:");
        Campo5.setFont(new Font("Tahoma", Font.PLAIN, 13));
        this.setResizable(false);
    }
    
    private void jTable1_mouseClicked(MouseEvent e) {
  
    }
    private void jButton1_actionPerformed(ActionEvent e) {
        // The checks run in order and stop at the first one that fails, each showing its own
        // message; the dialog stays open so the value can be corrected.
        if (!Gt.IsCurrency(Campo2.getText())) {
            Ap.GetMessage("El Valor del Rango de Inicio no es valido !!!", 2,"Mensaje");
        } else if (!Gt.IsCurrency(Campo3.getText())) {
            Ap.GetMessage("El Valor del Rango de Fin no es valido !!!", 2,"Mensaje");
        } else if(!Gt.IsCurrency(Campo5.getText())){
            Ap.GetMessage("El Valor del Valor a Pagar no es valido !!!", 2,"Mensaje");
        } else if(Proporcional.getSelectedIndex()==0){
            Ap.GetMessage("Debe de seleccionar si el pago de este rango sera proporcional !!!", 2,"Mensaje");
        } else if(GeneralTools.TextFieldToDouble(Campo2) > GeneralTools.TextFieldToDouble(Campo3)){
            Ap.GetMessage("El Valor del Rango de Inicio no puede ser mayor al Rango de Fin !!!", 2,"Mensaje");
        } else if(VerificarRango(Campo2.getText(), Campo2.getText())){
            Ap.GetMessage("El Valor del Rango Inicial esta dentro de un rango ya establecido !!!", 2,"Mensaje");
        } else if(VerificarRango(Campo3.getText(), Campo3.getText())){
            Ap.GetMessage("El Valor del Rango Final esta dentro de un rango ya establecido !!!", 2,"Mensaje");
        } else if(VerificarRango(Campo2.getText(), Campo3.getText())){
            Ap.GetMessage("El Rango contiene un rango ya establecido !!!", 2,"Mensaje");
        }else
        if (Insertar()) dispose();
    }
    public boolean Insertar(){
        try {
            String valueC = "N";
            String valueA = "N";
            String valueS = "N";
            String valueP = "N";

            // The four values are bound in the order desde, hasta, dias, proporcional. The text
            // fields go in exactly as typed, and the combo text is Si or No because index 0 was
            // rejected before this point.
            String sql = "INSERT INTO per_quavovio(desde,hasta,dias,proporcional)VALUES(?,?,?,?)";
            System.out.println(sql);
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo2.getText());
            stmt.setString(2, Campo3.getText());
            stmt.setString(3, Campo5.getText());
            stmt.setString(4, Proporcional.getSelectedItem().toString());
            stmt.executeUpdate();
            stmt.close();
            return true;
        } catch(SQLException e) {
            System.out.println(e.getErrorCode());
            if (e.getErrorCode()==0) Ap.GetMessage("El Codigo de Empleado ya Existe",1,"Error de Base de Datos");
            else Ap.GetMessage("Se produjo un Error:\n"+e,1,"Error de Base de Datos");
            return false;
        }
    }
    private void Campo3_actionPerformed(ActionEvent e) {

    }
    /**
     * Returns true when a stored range reaches strictly into Desde to Hasta; with Desde equal to
     * Hasta, when that value lies strictly inside one.
     */
    private boolean VerificarRango(String Desde, String Hasta){
        // A stored row matches when it starts before Hasta and ends after Desde, so ranges that
        // only touch at an end point never match.
        String sql = "select * from per_quavovio where desde < ? and hasta > ?";
        boolean band = false;
        try{
                PreparedStatement stmt = conn.prepareStatement(sql);
                // Hasta goes to the first placeholder and Desde to the second; this crossing is
                // what turns the query into an overlap test.
                stmt.setString(1, Hasta);
                stmt.setString(2, Desde);
                ResultSet rs = stmt.executeQuery();
                // Any returned row sets band to true; the loop only drains the result.
                while (rs.next()){
                        band = true;
                }
                rs.close();
                stmt.close();
        }
        catch (Exception ex){
        }
        return band;
    }
    private void Campo2_keyReleased(KeyEvent e) {
    }

    /**
     * Closes the dialog without writing anything.
     */
    private void jButton2_actionPerformed(ActionEvent e) {
        dispose();
    }

    private void Proporcional_actionPerformed(ActionEvent e) {
        
    }
}
