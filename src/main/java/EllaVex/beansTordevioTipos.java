/*
 * Holds one record keyed by idTipoIncapacidad: a name, the number of days the company pays, and
 * two company-paid percentages. equals and hashCode both use only the id and handle a null id the
 * same way. As a result, instances stay consistent when used in hash-based collections.
 */
package EllaVex;

public class beansTordevioTipos {
    
    private String idTipoIncapacidad;
    private String nombreTipoIncapidad;
    private Integer diasPagoEmpresa;
    /**
     * Both percentages are Double wrappers with no initializer, so they are null until set, and
     * nothing here checks their range.
     */
    private Double porcentajePagaEmpresa;
    private Double porcentajePagaEmpresaPosterior;

    public void setPorcentajePagaEmpresaPosterior(Double porcentajePagaEmpresaPosterior) {
        this.porcentajePagaEmpresaPosterior = porcentajePagaEmpresaPosterior;
    }

    public Double getPorcentajePagaEmpresaPosterior() {
        return porcentajePagaEmpresaPosterior;
    }

    public void setPorcentajePagaEmpresa(Double porcentajePagaEmpresa) {
        this.porcentajePagaEmpresa = porcentajePagaEmpresa;
    }

    public Double getPorcentajePagaEmpresa() {
        return porcentajePagaEmpresa;
    }
    
    public beansTordevioTipos() {
        
    }

    /**
     * Takes diasPagoEmpresa as a primitive int, which is boxed into the Integer field. Both
     * percentages stay null.
     */
    public beansTordevioTipos(String idTipoIncapacidad, String nombreTipoIncapidad, int diasPagoEmpresa) {
        setIdTipoIncapacidad(idTipoIncapacidad);
        setNombreTipoIncapidad(nombreTipoIncapidad);
        setDiasPagoEmpresa(diasPagoEmpresa);
    }

    /** getter para el campo id 
    * @return 
    */
    public String getIdTipoIncapacidad() {
        return idTipoIncapacidad;
    }

    /** setter para el campo id 
    * @param id 
    */
    public void setIdTipoIncapacidad(String id) {
        this.idTipoIncapacidad = id;
    }

    /** getter para el campo nombreTipoIncapidad 
    * @return 
    */
    public String getNombreTipoIncapidad() {
        return nombreTipoIncapidad;
    }

    /** setter para el campo nombreTipoIncapidad 
    * @param nombreTipoIncapidad 
    */
    public void setNombreTipoIncapidad(String nombreTipoIncapidad) {
        this.nombreTipoIncapidad = nombreTipoIncapidad;
    }

    /** getter para el campo diasPagoEmpresa 
    * @return 
    */
    public Integer getDiasPagoEmpresa() {
        return diasPagoEmpresa;
    }

    /** setter para el campo diasPagoEmpresa 
    * @param diasPagoEmpresa 
    */
    public void setDiasPagoEmpresa(Integer diasPagoEmpresa) {
        this.diasPagoEmpresa = diasPagoEmpresa;
    }

    /**
     * Compares ids in a null-safe way: two null ids are equal, and a null id never equals a
     * non-null one. Any object that is not a beansTordevioTipos, including null, gives false.
     */
    public boolean equals(Object obj) {

        if (obj instanceof beansTordevioTipos) {
            String otroId = ((beansTordevioTipos) obj).getIdTipoIncapacidad();
            if (otroId == null ? this.getIdTipoIncapacidad() == null : otroId.equals(this.getIdTipoIncapacidad())) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns 0 for a null id and the id's own hash otherwise, which matches equals so that equal
     * objects share a hash code.
     */
    public int hashCode() {
        return getIdTipoIncapacidad() == null ? 0 : getIdTipoIncapacidad().hashCode();
    }

    /**
     * Returns the name, which is null when the object was built with the no-argument constructor
     * and the name was never set.
     */
    public String toString() {
        return getNombreTipoIncapidad();
    }
}
