/*
 * A text field that serves as a JTable editor for date cells. getTableCellEditorComponent formats
 * the cell value into the text and remembers the starting value and text, and getCellEditorValue
 * parses the text back, falling back to that starting value. The EditorSupport instance holds the
 * cell editor listeners and, as this field's action listener and through its key bindings, ends
 * editing; its override here first replaces text that does not parse. A popup mouse trigger or
 * Alt+C opens the shared date picker dialog, puts its date into the field and fires an action,
 * which reaches the support and stops editing. _dateFormat must be set, through the String
 * constructor or setDateFormat, before any method formats or parses, because the no-argument
 * constructor leaves it null.
 */
package calendar2.gnu.gui.datepicker;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EventObject;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

/**
 * A date cell editor which is capable of parsing and rendering dates in a specific format
 */
public class DateCellEditor extends JDateTextField implements TableCellEditor, MouseListener, KeyListener
{



    protected EditorSupport _support;

    protected Object _startVal;

    protected String _startString;

    protected DateFormat _dateFormat;

    JDialogDatePicker datePicker;
    public DateCellEditor()
    {
        super();
        this.allowNullDate(true);
        this.setDefaultType(UNDERSCORES);


        // Runs on Enter, Tab and arrow keys. Text that fails to parse is replaced with the
        // current date and an action is fired before listeners are told editing stopped.
        _support = new EditorSupport( this ) {
            /* (non-Javadoc)
             * @see EditorSupport#stopCellEditing()
             */
            public boolean stopCellEditing() {
                if (!isTextParseable()){
                    System.out.println("<>.stopCellEditing() date is bad");
                    setText( new Date() );
                    fireActionPerformed();
                }
                else if (DateCellEditor.this.getText().length() >= 10) {
                    // The parser stops at the first complete date, so text such as "04/08/1973xyz"
                    // parses; cutting the text to its first 10 characters drops the trailing
                    // "xyz".
                    setText(DateCellEditor.this.getText().substring(0, 10));
                     System.out.println("<>.stopCellEditing() date is good");
                }
                else {
                    System.out.println("<>.stopCellEditing() date is good");
                }


                setCaretPosition(0);

                // The support fires editingStopped to every listener and always returns true, so
                // this path never keeps the editor open.
                return super.stopCellEditing();
            }
        };

        // One dialog is created per editor and reused by both the mouse path and the keyboard
        // path.
        datePicker = new JDialogDatePicker(this);

        addActionListener( _support );
        addMouseListener(this);
        addKeyListener(this);

        setToolTipText("Press Alt + C or popup mouse button to display calendar");
        setCaretPosition(0);

    }

    public DateCellEditor( String format )
    {
        this();

        DateFormat sdf = new SimpleDateFormat( format );
        // Non-lenient parsing rejects out-of-range fields: with "dd/MM/yyyy", "32/01/2000" throws
        // ParseException instead of rolling over to 01/02/2000.
        sdf.setLenient( false );

        this.setDateFormat( sdf );


    }

    public DateFormat getDateFormat()
    {
        return _dateFormat;
    }

