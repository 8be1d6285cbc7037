/*
 * Builds a filter form for the implement-delivery report and runs it through ReportManager.
 * Choosing a company reloads that company's branches, and the constructor uses this to preselect
 * the session company once the company list is loaded. Generar Reporte requires a company and both
 * dates in order, then puts every filter into one map. Limpiar resets the controls, and the small
 * search button opens a modal employee picker that writes the chosen code into the employee field.
 * Output formats match those of reporteF910.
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

/**
 * Report of deliveries of work implements (per_entregas_implementos_laborales and its detail):
 * gathers company, branch, date range, employee code, delivery type and output format and passes
 * them to ReportManager for the report ReporteSelsaZo. Filter values are passed as values, and the
 * report binds them as query parameters; an empty code, branch 0 and an empty type mean "all".
 */
public class ReporteSelsaZo extends JFrame
{
  /**
   * Both pickers format their text as yyyy/MM/dd; that text is what the order check and the report
   * receive.
   */
  private JPanelDatePicker calendarPanel = new JPanelDatePicker("yyyy/MM/dd");
  private JPanelDatePicker calendarPanel2 = new JPanelDatePicker("yyyy/MM/dd");
  private JPanel jPanel1 = new JPanel();
  private XYLayout xYLayout1 = new XYLayout();
  private JLabel jLabel1 = new JLabel();
  private JLabel jLabel2 = new JLabel();
  private JButton jButton1 = new JButton();
  /**
   * Stays null until the constructor assigns it after jbInit, so nothing in jbInit may query the
   * database.
   */
  Connection conn = null;
  private JPanel jPanel4 = new JPanel();
  private XYLayout xYLayout3 = new XYLayout();
  private JLabel jLabel6 = new JLabel();
  /**
   * Employee code, typed or filled by the picker; trimmed before it is sent.
   */
  private JTextField Empleado = new JTextField();
  private JComboBox Empresa = new JComboBox();
  private JLabel jLabel7 = new JLabel();
  private JButton jButton2 = new JButton();
  private ApplicationMessages Ap = new ApplicationMessages();
  private GeneralTools Gt = new GeneralTools();
  private JLabel jLabel3 = new JLabel();
  private JComboBox sucursal = new JComboBox();
  private JLabel jLabel11 = new JLabel();
  private JButton btnBuscar = new JButton();
  private JComboBox tipoEntrega = new JComboBox();
  private JLabel jLabel13 = new JLabel();
  private JComboBox formatoSalida = new JComboBox();
  private JLabel jLabel12 = new JLabel();

