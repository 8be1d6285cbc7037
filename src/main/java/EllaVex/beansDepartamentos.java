/*
 * Holds one department record: its id and name, plus the id and name of a parent department, all
 * as strings. Equality is decided by id alone and toString returns only the name. A display that
 * calls toString therefore shows the name, while comparisons match records by id.
 */
package EllaVex;

/**
 *
 * Clase para guardar los registros de los departamentos
 *
 */
public class beansDepartamentos {


    private String id;
    private String nombre;
    private String idPadre;
    private String nombrePadre;


    /**
     * Leaves all four fields null; fill them in with the setters.
     */
    public beansDepartamentos() {

    }
    
    public beansDepartamentos(String id, String nombre, String idPadre, String nombrePadre) {
        this.id = id;
        this.nombre = nombre;
        this.idPadre = idPadre;
        this.nombrePadre = nombrePadre;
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

    /**
     * Returns true only when obj is a beansDepartamentos whose id is non-null and equal to this
     * id. Names and parent fields are ignored, and a null obj fails the instanceof test and gives
     * false.
     */
    public boolean equals(Object obj) {

        if (obj instanceof beansDepartamentos) {
            if (((beansDepartamentos) obj).getId() != null && ((beansDepartamentos) obj).getId().equals(this.getId())) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns the name, which is null if it was never set.
     */
    public String toString() {
        return nombre;
    }

    /**
     * @return the idPadre
     */
    public String getIdPadre() {
        return idPadre;
    }

    /**
     * @param idPadre the idPadre to set
     */
    public void setIdPadre(String idPadre) {
        this.idPadre = idPadre;
    }

    /**
     * @return the nombrePadre
     */
    public String getNombrePadre() {
        return nombrePadre;
    }

    /**
     * @param nombrePadre the nombrePadre to set
     */
    public void setNombrePadre(String nombrePadre) {
        this.nombrePadre = nombrePadre;
    }
}
