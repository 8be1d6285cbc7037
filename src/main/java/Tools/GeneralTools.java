package Tools;
import EllaVex.beansConfiguraciones;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;

public class GeneralTools {
	public String IMAGEN_NUEVO = "Imagenes/eliminar.png";
	public String IMAGEN_CARGA_MASIVA = "/SolriMex/Imagenes/cargaExcel.png";
	public String IMAGEN_AGREGAR = "Imagenes/add.png";
	public String IMAGEN_EDITAR = "Imagenes/edit.png";
	public String IMAGEN_BORRAR = "Imagenes/add.png";
	public String IMAGEN_OK = "Imagenes/check16.png";
	public String IMAGEN_OK14 = "Imagenes/Ok14.gif";
	public String IMAGEN_OKNO = "Imagenes/OkNo.gif";
	public String IMAGEN_BUSCAR = "Imagenes/find.png";
	public String IMAGEN_RELOAD = "Imagenes/refresh.png";
	public String IMAGEN_ALERTA = "Imagenes/warning.png";
	public String IMAGEN_IMPRIMIR = "Imagenes/printer.png";
	public String IMAGEN_GUARDAR = "Imagenes/guardar.png";
	public String IMAGEN_CERRAR = "Imagenes/delete2.png";
	public String IMAGEN_PREVIEW = "Imagenes/PrintPreview16.gif";
	public String IMAGEN_PEDIDOS = "Imagenes/Alerta.gif";
	public String IMAGEN_NUEVAFACTURA = "Imagenes/money2_add.png";
	public String IMAGEN_ALERTA_BLANCA = "Imagenes/AlertaBlanca.png";
	public String IMAGEN_PREGUNTA = "Imagenes/Pregunta.gif";
	public String IMAGEN_BUSQUEDA_RECIBOS = "Imagenes/Save16.gif";
	public String IMAGEN_REPORTES = "Imagenes/Reporte.jpg";
	public String IMAGEN_LOADING = "Imagenes/Loading.jpg";
	public String IMAGEN_RESULTADOS = "Imagenes/ExamenesResultados.jpg";
	/**
	 * The instance path fields below are built from this value when each instance is created.
	 * DIRECCION_ARCHIVOS_AFP is static and is built once at class load. Changing the root later
	 * only affects instances created afterwards.
	 */
	public static String DIRECTORIO_RAIZ_REPORTES = "c:";
	public String DIRECCION_FOTOS_EMPLEADOS_ADMON = DIRECTORIO_RAIZ_REPORTES + "/EMPRESA/Imagenes/Trafico/";
	public String DIRECCION_FOTOS_EMPLEADOS_TRAFICO = "//servidor.example/EMPRESA/Imagenes/Trafico/";
	public String DIRECCION_ARCHIVOS_BANDO = DIRECTORIO_RAIZ_REPORTES + "/WIPLOY/PLANILLAS/";
	public String DIRECCION_ARCHIVOS_ISSS = DIRECTORIO_RAIZ_REPORTES + "/WIPLOY/PLANILLAS_ISSS/";
	public static String DIRECCION_ARCHIVOS_AFP = DIRECTORIO_RAIZ_REPORTES + "/WIPLOY/PLANILLAS_AFP/";
	public String DIRECCION_ARCHIVOS_BANCO_BONOS = DIRECTORIO_RAIZ_REPORTES + "/WIPLOY/PLANILLAS_BONO/";
	public String DIRECCION_ARCHIVOS_BANCO_TRAFICO = DIRECTORIO_RAIZ_REPORTES + "/WIPLOY/PLANILLAS_TRAFICO/";
	public String IMAGEN_DERECHA = "Imagenes/navigate_right.png";
	public String IMAGEN_DERECHA2 = "Imagenes/navigate_right2.png";
	public String IMAGEN_IZQUIERDA = "Imagenes/navigate_left.png";
	public String IMAGEN_IZQUIERDA2 = "Imagenes/navigate_left2.png";

	public double IVA = 0.13;
	public double ISSS = 0.03;
	public double VALOR_RENTA = 0.10;
	public String CUENTA_BANCARIA_EMPRESA = "0000000000";
	public String NOMBRE_EMPRESA = "EMPRESA EJEMPLO s.a. DE c.v.";

	public String HOST = "servidor.example";
	public static Image logoWiploy;
	/**
	 * Loaded when the class is initialised, so the resource must be on the classpath before
	 * GeneralTools is first used.
	 */
	public static Icon imagenReportes = new ImageIcon(GeneralTools.class.getResource("/Reportes/Imagenes/Reporte.gif"));
	
