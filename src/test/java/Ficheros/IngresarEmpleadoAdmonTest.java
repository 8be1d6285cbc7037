/*
 * Exercises the new-employee form of both catalogue variants against the live database. llenar
 * fills every required field except the first name through EmpleadoPrueba.poner, which takes
 * alternating field names and values. The first test checks several things: the code proposed by
 * the database function, the refusal of an empty name, a salary typed with a thousands separator,
 * a reference put straight into the form's list, and the stored values. The second test seeds an
 * employee with a high numbered code to check the next proposed code, then saves. Each test
 * deletes what it created in finally.
 */
package Ficheros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import EllaVex.beanTaldeVoReferencias;

import java.awt.Window;
import java.sql.Connection;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.Test;

import testsupport.Ui;

/** A new employee through 'Nuevo Registro' of the employee file (IngresarEmpleadoAdmon). */
public class IngresarEmpleadoAdmonTest {

    /** Every required field of the entry form (both variants) except the first name. */
    private static void llenar(Window f, String cod) throws Exception {
        // Campo1 is overwritten with the test's own code, replacing the proposed one, so the
        // assertions and cleanup can find the row.
        EmpleadoPrueba.poner(f, "Campo1", cod, "apellidos", cod, "Dui", "01234567-8", "duiCiudad", "San Salvador",
                "duiDepartamento", "San Salvador", "duiFecha", "2015/01/10", "Nit", "0614-010190-101-1",
                "FechaNacimiento", "1990/01/01", "Edad", "36", "EstadoCivil", "Soltero", "Sexo", "Masculino",
                "Telefono", "22223333", "depto", 1, "municipio", 1, "Direccion", "Col. Escalon", "TipoPlanilla", 1,
                "nombreDepartamento", 1, "nombreCargo", 1, "nombreSucursal", 1, "FechaIngreso", "2020/01/06",
                "Salario", "650.00", "tiposDescuentos", 1, "Aguinaldo", 1, "calcularAguinaldo", 1, "descuentoAguinaldo", 1,
                "Campo6", 1, "NumAfp", "123", "TipoCuenta", "Cuenta de Ahorro", "fechaContrato", "2020/01/06",
                "SalarioCotiza", "650.00", "descontarInsaforp", 1, "nombreBanco", 1, "proyecto", 1, "horario", 1,
                "valorFianza", "0", "txtNombreAFP", "Luis", "txtApellidoAFP", cod, "txtNombreIsss", "Luis",
                "txtApellidoIsss", cod, "txtNombreNIT", "Luis", "txtApellidoNIT", cod);
    }

    @Test
    public void aNewEmployeeIsSavedWithTheProposedFormAndItsReferences() throws Exception {
        Connection c = Ui.conn();
        String cod = EmpleadoPrueba.codigo("N");
        Window catalogo = Ui.menu("Ficheros", "Fichero de Empleados");
        assertTrue("per_configuraciones chooses this variant", catalogo instanceof CatalogoEmpleadosAdmon);
        List<Window> before = List.of(Window.getWindows());
        Ui.click(Ui.get(catalogo, "btnNuevo"));
        IngresarEmpleadoAdmon f = EmpleadoPrueba.ventana(before, IngresarEmpleadoAdmon.class);
        try {
            // The expected code is fetched from the database at the same moment, so the test does
            // not depend on which codes already exist.
            assertEquals("code proposed by generarCodigoEmpleado()", Ui.value(c, "SELECT generarCodigoEmpleado()"),
                    Ui.<JTextField>get(f, "Campo1").getText());
            llenar(f, cod);
            EmpleadoPrueba.poner(f, "codigoVendedor", 1, "tipoBonificacion", 1);
            Ui.click(Ui.get(f, "btnGuardar"));
            assertEquals("an empty name is refused", "El Nombre no puede ser vacio.", Ui.lastMessage());
            // "1,650.00" checks that the thousands separator is removed before saving; the stored
            // salary is 1650.00.
            EmpleadoPrueba.poner(f, "nombres", "Luis", "Salario", "1,650.00");
            beanTaldeVoReferencias ref = new beanTaldeVoReferencias();
            ref.setTipoReferencia("P");
            ref.setNombre("Rosa " + cod);
            ref.setTelefono("77778888");
            // The reference goes straight into the form's public list without its dialog, and
            // saving must still write it to per_empleados_admon_referencias.
            f.columnsTaldeVoReferencias.add(ref);
            Ui.click(Ui.<JButton>get(f, "btnGuardar"));
            assertFalse("the form closes after saving", f.isDisplayable());
            // The last column compares contrasena with md5 of the code. MySQL yields 1 when they
            // are equal, so the expected "1" means the first password is the hash of the employee
            // code.
            assertEquals("Luis|1650.00|1|Luis|1", Ui.value(c, "SELECT CONCAT_WS('|', nombre_empleado, salario, id_tipo_descuento_ley,"
                    + " nombre_afp, contrasena = md5(id_empleado)) FROM per_empleados_admon WHERE id_empleado = ?", cod));
            assertEquals("Rosa " + cod, Ui.value(c, "SELECT nombre FROM per_empleados_admon_referencias WHERE id_empleado = ?", cod));
        } finally {
            f.dispose();
            catalogo.dispose();
            EmpleadoPrueba.borrar(c, cod);
        }
    }

    @Test
    public void theOtherVariantSavesANewEmployeeToo() throws Exception {
        Connection c = Ui.conn();
        String cod = EmpleadoPrueba.codigo("N");
        // n is between 900000000 and 900999999, so the seeded code's last part is meant to be the
        // highest. For example, n = 900123456 expects a proposal ending in "-900123457".
        long n = 900000000 + System.nanoTime() % 1000000;
        EmpleadoPrueba.nuevo(c, "EAB-2026-" + n);
        Ui.main();
        CatalogoEmpleadosAdmonIeproes[] w = new CatalogoEmpleadosAdmonIeproes[1];
        Ui.onEdt(() -> { w[0] = new CatalogoEmpleadosAdmonIeproes(c, "admin"); w[0].setVisible(true); });
        List<Window> before = List.of(Window.getWindows());
        Ui.click(Ui.get(w[0], "btnNuevo"));
        IngresarEmpleadoAdmonIeproes f = EmpleadoPrueba.ventana(before, IngresarEmpleadoAdmonIeproes.class);
        try {
            // The proposed code numbers on from the highest last part of the codes.
            String propuesto = ((JTextField) Ui.get(f, "Campo1")).getText();
            assertTrue(propuesto, propuesto.endsWith("-" + (n + 1)));
            llenar(f, cod);
            EmpleadoPrueba.poner(f, "nombres", "Luis");
            Ui.click(Ui.get(f, "btnGuardar"));
            // Here the salary keeps llenar's plain "650.00". The test also checks the same
            // password rule as the other variant.
            assertEquals("Luis|650.00|1", Ui.value(c, "SELECT CONCAT_WS('|', nombre_empleado, salario, contrasena = md5(id_empleado))"
                    + " FROM per_empleados_admon WHERE id_empleado = ?", cod));
        } finally {
            f.dispose();
            w[0].dispose();
            EmpleadoPrueba.borrar(c, cod);
            // The seeded employee with the high code is removed as well, so the next run's
            // proposal is not pushed higher.
            EmpleadoPrueba.borrar(c, "EAB-2026-" + n);
        }
    }
}
