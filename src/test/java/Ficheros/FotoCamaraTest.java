/*
 * Drives the employee file's camera flow end to end against the live database. It creates a
 * throwaway employee, opens it for editing, opens the capture window, takes a frame, crops a fixed
 * rectangle and accepts the picture into the employee's photo label. It then confirms the edit and
 * reads the stored bytes back, expecting a JPEG sized to the photo label rather than to the crop.
 * The finally block disposes the window and deletes the employee, so the run leaves no row behind.
 */
package Ficheros;

import static org.junit.Assert.assertEquals;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.Test;

import testsupport.Ui;
import velviRix.Cropping;
import velviRix.captureImage;

/** 'Camara' of the employee file: capture a frame, crop it, accept it and save the employee. */
public class FotoCamaraTest {

    @Test
    public void aCapturedCroppedPictureBecomesTheStoredPhoto() throws Exception {
        Connection c = Ui.conn();
        String cod = EmpleadoPrueba.codigo("F");
        EmpleadoPrueba.nuevo(c, cod);
        Window w = Ui.menu("Ficheros", "Fichero de Empleados");
        try {
            EmpleadoPrueba.seleccionar(w, cod);
            Ui.click(Ui.get(w, "btnEditar"));
            // The open windows are listed before each click that opens a window, so the helper can
            // tell which window is new.
            List<Window> before = List.of(Window.getWindows());
            Ui.click(Ui.get(w, "jButton6"));
            captureImage cam = EmpleadoPrueba.ventana(before, captureImage.class);
            Thread.sleep(1000);                               // the stand-in camera paints frames
            Ui.click(Ui.get(cam, "jButton1"));                // Capturar
            before = List.of(Window.getWindows());
            Ui.click(Ui.get(cam, "jButton3"));                // Cortar
            JDialog recorte = EmpleadoPrueba.ventana(before, JDialog.class);
            Cropping panel = Ui.find(recorte, Cropping.class);
            // Sets the panel's private selection by reflection on the event thread in place of a
            // mouse drag. The rectangle starts at (100,50) and is 300 wide by 400 high.
            Ui.onEdt(() -> {
                try {
                    java.lang.reflect.Field f = Cropping.class.getDeclaredField("seleccion");
                    f.setAccessible(true);
                    f.set(panel, new Rectangle(100, 50, 300, 400));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            Ui.click(EmpleadoPrueba.boton(recorte, "Recortar"));
            JLabel foto = Ui.get(cam, "foto");
            // The cropped picture keeps the selection's width of 300, which shows the crop used
            // the rectangle set above.
            assertEquals(300, foto.getIcon().getIconWidth());
            Ui.click(Ui.get(cam, "jButton4"));                // Aceptar: into the employee's photo label
            JLabel label = Ui.get(w, "ImagenFoto");
            Ui.click(Ui.get(w, "btnConfirmarEditar"));
            // The photo is only written by the confirmed edit, so the query must come after
            // btnConfirmarEditar.
            try (PreparedStatement st = c.prepareStatement("SELECT foto FROM per_empleados_admon WHERE id_empleado = ?")) {
                st.setString(1, cod);
                ResultSet rs = st.executeQuery();
                rs.next();
                byte[] b = rs.getBytes(1);
                BufferedImage img = ImageIO.read(new ByteArrayInputStream(b));
                // The first two bytes in hex and the decoded width and height go into one string,
                // so a failure shows both the format and the size. 0xFFD8 is the marker that
                // starts every JPEG stream.
                assertEquals("a JPEG at the size of the photo label", "ffd8 " + label.getWidth() + "x" + label.getHeight(),
                        String.format("%02x%02x ", b[0], b[1]) + img.getWidth() + "x" + img.getHeight());
            }
        } finally {
            w.dispose();
            EmpleadoPrueba.borrar(c, cod);
        }
    }
}
