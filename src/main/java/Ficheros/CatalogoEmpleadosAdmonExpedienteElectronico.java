/*
 * Shows and maintains PDF documents stored in one of three tables, picked by the Tipo string:
 * ANEXO_BAJA, EXPEDIENTE_EMPLEADO or FICHERO_DOCUMENTOS. The constructor stores the connection,
 * employee id and Tipo, builds a window with fixed pixel positions, and calls LoadTable to fill
 * the columns list that backs the table model. It then previews the first row, if there is one.
 * Clicking a row streams that row's stored blob into an ICEpdf viewer in the right-hand tab. The
 * add form checks the date, title and file and inserts the file through guardar; the delete button
 * removes the selected row. Both then call LoadTable so the list matches the database again.
 */
package Ficheros;

import EllaVex.beanExpedienteElectronico;

import SolriMex.FrameSolriMex;

import Tools.GeneralTools;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

import org.icepdf.ri.common.MyAnnotationCallback;
import org.icepdf.ri.common.SwingController;
import org.icepdf.ri.common.SwingViewBuilder;
import org.icepdf.ri.common.views.DocumentViewControllerImpl;
import org.icepdf.ri.util.PropertiesManager;

/**
 * Window for one employee's documents; its behaviour and layout depend on Tipo, so Tipo must be
 * set before jbInit runs.
 */
