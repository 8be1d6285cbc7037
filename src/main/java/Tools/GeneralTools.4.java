package Tools;

import EllaVex.beanEmpleadoIngresosDescuentosLeyPorPeriodo;
import EllaVex.beanEmpleados;
import EllaVex.beanTipoDescuentosLey;
import EllaVex.beansConfiguraciones;
import EllaVex.beansGenericoString;
import EllaVex.beansHorarios;

import SortTable.HeaderListener;
import SortTable.SortButtonRenderer;
import SortTable.SortableTableModel;
import java.awt.Font;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

public class GeneralTools {
    
    private static ApplicationMessages Ap = new ApplicationMessages();
    
    /**
     * SQL errors here and in COMMIT and ROLLBACK are only shown through Ap, never thrown, so the
     * caller cannot tell that the statement failed.
     */
    public void START_TRANSACTION(Connection conn) {
        String sql = "start transaction";
        Statement stmt;
        try {
            stmt = conn.createStatement();
            stmt.executeUpdate(sql);
            stmt.close();
        } catch (SQLException e1) {
            Ap.GetMessage(e1.toString(),1,"");
        }
    }
    
    public void COMMIT(Connection conn) {
        String sql = "COMMIT";
        Statement stmt;
        try {
            stmt = conn.createStatement();
            stmt.executeUpdate(sql);
            stmt.close();
        } catch (SQLException e1) {
            Ap.GetMessage(e1.toString(),1,"");
        }
    }
    
    public void ROLLBACK(Connection conn) {
        String sql = "ROLLBACK";
        Statement stmt;
        try {
            stmt = conn.createStatement();
            stmt.executeUpdate(sql);
            stmt.close();
        } catch (SQLException e1) {
            Ap.GetMessage(e1.toString(),1,"");
        }
    }
    
    /**
     * The table model must be a SortableTableModel or the cast throws. Each call registers one
     * more HeaderListener on tj.
     */
    public static void setTableSorted(final JTable jTable1,final JTableHeader tj, final int columnaOrden) {
        final SortButtonRenderer buttonRenderer = new SortButtonRenderer();
        ((SortableTableModel)jTable1.getModel()).indexes = null;
        jTable1.repaint();
        buttonRenderer.setFont(new Font("Tahoma", Font.PLAIN, 13));
        final TableColumnModel columnModel1 = jTable1.getColumnModel();
        buttonRenderer.setSelectedColumn(columnaOrden);
        // The same renderer instance is shared by every header column, so its selected column
        // applies to all of them.
        for (int i = 0; i < jTable1.getModel().getColumnCount(); i++) {
            columnModel1.getColumn(i).setHeaderRenderer(buttonRenderer);
            
        }
        tj.addMouseListener(new HeaderListener(tj, buttonRenderer));
    }
    
