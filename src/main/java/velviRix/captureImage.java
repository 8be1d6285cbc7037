/*
 * Shows a live webcam feed in a fixed-size frame and lets the user switch devices, freeze a frame,
 * open a cropping window and accept the result into a label the caller passed in. The constructor
 * builds the absolute layout, fills the device combo and opens the selected camera, and only then
 * sets band, so combo events reload the camera only after setup. panelCamara and panelFoto share
 * the same bounds and are swapped by visibility: capture shows the still and closes the camera,
 * and Camara reopens it. The webcam field is shared by loading, capture and window closing.
 */
package velviRix;

import Tools.ApplicationMessages;
import Tools.BufferedImageBuilder;
import Tools.GeneralTools;

import com.github.sarxos.webcam.Webcam;
import com.github.sarxos.webcam.WebcamPanel;
import com.github.sarxos.webcam.WebcamResolution;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.GeneralPath;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;
import java.awt.image.ReplicateScaleFilter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import oracle.jdeveloper.layout.XYConstraints;
import oracle.jdeveloper.layout.XYLayout;

public class captureImage extends JFrame 
{
  private JButton jButton1 = new JButton();
  private JPanel panelCamara = new JPanel();
  public JButton capture = null;
  /**
   * Last frame taken from the camera. It keeps its previous value when a capture runs while the
   * camera is closed, and it is what the cropping window receives.
   */
  public Image img = null;
  private XYLayout xYLayout1 = new XYLayout();
  private JPanel panelFoto = new JPanel();
  private JLabel foto= new JLabel();
  /**
   * Accumulates a path from mouse presses and drags on the still image, one subpath per press.
   */
  private GeneralPath selection=new GeneralPath(); 
  private JButton jButton2 = new JButton();
  private BorderLayout borderLayout1 = new BorderLayout();
  private JPanel jPanel3 = new JPanel();
  private XYLayout xYLayout2 = new XYLayout();
  private JButton jButton3 = new JButton();
  private ImageIcon camara = new ImageIcon(getClass().getResource("images/camera.png"));
  private ImageIcon seleccion = new ImageIcon(getClass().getResource("images/selection.png"));
  private ImageIcon capturar = new ImageIcon(getClass().getResource("images/id_card.png"));
  private ImageIcon aceptar = new ImageIcon(getClass().getResource("images/checkbox.png"));  
  private JLabel labelImagen = new JLabel();
  private JButton jButton4 = new JButton();
  private JPanel jPanel1 = new JPanel();
  private XYLayout xYLayout3 = new XYLayout();
  private JLabel jLabel1 = new JLabel();
  private JComboBox listaDispositivos = new JComboBox();
  /**
   * False until the constructor has loaded the first camera. Filling the combo fires action
   * events, and without this guard each one would reload the camera during setup.
   */
  private boolean band=false;
  private ApplicationMessages Ap = new ApplicationMessages();
  private GeneralTools Gt = new GeneralTools();
  /**
   * Camera currently shown, or null before the first load. Only cargarCamara assigns it.
   */
  private Webcam webcam = null; 
  
  /**
   * labelImagen is the caller's label that receives the accepted photo. Order matters here: the
   * combo must be filled before cargarCamara reads its selected index. Any exception is only
   * printed, so the frame may be left partly built.
   */
  public captureImage(JLabel labelImagen) 
  {  
    try 
    {
      this.labelImagen=labelImagen;
      jbInit();
      setResizable(false); 
      getDispositivos();
      cargarCamara();
      band = true;
      Gt.centerFrame(this);
      setIconImage(GeneralTools.logoWiploy);
      setResizable(false);
    }
    catch(Exception e){
      e.printStackTrace();
    }    
  } 
  
