/*
 * Carries one employee's variable bonus amounts and a target as primitive doubles, keyed by
 * idEmpleado. Every value comes in through the only constructor, which passes each one through its
 * setter. There is no equals or hashCode override, so two instances compare by identity.
 */
package EllaVex;

/**
 * Holds the variable bonus values of an employee.
 *
 */
public class beansBonosVariables
{
	/**
	 * The fields are package-private primitives, so other classes in EllaVex can read them
	 * directly and none of them can be null.
	 */
	double bonoEncargado;
	double bonoExcedente;
	double bonoVendedor;
	double bonoPremio;
	double bonoPremioVendedor;
	double meta;
	String idEmpleado;
	
	public beansBonosVariables(double bonoEncargado,
	                          double bonoExcedente,
	                          double bonoVendedor,
	                          double bonoPremio,
	                          double bonoPremioV,
	                          double meta,
	                          String idEmpleado) {
	   
	                setBonoEncargado(bonoEncargado);
	                setBonoExcedente(bonoExcedente);
	                setBonoVendedor(bonoVendedor);
	                setBonoPremio(bonoPremio);
	                // The fifth argument, bonoPremioV, is stored in bonoPremioVendedor, so callers
	                // must keep the parameter order when passing the two premio amounts.
	                setBonoPremioVendedor(bonoPremioV);
	                setMeta(meta);
	                setIdEmpleado(idEmpleado);
	    }
	
	public double getBonoEncargado() {
		return bonoEncargado;
	}
	public void setBonoEncargado(double bonoEncargado) {
		this.bonoEncargado = bonoEncargado;
	}
	public double getBonoExcedente() {
		return bonoExcedente;
	}
	public void setBonoExcedente(double bonoExcedente) {
		this.bonoExcedente = bonoExcedente;
	}
	public double getBonoVendedor() {
		return bonoVendedor;
	}
	public void setBonoVendedor(double bonoVendedor) {
		this.bonoVendedor = bonoVendedor;
	}
	public double getBonoPremio() {
		return bonoPremio;
	}
	public void setBonoPremio(double bonoPremio) {
		this.bonoPremio = bonoPremio;
	}
	public double getBonoPremioVendedor() {
		return bonoPremioVendedor;
	}
	public void setBonoPremioVendedor(double bonoPremioVendedor) {
		this.bonoPremioVendedor = bonoPremioVendedor;
	}
	public double getMeta() {
		return meta;
	}
	public void setMeta(double meta) {
		this.meta = meta;
	}
	public String getIdEmpleado() {
		return idEmpleado;
	}
	public void setIdEmpleado(String idEmpleado) {
		this.idEmpleado = idEmpleado;
	}
	
}
