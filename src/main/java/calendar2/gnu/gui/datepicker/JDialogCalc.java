/*
 * Builds a modal dialog that asks for a date offset: an operation (Add or Reduce), a unit (Days,
 * Months or Years) and a whole-number value. A caller shows it, and `show()` blocks until OK is
 * pressed, Enter is hit in the value field, or the window is closed; each of these routes ends in
 * `closeDialog`. The caller then reads the choices through the `is...` methods and `getValue`. Two
 * button groups keep a single choice per group, and the defaults are Add and Days, so an untouched
 * dialog still answers consistently.
 */
package calendar2.gnu.gui.datepicker;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * The dialog holds its Swing components as fields so that the query methods can read their state
 * after the dialog has closed.
 */
public class JDialogCalc extends JDialog {
    private JRadioButton jRadioButtonMonth;
    private ButtonGroup buttonGroupOperation;
    private JButton jButtonOk;
    private ButtonGroup buttonGroupOptions;
    private JLabel jLabelValue;
    private JRadioButton jRadioButtonIncrease;
    private JRadioButton jRadioButtonYear;
    private JPanel jPanelContent;
    private JTextField jTextFieldVal;
    private JRadioButton jRadioButtonDay;
    private JPanel jPanelValue;
    private JPanel jPanelOperation;
    private JPanel jPanelButton;
    private JPanel jPanelOptions;
    private JRadioButton jRadioButtonDecrease;
    /** Creates new form JDialogCalc */
    public JDialogCalc(java.awt.Frame parent, boolean modal) {
        // `initComponents` later calls `setModal(true)`, so the dialog ends up modal whatever
        // `modal` is passed here.
        super(parent, modal);
        initComponents();
    }
    
