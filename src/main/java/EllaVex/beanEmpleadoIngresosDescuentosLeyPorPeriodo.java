/*
 * Holds per-period running totals for ISSS, AFP, renta, renta on aguinaldo and ingresos, plus the
 * patronal ISSS and AFP totals. All are boxed Double values with plain getters and setters.
 * Callers read a total, add to it and write it back.
 */
package EllaVex;

public class beanEmpleadoIngresosDescuentosLeyPorPeriodo{
	
	private Double totalIsss;
	private Double totalAfp;
	private Double totalRenta;
	private Double totalRentaAguinaldo;
	private Double totalIngresos;
	
	private Double totalIsssPatronal;
	private Double totalAfpPatronal;
	
	
	/**
	 * Every total starts at 0.0 rather than null, so a caller can add to a getter's result at
	 * once. A setter given null brings null back, and unboxing that later throws
	 * NullPointerException.
	 */
	public beanEmpleadoIngresosDescuentosLeyPorPeriodo(){
		totalIsss = 0.0;
		totalAfp = 0.0;
		totalRenta = 0.0;
		totalRentaAguinaldo = 0.0;
		totalIngresos = 0.0;
		totalIsssPatronal = 0.0;
		totalAfpPatronal = 0.0;
		
	}

	public Double getTotalIsss() {
		return totalIsss;
	}

	public void setTotalIsss(Double totalIsss) {
		this.totalIsss = totalIsss;
	}

	public Double getTotalAfp() {
		return totalAfp;
	}

	public void setTotalAfp(Double totalAfp) {
		this.totalAfp = totalAfp;
	}

	public Double getTotalRenta() {
		return totalRenta;
	}

	public void setTotalRenta(Double totalRenta) {
		this.totalRenta = totalRenta;
	}

	public Double getTotalRentaAguinaldo() {
		return totalRentaAguinaldo;
	}

	public void setTotalRentaAguinaldo(Double totalRentaAguinaldo) {
		this.totalRentaAguinaldo = totalRentaAguinaldo;
	}

	public Double getTotalIngresos() {
		return totalIngresos;
	}

	public void setTotalIngresos(Double totalIngresos) {
		this.totalIngresos = totalIngresos;
	}

	


	public Double getTotalIsssPatronal() {
		return totalIsssPatronal;
	}

	public void setTotalIsssPatronal(Double totalIsssPatronal) {
		this.totalIsssPatronal = totalIsssPatronal;
	}

	public Double getTotalAfpPatronal() {
		return totalAfpPatronal;
	}

	public void setTotalAfpPatronal(Double totalApfPatronal) {
		this.totalAfpPatronal = totalApfPatronal;
	}
	
	
}