	public String FICHEROS_IMAGEN_NUEVO = "/Ficheros/Imagenes/index_delete.png";
	public String FICHEROS_IMAGEN_ELIMINAR = "/Ficheros/Imagenes/index_delete.png";
	public String FICHEROS_IMAGEN_EDITAR = "/Ficheros/Imagenes/index_edit.png";
	public String FICHEROS_IMAGEN_BORRAR = "/Ficheros/Imagenes/index_add.png";
	public String FICHEROS_IMAGEN_BUSCAR = "/Ficheros/Imagenes/index_view.png";
	public String FICHEROS_IMAGEN_RELOAD = "/Ficheros/Imagenes/index_refresh.png";
	public String FICHEROS_IMAGEN_OK = "/Ficheros/Imagenes/check2.png";
	public String DIRECCION_REPORTES = DIRECTORIO_RAIZ_REPORTES + "/WIPLOY/Reportes/";
	public static String LAYER = "/SolriMex/Imagenes/layer.png";

	private static ApplicationMessages Ap = new ApplicationMessages();
	private static String idEmpresa = "1";
	private static String nombreEmpresa = "";

	public static String EMPLEADOS_ACTIVOS = "1";
	public static String EMPLEADOS_INACTIVOS = "2";
	/**
	 * The comma-joined codes of the two states above.
	 */
	public static String EMPLEADOS_TODOS = "1,2";
	
	private static String formatoFechas = "yyyy/MM/dd";

	private static String PLANILLA_SUELDOS = "SAL";
	private static String PLANILLA_BONOS = "BON";
	private static String PLANILLA_QUAVOVIO = "AGU";
	private static String PLANILLA_TRAFICO = "TRA";
	private static String PLANILLA_INDEMNIZACION = "IMZ";

	private static String PERIODICIDAD_QUINCENAL = "QUI";
	private static String PERIODICIDAD_MENSUAL = "MEN";
	private static String PERIODICIDAD_ANUAL = "ANU";
	private static String PERIODICIDAD_CATORCENAL = "CAT";
	private static String PERIODICIDAD_PERSONALIZADA = "PER";
	
	/**
	 * The size is clamped to the screen first, so a window larger than the screen lands at 0,0
	 * instead of a negative offset. getSize returns a copy, so the window is only moved, never
	 * resized. For example, a screen 1920 wide and a frame 800 wide give x = 560.
	 */
	public void centerFrame(Frame frame) {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = frame.getSize();
		if (frameSize.height > screenSize.height) {
			frameSize.height = screenSize.height;
		}
		if (frameSize.width > screenSize.width) {
			frameSize.width = screenSize.width;
		}
		frame.setLocation(
				(screenSize.width - frameSize.width) / 2,
				(screenSize.height - frameSize.height) / 2);
	}
	
  public void centerFrame(JDialog frame) {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = frame.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    frame.setLocation(
        (screenSize.width - frameSize.width) / 2,
        (screenSize.height - frameSize.height) / 2);
  }
  
