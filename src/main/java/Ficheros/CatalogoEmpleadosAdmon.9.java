package Ficheros;
import EllaVex.beanTaldeVoCamposConfig;
import EllaVex.beanTaldeVoEducacion;
import EllaVex.beanTaldeVoExpLaboral;
import EllaVex.beanTaldeVoFamiliares;
import EllaVex.beanTaldeVoIdiomas;
import EllaVex.beanTaldeVoReferencias;
import EllaVex.beansConfiguraciones;
import EllaVex.beansEmpresas;
import EllaVex.beansGenericoString;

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
import java.util.List;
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

import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Frame listing employees in jTable1 with detail tabs for references, education, languages,
 * dependants, work experience and schedules. The detail lists are held in memory and handed to the
 * editing dialogs, which change them directly.
 */
public class CatalogoEmpleadosAdmon extends JFrame {

    /**
     * The "yyyy/MM/dd" pattern must match the one passed to esFechaValida in this_windowActivated,
     * or the age is always reset to "0".
     */
    private JPanelDatePicker FechaNacimiento = new JPanelDatePicker("yyyy/MM/dd");
    private JTable jTable1 = new JTable();
    private Connection conn = null;
    private JTextField Campo1 = new JTextField();
    private JTextField Edad = new JTextField();
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private JTextField CodigoBusqueda = new JTextField();
    private JTextField ApellidosBusqueda = new JTextField();
    File f = null;
    private JLabel ImagenFoto = new JLabel();
    private JComboBox nombreEmpresa = new JComboBox();
    private JComboBox nombreSucursal = new JComboBox();
    private JComboBox nombreDepartamentoBusqueda = new JComboBox();
    private JComboBox estadoBusqueda = new JComboBox();
    private JComboBox nombreCargoBusqueda = new JComboBox();
    private JComboBox nombreSucursalBusqueda = new JComboBox();
    private JComboBox depto = new JComboBox();
    private JComboBox municipio = new JComboBox();
    private JButton btnAgregarDatos = new JButton();
    private JButton btnBorrarDatos = new JButton();
    private JTable jTableReferencias = new JTable();
    private JTable jTableIdiomas = new JTable();
    private JTable jTableDependientes = new JTable();
    private JTable jTableExperienciaLaboral = new JTable();
    private JTable jTableEducacion = new JTable();
    public ArrayList<beanTaldeVoEducacion> columnsTaldeVoEducacion = new ArrayList();
    public ArrayList<beanTaldeVoExpLaboral> columnsTaldeVoExpLaboral = new ArrayList();
    public ArrayList<beanTaldeVoFamiliares> columnsTaldeVoFamiliares = new ArrayList();
    public ArrayList<beanTaldeVoIdiomas> columnsTaldeVoIdiomas = new ArrayList();
    public ArrayList<beanTaldeVoReferencias> columnsTaldeVoReferencias = new ArrayList();
    ArrayList<beanTaldeVoCamposConfig> columnsCamposExtras = new ArrayList();
    /**
     * Rows behind jTable1. Selected row indices from jTable1 are used directly as positions in
     * this list, so its order must match the table's row order.
     */
    ArrayList<beansGenericoString> columns = new ArrayList();
    ApplicationMessages Ap = new ApplicationMessages();
    GeneralTools Gt = new GeneralTools();
    /**
     * Resized bytes of the last photo chosen; stays null until a photo is picked.
     */
    private byte[] imagenNormalFoto = null;
    private JTable jTableCamposExtras = new JTable();
    private beansConfiguraciones conf;

     /**
      * The filter fields are passed into the search dialog. The table is reloaded, the detail
      * cleared and editing locked once setVisible returns.
      */
     private void jButton8_actionPerformed(ActionEvent e) {
        CatalogoEmpleadosBusqueda a  = new CatalogoEmpleadosBusqueda(conn,this,"",true,CodigoBusqueda,ApellidosBusqueda,nombreDepartamentoBusqueda,nombreCargoBusqueda,nombreSucursalBusqueda,estadoBusqueda);
        a.setVisible(true);
        LoadTable();
        CleanDetail();
        SetNotEditable();
    }

    /**
     * Both filters are blanked before reloading, then the detail is cleared and editing locked as
     * after a search.
     */
    private void jButton9_actionPerformed(ActionEvent e) {
        CodigoBusqueda.setText("");
        ApellidosBusqueda.setText("");
        LoadTable();
        CleanDetail();
        SetNotEditable();
    }

