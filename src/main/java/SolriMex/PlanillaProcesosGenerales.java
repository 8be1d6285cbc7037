/*
 * Computes the payroll rows of one planilla and produces the files that follow from them. The
 * Generar methods read employees or bonos and insert one per_planillas_admon row per employee.
 * Along the way they derive earnings, ISSS, AFP, income tax, INSAFORP, aguinaldo and fianza from
 * the configuration and from month-to-date totals, while calcularObnoFen and insertFianza write
 * their own linked records. The Eliminar methods clear those rows and links so a run can be
 * repeated. The EscribirArchivo methods turn stored rows into bank transfer files, ISSS files and
 * reports, SendMail emails a folder of them, and the methods share the connection, period dates
 * and idPlanilla given to the constructor.
 */
package SolriMex;

import EllaVex.beansConfiguraciones;
import EllaVex.beansObnoFen;
import EllaVex.beansTipoPlanillas;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

import com.sun.net.ssl.internal.ssl.Provider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.security.Security;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Holds one planilla's context between calls: the constructor fixes the period, the connection and
 * idPlanilla, and each public method then works on that planilla, taking the type, planilla id and
 * company from its own arguments.
 */
public class PlanillaProcesosGenerales {

    /**
     * Period start as a yyyy/MM/dd string. substring(0, 8) + "01" yields the first of its month,
     * substring(8, 10) the day that tells the first fortnight ("01") from the second, and
     * substring(0, 4) the year. SQL compares it as text against fecha columns, which only orders
     * correctly in this zero-padded form.
     */
    private String FechaInicio = "";
    /**
     * Period end in the same yyyy/MM/dd form. substring(0, 7) gives the yyyy/MM month used by the
     * accumulation functions, its day decides which periodic bonos apply, and the endings 06/30
     * and 12/31 switch on the year-to-date income tax recalculation.
     */
    private String FechaFin = "";
    private GeneralTools Gt = new GeneralTools();
    private Connection conn = null;
    /**
     * Folder name under the bank files directory that SendMail lists and attaches; the writer
     * methods receive their file names as arguments instead.
     */
    private String NombreArchivo = "";
    /**
     * Formatted total paid, overwritten by each bank file writer run, so it holds the figure of
     * the last bank written.
     */
    private String CantidadDolares = "";
    /**
     * Row count of the last bank file written, stored through Double.toString, so 12 rows become
     * "12.0".
     */
    private String Registros = "";
    ApplicationMessages Ap = new ApplicationMessages();
    /**
     * Filter fragments kept by the constructor; the file writers take their own preferencias
     * arguments and append those to SQL instead.
     */
    private String preferencias = "";
    private String preferenciasSucursales = "";    
    /**
     * Planilla id used where a method has no id argument: bono and fianza links, the ISSS sucursal
     * query and EliminarPlanilla. The Generar methods also take an IdPlanilla argument for the
     * rows they insert, so callers must pass the same value to both, or bonos and fianzas are
     * linked to a different planilla than the rows.
     */
    private String idPlanilla;
    

    /**
     * Only stores its arguments; no query runs until a method is called. conn stays the caller's,
     * and the caller must keep it open while this object is used.
     */
    public PlanillaProcesosGenerales(String idPlanilla, String FechaInicio, String FechaFin, Connection conn, String NombreArchivo, String preferencias, String preferenciasSucursales) {
        this.FechaInicio = FechaInicio;
        this.FechaFin = FechaFin;
        this.idPlanilla = idPlanilla;
        this.conn = conn;
        this.NombreArchivo = NombreArchivo;
        this.preferencias = preferencias;
        this.preferenciasSucursales = preferenciasSucursales;
    }

