package Ficheros;

import calendar2.gnu.gui.datepicker.JPanelDatePicker;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.sql.Connection;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import testsupport.Ui;

/** Helpers of the employee-file tests: a test employee, form filling, the report a viewer shows. */
final class EmpleadoPrueba {

    private EmpleadoPrueba() {
    }

    /** A code no other test uses, starting with the given letters. */
    static String codigo(String prefijo) {
        return prefijo + Long.toString(System.nanoTime() % 2000000000L, 36).toUpperCase();
    }

    /** Inserts an employee of company 1 with every column the employee screens and payroll read. */
    static void nuevo(Connection c, String codigo) throws Exception {
        Ui.update(c, "INSERT INTO per_empleados_admon (id_empleado, nombre_empleado, apellidos_empleado, activo, id_empresa,"
                + " dui, dui_ciudad, dui_departamento, dui_expedicion, nit, sexo, estado_civil, fecha_nacimiento, edad, telefono,"
                + " id_departamento, id_ciudad, direccion, id_tipo_planilla, id_clase_empleado, id_cargo, id_sucursal, fecha_ingreso,"
                + " fecha_contrato, salario, salario_cotiza, id_tipo_descuento_ley, id_afp, n_afp, n_isss, nombre_afp, apellido_afp,"
                + " nombre_isss, apellido_isss, nombre_nit, apellido_nit, aguinaldo, calcular_aguinaldo_promedio, descuento_aguinaldo,"
                + " tipo_cuenta, numero_cuenta, id_banco, descontar_insaforp, id_proyecto, tipo_calculo_dias, id_horario, id_vendedor,"
                + " id_tipo_bonificacion, dia_descanso, valor_fianza) VALUES (?, 'Ana', ?, 1, 1, '01234567-8', 'San Salvador',"
                + " 'San Salvador', '2015/01/10', '0614-300788-103-5', 'Femenino', 'Soltera', '1990-01-01', '36', '22223333', 6, 6,"
                + " 'Col. Escalon', 1, 1, 1, 1, '2020-01-06', '2020-01-06', 650, 650, 1, 1, '123', '456', 'Ana', ?, 'Ana', ?, 'Ana', ?,"
                + " 'Si', '1', 1, 'AA', '0012345', 1, 'Si', 1, 1, 1, '000', 0, '0', 0)", codigo, codigo, codigo, codigo, codigo);
    }

    /** Removes a test employee and its rows in the employee's own tables. */
    static void borrar(Connection c, String codigo) throws Exception {
        for (String t : new String[] {"per_empleados_admon_educacion", "per_empleados_admon_exp_laboral", "per_empleados_admon_familiares",
                "per_empleados_admon_idiomas", "per_empleados_admon_referencias", "per_empleados_horarios",
                "per_empleados_admon_expediente_electronico", "per_empleados_admon"})
            Ui.update(c, "DELETE FROM " + t + " WHERE id_empleado = ?", codigo);
    }

    /** Lists only the given employee in a catalog (either variant) and selects it. */
    static void seleccionar(Object catalogo, String codigo) throws Exception {
        poner(catalogo, "CodigoBusqueda", codigo);
        Ui.call(catalogo, "LoadTable");
        JTable t = Ui.get(catalogo, "jTable1");
        Ui.onEdt(() -> t.setRowSelectionInterval(0, 0));
        Ui.call(catalogo, "jTable1_mouseClicked", (Object) null);
    }

    /**
     * Fills widgets by field name: text for text fields and date pickers, an index (Integer) or the
     * shown text (String) for combo boxes. Pairs: name, value, name, value ...
     */
    static void poner(Object o, Object... pares) throws Exception {
        for (int i = 0; i < pares.length; i += 2) {
            Object w = Ui.get(o, (String) pares[i]);
            Object v = pares[i + 1];
            Ui.onEdt(() -> {
                if (w instanceof JTextComponent) ((JTextComponent) w).setText((String) v);
                else if (w instanceof JPanelDatePicker) ((JPanelDatePicker) w).setText((String) v);
                else if (v instanceof Integer) ((JComboBox) w).setSelectedIndex((Integer) v);
                else for (int k = 0; k < ((JComboBox) w).getItemCount(); k++)
                    if (String.valueOf(((JComboBox) w).getItemAt(k)).equals(v)) ((JComboBox) w).setSelectedIndex(k);
            });
        }
    }

    /** The newest window of the given type that opened after {@code before}, waiting for it. */
    @SuppressWarnings("unchecked")
    static <T extends Window> T ventana(List<Window> before, Class<T> tipo) throws Exception {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows())
                if (tipo.isInstance(w) && w.isShowing() && !before.contains(w)) return (T) w;
            Thread.sleep(100);
        }
        throw new AssertionError("no " + tipo.getSimpleName() + " opened");
    }

    /** The report shown by the Jasper viewer that opened after {@code before}; the viewer is closed. */
    static JasperPrint visor(List<Window> before) throws Exception {
        JasperViewer v = ventana(before, JasperViewer.class);
        JRViewerController ctl = Ui.get(Ui.get(v, "viewer"), "viewerContext");
        v.dispose();
        return ctl.getJasperPrint();
    }

    /** All the text of a filled report, subreports included. */
    static String texto(JasperPrint jp) {
        StringBuilder sb = new StringBuilder();
        for (JRPrintPage p : jp.getPages()) texto(p.getElements(), sb);
        return sb.toString();
    }

    private static void texto(List<JRPrintElement> elementos, StringBuilder sb) {
        for (JRPrintElement e : elementos) {
            if (e instanceof JRPrintText) sb.append(((JRPrintText) e).getFullText()).append('\n');
            if (e instanceof JRPrintFrame) texto(((JRPrintFrame) e).getElements(), sb);
        }
    }

    /** The button with the given text inside a window. */
    static JButton boton(Container c, String texto) {
        for (Component k : c.getComponents()) {
            if (k instanceof JButton && texto.equals(((JButton) k).getText())) return (JButton) k;
            if (k instanceof Container && boton((Container) k, texto) != null) return boton((Container) k, texto);
        }
        return null;
    }
}
