/*
 * Maps rows of per_empleados_admon_idiomas, one language per employee with the four skill columns
 * HABLA, LEE, ESCRIBE and TRADUCE, to a mutable object and writes them through JDBC. insert adds a
 * row; update, anular and delete act on the row whose ID_EMPLEADO_IDIOMA equals idEmpleadoIdioma,
 * each closing its statement in a finally block. LoadMaxId returns one more than that column's
 * maximum. nombreEmpleado, nombreIdioma and the four Delegate fields are not written by any
 * statement here and travel only with the object.
 */
package EllaVex;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class beanTaldeVoIdiomas
{
private Integer idEmpleadoIdioma=null;
private String idEmpleado=null;
private String nombreEmpleado=null;
private Integer idIdioma=null;
private String nombreIdioma=null;
private String habla=null;
private String lee=null;
private String escribe=null;
private String traduce=null;

/**
 * Kept beside the stored skill values but separate from them; insert and update read habla, lee,
 * escribe and traduce, not these.
 */
private String hablaDelegate=null;
private String leeDelegate=null;
private String escribeDelegate=null;
private String traduceDelegate=null;

public beanTaldeVoIdiomas()
{
}

public void setIdEmpleadoIdioma(int idEmpleadoIdioma) 
{
this.idEmpleadoIdioma = idEmpleadoIdioma;
}

/**
 * Unboxes the Integer field, so a call before setIdEmpleadoIdioma throws NullPointerException;
 * update, anular and delete all rely on it.
 */
public int getIdEmpleadoIdioma() 
{
return idEmpleadoIdioma;
}

public void setIdEmpleado(String idEmpleado) 
{
this.idEmpleado = idEmpleado;
}

public String getIdEmpleado() 
{
return idEmpleado;
}

public void setNombreEmpleado(String nombreEmpleado) 
{
this.nombreEmpleado = nombreEmpleado;
}

public String getNombreEmpleado() 
{
return nombreEmpleado;
}

public void setIdIdioma(int idIdioma) 
{
this.idIdioma = idIdioma;
}

/**
 * The same unboxing rule applies, so insert and update need idIdioma set.
 */
public int getIdIdioma() 
{
return idIdioma;
}

public void setNombreIdioma(String nombreIdioma) 
{
this.nombreIdioma = nombreIdioma;
}

public String getNombreIdioma() 
{
return nombreIdioma;
}

public void setHabla(String habla) 
{
this.habla = habla;
}

public String getHabla() 
{
return habla;
}

public void setLee(String lee) 
{
this.lee = lee;
}

public String getLee() 
{
return lee;
}

public void setEscribe(String escribe) 
{
this.escribe = escribe;
}

public String getEscribe() 
{
return escribe;
}

public void setTraduce(String traduce) 
{
this.traduce = traduce;
}

public String getTraduce() 
{
return traduce;
}

public void insert(Connection conn, String idUsuario) throws Exception
{
	String sql="";
	// ID_EMPLEADO_IDIOMA is not in the column list, so the key comes from the database and this
	// object is not updated with it.
	sql= "INSERT INTO per_empleados_admon_idiomas(ID_EMPLEADO,ID_IDIOMA,HABLA,LEE,ESCRIBE,TRADUCE)"
		+ "values(?,?,?,?,?,?)";

	PreparedStatement stmt = conn.prepareStatement(sql); 
	try
	{
	stmt.setString(1, getIdEmpleado());
	stmt.setInt(2, getIdIdioma());
	// The skill strings are stored as given, with no check of their values.
	stmt.setString(3, getHabla());
	stmt.setString(4, getLee());
	stmt.setString(5, getEscribe());
	stmt.setString(6, getTraduce());
	stmt.execute();
	}
	finally
	{
	stmt.close();
	}
}

public void update(Connection conn, String idUsuario) throws Exception
{
	String sql="";
	sql="UPDATE per_empleados_admon_idiomas SET ID_EMPLEADO = ?,ID_IDIOMA = ?,HABLA = ?,LEE = ?,ESCRIBE = ?,TRADUCE = ? "
	+"WHERE ID_EMPLEADO_IDIOMA = ?";

	PreparedStatement stmt = conn.prepareStatement(sql); 
	try
	{
	// Binding is by index, so the WHERE key at position 7 can be set first.
	stmt.setInt(7, getIdEmpleadoIdioma());
	stmt.setString(1, getIdEmpleado());
	stmt.setInt(2, getIdIdioma());
	stmt.setString(3, getHabla());
	stmt.setString(4, getLee());
	stmt.setString(5, getEscribe());
	stmt.setString(6, getTraduce());
	stmt.execute();
	}
	finally
	{
	stmt.close();
	}
}

public void anular(Connection conn) throws Exception
{
	String sql="";
	// Deactivates by setting activo to 'N' and keeps the row, whereas delete removes it.
	sql="update per_empleados_admon_idiomas set activo = 'N' "
				+ "WHERE ID_EMPLEADO_IDIOMA = ?";
	PreparedStatement stmt=conn.prepareStatement(sql);
	try
	{
	stmt.setInt(1,getIdEmpleadoIdioma());
	stmt.execute();
	}
	finally
	{
	stmt.close();
	}
}


public void delete(Connection conn) throws Exception
{
	String sql="";
	sql="DELETE FROM per_empleados_admon_idiomas "
				+ "WHERE ID_EMPLEADO_IDIOMA = ?";
	PreparedStatement stmt=conn.prepareStatement(sql);
	try
	{
	stmt.setInt(1,getIdEmpleadoIdioma());
	stmt.execute();
	}
	finally
	{
	stmt.close();
	}
}

public void deleteAllChilds(Connection conn,String id) throws Exception
{

}



public String LoadMaxId(Connection conn)
{
	Statement statement = null;
	try
	{
	statement = conn.createStatement();
	// For a maximum of 12 the query yields 13, read back as "13"; an empty table yields NULL,
	// which ends as "1".
	String sql="Select max(ID_EMPLEADO_IDIOMA) + 1 as max from per_empleados_admon_idiomas";
	System.out.println(sql);
	ResultSet rs = statement.executeQuery(sql);
	String MaxId="";
	while (rs.next()) 
		{
		 MaxId=rs.getString("max");
		}
	if(MaxId == null)MaxId="1";
	if(MaxId.equals(""))MaxId="1";
	rs.close();
	// The statement is closed here on success and again in finally; closing an already closed JDBC
	// Statement has no effect, and the finally covers the failing path.
	statement.close();
	return MaxId;
	}
	catch(Exception e)
	{
		// Errors are printed and reported as "0" instead of an exception.
		System.out.println(e);
		return "0";
	}
	finally
	{
		try { if (statement != null) statement.close(); } catch (Exception e) {}
	}
}

public String getHablaDelegate() {
	return hablaDelegate;
}

public void setHablaDelegate(String hablaDelegate) {
	this.hablaDelegate = hablaDelegate;
}

public String getLeeDelegate() {
	return leeDelegate;
}

public void setLeeDelegate(String leeDelegate) {
	this.leeDelegate = leeDelegate;
}

public String getEscribeDelegate() {
	return escribeDelegate;
}

public void setEscribeDelegate(String escribeDelegate) {
	this.escribeDelegate = escribeDelegate;
}

public String getTraduceDelegate() {
	return traduceDelegate;
}

public void setTraduceDelegate(String traduceDelegate) {
	this.traduceDelegate = traduceDelegate;
}

}