    /**
     * Builds the regular payroll. Every active employee with a day record in
     * per_planillas_admon_dias for this planilla gets earnings from salary and days, and ISSS and
     * AFP against the caps, counting what was already withheld this month. Income tax comes from
     * the table or the flat professional-services rate, and INSAFORP, an optional aguinaldo and an
     * automatic fianza are added. One per_planillas_admon row is inserted and the employee's bonos
     * are linked to it. Existing rows are not removed here, so EliminarPlanillaAdmon and
     * EliminarBonosAdmon must run before a repeat.
     */
    public void GenerarPlanillaProcesosAdmon(String IdTipoPlanilla, String IdPlanilla, String IdEmpresa, boolean calcular_aguinaldo, boolean planillaQuavovio, String preferencias, String preferenciasSucursales, JProgressBar barra, JLabel label) {
        // Returns one row per employee with the day record joined. SALARIO is the stored salary
        // when TIPO_CALCULO_DIAS is 1, else salary/30 times dias_mes, so 600 in a 31-day month
        // becomes 620; dias_mes is the DATEDIFF from the first of the month to LAST_DAY, plus one.
        // The vacation sums split pagar_con = 'PL' (paid in this payroll) from the rest, which
        // carry their own renta, AFP and ISSS. The two aguinaldo sums take type-5 planillas whose
        // end month's day 12 falls inside the period. Negative DIAS reads as 0.
        String sql = "SELECT a.numero_cuenta, d.ID_PLANILLA_DIAS,a.ID_TIPO_DESCUENTO_LEY,a.AGUINALDO,a.DESCONTAR_INSAFORP,b.limite_descuento as limite_descuento_afp,a.FECHA_INGRESO,b.PORCENTAJE_PATRONAL,a.DESCONTAR_INSAFORP,d.ID_EMPLEADO,a.CALCULAR_AGUINALDO_CON,a.CALCULAR_AGUINALDO_PROMEDIO, dctoley.aplica_isss, dctoley.aplica_afp, dctoley.aplica_renta_serv_pro, dctoley.aplica_renta_tabla, "
                + "DATEDIFF(LAST_DAY('" + FechaInicio.substring(0, 8) + "01'), '" + FechaInicio.substring(0, 8) + "01') + 1 dias_mes,"
                + "CASE a.TIPO_CALCULO_DIAS WHEN 1 THEN d.SALARIO ELSE ((d.SALARIO/30) * (DATEDIFF(LAST_DAY('" + FechaInicio.substring(0, 8) + "01'), '" + FechaInicio.substring(0, 8) + "01') + 1)) END AS SALARIO, "
                + "a.TIPO_CALCULO_DIAS, "
                + "IFNULL((select sum(x.monto) "
                + "       from per_vacaciones x "
                + "       where x.fecha_pago >= '" + FechaInicio + "' "
                + "       and x.fecha_pago <= '" + FechaFin + "' "
                + "       and x.id_empleado = a.id_empleado "
                + "       and x.pagar_con = 'PL' "
                + "       and x.activo = 'A'),0) AS VACACIONES, "
                + "IFNULL((select sum(x.monto) "
                + "       from per_vacaciones x "
                + "       where x.fecha_pago >= '" + FechaInicio + "' "
                + "       and x.fecha_pago <= '" + FechaFin + "' "
                + "       and x.id_empleado = a.id_empleado "
                + "       and x.pagar_con <> 'PL' "
                + "       and x.activo = 'A'),0) AS VACACIONES_FUERA_DE_PLANILLA, "
                + "IFNULL((select sum(x.renta) "
                + "       from per_vacaciones x "
                + "       where x.fecha_pago >= '" + FechaInicio + "' "
                + "       and x.fecha_pago <= '" + FechaFin + "' "
                + "       and x.id_empleado = a.id_empleado "
                + "       and x.pagar_con <> 'PL' "
                + "       and x.activo = 'A'),0) AS RENTA_FUERA_DE_PLANILLA, "
                + "IFNULL((select sum(x.AFP) "
                + "       from per_vacaciones x "
                + "       where x.fecha_pago >= '" + FechaInicio + "' "
                + "       and x.fecha_pago <= '" + FechaFin + "' "
                + "       and x.id_empleado = a.id_empleado "
                + "       and x.pagar_con <> 'PL' "
                + "       and x.activo = 'A'),0) AS AFP_FUERA_DE_PLANILLA, "
                + "IFNULL((select sum(x.ISSS) "
                + "       from per_vacaciones x "
                + "       where x.fecha_pago >= '" + FechaInicio + "' "
                + "       and x.fecha_pago <= '" + FechaFin + "' "
                + "       and x.id_empleado = a.id_empleado "
                + "       and x.pagar_con <> 'PL' "
                + "       and x.activo = 'A'),0) AS ISSS_FUERA_DE_PLANILLA, "
                + "ifnull(planillasObtenerIngresosIsssAcumulado(a.id_empleado,'" + FechaFin.substring(0, 7) + "/01','" + FechaFin + "'),0)  AS DEVENGADO_ACUMULADO_ISSS, "
                + "IFNULL((select sum(x.total_ingresos - case y.id_tipo_planilla when 5 then z.tope_aguinaldo else 0 end) "
                + "       from per_planillas_admon x, per_planillas y, per_configuraciones z "
                + "       where x.id_planilla = y.id_planilla "
                + "       and   y.id_empresa = z.id_empresa "
                + "       and   y.id_tipo_planilla = 5 "
                + "       and   concat(mid(y.fecha_fin,1,7),'/12') >= '" + FechaInicio + "' "
                + "       and   concat(mid(y.fecha_fin,1,7),'/12') <= '" + FechaFin + "' "
                + "       and x.id_empleado = a.id_empleado),0) AS TOTAL_ACUMULADO_AGUINALDO, "
                + "IFNULL((select sum(x.renta + x.renta_aguinaldo) "
                + "       from per_planillas_admon x, per_planillas y, per_configuraciones z "
                + "       where x.id_planilla = y.id_planilla "
                + "       and   y.id_empresa = z.id_empresa "
                + "       and   y.id_tipo_planilla = 5 "
                + "       and   concat(mid(y.fecha_fin,1,7),'/12') >= '" + FechaInicio + "' "
                + "       and   concat(mid(y.fecha_fin,1,7),'/12') <= '" + FechaFin + "' "
                + "       and x.id_empleado = a.id_empleado),0) AS RENTA_ACUMULADA, "
                + "ifnull(planillasObtenerIsssAcumulado(a.id_empleado,'" + FechaFin.substring(0, 7) + "/01','" + FechaFin + "'),0) as ISSS_ACUMULADO,"
                + "ifnull(planillasObtenerAfpAcumulado(a.id_empleado,'" + FechaFin.substring(0, 7) + "/01','" + FechaFin + "'),0) as AFP_ACUMULADO,"
                + "ifnull(planillasObtenerAfpPatronalAcumulado(a.id_empleado,'" + FechaFin.substring(0, 7) + "'),0) as AFP_PATRONAL_ACUMULADO,"
                + "ifnull(planillasObtenerIngresoAcumulado(a.id_empleado,'" + FechaFin.substring(0, 7) + "'),0) as INGRESO_ACUMULADO,"
                + "case d.DIAS < 0 when true then 0 else d.dias end AS DIAS, d.HORAS_NOCTURNAS, d.HORAS_EXTRAS, d.HORAS_EXTRAS_NOCTURNAS, d.DIAS_FESTIVOS , "
                + "b.PORCENTAJE, c.DEVENGADO_BASE, a.DESCONTAR_SEGURO_SOCIAL, d.ID_CARGO, d.ID_CLASE_EMPLEADO, d.ID_SUCURSAL, "
                + "a.APLICA_FIANZA, obtenerSaldoFianza(a.ID_EMPLEADO) AS SALDO_FIANZA, a.VALOR_FIANZA, d.id_proyecto, tp.periodicidad, b.ID_AFP "
                + "FROM per_empleados_admon a, per_afps b, per_clase_empleados c, "
                + "     per_planillas_admon_dias d, per_tipo_planillas tp, per_tipo_descuentos_ley dctoley  "
                + "WHERE a.ID_AFP = b.ID_AFP "
                + "AND a.ID_CLASE_EMPLEADO = c.ID_CLASE_EMPLEADO "
                + "AND a.ID_EMPLEADO = d.ID_EMPLEADO "
                + "and a.id_tipo_planilla = tp.id_tipo_planilla "
                + "and a.id_tipo_descuento_ley = dctoley.id_tipo_descuento "
                + "AND a.ID_EMPLEADO <> '000' "
                + "AND a.ACTIVO = 1 "
                + "AND d.id_tipo_planilla = " + IdTipoPlanilla + " "
                + "and d.id_planilla = " + IdPlanilla + " "
                + "and a.id_empresa = " + IdEmpresa;


        String sqlInsert = "";
        String sqlObnoFen = "";
        String sqlObnoFen2 = "";
        String sqlObnoFen3 = "";
        // Set only when professional-services tax applies, so that the employee's
        // ID_TIPO_DESCUENTO_LEY is copied onto the bono applications; it is reset for each
        // employee.
        Boolean actualizarBonosParaServiciosProfesionales = false;
        Statement stmt = null;
        Statement stmtInsert = null;
        Statement stmtSelect = null;
        try {
            stmt = conn.createStatement();
            stmtInsert = conn.createStatement();
            stmtSelect = conn.createStatement();
            System.out.println(sql);
            // The result set is read twice: once to size the progress bar and once in the main
            // loop.
            ResultSet rs = stmt.executeQuery(sql);
            double Devengado = 0;
            double Isss = 0;
            double Afp = 0;
            double Descuentos = 0;
            double DevengadoHE = 0;
            double DevengadoHN = 0;
            double DevengadoHEN = 0;
            double DevengadoFestivos = 0;
            double Renta = 0;
            double RentaAguinaldo = 0;
            Boolean aplicaDescuentoAfp = false;
            Boolean aplicaDescuentoIsss = false;
            Boolean aplicaRentaServPro = false;
            Boolean aplicaRentaTabla = false;
            double Transporte = 0;
            double renta_segun_tabla = 0;
            double Aguinaldo = 0;
            double salarioPromedio = 0;
            double limiteDescuentoAfp = 0;
            double vacacionesFueraDePlanilla = 0;
            double rentaFueraDePlanilla = 0;
            double afpFueraDePlanilla = 0;
            double isssFueraDePlanilla = 0;

            double AguinaldoOtros = 0;
            beansObnoFen ObnoFen = new beansObnoFen();
            double devengadoAcumuladoIsss = 0;
            double totalAguinaldoAcumulado = 0;
            double totalAguinaldoRentaAcumulada = 0;

            double isssAcumulado = 0;
            double rentaServPro = 0;
            double devengadoAcumulado = 0;
            double insaforp = 0;
            double fianza = 0;
            // Read once per run; its caps, rates and switches apply to every employee in the loop.
            beansConfiguraciones conf = Gt.getConfiguraciones(conn);
            String IdEmpleado = "";
            double topeISSS = 0;
            double topeAfp = 0;
            double afpAcumulado = 0;
            double afpPatronalAcumulado = 0;
            double isssPatronal = 0;
            double afpPatronal = 0;
            double totalSalario = 0;
            double vacaciones = 0;
            double saldoFianza = 0;
            double totalIngresosAfp = 0;
            double totalIngresosIsss = 0;
            // Two-slot totals filled through obtenerSalariosPorPeriodo. Slot 0 is added to the
            // income tax base and slot 1 is subtracted from the resulting tax. PorAno holds the
            // span used for Renta, and PorMes the month-only span used for renta_segun_tabla.
            double[] totalDevengadoMasRentaPorAno = new double[2];
            double[] totalDevengadoMasRentaPorMes = new double[2];
            String idTablaRenta = "";
            String idTablaRentaRecalculo = "";
            String periodicidadPlanilla = "";
            Boolean esUltimaQuincena = false;
            // Loaded once. Its tax table id is read again for each employee at the top of the tax
            // logic, because the recalculation branch can overwrite idTablaRenta.
            beansTipoPlanillas beanTipoPlanilla = Gt.getTipoPlanilla(conn, IdTipoPlanilla);

            // Only reports the missing table; the method goes on afterwards.
            if (beanTipoPlanilla.getIdTablaRenta() == null) {
                Ap.GetMessage("El tipo de planilla no tiene configurada tabla de renta.", 1, "");
            }

            // Moves to the last row to read the row count as the progress bar maximum, then
            // returns before the first row so the loop below still sees every row. This needs a
            // result set that can move backwards.
            if (rs != null) {
                rs.beforeFirst();
                rs.last();
                barra.setMaximum(rs.getRow());
                rs.beforeFirst();
            }

            // Each pass handles one employee; the amounts are reassigned or reset below before
            // use, so the previous employee's figures do not reach this insert.
            while (rs.next()) {
                // QUI and CAT change how the ISSS and AFP caps are chosen below; any other value
                // keeps the full monthly caps.
                periodicidadPlanilla = rs.getString("periodicidad");
                label.setText("Ejecutando calculos de empleado " + IdEmpleado + " ...");

                // Type 1 divides by a fixed 30-day month and any other type by the real days in
                // the month. Because SALARIO was already scaled the same way in SQL, both give the
                // same pay for a 600 salary: 600/30*15 = 300, and 620/31*15 = 300.
                if (rs.getInt("tipo_calculo_dias") == 1) {
                    // 240 equals 30 days of 8 hours, the same hourly base the other branch takes
                    // as dias_mes * 8. The configured factor then scales the hours: a 600 salary,
                    // 10 night hours and a factor of 0.25 give 600/240*10*0.25 = 6.25.
                    DevengadoHN = Gt.round(((rs.getDouble("salario") / 240)) * rs.getDouble("HORAS_NOCTURNAS") * conf.getValorHorasNocturnas(), 2);
                    DevengadoFestivos = Gt.round((rs.getDouble("salario") / 30) * rs.getDouble("dias_festivos") * conf.getValorDiasFestivos(), 2);
                    Devengado = Gt.round((rs.getDouble("salario") / 30) * rs.getDouble("dias"), 2);
                } else {
                    DevengadoHN = Gt.round(((rs.getDouble("salario") / (rs.getDouble("dias_mes") * 8))) * rs.getDouble("HORAS_NOCTURNAS") * conf.getValorHorasNocturnas(), 2);
                    DevengadoFestivos = Gt.round(((rs.getDouble("salario") / rs.getDouble("dias_mes")) * rs.getDouble("dias_festivos")) * conf.getValorDiasFestivos(), 2);
                    Devengado = Gt.round((rs.getDouble("salario") / rs.getDouble("dias_mes")) * rs.getDouble("dias"), 2);
                }

                // Overtime uses the fixed 240-hour divisor in both calculation types, unlike night
                // hours and holidays above.
                DevengadoHE = Gt.round(((rs.getDouble("salario") / 240)) * rs.getDouble("horas_extras") * conf.getValorHorasExtras(), 2);
                DevengadoHEN = Gt.round(((rs.getDouble("salario") / 240)) * rs.getDouble("horas_extras_nocturnas") * conf.getValorHorasExtrasNocturnas(), 2);
                // Earnings already counted for ISSS from the first of FechaFin's month up to
                // FechaFin. They let ISSS, AFP and INSAFORP be capped over the whole month rather
                // than over this period alone.
                devengadoAcumuladoIsss = rs.getDouble("DEVENGADO_ACUMULADO_ISSS");
                // A negative aguinaldo excess counts as zero. The accumulated aguinaldo and its
                // tax are also set to zero whenever the local connection string contains the
                // marker tested here.
                totalAguinaldoAcumulado = rs.getDouble("TOTAL_ACUMULADO_AGUINALDO") < 0 || LogIn.getConexionLocal().indexOf("gca") >= 0 ? 0.00 : rs.getDouble("TOTAL_ACUMULADO_AGUINALDO");
                totalAguinaldoRentaAcumulada = LogIn.getConexionLocal().indexOf("gca") >= 0 ? 0.00 : rs.getDouble("RENTA_ACUMULADA");
                // ISSS, AFP, employer AFP and earnings already recorded in FechaFin's month, as
                // the database functions named in the query return them.
                isssAcumulado = rs.getDouble("isss_acumulado");
                devengadoAcumulado = rs.getDouble("INGRESO_ACUMULADO");
                vacaciones = rs.getDouble("vacaciones");
                vacacionesFueraDePlanilla = rs.getDouble("VACACIONES_FUERA_DE_PLANILLA");
                rentaFueraDePlanilla = rs.getDouble("RENTA_FUERA_DE_PLANILLA");
                afpFueraDePlanilla = rs.getDouble("AFP_FUERA_DE_PLANILLA");
                isssFueraDePlanilla = rs.getDouble("ISSS_FUERA_DE_PLANILLA");
                IdEmpleado = rs.getString("id_empleado");
                // The defaults are the full monthly caps; topeAfp is the limit of the employee's
                // AFP from per_afps, and the periodicity block below may halve both.
                topeISSS = conf.getTopeIsss1();
                topeAfp = rs.getDouble("limite_descuento_afp");
                afpAcumulado = rs.getDouble("AFP_ACUMULADO");
                afpPatronalAcumulado = rs.getDouble("AFP_PATRONAL_ACUMULADO");
                limiteDescuentoAfp = rs.getDouble("limite_descuento_afp");
                saldoFianza = rs.getDouble("saldo_fianza");
                // Per-employee results are zeroed, so an employee who skips a branch inserts 0
                // instead of the previous employee's figure.
                Isss = 0;
                Afp = 0;
                Renta = 0;
                renta_segun_tabla = 0;
                Aguinaldo = 0;
                AguinaldoOtros = 0;
                fianza = 0;
                rentaServPro = 0;
                ObnoFen.setIdObnoFen("");
                ObnoFen.setObnoFenDeLey(0);
                ObnoFen.setObnoFenIsr(0);
                ObnoFen.setObnoFenSinDescuento(0);
                ObnoFen.setObnoFenSoloTablaRenta(0);
                RentaAguinaldo = 0;
                insaforp = 0;
                salarioPromedio = 0;
                isssPatronal = 0;
                afpPatronal = 0;
                esUltimaQuincena = false;

                totalDevengadoMasRentaPorAno[0] = 0;
                totalDevengadoMasRentaPorAno[1] = 0;
                totalDevengadoMasRentaPorMes[0] = 0;
                totalDevengadoMasRentaPorMes[1] = 0;

                actualizarBonosParaServiciosProfesionales = false;

                if (IdEmpleado.equals("327")) {
                    System.out.println(FechaInicio.substring(8, 10));
                }

                // Reloaded on each pass because the second-fortnight recalculation sets
                // idTablaRenta to "2" for the employee being processed.
                idTablaRenta = beanTipoPlanilla.getIdTablaRenta().toString();
                // These flags come from the employee's per_tipo_descuentos_ley row and decide
                // which of ISSS, AFP, table tax and the flat 10% tax apply. Table and 10% tax can
                // both be set; then the 10% figure overwrites the table result before slot 1 is
                // subtracted.
                aplicaRentaServPro = rs.getBoolean("aplica_renta_serv_pro");
                aplicaRentaTabla = rs.getBoolean("aplica_renta_tabla");
                aplicaDescuentoAfp = rs.getBoolean("aplica_afp");
                aplicaDescuentoIsss = rs.getBoolean("aplica_isss");

                // Quincenal: la primera quincena usa la mitad del tope mensual
                if (periodicidadPlanilla.equals("QUI")) {
                    // Halving applies only to a fixed salary with no vacations paid outside the
                    // payroll. With a cap of 1000, the first fortnight uses 500 and the second the
                    // full 1000. This works because the second fortnight is measured against
                    // month-to-date earnings.
                    if (!conf.isEsSalarioVariable() && !(vacacionesFueraDePlanilla > 0)) {
                        if (FechaInicio.substring(8, 10).equals("01")) {
                            topeISSS = conf.getTopeIsss1() / 2;
                            topeAfp = limiteDescuentoAfp / 2;
                        } else {
                            topeISSS = conf.getTopeIsss1();
                            topeAfp = limiteDescuentoAfp;
                        }
                    } else {
                        topeISSS = conf.getTopeIsss1();
                        topeAfp = limiteDescuentoAfp;
                    }

                    // Any start day other than "01" marks the second fortnight, which turns on
                    // month-cumulative ISSS and the INSAFORP charge.
                    if (!FechaInicio.substring(8, 10).equals("01")) {
                        esUltimaQuincena = true;
                    }
                }

                // CAT always uses the full caps and, through the test below, always takes the
                // cumulative ISSS path.
                if (periodicidadPlanilla.equals("CAT")) {
                    topeISSS = conf.getTopeIsss1();
                    topeAfp = limiteDescuentoAfp;
                }

                // Not a pure lookup: the call also stamps each bono with FECHA_PLANILLA and
                // idPlanilla and inserts a per_bonos_aplicados row. Passing null picks only bonos
                // without a planilla type.
                ObnoFen = calcularObnoFen(IdEmpleado, null);
                // Base for ISSS, AFP and the tax table: earnings, overtime, type-1 bonos, night
                // hours, holidays and vacations paid in this payroll. For example 300 + 12.50 + 0
                // + 0 + 6.25 + 50 + 0 = 368.75.
                totalSalario = Devengado + DevengadoHE + DevengadoHEN + ObnoFen.getObnoFenDeLey() + DevengadoHN + DevengadoFestivos + vacaciones;

                if (IdEmpleado.equals("006")) {
                    System.out.println(FechaInicio.substring(8, 10));
                }

                // Stays 0 when ISSS does not apply, so total_ingresos_isss records only earnings
                // that were subject to it.
                totalIngresosIsss = 0;
                if (aplicaDescuentoIsss) {
                    // Simple path: fixed salary, first fortnight, no outside vacations and no
                    // type-1 bonos, and not CAT. Here only this period's salary counts against the
                    // cap, which may be halved. Every other case goes to the cumulative path
                    // below.
                    if (!conf.isEsSalarioVariable() && !esUltimaQuincena && !(vacacionesFueraDePlanilla + ObnoFen.getObnoFenDeLey() > 0) && !periodicidadPlanilla.equals("CAT")) {
                        if (totalSalario > topeISSS) {
                            Isss = Gt.round(topeISSS * (conf.getDescuentoIsss0() / 100), 2);
                            isssPatronal = Gt.round(topeISSS * (conf.getDescuentoIsssPatronal9() / 100), 2);
                        } else {
                            Isss = Gt.round(totalSalario * (conf.getDescuentoIsss0() / 100), 2);
                            isssPatronal = Gt.round(totalSalario * (conf.getDescuentoIsssPatronal9() / 100), 2);
                        }
                        // Subtracting isssAcumulado keeps the month total at the capped amount
                        // when something was already withheld earlier in the month.
                        Isss = Isss - isssAcumulado;
                        // The employer share already paid is derived from the employee share by
                        // the ratio of the two rates, since no employer total is read. With rates
                        // of 3 and 7.5 and 15 already withheld, 37.50 is deducted.
                        isssPatronal = isssPatronal - (isssAcumulado * conf.getDescuentoIsssPatronal9() / conf.getDescuentoIsss0());
                    } else {
                        // Month-cumulative ISSS taxes the whole month's earnings up to the cap and
                        // subtracts what was already withheld. With a cap of 1000, a 3% rate, 600
                        // earned earlier with 18 withheld, and 600 now, 1200 exceeds the cap, so
                        // ISSS = 30 - 18 = 12.
                        if (totalSalario + devengadoAcumuladoIsss > topeISSS) {
                            Isss = Gt.round(topeISSS * (conf.getDescuentoIsss0() / 100), 2) - isssAcumulado;
                            isssPatronal = Gt.round(topeISSS * (conf.getDescuentoIsssPatronal9() / 100), 2) - (isssAcumulado * (conf.getDescuentoIsssPatronal9() / 100) / (conf.getDescuentoIsss0() / 100));
                        } else {
                            Isss = Gt.round((totalSalario + devengadoAcumuladoIsss) * (conf.getDescuentoIsss0() / 100), 2) - isssAcumulado;
                            isssPatronal = Gt.round((totalSalario + devengadoAcumuladoIsss) * (conf.getDescuentoIsssPatronal9() / 100), 2) - (isssAcumulado * (conf.getDescuentoIsssPatronal9() / 100) / (conf.getDescuentoIsss0() / 100));
                        }
                    }
                    totalIngresosIsss = totalSalario;
                }

                // The subtraction above goes negative when more was withheld earlier than the
                // month's cap allows; such cases become 0 rather than a refund.
                if (Isss < 0) {
                    Isss = 0;
                }

                if (isssPatronal < 0) {
                    isssPatronal = 0;
                }

                totalIngresosAfp = 0;

                // First pass for any period: the employee's AFP rate on this period's earnings, up
                // to topeAfp. For example 368.75 at 7.25% gives about 26.73 when under the cap;
                // the employer share uses PORCENTAJE_patronal on the same base.
                if (aplicaDescuentoAfp) {
                    Afp = Gt.round(((totalSalario > topeAfp ? topeAfp : totalSalario) * rs.getDouble("PORCENTAJE") / 100), 2);
                    afpPatronal = Gt.round(((totalSalario > topeAfp ? topeAfp : totalSalario) * rs.getDouble("PORCENTAJE_patronal") / 100), 2);

                    // In a second half the employee figure is replaced by a month-cumulative one,
                    // using devengadoAcumuladoIsss as the month's earlier earnings; the employer
                    // share keeps the value computed above.
                    if (!FechaInicio.substring(8, 10).equals("01")) {
                        if (totalSalario + devengadoAcumuladoIsss > topeAfp) {
                            // Over the cap, only the rest of the capped monthly contribution is
                            // due. A cap of 1000 at 7.25% is 72.50, so with 30 withheld earlier
                            // Afp becomes 42.50; if 72.50 or more was already withheld, it becomes
                            // 0.
                            if (Gt.round(afpAcumulado, 2) < (Gt.round((topeAfp * (rs.getDouble("PORCENTAJE") / 100)), 2))) {
                                Afp = Gt.round((topeAfp * (rs.getDouble("PORCENTAJE") / 100)) - afpAcumulado, 2);
                            } else {
                                Afp = 0;
                            }

                        } else {
                            // Under the cap, the cumulative amount is used only when SumarVacacion
                            // is set; otherwise the plain per-period figure from above stays.
                            if (conf.getSumarVacacion()) {
                                double afpTotal = ((totalSalario + devengadoAcumuladoIsss) * (rs.getDouble("PORCENTAJE") / 100));
                                Afp = Gt.round(afpTotal - afpAcumulado, 2);
                            }
                        }
                    }
                    totalIngresosAfp = totalSalario;
                }

                // Cleared again before the tax logic, so totals from a previous employee's
                // recalculation never enter this employee's base.
                totalDevengadoMasRentaPorAno[0] = 0;
                totalDevengadoMasRentaPorAno[1] = 0;
                totalDevengadoMasRentaPorMes[0] = 0;
                totalDevengadoMasRentaPorMes[1] = 0;
                idTablaRentaRecalculo = "";
                
                if (aplicaRentaTabla) {
                    
                    // With recalculation switched on in the configuration, a second fortnight
                    // starting on the 16th is taxed with table "2" over the whole month.
                    // Month-to-date figures are fetched from the first of the month to FechaFin
                    // and copied to the month array for renta_segun_tabla.
                    if (conf.getHacerRecalculoUltimaPlanillaMes() && FechaInicio.substring(8).equals("16")) {
                        idTablaRentaRecalculo = "2";
                        idTablaRenta = "2";
                        Gt.obtenerSalariosPorPeriodo(conn, IdEmpleado, FechaInicio.substring(0, 8) + "01", FechaFin, totalDevengadoMasRentaPorAno, false);
                        totalDevengadoMasRentaPorMes[0] = totalDevengadoMasRentaPorAno[0];
                        totalDevengadoMasRentaPorMes[1] = totalDevengadoMasRentaPorAno[1];
                    }

                    // At a period ending 06/30 the year array is refilled from yyyy/01/01,
                    // overriding any month totals for Renta while the month copy stays for
                    // renta_segun_tabla. Table "4" is chosen for Renta only, and idTablaRenta
                    // stays as it is.
                    if (FechaFin.substring(5).equals("06/30")) {
                        totalDevengadoMasRentaPorAno[0] = 0;
                        totalDevengadoMasRentaPorAno[1] = 0;
                        
                        idTablaRentaRecalculo = "4";
                        Gt.obtenerSalariosPorPeriodo(conn, IdEmpleado, FechaInicio.substring(0, 4) + "/01/01", FechaFin, totalDevengadoMasRentaPorAno, true);
                    }
                    // The same year-to-date refill happens at a period ending 12/31, with table
                    // "5" chosen for Renta.
                    if (FechaFin.substring(5).equals("12/31")) {
                        totalDevengadoMasRentaPorAno[0] = 0;
                        totalDevengadoMasRentaPorAno[1] = 0;
                        
                        idTablaRentaRecalculo = "5";
                        Gt.obtenerSalariosPorPeriodo(conn, IdEmpleado, FechaInicio.substring(0, 4) + "/01/01", FechaFin, totalDevengadoMasRentaPorAno, true);
                    }
                    // Taxable base: this period's earnings plus tax-table-only bonos, accumulated
                    // aguinaldo excess, earlier earnings from slot 0 and outside vacations, less
                    // AFP and ISSS from here and from outside. The recalculation table wins when
                    // one was chosen. Tax already withheld on aguinaldo and on outside vacations
                    // is then subtracted; slot 1 is removed later, after the 10% rule.
                    Renta = Gt.round(Gt.VerificarRangoRenta(conn, totalSalario + ObnoFen.getObnoFenSoloTablaRenta()
                            + totalAguinaldoAcumulado + totalDevengadoMasRentaPorAno[0] + vacacionesFueraDePlanilla - Afp - afpFueraDePlanilla - Isss - isssFueraDePlanilla, ("".equals(idTablaRentaRecalculo)?idTablaRenta:idTablaRentaRecalculo)), 2) - totalAguinaldoRentaAcumulada - rentaFueraDePlanilla;
                    // Uses the same base, but with the month array, always idTablaRenta, and slot
                    // 1 of the month array subtracted at once. The result is stored as
                    // RENTA_SEGUN_TABLA and is not the withheld tax.
                    renta_segun_tabla = Gt.round(Gt.VerificarRangoRenta(conn, totalSalario + ObnoFen.getObnoFenSoloTablaRenta()
                            + totalAguinaldoAcumulado + totalDevengadoMasRentaPorMes[0] + vacacionesFueraDePlanilla - Afp - afpFueraDePlanilla - Isss - isssFueraDePlanilla, idTablaRenta), 2) - totalAguinaldoRentaAcumulada - rentaFueraDePlanilla - totalDevengadoMasRentaPorMes[1];
                }

                // Flat 10% of earnings: 350 gives 35.00. It replaces any table result computed
                // above.
                if (aplicaRentaServPro) {
                    Renta = Gt.round(totalSalario * 0.10, 2);
                    renta_segun_tabla = Gt.round(totalSalario * 0.10, 2);
                    rentaServPro += Renta;
                    actualizarBonosParaServiciosProfesionales = true;
                }

                // Type-2 bonos always add 10% of their amount to the professional-services tax,
                // even when the salary itself is taxed by table.
                rentaServPro += ObnoFen.getObnoFenIsr() * 0.10;

                // Removes tax already withheld in the recalculation span (slot 1 of the year
                // array). A negative result means earlier withholding covered it, so nothing more
                // is taken.
                if (aplicaRentaTabla) {
                    Renta = Renta - totalDevengadoMasRentaPorAno[1];
                    if (Renta < 0) {
                        Renta = 0;
                    }
                }

                // Added after the clamp, so the 10% on type-2 bonos is withheld even when the
                // table tax fell to 0; a 200 bono adds 20.
                Renta += ObnoFen.getObnoFenIsr() * 0.10;

                // Charged once a month, in the second half only, on the month's earnings up to the
                // INSAFORP cap; other periodicities never set esUltimaQuincena, so they get 0.
                // With a 1% rate and 600 earned earlier plus 600 now against a cap of 1000,
                // INSAFORP is 10.00.
                if (conf.getInsaforpPorcentaje8() > 0 && esUltimaQuincena) {
                    insaforp = Gt.round(((totalSalario + devengadoAcumuladoIsss > conf.getTopeInsaforp() ? conf.getTopeInsaforp() : totalSalario + devengadoAcumuladoIsss) * (conf.getInsaforpPorcentaje8() / 100)), 2);
                } else {
                    insaforp = 0;
                }

                // Aguinaldo code "3" excludes the employee even when the caller asks for
                // aguinaldo.
                if (calcular_aguinaldo && !rs.getString("aguinaldo").equals("3")) {
                    // Flag "1" takes the current salary as it is; any other value averages the
                    // salary through calcularSalarioPromedio, with 6 passed as its count.
                    if (rs.getString("CALCULAR_AGUINALDO_PROMEDIO").equals("1")) {
                        salarioPromedio = rs.getDouble("salario");
                    } else {
                        salarioPromedio = Gt.calcularSalarioPromedio(conn, IdEmpleado, FechaFin, rs.getDouble("salario"), 6, IdTipoPlanilla);
                    }

                    // The cutoff passed is FechaFin's year followed by the configured limit
                    // suffix, together with the hire date and the salary chosen above.
                    Aguinaldo = Gt.CalcularAguinaldo(conn, FechaFin.substring(0, 4) + conf.getFechaLimiteAguinaldo(), rs.getString("fecha_ingreso"), salarioPromedio, rs.getString("aguinaldo"), false);
                    AguinaldoOtros = Gt.calcularOtrosAguinaldo(conn, FechaFin, IdEmpleado);

                    // Only the part of aguinaldo plus other aguinaldos above getTopeAguinaldo10 is
                    // taxed, using the configured aguinaldo table. 2000 with a tope of 1500 taxes
                    // 500; below the tope, RentaAguinaldo stays 0.
                    if ((Aguinaldo + AguinaldoOtros) - conf.getTopeAguinaldo10() >= 0) {
                        RentaAguinaldo = Gt.round(Gt.VerificarRangoRenta(conn, (Aguinaldo + AguinaldoOtros) - conf.getTopeAguinaldo10(), conf.getIdTablaRentaAnguinaldo().toString()), 2);
                    }
                }

                System.out.println(((totalSalario + ObnoFen.getObnoFenSoloTablaRenta())
                        + ObnoFen.getObnoFenIsr() + ObnoFen.getObnoFenSinDescuento() - Renta - Isss - Afp));

                System.out.println(rs.getDouble("valor_fianza"));

                // A fianza is taken only if net pay covers valor_fianza, none was applied yet for
                // this planilla, and the saldo is still below getTopeFianza4. Net pay here is
                // earnings plus every bono kind, less tax, ISSS and AFP.
                if (((totalSalario + ObnoFen.getObnoFenSoloTablaRenta())
                        + ObnoFen.getObnoFenIsr() + ObnoFen.getObnoFenSinDescuento() - Renta - Isss - Afp >= rs.getDouble("valor_fianza")) && !Gt.existeFianzaAplicada(conn, idPlanilla, IdEmpleado) && saldoFianza < conf.getTopeFianza4()) {
                    // Caps the deduction at what is left up to the tope: a tope of 300, a saldo of
                    // 250 and a valor of 100 give 50.
                    if (saldoFianza + rs.getDouble("valor_fianza") > conf.getTopeFianza4()) {
                        fianza = conf.getTopeFianza4() - saldoFianza;
                    } else {
                        fianza = rs.getDouble("valor_fianza");
                    }

                    // Written at once through insertFianza, separately from the payroll insert;
                    // the amount also goes into the row's FIANZA column.
                    if (fianza > 0) {
                        insertFianza(IdEmpleado, fianza);
                    }
                }

                // Values are concatenated as SQL literals: IdEmployee is quoted as text while ids
                // from the result set go in unquoted. AGUINALDO_NO_SUJETO gets the tope only for
                // planilla type 5, and PAGO_EFECTIVO is the boolean result of testing
                // numero_cuenta for empty.
                sqlInsert = "INSERT INTO per_planillas_admon("
                        + "id_TIPO_PLANILLA,"
                        + "ID_PLANILLA,"
                        + "ID_EMPLEADO,"
                        + "DIAS,"
                        + "DEVENGADO,"
                        + "ISSS,"
                        + "AFP,"
                        + "RENTA,"
                        + "HORAS_EXTRAS,"
                        + "HORAS_EXTRAS_NOCTURNAS,"
                        + "DEVENGADO_HE,"
                        + "DEVENGADO_HEN,"
                        + "DESCUENTOS,"
                        + "BONO,"
                        + "AGUINALDO,"
                        + "AGUINALDO_OTROS,"
                        + "RENTA_AGUINALDO,"
                        + "AGUINALDO_NO_SUJETO,"
                        + "CUOTA_COOPERATIVA,"
                        + "ISSS_PATRONAL, AFP_PATRONAL, INSAFORP, DEVENGADO_HORAS_NOCTURNAS, HORAS_NOCTURNAS, DIAS_FESTIVOS, DEVENGADO_DIAS_FESTIVOS,"
                        + "ID_CARGO, ID_CLASE_EMPLEADO, ID_SUCURSAL, FIANZA,VACACIONES,RENTA_SEGUN_TABLA,"
                        + "total_ingresos_afp,total_ingresos_isss,RENTA_SERV_PRO, BONO_TDL_1, BONO_TDL_2, BONO_TDL_3, bono_tdl_4,"
                        + "id_proyecto,id_tipo_descuento_ley,PAGO_EFECTIVO, ID_AFP"
                        + ")VALUES("
                        + IdTipoPlanilla + ","
                        + IdPlanilla + ",'"
                        + IdEmpleado + "',"
                        + Gt.round(rs.getDouble("dias"), 4) + ", "
                        + Gt.round(Devengado, 2) + ", "
                        + Gt.round(Isss, 2) + ","
                        + Gt.round(Afp, 2) + ","
                        + ""
                        + Gt.round(Renta, 2) + ","
                        + Gt.round(rs.getDouble("horas_extras"), 2) + ","
                        + Gt.round(rs.getDouble("horas_extras_NOCTURNAS"), 2) + ","
                        + Gt.round(DevengadoHE, 2)
                        + ""
                        + ","
                        + Gt.round(DevengadoHEN, 2) + ","
                        + Gt.round(Descuentos, 2) + ","
                        + Gt.round(ObnoFen.getObnoFenDeLey() + ObnoFen.getObnoFenIsr() + ObnoFen.getObnoFenSinDescuento() + ObnoFen.getObnoFenSoloTablaRenta(), 2) + ","
                        + ""
                        + Aguinaldo + ","
                        + ""
                        + AguinaldoOtros + ","
                        + ""
                        + RentaAguinaldo + ","
                        + ""
                        + (IdTipoPlanilla.equals("5") ? conf.getTopeAguinaldo10() : 0) + ","
                        + "0,"
                        + ""
                        + isssPatronal + ","
                        + ""
                        + afpPatronal + ","
                        + ""
                        + insaforp + ","
                        + DevengadoHN + ","
                        + rs.getString("horas_nocturnas") + ","
                        + rs.getString("dias_festivos") + ","
                        + DevengadoFestivos + ","
                        + ""
                        + rs.getString("id_cargo") + ","
                        + rs.getString("id_clase_empleado") + ","
                        + rs.getString("id_sucursal") + ","
                        + fianza + ","
                        + vacaciones + ","
                        + renta_segun_tabla + ","
                        + ""
                        + totalIngresosAfp + ","
                        + totalIngresosIsss + ","
                        + rentaServPro + ","
                        + ""
                        + ObnoFen.getObnoFenDeLey() + ","
                        + ObnoFen.getObnoFenIsr() + ","
                        + ObnoFen.getObnoFenSinDescuento() + ","
                        + ObnoFen.getObnoFenSoloTablaRenta() + ","
                        + ""
                        + rs.getString("id_proyecto") + ","
                        + rs.getString("ID_TIPO_DESCUENTO_LEY") + ","
                        + rs.getString("numero_cuenta").equals("") + ","                        
                        + rs.getInt("ID_AFP") 
                        + ")";

                System.out.println(sqlInsert);

                // Links every bono collected for this employee to the employee's lowest
                // id_planilla_admon in the planilla, which on a first run is the row just
                // inserted; the id list comes from calcularObnoFen.
                sqlObnoFen = "update per_bonos set id_planilla_admon = (select min(id_planilla_admon) "
                        + "                                          from per_planillas_admon "
                        + "                                          where id_planilla = " + idPlanilla + " "
                        + "                                          and id_empleado = '" + IdEmpleado + "') "
                        + "where id_bono in (" + ObnoFen.getIdObnoFen() + ")";

                // Makes the same link for the application records written by calcularObnoFen,
                // limited to this planilla.
                sqlObnoFen2 = "update per_bonos_aplicados set id_planilla_admon = (select min(id_planilla_admon) "
                        + "                                          from per_planillas_admon "
                        + "                                          where id_planilla = " + idPlanilla + " "
                        + "                                          and id_empleado = '" + IdEmpleado + "') "
                        + "where id_planilla = " + idPlanilla + " and id_bono in (" + ObnoFen.getIdObnoFen() + ")";
                // Stamps the employee's law-deduction type on the applications; it runs only for
                // professional-services tax employees.
                sqlObnoFen3 = "update per_bonos_aplicados set ID_TIPO_DESCUENTO_LEY =  " + rs.getString("ID_TIPO_DESCUENTO_LEY") + " "
                        + "where id_planilla = " + idPlanilla + " and id_bono in (" + ObnoFen.getIdObnoFen() + ")";

                // A failure here is reported and the loop moves on, so the other employees still
                // get their rows.
                try {
                    stmtInsert.executeUpdate(sqlInsert);
                    stmtInsert.executeUpdate(sqlObnoFen);
                    stmtInsert.executeUpdate(sqlObnoFen2);
                    if (actualizarBonosParaServiciosProfesionales) {
                        stmtInsert.executeUpdate(sqlObnoFen3);
                    }

                } catch (Exception e) {

                    Ap.GetMessage(e.toString(), 1, "");
                }

                barra.setValue(barra.getValue() + 1);
            }

            rs.close();
            stmt.close();
            stmtInsert.close();
            stmtSelect.close();
            label.setText("Completado.");
        } catch (Exception e) {
            Ap.GetMessage(e.toString(), 1, "");
        } finally {
            GeneralTools.cerrar(stmt);
            GeneralTools.cerrar(stmtInsert);
            GeneralTools.cerrar(stmtSelect);
        }
    }

