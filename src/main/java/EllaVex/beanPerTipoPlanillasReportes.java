/*
 * Maps rows of per_tipo_planillas_reportes, keyed by the string ID_TIPO_PLANILLA_REPORTE, to a
 * mutable object and writes them back through JDBC. Callers set the fields, then insert, update,
 * anular or delete act on the row matching idTipoPlanillaReporte. insert writes the key value held
 * by this object, and LoadMaxId returns one more than the current maximum of that column, which
 * can supply it. nombreTipoPlanilla, codigoReporte and formato are never written by these
 * statements and travel only with the object.
 */
package EllaVex;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class beanPerTipoPlanillasReportes
{
private String idTipoPlanillaReporte=null;
private Integer idTipoPlanilla=null;
private String nombreTipoPlanilla=null;
private String nombreReporte=null;
private String nombreJrxml=null;
private String estado=null;
private String codigoReporte=null;
private String formato;


public beanPerTipoPlanillasReportes()
{
}

public void setIdTipoPlanillaReporte(String idTipoPlanillaReporte) 
{
this.idTipoPlanillaReporte = idTipoPlanillaReporte;
}

public String getIdTipoPlanillaReporte() 
{
return idTipoPlanillaReporte;
}

public void setIdTipoPlanilla(int idTipoPlanilla) 
{
this.idTipoPlanilla = idTipoPlanilla;
}

/**
 * Unboxes the Integer field, so calling this before setIdTipoPlanilla throws NullPointerException;
 * insert and update both call it.
 */
public int getIdTipoPlanilla() 
{
return idTipoPlanilla;
}

public void setNombreTipoPlanilla(String nombreTipoPlanilla) 
{
this.nombreTipoPlanilla = nombreTipoPlanilla;
}

public String getNombreTipoPlanilla() 
{
return nombreTipoPlanilla;
}

public void setNombreReporte(String nombreReporte) 
{
this.nombreReporte = nombreReporte;
}

public String getNombreReporte() 
{
return nombreReporte;
}

public void setNombreJrxml(String nombreJrxml) 
{
this.nombreJrxml = nombreJrxml;
}

public String getNombreJrxml() 
{
return nombreJrxml;
}

public void setEstado(String estado) 
{
this.estado = estado;
}

public String getEstado() 
{
return estado;
}



public void insert(Connection conn, String idUsuario) throws Exception
{
	String sql="";
	sql= "INSERT INTO per_tipo_planillas_reportes(ID_TIPO_PLANILLA_REPORTE,ID_TIPO_PLANILLA,NOMBRE_REPORTE,NOMBRE_JRXML,ESTADO)"
		+ "values(?,?,?,?,?)";

	PreparedStatement stmt = conn.prepareStatement(sql); 
	try
	{
	// The key is bound from this object, so it must be set before insert runs.
	stmt.setString(1, getIdTipoPlanillaReporte());
	stmt.setInt(2, getIdTipoPlanilla());
	stmt.setString(3, getNombreReporte());
	stmt.setString(4, getNombreJrxml());
	stmt.setString(5, getEstado());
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
	sql="UPDATE per_tipo_planillas_reportes SET ID_TIPO_PLANILLA = ?,NOMBRE_REPORTE = ?,NOMBRE_JRXML = ?,ESTADO = ? "
	+"WHERE ID_TIPO_PLANILLA_REPORTE = ?";

	PreparedStatement stmt = conn.prepareStatement(sql); 
	// Binding is by index, so the WHERE key at position 5 may be set before the SET values.
	stmt.setString(5, getIdTipoPlanillaReporte());
	stmt.setInt(1, getIdTipoPlanilla());
	stmt.setString(2, getNombreReporte());
	stmt.setString(3, getNombreJrxml());
	stmt.setString(4, getEstado());
	stmt.execute();
	stmt.close();
}

public void anular(Connection conn) throws Exception
{
	String sql="";
	// Sets activo to 'N' to deactivate the row and leaves it in place, whereas delete removes it.
	sql="update per_tipo_planillas_reportes set activo = 'N' "
				+ "WHERE ID_TIPO_PLANILLA_REPORTE = ?";
	PreparedStatement stmt=conn.prepareStatement(sql);
	stmt.setString(1,getIdTipoPlanillaReporte());
	stmt.execute();
	stmt.close();
}


public void delete(Connection conn) throws Exception
{
	String sql="";
	sql="DELETE FROM per_tipo_planillas_reportes "
				+ "WHERE ID_TIPO_PLANILLA_REPORTE = ?";
	PreparedStatement stmt=conn.prepareStatement(sql);
	stmt.setString(1,getIdTipoPlanillaReporte());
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
	try
	{
	// The database adds 1 to the column maximum, so with a maximum of 41 the value read back is
	// "42"; on an empty table max is NULL.
	String sql="Select max(ID_TIPO_PLANILLA_REPORTE) + 1 as max from per_tipo_planillas_reportes";
	System.out.println(sql);
	ResultSet rs = statement.executeQuery(sql);
	String MaxId="";
	// The aggregate yields a single row, so the loop reads it once; getString returns null for a
	// NULL result.
	while (rs.next()) 
		{
		 MaxId=rs.getString("max");
		}
	// Together with the next check, this turns "no existing rows" into the starting id "1".
	if(MaxId == null)MaxId="1";
	if(MaxId.equals(""))MaxId="1";
	rs.close();
	return MaxId;
	}
	finally
	{
	// The inner finally closes the statement on both the success and the failing path before the
	// outer catch runs.
	statement.close();
	}
	}
	catch(Exception e)
	{
		System.out.println(e);
		return "0";
	}
}

public String getCodigoReporte() {
	return codigoReporte;
}

public void setCodigoReporte(String codigoReporte) {
	this.codigoReporte = codigoReporte;
}

public String getFormato() {
	return formato;
}

public void setFormato(String formato) {
	this.formato = formato;
}

}