  /**
   * Reads only the first row for the company in idEmpresa. If there is no row, a bean with default
   * values is returned. If a column read throws, for example ES_SALARIO_VARIABLE being null, the
   * error is reported via Ap and a partly filled bean is returned.
   */
  public beansConfiguraciones getConfiguraciones(Connection conn){
    String sql = "select * from per_configuraciones where id_empresa = " + getIdEmpresa();
    beansConfiguraciones conf = new beansConfiguraciones();
    try{

      Statement stmt = conn.createStatement();
      ResultSet rs = stmt.executeQuery(sql);
      System.out.println(sql);
      if (rs.next()){
        conf.setDescuentoIsss0(rs.getDouble("descuento_isss"));
        conf.setTopeIsss1(rs.getDouble("tope_isss"));
        conf.setVacacionesDias2(rs.getDouble("vacaciones_dias"));
        conf.setVacacionesPorcentaje3(rs.getDouble("vacaciones_porcentaje"));
        conf.setTopeFianza4(rs.getDouble("tope_fianza"));
        conf.setValorFianza(rs.getDouble("porcentaje_fianza"));
        conf.setTransporte6(rs.getDouble("transporte"));
        conf.setCuotaCooperativa7(rs.getDouble("cuota_cooperativa"));
        conf.setInsaforpPorcentaje8(rs.getDouble("insaforp_porcentaje"));
        conf.setDescuentoIsssPatronal9(rs.getDouble("descuento_isss_patronal"));
        conf.setTopeAguinaldo10(rs.getDouble("tope_aguinaldo"));
        conf.setNoPatronal11(rs.getString("no_patronal"));
        conf.setCodigoBac(rs.getString("codigo_bac"));
        // The match is case-sensitive; only the exact text "Si" counts as true.
        conf.setEsSalarioVariable(rs.getString("ES_SALARIO_VARIABLE").equals("Si"));
        conf.setFechaLimiteAguinaldo(rs.getString("fecha_aguinaldo"));
        conf.setTipoCalculoDias(rs.getInt("TIPO_CALCULO_DIAS"));
        conf.setValorHorasNocturnas(rs.getDouble("valor_horas_nocturnas")); 
        conf.setValorDiasFestivos(rs.getDouble("valor_dias_festivos"));
        conf.setValorHorasExtras(rs.getDouble("valor_horas_extras"));
        conf.setValorHorasExtrasNocturnas(rs.getDouble("valor_horas_extras_nocturnas"));
        conf.setCuentaBancaria(rs.getString("cuenta_banco"));
        conf.setTopeInsaforp(rs.getDouble("tope_insaforp")); 
        conf.setTopeIndemnizacion(rs.getDouble("tope_indemnizacion"));
        conf.setSalarioMinimoVigente(rs.getDouble("salario_minimo_vigente"));
        conf.setIdTablaRentaAnguinaldo(rs.getInt("id_tabla_renta_aguinaldo"));
        conf.setCalculoVacaciones(rs.getString("calculo_vacaciones"));
	conf.setCalculoVacacionProporcional(rs.getString("calculo_vacacion_proporcional"));
	conf.setCalculoIndemnizacion(rs.getString("calculo_indemnizacion"));
	conf.setCalculoAguinaldoProporcional(rs.getString("calculo_aguinaldo_proporcional"));
        
        conf.setBloquearFicheroEmpleadosSalarioDepartamentos(rs.getBoolean("BLOQUEAR_FICHERO_EMPLEADOS_EDICION_SALARIOS_DEPARTAMENTOS"));
        conf.setVacacionesPagarDiasLaborados(rs.getBoolean("VACACIONES_PAGAR_DIAS_LABORADOS"));
        conf.setReporteContrato(rs.getString("reporte_contrato"));
        conf.setReporteCarnet(rs.getString("carnet_jrxml"));
        conf.setSumarVacacion(rs.getBoolean("SUMAR_VACACION"));
        conf.setIdTablaRentaVacaciones(rs.getString("id_tabla_renta_vacacion"));
        conf.setHacerRecalculoUltimaPlanillaMes(rs.getBoolean("HACER_RECALCULO_ULTIMA_PLANILLA_MES"));
      }
      rs.close();
      stmt.close();
    }
    catch (Exception exception){Ap.GetMessage(exception.toString(), 1, "");}
    return conf;
  }

	/**
	 * Maps null to "" and leaves every other value unchanged, including "".
	 */
	public String MyNvl(String cadena){
	  if (cadena == null)
      return "";
	  else
  	  return cadena;
	}

  /**
   * key is 1-based, so ("Guardar", 1) underlines the "G". A key of 0, a negative key or one past
   * the length underlines nothing. The result is HTML for Swing labels.
   */
  public String Underline(String s, int key){
    String cad = "<html><center><font>";
    for(int i = 0;i < s.length();i++){
      if (i == key - 1)
        cad+= "<u>" + s.substring(i,i +1) + "</u>";
      else
        cad+= s.substring(i,i +1) + "";
    }

    return cad + "</font></center></html>";
  }

  /**
   * Only the ASCII digits 0-9 pass; sign, point and control keys return false.
   */
  public boolean IsNumber(KeyEvent e){
    if (e.getKeyChar() == '1'||e.getKeyChar() == '2'||e.getKeyChar() == '3'||e.getKeyChar() == '4'||e.getKeyChar() == '5'||e.getKeyChar() == '6'||e.getKeyChar() == '7'||e.getKeyChar() == '8'||e.getKeyChar() == '9'||e.getKeyChar() == '0')
      return true;
    else
      return false;
  }

