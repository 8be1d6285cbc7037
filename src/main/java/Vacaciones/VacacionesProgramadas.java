/*
 * Lists active employees of the current company for a chosen month and branch, and lets the user
 * start a vacation entry for one of them. An employee is listed when their hire date falls in the
 * selected month, they were not hired in the current year, and they have no active vacation record
 * paid in or after the selected month of the current year. The constructor reads the current date
 * from the database and fills both combo boxes. It preselects the month, builds the layout and
 * then calls LoadTable. Changing the branch or month reloads the list. Selecting a row copies its
 * three values into fields, which the generate button or a double click passes to VacacionesNuevo
 * before reloading.
 */
package Vacaciones;

import EllaVex.beansGenericoString;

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
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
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
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class VacacionesProgramadas extends JFrame {
  private JScrollPane jScrollPane1 = new JScrollPane();
  private Connection conn  = null;
  private ApplicationMessages Ap = new ApplicationMessages();
  private String IdEmpleado    = "";
  private String NombreEmpleado   = "";
  private String FechaIngreso    = "";
  private GeneralTools Gt = new GeneralTools();
  private String IdUsuario  	= "";

  // rows are stored flattened, three values per row
  Vector columns = new Vector();
  Vector Nombrecolumns = new Vector();
  /**
   * Row data lives flat in columns, three values per row in column order. Cell (row, col) is read
   * at index 3*row+col, since 3*((row+1)-1) reduces to 3*row. For example, row 2, column 1 is
   * element 7, and seven stored values would report 7/3 = 2 rows. Column titles come from
   * Nombrecolumns, which LoadTable rebuilds before the table reads them.
   */
  TableModel dataModel = new AbstractTableModel() {
  public int getColumnCount() {
    return 3;
  }
  public int getRowCount() {return columns.size() / 3;}
  public Object getValueAt(int row, int col)
    {return columns.elementAt(3 * ((row + 1) - 1)+col);}
  public String getColumnName(int column) {return Nombrecolumns.elementAt(column).toString();}
  public Class getColumnClass(int c) {return getValueAt(0, c).getClass(); }
  // Only the code column reports itself editable, but setValueAt below is empty, so an edit there
  // never changes the stored value.
  public boolean isCellEditable(int row, int col) {
    if (col == 0)
      return true;
    else
      return false;
  }
  public void setValueAt(Object aValue,int row,int column) {}};
  private JTable jTable1 = new JTable();
  private JButton jButton4 = new JButton();
  private String TipoDescuento = "";
  /**
   * Both icons are loaded from the classpath when the frame is created.
   */
  Icon agregar = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/passport_black_add.png"));
  private ListSelectionModel lsm  = null;
  private VacacionesAdministrador parentVacacionesAdmon = null;
  ImageIcon layer      = new ImageIcon(getClass().getResource(GeneralTools.LAYER));
  private JLabel jLabel1 = new JLabel();
  private JPanel jPanel1 = new JPanel();
  private XYLayout xYLayout1 = new XYLayout();
  private JComboBox sucursal = new JComboBox();
  private JLabel jLabel3 = new JLabel();
  private JLabel jLabel4 = new JLabel();
  private JComboBox<beansGenericoString> mes = new JComboBox<beansGenericoString>();
  private String Fecha = "";
  /**
   * parent must be a VacacionesAdministrador; any other Frame makes the cast throw. The catch
   * below then only prints the trace and leaves the window unbuilt.
   */
  public VacacionesProgramadas(Frame parent,Connection conn,String IdUsuario) {
    try {
      parentVacacionesAdmon= (VacacionesAdministrador)parent; 
      this.conn = conn;
      this.IdUsuario = IdUsuario;
      // Fecha is later cut by position: characters 0-3 are read as the year and 5-6 as the
      // two-digit month. It must keep that layout, for example YYYY-MM-DD.
      Fecha = Gt.ObtenerFecha(0,conn); 
	  Gt.loadSucursalesPorEmpresa(conn, sucursal,"- Todas -");

	  this.mes.addItem(new beansGenericoString("01", "Enero"));
	  this.mes.addItem(new beansGenericoString("02", "Febrero"));
	  this.mes.addItem(new beansGenericoString("03", "Marzo"));
	  this.mes.addItem(new beansGenericoString("04", "Abril"));
	  this.mes.addItem(new beansGenericoString("05", "Mayo"));
	  this.mes.addItem(new beansGenericoString("06", "Junio"));
	  this.mes.addItem(new beansGenericoString("07", "Julio"));
	  this.mes.addItem(new beansGenericoString("08", "Agosto"));
	  this.mes.addItem(new beansGenericoString("09", "Septiembre"));
	  this.mes.addItem(new beansGenericoString("10", "Octubre"));
	  this.mes.addItem(new beansGenericoString("11", "Noviembre"));
	  this.mes.addItem(new beansGenericoString("12", "Diciembre"));
	  
	  // JComboBox only selects an item that equals one already in the list. This month is chosen
	  // only if beansGenericoString equality matches on the id. Otherwise the first month,
	  // auto-selected when it was added, stays selected.
	  this.mes.setSelectedItem(new beansGenericoString( Fecha.substring(5, 7),""));


      // The combo listeners are attached inside jbInit, after both combos are filled and
      // preselected, so setup fires no reload. LoadTable is called explicitly right after.
      jbInit();
      setResizable(false);
      LoadTable();
      Gt.centerFrame(this);
      this.setIconImage(GeneralTools.logoWiploy);
    }
    catch(Exception e) {
     e.printStackTrace();
    }
  }

   private void jbInit() throws Exception {              
    this.jButton4.setIcon(agregar);
    this.getContentPane().setLayout(null);
    this.setSize(new Dimension(524,541));
    this.setTitle(GeneralTools.getNombreEmpresa() + " -  Empleados con Vacaciones para el Mes de :");
    jScrollPane1.setBounds(new Rectangle(5, 50, 505, 385));
    // With auto-resize off, the preferred widths set in LoadTable hold as given: 85+300+100 = 485
    // pixels inside the 505-pixel scroll pane, which always shows a vertical bar.
    jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    this.jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    this.jPanel1.setLayout(xYLayout1);
    this.jPanel1.add(mes, new XYConstraints(343, 8, 145, 20));
    this.jPanel1.add(jLabel4, new XYConstraints(308, 13, 85, 15));
    this.jPanel1.add(jLabel3, new XYConstraints(3, 13, 85, 15));
    this.jPanel1.add(sucursal,  new XYConstraints(63, 8, 220, 20));
    this.getContentPane().add(jPanel1, null);
    this.getContentPane().add(jLabel1, null);
    jScrollPane1.getViewport().add(jTable1, null);
    this.getContentPane().add(jScrollPane1, null);
    this.getContentPane().add(jButton4, null);
    // The selection model is taken before any table model is installed. JTable.setModel keeps the
    // same selection model, so this listener keeps working across reloads.
    ListSelectionModel rowSM = jTable1.getSelectionModel();

    this.jTable1.addMouseListener( new java.awt.event.MouseAdapter()
    { public void mouseClicked(MouseEvent e)
      { jTable1_mouseClicked(e); }});

    this.jButton4.addActionListener( new java.awt.event.ActionListener()
    { public void actionPerformed(ActionEvent e)
      { jButton4_actionPerformed(e); } });
    jButton4.setMargin(new Insets(2, 2, 2, 2));
    jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jButton4.setText(Gt.Underline("Generar<br>Vacacion",1));
    jButton4.setBounds(new Rectangle(5, 440, 65, 65));
    jButton4.setMnemonic('G');
    jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    // The listener acts only once the selection stops adjusting. It takes the lowest selected row
    // and stores its code, name and hire date for jButton4_actionPerformed. An empty selection
    // leaves the previous values in place.
    rowSM.addListSelectionListener(new ListSelectionListener() {
    public void valueChanged(ListSelectionEvent e) {
    if (!e.getValueIsAdjusting()) {
    lsm = (ListSelectionModel)e.getSource();
    if (lsm.isSelectionEmpty()) {
      System.out.println("No rows are selected.");
    } else {
      TableModel model1 = jTable1.getModel();
      int selectedRow = lsm.getMinSelectionIndex();
      Object data       = model1.getValueAt(selectedRow,0);
      IdEmpleado     = data.toString();
      NombreEmpleado    = model1.getValueAt(selectedRow,1).toString();
      FechaIngreso 		= model1.getValueAt(selectedRow,2).toString();
      System.out.println("Row "+selectedRow + " is now selected. value = " +data);
    } 
    }
    }});
    this.jLabel4.setText("Mes:");
    this.jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    this.mes.addActionListener(new java.awt.event.ActionListener() { 
      public void actionPerformed(ActionEvent e) {mes_actionPerformed(e);}});
    this.jLabel3.setText("Sucursal:");
    this.jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    this.jPanel1.setBounds(new Rectangle(5, 5, 505, 40));
    this.sucursal.addActionListener(new java.awt.event.ActionListener() {  public void actionPerformed(ActionEvent e) {sucursal_actionPerformed(e);} });
    this.jLabel1.setText("jLabel1");
    this.jLabel1.setBounds(new Rectangle(75, 440, 435, 65));
    this.jLabel1.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    this.jLabel1.setIcon(layer);
  }
  
  /**
   * Rebuilds the whole list from the database using the current month, branch and company, then
   * reapplies table widths, fonts and renderers.
   */
  public void LoadTable() {
   Statement stmt = null;
   ResultSet rs = null;
   try {
        stmt = conn.createStatement();
        // The hire-date filters compare substrings: MID(...,6,2) is the month and MID(...,1,4) the
        // year. The subquery counts active vacations whose payment date, formatted as YYYY/MM,
        // sorts at or after the current year and the selected month, for example "<year>/03" for
        // March. This works because both parts are zero-padded. A branch index of 0 or less adds
        // no branch filter.
        String sql =
        		"SELECT b.ID_EMPLEADO,CONCAT(b.APELLIDOS_EMPLEADO , ', ' , b.NOMBRE_EMPLEADO) AS NOMBRE, b.FECHA_INGRESo FROM per_empleados_admon b WHERE MID(b.FECHA_INGRESo,6,2) = '" 
        +((beansGenericoString) this.mes.getSelectedItem()).getId() + "' "
        + "and   MID(b.FECHA_INGRESo,1,4) <> '" + this.Fecha.substring(0,4) + "' "
        + "and   ifnull((select count(1) from per_vacaciones a where a.id_empleado = b.id_empleado AND "
        + " date_format(a.fecha_pago,'%Y/%m') >= '" + this.Fecha.substring(0,4) + "/" +  ((beansGenericoString) this.mes.getSelectedItem()).getId() +  "' AND ACTIVO = 'A'" + "),0) = 0 "
        + "and b.id_empresa = " + GeneralTools.getIdEmpresa()+" "
        +  (this.sucursal.getSelectedIndex()<=0 ? " " : "and b.id_sucursal = " + ((beansGenericoString)sucursal.getSelectedItem()).getId()+" ")
        + "AND b.ACTIVO = 1 ";
        
        sql += " order by b.APELLIDOS_EMPLEADO" ;
        System.out.println(sql);
        rs   = stmt.executeQuery(sql);
        // The data and header vectors are cleared first, so a reload never appends to the previous
        // result.
        this.columns.removeAllElements();
        this.Nombrecolumns.removeAllElements();
        Nombrecolumns.add("Codigo");
        Nombrecolumns.add("Empleado");
        Nombrecolumns.add("Fecha Ingreso");
        setTitle(GeneralTools.getNombreEmpresa() + " -  Empleados con Vacaciones para el Mes de :" + ((beansGenericoString)this.mes.getSelectedItem()).getNombre());
        String id = "";
        // Each result row appends exactly three values in column order, which keeps the
        // three-per-row stride that dataModel relies on.
        while (rs.next()) {
        columns.add(rs.getString("ID_EMPLEADO"));
        columns.add(rs.getString("NOMBRE"));
        columns.add(rs.getString("FECHA_INGRESO"));
        }
       rs.close();
       stmt.close();
       jTable1.setModel(dataModel);
       // Columns are looked up by header name, so these calls depend on the three names added
       // above.
       jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(85);
       jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(300);
       jTable1.getColumn(jTable1.getColumnName(2)).setPreferredWidth(100);
       new JCheckBox();
       jTable1.setRowHeight(20);
       jTable1.setFont(new Font("Tahoma",Font.PLAIN,13));
    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
    DefaultTableCellRenderer rendererC = new DefaultTableCellRenderer();
    renderer.setHorizontalAlignment(SwingConstants.CENTER);
    renderer.setBackground(new Color(224,223,227));
    renderer.setFont(new Font("Verdana",Font.BOLD,10));
    renderer.setBorder(jTable1.getBorder());
    JTableHeader tj = jTable1.getTableHeader();
    tj.setDefaultRenderer(renderer);
    // The centered grey renderer is used only for the header; the code and date columns get a
    // plain default renderer instead of the one chosen by column class.
    jTable1.getColumn(jTable1.getColumnName(0)).setCellRenderer(rendererC);
    jTable1.getColumn(jTable1.getColumnName(2)).setCellRenderer(rendererC);
       // lsm is set only after the first selection event. Clearing it here drops any selection
       // left from the previous list.
       if (lsm!=null) {
       lsm.clearSelection();}
   }
   catch(SQLException e) {
      System.out.println(e);
      Ap.GetMessage("Error al cargar la lista de empleados: " + e.getMessage(), 1, "");
   }
   finally {
      try {
        if (rs != null) rs.close();
        if (stmt != null) stmt.close();
      } catch(SQLException ex) {
        System.out.println(ex);
      }
   }
  }
  private void jButton1_actionPerformed(ActionEvent e) {
       LoadTable();
  }

   private void AutorizarPermiso() {

   }

   private void jButton3_actionPerformed(ActionEvent e) {
   if (jTable1.getSelectedRow()<0) {
     Ap.GetMessage("Debe de seleccionar un descuento a suspender.", 2, "");
     return;
   }
   boolean res = false;
   res = Ap.GetMessage("Esta Seguro que desea SUSPENDER el descuento ?", 4, "Confirmacion");
   if (res == true) {
    AutorizarPermiso();
     LoadTable();
   }
  }

  private void jButton2_actionPerformed(ActionEvent e) {
}

  private void jTextField1_keyReleased(KeyEvent e) {
    LoadTable();
  }
  private void jTextField2_keyReleased(KeyEvent e) {
    LoadTable();
  }

  private void Estado_actionPerformed(ActionEvent e) {
    LoadTable();
}
/**
 * A row must be selected, because the employee values come from the fields filled by the selection
 * listener. The list is reloaded as soon as setVisible returns.
 */
private void jButton4_actionPerformed(ActionEvent e) {
   if (jTable1.getSelectedRow()<0) {
     Ap.GetMessage("Debe de seleccionar un empleado.", 2, "");
     return;
   }
   VacacionesNuevo ad = new VacacionesNuevo(parentVacacionesAdmon,this,conn,true,"",IdEmpleado,NombreEmpleado,FechaIngreso,IdUsuario,true);
   ad.setVisible(true); 
   LoadTable();

}

  private void jButton6_actionPerformed(ActionEvent e) {
  }
  /**
   * A double click reuses the generate action; it passes null because that method never reads its
   * event.
   */
  private void jTable1_mouseClicked(MouseEvent e) {
  if (e.getClickCount() == 2) {
    jButton4_actionPerformed(null);
  }
}

  /**
   * Any branch change, including picking the "- Todas -" entry, reruns the query.
   */
  private void sucursal_actionPerformed(ActionEvent e) {
    LoadTable();
}


  private void empresa_actionPerformed(ActionEvent e) {
}

  /**
   * The title is set here and again inside LoadTable, so it shows the new month even if the query
   * fails.
   */
  private void mes_actionPerformed(ActionEvent e) {
    setTitle(GeneralTools.getNombreEmpresa() + " -  Empleados con Vacaciones para el Mes de :" + ((beansGenericoString)this.mes.getSelectedItem()).getNombre());
    LoadTable();
  }
  
  /**
   * Holds one employee's identity, hire date, service period, vacation dates and pay flags.
   * Because it is an inner class, each instance needs an enclosing VacacionesProgramadas. The
   * Boolean fields stay null until set.
   */
  public class beanDatos
  {
	  private String idEmpleado;
	  private String nombreEmpleado;

	  private Date fechaIngreso;
	  private Date fechaInicioPeriodo;
	  private Date fechaFinPeriodo;
	  
	  private Boolean esSalarioPromedio;
	  
	  private Date fechaInicioVacacion;
	  private Date fechaFinVacacion;
	  private Boolean goceSueldo;
	  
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
	public Date getFechaIngreso() {
		return fechaIngreso;
	}
	public void setFechaIngreso(Date fechaIngreso) {
		this.fechaIngreso = fechaIngreso;
	}
	public Date getFechaInicioPeriodo() {
		return fechaInicioPeriodo;
	}
	public void setFechaInicioPeriodo(Date fechaInicioPeriodo) {
		this.fechaInicioPeriodo = fechaInicioPeriodo;
	}
	public Date getFechaFinPeriodo() {
		return fechaFinPeriodo;
	}
	public void setFechaFinPeriodo(Date fechaFinPeriodo) {
		this.fechaFinPeriodo = fechaFinPeriodo;
	}
	public Boolean getEsSalarioPromedio() {
		return esSalarioPromedio;
	}
	public void setEsSalarioPromedio(Boolean esSalarioPromedio) {
		this.esSalarioPromedio = esSalarioPromedio;
	}
	public Date getFechaInicioVacacion() {
		return fechaInicioVacacion;
	}
	public void setFechaInicioVacacion(Date fechaInicioVacacion) {
		this.fechaInicioVacacion = fechaInicioVacacion;
	}
	public Date getFechaFinVacacion() {
		return fechaFinVacacion;
	}
	public void setFechaFinVacacion(Date fechaFinVacacion) {
		this.fechaFinVacacion = fechaFinVacacion;
	}
	public Boolean getGoceSueldo() {
		return goceSueldo;
	}
	public void setGoceSueldo(Boolean goceSueldo) {
		this.goceSueldo = goceSueldo;
	}
  }
}
