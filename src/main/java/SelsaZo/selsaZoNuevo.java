/*
 * Swing window for recording a delivery of work implements, either to one employee, to a branch or
 * to an organizational unit, and for editing an existing delivery. The constructor loads the
 * implement catalogue into the list behind the quantity table and the active employees into a
 * lookup vector, then fills the three combos. When it is given a delivery id, it reads that
 * delivery back into the form. The delivery-type combo decides which target fields are enabled,
 * and saving reads those enabled flags to choose what to check and what to bind. Saving writes the
 * header and rewrites its detail lines between START_TRANSACTION and COMMIT, then reloads the
 * parent window's table and enables the report preview.
 */
package SelsaZo;

import EllaVex.beanEmpleados;
import EllaVex.beansGenericoString;

import SolriMex.ListaEmpleadosAdmon;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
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
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class selsaZoNuevo extends JFrame {
  private JPanel jPanel1 = new JPanel();
  private JPanelDatePicker calendarPanel = new JPanelDatePicker("yyyy/MM/dd");
  private JLabel jLabel1 = new JLabel();
  private XYLayout xYLayout1 = new XYLayout();
  private JLabel jLabel2 = new JLabel();
  private JLabel jLabel3 = new JLabel();
  private JTextField NombreEmpleado = new JTextField();
  private JTextField Empleado = new JTextField();
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JTextArea Comentario = new JTextArea();
  private JButton jButton1 = new JButton();
  private JButton jButton2 = new JButton();

  //Other classes
  private Connection conn = null;
  private Vector AccionId = new Vector();
  private Vector AccionNombre = new Vector();
  private GeneralTools gt = new GeneralTools();
  private ApplicationMessages ap = new ApplicationMessages();
  /**
   * Flat list of active employees filled by getEmpleados. Each even index holds an employee id and
   * the next index holds that employee's "apellidos, nombre" text, so lookups step by two.
   */
  private Vector EmpleadosV = new Vector();
  private selsaZoAdministrador parent = null;
  private JLabel jLabel6 = new JLabel();
  private JButton jButton3 = new JButton();
  /**
   * Id of the delivery being edited. The empty string marks a new delivery that has not been saved
   * yet; save and preview both use this value as the key.
   */
  private String idEntrega = "";
  private JScrollPane jScrollPane2 = new JScrollPane();
  /**
   * Implement rows shown in the table. The table model, loadEntrega and the save loop all read and
   * write these same bean objects, so a quantity typed in the grid is the value that gets saved.
   */
  ArrayList<beanImplementos> columns = new ArrayList<beanImplementos>();
      /**
       * Two-column model over columns: quantity, which is editable, and implement name, which is
       * read-only. Its row count follows the list size, so reloading the list and calling
       * fireTable is enough to refresh the grid.
       */
      TableModel dataModel = new AbstractTableModel() {
          String [] colNames = { "Cant.", "Descripcion" };
          public int getColumnCount() { return colNames.length; }
          public int getRowCount() { return columns.size(); }
          public Object getValueAt(int row, int col) {
              beanImplementos bean = columns.get(row);
              if(col == 0) return bean.getCantidad();
              else if(col == 1) return bean.getNombreImplemento();
              else return "";
          }

          public String getColumnName(int column)
          {
              return colNames[column];
          }

          // The column class is taken from the value in row 0. For the quantity column that is the
          // Double set by loadImplementos, so JTable uses its number renderer and editor; a null
          // value falls back to String.
          public Class getColumnClass(int c)
          {
              if(getValueAt(0, c) == null) return String.class;
              else return getValueAt(0, c).getClass();
          }

          public boolean isCellEditable(int row, int col)
          {
             if(  col == 0 ) return true;
             else return false;
          }

          // Reached only for column 0, the one editable column. The edited value is parsed as a
          // double into the bean; text that does not parse throws NumberFormatException.
          public void setValueAt(Object aValue, int row, int column)
          {
            beanImplementos bean = columns.get(row);
            bean.setCantidad(Double.parseDouble(aValue.toString()));
            fireTableCellUpdated(row, column);
          }
      };

  private JTable jTable1 = new JTable();
  private JComboBox<beansGenericoString> tipoEntrega = new JComboBox<beansGenericoString>();
  private JSeparator jSeparator1 = new JSeparator();
  private JLabel jLabel7 = new JLabel();
  private JTabbedPane jTabbedPane1 = new JTabbedPane();
  private JComboBox idSucursal = new JComboBox();
  private JComboBox idClaseEmpleado = new JComboBox();
  private JLabel jLabel4 = new JLabel();
  private JLabel jLabel5 = new JLabel();

  public selsaZoNuevo(selsaZoAdministrador parent,Connection conn, String idEntrega) {
    try {
      // conn must be stored before jbInit, because jbInit reads the current date through it.
      this.conn = conn;
      this.parent = parent;
      jbInit();
      this.setResizable(false);
      loadImplementos();
      getEmpleados();
      // Stored before loadEntrega, which binds this value as its query key.
      this.idEntrega = idEntrega ;
      gt.centerFrame(this);
      this.setIconImage(gt.logoWiploy);
      this.setResizable(false);
      // These items are added after jbInit registered the combo's listener. The first add into the
      // empty combo selects it and fires tipoEntrega_actionPerformed at index 0, leaving every
      // target field disabled. The order here fixes the indexes that tipoEntrega_actionPerformed
      // tests: 1 employee, 2 branch, 3 unit.
      this.tipoEntrega.addItem(new beansGenericoString("","- Seleccione -"));
      this.tipoEntrega.addItem(new beansGenericoString("EMP","Por Empleado"));
      this.tipoEntrega.addItem(new beansGenericoString("SUC","Por Sucursal"));
      this.tipoEntrega.addItem(new beansGenericoString("DEP","Por Unidad Organizativa"));
      this.gt.loadSucursalesPorEmpresa(conn,idSucursal,"- Seleccione -",this.gt.getIdEmpresa());
      this.gt.loadDepartamentosPorEmpresa(conn,idClaseEmpleado,"- Seleccione -");
      // jLabel4 is the caption of the branch combo. Its "Sucursal:" text from jbInit is replaced
      // by the establishment-type name returned for the current company.
      this.jLabel4.setText(this.gt.nombreTipoEstablecimiento(conn,this.gt.getIdEmpresa()));
      // Edit mode runs last, after the combos are filled, so that the stored type, branch and unit
      // can be selected among their items.
      if(!idEntrega.equals("")){
        loadEntrega();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    // The content pane uses absolute bounds; only jPanel1 places its children with XYLayout
    // constraints.
    this.getContentPane().setLayout( null );
    this.setSize(new Dimension(454, 527));
    Icon SAVE = new ImageIcon( this.getClass().getResource( "/SolriMex/"+ this.gt.IMAGEN_GUARDAR ) );
    Icon Print = new ImageIcon( this.getClass().getResource( "/SolriMex/"+ this.gt.IMAGEN_IMPRIMIR ) );
    this.setTitle(this.gt.getNombreEmpresa() + " -  Nueva Entrega");
    this.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        this_windowClosing(e);
      }
    });
    jPanel1.setBounds(new Rectangle(5, 5, 440, 185));
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel1.setLayout(xYLayout1);
    jLabel1.setText("Fecha:");
    jLabel1.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
    jLabel2.setText("Empleado:");
    jLabel2.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
    jLabel2.setEnabled(false);
    jLabel3.setText("Nombre:");
    jLabel3.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
    jLabel3.setEnabled(false);
    NombreEmpleado.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
    NombreEmpleado.setEditable(false);
    NombreEmpleado.setEnabled(false);
    // The date picker starts with the date returned by ObtenerFecha. Its text field is not
    // editable, so the date changes only through the picker.
    calendarPanel.setText(this.gt.ObtenerFecha(0,conn));
    calendarPanel.setTextFieldEditable(false);
    calendarPanel.setTextFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
    calendarPanel.setLabelPreferedSize(new Dimension(0,0));
    Empleado.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
    Empleado.setEnabled(false);
    Empleado.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyReleased(KeyEvent e) {
        Empleado_keyReleased(e);
      }
    });
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    Comentario.setWrapStyleWord(true);
    Comentario.setLineWrap(true);
    Comentario.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
    this.jButton1.setText("Guardar");
    this.jButton1.setBounds(new Rectangle(5, 425, 65, 65));
    this.jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    this.jButton1.setIcon(SAVE);
    this.jButton1.setMargin(new Insets(1, 2, 1, 2));
    this.jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
    this.jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
    this.jButton1.setMnemonic('G');
    this.jButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton1_actionPerformed(e);
      }
    });
    this.jButton2.setText("jButton2");
    // The employee lookup button stays disabled until "Por Empleado" is chosen.
    this.jButton2.setEnabled(false);
    this.jButton2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton2_actionPerformed(e);
      }
    });
    jLabel6.setBounds(new Rectangle(145, 425, 300, 65));
    jLabel6.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    this.jButton3.setText(this.gt.Underline("Vista<br>Previa",1));
    this.jButton3.setBounds(new Rectangle(75, 425, 65, 65));
    this.jButton3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    this.jButton3.setIcon(Print);
    this.jButton3.setMargin(new Insets(1, 2, 1, 2));
    this.jButton3.setVerticalTextPosition(SwingConstants.BOTTOM);
    this.jButton3.setHorizontalTextPosition(SwingConstants.CENTER);
    this.jButton3.setMnemonic('V');
    // Preview starts disabled and is enabled only after a successful save, since the report needs
    // a stored delivery id.
    this.jButton3.setEnabled(false);
    this.jButton3.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton3_actionPerformed(e);
      }
    });
    this.jScrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    this.jScrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    this.tipoEntrega.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        tipoEntrega_actionPerformed(e);
      }
    });
    jLabel7.setText("Tipo Entrega:");
    jLabel7.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
    jTabbedPane1.setBounds(new Rectangle(5, 195, 440, 225));
    idSucursal.setEnabled(false);
    idClaseEmpleado.setEnabled(false);
    jLabel4.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
    jLabel4.setEnabled(false);
    jLabel4.setText("Sucursal:");
    jLabel5.setText("Unidad Orga.:");
    jLabel5.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
    jLabel5.setEnabled(false);
    this.jScrollPane2.getViewport().add(jTable1, null);
    jTabbedPane1.addTab( "Implementos Laborales" , jScrollPane2 );
    this.jScrollPane1.getViewport().add(Comentario, null);
    jTabbedPane1.addTab( "Comentarios" , jScrollPane1 );
    jPanel1.add(jLabel5,    new XYConstraints(3, 153, 90, 15));
    jPanel1.add(jLabel4,     new XYConstraints(3, 128, 70, 15));
    jPanel1.add(idClaseEmpleado,  new XYConstraints(98, 148, 330, 20));
    jPanel1.add(idSucursal,      new XYConstraints(98, 123, 330, 20));
    jPanel1.add(jLabel7,     new XYConstraints(3, 13, 95, 15));
    jPanel1.add(jSeparator1,       new XYConstraints(3, 38, 425, 5));
    jPanel1.add(tipoEntrega,    new XYConstraints(98, 8, 330, 20));
    jPanel1.add(jButton2,    new XYConstraints(183, 73, 25, 20));
    jPanel1.add(Empleado,    new XYConstraints(98, 73, 85, 20));
    jPanel1.add(NombreEmpleado,    new XYConstraints(98, 98, 330, 20));
    jPanel1.add(jLabel3,    new XYConstraints(3, 103, 70, 15));
    jPanel1.add(jLabel2,    new XYConstraints(3, 78, 70, 15));
    jPanel1.add(jLabel1,    new XYConstraints(3, 53, 70, 15));
    jPanel1.add(calendarPanel,    new XYConstraints(98, 48, 110, 20));
    this.getContentPane().add(jButton3, null);
    this.getContentPane().add(jLabel6, null);
    this.getContentPane().add(jButton1, null);
    this.getContentPane().add(jPanel1, null);
    this.getContentPane().add(jTabbedPane1, null);
  }

  private void jButton2_actionPerformed(ActionEvent e) {
    // Opens the employee lookup and hands it the Empleado and NombreEmpleado fields. The other
    // text fields are new instances that this window does not keep.
    ListaEmpleadosAdmon listaEmpleados = new ListaEmpleadosAdmon(new Frame(),"",true,conn,Empleado, NombreEmpleado, new JTextField(),new JTextField(),new JTextField(),new JTextField(),new JTextField(),new JTextField(),"1",new JTextField(),new JTextField());
    listaEmpleados.setVisible(true);
  }

  private void loadImplementos(){
    try{
          String sql = "SELECT a.ID_IMPLEMENTO_LABORAL, a.NOMBRE_IMPLEMENTO_LABORAL FROM per_implementos_laborales a WHERE 1 = 1 ";

          Statement stmt = conn.createStatement();
          ResultSet rs = stmt.executeQuery(sql);
          // The list is cleared before filling, so a reload does not duplicate rows. Each
          // implement starts at quantity 0, which the save loop treats as not delivered.
          this.columns.clear();
          while(rs.next()){
              beanImplementos bean = new beanImplementos();
              bean.setCantidad(0D);
              bean.setNombreImplemento(rs.getString("nombre_implemento_laboral"));
              bean.setIdImplemento(rs.getString("id_implemento_laboral"));
              columns.add(bean);
          }
          rs.close();
          stmt.close();
          this.fireTable();
      }catch(SQLException e){
          System.out.println(e);
      }
  }

  /**
   * Reassigns the same model each time. setModel makes JTable rebuild its columns from the model,
   * so the first column's width of 50 is set again afterwards, before ajustarColumnasTablas is
   * applied.
   */
  public void fireTable(){
      this.jTable1.setModel(this.dataModel);
      jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(50);
      jTable1.setRowHeight(20);
      this.jTable1.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
      this.gt.ajustarColumnasTablas(jTable1);
  }

  /**
   * Loads only active employees (activo = 1), so typing the code of an inactive one finds no name.
   * The vector is only appended to; the constructor calls this method once.
   */
  public void getEmpleados(){
    String sql = "select id_empleado, apellidos_empleado, nombre_empleado from per_empleados_admon where activo = 1";
    try{
      Statement stmt = this.conn.createStatement();
      ResultSet rs = stmt.executeQuery(sql);
      while( rs.next() ){
        EmpleadosV.add(rs.getString("id_empleado"));
        EmpleadosV.add( rs.getString("apellidos_empleado") + ", " + rs.getString("nombre_empleado"));
      }
      rs.close();
      stmt.close();
    }catch(SQLException e){ System.out.println(e);}

  }

  private void Empleado_keyReleased(KeyEvent e) {
    // F1 opens the lookup dialog through jButton2 instead of searching.
    if ( e.getKeyCode() == KeyEvent.VK_F1 ) {
          jButton2.doClick();
           return;
        }
    boolean band = true;
    // Linear scan over the even indexes. The typed code is upper-cased before comparing, so "e12"
    // matches a stored "E12", but a stored lower-case id never matches. When nothing matches, the
    // name is cleared, and an empty name is what save rejects as an invalid employee code.
    for(  int i = 0; i < EmpleadosV.size() ; i+=2  ){
      if (  EmpleadosV.elementAt(i).toString().equals(this.Empleado.getText().toUpperCase() ) ){
        this.NombreEmpleado.setText( EmpleadosV.elementAt(i+1).toString() );
        band = false;
        break;
      }
    }
    if(band) this.NombreEmpleado.setText("");
  }

  /**
   * Save handler. Checks run in a fixed order and stop at the first failure: date, type, then the
   * employee name, branch or unit. Each of the last three is checked only while its field is
   * enabled, that is, only for the chosen delivery type.
   */
  private void jButton1_actionPerformed(ActionEvent e) {
    // Ends an open cell edit, so a quantity still being typed is written into its bean before the
    // detail loop reads it.
    if(this.jTable1.getCellEditor() != null ){
      this.jTable1.getCellEditor().stopCellEditing();
    }
    if (  this.calendarPanel.getText().length() == 0 ){
      this.ap.GetMessage("La fecha no es valida.",2,"Mensaje");
      return;
    }
    if (  this.tipoEntrega.getSelectedIndex() == 0){
      this.ap.GetMessage("Debe de seleccionar el tipo de entrega.",2,"Mensaje");
      return;
    }
    if (  this.NombreEmpleado.isEnabled() && this.NombreEmpleado.getText().length() == 0){
      this.ap.GetMessage("El codigo del Empleado no es valido.",2,"Mensaje");
      return;
    }
    if (  this.idSucursal.isEnabled() && this.idSucursal.getSelectedIndex() == 0){
      this.ap.GetMessage("Debe de seleccionar la sucursal.",2,"Mensaje");
      return;
    }
    if (  this.idClaseEmpleado.isEnabled() && this.idClaseEmpleado.getSelectedIndex() == 0){
      this.ap.GetMessage("Debe de seleccionar la unidad organizativa.",2,"Mensaje");
      return;
    }
    // Guardando registro
    String sql = "";
    ArrayList<Object> params = new ArrayList<Object>();
    // Loaded for any type, from whatever is in the Empleado field. Only the employee-type branch
    // parameter reads from it.
    beanEmpleados beanEmp = this.gt.loadEmpleado(conn,this.Empleado.getText());
    // An empty idEntrega means a new delivery. The id is then taken from LoadMaxId and kept in the
    // field, so later saves and the preview use it; a failed insert clears it again.
    boolean nuevo = idEntrega.equals("");
    if(nuevo){
      this.idEntrega = this.LoadMaxId();
      // Creando sql de insercion (parametros en el orden de las columnas)
      sql = "INSERT INTO per_entregas_implementos_laborales"+
            "(ID_ENTREGA,ID_EMPLEADO,FECHA_ENTREGA,COMENTARIOS,id_empresa,id_sucursal,id_clase_empleado,tipo_entrega)"+
            "VALUES(?,?,?,?,?,?,?,?)";
      params.add(this.idEntrega);
      params.add(this.Empleado.isEnabled() ? this.Empleado.getText() : null);
      params.add(this.calendarPanel.getText());
      params.add(this.Comentario.getText());
      params.add(this.gt.getIdEmpresa());
      // Branch: for an employee delivery, the employee's own branch; for a branch delivery, the
      // chosen combo item's id; for a unit delivery, null.
      params.add(this.Empleado.isEnabled() ? beanEmp.getIdSucursal() : (this.idSucursal.isEnabled() ? ((beansGenericoString) this.idSucursal.getSelectedItem()).getId():null));
      params.add(this.idClaseEmpleado.isEnabled()? ((beansGenericoString) this.idClaseEmpleado.getSelectedItem()).getId():null);
      params.add(((beansGenericoString) this.tipoEntrega.getSelectedItem()).getId());
    }else{
      // Creando sql de Actualizacion (parametros en el orden de las columnas)
      sql = "UPDATE per_entregas_implementos_laborales sET ID_EMPLEADO = ?, ID_CLASE_EMPLEADO = ?,"+
            "ID_SUCURSAL = ?,"+
            "tipo_entrega = ?,"+
            "FECHA_ENTREGA = ?, "+
            "COMENTARIOS = ? " +
            "WHERE ID_ENTREGA = ?";
      params.add(this.Empleado.isEnabled() ? this.Empleado.getText() : null);
      params.add(this.idClaseEmpleado.isEnabled() ? ((beansGenericoString) this.idClaseEmpleado.getSelectedItem()).getId():null);
      // Bound as in the insert: for a delivery by employee, the branch comes from that employee's record.
      params.add(this.Empleado.isEnabled() ? beanEmp.getIdSucursal() : (this.idSucursal.isEnabled() ? ((beansGenericoString) this.idSucursal.getSelectedItem()).getId():null));
      params.add(this.tipoEntrega.isEnabled() ? ((beansGenericoString) this.tipoEntrega.getSelectedItem()).getId():null);
      params.add(this.calendarPanel.getText());
      params.add(this.Comentario.getText());
      params.add(this.idEntrega);
    }
    // Declared outside the try so the catch block can close whichever statements are still open.
    PreparedStatement pstmt = null, dstmt = null, stmt = null;
    try{
          this.gt.START_TRANSACTION(conn);
          pstmt = this.conn.prepareStatement(sql);
          // Parameters bind by position, starting at 1. A null is bound as a VARCHAR null, which
          // is how the target columns not used by the chosen type (employee, branch, unit) are
          // written empty.
          for(int i = 0; i < params.size(); i++){
            Object value = params.get(i);
            if(value == null) pstmt.setNull(i + 1, Types.VARCHAR);
            else pstmt.setObject(i + 1, value);
          }
          System.out.println(sql);
          pstmt.executeUpdate();
          pstmt.close();
          // Procesamos implementos laborales
          sql = "delete from per_entregas_implementos_laborales_detalle where id_entrega = ?";
          dstmt = this.conn.prepareStatement(sql);
          dstmt.setString(1, this.idEntrega);
          dstmt.executeUpdate();
          dstmt.close();
          // par is the print group and cont counts inserted lines. par advances after every second
          // line, so lines get groups 1, 1, 2, 2, 3 and so on. For three lines: cont 1 gives group
          // 1; cont 2 gives group 1 and then par becomes 2; cont 3 gives group 2.
          int par = 1; int cont = 1;
          sql = "insert into per_entregas_implementos_laborales_detalle (ID_ENTREGA, ID_IMPLEMENTO, GRUPO_IMPRESION, CANTIDAD) VALUES (?,?,?,?)";
          stmt = this.conn.prepareStatement(sql);
          for ( beanImplementos bea : this.columns ){
            if(bea.getCantidad() > 0D){
              stmt.setString(1, this.idEntrega);
              stmt.setString(2, bea.getIdImplemento());
              stmt.setInt(3, par);
              stmt.setDouble(4, bea.getCantidad());
              stmt.executeUpdate();
              if(cont % 2 == 0) par++;
              cont++;
            }
          }
          stmt.close();
          // Actualizamos informacion
          this.parent.LoadTable();
          // After a successful save this window cannot save again; only the preview stays
          // available.
          this.jButton1.setEnabled(false);
          this.jButton3.setEnabled(true);
          this.gt.COMMIT(conn);
          }catch(SQLException e1){
          System.out.println(e1);
          GeneralTools.cerrar(pstmt); GeneralTools.cerrar(dstmt); GeneralTools.cerrar(stmt);
          this.gt.ROLLBACK(conn);
          if(nuevo) this.idEntrega = "";
          this.ap.GetMessage(e1.toString(),2,"");
      }
  }

  /**
   * Next delivery id: the largest stored ID_ENTREGA plus one, returned as text. With stored ids up
   * to 41 it returns "42"; on an empty table ifnull turns the missing maximum into 0, giving "1".
   */
  private String LoadMaxId(){
      try{
          Statement stmt = this.conn.createStatement();
          String sql = "Select ifnull(max(ID_ENTREGA),0) + 1 as max from per_entregas_implementos_laborales";
          System.out.println(sql);
          String MaxId = "";
          ResultSet rs = stmt.executeQuery(sql);
          while(rs.next()){
              MaxId = rs.getString("max");
          }
          // Falls back to "1" when the query returned no row.
          if ( MaxId.equals( "" ) ) MaxId = "1";
          rs.close();
          stmt.close();
          return MaxId;
      }
      catch(Exception e)
      {
          System.out.println(e);
          // On any exception "0" is returned to the caller as the id.
          return "0";
      }
  }

  /**
   * Opens the "hojaEntregasSelsaZo" report for the current delivery, passing idEntrega as the
   * report's only parameter.
   */
  private void jButton3_actionPerformed(ActionEvent e) {
  	ReportManager rm = new ReportManager();
  	Map map = new HashMap();
  	map.put("idEntrega", this.idEntrega);
  	rm.ExecuteReport("hojaEntregasSelsaZo", "Vista", map, this.conn, 2);
  }

  private void loadEntrega(){
        // The join gives one row per detail line (the employee, absent for branch and unit
        // deliveries, is left joined, and so are the lines: a delivery saved with no quantities
        // still gives one row). Header fields repeat on every row, so they are simply
        // reapplied in each pass.
        String sql = "SELECT a.*,CONCAT(b.APELLIDOS_EMPLEADO, ', ', b.NOMBRE_EMPLEADO) AS NOMBRE, c.ID_IMPLEMENTO, c.cantidad FROM per_entregas_implementos_laborales a LEFT JOIN per_empleados_admon b ON a.ID_EMPLEADO = b.ID_EMPLEADO LEFT JOIN per_entregas_implementos_laborales_detalle c ON a.ID_ENTREGA = c.ID_ENTREGA WHERE a.ID_ENTREGA = ? "+
                      "order by c.cantidad";
        try{
             System.out.println(sql);
              PreparedStatement stmt = this.conn.prepareStatement(sql);
              stmt.setString(1, this.idEntrega);
              ResultSet rs = stmt.executeQuery();
              while(rs.next()){
                // Selecting the stored type fires the combo's listener, which enables the fields
                // of that type; save later relies on those enabled flags. The new bean has an
                // empty description, so finding the matching item depends on how
                // beansGenericoString defines equality.
                this.tipoEntrega.setSelectedItem(new beansGenericoString(rs.getString("tipo_entrega"),""));
                if (rs.getString("tipo_entrega").equals("EMP")){
                  this.Empleado.setText(rs.getString("id_empleado"));
                  this.NombreEmpleado.setText( rs.getString("nombre"));
                }
                if (rs.getString("tipo_entrega").equals("DEP")){
                  this.idClaseEmpleado.setSelectedItem(new beansGenericoString(rs.getString("id_clase_empleado"),""));
                }
                if (rs.getString("tipo_entrega").equals("SUC")){
                  this.idSucursal.setSelectedItem(new beansGenericoString(rs.getString("id_sucursal"),""));
                }
                this.calendarPanel.setText(rs.getString("fecha_entrega"));
                this.Comentario.setText(rs.getString("comentarios"));
                // Quantities are copied onto the catalogue beans by implement id. A row with no
                // detail line has a null id_implemento and matches nothing, and catalogue items
                // without a line keep quantity 0.
                for(beanImplementos bean: this.columns){
                  if(bean.getIdImplemento().equals( rs.getString("id_implemento") ) ){
                    bean.setCantidad( rs.getDouble("cantidad") );
                  }
                }
              }
              rs.close();
              stmt.close();
              // Refreshes the grid so it shows the quantities just copied into the beans.
              this.fireTable();
        }catch(Exception e)
        {
          this.ap.GetMessage(e.toString(),1,"");
        }
  }

  private void this_windowClosing(WindowEvent e) {
  }

  /**
   * Enables exactly one group of target fields per type index. Index 0 enables none; 1 enables the
   * employee code, name and lookup button; 2 the branch combo; 3 the unit combo. Disabling does
   * not clear what the fields hold; save simply ignores disabled fields.
   */
  private void tipoEntrega_actionPerformed(ActionEvent e) {
    if ( this.tipoEntrega.getSelectedIndex() == 0 ){
      this.jLabel2.setEnabled(false);
      this.jLabel3.setEnabled(false);
      this.jLabel4.setEnabled(false);
      this.jLabel5.setEnabled(false);
      this.Empleado.setEnabled(false);
      this.NombreEmpleado.setEnabled(false);
      this.jButton2.setEnabled(false);
      this.idSucursal.setEnabled(false);
      this.idClaseEmpleado.setEnabled(false);
    }
    if ( this.tipoEntrega.getSelectedIndex() == 1 ){
      this.jLabel2.setEnabled(true);
      this.jLabel3.setEnabled(true);
      this.jLabel4.setEnabled(false);
      this.jLabel5.setEnabled(false);
      this.Empleado.setEnabled(true);
      this.NombreEmpleado.setEnabled(true);
      this.jButton2.setEnabled(true);
      this.idSucursal.setEnabled(false);
      this.idClaseEmpleado.setEnabled(false);
    }
    if ( this.tipoEntrega.getSelectedIndex() == 2 ){
      this.jLabel2.setEnabled(false);
      this.jLabel3.setEnabled(false);
      this.jLabel4.setEnabled(true);
      this.jLabel5.setEnabled(false);
      this.Empleado.setEnabled(false);
      this.NombreEmpleado.setEnabled(false);
      this.jButton2.setEnabled(false);
      this.idSucursal.setEnabled(true);
      this.idClaseEmpleado.setEnabled(false);
    }
    if ( this.tipoEntrega.getSelectedIndex() == 3 ){
      this.jLabel2.setEnabled(false);
      this.jLabel3.setEnabled(false);
      this.jLabel4.setEnabled(false);
      this.jLabel5.setEnabled(true);
      this.Empleado.setEnabled(false);
      this.NombreEmpleado.setEnabled(false);
      this.jButton2.setEnabled(false);
      this.idSucursal.setEnabled(false);
      this.idClaseEmpleado.setEnabled(true);
    }
  }

  /**
   * Row bean for one implement: its id from per_implementos_laborales, the displayed name and the
   * quantity to deliver. As an inner class, each instance is tied to an enclosing window.
   */
  public class beanImplementos{
    private String idImplemento;
    private String nombreImplemento;
    /**
     * Boxed Double. loadImplementos sets it to 0 for every row, so the save loop's comparison
     * never unboxes a null for catalogue rows.
     */
    private Double cantidad;

    public String getIdImplemento() {
      return idImplemento;
    }

    public void setIdImplemento(String idImplemento) {
      this.idImplemento = idImplemento;
    }

    public String getNombreImplemento() {
      return nombreImplemento;
    }

    public void setNombreImplemento(String nombreImplemento) {
      this.nombreImplemento = nombreImplemento;
    }

    public Double getCantidad() {
      return cantidad;
    }

    public void setCantidad(Double cantidad) {
      this.cantidad = cantidad;
    }
  }
}
