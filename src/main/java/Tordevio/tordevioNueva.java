/*
 * A Swing window for entering a new absence record in per_tordevio, or editing one when it is
 * given an id, together with its per-day rows in per_tordevio_detalle. The constructor builds the
 * form, fills the type combo and an in-memory list of active employees, and, when the id is not
 * empty, loads the stored record and its dates. Date and hour rows live in the shared list
 * columns, which the table model reads and which the add-dates dialog gets directly. Saving
 * validates the form, writes the header, then replaces every detail row with per-day pay flags
 * worked out from the selected type. A successful save enables the report preview.
 */
package Tordevio;

import EllaVex.beansGenericoString;
import EllaVex.beansTordevioTipos;

import SolriMex.ListaEmpleadosAdmon;

import SortTable.SortableTableModel;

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
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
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
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * JFrame form whose state is the form fields plus idIncapacidad and columns; it depends on the
 * Connection passed in for every query.
 */
public class tordevioNueva extends JFrame 
{
  private JPanel jPanel1 = new JPanel();
  private JPanelDatePicker calendarPanel = new JPanelDatePicker("yyyy/MM/dd");
  private JLabel jLabel1 = new JLabel();
  private XYLayout xYLayout1 = new XYLayout();
  private JLabel jLabel2 = new JLabel();
  private JLabel jLabel3 = new JLabel();
  private JLabel jLabel4 = new JLabel();
  private JLabel jLabel5 = new JLabel();
  private JTextField NombreEmpleado = new JTextField();
  private JTextField Empleado = new JTextField();
  
  /**
   * Index 0 holds the "- Seleccione -" placeholder passed to gt.loadTordevio, and saving rejects
   * it; the other items are cast to beansTordevioTipos when the SQL and the pay split are built.
   */
  private JComboBox<beansTordevioTipos> tipoIncapacidad = new JComboBox(); 
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JTextArea Comentario = new JTextArea();
  private JButton jButton1 = new JButton();
  private JButton jButton2 = new JButton();
  
  
  private Connection conn = null;
  private GeneralTools gt = new GeneralTools();
  private ApplicationMessages ap = new ApplicationMessages();
  /**
   * Flat list of pairs: even positions hold an employee id, and the next odd position holds
   * "apellidos, nombre"; getEmpleados fills it and Empleado_keyReleased walks it two at a time.
   */
  private Vector EmpleadosV = new Vector();
  private tordevioAdministrador parent = null;
  private JLabel jLabel6 = new JLabel();
  private JComboBox descontarDias = new JComboBox();
  private JLabel jLabel7 = new JLabel();
  private JButton jButton3 = new JButton();
  /**
   * An empty string means a new record; the first save gives it a generated id, and the update,
   * the detail rows, loadIncapacidad and the report all use it.
   */
  private String idIncapacidad = "";
  Icon addFecha = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/calendar_add.png"));
  Icon deleteFecha = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/calendar_delete.png"));
  /**
   * One bean per date row, with the date in id and the hours in nombre; the list itself goes to
   * tordevioNuevaFechas, so rows that dialog adds show up here.
   */
  ArrayList<beansGenericoString> columns = new ArrayList<beansGenericoString>(); 
  /**
   * Reads straight from columns with no copy, so after columns changes the view only needs
   * fireTableFechas to rebind it.
   */
  SortableTableModel  dataModel = new SortableTableModel(){
    public int getColumnCount(){ return 2; }
    public int getRowCount() { return columns.size();}
    public String getColumnName(int column) 
    { 
      switch(column) {
          case 0:
            return "Fecha";
          case 1:
            return "Horas";
          
          default: 
            return "";}
    }
    public Class getColumnClass(int c) { return Object.class; }
    // Only Horas can be edited in the grid; dates come only from the add-dates dialog.
    public boolean isCellEditable(int row, int col){
      if (col == 1) return true;
        else return false;
    }

    public Object getValueAt(int row, int column) 
    {

      beansGenericoString bean = columns.get(row);
 
      switch(column) {
        case 0:
          return bean.getId();
        case 1:
          return bean.getNombre();
      }
      // Returned only for a column index past the two declared ones.
      return new Object();
    
      
    }
      
      public void setValueAt(Object aValue, int row, int column) 
      {
        beansGenericoString bean = columns.get(row);
             switch (column) 
            {
              
              case 0:
                  bean.setId(aValue.toString());
              case 1:
                  bean.setNombre(aValue.toString());
                  break;
            }
            // Tells the JTable the cell changed so it repaints the new value.
            fireTableCellUpdated(row, column);
      }
  };
  
