/*
 * A Swing window that creates or edits one disciplinary action for an administrative employee,
 * together with a list of dates and hours attached to it. The constructor fills the action combo
 * and an in-memory employee lookup from the database and, when given an existing correlativo,
 * loads that header row and its detail rows. The shared list columns backs the dates table; the
 * add and delete date buttons change it, and the save button writes it out. Saving validates the
 * form, inserts or updates the header row, then deletes and re-inserts every detail row for the
 * correlativo held in idAccion.
 */
package SelsaVan;

import EllaVex.beansGenericoString;

import SolriMex.ListaEmpleadosAdmon;

import SortTable.SortableTableModel;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Frame for one disciplinary action. The field idAccion decides whether saving inserts or updates,
 * and it is set after the first successful insert so later saves update that record.
 */
public class selsaVanNueva extends JFrame {
    private JPanel jPanel1 = new JPanel();
    private JPanelDatePicker calendarPanel = new JPanelDatePicker("yyyy/MM/dd");
    private JLabel jLabel1 = new JLabel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private JLabel jLabel5 = new JLabel();
    private JTextField NombreEmpleado = new JTextField();
    private JTextField Empleado = new JTextField();
    private JComboBox Accion = new JComboBox();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTextArea Comentario = new JTextArea();
    private JButton jButton1 = new JButton();
    private JButton jButton2 = new JButton();
    private Connection conn = null;
    /**
     * Action ids held in the same order as the items of the Accion combo, so combo index i maps to
     * AccionId element i; index 0 is a blank entry in both.
     */
    private Vector AccionId = new Vector();
    private Vector AccionNombre = new Vector();
    private GeneralTools gt = new GeneralTools();
    private ApplicationMessages ap = new ApplicationMessages();
    /**
     * Flat list of employee pairs: even indexes hold an employee id, and the odd index after each
     * holds "apellidos, nombre".
     */
    private Vector EmpleadosV = new Vector();
    private selsaVanAdministrador parent = null;
    private JLabel jLabel6 = new JLabel();
    ImageIcon layer = new ImageIcon(getClass().
                                    getResource(GeneralTools.LAYER));
    private JComboBox descontarDias = new JComboBox();
    private JLabel jLabel7 = new JLabel();
    private JButton jButton3 = new JButton();
    /**
     * Empty string means a new record; otherwise it holds the correlativo that loads, saves, the
     * detail rows and the report use.
     */
    private String idAccion = "";
    Icon addFecha = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/calendar_add.png"));
    Icon deleteFecha = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/calendar_delete.png"));
    private JLabel jLabel10 = new JLabel();
    private JButton jButton5 = new JButton();
    private JButton jButton4 = new JButton();
    private JScrollPane jScrollPane2 = new JScrollPane();
    private JTable jTable1 = new JTable();
    /**
     * Rows of the dates table: each bean keeps the date in its id and the hours text in its
     * nombre, and the save loop writes them in list order.
     */
    ArrayList<beansGenericoString> columns=new ArrayList<beansGenericoString>();

    /**
     * Table model that reads straight from columns, so any change to that list shows once the
     * table is refreshed.
     */
    SortableTableModel dataModel =new SortableTableModel(){
             
             public int getColumnCount(){
                     return 2;         
             }
             
             public int getRowCount(){
                 return columns.size();
             }
             
             public String getColumnName(int column){
                     switch(column){
                     case 0:
                         return "Fecha";
                     case 1:
                         return "Horas";
                 default:
                     return "";
                     }
             }
             public Class getColumnClass(int c){
                     return Object.class;
             }
             
             // Only the hours column can be edited; dates change only through the add and delete
             // buttons.
             public boolean isCellEditable(int row, int col){
                     if(col == 1){
                            return true;
                     }else{
                        return false;
                     }
             }
             
             // Column 0 shows the bean id (date) and column 1 its nombre (hours).
             public Object getValueAt(int row, int column){
                     beansGenericoString bean=columns.get(row);
                     
                     switch(column){
                       case 0:
                          return bean.getId();
                      case 1:
                          return bean.getNombre();
                      default:
                          return new Object();
                     }
             }
             
             // Writes an edited value back into the bean of that row, so the save loop reads the
             // new hours from columns without any extra copy step.
             public void setValueAt(Object aValue, int row, int column){  
      
             beansGenericoString bean=columns.get(row);
             switch(column){
               case 0:
                  bean.setId(aValue.toString());
              case 1:
                  bean.setNombre(aValue.toString());
                 break;
              default:
                  break;
               }
             
                 fireTableCellUpdated(row, column);
             }
             
            };


    
    
