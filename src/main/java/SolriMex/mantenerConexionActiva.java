/*
 * Keeps a database connection active and handles two small session tasks. run executes a trivial
 * time query every 30 seconds for as long as the thread lives. The static methods check whether a
 * server id appears in xservidores_conexion_activa and set the session time zone. Each of them
 * closes its statement after use.
 */
package SolriMex;

import Tools.ApplicationMessages;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JOptionPane;

public class mantenerConexionActiva extends Thread {
    private Connection conn;
    private boolean setTime = true;
    private static ApplicationMessages Ap = new ApplicationMessages();

    public mantenerConexionActiva(Connection conn) {
        this.conn=conn;
    }
    
    public void run(){
        try{
            while(true){
                // The sleep comes before the first query, so the first ping happens 30 seconds
                // after start. An interrupt throws out of sleep, reaches the outer catch and ends
                // the loop.
                Thread.sleep(30000);
                try {
                    String sql = "select now() as tiempo";
                    PreparedStatement stmt = conn.prepareStatement(sql);
                    try {
                        stmt.executeQuery();
                    } finally {
                        stmt.close();
                    }
                    System.out.println("** Ejecucion **");
                } catch (Exception e) {
                    e.printStackTrace();            
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Removes any ":3306" or ":3307" text before matching, so "host:3306" and "host" look up the
     * same id. Returns true when at least one row matches, and false when no row matches or an
     * error occurs; errors are also shown as a message.
     */
    public static boolean mantenerConexionActiva(Connection conn, String ipConexion) {
        String sql = "select * from xservidores_conexion_activa where id_servidor = ?";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        boolean band = false;
        try {
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, ipConexion.replace(":3306","").replace(":3307",""));
            rs = stmt.executeQuery();
            while (rs.next()) {
                band=true;
            }
        } catch (Exception e) {
            Ap.GetMessage(e.getMessage(), JOptionPane.INFORMATION_MESSAGE, "");
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {
                    Ap.GetMessage(e.getMessage(), JOptionPane.INFORMATION_MESSAGE, "");
                }
            }
            if (rs != null) {
                try {
                    rs.close();
                } catch (Exception e) {
                    Ap.GetMessage(e.getMessage(), JOptionPane.INFORMATION_MESSAGE, "");
                }
            }
        }
        return band;
    }
    public static void setTimeZone(Connection conn) {
        // A fixed offset of minus six hours from UTC, applied to this connection's session only;
        // failures are printed and ignored.
        String sql = "SET session time_zone = '-6:00'";
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(sql);
            stmt.executeUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
