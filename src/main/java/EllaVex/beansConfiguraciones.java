/*
 * Holds the company-wide payroll settings as a plain mutable bean. Each field has a getter and
 * setter that store or return the value with no validation, conversion or calculation. Several
 * accessor names end in a digit, and callers must use those exact names. Numeric fields start at
 * zero. The wrapper Boolean fields and most of the later strings start as null until their setters
 * run.
 */
package EllaVex;

/**
 *
 * Clase Beans para guardar los datos de toda la configuración general de la
 * empresa que se utiliza para las planillas
 *
 */
public class beansConfiguraciones {

    /**
     * The explicit zero here and on the amounts below matches Java's default for double, so each
     * amount reads as 0 before any setter is called.
     */
    private double descuentoIsss = 0;

    /**
     * Stores into sumarVacacion, which is declared further down the class; Java lets a method use
     * a field declared later. The parameter is a wrapper, so null is accepted and stored as is.
     */
    public void setSumarVacacion(Boolean sumarVacacion) {
        this.sumarVacacion = sumarVacacion;
    }

    /**
     * Returns the wrapper, which is null until setSumarVacacion is called, so unboxing it to
     * boolean before then throws a NullPointerException.
     */
    public Boolean getSumarVacacion() {
        return sumarVacacion;
    }
    private double topeIsss = 0;
    /**
     * Vacation days and percentage are doubles, so fractional values are stored exactly as given
     * and are never rounded here.
     */
    private double vacacionesDias = 0;
    private double vacacionesPorcentaje = 0;
    private double topeFianza = 0;
    private double valorFianza = 0;
    private double transporte = 0;
    private double cuotaCooperativa = 0;
    private double insaforpPorcentaje = 0;
    private double descuentoIsssPatronal = 0;
    private double topeAguinaldo = 0;
    /**
     * The employer number and bank code start as empty strings rather than null, so callers can
     * call String methods on them before any setter runs.
     */
    private String noPatronal = "";
    private String codigoBac = "";
    /**
     * This is a primitive boolean, so unlike the Boolean wrapper flags below it can never be null
     * and defaults to false.
     */
    private boolean esSalarioVariable = false;
    /**
     * Kept as text; nothing in this bean parses it or checks that it is a date.
     */
    private String fechaLimiteAguinaldo = "";

    /**
     * These fields have no initializer, so the int and the doubles take Java's default of zero.
     */
    private int tipoCalculoDias;
    private double valorHorasNocturnas;
    private double valorDiasFestivos;
    private double valorHorasExtras;
    private double valorHorasExtrasNocturnas;

    /**
     * Starts as null, unlike the string fields above that are given an initial value.
     */
    private String cuentaBancaria;

    /**
     * These caps and the minimum wage start at zero; nothing in this bean compares other amounts
     * against them.
     */
    private double topeInsaforp = 0;
    private double topeIndemnizacion = 0;
    private double salarioMinimoVigente = 0;

    /**
     * This Integer starts at 0 and so is not null by default. idTablaRentaVacaciones is a String
     * with no initializer, so the two table ids differ in both type and default (0 versus null).
     */
    private Integer idTablaRentaAnguinaldo = 0;
    private String calculoVacaciones;
    private String calculoIndemnizacion;
    private String calculoVacacionProporcional;
    private String calculoAguinaldoProporcional;
    /**
     * This and every other Boolean wrapper field have no initializer, so each getter returns null
     * until its setter is called. Callers that unbox these values must set them first or check for
     * null.
     */
    private Boolean bloquearFicheroEmpleadosSalarioDepartamentos;

    private Boolean vacacionesPagarDiasLaborados;

    /**
     * The report names are plain strings and are null until set.
     */
    private String reporteContrato;
    private String reporteCarnet;
    private Boolean sumarVacacion;
    private String idTablaRentaVacaciones;

    private Boolean hacerRecalculoUltimaPlanillaMes;

    /**
     * The trailing digit is part of the method name. The numbered getter and setter pairs run from
     * this one through the employer-number pair, but the fianza value pair has no digit.
     */
    public double getDescuentoIsss0() {
        return descuentoIsss;
    }

    public void setDescuentoIsss0(double descuentoIsss) {
        this.descuentoIsss = descuentoIsss;
    }

    public double getTopeIsss1() {
        return topeIsss;
    }

    public void setTopeIsss1(double topeIsss) {
        this.topeIsss = topeIsss;
    }

    public double getVacacionesDias2() {
        return vacacionesDias;
    }

    public void setVacacionesDias2(double vacacionesDias) {
        this.vacacionesDias = vacacionesDias;
    }

