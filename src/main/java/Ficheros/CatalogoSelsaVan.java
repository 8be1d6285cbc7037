/*
 * Shows the rows of per_acciones_disciplinarias in a two-column table and lets the user view,
 * edit, delete or add one. LoadTable reads every code and name into a flat vector, and an inline
 * table model exposes that vector as rows. Selecting a row runs SelectValue, which fills the
 * detail fields from the database. The update and delete buttons only switch the form into an edit
 * or delete mode. Two confirm buttons stacked at the same spot carry out the change and then
 * reload the table, and the SelectedItem flag decides whether either mode can be entered.
 */
package Ficheros;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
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
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class CatalogoSelsaVan extends JFrame{
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTable jTable1 = new JTable();
    private Connection conn = null;
    public Object[] EncabezadosColumnas = {"Codigo","Nombre de Cliente"  };
    public Object [][] data;
    DefaultTableModel dtm = new DefaultTableModel();
    Font Tahoma = new Font("Tahoma", Font.PLAIN,11);
    /**
     * Set to true by the selection listener and back to false by CleanDetail; jButton4 and
     * jButton5 refuse to enter delete or update mode while it is false.
     */
    public boolean SelectedItem= false;
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    private JTextField Campo1 = new JTextField();
    private JButton jButton1 = new JButton();
    private JButton jButton2 = new JButton();
    private JButton jButton3 = new JButton();
    private JButton jButton4 = new JButton();
    private JButton jButton5 = new JButton();
    ApplicationMessages Ap = new ApplicationMessages();
    GeneralTools Gt=new GeneralTools();
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JPanel jPanel2 = new JPanel();
    private XYLayout xYLayout2 = new XYLayout();
    Image Logo  = new ImageIcon(getClass().getResource("Imagenes/LogoWS.png")).getImage();
    /**
     * Holds the table content flattened as code, name, code, name… in query order, so two entries
     * make one row; LoadTable rebuilds it on every reload.
     */
    Vector columns = new Vector();
    /**
     * Header texts looked up by column index in getColumnName; LoadTable refills it with exactly
     * two entries to match getColumnCount.
     */
    Vector Nombrecolumns = new Vector();
    
    TableModel  dataModel = new AbstractTableModel() {
    public int getColumnCount()  { return 2; }
    public int getRowCount() { 
    // Each row uses two vector entries, so six loaded values give three rows.
    return (columns.size())/2 ;
    }
    public Object getValueAt(int row, int col) { 
    // Maps a cell to its flat position as row*2+col; for example, row 1, column 1 reads index 3,
    // the name of the second record.
    int index = (row+1-1)*2+col;
    return  columns.elementAt(index); 
    }
    public String getColumnName(int column) {
        return Nombrecolumns.elementAt(column).toString() ;
    }
    public Class getColumnClass(int c) {
        return getValueAt(0, c).getClass();
       }
    public boolean isCellEditable(int row, int col) { return false; }
    public void setValueAt(Object aValue, int row, int column) {     columns.add(aValue);
    }
    };
    private JPanel jPanel3 = new JPanel();
    private XYLayout xYLayout3 = new XYLayout();
    /**
     * Stays null until the first selection event assigns it, which is why jButton3 checks it
     * before clearing.
     */
    private ListSelectionModel lsm= null;
    private JLabel jLabel4 = new JLabel();
    private JTextField Campo2 = new JTextField();
    private JComboBox Campo4 = new JComboBox();
    /**
     * Runs jbInit before LoadTable, because LoadTable sets the model and then sizes columns and
     * styles the header of the table that jbInit has already placed in the scroll pane. Any
     * exception during setup is only printed, so the frame can still appear partly built.
     */
    public CatalogoSelsaVan(Connection conn) {
        try {
            this.conn = conn;
            setIconImage(Logo);
            jbInit();
            setResizable(false);
            LoadTable();
        Gt.centerFrame(this);
        setIconImage(GeneralTools.logoWiploy);
        setResizable(false);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses absolute bounds on the content pane and XYLayout inside the three panels. It wires
     * every button and the row-selection listener, and starts with both confirm buttons disabled
     * and the detail fields locked.
     */
    private void jbInit() throws Exception {
        getContentPane().setLayout(null);
        setSize(new Dimension(639, 237));
        setTitle(GeneralTools.getNombreEmpresa()+" - "+" Fichero de Acciones Disciplinarias");
        jPanel3.setLayout(xYLayout3);
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setBounds(new Rectangle(330, 5, 295, 90));
        jScrollPane1.setBounds(new Rectangle(5, 5, 320, 195));
        jPanel2.setLayout(xYLayout2);
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jTable1.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mouseClicked(MouseEvent e) {
                jTable1_mouseClicked(e);
            }
        });
        jLabel2.setText("C\u00f3digo:");
        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel3.setText("Nombre:");
        jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.setFont(new Font("Verdana", Font.PLAIN, 11));
        jButton1.setEnabled(false);
        jButton2.setFont(new Font("Verdana", Font.PLAIN, 11));
        jButton2.setEnabled(false);
        jPanel1.add(Campo4,  new XYConstraints(70, 55, 110, 20));
        jPanel1.add(Campo2,  new XYConstraints(70, 30, 210, 20));
        jPanel1.add(jLabel4,  new XYConstraints(5, 60, 50, 15));
        jPanel1.add(Campo1,  new XYConstraints(70, 5, 45, 20));
        jPanel1.add(jLabel3,  new XYConstraints(5, 35, 50, 15));
        jPanel1.add(jLabel2,  new XYConstraints(5, 10, 50, 15));
        jPanel2.add(jButton5,  new XYConstraints(130, 10, 40, 30));
        jPanel2.add(jButton4,  new XYConstraints(185, 10, 40, 30));
        jPanel2.add(jButton3,  new XYConstraints(75, 10, 40, 30));
        // jButton1 (confirm update) and jButton2 (confirm delete) share the same position, and the
        // SetEditable methods make only one of them visible at a time.
        jPanel3.add(jButton1,  new XYConstraints(128, 5, 35, 30));
        jPanel3.add(jButton2,  new XYConstraints(128, 5, 35, 30));
        getContentPane().add(jPanel3, null);
        getContentPane().add(jPanel2, null);
        getContentPane().add(jPanel1, null);
        jScrollPane1.getViewport().add(jTable1, null);
        getContentPane().add(jScrollPane1, null);
        ListSelectionModel rowSM = jTable1.getSelectionModel();
        jButton3.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e) {
                jButton3_actionPerformed(e);
            }
        });
        jButton2.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        jButton1.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jButton4.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e) {
                jButton4_actionPerformed(e);
            }
        });
        jButton5.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e) {
                jButton5_actionPerformed(e);
            }
        });
        Campo1.setEditable(false);
        rowSM.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e)  {
                //Ignore extra messages.
                if (e.getValueIsAdjusting()) return;

                lsm = (ListSelectionModel)e.getSource();
                if (lsm.isSelectionEmpty()) {
                    System.out.println("No rows are selected.");
                } else {
                    Object data;
                    TableModel model1 = jTable1.getModel();
                    // Only the first selected row is used; its column-0 value is the record code
                    // passed to SelectValue.
                    int selectedRow = lsm.getMinSelectionIndex();
                    data = model1.getValueAt(selectedRow, 0);
                    SelectValue(data.toString());
                    SelectedItem = true;
                    // A new selection always drops any pending edit or delete mode and locks the
                    // fields again.
                    SetNotEditable();
                }
            }
        }
        );
        
        Icon Delete = new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_BORRAR));
        Icon Edit = new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_EDITAR));
        Icon New = new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_NUEVO));
        Icon Ok = new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_OK));
        jButton4.setToolTipText("Eliminar Registro");
        Campo4.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Campo4.setEnabled(false);
        Campo2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Campo2.setEditable(false);
        jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel4.setText("Estado:");
        jButton1.setIcon(Ok);
        jButton2.setIcon(Ok);
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jButton5.setToolTipText("Actualizar Registro");
        jButton3.setToolTipText("Nuevo Registro");
        jPanel3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel3.setBounds(new Rectangle(330, 100, 295, 45));
        Campo1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel2.setBounds(new Rectangle(330, 150, 295, 50));
        jButton4.setIcon(Delete);
        jButton5.setIcon(Edit);
        jButton3.setIcon(New);
        // The empty first item lets CleanDetail show no state, and jButton1 rejects an update
        // while it is chosen.
        Campo4.addItem("");
        Campo4.addItem("Activo");
        Campo4.addItem("Inactivo");
        
        
        
    }

    private void jTable1_mouseClicked(MouseEvent e) {
    }
    /**
     * Reloads the table from scratch by clearing both vectors and refilling them from the query
     * ordered by name. It then sets the model and applies widths of 40 and 260, which stay fixed
     * because auto-resize was turned off in jbInit. On an SQLException the error is printed and
     * passed to Ap.GetMessage.
     */
    private void LoadTable()  {
    try{
    Statement stmt=null;
    ResultSet rs = null;
    stmt=conn.createStatement();
    rs=stmt.executeQuery("select * from per_acciones_disciplinarias oRDER BY nombre_accion_disciplinaria");
    columns.removeAllElements();
    Nombrecolumns.removeAllElements();
    Nombrecolumns.add("C\u00f3d.");
    Nombrecolumns.add("Nombre");
    while(rs.next())  {
    columns.add(rs.getString("id_accion_disciplinaria"));
    columns.add(rs.getString("nombre_accion_disciplinaria"));
    }
    rs.close();
    stmt.close();
    // Setting the model again after the vectors change makes the table rebuild its columns and
    // rows from the refreshed data.
    jTable1.setModel(dataModel);
    jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(40);
    jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(260);
    jTable1.setRowHeight(20);
    jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
    renderer.setHorizontalAlignment(SwingConstants.CENTER);
    renderer.setBackground(new Color(224,223,227)); 
    renderer.setFont(new Font("Verdana", Font.BOLD, 10)); 
    renderer.setBorder(jTable1.getBorder());
    JTableHeader tj = jTable1.getTableHeader();
    tj.setDefaultRenderer(renderer);
    }
    catch(SQLException e)
    {
        System.out.println(e);
        Ap.GetMessage(e.toString(), 1, "");
    }
    }
    /**
     * Fills the detail fields for the record whose code is given; it is called from the selection
     * listener with the value from column 0. If no row matches, the fields keep their previous
     * content.
     */
    public void SelectValue(String code)  {
       try{
        Statement stmt=null;
        ResultSet rs = null;
        stmt=conn.createStatement();
        rs=stmt.executeQuery("select * FROM per_acciones_disciplinarias wHERE id_accion_disciplinaria = "+code);
        while(rs.next())  {
        Campo1.setText(rs.getString("id_accion_disciplinaria"));
        Campo2.setText(rs.getString("nombre_accion_disciplinaria"));
      // An ACTIVO value of "A" shows "Activo"; any other value shows "Inactivo".
      if (rs.getString("ACTIVO").equals("A"))
        Campo4.setSelectedItem("Activo");
       else
        Campo4.setSelectedItem("Inactivo");
        }
        rs.close();
        stmt.close();
      
      }
      catch(SQLException e)
      {
          System.out.println(e);
      }
    }
    /**
     * Update mode makes the name and state editable and shows the update confirm button in the
     * shared slot.
     */
    private void SetEditableUpdate() {
        Campo2.setEditable(true);
        Campo4.setEnabled(true);
        jButton1.setEnabled(true);
        jButton2.setEnabled(false);
        jButton1.setVisible(true);
        jButton2.setVisible(false);
    }
    /**
     * Delete mode keeps the fields locked and swaps the delete confirm button into the shared
     * slot.
     */
    private void SetEditableDelete() {
        Campo2.setEditable(false);
        Campo4.setEnabled(false);
        jButton1.setEnabled(false);
        jButton2.setEnabled(true);
        jButton1.setVisible(false);
        jButton2.setVisible(true);
    }
    /**
     * The neutral state, with both confirm buttons disabled and the update button left visible but
     * inactive.
     */
    private void SetNotEditable() {
        Campo2.setEditable(false);
        Campo4.setEnabled(false);
        jButton1.setEnabled(false);
        jButton2.setEnabled(false);
        jButton1.setVisible(true);
        jButton2.setVisible(false);
    }
    /**
     * Clears the detail fields and resets SelectedItem, so update and delete mode cannot be
     * entered until another row is selected.
     */
    public void CleanDetail() {
        Campo2.setText("");
         Campo1.setText("");
        Campo4.setSelectedItem("");
        SelectedItem = false;
    }
    private void jButton5_actionPerformed(ActionEvent e) {
        if (SelectedItem)
        SetEditableUpdate();
        else
        Ap.GetMessage("No ha seleccionado ningun Registro !!!", 2,"Mensaje");
    }
    private void jButton4_actionPerformed(ActionEvent e) {
        if (SelectedItem)
        SetEditableDelete();
        else
        Ap.GetMessage("No ha seleccionado ningun Registro !!!", 2,"Mensaje");
    }
    /**
     * Writes the edited name and state to the record whose code is in Campo1. It returns true only
     * if executeUpdate completes, and on an SQLException it logs through Gt and returns false.
     */
    private boolean Actualizar()
    {
        boolean band =false;
        PreparedStatement stmt = null;
        try{
        String sql="UPDATE per_acciones_disciplinarias "+
               "sET nombre_accion_disciplinaria = ?, "+
               "ACTIVO = ? "+
               "where id_accion_disciplinaria = "+""+Campo1.getText()+""+"";
        stmt =  conn.prepareStatement(sql);
        // name and state are bound as parameters so user text cannot alter the statement
        stmt.setString(1, Campo2.getText());
        // Stores only the first letter of the chosen state, so "Activo" becomes "A" and "Inactivo"
        // becomes "I", the reverse of SelectValue's mapping. jButton1 has already rejected the
        // empty item.
        stmt.setString(2, Campo4.getSelectedItem().toString().substring(0,1));
        System.out.println( sql);
        stmt.executeUpdate();
        stmt.close();
        return true;
        } catch(SQLException e)
        {
                System.out.println(e);
                Gt.WriteLog(e.toString(),conn);
                if (stmt != null) try { stmt.close(); } catch (SQLException ex) { }
        }
        return false;
    }
    
    /**
     * Deletes the record whose code is in Campo1. On failure it logs and passes the database error
     * code to Ap.GetBdMessage, then returns false.
     */
    private boolean Eliminar()
    {
        boolean band =false;
        Statement stmt = null;
        try{
        stmt =  conn.createStatement();
        String sql="delete  from per_acciones_disciplinarias "+
                   "where id_accion_disciplinaria = "+""+Campo1.getText()+""+"";
        System.out.println( sql);
        stmt.executeUpdate(sql);
        stmt.close();
        } catch(SQLException e)
        {
                System.out.println(e+" "+e.getErrorCode());
                Gt.WriteLog(e.toString(),conn);
                if (stmt != null) try { stmt.close(); } catch (SQLException ex) { }
                Ap.GetBdMessage(e.getErrorCode());
                return false;
        }
        // lsm is set here, because jButton2 only becomes enabled after a row selection. Clearing
        // the selection fires the listener with an empty selection, which just prints a message.
        lsm.clearSelection();
        return true;
    }
    
    /**
     * Checks that the name and state are not empty before asking for confirmation. Only when the
     * boolean from Ap.GetMessage with type 4 is true does it run Actualizar. On success it reloads
     * the table and locks the form; on failure it returns with the form still in update mode.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        
         if (!(Campo2.getText().length()>0)){
            Ap.GetMessage("El nombre de la unidad de medida no puede ser vacia !!!", 3,"Mensaje de Sistema");
            Campo2.grabFocus();
            return;
            }
         if (Campo4.getSelectedItem().toString().length()==0){
            Ap.GetMessage("El estado no puede ser vacio !!!", 3,"Mensaje de Sistema");
            Campo4.grabFocus();
            return;
            }
        if (Ap.GetMessage("Esta Seguro que desea Actualizar este Registro ?", 4,"Mensaje de Sistema"))
        {
            if (!Actualizar()) {
                Ap.GetMessage("No se pudo actualizar el Registro !!!", 3,"Mensaje de Sistema");
                return;
            }
            LoadTable();
            SetNotEditable();
        }
    }
    /**
     * The table is reloaded whether or not the delete succeeded. The detail fields are cleared
     * only on success, so a failed delete still shows the record that could not be removed.
     */
    private void jButton2_actionPerformed(ActionEvent e) {
        
        if (Ap.GetMessage("Esta Seguro que desea Eliminar este Registro ?", 4,"Mensaje de Sistema"))
        {
            boolean eliminado = Eliminar();
            LoadTable();
            if (eliminado) {
                CleanDetail();
            }
            SetNotEditable();
        }
    }
    
    /**
     * Opens IngresarAccionDisciplinarias with this frame, an empty string, true and the shared
     * connection. Afterwards it resets the detail, locks the form and reloads the table from the
     * database.
     */
    private void jButton3_actionPerformed(ActionEvent e) {
        
        IngresarAccionDisciplinarias Frame = new IngresarAccionDisciplinarias(this,"",true,conn);
        Frame.setVisible(true);
        CleanDetail();
         Campo1.setText("");
        SetNotEditable();
        LoadTable();
        // lsm is still null if no row has ever been selected, so the selection is cleared only
        // once it exists.
        if(lsm!=null)
        lsm.clearSelection();
       
    }
}
