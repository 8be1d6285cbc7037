package Tools;
import EllaVex.beanEmpleados;
import EllaVex.beanTipoDescuentosLey;
import EllaVex.beansBonos;
import EllaVex.beansDepartamentos;
import EllaVex.beansEmpresas;
import EllaVex.beansGenericoString;

import SolriMex.FrameSolriMex;
import SolriMex.LogIn;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import javax.swing.JComboBox;

public class GeneralTools {

	/**
	 * Shared by all instances. Errors go through GetMessage with level 1.
	 */
	private static ApplicationMessages Ap = new ApplicationMessages();

	/**
	 * Uses the static FrameSolriMex.conn instead of a connection argument.
	 */
	public void loadCargos(JComboBox combo, String etiquetaPredeterminada) {
		try {
			// Index 0 is always a placeholder with an empty id, and database rows follow it. On a
			// query error, only the placeholder remains.
			combo.addItem(new beansGenericoString("",etiquetaPredeterminada));	
			Statement stmt = FrameSolriMex.conn.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT id_cargo,nombre_cargo FROM per_cargos oRDER BY nombre_cargo");				
			while (rs.next()) {
				combo.addItem(new beansGenericoString(rs.getString("id_cargo"), rs.getString("nombre_cargo")));
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			System.out.println(e);
		}
	}

	public void loadBonos(Connection conn, JComboBox combo, String etiquetaPredeterminada){
		try {
			// The bono placeholder uses id 0 and an empty aguinaldo flag.
			combo.addItem(new beansBonos(0,etiquetaPredeterminada,""));
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT id_tipo_bono, nombre_tipo_bono, aplica_aguinaldo FROM per_tipos_bonos oRDER BY nombre_tipo_bono");
			while (rs.next()) {
				combo.addItem(new beansBonos(rs.getInt("id_tipo_bono"), rs.getString("nombre_tipo_bono"), rs.getString("aplica_aguinaldo")));
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			Ap.GetMessage(e.toString(), 1, "");
		}		
	}

	public void loadTiposBajas(Connection conn, JComboBox combo, String etiquetaPredeterminada) {
		try {
			combo.addItem(new beansGenericoString("",etiquetaPredeterminada));
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery("select id_tipo_baja,nombre_tipo_baja from per_bajas_tipos order by nombre_tipo_baja");
			while (rs.next()) {
				combo.addItem(new beansGenericoString(rs.getString("id_tipo_baja"), rs.getString("nombre_tipo_baja")));
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			System.out.println(e);
		}
	}

	/**
	 * Defaults to the company returned by getIdEmpresa().
	 */
	public void loadSucursalesPorEmpresa(Connection conn, JComboBox combo, String etiquetaPredeterminada) {
		loadSucursalesPorEmpresa(conn, combo, etiquetaPredeterminada, getIdEmpresa());
	}

	/**
	 * Clears the combo first, so reloading for another company replaces the list. Most other
	 * loaders here append, and calling them twice duplicates the entries.
	 */
	public void loadSucursalesPorEmpresa(Connection conn, JComboBox combo, String etiquetaPredeterminada, String idEmpresa) {
		try {
			combo.removeAllItems();
			combo.addItem(new beansGenericoString("",etiquetaPredeterminada));
			Statement stmt = conn.createStatement();
			// idEmpresa is inserted unquoted, so it must be a bare numeric literal. An empty value
			// makes the query fail and leaves only the placeholder.
			ResultSet rs = stmt.executeQuery("SELECT id_sucursal,nombre_sucursal FROM far_sucursales where id_sucursal <> 0 and id_empresa = "+idEmpresa+" and id_sucursal_bodega is null ORDER BY nombre_sucursal");
			String sql = "SELECT id_sucursal,nombre_sucursal FROM far_sucursales where id_sucursal <> 0 and id_empresa = "+idEmpresa+" and id_sucursal_bodega is null ORDER BY nombre_sucursal";
			System.out.println(sql);
			while (rs.next()) {
				combo.addItem(new beansGenericoString(rs.getString("id_sucursal"), rs.getString("nombre_sucursal")));
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			System.out.println(e);
		}
	}

	/**
	 * Defaults to the company returned by getIdEmpresa().
	 */
	public void loadDepartamentosPorEmpresa(Connection conn, JComboBox combo, String etiquetaPredeterminada) {
		loadDepartamentosPorEmpresa(conn, combo, etiquetaPredeterminada, getIdEmpresa());
	}

	public void loadDepartamentosPorEmpresa(Connection conn, JComboBox combo, String etiquetaPredeterminada, String idEmpresa) {
		// Same rule as for branches: idEmpresa goes into the SQL unquoted and must be numeric.
		String sql = "SELECT id_clase_empleado, nombre_clase_empleado FROM per_clase_empleados where id_empresa = "+idEmpresa+" order by nombre_clase_empleado";
		try {
			// Clears the combo before reloading, like loadSucursalesPorEmpresa.
			combo.removeAllItems();
			combo.addItem(new beansGenericoString("",etiquetaPredeterminada));
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery(sql);
			while (rs.next()) {
				combo.addItem(new beansGenericoString(rs.getString("id_clase_empleado"), rs.getString("nombre_clase_empleado")));
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			System.out.println(e);
		}
	}

	public void loadCodigoVendedores(Connection conn, JComboBox combo, String etiquetaPredeterminada) {
		try {
			combo.addItem(new beansGenericoString("",etiquetaPredeterminada));
			// A fixed "000" entry comes right after the placeholder and ahead of the active users.
			// Each label shows the name followed by the id.
			combo.addItem(new beansGenericoString("000","-- No Aplica --"));
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT id_USUARIO, nombre_USUARIO FROM far_usuarios where activo = 'A' order by nombre_USUARIO");
			while (rs.next()) {
				combo.addItem(new beansGenericoString(rs.getString("ID_USUARIO"), rs.getString("nombre_USUARIO") + " - " + rs.getString("ID_USUARIO")));
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			System.out.println(e);
		}
	}

	public void loadTipoAltas(Connection conn, JComboBox combo, String etiquetaPredeterminada) {
		try {
			combo.addItem(new beansGenericoString("",etiquetaPredeterminada));
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT id_tipo_alta, nombre_tipo_alta FROM per_altas_tipos where activo = 'A' order by nombre_tipo_alta");
			while (rs.next()) {
				combo.addItem(new beansGenericoString(rs.getString("id_tipo_alta"), rs.getString("nombre_tipo_alta")));
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			System.out.println(e);
		}		
	}

	/**
	 * Returns true if at least one link row exists for this company and user. Any error is
	 * reported and the result is false.
	 */
	private boolean validarEmpresaUsuario(Connection conn, String idEmpresa, String idUsuario) {
		String sql = "select * from per_empresas_usuarios where id_empresa = ? and id_usuario = ?";
		PreparedStatement stmt = null;
		ResultSet rs = null;
		boolean band = false;
		try {
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, idEmpresa);
			stmt.setString(2, idUsuario);
			rs = stmt.executeQuery();
			while (rs.next()) {
				band = true;
			}
		} catch (Exception e) {
			Ap.GetMessage(e.getMessage(), 1, "");
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
					Ap.GetMessage(e.getMessage(), 1, "");
				}
			}
			if (rs != null) {
				try {
					rs.close();
				} catch (Exception e) {
					Ap.GetMessage(e.getMessage(), 1, "");
				}
			}
		}
		return band;
	}

	public void loadEmpresas(Connection conn, JComboBox combo, String etiquetaPredeterminada) {
		try {
			// The company placeholder uses id "0" and empty connection and department values.
			combo.addItem(new beansEmpresas("0",etiquetaPredeterminada,"",""));
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery(queryCentral.queryEmpresas(conn, LogIn.getConexionLocal()));
			while (rs.next()) {
				// Each company needs one extra query, run on the same connection while rs is still
				// open. Only companies linked to the logged-in user are listed.
				if (validarEmpresaUsuario(conn, rs.getString("id_empresa"), FrameSolriMex.IdUsuario)) {
					combo.addItem(new beansEmpresas(rs.getString("id_empresa"), rs.getString("nombre_empresa"), rs.getString("conexion"), rs.getString("departamento")));
				}
			}
			rs.close();
			stmt.close();
			// With the placeholder plus exactly one permitted company, that company is selected so
			// the user does not have to pick it.
			if (combo.getItemCount() == 2) {
				combo.setSelectedIndex(1);
			}
		} catch (SQLException e) {
			System.out.println(e);
		}		
	}

	public void loadTiposContratos(Connection conn, JComboBox combo, String etiquetaPredeterminada) {
		try {
			// This combo holds plain strings, not beans. GROUP BY returns each non-null contract
			// type once.
			combo.addItem(etiquetaPredeterminada);	
			Statement stmt = conn.createStatement();			
			ResultSet rs = stmt.executeQuery("SELECT TIPO_CONTRATO FROM per_empleados_admon WHERE TIPO_CONTRATO IS NOT NULL GROUP BY TIPO_CONTRATO; ");
			while (rs.next()) {
				combo.addItem(rs.getString("TIPO_CONTRATO"));
			}
			rs.close();
			stmt.close();			
		} catch (SQLException e) {
			System.out.println(e);
		}		
	}

	public void loadEmpresaComboCampoExtra(Connection conn, String nombre, String id, JComboBox combo) {
		combo.addItem(new beansGenericoString(nombre, id));
		try {
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery("select id_empresa,nombre_empresa FROM aco_empresas");
			while (rs.next()) {
				combo.addItem(new beansGenericoString(rs.getString("id_empresa"), rs.getString("nombre_empresa")));
			}
		} catch (SQLException e) {
			System.out.println(e);
		}
	}

	/**
	 * Same as loadEmpresas, but the user is passed in rather than read from
	 * FrameSolriMex.IdUsuario.
	 */
	public void loadEmpresasParaConexion(Connection conn, String idUsuario, JComboBox combo, String etiquetaPredeterminada) {
		try {
			combo.addItem(new beansEmpresas("0",etiquetaPredeterminada,"",""));
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery(queryCentral.queryEmpresasParaConexion(conn, LogIn.getConexionLocal()));
			while (rs.next()) {
				if (validarEmpresaUsuario(conn, rs.getString("id_empresa"), idUsuario)) {
					combo.addItem(new beansEmpresas(rs.getString("id_empresa"), rs.getString("nombre_empresa"), rs.getString("conexion"), rs.getString("departamento")));
				}
			}
			rs.close();
			stmt.close();
			// Same auto-selection as in loadEmpresas: a single permitted company is preselected.
			if (combo.getItemCount() == 2) {
				combo.setSelectedIndex(1);
			}
		} catch (SQLException e) {
			System.out.println(e);
		}		
	}

	public void loadBonificacionesTipo(Connection conn, JComboBox combo, String etiquetaPredeterminada) {
		try {
			combo.addItem(new beansGenericoString("",etiquetaPredeterminada));
			Statement stmt = conn.createStatement();
			// Ordered by id, not by name.
			ResultSet rs = stmt.executeQuery("SELECT id_tipo_bonificacion, nombre_tipo_bonificacion FROM per_bonificaciones_tipos order by id_tipo_bonificacion");
			while (rs.next()) {
				combo.addItem(new beansGenericoString(rs.getString("id_tipo_bonificacion"), rs.getString("nombre_tipo_bonificacion")));
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			System.out.println(e);
		}
	}

	public void loadTipoPlanillas(Connection conn, JComboBox combo, String etiquetaPredeterminada) {
		try {
			combo.addItem(new beansGenericoString("",etiquetaPredeterminada));
			Statement stmt = conn.createStatement();
			// Planilla type 5 is never offered.
			ResultSet rs = stmt.executeQuery("SELECT id_tipo_planilla, nombre_tipo_planilla FROM per_tipo_planillas where id_tipo_planilla <> 5");
			while (rs.next()) {
				combo.addItem(new beansGenericoString(rs.getString("id_tipo_planilla"), rs.getString("nombre_tipo_planilla")));
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			System.out.println(e);
		}
	}

	public void loadProyectos(Connection conn, JComboBox combo, String etiquetaPredeterminada) {
		try {
			combo.addItem(new beansGenericoString("",etiquetaPredeterminada));
			Statement stmt = conn.createStatement();
			// Unlike the department and branch queries, the company id is quoted here.
			ResultSet rs = stmt.executeQuery("SELECT id_proyecto, nombre_proyecto FROM per_proyectos where ID_EMPRESA='" + getIdEmpresa() + "'");
			while (rs.next()) {
				combo.addItem(new beansGenericoString(rs.getString("id_proyecto"), rs.getString("nombre_proyecto")));
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			System.out.println(e);
		}
	}
 
	public void loadTiposDescuentosLey(Connection conn, JComboBox combo, String etiquetaPredeterminada){		
		try {
			// The placeholder has every deduction flag set to false, so selecting it applies no
			// deductions.
			beanTipoDescuentosLey bean = new beanTipoDescuentosLey();
			bean.setIdTipoDescuentoLey("");
			bean.setNombreTipoDescuentoLey(etiquetaPredeterminada);
			bean.setAplicaAfp(false);
			bean.setAplicaIsss(false);
			bean.setAplicaRentaServProf(false);
			bean.setAplicaRentaTabla(false);		
			combo.addItem(bean);
			Statement stmt = conn.createStatement();
			// Columns are read by name, so SELECT * only needs these six columns to exist.
			ResultSet rs = stmt.executeQuery("SELECT * FROM per_tipo_descuentos_ley order by id_tipo_descuento");
			while (rs.next()) {
				bean = new beanTipoDescuentosLey();
				bean.setIdTipoDescuentoLey(rs.getString("id_tipo_descuento"));
				bean.setNombreTipoDescuentoLey(rs.getString("nombre"));
				bean.setAplicaAfp(rs.getBoolean("aplica_afp"));
				bean.setAplicaIsss(rs.getBoolean("aplica_isss"));
				bean.setAplicaRentaServProf(rs.getBoolean("aplica_renta_serv_pro"));
				bean.setAplicaRentaTabla(rs.getBoolean("aplica_renta_tabla"));
				combo.addItem(bean);
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			Ap.GetMessage(e.toString(), 1, "");
		}		
	}

	public void loadDepartamentosParaOrganigrama(Connection conn, ArrayList<beansDepartamentos> list) {
		// Walks the department tree from the root, collecting children through the @pv session variable
		String sql = "SELECT  a.id_clase_empleado, a.nombre_clase_empleado, a.id_clase_empleado_padre, \n" +
				"        (select b.nombre_clase_empleado from per_clase_empleados b where b.id_clase_empleado = a.id_clase_empleado_padre) as nombre_padre\n" +
				"FROM    (SELECT * FROM per_clase_empleados where id_empresa = "+getIdEmpresa()+" \n" +
				"         ORDER BY id_clase_empleado_padre, id_clase_empleado) a,\n" +
				"        (SELECT @pv := (select id_clase_empleado from per_clase_empleados where id_clase_empleado_padre = 0)) initialisation\n" +
				"WHERE   FIND_IN_SET(id_clase_empleado_padre, @pv) > 0\n" +
				"AND     @pv := CONCAT(@pv, ',', id_clase_empleado)\n" +
				"ORDER BY id_clase_empleado_padre";
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(sql);
			rs = stmt.executeQuery();
			while (rs.next()) {
				list.add(new beansDepartamentos(rs.getString("id_clase_empleado"), rs.getString("nombre_clase_empleado"), 
						rs.getString("id_clase_empleado_padre"), rs.getString("nombre_padre")));
			}
		} catch (Exception e) {
			Ap.GetMessage(e.getMessage(), 1, "");
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception e) {
					Ap.GetMessage(e.getMessage(), 1, "");
				}
			}
			if (rs != null) {
				try {
					rs.close();
				} catch (Exception e) {
					Ap.GetMessage(e.getMessage(), 1, "");
				}
			}			
		}
	}

	/**
	 * Never returns null. The inner joins drop an employee with no matching AFP, legal-deduction
	 * type or payroll type, and the bean then comes back with none of its fields set. If several
	 * rows match, the last row's values win.
	 */
	public beanEmpleados loadEmpleado(Connection conn, String idEmpleado){
		beanEmpleados bean = new beanEmpleados();
		try {
			String sql = "SELECT a.id_empleado, a.fecha_contrato, a.fecha_ingreso, b.porcentaje, b.porcentaje_patronal, d.periodicidad, "
					+ "       a.salario, b.limite_descuento, a.id_tipo_descuento_ley, a.CALCULAR_AGUINALDO_PROMEDIO, a.id_sucursal, "
					+ "       c.aplica_isss, c.aplica_afp, c.aplica_renta_serv_pro, c.aplica_renta_tabla, a.id_tipo_planilla, d.id_tabla_renta "
					+ "from per_empleados_admon a, per_afps b, per_tipo_descuentos_ley c, per_tipo_planillas d "
					+ "where a.id_afp = b.id_afp and "
					+ "  a.id_tipo_descuento_ley = c.id_tipo_descuento and "
					+ "  a.id_tipo_planilla = d.id_tipo_planilla and "
					+ "  a.id_empleado = ?";
			PreparedStatement stmt = conn.prepareStatement(sql);
			stmt.setString(1, idEmpleado);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {				
				bean.setIdEmpleado(rs.getString("id_empleado"));
				bean.setFechaContrato(rs.getString("fecha_contrato"));
				bean.setFechaIngreso(rs.getString("fecha_ingreso"));
				bean.setIdSucursal(rs.getString("id_sucursal"));
				bean.setPorcentajeAfpPatronal(rs.getDouble("porcentaje_patronal"));				
				bean.setLimiteAfp(rs.getDouble("limite_descuento"));
				bean.setIdTipoPlanilla(rs.getString("id_tipo_planilla"));
				bean.setPorcentajeAfp(rs.getDouble("porcentaje"));				
				bean.setSalario(rs.getDouble("salario"));
				bean.setCalcularAguinaldoPromedio(rs.getString("CALCULAR_AGUINALDO_PROMEDIO"));
				bean.setIdTablaRenta(rs.getString("id_tabla_renta"));
				bean.setPeriodicidadPlanilla(rs.getString("periodicidad"));
				// The deduction flags come from the joined per_tipo_descuentos_ley row, so they
				// reflect the employee's current deduction type.
				beanTipoDescuentosLey beanDescuentosLey = new beanTipoDescuentosLey();
				beanDescuentosLey.setAplicaAfp(rs.getBoolean("aplica_afp"));
				beanDescuentosLey.setAplicaIsss(rs.getBoolean("aplica_isss"));
				beanDescuentosLey.setAplicaRentaServProf(rs.getBoolean("aplica_renta_serv_pro"));
				beanDescuentosLey.setAplicaRentaTabla(rs.getBoolean("aplica_renta_tabla"));
				bean.setBeanTipoDescuentoLey(beanDescuentosLey);				
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			Ap.GetMessage(e.toString(), 1, "");
		}
		return bean;
	}	
	

}
