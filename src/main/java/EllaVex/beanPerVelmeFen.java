/*
 * Holds one pending vacation payment for an employee from per_vacaciones_pendientes_pago, plus
 * extra flags that the SQL here never writes, and persists it with JDBC. insert takes a new id
 * from LoadMaxId and a creation stamp from GeneralTools.getTimeStamp. update rewrites the stored
 * columns by id, anular marks the row inactive, and delete removes it. Equality and hashing use
 * only idVacacionPendientePago, so beans loaded separately for the same row match each other in
 * collections. toString gives a label made of the year and the date range.
 */
package EllaVex;

import Tools.GeneralTools;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class beanPerVelmeFen
{

	/**
	 * Set only through the setter. insert writes a new id to the row but does not store it here,
	 * so the caller must set it before update, anular or delete.
	 */
	private Integer	idVacacionPendientePago	= null;
	private String	idEmpleado				= null;
	private String	nombreEmpleado			= null;
	private Integer	annio					= null;
	private Date	fechaInicio				= null;
	private Date	fechaFin				= null;
	/**
	 * pagada, seleccionado and goceSuelo start as false rather than null, so their getters return
	 * false on a new bean.
	 */
	private Boolean	pagada					= false;
	private Date	fechaIngreso			= null;
	private Date	fechaContrato			= null;
	private String	fechaCreacion			= null;
	private Boolean	seleccionado			= false;

	/**
	 * These two dates, goceSuelo, formaPago, salarioPromedio, seleccionado and nombreEmpleado are
	 * not bound by insert or update.
	 */
	private Date	fechaInicioVacacion;
	private Date	fechaFinVacacion;
	private Boolean goceSuelo = false;
        /**
         * Defaults to PL. salarioPromedio below has no default and stays null until it is set.
         */
        private String formaPago = "PL";
        private Boolean salarioPromedio;



	public beanPerVelmeFen( String id, String descripcion )
	{
	}

	/** Creates a new instance of beanPerVelmeFen */
	public beanPerVelmeFen()
	{
	}

	public void setIdVacacionPendientePago( Integer idVacacionPendientePago )
	{
		this.idVacacionPendientePago = idVacacionPendientePago;
	}

	public Integer getIdVacacionPendientePago()
	{
		return this.idVacacionPendientePago;
	}

	public void setIdEmpleado( String idEmpleado )
	{
		this.idEmpleado = idEmpleado;
	}

	public String getIdEmpleado()
	{
		return this.idEmpleado;
	}

	public void setNombreEmpleado( String nombreEmpleado )
	{
		this.nombreEmpleado = nombreEmpleado;
	}

	public String getNombreEmpleado()
	{
		return nombreEmpleado;
	}

	public void setAnnio( Integer annio )
	{
		this.annio = annio;
	}

	public Integer getAnnio()
	{
		return this.annio;
	}

	public void setFechaInicio( Date fechaInicio )
	{
		this.fechaInicio = fechaInicio;
	}

	public Date getFechaInicio()
	{
		return this.fechaInicio;
	}

	public void setFechaFin( Date fechaFin )
	{
		this.fechaFin = fechaFin;
	}

	public Date getFechaFin()
	{
		return this.fechaFin;
	}

	public void setPagada( Boolean pagada )
	{
		this.pagada = pagada;
	}

	public Boolean getPagada()
	{
		return this.pagada;
	}

	public void setFechaIngreso( Date fechaIngreso )
	{
		this.fechaIngreso = fechaIngreso;
	}

	public Date getFechaIngreso()
	{
		return this.fechaIngreso;
	}

	public void setFechaContrato( Date fechaContrato )
	{
		this.fechaContrato = fechaContrato;
	}

	public Date getFechaContrato()
	{
		return this.fechaContrato;
	}

	public void setFechaCreacion( String fechaCreacion )
	{
		this.fechaCreacion = fechaCreacion;
	}

	public String getFechaCreacion()
	{
		return this.fechaCreacion;
	}

	@Override
	public boolean equals( Object b )
	{
		// A non-bean argument, and null, fail the instanceof test and are unequal.
		if ( b instanceof beanPerVelmeFen ) {
			// An argument whose id is null never matches.
			Integer otherId = ( ( beanPerVelmeFen ) b ).getIdVacacionPendientePago();
			if ( otherId != null && otherId.equals( this.getIdVacacionPendientePago() ) ) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		// Consistent with equals: equal beans share a non-null id and therefore the same hash, and
		// a null id hashes to 0.
		return idVacacionPendientePago == null ? 0 : idVacacionPendientePago.hashCode();
	}

	@Override
	public String toString()
	{
		// Needs annio, fechaInicio and fechaFin to be non-null, or it throws NullPointerException.
		// It builds a new formatter on each call and prints the year, then both dates as
		// day/month/year in parentheses.
		return annio.toString() + " (" + new SimpleDateFormat( "dd/MM/yyyy", Locale.getDefault() ).format( fechaInicio ) + " - " + new SimpleDateFormat( "dd/MM/yyyy", Locale.getDefault() ).format( fechaFin ) + ")";
	}

	public void insert( Connection conn, String idUsuario )
			throws Exception
	{

		String	 sql	= "INSERT INTO per_vacaciones_pendientes_pago(ID_VACACION_PENDIENTE_PAGO,ID_EMPLEADO,ANNIO,FECHA_INICIO,FECHA_FIN,PAGADA,FECHA_INGRESO,FECHA_CONTRATO,FECHA_CREACION)values(?,?,?,?,?,?,?,?,?)";
		PreparedStatement stmt 	= conn.prepareStatement( sql );
		// The id comes from a separate max-plus-one query. If that query fails, LoadMaxId returns
		// 0 and 0 is inserted as the id.
		stmt.setObject( 1, Integer.parseInt( LoadMaxId( conn ) ), java.sql.Types.INTEGER );
		stmt.setObject( 2, this.getIdEmpleado(), java.sql.Types.VARCHAR );
		stmt.setObject( 3, this.getAnnio(), java.sql.Types.INTEGER );
		stmt.setObject( 4, this.getFechaInicio(), java.sql.Types.DATE );
		stmt.setObject( 5, this.getFechaFin(), java.sql.Types.DATE );
		stmt.setObject( 6, this.getPagada(), java.sql.Types.BOOLEAN );
		stmt.setObject( 7, this.getFechaIngreso(), java.sql.Types.DATE );
		stmt.setObject( 8, this.getFechaContrato(), java.sql.Types.DATE );
		// FECHA_CREACION is bound as a string from the connection-based timestamp helper, not from
		// the fechaCreacion field.
		stmt.setObject( 9, GeneralTools.getTimeStamp( conn ), java.sql.Types.VARCHAR );
		stmt.execute();
		stmt.close();
	}

	public void update( Connection conn, String idUsuario )
			throws Exception
	{
		String	 sql	= "UPDATE per_vacaciones_pendientes_pago SET ID_EMPLEADO = ?,ANNIO = ?,FECHA_INICIO = ?,FECHA_FIN = ?,PAGADA = ?,FECHA_INGRESO = ?,FECHA_CONTRATO = ? WHERE ID_VACACION_PENDIENTE_PAGO = ?";
		PreparedStatement stmt 	= conn.prepareStatement( sql );
		// setInt unboxes the id, so a bean without idVacacionPendientePago fails with
		// NullPointerException before any SQL runs. FECHA_CREACION is left unchanged.
		stmt.setInt( 8, this.getIdVacacionPendientePago() );
		stmt.setObject( 1, this.getIdEmpleado(), java.sql.Types.VARCHAR );
		stmt.setObject( 2, this.getAnnio(), java.sql.Types.INTEGER );
		stmt.setObject( 3, this.getFechaInicio(), java.sql.Types.DATE );
		stmt.setObject( 4, this.getFechaFin(), java.sql.Types.DATE );
		stmt.setObject( 5, this.getPagada(), java.sql.Types.BOOLEAN );
		stmt.setObject( 6, this.getFechaIngreso(), java.sql.Types.DATE );
		stmt.setObject( 7, this.getFechaContrato(), java.sql.Types.DATE );
		stmt.execute();
		stmt.close();
	}

	public void anular( Connection conn )
			throws Exception
	{

		// The row stays in the table and only its activo column becomes N, unlike delete below,
		// which removes the row.
		String	 sql	= "update per_vacaciones_pendientes_pago set activo = 'N' WHERE ID_VACACION_PENDIENTE_PAGO = ?";
		PreparedStatement stmt 	= conn.prepareStatement( sql );
		stmt.setInt( 1, this.getIdVacacionPendientePago() );
		stmt.execute();
		stmt.close();
	}

	public void delete( Connection conn )
			throws Exception
	{
		String	 sql	= "DELETE FROM per_vacaciones_pendientes_pago WHERE ID_VACACION_PENDIENTE_PAGO = ?";
		PreparedStatement stmt 	= conn.prepareStatement( sql );
		stmt.setInt( 1, this.getIdVacacionPendientePago() );
		stmt.execute();
		stmt.close();
	}

	public void deleteAllChilds( Connection conn, String id )
			throws Exception
	{
	}

	public String LoadMaxId( Connection conn )
	{
		try {
			Statement stmt = conn.createStatement();
			// Follows the same max-plus-one rule as the insert id: an empty table gives 1, a
			// maximum of 7 gives 8, and any exception gives 0.
			String	 sql	= "Select max(ID_VACACION_PENDIENTE_PAGO) + 1 as max from per_vacaciones_pendientes_pago";
			System.out.println( sql );
			String	 MaxId	= "";
			ResultSet rs = stmt.executeQuery( sql );
			// The aggregate query returns one row, so the loop keeps that single value.
			while ( rs.next() ) {
				MaxId = rs.getString( "max" );
			}
			if ( MaxId == null ) {
				MaxId = "1";
			}
			if ( MaxId.equals( "" ) ) {
				MaxId = "1";
			}
			rs.close();
			stmt.close();
			return MaxId;
		} catch ( Exception e ) {
			System.out.println( e );
			return "0";
		}
	}

	public Boolean getSeleccionado()
	{
		return seleccionado;
	}

	public void setSeleccionado( Boolean seleccionado )
	{
		this.seleccionado = seleccionado;
	}

	public Date getFechaInicioVacacion()
	{
		return fechaInicioVacacion;
	}

	public void setFechaInicioVacacion( Date fechaInicioVacacion )
	{
		this.fechaInicioVacacion = fechaInicioVacacion;
	}

	public Boolean getGoceSuelo()
	{
		return goceSuelo;
	}

	public void setGoceSuelo( Boolean goceSuelo )
	{
		this.goceSuelo = goceSuelo;
	}

    public String getFormaPago()
    {
        return formaPago;
    }

    public void setFormaPago(String formaPago)
    {
        this.formaPago = formaPago;
    }

    public Date getFechaFinVacacion()
    {
        return fechaFinVacacion;
    }

    public void setFechaFinVacacion(Date fechaFinVacacion)
    {
        this.fechaFinVacacion = fechaFinVacacion;
    }

    public Boolean getSalarioPromedio()
    {
        return salarioPromedio;
    }

    public void setSalarioPromedio(Boolean salarioPromedio)
    {
        this.salarioPromedio = salarioPromedio;
    }


}
