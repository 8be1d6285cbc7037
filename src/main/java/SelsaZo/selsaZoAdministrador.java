/*
 * Shows delivery records from per_entregas_implementos_laborales in a Swing window, filtered by a
 * date range, employee code, surname fragment and branch, and offers new, edit, delete and preview
 * actions on them. LoadTable runs the query, refills the columns list with one beanDatos per row
 * and hands the list to an anonymous table model that reads from it on every repaint. A selection
 * listener copies the chosen row's delivery id into idEntrega, which the edit, delete and preview
 * handlers then use. Each handler first passes an option code to FrameSolriMex.s.ValidarOpcion and
 * stops when that returns false.
 */
package SelsaZo;

import EllaVex.beansGenericoString;

import SolriMex.FrameSolriMex;

import Tools.ApplicationMessages;
import Tools.DateFormatRenderer;
import Tools.GeneralTools;
import Tools.ReportManager;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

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
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * The content pane has a null layout, so every child outside jPanel1 is placed by its absolute
 * bounds in jbInit, inside a 951 by 551 frame that cannot be resized.
 */
public class selsaZoAdministrador extends JFrame {
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel1 = new JLabel();
    private JButton jButton1 = new JButton();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private Connection conn = null;
    private ApplicationMessages Ap = new ApplicationMessages();
    /**
     * Id of the delivery in the selected row. It starts empty and is overwritten only by the
     * selection listener, so the edit, delete and preview handlers read whatever that listener
     * stored last.
     */
    private String idEntrega="";
    private GeneralTools Gt = new GeneralTools();
    private String IdUsuario = "";
    /**
     * Backing list for dataModel. LoadTable clears and refills it, and list index i matches table
     * row i because the table is neither sorted nor filtered.
     */
    ArrayList<beanDatos> columns = new ArrayList();
    
    /**
     * Read-only model built over columns. It keeps no copy of the data, so after columns changes
     * the table must be told of the new data, which LoadTable does by calling setModel again.
     */
    TableModel dataModel = new AbstractTableModel() {
         String[] colNames = { "Fecha" , "Tipo Entrega", "Cod.", "Empleado/Sucursal/Un.Organizativa", "Estado"};
         public int getColumnCount() { return colNames.length; }
         public int getRowCount() { return columns.size(); }
         // Maps the five column indices to bean getters. Any other index, such as the 7 the
         // selection listener asks for, falls through to the empty string at the end.
         public Object getValueAt(int row, int col) {

             beanDatos bean = columns.get(row);
             
             if (col == 0 )
                return bean.getFecha();
             
             if (col == 1 )
                 return bean.getNombreTipoEntrega();
             
             if (col == 2 )
                 return bean.getIdEmpleado();
             
             // Picks the display name by delivery type: "EMP" gives the employee name, "DEP" gives
             // the organisational unit name, and any other code gives the branch name. This
             // mirrors the CASE that builds nombre_tipo_entrega in LoadTable.
             if (col == 3 )
                 return bean.getIdTipoEntrega().equals("EMP") ? bean.getNombreEmpleado() : (bean.getIdTipoEntrega().equals("DEP") ? bean.getNombreUnidadOrganizativa() : bean.getNombreSucursal());
             
             if (col == 4 )
                 return bean.getEstado();
             
             return "";
             
         }
         
         public String getColumnName(int column) { return colNames[column]; }
         // Takes the column class from the runtime type of row 0's value, so the date column
         // reports java.util.Date while the others report String. A null in row 0 falls back to
         // String.
         public Class getColumnClass(int c) { if (getValueAt(0,c) == null) return String.class; else return getValueAt(0,c).getClass(); }
         public boolean isCellEditable(int row, int col) {  return false; }
         public void setValueAt(Object aValue, int row, int column) { }
     }; 
    
