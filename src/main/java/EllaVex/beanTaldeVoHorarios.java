/*
 * Maps rows of per_empleados_horarios, which link an employee id to a schedule id, to a mutable
 * object and writes them back through JDBC. insert adds a link; update and delete act on the row
 * whose ID_HORARIO_EMPLEADO equals idEmpleadoHorario; LoadMaxId returns one more than that
 * column's maximum. nombreEmpleado and nombreHorario are not written by any statement here.
 */
package EllaVex;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class beanTaldeVoHorarios
{
private Integer idEmpleadoHorario=null;
private String idEmpleado=null;
private Integer idHorario=null;
private String nombreEmpleado=null;
private String nombreHorario=null;


public beanTaldeVoHorarios()
{
}

public void setIdEmpleadoHorario(Integer idEmpleadoHorario) 
{
this.idEmpleadoHorario = idEmpleadoHorario;
}

public Integer getIdEmpleadoHorario() 
{
return idEmpleadoHorario;
}

public void setIdEmpleado(String idEmpleado) 
{
this.idEmpleado = idEmpleado;
}

public String getIdEmpleado() 
{
return idEmpleado;
}

public void setIdHorario(Integer idHorario) 
{
this.idHorario = idHorario;
}

public Integer getIdHorario() 
{
return idHorario;
}


public void setNombreEmpleado(String nombreEmpleado) 
{
this.nombreEmpleado = nombreEmpleado;
}

public String getNombreEmpleado() 
{
return nombreEmpleado;
}

public void setNombreHorario(String nombreHorario) 
{
this.nombreHorario = nombreHorario;
}

public String getNombreHorario() 
{
return nombreHorario;
}



public void insert(Connection conn, String idUsuario) throws Exception
{
	String sql="";
	// ID_HORARIO_EMPLEADO is not supplied, so the new key is left to the database and
	// idEmpleadoHorario is not filled in.
	sql= "INSERT INTO per_empleados_horarios(ID_EMPLEADO,ID_HORARIO)"
		+ "values(?,?)";

	PreparedStatement stmt = conn.prepareStatement(sql); 
	try
	{
	stmt.setString(1, getIdEmpleado());
	// setInt unboxes idHorario, so it must be set or a NullPointerException is thrown before
	// execution.
	stmt.setInt(2, getIdHorario());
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
	sql="UPDATE per_empleados_horarios SET ID_EMPLEADO = ?,ID_HORARIO = ?"
	+"WHERE ID_HORARIO_EMPLEADO = ?";

	PreparedStatement stmt = conn.prepareStatement(sql); 
	try
	{
	// Binding is by index, so the WHERE key at position 3 can be set first; idEmpleadoHorario must
	// be non-null for setInt.
	stmt.setInt(3, getIdEmpleadoHorario());
	stmt.setString(1, getIdEmpleado());
	stmt.setInt(2, getIdHorario());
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
	sql="DELETE FROM per_empleados_horarios "
				+ "WHERE ID_HORARIO_EMPLEADO = ?";
	PreparedStatement stmt=conn.prepareStatement(sql);
	stmt.setInt(1,getIdEmpleadoHorario());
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
	// With a maximum of 7 this returns "8"; an empty table gives NULL, which the checks below turn
	// into "1".
	String sql="Select max(ID_HORARIO_EMPLEADO) + 1 as max from per_empleados_horarios";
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
		System.out.println(e);
		return "0";
	}
}

}
