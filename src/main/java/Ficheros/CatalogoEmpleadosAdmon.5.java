package Ficheros;

import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Font;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

// Frame that lists an employee's records in several tables: education, work experience,
// dependents, schedules, languages, references and the history of personnel movements.
public class CatalogoEmpleadosAdmon extends JFrame 
{
    private Connection conn=null;
    /**
     * Its text is the employee id bound into every branch of the movement query.
     */
    private JTextField Campo1 = new JTextField();
    private JTable jTable2 = new javax.swing.JTable();
    private JTable jTableReferencias = new javax.swing.JTable();
    private JTable jTableIdiomas = new javax.swing.JTable();
    private JTable jTableDependientes = new javax.swing.JTable();
    private JTable jTableExperienciaLaboral = new javax.swing.JTable();
    private JTable jTableEducacion = new javax.swing.JTable();
    /**
     * Flat cell values for jTable2, three per movement.
     */
    Vector columnsAltasBajas = new Vector();
    /**
     * Header names for jTable2, rebuilt on every load.
     */
    Vector NombrecolumnsAltasBajas = new Vector();
    private JTable tableHorarios = new javax.swing.JTable();
    
    
    /**
     * By default setModel rebuilds the table columns from the model, so the widths must be set
     * after it on every call. Columns are looked up by header name, so two columns sharing a name
     * would send both widths to the first. The model needs at least four columns.
     */
    public void fireTableTaldeVoEducacion() 
     {
        jTableEducacion.setModel(dataModelTaldeVoEducacion);
        jTableEducacion.getColumn(jTableEducacion.getColumnName(0)).setPreferredWidth(200);
        jTableEducacion.getColumn(jTableEducacion.getColumnName(1)).setPreferredWidth(145);
        jTableEducacion.getColumn(jTableEducacion.getColumnName(2)).setPreferredWidth(75);
        jTableEducacion.getColumn(jTableEducacion.getColumnName(3)).setPreferredWidth(100);
        jTableEducacion.setRowHeight(20);
        jTableEducacion.setFont(new java.awt.Font("Tahoma", 0, 13));
        // This fresh renderer replaces the header's default one, so background, font and border
        // are all set here explicitly.
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(JLabel.CENTER);
        renderer.setBackground(new Color(224,223,227));
        renderer.setFont(new java.awt.Font("Verdana",Font.BOLD,10));
        renderer.setBorder(jTableEducacion.getBorder());
        JTableHeader tj= jTableEducacion.getTableHeader();
        tj.setDefaultRenderer(renderer);
        jTableEducacion.clearSelection();
    }
    
     /**
      * Same layout steps as the education table, and the model needs at least four columns.
      */
     public void fireTableTaldeVoExpLaboral() 
     {
        jTableExperienciaLaboral.setModel(dataModelTaldeVoExpLaboral);
        jTableExperienciaLaboral.getColumn(jTableExperienciaLaboral.getColumnName(0)).setPreferredWidth(300);
        jTableExperienciaLaboral.getColumn(jTableExperienciaLaboral.getColumnName(1)).setPreferredWidth(145);
        jTableExperienciaLaboral.getColumn(jTableExperienciaLaboral.getColumnName(2)).setPreferredWidth(75);
        jTableExperienciaLaboral.getColumn(jTableExperienciaLaboral.getColumnName(3)).setPreferredWidth(75);
        jTableExperienciaLaboral.setRowHeight(20);
        jTableExperienciaLaboral.setFont(new java.awt.Font("Tahoma", 0, 13));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(JLabel.CENTER);
        renderer.setBackground(new Color(224,223,227));
        renderer.setFont(new java.awt.Font("Verdana",Font.BOLD,10));
        renderer.setBorder(jTableExperienciaLaboral.getBorder());
        JTableHeader tj= jTableExperienciaLaboral.getTableHeader();
        tj.setDefaultRenderer(renderer);
        jTableExperienciaLaboral.clearSelection();
    }
     
