/*
 * Collects a name plus four selections in a dialog and stores them as a new row of
 * per_clase_empleados. After the constructor builds the form, it passes the parent selector
 * dependeDe to Gt.loadDepartamentosPorEmpresa with the label "- No Aplica -". It then fills the
 * other three selectors from the active rows of far_sectores, far_clasificacion and
 * far_tipo_gasto_costo. Pressing Ingresar rejects an empty name and otherwise calls Insertar,
 * which reads the id of each selected item. The dialog closes only when the insert succeeds, and
 * Cerrar closes it without writing.
 */
package Ficheros;

import EllaVex.beansGenericoString;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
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
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class IngresarDepartamentoEmpleado extends JDialog {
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
    Vector columns = new Vector();
    Vector Nombrecolumns = new Vector();    
    /**
     * Read-only model that stores two values per row in the flat vector columns. Cell (row, col)
     * is element 2*row+col, so row 2, column 0 is element 4. setValueAt appends to the end instead
     * of replacing a cell.
     */
    TableModel dataModel = new AbstractTableModel() {
        public int getColumnCount() {return 2; }
        public int getRowCount() { return columns.size()/2;}
        public Object getValueAt(int row, int col) { return columns.elementAt(2*(row+1-1)+col); }
        public String getColumnName(int column) {return Nombrecolumns.elementAt(column).toString(); }
        // Reads row 0, so it needs at least one row; on an empty vector, elementAt(0) throws
        // ArrayIndexOutOfBoundsException.
        public Class getColumnClass(int c) {return getValueAt(0, c).getClass();}
        public boolean isCellEditable(int row, int col) {return false; }
        public void setValueAt(Object aValue, int row, int column) { columns.add(aValue);}      
    };
    private JButton jButton2 = new JButton();
    /**
     * Insertar treats whatever sits at index 0 as "no parent" and writes 0. It casts any other
     * selected entry to beansGenericoString to take its id.
     */
    private JComboBox dependeDe = new JComboBox();
    private JLabel jLabel5 = new JLabel();
    /**
     * Filled by LoadTipoCostoGastoHacienda; the selected bean's id is written to ID_TIPO_GASTO.
     */
    private JComboBox cbxTipoCostoHacienda = new JComboBox();
    /**
     * Filled by LoadSectoresHacienda; the selected bean's id is written to ID_SECTOR.
     */
    private JComboBox cbxSectorHacienda = new JComboBox();
    /**
     * Filled by LoadClasificacionHacienda; the selected bean's id is written to ID_CLASIFICACION.
     */
    private JComboBox cbxClasificacionHacienda = new JComboBox();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    /**
     * The order matters: jbInit must create and place the selectors before the loaders fill them.
     * The three Load methods catch their own exceptions, so only an exception from the earlier
     * steps skips the remaining loads, and that exception is then printed and swallowed.
     */
    public IngresarDepartamentoEmpleado(Frame parent, String title, boolean modal,Connection conn) {
        super(parent, title, modal);
        try {
            this.conn = conn;
            jbInit();
            this.setResizable(false);
            Gt.centerFrame(this);
            this.setIconImage(Gt.logoWiploy);
            this.setResizable(false);
            // Because Insertar maps index 0 of dependeDe to parent id 0, the first entry of this
            // selector must be the no-parent choice.
            Gt.loadDepartamentosPorEmpresa(conn, dependeDe, "- No Aplica -");
            LoadSectoresHacienda();
            LoadClasificacionHacienda();
            LoadTipoCostoGastoHacienda();            
        }
        catch(Exception e) { e.printStackTrace(); }
    }
    private void jbInit() throws Exception {
        // With a null layout, the buttons and the panel are placed only by their setBounds
        // rectangles inside the 391 by 223 window.
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(391, 223));
        this.setTitle(Gt.getNombreEmpresa() +" -  Nueva Clase Empleado");        
        this.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
        Campo2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel3.setText("Nombre:");
        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jPanel1.setBounds(new Rectangle(10, 5, 370, 150));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jButton1.setText("   Ingresar");
        jButton1.setBounds(new Rectangle(65, 165, 120, 25)); 
        jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setIcon(Ok);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {jButton1_actionPerformed(e);}
        });
        jButton2.setText("   Cerrar");
        jButton2.setBounds(new Rectangle(205, 165, 120, 25)); 
        jButton2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton2.setIcon(Cerrar);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {jButton2_actionPerformed(e);}
        });
        jLabel5.setText("Depende de:");
        jLabel5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel1.setText("Tipo:");
        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel2.setText("Sector:");
        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel4.setText("Clasificacion:");
        jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jPanel1.add(jLabel4, new XYConstraints(3, 113, 75, 15));
        jPanel1.add(jLabel2, new XYConstraints(3, 88, 70, 15));
        jPanel1.add(jLabel1, new XYConstraints(3, 63, 70, 15));
        jPanel1.add(cbxClasificacionHacienda, new XYConstraints(78, 108, 275, 20));
        jPanel1.add(cbxSectorHacienda, new XYConstraints(78, 83, 275, 20));
        jPanel1.add(cbxTipoCostoHacienda, new XYConstraints(78, 58, 275, 20));
        jPanel1.add(jLabel5, new XYConstraints(3, 38, 75, 15));
        jPanel1.add(dependeDe, new XYConstraints(78, 33, 275, 20));
        jPanel1.add(Campo2, new XYConstraints(78, 8, 275, 20));
        jPanel1.add(jLabel3, new XYConstraints(3, 13, 50, 15)); 
        this.getContentPane().add(jButton2, null);
        this.getContentPane().add(jButton1, null);
        this.getContentPane().add(jPanel1, null);
   }

    /**
     * Builds the statement by concatenating the selected ids and the company id as unquoted
     * literals, and binds only the name as a parameter. It returns true once executeUpdate
     * completes, or false after an SQLException, which keeps the dialog open.
     */
    public boolean Insertar(){
        PreparedStatement pstmt = null;
        try {
            // The values must follow the column list: name, parent, company, then type,
            // classification, sector. For example, parent index 0, company 3, type id 2,
            // classification id 5 and sector id 7 give VALUES(?,0,3,2,5,7). If one of the three
            // lower selectors is empty, getSelectedItem returns null and getId throws a
            // NullPointerException that the SQLException handler does not catch.
            String sql = "INSERT INTO per_clase_empleados(NOMBRE_clase_empleado, id_clase_empleado_padre, id_empresa,ID_TIPO_GASTO,ID_CLASIFICACION,ID_SECTOR) " +
                "VALUES(?,"+(dependeDe.getSelectedIndex()==0?"0":((beansGenericoString)dependeDe.getSelectedItem()).getId())+","+Gt.getIdEmpresa()+","+((beansGenericoString)cbxTipoCostoHacienda.getSelectedItem()).getId()+","+((beansGenericoString)cbxClasificacionHacienda.getSelectedItem()).getId()+","+((beansGenericoString)cbxSectorHacienda.getSelectedItem()).getId()+")";
            pstmt = conn.prepareStatement(sql);
            // Only the name is bound, so quotes inside it are stored as text.
            pstmt.setString(1, Campo2.getText());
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
            if(pstmt!=null) try { pstmt.close(); } catch (SQLException e) {}
        }
     }

   
   private void jButton1_actionPerformed(ActionEvent e) {
       // Only a length of zero counts as empty; a name made of spaces passes. On rejection, focus
       // returns to the name field.
       if(Campo2.getText().length()==0){
        Ap.GetMessage("El nombre no puede ser vacia !!!",3,"Mensaje de Sistema" );
        Campo2.grabFocus();
        return;
      }
       // The dialog is disposed only after a successful insert.
       if(Insertar()) this.dispose();
   }

    private void jButton2_actionPerformed(ActionEvent e) {
        this.dispose();
    }

    /**
     * Replaces the sector choices with the active far_sectores rows in codigo order, one
     * beansGenericoString per row carrying id_sector and descripcion. Any exception is printed and
     * the method returns normally, so the selector may be left empty or partly filled.
     */
    private void LoadSectoresHacienda() {
        Statement stmt = null;
        ResultSet rs = null;
        try{
            stmt = conn.createStatement();
            // Backtick-quoted identifiers follow MySQL syntax, and the query text is also echoed
            // to standard output.
            String sql=" SELECT `id_sector`,`descripcion` FROM `far_sectores` WHERE `estado` = 'A' ORDER BY `codigo`";
            System.out.println(sql);
            // Clearing before the query keeps a repeated call from duplicating entries.
            cbxSectorHacienda.removeAllItems();
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                beansGenericoString bean = new beansGenericoString();
                bean.setId(rs.getString("id_sector"));
                bean.setNombre(rs.getString("descripcion"));
                cbxSectorHacienda.addItem(bean);
            }
            // These close calls run only on success, while the finally block also releases both
            // objects after a failed query; a second close has no effect.
            rs.close();
            stmt.close();
        }
        catch(Exception e){System.out.println(e);}
        finally{
            try{ if(rs!=null) rs.close(); }catch(SQLException e){}
            try{ if(stmt!=null) stmt.close(); }catch(SQLException e){}
        }
    }
    

    /**
     * Follows the same pattern as LoadSectoresHacienda over far_clasificacion, keeping
     * id_clasificacion as each bean's id for the ID_CLASIFICACION column.
     */
    private void LoadClasificacionHacienda() {
        Statement stmt = null;
        ResultSet rs = null;
        try{
            stmt = conn.createStatement();
            String sql=" SELECT `id_clasificacion`,`descripcion` FROM `far_clasificacion` WHERE `estado` = 'A' ORDER BY `codigo`";
            System.out.println(sql);
            cbxClasificacionHacienda.removeAllItems();
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                beansGenericoString bean = new beansGenericoString();
                bean.setId(rs.getString("id_clasificacion"));
                bean.setNombre(rs.getString("descripcion"));
                cbxClasificacionHacienda.addItem(bean);
            }
            rs.close();
            stmt.close();
        }
        catch(Exception e){System.out.println(e);}
        finally{
            try{ if(rs!=null) rs.close(); }catch(SQLException e){}
            try{ if(stmt!=null) stmt.close(); }catch(SQLException e){}
        }
    }

    /**
     * Follows the same pattern over far_tipo_gasto_costo, keeping ID_TIPO_GASTO as each bean's id.
     * Errors are only printed, so a failed load leaves this selector empty, and the failure then
     * shows up as the NullPointerException in Insertar.
     */
    private void LoadTipoCostoGastoHacienda() {
        Statement stmt = null;
        ResultSet rs = null;
        try{
            stmt = conn.createStatement();
            String sql=" SELECT `ID_TIPO_GASTO`,`descripcion` FROM `far_tipo_gasto_costo` WHERE `estado` = 'A' ORDER BY `codigo`";
            System.out.println(sql);
            cbxTipoCostoHacienda.removeAllItems();
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                beansGenericoString bean = new beansGenericoString();
                bean.setId(rs.getString("ID_TIPO_GASTO"));
                bean.setNombre(rs.getString("descripcion"));
                cbxTipoCostoHacienda.addItem(bean);
            }
            rs.close();
            stmt.close();
        }
        catch(Exception e){System.out.println(e);}
        finally{
            try{ if(rs!=null) rs.close(); }catch(SQLException e){}
            try{ if(stmt!=null) stmt.close(); }catch(SQLException e){}
        }
    }
}
