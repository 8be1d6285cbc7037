package Ficheros;
import EllaVex.beanTipoDescuentosLey;
import EllaVex.beansBancos;
import EllaVex.beansEmpresas;
import EllaVex.beansGenericoString;
import EllaVex.beansHorarios;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Color;
import java.awt.Font;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * Form that shows one record from per_empleados_admon together with the employee's history of
 * movements, all read through conn.
 */
public class CatalogoEmpleadosAdmonIeproes extends JFrame {

    /**
     * Starts out null and must be assigned before SelectValue or LoadAltasBajas runs, or the first
     * prepareStatement call throws NullPointerException.
     */
    private Connection conn = null;
 
    /**
     * Installs the languages model and styles the table. The widths come after setModel because a
     * new model rebuilds the columns and drops any widths set earlier. The model needs at least
     * five columns, or getColumnName throws.
     */
    public void fireTableTaldeVoIdiomas() {
                jTableIdiomas.setModel(dataModelTaldeVoIdiomas);
                // Columns are found by their header text, so two columns with the same name would
                // both resolve to the first one.
                jTableIdiomas.getColumn(jTableIdiomas.getColumnName(0)).setPreferredWidth(220);
                jTableIdiomas.getColumn(jTableIdiomas.getColumnName(1)).setPreferredWidth(75);
                jTableIdiomas.getColumn(jTableIdiomas.getColumnName(2)).setPreferredWidth(75);
                jTableIdiomas.getColumn(jTableIdiomas.getColumnName(3)).setPreferredWidth(75);
                jTableIdiomas.getColumn(jTableIdiomas.getColumnName(4)).setPreferredWidth(75);
                jTableIdiomas.setRowHeight(20);
                // Style 0 is Font.PLAIN.
                jTableIdiomas.setFont(new java.awt.Font("Tahoma", 0, 13));
                DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
                renderer.setHorizontalAlignment(SwingConstants.CENTER);
                renderer.setBackground(new Color(224, 223, 227));
                renderer.setFont(new Font("Verdana", Font.BOLD, 10));
                // Header cells take the table's own border so the header matches the grid.
                renderer.setBorder(jTableIdiomas.getBorder());
                JTableHeader tj = jTableIdiomas.getTableHeader();
                tj.setDefaultRenderer(renderer);
                jTableIdiomas.clearSelection();
    }
    
    /**
     * Same styling as the languages table, for a model that needs at least three columns.
     */
    public void fireTableTaldeVoReferencias() {
                jTableReferencias.setModel(dataModelTaldeVoReferencias);
                jTableReferencias.getColumn(jTableReferencias.getColumnName(0)).setPreferredWidth(100);
                jTableReferencias.getColumn(jTableReferencias.getColumnName(1)).setPreferredWidth(320);
                jTableReferencias.getColumn(jTableReferencias.getColumnName(2)).setPreferredWidth(100);
                jTableReferencias.setRowHeight(20);
                jTableReferencias.setFont(new java.awt.Font("Tahoma", 0, 13));
                DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
                renderer.setHorizontalAlignment(SwingConstants.CENTER);
                renderer.setBackground(new Color(224, 223, 227));
                renderer.setFont(new Font("Verdana", Font.BOLD, 10));
                renderer.setBorder(jTableReferencias.getBorder());
                JTableHeader tj = jTableReferencias.getTableHeader();
                tj.setDefaultRenderer(renderer);
                jTableReferencias.clearSelection();
    }
    
