/*
 * Holds one work-experience entry of an employee and writes it to per_empleados_admon_exp_laboral
 * through a Connection the caller passes in. insert leaves ID_EMPLEADO_LABORAL to the table.
 * update, anular and delete find the row by that key, so setIdEmpleadoLaboral must come first.
 * Dates travel as strings, and nombreEmpleado and nombreTipo are not stored by any SQL here.
 * LoadMaxId derives a next key but is not called within the class.
 */
package EllaVex;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class beanTaldeVoExpLaboral  {
    /**
     * Boxed key behind int accessors: getIdEmpleadoLaboral unboxes, so calling update, anular or
     * delete before setting it throws NullPointerException.
     */
    private Integer idEmpleadoLaboral=null;
    private String idEmpleado=null;
    private String nombreEmpleado=null;
    private String nombreEmpresa=null;
    private String tipo=null;
    /**
     * Start and end dates are kept as text and bound with setString, so the database gets the
     * caller's exact string; nothing here parses or formats it.
     */
    private String fechaInicio=null;
    private String fechaFin=null;
    /**
     * Display name that goes with tipo; no SQL here writes it.
     */
    private String nombreTipo=null;
    
    public void setIdEmpleadoLaboral (int idEmpleadoLaboral) {
        this.idEmpleadoLaboral = idEmpleadoLaboral;
    }

    public int getIdEmpleadoLaboral() {
        return idEmpleadoLaboral;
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

    public void setNombreEmpresa(String nombreEmpresa) {
        this.nombreEmpresa = nombreEmpresa;
    }

    public String getNombreEmpresa() {
        return nombreEmpresa;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getTipo() {
        return tipo;
    }

    public void setFechaInicio(String fechaInicio) {
        this.fechaInicio = fechaInicio;
    }

    public String getFechaInicio() {
        return fechaInicio;
    }

    public void setFechaFin(String fechaFin) {
        this.fechaFin = fechaFin;
    }

    public String getFechaFin() {
        return fechaFin;
    }

    
    public void insert(Connection conn, String idUsuario) throws Exception {
        // The key column is absent, so the table supplies ID_EMPLEADO_LABORAL, and the bean's key
        // is not updated afterwards.
        String sql = "INSERT INTO per_empleados_admon_exp_laboral(ID_EMPLEADO,NOMBRE_EMPRESA,TIPO,FECHA_INICIO,FECHA_FIN)values(?,?,?,?,?)";
        PreparedStatement stmt = conn.prepareStatement(sql);
        try {
        stmt.setString(1, getIdEmpleado());
        stmt.setString(2, getNombreEmpresa());
        stmt.setString(3, getTipo());
        stmt.setString(4, getFechaInicio());
        stmt.setString(5, getFechaFin());
        stmt.execute();
        } finally {
        stmt.close();
        }
    }
    
    public void update(Connection conn, String idUsuario) throws Exception {
        String sql = "UPDATE per_empleados_admon_exp_laboral SET ID_EMPLEADO = ?,NOMBRE_EMPRESA = ?,TIPO = ?,FECHA_INICIO = ?,FECHA_FIN = ? WHERE ID_EMPLEADO_LABORAL = ?";
        PreparedStatement stmt = conn.prepareStatement(sql);
        try {
        // Parameter 6 is the WHERE key; explicit indexes make binding it first harmless.
        stmt.setInt(6, getIdEmpleadoLaboral());
        stmt.setString(1, getIdEmpleado());
        stmt.setString(2, getNombreEmpresa());
        stmt.setString(3, getTipo());
        stmt.setString(4, getFechaInicio());
        stmt.setString(5, getFechaFin());
        stmt.execute();
        } finally {
        stmt.close();
        }
    }
    
    public void anular(Connection conn) throws Exception {
        // Soft delete: the row stays with ACTIVO set to 'N', while delete below removes it.
        String sql = "update per_empleados_admon_exp_laboral set activo = 'N' WHERE ID_EMPLEADO_LABORAL = ?";
        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setInt(1, getIdEmpleadoLaboral());
        stmt.execute();
        stmt.close();
    }
    
    public void delete(Connection conn) throws Exception {
        String sql = "DELETE FROM per_empleados_admon_exp_laboral WHERE ID_EMPLEADO_LABORAL = ?";
        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setInt(1, getIdEmpleadoLaboral());
        stmt.execute();
        stmt.close();
    }
    
    public void deleteAllChilds(Connection conn,String id)  throws Exception {
    
    }
    
    public String LoadMaxId(Connection conn)  {
        try {
            Statement stmt = conn.createStatement();
            // On an empty table MAX is NULL and maps to "1"; a maximum of 15 gives "16".
            String sql = "Select max(ID_EMPLEADO_LABORAL) + 1 as max from per_empleados_admon_exp_laboral";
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
            // Failures are printed and returned as "0" rather than thrown.
            System.out.println(e);
            return "0";
        }
    }

    public String getNombreTipo() {
        return nombreTipo;
    }

    public void setNombreTipo(String nombreTipo) {
        this.nombreTipo = nombreTipo;
    }
}
