/*
 * Builds Jasper reports into PDF files in one report folder and emails them over SMTP, using
 * server settings loaded from the database when the object is built. The payroll send methods fill
 * reports from a parameter map and a connection, export each report that has pages to a PDF, hand
 * the files to sendSSLMessage, then delete them. sendSSLMessage turns the stored settings into
 * JavaMail properties, fills the sender and password fields that the inner authenticator reads,
 * and sends an HTML text part with the files attached. The send methods write errors to the
 * JTextArea log and standard output instead of throwing them. The two ExecuteReport methods only
 * export a PDF and return it.
 */
package Tools;

import com.sun.mail.util.MailSSLSocketFactory;

import java.io.File;
import java.io.InputStream;
import java.security.Security;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;

// Creando una sesion de correo con el metodo getInstance
// Para configurar la Sesion con el servidor usando Ssl y conexion segura
public class envioCorreos {
    
    private GeneralTools Gt=new GeneralTools();
    private ApplicationMessages Ap=new ApplicationMessages();
    
    /**
     * Every PDF written by this class goes in this one folder, and each is named from a map or
     * argument value.
     */
    private String directorio=GeneralTools.DIRECTORIO_RAIZ_REPORTES+"/Facturacion/Cotizaciones/";
    
    /**
     * Empty until the first sendSSLMessage call copies the credentials from smtpConfig; later
     * calls keep them, so config changes after that first send are not read again.
     */
    private String sender="";
    private String password="";
    
    /**
     * Keys read later are smtp, puerto, ssl, ttls, correo and contrasena; the map is loaded once,
     * in the constructor.
     */
    private Map smtpConfig;
    private Connection conn;
    
    /**
     * The stored connection is used only to get the server date-time in sendSSLMessage; the report
     * methods use the connection passed to them.
     */
    public envioCorreos(Connection conn){
        this.conn=conn;
        smtpConfig=Gt.loadStmp(conn);
    }
    
    /**
     * The map must hold email, idEmpleado and periodo, and it is also passed as the report
     * parameters.
     */
    public void sendMailConstanciaRenta(Connection conn,Map map,JLabel logLabel,JTextArea log){
        ArrayList<File> archivos=new ArrayList<File>();
        try {
            File fileBoleta =null;
            File fileObnoFen =null;
            File fileDescuentos =null;
            
            String[] destinos =new String[1];
            // A missing email key throws NullPointerException, which the generic catch below logs
            // before any report is built.
            destinos[0] = map.get("email").toString().trim();
            
            crearDirectorio();
            
            JasperPrint jpBoleta = ReportManager.llenarReporte("/Tools/Reportes/ConstanciaRentaAsalariados.jasper",map,conn);

            // A report with no pages adds no file, and then no mail is sent and nothing is logged.
            if(jpBoleta.getPages().size()>0){
                // For idEmpleado 25 the file is CONSTANCIA_ISR_25.pdf in the report folder.
                JasperExportManager.exportReportToPdfFile(jpBoleta,  directorio+"CONSTANCIA_ISR_"+map.get("idEmpleado")+".pdf");
                fileBoleta = new File(directorio+"CONSTANCIA_ISR_"+map.get("idEmpleado")+".pdf");
                archivos.add(fileBoleta);
            }
            
            if(archivos.size()>0){
                this.sendSSLMessage(destinos, archivos, "CONSTANCIA ISR", "Se anexa constancia de impuesto sobre la renta periodo "+map.get("periodo"),logLabel);
            }
            
            if(fileBoleta!=null)fileBoleta.delete();
            if(fileDescuentos!=null)fileDescuentos.delete();
            if(fileObnoFen!=null)fileObnoFen.delete();
            
        } catch (MessagingException e) {
            log.setText(e.toString()+"\n"+log.getText());
            System.out.println("ERROR de Mensaje: " + e.toString());
        }catch(Exception e){
            log.setText(e.toString()+"\n"+log.getText());
            System.out.println("ERROR: " + e.toString());
        }finally{
            // Also runs after a failed send, so exported files do not stay on disk; deleting a
            // file that is already gone just returns false.
            for(File f:archivos)f.delete();
        }
    }
    
