/*
 * Shows a modal date chooser built from JCalendar's day, month and year choosers, with OK,
 * Calculate and Today buttons. The selected date lives only in those three choosers; `getCalendar`
 * assembles it into a `Calendar` and `setCalendar` writes one back. Calculate opens a
 * `JDialogCalc` and shifts the date by the requested days, months or years through `increaseDate`
 * or `decreaseDate`. When the dialog is built for a `JPanelDatePicker`, closing it writes the
 * chosen date into that panel's text field and refreshes its label. `initComponents` must run
 * before `setupComponents`, because the latter replaces the day chooser that the former created.
 */
package calendar2.gnu.gui.datepicker;

import com.toedter.calendar.JCalendar;
import com.toedter.calendar.JDayChooser;
import com.toedter.calendar.JMonthChooser;
import com.toedter.calendar.JYearChooser;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class JDialogDatePicker extends JDialog {
    /**
     * The panel's date label; it is only set by the panel constructor.
     */
    JLabel owner;
    /**
     * The text field that `setupComponents` clears and that `getDay`, `getMonth` and `getYear`
     * read from.
     */
    JDateTextField out;
    /**
     * Null when built from a bare date field, in which case `closeDialog` writes nothing back.
     */
    JPanelDatePicker panelPicker;
    /**
     * One calculator dialog, created once and reshown on every Calculate press.
     */
    JDialogCalc calc;
    
    private JYearChooser jYearChooser1;
    private JPanel jPanel3;
    private JButton jButtonCalc;
    private JPanel jPanel2;
    private JButton jButtonToday;
    private JButton jButtonOK;
    private JDayChooser jDayChooser1;
    private JPanel jPanel1;
    private JMonthChooser jMonthChooser1;
    
    /** Creates new form JDialogDatePicker */
    public JDialogDatePicker(JPanelDatePicker panelPicker) {
        // Modal, owned by a new hidden `Frame`; the empty title is replaced in `initComponents`.
        super(new Frame(), "", true);
        
        initComponents();
        
        this.panelPicker 	= panelPicker;
        
        this.owner			= panelPicker.jLabelDateString;
        
        // An empty `textField` means the panel's `textFieldNew` becomes the target; otherwise
        // `textField` is used.
        if (panelPicker.textField.getText().length()==0)
            this.out = panelPicker.textFieldNew;
        else
            this.out = panelPicker.textField;
        
        setupComponents();
    }
    
    /**
     * Uses the implicit no-argument `JDialog` constructor, so this dialog is non-modal and
     * ownerless. Either branch below leaves `out` equal to `dateField`.
     */
    public JDialogDatePicker(JDateTextField dateField) {
        initComponents();
        
        this.panelPicker 	= null;
        
        if (dateField.getText().length()==0)
            this.out = dateField;
        else
            this.out = dateField;
        
        setupComponents();
    }
    
    private void setupComponents(){
        // The calculator is owned by this dialog, which keeps it stacked above the date picker.
        calc = new JDialogCalc(this, true);
        
        {
            // Initialize the Days Panel
            jPanel1.remove(jDayChooser1);
            // Replaces the plain day chooser with one where clicking a day button sets that day
            // and closes the dialog, committing the date, while focusing a day button only selects
            // it. The day number is parsed from the button's text.
            jDayChooser1 = new JDayChooser() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    JButton btn = (JButton) e.getSource();
                    String day = btn.getText();
                    int days = new Integer(day).intValue();
                    setDay(days);
                    closeDialog(null);
                }
                
                public void focusGained(java.awt.event.FocusEvent e) {
                    JButton btn = (JButton) e.getSource();
                    String day = btn.getText();
                    int days = new Integer(day).intValue();
                    setDay(days);
                }
            };
            
            
            // The month and year choosers are re-linked so that their changes drive the new day
            // chooser and not the removed one.
            jMonthChooser1.setDayChooser(jDayChooser1);
            jYearChooser1.setDayChooser(jDayChooser1);
            jPanel1.add(jDayChooser1,BorderLayout.CENTER);
            // End Days Panel
        }
        
        try {
            // Clears the target field when the dialog is set up; any failure is reported in an
            // error box rather than aborting construction.
            out.setText("");
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.getMessage(), e.getClass().getName(), JOptionPane.ERROR_MESSAGE);
        }
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new JPanel();
        jDayChooser1 = new JDayChooser();
        jPanel3 = new JPanel();
        jMonthChooser1 = new JMonthChooser();
        jYearChooser1 = new JYearChooser();
        jPanel2 = new JPanel();
        jButtonOK = new JButton();
        jButtonCalc = new JButton();
        jButtonToday = new JButton();

        setTitle("TIS - SELECT DATE");
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanel1.setLayout(new BorderLayout());

        jPanel1.add(jDayChooser1, BorderLayout.CENTER);

        // One row with as many columns as needed puts the month and year choosers side by side.
        jPanel3.setLayout(new GridLayout(1, 0));

        jMonthChooser1.setFont(new java.awt.Font("Dialog", Font.PLAIN, 10));
        jPanel3.add(jMonthChooser1);

        jPanel3.add(jYearChooser1);

        jPanel1.add(jPanel3, BorderLayout.NORTH);

        jButtonOK.setMnemonic('O');
        jButtonOK.setText("OK");
        jButtonOK.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonOKActionPerformed(evt);
            }
        });

        jPanel2.add(jButtonOK);

        jButtonCalc.setMnemonic('C');
        jButtonCalc.setText("Calculate");
        jButtonCalc.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonCalcActionPerformed(evt);
            }
        });

        jPanel2.add(jButtonCalc);

        jButtonToday.setMnemonic('T');
        jButtonToday.setText("Today");
        jButtonToday.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonTodayActionPerformed(evt);
            }
        });

        jPanel2.add(jButtonToday);

        jPanel1.add(jPanel2, BorderLayout.SOUTH);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents
    private void jButtonTodayActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonTodayActionPerformed
        try {
            // Jumps the choosers to the current date; any exception is ignored and leaves them
            // unchanged.
            setCalendar(Calendar.getInstance());
        } catch ( Exception e ){
        }
        
    }//GEN-LAST:event_jButtonTodayActionPerformed
    
    private void jButtonCalcActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonCalcActionPerformed
        // `calc` is modal, so this call blocks until the user closes it; only then are its choices
        // read.
        calc.show();
        
        int val = calc.getValue();
        
        // Position codes understood by increaseDate/decreaseDate: 0 = day, 3 = month, 6 = year
        int field=0;
        try{
            if ( calc.isDay() ) field=0;
            else if ( calc.isMonth() ) field=3;
            else if ( calc.isYear() ) field=6;
        }catch(Exception e){
            e.printStackTrace();
        }
        
        // Any choice other than Add is treated as a decrease. A value of 0 from an empty field
        // leaves the date unchanged.
        if ( calc.isIncrease() ){
            increaseDate(field, val);
        }else{
            decreaseDate(field, val);
        }
    }//GEN-LAST:event_jButtonCalcActionPerformed
    
    private void jButtonOKActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonOKActionPerformed
        closeDialog(null);
    }//GEN-LAST:event_jButtonOKActionPerformed
    
    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // With a panel present, the chosen date goes into the panel's text field and its label is
        // refreshed. Errors are shown in a message box, and the dialog is hidden in either case.
        try {
            if (panelPicker!=null) {
                panelPicker.textField.setDate(getCalendar().getTime());
                panelPicker.updateLabelText();
            }
            
            
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, e.getMessage(), e.getClass().getName(), JOptionPane.ERROR_MESSAGE);
        }
        // The dialog is only hidden, not disposed, so it keeps its chooser state if shown again.
        setVisible(false);
    }//GEN-LAST:event_closeDialog
    
    public void setMonth(int month ){
        jMonthChooser1.setMonth(month);
    }
    
    public void setDay(int day){
        jDayChooser1.setDay(day);
    }
    
    public void setYear(int year ){
        jYearChooser1.setYear(year);
    }
    
    /**
     * This getter, like `getDay` and `getYear`, reads from `out`'s calendar rather than from the
     * choosers, so it reflects the field and not the unconfirmed selection. Months are zero-based,
     * as in `Calendar`.
     */
    public int getMonth() throws Exception{
        return out.getCalendar().get(Calendar.MONTH);
    }
    
    public int getDay() throws Exception{
        return out.getCalendar().get(Calendar.DAY_OF_MONTH);
    }
    
    public int getYear() throws Exception{
        return out.getCalendar().get(Calendar.YEAR);
    }
    
    public java.util.Date getDate(){
        return getCalendar().getTime();
    }
    
    public Calendar getCalendar(){
        // The calendar starts from the current instant, so the hour, minute and second fields keep
        // the present time of day.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.MONTH, jMonthChooser1.getMonth());
        // The calendar is lenient, so an out-of-range combination rolls over when the time is
        // computed. For example, day 31 with a 28-day month moves three days into the next month.
        cal.set(Calendar.DATE, jDayChooser1.getDay());
        cal.set(Calendar.YEAR, jYearChooser1.getYear());
        return cal;
    }
    
    public void setCalendar( Calendar cal ){
        // Year and month are applied before the day, so the day is set once the chooser shows the
        // month it belongs to.
        setYear( cal.get( Calendar.YEAR ) );
        setMonth( cal.get( Calendar.MONTH ) );
        setDay( cal.get( Calendar.DATE ) );
    }
    
    public void setDate( java.util.Date date){
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        setCalendar(cal);
    }
    
    
    /**
     * Adds `value` to the chosen field and lets the lenient calendar normalise any overflow. For
     * example, day 30 + 5 in a 31-day month sets DATE to 35, which becomes day 4 of the next
     * month. Where the ranges overlap, the first test wins, so codes 0–2 adjust the day, 3–5 the
     * month, and anything above 5 the year.
     */
    protected void increaseDate(int field, int value){
        try {
            Calendar cal = getCalendar();
            new JCalendar();
            
            int d = cal.get(Calendar.DATE);
            int m = cal.get(Calendar.MONTH);
            int y = cal.get(Calendar.YEAR);
            
            if ( field>=0 && field <=2 ){
                cal.set(Calendar.DATE, d + value );
            }else if ( field>=2 && field<=5 ){
                cal.set(Calendar.MONTH, m + value );
            }else if ( field>=5 ){
                cal.set(Calendar.YEAR, y + value );
            }
            
            
            // Pushes the normalised result back into the choosers; if anything throws, the method
            // returns and the choosers keep their old date.
            setCalendar(cal);
        }catch(Exception ex){
            return ;
        }
    }
    
    
    /**
     * Mirrors `increaseDate` by subtracting instead. For example, February (month 1) minus 3 sets
     * MONTH to -2, which normalises to November of the previous year.
     */
    protected void decreaseDate(int field, int value){
        try {
            Calendar cal = getCalendar();
            
            int d = cal.get(Calendar.DATE);
            int m = cal.get(Calendar.MONTH);
            int y = cal.get(Calendar.YEAR);
            
            if ( field>=0 && field <=2 ){
                cal.set(Calendar.DATE, d - value );
            }else if ( field>=2 && field<=5 ){
                cal.set(Calendar.MONTH, m - value );
            }else if ( field>=5 ){
                cal.set(Calendar.YEAR, y - value );
            }
            
            
            // The normalised date goes back into the choosers; any exception leaves them
            // unchanged.
            setCalendar(cal);
        }catch(Exception ex){
            return ;
        }
        
    }
    
    
}
