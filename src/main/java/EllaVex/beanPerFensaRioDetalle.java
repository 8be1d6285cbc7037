/*
 * Maps rows of per_constancias_sueldo_descuentos, each tied to a parent constancia by
 * ID_CONSTANCIA. Insert picks its own key through LoadMaxId. Update and delete instead locate the
 * row by the idConstanciaDescuento field, which must be set first. All boxed fields start null,
 * and their primitive getters throw NullPointerException until a value is set.
 */
package EllaVex;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class beanPerFensaRioDetalle {

	private Integer idConstanciaDescuento = null;
	private Integer idConstancia = null;
	private String descripcionDescuento  = null;
	private Double montoDescuento  = null;
	
	public void setIdConstanciaDescuento( int idConstanciaDescuento ){
	this.idConstanciaDescuento = idConstanciaDescuento;
	}
	
	public int getIdConstanciaDescuento( ){
	return idConstanciaDescuento;
	}
	
	public void setIdConstancia( int idConstancia ){
	this.idConstancia = idConstancia;
	}
	
	public int getIdConstancia( ){
	return idConstancia;
	}
	
	public void setDescripcionDescuento( String descripcionDescuento ){
	this.descripcionDescuento = descripcionDescuento;
	}
	
	public String getDescripcionDescuento( ){
	return descripcionDescuento;
	}
	
	public void setMontoDescuento( double montoDescuento ){
	this.montoDescuento = montoDescuento;
	}
	
	public double getMontoDescuento( ){
	return montoDescuento;
	}

	public void insert(Connection conn, String idUsuario) throws Exception {
		String sql = "INSERT INTO per_constancias_sueldo_descuentos(ID_CONSTANCIA_DESCUENTO,ID_CONSTANCIA,DESCRIPCION_DESCUENTO,MONTO_DESCUENTO)"+
				"values(?,?,?,?)";
         PreparedStatement stmt = conn.prepareStatement(sql);
         // The new key comes from LoadMaxId, not from idConstanciaDescuento, and the field is not
         // updated with it. To update or delete this object's row afterwards, call
         // setIdConstanciaDescuento with the generated key first. If LoadMaxId fails it returns
         // "0", so the row is inserted with key 0.
         stmt.setInt(1, Integer.parseInt(LoadMaxId(conn)));
		 stmt.setInt(2, getIdConstancia());
		 stmt.setString(3, getDescripcionDescuento());
		 stmt.setDouble(4, getMontoDescuento());
         stmt.execute();
		 stmt.close(); 
	}

	/**
	 * ID_CONSTANCIA is in the SET clause, so this can move a descuento to a different parent
	 * constancia.
	 */
	public void update(Connection conn, String idUsuario) throws Exception {
		String sql = "UPDATE per_constancias_sueldo_descuentos SET ID_CONSTANCIA = ?,DESCRIPCION_DESCUENTO = ?,MONTO_DESCUENTO = ? WHERE ID_CONSTANCIA_DESCUENTO = ?"; 
         PreparedStatement stmt = conn.prepareStatement(sql);
         stmt.setInt(4, getIdConstanciaDescuento());
		 // Binding order does not matter, only the indexes do. Index 4 is the WHERE key, and 1 to
		 // 3 follow the column order of the SET clause.
		 stmt.setInt(1, getIdConstancia());
		 stmt.setString(2, getDescripcionDescuento());
		 stmt.setDouble(3, getMontoDescuento());
         stmt.execute();
         stmt.close(); 
	}
	
	public void delete(Connection conn) throws Exception {
		String sql = "DELETE FROM per_constancias_sueldo_descuentos WHERE ID_CONSTANCIA_DESCUENTO = ?";
		 PreparedStatement stmt = conn.prepareStatement(sql);
		 stmt.setInt(1, getIdConstanciaDescuento());
         stmt.execute();
         stmt.close(); 
	}

	public void deleteAllChilds(Connection conn,String id) throws Exception {
		
		
	}
	
	/**
	 * Works like the parent class's LoadMaxId, but over ID_CONSTANCIA_DESCUENTO. An empty table
	 * gives "1", a highest id of 7 gives "8", and any exception gives "0".
	 */
	public  String LoadMaxId(Connection conn) {
		try {
			Statement stmt = conn.createStatement();
			String  sql = "Select max(ID_CONSTANCIA_DESCUENTO)  + 1 as max from per_constancias_sueldo_descuentos";  
			System.out.println(sql);
			String MaxId = "";
			ResultSet rs = stmt.executeQuery(sql);
			while (rs.next()) {
				MaxId = rs.getString("max");
			}
	
			// This check has to come before equals, since an empty table yields a null string.
			if (MaxId == null) {
				MaxId = "1";
			}
			if (MaxId.equals("")) {
				MaxId = "1";
			}
	        rs.close();
			stmt.close();
			return MaxId;
	    } catch (Exception e) {
			System.out.println(e);
			return "0";
		}
	}
	
}