    /**
     * soloRenta picks which main boleta report is filled; the other two reports are always filled.
     */
    public void sendMailBoletaPagoPlanillaQuincenal(Connection conn,Map map,JLabel logLabel,JTextArea log,boolean soloRenta){
        ArrayList<File> archivos=new ArrayList<File>();
        InputStream is1=null;
        InputStream is2=null;
        try {
            File fileBoleta =null;
            File fileObnoFen =null;
            File fileDescuentos =null;
            
            String[] destinos =new String[1];
            destinos[0] = map.get("email").toString().trim();
            
            crearDirectorio();
            
            // The two subreports are opened as streams and put in the map for the main report, and
            // they are closed in finally only after all filling is done.
            is1= this.getClass().getResource("/Tools/Reportes/ReportePlanillaAdmonRecibosDescuentos.jasper").openStream();
            is2= this.getClass().getResource("/Tools/Reportes/ReportePlanillaAdmonRecibosObnoFen.jasper").openStream();

            map.put("reporteRecibosDescuentos",is1);
            map.put("reporteRecibosObnoFen",is2);
            
            // With soloRenta true this loads ReportePlanillaAdmonRecibosRenta.jasper, otherwise
            // ReportePlanillaAdmonRecibos.jasper.
            JasperPrint jpBoleta = ReportManager.llenarReporte("/Tools/Reportes/"+(soloRenta?"ReportePlanillaAdmonRecibosRenta":"ReportePlanillaAdmonRecibos")+".jasper",map,conn);

            if(jpBoleta.getPages().size()>0){
                // Files are keyed by nombrePlanilla, so two calls for the same planilla share the
                // same file names.
                JasperExportManager.exportReportToPdfFile(jpBoleta,  directorio+"BoletaPago"+map.get("nombrePlanilla")+".pdf");
                fileBoleta = new File(directorio+"BoletaPago"+map.get("nombrePlanilla")+".pdf");
                archivos.add(fileBoleta);
            }
            
            JasperPrint jpObnoFen = ReportManager.llenarReporte("/Tools/Reportes/ReporteBonosPlanilla.jasper",map,conn);

            if(jpObnoFen.getPages().size()>0){
                JasperExportManager.exportReportToPdfFile(jpObnoFen,  directorio+"ObnoFenBonos"+map.get("nombrePlanilla")+".pdf");
                fileObnoFen = new File(directorio+"ObnoFenBonos"+map.get("nombrePlanilla")+".pdf");
                archivos.add(fileObnoFen);
            }
            
            JasperPrint jpDescuentos = ReportManager.llenarReporte("/Tools/Reportes/ReporteDescuentosPlanilla.jasper",map,conn);

            if(jpDescuentos.getPages().size()>0){
                JasperExportManager.exportReportToPdfFile(jpDescuentos,  directorio+"DescuentosAdministrativos"+map.get("nombrePlanilla")+".pdf");
                fileDescuentos = new File(directorio+"DescuentosAdministrativos"+map.get("nombrePlanilla")+".pdf");
                archivos.add(fileDescuentos);
            }
            
            // Up to three files are attached, in the order boleta, ObnoFen, descuentos.
            if(archivos.size()>0){
                this.sendSSLMessage(destinos, archivos, "Boleta de Pago", "Se anexa detalle de pagos y descuentos correspondiente a "+map.get("nombrePlanilla"),logLabel);
            }
            logLabel.setText("Correo Enviado....");
            if(fileBoleta!=null)fileBoleta.delete();
            if(fileDescuentos!=null)fileDescuentos.delete();
            if(fileObnoFen!=null)fileObnoFen.delete();
            
        } catch (MessagingException e) {
            log.setText(e.toString()+"\n"+log.getText());
            System.out.println("ERROR de Mensaje: " + e.toString());
        }catch(Exception e){
            log.setText(e.toString()+"\n"+log.getText());
            System.out.println("ERROR: " + e.toString());
        }finally{
            for(File f:archivos)f.delete();
            GeneralTools.cerrar(is1);
            GeneralTools.cerrar(is2);
        }
    }
    
    /**
     * Same flow as the quincenal method, with a single aguinaldo report and no subreport streams.
     */
    public void sendMailBoletaPagoPlanillaAguinaldo(Connection conn,Map map,JLabel logLabel,JTextArea log){
        ArrayList<File> archivos=new ArrayList<File>();
        try {
            File fileBoleta =null;
            
            String[] destinos =new String[1];
            destinos[0] = map.get("email").toString();
            
            crearDirectorio();
            
            JasperPrint jpBoleta = ReportManager.llenarReporte("/Tools/Reportes/ReportePlanillaAguinaldoBoleta.jasper",map,conn);

            if(jpBoleta.getPages().size()>0){
                JasperExportManager.exportReportToPdfFile(jpBoleta,  directorio+"BoletaPago"+map.get("nombrePlanilla")+".pdf");
                fileBoleta = new File(directorio+"BoletaPago"+map.get("nombrePlanilla")+".pdf");
                archivos.add(fileBoleta);
            }
            
            if(archivos.size()>0){
                this.sendSSLMessage(destinos, archivos, "Boleta de Pago", "Se anexa detalle de pagos y descuentos correspondiente a "+map.get("nombrePlanilla"),logLabel);
            }
            logLabel.setText("Correo Enviado....");
            if(fileBoleta !=null)fileBoleta.delete();
        } catch (MessagingException e) {
            log.setText(e.toString()+"\n"+log.getText());
            System.out.println("ERROR de Mensaje: " + e.toString());
        }catch(Exception e){
            log.setText(e.toString()+"\n"+log.getText());
            System.out.println("ERROR: " + e.toString());
        }finally{
            for(File f:archivos)f.delete();
        }
    }
    
