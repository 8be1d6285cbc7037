/*
 * Runs a modal form that adds a row to, or edits one row of, the work experience list passed in,
 * then closes. The constructor fills the public or private combo with a placeholder and two fixed
 * entries, lays out the widgets in jbInit, and loads the chosen row through LoadTable when
 * lineaEditar is set. Guardar runs four checks in jButton1_actionPerformed, and then guardar
 * copies the company, type and both date strings into a new bean it appends or into the existing
 * bean.
 */
package TaldeVo;

import EllaVex.beanTaldeVoExpLaboral;
import EllaVex.beansGenericoString;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class taldeVoExpLaboralNuevo extends JDialog  {
  private JPanel jPanel1 = new JPanel();
  private XYLayout xYLayout1 = new XYLayout();
  private JButton jButton1 = new JButton();
  private JLabel jLabel1 = new JLabel();
  private ApplicationMessages Ap = new ApplicationMessages();
  private GeneralTools Gt = new GeneralTools();
  private Icon guardar = new ImageIcon(getClass().getResource("Imagenes/disk_blue.png"));
  private JLabel jLabel2 = new JLabel();
  private JTextField jTextField1 = new JTextField();
  private JTextField jTextField2 = new JTextField();
  private JLabel jLabel3 = new JLabel();
  private String idPadre = "";
  private JLabel lblnombreEmpresa = new JLabel();
  private JComboBox tipo = new JComboBox();
  private JLabel lbltipo = new JLabel();
  private JPanelDatePicker fechaInicio = new JPanelDatePicker("yyyy/MM/dd");
  private JLabel lblfechaInicio = new JLabel();
  private JPanelDatePicker fechaFin = new JPanelDatePicker("yyyy/MM/dd");
  private JLabel lblfechaFin = new JLabel();
  private Connection conn ;
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JTextArea nombreEmpresa = new JTextArea();
  /**
   * Null means add; otherwise the index of the entry in the caller's list to load and overwrite.
   */
  private Integer lineaEditar;
  /**
   * The caller's list, changed directly by guardar, so the changes outlast this dialog.
   */
  private ArrayList<beanTaldeVoExpLaboral> columnsTaldeVoExpLaboral;
  
  public taldeVoExpLaboralNuevo(Connection conn, String idPadre, ArrayList<beanTaldeVoExpLaboral> columnsTaldeVoExpLaboral, Integer lineaEditar) {
        super(new JFrame(),"",true);
        try {
            this.conn = conn;
            this.idPadre = idPadre;
            this.lineaEditar = lineaEditar;
            this.columnsTaldeVoExpLaboral = columnsTaldeVoExpLaboral;
            // Index 0 has an empty id and is the entry jButton1_actionPerformed rejects; "P" and
            // "V" are the ids stored in the bean.
            tipo.addItem(new beansGenericoString("", "-- Elija --"));
            tipo.addItem(new beansGenericoString("P", "Publica"));
            tipo.addItem(new beansGenericoString("V", "Privada"));
            jbInit();
            if (lineaEditar != null) {
              this.LoadTable();
            }
            Gt.centerFrame(this);
            setIconImage(GeneralTools.logoWiploy);

       } catch (Exception e) {
            e.printStackTrace();
        }

    }
  
  private void jbInit() throws Exception {
    this.getContentPane().setLayout(null);
    this.setSize(new Dimension(509, 257));
    this.setTitle("Nuevo Registro");
    // This replaces the size set on the line above, so the dialog opens at 543 by 251.
    this.setBounds(new Rectangle(10, 10, 543, 251));
    jPanel1.setBounds(new Rectangle(5, 5, 525, 140));
    jPanel1.setLayout(xYLayout1);
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jButton1.setText("Guardar");
    jButton1.setBounds(new Rectangle(5, 150, 65, 70));
    jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jButton1.setMargin(new Insets(2, 2, 2, 2));
    jButton1.setIcon(guardar);
    jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
    
    jLabel1.setBounds(new Rectangle(75, 150, 455, 70));
    jLabel1.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    
    lblnombreEmpresa.setText("Empresa o Instituci\u00f3n:");
    lblnombreEmpresa.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jScrollPane1.getViewport().add(nombreEmpresa, null);
    
    jPanel1.add(jScrollPane1,    new XYConstraints(133, 8, 380, 55));
    jPanel1.add(lblnombreEmpresa,     new XYConstraints(3, 8, 130, 25));
    
    jPanel1.add(tipo,    new XYConstraints(133, 68, 125, 20));
    jPanel1.add(lbltipo,     new XYConstraints(8, 73, 110, 15));
    lbltipo.setText("Publica o Privada:");
    lbltipo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    tipo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    tipo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    
    jPanel1.add(fechaInicio,   new XYConstraints(133, 93, 125, 20));
    jPanel1.add(lblfechaInicio,   new XYConstraints(8, 98, 80, 15));
    jPanel1.add(fechaFin,   new XYConstraints(383, 93, 125, 20));
    jPanel1.add(lblfechaFin,   new XYConstraints(288, 98, 80, 15));
    lblfechaInicio.setText("Desde:");
    lblfechaInicio.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    fechaInicio.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    fechaInicio.setLabelPreferedSize(new Dimension(0, 0));
    fechaInicio.setToolTipText("Formato (yyyy/mm/dd)");
    fechaInicio.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
    fechaInicio.setTextFieldEditable(false);
    lblfechaFin.setText("Hasta:");
    lblfechaFin.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    fechaFin.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    fechaFin.setLabelPreferedSize(new Dimension(0, 0));
    fechaFin.setToolTipText("Formato (yyyy/mm/dd)");
    fechaFin.setFont(new java.awt.Font("Verdana", java.awt.Font.PLAIN, 11));
    fechaFin.setTextFieldEditable(false);
    
    this.getContentPane().add(jLabel1, null);
    this.getContentPane().add(jButton1, null);
    this.getContentPane().add(jPanel1, null);
    jButton1.addActionListener(new java.awt.event.ActionListener()     {

        public void actionPerformed(ActionEvent e) {
          jButton1_actionPerformed(e);
        }
      });
    
  }
  
  public void LoadTable() {
    
    // An index outside the list throws here, outside the try, and ends up in the constructor's
    // catch.
    beanTaldeVoExpLaboral bean = this.columnsTaldeVoExpLaboral.get(this.lineaEditar);
    
    try {
        
        nombreEmpresa.setText(bean.getNombreEmpresa());
        // Selects the combo entry equal to a probe built from the stored id; if nothing matches,
        // the placeholder stays selected and saving is blocked until a type is chosen.
        tipo.setSelectedItem(new beansGenericoString(bean.getTipo(), ""));
        // The stored strings go back to the pickers as they are, without any check against the
        // yyyy/MM/dd pattern.
        fechaInicio.setText(bean.getFechaInicio());
        fechaFin.setText(bean.getFechaFin());
        
    } catch (Exception e) {
        Ap.GetMessage(e.toString(), 1, "");
    }
    
  }
  
  /**
   * The checks run in order and stop at the first failure, showing one message and leaving the
   * dialog open, so an entry needs a company, a type other than the placeholder and both dates
   * before guardar runs.
   */
  private void jButton1_actionPerformed(ActionEvent e) {
  
    if(nombreEmpresa.getText().trim().length()==0){
        Ap.GetMessage("El valor para Empresa o Insti. no puede ser vacio.", 1, "");
        return;
    }
    
    // Index 0 is the "-- Elija --" placeholder added in the constructor.
    if((tipo.getSelectedIndex()==0)){
        Ap.GetMessage("Debe de seleccionar si la empresa es publica o privada.", 1, "");
        return;
    }
    
    if(fechaInicio.getText().trim().length()==0){
        Ap.GetMessage("El valor para Fecha Inicio no puede ser vacio.", 1, "");
        return;
    }
    
    if(fechaFin.getText().trim().length()==0){
        Ap.GetMessage("El valor para Fecha Fin no puede ser vacio.", 1, "");
        return;
    }
    
   
    this.guardar();
    
  }
  
  /**
   * Writes the form into the caller's list: a new bean is appended when lineaEditar is null,
   * otherwise the bean at that index is updated field by field. The dates are copied as text, so
   * nothing here parses them. The dialog is disposed only when no exception occurred, and an error
   * leaves it open after showing the message.
   */
  public void guardar() {
    
    try {
        
        if (this.lineaEditar == null) {
          beanTaldeVoExpLaboral bean = new beanTaldeVoExpLaboral();
            // New rows get 0 and an empty string for these ids; this class never sets any other
            // values.
            bean.setIdEmpleadoLaboral(0);
            bean.setIdEmpleado("");
            bean.setNombreEmpresa(nombreEmpresa.getText());
            bean.setTipo(((beansGenericoString)tipo.getSelectedItem()).getId());
            // The display name ("Publica" or "Privada") is stored next to the id, so readers of
            // the bean do not have to look up the combo.
            bean.setNombreTipo(((beansGenericoString)tipo.getSelectedItem()).getNombre());
            bean.setFechaInicio(fechaInicio.getText());
            bean.setFechaFin(fechaFin.getText());

            
            this.columnsTaldeVoExpLaboral.add(bean);
        } else {
            this.columnsTaldeVoExpLaboral.get(this.lineaEditar).setNombreEmpresa(nombreEmpresa.getText());
            this.columnsTaldeVoExpLaboral.get(this.lineaEditar).setTipo(((beansGenericoString)tipo.getSelectedItem()).getId());
            this.columnsTaldeVoExpLaboral.get(this.lineaEditar).setNombreTipo(((beansGenericoString)tipo.getSelectedItem()).getNombre());
            this.columnsTaldeVoExpLaboral.get(this.lineaEditar).setFechaInicio(fechaInicio.getText());
            this.columnsTaldeVoExpLaboral.get(this.lineaEditar).setFechaFin(fechaFin.getText());

        }
        
        this.dispose();

    } catch (Exception e) {
        Ap.GetMessage(e.toString(), 1, "");
    }
  }
  
  
  
}
