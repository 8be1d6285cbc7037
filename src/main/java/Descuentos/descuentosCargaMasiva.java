/*
 * Bulk-loads employee discounts from the first sheet of an .xls workbook into
 * per_descuentos_empleado_admon. The small button picks the file and fills the path and row-count
 * fields. The start button checks both fields and runs the load on a separate thread. The load
 * first reads every data row into beanDatos objects, resolving employee, discount type and bank
 * against lookup tables, and writes each problem to the log tab. If the log is non-empty nothing
 * is inserted; otherwise every row is inserted in one transaction on the shared connection,
 * committed, the parent table reloaded and the window closed.
 */
package Descuentos;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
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
import javax.swing.ScrollPaneConstants;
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

public class descuentosCargaMasiva extends JFrame
{
    private JTextArea jTextArea1 = new JTextArea();
    private JLabel jLabel1 = new JLabel();
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JTextField archivo = new JTextField();
    private JButton jButton1 = new JButton();
    /**
     * Supplied by the caller and shared by the lookups, the correlative query and the inserts; the
     * transaction is started, committed or rolled back on it through Gt.
     */
    private Connection conn;
    private ApplicationMessages Ap = new ApplicationMessages();
    private GeneralTools Gt = new GeneralTools();
    private JButton jButton2 = new JButton();
    private JProgressBar jProgressBar1 = new JProgressBar();
    /**
     * Holds the number of data rows, which the load loop uses as its upper bound; it is filled
     * from the sheet's last row index when a file is chosen, but stays editable.
     */
    private JTextField totalEmpleados = new JTextField();
    private JLabel jLabel3 = new JLabel();
    /**
     * Its LoadTable is called only after a successful commit.
     */
    private descuentosAdministrador parent;
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JLabel jLabel4 = new JLabel();
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private JScrollPane jScrollPane2 = new JScrollPane();
    /**
     * Doubles as the validation result: after the read phase, any text here means the load stops
     * before writing.
     */
    private JTextArea log = new JTextArea();
    /**
     * Written into ID_USUARIO of every inserted row.
     */
    private String idUsuario;

