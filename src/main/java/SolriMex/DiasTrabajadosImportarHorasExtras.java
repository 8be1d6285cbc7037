/*
 * Imports per-employee worked days, holidays, night hours and overtime from the first sheet of an
 * .xls workbook and writes them onto existing rows of per_planillas_admon_dias for one payroll.
 * The Buscar button picks the file and fills the line count from the sheet's last row index.
 * Iniciar Carga checks both fields and starts an iniciarCarga thread, which disables the buttons,
 * runs cargarDesdeExcel and then enables them again. cargarDesdeExcel reads rows 1 through that
 * count inside one transaction, converts each value between days and hours according to
 * confTipoPlanilla, issues one UPDATE per employee, and commits only if every row succeeds.
 * Progress and status text reach the Swing thread through invokeLater.
 */
package SolriMex;

import EllaVex.beansTipoPlanillas;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Window opened from a DiasTrabajados screen; after a load, whether it commits or rolls back, it
 * calls that screen's LoadTable.
 */
public class DiasTrabajadosImportarHorasExtras extends JFrame
{
    private ApplicationMessages Ap = new ApplicationMessages();
    private GeneralTools Gt = new GeneralTools();
    /**
     * Connection used for the whole load; START_TRANSACTION, COMMIT and ROLLBACK are issued on it
     * from the loader thread.
     */
    private Connection conn;
    /**
     * Payroll key bound in the UPDATE's where clause, so only rows of this payroll can change.
     */
    private String idPlanilla;
	private DiasTrabajados parent;
	/**
	 * Written into ID_USUARIO_MOD of every updated row.
	 */
	private String idUsuario;
	/**
	 * Unit settings that decide whether each imported column is divided or multiplied by
	 * getHorasDelDia before it is stored.
	 */
	private beansTipoPlanillas confTipoPlanilla;
	
    public DiasTrabajadosImportarHorasExtras(Connection conn,DiasTrabajados parent,String idPlanilla,String idUsuario,beansTipoPlanillas confTipoPlanilla) 
    {
    	
        this.conn = conn;
        this.idPlanilla = idPlanilla;
        this.parent = parent;
        this.idUsuario=idUsuario;
        this.confTipoPlanilla=confTipoPlanilla;
        initComponents();
        Gt.centerFrame(this);
        // These instructions match the column indexes cargarDesdeExcel reads, A as index 0 through
        // G as index 6; column B, the name, is never read.
        txtArea.setText("Orden de Columnas del Archivo a Cargar:\n"+
					  "a. Codigo de Empleado\n"+
					  "b. Nombre Empleado\n"+
					  "c. Dias Laborados\n"+
					  "d. Dias Festivos\n"+
					   "e. Horas Nocturnas\n" +
				       "f. Horas Extras\n" +
				       "g. Horas Extras Nocturnas\n" +
					  "Nota Importante: La primer columna a utilizar sera la A, y la primer fila a utilizar sera la 2, " +
		 		 	  "ya que la primer fila esta dedicada a los encabezados.");
                      
    }

