/*
 * A modal dialog that adds a family-member entry to a list of beanTaldeVoFamiliares supplied by
 * the caller, or edits one entry in that list. The constructor builds the layout in jbInit and
 * fills the combos: kinship comes from per_parentescos through loadIdParentesco, while sex,
 * dependent and deceased use fixed items. When an index is given, LoadTable then copies that entry
 * into the fields. The save button validates name, kinship and sex before guardar either appends a
 * new bean or updates the indexed one in place, then closes the dialog. Nothing is written to the
 * database here: the caller's list is the shared state, and the caller reads the result from it
 * after the dialog closes.
 */
package TaldeVo;

import EllaVex.beanTaldeVoFamiliares;
import EllaVex.beansGenericoString;

import Ficheros.CatalogoEmpleadosAdmon;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

public class taldeVoFamiliaresNuevo extends JDialog {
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
  private CatalogoEmpleadosAdmon parent;
  private String idPadre = "";
  private JLabel lblnombre = new JLabel();
  private JComboBox idParentesco = new JComboBox();
  private JLabel lblidParentesco = new JLabel();
  private JPanelDatePicker fechaNacimiento = new JPanelDatePicker("yyyy/MM/dd");
  private JLabel lblfechaNacimiento = new JLabel();
  private JComboBox sexo = new JComboBox();
  private JLabel lblsexo = new JLabel();
  private JComboBox dependiente = new JComboBox();
  private JLabel lbldependiente = new JLabel();
  private JComboBox fallecido = new JComboBox();
  private JLabel lblfallecido = new JLabel();
  private Connection conn;
  private JScrollPane jScrollPane1 = new JScrollPane();
  private JTextArea nombre = new JTextArea();
  /**
   * Null means a new entry; otherwise this is the position in columnsTaldeVoFamiliares of the
   * entry to edit.
   */
  private Integer lineaEditar;
  /**
   * The caller's own list, not a copy: guardar adds to it or changes its elements, and that is how
   * the result reaches the caller.
   */
  private ArrayList<beanTaldeVoFamiliares> columnsTaldeVoFamiliares;

