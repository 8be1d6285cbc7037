/*
 * Maintains the per_quavovio ranges (ID_rango, desde, hasta, dias, proporcional) in a Swing
 * window. Rows are read into the flat vector columns, which backs the read-only dataModel. When a
 * row is selected, SelectValue reloads it by key into the detail fields, and Campo1 then holds the
 * key used by the update, the delete and the overlap checks. Update goes through jButton5 and then
 * jButton1, which validates, runs Actualizar and reloads. Delete goes through jButton4 and then
 * jButton2, which runs Eliminar and reloads. New rows are entered in an IngresarAguinaldo window
 * opened by jButton3, after which the table is reloaded.
 */
package Ficheros;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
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

/**
 * Maintenance frame for the per_quavovio ranges. The table lists every range, and selecting a
 * row fills the detail fields. The buttons in jPanel2 only arm an edit or delete mode; the change
 * is carried out by the confirm button in jPanel3.
 */
public class CatalogoQuavovio extends JFrame {
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTable jTable1 = new JTable();
    /**
     * Supplied by the constructor and used by every query here; this class never closes it.
     */
    private Connection conn = null;
    public Object[] EncabezadosColumnas = {"Codigo", "Nombre de Cliente" };
    public Object[][] data;
    DefaultTableModel dtm = new DefaultTableModel();
    Font Tahoma=new Font("Tahoma", Font.PLAIN, 11);
    /**
     * Set true by the row selection listener, and checked by jButton5 and jButton4 before they arm
     * a mode.
     */
    public boolean SelectedItem=false;
    private JLabel jLabel2 = new JLabel();
    private JTextField Campo1 = new JTextField();
    ApplicationMessages Ap=new ApplicationMessages();
    GeneralTools Gt=new GeneralTools();

    private JLabel jLabel6 = new JLabel();
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JTextField Campo3 = new JTextField();
    private Vector VEmpleados=new Vector();
    private Vector VIdEmpleados=new Vector();
    /**
     * Kept only to pass on to IngresarAguinaldo when a new record is requested.
     */
    private String IdTipoPlanilla="";
    /**
     * Flat row-major store of the grid: three cells per row in the order ID_rango, desde, hasta,
     * refilled by LoadTable.
     */
    Vector columns = new Vector();
    /**
     * Header names read by dataModel.getColumnName, filled in LoadTable before the model is
     * installed.
     */
    Vector Nombrecolumns = new Vector();
    /**
     * Read-only model over the flat vector. With 9 elements it reports 3 rows, and cell (row 1,
     * col 2) is element 3*1+2 = 5.
     */
    TableModel dataModel = new AbstractTableModel()
    {
        public int getColumnCount() { return 3; }
        public int getRowCount() {
            return columns.size() / 3; }
        // The expression 3 * (row + 1 - 1) + col reduces to 3 * row + col.
        public Object getValueAt(int row, int col) { return columns.elementAt(3 * (row + 1 - 1) + col);
        }
        public String getColumnName(int column) {
          return Nombrecolumns.elementAt(column).toString();
        }
        // Takes the class from the row-0 cell of the column, so the column class depends on what
        // the first row holds.
        public Class getColumnClass(int c) { return getValueAt(0, c).getClass(); }
        public boolean isCellEditable(int row, int col) { return false; }
        // Appends to the end of the flat vector instead of writing at row and column; the table's
        // editor does not call it because isCellEditable returns false.
        public void setValueAt(Object aValue, int row, int column) { columns.add(aValue); }
        };
    private JTextField Campo5 = new JTextField();
    private JLabel jLabel7 = new JLabel();
    private JTextField Campo2 = new JTextField();
    private JLabel jLabel8 = new JLabel();
    private JPanel jPanel2 = new JPanel();
    private XYLayout xYLayout2 = new XYLayout();
    private JButton jButton5 = new JButton();
    private JButton jButton4 = new JButton();
    private JButton jButton3 = new JButton();
    private JPanel jPanel3 = new JPanel();
    private XYLayout xYLayout3 = new XYLayout();
    private JButton jButton1 = new JButton();
    private JButton jButton2 = new JButton();
    /**
     * Holds the items "", "Si" and "No" added at the end of jbInit, so index 0 means that no
     * choice was made.
     */
    private JComboBox Proporcional = new JComboBox();
    private JLabel jLabel9 = new JLabel();

