/*
 * Maps one row of per_planillas_log to a mutable object and writes it back through JDBC. Callers
 * fill the fields with setters, then call insert to add a row, or update, anular or delete to act
 * on the row whose ID_LOG equals idLog. Each write method prepares its own statement on the
 * connection it is given and leaves transaction control to the caller. equals and hashCode both
 * depend only on idLog, so two objects for the same row compare equal whatever their other fields
 * hold.
 */
package EllaVex;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Types;

public class beanPerPlanillasLog {

	private Long idLog = null;
	private Integer idPlanilla = null;
	private String nombrePlanilla = null;
	private String estado = null;
	private String fecha = null;
	private String idUsuario = null;

	public beanPerPlanillasLog(String id, String descripcion) {
	}

	public beanPerPlanillasLog() {

	}

	public void setIdLog(Long idLog) {
		this.idLog = idLog;
	}

	public Long getIdLog() {
		return idLog;
	}

	public void setIdPlanilla(Integer idPlanilla) {
		this.idPlanilla = idPlanilla;
	}

	public Integer getIdPlanilla() {
		return idPlanilla;
	}

	public void setNombrePlanilla(String nombrePlanilla) {
		this.nombrePlanilla = nombrePlanilla;
	}

	public String getNombrePlanilla() {
		return nombrePlanilla;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getEstado() {
		return estado;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public String getFecha() {
		return fecha;
	}

	public void setIdUsuario(String idUsuario) {
		this.idUsuario = idUsuario;
	}

	public String getIdUsuario() {
		return idUsuario;
	}

	@Override
	public boolean equals(Object b) {
		// Objects of another type are not equal, and a null idLog on the other object throws
		// NullPointerException.
		if ((b instanceof beanPerPlanillasLog) && (((beanPerPlanillasLog) b).getIdLog().equals(getIdLog())))
			return true;
		else
			return false;
	}

	/**
	 * Uses the same key as equals, and a null idLog hashes to 0 instead of throwing.
	 */
	@Override
	public int hashCode() {
		return idLog == null ? 0 : idLog.hashCode();
	}

	/**
	 * Requires idLog to be set, since it is dereferenced directly.
	 */
	@Override
	public String toString() {
		return idLog.toString();
	}

	public void insert(Connection conn, String idUsuario) throws Exception {
		String sql = "";
		// ID_LOG is left out of the column list, so the new row's key comes from the database and
		// this object's idLog stays as it was.
		sql = "INSERT INTO per_planillas_log(ID_PLANILLA,ESTADO,FECHA,ID_USUARIO)" + "values(?,?,?,?)";

		PreparedStatement stmt = conn.prepareStatement(sql);
		try {
		// setObject with an explicit SQL type binds a null field as SQL NULL rather than failing.
		stmt.setObject(1, getIdPlanilla(), Types.INTEGER);
		stmt.setObject(2, getEstado(), Types.VARCHAR);
		stmt.setObject(3, getFecha(), Types.VARCHAR);
		stmt.setObject(4, getIdUsuario(), Types.VARCHAR);
		stmt.execute();
		} finally {
		stmt.close();
		}
	}

	public void update(Connection conn, String idUsuario) throws Exception {
		String sql = "";
		sql = "UPDATE per_planillas_log SET ID_PLANILLA = ?,ESTADO = ?,FECHA = ?,ID_USUARIO = ? "
				+ "WHERE ID_LOG = ?";

		PreparedStatement stmt = conn.prepareStatement(sql);
		// Parameters bind by index, so setting the WHERE key at position 5 before the SET values
		// is harmless; a null idLog throws NullPointerException when unboxed for setLong.
		stmt.setLong(5, getIdLog());
		stmt.setObject(1, getIdPlanilla(), Types.INTEGER);
		stmt.setObject(2, getEstado(), Types.VARCHAR);
		stmt.setObject(3, getFecha(), Types.VARCHAR);
		stmt.setObject(4, getIdUsuario(), Types.VARCHAR);
		stmt.execute();
		stmt.close();
	}

	public void anular(Connection conn) throws Exception {
		String sql = "";
		// Marks the row inactive through the activo column and keeps it, whereas delete removes
		// it.
		sql = "update per_planillas_log set activo = 'N' " + "WHERE ID_LOG = ?";
		PreparedStatement stmt = conn.prepareStatement(sql);
		stmt.setLong(1, getIdLog());
		stmt.execute();
		stmt.close();
	}

	public void delete(Connection conn) throws Exception {
		String sql = "";
		sql = "DELETE FROM per_planillas_log " + "WHERE ID_LOG = ?";
		PreparedStatement stmt = conn.prepareStatement(sql);
		stmt.setLong(1, getIdLog());
		stmt.execute();
		stmt.close();
	}

	public void deleteAllChilds(Connection conn, String id) throws Exception {

	}

}