    /**
     * conn must be set before jbInit, which reads the default date through it, and the combo must
     * exist before getAcciones fills it. idAccion is assigned before loadAccion and loadFechas
     * because both build their query from it. idAccion must not be null; any exception here is
     * only printed.
     */
    public selsaVanNueva(selsaVanAdministrador parent, Connection conn,
                                       String idAccion) {
        try {
            this.conn = conn;
            this.parent = parent;
            jbInit();
            this.setResizable(false);  
            getAcciones();
            getEmpleados();
            this.idAccion = idAccion;
            gt.centerFrame(this);
            
            this.setIconImage(GeneralTools.logoWiploy); 
            
            this.setResizable(false);
            
            // A non-empty id opens an existing record, filling the form and then the dates list.
            if(!idAccion.equals("")){
                loadAccion();
                loadFechas();
            }
            // Binds the model and header renderer even for a new record with an empty list.
            this.fireTableFechas();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays out the frame with absolute bounds on a null layout, builds the left form panel with
     * XYLayout, wires every listener, and fills the descontar dias choices.
     */
    private void jbInit() throws Exception {
        
        this.getContentPane().setLayout( null );
        this.setSize( new Dimension( 607, 396 ) );
        
        Icon SAVE=new ImageIcon(getClass().getResource("/SolriMex/"+gt.IMAGEN_GUARDAR));
        Icon Print = new ImageIcon(getClass().getResource("/SolriMex/"+gt.IMAGEN_IMPRIMIR));
        
        setTitle(GeneralTools.getNombreEmpresa() + " -  Nueva a.p."); 
        
        this.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                this_windowClosing(e);
            }
        });
        jPanel1.setBounds(new Rectangle(5, 5, 365, 280));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jLabel1.setText("Fecha:");
        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel2.setText("Empleado:");
        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel3.setText("Nombre:");
        jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel4.setText("Accion Disciplinaria:");
        jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel5.setText("Comentario:");
        jLabel5.setFont(new Font("Tahoma", Font.PLAIN, 13));
        NombreEmpleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
        NombreEmpleado.setEditable(false);
        // The starting date text comes from GeneralTools.ObtenerFecha using conn, which is why the
        // constructor stores conn before calling this method.
        calendarPanel.setText(gt.ObtenerFecha(0, conn));
        // The date text cannot be typed, so a value reaches the field only through the picker or
        // loadAccion.
        calendarPanel.setTextFieldEditable(false);
        calendarPanel.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
        calendarPanel.setLabelPreferedSize(new Dimension(0, 0));
        Empleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Empleado.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent e) {
                    Empleado_keyReleased(e);
                }
            });
        Accion.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        Comentario.setWrapStyleWord(true);
        Comentario.setLineWrap(true);
        Comentario.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.setText("<html><center><font><u>G</u>uardar<br>Amonest.</font></center></html>");
        jButton1.setBounds(new Rectangle(5, 290, 65, 65));
        jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.setIcon(SAVE); 
        jButton1.setMargin(new Insets(1, 2, 1, 2));
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton1.setMnemonic('G');
        jButton1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton1_actionPerformed(e);
                }
            });
        jButton2.setText("...");
        jButton2.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton2_actionPerformed(e);
                }
            });
        jLabel6.setBounds(new Rectangle(145, 290, 225, 65));
        jLabel6.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel6.setIcon(layer);
        descontarDias.setFont(new Font("Tahoma", Font.PLAIN, 13));
        descontarDias.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    descontarDias_actionPerformed(e);
                }
            });
        jLabel7.setText("Descontar Dias:");
        jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton3.setText(gt.Underline("Vista<br>Previa",1));
        jButton3.setBounds(new Rectangle(75, 290, 65, 65));
        jButton3.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton3.setIcon(Print); 
        jButton3.setMargin(new Insets(1, 2, 1, 2));
        jButton3.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton3.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton3.setMnemonic('V');
        // Preview stays disabled until a save succeeds, since the report is run for the saved
        // idAccion.
        jButton3.setEnabled(false);
        jButton3.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton3_actionPerformed(e);
                }
            });
        jLabel10.setBounds(new Rectangle(515, 290, 75, 65));
        jLabel10.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel10.setIcon(layer);
        jButton5.setText(gt.Underline("Borrar<br>Fecha",1));
        jButton5.setBounds(new Rectangle(445, 290, 65, 65));
        jButton5.setIcon(deleteFecha); 
        jButton5.setMargin(new Insets(2, 2, 2, 2));
        jButton5.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton5.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton5.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton5_actionPerformed(e);
                }
            });
        jButton4.setText(gt.Underline("Agregar<br>Fecha",1));
        jButton4.setBounds(new Rectangle(375, 290, 65, 65));
        jButton4.setIcon(addFecha); 
        jButton4.setMargin(new Insets(2, 2, 2, 2));
        jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton4.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton4.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton4_actionPerformed(e);
                }
            });
        jScrollPane2.setBounds(new Rectangle(375, 5, 215, 280));
        jScrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jTable1.setBounds(new Rectangle( -80, 0, 0, 0));
        jPanel1.add(jLabel7, new XYConstraints(3, 108, 125, 15));
        jPanel1.add(descontarDias, new XYConstraints(123, 103, 120, 20));
        jPanel1.add(jButton2, new XYConstraints(208, 28, 25, 20));
        jScrollPane1.getViewport().add(Comentario, null);
        jPanel1.add(jScrollPane1, new XYConstraints(123, 128, 225, 140));
        jPanel1.add(Accion, new XYConstraints(123, 78, 225, 20));
        jPanel1.add(Empleado, new XYConstraints(123, 28, 85, 20));
        jPanel1.add(NombreEmpleado, new XYConstraints(123, 53, 225, 20));
        jPanel1.add(jLabel5, new XYConstraints(3, 133, 70, 15));
        jPanel1.add(jLabel4, new XYConstraints(3, 83, 125, 15));
        jPanel1.add(jLabel3, new XYConstraints(3, 58, 70, 15));
        jPanel1.add(jLabel2, new XYConstraints(3, 33, 70, 15));
        jPanel1.add(jLabel1, new XYConstraints(3, 8, 70, 15));
        jPanel1.add(calendarPanel, new XYConstraints(123, 3, 110, 20));
        getContentPane().add(jTable1, null);
        getContentPane().add(jScrollPane2, null);
        getContentPane().add(jButton4, null);
        getContentPane().add(jButton5, null);
        getContentPane().add(jLabel10, null);
        getContentPane().add(jButton3, null);
        getContentPane().add(jLabel6, null);
        getContentPane().add(jButton1, null);
        getContentPane().add(jPanel1, null);
        // Index 0 is a placeholder that the save validation rejects; the "Si" and "No" strings are
        // stored as they are and matched again by loadAccion.
        descontarDias.addItem("-- Seleccione --");
        descontarDias.addItem("Si");
        descontarDias.addItem("No");
        jScrollPane2.getViewport().add(jTable1, null);
    }


    /**
     * Opens the employee chooser and hands it the Empleado and NombreEmpleado fields; the other
     * text fields are new throwaway fields, so anything the chooser writes into them is not kept
     * here.
     */
    private void jButton2_actionPerformed(ActionEvent e) {
         ListaEmpleadosAdmon lista = 
                 new ListaEmpleadosAdmon(new Frame(), "", true, 
                                    conn, Empleado,NombreEmpleado, new JTextField(),
                                    new JTextField(), new JTextField(),new JTextField(),
                                    new JTextField(),new JTextField(),"1",
                                    new JTextField(),new JTextField());
        lista.setVisible(true);
    }

    /**
     * Loads the active actions. A blank entry goes into both AccionId and the combo first so their
     * indexes stay aligned. On an SQL error the lists keep whatever was added and the error is
     * only printed.
     */
    public void getAcciones(){    
        String sql = "select * from per_acciones_disciplinarias where activo = 'A'";
        try {
            Statement stmt  = conn.createStatement();
            ResultSet rs  = stmt.executeQuery(sql);
            String NombreAccion = "";
            AccionId.addElement("");
            Accion.addItem("");
            while(rs.next()){
                AccionId.add(rs.getString("id_accion_disciplinaria"));
                Accion.addItem(rs.getString("nombre_accion_disciplinaria"));
            }
            rs.close();
            stmt.close();
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    /**
     * Loads the active employees into EmpleadosV as id and name pairs, two elements per row, for
     * the lookup done while typing.
     */
    public void getEmpleados() {
         String sql =
             "select id_empleado, apellidos_empleado, nombre_empleado from per_empleados_admon where activo = 1";
         try {
             Statement stmt = conn.createStatement();
             ResultSet rs = stmt.executeQuery(sql);

             // pairs of (id, "apellidos, nombre")
             while (rs.next()) {
                EmpleadosV.add(rs.getString("id_empleado"));
                EmpleadosV.add(rs.getString("apellidos_empleado") + ", " +
                               rs.getString("nombre_empleado"));
            }
             rs.close();
             stmt.close();
        } catch (SQLException e) {
            System.out.println(e);
        }  
    }

    /**
     * Scans the pairs two elements at a time and compares each id with the typed text in upper
     * case. For example, with ["A1","Perez, Juan","B2","Lopez, Ana"] and input "b2", index 2
     * matches and the name becomes "Lopez, Ana". With no match the name is cleared, which the save
     * check treats as an invalid code.
     */
    private void Empleado_keyReleased(KeyEvent e) {
         boolean band = true;
         for (int i = 0; i < EmpleadosV.size(); i = i + 2) {
             if ((EmpleadosV.elementAt(i).toString()).equals(Empleado.getText().toUpperCase())) {
                NombreEmpleado.setText(EmpleadosV.elementAt(i + 1).toString());
                band = false;
                break;
            }
        }
        if (band)  NombreEmpleado.setText("");
    }

    /**
     * Saves the form. The checks run in order: employee, action, discount choice, then dates when
     * discounting. After the header is written, the detail rows are replaced with the current
     * columns list.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        if(NombreEmpleado.getText().length() == 0){
            ap.GetMessage("El codigo del Empleado no es valido.",
                            2,
                            "Mensaje");
            return;
        }
        
        // Covers both the blank entry at index 0 and -1, where nothing is selected.
        if(Accion.getSelectedIndex() <= 0){
            ap.GetMessage("Debe de seleccionar la accion disciplinaria.",
                            2,
                            "Mensaje");
            return;
        }
        
        if(descontarDias.getSelectedIndex() == 0){
            ap.GetMessage("Debe de elegir si se descontaran los dias en planilla.",
                            2,
                            "Mensaje");
            return;
        }
        
        // Discounting days requires at least one date, so the date dialog is opened for the user
        // instead of saving.
        if ("Si".equals(descontarDias.getSelectedItem()) && columns.size()==0) {
            ap.GetMessage("Debe agregar el periodo de fechas.",2,
                          "Mensaje");
            jButton4.doClick();
            return;
        }
        // Commits an hours cell still being edited so its value is in columns before the loop
        // below. getCellEditor returns null when no cell is being edited, and that exception is
        // ignored.
        try { 
            jTable1.getCellEditor().stopCellEditing();
        }catch (Exception k) { 
        } 
        
        String sql = "";
        boolean nueva = idAccion.equals("");
        
        if(nueva){
            // Takes the next correlativo from LoadMaxId; that method returns "0" if its query
            // fails.
            idAccion = LoadMaxId();
            // The eighth parameter repeats the employee id so the subquery can copy that
            // employee's id_sucursal into the new row.
            sql = "INSERT INTO per_acciones_disciplinarias_empleados_admon(CORRELATIVO,ID_EMPLEADO," +
                "ID_ACCION_DISCIPLINARIA,FECHA_APLICACION,COMENTARIO,DESCONTAR_DIAS,id_empresa,id_sucursal)" +
                "VALUES(?,?,?,?,?,?,?,"
                +"(select id_sucursal from per_empleados_admon where id_empleado = ?))";
        }else{
            // On update the correlativo is the last parameter, after the five edited fields and the
            // employee id again, whose id_sucursal the subquery copies as in the insert.
            sql = "UPDATE per_acciones_disciplinarias_empleados_admon sET ID_EMPLEADO = ?, " + 
            "ID_ACCION_DISCIPLINARIA = ?, " +
            "FECHA_APLICACION = ?, " +
            "COMENTARIO = ?, "+
            "DESCONTAR_DIAS = ?, "+
            "id_sucursal = (select id_sucursal from per_empleados_admon where id_empleado = ?) "+
            "WHERE CORRELATIVO = ?";
        }
        PreparedStatement pstmt = null;
        Statement stmt = null;
        PreparedStatement detStmt = null;
        try{
            // Turns the combo index into the stored action id through the aligned AccionId list.
            String accionSeleccionada = AccionId.elementAt(Accion.getSelectedIndex()).toString();
            pstmt = conn.prepareStatement(sql);
            if(nueva){
                pstmt.setString(1, idAccion);
                pstmt.setString(2, Empleado.getText());
                pstmt.setString(3, accionSeleccionada);
                // The date is stored as the picker text in yyyy/MM/dd form.
                pstmt.setString(4, calendarPanel.getText());
                pstmt.setString(5, Comentario.getText());
                pstmt.setString(6, String.valueOf(descontarDias.getSelectedItem()));
                pstmt.setString(7, String.valueOf(GeneralTools.getIdEmpresa()));
                pstmt.setString(8, Empleado.getText());
            }else{
                pstmt.setString(1, Empleado.getText());
                pstmt.setString(2, accionSeleccionada);
                pstmt.setString(3, calendarPanel.getText());
                pstmt.setString(4, Comentario.getText());
                pstmt.setString(5, String.valueOf(descontarDias.getSelectedItem()));
                pstmt.setString(6, Empleado.getText());
                pstmt.setString(7, idAccion);
            }
            pstmt.executeUpdate();
            // The header statement has already run, so a failure in the detail steps below no
            // longer clears idAccion, and a later save updates that row instead of inserting
            // another.
            nueva = false;
            pstmt.close();
            
            stmt = conn.createStatement();
            // The detail rows are replaced, not merged: all rows for the correlativo are deleted,
            // then every bean in columns is inserted again. An empty list leaves the record with
            // no dates.
            sql = "delete from per_acciones_disciplinarias_empleados_admon_det where correlativo = "+idAccion;
            stmt.executeUpdate(sql);
            stmt.close();
            
            detStmt = conn.prepareStatement(
                "insert into per_acciones_disciplinarias_empleados_admon_det(correlativo,fecha,horas)"+
                "values(?,?,?)");
            // One insert per row in list order. Duplicate dates in columns are written as they
            // are.
            for(int i = 0; i< columns.size();i++){
                beansGenericoString bean = columns.get(i);
                detStmt.setString(1, idAccion);
                detStmt.setString(2, bean.getId());
                detStmt.setString(3, bean.getNombre());
                detStmt.executeUpdate();
            }
            
            detStmt.close();
            // Refreshes the owner window's table when the window was opened from one.
            if(parent != null)
                parent.LoadTable();
                
            // After a successful save the save button is disabled and the preview is enabled.
            jButton1.setEnabled(false);
            jButton3.setEnabled(true);
        }catch(SQLException e1){
            // Only a failed first insert drops the new id, so a retry asks LoadMaxId again.
            if(nueva)
                idAccion = "";
            System.out.println(e1);
            ap.GetMessage("Se produjo un error.",2,"Error");   
        }finally{
            // Each statement is closed again in finally to cover failures before the explicit
            // closes; closing an already closed JDBC statement has no effect.
            try { if(pstmt != null) pstmt.close(); } catch (SQLException e2) { }
            try { if(stmt != null) stmt.close(); } catch (SQLException e2) { }
            try { if(detStmt != null) detStmt.close(); } catch (SQLException e2) { }
        }
    }
    
    /**
     * Computes the next correlativo as the table's maximum plus one; ifnull makes an empty table
     * give 1. For example, a maximum of 41 returns "42".
     */
    private String LoadMaxId() { 
    
        try{
            Statement stmt = conn.createStatement();
            
            String sql = "Select ifnull(max(CORRELATIVO),0) + 1 as max "+
                            "from per_acciones_disciplinarias_empleados_admon";
            System.out.println(sql);        
            String MaxId = "";
            ResultSet rs = stmt.executeQuery(sql);
            
            while(rs.next()){
                MaxId = rs.getString("max");
            }
            // Guards the case where the query returns no row at all.
            if(MaxId.equals("")){
                MaxId = "1";
            }
    
            rs.close();
            stmt.close();
            
            return MaxId;
        }catch(Exception e){
            System.out.println(e);
            return "0";
        }
    }

    private void descontarDias_actionPerformed(ActionEvent e) {
    }

    /**
     * Runs the report found under the code "APDET" for the current company, passing idAccion as
     * the IdDescuento parameter.
     */
    private void jButton3_actionPerformed(ActionEvent e) {
        ReportManager rm=new ReportManager();
        Map map = new HashMap();
        map.put("IdDescuento", idAccion);
        rm.ExecuteReport(GeneralTools.getReporteRRHH(conn,GeneralTools.getIdEmpresa(),"APDET"),
                         "Vista",map, conn,2);
    }

    /**
     * Fills the form from the header row of idAccion, joined to the employee table to get the
     * display name as "apellidos, nombre". If several rows came back, the last one would win.
     */
    private void loadAccion(){
        
        String sql = "SELECT a.*,CONCAT(b.APELLIDOS_EMPLEADO, ', ', b.NOMBRE_EMPLEADO) AS NOMBRE "+
                     "FROM per_acciones_disciplinarias_empleados_admon a, per_empleados_admon b WHERE "+
                    "a.ID_EMPLEADO = b.ID_EMPLEADO AND a.CORRELATIVO = "+ idAccion;
    
        try{
           
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            while(rs.next()){
                calendarPanel.setText(rs.getString("fecha_aplicacion"));
                Empleado.setText(rs.getString("id_empleado"));
                NombreEmpleado.setText(rs.getString("nombre"));
                Comentario.setText(rs.getString("comentario"));
                // Selects by the stored text, which matches the "Si" or "No" items added in
                // jbInit.
                descontarDias.setSelectedItem(rs.getString("descontar_dias"));
                // Maps the stored action id back to a combo index through AccionId. An id not in
                // the active list gives -1, which leaves no action selected, and the save check
                // then rejects it.
                Accion.setSelectedIndex(AccionId.indexOf(rs.getString("id_accion_disciplinaria")));
            }
                
            rs.close();
            stmt.close();
        }catch(Exception e){
            ap.GetMessage(e.toString(),1,"");
        }
       
    }
    
    /**
     * Appends the stored detail rows of idAccion to columns, dates in bean id and hours in nombre,
     * then refreshes the table.
     */
    private void loadFechas(){
        String sql = "SELECT a.fecha, a.horas FROM per_acciones_disciplinarias_empleados_admon_det a where a.CORRELATIVO = "+
        idAccion;
        try{
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            while(rs.next()){
                beansGenericoString bean = new beansGenericoString();
                bean.setId(rs.getString("fecha"));
                bean.setNombre(rs.getString("horas"));
                columns.add(bean);
            }
                
            rs.close();
            stmt.close();
            
            fireTableFechas();
        }catch(Exception e){
            ap.GetMessage(e.toString(),1,"");
        }
    }

    private void this_windowClosing(WindowEvent e) {
    }

    /**
     * Removes the selected row from columns, using the selected view row index directly as the
     * list index.
     */
    private void jButton5_actionPerformed(ActionEvent e) {
         if(jTable1.getSelectedRow() < 0){
            ap.GetMessage("Debe de seleccionar una fecha a eliminar",1,"");
            return;
         }
         
         columns.remove(jTable1.getSelectedRow());
         fireTableFechas();
    }

    /**
     * Passes the shared columns list to the date dialog, so rows it adds appear in the table once
     * fireTableFechas runs afterwards.
     */
    private void jButton4_actionPerformed(ActionEvent e) {
        selsaVanNuevaFechas adnf = new selsaVanNuevaFechas(columns);
        adnf.setVisible(true);
        
        fireTableFechas();
    }
    
    /**
     * Rebinds dataModel to the table and reapplies the column widths, row height, font and
     * centered header renderer, then clears the selection. It is called after each change to
     * columns, so a stale selected index cannot reach the delete button.
     */
    private void fireTableFechas(){
        
        jTable1.setModel(dataModel);
        jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(50);
        jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(50);
        jTable1.setRowHeight(20);
        
        jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(SwingConstants.CENTER);
            renderer.setBackground(new Color(224, 223, 227));
            renderer.setFont(new Font("Verdana", Font.BOLD, 10));
            renderer.setBorder(jTable1.getBorder());
            
            JTableHeader tj = jTable1.getTableHeader();
            tj.setDefaultRenderer(renderer); 
            
            jTable1.clearSelection();
    }
}
