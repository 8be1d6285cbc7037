/*
 * Swing frame that lets the user choose which employee classes and which branches take part in the
 * aguinaldo payroll run, then starts that run. At construction, loadPreferencias and
 * loadSucursales each fill a flat Vector from the database and bind it to a checkbox table through
 * an anonymous model. Unticking a row writes Boolean false back into the same Vector. When a
 * button, menu item or PrintDocument fires, the cargar methods turn the unticked ids into SQL NOT
 * IN fragments. callProgressBar hands those fragments and the payroll identifiers to
 * BarraEstadoNueva, after asking whether to recalculate when Estado is "A".
 */
package SolriMex;

import EllaVex.beansConfiguraciones;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

/**
 * Holds the payroll context passed to the constructor plus the selection state of both filter
 * tables; all database access uses the single Connection given at construction.
 */
public class PlanillasQuavovio extends JFrame{
  /**
   * Shared by every query and by BarraEstadoNueva; this class neither opens nor closes it.
   */
  private Connection conn=null;
  private ApplicationMessages Ap=new ApplicationMessages();
  private GeneralTools Gt=new GeneralTools();
  private String Registros="";
  private String CantidadDolares="";
  private String FechaInicio="";
  private String FechaFin="";
  private String IdPlanilla="";
  private String IdTipoPlanilla="";
  Icon dias=new ImageIcon(getClass().getResource("Imagenes/alarmclock_preferences.png"));
  Icon planilla=new ImageIcon(getClass().getResource("Imagenes/table_preferences.png"));
  Icon archivo=new ImageIcon(getClass().getResource("Imagenes/notebook.png"));
   Icon descuentos=new ImageIcon(getClass().getResource("Imagenes/money2.png"));
  Icon bancos=new ImageIcon(getClass().getResource("Imagenes/currency_dollar.png"));
  Icon  recibos =new ImageIcon(getClass().getResource("Imagenes/document_text.png"));
  Icon mail =new ImageIcon(getClass().getResource("Imagenes/moneybag_dollar.png"));  
  Icon Bonos =new ImageIcon(getClass().getResource("Imagenes/chest.png"));  
  Icon planilla_aguinaldo =new ImageIcon(getClass().getResource("Imagenes/planilla_aguinaldo.png"));  
  Icon boleta_aguinaldo =new ImageIcon(getClass().getResource("Imagenes/boleta_aguinaldo.png"));  
  Icon planilla_vacacion =new ImageIcon(getClass().getResource("Imagenes/planilla_vacacion.png"));  
  Icon boleta_vacacion =new ImageIcon(getClass().getResource("Imagenes/boleta_vacacion.png"));  
  Icon filtros =new ImageIcon(getClass().getResource("/SolriMex/Imagenes/checkbox.png"));  
  /**
   * Compared against "A" in callProgressBar to decide whether the recalculation prompt appears.
   */
  String Estado="";  
  private String NombreEmpresa="";
  private String IdEmpresa="";
  private Vector vectorPreferencias = new Vector();
  

  
  private JPanel jPanel8 = new JPanel();
  private XYLayout xYLayout6 = new XYLayout();
  private JButton btnBoletasQuavovio = new JButton();
  private JButton btnPlanillaQuavovio = new JButton();
  private JTextField nombrePlanilla = new JTextField();
  private JTextField periodoPlanilla = new JTextField();
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JScrollPane jScrollPane2 = new JScrollPane();
  /**
   * Flat storage for the employee-class table: each row uses three consecutive slots (Boolean
   * check, class name, class id), so the size is always a multiple of three.
   */
  Vector columns=new Vector();

