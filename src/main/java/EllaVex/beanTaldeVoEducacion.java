/*
 * Holds one education entry of an employee and writes it to per_empleados_admon_educacion through
 * a Connection the caller passes in. insert leaves ID_EMPLEADO_EDUCACION to the table. update,
 * anular and delete locate the row by that key, so setIdEmpleadoEducacion must be called before
 * them. nombreEmpleado and nombreNivelEducativo are not written by any SQL here. LoadMaxId
 * computes the next key from the current maximum, but no method in this class calls it.
 */
package EllaVex;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class beanTaldeVoEducacion  {
    /**
     * Boxed fields behind int accessors: each int getter unboxes, so reading idEmpleadoEducacion,
     * idNivelEducativo or anoFinalizacion before its setter throws NullPointerException.
     */
    private Integer idEmpleadoEducacion=null;
    private String idEmpleado=null;
    private String nombreEmpleado=null;
    private String nombreInstitucion=null;
    private Integer idNivelEducativo=null;
    private String nombreNivelEducativo=null;
    /**
     * Bound as plain text into FINALIZADO; the code puts no limit on its values.
     */
    private String finalizado=null;
    private Integer anoFinalizacion=null;
    
    public void setIdEmpleadoEducacion (int idEmpleadoEducacion) {
        this.idEmpleadoEducacion = idEmpleadoEducacion;
    }

    public int getIdEmpleadoEducacion() {
        return idEmpleadoEducacion;
    }

    public void setIdEmpleado(String idEmpleado) {
        this.idEmpleado = idEmpleado;
    }

    public String getIdEmpleado() {
        return idEmpleado;
    }

    public void setNombreEmpleado(String nombreEmpleado) {
        this.nombreEmpleado = nombreEmpleado;
    }

    public String getNombreEmpleado() {
        return nombreEmpleado;
    }

    public void setNombreInstitucion(String nombreInstitucion) {
        this.nombreInstitucion = nombreInstitucion;
    }

    public String getNombreInstitucion() {
        return nombreInstitucion;
    }

    public void setIdNivelEducativo(int idNivelEducativo) {
        this.idNivelEducativo = idNivelEducativo;
    }

    public int getIdNivelEducativo() {
        return idNivelEducativo;
    }

    public void setNombreNivelEducativo(String nombreNivelEducativo) {
        this.nombreNivelEducativo = nombreNivelEducativo;
    }

    public String getNombreNivelEducativo() {
        return nombreNivelEducativo;
    }

    public void setFinalizado(String finalizado) {
        this.finalizado = finalizado;
    }

    public String getFinalizado() {
        return finalizado;
    }

    public void setAnoFinalizacion(int anoFinalizacion) {
        this.anoFinalizacion = anoFinalizacion;
    }

    public int getAnoFinalizacion() {
        return anoFinalizacion;
    }

    
    
    public void insert(Connection conn, String idUsuario) throws Exception {
        // The key column is not listed, so the new row's ID_EMPLEADO_EDUCACION comes from the
        // table, and the bean's key is not filled in afterwards.
        String sql = "INSERT INTO per_empleados_admon_educacion(ID_EMPLEADO,NOMBRE_INSTITUCION,ID_NIVEL_EDUCATIVO,FINALIZADO,ANO_FINALIZACION)values(?,?,?,?,?)";
        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setString(1, getIdEmpleado());
        stmt.setString(2, getNombreInstitucion());
        // The level and the year are unboxed here, so both must have been set or the call throws
        // before execute.
        stmt.setInt(3, getIdNivelEducativo());
        stmt.setString(4, getFinalizado());
        stmt.setInt(5, getAnoFinalizacion());
        stmt.execute();
        stmt.close();
    }
    
    public void update(Connection conn, String idUsuario) throws Exception {
        String sql = "UPDATE per_empleados_admon_educacion SET ID_EMPLEADO = ?,NOMBRE_INSTITUCION = ?,ID_NIVEL_EDUCATIVO = ?,FINALIZADO = ?,ANO_FINALIZACION = ? WHERE ID_EMPLEADO_EDUCACION = ?";
        PreparedStatement stmt = conn.prepareStatement(sql);
        // Parameter 6 is the WHERE key; the explicit indexes make the binding order irrelevant.
        stmt.setInt(6, getIdEmpleadoEducacion());
        stmt.setString(1, getIdEmpleado());
        stmt.setString(2, getNombreInstitucion());
        stmt.setInt(3, getIdNivelEducativo());
        stmt.setString(4, getFinalizado());
        stmt.setInt(5, getAnoFinalizacion());
        stmt.execute();
        stmt.close();
    }
    
    public void anular(Connection conn) throws Exception {
        // Soft delete: only ACTIVO changes to 'N', while delete below removes the row.
        String sql = "update per_empleados_admon_educacion set activo = 'N' WHERE ID_EMPLEADO_EDUCACION = ?";
        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setInt(1, getIdEmpleadoEducacion());
        stmt.execute();
        stmt.close();
    }
    
    public void delete(Connection conn) throws Exception {
        String sql = "DELETE FROM per_empleados_admon_educacion WHERE ID_EMPLEADO_EDUCACION = ?";
        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setInt(1, getIdEmpleadoEducacion());
        stmt.execute();
        stmt.close();
    }
    
    public void deleteAllChilds(Connection conn,String id)  throws Exception {
    
    }
    
    public String LoadMaxId(Connection conn)  {
        try {
            Statement stmt = conn.createStatement();
            // On an empty table MAX is NULL, which the null check maps to "1"; a maximum of 7
            // gives "8".
            String sql = "Select max(ID_EMPLEADO_EDUCACION) + 1 as max from per_empleados_admon_educacion";
            System.out.println(sql);
            String MaxId = "";
            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next()) {
                        MaxId = rs.getString("max");
                }
           if(MaxId == null)
                MaxId = "1";
           if(MaxId.equals(""))
                MaxId = "1";
            rs.close();
            stmt.close();
            return MaxId;
        }
        catch (Exception e) {
            // Errors are printed and returned as "0", never thrown to the caller.
            System.out.println(e);
            return "0";
        }
    }
}