    /**
     * Builds a bonus-only payroll of type IdTipoPlanilla. Employees with an active bono of that
     * type that is unassigned or periodic and effective by FechaFin each get one row. The earnings
     * columns of that row are 0, and ISSS, AFP and tax come only from the bonos that
     * calcularObnoFen collects for that type.
     */
    public void GenerarPlanillaBonificaciones(String IdTipoPlanilla, String IdPlanilla, String IdEmpresa, JProgressBar barra, JLabel label) {
        // DISTINCT collapses the join with per_bonos to one row per employee, however many bonos
        // qualify; salary is read from per_empleados_admon directly because there is no day
        // record.
        String sql = "SELECT distinct a.ID_TIPO_DESCUENTO_LEY,a.AGUINALDO,a.DESCONTAR_INSAFORP,b.limite_descuento as limite_descuento_afp,a.FECHA_INGRESO,b.PORCENTAJE_PATRONAL,a.DESCONTAR_INSAFORP, a.ID_EMPLEADO,a.CALCULAR_AGUINALDO_CON,a.CALCULAR_AGUINALDO_PROMEDIO,"
                + "DATEDIFF(LAST_DAY('" + FechaInicio.substring(0, 8) + "01'), '" + FechaInicio.substring(0, 8) + "01') + 1 dias_mes,"
                + "CASE a.TIPO_CALCULO_DIAS WHEN 1 THEN a.SALARIO ELSE ((a.SALARIO/30) * (DATEDIFF(LAST_DAY('" + FechaInicio.substring(0, 8) + "01'), '" + FechaInicio.substring(0, 8) + "01') + 1)) END AS SALARIO, "
                + "a.TIPO_CALCULO_DIAS, "
                + "ifnull(planillasObtenerIsssAcumulado(a.id_empleado,'" + FechaFin.substring(0, 7) + "/01','" + FechaFin + "'),0) as ISSS_ACUMULADO,"
                + "ifnull(planillasObtenerAfpAcumulado(a.id_empleado,'" + FechaFin.substring(0, 7) + "/01','" + FechaFin + "'),0) as AFP_ACUMULADO,"
                + "ifnull(planillasObtenerAfpPatronalAcumulado(a.id_empleado,'" + FechaFin.substring(0, 7) + "'),0) as AFP_PATRONAL_ACUMULADO,"
                + "b.PORCENTAJE, c.DEVENGADO_BASE, a.DESCONTAR_SEGURO_SOCIAL, a.ID_CARGO, a.ID_CLASE_EMPLEADO, a.ID_SUCURSAL, "
                + "a.id_proyecto, a.ID_AFP, tp.periodicidad "
                + "FROM per_empleados_admon a, per_afps b, per_clase_empleados c, per_tipo_planillas tp, per_bonos bn "
                + "WHERE a.ID_AFP = b.ID_AFP "
                + "AND a.ID_CLASE_EMPLEADO = c.ID_CLASE_EMPLEADO "
                + "and a.id_tipo_planilla = tp.id_tipo_planilla "
                + "and a.id_empleado = bn.id_empleado "
                + "and (bn.id_planilla is null or periodico = 'Si') "
                + "and bn.fecha_aplicacion <= '" + FechaFin + "' "
                + "and bn.id_tipo_planilla = " + IdTipoPlanilla + " "
                + "AND a.ID_EMPLEADO <> '000' "
                + "AND bn.activo = 'A' "
                + "AND a.ACTIVO = 1 "
                + "and a.id_empresa = " + IdEmpresa;

        String sqlInsert = "";
        String sqlObnoFen = "";
        String sqlObnoFen2 = "";
        try {
            Statement stmt = conn.createStatement();
            Statement stmtInsert = conn.createStatement();
            Statement stmtSelect = conn.createStatement();
            System.out.println(sql);
            ResultSet rs = stmt.executeQuery(sql);
            double Devengado = 0;
            double Isss = 0;
            double Afp = 0;
            double Descuentos = 0;
            double DevengadoHE = 0;
            double DevengadoHN = 0;
            double DevengadoHEN = 0;
            double DevengadoFestivos = 0;
            double Renta = 0;
            double RentaAguinaldo = 0;
            double Transporte = 0;
            double renta_segun_tabla = 0;
            double Aguinaldo = 0;
            double salarioPromedio = 0;
            double limiteDescuentoAfp = 0;
            double AguinaldoOtros = 0;
            beansObnoFen ObnoFen = new beansObnoFen();
            double devengadoAcumulado = 0;
            double totalAguinaldoAcumulado = 0;
            double totalAguinaldoRentaAcumulada = 0;
            double isssAcumulado = 0;
            double rentaServPro = 0;
            double afpAcumulado = 0;
            double afpPatronalAcumulado = 0;
            double insaforp = 0;
            double fianza = 0;
            beansConfiguraciones conf = Gt.getConfiguraciones(conn);
            String IdEmpleado = "";
            double topeISSS = 0;
            double topeAfp = 0;
            double isssPatronal = 0;
            double afpPatronal = 0;
            String periodicidadPlanilla = "";
            double totalSalario = 0;
            double vacaciones = 0;
            double saldoFianza = 0;
            double totalIngresosAfp = 0;
            double totalIngresosIsss = 0;
            double[] totalDevengadoMasRentaPorAno = new double[2];
            String idTablaRenta = "";
            double factorDias = 0;

            // Same row count for the progress bar as in the regular payroll.
            if (rs != null) {
                rs.beforeFirst();
                rs.last();
                barra.setMaximum(rs.getRow());
                rs.beforeFirst();
            }

            while (rs.next()) {
                label.setText("Ejecutando calculos de empleado " + IdEmpleado + " ...");

                if (IdEmpleado.equals("3")) {
                    System.out.println();
                }

                devengadoAcumulado = 0;
                periodicidadPlanilla = rs.getString("periodicidad");
                isssAcumulado = rs.getDouble("isss_acumulado");
                afpAcumulado = rs.getDouble("afp_acumulado");
                afpPatronalAcumulado = rs.getDouble("afp_patronal_acumulado");
                IdEmpleado = rs.getString("id_empleado");
                topeISSS = conf.getTopeIsss1();
                topeAfp = rs.getDouble("limite_descuento_afp");
                limiteDescuentoAfp = rs.getDouble("limite_descuento_afp");
                saldoFianza = 0;

                Isss = 0;
                Afp = 0;
                Renta = 0;
                renta_segun_tabla = 0;
                Aguinaldo = 0;
                AguinaldoOtros = 0;
                fianza = 0;
                rentaServPro = 0;
                ObnoFen.setIdObnoFen("");
                ObnoFen.setObnoFenDeLey(0);
                ObnoFen.setObnoFenIsr(0);
                ObnoFen.setObnoFenSinDescuento(0);
                ObnoFen.setObnoFenSoloTablaRenta(0);
                RentaAguinaldo = 0;
                insaforp = 0;
                salarioPromedio = 0;
                isssPatronal = 0;
                afpPatronal = 0;
                totalDevengadoMasRentaPorAno[0] = 0;
                totalDevengadoMasRentaPorAno[1] = 0;

                if (IdEmpleado.equals("947")) {
                    System.out.println(FechaInicio.substring(8, 10));
                }

                // Bonus payrolls always use the full monthly caps and no month totals from
                // earlier, so isssAcumulado and devengadoAcumulado are forced to 0.
                topeISSS = conf.getTopeIsss1();
                topeAfp = limiteDescuentoAfp;
                devengadoAcumulado = 0;
                isssAcumulado = 0;

                // Passing the planilla type selects only bonos of that type; as in the regular
                // payroll, the call stamps and records each one.
                ObnoFen = calcularObnoFen(IdEmpleado, IdTipoPlanilla);
                // Only type-1 bonos form the ISSS and AFP base; type 4 enters the tax base alone,
                // below.
                totalSalario = ObnoFen.getObnoFenDeLey();

                // Contributions and table tax are computed only when type-1 or type-4 bonos exist.
                // With a 400 type-1 bono, a 3% ISSS rate and 7.25% AFP, ISSS is 12 and AFP 29
                // before tax.
                if (ObnoFen.getObnoFenDeLey() + ObnoFen.getObnoFenSoloTablaRenta() > 0) {
                    if (totalSalario > topeISSS) {
                        Isss = Gt.round(topeISSS * (conf.getDescuentoIsss0() / 100), 2);
                        isssPatronal = Gt.round(topeISSS * (conf.getDescuentoIsssPatronal9() / 100), 2);
                    } else {
                        Isss = Gt.round(totalSalario * (conf.getDescuentoIsss0() / 100), 2);
                        isssPatronal = Gt.round(totalSalario * (conf.getDescuentoIsssPatronal9() / 100), 2);
                    }

                    if (Isss < 0) {
                        Isss = 0;
                    }

                    if (isssPatronal < 0) {
                        isssPatronal = 0;
                    }

                    Afp = Gt.round(((totalSalario > topeAfp ? topeAfp : totalSalario) * rs.getDouble("PORCENTAJE") / 100), 2);
                    afpPatronal = Gt.round(((totalSalario > topeAfp ? topeAfp : totalSalario) * rs.getDouble("PORCENTAJE_patronal") / 100), 2);
                    totalIngresosAfp = totalSalario;
                    totalIngresosIsss = totalSalario;

                    // The table id comes from the planilla type on each pass, so an earlier
                    // employee's change to "2" does not carry over.
                    beansTipoPlanillas beanTipoPlanilla = Gt.getTipoPlanilla(conn, IdTipoPlanilla);
                    idTablaRenta = beanTipoPlanilla.getIdTablaRenta();

                    totalDevengadoMasRentaPorAno[0] = 0;
                    totalDevengadoMasRentaPorAno[1] = 0;

                    // Here the second-fortnight month recalculation depends on the local
                    // connection string rather than on a configuration switch.
                    if (LogIn.getConexionLocal().indexOf("banco_izalqueno") >= 0 && FechaInicio.substring(8).equals("16")) {
                        idTablaRenta = "2";
                        Gt.obtenerSalariosPorPeriodo(conn, IdEmpleado, FechaInicio.substring(0, 8) + "01", FechaFin, totalDevengadoMasRentaPorAno, false);
                    }

                    // totalAguinaldoAcumulado and totalAguinaldoRentaAcumulada keep their initial
                    // 0 in this method, so the base is the bonos plus any month totals, less AFP
                    // and ISSS.
                    Renta = Gt.round(Gt.VerificarRangoRenta(conn, totalSalario + ObnoFen.getObnoFenSoloTablaRenta()
                            + totalAguinaldoAcumulado + totalDevengadoMasRentaPorAno[0] - Afp - Isss, idTablaRenta), 2)
                            - totalAguinaldoRentaAcumulada;
                    renta_segun_tabla = Gt.round(Gt.VerificarRangoRenta(conn, totalSalario + ObnoFen.getObnoFenSoloTablaRenta()
                            + totalAguinaldoAcumulado - Afp - Isss, IdTipoPlanilla), 2) - totalAguinaldoRentaAcumulada;
                } else if (ObnoFen.getObnoFenIsr() > 0) {
                    Renta = Gt.round(totalSalario * 0.10, 2);
                    renta_segun_tabla = Gt.round(totalSalario * 0.10, 2);
                    rentaServPro += Renta;
                } else {
                    Renta = 0.00;
                    renta_segun_tabla = 0.00;
                    rentaServPro = 0.00;
                }

                // Type-2 bonos add 10% of their amount to the professional-services tax whichever
                // branch ran above.
                rentaServPro += ObnoFen.getObnoFenIsr() * 0.10;

                // Slot 1 is subtracted only for law-deduction types "1" and "4", read from the
                // employee row rather than from the flags the regular payroll uses.
                if (rs.getString("ID_TIPO_DESCUENTO_LEY").equals("1") || rs.getString("ID_TIPO_DESCUENTO_LEY").equals("4")) {
                    Renta = Renta - totalDevengadoMasRentaPorAno[1];
                    if (Renta < 0) {
                        Renta = 0;
                    }
                }

                // A 200 type-2 bono adds 20 to Renta here, after the clamp.
                Renta += ObnoFen.getObnoFenIsr() * 0.10;

                // Same column layout as the regular payroll, minus PAGO_EFECTIVO. DIAS, hours and
                // festive days are written as 0, and DEVENGADO stays 0 because only bonos are
                // paid.
                sqlInsert = "INSERT INTO per_planillas_admon("
                        + "id_TIPO_PLANILLA,"
                        + "ID_PLANILLA,"
                        + "ID_EMPLEADO,"
                        + "DIAS,"
                        + "DEVENGADO,"
                        + "ISSS,"
                        + "AFP,"
                        + "RENTA,"
                        + "HORAS_EXTRAS,"
                        + "HORAS_EXTRAS_NOCTURNAS,"
                        + "DEVENGADO_HE,"
                        + "DEVENGADO_HEN,"
                        + "DESCUENTOS,"
                        + "BONO,"
                        + "AGUINALDO,"
                        + "AGUINALDO_OTROS,"
                        + "RENTA_AGUINALDO,"
                        + "AGUINALDO_NO_SUJETO,"
                        + "CUOTA_COOPERATIVA,"
                        + "ISSS_PATRONAL, AFP_PATRONAL, INSAFORP, DEVENGADO_HORAS_NOCTURNAS, HORAS_NOCTURNAS, DIAS_FESTIVOS, DEVENGADO_DIAS_FESTIVOS,"
                        + "ID_CARGO, ID_CLASE_EMPLEADO, ID_SUCURSAL, FIANZA,VACACIONES,RENTA_SEGUN_TABLA,"
                        + "total_ingresos_afp,total_ingresos_isss,RENTA_SERV_PRO, BONO_TDL_1, BONO_TDL_2, BONO_TDL_3, bono_tdl_4,"
                        + "id_proyecto,id_tipo_descuento_ley, ID_AFP"
                        + ")VALUES("
                        + IdTipoPlanilla + ","
                        + IdPlanilla + ",'"
                        + IdEmpleado + "',"
                        + "0, "
                        + Gt.round(Devengado, 2) + ", "
                        + Gt.round(Isss, 2) + ","
                        + Gt.round(Afp, 2) + ","
                        + ""
                        + Gt.round(Renta, 2) + ","
                        + "0,"
                        + Gt.round(0, 2) + ","
                        + Gt.round(DevengadoHE, 2)
                        + ""
                        + ","
                        + Gt.round(DevengadoHEN, 2) + ","
                        + Gt.round(Descuentos, 2) + ","
                        + Gt.round(ObnoFen.getObnoFenDeLey() + ObnoFen.getObnoFenIsr() + ObnoFen.getObnoFenSinDescuento() + ObnoFen.getObnoFenSoloTablaRenta(), 2) + ","
                        + ""
                        + Aguinaldo + ","
                        + ""
                        + AguinaldoOtros + ","
                        + ""
                        + RentaAguinaldo + ","
                        + ""
                        + (IdTipoPlanilla.equals("5") ? conf.getTopeAguinaldo10() : 0) + ","
                        + "0,"
                        + ""
                        + isssPatronal + ","
                        + ""
                        + afpPatronal + ","
                        + ""
                        + insaforp + ","
                        + DevengadoHN + ","
                        + "0,"
                        + "0,"
                        + DevengadoFestivos + ","
                        + ""
                        + rs.getString("id_cargo") + ","
                        + rs.getString("id_clase_empleado") + ","
                        + rs.getString("id_sucursal") + ","
                        + fianza + ","
                        + vacaciones + ","
                        + renta_segun_tabla + ","
                        + ""
                        + totalIngresosAfp + ","
                        + totalIngresosIsss + ","
                        + rentaServPro + ","
                        + ""
                        + ObnoFen.getObnoFenDeLey() + ","
                        + ObnoFen.getObnoFenIsr() + ","
                        + ObnoFen.getObnoFenSinDescuento() + ","
                        + ObnoFen.getObnoFenSoloTablaRenta() + ","
                        + ""
                        + rs.getString("id_proyecto") + ","
                        + rs.getString("ID_TIPO_DESCUENTO_LEY") + ","                      
                        + rs.getInt("ID_AFP") + ")";

                System.out.println(sqlInsert);

                sqlObnoFen = "update per_bonos set id_planilla_admon = (select min(id_planilla_admon) "
                        + "                                          from per_planillas_admon "
                        + "                                          where id_planilla = " + idPlanilla + " "
                        + "                                          and id_empleado = '" + IdEmpleado + "') "
                        + "where id_bono in (" + ObnoFen.getIdObnoFen() + ")";

                sqlObnoFen2 = "update per_bonos_aplicados set id_planilla_admon = (select min(id_planilla_admon) "
                        + "                                          from per_planillas_admon "
                        + "                                          where id_planilla = " + idPlanilla + " "
                        + "                                          and id_empleado = '" + IdEmpleado + "') "
                        + "where id_planilla = " + idPlanilla + " and id_bono in (" + ObnoFen.getIdObnoFen() + ")";

                // Failures are reported per employee and do not stop the loop.
                try {
                    stmtInsert.executeUpdate(sqlInsert);
                    stmtInsert.executeUpdate(sqlObnoFen);
                    stmtInsert.executeUpdate(sqlObnoFen2);
                } catch (Exception e) {
                    Ap.GetMessage(e.toString(), 1, "");
                }

                barra.setValue(barra.getValue() + 1);
            }

            rs.close();
            stmt.close();
            stmtInsert.close();
            stmtSelect.close();
            label.setText("Completado.");
        } catch (Exception e) {
            Ap.GetMessage(e.toString(), 1, "");
        }
    }

