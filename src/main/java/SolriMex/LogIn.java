/*
 * Builds the login window and the database settings it relies on. At construction it reads a
 * properties source, derives the MySQL address and credentials into static fields, and opens a
 * short-lived connection to load the images for the splash label and window icon. Pressing the
 * button opens a fresh connection through getcon and checks the typed user and password with
 * ValidateUser. On success it hands that connection to cambiarEmpresa, either clicking its enter
 * button directly or showing it, and then disposes this window. getcon and getConexionLocal read
 * the static values, so they reflect the configuration only after a constructor has rewritten
 * them.
 */
package SolriMex;

import EllaVex.beanTaldeVo;

import Tools.ApplicationMessages;
import Tools.GeneralTools;
import Tools.Seguridad_2;

import com.mysql.jdbc.Driver;

import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class LogIn extends JFrame {

  private JTextField Usuario = new JTextField();
  private XYLayout xYLayout1 = new XYLayout();
  private JLabel jLabel3 = new JLabel();
  private JLabel jLabel4 = new JLabel();
  private JPasswordField Contrasena = new JPasswordField();
  private JLabel jLabel1 = new JLabel();
  private JButton jButton1 = new JButton();
  private GeneralTools Gt = new GeneralTools();
  private JLabel jLabel5 = new JLabel();
  /**
   * Bundled splash image, shown only when the database supplies no image at index 0.
   */
  private Icon splashIcon = new ImageIcon(getClass().getResource("Imagenes/logInWiploy.png"));
  private Point hotspot = new Point(0, 0);
  /**
   * Hand-shaped cursor for the forgot-password label, with its hotspot at the top-left corner
   * (0,0).
   */
  private Image handImage = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/hand-pointer.png")).getImage();
  /**
   * Filled by Gt.obtenerImagenes; index 0 is the splash, 2 the window icon, 3 the report image,
   * and the whole array is later passed to cambiarEmpresa.
   */
  private ImageIcon[] imagenes;
  private Connection conn;
  /**
   * Public and static, so a "puerto" key in the configuration changes it for every later getcon
   * call.
   */
  public static String puerto = "3306";
  //servidor y base de datos por defecto
  private static String conexionLocal = "203.0.113.10/empresa_db";

  // Nombre de Usuario con acceso a la base de datos  
  private static String user = "empresa_usuario";
  // Password del Usuario de acceso a la Base de Datos
  private static String pass = "CHANGE_ME_PASSWORD";
  /**
   * Stays null when no configuration could be opened, and then all static defaults are kept.
   */
  private Properties prop = null;

  /**
   * A null urlWebConfig makes cargarConfiguracion look for config.properties beside the jar or
   * classes folder instead of fetching a URL.
   */
  public LogIn(String urlWebConfig) {
    try {
        prop = cargarConfiguracion(urlWebConfig);
        if (prop != null) {
            // Missing keys fall back to the halves of conexionLocal split on the slash, server
            // before it and database after it.
            String servidor = (prop.getProperty("servidor")!= null)?prop.getProperty("servidor"):conexionLocal.split("/")[0];
            String basedatos = (prop.getProperty("basedatos")!= null)?prop.getProperty("basedatos"):conexionLocal.split("/")[1];
                         
            if (prop.getProperty("puerto")!= null)
              puerto = prop.getProperty("puerto");
            
            // un servidor propio para este equipo tiene prioridad
            try {
                // getLocalHost can throw UnknownHostException, a subclass of IOException, which
                // the catch below prints before keeping the earlier server.
                if((prop.getProperty(InetAddress.getLocalHost().getHostName())) != null)
                    servidor = prop.getProperty(InetAddress.getLocalHost().getHostName());
            } catch (IOException e) {
                e.printStackTrace();
            }
            
            conexionLocal = servidor + ":" + puerto + "/" + basedatos;
            
            // algunos valores son alias de contraseñas conocidas
            if (prop.getProperty("password")!= null){
                // equals is case-sensitive, so only exact matches select a fixed password, and any
                // other value is used literally.
                if (prop.getProperty("password").equals("wings"))
                    pass="PASSWORD_PLACEHOLDER_1";
                else if (prop.getProperty("password").equals("texaco"))
                    pass="PASSWORD_PLACEHOLDER_2";
                else if (prop.getProperty("password").equals("gca"))
                    pass="PASSWORD_PLACEHOLDER_3";
                else if (prop.getProperty("password").equals("wingserp"))
                    pass="CHANGE_ME_PASSWORD";
                else if (prop.getProperty("password").equals("cliente5"))
                    pass="PASSWORD_PLACEHOLDER_5";
                else
                    pass = prop.getProperty("password");
            }
            
            // Without a "user" key the static default user is kept.
            if (prop.getProperty("user")!= null){
                user = prop.getProperty("user");
            }
        }
        // This connection serves only the image loading below and is closed in the finally block,
        // whether or not loading succeeds.
        conn = (getcon(conexionLocal));
      Usuario.grabFocus();
      jbInit();
      Usuario.grabFocus();
      imagenes = Gt.obtenerImagenes(conn);
      // When index 3 is empty, Gt.imagenReportes keeps whatever value it already had.
      if (imagenes[3] != null)
        Gt.imagenReportes = imagenes[3];

      // Without a database icon, the bundled 16-pixel icon becomes the shared logo, which other
      // windows also set as their icon.
      if (imagenes[2] == null)
        Gt.logoWiploy = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/iconoWiploy16.png")).getImage();
      else
        Gt.logoWiploy = imagenes[2].getImage();

      if (imagenes[0] == null)
        jLabel1.setIcon(splashIcon);
      else
        jLabel1.setIcon(imagenes[0]);

      jLabel5.setCursor(this.getToolkit().createCustomCursor(handImage, hotspot, "My Cursor"));
      this.setIconImage(Gt.logoWiploy);
      Usuario.grabFocus();
    } catch (Exception e) {
      // Any failure, from configuration to image loading, is only printed, so the window is still
      // returned.
      e.printStackTrace();
    } finally {
      // The button handler does not reuse this connection and opens its own through getcon.
      GeneralTools.cerrar(conn);
    }
  }
  ApplicationMessages Ap = new ApplicationMessages();

  /**
   * Lays out a fixed 569x392 window with absolute positions, the image label filling the left and
   * background and the fields at x=360 on the right.
   */
  private void jbInit() throws Exception {
    this.setSize(569, 392);
    this.getContentPane().setLayout(xYLayout1);
    this.setTitle("Ingreso de Usuario");
    this.addWindowListener(new java.awt.event.WindowAdapter() {

      public void windowClosing(WindowEvent e) {
        // Closing the window ends the whole application through this_windowClosing.
        this_windowClosing(e);
      }
    });
    xYLayout1.setWidth(569);
    xYLayout1.setHeight(392);
    jLabel3.setText("Usuario:");
    jLabel3.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel4.setText("Contraseña:");
    jLabel4.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    Contrasena.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    Contrasena.setEchoChar('*');
    Usuario.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));

    Usuario.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        jTextField1_actionPerformed(e);
      }
    });
    jLabel1.setFocusable(false);
    jLabel1.setRequestFocusEnabled(false);
    jLabel1.setBorder(BorderFactory.createLineBorder(SystemColor.windowText, 1));
    jButton1.setText(Gt.Underline("Ingresar",1));
    jButton1.setMnemonic('I');
    jButton1.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jButton1.addKeyListener(new java.awt.event.KeyAdapter() {

      public void keyPressed(KeyEvent e) {
        jButton1_keyPressed(e);
      }
    });
    jButton1.addActionListener(new java.awt.event.ActionListener() {

      public void actionPerformed(ActionEvent e) {
        jButton1_actionPerformed(e);
      }
    });
    // Swing paints components added earlier on top, so adding jLabel1 last keeps the large image
    // beneath the fields and button.
    this.getContentPane().add(jLabel5, new XYConstraints(360, 300, 180, 15));
    this.getContentPane().add(Usuario, new XYConstraints(360, 215, 180, 20));
    this.getContentPane().add(jLabel4, new XYConstraints(285, 245, 95, 15));
    this.getContentPane().add(Contrasena, new XYConstraints(360, 240, 180, 20));
    this.getContentPane().add(jLabel3, new XYConstraints(285, 220, 95, 15));
    this.getContentPane().add(jButton1, new XYConstraints(360, 265, 180, 25));
    this.getContentPane().add(jLabel1, new XYConstraints(5, 5, 550, 350));
    JRootPane rootPane = getRootPane();
    // As the default button, jButton1 is triggered by Enter in either text field.
    rootPane.setDefaultButton(jButton1);
    // HTML underline makes the label look like a link, and the mouse listener below makes it act
    // like one.
    jLabel5.setText("<html><font><u>Olvide mi Contraseña</u></font></html>");
    jLabel5.setFont(new java.awt.Font("Tahoma", java.awt.Font.PLAIN, 13));
    jLabel5.setHorizontalAlignment(SwingConstants.RIGHT);
    jLabel5.addMouseListener(new java.awt.event.MouseAdapter() {

      public void mouseClicked(MouseEvent e) {
        jLabel5_mouseClicked(e);
      }
    });
  }

  private void jTextField1_actionPerformed(ActionEvent e) {
  }

  private void jButton1_actionPerformed(ActionEvent e) {
    beanTaldeVo B = new beanTaldeVo();


    System.out.println("ingreso");

    Seguridad_2 KeyGenerator = new Seguridad_2();
    // A new connection is needed because the constructor already closed its own.
    Connection conn = getcon(conexionLocal);
    if (conn == null) {
      Ap.GetMessage("No se pudo conectar con la base de datos", 1, "Error");
      return;
    }
    // On rejection this connection is closed here, since nothing else takes ownership of it.
    if (!ValidateUser(conn)) {
      Ap.GetMessage("El usuario Ingresado no es Valido !!!", 2, "Mensaje");
      if (conn != null) {
            try {
                conn.close();
            } catch (Exception e1) {
                Ap.GetMessage(e1.toString(), 1, "Error");
            }
      }
      return;
    } 
    // The user name is lowercased before it is passed on, while ValidateUser checks it exactly as
    // typed.
    cambiarEmpresa cmbEmpresas = new cambiarEmpresa(conn,Usuario.getText().toLowerCase(),imagenes,true);          
    // con una sola empresa disponible se ingresa directamente
    if(cmbEmpresas.getComboEmpresas().getItemCount() == 2){
        // doClick runs the enter action without showing the company dialog.
        cmbEmpresas.getBotonIngresar().doClick();        
    }
    else
        cmbEmpresas.setVisible(true);
    // The connection now belongs to cambiarEmpresa and is not closed here.
    dispose();
  }

  /**
   * Matches the typed id against the stored form of the typed password, which
   * GeneralTools.contrasenaGuardada builds from the connection, user and characters, and accepts
   * only rows with activo 'A'. The result is true if at least one row matches, and false on no
   * match or on an SQLException, which is also shown in a message.
   */
  private boolean ValidateUser(Connection conn) {    
    boolean band = false;
    PreparedStatement stmt = null;
    try {
      String sql = "SELECT * FROM far_usuarios WHERE id_USUARIO = ? AND contrasena = ? and activo = 'A'";
      stmt = conn.prepareStatement(sql);
      stmt.setString(1, Usuario.getText());
      stmt.setString(2, GeneralTools.contrasenaGuardada(conn, Usuario.getText(), Contrasena.getPassword()));
      ResultSet rs = stmt.executeQuery();
      while (rs.next()) {
        band = true;
      }
      System.out.println("**************** Ingreso ******************");
    } catch (SQLException e) {
      Ap.GetMessage(e.toString(), 1, "Error");
    } finally {
      // The statement is closed in finally, so it is released even when the query fails.
      GeneralTools.cerrar(stmt);
    }
    return band;
  }

  /**
   * Registers the MySQL driver on every call and connects with the static user and pass, so
   * configuration must be loaded first. The URL sets a 2500 ms connect timeout, up to 3 reconnects
   * and Cp1252 encoding. It returns null on any SQLException, which callers must check.
   */
  public static Connection getcon(String conexion) {
      Connection conn;

    //Step1 : Register driver
    try {
      DriverManager.registerDriver(new com.mysql.jdbc.Driver());
      conn = DriverManager.getConnection("jdbc:mysql://" + conexion + "?connectTimeout=2500&autoReconnect=true&failOverReadOnly=false&maxReconnects=3&noAccessToProcedureBodies=true&characterEncoding=Cp1252&scrollTolerantForwardOnly=true", user, pass);
      return conn;
    } catch (SQLException e) {
      System.out.println("error al tratar de conectarse" + e);
      return null;
    }
  }

  private void this_windowClosing(WindowEvent e) {
    // Exits the JVM, not just this frame.
    System.exit(0);
  }

  /**
   * Logs every edit of the user field and calls QuitarListener when the text length reaches
   * exactly 10.
   */
  public void AgregarListener() {
    Usuario.getDocument().addDocumentListener(new DocumentListener() {

      public void removeUpdate(DocumentEvent e) {
        System.out.println("Remove");
      }

      public void insertUpdate(DocumentEvent e) {
        System.out.println("insert");
        System.out.println(Usuario.getText());
        if (Usuario.getText().length() == 10) {
          QuitarListener();
        }
      }

      public void changedUpdate(DocumentEvent e) {
        System.out.println("Cambio");
      }
    });
  }

  public void QuitarListener() {
  }

  private void jButton1_keyPressed(KeyEvent e) {
  }

  /**
   * Opens the reset window while the login window stays open.
   */
  private void jLabel5_mouseClicked(MouseEvent e) {
    ReestablecerContrasena rees = new ReestablecerContrasena();
    rees.setVisible(true);
  }
  
  /**
   * Returns the address as rewritten by the last constructor, or the static default if none ran.
   */
  public static String getConexionLocal() {
        return conexionLocal;
    }

  private void jButton2_actionPerformed(ActionEvent e) {
  }
  
  /**
   * Reads settings from the given URL, or from config.properties in the folder of this class's
   * code source. It returns null when no file exists or when opening or loading fails.
   */
  public static Properties cargarConfiguracion(String urlWebConfig) {
    Properties prop = null;
    InputStream input = null;
    File f = null;
    
    
    try {
        if(urlWebConfig!=null)  
            input = new URL(urlWebConfig).openStream();
        else{
            // config.properties junto al jar o carpeta de clases
            String absolutePath = LogIn.class.getProtectionDomain().getCodeSource().getLocation().getPath();
            // Drops the last path segment, so "/apps/pos/app.jar" becomes "/apps/pos", while a
            // classes folder ending in "/" such as "/apps/pos/classes/" becomes
            // "/apps/pos/classes".
            absolutePath = absolutePath.substring(0,absolutePath.lastIndexOf("/"));        
            // Only encoded spaces are decoded, so any other percent-escape stays in the path.
            absolutePath = absolutePath.replaceAll("%20", " ");
            f = new File(absolutePath, "config.properties");  
            if(f.exists())  
                input = new FileInputStream(f);  
        }

        if(input!=null){
            prop = new Properties();
            
            // load a properties file
            prop.load(input);
        }
    } catch (Exception ex) {
        ex.printStackTrace();
    } finally {
    // The stream is closed even when loading fails, and prop may then be returned only partly
    // filled.
    if (input != null) {
        try {
            input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    }
    return prop; 
  }
}
