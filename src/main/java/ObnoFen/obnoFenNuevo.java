/*
 * A Swing window that creates a new bonus record in per_bonos, or edits an existing one, for an
 * employee. The constructor fills the bonus-type, payroll-type and "apply in" combos and caches
 * the active employees; when a bonus id is given, getBono then copies that stored row into the
 * form. Typing an employee code looks the name up in the cached list, and the save button checks
 * the fields before it inserts or updates. After saving it can print a receipt, then closes and
 * asks the parent window to reload its table. Whether idOtroSalario is empty decides between
 * insert and update, both when loading and when saving.
 */
package ObnoFen;

import EllaVex.beansBonos;
import EllaVex.beansTipoPlanillas;

import SolriMex.FrameSolriMex;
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
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class obnoFenNuevo extends javax.swing.JFrame 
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
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JTextArea Comentario = new JTextArea();
  private JButton jButton1 = new JButton();
  private JButton jButton2 = new JButton();
  private Connection conn = null;
  private GeneralTools gt = new GeneralTools();
  private ApplicationMessages ap = new ApplicationMessages();
  /**
   * Flat list of pairs filled by getEmpleados: an even index holds an employee id, and the next
   * index holds "surname, name" for that employee.
   */
  private Vector EmpleadosV = new Vector();
  private JTextField Monto = new JTextField();
  private JComboBox TipoBono = new JComboBox();
  private JLabel jLabel6 = new JLabel();
  /**
   * May be null; after a save LoadTable is called only when a parent was given.
   */
  private obnoFenAdministrador parent = null;
  private JLabel jLabel7 = new JLabel();
  private JComboBox periodico = new JComboBox();
  private JLabel jLabel8 = new JLabel();
  /**
   * Id of the bonus being edited. An empty value puts the form in new-record mode in both the
   * constructor and the save handler.
   */
  private String idOtroSalario = "";
  /**
   * Its selected index, not its text, is stored as aplicar_en and restored by index in getBono, so
   * the order of its items must not change.
   */
  private JComboBox aplicarEn = new JComboBox();
  private JLabel jLabel9 = new JLabel();
  private JComboBox TipoDePlanilla = new JComboBox();

  /**
   * Set-up order matters: conn must be assigned before jbInit, because jbInit reads the current
   * date through it. All combos must be filled before getBono selects values in them.
   */
  public obnoFenNuevo(obnoFenAdministrador parent, Connection conn, String idOtroSalario) 
  {
    try 
    {
      this.parent =parent;
      this.conn = conn;
      jbInit();
      this.setResizable(false);
      
      this.idOtroSalario = idOtroSalario;
      
      // Index 0 of TipoBono is the placeholder; the save handler rejects a save while it is
      // selected.
      gt.loadBonos(conn,TipoBono,"- Elija un Tipo -");
      gt.loadTipoPlanillasPorFiltros(conn,TipoDePlanilla,"- Elija -",GeneralTools.getPLANILLA_BONOS(),null);
      
      // 9999 stands for the salary payroll, stored as NULL in per_bonos
      beansTipoPlanillas bean = new beansTipoPlanillas();
      bean.setIdTipoPlanilla(new Long(9999L));
      bean.setNombreTipoPlanilla("Planilla de Salarios");
      // Appended after the loaded payroll types, so the stored NULL payroll shows as the last
      // entry.
      TipoDePlanilla.addItem(bean);
      getEmpleados();
      
      // These four items must exist before getBono runs, because setSelectedIndex with an index
      // past the end throws IllegalArgumentException.
      aplicarEn.addItem("- Elija una Opcion -");
      aplicarEn.addItem("Todas Las Planillas");
      aplicarEn.addItem("1ra. Quincena");
      aplicarEn.addItem("2da. Quincena");
      
      // Runs last so that the values it selects already exist in the combos. A non-editable
      // JComboBox ignores a setSelectedItem for an item it does not contain.
      if (!idOtroSalario.equals(""))
        getBono();
      
      gt.centerFrame(this);
      this.setIconImage(GeneralTools.logoWiploy);
      this.setResizable(false);
    }
    catch(Exception e)
    {
      // Any failure during set-up is only printed, and the window is still constructed.
      e.printStackTrace();
    }
  }
  
  //Component initialization
  private void jbInit() throws Exception  
  {
    // The content pane uses absolute bounds, while jPanel1 places its children with XYLayout. Each
    // XYConstraints gives x, y, width and height.
    this.getContentPane().setLayout( null );
    this.setSize(new Dimension(494, 394));
    Icon SAVE = new ImageIcon( getClass().getResource("/SolriMex/" + gt.IMAGEN_GUARDAR));
    this.setTitle(GeneralTools.getNombreEmpresa() + " -  Nuevo Salario");
    jPanel1.setBounds(new Rectangle(5, 5, 480, 285));
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel1.setLayout(xYLayout1);
    jLabel1.setText("Fecha:");
    jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel2.setText("Empleado:");
    jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel3.setText("Nombre:");
    jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel4.setText("Monto de Bono:");
    jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel5.setText("Comentario:");
    jLabel5.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel9.setText("Tipo de Planilla:");
    jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
    NombreEmpleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
    NombreEmpleado.setEditable(false);
    // The date text cannot be typed; it changes only through the picker or setText.
    calendarPanel.setTextFieldEditable(false);
    calendarPanel.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
    calendarPanel.setLabelPreferedSize(new Dimension(0, 0));
    Empleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
    // The name is looked up again on every key release, so NombreEmpleado always follows the code
    // currently typed.
    Empleado.addKeyListener(new KeyAdapter()
      {
        public void keyReleased(KeyEvent e)
        {
          Empleado_keyReleased(e);
        }
      });
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    Comentario.setWrapStyleWord(true);
    Comentario.setLineWrap(true);
    Comentario.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton1.setText(gt.Underline("Guardar<br>Bono",0));
    jButton1.setBounds(new Rectangle(5, 295, 60, 65));
    jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton1.setIcon(SAVE);
    jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton1.setMargin(new Insets(1, 2, 1, 2));
    jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton1.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          jButton1_actionPerformed(e);
        }
      });
    jButton2.setText("jButton2");
    jButton2.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          jButton2_actionPerformed(e);
        }
      });
    Monto.setFont(new Font("Tahoma", Font.PLAIN, 13));
    TipoBono.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel6.setText("Tipo de Bono:");
    jLabel6.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel7.setBounds(new Rectangle(70, 295, 415, 65));
    jLabel7.setBorder(BorderFactory.createLineBorder(Color.black,1));
    periodico.setFont(new Font("Tahoma", Font.PLAIN, 13));
    // Registered before the items are added at the end of jbInit. Adding the first item to an
    // empty combo selects it and fires this listener once with "-- Elija --", which leaves
    // aplicarEn disabled.
    periodico.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          periodico_actionPerformed(e);
        }
      });
    jLabel8.setText("Pago Periodico?:");
    jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
    aplicarEn.setFont(new Font("Tahoma", Font.PLAIN, 13));
    aplicarEn.setEnabled(false);
    jLabel9.setText("Tipo de Planilla:");
    TipoDePlanilla.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jPanel1.add(TipoDePlanilla, new XYConstraints(123, 153, 295, 20));
    jPanel1.add(jLabel9, new XYConstraints(3, 158, 110, 15));
    jPanel1.add(aplicarEn, new XYConstraints(213, 128, 205, 20));
    jPanel1.add(jLabel8, new XYConstraints(3, 133, 125, 15));
    jPanel1.add(periodico, new XYConstraints(123, 128, 85, 20));
    jPanel1.add(jLabel6, new XYConstraints(3, 83, 100, 15));
    jPanel1.add(TipoBono, new XYConstraints(123, 78, 340, 20));
    jPanel1.add(Monto, new XYConstraints(123, 103, 85, 20));
    
    // Small button beside the employee code that opens the employee search list.
    jPanel1.add(jButton2, new XYConstraints(208, 28, 25, 20));
    jScrollPane1.getViewport().add(Comentario, null);
    jPanel1.add(jScrollPane1, new XYConstraints(123, 178, 340, 95));
    jPanel1.add(Empleado, new XYConstraints(123, 28, 85, 20));
    jPanel1.add(NombreEmpleado, new XYConstraints(123, 53, 340, 20));
    jPanel1.add(jLabel5, new XYConstraints(3, 183, 105, 15));
    jPanel1.add(jLabel4, new XYConstraints(3, 108, 125, 15));
    jPanel1.add(jLabel3, new XYConstraints(3, 58, 70, 15));
    jPanel1.add(jLabel2, new XYConstraints(3, 33, 70, 15));
    jPanel1.add(jLabel1, new XYConstraints(3, 8, 70, 15));
    jPanel1.add(calendarPanel, new XYConstraints(123, 3, 110, 20));
    this.getContentPane().add(jLabel7, null);
    this.getContentPane().add(jButton1, null);
    this.getContentPane().add(jPanel1, null);
    
    
    // Default application date, taken through the connection; getBono overwrites it when editing.
    calendarPanel.setText(gt.ObtenerFecha(0,conn));
    
    // The texts "Si" and "No" are saved as the periodico value and compared by equals. getBono
    // selects the stored string, so the stored value must match one of these items exactly.
    periodico.addItem("-- Elija --");
    periodico.addItem("Si");
    periodico.addItem("No");
  }

  private void jButton2_actionPerformed(ActionEvent e)
  {
    // Passes the code and name fields so the search list can fill them. Fresh JTextFields fill the
    // remaining slots, and nothing here reads them afterwards.
    ListaEmpleadosAdmon listaEmpleados = new ListaEmpleadosAdmon(new Frame(),"",true,conn,Empleado,NombreEmpleado,
      new JTextField(),new JTextField(),new JTextField(),new JTextField(),new JTextField(),new JTextField(),
       "1",new JTextField(),new JTextField());
    listaEmpleados.setVisible(true);
  }
  
  public void getBono()
  {
    // Joins the employee table to build the display name "surname, name". The bonus id is bound as
    // a string parameter.
    String sql = "select a.fecha_aplicacion, " +
                        "a.id_empleado, " +
                        "a.id_tipo_bono, " +
                        "a.monto, " +
                        "a.periodico, " +
                        "a.comentario, " +
                        "concat(b.APELLIDOS_EMPLEADO,', ',b.NOMBRE_EMPLEADO) as nombre, " +
                        "a.aplicar_en, " +
                        "a.id_tipo_planilla " +
                    "from per_bonos a, per_empleados_admon b " +
                            "where a.id_empleado = b.id_empleado and " +
                                  "  a.id_bono = ?";
    PreparedStatement stmt = null;
    try
    {
      
      stmt = conn.prepareStatement(sql);
      stmt.setString(1, idOtroSalario);
      ResultSet rs = stmt.executeQuery();
      // If the id matched several rows, the values of the last row would remain in the form.
      while (rs.next())
      {
        calendarPanel.setText(rs.getString("fecha_aplicacion"));
        Empleado.setText(rs.getString("id_empleado"));
        NombreEmpleado.setText(rs.getString("nombre"));
        // A bean holding only the id is built for the selection. It takes effect only if
        // beansBonos equality matches on the id, because the text fields here are empty.
        TipoBono.setSelectedItem(new beansBonos(rs.getInt("id_tipo_bono"),"",""));
        Monto.setText(rs.getString("monto"));
        periodico.setSelectedItem(rs.getString("periodico"));
        Comentario.setText(rs.getString("comentario"));
        // An aplicar_en value outside 0–3 throws IllegalArgumentException. That is not a
        // SQLException, so it reaches the constructor's catch.
        aplicarEn.setSelectedIndex(rs.getInt("aplicar_en"));
        // The column is tested with getString first because getLong returns 0 for SQL NULL. A NULL
        // payroll type maps to the 9999 entry.
        if (rs.getString("id_tipo_planilla") == null)
          TipoDePlanilla.setSelectedItem(new beansTipoPlanillas(new Long(9999L)));
        else
          TipoDePlanilla.setSelectedItem(new beansTipoPlanillas(Long.valueOf(rs.getLong("id_tipo_planilla"))));
        
      }
      rs.close();
      stmt.close();
    }
    catch (SQLException e)
    {
      System.out.println(e);
      ap.GetMessage("No se pudo cargar el bono: " + e.toString(),JOptionPane.WARNING_MESSAGE,"Error");
      // After a failed load the save button is disabled, so the incomplete form cannot be written
      // back.
      jButton1.setEnabled(false);
    }
    finally
    {
      // Closes the statement again in every case; closing a JDBC Statement that is already closed
      // has no effect.
      GeneralTools.cerrar(stmt);
    }
  }
  
  /**
   * Caches only employees with activo = 1 in EmpleadosV. An inactive code typed by hand therefore
   * finds no name and cannot be saved.
   */
  public void getEmpleados()
  {
    String sql = "select ID_EMPLEADO, APELLIDOS_EMPLEADO, NOMBRE_EMPLEADO from per_empleados_admon " + 
                  "where activo = 1";
    Statement stmt = null;
    try
    {
      stmt = conn.createStatement();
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
      // On error the cache stays empty or partly filled, and no message is shown.
      System.out.println(e);
    }
    finally
    {
      GeneralTools.cerrar(stmt);
    }
  }

  /**
   * Walks the cache in steps of two and compares each id with the typed text in upper case. For
   * example, typing "a12" matches a stored "A12", and the next element becomes the name.
   */
  private void Empleado_keyReleased(KeyEvent e)
  {
    boolean band = true;
    for (int i = 0; i < EmpleadosV.size(); i+=2)
    {
      if (EmpleadosV.elementAt(i).toString().equals(Empleado.getText().toUpperCase()))
      {
        NombreEmpleado.setText(EmpleadosV.elementAt(i+1).toString());
        band = false;
        break;
      }
    }
    // No match clears the name. The save handler treats an empty name as an invalid employee code.
    if (band) NombreEmpleado.setText("");
  }

  /**
   * Checks employee, amount, bonus type, periodic flag, "apply in" and payroll type in that order.
   * The first failure shows a message and returns without writing anything.
   */
  private void jButton1_actionPerformed(ActionEvent e)
  {
    if (NombreEmpleado.getText().length()==0)
    {
      ap.GetMessage("El codigo del Empleado no es valido.",JOptionPane.WARNING_MESSAGE,"Mensaje");
      return;
    }
    if (!gt.IsCurrency(Monto.getText()))
    {
      ap.GetMessage("El Monto es invalido.",JOptionPane.WARNING_MESSAGE,"Mensaje");
      return;
    }
    if (TipoBono.getSelectedIndex()==0)
    {
      ap.GetMessage("Debe de seleccionar el tipo de salario.",JOptionPane.WARNING_MESSAGE,"Mensaje");
      return;
    }
    if (periodico.getSelectedIndex()==0)
    {
      ap.GetMessage("Debe de seleccionar si el pago es periodico o no.",JOptionPane.WARNING_MESSAGE,"Mensaje");
      return;
    }
    // The "apply in" choice is required only for periodic payments. A non-periodic bonus can be
    // saved with index 0.
    if (periodico.getSelectedItem().equals("Si") && aplicarEn.getSelectedIndex() == 0)
    {      
      ap.GetMessage("Debe de seleccionar en que planilla se aplicar el descuento.",JOptionPane.WARNING_MESSAGE,"Mensaje");
      return;
    } 
    if (TipoDePlanilla.getSelectedIndex() == 0)
    {      
      ap.GetMessage("Debe de seleccionar en que planilla se aplicar el descuento.",JOptionPane.WARNING_MESSAGE,"Mensaje");
      return;
    } 
    String sql = "";
    // text values are bound as parameters, in the order of their placeholders
    List<String> params = new ArrayList<String>();
    String idTipoPlanilla = null;
    // For the 9999 entry idTipoPlanilla stays null. Java string concatenation then writes the text
    // null into the SQL, which the database reads as NULL.
    if (((beansTipoPlanillas)TipoDePlanilla.getSelectedItem()).getIdTipoPlanilla().longValue() != 9999L)
      idTipoPlanilla = ((beansTipoPlanillas)TipoDePlanilla.getSelectedItem()).getIdTipoPlanilla().toString();
    
    if (idOtroSalario.equals(""))
    {
      // Looks for an existing bonus with the same employee, date, bonus type and amount. The user
      // may still go on; a negative answer aborts the save.
      if (gt.validarSalarioRepetido(conn,Empleado.getText(), calendarPanel.getText(), ((beansBonos)TipoBono.getSelectedItem()).getId(), GeneralTools.TextFieldToDouble(Monto)) )
      {
        if (!ap.GetMessage("Ya existen un registro con la misma fecha, tipo de bono y monto para el empleado.\nDesea Continuar?",
          4,""))
        {
          return;
        }
      }  
      // The placeholders bind in this order: the employee id for the branch subquery, then
      // ID_EMPLEADO, monto, fecha, comentario, periodico, aplicar_en and id_usuario_creacion. That
      // is why the employee code is added twice below. Company id, bonus type and payroll type are
      // written into the text directly.
      sql = "INSERT INTO per_bonos(ID_EMPRESA,id_sucursal," +
                                            "ID_EMPLEADO,monto,FECHA_APLICACION,COMENTARIO," +
                                            "id_tipo_bono,periodico,aplicar_en," +
                                            "id_usuario_creacion," +
                                            "ID_TIPO_PLANILLA" +
                                            ")VALUES(" +
                                            GeneralTools.getIdEmpresa() +
                                            ",(select id_sucursal from per_empleados_admon where id_empleado = ?),"+
                                            "?," +
                                            "?," +
                                            "?," +
                                            "?,"+
                                            ((beansBonos)TipoBono.getSelectedItem()).getId() + "," +
                                            "?,"+
                                            "?,"+
                                            "?," +
                                            idTipoPlanilla +
                                            ")";
      params.add(Empleado.getText());
      params.add(Empleado.getText());
      params.add(Monto.getText());
      params.add(calendarPanel.getText());
      params.add(Comentario.getText());
      params.add(String.valueOf(periodico.getSelectedItem()));
      // Stores the index 0–3 of aplicarEn, not its label.
      params.add(String.valueOf(aplicarEn.getSelectedIndex()));
      params.add(String.valueOf(FrameSolriMex.IdUsuario));
    } 
    else
    {
      // In this statement aplicar_en comes before periodico, unlike the insert, so the parameters
      // below follow this order.
      sql = "update per_bonos " +
              "set id_empleado = ?, " +
              "monto = ?, " +
              "fecha_aplicacion = ?," +
              "id_tipo_planilla = " + idTipoPlanilla + "," +
              "comentario = ?," +
              "aplicar_en = ?, " +
              "id_tipo_bono = " + ((beansBonos)TipoBono.getSelectedItem()).getId() + "," +
              "periodico = ?," +
              "id_usuario_mod = ?, " +
              "fecha_mod = CURRENT_TIMESTAMP " +
                "where id_bono = ?";
      params.add(Empleado.getText());
      params.add(Monto.getText());
      params.add(calendarPanel.getText());
      params.add(Comentario.getText());
      params.add(String.valueOf(aplicarEn.getSelectedIndex()));
      params.add(String.valueOf(periodico.getSelectedItem()));
      params.add(String.valueOf(FrameSolriMex.IdUsuario));
      params.add(idOtroSalario);
    }
    try
    {
      
      // Starts with the edited id; only a new record replaces it with the key generated by the
      // insert.
      String idBono = idOtroSalario;
      // Generated keys are requested on both paths, but they are read only for an insert.
      PreparedStatement stmt = conn.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
      try
      {
        for (int i = 0; i < params.size(); i++)
          stmt.setString(i + 1, params.get(i));
        stmt.executeUpdate();
        ResultSet keys = stmt.getGeneratedKeys();
        // When the driver returns no generated key, the receipt id falls back to the largest
        // id_bono in the table.
        if (idBono.equals("")) idBono = keys.next() ? keys.getString(1) : LoadMaxId();
        keys.close();
      }
      finally
      {
        // Closes the statement even if binding or execution fails; the SQLException then reaches
        // the outer catch.
        stmt.close();
      }
      if (ap.GetMessage("Desea Imprimir un Comprobante ?", 4, ""))
      {
        ReportManager rm = new ReportManager();
        Map map = new HashMap();
        
        // A new record's receipt is keyed by the id generated by its insert, an edited one by its own id.
        map.put("IdDescuento",idBono);
        rm.ExecuteReport("ReporteBonoDetalle","Vista",map,conn,2);
      }
      // The window is disposed before the parent reloads, so the parent's table shows the saved
      // row.
      this.dispose();
      if (parent != null)
        parent.LoadTable();
    }
    catch (SQLException exp)
    {
      System.out.println(exp);
      ap.GetMessage("Se produjo un error: " + exp.toString(),JOptionPane.WARNING_MESSAGE,"Error");
    } 
  }  
  
  /**
   * Returns the highest id_bono as a string, or "1" when the value read is an empty string. Any
   * exception, including SQL errors, returns "0".
   */
  private String LoadMaxId()
  {
    String MaxId = "";
    try
    {
      Statement stmt = conn.createStatement();
      String sql = "Select max(id_bono) as max from per_bonos";
      System.out.println(sql);
      MaxId = "";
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
    }
    catch (Exception e)
    {
      System.out.println(e); 
      return "0";
    }
    return MaxId;
  }

  /**
   * "Si" enables aplicarEn, and any other choice disables it. Disabling does not reset its
   * selection, so a previously chosen index is still saved.
   */
  private void periodico_actionPerformed(ActionEvent e)
  {
    if (periodico.getSelectedItem().equals("Si"))
    {
      aplicarEn.setEnabled(true);    
    }
    else
    {
      aplicarEn.setEnabled(false);
    }
  }
}
