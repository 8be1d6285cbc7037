package Tools;
import EllaVex.beanPerVelmeFen;
import EllaVex.beansTipoPlanillas;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.poi.hssf.usermodel.HSSFCell;

public class GeneralTools {

    private static ApplicationMessages Ap = new ApplicationMessages();

    private static String PLANILLA_SUELDOS = "SAL",
	    PLANILLA_BONOS = "BON",
	    PLANILLA_QUAVOVIO = "AGU",
	    PLANILLA_TRAFICO = "TRA",
	    PLANILLA_INDEMNIZACION = "IMZ",
	    PERIODICIDAD_QUINCENAL = "QUI",
	    PERIODICIDAD_MENSUAL = "MEN",
	    PERIODICIDAD_ANUAL = "ANU",
	    PERIODICIDAD_CATORCENAL = "CAT",
	    PERIODICIDAD_PERSONALIZADA = "PER";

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

    public void loadVelmeFen(Connection conn, String idEmpleado, JComboBox<beanPerVelmeFen> idVacacionPendientePago, String idVacacionPendiente, String textoPredeterminado) {
	String sql = "select id_vacacion_pendiente_pago, fecha_inicio, fecha_fin, annio from per_vacaciones_pendiente_pago "
		+ "where id_empleado = ? and   (pagada = ? or id_vacacion_pendiente_pago = ?) ";

	PreparedStatement stmt = null;
	ResultSet rs = null;
	try {
	    stmt = conn.prepareStatement(sql);
	    stmt.setString(1, idEmpleado);
	    stmt.setObject(2,idVacacionPendiente, Types.VARCHAR);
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

    public static Date convertirStringToDate(String fecha, String formato) {
	try {
	    Date date = new SimpleDateFormat(formato).parse(fecha);
	    return date;
	} catch (Exception e) {
	    e.printStackTrace();
	    return null;
	}
    }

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

    public static boolean esIndemnizacionDespido(Connection conn, String id) {
	String sql = " SELECT POR_DESPIDO FROM per_taltavio WHERE ID_INDEMNIZACION = ?";
	try {
	    PreparedStatement stmt = conn.prepareStatement(sql);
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

    public String getCellValue(HSSFCell cell) {
	String value = "";
	if (cell == null) {
	    value = "";
	} else {
	    if (cell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC) {
		value = Double.toString(cell.getNumericCellValue());
	    } else if (cell.getCellType() == HSSFCell.CELL_TYPE_STRING) {
		value = cell.getStringCellValue();
	    } else if (cell.getCellType() == HSSFCell.CELL_TYPE_BOOLEAN) {
		value = Boolean.toString(cell.getBooleanCellValue());
	    }
	}
	return value;
    }

    public static String cleanString(String texto) {
	texto = Normalizer.normalize(texto, Normalizer.Form.NFD);
	texto = texto.replaceAll("[\\p{InCombiningDiacriticalMarks}]", "");
	return texto;
    }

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
	String name = file.getName();
	int lastIndexOf = name.lastIndexOf(".");
	if (lastIndexOf == -1) {
	    return ""; // empty extension
	}
	return name.substring(lastIndexOf + 1);
    }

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
	}
	return tipoEstablecimiento;
    }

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
	}
	return nombreFichero;
    }

    public boolean existeColumna(ResultSet rs, String column) {
	try {
	    rs.findColumn(column);
	    return true;
	} catch (SQLException sqlex) {
	    System.out.println("column doesn't exist {}" + column);
	}
	return false;
    }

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
