/*
 * Shows the log entries for one planilla id in a read-only, sortable table. The constructor builds
 * a placeholder table and centers the window. LoadTable then queries per_planillas_log joined with
 * per_planillas for that id, fills the columns list with one bean per row and swaps the table's
 * model to dataModel. dataModel reads its rows straight from that list, so each load replaces
 * every row shown.
 */
package SolriMex;

import EllaVex.beanPerPlanillasLog;

import SortTable.SortableTableModel;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Font;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.DefaultTableModel;

public class perPlanillasLogAdministrador extends JFrame {
    private Connection conn=null;
    private String idUsuario = "";
    private int rowIndex;
    /**
     * Each element is one table row; dataModel reads this list on every call rather than keeping
     * its own copy.
     */
    ArrayList<beanPerPlanillasLog> columns =new ArrayList<beanPerPlanillasLog>();    
    /**
     * Four columns, which getValueAt maps to the bean's log id, state text, date and user id.
     */
    SortableTableModel dataModel = new SortableTableModel() {
    public int getColumnCount() { return 4; }
    public int getRowCount() {return columns.size();}
        public String getColumnName(int column) {
        switch (column) {
           case 0:return "Id Log";
           case 1:return "Estado";
           case 2:return "Fecha/Hora";
           case 3:return "Usuario";
        }
        return "";
    }
    // The column type comes from row 0; an empty list or a null there falls back to Object.
    public Class getColumnClass(int c) {return getRowCount() > 0 && getValueAt(0, c) != null ? getValueAt(0, c).getClass() : Object.class;}
    // Every cell is read-only, so editing in the table never calls setValueAt.
    public boolean isCellEditable(int row, int col) {return false;}
    public Object getValueAt(int row, int column) {
        beanPerPlanillasLog bean = columns.get(row);
        switch (column) {
           case 0:return bean.getIdLog();
           case 1:return bean.getEstado();
           case 2:return bean.getFecha();
           case 3:return bean.getIdUsuario();
        }
    // Reached only for a column index outside 0 to 3, which yields a fresh plain Object.
    return new Object();
    }
 
        public void setValueAt(Object aValue, int row, int column) {
        beanPerPlanillasLog bean = columns.get(row);
        if (column == 0) {bean.setIdLog(Long.parseLong(aValue.toString()));}
        if (column == 1) {bean.setIdPlanilla(Integer.parseInt(aValue.toString()));}
        if (column == 2) {bean.setEstado(aValue.toString());}
        if (column == 3) {bean.setFecha(String.valueOf(aValue.toString()));}
        if (column == 4) {bean.setIdUsuario(aValue.toString()) ;}
        fireTableCellUpdated(row, column);
    }
    };    

    private ApplicationMessages Ap = new ApplicationMessages();
    private GeneralTools Gt = new GeneralTools();
    private JTable jTable1;
    private JScrollPane scrollPanelAdmon;

    public perPlanillasLogAdministrador(Connection conn,String idUsuario,String idPlanilla) {
        this.conn=conn;
        this.idUsuario = idUsuario;
        // initComponents must run first because LoadTable sets the model on the table that
        // initComponents creates.
        initComponents();
        Gt.centerFrame(this);
        LoadTable(idPlanilla);
        this.setIconImage(GeneralTools.logoWiploy);
    }

    private void initComponents() {
        scrollPanelAdmon = new JScrollPane();
        jTable1 = new JTable();        
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        scrollPanelAdmon.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPanelAdmon.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        // A placeholder 4x4 model of empty cells, shown only until LoadTable installs dataModel.
        jTable1.setModel(new DefaultTableModel(new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },new String[] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }));
        scrollPanelAdmon.setViewportView(jTable1);   
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup()
                .addContainerGap().addComponent(scrollPanelAdmon, GroupLayout.DEFAULT_SIZE, 660, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap().addComponent(scrollPanelAdmon, GroupLayout.DEFAULT_SIZE, 474, Short.MAX_VALUE)
                .addContainerGap()));
        pack();
    }
    public void LoadTable(String idPlanilla){
        try {    
            String sql = "select a.ID_LOG,a.ID_PLANILLA,c.NOMBRE_PLANILLA," +
                "       case a.ESTADO when 'A' then 'Activa' when 'B' then 'Bloqueada' else 'Recalculo' end as estado," +
                "       a.FECHA,a.ID_USUARIO from per_planillas_log a , per_planillas c where a.ID_PLANILLA = c.ID_PLANILLA and " +
                "  a.id_planilla = ? " + "order by 1 DESC limit 3000";
            PreparedStatement stmt = this.conn.prepareStatement(sql);
            stmt.setString(1, idPlanilla);
            ResultSet rs = stmt.executeQuery();
            // The list is cleared only after the query has run, so a failed query leaves the
            // earlier rows in place.
            columns.clear();
            while (rs.next()) {                
                beanPerPlanillasLog bean = new beanPerPlanillasLog();
                bean.setIdLog(rs.getLong("ID_LOG"));
                bean.setIdPlanilla(rs.getInt("ID_PLANILLA"));
                bean.setNombrePlanilla(rs.getString("NOMBRE_PLANILLA"));
                bean.setEstado(rs.getString("ESTADO"));
                bean.setFecha(rs.getString("FECHA"));
                bean.setIdUsuario(rs.getString("ID_USUARIO"));
                columns.add(bean);
            }
            rs.close();
            stmt.close();
            // Installing the model on each load makes the table read its row count and column
            // classes again from the refreshed list.
            jTable1.setModel(dataModel);
            jTable1.setRowHeight(20);
            jTable1.setFont(new Font("Tahoma",Font.PLAIN, 13));
            // The row sorter sorts only the view; the columns list stays in query order.
            jTable1.setAutoCreateRowSorter(true);
            // Called after the model swap, so it works on the four real columns instead of the
            // placeholder ones.
            Gt.ajustarColumnasTablas(this.jTable1);
            this.jTable1.clearSelection();
        } catch (SQLException e) {
            // The error is printed and shown; the table keeps its placeholder or its previous rows.
            System.out.println(e);
            Ap.GetMessage(e.toString(), 1, "");
        }
    }
 
}
