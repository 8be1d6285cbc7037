/*
 * Edits JTable cells in a JTextField in Tahoma 13: the cell value is loaded into the field as
 * text, and whatever the user typed is handed back as a String, whatever type the cell held
 * before.
 */
package Tools;

import java.awt.Component;
import java.awt.Font;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.TableCellEditor;

public class TextFieldEditor extends AbstractCellEditor implements TableCellEditor {
	public JTextField myEditor = new JTextField();
	public JScrollPane myScrollPane = new JScrollPane();

	public TextFieldEditor() {
		myEditor.setOpaque(true);
		myEditor.setFont(new Font("Tahoma", Font.PLAIN,  13));
        myScrollPane = new JScrollPane(myEditor);
		myScrollPane.setBorder(BorderFactory.createEmptyBorder());
		myScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		myScrollPane.getVerticalScrollBar().setFocusable(false);
		myScrollPane.getHorizontalScrollBar().setFocusable(false);
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                // Any non-null value is turned into its text here. A null
                // value passes and is shown as empty text by the line below.
                String Texto=(value == null) ? null : value.toString();
                myEditor.setText(Texto);
		myEditor.setFont(new Font("Tahoma", Font.PLAIN,  13));
		myEditor.setText((value == null) ? "" : value.toString());
		return myEditor;
	}

	@Override
	public Object getCellEditorValue() {
		// The model always receives a String, e.g. an Integer cell edited to 5 comes back as "5".
		return myEditor.getText();
	}
}