    public double getVacacionesPorcentaje3() {
        return vacacionesPorcentaje;
    }

    public void setVacacionesPorcentaje3(double vacacionesPorcentaje) {
        this.vacacionesPorcentaje = vacacionesPorcentaje;
    }

    public double getTopeFianza4() {
        return topeFianza;
    }

    public void setTopeFianza4(double topeFianza) {
        this.topeFianza = topeFianza;
    }

    /**
     * Unlike the accessors around it, this pair has no numeric suffix.
     */
    public double getValorFianza() {
        return valorFianza;
    }

    public void setValorFianza(double valorFianza) {
        this.valorFianza = valorFianza;
    }

    public double getTransporte6() {
        return transporte;
    }

    public void setTransporte6(double transporte) {
        this.transporte = transporte;
    }

    public double getCuotaCooperativa7() {
        return cuotaCooperativa;
    }

    public void setCuotaCooperativa7(double cuotaCooperativa) {
        this.cuotaCooperativa = cuotaCooperativa;
    }

    public double getInsaforpPorcentaje8() {
        return insaforpPorcentaje;
    }

    public void setInsaforpPorcentaje8(double insaforpPorcentaje) {
        this.insaforpPorcentaje = insaforpPorcentaje;
    }

    public double getDescuentoIsssPatronal9() {
        return descuentoIsssPatronal;
    }

    public void setDescuentoIsssPatronal9(double descuentoIsssPatronal) {
        this.descuentoIsssPatronal = descuentoIsssPatronal;
    }

    public double getTopeAguinaldo10() {
        return topeAguinaldo;
    }

    public void setTopeAguinaldo10(double topeAguinaldo) {
        this.topeAguinaldo = topeAguinaldo;
    }

    public String getNoPatronal11() {
        return noPatronal;
    }

    public void setNoPatronal11(String noPatronal) {
        this.noPatronal = noPatronal;
    }

    public String getCodigoBac() {
        return codigoBac;
    }

    public void setCodigoBac(String codigoBac) {
        this.codigoBac = codigoBac;
    }

    /**
     * Uses the is- prefix because the field is a primitive boolean rather than a wrapper.
     */
    public boolean isEsSalarioVariable() {
        return esSalarioVariable;
    }

    public void setEsSalarioVariable(boolean esSalarioVariable) {
        this.esSalarioVariable = esSalarioVariable;
    }

    public String getFechaLimiteAguinaldo() {
        return fechaLimiteAguinaldo;
    }

    public void setFechaLimiteAguinaldo(String fechaLimiteAguinaldo) {
        this.fechaLimiteAguinaldo = fechaLimiteAguinaldo;
    }

    public int getTipoCalculoDias() {
        return tipoCalculoDias;
    }

    public void setTipoCalculoDias(int tipoCalculoDias) {
        this.tipoCalculoDias = tipoCalculoDias;
    }

    public double getValorHorasNocturnas() {
        return valorHorasNocturnas;
    }

    public void setValorHorasNocturnas(double valorHorasNocturnas) {
        this.valorHorasNocturnas = valorHorasNocturnas;
    }

    public double getValorDiasFestivos() {
        return valorDiasFestivos;
    }

    public void setValorDiasFestivos(double valorDiasFestivos) {
        this.valorDiasFestivos = valorDiasFestivos;
    }

    public double getValorHorasExtras() {
        return valorHorasExtras;
    }

    public void setValorHorasExtras(double valorHorasExtras) {
        this.valorHorasExtras = valorHorasExtras;
    }

    public double getValorHorasExtrasNocturnas() {
        return valorHorasExtrasNocturnas;
    }

    public void setValorHorasExtrasNocturnas(
            double valorHorasExtrasNocturnas) {
        this.valorHorasExtrasNocturnas = valorHorasExtrasNocturnas;
    }

    public String getCuentaBancaria() {
        return cuentaBancaria;
    }

    public void setCuentaBancaria(String cuentaBancaria) {
        this.cuentaBancaria = cuentaBancaria;
    }

    public double getTopeInsaforp() {
        return topeInsaforp;
    }

    public void setTopeInsaforp(double topeInsaforp) {
        this.topeInsaforp = topeInsaforp;
    }

    public double getTopeIndemnizacion() {
        return topeIndemnizacion;
    }

    public void setTopeIndemnizacion(double topeIndemnizacion) {
        this.topeIndemnizacion = topeIndemnizacion;
    }

    public double getSalarioMinimoVigente() {
        return salarioMinimoVigente;
    }