    private void LoadAltasBajas() {
        // Merges six history sources into one list of date, movement and comment. Every text
        // column is forced to the same collation because MySQL rejects a UNION whose columns have
        // conflicting collations. orden_fecha keeps the raw date for sorting, since sorting the
        // dd/mm/yyyy text would compare the day first and put day 05 of a later month before day
        // 31 of an earlier one. MySQL requires the alias on the outer derived table. The company
        // id is written into the text, and only the employee id is bound.
        String sql = "SELECT * FROM (SELECT DATE_FORMAT(a.FECHA,'%d/%m/%Y') AS FECHA, "
                + "       b.NOMBRE_TIPO_BAJA COLLATE latin1_swedish_ci AS MOVIMIENTO, "
                + "       a.COMENTARIOS COLLATE latin1_swedish_ci as COMENTARIOS, a.fecha as orden_fecha \n"
                + "FROM per_bajas a, per_bajas_tipos b\n"
                + "WHERE a.ID_TIPO_BAJA = b.ID_TIPO_BAJA\n"
                + "AND   a.ID_EMPLEADO = ? \n"
                 + "and   a.id_empresa = " + GeneralTools.getIdEmpresa() + " "
                + "UNION ALL\n"
                + "SELECT DATE_FORMAT(a.FECHA,'%d/%m/%Y') AS FECHA, "
                + "       b.NOMBRE_TIPO_ALTA COLLATE latin1_swedish_ci AS MOVIMIENTO, "
                + "       a.COMENTARIOS COLLATE latin1_swedish_ci as COMENTARIOS, "
                + "       a.fecha as orden_fecha \n"
                + "FROM per_altas a, per_altas_tipos b\n"
                + "WHERE a.ID_TIPO_ALTA = b.ID_TIPO_ALTA\n"
                + "AND   a.ID_EMPLEADO = ? \n"
                 + "and   a.id_empresa = " + GeneralTools.getIdEmpresa() + " "
                + "UNION ALL\n"
                + "SELECT DATE_FORMAT(a.FECHA_FIN,'%d/%m/%Y') AS FECHA, "
                + "       'Indemnización' COLLATE latin1_swedish_ci AS MOVIMIENTO, "
                + "       CASE a.POR_DESPIDO WHEN 'Si' THEN 'Por Despido' else 'Por Renovación de Contrato' END COLLATE latin1_swedish_ci as COMENTARIOS, a.fecha_fin as orden_fecha \n"
                + "FROM per_taltavio a \n"
                + "WHERE a.ID_EMPLEADO = ? \n"
                + "and   a.id_empresa = " + GeneralTools.getIdEmpresa() + " "
                + "UNION ALL\n"
                + "SELECT DATE_FORMAT(a.FECHA_APLICACION,'%d/%m/%Y') AS FECHA, "
                + "       'Accion Disciplin.' COLLATE latin1_swedish_ci AS MOVIMIENTO, "
                + "       b.nombre_accion_disciplinaria COLLATE latin1_swedish_ci as COMENTARIOS, a.fecha_aplicacion as orden_fecha \n"
                + "FROM per_acciones_disciplinarias_empleados_admon a, per_acciones_disciplinarias b \n"
                + "WHERE a.ID_ACCION_DISCIPLINARIA = b.ID_ACCION_DISCIPLINARIA "
                + "and   a.ID_EMPLEADO = ? \n"
                + "UNION ALL\n"
                + "SELECT DATE_FORMAT(a.FECHA_FIN,'%d/%m/%Y') AS FECHA, "
                + "        'Capacitación' COLLATE latin1_swedish_ci AS MOVIMIENTO, "
                + "       b.NOMBRE_TIPO_CAPACITACION COLLATE latin1_swedish_ci as COMENTARIOS, "
                + "       a.fecha_fin as orden_fecha \n"
                + "FROM per_capacitaciones a, per_capacitaciones_tipos b, per_capacitaciones_empleados c \n"
                + "WHERE a.ID_TIPO_CAPACITACION = b.ID_TIPO_CAPACITACION "
                + "and   a.id_capacitacion = c.id_capacitacion "
                + "and   c.ID_EMPLEADO = ? \n"
                + "and   a.id_empresa = " + GeneralTools.getIdEmpresa() + " "
                + "UNION ALL\n"
                + "SELECT DATE_FORMAT(a.FECHA,'%d/%m/%Y') AS FECHA, "
                + "       case a.es_traslado when 'Si' then 'Traslado' else 'Aumento Salarial' end COLLATE latin1_swedish_ci AS MOVIMIENTO, "
                + "       CONCAT(c.NOMBRE_CLASE_EMPLEADO, '-', d.NOMBRE_CARGO) COLLATE latin1_swedish_ci as COMENTARIOS, "
                + "       a.fecha as orden_fecha \n"
                + "FROM per_traslados_valnoro a, per_clase_empleados c, per_cargos d \n"
                + "WHERE a.ID_CLASE_EMPLEADO_ANTERIOR = c.ID_CLASE_EMPLEADO "
                + "AND   a.ID_CARGO_ANTERIOR = d.ID_CARGO "
                + "and   a.ID_EMPLEADO = ? \n"
                + "and   a.id_empresa = " + GeneralTools.getIdEmpresa() + " " + " "
                + ") AS A "
                + "ORDER BY orden_fecha DESC\n";
        try {
            System.out.println(sql);
            PreparedStatement stmt = conn.prepareStatement(sql);
            // the same employee id fills each of the five placeholders
            String idEmpleado = Campo1.getText();
            for (int i = 1; i <= 5; i++) {
                stmt.setString(i, idEmpleado);
            }
            ResultSet rs = stmt.executeQuery();
            // Both vectors are emptied first so that loading another employee replaces the rows
            // and headers instead of adding to them.
            columnsAltasBajas.removeAllElements();
            NombrecolumnsAltasBajas.removeAllElements();
            NombrecolumnsAltasBajas.add("Fecha");
            NombrecolumnsAltasBajas.add("Movimiento");
            NombrecolumnsAltasBajas.add("Comentario");
            // Each result row adds three consecutive entries to columnsAltasBajas, in the same
            // order as the header names above. With no rows, the vector stays empty.
            while (rs.next()) {
                // JDBC matches column labels without regard to case, so "fecha" reads the FECHA
                // column.
                columnsAltasBajas.add(rs.getString("fecha"));
                columnsAltasBajas.add(rs.getString("MOVIMIENTO"));
                columnsAltasBajas.add(rs.getString("COMENTARIOS"));
            }
            rs.close();
            stmt.close();
            // The widths and header renderer are applied after setModel because replacing the
            // model rebuilds the table's columns.
            jTable2.setModel(dataModelAltasBajas);
            jTable2.getColumn(jTable2.getColumnName(0)).setPreferredWidth(75);
            jTable2.getColumn(jTable2.getColumnName(1)).setPreferredWidth(150);
            jTable2.getColumn(jTable2.getColumnName(2)).setPreferredWidth(295);
            jTable2.setRowHeight(20);
            jTable2.setFont(new java.awt.Font("Tahoma", 0, 13));
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(SwingConstants.CENTER);
            renderer.setBackground(new Color(224, 223, 227));
            renderer.setFont(new Font("Verdana", Font.BOLD, 10));
            renderer.setBorder(jTable2.getBorder());
            JTableHeader tj = jTable2.getTableHeader();
            tj.setDefaultRenderer(renderer);
        } catch (SQLException e) {
            System.out.println(e);
        }
    }
  
