package Ficheros;
import EllaVex.beanTaldeVoCamposConfig;
import EllaVex.beanTaldeVoEducacion;
import EllaVex.beanTaldeVoExpLaboral;
import EllaVex.beanTaldeVoFamiliares;
import EllaVex.beanTaldeVoIdiomas;
import EllaVex.beanTaldeVoReferencias;
import EllaVex.beansGenericoString;
import Tools.CustomTableCellEditor;
import Tools.CustomTableCellRenderer;
import Tools.GeneralTools;

import java.awt.Color;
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
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

@SuppressWarnings("serial")
public class CatalogoEmpleadosAdmonIeproes extends JFrame {

    private JTable jTable1 = new JTable();
    private java.sql.Connection conn = null;
    private javax.swing.JTextField Campo1 = new JTextField();
    private javax.swing.JTextField CodigoBusqueda = new JTextField();
    private javax.swing.JTextField ApellidosBusqueda = new JTextField();
    /**
     * Ids of the positions, one per entry of nombreCargoBusqueda, at the same index.
     */
    private java.util.Vector idCargo = new Vector();
    private javax.swing.JComboBox nombreDepartamentoBusqueda = new JComboBox();
    private javax.swing.JComboBox estadoBusqueda = new JComboBox();
    private javax.swing.JComboBox nombreCargoBusqueda = new JComboBox();
    private javax.swing.JComboBox nombreSucursalBusqueda = new JComboBox();
    private javax.swing.JTable jTableDependientes = new JTable();
    private javax.swing.JTable jTableExperienciaLaboral = new JTable();
    private javax.swing.JTable jTableEducacion = new JTable();
    /**
     * These lists back the detail table models. Each load method clears and refills its list.
     */
    public ArrayList<beanTaldeVoEducacion> columnsTaldeVoEducacion = new ArrayList<beanTaldeVoEducacion>();
    public ArrayList<beanTaldeVoExpLaboral> columnsTaldeVoExpLaboral = new ArrayList<beanTaldeVoExpLaboral>();
    public ArrayList<beanTaldeVoFamiliares> columnsTaldeVoFamiliares = new ArrayList<beanTaldeVoFamiliares>();
    public ArrayList<beanTaldeVoIdiomas> columnsTaldeVoIdiomas = new ArrayList<beanTaldeVoIdiomas>();
    public ArrayList<beanTaldeVoReferencias> columnsTaldeVoReferencias = new ArrayList<beanTaldeVoReferencias>();
    ArrayList<beanTaldeVoCamposConfig> columnsCamposExtras = new ArrayList<beanTaldeVoCamposConfig>();
    /**
     * Rows shown in jTable1, as pairs of (employee id, "surname, name").
     */
    ArrayList<beansGenericoString> columns = new ArrayList<beansGenericoString>();