  private void jbInit() throws Exception
  {
    // With a null layout every child needs explicit bounds, which is why each component below
    // calls setBounds.
    getContentPane().setLayout(null);
    this.setSize(new Dimension(665, 640));
    addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
              this_windowClosing(e);
            }
        });
    jButton1.setText("Capturar");
    jButton1.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton1.setMargin(new Insets(1, 2, 1, 2));
    jButton1.setIcon(capturar);
    jButton1.setBounds(new Rectangle(70, 530, 60, 70));
    jButton1.addActionListener(new java.awt.event.ActionListener() { public void actionPerformed(ActionEvent e) {jButton1_actionPerformed(e);} });
    panelCamara.setBorder(BorderFactory.createLineBorder(Color.black,1));
    panelCamara.setLayout(xYLayout1);
    // Both panels sit at the same 640x480 spot, and only one of them is visible at a time.
    panelCamara.setBounds(new Rectangle(5, 45, 640, 480));
    panelFoto.setBounds(new Rectangle(5, 45, 640, 480));
    panelFoto.setBorder(BorderFactory.createLineBorder(Color.black, 1));
    panelFoto.setLayout(borderLayout1);
    panelFoto.setBackground(Color.white);
    foto.setHorizontalAlignment(SwingConstants.LEFT);
    foto.setVerticalAlignment(SwingConstants.TOP);
    foto.setBackground(Color.white);
    // Press starts a new subpath in selection and dragging extends it. Release does nothing.
    foto.addMouseListener(new java.awt.event.MouseAdapter() { public void mousePressed(MouseEvent e) {jLabel1_mousePressed(e);} public void mouseReleased(MouseEvent e) {jLabel1_mouseReleased(e);} });
    foto.addMouseMotionListener(new java.awt.event.MouseMotionAdapter() { public void mouseDragged(MouseEvent e) {jLabel1_mouseDragged(e);} });
    jButton2.setText("Camara");
    jButton2.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton2.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton2.setMargin(new Insets(1, 2, 1, 2));
    jButton2.setIcon(camara);
    jButton2.setBounds(new Rectangle(5, 530, 60, 70));
    jButton2.addActionListener(new java.awt.event.ActionListener() { public void actionPerformed(ActionEvent e) {jButton2_actionPerformed(e);} });
    jPanel3.setBounds(new Rectangle(200, 530, 380, 70));
    jPanel3.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel3.setLayout(xYLayout2);
    jButton3.setText("Cortar");
    jButton3.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton3.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton3.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton3.setMargin(new Insets(1, 2, 1, 2));
    jButton3.setIcon(seleccion);
    // Cutting stays disabled until a frame has been captured.
    jButton3.setEnabled(false);
    jButton3.setBounds(new Rectangle(135, 530, 60, 70));
    jButton3.addActionListener(new java.awt.event.ActionListener() { public void actionPerformed(ActionEvent e) {jButton3_actionPerformed(e);} });
    jButton4.setText("Aceptar");
    jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
    jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
    jButton4.setFont(new Font("Tahoma", Font.PLAIN, 13));
    jButton4.setMargin(new Insets(1, 2, 1, 2));
    jButton4.setIcon(aceptar);
    jButton4.setBounds(new Rectangle(585, 530, 60, 70));
    jButton4.addActionListener(new java.awt.event.ActionListener() { public void actionPerformed(ActionEvent e) {jButton4_actionPerformed(e);} });
    jPanel1.setBounds(new Rectangle(5, 5, 640, 35));
    jPanel1.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    jPanel1.setLayout(xYLayout3);
    jLabel1.setText("Dispositivos Instalados:");
    jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 13));
    listaDispositivos.setFont(new Font("Tahoma", Font.PLAIN, 13));
    listaDispositivos.addActionListener(new java.awt.event.ActionListener() { public void actionPerformed(ActionEvent e) {listaDispositivos_actionPerformed(e);} });
    jPanel1.add(listaDispositivos, new XYConstraints(143, 3, 485, 20));
    jPanel1.add(jLabel1, new XYConstraints(3, 8, 140, 15));
    getContentPane().add(jPanel1,null);
    getContentPane().add(jPanel3,null);
    panelFoto.add(foto,BorderLayout.WEST);
    getContentPane().add(panelFoto,null);
    getContentPane().add(panelCamara,null);
    getContentPane().add(jButton2,null);
    getContentPane().add(jButton1,null);
    getContentPane().add(jButton3,null);
    getContentPane().add(jButton4,null);
    // The dialog opens on the live view, with the still panel hidden.
    panelFoto.setVisible(false);
  }      

  /**
   * Each call replaces the WebcamPanel in panelCamara, using the device selected in the list. A
   * device that is already showing is left running.
   */
  private void cargarCamara()
  {
    int indice = listaDispositivos.getSelectedIndex();
    // The combo was filled from the same Webcam.getWebcams() list, so an index picks the matching
    // device. An index of -1 (empty combo) falls back to the default camera.
    Webcam elegida = indice >= 0 ? Webcam.getWebcams().get(indice) : Webcam.getDefault();
    if (webcam != null && elegida == webcam && webcam.isOpen()) { return; }
    // The old camera is closed here and not in the background, so a background close cannot
    // shut the camera that is opened next. Closing it also stops its panel.
    if (webcam != null) { webcam.close(); }
    for (Component c : panelCamara.getComponents())
    {
      if (c instanceof WebcamPanel) { ((WebcamPanel)c).stop(); }
    }
    panelCamara.removeAll();
    webcam = elegida;
    // VGA is 640x480, the same size as panelCamara, so the feed fills the panel.
    webcam.setViewSize(WebcamResolution.VGA.getSize());
    WebcamPanel webcamPanel = new WebcamPanel(webcam);
    webcamPanel.setFPSDisplayed(true);
    webcamPanel.setImageSizeDisplayed(true);
    panelCamara.add(webcamPanel);
    // getParent is the content pane, and revalidating it lays out the newly added WebcamPanel.
    panelCamara.getParent().revalidate();
  }
  
  /**
   * Freezes the current frame into the still view. Closing the camera afterwards means a later
   * cargarCamara call finds it not open, so it goes through the full replace path instead of the
   * early return.
   */
  private void jButton1_actionPerformed(ActionEvent e)
  {
    panelCamara.setVisible(false);
    panelFoto.setVisible(true);
    if(webcam.isOpen()) { img = webcam.getImage();}
    foto.setIcon(new ImageIcon(img));
    jButton3.setEnabled(true);
    webcam.close();
  }   
  
  /**
   * Returns a new ARGB image mirrored left to right, leaving the input untouched.
   */
  public BufferedImage flipHoriz(BufferedImage image) 
  {
    BufferedImage newImage = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
    Graphics2D gg = newImage.createGraphics();
    // negative width mirrors the image, drawn from the right edge
    gg.drawImage(image, image.getWidth(), 0, -image.getWidth(), image.getHeight(), null);
    gg.dispose();
    return newImage;
  }
  
  private Image resizeImage(Image img)
  {
    try
    {
      // The 2 pixels subtracted allow for the panel's 1-pixel line border on each side, so a
      // 640x480 panel gives a 638x478 image. Any exception makes the method return null.
      ImageFilter replicate = new ReplicateScaleFilter(panelFoto.getWidth()-2,panelFoto.getHeight()-2);
      ImageProducer prod     = new FilteredImageSource(img.getSource(),replicate);
      return this.createImage(prod);       
      }catch(Exception e)
      {
       return null;
      }
  }
    
  private void jLabel1_mousePressed(MouseEvent e)
  {
    selection.moveTo(e.getX(),e.getY());    
  }

  private void jLabel1_mouseDragged(MouseEvent e)
  {
    selection.lineTo(e.getX(),e.getY());
  }

  private void jLabel1_mouseReleased(MouseEvent e)
  {
  
  }

  /**
   * Returns to the live view and disables cutting, because the still is hidden. cargarCamara
   * reopens the camera that capture closed.
   */
  private void jButton2_actionPerformed(ActionEvent e)
  {
    panelCamara.setVisible(true);
    panelFoto.setVisible(false);
    jButton3.setEnabled(false);    
    cargarCamara();
  } 

  /**
   * Each device's toString becomes one combo entry. Exceptions are shown to the user, and the list
   * may be left partly filled. The constructor loads the camera afterwards.
   */
  private void getDispositivos()
  {
    try
    {
      List v=Webcam.getWebcams();
      for (int i=0;i<v.size();i++)
      {
        listaDispositivos.addItem(v.get(i).toString());
      }
    }
    catch (Exception e){
      e.printStackTrace();
      Ap.GetMessage(e.toString(),1,"");
    }
  }
    
  /**
   * Converts the image to a BufferedImage, encodes it as JPEG in memory, then copies the bytes to
   * the file in 256-byte chunks. Failures are only printed, so the file may be missing or partly
   * written.
   */
  public static void saveJPG(Image img, String archivo) 
  {
    try 
    {
      BufferedImage image = BufferedImageBuilder.toBufferedImage(img);                  
      ByteArrayOutputStream out = new ByteArrayOutputStream();                  
      javax.imageio.ImageIO.write(image, "jpg", out);                  
      byte[] imgData = out.toByteArray();                  
      InputStream bigInputStream = new ByteArrayInputStream(imgData);                                  
      OutputStream salida = new FileOutputStream(archivo);                    
      int n; byte[] buffer = new byte[256];                    
      while ((n = bigInputStream.read(buffer)) >= 0) 
      {                        
        salida.write(buffer, 0, n);                    
      }                    
      bigInputStream.close();                    
      salida.close();                    
      } catch (Exception e) {                    
        e.printStackTrace();                
      }
  }
    
  /**
   * Reachable only while jButton3 is enabled, which is after a capture and before the next switch
   * back to the camera.
   */
  private void jButton3_actionPerformed(ActionEvent e)
  {
    Cropping.showWindow(img,foto);
  }

  private void jButton4_actionPerformed(ActionEvent e)
  {
    // foto holds an ImageIcon only after a capture; before that the user is asked to capture. The
    // result is stretched to 215x280 whatever its aspect ratio, so a 640x480 frame becomes portrait.
    if (foto.getIcon() == null) { Ap.GetMessage("Debe de capturar una imagen.",2,""); return; }
    labelImagen.setIcon(new ImageIcon(((ImageIcon)foto.getIcon()).getImage().getScaledInstance(215,280,Image.SCALE_DEFAULT)));
    dispose();
  }
    
  /**
   * Releases the camera when the user closes the window. Exceptions are swallowed, for example
   * when webcam is still null because no device was loaded.
   */
  private void this_windowClosing(WindowEvent e)
  {
    try{
    webcam.close();
      }catch (Exception ex){}
  }

  /**
   * Reloads the camera for the newly chosen device, but only once construction has finished.
   */
  private void listaDispositivos_actionPerformed(ActionEvent e)
  {
    if(band)
      cargarCamara();
  }
}
