/*
 * Collects helpers for Swing payroll screens on MySQL: text padding, amounts in words, server-side
 * date arithmetic, aguinaldo, average-salary and tax-bracket calculations, combo loaders, salted
 * password hashes and blob images. Most database methods keep the last row read and report
 * failures through a static message helper or standard output, returning defaults such as 0, "" or
 * false. Static fields shared by every instance hold the current company id, the date format and
 * the report root, so setIdEmpresa and obtenerDirectorioRaizParaArchivos must run before code that
 * reads them. START_TRANSACTION, then COMMIT or ROLLBACK, bracket work on one connection.
 */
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
import EllaVex.beanEmpleados;
import EllaVex.beansBancos;
import EllaVex.beansGenerico;
import SolriMex.FrameSolriMex;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import EllaVex.beanTipoDescuentosLey;
import EllaVex.beansBonos;
import EllaVex.beansDepartamentos;
import EllaVex.beansEmpresas;
import EllaVex.beansGenericoString;
import SolriMex.LogIn;
import EllaVex.beanEmpleadoIngresosDescuentosLeyPorPeriodo;
import EllaVex.beansHorarios;
import SortTable.HeaderListener;
import SortTable.SortButtonRenderer;
import SortTable.SortableTableModel;
import java.awt.Font;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import EllaVex.beanImagenes;
import calendar2.gnu.gui.datepicker.JPanelDatePicker;
import java.awt.Component;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JViewport;
import EllaVex.beansTordevioTipos;
import EllaVex.beanPerVelmeFen;
import EllaVex.beansTipoPlanillas;
import java.awt.AlphaComposite;
import java.sql.CallableStatement;
import java.sql.Types;
import java.text.Normalizer;
import javax.imageio.ImageIO;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.hssf.usermodel.HSSFCell;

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
	 * DIRECCION_ARCHIVOS_AFP is static: obtenerDirectorioRaizParaArchivos rebuilds it. Changing the
	 * root later only affects instances created afterwards.
	 *
	 * Holds "c:" until obtenerDirectorioRaizParaArchivos loads the configured directory.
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
	 * GeneralTools is first used; a missing resource makes getResource return null, the ImageIcon
	 * constructor then fails, and so does the initialisation of the whole class.
	 */
	public static Icon imagenReportes = new ImageIcon(GeneralTools.class.getResource("/Reportes/Imagenes/Reporte.gif"));
	
	public String FICHEROS_IMAGEN_NUEVO = "/Ficheros/Imagenes/index_add.png";
	public String FICHEROS_IMAGEN_ELIMINAR = "/Ficheros/Imagenes/index_delete.png";
	public String FICHEROS_IMAGEN_EDITAR = "/Ficheros/Imagenes/index_edit.png";
	public String FICHEROS_IMAGEN_BORRAR = "/Ficheros/Imagenes/index_delete.png";
	public String FICHEROS_IMAGEN_BUSCAR = "/Ficheros/Imagenes/index_view.png";
	public String FICHEROS_IMAGEN_RELOAD = "/Ficheros/Imagenes/index_refresh.png";
	public String FICHEROS_IMAGEN_OK = "/Ficheros/Imagenes/check2.png";
	public String DIRECCION_REPORTES = DIRECTORIO_RAIZ_REPORTES + "/WIPLOY/Reportes/";
	public static String LAYER = "/SolriMex/Imagenes/layer.png";

	/**
	 * Shared message helper that most methods use to report caught exceptions instead of
	 * rethrowing them, so callers see a message and get a default value back.
	 */
	private static ApplicationMessages Ap = new ApplicationMessages();
	/**
	 * Current company id shared by all instances, starting as "1". getConfiguraciones, the short
	 * overloads of the branch and department loaders, loadProyectos,
	 * loadDepartamentosParaOrganigrama, existenPlanillasAbiertasParaQuavovio and
	 * obtenerPeriodoPagoVacacionesEmpleado all read it, so it must be set before they run.
	 */
	private static String idEmpresa = "1";
	private static String nombreEmpresa = "";

	/**
	 * Values spliced into the IN list of loadEmpleadosPorEmpresa: EMPLEADOS_TODOS "1,2" yields
	 * "a.activo in (1,2)". loadEstadosEmpleados offers the same ids "1" and "2" in its combo.
	 */
	public static String EMPLEADOS_ACTIVOS = "1";
	public static String EMPLEADOS_INACTIVOS = "2";
	public static String EMPLEADOS_TODOS = "1,2";
	
	/**
	 * Pattern read by getDateToString(Date); setFormatoFechas changes it for every caller at once.
	 */
	private static String formatoFechas = "yyyy/MM/dd";

	/**
	 * Payroll classification codes with static getters and setters.
	 * existenPlanillasAbiertasParaQuavovio writes 'AGU' literally in its SQL, so changing
	 * PLANILLA_QUAVOVIO through its setter does not reach that query.
	 */
	private static String PLANILLA_SUELDOS = "SAL";
	private static String PLANILLA_BONOS = "BON";
	private static String PLANILLA_QUAVOVIO = "AGU";
	private static String PLANILLA_TRAFICO = "TRA";
	private static String PLANILLA_INDEMNIZACION = "IMZ";

	/**
	 * Periodicity codes with static getters and setters, shared by every instance.
	 */
	private static String PERIODICIDAD_QUINCENAL = "QUI";
	private static String PERIODICIDAD_MENSUAL = "MEN";
	private static String PERIODICIDAD_ANUAL = "ANU";
	private static String PERIODICIDAD_CATORCENAL = "CAT";
	private static String PERIODICIDAD_PERSONALIZADA = "PER";
	
	/**
	 * Caps the size used for centring at the screen size, so the computed offsets never go
	 * negative. getSize returns a copy, so the frame itself is not resized. On a 1920x1080 screen
	 * an 800x600 frame lands at (560, 240); a 2000-wide frame is treated as 1920 wide and placed
	 * at x 0.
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
	
  /**
   * Same centring rule as the Frame overload, applied to dialogs.
   */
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
   * Reads the configuration row of the company returned by getIdEmpresa(). When no row exists, the
   * bean keeps its defaults. If any column read throws, the remaining setters are skipped, and the
   * partly filled bean is still returned after the message.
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
        // True only for the exact text "Si"; any other text gives false, and a null value throws
        // into the catch, which ends the filling at this point.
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

	public String MyNvl(String cadena){
	  if (cadena == null)
      return "";
	  else
  	  return cadena;
	}

  /**
   * Wraps s in HTML and underlines the character at 1-based position key. Underline("Guardar", 1)
   * gives <html><center><font><u>G</u>uardar</font></center></html>; a key of 0, or one past the
   * end, underlines nothing.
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
   * Accepts only the ASCII digits 0 to 9 as the typed character. Minus signs, dots and control
   * keys give false.
   */
  public boolean IsNumber(KeyEvent e){
    if (e.getKeyChar() == '1'||e.getKeyChar() == '2'||e.getKeyChar() == '3'||e.getKeyChar() == '4'||e.getKeyChar() == '5'||e.getKeyChar() == '6'||e.getKeyChar() == '7'||e.getKeyChar() == '8'||e.getKeyChar() == '9'||e.getKeyChar() == '0')
      return true;
    else
      return false;
  }

  /**
   * True only for a non-empty string made entirely of ASCII digits: "0042" passes, while "-5",
   * "1.0" and "" do not. There is no range check, so a digit string too long for int still returns
   * true.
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

  /**
   * Strips every comma first, then accepts digits and at most one dot. "1,234.50" passes; "1.2.3"
   * fails when the second dot is counted. A string of only commas becomes empty and returns false.
   */
  public boolean IsCurrency(String Cadena){
    boolean band = false;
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

        if (puntos > 1)
          return false;
      }
      return true;
    }
  }

  /**
   * Uses the client clock, not the server's. It adds dias whole days of 86400000 ms to the current
   * time and formats the result with Formato, so dias -1 gives the same time of day yesterday.
   */
  public String ObtenerHoraMaquima(int dias,String Formato){
    Date hoy = new Date();
    long a;
    a = hoy.getTime() + (86400000L * dias);

    return new SimpleDateFormat(Formato).format(new Date(a));
  }

  /**
   * Asks the server for CURDATE() shifted by dias days and reslices its yyyy-MM-dd text into
   * yyyy/MM/dd. dias is an int, so the spliced text is always a number. If the query fails,
   * FechaNew stays empty and the substring calls throw StringIndexOutOfBoundsException to the
   * caller.
   */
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

    // Positions 0-4, 5-7 and 8-10 hold the year, month and day of the server's yyyy-MM-dd output;
    // the separators at 4 and 7 are dropped and replaced by '/'.
    return FechaNew.substring(0,4) + "/" + FechaNew.substring(5,7) + "/" + FechaNew.substring(8,10);
  }

  /**
   * Adds dias days to the date text Fecha on the server, with Fecha bound as a parameter and
   * parsed by the server, and returns yyyy/MM/dd. After a failure the empty result makes the
   * slicing throw, as in ObtenerFecha.
   */
  public String ObtenerFechaSiguiente(String Fecha,int dias,Connection conn){
    String FechaNew = "";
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

  /**
   * MySQL interval unit keywords. A unit cannot be bound as a parameter, so unidadIntervalo lets
   * only one of these exact names into the SQL of ObtenerFechaSiguiente.
   */
  private static final String[] UNIDADES_INTERVALO = {
    "MICROSECOND", "SECOND", "MINUTE", "HOUR", "DAY", "WEEK", "MONTH", "QUARTER", "YEAR",
    "SECOND_MICROSECOND", "MINUTE_MICROSECOND", "MINUTE_SECOND", "HOUR_MICROSECOND",
    "HOUR_SECOND", "HOUR_MINUTE", "DAY_MICROSECOND", "DAY_SECOND", "DAY_MINUTE",
    "DAY_HOUR", "YEAR_MONTH"
  };

  /**
   * Trims and upper-cases the requested unit, then returns the matching listed name: " month "
   * yields "MONTH". Null, empty or unlisted text throws IllegalArgumentException.
   */
  private static String unidadIntervalo(String intervalo){
    String unidad = intervalo == null ? "" : intervalo.trim().toUpperCase();
    for (String u : UNIDADES_INTERVALO){
      if (u.equals(unidad))
        return u;
    }
    throw new IllegalArgumentException("Intervalo no valido: " + intervalo);
  }

  /**
   * Same as the day version, but with any listed unit: valor 2 with "week" adds two weeks. The
   * unit check runs inside the try, so a bad unit is only printed, and the empty result then makes
   * the final slicing throw.
   */
  public String ObtenerFechaSiguiente(String Fecha,int valor,String intervalo,Connection conn){
    String FechaNew = "";
    try{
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

  /**
   * Sends both dates to the server and parses the returned column with Integer.parseInt, so an
   * empty or non-integer result throws NumberFormatException to the caller.
   */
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
    return Integer.parseInt(FechaNew);
  }
  
  /**
   * DATEDIFF(a, b) is a minus b in days, and the negation turns it into Fecha2 minus Fecha1: from
   * the 1st to the 11th of a month gives 10, and the swapped order gives -10. DATEDIFF ignores
   * times of day. A failed query leaves the text empty and parseInt throws NumberFormatException,
   * which CalcularAguinaldo catches to return 0.
   */
  public int ObtenerDiasDiferencia(String Fecha1,String Fecha2,Connection conn){
    String FechaNew = "";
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

  /**
   * Tests whether the server can read Fecha as a date. DATEDIFF of the date with itself is 0 for a
   * date it reads and NULL for one it cannot, so only a non-null result sets true. A failed query
   * also gives false.
   */
  public boolean ExisteFecha(String Fecha,Connection conn){
    boolean band = false;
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

  /**
   * Returns the last day of Fecha's month from LAST_DAY, resliced to yyyy/MM/dd. Failures are
   * silent, and the slicing then throws on the empty text.
   */
  public String ObtenerFechaUltimoMes(String Fecha,Connection conn){
    String FechaNew = "";
    try{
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
    // Only the date is shifted: the time part is always the server's current time, so dias -1
    // gives yesterday's date with today's time. The shift is bound as an int parameter.
    String sql = "select concat(date_format(DATE_ADD(curdate(), INTERVAL ? DAY),'%Y%m%d'),' ',curtime()) as fecha";
    try{
      PreparedStatement stmt = conn.prepareStatement(sql);
      stmt.setInt(1, dias);
      ResultSet rs = stmt.executeQuery();
      while(rs.next()){
         FechaNew = rs.getString("fecha");
      }
      rs.close();
      stmt.close();
    }
    catch(Exception e){
    }

    // The shifted date is formatted as YYYYMMDD, so the date is cut at 0-4,
    // 4-6 and 6-8. Whatever follows (" hh:mm:ss") is appended unchanged. For example, "YYYYMMDD
    // hh:mm:ss" becomes "YYYY/MM/DD hh:mm:ss". If the query fails, the empty string makes
    // substring throw.
    return FechaNew.substring(0,4) + "/" + FechaNew.substring(4,6) + "/" + FechaNew.substring(6,8)+FechaNew.substring(8);
  }

  /**
   * Maps the day of the month of today plus dias, computed on the server, to a week number. Days
   * 1-7 give "1", 8-15 "2", 16-23 "3" and 24-31 "4", so the 16th gives "3". The buckets go by day
   * number, not by calendar week. %d always yields two digits, so after a failed query the empty
   * text makes substring throw before the final else is reached.
   */
  public String GetWeek(int dias,Connection conn){
    String FechaNew = "";
    String sql = "select date_format(DATE_ADD(curdate(), INTERVAL ? DAY),'%d') as fecha";
    try{
      PreparedStatement stmt = conn.prepareStatement(sql);
      stmt.setInt(1, dias);
      ResultSet rs = stmt.executeQuery();
      while(rs.next()){
         FechaNew = rs.getString("fecha");
      }
      rs.close();
      stmt.close();
    }
    catch(Exception e){
    }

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

  /**
   * Numbers the weekday of today plus dias from Monday 1 to Sunday 7, reading the server's
   * abbreviated day name from %a. English and Spanish abbreviations are accepted and compared
   * upper-case; any other text, including an empty result after a failure, gives "0".
   */
  public String obtener_dia_semana(int dias,Connection conn){
    String FechaNew = "";
    String sql = "select date_format(DATE_ADD(curdate(), INTERVAL ? DAY),'%a') as fecha";
    try{
      PreparedStatement stmt = conn.prepareStatement(sql);
      stmt.setInt(1, dias);
      ResultSet rs = stmt.executeQuery();
      while(rs.next()){
         FechaNew = rs.getString("fecha");
      }
      rs.close();
      stmt.close();
    }
    catch(Exception e){
    }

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


    /**
     * Formats with grouping and up to two decimals, pads to exactly two decimals, and always
     * returns comma grouping with a dot decimal, whatever the default locale. With a locale that
     * groups with ',', 1234.5 becomes "1,234.5" and then "1,234.50", and a whole 1234 becomes
     * "1,234.00".
     */
    public String FormatValue(String pattern, double value){
        DecimalFormat myFormatter = new DecimalFormat("###,###,###,###.##");
        String output = myFormatter.format(value);


        if(myFormatter.getDecimalFormatSymbols().getGroupingSeparator()==',')
        {
            if(output.indexOf(".")<0)
                output = output + ".00";
            else
              if(output.substring(output.indexOf("."),output.length()).length() == 2)
                output += "0";
        }
        else
        {
            // In a locale that groups with '.', 1234.5 formats as "1.234,5", is padded to
            // "1.234,50", and the three replaces swap the marks through the temporary 'c' to give
            // "1,234.50". The temporary character is needed because replacing ',' with '.'
            // directly would merge the two marks before the second swap.
            if(output.indexOf(",")<0)
                output = output + ",00";
            else
              if(output.substring(output.indexOf(","),output.length()).length() == 2)
                output += "0";
            output = output.replace(',', 'c');
            output = output.replace('.', ',');
            output = output.replace('c', '.');
        }

         return output;
    }

    /**
     * Pads Cadena to Longitud by repeating Relleno on the left when Lado is "I" and on the right
     * for any other value: ("42", 5, "I", "0") gives "00042". The loop runs Longitud minus the
     * current length times, so a longer input comes back unchanged, and a multi-character Relleno
     * adds that many characters per step. convertirDuiNitLetras uses this to prepend "cero " once
     * per missing digit.
     */
    public String RellenarCadena(String Cadena, int Longitud, String Lado, String Relleno)
    {
          //Metodo que rellena las cadenas de texto a la izquierda o a la derecha

        Longitud = Longitud - Cadena.length();
        for (int i = 0; i < Longitud; i++)
        {
            if (Lado.equals("I"))
                Cadena = Relleno + Cadena;
            else
                Cadena= Cadena + Relleno;
        }
        return Cadena;
    }


    /**
     * Turns an amount into digits with two implied decimals before padding. Dots are removed and
     * the characters after the first dot are counted, so "12.5" becomes "1250", "12" becomes
     * "1200" and "12.34" becomes "1234". Three or more decimals are kept as they are. The result
     * is then padded like RellenarCadena.
     */
    public String RellenarCadenaCantidad(String Cadena, int Longitud, String Lado, String Relleno)
    {
          //Metodo que rellena las cadenas de texto a la izquierda o a la derecha
        String CadModificada = Cadena;
        Cadena = "";
        int contador = 0;
        boolean band = false;
        for (int i=0;i<CadModificada.length();i++)
        {
            if (!CadModificada.substring(i,i+1).equals("."))
                Cadena = Cadena + CadModificada.substring(i,i+1);
            // band turns on only after the dot has been seen, so contador counts just the
            // characters that follow it.
            if (band)
                contador++;
            if (CadModificada.substring(i,i+1).equals("."))
                band = true;
        }
        if (contador == 0)
            Cadena = Cadena +"00";
        if (contador == 1)
            Cadena = Cadena +"0";
        
        
        Longitud = Longitud - Cadena.length();
        for (int i = 0; i < Longitud; i++)
        {
            if (Lado.equals("I"))
                Cadena = Relleno + Cadena;
            else
                Cadena= Cadena + Relleno;
        }
        return Cadena;
    }
    


    /**
     * Like RellenarCadenaCantidad, but the dot is kept: "12.5" becomes "12.50" before padding, and
     * "12.34" is left as is.
     */
    public String RellenarCadenaCantidadConPuntoDecimal(String Cadena, int Longitud, String Lado, String Relleno)
    {
          //Metodo que rellena las cadenas de texto a la izquierda o a la derecha
        String CadModificada = Cadena;
        Cadena = "";
        int contador = 0;
        boolean band = false;
        for (int i=0;i<CadModificada.length();i++)
        {
            Cadena = Cadena + CadModificada.substring(i, i+1);
            if (band)
                contador++;
            if (CadModificada.substring(i,i+1).equals("."))
                band = true;
        }
        if (contador == 0)
            Cadena = Cadena +"00";
        if (contador == 1)
            Cadena = Cadena +"0";


        Longitud = Longitud - Cadena.length();
        for (int i = 0; i < Longitud; i++)
        {
            if (Lado.equals("I"))
                Cadena = Relleno + Cadena;
            else
                Cadena= Cadena + Relleno;
        }
        return Cadena;
    }





    /**
     * Only removes dots before padding, with no decimal filling: "12.5" becomes "125" and "12"
     * stays "12".
     */
    public String RellenarCadenaCantidadSinPuntoDecimal(String Cadena, int Longitud, String Lado, String Relleno)
    {
          //Metodo que rellena las cadenas de texto a la izquierda o a la derecha
        String CadModificada = Cadena;
        Cadena = "";
        int contador = 0;
        boolean band = false;
        for (int i=0;i<CadModificada.length();i++)
        {
            if (!CadModificada.substring(i,i+1).equals("."))
                Cadena = Cadena + CadModificada.substring(i,i+1);
            
        }


        Longitud = Longitud - Cadena.length();
        for (int i = 0; i < Longitud; i++)
        {
            if (Lado.equals("I"))
                Cadena = Relleno + Cadena;
            else
                Cadena= Cadena + Relleno;
        }
        return Cadena;
    }



        /**
         * Writes Error into a text file named from the server's date and time. The '/', ' ' and
         * ':' characters are replaced because ':' is not allowed in Windows file names, so
         * "YYYY/MM/DD hh:mm:ss" becomes "YYYY-MM-DD_hh-mm-ss.txt" in the fixed Construccion folder
         * on drive c, which must already exist. Two calls within the same second share a name, and
         * FileWriter replaces the earlier content. Failures, including one inside
         * ObtenerFechaHora, are only printed.
         */
        public void WriteLog(String Error, Connection conn)
    {
          //Metodo que crea un archivo y escribe el error generado por el sistema
        try
        {
            File f = new File("c://Construccion/" + ObtenerFechaHora(0,conn).replace('/','-').replace(' ','_').replace(':','-') + ".txt");
            if (!f.exists())
                f.createNewFile();
            FileWriter file = new FileWriter(f);
            file.write(Error);
            file.close();
        }
        catch (Exception e)
        {
            System.out.println(e);
        }
          
    }

    //Convierte una cantidad numerica a su representacion en letras (centavos como xx/100)
    public String ConvertirNumerosATexto(String Cadena)
    {
        Vector CadenaVector = new Vector();
        String Elemento     = "";
        String CadenaValue  = "";
        String CadenaDolares= "";
        boolean band        = true;
        try
        {
            if (Cadena.indexOf(".") >= 0)
              CadenaDolares = RellenarCadena(Cadena.substring(0,Cadena.indexOf(".")),9,"I","0");
            else
              CadenaDolares = RellenarCadena(Cadena,9,"I","0");
            String CadenaCentavos = "";
            if (Cadena.indexOf(".") >= 0)
              CadenaCentavos = Cadena.substring(Cadena.indexOf(".") + 1, Cadena.length());
            if (CadenaCentavos.length() == 1)
              CadenaCentavos = CadenaCentavos + "0";

            // One vector element per digit, so index i is the hundreds digit of a group, i+1 its
            // tens and i+2 its units.
            for (int i=0;i<CadenaDolares.length();i++)
                CadenaVector.add(CadenaDolares.substring(i,i+1));
            String All = "";
            for (int i=0;i<CadenaVector.size();i+=3)
            {
                // CadenaValue still holds the previous group's words at this point, so a scale
                // word is added only when that group was non-zero. For 1500 the middle group gives
                // "Un", and at index 6 " Mil " is added before "Quinientos ". Index 3 closes the
                // millions group and index 6 the thousands group.
                if (!CadenaValue.equals("") && i==3)
                    All = All + " Millones ";
                if (!CadenaValue.equals("") && i==6)
                    All = All + " Mil ";
                
                CadenaValue = "";
                band        = true;
                Elemento = CadenaVector.elementAt(i).toString();
                // A hundreds digit of 1 reads "Cien" only when the tens and units are both zero,
                // as in 100; 101 to 199 read "Ciento".
                if (Elemento.equals("1"))
                    if(CadenaVector.elementAt(i + 1).toString().equals("0") && CadenaVector.elementAt(i + 2).toString().equals("0"))
                        CadenaValue = "Cien " + CadenaValue;
                    else
                        CadenaValue = "Ciento " + CadenaValue;
                if (Elemento.equals("2"))
                    CadenaValue = "Doscientos " + CadenaValue;
                if (Elemento.equals("3"))
                    CadenaValue = "Trecientos " + CadenaValue;
                if (Elemento.equals("4"))
                    CadenaValue = "Cuatrocientos " + CadenaValue;
                if (Elemento.equals("5"))
                    CadenaValue = "Quinientos " + CadenaValue;
                if (Elemento.equals("6"))
                    CadenaValue = "Seiscientos " + CadenaValue;
                if (Elemento.equals("7"))
                    CadenaValue = "Setecientos " + CadenaValue;
                if (Elemento.equals("8"))
                    CadenaValue = "Ochocientos " + CadenaValue;
                if (Elemento.equals("9"))
                    CadenaValue = "Novecientos " + CadenaValue;
                Elemento = CadenaVector.elementAt(i+1).toString();
                // A tens digit of 1 covers 10 to 19. The values 10 to 15 have their own words and
                // clear band, so their units are not read again. The values 16 to 19 write the
                // prefix "dieci" and keep band, so the units word follows: 17 gives "dieciSiete",
                // which the final lower-casing turns into "diecisiete".
                if (Elemento.equals("1"))
                {
                    band = false;
                    if (CadenaVector.elementAt(i + 2).toString().equals("0"))
                        CadenaValue = CadenaValue + "Diez ";
                    if (CadenaVector.elementAt(i + 2).toString().equals("1"))
                        CadenaValue = CadenaValue + "Once ";
                    if (CadenaVector.elementAt(i + 2).toString().equals("2"))
                        CadenaValue = CadenaValue + "Doce ";
                    if (CadenaVector.elementAt(i + 2).toString().equals("3"))
                        CadenaValue = CadenaValue + "Trece ";
                    if (CadenaVector.elementAt(i + 2).toString().equals("4"))
                        CadenaValue = CadenaValue + "Catorce ";
                    if (CadenaVector.elementAt(i + 2).toString().equals("5"))
                        CadenaValue = CadenaValue + "Quince ";

                    if (Integer.parseInt(CadenaVector.elementAt(i + 2).toString()) > 5)
                    {
                        CadenaValue = CadenaValue + "dieci";
                        band = true;
                    }
                }
                // Twenty alone is "Veinte"; 21 to 29 use the joined prefix "Veinti" followed by
                // the units word. Tens from 30 to 90 add a trailing " y " that the units word
                // completes, as in "Treinta y Dos".
                if (Elemento.equals("2"))
                    CadenaValue = CadenaValue + (CadenaVector.elementAt(i + 2).toString().equals("0") ? "Veinte " : "Veinti");
                if (Elemento.equals("3"))
                    CadenaValue = CadenaValue + "Treinta y ";
                if (Elemento.equals("4"))
                    CadenaValue = CadenaValue + "Cuarenta y ";
                if (Elemento.equals("5"))
                    CadenaValue = CadenaValue + "Cincuenta y ";
                if (Elemento.equals("6"))
                    CadenaValue = CadenaValue + "Sesenta y ";
                if (Elemento.equals("7"))
                    CadenaValue = CadenaValue + "Setenta y ";
                if (Elemento.equals("8"))
                    CadenaValue = CadenaValue + "Ochenta y ";
                if (Elemento.equals("9"))
                    CadenaValue = CadenaValue + "Noventa y ";
                Elemento = CadenaVector.elementAt(i + 2).toString();
                // band is false only for 10 to 15, whose words already include the units.
                if (band)
                {
                    if (Elemento.equals("1"))
                        CadenaValue = CadenaValue + "Un";
                    if (Elemento.equals("2"))
                        CadenaValue = CadenaValue + "Dos";
                    if (Elemento.equals("3"))
                        CadenaValue = CadenaValue + "Tres";
                    if (Elemento.equals("4"))
                        CadenaValue = CadenaValue + "Cuatro";
                    if (Elemento.equals("5"))
                        CadenaValue = CadenaValue + "Cinco";
                    if (Elemento.equals("6"))
                        CadenaValue = CadenaValue + "Seis";
                    if (Elemento.equals("7"))
                        CadenaValue = CadenaValue + "Siete";
                    if (Elemento.equals("8"))
                        CadenaValue = CadenaValue + "Ocho";
                    if (Elemento.equals("9"))
                        CadenaValue = CadenaValue + "Nueve";
                }
                All += CadenaValue;
            }
            System.out.println(CadenaValue);
            CadenaValue = All;

            // A round ten at the end, such as 30, leaves "Treinta y " with nothing after it, so
            // the last three characters are cut off when they are " y ".
            if (CadenaValue.substring(CadenaValue.length() - 3, CadenaValue.length()).equals(" y "))
                CadenaValue = CadenaValue.substring(0, CadenaValue.length() - 3);
            // The cents are copied as written after the dot, so "30.50" ends in "50/100".
            CadenaValue = CadenaValue + " " + CadenaCentavos + "/100";
            String CadenaValueCentavos = "";
            System.out.println(CadenaValue);

        }
        catch (Exception e)
        {
            System.out.println(e);
        }
        return CadenaValue.toLowerCase();
    }

    /**
     * Expects year, month and day at positions 0-4, 5-7 and 8-10, whatever the separators, and
     * returns the day, the Spanish month name and the year: "YYYY-03-DD" gives "DD de Marzo de
     * YYYY". A month outside 01-12 gives "", and a string shorter than ten characters throws
     * StringIndexOutOfBoundsException.
     */
    public String ConvertirFechaATexto(String cadena)
    {
//formato yyyy-MM-dd
        if (cadena.substring(5,7).equals("01"))//Fecha en Enero
        {
            return cadena.substring(8,10) + " de Enero de " + cadena.substring(0,4);
        }
        if (cadena.substring(5,7).equals("02"))//Fecha en Febrero
        {
            return cadena.substring(8,10) + " de Febrero de " + cadena.substring(0,4);
        }
        if (cadena.substring(5,7).equals("03"))//Fecha en Marzo
        {
            return cadena.substring(8,10) + " de Marzo de " + cadena.substring(0,4);
        }        
        if (cadena.substring(5,7).equals("04"))//Fecha en Abril
        {
            return cadena.substring(8,10) + " de Abril de " + cadena.substring(0,4);
        }
        if (cadena.substring(5,7).equals("05"))//Fecha en Mayo
        {
            return cadena.substring(8,10) + " de Mayo de " + cadena.substring(0,4);
        }
        if (cadena.substring(5,7).equals("06"))//Fecha en Junio
        {
            return cadena.substring(8,10) + " de Junio de " + cadena.substring(0,4);
        }
        if (cadena.substring(5,7).equals("07"))//Fecha en Julio
        {
            return cadena.substring(8,10) + " de Julio de " + cadena.substring(0,4);
        }
        if (cadena.substring(5,7).equals("08"))//Fecha en Agosto
        {
            return cadena.substring(8,10) + " de Agosto de " + cadena.substring(0,4);
        }
        if (cadena.substring(5,7).equals("09"))//Fecha en Septiembre
        {
            return cadena.substring(8,10) + " de Septiembre de " + cadena.substring(0,4);
        }
        if (cadena.substring(5,7).equals("10"))//Fecha en Octubre
        {
            return cadena.substring(8,10) + " de Octubre de " + cadena.substring(0,4);
        }
        if (cadena.substring(5,7).equals("11"))//Fecha en Noviembre
        {
            return cadena.substring(8,10) + " de Noviembre de " + cadena.substring(0,4);
        }
        if (cadena.substring(5,7).equals("12"))//Fecha en Diciembre
        {
            return cadena.substring(8,10) + " de Diciembre de " + cadena.substring(0,4);
        }
        return "";
    }


    /**
     * Lays out a flat vector row by row, with columnas values per row, storing each value's
     * toString. With six values and three columns, index 4 goes to row 1, column 1. col counts
     * from 1 and wraps after columnas. The row count is the size divided by columnas, so the
     * vector length must be a multiple of columnas.
     */
    public Object [][] covertirVector(Vector vector, int columnas)
    {
        Object [][] obj = new Object[vector.size()/columnas][columnas];
        int col = 1;
        for (int i = 0; i < vector.size(); i++)
        {
            int fila = i / columnas;
            obj[fila][col -1] = vector.elementAt(i).toString();
            System.out.println("fila:" + fila + " columna:" + col + " dato" + vector.elementAt(i).toString());
            col++;
            if (col > columnas)
                col = 1;
        }
        return obj;
    }


    /**
     * Copies each bean's id into column 0 and its name into column 1 of obj. The caller must pass
     * an array with at least list.size() rows and two columns, since the filled array is not
     * returned.
     */
    public void covertirVector(Object [][] obj, ArrayList<beansGenerico> list, int columnas)
    {
        if (obj == null)
            obj = new Object[list.size()][columnas];
        for (int i = 0; i < list.size(); i++)
        {
            obj[i][0] = list.get(i).getId();
            obj[i][1] = list.get(i).getNombre();
            System.out.println("fila:" + i + " dato" + list.get(i).getNombre());
        }
    }

    /**
     * An ImageIcon's image goes to BufferedImageBuilder directly. Any other Icon is first painted,
     * at its own size and with a null component, onto a blank image compatible with the default
     * screen, and that image is passed on.
     */
    public BufferedImage iconToImage(Icon icon) {
        if (icon instanceof ImageIcon) {
            return BufferedImageBuilder.toBufferedImage(((ImageIcon)icon).getImage());
        }
        else {
            int w = icon.getIconWidth();
            int h = icon.getIconHeight();
            GraphicsEnvironment ge =
            GraphicsEnvironment.getLocalGraphicsEnvironment();
            GraphicsDevice gd = ge.getDefaultScreenDevice();
            GraphicsConfiguration gc = gd.getDefaultConfiguration();
            BufferedImage image = gc.createCompatibleImage(w, h);
            Graphics2D g = image.createGraphics();
            icon.paintIcon(null, g, 0, 0);
            g.dispose();
            return BufferedImageBuilder.toBufferedImage(image);
        }
    }

    /**
     * Reads the blob fully in 127-byte chunks, decodes the bytes into an ImageIcon and shows it on
     * the label scaled to ancho by alto, ignoring the aspect ratio. Any failure, including a null
     * blob, clears the label's icon.
     */
    public void LoadImage(Blob blob, JLabel imagen, int ancho, int alto)
    {
        try {
            InputStream input =blob.getBinaryStream();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[]rb = new byte[127];
            int ch = 0;
            while((ch=input.read(rb))!=-1){
            output.write(rb, 0, ch);
            }
            byte[] b =output.toByteArray();
            input.close();
            output.close();
            ImageIcon ByteImage = new ImageIcon(b);
            imagen.setIcon(new ImageIcon((ByteImage.getImage().getScaledInstance(ancho, alto, Image.SCALE_DEFAULT))));
       }
       catch(Exception e){
            imagen.setIcon(null);
       }
    }

    /**
     * Returns the blob's image unscaled. It returns null when reading fails or the blob is null;
     * the exception is caught and its stack trace printed. obtenerImagenes stores this null in the
     * slot of a missing logo.
     */
    public ImageIcon LoadImage(Blob blob)
    {
        ImageIcon ByteImage = null;
        try {
            InputStream input =blob.getBinaryStream();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[]rb = new byte[100000];
            int ch = 0;
            while((ch=input.read(rb))>0){
            output.write(rb, 0, ch);
            }
            byte[] b =output.toByteArray();
            input.close();
            output.close();
            ByteImage = new ImageIcon(b);
       }
       catch(Exception e){
           e.printStackTrace();
       }
       return ByteImage;
    }
    

     /**
      * Shows the blob's image at its natural size; failures clear the icon, as in the scaled
      * overload.
      */
     public void LoadImage(Blob blob, JLabel imagen)
    {
        try {
            InputStream input =blob.getBinaryStream();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[]rb = new byte[127];
            int ch = 0;
            while((ch=input.read(rb))!=-1){
            output.write(rb, 0, ch);
            }
            byte[] b =output.toByteArray();
            input.close();
            output.close();
            ImageIcon ByteImage = new ImageIcon(b);
            imagen.setIcon(new ImageIcon(ByteImage.getImage()));
       }
       catch(Exception e){
            imagen.setIcon(null);
       }
    }
    /**
     * Parses Fecha with FormatEntrada and writes it with FormatSalida, so "yyyy/MM/dd" to
     * "dd/MM/yyyy" reorders the same date.
     */
    public String ConvetirFecha(String Fecha, String FormatEntrada, String FormatSalida)
    {
       Format f = new SimpleDateFormat(FormatSalida);
       SimpleDateFormat formato = new SimpleDateFormat(FormatEntrada);
       java.util.Date d = null;
       try {
               // Dates read from DATE columns come as yyyy-MM-dd; a pattern with '/' reads them too.
               d = formato.parse(FormatEntrada.indexOf('-') < 0 ? Fecha.replace('-', '/') : Fecha);
            } catch (ParseException e) {
      }
      return f.format(d);
    }


    /**
     * Goes through Double.toString, so the decimal text of the double is rounded rather than its
     * exact binary value. round(2.675, 2) gives 2.68, even though the binary value of 2.675 lies
     * just below it. Ties round away from zero (HALF_UP), so round(-1.005, 2) gives -1.01. NaN or
     * an infinite value throws NumberFormatException.
     */
    public double round(double d, int decimalPlace)
    {
        BigDecimal bd = new BigDecimal(Double.toString(d));
        bd = bd.setScale(decimalPlace,BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Parses with a lenient SimpleDateFormat and then requires the formatted date to equal the
     * input. This rejects rolled-over values, such as a 30th of February that is parsed into
     * March, and unpadded forms, such as a one-digit month under MM. Trailing text after a parsed
     * date also fails the comparison.
     */
    public boolean esFechaValida(String fecha, String format)
    {
         SimpleDateFormat sdf = new SimpleDateFormat(format);
         java.util.Date d = null;
         try {
                  d = sdf.parse(fecha);
              } catch (ParseException e) {
                  return false;
       }
       if(!sdf.format(d).equals(fecha))
       {
          return false;
       }
       return true;
    }

    //Metodo que carga las empresas activas en el combo
    public static void LoadEmpresas(Connection conn, Vector idEmpresa, JComboBox nombreEmpresa, String textoInicial)
    {
        try {
            // idEmpresa is filled in step with the combo, so vector index i is the id of combo
            // item i; index 0 is "0" for the textoInicial entry. These parameters hide the static
            // fields of the same names.
            idEmpresa.add("0");
            nombreEmpresa.addItem(textoInicial);
            String sql = "SELECT id_empresa,nombre_empresa FROM per_empresas wHERE ACTIVO = 'A' ORDER BY nombre_empresa";
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            while(rs.next())
            {
                idEmpresa.add(rs.getString("id_EMPRESA"));
                nombreEmpresa.addItem(rs.getString("nombre_EMPRESA"));
            }
            rs.close();
            stmt.close();

            // With exactly one active company, the placeholder plus one entry, that company is
            // selected automatically.
            if (idEmpresa.size() == 2)
                nombreEmpresa.setSelectedIndex(1);

        } catch (SQLException e)
        {
            System.out.println(e);
        }
   }

    /**
     * Computes the aguinaldo from the years of service between fechaIngreso and fechaFin. When
     * band is "Si", it uses the days from the matching per_quavovio row; proportional rows, unless
     * esIndemnizacion is set, pay for each day served plus one, out of 365. With salario 300 and
     * dias 15, full pay is 15 × 10 = 150, and 182 days served give 183 × 150 / 365 ≈ 75.21,
     * unrounded. Any other band returns salario unchanged; any failure returns 0.
     */
    public double CalcularAguinaldo(Connection conn,
            String  fechaFin,
            String fechaIngreso,
            double  salario,
            String  band,
            boolean esIndemnizacion)
    {
        try
        {
            // Years of service as a fraction: 730 days gives 2.0 and 182 days about 0.4986. This
            // double is spliced into the range query as a literal.
            double  Cantidad        = ObtenerDiasDiferencia(fechaIngreso, fechaFin, conn) / 365.0;
            String  Proporcional    = "";
            double  dias            = 0.0;
            double  Aguinaldo       = 0.0;
            // The per_quavovio row whose range holds the years of service, with desde inclusive
            // and hasta exclusive, supplies the days and the proportional flag. If several rows
            // match, the last one wins. If none match, dias stays 0 and the result is 0 when band
            // is "Si".
            String sql = "select * from per_quavovio where "+Cantidad + " >= desde  and "+Cantidad+"<  hasta";
            Statement stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
            while (rs.next())
            {
                Proporcional = rs.getString("proporcional");
                dias = rs.getDouble("dias");
            }
            rs.close();
            stmt.close();
            if (band.equals("Si"))
            {
                if(Proporcional.equals("Si") && !esIndemnizacion)
                    Aguinaldo = (ObtenerDiasDiferencia(fechaIngreso, fechaFin, conn)+ 1)*((dias * (salario/30.0)) / 365.0);
                else
                    Aguinaldo = dias * (salario/30.0);
            }
            else
                Aguinaldo = salario;

            return Aguinaldo;
        }
        catch (Exception e)
        {
            System.out.println(e);
        }
        return 0;
    }
    
    /**
     * Loads the employee first, because the stored function takes the employee's payroll
     * periodicity. The function's total replaces the salary only when it is non-zero and not below
     * salarioEmpleado: with a salary of 400, an average of 380 or 0 returns 400, and an average of
     * 450 returns 450.
     */
    public double calcularSalarioPromedio(Connection conn,
            String idEmpleado,
            String fechaFin,
            double salarioEmpleado,
            int    ultimosMeses,
            String idTipoPlanilla)
    {
        double salarioPromedio = salarioEmpleado;
        beanEmpleados datosEmpleado = loadEmpleado(conn, idEmpleado);
        if(idEmpleado.equals("00008"))
        {
            System.out.println();
        }
        try {
          String consulta    = "select planillasObtenerSalarioPromedioEmpleado(?,?,?) as total";
            System.out.println(consulta);
          PreparedStatement stmt = conn.prepareStatement(consulta);
          stmt.setString(1, idEmpleado);
          stmt.setString(2, fechaFin);
          stmt.setString(3, datosEmpleado.getPeriodicidadPlanilla());                
          ResultSet rs = stmt.executeQuery();
          while (rs.next())
          {
              salarioPromedio= rs.getDouble("TOTAL");
          }
          rs.close();
          stmt.close();
         } catch (Exception e)
        {
            Ap.GetMessage("Error calculo de salario promedio: " + e.toString(),1,"");
            e.printStackTrace();
        }
        //se usa el promedio solo si no es cero ni menor que el salario actual
        return salarioPromedio != 0 && !(salarioPromedio < salarioEmpleado) ? salarioPromedio : salarioEmpleado;
    }
    
    
    /**
     * Sums per_quavovio_otros.monto for the employee in the year given by the first four
     * characters of FechaCierre, compared as text against mid(fecha,1,4). No matching rows give a
     * NULL sum, which getDouble reads as 0.
     */
    public double calcularOtrosAguinaldo(Connection conn, String FechaCierre, String idEmpleado)
    {
        double value = 0.0;
        try 
        {
            String sql = "select sum(monto) as total from per_quavovio_otros where id_empleado = ? " + 
                         "and   mid(fecha,1,4) = ?";
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, idEmpleado);
            stmt.setString(2, FechaCierre.substring(0, 4));
            ResultSet rs = stmt.executeQuery();
            while (rs.next())
            {
                value = rs.getDouble("total");
            }
            rs.close();
            stmt.close();
            return value;
        }
        catch (Exception e)
        {
           System.out.println(e);
           return 0.0;
        }
     }


    /**
     * Clears the combo, adds the placeholder bean with id "0", then adds the active banks by name.
     * The query leaves out bank id 0, so the id "0" appears only on the placeholder.
     */
    public  void loadBancos(Connection conn, JComboBox combo, String valorPredeterminado)
    {
        String sql = "select id_banco, nombre_banco from far_bancos where activo = 'A' and id_banco <> 0 order by nombre_banco";
        combo.removeAllItems();
        combo.addItem(new beansBancos("0", valorPredeterminado));
        try
        {
           Statement stmt = conn.createStatement();
           ResultSet rs = stmt.executeQuery(sql);
           while (rs.next())
           {
               combo.addItem(new beansBancos(rs.getString("id_banco"), rs.getString("nombre_banco")));
           }
           rs.close();
           stmt.close();
        }
        catch (Exception e)
        {
           FrameSolriMex.Ap.GetMessage(e.toString(),1,"");
        }
    }


	/**
	 * Uses the static FrameSolriMex.conn instead of a connection argument.
	 */
	public void loadCargos(JComboBox combo, String etiquetaPredeterminada) {
		try {
			// Items are appended to whatever the combo already holds, starting with the
			// placeholder with id "". The static connection must be open before this runs.
			combo.addItem(new beansGenericoString("",etiquetaPredeterminada));	
			Statement stmt = FrameSolriMex.conn.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT id_cargo,nombre_cargo FROM per_cargos oRDER BY nombre_cargo");				
			while (rs.next()) {
				combo.addItem(new beansGenericoString(rs.getString("id_cargo"), rs.getString("nombre_cargo")));
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			System.out.println(e);
		}
	}

	/**
	 * Appends the placeholder with id 0 and an empty flag, then every bonus type with its
	 * aplica_aguinaldo text; the combo is not cleared first.
	 */
	public void loadBonos(Connection conn, JComboBox combo, String etiquetaPredeterminada){
		try {
			combo.addItem(new beansBonos(0,etiquetaPredeterminada,""));
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT id_tipo_bono, nombre_tipo_bono, aplica_aguinaldo FROM per_tipos_bonos oRDER BY nombre_tipo_bono");
			while (rs.next()) {
				combo.addItem(new beansBonos(rs.getInt("id_tipo_bono"), rs.getString("nombre_tipo_bono"), rs.getString("aplica_aguinaldo")));
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			Ap.GetMessage(e.toString(), 1, "");
		}		
	}

	/**
	 * Appends the placeholder with id "" and then each leave type by name; the combo is not
	 * cleared first.
	 */
	public void loadTiposBajas(Connection conn, JComboBox combo, String etiquetaPredeterminada) {
		try {
			combo.addItem(new beansGenericoString("",etiquetaPredeterminada));
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery("select id_tipo_baja,nombre_tipo_baja from per_bajas_tipos order by nombre_tipo_baja");
			while (rs.next()) {
				combo.addItem(new beansGenericoString(rs.getString("id_tipo_baja"), rs.getString("nombre_tipo_baja")));
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			System.out.println(e);
		}
	}

	/**
	 * Uses the current company from getIdEmpresa().
	 */
	public void loadSucursalesPorEmpresa(Connection conn, JComboBox combo, String etiquetaPredeterminada) {
		loadSucursalesPorEmpresa(conn, combo, etiquetaPredeterminada, getIdEmpresa());
	}

	/**
	 * Clears the combo, adds the placeholder with id "", then the company's branches except id 0
	 * and any row with id_sucursal_bodega set. idEmpresa is spliced into the SQL as text, so it
	 * must be a bare numeric id.
	 */
	public void loadSucursalesPorEmpresa(Connection conn, JComboBox combo, String etiquetaPredeterminada, String idEmpresa) {
		try {
			combo.removeAllItems();
			combo.addItem(new beansGenericoString("",etiquetaPredeterminada));
			Statement stmt = conn.createStatement();
			// The same SQL is built again below only for printing; this line is the query that
			// runs.
			ResultSet rs = stmt.executeQuery("SELECT id_sucursal,nombre_sucursal FROM far_sucursales where id_sucursal <> 0 and id_empresa = "+idEmpresa+" and id_sucursal_bodega is null ORDER BY nombre_sucursal");
			String sql = "SELECT id_sucursal,nombre_sucursal FROM far_sucursales where id_sucursal <> 0 and id_empresa = "+idEmpresa+" and id_sucursal_bodega is null ORDER BY nombre_sucursal";
			System.out.println(sql);
			while (rs.next()) {
				combo.addItem(new beansGenericoString(rs.getString("id_sucursal"), rs.getString("nombre_sucursal")));
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			System.out.println(e);
		}
	}

	/**
	 * Uses the current company from getIdEmpresa().
	 */
	public void loadDepartamentosPorEmpresa(Connection conn, JComboBox combo, String etiquetaPredeterminada) {
		loadDepartamentosPorEmpresa(conn, combo, etiquetaPredeterminada, getIdEmpresa());
	}

	/**
	 * Clears the combo and lists the company's employee classes by name, under a placeholder with
	 * id "".
	 */
	public void loadDepartamentosPorEmpresa(Connection conn, JComboBox combo, String etiquetaPredeterminada, String idEmpresa) {
		String sql = "SELECT id_clase_empleado, nombre_clase_empleado FROM per_clase_empleados where id_empresa = "+idEmpresa+" order by nombre_clase_empleado";
		try {
			combo.removeAllItems();
			combo.addItem(new beansGenericoString("",etiquetaPredeterminada));
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery(sql);
			while (rs.next()) {
				combo.addItem(new beansGenericoString(rs.getString("id_clase_empleado"), rs.getString("nombre_clase_empleado")));
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			System.out.println(e);
		}
	}

	/**
	 * Appends two fixed entries, the placeholder "" and "000" for "No Aplica", then each active
	 * user shown as "name - id" with the id as the item id.
	 */
	public void loadCodigoVendedores(Connection conn, JComboBox combo, String etiquetaPredeterminada) {
		try {
			combo.addItem(new beansGenericoString("",etiquetaPredeterminada));
			combo.addItem(new beansGenericoString("000","-- No Aplica --"));
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT id_USUARIO, nombre_USUARIO FROM far_usuarios where activo = 'A' order by nombre_USUARIO");
			while (rs.next()) {
				combo.addItem(new beansGenericoString(rs.getString("ID_USUARIO"), rs.getString("nombre_USUARIO") + " - " + rs.getString("ID_USUARIO")));
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			System.out.println(e);
		}
	}

	/**
	 * Appends the placeholder and then the active hire types by name, without clearing the combo.
	 */
	public void loadTipoAltas(Connection conn, JComboBox combo, String etiquetaPredeterminada) {
		try {
			combo.addItem(new beansGenericoString("",etiquetaPredeterminada));
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT id_tipo_alta, nombre_tipo_alta FROM per_altas_tipos where activo = 'A' order by nombre_tipo_alta");
			while (rs.next()) {
				combo.addItem(new beansGenericoString(rs.getString("id_tipo_alta"), rs.getString("nombre_tipo_alta")));
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			System.out.println(e);
		}		
	}

	/**
	 * True when at least one per_empresas_usuarios row links the company and the user; a failed
	 * query also gives false. loadEmpresas and loadEmpresasParaConexion call it once per company
	 * row.
	 */
	private boolean validarEmpresaUsuario(Connection conn, String idEmpresa, String idUsuario) {
		String sql = "select * from per_empresas_usuarios where id_empresa = ? and id_usuario = ?";
		PreparedStatement stmt = null;
		ResultSet rs = null;
		boolean band = false;
		try {
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, idEmpresa);
			stmt.setString(2, idUsuario);
			rs = stmt.executeQuery();
			while (rs.next()) {
				band = true;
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
	 * Lists the companies from queryCentral.queryEmpresas, keeping only those the user in the
	 * static IdUsuario field may use. That query must return id_empresa, nombre_empresa, conexion
	 * and departamento. Each row runs a separate validarEmpresaUsuario query on the same
	 * connection while this result set is still open. When exactly one company passes, it is
	 * selected.
	 */
	public void loadEmpresas(Connection conn, JComboBox combo, String etiquetaPredeterminada) {
		try {
			combo.addItem(new beansEmpresas("0",etiquetaPredeterminada,"",""));
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery(queryCentral.queryEmpresas(conn, LogIn.getConexionLocal()));
			while (rs.next()) {
				if (validarEmpresaUsuario(conn, rs.getString("id_empresa"), FrameSolriMex.IdUsuario)) {
					combo.addItem(new beansEmpresas(rs.getString("id_empresa"), rs.getString("nombre_empresa"), rs.getString("conexion"), rs.getString("departamento")));
				}
			}
			rs.close();
			stmt.close();
			if (combo.getItemCount() == 2) {
				combo.setSelectedIndex(1);
			}
		} catch (SQLException e) {
			System.out.println(e);
		}		
	}

	/**
	 * Adds plain strings, not beans: the placeholder, then each distinct non-null contract type
	 * found among employees, since GROUP BY yields one row per value.
	 */
	public void loadTiposContratos(Connection conn, JComboBox combo, String etiquetaPredeterminada) {
		try {
			combo.addItem(etiquetaPredeterminada);	
			Statement stmt = conn.createStatement();			
			ResultSet rs = stmt.executeQuery("SELECT TIPO_CONTRATO FROM per_empleados_admon WHERE TIPO_CONTRATO IS NOT NULL GROUP BY TIPO_CONTRATO; ");
			while (rs.next()) {
				combo.addItem(rs.getString("TIPO_CONTRATO"));
			}
			rs.close();
			stmt.close();			
		} catch (SQLException e) {
			System.out.println(e);
		}		
	}

	/**
	 * Appends a first item built from the nombre and id arguments in that order, then every
	 * aco_empresas row with its id and name.
	 */
	public void loadEmpresaComboCampoExtra(Connection conn, String nombre, String id, JComboBox combo) {
		combo.addItem(new beansGenericoString(nombre, id));
		try {
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery("select id_empresa,nombre_empresa FROM aco_empresas");
			while (rs.next()) {
				combo.addItem(new beansGenericoString(rs.getString("id_empresa"), rs.getString("nombre_empresa")));
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			System.out.println(e);
		}
	}

	/**
	 * Same as loadEmpresas, but the user is passed in rather than read from
	 * FrameSolriMex.IdUsuario.
	 */
	public void loadEmpresasParaConexion(Connection conn, String idUsuario, JComboBox combo, String etiquetaPredeterminada) {
		try {
			combo.addItem(new beansEmpresas("0",etiquetaPredeterminada,"",""));
			Statement stmt = conn.createStatement();
			// queryEmpresasParaConexion must supply the same four columns that loadEmpresas reads.
			ResultSet rs = stmt.executeQuery(queryCentral.queryEmpresasParaConexion(conn, LogIn.getConexionLocal()));
			while (rs.next()) {
				if (validarEmpresaUsuario(conn, rs.getString("id_empresa"), idUsuario)) {
					combo.addItem(new beansEmpresas(rs.getString("id_empresa"), rs.getString("nombre_empresa"), rs.getString("conexion"), rs.getString("departamento")));
				}
			}
			rs.close();
			stmt.close();
			if (combo.getItemCount() == 2) {
				combo.setSelectedIndex(1);
			}
		} catch (SQLException e) {
			System.out.println(e);
		}		
	}

	/**
	 * Placeholder first, then the bonus kinds ordered by id rather than by name.
	 */
	public void loadBonificacionesTipo(Connection conn, JComboBox combo, String etiquetaPredeterminada) {
		try {
			combo.addItem(new beansGenericoString("",etiquetaPredeterminada));
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT id_tipo_bonificacion, nombre_tipo_bonificacion FROM per_bonificaciones_tipos order by id_tipo_bonificacion");
			while (rs.next()) {
				combo.addItem(new beansGenericoString(rs.getString("id_tipo_bonificacion"), rs.getString("nombre_tipo_bonificacion")));
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			System.out.println(e);
		}
	}

	/**
	 * Placeholder first, then every payroll type except id 5, with no ordering.
	 */
	public void loadTipoPlanillas(Connection conn, JComboBox combo, String etiquetaPredeterminada) {
		try {
			combo.addItem(new beansGenericoString("",etiquetaPredeterminada));
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT id_tipo_planilla, nombre_tipo_planilla FROM per_tipo_planillas where id_tipo_planilla <> 5");
			while (rs.next()) {
				combo.addItem(new beansGenericoString(rs.getString("id_tipo_planilla"), rs.getString("nombre_tipo_planilla")));
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			System.out.println(e);
		}
	}

	/**
	 * Projects of the current company, with the id quoted into the SQL.
	 */
	public void loadProyectos(Connection conn, JComboBox combo, String etiquetaPredeterminada) {
		try {
			combo.addItem(new beansGenericoString("",etiquetaPredeterminada));
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT id_proyecto, nombre_proyecto FROM per_proyectos where ID_EMPRESA='" + getIdEmpresa() + "'");
			while (rs.next()) {
				combo.addItem(new beansGenericoString(rs.getString("id_proyecto"), rs.getString("nombre_proyecto")));
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			System.out.println(e);
		}
	}
 
	/**
	 * The placeholder bean carries all four deduction flags as false, so reading the flags from
	 * the selected item finds no deductions while nothing is chosen.
	 */
	public void loadTiposDescuentosLey(Connection conn, JComboBox combo, String etiquetaPredeterminada){		
		try {
			beanTipoDescuentosLey bean = new beanTipoDescuentosLey();
			bean.setIdTipoDescuentoLey("");
			bean.setNombreTipoDescuentoLey(etiquetaPredeterminada);
			bean.setAplicaAfp(false);
			bean.setAplicaIsss(false);
			bean.setAplicaRentaServProf(false);
			bean.setAplicaRentaTabla(false);		
			combo.addItem(bean);
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery("SELECT * FROM per_tipo_descuentos_ley order by id_tipo_descuento");
			while (rs.next()) {
				bean = new beanTipoDescuentosLey();
				bean.setIdTipoDescuentoLey(rs.getString("id_tipo_descuento"));
				bean.setNombreTipoDescuentoLey(rs.getString("nombre"));
				bean.setAplicaAfp(rs.getBoolean("aplica_afp"));
				bean.setAplicaIsss(rs.getBoolean("aplica_isss"));
				bean.setAplicaRentaServProf(rs.getBoolean("aplica_renta_serv_pro"));
				bean.setAplicaRentaTabla(rs.getBoolean("aplica_renta_tabla"));
				combo.addItem(bean);
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			Ap.GetMessage(e.toString(), 1, "");
		}		
	}

	public void loadDepartamentosParaOrganigrama(Connection conn, ArrayList<beansDepartamentos> list) {
		// Walks the department tree from the root, collecting children through the @pv session variable
		String sql = "SELECT  a.id_clase_empleado, a.nombre_clase_empleado, a.id_clase_empleado_padre, \n" +
				"        (select b.nombre_clase_empleado from per_clase_empleados b where b.id_clase_empleado = a.id_clase_empleado_padre) as nombre_padre\n" +
				"FROM    (SELECT * FROM per_clase_empleados where id_empresa = "+getIdEmpresa()+" \n" +
				"         ORDER BY id_clase_empleado_padre, id_clase_empleado) a,\n" +
				"        (SELECT @pv := (select group_concat(id_clase_empleado) from per_clase_empleados where id_clase_empleado_padre = 0)) initialisation\n" +
				"WHERE   FIND_IN_SET(id_clase_empleado_padre, @pv) > 0\n" +
				"AND     @pv := CONCAT(@pv, ',', id_clase_empleado)\n" +
				"ORDER BY id_clase_empleado_padre";
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(sql);
			rs = stmt.executeQuery();
			while (rs.next()) {
				list.add(new beansDepartamentos(rs.getString("id_clase_empleado"), rs.getString("nombre_clase_empleado"), 
						rs.getString("id_clase_empleado_padre"), rs.getString("nombre_padre")));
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
	 * Joins the employee with its AFP, deduction type and payroll type. If the id is unknown, or
	 * any of those links is missing, no row comes back, and the bean keeps its defaults with no
	 * flags bean set. With several rows for one id, the last one wins.
	 */
	public beanEmpleados loadEmpleado(Connection conn, String idEmpleado){
		beanEmpleados bean = new beanEmpleados();
		try {
			String sql = "SELECT a.id_empleado, a.fecha_contrato, a.fecha_ingreso, b.porcentaje, b.porcentaje_patronal, d.periodicidad, "
					+ "       a.salario, b.limite_descuento, a.id_tipo_descuento_ley, a.CALCULAR_AGUINALDO_PROMEDIO, a.id_sucursal, "
					+ "       c.aplica_isss, c.aplica_afp, c.aplica_renta_serv_pro, c.aplica_renta_tabla, a.id_tipo_planilla, d.id_tabla_renta "
					+ "from per_empleados_admon a, per_afps b, per_tipo_descuentos_ley c, per_tipo_planillas d "
					+ "where a.id_afp = b.id_afp and "
					+ "  a.id_tipo_descuento_ley = c.id_tipo_descuento and "
					+ "  a.id_tipo_planilla = d.id_tipo_planilla and "
					+ "  a.id_empleado = ?";
			PreparedStatement stmt = conn.prepareStatement(sql);
			stmt.setString(1, idEmpleado);
			ResultSet rs = stmt.executeQuery();
			while (rs.next()) {				
				bean.setIdEmpleado(rs.getString("id_empleado"));
				bean.setFechaContrato(rs.getString("fecha_contrato"));
				bean.setFechaIngreso(rs.getString("fecha_ingreso"));
				bean.setIdSucursal(rs.getString("id_sucursal"));
				bean.setPorcentajeAfpPatronal(rs.getDouble("porcentaje_patronal"));				
				bean.setLimiteAfp(rs.getDouble("limite_descuento"));
				bean.setIdTipoPlanilla(rs.getString("id_tipo_planilla"));
				bean.setPorcentajeAfp(rs.getDouble("porcentaje"));				
				bean.setSalario(rs.getDouble("salario"));
				bean.setCalcularAguinaldoPromedio(rs.getString("CALCULAR_AGUINALDO_PROMEDIO"));
				bean.setIdTablaRenta(rs.getString("id_tabla_renta"));
				bean.setPeriodicidadPlanilla(rs.getString("periodicidad"));
				beanTipoDescuentosLey beanDescuentosLey = new beanTipoDescuentosLey();
				beanDescuentosLey.setAplicaAfp(rs.getBoolean("aplica_afp"));
				beanDescuentosLey.setAplicaIsss(rs.getBoolean("aplica_isss"));
				beanDescuentosLey.setAplicaRentaServProf(rs.getBoolean("aplica_renta_serv_pro"));
				beanDescuentosLey.setAplicaRentaTabla(rs.getBoolean("aplica_renta_tabla"));
				bean.setBeanTipoDescuentoLey(beanDescuentosLey);				
			}
			rs.close();
			stmt.close();
		} catch (SQLException e) {
			Ap.GetMessage(e.toString(), 1, "");
		}
		return bean;
	}	

    
    /**
     * Issues the SQL statement directly, so the transaction covers whatever runs next on this same
     * connection until COMMIT or ROLLBACK. Errors are shown through the message helper and are not
     * thrown.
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
    
    /**
     * Ends the transaction opened by START_TRANSACTION and keeps its changes; errors are only
     * shown.
     */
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
    
    /**
     * Ends the transaction and discards its changes; errors are only shown.
     */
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

    /** Closes a statement or stream left open by a failed step (null when it was never made). */
    public static void cerrar(AutoCloseable recurso) {
        if (recurso == null) return;
        try {
            recurso.close();
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /** Closes the subreport streams passed in a report's parameter map once the report is filled. */
    public static void cerrarFlujos(Map<?, ?> map) {
        // Values that are not InputStreams, such as strings and numbers, are left alone. Each
        // stream is closed through cerrar, so one failing close does not stop the rest.
        for (Object valor : map.values())
            if (valor instanceof InputStream) cerrar((InputStream) valor);
    }
    
    /**
     * Resets the sort order of the table's SortableTableModel by nulling its indexes, then
     * repaints. It then puts one shared sort-button renderer on every header column, marks
     * columnaOrden as selected, and attaches a HeaderListener to the header. The model must be a
     * SortableTableModel, or the cast throws. Each call adds another listener to tj.
     */
    public static void setTableSorted(final JTable jTable1,final JTableHeader tj, final int columnaOrden) {
        final SortButtonRenderer buttonRenderer = new SortButtonRenderer();
        ((SortableTableModel)jTable1.getModel()).indexes = null;
        jTable1.repaint();
        buttonRenderer.setFont(new Font("Tahoma", Font.PLAIN, 13));
        final TableColumnModel columnModel1 = jTable1.getColumnModel();
        buttonRenderer.setSelectedColumn(columnaOrden);
        for (int i = 0; i < jTable1.getModel().getColumnCount(); i++) {
            columnModel1.getColumn(i).setHeaderRenderer(buttonRenderer);
            
        }
        tj.addMouseListener(new HeaderListener(tj, buttonRenderer));
    }
    
    /**
     * Splices estadoEmpleado into the IN list, so it must be digits separated by commas, such as
     * EMPLEADOS_ACTIVOS, EMPLEADOS_INACTIVOS or EMPLEADOS_TODOS; "1,2" selects both states.
     */
    public void loadEmpleadosPorEmpresa(Connection conn, ArrayList<beanEmpleados> list, String estadoEmpleado) {
        try {
            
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
                // Names are stored as "apellidos, nombre".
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
    
    /**
     * Totals an employee's isss, afp, renta and income between fechaInicio and fechaFin from two
     * sources joined by UNION ALL. The first is payroll rows whose payroll ends in the range. The
     * second is active vacation payments dated in the range, except those with pagar_con PL, the
     * code getFormasPagoVacaciones labels as paid through payroll. The outer SUM with ifnull gives
     * 0 for any empty part, so the bean is always filled, even with no data.
     */
    public beanEmpleadoIngresosDescuentosLeyPorPeriodo getIngresosDescuentosDeLeyEmpleadoPorPeriodo(Connection conn, String idEmpleado,
            String fechaInicio, String fechaFin){
        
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
            stmt.setString(1, fechaInicio);
            stmt.setString(2,fechaFin);
            stmt.setString(3, idEmpleado);
            
            
            // Parameters 4 to 6 repeat the range and the employee for the vacation half of the
            // UNION, in the same order.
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
     * Spells out a hyphenated id group by group through the server function convertiratexto, with
     * a fixed suffix stripped by replace. Leading zeros lost by parseInt are written back as one
     * "cero " each: "0123-4" yields "cero ", the words for 123, " guion ", then the words for 4.
     * Removing six characters and trimming drops the trailing separator. A non-numeric group
     * throws NumberFormatException to the caller; blank input returns "".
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
                cadenaNuevo += (RellenarCadena("", cadParse[i].length() - (Integer.toString(numero)).length(), "I", "cero ") + rs.getString("texto").trim() + " guion ");
            }
            rs.close();
            stmt.close();
        }
        
        if (cadenaNuevo.length() > 0) {
            cadenaNuevo = cadenaNuevo.substring(0, cadenaNuevo.length() - 6).trim();
        }
        
        return cadenaNuevo.toLowerCase();
        
    }
    
    /**
     * Returns true when the single fixed cargo row exists; the result depends only on per_cargos
     * and not on any payroll. Errors give false after the message.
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
     * True when a fianza row already links this employee to this payroll as the paying payroll;
     * failures give false.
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
     * Adds the employee's taxable income and withheld renta for the range onto datos[0] and
     * datos[1]. datos needs two slots and is not reset here, so callers must start from zero
     * unless they mean to accumulate. The UNION ALL sums four sources: payroll rows whose
     * deduction type uses the tax table, per_rentas_anteriores rows for the year of fechaFin,
     * per_taltavio payments, and vacations not paid through payroll. Each part is one SUM row,
     * NULL when empty, which reads as 0.
     */
    public void obtenerSalariosPorPeriodo(Connection conn,
            String idEmpleado, String fechaInicio, String fechaFin, double[] datos, boolean aplicarRentasAnteriores){
        
        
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
            
            
            stmt.setString(1, fechaInicio);
            stmt.setString(2,fechaFin);
            stmt.setString(3, idEmpleado);
            
            stmt.setString(4, idEmpleado);
            // With aplicarRentasAnteriores false, the period is bound as "", so that part matches
            // only rows whose periodo is empty text.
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
     * Returns the server's current date and time as text, or "" on failure.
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

    /**
     * True when any payroll the bonus is applied in has a state other than "A"; a bonus that is
     * not applied anywhere gives false.
     */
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
    
    /**
     * True only when the bonus's periodico is exactly "Si"; a missing bonus or a null value gives
     * false.
     */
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
     * Strips commas, then requires the whole text to parse as an int: "1,234" is true, while
     * "12.0", "" and values beyond the int range are false.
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
            // No placeholder and no ORDER BY: items follow the server's row order and are appended
            // to the combo's current content.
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

    /**
     * A placeholder with empty times comes first, then the active schedules with their start and
     * end times and periods.
     */
    public void loadHorarios(Connection conn, JComboBox combo, String valorPredeterminado) {
        try {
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
        // Reads the company configuration first. When TIPO_CALCULO_DIAS is 1, only "Salario
        // Mensual" is offered and it is preselected; otherwise both monthly (id "1") and daily (id
        // "2") follow the placeholder "0".
        beansConfiguraciones conf = getConfiguraciones(conn);
        tipoCalculoDias.addItem(new beansGenericoString("0", "-- Seleccione --"));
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
        // The placeholder has id "0"; loadMunicipio later reads the selected item's id to fill the
        // cities.
        String sql = "select * from far_departamentos where activo = 'A' order by nombre_departamento";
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
    
    /**
     * Reads the selected department's id, so depto must have a beansGenericoString selected. It
     * then clears municipio and lists that department's active cities under a placeholder with id
     * "0". Selecting the placeholder queries department "0".
     */
    public void loadMunicipio(Connection conn, JComboBox municipio, JComboBox depto, String textoPredeterminado) {
        String idDepartamento = ((beansGenericoString) depto.getSelectedItem()).getId();
        String sql = "select * from far_departamentos_ciudades where id_departamento = ? "
                + " and activo = 'A' order by nombre_ciudad";
        System.out.println(sql);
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

    
    
    public double VerificarRangoRenta(Connection conn,double Devengado,String idTablaRenta){
        // Finds the tax row whose range holds Devengado and computes renta_valor plus porcentaje
        // percent of the amount above exceso, rounded to cents. With renta_valor 20, porcentaje 10
        // and exceso 500, a Devengado of 800 gives 20 + 300 × 0.10 = 50.00. With no matching row,
        // all three stay 0 and the result is 0; any failure also returns 0. The SQL uses Devengado
        // before rounding, and the formula uses it after.
        String SQL = "select * from per_calculos_renta where id_tabla_renta = ?"
                    + " and rango_inicial <= " + Devengado + " and rango_final >= " + Devengado;
        boolean band = false;
        try{
            Devengado = round(Devengado, 2);
            double ValorRenta = 0;
            double Porcentaje = 0;
            double Exceso = 0;
            
            PreparedStatement stmt = conn.prepareStatement(SQL);
            stmt.setString(1, idTablaRenta);
            ResultSet rs = stmt.executeQuery();
            System.out.println(SQL);
            if(rs.next()){
                ValorRenta = rs.getDouble("renta_valor");
                Porcentaje = rs.getDouble("porcentaje");
                Exceso     = rs.getDouble("exceso");
            }
            rs.close();
            stmt.close();
            Exceso = (Devengado -  Exceso);
            Exceso = Exceso * (Porcentaje/100);
            ValorRenta = (ValorRenta + Exceso);
            return round(ValorRenta,2);
        }catch(Exception ex){
            return 0;
        }
    }
    /**
     * Averages the employee's bono per payroll row over the window from meses months before
     * fechaInicio up to fechaInicio itself, so fechaInicio is the end of the window. The average
     * is doubled when the employee's payroll type is 1. DATE_ADD returns yyyy-MM-dd, and the
     * dashes become slashes so the lower bound takes the same form as fechaInicio. No rows give 0.
     */
    public double obtenerBonosUltimosMeses(Connection conn,String idEmpleado,String fechaInicio,int meses){
        String SQL = "select ROUND(SUM(a.bono)/COUNT(1),2) * CASE c.id_tipo_planilla WHEN 1 THEN 2 ELSE 1 END AS bono"
                     + " from per_planillas_admon a,"
                     + " per_planillas b,"
                     + " per_empleados_admon c"
                     + " where a.id_planilla = b.id_planilla"
                     + " and   a.id_empleado = c.id_empleado"
                     + " and   b.fecha_fin >= replace(DATE_ADD(?,INTERVAL -? MONTH),'-','/')"
                     + " and   b.fecha_fin <= ?"
                     + " and   a.id_empleado = ?";
        PreparedStatement stmt = null;
        ResultSet rs           = null;
        double bonos = 0;
        try{
            stmt = conn.prepareStatement(SQL);
            stmt.setString(1,fechaInicio);
            stmt.setInt(2,meses);
            stmt.setString(3,fechaInicio);
            stmt.setString(4,idEmpleado);
            rs = stmt.executeQuery();
            while(rs.next()){
                bonos = rs.getDouble("bono");            
            }
        }catch(Exception ex){
            Ap.GetMessage(ex.getMessage(),1,"");
        }finally{
            if(stmt != null)
                try{
                    stmt.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
            if(rs != null)
                try{
                    rs.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
        }
        return bonos;
    }
    
    
    /**
     * Averages total_ingresos minus vacacion over the employee's payroll rows in the same window
     * as obtenerBonosUltimosMeses. It leaves out payroll type 5 and requires the payroll and the
     * row to share a company. No rows give 0.
     */
    public double obtenerSalarioPromedio(Connection conn,String idEmpleado,String fechaInicio,int meses){
        String SQL = "select round(avg(a.total_ingresos - a.vacacion),2) as bono from per_planillas_admon a, per_planillas b"
                     + " where a.id_planilla = b.id_planilla"
                     + " and   a.id_tipo_planilla <> 5"
                     + " and   b.fecha_fin >= replace(DATE_ADD(?,INTERVAL -? MONTH),'-','/')"
                     + " and   b.fecha_fin <= ?"
                     + " and   a.id_empleado = ?"
                     + " and   b.id_empresa = a.id_empresa"
                     + " group by a.id_empleado ";
        PreparedStatement stmt = null;
        ResultSet rs           = null;
        double salarioPromedio = 0;
        try{
            stmt = conn.prepareStatement(SQL);
            stmt.setString(1,fechaInicio);
            stmt.setInt(2,meses);
            stmt.setString(3,fechaInicio);
            stmt.setString(4,idEmpleado);
            rs = stmt.executeQuery();
            while(rs.next()){
                salarioPromedio = rs.getDouble("bono");            
            }
        }catch(Exception ex){
            Ap.GetMessage(ex.getMessage(),1,"");
        }finally{
            if(stmt != null)
                try{
                    stmt.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
            if(rs != null)
                try{
                    rs.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
        }
        return salarioPromedio;
    }
    
    
    /**
     * Requires a local part of letters, digits, '_', '-' and '+' in dot-separated segments, then
     * '@', a domain of dot-separated labels, and a final label of at least two letters. A domain
     * with no dot, or a one-letter final label, fails. Null input throws NullPointerException.
     */
    public static boolean validarEmail(String email){
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                           + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }
    
    /**
     * True when the vacation has any discount rows.
     */
    public boolean vacacionesTieneDescuentos(Connection conn, String idVacacion){
        String SQL = "select a.id_vacacion from per_vacaciones_descuentos a where a.id_vacacion = ?";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        boolean band = false;
        try{
            stmt = conn.prepareStatement(SQL);
            stmt.setString(1,idVacacion);
            rs = stmt.executeQuery();
            while(rs.next()){
                band = true;
            }
        }catch(Exception ex){
            Ap.GetMessage(ex.getMessage(),1,"");
        }finally{
            if(stmt != null)
                try{
                    stmt.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
            if(rs != null)
                try{
                    rs.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
        }
        return band;
    }
    
    /**
     * Maps the SMTP row into six keys: smtp, puerto, correo, contrasena, ssl and ttls, the last
     * two read from P_ssl and P_ttls. With several rows the last one wins. With none, or on
     * failure, the map is empty and lookups return null.
     */
    public Map loadStmp(Connection conn){
        Map map                 = new HashMap();
        String SQL              = "select * from per_smtp_config";
        try{
            Statement stmt      = conn.createStatement();
            ResultSet rs        = stmt.executeQuery(SQL);
            while(rs.next()){
                map.put("smtp", rs.getString("smtp"));
                map.put("puerto", rs.getString("puerto"));
                map.put("correo", rs.getString("correo"));
                map.put("contrasena", rs.getString("contrasena"));
                map.put("ssl", rs.getString("P_ssl"));
                map.put("ttls", rs.getString("P_ttls"));
            }
            rs.close();
            stmt.close();
        }catch(Exception ex){
            Ap.GetMessage(ex.toString(),1,"");
        }
        return map;
    }
    
    /**
     * Stores a fresh salted hash of pass for the user. Nothing changes when the id matches no
     * user, and failures are only shown.
     */
    public void udpateContrasenaUsuario(Connection conn,String idUsuario, String pass){
        String SQL = "update far_usuarios set contrasena = ? where id_usuario = ?";
        PreparedStatement stmt = null;
        try{
            stmt = conn.prepareStatement(SQL);
            // Indexes follow the placeholders, not the call order: 1 is the password's hash and 2
            // is the user id.
            stmt.setString(2,idUsuario);
            stmt.setString(1,hashContrasena(pass.toCharArray()));
            stmt.executeUpdate();
        }catch(Exception ex){
            Ap.GetMessage(ex.getMessage(),1,"");
        }finally{
            if(stmt != null)
                try{
                    stmt.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
        }
    }
    
    /**
     * Joins the characters into one String in order; an empty array gives "".
     */
    public static String ConvertPassword(char[] c){
        String s = "";
        for(int i = 0;i < c.length;i++)
            s = s + String.valueOf(c[i]);
        return s;
    }

    /**
     * The form far_usuarios.contrasena keeps: a new random salt and the PBKDF2 hash of the
     * password with it, both in Base64, joined by ':'.
     */
    public static String hashContrasena(char[] c){
        // Each call draws a new 16-byte salt, so hashing the same password twice gives different
        // strings. The stored text is 24 Base64 characters of salt, a ':' and 44 characters of
        // hash, 69 in all.
        byte[] sal = new byte[16];
        new SecureRandom().nextBytes(sal);
        return hashContrasena(c, sal);
    }

    /**
     * Gives the same text for the same password and salt: 120000 PBKDF2-HMAC-SHA256 iterations
     * yield 32 bytes (256 bits). contrasenaGuardada calls this with the stored salt to rebuild the
     * stored text. A missing algorithm is rethrown as IllegalStateException.
     */
    private static String hashContrasena(char[] c, byte[] sal){
        try{
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(c, sal, 120000, 256)).getEncoded();
            return Base64.getEncoder().encodeToString(sal) + ":" + Base64.getEncoder().encodeToString(hash);
        }catch(GeneralSecurityException ex){
            throw new IllegalStateException(ex);
        }
    }

    /**
     * The user's stored contrasena when the password c matches it, so that a query comparing
     * contrasena = ? finds the user; null, which matches no row, when it does not.
     */
    public static String contrasenaGuardada(Connection conn, String idUsuario, char[] c){
        // The stored text must contain ':' after at least one character. The part before it is
        // decoded as the salt, the password is hashed again with it, and the two strings are
        // compared byte for byte with MessageDigest.isEqual. Bad Base64 throws
        // IllegalArgumentException, which is caught and gives null. Try-with-resources closes the
        // statement, and with it its result set.
        String SQL = "select contrasena from far_usuarios where id_usuario = ?";
        try(PreparedStatement stmt = conn.prepareStatement(SQL)){
            stmt.setString(1, idUsuario);
            ResultSet rs = stmt.executeQuery();
            String guardada = rs.next() ? rs.getString(1) : null;
            if(guardada != null && guardada.indexOf(':') > 0
               && MessageDigest.isEqual(guardada.getBytes(), hashContrasena(c, Base64.getDecoder().decode(guardada.substring(0, guardada.indexOf(':')))).getBytes()))
                return guardada;
        }catch(SQLException | IllegalArgumentException ex){
            System.out.println(ex);
        }
        return null;
    }
    
    
    /**
     * Builds one beanImagenes per configuration row, keyed by company id, holding the
     * membrete_alto and membrete_bajo blobs, either of which may be null. A repeated id replaces
     * the earlier entry.
     */
    public void obtenerImagenesAplicacion(Connection conn,Map <String,beanImagenes> map){
        String SQL = "select id_empresa, membrete_alto, membrete_bajo from per_configuraciones";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try{
            stmt = conn.prepareStatement(SQL);
            rs = stmt.executeQuery();
            while(rs.next()){
                beanImagenes bean = new beanImagenes();
                bean.setImagenMembreteAlto(rs.getBlob("membrete_alto") == null ?null : rs.getBlob("membrete_alto"));
                bean.setImagenMembreteBajo(rs.getBlob("membrete_bajo") == null ?null: rs.getBlob("membrete_bajo"));
                map.put(rs.getString("id_empresa"), bean);
                
            }
        }catch(Exception ex){
            ex.printStackTrace();
            Ap.GetMessage(ex.getMessage(),1,"");
        }finally{
            if(stmt != null)
                try{
                    stmt.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
            if(rs != null)
                try{
                    rs.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
        }
    }
    
    /**
     * Replaces the static root directory with the company's directorio_raiz and rebuilds the
     * static AFP path from it; the instance path fields of existing objects keep the old root.
     * With no row, the previous values stay; with several rows, the last one wins.
     */
    public void obtenerDirectorioRaizParaArchivos(Connection conn, String idEmpresa){
        String SQL = "select directorio_raiz from per_configuraciones where id_empresa = ?";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try{
            stmt = conn.prepareStatement(SQL);
            stmt.setString(1,idEmpresa);
            rs = stmt.executeQuery();
            while(rs.next()){
                DIRECTORIO_RAIZ_REPORTES = rs.getString("directorio_raiz");
                DIRECCION_ARCHIVOS_AFP = DIRECTORIO_RAIZ_REPORTES + "/WIPLOY/PLANILLAS_AFP/";
            }
        }catch(Exception ex){
            ex.printStackTrace();
            Ap.GetMessage(ex.getMessage(),1,"");
        }finally{
            if(stmt != null)
                try{
                    stmt.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
            if(rs != null)
                try{
                    rs.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
        }
    }
    
    
    /**
     * Returns {email, new password} for the user. The password is 16 random bytes written as 32
     * lower-case hex digits: %032x pads leading zeros, and the BigInteger built with signum 1 is
     * never negative. Both entries stay null when the user is unknown. The password is only
     * generated here; udpateContrasenaUsuario is what stores a hash.
     */
    public String[] obtenerCorreoUsuario(Connection conn,String idUsuario){
        String SQL = "SELECT email FROM far_usuarios where id_usuario = ?";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String [] dat = new String[2];
        try{
            stmt = conn.prepareStatement(SQL);
            stmt.setString(1,idUsuario);
            rs = stmt.executeQuery();
            while(rs.next()){
                dat[0] = rs.getString("email");
                // new password: 128 random bits as 32 hex characters
                byte[] bytes = new byte[16];
                new SecureRandom().nextBytes(bytes);
                dat[1] = String.format("%032x", new BigInteger(1, bytes));
            }
        }catch(Exception ex){
            Ap.GetMessage(ex.getMessage(),1,"");
        }finally{
            if(stmt != null)
                try{
                    stmt.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
            if(rs != null)
                try{
                    rs.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
        }
        return dat;
    }
    
    
    /**
     * Fills four slots in order with the login, main, frames and reports logos. The slots stay
     * null when there is no row, and a null or unreadable blob gives null from LoadImage(Blob).
     * With several rows the last one wins.
     */
    public ImageIcon[] obtenerImagenes(Connection conn){
        String SQL = "SELECT * from per_logos";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        ImageIcon [] dat = new ImageIcon[4];
        try{
            stmt = conn.prepareStatement(SQL);
            rs = stmt.executeQuery();
            while(rs.next()){
                dat[0] = LoadImage(rs.getBlob("logo_login"));
                dat[1] = LoadImage(rs.getBlob("logo_principal"));
                dat[2] = LoadImage(rs.getBlob("logo_frames"));
                dat[3] = LoadImage(rs.getBlob("logo_reportes"));
            }
        }catch(Exception ex){
            System.out.println(ex.getMessage());
        }finally{
            if(stmt != null)
                try{
                    stmt.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
            if(rs != null)
                try{
                    rs.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
        }
        return dat;
    }
    
    
    /**
     * Counts the full years between fecha and the server's current date, as TIMESTAMPDIFF does, so
     * a birthday not yet reached this year is not counted. Failures give 0.
     */
    public int obtenerEdad(Connection conn,String fecha){
        String SQL = "SELECT TIMESTAMPDIFF(YEAR,?,CURDATE()) AS edad";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        int edad = 0;
        try{
            stmt = conn.prepareStatement(SQL);
            stmt.setString(1,fecha);
            rs = stmt.executeQuery();
            while(rs.next()){
                edad = rs.getInt("edad");
            }
        }catch(Exception ex){
            Ap.GetMessage(ex.getMessage(),1,"");
        }finally{
            if(stmt != null)
                try{
                    stmt.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
            if(rs != null)
                try{
                    rs.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
        }
        return edad;
    }
    

    public static String getIdEmpresa() {
        return idEmpresa;
    }

    /**
     * Changing this switches the company for every GeneralTools instance and for every later query
     * that reads getIdEmpresa().
     */
    public static void setIdEmpresa(String idEmpresa) {
        GeneralTools.idEmpresa = idEmpresa;
    }

    public static String getNombreEmpresa() {
        return nombreEmpresa;
    }

    public static void setNombreEmpresa(String nombreEmpresa) {
        GeneralTools.nombreEmpresa = nombreEmpresa;
    }

    
    
    /**
     * Accepts 24-hour hh:mm with an optional leading zero on the hour: "9:05" and "23:59" pass,
     * while "24:00", "9:5" and "09:05:00" fail. Null throws NullPointerException.
     */
    public boolean esHoraValida(String hora){
        String TIME24HOURS_PATTERN = "([01]?[0-9]|2[0-3]):[0-5][0-9]";
        Pattern pattern = Pattern.compile(TIME24HOURS_PATTERN);
        Matcher matcher = pattern.matcher(hora);
        return matcher.matches();
    }

    /**
     * Acts only on the panel's direct children, matched by exact class with getClass().equals, so
     * subclasses and components inside nested panels are untouched. Text components change their
     * editability; buttons, combos, check boxes and date pickers are enabled or disabled. A
     * JScrollPane is opened one level to reach a JTextArea in its viewport.
     */
    public void habilitarCamposFicheros(JPanel panel,boolean val){
        Component[] components = panel.getComponents();
        for(Component component : components){
            if(component.getClass().equals(JTextField.class)){
                ((JTextField) component).setEditable(val);
            }
            if(component.getClass().equals(JPanelDatePicker.class)){
                ((JPanelDatePicker)component).setButtonEnabled(val);
            }
            if(component.getClass().equals(JButton.class)){
                ((JButton)component).setEnabled(val);
            }
            if(component.getClass().equals(JFormattedTextField.class)){
                ((JFormattedTextField)component).setEditable(val);
            }
            if(component.getClass().equals(JTextArea.class)){
                ((JTextArea)component).setEditable(val);
            }
            if(component.getClass().equals(JComboBox.class)){
                ((JComboBox)component).setEnabled(val);
            }
            if(component.getClass().equals(JCheckBox.class)){
                ((JCheckBox)component).setEnabled(val);
            }
            if(component.getClass().equals(JPasswordField.class)){
                ((JPasswordField)component).setEditable(val);
            }
            if(component.getClass().equals(JScrollPane.class)){
                 Component[] cmp = ((JScrollPane)component).getComponents();
                for(Component objetos : cmp){
                    if(objetos.getClass().equals(JViewport.class)){
                        Component[] cmp2 = ((JViewport)objetos).getComponents();
                        for(Component objetos2 : cmp2){
                            if(objetos2.getClass().equals(JTextArea.class)){
                                ((JTextArea)objetos2).setEditable(val);
                            }
                        }
                    }
                }
            }
        }
    }



    /**
     * Clears the same direct children as habilitarCamposFicheros, matched by exact class, except
     * that buttons and date pickers are left alone. Each JComboBox must hold at least one item,
     * because setSelectedIndex(0) on an empty combo throws IllegalArgumentException.
     */
    public void setDefaultValueCamposFicheros(JPanel panel) {
        Component[] components = panel.getComponents();
        for (Component component : components) {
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

    
    /**
     * Reads the server version and, when its text contains "5.7" or "8.0", sets the global
     * sql_mode and log_bin_trust_function_creators to 1. The version test is a substring check, so
     * "8.0.x" releases match and other series do not. The version query's resources are closed in
     * finally; the two update statements are closed inline.
     */
    public static void setSqlMode(Connection conn) {

        PreparedStatement stmtVersion = null;
        ResultSet rs = null;

        try {
            String version = "";
            String sqlVersion = "SHOW VARIABLES LIKE 'version'";
            stmtVersion = conn.prepareStatement(sqlVersion);
            rs = stmtVersion.executeQuery();
            while(rs.next()) {
                version = rs.getString("value");
            }
            System.out.println(version);
            if (version.indexOf("5.7") >= 0 || version.indexOf("8.0") >= 0){
                String sql = "";
                // SET GLOBAL changes the server-wide value for sessions opened afterwards, not
                // this one, and needs global privileges. If it fails, control jumps to the catch
                // and the second SET GLOBAL never runs.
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


    /**
     * Fills the two date pickers with the next vacation period: the day after the latest active
     * vacation's end, and one year after that end rather than after the new start. If the latest
     * end is day D, the fields show D+1 and D plus one year. The company comes from the static
     * idEmpresa field, not from a parameter. With no vacations MAX is NULL, so both fields stay
     * empty. Dashes become slashes.
     */
    public void obtenerPeriodoPagoVacacionesEmpleado(Connection conn, String idEmpleado, JPanelDatePicker fechaInicio,
            JPanelDatePicker fechaFin) {
        fechaInicio.setText("");
        fechaFin.setText("");

        String sql = "";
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
            stmt.setString(2, idEmpresa);

            rs = stmt.executeQuery();
            while (rs.next()) {
                if (rs.getString("fechainicio") != null) {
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
     * True when an active discount exists with the same employee, date, class and amount; the
     * amount must match exactly as a double.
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
     * Same duplicate check for bonuses, keyed on the bonus type and the amount.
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
     * True when fecha falls inside another active vacation of the employee. Passing the edited
     * vacation's own id as idVacacion keeps it from matching itself.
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
     * Removes grouping commas and parses the rest: "1,234.50" gives 1234.50. Empty or non-numeric
     * text throws NumberFormatException.
     */
    public static BigDecimal stringToDecimal(JTextField jt){
        return new BigDecimal(jt.getText().replaceAll(",", ""));
    }



    /**
     * Same comma stripping, parsed into a double.
     */
    public static double TextFieldToDouble(JTextField jt) {
        return new Double(jt.getText().replaceAll(",", ""));
    }
    
    
    public boolean existenPlanillasAbiertasParaQuavovio(Connection conn, String fechaInicio, String fechaFin) {
        // Open payrolls of the company, other than aguinaldo ones, that overlap fechaInicio .. fechaFin (the cut-off).
        String sql = "select count(*) from per_planillas p, per_tipo_planillas t where p.id_tipo_planilla = t.id_tipo_planilla "
                + "and p.estado = 'A' and t.clasificacion <> 'AGU' and p.id_empresa = ? and p.fecha_inicio <= ? and p.fecha_fin >= ?";
        // Two ranges overlap when each starts on or before the other's end, which is why fechaFin
        // is bound against fecha_inicio and fechaInicio against fecha_fin. A payroll from the 1st
        // to the 15th overlaps a period from the 10th to the 20th. Failures return false, as if no
        // payroll were open.
        try (PreparedStatement stmt = conn.prepareStatement(sql)) {
            stmt.setString(1, getIdEmpresa());
            stmt.setString(2, fechaFin);
            stmt.setString(3, fechaInicio);
            ResultSet rs = stmt.executeQuery();
            return rs.next() && rs.getInt(1) > 0;
        } catch (Exception e) {
            Ap.GetMessage(e.toString(), 1, "");
            return false;
        }
    }

    

    /**
     * True when SHOW TABLES lists a matching table; failures give false.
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




    /**
     * Fixed entries whose ids "1" and "2" match EMPLEADOS_ACTIVOS and EMPLEADOS_INACTIVOS; the
     * combo is cleared first.
     */
    public void loadEstadosEmpleados(Connection conn, JComboBox idEstado, String textoPredeterminado) {
        idEstado.removeAllItems();
        idEstado.addItem(new beansGenericoString("0",textoPredeterminado));
        idEstado.addItem(new beansGenericoString("1","Activo"));
        idEstado.addItem(new beansGenericoString("2","Inactivo"));
    }


    /**
     * A placeholder with 0 days comes first, then each active incapacity type with dias_pago_isss
     * and the two company percentages of its classification.
     */
    public void loadTordevio(Connection conn, JComboBox<beansTordevioTipos> tipoIncapacidad, String valorPredeterminado) {
        String sql = "select a.*,b.dias_pago_isss,b.PORCENTAJE_PAGO_EMPRESA, b.PORCENTAJE_PAGO_EMPRESA_POSTERIOR from per_tordevio_tipos a,  per_tordevio_tipos_clasificaciones b where a.id_clasificacion = b.id_clasificacion and   a.activo = 'A' order by a.nombre_TIPO_INCAPACIDAD";
        try {
            Statement stmt = conn.createStatement();
            ResultSet rs;
            rs = stmt.executeQuery(sql);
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


    /**
     * Uses the shared formatoFechas pattern, so setFormatoFechas changes the output of every
     * caller.
     */
    public static String getDateToString(Date fecha) {
        SimpleDateFormat formato = new SimpleDateFormat(getFormatoFechas());
        String fechaFormat = "";
        try {
            fechaFormat = formato.format(fecha); 
        } catch (Exception e) {
            //Recibira una fecha nula entonces no se puede formatear
        }
        return fechaFormat;
    }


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
     * True when the payroll's rounded sum of bono differs from the rounded sum of its applied
     * bonuses. Matching totals, or a payroll with no rows, give false. Both sides are rounded to
     * two decimals in SQL before the double comparison.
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
     * Same check for discounts: the summed descuentos against the applied discount installments.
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


    /**
     * Fixed codes "TR", "CH" and "PL"; PL is the code the vacation queries in this class leave out
     * as paid through payroll.
     */
    public void getFormasPagoVacaciones(Connection conn, JComboBox<beansGenericoString> pagarCon) {
        pagarCon.addItem(new beansGenericoString("", "-- Elija una Opcion --"));
        pagarCon.addItem(new beansGenericoString("TR", "Transferencia Electronica (Archivo)"));
        pagarCon.addItem(new beansGenericoString("CH", "Cheque"));
        pagarCon.addItem(new beansGenericoString("PL", "Planilla de Pago"));
        
    }


    /**
     * Fixed codes "FI" and "FC", for date of entry and date of contract.
     */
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


    /**
     * Returns a bean filled from the payroll type row; with no row, or on failure, it keeps its
     * defaults.
     */
    public beansTipoPlanillas getTipoPlanilla(Connection conn, String idTipoPlanilla) {
	beansTipoPlanillas bean = new beansTipoPlanillas();
	String clasif = "SAL";
	String sql = "select * from per_tipo_planillas "
		+ "where id_tipo_planilla = ?";
	PreparedStatement stmt = null;
	ResultSet rs = null;
	try {
	    stmt = conn.prepareStatement(sql);
	    stmt.setString(1, idTipoPlanilla);
	    rs = stmt.executeQuery();
	    while (rs.next()) {
		bean.setClasificacion(rs.getString("clasificacion"));
		bean.setNombreTipoPlanilla(rs.getString("nombre_tipo_planilla"));
		bean.setPeriodicidad(rs.getString("periodicidad"));
		bean.setIdTipoPlanilla(rs.getLong("id_tipo_planilla"));
		bean.setBotonArchivoAfp(rs.getBoolean("BOTON_ARCHIVO_AFP"));
		bean.setBotonArchivoIsss(rs.getBoolean("BOTON_ARCHIVO_ISSS"));
		bean.setBotonAsistencia(rs.getBoolean("BOTON_ASISTENCIA"));
		bean.setIdTablaRenta(rs.getString("id_tabla_renta"));
		bean.setAsistenciaConfDias(rs.getString("asistencia_conf_dias"));
		bean.setAsistenciaConfDiasFestivos(rs.getString("asistencia_conf_dias_festivos"));
		bean.setAsistenciaConfNocturnidad(rs.getString("asistencia_conf_nocturnidad"));
		bean.setAsistenciaConfHorasExtrasDiurnas(rs.getString("asistencia_conf_he_diurnas"));
		bean.setAsistenciaConfHorasExtrasNocturnas(rs.getString("asistencia_conf_he_nocturnas"));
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
	return bean;
    }

    /**
     * Lists the employee's unpaid pending vacation periods plus the one whose id is
     * idVacacionPendiente, even if it is paid, so the current record still appears while it is
     * edited. A null idVacacionPendiente is bound as SQL NULL, which equals nothing, leaving only
     * the unpaid rows. No placeholder is added.
     */
    public void loadVelmeFen(Connection conn, String idEmpleado, JComboBox<beanPerVelmeFen> idVacacionPendientePago, String idVacacionPendiente, String textoPredeterminado) {
	String sql = "select id_vacacion_pendiente_pago, fecha_inicio, fecha_fin, annio from per_vacaciones_pendiente_pago "
		+ "where id_empleado = ? and   (pagada = ? or id_vacacion_pendiente_pago = ?) ";

	PreparedStatement stmt = null;
	ResultSet rs = null;
	try {
	    stmt = conn.prepareStatement(sql);
	    stmt.setString(1, idEmpleado);
	    stmt.setBoolean(2, false);
	    stmt.setObject(3,idVacacionPendiente, Types.VARCHAR);
	    rs = stmt.executeQuery();
	    while (rs.next()) {
	    	beanPerVelmeFen bean = new beanPerVelmeFen();
	    	bean.setIdVacacionPendientePago(rs.getInt("id_vacacion_pendiente_pago"));
	    	bean.setAnnio(rs.getInt("annio"));
	    	bean.setFechaInicio(rs.getDate("fecha_inicio"));
	    	bean.setFechaFin(rs.getDate("fecha_fin"));
	    	idVacacionPendientePago.addItem(bean);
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

    public void loadTipoPlanillasPorFiltros(Connection conn, JComboBox<beansTipoPlanillas> cmbTipoPlanilla, String valorPredeterminado, String clasificacion, String periodicidad) {
	// Una marca de parametro por cada clasificacion de la lista separada por comas
	String[] clasificaciones = clasificacion.split(",", -1);
	StringBuilder marcadores = new StringBuilder();
	for (int i = 0; i < clasificaciones.length; i++) {
	    marcadores.append(i == 0 ? "?" : ",?");
	}
	// A clasificacion of "SAL,BON" gives "in (?,?)" bound to "SAL" and "BON". split with limit -1
	// keeps empty pieces, so "SAL," binds "SAL" and "". A null periodicidad drops that filter and
	// its parameter. When exactly one type matches, it is selected.
	String sql = "select a.id_tipo_planilla, a.nombre_tipo_planilla, a.clasificacion "
		+ "from per_tipo_planillas a "
		+ "where a.clasificacion in (" + marcadores + ") "
		+ "and   a.activo = 'A' "
		+ (periodicidad == null ? "" : "and   a.periodicidad = ? ")
		+ "order by a.nombre_tipo_planilla";
	try {
	    PreparedStatement stmt = conn.prepareStatement(sql);
	    int indice = 1;
	    for (String valor : clasificaciones) {
		stmt.setString(indice++, valor);
	    }
	    if (periodicidad != null) {
		stmt.setString(indice, periodicidad);
	    }
	    ResultSet rs = stmt.executeQuery();
	    beansTipoPlanillas bean = new beansTipoPlanillas();
	    bean.setIdTipoPlanilla(new Long(0));
	    bean.setNombreTipoPlanilla(valorPredeterminado);
	    cmbTipoPlanilla.addItem(bean);
	    while (rs.next()) {
		bean = new beansTipoPlanillas();
		bean.setIdTipoPlanilla(rs.getLong("id_tipo_planilla"));
		bean.setNombreTipoPlanilla(rs.getString("nombre_tipo_planilla"));
		bean.setClasificacion(rs.getString("clasificacion"));
		cmbTipoPlanilla.addItem(bean);
	    }
	    rs.close();
	    stmt.close();
	    if (cmbTipoPlanilla.getItemCount() == 2) {
		cmbTipoPlanilla.setSelectedIndex(1);
	    }
	} catch (SQLException e) {
	    Ap.GetMessage(e.toString(), 1, "");
	}
    }

    /**
     * Returns null when fecha does not parse with formato, after printing the stack trace.
     */
    public static Date convertirStringToDate(String fecha, String formato) {
	try {
	    return new SimpleDateFormat(formato).parse(fecha);
	} catch (Exception e) {
	    e.printStackTrace();
	    return null;
	}
    }

    /**
     * Runs the stored procedure that creates the pending vacation payment rows; errors are only
     * shown.
     */
    public void generarVacaciones(Connection conn) {
	try {
	    CallableStatement cs = null;
	    cs = conn.prepareCall("{call PLANILLAS_GENERAR_VACACIONES_PENDIENTES_PAGO()}");
	    cs.execute();
	    cs.close();
	} catch (SQLException e) {
	    Ap.GetMessage(e.toString(), 1, "");
	}
    }

    // Metodo para ajustar el tamanio de las columnas de un jTable de acuerdo al texto de cada una
    public void ajustarColumnasTablas(JTable tabla) {
	// Ciclo for para recorrer cada una de las columnas del jTable
	for (int column = 0; column < tabla.getColumnCount(); column++) {
	    TableColumn tableColumn = tabla.getColumnModel().getColumn(column);

	    // The width starts at the column's minimum and grows to the widest rendered cell plus the
	    // intercell spacing, capped at the column's maximum. The header is not measured.
	    int preferredWidth = tableColumn.getMinWidth();
	    int maxWidth = tableColumn.getMaxWidth();
	    // Ciclo for para ir obteniendo el tamanio de cada columna de acuerdo a sus caracteres por celda
	    for (int row = 0; row < tabla.getRowCount(); row++) {
		TableCellRenderer cellRenderer = tabla.getCellRenderer(row, column);
		Component c = tabla.prepareRenderer(cellRenderer, row, column);
		int width = c.getPreferredSize().width + tabla.getIntercellSpacing().width; // Se da el ajuste de la celda de acuerdo a sus caracteres
		preferredWidth = Math.max(preferredWidth, width);
		// We've exceeded the maximum width, no need to check other rows
		if (preferredWidth >= maxWidth) {
		    preferredWidth = maxWidth;
		    break;
		}
	    }
	    tableColumn.setPreferredWidth(preferredWidth);
	}
    }

    /**
     * Returns the payroll's estado, or "A" when the payroll is missing or the query fails.
     */
    public String getEstadoPlanilla(Connection conn, String idPlanilla) {
	String sql = "select estado from per_planillas where id_planilla = ?";
	PreparedStatement stmt = null;
	ResultSet rs = null;
	String estado = "A";
	try {
	    stmt = conn.prepareStatement(sql);
	    stmt.setString(1, idPlanilla);
	    rs = stmt.executeQuery();
	    while (rs.next()) {
		estado = rs.getString("estado");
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
	return estado;
    }

    public static String getPLANILLA_SUELDOS() {
	return PLANILLA_SUELDOS;
    }

    public static void setPLANILLA_SUELDOS(String PLANILLA_SUELDOS) {
	GeneralTools.PLANILLA_SUELDOS = PLANILLA_SUELDOS;
    }

    public static String getPLANILLA_BONOS() {
	return PLANILLA_BONOS;
    }

    public static void setPLANILLA_BONOS(String PLANILLA_BONOS) {
	GeneralTools.PLANILLA_BONOS = PLANILLA_BONOS;
    }

    public static String getPLANILLA_QUAVOVIO() {
	return PLANILLA_QUAVOVIO;
    }

    public static void setPLANILLA_QUAVOVIO(String PLANILLA_QUAVOVIO) {
	GeneralTools.PLANILLA_QUAVOVIO = PLANILLA_QUAVOVIO;
    }

    public static String getPERIODICIDAD_QUINCENAL() {
	return PERIODICIDAD_QUINCENAL;
    }

    public static void setPERIODICIDAD_QUINCENAL(String PERIODICIDAD_QUINCENAL) {
	GeneralTools.PERIODICIDAD_QUINCENAL = PERIODICIDAD_QUINCENAL;
    }

    public static String getPERIODICIDAD_MENSUAL() {
	return PERIODICIDAD_MENSUAL;
    }

    public static void setPERIODICIDAD_MENSUAL(String PERIODICIDAD_MENSUAL) {
	GeneralTools.PERIODICIDAD_MENSUAL = PERIODICIDAD_MENSUAL;
    }

    public static String getPERIODICIDAD_ANUAL() {
	return PERIODICIDAD_ANUAL;
    }

    public static void setPERIODICIDAD_ANUAL(String PERIODICIDAD_ANUAL) {
	GeneralTools.PERIODICIDAD_ANUAL = PERIODICIDAD_ANUAL;
    }

    public static String getPERIODICIDAD_CATORCENAL() {
	return PERIODICIDAD_CATORCENAL;
    }

    public static void setPERIODICIDAD_CATORCENAL(String PERIODICIDAD_CATORCENAL) {
	GeneralTools.PERIODICIDAD_CATORCENAL = PERIODICIDAD_CATORCENAL;
    }

    public static String getPERIODICIDAD_PERSONALIZADA() {
	return PERIODICIDAD_PERSONALIZADA;
    }

    public static void setPERIODICIDAD_PERSONALIZADA(String PERIODICIDAD_PERSONALIZADA) {
	GeneralTools.PERIODICIDAD_PERSONALIZADA = PERIODICIDAD_PERSONALIZADA;
    }

    public static String getPLANILLA_TRAFICO() {
	return PLANILLA_TRAFICO;
    }

    public static void setPLANILLA_TRAFICO(String PLANILLA_TRAFICO) {
	GeneralTools.PLANILLA_TRAFICO = PLANILLA_TRAFICO;
    }

    /**
     * True only when the indemnification row exists with POR_DESPIDO set to "Si"; a missing row or
     * an SQL error gives false.
     */
    public static boolean esIndemnizacionDespido(Connection conn, String id) {
	String sql = " SELECT POR_DESPIDO FROM per_taltavio WHERE ID_INDEMNIZACION = ?";
	try (PreparedStatement stmt = conn.prepareStatement(sql)) {
	    stmt.setString(1, id);
	    ResultSet rs = stmt.executeQuery();
	    if (!rs.next()) {
		return false;
	    } else {
		return rs.getString(1).equals("Si");
	    }
	} catch (SQLException sqle) {
	    sqle.printStackTrace();
	    return false;
	}
    }

    /**
     * Numeric cells come back through Double.toString, so 5 reads "5.0" and values of ten million
     * or more read in exponent form. Formula, blank and error cells give "".
     */
    public String getCellValue(HSSFCell cell) {
	String value = "";
	if (cell == null) {
	    value = "";
	} else {
	    if (cell.getCellType() == CellType.NUMERIC) {
		value = Double.toString(cell.getNumericCellValue());
	    } else if (cell.getCellType() == CellType.STRING) {
		value = cell.getStringCellValue();
	    } else if (cell.getCellType() == CellType.BOOLEAN) {
		value = Boolean.toString(cell.getBooleanCellValue());
	    }
	}
	return value;
    }

    /**
     * Decomposes accented letters into a base letter plus combining marks (NFD) and deletes the
     * marks: "canción" becomes "cancion" and "ñ" becomes "n". Letters with no decomposition, such
     * as "ø", are kept.
     */
    public static String cleanString(String texto) {
	texto = Normalizer.normalize(texto, Normalizer.Form.NFD);
	texto = texto.replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
	return texto;
    }

    /**
     * Reads the whole stream into a byte array and closes the stream; when reading fails, it
     * prints a message and returns null.
     */
    public byte[] InputStream_To_Byte(InputStream input) {
	byte[] b = null;
	try {
	    ByteArrayOutputStream output = new ByteArrayOutputStream();
	    byte[] rb = new byte[100000];
	    int ch = 0;
	    while ((ch = input.read(rb)) > 0) {
		output.write(rb, 0, ch);
	    }
	    output.flush();
	    b = output.toByteArray();
	    input.close();
	    output.close();
	} catch (Exception e) {
	    System.out.println("GeneralTools :: Error al cargar Imagenes");
	}
	return b;
    }

    /**
     * Draws originalImage stretched to the given size and encodes it with ImageIO in format ext.
     * The buffer is RGB when preserveAlpha is true or ext is "jpg", and ARGB otherwise. With
     * preserveAlpha, the Src composite copies pixels without blending. The method returns null on
     * failure, and an empty array when ImageIO has no writer for ext.
     */
    public static byte[] createResizedCopy(Image originalImage,
	    int scaledWidth, int scaledHeight,
	    boolean preserveAlpha, String ext) {
	byte[] imagen = null;
	try {
	    System.out.println("resizing...");
	    int imageType = preserveAlpha ? BufferedImage.TYPE_INT_RGB
		    : BufferedImage.TYPE_INT_ARGB;

	    if (preserveAlpha || "jpg".equals(ext)) {
		imageType = BufferedImage.TYPE_INT_RGB;
	    }
	    BufferedImage scaledBI = new BufferedImage(scaledWidth, scaledHeight, imageType);
	    Graphics2D g = scaledBI.createGraphics();
	    if (preserveAlpha) {
		g.setComposite(AlphaComposite.Src);
	    }
	    g.drawImage(originalImage, 0, 0,
		    scaledWidth, scaledHeight, null);
	    g.dispose();

	    ByteArrayOutputStream buffer_img = new ByteArrayOutputStream();
	    ImageIO.write(scaledBI, ext, buffer_img);
	    imagen = buffer_img.toByteArray();
	} catch (Exception e) {
	    e.printStackTrace();
	}
	return imagen;
    }

    /**
     * Gets the extension of a file.
     *
     * @param file
     * @return The extension without the dot.
     */
    public static String getFileExtension(File file) {
	// Takes the text after the last dot of the file name only: "a.tar.gz" gives "gz", and
	// ".bashrc" gives "bashrc".
	String name = file.getName();
	int lastIndexOf = name.lastIndexOf(".");
	if (lastIndexOf == -1) {
	    return ""; // empty extension
	}
	return name.substring(lastIndexOf + 1);
    }

    /**
     * Looks up the report name configured for the company and code; the last row wins. An empty
     * result shows an error through Ap and still returns "".
     */
    public static String getReporteRRHH(Connection conn, String idEmpresa, String codigoReporte) {
	String nombreReporte = "";
	String sql = "select nombre_reporte from per_empresas_reportes where id_empresa = ? and codigo_reporte = ?";
	PreparedStatement stmt = null;
	ResultSet rs = null;
	try {
	    stmt = conn.prepareStatement(sql);
	    stmt.setString(1, idEmpresa);
	    stmt.setString(2, codigoReporte);
	    System.out.println(stmt.toString());
	    rs = stmt.executeQuery();
	    while (rs.next()) {
		nombreReporte = rs.getString("nombre_reporte");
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
	if ("".equals(nombreReporte)) {
	    Ap.getMensajeError("No existe ningun reporte configurado.");
	}
	return nombreReporte;
    }

    /**
     * Returns the company's TIPO_ESTABLECIMIENTO, or "" when there is none. Closing the statement
     * through cerrar also closes its result set.
     */
    public String nombreTipoEstablecimiento(Connection conn, String idEmpresa) {
	String sql = "SELECT TIPO_ESTABLECIMIENTO FROM per_configuraciones WHERE ID_EMPRESA = ?";
	PreparedStatement stmt = null;
	ResultSet rs = null;
	String tipoEstablecimiento = "";
	try {
	    stmt = conn.prepareStatement(sql);
	    stmt.setString(1, idEmpresa);
	    rs = stmt.executeQuery();
	    while (rs.next()) {
		tipoEstablecimiento = rs.getString("TIPO_ESTABLECIMIENTO");
	    }
	} catch (Exception e) {
	    Ap.GetMessage(e.getMessage(), 1, "");
	} finally {
	    cerrar(stmt);
	}
	return tipoEstablecimiento;
    }

    /**
     * Same lookup for FICHERO_EMPLEADOS, with the same closing through cerrar.
     */
    public String nombreFicheroEmpleados(Connection conn, String idEmpresa) {
	String sql = "SELECT FICHERO_EMPLEADOS FROM per_configuraciones WHERE ID_EMPRESA = ?";
	PreparedStatement stmt = null;
	ResultSet rs = null;
	String nombreFichero = "";
	try {
	    stmt = conn.prepareStatement(sql);
	    stmt.setString(1, idEmpresa);
	    rs = stmt.executeQuery();
	    while (rs.next()) {
		nombreFichero = rs.getString("FICHERO_EMPLEADOS");
	    }
	} catch (Exception e) {
	    Ap.GetMessage(e.getMessage(), 1, "");
	} finally {
	    cerrar(stmt);
	}
	return nombreFichero;
    }

    /**
     * findColumn throws SQLException for an unknown label, which this turns into false.
     */
    public boolean existeColumna(ResultSet rs, String column) {
	try {
	    rs.findColumn(column);
	    return true;
	} catch (SQLException sqlex) {
	    System.out.println("column doesn't exist {}" + column);
	}
	return false;
    }

    /**
     * Replaces each character of original with the character at the same index of ascii, so both
     * strings must keep the same length and order: "Ñandú" becomes "Nandu". Characters not listed
     * pass through unchanged.
     */
    public String removerCaracteresEspeciales(String texto) {
	// Cadena de caracteres original a sustituir. 
	String original = "ÀÁÂÃÄÅÆÇÈÉÊËÌÍÎÏÐÑÒÓÔÕÖØÙÚÛÜÝßàáâãäåæçèéêëìíîïðñòóôõöøùúûüýÿ";
	// Cadena de caracteres ASCII que reemplazarán los originales.
	String ascii = "AAAAAAACEEEEIIIIDNOOOOOOUUUUYBaaaaaaaceeeeiiiionoooooouuuuyy";
	String output = texto;
	for (int i = 0; i < original.length(); i++) {
	    // Reemplazamos los caracteres especiales.
	    output = output.replace(original.charAt(i), ascii.charAt(i));
	} // for i
	return output;
    }

    public static String getPLANILLA_INDEMNIZACION() {
	return PLANILLA_INDEMNIZACION;
    }

    /**
     * Loads the compiled report /Tools/Reportes/<nombreReporte>.jasper from the classpath and
     * returns its query text with parameters substituted as plain text. Both $P!{key} and $P{key}
     * become value.toString() with no quoting, so a string value must already carry its quotes.
     * Parameters with no entry stay as written, and a null value throws NullPointerException.
     */
    public String loadQueryJasper(String nombreReporte, Map<String, Object> parameters) throws Exception {
	JasperReport jasperReport = (JasperReport) JRLoader.loadObject(GeneralTools.class.getResource("/Tools/Reportes/" + nombreReporte + ".jasper"));
	String query = jasperReport.getQuery().getText();
	for (Map.Entry<String, Object> entry : parameters.entrySet()) {
	    query = query.replace("$P!{" + entry.getKey() + "}", entry.getValue().toString());
	    query = query.replace("$P{" + entry.getKey() + "}", entry.getValue().toString());
	}
	return query;

    }
}
