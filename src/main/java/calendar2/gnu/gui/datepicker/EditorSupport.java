/*
 * Ties a cell editor component to its CellEditorListeners. The constructor binds Enter, Tab and
 * the main and keypad arrow keys to this object as the component's keyboard actions, and it can
 * also be added as an action listener. Either way, actionPerformed ends in stopCellEditing, which
 * sends editingStopped to every registered listener. The editor that owns this object delegates
 * listener add and remove calls to it, and can override stopCellEditing to check its value before
 * calling this version.
 */
package calendar2.gnu.gui.datepicker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

/**
 * Cell editor support: stops editing on navigation keys and forwards
 * editing events to the registered listeners.
 * 
 */
public class EditorSupport implements ActionListener
{

    protected Vector listeners = new Vector();

    protected JComponent editorComponent;

    public EditorSupport(JComponent component)
    {
        editorComponent = component;

        // The true flag makes each binding fire on key release. WHEN_IN_FOCUSED_WINDOW makes it
        // fire whenever the component's window has focus, not only when the component itself does.
        editorComponent.registerKeyboardAction(
            this,
            KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, 0, true ),
            JComponent.WHEN_IN_FOCUSED_WINDOW );

        editorComponent.registerKeyboardAction(
            this,
            KeyStroke.getKeyStroke( KeyEvent.VK_TAB, 0, true ),
            JComponent.WHEN_IN_FOCUSED_WINDOW );

        editorComponent.registerKeyboardAction(
            this,
            KeyStroke.getKeyStroke( KeyEvent.VK_UP, 0, true ),
            JComponent.WHEN_IN_FOCUSED_WINDOW );

        editorComponent.registerKeyboardAction(
            this,
            KeyStroke.getKeyStroke( KeyEvent.VK_DOWN, 0, true ),
            JComponent.WHEN_IN_FOCUSED_WINDOW );

        editorComponent.registerKeyboardAction(
            this,
            KeyStroke.getKeyStroke( KeyEvent.VK_LEFT, 0, true ),
            JComponent.WHEN_IN_FOCUSED_WINDOW );

        editorComponent.registerKeyboardAction(
            this,
            KeyStroke.getKeyStroke( KeyEvent.VK_RIGHT, 0, true ),
            JComponent.WHEN_IN_FOCUSED_WINDOW );
         // The keypad arrows are bound separately because they report their own key codes.
         editorComponent.registerKeyboardAction(
             this,
             KeyStroke.getKeyStroke( KeyEvent.VK_KP_UP, 0, true ),
             JComponent.WHEN_IN_FOCUSED_WINDOW );
         editorComponent.registerKeyboardAction(
             this,
             KeyStroke.getKeyStroke( KeyEvent.VK_KP_DOWN, 0, true ),
             JComponent.WHEN_IN_FOCUSED_WINDOW );
         editorComponent.registerKeyboardAction(
             this,
             KeyStroke.getKeyStroke( KeyEvent.VK_KP_LEFT, 0, true ),
             JComponent.WHEN_IN_FOCUSED_WINDOW );
         editorComponent.registerKeyboardAction(
             this,
             KeyStroke.getKeyStroke( KeyEvent.VK_KP_RIGHT, 0, true ),
             JComponent.WHEN_IN_FOCUSED_WINDOW );
    }

    /**
     * Action our editor element has been selected
     */
    public void actionPerformed(ActionEvent ev)
    {
System.out.println("an action");
        // Every bound key or action event goes through stopCellEditing, so an override of it also
        // sees keyboard-triggered stops.
        stopCellEditing();
    }

/**
 * Cancels the current editing operation and forwards the 'editingCanceled' 
 * event to all our listeners
 */
public void cancelCellEditing() {
    fireEditingCanceled();
}

/**
 * Stops the current editing operation and forwards the 'editingStopped' 
 * event to all our listeners
 */
public boolean stopCellEditing() {

    System.out.println("fireEditingStopped ");
    fireEditingStopped();


    // This base version never refuses to stop, so only an override can return false.
    return true;
}

public void addCellEditorListener(CellEditorListener cel)
    {
        // Vector allows duplicates, so a listener added twice is notified twice, and each remove
        // takes away only its first occurrence.
        listeners.addElement( cel );
    }

    public void removeCellEditorListener(CellEditorListener cel)
    {
        listeners.removeElement( cel );
    }

    /**Fire CellEditor Canceled event to listeners
     */
    protected void fireEditingCanceled()
    {
        ChangeEvent ce = new ChangeEvent( editorComponent );

        // Listeners are called from last added to first. Because of that order, a listener that
        // removes itself while being notified shifts only entries already called, so no other
        // listener is skipped.
        for ( int i = listeners.size() - 1; i >= 0; i-- )
        {
            ( (CellEditorListener)listeners.elementAt( i ) ).editingCanceled(
                ce );
        }
    }

    /** Fire CellEditor Stopped event to listeners
     */
    protected void fireEditingStopped()
    {
        // The event source is the editor component, not this support object.
        ChangeEvent ce = new ChangeEvent( editorComponent );

        for ( int i = listeners.size() - 1; i >= 0; i-- )
        {
            ( (CellEditorListener)listeners.elementAt( i ) ).editingStopped(
                ce );
        }
    }
}
