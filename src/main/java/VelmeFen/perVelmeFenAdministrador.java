/*
 * Lists employees' unpaid pending vacation records in an editable table, and passes the rows the
 * user ticks to a processing dialog. LoadTable queries the pending-payment table joined with the
 * employee table, optionally filtered by the code/surname and period fields, and refills the
 * shared bean list that the anonymous table model reads and writes directly. The user ticks rows
 * and edits vacation dates and two boolean flags in place. The process button validates the ticked
 * beans and hands them, with the connection and user id, to perVacacionesProcesar. The frame keeps
 * the VacacionesAdministrador that opened it so that window's list can be reloaded through
 * loadTableVacacionesAdministrador.
 */
package VelmeFen;

import EllaVex.beanPerVelmeFen;

import SortTable.SortableTableModel;

import Tools.ApplicationMessages;
import Tools.DateFormatRenderer;
import Tools.GeneralTools;
import Tools.JDateChooserCellEditorCustom;

import Vacaciones.VacacionesAdministrador;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Nothing in this frame closes the connection it is given; it closes only the statements it opens
 * itself.
 */
public class perVelmeFenAdministrador extends JFrame {
    private Connection conn = null;
    private String idUsuario = "";
    private Icon actualizar          = new ImageIcon(getClass().getResource("Imagenes/edit.png"));
    private Icon add                 = new ImageIcon(getClass().getResource("Imagenes/add2.png"));
    private Icon seleccionar         = new ImageIcon(getClass().getResource("Imagenes/preferences.png"));
    private Icon deseleccionar       = new ImageIcon(getClass().getResource("Imagenes/preferences2.png"));
    private Icon delete              = new ImageIcon(getClass().getResource("Imagenes/delete2.png"));
    private Icon imprimir            = new ImageIcon(getClass().getResource("Imagenes/printer.png"));
    
    private int rowIndex;
    
    /**
     * Backing list for the table, one bean per result row in query order. LoadTable clears and
     * refills this same list instead of replacing it, so the model below always reads the current
     * rows.
     */
    ArrayList<beanPerVelmeFen> columns = new ArrayList<beanPerVelmeFen>(); 
    /**
     * Table model with a fixed twelve columns whose row count follows the size of the bean list.
     */
    SortableTableModel dataModel = new SortableTableModel()
      {
        // Each position matches a case in getValueAt. LoadTable finds columns by these header
        // texts, so they must stay distinct.
        String[] colNames = {"", "Codigo","Empleado", "Año", "Fecha Desde", "Fecha Hasta", "Fecha Ingreso", "Fecha Contrato", "F. Inicio Vac.", "F. Fin Vac.", "Sal.Prom.","Goce Sueldo"} ;

        @Override
        public int getColumnCount()
        {
            return colNames.length;
        }

        @Override
        public int getRowCount()
        {
            return columns.size();
        }
        @Override
        public String getColumnName(int column)
        {
            return colNames[column];
        }

      // The class comes from the value in the first row, so the Boolean columns get checkbox
      // rendering and editing. On an empty list, or a null in row 0, it falls back to String. For
      // example, a null vacation start date in row 0 makes column 8 report String even though
      // later rows hold Dates.
      @Override
        public Class getColumnClass(int c) {
            if (columns.isEmpty() || getValueAt(0, c) == null)
           return String.class;

             return getValueAt(0, c).getClass();
            }        
        
        
        // The editable columns 0, 8, 9, 10 and 11 are exactly the ones setValueAt writes back. All
        // other columns are read-only.
        @Override
        public boolean isCellEditable(int row, int col)
        { 
            //Note that the data/cell address is constant,
            //no matter where the cell appears onscreen.
            if (col == 0 || col == 8 || col == 9  || col == 10 || col == 11) { return true; } else { return false; }
        }

        // row is a model index straight into the bean list, not a position on screen.
        @Override
        public Object getValueAt(int row, int column)
        {
            beanPerVelmeFen bean = columns.get(row);

            switch (column)
            {
                case 0:     return bean.getSeleccionado();
                case 1:     return bean.getIdEmpleado();
                case 2:     return bean.getNombreEmpleado();
                case 3:     return bean.getAnnio();
                case 4:     return bean.getFechaInicio();
                case 5:     return bean.getFechaFin();
                case 6:     return bean.getFechaIngreso();
                case 7:     return bean.getFechaContrato();
                case 8:     return bean.getFechaInicioVacacion();
                case 9:     return bean.getFechaFinVacacion();
                case 10:    return bean.getSalarioPromedio();
                case 11:    return bean.getGoceSuelo();
                
                // Only reached for an index outside 0 to 11, since getColumnCount reports twelve
                // columns.
                default:    return new Object();
            }
        }
        
        // Edits go straight into the bean and exist only in memory. A later LoadTable rebuilds the
        // list and drops any of them that have not been processed.
        @Override
        public void setValueAt(Object aValue, int row, int column)
        { 
            beanPerVelmeFen bean = columns.get(row);
            
            // parseBoolean on the string form gives true for Boolean.TRUE or the text "true" in
            // any case, and false for anything else.
            if (column == 0) {                bean.setSeleccionado(Boolean.parseBoolean(aValue.toString()));            }
            // The cast expects a java.util.Date from the cell editor; any other non-null type
            // throws ClassCastException.
            if (column == 8) {                bean.setFechaInicioVacacion((Date)aValue);                             }           
            if (column == 9) {                bean.setFechaFinVacacion((Date)aValue);                            }           
            if (column == 10) {                bean.setSalarioPromedio(Boolean.parseBoolean(aValue.toString()));   }              
            if (column == 11) {                bean.setGoceSuelo(Boolean.parseBoolean(aValue.toString()));   }
            
            // Fires a repaint of the row and then re-fits column widths. This happens on every
            // single edit, including once per row during select-all and deselect-all.
            fireTableRowsUpdated(row, row);
            
            Gt.ajustarColumnasTablas(jTable1);
        }
            };
    /**
     * Ap shows the error dialogs and Gt supplies layout helpers. The table model uses Gt only when
     * a cell is set, after this field is already initialized even though it is declared later.
     */
    private ApplicationMessages Ap = new ApplicationMessages();
    private GeneralTools Gt = new GeneralTools();
    /**
     * Window that opened this frame; its list is reloaded through
     * loadTableVacacionesAdministrador.
     */
    private VacacionesAdministrador parent ;
    
