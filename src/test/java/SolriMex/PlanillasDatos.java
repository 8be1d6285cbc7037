package SolriMex;

import java.awt.Window;
import java.sql.Connection;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;

import testsupport.Ui;

/** Shared set-up of the payroll tests: employees by SQL, a payroll made and recalculated through the screens. */
final class PlanillasDatos {
    static final Connection c = Ui.conn();

    private PlanillasDatos() {
    }

    interface Accion {
        void run() throws Exception;
    }

    /** An active employee of company 1, branch 1, AFP 1, hired 2020, with e-mail id@localhost. */
    static void empleado(String id, int tipoPlanilla, double salario, String contrato, String cuenta) throws Exception {
        borrarEmpleado(id);
        Ui.update(c, "INSERT INTO per_empleados_admon (id_empleado, nombre_empleado, apellidos_empleado, activo, id_empresa,"
                + " id_tipo_planilla, salario, tipo_calculo_dias, fecha_ingreso, fecha_contrato, id_afp, id_clase_empleado, id_cargo,"
                + " id_sucursal, id_proyecto, id_tipo_descuento_ley, id_banco, numero_cuenta, valor_fianza, aguinaldo,"
                + " calcular_aguinaldo_promedio, email, dui, nit, n_isss, n_afp, tipo_cuenta)"
                + " VALUES (?, 'Ana', ?, 1, 1, ?, ?, 1, '2020/01/06', ?, 1, 1, 1, 1, 1, 1, ?, ?, 0, 'Si', '1', ?, '01234567-8',"
                + " '0614-010190-101-1', '123456789', '123456789012', 'AA')",
                id, "Test " + id, tipoPlanilla, salario, contrato, cuenta.isEmpty() ? 0 : 1, cuenta, id.toLowerCase() + "@localhost");
    }

    static void borrarEmpleado(String id) throws Exception {
        for (String t : new String[] {"per_bonos", "per_descuentos_aplicados_admon", "per_descuentos_empleado_admon", "per_vacaciones", "per_planillas_admon",
                "per_planillas_admon_dias", "per_empleados_admon"})
            Ui.update(c, "DELETE FROM " + t + " WHERE id_empleado = ?", id);
    }

    /** Another salary of the given kind (per_tipos_bonos.id_tipo_descuento: 1 = subject to ISSS/AFP/renta). */
    static void bono(String id, double monto, String fecha, Integer tipoPlanilla) throws Exception {
        Ui.update(c, "INSERT IGNORE INTO per_tipos_bonos (id_tipo_bono, nombre_tipo_bono, id_tipo_descuento, activo) VALUES (901, 'Bono de ley', 1, 'A')");
        Ui.update(c, "INSERT INTO per_bonos (id_empleado, id_empresa, id_tipo_bono, monto, periodico, fecha_aplicacion, activo,"
                + " id_tipo_planilla) VALUES (?, 1, 901, ?, 'No', ?, 'A', ?)", id, monto, fecha, tipoPlanilla);
    }

    /** A discount (aplicar_en 1 = every salary payroll, 6 aguinaldo, 7 indemnizacion); returns its correlativo. */
    static int descuento(String id, int aplicarEn, double cuota, double cantidad, String limite) throws Exception {
        int n = Integer.parseInt(Ui.value(c, "SELECT IFNULL(MAX(correlativo), 0) + 1 FROM per_descuentos_empleado_admon"));
        Ui.update(c, "INSERT INTO per_descuentos_empleado_admon (correlativo, id_empleado, id_empresa, aplicar_en, cantidad,"
                + " monto_cuota, limite, activo, fecha_aplicacion, pagado) VALUES (?, ?, 1, ?, ?, ?, ?, 'A', '2020/01/01', 'No')",
                n, id, aplicarEn, cantidad, cuota, limite);
        return n;
    }

    /** A vacation paid in the payroll (pagar_con PL) on the given date. */
    static void vacacion(String id, double monto, String fechaPago) throws Exception {
        int n = Integer.parseInt(Ui.value(c, "SELECT IFNULL(MAX(id_vacacion), 0) + 1 FROM per_vacaciones"));
        Ui.update(c, "INSERT INTO per_vacaciones (id_vacacion, id_empleado, id_empresa, monto, pagar_con, fecha_pago, goce_sueldo, activo)"
                + " VALUES (?, ?, 1, ?, 'PL', ?, 'Si', 'A')", n, id, monto, fechaPago);
    }

