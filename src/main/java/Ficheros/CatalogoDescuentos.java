/*
 * Shows the discount records of table per_descuentos in a two-column list and lets the user view,
 * edit, delete or add them through a connection passed to the constructor. LoadTable runs the
 * query and fills a flat Vector that the anonymous table model reads. Selecting a row calls
 * SelectValue to load that record into the detail fields and locks the form. The edit and delete
 * buttons check the shared SelectedItem flag and then unlock the form, showing one of two confirm
 * buttons that sit in the same place. Each confirmed change, and each return from the new-record
 * window, runs the SQL and then LoadTable again.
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

/**
 * Frame whose every query goes through the Connection stored by the constructor, so that
 * connection must stay open while the window is in use.
 */
public class CatalogoDescuentos extends JFrame {

    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTable jTable1 = new JTable();
      private Connection conn = null;
      public Object[] EncabezadosColumnas =  { "Codigo", "Nombre de Cliente" };
      public Object[][] data;
      DefaultTableModel dtm = new DefaultTableModel();
      Font Tahoma = new Font("Tahoma", Font.PLAIN, 11);
      /**
       * Set to true by the selection listener when a row is chosen and to false when the selection
       * becomes empty; the edit and delete buttons read it before unlocking the form.
       */
      public boolean SelectedItem = false;
      private JLabel jLabel2 = new JLabel();
      private JLabel jLabel3 = new JLabel();
      private JTextField Campo1 = new JTextField();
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
      /**
       * The path has no leading slash, so getResource resolves it relative to the Ficheros
       * package.
       */
      Image Logo = (new ImageIcon(getClass().getResource("Imagenes/LogoWS.png"))).getImage();
      /**
       * Flat row-major store of the list, two entries per row, code then name; rows (3, "Bono")
       * and (7, "Cuota") are held as [3, Bono, 7, Cuota].
       */
      Vector columns = new Vector();
      Vector Nombrecolumns = new Vector();
      /**
       * Model over the flat vector: row count is size/2, and cell (row, col) is element 2*row+col,
       * so row 1, column 1 reads index 3, "Cuota" in the example above.
       */
      TableModel dataModel = new AbstractTableModel() {
          public int getColumnCount() { return 2; }
          public int getRowCount() { return columns.size()/2;}

          public Object getValueAt(int row, int col) {
            // 2*(row+1-1)+col reduces to 2*row+col.
            return columns.elementAt(2*(row+1-1)+col);
          }

          // Header text comes from Nombrecolumns, which LoadTable refills with "Cód." and "Nombre"
          // before each load.
          public String getColumnName(int column) {  return Nombrecolumns.elementAt(column).toString();}

          // Takes the class from row 0, so at least one row must be stored when the table asks for
          // it.
          public Class getColumnClass(int c) { return getValueAt(0, c).getClass(); }

          @Override
            public boolean isCellEditable(int row, int col) {
                return false ;
            }
          // Appends aValue to the end of the vector and ignores row and column; cells are never
          // editable, so table editing never calls this.
          public void setValueAt(Object aValue, int row, int column) {
          columns.add(aValue);
        }
      };
      
