/*
 * Shows the rows of per_tordevio_tipos as code and name in a table, fills a detail panel for the
 * selected row, and lets the user update or delete that row or open an entry window to add one.
 * LoadTable reads every row into a flat Vector behind an AbstractTableModel. The selection
 * listener passes the chosen code to SelectValue, which fills the detail fields and sets
 * SelectedItem. The edit and delete toolbar buttons only switch the panel into a mode. The confirm
 * button for that mode then runs Actualizar or Eliminar and reloads the list. All queries go
 * through the Connection handed to the constructor.
 */
package Ficheros;

import EllaVex.beansGenericoString;

import Tools.ApplicationMessages;
import Tools.CombosDatos;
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

public class CatalogoTordevio extends JFrame {
    
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTable jTable1 = new JTable();       
    
    /**
     * Connection given to the constructor and used by every query here; this class never closes
     * it.
     */
    private Connection conn=null;              
    
    
    public Object [] EncabezadosColumnas = {"Codigo","Nombre de Cliente"};
    public Object [][] data;
    DefaultTableModel dtm=new DefaultTableModel();
    Font Tahoma = new Font("Tahoma",Font.PLAIN,11);     
    /**
     * Becomes true once a row selection has filled the detail panel, and goes back to false after
     * a delete or a new entry. The edit and delete buttons check it before switching modes.
     */
    public boolean SelectedItem = false;
    
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    /**
     * Code of the displayed row. It is never editable, and it is the key appended to the WHERE
     * clause of both the update and the delete.
     */
    private JTextField Campo1 = new JTextField();
    /**
     * jButton1 confirms an update and jButton2 confirms a delete. Both sit at the same spot in
     * jPanel3, and the mode methods make only one of them visible at a time.
     */
    private JButton jButton1 = new JButton();
    private JButton jButton2 = new JButton();
    private JButton jButton3 = new JButton();
    private JButton jButton4 = new JButton();
    private JButton jButton5 = new JButton();
    ApplicationMessages Ap = new ApplicationMessages();
    GeneralTools Gt = new GeneralTools();

    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JPanel jPanel2 = new JPanel();
    private XYLayout xYLayout2 = new XYLayout();
    Image Logo = new ImageIcon(this.getClass().getResource("Imagenes/LogoWS.png")).getImage();    

    // Flat list of cells: each row takes two consecutive elements (code, name)
    Vector columns = new Vector();
    Vector Nombrecolumns = new Vector();
    /**
     * Read-only two-column model over the flat columns vector, with header text taken from
     * Nombrecolumns.
     */
    TableModel dataModel = new AbstractTableModel()
        {
       public int getColumnCount() { return 2; }         
       // Two elements make one row, so integer division gives the row count, for example 6
       // elements give 3 rows.
       public int getRowCount() { return columns.size()/2;}             
       public Object getValueAt(int row, int col)
       { return columns.elementAt((row+1-1)*2+col); }
       
       public String getColumnName(int column) 
       {return Nombrecolumns.elementAt(column).toString();}
       
       // The column class is taken from the value in row 0. That value is a String because
       // LoadTable stores getString results.
       public Class getColumnClass(int c) {return getValueAt(0, c).getClass();}
       public boolean isCellEditable(int row, int col) {return false;}

       // Appends the value to the end of the flat list instead of replacing the cell at row and
       // column. Since isCellEditable always returns false, the table does not call this for user
       // edits.
       public void setValueAt(Object aValue,int row,int column)
       {
           columns.add(aValue);
              
       }
   
    };

    private JPanel jPanel3 = new JPanel();
    private XYLayout xYLayout3 = new XYLayout();
    /**
     * Captured by the selection listener on its first event, so it stays null until a row has been
     * selected. That is why jButton3 checks it for null.
     */
    private ListSelectionModel lsm = null;
    private JLabel jLabel4 = new JLabel();
    private JTextField Campo2 = new JTextField();
    /**
     * Status combo holding "", "Activo" and "Inactivo". Index 0 means no status chosen, and
     * jButton1 rejects it.
     */
    private JComboBox Campo4 = new JComboBox();
    private JLabel jLabel5 = new JLabel();
    /**
     * Filled by CombosDatos with a leading "--- Seleccionar ---" entry. Actualizar casts its items
     * to beansGenericoString to read the id.
     */
    private JComboBox idClasificacion = new JComboBox();
        
