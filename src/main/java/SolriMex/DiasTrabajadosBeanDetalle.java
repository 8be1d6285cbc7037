/*
 * Holds one detail entry for an employee: type, reason and date as strings, and an hour count. All
 * fields start as null.
 */
package SolriMex;

public class DiasTrabajadosBeanDetalle {

    private String empleado = null;
    private String tipo = null;
    private String motivo = null;
    private String fecha = null;
    private Double horas = null;

    public void setEmpleado(String empleado) {
        this.empleado = empleado;
    }

    public String getEmpleado() {
        return empleado;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getTipo() {
        return tipo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getMotivo() {
        return motivo;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getFecha() {
        return fecha;
    }

    /**
     * The double argument is autoboxed into the Double field.
     */
    public void setHoras(double horas) {
        this.horas = horas;
    }

    /**
     * Unboxes the Double field, so calling this before setHoras throws a NullPointerException.
     */
    public double getHoras() {
        return horas;
    }

}// CLASE
