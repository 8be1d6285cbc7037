package EllaVex;

/**
 * Generic entry with a text id and a name, used mostly as a combo item. The combo shows the name;
 * two entries are equal when their ids are equal, so setSelectedItem(new
 * beansGenericoString(id, "")) selects the entry with that id.
 */
public class beansGenericoString {

    private String id;
    private String nombre;

    public beansGenericoString() {
    }

    public beansGenericoString(String id, String nombre) {
        this.id = id;
        this.nombre = nombre;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof beansGenericoString)) {
            return false;
        }
        return java.util.Objects.equals(id, ((beansGenericoString) obj).getId());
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
