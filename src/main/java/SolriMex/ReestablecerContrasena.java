/*
 * Collects a user code in a small fixed-size window and, on a button press, runs a background
 * thread that opens a local database connection, looks up that user's mail data and hands it to
 * the mail sender for a password reset. The button is disabled before the thread starts and
 * re-enabled when the thread ends, on success or failure, so another request cannot be started
 * from this window while one is running. A failure in any step is shown as a message dialog.
 */
package SolriMex;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.envioCorreos;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class ReestablecerContrasena extends JFrame{
    private JLabel jLabel1 = new JLabel();
    private JTextField idUsuario = new JTextField();
    private JPanel jPanel1 = new JPanel();
    private XYLayout xYLayout1 = new XYLayout();
    private JButton jButton1 = new JButton();
    private JLabel jLabel2 = new JLabel();
    private ApplicationMessages Ap = new ApplicationMessages();
    private GeneralTools Gt = new GeneralTools();
    
    /**
     * Any exception from building the layout is only printed, and the frame stays partly built.
     */
    public ReestablecerContrasena() {
        try{
            jbInit();
            setResizable(false);
            Gt.centerFrame(this);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception {
        // With a null layout, the label, button and panel are placed by the absolute bounds set
        // below; the user field and its label sit inside the panel under XYLayout constraints.
        getContentPane().setLayout(null);
        this.setSize(new Dimension(296, 140));
        jLabel1.setText("Usuario:");
        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        idUsuario.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jPanel1.setBounds(new Rectangle(5, 5, 275, 40));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jButton1.setText("Reestablecer Contraseña");
        jButton1.setBounds(new Rectangle(5, 50, 275, 30));
        jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jButton1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    jButton1_actionPerformed(e);
                }
            });
        // Left without text here; the thread below passes it to the mail sender.
        jLabel2.setBounds(new Rectangle(5, 85, 280, 15));
        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 13));
        jPanel1.add(idUsuario, new XYConstraints(68, 8, 185, 20));
        jPanel1.add(jLabel1, new XYConstraints(8, 13, 100, 15));
        getContentPane().add(jLabel2, null);
        getContentPane().add(jButton1, null);
        getContentPane().add(jPanel1, null);
    }
    private void jButton1_actionPerformed(ActionEvent e) {
        // Only an empty field is rejected; a field of blanks passes this check.
        if(idUsuario.getText().length() == 0){
                Ap.GetMessage("Debe de digitar su codigo de usuario.",JOptionPane.INFORMATION_MESSAGE,""); return;}
        // Disabling before the thread starts keeps a second click from launching another thread.
        jButton1.setEnabled(false);
        enviarCorreo env = new enviarCorreo();
        env.start();
    }
    public class enviarCorreo extends Thread{
        enviarCorreo(){
        }
        public void run(){
            // Declared outside the try so the catch can close it when a later step fails.
            Connection conn=null;
            try {
                jButton1.setEnabled(false);
                conn=LogIn.getcon(LogIn.getConexionLocal());
                // A null connection is turned into an exception so it takes the same recovery path
                // as every other failure.
                if(conn==null){
                    throw new Exception("Error de conexion a la base de datos");
                }
                // The lookup result is read by position: index 0 goes to the sender unchanged and
                // index 1 is cut to its first 10 characters. A shorter index 1 value or a shorter
                // array throws and lands in the catch.
                String datos[] = Gt.obtenerCorreoUsuario(conn,idUsuario.getText());
                envioCorreos mail = new envioCorreos(conn);
                mail.enviarEmailReestablecerContrasena(conn,idUsuario.getText(),datos[0],datos[1].substring(0, 10),jLabel2);
                conn.close();
                jButton1.setEnabled(true);
            } catch (Exception e1) {
                // Closing failures are ignored, so the button is still re-enabled and the original
                // error is the one shown.
                try {
                    if(conn!=null){
                        conn.close();
                    }
                } catch (Exception e2) {
                }
                jButton1.setEnabled(true);
                Ap.GetMessage(e1.toString(), JOptionPane.INFORMATION_MESSAGE, "");
            }
        }
    }
}