    /**
     * Builds an aguinaldo payroll for every active employee hired by FechaFin. When
     * calcular_aguinaldo is true, aguinaldo and other aguinaldos are computed and their tax
     * follows the employee's deduction flags. Each row is inserted with all salary, contribution
     * and employer columns at 0, so with calcular_aguinaldo false every row carries zero amounts.
     */
    public void GenerarPlanillaProcesosAguinaldo(String IdTipoPlanilla, String IdPlanilla, String IdEmpresa, boolean calcular_aguinaldo, boolean planillaQuavovio, String preferencias, String preferenciasSucursales, JProgressBar barra, JLabel label) {
        // Joins the deduction-law flags so the tax choice below follows per_tipo_descuentos_ley;
        // a.SALARIO is the stored salary, without the day scaling the regular payroll applies.
        String sql = "SELECT a.ID_EMPLEADO,a.ID_TIPO_DESCUENTO_LEY,a.AGUINALDO,a.DESCONTAR_INSAFORP,a.FECHA_INGRESO,b.PORCENTAJE_PATRONAL,a.DESCONTAR_INSAFORP,a.CALCULAR_AGUINALDO_CON,a.CALCULAR_AGUINALDO_PROMEDIO,a.ID_TIPO_PLANILLA,a.DESCUENTO_AGUINALDO,dctoley.aplica_isss, dctoley.aplica_afp, dctoley.aplica_renta_serv_pro, dctoley.aplica_renta_tabla, "
                + "a.SALARIO AS SALARIO, "
                + "IFNULL((select sum(x.total_ingresos - x.afp)        "
                + "from per_planillas_admon x, per_planillas y        "
                + "where x.id_planilla = y.id_planilla        "
                + "and mid(y.fecha_fin,1,7) = '" + FechaFin.substring(0, 7) + "' "
                + "       and x.id_empleado = a.id_empleado),0) AS DEVENGADO_ACUMULADO, "
                + "IFNULL((select sum(x.renta) "
                + "       from per_planillas_admon x, per_planillas y "
                + "       where x.id_planilla = y.id_planilla "
                + "       and mid(y.fecha_fin,1,7) = '" + FechaFin.substring(0, 7) + "' "
                + "       and x.id_empleado = a.id_empleado),0) AS renta_acumulado, "
                + "b.PORCENTAJE, c.DEVENGADO_BASE, a.DESCONTAR_SEGURO_SOCIAL, a.ID_CARGO, a.ID_CLASE_EMPLEADO, a.ID_SUCURSAL, a.ID_AFP "
                + "FROM per_empleados_admon a, per_afps b, per_clase_empleados c, per_tipo_descuentos_ley dctoley "
                + "WHERE a.ID_AFP = b.ID_AFP "
                + "AND   a.ID_CLASE_EMPLEADO = c.ID_CLASE_EMPLEADO "
                + "and a.id_tipo_descuento_ley = dctoley.id_tipo_descuento "
                + "AND   a.ID_EMPLEADO <> '000' "
                + "AND   a.fecha_ingreso <= '" + FechaFin + "' "
                + "AND a.ACTIVO = 1 "
                + "and a.id_empresa = " + IdEmpresa;
        String sqlInsert = "";
        String sqlCooperativa = "";

        try {

            Statement stmt = conn.createStatement();
            Statement stmtInsert = conn.createStatement();
            Statement stmtSelect = conn.createStatement();
            System.out.println(sql);
            ResultSet rs = stmt.executeQuery(sql);
            double RentaAguinaldo = 0;
            double RentaServiciosProfesionales = 0;
            double Aguinaldo = 0;
            double salarioPromedio = 0;
            double AguinaldoOtros = 0;
            double descuentos = 0;
            beansConfiguraciones conf = Gt.getConfiguraciones(conn);
            String IdEmpleado = "";

            if (rs != null) {
                rs.beforeFirst();
                rs.last();
                barra.setMaximum(rs.getRow());
                rs.beforeFirst();
            }

            while (rs.next()) {

                IdEmpleado = rs.getString("id_empleado");

                Aguinaldo = 0;
                AguinaldoOtros = 0;
                RentaAguinaldo = 0;
                salarioPromedio = 0;
                descuentos = 0;
                RentaServiciosProfesionales = 0;

                if (IdEmpleado.equals("BIT00002")) {
                    System.out.println();
                }

                // Salary average, aguinaldo and its tax are computed only on request; otherwise
                // the zero resets above go into the row.
                if (calcular_aguinaldo) {
                    if (rs.getString("CALCULAR_AGUINALDO_PROMEDIO").equals("1")) {
                        salarioPromedio = rs.getDouble("salario");
                    } else {
                        // The average runs up to the aguinaldo cutoff of FechaFin's year, not up
                        // to FechaFin itself as in the regular payroll.
                        salarioPromedio = Gt.calcularSalarioPromedio(conn, IdEmpleado, FechaFin.substring(0, 4) + conf.getFechaLimiteAguinaldo(), rs.getDouble("salario"), 6, IdTipoPlanilla);
                    }

                    Aguinaldo = Gt.CalcularAguinaldo(conn, FechaFin.substring(0, 4) + conf.getFechaLimiteAguinaldo(), rs.getString("fecha_ingreso"), salarioPromedio, rs.getString("aguinaldo"), false);
                    AguinaldoOtros = Gt.calcularOtrosAguinaldo(conn, FechaFin, IdEmpleado);

                    // Table tax comes first; the flat 10% is considered only when
                    // aplica_renta_tabla is false.
                    if (rs.getBoolean("aplica_renta_tabla")) {
                        if ((Aguinaldo + AguinaldoOtros) - conf.getTopeAguinaldo10() >= 0) {
                            RentaAguinaldo = Gt.round(Gt.VerificarRangoRenta(conn, (Aguinaldo + AguinaldoOtros) - conf.getTopeAguinaldo10(), conf.getIdTablaRentaAnguinaldo().toString()), 2);
                        }
                    } else if (rs.getBoolean("aplica_renta_serv_pro")) {
                        // The flat 10% applies only to deduction type "2": an aguinaldo of 1000
                        // gives 100, recorded both as RentaAguinaldo and as RENTA_SERV_PRO.
                        if (rs.getString("ID_TIPO_DESCUENTO_LEY").equals("2")) {
                            RentaAguinaldo = Gt.round((Aguinaldo + AguinaldoOtros) * 0.10, 2);
                            RentaServiciosProfesionales = RentaAguinaldo;
                        } else {
                            RentaAguinaldo = 0;
                            RentaServiciosProfesionales = 0;
                        }
                    }
                }

                RentaAguinaldo = Gt.round(RentaAguinaldo - 0, 2);

                // Code "2" withholds 30% of the whole aguinaldo as DESCUENTOS: 1000 gives 300.
                if (rs.getString("descuento_aguinaldo").equals("2")) {
                    descuentos = (Aguinaldo + AguinaldoOtros) * 0.30;
                }

                // Aguinaldo amounts are wrapped in SQL round(...,2) rather than rounded in Java.
                // AGUINALDO_NO_SUJETO always gets the configured tope, and RENTA_SEGUN_TABLA
                // repeats RentaAguinaldo.
                sqlInsert = "INSERT INTO per_planillas_admon("
                        + "id_TIPO_PLANILLA,"
                        + "ID_PLANILLA,"
                        + "ID_EMPLEADO,"
                        + "DIAS,"
                        + "DEVENGADO,"
                        + "ISSS,"
                        + "AFP,"
                        + "RENTA,"
                        + "HORAS_EXTRAS,"
                        + "HORAS_EXTRAS_NOCTURNAS,"
                        + "DEVENGADO_HE,"
                        + "DEVENGADO_HEN,"
                        + "DESCUENTOS,"
                        + "BONO,"
                        + "AGUINALDO,"
                        + "AGUINALDO_OTROS,"
                        + "RENTA_AGUINALDO,"
                        + "CUOTA_COOPERATIVA,"
                        + "ISSS_PATRONAL, AFP_PATRONAL, INSAFORP, DEVENGADO_HORAS_NOCTURNAS, HORAS_NOCTURNAS, DIAS_FESTIVOS, DEVENGADO_DIAS_FESTIVOS,"
                        + "ID_CARGO, ID_CLASE_EMPLEADO, ID_SUCURSAL, FIANZA,VACACIONES, RENTA_SERV_PRO, AGUINALDO_NO_SUJETO, id_tipo_descuento_ley,"
                        + "RENTA_SEGUN_TABLA, ID_AFP"
                        + ")VALUES("
                        + IdTipoPlanilla + ","
                        + IdPlanilla + ",'"
                        + IdEmpleado + "',"
                        + Gt.FormatValue("#.##", 0.0) + ", "
                        + Gt.FormatValue("#.##", 0.0) + ", "
                        + Gt.FormatValue("#.##", 0.0) + ","
                        + Gt.FormatValue("#.##", 0.0) + ","
                        + ""
                        + Gt.FormatValue("#.##", 0.0) + ","
                        + Gt.FormatValue("#.##", 0.0) + ","
                        + Gt.FormatValue("#.##", 0.0) + ","
                        + Gt.FormatValue("#.##", 0.0) + ""
                        + ","
                        + Gt.FormatValue("#.##", 0.0) + ","
                        + Gt.round(descuentos, 2) + ","
                        + Gt.FormatValue("#.##", 0.0) + ","
                        + "round(" + Aguinaldo + ",2),"
                        + "round(" + AguinaldoOtros + ",2),"
                        + "round(" + RentaAguinaldo + ",2),"
                        + "0,"
                        + ""
                        + 0 + ","
                        + ""
                        + 0 + ","
                        + ""
                        + 0 + ","
                        + 0 + ","
                        + 0 + ","
                        + 0 + ","
                        + 0 + ","
                        + ""
                        + rs.getString("id_cargo") + ","
                        + rs.getString("id_clase_empleado") + ","
                        + rs.getString("id_sucursal") + ","
                        + 0 + ","
                        + 0 + ","
                        + RentaServiciosProfesionales + ","
                        + conf.getTopeAguinaldo10() + ","
                        + ""
                        + (rs.getString("ID_TIPO_DESCUENTO_LEY")) + ","
                        + RentaAguinaldo + ", "
                        + rs.getInt("ID_AFP")
                        + ")";

                System.out.println(sqlInsert);
                // A failed insert is reported and the next employee is still processed.
                try {
                    stmtInsert.executeUpdate(sqlInsert);
                } catch (Exception e) {
                    Ap.GetMessage(e.toString(), 1, "");
                }

                barra.setValue(barra.getValue() + 1);
                label.setText("Ejecutando calculos de empleado " + IdEmpleado + " ...");
            }

            rs.close();
            stmt.close();
            stmtInsert.close();
            stmtSelect.close();
            label.setText("Completado.");
        } catch (Exception e) {
            Ap.GetMessage(e.toString(), 1, "");
        }
    }
    