    /**
     * The model needs at least six columns, or getColumnName fails on the missing index.
     */
    public void fireTableTaldeVoFamiliares()         
      {
        jTableDependientes.setModel(dataModelTaldeVoFamiliares);
        jTableDependientes.getColumn(jTableDependientes.getColumnName(0)).setPreferredWidth(170);
        jTableDependientes.getColumn(jTableDependientes.getColumnName(1)).setPreferredWidth(100);
        jTableDependientes.getColumn(jTableDependientes.getColumnName(2)).setPreferredWidth(75);
        jTableDependientes.getColumn(jTableDependientes.getColumnName(3)).setPreferredWidth(75);
        jTableDependientes.getColumn(jTableDependientes.getColumnName(4)).setPreferredWidth(50);
        jTableDependientes.getColumn(jTableDependientes.getColumnName(5)).setPreferredWidth(50);
        jTableDependientes.setRowHeight(20);
        jTableDependientes.setFont(new java.awt.Font("Tahoma", 0, 13));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(JLabel.CENTER);
        renderer.setBackground(new Color(224,223,227));
        renderer.setFont(new java.awt.Font("Verdana",Font.BOLD,10));
        renderer.setBorder(jTableDependientes.getBorder());
        JTableHeader tj= jTableDependientes.getTableHeader();
        tj.setDefaultRenderer(renderer);
        jTableDependientes.clearSelection();
    }


    /**
     * The model needs at least two columns.
     */
    public void fireTableTaldeVoHorarios()         
     {
        tableHorarios.setModel(dataModelTaldeVoHorarios);
        tableHorarios.getColumn(tableHorarios.getColumnName(0)).setPreferredWidth(170);
        tableHorarios.getColumn(tableHorarios.getColumnName(1)).setPreferredWidth(100);
        tableHorarios.setRowHeight(20);
        tableHorarios.setFont(new java.awt.Font("Tahoma", 0, 13));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(JLabel.CENTER);
        renderer.setBackground(new Color(224,223,227));
        renderer.setFont(new java.awt.Font("Verdana",Font.BOLD,10));
        renderer.setBorder(tableHorarios.getBorder());
        JTableHeader tj= tableHorarios.getTableHeader();
        tj.setDefaultRenderer(renderer);
        tableHorarios.clearSelection();
    }
     
    /**
     * The model needs at least five columns.
     */
    public void fireTableTaldeVoIdiomas() 
     {
        jTableIdiomas.setModel(dataModelTaldeVoIdiomas);
        jTableIdiomas.getColumn(jTableIdiomas.getColumnName(0)).setPreferredWidth(220);
        jTableIdiomas.getColumn(jTableIdiomas.getColumnName(1)).setPreferredWidth(75);
        jTableIdiomas.getColumn(jTableIdiomas.getColumnName(2)).setPreferredWidth(75);
        jTableIdiomas.getColumn(jTableIdiomas.getColumnName(3)).setPreferredWidth(75);
        jTableIdiomas.getColumn(jTableIdiomas.getColumnName(4)).setPreferredWidth(75);
        jTableIdiomas.setRowHeight(20);
        jTableIdiomas.setFont(new java.awt.Font("Tahoma", 0, 13));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(JLabel.CENTER);
        renderer.setBackground(new Color(224,223,227));
        renderer.setFont(new java.awt.Font("Verdana",Font.BOLD,10));
        renderer.setBorder(jTableIdiomas.getBorder());
        JTableHeader tj= jTableIdiomas.getTableHeader();
        tj.setDefaultRenderer(renderer);
        jTableIdiomas.clearSelection();
    }
    