    private JTable jTable1 = new JTable();
    private JLabel jLabel2 = new JLabel();
    private JTextField Codigo = new JTextField();
    private JTextField Apellidos = new JTextField();
    private JButton jButton4 = new JButton();
    private JButton jButton6 = new JButton();
    Icon agregar = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/worker2_add.png"));
    Icon anular = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/worker2_delete.png"));
    Icon editar = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/worker2_edit.png"));
    Icon imprimir = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/printer2.png"));
    private ListSelectionModel lsm = null;
    private JButton jButton5 = new JButton();
    private JButton jButton7 = new JButton();
    ImageIcon layer = new ImageIcon(getClass().getResource(GeneralTools.LAYER));
    private JLabel jLabel3 = new JLabel();
    private JLabel jLabel10 = new JLabel();
    private JComboBox sucursal = new JComboBox();
    private JLabel jLabel9 = new JLabel();
    private JLabel jLabel8 = new JLabel();
    private JPanelDatePicker fechaInicio = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker fechaFin = new JPanelDatePicker("yyyy/MM/dd");
    private GeneralTools gt = new GeneralTools();
    
    /**
     * Order matters here. jbInit must build the widgets before the branch combo is filled, and
     * both date pickers must hold text before LoadTable, because their text goes straight into the
     * WHERE clause. Any exception is printed and swallowed, so the frame still comes up, possibly
     * with an empty table.
     */
    public selsaZoAdministrador(Connection conn, String IdUsuario) {
        try {
            this.conn=conn;
            this.IdUsuario = IdUsuario;
            jbInit();
            this.setResizable(false);
            Gt.loadSucursalesPorEmpresa(conn, sucursal, "- Todas -");
            // The start date comes from ObtenerFecha with offset -30 and the end date from
            // ObtenerFecha with offset 0, so the first load covers the window between those two
            // results.
            fechaInicio.setText(Gt.ObtenerFecha(-30,conn));
            fechaFin.setText(Gt.ObtenerFecha(0,conn));
            LoadTable();
            Gt.centerFrame(this);
            this.setIconImage(GeneralTools.logoWiploy);
            setResizable(false);
            jLabel10.setText(gt.nombreTipoEstablecimiento(conn,GeneralTools.getIdEmpresa()));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Builds and places every widget and wires each listener to its handler method. Nothing here
     * touches the database.
     */
    private void jbInit() throws Exception {

        jButton4.setIcon(agregar);
        this.getContentPane().setLayout( null );
        this.setSize(new Dimension(951, 551));
        this.setTitle(GeneralTools.getNombreEmpresa()+  " -  Administracion de Entregas de Implementos Laborales");
        jPanel1.setBounds(new Rectangle(5, 5, 935, 70));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setFont(new Font("Arial", Font.PLAIN, 11));
        jLabel1.setText("Codigo:");
        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.setText("Buscar");
        
        // The date text fields cannot be typed into, so their text always has the "yyyy/MM/dd"
        // form set in the picker constructor, and that form is what LoadTable compares against
        // FECHA_ENTREGA.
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
        jPanel1.add(fechaInicio, new XYConstraints(88, 8, 110, 20));
        jPanel1.add(fechaFin, new XYConstraints(268, 8, 110, 20));
        jPanel1.add(jLabel8, new XYConstraints(3, 13, 80, 15));
        jPanel1.add(jLabel9, new XYConstraints(203, 13, 80, 15));


        // The branch combo's first entry is the "- Todas -" item added in the constructor.
        // LoadTable adds a branch filter only when the selected index is above 0.
        jPanel1.add(sucursal, new XYConstraints(588, 8, 250, 20));
        jPanel1.add(jLabel10, new XYConstraints(528, 13, 80, 15));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                       jButton1_actionPerformed(e);
                    }
                });
        jScrollPane1.setBounds(new Rectangle(5, 80, 935, 365));
        // A double click opens the edit dialog through the same path as the edit button, including
        // its option check and its no-selection message.
        jTable1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                jTable1_mouseClicked(e);
            }
        });
        jPanel1.add(Apellidos, new XYConstraints(88, 33, 750, 20));
        jPanel1.add(Codigo, new XYConstraints(438, 8, 80, 20));
        jPanel1.add(jLabel2, new XYConstraints(3, 38, 80, 15));
        jPanel1.add(jButton1, new XYConstraints(843, 8, 80, 20));
        jPanel1.add(jLabel1, new XYConstraints(388, 13, 80, 15));
        jScrollPane1.getViewport().add(jTable1, null);
        this.getContentPane().add(jLabel3, null);
        this.getContentPane().add(jButton7, null);
        this.getContentPane().add(jButton5, null);
        this.getContentPane().add(jScrollPane1, null);
        this.getContentPane().add(jPanel1, null);
        this.getContentPane().add(jButton4, null);
        this.getContentPane().add(jButton6, null);
        // The selection listener on this model is what fills idEntrega, which the edit, delete and
        // preview handlers depend on.
        ListSelectionModel rowSM = jTable1.getSelectionModel();

        jButton6.setIcon(imprimir);
        jButton6.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        jButton6_actionPerformed(e);
                    }
                });
        jButton4.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        jButton4_actionPerformed(e);
                    }
                });
        jButton4.setMargin(new Insets(2, 2, 2, 2));
        jButton6.setMargin(new Insets(2, 2, 2, 2));
        jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton6.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton6.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton4.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton6.setFont(new Font("Tahoma", Font.PLAIN, 13));
        // Underline builds the button's HTML caption from the text and the index 1 it is given,
        // and the mnemonic set just after it matches the caption's first letter.
        jButton6.setText(Gt.Underline("Vista<br>Previa",1));
        jButton6.setBounds(new Rectangle(220, 450, 70, 65));
        jButton6.setMnemonic('V');
        jButton4.setText(Gt.Underline("Nueva<br>Entrega",1));
        jButton4.setBounds(new Rectangle(5, 450, 65, 65));
        jButton4.setActionCommand("<html><center><font>Nueva<br>Entrega</font></center></html>");
        jButton4.setMnemonic('N');
        // Both filter fields reload the table on every key release, so each keystroke runs one
        // full query.
        Apellidos.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                jTextField2_keyReleased(e);
            }
        });
        Codigo.addKeyListener(new KeyAdapter() {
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
                        if (e.getValueIsAdjusting()) return;

                        // Keeps the event's selection model in lsm. Only the lowest selected index
                        // is used, which fits the single-row selection the handlers expect.
                        lsm = (ListSelectionModel)e.getSource();
                        if (lsm.isSelectionEmpty()) {
                            System.out.println("No rows are selected.");
                        } else {
                            TableModel model1 = jTable1.getModel();
                            int selectedRow = lsm.getMinSelectionIndex();
                            // The value read here comes from column index 7, which the model
                            // answers with the empty string, so it only feeds the console trace
                            // below.
                            Object data = model1.getValueAt
                                              (selectedRow, 7);
                            // Works because row numbers index columns directly, as long as the
                            // table view is not sorted.
                            idEntrega = columns.get(selectedRow).getIdEntrega();
                            System.out.println(  
                                               "Row " + selectedRow + " is now selected. value = " +data);
                        }
                    }
                });
        // Text and fonts for the filter labels, which jPanel1 already holds at the positions set
        // above.
        jLabel9.setText("Fecha Fin:");
        jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel8.setText("Fecha Inicio:");
        jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel10.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel10.setText("Sucursal:");
        jLabel3.setText("jLabel3");
        // Fills the space to the right of the action buttons, from x 295 to the frame edge, with
        // the layer image inside a one-pixel black border.
        jLabel3.setBounds(new Rectangle(295, 450, 645, 65));
        jLabel3.setBorder(BorderFactory.createLineBorder(Color.black,1));
        jLabel3.setIcon(layer);
        jButton5.setIcon(editar);
        jButton5.setMargin(new Insets(2, 2, 2, 2));
        jButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton5.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton5.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton5.setText(Gt.Underline("Editar<br>Entrega",1));
        jButton5.setBounds(new Rectangle(75, 450, 65, 65));
        // The action command text is never read by jButton5_actionPerformed, which ignores its
        // event.
        jButton5.setActionCommand("<html><center><font>Nueva<br>Amonest.</font></center></html>");
        jButton5.setMnemonic('E');
        jButton5.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        jButton5_actionPerformed(e);
                    }
                });
        // Delete button. Its handler marks the delivery inactive instead of removing the row.
        jButton7.setIcon(anular);
        jButton7.setMargin(new Insets(2, 2, 2, 2));
        jButton7.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton7.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton7.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton7.setText(Gt.Underline("Borrar<br>Entrega",1));
        jButton7.setBounds(new Rectangle(145, 450, 70, 65));
        jButton7.setMnemonic('B');
        jButton7.addActionListener(new java.awt.event.ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        jButton7_actionPerformed(e);
                    }
                });
    }

    /**
     * Reads at most 2000 deliveries for the current company, ordered by date and then by name.
     * Both date bounds are inclusive, and each name lookup falls back to an empty string when no
     * match exists. On SQLException the error is printed and shown, and columns keeps whatever
     * state it had reached.
     */
    public void LoadTable() {
        try {
            // The estado column shows 'Activa' only for 'A' and 'Anulada' for every other code.
            // After anular writes 'I', for example, the row is still listed in the date range but
            // now reads 'Anulada'.
            String sql = "SELECT a.id_entrega, a.fecha_entrega, ifnull(a.id_empleado,'') as id_empleado, "+
                         "       if(a.estado='A','Activa','Anulada') as estado, "+
                         "       ifnull((select CONCAT(b.APELLIDOS_EMPLEADO , ', ' , b.NOMBRE_EMPLEADO) from per_empleados_admon b where b.id_empleado = a.id_empleado),'') AS NOMBRE, "+
                         "       ifnull((select suc.nombre_sucursal from far_sucursales suc where suc.id_sucursal = a.id_sucursal),'') as sucursal, "+
                         "       ifnull((select dp.nombre_clase_empleado from per_clase_empleados dp where dp.id_clase_empleado = a.id_clase_empleado),'') as unidad_organizativa , "+
                         "       a.tipo_entrega, "+ 
                         "       case a.tipo_entrega when 'EMP' then 'Empleado' when 'DEP' then 'Uni.Organizativa' else 'Sucursal' end as nombre_tipo_entrega "+
                         "FROM per_entregas_implementos_laborales a "+
                         "WHERE a.FECHA_ENTREGA >= '"+fechaInicio.getText()+"' "+
                         "and   a.FECHA_ENTREGA <= '"+fechaFin.getText()+"' "+
                         "and   a.id_empresa = "+GeneralTools.getIdEmpresa()+" "+ 
                         ""; 
            // Values typed by the user are bound as parameters
            ArrayList<String> params = new ArrayList<>();
            // The code filter matches anywhere in ID_EMPLEADO. Typing "12", for example, binds
            // "%12%", which matches both 120 and 312.
            if (Codigo.getText().length() > 0) {
                sql+= "AND a.ID_EMPLEADO LIKE ? ";
                params.add("%" + Codigo.getText() + "%");
            }
            // The surname filter keeps only deliveries whose employee's surname contains the text.
            // Deliveries with no employee id never match, so typing a surname hides branch and
            // unit deliveries.
            if (Apellidos.getText().length() > 0) {
                sql+= "AND a.ID_EMPLEADO IN (select b.id_empleado from per_empleados_admon b where b.APELLIDOS_EMPLEADO LIKE ?) ";
                params.add("%" + Apellidos.getText() + "%");
            }
            // The branch filter adds the id of the selected beansGenericoString item to the SQL.
            // Index 0 is "- Todas -", which adds no filter.
            if (sucursal.getSelectedIndex()>0) {
                sql+="and   a.ID_SUCURSAL = "+((beansGenericoString)sucursal.getSelectedItem()).getId()+" ";
            }
            // This clause must stay last, since ORDER BY and LIMIT have to follow every AND added
            // above.
            sql+=" order by a.FECHA_ENTREGA, nombre LIMIT 2000 ";

            System.out.println(sql);
            PreparedStatement stmt = conn.prepareStatement(sql);
            // Placeholders are numbered from 1 in the order the clauses were appended, so code
            // comes before surname when both are present, and params must stay in step with that
            // order.
            for (int i = 0; i < params.size(); i++) {
                stmt.setString(i + 1, params.get(i));
            }
            ResultSet rs = stmt.executeQuery();
            // The list is cleared only after the query has succeeded, so a failing query leaves
            // the previous rows in place.
            columns.clear();
            String id = "";

            while (rs.next()) {
                beanDatos bean = new beanDatos();
                bean.setIdEntrega(rs.getString("ID_ENTREGA"));
                bean.setFecha(rs.getDate("fecha_entrega"));
                bean.setIdEmpleado(rs.getString("ID_EMPLEADO"));
                bean.setNombreEmpleado(rs.getString("NOMBRE"));
                bean.setNombreUnidadOrganizativa(rs.getString("unidad_organizativa"));
                bean.setNombreSucursal(rs.getString("sucursal"));
                bean.setEstado(rs.getString("estado"));
                bean.setIdTipoEntrega(rs.getString("tipo_entrega"));
                bean.setNombreTipoEntrega(rs.getString("nombre_tipo_entrega"));
                columns.add(bean);
            }
            rs.close();
            stmt.close();

            // Setting the model again makes the table reread columns. The date renderer is then
            // applied to column 0, and clearSelection drops any stale row highlight.
            jTable1.setModel(dataModel);
            jTable1.getColumn(jTable1.getColumnName(0)).setCellRenderer( new DateFormatRenderer() );
            jTable1.setRowHeight(20);
            jTable1.setFont(new Font("Tahoma",Font.PLAIN,13));
            jTable1.clearSelection();
            Gt.ajustarColumnasTablas(jTable1);
        } catch (SQLException e) {
            System.out.println(e);
            Ap.GetMessage(e.toString(), 1, "");
        }
    }

    private void jButton1_actionPerformed(ActionEvent e) {
        LoadTable();
    }

    private void jTextField1_keyReleased(KeyEvent e) {
        LoadTable();
    }

    private void jTextField2_keyReleased(KeyEvent e) {
        LoadTable();
    }

    /**
     * "New" opens the selsaZoNuevo dialog with an empty id, while the edit handler passes
     * idEntrega. The dialog receives this frame as its first argument.
     */
    private void jButton4_actionPerformed(ActionEvent e) {
        if (!FrameSolriMex.s.ValidarOpcion("557",IdUsuario,conn,true,false)) return;
        selsaZoNuevo ad =new selsaZoNuevo(this,conn,"");
        ad.setVisible(true);
    }

    /**
     * Sends idEntrega to the "hojaEntregasSelsaZo" report under the parameter name "idEntrega".
     * The check on getSelectedRow stops a preview when no row is highlighted.
     */
    private void jButton6_actionPerformed(ActionEvent e) {
        if (!FrameSolriMex.s.ValidarOpcion("560",IdUsuario,conn,true,false)) return;
        if (jTable1.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de seleccionar una entrega de implementos laborales a Imprimir.", 2, "");
            return;
        }
        ReportManager rm = new ReportManager();
        Map<String, Object> map = new HashMap();
        map.put("idEntrega",idEntrega);
        rm.ExecuteReport("hojaEntregasSelsaZo", "Vista", map, conn, 2);
    }

    /**
     * Asks for confirmation through GetMessage with type 4, and calls anular only when that
     * returns true.
     */
    private void jButton7_actionPerformed(ActionEvent e) {
       if (!FrameSolriMex.s.ValidarOpcion("559",IdUsuario,conn,true,false)) return;
        if (jTable1.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de seleccionar una entrega de implementos laborales", 1, "");
            return;
        }
        if (Ap.GetMessage("Esta seguro de borrar esta entrega de implementos laborales ?", 4, "Pregunta")) {
            anular();
        }
    }


    /**
     * Sets estado to 'I' for the delivery in idEntrega, then reloads the table so the row shows as
     * 'Anulada'. Any failure is shown through GetMessage, and the table is then left unchanged.
     */
    private void anular() {
        String sql = "update per_entregas_implementos_laborales set estado = 'I' where ID_ENTREGA = " + idEntrega;
        try {
            Statement stmt = conn.createStatement();
            System.out.println(sql);
            stmt.executeUpdate(sql);
            stmt.close();
            LoadTable();
        } catch (Exception e) {
            Ap.GetMessage(e.toString(), 1, "");
        }
    }
    /**
     * Receives a null event when reached by a double click, which is harmless here because the
     * event is never read.
     */
    private void jButton5_actionPerformed(ActionEvent e) {
        if (!FrameSolriMex.s.ValidarOpcion("558",IdUsuario,conn,true,false)) return;
        if (jTable1.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de seleccionar entrega de implementos laborales", 1, "");
            return;
        }
        selsaZoNuevo ad =new selsaZoNuevo(this,conn,idEntrega);
        ad.setVisible(true);
    }

    /**
     * A click count of exactly 2 triggers the edit, so a single click only selects the row and a
     * third rapid click does nothing more.
     */
    private void jTable1_mouseClicked(MouseEvent e) {
        if  (e.getClickCount() == 2) {
            jButton5_actionPerformed(null);
        }
    }
    /**
     * One result row as LoadTable reads it: ids, the date, the three candidate display names, the
     * type code and its label, and the status text. The table model picks among the names by
     * idTipoEntrega.
     */
    private class beanDatos {
        private String idEntrega;
        private String idEmpleado;
        private String nombreEmpleado;
        private String estado;
        private Date fecha;
        private String nombreSucursal;
        private String nombreUnidadOrganizativa;
        /**
         * Holds the raw tipo_entrega code ("EMP", "DEP" or another value) that column 3 of the
         * model compares against, while nombreTipoEntrega holds the label shown in column 1.
         */
        private String idTipoEntrega;
        private String nombreTipoEntrega;

        public String getIdEntrega() {
            return idEntrega;
        }

        public void setIdEntrega(String idEntrega) {
            this.idEntrega = idEntrega;
        }

        public String getIdEmpleado() {
            return idEmpleado;
        }

        public void setIdEmpleado(String idEmpleado) {
            this.idEmpleado = idEmpleado;
        }

        public String getNombreEmpleado() {
            return nombreEmpleado;
        }

        public void setNombreEmpleado(String nombreEmpleado) {
            this.nombreEmpleado = nombreEmpleado;
        }

        public String getEstado() {
            return estado;
        }

        public void setEstado(String estado) {
            this.estado = estado;
        }

        public Date getFecha() {
            return fecha;
        }

        public void setFecha(Date fecha) {
            this.fecha = fecha;
        }

        public String getNombreSucursal() {
            return nombreSucursal;
        }

        public void setNombreSucursal(String nombreSucursal) {
            this.nombreSucursal = nombreSucursal;
        }

        public String getNombreUnidadOrganizativa() {
            return nombreUnidadOrganizativa;
        }

        public void setNombreUnidadOrganizativa(String nombreUnidadOrganizativa) {
            this.nombreUnidadOrganizativa = nombreUnidadOrganizativa;
        }

        public String getIdTipoEntrega() {
            return idTipoEntrega;
        }

        public void setIdTipoEntrega(String tipoEntrega) {
            this.idTipoEntrega = tipoEntrega;
        }

        public String getNombreTipoEntrega() {
            return nombreTipoEntrega;
        }

        public void setNombreTipoEntrega(String nombreTipoEntrega) {
            this.nombreTipoEntrega = nombreTipoEntrega;
        }
    }
}
