/*
 * Maps one row of per_constancias_sueldo and writes it through a caller-supplied connection. Its
 * related rows in per_constancias_sueldo_descuentos are removed by deleteAllChilds. The expected
 * order is: get a key from LoadMaxId, pass it to setIdConstancia, fill the amounts, then call
 * insert. Later calls to update and delete locate the row by that same key. ID_CARGO is never
 * taken from the idCargo field; insert and update look it up in per_empleados_admon by employee
 * id.
 */
package EllaVex;

import Tools.GeneralTools;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class beanPerFensaRio {

	/**
	 * All fields are boxed and start as null. Getters that return int or double unbox them, so
	 * calling getIdConstancia or any amount getter before its setter throws NullPointerException,
	 * and insert or update fails the same way.
	 */
	private Integer idConstancia = null;
	private String fecha  = null;
	private String dirigidoA  = null;
	private String idEmpleado  = null;
    private String nombreEmpleado  = null;
	private Double salario  = null;
	private Double bono  = null;
	private Double afp  = null;
	private Double isss  = null;
	private Double renta  = null;
	/**
	 * Neither insert nor update writes this value. They copy ID_CARGO from per_empleados_admon at
	 * write time, so the stored cargo follows the employee's current record.
	 */
	private Integer idCargo = null;
	private Double otrosDescuentos  = null;
	private String idUsuarioCrea  = null;
	private String fechaCrea  = null;
	private String idUsuarioMod  = null;
	private String fechaMod  = null;
	private String TipoConstancia  = null;
	
	public void setTipoConstancia( String TipoConstancia ){
	this.TipoConstancia = TipoConstancia;
	}
	
	public String getTipoConstancia( ){
	return TipoConstancia;
	}
	
	public void setIdConstancia( int idConstancia ){
	this.idConstancia = idConstancia;
	}
	
	public int getIdConstancia( ){
	return idConstancia;
	}
	
	public void setFecha( String fecha ){
	this.fecha = fecha;
	}
	
	public String getFecha( ){
	return fecha;
	}
	
	public void setDirigidoA( String dirigidoA ){
	this.dirigidoA = dirigidoA;
	}
	
	public String getDirigidoA( ){
	return dirigidoA;
	}
	
	public void setIdEmpleado( String idEmpleado ){
	this.idEmpleado = idEmpleado;
	}
	
	public String getIdEmpleado( ){
	return idEmpleado;
	}
	
	public void setSalario( double salario ){
	this.salario = salario;
	}
	
	public double getSalario( ){
	return salario;
	}
	
	public void setBono( double bono ){
	this.bono = bono;
	}
	
	public double getBono( ){
	return bono;
	}
	
	public void setAfp( double afp ){
	this.afp = afp;
	}
	
	public double getAfp( ){
	return afp;
	}
	
	public void setIsss( double isss ){
	this.isss = isss;
	}
	
	public double getIsss( ){
	return isss;
	}
	
	public void setRenta( double renta ){
	this.renta = renta;
	}
	
	public double getRenta( ){
	return renta;
	}
	
	public void setOtrosDescuentos( double otrosDescuentos ){
	this.otrosDescuentos = otrosDescuentos;
	}
	
	public double getOtrosDescuentos( ){
	return otrosDescuentos;
	}
	
	public void setIdUsuarioCrea( String idUsuarioCrea ){
	this.idUsuarioCrea = idUsuarioCrea;
	}
	
	public String getIdUsuarioCrea( ){
	return idUsuarioCrea;
	}
	
	public void setFechaCrea( String fechaCrea ){
	this.fechaCrea = fechaCrea;
	}
	
	public String getFechaCrea( ){
	return fechaCrea;
	}
	
	public void setIdUsuarioMod( String idUsuarioMod ){
	this.idUsuarioMod = idUsuarioMod;
	}
	
	public String getIdUsuarioMod( ){
	return idUsuarioMod;
	}
	
	public void setFechaMod( String fechaMod ){
	this.fechaMod = fechaMod;
	}
	
	public String getFechaMod( ){
	return fechaMod;
	}

	/**
	 * Binds 16 placeholders. idUsuario fills both the creator and modifier columns, and each of
	 * the two timestamps comes from GeneralTools.getTimeStamp. Parameter 15 repeats the employee
	 * id for the ID_CARGO subquery. If the employee has no per_empleados_admon row, standard SQL
	 * stores NULL there, and if the employee has more than one row the database rejects the
	 * insert.
	 */
	public void insert(Connection conn, String idUsuario) throws Exception {
		String sql = "INSERT INTO per_constancias_sueldo(ID_CONSTANCIA,FECHA,DIRIGIDO_A,ID_EMPLEADO,SALARIO,BONO,AFP,ISSS,RENTA,OTROS_DESCUENTOS,ID_USUARIO_CREA,FECHA_CREA,ID_USUARIO_MOD,FECHA_MOD,ID_CARGO,id_empresa)"+ 
				"values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,(SELECT ID_CARGO FROM per_empleados_admon where id_empleado = ?),?)";
         // The statement is prepared before the try, so the finally only ever closes a statement
         // that really exists.
         PreparedStatement stmt = conn.prepareStatement(sql);
         try {
		 stmt.setInt(1, getIdConstancia());
		 stmt.setString(2, getFecha());
		 stmt.setString(3, getDirigidoA());
		 stmt.setString(4, getIdEmpleado());
		 stmt.setDouble(5, getSalario());
		 stmt.setDouble(6, getBono());
		 stmt.setDouble(7, getAfp());
		 stmt.setDouble(8, getIsss());
		 stmt.setDouble(9, getRenta());
		 stmt.setDouble(10, getOtrosDescuentos());
		 stmt.setString(11, idUsuario );
		 // The timestamp is taken through the same connection, so it comes from the database side
		 // rather than the JVM clock.
		 stmt.setString(12, GeneralTools.getTimeStamp(conn));
		 stmt.setString(13, idUsuario );
		 stmt.setString(14, GeneralTools.getTimeStamp(conn));
		 stmt.setString(15, getIdEmpleado());
		 stmt.setString(16, GeneralTools.getIdEmpresa());
         stmt.execute();
         } finally {
         stmt.close(); 
         }
	}

	/**
	 * Placeholder 13 is the WHERE key; binding it first is fine, because only the index matters.
	 * The creator columns and id_empresa are left untouched. If no row has this ID_CONSTANCIA,
	 * nothing changes and no error is raised.
	 */
	public void update(Connection conn, String idUsuario) throws Exception {
		String sql = "UPDATE per_constancias_sueldo SET FECHA = ?,DIRIGIDO_A = ?,ID_EMPLEADO = ?,SALARIO = ?,BONO = ?,AFP = ?,ISSS = ?,RENTA = ?,OTROS_DESCUENTOS = ?,ID_CARGO = (SELECT ID_CARGO FROM per_empleados_admon where id_empleado = ?),ID_USUARIO_MOD = ?,FECHA_MOD = ? WHERE ID_CONSTANCIA = ?"; 
         PreparedStatement stmt = conn.prepareStatement(sql);
         try {
         stmt.setInt(13, getIdConstancia());
		 stmt.setString(1, getFecha());
		 stmt.setString(2, getDirigidoA());
		 stmt.setString(3, getIdEmpleado());
		 stmt.setDouble(4, getSalario());
		 stmt.setDouble(5, getBono());
		 stmt.setDouble(6, getAfp());
		 stmt.setDouble(7, getIsss());
		 stmt.setDouble(8, getRenta());
		 stmt.setDouble(9, getOtrosDescuentos());
		 stmt.setString(10, getIdEmpleado());
		 stmt.setString(11, idUsuario );
		 stmt.setString(12, GeneralTools.getTimeStamp(conn));
         stmt.execute();
         } finally {
         stmt.close(); 
         }
	}
	
	/**
	 * Removes only the header row. Its descuentos rows stay unless deleteAllChilds is also called
	 * with the same id.
	 */
	public void delete(Connection conn) throws Exception {
		String sql = "DELETE FROM per_constancias_sueldo WHERE ID_CONSTANCIA = ?";
		 PreparedStatement stmt = conn.prepareStatement(sql);
		 try {
		 stmt.setInt(1, getIdConstancia());
         stmt.execute();
		 } finally {
         stmt.close(); 
		 }
	}

	/**
	 * Removes every descuento row whose ID_CONSTANCIA equals id. The id is bound as a string,
	 * while the other methods bind ID_CONSTANCIA with setInt.
	 */
	public void deleteAllChilds(Connection conn,String id) throws Exception {
		PreparedStatement stmt = null;

		String sqlPerFensaRioDescuentos = "delete from per_constancias_sueldo_descuentos where ID_CONSTANCIA = ?";
		stmt = conn.prepareStatement(sqlPerFensaRioDescuentos);
		stmt.setString(1, id);  
		stmt.executeUpdate();  
		stmt.close();

	}
	/**
	 * Returns the next key as a string, computed as the current MAX(ID_CONSTANCIA) plus 1. For
	 * example, a highest id of 41 gives "42". On an empty table MAX is NULL and NULL + 1 stays
	 * NULL, so the result is "1". Any exception is printed and turned into "0".
	 */
	public  String LoadMaxId(Connection conn) {
		try {
			Statement stmt = conn.createStatement();
			try {
			String  sql = "Select max(ID_CONSTANCIA)  + 1 as max from per_constancias_sueldo";  
			System.out.println(sql);
			String MaxId = "";
			ResultSet rs = stmt.executeQuery(sql);
			// An aggregate query without GROUP BY returns exactly one row, so this loop reads a
			// single value.
			while (rs.next()) {
				MaxId = rs.getString("max");
			}
	
			// The null test must run before equals. Otherwise an empty table, whose getString
			// returns null, would throw here.
			if (MaxId == null) {
				MaxId = "1";
			}
			if (MaxId.equals("")) {
				MaxId = "1";
			}
	        rs.close();
			return MaxId;
			} finally {
				stmt.close();
			}
	    } catch (Exception e) {
			System.out.println(e);
			// "0" is the failure signal, so a caller should check for it before using the value as
			// a new key.
			return "0";
		}
	}

	public void setIdCargo( Integer idCargo ){
	this.idCargo = idCargo;
	}
	
	public Integer getIdCargo( ){
	return idCargo;
	}
	
	public void setNombreEmpleado( String nombreEmpleado ){
	this.nombreEmpleado = nombreEmpleado;
	}
	
	public String getNombreEmpleado( ){
	return nombreEmpleado;
	}
	
	
}