    /**
     * Fills every field from the employee whose ID_EMPLEADO equals code. With no match, the loop
     * body never runs and all fields keep what they showed before. Any exception stops the load
     * part way, and the fields set before it keep their new values.
     */
    public void SelectValue(String code) {
        String FechaNacimiento1 = "";
        String FechaIngreso1 = "";
        try {
            PreparedStatement stmt = conn.prepareStatement("select * "
                    + "FROM per_empleados_admon "
                    + "wHERE ID_EMPLEADO = ?");
            stmt.setString(1, code);
            ResultSet rs = stmt.executeQuery();

            while (rs.next()) {
                FechaNacimiento1 = rs.getString("FECHA_NACIMIENTO");
                FechaIngreso1 = rs.getString("FECHA_INGRESO");
                Campo1.setText(rs.getString("ID_EMPLEADO"));
                // The bean is built from the id alone, so the selection depends on its equals
                // matching an item already in the list. If no item matches, a non-editable combo
                // keeps its current selection.
                horario.setSelectedItem(new beansHorarios(rs.getString("id_horario")));
                fechaVencCarnetMotorista.setText(rs.getString("fecha_vencimiento_carnet"));
                // getDouble returns 0 for SQL NULL, so a missing value shows as a formatted zero.
                SalarioCotiza.setText(Gt.FormatValue("#.##", rs.getDouble("salario_cotiza")));
                nombreDepartamento.setSelectedItem(new beansGenericoString(rs.getString("id_clase_empleado"),""));
                nombreEmpresa.setSelectedItem(new beansEmpresas(rs.getString("ID_empresa"),"","",""));
                SetValueofCombo(nombreAfp, VIdAfp, VAfp, rs.getString("ID_afp"));
                // idCargo must stay parallel to the items of nombreCargo. An id that is not in the
                // list gives indexOf -1, and that clears the selection.
                nombreCargo.setSelectedIndex(idCargo.indexOf(rs.getString("id_cargo")));
                nombreSucursal.setSelectedItem(new beansGenericoString(rs.getString("id_sucursal"),""));
                nombreEmpleado.setText(rs.getString("nombre_EMPLEADO"));
                Campo5.setText(rs.getString("apellidoS_EMPLEADO"));
                // ACTIVO "1" selects Activo, and any other value selects Inactivo. A NULL here
                // throws and ends the load.
                if (rs.getString("ACTIVO").equals("1")) {
                    Campo4.setSelectedItem("Activo");
                } else {
                    Campo4.setSelectedItem("Inactivo");
                }

                Dui.setText(rs.getString("DUI"));
                descontarInsaforp.setSelectedItem(rs.getString("descontar_insaforp"));
                EstadoCivil.setSelectedItem(rs.getString("ESTADO_CIVIL"));
                TipoCuenta.setSelectedItem(new beansGenericoString(rs.getString("tipo_Cuenta"),""));
                TipoSangre.setText(rs.getString("TIPO_SANGRE"));
                TipoPlanilla.setSelectedItem(new beansGenericoString(rs.getString("id_tipo_planilla"),"")); 
                // "Si" selects index 1 and any other value selects index 2, so index 0 is never
                // chosen here. A NULL throws.
                Aguinaldo.setSelectedIndex(rs.getString("aguinaldo").equals("Si") ? 1 : 2);
                tiposDescuentos.setSelectedItem(new beanTipoDescuentosLey(rs.getString("id_tipo_descuento_ley"),""));
                nombreBanco.setSelectedItem(new beansBancos(rs.getString("id_banco"),""));
                Telefono.setText(rs.getString("TELEFONO"));
                NumAfp.setText(rs.getString("N_AFP"));
                tipoCalculoDias.setSelectedItem(new beansGenericoString(rs.getString("tipo_calculo_dias"),""));
                email.setText(rs.getString("email"));
                Licencia.setText(rs.getString("LICENCIA"));
                Sexo.setSelectedItem(rs.getString("SEXO"));
                Nit.setText(rs.getString("NIT"));
                Edad.setText(Integer.toString(Gt.obtenerEdad(conn, rs.getString("fecha_nacimiento"))));
                Direccion.setText(rs.getString("DIRECCION"));
                NumIsss.setText(rs.getString("N_ISSS"));
                FechaNacimiento.setText(FechaNacimiento1);
                Nacionalidad.setText(rs.getString("NACIONALIDAD"));
                TituloEstudio.setText(rs.getString("TITULO_ESTUDIO"));
                FechaIngreso.setText(FechaIngreso1);
                nombrePadre.setText(rs.getString("PADRE_NOMBRE"));
                nombreMadre.setText(rs.getString("MADRE_NOMBRE"));
                fechaSolvencia.setText(rs.getString("FECHA_SOLVENCIA"));
                telefonoPadre.setText(rs.getString("PADRE_TELEFONO"));
                telefonoMadre.setText(rs.getString("MADRE_TELEFONO"));
                direccionPadre.setText(rs.getString("PADRE_DIRECCION"));
                direccionMadre.setText(rs.getString("MADRE_DIRECCION"));
                depto.setSelectedItem(new beansGenericoString(rs.getString("id_departamento"),""));
                municipio.setSelectedItem(new beansGenericoString(rs.getString("id_ciudad"),""));
                duiCiudadExpedicion.setText(rs.getString("DUI_CIUDAD"));
                duiDepartamentoExpedicion.setText(rs.getString("DUI_DEPARTAMENTO"));
                duiFechaExpedicion.setText(rs.getString("DUI_EXPEDICION"));
                NumCuenta.setText(rs.getString("NUMERO_CUENTA"));
                TipoContrato.setText(rs.getString("TIPO_CONTRATO"));
                DuracionContrato.setText(rs.getString("duracion_contrato"));
                // Unlike salario_cotiza, a NULL salario makes parseDouble throw, which stops the
                // rest of the load.
                Salario.setText(Gt.FormatValue("#.##", Double.parseDouble(rs.getString("salario"))));
                fechaContrato.setText(rs.getString("fecha_contrato"));
                FuncionesCargo.setText(rs.getString("FUNCIONES_CARGO"));
                // The column value is used directly as the index. NULL reads as 0, and a value
                // outside the list throws IllegalArgumentException.
                calcularAguinaldo.setSelectedIndex(rs.getInt("calcular_aguinaldo_promedio"));
                txtNombreNIT.setText(rs.getString("NOMBRE_NIT"));
                txtApellidoNIT.setText(rs.getString("APELLIDO_NIT"));
                txtNombreAFP.setText(rs.getString("NOMBRE_AFP"));
                txtApellidoAFP.setText(rs.getString("APELLIDO_AFP"));
                txtNombreIsss.setText(rs.getString("NOMBRE_ISSS"));
                txtApellidoIsss.setText(rs.getString("APELLIDO_ISSS"));
                diaDescanso.setSelectedItem(new beansGenericoString(rs.getString("dia_descanso"),""));
                descuentoAguinaldo.setSelectedItem(new beansGenericoString(rs.getString("descuento_aguinaldo"),""));
                proyecto.setSelectedItem(new beansGenericoString(rs.getString("id_proyecto"),""));
                valorFianza.setText(rs.getString("valor_fianza"));
                
                //CARGAR IMAGEN
                if (rs.getBlob("foto") != null)  {
                   Gt.LoadImage(rs.getBlob("foto"), ImagenFoto, ImagenFoto.getWidth(),ImagenFoto.getHeight());
                }else{
                   ImagenFoto.setIcon(noImagen);
                }              
                
                // Holds the photo bytes, or, when there is no photo, the bytes of the bundled
                // placeholder image, so it is filled in both cases.
                imagenNormalFoto = Gt.InputStream_To_Byte(rs.getBlob("foto")!= null ? rs.getBlob("foto").getBinaryStream() : getClass().getResource("Imagenes/noImagen.png").openStream());
                // Must run after Campo1 is set, because LoadAltasBajas reads the employee id from
                // that field.
                LoadAltasBajas();
            }
            rs.close();
            stmt.close();
        } catch (Exception e) {
            // The message is shown to the user, and the stack trace goes to the console.
            Ap.GetMessage(e.toString(),1,"");
            e.printStackTrace();
        }
    }
      
