/*
 * Shows a dialog that asks for a user name and password, checks them against a list of permission
 * options, and writes the verdict into a text field the caller passes in. The constructor stores
 * that field, the option list and the connection, then shows the caller's message in the top
 * label. Aceptar turns the typed password into its stored form through
 * GeneralTools.contrasenaGuardada and asks SeguridadClase.ValidarOpcionUsuario whether the user
 * holds one of the options. Success writes "Si" and disposes; failure writes "No" and leaves the
 * dialog open for another attempt. Cerrar and the window's close box write "NO". When the dialog
 * is built modal, setVisible blocks until dispose, so the caller reads the field afterwards.
 */
package Permisos;

import Tools.ApplicationMessages;
import Tools.GeneralTools;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class ClaveSeguridad extends JDialog
{
    private JPanel jPanel1 = new JPanel();
    private JLabel jLabel1 = new JLabel();
    private XYLayout xYLayout1 = new XYLayout();
    private JLabel jLabel2 = new JLabel();
    private JPasswordField txtContrasena = new JPasswordField();
    private JTextField txtUsuario = new JTextField();
    private JButton jButton1 = new JButton();
    private JButton jButton2 = new JButton();
	/**
	 * The caller keeps its own reference to this field and reads its text once the dialog is gone,
	 * so the field is how the result is returned.
	 */
	JTextField Permiso = new JTextField();
	/**
	 * Goes into the SQL IN list unchanged, so it must already be a quoted list such as 'A','B',
	 * which is the form SeguridadClase.ValidarOpcion builds.
	 */
	String Opcion = "";
	Connection conn = null;
	ApplicationMessages Ap = new ApplicationMessages();
	GeneralTools Gt = new GeneralTools();
	private JLabel jLabel3 = new JLabel();

    public ClaveSeguridad(Frame parent, String title, boolean modal,JTextField Permiso, String Opcion,Connection conn,String mensaje)
    {
        super(parent, title, modal);
        try
        {
            // jbInit runs before Permiso, Opcion and conn are assigned; none of the code it runs
            // reads those fields.
            jbInit();
            setResizable(false);
			this.Permiso = Permiso;
			this.Opcion = Opcion;
			this.conn = conn;
			Gt.centerFrame(this);
			setIconImage(GeneralTools.logoWiploy);
			setResizable(false);
			// Replaces the placeholder text that jbInit puts on this label, so it must run after
			// jbInit.
			jLabel3.setText(mensaje);	
        }
        catch (Exception e)
        {
            // Any setup failure is only printed, and the constructor still returns a dialog that
            // may be partly initialised.
            e.printStackTrace();       
        }
    }
	

    private void jbInit() throws Exception
    {
		// Sends a title-bar close through this_windowClosing so that it records a refusal instead
		// of leaving the field unchanged.
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				this_windowClosing(e);
			}
		});
        this.setSize(new Dimension(409, 173));
        // With no layout manager, the label, the panel and both buttons are placed by their
        // setBounds rectangles; inside jPanel1 the fields are placed by XYConstraints.
        this.getContentPane().setLayout(null);
        this.setTitle(Gt.getNombreEmpresa() + " -  Contrase\u00f1a");
        jPanel1.setBounds(new Rectangle(5, 30, 395, 65));
        jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
        jPanel1.setLayout(xYLayout1);
        jLabel1.setText("Usuario:");
		jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jLabel2.setText("Contrase\u00f1a:");
		jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
		txtContrasena.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
		txtUsuario.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setText("Aceptar");
		jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton1.setBounds(new Rectangle(5, 100, 195, 30));
        jButton1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jButton1_actionPerformed(e);
            }
        });
        jButton2.setText("Cerrar");
		jButton2.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jButton2.setBounds(new Rectangle(205, 100, 195, 30));
        jButton2.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                jButton2_actionPerformed(e);
            }
        });
        jLabel3.setText("jLabel3");
        jLabel3.setBounds(new Rectangle(5, 10, 395, 15));
        jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
        jPanel1.add(txtUsuario,    new XYConstraints(83, 8, 295, 20));
        jPanel1.add(txtContrasena,    new XYConstraints(83, 33, 295, 20));
        jPanel1.add(jLabel2,   new XYConstraints(3, 38, 115, 15));
        jPanel1.add(jLabel1,   new XYConstraints(3, 13, 115, 15));
        this.getContentPane().add(jLabel3, null);
		this.getContentPane().add(jPanel1, null);
        this.getContentPane().add(jButton2, null);
        this.getContentPane().add(jButton1, null);
    }

    private void jButton1_actionPerformed(ActionEvent e)
    {
		SeguridadClase s = new SeguridadClase();
		// The user name and the password's char array go to contrasenaGuardada, and its result is
		// the value compared with the CONTRASENA column of far_usuarios.
		if(s.ValidarOpcionUsuario(txtUsuario.getText(), GeneralTools.contrasenaGuardada(conn, txtUsuario.getText(), txtContrasena.getPassword()), Opcion,conn))
		{
			Permiso.setText("Si");
			dispose();
		}
		else
		{
			// The dialog is not disposed here, so the user can correct the input and press Aceptar
			// again.
			Permiso.setText("No");
			Ap.GetMessage("Acceso Denegado !!",1,"Error de Acceso!");
		}
    }
	
    private void jButton2_actionPerformed(ActionEvent e)
    {
		// Only the exact text "Si" counts as granted where SeguridadClase reads the field, so this
		// uppercase "NO" and the "No" written on failure both act as refusal.
		Permiso.setText("NO");
		dispose();
    }

    private void this_windowClosing(WindowEvent e)
    {
		Permiso.setText("NO");
		dispose();
    }
}
