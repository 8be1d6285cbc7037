/*
 * Maps one configurable employee field to a row of per_empleados_admon_campos_config, and stores
 * an employee's value for such a field in per_empleados_admon_campos, using a JDBC Connection the
 * caller passes in. One instance serves both roles. idTaldeVoCampo selects the config row for
 * update, anular and delete. idEmpleadoAdmonCampoConfig, idEmpleado and valor feed insertCampos.
 * insert ignores idTaldeVoCampo and asks LoadMaxId for the next key first; no method commits or
 * closes the connection.
 */
package EllaVex;

import Tools.GeneralTools;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;
import java.util.Date;

public class beanTaldeVoCamposConfig  {
    /**
     * Primary key of the config row; it stays null until set, and insert never writes the
     * generated key back here.
     */
    private Integer idTaldeVoCampo=null;
    /**
     * Config key that insertCampos writes as ID_EMPLEADO_ADMON_CAMPO_CONFIG; it is separate from
     * idTaldeVoCampo.
     */
    private Integer idEmpleadoAdmonCampoConfig=null;
    private Integer idEmpresa=null;
    private String idEmpleado;
    private String nombreDelCampo=null;
    private String tipoDeCampo=null;
    private Boolean obligatorio;
    /**
     * Defaults to 1, so insert and update write 1 when setOrden was never called.
     */
    private Integer orden=1;
    /**
     * Value written by insertCampos; when tipoDeCampo is "F" a non-null value must be a
     * java.util.Date, because it is cast before formatting.
     */
    private Object valor; 
    /**
     * Starts as empty text and is not written by any SQL in this class.
     */
    private String valoresPosibles="";
    
    public beanTaldeVoCamposConfig(String id, String descripcion){
    }

    public beanTaldeVoCamposConfig() {
    }
    
    /**
     * This setter fills idTaldeVoCampo, the key used by equals, toString, update, anular
     * and delete.
     */
    public void setIdEmpleadoAdmonCampo (Integer idTaldeVoCampos) {
        this.idTaldeVoCampo = idTaldeVoCampos;
    }

    public Integer getIdTaldeVoCampos() {
        return idTaldeVoCampo;
    }

