/*
 * Carries one stored document. The constructor sets all four fields and only getters follow, so
 * the values cannot be replaced after creation.
 */
package EllaVex;

import java.sql.Blob;

/**
 * One document of an employee's electronic file: date, id, name and the stored file.
 */
public class beanExpedienteElectronico {

    /**
     * The date is kept as text exactly as given; nothing here parses or validates it.
     */
    private String fechaDocumento;
    private String idDocumento;
    private String nombreDocumento;
    /**
     * The Blob is held as passed, and reading its bytes goes through the JDBC Blob API.
     */
    private Blob documento;

    public beanExpedienteElectronico(String fechaDocumento, String idDocumento, String nombreDocumento, Blob documento) {
        this.fechaDocumento = fechaDocumento;
        this.idDocumento = idDocumento;
        this.nombreDocumento = nombreDocumento;
        this.documento = documento;
    }

    public String getFechaDocumento() {
        return fechaDocumento;
    }

    public String getIdDocumento() {
        return idDocumento;
    }

    public String getNombreDocumento() {
        return nombreDocumento;
    }

    public Blob getDocumento() {
        return documento;
    }
}
