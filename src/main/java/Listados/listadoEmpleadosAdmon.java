/*
 * Builds and runs an employee listing report. The frame loads its selectable report fields from
 * the database into an eight-column checkbox table, and fills the filter combos through
 * GeneralTools. When the button is pressed, it turns the checked rows into report columns and a
 * SELECT list. It adds one AND clause for each filter that is set and an ORDER BY, then hands the
 * query, columns and total width to ListManager.executeList in the chosen output format. The table
 * rows are the only source of column definitions, so loadCampos must run before any listing is
 * generated.
 */
package Listados;

import EllaVex.beansGenericoString;

import Tools.ApplicationMessages;
import Tools.ComboBoxRendererFormatosSalidasReportes;
import Tools.GeneralTools;
import Tools.ListManager;

import ar.com.fdvs.dj.domain.builders.ColumnBuilder;
import ar.com.fdvs.dj.domain.entities.columns.AbstractColumn;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Holds the database connection, the flat field table and the query under construction; query and
 * tamanoTotal are rebuilt on every button press.
 */
public class listadoEmpleadosAdmon extends JFrame{
    Connection conn =null;
    private String IdSucursal = "";
    private String NombreSucursal = "";
    private JButton jButton2 = new JButton();
    private ArrayList<AbstractColumn> columnas = new ArrayList<AbstractColumn>();
    /**
     * Flat backing store for the table: each field occupies eight consecutive entries in the order
     * checkbox flag, field name, report property name, width, pattern, title, data type and
     * database expression.
     */
    ArrayList listCampos = new ArrayList();
    /**
     * Header texts for the eight table columns; only the first two are non-blank, and the width
     * setup in loadCampos looks columns up by these names.
     */
    ArrayList listColumnas = new ArrayList();

