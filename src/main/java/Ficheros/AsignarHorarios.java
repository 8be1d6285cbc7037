/*
 * Lets the user tick which active schedules from per_horarios apply to one employee, then writes
 * that choice to per_empleados_horarios. The constructor builds the widgets and loads the ids
 * already assigned to the employee into VOptionsUserId. It then loads every active schedule into
 * the flat vector columns2, and validarOpcion presets each row's checkbox from that list. The
 * table reads and edits columns2 through dataModel2, so ticking a box changes the vector directly.
 * Saving walks the vector, inserts checked rows and deletes unchecked ones, reports the outcome
 * and asks the parent catalog window to reload.
 */
package Ficheros;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class AsignarHorarios extends JFrame {

    /**
     * Connection supplied by the caller and used for every query and update here; this class never
     * closes it.
     */
    Connection conn = null;
    DefaultTableModel dtm = new DefaultTableModel(); 

    DefaultTableModel dtm2 = new DefaultTableModel();     
    
    Font Tahoma = new Font("Tahoma", Font.PLAIN, 11);
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    /**
     * Employee whose schedules are being edited; it is bound as a string parameter in every
     * statement.
     */
    private String IdEmpleado;
    /**
     * Read-only field placed in jPanel1, which jbInit hides at the end.
     */
    private JTextField NombreAplicacion = new JTextField();
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout2 = new XYLayout();
    private Vector VOptionsId = new Vector();
    /**
     * Ids of schedules already assigned to IdEmpleado, as strings. loadHorariosEmpleados replaces
     * the vector on each load, and validarOpcion reads it.
     */
    private Vector VOptionsUserId = new Vector();
    private Vector VOptionsUser = new Vector();
    private Vector VOptions = new Vector();
    /**
     * Set by a cast in the constructor; after a save its table is reloaded so it shows the new
     * assignments.
     */
    private CatalogoEmpleadosAdmon parent = null;
    /**
     * Shows the save outcome, with a different type code for partial failure and for success.
     */
    ApplicationMessages Ap = new ApplicationMessages();
    GeneralTools Gt = new GeneralTools();

    /**
     * Save-button icon, resolved relative to this class's package on the classpath.
     */
    Icon guardar = new ImageIcon(getClass().getResource("Imagenes/guardar.png"));
    
    // Filas guardadas en plano, 3 celdas por fila: seleccionado, nombre, id
    Vector columns2 = new Vector();
    /**
     * Header texts indexed by column number, refilled by loadHorarios.
     */
    Vector Nombrecolumns2 = new Vector();
    
         /**
          * Presents columns2 as a table of three columns; cell (row, col) lives at flat index
          * row*3+col, so row 2, column 1 is element 7.
          */
         TableModel dataModel2 =
         new AbstractTableModel() {
                 public int getColumnCount() { return 3; }
                 // Integer division of the flat size, e.g. 9 elements give 3 rows.
                 public int getRowCount() { return columns2.size()/3;}
                public Object getValueAt(int row, int col) {
                return columns2.elementAt((row+1-1)*3+col);
                }
                public String getColumnName(int column) {return Nombrecolumns2.elementAt(column).toString(); }
                // Reports the class of row 0's value, so column 0 is Boolean and JTable draws it
                // as a checkbox.
                public Class getColumnClass(int c) {return getValueAt(0, c).getClass();}

                // Only the checkbox column can be edited; the name and id columns are read-only.
                public boolean isCellEditable(int row, int col) {
               if(col == 0){return true;}
               else{return false;}
                }

                // Writes the edit back at the same flat index, so the save handler sees the new
                // Boolean; the event makes the table repaint that cell.
                public void setValueAt(Object aValue, int row, int column) {
                //colum vector para signarle un nuedo valor
                columns2.setElementAt(aValue, row*3+column);
                fireTableCellUpdated(row,column);
                }

         };    
    
    private JTabbedPane jTabbedPane2 = new JTabbedPane();
    private JScrollPane jScrollPane2 = new JScrollPane();
    private JTable jTable2 = new JTable();
    private JPanel jPanel2 = new JPanel();
    private XYLayout xYLayout4 = new XYLayout();
    private JButton jButton1 = new JButton();
    private String idAplicacion = "";

    /**
     * If parent is not a CatalogoEmpleadosAdmon, the cast throws, and the catch below prints it
     * before conn is set or any data loads.
     */
    public AsignarHorarios(Connection conn, String IdEmpleados, Frame parent) {
        try {
            jbInit();
            setResizable(false);
            this.parent = (CatalogoEmpleadosAdmon)parent;
            this.conn = conn;
            
            // The assigned ids must load before the schedules, because loadHorarios asks
            // validarOpcion to check each id against that list.
            IdEmpleado = IdEmpleados; 
            loadHorariosEmpleados();
            loadHorarios();
            Gt.centerFrame(this);
            setIconImage(GeneralTools.logoWiploy);
            setResizable(false);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses absolute bounds on the content pane and XY constraints inside the panels, with the save
     * button in a narrow panel on the right.
     */
    private void jbInit() throws Exception {
        getContentPane().setLayout(null);
        this.setSize(new Dimension(507, 320));
        jPanel2.setLayout(xYLayout4);
        this.setTitle(GeneralTools.getNombreEmpresa() + " -  Agregando Opciones");
        jLabel1.setText("CodUsuario:");
        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel2.setText("Nombre:");
        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        NombreAplicacion.setEditable(false);
        jPanel1.setBounds(new Rectangle(265, 10, 325, 140));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout2);
        jPanel1.add(NombreAplicacion, new XYConstraints(75, 40, 240, 20));
        jPanel1.add(jLabel2, new XYConstraints(5, 45, 70, 15));
        jPanel1.add(jLabel1, new XYConstraints(5, 20, 100, 15));

        jPanel2.add(jButton1, new XYConstraints(3, 193, 60, 55));
        getContentPane().add(jPanel2, null);
        jScrollPane2.getViewport().add(jTable2, null);
        jTabbedPane2.addTab("Horarios", jScrollPane2);
        getContentPane().add(jTabbedPane2, null);
        getContentPane().add(jPanel1, null);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton1_actionPerformed(e);
                }
            });
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton1.setIcon(guardar);
        jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.setMargin(new Insets(2, 2, 2, 2));
        jButton1.setText("Guardar");
        jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel2.setBounds(new Rectangle(425, 25, 70, 260));
        // Auto-resize is off so the preferred widths set in loadHorarios are kept; the horizontal
        // scrollbar is never shown.
        jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jScrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jScrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jTabbedPane2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jTabbedPane2.setBounds(new Rectangle(5, 5, 410, 280));
        NombreAplicacion.setFont(new Font("Tahoma", Font.PLAIN, 13));
        this.setResizable(false);
        jPanel1.setVisible(false); 
    }

    /**
     * Rebuilds columns2 and its headers from the active schedules in name order, three cells per
     * row: the checked state, the name and the id.
     */
    private void loadHorarios(){
        Statement stmt = null;
    
        try {
 
            stmt = conn.createStatement();
            
            ResultSet rs = stmt.executeQuery("select * from  per_horarios where activo = 'A' ORDER BY nombre_horario");
            
            columns2.removeAllElements();
            Nombrecolumns2.removeAllElements();
            Nombrecolumns2.add(" ");
            Nombrecolumns2.add("Nombre Horario");
            Nombrecolumns2.add("idHorario");
            
             // Used as the cell editor for column 0 so clicks toggle the Boolean value.
             JCheckBox cb = new JCheckBox();
           
            String idHorario ="";   
               
                while(rs.next()){
                     
                    idHorario = rs.getString("id_horario"); 
                  
                    // The boolean is autoboxed to Boolean, which is the value type getColumnClass
                    // later reports for column 0.
                    columns2.add(validarOpcion(idHorario));    
                    columns2.add(rs.getString("nombre_horario"));
                    columns2.add(idHorario);
                
                }
            
            rs.close();
            stmt.close();
            
             // The model is set only after columns2 is filled, so the table picks up the new row
             // count and headers. Columns are then looked up by their header text.
             jTable2.setModel(dataModel2);
             jTable2.getColumn(jTable2.getColumnName(0)).setPreferredWidth(30);
             jTable2.getColumn(jTable2.getColumnName(1)).setPreferredWidth(355);
             
             jTable2.getColumn(jTable2.getColumnName(0)).setCellEditor(new DefaultCellEditor(cb));
             jTable2.setRowHeight(20);
             jTable2.setFont(new Font("Tahoma", Font.PLAIN, 13));
            
             // Header renderer with centered bold text on a grey background, applied to every
             // header cell.
             DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
             renderer.setHorizontalAlignment(SwingConstants.CENTER);
                         
             renderer.setBackground(new Color(224,223,227));
             renderer.setFont(new Font("Verdana", Font.BOLD, 10));
            
             renderer.setBorder(jTable2.getBorder());
             JTableHeader tj = jTable2.getTableHeader();
             tj.setDefaultRenderer(renderer);
                        
            } 
            
        catch (SQLException e) { System.out.println(e);}
        finally { if (stmt != null) try { stmt.close(); } catch (SQLException e2) { System.out.println(e2);} }
        }    
    
    /**
     * Linear search by string equality over the assigned ids; it returns false when the list is
     * empty, e.g. after a failed load.
     */
    private boolean validarOpcion(String idOpcion) {
        
                   boolean band = false;
            
                for(int i = 0;i<VOptionsUserId.size();i++){
                   
                if(VOptionsUserId.elementAt(i).toString().equals(idOpcion)){ 
                  
                band = true;           
                 
                break;
                }
            
            }

                return band;
    }    
    
    
    
    /**
     * Rebuilds the list of schedule ids already assigned to IdEmpleado. If the query fails, the
     * list stays empty, every row starts unchecked and saving is disabled.
     */
    private void loadHorariosEmpleados(){

       // A fresh vector, so a failed query leaves no ids from an earlier load.
       VOptionsUserId = new Vector();

       try{
           String codigogrupo="";
            
           String sql = "select b.ID_HORARIO,b.NOMBRE_HORARIO from  per_horarios b, "+
                                    " per_empleados_horarios a WHERE b.ID_HORARIO = a.ID_HORARIO AND a.ID_EMPLEADO = ? ORDER BY b.NOMBRE_HORARIO";

            System.out.println(sql);
            
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, IdEmpleado.toString());
            ResultSet rs = stmt.executeQuery();

            while(rs.next()){

              VOptionsUserId.add(rs.getString("ID_HORARIO"));

            }

            rs.close(); stmt.close();

        }

        catch (SQLException e) { 

            System.out.println(e);
            // With the list empty, every row would show unchecked, and saving would run a delete
            // for each schedule.
            jButton1.setEnabled(false);

        }

  }
    
    
    
  /**
   * Steps through columns2 three cells at a time: index i holds the checkbox state and i+2 holds
   * the schedule id.
   */
  private void jButton1_actionPerformed(ActionEvent e) {
      
      String sql = "";
      boolean errores = false;
      
      try {
          
          for(int i = 0; i<columns2.size();i=i+3){
                        
            
                // Comparing the text form works for the Boolean values stored by loadHorarios and
                // setValueAt.
                if(columns2.elementAt(i).toString().equals("true")){
                    
              // If the pair already exists, the update rewrites the same values, so re-saving an
              // assigned schedule does not fail.
              sql = "INSERT INTO per_empleados_horarios (ID_EMPLEADO,ID_HORARIO) VALUES (?,?) \n"
                   + " ON DUPLICATE KEY UPDATE ID_EMPLEADO = ?, "+
                     " ID_HORARIO = ? ;";
                
              // Each row has its own try, so a failed row is printed and noted, and the loop moves on
              // to the rest.
              try { 
                
                PreparedStatement ps = conn.prepareStatement(sql);
                ps.setString(1, IdEmpleado.toString());
                ps.setObject(2, columns2.elementAt(i+2));
                ps.setString(3, IdEmpleado.toString());
                ps.setObject(4, columns2.elementAt(i+2));
                // The statement is closed even when the update throws; the exception still reaches
                // the row's catch.
                try { ps.executeUpdate(); } finally { ps.close(); }
                  System.out.println(sql);

              }
              catch (Exception e1) { System.out.println(e1); errores = true;}
                
                
              }else{
         
              // Runs for every unchecked row, including schedules that were never assigned; those
              // deletes match zero rows and are not errors.
              sql = "delete from per_empleados_horarios where ID_EMPLEADO = ? "+
                    "and id_horario = ?";  
                     
                try {
                    PreparedStatement ps = conn.prepareStatement(sql);
                    ps.setString(1, IdEmpleado.toString());
                    ps.setObject(2, columns2.elementAt(i+2));
                    try { ps.executeUpdate(); } finally { ps.close(); }
                }
                catch (Exception e1) { System.out.println(e1); errores = true;        }
              }  
          }
          
      // A single failed row switches the message to the partial-failure text, but the rows that
      // succeeded stay saved.
      if (errores) {
          Ap.GetMessage("No se pudo guardar toda la configuracion de horarios.",1,"");
      } else {
      Ap.GetMessage("Configuracion de usuario guardada.",3,"");
      }
      
      //Actualiamos lista de usuarios
      parent.LoadTableTaldeVoHorarios();
      
      }catch (Exception e1) {
         System.out.println(e1);
        }      
  }

  private void jTable1_mouseClicked(MouseEvent e) {
  }
    
}
