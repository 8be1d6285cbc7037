/*
 * Records one holiday date chosen in a date picker into the fecha column of per_dias_feriados,
 * using the connection passed to the constructor. The Ingresar button refuses an empty date, then
 * calls Insertar and closes the dialog only when the insert succeeds. A database error shows a
 * message, is logged through GeneralTools on the same connection, and leaves the dialog open for
 * another try. Cerrar closes it without writing anything.
 */
package Ficheros;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class IngresarDiaFeriado extends JDialog {
    private JLabel jLabel3 = new JLabel();
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JButton jButton1 = new JButton();
    private Connection conn = null;
    
    Font Tahoma=new java.awt.Font("Tahoma", Font.PLAIN, 11);
    DefaultTableModel dtm = new DefaultTableModel();
    ApplicationMessages Ap = new ApplicationMessages();
    GeneralTools Gt=new GeneralTools();
    Icon Cerrar = new ImageIcon(getClass().getResource(Gt.IMAGEN_CERRAR)); 
    Icon Ok = new ImageIcon(getClass().getResource(Gt.IMAGEN_OK));
    Image Logo =  new ImageIcon(this.getClass().getResource("Imagenes/LogoWS.png")).getImage();
    /**
     * The picker's text, in the yyyy/MM/dd pattern given here, is the value Insertar writes and
     * the value the empty check in jButton1_actionPerformed tests.
     */
    private JPanelDatePicker Campo2=new JPanelDatePicker("yyyy/MM/dd");
    
    Vector columns=new Vector();
    Vector Nombrecolumns=new Vector();
    /**
     * Two-column read-only model over the flat columns vector, with headers taken from
     * Nombrecolumns by column index.
     */
    TableModel dataModel = new AbstractTableModel() {
        public int getColumnCount() {
          return 2;
        }
        public int getRowCount() {
          // Integer division ignores a trailing unpaired element, so 5 stored values give 2 rows.
          return columns.size()/2;
        }
        // cells are stored flat in "columns", two per row
        public Object getValueAt(int row, int col) {
          // row+1-1 is just row, so the index is 2*row+col; row 1, column 1 reads element 3.
          return columns.elementAt(2*(row+1-1)+col);
        }
        public String getColumnName(int column) {
           return Nombrecolumns.elementAt(column).toString();
        }
        public Class getColumnClass(int c) {
          // The column type is read from row 0, so calling this while columns is empty makes
          // elementAt throw.
          return getValueAt(0, c).getClass();
        }
        public boolean isCellEditable(int row, int col) {
          return false;
        }
        public void setValueAt(Object aValue, int row, int column) {
          // Row and column are ignored; each call appends aValue to the end of the flat list.
          columns.add(aValue);
        }
    };
    private JButton jButton2 = new JButton();

    /**
     * conn is stored before jbInit, and any setup exception is printed and swallowed, so the
     * dialog can still appear partly built.
     */
    public IngresarDiaFeriado(Frame parent, String title, boolean modal,Connection conn) {
        super(parent, title, modal);
        try {
            this.conn=conn;
            jbInit();
            setResizable(false);
            Gt.centerFrame(this);
            this.setIconImage(GeneralTools.logoWiploy);
            this.setResizable(false);  
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // With a null layout, the buttons and panel are placed only by their setBounds rectangles;
        // inside jPanel1, XYLayout places children by the XYConstraints given in add.
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(325, 137));
        this.setTitle(GeneralTools.getNombreEmpresa()+" -  "+"Nuevo Dia Feriado");
        this.setFont(new java.awt.Font("Verdana", Font.PLAIN, 11));
        Campo2.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        Campo2.setTextFieldEditable( false );
        Campo2.setLabelPreferedSize(new Dimension(0,0));
        jLabel3.setText("Nombre:");
        jLabel3.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jPanel1.setBounds(new Rectangle(10, 5, 295, 45));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jButton1.setText("   Ingresar");
        jButton1.setBounds(new Rectangle(30, 65, 120, 25));
        jButton1.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jButton1.setIcon(Ok);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jButton2.setText("   Cerrar");
        jButton2.setBounds(new Rectangle(170, 65, 120, 25));
        jButton2.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jButton2.setIcon(Cerrar);
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        jPanel1.add(Campo2, new XYConstraints(68, 8, 120, 20));
        jPanel1.add(jLabel3, new XYConstraints(10, 15, 50, 15));
        this.getContentPane().add(jButton2, null);
        this.getContentPane().add(jButton1, null);
        this.getContentPane().add(jPanel1, null);
    }
    
    /**
     * The picker text is concatenated into a quoted SQL literal. The method returns true after
     * executeUpdate, or false after showing a type-1 message and writing the error to the log.
     * Nothing here commits, so whether the row persists depends on the connection's commit mode.
     */
    public boolean Insertar()
    {
        Statement stmt = null;
        try
        {
            String sql="INSERT INTO per_dias_feriados(fecha)VALUES('"+Campo2.getText()+"')";            
            stmt = conn.createStatement();
            stmt.executeUpdate(sql);
            return true;
        }catch(SQLException e){
            Ap.GetMessage("Se produjo un Error:\n"+e,1,"Error de Base de Datos");
             Gt.WriteLog(e.toString(),conn); return false;
        }finally{
            // Runs on both return paths; an exception from close is ignored so it cannot replace
            // the result already chosen.
            if (stmt != null) try { stmt.close(); } catch (SQLException ex) { }
        }
    }
    

    /**
     * An empty date shows a type-3 message and returns focus to the picker without touching the
     * database. Otherwise the dialog is disposed only when Insertar reports true.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        if (Campo2.getText().length()==0)
        {
            Ap.GetMessage("La Fecha no puede ser vacia",3,"Mensaje de Sistema");
            Campo2.grabFocus();
            return;
        }
        
         if (Insertar())
         {
            dispose();
         }
    }

    private void jButton2_actionPerformed(ActionEvent e) {
        dispose();
    }
 }
