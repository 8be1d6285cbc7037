/*
 * Draws every table cell with one shared JTextField in Tahoma 13, refilled with each cell's text
 * before the table paints it.
 */
package Tools;

import java.awt.Component;
import java.awt.Font;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;

public class TextFieldEditorFianza extends AbstractCellEditor implements TableCellRenderer {
	public JTextField myEditor = new JTextField();

	public TextFieldEditorFianza() {
		myEditor.setOpaque(true);
		myEditor.setFont(new Font("Tahoma", Font.PLAIN,  13));
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                // Values that are not Strings throw ClassCastException at this cast, while null
                // passes and is shown as empty text further down.
                String Texto=(String)value;
                myEditor.setText(Texto);
		myEditor.setFont(new Font("Tahoma", Font.PLAIN,  13));
		
		myEditor.setText((value == null) ? "" : value.toString());
		return myEditor;
	}

	@Override
	public Object getCellEditorValue() {
		return myEditor.getText();
	}
}