    /**
     * Table model that views listCampos as rows of eight cells; only column 0, the include
     * checkbox, can be edited.
     */
    TableModel dataModel2 = new AbstractTableModel() {
            public int getColumnCount() {
                return 8;
            }

            public int getRowCount() {
                // Integer division of the flat list size, so 24 entries give 3 rows.
                return listCampos.size() / 8;
            }

            public Object getValueAt(int row, int col) {
                // Row r, column c maps to index r*8+c; for example row 2, column 3 reads index 19,
                // the width of the third field.
                return listCampos.get( + ((row + 1 -1) * 8) + col);
            }

            public String getColumnName(int column) {
                return listColumnas.get(column).toString();
            }

            public Class getColumnClass(int c) {
                // The class of each column comes from the first row, so column 0 reports Boolean
                // and gets a checkbox renderer; this reads row 0 and so expects at least one row.
                return getValueAt(0, c).getClass();
            }

            public boolean isCellEditable(int row, int col) {
                if (col == 0) {
                    return true;
                } else {
                    return false;
                }
            }

            public void setValueAt(Object aValue, int row, int column) {
                // Writes the edited checkbox value back into the flat list at the same r*8+c
                // index, so cargarCamposMostrar sees the change.
                listCampos.set((row * 8) + column, aValue);
                fireTableCellUpdated(row, column);
            }
        };
    private JScrollPane jScrollPane1 = new JScrollPane();
    private XYLayout xYLayout1 = new XYLayout();
    private JTable jTable1 = new JTable();
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout2 = new XYLayout();
    /**
     * SELECT list being built; cargarCamposMostrar appends to it before jButton2_actionPerformed
     * wraps it in the full statement.
     */
    private String query = "";
    /**
     * Sum of the widths of the selected columns, passed to ListManager along with the columns.
     */
    private int tamanoTotal = 0;
    private JComboBox orderBy = new JComboBox();
    private JLabel jLabel2 = new JLabel();
    private JComboBox idTipoPlanilla = new JComboBox();
    private JLabel jLabel3 = new JLabel();
    private JComboBox orderByDireccion = new JComboBox();
    private JComboBox nombreSucursal = new JComboBox();
    private JLabel jLabel4 = new JLabel();
    private JComboBox idDepartamentoEmpresa = new JComboBox();
    private JLabel jLabel5 = new JLabel();
    private JComboBox estado = new JComboBox();
    private JLabel jLabel6 = new JLabel();
    private JComboBox idCargo = new JComboBox();
    private JLabel jLabel7 = new JLabel();
    private JLabel jLabel8 = new JLabel();
    private JLabel jLabel9 = new JLabel();
    private GeneralTools Gt = new GeneralTools();
    private ApplicationMessages Ap = new ApplicationMessages();
    private JComboBox idDepartamentoResidencia = new JComboBox();
    private JComboBox idCiudadResidencia = new JComboBox();
    private JComboBox formatoSalida = new JComboBox();
    private JLabel jLabel10 = new JLabel();
    /**
     * The steps run in a fixed order: jbInit must create the table before loadCampos attaches the
     * model, and conn must be assigned before loadCampos and the Gt loaders query it. Any
     * exception is only printed, which leaves the frame partly filled.
     */
    public listadoEmpleadosAdmon(Connection conn) {
        try {
            jbInit();
            this.setResizable(false);
            this.conn = conn;
            loadCampos();
            Gt.loadSucursalesPorEmpresa(conn, nombreSucursal, "- Todas -", GeneralTools.getIdEmpresa());
            Gt.loadTipoPlanillas(conn, idTipoPlanilla, "Todas");
            Gt.loadDepartamentosPorEmpresa(conn, idDepartamentoEmpresa, "- Todos -");
            Gt.loadCargos(idCargo, "- Todos - ");
            Gt.loadEstadosEmpleados(conn, estado, "- Todos -");
            Gt.loadDepartamentos(conn, idDepartamentoResidencia, "- Todos -");

            // Preselects the status entry that compares equal to a bean with id 1.
            estado.setSelectedItem(new beansGenericoString("1", ""));


            //Agrega el orden de ascendente / descendente al combobox correspondiente
            orderByDireccion.addItem("Ascendente");
            orderByDireccion.addItem("Descendente");

            // The output format's text is passed unchanged to ListManager.executeList, so these
            // labels are the values it receives.
            formatoSalida.addItem("Vista");
            formatoSalida.addItem("Excel");
            formatoSalida.addItem("Pdf");
            formatoSalida.setRenderer(new ComboBoxRendererFormatosSalidasReportes());
            Gt.centerFrame(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lays out the frame at absolute positions: the field table at the top, the filter panel below
     * it and the generate button at the bottom.
     */
    private void jbInit() throws Exception {
        this.setTitle("Listado de Empleados");
        this.getContentPane().setLayout(xYLayout1);
        this.setSize(406, 683);
        Icon execute = new ImageIcon(getClass().getResource("Imagenes/gears_run.png"));
        jButton2.setText("   Generar Listado");
        jButton2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton2.setIcon(execute);
        jButton2.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton2_actionPerformed(e);
                }
            });
        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        xYLayout1.setWidth(406);
        xYLayout1.setHeight(683);
        // Auto-resize is off so that the preferred widths set in loadCampos, 30 and 335 pixels,
        // are kept.
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jPanel1.setLayout(xYLayout2);
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        orderBy.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel2.setText("Ordenar Por:");
        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        idTipoPlanilla.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel3.setText("Tipo Planilla:");
        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        orderByDireccion.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        nombreSucursal.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel4.setText("Sucursal:");
        jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        idDepartamentoEmpresa.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel5.setText("Depto. Empresa:");
        jLabel5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        estado.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel6.setText("Estado:");
        jLabel6.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        idCargo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel7.setText("Cargo Empresa:");
        jLabel7.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel8.setText("Municipio:");
        jLabel8.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel9.setText("Departamento:");
        jLabel9.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        // Each selection change in the residence department reloads the municipality combo for
        // that department.
        idDepartamentoResidencia.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    idDepartamentoResidencia_actionPerformed(e);
                }
            });
        jLabel10.setText("Formato:");
        jLabel10.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        this.getContentPane().add(jPanel1, new XYConstraints(5, 355, 385, 245));
        this.getContentPane().add(jButton2, new XYConstraints(5, 605, 390, 40));
        jScrollPane1.getViewport().add(jTable1, null);
        this.getContentPane().add(jScrollPane1, new XYConstraints(5, 5, 385, 345));
        jPanel1.add(jLabel10, new XYConstraints(8, 208, 100, 15));
        jPanel1.add(formatoSalida, new XYConstraints(108, 203, 165, 20));
        jPanel1.add(idCiudadResidencia, new XYConstraints(108, 128, 160, 20));
        jPanel1.add(idDepartamentoResidencia, new XYConstraints(108, 103, 160, 20));
        jPanel1.add(jLabel9, new XYConstraints(8, 108, 100, 15));
        jPanel1.add(jLabel8, new XYConstraints(8, 133, 100, 15));
        jPanel1.add(jLabel7, new XYConstraints(8, 83, 100, 15));
        jPanel1.add(idCargo, new XYConstraints(108, 78, 265, 20));
        jPanel1.add(jLabel6, new XYConstraints(8, 158, 100, 15));
        jPanel1.add(estado, new XYConstraints(108, 153, 180, 20));
        jPanel1.add(jLabel5, new XYConstraints(8, 58, 100, 15));
        jPanel1.add(idDepartamentoEmpresa, new XYConstraints(108, 53, 265, 20));
        jPanel1.add(jLabel4, new XYConstraints(8, 8, 100, 15));
        jPanel1.add(nombreSucursal, new XYConstraints(108, 3, 265, 20));
        jPanel1.add(orderByDireccion, new XYConstraints(278, 178, 95, 20));
        jPanel1.add(jLabel3, new XYConstraints(8, 33, 100, 15));
        jPanel1.add(idTipoPlanilla, new XYConstraints(108, 28, 265, 20));
        jPanel1.add(jLabel2, new XYConstraints(8, 183, 100, 15));
        jPanel1.add(orderBy, new XYConstraints(108, 178, 165, 20));
    }

    /**
     * Reads the field definitions of listing 7 in their configured order. For each field it
     * appends eight cells to listCampos and one sortable entry to orderBy, whose id is the
     * order_by expression and whose text is the field name. It then installs the model, the
     * checkbox editor and the header style. SQL errors are printed and shown in a message box, and
     * the finally block closes the result set and the statement again, ignoring any errors.
     */
    private void loadCampos(){
        beansGenericoString bean = new beansGenericoString();
        Statement stmt = null;
        ResultSet rs = null;

        try {
            stmt = conn.createStatement();
            String sql =
                "select b.id_campo,b.nombre_campo,b.nombre_jasper," +
                "b.ancho,b.formato,b.titulo,b.tipo_dato,b.nombre_DB,b.order_by " +
                "from  far_listados a, far_listados_detalle b where a.id_listado = b.id_listado " +
                "and a.id_listado = 7 " +
                "order by orden";
            rs = stmt.executeQuery(sql);

            // Both lists are cleared first so that a second call does not duplicate rows or
            // headers.
            listCampos.clear();
            listColumnas.clear();
            listColumnas.add(" ");
            listColumnas.add("Nombre de Columna");
            listColumnas.add("");
            listColumnas.add("");
            listColumnas.add("");
            listColumnas.add("");
            listColumnas.add("");
            listColumnas.add("");
            JCheckBox cb = new JCheckBox();
            String idOpcion = "";
            while (rs.next()) {

                // getRow is 1-based, so the first three fields come checked by default and the
                // rest unchecked.
                listCampos.add((rs.getRow() <= 3) ? new Boolean(true) : new Boolean(false));
                listCampos.add(rs.getString("nombre_campo"));
                listCampos.add(rs.getString("nombre_jasper"));
                listCampos.add(rs.getString("ancho"));
                listCampos.add(rs.getString("formato"));
                listCampos.add(rs.getString("titulo"));
                listCampos.add(rs.getString("tipo_dato"));
                listCampos.add(rs.getString("nombre_db"));

                //llenado de los campos que se podran ordenar en el reportes
                bean = new beansGenericoString();
                bean.setId(rs.getString("order_by"));
                bean.setNombre(rs.getString("nombre_campo"));
                orderBy.addItem(bean);
            }

            rs.close();
            stmt.close();

            jTable1.setModel(dataModel2);
            // Columns are looked up by header name, so the widths depend on the distinct names " "
            // and "Nombre de Columna" in listColumnas.
            jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(30);
            jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(335);

            // Column 0 is edited with a checkbox, which stores Boolean values through setValueAt.
            jTable1.getColumn(jTable1.getColumnName(0)).setCellEditor(new DefaultCellEditor(cb));
            jTable1.setRowHeight(20);
            jTable1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
            DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
            renderer.setHorizontalAlignment(JLabel.CENTER);
            renderer.setBackground(new Color(224, 223, 227));
            renderer.setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
            renderer.setBorder(jTable1.getBorder());

            JTableHeader tj =jTable1.getTableHeader();
            tj.setDefaultRenderer(renderer);

        } catch (SQLException e) {
            System.out.println(e);
            Ap.GetMessage(e.toString(), 1, "Error");
        } finally {
            try {
                if (rs != null) rs.close();
            } catch (SQLException e) {
            }
            try {
                if (stmt != null) stmt.close();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Resets query and tamanoTotal, collects the checked columns, and then builds the full
     * statement around the SELECT list. A filter combo at index 0 adds no clause; any later
     * selection adds an AND on its bean id. Some ids are inserted bare and others inside quotes.
     * The sort comes from the selected orderBy bean's id, with ASC for index 0 and DESC otherwise.
     * Any exception, for example a failure inside executeList, is shown in a message box and
     * printed.
     */
    private void jButton2_actionPerformed(ActionEvent e) {
        try {
            HashMap parametros = new HashMap();

            query = "";
            // These must be reset because cargarCamposMostrar only appends to them; otherwise a
            // second run would repeat the columns and add the widths twice.
            tamanoTotal = 0;

            columnas.clear(); //limpia la lista de columnas donde se almacenan las columnas
            cargarCamposMostrar(); //Carga los datos que se mostraran en el reporte

            // The constant 1 lets every selected expression be appended with a leading comma: with
            // two checked fields the list becomes "SELECT 1 , exprA, exprB". A listing with
            // nothing checked still yields a valid SELECT with only the constant.
            query =
                "SELECT 1 " + query + " " +
                "FROM per_empleados_admon a, far_bancos b, per_tipo_planillas c, per_clase_empleados d, per_afps e, " +
                "     per_tipo_descuentos_ley f, per_cargos g, far_sucursales h, per_proyectos i, far_departamentos j, far_departamentos_ciudades k " +
                "WHERE a.id_banco = b.id_banco " +
                "and   a.id_tipo_planilla = c.id_tipo_planilla " +
                "and   a.id_clase_empleado = d.id_clase_empleado " +
                "and   a.id_afp = e.id_afp " +
                "and   a.id_tipo_descuento_ley = f.id_tipo_descuento " +
                "and   a.id_cargo = g.id_cargo " +
                "and   a.id_sucursal = h.id_sucursal " +
                "and   a.id_proyecto = i.id_proyecto " +
                "and   a.id_departamento = j.id_departamento " +
                "and   a.id_ciudad = k.id_ciudad " +
                "and   a.id_empresa = " + GeneralTools.getIdEmpresa() + " "+
                ((nombreSucursal.getSelectedIndex() > 0) ? "AND a.id_sucursal = " + ((beansGenericoString)nombreSucursal.getSelectedItem()).getId() + " " : " ") +
                ((idTipoPlanilla.getSelectedIndex() > 0) ? "AND a.id_tipo_planilla = " + ((beansGenericoString)idTipoPlanilla.getSelectedItem()).getId() + " " : " ") +
                ((idDepartamentoEmpresa.getSelectedIndex() > 0) ? "AND a.id_clase_empleado = '" + ((beansGenericoString)idDepartamentoEmpresa.getSelectedItem()).getId() + "' " : " ") +
                ((estado.getSelectedIndex() > 0) ? "AND a.ACTIVO = '" + ((beansGenericoString)estado.getSelectedItem()).getId() + "' " : " ") +
                ((idCiudadResidencia.getSelectedIndex() > 0) ? "AND a.id_ciudad  = '" + ((beansGenericoString)idCiudadResidencia.getSelectedItem()).getId() + "' " : " ") +
                ((idDepartamentoResidencia.getSelectedIndex() > 0) ? "AND a.id_departamento  = '" + ((beansGenericoString)idDepartamentoResidencia.getSelectedItem()).getId() + "' " : " ") +
                ((idCargo.getSelectedIndex() > 0) ? "AND a.id_cargo = " + ((beansGenericoString)idCargo.getSelectedItem()).getId() + " " : "");
            //ordenamiento
            query += "ORDER BY " + ((beansGenericoString)orderBy.getSelectedItem()).getId() + " " + (orderByDireccion.getSelectedIndex() == 0 ? "ASC" : "DESC");

            System.out.println(query);

            //llama a executeList, que genera el reporte
            ListManager.executeList(conn,nombreSucursal.getSelectedItem().toString(),"Listado de Empleados",query, columnas, tamanoTotal,parametros,formatoSalida.getSelectedItem().toString());
        } catch (Exception e1) {
            Ap.GetMessage(e1.toString(), 1, "Error");
            e1.printStackTrace();
        }
    }

    /**
     * Walks every table row and acts only on rows whose column 0 prints as "true". For each such
     * row it builds a report column from cells 2, 6, 5, 3 and 4 (property, type, title, width,
     * pattern), adds the width to tamanoTotal and appends the database expression in cell 7 to
     * query. With checked widths of 100 and 200, tamanoTotal ends at 300.
     */
    private void cargarCamposMostrar(){
        //Verifica que datos se mostraran en el reportes
        for (int i = 0; i < jTable1.getModel().getRowCount();i++) {
            if (jTable1.getValueAt(i, 0).toString().equals("true")) {

                //Crea el campo con sus propiedades que mostrara el reporte
                AbstractColumn column =
                    ColumnBuilder.getNew().setColumnProperty(jTable1.getValueAt(i,2).toString(),
                                                             ListManager.validarTipoCampo(jTable1.getValueAt(i,6).toString())).setTitle(jTable1.getValueAt(i,5).toString()).setWidth(Integer.parseInt(jTable1.getValueAt(i,3).toString())).setPattern(jTable1.getValueAt(i,4).toString()).build();
                //Agrega la columna al arraylist
                columnas.add(column);
                //Suma los tamaños de las columnas
                tamanoTotal = tamanoTotal + Integer.parseInt(jTable1.getValueAt(i,3).toString());

                query += ", " + jTable1.getValueAt(i, 7).toString();
            }
        }
    }

    private void jTextField2_actionPerformed(ActionEvent e) {
    }

    private void idDepartamentoResidencia_actionPerformed(ActionEvent e) {
        Gt.loadMunicipio(conn, idCiudadResidencia, idDepartamentoResidencia,"- Todos -");
    }
}