  private JScrollPane jScrollPane2 = new JScrollPane();
  private JTable jTable1 = new JTable();
  private JButton jButton4 = new JButton();
  private JButton jButton5 = new JButton();
  private JLabel jLabel10 = new JLabel();
  /**
   * The order matters: the combo is filled before loadIncapacidad tries to select a type, and
   * idIncapacidad is set before loadIncapacidad puts it into its query. Any exception is only
   * printed, and the window still gets built.
   */
  public tordevioNueva(tordevioAdministrador parent,Connection conn, String idAccion) 
  {
    try
    {
      this.conn = conn;
      this.parent = parent;
      jbInit();
      setResizable(false);
      gt.loadTordevio(conn, tipoIncapacidad, "- Seleccione -");
      getEmpleados();
      idIncapacidad = idAccion;
      gt.centerFrame(this);
      setIconImage(GeneralTools.logoWiploy);
      setResizable(false); 
      
      // A non-empty id switches the form into edit mode by loading the stored header and dates.
      if (!idAccion.equals(""))
      {
        loadIncapacidad();
      }
      
      // Binds the model and styles the table even when no record was loaded.
      fireTableFechas();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception 
  {
    // Null layout, so each top-level component is placed by its setBounds rectangle; fields inside
    // jPanel1 use XYConstraints.
    getContentPane().setLayout(null);
    setSize(new Dimension(692, 405));
    Icon SAVE = new ImageIcon(getClass().getResource("/SolriMex/"+gt.IMAGEN_GUARDAR));    
    Icon Print = new ImageIcon(getClass().getResource("/SolriMex/"+gt.IMAGEN_IMPRIMIR)); 
    setTitle(GeneralTools.getNombreEmpresa() + " -  Nueva Incapacidad");
    this.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        this_windowClosing(e);
      }
    });
    jPanel1.setBounds(new Rectangle(5, 5, 450, 280));
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel1.setLayout(xYLayout1);
    jLabel1.setText("Fecha:");
    jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel2.setText("Empleado:");
    jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel3.setText("Nombre:");
    jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel4.setText("Tipo de Incapacidad:");
    jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel5.setText("Comentario:");
    jLabel5.setFont(new Font("Tahoma", Font.PLAIN, 13));
    NombreEmpleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
    NombreEmpleado.setEditable(false);
    // Starts at the date gt.ObtenerFecha(0, conn) returns, and the text cannot be typed, so the
    // value only changes through the picker or loadIncapacidad.
    calendarPanel.setText(gt.ObtenerFecha(0,conn));
    calendarPanel.setTextFieldEditable(false);
    calendarPanel.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
    calendarPanel.setLabelPreferedSize(new Dimension(0,0));
    Empleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
    // The name lookup runs on every key release, so NombreEmpleado follows the code as it is
    // typed.
    Empleado.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent e) {
        Empleado_keyReleased(e);
      }
    });
    tipoIncapacidad.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    Comentario.setWrapStyleWord(true);
    Comentario.setLineWrap(true);
    Comentario.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton1.setText("<html><center><font><u>G</u>uardar<br>Incapac.</font></center></html>");
    jButton1.setBounds(new Rectangle(5, 290, 65, 65));
    jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton1.setIcon(SAVE);
    jButton1.setMargin(new Insets(1, 2, 1, 2));
    jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton1.setMnemonic('G');
    jButton1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton1_actionPerformed(e);
      }
    });
    // The button sits right after the Empleado field (XY 208,28) and opens the employee list
    // dialog.
    jButton2.setText("jButton2");
    jButton2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton2_actionPerformed(e);
      }
    });
    jLabel6.setBounds(new Rectangle(145, 290, 310, 65));
    jLabel6.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    descontarDias.setFont(new Font("Tahoma", Font.PLAIN, 13));
    descontarDias.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        descontarDias_actionPerformed(e);
      }
    });
    jLabel7.setText("Descontar Dias:");
    jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton3.setText(gt.Underline("Vista<br>Previa", 1));
    jButton3.setBounds(new Rectangle(75, 290, 65, 65));
    jButton3.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton3.setIcon(Print);
    jButton3.setMargin(new Insets(1, 2, 1, 2));
    jButton3.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton3.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton3.setMnemonic('V');
    // Stays disabled until a save succeeds, because the report is keyed by idIncapacidad.
    jButton3.setEnabled(false);
    jButton3.addActionListener(new ActionListener() 
    {
      public void actionPerformed(ActionEvent e) 
      {
        jButton3_actionPerformed(e);
      }
    });
    jScrollPane2.setBounds(new Rectangle(460, 5, 215, 280));
    jScrollPane2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    jButton4.setText(gt.Underline("Agregar<br>Fecha", 1));
    jButton4.setBounds(new Rectangle(460, 290, 65, 65));
    jButton4.setIcon(addFecha);
    jButton4.setMargin(new Insets(2, 2, 2, 2));
    jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton4.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton4.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton4_actionPerformed(e);
      }
    });
    jButton5.setText(gt.Underline("Borrar<br>Fecha", 1));
    jButton5.setBounds(new Rectangle(530, 290, 65, 65));
    jButton5.setIcon(deleteFecha);
    jButton5.setMargin(new Insets(2, 2, 2, 2));
    jButton5.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton5.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton5.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton5.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton5_actionPerformed(e);
      }
    });
    jLabel10.setBounds(new Rectangle(600, 290, 75, 65));
    jLabel10.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    jPanel1.add(jLabel7, new XYConstraints(3, 108, 125, 15));
    jPanel1.add(descontarDias, new XYConstraints(123, 103, 110, 20));
    jPanel1.add(jButton2, new XYConstraints(208, 28, 25, 20));
    jScrollPane1.getViewport().add(Comentario, null);
    jPanel1.add(jScrollPane1, new XYConstraints(123, 128, 315, 140));
    jPanel1.add(tipoIncapacidad, new XYConstraints(123, 78, 315, 20));
    jPanel1.add(Empleado, new XYConstraints(123, 28, 85, 20));
    jPanel1.add(NombreEmpleado, new XYConstraints(123, 53, 315, 20));
    jPanel1.add(jLabel5, new XYConstraints(3, 133, 70, 15));
    jPanel1.add(jLabel4, new XYConstraints(3, 83, 125, 15));
    jPanel1.add(jLabel3, new XYConstraints(3, 58, 70, 15));
    jPanel1.add(jLabel2, new XYConstraints(3, 33, 70, 15));
    jPanel1.add(jLabel1, new XYConstraints(3, 8, 70, 15));
    jPanel1.add(calendarPanel, new XYConstraints(123, 3, 110, 20));
    this.getContentPane().add(jLabel10, null);
    this.getContentPane().add(jButton5, null);
    this.getContentPane().add(jButton4, null);
    jScrollPane2.getViewport().add(jTable1, null);
    this.getContentPane().add(jScrollPane2, null);
    this.getContentPane().add(jButton3, null);
    this.getContentPane().add(jLabel6, null);
    this.getContentPane().add(jButton1, null);
    this.getContentPane().add(jPanel1, null);
    
    // Index 0 is a placeholder that saving rejects; the text "Si" or "No" is stored as-is in
    // DESCONTAR_DIAS, and loadIncapacidad restores it by matching that text.
    descontarDias.addItem("-- Seleccione --");
    descontarDias.addItem("Si");
    descontarDias.addItem("No"); 
  }

  private void jButton2_actionPerformed(ActionEvent e) 
  {
    // The dialog gets the Empleado and NombreEmpleado fields of this form; every other JTextField
    // argument is a new instance that this class keeps no reference to.
    ListaEmpleadosAdmon a = new ListaEmpleadosAdmon(new Frame(), "", true, conn, Empleado, NombreEmpleado, new JTextField(), new JTextField(), new JTextField(), new JTextField(), new JTextField(), new JTextField(), "1", new JTextField(), new JTextField()); 
    a.setVisible(true);
  }

  public void getEmpleados()
  {
 
    // Only rows with activo = 1 are cached, so the code of an inactive employee leaves the name
    // blank, and saving then refuses the form.
    String sql = "select id_empleado, apellidos_empleado, nombre_empleado from per_empleados_admon where activo = 1";
    try
    {
      Statement stmt = conn.createStatement();
      ResultSet rs = stmt.executeQuery(sql);
      while (rs.next())
      {
        EmpleadosV.add(rs.getString("id_empleado"));
        EmpleadosV.add(rs.getString("apellidos_empleado") + ", " + rs.getString("nombre_empleado"));
      }
      rs.close();
      stmt.close();
    }
    catch (SQLException e)
    {
      System.out.println(e);
      ap.GetMessage(e.toString(), 1, "");
    }
  }
  
  private void Empleado_keyReleased(KeyEvent e) {
    boolean band = true;
    for (int i = 0; i < EmpleadosV.size(); i+=2)
    {
      // The cached id is compared with the typed text in upper case, so typing "ab1" matches a
      // stored "AB1", but a stored id containing lowercase letters can never match.
      if (EmpleadosV.elementAt(i).toString().equals(Empleado.getText().toUpperCase()))
      {
        NombreEmpleado.setText(EmpleadosV.elementAt(i+1).toString());
        band = false;
        break;
      }
    }
    // With no match the name is cleared, and jButton1_actionPerformed treats an empty name as an
    // invalid employee code.
    if (band)
    {
      NombreEmpleado.setText("");
    }
  }

  
  /**
   * Runs the checks in order (employee name, type, discount choice, at least one date), showing a
   * message and stopping at the first that fails; it then writes the header and the details.
   */
  private void jButton1_actionPerformed(ActionEvent e) 
  {
    if (NombreEmpleado.getText().length()==0) {
        ap.GetMessage("El codigo del Empleado no es valido.", 2, "Mensaje");
        return;
    }
    if (tipoIncapacidad.getSelectedIndex()==0) {
        ap.GetMessage("Debe de seleccionar el tipo de incapacidad.", 2,"Mensaje");
        return;
    }
    if (descontarDias.getSelectedIndex()==0) {
        ap.GetMessage("Debe de elegir si se descontaran los dias en planilla.", 2,"Mensaje");
        return;
    }
    // With no dates it also opens the add-dates dialog for the user.
    if (columns.size()==0){
        ap.GetMessage("Debe agregar el periodo de fechas.", 2,"Mensaje");
        jButton4.doClick();
        return;
    }
    String sql = "";
    try
    {
      // Commits a Horas edit still open in the grid so the typed value reaches columns before rows
      // are written; when no cell is being edited the lookup fails and the exception is ignored.
      jTable1.getCellEditor().stopCellEditing();
    }
    catch(Exception ex)
    {
      
    }
    // Records whether the id is generated in this call, so a failure before the header is written
    // can reset it.
    boolean nueva = idIncapacidad.equals("");
    if (nueva)
    {
        // The next id comes from LoadMaxId, which is MAX(ID_INCAPACIDAD) + 1.
        idIncapacidad = LoadMaxId();
        sql = "INSERT INTO per_tordevio(ID_INCAPACIDAD,ID_EMPLEADO," +
                        "ID_TIPO_INCAPACIDAD," +
                        "FECHA_APLICACION," +
                        "COMENTARIO," +
                        "DESCONTAR_DIAS," +
                        "id_empresa," +
                        "id_sucursal" +
                        ")VALUES(" + 
                idIncapacidad + "," +
                "?," +
                ((beansTordevioTipos)tipoIncapacidad.getSelectedItem()).getIdTipoIncapacidad() + "," +
                "?," +
                "?," +
                "?," +
                GeneralTools.getIdEmpresa() + "," +
                "(select id_sucursal from per_empleados_admon where id_empleado = ?)"+
                ")"; 
    }else{
        sql = "UPDATE per_tordevio sET ID_EMPLEADO = ?, " +
              "ID_TIPO_INCAPACIDAD = " + ((beansTordevioTipos)tipoIncapacidad.getSelectedItem()).getIdTipoIncapacidad() + ", " +
              "FECHA_APLICACION = ?, " +
              "COMENTARIO = ?, " +
              "DESCONTAR_DIAS = ?, " +
              "id_sucursal = (select id_sucursal from per_empleados_admon where id_empleado = ?) " +
              "WHERE id_incapacidad = " + idIncapacidad;
    }
    
    PreparedStatement pstmt = null;
    Statement stmt = null;
    PreparedStatement detalle = null;
    try
    {
       // User-entered values are bound as parameters
       pstmt = conn.prepareStatement(sql);
       pstmt.setString(1, Empleado.getText());
       pstmt.setString(2, calendarPanel.getText());
       pstmt.setString(3, Comentario.getText());
       pstmt.setString(4, String.valueOf(descontarDias.getSelectedItem()));
       // Parameters 1 to 4 are in the same order in both statements. Both have a fifth
       // placeholder, in the subquery that takes id_sucursal from the employee's own record.
       pstmt.setString(5, Empleado.getText());
       pstmt.executeUpdate();
       // After this point the header exists under idIncapacidad, so the catch no longer clears the
       // id, and a later save takes the UPDATE branch.
       nueva = false;
       pstmt.close();
       // Detail rows are replaced wholesale: every row for this id is deleted, then one row is
       // inserted per entry in columns, in list order.
       stmt = conn.createStatement();
       sql = "delete from per_tordevio_detalle "
               + "where id_incapacidad = " + idIncapacidad;
       stmt.executeUpdate(sql);
       for(int i = 0; i < columns.size(); i++)
       {
           String pagoPorSeguro = null;
           Double porcentaje = 0.0;
           beansGenericoString bean = columns.get(i);
           // The position i in columns, not the date, decides the split. Example: diasPagoEmpresa
           // 3, porcentajePagaEmpresa 100, porcentajePagaEmpresaPosterior 60 gives rows 0 to 2
           // "No" with 0.0 and rows 3 onward "Si" with 40.0. A negative diasPagoEmpresa never
           // reaches the later branch.
           if (((beansTordevioTipos)tipoIncapacidad.getSelectedItem()).getDiasPagoEmpresa() >= 0 
               && i >= ((beansTordevioTipos)tipoIncapacidad.getSelectedItem()).getDiasPagoEmpresa())
           {
               pagoPorSeguro = "Si"; //Esta aplicando la paga por seguro ya que los dias excedieron el limite de pago por la empresa
               porcentaje = 100.0 - ((beansTordevioTipos)tipoIncapacidad.getSelectedItem()).getPorcentajePagaEmpresaPosterior(); 
           }else{
               // When the company pays the full 100 percent no insured share is recorded;
               // otherwise the share is the remainder, for example 75 gives "Si" with 25.0.
               if (((beansTordevioTipos)tipoIncapacidad.getSelectedItem()).getPorcentajePagaEmpresa() == 100)
               {
                   pagoPorSeguro = "No";
                   porcentaje = 0.0;
               }else{
                   pagoPorSeguro = "Si";
                   porcentaje = 100.0 - ((beansTordevioTipos)tipoIncapacidad.getSelectedItem()).getPorcentajePagaEmpresa();
               }
           }
           // The flag and percentage come from the branch above; the date and hours are bound from
           // the bean.
           sql = "insert into per_tordevio_detalle(id_incapacidad,fecha,horas,APLICA_PAGO_ISSS,PORCENTAJE)values(" +
                  idIncapacidad + "," +
                  "?," +
                  "?," +
                  "'" + pagoPorSeguro + "'," +  
                  "" + porcentaje + ")";
           detalle = conn.prepareStatement(sql);
           detalle.setString(1, bean.getId());
           detalle.setString(2, bean.getNombre());
           detalle.executeUpdate();
           detalle.close();
       }
       stmt.close();
       // Refreshes the parent listing when this form was opened from one; the constructor accepts
       // a null parent.
       if (parent != null)
       {
          parent.LoadTable();
       }
       
       // After a successful save this window cannot save again, and the preview of the stored
       // record is enabled.
       jButton1.setEnabled(false);
       jButton3.setEnabled(true);
       
    }catch(SQLException e1)
    {
      // Clears an id generated in this call only when the header insert itself failed, so the next
      // attempt generates a new one.
      if (nueva)
      {
        idIncapacidad = "";
      }
      System.out.println(e1);
      ap.GetMessage("Se produjo un error.", 2,"Error");
    }
    finally
    {
      GeneralTools.cerrar(detalle);
      GeneralTools.cerrar(stmt);
      GeneralTools.cerrar(pstmt);
    }
    
  }

  /**
   * Returns the next header id as text: the IFNULL makes an empty table give 1, an empty result
   * also falls back to "1", and any exception returns "0".
   */
  private String LoadMaxId()
  {
    try
    {
      Statement stmt = conn.createStatement();
      String sql = "Select ifnull(max(ID_INCAPACIDAD),0) + 1 as max from per_tordevio";
      System.out.println(sql);
      String MaxId = "";
      ResultSet rs = stmt.executeQuery(sql);
      while (rs.next())
      {
        MaxId = rs.getString("max");
      }
      if (MaxId.equals(""))
      {
        MaxId = "1";
      }
      rs.close();
      stmt.close();
      return MaxId;
    }
    catch (Exception e)
    {
      System.out.println(e);
      return "0";
    }
  }
  private void descontarDias_actionPerformed(ActionEvent e) {
    
  }

  /**
   * Runs the report that GeneralTools.getReporteRRHH finds for the company under code "INCDET",
   * passing idIncapacidad as the parameter "idIncapacidad".
   */
  private void jButton3_actionPerformed(ActionEvent e) 
  {
      ReportManager rm = new ReportManager();
      Map map = new HashMap();
      
      map.put("idIncapacidad",idIncapacidad);
      rm.ExecuteReport(GeneralTools.getReporteRRHH(conn, GeneralTools.getIdEmpresa(), "INCDET"),
                       "Vista",
                        map,
                       conn,
                       2);
  }
  
  /**
   * Joins header, employee and detail rows, so each detail row comes back with the header columns
   * repeated. The header fields are set again on each row, and each row adds one date bean. A
   * record with no detail rows matches nothing, and the form stays blank.
   */
  private void loadIncapacidad()
  {
      String sql = "SELECT a.*," +
                   "CONCAT(b.APELLIDOS_EMPLEADO, ', ', b.NOMBRE_EMPLEADO) AS NOMBRE, " +
                   "c.fecha, " +
                   "c.horas " +
                   "FROM per_tordevio a, " +
                   "per_empleados_admon b, " +
                   "per_tordevio_detalle c " +
                   "WHERE a.ID_EMPLEADO = b.ID_EMPLEADO and   "+
                    "a.id_incapacidad = c.id_incapacidad AND " +
                   "a.ID_INCAPACIDAD = " + idIncapacidad; 
      try
      {
        Statement stmt = conn.createStatement();
        ResultSet rs = stmt.executeQuery(sql);
        // Cleared first so a reload does not repeat dates already in the list.
        columns.clear();
        while(rs.next())
        {
            calendarPanel.setText(rs.getString("fecha_aplicacion"));
            Empleado.setText(rs.getString("id_empleado"));
            NombreEmpleado.setText(rs.getString("nombre"));
            Comentario.setText(rs.getString("comentario"));
            descontarDias.setSelectedItem(rs.getString("descontar_dias"));
            tipoIncapacidad.setSelectedItem(new beansTordevioTipos(rs.getString("id_TIPO_INCAPACIDAD"),"", 0));
            
            beansGenericoString bean = new beansGenericoString();
            bean.setId(rs.getString("fecha"));
            bean.setNombre(rs.getString("horas"));
            columns.add(bean);
        }
        rs.close();
        stmt.close();
        fireTableFechas();
      }
      catch(Exception e)
      {
        // Any failure, including a bad id in the built query, only shows the message, and the form
        // keeps whatever it had already filled.
        ap.GetMessage(e.toString(), 1, "");
      }
      
  }

  /**
   * Setting the model again makes the JTable re-read columns and rebuild its columns, so the
   * widths, row height and header renderer are applied again. Every method that changes columns
   * calls this afterwards.
   */
  private void fireTableFechas()
  {
      jTable1.setModel(dataModel);
      jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(50);
      jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(50);
      
      jTable1.setRowHeight(20);
      jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
      
      DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();	
      renderer.setHorizontalAlignment(SwingConstants.CENTER);
      renderer.setBackground(new Color(224,223,227));
      renderer.setFont(new Font("Verdana",Font.BOLD,10));
      renderer.setBorder(jTable1.getBorder());
      JTableHeader tj = jTable1.getTableHeader();
      tj.setDefaultRenderer(renderer);
      
      // Clears the selection so the delete button needs a fresh row choice after each change.
      jTable1.clearSelection();
  }
  private void this_windowClosing(WindowEvent e) 
  {
      
  }
  
  /**
   * Rebuilds the table as soon as setVisible returns, picking up whatever the dialog has put into
   * the shared columns list by then.
   */
  private void jButton4_actionPerformed(ActionEvent e) 
  {
    tordevioNuevaFechas inf = new tordevioNuevaFechas(columns);
    inf.setVisible(true);
    fireTableFechas();  
  }

  private void jButton5_actionPerformed(ActionEvent e) 
  {
    // getSelectedRow returns -1 when no row is selected, so deletion needs a chosen row.
    if (jTable1.getSelectedRow()<0){
        ap.GetMessage("Debe de seleccionar una fecha a eliminar", 1, "");
        return;
    }
    // Uses the selected row index as a position in columns, then rebuilds the table so the removed
    // date disappears.
    columns.remove(jTable1.getSelectedRow());
    fireTableFechas();
  }
}
