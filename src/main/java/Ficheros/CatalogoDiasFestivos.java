/*
 * Shows the rows of the per_dias_feriados table as a one-column, read-only, sortable list of
 * dates, newest first, and lets the user add or delete entries. LoadTable fills the shared columns
 * list from the database, and the anonymous SortableTableModel reads from that list, mapping view
 * rows through its indexes array when a header sort has set one. Deleting takes three steps in
 * order: a row selection sets SelectedItem, the delete button then swaps in an enabled confirm
 * button, and confirming runs Eliminar and reloads. Adding opens IngresarDiaFeriado with the same
 * connection and reloads once its setVisible call returns.
 */
package Ficheros;

import EllaVex.beansGenericoString;

import SortTable.HeaderListener;
import SortTable.SortButtonRenderer;
import SortTable.SortableTableModel;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class CatalogoDiasFestivos extends JFrame{
   private JScrollPane jScrollPane1 = new JScrollPane();
   private JTable jTable1 = new JTable();
   private Connection conn=null;
   public Object[] EncabezadosColumnas={"Codigo", "Nombre de Cliente"};
   public Object[][] data;
   DefaultTableModel dtm = new DefaultTableModel();
   Font Tahoma=new Font("Tahoma",Font.PLAIN,11);
   /**
    * True while the table has a selected row; the selection listener keeps it current, and the
    * delete button will not arm a delete unless it is set.
    */
   public boolean SelectedItem=false;
   private JButton jButton1 = new JButton();
   private JButton jButton2 = new JButton();
   private JButton jButton3 = new JButton();
   private JButton jButton4 = new JButton();
   ApplicationMessages Ap=new ApplicationMessages();
   
   GeneralTools Gt=new GeneralTools();
   private JPanel jPanel2 = new JPanel();
   private XYLayout xYLayout2 = new XYLayout();
   Image Logo=new ImageIcon(getClass().getResource("Imagenes/LogoWS.png")).getImage();
   /**
    * Backing list for dataModel, with one bean per fecha value holding the date in its id and an
    * empty name; LoadTable rebuilds it on every reload.
    */
   ArrayList<beansGenericoString> columns = new ArrayList<beansGenericoString>();
   SortableTableModel dataModel = new SortableTableModel()
    {
        public int getColumnCount() { return 1; }
        public int getRowCount() { return columns.size();}
        public String getColumnName(int column) {
          switch (column) {
            case 0: return "Fecha";
            default: return "";
          }
        }
        public Class getColumnClass(int c) {
          return Object.class;
        }
        public boolean isCellEditable(int row, int col){
            return false;
        }
        // Translates the view row through indexes when a sort is active; for example, with indexes
        // {2, 0, 1}, view row 0 returns the date stored at columns index 2.
        public Object getValueAt(int row, int column) {
            int rowIndex = row;
            if (indexes != null) {
                rowIndex = indexes[row];
            }
            beansGenericoString bean = columns.get(rowIndex);
                switch (column) {
                case 0: return bean.getId();
                default: return new Object();
                }
        }
        public void setValueAt(Object aValue, int row, int column) {
        beansGenericoString bean = columns.get(row);
                switch (column) {
                case 0: bean.setId(aValue.toString());
                case 1:
                        bean.setNombre(aValue.toString());
                        break;
                }
                super.setValueAt(aValue, row, column);
        }
    };
   private JPanel jPanel3 = new JPanel();
   private XYLayout xYLayout3 = new XYLayout();
   
    /**
     * Stores the connection before LoadTable runs, since the query needs it; any exception during
     * setup is only printed, and the frame keeps whatever state it had reached.
     */
    public CatalogoDiasFestivos(Connection conn) {
        super();
    try {
      this.conn=conn;
      setIconImage(Logo);      
      jbInit();
      setResizable(false);
      LoadTable();
      Gt.centerFrame(this);
      // This later call replaces the Logo image set before jbInit.
      setIconImage(Gt.logoWiploy);
      setResizable(false);

    } catch(Exception e) {
      e.printStackTrace();
    }
        }

    private void jbInit() throws Exception{
    // With a null layout, the content pane uses the setBounds rectangles given below to the scroll
    // pane and the two button panels.
    this.getContentPane().setLayout(null);
    this.setSize(new Dimension(310, 443));
    this.setTitle(Gt.getNombreEmpresa()+ " -  Fichero Dias Feriados");
    jPanel3.setLayout(xYLayout3);
    jScrollPane1.setBounds(new Rectangle(5, 5, 295, 290));
    jPanel2.setLayout(xYLayout2);
    jTable1.setAutoResizeMode(jTable1.AUTO_RESIZE_OFF);
    jTable1.addMouseListener(new java.awt.event.MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
          jTable1_mouseClicked(e);
        }
      });
    jButton1.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
    jButton1.setEnabled(false);
    jButton2.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
    jButton2.setEnabled(false);
    jPanel2.add(jButton4, new XYConstraints(153, 8, 40, 30));
    jPanel2.add(jButton3, new XYConstraints(103, 8, 40, 30));
    // jButton1 and jButton2 get the same position; SetEditableDelete and SetNotEditable switch
    // their visibility so that only one shows at a time.
    jPanel3.add(jButton1, new XYConstraints(128, 5, 35, 30));
    jPanel3.add(jButton2, new XYConstraints(128, 5, 35, 30));
    this.getContentPane().add(jPanel3, null);
    this.getContentPane().add(jPanel2, null);
    jScrollPane1.getViewport().add(jTable1, null);
    this.getContentPane().add(jScrollPane1, null);
    final ListSelectionModel rowSM = jTable1.getSelectionModel();

    jButton3.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          jButton3_actionPerformed(e);
        }
      });
    jButton2.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          jButton2_actionPerformed(e);
        }
      });
    jButton1.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          jButton1_actionPerformed(e);
        }
      });
    jButton4.addActionListener(new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          jButton4_actionPerformed(e);
        }
      });
    rowSM.addListSelectionListener(new ListSelectionListener() {
        public void valueChanged(ListSelectionEvent e) {
          //Ignore extra messages.
          if (e.getValueIsAdjusting()) return;
          // Kept in lsm so that Eliminar and the new-record handler can clear the selection later;
          // it stays null until the first selection event arrives.
          lsm = (ListSelectionModel)e.getSource();
          if (lsm.isSelectionEmpty()) {
            SelectedItem=false;
            System.out.println("No rows are selected.");
          } else {
            TableModel model1 = jTable1.getModel();
            int selectedRow = lsm.getMinSelectionIndex();
            Object Period= model1.getValueAt(selectedRow, 0);
            SelectedItem=true;
            // Any change of selection hides the confirm button, so a delete armed for one row
            // cannot be confirmed against a different row.
            SetNotEditable();
          }
        }
      });
       
      Icon Delete=new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_BORRAR));
      Icon Edit=new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_EDITAR));
      Icon New=new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_NUEVO ));
      Icon Ok=new ImageIcon(getClass().getResource(Gt.FICHEROS_IMAGEN_OK));

      jButton4.setToolTipText("Eliminar Registro");
      jButton1.setIcon(Ok);
      jButton2.setIcon(Ok);
      jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      jButton3.setToolTipText("Nuevo Registro");
      jPanel3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
      jPanel3.setBounds(new Rectangle(5, 300, 295, 45));
      jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
      jPanel2.setBounds(new Rectangle(5, 350, 295, 50));
      jButton4.setIcon(Delete);
      jButton3.setIcon(New);
    }

    private void jTable1_mouseClicked(MouseEvent e) {
    
    }
    private void LoadTable(){
     Statement stmt = null;
     try {
             
         stmt = conn.createStatement();
          String sql="select * from per_dias_feriados oRDER BY fecha desc";
          
          // If the query throws, columns is never cleared, so the table keeps showing the previous
          // list and the error is only printed.
          ResultSet rs = stmt.executeQuery(sql);
          columns.clear();
          dataModel.indexes = null; // the reloaded list is in query order
          while( rs.next() ) {
              // Each date is read as a string, and Eliminar later binds that same string to its
              // delete.
              beansGenericoString bean = new beansGenericoString(rs.getString("fecha"),"");
              columns.add(bean);
           }
           rs.close();
           stmt.close();
          // Setting the model on each reload makes the table rebuild its single column, so the
          // width and the header renderers are applied again right after.
          jTable1.setModel(dataModel);
          jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(275);
          jTable1.setRowHeight(20);
          jTable1.setFont(new Font("Tahoma", Font.PLAIN, 13));

          /* set header rendering properties */
          DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
          renderer.setHorizontalAlignment(JLabel.CENTER);
          renderer.setBackground(new Color(224, 223, 227));
          renderer.setFont(new Font("Verdana", Font.BOLD, 10));
          renderer.setBorder(jTable1.getBorder());
          JTableHeader tj=jTable1.getTableHeader();
          SortButtonRenderer buttonRenderer = new SortButtonRenderer();
          buttonRenderer.setFont(new Font("Tahoma", Font.PLAIN, 13));
            TableColumnModel model = jTable1.getColumnModel();
            for (int i = 0; i < jTable1.getModel().getColumnCount(); i++) {
              if(i==1){
             buttonRenderer.setSelectedColumn(1);
              }
          model.getColumn(i).setHeaderRenderer(buttonRenderer);
          }

          // The header listener works with buttonRenderer to turn header clicks into sorting,
          // which fills dataModel.indexes until the next reload resets it.
          tj.addMouseListener(new HeaderListener(tj, buttonRenderer));
         }catch(SQLException e){
          System.out.println(e);
         }finally{
          if(stmt!=null) try{ stmt.close(); }catch(SQLException ex){}
         }
        }
    /**
     * Arms a delete by showing and enabling the confirm button in place of jButton1.
     */
    private void SetEditableDelete(){
        
        jButton1.setEnabled(false);
        jButton2.setEnabled(true);
        jButton1.setVisible(false);
        jButton2.setVisible(true);
        }

    /**
     * Returns the buttons to the idle state: both overlapping buttons disabled, jButton1 visible
     * and the confirm button hidden.
     */
    private void SetNotEditable(){
        jButton1.setEnabled(false);
        jButton2.setEnabled(false);
        jButton1.setVisible(true);
        jButton2.setVisible(false);
        }
    /**
     * First step of deleting; with no selected row it only shows a warning and changes no button.
     */
    private void jButton4_actionPerformed(ActionEvent e) {
    if(SelectedItem){
    SetEditableDelete();
        }
    else{
    Ap.GetMessage("No ha seleccionado ningun Registro !!!",2,"Mensaje");        
        }
    }
    
    /**
     * Deletes every row whose fecha equals the text in column 0 of the selected view row; because
     * jTable1.getValueAt goes through dataModel, a sorted view still deletes the date that is
     * shown. On SQLException it logs the error, shows the database message for the error code and
     * returns false without clearing the selection.
     */
    private boolean Eliminar(){
    
        boolean band =false;
        PreparedStatement stmt=null;
         try{
        String sql="delete  from per_dias_feriados where fecha = ?";
        System.out.println(sql);
        stmt=conn.prepareStatement(sql);
        stmt.setString(1, String.valueOf(jTable1.getValueAt(jTable1.getSelectedRow(),0)));
        stmt.executeUpdate();
        stmt.close();
        }catch(SQLException e){
        System.out.println(e+" "+e.getErrorCode());
        Gt.WriteLog(e.toString(),conn);
        Ap.GetBdMessage(e.getErrorCode());
        if(stmt!=null) try{ stmt.close(); }catch(SQLException ex){}
         return false;
        }
        // lsm is set here, because the confirm button can only be enabled after a selection event.
        // Clearing the selection fires the listener, which resets SelectedItem to false.
        lsm.clearSelection();
        return true;
    
    }
    
   
    private void jButton1_actionPerformed(ActionEvent e) {
    }

    private void jButton2_actionPerformed(ActionEvent e) {
      // This GetMessage call returns a boolean that serves as the confirmation; only a true answer
      // deletes the row, reloads the list from the database and returns the buttons to idle.
      if(Ap.GetMessage("Esta Seguro que desea Eliminar este Registro ?",4,"Mensaje de Sistema")){
        Eliminar();
        LoadTable();
        SetNotEditable();
      }
    }

    /**
     * Passes this frame and the shared connection to the entry form, reloads after setVisible
     * returns, and clears any selection so that no delete stays armed.
     */
    private void jButton3_actionPerformed(ActionEvent e) {
        IngresarDiaFeriado Frame=new IngresarDiaFeriado(this,"",true,conn);
        Frame.setVisible(true);
        SetNotEditable();
        LoadTable();
        if(lsm!=null)   
        lsm.clearSelection();
    
         }
    /**
     * Stays null until the selection listener first runs, which is why the new-record handler
     * checks it before clearing.
     */
    private ListSelectionModel lsm=null;
}