    /**
     * Only png, gif, jpg and webp files can be chosen, because the catch-all filter is turned off.
     */
    private void jButton10_actionPerformed(ActionEvent e) {
        try {
            JFileChooser jfc = new JFileChooser();
            jfc.setAcceptAllFileFilterUsed(false);
            FileFilter filter = new FileNameExtensionFilter("Imagenes (*.png, *.gif, *.jpg, *.webp)", "png", "gif", "jpg", "webp");
            jfc.addChoosableFileFilter(filter);
            jfc.showOpenDialog(this);
            // This local f shadows the field f, so the field is not updated here. A cancelled
            // dialog returns null and leaves the current photo as it was.
            File f = jfc.getSelectedFile();
            if (f == null) {
                return;
            }
            ImageIcon ImagenFigura = new ImageIcon(f.getAbsolutePath());
            // The stored bytes are resized to the label's current size, using the chosen file's
            // extension as the output format.
            imagenNormalFoto = GeneralTools.createResizedCopy(ImagenFigura.getImage(), ImagenFoto.getWidth(), ImagenFoto.getHeight(), false, GeneralTools.getFileExtension(f));

            
            ImagenFoto.setIcon(new ImageIcon(ImagenFigura.getImage().
                    getScaledInstance(ImagenFoto.getWidth(),
                            ImagenFoto.getHeight(),
                            0)));
        } catch (Exception e1) {
            // Any failure is only printed, so the previous photo and bytes stay in place.
            System.out.println(e1);
        }
    }

    /**
     * Prints one contract per selected row into a single viewer. The first employee's report
     * becomes the base document, and each later employee's report is filled separately with its
     * pages appended. For example, selecting 3 rows fills 3 reports and shows them as one.
     */
    private void imprimirContratosSeleccionados() throws Exception {
        int[] indices = jTable1.getSelectedRows();
        int contador = 0;
        String subReporte = GeneralTools.getReporteRRHH(conn, GeneralTools.getIdEmpresa(), "CONTSUB1");
        String reporteContrato = GeneralTools.getReporteRRHH(conn, GeneralTools.getIdEmpresa(), "CONTRATLAB");

        JasperPrint paginaPrincipal = null;
        List pages = null;
        Map<String, Object> map = new HashMap<>();
        // This subreport stream is used by the first fill only. Later rows get a fresh stream in
        // imprimirContrato, because a stream consumed by one fill cannot be read again.
        map.put("subReporteContratoBanco", getClass().getResourceAsStream("/Tools/Reportes/" + subReporte + ".jasper"));
        for (int i : indices) {
            if (contador == 0) {
                map.put("idEmpleado", columns.get(i).getId());
                paginaPrincipal = JasperFillManager.fillReport(getClass().getResource("/Tools/Reportes/" + reporteContrato + ".jasper").openStream(), map, conn);
            } else {
                pages = imprimirContrato(columns.get(i).getId(), reporteContrato, subReporte);
                for (Object p : pages) {
                    paginaPrincipal.addPage((JRPrintPage) p);
                }
            }
            contador++;
        }
        JasperViewer.viewReport(paginaPrincipal, false);
    }

    /**
     * Campo1 holds the current employee id. An empty value means nothing has been picked, so no
     * report is filled.
     */
    public void jButton7_actionPerformed(ActionEvent e) {
        if (Campo1.getText().equals("")) {
            Ap.GetMessage("Debe de elegir un empleado.", 1, "");
            return;
        }
        try {
            imprimirContratosSeleccionados();
        } catch (Exception g) {
            g.printStackTrace();
            Ap.getMensajeError("Error al imprimir contrato");
        }
    }

    /**
     * Fills the contract for one employee and returns only its pages, so the caller can append
     * them. The exception is rethrown after logging so jButton7 shows the error message.
     */
    private List imprimirContrato(String idEmpleado, String ReporteContrato, String subReporte) throws Exception {
        List pages = null;
        JasperPrint x = null;
        Map<String, Object> map = new HashMap<>();
        map.put("idEmpleado", idEmpleado);
        map.put("subReporteContratoBanco", getClass().getResourceAsStream("/Tools/Reportes/" + subReporte + ".jasper"));
        System.out.println(map);
        try {
            x = JasperFillManager.fillReport(getClass().getResource("/Tools/Reportes/" + ReporteContrato + ".jasper").openStream(), map, conn);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }

        pages = x.getPages();
        return pages;
    }

    private void btnExpediente_actionPerformed(ActionEvent e) {
        CatalogoEmpleadosAdmonExpedienteElectronico exp = new CatalogoEmpleadosAdmonExpedienteElectronico(conn, Campo1.getText(), "EXPEDIENTE_EMPLEADO");
        exp.setVisible(true);
    }

