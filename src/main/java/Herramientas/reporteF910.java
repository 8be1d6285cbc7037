/*
 * Collects the filters for the F910 report and hands them to ReportManager. The company is fixed
 * by the constructor arguments and only displayed; the year comes from the caller or from the
 * server date, and the branch list is filled for that company. Generar Reporte checks the year,
 * builds one parameter map and runs the report in the chosen output format, showing any exception
 * as a message. Cerrar disposes the frame.
 */
package Herramientas;

import EllaVex.beansGenericoString;

import Tools.ApplicationMessages;
import Tools.ComboBoxRendererFormatosSalidasReportes;
import Tools.GeneralTools;
import Tools.ReportManager;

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
 * Annual withholding report F910 of one company: per employee and year, NIT, name, income code,
 * income earned, Christmas bonus, ISSS, AFP and income tax withheld, summed from the payroll rows
 * (per_planillas_admon) of the company's payrolls whose end date falls in that year. Output goes
 * through ReportManager (report ReporteF910) as preview, Pdf or Excel.
 */
public class reporteF910 extends JFrame
{
  private JPanel jPanel1 = new JPanel();
  private XYLayout xYLayout1 = new XYLayout();
  private JPanel jPanel4 = new JPanel();
  private XYLayout xYLayout3 = new XYLayout();
  private JLabel jLabel1 = new JLabel();
  private JLabel jLabel2 = new JLabel();
  private JLabel jLabel3 = new JLabel();
  private JLabel jLabel11 = new JLabel();
  private JLabel jLabel12 = new JLabel();
  private JTextField Empresa = new JTextField();
  private JTextField Periodo = new JTextField();
  private JComboBox sucursal = new JComboBox();
  private JComboBox formatoSalida = new JComboBox();
  private JButton jButton1 = new JButton();
  private JButton jButton2 = new JButton();
  private ApplicationMessages Ap = new ApplicationMessages();
  private GeneralTools Gt = new GeneralTools();
  /**
   * Borrowed from the caller; used to read the server date, load branches and run the report.
   */
  Connection conn = null;
  /**
   * Company whose data the report covers; set once by the constructor and sent as IdEmpresa.
   */
  private String idEmpresa = "";
  /**
   * Shown in the read-only company field and the title, and sent as NombreEmpresa.
   */
  private String nombreEmpresa = "";