  /**
   * Header labels for the employee-class table, read by getColumnName; loadPreferencias rebuilds
   * it with three entries, the third one empty.
   */
  Vector Nombrecolumns=new Vector();
    /**
     * Maps row/column onto the flat Vector as index 3*row+col (the written 3*(row+1-1) reduces to
     * that): row 2, column 1 reads element 7. Only column 0 (the checkbox) is editable, and
     * setValueAt stores the edited Boolean back into the Vector, which is what
     * cargarPreferenciasSeleccionadas later reads.
     */
    TableModel dataModel=new AbstractTableModel(){    
           
      public int getColumnCount(){return 3;}  
      public int getRowCount(){return (columns.size()/3);}  
      public Object getValueAt(int row,int col){return columns.elementAt(3*(row+1-1)+col);}  
      public String getColumnName(int column) { return Nombrecolumns.elementAt(column).toString(); }  
      // Column type is taken from row 0, so the model expects at least one row whenever the table
      // asks for a column class; a Boolean in row 0 is what makes column 0 render as a checkbox.
      public Class getColumnClass(int c) {  return getValueAt(0, c).getClass();  }  
      public boolean isCellEditable(int row,int col){  if(col ==0) return true; else return false;}  
      public void setValueAt(Object aValue, int row, int column) { columns.setElementAt(aValue,row*3+column); fireTableCellUpdated(row, column); }  
    };  
  
  private JTable jTable1 = new JTable ();
  
  /**
   * Same three-slot layout as columns, but for branches: Boolean check, branch name, branch id.
   */
  Vector columnsSucursales=new Vector();

  Vector NombrecolumnsSucursales=new Vector();
  /**
   * Identical indexing and edit rules to dataModel, applied to the branch Vector and read back by
   * cargarSucursalesSeleccionadas.
   */
  TableModel dataModelSucursales=new AbstractTableModel(){    
           
    public int getColumnCount()       {return 3;}  
    public int getRowCount()          {return (columnsSucursales.size()/3);}  
    public Object getValueAt(int row,int col)   {return columnsSucursales.elementAt(3*(row+1-1)+col);}  
    public String getColumnName(int column) { return NombrecolumnsSucursales.elementAt(column).toString(); }  
    public Class getColumnClass(int c)  {  return getValueAt(0, c).getClass();  }  
    public boolean isCellEditable(int row,int col)   {  if (col == 0) return true; else return false; }  
    public void setValueAt(Object aValue, int row, int column) { columnsSucursales.setElementAt(aValue,row*3+column); fireTableCellUpdated(row, column); }  
  };  
  
      
  
  /**
   * Same three-slot layout and model shape as the other two tables.
   */
  Vector columnsReportes=new Vector();

  Vector NombrecolumnsReportes=new Vector();
  /**
   * Follows the same 3*row+col mapping and the same column-0-only editing as the other two models.
   */
  TableModel dataModelReportes=new AbstractTableModel(){    
           
    public int getColumnCount()       {return 3;}  
    public int getRowCount()          {return (columnsReportes.size()/3);}  
    public Object getValueAt(int row,int col)   {return columnsReportes.elementAt(3*(row+1-1)+col);}  
    public String getColumnName(int column) { return NombrecolumnsReportes.elementAt(column).toString(); }  
    public Class getColumnClass(int c)  {  return getValueAt(0, c).getClass();  }  
    public boolean isCellEditable(int row,int col)   {  if (col == 0) return true; else return false; }  
    public void setValueAt(Object aValue, int row, int column) { columnsReportes.setElementAt(aValue,row*3+column); fireTableCellUpdated(row, column); }  
  };  
  
      
  
  
  private JTable jTable2 = new JTable ();
  private JTabbedPane jTabbedPane1 = new JTabbedPane();
  private JTabbedPane jTabbedPane2 = new JTabbedPane();
  private Icon planillasGeneralesImagen=
  new ImageIcon(getClass().getResource("/SolriMex/Imagenes/Menu/table_preferences.png"));
  
  private JMenuItem planillasGeneralesDepartamentosPorPagina=
  new JMenuItem("Planillas - Departamentos Por Pagina", planillasGeneralesImagen);

  private JMenuItem planillasGeneralesDepartamentosConsolidado=
  new JMenuItem("Planillas - Departamentos Consolidados", planillasGeneralesImagen);
  
