/*
 * Shows an employee picker that lists rows from per_empleados_admon joined to per_afps and writes
 * the chosen employee's values straight into text fields the caller passes in. The constructor
 * stores those fields, the caller's activo filter and the company id, fills the sede combo and
 * calls LoadTable, which refills a flat vector that an anonymous table model reads as 15 slots per
 * row. Typing in the name or code box reloads the list, and Up/Down move the selection. Each
 * selection change copies columns 0 to 9 of the row into the caller's fields, so closing with
 * Enter or a click leaves the last selected row in them.
 */
package SolriMex;

import EllaVex.beansGenericoString;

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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class ListaEmpleadosAdmon extends JDialog {
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JTable jTable1 = new JTable();
    private Connection conn = null;
    public Object[] EncabezadosColumnas={"Codigo","Nombre"};
    public Object[][] data ;
    DefaultTableModel dtm = new DefaultTableModel();
    Font Tahoma= new Font("Tahoma",Font.PLAIN,11);
    public boolean SelectedItem=false;
    ApplicationMessages Ap = new ApplicationMessages();
    GeneralTools Gt=new GeneralTools();
    public JTextField idEmpleado = new JTextField();
    public JTextField NombreEmpleado= new JTextField();
    private JFrame Ventana=new JFrame();
    /**
     * Holds every cell of the result in row-major order, 15 entries per employee; dataModel reads
     * it live, so LoadTable only has to refill it.
     */
    Vector columns= new Vector();
    Vector Nombrecolumns = new Vector();
    /**
     * Has a fixed 15 columns and derives the row count from the vector size, so 45 stored entries
     * show as 3 rows.
     */
    TableModel dataModel = new AbstractTableModel(){
      public int getColumnCount(){
        return 15;
      }

      public int getRowCount() { return columns.size()/15; }

      public Object getValueAt(int row,int col){
        // The index reduces to 15*row+col, so row 2, column 3 reads entry 33.
        return columns.elementAt(15*((row+1) - 1)+col);
      }
      public String getColumnName(int column) { return Nombrecolumns.elementAt(column).toString();}
      public Class getColumnClass(int c) {return getValueAt(0,c).getClass();}
      public boolean isCellEditable(int row,int col){return false;}

      public void setValueAt(Object aValue, int row, int column) {columns.add(aValue);}
    };
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel1 = new JLabel();
    private JTextField Nombre = new JTextField();
    private JTextField FechaIngreso=new JTextField();
    private JTextField Salario=new JTextField();
    private JTextField Afp=new JTextField();
    private JTextField aguinaldo=new JTextField();
    private JTextField calcularAguinaldoPromedio=new JTextField();
    private JTextField idTipoPlanilla=new JTextField();
    private JTextField fechaContrato=new JTextField();
    private String filtro= "";
    private JTextField afpPorcentajePatronal=new JTextField();
    private boolean mostrarTodosEmpresas=true;
    private String idEmpresa="";
    private JTextField codigo = new JTextField();
    private JLabel jLabel2 = new JLabel();
    private JComboBox sucursal = new JComboBox();
    private JLabel jLabel3 = new JLabel();

    public ListaEmpleadosAdmon(Frame parent,String title, boolean modal,Connection conn,
            JTextField idEmpleado,JTextField NombreEmpleado,JTextField FechaIngreso,JTextField Salario,JTextField Afp,
                    JTextField aguinaldo,
                    JTextField idTipoPlanilla,
                    JTextField calcularAguinaldoPromedio,
                    String filtro,
                    JTextField fechaContrato,
                    JTextField afpPorcentajePatronal) {
        super(parent,title,modal);
        try{
            this.conn=conn;
            jbInit();
            this.setResizable(false);
            
            // filtro, idEmpresa and the target fields are stored before the sede combo is filled
            // and the table loaded, since LoadTable and the selection listener read these fields
            // when they run; the listener writes into the caller's fields, not the ones created
            // with the dialog.
            this.filtro=filtro;
            this.idEmpresa=Gt.getIdEmpresa();
            this.idTipoPlanilla=idTipoPlanilla;
            this.calcularAguinaldoPromedio=calcularAguinaldoPromedio;
            this.idEmpleado=idEmpleado;
            this.aguinaldo=aguinaldo;
            this.NombreEmpleado=NombreEmpleado;
            this.Afp=Afp;
            this.FechaIngreso=FechaIngreso;
            this.fechaContrato=fechaContrato;
            this.afpPorcentajePatronal=afpPorcentajePatronal;
            this.Salario=Salario;
           // The "- Todas -" label is passed to the loader; LoadTable treats combo index 0 as no
           // sede filter.
           Gt.loadSucursalesPorEmpresa(conn, sucursal, "- Todas -");
            LoadTable();
            Gt.centerFrame(this);
            this.setIconImage(GeneralTools.logoWiploy);
            this.setResizable(false);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

  private void jbInit() throws Exception {
    this.getContentPane().setLayout(null);
    this.setSize(new Dimension(547, 591));
    this.setTitle(GeneralTools.getNombreEmpresa() +" -  Lista de Empleados");
    jScrollPane1.setBounds(new Rectangle(10, 100, 520, 455));
    jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    jTable1.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        jTable1_mouseClicked(e);
      }
    });
    jTable1.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyReleased(KeyEvent e) {
        jTable1_keyReleased(e);
      }
    });
    
    
    
   
    ListSelectionModel rowSM = jTable1.getSelectionModel();
    jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    // Each finished selection change copies the selected row's first ten model columns into the
    // caller's fields; column 1 holds "apellidos, nombre", so that is the text NombreEmpleado
    // gets.
    rowSM.addListSelectionListener(new ListSelectionListener() {
          public void valueChanged(ListSelectionEvent e) {
              //Ignore extra messages.
              if (e.getValueIsAdjusting()) return;

              ListSelectionModel lsm =
                  (ListSelectionModel)e.getSource();
              // An empty selection leaves the caller's fields holding whatever they had before.
              if (lsm.isSelectionEmpty()) {
                  System.out.println("No rows are selected.");
              } else {
                  TableModel model = jTable1.getModel();
                  int selectedRow = lsm.getMinSelectionIndex();
                  Object data = model.getValueAt(selectedRow, 0);
                  idEmpleado.setText(data.toString());
                  NombreEmpleado.setText(model.getValueAt(selectedRow,1).toString());
                  FechaIngreso.setText(model.getValueAt(selectedRow,2).toString());
                  Salario.setText(model.getValueAt(selectedRow,3).toString());
                  Afp.setText(model.getValueAt(selectedRow,4).toString());
                  aguinaldo.setText(model.getValueAt(selectedRow,5).toString());
                  calcularAguinaldoPromedio.setText(model.getValueAt(selectedRow,6).toString());
                  idTipoPlanilla.setText(model.getValueAt(selectedRow,7).toString());
                  fechaContrato.setText(model.getValueAt(selectedRow,8).toString());
                  afpPorcentajePatronal.setText(model.getValueAt(selectedRow,9).toString());
              }
          }
    });

    codigo.setFont(new Font("Tahoma", Font.PLAIN, 13));
    // The code box shares the name box's key handler, so typing in either reloads the list and
    // arrows move the table selection.
    codigo.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyReleased(KeyEvent e) {
        Nombre_keyReleased(e);
      }
    });
    jLabel2.setText("Codigo:");
    jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
    sucursal.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
          sucursal_actionPerformed(e);
      }
    });
    jLabel3.setText("Sede:");
    jLabel3.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jLabel1.setText("Nombre/Apellidos:");
    jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    Nombre.setFont(new Font("Tahoma", Font.PLAIN, 13));
    Nombre.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyReleased(KeyEvent e) {
        Nombre_keyReleased(e);
      }
    });
    jPanel1.setBounds(new Rectangle(10, 5, 520, 90));
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel1.setLayout(xYLayout1);
    this.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        this_windowClosing(e);
      }
    });
    jPanel1.add(jLabel3, new XYConstraints(3, 58, 120, 15));
    jPanel1.add(sucursal, new XYConstraints(118, 53, 390, 20));
    jPanel1.add(jLabel2, new XYConstraints(3, 33, 120, 15));
    jPanel1.add(codigo, new XYConstraints(118, 28, 390, 20));
    jPanel1.add(Nombre, new XYConstraints(118, 3, 390, 20));
    jPanel1.add(jLabel1, new XYConstraints(3, 8, 120, 15));
    this.getContentPane().add(jPanel1, null);
    jScrollPane1.getViewport().add(jTable1, null);
    this.getContentPane().add(jScrollPane1, null);
    // Replaces the table's default Enter binding, which moves the selection to the next row, so
    // Enter closes the dialog with the row the user was on still selected and copied.
    jTable1.getInputMap(JTable.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0), "doNothing");

  }

  public void LoadTable(){
     PreparedStatement stmt = null;
     ResultSet rs = null;
     try{
      // Builds the WHERE clause from the current controls: the company when mostrarTodosEmpresas
      // is true, the selected sede unless index 0 is chosen, an exact id when the code box is
      // filled, the caller's filtro as the activo IN list, and an uppercase LIKE on "nombre
      // apellidos" when the name box is filled.
      String sql="select a.id_empleado,a.apellidos_empleado,a.nombre_empleado,a.fecha_ingreso, a.salario, a.aguinaldo," +
              "b.porcentaje,a.id_tipo_planilla,a.CALCULAR_AGUINALDO_PROMEDIO,IFNULL(a.fecha_contrato,\'\') AS fecha_contrato," +
              "b.porcentaje_patronal from per_empleados_admon a, per_afps b where a.id_afp = b.id_afp "+
                 (mostrarTodosEmpresas?"and a.id_empresa = "+idEmpresa+" ":"")+
                 (sucursal.getSelectedIndex()==0?"":"and a.id_sucursal = "+((beansGenericoString)sucursal.getSelectedItem()).getId()+" ")+
                 (codigo.getText().equals("")?"":"and a.id_empleado = ? ")+
                 "and a.activo in ("+filtro+") "+
                 (Nombre.getText().length()>0?"and Ucase(concat(a.nombre_empleado, ' ', a.apellidos_empleado)) like ? ":"")+
                 " order by a.apellidos_empleado ";

      System.out.println(sql);
      stmt = conn.prepareStatement(sql);
      // Typed search text is bound as parameters instead of concatenated
      int parametro = 1;
      if (!codigo.getText().equals("")) stmt.setString(parametro++, codigo.getText());
      // Wraps the uppercased text in wildcards, so typing ana searches for %ANA% anywhere in the
      // combined name.
      if (Nombre.getText().length()>0) stmt.setString(parametro++, "%"+Nombre.getText().toUpperCase()+"%");
      rs = stmt.executeQuery();
      // Both vectors are emptied before refilling, because dataModel reads them directly and would
      // otherwise append the new rows to the old ones.
      columns.removeAllElements();
      Nombrecolumns.removeAllElements();
      Nombrecolumns.add("Código");
      Nombrecolumns.add("Nombre");
      Nombrecolumns.add("Nombre");
      Nombrecolumns.add("Nombre");
      Nombrecolumns.add("Nombre");
      Nombrecolumns.add("Nombre");
      Nombrecolumns.add("Nombre");
      Nombrecolumns.add("Nombre");
      Nombrecolumns.add("Nombre");
      Nombrecolumns.add("Nombre");
      Nombrecolumns.add("Nombre");
      Nombrecolumns.add("Nombre");
      Nombrecolumns.add("Nombre");
      Nombrecolumns.add("Nombre");
      Nombrecolumns.add("Nombre");
      while(rs.next()){
            columns.add(rs.getString("id_empleado"));
            columns.add((rs.getString("apellidos_empleado")+", "+rs.getString("nombre_empleado")));
            columns.add(rs.getString("fecha_Ingreso"));
            columns.add(rs.getString("salario"));
            columns.add(rs.getString("porcentaje"));
            columns.add(rs.getString("aguinaldo"));
            columns.add(rs.getString("calcular_aguinaldo_promedio"));
            columns.add(rs.getString("id_tipo_planilla"));
            columns.add(rs.getString("fecha_contrato"));
            columns.add(rs.getString("porcentaje_patronal"));
            // Five blank slots pad each row to the 15 entries the model's index arithmetic
            // expects.
            columns.add("");
            columns.add("");
            columns.add("");
            columns.add("");
            columns.add("");
       }
       rs.close();
       stmt.close();
      jTable1.setModel(dataModel);
      // getColumn looks up by header text; column 1 is the first one headed "Nombre", so the 350
      // width lands on the name column. The two set columns take 500 of the 520-pixel pane with
      // horizontal scrolling off, so the rest sit at or past the right edge.
      jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(150);
      jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(350);
      jTable1.setRowHeight(20);
      jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));
      // Header cells are drawn centered in bold Verdana on a grey background.
      DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
      renderer.setHorizontalAlignment( SwingConstants.CENTER );
      renderer.setBackground(new Color(224,223,227));
      renderer.setFont(new Font("Verdana", Font.BOLD, 10));
      renderer.setBorder(jTable1.getBorder());
      JTableHeader tj=jTable1.getTableHeader();
      tj.setDefaultRenderer(renderer);
      // Clearing first makes selecting row 0 a real change, so the listener fires and the caller's
      // fields take the first row's values; with no rows the fields keep their old values.
      jTable1.clearSelection();
      if (jTable1.getRowCount()>0)
        jTable1.setRowSelectionInterval(0,0);
     }
     catch(SQLException e){
       System.out.println(e);
     }
     finally{
       // Closing an already closed ResultSet or statement does nothing under JDBC; these closes
       // only matter when the query failed before the normal closes ran.
       try{ if(rs!=null) rs.close(); }catch(SQLException e){}
       try{ if(stmt!=null) stmt.close(); }catch(SQLException e){}
     }
  }

  private void this_windowClosing(WindowEvent e) {
    Ventana.setEnabled(true);
  }

  private void jButton1_actionPerformed(ActionEvent e) {
    LoadTable();
  }

  /**
   * Handles keys released in the name and code boxes: Up/Down move the table selection without
   * reloading, Enter closes, and any other key reloads the list with the new text.
   */
  private void Nombre_keyReleased(KeyEvent e) {
      if(e.getKeyCode()==e.VK_DOWN || e.getKeyCode()==e.VK_UP)
      {
          if(e.getKeyCode()==e.VK_DOWN) 
          {
              // Down stops on the last row; with nothing selected, getSelectedRow is -1, so Down
              // selects row 0 while Up does nothing.
              if(jTable1.getSelectedRow()<jTable1.getRowCount()-1)
                jTable1.setRowSelectionInterval(jTable1.getSelectedRow()+1, jTable1.getSelectedRow()+1);
          }
          else
          {
              if (jTable1.getSelectedRow()>0)
                jTable1.setRowSelectionInterval(jTable1.getSelectedRow()-1, jTable1.getSelectedRow()-1);
          }
      } else
      if (e.getKeyCode()==e.VK_ENTER)
      {
          // Closing needs no copying here, because the selection listener has already written the
          // current row into the caller's fields.
          this.dispose();
      } else {
          LoadTable();
      }
  }

  private void jTable1_keyReleased(KeyEvent e) {
      if (e.getKeyCode()==e.VK_ENTER) this.dispose();
      // F1 returns focus to the name box so the user can refine the search from the table.
      if (e.getKeyCode()==e.VK_F1) Nombre.grabFocus();
  }

  private void jTable1_mouseClicked(MouseEvent e) {
      // The mouse press has already changed the selection and filled the fields before the click
      // event, so a single click picks the row under the pointer and closes.
      this.dispose();
  }

   public String getIdEmpresa() {
        return idEmpresa;
    }

    /**
     * Takes effect on the next LoadTable; the constructor's initial load already used
     * Gt.getIdEmpresa().
     */
    public void setIdEmpresa(String idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    private void sucursal_actionPerformed(ActionEvent e) {
        // Reloads on every sede choice, but skips while the combo has no items.
        if(sucursal.getItemCount()>0)
        LoadTable();
    }

    public void setSucursal(String idSucursal) {
        // Passes a bean with the given id and an empty label; JComboBox selects a list entry equal
        // to it, so the match depends on how beansGenericoString defines equality, and a changed
        // selection fires the reload above.
        sucursal.setSelectedItem(new beansGenericoString(idSucursal,""));
    }
}