    public void LoadTable() {
        try {
            String sql;
            ResultSet rs;
            // Search texts typed by the user, bound as parameters in order
            ArrayList<String> parametros = new ArrayList<String>();
            // Base filter: employee '000' is always excluded and rows are limited to the current
            // company. Index 0 of the status combo means "any status"; any other index is used
            // directly as the ACTIVO value, so index 2 filters ACTIVO = 2.
            sql = "select id_empleado,apellidos_empleado,nombre_empleado from per_empleados_admon where id_empleado <> '000' and "
                    + "  id_empresa = " + GeneralTools.getIdEmpresa() + " "
                    + ((estadoBusqueda.getSelectedIndex() == 0) ? "" : "AND ACTIVO = " + estadoBusqueda.getSelectedIndex() + " ");

            if (CodigoBusqueda.getText().length() > 0) {
                sql = sql + "AND ID_EMPLEADO LIKE ? ";
                // Wildcards on both sides make this a substring match: typing "12" matches "0120"
                // as well as "1200".
                parametros.add("%" + CodigoBusqueda.getText() + "%");
            }

            if (ApellidosBusqueda.getText().length() > 0) {
                sql = sql + "AND APELLIDOS_EMPLEADO LIKE ? ";
                parametros.add("%" + ApellidosBusqueda.getText() + "%");
            }

            // Index 0 means "no filter"; other items must be beansGenericoString, since their id
            // is put into the SQL.
            if (nombreDepartamentoBusqueda.getSelectedIndex() > 0) {
                sql = sql + "AND ID_CLASE_EMPLEADO = " + ((beansGenericoString) nombreDepartamentoBusqueda.getSelectedItem()).getId() + " ";
            }

            if (nombreCargoBusqueda.getSelectedIndex() > 0) {
                // idCargo must stay index-aligned with the items of nombreCargoBusqueda. Element 0
                // is never read here because index 0 means "any position".
                sql = sql + "AND ID_CARGO = " + idCargo.elementAt(nombreCargoBusqueda.getSelectedIndex()) + " ";
            }

            if (nombreSucursalBusqueda.getSelectedIndex() > 0) {
                sql = sql + "AND ID_SUCURSAL = " + ((beansGenericoString) nombreSucursalBusqueda.getSelectedItem()).getId() + " ";
            }

            // ORDER BY must stay last, after every optional AND clause.
            sql = sql + "ORDER BY APELLIDOS_EMPLEADO ASC";

            System.out.println(sql);
            PreparedStatement stmt = conn.prepareStatement(sql);
            // Placeholders are appended in the same order their values go into parametros, so
            // position i in the list binds to JDBC index i + 1. Reordering the two text filters
            // means reordering both the SQL and the add calls together.
            for (int i = 0; i < parametros.size(); i++) {
                stmt.setString(i + 1, parametros.get(i));
            }
            rs = stmt.executeQuery();

            // Cleared only after the query succeeds, so a failing search leaves the previous rows
            // in place. Clearing also keeps a new search from adding to the old results.
            columns.clear();

            while (rs.next()) {
                // Second column text is "surname, name", e.g. "A" and "B" give "A, B". A null name
                // shows as the text "null" because of string concatenation.
                columns.add(new beansGenericoString(rs.getString("ID_EMPLEADO"), rs.getString("APELLIDOS_EMPLEADO") + ", " + rs.getString("NOMBRE_EMPLEADO")));
            }

            rs.close();
            stmt.close();

            // setModel rebuilds the table's columns, so the widths below have to be reapplied
            // after every load.
            jTable1.setModel(dataModel);
            jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(80);
            jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(265);
            System.out.println(this.jTable1.getColumn(jTable1.getColumnName(1)).getPreferredWidth());
            jTable1.setFont(new Font("Tahoma", 0, 13));
            jTable1.setAutoCreateRowSorter(true);
            jTable1.clearSelection();

        } catch (java.sql.SQLException e) {
            System.out.println(e);
        }
    }

    public void LoadTableTaldeVoEducacion() {
        try {
            PreparedStatement stmt;
            ResultSet rs;
            String sql;

            // Inner join with the education-level catalogue: a record whose level has no matching
            // row in per_niveles_educativos is not listed.
            sql = "select a.ID_EMPLEADO_EDUCACION,a.ID_EMPLEADO,a.NOMBRE_INSTITUCION,a.ID_NIVEL_EDUCATIVO,a.FINALIZADO,a.ANO_FINALIZACION, b.nombre_nivel_educativo from per_empleados_admon_educacion a, per_niveles_educativos b where a.id_nivel_educativo = b.id_nivel_educativo and   a.ID_EMPLEADO = ? ;";
            System.out.println(sql);

            stmt = conn.prepareStatement(sql);
            // Campo1 holds the id of the employee being shown. All detail loaders bind its text as
            // the only parameter.
            stmt.setString(1, Campo1.getText());
            rs = stmt.executeQuery();

            // The list is refilled from scratch, then the fire method reattaches the model so the
            // table shows the new rows.
            this.columnsTaldeVoEducacion.clear();

            while (rs.next()) {
                beanTaldeVoEducacion bean = new beanTaldeVoEducacion();

                bean.setIdEmpleadoEducacion(rs.getInt("ID_EMPLEADO_EDUCACION"));
                bean.setIdEmpleado(rs.getString("ID_EMPLEADO"));
                bean.setNombreInstitucion(rs.getString("NOMBRE_INSTITUCION"));
                bean.setIdNivelEducativo(rs.getInt("ID_NIVEL_EDUCATIVO"));
                bean.setFinalizado(rs.getString("FINALIZADO"));
                bean.setAnoFinalizacion(rs.getInt("ANO_FINALIZACION"));
                bean.setNombreNivelEducativo(rs.getString("nombre_nivel_educativo"));

                columnsTaldeVoEducacion.add(bean);

            }

            rs.close();
            stmt.close();
            fireTableTaldeVoEducacion();
        } catch (java.sql.SQLException e) {
            System.out.println(e);
        }
    }

