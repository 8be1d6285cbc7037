/*
 * Holds one family member of an employee and writes it to per_empleados_admon_familiares through a
 * Connection the caller passes in. insert lets the table supply ID_EMPLEADO_FAMILIAR. update,
 * anular and delete find the row by that key, so setIdEmpleadoFamiliar is needed before them.
 * nombreEmpleado, nombreParentesco and nombreSexo are not written by any SQL here. LoadMaxId
 * computes a next key from the current maximum, yet nothing in the class calls it.
 */
package EllaVex;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class beanTaldeVoFamiliares  {
    /**
     * Boxed fields behind int accessors: getIdEmpleadoFamiliar and getIdParentesco unbox, so
     * reading either before its setter throws NullPointerException.
     */
    private Integer idEmpleadoFamiliar=null;
    private String idEmpleado=null;
    private String nombreEmpleado=null;
    private String nombre=null;
    private Integer idParentesco=null;
    /**
     * Display name for idParentesco; only the id is stored.
     */
    private String nombreParentesco=null;
    /**
     * The birth date is kept as text and bound with setString, unparsed.
     */
    private String fechaNacimiento=null;
    private String sexo=null;
    /**
     * DEPENDIENTE and FALLECIDO receive whatever text the caller set, and the code does not
     * restrict the values.
     */
    private String dependiente=null;
    private String fallecido=null;
    /**
     * Display name for sexo; only sexo itself is written to SEXO.
     */
    private String nombreSexo=null;
    
    public void setIdEmpleadoFamiliar (int idEmpleadoFamiliar) {
        this.idEmpleadoFamiliar = idEmpleadoFamiliar;
    }

    public int getIdEmpleadoFamiliar() {
        return idEmpleadoFamiliar;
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

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getNombre() {
        return nombre;
    }

    public void setIdParentesco(int idParentesco) {
        this.idParentesco = idParentesco;
    }

    public int getIdParentesco() {
        return idParentesco;
    }

    public void setNombreParentesco(String nombreParentesco) {
        this.nombreParentesco = nombreParentesco;
    }

    public String getNombreParentesco() {
        return nombreParentesco;
    }

    public void setFechaNacimiento(String fechaNacimiento) {
        this.fechaNacimiento = fechaNacimiento;
    }

    public String getFechaNacimiento() {
        return fechaNacimiento;
    }

    public void setSexo(String sexo) {
        this.sexo = sexo;
    }

    public String getSexo() {
        return sexo;
    }

    public void setDependiente(String dependiente) {
        this.dependiente = dependiente;
    }

    public String getDependiente() {
        return dependiente;
    }

    public void setFallecido(String fallecido) {
        this.fallecido = fallecido;
    }

    public String getFallecido() {
        return fallecido;
    }

    
    public void insert(Connection conn, String idUsuario) throws Exception {
        // Seven parameters and no key column, so the table supplies ID_EMPLEADO_FAMILIAR, and the
        // bean's key stays as it was.
        String sql = "INSERT INTO per_empleados_admon_familiares(ID_EMPLEADO,NOMBRE,ID_PARENTESCO,FECHA_NACIMIENTO,SEXO,DEPENDIENTE,FALLECIDO)values(?,?,?,?,?,?,?)";
        PreparedStatement stmt = conn.prepareStatement(sql);
        try {
        stmt.setString(1, getIdEmpleado());
        stmt.setString(2, getNombre());
        // An unset relationship id throws here during unboxing; the finally block still closes the
        // statement.
        stmt.setInt(3, getIdParentesco());
        stmt.setString(4, getFechaNacimiento());
        stmt.setString(5, getSexo());
        stmt.setString(6, getDependiente());
        stmt.setString(7, getFallecido());
        stmt.execute();
        } finally {
        stmt.close();
        }
    }
    
    public void update(Connection conn, String idUsuario) throws Exception {
        String sql = "UPDATE per_empleados_admon_familiares SET ID_EMPLEADO = ?,NOMBRE = ?,ID_PARENTESCO = ?,FECHA_NACIMIENTO = ?,SEXO = ?,DEPENDIENTE = ?,FALLECIDO = ? WHERE ID_EMPLEADO_FAMILIAR = ?";
        PreparedStatement stmt = conn.prepareStatement(sql);
        try {
        // Parameter 8 is the WHERE key; the other seven follow the SET list in order, and explicit
        // indexes make binding it first harmless.
        stmt.setInt(8, getIdEmpleadoFamiliar());
        stmt.setString(1, getIdEmpleado());
        stmt.setString(2, getNombre());
        stmt.setInt(3, getIdParentesco());
        stmt.setString(4, getFechaNacimiento());
        stmt.setString(5, getSexo());
        stmt.setString(6, getDependiente());
        stmt.setString(7, getFallecido());
        stmt.execute();
        } finally {
        stmt.close();
        }
    }
    
    public void anular(Connection conn) throws Exception {
        // Soft delete: only ACTIVO becomes 'N', while delete below removes the row.
        String sql = "update per_empleados_admon_familiares set activo = 'N' WHERE ID_EMPLEADO_FAMILIAR = ?";
        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setInt(1, getIdEmpleadoFamiliar());
        stmt.execute();
        stmt.close();
    }
    
    public void delete(Connection conn) throws Exception {
        String sql = "DELETE FROM per_empleados_admon_familiares WHERE ID_EMPLEADO_FAMILIAR = ?";
        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setInt(1, getIdEmpleadoFamiliar());
        stmt.execute();
        stmt.close();
    }
    
    public void deleteAllChilds(Connection conn,String id)  throws Exception {
    
    }
    
    public String LoadMaxId(Connection conn)  {
        try {
            Statement stmt = conn.createStatement();
            // On an empty table MAX is NULL and maps to "1"; a maximum of 12 gives "13".
            String sql = "Select max(ID_EMPLEADO_FAMILIAR) + 1 as max from per_empleados_admon_familiares";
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
            // Any failure is printed and returned as "0" instead of being thrown.
            System.out.println(e);
            return "0";
        }
    }

    public String getNombreSexo() {
        return nombreSexo;
    }

    public void setNombreSexo(String nombreSexo) {
        this.nombreSexo = nombreSexo;
    }
}
