/*
 * Starts the desktop application: main loads a Properties configuration through
 * LogIn.cargarConfiguracion, taking its location from the first argument when given, lets it
 * override four color defaults, installs the JTattoo theme, and then constructs JInitialFrame,
 * which shows a centered LogIn window. Static fields carry data between these steps, so main must
 * set urlWebConfig and prop before setLookAndFeel and the constructor read them. Closing the login
 * window exits the JVM.
 */
package SolriMex;

import com.jtattoo.plaf.acryl.AcrylLookAndFeel;
import com.jtattoo.plaf.smart.SmartLookAndFeel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Properties;

import javax.swing.UIManager;

public class JInitialFrame 
{
    /**
     * Color strings in the form the theme properties take; the configuration may replace them, and
     * setLookAndFeel feeds the Dark variants into the darker theme shades.
     */
    public static String colorSeleccion="247 220 68";
    public static String colorSeleccionDark="247 220 68";
    public static String colorMarco="69 72 89";
    public static String colorMarcoDark="50 62 65";

    private static Properties prop=null;
    private static String urlWebConfig;
    
    public JInitialFrame()
    {        
        Frame frame = new LogIn(urlWebConfig);
        
        //Center the window
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = frame.getSize();
        // Clamping to the screen keeps the offsets below from going negative; a 1920x1080 screen
        // and an 800x600 frame place it at (560, 240).
        if (frameSize.height > screenSize.height) 
        {
            frameSize.height = screenSize.height;
        }
        if (frameSize.width > screenSize.width) 
        {
            frameSize.width = screenSize.width;
        }
        frame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        frame.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e) 
            {
                // Closing the login window ends the whole process.
                System.exit(0);
            }
        });
        frame.setVisible(true);
    }
    
    public static void main(String[] args) 
    {               
        
        // Without a usable first argument, null is passed and urlWebConfig stays null for the
        // LogIn window too.
        if(args!=null && args.length > 0 && args[0]!=null){
        	urlWebConfig=args[0];
        	prop = LogIn.cargarConfiguracion(urlWebConfig);
        }
        else{
        	prop = LogIn.cargarConfiguracion(null);
        }
        	
        		
        // Each color is replaced only when its key is present; with no configuration at all, the
        // defaults stay.
        if(prop!=null){
        	if(prop.getProperty("colorSeleccion")!=null)
        		colorSeleccion = prop.getProperty("colorSeleccion");
        	if(prop.getProperty("colorSeleccionDark")!=null)
        		colorSeleccionDark = prop.getProperty("colorSeleccionDark");
        	if(prop.getProperty("colorMarco")!=null)
        		colorMarco = prop.getProperty("colorMarco");
        	if(prop.getProperty("colorMarcoDark")!=null)
        		colorMarcoDark = prop.getProperty("colorMarcoDark");
        	System.out.println(colorSeleccion);
        }
        
        
        // A laf value of Smart selects the Smart theme; any other value or none keeps Acryl.
        setLookAndFeel(prop!=null ? prop.getProperty("laf") : null);
        new JInitialFrame();
    }
    
	/**
	 * Acryl is always installed first; for Smart, the same props object is adjusted so the title
	 * bar and border use colorMarco alone, and Smart is installed over it. Any failure is only
	 * printed, so startup continues.
	 */
	private static void setLookAndFeel(String laf)
	{
        try 
        {
        	Properties props = new Properties();
        	// Menu logo text comes from nombreEmpresaMenu, with a fixed default when prop or that
        	// key is missing.
        	props.put("logoString", prop!=null && prop.getProperty("nombreEmpresaMenu")!=null? prop.getProperty("nombreEmpresaMenu"): "EMPRESA DEMO, S.A. DE C.V.");
        	props.put("licenseKey", "INSERT YOUR LICENSE KEY HERE");
        	props.put("menuOpaque", "on");
        	props.put("selectionForegroundColor","0 0 0");
        	props.put("selectionBackgroundColor",colorSeleccion);
        	props.put("menuSelectionBackgroundColor",colorSeleccion);
        	props.put("menuSelectionForegroundColor","0 0 0");
        	props.put("controlColor",colorSeleccion);
        	props.put("controlColorLight",colorSeleccion);
        	props.put("controlColorDark",colorSeleccionDark);
        	props.put("rolloverColorLight",colorSeleccion);
        	props.put("rolloverColorDark",colorSeleccionDark);
        	props.put("windowInactiveTitleForegroundColor","255 255 255");
        	props.put("windowTitleForegroundColor","255 255 255");
        	props.put("windowTitleBackgroundColor",colorMarco);
        	props.put("windowTitleColorLight", colorMarco);
        	props.put("windowTitleColorDark", colorMarcoDark);
        	props.put("windowBorderColor", colorMarcoDark);
        	props.put("windowInactiveTitleColorLight", colorMarco);
        	props.put("windowInactiveTitleColorDark", colorMarcoDark);
        	props.put("windowInactiveBorderColor", colorMarcoDark);
        	
        	AcrylLookAndFeel.setCurrentTheme(props);
            UIManager.put("ComboBox.disabledForeground", Color.BLACK);
            UIManager.setLookAndFeel("com.jtattoo.plaf.acryl.AcrylLookAndFeel");

            if(laf!=null && "Smart".equals(laf)){
            	props.put("focusCellColor", colorSeleccion);
            	props.put("focusColor", colorSeleccion);
            	props.put("windowTitleColorLight", colorMarco);
            	props.put("windowTitleColorDark", colorMarco);
            	props.put("windowBorderColor", colorMarco);
            	SmartLookAndFeel.setCurrentTheme(props);
            	UIManager.setLookAndFeel("com.jtattoo.plaf.smart.SmartLookAndFeel");
            }
        } 
        catch (Exception e) {
			e.printStackTrace();
		}
	}
}