      private JPanel jPanel3 = new JPanel();
      private XYLayout xYLayout3 = new XYLayout();
      /**
       * Captured from the first selection event and null until then; jButton3_actionPerformed
       * checks for null, while Eliminar runs only after a row has set SelectedItem.
       */
      private ListSelectionModel lsm = null;
      private JLabel jLabel4 = new JLabel();
      private JTextField Campo2 = new JTextField();
      private JComboBox Campo4 = new JComboBox();
       private JLabel jLabel5 = new JLabel();
      private JComboBox aplicarEmpleado = new JComboBox();
    /**
     * Contructor
     */
    public CatalogoDescuentos(Connection conn) {
        try {
            this.conn = conn;
            jbInit();
              setResizable(false);
              LoadTable();
              Gt.centerFrame(this);
              setIconImage(Gt.logoWiploy);
              this.setResizable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Places parts at absolute positions on the content pane: jPanel1 holds the detail fields,
     * jPanel3 the two confirm buttons and jPanel2 the new, edit and delete buttons.
     */
    private void jbInit() throws Exception {
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(731, 264));
        this.setTitle(Gt.getNombreEmpresa()+" -  Fichero de Clase de Descuentos");

            jPanel3.setLayout(xYLayout3);
            jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
            jPanel1.setLayout(xYLayout1);
            jPanel1.setBounds(new Rectangle(330, 5, 390, 115));
            jScrollPane1.setBounds(new Rectangle(5, 5, 320, 220));
            jPanel2.setLayout(xYLayout2);
            jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            jTable1.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    jTable1_mouseClicked(e);
                }
            });
            jLabel2.setText("Código de Descuento:");
            jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
            jLabel3.setText("Nombre de Descuento:");
            jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
            jButton1.setFont(new Font("Verdana", Font.PLAIN, 11));
            jButton1.setEnabled(false);
            jButton2.setFont(new Font("Verdana", Font.PLAIN, 11));
            jButton2.setEnabled(false);
            jPanel1.add(aplicarEmpleado, new XYConstraints(168, 53, 55, 20));
            jPanel1.add(jLabel5, new XYConstraints(3, 58, 170, 15));
            jPanel1.add(Campo4, new XYConstraints(168, 78, 110, 20));
            jPanel1.add(Campo2,  new XYConstraints(168, 28, 210, 20));
            jPanel1.add(jLabel4,  new XYConstraints(3, 83, 155, 15));
            jPanel1.add(Campo1,   new XYConstraints(168, 3, 45, 20));
            jPanel1.add(jLabel3,   new XYConstraints(3, 33, 155, 15));
            jPanel1.add(jLabel2, new XYConstraints(3, 8, 165, 15));
            jPanel2.add(jButton5, new XYConstraints(178, 8, 40, 30));
              jPanel2.add(jButton4, new XYConstraints(233, 8, 40, 30));

              jPanel2.add(jButton3, new XYConstraints(123, 8, 40, 30));
              jPanel3.add(jButton1, new XYConstraints(176, 5, 35, 30));
              // jButton2 uses the same constraints as jButton1, so they overlap; SetEditableUpdate
              // and SetEditableDelete make only one of them visible at a time.
              jPanel3.add(jButton2, new XYConstraints(176, 5, 35, 30));
              this.getContentPane().add(jPanel3, null);
              this.getContentPane().add(jPanel2, null);
              this.getContentPane().add(jPanel1, null);
            jScrollPane1.getViewport().add(jTable1, null);
           this.getContentPane().add(jScrollPane1, null);
              jButton3.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(ActionEvent e) {
                      jButton3_actionPerformed(e);
                  }
              });
              jButton2.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(ActionEvent e) {
                      jButton2_actionPerformed(e);
                  }
              });
              jButton1.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(ActionEvent e) {
                      jButton1_actionPerformed(e);
                  }
              });


              jButton4.addActionListener(new java.awt.event.ActionListener() {
                  public void actionPerformed(ActionEvent e) {
                      jButton4_actionPerformed(e);
                  }
              });
        jButton5.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton5_actionPerformed(e);
            }
        });
        // The code field shows the key of the loaded record and is only filled by SelectValue or
        // cleared, never typed.
        Campo1.setEditable(false);

        //Ask to be notified of selection changes.
        ListSelectionModel rowSM  = jTable1.getSelectionModel();
        // After each settled selection change, reads the code from column 0 of the lowest selected
        // row, loads that record, and locks the form, which drops any edit still open.
        rowSM.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                //Ignore extra messages.
                if (e.getValueIsAdjusting()) return;

                lsm = (ListSelectionModel)e.getSource();
                if (lsm.isSelectionEmpty()) {
                    System.out.println("No rows are selected.");
                    SelectedItem = false;
                } else {
                    TableModel model1 = jTable1.getModel();

                    int selectedRow = lsm.getMinSelectionIndex();
                    // Column 0 holds id_descuento, the value SelectValue puts into its WHERE
                    // clause.
                    Object data = model1.getValueAt(selectedRow , 0);
                    SelectValue(data.toString());
                    SelectedItem = true;
                    SetNotEditable();
                }
            }
        });

          jLabel5.setText("Aplicar Cuenta de Empleado:");
          jLabel5.setFont(new Font("Tahoma", Font.PLAIN, 13));
          aplicarEmpleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
          aplicarEmpleado.setEnabled(false);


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
        jLabel4.setText("Estado de Descuento:");
        jButton1.setIcon(Ok);
        jButton2.setIcon(Ok);
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jButton5.setToolTipText("Actualizar Registro");
        jButton3.setToolTipText("Nuevo Registro");
        jPanel3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel3.setBounds(new Rectangle(330, 125, 390, 45));
        Campo1.setFont(new Font("Tahoma", Font.PLAIN, 13));
          jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
          jPanel2.setBounds(new Rectangle(330, 175, 390, 50));
        jButton4.setIcon(Delete);
        jButton5.setIcon(Edit);
        jButton3.setIcon(New);
        // The empty first item is the "not chosen" placeholder; jButton1_actionPerformed rejects
        // index 0.
        Campo4.addItem("");
        Campo4.addItem("Activo");
        Campo4.addItem("Inactivo");
          
        // SelectValue selects these items by the stored aplicar_empleado text; for a non-editable
        // JComboBox, a value not in the list leaves the current selection unchanged.
        aplicarEmpleado.addItem("");
        aplicarEmpleado.addItem("Si");
        aplicarEmpleado.addItem("No");
          
    }
    //LLenado de la tabla
    private void LoadTable() {
    try{
        Statement stmt = conn.createStatement();
        ResultSet rs = stmt.executeQuery("select * from per_descuentos oRDER BY nombre_descuento");
        columns.removeAllElements();
        Nombrecolumns.removeAllElements();
          Nombrecolumns.add("Cód.");
          Nombrecolumns.add("Nombre");
        
        while(rs.next()){
            columns.add(rs.getString("id_descuento"));
            columns.add(rs.getString("nombre_descuento"));
        }
        
        rs.close();
        stmt.close();

        jTable1.setModel(dataModel);
        // Columns are looked up by header name; widths 40 and 260 total 300 inside the 320-pixel
        // scroll pane, whose vertical bar is always shown.
        jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(40);
        jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(260);
        jTable1.setRowHeight(20);
        jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        DefaultTableCellRenderer renderer =  new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        renderer.setBackground(new Color(224,223,227));
        renderer.setFont(new Font("Verdana", Font.BOLD, 10));
        renderer.setBorder(jTable1.getBorder());
        JTableHeader tj = jTable1.getTableHeader();
        tj.setDefaultRenderer(renderer);

    } catch(SQLException e){
        System.out.println(e);
        Ap.GetMessage(e.toString(), 1, "");
    }
  }
    
     private void jTable1_mouseClicked(MouseEvent e) {

      }
    
    /**
     * Loads the record whose id_descuento equals code into the detail fields, with code placed in
     * the SQL as an unquoted literal. The loop writes the fields once per row found, so if nothing
     * matches they keep their previous values. ACTIVO "A" maps to "Activo", and any other value
     * maps to "Inactivo".
     */
    public void SelectValue(String code) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery("select * FROM per_descuentos wHERE id_descuento = "+code);
            
            while(rs.next()){
                Campo1.setText(rs.getString("id_descuento"));
                Campo2.setText(rs.getString("nombre_descuento"));
                aplicarEmpleado.setSelectedItem(rs.getString("aplicar_empleado"));
                if(rs.getString("ACTIVO").equals("A"))
                    Campo4.setSelectedItem("Activo");
                else
                    Campo4.setSelectedItem("Inactivo");
            }
            
            rs.close();
        } catch(SQLException e){
            System.out.println(e);
        } finally {
            // Closing the statement in finally runs on both the success and the error path; the
            // result set is closed only on success.
            try { if (stmt != null) stmt.close(); } catch(SQLException e) { System.out.println(e); }
        }
    }
    
    /**
     * Update mode: name, state and employee-account choice become editable, and only the update
     * confirm button (jButton1) is shown and enabled.
     */
    private void SetEditableUpdate() {
        Campo2.setEditable(true);
        Campo4.setEnabled(true);
        aplicarEmpleado.setEnabled(true);
        jButton1.setEnabled(true);
        jButton2.setEnabled(false);
        jButton1.setVisible(true);
        jButton2.setVisible(false);

    }
    /**
     * Delete mode: all fields stay locked, and only the delete confirm button (jButton2) is shown
     * and enabled.
     */
    private void SetEditableDelete() {
        Campo2.setEditable(false);
        Campo4.setEnabled(false);
        aplicarEmpleado.setEnabled(false);
        jButton1.setEnabled(false);
        jButton2.setEnabled(true);
        jButton1.setVisible(false);
        jButton2.setVisible(true);
    }
    /**
     * Read-only state: both confirm buttons are disabled, and jButton1 stays visible, so the panel
     * shows a greyed button.
     */
    private void SetNotEditable() {
        Campo2.setEditable(false);
        Campo4.setEnabled(false);
        aplicarEmpleado.setEnabled(false);
        jButton1.setEnabled(false);
        jButton2.setEnabled(false);
        jButton1.setVisible(true);
        jButton2.setVisible(false);
    }
    
    /**
     * Both combo boxes go back to their empty placeholder item at index 0.
     */
    public void CleanDetail() {
        Campo2.setText("");
        Campo1.setText("");
        aplicarEmpleado.setSelectedIndex(0);
        Campo4.setSelectedItem("");
    }
    
      /**
       * The edit button only unlocks the form when a row is selected; otherwise it shows a
       * warning.
       */
      private void jButton5_actionPerformed(ActionEvent e) {
          if (SelectedItem )
              SetEditableUpdate();
          else
              Ap.GetMessage("No ha seleccionado ningun Registro !!!", 2, "Mensaje");
      }

      private void jButton4_actionPerformed(ActionEvent e) {
          if (SelectedItem)
              SetEditableDelete();
          else
              Ap.GetMessage("No ha seleccionado ningun Registro !!!", 2, "Mensaje");
      }
    /**
     * Updates the loaded record, using the code in Campo1 as the key. The state letter is the
     * first character of the chosen item, so "Activo" gives "A" and "Inactivo" gives "I". The
     * caller's check that index 0 is not chosen keeps substring(0, 1) away from the empty item.
     * Returns true on success; on SQLException it logs through Gt.WriteLog, shows the error and
     * returns false.
     */
    private boolean Actualizar() {
         boolean band = false;
         try{
            // the discount name is typed by the user, so it is bound as a parameter
            String sql = "UPDATE per_descuentos sET nombre_descuento = ?, "+
                         "aplicar_empleado = '"+aplicarEmpleado.getSelectedItem()+"', "+
                         "ACTIVO = '"+Campo4.getSelectedItem().toString().substring(0, 1)+"' "+
                         "where id_descuento = "+Campo1.getText()+"";
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo2.getText());
             System.out.println(sql);
            stmt.executeUpdate();
            stmt.close();
            return true;

        } catch(SQLException e) {
             System.out.println(e);
             Gt.WriteLog(e.toString(),conn);
             Ap.GetMessage(e.toString(), 1, "");
            return false;
        }
     }

    /**
     * Deletes the record keyed by Campo1. On SQLException it logs, shows a message chosen from the
     * driver's error code, and returns false before the selection is touched.
     */
    private boolean Eliminar() {
         boolean band = false;
         try{
            Statement stmt = conn.createStatement();
            String sql = "delete  from per_descuentos where id_descuento = "+Campo1.getText()+"";

             System.out.println(sql);
            stmt.executeUpdate(sql);
            stmt.close();
        } catch(SQLException e) {
             System.out.println(e+" "+e.getErrorCode());
             Gt.WriteLog(e.toString(),conn);
             Ap.GetBdMessage(e.getErrorCode());
            return false;
        }
         // Clearing the selection fires the listener with an empty selection, which sets
         // SelectedItem to false, so edit and delete need a new selection.
         lsm.clearSelection();
         return true;
     }
    /**
     * Checks the fields in order, name first, and stops at the first failing one, putting focus on
     * it; then asks for confirmation before updating.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        {
            // Only the name, aplicarEmpleado and the state are checked before the update.
            if (Campo2.getText().length() == 0) {
              Ap.GetMessage("El nombre de la unidad de medida no puede ser vacia !!!", 3, "Mensaje de Sistema");
              Campo2.grabFocus();
              return;
            } else if(aplicarEmpleado.getSelectedIndex() == 0){
                Ap.GetMessage("Debe de elegir si el descuento sera aplicado a la cuenta contable del empleado.", 3, "Mensaje de Sistema");
                aplicarEmpleado.grabFocus();
                return;
            } else if(Campo4.getSelectedIndex() == 0){
                Ap.GetMessage("Debe de elegir el estado del descuento.", 3, "Mensaje de Sistema");
                Campo4.grabFocus();
                return;
            }

            // GetMessage with type 4 returns the user's yes or no; on yes, the table is reloaded
            // and the form locked whether or not Actualizar succeeded.
            if(Ap.GetMessage("Esta Seguro que desea Actualizar este Registro ?", 4, "Mensaje de Sistema"))
                  {
                    Actualizar();
                    LoadTable();
                   SetNotEditable();
                  }

        }
    }
    /**
     * On confirmation, deletes the record, reloads the list, blanks the detail fields and returns
     * to read-only state.
     */
    private void jButton2_actionPerformed(ActionEvent e) {
        if(Ap.GetMessage("Esta Seguro que desea Eliminar este Registro ?", 4, "Mensaje de Sistema")){
           Eliminar();
            LoadTable();
            CleanDetail();
            SetNotEditable();
        }
    }
    /**
     * Opens IngresarDescuentos with this frame and the shared connection, then blanks the detail,
     * locks the form and reloads the list so new rows appear.
     */
    private void jButton3_actionPerformed(ActionEvent e) {
          IngresarDescuentos Frame = new IngresarDescuentos(this, "", true, conn);
          Frame.setVisible(true);
          CleanDetail();
          Campo1.setText("");
          SetNotEditable();
          LoadTable();

          // lsm is still null if no row has been selected yet, hence the check before clearing.
          if (lsm != null)
              lsm.clearSelection();
    }

}