    /**
     * Opens the menu item, makes the previous payroll of the type end on {@code finAnterior} (so the
     * next period is known), presses 'Nueva Planilla' and returns the editor it opens.
     */
    @SuppressWarnings("unchecked")
    static <T extends Window> T nuevaPlanilla(String menu, int tipo, String finAnterior) throws Exception {
        Ui.update(c, "INSERT INTO per_planillas (id_tipo_planilla, id_empresa, nombre_planilla, fecha_inicio, fecha_fin, estado)"
                + " VALUES (?, 1, 'anterior de prueba', ?, ?, 'B')", tipo, finAnterior, finAnterior);
        marcas.push(new int[] {Integer.parseInt(Ui.value(c, "SELECT MAX(id_planilla) FROM per_planillas")), tipo});
        PlanillasCreacion pc = (PlanillasCreacion) Ui.menu("Planillas", menu);
        T pa = testsupport.Movs.open(Ui.<JButton>get(pc, "jButton1"));
        pc.dispose();
        return pa;
    }

    /** The payroll list of the menu item with the given payroll selected. */
    static PlanillasCreacion lista(String menu, String idPlanilla) throws Exception {
        return lista((PlanillasCreacion) Ui.menu("Planillas", menu), idPlanilla);
    }

    static PlanillasCreacion lista(PlanillasCreacion pc, String idPlanilla) throws Exception {
        JTable t = Ui.get(pc, "jTable1");
        Ui.call(pc, "LoadTable");
        testsupport.Movs.select(t, 0, idPlanilla);
        return pc;
    }

    /** Deletes the payrolls made since the last nuevaPlanilla (its 'previous' marker included) with their rows. */
    static void limpiar() throws Exception {
        int[] m = marcas.pop();
        String ids = Ui.value(c, "SELECT GROUP_CONCAT(id_planilla) FROM per_planillas WHERE id_planilla >= ? AND id_tipo_planilla = ?", m[0], m[1]);
        for (String t : new String[] {"per_planillas_admon", "per_planillas_admon_dias", "per_descuentos_aplicados_admon",
                "per_bonos_aplicados", "per_planillas_log", "per_planillas"})
            Ui.update(c, "DELETE FROM " + t + " WHERE FIND_IN_SET(id_planilla, ?)", ids);
    }

    /** Removes the test's employees (ids starting with the prefix) and the bonus type of bono(). */
    static void borrarEmpleados(String prefijo) throws Exception {
        for (String id : String.valueOf(Ui.value(c, "SELECT GROUP_CONCAT(id_empleado) FROM per_empleados_admon WHERE id_empleado LIKE ?", prefijo + "%")).split(","))
            borrarEmpleado(id);
        Ui.update(c, "DELETE FROM per_tipos_bonos WHERE id_tipo_bono = 901");
    }

    private static final java.util.ArrayDeque<int[]> marcas = new java.util.ArrayDeque<>();

    static String id(Window pa) throws Exception {
        return Ui.get(pa, "IdPlanilla");
    }

    /** Runs the action and returns the text of the report viewer it opens (the viewer is closed). */
    static String visor(Accion accion) throws Exception {
        List<Window> before = List.of(Window.getWindows());
        accion.run();
        return testsupport.Movs.viewer(before);
    }

    /** 'Asistencia Diaria': waits until the attendance run has ended and returns the window. */
    static DiasTrabajados asistencia(PlanillasAdmon_v2 pa) throws Exception {
        List<Window> before = List.of(Window.getWindows());
        Ui.clickAndWait(Ui.get(pa, "btnAsistencia"), DiasTrabajados.ejecutar.class);
        for (Window w : Window.getWindows())
            if (w instanceof DiasTrabajados && !before.contains(w)) return (DiasTrabajados) w;
        return null;
    }

    /** Types a value into the attendance grid cell of the employee (column 3 days ... 7 holidays). */
    static void celda(DiasTrabajados dt, String idEmpleado, int col, double valor) throws Exception {
        JTable t = Ui.get(dt, "jTable1");
        Ui.onEdt(() -> {
            for (int r = 0; r < t.getRowCount(); r++)
                if (idEmpleado.equals(t.getValueAt(r, 0))) t.setValueAt(valor, r, col);
        });
    }

    /** 'Recalcular Datos' answered Yes; waits for the background run to end. */
    static void recalcular(PlanillasAdmon_v2 pa) throws Exception {
        recalcular(pa, "btnGenerarPlanilla");
    }

    /** Presses the button, answers Yes to the recalculation and waits for the background run to end. */
    static void recalcular(Window w, String boton) throws Exception {
        Ui.answer = 0;
        int antes = Ui.messages.size();
        Ui.clickAndWait(Ui.<JButton>get(w, boton), EjecucionProcesosAdmon.class);
        org.junit.Assert.assertEquals("no error box", List.of("Desea recalcular los datos de la planilla ?"), Ui.messages.subList(antes, Ui.messages.size()));
    }
}
