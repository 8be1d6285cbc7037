/*
 * Shows a management window for the per_bonos records of the current company. It lists them in a
 * table filtered by application date range, branch, employee code and surname, and lets the user
 * add, edit, delete, activate or annul, print and bulk-load them. LoadTable runs the filtered
 * query into the shared columns list that backs dataModel. The selection listener copies the
 * chosen row's id into idBono, and the delete, print, edit and annul handlers all act on that
 * value. Every change ends with LoadTable so the grid shows the database state again.
 */
package ObnoFen;

import EllaVex.beansGenericoString;

import SolriMex.FrameSolriMex;

import Tools.ApplicationMessages;
import Tools.DateFormatRenderer;
import Tools.GeneralTools;
import Tools.NumberRenderer;
import Tools.ReportManager;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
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
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class obnoFenAdministrador extends JFrame 
{
  private JPanel jPanel1 = new JPanel();
  private XYLayout xYLayout1 = new XYLayout();
  private JLabel jLabel1 = new JLabel();
  private JButton jButton1 = new JButton();
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JPanel jPanel2 = new JPanel();
  private XYLayout xYLayout2 = new XYLayout();
  private JButton jButton3 = new JButton();
  private Connection conn = null;
  private ApplicationMessages Ap = new ApplicationMessages();
  /**
   * Id of the row last chosen in the grid, set by the selection listener in jbInit. It is the key
   * for the delete, print, edit and annul actions.
   */
  private String idBono = "";
  private GeneralTools Gt = new GeneralTools();
  private String IdUsuario = "";
  /**
   * Rows of the grid in query order, filled by LoadTable and read by dataModel and the handlers by
   * index.
   */
  ArrayList<beanGrid> columns = new ArrayList<beanGrid>();
  
  /**
   * Read-only model that reads columns directly, so a reload only has to refill the list and set
   * this model on the table.
   */
  TableModel dataModel = new AbstractTableModel() {
    public int getColumnCount() {     
      return colNames.length; 
    }
    public int getRowCount() { 
      return columns.size();
    }
    String colNames[] = {"No.","Fecha","Codigo","Empleado","Tipo Salario", "Monto", "C.Masiva", "Estado"};
    // Maps each of the eight column indexes to one bean field in colNames order. An index outside
    // 0..7 gives an empty string.
    public Object getValueAt(int row, int col) { 
      beanGrid bean = columns.get(row);
      if(col == 0){
        return bean.getIdBono();
      }
      else if(col == 1){
        return bean.getFecha();
      }
      else if(col == 2){
        return bean.getIdEmpleado();
      }
      else if(col == 3){
        return bean.getNombreEmpleado();
      }
      else if(col == 4){
        return bean.getNombreTipoBono();
      }
      else if(col == 5){
        return bean.getMonto();
      }
      else if(col == 6){
        return bean.getEsCargaMasiva();
      }
      else if(col == 7){
        return bean.getNombreEstado();
      }
      return "";
    } 
    public String getColumnName(int column) { 
      return colNames[column];
    }
    // The column class is taken from the runtime class of the first row's value, so each column's
    // renderer is chosen from the row 0 data.
    public Class getColumnClass(int c) { 
      return getValueAt(0, c).getClass(); 
    }
    public boolean isCellEditable(int row, int col) { 
      return false; 
    }
    public void setValueAt(Object aValue, int row, int column) {
    }
  };
  
  private JTable jTable1 = new JTable();
  private JLabel jLabel2 = new JLabel();
  private JTextField Codigo = new JTextField();
  private JTextField Apellidos = new JTextField();
  private JButton jButton4 = new JButton();
  private JButton jButton6 = new JButton();
  Icon agregar = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/chest_add.png"));
  Icon eliminar = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/chest_delete.png"));
  Icon anular = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/replace2.png"));
  Icon editar = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/chest_edit.png"));
  Icon imprimir = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/printer2.png"));
  Icon cargaMasiva = new ImageIcon(getClass().getResource(Gt.IMAGEN_CARGA_MASIVA));
  private ListSelectionModel lsm = null;
  private JButton jButton5 = new JButton();
  private JButton btnAnular = new JButton();
  private JLabel jLabel8 = new JLabel();
  private JLabel jLabel9 = new JLabel();
  private JPanelDatePicker fechaInicio = new JPanelDatePicker("yyyy/MM/dd");
  private JPanelDatePicker fechaFin = new JPanelDatePicker("yyyy/MM/dd");
  private JLabel jLabel3 = new JLabel();
  /**
   * Branch filter. Index 0 adds no condition in LoadTable, so it matches every branch.
   */
  private JComboBox sucursal = new JComboBox<beansGenericoString>();
  private JLabel lblLayer = new JLabel();
  ImageIcon layer = new ImageIcon(getClass().getResource(GeneralTools.LAYER));
  private JButton btnCargaMasiva = new JButton();

  /**
   * The order of steps matters: jbInit must build the components before the date fields, the
   * branch combo and the table are filled. The first LoadTable runs only after both dates and the
   * branch list are set.
   */
  public obnoFenAdministrador(Connection conn, String IdUsuario) {
    try 
    {
      this.conn = conn;
      this.IdUsuario = IdUsuario;
      jbInit();
      setResizable(false);
      // The start date comes from Gt.ObtenerFecha with offset -60 and the end date with offset 0,
      // which fixes the default range of the first query.
      fechaInicio.setText(Gt.ObtenerFecha(-60,conn));
      fechaFin.setText(Gt.ObtenerFecha(0,conn));
      Gt.loadSucursalesPorEmpresa(conn, sucursal, "- Todas -");
      LoadTable();
      Gt.centerFrame(this);
      setIconImage(GeneralTools.logoWiploy);  
      setResizable(false);
      
      // Replaces the button labels that jbInit set, including the placeholder text on
      // btnCargaMasiva.
      btnAnular.setText(Gt.Underline("Activar/<br>Anular.", 1));
      btnCargaMasiva.setText(Gt.Underline("Carga/<br>Masiva.", 1));
      jLabel3.setText(Gt.nombreTipoEstablecimiento(conn, GeneralTools.getIdEmpresa()));
    }
    catch(Exception e) 
    {
      // Any failure during setup is only printed, and the frame is still returned to the caller.
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    jButton4.setIcon(agregar);
    // With no layout manager on the content pane, each component placed there is positioned by its
    // setBounds rectangle. jPanel1 instead lays out its children with XYLayout constraints.
    getContentPane().setLayout( null );
    this.setSize(new Dimension(985, 580));
    this.setTitle(GeneralTools.getNombreEmpresa() + " -  Administracion de Otros Salarios");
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
    jPanel1.setBounds(new Rectangle(5, 5, 970, 60));
    jPanel1.setBorder(BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.LOWERED));
    jPanel1.setLayout(xYLayout1);
    jPanel1.setFont(new Font("Arial", Font.PLAIN, 11));
    jLabel1.setText("Codigo Empleado:");
    jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton1.setText("Buscar");
    jButton1.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        jButton1_actionPerformed(e);
      }
    });
    jScrollPane1.setBounds(new Rectangle(5, 70, 970, 405));
    lblLayer.setText("");
    lblLayer.setBounds(new Rectangle(330, 480, 580, 70));
    lblLayer.setBorder(BorderFactory.createLineBorder(Color.black,1));
    lblLayer.setIcon(layer);
    jButton3.setText(Gt.Underline("Borrar<br>Salario",0));
    jLabel9.setText("Fecha Fin:");
    jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel8.setText("Fecha Inicio:");
    jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jPanel1.add(sucursal, new XYConstraints(88, 28, 295, 20));
    jPanel1.add(jLabel3, new XYConstraints(8, 33, 80, 15));
    jPanel1.add(jLabel9, new XYConstraints(208, 8, 80, 15));
    jPanel1.add(jLabel8, new XYConstraints(8, 8, 80, 15));
    jPanel1.add(fechaInicio, new XYConstraints(88, 3, 110, 20));
    jPanel1.add(fechaFin, new XYConstraints(273, 3, 110, 20));
    jPanel1.add(Apellidos, new XYConstraints(518, 28, 440, 20));
    jPanel1.add(Codigo, new XYConstraints(518, 3, 125, 20));
    jPanel1.add(jLabel2, new XYConstraints(408, 33, 80, 15));
    jPanel1.add(jButton1, new XYConstraints(883, 3, 75, 20));
    this.getContentPane().add(btnCargaMasiva, null);
    this.add(lblLayer, new XYConstraints(450, 500, 470, 65));
    jPanel1.add(jLabel1, new XYConstraints(408, 8, 105, 15));
    jScrollPane1.getViewport().add(jTable1, null);
    this.getContentPane().add(btnAnular, null);
    this.getContentPane().add(jButton5, null);
    this.getContentPane().add(jPanel2, null);
    this.getContentPane().add(jScrollPane1, null);
    this.getContentPane().add(jPanel1, null);
    this.getContentPane().add(jButton4, null);
    this.getContentPane().add(jButton3, null);
    this.getContentPane().add(jButton6, null);
    ListSelectionModel rowSM = jTable1.getSelectionModel();
    jButton6.setIcon(imprimir);
    jButton3.setIcon(eliminar);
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
    jButton3.setMargin(new Insets(2, 2, 2, 2));
    jButton4.setMargin(new Insets(2, 2, 2, 2));
    jButton6.setMargin(new Insets(2, 2, 2, 2));
    jButton3.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton6.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton3.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton6.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton4.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton6.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton6.setText(Gt.Underline("Vista<br>Previa",0));
    jButton6.setBounds(new Rectangle(265, 480, 60, 65));
    jButton4.setText(Gt.Underline("Nuevo<br>Salario",0));
    jButton4.setBounds(new Rectangle(5, 480, 60, 65));
    // Every key release in the surname or code field runs a full query, so typing three characters
    // queries the database three times.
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
    jButton3.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton3.setBounds(new Rectangle(135, 480, 60, 65));
    jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel2.setText("Apellidos:");
    jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    jButton3.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton3_actionPerformed(e);
      }
    });
    jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    // Keeps idBono in step with the selected row. getMinSelectionIndex is used directly as an
    // index into columns. The listener also stores the selection model in lsm so LoadTable can
    // clear the selection after a reload.
    rowSM.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        //Ignore extra messages.
        if (e.getValueIsAdjusting()) return;
        lsm = (ListSelectionModel) e.getSource();
        if (lsm.isSelectionEmpty()) {
          System.out.println("No rows are selected.");
        } else {
          int selectedRow = lsm.getMinSelectionIndex();
          beanGrid bean = columns.get(selectedRow);
          idBono = bean.getIdBono();
        }
      }
    });
    btnCargaMasiva.setText("jButton2");
    btnCargaMasiva.setBounds(new Rectangle(915, 480, 60, 70));
    btnCargaMasiva.setHorizontalTextPosition(SwingConstants.CENTER);
    btnCargaMasiva.setVerticalTextPosition(SwingConstants.BOTTOM);
    btnCargaMasiva.setIcon(cargaMasiva);
    btnCargaMasiva.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnCargaMasiva_actionPerformed(e);
      }
    });
    jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel3.setText("Sucursal:");
    sucursal.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        sucursal_actionPerformed(e);
      }
    });
    btnAnular.setText(Gt.Underline("Anular<br>Salario",0));
    btnAnular.setToolTipText(null);
    btnAnular.setIcon(anular);
    btnAnular.setMargin(new Insets(2, 2, 2, 2));
    btnAnular.setVerticalTextPosition(SwingConstants.BOTTOM);
    btnAnular.setHorizontalTextPosition(SwingConstants.CENTER);
    btnAnular.setFont(new Font("Tahoma", Font.PLAIN, 13));
    btnAnular.setBounds(new Rectangle(200, 480, 60, 65));
    btnAnular.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnAnular_actionPerformed(e);
      }
    });
    jButton5.setIcon(editar);
    jButton5.setMargin(new Insets(2, 2, 2, 2));
    jButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton5.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton5.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton5.setText("<html><center><font>Editar<br>Salario</font></center></html>");
    jButton5.setBounds(new Rectangle(70, 480, 60, 65));
    jButton5.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        jButton5_actionPerformed(e);
      }
    });
  }

  /**
   * Builds the base query for the company and date range, then appends one condition per non-empty
   * filter. Each added placeholder has its value added to params in the same order, so the
   * placeholders and values stay aligned.
   */
  public void LoadTable()
  {
    try
    {
      String sql = 
      "SELECT a.*," +
      "CASE a.ACTIVO WHEN 'A' THEN 'ACTIVO' ELSE 'ANULADO' END as estado, " +
      "c.NOMBRE_TIPO_BONO, a.periodico, " +
      "CONCAT(b.APELLIDOS_EMPLEADO , ', ' , b.NOMBRE_EMPLEADO) AS NOMBRE, " +
      "a.es_carga_masiva " +
      "FROM per_bonos a, per_empleados_admon b, per_tipos_bonos c " +
      "WHERE a.ID_EMPLEADO = b.ID_EMPLEADO " +
      "AND   a.ID_TIPO_BONO = c.ID_TIPO_BONO " +
      "and   a.id_empresa = ? " +
      
      "and   a.fecha_aplicacion >= ? " +
      "and   a.fecha_aplicacion <= ? " +
      "";  

      // user-typed filters are bound as parameters
      ArrayList<Object> params = new ArrayList<Object>();
      // The order here must match the first three placeholders: company, then start date, then end
      // date.
      params.add(GeneralTools.getIdEmpresa());
      params.add(fechaInicio.getText());
      params.add(fechaFin.getText());
      if (Codigo.getText().length()>0) 
      {
        sql += "AND a.ID_EMPLEADO LIKE ? ";
        // The text is wrapped in % on both sides, so it matches anywhere in the value. For
        // example, a code of "12" finds ids "0120" and "312".
        params.add("%"+Codigo.getText()+"%");
      }
      if (Apellidos.getText().length()>0) 
      {
        sql += "AND b.APELLIDOS_EMPLEADO LIKE ? ";
        params.add("%"+Apellidos.getText()+"%");
      }
      // Only a real branch selection adds the branch condition, using the id of the selected
      // beansGenericoString.
      if(sucursal.getSelectedIndex() > 0){
        sql+= "and   a.ID_SUCURSAL = ? ";
        params.add(((beansGenericoString)sucursal.getSelectedItem()).getId());
      }
      // Newest application date comes first, then higher bono id, then surname. At most 5000 rows
      // are returned.
      sql+=" order by a.FECHA_APLICACION DESC, a.id_bono desc, b.APELLIDOS_EMPLEADO limit 5000";

      try (PreparedStatement stmt = conn.prepareStatement(sql)) {
      for (int i = 0; i < params.size(); i++) {
        stmt.setObject(i + 1, params.get(i));
      }
      ResultSet rs = stmt.executeQuery();

      // The list is cleared only after the query has run. On an SQLException the grid keeps the
      // rows it already had and the error is shown.
      columns.clear();
      String id ="";
      while(rs.next())
      {
        beanGrid bean = new beanGrid();
        bean.setIdBono(rs.getString("id_bono"));
        bean.setFecha(rs.getDate("fecha_aplicacion"));
        bean.setIdEmpleado(rs.getString("ID_EMPLEADO"));
        bean.setNombreEmpleado(rs.getString("NOMBRE"));
        bean.setNombreTipoBono(rs.getString("NOMBRE_TIPO_BONO"));
        bean.setMonto(rs.getDouble("monto"));
        bean.setNombreEstado(rs.getString("estado"));
        bean.setIdEstado(rs.getString("activo"));
        bean.setComentario(rs.getString("comentario"));
        bean.setEsPeriodico(rs.getString("periodico"));
        bean.setEsCargaMasiva(rs.getBoolean("es_carga_masiva"));
        columns.add(bean);
      }
      rs.close();
      stmt.close();
      }
      // The model is set again on every load so the table picks up the refilled list. The
      // renderers are then attached again by column name: currency for Monto (index 5) and date
      // formatting for Fecha (index 1).
      jTable1.setModel(dataModel);
      jTable1.getColumn(jTable1.getColumnName(5)).setCellRenderer(NumberRenderer.getCurrencyRenderer());
      jTable1.getColumn(jTable1.getColumnName(1)).setCellRenderer(new DateFormatRenderer());
      jTable1.setRowHeight(20);
      jTable1.setFont(new Font("Tahoma",Font.PLAIN,13));
      Gt.ajustarColumnasTablas(jTable1);
      // lsm is null until the first selection event. After it exists, the selection is cleared so
      // no stale row stays highlighted over the new data.
      if(lsm != null){
        lsm.clearSelection();
      }
    }
    catch (SQLException e)
    {
      System.out.println(e);
      Ap.GetMessage(e.toString(), 1, "");
    }
  }

  /**
   * The dates come from pickers using the yyyy/MM/dd pattern. This fixed-width, zero-padded text
   * sorts the same way as the dates, so the String compareTo works as a date comparison: year
   * first, then month, then day.
   */
  private void jButton1_actionPerformed(ActionEvent e) 
  {
    if(fechaInicio.getText().compareTo(fechaFin.getText()) > 0){
      Ap.GetMessage("La fecha de inicio no puede ser mayor a la fecha de fin.", 1,"");
      return;
    }    
    LoadTable();
  }

  /**
   * Both deletes run in one transaction, so either both tables lose the bono's rows or, on any
   * exception, the rollback leaves both unchanged. The rows in per_bonos_aplicados that refer to
   * the bono are deleted before the bono itself.
   */
  private void eliminarSalario(){
    Gt.START_TRANSACTION(conn);
    String sql1 = "delete from per_bonos_aplicados wHERE id_bono = ?";
    String sql = "delete from per_bonos wHERE id_bono = ?";
    try {
      try (PreparedStatement stmt1 = conn.prepareStatement(sql1)) {
        stmt1.setString(1, idBono);
        stmt1.executeUpdate();
        stmt1.close();
      }
      try (PreparedStatement stmt = conn.prepareStatement(sql)) {
        stmt.setString(1, idBono);
        stmt.executeUpdate();
        stmt.close();
      }
      Gt.COMMIT(conn);
      Ap.GetMessage("Bono elimando." ,2 ,"Mensaje");      
    } catch (Exception e) {
      Gt.ROLLBACK(conn);
      System.out.println(e);
      Ap.GetMessage("Se produjo un error.", 1, "Error");
    }
  }
  
  /**
   * Requires permission option 517 and a selected row, then asks for confirmation. The
   * closed-payroll check runs only after the user confirms. A bono that
   * esOtroSalarioPlanillaCerrada reports as tied to a closed payroll is kept, and the user is told
   * it can only be deactivated.
   */
  private void jButton3_actionPerformed(ActionEvent e) 
  {
    if(!FrameSolriMex.s.ValidarOpcion("517",IdUsuario,conn,true,false))
      return;
    
    if(jTable1.getSelectedRow() < 0){
      Ap.GetMessage("Debe de seleccionar un salario para eliminar." ,2 ,"");
      return;
    }
    
    if(Ap.GetMessage("Esta Seguro que desea eliminar el Salario ?" ,4 ,"Confirmacion"))
    {
      if(Gt.esOtroSalarioPlanillaCerrada(conn, idBono)){
        Ap.GetMessage("El bono ya esta asociado a una planilla, solo se puede inactivarlo." ,1 ,"");
        return;
      }      
      eliminarSalario();
      LoadTable();
    }
  }

  private void jTextField1_keyReleased(KeyEvent e) 
  {
    LoadTable();
  }

  private void jTextField2_keyReleased(KeyEvent e) 
  {
    LoadTable();
  }
  /**
   * Requires option 516. Opens obnoFenNuevo with an empty id for a new record. The grid is
   * reloaded once setVisible returns.
   */
  private void jButton4_actionPerformed(ActionEvent e) 
  {
    if(!FrameSolriMex.s.ValidarOpcion("516",IdUsuario,conn,true,false))
      return;
    
    obnoFenNuevo ad = new obnoFenNuevo(this,conn,"");
    ad.setVisible(true);
    LoadTable();
  }

  /**
   * Requires option 518 and a selected row. The selected bono id is passed to the
   * ReporteBonoDetalle report under the IdDescuento parameter.
   */
  private void jButton6_actionPerformed(ActionEvent e) 
  {
    if(!FrameSolriMex.s.ValidarOpcion("518",IdUsuario,conn,true,false))
      return;
    
    if(jTable1.getSelectedRow() < 0){
      Ap.GetMessage("Debe de seleccionar un descuento a Imprimir." ,2 ,"");
      return;
    }
    ReportManager rm = new ReportManager();
    Map<String, Object> map = new HashMap<String, Object>();
    map.put("IdDescuento",idBono);
    rm.ExecuteReport("ReporteBonoDetalle","Vista",map,conn,2);    
  }

  /**
   * Requires option 613 and a selected row. Editing is refused only when the bono is tied to a
   * closed payroll and its periodico value is "No". A periodic bono in a closed payroll can still
   * be opened. The edit form receives idBono and the grid is reloaded afterwards.
   */
  private void jButton5_actionPerformed(ActionEvent e) 
  {
    if(!FrameSolriMex.s.ValidarOpcion("613",IdUsuario,conn,true,false))
      return;
    if(jTable1.getSelectedRow() < 0){
      Ap.GetMessage("Debe de seleccionar un descuento a Imprimir." ,2 ,"");
      return;
    }
    // Converts the view row to a model row before indexing columns, so the bean matches the
    // selected line.
    beanGrid bean = columns.get(jTable1.convertRowIndexToModel(jTable1.getSelectedRow()));
    
    if(Gt.esOtroSalarioPlanillaCerrada(conn, idBono) && bean.getEsPeriodico().equals("No")){
      Ap.GetMessage("La planilla donde esta asociado el bono ya esta cerrada.", 1,"");
      return;
    }
        
    obnoFenNuevo ad = new obnoFenNuevo(this,conn,idBono);
    ad.setVisible(true);
    LoadTable();
  }

  /**
   * Requires option 516 and a selected row. Only bonos that esOtroSalarioPeriodico accepts can
   * change state. After confirmation, the state flips.
   */
  private void btnAnular_actionPerformed(ActionEvent e) {
    if(!FrameSolriMex.s.ValidarOpcion("516",IdUsuario,conn,true,false))
      return;
    if(jTable1.getSelectedRow() < 0){
      Ap.GetMessage("Debe de seleccionar un descuento a Imprimir." ,2 ,"");
      return;
    }
    if (!Gt.esOtroSalarioPeriodico(conn, idBono)){
      Ap.GetMessage("El salario no es periodico por lo tanto no se puede anular.", 1,"");
      return;
    }
    if(Ap.GetMessage("Esta seguro de anular este registro?",4,"")){
      beanGrid bean = columns.get(jTable1.convertRowIndexToModel(jTable1.getSelectedRow()));
      // 'A' becomes 'N'. Any other value, such as 'N', becomes 'A'. So the same button both annuls
      // and reactivates a record.
      anularSalario((bean.getIdEstado().equals("A")) ? "N" : "A");
    }
  }
  
  /**
   * Writes the new activo flag and records the acting user and the current timestamp, all within a
   * transaction. The grid reloads only after the commit. On failure the change is rolled back and
   * an error message is shown.
   */
  private void anularSalario(String estado){
    Gt.START_TRANSACTION(conn);
    String sql = "update per_bonos set activo = ?, fecha_mod = CURRENT_TIMESTAMP, id_usuario_mod = ? wHERE id_bono = ?";
    try {
      try (PreparedStatement stmt = conn.prepareStatement(sql)) {
        stmt.setString(1, estado);
        stmt.setString(2, IdUsuario);
        stmt.setString(3, idBono);
        stmt.executeUpdate();
        stmt.close();
      }
      Gt.COMMIT(conn);
      LoadTable();
    } catch (Exception e) {
      Gt.ROLLBACK(conn);
      System.out.println(e);
      Ap.GetMessage("Se produjo un error.", 1, "Error");
    }
  }
  /**
   * Skips reloading while the combo has no items, so the query only runs once there is a branch
   * list to filter by.
   */
  private void sucursal_actionPerformed(ActionEvent e) {
    if(sucursal.getItemCount() > 0){
      LoadTable();
    }
  }

  /**
   * Opens the bulk-load window for the current user. Unlike the other actions, the grid is not
   * reloaded here.
   */
  private void btnCargaMasiva_actionPerformed(ActionEvent e) {
    new obnoFenCargaMasiva(this,conn,IdUsuario).setVisible(true);
  }
  
  /**
   * One grid row built from one query row. idEstado holds the raw activo flag that the annul
   * toggle reads, and esPeriodico holds the periodico value that the edit check compares with
   * "No".
   */
  private class beanGrid {
    private Date fecha;
    private String idEmpleado;
    private String nombreEmpleado;
    private String nombreTipoBono;
    private Double monto;
    private String idEstado;
    private String nombreEstado;
    private String comentario;
    private String idBono;
    private String esPeriodico;
    private Boolean esCargaMasiva;

    public beanGrid() {
    }

    public Date getFecha() {
      return fecha;
    }

    public void setFecha(Date fecha) {
      this.fecha = fecha;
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

    public String getNombreTipoBono() {
      return nombreTipoBono;
    }

    public void setNombreTipoBono(String nombreTipoBono) {
      this.nombreTipoBono = nombreTipoBono;
    }

    public Double getMonto() {
      return monto;
    }

    public void setMonto(Double monto) {
      this.monto = monto;
    }

    public String getNombreEstado() {
      return nombreEstado;
    }

    public void setNombreEstado(String estado) {
      this.nombreEstado = estado;
    }

    public String getComentario() {
      return comentario;
    }

    public void setComentario(String comentario) {
      this.comentario = comentario;
    }

    public String getIdBono() {
      return idBono;
    }

    public void setIdBono(String idBono) {
      this.idBono = idBono;
    }

    public String getIdEstado() {
      return idEstado;
    }

    public void setIdEstado(String idEstado) {
      this.idEstado = idEstado;
    }

    public String getEsPeriodico() {
      return esPeriodico;
    }

    public void setEsPeriodico(String esPeriodico) {
      this.esPeriodico = esPeriodico;
    }

    public Boolean getEsCargaMasiva() {
      return esCargaMasiva;
    }

    public void setEsCargaMasiva(Boolean esCargaMasiva) {
      this.esCargaMasiva = esCargaMasiva;
    }
  }
}
