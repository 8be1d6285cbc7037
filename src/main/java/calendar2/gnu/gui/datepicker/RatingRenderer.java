/*
 * Renders a table cell as a row of icons, one per unit of the cell's Integer value. A single panel
 * is reused for every cell, so each call adds or removes labels until the count matches the value.
 * A null value returns the panel unchanged.
 */
package calendar2.gnu.gui.datepicker;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Custom cell renderer that shows one icon per rating point.
 */
public class RatingRenderer extends JPanel implements TableCellRenderer
{
  static final Icon ICON = new ImageIcon("swirl.gif");
 
  public RatingRenderer()
  {
    setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
    setBackground(Color.white);
    getInsets();
    setSize(430, 270);
  }
 
  public Component getTableCellRendererComponent(
    JTable table, Object value, boolean isSelected, boolean hasFocus,
    int row, int column)
  {
    if (value == null)
      return this;
    int val = ((Integer)value).intValue();
    int current = this.getComponentCount();
    // The count is adjusted, not rebuilt: with 3 labels and a value of 1, two labels are removed
    // from the front; with 1 label and a value of 4, three are appended.
    if (current>val)
    {
      for (int i=current; i>val; i-- )
        this.remove(0);
    } 
    else {
      for (int i=current; i<val; i++ )
        this.add(new JLabel(ICON));
    }
    return this;
  }
}
