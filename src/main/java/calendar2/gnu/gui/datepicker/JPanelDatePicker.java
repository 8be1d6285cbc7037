/*
 * Provides a Swing date entry panel made of a formatted date text field, a calendar button and a
 * label in a BorderLayout. The button's action cuts year, month and day out of the field's text at
 * fixed character positions for one of three patterns. It loads them into a JDialogDatePicker and
 * shows it titled with message. The Up and Down arrow keys step the date part under the caret
 * through increaseDate and decreaseDate. The oldDate field is a restore point: updateLabelText
 * saves the field's date into it, and showError writes it back before reporting an exception.
 */
package calendar2.gnu.gui.datepicker;

import java.awt.Dimension;
import java.awt.Font;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class JPanelDatePicker extends javax.swing.JPanel  implements Serializable
{
    /**
     * Pattern handed to the text field; the button parser compares it exactly with "MM/dd/yyyy",
     * "dd/MM/yyyy" and "yyyy/MM/dd", and arrow stepping finds the parts in it with indexOf.
     */
    public String Format="";
    protected JDialogDatePicker datePicker;
    protected JDateTextField textField;
    /**
     * Created only when the text is empty, to supply year, month and day for the dialog.
     */
    protected JDateTextField textFieldNew;
    /**
     * Restore point: it starts as the construction time, is overwritten by backupDate and is
     * written back into the field by resetDate.
     */
    protected java.util.Date oldDate;
    /**
     * Appended to "Select " to form the dialog title.
     */
    protected String message;
    /**
     * Indexed by the zero-based Calendar month, so 0 gives "JAN" and 11 gives "DEC".
     */
    public static final  String[] months = {"JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC"};
    /**
     * Property names passed to firePropertyChange; the enabled and visible setters pick between a
     * pair of these names depending on the new value.
     */
    public static final String PROP_LABEL_SIZE = "labelSize";
    public static final String PROP_BUTTON_SIZE = "buttonSize";
    public static final String PROP_TEXT_SIZE = "textSize";
    public static final String PROP_LABEL_TEXT = "labelText";
    public static final String PROP_BUTTON_ENABLED = "buttonEnabled";
    public static final String PROP_TEXT_ENABLED = "textEnabled";
    public static final String PROP_BUTTON_DISABLED = "buttonDisabled";
    public static final String PROP_TEXT_DISABLED = "textDisabled";
    public static final String PROP_BUTTON_VISIBLE = "buttonVisible";
    public static final String PROP_TEXT_VISIBLE = "textVisible";
    public static final String PROP_LABEL_VISIBLE = "labelVisible";
    public static final String PROP_BUTTON_INVISIBLE = "buttonInvisible";
    public static final String PROP_TEXT_INVISIBLE = "textInvisible";
    public static final String PROP_LABEL_FONT = "labelFont";
    public static final String PROP_TEXT_FONT = "textFont";
    public static final String PROP_DAY = "day";
    public static final String PROP_MONTH = "month";
    public static final String PROP_YEAR = "year";
    public static final String PROP_CALENDAR = "calendar";
    private PropertyChangeSupport propertySupport;
    public JButton jButton1;
    public JLabel jLabelDateString;
    /**
     * Builds the button and label first, then configures a date field with underscores as default
     * text, no null date and the given Format.
     */
    public JPanelDatePicker( String Format ) {
        this.Format=Format;
        oldDate     = new java.util.Date();
        message     = new String("Date");
        initComponents();
        
        textField   = new JDateTextField("");
        textField.setPreferredSize( new java.awt.Dimension( 4,18));
        textField.setDefaultType(JDateTextField.UNDERSCORES);
        textField.allowNullDate(false);
        textField.setFormat(Format);
        textField.setFont( new java.awt.Font( "Dialog", java.awt.Font.BOLD, 10));
        textField.getText();
        // Leaving the field records its date as the restore point; entering it puts the caret at
        // the start.
        textField.addFocusListener(
        new java.awt.event.FocusListener() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                updateLabelText();
            }
            public void focusGained(java.awt.event.FocusEvent evt) {
                textField.setCaretPosition(0);
            }
        });
        textField.addActionListener(
        new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        // Up and Down arrows step the date part under the caret; other keys are left to the field.
        textField.addKeyListener(
        
        new java.awt.event.KeyListener() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                switch (evt.getKeyCode()) {
                    case java.awt.event.KeyEvent.VK_UP: // increase date
                        increaseDate();
                        break;
                    case java.awt.event.KeyEvent.VK_DOWN: // decrease date
                        decreaseDate();
                        break;
                }
            }
            
            public void keyReleased(java.awt.event.KeyEvent keyEvent) {}
            public void keyTyped(java.awt.event.KeyEvent keyEvent) {}
        }
        );
        datePicker      = new JDialogDatePicker( this );
        // The field placed in the CENTER slot, and referred to by textField from here on, is this
        // second instance, which is given only the Format.
        textField = new JDateTextField("");
        textField.setFormat(Format);
        add(textField,java.awt.BorderLayout.CENTER);
        // Created last; every setter that fires an event goes through it.
        propertySupport     = new PropertyChangeSupport( this );
    }
    /**
     * Button goes to EAST and label to WEST; the constructor fills CENTER with the text field.
     */
    private void initComponents()
    {
        
        jButton1 = new javax.swing.JButton();
        jLabelDateString = new javax.swing.JLabel();
        setLayout(new java.awt.BorderLayout());
        
        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/calendar2/gnu/gui/datepicker/calendar_31.png")));
        jButton1.setPreferredSize(new java.awt.Dimension(25, 25));
        jButton1.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                jButton1ActionPerformed(evt);
            }
        });
        
        add(jButton1, java.awt.BorderLayout.EAST);
        
        jLabelDateString.setFont(new java.awt.Font("Default", java.awt.Font.PLAIN, 10));
        jLabelDateString.setPreferredSize(new java.awt.Dimension(130, 20));
        add(jLabelDateString, java.awt.BorderLayout.WEST);
        
    }
    
    /**
     * With empty text the dialog gets year, month and day from a new JDateTextField's calendar;
     * otherwise they are sliced from the text for the matching pattern. A Format other than the
     * three leaves the dialog's values as they were, and the dialog opens in every case.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt)
    {
        
        try
        {
            if (textField.getText().length()==0)
            {
                textFieldNew = new JDateTextField();
                datePicker.setYear(textFieldNew.getCalendar().get(Calendar.YEAR) );
                datePicker.setMonth(textFieldNew.getCalendar().get(Calendar.MONTH) );
                datePicker.setDay(textFieldNew.getCalendar().get(Calendar.DAY_OF_MONTH) );
            }
            else
            {
                if (Format.equals("MM/dd/yyyy"))
                {
                    datePicker.setYear(Integer.parseInt(textField.getText().substring(6)));
                    // Month from characters 0-1, day from 3-4, year from 6 on; one is subtracted
                    // because Calendar months start at 0, so text month 12 is passed as 11.
                    datePicker.setMonth(Integer.parseInt(textField.getText().substring(0,2))-1);
                    datePicker.setDay(Integer.parseInt(textField.getText().substring(3, 5)));
                }
                if (Format.equals("dd/MM/yyyy"))
                {
                    // Same slicing with day and month swapped: day from 0-1, month from 3-4.
                    datePicker.setYear(Integer.parseInt(textField.getText().substring(6)));
                    datePicker.setMonth(Integer.parseInt(textField.getText().substring(3,5))-1);
                    datePicker.setDay(Integer.parseInt(textField.getText().substring(0, 2)));
                }
                if (Format.equals("yyyy/MM/dd"))
                {
                    // Year from characters 0-3, month from 5-6, day from 8 on.
                    datePicker.setYear(Integer.parseInt(textField.getText().substring(0,4)));
                    datePicker.setMonth(Integer.parseInt(textField.getText().substring(5,7))-1);
                    datePicker.setDay(Integer.parseInt(textField.getText().substring(8)));
                }
            }
            
        }
        catch (Exception e)
        {
            // Non-digit characters in a slice make parseInt throw NumberFormatException; showError
            // restores oldDate and the dialog is still shown below.
            showError(e);
        }
        // getLocationOnScreen needs the label to be showing, so the dialog can only be opened
        // while the panel is on screen.
        datePicker.setLocation(jLabelDateString.getLocationOnScreen());
        datePicker.setTitle("Select "+message);
        datePicker.setVisible( true);
        
    }
    
    /**
     * Up arrow: adds one to the date part under the caret, found by where Format puts "dd", "MM"
     * and "yyyy". With "yyyy/MM/dd", caret 0 to 4 changes the year, 5 to 7 the month and 8 to 10
     * the day; a caret just after a part counts as that part, because the first matching branch
     * wins.
     */
    protected void increaseDate()
    {
        try
        {
            Calendar calendar = textField.getCalendar();
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            int caretPosition = textField.getCaretPosition();
            // For "dd/MM/yyyy" these are 0, 3 and 6, so caret 0 to 2 steps the day, 3 to 5 the
            // month and 6 to 10 the year.
            int posDia = Format.indexOf("dd"), posMes = Format.indexOf("MM"), posAnio = Format.indexOf("yyyy");
            // With a lenient calendar, day 31 plus one becomes day 1 of the next month once
            // setCalendar reads getTime.
            if (caretPosition >= posDia && caretPosition<= posDia+2)
                calendar.set(Calendar.DAY_OF_MONTH, day+1);
            else if (caretPosition >= posMes && caretPosition<= posMes+2)
                calendar.set(Calendar.MONTH, month+1);
            else if (caretPosition >= posAnio && caretPosition<= posAnio+4)
                calendar.set(Calendar.YEAR, year+1);
            // setCalendar rewrites the text, so the caret is put back and the edited part is
            // selected again.
            setCalendar(calendar);
            textField.setCaretPosition(caretPosition);
            if (caretPosition >= posDia && caretPosition<= posDia+2)
                textField.select(posDia, posDia+2);
            else if (caretPosition >= posMes && caretPosition<= posMes+2)
                textField.select(posMes, posMes+2);
            else if (caretPosition >= posAnio && caretPosition<= posAnio+4)
                textField.select(posAnio, posAnio+4);
            // Saves the stepped date as the new restore point.
            updateLabelText();
        }
        catch (Exception e)
        {
            showError(e);
        }
    }
    
    /**
     * Mirror of increaseDate with the same caret ranges and reselection, but subtracting one; with
     * a lenient calendar month 0 minus one rolls back to month 11 of the previous year.
     */
    protected void decreaseDate()
    {
        try
        {
            Calendar calendar = textField.getCalendar();
            int caretPosition = textField.getCaretPosition();
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            int posDia = Format.indexOf("dd"), posMes = Format.indexOf("MM"), posAnio = Format.indexOf("yyyy");
            if (caretPosition >= posDia && caretPosition <= posDia+2)
                calendar.set(Calendar.DAY_OF_MONTH, day-1);
            else if (caretPosition >= posMes && caretPosition <= posMes+2)
                calendar.set(Calendar.MONTH, month-1);
            else if (caretPosition >= posAnio && caretPosition <= posAnio+4)
                calendar.set(Calendar.YEAR, year-1);
            setCalendar(calendar);
            textField.setCaretPosition(caretPosition);
            if (caretPosition >= posDia && caretPosition <= posDia+2)
                textField.select(posDia, posDia+2);
            else if (caretPosition >= posMes && caretPosition <= posMes+2)
                textField.select(posMes, posMes+2);
            else if (caretPosition >= posAnio && caretPosition <= posAnio+4)
                textField.select(posAnio, posAnio+4);
            updateLabelText();
        }
        catch (Exception e)
        {
            showError(e);
        }
    }
    
    public int getYear() throws Exception
    {
        return textField.getCalendar().get(Calendar.YEAR);
    }
    
    /**
     * Zero-based like Calendar.MONTH, 0 for January to 11 for December; getSabreMonth uses it as
     * an index into months.
     */
    public int getMonth() throws Exception
    {
        return textField.getCalendar().get(Calendar.MONTH);
    }
    
    public int getDay() throws Exception
    {
        return textField.getCalendar().get(Calendar.DAY_OF_MONTH);
    }
    
    public void setYear(int year) throws Exception
    {
        // The old value is read and the event sent before the change; PropertyChangeSupport sends
        // nothing when old and new are equal. The value is set on the calendar returned by the
        // field, not through setDate.
        propertySupport.firePropertyChange(PROP_YEAR, getYear(), year);
        textField.getCalendar().set(Calendar.YEAR, year);
    }
    
    public void setMonth(int month) throws Exception
    {
        propertySupport.firePropertyChange(PROP_MONTH, getMonth(), month);
        textField.getCalendar().set(Calendar.MONTH, month);
    }
    
    public void setDay(int day) throws Exception
    {
        propertySupport.firePropertyChange(PROP_DAY, getDay(), day);
        textField.getCalendar().set(Calendar.DAY_OF_MONTH, day);
    }
    
    /**
     * Restores the last saved date before reporting, so the field shows that date again; the error
     * dialog's title is the exception's class name.
     */
    protected void showError(Exception e)
    {
        resetDate();
        JOptionPane.showMessageDialog(this, e.getMessage(), e.getClass().getName(), JOptionPane.ERROR_MESSAGE);
    }
    
    protected void resetDate()
    {
        textField.setDate(oldDate);
        updateLabelText();
    }
    
    protected void backupDate() throws Exception
    {
        oldDate = textField.getDate();
    }
    
    /**
     * Only saves the field's current date as the restore point through backupDate; the label text
     * is not touched here.
     */
    protected void updateLabelText()
    {
        try
        {
            backupDate();
        }
        catch (Exception e)
        {
            showError(e);
        }
    }
    
    
    public Calendar getCalendar() throws Exception
    {
        return textField.getCalendar();
    }
    
    /**
     * Only the instant from cal.getTime() reaches the field; the Calendar object itself is not
     * kept.
     */
    public void setCalendar(final Calendar cal) throws Exception
    {
        textField.setDate(cal.getTime());
    }
    
    /**
     * The event fires with the old message before it is replaced; the new text shows in the next
     * dialog title.
     */
    public void setMessage(String msg)
    {
        propertySupport.firePropertyChange(PROP_LABEL_TEXT, message, msg);
        this.message = msg;
        updateLabelText();
    }
    
    public String getMessage()
    {
        return message;
    }
    
    public String getText()
    {
        return textField.getText();
    }
    
    public void setText(String s )
    {
        textField.setText( s );
    }
    
    public String getLabel()
    {
        return jLabelDateString.getText();
    }
    
    public Dimension getTextFieldPreferedSize()
    {
        return textField.getPreferredSize();
    }
    
    public Dimension getButtonPreferedSize()
    {
        return jButton1.getPreferredSize();
    }
    
    public Dimension getLabelPreferedSize()
    {
        return jLabelDateString.getPreferredSize();
    }
    
    /**
     * Fires PROP_TEXT_SIZE with the old preferred size before applying the new one; the int
     * overloads build a Dimension and delegate, so one event fires per call.
     */
    public void setTextFieldPreferedSize(Dimension newPreferedSize)
    {
        propertySupport.firePropertyChange(PROP_TEXT_SIZE, textField.getPreferredSize(), newPreferedSize);
        textField.setPreferredSize(newPreferedSize);
    }
    
    public void setLabelVisible(boolean b)
    {
        propertySupport.firePropertyChange(PROP_LABEL_VISIBLE, getLabelVisible(), b);
        jLabelDateString.setVisible(b);
    }
    
    public boolean getLabelVisible()
    {
        return jLabelDateString.isVisible();
    }
    
    public void setButtonPreferedSize(Dimension newPreferedSize)
    {
        propertySupport.firePropertyChange(PROP_BUTTON_SIZE, jButton1.getPreferredSize(), newPreferedSize);
        jButton1.setPreferredSize(newPreferedSize);
    }
    
    public void setLabelPreferedSize(Dimension newPreferedSize)
    {
        propertySupport.firePropertyChange(PROP_LABEL_SIZE, jLabelDateString.getPreferredSize(), newPreferedSize);
        jLabelDateString.setPreferredSize(newPreferedSize);
    }
    
    public void setTextFieldPreferedSize(int width, int height)
    {
        setTextFieldPreferedSize(new Dimension(width, height));
    }
    
    public void setButtonPreferedSize(int width, int height)
    {
        setButtonPreferedSize(new Dimension(width, height));
    }
    
    public void setLabelPreferedSize(int width, int height)
    {
        setLabelPreferedSize(new Dimension(width, height));
    }
    
    public void setTextFieldEnabled(boolean enabled)
    {
        // The property name follows the new value: enabling fires "textEnabled" and disabling
        // fires "textDisabled", so a listener has to watch both; the editable, button and visible
        // setters follow the same pattern.
        propertySupport.firePropertyChange(enabled ? PROP_TEXT_ENABLED : PROP_TEXT_DISABLED, getTextFieldEnabled(), enabled);
        textField.setEnabled(enabled);
    }
    
    public void setTextFieldEditable(boolean enabled)
    {
        propertySupport.firePropertyChange(enabled ? "textEditable" : "textNotEditable", getTextFieldEditable(), enabled);
        textField.setEditable(enabled);
    }
    
    public void setButtonEnabled(boolean enabled)
    {
        propertySupport.firePropertyChange(enabled ? PROP_BUTTON_ENABLED : PROP_BUTTON_DISABLED, getButtonEnabled(), enabled);
        jButton1.setEnabled(enabled);
    }
    
    public void setTextFont(Font f)
    {
        propertySupport.firePropertyChange(PROP_TEXT_FONT, getTextFont(), f);
        textField.setFont(f);
    }
    
    public void setLabelFont(Font f)
    {
        propertySupport.firePropertyChange(PROP_LABEL_FONT, getLabelFont(), f);
        jLabelDateString.setFont(f);
    }
    
    public Font getTextFont()
    {
        return textField.getFont();
    }
    
    public Font getLabelFont()
    {
        return jLabelDateString.getFont();
    }
    
    public boolean getTextFieldEnabled()
    {
        return textField.isEnabled();
    }
    
    public boolean getTextFieldEditable()
    {
        return textField.isEditable();
    }
    
    public boolean getButtonEnabled()
    {
        return jButton1.isEnabled();
    }
    
    public void setTextFieldVisible(boolean visible)
    {
        propertySupport.firePropertyChange(visible ? PROP_TEXT_VISIBLE : PROP_TEXT_INVISIBLE, getTextFieldVisible(), visible);
        textField.setVisible(visible);
    }
    
    public void setButtonVisible(boolean visible)
    {
        propertySupport.firePropertyChange(visible ? PROP_BUTTON_VISIBLE : PROP_BUTTON_INVISIBLE, getButtonVisible(), visible);
        jButton1.setVisible(visible);
    }
    
    public boolean getTextFieldVisible()
    {
        return textField.isVisible();
    }
    
    public boolean getButtonVisible()
    {
        return jButton1.isVisible();
    }
    
    
    public void addPropertyChangeListener(PropertyChangeListener l)
    {
        propertySupport.addPropertyChangeListener(l);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener l)
    {
        propertySupport.removePropertyChangeListener(l);
    }
    
    
    /** Returns the month as three letters i.e. JAN, JUN, NOV.
     **/
    public String getSabreMonth() throws Exception
    {
        // A month outside 0 to 11 throws ArrayIndexOutOfBoundsException.
        return months[this.getMonth()];
    }
    
    /** requests focus on the textField component of this JPanelDatePicker
     * @see JTextField#requestFocus()
     **/
    public void requestTextFocus()
    {
        this.textField.requestFocus();
    }
    
    /** requests focus on the button component of this JPanelDatePicker
     * @see JButton#requestFocus()
     **/
    public void requestButtonFocus()
    {
        this.jButton1.requestFocus();
    }
}