  public taldeVoFamiliaresNuevo(Connection conn, String idPadre,
      ArrayList<beanTaldeVoFamiliares> columnsPerEmpleadoAdmonFamiliares,
      Integer lineaEditar) {
    // The dialog is modal and owned by a fresh JFrame, so a caller's setVisible(true) blocks until
    // guardar calls dispose.
    super(new JFrame(), "", true);
    // Any exception during setup, including a bad lineaEditar index in LoadTable, is only printed,
    // so the dialog can still appear partly filled.
    try {
      this.conn = conn;
      this.idPadre = idPadre;
      this.lineaEditar = lineaEditar;
      this.columnsTaldeVoFamiliares = columnsPerEmpleadoAdmonFamiliares;
      jbInit();
        // These items are plain strings, so LoadTable can select them directly with the stored
        // "No"/"Si" values from the bean.
        dependiente.addItem("No"); dependiente.addItem("Si");
        fallecido.addItem("No"); fallecido.addItem("Si");
        // loadIdParentesco puts a placeholder at index 0, and the save validation rejects that
        // index.
        this.loadIdParentesco(conn, idParentesco, "-- Elija --");
        // The order matters: the blank placeholder is at index 0, "M" at 1 and "F" at 2, and
        // LoadTable selects by these positions.
        sexo.addItem(new beansGenericoString("","-Elija-"));
        sexo.addItem(new beansGenericoString("M","Masculino"));
        sexo.addItem(new beansGenericoString("F","Femenino"));
      Gt.centerFrame(this);
      this.setIconImage(Gt.logoWiploy);                          
      // This must run after all combos are filled, because selecting an item needs the items to be
      // present already.
      if (lineaEditar!=null)
        this.LoadTable();

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    // With a null layout, every component is placed by the absolute bounds set below; the inner
    // panel uses XYLayout coordinates instead.
    this.getContentPane().setLayout(null);
    this.setSize(new Dimension(543, 251));
    this.setTitle("Nuevo Registro");
    jPanel1.setBounds(new Rectangle(5, 5, 525, 130));
    jPanel1.setLayout(xYLayout1);
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jButton1.setText("Guardar");
    jButton1.setBounds(new Rectangle(5, 140, 65, 70));
    jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton1.setMargin(new Insets(2, 2, 2, 2));
    jButton1.setIcon(guardar);
    jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
    jLabel1.setBounds(new Rectangle(75, 140, 455, 70));
    jLabel1.setBorder(BorderFactory.createLineBorder(Color.black,1));
    lblnombre.setText("Nombre:");
    lblnombre.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jScrollPane1.getViewport().add(nombre, null);
    jPanel1.add(jScrollPane1,  new XYConstraints(128, 8, 380, 40));
    jPanel1.add(lblnombre,  new XYConstraints(3, 13, 80, 15));
    jPanel1.add(idParentesco,  new XYConstraints(128, 53, 135, 20));
    jPanel1.add(lblidParentesco,  new XYConstraints(3, 58, 80, 15));
    jPanel1.add(fechaNacimiento, new XYConstraints(343, 53, 125, 20));
    jPanel1.add(lblfechaNacimiento,      new XYConstraints(268, 58, 80, 15));
    jPanel1.add(sexo,             new XYConstraints(128, 78, 135, 20));
    jPanel1.add(lblsexo,          new XYConstraints(3, 83, 80, 15));
    jPanel1.add(dependiente,             new XYConstraints(128, 103, 50, 20));
    jPanel1.add(lbldependiente,          new XYConstraints(3, 108, 80, 15));
    jPanel1.add(fallecido,             new XYConstraints(343, 103, 50, 20));
    jPanel1.add(lblfallecido,          new XYConstraints(273, 108, 65, 15));
    lblidParentesco.setText("Parentesco:");
    lblidParentesco.setFont(new Font("Tahoma", Font.PLAIN, 13));
    idParentesco.setFont(new Font("Tahoma", Font.PLAIN, 13));
    idParentesco.setFont(new Font("Tahoma", Font.PLAIN, 13));
    lblfechaNacimiento.setText("Fecha Nac.:");
    lblfechaNacimiento.setFont(new Font("Tahoma", Font.PLAIN, 13));
    fechaNacimiento.setFont(new Font("Tahoma", Font.PLAIN, 13));
    fechaNacimiento.setLabelPreferedSize(new Dimension(0,0));
    fechaNacimiento.setToolTipText("Formato (yyyy/mm/dd)");
    fechaNacimiento.setFont(new Font("Verdana", Font.PLAIN, 11));
    fechaNacimiento.setTextFieldEditable(false);
    lblsexo.setText("Sexo:");
    lblsexo.setFont(new Font("Tahoma", Font.PLAIN, 13));
    sexo.setFont(new Font("Tahoma", Font.PLAIN, 13));
    sexo.setFont(new Font("Tahoma", Font.PLAIN, 13));
    lbldependiente.setText("Dependiente:");
    lbldependiente.setFont(new Font("Tahoma", Font.PLAIN, 13));
    dependiente.setFont(new Font("Tahoma", Font.PLAIN, 13));
    dependiente.setFont(new Font("Tahoma", Font.PLAIN, 13));
    lblfallecido.setText("Fallecido:");
    lblfallecido.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    fallecido.setFont(new Font("Tahoma", Font.PLAIN, 13));
    fallecido.setFont(new Font("Tahoma", Font.PLAIN, 13));
    this.getContentPane().add(jLabel1, null);
    this.getContentPane().add(jButton1, null);
    this.getContentPane().add(jPanel1, null);
    jButton1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton1_actionPerformed(e);
      }
    });
  }

  public void LoadTable(){
    // get throws IndexOutOfBoundsException if lineaEditar is outside the list; the constructor's
    // catch only prints it.
    beanTaldeVoFamiliares bean = columnsTaldeVoFamiliares.get(lineaEditar);
    nombre.setText(bean.getNombre());
    // A probe item is passed with the bean's id as text (for example 3 becomes "3") and an empty
    // name. Whether it selects the loaded entry depends on how beansGenericoString defines equals.
    idParentesco.setSelectedItem(new beansGenericoString(Integer.toString(bean.getIdParentesco()), ""));
    fechaNacimiento.setText(bean.getFechaNacimiento());
    // Only "M" maps to index 1; every other value, including "F", selects index 2. A null sex
    // throws NullPointerException.
    sexo.setSelectedIndex(bean.getSexo().equals("M")?1:2);
    dependiente.setSelectedItem(bean.getDependiente());
    fallecido.setSelectedItem(bean.getFallecido());
  }

  private void jButton1_actionPerformed(ActionEvent e) {
    // The checks run in order, and the first one that fails shows its message and returns, so the
    // user sees one problem at a time. The name is trimmed only for this test; guardar stores the
    // untrimmed text.
    if (nombre.getText().trim().length()==0){
             Ap.GetMessage("El valor para el nombre no puede ser vacio.",
                           1, "");
             return;
       }else if(idParentesco.getSelectedIndex()==0){
         Ap.GetMessage("Debe de seleccionar el parentesco.",
             1, "");
       return;
     }else if(sexo.getSelectedIndex()==0){
       Ap.GetMessage("Debe de seleccionar el sexo.",
           1, "");
     return;
   }
     // Reached only when the name is non-blank and neither kinship nor sex is left on its
     // placeholder at index 0.
     this.guardar(); 
  }
  
