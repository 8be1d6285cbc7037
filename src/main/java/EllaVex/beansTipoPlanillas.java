package EllaVex;

public class beansTipoPlanillas {

    /**
     * The id starts at 0L rather than null. Two instances that never had an id set therefore
     * compare equal.
     */
    private Long idTipoPlanilla = 0L;
    private String nombreTipoPlanilla;
    private String clasificacion;
    private String periodicidad;
    /**
     * The three button flags are Boolean wrappers, so they read null until set.
     */
    private Boolean botonAsistencia;
    private Boolean botonArchivoAfp;
    private Boolean botonArchivoIsss;
    /**
     * The income-tax table id is held as a String here.
     */
    private String idTablaRenta;

    /**
     * The attendance settings are free Strings; this class defines no accepted values for them.
     */
    private String asistenciaConfDias;
    private String asistenciaConfNocturnidad;
    private String asistenciaConfHorasExtrasDiurnas;
    private String asistenciaConfHorasExtrasNocturnas;
    private String asistenciaConfDiasFestivos;
    /**
     * horasDelDia defaults to 8.0 and is one of only two fields with a non-null default.
     * setHorasDelDia accepts null, which replaces that default, so code that unboxes it to double
     * needs a value present.
     */
    private Double horasDelDia=8.0;


    /**
     *
     *        CONSTRUCTORES
     *
     */
    public beansTipoPlanillas() {
    }

    /**
     * Builds an instance that holds only the id. That is enough for equals, which compares the id
     * alone.
     */
    public beansTipoPlanillas(Long idTipoPlanilla) {
        setIdTipoPlanilla(idTipoPlanilla);
    }


    /**
     * @return the idTipoPlanilla
     */
    public Long getIdTipoPlanilla() {
        return idTipoPlanilla;
    }

    /**
     * @param tipo_planilla_id the idTipoPlanilla to set
     */
    public void setIdTipoPlanilla(Long tipo_planilla_id) {
        this.idTipoPlanilla = tipo_planilla_id;
    }

    /**
     * @return the nombreTipoPlanilla
     */
    public String getNombreTipoPlanilla() {
        return nombreTipoPlanilla;
    }

    /**
     * @param tipo_planilla_nombre the nombreTipoPlanilla to set
     */
    public void setNombreTipoPlanilla(String tipo_planilla_nombre) {
        this.nombreTipoPlanilla = tipo_planilla_nombre;
    }

    /**
     * @return the clasificacion
     */
    public String getClasificacion() {
        return clasificacion;
    }

    /**
     * @param clasificacion the clasificacion to set
     */
    public void setClasificacion(String clasificacion) {
        this.clasificacion = clasificacion;
    }

    /**
     * @return the periodicidad
     */
    public String getPeriodicidad() {
        return periodicidad;
    }

    /**
     * @param periodicidad the periodicidad to set
     */
    public void setPeriodicidad(String periodicidad) {
        this.periodicidad = periodicidad;
    }

    /**
     * @return the botonAsistencia
     */
    public Boolean getBotonAsistencia() {
        return botonAsistencia;
    }

    /**
     * @param boton_asistencia the botonAsistencia to set
     */
    public void setBotonAsistencia(Boolean boton_asistencia) {
        this.botonAsistencia = boton_asistencia;
    }

    /**
     * @return the botonArchivoAfp
     */
    public Boolean getBotonArchivoAfp() {
        return botonArchivoAfp;
    }

    /**
     * @param boton_archivo_afp the botonArchivoAfp to set
     */
    public void setBotonArchivoAfp(Boolean boton_archivo_afp) {
        this.botonArchivoAfp = boton_archivo_afp;
    }

    /**
     * @return the botonArchivoIsss
     */
    public Boolean getBotonArchivoIsss() {
        return botonArchivoIsss;
    }

    /**
     * @param boton_archivo_isss the botonArchivoIsss to set
     */
    public void setBotonArchivoIsss(Boolean boton_archivo_isss) {
        this.botonArchivoIsss = boton_archivo_isss;
    }

    /**
     * Equality is by idTipoPlanilla only. It uses Long.equals, which compares values; == on two
     * Long objects compares references and can differ for equal ids outside the small cached
     * range.
     */
    public boolean equals(Object obj) {

        if (obj != null) {
            if (((beansTipoPlanillas) obj).getIdTipoPlanilla().equals(this.getIdTipoPlanilla())) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * The string form is only the payroll type name, so it is null when that name is unset.
     */
    public String toString() {
        return nombreTipoPlanilla;
    }

    /**
     * @return the idTablaRenta
     */
    public String getIdTablaRenta() {
        return idTablaRenta;
    }

    /**
     * @param idTablaRenta the idTablaRenta to set
     */
    public void setIdTablaRenta(String idTablaRenta) {
        this.idTablaRenta = idTablaRenta;
    }

    /**
     * @return the asistenciaConfDias
     */
    public String getAsistenciaConfDias() {
        return asistenciaConfDias;
    }

    /**
     * @param asistenciaConfDias the asistenciaConfDias to set
     */
    public void setAsistenciaConfDias(String asistenciaConfDias) {
        this.asistenciaConfDias = asistenciaConfDias;
    }

    /**
     * @return the asistenciaConfNocturnidad
     */
    public String getAsistenciaConfNocturnidad() {
        return asistenciaConfNocturnidad;
    }

    /**
     * @param asistenciaConfNocturnidad the asistenciaConfNocturnidad to set
     */
    public void setAsistenciaConfNocturnidad(String asistenciaConfNocturnidad) {
        this.asistenciaConfNocturnidad = asistenciaConfNocturnidad;
    }

    /**
     * @return the asistenciaConfHorasExtrasDiurnas
     */
    public String getAsistenciaConfHorasExtrasDiurnas() {
        return asistenciaConfHorasExtrasDiurnas;
    }

    /**
     * @param asistenciaConfHorasExtrasDiurnas the asistenciaConfHorasExtrasDiurnas to set
     */
    public void setAsistenciaConfHorasExtrasDiurnas(String asistenciaConfHorasExtrasDiurnas) {
        this.asistenciaConfHorasExtrasDiurnas = asistenciaConfHorasExtrasDiurnas;
    }

    /**
     * @return the asistenciaConfHorasExtrasNocturnas
     */
    public String getAsistenciaConfHorasExtrasNocturnas() {
        return asistenciaConfHorasExtrasNocturnas;
    }

    /**
     * @param asistenciaConfHorasExtrasNocturnas the asistenciaConfHorasExtrasNocturnas to set
     */
    public void setAsistenciaConfHorasExtrasNocturnas(String asistenciaConfHorasExtrasNocturnas) {
        this.asistenciaConfHorasExtrasNocturnas = asistenciaConfHorasExtrasNocturnas;
    }

    /**
     * @return the asistenciaConfDiasFestivos
     */
    public String getAsistenciaConfDiasFestivos() {
        return asistenciaConfDiasFestivos;
    }

    /**
     * @param asistenciaConfDiasFestivos the asistenciaConfDiasFestivos to set
     */
    public void setAsistenciaConfDiasFestivos(String asistenciaConfDiasFestivos) {
        this.asistenciaConfDiasFestivos = asistenciaConfDiasFestivos;
    }

    /**
     * @return the horasDelDia
     */
    public Double getHorasDelDia() {
        return horasDelDia;
    }

    /**
     * @param horasDelDia the horasDelDia to set
     */
    public void setHorasDelDia(Double horasDelDia) {
        this.horasDelDia = horasDelDia;
    }
}