    private void btnImportar_actionPerformed(ActionEvent e) {
        CatalogoEmpleadosAdmonImportar ceai = new CatalogoEmpleadosAdmonImportar(this, conn);
        ceai.setVisible(true);
    }

    /**
     * Adding or removing combo items fires action events. The count check skips loading
     * municipalities while depto is empty.
     */
    private void depto_actionPerformed(ActionEvent e) {
        if (depto.getItemCount() > 0) {
            Gt.loadMunicipio(conn, municipio, depto, "- Elija -");
        }
    }

    /**
     * The guard skips events fired while nothing is selected. Branches are cleared first so the
     * new company's list does not pile onto the old one.
     */
    private void nombreEmpresa_actionPerformed(ActionEvent e) {
        if (nombreEmpresa.getSelectedIndex() >= 0) {
            nombreSucursal.removeAllItems();
            // Items in nombreEmpresa must be beansEmpresas, because the id is read through this
            // cast.
            Gt.loadSucursalesPorEmpresa(conn, nombreSucursal, "- Elija -", ((beansEmpresas) nombreEmpresa.getSelectedItem()).getId());
        }
    }

    /**
     * Tab indices 2–6 and 10 must stay in step with btnAgregarDatos and btnBorrarDatos. Any other
     * tab keeps the labels from the last matching tab.
     */
    private void jTabbedPane1_mouseClicked(MouseEvent e) {
        // Visibility is reset on every click, so the delete button is hidden only while tab 10 is
        // selected.
        btnBorrarDatos.setVisible(true);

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

        if (jTabbedPane1.getSelectedIndex() == 10) {
            btnAgregarDatos.setText(Gt.Underline("Gestion<br>Hor.", 1));
            btnBorrarDatos.setText(Gt.Underline("Borrar<br>Hor.", 1));
            btnBorrarDatos.setVisible(false);
        }
    }

    /**
     * Passing null as the last argument opens the dialog for a new row. The double-click handlers
     * pass a row index instead, for editing. Each table is refreshed after setVisible returns, so
     * the dialog's changes to the list are shown.
     */
    private void btnAgregarDatos_actionPerformed(ActionEvent e) {
        if (jTabbedPane1.getSelectedIndex() == 2) {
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
        
        if (jTabbedPane1.getSelectedIndex() == 10) {
            AsignarHorarios exp = new AsignarHorarios(conn, Campo1.getText(),this);
            exp.setVisible(true);
            fireTableTaldeVoHorarios();
        }
    }

    /**
     * Reloads every detail list for the employee in Campo1 when a row of the main table is
     * clicked.
     */
    private void jTable1_mouseClicked(MouseEvent e) {
        LoadTableTaldeVoEducacion();
        LoadTableTaldeVoExpLaboral();
        LoadTableTaldeVoFamiliares();
        LoadTableTaldeVoIdiomas();
        LoadTableTaldeVoReferencias();
        LoadTableTaldeVoHorarios();
        loadCamposExtras(columnsCamposExtras, jTableCamposExtras, dataModelCamposExtras, Campo1.getText());
        // Any edit still open in the extra-fields table is cancelled, so a value typed for the
        // previous employee is not written into the newly loaded rows.
        if (jTableCamposExtras.getCellEditor() != null) {
            jTableCamposExtras.getCellEditor().cancelCellEditing();
        }
    }

    /**
     * Rows are removed only from the in-memory list; the selected table row is used as the list
     * position. Tab 10 has no delete branch, which is why its button is hidden.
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
     * Each subreport is passed as an open stream. The keys must match the parameter names the
     * employee-sheet report expects, and Campo1 is trimmed before use as the id. Errors are only
     * printed.
     */
    private void btnverfichaempleado_actionPerformed(ActionEvent e) {
        try {
            Map<String, Object> map = new HashMap<>();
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
     * The age is recalculated on every activation, so a birth date changed while another window
     * had focus is picked up. An empty or malformed date shows "0".
     */
    private void this_windowActivated(WindowEvent e) {
        if (Gt.esFechaValida(FechaNacimiento.getText(),"yyyy/MM/dd")) {
            Edad.setText(Integer.toString(Gt.obtenerEdad(conn, FechaNacimiento.getText())));
        } else {
            Edad.setText("0");
        }
    }

    /**
     * conf must be loaded before this runs. Its carnet value is split on ';' into the array passed
     * to imprimirCarnet.
     */
    private void btnCarnet_actionPerformed(ActionEvent e) {
        if (Campo1.getText().equals("")) {
            Ap.getMensajeError("Debe de seleccionar un registro.");
            return;
        }
        ReportManager.imprimirCarnet(conn, Campo1.getText(), conf.getReporteCarnet().split(";"));
    }
    
}