  public ReporteSelsaZo(Connection conn)
  {
    try
    {
      // jbInit only registers listeners; none of them fires until the company combo is filled
      // below.
      jbInit();
      setResizable(false);
      // conn must be set before the companies are loaded, because selecting a company fires the
      // listener that loads branches through it.
      this.conn = conn;
      // Fills the company combo with "- Elija -" first, so index 0 always means no company chosen.
      Gt.loadEmpresas(conn,Empresa,"- Elija -");
      // JComboBox matches by equals, so this selects the entry equal to a bean holding only the
      // session company id. If no entry matches, the selection stays on "- Elija -" and no
      // branches are loaded.
      Empresa.setSelectedItem(new beansEmpresas(GeneralTools.getIdEmpresa(),"","",""));
      Gt.centerFrame(this);
      setIconImage(GeneralTools.logoWiploy);

      // Same delivery types as selsaZoNuevo; the empty id means every type.
      tipoEntrega.addItem(new beansGenericoString("","- Todas -"));
      tipoEntrega.addItem(new beansGenericoString("EMP","Por Empleado"));
      tipoEntrega.addItem(new beansGenericoString("SUC","Por Sucursal"));
      tipoEntrega.addItem(new beansGenericoString("DEP","Por Unidad Organizativa"));

      // Sent verbatim as the format name to ExecuteReport.
      formatoSalida.addItem("Vista");
      formatoSalida.addItem("Excel");
      formatoSalida.addItem("Pdf");
      formatoSalida.setRenderer(new ComboBoxRendererFormatosSalidasReportes());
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
    // The frame and jPanel1 are laid out with XYLayout; the frame area is 454x363.
    getContentPane().setLayout(xYLayout1);
    setTitle(GeneralTools.getNombreEmpresa()+" -  Reporte de Entregas de Implementos Laborales");
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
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
    // Also fires on programmatic selection, which is how the constructor and Limpiar trigger
    // branch loading.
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
    jLabel11.setText("Sucursal:");
    jLabel11.setFont(new Font("Tahoma", Font.PLAIN, 13));
    btnBuscar.setText("jButton3");
    btnBuscar.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
          btnBuscar_actionPerformed(e); } } );

    jLabel13.setText("Tipo Entrega:");
    jLabel13.setFont(new Font("Tahoma", Font.PLAIN, 13));
    tipoEntrega.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel12.setText("Formato:");
    jLabel12.setFont(new Font("Tahoma", Font.PLAIN, 13));
    calendarPanel.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
    calendarPanel.setLabelPreferedSize(new Dimension(0, 0));
    calendarPanel.setFont(new Font("Arial", Font.PLAIN, 11));
    // The text cannot be typed, so a date only comes from the picker or from Limpiar clearing it.
    calendarPanel.setTextFieldEditable(false);
    calendarPanel2.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
    calendarPanel2.setLabelPreferedSize(new Dimension(0, 0));
    calendarPanel2.setFont(new Font("Arial", Font.PLAIN, 11));
    calendarPanel2.setTextFieldEditable(false);
    jPanel1.add(jLabel12, new XYConstraints(8, 163, 75, 15));
    jPanel1.add(formatoSalida, new XYConstraints(103, 158, 190, 20));
    jPanel1.add(jLabel13, new XYConstraints(8, 138, 90, 15));
    jPanel1.add(tipoEntrega, new XYConstraints(103, 133, 220, 20));
    // The search button sits right next to the employee code field it fills.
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
    // jLabel3 fills the left column with the report image; the filter panel and buttons are on the
    // right.
    getContentPane().add(jLabel3, new XYConstraints(5, 5, 100, 315));
    getContentPane().add(jPanel4, new XYConstraints(110, 280, 330, 40));
    jPanel4.add(jButton1, new XYConstraints(170, 5, 135, 25));
    jPanel4.add(jButton2, new XYConstraints(20, 5, 135, 25));
    getContentPane().add(jPanel1, new XYConstraints(110, 5, 335, 270));
  }

  private void jButton1_actionPerformed(ActionEvent e)
  {
    try
    {
      // Index 0 is the "- Elija -" placeholder, so a real company must be chosen.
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
      // yyyy/MM/dd texts compare in date order.
      if(calendarPanel.getText().compareTo(calendarPanel2.getText())>0)
      {
        Ap.GetMessage("La fecha de inicio no puede ser mayor a la fecha de fin.",1,"");
        return;
      }
      Map map = new HashMap();
      map.put("FechaInicio",calendarPanel.getText());
      map.put("FechaFin",calendarPanel2.getText());
      map.put("idEmpleado",Empleado.getText().trim());
      // Empty id for "- Todas -", otherwise "EMP", "SUC" or "DEP".
      map.put("tipoEntrega",((beansGenericoString)tipoEntrega.getSelectedItem()).getId());
      map.put("NombreEmpresa",((beansEmpresas)Empresa.getSelectedItem()).getNombre());
      // Id and name come from the same selected company bean.
      map.put("IdEmpresa",((beansEmpresas)Empresa.getSelectedItem()).getId());
      // Index 0 of the branch list means every branch and is sent as "0".
      map.put("idSucursal",(sucursal.getSelectedIndex()<=0 ? "0" : ((beansGenericoString)sucursal.getSelectedItem()).getId()));
      map.put("nombreSucursal",(sucursal.getSelectedItem()==null ? "" : ((beansGenericoString)sucursal.getSelectedItem()).getNombre()));
      // Display text only, such as start and end joined by " - ", for the report header.
      map.put("RangoFecha",calendarPanel.getText()+" - "+calendarPanel2.getText());
      ReportManager rm = new ReportManager();
      // Runs on the frame's connection with the map and selected format text.
      rm.ExecuteReport("ReporteSelsaZo",formatoSalida.getSelectedItem().toString(), map, conn, 2);
    }
    catch(Exception er)
    {
      // Any exception, including a failed cast, is shown as an error message.
      Ap.GetMessage(er.toString(), 1, "Error");
    }
  }

  private void Empresa_actionPerformed(ActionEvent e)
  {
    // Selecting the placeholder leaves the previous company's branches in the list.
    if(Empresa.getSelectedIndex()>0)
    {
      // Cleared first so branches of the old company do not stay ahead of the new ones.
      sucursal.removeAllItems();
      Gt.loadSucursalesPorEmpresa(conn, sucursal, "- Todas -",((beansEmpresas)Empresa.getSelectedItem()).getId());
    }
  }

  private void jButton2_actionPerformed(ActionEvent e)
  {
    // Selecting index 0 fires the company listener, which does nothing for the placeholder, so the
    // branch list keeps its old entries.
    Empresa.setSelectedIndex(0);
    calendarPanel.setText("");
    calendarPanel2.setText("");
    Empleado.setText("");
    tipoEntrega.setSelectedIndex(0);
    // Guarded because setSelectedIndex(0) on an empty combo throws IllegalArgumentException.
    if(sucursal.getItemCount()>0)
      sucursal.setSelectedIndex(0);
  }

  private void btnBuscar_actionPerformed(ActionEvent e)
  {
    // The picker needs a company to filter its list, so it is not opened without one.
    if(Empresa.getSelectedIndex()<=0)
    {
      Ap.GetMessage("Debe de elegir la empresa.",1,"Error");
    }
    else
    {
      // Only Empleado receives a result; the other text fields are throwaway targets the picker
      // fills and nobody reads.
      ListaEmpleadosAdmon le  = new ListaEmpleadosAdmon(this, "", true,conn,Empleado,new JTextField(),new JTextField(),new JTextField(),new JTextField(),new JTextField(),new JTextField(),new JTextField(),"1,2",new JTextField(),new JTextField());
      le.setIdEmpresa(((beansEmpresas)Empresa.getSelectedItem()).getId());
      // The branch filter is applied only for a specific branch; "- Todas -" leaves the picker
      // unfiltered by branch.
      if(sucursal.getSelectedIndex()>0)
        le.setSucursal(((beansGenericoString)sucursal.getSelectedItem()).getId());
      // Loaded before setVisible because the dialog is modal and setVisible blocks until it
      // closes.
      le.LoadTable();
      le.setVisible(true);
    }
  }
}