    /**
     * Stores the context before jbInit, then fills the read-only help text. Exceptions are only
     * printed, so the window can open partly built.
     */
    public descuentosCargaMasiva(descuentosAdministrador parent, Connection conn, String idUsuario)
    {
        try
        {
            this.conn = conn;
            this.parent = parent;
            this.idUsuario = idUsuario;
            jbInit();
            this.setResizable(false);
            Gt.centerFrame(this);
            this.setIconImage(Gt.logoWiploy);
            // The letters a to i match cell indexes 0 to 8 read in cargaMasivaExcel, and the note
            // about row 2 matches the loop starting at sheet row index 1.
            jTextArea1.setText("Orden de Columnas del Archivo a Cargar:\n"+
                            "a. Fecha (formato texto dd/MM/yyyy)\n"+
                            "b. Codigo de Empleado\n"+
                            "c. Tipo de Descuento (Nombre exactamente igual al fichero de tipos de descuentos).\n"+
                            "d. Monto Bono\n"+
                            "e. Cuotas (Dejar 0 Si el descuento no tendra limite)\n"+
                            "f. Banco (No Requerido)\n"+
                            "g. No.Referencia (No Requerido)\n"+
                            "h. No.Prestamos FSV (No Requerido)\n"+
                            "i. Comentario (No Requerido)\n"+
                            "Nota Importante: La primer columna a utilizar sera la A, " +
                                            "y la primer fila a utilizar sera la 2, ya que la primer fila esta dedicada a los encabezados.");
    
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception
    {
        // With a null layout each component appears only where its setBounds places it; the file
        // panel instead positions its children with XYConstraints.
        getContentPane().setLayout(null);
        this.setSize(new Dimension(848, 475));
        this.setTitle(Gt.getNombreEmpresa()+" -  Importación de Empleados");
        jTextArea1.setLineWrap(true);
        jTextArea1.setEditable(false);
        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jLabel1.setText("Archivo a Procesar:");
        jLabel1.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jPanel1.setBounds(new Rectangle(465, 5, 370, 95));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        archivo.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        archivo.setEditable(false);
        jButton1.setText("jButton1");
        jButton1.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jButton1_actionPerformed(e);
                }
            });
        jButton2.setText("Iniciar Carga");
        jButton2.setBounds(new Rectangle(465, 115, 370, 30));
        jButton2.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jButton2.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jButton2_actionPerformed(e);
                }
            });
        jProgressBar1.setBounds(new Rectangle(465, 150, 370, 35));
        jProgressBar1.setStringPainted(true);
        jProgressBar1.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jPanel1.add(jLabel4, new XYConstraints(208, 38, 130, 15));
        jPanel1.add(jLabel3, new XYConstraints(3, 38, 130, 15));
        jPanel1.add(totalEmpleados, new XYConstraints(128, 33, 75, 20));
        jPanel1.add(jButton1, new XYConstraints(333, 8, 20, 20));
        jPanel1.add(archivo, new XYConstraints(128, 8, 205, 20));
        jPanel1.add(jLabel1, new XYConstraints(3, 13, 140, 15));
        // The bar takes a fresh JTable's selection background as its fill colour, so it follows
        // the current look and feel.
        jProgressBar1.setForeground((new JTable()).getSelectionBackground()); 
        jLabel3.setText("Total de Registros:");
        jLabel3.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jScrollPane1.setBounds(new Rectangle(5, 5, 455, 430));
        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jLabel4.setText("(Numero de Filas)");
        jLabel4.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jTabbedPane1.setBounds(new Rectangle(465, 190, 370, 240));
        jScrollPane2.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane2.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        log.setWrapStyleWord(true);
        log.setLineWrap(true);
        log.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        log.setEditable(false);
        jScrollPane1.getViewport().add(jTextArea1, null);
        jScrollPane2.getViewport().add(log, null);
        jTabbedPane1.addTab("Log", jScrollPane2);
        getContentPane().add(jTabbedPane1, null);
        getContentPane().add(jScrollPane1, null);
        getContentPane().add(jProgressBar1, null);
        getContentPane().add(jButton2, null);
        getContentPane().add(jPanel1, null);
        jTextArea1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    }
    
    
    /**
     * Works in two phases: read and validate all rows, then insert all of them only if no error
     * was logged. Any exception, in either phase, ends in the catch block, which rolls back and
     * shows the message; the window then stays open.
     */
    public void cargaMasivaExcel(){
        beanDatos bean = new beanDatos();
        java.util.ArrayList<beanDatos> list = new ArrayList<beanDatos>();
        
        // Cleared first because non-empty log text after the read phase means validation failed.
        log.setText("");
        
        PreparedStatement stmt = null;
        try{    
            POIFSFileSystem poiStream = new POIFSFileSystem(new FileInputStream(archivo.getText()));
            HSSFWorkbook wb = new HSSFWorkbook(poiStream); 
            HSSFSheet sheet = wb.getSheetAt(0);
            HSSFRow row = null;
            // Row 0 holds the headers and is never read as data.
            row = sheet.getRow(0);
            
            list.clear();
            // Runs i from 1 up to and including the count. With a header plus 3 data rows the
            // count is 3, so rows 1, 2 and 3 are read. If a row in that range is absent, getRow
            // returns null and the next getCell call throws.
            for(int i = 1 ; i < Integer.parseInt(totalEmpleados.getText())+1;i++){
                
              
              // A new bean per row keeps list entries from sharing one object.
              bean = new beanDatos();
              
              row = sheet.getRow(i);
              
              bean.setFecha(Gt.getCellValue(row.getCell(0)));
              // Employee and discount type lookups return "" when nothing matches, which the
              // checks below turn into log errors. The bank lookup returns null instead and raises
              // no error, since the bank is optional.
              bean.setIdEmpleado(validarEmpleado(conn,Gt.getCellValue(row.getCell(1))));
              bean.setIdTipoDescuento(validarTipoDescuento(conn,Gt.getCellValue(row.getCell(2))));
              bean.setMonto(Gt.getCellValue(row.getCell(3)));
              bean.setCuotas(Gt.getCellValue(row.getCell(4)));
              bean.setBanco(validarBanco(conn,Gt.getCellValue(row.getCell(5)))); 
              bean.setNoReferencia(Gt.getCellValue(row.getCell(6))); 
              bean.setNoPrestamoFSV(Gt.getCellValue(row.getCell(7))); 
              bean.setComentario(Gt.getCellValue(row.getCell(8)));
              // Added before validation; if any error is logged the whole list is dropped by the
              // early return.
              list.add(bean);
              
              // Each check appends its own line, so one row can report several errors. The i shown
              // is the zero-based sheet index, one less than the spreadsheet row number:
              // spreadsheet row 2 is reported as Fila 1.
              if(!Gt.esFechaValida(bean.getFecha(),"dd/MM/yyyy")){
                  log.setText(log.getText()+"Error Fila "+i+": La fecha no es valida "+bean.getFecha()+".\n"); 
               }
              
              if(bean.getIdEmpleado().equals("")){
                  log.setText(log.getText()+"Error Fila "+i+": El codigo de empleado "+Gt.getCellValue(row.getCell(1))+", no existe.\n"); 
              }
              
              if(bean.getIdTipoDescuento().equals("")){
                  log.setText(log.getText()+"Error Fila "+i+": El tipo de bono "+Gt.getCellValue(row.getCell(2))+", no existe.\n"); 
              }
              
              if(!Gt.IsCurrency(bean.getMonto())){
                   log.setText(log.getText()+"Error Fila "+i+": El monto no es valido.\n"); 
              }

              // The instalment count must be non-empty and pass the same currency check as the
              // amount, so zero is accepted here and handled at insert time.
              if("".equals(bean.getCuotas().toString()) || !Gt.IsCurrency(bean.getCuotas().toString())){
                   log.setText(log.getText()+"Error Fila "+i+": El numero de cuotas no es valido.\n"); 
              }

          }
          
          // Returns before START_TRANSACTION, so no row is written when any row has an error.
          if(!log.getText().equals("")){
              return;
          }
          
          jProgressBar1.setMinimum(0);
          // The maximum equals the row count, so setting i+1 after each insert reaches the full
          // bar on the last row.
          jProgressBar1.setMaximum(list.size());    

              
         // All inserts run between START_TRANSACTION and COMMIT, so a failure on any row rolls
         // back the rows before it.
         Gt.START_TRANSACTION(conn);
         // ID_SUCURSAL is filled by a subselect on the employee's record, which is why the
         // employee id is bound a second time as parameter 15; ES_CARGA_MASIVA is the literal
         // true.
         String sql = "INSERT INTO per_descuentos_empleado_admon(CORRELATIVO,ID_EMPLEADO,"+
                           "ID_CLASE_DESCUENTO,FECHA_APLICACION,COMENTARIO,CANTIDAD,"+
                           "CUOTAS,LIMITE,MONTO_CUOTA,ID_BANCO, REFERENCIA,"+
                           "aplicar_en,ID_USUARIO,id_empresa,id_sucursal,numero_prestamo_fsv, ES_CARGA_MASIVA)"+
                           "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,(select id_sucursal from per_empleados_admon where id_empleado = ?),?,true)";
         stmt = conn.prepareStatement(sql);

         for(int i = 0;i < list.size(); i++)
           {
                // LoadMaxId runs on the same connection inside this transaction and sees this
                // batch's own inserts, so the numbers climb per row: with a current maximum of 40
                // the rows get 41, 42, 43.
                stmt.setObject(1, LoadMaxId(), java.sql.Types.BIGINT); // CORRELATIVO
                stmt.setObject(2, list.get(i).getIdEmpleado(), java.sql.Types.VARCHAR); //ID_EMPLEADO
                stmt.setObject(3, list.get(i).getIdTipoDescuento(), java.sql.Types.VARCHAR); //ID_CLASE_DESCUENTO
                stmt.setObject(4, Gt.ConvetirFecha(list.get(i).getFecha(), "dd/MM/yyyy", "yyyy/MM/dd"), java.sql.Types.VARCHAR);  // FECHA_APLICACION
                stmt.setObject(5, list.get(i).getComentario(), java.sql.Types.VARCHAR); // COMENTARIO
                stmt.setObject(6, list.get(i).getMonto(), java.sql.Types.VARCHAR); //CANTIDAD
                // Zero instalments means no limit: CUOTAS is stored as 1 and LIMITE as No; any
                // other count is stored as given with LIMITE Si.
                stmt.setObject(7, Double.parseDouble(list.get(i).getCuotas()) == 0 ? 1 : list.get(i).getCuotas(), java.sql.Types.VARCHAR); //CUOTAS
                stmt.setObject(8, Double.parseDouble(list.get(i).getCuotas()) == 0 ? "No" : "Si", java.sql.Types.VARCHAR); //LIMITE
                // Amount divided by the instalment count, with zero replaced by 1, rounded to 2
                // decimals: 100 over 3 gives 33.33, and 100 over 0 gives 100.
                stmt.setObject(9, Gt.round(Double.parseDouble(list.get(i).getMonto()) / (Double.parseDouble(list.get(i).getCuotas()) == 0 ? 1 : Double.parseDouble(list.get(i).getCuotas())), 2), java.sql.Types.DECIMAL);//MONTO_CUOTA
                stmt.setObject(10, list.get(i).getBanco(), java.sql.Types.VARCHAR); //ID_BANCO
                stmt.setObject(11, list.get(i).getNoReferencia(), java.sql.Types.VARCHAR); // REFERENCIA
                // Every bulk-loaded row gets the fixed value "1".
                stmt.setObject(12, "1", java.sql.Types.VARCHAR); // APLICAR_EN 
                stmt.setObject(13, idUsuario, java.sql.Types.VARCHAR); // ID_USUARIO 
                stmt.setObject(14, GeneralTools.getIdEmpresa(), java.sql.Types.VARCHAR); // ID_EMPRESA 
                stmt.setObject(15, list.get(i).getIdEmpleado(), java.sql.Types.VARCHAR); //ID_SUCURSAL 
                stmt.setObject(16, list.get(i).getNoPrestamoFSV(), java.sql.Types.VARCHAR); //NUMERO_PRESTAMO_FSV                                       
                stmt.executeUpdate();
                jProgressBar1.setValue(i+1);
            } 
            stmt.close();            
            // Commit comes before the parent reload so the reloaded table shows the new rows; the
            // window is disposed only on this success path.
            Gt.COMMIT(conn);
            parent.LoadTable();
            dispose();
        }  catch(Exception e)    {
             // Close errors are swallowed so the rollback below still runs.
             if(stmt != null){
                 try{ stmt.close(); } catch(Exception e2){ }
             }
             Gt.ROLLBACK(conn);
             Ap.GetMessage(e.toString(), 1, "");
         }
    }
    
    
    /**
     * Returns the next correlative as text, max plus one or "1" on an empty table; on any
     * exception it prints the error and returns "0".
     */
    private String LoadMaxId()
    {
        try
        {
             Statement stmt = conn.createStatement();
             String sql = "Select max(correlativo) + 1 as max from per_descuentos_empleado_admon";
             String MaxId = "";
             ResultSet rs = stmt.executeQuery(sql);
             // The aggregate yields one row, so the loop keeps that single value.
             while (rs.next())
             {
               MaxId = rs.getString("max");
             }
             // max() yields null on an empty table
             if (MaxId == null || MaxId.equals(""))
                MaxId = "1";
             
             rs.close();
             stmt.close();
             return MaxId;
         }
         catch(Exception e)
         {
             System.out.println(e);
             return "0";
         }
    }
    
    /**
     * Formats with the given DecimalFormat pattern, then turns every comma into a period, grouping
     * separators included. With pattern 0.00 under a locale whose decimal separator is a comma,
     * 3.5 becomes 3,50 and then 3.50.
     */
    public String FormatValue(String pattern, double value)
    {
        DecimalFormat myFormatter = new DecimalFormat(pattern);
        String output = myFormatter.format(value);
        return output.replace(',', '.');
    }    
    
     /**
      * Writes the text to a file named after titulo under a fixed folder, creating the file if
      * absent. FileWriter without append replaces any earlier content. Errors are only printed.
      */
     public void WriteLog(String Error, String titulo, Connection conn)
    {
        try
        {
            File f = new File("c://cargaEnfermeras/" + titulo + ".txt");
            if (!f.exists())
             {   
                 f.createNewFile();
              }              
              
            FileWriter file = new FileWriter(f);
                file.write(Error);
                file.close();
            }
            catch (Exception e)
            {
                System.out.println(e);
            }
     }
     
    /**
     * Returns the id exactly as stored in per_empleados_admon when it exists, otherwise "". The
     * caller treats "" as an unknown employee.
     */
    private  String validarEmpleado(Connection conn, String idEmpleado) throws Exception{
        String sql = "";
       
            sql = "select id_empleado from per_empleados_admon where id_empleado = ? ";

        String id = "";
        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setString(1, idEmpleado);
        ResultSet rs = stmt.executeQuery();
        Statement stmt2 = conn.createStatement();
        while (rs.next())
        {
           id = rs.getString("id_empleado");
        }
        rs.close();
        stmt.close();
        stmt2.close();
        
        return id;
    }

    /**
     * Matches the discount type name exactly; if several rows share the name the last one read
     * wins, and "" means no match.
     */
    private  String validarTipoDescuento(Connection conn, String nombreDescuento) throws Exception{
        String sql = "";
        sql = "select id_descuento from per_descuentos where nombre_descuento = ?";

        String id = "";
        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setString(1, nombreDescuento);
        ResultSet rs = stmt.executeQuery();
        Statement stmt2 = conn.createStatement();
        while (rs.next())
        {
           id = rs.getString("id_descuento");
        }
        rs.close();
        stmt.close();
        stmt2.close();
        
        return id;
    }
    
    /**
     * Starts from null, so a blank or unknown bank name yields null, and binding null in the
     * insert stores SQL NULL in ID_BANCO.
     */
    private  String validarBanco(Connection conn, String nombreBanco) throws Exception{
        String sql = "";
        sql = "select id_banco from far_bancos where nombre_banco = ?";

        String id = null;
        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setString(1, nombreBanco);
        ResultSet rs = stmt.executeQuery();
        while (rs.next())
        {
           id = rs.getString("id_banco");
        }
        rs.close();
        stmt.close();
        
        return id;
    }
        
    /**
     * Lets the user choose only .xls files. Cancelling leaves the selection null and changes
     * nothing; a file that cannot be opened as a workbook shows the exception message.
     */
    private void jButton1_actionPerformed(ActionEvent e)
    {
        try{
            JFileChooser fileChooser = new JFileChooser();
            fileChooser.setAcceptAllFileFilterUsed(false);
 
            FileFilter filter = new FileNameExtensionFilter("Excel 97-2003 (*.xls)","xls");
            fileChooser.addChoosableFileFilter(filter);
            fileChooser.showOpenDialog(this);
            File f = fileChooser.getSelectedFile();
            
            if(f == null){
                return;
            }

           archivo.setText(f.getAbsolutePath());
           HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(archivo.getText()));
           HSSFSheet sheet = wb.getSheetAt(0); 
           // getLastRowNum is zero-based, so with the header in row 0 it equals the number of data
           // rows when no rows are skipped: header plus 5 rows gives 5.
           totalEmpleados.setText(Integer.toString(sheet.getLastRowNum()));
           }
      catch(Exception e1){  
                Ap.GetMessage(e1.toString(), 1, "");
            }
    }

    /**
     * Refuses to start without a path or with a non-integer row count, then hands the load to
     * iniciarCarga.
     */
    private void jButton2_actionPerformed(ActionEvent e)
    {
        if(archivo.getText().length() == 0){
           Ap.GetMessage("Debe de seleccionar el archivo.", 1, "");
           return;
        }

        if(!Gt.isIntegerByJava(totalEmpleados.getText())){
            Ap.GetMessage("El total de empleados no es valido.", 1, "");
            return;
        }
        
        // The load runs off the event thread, so the window is not blocked while rows are read and
        // inserted.
        iniciarCarga ic = new iniciarCarga();
        ic.start();
        
    }
    
    /**
     * Null cells become "". Numeric cells are cast to int, so 12.9 becomes "12"; any other cell
     * type is read as rich text.
     */
    private String convertirCelda(HSSFCell cell){
        if(cell == null){
            return "";
        }
            
        if(cell.getCellType() == CellType.NUMERIC){
          return Integer.toString((int)cell.getNumericCellValue());  
        }
        
        return cell.getRichStringCellValue().toString();
    }
    
    /**
     * Disables both buttons for the whole load so a second load or file change cannot start
     * midway. cargaMasivaExcel catches its exceptions, so the buttons are enabled again after a
     * failed or rejected load too.
     */
    public class iniciarCarga extends Thread {
        @Override
        public void run() {
           
            jButton2.setEnabled(false);
            jButton1.setEnabled(false);
            cargaMasivaExcel();
            jButton2.setEnabled(true);
            jButton1.setEnabled(true);
            
        }
    }
    
    /**
     * Holds one sheet row as strings. idEmpleado and idTipoDescuento hold resolved ids or "", and
     * banco holds a resolved id or null, as set by the lookups in cargaMasivaExcel.
     */
    class beanDatos{
        private String fecha;
        private String idEmpleado;
        private String idTipoDescuento;
        private String monto;
        private String comentario;
        private String cuotas;
        private String limite;
        private String banco;
        private String noReferencia;
        private String noPrestamoFSV;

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

        public String getIdTipoDescuento() {
            return idTipoDescuento;
        }

        public void setIdTipoDescuento(String idTipoDescuento) {
            this.idTipoDescuento = idTipoDescuento;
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

        public String getCuotas() {
            return cuotas;
        }

        public void setCuotas(String cuotas) {
            this.cuotas = cuotas;
        }

        public String getLimite() {
            return limite;
        }

        public void setLimite(String limite) {
            this.limite = limite;
        }

        public String getBanco() {
            return banco;
        }

        public void setBanco(String banco) {
            this.banco = banco;
        }

        public String getNoReferencia() {
            return noReferencia;
        }

        public void setNoReferencia(String noReferencia) {
            this.noReferencia = noReferencia;
        }

        public String getNoPrestamoFSV() {
            return noPrestamoFSV;
        }

        public void setNoPrestamoFSV(String noPrestamoFSV) {
            this.noPrestamoFSV = noPrestamoFSV;
        }
    }

   
}