  /**
   * Digits only, with no sign or decimal point. Empty input gives false and null throws
   * NullPointerException.
   */
  public boolean IsNumber(String Cadena){
    boolean band = false;
    int puntos = 0;
    if (Cadena.length() == 0)
      return false;
    else{
      for(int i = 0;i < Cadena.length();i++){
        if (Cadena.substring(i,i + 1).equals("0") || Cadena.substring(i,i + 1).equals("1") || Cadena.substring(i,i + 1).equals("2") || Cadena.substring(i,i + 1).equals("3") || Cadena.substring(i,i + 1).equals("4") || Cadena.substring(i,i + 1).equals("5") || Cadena.substring(i,i + 1).equals("6") || Cadena.substring(i,i + 1).equals("7") || Cadena.substring(i,i + 1).equals("8") || Cadena.substring(i,i + 1).equals("9"))
          band = true;
        else
          return band = false;
      }
      return true;
    }
  }

  public boolean IsCurrency(String Cadena){
    boolean band = false;
    // Thousands separators are stripped first, so "1,234.50" passes. A string made only of commas
    // becomes empty and returns false.
    Cadena = Cadena.replaceAll(",", "");
    int puntos = 0;
    if (Cadena.length() == 0)
      return false;
    else{
      for(int i = 0;i < Cadena.length();i++){
        if (Cadena.substring(i,i + 1).equals("0") || Cadena.substring(i,i + 1).equals("1") || Cadena.substring(i,i + 1).equals("2") || Cadena.substring(i,i + 1).equals("3") || Cadena.substring(i,i + 1).equals("4") || Cadena.substring(i,i + 1).equals("5") || Cadena.substring(i,i + 1).equals("6") || Cadena.substring(i,i + 1).equals("7") || Cadena.substring(i,i + 1).equals("8") || Cadena.substring(i,i + 1).equals("9") || Cadena.substring(i,i + 1).equals("."))
          band = true;
        else
          return band = false;

        if (Cadena.substring(i,i + 1).equals("."))
          puntos++;

        // At most one decimal point is allowed, so "1.2.3" fails. A lone "." passes.
        if (puntos > 1)
          return false;
      }
      return true;
    }
  }

  public String ObtenerHoraMaquima(int dias,String Formato){
    Date hoy = new Date();
    long a;
    // 86400000 ms is one day. The L suffix keeps the product in long arithmetic, so large values
    // of dias do not overflow int. Negative dias moves the date back. This uses the local clock,
    // not the database's.
    a = hoy.getTime() + (86400000L * dias);

    String FechaNew  = new SimpleDateFormat(Formato).format(new Date(a));
    return FechaNew;
  }

  public String ObtenerFecha(int dias,Connection conn){
    String FechaNew = "";
    String sql = "select DATE_ADD(CURDATE() , INTERVAL " + dias + " DAY) as FECHA";
    try{
      Statement stmt = conn.createStatement();
      ResultSet rs = stmt.executeQuery(sql);
      while(rs.next()){
         FechaNew = rs.getString("FECHA");
      }
      rs.close();
      stmt.close();
    }
    catch(Exception e){
      System.out.println(e);
    }

    // The server returns yyyy-MM-dd, which is rebuilt as yyyy/MM/dd to match formatoFechas. If the
    // query fails, FechaNew stays "" and substring throws StringIndexOutOfBoundsException.
    return FechaNew.substring(0,4) + "/" + FechaNew.substring(5,7) + "/" + FechaNew.substring(8,10);
  }

  public String ObtenerFechaSiguiente(String Fecha,int dias,Connection conn){
    String FechaNew = "";
    // Only the int is concatenated into the SQL; the date text is bound as a parameter.
    String sql = "select DATE_ADD(? , INTERVAL " + dias + " DAY) as FECHA";
    System.out.println(sql);
    try{
      PreparedStatement stmt = conn.prepareStatement(sql);
      stmt.setString(1, Fecha);
      ResultSet rs = stmt.executeQuery();
      while(rs.next()){
         FechaNew = rs.getString("FECHA");
      }
      rs.close();
      stmt.close();
    }
    catch(Exception e){
      System.out.println(e);
    }
    return FechaNew.substring(0,4) + "/" + FechaNew.substring(5,7) + "/" + FechaNew.substring(8,10);
  }

