/*
 * Holds one discount row as plain mutable properties: each field has a getter and setter, and
 * nothing is computed or checked here. So monto, saldo and the text cuotas stay consistent only if
 * the code that fills the bean keeps them so. The two boolean flags use get-prefixed accessors,
 * not is-prefixed ones.
 */
package Descuentos;

import java.util.Date;

/**
 * One discount row of the discounts administrator, also used for the discounts to deactivate on
 * re-hire. cuotas is text ("S/L" means no limit).
 */
public class beanDescuentosAdministrador {

    private String idDescuento;
    /**
     * The getter returns this same Date object, so changing the returned value changes the bean's
     * date too.
     */
    private Date fecha;
    private String idEmpleado;
    private String nombreEmpleado;
    private String nombreDescuento;
    private double monto;
    /**
     * Kept as text so a non-numeric marker fits beside installment counts; parse it before doing
     * any arithmetic with it.
     */
    private String cuotas;
    /**
     * No rule here ties saldo to monto; either can be set to any value, including a negative one.
     */
    private double saldo;
    private String estado;
    /**
     * Both flags start false until a setter is called.
     */
    private boolean esCargaMasiva;
    private boolean inactivarEnAlta;

    public String getIdDescuento() {
        return idDescuento;
    }

    public void setIdDescuento(String idDescuento) {
        this.idDescuento = idDescuento;
    }

    public Date getFecha() {
        return fecha;
    }

    public void setFecha(Date fecha) {
        this.fecha = fecha;
    }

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

    public String getNombreDescuento() {
        return nombreDescuento;
    }

    public void setNombreDescuento(String nombreDescuento) {
        this.nombreDescuento = nombreDescuento;
    }

    public double getMonto() {
        return monto;
    }

    public void setMonto(double monto) {
        this.monto = monto;
    }

    public String getCuotas() {
        return cuotas;
    }

    public void setCuotas(String cuotas) {
        this.cuotas = cuotas;
    }

    public double getSaldo() {
        return saldo;
    }

    public void setSaldo(double saldo) {
        this.saldo = saldo;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public boolean getEsCargaMasiva() {
        return esCargaMasiva;
    }

    public void setEsCargaMasiva(boolean esCargaMasiva) {
        this.esCargaMasiva = esCargaMasiva;
    }

    public boolean getInactivarEnAlta() {
        return inactivarEnAlta;
    }

    public void setInactivarEnAlta(boolean inactivarEnAlta) {
        this.inactivarEnAlta = inactivarEnAlta;
    }
}