public void guardar(){
    try{
      // This branch creates a new bean; the else branch updates the existing entry at lineaEditar.
      if (lineaEditar==null){
        beanTaldeVoFamiliares bean = new beanTaldeVoFamiliares();
        // A new entry gets family id 0 and takes its employee id from the idPadre passed to the
        // constructor.
        bean.setIdEmpleadoFamiliar(0);
        bean.setIdEmpleado(idPadre);
        bean.setNombre(nombre.getText());
        // parseInt would throw NumberFormatException on the placeholder's "" id, but validation
        // has already ruled out index 0. Any such failure would reach the catch below and be shown
        // as a message.
        bean.setIdParentesco(Integer.parseInt(((beansGenericoString) idParentesco.getSelectedItem()).getId()));
        bean.setNombreParentesco(((beansGenericoString) idParentesco.getSelectedItem()).getNombre());
        // The picker's text is stored as-is, in the "yyyy/MM/dd" pattern given to it; it may be
        // empty if no date was chosen.
        bean.setFechaNacimiento(fechaNacimiento.getText());
        bean.setSexo(((beansGenericoString) sexo.getSelectedItem()).getId());
        bean.setNombreSexo(((beansGenericoString) sexo.getSelectedItem()).getNombre());
        // Stores the literal combo text "No" or "Si", which is what LoadTable later selects on.
        bean.setDependiente(dependiente.getSelectedItem().toString());
        bean.setFallecido(fallecido.getSelectedItem().toString());
        columnsTaldeVoFamiliares.add(bean);
      }else{
        // Edits change the existing bean object in place, so any other reference to it sees the
        // change; the family and employee ids are left untouched.
        columnsTaldeVoFamiliares.get(lineaEditar).setNombre(nombre.getText());
        columnsTaldeVoFamiliares.get(lineaEditar).setIdParentesco(Integer.parseInt(((beansGenericoString) idParentesco.getSelectedItem()).getId()));
        columnsTaldeVoFamiliares.get(lineaEditar).setNombreParentesco(((beansGenericoString) idParentesco.getSelectedItem()).getNombre());
        columnsTaldeVoFamiliares.get(lineaEditar).setFechaNacimiento(fechaNacimiento.getText());
        columnsTaldeVoFamiliares.get(lineaEditar).setSexo(((beansGenericoString) sexo.getSelectedItem()).getId());
        columnsTaldeVoFamiliares.get(lineaEditar).setNombreSexo(((beansGenericoString) sexo.getSelectedItem()).getNombre());
        columnsTaldeVoFamiliares.get(lineaEditar).setDependiente(dependiente.getSelectedItem().toString());
        columnsTaldeVoFamiliares.get(lineaEditar).setFallecido(fallecido.getSelectedItem().toString());
      }
      // Dispose runs only after a successful save; on an exception the dialog stays open with the
      // error shown.
      this.dispose();
      }catch(Exception e){
      Ap.GetMessage(e.toString(), 1, "");
      }
    }

  /**
   * Adds the placeholder first, then one item per row of per_empleados_admon, using ID_EMPLEADO as
   * both the id and the displayed text.
   */
  public void loadIdEmpleado(Connection conn, JComboBox combo,
                              String etiquetaPredeterminada) {
       try {
         combo.addItem(new beansGenericoString("",etiquetaPredeterminada));
         Statement stmt = conn.createStatement();
         ResultSet rs = stmt.executeQuery("SELECT ID_EMPLEADO as id, "+
                "ID_EMPLEADO as nombre from per_empleados_admon");
         while (rs.next()) {
           combo.addItem(new beansGenericoString(rs.getString("id"),
                                                 rs.getString("nombre")));
         }
         rs.close();
         stmt.close();
       }
       catch (SQLException e) {
         // On an SQLException the error is only printed, and the combo keeps whatever items were
         // added before the failure.
         System.out.println(e);
       }
     }
  
  public void loadIdParentesco(Connection conn, JComboBox combo,
                                String etiquetaPredeterminada) {
         try {
           // The placeholder with an empty id goes first, so real kinship rows start at index 1;
           // the validation relies on this when it rejects index 0.
           combo.addItem(new beansGenericoString("",etiquetaPredeterminada));
           Statement stmt = conn.createStatement();
           // Only rows with ACTIVO='A' are loaded, so editing an entry whose kinship is no longer
           // active cannot select a matching item.
           ResultSet rs = stmt.executeQuery("SELECT ID_PARENTESCO as id," +
                   " NOMBRE_PARENTESCO as nombre from per_parentescos WHERE "+
                   "ACTIVO='A'");
           while (rs.next()) {
             combo.addItem(new beansGenericoString(rs.getString("id"),
                                                   rs.getString("nombre")));
           }
           rs.close();
           stmt.close();
         }
         catch (SQLException e) {
           System.out.println(e);
         }
       }
}
