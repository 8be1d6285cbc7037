package EllaVex;

/**
 * Generic row with a numeric id and a name (cargos, tipos de bono, proyectos).
 */
public class beansGenerico {

    private int id;
    private String nombre;

    public beansGenerico(int id, String nombre) {
        this.id = id;
        this.nombre = nombre;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
}