  private JPopupMenu menuPlanillasGenerales=new JPopupMenu(); 
  /**
   * Set by each callProgressBar call, either from the user's answer or forced to false, and passed
   * on to BarraEstadoNueva.
   */
  private boolean recalcularPlanilla;
  private Icon isss=new ImageIcon(getClass().getResource("Imagenes/isss.png"));
  
  
  /**
   * Stores the context before jbInit, fills the two read-only text fields, then loads both filter
   * tables, so the tables are populated before the frame is centred. Any exception is printed and
   * the frame is left partially built.
   */
  public PlanillasQuavovio(Connection conn, String NombrePlanilla, String Rango, String FechaInicio, String FechaFin,String IdTipoPlanilla, String IdPlanilla, String Estado,String IdEmpresa, String NombreEmpresa) {
      try {
          this.conn=conn;
          this.FechaFin=FechaFin;
          this.FechaInicio=FechaInicio;
          this.NombreEmpresa=NombreEmpresa;
          this.IdEmpresa=IdEmpresa;
          this.IdTipoPlanilla=IdTipoPlanilla;
          this.IdPlanilla=IdPlanilla;
          this.Estado=Estado;
          jbInit();
          this.setResizable(false);
          nombrePlanilla.setText(NombrePlanilla);
          periodoPlanilla.setText(Rango);
          loadPreferencias();
          loadSucursales();
          
          Gt.centerFrame(this);
          this.setIconImage(GeneralTools.logoWiploy);
          this.setResizable(false);
          
        } catch (Exception e) 
        {
            e.printStackTrace();
        }

  }
  
