/*
 * Builds a Swing window that collects filters for a report of applied discounts (company, branch,
 * date range, employee code, discount type, layout and output kind) and passes them to
 * ReportManager. The constructor builds the form, stores the shared Connection, then fills the
 * company and discount-type lists. Changing the company reloads the branch list. Generating the
 * report validates the form, turns the selections into a parameter map (some entries are
 * ready-made SQL fragments) and runs one of four named reports. The conn field set in the
 * constructor is used by every later database call, so it must be assigned before any of them
 * runs.
 */
package Reportes;

import EllaVex.beansEmpresas;
import EllaVex.beansGenericoString;

import SolriMex.ListaEmpleadosAdmon;

import Tools.ApplicationMessages;
import Tools.ComboBoxRendererFormatosSalidasReportes;
import Tools.GeneralTools;
import Tools.ReportManager;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class ReporteDescuentosAplicados extends JFrame
{
  /**
   * Both pickers use the year-first pattern yyyy/MM/dd. The date-order check compares their text
   * as strings, and the range label converts from this pattern, so both depend on it.
   */
  private JPanelDatePicker calendarPanel = new JPanelDatePicker("yyyy/MM/dd");
  private JPanelDatePicker calendarPanel2 = new JPanelDatePicker("yyyy/MM/dd");
  private JPanel jPanel1 = new JPanel();
  private XYLayout xYLayout1 = new XYLayout();
  private JLabel jLabel1 = new JLabel();
  private JLabel jLabel2 = new JLabel();
  private JButton jButton1 = new JButton();
  /**
   * Package-private and null until the constructor assigns it. The listeners, the discount query
   * and the employee picker all read it.
   */
  Connection conn = null;
  private JLabel jLabel5 = new JLabel();
  private JLabel jLabel6 = new JLabel();
  private JTextField idEmpleado = new JTextField();
  private JComboBox nombreEmpresa = new JComboBox();
  private JLabel jLabel7 = new JLabel();
  private Vector idDescuento = new Vector();
  private JButton jButton2 = new JButton();
  private ApplicationMessages Ap = new ApplicationMessages();
  private GeneralTools Gt = new GeneralTools();
  private JButton jButton3 = new JButton();
  private JComboBox nombreDescuento = new JComboBox();
  private JLabel jLabel8 = new JLabel();
  private JComboBox formato = new JComboBox();
  private JLabel jLabel9 = new JLabel();
  private JComboBox tipoVista = new JComboBox();
  private JLabel jLabel10 = new JLabel();
  private JComboBox sucursal = new JComboBox();
  private JLabel jLabel11 = new JLabel();

  /**
   * Each step runs inside one try, so a failure at any step prints the trace and leaves the later
   * steps undone.
   */
  public ReporteDescuentosAplicados(Connection conn)
  {
    try {
      jbInit();
      this.setResizable(false);
      // Assigned after jbInit but before the company and discount loads, because both of those
      // calls read conn.
      this.conn = conn;
      Gt.loadEmpresas(conn, this.nombreEmpresa, "- Elija -");
      // Preselects the current company. Selecting an item can fire the company listener, which
      // reloads the branch combo when the chosen index is above zero.
      this.nombreEmpresa.setSelectedItem(new beansEmpresas(GeneralTools.getIdEmpresa(),"","",""));
      loadDescuentos();
      Gt.centerFrame(this);
      this.setIconImage(GeneralTools.logoWiploy);
      this.setResizable(false);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Lays out every widget at fixed coordinates. Only formato and tipoVista get fixed items here,
   * and jButton1_actionPerformed maps formato's indices 0 to 3 to report names, so the two must be
   * changed together.
   */
  private void jbInit() throws Exception
  {
    this.getContentPane().setLayout(this.xYLayout1);
    this.setTitle(GeneralTools.getNombreEmpresa()+" -  Reporte de Descuentos");
    this.jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    this.jPanel1.setLayout(this.xYLayout1);
    this.setSize(460, 355);
    this.xYLayout1.setWidth(457);
    this.xYLayout1.setHeight(363);
    this.jLabel1.setText("Fecha Inicio:");
    this.jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    this.jLabel2.setText("Fecha Fin:");
    this.jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
    this.jButton1.setText("Generar Reporte");
    this.jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    this.jButton1.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        ReporteDescuentosAplicados.this.jButton1_actionPerformed(e);
      }
    });
    this.jLabel5.setIcon(GeneralTools.imagenReportes);
    this.jLabel5.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    this.jLabel6.setText("Cod. Empleado:");
    this.jLabel6.setFont(new Font("Tahoma", Font.PLAIN, 13));
    this.idEmpleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
    this.nombreEmpresa.setFont(new Font("Tahoma", Font.PLAIN, 13));
    this.nombreEmpresa.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        ReporteDescuentosAplicados.this.Empresa_actionPerformed(e);
      }
    });
    this.jLabel7.setText("Empresa:");
    this.jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
    this.jButton2.setText("Limpiar");
    this.jButton2.setFont(new Font("Tahoma", Font.PLAIN, 13));
    this.jButton2.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        ReporteDescuentosAplicados.this.jButton2_actionPerformed(e);
      }
    });
    this.jButton3.setText("jButton3");
    this.jButton3.addActionListener(new ActionListener()
    {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        ReporteDescuentosAplicados.this.jButton3_actionPerformed(e);
      }
    });
    this.nombreDescuento.setFont(new Font("Tahoma", Font.PLAIN, 13));
    this.jLabel8.setText("Tipo Descuento:");
    this.jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
    this.formato.setFont(new Font("Tahoma", Font.PLAIN, 13));
    this.jLabel9.setText("Reporte:");
    this.jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
    this.calendarPanel.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
    // A zero label size hides the picker's own label, so the separate jLabel1 and jLabel2 act as
    // captions.
    this.calendarPanel.setLabelPreferedSize(new java.awt.Dimension(0, 0));
    this.calendarPanel.setFont(new Font("Arial", Font.PLAIN, 11));
    // The date text cannot be typed in, so it comes only from the picker or from the Limpiar
    // button clearing it.
    this.calendarPanel.setTextFieldEditable(false);
    this.calendarPanel2.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
    this.calendarPanel2.setLabelPreferedSize(new java.awt.Dimension(0, 0));
    this.calendarPanel2.setFont(new Font("Arial", Font.PLAIN, 11));
    this.calendarPanel2.setTextFieldEditable(false);
    this.jPanel1.add(this.jLabel11, new XYConstraints(8, 38, 75, 15));
    this.jPanel1.add(this.sucursal, new XYConstraints(103, 33, 220, 20));
    this.jPanel1.add(this.jLabel10, new XYConstraints(8, 188, 95, 15));
    this.jPanel1.add(this.tipoVista, new XYConstraints(103, 183, 135, 20));
    this.jPanel1.add(this.jLabel9, new XYConstraints(8, 163, 95, 15));
    this.jPanel1.add(this.formato, new XYConstraints(103, 158, 220, 20));
    this.jPanel1.add(this.jLabel8, new XYConstraints(8, 138, 120, 15));
    this.jPanel1.add(this.nombreDescuento, new XYConstraints(103, 133, 220, 20));
    // The small button sits right after the employee code field and opens the employee picker that
    // fills that field.
    this.jPanel1.add(this.jButton3, new XYConstraints(188, 108, 25, 20));
    this.jPanel1.add(this.jLabel7, new XYConstraints(8, 13, 75, 15));
    this.jPanel1.add(this.nombreEmpresa, new XYConstraints(103, 8, 220, 20));
    this.jPanel1.add(this.idEmpleado, new XYConstraints(103, 108, 85, 20));
    this.jPanel1.add(this.jLabel6, new XYConstraints(8, 113, 120, 15));
    this.jPanel1.add(this.jLabel2, new XYConstraints(8, 88, 120, 15));
    this.jPanel1.add(this.jLabel1, new XYConstraints(8, 63, 75, 15));
    this.jPanel1.add(this.calendarPanel, new XYConstraints(103, 58, 110, 20));
    this.jPanel1.add(this.calendarPanel2, new XYConstraints(103, 83, 110, 20));
    this.getContentPane().add(this.jPanel1, new XYConstraints(110, 5, 335, 280));
    this.getContentPane().add(this.jLabel5, new XYConstraints(5, 5, 100, 315));
    this.getContentPane().add(this.jButton2, new XYConstraints(110, 290, 165, 30));
    this.getContentPane().add(this.jButton1, new XYConstraints(280, 290, 165, 30));
    this.formato.addItem("Detallado");
    this.formato.addItem("Consolidado");
    this.formato.addItem("Por Banco (OID)");
    this.formato.addItem("Por Banco Consolidado (OID)");
    this.tipoVista.addItem("Vista");
    this.tipoVista.addItem("Excel");
    this.tipoVista.addItem("Pdf");
    this.tipoVista.setRenderer(new ComboBoxRendererFormatosSalidasReportes());
    this.tipoVista.setFont(new Font("Tahoma", Font.PLAIN, 13));
    this.jLabel10.setText("Formato:");
    this.jLabel10.setFont(new Font("Tahoma", Font.PLAIN, 13));
    this.sucursal.setFont(new Font("Tahoma", Font.PLAIN, 13));
    this.jLabel11.setText("Sucursal:");
    this.jLabel11.setFont(new Font("Tahoma", Font.PLAIN, 13));
  }

  /**
   * Validates in a fixed order and stops at the first failure with a message. Index 0 of the
   * company combo is the "- Elija -" placeholder.
   */
  private void jButton1_actionPerformed(ActionEvent e)
  {
    try
    {
      if (this.nombreEmpresa.getSelectedIndex() == 0)
      {
        this.Ap.GetMessage("Debe de seleccionar la empresa", 1, "");
        return;
      }

      if (this.calendarPanel.getText().length() == 0)
      {
        this.Ap.GetMessage("Debe de seleccionar la fecha de inicio.", 1, "");
        return;
      }

      if (this.calendarPanel2.getText().length() == 0)
      {
        this.Ap.GetMessage("Debe de seleccionar la fecha de fin.", 1, "");
        return;
      }

      // String order matches date order here because the pattern is zero-padded and year-first.
      // For example, month "09" sorts before "10", and a later year always sorts higher.
      if (this.calendarPanel.getText().compareTo(this.calendarPanel2.getText()) > 0)
      {
        this.Ap.GetMessage("La fecha de inicio no puede ser mayor a la fecha de fin.", 1, "");
        return;
      }

      new GeneralTools();

      Map map = new HashMap();

      if (this.calendarPanel.getText().length() > 0)
        map.put("FechaInicio", "" + this.calendarPanel.getText() + "");
      else map.put("FechaInicio", "");

      if (this.calendarPanel2.getText().length() > 0)
        map.put("FechaFin", "" + this.calendarPanel2.getText() + "");
      else map.put("FechaFin", "");

      // Quotes are doubled so the code stays inside the SQL string literal
      if (this.idEmpleado.getText().length() > 0)
        map.put("idEmpleado", "AND a.ID_EMPLEADO = '" + this.idEmpleado.getText().replace("'", "''") + "'");
      else
        map.put("idEmpleado", "");

      if (this.nombreDescuento.getSelectedIndex() > 0)
        map.put("claseDescuento", "AND a.ID_CLASE_DESCUENTO = " + this.idDescuento.elementAt(this.nombreDescuento.getSelectedIndex()) + "");
      else
        map.put("claseDescuento", "");

      map.put("NombreEmpresa", ((beansEmpresas)this.nombreEmpresa.getSelectedItem()).getNombre());
      map.put("IdEmpresa",     ((beansEmpresas)this.nombreEmpresa.getSelectedItem()).getId());
      // Grouping by discount is "Si" only when the first branch item ("- Todas -" once branches
      // are loaded) is selected. Choosing a specific branch switches it to "No".
      map.put("agrupadoPorDescuento", this.sucursal.getSelectedIndex() == 0 ? "Si" : "No");
      map.put("idSucursal", sucursal.getSelectedIndex()==0 ? 0 : ((beansGenericoString)sucursal.getSelectedItem()).getId());
      map.put("nombreSucursal", ((beansGenericoString)sucursal.getSelectedItem()).getNombre());
      // Both dates are rewritten from yyyy/MM/dd to dd/MM/yyyy and joined with "- " to give the
      // range label.
      map.put("RangoFecha", Gt.ConvetirFecha(this.calendarPanel.getText(), "yyyy/MM/dd", "dd/MM/yyyy") + "- " + Gt.ConvetirFecha(this.calendarPanel2.getText(), "yyyy/MM/dd", "dd/MM/yyyy"));

      ReportManager rm = new ReportManager();

      // The four formato items map in order to the four report names. Exactly one of these
      // conditions matches, and the output kind is the text of the selected tipoVista item.
      if(this.formato.getSelectedIndex()==0)
        rm.ExecuteReport("ReporteDescuentosAplicados", this.tipoVista.getSelectedItem().toString(), map, conn, 2);

      if(this.formato.getSelectedIndex()==1)
        rm.ExecuteReport("ReporteDescuentosAplicadosConsolidado", this.tipoVista.getSelectedItem().toString(), map, conn, 2);

      if(this.formato.getSelectedIndex()==2)
        rm.ExecuteReport("ReporteDescuentosPorBanco", this.tipoVista.getSelectedItem().toString(), map, conn, 2);

      if(this.formato.getSelectedIndex()==3)
        rm.ExecuteReport("ReporteDescuentosPorBancoConsolidado", this.tipoVista.getSelectedItem().toString(), map, conn, 2);

    }
    catch (Exception e1) {
      System.out.println(e1);
      this.Ap.GetMessage("No se pudo generar el reporte: " + e1.getMessage(), 1, "Error");
    }
  }

  /**
   * Reloads branches only for a real company. Selecting the placeholder at index 0 leaves the
   * current branch list in place.
   */
  private void Empresa_actionPerformed(ActionEvent e) {
    if(this.nombreEmpresa.getSelectedIndex()>0)
    {
      // Clears the list first so branches from the previous company do not build up.
      this.sucursal.removeAllItems();
      this.Gt.loadSucursalesPorEmpresa(conn, sucursal, "- Todas -", ((beansEmpresas)nombreEmpresa.getSelectedItem()).getId());
    }
  }

  private void loadDescuentos()
  {
    try {
      this.idDescuento.add("0");
      this.nombreDescuento.addItem("--- Todos ---");
      Statement stmt = this.conn.createStatement();
      ResultSet rs = stmt.executeQuery("SELECT * FROM per_descuentos wHERE ACTIVO = 'A' ORDER BY nombre_descuento");
      while (rs.next()) {
        this.idDescuento.add(rs.getString("id_descuento"));
        this.nombreDescuento.addItem(rs.getString("nombre_descuento"));
      }

      rs.close();
      stmt.close();
    }
    catch (SQLException e) {
      System.out.println(e);
    }
  }

  /**
   * Resets the branch first, because setting the company to the placeholder does not reload
   * branches. The guard avoids selecting an index in an empty branch combo.
   */
  private void jButton2_actionPerformed(ActionEvent e)
  {
    if(this.sucursal.getItemCount()>0)
      this.sucursal.setSelectedIndex(0);
    this.nombreEmpresa.setSelectedIndex(0);
    this.calendarPanel.setText("");
    this.calendarPanel2.setText("");
    this.idEmpleado.setText("");
    this.nombreDescuento.setSelectedIndex(0);
  }

  /**
   * Requires a company before opening the employee picker.
   */
  private void jButton3_actionPerformed(ActionEvent e)
  {
    if(this.nombreEmpresa.getSelectedIndex()==0)
    {
      this.Ap.GetMessage("Debe de elegir la empresa.", 1, "Error");
      return;
    }

    // Passes this frame, the connection and the idEmpleado field, plus newly created text fields
    // in the other field positions and the string "1,2".
    ListaEmpleadosAdmon le = new ListaEmpleadosAdmon(this,"",true,conn, this.idEmpleado,new JTextField(),new JTextField(),new JTextField(),new JTextField(),new JTextField(),new JTextField(),new JTextField(),"1,2",new JTextField(), new JTextField());
    le.setIdEmpresa(((beansEmpresas)nombreEmpresa.getSelectedItem()).getId());


    // When a specific branch is chosen, its id is passed with setSucursal. Otherwise LoadTable is
    // called directly. In both cases the company id has already been set.
    if(this.sucursal.getSelectedIndex()>0)
      le.setSucursal(((beansGenericoString)this.sucursal.getSelectedItem()).getId());
    else
      le.LoadTable();

    le.setVisible(true);
  }
}
