/*
 * Runs the employee file window through its record cycle against one seeded employee per test.
 * EmpleadoPrueba creates that employee and removes it again in every finally block, so a failure
 * leaves no row behind. The first test edits the phone, loads a generated PNG through the file
 * chooser and deletes the employee. The second checks the refusals for editing with no selection
 * and with an empty name. The third confirms which variant the company setting selects and drives
 * the other variant directly.
 */
package Ficheros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import Tools.GeneralTools;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.sql.Connection;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JTextField;

import org.junit.Test;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;
import testsupport.Ui;

/** The employee file in both variants: search, show, edit, photo from a file, delete. */
public class CatalogoEmpleadosAdmonTest {

    @Test
    public void anEmployeeIsFoundEditedGivenAPhotoFromAFileAndDeleted() throws Exception {
        Connection c = Ui.conn();
        String cod = EmpleadoPrueba.codigo("C");
        EmpleadoPrueba.nuevo(c, cod);
        Window w = Ui.menu("Ficheros", "Fichero de Empleados");
        try {
            EmpleadoPrueba.seleccionar(w, cod);
            // Selecting fills Campo5 with the code, and the DATE column reaches the picker as
            // yyyy/MM/dd.
            assertEquals(cod, Ui.<JTextField>get(w, "Campo5").getText());
            assertEquals("a DATE column is shown in the picker", "1990/01/01", Ui.<JPanelDatePicker>get(w, "FechaNacimiento").getText());
            Ui.click(Ui.get(w, "btnEditar"));
            EmpleadoPrueba.poner(w, "Telefono", "77776666");
            // A blank 40 by 50 image written as PNG to a temp file serves as the photo.
            File png = File.createTempFile("foto", ".png");
            ImageIO.write(new BufferedImage(40, 50, BufferedImage.TYPE_INT_RGB), "png", png);
            // The open windows are recorded first so the chooser opened by jButton10 is found
            // among the new ones.
            List<Window> before = List.of(Window.getWindows());
            Ui.click(Ui.get(w, "jButton10"));
            JFileChooser fc = Ui.find(Ui.newWindow(before), JFileChooser.class);
            Ui.onEdt(() -> { fc.setSelectedFile(png); fc.approveSelection(); });
            Ui.idle();
            Ui.click(Ui.get(w, "btnConfirmarEditar"));
            // Reading the phone and the first four photo bytes as hex in one row shows that both
            // edits were saved by the same confirmation.
            assertEquals("77776666|89504E47", Ui.value(c, "SELECT CONCAT_WS('|', telefono, HEX(SUBSTR(foto, 1, 4)))"
                    + " FROM per_empleados_admon WHERE id_empleado = ?", cod));
            Ui.click(Ui.get(w, "btnBorrar"));
            Ui.click(Ui.get(w, "btnConfirmarBorrar"));
            assertNull(Ui.value(c, "SELECT id_empleado FROM per_empleados_admon WHERE id_empleado = ?", cod));
        } finally {
            w.dispose();
            EmpleadoPrueba.borrar(c, cod);
        }
    }

    @Test
    public void editingNeedsASelectedEmployeeAndAName() throws Exception {
        Connection c = Ui.conn();
        String cod = EmpleadoPrueba.codigo("C");
        EmpleadoPrueba.nuevo(c, cod);
        Window w = Ui.menu("Ficheros", "Fichero de Empleados");
        try {
            Ui.click(Ui.get(w, "btnEditar"));
            // Editing with nothing selected is refused.
            assertEquals("No ha seleccionado ningun Registro !!!", Ui.lastMessage());
            EmpleadoPrueba.seleccionar(w, cod);
            Ui.click(Ui.get(w, "btnEditar"));
            EmpleadoPrueba.poner(w, "nombreEmpleado", "");
            Ui.click(Ui.get(w, "btnConfirmarEditar"));
            assertEquals("El Nombre No puede ser Vacio !!!", Ui.lastMessage());
            // After the refusal the database still holds the seeded name.
            assertEquals("Ana", Ui.value(c, "SELECT nombre_empleado FROM per_empleados_admon WHERE id_empleado = ?", cod));
        } finally {
            w.dispose();
            EmpleadoPrueba.borrar(c, cod);
        }
    }

    @Test
    public void theOtherVariantEditsTheSameEmployee() throws Exception {
        Connection c = Ui.conn();
        // For company 1 the setting names CatalogoEmpleadosAdmon, so the menu opens that variant
        // and the other one is built here by hand.
        assertEquals("CatalogoEmpleadosAdmon", new GeneralTools().nombreFicheroEmpleados(c, "1"));
        String cod = EmpleadoPrueba.codigo("C");
        EmpleadoPrueba.nuevo(c, cod);
        Ui.main();   // opened from the main window, as FrameSolriMex does for the other value
        CatalogoEmpleadosAdmonIeproes[] w = new CatalogoEmpleadosAdmonIeproes[1];
        // The window is created and shown on the event thread, and the one-element array hands it
        // back out of the lambda.
        Ui.onEdt(() -> { w[0] = new CatalogoEmpleadosAdmonIeproes(c, "admin"); w[0].setVisible(true); });
        try {
            EmpleadoPrueba.seleccionar(w[0], cod);
            Ui.click(Ui.get(w[0], "btnEditar"));
            EmpleadoPrueba.poner(w[0], "Telefono", "71112222");
            Ui.click(Ui.get(w[0], "btnConfirmarEditar"));
            // The NIT 0614-300788-103-5 spelled out runs past 100 characters.
            assertEquals("71112222 103", Ui.value(c, "SELECT CONCAT_WS(' ', telefono, LENGTH(nit_letras)) FROM per_empleados_admon WHERE id_empleado = ?", cod));
        } finally {
            w[0].dispose();
            EmpleadoPrueba.borrar(c, cod);
        }
    }
}
