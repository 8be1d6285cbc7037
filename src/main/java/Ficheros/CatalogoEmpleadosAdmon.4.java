package Ficheros;

import EllaVex.beanTaldeVoCamposConfig;
import EllaVex.beanTaldeVoEducacion;
import EllaVex.beanTaldeVoExpLaboral;
import EllaVex.beanTaldeVoFamiliares;
import EllaVex.beanTaldeVoHorarios;
import EllaVex.beanTaldeVoIdiomas;
import EllaVex.beanTaldeVoReferencias;
import EllaVex.beansGenericoString;
import Tools.CustomTableCellEditor;
import Tools.CustomTableCellRenderer;
import Tools.GeneralTools;
import java.awt.Font;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

/**
 * Employee catalog window. It keeps one list per detail table, and all queries go through conn.
 */
public class CatalogoEmpleadosAdmon extends JFrame {

    private JTable jTable1 = new JTable();
    private Connection conn = null;
    private JTextField Campo1 = new JTextField();
    private JTextField CodigoBusqueda = new JTextField();
    private JTextField ApellidosBusqueda = new JTextField();
    private Vector idCargo = new Vector();

    private JComboBox nombreDepartamentoBusqueda = new JComboBox();
    private JComboBox estadoBusqueda = new JComboBox();
    private JComboBox nombreCargoBusqueda = new JComboBox();
    private JComboBox nombreSucursalBusqueda = new JComboBox();

    public ArrayList<beanTaldeVoEducacion> columnsTaldeVoEducacion = new ArrayList<beanTaldeVoEducacion>();
    public ArrayList<beanTaldeVoExpLaboral> columnsTaldeVoExpLaboral = new ArrayList<beanTaldeVoExpLaboral>();
    public ArrayList<beanTaldeVoFamiliares> columnsTaldeVoFamiliares = new ArrayList<beanTaldeVoFamiliares>();
    public ArrayList<beanTaldeVoIdiomas> columnsTaldeVoIdiomas = new ArrayList<beanTaldeVoIdiomas>();
    public ArrayList<beanTaldeVoReferencias> columnsTaldeVoReferencias = new ArrayList<beanTaldeVoReferencias>();
    public ArrayList<beanTaldeVoHorarios> columnsTaldeVoHorarios = new ArrayList<beanTaldeVoHorarios>();

    ArrayList<beanTaldeVoCamposConfig> columnsCamposExtras = new ArrayList<beanTaldeVoCamposConfig>();
    ArrayList<beansGenericoString> columns = new ArrayList<beansGenericoString>();

