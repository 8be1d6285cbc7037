/*
 * Shows the caller's preference list as a three-column table whose model reads the caller's Vector
 * directly as a flat row-major list, three elements per row. LoadTable sets the header names,
 * attaches the model and styles the columns and header. Only the first column is editable, through
 * a check-box editor, and edits are written back into the same Vector, so the caller sees them
 * after the dialog closes.
 */
package SolriMex;

import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

public class PlanillasAdmonPreferencias extends JDialog {
  private JScrollPane jScrollPane1 = new JScrollPane();
  private Vector vectorPreferencias = new Vector();
  Vector columns = new Vector();
  Vector Nombrecolumns = new Vector();
  TableModel dataModel = new AbstractTableModel() {
     public int getColumnCount() {
       return 3;
     }
     public int getRowCount() {
       // Integer division drops leftover elements, so a Vector of 7 items shows 2 rows.
       return columns.size()/3;
     }
     public Object getValueAt(int row, int col) {
       // row+1-1 equals row, so the index is 3*row+col, for example row 1, column 2 gives element
       // 5.
       return columns.elementAt(3*(row+1-1)+col);
     }
    public String getColumnName(int column) {
        return Nombrecolumns.elementAt(column).toString();
      }
      public Class getColumnClass(int c) {
          // The class of the row-0 value decides the renderer and editor for the whole column; a
          // Boolean, for example, is drawn as a check box.
          return getValueAt(0,c).getClass();
      }
      public boolean isCellEditable(int row, int col) {
        if (col == 0)
            return true;
        else
            return false;
      }

      public void setValueAt(Object aValue, int row, int column) {
        // Uses the same row*3+column layout as getValueAt and then notifies the table so the cell
        // repaints.
        columns.setElementAt(aValue,row*3+column);
        fireTableCellUpdated(row, column);
      }
   };
  private JTable jTable1 = new JTable();
  private GeneralTools Gt  = new GeneralTools();
  public PlanillasAdmonPreferencias(Frame parent, String title, boolean modal, Vector vectorPreferencias) {
    super(parent, title, modal);
    try {
      // Both fields refer to the caller's own Vector, so edits reach it without any copy-back
      // step.
      this.columns   = vectorPreferencias;
      this.vectorPreferencias = columns;
      jbInit();
      setResizable(false);
      LoadTable();
      Gt.centerFrame(this);
      this.setIconImage(Gt.logoWiploy);
      setResizable(false);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }
  private void jbInit() throws Exception {
    this.getContentPane().setLayout( null );
    this.setSize(new Dimension(327, 300));
    this.setTitle(Gt.getNombreEmpresa()+" -  Preferencias de Planillas");
    jScrollPane1.setBounds(new Rectangle(5, 5, 305, 255));
    jScrollPane1.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    jScrollPane1.getViewport().add(jTable1, null);
    this.getContentPane().add(jScrollPane1, null);
  }
   private void LoadTable() {
          try{
              // The names are reset before setModel because the model's getColumnName reads
              // Nombrecolumns, and getColumn below looks columns up by those names.
              Nombrecolumns.removeAllElements();
              Nombrecolumns.add("Cód.");
              Nombrecolumns.add("Nombre");
              Nombrecolumns.add("");
             jTable1.setModel(dataModel);
             JTableHeader tj;
             DefaultTableCellRenderer renderer;
             JCheckBox box = new JCheckBox();
             jTable1.getColumn(jTable1.getColumnName(0)).setPreferredWidth(30);
             jTable1.getColumn(jTable1.getColumnName(1)).setPreferredWidth(265);
             // The check-box editor on the first column matches isCellEditable, which allows edits
             // only there.
             jTable1.getColumn(jTable1.getColumnName(0)).setCellEditor(new DefaultCellEditor(box));
             jTable1.setRowHeight(20);
             jTable1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
             // A single centered, gray, bold renderer replaces the header's default look for every
             // column.
             renderer = new DefaultTableCellRenderer();
             renderer.setHorizontalAlignment(SwingConstants.CENTER );
             renderer.setBackground(new Color(224, 223, 227));
             renderer.setFont(new java.awt.Font("Verdana", java.awt.Font.BOLD, 10));
             renderer.setBorder(jTable1.getBorder());
             tj = jTable1.getTableHeader();
             tj.setDefaultRenderer(renderer) ;
          }catch(Exception e){
              // Any setup failure is printed and the dialog still opens.
              System.out.println(e);
          }
      }
}
