/*
 * Carries two JDBC Blob values, imagenMembreteAlto and imagenMembreteBajo, with plain accessors
 * and no database access of its own. Under JDBC, a Blob is only guaranteed usable within the
 * transaction that produced it.
 */
package EllaVex;

import java.sql.Blob;

public class beanImagenes {
	private Blob imagenMembreteAlto;
	private Blob imagenMembreteBajo;
	
	public Blob getImagenMembreteAlto() {
		return imagenMembreteAlto;
	}
	public void setImagenMembreteAlto(Blob imagenMembreteAlto) {
		this.imagenMembreteAlto = imagenMembreteAlto;
	}
	public Blob getImagenMembreteBajo() {
		return imagenMembreteBajo;
	}
	public void setImagenMembreteBajo(Blob imagenMembreteBajo) {
		this.imagenMembreteBajo = imagenMembreteBajo;
	}
}