    /**
     * Rebuilds the employee search list from the filter controls. conn must be set first: a null
     * connection throws NullPointerException, which this method does not catch.
     */
    public void LoadTable() {
        try {
            // Texto escrito por el usuario se pasa como parámetro
            ArrayList<String> params = new ArrayList<String>();
            // Index 0 of estadoBusqueda means no filter. Any other index is used directly as the
            // ACTIVO value, so index 1 gives "AND ACTIVO = 1". Every added clause ends in a space
            // so the next one can be appended.
            String sql = "select id_empleado,apellidos_empleado,nombre_empleado from per_empleados_admon where id_empleado <> '000' and   id_empresa = " + GeneralTools.getIdEmpresa() + " "
                    + (estadoBusqueda.getSelectedIndex() == 0 ? "" : "AND ACTIVO = " + estadoBusqueda.getSelectedIndex() + " ");
            if (CodigoBusqueda.getText().length() > 0) {
                sql += "AND ID_EMPLEADO LIKE ? ";
                params.add("%" + CodigoBusqueda.getText() + "%");
            }
            if (ApellidosBusqueda.getText().length() > 0) {
                sql += "AND APELLIDOS_EMPLEADO LIKE ? ";
                params.add("%" + ApellidosBusqueda.getText() + "%");
            }
            if (nombreDepartamentoBusqueda.getSelectedIndex() > 0) {
                sql += "AND ID_CLASE_EMPLEADO = " + ((beansGenericoString) nombreDepartamentoBusqueda.getSelectedItem()).getId() + " "; 
            }
            if (nombreCargoBusqueda.getSelectedIndex() > 0) {
                // idCargo is read at the combo's selected index, so it must stay aligned one to
                // one with nombreCargoBusqueda's items, including the entry at index 0.
                sql += "AND ID_CARGO = " + (idCargo.elementAt(nombreCargoBusqueda.getSelectedIndex())) + " ";
            }
            if (nombreSucursalBusqueda.getSelectedIndex() > 0) {
                sql += "AND ID_SUCURSAL = " + ((beansGenericoString) nombreSucursalBusqueda.getSelectedItem()).getId() + " ";
            }
            sql += "ORDER BY APELLIDOS_EMPLEADO ASC";
            PreparedStatement stmt = conn.prepareStatement(sql);
            // Parameters are added in the same order their placeholders are appended, and JDBC
            // numbers them from 1. Code before this point must keep that order.
            for (int i = 0; i < params.size(); i++) {
                stmt.setString(i + 1, params.get(i));
            }
            ResultSet rs = stmt.executeQuery();
            // The list is cleared only after the query succeeds. If executeQuery throws, the
            // previous rows stay and the table is not rebound.
            columns.clear();
            while (rs.next()) {
                // The second column shows "<apellidos>, <nombre>". A null surname or name shows as
                // the text "null".
                columns.add(new beansGenericoString(rs.getString("ID_EMPLEADO"), rs.getString("APELLIDOS_EMPLEADO") + ", " + rs.getString("NOMBRE_EMPLEADO")));
            }
            rs.close();
            stmt.close();
            jTable1.setModel(dataModel);
            // Widths are set after setModel, because setModel recreates the columns with default
            // widths.
            jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(80);
            jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(265);
            System.out.println(jTable1.getColumn(jTable1.getColumnName(1)).getPreferredWidth());
            jTable1.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
            jTable1.setAutoCreateRowSorter(true);
            jTable1.clearSelection();
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    /**
     * The per-employee loaders below take the employee id from Campo1. Each one clears and refills
     * its own list, and the refresh call runs only when no SQLException was thrown. If an
     * exception is thrown while rows are being read, the list is left partly filled.
     */
    public void LoadTableTaldeVoEducacion() {
        try {
            // The inner join leaves out education rows whose level has no match in
            // per_niveles_educativos.
            String sql = "select a.ID_EMPLEADO_EDUCACION,a.ID_EMPLEADO,a.NOMBRE_INSTITUCION,a.ID_NIVEL_EDUCATIVO,a.FINALIZADO,a.ANO_FINALIZACION, b.nombre_nivel_educativo from per_empleados_admon_educacion a, per_niveles_educativos b where a.id_nivel_educativo = b.id_nivel_educativo and   a.ID_EMPLEADO = ? ;";
            System.out.println(sql);
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo1.getText());
            ResultSet rs = stmt.executeQuery();
            columnsTaldeVoEducacion.clear();
            while (rs.next()) {
                beanTaldeVoEducacion bean = new beanTaldeVoEducacion();
                bean.setIdEmpleadoEducacion(rs.getInt("ID_EMPLEADO_EDUCACION"));
                bean.setIdEmpleado(rs.getString("ID_EMPLEADO"));
                bean.setNombreInstitucion(rs.getString("NOMBRE_INSTITUCION"));
                bean.setIdNivelEducativo(rs.getInt("ID_NIVEL_EDUCATIVO"));
                bean.setFinalizado(rs.getString("FINALIZADO"));
                // A NULL ANO_FINALIZACION comes back from getInt as 0.
                bean.setAnoFinalizacion(rs.getInt("ANO_FINALIZACION"));
                bean.setNombreNivelEducativo(rs.getString("nombre_nivel_educativo"));

                columnsTaldeVoEducacion.add(bean);
            }
            rs.close();
            stmt.close();
            fireTableTaldeVoEducacion();
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    public void LoadTableTaldeVoExpLaboral() {
        try {
            // Only 'P' maps to Publica. Any other TIPO, including NULL, is shown as Privada.
            String sql = "select a.ID_EMPLEADO_LABORAL,a.ID_EMPLEADO,a.NOMBRE_EMPRESA,a.TIPO,a.FECHA_INICIO,a.FECHA_FIN, " +
                    "      case a.tipo when 'P' then 'Publica' else 'Privada' end as nombre_tipo " +
                    "from per_empleados_admon_exp_laboral a " +
                    "where      " +
                    " a.ID_EMPLEADO = ?; ";

            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo1.getText());
            ResultSet rs = stmt.executeQuery();
            columnsTaldeVoExpLaboral.clear();
            while (rs.next()) {
                beanTaldeVoExpLaboral bean = new beanTaldeVoExpLaboral();
                bean.setIdEmpleadoLaboral(rs.getInt("ID_EMPLEADO_LABORAL"));
                bean.setIdEmpleado(rs.getString("ID_EMPLEADO"));
                bean.setNombreEmpresa(rs.getString("NOMBRE_EMPRESA"));
                bean.setTipo(rs.getString("TIPO"));
                bean.setFechaInicio(rs.getString("FECHA_INICIO"));
                bean.setFechaFin(rs.getString("FECHA_FIN"));
                bean.setNombreTipo(rs.getString("nombre_tipo"));

                columnsTaldeVoExpLaboral.add(bean);
            }
            rs.close();
            stmt.close();
            fireTableTaldeVoExpLaboral();
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    public void LoadTableTaldeVoFamiliares() {
        try {
            // The inner join leaves out relatives whose parentesco has no match in
            // per_parentescos.
            String sql = "select a.ID_EMPLEADO_FAMILIAR,a.ID_EMPLEADO,a.NOMBRE,a.ID_PARENTESCO,a.FECHA_NACIMIENTO,a.SEXO,a.DEPENDIENTE,a.FALLECIDO," +
                    "b.nombre_parentesco from per_empleados_admon_familiares a, per_parentescos b where a.id_parentesco = b.id_parentesco and   a.ID_EMPLEADO = ? ;";

            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo1.getText());
            ResultSet rs = stmt.executeQuery();
            columnsTaldeVoFamiliares.clear();
            while (rs.next()) {
                beanTaldeVoFamiliares bean = new beanTaldeVoFamiliares();
                bean.setIdEmpleadoFamiliar(rs.getInt("ID_EMPLEADO_FAMILIAR"));
                bean.setIdEmpleado(rs.getString("ID_EMPLEADO"));
                bean.setNombre(rs.getString("NOMBRE"));
                bean.setIdParentesco(rs.getInt("ID_PARENTESCO"));
                bean.setFechaNacimiento(rs.getString("FECHA_NACIMIENTO"));
                bean.setSexo(rs.getString("SEXO"));
                bean.setNombreParentesco(rs.getString("nombre_parentesco"));
                bean.setDependiente(rs.getString("DEPENDIENTE"));
                bean.setFallecido(rs.getString("FALLECIDO"));

                columnsTaldeVoFamiliares.add(bean);
            }
            rs.close();
            stmt.close();
            fireTableTaldeVoFamiliares();
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    public void LoadTableTaldeVoHorarios() {
        try {
            // In MySQL, CONCAT returns NULL if any part is NULL. Parts "Turno", 8, AM, 5, PM give
            // "Turno(8 AM - 5 PM )". Only schedules whose employee exists in per_empleados_admon
            // are returned.
            String sql = "select a.id_horario_empleado, a.id_horario, a.id_empleado, concat(b.nombre_horario,'(',b.hora_inicio, ' ', b.periodo_inicio, ' - ', b.hora_fin, ' ', b.periodo_fin, ' )' ) as nombre_horario, "
                    + "c.nombre_empleado from per_empleados_horarios a, per_horarios b, per_empleados_admon c where a.id_horario = b.id_horario and a.ID_EMPLEADO = c.ID_EMPLEADO  and a.ID_EMPLEADO = ? ;";

            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo1.getText());
            ResultSet rs = stmt.executeQuery();
            System.out.println(sql);
            columnsTaldeVoHorarios.clear();
            while (rs.next()) {
                beanTaldeVoHorarios bean = new beanTaldeVoHorarios();
                bean.setIdEmpleadoHorario(rs.getInt("ID_HORARIO_EMPLEADO"));
                bean.setIdEmpleado(rs.getString("ID_EMPLEADO"));
                bean.setIdHorario(rs.getInt("ID_HORARIO"));
                bean.setNombreHorario(rs.getString("NOMBRE_HORARIO"));
                bean.setNombreEmpleado(rs.getString("NOMBRE_EMPLEADO"));

                columnsTaldeVoHorarios.add(bean);
            }
            rs.close();
            stmt.close();
            fireTableTaldeVoHorarios();
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    public void LoadTableTaldeVoIdiomas() {
        try {
            String sql = "select a.ID_EMPLEADO_IDIOMA,a.ID_EMPLEADO,a.ID_IDIOMA,b.nombre_idioma, " +
                    "      a.habla, a.lee, a.escribe, a.traduce, " +
                    "       case a.HABLA when 'B' THEN 'Basico' when 'I' then 'Intermedio' ELSE 'Avanzado' END AS HABLA_DESCRIPCION, " +
                    "      case a.LEE when 'B' THEN 'Basico' when 'I' then 'Intermedio' ELSE 'Avanzado' END AS LEE_DESCRIPCION, " +
                    "      case a.ESCRIBE when 'B' THEN 'Basico' when 'I' then 'Intermedio' ELSE 'Avanzado' END AS ESCRIBE_DESCRIPCION, " +
                    "      case a.TRADUCE when 'B' THEN 'Basico' when 'I' then 'Intermedio' ELSE 'Avanzado' END AS TRADUCE_DESCRIPCION " +
                    "from per_empleados_admon_idiomas a, per_idiomas b " +
                    "where a.id_idioma = b.id_idioma and   " +
                    "a.ID_EMPLEADO = ? ";

            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo1.getText());
            ResultSet rs = stmt.executeQuery();
            columnsTaldeVoIdiomas.clear();
            while (rs.next()) {
                beanTaldeVoIdiomas bean = new beanTaldeVoIdiomas();
                bean.setIdEmpleadoIdioma(rs.getInt("ID_EMPLEADO_IDIOMA"));
                bean.setIdEmpleado(rs.getString("ID_EMPLEADO"));
                bean.setIdIdioma(rs.getInt("ID_IDIOMA"));
                bean.setHabla(rs.getString("HABLA"));
                bean.setLee(rs.getString("LEE"));
                bean.setEscribe(rs.getString("ESCRIBE"));
                bean.setTraduce(rs.getString("TRADUCE"));
                bean.setHablaDelegate(rs.getString("HABLA_DESCRIPCION"));
                bean.setLeeDelegate(rs.getString("LEE_DESCRIPCION"));
                bean.setEscribeDelegate(rs.getString("ESCRIBE_DESCRIPCION"));
                bean.setTraduceDelegate(rs.getString("TRADUCE_DESCRIPCION"));
                bean.setNombreIdioma(rs.getString("nombre_idioma"));

                columnsTaldeVoIdiomas.add(bean);
            }
            rs.close();
            stmt.close();
            fireTableTaldeVoIdiomas();
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    public void LoadTableTaldeVoReferencias() {
        try {
            String sql = "select a.ID_EMPLEADO_REFERENCIA,a.ID_EMPLEADO,a.TIPO_REFERENCIA,a.NOMBRE,a.TELEFONO " +
                    "from per_empleados_admon_referencias a where      " +
                    " a.ID_EMPLEADO = ? ";
            
            PreparedStatement stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo1.getText());
            ResultSet rs = stmt.executeQuery();
            columnsTaldeVoReferencias.clear();
            while (rs.next()) {
                beanTaldeVoReferencias bean = new beanTaldeVoReferencias();
                bean.setIdEmpleadoReferencia(rs.getInt("ID_EMPLEADO_REFERENCIA"));
                bean.setIdEmpleado(rs.getString("ID_EMPLEADO"));
                bean.setTipoReferencia(rs.getString("TIPO_REFERENCIA"));
                bean.setNombre(rs.getString("NOMBRE"));
                bean.setTelefono(rs.getString("TELEFONO"));
                columnsTaldeVoReferencias.add(bean);
            }
            rs.close();
            stmt.close();
            fireTableTaldeVoReferencias();
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

    /**
     * Fills the list passed in, not the field of the same name, which the parameter shadows. The
     * same list object is handed to the cell editor and renderer below.
     */
    public void loadCamposExtras(ArrayList<beanTaldeVoCamposConfig> columnsCamposExtras, JTable jTableCamposExtras,
            TableModel dataModelCamposExtras, String idEmpleado) {
        try {

            // The first branch returns the fields this employee already has a stored value for.
            // The second returns configured fields with no stored row yet, as empty values: null
            // for type F and '' for the rest. Only the second branch filters by company, and the
            // ORDER BY on ORDEN sorts the combined result.
            String sql = "select a.id_empleado_admon_campo_config, b.ID_EMPLEADO_ADMON_CAMPO, a.NOMBRE_DEL_CAMPO, "
                    + "       a.TIPO_DE_CAMPO,a.OBLIGATORIO,a.ORDEN, b.valor_del_campo, a.valores_posibles "
                    + "from per_empleados_admon_campos_config a, per_empleados_admon_campos b "
                    + "where a.id_empleado_admon_campo_config = b.id_empleado_admon_campo_config and   b.id_empleado = ? "
                    + "union all "
                    + "select a.id_empleado_admon_campo_config, null as ID_EMPLEADO_ADMON_CAMPO, a.NOMBRE_DEL_CAMPO, "
                    + "       a.TIPO_DE_CAMPO, a.OBLIGATORIO, a.ORDEN, if(a.tipo_de_campo='F',null,'') as valor_del_campo, a.valores_posibles "
                    + "from per_empleados_admon_campos_config a "
                    + "where a.id_empresa = " + GeneralTools.getIdEmpresa() + " "
                    + "and   a.id_empleado_admon_campo_config not in (select c.id_empleado_admon_campo_config from per_empleados_admon_campos c where c.id_empleado = ?)"
                    + "order by orden";
            System.out.println(sql);

            PreparedStatement stmt = conn.prepareStatement(sql);
            // Both placeholders take the same employee id, once for the stored values and once for
            // the NOT IN subquery.
            stmt.setString(1, idEmpleado);
            stmt.setString(2, idEmpleado);
            ResultSet rs = stmt.executeQuery();

            columnsCamposExtras.clear();
            while (rs.next()) {
                beanTaldeVoCamposConfig bean = new beanTaldeVoCamposConfig();
                // Fields from the second branch have a NULL ID_EMPLEADO_ADMON_CAMPO, which getInt
                // returns as 0. So 0 marks a field that has no stored row for this employee.
                bean.setIdEmpleadoAdmonCampo(rs.getInt("ID_EMPLEADO_ADMON_CAMPO"));
                bean.setIdEmpleadoAdmonCampoConfig(rs.getInt("ID_EMPLEADO_ADMON_CAMPO_CONFIG"));
                bean.setNombreDelCampo(rs.getString("NOMBRE_DEL_CAMPO"));
                bean.setTipoDeCampo(rs.getString("TIPO_DE_CAMPO"));
                bean.setObligatorio(rs.getBoolean("OBLIGATORIO"));
                bean.setOrden(rs.getInt("ORDEN"));
                bean.setValoresPosibles(rs.getString("valores_posibles"));
                if (rs.getString("valor_del_campo") == null) {
                    bean.setValor(null);
                } else {
                    // Stored values are converted by field type: T and C stay strings, F becomes a
                    // date, and any other type is read as a double. A null value stays null
                    // whatever the type, so the editor and renderer must accept null in every kind
                    // of cell.
                    bean.setValor((bean.getTipoDeCampo().equals("T") || bean.getTipoDeCampo().equals("C") ? rs.getString("valor_del_campo") : (bean.getTipoDeCampo().equals("F") ? rs.getDate("valor_del_campo") : rs.getDouble("valor_del_campo"))));
                }
                columnsCamposExtras.add(bean);
            }
            rs.close();
            stmt.close();

            jTableCamposExtras.setModel(dataModelCamposExtras);

            // The editor and renderer are set after setModel, because setModel rebuilds the
            // table's columns and drops any editor or renderer set earlier.
            jTableCamposExtras.getColumn(jTableCamposExtras.getColumnName(1)).setCellEditor(new CustomTableCellEditor(columnsCamposExtras));
            jTableCamposExtras.getColumn(jTableCamposExtras.getColumnName(1)).setCellRenderer(new CustomTableCellRenderer(columnsCamposExtras));
            jTableCamposExtras.setRowHeight(20);
            jTableCamposExtras.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
            jTableCamposExtras.setAutoCreateRowSorter(true);
            jTableCamposExtras.clearSelection();
        } catch (SQLException e) {
            System.out.println(e);
        }
    }

}
