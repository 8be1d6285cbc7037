package Tools;

import java.sql.Connection;

/**
 * SELECT texts that the callers run with Statement.executeQuery. Values are written into the text
 * as quoted SQL literals.
 */
public class queryCentral {

    /**
     * Active companies whose data is in the database the connection is on: conexion empty, or
     * conexion pointing to that database ("host:port/database"). Companies without conexion get
     * conexionLocal, the connection string of the login.
     */
    public static String queryEmpresas(Connection conn, String conexionLocal) {
        String baseDatos = null;
        try {
            baseDatos = conn.getCatalog();
        } catch (Exception e) {
            System.out.println(e);
        }
        if (baseDatos == null && conexionLocal != null) {
            baseDatos = conexionLocal.substring(conexionLocal.lastIndexOf('/') + 1);
        }
        return selectEmpresas(conexionLocal, "AND (conexion IS NULL OR conexion = '' OR SUBSTRING_INDEX(conexion, '/', -1) = "
                                             + texto(baseDatos) + ") ");
    }

    /**
     * All active companies, each with the connection string to open for it. Companies without
     * their own conexion are opened on conexionLocal, the database of the login.
     */
    public static String queryEmpresasParaConexion(Connection conn, String conexionLocal) {
        return selectEmpresas(conexionLocal, "");
    }

    private static String selectEmpresas(String conexionLocal, String filtro) {
        return "SELECT id_empresa, nombre_empresa, "
               + "CASE WHEN conexion IS NULL OR conexion = '' THEN " + texto(conexionLocal) + " ELSE conexion END AS conexion, "
               + "departamento FROM per_empresas WHERE activo = 'A' " + filtro + "ORDER BY nombre_empresa";
    }

    /**
     * Sales of a branch in the period (dates as yyyy/MM/dd), counted like the cement sales of the
     * sales bonus: sales dated in the period paid with forms 1, 3, 4 or 5, plus transit and credit
     * payments received in the period. One row per seller (id_empleado = the employee with that
     * id_vendedor, total_venta), and a last row with id_empleado NULL holding the branch total.
     */
    public static String queryTotalVentas(Connection conn, String idSucursal, String fechaInicio, String fechaFin) {
        String sucursal = texto(idSucursal);
        String desde = texto(fechaInicio);
        String hasta = texto(fechaFin);
        String comunes = "AND a.ID_SUCURSAL = " + sucursal + " AND a.ID_VENDEDOR IS NOT NULL AND a.ID_CLIENTE <> 0 "
                         + "AND a.ID_TIPO_DEVOLUCION = 1 AND a.ESTADO = 'A' ";
        return "SELECT (SELECT MIN(p.id_empleado) FROM per_empleados_admon p WHERE p.id_vendedor = t.id_vendedor) AS id_empleado, "
               + "t.total_venta FROM ("
               + "SELECT v.id_vendedor, SUM(v.venta) AS total_venta FROM ("
               + "SELECT a.ID_VENDEDOR AS id_vendedor, "
               + "(e.GRAVADA + e.EXENTA) * CASE b.SUMA WHEN 'No' THEN -1 ELSE 1 END AS venta "
               + "FROM far_operaciones a, far_tipo_operaciones b, far_operaciones_detalle e "
               + "WHERE a.ID_TIPO_OPERACION = b.ID_TIPO_OPERACION AND a.ID_OPERACION = e.ID_OPERACION "
               + "AND b.MOSTRAR_REPORTES = 'V' AND a.ID_FORMA_PAGO IN (1, 3, 4, 5) "
               + "AND a.FECHA_OPERACION >= " + desde + " AND a.FECHA_OPERACION <= " + hasta + " " + comunes
               + "UNION ALL "
               + "SELECT a.ID_VENDEDOR, e.GRAVADA + e.EXENTA FROM far_operaciones a, far_operaciones_detalle e "
               + "WHERE a.ID_OPERACION = e.ID_OPERACION AND a.FECHA_OPERACION >= '2011/06/01' "
               + "AND a.FECHA_PAGO_TRANSITO >= " + desde + " AND a.FECHA_PAGO_TRANSITO <= " + hasta + " " + comunes
               + "UNION ALL "
               + "SELECT a.ID_VENDEDOR, e.GRAVADA + e.EXENTA FROM far_operaciones a, far_operaciones_detalle e "
               + "WHERE a.ID_OPERACION = e.ID_OPERACION AND a.FECHA_OPERACION >= '2011/06/01' "
               + "AND a.FECHA_PAGO_CREDITO >= " + desde + " AND a.FECHA_PAGO_CREDITO <= " + hasta + " " + comunes
               + ") AS v GROUP BY v.id_vendedor WITH ROLLUP) AS t "
               + "ORDER BY t.id_vendedor IS NULL, t.id_vendedor";
    }

    /** Quoted SQL literal, or NULL. Quotes and backslashes are doubled so the value stays one literal. */
    private static String texto(String valor) {
        if (valor == null) {
            return "NULL";
        }
        return "'" + valor.replace("\\", "\\\\").replace("'", "''") + "'";
    }
}