    /**
     * Sends no attachments, and the stored password is changed only after the send returns, so a
     * failed send leaves it unchanged.
     */
    public void enviarEmailReestablecerContrasena(Connection conn,String idUsuario,String email,String nuevaContrasena,JLabel log){
        ArrayList<File> archivos=new ArrayList<File>();
        try {
            
            
            String[] destinos =new String[1];
            destinos[0] = email;
            
            // Only the first ten characters go in the body; a shorter value throws
            // StringIndexOutOfBoundsException, which the generic catch logs before any update.
            sendSSLMessage(destinos, archivos, "Cambio de Contraseña", "Nueva Contrasena: "+ nuevaContrasena.substring(0,10),log);
            
            String msn="";
            // Builds one line per recipient for the confirmation message.
            for(int i=0;i<destinos.length;i++){
                msn+=destinos[i]+"\n";
            }
            Gt.udpateContrasenaUsuario(conn, idUsuario, nuevaContrasena);
            Ap.GetMessage("Correo Electronico enviado satisfactoriamente a los siguientes recipientes:\n\n"+msn, 3,"Mensaje");
            
        } catch (MessagingException e) {
            log.setText(e.toString()+"\n"+log.getText());
            System.out.println("ERROR de Mensaje: " + e.toString());
        }catch(Exception e){
            log.setText(e.toString()+"\n"+log.getText());
            System.out.println("ERROR: " + e.toString());
        }
    }
    
    /**
     * Call order inside is config, session, addresses, parts, date, send; any failure is thrown to
     * the caller, who logs it.
     */
    public void sendSSLMessage(String recipients[], ArrayList <File> attach, String subject, String mensaje,JLabel log)throws Exception{
        boolean debug = true;
        log.setText("Cargando configuraciones ...");
        
        // The empty-string check makes the copy happen once per object.
        if("".equals(this.sender)){
            this.sender=smtpConfig.get("correo").toString();
            this.password=smtpConfig.get("contrasena").toString();
        }
        // Runs on each call; Security.addProvider returns -1 without adding when a provider of
        // that name is already installed.
        Security.addProvider(new com.sun.net.ssl.internal.ssl.Provider());
        
        Properties props = new Properties();
        props.put("mail.smtp.host", smtpConfig.get("smtp"));
        props.put("mail.smtp.port",smtpConfig.get("puerto"));
         
        props.put("mail.transport.protocol", "smtp");
        props.put("mail.smtp.auth", "true");
        
        // Only the exact text Si turns SSL on, so si or SI leaves it off, and a missing key throws
        // NullPointerException.
        if(smtpConfig.get("ssl").toString().equals("Si")){
            MailSSLSocketFactory socketFactory = new MailSSLSocketFactory();
            props.put("mail.smtps.ssl.socketFactory", socketFactory);
            props.put("mail.smtp.ssl.socketFactory", socketFactory);
            // Makes the socket SSL from the first byte on the configured port, and fallback false
            // stops a retry over a plain socket.
            props.put("mail.smtp.socketFactory.port", smtpConfig.get("puerto"));
            props.put("mail.smtp.socketFactory.class","javax.net.ssl.SSLSocketFactory");
            props.put("mail.smtp.socketFactory.fallback", "false");
        }
        
        // STARTTLS upgrades a plain connection after it opens and is set on its own, independent
        // of the SSL block above.
        if(smtpConfig.get("ttls").toString().equals("Si")){
            props.put("mail.smtp.starttls.enable","true");
        }
        
        log.setText("Abriendo sesion ...");
        // The authenticator reads the sender and password fields when the session asks for them,
        // so they must be filled before this point.
        javax.mail.Authenticator auth = new SMTPAuthenticator();
        Session session = Session.getInstance(props, auth);
                
        session.setDebug(debug);
        Message msg = new MimeMessage(session);
        // Commas are removed from the display name, so "Foo, Bar" becomes "Foo Bar".
        InternetAddress addressFrom = new InternetAddress(this.sender,GeneralTools.getNombreEmpresa().replace(",",""));
        msg.setFrom(addressFrom);
        
        // Each recipient string is parsed on its own, and a malformed address throws
        // AddressException, which is a MessagingException.
        InternetAddress[] addressTo = new InternetAddress[recipients.length];
        for(int i = 0; i < recipients.length; i++)
        {
            addressTo[i] = new InternetAddress(recipients[i]);
        }
        msg.setRecipients(Message.RecipientType.TO, addressTo);
        msg.setSubject(subject);
        
        log.setText("Adjuntando archivos ...");
        
        System.out.println("inicio de atch");
        MimeBodyPart textPart = new MimeBodyPart();
        textPart.setContent("<p style=\"font-style:normal; font-size: 15px;\">"+mensaje+"</p>","text/html");

        MimeBodyPart attachFilePart = new MimeBodyPart();
        Multipart mp = new MimeMultipart();
        FileDataSource fds =null;
        // One body part per file, and the attachment name is the file's own name, so the PDF names
        // above are what the recipient sees.
        for(int i=0;i<attach.size();i++){
            fds = null;
            fds = new FileDataSource(attach.get(i));

            attachFilePart = new MimeBodyPart();
            attachFilePart.setDataHandler(new DataHandler(fds));
            attachFilePart.setFileName(fds.getName());
            mp.addBodyPart(attachFilePart);
        }
        // The sent date comes from the server clock through the stored connection, and a string in
        // any other format makes parse throw ParseException before sending.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String dateInString = Gt.ObtenerFechaHora(0,conn);
        Date date = formatter.parse(dateInString);
        msg.setSentDate(date);
        log.setText("Enviando correo electronico ...");
        
        // Added after the attachments, so the text is the last part of the multipart.
        mp.addBodyPart(textPart);
        msg.setContent(mp);
        
        // Blocks until the server accepts or refuses; a refusal throws and skips the closing label
        // updates.
        Transport.send(msg);
        
        log.setText("Guardando en carpeta de enviados ...");

        log.setText("Envio finalizado.");
    }

