/*
 * Imports employees from the first sheet of an Excel 97-2003 (.xls) workbook into the
 * per_empleados_admon table for the company selected in the empresa combo. The user picks the file
 * with jButton1 and types how many data rows to read. jButton2 checks the inputs and starts an
 * iniciarCarga thread, which runs cargarEmpleadosDesdeExcel. That method works in two phases:
 * first it turns each sheet row into a beanEmpleados, then it resolves the catalog ids, creating
 * missing departments, positions and branches, and inserts one employee per bean while the
 * progress bar advances. After the last insert it calls Gt.COMMIT and parent.LoadTable; any
 * exception on the way instead reaches Gt.ROLLBACK and Ap.GetMessage.
 */
package Ficheros;

import EllaVex.beansEmpresas;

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
import java.text.DateFormat;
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
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.filechooser.FileFilter;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class CatalogoEmpleadosAdmonImportarIeproes extends JFrame
{
    /**
     * Read-only help text that lists the spreadsheet column order cargarEmpleadosDesdeExcel
     * expects; its content is set at the end of jbInit.
     */
    private JTextArea jTextArea1 = new JTextArea();
    private JLabel jLabel1 = new JLabel();
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    /**
     * Holds the absolute path of the workbook; it is not editable and is filled only by the file
     * chooser in jButton1_actionPerformed.
     */
    private JTextField archivo = new JTextField();
    private JButton jButton1 = new JButton();
    /**
     * Connection received from the parent window; every lookup, catalog insert and employee insert
     * in this class goes through it.
     */
    private Connection conn;
    private ApplicationMessages Ap = new ApplicationMessages();
    private GeneralTools Gt = new GeneralTools();
    private JButton jButton2 = new JButton();
    private JProgressBar jProgressBar1 = new JProgressBar();
    /**
     * Company selector, disabled in jbInit so the user cannot change it; its selected
     * beansEmpresas id is written into the SQL for branches, departments and employees.
     */
    private JComboBox empresa = new JComboBox();
    private JLabel jLabel2 = new JLabel();
    /**
     * Number of data rows to read, counted from sheet row index 1; jButton2_actionPerformed checks
     * it with Gt.isIntegerByJava before the load starts.
     */
    private JTextField totalEmpleados = new JTextField();
    private JLabel jLabel3 = new JLabel();
    /**
     * Window whose LoadTable is called once the import has been committed.
     */
    private CatalogoEmpleadosAdmonIeproes parent;
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JLabel jLabel4 = new JLabel();

    /**
     * Builds the UI before filling the combo, then tries to preselect the current company with a
     * probe bean that carries only the id; JComboBox changes the selection only if a listed item
     * equals that probe, otherwise the selection stays as it was.
     */
    public CatalogoEmpleadosAdmonImportarIeproes(CatalogoEmpleadosAdmonIeproes parent, Connection conn)
    {
        try{
            this.conn = conn;
            this.parent = parent;
           
            jbInit();
            this.setResizable(false);
            
            Gt.loadEmpresas(conn, empresa, "-- Eliga una Empresa --");

            //Se selecciona por defecto la empresa actual.
            empresa.setSelectedItem(new beansEmpresas(Gt.getIdEmpresa(),"","",""));
            
            
            Gt.centerFrame(this);
        }
        catch(Exception e){
            // Any failure during construction is only printed, so the window may still open partly
            // set up.
            e.printStackTrace();
        }
    }
    
    /**
     * Lays out the frame: the content pane uses absolute bounds (null layout), while jPanel1
     * places its children with XYLayout and XYConstraints.
     */
    private void jbInit() throws Exception
    {
        this.getContentPane().setLayout(null);
        this.setSize(new Dimension(718, 475));
        this.setTitle(Gt.getNombreEmpresa() + " -  Importaci\u00f3n de Empleados");
        jTextArea1.setLineWrap(true);
        jTextArea1.setEditable(false);
        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel1.setText("Archivo a Procesar:");
        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jPanel1.setBounds(new Rectangle(330, 10, 370, 95));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        archivo.setFont(new Font("Tahoma", Font.PLAIN, 13));
        archivo.setEditable(false);
        // Small browse button beside the path field; its handler opens the .xls file chooser.
        jButton1.setText("jButton1");
        jButton1.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jButton1_actionPerformed(e);
                }
            });
        jButton2.setText("Iniciar Carga");
        jButton2.setBounds(new Rectangle(330, 120, 370, 30));
        jButton2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        // The start button does not run the import itself; its handler validates the inputs and
        // hands the work to a separate thread.
        jButton2.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    jButton2_actionPerformed(e);
                }
            });
        jProgressBar1.setBounds(new Rectangle(330, 155, 370, 35));
        jProgressBar1.setStringPainted(true);
        jProgressBar1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jPanel1.add(jLabel4, new XYConstraints(208, 68, 130, 15));
        jPanel1.add(jLabel3, new XYConstraints(3, 68, 130, 15));
        jPanel1.add(totalEmpleados, new XYConstraints(128, 63, 75, 20));
        jPanel1.add(jLabel2, new XYConstraints(3, 18, 60, 15));
        jPanel1.add(empresa, new XYConstraints(128, 13, 225, 20));
        jPanel1.add(jButton1, new XYConstraints(333, 38, 20, 20));
        jPanel1.add(archivo, new XYConstraints(128, 38, 205, 20));
        jPanel1.add(jLabel1, new XYConstraints(3, 43, 140, 15));
        // Borrows the selection colour of a throwaway JTable so the progress bar matches table
        // highlighting.
        jProgressBar1.setForeground(new JTable().getSelectionBackground());
        // The combo stays disabled, so the company can only come from the preselection made in the
        // constructor.
        empresa.setEnabled(false);
        jLabel2.setText("Empresa:");
        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jLabel3.setText("Total de Empleados:");
        jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jScrollPane1.setBounds(new Rectangle(5, 10, 320, 425));
        jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        jLabel4.setText("(Numero de Filas)");
        jLabel4.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jScrollPane1.getViewport().add(jTextArea1, null);
        this.getContentPane().add(jScrollPane1, null);
        this.getContentPane().add(jProgressBar1, null);
        this.getContentPane().add(jButton2, null);
        this.getContentPane().add(jPanel1, null);
        // Letters a to ad map to cell indexes 0 to 29 in cargarEmpleadosDesdeExcel (a is 0, z is
        // 25, aa is 26, ad is 29). "Row 2" in the note is sheet row index 1, where the read loop
        // starts.
        jTextArea1.setText("Orden de Columnas del Archivo a Cargar:\n" +
        "a. Codigo\n"+
        "b. Nombres\n"+
        "c. Apellidos\n"+
        "d. Dui (Con guiones)\n"+
        "e. Dui Ciudad Expedicion\n"+
        "f. Dui Departamento Expedicion\n"+
        "g. Dui Fecha Expedicion\n"+
        "h. Nit (Con guiones)\n"+
        "i. Estado Civil\n"+
        "j. Tipo Sangre (Con guiones)\n"+
        "k. Isss\n"+
        "l. Numero AFP\n"+
        "m. Nombre de AFP\n"+
        "n. Genero/Sexo\n"+
        "o. Fecha de Nacimiento\n"+
        "p. Telefono\n"+
        "q. Departamento de Residencia\n"+
        "r. Municipio de Residencia\n"+
        "s. Direccion de Residencia\n"+
        "t. Departamento Laboral\n"+
        "u. Cargo Laboral\n"+
        "v. Nombre de Sucursal (Segun catalogo de Sucursales)\n"+
        "w. Fecha de Ingreso\n"+
        "x. Tipo Contrato\n"+
        "y. Salario\n"+
        "z. No.Cuenta Bancaria\n"+
        "aa. Banco a Pagar\n"+
        "ab. Correo Electronico\n"+
        "ac. Tipo Descuentos\n"+
        "ad. Tipo Salario\n"+
        "Nota Importante: La primer columna a utilizar sera la A, y la primer fila a utilizar sera la 2, ya que la primer fila esta dedicada a los encabezados.");
        jTextArea1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));

    }

    /**
     * Runs on the iniciarCarga thread. Phase one reads every requested row into list; phase two
     * looks up or creates the ids and inserts each bean. Because phase one finishes before any
     * employee insert, a bad cell in any row stops the import before a single employee row is
     * written, although validarSucursal may already have inserted branches.
     */
    public void cargarEmpleadosDesdeExcel(){
        double sueldo = 0;
        beanEmpleados bean = new beanEmpleados();
        ArrayList<beanEmpleados> list = new ArrayList<beanEmpleados>();
        try{

            // HSSF reads only the binary .xls format; an .xlsx file makes POI throw here, which
            // lands in the catch at the bottom.
            POIFSFileSystem poiStream = new POIFSFileSystem(new FileInputStream(archivo.getText()));
            HSSFWorkbook wb = new HSSFWorkbook(poiStream);
            // Only the first sheet is read; any other sheets are ignored.
            HSSFSheet sheet = wb.getSheetAt(0);
            HSSFRow row = null;
            HSSFCell mesCelda = null;
            HSSFCell anoCelda = null;
            row = sheet.getRow(0);
            HSSFCell cell = null;
            HSSFCell cellFormula = null;
            // df is the output format and df2 parses text dates. For example, the text
            // "05/03/1990" parses as 5 March 1990 and is stored as "1990/03/05", while a numeric
            // date cell is converted through getDateCellValue and then df.
            DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
            DateFormat df2 = new SimpleDateFormat("dd/MM/yyyy");

            //Por cada fila se almacena dentro del arreglo.
            for(int i = 1; i < Integer.parseInt(totalEmpleados.getText()) + 1 ; i++){
                // Gt.START_TRANSACTION is called once for each parsed row, all before any employee
                // insert; the only Gt.COMMIT comes after the insert loop.
                Gt.START_TRANSACTION(conn);
                bean = new beanEmpleados();
                row = sheet.getRow(i);

                // A numeric code is cast to int, so 10.0 becomes "10" and leading zeros are lost;
                // a text cell such as "010" keeps its zeros. Column 0 has no null check, so an
                // empty code cell throws.
                if(row.getCell(0).getCellType() == CellType.NUMERIC){
                    bean.setIdEmpleado(Integer.toString((int)row.getCell(0).getNumericCellValue()));
                }
                else{
                    bean.setIdEmpleado(row.getCell(0).getRichStringCellValue().toString());    
                }

                if(bean.getIdEmpleado().equals("010")){
                    System.out.println();
                }

                // Columns 1, 2, 8, 10, 11, 12, 13, 19, 20, 21, 23, 24, 28 and 29, like column 0,
                // are read without a null check, so a blank cell in any of them aborts the import.
                // Calling getRichStringCellValue on a numeric cell also throws in POI.
                bean.setNombre(row.getCell(1).getRichStringCellValue().toString());    
                bean.setApellidos(row.getCell(2).getRichStringCellValue().toString());    
                // convertirCelda returns "" for a missing cell. A DUI typed as text keeps its
                // dashes, while a numeric cell loses them together with any leading zeros.
                bean.setDui(convertirCelda(row.getCell(3)));  
                
                //Mandara los datos relacionados con el dui.
                bean.setDuiCiudadExpedicion((row.getCell(4) == null ? "" : row.getCell(4).getRichStringCellValue().toString()));  
                bean.setDuiDepartamentoExpedicion((row.getCell(5) == null ? "" : row.getCell(5).getRichStringCellValue().toString()));  
                
                // Expedition date has three cases: a missing cell gives "", a numeric cell is
                // treated as an Excel date, and non-empty text must be dd/MM/yyyy. Text in any
                // other pattern makes df2.parse throw, which aborts the import.
                if(row.getCell(6)==null){
                    bean.setDuiFechaExpedicion("");
                }
                else{
                    if(row.getCell(6).getCellType() == CellType.NUMERIC){
                        bean.setDuiFechaExpedicion(df.format(row.getCell(6).getDateCellValue()));   
                    }
                    else{
                        if(!row.getCell(6).getRichStringCellValue().toString().equals("")){
                            bean.setDuiFechaExpedicion(df.format(df2.parse(row.getCell(6).getRichStringCellValue().toString())));    
                        }
                        else{
                            bean.setDuiFechaExpedicion("");   
                        }
                    }
                }
                
                // The NIT goes through the same int conversion as the DUI; a numeric NIT larger
                // than 2147483647 is clamped to that value by Java's double-to-int narrowing.
                bean.setNit(convertirCelda(row.getCell(7)));   
                bean.setEstadoCivil(row.getCell(8).getRichStringCellValue().toString());  
                bean.setTipoSangre(row.getCell(9)==null?"":row.getCell(9).getRichStringCellValue().toString());  
                
                //El numero ISSS.
                if(row.getCell(10).getCellType() == CellType.NUMERIC){
                    bean.setNoIsss(Integer.toString((int)row.getCell(10).getNumericCellValue()));
                }
                else{
                    bean.setNoIsss(row.getCell(10).getRichStringCellValue().toString());    
                }

                
                // The AFP number is cast to long rather than int, so numeric values with more than
                // ten digits keep their digits.
                if(row.getCell(11).getCellType() == CellType.NUMERIC){
                    bean.setNoAfp(Long.toString((long)row.getCell(11).getNumericCellValue()));    
                }
                else{
                    bean.setNoAfp(row.getCell(11).getRichStringCellValue().toString());    
                }

                bean.setNombreAfp(row.getCell(12).getRichStringCellValue().toString());    
                bean.setGenero(row.getCell(13).getRichStringCellValue().toString()); 
                
                // Birth date follows the same three cases as the DUI date; here the null check is
                // folded into both conditions.
                if(row.getCell(14) != null && row.getCell(14).getCellType() == CellType.NUMERIC ){
                    bean.setFechaNacimiento(df.format(row.getCell(14).getDateCellValue()));    
                }
                else{
                    if(row.getCell(14) != null && !row.getCell(14).getRichStringCellValue().toString().equals("")){
                        bean.setFechaNacimiento(df.format(df2.parse(row.getCell(14).getRichStringCellValue().toString())));    
                    }
                    else{
                        bean.setFechaNacimiento("");
                    }
                }

                // A numeric phone such as 22223333 becomes "22223333"; the int cast holds values
                // up to 2147483647.
                bean.setTelefono(row.getCell(15) == null ? "":
                                 row.getCell(15).getCellType() == CellType.NUMERIC ? Integer.toString((int)row.getCell(15).getNumericCellValue()):
                                    row.getCell(15).getRichStringCellValue().toString()); 
                                    
                // Residence department and city are turned into ids right away; a blank cell
                // queries with "" and, if nothing matches, gets the lookup's "0" default.
                bean.setDepartamento(obtenerDepartamentoResidencia(conn, (row.getCell(16) == null?"":row.getCell(16).getRichStringCellValue().toString())));    
                bean.setMunicipio(obtenerMunicipioResidencia(conn, row.getCell(17)==null?"":row.getCell(17).getRichStringCellValue().toString()));    
                bean.setDireccion((row.getCell(18) == null?"":row.getCell(18).getRichStringCellValue().toString()));   
                // Labour department and position are kept as names here and resolved only in the
                // insert phase.
                bean.setDepartamentoLaboral(row.getCell(19).getRichStringCellValue().toString());    
                bean.setCargoLaboral(row.getCell(20).getRichStringCellValue().toString()); 
                
                // The branch is resolved during parsing, so a new branch row may be inserted
                // before any employee is written.
                bean.setIdSucursal(validarSucursal(conn, row.getCell(21).getRichStringCellValue().toString()));
                
                if(row.getCell(22)!=null && row.getCell(22).getCellType() == CellType.NUMERIC ){
                    bean.setFechaIngreso(df.format(row.getCell(22).getDateCellValue()));    
                }
                else{
                    if(row.getCell(22) != null && !row.getCell(22).getRichStringCellValue().toString().equals("")){
                        bean.setFechaIngreso(df.format(df2.parse(row.getCell(22).getRichStringCellValue().toString())));    
                    }
                    else{
                        bean.setFechaIngreso("");
                    }
                }

                bean.setTipoContrato(row.getCell(23).getRichStringCellValue().toString());    
                // Salary must be a numeric cell; text there throws and aborts the import.
                bean.setSueldo(row.getCell(24).getNumericCellValue());
                
                // A numeric account number goes through long, so long account numbers keep their
                // digits; text is taken as typed.
                bean.setCuentaBancaria(row.getCell(25)==null ? "":
                                       row.getCell(25).getCellType() == CellType.NUMERIC ? Long.toString((long)row.getCell(25).getNumericCellValue()):
                                            row.getCell(25).getRichStringCellValue().toString());    
                bean.setNombreBanco(row.getCell(26)==null ? "":row.getCell(26).getRichStringCellValue().toString());  
                bean.setEmail(row.getCell(27) == null ? "":row.getCell(27).getRichStringCellValue().toString());    
                // The deduction type is resolved to an id now, with "0" when the name is not
                // found.
                bean.setTipoDescuento(obtenerTipoDescuentoLey(conn, row.getCell(28).getRichStringCellValue().toString()));
                // Only the exact text "Salario Mensual" gives "1"; any other text, including a
                // different capitalisation, gives "2".
                bean.setTipoSalario(row.getCell(29).getRichStringCellValue().toString().equals("Salario Mensual")?"1":"2");
                System.out.println(bean.getIdEmpleado());
                list.add(bean);
                
            }

            //Hora de cargar el progress.
            jProgressBar1.setMinimum(0);
            // The range 0..list.size() matches the i + 1 set after each insert, so the bar is full
            // after the last row.
            jProgressBar1.setMaximum(list.size());

            String sql = "";
            for(int i = 0; i < list.size(); i ++){
                bean = list.get(i);
                // obtenerAfp falls back to "3" for an unknown name; the other two calls create the
                // department or position when it is missing and return the new id.
                bean.setIdAfp(obtenerAfp(conn, bean.getNombreAfp()));
                bean.setIdCargoLaboral(validarCargoLaboral(conn, bean.getCargoLaboral()));
                bean.setIdDepartamentoLaboral(validarDepartamentoLaboral(conn, bean.getDepartamentoLaboral()));
                
                // Catalog ids, salary, company, deduction type, branch and residence ids are
                // spliced into the statement text, while 25 ? markers are bound below. Mapping: 11
                // goes to ciudad, 13 and 15 both carry the NIT into licencia and nit, 18 and 20
                // carry the start date into fecha_ingreso and fecha_contrato, 21 is the employee
                // code hashed by the database's md5 into contrasena, and 22 is the salary type in
                // tipo_calculo_dias. A salary of 450.0 appears in the text as 450.0 in both
                // SALARIO and salario_cotiza.
                sql = "insert into per_empleados_admon(id_empleado,nombre_empleado,apellidos_empleado,dui,estado_civil,id_tipo_planilla,activo," +
                      "id_clase_empleado,n_isss,id_afp,numero_cuenta,tipo_sangre,municipio,telefono,n_afp,ciudad,email,licencia,sexo,nit,edad," +
                      "direccion,fecha_nacimiento,nacionalidad,titulo_estudio,fecha_ingreso,dependiente_1,dependiente_2,dependiente_3," +
                      "TIPO_CONTRATO,duracion_contrato,SALARIO,HORARIO,FUNCIONES_CARGO,fianza,tipo_cuenta,id_empresa,aguinaldo," +
                      "salario_cotiza,calcular_aguinaldo_con,id_tipo_descuento_ley,fecha_contrato,ID_CARGO,ID_SUCURSAL,id_banco,referido_por," +
                      "referido_por_telefono,descontar_insaforp,calcular_aguinaldo_promedio,contrasena,id_vendedor,id_tipo_bonificacion,tipo_calculo_dias," +
                      "dui_departamento,dui_ciudad,dui_expedicion,id_departamento,id_ciudad)"+
                      "values(?,?,?,"+
                                 "?,?,1,"+
                                 "1,"+bean.getIdDepartamentoLaboral()+",?,"+
                                 ""+bean.getIdAfp()+",?,?," +
                                 "'',?,"+
                                "?,?,?,?,"+
                                "?,?,'',"+
                                "?,?,"+
                                "'','',?,'','',"+
                                "'',?,'',"+
                                ""+bean.getSueldo()+",'','','0','',"+
                                ""+((beansEmpresas)empresa.getSelectedItem()).getId()+","+
                                "'Si',"+bean.getSueldo()+",1,"+
                                ""+bean.getTipoDescuento()+",?,"+
                                ""+bean.getIdCargoLaboral()+","+bean.getIdSucursal()+",0,"+
                                "'','','No',"+
                                "'1',md5(?),'000',0,?,"+
                                "?,?,"+
                                "?,"+
                                bean.getDepartamento()+","+bean.getMunicipio()+")";
                System.out.println(sql);
                // The statement is prepared anew for each row because its text changes with the
                // spliced values; the finally block closes it whether or not the insert succeeds.
                PreparedStatement stmt = conn.prepareStatement(sql);
                try{
                stmt.setString(1, bean.getIdEmpleado());
                stmt.setString(2, bean.getNombre().trim());
                stmt.setString(3, bean.getApellidos().trim());
                // An empty DUI is bound as SQL NULL; every other empty field is bound as an empty
                // string.
                stmt.setString(4, bean.getDui().equals("")?null:bean.getDui());
                stmt.setString(5, bean.getEstadoCivil());
                stmt.setString(6, bean.getNoIsss());
                stmt.setString(7, bean.getCuentaBancaria());
                stmt.setString(8, bean.getTipoSangre());
                stmt.setString(9, bean.getTelefono());
                stmt.setString(10, bean.getNoAfp());
                stmt.setString(11, bean.getMunicipio());
                stmt.setString(12, bean.getEmail());
                stmt.setString(13, bean.getNit());
                stmt.setString(14, bean.getGenero());
                stmt.setString(15, bean.getNit());
                stmt.setString(16, bean.getDireccion());
                stmt.setString(17, bean.getFechaNacimiento());
                stmt.setString(18, bean.getFechaIngreso());
                stmt.setString(19, bean.getTipoContrato());
                stmt.setString(20, bean.getFechaIngreso());
                stmt.setString(21, bean.getIdEmpleado());
                stmt.setString(22, bean.getTipoSalario());
                stmt.setString(23, bean.getDuiDepartamentoExpedicion());
                stmt.setString(24, bean.getDuiCiudadExpedicion());
                stmt.setString(25, bean.getDuiFechaExpedicion());
                stmt.executeUpdate();
                }
                finally{
                    stmt.close();
                }
                // Advances the bar by one after each successful insert.
                jProgressBar1.setValue(i + 1);
            }


            // Reached only if every row parsed and inserted without an exception; the parent table
            // is reloaded only after Gt.COMMIT.
            Gt.COMMIT(conn);
            parent.LoadTable();

        }
        catch(Exception e){
            // The first failure in either phase stops the loop, calls Gt.ROLLBACK and passes the
            // exception text to Ap.GetMessage; later rows are not attempted.
            Gt.ROLLBACK(conn);
            Ap.GetMessage(e.toString(), 1, "");
        }
    }

    /**
     * Looks up the AFP by exact name. If several rows match, the last one returned wins; if none
     * match, including a blank name, it returns "3", which is then written into id_afp.
     */
    private String obtenerAfp(Connection conn, String nombreAfp) throws Exception{
        String sql = "Select id_afp from  per_afps where nombre_afp = ?";
        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setString(1, nombreAfp);
        ResultSet rs = null;
        String idAfp = "3";
        rs = stmt.executeQuery();
        while(rs.next()){
            idAfp = rs.getString("id_afp");
        }
        rs.close();
        stmt.close();
        return idAfp;
    }
    
    /**
     * Exact-name lookup of the deduction type; when nothing matches it returns "0", which is
     * spliced into id_tipo_descuento_ley.
     */
    private String obtenerTipoDescuentoLey(Connection conn,String nombreTipoDescuento) throws Exception{
        String sql = "Select id_tipo_descuento from per_tipo_descuentos_ley where nombre = ?";
        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setString(1, nombreTipoDescuento);
        ResultSet rs = null;
        String idTipoDescuento = "0";
        rs = stmt.executeQuery();
        while(rs.next()){
            idTipoDescuento = rs.getString("id_tipo_descuento");
        }
        rs.close();
        stmt.close();
        return idTipoDescuento;
    }
    
    /**
     * Exact-name lookup of the residence department, returning "0" when the name is not found.
     */
    private String obtenerDepartamentoResidencia(Connection conn,String nombreDepartamento) throws Exception{
        String sql = "Select id_departamento from far_departamentos where nombre_departamento = ?";
        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setString(1, nombreDepartamento);
        ResultSet rs = null;
        String idDepartamento = "0";
        rs = stmt.executeQuery();
        while(rs.next()){
            idDepartamento = rs.getString("id_departamento");
        }
        rs.close();
        stmt.close();
        return idDepartamento;
    }
    
    /**
     * Matches the city by name only, without regard to the department, so for a city name that
     * exists in several departments the last row returned wins; unknown names give "0".
     */
    private String obtenerMunicipioResidencia(Connection conn,String nombreCiudad) throws Exception{
        String sql = "Select id_ciudad from far_departamentos_ciudades where nombre_ciudad = ?";
        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setString(1, nombreCiudad);
        ResultSet rs = null;
        String idCiudad = "0";
        rs = stmt.executeQuery();
        while(rs.next()){
            idCiudad = rs.getString("id_ciudad");
        }
        rs.close();
        stmt.close();
        return idCiudad;
    }


    // Funcion para formatear un valor
    public String FormatValue(String pattern, double value )
    {
        String output = "";
        DecimalFormat myFormatter = new DecimalFormat(pattern);
        output = myFormatter.format(value);
        return output.replace(',', '.');
    }

    // Funcion para Escribir Log de Errores
    public void WriteLog(String Error, String titulo, Connection conn)
    {
        File f;
        FileWriter  file;

        try
        {
            f = new File("c://cargaEnfermeras/"+ titulo +".txt");

            //creamos el objeto para manipular los archivos de texto
            if (!f.exists())
            {
                //si no existe lo creamos
                f.createNewFile();
            }
            // preparamos el escritor de archivos
            file = new FileWriter (f);
            file.write(Error);
            //guardamos los cambios y cerramos los objetos en memoria
            file.close();

        }
        catch (Exception e)
        {
            System.out.println(e);
        }
    }

    /**
     * Looks up the labour department within the selected company. If none is found, it takes the
     * next id from LoadMaxDepartamento and inserts a new row. Later rows with the same name run on
     * the same connection, so they find the new row and reuse its id instead of inserting again.
     * Example: a table maximum of 7 gives the new department id 8.
     */
    private String validarDepartamentoLaboral(Connection conn, String nombreDepartamento) throws Exception{
        String sql = "";
        sql = "select id_clase_empleado from per_clase_empleados where nombre_clase_empleado = ? and id_empresa = " + ((beansEmpresas)empresa.getSelectedItem()).getId() + "";
        ResultSet rs = null;
        String id = "";
        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setString(1, nombreDepartamento);
        rs = stmt.executeQuery();
        while(rs.next())
        {
            id = rs.getString("id_clase_empleado");
        }
        if (id.equals(""))
        {
            String codigo = LoadMaxDepartamento(conn);
            sql = "INSERT INTO per_clase_empleados(id_clase_empleado,id_empresa,nombre_clase_empleado)values("+codigo+","+((beansEmpresas)empresa.getSelectedItem()).getId()+",?)";
            PreparedStatement stmtInsert = conn.prepareStatement(sql);
            stmtInsert.setString(1, nombreDepartamento);
            stmtInsert.executeUpdate();
            id = codigo;
            stmtInsert.close();
        }
        rs.close();
        stmt.close();
        return id;
    }
    
    /**
     * Same lookup-or-create logic for branches, but here the company id is bound as a string
     * parameter instead of being spliced in; the new id comes from LoadMaxSucursal.
     */
    private String validarSucursal(Connection conn, String nombreSucursal) throws Exception{
        String sql = "";
        sql = "select id_sucursal from far_sucursales where nombre_sucursal = ? and id_empresa = ?";
        ResultSet rs = null;
        String id = "";
        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setString(1, nombreSucursal);
        stmt.setString(2, ((beansEmpresas)empresa.getSelectedItem()).getId());
        rs = stmt.executeQuery();
        while(rs.next())
        {
            id = rs.getString("id_sucursal");
        }
        if (id.equals(""))
        {
            String codigo = LoadMaxSucursal(conn);
            sql = "INSERT INTO far_sucursales(id_sucursal,id_empresa,nombre_sucursal)values("+codigo+",?,?)";
            PreparedStatement stmtInsert = conn.prepareStatement(sql);
            stmtInsert.setString(1, ((beansEmpresas)empresa.getSelectedItem()).getId());
            stmtInsert.setString(2, nombreSucursal);
            stmtInsert.executeUpdate();
            id = codigo;
            stmtInsert.close();
        }
        rs.close();
        stmt.close();
        return id;
    }

    /**
     * Positions are matched by name across the whole per_cargos table without a company filter, so
     * one position row is shared by every company that uses that name.
     */
    private String validarCargoLaboral(Connection conn, String cargoLaboral) throws Exception{
        String sql = "";
        sql = "select id_cargo from per_cargos where nombre_cargo = ?";
        ResultSet rs = null;
        String id = "";
        PreparedStatement stmt = conn.prepareStatement(sql);
        stmt.setString(1, cargoLaboral);
        rs = stmt.executeQuery();
        while(rs.next())
        {
            id = rs.getString("id_cargo");
        }
        if (id.equals(""))
        {
            String codigo = LoadMaxCargo(conn);
            sql = "INSERT INTO per_cargos(id_cargo,nombre_cargo)values("+codigo+",?)";
            PreparedStatement stmtInsert = conn.prepareStatement(sql);
            stmtInsert.setString(1, cargoLaboral);
            stmtInsert.executeUpdate();
            id = codigo;
            stmtInsert.close();
        }
        rs.close();
        stmt.close();
        return id;
    }

    /**
     * Next id is the table-wide maximum plus one, across all companies: a maximum of 12 yields
     * "13". On an empty table MAX is NULL, NULL + 1 is NULL, getString returns null, and the
     * result becomes "1".
     */
    private String LoadMaxDepartamento(Connection conn) throws Exception
    {
        //-VERIFICA EL MAXIMO Y LE ASIGNA EL SIGUIENTE
        Statement stmt = conn.createStatement();
        ResultSet rs;
        String sql2 = "Select max(id_clase_empleado)  + 1 as max from per_clase_empleados";
        String MaxId = "";
        rs = stmt.executeQuery(sql2);
        while(rs.next()){MaxId = rs.getString("max");}
        if(MaxId == null)
            MaxId = "1";
        if(MaxId.equals(""))
            MaxId = "1";
        rs.close();
        stmt.close();
        return(MaxId);
    }

    /**
     * Same next-id rule for far_sucursales, also computed across all companies.
     */
    private String LoadMaxSucursal(Connection conn) throws Exception
    {
        //-VERIFICA EL MAXIMO Y LE ASIGNA EL SIGUIENTE
        Statement stmt = conn.createStatement();
        ResultSet rs;
        String sql2 = "Select max(id_sucursal)  + 1 as max from far_sucursales";
        String MaxId = "";
        rs = stmt.executeQuery(sql2);
        while(rs.next()){MaxId = rs.getString("max");}
        if(MaxId == null)
            MaxId = "1";
        if(MaxId.equals(""))
            MaxId = "1";
        rs.close();
        stmt.close();
        return(MaxId);
    }

    /**
     * Same next-id rule for per_cargos; "1" when the table is empty.
     */
    private String LoadMaxCargo(Connection conn) throws Exception
    {
        //-VERIFICA EL MAXIMO Y LE ASIGNA EL SIGUIENTE
        Statement stmt = conn.createStatement();
        ResultSet rs;
        String sql2 = "Select max(id_cargo)  + 1 as max from per_cargos";
        String MaxId = "";
        rs = stmt.executeQuery(sql2);
        while(rs.next()){MaxId = rs.getString("max");}
        if(MaxId == null)
            MaxId = "1";
        if(MaxId.equals(""))
            MaxId = "1";
        rs.close();
        stmt.close();
        return(MaxId);
    }

    /**
     * Adds an .xls filter next to the chooser's default accept-all filter; directories stay
     * visible so the user can browse. The path field changes only when getSelectedFile returns a
     * file, so a cancelled dialog with nothing chosen keeps the previous path.
     */
    private void jButton1_actionPerformed(ActionEvent e)
    {
        try{
           
            JFileChooser fileChooser = new JFileChooser();
            fileChooser.addChoosableFileFilter(new FileFilter()
              {
                public String getDescription() {
                    return "Microsoft Excel 97-2003 (*.xls)";
                }
                public boolean accept(File f) {
                    if (f.isDirectory()) return true;
                    return f.getName().toLowerCase().endsWith(".xls");
                }});
            fileChooser.showOpenDialog(this);
            File f = fileChooser.getSelectedFile();
            if (f==null) 
                return;
            archivo.setText(f.getAbsolutePath());            
        }
        catch(Exception e1){
            Ap.GetMessage(e1.toString(),1,"");   
        }
    }

    /**
     * Guards run in order: company (index 0 counts as none chosen), then file path, then row
     * count. A count of 0 that passes would read no rows and go straight to COMMIT and LoadTable.
     */
    private void jButton2_actionPerformed(ActionEvent e)
    {
        if(empresa.getSelectedIndex() == 0){
            Ap.GetMessage("Debe de elegir la empresa.",1,"");
            return;
        }
        
        if(archivo.getText().length() == 0){
            Ap.GetMessage("Debe de seleccionar el archivo.",1,"");
            return;
        }
        
        if(!Gt.isIntegerByJava(totalEmpleados.getText())){
            Ap.GetMessage("El total de empleados no es valido.",1,"");
            return;   
        }
        
        iniciarCarga ic = new iniciarCarga();
        ic.start();
    }
    
    /**
     * Runs the import off the event thread so the progress bar can repaint. Both buttons are
     * disabled for the duration; cargarEmpleadosDesdeExcel catches Exception itself, so they are
     * re-enabled after a failed load as well.
     */
    public class iniciarCarga extends Thread{
        
        public void run(){
            jButton2.setEnabled(false);
            jButton1.setEnabled(false);
            cargarEmpleadosDesdeExcel();
            jButton2.setEnabled(true);
            jButton1.setEnabled(true);
        }
    }
    
    
    /**
     * Null gives "". A numeric cell is truncated to int, so 12345678.0 becomes "12345678", leading
     * zeros typed as a number are lost, and values above 2147483647 clamp to that limit. A text
     * cell is returned as typed.
     */
    private String convertirCelda(HSSFCell cell){
        
        if(cell == null){
            return "";   
        }
        
        if(cell.getCellType() == CellType.NUMERIC){
            return Integer.toString((int)cell.getNumericCellValue());   
        }
        else{
            return cell.getRichStringCellValue().toString();
        }
    }
    
    /**
     * Same three-case date conversion as the inline code in cargarEmpleadosDesdeExcel. Here a
     * parse failure is passed to Ap.GetMessage and yields "" instead of propagating.
     */
    private String convertirFecha(HSSFCell cell){
        try{
            
            DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
            DateFormat df2 = new SimpleDateFormat("dd/MM/yyyy");
            
            if(cell != null && cell.getCellType() == CellType.NUMERIC){
                return df.format(cell.getDateCellValue());   
            }
            else{
                if(cell == null || cell.getRichStringCellValue().toString().equals("")){
                    return "";
                }
                else{
                    return df.format(df2.parse(cell.getRichStringCellValue().toString()));   
                }
            }
            
        }
        catch(Exception e){
            Ap.GetMessage(e.toString(),1,"");
            return "";
        }
        
    }
    
    /**
     * One spreadsheet row plus the ids resolved for it. Every string starts as "", so a field that
     * is never set is bound as an empty string, except the DUI, which is turned into NULL.
     */
    public class beanEmpleados{
        
        /**
         * Dates are kept as yyyy/MM/dd text or "" and are bound as strings.
         */
        String fechaNacimiento = "";
        
        public String getFechaNacimiento() {
            return fechaNacimiento;
        }

        public void setFechaNacimiento(String fechaNacimiento) {
            this.fechaNacimiento = fechaNacimiento;
        }

        String idEmpleado = "";
        String nombre = "";
        String apellidos = "";
        String dui = "";
        String nit = "";
        String noIsss = "";
        String noAfp = "";
        String nombreAfp = "";
        String genero = "";
        String telefono = "";
        /**
         * municipio and departamento hold the ids returned by the residence lookups, not the names
         * from the sheet; they are bound to ciudad and spliced into id_departamento and id_ciudad.
         */
        String municipio =  "";
        String departamento =  "";
        String direccion = "";
        /**
         * These two hold the names read from the sheet; the matching ids go into
         * idDepartamentoLaboral and idCargoLaboral during the insert phase.
         */
        String departamentoLaboral = "";
        String cargoLaboral = "";
        String sucursal = "";
        String fechaIngreso = "";
        String tipoContrato = "";
        /**
         * Filled in the insert phase, and idSucursal during parsing; these values are spliced
         * straight into the insert text.
         */
        String idAfp = "";
        String idDepartamentoLaboral = "";
        String idCargoLaboral = "";
        String idSucursal = "";
        String estadoCivil = "";
        String tipoSangre = "";
        String duiCiudadExpedicion = "";
        String duiDepartamentoExpedicion = "";
        String duiFechaExpedicion = "";
        String cuentaBancaria = "";
        String nombreBanco = "";
        String email = "";
        String tipoDescuento = "";
        /**
         * Holds "1" for the exact text "Salario Mensual" and "2" for anything else.
         */
        String tipoSalario = "";
        /**
         * Salary as read from a numeric cell; its double text form (for example 450.0) is spliced
         * into two columns.
         */
        double sueldo = 0;

        public String getIdEmpleado() {
            return idEmpleado;
        }

        public void setIdEmpleado(String idEmpleado) {
            this.idEmpleado = idEmpleado;
        }

        public String getNombre() {
            return nombre;
        }

        public void setNombre(String nombre) {
            this.nombre = nombre;
        }

        public String getApellidos() {
            return apellidos;
        }

        public void setApellidos(String apellidos) {
            this.apellidos = apellidos;
        }

        public String getDui() {
            return dui;
        }

        public void setDui(String dui) {
            this.dui = dui;
        }

        public String getNit() {
            return nit;
        }

        public void setNit(String nit) {
            this.nit = nit;
        }

        public String getNoIsss() {
            return noIsss;
        }

        public void setNoIsss(String noIsss) {
            this.noIsss = noIsss;
        }

        public String getNoAfp() {
            return noAfp;
        }

        public void setNoAfp(String noAfp) {
            this.noAfp = noAfp;
        }

        public String getNombreAfp() {
            return nombreAfp;
        }

        public void setNombreAfp(String nombreAfp) {
            this.nombreAfp = nombreAfp;
        }

        public String getGenero() {
            return genero;
        }

        public void setGenero(String genero) {
            this.genero = genero;
        }

        public String getTelefono() {
            return telefono;
        }

        public void setTelefono(String telefono) {
            this.telefono = telefono;
        }

        public String getMunicipio() {
            return municipio;
        }

        public void setMunicipio(String municipio) {
            this.municipio = municipio;
        }

        public String getDepartamento() {
            return departamento;
        }

        public void setDepartamento(String departamento) {
            this.departamento = departamento;
        }

        public String getDireccion() {
            return direccion;
        }

        public void setDireccion(String direccion) {
            this.direccion = direccion;
        }

        public String getDepartamentoLaboral() {
            return departamentoLaboral;
        }

        public void setDepartamentoLaboral(String departamentoLaboral) {
            this.departamentoLaboral = departamentoLaboral;
        }

        public String getCargoLaboral() {
            return cargoLaboral;
        }

        public void setCargoLaboral(String cargoLaboral) {
            this.cargoLaboral = cargoLaboral;
        }

        public String getSucursal() {
            return sucursal;
        }

        public void setSucursal(String sucursal) {
            this.sucursal = sucursal;
        }

        public String getFechaIngreso() {
            return fechaIngreso;
        }

        public void setFechaIngreso(String fechaIngreso) {
            this.fechaIngreso = fechaIngreso;
        }

        public String getTipoContrato() {
            return tipoContrato;
        }

        public void setTipoContrato(String tipoContrato) {
            this.tipoContrato = tipoContrato;
        }

        public String getIdAfp() {
            return idAfp;
        }

        public void setIdAfp(String idAfp) {
            this.idAfp = idAfp;
        }

        public String getIdDepartamentoLaboral() {
            return idDepartamentoLaboral;
        }

        public void setIdDepartamentoLaboral(String idDepartamentoLaboral) {
            this.idDepartamentoLaboral = idDepartamentoLaboral;
        }

        public String getIdCargoLaboral() {
            return idCargoLaboral;
        }

        public void setIdCargoLaboral(String idCargoLaboral) {
            this.idCargoLaboral = idCargoLaboral;
        }

        public double getSueldo() {
            return sueldo;
        }

        public void setSueldo(double sueldo) {
            this.sueldo = sueldo;
        }

        public String getIdSucursal() {
            return idSucursal;
        }

        public void setIdSucursal(String idSucursal) {
            this.idSucursal = idSucursal;
        }

        public String getDuiCiudadExpedicion() {
            return duiCiudadExpedicion;
        }

        public void setDuiCiudadExpedicion(String duiCiudadExpedicion) {
            this.duiCiudadExpedicion = duiCiudadExpedicion;
        }

        public String getDuiDepartamentoExpedicion() {
            return duiDepartamentoExpedicion;
        }

        public void setDuiDepartamentoExpedicion(String duiDepartamentoExpedicion) {
            this.duiDepartamentoExpedicion = duiDepartamentoExpedicion;
        }

        public String getDuiFechaExpedicion() {
            return duiFechaExpedicion;
        }

        public void setDuiFechaExpedicion(String duiFechaExpedicion) {
            this.duiFechaExpedicion = duiFechaExpedicion;
        }

        public String getCuentaBancaria() {
            return cuentaBancaria;
        }

        public void setCuentaBancaria(String cuentaBancaria) {
            this.cuentaBancaria = cuentaBancaria;
        }

        public String getNombreBanco() {
            return nombreBanco;
        }

        public void setNombreBanco(String nombreBanco) {
            this.nombreBanco = nombreBanco;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getTipoDescuento() {
            return tipoDescuento;
        }

        public void setTipoDescuento(String tipoDescuento) {
            this.tipoDescuento = tipoDescuento;
        }

        public String getTipoSalario() {
            return tipoSalario;
        }

        public void setTipoSalario(String tipoSalario) {
            this.tipoSalario = tipoSalario;
        }
        
        public String getEstadoCivil() {
            return estadoCivil;
        }

        public void setEstadoCivil(String estadoCivil) {
            this.estadoCivil = estadoCivil;
        }

        public String getTipoSangre() {
            return tipoSangre;
        }

        public void setTipoSangre(String tipoSangre) {
            this.tipoSangre = tipoSangre;
        }

      
    }

}
