/*
 * Holds one work schedule: an id, a name, and start and end times, each time paired with a period
 * string, all as text. Equality is decided by id alone. toString builds a one-line label from the
 * name and the four time fields. The class implements Serializable, so its String fields can be
 * written with Java serialization.
 */
package EllaVex;

import java.io.Serializable;

public class beansHorarios implements Serializable {
    
    private String idHorario;
    
    private String nombreHorario;
    
    private String horaInicio;
    private String horaFin;
    private String periodoInicio;
    private String periodoFin;
    
    /**
     * Assigns the id and name directly but sends the four time values through their setters, which
     * only store them.
     */
    public beansHorarios(String id, String nombre, String horaInicio, String horaFin, String periodoInicio, String periodoFin) {
        idHorario = id;
        nombreHorario = nombre;
        setHoraInicio(horaInicio);
        setHoraFin(horaFin);
        setPeriodoInicio(periodoInicio);
        setPeriodoFin(periodoFin);
    }
    
    /**
     * Sets only the id and leaves the name and times null. Such an object still compares by id,
     * but toString prints null in each empty slot.
     */
    public beansHorarios(String id) {
        idHorario = id;
    }
    
    public beansHorarios() {
    }
    
    public String getIdHorario() {
        return idHorario;
    }
    
    public void setIdHorario(String id) {
        idHorario = id;
    }
    
    public String getNombreHorario() {
        return nombreHorario;
    }
    
    public void setNombreHorario(String nombre) {
        nombreHorario = nombre;
    }
    
    /**
     * Casts obj to beansHorarios and returns true only when its id is non-null and equal to this
     * id. A null obj, or a null id on obj, gives false.
     */
    public boolean equals(Object obj) {

        if (obj != null) {
            if (((beansHorarios) obj).getIdHorario() != null) {
                    if(((beansHorarios) obj).getIdHorario().equals(this.getIdHorario())){
                        return true;
                    }else{
                        return false;
                    }
            }
            else {
                    return false;
                }
        } else {
            return false;
        }
    }
    
    
    
    /**
     * For example, name Diurno from 7:00 AM to 3:00 PM gives "Diurno (7:00 AM - 3:00 PM)". String
     * concatenation writes any unset field as null.
     */
    public String toString() {
        return nombreHorario + " (" + this.horaInicio + " " + this.periodoInicio + " - " + this.horaFin + " " + this.periodoFin + ")";
    }

    /**
     * @return the horaInicio
     */
    public String getHoraInicio() {
        return horaInicio;
    }

    /**
     * @param horaInicio the horaInicio to set
     */
    public void setHoraInicio(String horaInicio) {
        this.horaInicio = horaInicio;
    }

    /**
     * @return the horaFin
     */
    public String getHoraFin() {
        return horaFin;
    }

    /**
     * @param horaFin the horaFin to set
     */
    public void setHoraFin(String horaFin) {
        this.horaFin = horaFin;
    }

    /**
     * @return the periodoInicio
     */
    public String getPeriodoInicio() {
        return periodoInicio;
    }

    /**
     * @param periodoInicio the periodoInicio to set
     */
    public void setPeriodoInicio(String periodoInicio) {
        this.periodoInicio = periodoInicio;
    }

    /**
     * @return the periodoFin
     */
    public String getPeriodoFin() {
        return periodoFin;
    }

    /**
     * @param periodoFin the periodoFin to set
     */
    public void setPeriodoFin(String periodoFin) {
        this.periodoFin = periodoFin;
    }
    
    
}
