/*
 * Runs a modal form that adds a row to, or edits one row of, the education list the caller passes
 * in, and closes once the change is written. The constructor builds the widgets in jbInit, fills
 * the level combo from the database with a placeholder first, and then copies the chosen row into
 * the fields through LoadTable when lineaEditar is set. Pressing Guardar checks the institution
 * text and level in jButton1_actionPerformed before guardar appends a new bean or changes the
 * existing one in place. The Finalizado combo's listener turns the year field on or off.
 */
package TaldeVo;

import EllaVex.beanTaldeVoEducacion;
import EllaVex.beansGenericoString;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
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

public class taldeVoEducacionNuevo extends JDialog  {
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
  private JLabel lblnombreInstitucion = new JLabel();
  private JComboBox idNivelEducativo = new JComboBox();
  private JLabel lblidNivelEducativo = new JLabel();
  private JComboBox finalizado = new JComboBox();
  private JLabel lblfinalizado = new JLabel();
  private JTextField anoFinalizacion = new JTextField();
  private JLabel lblanoFinalizacion = new JLabel();
  private Connection conn ;
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JTextArea nombreInstitucion = new JTextArea();
  /**
   * Null means add a new entry; otherwise it is the index of the list entry being edited, used
   * both to load and to save.
   */
  private Integer lineaEditar;
  /**
   * The caller's own list: guardar adds to it or changes its beans directly, so the caller sees
   * the result once the dialog is gone.
   */
  private ArrayList<beanTaldeVoEducacion> columnsTaldeVoEducacion;
  
  public taldeVoEducacionNuevo(Connection conn, String idPadre, ArrayList<beanTaldeVoEducacion> columnsTaldeVoEducacion, Integer lineaEditar) {
        // The dialog is modal on a new hidden frame, so a caller's setVisible(true) blocks until
        // guardar disposes it.
        super(new JFrame(),"",true);
        try {
            this.conn = conn;
            this.idPadre = idPadre;
            this.lineaEditar = lineaEditar;
            this.columnsTaldeVoEducacion = columnsTaldeVoEducacion;
            jbInit();
            // The combo is filled after jbInit and before LoadTable, so the edited row's level has
            // an entry to match; index 0 is the placeholder the save check rejects.
            loadIdNivelEducativo(conn, idNivelEducativo, "-- Elija --");
            if (lineaEditar != null) {
              this.LoadTable();
            }
            setIconImage(GeneralTools.logoWiploy);
            Gt.centerFrame(this);


       } catch (Exception e) {
            e.printStackTrace();
        }

    }
  
  private void jbInit() throws Exception {
    this.getContentPane().setLayout(null);
    // The setBounds call below replaces this size, so the dialog opens at 543 by 251.
    this.setSize(new Dimension(543, 291));
    this.setTitle("Nuevo Registro");
    this.setBounds(new Rectangle(10, 10, 543, 251));
    jPanel1.setBounds(new Rectangle(5, 5, 530, 130));
    jPanel1.setLayout(xYLayout1);
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jButton1.setText("Guardar");
    jButton1.setBounds(new Rectangle(5, 145, 65, 70));
    jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jButton1.setMargin(new Insets(2, 2, 2, 2));
    jButton1.setIcon(guardar);
    jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
    
    jLabel1.setBounds(new Rectangle(75, 145, 460, 70));
    jLabel1.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    
    lblnombreInstitucion.setText("Institucion Educat.:");
    lblnombreInstitucion.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jScrollPane1.getViewport().add(nombreInstitucion, null);
    
    jPanel1.add(jScrollPane1,    new XYConstraints(118, 13, 395, 45));
    jPanel1.add(lblnombreInstitucion,     new XYConstraints(3, 13, 140, 15));
    
    jPanel1.add(idNivelEducativo,    new XYConstraints(118, 63, 125, 20));
    lblidNivelEducativo.setText("Nivel Educativo:");
    lblidNivelEducativo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    idNivelEducativo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    idNivelEducativo.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jPanel1.add(lblidNivelEducativo,     new XYConstraints(8, 68, 110, 15));
    
    jPanel1.add(finalizado,    new XYConstraints(118, 88, 125, 20));
    jPanel1.add(lblfinalizado,     new XYConstraints(8, 93, 80, 15));
    lblfinalizado.setText("Finalizado:");
    lblfinalizado.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    finalizado.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    // "No" comes first, so a new dialog starts unfinished, which fits the year field being
    // disabled further down.
    finalizado.addItem("No");
    finalizado.addItem("Si");
    finalizado.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    finalizado.addActionListener(new java.awt.event.ActionListener()   {

                                                  public void actionPerformed(ActionEvent e) {
                                                    finalizado_actionPerformed(e);
                                                  }
                                                });
    
    jPanel1.add(anoFinalizacion,   new XYConstraints(328, 88, 80, 20));
    jPanel1.add(lblanoFinalizacion,   new XYConstraints(248, 93, 80, 15));
    lblanoFinalizacion.setText("A\u00f1o Finaliz.:");
    lblanoFinalizacion.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    anoFinalizacion.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    // Starts disabled to match the initial "No"; finalizado_actionPerformed enables it only for
    // "Si".
    anoFinalizacion.setEnabled(false);
    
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
    
    // Throws if lineaEditar is outside the list, and it does so before the try below, so the
    // constructor's catch gets it.
    beanTaldeVoEducacion bean = this.columnsTaldeVoEducacion.get(this.lineaEditar);
    
    try {
        nombreInstitucion.setText(bean.getNombreInstitucion());
        // setSelectedItem picks the combo entry that equals this probe, built from the stored
        // numeric level; if none compares equal the selection stays on the placeholder.
        idNivelEducativo.setSelectedItem(new beansGenericoString(Integer.toString(bean.getIdNivelEducativo()), ""));
        // This can fire the finalizado listener, which clears the year on "No", so the year is
        // written on the next line, after this call.
        finalizado.setSelectedItem(bean.getFinalizado());
        anoFinalizacion.setText(Integer.toString((bean.getAnoFinalizacion())));
        
    } catch (Exception e) {
        Ap.GetMessage(e.toString(), 1, "");
    }
    
  }
  
