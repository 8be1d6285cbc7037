/*
 * Edits an integer table cell with a horizontal scroll bar whose minimum is 1, maximum 6 and
 * extent 1, so its value ranges over 1 to 5. Listener registration and the stop and cancel
 * notifications are delegated to EditorSupport, while this class keeps the value that editing
 * started from.
 */
package calendar2.gnu.gui.datepicker;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JScrollBar;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

public class RatingEditor extends JScrollBar implements TableCellEditor
{
    
    protected EditorSupport _support = new EditorSupport(this);
    /**
     * Value read back when editing begins; cancelCellEditing restores it before notifying
     * listeners.
     */
    protected int _startVal;
    
    public RatingEditor() {
        super(HORIZONTAL, 1, 1, 1, 6);
    }
    
    public Component getTableCellEditorComponent(JTable table, Object value, 
    boolean isSelected, int row, int column) 
    {
        // A null cell keeps the bar's previous value and start value.
        if (value == null) {
            return this;
        }
        System.out.println("loading value " + value);
        // A non-Integer value throws ClassCastException; the bar's model clamps the value into 1
        // to 5, and the start value is read back after clamping.
        this.setValue( ((Integer)value).intValue());
        _startVal = getValue();
        return this;
    }
    
    public Object getCellEditorValue() {
        System.out.println("retrieving " + this.getValue());
        return new Integer(this.getValue());
    }
    
    public void cancelCellEditing() {
        this.setValue(_startVal);
        _support.cancelCellEditing();
    }
    
    public boolean isCellEditable(EventObject eo) {
        return true;
    }
    
    public boolean shouldSelectCell(EventObject eo) {
        return true;
    }
    
    public boolean stopCellEditing() {
        return _support.stopCellEditing();
    }
    
    public void addCellEditorListener(CellEditorListener cel) {
        _support.addCellEditorListener(cel);
    }
    
    public void removeCellEditorListener(CellEditorListener cel) {
        _support.removeCellEditorListener(cel);
    }
}