    private JPanelDatePicker FechaNacimiento = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker duiFechaExpedicion = new JPanelDatePicker("yyyy/MM/dd");
    ImageIcon noImagen =  new ImageIcon(getClass().getResource("Imagenes/noImagen.png"));        

    private JPanelDatePicker FechaIngreso = new JPanelDatePicker("yyyy/MM/dd");
    
    private JPanelDatePicker fechaVencCarnetMotorista = new JPanelDatePicker("yyyy/MM/dd");    
       
    private JPanelDatePicker fechaContrato = new JPanelDatePicker("yyyy/MM/dd");
    private JTextField Campo1 = new javax.swing.JTextField();   
    private JTextField nombreEmpleado = new javax.swing.JTextField();
    private JTextField Campo5 = new javax.swing.JTextField();
    private Vector VAfp = new Vector();   
    private Vector VIdAfp = new Vector();   
    private JComboBox Sexo = new javax.swing.JComboBox();
    private JComboBox Campo4 = new javax.swing.JComboBox();
    private JTextField TipoSangre = new javax.swing.JTextField();
    private JComboBox EstadoCivil = new javax.swing.JComboBox();    
    private JTextField Dui = new javax.swing.JTextField();
    private JTextField Telefono = new javax.swing.JTextField();    
    private JTextField Edad = new javax.swing.JTextField();
    private JTextArea Direccion = new javax.swing.JTextArea();
    private JTextField Salario = new javax.swing.JTextField();   
    private JTextField DuracionContrato = new javax.swing.JTextField();
    private JTextField TipoContrato = new javax.swing.JTextField(); 
    private JTextArea FuncionesCargo = new javax.swing.JTextArea();
    private JTextField Nit = new javax.swing.JTextField();
    private JTextField Nacionalidad = new javax.swing.JTextField();
    private JTextField Licencia = new javax.swing.JTextField();
    private JTextField TituloEstudio = new javax.swing.JTextField();
    private JTextField nombrePadre = new javax.swing.JTextField();
    private JTextField nombreMadre = new javax.swing.JTextField();
    private JTextField fechaSolvencia = new javax.swing.JTextField();
    private JTextField telefonoMadre = new javax.swing.JTextField();
    private JTextField telefonoPadre = new javax.swing.JTextField();
    private JLabel ImagenFoto = new javax.swing.JLabel();  
    private JTextField NumCuenta = new javax.swing.JTextField();  
    private JTextField NumAfp = new javax.swing.JTextField();
    private JTextField NumIsss = new javax.swing.JTextField();
    private JComboBox nombreDepartamento = new javax.swing.JComboBox();
    private JComboBox nombreAfp = new javax.swing.JComboBox();
    private JComboBox TipoCuenta = new javax.swing.JComboBox();
    private JComboBox TipoPlanilla = new javax.swing.JComboBox();
    private JComboBox nombreEmpresa = new javax.swing.JComboBox();
    private JComboBox nombreCargo = new javax.swing.JComboBox();
    private JComboBox nombreSucursal = new javax.swing.JComboBox();
    private JComboBox tiposDescuentos = new javax.swing.JComboBox();
    private JComboBox Aguinaldo = new javax.swing.JComboBox();
    private Vector idCargo = new Vector();
    private JComboBox nombreBanco = new javax.swing.JComboBox();
    private JTextField SalarioCotiza = new javax.swing.JTextField(); 
    private JComboBox descontarInsaforp = new javax.swing.JComboBox();
    private JComboBox calcularAguinaldo = new javax.swing.JComboBox();
    private JTable jTable2 = new javax.swing.JTable();
    private JTextField email = new javax.swing.JTextField();
    
