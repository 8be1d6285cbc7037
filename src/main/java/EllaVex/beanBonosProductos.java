/*
 * Holds three quantity and three bonus amounts, one pair each for cubeta, galon and spray, as
 * plain doubles with getters and setters, and the constructor routes every value through its
 * setter.
 */
package EllaVex;

public class beanBonosProductos {
	private double bonoCubeta, bonoGalon, bonoSpray, cantidadCubeta, cantidadGalon, cantidadSpray;



	
	/**
	 * The arguments come as the three quantities first and then the three bonuses. Callers must
	 * keep that order, because passing a bono value where a cantidad is expected swaps the pair
	 * silently, since every parameter is a double.
	 */
	public beanBonosProductos(double cantidadCubeta, double cantidadGalon, double cantidadSpray, double bonoCubeta, double bonoGalon,double bonoSpray) {
		setBonoCubeta(bonoCubeta);
		setBonoGalon(bonoGalon);
		setBonoSpray(bonoSpray);
		setCantidadCubeta(cantidadCubeta);
		setCantidadGalon(cantidadGalon);
		setCantidadSpray(cantidadSpray);
	}
	
	public double getBonoCubeta() {
		return bonoCubeta;
	}
	public void setBonoCubeta(double bonoCubeta) {
		this.bonoCubeta = bonoCubeta;
	}
	public double getBonoGalon() {
		return bonoGalon;
	}
	public void setBonoGalon(double bonoGalon) {
		this.bonoGalon = bonoGalon;
	}
	public double getBonoSpray() {
		return bonoSpray;
	}
	public void setBonoSpray(double bonoSpray) {
		this.bonoSpray = bonoSpray;
	}
	public double getCantidadCubeta() {
		return cantidadCubeta;
	}
	public void setCantidadCubeta(double cantidadCubeta) {
		this.cantidadCubeta = cantidadCubeta;
	}
	public double getCantidadGalon() {
		return cantidadGalon;
	}
	public void setCantidadGalon(double cantidadGalon) {
		this.cantidadGalon = cantidadGalon;
	}
	public double getCantidadSpray() {
		return cantidadSpray;
	}
	public void setCantidadSpray(double cantidadSpray) {
		this.cantidadSpray = cantidadSpray;
	}
}
