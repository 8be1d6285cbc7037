package Ficheros;

import EllaVex.beanEmpleados;
import EllaVex.beanTaldeVoCamposConfig;
import EllaVex.beanTaldeVoEducacion;
import EllaVex.beanTaldeVoExpLaboral;
import EllaVex.beanTaldeVoFamiliares;
import EllaVex.beanTaldeVoIdiomas;
import EllaVex.beanTaldeVoReferencias;
import EllaVex.beanTipoDescuentosLey;
import EllaVex.beansBancos;
import EllaVex.beansEmpresas;
import EllaVex.beansGenericoString;
import EllaVex.beansHorarios;

import SolriMex.FrameSolriMex;

import Tools.ApplicationMessages;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class CatalogoEmpleadosAdmon extends JFrame {

	private JPanelDatePicker FechaNacimiento = new JPanelDatePicker("yyyy/MM/dd");
	private JPanelDatePicker duiFechaExpedicion = new JPanelDatePicker("yyyy/MM/dd");
	private JPanelDatePicker FechaIngreso = new JPanelDatePicker("yyyy/MM/dd");
	private JPanelDatePicker fechaVencLicencia = new JPanelDatePicker("yyyy/MM/dd");
	private JPanelDatePicker fechaVencCarnetMotorista = new JPanelDatePicker("yyyy/MM/dd");
	private JPanelDatePicker fechaContrato = new JPanelDatePicker("yyyy/MM/dd");
	private Connection conn = null;
	private JTextField Campo1 = new JTextField();
	private JTextField nombreEmpleado = new JTextField();
	private JTextField Campo5 = new JTextField();
	private Vector VIdAfp = new Vector<>();
	private JComboBox Sexo = new JComboBox<>();
	private JComboBox Campo4 = new JComboBox<>();
	private JTextField TipoSangre = new JTextField();
	private JComboBox EstadoCivil = new JComboBox<>();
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
	private JComboBox nombreDepartamento = new JComboBox<>();
	private JComboBox nombreAfp = new JComboBox<>();
	private JComboBox TipoCuenta = new JComboBox<>();
	private JComboBox TipoPlanilla = new JComboBox<>();
	private JComboBox nombreEmpresa = new JComboBox<>();
	private JComboBox nombreCargo = new JComboBox<>();
	private JComboBox nombreSucursal = new JComboBox<>();
	private JComboBox tiposDescuentos = new JComboBox<>();
	private JComboBox Aguinaldo = new JComboBox<>();
	private Vector idCargo = new Vector<>();
	private JComboBox nombreBanco = new JComboBox<>();
	private JTextField SalarioCotiza = new JTextField();
	private JComboBox descontarInsaforp = new JComboBox<>();
	private JComboBox calcularAguinaldo = new JComboBox<>();
	private JTextField email = new JTextField();
	private JTextArea direccionPadre = new JTextArea();
	private JTextArea direccionMadre = new JTextArea();
	private JTextField duiCiudadExpedicion = new JTextField();
	private JTextField duiDepartamentoExpedicion = new JTextField();
	private JComboBox codigoVendedor = new JComboBox<>();
	private JComboBox tipoBonificacion = new JComboBox<>();
	private JComboBox diaDescanso = new JComboBox<>();
	private JTextField noCarnetMotorista = new JTextField();
	private JTextField valorFianza = new JTextField();
	private JComboBox proyecto = new JComboBox<>();
	private JComboBox descuentoAguinaldo = new JComboBox<>();
	private JComboBox depto = new JComboBox<>();
	private JComboBox municipio = new JComboBox<>();
	private JComboBox tipoCalculoDias = new JComboBox<>();
	private JComboBox horario = new JComboBox<>();
	private  JTextField txtNombreNIT = new JTextField();
	private  JTextField txtNombreIsss = new JTextField();
	private  JTextField txtNombreAFP = new JTextField();
	private  JTextField txtApellidoNIT = new JTextField();
	private  JTextField txtApellidoAFP = new JTextField();
	private  JTextField txtApellidoIsss = new JTextField();

	private String idUsuario="";

	public ArrayList<beanTaldeVoEducacion> columnsTaldeVoEducacion = new ArrayList<>();
	public ArrayList<beanTaldeVoExpLaboral> columnsTaldeVoExpLaboral = new ArrayList<>();
	public ArrayList<beanTaldeVoFamiliares> columnsTaldeVoFamiliares = new ArrayList<>();
	public ArrayList<beanTaldeVoIdiomas> columnsTaldeVoIdiomas = new ArrayList<>();

	ApplicationMessages Ap = new ApplicationMessages();
	private boolean Actualizar() {
			
		boolean band = true;
		try {
			String sql = "UPDATE per_empleados_admon SET NOMBRE_EMPLEADO ='"
					+ nombreEmpleado.getText().replaceAll("'", "''")
					+ "', "
					+ "ACTIVO = "
					+ Campo4.getSelectedIndex()
					+ ", id_empresa = "
					+ ((beansEmpresas) nombreEmpresa.getSelectedItem())
							.getId()
					+ ", "
					+ "APELLIDOS_EMPLEADO = '"
					+ Campo5.getText().replaceAll("'", "''")
					+ "', "
					+ "ID_CLASE_EMPLEADO = "
					+ ((beansGenericoString) nombreDepartamento
							.getSelectedItem()).getId()
					+ ", "
					+ "ID_CARGO = "
					+ idCargo.elementAt(this.nombreCargo.getSelectedIndex())
					+ ", "
					+ "ID_SUCURSAL = "
					+ ((beansGenericoString) nombreSucursal.getSelectedItem())
							.getId()
					+ ", "
					+ "DUI = '"
					+ Dui.getText()
					+ "', "
					+ "ESTADO_CIVIL = '"
					+ EstadoCivil.getSelectedItem().toString()
					+ "', "
					+ "id_afp = "
					+ VIdAfp.elementAt(this.nombreAfp.getSelectedIndex())
							.toString()
					+ ", "
					+ "id_tipo_planilla = "
					+ ((beansGenericoString) TipoPlanilla.getSelectedItem())
							.getId()
					+ ", "
					+ "TIPO_CUENTA = '"
					+ ((beansGenericoString) TipoCuenta.getSelectedItem())
							.getId()
					+ "', "
					+ "AGUINALDO = '"
					+ (Aguinaldo.getSelectedIndex() == 1 ? "Si" : "No")
					+ "', "
					+ "TIPO_SANGRE = '"
					+ TipoSangre.getText()
					+ "', "
					+ "TELEFONO = '"
					+ Telefono.getText()
					+ "', "
					+ "N_AFP = '"
					+ NumAfp.getText()
					+ "',"
					+ "id_departamento ='"
					+ ((beansGenericoString) depto.getSelectedItem()).getId()
					+ "', " + "id_ciudad ='"
					+ ((beansGenericoString) municipio.getSelectedItem()).getId()
					+ "', " + "LICENCIA = '"
					+ Licencia.getText() + "', " + "email = '"
					+ email.getText() + "', " + "SEXO = '"
					+ Sexo.getSelectedItem().toString() + "', " +
					"NIT = ?, "
					+ "EDAD = '"
					+ Edad.getText()
					+ "', "
					+ "DIRECCION = '"
					+ Direccion.getText().replaceAll("'", "''")
					+ "', "
					+ "N_ISSS = '"
					+ NumIsss.getText()
					+ "', "
					+ "FECHA_NACIMIENTO = '"
					+ FechaNacimiento.getText()
					+ "', "
					+ "NACIONALIDAD = '"
					+ Nacionalidad.getText()
					+ "', "
					+ "TITULO_ESTUDIO = '"
					+ TituloEstudio.getText()
					+ "', "
					+ "FECHA_INGRESO = '"
					+ FechaIngreso.getText()
					+ "', "
					+ "PADRE_NOMBRE = '"
					+ nombrePadre.getText().replaceAll("'", "''")
					+ "', "
					+ "MADRE_NOMBRE = '"
					+ nombreMadre.getText().replaceAll("'", "''")
					+ "', "
					+ "FECHA_SOLVENCIA = '"
					+ fechaSolvencia.getText().replaceAll("'", "''")
					+ "', "
					+ "PADRE_TELEFONO = '"
					+ telefonoPadre.getText().replaceAll("'", "''").trim()
					+ "', "
					+ "MADRE_TELEFONO = '"
					+ telefonoMadre.getText().replaceAll("'", "''").trim()
					+ "', "
					+ "PADRE_DIRECCION = '"
					+ direccionPadre.getText().replaceAll("'", "''")
					+ "', "
					+ "MADRE_DIRECCION = '"
					+ direccionMadre.getText().replaceAll("'", "''")
					+ "', "
						+ "nit_letras = '"
						+ Gt.convertirDuiNitLetras(conn,Nit.getText().replaceAll("-", "").replaceAll("_", "").trim().equals("")?"":Nit.getText().replaceAll("_", ""))
						+ "', "
					+ "dui_letras = '"
					+ Gt.convertirDuiNitLetras(conn,Dui.getText())
					+ "', "
					+ "dui_departamento = '"
					+ duiDepartamentoExpedicion.getText()
					+ "', "
					+ "dui_ciudad = '"
					+ duiCiudadExpedicion.getText()
					+ "', "
					+ "dui_expedicion = '"
					+ duiFechaExpedicion.getText()
					+ "', "					
					+ "NUMERO_CUENTA = '"
					+ NumCuenta.getText().trim()
					+ "', "
					+ "TIPO_CONTRATO = '"
					+ TipoContrato.getText()
					+ "', "
					+ "DURACION_CONTRATO = '"
					+ DuracionContrato.getText()
					+ "', "
					+ "SALARIO = '"
					+ Salario.getText().replaceAll(",", "")
					+ "', "
					+ "FOTO = ?, "
					+ "SALARIO_cotiza = "
					+ SalarioCotiza.getText().replaceAll(",", "")
					+ ", "
					+ "FECHA_CONTRATO = '"
					+ fechaContrato.getText()
					+ "', "
					+ "ID_TIPO_DESCUENTO_LEY = '"+((beanTipoDescuentosLey) tiposDescuentos.getSelectedItem()).getIdTipoDescuentoLey()+"', "
					+ "id_horario = '"+((beansHorarios)horario.getSelectedItem()).getIdHorario()+"', "
					+ "ID_VENDEDOR = '"
					+ ((beansGenericoString) codigoVendedor.getSelectedItem())
							.getId()
					+ "', "
					+ "id_tipo_bonificacion = '"
					+ ((beansGenericoString) tipoBonificacion.getSelectedItem())
							.getId()
					+ "', "
					+ "salario_cotiza = "
					+ SalarioCotiza.getText().replaceAll(",", "")
					+ ", "
					+ "descontar_insaforp = '"
					+ descontarInsaforp.getSelectedItem()
					+ "', "
					+ "ID_BANCO = "
					+ ((beansBancos) nombreBanco.getSelectedItem())
							.getIdBanco()
					+ ", "
					+ "FUNCIONES_CARGO = '"
					+ FuncionesCargo.getText().replaceAll("'", "''")
					+ "', "
					+ "CALCULAR_AGUINALDO_PROMEDIO = '"
					+ calcularAguinaldo.getSelectedIndex()
					+ "',"
					+ " dia_descanso = "
					+ ((beansGenericoString) diaDescanso.getSelectedItem())
							.getId()
					+ ","
					+ "descuento_aguinaldo = "
					+ ((beansGenericoString) descuentoAguinaldo
							.getSelectedItem()).getId()
					+ ","
					+ "valor_fianza = "
					+ valorFianza.getText().replaceAll(",", "")
					+ ", "
					+ "licencia_vencimiento = '"
					+ fechaVencLicencia.getText()
					+ "' ,"
					+ "fecha_vencimiento_carnet = '"
					+ fechaVencCarnetMotorista.getText()
					+ "' ,"
					+"id_proyecto = "+((beansGenericoString) proyecto.getSelectedItem()).getId()+", "
					+ "no_carnet_motorista = '"
					+ noCarnetMotorista.getText()
					+ "',"
					+"TIPO_CALCULO_DIAS = "+((beansGenericoString) tipoCalculoDias.getSelectedItem()).getId()+" ,"
					+"NOMBRE_NIT  = '"+txtNombreNIT.getText()+"', "
					+"APELLIDO_NIT = '"+txtApellidoNIT.getText()+"', "
					+"NOMBRE_AFP  = '"+txtNombreAFP.getText()+"',  "
					+"APELLIDO_AFP = '"+txtApellidoAFP.getText()+"', "
					
					+"NOMBRE_ISSS  = '"+txtNombreIsss.getText()+"', "
					+"APELLIDO_ISSS = '"+txtApellidoIsss.getText()+"', "
					+"RETIRO_ANTICIPO_TODAS_SUCURSALES = "+retiraAnticipoTodosSucursales.isSelected()+", "
					
					+"ID_USUARIO_MOD  = '"+idUsuario+"' "
					+ "" 
					+ " where ID_EMPLEADO = '"
					+ Campo1.getText() + "'";

			BufferedImage image = Gt.iconToImage(ImagenFoto.getIcon());

			ByteArrayOutputStream buffer_img = new ByteArrayOutputStream();
			ImageIO.write(image, "jpg", buffer_img);
			byte[] bytes = buffer_img.toByteArray();

			InputStream binaryStream = new ByteArrayInputStream(bytes);

			
			PreparedStatement stmt = conn.prepareStatement(sql);

			// Un NIT sin dígitos se guarda como NULL
			stmt.setObject(
					1,
					Nit.getText().replaceAll("-", "").replaceAll("_", "")
							.trim().equals("") ? null : Nit.getText()
							.replaceAll("_", ""), Types.VARCHAR);

			stmt.setBinaryStream(2, new ByteArrayInputStream(imagenNormalFoto));
			stmt.executeUpdate();
			System.out.print(sql);
			stmt.close();
			
			beanEmpleados emp = new beanEmpleados();
			emp.deleteAllChilds(this.conn, Campo1.getText());
			for (int i = 0; i < columnsTaldeVoEducacion.size(); i++) {
				beanTaldeVoEducacion valTaldeVoEducacion = (beanTaldeVoEducacion) columnsTaldeVoEducacion
						.get(i);
				valTaldeVoEducacion.setIdEmpleado(Campo1.getText());
				valTaldeVoEducacion.insert(conn,
						FrameSolriMex.IdUsuario);
			}
			for (int i = 0; i < columnsTaldeVoExpLaboral.size(); i++) {
				beanTaldeVoExpLaboral valTaldeVoExpLaboral = (beanTaldeVoExpLaboral) columnsTaldeVoExpLaboral
						.get(i);
				valTaldeVoExpLaboral.setIdEmpleado(Campo1.getText());
				valTaldeVoExpLaboral.insert(conn,
						FrameSolriMex.IdUsuario);

			}
			for (int i = 0; i < columnsTaldeVoFamiliares.size(); i++) {
				beanTaldeVoFamiliares valTaldeVoFamiliares = (beanTaldeVoFamiliares) columnsTaldeVoFamiliares
						.get(i);
				valTaldeVoFamiliares.setIdEmpleado(Campo1.getText());
				valTaldeVoFamiliares.insert(conn,
						FrameSolriMex.IdUsuario);
			}
			for (int i = 0; i < columnsTaldeVoIdiomas.size(); i++) {
				beanTaldeVoIdiomas valTaldeVoIdiomas = (beanTaldeVoIdiomas) this.columnsTaldeVoIdiomas
						.get(i);
				valTaldeVoIdiomas.setIdEmpleado(Campo1.getText());
				valTaldeVoIdiomas.insert(conn,
						FrameSolriMex.IdUsuario);
			}
			for (int i = 0; i < columnsTaldeVoReferencias.size(); i++) {
				beanTaldeVoReferencias valTaldeVoReferencias = (beanTaldeVoReferencias) this.columnsTaldeVoReferencias
						.get(i);
				valTaldeVoReferencias.setIdEmpleado(Campo1.getText());
				valTaldeVoReferencias.insert(conn,
						FrameSolriMex.IdUsuario);
			}
			for (int i = 0; i < columnsCamposExtras.size(); i++) {
				beanTaldeVoCamposConfig valCamposExtras = (beanTaldeVoCamposConfig) this.columnsCamposExtras
						.get(i);
				valCamposExtras.setIdEmpleado(Campo1.getText());
				valCamposExtras.insertCampos(conn,
						FrameSolriMex.IdUsuario);
			}

			Gt.COMMIT(conn);

		} catch (Exception e) {
			Gt.ROLLBACK(conn);
			 Ap.GetMessage(e.toString(), 1, "Error");
			band = false;
		}
		return band;
	}

	private boolean Eliminar() {

		boolean band = false;
		try {

			String sql = "delete  from per_empleados_admon where ID_EMPLEADO = ?";
			PreparedStatement stmt = conn.prepareStatement(sql);
			stmt.setString(1, Campo1.getText());
			System.out.println(sql);
			stmt.executeUpdate();

			stmt.close();

			return true;
		} catch (SQLException e) {
			Ap.GetMessage("Se Produjo un error: " + e, 3, "Mensaje");
			System.out.println(e);

			return false;
		}

	}

}
