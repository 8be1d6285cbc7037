/*
 * Table cell editor that offers a blank choice followed by the comma-separated options given at
 * construction, and returns whichever item the user leaves selected.
 */
package Tools;

import java.awt.Component;
import java.awt.Font;

import javax.swing.AbstractCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class JComboBoxEditor extends AbstractCellEditor implements TableCellEditor {

    public JComboBox myEditor = new JComboBox();
    public String values = "";

    public JComboBoxEditor(String values) {
        this.myEditor.setFont(new Font("Tahoma", Font.PLAIN, 13));
        this.values = values;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

        // The item list is rebuilt on every edit, so "Si,No" always yields exactly the three items
        // "", "Si" and "No", with nothing carried over from earlier edits.
        myEditor.removeAllItems();

        String[] defaultValues = this.values.split(",");

        myEditor.addItem("");

        for (int i = 0; i < defaultValues.length; i++) {
            myEditor.addItem(defaultValues[i]);
        }

        System.out.println(value);

        // Empty cells select the blank first item
        myEditor.setSelectedItem(value != null ? value.toString() : "");

        return myEditor;
    }

    public Object getCellEditorValue() {
        return myEditor.getSelectedItem();
    }
}