    public void LoadTableTaldeVoExpLaboral() {
        try {
            PreparedStatement stmt;
            ResultSet rs;
            String sql;

            // Type 'P' is shown as "Publica". Any other value, NULL included, is shown as
            // "Privada".
            sql = "select a.ID_EMPLEADO_LABORAL,a.ID_EMPLEADO,a.NOMBRE_EMPRESA,a.TIPO,a.FECHA_INICIO,a.FECHA_FIN, "
                    + "      case a.tipo when 'P' then 'Publica' else 'Privada' end as nombre_tipo "
                    + "from per_empleados_admon_exp_laboral a where "
                    + "      a.ID_EMPLEADO = ?; ";

            stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo1.getText());
            rs = stmt.executeQuery();

            this.columnsTaldeVoExpLaboral.clear();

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
        } catch (java.sql.SQLException e) {
            System.out.println(e);
        }
    }

    public void LoadTableTaldeVoFamiliares() {
        try {
            PreparedStatement stmt;
            ResultSet rs;
            String sql;

            // Inner join with per_parentescos: relatives whose kinship id has no catalogue row are
            // not listed.
            sql = "select a.ID_EMPLEADO_FAMILIAR,a.ID_EMPLEADO,a.NOMBRE,a.ID_PARENTESCO,a.FECHA_NACIMIENTO,a.SEXO,a.DEPENDIENTE,a.FALLECIDO,b.nombre_parentesco from per_empleados_admon_familiares a, per_parentescos b where a.id_parentesco = b.id_parentesco and   a.ID_EMPLEADO = ? ;";

            stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo1.getText());
            rs = stmt.executeQuery();

            this.columnsTaldeVoFamiliares.clear();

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
        } catch (java.sql.SQLException e) {
            System.out.println(e);
        }
    }

    public void LoadTableTaldeVoIdiomas() {
        try {
            PreparedStatement stmt;
            ResultSet rs;
            String sql;

            // For each skill, 'B' and 'I' map to a level name. Any other code, NULL included, is
            // shown as "Avanzado".
            sql = "select a.ID_EMPLEADO_IDIOMA,a.ID_EMPLEADO,a.ID_IDIOMA,b.nombre_idioma,  "
                    + "      a.habla, a.lee, a.escribe, a.traduce,  "
                    + "       "
                    + "       case a.HABLA when 'B' THEN 'Basico' when 'I' then 'Intermedio' ELSE 'Avanzado' END AS HABLA_DESCRIPCION, "
                    + "      case a.LEE when 'B' THEN 'Basico' when 'I' then 'Intermedio' ELSE 'Avanzado' END AS LEE_DESCRIPCION, "
                    + "      case a.ESCRIBE when 'B' THEN 'Basico' when 'I' then 'Intermedio' ELSE 'Avanzado' END AS ESCRIBE_DESCRIPCION, "
                    + "      case a.TRADUCE when 'B' THEN 'Basico' when 'I' then 'Intermedio' ELSE 'Avanzado' END AS TRADUCE_DESCRIPCION "
                    + "      "
                    + "from per_empleados_admon_idiomas a, per_idiomas b where "
                    + "a.id_idioma = b.id_idioma and   "
                    + "a.ID_EMPLEADO = ? ";

            stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo1.getText());
            rs = stmt.executeQuery();

            this.columnsTaldeVoIdiomas.clear();

            while (rs.next()) {
                beanTaldeVoIdiomas bean = new beanTaldeVoIdiomas();

                bean.setIdEmpleadoIdioma(rs.getInt("ID_EMPLEADO_IDIOMA"));
                bean.setIdEmpleado(rs.getString("ID_EMPLEADO"));
                bean.setIdIdioma(rs.getInt("ID_IDIOMA"));
                bean.setHabla(rs.getString("HABLA"));
                bean.setLee(rs.getString("LEE"));
                bean.setEscribe(rs.getString("ESCRIBE"));
                bean.setTraduce(rs.getString("TRADUCE"));

                // Descripciones "bonitas"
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
        } catch (java.sql.SQLException e) {
            System.out.println(e);
        }
    }

    public void LoadTableTaldeVoReferencias() {
        try {
            PreparedStatement stmt;
            ResultSet rs;
            String sql;

            sql = "select a.ID_EMPLEADO_REFERENCIA,a.ID_EMPLEADO,a.TIPO_REFERENCIA,a.NOMBRE,a.TELEFONO from per_empleados_admon_referencias a where "
                    + "      a.ID_EMPLEADO = ? ";

            stmt = conn.prepareStatement(sql);
            stmt.setString(1, Campo1.getText());
            rs = stmt.executeQuery();

            this.columnsTaldeVoReferencias.clear();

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
        } catch (java.sql.SQLException e) {
            System.out.println(e);
        }
    }

    /**
     * Works on the list, table and model passed in; the list parameter hides the field of the same
     * name. The first half of the UNION returns configured fields that already hold a value for
     * this employee. The second half returns the current company's fields that have no value row
     * yet, with a null default for type 'F' and an empty string for other types. Only the second
     * half is restricted to the current company. The final ORDER BY sorts the whole union by
     * ORDEN.
     */
    public void loadCamposExtras(ArrayList<beanTaldeVoCamposConfig> columnsCamposExtras, JTable jTableCamposExtras, TableModel dataModelCamposExtras, String idEmpleado) {
        try {
            PreparedStatement stmt;
            ResultSet rs;
            String sql;

            sql = "select a.id_empleado_admon_campo_config, b.ID_EMPLEADO_ADMON_CAMPO, a.NOMBRE_DEL_CAMPO,"
                    + "        a.TIPO_DE_CAMPO,a.OBLIGATORIO,a.ORDEN, b.valor_del_campo, a.valores_posibles from per_empleados_admon_campos_config a, per_empleados_admon_campos b where "
                    + "a.id_empleado_admon_campo_config = b.id_empleado_admon_campo_config and "
                    + "  b.id_empleado = ? "
                    + "union all "
                    + "select a.id_empleado_admon_campo_config, null as ID_EMPLEADO_ADMON_CAMPO, a.NOMBRE_DEL_CAMPO, "
                    + "       a.TIPO_DE_CAMPO, a.OBLIGATORIO, a.ORDEN, if(a.tipo_de_campo='F',null,'') as valor_del_campo, a.valores_posibles "
                    + "from per_empleados_admon_campos_config a "
                    + "where a.id_empresa = " + GeneralTools.getIdEmpresa() + " "
                    + "and   a.id_empleado_admon_campo_config not in (select c.id_empleado_admon_campo_config from per_empleados_admon_campos c where c.id_empleado = ?)"
                    + "order by orden";

            System.out.println(sql);
            stmt = conn.prepareStatement(sql);
            // Both placeholders take the same employee id: the first for the join, the second for
            // the NOT IN subquery.
            stmt.setString(1, idEmpleado);
            stmt.setString(2, idEmpleado);
            rs = stmt.executeQuery();

            columnsCamposExtras.clear();

            while (rs.next()) {
                beanTaldeVoCamposConfig bean = new beanTaldeVoCamposConfig();
                // For fields with no stored value this column is NULL, and getInt returns 0 for
                // SQL NULL, so unsaved fields carry id 0.
                bean.setIdEmpleadoAdmonCampo(rs.getInt("ID_EMPLEADO_ADMON_CAMPO"));
                bean.setIdEmpleadoAdmonCampoConfig(rs.getInt("ID_EMPLEADO_ADMON_CAMPO_CONFIG"));
                bean.setNombreDelCampo(rs.getString("NOMBRE_DEL_CAMPO"));
                bean.setTipoDeCampo(rs.getString("TIPO_DE_CAMPO"));
                bean.setObligatorio(rs.getBoolean("OBLIGATORIO"));
                bean.setOrden(rs.getInt("ORDEN"));
                bean.setValoresPosibles(rs.getString("valores_posibles"));

                // A null value stays null. This covers 'F' fields that have not been saved yet.
                if (rs.getString("valor_del_campo") == null) {
                    bean.setValor(null);
                } else {
                    // Types 'T' and 'C' are read as text and 'F' as a java.sql.Date. Any other
                    // type is read as a double.
                    bean.setValor(bean.getTipoDeCampo().equals("T") || bean.getTipoDeCampo().equals("C")
                            ? rs.getString("valor_del_campo")
                            : ((bean.getTipoDeCampo().equals("F") ? rs.getDate("valor_del_campo")
                                    : rs.getDouble("valor_del_campo"))));
                }

                columnsCamposExtras.add(bean);
            }

            rs.close();
            stmt.close();

            jTableCamposExtras.setModel(dataModelCamposExtras);
            // The editor and renderer for column 1 are built over the same list the model shows,
            // so they pick each row's field type by row index. They must be installed after
            // setModel, because setModel recreates the columns.
            jTableCamposExtras.getColumn(jTableCamposExtras.getColumnName(1)).setCellEditor(new CustomTableCellEditor(columnsCamposExtras));
            jTableCamposExtras.getColumn(jTableCamposExtras.getColumnName(1)).setCellRenderer(new CustomTableCellRenderer(columnsCamposExtras));

            jTableCamposExtras.setRowHeight(20);
            jTableCamposExtras.setFont(new Font("Tahoma", 0, 13));
            jTableCamposExtras.setAutoCreateRowSorter(true);
            jTableCamposExtras.clearSelection();

        } catch (java.sql.SQLException e) {
            System.out.println(e);
        }
    }

    /**
     * Reattaching the model rebuilds the columns, so the widths and the header renderer are
     * applied again on every call. Indexes 0 to 3 require the model to have at least four columns.
     */
    public void fireTableTaldeVoEducacion() {
        this.jTableEducacion.setModel(this.dataModelTaldeVoEducacion);
        this.jTableEducacion.getColumn(jTableEducacion.getColumnName(0)).setPreferredWidth(200);
        this.jTableEducacion.getColumn(jTableEducacion.getColumnName(1)).setPreferredWidth(145);
        this.jTableEducacion.getColumn(jTableEducacion.getColumnName(2)).setPreferredWidth(75);
        this.jTableEducacion.getColumn(jTableEducacion.getColumnName(3)).setPreferredWidth(100);
        this.jTableEducacion.setRowHeight(20);
        this.jTableEducacion.setFont(new Font("Tahoma", 0, 13));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        renderer.setBackground(new Color(224, 223, 227));
        renderer.setFont(new Font("Verdana", Font.BOLD, 10));
        renderer.setBorder(this.jTableEducacion.getBorder());
        javax.swing.table.JTableHeader tj = jTableEducacion.getTableHeader();
        // Replaces the header renderer for every column: centered bold text on a grey background,
        // using the table's own border.
        tj.setDefaultRenderer(renderer);
        this.jTableEducacion.clearSelection();
    }

    public void fireTableTaldeVoExpLaboral() {
        this.jTableExperienciaLaboral.setModel(this.dataModelTaldeVoExpLaboral);
        this.jTableExperienciaLaboral.getColumn(jTableExperienciaLaboral.getColumnName(0)).setPreferredWidth(300);
        this.jTableExperienciaLaboral.getColumn(jTableExperienciaLaboral.getColumnName(1)).setPreferredWidth(145);
        this.jTableExperienciaLaboral.getColumn(jTableExperienciaLaboral.getColumnName(2)).setPreferredWidth(75);
        this.jTableExperienciaLaboral.getColumn(jTableExperienciaLaboral.getColumnName(3)).setPreferredWidth(75);
        this.jTableExperienciaLaboral.setRowHeight(20);
        this.jTableExperienciaLaboral.setFont(new Font("Tahoma", 0, 13));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        renderer.setBackground(new Color(224, 223, 227));
        renderer.setFont(new Font("Verdana", Font.BOLD, 10));
        renderer.setBorder(this.jTableExperienciaLaboral.getBorder());
        javax.swing.table.JTableHeader tj = jTableExperienciaLaboral.getTableHeader();
        tj.setDefaultRenderer(renderer);
        this.jTableExperienciaLaboral.clearSelection();
    }

    public void fireTableTaldeVoFamiliares() {
        this.jTableDependientes.setModel(this.dataModelTaldeVoFamiliares);
        // Indexes 0 to 5 require the family model to expose at least six columns, or getColumnName
        // fails.
        this.jTableDependientes.getColumn(jTableDependientes.getColumnName(0)).setPreferredWidth(170);
        this.jTableDependientes.getColumn(jTableDependientes.getColumnName(1)).setPreferredWidth(100);
        this.jTableDependientes.getColumn(jTableDependientes.getColumnName(2)).setPreferredWidth(75);
        this.jTableDependientes.getColumn(jTableDependientes.getColumnName(3)).setPreferredWidth(75);
        this.jTableDependientes.getColumn(jTableDependientes.getColumnName(4)).setPreferredWidth(50);
        this.jTableDependientes.getColumn(jTableDependientes.getColumnName(5)).setPreferredWidth(50);
        this.jTableDependientes.setRowHeight(20);
        this.jTableDependientes.setFont(new Font("Tahoma", 0, 13));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        renderer.setBackground(new Color(224, 223, 227));
        renderer.setFont(new Font("Verdana", Font.BOLD, 10));
        renderer.setBorder(this.jTableDependientes.getBorder());
        javax.swing.table.JTableHeader tj = jTableDependientes.getTableHeader();
        tj.setDefaultRenderer(renderer);
        this.jTableDependientes.clearSelection();
    }
}
