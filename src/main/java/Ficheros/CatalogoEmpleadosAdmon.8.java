package Ficheros;
import EllaVex.beanTaldeVoCamposConfig;
import EllaVex.beanTaldeVoEducacion;
import EllaVex.beanTaldeVoExpLaboral;
import EllaVex.beanTaldeVoFamiliares;
import EllaVex.beanTaldeVoIdiomas;
import EllaVex.beanTaldeVoReferencias;
import EllaVex.beanTipoDescuentosLey;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Vector;

import velviRix.captureImage;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class CatalogoEmpleadosAdmon extends JFrame {

    private JPanelDatePicker FechaNacimiento = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker duiFechaExpedicion = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker FechaIngreso = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker fechaContrato = new JPanelDatePicker("yyyy/MM/dd");

    private Connection conn = null;
    private JTextField Campo1 = new JTextField();
    private JTextField nombreEmpleado = new JTextField();
    private JTextField Campo5 = new JTextField();
    private Vector VAfp = new Vector();
    private Vector VIdAfp = new Vector();
    private JComboBox Sexo = new JComboBox();
    private JComboBox Campo4 = new JComboBox();
    private JComboBox EstadoCivil = new JComboBox();
    private JTextField Dui = new JTextField();
    private JTextField Telefono = new JTextField();

    private JTextField Edad = new JTextField();
    private JTextArea Direccion = new JTextArea();
    private JTextField Salario = new JTextField();
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private JLabel ImagenFoto = new JLabel();
    private JTextField NumAfp = new JTextField();
    private JComboBox nombreDepartamento = new JComboBox();
    private JComboBox nombreAfp = new JComboBox();
    private JComboBox TipoCuenta = new JComboBox();
    private JButton btnConfirmarEditar = new JButton();
    private JButton btnConfirmarBorrar = new JButton();
    private JComboBox TipoPlanilla = new JComboBox();
    private JComboBox nombreEmpresa = new JComboBox();
    private JComboBox nombreCargo = new JComboBox();
    private JComboBox nombreSucursal = new JComboBox();
    private JComboBox tiposDescuentos = new JComboBox();
    private JComboBox Aguinaldo = new JComboBox();
    private Vector idCargo = new Vector();
    private JComboBox nombreBanco = new JComboBox();
    private JTextField SalarioCotiza = new JTextField();
    private JComboBox nombreCargoBusqueda = new JComboBox();
    private JComboBox descontarInsaforp = new JComboBox();
    private JComboBox calcularAguinaldo = new JComboBox();

    private JTextField duiCiudadExpedicion = new JTextField();
    private JTextField duiDepartamentoExpedicion = new JTextField();
    private JComboBox codigoVendedor = new JComboBox();
    private JComboBox tipoBonificacion = new JComboBox();
    private JComboBox diaDescanso = new JComboBox();
    private JTextField valorFianza = new JTextField();
    private JComboBox proyecto = new JComboBox();
    private JComboBox descuentoAguinaldo = new JComboBox();
    private JComboBox depto = new JComboBox();
    private JComboBox municipio = new JComboBox();
    private JComboBox tipoCalculoDias = new JComboBox();
    private JComboBox horario = new JComboBox();
    private JTextField txtNombreNIT = new JTextField();
    private JTextField txtNombreIsss = new JTextField();
    private JTextField txtNombreAFP = new JTextField();
    private JTextField txtApellidoNIT = new JTextField();
    private JTextField txtApellidoAFP = new JTextField();
    private JTextField txtApellidoIsss = new JTextField();

    public ArrayList<beanTaldeVoEducacion> columnsTaldeVoEducacion = new ArrayList<beanTaldeVoEducacion>();
    public ArrayList<beanTaldeVoExpLaboral> columnsTaldeVoExpLaboral = new ArrayList<beanTaldeVoExpLaboral>();
    public ArrayList<beanTaldeVoFamiliares> columnsTaldeVoFamiliares = new ArrayList<beanTaldeVoFamiliares>();
    public ArrayList<beanTaldeVoIdiomas> columnsTaldeVoIdiomas = new ArrayList<beanTaldeVoIdiomas>();
    public ArrayList<beanTaldeVoReferencias> columnsTaldeVoReferencias = new ArrayList<beanTaldeVoReferencias>();
    ArrayList<beanTaldeVoCamposConfig> columnsCamposExtras = new ArrayList<beanTaldeVoCamposConfig>();
    ApplicationMessages Ap = new ApplicationMessages();
    GeneralTools Gt = new GeneralTools();

    private JTable jTableCamposExtras = new JTable();

    /**
     * Saves the edited employee. The checks run in a fixed order, and the first one that fails
     * shows its message, sometimes switches tab or focus, and returns. Only one problem is
     * reported per click, and the order decides which one.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        // Stops any edit still open in the extra-fields table so the typed value reaches its bean
        // before validarCamposExtras reads it. Without this, a cell still being edited would count
        // as empty.
        if (jTableCamposExtras.getCellEditor() != null) {
            jTableCamposExtras.getCellEditor().stopCellEditing();
        }

        // The save runs only while the confirm-edit button is visible, so a call outside edit mode
        // does nothing.
        if (!btnConfirmarEditar.isVisible()) {
            return;
        }
        if (nombreEmpleado.getText().length() == 0) {
            Ap.GetMessage("El Nombre No puede ser Vacio !!!", 2, "Mensaje");
            return;
        } else if (Campo5.getText().length() == 0) {
            Ap.GetMessage("El Apellido No puede ser Vacio !!!", 2, "Mensaje");
            return;
        } else if (Dui.getText().replaceAll("_", "").length() != 10) {
            Ap.GetMessage("El Dui no es valido.", 3, "");
            jTabbedPane1.setSelectedIndex(1);
            return;
        } else if (duiCiudadExpedicion.getText().length() == 0) {
            Ap.GetMessage("La Ciudad de expedicion no puede ser vacio.", 3, "");
            jTabbedPane1.setSelectedIndex(1);
            return;
        } else if (duiDepartamentoExpedicion.getText().length() == 0) {
            Ap.GetMessage("El Departamento de expedicion no puede ser vacio.", 3, "");
            jTabbedPane1.setSelectedIndex(1);
            return;
        } else if (duiFechaExpedicion.getText().length() == 0) {
            Ap.GetMessage("El Fecha de expedicion no puede ser vacio.", 3, "");
            jTabbedPane1.setSelectedIndex(1);
            return;
        } else if (Sexo.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de Seleccionar el Sexo !!!", 2, "Mensaje");
            return;
        } else if (EstadoCivil.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de Seleccionar el Estado Civil !!!", 2, "Mensaje");
            return;
        } else if (FechaNacimiento.getText().length() == 0) {
            Ap.GetMessage("La fecha de nacimiento no puede ser vacia.", 3, "Mensaje de Sistema");
            FechaNacimiento.grabFocus();
            return;
        } else if (Edad.getText().length() == 0) {
            Ap.GetMessage("La Edad No puede ser Vacia !!!", 2, "Mensaje");
            return;
        } else if (Telefono.getText().length() == 0) {
            Ap.GetMessage("El Telefono No puede ser Vacio !!!", 2, "Mensaje");
            return;
        } else if (depto.getSelectedIndex() <= 0 ) {
            Ap.GetMessage("Debe de Seleccionar el Departamento !!!", 2, "Mensaje");
            return;
        } else if (municipio.getSelectedIndex() <= 0 ) {
            Ap.GetMessage("Debe de Seleccionar el Municipio !!!", 2, "Mensaje");
            return;
        } else if (Direccion.getText().length() == 0) {
            Ap.GetMessage("La direccion No puede ser Vacia !!!", 2, "Mensaje");
            return;
        } else if (Campo4.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de Seleccionar el Estado !!!", 2, "Mensaje");
            return;
        } else if (TipoPlanilla.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar la planilla a la que pertenece el empleado !!!", 3, "Mensaje de Sistema");
            TipoPlanilla.grabFocus();
            return;
        } else if (nombreEmpresa.getSelectedItem().toString().length() == 0) {
            Ap.GetMessage("Debe de Seleccionar la empresa a la que pertenece el empleado !!!", 3, "Mensaje de Sistema");
            nombreDepartamento.grabFocus();
            return;
        } else if (nombreDepartamento.getSelectedItem().toString().length() == 0) {
            Ap.GetMessage("Debe de Seleccionar un Departamento al que pertenece el empleado !!!", 3, "Mensaje de Sistema");
            nombreDepartamento.grabFocus();
            return;
        } else if (nombreCargo.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar el cargo del empleado.", 3, "Mensaje de Sistema");
            nombreCargo.grabFocus();
            return;
        } else if (nombreSucursal.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar la sucursal del empleado.", 3, "Mensaje de Sistema");
            nombreSucursal.grabFocus();
            return;
        } else if (FechaIngreso.getText().length() == 0) {
            Ap.GetMessage("La fecha de ingreso no es valido.", 3, "Mensaje de Sistema");
            Campo5.grabFocus();
            return;
        } else if (Gt.IsCurrency(Salario.getText()) == false) {
            Ap.GetMessage("El Salario Ingresado no es valido !!!", 2, "Mensaje");
            return;
        } else if (tiposDescuentos.getSelectedIndex() == 0) {
            Ap.GetMessage("El Tipo de Descuento no puede ser vacio !!!", 3, "Mensaje de Sistema");
            TipoCuenta.grabFocus();
            return;
        } else if (((beanTipoDescuentosLey) tiposDescuentos.getSelectedItem()).getAplicaAfp() && (this.txtNombreAFP.getText().trim().length() == 0 || this.txtApellidoAFP.getText().trim().length() == 0)) {
            Ap.GetMessage("Los Nombre y Apellidos segun Afp no puede ser vacios.", 1, "");
            return;
        } else if (((beanTipoDescuentosLey) tiposDescuentos.getSelectedItem()).getAplicaIsss() && (this.txtNombreIsss.getText().trim().length() == 0 || this.txtApellidoIsss.getText().trim().length() == 0)) {
            Ap.GetMessage("Los Nombre y Apellidos segun ISSS no puede ser vacios.", 1, "");
            return;
        } else if ((((beanTipoDescuentosLey) tiposDescuentos.getSelectedItem()).getAplicaRentaServProf() || ((beanTipoDescuentosLey) tiposDescuentos.getSelectedItem()).getAplicaRentaTabla()) && (this.txtNombreNIT.getText().trim().length() == 0 || this.txtApellidoNIT.getText().trim().length() == 0)) {
            Ap.GetMessage("Los Nombre y Apellidos segun NIT no puede ser vacios.", 1, "");
            return;
        } else if (Aguinaldo.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar si el aguinaldo del empleado se calculara en base a tabla de ley !!!", 3, "Mensaje de Sistema");
            Aguinaldo.grabFocus();
            return;
        } else if (calcularAguinaldo.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar si el aguinaldo del empleado se calculara en base ultimo sueldo o promedio de 6 meses.", 3, "Mensaje de Sistema");
            Aguinaldo.grabFocus();
            return;
        } else if (descuentoAguinaldo.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar si al empleado se le descontara procuraduria al aguinaldo o no (Campo - Desc.Aguin.:).", 3, "");
            jTabbedPane1.setSelectedIndex(2);
            descuentoAguinaldo.showPopup();
            return;
        } else if (nombreAfp.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar una AFP al empleado.", 3, "Mensaje de Sistema");
            nombreAfp.grabFocus();
            return;
        } else if (((beanTipoDescuentosLey) tiposDescuentos.getSelectedItem()).getAplicaAfp() && NumAfp.getText().length() == 0) {
            Ap.GetMessage("el numero de AFP no puede ser vacio.", 3, "Mensaje de Sistema");
            NumAfp.grabFocus();
            return;
        } else if (TipoCuenta.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar el Tipo de Cuenta.", 3, "");
            jTabbedPane1.setSelectedIndex(1);
            TipoCuenta.grabFocus();
            return;
        } else if (fechaContrato.getText().length() == 0) {
            Ap.GetMessage("La fecha del contrato no es valido.", 3, "Mensaje de Sistema");
            Campo5.grabFocus();
            return;
        } else if (descontarInsaforp.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar si el empleado se le descontara INSAFORp.", 3, "Mensaje de Sistema");
            descontarInsaforp.grabFocus();
            return;
        } else if (nombreBanco.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar el banco con el que se pagara al empleado.", 3, "Mensaje de Sistema");
            nombreBanco.grabFocus();
            return;
        } else if (proyecto.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar el proyecto.", 3, "");
            proyecto.grabFocus();
            jTabbedPane1.setSelectedIndex(1);
            return;
        } else if (tipoCalculoDias.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar el tipo de calculo de salario.", 3, "");
            tipoCalculoDias.showPopup();
            return;
        } else if (horario.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar un Horario.", 3, "");
            horario.showPopup();
            return;
        } else if (codigoVendedor.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar el codigo de vendedor.", 3, "");
            codigoVendedor.grabFocus();
            jTabbedPane1.setSelectedIndex(1);
            return;
        } else if (tipoBonificacion.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de seleccionar si aplica al bono de ventas.", 3, "");
            jTabbedPane1.setSelectedIndex(1);
            tipoBonificacion.grabFocus();
            return;
        } else if (!Gt.IsCurrency(SalarioCotiza.getText())) {
            Ap.GetMessage("El Salario Cotiza Ingresado no es valido !!!", 2, "Mensaje");
            return;
        } else if (!Gt.IsCurrency(valorFianza.getText())) {
            Ap.GetMessage("El valor de la fianza no es valido.", 3, "");
            valorFianza.grabFocus();
            jTabbedPane1.setSelectedIndex(3);
            return;
        } else if (diaDescanso.getSelectedIndex() == 0 && ((nombreEmpresa.getSelectedItem().toString().indexOf("ACODES") >= 0) || (nombreEmpresa.getSelectedItem().toString().indexOf("EMPRECA") >= 0))) {
            Ap.GetMessage("Debe de seleccionar el dia de descanso", 3, "");
            jTabbedPane1.setSelectedIndex(3);
            return;
        }else if(validarCamposExtras(columnsCamposExtras)){
            jTabbedPane1.setSelectedIndex(8);
            return;
        }

        if (Ap.GetMessage("Esta Seguro que desea Actualizar este Registro ?", 4, "Mensaje de Sistema")) {
            // The table is reloaded and edit mode is left whether the update succeeded or not.
            if (Actualizar() == false) {
                Ap.GetMessage("Se produjo un Error en la Actualizacion !!!", 1, "Mensaje de Sistema");
            }

            LoadTable();
            SetNotEditable();
        }
    }


    /**
     * Returns true at the first mandatory field whose value is null or whose text is empty, so at
     * most one message is shown. An empty list returns false. Whitespace-only text passes, because
     * it is not trimmed.
     */
    public boolean validarCamposExtras(ArrayList<beanTaldeVoCamposConfig> columnsCamposExtras) {
        boolean band = false;
        for (int i = 0; i < columnsCamposExtras.size(); i++) {
            if(columnsCamposExtras.get(i).getObligatorio() && (columnsCamposExtras.get(i).getValor()==null || columnsCamposExtras.get(i).getValor().toString().isEmpty())){
                Ap.GetMessage("El Campo "+columnsCamposExtras.get(i).getNombreDelCampo()+" no puede ser vacio.",1,"");
                band = true;
                break;
            }
        }
        return band;
    }

    /**
     * Deletes the record, but only while the confirm-delete button is visible. After a confirmed
     * delete, the table is reloaded and the detail cleared even when Eliminar fails.
     */
    private void jButton2_actionPerformed(ActionEvent e) {

        if (!btnConfirmarBorrar.isVisible()) {
            return;
        }
        if (Ap.GetMessage("Esta Seguro que desea Eliminar este Registro ?", 4, "Mensaje de Sistema")) {
            if (Eliminar() == false) {
                Ap.GetMessage("Se produjo un Error en la Eliminacion !!!", 1, "Mensaje de Sistema");
            }

            LoadTable();

            //Lo limpiamos de los campos.
            CleanDetail();
            SetNotEditable();

        }
    }

    /**
     * Opens the new-employee window, then clears the detail form, the code field and the five
     * detail lists. Each clear is followed by its fire call so the tables redraw empty, before the
     * main table is reloaded.
     */
    private void jButton3_actionPerformed(ActionEvent e) {
        IngresarEmpleadoAdmon Frame = new IngresarEmpleadoAdmon(this, conn);
        Frame.setVisible(true);
        CleanDetail();
        Campo1.setText("");

        columnsTaldeVoEducacion.clear();
        fireTableTaldeVoEducacion();

        columnsTaldeVoExpLaboral.clear();
        fireTableTaldeVoExpLaboral();

        columnsTaldeVoFamiliares.clear();
        fireTableTaldeVoFamiliares();

        columnsTaldeVoIdiomas.clear();
        fireTableTaldeVoIdiomas();

        columnsTaldeVoReferencias.clear();
        fireTableTaldeVoReferencias();

        SetNotEditable();
        LoadTable();
    }

    /**
     * idCargo, nombreCargo and nombreCargoBusqueda are filled together, so index i refers to the
     * same cargo in all three. Index 0 is a placeholder (an empty id paired with the prompt
     * texts), which is why index 0 counts as unselected. Calling this again appends duplicates. On
     * SQLException the rows read so far stay, still aligned.
     */
    private void loadCargos() {
        try {
            idCargo.add("");
            nombreCargo.addItem("-- Seleccione --");
            nombreCargoBusqueda.addItem("-- Todos --");

            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery("SELECT id_cargo,nombre_cargo FROM per_cargos oRDER BY nombre_cargo");
            while (rs.next()) {
                idCargo.add(rs.getString("id_cargo"));
                nombreCargo.addItem(rs.getString("nombre_cargo"));
                nombreCargoBusqueda.addItem(rs.getString("nombre_cargo"));
            }

            rs.close();
            stmt.close();

        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    /**
     * VIdAfp and VAfp stay index-aligned. Index 0 pairs id "0" with a blank name, and that blank
     * becomes the unselected first entry of nombreAfp. The combo is filled even when the query
     * fails, holding only that entry.
     */
    private void LoadAfp() {
        try {
            VIdAfp.add("0");
            VAfp.add("");
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery("SELECT * FROM per_afps");
            while (rs.next()) {
                VIdAfp.add(rs.getString("id_afp"));
                VAfp.add(rs.getString("nombre_afp"));
            }

            rs.close();
            stmt.close();

        } catch (SQLException e) {
            System.out.println(e);
        }
        this.LoadCombo(this.nombreAfp, this.VAfp);
    }

    /**
     * Appends each element's text and never clears the combo first, so the combo's indexes match
     * the vector's only if it started empty.
     */
    private void LoadCombo(JComboBox Combo, Vector vector) {
        for (int i = 0; i < vector.size(); i++) {
            Combo.addItem(vector.elementAt(i).toString());
        }
    }

    /**
     * Selects the index whose id equals Value, which assumes the combo's indexes follow vectorid.
     * With no match, the selection is left unchanged. The loop does not stop at a match, so with
     * duplicate ids the last one wins.
     */
    private void SetValueofCombo(JComboBox Combo, Vector vectorid, Vector vector, String Value) {
        for (int i = 0; i < vectorid.size(); i++) {
            if (vectorid.elementAt(i).toString().equals(Value)) {
                Combo.setSelectedIndex(i);
            }
        }
    }

    /**
     * Looks up the selected text among the names and returns the id at the same index. With
     * duplicate names the first wins. With the AFP vectors, the blank first entry gives "0". A
     * selection not found in the vector gives "".
     */
    private String GetValueofCombo(JComboBox Combo, Vector vectorid, Vector vector) {
        for (int i = 0; i < vector.size(); i++) {
            if (vector.elementAt(i).toString().equals(Combo.getSelectedItem())) {
                return vectorid.elementAt(i).toString();
            }
        }
        return "";
    }


    private void jTextField16_actionPerformed(ActionEvent e) {
    }


    private void jButton6_actionPerformed(ActionEvent e) { //toma la foto
        captureImage ci=new captureImage(ImagenFoto);
        ci.setVisible(true);

    }

}
