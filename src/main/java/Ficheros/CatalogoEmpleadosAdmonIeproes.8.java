package Ficheros;
import EllaVex.beanTaldeVoCamposConfig;
import EllaVex.beanTaldeVoEducacion;
import EllaVex.beanTaldeVoExpLaboral;
import EllaVex.beanTaldeVoFamiliares;
import EllaVex.beanTaldeVoIdiomas;
import EllaVex.beanTaldeVoReferencias;
import EllaVex.beansConfiguraciones;
import EllaVex.beansEmpresas;

import TaldeVo.taldeVoEducacionNuevo;
import TaldeVo.taldeVoExpLaboralNuevo;
import TaldeVo.taldeVoFamiliaresNuevo;
import TaldeVo.taldeVoIdiomasNuevo;
import TaldeVo.taldeVoReferenciasNuevo;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Employee catalogue window. Tabs 2 to 6 hold references, education, languages, dependents and
 * work experience, in that order. Each tab has its own table and list. The tab handlers below all
 * rely on that same index mapping.
 */
public class CatalogoEmpleadosAdmonIeproes extends JFrame {
   private JPanelDatePicker FechaNacimiento = new JPanelDatePicker("yyyy/MM/dd");
   private Connection conn = null;
   private JTextField Campo1 = new JTextField();
   private JTextField Edad = new JTextField();
   private JTabbedPane jTabbedPane1 = new JTabbedPane();
   File f = null;

   private JLabel ImagenFoto = new JLabel();
   private JComboBox nombreEmpresa = new JComboBox();
   private JComboBox nombreSucursal = new JComboBox();
   private JComboBox depto = new JComboBox();
   private JComboBox municipio = new JComboBox();
   private JButton btnAgregarDatos = new JButton();
   private JButton btnBorrarDatos = new JButton();
   private JTable jTableReferencias = new JTable();
   private JTable jTableIdiomas = new JTable();
   private JTable jTableDependientes = new JTable();
   private JTable jTableExperienciaLaboral = new JTable();
   private JTable jTableEducacion = new JTable();
   public ArrayList<beanTaldeVoEducacion> columnsTaldeVoEducacion = new ArrayList<beanTaldeVoEducacion>();
   public ArrayList<beanTaldeVoExpLaboral> columnsTaldeVoExpLaboral = new ArrayList<beanTaldeVoExpLaboral>();
   public ArrayList<beanTaldeVoFamiliares> columnsTaldeVoFamiliares = new ArrayList<beanTaldeVoFamiliares>();
   public ArrayList<beanTaldeVoIdiomas> columnsTaldeVoIdiomas = new ArrayList<beanTaldeVoIdiomas>();
   public ArrayList<beanTaldeVoReferencias> columnsTaldeVoReferencias = new ArrayList<beanTaldeVoReferencias>();
   ArrayList<beanTaldeVoCamposConfig> columnsCamposExtras = new ArrayList<beanTaldeVoCamposConfig>();

   ApplicationMessages Ap = new ApplicationMessages();
   GeneralTools Gt = new GeneralTools();

   private byte[] imagenNormalFoto = null;

   private JTable jTableCamposExtras = new JTable();

   private beansConfiguraciones conf;


   /**
    * Lets the user pick a photo. A resized byte copy is kept in imagenNormalFoto and a scaled icon
    * is shown in the label. Both are sized to the label's current width and height.
    */
   private void jButton10_actionPerformed(ActionEvent e) {
      try {
         JFileChooser jfc = new JFileChooser();
         // Hides the "all files" option, so only the image filter below can be chosen.
         jfc.setAcceptAllFileFilterUsed(false);
         FileFilter filter = new FileNameExtensionFilter(
             "Imagenes (*.png, *.gif, *.jpg, *.webp)", "png", "gif", "jpg",
             "webp");
         jfc.addChoosableFileFilter(filter);
         jfc.showOpenDialog(this);
         File f = jfc.getSelectedFile();
         // A cancelled dialog yields no selection and leaves the current photo untouched.
         if (f == null) {
            return;
         }

         ImageIcon ImagenFigura = new ImageIcon(f.getAbsolutePath());
         imagenNormalFoto = GeneralTools.createResizedCopy(ImagenFigura.getImage(), ImagenFoto.getWidth(), ImagenFoto.getHeight(), false, GeneralTools.getFileExtension(f));

         ImagenFoto.setIcon(new javax.swing.ImageIcon(ImagenFigura.getImage().getScaledInstance(ImagenFoto.getWidth(), ImagenFoto.getHeight(), 0)));
      } catch (Exception e1) {
         System.out.println(e1);
      }
   }

