/*
 * Shows a Swing window for choosing a user from far_usuarios and ticking which active options of
 * one application that user holds in far_usuario_opciones. The constructor builds the layout and
 * then loads the users, the selected user's option ids into VOptionsUserId, and the option list,
 * in that order. The option list reads those ids to set its checkbox column, so the two loads must
 * run in that order. Selecting a user row fills the hidden id and name fields and repeats both
 * loads. Saving walks the option rows, inserting a link row for each checked option and deleting
 * it for each unchecked one.
 */
package Seguridad;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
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

public class AsignarOpciones extends JFrame {
  Connection conn = null;
  DefaultTableModel dtm = new DefaultTableModel();
  DefaultTableModel dtm2 = new DefaultTableModel();
  Font Tahoma = new Font("Tahoma",Font.PLAIN,11);

  private JLabel jLabel1 = new JLabel();
  private JLabel jLabel2 = new JLabel();
  private JTextField idUsuario = new JTextField();
  private JTextField NombreUsuario = new JTextField();
  private JPanel jPanel1 = new JPanel();
  private XYLayout xYLayout2 = new XYLayout();
  /**
   * Holds the option ids assigned to the current user; loadOpcionesUsuario replaces it with a
   * fresh Vector on every load, and validarOpcion reads it.
   */
  private Vector VOptionsId = new Vector();
  private Vector VOptionsUserId = new Vector();
  private Vector VOptionsUser = new Vector();
  private Vector VOptions = new Vector();
  ApplicationMessages Ap = new ApplicationMessages();
  GeneralTools Gt = new GeneralTools();


    Icon guardar = new ImageIcon(getClass().getResource("Imagenes/disk_blue.png"));

  /**
   * Flat row-major store for the users table, two values per row (id, name), read and written
   * through dataModel.
   */
  Vector columns = new Vector();
  Vector Nombrecolumns = new Vector();

  /**
   * Exposes the columns vector as a read-only two-column grid whose row count is the vector size
   * divided by two.
   */
  TableModel dataModel = new AbstractTableModel() {

    public int getColumnCount() {
      return 2; }
    public int getRowCount() {
      return columns.size()/2;	}

    public Object getValueAt(int row, int col) {
             // (row+1)-1 cancels out, so the index is 2*row+col; for example, row 3, column 1
             // reads element 7.
             return columns.elementAt((2 * ((row+1) - 1)) + col );
             }

    public String getColumnName(int column) {
             return Nombrecolumns.elementAt(column).toString();}

    public Class getColumnClass(int c) {
             // The class is taken from the value in row 0, so it depends on the table having at
             // least one row.
             return getValueAt(0, c).getClass();
    }

    public boolean isCellEditable(int row, int col) {
             return false;
    }

    public void setValueAt(Object aValue, int row, int column) {
      columns.setElementAt(aValue,((row * 2) + column));
      fireTableCellUpdated(row, column); }
   };

