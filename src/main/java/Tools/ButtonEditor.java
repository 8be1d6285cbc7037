/*
 * Lets a JTable cell hold a JButton that can be both drawn and clicked. The static renderer styles
 * the button stored as the cell value, and the editor hands back that same button when the cell is
 * edited, so a click reaches it. Subclasses supply actionPerformed and can read the table, row and
 * column saved at edit time to know which row was clicked.
 */
package Tools;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public abstract class ButtonEditor extends DefaultCellEditor implements
    TableCellEditor,ActionListener {
    private static final long serialVersionUID = 1L;
      protected int row;
      protected int column;
      protected JTable table;
      protected JButton button;
      protected JPanel panel = new JPanel(new GridBagLayout());

      /**
       * DefaultCellEditor has no no-argument constructor, so a throwaway check box is passed; it
       * is never shown because getTableCellEditorComponent returns the cell's own button instead.
       */
      public ButtonEditor() {
            super(new JCheckBox());
      }
    public Component getTableCellEditorComponent(JTable table, Object value,
                    boolean isSelected, int row, int column) {
        Icon icono = new ImageIcon(this.getClass().getResource("/Tools/Imagenes/document_gear.png"));
            this.row = row;
            this.column = column;
            this.table = table;
            button = (JButton)value;
            button.setFont(new Font("Tahoma", Font.PLAIN, 13));
            button.setIcon(icono);
            // The same button object comes back on every edit, so the listener is added only while
            // the button has none, which keeps one click from firing actionPerformed several
            // times.
            if (button.getActionListeners().length == 0) {
                button.addActionListener(this);
            }
            return button;
      }
    public static TableCellRenderer getRenderer(){
            return new TableCellRenderer() {
                  public Component getTableCellRendererComponent(JTable table,
                          Object value, boolean isSelected, boolean hasFocus,
                          int row, int column) {
                        Icon icono = new ImageIcon(this.getClass().getResource("Imagenes/document_gear.png"));
                        JButton button = (JButton) value;
                        button.setIcon(icono);
                        button.setMargin(new Insets(1, 2, 1, 2));
                        button.setFont(new Font("Tahoma", Font.PLAIN, 13));
                        return button;
                  }
            };
      }
}
