/*
 * Builds a fixed-size window titled as a disciplinary actions report, which collects a company, an
 * optional branch, a date range, an optional employee code and an output format, then runs the
 * "ReporteSelsaVan" report through ReportManager. The constructor lays out the widgets in jbInit,
 * then loads the companies, preselects the current one, fills the format list and sets the side
 * image. Picking a company loads its branches, which the employee search and the report both read.
 * Generating validates the inputs, maps them to display values and SQL condition text on the
 * FECHA_APLICACION and ID_EMPLEADO columns, and calls ExecuteReport with the shared connection.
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

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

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

public class ReporteSelsaVan extends JFrame
{
  /**
   * Both pickers produce yyyy/MM/dd text and cannot be typed into, which the date order check
   * depends on.
   */
  private JPanelDatePicker calendarPanel = new JPanelDatePicker("yyyy/MM/dd");
  private JPanelDatePicker calendarPanel2 = new JPanelDatePicker("yyyy/MM/dd");
  private JPanel jPanel1 = new JPanel();
  private XYLayout xYLayout1 = new XYLayout();
  private JLabel jLabel1 = new JLabel();
  private JLabel jLabel2 = new JLabel();
  private JButton jButton1 = new JButton();
  /**
   * Connection given to the constructor; it serves the company and branch loads, the employee
   * search and the report, and nothing here closes it.
   */
  Connection conn = null;
  private JPanel jPanel4 = new JPanel();
  private XYLayout xYLayout3 = new XYLayout();
  private JLabel jLabel6 = new JLabel();
  private JTextField Empleado = new JTextField();
  private JComboBox Empresa = new JComboBox();
  private JLabel jLabel7 = new JLabel();
  private JButton jButton2 = new JButton();
  private ApplicationMessages Ap = new ApplicationMessages();
  private GeneralTools Gt = new GeneralTools();
  private JLabel jLabel3 = new JLabel();
  /**
   * Branch list; index 0 is treated as the "- Todas -" entry, meaning every branch for the report
   * and no branch filter for the search.
   */
  private JComboBox sucursal = new JComboBox();
  private JLabel jLabel11 = new JLabel();
  private JButton btnBuscar = new JButton();
  private JComboBox formatoSalida = new JComboBox();
  private JLabel jLabel12 = new JLabel();

  /**
   * Setup errors are only printed, so the window can still open with empty lists.
   */
  public ReporteSelsaVan(Connection conn)
  {
	  
  
    try
    {
      jbInit();
      setResizable(false);
      // Assigned before the companies load, since the Empresa listener added in jbInit can fire
      // during loading or preselection and needs conn to load branches.
      this.conn = conn;      
      Gt.loadEmpresas(conn,Empresa,"- Elija -");
      // JComboBox selects the item equal to this bean; with no equal item the selection is left
      // unchanged. When the selection changes, the listener loads that company's branches.
      Empresa.setSelectedItem(new beansEmpresas(GeneralTools.getIdEmpresa(),"","",""));
      Gt.centerFrame(this);
      setIconImage(GeneralTools.logoWiploy);
      
      setResizable(false); 
       
      // Adding to the empty combo makes the first item, Vista, the initial selection.
      formatoSalida.addItem("Vista");
      formatoSalida.addItem("Excel");
      formatoSalida.addItem("Pdf");
      formatoSalida.setRenderer(new ComboBoxRendererFormatosSalidasReportes()); 
      // The side image is set here, after jbInit has given the label its placeholder text.
      jLabel3.setIcon(GeneralTools.imagenReportes);

    } 
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void jbInit()
    throws Exception
  {
    getContentPane().setLayout(xYLayout1);    
    setTitle(GeneralTools.getNombreEmpresa()+" -  Reporte de Acciones Disciplinarias");
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    // jPanel1 and the content pane share one XYLayout instance sized to the 454 by 363 frame.
    jPanel1.setLayout(xYLayout1);
    setSize(454, 363);
    xYLayout1.setWidth(454);
    xYLayout1.setHeight(363);
    jLabel1.setText("Fecha Inicio:");
    jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel2.setText("Fecha Fin:");
    jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton1.setText("Generar Reporte");
    jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton1.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { 
          jButton1_actionPerformed(e); } } );

    jPanel4.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel4.setLayout(xYLayout3);
    jLabel6.setText("Cod. Empleado:");
    jLabel6.setFont(new Font("Tahoma", Font.PLAIN, 13));
    Empleado.setFont(new Font("Tahoma", Font.PLAIN, 13));
    Empresa.setFont(new Font("Tahoma", Font.PLAIN, 13));
    Empresa.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { 
          Empresa_actionPerformed(e); } } );

    jLabel7.setText("Empresa:");
    jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton2.setText("Limpiar");
    jButton2.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton2.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { 
          jButton2_actionPerformed(e); } } );

    jLabel3.setText("jLabel3");
    sucursal.setFont(new Font("Tahoma", Font.PLAIN, 13));
    sucursal.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { 
          sucursal_actionPerformed(e); } } );

    jLabel11.setText("Sucursal:");
    jLabel11.setFont(new Font("Tahoma", Font.PLAIN, 13));
    btnBuscar.setText("jButton3");
    btnBuscar.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { 
          btnBuscar_actionPerformed(e); } } );

    formatoSalida.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) { 
          formatoSalida_actionPerformed(e); } } );

    jLabel12.setText("Formato:");
    jLabel12.setFont(new Font("Tahoma", Font.PLAIN, 13));
    calendarPanel.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
    calendarPanel.setLabelPreferedSize(new Dimension(0, 0));
    calendarPanel.setFont(new Font("Arial", Font.PLAIN, 11));
    calendarPanel.setTextFieldEditable(false);
    calendarPanel2.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
    calendarPanel2.setLabelPreferedSize(new Dimension(0, 0));
    calendarPanel2.setFont(new Font("Arial", Font.PLAIN, 11));    
    calendarPanel2.setTextFieldEditable(false);
    // Fields stack about 25 pixels apart starting at y=8; the search button at x=188 sits against
    // the right edge of the employee field, 103 plus 85.
    jPanel1.add(jLabel12, new XYConstraints(8, 138, 75, 15));
    jPanel1.add(formatoSalida, new XYConstraints(103, 133, 190, 20));
    jPanel1.add(btnBuscar, new XYConstraints(188, 108, 20, 20));
    jPanel1.add(jLabel11, new XYConstraints(8, 38, 75, 15));
    jPanel1.add(sucursal, new XYConstraints(103, 33, 220, 20));
    jPanel1.add(jLabel7, new XYConstraints(8, 13, 75, 15));
    jPanel1.add(Empresa, new XYConstraints(103, 8, 220, 20));
    jPanel1.add(Empleado, new XYConstraints(103, 108, 85, 20));
    jPanel1.add(jLabel6, new XYConstraints(8, 113, 120, 15));
    jPanel1.add(jLabel2, new XYConstraints(8, 88, 80, 15));
    jPanel1.add(jLabel1, new XYConstraints(8, 63, 75, 15));
    jPanel1.add(calendarPanel, new XYConstraints(103, 58, 110, 20));
    jPanel1.add(calendarPanel2, new XYConstraints(103, 83, 110, 20));
    getContentPane().add(jLabel3, new XYConstraints(5, 5, 100, 315));
    getContentPane().add(jPanel4, new XYConstraints(110, 280, 330, 40));
    jPanel4.add(jButton1, new XYConstraints(170, 5, 135, 25));
    jPanel4.add(jButton2, new XYConstraints(20, 5, 135, 25));
    getContentPane().add(jPanel1, new XYConstraints(110, 5, 335, 270));

  }

  /**
   * Stops at the first failing check (company, start date, end date, date order) with one message.
   * Exceptions from building the map or the report are shown as text instead of thrown.
   */
  private void jButton1_actionPerformed(ActionEvent e)
  { 
    try
    { 
      if(Empresa.getSelectedIndex()<=0)
      {
        Ap.GetMessage("Debe de seleccionar la empresa",1,"");
        return;
      }
      if(calendarPanel.getText().length()==0)
      {
        Ap.GetMessage("Debe de seleccionar la fecha de inicio.",1,"");
        return;
      }
      if(calendarPanel2.getText().length()==0)
      {
        Ap.GetMessage("Debe de seleccionar la fecha de fin.",1,"");
        return;
      }
      // Works because both dates are fixed-width yyyy/MM/dd, so string order is date order: for
      // …/09/30 against …/10/01, '0' < '1' at the month's tens digit, so the start counts as
      // earlier.
      if(calendarPanel.getText().compareTo(calendarPanel2.getText())>0)
      {
        Ap.GetMessage("La fecha de inicio no puede ser mayor a la fecha de fin.",1,"");
        return;
      }
      GeneralTools GT = new GeneralTools(); 
      // The date and employee entries hold ready-made SQL condition text on the a.FECHA_APLICACION
      // and a.ID_EMPLEADO columns, while the rest are plain display or id values.
      Map map = new HashMap();
      if(calendarPanel.getText().length()>0)
        map.put("FechaInicio","AND a.FECHA_APLICACION >= '"+calendarPanel.getText()+"'");
      else
        map.put("FechaInicio",""); 
      if(calendarPanel2.getText().length()>0)
        map.put("FechaFin","AND a.FECHA_APLICACION <= '"+calendarPanel2.getText()+"'");
      else
        map.put("FechaFin",""); 
      // quotes are doubled so the code cannot break out of the SQL literal
      if(Empleado.getText().length()>0)
        map.put("Empleado","AND a.ID_EMPLEADO = '"+Empleado.getText().replace("'","''")+"'");
      else
        map.put("Empleado","");      
      map.put("NombreEmpresa",((beansEmpresas)Empresa.getSelectedItem()).getNombre());
      map.put("IdEmpresa",((beansEmpresas)Empresa.getSelectedItem()).getId());
      // The "- Todas -" entry at index 0 is sent as the number 0 instead of a branch id.
      map.put("idSucursal",(sucursal.getSelectedIndex()==0 ?0: ((beansGenericoString)sucursal.getSelectedItem()).getId()));
      map.put("nombreSucursal",((beansGenericoString)sucursal.getSelectedItem()).getNombre());
      // Human-readable range built as start + " - " + end.
      map.put("RangoFecha",calendarPanel.getText()+" - "+calendarPanel2.getText());
      ReportManager rm = new ReportManager();         
      rm.ExecuteReport("ReporteSelsaVan",formatoSalida.getSelectedItem().toString(), map, conn, 2);      
    }
    catch(Exception er)
    {
      Ap.GetMessage(er.toString(), 1, "Error");
    }
  }

  /**
   * Branches are reloaded only for a real company above index 0; choosing "- Elija -" leaves the
   * last loaded branches in place.
   */
  private void Empresa_actionPerformed(ActionEvent e)
  {
    if(Empresa.getSelectedIndex()>0)
    {
      sucursal.removeAllItems();
      Gt.loadSucursalesPorEmpresa(conn, sucursal, "- Todas -",((beansEmpresas)Empresa.getSelectedItem()).getId());
    }
  }

  /**
   * Selecting company index 0 fires Empresa_actionPerformed, which ignores that index, so old
   * branches stay listed and only the first one is selected. The count check avoids
   * setSelectedIndex(0) on an empty branch combo, which throws.
   */
  private void jButton2_actionPerformed(ActionEvent e)
  {
    Empresa.setSelectedIndex(0);
    calendarPanel.setText("");
    calendarPanel2.setText("");
    Empleado.setText("");
    if(sucursal.getItemCount()>0)
      sucursal.setSelectedIndex(0); 
  }

  /**
   * The employee list is always filtered by company and only by branch when one other than "-
   * Todas -" is selected.
   */
  private void btnBuscar_actionPerformed(ActionEvent e)
  { 
    if(Empresa.getSelectedIndex()==0)
    {
      Ap.GetMessage("Debe de elegir la empresa.",1,"Error");      
    }
    else
    {
      // Empleado is the only field passed here that this form later reads; the others are new
      // fields that are thrown away.
      ListaEmpleadosAdmon le  = new ListaEmpleadosAdmon(this, "", true,conn,Empleado,new JTextField(),new JTextField(),new JTextField(),new JTextField(),new JTextField(),new JTextField(),new JTextField(),"1,2",new JTextField(),new JTextField());
      le.setIdEmpresa(((beansEmpresas)Empresa.getSelectedItem()).getId());
      if(sucursal.getSelectedIndex()>0)
        le.setSucursal(((beansGenericoString)sucursal.getSelectedItem()).getId());
      // The filters are set before LoadTable so the table is filled for the chosen company and
      // branch.
      le.LoadTable();
      le.setVisible(true);
    }
  }

  /**
   * Has no body; the branch is read only when the report runs.
   */
  private void sucursal_actionPerformed(ActionEvent e)
  {
    
  }

  /**
   * Has no body; the format is read only when the report runs.
   */
  private void formatoSalida_actionPerformed(ActionEvent e)
  {
    
  }
}
