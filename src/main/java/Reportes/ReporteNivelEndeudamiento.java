/*
 * Builds a Swing window for a debt-level report. The constructor lays out the form in jbInit and
 * loads the companies and output formats, and picking a company refills the branch list through
 * Empresa_actionPerformed. The generate button validates the company and the date range, turns the
 * form into a parameter map and passes it, with the shared connection, to ReportManager. A lookup
 * button opens an employee list filtered by the chosen company and branch that writes the picked
 * code into the employee field. Limpiar clears the company, branch and dates.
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
import java.awt.GridLayout;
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

public class ReporteNivelEndeudamiento extends JFrame {
  /**
   * Text comes out as "yyyy/MM/dd", the form that both the ordering check and the dd/MM/yyyy
   * conversion in the generate handler expect.
   */
  private JPanelDatePicker calendarPanel = new JPanelDatePicker("yyyy/MM/dd");
  private JPanelDatePicker calendarPanel2 = new JPanelDatePicker("yyyy/MM/dd");
  private JPanel jPanel1 = new JPanel();
  private XYLayout xYLayout1 = new XYLayout();
  private JLabel jLabel1 = new JLabel();
  private JLabel jLabel2 = new JLabel();
  private JButton jButton1 = new JButton();
  /**
   * Used by every database call in this window; it stays null until the constructor assigns it.
   */
  Connection conn = null;
  private JPanel jPanel5 = new JPanel();
  private GridLayout gridLayout1 = new GridLayout();
  private JLabel jLabel5 = new JLabel();
    private JComboBox Empresa = new JComboBox();
    private JLabel jLabel7 = new JLabel();
    private JButton jButton2 = new JButton();
    private ApplicationMessages Ap = new ApplicationMessages();
    private GeneralTools Gt = new GeneralTools();
    private JTextField idEmpleado = new JTextField();
    private JLabel jLabel3 = new JLabel();
    private JComboBox sucursal = new JComboBox();
    private JLabel jLabel12 = new JLabel();
    private JButton jButton3 = new JButton();
  private JComboBox formatoSalida = new JComboBox();
  private JLabel jLabel13 = new JLabel();

  /**
   * Assigning conn before loadEmpresas matters because events fired while the company combo is
   * filled or preselected run Empresa_actionPerformed, which loads branches over this.conn.
   * Exceptions here are only printed.
   */
  public ReporteNivelEndeudamiento(Connection conn) {
    try {
      jbInit();
      setResizable(false);
      this.conn = conn;
      this.Gt.loadEmpresas(conn, this.Empresa, "- Elija-");
      this.Empresa.setSelectedItem(new beansEmpresas(this.Gt.getIdEmpresa(), "", "", ""));
      Gt.centerFrame(this);
      setIconImage(Gt.logoWiploy);
      setResizable(false);
        formatoSalida.addItem("Vista");
      formatoSalida.addItem("Excel");
      formatoSalida.addItem("Pdf");
      formatoSalida.setRenderer(new ComboBoxRendererFormatosSalidasReportes());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Positions every widget absolutely in a fixed 457 by 363 frame, with the two action buttons
   * placed directly on the content pane below the form. The date fields are read-only, so their
   * text only comes from the pickers.
   */
  private void jbInit() throws Exception {
      getContentPane().setLayout(xYLayout1);
      setTitle(Gt.getNombreEmpresa()+" -  Reporte de Nivel de Endeudamiento");
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel1.setLayout(xYLayout1);
    setSize(457, 363);
    xYLayout1.setWidth(457);
    xYLayout1.setHeight(363);
    jLabel1.setText("Fecha Inicio:");
    jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel2.setText("Fecha Fin:");
    jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton1.setText("Generar Reporte");
    jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            jButton1_actionPerformed(e);
            }
        });
    jPanel5.setLayout(gridLayout1);
    jPanel5.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    jPanel5.setBackground(Color.white);
      jLabel5.setIcon(GeneralTools.imagenReportes);
      Empresa.setFont(new Font("Tahoma", Font.PLAIN, 13));
      Empresa.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
          Empresa_actionPerformed(e);
          }
      });
      jLabel7.setText("Empresa:");
      jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
      jButton2.setText("Limpiar");
      jButton2.setFont(new Font("Tahoma", Font.PLAIN, 13));
      jButton2.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
          jButton2_actionPerformed(e);
          }
      });
      jLabel3.setText("Cod.Empleado:");
      jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
      sucursal.setFont(new Font("Tahoma", Font.PLAIN, 13));
      jLabel12.setText("Sucursal:");
      jLabel12.setFont(new Font("Tahoma", Font.PLAIN, 13));
      jButton3.setText("jButton3");
      jButton3.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
          jButton3_actionPerformed(e);
          }
      });
      jLabel13.setText("Formato:");
      jLabel13.setFont(new Font("Tahoma", Font.PLAIN, 13));
      calendarPanel.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
      calendarPanel.setLabelPreferedSize(new Dimension(0, 0));
      calendarPanel.setFont(new Font("Arial", Font.PLAIN, 11));
      calendarPanel.setTextFieldEditable(false);
      calendarPanel2.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
      calendarPanel2.setLabelPreferedSize(new Dimension(0, 0));
      calendarPanel2.setFont(new Font("Arial", Font.PLAIN, 11));
      calendarPanel2.setTextFieldEditable(false);
      jPanel1.add(jLabel13, new XYConstraints(8, 138, 75, 15));
      jPanel1.add(formatoSalida, new XYConstraints(103, 133, 170, 20));
      jPanel1.add(jButton3, new XYConstraints(188, 108, 20, 20));
      jPanel1.add(jLabel12, new XYConstraints(8, 38, 75, 15));
      jPanel1.add(sucursal, new XYConstraints(103, 33, 220, 20));
      jPanel1.add(jLabel3, new XYConstraints(8, 113, 120, 15));
      jPanel1.add(idEmpleado, new XYConstraints(103, 108, 85, 20));
      jPanel1.add(jLabel7, new XYConstraints(8, 13, 75, 15));
      jPanel1.add(Empresa, new XYConstraints(103, 8, 220, 20));
      jPanel1.add(jLabel2, new XYConstraints(8, 88, 120, 15));
      jPanel1.add(jLabel1, new XYConstraints(8, 63, 75, 15));
      jPanel1.add(calendarPanel, new XYConstraints(103, 58, 110, 20));
      jPanel1.add(calendarPanel2, new XYConstraints(103, 83, 110, 20));
    jPanel5.add(jLabel5, null);
    getContentPane().add(jPanel5, new XYConstraints(5, 5, 100, 315));
    getContentPane().add(jPanel1, new XYConstraints(110, 5, 335, 280));
    getContentPane().add(jButton2, new XYConstraints(110, 290, 165, 30));
    getContentPane().add(jButton1, new XYConstraints(280, 290, 165, 30));
  }
  private void jButton1_actionPerformed(ActionEvent e) {
    try {
          // Index 0 is the "- Elija-" placeholder and -1 means nothing is selected; either one
          // stops here.
          if(Empresa.getSelectedIndex() <= 0){
              Ap.GetMessage("Debe de seleccionar la empresa",1,"");
              return;
          }
      if(calendarPanel.getText().length() == 0){
        Ap.GetMessage("Debe de seleccionar la fecha de inicio.",1,"");
        return;
      }
      if(calendarPanel2.getText().length() == 0){
        Ap.GetMessage("Debe de seleccionar la fecha de fin.",1,"");
        return;
      }
        // A plain string comparison orders these dates correctly because each part is zero-padded
        // in year/month/day order. A start later than the end gives a positive result and is
        // rejected.
        if(calendarPanel.getText().compareTo(calendarPanel2.getText()) >0){
              Ap.GetMessage("La fecha de inicio no puede ser mayor a la fecha de fin.",1,"");
              return;
          }
          Map map = new HashMap();
        // The keys here are capitalised FechaInicio and FechaFin. No groupBy is sent, since this
        // form has no report-type combo.
        map.put("FechaInicio", calendarPanel.getText());
          map.put("FechaFin", calendarPanel2.getText());
          map.put("idEmpresa", ((beansEmpresas) Empresa.getSelectedItem()).getId());
          // The "- Todas -" entry at index 0 is sent as 0 in place of a branch id.
          map.put("idSucursal", sucursal.getSelectedIndex() == 0 ? 0 : ((beansGenericoString)sucursal.getSelectedItem()).getId());
          // At index 0 the placeholder's own name is sent. If the branch combo has no selection,
          // the null item makes getNombre throw, and the catch shows the error.
          map.put("nombreSucursal", ((beansGenericoString)sucursal.getSelectedItem()).getNombre());
        map.put("idEmpleado", idEmpleado.getText().equals("") ? "" : idEmpleado.getText());
          // Both picked yyyy/MM/dd dates are converted to dd/MM/yyyy and joined by " - " into a
          // single range string.
          map.put("RangoFecha", Gt.ConvetirFecha(calendarPanel.getText(), "yyyy/MM/dd",
                                                      "dd/MM/yyyy") + " - " +
                                      Gt.ConvetirFecha(calendarPanel2.getText(), "yyyy/MM/dd",
                                                       "dd/MM/yyyy"));
          ReportManager rm = new ReportManager();
          // The output format is "Vista", "Excel" or "Pdf" from formatoSalida; the trailing 2 is
          // passed unchanged.
          rm.ExecuteReport("ReporteNievelEndeudamiento", formatoSalida.getSelectedItem().toString(),
                           map, conn,2);
      }catch (Exception e1) {
        // Errors are printed and also shown to the user.
        System.out.println(e1);
        Ap.GetMessage(e1.toString(), 1, "Error");
    }
  }

    /**
     * Reloads branches only for a real company; choosing the placeholder keeps whatever branches
     * were last loaded.
     */
    private void Empresa_actionPerformed(ActionEvent e) {
        if (Empresa.getSelectedIndex() > 0) {
          sucursal.removeAllItems();
          Gt.loadSucursalesPorEmpresa(conn, sucursal, "- Todas -", ((beansEmpresas)Empresa.getSelectedItem()).getId());
        }
    }

    /**
     * The branch is reset first. The company reset that follows fires Empresa_actionPerformed,
     * which does nothing for index 0, so the branch list is kept. The employee code field is not
     * cleared.
     */
    private void jButton2_actionPerformed(ActionEvent e) {
        if (sucursal.getItemCount() > 0)
            sucursal.setSelectedIndex(0);
        Empresa.setSelectedIndex(0);
        calendarPanel.setText("");
        calendarPanel2.setText("");
    }

    /**
     * The employee list gets idEmpleado as the field to write the chosen code into, plus new text
     * fields that are not shown in this window. Filters are set before setVisible: a chosen branch
     * goes through setSucursal, otherwise LoadTable is called directly.
     */
    private void jButton3_actionPerformed(ActionEvent e) {
        if (this.Empresa.getSelectedIndex() == 0) {
          this.Ap.GetMessage("Debe de elegir la empresa.", 1, "Error");
          return;
        }
        ListaEmpleadosAdmon le =
          new ListaEmpleadosAdmon(this, "", true, this.conn, this.idEmpleado,
                                  new JTextField(), new JTextField(),
                                  new JTextField(), new JTextField(),
                                  new JTextField(), new JTextField(),
                                  new JTextField(), "1,2", new JTextField(),
                                  new JTextField());
        le.setIdEmpresa(((beansEmpresas)this.Empresa.getSelectedItem()).getId());
        if (this.sucursal.getSelectedIndex() > 0)
            le.setSucursal(((beansGenericoString)this.sucursal.getSelectedItem()).getId());
        else
            le.LoadTable();
        le.setVisible(true);
    }
}
