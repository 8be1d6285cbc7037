package Tools;

import EllaVex.beansGenericoString;

import SolriMex.FrameSolriMex;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JComboBox;

/**
 *
 * Clase contenedora de los distintos metodos para cargar o llenar datos a la base
 * de datos ademas esta clase es utilizada como Datos genericos que se utilizan
 * ampliamente a lo largo del sistema.
 *
 */

public class CombosDatos {

    /**
     * Este meotodo sr encarga de Cargar en el combo correspondioente los unas
     * tordevio dentro del catalogo definido por el usuario
     * id_clasificacion, nombre_clasificacion
     * @param conn Objeto de conexion
     * @param combo Combo a Rellenar con los datos
     * @param valorPredeterminado Valor Inicial a Agregar al combo
     */
    public static void cargarComboTordevioClasificaciones(Connection conn,JComboBox combo,String valorPredeterminado){
    	String sql="SELECT * FROM per_tordevio_tipos_clasificaciones";
        // The default item with id "0" is added first, so it stays even when the query fails.
        // Existing items are kept, so calling this again appends a second set.
        combo.addItem(new beansGenericoString("0",valorPredeterminado));
        Statement stmt=null;
        try {
         stmt=conn.createStatement();
         ResultSet rs=stmt.executeQuery(sql);
         // Each row becomes one item built from id_clasificacion and nombre_clasificacion.
         while(rs.next()){
        	 combo.addItem(new beansGenericoString(rs.getString("id_clasificacion"),rs
                      .getString("nombre_clasificacion")));
         }
         rs.close();
         stmt.close();
        } catch (SQLException e1) {
          FrameSolriMex.Ap.GetMessage(e1.toString(),1,"");
        } finally {
          if(stmt!=null){
            try { stmt.close(); } catch (SQLException e2) { }
          }
        }
    }


}
