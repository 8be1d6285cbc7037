package Tools;

import java.awt.Component;

import javax.swing.JTable;

/**
 * TextAreaRenderer for cells that may hold null or a non-text value (configuration values read
 * with getString can be NULL): null is shown as an empty cell, other values as their text.
 */
public class TextAreaRenderer3 extends TextAreaRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable jTable, Object obj, boolean isSelected, boolean hasFocus, int row, int column) {
        return super.getTableCellRendererComponent(jTable, obj == null ? "" : obj.toString(), isSelected, hasFocus, row, column);
    }
}
