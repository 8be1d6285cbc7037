/*
 * Holds a bonus id, its description and an aplicaAguinaldo text flag. Equality and hashing use
 * only the id, and toString returns the description.
 */
package EllaVex;

/**
 * Bono entry with id, description and aguinaldo flag.
 */

public class beansBonos
{
	/***********
     VARIABLES
	 ***********/
    private Integer id;
    private String descripcion;
	/**
	 * Stored as a String rather than a Boolean, and this class does not check its value.
	 */
	private String aplicaAguinaldo;
    
    
    /***********
     CONTRUCTOR
	 ***********/
    
    public beansBonos(Integer id, String descripcion,String aplicaAguinaldo) {
        this.id = id;
        this.descripcion = descripcion;
		this.aplicaAguinaldo = aplicaAguinaldo;
    }

    
    /***********
	 **METHODS**
	 ***********/
	 
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

	public String getAplicaAguinaldo()
	{
		return aplicaAguinaldo;
	}

	public void setAplicaAguinaldo(String aplicaAguinaldo)
	{
		this.aplicaAguinaldo = aplicaAguinaldo;
	}

	@Override
	public boolean equals( Object b )
	{
		if ( !( b instanceof beansBonos ) ) {
			return false;
		}
		// Calls equals on the argument's id, so an argument whose id is null throws
		// NullPointerException. A null argument fails the instanceof test above and returns false.
		if ( ( ( beansBonos ) b ).getId().equals( this.getId() ) ) {
			return true;
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		return ( id == null ) ? 0 : id.hashCode();
	}

	@Override
	public String toString()
	{
		return this.descripcion;
	}

	
	
}