  private void jButton1_actionPerformed(ActionEvent e) {
    
    // Trimming rejects text made only of spaces or line breaks.
    if(nombreInstitucion.getText().trim().length()==0){
        Ap.GetMessage("El valor para Institucion Educat. no puede ser vacio.", 1, "");
        return;
    }
    
    // Index 0 is the placeholder added in loadIdNivelEducativo, whose id is empty and could not be
    // parsed as a level.
    if((idNivelEducativo.getSelectedIndex()==0)){
        Ap.GetMessage("Debe seleccionar el valor de Nivel Educativo.", 1, "");
        // Opens the list so the user can pick a level straight away.
        idNivelEducativo.showPopup();
        return;
    }
    
    this.guardar();
    
  }
  
  public void guardar() {
    
    try {
        
        // Add mode: a fresh bean is filled from the form and appended to the end of the caller's
        // list.
        if (this.lineaEditar == null) {
          beanTaldeVoEducacion bean = new beanTaldeVoEducacion();
            // New rows get 0 and an empty string for these ids; this class never sets any other
            // values.
            bean.setIdEmpleadoEducacion(0);
            bean.setIdEmpleado("");
            bean.setNombreInstitucion(nombreInstitucion.getText());
            bean.setIdNivelEducativo(Integer.parseInt(((beansGenericoString)idNivelEducativo.getSelectedItem()).getId()));
            bean.setNombreNivelEducativo(((beansGenericoString)idNivelEducativo.getSelectedItem()).getNombre());
            bean.setFinalizado(finalizado.getSelectedItem().toString());
            // An empty year becomes 0, e.g. when "No" cleared the field; text of only spaces is
            // not empty here, so parseInt throws and the catch shows the message with nothing
            // added.
            if(anoFinalizacion.getText().length()<=0){
                bean.setAnoFinalizacion(0);
            }else{
          bean.setAnoFinalizacion(Integer.parseInt(anoFinalizacion.getText()));
            }
            
            this.columnsTaldeVoEducacion.add(bean);
        } else {
            // The year is parsed before any setter runs, so a bad year such as "20x1" throws while
            // the bean is still unchanged.
            int ano = anoFinalizacion.getText().length()<=0 ? 0 : Integer.parseInt(anoFinalizacion.getText());
            this.columnsTaldeVoEducacion.get(this.lineaEditar).setNombreInstitucion(nombreInstitucion.getText());
            this.columnsTaldeVoEducacion.get(this.lineaEditar).setIdNivelEducativo(Integer.parseInt(((beansGenericoString)idNivelEducativo.getSelectedItem()).getId()));
            this.columnsTaldeVoEducacion.get(this.lineaEditar).setNombreNivelEducativo(((beansGenericoString)idNivelEducativo.getSelectedItem()).getNombre());
            this.columnsTaldeVoEducacion.get(this.lineaEditar).setFinalizado(finalizado.getSelectedItem().toString());
            this.columnsTaldeVoEducacion.get(this.lineaEditar).setAnoFinalizacion(ano);

        }
        
        // Reached only when no exception occurred; on an error the dialog stays open with its
        // input so the user can correct it.
        this.dispose();

    } catch (Exception e) {
        Ap.GetMessage(e.toString(), 1, "");
    }
  }
  /**
   * Fills the given combo with a placeholder entry whose id is empty, then one entry for each row
   * the query returns. On an SQLException the error is printed and the combo keeps whatever was
   * added so far, at least the placeholder. The connection is left open for the caller.
   */
  public void loadIdNivelEducativo(Connection conn, JComboBox combo, String etiquetaPredeterminada) {
    Statement stmt = null;
    ResultSet rs = null;
    try {
        combo.addItem(new beansGenericoString("", etiquetaPredeterminada));
        String sql;
        stmt  = conn.createStatement();
            // Only levels marked 'A' are listed, so an edited row whose level is not active finds
            // no entry in LoadTable.
            sql = "SELECT ID_NIVEL_EDUCATIVO as id, NOMBRE_NIVEL_EDUCATIVO" +
                  " as nombre from per_niveles_educativos" +
                  " WHERE ACTIVO='A' ";
        
        rs = stmt.executeQuery(sql);
        while (rs.next()) {
            
            combo.addItem(new beansGenericoString(rs.getString("id"), rs.getString("nombre")));
        }
    } catch ( SQLException e ){
        System.out.println(e);
    } finally {
        // Each close has its own try, so a failure closing the result set still lets the statement
        // close.
        try { if (rs != null) rs.close(); } catch (SQLException e) { System.out.println(e); }
        try { if (stmt != null) stmt.close(); } catch (SQLException e) { System.out.println(e); }
    }
  }
  
  private void finalizado_actionPerformed(ActionEvent e) {
    // "Si" enables the year; any other choice disables and empties it, so guardar then stores 0
    // for the year.
    if(finalizado.getSelectedItem().equals("Si")){
        anoFinalizacion.setEnabled(true);
    } else {
        anoFinalizacion.setEnabled(false);
        anoFinalizacion.setText("");
    }
  }
  
  
}