    public void setIdEmpresa(Integer idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public Integer getIdEmpresa() {
        return idEmpresa;
    }

    public void setNombreDelCampo(String nombreDelCampo) {
        this.nombreDelCampo = nombreDelCampo;
    }

    public String getNombreDelCampo() {
        return nombreDelCampo;
    }

    public void setTipoDeCampo(String tipoDeCampo) {
        this.tipoDeCampo = tipoDeCampo;
    }

    public String getTipoDeCampo() {
        return tipoDeCampo;
    }

    public void setObligatorio(Boolean obligatorio) {
        this.obligatorio = obligatorio;
    }

    public Boolean getObligatorio() {
        return obligatorio;
    }

    public void setOrden(Integer orden) {
        this.orden = orden;
    }

    public Integer getOrden() {
        return orden;
    }
    
    @Override
    public boolean equals(Object b){
        // Equality rests only on the key. A null argument gives false. The argument's key must be
        // non-null, since equals is called on it.
        if (b != null && ((beanTaldeVoCamposConfig)b).getIdTaldeVoCampos().equals(this.getIdTaldeVoCampos()))
            return true;
        else
            return false;
    }
    
    @Override
    public String toString(){
        // Throws NullPointerException while the key is still null.
        return (idTaldeVoCampo.toString());
    }
    
    public void insert(Connection conn, String idUsuario) throws Exception {
        String sql = "INSERT INTO per_empleados_admon_campos_config(ID_PER_EMPLEADOS_ADMON_CAMPOS,ID_EMPRESA,NOMBRE_DEL_CAMPO,TIPO_DE_CAMPO,OBLIGATORIO,ORDEN)values(?,?,?,?,?,?)";
        PreparedStatement stmt = conn.prepareStatement(sql);
        try {
        // The stored key comes from LoadMaxId, not from idTaldeVoCampo, and the bean's
        // field is not updated afterwards. For example, a current maximum of 41 inserts 42, and an
        // empty table inserts 1.
        stmt.setObject(1, Integer.parseInt(this.LoadMaxId(conn)), Types.INTEGER);
        stmt.setObject(2, getIdEmpresa(), Types.INTEGER);
        stmt.setObject(3, getNombreDelCampo(), Types.VARCHAR);
        stmt.setObject(4, getTipoDeCampo(), Types.VARCHAR);
        stmt.setObject(5, getObligatorio(), Types.INTEGER);
        stmt.setObject(6, getOrden(), Types.INTEGER);
        stmt.execute();
        } finally {
        stmt.close();
        }
    }

    public void insertCampos(Connection conn, String idUsuario) throws Exception {
        // MySQL upsert: when the row collides with an existing unique or primary key, only
        // VALOR_DEL_CAMPO is replaced, so a repeat call for the same field and employee overwrites
        // the value rather than failing.
        String sql = "INSERT INTO per_empleados_admon_campos(ID_EMPLEADO_ADMON_CAMPO_CONFIG,ID_EMPLEADO,VALOR_DEL_CAMPO)"
                + "values(?,?,?)"
                + "on duplicate key update valor_del_campo = values(valor_del_campo) ";
        System.out.println(valor);
        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setObject(1, getIdEmpleadoAdmonCampoConfig(), Types.INTEGER);
        stmt.setObject(2, getIdEmpleado(), Types.VARCHAR);
        // For tipo "F", a non-null value is turned into text by GeneralTools.getDateToString. Any
        // other type, or a null value, is bound unchanged with VARCHAR as the target type.
        // tipoDeCampo must not be null, since equals is called on it.
        stmt.setObject(3, (this.getTipoDeCampo().equals("F")&&getValor()!=null?GeneralTools.getDateToString((Date)getValor()):this.getValor()), Types.VARCHAR);
        stmt.execute();
        stmt.close();
    }
    
    public void update(Connection conn, String idUsuario) throws Exception {
        String sql = "UPDATE per_empleados_admon_campos_config SET ID_EMPRESA = ?,NOMBRE_DEL_CAMPO = ?,TIPO_DE_CAMPO = ?,OBLIGATORIO = ?,ORDEN = ? WHERE ID_PER_EMPLEADOS_ADMON_CAMPOS = ?";
        PreparedStatement stmt = conn.prepareStatement(sql);
        try {
        // Parameter 6 is the WHERE key; JDBC indexes are explicit, so binding it first changes
        // nothing. setInt unboxes the key, so a null key throws before the statement runs.
        stmt.setInt(6, getIdTaldeVoCampos());
        stmt.setObject(1, getIdEmpresa(), Types.INTEGER);
        stmt.setObject(2, getNombreDelCampo(), Types.VARCHAR);
        stmt.setObject(3, getTipoDeCampo(), Types.VARCHAR);
        stmt.setObject(4, getObligatorio(), Types.INTEGER);
        stmt.setObject(5, getOrden(), Types.INTEGER);
        stmt.execute();
        } finally {
        stmt.close();
        }
    }
    
    public void anular(Connection conn) throws Exception {
        // Soft delete: the row stays and only ACTIVO becomes 'N'; delete below removes the row
        // instead.
        String sql = "update per_empleados_admon_campos_config set activo = 'N' WHERE ID_PER_EMPLEADOS_ADMON_CAMPOS = ?";
        PreparedStatement stmt = conn.prepareStatement(sql);
        try {
        stmt.setInt(1, getIdTaldeVoCampos());
        stmt.execute();
        } finally {
        stmt.close();
        }
    }
    
    public void delete(Connection conn) throws Exception {
        String sql = "DELETE FROM per_empleados_admon_campos_config WHERE ID_PER_EMPLEADOS_ADMON_CAMPOS = ?";
        PreparedStatement stmt = conn.prepareStatement(sql);
        try {
        stmt.setInt(1, getIdTaldeVoCampos());
        stmt.execute();
        } finally {
        stmt.close();
        }
    }
    
    public void deleteAllChilds(Connection conn, String id) throws Exception {
    
    }

    public String LoadMaxId(Connection conn) {
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            // MAX over an empty table yields SQL NULL and NULL + 1 stays NULL, which the null
            // check below maps to "1"; a maximum of 41 gives "42".
            String sql = "Select max(ID_PER_EMPLEADOS_ADMON_CAMPOS) + 1 as max from per_empleados_admon_campos_config";
            System.out.println(sql);
            String MaxId = "";
            ResultSet rs = stmt.executeQuery(sql);
            // The aggregate yields one row; if none came back, MaxId keeps its initial "" and
            // becomes "1".
            while (rs.next()) {
                MaxId = rs.getString("max");
            }
            if (MaxId == null) {
                MaxId = "1";
            }
            if (MaxId.equals("")) {
                MaxId = "1";
            }
            rs.close();
            stmt.close();
            return MaxId;
        } catch (Exception e) {
            System.out.println(e);
            return "0";
        } finally {
            if (stmt != null) {
                try {
                    // Also runs after the normal close above; closing an already closed Statement
                    // has no effect under JDBC.
                    stmt.close();
                } catch (Exception e) {
                }
            }
        }
    }

    public Object getValor() {
        return valor;
    }

    public void setValor(Object valor) {
        this.valor = valor;
    }

    public String getIdEmpleado() {
        return idEmpleado;
    }

    public void setIdEmpleado(String idEmpleado) {
        this.idEmpleado = idEmpleado;
    }

    public Integer getIdEmpleadoAdmonCampoConfig() {
        return idEmpleadoAdmonCampoConfig;
    }

    public void setIdEmpleadoAdmonCampoConfig(Integer idEmpleadosAdmonCampoConfig) {
        this.idEmpleadoAdmonCampoConfig = idEmpleadosAdmonCampoConfig;
    }

    public String getValoresPosibles() {
        return valoresPosibles;
    }

    public void setValoresPosibles(String valoresPosibles) {
        this.valoresPosibles = valoresPosibles;
    }
}