     /**
      * The model needs at least three columns. The wide middle column takes most of the row.
      */
     public void fireTableTaldeVoReferencias() 
     {
        jTableReferencias.setModel(dataModelTaldeVoReferencias);
        jTableReferencias.getColumn(jTableReferencias.getColumnName(0)).setPreferredWidth(100);
        jTableReferencias.getColumn(jTableReferencias.getColumnName(1)).setPreferredWidth(320);
        jTableReferencias.getColumn(jTableReferencias.getColumnName(2)).setPreferredWidth(100);
        jTableReferencias.setRowHeight(20);
        jTableReferencias.setFont(new java.awt.Font("Tahoma", 0, 13));
        DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
        renderer.setHorizontalAlignment(JLabel.CENTER);
        renderer.setBackground(new Color(224,223,227));
        renderer.setFont(new java.awt.Font("Verdana",Font.BOLD,10));
        renderer.setBorder(jTableReferencias.getBorder());
        JTableHeader tj= jTableReferencias.getTableHeader();
        tj.setDefaultRenderer(renderer);
        jTableReferencias.clearSelection();
    }
 
    
    /**
     * Reads the employee id from Campo1 and fills jTable2 with every movement for that employee.
     * conn must be set beforehand. A null connection throws a NullPointerException, which the
     * SQLException handler does not catch.
     */
    private void LoadAltasBajas() 
    {
        // Every text column in each branch is forced to the same collation so the UNION ALL
        // branches agree in MySQL. FECHA is a day-first string that would sort by day, so the raw
        // date is carried as orden_fecha for the newest-first order. Indemnities and training are
        // dated by their end date, and transfers show the previous class and post.
        String sql="SELECT * FROM (SELECT DATE_FORMAT(a.FECHA,'%d/%m/%Y') AS FECHA, "+
                       "       b.NOMBRE_TIPO_BAJA COLLATE latin1_swedish_ci AS MOVIMIENTO, "+
                      "       a.COMENTARIOS COLLATE latin1_swedish_ci as COMENTARIOS, a.fecha as orden_fecha \n"+
                     "FROM per_bajas a, per_bajas_tipos b\n"+
                    "WHERE a.ID_TIPO_BAJA = b.ID_TIPO_BAJA\n"+
                   "AND   a.ID_EMPLEADO = ? \n"+
                  "and   a.id_empresa = "+GeneralTools.getIdEmpresa()+" "+
                 "UNION ALL\n"+
                "SELECT DATE_FORMAT(a.FECHA,'%d/%m/%Y') AS FECHA, "+
               "       b.NOMBRE_TIPO_ALTA COLLATE latin1_swedish_ci AS MOVIMIENTO, "+
              "       a.COMENTARIOS COLLATE latin1_swedish_ci as COMENTARIOS, "+
                  "       a.fecha as orden_fecha \n"+
                 "FROM per_altas a, per_altas_tipos b\n"+
                "WHERE a.ID_TIPO_ALTA = b.ID_TIPO_ALTA\n"+
               "AND   a.ID_EMPLEADO = ? \n"+
              "and   a.id_empresa = "+GeneralTools.getIdEmpresa()+" "+
             "UNION ALL\n"+
            "SELECT DATE_FORMAT(a.FECHA_FIN,'%d/%m/%Y') AS FECHA, "+
           "       'Indemnización' COLLATE latin1_swedish_ci AS MOVIMIENTO, "+
          "       CASE a.POR_DESPIDO WHEN 'Si' THEN 'Por Despido' else 'Por Renovación de Contrato' END COLLATE latin1_swedish_ci as COMENTARIOS, a.fecha_fin as orden_fecha \n"+
         "FROM per_taltavio a \n"+
        "WHERE a.ID_EMPLEADO = ? \n"+
       "and   a.id_empresa = "+GeneralTools.getIdEmpresa()+" "+
      "UNION ALL\n"+
      "SELECT DATE_FORMAT(a.FECHA_APLICACION,'%d/%m/%Y') AS FECHA, "+
    "       'Accion Disciplin.' COLLATE latin1_swedish_ci AS MOVIMIENTO, "+
   "       b.nombre_accion_disciplinaria COLLATE latin1_swedish_ci as COMENTARIOS, a.fecha_aplicacion as orden_fecha \n"+
    "FROM per_acciones_disciplinarias_empleados_admon a, per_acciones_disciplinarias b \n"+
    "WHERE a.ID_ACCION_DISCIPLINARIA = b.ID_ACCION_DISCIPLINARIA "+
    "and   a.ID_EMPLEADO = ? \n"+
      "UNION ALL\n"+
      "SELECT DATE_FORMAT(a.FECHA_FIN,'%d/%m/%Y') AS FECHA, "+
    "        'Capacitación' COLLATE latin1_swedish_ci AS MOVIMIENTO, "+
   "       b.NOMBRE_TIPO_CAPACITACION COLLATE latin1_swedish_ci as COMENTARIOS, "+
    "       a.fecha_fin as orden_fecha \n"+
    "FROM per_capacitaciones a, per_capacitaciones_tipos b, per_capacitaciones_empleados c \n"+
    "WHERE a.ID_TIPO_CAPACITACION = b.ID_TIPO_CAPACITACION "+
    "and   a.id_capacitacion = c.id_capacitacion "+
    "and   c.ID_EMPLEADO = ? \n"+
    "and   a.id_empresa = "+GeneralTools.getIdEmpresa()+" "+
     "UNION ALL\n"+
    "SELECT DATE_FORMAT(a.FECHA,'%d/%m/%Y') AS FECHA, "+
     "       case a.es_traslado when 'Si' then 'Traslado' else 'Aumento Salarial' end COLLATE latin1_swedish_ci AS MOVIMIENTO, "+
      "       CONCAT(c.NOMBRE_CLASE_EMPLEADO, '-', d.NOMBRE_CARGO) COLLATE latin1_swedish_ci as COMENTARIOS, "+
     "       a.fecha as orden_fecha \n"+
   "FROM per_traslados_valnoro a, per_clase_empleados c, per_cargos d \n"+
     "WHERE a.ID_CLASE_EMPLEADO_ANTERIOR = c.ID_CLASE_EMPLEADO "+
     "AND   a.ID_CARGO_ANTERIOR = d.ID_CARGO "+
    "and   a.ID_EMPLEADO = ? \n"+
   "and   a.id_empresa = "+GeneralTools.getIdEmpresa()+" "+
   " "+
   ") AS A "+
   "ORDER BY orden_fecha DESC\n";
        try
        {
		System.out.println(sql);
                PreparedStatement stmt= conn.prepareStatement(sql);
                // The employee id is bound once for each of the six movement queries
                String idEmpleado = Campo1.getText();
                // This bound must equal the number of ? markers in the query, one per UNION
                // branch. Adding or dropping a branch means changing it, or the statement fails.
                // The company id is pasted into the text rather than bound, so it takes no index.
                for (int i = 1; i <= 6; i++)
                  {
                   stmt.setString(i, idEmpleado);
                  }
                ResultSet rs= stmt.executeQuery();
                // The buffers are emptied only after the query has run, so on an SQLException the
                // previous rows stay.
                columnsAltasBajas.removeAllElements();
		NombrecolumnsAltasBajas.clear();
                NombrecolumnsAltasBajas.add("Fecha");
		NombrecolumnsAltasBajas.add("Movimiento");
		NombrecolumnsAltasBajas.add("Comentario");
                 // columnsAltasBajas is a flat list, not a list of rows. Each result row adds
                 // three consecutive entries, in the same order as the three names above.
                 while(rs.next()) 
                  {                                
                   columnsAltasBajas.add(rs.getString("fecha"));
		   columnsAltasBajas.add(rs.getString("MOVIMIENTO"));
		   columnsAltasBajas.add(rs.getString("COMENTARIOS"));
                  }
                 rs.close();
                 stmt.close();
               // Widths are set by column index after setModel, so the model must expose at least
               // three columns.
               jTable2.setModel(dataModelAltasBajas);
		jTable2.getColumn(jTable2.getColumnName(0)).setPreferredWidth(75);
    		jTable2.getColumn(jTable2.getColumnName(1)).setPreferredWidth(150);
    		jTable2.getColumn(jTable2.getColumnName(2)).setPreferredWidth(295);
                jTable2.setRowHeight(20);
                jTable2.setFont(new java.awt.Font("Tahoma", 0, 13));
                DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
                renderer.setHorizontalAlignment(JLabel.CENTER);
                renderer.setBackground(new Color(224,223,227));
                renderer.setFont(new java.awt.Font("Verdana",Font.BOLD,10));
                renderer.setBorder(jTable2.getBorder());
                JTableHeader tj= jTable2.getTableHeader();
		tj.setDefaultRenderer(renderer);
               
        }
        catch(SQLException e)
        {
            // The error is only printed, and jTable2 keeps whatever model it had before.
            System.out.println(e);
        }
    }
}
