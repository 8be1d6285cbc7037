package Tools;
import EllaVex.beansGenericoString;
import EllaVex.beansTordevioTipos;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;
import java.awt.Component;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JViewport;

public class GeneralTools {

    private static ApplicationMessages Ap = new ApplicationMessages();
    private static String idEmpresa = "1";
    /**
     * This is the pattern used by the one-argument getDateToString. It is static, so
     * setFormatoFechas changes it for every caller.
     */
    private static String formatoFechas = "yyyy/MM/dd";


    /**
     * Only direct children of the panel and text areas inside a JScrollPane viewport are reset.
     * Nested panels are not visited.
     */
    public void setDefaultValueCamposFicheros(JPanel panel) {
        Component[] components = panel.getComponents();
        for (Component component : components) {
            // getClass().equals matches the exact class only, so subclasses such as
            // JFormattedTextField are left untouched.
            if (component.getClass().equals(JTextField.class)) {
                ((JTextField) component).setText("");
            }
            if (component.getClass().equals(JTextArea.class)) {
                ((JTextArea) component).setText("");
            }
            if (component.getClass().equals(JComboBox.class)) {
                ((JComboBox) component).setSelectedIndex(0);
            }
            if (component.getClass().equals(JCheckBox.class)) {
                ((JCheckBox) component).setSelected(false);
            }
            if (component.getClass().equals(JPasswordField.class)) {
                ((JPasswordField) component).setText("");
            }
            // Las areas de texto dentro de un JScrollPane estan en su JViewport
            if (component.getClass().equals(JScrollPane.class)) {
                Component[] cmp = ((JScrollPane) component).getComponents();
                for (Component objetos : cmp) {
                    if (objetos.getClass().equals(JViewport.class)) {
                        Component[] cmp2 = ((JViewport) objetos).getComponents();
                        for (Component objetos2 : cmp2) {
                            if (objetos2.getClass().equals(JTextArea.class)) {
                                ((JTextArea) objetos2).setText("");
                            }
                        }
                    }
                }
            }
        }
    }

    
    public static void setSqlMode(Connection conn) {

        PreparedStatement stmtVersion = null;
        ResultSet rs = null;

        try {
            String version = "";
            String sqlVersion = "SHOW VARIABLES LIKE 'version'";
            stmtVersion = conn.prepareStatement(sqlVersion);
            rs = stmtVersion.executeQuery();
            // If several rows came back, the last value would win. With no row, version stays
            // empty and nothing is changed.
            while(rs.next()) {
                version = rs.getString("value");
            }
            System.out.println(version);
            // The version text is matched as a substring, so any value containing "5.7" or "8.0"
            // qualifies. For every other version both SET GLOBAL statements are skipped.
            if (version.indexOf("5.7") >= 0 || version.indexOf("8.0") >= 0){
                String sql = "";
                // SET GLOBAL changes the server-wide value for sessions opened afterwards, not
                // this one, and needs global privileges. If it fails, control jumps to the catch
                // and the statement at 90 never runs.
                sql = "set global sql_mode = 'STRICT_TRANS_TABLES,NO_ZERO_IN_DATE,NO_ZERO_DATE,ERROR_FOR_DIVISION_BY_ZERO,NO_ENGINE_SUBSTITUTION'";
                Statement stmt = conn.createStatement();
                stmt.executeUpdate(sql);
                stmt.close();
                System.out.println(sql);

                sql = "SET GLOBAL log_bin_trust_function_creators = 1";
                Statement stmt1 = conn.createStatement();
                stmt1.executeUpdate(sql);
                stmt1.close();
                System.out.println(sql);
            }
        } catch (Exception e) {
            Ap.GetMessage(e.toString(),1,""); 
        } finally {
            if (stmtVersion != null) {
                try { stmtVersion.close(); }
                catch (Exception e) {
                    Ap.GetMessage(e.getMessage(),1,""); 
                }
            }
            if (rs != null) {
                try { rs.close(); }
                catch (Exception e) {
                    Ap.GetMessage(e.getMessage(),1,""); 
                }
            } 
        }
    }


