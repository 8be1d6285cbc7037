package Ficheros;
import EllaVex.beanTipoDescuentosLey;
import EllaVex.beansBancos;
import EllaVex.beansConfiguraciones;
import EllaVex.beansEmpresas;
import EllaVex.beansGenericoString;
import EllaVex.beansHorarios;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 *Clase destinada al catálogo de Empleados
 */
public class CatalogoEmpleadosAdmon extends javax.swing.JFrame {

    /**
     * All date pickers use the yyyy/MM/dd pattern. SelectValue passes the database strings
     * straight to setText with no conversion.
     */
    private JPanelDatePicker FechaNacimiento = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker duiFechaExpedicion = new JPanelDatePicker("yyyy/MM/dd");
    ImageIcon noImagen = new ImageIcon(getClass().getResource("Imagenes/noImagen.png"));
    private JPanelDatePicker FechaIngreso = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker fechaVencCarnetMotorista = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker fechaContrato = new JPanelDatePicker("yyyy/MM/dd");
    /**
     * Starts as null. It must be assigned before SelectValue runs, because SelectValue and the age
     * calculation both use it.
     */
    private Connection conn = null;
    public boolean SelectedItem = false;
    private JTextField Campo1 = new JTextField();
    private JTextField nombreEmpleado = new JTextField();
    private JTextField Campo5 = new JTextField();
    private Vector VAfp = new Vector();
    private Vector VIdAfp = new Vector();
    private JPanel TabPanel1 = new JPanel();
    private JPanel TabPanel2 = new JPanel();
    private JPanel TabPanel3 = new JPanel();
    private JComboBox Sexo = new JComboBox();
    private JComboBox Campo4 = new JComboBox();
    private JTextField TipoSangre = new JTextField();
    private JComboBox EstadoCivil = new JComboBox();
    private JTextField Dui = new JTextField();
    private JTextField Telefono = new JTextField();
    private JTextField Edad = new JTextField();
    private JTextArea Direccion = new JTextArea();
    private JTextField Salario = new JTextField();
    private JTextField DuracionContrato = new JTextField();
    private JTextField TipoContrato = new JTextField();
    private JTextArea FuncionesCargo = new JTextArea();
    private JTextField Nit = new JTextField();
    private JTextField Nacionalidad = new JTextField();
    private JTextField Licencia = new JTextField();
    private JTextField TituloEstudio = new JTextField();
    private JTextField nombrePadre = new JTextField();
    private JTextField nombreMadre = new JTextField();
    private JTextField fechaSolvencia = new JTextField();
    private JTextField telefonoMadre = new JTextField();
    private JTextField telefonoPadre = new JTextField();
    private JLabel ImagenFoto = new JLabel();
    private JTextField NumCuenta = new JTextField();
    private JTextField NumAfp = new JTextField();
    private JTextField NumIsss = new JTextField();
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
    private JComboBox descontarInsaforp = new JComboBox();
    private JComboBox calcularAguinaldo = new JComboBox();
    private JTextField email = new JTextField();
    private JTextArea direccionPadre = new JTextArea();
    private JTextArea direccionMadre = new JTextArea();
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
    private JButton btnAgregarDatos = new JButton();
    private JButton btnBorrarDatos = new JButton();
    private JTextField txtNombreNIT = new JTextField();
    private JTextField txtNombreIsss = new JTextField();
    private JTextField txtNombreAFP = new JTextField();
    private JTextField txtApellidoNIT = new JTextField();
    private JTextField txtApellidoAFP = new JTextField();
    private JTextField txtApellidoIsss = new JTextField();
    ApplicationMessages Ap = new ApplicationMessages();
    GeneralTools Gt = new GeneralTools();
    private byte imagenNormalFoto[] = null;
    /**
     * Read by SetEditableUpdate with no null check, so it must be set before edit mode is entered.
     */
    private beansConfiguraciones conf;
    private JCheckBox retiraAnticipoTodosSucursales = new JCheckBox();

