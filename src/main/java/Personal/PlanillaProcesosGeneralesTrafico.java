/*
 * Builds a payroll for one pay period from the service records of drivers and collectors, and
 * stores one row per employee and role in per_planillas_trafico. Each row caps earnings at half
 * the monthly salary, keeps the excess as a bonus, and records social security, pension, income
 * tax, bond, transport and shortage deductions. GenerarPlanillaProcesos has to run first, because
 * the discount steps, the bank-file writers and the cover letters all read the rows it inserts.
 * The constructor fixes the period and connection and loads the rates once. The bank methods leave
 * a record count and a dollar total in shared fields. A separate trio clears, seeds and fills a
 * day-by-day attendance grid and has to be called in that order.
 */
package Personal;

import EllaVex.beansConfiguraciones;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.ReportManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

/**
 * Every method works through the one Connection given to the constructor, and none of them closes
 * it. The period bounds FechaInicio and FechaFin are bound into the service, installment and
 * bonus-discount queries.
 */
public class PlanillaProcesosGeneralesTrafico {
    //Variables Operativas
    private String FechaInicio = "";
    /**
     * Both bounds are bound as text and compared with date columns, so they must use the format
     * the database compares against. CalcularAguinaldo also reads the first four characters of
     * FechaInicio as the year, so the format has to start with a four-digit year.
     */
    private String FechaFin = "";
    /**
     * Rounding throughout goes through Gt.FormatValue("#.##", x) followed by Double.parseDouble,
     * which turns each amount into a two-decimal double before it is added or stored.
     */
    private GeneralTools Gt = new GeneralTools();
    private Connection conn = null;
    private String NombreArchivo = "";
    /**
     * Holds the dollar total set by whichever of EscribirArchivo, EscribirArchivoBono,
     * generarPagoBancoQuavovioTrafico, GuardarArchivo or GuardarArchivoBono ran last. The letter
     * builders set it and then print it in the same call.
     */
    private String CantidadDolares = ""; //Cadena Total $ de empleados
    /**
     * The record count as text. Most setters use Double.toString, which gives "3.0", while
     * EscribirArchivoBono uses Integer.toString, which gives "3".
     */
    private String Registros = "";//Registro #: de Empleados a pagar
    private double topeFianza = 0d;
    private double porcentajeFianza = 0d;
    private double transporte = 0d;
    private double porcentajeIsss = 0d;
    private double topeIsss = 0d;
     
    public PlanillaProcesosGeneralesTrafico(String FechaInicio,String FechaFin,Connection conn,String NombreArchivo)
    {
        this.FechaInicio = FechaInicio;
        this.FechaFin = FechaFin;
        this.conn = conn;
        this.NombreArchivo = NombreArchivo;
        //Cargamos las configuraciones
        beansConfiguraciones configuraciones = Gt.getConfiguraciones(conn);
        topeFianza = configuraciones.getTopeFianza4();
        // The bond value is a percentage turned into a fraction here, so 2 becomes 0.02. The ISSS
        // rate on the next lines is kept as a percentage and divided by 100 where it is used.
        porcentajeFianza = configuraciones.getValorFianza() / 100.00;
        transporte = configuraciones.getTransporte6();
        porcentajeIsss = configuraciones.getDescuentoIsss0();
        topeIsss = configuraciones.getTopeIsss1();
    }
    
