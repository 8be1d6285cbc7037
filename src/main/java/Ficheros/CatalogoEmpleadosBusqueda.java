/*
 * A modal search-filter dialog that borrows the caller's code, surname, department, position,
 * branch and status inputs and shows them in its own window. The constructor swaps in the caller's
 * components, then jbInit places them on two etched panels and adds listeners. The branch combo is
 * then filled through GeneralTools. The dialog never reads or queries the values: the Buscar
 * button or Enter in any input just disposes it, so the caller's components keep whatever was
 * entered. dispose removes the stored listeners so the shared components carry no handlers from a
 * closed dialog.
 */
package Ficheros;

import Tools.GeneralTools;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.Connection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class CatalogoEmpleadosBusqueda extends JDialog {
    private JPanel jPanel1 = new JPanel();
    private JPanel jPanel2 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private XYLayout xYLayout2 = new XYLayout();
    private JLabel jLabel1 = new JLabel();
    private JLabel jLabel2 = new JLabel();
    /**
     * These default instances exist only until the constructor replaces them with the caller's
     * components, so the layout and listeners below act on the caller's objects.
     */
    private JTextField Codigo =new JTextField();
    private JTextField Apellidos =new JTextField();
    private JButton jButton1 = new JButton();
    private GeneralTools Gt = new GeneralTools();
    private JComboBox nombreDepartamento =new JComboBox();
    private JComboBox nombreCargo =new JComboBox();
    private JComboBox nombreSucursal =new JComboBox();
    private JLabel jLabel3 = new JLabel();
    private JLabel jLabel4 = new JLabel();
    private JLabel jLabel5 = new JLabel();
    private JComboBox estado =new JComboBox();
    private JLabel jLabel6 = new JLabel();
    private Connection conn;
    /**
     * Each listener is kept in a field so dispose can remove that exact instance from the shared
     * component; an anonymous listener with no reference could not be taken off again.
     */
    private KeyAdapter codigoKeys;
    private KeyAdapter apellidosKeys;
    private KeyAdapter departamentoKeys;
    private KeyAdapter cargoKeys;
    private KeyAdapter sucursalKeys;
    private KeyAdapter estadoKeys;
    

    /**
     * The fields must be assigned before jbInit, because jbInit adds listeners to them and lays
     * them out; in the other order the discarded defaults would be configured instead. Any
     * exception is printed and the dialog stays as far as it got.
     */
    public CatalogoEmpleadosBusqueda(Connection conn,Frame parent, String title, boolean modal, JTextField Codigo,
                                     JTextField Apellidos,JComboBox nombreDepartamento,JComboBox nombreCargo,
                                     JComboBox nombreSucursal,JComboBox estado) {
        super(parent, title, modal);
        try {
            this.conn=conn;
            this.Codigo=Codigo;
            this.Apellidos=Apellidos;
            this.nombreCargo=nombreCargo;
            this.nombreDepartamento=nombreDepartamento;
            this.nombreSucursal=nombreSucursal;
            this.estado=estado;
            jbInit();
            setResizable(false);
            // Fills the caller's branch combo through GeneralTools with the label "- Todas -"; it
            // runs on each construction of the dialog, against the same combo instance.
            Gt.loadSucursalesPorEmpresa(conn, nombreSucursal, "- Todas -") ;
            Gt.centerFrame(this);
            this.setIconImage(GeneralTools.logoWiploy);
            setResizable(false);
          } catch (Exception e) { e.printStackTrace(); } 
    }

    /**
     * Uses fixed pixel positions: a null layout on the content pane and XYLayout in the panels.
     * The 349x257 size fits panel one at y 5 to 165 and panel two at y 170 to 215, plus the window
     * frame.
     */
    private void jbInit() throws Exception {
        this.getContentPane().setLayout( null );
        this.setSize(new Dimension(349, 257));
        this.setTitle(GeneralTools.getNombreEmpresa()+" -  Busqueda");
        jPanel1.setBounds(new Rectangle(5, 5, 330, 160));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel2.setBounds(new Rectangle(5, 170, 330, 45));
        jPanel2.setLayout(xYLayout2);
        jPanel2.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jLabel1.setText("Codigo:");
        jLabel1.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jLabel2.setText("Apellidos:");
        jLabel2.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        Codigo.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        // Listeners go onto the caller's components and are removed again in dispose().
        Codigo.addKeyListener(codigoKeys = new java.awt.event.KeyAdapter() {
          public void keyReleased(KeyEvent e) {
            Codigo_keyReleased(e);
          }
        });
        Apellidos.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        Apellidos.addKeyListener(apellidosKeys = new java.awt.event.KeyAdapter() {
          public void keyReleased(KeyEvent e) {
            Apellidos_keyReleased(e);
          }
        });
        jButton1.setText("Buscar");
        jButton1.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jButton1.addActionListener(new java.awt.event.ActionListener() {
          public void actionPerformed(ActionEvent e) {
            jButton1_actionPerformed(e);
          }
        });
        nombreDepartamento.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        nombreDepartamento.addKeyListener(departamentoKeys = new java.awt.event.KeyAdapter() {
          public void keyReleased(KeyEvent e) {
            nombreDepartamento_keyReleased(e);
          }
        });
        nombreCargo.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        nombreCargo.addKeyListener(cargoKeys = new java.awt.event.KeyAdapter() {
          public void keyReleased(KeyEvent e) {
            nombreCargo_keyReleased(e);
          }
        });
        nombreSucursal.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        nombreSucursal.addKeyListener(sucursalKeys = new java.awt.event.KeyAdapter() {
          public void keyReleased(KeyEvent e) {
            nombreSucursal_keyReleased(e);
          }
        });
        jLabel3.setText("Departamento:");
        jLabel3.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jLabel4.setText("Cargo:");
        jLabel4.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        jLabel5.setText("Sucursal:");
        jLabel5.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        estado.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        // The status combo is wired to the branch handler; since every Enter handler only
        // disposes, Enter here closes the dialog like the others.
        estado.addKeyListener(estadoKeys = new java.awt.event.KeyAdapter() {
          public void keyReleased(KeyEvent e) {
            nombreSucursal_keyReleased(e);
          }
        });
        jLabel6.setText("Estado:");
        jLabel6.setFont(new java.awt.Font("Tahoma", Font.PLAIN, 13));
        // Adding the caller's components here moves them, because Swing removes a component from
        // its previous container when it is added to another one.
        jPanel1.add(jLabel6, new XYConstraints(8, 133, 65, 15));
        jPanel1.add(estado, new XYConstraints(98, 128, 150, 20));
        jPanel1.add(jLabel5, new XYConstraints(8, 108, 65, 15));
        jPanel1.add(jLabel4, new XYConstraints(8, 83, 65, 15));
        jPanel1.add(jLabel3, new XYConstraints(8, 58, 85, 15));
        jPanel1.add(nombreSucursal, new XYConstraints(98, 103, 215, 20));
        jPanel1.add(nombreCargo, new XYConstraints(98, 78, 215, 20));
        jPanel1.add(nombreDepartamento, new XYConstraints(98, 53, 215, 20));
        jPanel1.add(Apellidos, new XYConstraints(98, 28, 215, 20));
        jPanel1.add(Codigo, new XYConstraints(98, 3, 85, 20));
        jPanel1.add(jLabel2, new XYConstraints(8, 33, 65, 15));
        jPanel1.add(jLabel1, new XYConstraints(8, 8, 65, 15));
        jPanel2.add(jButton1, new XYConstraints(108, 8, 105, 25));
        this.getContentPane().add(jPanel2, null);
        this.getContentPane().add(jPanel1, null);
    }

    /**
     * The button performs no search itself; closing the dialog is its whole action, and the values
     * stay in the caller's components.
     */
    private void jButton1_actionPerformed(ActionEvent e) {
        dispose();
    }

    /**
     * The components outlive the dialog, so their listeners are removed before the window is
     * released. Otherwise each new dialog on the same inputs would add another set, and Enter
     * would also call dispose on earlier dialogs. A second call is harmless because removing a
     * listener that is no longer present does nothing.
     */
    public void dispose() {
        Codigo.removeKeyListener(codigoKeys);
        Apellidos.removeKeyListener(apellidosKeys);
        nombreDepartamento.removeKeyListener(departamentoKeys);
        nombreCargo.removeKeyListener(cargoKeys);
        nombreSucursal.removeKeyListener(sucursalKeys);
        estado.removeKeyListener(estadoKeys);
        super.dispose();
    }

    /**
     * Reacts on key release and only to Enter; other keys pass through to normal editing. The
     * handlers below follow the same rule.
     */
    private void Codigo_keyReleased(KeyEvent e) {
        if(e.getKeyCode()==KeyEvent.VK_ENTER){
            dispose();    
        }
    }

    private void Apellidos_keyReleased(KeyEvent e) {
        if(e.getKeyCode()==KeyEvent.VK_ENTER){
            dispose();    
        }
    }

    private void nombreDepartamento_keyReleased(KeyEvent e) {
        if(e.getKeyCode()==KeyEvent.VK_ENTER){
            dispose();    
        }
    }

    private void nombreCargo_keyReleased(KeyEvent e) {
        if(e.getKeyCode()==KeyEvent.VK_ENTER){
            dispose();    
        }
    }

    /**
     * Shared by the branch and status combos, so Enter in either one closes the dialog.
     */
    private void nombreSucursal_keyReleased(KeyEvent e) {
        if(e.getKeyCode()==KeyEvent.VK_ENTER){
            dispose();    
        }
    }

}
