/*
 * Maps one row of per_vacaciones_descuentos to fields and writes it with plain JDBC on a
 * connection the caller supplies. insert adds that row plus a matching row in
 * per_descuentos_empleado_admon_abonos, update and delete find the row by idVacacionDescuento, and
 * LoadMaxId proposes the next id as the current maximum plus one. Each setter must run before any
 * SQL method that reads its field, because the getters unbox the Integer and Double fields.
 */
package EllaVex;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class beanPerVacacionesDescuentos {

	/**
	 * These start as null. The int and double getters unbox them, so reading a field that was
	 * never set throws NullPointerException.
	 */
	private Integer idVacacionDescuento = null;
	private Integer idVacacion = null;
	private Integer correlativo = null;
	private Double montoAbono = null;
        /**
         * Kept only in memory; none of the SQL in this class reads or writes it.
         */
        private String nombreDescuento      = null;

	public void setIdVacacionDescuento(int idVacacionDescuento){
		this.idVacacionDescuento = idVacacionDescuento;
	}

	public int getIdVacacionDescuento(){
		return idVacacionDescuento;
	}

	public void setIdVacacion(int idVacacion){
		this.idVacacion = idVacacion;
	}

	public int getIdVacacion(){
		return idVacacion;
	}

	public void setCorrelativo(int correlativo){
		this.correlativo = correlativo;
	}

	public int getCorrelativo(){
		return correlativo;
	}

	public void setMontoAbono(double montoAbono){
		this.montoAbono = montoAbono;
	}

	public double getMontoAbono(){
		return montoAbono;
	}


	/**
	 * Runs two separate statements. Whether both rows commit together depends on the auto-commit
	 * setting of conn, which this method leaves unchanged. ID_VACACION_DESCUENTO is not bound
	 * here.
	 */
	public void insert(Connection conn,String fecha) throws Exception {

            String sql = "";

            sql = "INSERT INTO per_vacaciones_descuentos(ID_VACACION,CORRELATIVO,MONTO_ABONO)values(?,?,?)";
                PreparedStatement stmt = conn.prepareStatement(sql);

                stmt.setInt(1, getIdVacacion());
		stmt.setInt(2, getCorrelativo());
		stmt.setDouble(3, getMontoAbono());

                stmt.execute();

                stmt.close();
             sql = "INSERT INTO per_descuentos_empleado_admon_abonos(ID_VACACION,CORRELATIVO,MONTO_ABONO,FECHA_ABONO,COMENTARIOS)values(?,?,?,?,?)";

                stmt = conn.prepareStatement(sql);
                stmt.setInt(1, getIdVacacion());
		stmt.setInt(2, getCorrelativo());
		stmt.setDouble(3, getMontoAbono());
                stmt.setString(4, fecha);
                // The comment text is built from the vacation id, so an idVacacion of 15 gives
                // ABONO POR VACACIONES BOLETA #15.
                stmt.setString(5, "ABONO POR VACACIONES BOLETA #"+getIdVacacion());

                stmt.execute();
                stmt.close();
        }

	public void update(Connection conn,String idUsuario) throws Exception {

            String sql = "UPDATE per_vacaciones_descuentos SET ID_VACACION = ?,CORRELATIVO = ?,MONTO_ABONO = ? WHERE ID_VACACION_DESCUENTO = ?";
                PreparedStatement stmt = conn.prepareStatement(sql);

                // Parameters are bound by index, so binding the WHERE key first does not change
                // the order of the SQL placeholders.
                stmt.setInt(4, getIdVacacionDescuento());
		stmt.setInt(1, getIdVacacion());
		stmt.setInt(2, getCorrelativo());
		stmt.setDouble(3, getMontoAbono());

                stmt.execute();
                stmt.close();
        }

	public void delete(Connection conn) throws Exception {

            String sql = "DELETE FROM per_vacaciones_descuentos WHERE ID_VACACION_DESCUENTO = ?";
                PreparedStatement stmt = conn.prepareStatement(sql);

                stmt.setInt(1, getIdVacacionDescuento());

                stmt.execute();
                stmt.close();
		}

        public void deleteAllChilds(Connection conn,String id)throws Exception{


                
         }

  public String LoadMaxId(Connection conn) {
        Statement stmt = null;
        ResultSet rs = null;
        try {
            stmt = conn.createStatement();
            // On an empty table MAX is NULL, and NULL + 1 stays NULL, which the null check below
            // turns into 1. With a stored maximum of 41 the result is 42.
            String sql = "Select max(ID_VACACION_DESCUENTO)  + 1 as max from "
                    + "per_vacaciones_descuentos";

            System.out.println(sql);
            String MaxId = "";
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                MaxId = rs.getString("max");
            }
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
            // Any exception is printed and 0 is returned, so callers can tell a failure apart from
            // the empty-table result of 1.
            return "0";
        } finally {
            // On success both were already closed above, and closing a closed JDBC result set or
            // statement has no effect.
            try { if (rs != null) rs.close(); } catch (Exception e) { }
            try { if (stmt != null) stmt.close(); } catch (Exception e) { }
        }
    }

    public String getNombreDescuento() {
        return nombreDescuento;
    }

    public void setNombreDescuento(String nombreDescuento) {
        this.nombreDescuento = nombreDescuento;
    }

}