    /**
     * Hands the indemnización to the stored procedure PLANILLAS_GENERAR_INDEMNIZACION_ANUAL, once
     * per active employee hired by FechaFin; no amounts are computed in Java.
     */
    public void GenerarPlanillaProcesosIndemnizacion(String IdTipoPlanilla, String IdPlanilla, String IdEmpresa, boolean calcular_aguinaldo, boolean planillaQuavovio, String preferencias, String preferenciasSucursales, JProgressBar barra, JLabel label) {
        String sql = "SELECT a.ID_EMPLEADO,a.ID_TIPO_DESCUENTO_LEY,a.AGUINALDO,a.DESCONTAR_INSAFORP,a.FECHA_INGRESO,b.PORCENTAJE_PATRONAL,a.DESCONTAR_INSAFORP,a.CALCULAR_AGUINALDO_CON,a.CALCULAR_AGUINALDO_PROMEDIO,a.ID_TIPO_PLANILLA,a.DESCUENTO_AGUINALDO,a.SALARIO AS SALARIO, b.PORCENTAJE, c.DEVENGADO_BASE, a.DESCONTAR_SEGURO_SOCIAL, a.ID_CARGO, a.ID_CLASE_EMPLEADO, a.ID_SUCURSAL, a.ID_AFP "
                + "FROM per_empleados_admon a, per_afps b, per_clase_empleados c "
                + "WHERE a.ID_AFP = b.ID_AFP "
                + "AND   a.ID_CLASE_EMPLEADO = c.ID_CLASE_EMPLEADO "
                + "AND   a.ID_EMPLEADO <> '000' "
                + "and a.fecha_ingreso <= '" + FechaFin + "' "
                + "AND a.ACTIVO = 1 "
                + "and a.id_empresa = " + IdEmpresa;
        String sqlInsert = "";
        String sqlCooperativa = "";

        try {

            Statement stmt = conn.createStatement();
            Statement stmtInsert = conn.createStatement();
            Statement stmtSelect = conn.createStatement();
            System.out.println(sql);
            ResultSet rs = stmt.executeQuery(sql);
            
            Double valorIndeminizacion = 0.00;
            beansConfiguraciones conf = Gt.getConfiguraciones(conn);
            String IdEmpleado = "";
            String sqlSP = "";
            
            CallableStatement cs = null;
            
            if (rs != null) {
                rs.beforeFirst();
                rs.last();
                barra.setMaximum(rs.getRow());
                rs.beforeFirst();
            }

            while (rs.next()) {

                IdEmpleado = rs.getString("id_empleado");
                valorIndeminizacion = 0.00;
                
                if (IdEmpleado.equals("BIT00001")) {
                    System.out.println();
                }

                sqlSP = "{call PLANILLAS_GENERAR_INDEMNIZACION_ANUAL(?,?) }";               
                label.setText("Calculando Indemnización para el empleado " + rs.getString("id_empleado"));
                // A new call is prepared for each employee and closed right after it runs. A
                // non-numeric IdPlanilla makes parseInt throw, and the outer catch then ends the
                // loop.
                cs = conn.prepareCall(sqlSP);
                cs.setInt(1, Integer.parseInt(IdPlanilla));
                cs.setString(2, rs.getString("id_empleado"));
                cs.execute();
                cs.close();
            
                barra.setValue(barra.getValue() + 1);
                label.setText("Ejecutando calculos de empleado " + IdEmpleado + " ...");
            }

            rs.close();
            stmt.close();
            stmtInsert.close();
            stmtSelect.close();
            label.setText("Completado.");
        } catch (Exception e) {
            Ap.GetMessage(e.toString(), 1, "");
        }
    }    

    /**
     * Recomputes the automatic deductions of every row of the planilla. Applied deductions are
     * deleted first, then PLANILLAS_GENERAR_DESCUENTOS runs for each row with the row's net
     * amount. It must run after the payroll rows exist and carry their totals.
     */
    public void GuardarDescuentosAutomaticosAdmon(String IdTipoPlanilla, String IdPlanilla, JProgressBar barra, JLabel label) {

        // DEVENGADO is what each row has left before automatic deductions: total_ingresos +
        // indemnizacion - total_descuentos - total_otros, so 500 + 0 - 60 - 20 gives 420.
        String select = "SELECT a.ID_PLANILLA_ADMON, a.ID_EMPLEADO, a.TOTAL_INGRESOS + a.INDEMNIZACION - a.TOTAL_DESCUENTOS - a.TOTAL_OTROS AS DEVENGADO FROM per_planillas_admon a, per_empleados_admon b "
                + "WHERE a.ID_EMPLEADO = b.ID_EMPLEADO AND a.id_tipo_planilla = "
                + IdTipoPlanilla + " "
                + "and a.id_planilla = " + IdPlanilla;

        // Clearing first keeps a repeated run from applying each deduction twice; it runs even
        // when the select below fails.
        EliminarDescuentosAdmon(IdTipoPlanilla, IdPlanilla);

        CallableStatement cs = null;
        String sqlSP = "";

        try {
            Statement stmtSearch = conn.createStatement();
            ResultSet rsSearch = stmtSearch.executeQuery(select);
            System.out.println(select);

            if (rsSearch != null) {
                rsSearch.beforeFirst();
                rsSearch.last();
                barra.setMaximum(rsSearch.getRow());
                rsSearch.beforeFirst();
            }

            while (rsSearch.next()) {

                // The arguments are written into the call text rather than bound, with the
                // employee id and FechaFin quoted.
                sqlSP = "{call PLANILLAS_GENERAR_DESCUENTOS("
                        + IdPlanilla + ","
                        + "" + IdTipoPlanilla + ","
                        + "" + rsSearch.getInt("id_planilla_admon") + ","
                        + "'" + rsSearch.getString("id_empleado") + "',"
                        + "'" + FechaFin + "',"
                        + "" + rsSearch.getDouble("DEVENGADO") + ")}";

                if (rsSearch.getString("id_empleado").equals("BIT00061")) {
                    System.out.println(sqlSP);
                }

                label.setText("Calculando descuentos para el empleado " + rsSearch.getString("id_empleado"));
                cs = conn.prepareCall(sqlSP);
                cs.execute();
                cs.close();

                barra.setValue(barra.getValue() + 1);

            }

            rsSearch.close();
            stmtSearch.close();
            label.setText("Completado.");
        } catch (SQLException e) {
            // Only SQLException is caught, and the loop stops at the first employee that fails.
            System.out.println("Error al insertar_descuento: " + e);
            Ap.GetMessage(e.toString(), 1, "");
        }
    }

    /**
     * Removes the payroll rows of this type and planilla and every cooperative application of the
     * planilla, so a Generar method can rebuild them; errors are only printed.
     */
    public void EliminarPlanillaAdmon(String IdTipoPlanilla, String IdPlanilla) {
        String sql = "DELETE from per_planillas_admon "
                + "where id_tipo_planilla = " + IdTipoPlanilla + " "
                + "and id_planilla = " + IdPlanilla;
        String sql2 = "DELETE from per_cooperativa_aplicaciones "
                + "where id_planilla = " + IdPlanilla;

        try {
            Statement stmt = conn.createStatement();
            stmt.executeUpdate(sql);
            stmt.executeUpdate(sql2);
            stmt.close();
        } catch (Exception e) {
            System.out.println(e);
        }
    }
    
    /**
     * Drops the planilla's rows whose total_ingresos is 0, leaving only employees with something
     * to pay.
     */
    public void EliminarEmpleadosSinIngresos(String IdPlanilla) {
        String sql = "DELETE from per_planillas_admon "
                + "where id_planilla = " + IdPlanilla + " "
                + "and total_ingresos = 0";
        try {
            Statement stmt = conn.createStatement();
            stmt.executeUpdate(sql);
            stmt.close();
        } catch (Exception e) {
            Ap.GetMessage(e.toString(), 1, "");
        }
    }

    /**
     * GuardarDescuentosAutomaticosAdmon calls this before regenerating deductions; it can also be
     * used alone to clear them.
     */
    public void EliminarDescuentosAdmon(String IdTipoPlanilla, String IdPlanilla) {
        String sql = "DELETE from per_descuentos_aplicados_admon where id_tipo_planilla = " + IdTipoPlanilla + " "
                + "and id_planilla = " + IdPlanilla;
        try {
            Statement stmt = conn.createStatement();
            stmt.executeUpdate(sql);
            stmt.close();
        } catch (Exception e) {
            Ap.GetMessage(e.toString(), 1, "");
        }
    }

