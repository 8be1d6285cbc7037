/*
 * Builds a fixed-size window for entering a new document. It holds a "Generales" tab with two text
 * fields, a small button, a date picker and a wrapping text area, next to "Departamentos" and
 * "Cargos" tabs that each show a table in a scroll pane. The constructor only runs jbInit and
 * locks the size. No listeners, models or data loading are attached here, so the tables start
 * empty.
 */
package Documentos;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class DocumentosNuevo extends JFrame {
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JTabbedPane jTabbedPane2 = new JTabbedPane();
    private JTabbedPane jTabbedPane3 = new JTabbedPane();
    private JTable jTable1 = new JTable();
    private JScrollPane jScrollPane1 = new JScrollPane();
    private JScrollPane jScrollPane2 = new JScrollPane();
    private JTable jTable2 = new JTable();
    private JTable jTable3 = new JTable();
    private JTextField jTextField1 = new JTextField();
    private JTextField jTextField2 = new JTextField();
    private JButton jButton1 = new JButton();
    /**
     * The picker formats dates as a four-digit year, then month and day, separated by slashes.
     */
    private JPanelDatePicker jPanelDatePicker1 = new JPanelDatePicker("yyyy/MM/dd");
    private JScrollPane jScrollPane3 = new JScrollPane();
    private JTextArea jTextArea1 = new JTextArea();
    
    public DocumentosNuevo() {
        try {
            jbInit();
            this.setResizable(false);   
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Places every component at fixed pixel positions and adds each table to its scroll pane and
     * each pane to its tab.
     */
    private void jbInit() throws Exception {
        // The null layout means each tabbed pane needs the explicit bounds set below.
        getContentPane().setLayout( null );
        this.setSize( new Dimension(802, 648) );
        jTabbedPane1.setBounds( new Rectangle( 5, 5, 445, 525) );
        jTabbedPane1.setFont( new Font( "Tahoma", Font.PLAIN, 13 ) );
        jPanel1.setBorder( BorderFactory.createEtchedBorder(EtchedBorder.LOWERED) );
        jPanel1.setLayout( xYLayout1 );
        jTabbedPane2.setBounds( new Rectangle( 455, 5, 335, 260) );
        jTabbedPane2.setFont( new Font( "Tahoma", Font.PLAIN, 13 ) );
        jTabbedPane3.setBounds( new Rectangle( 455, 270, 335, 260) );
        jTabbedPane3.setFont( new Font( "Tahoma", Font.PLAIN, 13 ) );
        jTextField1.setFont( new Font( "Tahoma", Font.PLAIN, 13 ) );
        jTextField2.setFont( new Font( "Tahoma", Font.PLAIN, 13 ) );
        jButton1.setText( "jButton1" );
        jPanelDatePicker1.setLabelVisible( false );
        // With the text field not editable, a date can be chosen only through the picker.
        jPanelDatePicker1.setTextFieldEditable( false );
        jPanelDatePicker1.setFont( new Font( "Tahoma", Font.PLAIN, 13 ) );
        jScrollPane3.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
        jScrollPane3.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
        // Wraps lines at word boundaries, so with horizontal scrolling off, long text grows
        // downward inside the 340x405 scroll area.
        jTextArea1.setWrapStyleWord( true );
        jTextArea1.setLineWrap( true );
        jTextArea1.setFont( new Font( "Tahoma", Font.PLAIN, 13 ) );
        jScrollPane3.getViewport().add( jTextArea1, null );
        // XYConstraints take x, y, width and height inside the panel's XYLayout.
        jPanel1.add( jScrollPane3, new XYConstraints( 93, 78, 340, 405) );
        jPanel1.add( jPanelDatePicker1, new XYConstraints( 93, 53, 115, 20) );
        jPanel1.add( jButton1, new XYConstraints( 403, 28, 25, 20) );
        jPanel1.add( jTextField2, new XYConstraints( 93, 28, 305, 20) );
        jPanel1.add( jTextField1, new XYConstraints( 93, 3, 335, 20) );
        jTabbedPane1.addTab( "Generales", jPanel1 );
        jScrollPane1.getViewport().add( jTable2, null );
        jTabbedPane2.addTab( "Departamentos", jScrollPane1 );
        jScrollPane2.getViewport().add( jTable3, null );
        jTabbedPane3.addTab( "Cargos", jScrollPane2 );
        // The three panes do not overlap (x 5 to 450 against 455 to 790, and y 5 to 265 against
        // 270 to 530), so the order in which they are added has no visual effect.
        getContentPane().add( jTabbedPane3, null );
        getContentPane().add( jTabbedPane2, null );
        getContentPane().add( jTabbedPane1, null );
    }
}