    /**
     * initComponents must run before LoadTable, because LoadTable reads the filter fields and
     * installs its model on the table they create.
     */
    public perVelmeFenAdministrador(VacacionesAdministrador      parent, Connection conn, String idUsuario) {
        this.parent = parent;
        this.conn = conn;
        this.idUsuario = idUsuario;
        initComponents();
        Gt.centerFrame(this);
        this.setIconImage(Gt.logoWiploy);
        LoadTable() ;
        
// Replaces the design-time button labels set in initComponents ("Editar", "Anular", "jButton2").
btnProcesar.setText(Gt.Underline("Procesar<br>Vacacion", 1));
btnSeleccionar.setText(Gt.Underline("Selec.<br>Todos", 1));
btnDeseleccionar.setText(Gt.Underline("Deselec.<br>Todos", 1));

        this.setTitle(Gt.getNombreEmpresa() + " -  Vacaciones Pendientes de Pago");
    }

    /**
     * Builds the filter tab, the table inside a scroll pane and the strip of three buttons. The
     * table starts with a four-by-four placeholder model that LoadTable swaps for dataModel.
     */
    private void initComponents() {

        tabPaneFiltros = new JTabbedPane();
        panelFiltros = new JPanel();
        jButton1 = new JButton();
        jLabel2 = new JLabel();
        apellidos = new JTextField();
        jLabel3 = new JLabel();
        periodo = new JTextField();
        scrollPanelAdmon = new JScrollPane();
        jTable1 = new JTable();
        btnProcesar = new JButton();
        btnSeleccionar = new JButton();
        jLabel1 = new JLabel();
        btnDeseleccionar = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        panelFiltros.setBorder(BorderFactory.createEtchedBorder());

        jButton1.setText("Buscar");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jLabel2.setText("Codigo / Apellidos:");

        apellidos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                apellidosActionPerformed(evt);
            }
        });
        apellidos.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                apellidosKeyReleased(evt);
            }
        });

        jLabel3.setText("Periodo:");

        periodo.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                periodoKeyReleased(evt);
            }
        });

        GroupLayout panelFiltrosLayout = new GroupLayout(panelFiltros);
        panelFiltros.setLayout(panelFiltrosLayout);
        panelFiltrosLayout.setHorizontalGroup(
            panelFiltrosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, panelFiltrosLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(apellidos, GroupLayout.DEFAULT_SIZE, 729, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(periodo, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jButton1)
                .addContainerGap())
        );
        panelFiltrosLayout.setVerticalGroup(
            panelFiltrosLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panelFiltrosLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panelFiltrosLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jLabel2)
                    .addComponent(apellidos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(periodo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(17, Short.MAX_VALUE))
        );

        tabPaneFiltros.addTab("Filtros de Buqueda", panelFiltros);

        // With no horizontal scrolling, all twelve columns must fit the visible width, so column
        // widths are left to the Gt adjustment helper.
        scrollPanelAdmon.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPanelAdmon.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        // Placeholder only; it is replaced by dataModel on the first LoadTable call.
        jTable1.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        scrollPanelAdmon.setViewportView(jTable1);

        btnProcesar.setIcon(add);
        btnProcesar.setText("Editar");
        btnProcesar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnProcesar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnProcesar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProcesarActionPerformed(evt);
            }
        });

        btnSeleccionar.setIcon(seleccionar);
        btnSeleccionar.setText("Anular");
        btnSeleccionar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnSeleccionar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnSeleccionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSeleccionarActionPerformed(evt);
            }
        });

        jLabel1.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));

        btnDeseleccionar.setIcon(deseleccionar);
        btnDeseleccionar.setText("jButton2");
        btnDeseleccionar.setHorizontalTextPosition(SwingConstants.CENTER);
        btnDeseleccionar.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnDeseleccionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDeseleccionarActionPerformed(evt);
            }
        });

        // The buttons are fixed at 60 pixels wide and the bordered label stretches across the rest
        // of the row.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(btnProcesar, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnSeleccionar, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnDeseleccionar, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(tabPaneFiltros)
                    .addComponent(scrollPanelAdmon, GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tabPaneFiltros, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrollPanelAdmon, GroupLayout.DEFAULT_SIZE, 454, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jLabel1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(btnProcesar, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
                            .addComponent(btnSeleccionar, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)))
                    .addComponent(btnDeseleccionar, GroupLayout.DEFAULT_SIZE, 66, Short.MAX_VALUE))
                .addContainerGap())
        );

        pack();
    }


    /**
     * Reloads the bean list from the database using the current filter text, then reinstalls the
     * model, editors and renderers on the table. It is called from the constructor, the Buscar
     * button, Enter in either filter field, and through the parent refresh path.
     */
    public void LoadTable() {

        PreparedStatement stmt = null;
        try {
            // Only unpaid rows are selected (pagada = false). When salario_promedio is null in the
            // record, it falls back to the employee's flag: calcular_aguinaldo_promedio = 1 gives
            // false, any other value gives true. The optional clauses are appended only for
            // non-empty filter fields, and rows are sorted by year, then surname.
            String sql = "select a.ID_VACACION_PENDIENTE_PAGO," +
                            "a.ID_EMPLEADO," +
                            "concat(c.apellidos_empleado, ', '," +
                            " c.NOMBRE_EMPLEADO) as nombre_empleado," +
                            "       a.ANNIO," +
                            "a.FECHA_INICIO," +
                            "       a.FECHA_FIN," +
                            "a.PAGADA," +
                            "a.FECHA_INGRESO," +
                            "a.FECHA_CONTRATO," +
                            "a.FECHA_CREACION, "+
                            "       ifnull(a.salario_promedio, "+
                            "if(c.calcular_aguinaldo_promedio=1,false,true)) as salario_promedio,"+
                            "       a.goce_sueldo," +
                            " a.forma_pago, a.fecha_inicio_vacacion, a.fecha_fin_vacacion from per_vacaciones_pendientes_pago a " +
                            ", per_empleados_admon c " +
                            "where a.ID_EMPLEADO = c.ID_EMPLEADO and   a.pagada = false "+
                                                  (apellidos.getText().length() > 0?
                                 "and (c.apellidos_empleado like ? "+
                                 "or a.id_empleado = ?) ":"") +
                                      (periodo.getText().length() > 0? "and a.annio = ? ": "") +
                                        "order by a.annio, c.apellidos_empleado";

            stmt = conn.prepareStatement(sql);
            // filter values are bound in the order of their placeholders
            int paramIndex = 1;
            // Example: surname filter "Per" and period "2020" bind 1 = "%Per%" (substring of the
            // surname), 2 = "Per" (exact employee code) and 3 = "2020". With only the period
            // filled in, "2020" is bound as parameter 1.
            if (apellidos.getText().length() > 0) {
                stmt.setString(paramIndex++, "%" + apellidos.getText() + "%");
                stmt.setString(paramIndex++, apellidos.getText());
            }
            if (periodo.getText().length() > 0) {
                stmt.setString(paramIndex++, periodo.getText());
            }
            ResultSet rs       = stmt.executeQuery();
            
            // Clearing first means a reload replaces the rows instead of appending to them.
            columns.clear();
            while (rs.next()) {
                beanPerVelmeFen bean = new beanPerVelmeFen();
                
                bean.setIdVacacionPendientePago(rs.getInt("ID_VACACION_PENDIENTE_PAGO"));
                bean.setIdEmpleado(rs.getString("ID_EMPLEADO"));
                bean.setNombreEmpleado(rs.getString("NOMBRE_EMPLEADO"));
                bean.setAnnio(rs.getInt("ANNIO"));
                bean.setFechaInicio(rs.getDate("FECHA_INICIO"));
                bean.setFechaFin(rs.getDate("FECHA_FIN"));
                bean.setPagada(rs.getBoolean("PAGADA"));
                bean.setFechaIngreso(rs.getDate("FECHA_INGRESO"));
                bean.setFechaContrato(rs.getDate("FECHA_CONTRATO"));
                bean.setFechaCreacion(rs.getString("FECHA_CREACION"));
                // Read from the computed alias, so it already holds the employee-flag fallback
                // when the stored value is null.
                bean.setSalarioPromedio(rs.getBoolean("salario_promedio"));
                bean.setFechaInicioVacacion(rs.getDate( "fecha_inicio_vacacion"));
                bean.setFechaFinVacacion(rs.getDate("fecha_fin_vacacion"));
                bean.setGoceSuelo(rs.getBoolean("goce_sueldo"));
                
                columns.add(bean); 
            }
            rs.close();
            stmt.close();

            // Setting the model makes the JTable rebuild its columns from it, which drops earlier
            // editors and renderers. That is why they are installed again below on every load.
            jTable1.setModel(dataModel);
            jTable1.setRowHeight(20);
            jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));


            // Columns are looked up by header text; right after setModel the view order still
            // equals the model order, so index 8 is "F. Inicio Vac.".
            jTable1.getColumn(jTable1.getColumnName(8)).setCellEditor(new JDateChooserCellEditorCustom());
            jTable1.getColumn(jTable1.getColumnName(9)).setCellEditor(new JDateChooserCellEditorCustom());
 
            // Columns 4 to 9 hold dates and are formatted by the shared date renderer. Only 8 and
            // 9 can be edited.
            jTable1.getColumn(jTable1.getColumnName(4)).setCellRenderer(new DateFormatRenderer()); 
            jTable1.getColumn(jTable1.getColumnName(5)).setCellRenderer(new DateFormatRenderer()); 
            jTable1.getColumn(jTable1.getColumnName(6)).setCellRenderer(new DateFormatRenderer()); 
            jTable1.getColumn(jTable1.getColumnName(7)).setCellRenderer(new DateFormatRenderer()); 
            jTable1.getColumn(jTable1.getColumnName(8)).setCellRenderer(new DateFormatRenderer()); 
            jTable1.getColumn(jTable1.getColumnName(9)).setCellRenderer(new DateFormatRenderer()); 
            
            // Sorting changes only the display order. JTable translates view rows back to model
            // rows before calling the model's setValueAt.
            jTable1.setAutoCreateRowSorter(true);
            Gt.ajustarColumnasTablas(jTable1);
            // Starts each load with no highlighted row.
            jTable1.clearSelection();
        } catch (SQLException e) {
            // On failure the error is printed and shown. Rows added before the failure stay in the
            // list.
            System.out.println(e);
            Ap.GetMessage("Error al cargar la tabla: " + e.getMessage(), 1, "");
        } finally {
            GeneralTools.cerrar(stmt);
        }
    }
    /**
     * Gathers the ticked beans in list (query) order, not display order, and opens the processing
     * dialog only when every one of them passes validation.
     */
    private void btnProcesarActionPerformed(ActionEvent evt) {
// Commits any cell still being edited so the bean holds the date just typed. When no cell is being
// edited, getCellEditor returns null and the resulting exception is swallowed.
try{jTable1.getCellEditor().stopCellEditing();}catch (Exception e){}
ArrayList<beanPerVelmeFen> columnsSelected = new ArrayList<beanPerVelmeFen>();
        // Stops at the first ticked bean that fails, shows that employee's name and opens nothing.
        // Equal start and end dates pass. A start of the 10th with an end of the 5th fails,
        // because compareTo is positive.
        for(beanPerVelmeFen b: columns){
            if (b.getSeleccionado()){
                if (b.getFechaInicioVacacion() == null) {Ap.GetMessage("Error en Empleado: " + b.getNombreEmpleado()+". Las fecha "+
                                "de inicio de la vacacion no puede ser vacia. ", 1, "");return;}
                if (b.getFechaFinVacacion() == null) {Ap.GetMessage("Error en Empleado: " + b.getNombreEmpleado()+". Las fecha "+
                                "de fin de la vacacion no puede ser vacia. ", 1, "");return;}
                if (b.getFechaInicioVacacion().compareTo(b.getFechaFinVacacion()) > 0) {
                    Ap.GetMessage("Error en Empleado: " + b.getNombreEmpleado()+ ". "
                            + "Las fecha de inicio de la vacacion no puede ser mayor a la fecha de fin. ", 1, "");
                    return;
                }
                columnsSelected.add(b);
            }
        }
        // Reached when no row is ticked.
        if (columnsSelected.size() == 0) {Ap.GetMessage("Debe seleccionar por lo menos un registro.", 1, "Error");return;}

// Passes the same bean objects held in the list, including their in-memory date and flag edits.
new perVacacionesProcesar(conn,this,true,idUsuario,columnsSelected).setVisible(true);

    }
    /**
     * Public entry point that reloads the parent administration window's list from the database.
     */
    public void loadTableVacacionesAdministrador(){
        parent.LoadTable();
    }
    /**
     * Ticks every displayed row through JTable.setValueAt, which maps each view row to its model
     * row. Each call fires a row update and a column re-fit.
     */
    private void btnSeleccionarActionPerformed(ActionEvent evt) {
        for(int i = 0; i < jTable1.getRowCount(); i++){
                jTable1.setValueAt(true,i, 0);
            }
    }

    private JButton btnDeseleccionar;
    private JTabbedPane tabPaneFiltros;
    private JScrollPane scrollPanelAdmon;
    /**
     * Shows dataModel once LoadTable has run, with a row sorter switched on.
     */
    private JTable jTable1;
    private JButton btnSeleccionar;
    private JButton btnProcesar;
    private JPanel panelFiltros;
    /**
     * Filter text matched as a substring of the surname or as an exact employee code.
     */
    private JTextField apellidos;
    /**
     * Filter text compared with the record year; it is bound as a string.
     */
    private JTextField periodo;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JButton jButton1;

    /**
     * Buscar button: reloads using the current filter text.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
    LoadTable();
    }

    private void apellidosActionPerformed(ActionEvent evt) {

    }

    /**
     * Only Enter triggers a reload; other keys do nothing, so typing alone never queries the
     * database.
     */
    private void apellidosKeyReleased(KeyEvent evt) {
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            LoadTable();
        }
    }

    /**
     * Same Enter-to-reload rule for the period field.
     */
    private void periodoKeyReleased(KeyEvent evt) {
       if(evt.getKeyCode()==KeyEvent.VK_ENTER){
        LoadTable();
        }
    }

    /**
     * Clears the tick on every displayed row, with the same per-row update and column re-fit as
     * select-all.
     */
    private void btnDeseleccionarActionPerformed(ActionEvent evt) {
      for(int i = 0; i < jTable1.getRowCount(); i++){
                jTable1.setValueAt(false,i, 0);
            }
    }

}
