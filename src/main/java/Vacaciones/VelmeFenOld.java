/*
 * Shows a fixed-size Swing window listing the current company's active employees whose hire month
 * equals the month picked in the combo, who were hired in a year other than the current one, and
 * who have no active vacation record paid from that year and month onward, optionally limited to
 * one branch. The constructor loads both combos, builds the layout in jbInit and then calls
 * LoadTable, which refills the shared columns list that the anonymous table model reads row by
 * row. Changing the branch or month, pressing the button with a row selected, or double-clicking a
 * row reloads the list. The selection listener copies the chosen row's id, name and hire date into
 * fields.
 */
package Vacaciones;

import EllaVex.beansGenericoString;

import SolriMex.FrameSolriMex;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;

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
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class VelmeFenOld extends JFrame {
  private JScrollPane jScrollPane1 = new JScrollPane();
  private Connection conn = null;
  private ApplicationMessages Ap = new ApplicationMessages();
  private String IdEmpleado = "";
  private String NombreEmpleado = "";
  private String FechaIngreso = "";
  private GeneralTools Gt = new GeneralTools();
  private String IdUsuario = "";
  /**
   * Rows behind dataModel; LoadTable clears and refills this list, and the model reads it by row
   * index, so the table must be refreshed after every change to it.
   */
  ArrayList<beanDatos> columns = new ArrayList<beanDatos>();
  /**
   * Columns 0-2 come from the query, and columns 3 and 5-8 are only filled by user edits through
   * setValueAt.
   */
  TableModel dataModel = new AbstractTableModel() {
    String []colNames={"Codigo", "Nombre Empleado","Fecha Ingreso","Salario","Periodo Pago","F.Inicio Vac.","F.Fin Vac.","Sal.Prom.","Goce Sueldo"};
    public int getColumnCount() {
      return colNames.length;
    }
    public int getRowCount() {
      return columns.size();
    }

    public Object getValueAt(int row, int col) {
      beanDatos bean = columns.get(row);
      if (col==0) return bean.getIdEmpleado();
      if (col==1) return bean.getNombreEmpleado();
      if (col==2) return bean.getFechaIngreso();
      if (col==3) return bean.getSalario();
      // Joins the start and end dates of the pay period with no separator; LoadTable never sets
      // these dates on a bean.
      if (col==4) return GeneralTools.getDateToString(bean.getFechaInicioPeriodo())+GeneralTools.getDateToString(bean.getFechaFinPeriodo());
      if (col==5) return bean.getFechaInicioVacacion();
      if (col==6) return bean.getFechaFinVacacion();
      if (col==7) return bean.getEsSalarioPromedio();
      if (col==8) return bean.getGoceSueldo();
      return "";
    }
    public String getColumnName(int column) {
      return colNames[column];
    }
    // Picks the column class from row 0's value, falling back to String when that value is null,
    // so the renderer and editor follow whatever type the first row holds.
    public Class getColumnClass(int c) {
      if(getValueAt(0, c)==null) return String.class;
      return getValueAt(0, c).getClass();
    }
    public boolean isCellEditable(int row, int col) {
      // Salary is editable only when FrameSolriMex.s.ValidarOpcion("668", ...) returns true, and
      // that check is repeated on every editability query; columns 5-8 are always editable and
      // columns 0-2 and 4 never are.
      if (col==3 && FrameSolriMex.s.ValidarOpcion("668",FrameSolriMex.IdUsuario,conn,false,false)) return true;
      if (col>=5) return true;
      return false;
    }
    public void setValueAt(Object  aValue, int  row, int  column) {
      beanDatos bean = columns.get(row);
      // Non-numeric salary text is ignored. Dates must come in dd/MM/yyyy form. parseBoolean
      // turns anything other than "true" (in any case) into false.
      if (column==3) try { bean.setSalario(Double.parseDouble(aValue.toString())); } catch (NumberFormatException ex) { return; }
      if (column==5) bean.setFechaInicioVacacion(GeneralTools.convertirStringToDate(aValue.toString(), "dd/MM/yyyy"));
      if (column==6) bean.setFechaFinVacacion(GeneralTools.convertirStringToDate(aValue.toString(), "dd/MM/yyyy"));
      if (column==7) bean.setEsSalarioPromedio(Boolean.parseBoolean(aValue.toString()));
      if (column==8) bean.setGoceSueldo(Boolean.parseBoolean(aValue.toString()));
      // Repaints only the edited row so the table shows the value stored in the bean.
      fireTableRowsUpdated(row,row);
    }
  };
  private JTable jTable1=new JTable();
  private JButton jButton4 = new JButton();
  private String TipoDescuento = "";
  Icon agregar = new ImageIcon(this.getClass().getResource("/SolriMex/Imagenes/passport_black_add.png"));
  /**
   * Set by the selection listener on its first non-adjusting event, so it stays null until the
   * user selects something; LoadTable clears it only when it is set.
   */
  private ListSelectionModel lsm=null;
  /**
   * If the given parent is not a VacacionesAdministrador this cast throws, the constructor's catch
   * prints the trace, and the rest of the setup is skipped.
   */
  private VacacionesAdministrador parentVacacionesAdmon=null;
  ImageIcon layer = new ImageIcon(this.getClass().getResource(GeneralTools.LAYER));
  private JLabel jLabel1 = new JLabel();
  private JPanel jPanel1 = new JPanel();
  private XYLayout xYLayout1 = new XYLayout();
  private JComboBox sucursal = new JComboBox();
  private JLabel jLabel3 = new JLabel();
  private JLabel jLabel4 = new JLabel();
  private JComboBox<beansGenericoString> mes = new JComboBox<beansGenericoString>();
  /**
   * Date text from Gt.ObtenerFecha; the code reads characters 0-3 as the year and 5-6 as the
   * month.
   */
  private String Fecha="";

  public VelmeFenOld(Frame parent,Connection conn,String IdUsuario) {
    try {
      parentVacacionesAdmon  = (VacacionesAdministrador)parent;
      this.conn = conn;
      this.IdUsuario = IdUsuario;
      // The date and the branch list are loaded before jbInit attaches the combo listeners, so
      // filling the combos here does not start a reload.
      Fecha = Gt.ObtenerFecha(0, conn);
      Gt.loadSucursalesPorEmpresa(conn, sucursal, "- Todas -");
      mes.addItem(new beansGenericoString("01", "Enero"));
      mes.addItem(new beansGenericoString("02", "Febrero"));
      mes.addItem(new beansGenericoString("03", "Marzo"));
      mes.addItem(new beansGenericoString("04", "Abril"));
      mes.addItem(new beansGenericoString("05", "Mayo"));
      mes.addItem(new beansGenericoString("06", "Junio"));
      mes.addItem(new beansGenericoString("07", "Julio"));
      mes.addItem(new beansGenericoString("08", "Agosto"));
      mes.addItem(new beansGenericoString("09", "Septiembre"));
      mes.addItem(new beansGenericoString("10", "Octubre"));
      mes.addItem(new beansGenericoString("11", "Noviembre"));
      mes.addItem(new beansGenericoString("12", "Diciembre"));
      // JComboBox picks an item only if one equals this new bean, so the current month is chosen
      // only when beansGenericoString equality is by id; otherwise the first month, "01", stays
      // selected.
      mes.setSelectedItem(new beansGenericoString(Fecha.substring(5,7), ""));
      jbInit();
      this.setResizable(false);
      // Must follow jbInit because it reads both combos and sets the model on jTable1.
      LoadTable();
      Gt.centerFrame(this);
      this.setIconImage(GeneralTools.logoWiploy);
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    jButton4.setIcon(agregar);
    // A null layout means every component below is placed by its explicit bounds.
    this.getContentPane().setLayout( null );
    this.setSize(new Dimension(524, 541));
    this.setTitle(GeneralTools.getNombreEmpresa()+" -  Empleados con Vacaciones para el Mes de :");
    jScrollPane1.setBounds(new Rectangle(5, 50, 505, 385));
    jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel1.setLayout(xYLayout1);
    jPanel1.add(mes, new XYConstraints(343, 8, 145, 20));
    jPanel1.add(jLabel4, new XYConstraints(308, 13, 85, 15));
    jPanel1.add(jLabel3, new XYConstraints(3, 13, 85, 15));
    jPanel1.add(sucursal, new XYConstraints(63, 8, 220, 20));
    this.getContentPane().add(jPanel1, null);
    this.getContentPane().add(jLabel1, null);
    jScrollPane1.getViewport().add(jTable1,null);
    this.getContentPane().add(jScrollPane1,null);
    this.getContentPane().add(jButton4, null);
    ListSelectionModel rowSM = jTable1.getSelectionModel();
    jTable1.addMouseListener(new MouseAdapter() {
          public void mouseClicked(MouseEvent e) {
            jTable1_mouseClicked(e);
          }
        });
    jButton4.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) {
             jButton4_actionPerformed(e);
          }
       });
    jButton4.setMargin(new Insets(2, 2, 2, 2));
    jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jButton4.setText(Gt.Underline("Generar<br>Vacacion", 1));
    jButton4.setBounds(new Rectangle(5, 440, 65, 65));
    jButton4.setMnemonic('G');

    jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

    // Keeps IdEmpleado, NombreEmpleado and FechaIngreso in step with the lowest selected row; an
    // empty selection leaves those fields with their last values.
    rowSM.addListSelectionListener(new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
             //Ignore extra messages.
            if (e.getValueIsAdjusting()) return;
            lsm = (ListSelectionModel)e.getSource();
            if (lsm.isSelectionEmpty()) {
              System.out.println("No rows are selected.");
            } else {
              TableModel model1 = jTable1.getModel();
              // No sorter is installed on the table, so the view index is used directly as the
              // model row.
              int selectedRow = lsm.getMinSelectionIndex();
              Object data = model1.getValueAt(selectedRow, 0);
              IdEmpleado = data.toString();
              NombreEmpleado = model1.getValueAt(selectedRow, 1).toString();
              FechaIngreso = model1.getValueAt(selectedRow, 2).toString();
              System.out.println("Row " + selectedRow + " is now selected. value = "+data);
            }
          }
        });
    jLabel4.setText("Mes:");
    jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    mes.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) {
             mes_actionPerformed(e);
          }
       });
    jLabel3.setText("Sucursal:");
    jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jPanel1.setBounds(new Rectangle(5, 5, 505, 40));
    sucursal.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) {
             sucursal_actionPerformed(e);
          }
       });
    jLabel1.setText("jLabel1");
    jLabel1.setBounds(new Rectangle(75, 440, 435, 65));
    jLabel1.setBorder(BorderFactory.createLineBorder(Color.black,1));
    jLabel1.setIcon(layer);
  }
  /**
   * Builds and runs the employee query from the selected month, the year of Fecha and the selected
   * branch, then swaps the results into columns. For month "07" it keeps hire dates whose
   * characters 6-7 (MID is 1-based) are "07", drops hires from the current year, and drops
   * employees with an active per_vacaciones row whose first seven characters of fecha_pago compare
   * at or above the current year followed by "/07".
   */
  public void LoadTable(){
    Statement stmt = null;
    try {
      stmt = conn.createStatement();
      // The month and year tests are text comparisons on the date columns, so they depend on how
      // the database renders those dates as strings.
      String sql = "SELECT b.ID_EMPLEADO,CONCAT(b.APELLIDOS_EMPLEADO , ', ' , b.NOMBRE_EMPLEADO) AS NOMBRE, b.FECHA_INGRESo " +
                   " FROM per_empleados_admon b " +
                   "WHERE MID(b.FECHA_INGRESo,6,2) = '"+((beansGenericoString)mes.getSelectedItem()).getId()+"' "+
                   "and   MID(b.FECHA_INGRESo,1,4) <> '"+Fecha.substring(0,4)+"' "+
                   "and   ifnull((select count(1) from per_vacaciones a where a.id_empleado = b.id_empleado AND " +
                                " mid(a.fecha_pago,1,7) >= '"+Fecha.substring(0,4)+"/"+((beansGenericoString)mes.getSelectedItem()).getId()+"' AND ACTIVO = 'A'),0) = 0 "+
                   "and b.id_empresa = "+GeneralTools.getIdEmpresa()+" "+
                   (sucursal.getSelectedIndex() <= 0 ? " ":
                   "and b.id_sucursal = "+((beansGenericoString)sucursal.getSelectedItem()).getId()+" ")+
                   "AND b.ACTIVO = 1 ";

      sql+=" order by b.APELLIDOS_EMPLEADO";
      System.out.println(sql);
      ResultSet rs = stmt.executeQuery(sql);
      // Cleared only after the query succeeds, so an SQLException leaves the previous rows in
      // place.
      columns.clear();
      this.setTitle(GeneralTools.getNombreEmpresa()+" -  Empleados con Vacaciones para el Mes de :"+((beansGenericoString)mes.getSelectedItem()).getNombre());
      while(rs.next()){
        beanDatos bean = new beanDatos();
        bean.setIdEmpleado(rs.getString("id_empleado"));
        bean.setNombreEmpleado(rs.getString("NOMBRE"));
        // JDBC column labels are case-insensitive, so this matches FECHA_INGRESo in the SELECT
        // list.
        bean.setFechaIngreso(rs.getDate("FECHA_INGRESO"));
        columns.add(bean);
      }
      rs.close();
      stmt.close();
      // Setting the model again rebuilds the table columns and resets their widths, which is why
      // the width adjustments below run after each load.
      jTable1.setModel(dataModel);
      Gt.ajustarColumnasTablas(jTable1);
      jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(300);
      jTable1.setRowHeight(20);
      jTable1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      // Clears the old selection because its indexes would point into the replaced list.
      if (lsm!=null) lsm.clearSelection();
    } catch(SQLException e) {
      System.out.println(e);
      Ap.GetMessage("Error al cargar la lista de empleados: " + e.getMessage(), 1, "");
    } finally {
      // Closes the statement on the error path as well; closing an already closed JDBC Statement
      // has no effect.
      try { if (stmt!=null) stmt.close(); } catch(SQLException ex) { System.out.println(ex); }
    }
  }

  private void jButton1_actionPerformed(ActionEvent e) {
    LoadTable();
  }
  private void AutorizarPermiso(){
  }


  /**
   * Warns and returns when no row is selected; otherwise it reloads the list.
   */
  private void jButton4_actionPerformed(ActionEvent e) {
    if (jTable1.getSelectedRow()<0){
      Ap.GetMessage("Debe de seleccionar un empleado.",2,"");
      return;
    }
    LoadTable();
  }
  /**
   * Inner class, so each instance is tied to this frame. LoadTable fills only id, name and hire
   * date, and the other fields stay null until edited in the table.
   */
  public class beanDatos {
      private String idEmpleado;
      private String nombreEmpleado;
      private Date fechaIngreso;
      private Date fechaInicioPeriodo;
      private Date fechaFinPeriodo;
      private Boolean esSalarioPromedio;
      private Date fechaInicioVacacion;
      private Date fechaFinVacacion;
      private Boolean goceSueldo;
      private Double salario;

      public void setIdEmpleado(String idEmpleado) {
          this.idEmpleado = idEmpleado;
      }

      public String getIdEmpleado() {
          return idEmpleado;
      }

      public void setNombreEmpleado(String nombreEmpleado) {
          this.nombreEmpleado = nombreEmpleado;
      }

      public String getNombreEmpleado() {
          return nombreEmpleado;
      }

      public void setFechaIngreso(Date fechaIngreso) {
          this.fechaIngreso = fechaIngreso;
      }

      public Date getFechaIngreso() {
          return fechaIngreso;
      }

      public void setFechaInicioPeriodo(Date fechaInicioPeriodo) {
          this.fechaInicioPeriodo = fechaInicioPeriodo;
      }

      public Date getFechaInicioPeriodo() {
          return fechaInicioPeriodo;
      }

      public void setFechaFinPeriodo(Date fechaFinPeriodo) {
          this.fechaFinPeriodo = fechaFinPeriodo;
      }

      public Date getFechaFinPeriodo() {
          return fechaFinPeriodo;
      }

      public void setEsSalarioPromedio(Boolean esSalarioPromedio) {
          this.esSalarioPromedio = esSalarioPromedio;
      }

      public Boolean getEsSalarioPromedio() {
          return esSalarioPromedio;
      }

      public void setFechaInicioVacacion(Date fechaInicioVacacion) {
          this.fechaInicioVacacion = fechaInicioVacacion;
      }

      public Date getFechaInicioVacacion() {
          return fechaInicioVacacion;
      }

      public void setFechaFinVacacion(Date fechaFinVacacion) {
          this.fechaFinVacacion = fechaFinVacacion;
      }

      public Date getFechaFinVacacion() {
          return fechaFinVacacion;
      }

      public void setGoceSueldo(Boolean goceSueldo) {
          this.goceSueldo = goceSueldo;
      }

      public Boolean getGoceSueldo() {
          return goceSueldo;
      }

      public void setSalario(Double salario) {
          this.salario = salario;
      }

      public Double getSalario() {
          return salario;
      }

  }
  /**
   * A double click behaves like pressing the Generar Vacacion button, which includes the check for
   * a selected row.
   */
  private void jTable1_mouseClicked(MouseEvent e) {
      if (e.getClickCount() == 2)
        jButton4_actionPerformed(null);
  }
  private void sucursal_actionPerformed(ActionEvent e) {
    LoadTable();
  }

  private void mes_actionPerformed(ActionEvent e) {
    // LoadTable sets the same title again after a successful query, so this line keeps the month
    // name in the title even when the query fails.
    this.setTitle(GeneralTools.getNombreEmpresa()+" -  Empleados con Vacaciones para el Mes de :"+((beansGenericoString)mes.getSelectedItem()).getNombre());
    LoadTable();
  }
}
