package EllaVex;

/**
 * Company entry for the company combos: id, name, the connection string of the company's
 * database ("host:port/database", used to reconnect after choosing the company) and department.
 * The combo shows the name; two entries are equal when their ids are equal.
 */
public class beansEmpresas {

    private String id;
    private String nombre;
    private String conexion;
    private String departamento;

    public beansEmpresas(String id, String nombre, String conexion, String departamento) {
        this.id = id;
        this.nombre = nombre;
        this.conexion = conexion;
        this.departamento = departamento;
    }

    public String getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public String getConexion() {
        return conexion;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof beansEmpresas)) {
            return false;
        }
        return java.util.Objects.equals(id, ((beansEmpresas) obj).getId());
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return nombre;
    }
}