    public void obtenerPeriodoPagoVacacionesEmpleado(Connection conn, String idEmpleado, JPanelDatePicker fechaInicio,
            JPanelDatePicker fechaFin) {
        // The pickers are cleared first, so they stay empty when there is no earlier period or the
        // query fails.
        fechaInicio.setText("");
        fechaFin.setText("");

        String sql = "";
        // MAX over no matching rows still returns one row of NULLs, which is why the null check
        // below is needed. A last period ending on day D gives a start of D plus one day and an
        // end of D plus one year.
        sql = "SELECT "
                + "DATE_ADD(MAX(a.fecha_fin), INTERVAL 1 DAY) AS fechainicio, DATE_ADD(MAX(a.fecha_fin), INTERVAL 1 YEAR) AS fechafin "
                + "from per_vacaciones a "
                + "where a.id_empleado = ? "
                + "and   a.id_empresa = ? "
                + "and   a.activo = 'A'";

        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, idEmpleado);
            // The company id is always the static value "1", never a caller-supplied one.
            stmt.setString(2, idEmpresa);

            rs = stmt.executeQuery();
            while (rs.next()) {
                if (rs.getString("fechainicio") != null) {
                    // The date text comes back with dashes, and they are turned into slashes to
                    // match the yyyy/MM/dd pattern in formatoFechas.
                    fechaInicio.setText(rs.getString("fechainicio").replaceAll("-", "/"));
                    fechaFin.setText(rs.getString("fechafin").replaceAll("-", "/"));
                }
            }
        } catch (Exception e) {
           Ap.GetMessage(e.getMessage(),1,""); 
        } finally {
            if (stmt != null) {
                try { stmt.close(); }
                catch (Exception e) {
                    Ap.GetMessage(e.getMessage(),1,""); 
                }
            }
            if (rs != null) {
                try { rs.close(); }
                catch (Exception e) {
                    Ap.GetMessage(e.getMessage(),1,""); 
                }
            }
        }
    }


    /**
     * Returns true only when an active row matches all four values. The amount is compared for
     * equality, so it must equal the stored value. Any SQL error yields false.
     */
    public boolean validarDescuentoRepetido(Connection conn, String idEmpleado, String fecha, String idTipoDescuento, double monto) {
        String sql = "select a.correlativo "
                    + "from per_descuentos_empleado_admon a "
                    + "where a.id_empleado = ? "
                    + "and   a.fecha_aplicacion = ? "
                    + "and   a.id_clase_descuento = ? "
                    + "and   a.cantidad = ? "
                    + "and   a.activo = 'A'";

        PreparedStatement stmt = null;
        ResultSet rs = null;
        boolean band = false;

        try {
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, idEmpleado);
            stmt.setString(2, fecha);
            stmt.setString(3, idTipoDescuento);
            stmt.setDouble(4, monto);
            rs = stmt.executeQuery();
            while (rs.next()) {
                band = true;
            }                
        } catch (Exception e) {
            Ap.GetMessage(e.getMessage(),1,""); 
        } finally {
            if (stmt != null) {
                try { stmt.close(); }
                catch (Exception e) {
                    Ap.GetMessage(e.getMessage(),1,""); 
                }
            }
            if (rs != null) {
                try { rs.close(); }
                catch (Exception e) {
                    Ap.GetMessage(e.getMessage(),1,""); 
                }
            }
        }
        return band;
    }

    /**
     * The third argument is bound to id_tipo_bono. A null Integer fails while unboxing in setInt,
     * and that exception is caught, so the method returns false.
     */
    public boolean validarSalarioRepetido(Connection conn, String idEmpleado, String fecha, Integer idTipoDescuento, double monto) {
        String sql = "select a.id_bono "
                    + "from per_bonos a "
                    + "where a.id_empleado = ? "
                    + "and   a.fecha_aplicacion = ? "
                    + "and   a.id_tipo_bono = ? "
                    + "and   a.monto = ? "
                    + "and   a.activo = 'A'";

        PreparedStatement stmt = null;
        ResultSet rs = null;
        boolean band = false;

        try {
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, idEmpleado);
            stmt.setString(2, fecha);
            stmt.setInt(3, idTipoDescuento);
            stmt.setDouble(4, monto);
            rs = stmt.executeQuery();
            while (rs.next()) {
                band = true;
            }                
        } catch (Exception e) {
            Ap.GetMessage(e.getMessage(),1,""); 
        } finally {
            if (stmt != null) {
                try { stmt.close(); }
                catch (Exception e) {
                    Ap.GetMessage(e.getMessage(),1,""); 
                }
            }
            if (rs != null) {
                try { rs.close(); }
                catch (Exception e) {
                    Ap.GetMessage(e.getMessage(),1,""); 
                }
            }
        }
        return band;
    }


    /**
     * Returns true when fecha falls inside another active period of the employee, with both ends
     * inclusive. Excluding idVacacion lets a record being edited not collide with itself.
     */
    public boolean validarPeriodoVacacionRepetido(Connection conn, String idEmpleado, String fecha, String idVacacion) {
        String sql = "";
        sql = "select a.id_vacacion "
               + "from per_vacaciones a "
               + "where a.id_empleado = ? "
               + "and   ? BETWEEN a.fecha_inicio and a.fecha_fin "
               + "and   a.activo = 'A' "
               + "and   a.id_vacacion <> ?";

        PreparedStatement stmt = null;
        ResultSet rs = null;
        boolean band = false;

        try {
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, idEmpleado);
            stmt.setString(2, fecha);
            stmt.setString(3, idVacacion);
            rs = stmt.executeQuery();
            while (rs.next()) {
                band = true;
            }
        } catch (Exception e) {
            Ap.GetMessage(e.getMessage(),1,""); 
        } finally {
            if (stmt != null) {
                try { stmt.close(); }
                catch (Exception e) {
                    Ap.GetMessage(e.getMessage(),1,""); 
                }
            }
            if (rs != null) {
                try { rs.close(); }
                catch (Exception e) {
                    Ap.GetMessage(e.getMessage(),1,""); 
                }
            } 
        }
        return band;
    }



    /**
     * Commas are dropped as thousands separators, so "1,234.50" becomes 1234.50. Empty or
     * non-numeric text throws NumberFormatException to the caller.
     */
    public static BigDecimal stringToDecimal(JTextField jt){
        return new BigDecimal(jt.getText().replaceAll(",", ""));
    }



    /**
     * Commas are dropped the same way. Empty or non-numeric text throws NumberFormatException.
     */
    public static double TextFieldToDouble(JTextField jt) {
        return new Double(jt.getText().replaceAll(",", ""));
    }
    
    
    /**
     * Siempre devuelve false.
     */
    public boolean existenPlanillasAbiertasParaQuavovio(Connection conn, String fechaInicio, String fechaFin) {
        return false;
    }

    

    /**
     * Returns true only when the table exists in the schema of this connection. Any error yields
     * false.
     */
    public boolean existeTablaDetalleMotoristas(Connection conn) {
        String sql = "SHOW TABLES LIKE 'per_planillas_admon_det_mot'";

        PreparedStatement stmt = null;
        ResultSet rs = null;
        boolean band = false;

        try {
            stmt = conn.prepareStatement(sql);
            rs = stmt.executeQuery();
            while (rs.next()) {
                band = true;
            }
        } catch (Exception e) {
            Ap.GetMessage(e.toString(),1,""); 
            // The finally block still closes the statement before this value is returned.
            return false;
        } finally {
            if (stmt != null) {
                try { stmt.close(); }
                catch (Exception e) {
                    Ap.GetMessage(e.getMessage(),1,""); 
                }
            }
            if (rs != null) {
                try { rs.close(); }
                catch (Exception e) {
                    Ap.GetMessage(e.getMessage(),1,""); 
                }
            }
        }
        return band;
    }




    public void loadEstadosEmpleados(Connection conn, JComboBox idEstado, String textoPredeterminado) {
        idEstado.removeAllItems();
        // The prompt takes index 0 with id "0", ahead of the two real states.
        idEstado.addItem(new beansGenericoString("0",textoPredeterminado));
        idEstado.addItem(new beansGenericoString("1","Activo"));
        idEstado.addItem(new beansGenericoString("2","Inactivo"));
    }


    public void loadTordevio(Connection conn, JComboBox<beansTordevioTipos> tipoIncapacidad, String valorPredeterminado) {
        String sql = "select a.*,b.dias_pago_isss,b.PORCENTAJE_PAGO_EMPRESA, b.PORCENTAJE_PAGO_EMPRESA_POSTERIOR from per_tordevio_tipos a,  per_tordevio_tipos_clasificaciones b where a.id_clasificacion = b.id_clasificacion and   a.activo = 'A' order by a.nombre_TIPO_INCAPACIDAD";
        try {
            Statement stmt = conn.createStatement();
            ResultSet rs;
            rs = stmt.executeQuery(sql);
            // The placeholder is added only after the query succeeds, so on an SQL error the combo
            // box gets no items at all.
            tipoIncapacidad.addItem(new beansTordevioTipos("", valorPredeterminado,0));
            while (rs.next()) {
                
                beansTordevioTipos bean = new beansTordevioTipos();
                
                bean.setIdTipoIncapacidad(rs.getString("id_TIPO_INCAPACIDAD"));
                bean.setNombreTipoIncapidad(rs.getString("nombre_TIPO_INCAPACIDAD"));
                bean.setDiasPagoEmpresa(rs.getInt("dias_pago_isss"));
                bean.setPorcentajePagaEmpresa(rs.getDouble("PORCENTAJE_PAGO_EMPRESA"));
                bean.setPorcentajePagaEmpresaPosterior(rs.getDouble("PORCENTAJE_PAGO_EMPRESA_POSTERIOR"));
                
                tipoIncapacidad.addItem(bean);
                
                
            }
            rs.close(); //Cerramos la consulta
            stmt.close();

        } catch (SQLException e) {
            System.out.println(e);
        }
    }


    public static String getDateToString(Date fecha) {
        // Each call builds its own formatter because SimpleDateFormat is not thread-safe and must
        // not be shared across threads.
        SimpleDateFormat formato = new SimpleDateFormat(getFormatoFechas());
        String fechaFormat = "";
        try {
            fechaFormat = formato.format(fecha); 
        } catch (Exception e) {
            //Recibira una fecha nula entonces no se puede formatear
        }
        return fechaFormat;
    }


    /**
     * An invalid pattern makes the SimpleDateFormat constructor throw outside the try, so that
     * exception reaches the caller. Only a failure while formatting, such as a null date, turns
     * into "".
     */
    public static String getDateToString(Date fecha, String dateFormat) {
        SimpleDateFormat formato = new SimpleDateFormat(dateFormat);
        String fechaFormat = "";
        try {
            fechaFormat = formato.format(fecha); 
        } catch (Exception e) {
            //Recibira una fecha nula entonces no se puede formatear
        }
        return fechaFormat;
    }



    /**
     * Returns true when the bono total stored on the planilla rows differs from the total of
     * per_bonos_aplicados for the same planilla.
     */
    public boolean validarSumatoriasEnObnoFenPlanillas(Connection conn, String idPlanilla) {
        String sql = "SELECT ifnull(ROUND(SUM(a.bono),2),0) AS bono, round(IFNULL((SELECT SUM(b.monto) FROM `per_bonos_aplicados` b WHERE b.id_planilla = a.id_planilla),0),2)   AS sumabonos\n" +
                    "FROM per_planillas_admon a, per_planillas c\n" +
                    "WHERE a.`ID_PLANILLA` = c.`ID_PLANILLA`\n" +
                    "AND   a.`ID_PLANILLA` = ?\n" +
                    "GROUP BY a.id_planilla";

        PreparedStatement stmt = null;
        ResultSet rs = null;
        boolean band = false;

        try {
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, idPlanilla);
            rs = stmt.executeQuery();
            while (rs.next()) {
                // Both sums are rounded to two decimals in SQL, so only differences of at least
                // one cent count. For example, 150.00 against 149.99 returns true. A planilla with
                // no rows returns false.
                if (rs.getDouble("bono") != rs.getDouble("sumabonos")) {
                    band = true;
                }                
            }
        } catch (Exception e) {
            Ap.GetMessage(e.getMessage(),1,""); 
        } finally {
            if (stmt != null) {
                try { stmt.close(); }
                catch (Exception e) {
                    Ap.GetMessage(e.getMessage(),1,""); 
                }
            }
            if (rs != null) {
                try { rs.close(); }
                catch (Exception e) {
                    Ap.GetMessage(e.getMessage(),1,""); 
                }
            }
        }
        return band;
    }


    /**
     * Returns true when the descuentos total on the planilla rows differs from the sum of
     * monto_cuota in per_descuentos_aplicados_admon. The comparison is rounded to cents in the
     * same way.
     */
    public boolean validarSumatoriasEnDescuentosPlanillas(Connection conn, String idPlanilla) {
        String sql = "SELECT ifnull(ROUND(SUM(a.descuentos),2),0) AS descuento, round(IFNULL((SELECT SUM(b.monto_cuota) FROM `per_descuentos_aplicados_admon` b WHERE b.id_planilla = a.id_planilla),0),2)   AS sumadescuentos\n" +
                    "FROM per_planillas_admon a, per_planillas c\n" +
                    "WHERE a.`ID_PLANILLA` = c.`ID_PLANILLA`\n" +
                    "AND   a.`ID_PLANILLA` = ?\n" +
                    "GROUP BY a.id_planilla";

        PreparedStatement stmt = null;
        ResultSet rs = null;
        boolean band = false;

        try {
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, idPlanilla);
            rs = stmt.executeQuery();
            while (rs.next()) {
                if (rs.getDouble("descuento") != rs.getDouble("sumadescuentos")) {
                    band = true;
                }                
            }
        } catch (Exception e) {
            Ap.GetMessage(e.getMessage(),1,""); 
        } finally {
            if (stmt != null) {
                try { stmt.close(); }
                catch (Exception e) {
                    Ap.GetMessage(e.getMessage(),1,""); 
                }
            }
            if (rs != null) {
                try { rs.close(); }
                catch (Exception e) {
                    Ap.GetMessage(e.getMessage(),1,""); 
                }
            }
        }
        return band;
    }


    public void getFormasPagoVacaciones(Connection conn, JComboBox<beansGenericoString> pagarCon) {
        // The empty code at index 0 marks the prompt. TR, CH and PL are the codes for the real
        // choices.
        pagarCon.addItem(new beansGenericoString("", "-- Elija una Opcion --"));
        pagarCon.addItem(new beansGenericoString("TR", "Transferencia Electronica (Archivo)"));
        pagarCon.addItem(new beansGenericoString("CH", "Cheque"));
        pagarCon.addItem(new beansGenericoString("PL", "Planilla de Pago"));
        
    }


    public void getFormasPagoPorFechas(Connection conn, JComboBox<beansGenericoString> formaPago) {
        formaPago.addItem(new beansGenericoString("", "-- Elija una Opcion --"));
        formaPago.addItem(new beansGenericoString("FI", "En Base a Fecha de Ingreso"));
        formaPago.addItem(new beansGenericoString("FC", "En Base a Fecha de Contrato"));
    }
    
    
    
    /**
     * @return the formatoFechas
     */
    public static String getFormatoFechas() {
        return formatoFechas;
    }

    /**
     * @param aFormatoFechas the formatoFechas to set
     */
    public static void setFormatoFechas(String aFormatoFechas) {
        formatoFechas = aFormatoFechas;
    }    
}