  private static final String[] UNIDADES_INTERVALO = {
    "MICROSECOND", "SECOND", "MINUTE", "HOUR", "DAY", "WEEK", "MONTH", "QUARTER", "YEAR",
    "SECOND_MICROSECOND", "MINUTE_MICROSECOND", "MINUTE_SECOND", "HOUR_MICROSECOND",
    "HOUR_SECOND", "HOUR_MINUTE", "DAY_MICROSECOND", "DAY_SECOND", "DAY_MINUTE",
    "DAY_HOUR", "YEAR_MONTH"
  };

  /**
   * Trims and upper-cases the input, so " day " is accepted as DAY. Null, empty or unlisted values
   * throw IllegalArgumentException.
   */
  private static String unidadIntervalo(String intervalo){
    String unidad = intervalo == null ? "" : intervalo.trim().toUpperCase();
    for (String u : UNIDADES_INTERVALO){
      if (u.equals(unidad))
        return u;
    }
    throw new IllegalArgumentException("Intervalo no valido: " + intervalo);
  }

  public String ObtenerFechaSiguiente(String Fecha,int valor,String intervalo,Connection conn){
    String FechaNew = "";
    try{
      // The unit is spliced into the SQL text because a placeholder cannot stand for a keyword.
      // Only the names in UNIDADES_INTERVALO get through. An invalid unit throws inside the try,
      // is printed, and then the substring on "" throws StringIndexOutOfBoundsException.
      String sql = "select date_add(? , INTERVAL " + valor + " " + unidadIntervalo(intervalo) + ") as fecha";
      PreparedStatement stmt = conn.prepareStatement(sql);
      stmt.setString(1, Fecha);
      ResultSet rs = stmt.executeQuery();
      while(rs.next()){
         FechaNew = rs.getString("fecha");
      }
      rs.close();
      stmt.close();
    }
    catch(Exception e){
      System.out.println(e);
    }
    return FechaNew.substring(0,4) + "/" + FechaNew.substring(5,7) + "/" + FechaNew.substring(8,10);
  }

  public int ObtenerFechaMayor(String Fecha1,String Fecha2,Connection conn){
    String FechaNew = "";
    String sql = "select Format(DATEDIFF(?,?),'yyyy/mm/dd') as fecha";
    try{
      PreparedStatement stmt = conn.prepareStatement(sql);
      stmt.setString(1, Fecha1);
      stmt.setString(2, Fecha2);
      ResultSet rs = stmt.executeQuery();
      while(rs.next()){
         FechaNew = rs.getString("fecha");
      }
      rs.close();
      stmt.close();
    }
    catch(Exception e){

    }
    // Any failure leaves FechaNew as "" and parseInt throws NumberFormatException. Exceptions in
    // the query itself are swallowed silently.
    return Integer.parseInt(FechaNew);
  }
  
  public int ObtenerDiasDiferencia(String Fecha1,String Fecha2,Connection conn){
    String FechaNew = "";
    // DATEDIFF(a, b) is a minus b in days, so the sign flip yields Fecha2 minus Fecha1. If Fecha1
    // is three days before Fecha2, the result is 3. A failed query leaves "" and parseInt throws
    // NumberFormatException.
    String sql = "select DATEDIFF(?,?) * (-1) as fecha";
    try{
      PreparedStatement stmt = conn.prepareStatement(sql);
      stmt.setString(1, Fecha1);
      stmt.setString(2, Fecha2);
      ResultSet rs = stmt.executeQuery();
      while(rs.next()){
         FechaNew = rs.getString("fecha");
      }
      rs.close();
      stmt.close();
    }
    catch(Exception e){
      System.out.println(e);
    }
    return Integer.parseInt(FechaNew);
  }

  public boolean ExisteFecha(String Fecha,Connection conn){
    boolean band = false;
    // A valid date compared with itself gives 0. Text the server cannot parse as a date gives
    // NULL, so a null result means the date is not valid. A failed query also returns false.
    String sql = "select DATEDIFF(?,?) as fecha";
    try{
      PreparedStatement stmt = conn.prepareStatement(sql);
      stmt.setString(1, Fecha);
      stmt.setString(2, Fecha);
      ResultSet rs = stmt.executeQuery();
      while(rs.next()){
        band = true;
        if (rs.getString("fecha") == null)
          band = false;
      }
      rs.close();
      stmt.close();
    }
    catch(Exception e){
      System.out.println(e);
    }
    return band;
  }