  /**
   * @param periodo year to propose; when empty, the year before the server's current date.
   */
  public reporteF910(Connection conn, String idEmpresa, String nombreEmpresa, String periodo)
  {
    try
    {
      // The three fields are assigned before jbInit because its title uses nombreEmpresa.
      this.conn = conn;
      this.idEmpresa = idEmpresa;
      this.nombreEmpresa = nombreEmpresa;
      jbInit();
      setResizable(false);
      Empresa.setText(nombreEmpresa);
      // A supplied year is trimmed but not checked here; the four-digit check happens only when
      // the report is generated.
      if(periodo != null && periodo.trim().length() > 0)
        Periodo.setText(periodo.trim());
      else
        Periodo.setText(String.valueOf(Integer.parseInt(Gt.ObtenerFecha(0, conn).substring(0, 4)) - 1));
      // Fills the branch combo for this company with "- Todas -" as its first entry, which the
      // report handler treats as every branch.
      Gt.loadSucursalesPorEmpresa(conn, sucursal, "- Todas -", idEmpresa);
      // These strings are passed as the output format name to ExecuteReport.
      formatoSalida.addItem("Vista");
      formatoSalida.addItem("Excel");
      formatoSalida.addItem("Pdf");
      // The renderer controls how the three format entries are drawn in the list.
      formatoSalida.setRenderer(new ComboBoxRendererFormatosSalidasReportes());
      jLabel3.setIcon(GeneralTools.imagenReportes);
      Gt.centerFrame(this);
      setIconImage(GeneralTools.logoWiploy);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  private void jbInit()
    throws Exception
  {
    // XYLayout is given the same 454x243 as the frame size.
    getContentPane().setLayout(xYLayout1);
    setTitle(nombreEmpresa+" -  F910 Informe Anual de Retenciones");
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel1.setLayout(xYLayout1);
    setSize(454, 243);
    xYLayout1.setWidth(454);
    xYLayout1.setHeight(243);
    jLabel1.setText("Empresa:");
    jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel2.setText("Periodo (Año):");
    jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel11.setText("Sucursal:");
    jLabel11.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel12.setText("Formato:");
    jLabel12.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel3.setText("jLabel3");
    Empresa.setFont(new Font("Tahoma", Font.PLAIN, 13));
    // Read-only: the company cannot be changed here, only shown.
    Empresa.setEditable(false);
    Periodo.setFont(new Font("Tahoma", Font.PLAIN, 13));
    sucursal.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton1.setText("Generar Reporte");
    jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton1.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
          jButton1_actionPerformed(e); } } );
    jButton2.setText("Cerrar");
    jButton2.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton2.addActionListener(new ActionListener() { public void actionPerformed(ActionEvent e) {
          jButton2_actionPerformed(e); } } );
    jPanel4.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel4.setLayout(xYLayout3);
    jPanel1.add(jLabel1, new XYConstraints(8, 13, 90, 15));
    jPanel1.add(Empresa, new XYConstraints(103, 8, 220, 20));
    jPanel1.add(jLabel11, new XYConstraints(8, 38, 90, 15));
    jPanel1.add(sucursal, new XYConstraints(103, 33, 220, 20));
    jPanel1.add(jLabel2, new XYConstraints(8, 63, 95, 15));
    jPanel1.add(Periodo, new XYConstraints(103, 58, 60, 20));
    jPanel1.add(jLabel12, new XYConstraints(8, 88, 90, 15));
    jPanel1.add(formatoSalida, new XYConstraints(103, 83, 190, 20));
    // jLabel3 fills the left column and shows the report image set in the constructor; the form
    // panel and button bar sit to its right.
    getContentPane().add(jLabel3, new XYConstraints(5, 5, 100, 195));
    getContentPane().add(jPanel1, new XYConstraints(110, 5, 335, 150));
    getContentPane().add(jPanel4, new XYConstraints(110, 160, 330, 40));
    jPanel4.add(jButton1, new XYConstraints(170, 5, 135, 25));
    jPanel4.add(jButton2, new XYConstraints(20, 5, 135, 25));
  }

  private void jButton1_actionPerformed(ActionEvent e)
  {
    try
    {
      String periodo = Periodo.getText().trim();
      // String.matches needs the whole text to match, so "123", "12345" and "20a4" are refused and
      // no report runs.
      if(!periodo.matches("\\d{4}"))
      {
        Ap.GetMessage("El periodo debe ser un año de cuatro digitos.",1,"");
        return;
      }
      Map map = new HashMap();
      map.put("IdEmpresa", idEmpresa);
      map.put("NombreEmpresa", nombreEmpresa);
      // The year is sent as text, exactly the four digits typed.
      map.put("periodo", periodo);
      // Index 0 of the branch list means every branch and is sent as "0".
      map.put("idSucursal", sucursal.getSelectedIndex() <= 0 ? "0" : ((beansGenericoString)sucursal.getSelectedItem()).getId());
      // Sends the name of the selected entry, which at index 0 is the "- Todas -" item; it is
      // empty only when nothing is selected.
      map.put("nombreSucursal", sucursal.getSelectedItem() == null ? "" : ((beansGenericoString)sucursal.getSelectedItem()).getNombre());
      ReportManager rm = new ReportManager();
      // Runs on the caller's connection with the map above and the selected format text.
      rm.ExecuteReport("ReporteF910", formatoSalida.getSelectedItem().toString(), map, conn, 2);
    }
    catch(Exception er)
    {
      // Any exception, including a failed cast of a combo item, ends as an error message instead
      // of propagating.
      Ap.GetMessage(er.toString(), 1, "Error");
    }
  }

  private void jButton2_actionPerformed(ActionEvent e)
  {
    // Disposes only this frame; the borrowed connection stays open.
    dispose();
  }
}
