/*
 * Collects one new income-tax bracket (from, to, amount to pay, a percentage and an excess-over
 * value) and inserts it into per_calculos_renta under the table id passed to the constructor.
 * Ingresar runs checks in a fixed order: each field must pass Gt.IsCurrency, from must not exceed
 * to, and VerificarRango must find no stored range of the same table that holds either bound or
 * overlaps the whole span. The first failing check shows its message and stops. Only a successful
 * Insertar closes the dialog. Cerrar closes it without saving, and LoadTable separately fills a
 * three-column model from SITCO_calculos_renta.
 */
package Ficheros;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class IngresarCalculoRenta extends JDialog {

    private Connection conn=null;

    public Object[]EncabezadosColumnas={"Codigo","Nombre de Cliente"};
    public Object[][] data;
    DefaultTableModel dtm=new DefaultTableModel();
    Font Tahoma=new Font("Tahoma",Font.PLAIN,11);

    public boolean SelectedItem=false;
    ApplicationMessages Ap = new ApplicationMessages();
    GeneralTools Gt=new GeneralTools();

    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JTable jTable1 = new JTable();


        // columns holds the table cells row by row, three cells per row
        Vector columns = new Vector();
        /**
         * Header texts for dataModel, looked up by column index; LoadTable fills it with exactly
         * three names to match getColumnCount.
         */
        Vector Nombrecolumns = new Vector();
        TableModel dataModel = new AbstractTableModel()   {

        public int getColumnCount() { return 3; }
        // Integer division turns the flat cell list into rows, e.g. 6 cells give 2 rows, and cell
        // (1,2) is index 1*3+2 = 5; a trailing partial row of 1 or 2 cells is not shown.
        public int getRowCount() { return columns.size()/getColumnCount(); }
        public Object getValueAt(int row,int col) {
        return columns.elementAt(row*getColumnCount()+col);
        }
        public String getColumnName(int column) {
        return Nombrecolumns.elementAt(column).toString();
        }
        public Class getColumnClass(int c) {
        // The column class is taken from the first row's value, so it reflects whatever type
        // LoadTable stored there (strings in every column).
        return getValueAt(0,c).getClass();
        }
        public boolean isCellEditable(int row, int col) {
        return false;
        }
        public void setValueAt(Object aValue, int row, int column) {
        // Appends the value to the end of the flat list without using row or column; since no cell
        // is editable, table editing never reaches it.
        columns.add(aValue);
        }
        };


    private JLabel jLabel9 = new JLabel();
    private JTextField Campo7 = new JTextField();
    private JLabel jLabel10 = new JLabel();
    private JTextField Campo6 = new JTextField();
    private JLabel jLabel5 = new JLabel();
    private JTextField Campo5 = new JTextField();
    private JLabel jLabel7 = new JLabel();
    private JTextField Campo3 = new JTextField();
    private JLabel jLabel8 = new JLabel();
    private JTextField Campo2 = new JTextField();
    private JLabel jLabel6 = new JLabel();
  private JButton jButton2 = new JButton();
  private JButton jButton1 = new JButton();
  /**
   * Bound as id_tabla_renta both in the insert and in the overlap query, so ranges are only
   * compared against brackets of this same table.
   */
  String IdTipoPlanilla="";

    public IngresarCalculoRenta(Frame parent, String title,boolean modal,Connection conn,String IdTipoPlanilla) {
        super(parent, title, true);
        try {
            this.conn=conn;
            this.IdTipoPlanilla=IdTipoPlanilla;
            jbInit();
            setResizable(false);
            jTable1=jTable1;
            // Centering follows jbInit because jbInit's setSize fixes the 319x179 dialog size that
            // the centering is based on.
            Gt.centerFrame(this);
            setIconImage(Gt.logoWiploy);
            setResizable(false);
}       catch(Exception e) {
          e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        // With a null layout the buttons and panel are placed only by their setBounds rectangles;
        // inside the panel, XYLayout places each field at fixed x/y offsets.
        getContentPane().setLayout(null);
        setSize(new Dimension(319, 179));
        setTitle(Gt.getNombreEmpresa()+" -  Nuevo Calculo de Renta");
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setBounds(new Rectangle(5, 5, 300, 90));
        jPanel1.add(jLabel6, new XYConstraints(5, 10, 75, 15));
        jPanel1.add(Campo2, new XYConstraints(80, 5, 70, 20));
        jPanel1.add(jLabel8, new XYConstraints(160, 10, 75, 15));
        jPanel1.add(Campo3, new XYConstraints(195, 5, 70, 20));
        jPanel1.add(jLabel7, new XYConstraints(5, 35, 75, 15));
        jPanel1.add(Campo5, new XYConstraints(80, 30, 70, 20));
        jPanel1.add(jLabel5, new XYConstraints(160, 35, 70, 15));
        jPanel1.add(Campo6, new XYConstraints(195, 30, 70, 20));
        jPanel1.add(jLabel10, new XYConstraints(5, 60, 80, 15));
        jPanel1.add(Campo7, new XYConstraints(80, 55, 70, 20));
        jPanel1.add(jLabel9, new XYConstraints(270, 35, 70, 15));
        getContentPane().add(jButton1, null);
        getContentPane().add(jButton2, null);
        getContentPane().add(jPanel1, null);

        // Both icons are loaded as classpath resources relative to this class, using paths held in
        // GeneralTools.
        Icon Cerrar    =new ImageIcon(this.getClass().getResource(Gt.IMAGEN_CERRAR)) ;
        Icon Ok        =new ImageIcon(this.getClass().getResource(Gt.IMAGEN_OK)) ;

        jButton1.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          jButton1_actionPerformed(e);
        }
      });
      jButton1.setIcon(Ok);
      jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      jButton1.setBounds(new Rectangle(20, 105, 120, 25));
      jButton1.setText("   Ingresar");
      jButton2.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          jButton2_actionPerformed(e);
        }
      });
      jButton2.setIcon(Cerrar);
      jButton2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
      jButton2.setBounds(new Rectangle(160, 105, 120, 25));
      jButton2.setText("   Cerrar");
      // Each key release in Desde copies its whole text into the S/Exceso de field, so the excess
      // value follows the lower bound unless edited afterwards.
      Campo2.addKeyListener(new KeyAdapter() {
        public void keyReleased(KeyEvent e) {
          Campo2_keyReleased(e);
        }
      });
        jLabel6.setText("Desde:");
        jLabel6.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Campo2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel8.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel8.setText("Hasta:");
        Campo3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Campo3.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            Campo3_actionPerformed(e);
          }
        });
        jLabel7.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel7.setText("A Pagar($):");
        Campo5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel5.setText("Mas:");
        Campo6.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel10.setText("S/Exceso de:");
        jLabel10.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        Campo7.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel9.setText("(%)");
        jLabel9.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        this.setResizable(false);
    }

    private void jTable1_mouseClicked(MouseEvent e) {


    }
    private void LoadTable(){
      try {
          Statement stmt=conn.createStatement();
          ResultSet rs=stmt.executeQuery("select * from SITCO_calculos_renta ORDER BY rango_inicial");
          // Both vectors are cleared before refilling, so calling this again replaces the rows and
          // headers instead of appending duplicates.
          columns.removeAllElements();
          Nombrecolumns.removeAllElements();
          // Names must be in place before setModel, because JTable builds its columns from
          // getColumnName at that moment, and the getColumn lookups below find columns by these
          // header names.
          Nombrecolumns.add("Código");
          Nombrecolumns.add("RangoInicial");
          Nombrecolumns.add("RangoFinal");
          while(rs.next()) {
              columns.add(rs.getString("ID_rango"));
              // Range values are stored as formatted, dollar-prefixed strings, so the table shows
              // and sorts them as text; row order comes from the query's ORDER BY rango_inicial.
              columns.add("$"+Gt.FormatValue("#.##",rs.getDouble("Rango_Inicial")));
              columns.add("$"+Gt.FormatValue("#.##",rs.getDouble("Rango_final")));
          }
          rs.close();
          stmt.close();
          jTable1.setModel(dataModel);
          jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(40);
          jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(130);
          jTable1.getColumn(jTable1.getColumnName(2)).setPreferredWidth(130);
          jTable1.setRowHeight(20);
          jTable1.setFont( new Font("Arial",Font.PLAIN,11 ) ) ;
          // renderer is used for the header (grey background, bold, centered); centerRenderer only
          // centers the body cells of all three columns.
          DefaultTableCellRenderer renderer=new  DefaultTableCellRenderer();
          DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
          renderer.setHorizontalAlignment(JLabel.CENTER);
          renderer.setBackground(new Color(224,223,227));
          renderer.setFont(new Font("Arial",Font.BOLD,11));
          renderer.setBorder(jTable1.getBorder());
          JTableHeader tj= jTable1.getTableHeader();
          centerRenderer.setHorizontalAlignment(JLabel.CENTER);
          jTable1.getColumn(jTable1.getColumnName(0)).setCellRenderer(centerRenderer);
          jTable1.getColumn(jTable1.getColumnName(1)).setCellRenderer(centerRenderer);
          jTable1.getColumn(jTable1.getColumnName(2)).setCellRenderer(centerRenderer);
          tj.setDefaultRenderer(renderer);
      }catch (SQLException e) {
          // A query failure is only printed, leaving the vectors cleared or partly filled and the
          // model as it was.
          System.out.println(e);
      }
    }


    private void jButton1_actionPerformed(ActionEvent e) {
        // Checks run top to bottom and the first failure wins. Format checks come first, so the
        // numeric comparison and the database lookups only see values that passed IsCurrency.
        if (!Gt.IsCurrency(Campo2.getText())) {
            Ap.GetMessage("El Valor del Rango de Inicio no es valido !!!",2,"Mensaje");
        }else if (!Gt.IsCurrency(Campo3.getText())) {
            Ap.GetMessage("El Valor del Rango de Fin no es valido !!!",2,"Mensaje");
        }else if (!Gt.IsCurrency(Campo5.getText())) {
            Ap.GetMessage("El Valor del Valor a Pagar no es valido !!!",2,"Mensaje");
        }else if (!Gt.IsCurrency(Campo6.getText())) {
            Ap.GetMessage("El Valor del Porcentaje no es valido !!!",2,"Mensaje");
        }else if (!Gt.IsCurrency(Campo7.getText())) {
            Ap.GetMessage("El Valor del Exceso no es valido !!!",2,"Mensaje");
        }else if (GeneralTools.TextFieldToDouble(Campo2) > GeneralTools.TextFieldToDouble(Campo3)) {
            Ap.GetMessage("El Valor del Rango de Inicio no puede ser mayor al Rango de Fin !!!",2,"Mensaje");
        }else if (VerificarRango(Campo2.getText(), Campo2.getText())) {
            Ap.GetMessage("El Valor del Rango Inicial esta dentro de un rango ya establecido !!!",2,"Mensaje");
        }else if (VerificarRango(Campo3.getText(), Campo3.getText())) {
            Ap.GetMessage("El Valor del Rango Final esta dentro de un rango ya establecido !!!",2,"Mensaje");
        }else if (VerificarRango(Campo2.getText(), Campo3.getText())) {
            Ap.GetMessage("El Rango contiene un rango ya establecido !!!",2,"Mensaje");
        }else{
            // The dialog stays open when Insertar returns false, so the user can correct the
            // values and try again.
            if (Insertar()) this.dispose();
        }
    }

    /**
     * Inserts the five field texts as string parameters after the table id, in the column order of
     * the INSERT. It returns true on success and false after showing a message on any
     * SQLException. A vendor error code of 0 gets its own fixed message; any other code shows the
     * exception text.
     */
    public boolean Insertar() {
        try {
            String valueC="N",valueA="N",valueS="N",valueP="N";
            String sql = "INSERT INTO per_calculos_renta(id_tabla_renta,rango_inicial,rango_final,renta_valor, porcentaje, exceso)"
                  +"VALUES(?,?,?,?,?,?)";
            System.out.println(sql);
            PreparedStatement stmt=conn.prepareStatement(sql);
            stmt.setString(1,this.IdTipoPlanilla);
            stmt.setString(2,Campo2.getText());
            stmt.setString(3,Campo3.getText());
            stmt.setString(4,Campo5.getText());
            stmt.setString(5,Campo6.getText());
            stmt.setString(6,Campo7.getText());
            stmt.executeUpdate();
            stmt.close();
            return true;
        }catch(SQLException e) {
            System.out.println(e.getErrorCode());
            if (e.getErrorCode()==0){
              Ap.GetMessage("El Codigo de Empleado ya Existe", 1, "Error de Base de Datos");
            }else
              Ap.GetMessage("Se produjo un Error:\n"+e,1,"Error de Base de Datos");
            return false;
        }
    }

    private void Campo3_actionPerformed(ActionEvent e) {

    }

    /**
     * Reports whether Desde to Hasta meets any stored range of this IdTipoPlanilla, with both
     * bounds inclusive; with Desde equal to Hasta, whether that value falls inside one, so a value
     * equal to an existing rango_inicial or rango_final counts as inside. Any exception while
     * querying leaves band false, so the result then reads as "no overlap".
     */
    private boolean VerificarRango(String Desde, String Hasta){
      String sql = "select * from per_calculos_renta where (rango_inicial <= ? and rango_final >= ?  and id_tabla_renta = ?)";
      boolean band = false;
      try {
        PreparedStatement stmt = conn.prepareStatement(sql);
        // Hasta binds to the rango_inicial test and Desde to the rango_final test, the usual
        // overlap condition: stored start <= new end and stored end >= new start.
        stmt.setString(1, Hasta);
        stmt.setString(2, Desde);
        stmt.setString(3, IdTipoPlanilla);
        ResultSet rs = stmt.executeQuery();
        // Any single matching row is enough to report an overlap; the loop only drains the result
        // set.
        while (rs.next()) {
          band = true;
        }
        rs.close();
        stmt.close();
      }
      catch (Exception e) {
        ;
      }
      return band;
    }

  private void Campo2_keyReleased(KeyEvent e) {
    // Overwrites Campo7 entirely on every release, including after deletions, so clearing Desde
    // also clears S/Exceso de.
    this.Campo7.setText(this.Campo2.getText());
  }

  private void jButton2_actionPerformed(ActionEvent e) {
    // Closes without touching the database; rows already inserted by an earlier Ingresar are not
    // affected.
    this.dispose();
  }

}