    /**
     * Appends to list without clearing it. On SQL failure the error is only printed and the list
     * keeps the rows added so far.
     */
    public void loadEmpleadosPorEmpresa(Connection conn, ArrayList<beanEmpleados> list, String estadoEmpleado) {
        try {
            
            // estadoEmpleado is pasted verbatim inside in(...), so it must already be a list of
            // SQL literals, e.g. "'A'" or "'A','I'". Employees without a matching per_afps or
            // per_tipo_descuentos_ley row are left out by the inner joins.
            String sql = "select a.id_empleado,"
                    + "a.apellidos_empleado, a.nombre_empleado, "
                    + "      a.fecha_ingreso, a.CALCULAR_AGUINALDO_PROMEDIO, b.porcentaje,"
                    + " b.porcentaje_patronal,"
                    + "        a.id_tipo_planilla, a.salario, a.id_tipo_descuento_ley,"
                    + "       c.aplica_isss, c.aplica_afp, c.aplica_renta_serv_pro, c.aplica_renta_tabla"
                    + " from per_empleados_admon a, per_afps b, per_tipo_descuentos_ley c"
                    + " where a.id_afp = b.id_afp"
                    + " and   a.id_tipo_descuento_ley = c.id_tipo_descuento"
                    + " and a.activo in ("+estadoEmpleado+")";
            
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next()) {
                beanEmpleados bean = new beanEmpleados();
                bean.setIdEmpleado(rs.getString("id_empleado"));
                bean.setNombreEmpleado(rs.getString("apellidos_empleado") + ", " + rs.getString("nombre_empleado"));
                bean.setFechaIngreso(rs.getString("fecha_ingreso"));
                bean.setSalario(rs.getDouble("Salario"));
                bean.setPorcentaje(rs.getDouble("porcentaje"));
                bean.setCalcularAguinaldoProporcional(rs.getString("CALCULAR_AGUINALDO_PROMEDIO"));
                bean.setIdTipoPlanilla(rs.getString("id_tipo_planilla"));
                bean.setPorcentajeAfpPatronal(rs.getDouble("porcentaje_patronal"));
                beanTipoDescuentosLey beanDescuentosLey = new beanTipoDescuentosLey();
                
                beanDescuentosLey.setAplicaAfp(rs.getBoolean("aplica_afp") );
                beanDescuentosLey.setAplicaIsss(rs.getBoolean("aplica_isss") );
                beanDescuentosLey.setAplicaRentaServProf(rs.getBoolean("aplica_renta_serv_pro") );
                beanDescuentosLey.setAplicaRentaTabla(rs.getBoolean("aplica_renta_tabla") );
                
                bean.setBeanTipoDescuentoLey(beanDescuentosLey);
                list.add(bean);
            }
            
            rs.close();
            stmt.close();
        } catch (SQLException e) {
            System.out.println(e);
        }
        
    }
    
    public beanEmpleadoIngresosDescuentosLeyPorPeriodo getIngresosDescuentosDeLeyEmpleadoPorPeriodo(Connection conn, String idEmpleado,
            String fechaInicio, String fechaFin){
        
        // The outer query always returns exactly one row, and ifnull turns the NULL sums of an
        // empty period into 0. So an employee with no payroll or vacation rows gets a bean full of
        // zeros rather than no result.
        String sql  = "SELECT ifnull(SUM(isss),0) AS isss,"
                + "        ifnull(SUM(afp),0) AS afp,"
                + "        ifnull(SUM(isss_patronal),0) AS isss_patronal,"
                + "        ifnull(SUM(afp_patronal),0) AS afp_patronal,"
                + "        ifnull(SUM(renta),0) AS renta,"
                + "        ifnull(SUM(renta_aguinaldo),0) AS renta_aguinaldo,"
                + "       ifnull(sum(total_ingresos),0) as total_ingresos from (\n" +
"SELECT SUM(a.isss) AS ISSS, SUM(a.afp) AS AFP,\n" +
"       SUM(a.renta) AS RENTA, SUM(a.renta_aguinaldo) AS RENTA_AGUINALDO,"
                + "       sum(a.total_ingresos) as total_ingresos,"
                + "       SUM(a.isss_patronal) AS isss_patronal, SUM(a.afp_patronal) AS afp_patronal \n" +
"FROM per_planillas_admon a, per_empleados_admon b, per_clase_empleados c, per_planillas d, per_empresas e, far_sucursales f\n" +
"WHERE a.ID_EMPLEADO = b.ID_EMPLEADO\n" +
"AND   a.ID_CLASE_EMPLEADO = c.ID_CLASE_EMPLEADO\n" +
"AND   a.ID_PLANILLA = d.ID_PLANILLA\n" +
"AND   d.id_empresa = e.id_empresa\n" +
"AND   a.id_sucursal = f.id_sucursal\n" +
"AND   d.fecha_fin >= ?\n" +
"AND   d.fecha_fin <= ?\n" +
"AND   a.id_empleado = ?\n" +
"\n" +
"UNION ALL\n" +
"\n" +
"SELECT SUM(a.isss) AS ISSS, SUM(a.afp) AS AFP,\n" +
"       SUM(a.renta) AS RENTA, 0 AS RENTA_AGUINALDO,"
                + "       sum(a.monto) as total_ingresos, \n"
                + "       SUM(a.isss_patronal) AS isss_patronal, SUM(a.afp_patronal) AS afp_patronal \n" +
"FROM per_vacaciones a, per_empleados_admon b, per_clase_empleados c, per_empresas e, far_sucursales f\n" +
"WHERE a.ID_EMPLEADO = b.ID_EMPLEADO\n" +
"AND   b.ID_CLASE_EMPLEADO = c.ID_CLASE_EMPLEADO\n" +
"AND   a.id_empresa = e.id_empresa\n" +
"AND   a.id_sucursal = f.id_sucursal\n" +
"AND   a.pagar_con <> 'PL'" +
"AND   a.activo = 'A' \n" +
"AND   a.fecha_pago >= ?\n" +
"AND   a.fecha_pago <= ?\n" +
"AND   a.id_empleado = ?\n"
                + ")as a";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        
        beanEmpleadoIngresosDescuentosLeyPorPeriodo bean = new beanEmpleadoIngresosDescuentosLeyPorPeriodo();
        
        try {
            stmt = conn.prepareStatement(sql);
            // Parameters 1-3 bind the payroll branch and 4-6 the vacation branch. Both use the
            // same inclusive range, on d.fecha_fin and a.fecha_pago respectively.
            stmt.setString(1, fechaInicio);
            stmt.setString(2,fechaFin);
            stmt.setString(3, idEmpleado);
            
            
            stmt.setString(4, fechaInicio);
            stmt.setString(5,fechaFin);
            stmt.setString(6, idEmpleado);
            
            rs = stmt.executeQuery();
            while(rs.next()){
                bean.setTotalAfp(rs.getDouble("afp"));
                bean.setTotalIsss(rs.getDouble("isss"));
                bean.setTotalAfpPatronal(rs.getDouble("afp_patronal"));
                bean.setTotalIsssPatronal(rs.getDouble("isss_patronal"));
                bean.setTotalRenta(rs.getDouble("renta"));
                bean.setTotalRentaAguinaldo(rs.getDouble("renta_aguinaldo"));
                bean.setTotalIngresos(rs.getDouble("total_ingresos"));
            }
            
        } catch (Exception e) {
            Ap.GetMessage(e.getMessage(),1,"");
        }finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {
                    Ap.GetMessage(e.getMessage(),1,"");
                }
            }
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception e) {
                    Ap.GetMessage(e.getMessage(),1,"");
                }
            }
        }


