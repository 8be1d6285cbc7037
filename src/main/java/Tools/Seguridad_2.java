package Tools;

import java.sql.Connection;
import java.sql.PreparedStatement;

/**
 * Audit trail: GuardarTransaccion writes one row per audited action into per_bitacora
 * (id_bitacora auto-increment, id_registro, detalle, descripcion, id_usuario, fecha).
 */
public class Seguridad_2 {

    /**
     * Records that idUsuario did descripcion (e.g. "Eliminación de Servicio") on the record id. A
     * failure is only printed, so the action already done is not reported as failed.
     */
    public void GuardarTransaccion(String id, String detalle, String descripcion, String idUsuario, Connection conn) {
        String sql = "INSERT INTO per_bitacora (id_registro, detalle, descripcion, id_usuario, fecha) VALUES (?, ?, ?, ?, NOW())";
        try (PreparedStatement stmt = conn.prepareStatement(sql)) {
            stmt.setString(1, id);
            stmt.setString(2, detalle);
            stmt.setString(3, descripcion);
            stmt.setString(4, idUsuario);
            stmt.executeUpdate();
            stmt.close();
        } catch (Exception e) {
            System.out.println(e);
        }
    }
}
