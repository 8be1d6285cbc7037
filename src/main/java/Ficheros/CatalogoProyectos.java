/*
 * Swing window for browsing and editing the current company's projects stored in per_proyectos.
 * LoadTable reads the rows into the columns list, which dataModel shows in a sortable two-column
 * table. Selecting a row makes SelectValue load that record into the detail fields and sets
 * SelectedItem. The Update and Delete buttons only unlock the panel and show a confirm button;
 * confirming runs Actualizar or Eliminar and then reloads the table. The New button opens
 * IngresarProyecto and afterwards clears the detail fields and reloads the list.
 */
package Ficheros;

import EllaVex.beansGenerico;

import SortTable.HeaderListener;
import SortTable.SortButtonRenderer;
import SortTable.SortableTableModel;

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
import java.util.ArrayList;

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
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class CatalogoProyectos extends JFrame{

  private JScrollPane jScrollPane1 = new JScrollPane();
  private JTable jTable1 = new JTable();
  private Connection conn = null;
  public Object EncabezadosColumnas[] = { "Codigo","Nombre de Cliente" } ;
  public Object[][] data;
  DefaultTableModel dtm = new DefaultTableModel();
  Font Tahoma = new Font("Tahoma",Font.PLAIN,11);
  /**
   * True after a row selection and false after CleanDetail; the Update and Delete buttons refuse
   * to act while it is false.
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
  Image Logo = new ImageIcon(getClass().getResource("Imagenes/LogoWS.png")).getImage();
  /**
   * Backing list for dataModel, with one bean per project row in query order; LoadTable empties
   * and refills it.
   */
  ArrayList<beansGenerico> columns = new ArrayList<beansGenerico>();
  /**
   * Read-only two-column view over columns. The inherited indexes array maps a displayed row to a
   * list position after a header sort, and null means row n is list entry n.
   */
  SortableTableModel dataModel = new SortableTableModel ()
    {
        public int getColumnCount()
        {
          return 2;
        }
        public int getRowCount()
        {
            return columns.size();
        }
        public String getColumnName(int column)
        {
            switch (column)
            {
                case 0: return "Cód";
                case 1: return "Nombre";
                default: return "";
            }
        }
      public Class getColumnClass(int c)
      {
          return Object.class;
      }
        // No cell is editable, so the table never writes user edits through setValueAt; changes go
        // through the detail panel and SQL instead.
        public boolean isCellEditable(int row, int col)
        {
              return false;
        }
        // Example: with indexes {2,0,1}, displayed row 0 reads columns.get(2). Column 0 returns
        // the id, which the selection listener uses to look up the record.
        public Object getValueAt(int row, int column)
        {
          int rowIndex = row;
            if (indexes!=null)
                rowIndex = indexes[row];
            beansGenerico bean = columns.get(rowIndex);
            switch (column)
            {
                case 0: return bean.getId();
                case 1: return bean.getNombre();
                default: return new Object();
            }
        }
       public void setValueAt(Object aValue, int row, int column)
       {
            beansGenerico bean = columns.get(row);
            switch (column)
            {
                case 0: bean.setId(new Integer(aValue.toString()));
                case 1: bean.setNombre(aValue.toString());
                      break;
                default:
            }
            super.setValueAt(aValue, row, column);
        }

    };
  private JPanel jPanel3 = new JPanel();
  private XYLayout xYLayout3 = new XYLayout();
  private ListSelectionModel lsm=  null;
  private JLabel jLabel4 = new JLabel();
  private JTextField Campo2 = new JTextField();
  private JComboBox Campo4 = new JComboBox();
  private String idEmpresa;

  /**
   * Stores the shared connection, builds the widgets, fills the table and centers the frame. Any
   * exception is only printed, so the window can open partly built.
   */
  public CatalogoProyectos(Connection conn) {
    try {
      this.conn =  conn;
      this.setIconImage(Logo);
      jbInit();

      this.setResizable(false);


      LoadTable();
      Gt.centerFrame(this);
      // Replaces the icon set before jbInit, so the frame ends up with GeneralTools.logoWiploy.
      this.setIconImage(GeneralTools.logoWiploy);
      this.setResizable(false);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * The content pane has no layout manager, so each panel's setBounds rectangle fixes its place in
   * the 639x239 frame. Inside the panels, XYConstraints give absolute x, y, width and height.
   */
  private void jbInit() throws Exception {
    this.getContentPane().setLayout(null);
    this.setSize(new Dimension(639, 239));

    this.setTitle(GeneralTools.getNombreEmpresa()+" -  Fichero Proyectos");
    jPanel3.setLayout(xYLayout3);
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel1.setLayout(xYLayout1);
    jPanel1.setBounds(new Rectangle(330, 5, 295, 90));
    jScrollPane1.setBounds(new Rectangle(5, 5, 320, 195));
    jPanel2.setLayout(xYLayout2);
    jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    jTable1.addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        jTable1_mouseClicked(e);
      }
    });
    jLabel2.setText("Código:");
    jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel3.setText("Nombre:");
    jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton1.setFont(new Font("Verdana", Font.PLAIN, 11));
    // Both confirm buttons start disabled, and only SetEditableUpdate or SetEditableDelete enables
    // one of them.
    jButton1.setEnabled(false);
    jButton2.setFont(new Font("Verdana", Font.PLAIN, 11));
    jButton2.setEnabled(false);
    jPanel1.add(Campo4, new XYConstraints(70, 55, 110, 20));
    jPanel1.add(Campo2, new XYConstraints(70, 30, 210, 20));
    jPanel1.add(jLabel4, new XYConstraints(5, 60, 50, 15));
    jPanel1.add(Campo1, new XYConstraints(70, 5, 45, 20));
    jPanel1.add(jLabel3, new XYConstraints(5, 35, 50, 15));
    jPanel1.add(jLabel2, new XYConstraints(5, 10, 50, 15));
    jPanel2.add(jButton5, new XYConstraints(130, 10, 40, 30));
    jPanel2.add(jButton4, new XYConstraints(185, 10, 40, 30));
    jPanel2.add(jButton3, new XYConstraints(75, 10, 40, 30));
    // jButton1 (confirm update) and jButton2 (confirm delete) sit at the same spot. The Set*
    // methods toggle visibility so only one of them shows at a time.
    jPanel3.add(jButton1, new XYConstraints(128, 5, 35, 30));
    jPanel3.add(jButton2, new XYConstraints(128, 5, 35, 30));
    this.getContentPane().add(jPanel3, null);
    this.getContentPane().add(jPanel2, null);
    this.getContentPane().add(jPanel1, null);

    jScrollPane1.getViewport().add(jTable1, null);
    this.getContentPane().add(jScrollPane1, null);
    ListSelectionModel rowSM = jTable1.getSelectionModel();

    jButton3.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton3_actionPerformed(e);
      }
    });
    jButton2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton2_actionPerformed(e);
      }
    });
    jButton1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton1_actionPerformed(e);
      }
    });
    jButton4.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton4_actionPerformed(e);
      }
    });
    jButton5.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton5_actionPerformed(e);
      }
    });
    // Campo1 holds the project key and can never be edited; Actualizar and Eliminar take the id
    // from it.
    Campo1.setEditable(false);
    rowSM.addListSelectionListener(new ListSelectionListener() {
  public void valueChanged(ListSelectionEvent e) {
    // Skips the intermediate events fired while the user is still dragging the selection.
    if (e.getValueIsAdjusting()) return;
    lsm = (ListSelectionModel)e.getSource();

    if (lsm.isSelectionEmpty()) {
      System.out.println("No rows are selected.");
    } else {
      TableModel model1 = jTable1.getModel();
      // This is a view index, but getValueAt maps it through indexes, so the id read here matches
      // the row shown even after sorting.
      int selectedRow = lsm.getMinSelectionIndex();
      Object data =  model1.getValueAt(selectedRow,0 ) ;
      SelectValue(data.toString());
      // Update and delete check this flag, and it is set true only here, after lsm has been assigned,
      // so Eliminar can clear lsm without a null check.
      SelectedItem = true;
      SetNotEditable();
    }
  }
});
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
    // The blank first entry lets CleanDetail select "" as "no state". The save handler rejects
    // that blank choice.
    Campo4.addItem("");
    Campo4.addItem("Activo");
    Campo4.addItem("Inactivo");
  }
  private void jTable1_mouseClicked(MouseEvent e) {
  }


  /**
   * Reloads the list and reapplies the model, widths and header renderers. An SQLException is
   * printed and shown in a message, leaving the list as far as it was filled.
   */
  private void LoadTable(){
    Statement stmt = null;
    ResultSet rset = null;
    try
    {
      stmt = conn.createStatement();
      // Only projects of GeneralTools.getIdEmpresa() are listed, sorted by name.
      rset = stmt.executeQuery("select * from per_proyectos wHERE ID_EMPRESA = '"+GeneralTools.getIdEmpresa()+"' oRDER BY nombre_proyecto");

     columns.clear();
     dataModel.indexes = null; // the reloaded list is in query order
      while (rset.next()) {
        beansGenerico bean =  new beansGenerico(Integer.valueOf(rset.getInt("id_proyecto")),rset.getString("nombre_proyecto"));
        columns.add(bean);
      }
      rset.close();
      stmt.close();

      // setModel rebuilds the table columns from the model, so the widths and header renderers
      // below must be set again after every reload.
      jTable1.setModel(dataModel);
      jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(40);
      jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(260);
      jTable1.setRowHeight(20);
      jTable1.setFont(new Font("Tahoma",Font.PLAIN,13));
      DefaultTableCellRenderer renderer =
      new DefaultTableCellRenderer();
      renderer.setHorizontalAlignment(JLabel.CENTER);
      renderer.setBackground(new Color(224, 223, 227));
      renderer.setFont(new Font("Verdana",Font.BOLD,10));
       renderer.setBorder(jTable1.getBorder());
      JTableHeader tj = jTable1.getTableHeader();
     SortButtonRenderer buttonRenderer = new SortButtonRenderer();
     buttonRenderer.setFont(new Font("Tahoma",Font.PLAIN,13));
          TableColumnModel model = jTable1.getColumnModel();
        // The header renderer marks column 1 as the sorted column, which matches the ORDER BY
        // nombre_proyecto.
        for (int i=0;i<jTable1.getModel().getColumnCount();i++) {
          if (i==1) buttonRenderer.setSelectedColumn(1);
          model.getColumn(i).setHeaderRenderer(buttonRenderer);
        }
        tj.addMouseListener(new HeaderListener(tj,buttonRenderer));


    }
    catch (SQLException e) {
      System.out.println(e);
      Ap.GetMessage(e.toString(), 1, "");
    }
    finally {
      // Runs after the normal closes too; closing an already closed JDBC ResultSet or Statement
      // has no effect.
      try { if (rset != null) rset.close(); if (stmt != null) stmt.close(); }
      catch (SQLException e) { System.out.println(e); }
    }
  }
  /**
   * code is the id text from table column 0. It fills the id, name and state fields; an ACTIVO
   * value of "A" selects "Activo" and any other value selects "Inactivo". If several rows matched,
   * the last one would win. An SQLException is only printed, and the fields keep their old
   * contents.
   */
  public void SelectValue(String code){

    try
{
      Statement stmt = conn.createStatement();
      ResultSet rset = stmt.executeQuery("select * FROM per_proyectos WHERE id_proyecto = "+code);
      while (rset.next()) {
              Campo1.setText(rset.getString("id_proyecto"));
              Campo2.setText(rset.getString("nombre_proyecto"));
              if (rset.getString("ACTIVO").equals("A")) Campo4.setSelectedItem("Activo");
              else Campo4.setSelectedItem("Inactivo");
  }
  rset.close();
  stmt.close();

}
  catch (SQLException e)
  {
    System.out.println(e);

    }
  }


  /**
   * Update mode: name and state become editable, and only the update confirm button is shown and
   * enabled.
   */
  private void SetEditableUpdate(){
   Campo2.setEditable(true);Campo4.setEnabled(true);
   jButton1.setEnabled(true);jButton2.setEnabled(false);
   jButton1.setVisible(true);jButton2.setVisible(false);
 }
 /**
  * Delete mode: fields stay locked, and only the delete confirm button is shown and enabled.
  */
 private void SetEditableDelete(){
   Campo2.setEditable(false);Campo4.setEnabled(false);
   jButton1.setEnabled(false);jButton2.setEnabled(true);
   jButton1.setVisible(false);jButton2.setVisible(true);
 }
  /**
   * Read-only state after a selection or an operation, with both confirm buttons disabled and
   * jButton1 in the visible slot.
   */
  private void SetNotEditable(){
   Campo2.setEditable(false);Campo4.setEnabled(false);
   jButton1.setEnabled(false);jButton2.setEnabled(false);
   jButton1.setVisible(true);jButton2.setVisible(false);
 }


  /**
   * Clearing SelectedItem makes Update and Delete refuse until the user selects another row.
   */
  public void CleanDetail(){
    Campo2.setText("");Campo1.setText("");Campo4.setSelectedItem("");
    SelectedItem = false;
  }

  /**
   * Only arms update mode; the write happens when jButton1 is confirmed.
   */
  private void jButton5_actionPerformed(ActionEvent e) {//Actualizar
    if(SelectedItem) SetEditableUpdate();
    else Ap.GetMessage("No ha seleccionado ningun Registro !!!",2,"Mensaje");
  }

  /**
   * Only arms delete mode; the delete happens when jButton2 is confirmed.
   */
  private void jButton4_actionPerformed(ActionEvent e) {//Eliminar
    if(SelectedItem) SetEditableDelete();
    else Ap.GetMessage("No ha seleccionado ningun Registro !!!",2,"Mensaje");
  }
  /**
   * Writes the name and state of the record whose id is in Campo1. The state is stored as the
   * first letter of the combo text: "Activo" becomes "A" and "Inactivo" becomes "I". Returns false
   * after logging and showing the error, though the caller ignores the result.
   */
  private boolean Actualizar()
  {
    boolean band = false;
    try
    {

      String sql = "UPDATE per_proyectos sET nombre_proyecto = ?, "+
      "ACTIVO = ? "+
      "where id_proyecto = "+Campo1.getText()+"";
      PreparedStatement stmt = conn.prepareStatement(sql);
      stmt.setString(1, Campo2.getText());
      // A blank state would fail substring(0,1), so jButton1_actionPerformed rejects an empty
      // selection before calling this.
      stmt.setString(2, Campo4.getSelectedItem().toString().substring(0,1));
      System.out.println(sql);
      stmt.executeUpdate();
      stmt.close();
    }
    catch (SQLException e)
    {
      System.out.println(e);
      Gt.WriteLog(e.toString(),conn);
      Ap.GetMessage(e.toString(), 1, "");
      return false;
    }
    return true;
  }
  /**
   * Deletes the record whose id is in Campo1. Database errors are logged and turned into a user
   * message by error code. The method then returns false without clearing the selection.
   */
  private boolean Eliminar()
  {
    boolean band = false;
    try
    {

      Statement stmt = conn.createStatement();
      String sql = "delete  from per_proyectos where id_proyecto = "+Campo1.getText()+"";
      System.out.println(sql);
      stmt.executeUpdate(sql);
      stmt.close();
    }
    catch (SQLException e)
    {
      System.out.println(e+" "+e.getErrorCode());
      Gt.WriteLog(e.toString(),conn);
      Ap.GetBdMessage(e.getErrorCode());
      return false;
    }
    lsm.clearSelection();
    return true;
  }
  /**
   * Checks run in order: name not empty, a state chosen, then the user's confirmation. Only then
   * are the record updated, the list reloaded and the panel locked again.
   */
  private void jButton1_actionPerformed(ActionEvent e) {//Guardar Actualizar
    if (Campo2.getText().length()==0) {
      Ap.GetMessage("El nombre de la unidad de medida no puede ser vacia !!!",3,"Mensaje de Sistema");
      Campo2.grabFocus();
      return;
    }
    if (Campo4.getSelectedItem().toString().length()==0) {
      Ap.GetMessage("Debe seleccionar un Estado !!!",3,"Mensaje de Sistema");
      return;
    }
    if(Ap.GetMessage("Esta Seguro que desea Actualizar este Registro ?",4,"Mensaje de Sistema")){
      Actualizar(); LoadTable();SetNotEditable();
    }
  }
  /**
   * After a confirmed delete, the list is reloaded and the detail fields and SelectedItem are
   * cleared, whether or not Eliminar succeeded.
   */
  private void jButton2_actionPerformed(ActionEvent e) { //Eliminar
    if(Ap.GetMessage("Esta Seguro que desea Eliminar este Registro ?",4,"Mensaje de Sistema")){
      Eliminar(); LoadTable();CleanDetail();SetNotEditable();
    }
  }
  /**
   * Opens IngresarProyecto with this frame and the shared connection, then resets the detail panel
   * and reloads so the list can include a newly entered project.
   */
  private void jButton3_actionPerformed(ActionEvent e) {
    IngresarProyecto Frame = new IngresarProyecto(this,"",true,conn);
    Frame.setVisible(true);
    CleanDetail();
    Campo1.setText("");SetNotEditable();
    LoadTable();
    // lsm stays null until the first selection event, hence the check.
    if(lsm!=null) lsm.clearSelection();
  }
}