  /**
   * The content pane uses a null layout, so every child is placed by the absolute setBounds
   * rectangles below; only jPanel8 uses XYLayout for the two buttons.
   */
  private void jbInit() throws Exception 
    {
        
      jPanel8.setLayout(xYLayout6);
      this.getContentPane().setLayout(null);
      this.setSize(new Dimension(706, 598));
      this.setTitle(GeneralTools.getNombreEmpresa()+" -  Generacion de Planillas");
      jPanel8.add(btnBoletasQuavovio, new XYConstraints(90, 1, 70, 70));
      jPanel8.add(btnPlanillaQuavovio, new XYConstraints(15, 1, 70, 70));
      jScrollPane1.getViewport().add(jTable1, null);
      jTabbedPane1.addTab("Filtros por Departamentos", filtros, jScrollPane1);
      jScrollPane2.getViewport().add(jTable2, null);
      jTabbedPane2.addTab("Filtros por Sucursal", filtros, jScrollPane2);
      this.getContentPane().add(jTabbedPane2, null);
      this.getContentPane().add(jTabbedPane1, null);
      this.getContentPane().add(periodoPlanilla, null);
      this.getContentPane().add(nombrePlanilla, null);
      this.getContentPane().add(jPanel8, null);
      jPanel8.setBorder(BorderFactory.createTitledBorder("Quavovio")); 
      // Both buttons delegate to private handlers that check for open payrolls before starting the
      // run.
      btnBoletasQuavovio.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          btnBoletasQuavovio_actionPerformed(e);
        }
      });
      btnPlanillaQuavovio.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          btnPlanillaQuavovio_actionPerformed(e);
        }
      });
      
      btnPlanillaQuavovio.setMargin(new Insets(2, 2, 2, 2));
      btnPlanillaQuavovio.setVerticalTextPosition(SwingConstants.BOTTOM);
      btnPlanillaQuavovio.setHorizontalTextPosition(SwingConstants.CENTER);
      btnPlanillaQuavovio.setFont(new Font("Tahoma", Font.PLAIN, 13));
      btnPlanillaQuavovio.setSize(new Dimension(100, 70));
      // The label text goes through Gt.Underline with a <br> break, and vertical/horizontal text
      // positions place the caption under the icon.
      btnPlanillaQuavovio.setText(Gt.Underline("Planilla<br>Aguinaldo", 1));
      btnPlanillaQuavovio.setIcon(planilla_aguinaldo);
      
      btnBoletasQuavovio.setMargin(new Insets(2, 2, 2, 2));
      btnBoletasQuavovio.setVerticalTextPosition(SwingConstants.BOTTOM);
      btnBoletasQuavovio.setHorizontalTextPosition(SwingConstants.CENTER);
      btnBoletasQuavovio.setFont(new Font("Tahoma", Font.PLAIN, 13));
      btnBoletasQuavovio.setSize(new Dimension(100, 70));
      btnBoletasQuavovio.setText(Gt.Underline("Boletas<br>Aguinaldo", 1));
      btnBoletasQuavovio.setIcon(boleta_aguinaldo);
      jPanel8.setBounds(new Rectangle(345, 35, 180, 105));
      jTabbedPane1.setBounds(new Rectangle(10, 30, 330, 315));
      jTabbedPane1.setFont(new Font("Tahoma", Font.PLAIN, 13));
      jTabbedPane2.setBounds(new Rectangle(10, 350, 330, 205));
      jTabbedPane2.setFont(new Font("Tahoma", Font.PLAIN, 13));
      jTable2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      jScrollPane2.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
      jScrollPane2.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      nombrePlanilla.setBounds(new Rectangle(10, 5, 330, 20));
      nombrePlanilla.setEditable(false);
      nombrePlanilla.setFont(new Font("Tahoma", Font.PLAIN, 13));
      periodoPlanilla.setBounds(new Rectangle(345, 5, 350, 20));
      periodoPlanilla.setEditable(false);
      periodoPlanilla.setFont(new Font("Tahoma", Font.PLAIN, 13));
      
      // Both popup entries reach the same progress path and differ only in the option code, "PN"
      // for per-page departments and "PNC" for consolidated.
      ActionListener PGDepartamentoPorPagina = new ActionListener() {
        public void actionPerformed(ActionEvent actionEvent) {
            openPlanilla("PN");
        }
      };
      planillasGeneralesDepartamentosPorPagina.addActionListener(PGDepartamentoPorPagina);
      planillasGeneralesDepartamentosPorPagina.setFont(new Font("Tahoma", Font.PLAIN, 13));
      menuPlanillasGenerales.add(planillasGeneralesDepartamentosPorPagina);
      
      ActionListener PGDepartamentoConsolidado = new ActionListener() {
        public void actionPerformed(ActionEvent actionEvent) {
            openPlanilla("PNC");
        }
      };
      planillasGeneralesDepartamentosConsolidado.addActionListener(PGDepartamentoConsolidado);
      planillasGeneralesDepartamentosConsolidado.setFont(new Font("Tahoma", Font.PLAIN, 13));
      menuPlanillasGenerales.add(planillasGeneralesDepartamentosConsolidado);
    }

    /**
     * Sends an empty payroll name and false for both aguinaldo flags, unlike the button handlers.
     */
    private void openPlanilla(String opcion) {
        callProgressBar(opcion,"",false,false);
         
    }
  
  /**
   * Strips every space from the displayed payroll name before passing it on: "Planilla Enero"
   * becomes "PlanillaEnero".
   */
  public void PrintDocument()
  {
      callProgressBar("PD",nombrePlanilla.getText().replaceAll(" ", ""),false,false);
  }

  /**
   * Loads active employee classes of the company returned by GeneralTools.getIdEmpresa(), not the
   * IdEmpresa field, with every row ticked by default. The header Vector is cleared and rebuilt,
   * but the data Vector is only appended to. Errors are printed to standard output and leave the
   * table without its model or styling.
   */
  private void loadPreferencias()
  {
      String sql ="select * from per_clase_empleados where "+
                  "id_empresa = "+GeneralTools.getIdEmpresa()+
                  " and activo = 'A'";       
    try {
         Statement stmt = conn.createStatement();
         ResultSet rs = stmt.executeQuery(sql);
          Nombrecolumns.removeAllElements();
          Nombrecolumns.add(" ");
          Nombrecolumns.add("Nombre");
          Nombrecolumns.add("");
                          
         
         // Each result row adds exactly three elements in the order the model expects: check,
         // name, id.
         while(rs.next())
         {
           columns.add(new Boolean(true));
           columns.add(rs.getString("nombre_clase_empleado"));
           columns.add(rs.getString("id_clase_empleado"));
          
        }
        rs.close();
        stmt.close();
          
        // The model is bound only after the Vector is filled; getColumn looks columns up by header
        // name, and the two widths (30 and 290) cover the checkbox and name columns of the
        // 330-pixel tab.
        jTable1.setModel(dataModel);
        JCheckBox box = new JCheckBox();
       
            
          jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(30); 
          jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(290); 
         
       
          // A JCheckBox-backed editor makes a click toggle the Boolean, which setValueAt writes
          // into columns.
          jTable1.getColumn(jTable1.getColumnName(0)).setCellEditor(new DefaultCellEditor(box));
          
          jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
          // One centred, grey, bold renderer replaces the default header renderer so the header
          // matches the other table.
          DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
         
          renderer.setHorizontalAlignment(JTextField.CENTER);
          renderer.setBackground(new Color(224, 223, 227));
          renderer.setFont(new Font("Verdana", Font.BOLD, 10));
          renderer.setBorder(jTable1.getBorder());
          JTableHeader tj = jTable1.getTableHeader();
          tj.setDefaultRenderer(renderer);
     }catch(Exception e){System.out.println(e);}
  }
 
  /**
   * Loads active branches of the current company that have no id_sucursal_bodega, sorted by name,
   * all ticked by default. Failures are handled as in loadPreferencias.
   */
  private void loadSucursales() {
      String sql =
            "select a.id_sucursal, a.nombre_sucursal from far_sucursales a where a.id_sucursal_bodega is null and   a.activo = 'A' and   a.id_empresa = " +
            GeneralTools.getIdEmpresa() + " " + "order by a.nombre_sucursal";

      try {
          Statement stmt = conn.createStatement();
          ResultSet rs = stmt.executeQuery(sql);
          NombrecolumnsSucursales.removeAllElements();
          NombrecolumnsSucursales.add(" ");
          NombrecolumnsSucursales.add("Nombre");
          NombrecolumnsSucursales.add("");

          // Column labels are read in upper case here; the JDBC getString(String) lookup by column
          // label is case-insensitive.
          while (rs.next()) {
              columnsSucursales.add(new Boolean(true));
              columnsSucursales.add(rs.getString("NOMBRE_SUCURSAL"));
              columnsSucursales.add(rs.getString("id_SUCURSAL"));
          }
          rs.close();
          stmt.close();

          jTable2.setModel(dataModelSucursales);
          JCheckBox box = new JCheckBox();
          jTable2.getColumn(jTable2.getColumnName(0)).setPreferredWidth(30);
          jTable2.getColumn(jTable2.getColumnName(1)).setPreferredWidth(290);
          jTable2.getColumn(jTable2.getColumnName(0)).setCellEditor(new DefaultCellEditor(box));
          jTable2.setRowHeight(20);
          jTable2.setFont(new Font("Tahoma", Font.PLAIN, 13));
          DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();

          renderer.setHorizontalAlignment(JTextField.CENTER);
          renderer.setBackground(new Color(224, 223, 227));
          renderer.setFont(new Font("Verdana", Font.BOLD, 10));
          renderer.setBorder(jTable2.getBorder());
          JTableHeader tj = jTable2.getTableHeader();
          tj.setDefaultRenderer(renderer);
      } catch (Exception e) { System.out.println(e); }

    }
  
  /**
   * Builds an exclusion clause from unticked classes by walking the Vector in steps of three and
   * testing the Boolean's text. Example: ids 4, 7, 9 with only 7 unticked gives "AND
   * a.ID_CLASE_EMPLEADO NOT IN (7) ". When every row is unticked, or when there are no rows (0 ==
   * 0), it returns "" and no class filter applies.
   */
  private String cargarPreferenciasSeleccionadas()
  {
      String cad="";
      int cantidad=columns.size()/3;
      int numero=0;
      for (int i=0; i< columns.size(); i+=3)
      {
          if (columns.elementAt(i).toString().equals("false"))
          {
              cad+=columns.elementAt(i+2).toString()+",";
              numero++;
          }
      }
      
      // substring drops the trailing comma left by the loop: "7,9," becomes "7,9".
      if (cad.length() > 0) cad="AND a.ID_CLASE_EMPLEADO NOT IN ("+cad.substring(0,(cad.length()-1))+") ";
      
      // This overrides the clause built just above, so unticking everything has the same effect as
      // ticking everything.
      if (numero == cantidad) cad="";
      
      return cad;
  }
  
  /**
   * Same algorithm as cargarPreferenciasSeleccionadas, applied to branch ids and producing "AND
   * a.ID_SUCURSAL NOT IN (...) ", with the same empty result when all or none are unticked.
   */
  private String cargarSucursalesSeleccionadas()
  {
      String cad="";
      int cantidad=columnsSucursales.size()/3;
      int numero=0;
      for (int i=0; i < columnsSucursales.size(); i+=3)
      {
          if (columnsSucursales.elementAt(i).toString().equals("false"))
          {
              cad+=columnsSucursales.elementAt(i+2).toString()+",";
              numero++;
          }
      }
      
      if (cad.length() > 0) cad="AND a.ID_SUCURSAL NOT IN ("+cad.substring(0,(cad.length()-1))+") ";
      
      if (numero == cantidad) cad="";
      
      
      
      return cad;
  }
  /**
   * Blocks the aguinaldo payroll when Gt reports open payrolls between FechaInicio and a date
   * built from the first four characters of FechaFin followed by the configured aguinaldo limit.
   * FechaFin therefore must have at least four characters. When none are open, it runs option
   * "PPA" with both aguinaldo flags true.
   */
  private void btnPlanillaQuavovio_actionPerformed(ActionEvent e) {
      beansConfiguraciones conf = Gt.getConfiguraciones(conn);
      if (Gt.existenPlanillasAbiertasParaQuavovio(conn, FechaInicio, FechaFin.substring(0, 4) + 
              conf.getFechaLimiteAguinaldo()))
      {
          Ap.GetMessage("Existen Planillas Abiertas que afectan el calculo del aguinaldo. Favor de cerrarlas o eliminarlas", 1, "");
          return;
      }
    callProgressBar("PPA", nombrePlanilla.getText().replaceAll(" ", ""),true,true);
  }

  /**
   * Same open-payroll check as the payroll button, then option "PPAB" for the aguinaldo receipts
   * with both flags true.
   */
  private void btnBoletasQuavovio_actionPerformed(ActionEvent e) 
  {
      beansConfiguraciones conf = Gt.getConfiguraciones(conn);
      if (Gt.existenPlanillasAbiertasParaQuavovio(conn, FechaInicio, FechaFin.substring(0, 4) + 
              conf.getFechaLimiteAguinaldo()))
      {
          Ap.GetMessage("Existen Planillas Abiertas que afectan el calculo del aguinaldo. Favor de cerrarlas o eliminarlas", 1, "");
          return;
      }
    callProgressBar("PPAB", nombrePlanilla.getText().replaceAll(" ", ""),true,true);
  }

  /**
   * Decides recalcularPlanilla, then builds BarraEstadoNueva with the dates, ids, connection, both
   * filter clauses and that flag. The filter clauses are computed at this moment, so they reflect
   * the current ticks.
   */
  private void callProgressBar(String opcion, String nombrePlanilla,boolean calcularQuavovio,boolean planillaQuavovio)
  {
    // Only payrolls in state "A" offer recalculation; GetMessage type 4 returns the user's answer.
    // Any other state forces false without prompting.
    if (Estado.equals("A"))
    {
       recalcularPlanilla=Ap.GetMessage("Desea recalcular los datos de la planilla ?",4,"");                                     
    }
    else
    {
        recalcularPlanilla=false;
    }
    

      // The dialog is always constructed, even when the answer or the state gives false.
      BarraEstadoNueva be =
          new BarraEstadoNueva(this, "Ejecutando Planilla", true, FechaInicio, FechaFin, opcion, IdTipoPlanilla, IdPlanilla,
                               conn, nombrePlanilla,
                               Estado, IdEmpresa, NombreEmpresa,calcularQuavovio,planillaQuavovio,cargarPreferenciasSeleccionadas(),cargarSucursalesSeleccionadas(),recalcularPlanilla);
      // This method calls setVisible only when recalculation was chosen; otherwise it does nothing
      // further with the constructed dialog.
      if (recalcularPlanilla)
      {
          be.setVisible(true);
      }

  }


}