    /**
     * Builds the widgets, then loads the rows. conn must be assigned before LoadTable runs because
     * LoadTable queries through it. Any exception is only printed, so the frame can be left partly
     * set up.
     */
    public CatalogoQuavovio(Connection conn,String IdTipoPlanilla) {
        try {
            this.conn=conn;
            jbInit();
            setResizable(false);
            this.IdTipoPlanilla=IdTipoPlanilla;
            LoadTable();
            Gt.centerFrame(this);
            setIconImage(Gt.logoWiploy);
            setResizable(false);

        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Places every widget at fixed coordinates. The content pane uses a null layout and setBounds,
     * and the three panels use XYConstraints. It also wires each button, the text fields and the
     * row selection listener to its handler.
     */
    private void jbInit() throws Exception {
        Proporcional.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Proporcional_actionPerformed(e);
            }
        });
        // With a null layout, each panel and the scroll pane is shown only where its setBounds
        // rectangle puts it.
        getContentPane().setLayout(null);
        this.setSize(new Dimension(652, 269));
        jPanel3.setLayout(xYLayout3);
        jPanel2.setLayout(xYLayout2);
        this.setTitle(Gt.getNombreEmpresa()+" -  Fichero de Calculo de Aguinaldo");
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setBounds(new Rectangle(330, 5, 305, 120));
        jScrollPane1.setBounds(new Rectangle(5, 5, 320, 225));
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jTable1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                jTable1_mouseClicked(e);
            }
        });
        jLabel2.setText("Código:");
        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));        
        jPanel2.add(jButton5,  new XYConstraints(130, 10, 40, 30));
        jPanel2.add(jButton4,  new XYConstraints(185, 10, 40, 30));
        jPanel2.add(jButton3,  new XYConstraints(75, 10, 40, 30));
        // jButton1 (confirm update) and jButton2 (confirm delete) share the same spot. The
        // SetEditable methods keep only one of them visible at a time.
        jPanel3.add(jButton1,  new XYConstraints(133, 5, 35, 30));
        jPanel3.add(jButton2,  new XYConstraints(133, 5, 35, 30));
        jPanel1.add(jLabel9,  new XYConstraints(5, 35, 75, 15));
        jPanel1.add(Proporcional,  new XYConstraints(105, 30, 70, 20));
        jPanel1.add(jLabel8,  new XYConstraints(180, 60, 40, 15));
        jPanel1.add(Campo2,  new XYConstraints(105, 55, 70, 20));
        jPanel1.add(jLabel7,  new XYConstraints(5, 85, 95, 15));
        jPanel1.add(Campo5,  new XYConstraints(105, 80, 70, 20));
        jPanel1.add(Campo3,  new XYConstraints(220, 55, 70, 20));
        jPanel1.add(jLabel6,  new XYConstraints(5, 60, 75, 15));
        jPanel1.add(Campo1,  new XYConstraints(105, 5, 70, 20));
        jPanel1.add(jLabel2,  new XYConstraints(5, 10, 50, 15));
        getContentPane().add(jPanel3, null);
        
        getContentPane().add(jPanel2, null);
        getContentPane().add(jPanel1, null);
        jScrollPane1.getViewport().add(jTable1,null);
        getContentPane().add(jScrollPane1,null);
        // Row selection, not the mouse handler, is what drives the detail panel.
        ListSelectionModel rowSM = jTable1.getSelectionModel();
        Campo1.setEditable(false);

        rowSM.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                //Ignore extra messages.

                if (e.getValueIsAdjusting()) return;

                ListSelectionModel lsm = (ListSelectionModel) e.getSource();
                if (lsm.isSelectionEmpty()) {
                    System.out.println("No rows are selected.");
                } else {
                    TableModel model = jTable1.getModel();
                    // With several rows selected, only the topmost index is used.
                    int selectedRow = lsm.getMinSelectionIndex();
                    // Column 0 holds ID_rango, which is passed as the key to SelectValue.
                    Object data = model.getValueAt(selectedRow, 0);
                    
                    SelectValue(data.toString());
                    SelectedItem=true;
                    // Choosing another row cancels any armed update or delete mode and locks the
                    // fields again.
                    SetNotEditable();
                }
            }
        });
        // Icons are loaded as classpath resources from path constants in GeneralTools.
        Icon Delete = new ImageIcon(this.getClass().getResource(Gt.FICHEROS_IMAGEN_BORRAR));
        Icon Edit  = new ImageIcon(this.getClass().getResource(Gt.FICHEROS_IMAGEN_EDITAR));
        Icon New   = new ImageIcon(this.getClass().getResource(Gt.FICHEROS_IMAGEN_NUEVO));
        Icon Ok    = new ImageIcon(this.getClass().getResource(Gt.FICHEROS_IMAGEN_OK));
        jLabel9.setText("Proporcianal:");
        jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Proporcional.setFont(new Font("Tahoma", Font.PLAIN, 13));
        // Stays disabled until SetEditableUpdate turns it on.
        Proporcional.setEnabled(false);
        jButton2.setIcon(Ok);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        jButton2.setEnabled(false);
        jButton2.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
        jButton1.setIcon(Ok);
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jButton1.setEnabled(false);
        jButton1.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
        jPanel3.setBounds(new Rectangle(330, 130, 305, 45));
        jPanel3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jButton3.setIcon(New);
        jButton3.setToolTipText("Nuevo Registro");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton3_actionPerformed(e);
            }
        });
        jButton4.setIcon(Delete);
        jButton4.setToolTipText("Eliminar Registro");
        jButton4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton4_actionPerformed(e);
            }
        });
        jButton5.setIcon(Edit);
        jButton5.setToolTipText("Actualizar Registro");
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton5_actionPerformed(e);
            }
        });
        jPanel2.setBounds(new Rectangle(330, 180, 305, 50));
        jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        Campo2.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                Campo2_keyReleased(e);
            }
        });
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        Campo3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Campo3_actionPerformed(e);
            }
        });
        jLabel8.setText("Hasta:");
        jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Campo2.setEditable(false);        
        Campo2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel7.setText("Dias de Salario:");
        jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Campo5.setEditable(false);        
        Campo5.setFont(new Font("Tahoma", Font.PLAIN, 13));
        Campo1.setFont(new Font("Arial", Font.PLAIN, 11));
        Campo3.setFont(new Font("Tahoma", Font.PLAIN, 13));
        this.setResizable(false);
        Campo3.setEditable(false);        
        jLabel6.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel6.setText("Desde:");
        // The insertion order fixes the indices used elsewhere: 0 is blank, 1 is Si, 2 is No.
        Proporcional.addItem("");
        Proporcional.addItem("Si");
        Proporcional.addItem("No");
    }

    private void jTable1_mouseClicked(MouseEvent e) {

    }

    /**
     * Reads every range ordered by desde into the flat vector, installs dataModel and then sets
     * the widths and renderers again. It runs at start and after each update, delete or insert.
     */
    private void LoadTable(){
        try
        {
            Statement stmt=conn.createStatement();
            ResultSet rs=stmt.executeQuery("select * from per_quavovio  ORDER BY desde");
            // The vectors are cleared first so that a reload replaces the rows instead of adding
            // to them.
            columns.removeAllElements();
            Nombrecolumns.removeAllElements();
            Nombrecolumns.add("Código");
            Nombrecolumns.add("Desde");
            Nombrecolumns.add("Hasta");
            while(rs.next()){
                columns.add(rs.getString("ID_rango"));
                columns.add(rs.getString("desde"));
                columns.add(rs.getString("hasta"));
            }
            rs.close();
            stmt.close();
            // Setting the model recreates the table columns, so the widths and renderers below
            // must be applied after this call on every reload.
            jTable1.setModel(dataModel);
            // Columns are looked up by header name, so the three names in Nombrecolumns must stay
            // distinct.
            jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(60);
            jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(120);
            jTable1.getColumn(jTable1.getColumnName(2)).setPreferredWidth(120);
            jTable1.setRowHeight(20);
            jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
            // renderer styles the header (grey, bold, centered), and centerRenderer only centers
            // the body cells.
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment( JLabel.CENTER );
            renderer.setBackground(new Color(224,223,227));
            renderer.setFont(new Font("Verdana", Font.BOLD, 10));
            renderer.setBorder(jTable1.getBorder());
            JTableHeader tj=jTable1.getTableHeader();
            centerRenderer.setHorizontalAlignment( JLabel.CENTER );
            jTable1.getColumn(jTable1.getColumnName(0)).setCellRenderer(centerRenderer);
            jTable1.getColumn(jTable1.getColumnName(1)).setCellRenderer(centerRenderer);
            jTable1.getColumn(jTable1.getColumnName(2)).setCellRenderer(centerRenderer);
            tj.setDefaultRenderer(renderer);
        }
        catch(SQLException e)
        {
            // On a SQL error the message is printed and shown; rows read before the error stay in
            // the vector.
            System.out.println(e);
            Ap.GetMessage("Se Produjo un error: "+e,1,"Mensaje");
        }

    }
    /**
     * Fills the detail fields from the row whose ID_rango equals code, using a bound parameter. If
     * no row matches, the fields keep their previous text, and if several match, the last one
     * wins. SQL errors are only printed.
     */
    public void SelectValue(String code)
    {
        try
        {
            PreparedStatement stmt=conn.prepareStatement("select * FROM per_quavovio wHERE ID_rango = ?");
            stmt.setString(1, code);
            ResultSet rs=stmt.executeQuery();
            while(rs.next())
            {
                Campo1.setText(rs.getString("ID_rango"));
                Campo2.setText(rs.getString("desde"));
                Campo3.setText(rs.getString("hasta"));
                Campo5.setText(rs.getString("dias"));
                // The combo is not editable, so a stored value other than "Si" or "No" leaves the
                // current selection unchanged.
                Proporcional.setSelectedItem(rs.getString("proporcional"));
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
     * Update mode: unlocks desde, hasta, dias and proporcional and shows the enabled jButton1.
     * Campo1 stays locked because it is the key.
     */
    private void SetEditableUpdate()
    {
        Campo2.setEditable(true);
        Campo3.setEditable(true);
        Campo5.setEditable(true);
        Proporcional.setEnabled(true);
        jButton1.setVisible(true);
        jButton2.setVisible(false);
        jButton1.setEnabled(true);
        jButton2.setEnabled(false);
    }
    /**
     * Delete mode: locks every field and shows the enabled jButton2.
     */
    private void SetEditableDelete()
    {
        Campo2.setEditable(false);
        Campo3.setEditable(false);
        Campo5.setEditable(false);
        Proporcional.setEnabled(false);
        jButton1.setVisible(false);
        jButton2.setVisible(true);
        jButton1.setEnabled(false);
        jButton2.setEnabled(true);
    }
    /**
     * Resting state: fields locked, jButton1 shown but disabled, jButton2 hidden.
     */
    private void SetNotEditable()
    {
        Campo2.setEditable(false);
        Campo3.setEditable(false);
        Campo5.setEditable(false);
        Proporcional.setEnabled(false);
        jButton1.setVisible(true);
        jButton2.setVisible(false);
        jButton1.setEnabled(false);
        jButton2.setEnabled(true);
    }
    /**
     * Blanks all detail fields and sets the combo back to index 0, the blank entry.
     */
    public void CleanDetail()
    {
        Campo1.setText("");
        Campo2.setText("");
        Campo3.setText("");
        Campo5.setText("");
        Proporcional.setSelectedIndex(0);
    }

    /**
     * Only arms update mode. The write happens in jButton1_actionPerformed.
     */
    private void jButton5_actionPerformed(ActionEvent e)
    {
        if(SelectedItem==true)
        {
            SetEditableUpdate();
        }
        else
        {
            Ap.GetMessage("No ha seleccionado ningun Registro !!!",2,"Mensaje");
        }
    }

    /**
     * Only arms delete mode. The delete happens in jButton2_actionPerformed.
     */
    private void jButton4_actionPerformed(ActionEvent e)
    {
        if(SelectedItem==true)
        {
            SetEditableDelete();
        }
        else
        {
            Ap.GetMessage("No ha seleccionado ningun Registro !!!",2,"Mensaje");
        }        
    }
     
    /**
     * Writes the four editable values as strings to the row keyed by Campo1. It returns false only
     * on SQLException, after printing it. The update count is not read, so a key that matches no
     * row still returns true.
     */
    private boolean Actualizar()
    {
        boolean band=false;
        try
        {
            String sql="UPDATE per_quavovio sET desde = ?, "+
                                               "hasta = ?, "+
                                               "dias = ?, "+
                                               "proporcional = ? "+
                                               "where ID_rango = ?";
            PreparedStatement stmt=conn.prepareStatement(sql);
            stmt.setString(1, Campo2.getText());
            stmt.setString(2, Campo3.getText());
            stmt.setString(3, Campo5.getText());
            stmt.setString(4, Proporcional.getSelectedItem().toString());
            stmt.setString(5, Campo1.getText());

            System.out.println(sql);
            
            stmt.executeUpdate();

            stmt.close();
            return true;
        }
        catch(SQLException e){
            System.out.println(e);
            return band;
        }
    }

    /**
     * Deletes the row keyed by Campo1. On SQLException it shows the error in a dialog and returns
     * false; otherwise it returns true.
     */
    private boolean Eliminar()
    {
        boolean band=false;
        try
        {
            String sql="delete  from per_quavovio where ID_rango = ?";
            PreparedStatement stmt=conn.prepareStatement(sql);
            stmt.setString(1, Campo1.getText());

            System.out.println(sql);

            stmt.executeUpdate();

            stmt.close();
            return true;
        }
        catch(SQLException e){
            Ap.GetMessage("Se Produjo un error: "+e,3,"Mensaje");
            System.out.println(e);
            return band;
        }
    }

    /**
     * Runs the checks in order and stops at the first failure: desde, hasta and dias must pass
     * IsCurrency, a Si/No choice is required, start must not exceed end, and the range must not
     * overlap another. Only then does it ask for confirmation and update.
     */
    private void jButton1_actionPerformed(ActionEvent e)
    {
        if(!Gt.IsCurrency(Campo2.getText()))
        {
            Ap.GetMessage("El Valor del Rango de Inicio no es valido !!!",2,"Mensaje");
        }
        else
        {
            if(!Gt.IsCurrency(Campo3.getText()))
            {
                Ap.GetMessage("El Valor del Rango de Fin no es valido !!!",2,"Mensaje");
            }
            else
            {
            if(!Gt.IsCurrency(Campo5.getText()))
            {
                Ap.GetMessage("El Valor de losdias de salario no es valido !!!",2,"Mensaje");
            }
            else
            {
                if(Proporcional.getSelectedIndex()==0)
                {
                    Ap.GetMessage("Debe de seleccionar si el pago de este rango sera proporcional !!!",2,"Mensaje");
                }
                else
                {
                    // The comparison is numeric, using TextFieldToDouble, not a comparison of the
                    // field text.
                    if(GeneralTools.TextFieldToDouble(Campo2) > GeneralTools.TextFieldToDouble(Campo3))
                    {
                        Ap.GetMessage("El Valor del Rango de Inicio no puede ser mayor al Rango de Fin !!!", 2, "Mensaje");
                    }
                    else if(VerificarRango(Campo2.getText(), Campo2.getText()))
                    {
                        Ap.GetMessage("El Valor del Rango Inicial esta dentro de un rango ya establecido !!!",2,"Mensaje");
                    }
                    else
                    {
                        // With an existing 100 to 200, an edit to 50 to 250 passes both point
                        // checks. The next check rejects it because 100 < 250 and 200 > 50.
                        if(VerificarRango(Campo3.getText(), Campo3.getText()))
                        {
                            Ap.GetMessage("El Valor del Rango Final esta dentro de un rango ya establecido !!!",2,"Mensaje");
                        }
                        else if(VerificarRango(Campo2.getText(), Campo3.getText()))
                        {
                            Ap.GetMessage("El Rango contiene un rango ya establecido !!!",2,"Mensaje");
                        }
                        else
                        {
                            // Message type 4 returns the user's yes or no, and only yes goes on to
                            // the update.
                            if(Ap.GetMessage("Esta Seguro que desea Actualizar este Registro ?",4,"Mensaje de Sistema"))
                            {
                                if(!Actualizar())
                                {
                                    Ap.GetMessage("Se produjo un Error en la Actualizacion !!!",1,"Mensaje de Sistema");
                                }
                                // The table is reloaded and the fields locked whether or not the
                                // update succeeded.
                                LoadTable();
                                this.SetNotEditable();
                            }
                        }
                    }
                }
            }
            }
        } 
    }

    /**
     * Deletes the row shown in Campo1 after confirmation, then reloads and blanks the detail so
     * the removed row is no longer shown.
     */
    private void jButton2_actionPerformed(ActionEvent e)
    {
        if(Ap.GetMessage("Esta Seguro que desea Eliminar este Registro ?",4,"Mensaje de Sistema"))
        {
            if(!Eliminar())
            {
                Ap.GetMessage("Se produjo un Error en la Eliminacion !!!",1,"Mensaje de Sistema");
            }
            LoadTable();
            this.CleanDetail();
            this.SetNotEditable();
        }                
    }

    /**
     * Opens IngresarAguinaldo with this frame, the connection and IdTipoPlanilla. When setVisible
     * returns, the detail is blanked, the fields are locked and the table is reloaded.
     */
    private void jButton3_actionPerformed(ActionEvent e)
    {        
        IngresarAguinaldo Frame=new IngresarAguinaldo(this,"",true,this.conn,IdTipoPlanilla);
        Frame.setVisible(true);
        this.CleanDetail();
        Campo1.setText("");
        this.SetNotEditable();
        LoadTable();
    }

    private void Campo3_actionPerformed(ActionEvent e)
    {

    }
    /**
     * Returns true when another range reaches strictly into Desde to Hasta (desde < Hasta and
     * hasta > Desde). With an existing range of 100 to 200, the value 150 (Desde and Hasta alike)
     * is rejected, while 100 and 200 pass.
     */
    private boolean VerificarRango(String Desde, String Hasta)
    {
        //En caso de Modificacion
        String sql="select * from per_quavovio where desde < ? and hasta > ? and id_rango <> ?";
        // Stays false unless the query finds a row. Any exception also leaves it false, which
        // reports no overlap.
        boolean band=false;        
        try{

            PreparedStatement stmt=conn.prepareStatement(sql);
            // The arguments are bound crosswise: Hasta goes to desde < ? and Desde goes to hasta >
            // ?, which is the interval overlap test.
            stmt.setString(1, Hasta);
            stmt.setString(2, Desde);
            // Excluding the key in Campo1 keeps the row being edited from overlapping itself.
            stmt.setString(3, Campo1.getText());
            ResultSet rs=stmt.executeQuery();
            if(rs.next())
            {
               band=true;
            }

            rs.close();
            stmt.close();
        }
        catch(Exception e){
          
        }
        return band;
    }

    private void Campo2_keyReleased(KeyEvent e)
    {

    }

    private void Proporcional_actionPerformed(ActionEvent e)
    {
        if(Proporcional.getSelectedIndex()==2)
        {
        }
    }
}