    /**
     * Same as the Frame constructor but owned by another dialog; `JDialogDatePicker` uses this one
     * with itself as the owner.
     */
    public JDialogCalc(java.awt.Dialog parent, boolean mode) {
        super(parent, mode);
        initComponents();
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroupOptions = new ButtonGroup();
        buttonGroupOperation = new ButtonGroup();
        jPanelContent = new JPanel();
        jPanelOperation = new JPanel();
        jRadioButtonIncrease = new JRadioButton();
        jRadioButtonDecrease = new JRadioButton();
        jPanelOptions = new JPanel();
        jRadioButtonDay = new JRadioButton();
        jRadioButtonMonth = new JRadioButton();
        jRadioButtonYear = new JRadioButton();
        jPanelValue = new JPanel();
        jLabelValue = new JLabel();
        jTextFieldVal = new JTextField();
        jPanelButton = new JPanel();
        jButtonOk = new JButton();

        // The window's close button does nothing by itself; the listener below routes it to
        // `closeDialog`, which is the same path the OK button takes.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Increase / Decrease Date");
        setModal(true);
        setResizable(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jPanelContent.setLayout(new GridBagLayout());

        jPanelOperation.setLayout(new GridBagLayout());

        jPanelOperation.setBorder(new TitledBorder(new EtchedBorder(), "Operation"));
        jRadioButtonIncrease.setMnemonic('A');
        // Add is preselected, so `isIncrease` returns true unless the user picks Reduce.
        jRadioButtonIncrease.setSelected(true);
        jRadioButtonIncrease.setText("Add");
        buttonGroupOperation.add(jRadioButtonIncrease);
        GridBagConstraints gridBagConstraints17 = new GridBagConstraints ();
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        jPanelOperation.add(jRadioButtonIncrease, gridBagConstraints17);

        jRadioButtonDecrease.setMnemonic('R');
        jRadioButtonDecrease.setText("Reduce");
        buttonGroupOperation.add(jRadioButtonDecrease);
        // A fresh constraints object is used so that no settings carry over from the Add button;
        // gridy 1 places Reduce below Add.
        gridBagConstraints17 = new GridBagConstraints ();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 1;
        jPanelOperation.add(jRadioButtonDecrease, gridBagConstraints17);

        // The Operation panel sits in the left column of the second row, under the value row.
        gridBagConstraints17 = new GridBagConstraints ();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 1;
        gridBagConstraints17.fill = GridBagConstraints.BOTH;
        gridBagConstraints17.ipadx = 20;
        gridBagConstraints17.insets = new Insets (3, 3, 3, 3);
        jPanelContent.add(jPanelOperation, gridBagConstraints17);

        jPanelOptions.setLayout(new GridBagLayout());

        jPanelOptions.setBorder(new TitledBorder(new EtchedBorder(), "Options"));
        jRadioButtonDay.setMnemonic('D');
        // Days is preselected, so `isDay` is true by default.
        jRadioButtonDay.setSelected(true);
        jRadioButtonDay.setText("Days");
        buttonGroupOptions.add(jRadioButtonDay);
        gridBagConstraints17 = new GridBagConstraints ();
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        jPanelOptions.add(jRadioButtonDay, gridBagConstraints17);

        jRadioButtonMonth.setMnemonic('M');
        jRadioButtonMonth.setText("Months");
        buttonGroupOptions.add(jRadioButtonMonth);
        gridBagConstraints17 = new GridBagConstraints ();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 1;
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        jPanelOptions.add(jRadioButtonMonth, gridBagConstraints17);

        jRadioButtonYear.setMnemonic('Y');
        jRadioButtonYear.setText("Years");
        buttonGroupOptions.add(jRadioButtonYear);
        gridBagConstraints17 = new GridBagConstraints ();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 2;
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        jPanelOptions.add(jRadioButtonYear, gridBagConstraints17);

        // The Options panel sits at column 1 of the second row, to the right of the Operation
        // panel.
        gridBagConstraints17 = new GridBagConstraints ();
        gridBagConstraints17.gridx = 1;
        gridBagConstraints17.gridy = 1;
        gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints17.ipadx = 20;
        gridBagConstraints17.insets = new Insets (3, 3, 3, 3);
        jPanelContent.add(jPanelOptions, gridBagConstraints17);

        jPanelValue.setLayout(new GridBagLayout());

        jLabelValue.setDisplayedMnemonic('V');
        jLabelValue.setLabelFor(jTextFieldVal);
        jLabelValue.setText("Value");
        gridBagConstraints17 = new GridBagConstraints ();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 0;
        gridBagConstraints17.ipadx = 10;
        gridBagConstraints17.insets = new Insets (3, 3, 3, 3);
        gridBagConstraints17.anchor = GridBagConstraints.EAST;
        jPanelValue.add(jLabelValue, gridBagConstraints17);

        // `getValue` parses this field with `Integer.parseInt`, so whatever this document lets
        // through must be digits within int range or parsing throws.
        jTextFieldVal.setDocument(new IntegerDocument(1000));
        // Pressing Enter in the value field fires this action, so the user can confirm without
        // reaching for the OK button.
        jTextFieldVal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jTextFieldValActionPerformed(evt);
            }
        });

        gridBagConstraints17 = new GridBagConstraints ();
        gridBagConstraints17.ipadx = 50;
        gridBagConstraints17.insets = new Insets (3, 3, 3, 3);
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        jPanelValue.add(jTextFieldVal, gridBagConstraints17);

        // The value row spans both columns across the top, above the two option panels.
        gridBagConstraints17 = new GridBagConstraints ();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 0;
        gridBagConstraints17.gridwidth = 2;
        gridBagConstraints17.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints17.anchor = GridBagConstraints.WEST;
        jPanelContent.add(jPanelValue, gridBagConstraints17);

        getContentPane().add(jPanelContent, BorderLayout.CENTER);

        jButtonOk.setMnemonic('O');
        jButtonOk.setText("OK");
        jButtonOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonOkActionPerformed(evt);
            }
        });

        jPanelButton.add(jButtonOk);

        getContentPane().add(jPanelButton, BorderLayout.SOUTH);

        // `pack()` computes the preferred layout, then the size is forced to 222x222 and centred
        // on the screen. For example, a 1920x1080 screen gives a location of ((1920-222)/2,
        // (1080-222)/2) = (849, 429).
        pack();
        java.awt.Dimension screenSize = Toolkit.getDefaultToolkit ().getScreenSize ();
        setSize(new java.awt.Dimension(222, 222));
        setLocation((screenSize.width-222)/2,(screenSize.height-222)/2);
    }//GEN-END:initComponents
    
    /**
     * Enter in the value field behaves exactly like OK.
     */
    private void jTextFieldValActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldValActionPerformed
        jButtonOkActionPerformed(evt);
    }//GEN-LAST:event_jTextFieldValActionPerformed
    
    private void jButtonOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonOkActionPerformed
        // `null` is passed because `closeDialog` never reads its event argument.
        closeDialog(null);
    }//GEN-LAST:event_jButtonOkActionPerformed
    
    /** Closes the dialog */
    private void closeDialog(WindowEvent evt) {//GEN-FIRST:event_closeDialog
        // Hiding the modal dialog releases the caller that is blocked in `show()`; `dispose()`
        // then frees its native window resources, and a later `show()` can display it again.
        setVisible(false);
        dispose();
    }//GEN-LAST:event_closeDialog
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        // Standalone launch: the modal `show()` blocks until the dialog closes, and then the JVM
        // exits.
        new JDialogCalc(new javax.swing.JFrame(), true).show();
        System.exit(0);
    }
    
    /**
     * The Days, Months and Years buttons share one group, so exactly one of `isDay`, `isMonth` and
     * `isYear` is true at a time.
     */
    public boolean isDay(){
        return jRadioButtonDay.isSelected();
    }
    
    public boolean isMonth(){
        return jRadioButtonMonth.isSelected();
    }
    
    public boolean isYear(){
        return jRadioButtonYear.isSelected();
    }
    
    /**
     * Add and Reduce share a group, so `isIncrease` and `isDecrease` are always opposites.
     */
    public boolean isIncrease(){
        return jRadioButtonIncrease.isSelected();
    }
    
    public boolean isDecrease(){
        return jRadioButtonDecrease.isSelected();
    }
    
    /**
     * Returns 0 for an empty field; otherwise it parses the text, so "15" gives 15. Text that is
     * not numeric or exceeds int range throws `NumberFormatException`.
     */
    public int getValue(){
        String text=jTextFieldVal.getText();
        if (text.length()==0)
            return 0;
        
        return Integer.parseInt(jTextFieldVal.getText());
    }
    
}
