/*
 * Maps rows of per_empleados_admon_referencias, each a reference type, name and phone attached to
 * an employee, to a mutable object and writes them back through JDBC. insert adds a row; update,
 * anular and delete act on the row whose ID_EMPLEADO_REFERENCIA equals idEmpleadoReferencia;
 * LoadMaxId returns one more than that column's maximum. nombreEmpleado is not written by any
 * statement here.
 */
package EllaVex;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class beanTaldeVoReferencias
{
private Integer idEmpleadoReferencia=null;
private String idEmpleado=null;
private String nombreEmpleado=null;
private String tipoReferencia=null;
private String nombre=null;
private String telefono=null;


public beanTaldeVoReferencias()
{
}

public void setIdEmpleadoReferencia(int idEmpleadoReferencia) 
{
this.idEmpleadoReferencia = idEmpleadoReferencia;
}

/**
 * Unboxes the Integer field, so update, anular and delete throw NullPointerException if it was
 * never set.
 */
public int getIdEmpleadoReferencia() 
{
return idEmpleadoReferencia;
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

public void setTipoReferencia(String tipoReferencia) 
{
this.tipoReferencia = tipoReferencia;
}

public String getTipoReferencia() 
{
return tipoReferencia;
}

public void setNombre(String nombre) 
{
this.nombre = nombre;
}

public String getNombre() 
{
return nombre;
}

public void setTelefono(String telefono) 
{
this.telefono = telefono;
}

public String getTelefono() 
{
return telefono;
}

public void insert(Connection conn, String idUsuario) throws Exception
{
	String sql="";
	// The key column is omitted, so the new row's id comes from the database and this call does
	// not set idEmpleadoReferencia.
	sql= "INSERT INTO per_empleados_admon_referencias(ID_EMPLEADO,TIPO_REFERENCIA,NOMBRE,TELEFONO)"
		+ "values(?,?,?,?)";

	PreparedStatement stmt = conn.prepareStatement(sql); 
	stmt.setString(1, getIdEmpleado());
	stmt.setString(2, getTipoReferencia());
	stmt.setString(3, getNombre());
	stmt.setString(4, getTelefono());
	stmt.execute();
	stmt.close();
}

public void update(Connection conn, String idUsuario) throws Exception
{
	String sql="";
	// ID_EMPLEADO is not in the SET list, so an update never moves a reference to another employee
	// even if idEmpleado changed.
	sql="UPDATE per_empleados_admon_referencias SET TIPO_REFERENCIA = ?,NOMBRE = ?,TELEFONO = ? "
	+"WHERE ID_EMPLEADO_REFERENCIA = ?";

	PreparedStatement stmt = conn.prepareStatement(sql); 
	// Parameters bind by index, so position 4, the WHERE key, may be set first.
	stmt.setInt(4, getIdEmpleadoReferencia());
	stmt.setString(1, getTipoReferencia());
	stmt.setString(2, getNombre());
	stmt.setString(3, getTelefono());
	stmt.execute();
	stmt.close();
}

public void anular(Connection conn) throws Exception
{
	String sql="";
	// Deactivates by writing 'N' to activo and keeps the row, whereas delete removes it.
	sql="update per_empleados_admon_referencias set activo = 'N' "
				+ "WHERE ID_EMPLEADO_REFERENCIA = ?";
	PreparedStatement stmt=conn.prepareStatement(sql);
	stmt.setInt(1,getIdEmpleadoReferencia());
	stmt.execute();
	stmt.close();
}


public void delete(Connection conn) throws Exception
{
	String sql="";
	sql="DELETE FROM per_empleados_admon_referencias "
				+ "WHERE ID_EMPLEADO_REFERENCIA = ?";
	PreparedStatement stmt=conn.prepareStatement(sql);
	stmt.setInt(1,getIdEmpleadoReferencia());
	stmt.execute();
	stmt.close();
}

public void deleteAllChilds(Connection conn,String id) throws Exception
{

}



public String LoadMaxId(Connection conn)
{
	try
	{
	Statement statement = conn.createStatement();
	// With a maximum of 3 the result is "4"; an empty table gives NULL, which the checks below
	// turn into "1".
	String sql="Select max(ID_EMPLEADO_REFERENCIA) + 1 as max from per_empleados_admon_referencias";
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
	statement.close();
	return MaxId;
	}
	catch(Exception e)
	{
		// Any failure is printed to standard output and reported as "0" instead of thrown.
		System.out.println(e);
		return "0";
	}
}

}