    /**
     * Reads every employee who worked in the period as driver or collector, computes pay and
     * deductions per row, and inserts one per_planillas_trafico row for each result under
     * IdPlanilla and IdTipoPlanilla. When calcular_aguinaldo is true it also fills the aguinaldo
     * and its tax. Once all rows are done, it shows a single alert listing the employees whose net
     * came out negative. Those employees' rows are still inserted.
     */
    public void GenerarPlanillaProcesos(String IdTipoPlanilla,String IdPlanilla, String IdEmpresa, boolean calcular_aguinaldo, boolean planillaQuavovio, String preferencias)
    {

        // The two halves of the UNION ALL differ only in the role column joined (MOTORISTA or
        // COBRADOR) and in what they read. The driver half sums VIATICOS and MOTORISTA_FALTANTES,
        // while the collector half reports 0 viaticos and sums COBRADOR_FALTANTES. An employee who
        // served in both roles therefore gets two result rows, and two inserted rows. Only service
        // classes marked PLANILLA = 'Si' count, employee '000' is excluded, and both date bounds
        // are inclusive. devengado_base is half the salary rounded to cents.
        String sql="SELECT d.SALARIO,d.FECHA_INGRESO,d.AGUINALDO,d.ID_EMPLEADO,"
                + "SUM(a.VIAJES * c.BONO) AS DEVENGADO_BONO, "
                + "SUM(a.VIAJES * f.SALARIOS) AS DEVENGADO, "
                + "SUM(a.VIAJES) AS VIAJES, (d.APELLIDOS_EMPLEADO & ', ' & d.NOMBRE_EMPLEADO) AS NOMBRE, "
                + "SUM(a.VIATICOS) AS VIATICOS,e.PORCENTAJE, d.DESCONTAR_SEGURO_SOCIAL, "
                + "SUM(a.MOTORISTA_FALTANTES) AS FALTANTES, round((d.SALARIO/2),2) as devengado_base "
                + "FROM sitco_servicios A, sitco_equipos B, sitco_clase_servicios C, sitco_empleados D, "
                + "per_afps e, per_clase_empleados f  "
                + "WHERE a.ID_EQUIPO = b.ID_EQUIPO "
                + "AND a.ID_CLASE_SERVICIO = c.ID_CLASE_SERVICIO "
                + "AND d.ID_CLASE_EMPLEADO = f.ID_CLASE_EMPLEADO "
                + "AND (a.MOTORISTA = d.ID_EMPLEADO) "
                + "AND d.ID_AFP = e.ID_AFP "
                + "AND d.ID_EMPLEADO <> '000' "
                + "AND c.PLANILLA = 'Si' "
               
                + "AND a.FECHA_LIQUIDACION >= ? "
                + "AND a.FECHA_LIQUIDACION <= ? "
                
                + "GROUP BY  d.ID_EMPLEADO,d.APELLIDOS_EMPLEADO,d.NOMBRE_EMPLEADO,e.PORCENTAJE, f.DEVENGADO_BASE "
                + "UNION ALL "
                + "SELECT d.SALARIO,d.FECHA_INGRESO,d.AGUINALDO,d.ID_EMPLEADO,"
                + "SUM(a.VIAJES * c.BONO) AS DEVENGADO_BONO, SUM(a.VIAJES * f.SALARIOS) AS DEVENGADO, "
                + "SUM(a.VIAJES) AS VIAJES, (d.APELLIDOS_EMPLEADO & ', ' & d.NOMBRE_EMPLEADO) AS NOMBRE, "
                + "0 AS VIATICOS,e.PORCENTAJE, d.DESCONTAR_SEGURO_SOCIAL,"
                + "SUM(a.COBRADOR_FALTANTES) AS FALTANTES, round((d.SALARIO/2),2) as devengado_base "
                + "FROM sitco_servicios A, sitco_equipos B, sitco_clase_servicios C, sitco_empleados D, "
                + "per_afps e, per_clase_empleados f  "
                + "WHERE a.ID_EQUIPO = b.ID_EQUIPO "
                + "AND a.ID_CLASE_SERVICIO = c.ID_CLASE_SERVICIO "
                + "AND d.ID_CLASE_EMPLEADO = f.ID_CLASE_EMPLEADO "
                + "AND (a.COBRADOR = d.ID_EMPLEADO) "
                + "AND c.PLANILLA = 'Si' "
                + "AND d.ID_AFP = e.ID_AFP "
                + "AND d.ID_EMPLEADO <> '000' "
                + "AND a.FECHA_LIQUIDACION >= ? "
                + "AND a.FECHA_LIQUIDACION <= ? "
                
                + "GROUP BY  d.ID_EMPLEADO,d.APELLIDOS_EMPLEADO,d.NOMBRE_EMPLEADO,e.PORCENTAJE, f.DEVENGADO_BASE";
        String sqlInsert = "";
        try
        {
            //Conexion para hacer Select
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, FechaInicio);
            stmt.setString(2, FechaFin);
            stmt.setString(3, FechaInicio);
            stmt.setString(4, FechaFin);
            //Conexion para hacer Insert
            Statement stmtInsert = conn.createStatement();
            Statement stmtSelect = conn.createStatement();
            //Imprimir el Codigo
            System.out.println(sql);
            //Resultado del Select
            ResultSet rs = stmt.executeQuery();
            // These accumulators are overwritten for each result row. Aguinaldo and RentaAguinaldo
            // are only assigned inside the calcular_aguinaldo branch, so they stay 0 for every row
            // when that flag is false.
            double Devengado = 0d; //Ingresos
            double Viajes = 0d; //Cantidad de viajes
            double Isss = 0d; //Seguro social
            double Afp = 0d; //Asociacion de los fondos de pensiones
            // Descuentos and Remanentes go into the row as 0. GuardarDescuentosAutomaticos later
            // overwrites the DESCUENTOS column with the installments it applies.
            double Descuentos = 0d; //Descuentos aplicados al empleado
            double Fianza = 0d; //Fianza del empleado
            double Remanentes = 0d; //Remanentes utilizados
            double Faltantes = 0d; //Dinero dejado de cobrar por el empleado
            double Renta = 0d; //Renta
            double Total = 0d; //Total de pago a procesar
            double Transporte = 0d; //Pago en transporte
            double DevengadoBase = 0d; //Pago base del empleado
            double Aguinaldo = 0d; //Aguinaldo del empleado
            double RentaAguinaldo = 0d; //Renta del aguinaldo
            String IdEmpleado = ""; //Código del empleado
            //Variables para indicar si hay negativos
            boolean BandErroneo = false;
            String CadenaErroneo = "";
            
            //Proceso
            double devengadoPlanilla = 0d;
            double Bono = 0d;
            
            //Recorrer la tabla de registros.
            while (rs.next())
            {
                //Setear variables iniciales
                Isss = 0d;
                // Earnings are the per-trip salary plus the per-trip bonus of the service class,
                // both already summed over all trips in the query.
                Devengado = rs.getDouble("devengado") + rs.getDouble("devengado_bono");
                DevengadoBase = rs.getDouble("devengado_BASE");
                
                // Earnings are split at the half-salary base. With salary 600 the base is 300.
                // Earnings of 400 give devengadoPlanilla 300 and Bono 100, while earnings of 250
                // give 250 and 0. The deductions that follow apply only to devengadoPlanilla.
                if(Devengado >= DevengadoBase)
                {
                    devengadoPlanilla = DevengadoBase;
                    Bono = Devengado - DevengadoBase;
                }
                else
                {
                    devengadoPlanilla = Devengado;
                    Bono = 0d;
                }
                
                Viajes = rs.getDouble("viajes");//Viajes de servicios
                Faltantes = rs.getDouble("faltantes"); //Faltantes(Lo que dejo de cobrar)
                IdEmpleado = rs.getString("id_empleado");
                // Transport is the configured per-trip amount times the trips, rounded to cents.
                // For example, 12 trips at 1.50 give 18.00.
                Transporte = Double.parseDouble(Gt.FormatValue("#.##",Viajes * transporte)); //Viajes * pago de transporte
                //Valor de remanentes
                Remanentes = 0d;
                //Obtener ISSS
                if(rs.getString("descontar_seguro_social").equals("Si"))
                {
                	// Reached only when descontar_seguro_social is exactly "Si". Any other value
                	// leaves Isss at the 0 set at the top of the row. For example, 300 at a
                	// configured rate of 3 gives 9.00.
                	Isss = Double.parseDouble(Gt.FormatValue("#.##", devengadoPlanilla * (porcentajeIsss/100.00)));
                }
                //Obtener AFP
                Afp = Double.parseDouble(Gt.FormatValue("#.##", (devengadoPlanilla * rs.getDouble("PORCENTAJE")) / 100.00));
                //Obtener Renta
                Renta = Double.parseDouble(Gt.FormatValue("#.##", VerificarRangoRenta(devengadoPlanilla - Afp) ));//Devengado - afp
                //Fianza del empleado
                Fianza = Double.parseDouble(Gt.FormatValue("#.##", devengadoPlanilla * porcentajeFianza));
                //Restar a el devengado los impuestos y los demas
                Total = Double.parseDouble(Gt.FormatValue("#.##", devengadoPlanilla - (
                                    Isss+Afp+Renta+Faltantes+Descuentos+Transporte+Fianza) )); 
                // Total is the capped earnings minus every deduction, with Descuentos and
                // Remanentes still 0 at this point. It is not stored and only decides whether the
                // employee is listed as negative.
                if (Total < 0d) //Cuando sea menor a 0
                {
                    BandErroneo = true; //ir marcando en verdadero en cada ciclo
                    CadenaErroneo = CadenaErroneo + IdEmpleado + " ";//Juntar los codigos erroneos en una cadena
                }
                
                if(calcular_aguinaldo)//Booleano
                {
                    // The employee's aguinaldo column is passed on as the flag that selects the
                    // aguinaldo rule. Its tax comes from income tax table "1", which is separate
                    // from the one used for regular pay.
                    Aguinaldo = CalcularAguinaldo(rs.getString("fecha_ingreso"), rs.getDouble("Salario"),rs.getString("aguinaldo")); 
                    //METODO para Aguinaldo
                    RentaAguinaldo = Double.parseDouble(Gt.FormatValue("#.##", VerificarRangoRenta(Aguinaldo,"1")));
                    //Define la Renta Extra para pagar el Aguinaldo
                }
                
                /* Insertar el registro del empleado en la tabla per_planillas_trafico,
                   con las cantidades formateadas a dos decimales (#.##). */
                
                 sqlInsert =
                "INSERT INTO per_planillas_trafico(ID_PLANILLA,ID_TIPO_PLANILLA,"
                + "ID_EMPLEADO,VIAJES,DEVENGADO,ISSS,AFP,RENTA,FALTANTES,DESCUENTOS,"
                + "TRANSPORTE,FIANZA,REMANENTES,VIATICOS,DEVENGADO_BONO,aguinaldo,renta_aguinaldo)"
                + "VALUES(?,?,?," + 
                        "" + Gt.FormatValue("#.##", Viajes) + ", " + 
                        "" + Gt.FormatValue("#.##", devengadoPlanilla) + ", "+
                        "" + Gt.FormatValue("#.##", Isss) + ","+
                        "" + Gt.FormatValue("#.##", Afp)+","+
                        "" + Gt.FormatValue("#.##", Renta)+","+
                        "" + Gt.FormatValue("#.##", Faltantes)+","+
                        "" + Gt.FormatValue("#.##", Descuentos)+","+
                        "" + Gt.FormatValue("#.##", Transporte)+","+
                        "" + Gt.FormatValue("#.##", Fianza)+","+
                        "" + Gt.FormatValue("#.##", Remanentes)+","+
                        "" + Gt.FormatValue("#.##", rs.getDouble("viaticos"))+","+
                        "" + Gt.FormatValue("#.##", Bono)+","+
                        "" + Gt.FormatValue("#.##", Aguinaldo)+","+
                        "" + Gt.FormatValue("#.##", RentaAguinaldo)+")";

                
                // Only the three identifiers are bound as parameters. Every amount is spliced into
                // the statement as the text Gt.FormatValue returns. DEVENGADO receives the capped
                // amount and DEVENGADO_BONO the excess, which is 300.00 and 100.00 in the split
                // example.
                System.out.println(sqlInsert);
                PreparedStatement psInsert = null;
                // Each insert has its own try, so a failing row is printed with its error code and
                // the loop moves on to the next employee.
                try
                {
                    //Ejecutar Insert
                    psInsert = conn.prepareStatement(sqlInsert);
                    psInsert.setString(1, IdPlanilla);
                    psInsert.setString(2, IdTipoPlanilla);
                    psInsert.setString(3, IdEmpleado);
                    psInsert.executeUpdate();
                    psInsert.close();
                }
                catch (SQLException e)
                {
                        System.out.println("¡Codigo de Error " + e.getErrorCode() + "\n" + e);
                        if (psInsert != null)
                            try { psInsert.close(); } catch (SQLException ex) { }
                }
                
            }//while
            // Closing happens only after the loop finishes, so the negative-value alert appears
            // once, after every row has been handled.
            rs.close();
            stmt.close();
            stmtInsert.close();
            stmtSelect.close();
            //Mostrar mensaje
            if (BandErroneo)
            {
                ApplicationMessages Ap = new ApplicationMessages();
                Ap.GetMessage("Alerta: HAY EMPLEADOS CON VALORES NEGATIVOS !!!!\n\n" +
                            "Codigos: " + CadenaErroneo + "\n\n" + "Por Favor Revise la " +
                            "planilla ya que pueden haber descuentos mayores,\n" +
                            "a el devengado del empleado.", 1, "");
            }
            
        }
         catch (SQLException e)
         {

                // A failure of the main query or of the result set stops the loop here and is only
                // printed. The caller gets no signal, and rows already inserted are not touched.
                System.out.println(e);
         }
        
    }
    
    
    
    /**
     * Finds the bracket of the given income tax table whose inclusive range holds the amount, and
     * returns the fixed amount plus the percentage of the part above the bracket's threshold. Any
     * exception yields 0.
     */
    public double VerificarRangoRenta(double Devengado, String idTablaRenta)
        {
        String sql = "";
        double resultado = 0d;
         sql = "select * from per_calculos_renta where id_tabla_renta = ? and rango_inicial <= ?" +
                   " and rango_final >= ?";
        
        boolean band = false;
        try
        {
                double ValorRenta = 0d,Porcentaje=0d,Exceso=0d;
                PreparedStatement stmt = conn.prepareStatement(sql);
                stmt.setString(1, idTablaRenta);
                stmt.setDouble(2, Devengado);
                stmt.setDouble(3, Devengado);
                ResultSet rs = stmt.executeQuery();
                // Only the first matching bracket is read. When no bracket matches, all three
                // values stay 0, so the result is 0.
                if (rs.next())
                {
                    ValorRenta = rs.getDouble("renta_valor");
                    Porcentaje = rs.getDouble("porcentaje");
                    Exceso = rs.getDouble("exceso");
                }
                rs.close();
                stmt.close();
                // Worked example: a bracket with renta_valor 17.67, exceso 472 and porcentaje 10,
                // applied to 600, gives (600 - 472) * 0.10 = 12.80, plus 17.67, for a result of
                // 30.47.
                Exceso = Devengado - Exceso;
                Exceso = Exceso * (Porcentaje/100.00);
                ValorRenta = ValorRenta + Exceso;
                resultado = ValorRenta;
           
        }catch(Exception exception)
        {
            resultado = 0d;
        }
        return resultado;
    }
    
  
    /**
     * Returns the aguinaldo for one employee from the hire date, the monthly salary and the
     * employee's aguinaldo flag. The reference date is the twelfth of December of FechaInicio's
     * year. Any parsing or database error is printed and yields 0.
     */
    public double CalcularAguinaldo(String FechaIngreso, double Salario, String band)
    {

        try
        {
                //Variables de Existencia de tabla
                String FechaActual = FechaInicio.substring(0, 4) + "/12/12";
                //Convertir Fechas en enteros
                double AnioIngreso = 1000 + (Double.parseDouble( FechaIngreso.substring(0, 4)) * 12)  + Double.parseDouble(FechaIngreso.substring(5, 7));
                // Both dates become month counts (year * 12 + month), so the +1000 cancels in the
                // difference. FechaIngreso must hold the month at characters 5-6 and the day at
                // 8-9, and a shorter string throws, which returns 0.
                double AnioActual = 1000 + (Double.parseDouble(FechaActual.substring(0, 4)) * 12) + (Double.parseDouble(FechaActual.substring(5, 7)));
                // Example: a hire in July, five years before the reference December, gives 5 * 12
                // + 12 - 7 = 65 months before the day check.
                double Cantidad = AnioActual - AnioIngreso;
                // The day adjustment applies only when the count is positive, so hires in December
                // of the reference year or later keep their 0 or negative count.
                if(Cantidad > 0d)
                {
                	// One month is removed only when the hire day of month is greater than 12. For
                	// example, 57 months with hire day 20 becomes 56.
                	if (Double.parseDouble(FechaIngreso.substring(8, 10)) > Double.parseDouble(FechaActual.substring(8, 10)))
                    {
                        Cantidad = Cantidad - 1d;
                    }
                }
                String Proporcional = "";
                double dias = 0d;
                double Aguinaldo = 0d;
                //Hacer consulta con los calculos de aguinaldo existente en la bd.
                String sql = "select * from per_quavovio where " + Cantidad + " >= (desde * 12) and " + Cantidad + "< (hasta*12)";
                Statement stmt = conn.createStatement();
                ResultSet rs = stmt.executeQuery(sql);
                // If several ranges match, the last row read wins. If none match, Proporcional
                // stays "" and dias stays 0.
                while (rs.next())
                {
                    Proporcional = rs.getString("proporcional");
                    dias = rs.getDouble("dias");
                }
                rs.close();
                stmt.close();
                // A flag of "Si" computes the aguinaldo from days. Any other value pays one full
                // monthly salary. A null flag throws and returns 0.
                if(band.equals("Si"))
                {
                	// Proportional case: the days from hire to the reference date, counted
                	// inclusively by adding 1, times the aguinaldo days times the daily salary
                	// (salary / 30), divided by 365. With 200 days, dias 15 and salary 600, that
                	// is 200 * 15 * 20 / 365 = 164.38.
                	if (Proporcional.equals("Si"))
                    {
                        //Obtener dias en un rango de fechas especifico
                        Aguinaldo = (Gt.ObtenerDiasDiferencia(FechaIngreso, FechaInicio.substring(0, 4) + "/12/12",conn) + 1);
                        //dias trabajados * (dias de aguinaldo * salario diario) / 365
                        Aguinaldo = (Aguinaldo*(dias*(Salario / 30)))/365;
                        
                    }
                    else
                    {
                        // Full case: the aguinaldo days times the daily salary. For example, 15 *
                        // (600 / 30) = 300.
                        Aguinaldo = dias * (Salario / 30);
                    }
                }else
                {
                	Aguinaldo = Salario;
                }
                
               
                return Aguinaldo;
        }
        catch (Exception e)
        {
                System.out.println(e);
                return 0d;
        }
    
    }
   
    /**
     * Writes the aguinaldo bank file ArchivoBancos.txt into folder f and exports a cover letter,
     * CartaBanco.pdf, beside it. Only active employees with a non-empty account number are
     * included. The count and total of the positive amounts go to the shared fields.
     */
    public void generarPagoBancoQuavovioTrafico(String idPlanilla, String idTipoPlanilla, File f) 
    {
        // LIQUIDO is the aguinaldo minus its tax. Employees are ordered by class name and then
        // surname.
        String sql = "SELECT a.*,b.tipo_cuenta,b.numero_cuenta,CONCAT(b.APELLIDOS_EMPLEADO , ', '  , b.NOMBRE_EMPLEADO) AS NOMBRE,c.NOMBRE_CLASE_EMPLEADO, (a.AGUINALDO - a.RENTA_AGUINALDO) AS LIQUIDO "
                   + "FROM per_planillas_trafico a, sitco_empleados B, per_clase_empleados c "
                   + "WHERE  a.ID_EMPLEADO = b.ID_EMPLEADO " 
                   + " AND b.ID_CLASE_EMPLEADO = c.ID_CLASE_EMPLEADO "  
                   + " AND a.ID_TIPO_PLANILLA = ?  " 
                   + "AND a.ID_PLANILLA = ?  " 
                   + "AND b.NUMERO_CUENTA <> '' " 
                   + "AND b.ACTIVO = 1 " 
                   + "ORDER BY c.NOMBRE_CLASE_EMPLEADO,b.APELLIDOS_EMPLEADO";
        
    String Cadena = "";
    String TipoCuenta = "";
    String Transaccion = "";
    try
    {
            double Cantidad = 0d;
            int registros = 0;
            double Valor = 0d;
            System.out.println("Escribirt Archivo: " + sql);
            PreparedStatement stmt = conn.prepareStatement(sql);
            // The tipo placeholder comes first and the planilla id second, following the order of
            // the WHERE clause.
            stmt.setString(1, idTipoPlanilla);
            stmt.setString(2, idPlanilla);
            ResultSet rs = stmt.executeQuery();
           
            String Fecha = Gt.ObtenerFecha(0, conn);
            Fecha = Fecha.replaceAll("/", "");
            while (rs.next())
            {
                   // A null tipo_cuenta throws here, and the catch at the end of the method
                   // abandons the whole file.
                   TipoCuenta = rs.getString("tipo_cuenta");
                   //Tipo de Cuenta de Empleados, Si es de ahorro AA, si es Corriente CC
                   if(TipoCuenta.equals("AA"))
                       Transaccion = "1770";
                   if(TipoCuenta.equals("CC"))
                       Transaccion = "0770";
                   Valor = rs.getDouble("LIQUIDO");
                   if(Valor > 0d)
                   {
                       // Each record is account, amount and name, separated by commas and ended by
                       // '*'. Whatever padding the helper adds, the amount is parsed back to a
                       // double and concatenated, so the file holds Java's double text, such as
                       // 150.0 or 164.38.
                       Cadena = Cadena +  rs.getString("numero_cuenta") + "," 
                               + Double.parseDouble(Gt.RellenarCadenaCantidadConPuntoDecimal(
                                       Double.toString(Valor), 12, "I", "0")) + "," +
                               rs.getString("nombre") + "*";
                   }                                  
                   
                   // Only positive amounts count toward the record count and the dollar total,
                   // matching the records written above.
                   if(Valor > 0d)
                   {
                       Cantidad = Cantidad + Valor;
                       registros = registros + 1;
                   }
            }
            rs.close();
            stmt.close();
            String CadenaUnidad = "";
            // f is treated as a folder. Missing parents are created along with it.
            if(!f.exists())
                   f.mkdirs();
            // An existing file with this name is overwritten on every call.
            OutputStream salida = new FileOutputStream(f.getAbsolutePath() + "/ArchivoBancos.txt");
               //Extraer archivo
               for(int i = 0; i < Cadena.length(); i++)
               {
                   // OutputStream.write(int) keeps only the low 8 bits, so each character becomes
                   // one byte. Letters such as ñ come out as their ISO-8859-1 byte.
                   int caracter = Cadena.charAt(i);//LEER UN CARACTER
                   // The '*' separators become CR LF line endings, so a name containing '*' would
                   // also be split across lines.
                   if(caracter == '*')//SI ES * PONER RETORNO DE CARRO
                   {
                       salida.write(13);//RETORNO DE CARRO
                       salida.write(10);//RETORNO DE LINEA
                   }
                   else
                       salida.write(caracter);
               }
               // Registros is stored in Double.toString form, such as "12.0".
               this.Registros = Double.toString(registros);
               this.CantidadDolares = Gt.FormatValue("#.##", Cantidad);
               salida.close();
           
            
            // These entries are the parameters handed to the report. Quincena shows the
            // constructor's period, not anything read from the planilla.
            Map map = new HashMap();
            map.put("IdPlanilla", idPlanilla);
            map.put("IdTipoPlanilla",idTipoPlanilla);
            map.put("Quincena", FechaInicio + " - " + FechaFin);
            String Empresa = Gt.NOMBRE_EMPRESA;
            String Registros = "";
            // The date is today's date from Gt.ObtenerFecha, turned into words and prefixed with
            // the city.
            Fecha = "San Salvador, " + Gt.ConvertirFechaATexto(Gt.ObtenerFecha(0, conn));
            map.put("Empresa", Empresa);
            map.put("FechaTexto", Fecha);
            map.put("Fecha", Gt.ObtenerFecha(0, conn));
            map.put("nombreArchivo", "ArchivoBancos");
            map.put("cuentaBancaria", Gt.CUENTA_BANCARIA_EMPRESA);
            
            ReportManager rp = new ReportManager();
            // The report is exported after the text file is complete. A failure here is only
            // printed, and the text file stays written.
            rp.ExportPdf("PlanillaDocumentoAguinaldoTrafico", f.getAbsolutePath() + "/CartaBanco.pdf",
                        map, conn);
            
            
            
    }
    catch (Exception e)
    {
            System.out.println(e);
    }
    }
    
    /**
     * Applies pending installment discounts to every employee row of the planilla, within the net
     * pay left after the other deductions. Each applied installment is recorded in
     * sitco_descuentos_APLICADOS under FechaFin, and the planilla row's DESCUENTOS is set to their
     * sum. Running it again for the same period inserts further installments for as long as the
     * discount plans have cuotas left.
     */
    public void GuardarDescuentosAutomaticos(String idPlanilla)
    {
        // The net here subtracts fianza, ISSS, AFP, transport, faltantes and renta. DESCUENTOS and
        // REMANENTES are not subtracted, so a value written by an earlier run does not reduce the
        // room left for installments.
        String select = "SELECT a.ID_EMPLEADO, (a.DEVENGADO - a.FIANZA - a.ISSS - a.AFP - a.TRANSPORTE - a.FALTANTES - a.RENTA) AS DEVENGADO FROM per_planillas_trafico a, sitco_empleados B WHERE a.ID_EMPLEADO = b.ID_EMPLEADO AND a.ID_PLANILLA = ?";
        System.out.println(select);
        /*VARIABLES*/
        double Devengado = 0d;
        String codigo = "";
        String sql = "";
        double cuota = 0d;
        double CuotaAcumulada = 0d;
        String Correlativo = "", IdEmpleado = "", IdClaseDescuento = "";

        try
        {
                PreparedStatement searchall = conn.prepareStatement(select);
                searchall.setString(1, idPlanilla);
                ResultSet rsSearch = searchall.executeQuery();
                while (rsSearch.next())
                {
                   codigo=rsSearch.getString("id_empleado");
                   Devengado = rsSearch.getDouble("DEVENGADO");
                   // A discount plan is pending while the number of installments already applied
                   // to it, counted per employee, class and correlativo, is below its cuotas. The
                   // plan and the employee must both be active, and its fecha_APLICACION must not
                   // be after FechaFin. Plans are tried in correlativo order.
                   select = "select a.* from SITCO_descuentos_empleado a, sitco_empleados b where a.id_empleado = b.id_empleado and a.cuotas > (select count(*) from sitco_descuentos_aplicados c where a.id_empleado = c.id_empleado and a.id_clase_descuento = c.id_clase_descuento and a.correlativo = c.id_correlativo) and a.activo = 'A' and b.ACTIVO = 1 and a.fecha_APLICACION <= ? and a.id_empleado = ?  order by a.correlativo asc";
                   try
                   {
                           PreparedStatement search = conn.prepareStatement(select);
                           search.setString(1, FechaFin);
                           search.setString(2, codigo);
                           // One prepared insert is reused for every installment of this employee,
                           // and its parameters are reset on each use.
                           sql = "insert into sitco_descuentos_APLICADOS(ID_QUINCENA,ID_EMPLEADO,ID_CLASE_DESCUENTO,ID_CORRELATIVO,monto_cuota)values(?,?,?,?,?)";
                           PreparedStatement stmt = conn.prepareStatement(sql);
                           ResultSet rs = search.executeQuery();
                           // The running sum starts over for each employee, before that employee's
                           // plans are read.
                           CuotaAcumulada=0d;
                           while (rs.next())
                           {
                                   Correlativo = rs.getString("correlativo");
                                   IdEmpleado = rs.getString("id_empleado");
                                   IdClaseDescuento = rs.getString("id_clase_descuento");
                                   // Each installment is the plan amount divided by its cuotas,
                                   // rounded to cents. For example, 150 / 6 = 25.00.
                                   cuota = Double.parseDouble(Gt.FormatValue("#.##", rs.getDouble("CANTIDAD") / rs.getDouble("cuotas")));
                                   CuotaAcumulada = CuotaAcumulada + cuota;
                                   // Installments are applied greedily. With a net of 100 and
                                   // installments of 60, 50 and 30, the 60 is applied, the 50 is
                                   // skipped because it would reach 110, and the 30 is applied,
                                   // for a total of 90.
                                   if (CuotaAcumulada <= Devengado)
                                   {
                                           try
                                           {
                                                   stmt.setString(1, FechaFin);
                                                   stmt.setString(2, IdEmpleado);
                                                   stmt.setString(3, IdClaseDescuento);
                                                   stmt.setString(4, Correlativo);
                                                   stmt.setDouble(5, cuota);
                                                   stmt.executeUpdate();
                                           }
                                           catch (SQLException e)
                                           {
                                                   System.out.println(e);
                                           }
                                   }
                                   else
                                   {
                                           // A skipped installment is taken back out of the sum,
                                           // so later, smaller installments can still fit.
                                           CuotaAcumulada = CuotaAcumulada - cuota;
                                   }
                           }
                           rs.close();
                           search.close();
                           stmt.close();
                   }
                   catch (SQLException e)
                   {
                           System.out.println("Error l insertar_descuento: " + e);
                   }
                   try
                   {
                           // The planilla row receives the sum actually applied, which is 0 when
                           // nothing fit. A failure of this update is silently ignored.
                           sql = "Update per_planillas_trafico set descuentos = ? where id_planilla = ? and id_empleado = ?";
                           PreparedStatement stmt = conn.prepareStatement(sql);
                           stmt.setDouble(1, CuotaAcumulada);
                           stmt.setString(2, idPlanilla);
                           stmt.setString(3, codigo);
                           stmt.executeUpdate();
                           stmt.close();
                   }
                   catch (SQLException sqlexception)
                   {
                   }
                   
                }

                rsSearch.close();
                searchall.close();
        }
        catch (SQLException e)
        {
                System.out.println("Error l insertar_descuento: " + e);
        }
    
    }
    
    /**
     * Sums the active bonus discounts of each employee dated inside the period and writes each sum
     * into DESCUENTO_BONO of that employee's planilla rows. Employees with no such discount keep
     * whatever DESCUENTO_BONO already held.
     */
    public void guardarDescuentosBono(String idPlanilla)
    {
        // Both date bounds are inclusive, and only rows with activo = 'A' are summed.
        String sql = "select sum(monto) as monto, id_empleado "
                + "from sitco_planillas_bono_descuento "
                + "where fecha >= ? " 
                + "and fecha <= ? " 
                + "AND activo = 'A' " 
                + "group by id_empleado ";
        try
        {
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, FechaInicio);
            stmt.setString(2, FechaFin);
            sql = "update per_planillas_trafico set descuento_bono = ? "
                    + "where id_planilla = ? "
                    + "and id_empleado = ? ";
            PreparedStatement stmtInsert = conn.prepareStatement(sql);
            ResultSet rs = stmt.executeQuery();
            // An employee with discounts but no row in this planilla matches nothing, so the
            // update changes zero rows.
            while (rs.next())
            {
                //Guardar el total de descuentos del bono del empleado
                stmtInsert.setString(1, rs.getString("monto"));
                stmtInsert.setString(2, idPlanilla);
                stmtInsert.setString(3, rs.getString("id_empleado"));
                stmtInsert.executeUpdate();
            }//while
            rs.close();
            stmt.close();
            stmtInsert.close();
        }//try
        catch (Exception e)
        {
                System.out.println(e);
        }
    
    }
    
    
    /** METODOS INDISPENSABLES	 Para el proceso de los documentos o reportes planillas*/
    
    private double VerificarRangoRenta(double Devengado)
    {
    // Same bracket formula as the public overload, but searched over every row of
    // per_calculos_renta without a table id, with the amount inlined as Java's double text. Only
    // the first match is used, and no match or any error gives 0.
    String sql = "select * from per_calculos_renta where rango_inicial <= " + Devengado + " and rango_final >= " + Devengado;
    double resultadoFinal;
    boolean band = false;
    try
    {
            double ValorExceso = 0d;
            double ValorRetorno = 0d;
            double ValorRenta = 0d,Porcentaje=0d,Exceso=0d;
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            if (rs.next()){
                    ValorRenta = rs.getDouble("renta_valor");
                    Porcentaje = rs.getDouble("porcentaje");
                    Exceso = rs.getDouble("exceso");
            }
            rs.close();
            stmt.close();
            Exceso = Devengado - Exceso;
            Exceso = Exceso * (Porcentaje/100.00);
            ValorRenta = ValorRenta + Exceso;
            resultadoFinal = ValorRenta;
    }catch(Exception exception)
    {
            resultadoFinal = 0d;
    }
    return resultadoFinal;
}
   
  /**
   * Writes the regular-pay bank file NombreArchivo.txt into its own folder under the configured
   * bank path. It exports the payment report and the cover letter as PDFs beside it, and can open
   * the folder afterwards. Only active employees of idEmpresa with an account number are included.
   * The count and total are left in the shared fields.
   */
  public void EscribirArchivo(String idTipoPlanilla, String idPlanilla, String NombreArchivo, boolean VerCarpeta, String idEmpresa)
  {
    int finarchivo = -1;

      // The net per row is earnings minus taxes and all deductions, rounded to cents. The outer
      // GROUP BY adds up an employee's driver and collector rows into a single payment. Bonus
      // amounts are not part of it, because EscribirArchivoBono pays them separately.
      String sql = "SELECT ID_EMPLEADO, NOMBRE, NOMBRE_CLASE_EMPLEADO,NUMERO_CUENTA,TIPO_CUENTA,SUM(TOTAL_3) AS LIQUIDO FROM"
                 + "(SELECT a.ID_EMPLEADO,CONCAT(b.NOMBRE_EMPLEADO, ' ', b.APELLIDOS_EMPLEADO) AS NOMBRE," 
              	 + "c.NOMBRE_CLASE_EMPLEADO, b.NUMERO_CUENTA, b.TIPO_CUENTA,"
	         	 + "round(a.DEVENGADO - (a.RENTA+a.AFP+a.ISSS) - (a.DESCUENTOS+a.FIANZA+a.TRANSPORTE+a.REMANENTES+a.FALTANTES),2) AS TOTAL_3 " 
                 + " FROM per_planillas_trafico a, sitco_empleados B, per_clase_empleados c "
                 + "WHERE  a.ID_EMPLEADO = b.ID_EMPLEADO " 
                 + "AND b.ID_CLASE_EMPLEADO = c.ID_CLASE_EMPLEADO "
                 + "AND b.NUMERO_CUENTA <> '' "
                 + "AND b.ACTIVO = 1 " 
                 + "AND a.ID_TIPO_PLANILLA = ? "
                 + "and a.ID_PLANILLA = ?  "
                 + "and b.id_empresa = ? "
                 + ") AS TABLA GROUP BY NOMBRE_CLASE_EMPLEADO,NOMBRE,ID_EMPLEADO,NUMERO_CUENTA,TIPO_CUENTA";
      String Cadena = "";
      String TipoCuenta = "";
      String Transaccion = "";
      System.out.println(sql);
      try
      {
              double Cantidad = 0d;
              int registros = 0;
              double Valor = 0d;
              System.out.println("Escribirt Archivo: " + sql);
              PreparedStatement stmt = conn.prepareStatement(sql);
              stmt.setString(1, idTipoPlanilla);
              stmt.setString(2, idPlanilla);
              stmt.setString(3, idEmpresa);
              ResultSet rs = stmt.executeQuery();
             
              String Fecha = Gt.ObtenerFecha(0, conn);
         
              Fecha = Fecha.replaceAll("/", "");
              
              while(rs.next())
              {
                     TipoCuenta = rs.getString("tipo_cuenta");
                     //Tipo de Cuenta de Empleados, Si es de ahorro AA, si es Corriente CC
                     if(TipoCuenta.equals("AA"))
                         Transaccion = "1770";
                     if(TipoCuenta.equals("CC"))
                         Transaccion = "0770";
                     Valor = rs.getDouble("LIQUIDO");
                     // Rows with zero or negative net pay are left out of the file, the count
                     // and the total.
                     if(Valor > 0d)
                     Cadena = Cadena +  rs.getString("numero_cuenta") + "," 
                             + Double.parseDouble(Gt.RellenarCadenaCantidadConPuntoDecimal(
                                     Double.toString(Valor), 12, "I", "0")) + "," +
                             rs.getString("nombre") + "*";
                     
                     if(Valor > 0d)
                     {
                         Cantidad = Cantidad + Valor;
                         registros = registros + 1;
                     }
              }
              rs.close();
              stmt.close();
              this.Registros = Double.toString(registros);
              this.CantidadDolares = Gt.FormatValue("#.##", Cantidad);
              String CadenaUnidad = "";
              
              // The folder path is the configured base text followed directly by NombreArchivo.
              // The parameter, not the constructor's file name, is used here and in the map.
              File f = new File(Gt.DIRECCION_ARCHIVOS_BANCO_TRAFICO + NombreArchivo);
              //Si no existe en esa ruta, entonces que lo construya
              if(!f.exists())
                     f.mkdirs();
              // An existing file with this name is overwritten. Characters are written one byte
              // each, with '*' turned into CR LF, as in the aguinaldo file.
              OutputStream salida = new FileOutputStream(f.getAbsolutePath() + "/" + NombreArchivo + ".txt");
                 //Extraer archivo
                 for(int i = 0; i < Cadena.length(); i++)
                 {
                     int caracter = Cadena.charAt(i);//LEER UN CARACTER
                     if(caracter == '*')//SI ES * PONER RETORNO DE CARRO
                     {
                         salida.write(13);//RETORNO DE CARRO
                         salida.write(10);//RETORNO DE LINEA
                     }
                     else
                         salida.write(caracter);
                 }
                 this.Registros = Double.toString(registros);
                 this.CantidadDolares = Gt.FormatValue("#.##", Cantidad);
                 salida.close();
              
              Map map = new HashMap();
              map.put("IdPlanilla", idPlanilla);
              map.put("IdTipoPlanilla",idTipoPlanilla);
              map.put("Quincena", FechaInicio + " - " + FechaFin);
              String Empresa = Gt.NOMBRE_EMPRESA;
              String Registros = "";
              Fecha = "San Salvador, " + Gt.ConvertirFechaATexto(Gt.ObtenerFecha(0, conn));
              map.put("Empresa", Empresa);
              map.put("FechaTexto", Fecha);
              map.put("Fecha", Gt.ObtenerFecha(0, conn));
              map.put("nombreArchivo", NombreArchivo);
              map.put("cuentaBancaria", Gt.CUENTA_BANCARIA_EMPRESA);
              // Total is the formatted dollar sum computed above, so the report prints the same
              // figure as the file.
              map.put("Total",this.CantidadDolares);
              //Llamar al metodo de creacion de archivos
              ReportManager rp = new ReportManager();
              // The payment report and the letter are exported in sequence. If the first export
              // throws, the second is skipped and the folder is not opened.
              rp.ExportPdf("ReportePlanillaTraficoPagoBancos", f.getAbsolutePath() + "/DocumentoBanco.pdf",map, conn);
              //Guardar la Carta para enviar al banco
              rp.ExportPdf("PlanillaDocumentoTrafico", f.getAbsolutePath() + "/CartaBanco.pdf",map, conn);
              //true: abrir carpeta, false: no abrir carpeta
              if(VerCarpeta)
              {
                // Opening the folder goes through cmd.exe start, which exists only on Windows.
                // Elsewhere exec throws, and the catch just prints the error after the files have
                // already been written.
                String[] command = {"cmd.exe", "/C", "Start", Gt.DIRECCION_ARCHIVOS_BANCO_TRAFICO + NombreArchivo};
                Runtime.getRuntime().exec(command);
              }
      }
      catch (Exception e)
      {
              System.out.println(e);
      }
  }
    
    
    /**
     * Same flow as EscribirArchivo, but it pays the bonus part: DEVENGADO_BONO minus
     * DESCUENTO_BONO. The folder, text file and nombreArchivo all take a "Bono" suffix, and
     * Registros is passed to the reports as well.
     */
    public void EscribirArchivoBono(String idTipoPlanilla, String idPlanilla, String NombreArchivo, boolean VerCarpeta, String idEmpresa)
    {
    int finarchivo = -1;

      // guardarDescuentosBono should run first, since a NULL DESCUENTO_BONO makes the SQL
      // difference NULL. getDouble then reads it as 0, and that employee is left out of the file.
      String sql = "SELECT ID_EMPLEADO, NOMBRE, NOMBRE_CLASE_EMPLEADO,NUMERO_CUENTA,TIPO_CUENTA,SUM(TOTAL_3) AS LIQUIDO FROM"
                 + "(SELECT a.ID_EMPLEADO,CONCAT(b.NOMBRE_EMPLEADO, ' ', b.APELLIDOS_EMPLEADO) AS NOMBRE," 
              	 + "c.NOMBRE_CLASE_EMPLEADO, b.NUMERO_CUENTA, b.TIPO_CUENTA,"
                 + "round(a.DEVENGADO_BONO - a.DESCUENTO_BONO,2) AS TOTAL_3 " 
                 + " FROM per_planillas_trafico a, sitco_empleados B, per_clase_empleados c "
                 + "WHERE  a.ID_EMPLEADO = b.ID_EMPLEADO " 
                 + "AND b.ID_CLASE_EMPLEADO = c.ID_CLASE_EMPLEADO "
                 + "AND b.NUMERO_CUENTA <> '' "
                 + "AND b.ACTIVO = 1 " 
                 + "AND a.ID_TIPO_PLANILLA = ? "
                 + "and a.ID_PLANILLA = ?  "
                 + "and b.id_empresa = ? "
                 + ") AS TABLA GROUP BY NOMBRE_CLASE_EMPLEADO,NOMBRE,ID_EMPLEADO,NUMERO_CUENTA,TIPO_CUENTA";
      String Cadena = "";
      String TipoCuenta = "";
      String Transaccion = "";
      System.out.println(sql);
      try
      {
              double Cantidad = 0d;
              int registros = 0;
              double Valor = 0d;
              System.out.println("Escribirt Archivo: " + sql);
              PreparedStatement stmt = conn.prepareStatement(sql);
              stmt.setString(1, idTipoPlanilla);
              stmt.setString(2, idPlanilla);
              stmt.setString(3, idEmpresa);
              ResultSet rs = stmt.executeQuery();
             
              String Fecha = Gt.ObtenerFecha(0, conn);
         
              Fecha = Fecha.replaceAll("/", "");
              
              while(rs.next())
              {
                     TipoCuenta = rs.getString("tipo_cuenta");
                     //Tipo de Cuenta de Empleados, Si es de ahorro AA, si es Corriente CC
                     if(TipoCuenta.equals("AA"))
                         Transaccion = "1770";
                     if(TipoCuenta.equals("CC"))
                         Transaccion = "0770";
                     Valor = rs.getDouble("LIQUIDO");
                     if(Valor > 0d)
                     {
                         Cadena = Cadena +  rs.getString("numero_cuenta") + "," 
                                 + Double.parseDouble(Gt.RellenarCadenaCantidadConPuntoDecimal(
                                         Double.toString(Valor), 12, "I", "0")) + "," +
                                 rs.getString("nombre") + "*";
                     }                                  
                     
                     if(Valor > 0d)
                     {
                         Cantidad = Cantidad + Valor;
                         registros = registros + 1;
                     }
              }
              rs.close();
              stmt.close();
              this.Registros = Double.toString(registros);
              this.CantidadDolares = Gt.FormatValue("#.##", Cantidad);
              String CadenaUnidad = "";
              
              // The folder gets a "Bono" suffix, so bonus files never overwrite the regular-pay
              // folder.
              File f = new File(Gt.DIRECCION_ARCHIVOS_BANCO_TRAFICO + NombreArchivo + "Bono");
              //Si no existe en esa ruta, entonces que lo construya
              if(!f.exists())
                     f.mkdirs();
              OutputStream salida = new FileOutputStream(f.getAbsolutePath() + "/" + NombreArchivo + "Bono" + ".txt");
                 //Extraer archivo
                 for(int i = 0; i < Cadena.length(); i++)
                 {
                     int caracter = Cadena.charAt(i);//LEER UN CARACTER
                     if(caracter == '*')//SI ES * PONER RETORNO DE CARRO
                     {
                         salida.write(13);//RETORNO DE CARRO
                         salida.write(10);//RETORNO DE LINEA
                     }
                     else
                         salida.write(caracter);
                 }
                 salida.close();
              
                //Convertir los parametros en cadena
                this.Registros = Integer.toString(registros);
                this.CantidadDolares = Gt.FormatValue("#.##", Cantidad);
                salida.close();
                Map map = new HashMap();
                map.put("IdPlanilla", idPlanilla);
                map.put("IdTipoPlanilla",idTipoPlanilla);
                map.put("Quincena", FechaInicio + " - " + FechaFin);
                String Empresa = Gt.NOMBRE_EMPRESA;
                
                Fecha = "San Salvador, " + Gt.ConvertirFechaATexto(Gt.ObtenerFecha(0, conn));
                map.put("Empresa", Empresa);
                map.put("NombreEmpresa", Empresa);
                map.put("FechaTexto", Fecha);
                map.put("Fecha", Gt.ObtenerFecha(0, conn));
                map.put("nombreArchivo", NombreArchivo + "Bono");
                map.put("cuentaBancaria", Gt.CUENTA_BANCARIA_EMPRESA);
                map.put("Total",this.CantidadDolares);
                // Registros and Total come from the same loop that wrote the file, so the reports
                // match its content.
                map.put("Registros", this.Registros);
                //Llamar al metodo de creacion de archivos
                ReportManager rp = new ReportManager();
                rp.ExportPdf("PlanillaDocumentoBonoTrafico", f.getAbsolutePath() + "/CartaBanco.pdf",
                map, conn);
                rp.ExportPdf("ReportePlanillaTraficoBonoPagoBancos", f.getAbsolutePath() + "/PagoBancos.pdf",
                map, conn);
                
              
              //Abrir la carpeta con el Archivo generado
              //true: abrir carpeta, false: no abrir carpeta
              if(VerCarpeta)
              {
                // Opens the bonus folder through cmd.exe, so it works only on Windows, just like
                // the regular-pay writer.
                String[] command = {"cmd.exe", "/C", "Start", Gt.DIRECCION_ARCHIVOS_BANCO_TRAFICO + NombreArchivo + "Bono"};
                Runtime.getRuntime().exec(command);
              }
      }
      catch (Exception e)
      {
              System.out.println(e);
      }
  }
   
  /**
   * Recounts the positive net amounts of the whole planilla, without filtering by tipo or company,
   * and stores the count and total in the shared fields. It then returns a plain-text bank letter
   * built from them, today's date and the company account. If the query fails, the letter uses the
   * values left by an earlier call.
   */
  public String GuardarArchivo(String idPlanilla)
  {
         // The net formula matches EscribirArchivo, summed per employee so that driver and
         // collector rows count as one record.
         String sql = "SELECT ID_EMPLEADO, NOMBRE, NOMBRE_CLASE_EMPLEADO,NUMERO_CUENTA,SUM(TOTAL_3) AS LIQUIDO FROM"
                + "(SELECT a.ID_EMPLEADO,concat(b.APELLIDOS_EMPLEADO , ', ' , b.NOMBRE_EMPLEADO) AS NOMBRE,"
                + "c.NOMBRE_CLASE_EMPLEADO, b.NUMERO_CUENTA," 
                + "ROUND(a.DEVENGADO - (a.RENTA+a.ISSS+a.AFP) - (a.DESCUENTOS+a.FIANZA+a.TRANSPORTE"
                + "+a.REMANENTES+a.FALTANTES),2) AS TOTAL_3 " 
                + " FROM per_planillas_trafico a, sitco_empleados B, per_clase_empleados c "
                + "WHERE  a.ID_EMPLEADO = b.ID_EMPLEADO " 
                + "AND b.ID_CLASE_EMPLEADO = c.ID_CLASE_EMPLEADO "
                + "AND b.NUMERO_CUENTA <> '' "
                + "AND b.ACTIVO = 1 " 
                + "AND a.ID_planilla = ? " 
                + ") AS TABLA GROUP BY NOMBRE_CLASE_EMPLEADO, NOMBRE,ID_EMPLEADO,NUMERO_CUENTA";

        //Registros
        try {
              double Cantidad = 0d; //Guarda cantidad total de los empleados
                int registros = 0; //Cuenta los empleados
                PreparedStatement stmt = conn.prepareStatement(sql);
                stmt.setString(1, idPlanilla);
                System.out.println(sql);
                ResultSet rs = stmt.executeQuery();
                double Valor = 0d;
                while(rs.next())
                {
                        Valor = rs.getDouble("LIQUIDO"); //La cantidad de $ que se paga a/c
                        if(Valor > 0d) //Para contar empleados
                        {
                                Cantidad = Cantidad + Valor;
                                registros = registros + 1;
                        }
                }
                rs.close();
                stmt.close();
                this.Registros = Double.toString(registros);
                this.CantidadDolares = Gt.FormatValue("#.##", Cantidad);
        }
        catch (SQLException e)
        {
                System.out.println(e);
        }


        //Cadena
        String Cadena = "Sres.\nDepartamento de Banca Electronica.\nBanco Scotiabank\nPresente.";
        // The file name in the letter is the NombreArchivo field from the constructor. The
        // parameter has no file-name role here.
        Cadena = Cadena + "          \n\nAtentamente le remito un disco de computadora, de 3.5'', en el cual se encuentra el archivo: " + NombreArchivo + ", que contiene la informacion pertinente para el pago de panilla de nuestros empleados, para el dia " + Gt.ObtenerFecha(0, conn) + ".";
        // Registros appears in Double.toString form, so twelve records read as "12.0".
        Cadena = Cadena + "          \n\nEl archivo contiene " + Registros + " registros, con un total a cargar de $" + CantidadDolares + ". A la cuenta Numero:" + Gt.CUENTA_BANCARIA_EMPRESA + "." + ".";
        Cadena = Cadena + "          \n\nPor alguna eventualidad por favor llamar a ANA LUCIA MENDEZ ORTIZ al telefono, 22220000 o al fax 22220001.";
        Cadena = Cadena + "        \n\n____________________________           _____________________________\n";
        Cadena = Cadena + "        f. Ing. Carlos Alberto Ramirez                 f. Recibido Banco\n";
        Cadena = Cadena + "             Encargado";
        Cadena = Cadena + "\n\nFecha de Recibido:_____________________";

        return Cadena;
  }
  
  /**
   * Builds the same letter as GuardarArchivo, but its count and total come from
   * per_planillas_seguro rows whose ID_QUINCENA equals the argument. The argument hides the
   * FechaFin field, so the field is not used here.
   */
  public String GuardarArchivoBono(String FechaFin)
  {
        // Unlike the trafico query, the net is not rounded, so the total adds up unrounded per-row
        // differences before FormatValue rounds the sum.
        String sql = "SELECT ID_EMPLEADO, NOMBRE, NOMBRE_CLASE_EMPLEADO,NUMERO_CUENTA,SUM(TOTAL_3) AS LIQUIDO FROM"
              + "(SELECT a.ID_EMPLEADO,(b.APELLIDOS_EMPLEADO & ', ' & b.NOMBRE_EMPLEADO) AS NOMBRE,"
              + "c.NOMBRE_CLASE_EMPLEADO, b.NUMERO_CUENTA," 
              + "a.DEVENGADO - (a.RENTA+a.ISSS+a.AFP) - (a.DESCUENTOS+a.FIANZA+a.TRANSPORTE"
              + "+a.REMANENTES+a.FALTANTES) AS TOTAL_3 " 
              + " FROM per_planillas_seguro A, sitco_empleados B, per_clase_empleados c "
              + "WHERE  a.ID_EMPLEADO = b.ID_EMPLEADO " 
              + "AND b.ID_CLASE_EMPLEADO = c.ID_CLASE_EMPLEADO "
              + "AND b.NUMERO_CUENTA <> '' "
              + "AND b.ACTIVO = 1 " 
              + "AND a.ID_QUINCENA = ? " 
              + ") AS TABLA GROUP BY NOMBRE_CLASE_EMPLEADO, NOMBRE,ID_EMPLEADO,NUMERO_CUENTA";

        //Registros
        try {
              double Cantidad = 0d; //Guarda cantidad total de los empleados
                int registros = 0; //Cuenta los empleados
                PreparedStatement stmt = conn.prepareStatement(sql);
                stmt.setString(1, FechaFin);
                System.out.println(sql);
                ResultSet rs = stmt.executeQuery();
                double Valor = 0d;
                while(rs.next())
                {
                        Valor = rs.getDouble("LIQUIDO"); //La cantidad de $ que se paga a/c
                        if(Valor > 0d) //Para contar empleados
                        {
                                Cantidad = Cantidad + Valor;
                                registros = registros + 1;
                        }
                }
                rs.close();
                stmt.close();
                this.Registros = Double.toString(registros);
                this.CantidadDolares = Gt.FormatValue("#.##", Cantidad);
        }
        catch (SQLException e)
        {
                System.out.println(e);
        }


        //Cadena
        String Cadena = "Sres.\nDepartamento de Banca Electronica.\nBanco Scotiabank\nPresente.";
        // The file name in this letter is "Planilla" followed by the constructor's NombreArchivo.
        Cadena = Cadena + "          \n\nAtentamente le remito un disco de computadora, de 3.5'', en el cual se encuentra el archivo: Planilla" + NombreArchivo + ", que contiene la informacion pertinente para el pago de panilla de nuestros empleados, para el dia " + Gt.ObtenerFecha(0, conn) + ".";
        Cadena = Cadena + "          \n\nEl archivo contiene " + Registros + " registros, con un total a cargar de $" + CantidadDolares + ". A la cuenta Numero:" + Gt.CUENTA_BANCARIA_EMPRESA + ".";
        Cadena = Cadena + "          \n\nPor alguna eventualidad por favor llamar a ANA LUCIA MENDEZ ORTIZ al telefono, 22220000 o al fax 22220001.";
        Cadena = Cadena + "        \n\n____________________________           _____________________________\n";
        Cadena = Cadena + "        f. Ing. Carlos Alberto Ramirez                 f. Recibido Banco\n";
        Cadena = Cadena + "             Encargado";
        Cadena = Cadena + "\n\nFecha de Recibido:_____________________";

        return Cadena;
  }

    /**
     * Empties the attendance grid completely, with no filter by period or employee.
     * InsertarAsistencia must run after it, or rows from an earlier period remain.
     */
    public void EliminarAsistencia()
    {       
        try
        {
            String sql = "delete from sitco_asistencia";

            System.out.println(sql);
            Statement stmt = conn.createStatement();
            stmt.executeUpdate(sql);
            stmt.close();           
        }
        catch (Exception e)
        {
                System.out.println(e);
        }
    }
    
    /**
     * Creates one attendance row with TOTAL 0 for each employee who appears as driver or collector
     * in the period. ActualizarAsistencia then marks the days and counts them up.
     */
    public void InsertarAsistencia()
    {       
        try
        {
                // UNION only removes rows whose id and count are both equal. An employee whose
                // driver and collector counts differ yields two rows, and so two inserts.
                String sql = "select distinct motorista as empleado, COUNT(*) AS TOTAL from sitco_servicios where motorista <> '000' and fecha_liquidacion >= ? ";
                sql = sql + "and fecha_liquidacion <= ? ";
                sql = sql + "GROUP BY MOTORISTA ";
                sql = sql + "union ";
                sql = sql + "select distinct cobrador as empleado, COUNT(*) AS TOTAL ";
                sql = sql + "from sitco_servicios ";
                sql = sql + "where cobrador <> '000' and fecha_liquidacion >= ? ";
                sql = sql + "and fecha_liquidacion <= ? ";
                sql = sql + "GROUP BY COBRADOR";

                System.out.println(sql);

                PreparedStatement stmt = conn.prepareStatement(sql);
                stmt.setString(1, FechaInicio);
                stmt.setString(2, FechaFin);
                stmt.setString(3, FechaInicio);
                stmt.setString(4, FechaFin);
                Statement stmtInsert = conn.createStatement();

                ResultSet rs = stmt.executeQuery();
                String sqlInsert = "";
                String Id = "",Total="";

                while (rs.next())
                {
                    Id = rs.getString("empleado");
                    Total = rs.getString("total");
                    
                    sqlInsert = "Insert into sitco_asistencia(id_empleado,TOTAL)";
                    // TOTAL starts at 0 whatever count the query returned, because
                    // ActualizarAsistencia adds one for each marked day.
                    sqlInsert = sqlInsert + "values(?,0)";
                    
                    PreparedStatement psInsert = conn.prepareStatement(sqlInsert);
                    psInsert.setString(1, Id);
                    psInsert.executeUpdate();
                    psInsert.close();
                }
                rs.close();
                stmtInsert.close();
                stmt.close();
            
        }
        catch (Exception e)
        {
                System.out.println(e);
        }
    }
    
    /**
     * Marks an 'X' in the day column of every date each employee worked in the period and adds one
     * to TOTAL per mark. It updates only rows created by InsertarAsistencia, and an employee with
     * no row is ignored.
     */
    public void ActualizarAsistencia()
    {       
        try
        {
                // DISTINCT gives one row per employee and date in each role, while UNION ALL keeps
                // both roles. A date worked as both driver and collector therefore adds 2 to TOTAL
                // but marks the same column.
                String sql = "select distinct motorista as empleado,fecha_liquidacion from sitco_servicios where motorista <> '000' and fecha_liquidacion >= ? and fecha_liquidacion <= ? ";
                sql = sql + "union ALL ";
                sql = sql + "select distinct cobrador as empleado,fecha_liquidacion from sitco_servicios ";
                sql = sql + "where cobrador <> '000' and fecha_liquidacion >= ? and fecha_liquidacion <= ?";

                System.out.println(sql);

                PreparedStatement stmt = conn.prepareStatement(sql);
                stmt.setString(1, FechaInicio);
                stmt.setString(2, FechaFin);
                stmt.setString(3, FechaInicio);
                stmt.setString(4, FechaFin);
                Statement stmtInsert = conn.createStatement();

                ResultSet rs = stmt.executeQuery();
                String sqlUpdate = "";
                String Id = "",Dia="";
                while (rs.next())
                {
                    Id = rs.getString("empleado");
                    // Characters 8-9 of the date are the day, so fecha_liquidacion must hold it
                    // there. A shorter value throws, and the catch stops the remaining updates.
                    Dia = rs.getString("fecha_liquidacion").substring(8, 10);
                    
                    // Integer.parseInt drops the leading zero, so day "05" selects column D5. The
                    // column name has to be concatenated because a placeholder cannot stand for a
                    // column.
                    sqlUpdate = "update sitco_asistencia set D" + Integer.parseInt(Dia) + " = 'X', TOTAL = TOTAL + 1 where id_empleado = ?";
                    PreparedStatement psUpdate = conn.prepareStatement(sqlUpdate);
                    psUpdate.setString(1, Id);
                    psUpdate.executeUpdate();
                    psUpdate.close();

                }
                rs.close();
                stmtInsert.close();
                stmt.close();
            
        }
        catch (Exception e)
        {
                System.out.println(e);
        }

    }
}