   public void jButton7_actionPerformed(ActionEvent e) {
      // An empty Campo1 means no employee is selected.
      if (Campo1.getText().equals("")) {
         Ap.GetMessage("Debe de elegir un empleado.", 1, "");
         return;
      }
      imprimirContrato(Campo1.getText());
   }

   /**
    * The contract subreport file is looked up by the code "CONTSUB1" for the current company. It
    * is passed as a stream under the parameter name the contract report expects.
    */
   private void imprimirContrato(String idEmpleado) {
      Map<String, Object> map = new HashMap<String, Object>();
      map.put("idEmpleado", idEmpleado);
      ReportManager rm = new ReportManager();
      map.put("subReporteContratoBanco", getClass().getResourceAsStream("/Tools/Reportes/" + GeneralTools.getReporteRRHH(conn, GeneralTools.getIdEmpresa(), "CONTSUB1") + ".jasper"));
      System.out.println(map);

      rm.ExecuteReport(conf.getReporteContrato(), "Vista", map, conn, 2);
   }

   private void btnExpediente_actionPerformed(ActionEvent e) {
      CatalogoEmpleadosAdmonExpedienteElectronico exp = new CatalogoEmpleadosAdmonExpedienteElectronico(conn, Campo1.getText(), "EXPEDIENTE_EMPLEADO");
      exp.setVisible(true);
   }

   private void btnImportar_actionPerformed(ActionEvent e) {
      CatalogoEmpleadosAdmonImportarIeproes ceai = new CatalogoEmpleadosAdmonImportarIeproes(this, conn);
      ceai.setVisible(true);
   }

   private void depto_actionPerformed(ActionEvent e) {
      // Reloading the department list can fire this handler while the combo is empty; the guard
      // skips loading municipalities then.
      if (depto.getItemCount() > 0) {
         Gt.loadMunicipio(conn, municipio, depto, "- Elija -");
      }
   }

   private void nombreEmpresa_actionPerformed(ActionEvent e) {
      // An index of -1 means nothing is selected, so the cast to beansEmpresas is only done on a
      // real item. Branches are cleared first so they never mix across companies.
      if (nombreEmpresa.getSelectedIndex() >= 0) {
         nombreSucursal.removeAllItems();
         Gt.loadSucursalesPorEmpresa(conn, nombreSucursal, "- Elija -", ((beansEmpresas) nombreEmpresa.getSelectedItem()).getId());
      }
   }

   /**
    * Relabels the shared add and delete buttons for the detail tab now shown. Other tabs keep
    * whatever labels were set last.
    */
   private void jTabbedPane1_mouseClicked(MouseEvent e) {
      if (jTabbedPane1.getSelectedIndex() == 2) {
         btnAgregarDatos.setText(Gt.Underline("Agregar<br>Referen.", 1));
         btnBorrarDatos.setText(Gt.Underline("Borrar<br>Referen.", 1));
      }
      if (jTabbedPane1.getSelectedIndex() == 3) {
         btnAgregarDatos.setText(Gt.Underline("Agregar<br>Educa.", 1));
         btnBorrarDatos.setText(Gt.Underline("Borrar<br>Educa.", 1));
      }

      if (jTabbedPane1.getSelectedIndex() == 4) {
         btnAgregarDatos.setText(Gt.Underline("Agregar<br>Idioma", 1));
         btnBorrarDatos.setText(Gt.Underline("Borrar<br>Idioma", 1));
      }

      if (jTabbedPane1.getSelectedIndex() == 5) {
         btnAgregarDatos.setText(Gt.Underline("Agregar<br>Depend.", 1));
         btnBorrarDatos.setText(Gt.Underline("Borrar<br>Depend.", 1));
      }

      if (jTabbedPane1.getSelectedIndex() == 6) {
         btnAgregarDatos.setText(Gt.Underline("Agregar<br>Exper.", 1));
         btnBorrarDatos.setText(Gt.Underline("Borrar<br>Exper.", 1));
      }
   }

