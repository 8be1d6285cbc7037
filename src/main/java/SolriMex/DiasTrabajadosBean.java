/*
 * Holds one employee's worked-time totals for a payroll period, such as days, night hours, daytime
 * and night overtime, holidays, valid days and discounted days, along with the employee's name and
 * department. The setters store values exactly as given, with no checks and nothing derived.
 * Numeric fields start at 0, and the text fields and idPlanillaDia stay null until they are set.
 */
package SolriMex;

public class DiasTrabajadosBean {
    
    private String idEmpleado;
    private String nombreEmpleado;
    private String nombreDepartamento;    
    /**
     * The day and hour totals are doubles, so fractional amounts such as 0.5 of a day are kept as
     * given.
     */
    private double dias;
    private double horasNocturnas;
    private double horasExtrasDiurnas;
    private double horasExtrasNocturnas;
    private double diasFestivos;
    /**
     * dias, diasValidos and diasDescontados are stored independently; nothing here keeps any
     * relation between them.
     */
    private double diasValidos;    
    private double diasDescontados;
    /**
     * Boxed Integer, so it stays null until set; code that unboxes getIdPlanillaDia() into an int
     * before it is set gets a NullPointerException.
     */
    private Integer idPlanillaDia;

    public String getIdEmpleado() {
        return idEmpleado;
    }

    public void setIdEmpleado(String idEmpleado) {
        this.idEmpleado = idEmpleado;
    }

    public String getNombreEmpleado() {
        return nombreEmpleado;
    }

    public void setNombreEmpleado(String nombreEmpleado) {
        this.nombreEmpleado = nombreEmpleado;
    }
    
    public String getNombreDepartamento() {
        return nombreDepartamento;
    }

    public void setNombreDepartamento(String nombreDepartamento) {
        this.nombreDepartamento = nombreDepartamento;
    }    

    public double getDias() {
        return dias;
    }

    public void setDias(double dias) {
        this.dias = dias;
    }

    public double getHorasNocturnas() {
        return horasNocturnas;
    }

    public void setHorasNocturnas(double horasNocturnas) {
        this.horasNocturnas = horasNocturnas;
    }

    public double getHorasExtrasDiurnas() {
        return horasExtrasDiurnas;
    }

    public void setHorasExtrasDiurnas(double horasExtrasDiurnas) {
        this.horasExtrasDiurnas = horasExtrasDiurnas;
    }

    public double getHorasExtrasNocturnas() {
        return horasExtrasNocturnas;
    }

    public void setHorasExtrasNocturnas(double horasExtrasNocturnas) {
        this.horasExtrasNocturnas = horasExtrasNocturnas;
    }

    public double getDiasFestivos() {
        return diasFestivos;
    }

    public void setDiasFestivos(double diasFestivos) {
        this.diasFestivos = diasFestivos;
    }

    public double getDiasValidos() {
        return diasValidos;
    }

    public void setDiasValidos(double diasValidos) {
        this.diasValidos = diasValidos;
    }

    public double getDiasDescontados() {
        return diasDescontados;
    }

    public void setDiasDescontados(double diasDescontados) {
        this.diasDescontados = diasDescontados;
    }

    public Integer getIdPlanillaDia() {
        return idPlanillaDia;
    }

    public void setIdPlanillaDia(Integer idPlanillaDia) {
        this.idPlanillaDia = idPlanillaDia;
    }
}// CLASE
