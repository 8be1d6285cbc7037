/*
 * Lists training sessions whose start date falls in a chosen range, optionally narrowed by
 * employee code or a surname fragment, and offers new, edit, delete and print-preview actions on
 * the selected session. LoadTable runs the joined query, flattens each result row into the shared
 * columns vector eight slots at a time, and re-installs dataModel, which reads that vector back by
 * index. The search button, both text fields and the delete action all call LoadTable to refresh.
 * Every action checks the user's permission through FrameSolriMex.s.ValidarOpcion first, and the
 * row-based actions take the session id from model column 7 of the selected row.
 */
package Capacitaciones;

import SolriMex.FrameSolriMex;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class capacitacionesAdministrador extends JFrame{
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel1 = new JLabel();
    private JButton jButton1 = new JButton();
    private JScrollPane jScrollPane1 = new JScrollPane();
    /**
     * Single connection handed in by the caller; it is used for every query here and passed on to
     * the child dialogs and the report, and eliminar briefly turns off its auto-commit.
     */
    private Connection conn=null;
    private ApplicationMessages Ap=new ApplicationMessages();
    private String idCapacitacion="";
    private GeneralTools Gt=new GeneralTools();
    private String IdUsuario="";
    /**
     * Flat cell store for the table: row r, column c lives at index 8*r+c, so it always grows by
     * exactly eight entries per result row.
     */
    Vector columns = new Vector();
    /**
     * Header texts read by getColumnName; LoadTable rebuilds them on every call together with the
     * cells.
     */
    Vector Nombrecolumns =new Vector();
    /**
     * Read-only model over the flat vectors; it keeps no data of its own, so whatever LoadTable
     * last put in columns is what the table shows.
     */
    TableModel dataModel =new AbstractTableModel() {

        public int getColumnCount() {
            return 8;
        }
        public int getRowCount() {
            // Integer division by the fixed width of eight; an empty vector gives zero rows.
            return (columns.size()/8);
        }

        public Object getValueAt(int row, int col)
        {
            // The index reduces to 8*row+col; for example row 2, column 3 reads element 19.
            return columns.elementAt(8*(row+1-1)+col);
        }
        public String getColumnName(int column) {
            return Nombrecolumns.elementAt(column).toString();
        }
        public Class getColumnClass(int c) {
            // Takes the column type from the first row's value, so it depends on row 0 existing;
            // null falls back to Object.
            Object v = getValueAt(0, c);
            return (v == null) ? Object.class : v.getClass();
        }
        public boolean isCellEditable(int row, int col)
        {
           
            // All cells are read-only, and setValueAt below ignores writes, so edits only happen
            // through the capacitacionNuevo dialog.
            return false;
        }
        public void setValueAt(Object aValue, int row, int column)
        {

        }
    };
    private JTable jTable1 = new JTable();
    private JLabel jLabel2 = new JLabel();
    private JTextField Codigo = new JTextField();
    private JTextField Apellidos = new JTextField();
    private JButton jButton4 = new JButton();
    private String TipoDescuento="";
    Icon agregar=new ImageIcon(getClass().getResource("Imagenes/teacher_add.png"));
    Icon eliminar=new ImageIcon(getClass().getResource("Imagenes/teacher_delete.png"));
    Icon edit=new ImageIcon(getClass().getResource("Imagenes/teacher_edit.png"));
    Icon imprimir = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/printer2.png"));
    ImageIcon layer=new ImageIcon(getClass().getResource(GeneralTools.LAYER));
    /**
     * Filled by the selection listener with the table's selection model so that LoadTable can
     * clear the selection after a reload; it stays null until the first selection event.
     */
    ListSelectionModel lsm=null;
    private JButton jButton7 = new JButton();
    private JLabel jLabel4 = new JLabel();
    private JLabel jLabel5 = new JLabel();
    private JLabel jLabel6 = new JLabel();
    private JButton jButton5 = new JButton();
    private JButton jButton8 = new JButton();
    private Vector idTipoAlta=new Vector();
    /**
     * The pickers use a year-first format, which lets the dates go straight into the SQL
     * comparison and lets the search button compare them as plain strings.
     */
    private JPanelDatePicker fechaInicio = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker fechaFin = new JPanelDatePicker("yyyy/MM/dd");
    private JLabel jLabel9 = new JLabel();
    private JLabel jLabel8 = new JLabel();
   

    /**
     * Order matters: the connection and user id are stored before any query, and both pickers are
     * filled before the first LoadTable so the date bounds in the SQL are not empty; any exception
     * is only printed, leaving a partly built frame.
     */
    public capacitacionesAdministrador(Connection conn,String IdUsuario) {
        try {
            this.conn=conn;
            this.IdUsuario=IdUsuario;
            jbInit();
            setResizable(false);
            
            
            fechaInicio.setText(Gt.ObtenerFecha(-30,conn));
            fechaFin.setText(Gt.ObtenerFecha(0,conn));
            LoadTable();
            Gt.centerFrame(this);
            setIconImage(Gt.logoWiploy);
            this.setResizable(false);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the window with absolute positions: a null layout on the content pane and XYLayout
     * inside the filter panel, so every new component needs explicit bounds or constraints.
     */
    private void jbInit() throws Exception {
        jButton4.setIcon(agregar);
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(810, 434));
        this.setTitle(GeneralTools.getNombreEmpresa()+" -  Administracion de Capacitaciones");
        jPanel1.setBounds(new Rectangle(5, 5, 790, 65));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setFont(new Font("Arial", Font.PLAIN, 11));
        jLabel1.setText("Codigo:");
        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.setText("Buscar");
        fechaInicio.setTextFieldEditable(false);
        fechaInicio.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
        fechaInicio.setLabelPreferedSize(new Dimension(0, 0));
        fechaInicio.setFont(new Font("Tahoma", Font.PLAIN, 13));
        fechaInicio.setTextFieldEditable(false);
        fechaFin.setTextFieldEditable(false);
        fechaFin.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
        fechaFin.setLabelPreferedSize(new Dimension(0, 0));
        fechaFin.setFont(new Font("Tahoma", Font.PLAIN, 13));
        fechaFin.setTextFieldEditable(false);
        jPanel1.add(jLabel8, new XYConstraints(3, 8, 80, 15));
        jPanel1.add(jLabel9, new XYConstraints(243, 8, 80, 15));
        jPanel1.add(fechaInicio, new XYConstraints(88, 8, 110, 20));
        jPanel1.add(fechaFin, new XYConstraints(313, 8, 110, 20));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton1_actionPerformed(e);
                }
            });
        jScrollPane1.setBounds(new Rectangle(5, 75, 790, 255));
        // Auto-resize is off so the preferred widths set in LoadTable hold; the scroll pane still
        // never shows a horizontal bar, so columns past its width are cut off.
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jTable1.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    jTable1_mouseClicked(e);
                }
            });
        jPanel1.add(Apellidos, new XYConstraints(88, 33, 485, 20));
        jPanel1.add(Codigo, new XYConstraints(483, 8, 90, 20));
        jPanel1.add(jLabel2, new XYConstraints(3, 38, 80, 15));
        jPanel1.add(jButton1, new XYConstraints(693, 8, 75, 20));
        jPanel1.add(jLabel1, new XYConstraints(433, 13, 80, 15));
        jScrollPane1.getViewport().add(jTable1, null);
        this.getContentPane().add(jButton8, null);
        this.getContentPane().add(jButton5, null);
        this.getContentPane().add(jLabel6, null);
        this.getContentPane().add(jLabel5, null);
        this.getContentPane().add(jScrollPane1, null);
        this.getContentPane().add(jPanel1, null);
        this.getContentPane().add(jButton4, null);
        this.getContentPane().add(jButton7, null);
        // Fetched before the model is replaced; LoadTable only calls setModel, which keeps the
        // same selection model, so this listener stays attached across reloads.
        ListSelectionModel rowSM = jTable1.getSelectionModel();
        jButton7.setIcon(imprimir);
        jButton7.setMargin(new Insets(2, 2, 2, 2));
        jButton7.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton7.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton7.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton7.setText(Gt.Underline("Vista<br>Previa",1));
        jButton7.setBounds(new Rectangle(200, 335, 60, 65));
        jButton7.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    jButton7_actionPerformed(e);
                }
            });
        jButton4.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    jButton4_actionPerformed(e);
                }
            });
        jButton4.setMargin(new Insets(1, 2, 1, 2));
        jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton4.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton4.setText(Gt.Underline("Nuevo<br>Capacit.",1));
        jButton4.setMnemonic('N');
        jButton4.setBounds(new Rectangle(5, 335, 60, 65));
        Apellidos.addKeyListener(new java.awt.event.KeyAdapter() {

                public void keyReleased(KeyEvent e) {
                    jTextField2_keyReleased(e);
                }
            });
        Codigo.addKeyListener(new java.awt.event.KeyAdapter() {

                public void keyReleased(KeyEvent e) {
                    jTextField1_keyReleased(e);
                }
            });
        Apellidos.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Codigo.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel2.setText("Apellidos:");
        jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        rowSM.addListSelectionListener(new ListSelectionListener() {

                public void valueChanged(ListSelectionEvent e) {
                    //Ignore extra messages.
                    if(e.getValueIsAdjusting())
                        return;

                    // Kept in the field so LoadTable can reach the same model later.
                    lsm = (ListSelectionModel)e.getSource();

                    if(lsm.isSelectionEmpty()) {
                        System.out.println("No rows are selected.");
                    } else {


                        TableModel model = jTable1.getModel();
                        // With several rows selected, only the lowest selected index is read.
                        int selectedRow = lsm.getMinSelectionIndex();
                        Object data = model.getValueAt(selectedRow, 6);

                        idCapacitacion=data.toString();
                        TipoDescuento=model.getValueAt(selectedRow, 4).toString();
                        System.out.println("Row " + selectedRow + " is now selected. value = "+data);

                            
                        
                    }
                }
            });
        
        jLabel9.setText("Fecha Fin:");
        jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel8.setText("Fecha Inicio:");
        jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton8.setText(Gt.Underline("Borrar<br>Capacit.",1));
        jButton8.setMnemonic('B');
        jButton8.setToolTipText(null);
        jButton8.setIcon(eliminar);
        jButton8.setMargin(new Insets(2, 1, 2, 1));
        jButton8.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton8.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton8.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton8.setBounds(new Rectangle(135, 335, 60, 65));
        jButton8.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    jButton8_actionPerformed(e);
                }
            });
        jButton5.setIcon(edit);
        jButton5.setMargin(new Insets(1, 2, 1, 2));
        jButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton5.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton5.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton5.setText(Gt.Underline("Editar<br>Capacit.",1));
        jButton5.setMnemonic('E');
        jButton5.setBounds(new Rectangle(70, 335, 60, 65));
        jButton5.addActionListener(new java.awt.event.ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    jButton5_actionPerformed(e);
                }
            });
        jLabel6.setText("jLabel6");
        jLabel6.setBounds(new Rectangle(265, 335, 530, 65));
        jLabel6.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel6.setIcon(layer);
        jLabel5.setText("jLabel3");
        jLabel5.setBounds(new Rectangle(840, 365, 55, 65));
        jLabel5.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        jLabel5.setIcon(layer);
        jLabel4.setText("jLabel4");
    }
    /**
     * Rebuilds the whole table from the database using the current filter values; it is called on
     * start-up, on search, on each key release in either text field, and after a delete.
     */
    public void LoadTable()
    {
        try {
            // DISTINCT is needed because joining the employee link table returns one row per
            // enrolled employee; every selected column comes from the session or its type, so
            // duplicates collapse into one row per session. Sessions with no linked employee are
            // left out by the inner join.
            String sql="   SELECT DISTINCT a.ID_CAPACITACION, "+
      "      DATE_FORMAT(a.FECHA_INICIO,'%d/%m/%Y') AS FECHA_INICIO, "+
      "      DATE_FORMAT(a.FECHA_FIN,'%d/%m/%Y') AS FECHA_FIN, "+
      "      a.NOMBRE_CAPACITACION,a.NOMBRE_EMPRESA, "+
      "      c.NOMBRE_TIPO_CAPACITACION "+
    
      
      "FROM per_capacitaciones a, "+
      " per_empleados_admon b,"+
      "per_capacitaciones_tipos c,"+
      "per_capacitaciones_empleados d "+
      "WHERE a.ID_TIPO_CAPACITACION = c.ID_TIPO_CAPACITACION "+
      "AND a.ID_CAPACITACION = d.ID_CAPACITACION "+
      "AND d.ID_EMPLEADO = b.ID_EMPLEADO "+
      "and   a.FECHA_INICIO >= '"+fechaInicio.getText()+"' "+
      "and   a.FECHA_INICIO <= '"+fechaFin.getText()+"' "+
      "and   a.id_empresa = "+Gt.getIdEmpresa()+" "+
      ((Codigo.getText().length()>0)?"AND d.ID_EMPLEADO = ? ":"")+" "+ 
      ((Apellidos.getText().length()>0)?"AND b.APELLIDOS_EMPLEADO LIKE ? ":"")+" "+
      "order by a.FECHA_INICIO DESC";
            System.out.println(sql);
            PreparedStatement stmt = conn.prepareStatement(sql);
            try {
            // typed filter values are bound as parameters
            int param=1;
            // The placeholder index advances only for filters actually present, matching the
            // optional clauses built into the SQL; with only a surname typed, the surname binds to
            // index 1.
            if(Codigo.getText().length()>0)
                stmt.setString(param++, Codigo.getText());
            if(Apellidos.getText().length()>0)
                stmt.setString(param++, "%"+Apellidos.getText()+"%");
        ResultSet rs = stmt.executeQuery();

        // Both vectors are emptied first, because add would otherwise append to the previous
        // result.
        columns.removeAllElements();
        Nombrecolumns.removeAllElements();
        Nombrecolumns.add("Capacitacion");
        Nombrecolumns.add("Tipo");
        Nombrecolumns.add("Fecha");
        Nombrecolumns.add("Empresa");
        // Columns 4 to 7 get blank headers and only the first four are given widths; column 7
        // still carries the session id that the actions read.
        Nombrecolumns.add("");
        Nombrecolumns.add("");
        Nombrecolumns.add("");
        Nombrecolumns.add("");
        String id="";
        while (rs.next()) {
            columns.add(rs.getString("NOMBRE_CAPACITACION"));
            columns.add(rs.getString("NOMBRE_TIPO_CAPACITACION"));
            // Start and end dates are joined into one display cell, both in day/month/year order
            // from DATE_FORMAT.
            columns.add(rs.getString("FECHA_INICIO")+" - "+rs.getString("FECHA_FIN"));
            columns.add(rs.getString("NOMBRE_EMPRESA"));
            columns.add("");
            columns.add("");
            columns.add("");
            // The id goes last, in slot 7 of each row, which is where the print, edit and delete
            // handlers look for it.
            columns.add(rs.getString("ID_CAPACITACION"));
        }
        rs.close();
            } finally {
        stmt.close();
            }
        // Setting the model again makes the table pick up the new row count and header names.
        jTable1.setModel(dataModel);
        // Columns are looked up by their header text; this works for the first four because their
        // names are distinct.
        jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(250);
        jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(200);
        jTable1.getColumn(jTable1.getColumnName(2)).setPreferredWidth(150);
        jTable1.getColumn(jTable1.getColumnName(3)).setPreferredWidth(170);
      
        JCheckBox checkBox=new JCheckBox();

        jTable1.setRowHeight(20);
        jTable1.setFont(new Font("Tahoma",Font.PLAIN,13));

        DefaultTableCellRenderer renderer=new DefaultTableCellRenderer();
        DefaultTableCellRenderer rendererR=new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        rendererR.setHorizontalAlignment(SwingConstants.RIGHT);
        renderer.setBackground(new Color(224,223,227));
        renderer.setFont(new Font("Verdana", Font.BOLD, 10));
        renderer.setBorder(jTable1.getBorder());
        
        JTableHeader tj=jTable1.getTableHeader();
        // The shared renderer styles every header cell: centred, grey background, bold text.
        tj.setDefaultRenderer(renderer);
        // The selection is cleared because row indices refer to the old result after a reload.
        if (lsm!=null)
        lsm.clearSelection();
        jTable1.clearSelection();
        } catch (SQLException e) {
        System.out.println(e);
        Ap.GetMessage(e.toString(),1, "");
        }
    }
    /**
     * Search handler: refuses a range whose start comes after its end, otherwise reloads.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        // Plain string comparison works here because both texts share the fixed-width yyyy/MM/dd
        // form, so character order follows date order.
        if(fechaInicio.getText().compareTo(fechaFin.getText())>0){
            Ap.GetMessage("La fecha de inicio no puede ser mayor a la fecha de fin.", 1,"");
            return;
        }
        LoadTable();
    }



    /**
     * Reloads on every key release, so each typed character runs a new query; clearing the field
     * drops that filter.
     */
    private void jTextField1_keyReleased(KeyEvent e) {
        LoadTable();
    }

    private void jTextField2_keyReleased(KeyEvent e) {
        LoadTable();
    }

    private void Estado_actionPerformed(ActionEvent e) {
        LoadTable();
    }

    /**
     * Opens the editor with an empty id, which is how a new session is requested, after the
     * permission check.
     */
    private void jButton4_actionPerformed(ActionEvent e) {
        if(!FrameSolriMex.s.ValidarOpcion("553",IdUsuario, conn,true, false)) return;
        capacitacionNuevo ad=new capacitacionNuevo(this,conn,"");
        ad.setVisible(true);
    }

    /**
     * Print preview: needs both the permission and a selected row, then sends the session id as
     * the idCapacitacion report parameter.
     */
    private void jButton7_actionPerformed(ActionEvent e) {
        if(!FrameSolriMex.s.ValidarOpcion("556",IdUsuario, conn,true, false)) return;
        if(jTable1.getSelectedRow()<0) {
            Ap.GetMessage("Debe de seleccionar un registro a Imprimir.",2,"");
            return;
        }
         ReportManager rm=new ReportManager();
            Map map = new HashMap();
            map.put("idCapacitacion", jTable1.getModel().getValueAt(jTable1.getSelectedRow(),7).toString());
            rm.ExecuteReport("vistaCapacitacion", "Vista", map, conn, 2);
    }

    /**
     * Edit opens the same editor used for new sessions but passes the selected session id from
     * column 7.
     */
    private void jButton5_actionPerformed(ActionEvent e) {
        if(!FrameSolriMex.s.ValidarOpcion("554",IdUsuario, conn,true, false)) return;
        if(jTable1.getSelectedRow()<0) {
            Ap.GetMessage("Debe de seleccionar un registro a editar.",2,"");
            return;
        }
        capacitacionNuevo ad=new capacitacionNuevo(this,conn,jTable1.getModel().getValueAt(jTable1.getSelectedRow(),7).toString());
        ad.setVisible(true);
        
    }

    /**
     * A double click goes through the edit handler, permission check included; passing null is
     * harmless since that handler never reads its event.
     */
    private void jTable1_mouseClicked(MouseEvent e) {
        if(e.getClickCount()==2)
            jButton5_actionPerformed(null);
    }

    /**
     * Delete flow: permission, a selected row, then a confirmation dialog; the reload runs only
     * after a confirmed delete.
     */
    private void jButton8_actionPerformed(ActionEvent e) {
        if(!FrameSolriMex.s.ValidarOpcion("555",IdUsuario, conn,true, false)) return;
        if(jTable1.getSelectedRow()<0) {
            Ap.GetMessage("Debe de seleccionar una capacitacion a eliminar.",2,"");
            return;
        }
        if(Ap.GetMessage("Esta Seguro que desea ELIMINAR la capacitacion ?",4,"Confirmacion")) {
            eliminar();
            // eliminar must run before this reload, because it reads the selected row and
            // LoadTable clears the selection.
            LoadTable();
        }
        
    }
    /**
     * Removes the selected session inside one transaction, taking its id from column 7 of the
     * selected row.
     */
    private void eliminar(){
        String sql="delete from per_capacitaciones where id_capacitacion = "+jTable1.getModel().getValueAt(jTable1.getSelectedRow(),7).toString();
        String sql1="delete from per_capacitaciones_empleados where id_capacitacion = "+jTable1.getModel().getValueAt(jTable1.getSelectedRow(),7).toString();        
        try {
            // The current auto-commit mode is saved so the finally block can restore it on the
            // shared connection whether or not the deletes succeed.
            boolean auto=conn.getAutoCommit();
            Statement stmt=conn.createStatement();
            try {
            conn.setAutoCommit(false);
            // Link rows are deleted before the session row; if either delete fails, the rollback
            // undoes both.
            stmt.executeUpdate(sql1);
            stmt.executeUpdate(sql);
            conn.commit();
            } catch (SQLException ex) {
                // The exception is rethrown after rollback so the outer handler shows it to the
                // user.
                conn.rollback();
                throw ex;
            } finally {
            stmt.close();
                conn.setAutoCommit(auto);
            }
            
        } catch (SQLException e) {
            Ap.GetMessage(e.toString(),1, "");
           }
    }


}
