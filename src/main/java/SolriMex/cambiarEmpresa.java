/*
 * Lets a logged-in user pick a company from a combo box and switch the application to it. The
 * constructor fills the combo with the companies for the given connection and user, with a "-
 * Elija -" first entry. Pressing the button rejects index 0 and opens the chosen company's
 * connection in place of the current one. It then closes windows, stores the company id and name
 * through GeneralTools' static setters, and opens a new FrameSolriMex on the new connection. The
 * inicio flag decides which windows close: only this one when true, every application frame when
 * false.
 */
package SolriMex;

import EllaVex.beansEmpresas;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class cambiarEmpresa extends JFrame{
    private JButton btnIngresar = new JButton();
    private GeneralTools Gt = new GeneralTools();
    private Connection conn;
    private String Usuario;
    private JLabel jLabel1 = new JLabel();
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JComboBox cmbEmpresa = new JComboBox();
    private ImageIcon[] imagenes; 
    private boolean inicio = false;
    private ApplicationMessages Ap = new ApplicationMessages();
    
    /**
     * Fields are assigned before jbInit and the combo load because the load uses the connection
     * and user; any exception is only printed.
     */
    public cambiarEmpresa(Connection conn,String Usuario,ImageIcon[] imagenes,boolean inicio){
        try{
            this.conn = conn;
            this.imagenes=imagenes;
            this.Usuario=Usuario;
            this.inicio = inicio;
            jbInit();
            setResizable(false);
            Gt.centerFrame(this);
            Gt.loadEmpresasParaConexion(conn, Usuario,cmbEmpresa,"- Elija -");
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception {
        getContentPane().setLayout(null);
        this.setSize(new Dimension(400, 114));
        this.setTitle("Seleccionar Empresa");
        btnIngresar.setText("Ingresar");
        btnIngresar.setBounds(new Rectangle(5, 50, 385, 25));
        btnIngresar.setFont(new Font("Tahoma", Font.PLAIN, 13));
        btnIngresar.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnIngresar_actionPerformed(e);
                }
            });
        jLabel1.setText("Empresa:");
        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jPanel1.setBounds(new Rectangle(5, 5, 385, 40));
        jPanel1.setLayout(xYLayout1);
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        cmbEmpresa.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jPanel1.add(cmbEmpresa, new XYConstraints(68, 8, 305, 20));
        jPanel1.add(jLabel1, new XYConstraints(3, 13, 70, 15));
        getContentPane().add(jPanel1, null);
        getContentPane().add(btnIngresar, null);
        setIconImage(Tools.GeneralTools.logoWiploy);
    }

    private void btnIngresar_actionPerformed(ActionEvent e) {
        // Index 0 is the "- Elija -" entry added at load time, so a real company starts at index
        // 1.
        if(cmbEmpresa.getSelectedIndex()==0){
            FrameSolriMex.Ap.GetMessage("Debe Seleccionar una Empresa!!!", JOptionPane.QUESTION_MESSAGE, "Mensaje de Sistema");
            cmbEmpresa.showPopup();
            return;
        }
        System.out.println(((beansEmpresas)cmbEmpresa.getSelectedItem()).getConexion());
        try {        
            // The selected company's connection is opened before the current one is closed. A null
            // result shows a message and returns with the current connection and windows untouched.
            Connection nueva = LogIn.getcon(((beansEmpresas)cmbEmpresa.getSelectedItem()).getConexion());
            if(nueva==null){
                Ap.GetMessage("Error de Conexion...",JOptionPane.INFORMATION_MESSAGE,""); return;
            }
            Connection anterior = this.conn;
            this.conn = nueva;
            if(anterior!=null) anterior.close();
        } catch (Exception e1) {
            Ap.GetMessage(e1.toString(), JOptionPane.INFORMATION_MESSAGE, "");
            return;
        }
        // The array includes this window itself, so in the non-inicio branch this window is
        // disposed along with every other frame.
        Frame [] frames = JFrame.getFrames(); 
        if(!inicio){                          
            for (int i = 0; i < frames.length; i++){
                 System.out.println(frames[i].getName());                 
                 frames[i].dispose();
            }
        }else{
            this.dispose();               
        }
        // Company id and name are stored before the main frame is constructed, so both values are
        // already set while it is built.
        Tools.GeneralTools.setIdEmpresa(((beansEmpresas)cmbEmpresa.getSelectedItem()).getId());
        Tools.GeneralTools.setNombreEmpresa(((beansEmpresas)cmbEmpresa.getSelectedItem()).getNombre());
        // The new main frame gets the switched connection, an empty Vector, the same user and the
        // icon array that was passed into this window.
        FrameSolriMex a = new FrameSolriMex(this.conn,new Vector(),Usuario,imagenes);
        a.setVisible(true);
        dispose();
    }
    /**
     * Callers get direct access to the combo and the button.
     */
    public JComboBox getComboEmpresas (){
        return cmbEmpresa; 
    }
    public JButton getBotonIngresar(){
        return btnIngresar;
    }
}
