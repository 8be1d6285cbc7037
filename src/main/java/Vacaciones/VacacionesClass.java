package Vacaciones;

import Tools.GeneralTools;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/*
 * Clase para calcular and generar las vacaciones a los empleados
 */

public class VacacionesClass extends Thread
{
    private String IdEmpleado = "";
    private String IdEmpresa = "";
    private Connection conn = null;
    private GeneralTools Gt = new GeneralTools();
    public VacacionesClass(String IdEmpleado, String IdEmpresa, Connection conn)
    {
        this.IdEmpleado = IdEmpleado;
        this.IdEmpresa = IdEmpresa;
        this.conn = conn;
    }

    /**
     * For each active employee except '000', inserts one vacation period for every full year since
     * the hire date, up to the current year.
     */
    private void calculateVacaciones()
    {
        PreparedStatement stmt = null;
        Statement stmtInsert = null;
        ResultSet rs = null;
        try
        {
            String sql = "select id_empresa,id_empleado,fecha_ingreso from per_empleados_admon where activo = 1 AND ID_EMPLEADO <> '000' ";
            //Si existe un empleado elejido para este proceso
            boolean porEmpleado = this.IdEmpleado.length() > 0;
            // An empty IdEmpleado processes every active employee. Otherwise only that employee in
            // IdEmpresa is processed, and both parameters are bound only in that case.
            if (porEmpleado)
                sql += "and id_empleado = ? and Id_empresa = ?";
            stmt = this.conn.prepareStatement(sql);
            if (porEmpleado)
            {
                stmt.setString(1, IdEmpleado);
                stmt.setString(2, IdEmpresa);
            }
            // Inserts run on their own Statement because running another query on stmt would close
            // the ResultSet still being read.
            stmtInsert = this.conn.createStatement();
            rs = stmt.executeQuery();
            String Id = "";
            String Fecha = "";
            String IdE = "";
            String FechaInicio = "";
            String FechaFin = "";
            String FechaActual = Gt.ObtenerFecha(0, conn);
            int anio = 0;
            while(rs.next())
            {
                Id = rs.getString("id_empleado");
                IdE = rs.getString("id_empresa");
                Fecha = rs.getString("Fecha_ingreso");
                //se aumenta uno porque empezaremos a generar las vacaciones si ha pasado por lo menos un año a partir de la fecha de ingreso
                anio = Integer.parseInt(Fecha.substring(0, 4)) + 1; //2004 por ejemplo
                // Hired on 2004-02-29, i runs from 2005 through the current year.
                for (int i = anio; i <= Integer.parseInt(FechaActual.substring(0, 4)); i++)
                {
                    // Fecha is read as yyyy-MM-dd, and substring(4, 10) keeps "-MM-dd". With i =
                    // 2005 the period runs from 2004-02-29 to 2005-02-29.
                    FechaInicio = (i - 1) + Fecha.substring(4, 10);//2005 ultimos dias de febrero en este caso 02
                    FechaFin = i + Fecha.substring(4, 10);// 2006 ultimos dias de febrero
                    //Verificando fecha inicio
                    while (!Gt.ExisteFecha(FechaInicio, this.conn))
                    {
                        // A day that does not exist in that year becomes the 28th. "2005-02-29"
                        // becomes "2005-02-28".
                        FechaInicio = FechaInicio.substring(0, 8) + "28";
                    }//end while inicio
                    //Verificando fecha de fin
                    while (!Gt.ExisteFecha(FechaFin, this.conn))
                    {
                        FechaFin = FechaFin.substring(0, 8) + "28";
                    }//end while fin
                    if (Gt.ObtenerDiasDiferencia(FechaFin, FechaActual, this.conn) >= 0)
                    {
                        // id_vacacion counts the periods from 1 for each employee (i - anio + 1),
                        // so the first anniversary year gives 1. fecha_fin is FechaFin moved by -1
                        // through ObtenerFechaSiguiente, and fecha_pago keeps FechaFin itself.
                        sql = "insert into per_vacaciones(id_vacacion,id_empleado,id_empresa,fecha_inicio,"+
                            "fecha_fin,fecha_pago)values(" +(i - anio + 1)+",'" + Id + "'," + IdE + ",'" + FechaInicio + "'," +
                            "'" + Gt.ObtenerFechaSiguiente(FechaFin, -1, this.conn) + "','" + FechaFin + "')";
                        try
                        {
                            stmtInsert.executeUpdate(sql);
                        }
                        catch(Exception ee){}
                    }//end if
                }//end for
            }//end del while
            rs.close();
            stmt.close();
            stmtInsert.close();
        }
        catch (Exception e)
        {
            System.out.println(e);
        }
        finally
        {
            try { if (rs != null) rs.close(); } catch (Exception e) {}
            try { if (stmt != null) stmt.close(); } catch (Exception e) {}
            try { if (stmtInsert != null) stmtInsert.close(); } catch (Exception e) {}
        }
    }//end del metodo Calculate

    public void run()
    {
        // 43200000 ms = 12 × 3600 × 1000.
        while (true)
        {
            try
            {
                //esperando 12 horas
                Thread.sleep(43200000);
            }
            catch (Exception e)
            {
              System.out.println(e); 
              Thread.currentThread().interrupt();
              return;
            }
        }
    }//end de run()
}