    /**
     * Carga en los campos los datos del empleado indicado
     */
    public void SelectValue(String code) {
        // If any read below throws, the fields already filled from this row keep their new values.
        // Later fields keep the previous employee's values, and the error is only shown as a
        // message.
        try {
            PreparedStatement stmt = conn.prepareStatement("select * FROM per_empleados_admon wHERE ID_EMPLEADO = ?");
            stmt.setString(1, code);
            ResultSet rs = stmt.executeQuery();

            String FechaNacimiento1 = "";
            String FechaIngreso1 = "";
            // If no row matches, nothing on screen changes. If several rows share the ID, the last
            // one wins.
            while (rs.next()) {
                FechaNacimiento1 = rs.getString("FECHA_NACIMIENTO");
                FechaIngreso1 = rs.getString("FECHA_INGRESO");

                Campo1.setText(rs.getString("ID_EMPLEADO"));
                // The probe bean carries only the id. JComboBox selects only an item in its model
                // that equals the probe, so this works only if the bean's equals compares ids.
                // When nothing matches, the previous selection stays.
                horario.setSelectedItem(new beansHorarios(rs.getString("id_horario")));
                fechaVencCarnetMotorista.setText(rs.getString("fecha_vencimiento_carnet"));
                // getDouble returns 0 for SQL NULL, so an empty salario_cotiza shows as 0. Salario
                // below is parsed from text instead.
                SalarioCotiza.setText(Gt.FormatValue("#.##", rs.getDouble("salario_cotiza")));
                nombreDepartamento.setSelectedItem(new beansGenericoString(rs.getString("id_clase_empleado"), ""));
                nombreEmpresa.setSelectedItem(new beansEmpresas(rs.getString("ID_empresa"), "", "", ""));
                SetValueofCombo(nombreAfp, VIdAfp, VAfp, rs.getString("ID_afp"));
                // idCargo must hold the ids in the same order as the items of nombreCargo. An
                // unknown id gives indexOf -1, which clears the selection.
                nombreCargo.setSelectedIndex(idCargo.indexOf(rs.getString("id_cargo")));
                nombreSucursal.setSelectedItem(new beansGenericoString(rs.getString("id_sucursal"), ""));
                nombreEmpleado.setText(rs.getString("nombre_EMPLEADO"));
                Campo5.setText(rs.getString("apellidoS_EMPLEADO"));
                // Any value other than "1" is shown as Inactivo.
                if (rs.getString("ACTIVO").equals("1")) {
                    Campo4.setSelectedItem("Activo");
                } else {
                    Campo4.setSelectedItem("Inactivo");
                }
                Dui.setText(rs.getString("DUI"));
                descontarInsaforp.setSelectedItem(rs.getString("descontar_insaforp"));
                EstadoCivil.setSelectedItem(rs.getString("ESTADO_CIVIL"));
                TipoCuenta.setSelectedItem(new beansGenericoString(rs.getString("tipo_Cuenta"), ""));
                TipoSangre.setText(rs.getString("TIPO_SANGRE"));
                TipoPlanilla.setSelectedItem(new beansGenericoString(rs.getString("id_tipo_planilla"), ""));
                // Only indexes 1 ("Si") and 2 (anything else) are set here. Index 0 is never
                // selected from a loaded record.
                Aguinaldo.setSelectedIndex(rs.getString("aguinaldo").equals("Si") ? 1 : 2);
                tiposDescuentos.setSelectedItem(new beanTipoDescuentosLey(rs.getString("id_tipo_descuento_ley"), ""));
                nombreBanco.setSelectedItem(new beansBancos(rs.getString("id_banco"), ""));
                Telefono.setText(rs.getString("TELEFONO"));
                NumAfp.setText(rs.getString("N_AFP"));
                tipoCalculoDias.setSelectedItem(new beansGenericoString(rs.getString("tipo_calculo_dias"), ""));
                email.setText(rs.getString("email"));
                Licencia.setText(rs.getString("LICENCIA"));
                Sexo.setSelectedItem(rs.getString("SEXO"));
                Nit.setText(rs.getString("NIT"));
                // Age is not read from a column. It is recomputed from the stored birth date each
                // time a record loads.
                Edad.setText(Integer.toString(Gt.obtenerEdad(conn, rs.getString("fecha_nacimiento"))));
                Direccion.setText(rs.getString("DIRECCION"));
                NumIsss.setText(rs.getString("N_ISSS"));
                FechaNacimiento.setText(FechaNacimiento1);
                Nacionalidad.setText(rs.getString("NACIONALIDAD"));
                TituloEstudio.setText(rs.getString("TITULO_ESTUDIO"));
                FechaIngreso.setText(FechaIngreso1);
                nombrePadre.setText(rs.getString("PADRE_NOMBRE"));
                nombreMadre.setText(rs.getString("MADRE_NOMBRE"));
                fechaSolvencia.setText(rs.getString("FECHA_SOLVENCIA"));
                telefonoPadre.setText(rs.getString("PADRE_TELEFONO"));
                telefonoMadre.setText(rs.getString("MADRE_TELEFONO"));
                direccionPadre.setText(rs.getString("PADRE_DIRECCION"));
                direccionMadre.setText(rs.getString("MADRE_DIRECCION"));
                depto.setSelectedItem(new beansGenericoString(rs.getString("id_departamento"), ""));
                municipio.setSelectedItem(new beansGenericoString(rs.getString("id_ciudad"), ""));
                duiCiudadExpedicion.setText(rs.getString("DUI_CIUDAD"));
                duiDepartamentoExpedicion.setText(rs.getString("DUI_DEPARTAMENTO"));
                duiFechaExpedicion.setText(rs.getString("DUI_EXPEDICION"));
                NumCuenta.setText(rs.getString("NUMERO_CUENTA"));
                TipoContrato.setText(rs.getString("TIPO_CONTRATO"));
                DuracionContrato.setText(rs.getString("duracion_contrato"));
                Salario.setText(Gt.FormatValue("#.##", Double.parseDouble(rs.getString("salario"))));
                fechaContrato.setText(rs.getString("fecha_contrato"));
                FuncionesCargo.setText(rs.getString("FUNCIONES_CARGO"));
                // The stored number is used directly as an index. It must be between 0 and the
                // item count minus one, or setSelectedIndex throws and loading stops here.
                calcularAguinaldo.setSelectedIndex(rs.getInt("calcular_aguinaldo_promedio"));
                txtNombreNIT.setText(rs.getString("NOMBRE_NIT"));
                txtApellidoNIT.setText(rs.getString("APELLIDO_NIT"));
                txtNombreAFP.setText(rs.getString("NOMBRE_AFP"));
                txtApellidoAFP.setText(rs.getString("APELLIDO_AFP"));
                txtNombreIsss.setText(rs.getString("NOMBRE_ISSS"));
                txtApellidoIsss.setText(rs.getString("APELLIDO_ISSS"));
                codigoVendedor.setSelectedItem(new beansGenericoString(rs.getString("id_vendedor"), ""));
                tipoBonificacion.setSelectedItem(new beansGenericoString(rs.getString("id_tipo_bonificacion"), ""));
                diaDescanso.setSelectedItem(new beansGenericoString(rs.getString("dia_descanso"), ""));
                descuentoAguinaldo.setSelectedItem(new beansGenericoString(rs.getString("descuento_aguinaldo"), ""));
                proyecto.setSelectedItem(new beansGenericoString(rs.getString("id_proyecto"), ""));
                valorFianza.setText(rs.getString("valor_fianza"));
                retiraAnticipoTodosSucursales.setSelected(rs.getBoolean("RETIRO_ANTICIPO_TODAS_SUCURSALES"));

                if (rs.getBlob("foto") != null) {
                    // The photo is scaled to the label's current size, so the label should already
                    // be laid out. A zero size would be passed through as is.
                    Gt.LoadImage(rs.getBlob("foto"), ImagenFoto, ImagenFoto.getWidth(), ImagenFoto.getHeight());
                } else {
                    ImagenFoto.setIcon(noImagen);
                }

                // When there is no photo, the bytes of the bundled placeholder image are kept
                // instead. This way imagenNormalFoto holds image data after every loaded row.
                imagenNormalFoto = Gt.InputStream_To_Byte(rs.getBlob("foto") != null ? rs.getBlob("foto").getBinaryStream() : this.getClass().getResource("Imagenes/noImagen.png").openStream());

                // Runs only after all the fields above are filled for this row.
                LoadAltasBajas();
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            Ap.GetMessage(e.toString(), 1, "");
            e.printStackTrace();
        }
    }

    /**
     * Habilita los campos para el modo edicion
     */
    private void SetEditableUpdate() {
        Gt.habilitarCamposFicheros(TabPanel1, true);
        Gt.habilitarCamposFicheros(TabPanel2, true);
        Gt.habilitarCamposFicheros(TabPanel3, true);
        btnAgregarDatos.setEnabled(true);
        btnBorrarDatos.setEnabled(true);

        // This must come after the habilitarCamposFicheros calls. Otherwise enabling the panels
        // would unlock these fields again.
        if (conf.getBloquearFicheroEmpleadosSalarioDepartamentos()) { // bloquear salario, salario cotiza, sucursal, empresa, departamento y cargo segun la configuracion
            Salario.setEditable(false);
            SalarioCotiza.setEditable(false);
            nombreSucursal.setEnabled(false);
            nombreEmpresa.setEnabled(false);
            nombreDepartamento.setEnabled(false);
            nombreCargo.setEnabled(false);
        }

        // Edit mode shows only the confirm-edit button and hides the confirm-delete one.
        // SetEditableDelete does the reverse.
        btnConfirmarEditar.setEnabled(true);
        btnConfirmarEditar.setVisible(true);
        btnConfirmarBorrar.setEnabled(false);
        btnConfirmarBorrar.setVisible(false);
    }

    /**
     * Pone todos lo campos en un estado para la eliminacion
     */
    private void SetEditableDelete() {
        // In delete mode every field is read-only, so the record is shown as loaded while the
        // deletion is confirmed.
        Gt.habilitarCamposFicheros(TabPanel1, false);
        Gt.habilitarCamposFicheros(TabPanel2, false);
        Gt.habilitarCamposFicheros(TabPanel3, false);
        btnAgregarDatos.setEnabled(false);
        btnBorrarDatos.setEnabled(false);
        btnConfirmarEditar.setEnabled(false);
        btnConfirmarEditar.setVisible(false);
        btnConfirmarBorrar.setEnabled(true);
        btnConfirmarBorrar.setVisible(true);

    }

    /**
     * Pone todos lo campos en un estado NO Editable
     */
    private void SetNotEditable() {
        // Unlike the edit and delete modes, this only disables the buttons. The confirm buttons
        // keep whatever visibility the last mode gave them.
        Gt.habilitarCamposFicheros(TabPanel1, false);
        Gt.habilitarCamposFicheros(TabPanel2, false);
        Gt.habilitarCamposFicheros(TabPanel3, false);
        btnAgregarDatos.setEnabled(false);
        btnBorrarDatos.setEnabled(false);
        btnConfirmarEditar.setEnabled(false);
        btnConfirmarBorrar.setEnabled(false);
    }

    /**
     * Limpia los elementos de este panel
     */
    public void CleanDetail() {
        Gt.setDefaultValueCamposFicheros(TabPanel1);
        Gt.setDefaultValueCamposFicheros(TabPanel2);
        Gt.setDefaultValueCamposFicheros(TabPanel3);
        ImagenFoto.setIcon(noImagen);
        // These two selections override the defaults set just above, so they must run after the
        // panel reset.
        depto.setSelectedItem(new beansGenericoString("0", ""));
        municipio.setSelectedItem(new beansGenericoString("269", ""));
        // Runs after the fields are cleared, in the same way that SelectValue calls it after
        // loading a record.
        LoadAltasBajas();
    }

    /**
     * Edit mode can be entered only while SelectedItem is true. Otherwise a warning is shown and
     * the fields stay as they are.
     */
    private void jButton5_actionPerformed(ActionEvent e) {
        if (SelectedItem) {
            SetEditableUpdate();
        } else {
            Ap.GetMessage("No ha seleccionado ningun Registro !!!", 2, "Mensaje");
        }
    }

    /**
     * Same guard as for editing: without a selected record, delete mode is not entered.
     */
    private void jButton4_actionPerformed(ActionEvent e) {
        if (SelectedItem) {
            SetEditableDelete();
        } else {
            Ap.GetMessage("No ha seleccionado ningun Registro !!!", 2, "Mensaje");
        }
    }

}
