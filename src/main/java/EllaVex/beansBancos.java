/*
 * Pairs a bank id with its name. Equality is by id, and a bean also equals a plain String that
 * holds its id, so a bean with id 05 equals "05". toString returns the name.
 */
package EllaVex;

/**
 * Bank entry with id and name.
 */
public class beansBancos
{

	String	idBanco;
	String	nombreBanco;

	public beansBancos( String idBanco, String nombreBanco )
	{
		this.idBanco 		= idBanco;
		this.nombreBanco 	= nombreBanco;
	}

	public String getIdBanco()
	{
		return idBanco;
	}

	public void setIdBanco( String idBanco )
	{
		this.idBanco = idBanco;
	}

	public String getNombreBanco()
	{
		return nombreBanco;
	}

	public void setNombreBanco( String nombreBanco )
	{
		this.nombreBanco = nombreBanco;
	}

	@Override
	public boolean equals( Object b )
	{
		if ( b instanceof String ) {
			if ( b.equals( this.getIdBanco() ) ) {
				return true;
			} else {
				return false;
			}
		}
		// An argument that is neither a String nor a beansBancos fails this cast with
		// ClassCastException.
		if ( ( ( beansBancos ) b ).getIdBanco().equals( this.getIdBanco() ) ) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		return idBanco == null ? 0 : idBanco.hashCode();
	}

	@Override
	public String toString()
	{
		return nombreBanco;
	}
}
