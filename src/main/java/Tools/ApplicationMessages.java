package Tools;

import java.awt.Frame;

import javax.swing.JOptionPane;

/**
 * Holds the message dialogs used across the application. The frame itself only serves as the
 * parent passed to JOptionPane.
 */
public class ApplicationMessages extends Frame {

    /**
     * Muestra el mensaje de erro desde cualquier clase
     * @param mensaje String
     */
    public void getMensajeError(String mensaje){
        GetMessage(mensaje,1,"Error");
    }


    /**
     * MUestra el mensaje informativo desde cualquier clase
     * @param mensaje String
     */
    public void getMensajeInformativo(String mensaje){
        GetMessage(mensaje,3,"Informacion");
    }

    /**
    * Permite resumir en una sola linea de codigo los mensajes
    * techos a lo largo de toda la aplicacion.
    * @param Mensaje Mensaje a Visualizar
    * @param Tipo Tipo de mensaje 1-Error, 2-Advertencia, 3-Informacion, 4-Pregunta
    * @param TituloVentana Titulo de la Ventana
    * @return Devuelve una respuesta solo cuando el mensaje es de tipo confirm;
    */
    public boolean GetMessage(String Mensaje, int Tipo, String TituloVentana){
        // Types 1 to 3 show a plain dialog and always return true. Type 4 returns true only when
        // the user answers Yes.
        int val = 0;
        if(Tipo==1){
            JOptionPane.showMessageDialog(this,Mensaje,
                                          "Error", JOptionPane.ERROR_MESSAGE);
            return true;
        }else if(Tipo==2){
            JOptionPane.showMessageDialog(this,Mensaje,
                                          "Advertencia", JOptionPane.WARNING_MESSAGE);
            return true;
        }else if(Tipo==3){
            JOptionPane.showMessageDialog(this,Mensaje,
                                          "Informacion", JOptionPane.INFORMATION_MESSAGE);
            return true;
        }else if(Tipo==4){
              val=JOptionPane.showConfirmDialog(this,Mensaje,
                                          "Pregunta de Sistema", JOptionPane.YES_NO_OPTION);
              // Answering No or closing the dialog (CLOSED_OPTION, -1) returns false.
              if(val==JOptionPane.YES_OPTION)
                  return true;
              else
                  return false;
        }
        // This is reached only for a type outside 1 to 4. No dialog is shown.
        return false;
    }

    /**
   * Permite Devolver un mensaje para el Usuario a partir de un SqlCode devuelto
   * por la Base de Datos;
   * @param TipoError Devuelve el SqlCode obtenido de la Base de datos
   */
    public void GetBdMessage(int TipoError) {
        //Error al Eliminar un Registro referenciado con Constraint de Integridad en la Base de Datos
        if (TipoError == 1451) {
            JOptionPane.showMessageDialog(this,
                                          "Error en la Eliminacion del Registro.\n\nComentario:\n" +
                                          "El Registro que usted esta intentando eliminar tiene registros relacionados\n" +
                                          "en otras tablas de la Base de datos.", "Error de Base de Datos",
                                          JOptionPane.ERROR_MESSAGE);
        }
        //Error al Insertar un Registro con llaves primarias Repetidas
        if (TipoError == 1062) {
            // Codes other than 1451 and 1062 show no dialog at all.
            JOptionPane.showMessageDialog(this,
                                          "Error en la Insercion del Registro.\n\nComentario:\n" +
                                          "El Registro que usted esta intentando ingresar ya se encuentra en la Base de datos.",
                                          "Error de Base de Datos", JOptionPane.ERROR_MESSAGE);
        }
    }
}
