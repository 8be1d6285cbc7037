package Tools;

import com.toedter.calendar.JDateChooser;
import com.toedter.calendar.JDateChooserCellEditor;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Date cell editor with a date chooser showing dd/MM/yyyy. The edited value is a java.util.Date,
 * or null when the field is left empty.
 */
public class JDateChooserCellEditorCustom extends JDateChooserCellEditor {

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        Component c = super.getTableCellEditorComponent(table, value, isSelected, row, column);
        if (c instanceof JDateChooser) {
            ((JDateChooser) c).setDateFormatString("dd/MM/yyyy");
        }
        return c;
    }
}
