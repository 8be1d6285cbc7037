/*
 * A modal dialog that asks for a start and end date and expands that range into one entry per day.
 * The entries are appended to the list the caller passes in, so the caller reads the results from
 * its own list after the dialog closes. Both pickers use the zero-padded yyyy/MM/dd format. This
 * keeps plain string comparison in the same order as the calendar, so the checks and the day loop
 * compare text directly. After the loop runs, the dialog disposes itself.
 */
package Tordevio;

import EllaVex.beansGenericoString;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class tordevioNuevaFechas extends JDialog {
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JPanelDatePicker fechaInicio = new JPanelDatePicker("yyyy/MM/dd");
    private JPanelDatePicker fechaFin = new JPanelDatePicker("yyyy/MM/dd");
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    private JButton jButton1 = new JButton();

    ArrayList<beansGenericoString> columns = new ArrayList<beansGenericoString>();
    private ApplicationMessages Ap = new ApplicationMessages();
    private GeneralTools Gt = new GeneralTools();
    public tordevioNuevaFechas(ArrayList<beansGenericoString> columns) {
        // Uses a new hidden Frame as the owner and modal true, so the caller's setVisible(true)
        // blocks until the dialog is disposed.
        super(new Frame(), "", true);
        try {
            // Keeps the caller's list reference itself, so additions in jButton1_actionPerformed
            // are visible to the caller.
            this.columns = columns;
            jbInit();
            this.setResizable(false);
            Gt.centerFrame(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        getContentPane().setLayout(null);
        this.setSize(new Dimension(241, 156));
        jPanel1.setBounds(new Rectangle(5, 5, 225, 70));
        jPanel1.setLayout(xYLayout1);
        // The text fields are not editable, so dates come only from the picker in its fixed
        // format.
        fechaInicio.setTextFieldEditable(false);
        fechaInicio.setTextFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        fechaInicio.setLabelPreferedSize(new Dimension(0, 0));
        fechaFin.setTextFieldEditable(false);
        fechaFin.setTextFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        fechaFin.setLabelPreferedSize(new Dimension(0, 0));
        jLabel1.setText("Fecha Inicio:");
        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel2.setText("Fecha Fin:");
        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setText("Agregar");
        jButton1.setBounds(new Rectangle(5, 80, 225, 30));
        jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton1_actionPerformed(e);
                }
            });
        jPanel1.add(jLabel2, new XYConstraints(8, 38, 115, 15));
        jPanel1.add(jLabel1, new XYConstraints(8, 13, 115, 15));
        jPanel1.add(fechaInicio, new XYConstraints(88, 8, 110, 20));
        jPanel1.add(fechaFin, new XYConstraints(88, 33, 110, 20));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        this.getContentPane().add(jButton1, null);
        this.getContentPane().add(jPanel1, null);

    }

    /**
     * Returns without closing if either date is empty or the start sorts after the end. Otherwise
     * it adds one bean per day, from the start date to the end date inclusive, with the date text
     * as id and "8" as name. A range of a single day adds one bean, and a range from the 30th of a
     * 31-day month to the 2nd of the next adds four. A parse error is shown in a message box, the
     * beans added up to that point stay in the list, and the dialog still closes.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        //Valida que se hayan ingresado todas las fechas
        if (fechaInicio.getText().equals("")) {
            Ap.GetMessage("Debe de elegir la fecha de inicio.",
                    2, "Mensaje");
            return;
        }
        if (fechaFin.getText().equals("")) {
            Ap.GetMessage("Debe de elegir la fecha de fin.",
                    2, "Mensaje");
            return;
        }
        // Lexicographic compare works here only because both texts have the same fixed-width
        // yyyy/MM/dd layout.
        if (fechaInicio.getText().compareTo(fechaFin.getText()) > 0) {
            Ap.GetMessage("La fecha de inicio no puede ser mayor a la fecha de fin.",
                    2, "Mensaje");
            return;
        }
        if (fechaFin.getText().compareTo(fechaInicio.getText()) < 0) {
            Ap.GetMessage("La fecha de fin no puede ser menor a la fecha de inicio.",
                    2, "Mensaje");
            return;
        }
        try {
            SimpleDateFormat sdf;
            Calendar c;
            String dt = fechaInicio.getText();

            // The loop stops once dt sorts after the end date. Because dt is always reformatted
            // with the same pattern, each step stays comparable as a string.
            while (fechaFin.getText().compareTo(dt) >= 0) {
                beansGenericoString bean = new beansGenericoString();
                bean.setId(dt);
                bean.setNombre("8");
                columns.add(bean);
                sdf = new SimpleDateFormat("yyyy/MM/dd");
                c = Calendar.getInstance();
                c.setTime(sdf.parse(dt));
                // Calendar.add rolls over month and year ends, so the last day of one month steps
                // to the first of the next.
                c.add(Calendar.DATE, 1); // number of days to add
                dt = sdf.format(c.getTime()); // dt is now the new date
            }
        } catch (Exception ev) {
            Ap.GetMessage(ev.toString(),1,"");
        }
        this.dispose();
    }
}