   private void btnAgregarDatos_actionPerformed(ActionEvent e) {
      if (jTabbedPane1.getSelectedIndex() == 2) {
         // Passes null where the double-click handlers below pass the selected row index. The
         // table is refreshed once setVisible returns.
         taldeVoReferenciasNuevo ref = new taldeVoReferenciasNuevo(conn, Campo1.getText(), columnsTaldeVoReferencias, null);
         ref.setVisible(true);
         fireTableTaldeVoReferencias();
      }

      if (jTabbedPane1.getSelectedIndex() == 3) {
         taldeVoEducacionNuevo edu = new taldeVoEducacionNuevo(conn, Campo1.getText(), columnsTaldeVoEducacion, null);
         edu.setVisible(true);
         fireTableTaldeVoEducacion();
      }

      if (jTabbedPane1.getSelectedIndex() == 4) {
         taldeVoIdiomasNuevo idioma = new taldeVoIdiomasNuevo(conn, Campo1.getText(), columnsTaldeVoIdiomas, null);
         idioma.setVisible(true);
         fireTableTaldeVoIdiomas();
      }

      if (jTabbedPane1.getSelectedIndex() == 5) {
         taldeVoFamiliaresNuevo fam = new taldeVoFamiliaresNuevo(conn, Campo1.getText(), columnsTaldeVoFamiliares, null);
         fam.setVisible(true);
         fireTableTaldeVoFamiliares();
      }

      if (jTabbedPane1.getSelectedIndex() == 6) {
         taldeVoExpLaboralNuevo exp = new taldeVoExpLaboralNuevo(conn, Campo1.getText(), columnsTaldeVoExpLaboral, null);
         exp.setVisible(true);
         fireTableTaldeVoExpLaboral();
      }
   }

   /**
    * Selecting an employee reloads every detail list and the extra fields for the id in Campo1.
    */
   private void jTable1_mouseClicked(MouseEvent e) {
      LoadTableTaldeVoEducacion();
      LoadTableTaldeVoExpLaboral();
      LoadTableTaldeVoFamiliares();
      LoadTableTaldeVoIdiomas();
      LoadTableTaldeVoReferencias();
      loadCamposExtras(columnsCamposExtras, jTableCamposExtras, dataModelCamposExtras, Campo1.getText());
      // Cancels, rather than commits, any open editor so a value typed for the previous employee
      // is not kept in the reloaded rows.
      if (jTableCamposExtras.getCellEditor() != null) {
         jTableCamposExtras.getCellEditor().cancelCellEditing();
      }
   }

   /**
    * Deletes only from the in-memory list of the current tab. It relies on the table's row order
    * matching the list order, since the view row index is used as the list index.
    */
   private void btnBorrarDatos_actionPerformed(ActionEvent e) {
      if (jTabbedPane1.getSelectedIndex() == 2) {
         if (jTableReferencias.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de seleccionar un registro.", 1, "");
            return;
         }
         columnsTaldeVoReferencias.remove(jTableReferencias.getSelectedRow());
         fireTableTaldeVoReferencias();
      }

      if (jTabbedPane1.getSelectedIndex() == 3) {
         if (jTableEducacion.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de seleccionar un registro.", 1, "");
            return;
         }
         columnsTaldeVoEducacion.remove(jTableEducacion.getSelectedRow());
         fireTableTaldeVoEducacion();
      }

      if (jTabbedPane1.getSelectedIndex() == 4) {
         if (jTableIdiomas.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de seleccionar un registro.", 1, "");
            return;
         }
         columnsTaldeVoIdiomas.remove(jTableIdiomas.getSelectedRow());
         fireTableTaldeVoIdiomas();
      }

      if (jTabbedPane1.getSelectedIndex() == 5) {
         if (jTableDependientes.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de seleccionar un registro.", 1, "");
            return;
         }
         columnsTaldeVoFamiliares.remove(jTableDependientes.getSelectedRow());
         fireTableTaldeVoFamiliares();
      }

      if (jTabbedPane1.getSelectedIndex() == 6) {
         if (jTableExperienciaLaboral.getSelectedRow() < 0) {
            Ap.GetMessage("Debe de seleccionar un registro.", 1, "");
            return;
         }
         columnsTaldeVoExpLaboral.remove(jTableExperienciaLaboral.getSelectedRow());
         fireTableTaldeVoExpLaboral();
      }
   }

   private void jTableIdiomas_mouseClicked(MouseEvent e) {
      // A double click opens the editor on the selected row of this list; single clicks only
      // select.
      if (e.getClickCount() == 2) {
         taldeVoIdiomasNuevo idiomas = new taldeVoIdiomasNuevo(conn, Campo1.getText(), columnsTaldeVoIdiomas, jTableIdiomas.getSelectedRow());
         idiomas.setVisible(true);
         fireTableTaldeVoIdiomas();
      }
   }