    public CatalogoTordevio(Connection conn) 
    {
        try 
        {            
            this.conn=conn;
            this.setIconImage(Logo);
            // jbInit has to run before LoadTable, because LoadTable sizes the columns and restyles
            // the header of the jTable1 built there.
            jbInit();
            setResizable(false);
            LoadTable();        
            Gt.centerFrame(this);  
            CombosDatos.cargarComboTordevioClasificaciones(conn, idClasificacion, "--- Seleccionar ---");
      		// Replaces the icon set from Logo a few lines earlier, so this one is what the frame
      		// shows.
      		this.setIconImage(Gt.logoWiploy);
      		setResizable(false);	                       
        } 
        catch(Exception e) { e.printStackTrace(); }          
    }

    private void jbInit() throws Exception 
    {
        // Null layout, so each panel is placed by the absolute bounds set below.
        this.getContentPane( ).setLayout(null);
        this.setSize(new Dimension(704, 270));
        setTitle(Gt.getNombreEmpresa()+" -  Fichero de Tordevio");
        jPanel3.setLayout(xYLayout3);
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setBounds(new Rectangle(330, 5, 365, 115));
        jScrollPane1.setBounds(new Rectangle(5, 5, 320, 220));
        jPanel2.setLayout(xYLayout2);
        // With auto-resize off, the preferred widths of 40 and 260 set in LoadTable are kept
        // instead of being stretched to fit the viewport.
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jTable1.addMouseListener(new java.awt.event.MouseAdapter() 
        {
          public void mouseClicked(MouseEvent e) 
          {
            jTable1_mouseClicked(e);
          }
    });
        
    jLabel2.setText("C\u00f3digo:");
    jLabel2.setFont(new java.awt.Font("Tahoma",Font.PLAIN,13));
    jLabel3.setText("Nombre:");
    jLabel3.setFont(new java.awt.Font("Tahoma",Font.PLAIN,13));
    jButton1.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
    jButton1.setEnabled(false);
    jButton2.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
    jButton2.setEnabled(false);
    jPanel1.add(idClasificacion, new XYConstraints(78, 53, 275, 20));
    jPanel1.add(jLabel5, new XYConstraints(3, 58, 95, 15));
    jPanel1.add(Campo4, new XYConstraints(78, 78, 110, 20));
    jPanel1.add(Campo2, new XYConstraints(78, 28, 275, 20));
    jPanel1.add(jLabel4, new XYConstraints(3, 83, 50, 15));
    jPanel1.add(Campo1, new XYConstraints(78, 3, 45, 20));
    jPanel1.add(jLabel3, new XYConstraints(3, 33, 50, 15));
    jPanel1.add(jLabel2, new XYConstraints(3, 8, 50, 15));
    jPanel2.add(jButton5, new XYConstraints(148, 8, 40, 30));
    jPanel2.add(jButton4, new XYConstraints(203, 8, 40, 30));
    jPanel2.add(jButton3, new XYConstraints(93, 8, 40,30));
    // Both confirm buttons share these constraints. SetEditableUpdate, SetEditableDelete and
    // SetNotEditable decide which one shows.
    jPanel3.add(jButton1, new XYConstraints(151, 5, 35, 30));
    jPanel3.add(jButton2, new XYConstraints(151, 5, 35, 30));
    this.getContentPane().add(jPanel3, null);
    this.getContentPane().add(jPanel2, null);
    this.getContentPane().add(jPanel1, null);
    jScrollPane1.getViewport().add(jTable1, null);
    this.getContentPane().add(jScrollPane1, null);        
      ListSelectionModel rowSM = jTable1.getSelectionModel();   
    jButton3.addActionListener(new java.awt.event.ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
        jButton3_actionPerformed(e);
      }
    });
      jButton2.addActionListener(new java.awt.event.ActionListener() 
      {
        public void actionPerformed(ActionEvent e) 
        {
          jButton2_actionPerformed(e);
        }
      });    
    jButton1.addActionListener(new java.awt.event.ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
        jButton1_actionPerformed(e);
      }
    });
    jButton4.addActionListener(new java.awt.event.ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
        jButton4_actionPerformed(e);
      }
    });
    jButton5.addActionListener(new java.awt.event.ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
        jButton5_actionPerformed(e);
      }
    });      
    Campo1.setEditable(false);    
    rowSM.addListSelectionListener(new ListSelectionListener() 
    {
        public void valueChanged(ListSelectionEvent e) 
        {
            // Ignores intermediate events while the selection is still changing, so SelectValue
            // runs once per finished selection.
            if (e.getValueIsAdjusting()) { return; }
            lsm = (ListSelectionModel)e.getSource();           
            // The selection becomes empty after clearSelection in Eliminar or jButton3. In that
            // case the detail fields are left as they are.
            if (lsm.isSelectionEmpty()) { System.out.println("No rows are selected.");
            } 
            else 
            {               
              TableModel model1=jTable1.getModel();
              // Takes the lowest selected index, so with several rows selected the first one is
              // shown. No sorter is set, so the view index is used directly as the model index.
              int selectedRow=lsm.getMinSelectionIndex();                                          
              Object data = model1.getValueAt(selectedRow, 0);                                  
              SelectValue(data.toString());    
              SelectedItem = true;
              // Picking another row cancels any pending edit or delete mode. The fields are then
              // locked over the freshly loaded values.
              SetNotEditable();
            }
        }
    });
    
    jLabel5.setText("Clasificacion:");
    jLabel5.setFont(new java.awt.Font("Tahoma",Font.PLAIN,13));

    idClasificacion.setFont(new java.awt.Font("Tahoma",Font.PLAIN,13));
    idClasificacion.setEnabled(false);
    Icon Delete = new ImageIcon (getClass().getResource(Gt.FICHEROS_IMAGEN_BORRAR));
    Icon Edit = new ImageIcon (getClass().getResource(Gt.FICHEROS_IMAGEN_EDITAR));
    Icon New = new ImageIcon (getClass().getResource(Gt.FICHEROS_IMAGEN_NUEVO));
    Icon Ok = new ImageIcon (getClass().getResource(Gt.FICHEROS_IMAGEN_OK));
    
    jButton4.setToolTipText("Eliminar Registro");
    Campo4.setFont(new java.awt.Font("Tahoma",Font.PLAIN,13));
    Campo4.setEnabled(false);
    Campo2.setFont(new java.awt.Font("Tahoma",Font.PLAIN,13));
    Campo2.setEditable(false);
    jLabel4.setFont(new java.awt.Font("Tahoma",Font.PLAIN,13));
    jLabel4.setText("Estado:");
    jButton1.setIcon(Ok);
    jButton2.setIcon(Ok);
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    jButton5.setToolTipText("Actualizar Registro");
    jButton3.setToolTipText("Nuevo Registro");
    jPanel3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel3.setBounds(new Rectangle(330, 125, 365, 45));
    Campo1.setFont(new java.awt.Font("Tahoma",Font.PLAIN,13));
    jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel2.setBounds(new Rectangle(330, 175, 365, 50));
    jButton4.setIcon(Delete);
    jButton5.setIcon(Edit);
    jButton3.setIcon(New);
    // The empty first item is the "nothing chosen" state that CleanDetail restores and jButton1
    // checks for.
    Campo4.addItem("");
    Campo4.addItem("Activo");
    Campo4.addItem("Inactivo");                    
    }

    private void jTable1_mouseClicked(MouseEvent e)
    {               
        
    }

    /**
     * Clears and refills both vectors on each call, so repeated reloads after an update, delete or
     * insert do not stack rows. Rows arrive ordered by name, and each row adds its id and then its
     * name to the flat list.
     */
    private void LoadTable()
    {
        try
        {
            Statement stmt=conn.createStatement();
            ResultSet rs=stmt.executeQuery("select * from per_tordevio_tipos oRDER BY nombre_tipo_incapacidad");                
            columns.removeAllElements();
            Nombrecolumns.removeAllElements();       
            Nombrecolumns.add("C\u00f3d.");
            Nombrecolumns.add("Nombre");
            while(rs.next())
            {
                columns.add(rs.getString("id_tipo_incapacidad"));
                columns.add(rs.getString("nombre_tipo_incapacidad"));
            }
            rs.close();
            stmt.close();                                             
            jTable1.setModel(dataModel);
    		// Looks columns up by their header text ("Cód." and "Nombre") to set the preferred
    		// widths.
    		jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(40);	       								    		
    		jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(260);
            jTable1.setRowHeight(20);
            jTable1.setFont(new java.awt.Font("Tahoma",Font.PLAIN,13));	       		    		
	       					
			// One renderer becomes the header's default, giving centered bold Verdana on a grey
			// background in both columns.
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(SwingConstants.CENTER); 
			renderer.setBackground(new java.awt.Color(224, 223, 227));
			renderer.setFont(new java.awt.Font("Verdana", Font.BOLD, 10));
			renderer.setBorder(jTable1.getBorder());
				
			JTableHeader tj=jTable1.getTableHeader();
				
			tj.setDefaultRenderer(renderer);       
        }        
        catch(SQLException e)
        { 
            System.out.println(e); 
            Ap.GetMessage("Se produjo un Error:\n"+e,1,"Error de Base de Datos");
        }        
    }
    
    /**
     * Loads one row by code into the detail panel. The code is appended as-is into the WHERE
     * clause. If no row matches, the fields keep their previous values.
     */
    public void SelectValue(String code)
    {
        try
        {
            Statement stmt=conn.createStatement();
            ResultSet rs=stmt.executeQuery("select * FROM per_tordevio_tipos wHERE id_tipo_incapacidad = "+code);                
            while(rs.next())
            {
                Campo1.setText(rs.getString("id_tipo_incapacidad"));
                Campo2.setText(rs.getString("nombre_tipo_incapacidad"));
                // JComboBox matches the selection with equals. The probe object carries only the
                // classification id and an empty second value.
                idClasificacion.setSelectedItem(new beansGenericoString(rs.getString("id_clasificacion"),""));
                // An ACTIVO value of "A" shows "Activo". Every other value shows "Inactivo".
                if(rs.getString("ACTIVO").equals("A")){Campo4.setSelectedItem("Activo");}
                else {Campo4.setSelectedItem("Inactivo");}                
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
     * Update mode: name, status and classification become editable, and only the update confirm
     * button is shown and enabled.
     */
    private void SetEditableUpdate()
    {
        Campo2.setEditable(true);
        Campo4.setEnabled(true);

        idClasificacion.setEnabled(true);
        
        jButton1.setEnabled(true);
        jButton2.setEnabled(false);
        jButton1.setVisible(true);
        jButton2.setVisible(false);
    }
    
    /**
     * Delete mode: every field is locked, and only the delete confirm button is shown and enabled.
     */
    private void SetEditableDelete()
    {
        Campo2.setEditable(false);
        Campo4.setEnabled(false);
        idClasificacion.setEnabled(false);
        jButton1.setEnabled(false);
        jButton2.setEnabled(true);
        jButton1.setVisible(false);
        jButton2.setVisible(true);
    }
    
    /**
     * Read-only mode: fields are locked, and jButton1 stays visible but disabled, so neither
     * confirm action can run.
     */
    private void SetNotEditable()
    {
        Campo2.setEditable(false);
        Campo4.setEnabled(false);
        idClasificacion.setEnabled(false);
        jButton1.setEnabled(false);
        jButton2.setEnabled(false);
        jButton1.setVisible(true);
        jButton2.setVisible(false);        
    }
    
    /**
     * Resets the detail panel to its placeholders. setSelectedIndex(0) relies on the
     * classification combo already holding its placeholder entry.
     */
    public void CleanDetail()
    {
        Campo2.setText("");
        Campo1.setText("");
        idClasificacion.setSelectedIndex(0);
        Campo4.setSelectedItem("");
    }

    private void jButton5_actionPerformed(ActionEvent e)
    {
        // Edit mode is only entered when a row has been loaded by the selection listener.
        if(SelectedItem==true) {SetEditableUpdate();}
        else{ Ap.GetMessage("No ha seleccionado ningun Registro !!!", 2,"Mensaje" ); }
    }

    private void jButton4_actionPerformed(ActionEvent e)
    {
        if(SelectedItem==true) {SetEditableDelete();}
        else{ Ap.GetMessage("No ha seleccionado ningun Registro !!!", 2,"Mensaje" ); }
    }
    
    /**
     * Writes the edited name, classification and status back for the code in Campo1. Returns true
     * on success. On SQLException it logs, shows a message and returns false, so jButton1 skips
     * the reload.
     */
    private boolean Actualizar()
    {
        boolean band = false;
        try
        {
            String sql;

            sql = "UPDATE per_tordevio_tipos sET nombre_tipo_incapacidad = ?, ";
            // The selected item is cast to beansGenericoString. jButton1 has already rejected
            // index 0 before this runs.
            sql+= "id_clasificacion = " + ((beansGenericoString)idClasificacion.getSelectedItem()).getId() + ", ";
            // Stores only the first letter of the status, so "Activo" gives 'A' and "Inactivo"
            // gives 'I'. The empty item must not reach here, because substring(0,1) of "" throws.
            sql+= "ACTIVO = '" + Campo4.getSelectedItem().toString().substring(0,1) + "' ";            
            sql+= "where id_tipo_incapacidad = " + Campo1.getText() + "";
            System.out.println(sql);
            PreparedStatement stmt=conn.prepareStatement(sql);
            try {
            // The name is the only bound parameter. The classification id, status letter and code
            // are already in the SQL text.
            stmt.setString(1, Campo2.getText());
            stmt.executeUpdate();                 
            } finally { stmt.close(); }
            return(true);
        }
        catch(SQLException e)
        {
            System.out.println(e);            
            Gt.WriteLog(e.toString(), conn);
            Ap.GetMessage("Se produjo un Error:\n"+e,1,"Error de Base de Datos");
            return(false);
        }
        
    }
	
    /**
     * Deletes the row whose code is in Campo1. On SQLException the database error code is passed
     * to GetBdMessage and false is returned.
     */
    private boolean Eliminar()
    {
      boolean band = false;
      try
      {
        Statement stmt=conn.createStatement();        
        String sql= "delete  from per_tordevio_tipos where id_tipo_incapacidad = " + Campo1.getText() + "";        

        System.out.println(sql);
        stmt.executeUpdate(sql);                         
        stmt.close();
      }   
      catch(SQLException e) 
      { 
        System.out.println(e + " " + e.getErrorCode());        
        Gt.WriteLog(e.toString(), conn);
        Ap.GetBdMessage(e.getErrorCode());
        return(false);
      }             
        // On success the selection is cleared, which sends the listener into its empty-selection
        // branch. lsm is set by then, because reaching delete mode requires a prior selection.
        lsm.clearSelection();
         return(true);
    }

    /**
     * Checks in order that the name is non-empty, a classification is chosen and a status is
     * chosen, stopping at the first failure. It then asks for confirmation and updates, and only
     * after a successful update does it reload and lock the panel.
     */
    private void jButton1_actionPerformed(ActionEvent e)
    {
        if(Campo2.getText().length()==0)
        {            
            Ap.GetMessage("El nombre de la unidad de medida no puede ser vacia !!!",3, "Mensaje de Sistema");
            Campo2.grabFocus();
            return;
        }
        if (idClasificacion.getSelectedIndex()==0)
        {
            Ap.GetMessage("Debe de seleccionar la clasificacion.",3, "Mensaje de Sistema");
            return;
        }
        if (Campo4.getSelectedIndex()==0)
        {
            Ap.GetMessage("Debe de seleccionar el estado.",3, "Mensaje de Sistema");
            return;
        }
        
        if(Ap.GetMessage("Esta Seguro que desea Actualizar este Registro ?",4, "Mensaje de Sistema")==true)
        {
            if(Actualizar())
            {
            LoadTable();
            SetNotEditable();
            }
        }

    }

    /**
     * After confirmation the list is reloaded and the panel is reset whether or not Eliminar
     * succeeded, because its return value is not checked.
     */
    private void jButton2_actionPerformed(ActionEvent e)
    {
        if(Ap.GetMessage("Esta Seguro que desea Eliminar este Registro ?",4, "Mensaje de Sistema")==true)
        {
            Eliminar();
            LoadTable();
            CleanDetail();
            SelectedItem = false;
            SetNotEditable();
        }    
    }

    /**
     * Opens IngresarIncapacidad with this frame, an empty string, true and the shared connection.
     * It then clears the detail, drops any pending mode, reloads the list and clears the
     * selection.
     */
    private void jButton3_actionPerformed(ActionEvent e)
    {
        IngresarIncapacidad Frame = new IngresarIncapacidad(this, "", true, conn);
        Frame.setVisible(true);
        CleanDetail();
        SelectedItem = false;
        Campo1.setText("");
        SetNotEditable();
        LoadTable();
        // lsm is still null if no row has ever been selected, hence the check.
        if(lsm!=null){lsm.clearSelection();}
        
    }

 
    
}
