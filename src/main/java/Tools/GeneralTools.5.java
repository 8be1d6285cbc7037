package Tools;
import EllaVex.beanImagenes;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;
import java.awt.Component;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JViewport;

public class GeneralTools {

    /**
     * Holds "c:" until obtenerDirectorioRaizParaArchivos loads the configured directory.
     */
    public static String     DIRECTORIO_RAIZ_REPORTES    = "c:";
    private static ApplicationMessages Ap                = new ApplicationMessages();
    /**
     * The company id is shared by the whole application and starts as "1" until setIdEmpresa
     * changes it.
     */
    private static String    idEmpresa      = "1";
    private static String    nombreEmpresa  = "";
    
    
    public double VerificarRangoRenta(Connection conn,double Devengado,String idTablaRenta){
        // The tax row is the one whose range holds Devengado, and the result is renta_valor +
        // (Devengado - exceso) * porcentaje / 100, rounded to two places. For example, renta_valor
        // 10, exceso 500, porcentaje 10 and Devengado 800 give 10 + 300 * 0.10 = 40.00.
        String SQL = "select * from per_calculos_renta where id_tabla_renta = ?"
                    + " and rango_inicial <= " + Devengado + " and rango_final >= " + Devengado;
        boolean band = false;
        try{
            // Rounding here happens after the SQL text is built, so it changes only the formula,
            // not the range lookup.
            Devengado = round(Devengado, 2);
            double ValorRenta = 0;
            double Porcentaje = 0;
            double Exceso = 0;
            
            PreparedStatement stmt = conn.prepareStatement(SQL);
            stmt.setString(1, idTablaRenta);
            ResultSet rs = stmt.executeQuery();
            System.out.println(SQL);
            // With no matching row all three values stay 0 and the result is 0; any exception also
            // returns 0.
            if(rs.next()){
                ValorRenta = rs.getDouble("renta_valor");
                Porcentaje = rs.getDouble("porcentaje");
                Exceso     = rs.getDouble("exceso");
            }
            rs.close();
            stmt.close();
            Exceso = (Devengado -  Exceso);
            Exceso = Exceso * (Porcentaje/100);
            ValorRenta = (ValorRenta + Exceso);
            double d =round(ValorRenta,2);
            return d;
        }catch(Exception ex){
            return 0;
        }
    }
    public double obtenerBonosUltimosMeses(Connection conn,String idEmpleado,String fechaInicio,int meses){
        // Averages bono over the employee's payrolls ending in the window of meses months up to
        // fechaInicio, and doubles it when the employee's id_tipo_planilla is 1.
        String SQL = "select ROUND(SUM(a.bono)/COUNT(1),2) * CASE c.id_tipo_planilla WHEN 1 THEN 2 ELSE 1 END AS bono"
                     + " from per_planillas_admon a,"
                     + " per_planillas b,"
                     + " per_empleados_admon c"
                     + " where a.id_planilla = b.id_planilla"
                     + " and   a.id_empleado = c.id_empleado"
                     + " and   b.fecha_fin >= replace(DATE_ADD(?,INTERVAL -? MONTH),'-','/')"
                     + " and   b.fecha_fin <= ?"
                     + " and   a.id_empleado = ?";
        PreparedStatement stmt = null;
        ResultSet rs           = null;
        double bonos = 0;
        try{
            stmt = conn.prepareStatement(SQL);
            stmt.setString(1,fechaInicio);
            stmt.setInt(2,meses);
            stmt.setString(3,fechaInicio);
            stmt.setString(4,idEmpleado);
            rs = stmt.executeQuery();
            // The aggregate returns one row; when nothing matches it is SQL NULL, which getDouble
            // reads as 0, the same value returned on error.
            while(rs.next()){
                bonos = rs.getDouble("bono");            
            }
        }catch(Exception ex){
            Ap.GetMessage(ex.getMessage(),1,"");
        }finally{
            if(stmt != null)
                try{
                    stmt.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
            if(rs != null)
                try{
                    rs.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
        }
        return bonos;
    }
    
    
    public double obtenerSalarioPromedio(Connection conn,String idEmpleado,String fechaInicio,int meses){
        // Excludes id_tipo_planilla 5, subtracts vacacion from total_ingresos and keeps only
        // payrolls of the row's own company; grouping by employee with the id filter gives at most
        // one row.
        String SQL = "select avg(round(sum(a.total_ingresos - a.vacacion),2)) as bono from per_planillas_admon a, per_planillas b"
                     + " where a.id_planilla = b.id_planilla"
                     + " and   a.id_tipo_planilla <> 5"
                     + " and   b.fecha_fin >= replace(DATE_ADD(?,INTERVAL -? MONTH),'-','/')"
                     + " and   b.fecha_fin <= ?"
                     + " and   a.id_empleado = ?"
                     + " and   b.id_empresa = a.id_empresa"
                     + " group by a.id_empleado ";
        PreparedStatement stmt = null;
        ResultSet rs           = null;
        double bonos = 0;
        try{
            stmt = conn.prepareStatement(SQL);
            stmt.setString(1,fechaInicio);
            stmt.setInt(2,meses);
            stmt.setString(3,fechaInicio);
            stmt.setString(4,idEmpleado);
            rs = stmt.executeQuery();
            while(rs.next()){
                bonos = rs.getDouble("bono");            
            }
        }catch(Exception ex){
            Ap.GetMessage(ex.getMessage(),1,"");
        }finally{
            if(stmt != null)
                try{
                    stmt.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
            if(rs != null)
                try{
                    rs.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
        }
        return bonos;
    }
    
    
    public static boolean validarEmail(String email){
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                           + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }
    
    /**
     * Any matching row gives true; a failed query gives false.
     */
    public boolean vacacionesTieneDescuentos(Connection conn, String idVacacion){
        String SQL = "select a.id_vacacion from per_vacaciones_descuentos a where a.id_vacacion = ?";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        boolean band = false;
        try{
            stmt = conn.prepareStatement(SQL);
            stmt.setString(1,idVacacion);
            rs = stmt.executeQuery();
            while(rs.next()){
                band = true;
            }
        }catch(Exception ex){
            Ap.GetMessage(ex.getMessage(),1,"");
        }finally{
            if(stmt != null)
                try{
                    stmt.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
            if(rs != null)
                try{
                    rs.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
        }
        return band;
    }
    
    /**
     * Keys are smtp, puerto, correo, contrasena, ssl and ttls; with several rows the last one
     * wins, and the map is empty when there are no rows or the query fails.
     */
    public Map loadStmp(Connection conn){
        Map map                 = new HashMap();
        String SQL              = "select * from per_smtp_config";
        try{
            Statement stmt      = conn.createStatement();
            ResultSet rs        = stmt.executeQuery(SQL);
            while(rs.next()){
                map.put("smtp", rs.getString("smtp"));
                map.put("puerto", rs.getString("puerto"));
                map.put("correo", rs.getString("correo"));
                map.put("contrasena", rs.getString("contrasena"));
                map.put("ssl", rs.getString("P_ssl"));
                map.put("ttls", rs.getString("P_ttls"));
            }
            rs.close();
            stmt.close();
        }catch(Exception ex){
            Ap.GetMessage(ex.toString(),1,"");
        }
        return map;
    }
    
    public void udpateContrasenaUsuario(Connection conn,String idUsuario, String pass){
        String SQL = "update far_usuarios set contrasena = ? where id_usuario = ?";
        PreparedStatement stmt = null;
        try{
            stmt = conn.prepareStatement(SQL);
            // Indexes follow the placeholders, not the call order: 1 is the password and 2 is the
            // user id.
            stmt.setString(2,idUsuario);
            stmt.setString(1,pass);
            stmt.executeUpdate();
        }catch(Exception ex){
            Ap.GetMessage(ex.getMessage(),1,"");
        }finally{
            if(stmt != null)
                try{
                    stmt.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
        }
    }
    
    /**
     * An empty array gives ""; a null array throws NullPointerException.
     */
    public static String ConvertPassword(char[] c){
        String s = "";
        for(int i = 0;i < c.length;i++)
            s = s + String.valueOf(c[i]);
        return s;
    }
    
    
    /**
     * Fills the caller's map in place, one bean per id_empresa; a repeated id replaces the earlier
     * bean, and on error the map keeps whatever was added before the failure.
     */
    public void obtenerImagenesAplicacion(Connection conn,Map <String,beanImagenes> map){
        String SQL = "select id_empresa, membrete_alto, membrete_bajo from per_configuraciones";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try{
            stmt = conn.prepareStatement(SQL);
            rs = stmt.executeQuery();
            while(rs.next()){
                beanImagenes bean = new beanImagenes();
                bean.setImagenMembreteAlto(rs.getBlob("membrete_alto") == null ?null : rs.getBlob("membrete_alto"));
                bean.setImagenMembreteBajo(rs.getBlob("membrete_bajo") == null ?null: rs.getBlob("membrete_bajo"));
                map.put(rs.getString("id_empresa"), bean);
                
            }
        }catch(Exception ex){
            ex.printStackTrace();
            Ap.GetMessage(ex.getMessage(),1,"");
        }finally{
            if(stmt != null)
                try{
                    stmt.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
            if(rs != null)
                try{
                    rs.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
        }
    }
    
    /**
     * The parameter shadows the static idEmpresa, so the lookup uses the argument. With no row the
     * previous directory stays; a NULL column sets the field to null.
     */
    public void obtenerDirectorioRaizParaArchivos(Connection conn, String idEmpresa){
        String SQL = "select directorio_raiz from per_configuraciones where id_empresa = ?";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try{
            stmt = conn.prepareStatement(SQL);
            stmt.setString(1,idEmpresa);
            rs = stmt.executeQuery();
            while(rs.next()){
                DIRECTORIO_RAIZ_REPORTES = rs.getString("directorio_raiz");
            }
        }catch(Exception ex){
            ex.printStackTrace();
            Ap.GetMessage(ex.getMessage(),1,"");
        }finally{
            if(stmt != null)
                try{
                    stmt.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
            if(rs != null)
                try{
                    rs.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
        }
    }
    
    
    /**
     * Index 0 holds the email and index 1 a new random password; both stay null when the user does
     * not exist or the query fails.
     */
    public String[] obtenerCorreoUsuario(Connection conn,String idUsuario){
        String SQL = "SELECT email FROM far_usuarios where id_usuario = ?";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        String [] dat = new String[2];
        try{
            stmt = conn.prepareStatement(SQL);
            stmt.setString(1,idUsuario);
            rs = stmt.executeQuery();
            while(rs.next()){
                dat[0] = rs.getString("email");
                // new password: 128 random bits as 32 hex characters
                byte[] bytes = new byte[16];
                new SecureRandom().nextBytes(bytes);
                dat[1] = String.format("%032x", new BigInteger(1, bytes));
            }
        }catch(Exception ex){
            Ap.GetMessage(ex.getMessage(),1,"");
        }finally{
            if(stmt != null)
                try{
                    stmt.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
            if(rs != null)
                try{
                    rs.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
        }
        return dat;
    }
    
    
    public ImageIcon[] obtenerImagenes(Connection conn){
        String SQL = "SELECT * from per_logos";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        // Slots are login, principal, frames and reportes in that order; with several rows the
        // last one wins, and slots stay null when the table is empty.
        ImageIcon [] dat = new ImageIcon[4];
        try{
            stmt = conn.prepareStatement(SQL);
            rs = stmt.executeQuery();
            while(rs.next()){
                dat[0] = LoadImage(rs.getBlob("logo_login"));
                dat[1] = LoadImage(rs.getBlob("logo_principal"));
                dat[2] = LoadImage(rs.getBlob("logo_frames"));
                dat[3] = LoadImage(rs.getBlob("logo_reportes"));
            }
        }catch(Exception ex){
            System.out.println(ex.getMessage());
        }finally{
            if(stmt != null)
                try{
                    stmt.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
            if(rs != null)
                try{
                    rs.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
        }
        return dat;
    }
    
    
    public int obtenerEdad(Connection conn,String fecha){
        // Counts only completed years on the database clock, so a birthday not yet reached this
        // year is not counted; the result is 0 on error or a NULL date.
        String SQL = "SELECT TIMESTAMPDIFF(YEAR,?,CURDATE()) AS edad";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        int edad = 0;
        try{
            stmt = conn.prepareStatement(SQL);
            stmt.setString(1,fecha);
            rs = stmt.executeQuery();
            while(rs.next()){
                edad = rs.getInt("edad");
            }
        }catch(Exception ex){
            Ap.GetMessage(ex.getMessage(),1,"");
        }finally{
            if(stmt != null)
                try{
                    stmt.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
            if(rs != null)
                try{
                    rs.close();
                }catch(Exception ex){
                    Ap.GetMessage(ex.getMessage(),1,"");
                }
        }
        return edad;
    }
    

    public static String getIdEmpresa() {
        return idEmpresa;
    }

    public static void setIdEmpresa(String idEmpresa) {
        GeneralTools.idEmpresa = idEmpresa;
    }

    public static String getNombreEmpresa() {
        return nombreEmpresa;
    }

    public static void setNombreEmpresa(String nombreEmpresa) {
        GeneralTools.nombreEmpresa = nombreEmpresa;
    }

    
    
    public boolean esHoraValida(String hora){
        // Accepts 24-hour H:MM or HH:MM from 0:00 to 23:59, so "24:00" and "7:5" are rejected.
        String TIME12HOURS_PATTERN = "([01]?[0-9]|2[0-3]):[0-5][0-9]";
        Pattern pattern = Pattern.compile(TIME12HOURS_PATTERN);
        Matcher matcher = pattern.matcher(hora);
        return matcher.matches();
    }

    public void habilitarCamposFicheros(JPanel panel,boolean val){
        Component[] components = panel.getComponents();
        for(Component component : components){
            // Matching uses the exact class, so subclasses of these components are left untouched,
            // and only direct children of the panel are visited.
            if(component.getClass().equals(JTextField.class)){
                ((JTextField) component).setEditable(val);
            }
            if(component.getClass().equals(JPanelDatePicker.class)){
                ((JPanelDatePicker)component).setButtonEnabled(val);
            }
            if(component.getClass().equals(JButton.class)){
                ((JButton)component).setEnabled(val);
            }
            if(component.getClass().equals(JFormattedTextField.class)){
                ((JFormattedTextField)component).setEditable(val);
            }
            if(component.getClass().equals(JTextArea.class)){
                ((JTextArea)component).setEditable(val);
            }
            if(component.getClass().equals(JComboBox.class)){
                ((JComboBox)component).setEnabled(val);
            }
            if(component.getClass().equals(JCheckBox.class)){
                ((JCheckBox)component).setEnabled(val);
            }
            if(component.getClass().equals(JPasswordField.class)){
                ((JPasswordField)component).setEditable(val);
            }
            // Text areas are reached through the scroll pane's viewport because they are not
            // direct children of the panel; other viewport contents are ignored.
            if(component.getClass().equals(JScrollPane.class)){
                 Component[] cmp = ((JScrollPane)component).getComponents();
                for(Component objetos : cmp){
                    if(objetos.getClass().equals(JViewport.class)){
                        Component[] cmp2 = ((JViewport)objetos).getComponents();
                        for(Component objetos2 : cmp2){
                            if(objetos2.getClass().equals(JTextArea.class)){
                                ((JTextArea)objetos2).setEditable(val);
                            }
                        }
                    }
                }
            }
        }
    }
    
}
