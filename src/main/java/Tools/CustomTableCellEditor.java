/*
 * Chooses a different editor for each row of a table whose rows describe configurable extra
 * fields, based on the row's field type: C opens a combo box of the allowed values, F a date
 * chooser, and any other type the shared text field. The chosen editor is kept so the value it
 * holds can be read back when editing stops.
 */
package Tools;

import EllaVex.beanTaldeVoCamposConfig;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.AbstractCellEditor;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

public class CustomTableCellEditor extends AbstractCellEditor implements TableCellEditor {

    /**
     * Editor picked by the latest getTableCellEditorComponent call; it is null until the first
     * edit, in which case getCellEditorValue returns null.
     */
    private TableCellEditor editor;

    private JTextField texto = new JTextField();

    private final DefaultCellEditor editorTexto = new DefaultCellEditor(texto);

    private ArrayList<beanTaldeVoCamposConfig> columnsCamposExtras;

    public CustomTableCellEditor(ArrayList<beanTaldeVoCamposConfig> columnsCamposExtras) {
        this.texto.setBorder(null);
        this.columnsCamposExtras = columnsCamposExtras;
    }

    public Object getCellEditorValue() {
        if (editor != null) {
            return editor.getCellEditorValue();
        }
        return null;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The config list is indexed by model row, so a sorted or filtered view row must be
        // converted first; view row 2 may be entry 0 of the list.
        int selectedIndex = table.convertRowIndexToModel(row);
        if (columnsCamposExtras.get(selectedIndex).getTipoDeCampo().equals("C")) {
            editor = new JComboBoxEditor(columnsCamposExtras.get(selectedIndex).getValoresPosibles());
        } else if (columnsCamposExtras.get(selectedIndex).getTipoDeCampo().equals("F")) {
            editor = new JDateChooserCellEditorCustom();
        } else if (columnsCamposExtras.get(selectedIndex).getTipoDeCampo().equals("T")) {
            editor = editorTexto;
        } else if (columnsCamposExtras.get(selectedIndex).getTipoDeCampo().equals("N")) {
            editor = editorTexto;
        } else {
            editor = editorTexto;
        }
        return editor.getTableCellEditorComponent(table, value, isSelected, row, column);
    }
}