  public String ObtenerFechaUltimoMes(String Fecha,Connection conn){
    String FechaNew = "";
    try{
      // LAST_DAY gives the last day of that date's month. For unparsable input it returns NULL,
      // and the substring below then throws NullPointerException.
      String sql = "select LAST_DAY(?) as fecha";
      PreparedStatement stmt = conn.prepareStatement(sql);
      stmt.setString(1, Fecha);
      ResultSet rs = stmt.executeQuery();
      while(rs.next())
         FechaNew = rs.getString("fecha");
      rs.close();
      stmt.close();
    }
    catch(Exception e){}
    return FechaNew.substring(0,4) + "/" + FechaNew.substring(5,7) + "/" + FechaNew.substring(8,10);
  }

  //Obtiene la fecha desplazada en dias y la hora actual del servidor
  public String ObtenerFechaHora(int dias,Connection conn){
    String FechaNew = "";
    String sql = "select concat(curdate() + " + dias + ",' ',curtime()) as fecha";
    try{
      Statement stmt = conn.createStatement();
      ResultSet rs = stmt.executeQuery(sql);
      while(rs.next()){
         FechaNew = rs.getString("fecha");
      }
      rs.close();
      stmt.close();
    }
    catch(Exception e){
    }

    // curdate() + dias is evaluated as a number in the form YYYYMMDD, so the date is cut at 0-4,
    // 4-6 and 6-8. Whatever follows (" hh:mm:ss") is appended unchanged. For example, "YYYYMMDD
    // hh:mm:ss" becomes "YYYY/MM/DD hh:mm:ss". If the query fails, the empty string makes
    // substring throw.
    return FechaNew.substring(0,4) + "/" + FechaNew.substring(4,6) + "/" + FechaNew.substring(6,8)+FechaNew.substring(8);
  }

  public String GetWeek(int dias,Connection conn){
    String FechaNew = "";
    String sql = "select curdate() + " + dias + " as fecha";
    try{
      Statement stmt = conn.createStatement();
      ResultSet rs = stmt.executeQuery(sql);
      while(rs.next()){
         FechaNew = rs.getString("fecha");
      }
      rs.close();
      stmt.close();
    }
    catch(Exception e){
    }

    // Buckets the first two characters of the result: 1–7 gives "1", 8–15 gives "2", 16–23 gives
    // "3" and 24–31 gives "4". Any other value returns the raw string. A non-numeric prefix throws
    // NumberFormatException.
    if (Integer.parseInt(FechaNew.substring(0,2)) >= 1 && Integer.parseInt(FechaNew.substring(0,2)) <= 7)
      return "1";
    else if (Integer.parseInt(FechaNew.substring(0,2)) >= 8 && Integer.parseInt(FechaNew.substring(0,2)) <= 15)
      return "2";
    else if (Integer.parseInt(FechaNew.substring(0,2)) >= 16 && Integer.parseInt(FechaNew.substring(0,2)) <= 23)
      return "3";
    else if (Integer.parseInt(FechaNew.substring(0,2)) >= 24 && Integer.parseInt(FechaNew.substring(0,2)) <= 31)
      return "4";
    else
      return FechaNew;
  }

  public String obtener_dia_semana(int dias,Connection conn){
    String FechaNew = "";
    String sql = "select date_format(curdate() + " + dias + ",' %a') as fecha";
    try{
      Statement stmt = conn.createStatement();
      ResultSet rs = stmt.executeQuery(sql);
      while(rs.next()){
         FechaNew = rs.getString("fecha");
      }
      rs.close();
      stmt.close();
    }
    catch(Exception e){
    }

    // Accepts English or Spanish three-letter abbreviations in any case. Returns 1 for Monday
    // through 7 for Sunday, and "0" when nothing matches.
    if (FechaNew.toUpperCase().equals("MON") || FechaNew.toUpperCase().equals("LUN"))
      return "1";
    else if (FechaNew.toUpperCase().equals("TUE") || FechaNew.toUpperCase().equals("MAR"))
      return "2";
    else if (FechaNew.toUpperCase().equals("WED") || FechaNew.toUpperCase().equals("MIE"))
      return "3";
    else if (FechaNew.toUpperCase().equals("THU") || FechaNew.toUpperCase().equals("JUE"))
      return "4";
    else if (FechaNew.toUpperCase().equals("FRI") || FechaNew.toUpperCase().equals("VIE"))
      return "5";
    else if (FechaNew.toUpperCase().equals("SAT") || FechaNew.toUpperCase().equals("SAB"))
      return "6";
    else if (FechaNew.toUpperCase().equals("SUN") || FechaNew.toUpperCase().equals("DOM"))
      return "7";
    else
      return "0";
  }
}
