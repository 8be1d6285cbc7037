/*
 * Imports bonus records from the first sheet of a legacy .xls workbook into the per_bonos table
 * through a Swing window. The user picks a payroll type and a file, and choosing the file fills
 * the row count from the sheet's last row index. Starting the load runs on a separate thread.
 * Every data row is read into beanDatos objects and checked against the employee and bonus-type
 * tables, and each problem is appended to the log, which stops the import. Only when the log stays
 * empty are all rows inserted in one transaction and committed, after which the parent's table is
 * reloaded and the window closed; an exception reaching the handler calls ROLLBACK instead.
 */
package ObnoFen;

import EllaVex.beansTipoPlanillas;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Types;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class obnoFenCargaMasiva extends JFrame {
    private JTextArea jTextArea1 = new JTextArea();
    private JLabel jLabel1 = new JLabel();
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JTextField archivo = new JTextField();
    private JButton jButton1 = new JButton();
    /**
     * Connection supplied by the caller; its transaction boundaries are driven through Gt's
     * START_TRANSACTION, COMMIT and ROLLBACK calls.
     */
    private Connection conn;
    private ApplicationMessages Ap = new ApplicationMessages();
    private GeneralTools Gt = new GeneralTools();
    private JButton jButton2 = new JButton();
    private JProgressBar jProgressBar1 = new JProgressBar();
    private JTextField totalEmpleados = new JTextField();
    private JLabel jLabel3 = new JLabel();
    /**
     * Only used to call LoadTable after a successful commit, so the parent's list shows the new
     * bonuses.
     */
    private obnoFenAdministrador parent ;
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JLabel jLabel4 = new JLabel();
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private JScrollPane jScrollPane2 = new JScrollPane();
    private JTextArea log = new JTextArea();
    /**
     * Index 0 is treated as "no choice" by the start handler, matching the "- Elija -" label
     * passed when the combo is filled.
     */
    private JComboBox idTipoPlanilla = new JComboBox();
    private JLabel jLabel2 = new JLabel();
    /**
     * Written into id_usuario_creacion for every inserted row.
     */
    private String idUsuario;
    
    /**
     * Setup errors are only printed, so the window can still be shown with an unfilled payroll
     * combo.
     */
    public obnoFenCargaMasiva(obnoFenAdministrador parent, Connection conn, String idUsuario) {
        try {
            this.conn = conn;
            this.parent = parent;
            this.idUsuario=idUsuario;
            jbInit();
            this.setResizable(false);
            // The filter string joins the bonus and salary payroll classifications with a comma,
            // limiting the combo to those two kinds.
            Gt.loadTipoPlanillasPorFiltros(conn, idTipoPlanilla, "- Elija -", GeneralTools.getPLANILLA_BONOS()+","+GeneralTools.getPLANILLA_SUELDOS(), null);
            Gt.centerFrame(this);
            this.setIconImage(GeneralTools.logoWiploy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // A null layout means every component placed directly on the content pane needs the
        // explicit bounds set below.
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(848, 475));
        this.setTitle(GeneralTools.getNombreEmpresa()+" -  Importación de Empleados");
        jTextArea1.setLineWrap(true);
        jTextArea1.setEditable(false);
        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel1.setText("Archivo a Procesar:");
        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jPanel1.setBounds(new Rectangle(465, 5, 370, 95));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        archivo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        archivo.setEditable(false);
        jButton1.setText("jButton1");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });
        jButton2.setText("Iniciar Carga");
        jButton2.setBounds(new Rectangle(465, 115, 370, 30));
        jButton2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });
        jProgressBar1.setBounds(new Rectangle(465, 150, 370, 35));
        jProgressBar1.setStringPainted(true);
        jProgressBar1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jPanel1.add(jLabel2, new XYConstraints(3, 13, 140, 15));
        jPanel1.add(idTipoPlanilla, new XYConstraints(128, 8, 205, 20));
        jPanel1.add(jLabel4, new XYConstraints(208, 63, 130, 15));
        jPanel1.add(jLabel3, new XYConstraints(3, 63, 130, 15));
        jPanel1.add(totalEmpleados, new XYConstraints(128, 58, 75, 20));
        // Small browse button next to the path field; its handler fills both the path and the row
        // count.
        jPanel1.add(jButton1, new XYConstraints(333, 33, 20, 20));
        jPanel1.add(archivo, new XYConstraints(128, 33, 205, 20));
        jPanel1.add(jLabel1, new XYConstraints(3, 38, 140, 15));
        jProgressBar1.setForeground(new JTable().getSelectionBackground());
        jLabel3.setText("Total de Registros:");
        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jScrollPane1.setBounds(new Rectangle(5, 5, 455, 430));
        jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jLabel4.setText("(Numero de Filas)");
        jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jTabbedPane1.setBounds(new Rectangle(465, 190, 370, 240));
        jScrollPane2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        log.setWrapStyleWord(true);
        log.setLineWrap(true);
        log.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        log.setEditable(false);
        jLabel2.setText("Tipo Planilla:");
        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jScrollPane1.getViewport().add(jTextArea1, null);
        jScrollPane2.getViewport().add(log, null);
        jTabbedPane1.addTab("Log", jScrollPane2);
        this.getContentPane().add(jTabbedPane1, null);
        this.getContentPane().add(jScrollPane1, null);
        this.getContentPane().add(jProgressBar1, null);
        this.getContentPane().add(jButton2, null);
        this.getContentPane().add(jPanel1, null);
        // The column order described here must match the cell indices 0 to 4 read in
        // cargaMasivaExcel; changing one without the other breaks the import.
        jTextArea1.setText("Orden de Columnas del Archivo a Cargar:\n"+
        "a. Fecha (formato texto dd/MM/yyyy)\n"+
        "b. Codigo de Empleado\n" +
        "c. Tipo de Bono (Nombre exactamente igual al fichero de tipos de bonos).\n"+
        "d. Monto Bono\n"+
        "e. Comentario (Opcional)\n"+
        "Nota Importante: La primer columna a utilizar sera la A, y la primer fila a utilizar sera la 2, ya que la primer fila esta dedicada a los encabezados.");
        jTextArea1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    }
    
    /**
     * Runs on the iniciarCarga thread and works in two passes: first read and validate every row,
     * then insert all of them. Validation errors are collected in the log so the user sees every
     * bad row at once instead of only the first.
     */
    public void cargaMasivaExcel(){
        beanDatos bean = new beanDatos();
        ArrayList<beanDatos> list = new ArrayList<beanDatos>();
        log.setText("");
        try{
            POIFSFileSystem poiStream = new POIFSFileSystem(new FileInputStream(archivo.getText()));
            HSSFWorkbook wb = new HSSFWorkbook(poiStream);
            HSSFSheet sheet = wb.getSheetAt(0);
            HSSFRow row = null;
            row = sheet.getRow(0);
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd");
            SimpleDateFormat local = new SimpleDateFormat("dd/MM/yyyy");

            list.clear();
            // Rows 1 through the count are read, skipping header row 0. For example, a count of
            // "3" reads sheet rows 1, 2 and 3, which are spreadsheet rows 2 to 4. The row number
            // printed in the log is this zero-based index, so "Fila 1" is spreadsheet row 2.
            for(int i=1;i<Integer.parseInt(totalEmpleados.getText())+1;i++){
                bean = new beanDatos();
                row = sheet.getRow(i);
                bean.setFecha(Gt.getCellValue(row.getCell(0)));
                // validarEmpleado returns an empty string when no employee matches, which is what
                // the equals("") check below relies on.
                bean.setIdEmpleado(validarEmpleado(conn,Gt.getCellValue(row.getCell(1))));
                bean.setIdTipoBono(validarTipoBono(conn, Gt.getCellValue(row.getCell(2))));
                bean.setMonto(Gt.getCellValue(row.getCell(3)));
                bean.setComentario(Gt.getCellValue(row.getCell(4)));
                // Rows are added even when invalid; the list is only used once the whole sheet has
                // passed.
                list.add(bean);
                if (!Gt.esFechaValida(bean.getFecha(), "dd/MM/yyyy"))                    
                    log.setText(log.getText()+"Error Fila " +i+ ": La fecha no es valida "+ bean.getFecha() +".\n");                    
                if (bean.getIdEmpleado().equals(""))
                    log.setText(log.getText() +"Error Fila " +i+ ": El codigo de empleado "+ Gt.getCellValue(row.getCell(1)) +", no existe.\n");
                if (bean.getIdTipoBono().equals(""))
                    log.setText(log.getText() +"Error Fila " +i+ ": El tipo de bono "+ Gt.getCellValue(row.getCell(2)) +", no existe.\n");
                if (!Gt.IsCurrency(bean.getMonto()))
                    log.setText(log.getText() +"Error Fila " +i+ ": El monto no es valido.\n");
            }

            // Any logged error ends the method here, before a transaction is opened, so nothing is
            // written.
            if (!log.getText().equals(""))
                return;

            
            jProgressBar1.setMinimum(0);
            // Maximum equals the row count, and each insert sets the value to i + 1, so the bar is
            // full after the last row.
            jProgressBar1.setMaximum(list.size());           
            
            // All inserts share one transaction, so a failure on any row leaves none of the rows
            // committed.
            Gt.START_TRANSACTION(conn);
            
            // id_sucursal is taken from the employee's own record by subquery, which is why the
            // employee id is bound twice (parameters 2 and 3). FECHA_CREACION comes from the
            // database clock and es_carga_masiva is fixed at 1 to mark rows from this import.
            String sql = "insert INTO per_bonos(ID_EMPRESA,id_sucursal,ID_EMPLEADO,"+
                         "                      monto,FECHA_APLICACION,COMENTARIO,"+
                         "                      id_tipo_bono, periodico, aplicar_en, id_usuario_creacion, ID_TIPO_PLANILLA, FECHA_CREACION, es_carga_masiva)"+
                         "VALUES(?,(select id_sucursal from per_empleados_admon where id_empleado = ?),?,?,?,?,?,?,?,?,?,CURRENT_TIMESTAMP,1)";
            PreparedStatement stmt = conn.prepareStatement(sql);
            try {
            for (int i = 0; i < list.size(); i++) {
                stmt.setObject(1, GeneralTools.getIdEmpresa(), Types.VARCHAR);                
                stmt.setObject(2, list.get(i).getIdEmpleado(), Types.VARCHAR);                
                stmt.setObject(3, list.get(i).getIdEmpleado(), Types.VARCHAR);                                
                stmt.setObject(4, list.get(i).getMonto(), Types.VARCHAR);
                // The validated text date is reordered from dd/MM/yyyy to yyyy/MM/dd and bound as
                // a string.
                stmt.setObject(5, Gt.ConvetirFecha(list.get(i).getFecha(), "dd/MM/yyyy","yyyy/MM/dd"), Types.VARCHAR);        
                stmt.setObject(6, list.get(i).getComentario(), Types.VARCHAR);        
                stmt.setObject(7, list.get(i).getIdTipoBono(), Types.VARCHAR);        
                // Imported bonuses are stored as one-off ("No" for periodico) with aplicar_en "0".
                stmt.setObject(8, "No", Types.VARCHAR);        
                stmt.setObject(9, "0", Types.VARCHAR);        
                stmt.setObject(10, idUsuario, Types.VARCHAR);
                // The payroll type id is stored only when the selected entry's classification is
                // the bonus payroll; for a salary payroll the column is bound as NULL.
                stmt.setObject(11, GeneralTools.getPLANILLA_BONOS().equals(((beansTipoPlanillas)idTipoPlanilla.getSelectedItem()).getClasificacion())?((beansTipoPlanillas)idTipoPlanilla.getSelectedItem()).getIdTipoPlanilla().toString():null, Types.VARCHAR);
                stmt.executeUpdate();
                jProgressBar1.setValue(i + 1);
            }
            } finally {
                // Closing in finally releases the statement even when an insert throws, and the
                // exception still reaches the outer catch for the rollback.
                stmt.close();
            }
            Gt.COMMIT(conn);
            // Refresh and close only happen after a successful commit; on failure the window stays
            // open for another try.
            parent.LoadTable();
            this.dispose();
        }catch(Exception e){
            // Also reached for failures before the transaction starts, such as an unreadable file
            // or a non-numeric count.
            Gt.ROLLBACK(conn);
            Ap.GetMessage(e.toString(),1,"");
        }
    }
    
     /**
      * Every comma in the formatted text becomes a dot, whether it came from grouping or from a
      * locale's decimal separator. For example, pattern "0.00" with 2.5 under a comma-decimal
      * locale gives "2,50", returned as "2.50".
      */
     public String FormatValue(String pattern,double value) {
        DecimalFormat myFormatter = new DecimalFormat(pattern);
        String output = myFormatter.format(value);
        return output.replace(',', '.');
     }
    
     /**
      * Writes the text to a file named after titulo in a fixed folder, replacing any earlier
      * content of that file. Write failures are only printed, never thrown to the caller.
      */
     public void WriteLog(String Error, String titulo, Connection conn) {
       
        try {
            File f=new File("c://cargaEnfermeras/"+titulo+".txt");
            if(!f.exists()){
                f.createNewFile();
            }    
            FileWriter file = new FileWriter(f);
            file.write(Error);
            file.close();
            } catch(Exception e) {
                System.out.println(e);
            }
   }
     
    /**
     * Holds one sheet row as strings. idEmpleado and idTipoBono hold the ids resolved from the
     * database, or an empty string when the lookup found nothing.
     */
    class beanDatos {
        private String fecha;
        private String idEmpleado;
        private String idTipoBono;
        private String monto;
        private String comentario;

        public String getFecha() {
            return fecha;
        }

        public void setFecha(String fecha) {
            this.fecha = fecha;
        }

        public String getIdEmpleado() {
            return idEmpleado;
        }

        public void setIdEmpleado(String idEmpleado) {
            this.idEmpleado = idEmpleado;
        }

        public String getIdTipoBono() {
            return idTipoBono;
        }

        public void setIdTipoBono(String idTipoBono) {
            this.idTipoBono = idTipoBono;
        }

        public String getMonto() {
            return monto;
        }

        public void setMonto(String monto) {
            this.monto = monto;
        }

        public String getComentario() {
            return comentario;
        }

        public void setComentario(String comentario) {
            this.comentario = comentario;
        }
    }
    
    /**
     * Returns the id from the last matching row, or an empty string when there is no match. The
     * empty result is how cargaMasivaExcel detects an unknown employee code.
     */
    private String validarEmpleado(Connection conn, String idEmpleado) throws Exception{
        String sql="";
        sql = "select id_empleado from per_empleados_admon "+
              "where id_empleado = ? ";
        
        String id="";
        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setString(1, idEmpleado);
        ResultSet rs = stmt.executeQuery();
        Statement stmtAux = conn.createStatement();

        while (rs.next()) {
            id = rs.getString("id_empleado");
        }
        rs.close();
        stmt.close();
        stmtAux.close();
        return id;
    }
    
    /**
     * Matches on the exact bonus-type name, so the spreadsheet text must equal nombre_tipo_bono.
     * Returns an empty string when nothing matches.
     */
    private String validarTipoBono(Connection conn, String nombreBono) throws Exception{
        String sql="";
        sql = "select id_tipo_bono from per_tipos_bonos where nombre_tipo_bono = ?";
        
        String id="";
        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setString(1, nombreBono);
        ResultSet rs = stmt.executeQuery();
        Statement stmtAux = conn.createStatement();

        while (rs.next()) {
            id = rs.getString("id_tipo_bono");
        }
        rs.close();
        stmt.close();
        stmtAux.close();
        return id;
    }

    private void jButton1_actionPerformed(ActionEvent e) {
        try{
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setAcceptAllFileFilterUsed(false);
        // Only .xls is offered because the workbook is read with the HSSF classes, which handle
        // the Excel 97-2003 format.
        FileFilter filter = new FileNameExtensionFilter("Excel 97-2003 (*.xls)", "xls");
        fileChooser.addChoosableFileFilter(filter);
        fileChooser.showOpenDialog(this);
        File f = fileChooser.getSelectedFile();
        // A cancelled dialog returns null, which leaves the previous path and count untouched.
        if (f == null)
            return;
        archivo.setText(f.getAbsolutePath());
        HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(archivo.getText()));
        HSSFSheet sheet = wb.getSheetAt(0);
        // getLastRowNum is the zero-based index of the last row. With a header in row 0 and data
        // rows directly below it, that index equals the number of data rows: a header plus 5 rows
        // gives 5. The field stays editable, so the user can change the count before loading.
        totalEmpleados.setText(Integer.toString(sheet.getLastRowNum()));
        }catch(Exception e1){
            Ap.GetMessage(e1.toString(),1,"");
        }
    }

    /**
     * Checks run on the event thread before the worker starts, so a missing choice never opens the
     * file or the transaction.
     */
    private void jButton2_actionPerformed(ActionEvent e) {        
        if (idTipoPlanilla.getSelectedIndex() == 0) {
            Ap.GetMessage("Debe de elegir el tipo de planilla.", 1, "");
            return;
        }
        
        if (archivo.getText().length() == 0) {
            Ap.GetMessage("Debe de seleccionar el archivo.", 1, "");
            return;
        }
        // The count must parse as an integer because cargaMasivaExcel uses Integer.parseInt on it
        // as the loop bound.
        if (!Gt.isIntegerByJava(totalEmpleados.getText())) {
            Ap.GetMessage("El total de empleados no es valido.", 1, "");
            return;
        }
        iniciarCarga ic = new iniciarCarga();
        ic.start();
    }
    
    /**
     * Both buttons are disabled for the whole load so a second run or a file change cannot start
     * midway. cargaMasivaExcel catches its own exceptions and returns early on validation errors,
     * so the buttons are re-enabled in every case.
     */
    public class iniciarCarga extends Thread{
        public void run(){
            jButton2.setEnabled(false);
            jButton1.setEnabled(false);
            cargaMasivaExcel();
            jButton2.setEnabled(true);
            jButton1.setEnabled(true);
        }
    }
    
    private String convertirCelda(HSSFCell cell) {
        if(cell==null)
            return "";
        if (cell.getCellType() == CellType.NUMERIC) {
            return Integer.toString((int)cell.getNumericCellValue());
        } else {
            return cell.getRichStringCellValue().toString();
        }
    }
}