  /**
   * Flat store for the options table, three values per row: a Boolean checked flag, the option
   * name and the option id.
   */
  Vector columns2 = new Vector();
  Vector Nombrecolumns2 = new Vector();
  TableModel dataModel2 = new AbstractTableModel() {
    public int getColumnCount() {
      return 3; }
    public int getRowCount() {
      return columns2.size()/3;	}

    public Object getValueAt(int row, int col) {
             return columns2.elementAt((3 * ((row+1) - 1)) + col );
             }
    public String getColumnName(int column) {
             return Nombrecolumns2.elementAt(column).toString();}
    public Class getColumnClass(int c) {
             // Column 0 holds the Boolean from validarOpcion, so it reports Boolean.class, and
             // JTable draws that column as a checkbox.
             return getValueAt(0, c).getClass();
    }
    public boolean isCellEditable(int row, int col) {
      // Only the checkbox column can be edited; the name and id columns stay fixed.
      if (col == 0)
          return true;
             return false;
    }
    public void setValueAt(Object aValue, int row, int column) {
      // The checkbox editor writes its Boolean back here at index row*3+column; for example, row
      // 2, column 0 is element 6. The save loop later reads that element.
      columns2.setElementAt(aValue,((row * 3) + column));
      fireTableCellUpdated(row, column); }
   };
  private JTabbedPane jTabbedPane2 = new JTabbedPane();
  private JTabbedPane jTabbedPane1 = new JTabbedPane();
  private JScrollPane jScrollPane2 = new JScrollPane();
  private JTable jTable2 = new JTable();
  private JPanel jPanel2 = new JPanel();
  private XYLayout xYLayout4 = new XYLayout();
  private JButton jButton1 = new JButton();
  private String idAplicacion = "";
  private JScrollPane jScrollPane3 = new JScrollPane();
  private JTable jTable1 = new JTable();
  /**
   * conn and idAplicacion are assigned after jbInit but before the three loads, which depend on
   * both. Any exception is printed and the window is still created.
   */
  public AsignarOpciones( Connection conn,String idAplicacion) {
    try {
      jbInit();
      setResizable(false);
      this.conn = conn;
      this.idAplicacion = idAplicacion;
      LoadTable();
      loadOpcionesUsuario();
      loadOpciones();
      Gt.centerFrame(this);
      this.setIconImage(GeneralTools.logoWiploy);
      setResizable(false);
    }
    catch(Exception e) {
      e.printStackTrace();
    }

  }
  private void jbInit() throws Exception {
    // With a null layout every child is placed by its setBounds rectangle, so each component added
    // below needs explicit bounds.
    getContentPane().setLayout(null);
    this.setSize(new Dimension(507, 503));
    jPanel2.setLayout(xYLayout4);
    this.setTitle(GeneralTools.getNombreEmpresa() + " -  Agregando Opciones");
    jLabel1.setText("CodUsuario:");
    jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel2.setText("Nombre:");
    jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
    idUsuario.setEditable(false);
    NombreUsuario.setEditable(false);
    jPanel1.setBounds(new Rectangle(265, 10, 325, 140));
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel1.setLayout(xYLayout2);
    jPanel1.add(NombreUsuario,  new XYConstraints(75, 40, 240, 20));
    jPanel1.add(idUsuario,  new XYConstraints(75, 15, 105, 20));
    jPanel1.add(jLabel2,  new XYConstraints(5, 45, 70, 15));
    jPanel1.add(jLabel1,  new XYConstraints(5, 20, 100, 15));
    jPanel2.add(jButton1,  new XYConstraints(3, 378, 60, 55));
    this.getContentPane().add(jPanel2, null);
    jScrollPane3.getViewport().add(jTable1, null);
    jTabbedPane1.addTab("Usuarios de Sistema", jScrollPane3);
    this.getContentPane().add(jTabbedPane1, null);
    jScrollPane2.getViewport().add(jTable2, null);
    jTabbedPane2.addTab("Opciones del Sistema",jScrollPane2);
    this.getContentPane().add(jTabbedPane2, null);
    this.getContentPane().add(jPanel1, null);
    // The listener is attached to the selection model rather than to mouse clicks, so keyboard
    // navigation also changes the selected user.
    ListSelectionModel rowSM = jTable1.getSelectionModel();
      rowSM.addListSelectionListener(new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
          //Ignore extra messages.
          if (e.getValueIsAdjusting()) return;
          ListSelectionModel lsm =
            (ListSelectionModel)e.getSource();
          if (lsm.isSelectionEmpty()) {
            System.out.println("No rows are selected.");
          } else {
            javax.swing.table.TableModel model = jTable1.getModel();
            // No sorter is installed, so the view row index can be passed directly to the model.
            int selectedRow = lsm.getMinSelectionIndex();
            idUsuario.setText(model.getValueAt(selectedRow,0).toString());
            NombreUsuario.setText(model.getValueAt(selectedRow,1).toString());
            // Cargar Opciones del Usuario
            loadOpcionesUsuario();
            loadOpciones();
          }
        }
      });

    jButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton1_actionPerformed(e);
      }
    });
    jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton1.setIcon(guardar);
    jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jButton1.setMargin(new Insets(2, 2, 2, 2));
    jButton1.setText("Guardar");
    jScrollPane3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 14));
    jScrollPane3.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane3.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    jTable1.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        jTable1_mouseClicked(e);
      }
    });
    jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel2.setBounds(new Rectangle(425, 25, 70, 440));
    jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    jScrollPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    jScrollPane2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jTabbedPane1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jTabbedPane1.setBounds(new Rectangle(5, 5, 410, 175));
    jTabbedPane2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jTabbedPane2.setBounds(new Rectangle(5, 185, 410, 280));
    idUsuario.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    NombreUsuario.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));

    setResizable(false);
    // The panel holding idUsuario and NombreUsuario is hidden, but those fields still carry the
    // selected user that loadOpcionesUsuario and the save button read.
    jPanel1.setVisible(false);
  }



   /**
    * Fills columns with one id/name pair per user, in ID_USUARIO order, and then installs
    * dataModel on jTable1.
    */
   private void LoadTable(){
        Statement stmt;
        ResultSet rs;
        try{
          stmt=conn.createStatement();
            rs = stmt.executeQuery("select * from  far_usuarios oRDER BY ID_USUARIO");
            // Clearing both vectors first keeps a repeated call from appending to the previous
            // rows and headers.
            columns.removeAllElements();
            Nombrecolumns.removeAllElements();
            Nombrecolumns.add("Código");
            Nombrecolumns.add("Nombre");
            while(rs.next()) {
              columns.add(rs.getString("ID_usuario"));
              columns.add(rs.getString("NOMBRE_USUARIO"));
             }
             rs.close();
             stmt.close();
             // The model is set only after columns is filled, so the first row-count and class
             // queries see the finished data.
             jTable1.setModel(dataModel);
             jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(100);
             jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(285);
             jTable1.setRowHeight(20);

             jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
          DefaultTableCellRenderer renderer = new  DefaultTableCellRenderer();
          renderer.setHorizontalAlignment(JLabel.CENTER);
          renderer.setBackground(new Color(224,223,227));
          renderer.setFont(new Font("Verdana", Font.BOLD, 10));
          renderer.setBorder(jTable1.getBorder());
          // The header renderer is shared by every column, centring and shading all the header
          // titles alike.
          JTableHeader tj = jTable1.getTableHeader();
          tj.setDefaultRenderer(renderer);

         }
         catch (SQLException e){
           System.out.println(e);
         }

  }
  /**
   * Rebuilds the option list for idAplicacion, keeping only rows whose activo flag is 'A'. Each
   * checkbox starts from whether the current user already holds that option.
   */
  private void loadOpciones(){
    PreparedStatement stmt;
    ResultSet rs;
    try{
      stmt=conn.prepareStatement("select * from  far_opciones where id_aplicacion = ? and activo = 'A' ORDER BY nombre_opcion");
      stmt.setString(1, idAplicacion);
        rs = stmt.executeQuery();
        columns2.removeAllElements();
        Nombrecolumns2.removeAllElements();
        // The blank title still gives column 0 an identifier, which the getColumn calls below use
        // to look it up.
        Nombrecolumns2.add(" ");
        Nombrecolumns2.add("Nombre de Opcion");
        Nombrecolumns2.add("idOpcion");
        // A single JCheckBox serves as the editor for every cell in column 0.
        JCheckBox cb = new JCheckBox();
        String idOpcion = "";
        while(rs.next()) {
          idOpcion = rs.getString("id_opcion");
          // The values are added in column order (flag, name, id), matching the index formula in
          // dataModel2.
          columns2.add(validarOpcion(idOpcion));
          columns2.add(rs.getString("NOMBRE_opcion"));
          columns2.add(idOpcion);
         }
         rs.close();
         stmt.close();
         jTable2.setModel(dataModel2);
         jTable2.getColumn(jTable2.getColumnName(0)).setPreferredWidth(30);
         jTable2.getColumn(jTable2.getColumnName(1)).setPreferredWidth(355);
         jTable2.getColumn(jTable2.getColumnName(0)).setCellEditor(new DefaultCellEditor(cb));
         jTable2.setRowHeight(20);

         jTable2.setFont(new Font("Tahoma", Font.PLAIN, 13));
      DefaultTableCellRenderer renderer = new  DefaultTableCellRenderer();
      renderer.setHorizontalAlignment(JLabel.CENTER);
      renderer.setBackground(new Color(224,223,227));
      renderer.setFont(new Font("Verdana", Font.BOLD, 10));
      renderer.setBorder(jTable2.getBorder());
      JTableHeader tj = jTable2.getTableHeader();
      tj.setDefaultRenderer(renderer);

     }
     catch (SQLException e){
       System.out.println(e);
     }

  }
  /**
   * Does a linear search of VOptionsUserId by string equality and stops at the first match. An
   * empty vector gives false, so every box starts unchecked.
   */
  private boolean validarOpcion(String idOpcion){
    boolean band = false;
    for (int i=0;i<VOptionsUserId.size();i++){
      if (VOptionsUserId.elementAt(i).toString().equals(idOpcion)){
           band = true;
           break;
      }
    }
    return band;
  }
  /**
   * Reads the ids of the options linked to the user in idUsuario, restricted by the join to
   * options of idAplicacion. If the query fails, the vector is left empty.
   */
  private void loadOpcionesUsuario(){
    VOptionsUserId = new Vector();
    PreparedStatement stmt;
    ResultSet rs;
    try{
      String codigogrupo = "";
      String sql =  "select b.ID_OPCION,b.NOMBRE_OPCION from  far_opciones b,  far_usuario_opciones a "+
                    "WHERE b.ID_OPCION = a.ID_OPCION AND a.ID_USUARIO = ? and b.ID_APLICACION = ? "+
                    "ORDER BY b.NOMBRE_OPCION";
      stmt=conn.prepareStatement(sql);
      // Before any row is selected, the field text is passed as it stands.
      stmt.setString(1, idUsuario.getText());
      stmt.setString(2, idAplicacion);
      System.out.println(sql);
      rs = stmt.executeQuery();
      while(rs.next()) {
        VOptionsUserId.add(rs.getString("ID_OPCION"));
      }
      rs.close();
      stmt.close();
    }catch (SQLException e){
      System.out.println(e);
    }
  }

  /**
   * Makes the stored links match the checkboxes for the user in idUsuario. It neither reloads the
   * lists nor changes VOptionsUserId afterwards.
   */
  private void jButton1_actionPerformed(ActionEvent e) {
    String sql = "";
    // Without a selected user, the insert and delete statements would have no user to work on, so
    // the method stops here.
    if (idUsuario.getText().trim().length() == 0) {
      Ap.GetMessage("No ha seleccionado ningun Usuario !!!", 2, "Mensaje");
      return;
    }
    try{
      boolean guardada = true;
      // Steps by three through the flat option store: element i is the checked flag and element
      // i+2 is the option id.
      for (int i=0;i<columns2.size();i+=3){
        if (columns2.elementAt(i).toString().equals("true")){
          sql = "insert into far_usuario_opciones(ID_usuario,id_opcion)values(?, ?) ";

          // Each row runs its own statement. A failure is printed and the loop moves on to the
          // next row; an option already assigned fails on the key and counts as saved.
          try (PreparedStatement stmt = conn.prepareStatement(sql)){
            stmt.setString(1, idUsuario.getText());
            stmt.setObject(2, columns2.elementAt(i+2));
            stmt.executeUpdate();
          }catch (Exception e1){
            System.out.println(e1);
            guardada = guardada && e1 instanceof SQLIntegrityConstraintViolationException;
          }
        }else{
          // Deleting an option the user never held changes zero rows without throwing, so that row
          // still counts as saved.
          sql = "delete from far_usuario_opciones where ID_usuario = ? " +
           "and id_opcion = ?";
          try (PreparedStatement stmt = conn.prepareStatement(sql)){
            stmt.setString(1, idUsuario.getText());
            stmt.setObject(2, columns2.elementAt(i+2));
            stmt.executeUpdate();
          }catch (Exception e1){
           System.out.println(e1);
           guardada = false;
          }
        }
      }
      // Shown once the loop finishes; any other failure inside it is reported instead.
      if (guardada)
        Ap.GetMessage("Configuracion de usuario guardada.", 3,"");
      else
        Ap.GetMessage("No se pudo guardar toda la configuracion de usuario.", 1,"");
    }catch (Exception e1){
      // This catches only failures outside the per-row handlers, which then skips the result
      // message.
      System.out.println(e1);
    }
  }

  private void jTable1_mouseClicked(MouseEvent e) {

  }
}
