/*
 * Shows the rows of the per_altas_tipos table (code and name) in a Swing table, with a side panel
 * that shows one row's details and lets the user update or delete it, or open IngresarAlta to add
 * a new one. LoadTable reads the rows into the flat Vector columns, and the anonymous dataModel
 * reads that vector two entries per row. Selecting a row makes SelectValue query that id and fill
 * Campo1, Campo2 and Campo4. It also sets the shared SelectedItem flag, which the edit and delete
 * buttons check. Those buttons switch modes through the Set* methods, and the confirm buttons run
 * Actualizar or Eliminar and then reload the table.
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
import javax.swing.ScrollPaneConstants;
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

public class CatalogoAltas  extends JFrame
{
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTable jTable1 = new JTable();
    private Connection conn=null;
    public Object[] EncabezadosColumnas = {"Codigo" , "Nombre de Cliente"};
    public Object[][] data;
    DefaultTableModel dtm = new DefaultTableModel();
    Font Tahoma = new Font("Tahoma", Font.PLAIN, 11);
    /**
     * Set to true by the selection listener once a row's details are loaded, and set to false by
     * CleanDetail. The edit and delete buttons refuse to act while it is false.
     */
    public boolean SelectedItem=false;
    private JLabel jLabel2 = new JLabel();
    private JLabel jLabel3 = new JLabel();
    private JTextField Campo1 = new JTextField();
    private JButton jButton1 = new JButton();
    private JButton jButton2 = new JButton();
    private JButton jButton3 = new JButton();
    private JButton jButton4 = new JButton();
    private JButton jButton5 = new JButton();
    ApplicationMessages Ap=new ApplicationMessages();
    GeneralTools Gt = new GeneralTools();
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JPanel jPanel2 = new JPanel();
    private XYLayout xYLayout2 = new XYLayout();
    Image Logo = new ImageIcon(this.getClass().getResource("Imagenes/LogoWS.png")).getImage();
    /**
     * Flat list with two entries per record, id then name, so record r sits at indices 2r and
     * 2r+1. Only LoadTable refills it.
     */
    Vector columns = new Vector();
    /**
     * Header names for dataModel, rebuilt on every LoadTable call.
     */
    Vector Nombrecolumns = new Vector();
   /**
    * Read-only view over the flat columns vector, so reloading the data only means refilling that
    * vector and setting this model again.
    */
   TableModel dataModel = new AbstractTableModel() {

     public int getColumnCount() {
       return 2;
     }

     public int getRowCount() {
       // Each record takes two entries, so for example 3 records give 6 entries and 3 rows.
       return columns.size() / 2;
     }

     public Object getValueAt(int row, int col) {
      // Since 2*(row+1-1) reduces to 2*row, row 1 column 1 reads index 3, which is the name of the
      // second record.
      return columns.elementAt(2*(row+1-1) + col);
    }

    public String getColumnName(int column) {
       return Nombrecolumns.elementAt(column).toString();
     }

     public Class getColumnClass(int c) {
       // The class is taken from the value in row 0 of that column, and LoadTable stores those
       // values through getString.
       return getValueAt(0, c).getClass();
     }

     public boolean isCellEditable(int row, int col) {
       // Cells are never edited in place; changes go through the detail fields and the confirm
       // buttons.
       return false;
     }

     public void setValueAt(Object aValue, int row, int column) {
      columns.add(aValue);
     }
   };
    private JPanel jPanel3 = new JPanel();
    private XYLayout xYLayout3 = new XYLayout();

    /**
     * Stays null until the first selection event stores the table's selection model here, which is
     * why jButton3's handler checks it for null. Eliminar can only run after a selection, because
     * its button is enabled only after SelectedItem is set.
     */
    private ListSelectionModel lsm=null;
    private JLabel jLabel4 = new JLabel();
    private JTextField Campo2 = new JTextField();
    /**
     * Status combo whose first letter is written to the ACTIVO column.
     */
    private JComboBox Campo4 = new JComboBox();

    public CatalogoAltas(Connection conn)
    {
        try
        {
            this.conn=conn;
            this.setIconImage(Logo);
            // The frame is laid out before LoadTable because LoadTable sets the model and column
            // widths on jTable1, which jbInit has already placed in the scroll pane.
            jbInit();
            this.setResizable(false);
            this.LoadTable();
            Gt.centerFrame(this);
            this.setIconImage(GeneralTools.logoWiploy);
            this.setResizable(false);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        // The content pane uses absolute bounds for the three panels and the scroll pane, while
        // each panel places its own children with XYLayout.
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(639, 239));
        this.setTitle(GeneralTools.getNombreEmpresa()+" -  Fichero de Tipos de Altas");
        jPanel3.setLayout(xYLayout3);
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setBounds(new Rectangle(330, 5, 295, 90));
        jScrollPane1.setBounds(new Rectangle(5, 5, 320, 195));
        jPanel2.setLayout(xYLayout2);
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jTable1.addMouseListener(new MouseAdapter()
        {
           public void mouseClicked(MouseEvent e)
           {
              jTable1_mouseClicked(e);
           }
        });

        jLabel2.setText("C\u00f3digo:");
        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel3.setText("Nombre:");
        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
        // Both confirm buttons start disabled, and only SetEditableUpdate or SetEditableDelete
        // turns one of them on.
        jButton1.setEnabled(false);
        jButton2.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
        jButton2.setEnabled(false);
        jPanel1.add(Campo4,       new XYConstraints(70, 55, 110, 20));
        jPanel1.add(Campo2,      new XYConstraints(70, 30, 210, 20));
        jPanel1.add(jLabel4,        new XYConstraints(5, 60, 50, 15));
        jPanel1.add(Campo1,            new XYConstraints(70, 5, 45, 20));
        jPanel1.add(jLabel3,            new XYConstraints(5, 35, 50, 15));
        jPanel1.add(jLabel2,           new XYConstraints(5, 10, 50, 15));
        jPanel2.add(jButton5,       new XYConstraints(130, 10, 40, 30));
        jPanel2.add(jButton4,           new XYConstraints(185, 10, 40, 30));

        jPanel2.add(jButton3,        new XYConstraints(75, 10, 40, 30));
        // jButton1 and jButton2 share the same spot in jPanel3. The Set* methods keep only one
        // visible, so that slot acts as either confirm-update or confirm-delete.
        jPanel3.add(jButton1,      new XYConstraints(128, 5, 35, 30));
        jPanel3.add(jButton2,        new XYConstraints(128, 5, 35, 30));
        this.getContentPane().add(jPanel3, null);
        this.getContentPane().add(jPanel2, null);

        this.getContentPane().add(jPanel1, null);
        jScrollPane1.getViewport().add(jTable1, null);
        this.getContentPane().add(jScrollPane1, null);


        ListSelectionModel rowSM = jTable1.getSelectionModel();
        jButton3.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(ActionEvent e)
           {
              jButton3_actionPerformed(e);
           }
        });
        jButton2.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(ActionEvent e)
           {
              jButton2_actionPerformed(e);
           }
        });
        jButton1.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(ActionEvent e)
           {
              jButton1_actionPerformed(e);
           }
        });
        jButton4.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(ActionEvent e)
           {
              jButton4_actionPerformed(e);
           }
        });
        jButton5.addActionListener(new java.awt.event.ActionListener() {
           public void actionPerformed(ActionEvent e)
           {
              jButton5_actionPerformed(e);
           }
        });

        // The code field is never made editable, because its text is the key used in the UPDATE
        // and DELETE statements.
        Campo1.setEditable(false);
        rowSM.addListSelectionListener(new ListSelectionListener()
        {
           public void valueChanged(ListSelectionEvent e)
           {
              //Ignore extra messages.
              if ( e.getValueIsAdjusting() )
              {
                 return;
              }

              // The model is cached in lsm so that Eliminar and jButton3's handler can clear the
              // selection later.
              lsm = (ListSelectionModel)e.getSource();
              if (lsm.isSelectionEmpty())
              {
                 System.out.println("No rows are selected.");
              } else
              {
                 TableModel model = jTable1.getModel();
                 // With several rows selected, the lowest index wins, and column 0 of that row
                 // holds the id passed to SelectValue.
                 int selectedRow = lsm.getMinSelectionIndex();
                 Object data = model.getValueAt(selectedRow, 0);
                 SelectValue(data.toString());
                 SelectedItem=true;
                 // A new selection cancels any pending edit or delete mode, so a confirm button
                 // can't act on stale fields.
                 SetNotEditable();
              }
           }
        });
        Icon Delete = new ImageIcon(this.getClass().getResource(Gt.FICHEROS_IMAGEN_BORRAR));
        Icon Edit = new ImageIcon(this.getClass().getResource(Gt.FICHEROS_IMAGEN_EDITAR));
        Icon New = new ImageIcon(this.getClass().getResource(Gt.FICHEROS_IMAGEN_NUEVO));
        Icon Ok = new ImageIcon(this.getClass().getResource(Gt.FICHEROS_IMAGEN_OK));
        jButton4.setToolTipText("Eliminar Registro");

        Campo4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Campo4.setEnabled(false);
        Campo2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Campo2.setEditable(false);
        jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel4.setText("Estado:");
        jButton1.setIcon(Ok);
        jButton2.setIcon(Ok);
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        jButton5.setToolTipText("Actualizar Registro");
        jButton3.setToolTipText("Nuevo Registro");
        jPanel3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel3.setBounds(new Rectangle(330, 100, 295, 45));
        Campo1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel2.setBounds(new Rectangle(330, 150, 295, 50));
        jButton4.setIcon(Delete);
        jButton5.setIcon(Edit);
        jButton3.setIcon(New);
        // The blank first item makes index 0 mean "no status chosen". jButton1's check rejects it,
        // and CleanDetail selects it again.
        Campo4.addItem("");
        Campo4.addItem("Activo");
        Campo4.addItem("Inactivo");

    }

    private void jTable1_mouseClicked(MouseEvent e)
    {
    }

    /**
     * Reloads every row ordered by name, sets the model again and styles the columns and header.
     * It runs after each insert, update and delete, so the table always reflects the database.
     */
    private void LoadTable()
    {
        try
        {
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery("select * from per_altas_tipos oRDER BY nombre_tipo_alta");
            // Both vectors are emptied first, so reloading does not append duplicates to the
            // earlier rows.
            columns.removeAllElements();
            Nombrecolumns.removeAllElements();
            Nombrecolumns.add("Cód.");
            Nombrecolumns.add("Nombre");
            while (rs.next())
            {
                columns.add(rs.getString("id_tipo_alta"));
                columns.add(rs.getString("nombre_tipo_alta"));
            }
            rs.close();
            stmt.close();
            jTable1.setModel(dataModel);
            // Columns are looked up by their header text, which comes from the Nombrecolumns
            // entries just added.
            jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(40);
            jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(260);
            jTable1.setRowHeight(20);
            jTable1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
            // A single renderer is shared by all header cells, giving them centered bold text on a
            // grey background.
            DefaultTableCellRenderer renderer =    new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(SwingConstants.CENTER);
            renderer.setBackground(new Color(224, 223, 227));
            renderer.setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
            renderer.setBorder(jTable1.getBorder());
            JTableHeader tj = jTable1.getTableHeader();
            tj.setDefaultRenderer(renderer);

        } catch (SQLException e)
        {
            System.out.println(e);
            Ap.GetMessage(e.toString(), 1, "");
        }
    }
    /**
     * Fills the detail fields for one id. If several rows match, the last one wins, and if none
     * match, the fields keep their previous values.
     */
    public void SelectValue(String code)
    {
        try
        {
            PreparedStatement stmt = conn.prepareStatement("select * FROM per_altas_tipos wHERE id_tipo_alta = ?");
            stmt.setString(1, code);
            ResultSet rs    = stmt.executeQuery();
            while(rs.next())
            {
                Campo1.setText(rs.getString("id_tipo_alta"));
                Campo2.setText(rs.getString("nombre_tipo_alta"));
                // Only "A" maps to Activo, and any other value in ACTIVO is shown as Inactivo.
                if(rs.getString("ACTIVO").equals("A"))
                    Campo4.setSelectedItem("Activo");
                else
                    Campo4.setSelectedItem("Inactivo");
            }
            rs.close();
            stmt.close();
        }
        catch (SQLException e)
        {
           System.out.println(e);
        }
    }
    /**
     * Update mode unlocks name and status and shows the confirm-update button in the shared slot.
     */
    private void SetEditableUpdate()
    {
        Campo2.setEditable(true);
        Campo4.setEnabled(true);
        jButton1.setEnabled(true);
        jButton2.setEnabled(false);
        jButton1.setVisible(true);
        jButton2.setVisible(false);

    }
    /**
     * Delete mode keeps the fields locked and shows the confirm-delete button in the shared slot.
     */
    private void SetEditableDelete()
    {
        Campo2.setEditable(false);
        Campo4.setEnabled(false);
        jButton1.setEnabled(false);
        jButton2.setEnabled(true);
        jButton1.setVisible(false);
        jButton2.setVisible(true);
    }

    /**
     * Neutral state: fields locked and jButton1 visible but disabled, the same as right after
     * jbInit.
     */
    private void SetNotEditable()
    {
        Campo2.setEditable(false);
        Campo4.setEnabled(false);
        jButton1.setEnabled(false);
        jButton2.setEnabled(false);
        jButton1.setVisible(true);
        jButton2.setVisible(false);
    }
    /**
     * Clears the fields and the flag but not the table selection, so a fresh selection is needed
     * before edit or delete work again.
     */
    public void CleanDetail()
    {
        Campo2.setText("");
        Campo1.setText("");
        Campo4.setSelectedItem("");
        SelectedItem=false;
    }

    /**
     * Only switches to update mode; the write happens later through jButton1.
     */
    private void jButton5_actionPerformed(ActionEvent e)
    {
        if(SelectedItem)
            SetEditableUpdate();
        else
            Ap.GetMessage("No ha seleccionado ningun Registro !!!",2,"Mensaje");
    }

    private void jButton4_actionPerformed(ActionEvent e)
    {
        if(SelectedItem)
            SetEditableDelete();
        else
            Ap.GetMessage("No ha seleccionado ningun Registro !!!",2,"Mensaje");
    }

    /**
     * Writes the edited name and status for the code in Campo1, returning true on success, or
     * false after logging the error and showing a message.
     */
    private boolean Actualizar()
    {
        boolean band=false;
        try
        {
            String sql="UPDATE per_altas_tipos sET nombre_tipo_alta = ?, "+
                       "ACTIVO = ? "+
                       "where id_tipo_alta = ?";
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo2.getText());
            // The first letter of the status is stored, giving "A" for Activo and "I" for
            // Inactivo. jButton1 rejects index 0 before this runs.
            stmt.setString(2, Campo4.getSelectedItem().toString().substring(0,1));
            stmt.setString(3, Campo1.getText());
            System.out.println(sql);
             //>Ejecuta la sentencia sql
            stmt.executeUpdate();
            stmt.close();
            return true;
        } catch (SQLException e) {
                System.out.println(e);
            Gt.WriteLog(e.toString(),conn);
            Ap.GetMessage(e.toString(), 1, "");
            return false;
        }

    }
    /**
     * Deletes the row whose code is in Campo1. Errors are shown through GetBdMessage using the
     * driver's vendor error code rather than the exception text.
     */
    private boolean Eliminar()
    {
        boolean band=false;
        try
        {
            String sql="delete  from per_altas_tipos where id_tipo_alta = ?";
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo1.getText());
            System.out.println(sql);
            stmt.executeUpdate();
            stmt.close();


        }
        catch (SQLException e)
        {
           System.out.println(e+" "+e.getErrorCode());
          Gt.WriteLog(e.toString(),conn);
          Ap.GetBdMessage(e.getErrorCode());
          return false;

        }
        // Clearing the selection fires the listener with an empty selection, which only prints a
        // line and leaves the detail fields as they are.
        lsm.clearSelection();
       return true;
    }

    /**
     * Checks that the name is filled and a status is chosen, then asks for confirmation before
     * writing.
     */
    private void jButton1_actionPerformed(ActionEvent e)
    {
        if(Campo2.getText().length()==0)
        {
           Ap.GetMessage("El nombre de la unidad de medida no puede ser vacia !!!",3,"Mensaje de Sistema");
           Campo2.grabFocus();
           return;
        }
        if(Campo4.getSelectedIndex()==0)
        {
           Ap.GetMessage("Debe seleccionar un estado !!!",3,"Mensaje de Sistema");
           Campo4.grabFocus();
           return;
        }
        if(Ap.GetMessage("Esta Seguro que desea Actualizar este Registro ?",4,"Mensaje de Sistema"))
        {
            // The result of Actualizar is not checked, so the table is reloaded and the fields
            // locked whether or not the update succeeded.
            Actualizar();
            this.LoadTable();
            this.SetNotEditable();
        }
    }

    private void jButton2_actionPerformed(ActionEvent e)
    {
        // After a confirmed delete, the table is reloaded and the detail panel cleared, since the
        // shown row no longer exists.
        if(Ap.GetMessage("Esta Seguro que desea Eliminar este Registro ?",4,"Mensaje de Sistema"))
        {
           this.Eliminar();
           this.LoadTable();
           this.CleanDetail();
           this.SetNotEditable();
        }

    }

    private void jButton3_actionPerformed(ActionEvent e)
    {
        // Opens the insert window with this frame and the shared connection. The steps that follow
        // reset the detail panel and reload the table.
        IngresarAlta Frame = new IngresarAlta(this,"",true,this.conn);
        Frame.setVisible(true);
        this.CleanDetail();
        Campo1.setText("");
        this.SetNotEditable();
        this.LoadTable();
        // lsm is still null if no row was ever selected, so it is cleared only when it exists.
        if(lsm!=null)
        lsm.clearSelection();
    }
}
