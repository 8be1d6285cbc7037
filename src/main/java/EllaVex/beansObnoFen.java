package EllaVex;

/**
 *
 * Clase para guardar el registro de OTROS SALARIOS y asignarlo a un empleado
 *
 */
public class beansObnoFen {

    /**
     * Fields are package-private, so classes in EllaVex can read and write them without
     * the setters. The four amounts are kept separate, and nothing here sums them.
     */
    double obnoFenDeLey = 0;
    double obnoFenIsr = 0;
    double obnoFenSinDescuento = 0;
    double obnoFenSoloTablaRenta = 0;
    /**
     * The id starts as the text "0", not null, so a fresh instance always has an id string.
     */
    String idObnoFen = "0";

    public beansObnoFen() {
    }

    public double getObnoFenDeLey() {
        return obnoFenDeLey;
    }

    public void setObnoFenDeLey(double obnoFenDeLey) {
        this.obnoFenDeLey = obnoFenDeLey;
    }

    public double getObnoFenIsr() {
        return obnoFenIsr;
    }

    public void setObnoFenIsr(double obnoFenIsr) {
        this.obnoFenIsr = obnoFenIsr;
    }

    public double getObnoFenSinDescuento() {
        return obnoFenSinDescuento;
    }

    public void setObnoFenSinDescuento(
            double obnoFenSinDescuento) {
        this.obnoFenSinDescuento = obnoFenSinDescuento;
    }

    public String getIdObnoFen() {
        return idObnoFen;
    }

    public void setIdObnoFen(String idObnoFen) {
        this.idObnoFen = idObnoFen;
    }

    /**
     * @return the obnoFenSoloTablaRenta
     */
    public double getObnoFenSoloTablaRenta() {
        return obnoFenSoloTablaRenta;
    }

    /**
     * @param obnoFenSoloTablaRenta the obnoFenSoloTablaRenta to set
     */
    public void setObnoFenSoloTablaRenta(double obnoFenSoloTablaRenta) {
        this.obnoFenSoloTablaRenta = obnoFenSoloTablaRenta;
    }
}