return bean;

    }
    
    /**
     * Turns a hyphen-separated number such as a DUI or NIT into words, one group at a time, joined
     * by "guion". A blank string returns "". A null string, or a group that is not an integer,
     * throws.
     */
    public String convertirDuiNitLetras(Connection conn, String cadena) throws Exception {
        if (cadena.trim().length() == 0) {
            return "";
        }
        
        cadena = cadena.trim();
        String[] cadParse = cadena.split("-");
        String cadenaNuevo = "";
        
        for (int i = 0; i < cadParse.length; i++) {
            PreparedStatement stmt;
            ResultSet rs;
            int numero = Integer.parseInt(cadParse[i].trim());
            stmt = conn.prepareStatement("select replace(convertiratexto(?),'00/100 Dolares (US).','') as texto");
            stmt.setInt(1, numero);
            rs = stmt.executeQuery();
            if (rs.next()) {
                // Leading zeros are lost by parseInt, so one "cero " per lost digit is put back:
                // "0012" parses to 12 and gets two.
                cadenaNuevo += (RellenarCadena("", cadParse[i].length() - (Integer.toString(numero)).length(), "I", "cero ") + rs.getString("texto").trim() + " guion ");
            }
            rs.close();
            stmt.close();
        }
        
        if (cadenaNuevo.length() > 0) {
            // Each group adds " guion " (7 characters). Cutting 6 leaves a trailing space that
            // trim removes.
            cadenaNuevo = cadenaNuevo.substring(0, cadenaNuevo.length() - 6).trim();
        }
        
        return cadenaNuevo.toLowerCase();
        
    }
    
    /**
     * True when at least one per_cargos row has id_cargo 1000; false if the query fails.
     */
    public boolean esPlanillaDeMotoristas(Connection conn){
        String sql = "select * from per_cargos where id_cargo = 1000";
        PreparedStatement stmt;
        ResultSet rs;
        boolean band=false;
        try {
            stmt = conn.prepareStatement(sql);
            rs = stmt.executeQuery();
            while(rs.next()) band= true;
            rs.next();
            stmt.close();
        } catch (Exception e) {
            Ap.GetMessage(e.toString(),1,"");
        }
        
        return band;
        
    }
    
    /**
     * True when at least one row links the employee to the planilla. A query error also gives
     * false.
     */
    public boolean existeFianzaAplicada(Connection conn, String idPlanilla, String idEmpleado){
        String sql = "select * from per_fianzas_aplicadas where id_empleado = ? and id_planilla_pago = ?";
        PreparedStatement stmt;
        ResultSet rs;
        boolean band=false;
        try {
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, idEmpleado);
            stmt.setString(2, idPlanilla);
            rs = stmt.executeQuery();
            while(rs.next()) band= true;
            rs.next();
            stmt.close();
        } catch (Exception e) {
            Ap.GetMessage(e.toString(),1,"");
        }
        
        return band;
        
    }
    
    /**
     * Adds to datos[0] (income) and datos[1] (renta) without resetting them, so the caller must
     * pass a zeroed array of at least two elements. On SQL failure the error is only shown and
     * datos keeps whatever was added so far.
     */
    public void obtenerSalariosPorPeriodo(Connection conn,
            String idEmpleado, String fechaInicio, String fechaFin, double[] datos, boolean aplicarRentasAnteriores){
        
        
        // Four result sets are joined with UNION ALL and summed row by row in Java: taxable
        // payroll income, prior-employer income for the year, severance payments and vacations
        // paid outside payroll. Only payroll rows whose descuento type has aplica_renta_tabla = 1
        // and whose fecha_fin is on or after the fixed date count. For ID_TIPO_PLANILLA 5 the
        // smaller of aguinaldo and aguinaldo_no_sujeto is subtracted, e.g. 300 and 500 subtract
        // 300. Severance counts only the aguinaldo above 608.34, e.g. 700 adds 91.66 and 500 adds
        // 0.
        String sql = "select sum(total_ingresos - afp - isss - a.bono_tdl_2 - a.bono_tdl_3 - CASE b.`ID_TIPO_PLANILLA` "       
+ "WHEN 5 THEN (CASE (a.aguinaldo - a.aguinaldo_no_sujeto) < 0 WHEN TRUE THEN a.aguinaldo ELSE a.aguinaldo_no_sujeto END) ELSE 0 END) as ingreso,"
                + "        sum(renta + renta_aguinaldo - RENTA_SERV_PRO) as renta from per_planillas_admon a, per_planillas b, per_configuraciones c, per_tipo_descuentos_ley dl where a.id_planilla = b.id_planilla and   b.id_empresa = c.id_empresa"
                + " and   a.id_tipo_descuento_ley = dl.id_tipo_descuento"
                + " and   b.fecha_fin >= ?"
                + " and   b.fecha_fin <= ?"
                + " and   b.fecha_fin >= '2015/11/01' and   dl.aplica_renta_tabla = 1 and   a.id_empleado = ? "
                + "union all select sum(ingresos) as ingreso, sum(renta) as renta from per_rentas_anteriores where id_empleado = ? "
                + "and   periodo = ? "
                + "union all select sum(CASE WHEN a.MONTO_AGUINALDO > 608.34 THEN a.MONTO_AGUINALDO - 608.34 ELSE 0 END + a.monto_vacacion - a.pago_isss - a.pago_afp) as ingreso, sum(a.pago_renta) as renta from per_taltavio a where a.id_empleado = ?"
                + " and   a.fecha_pago >= ? "
                + "and   a.fecha_pago <= ? "
                + "union all select sum(a.monto - a.isss - a.afp) as ingreso, sum(a.renta) as renta from per_vacaciones a where a.id_empleado = ? "
                + "and   a.fecha_pago >= ?"
                + " and   a.fecha_pago <= ?"
                + " and   a.pagar_con <> 'PL'"
                + " and   a.activo = 'A'";
        PreparedStatement stmt;
        ResultSet rs;
        boolean band=false;
        try {
            System.out.println(sql);
            stmt = conn.prepareStatement(sql);
            
            
            // The order must follow the placeholders: 1-3 payroll, 4-5 prior income, 6-8
            // severance, 9-11 vacations.
            stmt.setString(1, fechaInicio);
            stmt.setString(2,fechaFin);
            stmt.setString(3, idEmpleado);
            
            stmt.setString(4, idEmpleado);
            // The periodo is the first four characters of fechaFin, so the date must start with
            // the year, e.g. "2016/12/31" gives "2016". When aplicarRentasAnteriores is false, ""
            // matches no periodo and that branch returns a NULL sum, which getDouble reads as 0.
            stmt.setString(5, aplicarRentasAnteriores ? fechaFin.substring(0, 4) : "");
            stmt.setString(6, idEmpleado);
            stmt.setString(7, fechaInicio);
            stmt.setString(8, fechaFin);
            
            stmt.setString(9, idEmpleado);
            stmt.setString(10, fechaInicio);
            stmt.setString(11, fechaFin);
            rs = stmt.executeQuery();
            while(rs.next()) {
                datos[0] += rs.getDouble("ingreso");
                datos[1] += rs.getDouble("renta");
            }
            
            rs.next();
            stmt.close();
        } catch (Exception e) {
            Ap.GetMessage(e.toString(),1,"");
        }
        
       
        
    }
    
    /**
     * Returns the database server's time, not the local clock. Returns "" if the query fails.
     */
    public static String getTimeStamp(Connection conn){
        String sql = "SELECT TIMESTAMP(NOW()) as t";
        PreparedStatement stmt;
        ResultSet rs;
        String t = "";
        try {
            stmt = conn.prepareStatement(sql);
            rs = stmt.executeQuery();
            while(rs.next()) t = rs.getString("t");
            rs.next();
            stmt.close();
        } catch (Exception e) {
            Ap.GetMessage(e.toString(),1,"");
        }
        
        return t;
        
    }

    public boolean esOtroSalarioPlanillaCerrada(Connection conn, String idOtroSalario) {
        String sql = "select b.estado from per_bonos_aplicados a, per_planillas b where a.id_planilla = b.id_planilla and   a.id_bono = ? ";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        boolean band = false;
        try {
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, idOtroSalario);
            rs = stmt.executeQuery();
            while (rs.next()) {
                // Any linked planilla whose estado is not "A" makes the result true. A bono with
                // no linked planilla gives false, and a null estado ends in the catch block with
                // the result so far.
                if (!rs.getString(1).equals("A")) {
                    band = true;
                }
            }
        } catch (Exception e) {
            Ap.GetMessage(e.getMessage(), 1, "");
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {
                    Ap.GetMessage(e.getMessage(), 1, "");
                }
            }
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception e) {
                    Ap.GetMessage(e.getMessage(), 1, "");
                }
            }
        }
        
        return band;
    }
    
    public boolean esOtroSalarioPeriodico(Connection conn, String idOtroSalario) {
        String sql = "select a.periodico from per_bonos a where a.id_bono = ?";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        boolean band = false;
        try {
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, idOtroSalario);
            rs = stmt.executeQuery();
            while (rs.next()) {
                // The comparison is exact and case-sensitive: only "Si" counts as periodic.
                if ("Si".equals(rs.getString("periodico"))) {
                    band = true;
                }
            }
        } catch (Exception e) {
            Ap.GetMessage(e.getMessage(), 1, "");
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {
                    Ap.GetMessage(e.getMessage(), 1, "");
                }
            }
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception e) {
                    Ap.GetMessage(e.getMessage(), 1, "");
                }
            }
        }
        
        return band;
    }
    
    /**
     * Commas are removed first, so "1,234" is accepted. Values outside the int range return false.
     * A null argument throws before the try block.
     */
    public boolean isIntegerByJava(String Cadena) {
        Cadena = Cadena.replaceAll(",", "");
        try {
            Integer.parseInt(Cadena);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    
    
    //<editor-fold defaultstate="collapsed" desc="Metodos combos generales">
    //Método para cargar los cargos en un combo
    public void loadCargos(Connection conn, JComboBox combo) {
        try {
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery("SELECT id_cargo, nombre_cargo FROM per_cargos ");
            while (rs.next()) {
                combo.addItem(new beansGenericoString(rs.getString("id_cargo"), rs.getString("nombre_cargo")));
            }

            rs.close();
            stmt.close();
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    public void loadHorarios(Connection conn, JComboBox combo, String valorPredeterminado) {
        try {
            // The first entry has an empty id and valorPredeterminado as its label, so a blank
            // choice is always available.
            combo.addItem(new beansHorarios("", valorPredeterminado,"","","","" ));
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery("SELECT * from per_horarios where activo = 'A' ");
            while (rs.next()) {
                combo.addItem(new beansHorarios(rs.getString("id_horario"), rs.getString("nombre_horario"),
                rs.getString("hora_inicio"), 
                rs.getString("hora_fin"),
                rs.getString("periodo_inicio"),
                rs.getString("periodo_fin")
                        ));
            }

            rs.close();
            stmt.close();
        } catch (SQLException e) {
            Ap.GetMessage(e.toString(),1,"");
        }
    }
    
     //Método para cargar los tipos de cálculo de días en un combo
    public void loadTipoCalculosDiasEmpleado(Connection conn, JComboBox tipoCalculoDias) {
        beansConfiguraciones conf = getConfiguraciones(conn);
        tipoCalculoDias.addItem(new beansGenericoString("0", "-- Seleccione --"));
        // When the configured type is 1 only the monthly option exists, and it is preselected.
        // Index 1 is the entry right after the placeholder.
        if(conf.getTipoCalculoDias() == 1){
            tipoCalculoDias.addItem(new beansGenericoString("1", "Salario Mensual"));
            tipoCalculoDias.setSelectedIndex(1);
        }else{
            tipoCalculoDias.addItem(new beansGenericoString("1", "Salario Mensual"));
            tipoCalculoDias.addItem(new beansGenericoString("2", "Salario Diario"));
        }
        
    }
    
    
    
    //Método para cargar los departamentos en un combo
    public void loadDepartamentos(Connection conn, JComboBox depto, String textoPredeterminado) {
        String sql = "select * from far_departamentos where activo = 'A' order by nombre_departamento";
        // Placeholder id "0" comes first, so index 0 never stands for a real departamento.
        depto.addItem(new beansGenericoString("0", textoPredeterminado));
        Statement stmt;
        ResultSet rs;
        try {
            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);
            while (rs.next()) {
                depto.addItem(new beansGenericoString(rs.getString("id_departamento"), rs.getString("nombre_departamento")));
            }

            rs.close();
            stmt.close();
        } catch (Exception e) {
            System.out.println(e);
        }
    }
    
    public void loadMunicipio(Connection conn, JComboBox municipio, JComboBox depto, String textoPredeterminado) {
        // The selected departamento must be a beansGenericoString. With no selection the cast
        // succeeds on null and getId throws before the list is cleared.
        String idDepartamento = ((beansGenericoString) depto.getSelectedItem()).getId();
        String sql = "select * from far_departamentos_ciudades where id_departamento = ? "
                + " and activo = 'A' order by nombre_ciudad";
        System.out.println(sql);
        // The previous municipios are cleared so that changing departamento does not mix cities
        // from two departamentos.
        municipio.removeAllItems();
        municipio.addItem(new beansGenericoString("0", textoPredeterminado));
        try {
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, idDepartamento);
            ResultSet rs = stmt.executeQuery();
            while (rs.next()) {
                municipio.addItem(new beansGenericoString(rs.getString("id_ciudad"), rs.getString("nombre_ciudad")));
            }

            rs.close();
            stmt.close();
        } catch (Exception e) {
            System.out.println(e);
        }
    }
    //</editor-fold>
    
}