    /**
     * Deletes the planilla header itself, matched on the idPlanilla field; the rows in
     * per_planillas_admon are the job of EliminarPlanillaAdmon.
     */
    public void EliminarPlanilla() {
        String sql = "DELETE from per_planillas where id_planilla = " + idPlanilla;
        try {
            Statement stmt = conn.createStatement();
            stmt.executeUpdate(sql);
            stmt.close();
        } catch (Exception e) {
            Ap.GetMessage(e.toString(), 1, "");
        }
    }

    /**
     * Undoes what calcularObnoFen and the link updates did. The application records are deleted,
     * and each bono's fecha_planilla, id_planilla and id_planilla_admon are cleared, so one-off
     * bonos can be picked up again.
     */
    public void EliminarBonosAdmon() {
        String sql = "update per_bonos set fecha_planilla = null, id_planilla_admon = null, id_planilla = null where id_planilla = " + idPlanilla + "";
        String sql1 = "delete from per_bonos_aplicados where id_planilla = " + idPlanilla + "";

        try {
            // Both statements run in one transaction; if either fails, ROLLBACK leaves bonos and
            // applications as they were.
            Gt.START_TRANSACTION(conn);
            Statement stmt = conn.createStatement();
            stmt.executeUpdate(sql1);
            stmt.executeUpdate(sql);
            stmt.close();
            Gt.COMMIT(conn);

        } catch (Exception e) {
            Gt.ROLLBACK(conn);
            Ap.GetMessage(e.toString(), 1, "");
        }
    }

    /**
     * Deletes the fianzas that insertFianza wrote for this planilla, matched on id_planilla_pago.
     */
    public void EliminarFianzas() {
        String sql = "delete from per_fianzas_aplicadas where id_planilla_pago = " + idPlanilla + "";
        try {

            Statement stmt = conn.createStatement();
            stmt.executeUpdate(sql);
            stmt.close();
        } catch (Exception e) {
            Ap.GetMessage(e.toString(), 1, "");
        }
    }

