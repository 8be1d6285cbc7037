package testsupport;

import SolriMex.ListaEmpleadosAdmon;

import java.awt.Window;
import java.sql.Connection;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;

/** Shared steps of the Movimientos tests: employees by SQL, the employee picker, the report viewer. */
public final class Movs {
    private static Connection c;

    private Movs() {
    }

    public static synchronized Connection conn() {
        if (c == null) c = Ui.conn();
        return c;
    }

    /** An active employee of company 1, branch 1, department 1, cargo 1, AFP 1, quincenal payroll. */
    public static void emp(String id, String salario, String ingreso) throws Exception {
        Ui.update(conn(), "DELETE FROM per_descuentos_empleado_admon_abonos WHERE correlativo IN"
                + " (SELECT correlativo FROM per_descuentos_empleado_admon WHERE id_empleado = ?)", id);
        for (String t : new String[] {"per_vacaciones", "per_descuentos_aplicados_admon", "per_descuentos_empleado_admon", "per_vacaciones_pendientes_pago",
                "per_tordevio", "per_quavovio_otros", "per_bonos", "per_fianzas_aplicadas", "per_rentas_anteriores", "per_altas",
                "per_bajas", "per_taltavio", "per_traslados_valnoro", "per_acciones_disciplinarias_empleados_admon",
                "per_entregas_implementos_laborales", "per_constancias_sueldo", "per_empleados_admon"})
            Ui.update(conn(), "DELETE FROM " + t + " WHERE id_empleado = ?", id);
        Ui.update(conn(), "INSERT INTO per_empleados_admon (id_empleado, nombre_empleado, apellidos_empleado, activo,"
                + " id_empresa, id_sucursal, id_clase_empleado, id_cargo, id_afp, id_tipo_planilla, id_tipo_descuento_ley,"
                + " salario, salario_cotiza, fecha_ingreso, fecha_contrato, aguinaldo, calcular_aguinaldo_promedio,"
                + " tipo_calculo_dias, id_banco, descontar_seguro_social, dui, nit)"
                + " VALUES (?, 'Ana', ?, 1, 1, 1, 1, 1, 1, 1, 1, ?, ?, ?, ?, 'Si', '1', 1, 0, 'Si', '01234567-8', '0614-010190-101-1')",
                id, "Prueba " + id, salario, salario, ingreso, ingreso);
    }

    /** Clicks a button that opens the employee picker and chooses the employee by code. */
    public static void pick(AbstractButton opener, String id) throws Exception {
        ListaEmpleadosAdmon l = open(opener);
        Ui.onEdt(() -> {
            try {
                Ui.<JTextField>get(l, "codigo").setText(id);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            l.LoadTable();
            l.dispose();
        });
        Ui.idle();
    }

    /** Clicks a button and returns the window it opens. */
    @SuppressWarnings("unchecked")
    public static <T extends Window> T open(AbstractButton b) throws Exception {
        List<Window> before = List.of(Window.getWindows());
        Ui.click(b);
        return (T) Ui.newWindow(before);
    }

    /** Waits for a showing window of the class (a modal dialog the last click opened). */
    @SuppressWarnings("unchecked")
    public static <T extends Window> T window(Class<T> type) throws Exception {
        for (int i = 0; i < 50; i++) {
            for (Window w : Window.getWindows()) if (type.isInstance(w) && w.isShowing()) return (T) w;
            Thread.sleep(100);
        }
        return null;
    }

    /** Clicks a button that shows a report and returns the report's text (the viewer is closed). */
    public static String report(AbstractButton b) throws Exception {
        for (int i = 0; i < 50 && !b.isEnabled(); i++) Thread.sleep(100);
        List<Window> before = List.of(Window.getWindows());
        Ui.click(b);
        return viewer(before);
    }

    /** The text of the report viewer opened since before (the viewer is closed); null when none opens. */
    public static String viewer(List<Window> before) throws Exception {
        Window w = null;
        for (int i = 0; i < 100 && w == null; i++) {
            for (Window x : Window.getWindows())
                if (x.isShowing() && !before.contains(x) && Ui.find(x, JRViewer.class) != null) w = x;
            Thread.sleep(100);
        }
        if (w == null) return null;
        JasperPrint p = Ui.<JRViewerController>get(Ui.find(w, JRViewer.class), "viewerContext").getJasperPrint();
        Window v = w;
        Ui.onEdt(v::dispose);
        return text(p);
    }

    public static String text(JasperPrint p) {
        StringBuilder sb = new StringBuilder();
        for (JRPrintPage pg : p.getPages()) text(pg.getElements(), sb);
        return sb.toString();
    }

    private static void text(List<JRPrintElement> els, StringBuilder sb) {
        for (JRPrintElement e : els) {
            if (e instanceof JRPrintText) sb.append(((JRPrintText) e).getFullText()).append('|');
            if (e instanceof JRPrintFrame) text(((JRPrintFrame) e).getElements(), sb);
        }
    }

    /**
     * Sets a widget of the screen on the event thread: text fields and date pickers take the text,
     * combos take an index (Integer) or the item whose text equals the value, check boxes a Boolean.
     */
    public static void set(Object screen, String field, Object v) throws Exception {
        Object w = Ui.get(screen, field);
        Ui.onEdt(() -> {
            if (w instanceof javax.swing.text.JTextComponent) ((javax.swing.text.JTextComponent) w).setText((String) v);
            else if (w instanceof calendar2.gnu.gui.datepicker.JPanelDatePicker) ((calendar2.gnu.gui.datepicker.JPanelDatePicker) w).setText((String) v);
            else if (w instanceof com.toedter.calendar.JDateChooser) ((com.toedter.calendar.JDateChooser) w).setDate(java.sql.Date.valueOf((String) v));
            else if (w instanceof javax.swing.JCheckBox) ((javax.swing.JCheckBox) w).setSelected((Boolean) v);
            else if (v instanceof Integer) ((javax.swing.JComboBox) w).setSelectedIndex((Integer) v);
            else {
                javax.swing.JComboBox cb = (javax.swing.JComboBox) w;
                for (int i = 0; i < cb.getItemCount(); i++)
                    if (String.valueOf(cb.getItemAt(i)).trim().equals(v)) {
                        cb.setSelectedIndex(i);
                        return;
                    }
                throw new AssertionError(field + " has no item " + v);
            }
        });
    }

    /** The text of a text field of the screen. */
    public static String text(Object screen, String field) throws Exception {
        return Ui.<javax.swing.text.JTextComponent>get(screen, field).getText();
    }

    /** Selects the table row whose column holds the value; false when there is none. */
    public static boolean select(javax.swing.JTable t, int col, String value) throws Exception {
        boolean[] found = new boolean[1];
        Ui.onEdt(() -> {
            for (int r = 0; r < t.getRowCount() && !found[0]; r++)
                if (value.equals(String.valueOf(t.getValueAt(r, col)))) {
                    t.setRowSelectionInterval(r, r);
                    found[0] = true;
                }
        });
        return found[0];
    }

    /** Today plus some days, as yyyy/MM/dd (the screens' date format). */
    public static String day(int plus) {
        return java.time.LocalDate.now().plusDays(plus).format(java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd"));
    }

    /** The windows of these tests are closed after each one. */
    public static void close(Window... ws) throws Exception {
        Ui.onEdt(() -> {
            for (Window w : ws) if (w != null) w.dispose();
        });
    }
}