    // Autenticacion SMTP con las credenciales cargadas de la configuracion
    private class SMTPAuthenticator extends javax.mail.Authenticator{
        /**
         * Returns the outer fields as they are at authentication time, not copies taken when the
         * authenticator was made.
         */
        @Override
        public PasswordAuthentication getPasswordAuthentication(){
            return new PasswordAuthentication(sender, password);
        }
    }
    
    /**
     * Returns the exported PDF, or null after any exception, so callers must check for null; it
     * does not create the folder first.
     */
    public File ExecuteReport(String ReportName,Connection conn,String idOperacion){
        InputStream logo=null;
        try
        {
            
         Map map= new HashMap();
         // The image is passed as the report parameter logo and closed in finally after export,
         // whether or not export succeeded.
         logo=this.getClass().getResource("/Farmacias/Imagenes/logoLemus.jpg").openStream();
         map.put("logo",  logo);
         map.put("IdOperacion", idOperacion);
        JasperPrint jp = ReportManager.llenarReporte("Reportes/"+ReportName+".jasper",map,conn);
        // For idOperacion 15 the file is Cotizacion-15.pdf.
        JasperExportManager.exportReportToPdfFile(jp,  directorio+"Cotizacion-"+idOperacion+".pdf");
        
        
        return new File(directorio+"Cotizacion-"+idOperacion+".pdf");
        }
        catch(Exception e)
        { System.out.println(e); return null;}
        finally
        { GeneralTools.cerrar(logo); }
    }
    
    /**
     * Filters the report by idOperacion but names the file by noOrden, so noOrden 7 gives
     * OrdenCompra-7.pdf.
     */
    public File ExecuteReportOrdenCompra(String ReportName,Connection conn,String idOperacion,String noOrden){
        InputStream logo=null;
        InputStream firma=null;
        try
        {
            
         Map map= new HashMap();
         map.put("IdOperacion", idOperacion);
         logo=this.getClass().getResource("/Farmacias/Imagenes/logoLemus.jpg").openStream();
         map.put("logo",  logo);
         // Second image stream for the report, closed together with the logo in finally.
         firma=this.getClass().getResource("/Farmacias/Imagenes/firma.png").openStream();
         map.put("firma", firma);
         
        JasperPrint jp = ReportManager.llenarReporte("Reportes/"+ReportName+".jasper",map,conn);
        JasperExportManager.exportReportToPdfFile(jp,  directorio+"OrdenCompra-"+noOrden+".pdf");
        
        
        return new File(directorio+"OrdenCompra-"+noOrden+".pdf");
        }
        catch(Exception e)
        { System.out.println(e); return null;}
        finally
        { GeneralTools.cerrar(logo); GeneralTools.cerrar(firma); }
    }
    
    /**
     * Creates missing parent folders too; errors are printed and not passed on, so a failed create
     * shows up later as an export error.
     */
    private void crearDirectorio(){
        try {
            File f = new File(directorio);
            if (!f.exists()) {               
                f.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