    public void setDateFormat( DateFormat df )
    {
        _dateFormat = df;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableCellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object, boolean, int, int)
     */
    public Component getTableCellEditorComponent( JTable table, Object value,
        boolean isSelected, int row, int column )
    {
        // A null cell starts from empty text and a null start value.
        if ( value == null )
        {
            _startString = "";
            setText( _startString );
            _startVal = null;
            return this;
        }
        // DateFormat.format accepts only a Date or a Number and throws IllegalArgumentException
        // for anything else.
        _startString = _dateFormat.format(value);
        setText( _startString );
        _startVal = value;
        return this;

    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableCellEditor#getCellEditorValue()
     */
    public Object getCellEditorValue()
    {
        Object date;
        try
        {
            // An empty or unreadable start of text throws ParseException. If a user clears a cell
            // that held 04/08/1973, the catch returns that original date, not null.
            date = _dateFormat.parse(getText());
        }
        catch (ParseException e)
        {
            date = _startVal;
        }
        return date;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableCellEditor#cancelCellEditing()
     */
    public void cancelCellEditing()
    {
        // The text is restored before listeners are told editing was cancelled.
        setText( _startString );
        _support.cancelCellEditing();

    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableCellEditor#isCellEditable(java.util.EventObject)
     */
    public boolean isCellEditable( EventObject eo )
    {
        return true;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableCellEditor#shouldSelectCell(java.util.EventObject)
     */
    public boolean shouldSelectCell( EventObject eo )
    {
        return true;
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableCellEditor#stopCellEditing()
     */
    public boolean stopCellEditing()
    {
        // When the table calls this directly, unparseable text makes it return false and editing
        // stays open. The action and key path goes through _support instead, and there bad text is
        // replaced rather than refused.
        try
        {
        	// Checks the text, then lets the support tell listeners; never stores the parsed
        	// date. Parsing stops at the first valid date, as in getCellEditorValue.
        	_dateFormat.parse(getText());

            // This calls the override built in the constructor, so good text longer than 10
            // characters is also cut here.
            return _support.stopCellEditing();
        }
        catch (ParseException e)
        {
            return false;
        }
    }

    /**
     * Only the support's stopCellEditing override uses this check.
     */
    private boolean isTextParseable()
    {
        try
        {
            _dateFormat.parse(getText());
            return true;
        }
        catch (ParseException e)
        {
            return false;
        }
    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableCellEditor#addCellEditorListener(javax.swing.event.CellEditorListener)
     */
    public void addCellEditorListener( CellEditorListener cel )
    {

    	// The editor and the key and action paths share this one listener list, so every path
    	// notifies the same listeners.
    	_support.addCellEditorListener( cel );

    }

    /* (non-Javadoc)
     * @see javax.swing.table.TableCellEditor#removeCellEditorListener(javax.swing.event.CellEditorListener)
     */
    public void removeCellEditorListener( CellEditorListener cel )
    {

    	_support.removeCellEditorListener( cel );

    }

    protected void msgBox(String message){
    	JOptionPane.showMessageDialog( DateCellEditor.this,  message );

    }




    public void mouseClicked(MouseEvent e) {}
    public void mouseEntered(MouseEvent e){}
    public void mouseExited(MouseEvent e) {}
    public void mousePressed(MouseEvent e) {maybeShowPopup(e);}
    public void mouseReleased(MouseEvent e) {maybeShowPopup(e);}
    /**
     * Mouse press and mouse release both route here, because platforms differ on which event
     * reports isPopupTrigger.
     */
    private void maybeShowPopup(MouseEvent e) {
    if (e.isPopupTrigger()) {
        datePicker.setLocation(getLocationOnScreen());
        try {
              // Any exception from reading the field's calendar is ignored, so the dialog still
              // opens.
              datePicker.setCalendar(getCalendar());
           }
        catch ( Exception ex ) {
        }
        datePicker.setVisible(true);
        setDate(datePicker.getDate());
        // _support is an action listener of this field, so this event makes it stop editing with
        // the picked date.
        fireActionPerformed();
        e.getComponent().requestFocus();
    }
    }
    private void maybeShowPopup(KeyEvent e) {
    // The Alt+C test runs for both keyPressed and keyReleased.
    if (e.isAltDown() && (e.getKeyCode() == KeyEvent.VK_C)) {
        try {
              datePicker.setCalendar(getCalendar());
           }
        catch ( Exception ee ) {
        }
        datePicker.setLocation(getLocationOnScreen());
        datePicker.setVisible(true);
        setDate(datePicker.getDate());
        fireActionPerformed();
        e.getComponent().requestFocus();
    }
    }
    public void keyPressed(KeyEvent e) {maybeShowPopup(e);}
    public void keyReleased(KeyEvent e) {maybeShowPopup(e);}
    public void keyTyped(KeyEvent e){}

}