    private JTextArea direccionPadre = new javax.swing.JTextArea();
    private JTextArea direccionMadre = new javax.swing.JTextArea();
    private JTextField duiCiudadExpedicion = new javax.swing.JTextField();
    private JTextField duiDepartamentoExpedicion = new javax.swing.JTextField();
    private JComboBox diaDescanso = new javax.swing.JComboBox();
    private JTextField valorFianza = new javax.swing.JTextField();
    private JComboBox proyecto = new javax.swing.JComboBox();
    private JComboBox descuentoAguinaldo = new javax.swing.JComboBox();
    private JComboBox depto = new javax.swing.JComboBox();
    private JComboBox municipio = new javax.swing.JComboBox();
    
    private JComboBox tipoCalculoDias = new javax.swing.JComboBox();
    private JComboBox horario = new javax.swing.JComboBox();
    private JTable jTableReferencias = new javax.swing.JTable();
    private JTable jTableIdiomas = new javax.swing.JTable();

    private JTextField txtNombreNIT = new javax.swing.JTextField();
    private JTextField txtNombreIsss = new javax.swing.JTextField();
    private JTextField txtNombreAFP = new javax.swing.JTextField();
    private JTextField txtApellidoNIT = new javax.swing.JTextField();
    private JTextField txtApellidoAFP = new javax.swing.JTextField();
    private JTextField txtApellidoIsss = new javax.swing.JTextField();
    //NOMBRE_NIT APELLIDO_NIT NOMBRE_AFP APELLIDO_AFP NOMBRE_ISSS APELLIDO_ISSS  
    ApplicationMessages Ap = new ApplicationMessages();
    GeneralTools Gt = new GeneralTools();
    private byte[] imagenNormalFoto = null; 
    
    
    /**
     * Flat cell values for the history table, three per row: date, movement, comment.
     */
    Vector columnsAltasBajas = new Vector();
    /**
     * Header names for the history table, in the same order as the values in columnsAltasBajas.
     */
    Vector NombrecolumnsAltasBajas = new Vector();

}
