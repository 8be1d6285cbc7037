/*
 * Holds one deduction type as an id, a name and four Boolean flags: aplicaAfp, aplicaIsss,
 * aplicaRentaTabla and aplicaRentaServProf. Identity rests only on idTipoDescuentoLey, through
 * equals and hashCode, and toString returns the name.
 */
package EllaVex;

public class beanTipoDescuentosLey
{

	private String		idTipoDescuentoLey;
	private String		nombreTipoDescuentoLey;

	/**
	 * Neither constructor sets these flags, so they stay null until their setters run. Unboxing
	 * one without a check throws NullPointerException.
	 */
	private Boolean		aplicaAfp;
	private Boolean		aplicaIsss;
	private Boolean		aplicaRentaTabla;
	private Boolean		aplicaRentaServProf;

	/** Creates a new instance of beanTipoDescuentosLey */
	public beanTipoDescuentosLey()
	{
	}

	/**
	 * Creates a new instance of <CODE>beanTipoDescuentosLey</CODE> with the specified values.
	 * @param idTipoDescuentoLey
	 * @param nombreTipoDescuentoLey
	 */
	public beanTipoDescuentosLey( String idTipoDescuentoLey,
								  String nombreTipoDescuentoLey )
	{
		this.idTipoDescuentoLey 	= idTipoDescuentoLey;
		this.nombreTipoDescuentoLey 				= nombreTipoDescuentoLey;
	}

	/**
	 * Getter for property idTipoDescuentoLey.
	 * @return Value of property idTipoDescuentoLey.
	 */
	public String getIdTipoDescuentoLey()
	{
		return idTipoDescuentoLey;
	}


	/**
	 * Setter for property idTipoDescuentoLey.
	 * @param idTipoDescuentoLey New value of property idTipoDescuentoLey.
	 */
	public void setIdTipoDescuentoLey( String idTipoDescuentoLey )
	{
		this.idTipoDescuentoLey = idTipoDescuentoLey;
	}


	public String getNombreTipoDescuentoLey()
	{
		return nombreTipoDescuentoLey;
	}

	public void setNombreTipoDescuentoLey( String nombreTipoDescuentoLey )
	{
		this.nombreTipoDescuentoLey = nombreTipoDescuentoLey;
	}

	public Boolean getAplicaAfp()
	{
		return aplicaAfp;
	}

	public void setAplicaAfp( Boolean aplicaAfp )
	{
		this.aplicaAfp = aplicaAfp;
	}

	public Boolean getAplicaIsss()
	{
		return aplicaIsss;
	}

	public void setAplicaIsss( Boolean aplicaIsss )
	{
		this.aplicaIsss = aplicaIsss;
	}

	public Boolean getAplicaRentaTabla()
	{
		return aplicaRentaTabla;
	}

	public void setAplicaRentaTabla( Boolean aplicaRentaTabla )
	{
		this.aplicaRentaTabla = aplicaRentaTabla;
	}

	public Boolean getAplicaRentaServProf()
	{
		return aplicaRentaServProf;
	}

	public void setAplicaRentaServProf( Boolean aplicaRentaServProf )
	{
		this.aplicaRentaServProf = aplicaRentaServProf;
	}

	@Override
	public boolean equals( Object b )
	{
		if ( null == b ) {
			return false;
		}
		// The argument is cast without a type check, so any other type throws ClassCastException.
		// An argument with a null id throws NullPointerException. A null argument returns false
		// above.
		if ( ( ( beanTipoDescuentosLey ) b ).getIdTipoDescuentoLey().equals( this.getIdTipoDescuentoLey() ) ) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		// Hashes the same id that equals compares, and gives 0 when that id is null.
		return ( null == this.idTipoDescuentoLey ) ? 0 : this.idTipoDescuentoLey.hashCode();
	}

	@Override
	public String toString()
	{
		// Returns the name, which is null on a bean made with the no-argument constructor.
		return this.nombreTipoDescuentoLey;
	}
}