    public void setSalarioMinimoVigente(double salarioMinimoVigente) {
        this.salarioMinimoVigente = salarioMinimoVigente;
    }

    /**
     * Returns 0 unless a setter replaced the value. Because the type is Integer, a null passed to
     * the setter is also returned as null.
     */
    public Integer getIdTablaRentaAnguinaldo() {
        return idTablaRentaAnguinaldo;
    }

    public void setIdTablaRentaAnguinaldo(Integer idTablaRentaAnguinaldo) {
        this.idTablaRentaAnguinaldo = idTablaRentaAnguinaldo;
    }

    public String getCalculoVacaciones() {
        return calculoVacaciones;
    }

    public void setCalculoVacaciones(String calculoVacaciones) {
        this.calculoVacaciones = calculoVacaciones;
    }

    public String getCalculoIndemnizacion() {
        return calculoIndemnizacion;
    }

    public void setCalculoIndemnizacion(String calculoIndemizacion) {
        this.calculoIndemnizacion = calculoIndemizacion;
    }

    public String getCalculoVacacionProporcional() {
        return calculoVacacionProporcional;
    }

    public void setCalculoVacacionProporcional(
            String calculoVacacionProporcional) {
        this.calculoVacacionProporcional = calculoVacacionProporcional;
    }

    public String getCalculoAguinaldoProporcional() {
        return calculoAguinaldoProporcional;
    }

    public void setCalculoAguinaldoProporcional(
            String calculoAguinaldoProporcional) {
        this.calculoAguinaldoProporcional = calculoAguinaldoProporcional;
    }

    /**
     * @return the bloquearFicheroEmpleadosSalarioDepartamentos
     *
     *
     */

    public Boolean getBloquearFicheroEmpleadosSalarioDepartamentos() {
        // Returns the stored wrapper, which may be null if no setter has run.
        return bloquearFicheroEmpleadosSalarioDepartamentos;
    }

    /**
     * @param bloquearFicheroEmpleadosSalarioDepartamentos the
     * bloquearFicheroEmpleadosSalarioDepartamentos to set
     */
    public void setBloquearFicheroEmpleadosSalarioDepartamentos(Boolean bloquearFicheroEmpleadosSalarioDepartamentos) {
        this.bloquearFicheroEmpleadosSalarioDepartamentos = bloquearFicheroEmpleadosSalarioDepartamentos;
    }

    /**
     * @return the vacacionesPagarDiasLaborados
     *
     *
     */
    public Boolean getVacacionesPagarDiasLaborados() {
        // Null until set, like the other wrapper flags.
        return vacacionesPagarDiasLaborados;
    }

    /**
     * @param vacacionesPagarDiasLaborados the vacacionesPagarDiasLaborados to
     * set
     */
    public void setVacacionesPagarDiasLaborados(Boolean vacacionesPagarDiasLaborados) {
        this.vacacionesPagarDiasLaborados = vacacionesPagarDiasLaborados;
    }

    /**
     * @return the reporteContrato
     */
    public String getReporteContrato() {
        return reporteContrato;
    }

    /**
     * @param reporteContrato the reporteContrato to set
     */
    public void setReporteContrato(String reporteContrato) {
        this.reporteContrato = reporteContrato;
    }

    /**
     * @return the reporteCarnet
     */
    public String getReporteCarnet() {
        return reporteCarnet;
    }

    /**
     * @param reporteCarnet the reporteCarnet to set
     */
    public void setReporteCarnet(String reporteCarnet) {
        this.reporteCarnet = reporteCarnet;
    }

    public String getIdTablaRentaVacaciones() {
        return idTablaRentaVacaciones;
    }

    /**
     * Takes the vacation table id as a String, whereas setIdTablaRentaAnguinaldo takes an Integer,
     * so callers convert differently for each.
     */
    public void setIdTablaRentaVacaciones(String idTablaRentaVacaciones) {
        this.idTablaRentaVacaciones = idTablaRentaVacaciones;
    }

    /**
     * @return the hacerRecalculoUltimaPlanillaMes
     */
    public Boolean getHacerRecalculoUltimaPlanillaMes() {
        // Returns null until the setter is called, so check it before using it as a boolean.
        return hacerRecalculoUltimaPlanillaMes;
    }

    /**
     * @param hacerRecalculoUltimaPlanillaMes the hacerRecalculoUltimaPlanillaMes to set
     */
    public void setHacerRecalculoUltimaPlanillaMes(Boolean hacerRecalculoUltimaPlanillaMes) {
        this.hacerRecalculoUltimaPlanillaMes = hacerRecalculoUltimaPlanillaMes;
    }
    
}