    private void initComponents() 
    {
        jScrollPane1 = new JScrollPane();
        txtArea = new JTextArea();
        jTabbedPane1 = new JTabbedPane();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        archivo = new JTextField();
        btnBuscarArchivo = new JButton();
        cantidadLineas = new JTextField();
        jLabel2 = new JLabel();
        btnProcesar = new JButton();
        barraProgreso = new JProgressBar();
        barraProgreso1 = new JProgressBar();
        jLabel3 = new JLabel();

        // Closing only disposes this window; the parent screen and the application keep running.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Importar Partidas desde Excel");

        // Horizontal scrolling is off because the text area wraps whole words instead.
        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        txtArea.setEditable(false);
        txtArea.setColumns(20);
        txtArea.setLineWrap(true);
        txtArea.setRows(5);
        txtArea.setWrapStyleWord(true);
        jScrollPane1.setViewportView(txtArea);

        jPanel1.setBorder(BorderFactory.createEtchedBorder());

        jLabel1.setText("Archivo:");

        // Read-only so the path can only come from the file chooser; cantidadLineas stays
        // editable, so the user may change the row count before loading.
        archivo.setEditable(false);

        btnBuscarArchivo.setText("Buscar");
        btnBuscarArchivo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnBuscarArchivoActionPerformed(evt);
            }
        });

        jLabel2.setText("Lineas:");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(archivo)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnBuscarArchivo))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(cantidadLineas, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 287, Short.MAX_VALUE)))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(archivo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnBuscarArchivo))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cantidadLineas, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addContainerGap(21, Short.MAX_VALUE))
        );

        jTabbedPane1.addTab("Datos a Importar", jPanel1);

        btnProcesar.setText("Iniciar Carga");
        btnProcesar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProcesarActionPerformed(evt);
            }
        });

        // Shows the percentage text; its maximum is set at the start of each load in
        // cargarDesdeExcel.
        barraProgreso.setStringPainted(true);

        barraProgreso1.setStringPainted(true);

        // Replaced by the employee being processed while a load runs.
        jLabel3.setText("Proceso no iniciado..");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 306, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jTabbedPane1)
                    .addComponent(btnProcesar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(barraProgreso, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(barraProgreso1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnProcesar, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(barraProgreso, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(barraProgreso1, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jLabel3)
                        .addGap(0, 47, Short.MAX_VALUE)))
                .addContainerGap())
        );

        pack();
    }

    /**
     * Lets the user pick an .xls file, then opens it just to prefill the row count. getLastRowNum
     * is the zero-based index of the last row, so a header plus 10 data rows gives 10, exactly the
     * number of data rows the loader walks. Cancelling leaves both fields as they were; a read
     * error is shown as a message, with the path already written into archivo.
     */
    private void btnBuscarArchivoActionPerformed(ActionEvent evt)
    {
        try
        {
            JFileChooser fileChooser = new JFileChooser();
            // Only the Excel 97-2003 filter is offered because HSSFWorkbook reads only the .xls
            // format.
            fileChooser.setAcceptAllFileFilterUsed(false);
            FileFilter filter = new FileNameExtensionFilter("Excel 97-2003 (*.xls)", "xls");
            fileChooser.addChoosableFileFilter(filter);
            fileChooser.showOpenDialog(this);
            File f = fileChooser.getSelectedFile();
            // A null selection means the dialog was cancelled or closed.
            if (f == null) return;
            archivo.setText(f.getAbsolutePath());
            HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(archivo.getText()));
            HSSFSheet sheet = wb.getSheetAt(0);
            cantidadLineas.setText(Integer.toString(sheet.getLastRowNum()));
        }
        catch(Exception e)
        {
            Ap.GetMessage(e.toString(), 1, "");
        }
    }   

    /**
     * Checks that a file was chosen and that the line count is an integer, then runs the load on a
     * separate thread so the window stays responsive while rows are written.
     */
    private void btnProcesarActionPerformed(ActionEvent evt)
    {
        if(archivo.getText().length() == 0)
        {
            Ap.GetMessage("Debe de seleccionar el archivo.", 1, "");
            return;
        }
        else if(!Gt.isIntegerByJava(cantidadLineas.getText()))
        {
            Ap.GetMessage("El total de lineas no es valido.", 1, "");
            return;
        }        
        
        iniciarCarga ic = new iniciarCarga();
        ic.start();
        
    }

    /**
     * Reads each data row into a DiasTrabajadosBean and updates that employee's row; all updates
     * share one transaction, so a bad cell on any row rolls back the rows already written. Every
     * row from 1 to the line count must exist with column A filled, or the null row or cell raises
     * an exception that is handled like the others. Empty cells in C to G count as 0.0, while a
     * present non-numeric cell stops the load.
     */
    public void cargarDesdeExcel(Connection conn)
    {
    // Declared outside the try so the catch can report the row reached; it is the zero-based sheet
    // index, so a failure on the third spreadsheet row reports linea 2 while the thrown message
    // says Fila:3.
    int i=1;
    try
        {
            HSSFWorkbook wb = new HSSFWorkbook(new FileInputStream(archivo.getText()));
            HSSFSheet sheet = wb.getSheetAt(0); //get first sheet
            HSSFRow row = null;
            HSSFCell cell = null;
            
            // Row 0 holds the headers and is never processed.
            row = sheet.getRow(0); //get first row
            
            // Final copy so the lambda can capture it; the bar's maximum equals the rows to
            // process, one step per UPDATE.
            final int totalLineas = Integer.parseInt(cantidadLineas.getText());
            SwingUtilities.invokeLater(() -> { barraProgreso.setValue(0); barraProgreso.setMaximum(totalLineas); });

            Gt.START_TRANSACTION(conn);
            DiasTrabajadosBean bean;
            // Inclusive bound: with a count of 10 the loop visits sheet rows 1 to 10, the ten rows
            // under the header.
            for(i = 1; i <= Integer.parseInt(cantidadLineas.getText()); i++)
            {
            	bean=new DiasTrabajadosBean();
                row = sheet.getRow(i);
                
                // Numeric codes are cut to a whole-number string, so 1234.0 becomes 1234 before it
                // is matched against id_empleado; text cells are used as they are.
                if(row.getCell(0).getCellType() == CellType.NUMERIC)        
                    bean.setIdEmpleado(Long.toString(new Double(row.getCell(0).getNumericCellValue()).longValue()));
                else
                    bean.setIdEmpleado(row.getCell(0).getRichStringCellValue().toString());
                
                //PROCESAR COLUMNA: C
                cell = row.getCell(2);
                // A missing cell defaults to zero, while a present cell that is not numeric aborts
                // the whole load; columns D to G follow the same rule.
                if(cell != null)
                {
                    if(cell.getCellType() == CellType.NUMERIC)
                    {
                    	bean.setDias(new Double(cell.getNumericCellValue()));
                    }
                    else
                        throw new Exception("Error: el valor de las horas nocturas no es valido. Fila:" + (i + 1));
                }
                else bean.setDias(0.0);
                
                
                //PROCESAR COLUMNA: D
                cell = row.getCell(3);
                if(cell != null)
                {
                    if(cell.getCellType() == CellType.NUMERIC)
                    {
                    	bean.setDiasFestivos(new Double(cell.getNumericCellValue()));
                    }
                    else
                        throw new Exception("Error: el valor de las horas nocturas no es valido. Fila:" + (i + 1));
                }
                else bean.setDiasFestivos(0.0);
                
                //PROCESAR COLUMNA: E
                cell = row.getCell(4);
                if(cell != null)
                {
                    if(cell.getCellType() == CellType.NUMERIC)
                    {
                    	bean.setHorasNocturnas(new Double(cell.getNumericCellValue()));
                    }
                    else
                        throw new Exception("Error: el valor de las horas nocturas no es valido. Fila:" + (i + 1));
                }
                else bean.setHorasNocturnas(0.0);
                
                //PROCESAR COLUMNA: F
                cell = row.getCell(5);
                if(cell != null)
                {
                    if(cell.getCellType() == CellType.NUMERIC)
                    {
                    	bean.setHorasExtrasDiurnas(new Double(cell.getNumericCellValue()));
                    }
                    else
                        throw new Exception("Error: el valor de las horas extras diurnas no es valido. Fila:" + (i + 1));
                }
                else bean.setHorasExtrasDiurnas(0.0);
                
                
                //PROCESAR COLUMNA: G
                cell = row.getCell(6);
                if(cell != null)
                {
                    if(cell.getCellType() == CellType.NUMERIC)
                    {
                    	bean.setHorasExtrasNocturnas(new Double(cell.getNumericCellValue()));
                    }
                    else
                        throw new Exception("Error: el valor de las horas extras nocturnas no es valido. Fila:" + (i + 1));
                }
                else bean.setHorasExtrasNocturnas(0.0);
                                
               
                // Separate final copy for the lambda, since bean is reassigned on every pass.
                final String idEmpleadoActual = bean.getIdEmpleado();
                SwingUtilities.invokeLater(() -> jLabel3.setText("cargando Empleado..." + idEmpleadoActual));
                
                // Only existing rows are updated; an employee code with no row in this payroll
                // matches nothing and the loop moves on, since the update count is not checked.
                String sql="UPDATE per_planillas_admon_dias " +
                "sET dias = ?," +
                "horas_extras = ? , " +
                "horas_nocturnas = ?, " +
                "HORAS_EXTRAS_NOCTURNAS = ?," +
                "dias_festivos = ?, " +
                "ID_USUARIO_MOD = ?, " +
                "FECHA_MOD = CURRENT_TIMESTAMP " +
                "where id_planilla = ? and  " +
                " id_empleado = ? ";
                
                System.out.println(sql);
                PreparedStatement stmtUpdate = conn.prepareStatement(sql);
                // Stored as given when the days setting is D; otherwise the sheet value is divided
                // by the hours per day, so 16 with 8 hours per day stores 2.0.
                stmtUpdate.setDouble(1, bean.getDias() / (confTipoPlanilla.getAsistenciaConfDias().equals("D")?1.0:confTipoPlanilla.getHorasDelDia().doubleValue()));//Solo debe dividirse entre las horas del dia si es por horas
                // Parameters 2 to 4 are divided by getHorasDelDia unless their own setting is H,
                // so with another setting and 8 hours per day a sheet value of 4 stores 0.5;
                // column F goes to horas_extras.
                stmtUpdate.setDouble(2, bean.getHorasExtrasDiurnas() / (confTipoPlanilla.getAsistenciaConfHorasExtrasDiurnas().equals("H")?1.0:confTipoPlanilla.getHorasDelDia().doubleValue()));//Se divide entre las horas del dia si no es por horas
                stmtUpdate.setDouble(3, bean.getHorasNocturnas() / (confTipoPlanilla.getAsistenciaConfNocturnidad().equals("H")?1.0:confTipoPlanilla.getHorasDelDia().doubleValue()));//Se divide entre las horas del dia si no es por horas
                stmtUpdate.setDouble(4, bean.getHorasExtrasNocturnas()/ (confTipoPlanilla.getAsistenciaConfHorasExtrasNocturnas().equals("H")?1.0:confTipoPlanilla.getHorasDelDia().doubleValue()));//Se divide entre las horas del dia si no es por horas
                // Holidays go the other way: multiplied unless the setting is D, so 2 with 8 hours
                // per day stores 16.0.
                stmtUpdate.setDouble(5, bean.getDiasFestivos() * (confTipoPlanilla.getAsistenciaConfDiasFestivos().equals("D")?1.0:confTipoPlanilla.getHorasDelDia().doubleValue()));//Se multiplica por las horas del dia si no es por dias
                stmtUpdate.setString(6, idUsuario);
                stmtUpdate.setString(7, idPlanilla);
                stmtUpdate.setString(8, bean.getIdEmpleado());
                // One UPDATE per sheet row, run inside the open transaction and made permanent
                // only by the COMMIT after the loop.
                stmtUpdate.executeUpdate();
                stmtUpdate.close();
                
                // Reads and increments the value on the Swing thread, so the steps queued from
                // this thread are applied in order.
                SwingUtilities.invokeLater(() -> barraProgreso.setValue(barraProgreso.getValue() + 1));
            }

            // Reached only when every row updated without an exception.
            Gt.COMMIT(conn);
        }
        catch(Exception e)
        {
            // Undoes every row updated in this load, then reports the sheet row index and the
            // cause.
            Gt.ROLLBACK(conn);
            Ap.GetMessage("Error en linea " + i + ": " + e.getMessage(), 1, "");
        }
        // Runs after both commit and rollback, passing a new progress bar and label that are never
        // displayed.
        parent.LoadTable(new JProgressBar(),new JLabel());
    }

    /**
     * Worker thread for one load: the buttons are disabled first so neither a second load nor a
     * new file choice can start meanwhile, and enabled again once cargarDesdeExcel returns, which
     * it also does after a caught exception.
     */
    public class iniciarCarga extends Thread    
    {       
        public void run()
        {
            SwingUtilities.invokeLater(() -> { btnBuscarArchivo.setEnabled(false); btnProcesar.setEnabled(false); });
            cargarDesdeExcel(conn);
            SwingUtilities.invokeLater(() -> { btnBuscarArchivo.setEnabled(true); btnProcesar.setEnabled(true); });
        }
    }
    
    /**
     * Plain holder of four string fields with getters and setters.
     */
    public class beanCatalogoCuentas
    {
        private String idCuenta;
        private String descripcion;
        private String idTipoCuenta;
        private String cuentaMayor;
        public String getIdCuenta() {
            return idCuenta;
        }
        public void setIdCuenta(String codigoCuenta) {
            this.idCuenta = codigoCuenta;
        }
        public String getDescripcion() {
            return descripcion;
        }
        public void setDescripcion(String concepto) {
            this.descripcion = concepto;
        }
        public String getIdTipoCuenta() {
            return idTipoCuenta;
        }
        public void setIdTipoCuenta(String idTipoCuenta) {
            this.idTipoCuenta = idTipoCuenta;
        }
        public String getCuentaMayor() {
            return cuentaMayor;
        }
        public void setCuentaMayor(String cuentaMayor) {
            this.cuentaMayor = cuentaMayor;
        }
    }

    // Variables declaration - do not modify
    private JTextField archivo;
    private JProgressBar barraProgreso;
    private JProgressBar barraProgreso1;
    private JButton btnBuscarArchivo;
    private JButton btnProcesar;
    /**
     * Row count that sets both the loop bound and the progress maximum; parsed as an integer when
     * the load starts.
     */
    private JTextField cantidadLineas;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JTabbedPane jTabbedPane1;
    private JTextArea txtArea;
    // End of variables declaration
}
