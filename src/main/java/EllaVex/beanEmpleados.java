/*
 * Carries one employee's payroll settings: dates kept as strings, salary, AFP percentages and
 * limit, flag strings for how aguinaldo is computed, planilla and renta table ids, and a linked
 * beanTipoDescuentosLey. It has one database operation, deleteAllChilds. That method removes an
 * employee's rows from five per_empleados_admon_* detail tables on a connection the caller
 * supplies.
 */
package EllaVex;

import java.sql.Connection;
import java.sql.PreparedStatement;

public class beanEmpleados {
	private String idEmpleado;
	private String fechaIngreso;
	private String fechaContrato;
	private String nombreEmpleado;
	/**
	 * Plain double, so an employee whose salary was never set reads as 0.0, not as missing.
	 */
	private double salario;
	private double porcentaje;
	private String aguinaldo;

	private double porcentajeAfp;
	private double porcentajeAfpPatronal;
	/**
	 * These flags are kept as String, not boolean, so whatever value convention they use is
	 * decided by the code that reads them.
	 */
	private String calcularAguinaldoProporcional;
	private String idTipoPlanilla;
	/**
	 * Boxed and never initialised, so this is null until set. Assigning getLimiteAfp() to a double
	 * before that throws NullPointerException.
	 */
	private Double limiteAfp;
	/**
	 * Holds a reference to the object passed in. A change made through either reference is seen by
	 * both.
	 */
	private beanTipoDescuentosLey beanTipoDescuentoLey;
	private String calcularAguinaldoPromedio;
	private String idTablaRenta;
	private String periodicidadPlanilla;
	private String idSucursal; 
	

	
	public String getIdEmpleado() {
		return idEmpleado;
	}

	public void setIdEmpleado(String idEmpleado) {
		this.idEmpleado = idEmpleado;
	}

	public String getFechaIngreso() {
		return fechaIngreso;
	}

	public void setFechaIngreso(String fechaIngreso) {
		this.fechaIngreso = fechaIngreso;
	}

	public String getFechaContrato() {
		return fechaContrato;
	}

	public void setFechaContrato(String fechaContrato) {
		this.fechaContrato = fechaContrato;
	}

	public String getNombreEmpleado() {
		return nombreEmpleado;
	}

	public void setNombreEmpleado(String nombreEmpleado) {
		this.nombreEmpleado = nombreEmpleado;
	}

	public double getSalario() {
		return salario;
	}

	public void setSalario(double salario) {
		this.salario = salario;
	}

	public double getPorcentaje() {
		return porcentaje;
	}

	public void setPorcentaje(double porcentaje) {
		this.porcentaje = porcentaje;
	}

	public String getAguinaldo() {
		return aguinaldo;
	}

	public void setAguinaldo(String aguinaldo) {
		this.aguinaldo = aguinaldo;
	}


	public double getPorcentajeAfpPatronal() {
		return porcentajeAfpPatronal;
	}

	public void setPorcentajeAfpPatronal(double porcentajeAfpPatronal) {
		this.porcentajeAfpPatronal = porcentajeAfpPatronal;
	}

	public String getCalcularAguinaldoProporcional() {
		return calcularAguinaldoProporcional;
	}

	public void setCalcularAguinaldoProporcional(String calcularAguinaldoProporcional) {
		this.calcularAguinaldoProporcional = calcularAguinaldoProporcional;
	}

	public String getIdTipoPlanilla() {
		return idTipoPlanilla;
	}

	public void setIdTipoPlanilla(String idTipoPlanilla) {
		this.idTipoPlanilla = idTipoPlanilla;
	}

	
	/**
	 * Runs five deletes in a fixed order: educacion, exp_laboral, familiares, idiomas,
	 * referencias. Each one is keyed on id_employee's id_empleado and they all share the caller's
	 * connection. Nothing here commits or rolls back, so atomicity depends on the connection's
	 * auto-commit setting. If a later delete fails, the earlier ones have already run on that
	 * connection.
	 */
	public void deleteAllChilds(Connection conn,String idEmpleado) throws Exception {
		PreparedStatement stmt = null;
		try {

		String sql = "DELETE FROM per_empleados_admon_educacion WHERE id_empleado = ?"; 
				
		 stmt = conn.prepareStatement(sql);
         stmt.setString(1, idEmpleado);         
         stmt.execute();
         // Each statement is closed before stmt is reassigned, so at most one prepared statement
         // is open at a time.
         stmt.close(); 
        
		sql = "DELETE FROM per_empleados_admon_exp_laboral WHERE id_empleado = ?";
		
		 stmt = conn.prepareStatement(sql);
         stmt.setString(1, idEmpleado);         
         stmt.execute();
         stmt.close(); 
         
         
 		sql = "DELETE FROM per_empleados_admon_familiares WHERE id_empleado = ?";
		
		 stmt = conn.prepareStatement(sql);
         stmt.setString(1, idEmpleado);         
         stmt.execute();
         stmt.close(); 
         
 		sql = "DELETE FROM per_empleados_admon_idiomas WHERE id_empleado = ?";
		
		 stmt = conn.prepareStatement(sql);
         stmt.setString(1, idEmpleado);         
         stmt.execute();
         stmt.close(); 
 		
         
  		sql = "DELETE FROM per_empleados_admon_referencias WHERE id_empleado = ?";
		
		 stmt = conn.prepareStatement(sql);
        stmt.setString(1, idEmpleado);         
        stmt.execute();
        stmt.close(); 
		} finally {
			// If a prepare or execute throws, the finally still closes whatever statement stmt
			// last pointed to. On success it closes the last one a second time, which JDBC treats
			// as having no effect.
			if (stmt != null) {
				stmt.close();
			}
		}
  		
		
	}

	public Double getLimiteAfp() {
		return limiteAfp;
	}

	public void setLimiteAfp(Double limiteAfp) {
		this.limiteAfp = limiteAfp;
	}

	public beanTipoDescuentosLey getBeanTipoDescuentoLey() {
		return beanTipoDescuentoLey;
	}

	public void setBeanTipoDescuentoLey(
			beanTipoDescuentosLey beanTipoDescuentoLey) {
		this.beanTipoDescuentoLey = beanTipoDescuentoLey;
	}

	public double getPorcentajeAfp() {
		return porcentajeAfp;
	}

	public void setPorcentajeAfp(double porcentajeAfp) {
		this.porcentajeAfp = porcentajeAfp;
	}

	public String getCalcularAguinaldoPromedio() {
		return calcularAguinaldoPromedio;
	}

	public void setCalcularAguinaldoPromedio(String calcularAguinaldoPromedio) {
		this.calcularAguinaldoPromedio = calcularAguinaldoPromedio;
	}
	
	public String getIdTablaRenta() {
		return idTablaRenta;
	}

	public void setIdTablaRenta(String idTablaRenta) {
		this.idTablaRenta = idTablaRenta;
	}

	public String getPeriodicidadPlanilla() {
		return periodicidadPlanilla;
	}

	public void setPeriodicidadPlanilla(String periodicidadPlanilla) {
		this.periodicidadPlanilla = periodicidadPlanilla;
	}

	public String getIdSucursal() {
		return idSucursal;
	}

	public void setIdSucursal(String idSucursal) {
		this.idSucursal = idSucursal;
	}
}