    /**
     * Writes one transfer file per bank that has employees with an account in this planilla, all
     * in one folder, by calling EscribirArchivoAdmonPorBanco for each bank, and can open the
     * folder afterwards.
     */
    public void EscribirArchivoAdmon(String IdTipoPlanilla, String IdPlanilla, String nombreCarpeta, boolean VerCarpeta, String idEmpresa, String preferencias, String preferenciasSucursales, boolean calcularSalario, boolean calcularAguinaldo) {

        // preferencias and preferenciasSucursales are appended as raw SQL, so each must be empty
        // or a complete condition starting with AND.
        String sql = "SELECT DISTINCT b.ID_BANCO, c.NOMBRE_BANCO "
                + "FROM per_planillas_admon a, per_empleados_admon b, far_bancos c "
                + "WHERE a.ID_EMPLEADO = b.ID_EMPLEADO "
                + "AND   b.ID_BANCO = c.ID_BANCO "
                + "and   b.NUMERO_CUENTA <> '' "
                + "AND   a.ID_TIPO_PLANILLA = " + IdTipoPlanilla + " "
                + "and   a.ID_PLANILLA = " + IdPlanilla + "  "
                + "AND   b.ACTIVO = 1 "
                + preferencias + " "
                + preferenciasSucursales + " "
                + "and b.id_empresa = " + idEmpresa + " "
                + "";

        try {

            // mkdirs creates the whole path, so a new folder name works even when its parent
            // folders are missing.
            File f = new File(Gt.DIRECCION_ARCHIVOS_BANDO + nombreCarpeta);

            if (!f.exists()) {
                f.mkdirs();
            }

            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);

            while (rs.next()) {
                // The file name is the bank name with its spaces removed followed by the folder
                // name; the folder is passed as an absolute path.
                EscribirArchivoAdmonPorBanco(IdTipoPlanilla, IdPlanilla, rs.getString("nombre_banco").replaceAll(" ", "") + nombreCarpeta,
                        VerCarpeta, idEmpresa, preferencias, preferenciasSucursales, rs.getString("id_banco"), rs.getString("nombre_banco"), f.getAbsolutePath(), calcularSalario, calcularAguinaldo);
            }

            rs.close();
            stmt.close();

            if (VerCarpeta) {
                // Opens the folder through cmd.exe start, which exists only on Windows; the
                // process is not waited for.
                String[] command = {"cmd.exe", "/C", "Start", Gt.DIRECCION_ARCHIVOS_BANDO + nombreCarpeta};
                Process child = Runtime.getRuntime().exec(command);
            }

        } catch (Exception e) {
            Ap.GetMessage(e.toString(), 1, "");
        }
    }

    /**
     * Writes one bank's transfer file and two PDF reports for the planilla. Lines are gathered in
     * Cadena, with '*' ending each line, and written once at the end. The layout is chosen by the
     * bank's plantilla_archivo or, without one, by fixed layouts keyed on idBanco. Registros and
     * CantidadDolares are set as well.
     */
    public void EscribirArchivoAdmonPorBanco(String IdTipoPlanilla, String IdPlanilla, String NombreArchivo,
            boolean VerCarpeta, String idEmpresa, String preferencias, String preferenciasSucursales, String idBanco, String nombreBanco, String direccionCarpeta,
            boolean calcularSalario, boolean calcularAguinaldo) {

        int finarchivo = -1;

        // Sums LIQUIDO per employee and account, so each employee appears once per file. Only
        // positive net pay to a non-empty account is included, sorted by class and surname. The
        // bank's template and separator come from far_bancos_empresas for the planilla's company.
        String sql = "SELECT ID_EMPLEADO, NOMBRE, APELLIDOS_EMPLEADO, NOMBRE_CLASE_EMPLEADO,NUMERO_CUENTA,TIPO_CUENTA, "
                + "      NIT,nombre,round(SUM(TOTAL_3),2) AS LIQUIDO, plantilla_archivo, separador_archivo, nombre_planilla "
                + "FROM( "
                + "SELECT a.ID_EMPLEADO,b.APELLIDOS_EMPLEADO,mid(CONCAT(b.NOMBRE_EMPLEADO, ' ', b.APELLIDOS_EMPLEADO),1,40) AS NOMBRE,c.NOMBRE_CLASE_EMPLEADO, b.NUMERO_CUENTA, b.TIPO_CUENTA, d.NOMBRE_PLANILLA,b.NIT,be.plantilla_archivo, "
                + "be.separador_archivo, a.LIQUIDO AS TOTAL_3 FROM per_planillas_admon a, per_empleados_admon b, per_clase_empleados c, per_planillas d, far_bancos_empresas be WHERE  a.ID_EMPLEADO = b.ID_EMPLEADO "
                + "AND b.ID_CLASE_EMPLEADO = c.ID_CLASE_EMPLEADO "
                + "AND a.ID_PLANILLA = d.ID_PLANILLA "
                + "AND d.id_empresa = be.id_empresa "
                + "and b.id_banco = be.id_banco "
                + "AND b.NUMERO_CUENTA <> '' "
                + "AND a.ID_TIPO_PLANILLA = " + IdTipoPlanilla + " "
                + "and a.ID_PLANILLA = " + IdPlanilla + "  "
                + "and a.liquido > 0 "
                + "AND b.ID_BANCO = " + idBanco + " "
                + preferencias + " "
                + preferenciasSucursales + " "
                + "and b.id_empresa = " + idEmpresa + " "
                + ") AS TABLA "
                + "GROUP BY NOMBRE,NOMBRE_CLASE_EMPLEADO, ID_EMPLEADO,NUMERO_CUENTA,TIPO_CUENTA "
                + "ORDER BY NOMBRE_CLASE_EMPLEADO, APELLIDOS_EMPLEADO";

        String Cadena = "";
        String TipoCuenta = "";
        String Transaccion = "";

        try {

            double Cantidad = 0;
            int registros = 0;
            double Valor = 0;

            beansConfiguraciones conf = Gt.getConfiguraciones(conn);

            System.out.println("Escribirt Archivo: " + sql);
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);

            // Today's date without slashes; later replaced by the date in words for the report.
            String Fecha = Gt.ObtenerFecha(0, conn).replaceAll("/", "");

            // En Cadena el caracter '*' marca cada salto de linea del archivo
            while (rs.next()) {
                if (rs.isLast()) {
                    System.out.println("Ultimo Registros..");
                }
                // The transaction code follows the account type, for the layouts that print it.
                TipoCuenta = rs.getString("tipo_cuenta");
                if (TipoCuenta.equals("AA")) {
                    Transaccion = "4";
                }
                if (TipoCuenta.equals("CC")) {
                    Transaccion = "3";
                }

                Valor = rs.getDouble("LIQUIDO");
                // Only positive rows are counted and added. registros also serves as the running
                // line number some layouts print, so the first line gets 1.
                if (Valor > 0) {
                    Cantidad = Cantidad + Valor;
                    registros++;

                    // A configured template overrides the fixed layouts. It is split on ';', and
                    // each token is looked up as a column of this row and replaced by its value,
                    // or written as it stands when no such column exists. With
                    // NUMERO_CUENTA;LIQUIDO;Planilla and a tab separator, each line is the
                    // account, the amount and the word Planilla.
                    if (rs.getString("plantilla_archivo") != null) {
                        String[] plantilla = rs.getString("plantilla_archivo").split(";");
                        boolean esPrimerRegistro = true;

                        for (String str : plantilla) {
                            if (!esPrimerRegistro) {
                                // The word "tab" in separador_archivo means a tab character; any
                                // other value is inserted as written.
                                Cadena += (rs.getString("separador_archivo").equals("tab") ? "\t" : rs.getString("separador_archivo"));
                            }
                            if (Gt.existeColumna(rs, str)) {
                                Cadena += rs.getString(str);
                            } else {
                                Cadena += str;
                            }

                            esPrimerRegistro = false;
                        }

                        Cadena = Cadena + "*";
                        // removerCaracteresEspeciales runs on the whole accumulated text each
                        // time, not only on the new line.
                        Cadena = Gt.removerCaracteresEspeciales(Cadena);

                        // Skips the fixed layouts, so a templated row is written exactly once.
                        continue;
                    }

                    // Account, amount and name, comma separated. The amount passes through
                    // RellenarCadenaCantidadConPuntoDecimal and is parsed back to a double, so any
                    // zero padding added there disappears from the output.
                    if (idBanco.equals("9")) {
                        Cadena = Cadena + rs.getString("numero_cuenta") + "," + Double.parseDouble(Gt.RellenarCadenaCantidadConPuntoDecimal(Double.toString(Valor), 12, "I", "0")) + "," + rs.getString("nombre") + "*";
                    }
                    if (idBanco.equals("23")) {
                        // Same layout as above, but the name goes through cleanString.
                        Cadena = Cadena + rs.getString("numero_cuenta") + "," + Double.parseDouble(Gt.RellenarCadenaCantidadConPuntoDecimal(Double.toString(Valor), 12, "I", "0")) + "," + GeneralTools.cleanString(rs.getString("nombre")) + "" + "*";
                    }
                    // Fixed-width layout with one T line per employee. On the last row, a B header
                    // with the company code, FechaFin, the total and the count is placed before
                    // everything written so far. Cantidad and registros were already updated for
                    // this row, so the header includes it.
                    if (idBanco.equals("5")) {
                        if (rs.isLast()) {
                            Cadena = "B" + conf.getCodigoBac() + Gt.RellenarCadena("", 20, "I", " ") + Gt.RellenarCadena("", 5, "I", " ") + FechaFin.replaceAll("/", "") + Gt.RellenarCadenaCantidadSinPuntoDecimal(Gt.FormatValue("#.##", Cantidad).replaceAll(",", ""), 13, "I", " ") + "" + Gt.RellenarCadena(Integer.toString(registros), 5, "I", " ") + "*" + Cadena;
                        }
                        // Each T line carries the NIT without dashes, the sequence number, today's
                        // date, the amount without a decimal point, the planilla name, the name
                        // cut to 30 characters and the account, with width arguments 20, 5, 13,
                        // 31, 30 and 9.
                        Cadena = Cadena + "T" + conf.getCodigoBac() + Gt.RellenarCadena(rs.getString("nit").replaceAll("-", "").trim(), 20, "D", " ") + Gt.RellenarCadena(Integer.toString(registros), 5, "I", " ") + Gt.ObtenerFecha(0, conn).replaceAll("/", "") + Gt.RellenarCadenaCantidadSinPuntoDecimal(Gt.FormatValue("#.##", Valor).replaceAll(",", ""), 13, "I", " ") + "" + "     " + Gt.RellenarCadena(rs.getString("nombre_planilla").replaceAll(" ", ""), 31, "D", " ") + "" + Gt.RellenarCadena(rs.getString("nombre").replace('ñ', 'n').replace('Ñ', 'N').trim().length() > 30 ? rs.getString("nombre").trim().substring(0, 30) : rs.getString("nombre").trim(), 30, "D", " ") + "" + Gt.RellenarCadena(rs.getString("numero_cuenta").trim(), 9, "D", " ") + "" + "" + "*";

                    }
                    if (idBanco.equals("2")) {
                        if (rs.getString("plantilla_archivo") == null) {
                            // Tab-separated: company account, the fixed code 3, amount with commas
                            // stripped, employee account, transaction code, sequence number, "Pago
                            // de" plus the planilla name, and the employee name.
                            Cadena = Cadena + Gt.RellenarCadena(conf.getCuentaBancaria(), 15, "I", "0").trim() + "\t"
                                    + "3" + "\t"
                                    + Gt.FormatValue("#.##", Valor).replaceAll(",", "") + "\t"
                                    + rs.getString("numero_cuenta").trim() + "\t"
                                    + Transaccion + "\t"
                                    + registros + "\t"
                                    + "Pago de " + rs.getString("nombre_planilla").trim() + "\t"
                                    + rs.getString("nombre").trim() + "*";

                        } else {
                            Cadena = Cadena + rs.getString("plantilla_archivo") + (rs.isLast() ? "" : "*");
                        }
                    }
                    // Tab-separated account, amount and payment description.
                    if (idBanco.equals("4")) {

                        Cadena = Cadena + rs.getString("numero_cuenta") + "\t"
                                + Gt.FormatValue("#.##", Valor).replaceAll(",", "") + "\t"
                                + ""
                                + "Pago de " + rs.getString("nombre_planilla").trim()
                                + "" + "*";
                    }
                    // Comma-separated lines, then, after the last row, a trailer with the company
                    // account and the total. The trailer has no '*', so the file ends without a
                    // line break.
                    if (idBanco.equals("10")) {
                        Cadena = Cadena + rs.getString("numero_cuenta") + "," + Gt.FormatValue("#.##", Valor) + "," + rs.getString("NOMBRE") + "*";

                        if (rs.isLast()) {
                            Cadena = Cadena + conf.getCuentaBancaria() + " 3\t" + Gt.FormatValue("#.##", Cantidad) + "\t";
                        }
                    }
                    // Semicolon layout with an H header, one D line per employee and a T trailer.
                    // Amounts are in whole cents: 123.45 becomes 12345, and a total of 1000.50
                    // becomes 100050.
                    if (idBanco.equals("100")) {
                        // The header goes on the first row and carries FechaFin and the time part
                        // of the current date-time.
                        if (rs.isFirst()) {
                            Cadena = Cadena + "H;" + FechaFin.replaceAll("/", "") + ";" + Gt.ObtenerFechaHora(0, conn).substring(10).trim() + ";*";
                        }
                        Cadena = Cadena + "D;" + registros + ";" + rs.getString("numero_cuenta") + ";" + rs.getString("NOMBRE") + ";" + FechaFin.replaceAll("/", "") + ";" + (int) Gt.round((Valor * 100), 2) + "" + "*";
                        if (rs.isLast()) {
                            // The trailer ends with a plain \n instead of '*', so it is not turned
                            // into CR LF.
                            Cadena = Cadena + "T;" + registros + ";" + (int) Gt.round(Cantidad * 100, 2) + "\n";
                        }
                    }
                }
            }

            rs.close();
            stmt.close();

            String CadenaUnidad = "";

            // No file is created when the bank had no positive rows; Registros, CantidadDolares
            // and the PDFs are still produced.
            if (Cadena.length() > 0) {
                PrintWriter salida = null;               

                // The extension follows the bank: .csv for 23 and 100, .prn for 5, .txt otherwise;
                // all are written as UTF-8.
                if (idBanco.equals("23") || idBanco.equals("100")) {
                    salida = new PrintWriter(direccionCarpeta + "/" + NombreArchivo + ".csv", "UTF-8");
                } else if (idBanco.equals("5")) {
                    
                    salida = new PrintWriter(direccionCarpeta + "/" + NombreArchivo + ".prn","UTF-8");                    
                } else {
                    salida = new PrintWriter(direccionCarpeta + "/" + NombreArchivo + ".txt", "UTF-8");
                }
 
                
                // Characters are written one at a time. Code 42 ('*') becomes CR and LF (13, 10),
                // so every marked line ends Windows-style.
                for (int i = 0; i < Cadena.length(); i++) {
                    int caracter = Cadena.charAt(i);

                    if (caracter == 42) {
                        salida.write(13);
                        salida.write(10);
                    } else {
                        salida.write(caracter);
                    }
                }

                salida.close();
            }

            this.Registros = Double.toString(registros);
            this.CantidadDolares = Gt.FormatValue("#.##", Cantidad).replaceAll(",", "");

            
            // Parameters for both reports: the planilla, the type, the bank and the same filter
            // fragments as the query, plus period text, company, dates, file name and company
            // account.
            Map map = new HashMap();
            map.put("IdPlanilla", IdPlanilla);
            map.put("IdTipoPlanilla", IdTipoPlanilla);
            map.put("idBanco", idBanco);
            map.put("Preferencias", preferencias);
            map.put("Sucursales", preferenciasSucursales);

            String Quincena = this.FechaInicio + " - " + this.FechaFin;            
            map.put("Quincena", Quincena);
            String Empresa = Gt.NOMBRE_EMPRESA;
            String Registros = "";
            // Reused for the report as "San Salvador, " followed by the date in words.
            Fecha = "San Salvador, " + Gt.ConvertirFechaATexto(Gt.ObtenerFecha(0, conn));

            map.put("Empresa", Empresa);
            map.put("FechaTexto", Fecha);
            map.put("Fecha", Gt.ObtenerFecha(0, conn));
            map.put("nombreArchivo", NombreArchivo);
            map.put("cuentaBancaria", Gt.CUENTA_BANCARIA_EMPRESA);

            ReportManager rp = new ReportManager();
            // Both PDFs are named after the bank and saved next to the transfer file.
            rp.ExportPdf("ReportePlanillaAdmonPagoBancos", direccionCarpeta + "/" + nombreBanco + "-Listado.pdf", map, conn);
            rp.ExportPdf("PlanillaDocumento", direccionCarpeta + "/" + nombreBanco + "-CartaBanco.pdf", map, conn);
        } catch (Exception e) {
            Ap.GetMessage(e.toString(), 1, "");
        }
    }

    /**
     * Aguinaldo version of the bank writer. Net pay is aguinaldo plus other aguinaldos minus their
     * tax, the layouts are a subset keyed on idBanco, and three PDF reports are produced. Unlike
     * the regular writer, it has no template handling and counts each row only after building its
     * line.
     */
    public void EscribirArchivoAdmonPorBancoQuavovio(String IdTipoPlanilla, String IdPlanilla, String NombreArchivo, boolean VerCarpeta, String idEmpresa, String preferencias, String preferenciasSucursales, String idBanco, String nombreBanco, String direccionCarpeta, boolean calcularAguinaldo) {

        int finarchivo = -1;

        // TOTAL_3 is aguinaldo + aguinaldo_otros - renta_aguinaldo, so 1000 + 0 - 50 gives 950.
        // Rows are not limited to positive amounts here; the Valor check below skips them. Only
        // active employees of the bank who have an account are selected.
        String sql = "SELECT ID_EMPLEADO, NOMBRE, APELLIDOS_EMPLEADO, NOMBRE_CLASE_EMPLEADO,NUMERO_CUENTA,TIPO_CUENTA,round(SUM(TOTAL_3),2) AS LIQUIDO "
                + "FROM( "
                + "SELECT a.ID_EMPLEADO,b.APELLIDOS_EMPLEADO,CONCAT(b.NOMBRE_EMPLEADO, ' ', b.APELLIDOS_EMPLEADO) AS NOMBRE,c.NOMBRE_CLASE_EMPLEADO, b.NUMERO_CUENTA, b.TIPO_CUENTA,"
                + "round((a.AGUINALDO + a.AGUINALDO_OTROS) - (a.RENTA_AGUINALDO),2) AS TOTAL_3 "
                + " FROM per_planillas_admon a, per_empleados_admon b, per_clase_empleados c WHERE  a.ID_EMPLEADO = b.ID_EMPLEADO "
                + "AND b.ID_CLASE_EMPLEADO = c.ID_CLASE_EMPLEADO "
                + "AND b.NUMERO_CUENTA <> '' "
                + "AND a.ID_TIPO_PLANILLA = " + IdTipoPlanilla + " "
                + "and a.ID_PLANILLA = " + IdPlanilla + "  "
                + "AND b.ACTIVO = 1 "
                + "AND b.ID_BANCO = " + idBanco + " "
                + preferencias + " "
                + preferenciasSucursales + " "
                + "and b.id_empresa = " + idEmpresa + " "
                + ") AS TABLA "
                + ""
                + "GROUP BY NOMBRE,NOMBRE_CLASE_EMPLEADO, ID_EMPLEADO,NUMERO_CUENTA,TIPO_CUENTA "
                + "ORDER BY NOMBRE_CLASE_EMPLEADO, APELLIDOS_EMPLEADO";

        String Cadena = "";
        String TipoCuenta = "";
        String Transaccion = "";

        try {

            double Cantidad = 0;
            int registros = 0;
            double Valor = 0;

            System.out.println("Escribirt Archivo: " + sql);
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);

            String Fecha = Gt.ObtenerFecha(0, conn);
            Fecha = Fecha.replaceAll("/", "");
            beansConfiguraciones conf = Gt.getConfiguraciones(conn);

            while (rs.next()) {

                TipoCuenta = rs.getString("tipo_cuenta");

                if (TipoCuenta.equals("AA")) {
                    Transaccion = "1770";
                }
                if (TipoCuenta.equals("CC")) {
                    Transaccion = "0770";
                }

                Valor = rs.getDouble("LIQUIDO");

                if (Valor > 0) {
                    // Same comma layout as bank 9 in the regular writer.
                    if (idBanco.equals("9")) {
                        Cadena = Cadena + rs.getString("numero_cuenta") + "," + Double.parseDouble(Gt.RellenarCadenaCantidadConPuntoDecimal(Double.toString(Valor), 12, "I", "0")) + "," + rs.getString("nombre") + "*";
                    }
                    if (idBanco.equals("5")) {
                        if (rs.isLast()) {
                            Cadena = "B" + conf.getCodigoBac() + Gt.RellenarCadena("", 20, "I", " ") + Gt.RellenarCadena("", 5, "I", " ") + FechaFin.replaceAll("/", "") + Gt.RellenarCadenaCantidadSinPuntoDecimal(Gt.FormatValue("#.##", Cantidad).replaceAll(",", ""), 13, "I", " ") + "" + Gt.RellenarCadena(Integer.toString(registros), 5, "I", " ") + "*" + Cadena;
                            Cadena = Cadena.substring(0, Cadena.length() - 1);
                        }
                        Cadena = Cadena + "T" + conf.getCodigoBac() + Gt.RellenarCadena(rs.getString("nit").replaceAll("-", "").trim(), 20, "D", " ") + Gt.RellenarCadena(Integer.toString(registros), 5, "I", " ") + Gt.ObtenerFecha(0, conn).replaceAll("/", "") + Gt.RellenarCadenaCantidadSinPuntoDecimal(Gt.FormatValue("#.##", Valor).replaceAll(",", ""), 13, "I", " ") + "" + "     " + Gt.RellenarCadena(rs.getString("nombre_planilla").replaceAll(" ", ""), 30, "D", " ") + " " + Gt.RellenarCadena(rs.getString("nombre").replace('ñ', 'n').replace('Ñ', 'N').trim().length() > 30 ? rs.getString("nombre").trim().substring(0, 30) : rs.getString("nombre").trim(), 30, "D", " ") + "" + Gt.RellenarCadena(rs.getString("numero_cuenta").trim(), 9, "D", " ") + "" + "" + "*";
                    }
                    if (idBanco.equals("23")) {
                        Cadena = Cadena + rs.getString("numero_cuenta") + "," + Double.parseDouble(Gt.RellenarCadenaCantidadConPuntoDecimal(Double.toString(Valor), 12, "I", "0")) + "," + rs.getString("nombre") + "," + "" + "*";
                    }
                    if (idBanco.equals("2")) {
                        // Montos mayores a 1000 se dividen en lineas de hasta 1000
                        if (Valor / 1000 > 1) {
                            // Splits into steps: 2500 gives three lines of 1000, 1000 and 500.
                            // Exactly 1000 stays a single line, because the test above needs more
                            // than 1000.
                            double valorParcial = 0;

                            for (double contador = 0; contador < Valor; contador = contador + valorParcial) {
                                if (contador + 1000 <= Valor) {
                                    valorParcial = 1000;
                                } else {
                                    valorParcial = Valor - contador;
                                }

                                Cadena = Cadena + rs.getString("numero_cuenta") + "\t"
                                        + (
                                                "3" + "\t"
                                                + Gt.FormatValue("#.##", valorParcial) + "\t"
                                                + rs.getString("nombre")) + "*";
                            }
                        } else {
                            Cadena = Cadena + rs.getString("numero_cuenta") + "\t"
                                    + (
                                            "3" + "\t"
                                            + Gt.FormatValue("#.##", Valor) + "\t"
                                            + rs.getString("nombre")) + "*";

                        }
                    }
                }
                // Each positive row is counted and added once, even when bank 2 split it into
                // several lines.
                if (Valor > 0) {
                    Cantidad = Cantidad + Valor;
                    registros++;
                }
            }

            rs.close();
            stmt.close();

            String CadenaUnidad = "";

            // Unlike the regular writer, Registros and CantidadDolares are updated only when
            // something was written.
            if (Cadena.length() > 0) {

                PrintWriter salida = null;

                // Here .csv and .txt use the platform's default charset; only .prn is forced to
                // UTF-8.
                if (idBanco.equals("23")) {
                    salida = new PrintWriter(direccionCarpeta + "/" + NombreArchivo + ".csv");
                } else if (idBanco.equals("5")) {
                    salida = new PrintWriter(direccionCarpeta + "/" + NombreArchivo + ".prn","UTF-8");
                } else {
                    salida = new PrintWriter(direccionCarpeta + "/" + NombreArchivo + ".txt");
                }

                for (int i = 0; i < Cadena.length(); i++) {
                    int caracter = Cadena.charAt(i);

                    if (caracter == 42) {
                        salida.write(13);
                        salida.write(10);
                    } else {
                        salida.write(caracter);
                    }
                }

                this.Registros = Double.toString(registros);
                this.CantidadDolares = Gt.FormatValue("#.##", Cantidad);
                salida.close();
            }

            // Report parameters match those of the regular writer.
            Map map = new HashMap();
            map.put("IdPlanilla", IdPlanilla);
            map.put("IdTipoPlanilla", IdTipoPlanilla);
            map.put("idBanco", idBanco);
            map.put("Preferencias", preferencias);
            map.put("Sucursales", preferenciasSucursales);

            String Quincena = this.FechaInicio + " - " + this.FechaFin;
            map.put("Quincena", Quincena);
            String Empresa = Gt.NOMBRE_EMPRESA;
            String Registros = "";
            Fecha = "San Salvador, " + Gt.ConvertirFechaATexto(Gt.ObtenerFecha(0, conn));

            map.put("Empresa", Empresa);
            map.put("FechaTexto", Fecha);
            map.put("Fecha", Gt.ObtenerFecha(0, conn));
            map.put("nombreArchivo", NombreArchivo);
            map.put("cuentaBancaria", Gt.CUENTA_BANCARIA_EMPRESA);

            ReportManager rp = new ReportManager();
            // Three aguinaldo reports, all named after the bank: a list, individual slips and the
            // bank letter.
            rp.ExportPdf("ReportePlanillaAguinaldoGrupo", direccionCarpeta + "/" + nombreBanco + "-Listado.pdf", map, conn);
            rp.ExportPdf("ReportePlanillaAguinaldoBoleta", direccionCarpeta + "/" + nombreBanco + "-Boletas.pdf", map, conn);
            rp.ExportPdf("PlanillaDocumentoAguinaldo", direccionCarpeta + "/" + nombreBanco + "-CartaBanco.pdf", map, conn);
        } catch (Exception e) {
            Ap.GetMessage(e.toString(), 1, "");
        }
    }

    /**
     * Emails every file in the folder named by the NombreArchivo field to every recipient in
     * per_correos_bancos, then shows the list of recipients. Any failure, including a missing
     * folder, is reported instead.
     */
    public void SendMail(String NombreArvivo) {

        Vector recipientes = new Vector();
        Vector archivos = new Vector();

        try {

            File f = new File(Gt.DIRECCION_ARCHIVOS_BANDO + NombreArchivo);
            // listFiles returns null when the path is not a readable directory; the loop then
            // throws and control lands in the catch.
            File[] lista = f.listFiles();
            for (int i = 0; i < lista.length; i++) {
                archivos.add(lista[i].getAbsolutePath());
            }

            String sql = "select * from per_correos_bancos";
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next()) {
                recipientes.add(rs.getString("correo"));
            }
            rs.close();
            stmt.close();

            // The subject is fixed; the files gathered above become the attachments.
            sendSSLMessage(recipientes, archivos, "Pago de Planillas", "", "remitente@correo.example");
            String msn = "";
            for (int i = 0; i < recipientes.size(); i++) {
                msn += recipientes.elementAt(i).toString() + "\n";
            }
            Ap.GetMessage("Correo Electronico enviado satisfactoriamente a los siguientes recipientes:\n\n" + msn, 3, "Mensaje");
        } catch (Exception e) {
            Ap.GetMessage(e.toString(), 1, "");
        }


    }

    /**
     * Sends one message to all recipients, with each file attached plus an HTML note, over SMTP
     * with implicit SSL on port 465. The credentials are read from the database only when the
     * session asks for them.
     */
    private void sendSSLMessage(Vector recipients, Vector attach, String subject, String message,
            String from) throws MessagingException {
        boolean debug = true;

        // addProvider does nothing when the provider is already installed, so repeated sends do
        // not stack providers.
        Security.addProvider(new Provider());
        Properties props = new Properties();
        props.put("mail.smtp.host", "smtp.gmail.com");
        props.put("mail.smtp.auth", "true");
        props.put("mail.debug", "true");
        props.put("mail.smtp.port", "465");
        props.put("mail.smtp.socketFactory.port", "465");
        // With the SSL socket factory on port 465 and fallback off, the connection is encrypted
        // from the start and never retried in plain text.
        props.put("mail.smtp.socketFactory.class",
                "javax.net.ssl.SSLSocketFactory");
        props.put("mail.smtp.socketFactory.fallback", "false");

        // getDefaultInstance returns one session shared by the whole JVM: the properties and
        // authenticator of the first call are kept, and later calls get that same session.
        Session session = Session.getDefaultInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                // The account of Configuracion Servidor Smtp (per_smtp_config), as envioCorreos uses.
                Map smtp = Gt.loadStmp(conn);
                return new PasswordAuthentication((String) smtp.get("correo"), (String) smtp.get("contrasena"));
            }
        });

        session.setDebug(debug);

        Message msg = new MimeMessage(session);
        InternetAddress addressFrom = new InternetAddress(from);
        msg.setFrom(addressFrom);

        // All recipients go in the To field together, so each one sees all the others.
        InternetAddress[] addressTo = new InternetAddress[recipients.size()];
        for (int i = 0; i < recipients.size(); i++) {
            addressTo[i] = new InternetAddress(recipients.elementAt(i).toString());
        }
        msg.setRecipients(Message.RecipientType.TO, addressTo);
        msg.setSubject(subject);

        System.out.println("inicio de atch");
        MimeBodyPart mbp1 = new MimeBodyPart();

        mbp1.setContent("<h1>Se adjunta el detalle de cargos y abonos.</h1>", "text/html");
        MimeBodyPart mbp2 = new MimeBodyPart();
        Multipart mp = new MimeMultipart();
        FileDataSource fds = null;
        // Each file gets its own body part, named after the file; the HTML note is added last,
        // after all attachments.
        for (int i = 0; i < attach.size(); i++) {
            System.out.println("archivos ************:" + attach.elementAt(i).toString());
            fds = null;
            fds = new FileDataSource(attach.elementAt(i).toString());
            mbp2 = new MimeBodyPart();
            mbp2.setDataHandler(new DataHandler(fds));
            mbp2.setFileName(fds.getName());
            mp.addBodyPart(mbp2);
            System.out.println(fds.getName());
        }
        mp.addBodyPart(mbp1);


        msg.setContent(mp);
        // Transport.send connects, authenticates, sends and closes; failures reach SendMail as
        // MessagingException.
        Transport.send(msg);
    }

    /**
     * Sums an employee's bonos for the period into four buckets by id_tipo_descuento and records
     * each one as used: the bono gets FECHA_PLANILLA and idPlanilla, and a per_bonos_aplicados row
     * is inserted. A null idTipoPlanillaBono picks bonos without a planilla type; a value picks
     * only that type. The collected ids feed the later IN lists.
     */
    public beansObnoFen calcularObnoFen(String IdEmpleado, String idTipoPlanillaBono) {

        beansObnoFen montoSalarios = new beansObnoFen();

        // The first part takes one-off bonos dated inside the period and not yet assigned. The
        // second takes periodic bonos effective by FechaFin whose APLICAR_EN is 1, or 2 for a
        // period ending on the 15th and 3 otherwise. Periodic bonos have no FECHA_PLANILLA filter,
        // so they are returned again on every later call.
        String sql = "SELECT a.ID_BONO, a.MONTO AS LIQUIDO, b.ID_TIPO_DESCUENTO, b.id_tipo_descuento "
                + "FROM per_bonos a, per_tipos_bonos b "
                + "WHERE a.ID_TIPO_BONO = b.ID_TIPO_BONO "
                + "AND   a.ACTIVO = 'A' "
                + "and   a.id_empresa = " + GeneralTools.getIdEmpresa() + " "
                + "AND   a.ID_EMPLEADO = '" + IdEmpleado + "' "
                + "AND   a.PERIODICO = 'No' "
                + "and   a.FECHA_APLICACION >= '" + FechaInicio + "' "
                + "AND   a.FECHA_APLICACION <= '" + FechaFin + "' "
                + (idTipoPlanillaBono == null ? "and a.id_tipo_planilla is null " : "and a.id_tipo_planilla = " + idTipoPlanillaBono + " ")
                + "AND   a.FECHA_PLANILLA is null "
                + "UNION ALL "
                + "SELECT a.ID_BONO, a.MONTO AS LIQUIDO, b.ID_TIPO_DESCUENTO, b.id_tipo_descuento "
                + "FROM per_bonos a, per_tipos_bonos b "
                + "WHERE a.ID_TIPO_BONO = b.ID_TIPO_BONO "
                + "AND   a.ACTIVO = 'A' "
                + "and   a.id_empresa = " + GeneralTools.getIdEmpresa() + " "
                + "AND   a.ID_EMPLEADO = '" + IdEmpleado + "' "
                + "AND   a.PERIODICO = 'Si' "
                + "AND   a.fecha_aplicacion <= '" + FechaFin + "' "
                + (idTipoPlanillaBono == null ? "and a.id_tipo_planilla is null " : "and a.id_tipo_planilla = " + idTipoPlanillaBono + " ")
                + "AND   a.APLICAR_EN IN (1," + (FechaFin.substring(8, 10).equals("15") ? "2" : "3") + ") "
                + "";

        Statement stmt = null;
        Statement stmtUpdate = null;
        try {
            stmt = conn.createStatement();
            stmtUpdate = conn.createStatement();
            System.out.println("Obteniendo Bonos para Empleado " + IdEmpleado + ": " + sql);

            if (IdEmpleado.equals("003")) {
                System.out.println();
            }

            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next()) {
                // Type 1 adds to ObnoFenDeLey, 2 to ObnoFenIsr, 3 to ObnoFenSinDescuento and 4 to
                // ObnoFenSoloTablaRenta. A bono of any other type goes into no bucket but is still
                // stamped and recorded.
                if (rs.getString("id_tipo_descuento").equals("1")) {
                    montoSalarios.setObnoFenDeLey(montoSalarios.getObnoFenDeLey() + rs.getDouble("LIQUIDO"));
                }
                if (rs.getString("id_tipo_descuento").equals("2")) {
                    montoSalarios.setObnoFenIsr(montoSalarios.getObnoFenIsr() + rs.getDouble("LIQUIDO"));
                }
                if (rs.getString("id_tipo_descuento").equals("3")) {
                    montoSalarios.setObnoFenSinDescuento(montoSalarios.getObnoFenSinDescuento() + rs.getDouble("LIQUIDO"));
                }
                if (rs.getString("id_tipo_descuento").equals("4")) {
                    montoSalarios.setObnoFenSoloTablaRenta(montoSalarios.getObnoFenSoloTablaRenta() + rs.getDouble("LIQUIDO"));
                }

                // Each id is prefixed with a comma, so bonos 12 and 15 append ",12,15" to whatever
                // the bean already held.
                montoSalarios.setIdObnoFen(montoSalarios.getIdObnoFen() + "," + rs.getString("id_bono"));

                // Stamping FECHA_PLANILLA is what keeps a one-off bono out of the next query;
                // EliminarBonosAdmon clears it again.
                stmtUpdate.executeUpdate("update per_bonos sET FECHA_PLANILLA = '" + FechaFin + "', id_planilla = " + idPlanilla + " WHERE ID_BONO = " + rs.getString("id_bono"));
                // The applied amount and its descuento type are copied here; the Generar methods
                // fill id_planilla_admon later, once the payroll row exists.
                String sqlBonoAplicado = "INSERT into per_bonos_aplicados(id_bono, id_planilla, monto, id_tipo_descuento_ley) values ("
                        + "" + rs.getString("id_bono") + ","
                        + idPlanilla + ","
                        + rs.getDouble("LIQUIDO") + ","
                        + rs.getInt("id_tipo_descuento") + ""
                        + ")";

                System.out.println(sqlBonoAplicado);
                stmtUpdate.executeUpdate(sqlBonoAplicado);
            }
            rs.close();
            stmt.close();
            stmtUpdate.close();
            return montoSalarios;
        } catch (SQLException e) {
            // On a database error the sums gathered so far are returned, so the caller goes on
            // with the bonos read up to that point.
            Ap.GetMessage(e.toString(), 1, "");
            return montoSalarios;
        } finally {
            GeneralTools.cerrar(stmt);
            GeneralTools.cerrar(stmtUpdate);
        }
    }

    /**
     * Assigns every vacation paid within the period, for all employees, to this planilla and type;
     * errors are only printed.
     */
    public void ActualizarVacaciones(String IdPlanilla, String IdTipoPlanilla) {

        String sql = "update per_vacaciones set id_planilla = " + IdPlanilla + ", id_tipo_planilla = " + IdTipoPlanilla + " where fecha_pago >='" + FechaInicio + "' and fecha_pago <= '" + FechaFin + "'";
        try {

            Statement stmt = conn.createStatement();
            stmt.executeUpdate(sql);
            stmt.close();
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    /**
     * Breaks an amount into bills of 20, 10, 5 and 1 and coins of 0.25, 0.10, 0.05 and 0.01, each
     * taken greedily from largest to smallest and returned in that order in eight slots.
     */
    public double[] calcularBilletesMonedas(double montoSalario) {

        double[] billetesMonedas = new double[8];
        double calculo = 0;

        System.out.println("Monto: $" + montoSalario);

        // Each step takes whole units of one denomination and keeps the remainder: 47.38 gives 2
        // twenties with 7.38 left, then 0 tens, 1 five, 2 ones and 0.38 left.
        billetesMonedas[0] = (montoSalario - (montoSalario % 20)) / 20;
        montoSalario = montoSalario % 20;

        billetesMonedas[1] = (montoSalario - (montoSalario % 10)) / 10;
        montoSalario = montoSalario % 10;

        billetesMonedas[2] = (montoSalario - (montoSalario % 5)) / 5;
        montoSalario = montoSalario % 5;

        billetesMonedas[3] = (montoSalario - (montoSalario % 1)) / 1;
        montoSalario = montoSalario % 1;

        // Switching to whole cents through Math.round avoids floating-point remainders such as
        // 0.3799999 in the coin steps. 0.38 becomes 38, which gives 1 quarter, 1 dime, 0 nickels
        // and 3 pennies.
        long centavos = Math.round(montoSalario * 100);

        billetesMonedas[4] = (centavos - (centavos % 25)) / 25;
        centavos = centavos % 25;

        billetesMonedas[5] = (centavos - (centavos % 10)) / 10;
        centavos = centavos % 10;

        billetesMonedas[6] = (centavos - (centavos % 5)) / 5;
        centavos = centavos % 5;

        billetesMonedas[7] = centavos;

        System.out.println("Billetes $20: " + billetesMonedas[0]);
        System.out.println("Billetes $10: " + billetesMonedas[1]);
        System.out.println("Billetes $5: " + billetesMonedas[2]);
        System.out.println("Billetes $1: " + billetesMonedas[3]);
        System.out.println("Monedas $0.25: " + billetesMonedas[4]);
        System.out.println("Monedas $0.10: " + billetesMonedas[5]);
        System.out.println("Monedas $0.05: " + billetesMonedas[6]);
        System.out.println("Monedas $0.01: " + billetesMonedas[7]);

        return billetesMonedas;
    }

    /**
     * Writes the ISSS file and report once per sucursal found in the planilla named by idPlanilla,
     * passing rs.isLast as VerCarpeta so the folder opens only after the last sucursal.
     */
    public void EscribirArchivoIsssPorSucursal(String IdTipoPlanilla, String NombreArchivo, String idEmpresa, String nombreEmpresa) {

        String sql = "select distinct a.id_sucursal, b.nombre_sucursal from per_planillas_admon a, far_sucursales b where "
                + " a.id_sucursal = b.id_sucursal and  "
                + " a.id_planilla = ?";

        PreparedStatement stmt = null;
        ResultSet rs = null;

        try {

            stmt = conn.prepareStatement(sql);
            stmt.setString(1, idPlanilla);
            rs = stmt.executeQuery();

            while (rs.next()) {

                EscribirArchivoIsss(IdTipoPlanilla, NombreArchivo, rs.isLast(), idEmpresa, nombreEmpresa, rs.getString("id_sucursal"), rs.getString("nombre_sucursal"));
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
    }

    /**
     * Writes the ISSS CSV and Excel report for one company, month, planilla type and sucursal. The
     * data comes from QUERY_PLANILLAS_UNICA_ISSS for FechaFin's yyyy/MM, and each row becomes a
     * comma-separated line, followed by a total line. Files go to a folder named after the
     * company, with spaces removed, and NombreArchivo.
     */
    public void EscribirArchivoIsss(String IdTipoPlanilla, String NombreArchivo, boolean VerCarpeta, String idEmpresa, String nombreEmpresa, String idSucursal, String nombreSucursal) {
        int finarchivo = -1;
        String sql = "";
        String Fecha = "";
        String CadenaUnidad = "";

        beansConfiguraciones configuraciones = Gt.getConfiguraciones(conn);

        nombreEmpresa = nombreEmpresa.replaceAll(" ", "");

        String Cadena = "";

        try {
            double total = 0;
            int registros = 0;
            double Valor = 0;

            System.out.println("Archivo ISSS: " + sql);

            // The procedure filters by month and type rather than by idPlanilla, so every planilla
            // of that type in the month is included.
            PreparedStatement stmt = conn.prepareStatement("{CALL QUERY_PLANILLAS_UNICA_ISSS(?,?,?,?)}");
            stmt.setString(1, idEmpresa);
            stmt.setString(2, FechaFin.substring(0, 7));
            stmt.setString(3, IdTipoPlanilla);
            stmt.setString(4, idSucursal);

            ResultSet rs = stmt.executeQuery();

            Fecha = Gt.ObtenerFecha(0, conn);
            Fecha = Fecha.replaceAll("/", "");

            while (rs.next()) {
                registros++;
                // The total adds salary, additional pay and vacations from every line for the
                // footer.
                total += rs.getDouble("SALARIO") + rs.getDouble("PAGO_ADICIONAL") + rs.getDouble("vacaciones");
                // Fields follow the procedure's column order, and a null value prints as the word
                // null through string concatenation.
                Cadena += rs.getString("NIT") + ","
                        + rs.getString("N_PATRONAL") + ","
                        + rs.getString("PERIODO") + ","
                        + rs.getString("CENTRO_TRABAJO") + ","
                        + rs.getString("DUI") + ","
                        + rs.getString("TIPO_DE_DOCUMENTO") + ","
                        + rs.getString("N_AFILIACION") + ","
                        + rs.getString("CODIGO_AFP") + ","
                        + rs.getString("PRIMER_NOMBRE") + ","
                        + rs.getString("SEGUNDO_NOMBRE") + ","
                        + rs.getString("PRIMER_APELLIDO") + ","
                        + rs.getString("SEGUNDO_APELLIDO") + ","
                        + rs.getString("APELLIDO_CASADA") + ","
                        + rs.getString("SALARIO") + ","
                        + rs.getString("PAGO_ADICIONAL") + ","
                        + rs.getString("VACACIONES") + ","
                        + rs.getString("DIAS") + ","
                        + rs.getString("HORAS") + ","
                        + rs.getString("DIAS_VACACION") + ","
                        + rs.getString("CODIGO_OBSERVACION") + ","
                        + rs.getString("CODIGO_OBSERVACION_02") + "*";
            }

            rs.close();
            stmt.close();

            // The footer divides the total by 100, so a sum of 125000 prints as 1250.
            Cadena += "Total Planilla (Salarios y Otros Ingresos):" + Gt.FormatValue("#.##", (total / 100)) + "*";

            File f = new File(Gt.DIRECCION_ARCHIVOS_ISSS + nombreEmpresa + "/" + NombreArchivo);
            if (!f.exists()) {
                f.mkdirs();
            }
            // A null idSucursal gives the plain name; otherwise the sucursal name is appended, so
            // NombreArchivo Planilla and sucursal Centro give Planilla-Centro.csv.
            OutputStream salida = new FileOutputStream(f.getAbsolutePath()
                    + "/" + NombreArchivo + (idSucursal == null ? "" : "-" + nombreSucursal) + ".csv");

            // Same '*' to CR LF conversion as the bank files; OutputStream.write(int) keeps only
            // the low 8 bits of each character.
            for (int i = 0; i < Cadena.length(); i++) {
                int caracter = Cadena.charAt(i);
                if (caracter == 42) {
                    salida.write(13);
                    salida.write(10);
                } else {
                    salida.write(caracter);
                }
            }
            salida.close();

            ReportManager tp = new ReportManager();
            Map<String, Object> map = new HashMap();
            map.put("idEmpresa", idEmpresa);
            map.put("periodo", FechaFin.substring(0, 7));
            map.put("idTipoPlanilla", IdTipoPlanilla);
            map.put("idSucursal", idSucursal);

            // The Excel report takes the same company, month, type and sucursal as the procedure
            // and is saved next to the CSV.
            tp.ExportExcel("ReportePlanillaUnicaISSS", f.getAbsolutePath() + "/" + NombreArchivo + (idSucursal == null ? "" : "-" + nombreSucursal) + ".xlsx", map, conn);

            if (VerCarpeta) {
                String[] command = {"cmd.exe", "/C", "Start", Gt.DIRECCION_ARCHIVOS_ISSS + nombreEmpresa + "/" + NombreArchivo + ""};
                Process child = Runtime.getRuntime().exec(command);
                // waitFor blocks this thread until the cmd process exits.
                child.waitFor();
            }

        } catch (Exception e) {
            System.out.println(e);
            Ap.GetMessage(e.toString(), 1, "");
        }
    }

    /**
     * Records an automatic fianza for this planilla. FechaFin serves as id_quincena and idPlanilla
     * as id_planilla_pago, the key EliminarFianzas matches on, and the sucursal is looked up from
     * the employee. Errors whose message contains FIANZA_REPETIDA are ignored; others are
     * reported.
     */
    private void insertFianza(String idEmpleado, double fianza) {
        try {
            // 'A', 'S' and 'admin' are fixed literals in the statement; only the seven
            // placeholders are bound.
            String sql = "insert into per_fianzas_aplicadas(id_quincena,id_empleado,id_tipo,id_planilla,monto,comentario,id_usuario,id_planilla_pago,id_empresa,id_sucursal)"
                    + "values(?,?,'A','S',?,?,'admin',?,?,(select id_sucursal from per_empleados_admon where id_empleado = ?))";
            PreparedStatement stmt = this.conn.prepareStatement(sql);
            stmt.setString(1, FechaFin);
            stmt.setString(2, idEmpleado);
            stmt.setDouble(3, fianza);
            stmt.setString(4, "Descto. Fianza Automatico.");
            stmt.setString(5, idPlanilla);
            stmt.setString(6, GeneralTools.getIdEmpresa());
            stmt.setString(7, idEmpleado);

            stmt.executeUpdate();

            stmt.close();
        } catch (Exception e) {
            if (e.getMessage().indexOf("FIANZA_REPETIDA") < 0) {
                Ap.GetMessage(e.toString(), 1, "");
            }
        }
    }

}
