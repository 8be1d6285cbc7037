/*
 * Pairs two column names, nombreColumna and nombreBd, with plain getters and setters. Both start
 * as null, and there is no equality override.
 */
package EllaVex;

public class beansColumnsTable {

    private String nombreColumna;
    private String nombreBd;

    public String getNombreColumna() {
        return nombreColumna;
    }

    public void setNombreColumna(String nombreColumna) {
        this.nombreColumna = nombreColumna;
    }

    public String getNombreBd() {
        return nombreBd;
    }

    public void setNombreBd(String nombreBd) {
        this.nombreBd = nombreBd;
    }

}