   private void jTableDependientes_mouseClicked(MouseEvent e) {
      if (e.getClickCount() == 2) {
         taldeVoFamiliaresNuevo familiares = new taldeVoFamiliaresNuevo(conn, Campo1.getText(), columnsTaldeVoFamiliares, jTableDependientes.getSelectedRow());
         familiares.setVisible(true);
         fireTableTaldeVoFamiliares();
      }
   }

   private void jTableReferencias_mouseClicked(MouseEvent e) {
      if (e.getClickCount() == 2) {
         taldeVoReferenciasNuevo referencias = new taldeVoReferenciasNuevo(conn, Campo1.getText(), columnsTaldeVoReferencias, jTableReferencias.getSelectedRow());
         referencias.setVisible(true);
         fireTableTaldeVoReferencias();
      }
   }

   private void jTableEducacion_mouseClicked(MouseEvent e) {
      if (e.getClickCount() == 2) {
         taldeVoEducacionNuevo educa = new taldeVoEducacionNuevo(conn, Campo1.getText(), columnsTaldeVoEducacion, jTableEducacion.getSelectedRow());
         educa.setVisible(true);
         fireTableTaldeVoEducacion();
      }
   }

   private void jTableExperienciaLaboral_mouseClicked(MouseEvent e) {
      if (e.getClickCount() == 2) {
         taldeVoExpLaboralNuevo exp = new taldeVoExpLaboralNuevo(conn, Campo1.getText(), columnsTaldeVoExpLaboral, jTableExperienciaLaboral.getSelectedRow());
         exp.setVisible(true);
         fireTableTaldeVoExpLaboral();
      }
   }

   /**
    * The employee sheet report takes one subreport stream per detail section, each under the
    * parameter name the report uses. If a resource is not found, opening it throws; the catch only
    * prints it and no report is run.
    */
   private void btnverfichaempleado_actionPerformed(ActionEvent e) {
      try {
         Map<String, Object> map = new HashMap<String, Object>();
         // Trimmed so stray spaces around the id do not reach the report parameter.
         map.put("idEmpleado", Campo1.getText().trim());
         map.put("reporteDependientes", getClass().getResource("/Tools/Reportes/DependientesEmpleado.jasper").openStream());
         map.put("reporteReferencias", getClass().getResource("/Tools/Reportes/ReferenciasEmpleado.jasper").openStream());
         map.put("reporteExperiencia", getClass().getResource("/Tools/Reportes/ExperienciaLaboralEmpleado.jasper").openStream());
         map.put("reporteGrado", getClass().getResource("/Tools/Reportes/NivelEductivoEmpleado.jasper").openStream());
         map.put("reporteIdioma", getClass().getResource("/Tools/Reportes/IdiomasEmpleado.jasper").openStream());
         map.put("reporteMovimientos", getClass().getResource("/Tools/Reportes/MovimientosEmpleado.jasper").openStream());
         ReportManager rm = new ReportManager();
         rm.ExecuteReport("FicheroEmpleados", "Vista", map, conn, 2);
      } catch (Exception ex) {
         System.out.println(ex);
      }
   }

   /**
    * Age is recomputed each time the window regains focus, so it follows any date picked
    * meanwhile. The check uses the same "yyyy/MM/dd" pattern as the picker. An unparsable date
    * shows 0.
    */
   private void this_windowActivated(WindowEvent e) {
      if (Gt.esFechaValida(FechaNacimiento.getText(), "yyyy/MM/dd")) {
         Edad.setText(Integer.toString(Gt.obtenerEdad(conn, FechaNacimiento.getText())));
      } else {
         Edad.setText("0");
      }
   }

   private void btnCarnet_actionPerformed(ActionEvent e) {
      /***********************************************************************************************
       * Imprime un carnet así de simple
       **********************************************************************************************/
      if (Campo1.getText().equals("")) {
         Ap.getMensajeError("Debe de seleccionar un registro.");
         return;
      }
      // The configured carnet value is split on ';' into an array, e.g. "a;b" gives two entries
      // and a value without ';' gives one.
      ReportManager.imprimirCarnet(conn, Campo1.getText(), conf.getReporteCarnet().split(";"));
   }
}