public class CatalogoEmpleadosAdmonExpedienteElectronico extends JFrame 
    {
        private JTabbedPane jTabbedPane1 = new JTabbedPane();
        private JTabbedPane jTabbedPane2 = new JTabbedPane();
        private JTabbedPane jTabbedPane3 = new JTabbedPane();
        private JButton btnAgregar = new JButton();
        private JButton btnBorrar = new JButton();
        private JButton btnExportar = new JButton();
        private JLabel jLabel1 = new JLabel();
        /**
         * Icon shared by the add and export buttons.
         */
        private Icon agregar = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/cabinet_add.png"));
        private Icon eliminar = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/cabinet_delete.png"));
        private JScrollPane jScrollPane1 = new JScrollPane();
        private JPanel jPanel1 = new JPanel();
        private XYLayout xYLayout1 = new XYLayout();
        private JTextField nombreDocumento = new JTextField();
        private JLabel jLabel7 = new JLabel();
        /**
         * Date field whose text uses the yyyy/MM/dd pattern; guardar stores that text unchanged as
         * fecha_documento.
         */
        private JPanelDatePicker fechaDocumento = new JPanelDatePicker("yyyy/MM/dd");
        private JLabel jLabel8 = new JLabel();
        /**
         * Holds the absolute path chosen in the file dialog; it is read-only, so it can only be
         * filled through btnArchivo.
         */
        private JTextField archivo = new JTextField();
        private JLabel jLabel9 = new JLabel();
        private JButton btnArchivo = new JButton();
        /**
         * Viewer controller for the PDF now on screen, kept so the next row selection can dispose
         * it before it is replaced.
         */
        private SwingController visor;
        /**
         * Connection supplied by the caller; every query in this window runs on it.
         */
        private Connection conn;
        /**
         * This list is the table's only data. dataModel reads it live and fires no change events by
         * itself, so after refilling it LoadTable fires a structure change to pick up the new rows.
         */
        public ArrayList<beanExpedienteElectronico> columns = new ArrayList<beanExpedienteElectronico>();
    
    /**
     * Read-only two-column model over the columns list: column 0 is the document date and column 1
     * is its title.
     */
    TableModel dataModel = new AbstractTableModel() {
        public int getColumnCount() { return 2; }
        public int getRowCount() { return columns.size();}
        // Returns the bean field for the column; any column index other than 0 or 1 gives an empty
        // string.
        public Object getValueAt(int row, int col) {            
             beanExpedienteElectronico bean= columns.get(row);            
             
             switch( col )
                {
                    case 0: return bean.getFechaDocumento() ;                                  
                    case 1: return bean.getNombreDocumento() ;
                }
            return "";
        }
        public String getColumnName(int column) { 
            
            switch( column )
            {
                case 0: return "Fecha";
                case 1: return "Nombre o Titulo";
            }
        return "";
        }    
        
        // Reports the class of the value in row 0 of the column, so the renderer the table picks
        // follows what the beans hold.
        public Class getColumnClass(int c) {return getValueAt(0, c).getClass();}
        // No cell can be edited and setValueAt does nothing, so the table changes only when
        // LoadTable refills the list.
        public boolean isCellEditable(int row, int col) {return false;}
        public void setValueAt(Object aValue, int row, int column) {}
    }; 

    private String idEmpleado;
    private String idApoderado ; 
    private JTable jTable1 = new JTable();
    private String Tipo ;
    private GeneralTools Gt = new GeneralTools();
    /**
     * Banner image shown in jLabel1 beside the buttons.
     */
    ImageIcon  layer = new ImageIcon(getClass().getResource(GeneralTools.LAYER));

        /**
         * Tipo must be one of the three strings handled in the switches below, because jbInit,
         * LoadTable, guardar and borrarDocumento all branch on it.
         */
        public CatalogoEmpleadosAdmonExpedienteElectronico(Connection conn,String idEmpleado,String Tipo)
        {
            try
                    {
                        // These fields are assigned before jbInit because jbInit reads Tipo to
                        // decide whether the export button is added.
                        this.conn=conn;
                        this.Tipo = Tipo;
                        this.idEmpleado = idEmpleado;
                        jbInit();
                        setResizable(false) ;
                        // The table is filled before centring and before the first row is
                        // selected, because the selection below needs rows.
                        LoadTable();
                        FrameSolriMex.Gt.centerFrame(this);
                        if(columns.size()>0)
                            {
                               // Selects row 0 and calls the click handler directly with a null
                               // event, which the handler ignores, so the first document appears
                               // without a click.
                               jTable1.setRowSelectionInterval(0, 0);
                               jTable1_mouseClicked(null);
                            }
                    
                        // Sets the title, then moves and resizes the banner after jbInit's bounds.
                        // For EXPEDIENTE_EMPLEADO it starts at x 215, after the export button at
                        // 135 to 195. The other types start at x 145, after the delete button at
                        // 70 to 130.
                        switch(Tipo)
                            {
                                case "ANEXO_BAJA": setTitle(GeneralTools.getNombreEmpresa()+" -  Anexos de bajas"); 
                                     jLabel1.setBounds(new Rectangle(145, 555, 955, 70));
                                    	break;
                                case "FICHERO_DOCUMENTOS": setTitle(GeneralTools.getNombreEmpresa()+" -  Fichero documentos"); 
                                    jLabel1.setBounds(new Rectangle(145, 555, 955, 70));
                                    break;
                                case "EXPEDIENTE_EMPLEADO":  setTitle(GeneralTools.getNombreEmpresa()+" -  Expediente Electronico");
                                    jLabel1.setBounds(new Rectangle(215, 555, 885, 70));
                                    break;
                            }
                    } 
             catch(Exception e) {e.printStackTrace();}      
        }

        /**
         * Uses absolute positioning: the content pane has a null layout, so every component needs
         * setBounds and the frame size of 1112 by 668 is fixed.
         */
        private void jbInit() throws Exception 
        {
        	this.getContentPane().setLayout( null );
        	this.setSize(new Dimension(1112, 668));
        	// Left column: the document list on top at 360 by 430, and the new-document form below
        	// it at 360 by 110.
        	jTabbedPane1.setBounds(new Rectangle(5, 5, 360, 430));
        	jTabbedPane1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        	jTabbedPane2.setBounds(new Rectangle(5, 440, 360, 110));
        	jTabbedPane2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        	// Right side: the 730 by 545 tab pane that holds the PDF viewer.
        	jTabbedPane3.setBounds(new Rectangle(370, 5, 730, 545));
        	jTabbedPane3.setFont(new Font("Tahoma", Font.PLAIN, 13));
        	// Button text is built as HTML by Underline; the br tag splits the caption over two
        	// lines under the icon.
        	btnAgregar.setText(FrameSolriMex.Gt.Underline("Agregar<br>Docum.",1));
        	btnAgregar.setBounds(new Rectangle(5, 555, 60, 70));
        	btnAgregar.setFont(new Font("Tahoma", Font.PLAIN, 13));
        	btnAgregar.setMargin(new Insets(2, 2, 2, 2));
        	btnAgregar.setHorizontalTextPosition(SwingConstants.CENTER);
        	btnAgregar.setIcon(agregar);
        	btnAgregar.setVerticalTextPosition(SwingConstants.BOTTOM);
        	btnAgregar.addActionListener(new ActionListener()  
        		{ public void actionPerformed(ActionEvent e) {btnAgregar_actionPerformed(e);}  
        			});
        	btnBorrar.setText(FrameSolriMex.Gt.Underline("Borrar<br>Docum.",1));
        	btnBorrar.setBounds(new Rectangle(70, 555, 60, 70));
        	btnBorrar.setFont(new Font("Tahoma", Font.PLAIN, 13));
        	btnBorrar.setMargin(new Insets(2, 2, 2, 2));
        	btnBorrar.setHorizontalTextPosition(SwingConstants.CENTER);
        	btnBorrar.setIcon(eliminar);
        	btnBorrar.setVerticalTextPosition(SwingConstants.BOTTOM);
        	btnBorrar.addActionListener(new ActionListener()  
        		{ public void actionPerformed(ActionEvent e) {btnBorrar_actionPerformed(e);}  
        			});
        	btnExportar.setText(FrameSolriMex.Gt.Underline("Exportar<br>Exped.",1));
        	btnExportar.setBounds(new Rectangle(135, 555, 60, 70));
        	btnExportar.setFont(new Font("Tahoma", Font.PLAIN, 13));
        	btnExportar.setMargin(new Insets(2, 2, 2, 2));
        	btnExportar.setHorizontalTextPosition(SwingConstants.CENTER);
        	btnExportar.setIcon(agregar);
        	btnExportar.setVerticalTextPosition(SwingConstants.BOTTOM);
        	btnExportar.addActionListener(new ActionListener()  
        		{ public void actionPerformed(ActionEvent e) {btnExportar_actionPerformed(e);}  
        			});  
        	jLabel1.setBounds(new Rectangle(200, 555, 840, 70));
        	jLabel1.setBounds(new Rectangle(135, 555, 965, 70));
        	jLabel1.setBorder(BorderFactory.createLineBorder(Color.black, 1));
        	jLabel1.setIcon(layer);
        	jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        	jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        	jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        	jPanel1.setLayout(xYLayout1);
        	fechaDocumento.setTextFieldEditable(false);
        	fechaDocumento.setTextFont(new Font("Tahoma", Font.PLAIN, 13));
        	fechaDocumento.setLabelPreferedSize(new Dimension(0, 0));
        	fechaDocumento.setToolTipText("Formato (yyyy/mm/dd)");
        	fechaDocumento.setFont(new Font("Tahoma", Font.PLAIN, 13));
        	jLabel8.setText("Fecha:");
        	jLabel8.setFont(new Font("Tahoma", Font.PLAIN, 13));
        	archivo.setEditable(false);
        	archivo.setFont(new Font("Tahoma", Font.PLAIN, 13));
        	jLabel9.setText("Archivo:");
        	jLabel9.setFont(new Font("Tahoma", Font.PLAIN, 13));
        	// Small 20 by 20 button beside the path field; pressing it opens the PDF file chooser.
        	btnArchivo.setText("jButton1");
        	btnArchivo.addActionListener(new ActionListener()  
        		{ public void actionPerformed(ActionEvent e) {jButton1_actionPerformed(e);}  
        			});
        	// With auto-resize off, the preferred widths set in LoadTable are kept as given and
        	// the pane does not stretch the columns.
        	jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        	jTable1.addMouseListener(new MouseAdapter()  
        		{ public void mouseClicked(MouseEvent e) {jTable1_mouseClicked(e);}  
        			});
        	nombreDocumento.setFont(new Font("Tahoma", Font.PLAIN, 13));
        	jLabel7.setText("Titulo:");
        	jLabel7.setFont(new Font("Tahoma", Font.PLAIN, 13));
                if(Tipo.equals("EXPEDIENTE_EMPLEADO"))
                    this.getContentPane().add(jLabel1, null);
                 // The export button is added only for the EXPEDIENTE_EMPLEADO type.
                 if(Tipo.equals("EXPEDIENTE_EMPLEADO") && Tipo.equals("EXPEDIENTE_EMPLEADO"))
                    this.getContentPane().add(btnExportar, null); 
                this.getContentPane().add(jLabel1, null);
        	this.getContentPane().add(btnBorrar, null);
        	this.getContentPane().add(btnBorrar, null);
        	
        	this.getContentPane().add(jLabel1, null);
        	this.getContentPane().add(btnBorrar, null);
        	this.getContentPane().add(btnAgregar, null);
        	this.getContentPane().add(jTabbedPane3, null);
        	// Form layout inside jPanel1 via XYConstraints (x, y, width, height): the date row at
        	// y 3, the title row at y 28 and the file row at y 53.
        	jPanel1.add(btnArchivo, new XYConstraints(323, 53, 20, 20));
        	jPanel1.add(jLabel9, new XYConstraints(3, 58, 95, 15));
        	jPanel1.add(archivo, new XYConstraints(68, 53, 250, 20));
        	jPanel1.add(jLabel8, new XYConstraints(3, 8, 95, 15));
        	jPanel1.add(jLabel7, new XYConstraints(3, 28, 95, 15));
        	jPanel1.add(nombreDocumento, new XYConstraints(68, 28, 275, 20));
        	jPanel1.add(fechaDocumento, new XYConstraints(68, 3, 110, 20));
        	jTabbedPane2.addTab("Nuevo Documento", jPanel1);
        	this.getContentPane().add(jTabbedPane2, null);
        	jScrollPane1.getViewport().add(jTable1, null);
        	jTabbedPane1.addTab("Lista de Documentos", jScrollPane1);
        	// Placeholder tab; the first row preview removes the tab at index 0, so this tab is
        	// replaced.
        	jTabbedPane3.addTab("Visualizador", new JPanel());
        	this.getContentPane().add(jTabbedPane1, null);
        }

    /**
     * Inserts three report-based PDFs into per_documentos_anexos with ids 1, 2 and 3, but only
     * when no row with any of those ids exists yet.
     */
    private void generarDocumentos() {
        try
            {
                boolean flag = false;
                // The loop only sets the flag when the query returns at least one row; the row
                // contents are not used.
                ResultSet rs = conn.createStatement().executeQuery("SELECT NOMBRE_DOCUMENTO FROM per_documentos_anexos WHERE ID_DOCUMENTO = 1 OR ID_DOCUMENTO = 2 OR ID_DOCUMENTO = 3");
                while(rs.next())
                    flag = true;
                
                if(!flag)
                {
                    String[] nombres = {"ConfirmacionEmpleo","entrevistaSalida","RegistroNuevosEmpleados"};
                    int i = 1;
                    PreparedStatement smt = conn.prepareStatement("INSERT INTO per_documentos_anexos (ID_DOCUMENTO,NOMBRE_DOCUMENTO,FECHA_DOCUMENTO,ARCHIVO) VALUES(?,?,?,?)");
                    Calendar c = Calendar.getInstance();
                    // Calendar.MONTH counts from 0, so 1 is added. Month and day are zero-padded
                    // to two digits: month index 2 gives "03" and day 5 gives "05". The result
                    // follows the same yyyy/MM/dd form as the date picker.
                    String mes = c.get(Calendar.MONTH)+1<10? "0" + (c.get(Calendar.MONTH)+1) :""+(c.get(Calendar.MONTH)+1);
                    String dia = c.get(Calendar.DAY_OF_MONTH)<10? "0" + c.get(Calendar.DAY_OF_MONTH) :""+c.get(Calendar.DAY_OF_MONTH);
                    String fecha = c.get(Calendar.YEAR) + "/" + mes + "/" + dia;
                    File temp = null;
                    
                    // Each report name maps to one compiled .jasper resource. It is filled with
                    // the company id as a parameter and written to a temporary PDF. That PDF is
                    // stored as the ARCHIVO blob under the next id, and the temporary file is then
                    // deleted.
                    for(String n : nombres)
                    {
                        Map map = new HashMap();
                        map.put("idEmpresa", GeneralTools.getIdEmpresa());
                        JasperPrint jp = JasperFillManager.fillReport(getClass().getResource("/Tools/Reportes/"+n+".jasper").openStream(),map, conn);
                        temp = File.createTempFile("output.", ".pdf");
                        JasperExportManager.exportReportToPdfStream(jp, new FileOutputStream(temp));
                        smt.setInt(1, i);
                        smt.setString(2, n);
                        smt.setString(3, fecha);
                        smt.setBlob(4, new FileInputStream(temp));
                        smt.executeUpdate();
                        
                        temp.delete();
                        i++;
                    }
                }     
            }
        catch(Exception ex) {System.out.println(ex.getMessage());}
        
    }
    
    /**
     * Rebuilds the list from the table that Tipo selects, then reattaches the model and reapplies
     * the column widths and header style.
     */
    private void LoadTable()
	{ 
                
            try 
                { 
                    String sql = "";
                    
                    
                    switch(Tipo)
                    {
                        // ID_DOCUMENTO_BAJA is aliased to id_documento so the bean can be built
                        // below with the same column label for all three types.
                        case "ANEXO_BAJA": sql = "SELECT a.ID_DOCUMENTO_BAJA id_documento,a.FECHA_DOCUMENTO,a.NOMBRE_DOCUMENTO,a.ARCHIVO FROM per_bajas_anexos a INNER JOIN per_bajas b ON b.ID_BAJA = a.ID_BAJA  WHERE b.ID_EMPLEADO = ? ORDER BY a.FECHA_DOCUMENTO";
                            break;
                        // Employee files are listed newest first, with id as the tiebreak; the
                        // other two types are listed oldest first.
                        case "EXPEDIENTE_EMPLEADO": sql = "select id_documento, fecha_documento, nombre_documento, archivo "+
                                                          "from per_empleados_admon_expediente_electronico where id_empleado = ? "+
                                                          "order by fecha_documento desc, id_documento";
                            break;
                        // This query has no placeholder, so no employee id is bound and every row
                        // in the table is listed.
                        case "FICHERO_DOCUMENTOS": sql = "SELECT ID_DOCUMENTO,FECHA_DOCUMENTO,NOMBRE_DOCUMENTO,ARCHIVO FROM per_documentos_anexos  ORDER BY FECHA_DOCUMENTO";
                            break;
                    }
                    
                    System.out.println(sql);

                    PreparedStatement stmt = conn.prepareStatement(sql);
                    // Binds the employee id only when the statement contains a placeholder, which
                    // is true for ANEXO_BAJA and EXPEDIENTE_EMPLEADO.
                    if(sql.indexOf('?') >= 0)
                        stmt.setString(1, idEmpleado);
                    ResultSet rs = stmt.executeQuery();
                    // The list is cleared only after executeQuery returns, so a failing query
                    // leaves the rows already shown in place.
                    columns.clear();
                    while (rs.next()) 
                        {
                           // Each bean keeps the Blob reference from the result set; the click
                           // handler reads it later to show the PDF.
                           columns.add(new beanExpedienteElectronico(rs.getString("fecha_documento"),
                                                         rs.getString("id_documento"),
                                                         rs.getString("nombre_documento"),
                                                         rs.getBlob("archivo")));
                        }
                    rs.close();
                    stmt.close();
                    
                    // setModel and the structure change rebuild the table columns, so the widths and
                    // header renderer below must be applied again after them on every reload.
                    jTable1.setModel(dataModel);
                    ((AbstractTableModel) dataModel).fireTableStructureChanged();
                    
                        // Columns are looked up by header text ("Fecha" and "Nombre o Titulo") and
                        // given widths of 75 and 260 pixels.
                        jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(75);
                        jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(260);
                        
                        jTable1.setRowHeight(20);
                        jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
                        // Header renderer: centred bold Verdana 10 on a light grey background,
                        // installed as the header's default after each reload.
                        DefaultTableCellRenderer
                        renderer = new DefaultTableCellRenderer();
                        renderer.setHorizontalAlignment(SwingConstants.CENTER);
                        renderer.setBackground(new Color(224,223,227));
                        renderer.setFont(new Font("Verdana",Font.BOLD,10));
                        renderer.setBorder(jTable1.getBorder());
                     
                 JTableHeader tj = jTable1.getTableHeader();
                 tj.setDefaultRenderer(renderer);
                   
                 
                        
                    
                }
                    
                    
            catch( SQLException e ) {System.out.println( e ); FrameSolriMex.Ap.GetMessage(e.toString(), 1,"");}      
		    
	}

    /**
     * Checks the date, then the title, then the file. On the first empty one it shows a message,
     * opens the matching control (date picker, text focus or file chooser) and returns. guardar
     * runs only when all three are filled.
     */
    private void btnAgregar_actionPerformed(ActionEvent e)
        {   
            if(fechaDocumento.getText().equals("")) 
                {
                    FrameSolriMex.Ap.GetMessage("Debe de seleccionar la fecha de documento.", 1,"");
                    fechaDocumento.jButton1.doClick();
                    return; 
                }
            else
                if(nombreDocumento.getText().equals("")) 
                    {
                        FrameSolriMex.Ap.GetMessage("Debe de digitar el titulo o nombre del documento.", 1,"");
                        nombreDocumento.grabFocus();
                        return;
                    }
                else
                    if(archivo.getText().equals("")) 
                        {
                            FrameSolriMex.Ap.GetMessage("Debe de seleccionar el archivo.", 1,"");
                            btnArchivo.doClick();
                            return; 
                        }
                    else
                           guardar();
        }

    /**
     * Inserts the chosen file as a binary stream into the table for Tipo, then reloads the list
     * and clears the form.
     */
    private void guardar()
        {
            String sql = "";
            try
                {
                    
                    switch(Tipo)
                        {
                                // Annexes are linked to the employee's ID_BAJA, not to the
                                // employee. The query has no ORDER BY, and when several rows
                                // match, the value from the last row read is used.
                                case "ANEXO_BAJA":  
                                     sql = "SELECT ID_BAJA FROM per_bajas WHERE ID_EMPLEADO = ?";
                                     PreparedStatement stmtBaja = conn.prepareStatement(sql);
                                     stmtBaja.setString(1, idEmpleado);
                                     ResultSet rs = stmtBaja.executeQuery();
                                     String idBaja = "";
                                     while(rs.next())
                                         idBaja = rs.getString("ID_BAJA");
                                     rs.close();
                                     stmtBaja.close();
                                    sql = "insert into per_bajas_anexos"+
                                          "(id_baja, fecha_documento, NOMBRE_DOCUMENTO, archivo)"+
                                          "values(?,?,?,?)";
                                    PreparedStatement stmt3 = conn.prepareStatement(sql);
                                    FileInputStream fis3 = null;
                                    // The finally block closes the statement and the file stream
                                    // even when the insert throws. The exception then reaches the
                                    // outer catch, and the form is not cleared.
                                    try {
                                    stmt3.setString(1,idBaja);
                                    stmt3.setString(2,fechaDocumento.getText());      
                                    stmt3.setString(3,nombreDocumento.getText());                                            
                                    fis3 = new FileInputStream(new File(archivo.getText()));
                                    stmt3.setBinaryStream(4,fis3);
                                    stmt3.executeUpdate();
                                    } finally {
                                    stmt3.close();
                                    if(fis3 != null) fis3.close();
                                    }
                                    break;
                                // Unlike the ANEXO_BAJA branch, this insert binds the employee id
                                // directly; the document id is not in the column list.
                                case "EXPEDIENTE_EMPLEADO":   
                                    sql = "insert into per_empleados_admon_expediente_electronico"+
                                          "(id_empleado, fecha_documento, NOMBRE_DOCUMENTO, archivo)"+
                                          "values(?,?,?,?)";
                                    PreparedStatement stmt = conn.prepareStatement(sql);
                                    FileInputStream fis = null;
                                    try {
                                    stmt.setString(1,idEmpleado);
                                    stmt.setString(2,fechaDocumento.getText());      
                                    stmt.setString(3,nombreDocumento.getText());                                            
                                    fis = new FileInputStream(new File(archivo.getText()));
                                    stmt.setBinaryStream(4,fis);
                                    stmt.executeUpdate();
                                    } finally {
                                    stmt.close();
                                    if(fis != null) fis.close();
                                    }
                                    break;
                                // Shared documents have no owner column, so only the date, name
                                // and file are bound; the document id is again left out of the
                                // column list.
                                case "FICHERO_DOCUMENTOS": 
                                    sql = "insert into per_documentos_anexos"+
                                          "(fecha_documento, NOMBRE_DOCUMENTO, archivo)"+
                                          "values(?,?,?)";
                                    PreparedStatement stmt2 = conn.prepareStatement(sql);
                                    FileInputStream fis2 = null;
                                    try {
                                    
                                    stmt2.setString(1,fechaDocumento.getText());      
                                    stmt2.setString(2,nombreDocumento.getText());                                            
                                    fis2 = new FileInputStream(new File(archivo.getText()));
                                    stmt2.setBinaryStream(3,fis2);
                                    stmt2.executeUpdate();
                                    } finally {
                                    stmt2.close();
                                    if(fis2 != null) fis2.close();
                                    }
                                    break;
                        }
                        

                    // The form is cleared only after the insert and the reload succeed, so after a
                    // failure the user can retry with the same values.
                    LoadTable();   
                    fechaDocumento.setText("");
                    nombreDocumento.setText("");
                    archivo.setText("");
                 }
            catch(Exception e1) {FrameSolriMex.Ap.GetMessage(e1.toString(),1,"");}
        }

    /**
     * Opens a chooser limited to .pdf files, with the all-files option removed. The absolute path
     * is copied into archivo only when a file was selected; cancelling keeps the previous path.
     */
    private void jButton1_actionPerformed(ActionEvent e)
            { 
                    JFileChooser fileChooser = new JFileChooser();
                    FileNameExtensionFilter pdffilter = new FileNameExtensionFilter("PDF (*.pdf)","pdf");
                    fileChooser.setFileFilter(pdffilter);
                    fileChooser.setAcceptAllFileFilterUsed(false);
                    fileChooser.showOpenDialog(this);
                    File file = fileChooser.getSelectedFile();
                    if(file!=null)
                        {
                            archivo.setText(file.getAbsolutePath());
                        
                        }
                                        
            }

    /**
     * Shows the selected row's PDF. The event argument is not read, which lets the constructor
     * call this method with null.
     */
    private void jTable1_mouseClicked(MouseEvent e)
            {
                 try
                        { 
                                // The blob's stream is read straight from the database into the
                                // viewer; no temporary file is used.
                                InputStream is = columns.get(jTable1.getSelectedRow()).getDocumento().getBinaryStream();
                                SwingController controller = new SwingController();
                                // The viewer properties start from the system properties plus
                                // ICEpdf's message bundle. The annotation and tool toolbars and
                                // the status bar are switched off, so only reading controls
                                // remain.
                                PropertiesManager properties = new PropertiesManager(System.getProperties(), ResourceBundle.getBundle("org.icepdf.ri.resources.MessageBundle"));                
                                properties.setBoolean("application.toolbar.show.annotation", Boolean.FALSE);
                                properties.setBoolean("org.icepdf.core.views.page.text.highlightColor", Boolean.FALSE);
                                properties.setBoolean("application.toolbar.show.tool", Boolean.FALSE);
                                properties.setBoolean("application.statusbar.show.viewmode", Boolean.FALSE);
                                properties.setBoolean("application.statusbar", Boolean.FALSE);


                                SwingViewBuilder factory = new SwingViewBuilder(controller, properties);

                                controller.getDocumentViewController().setAnnotationCallback(new MyAnnotationCallback(controller.getDocumentViewController()));

                                JPanel viewerComponentPanel = factory.buildViewerPanel();


                                // Tab 0 holds either the placeholder or the previous document. It
                                // is removed and the previous controller is disposed before the
                                // new one is stored, so only one viewer is kept.
                                if(jTabbedPane3.getTabCount()>0) jTabbedPane3.removeTabAt(0);
                                if(visor != null) visor.dispose();
                                visor = controller;
                                // The new tab takes the document's name as its title and is added
                                // before openDocument, in the order the comment below describes.
                                jTabbedPane3.addTab(columns.get(jTable1.getSelectedRow()).getNombreDocumento(),viewerComponentPanel);

                                // Now that the GUI is all in place, we can try openning a PDF
                                controller.openDocument(is, "", "");
                                
                                // Pages are shown in a single scrolling column.
                                controller.setPageViewMode(DocumentViewControllerImpl.ONE_COLUMN_VIEW, true);
                        
                        }
                 catch(Exception e1)
                        {
                                FrameSolriMex.Ap.GetMessage("Eror de visualizacion: "+e1.toString(), 1,"");
                        }
                 
            }

    /**
     * Refuses when no row is selected. It also refuses rows whose id is "0", showing that such
     * documents were generated by the system. Otherwise it deletes only after the user confirms.
     */
    private void btnBorrar_actionPerformed(ActionEvent e)
            { 
                    if(jTable1.getSelectedRow()<0) 
                            {
                                FrameSolriMex.Ap.GetMessage("Debe de seleccionar un documento.", 1,""); 
                                return;
                            }
                        
                    else
                        if(columns.get(jTable1.getSelectedRow()).getIdDocumento().toString().equals("0"))
                            {
                                FrameSolriMex.Ap.GetMessage("El documento no se puede eliminar debido a que fue generado por el sistema y no por el usuario.", 1,""); 
                                return;
                            }
                        else
                                if(FrameSolriMex.Ap.GetMessage("Esta seguro de eliminar este documento ?",4,""))
                                   borrarDocumento();
                    
                         
                        
                                        
            }

    /**
     * Picks the table and key column by Tipo, deletes the selected row by id, and reloads the
     * list.
     */
    private void borrarDocumento()
            {   
                String tabla = "";
                String campo = "";
                switch(Tipo)
                    {
                            case "ANEXO_BAJA":
                                tabla = "per_bajas_anexos";
                                // The annex table keys on ID_DOCUMENTO_BAJA, the same column
                                // LoadTable aliases to id_documento for this type.
                                campo = "ID_DOCUMENTO_BAJA";
                            	break;
                            case "EXPEDIENTE_EMPLEADO":
                                tabla = "per_empleados_admon_expediente_electronico";
                                campo = "ID_DOCUMENTO";
                                break;
                            case "FICHERO_DOCUMENTOS": 
                                tabla = "per_documentos_anexos";
                                campo = "ID_DOCUMENTO";
                                break;
                    }
                
                // The table and column names come only from the fixed literals in the switch
                // above; only the document id is bound as a parameter.
                String sql = "delete from " + tabla +" where "+campo+" = ?";
                try
                    {
                        PreparedStatement stmt = conn.prepareStatement(sql);
                        stmt.setString(1, columns.get(jTable1.getSelectedRow()).getIdDocumento().toString());
                        stmt.executeUpdate();
                        stmt.close();
                        LoadTable();
                    }
                catch(SQLException e1)
                    {
                        // On failure, shows the message for the database error code and then the
                        // full exception text.
                        FrameSolriMex.Ap.GetBdMessage(e1.getErrorCode());
                        FrameSolriMex.Ap.GetMessage(e1.toString(), 1,"");
                    }
            }

    private void btnExportar_actionPerformed(ActionEvent e)
            {
   
            }
        
    }
