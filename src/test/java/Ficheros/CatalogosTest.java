/*
 * Checks each name catalog of the Ficheros menu by driving its window and reading the table behind
 * it through one shared connection. Most tests go through crud, which adds two uniquely named
 * records, renames one and deletes the other. It checks the database and the on-screen list after
 * each step and returns the still-open window for extra checks. The Fill callback types whatever
 * each catalog's dialog needs. Catalogs with other layouts (holidays, branches, extra fields,
 * annexed documents) are driven step by step instead, with System.nanoTime in names so reruns
 * against the same database don't collide.
 */
package Ficheros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.sql.Connection;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import testsupport.Movs;
import testsupport.Ui;

/** The name catalogs of Ficheros, each through Nuevo, Actualizar and Eliminar. */
public class CatalogosTest {
    /**
     * Opened when the class loads and used by every test and helper here.
     */
    static final Connection c = Ui.conn();

    static void text(Object o, String field, String v) throws Exception {
        JTextComponent t = Ui.get(o, field);
        Ui.onEdt(() -> t.setText(v));
    }

    static void combo(Object o, String field, int index) throws Exception {
        JComboBox b = Ui.get(o, field);
        Ui.onEdt(() -> b.setSelectedIndex(index));
    }

    /**
     * Fills the new-record dialog with the given name and any other fields; it may throw checked
     * exceptions from the field lookups.
     */
    interface Fill {
        void in(Window dialog, String name) throws Exception;
    }

    /** Presses a button of the window and returns the window it opens, if any. */
    static Window press(Object o, String button) throws Exception {
        return Movs.open(Ui.get(o, button));
    }

    /** Selects the row of the catalog's table that shows the text in any column. */
    static void select(Object o, String table, String value) throws Exception {
        // Every cell is compared as text, with String.valueOf turning a null cell into null. The
        // first match is selected after clearing any earlier selection, so exactly one row is
        // chosen.
        JTable t = Ui.get(o, table);
        for (int r = 0; r < t.getRowCount(); r++)
            for (int k = 0; k < t.getColumnCount(); k++)
                if (value.equals(String.valueOf(t.getValueAt(r, k)))) {
                    int row = r;
                    Ui.onEdt(() -> { t.clearSelection(); t.setRowSelectionInterval(row, row); });
                    return;
                }
        // A missing value fails the test here rather than leaving an old selection in place.
        throw new AssertionError(value + " not in the list");
    }

    static boolean listed(Object o, String table, String value) throws Exception {
        JTable t = Ui.get(o, table);
        for (int r = 0; r < t.getRowCount(); r++)
            for (int k = 0; k < t.getColumnCount(); k++)
                if (value.equals(String.valueOf(t.getValueAt(r, k)))) return true;
        return false;
    }

    static int count(String sql, Object... args) throws Exception {
        // sql is the rest of the query after select count(*), starting with from.
        return Integer.parseInt(Ui.value(c, "select count(*) " + sql, args));
    }

    /**
     * Opens the catalog from its menu item, adds two records through Nuevo (after one refused
     * empty try), renames the first with Actualizar and deletes the second with Eliminar, checking
     * the table and the list after each step. fill types a name (and the rest) into the dialog.
     */
    static Window crud(String item, String table, String nameCol, Fill fill, String nameField)
            throws Exception {
        // Default buttons: jButton3 for Nuevo, jButton5 for Actualizar, jButton1 to confirm it,
        // jButton4 for Eliminar and jButton2 to confirm it.
        return crud(item, table, nameCol, fill, nameField, "jButton3", "jButton5", "jButton1", "jButton4", "jButton2");
    }

    /** The same with the catalog's own names of its Nuevo, Actualizar, OK, Eliminar and OK buttons. */
    static Window crud(String item, String table, String nameCol, Fill fill, String nameField, String... b)
            throws Exception {
        Window cat = Ui.menu("Ficheros", item);
        assertNotNull(item, cat);
        // The name is item with non-word characters dropped, its characters 9 to 12, then nanoTime
        // in base 36. For example Fichero de Afp's becomes FicherodeAfps and yields Afps plus the
        // suffix, which later tests match with 'Afps%x'. item must keep at least 13 characters
        // after stripping.
        String a = item.replaceAll("\\W", "").substring(9, 13) + Long.toString(System.nanoTime(), 36), z = a + "b";
        Window d = press(cat, b[0]);
        // An empty dialog counts as refused when a new message appears while the dialog stays
        // open.
        int shown = Ui.messages.size();
        Ui.click(Ui.get(d, "jButton1"));
        assertTrue("an empty dialog is refused", Ui.messages.size() > shown && d.isShowing());
        fill.in(d, a);
        Ui.click(Ui.get(d, "jButton1"));
        // A successful save closes the dialog; if it stays open, the last message becomes the
        // failure text.
        assertTrue(Ui.lastMessage(), !d.isShowing());
        // The first dialog has closed, so a fresh one is opened for the second record.
        fill.in(d = press(cat, b[0]), z);
        Ui.click(Ui.get(d, "jButton1"));
        String from = "from " + table + " where " + nameCol + "=?";
        assertEquals(1, count(from, a));
        assertEquals(1, count(from, z));
        assertTrue(listed(cat, "jTable1", a) && listed(cat, "jTable1", z));
        select(cat, "jTable1", a);
        Ui.click(Ui.get(cat, b[1]));
        // Actualizar edits inside the catalog window itself, so the new name goes into nameField
        // there, not into a dialog.
        text(cat, nameField, a + "x");
        Ui.answer = 0;
        Ui.click(Ui.get(cat, b[2]));
        assertEquals(1, count(from, a + "x"));
        assertTrue(listed(cat, "jTable1", a + "x"));
        select(cat, "jTable1", z);
        // Eliminar and its confirmation remove the second record, leaving the renamed first one in
        // the table for follow-up checks.
        Ui.click(Ui.get(cat, b[3]));
        Ui.click(Ui.get(cat, b[4]));
        assertEquals(0, count(from, z));
        assertTrue(!listed(cat, "jTable1", z));
        return cat;
    }

    static Fill name(String field) {
        // Fill for dialogs whose only required input is the name in one text field.
        return (d, n) -> text(d, field, n);
    }

    @Test
    public void tiposDeReingresos() throws Exception {
        crud("Fichero Tipo de Reingresos", "per_altas_tipos", "nombre_tipo_alta", name("Campo2"), "Campo2").dispose();
    }
    @Test
    public void tiposDeEvvavan() throws Exception {
        crud("Fichero Tipo de Evvavan", "per_bajas_tipos", "nombre_tipo_baja", name("Campo2"), "Campo2").dispose();
    }

    @Test
    public void accionesDisciplinarias() throws Exception {
        crud("Fichero de Acciones Disciplinarias", "per_acciones_disciplinarias", "nombre_accion_disciplinaria", name("Campo2"), "Campo2").dispose();
    }

    @Test
    public void implementosLaborales() throws Exception {
        crud("Fichero de Implementos Laborales", "per_implementos_laborales", "nombre_implemento_laboral", name("Campo2"), "Campo2").dispose();
    }

    @Test
    public void nivelEducativo() throws Exception {
        crud("Fichero de Nivel Educativo", "per_niveles_educativos", "nombre_nivel_educativo", name("Campo2"), "Campo2").dispose();
    }

    @Test
    public void tiposDeCapacitaciones() throws Exception {
        crud("Fichero Tipo de Capacitaciones", "per_capacitaciones_tipos", "nombre_tipo_capacitacion", name("Campo2"), "Campo2").dispose();
    }

    @Test
    public void idiomas() throws Exception {
        // The Idiomas dialog names its field Nombre, while the catalog window keeps Campo2 for
        // editing.
        crud("Fichero de Idiomas", "per_idiomas", "nombre_idioma", name("Nombre"), "Campo2").dispose();
    }

    @Test
    public void parentescos() throws Exception {
        crud("Fichero de Parentescos", "per_parentescos", "nombre_parentesco", name("Nombre"), "Campo2").dispose();
    }

    @Test
    public void proyectos() throws Exception {
        crud("Fichero de Proyectos", "per_proyectos", "nombre_proyecto", name("Campo2"), "Campo2").dispose();
    }
    @Test
    public void afps() throws Exception {
        Window cat = crud("Fichero de Afp's", "per_afps", "nombre_afp", (d, n) -> {
            text(d, "Campo2", n);
            text(d, "Campo3", "7.25");
            text(d, "Campo4", "8.75");
            text(d, "limite", "7045.06");
        }, "Campo2");
        assertEquals("the deleted record leaves the detail", "", Ui.<JTextComponent>get(cat, "Campo2").getText());
        cat.dispose();
        // crud left the renamed record, named with the Afps token and ending in x; the newest such
        // id is checked, then removed.
        String id = Ui.value(c, "select max(id_afp) from per_afps where nombre_afp like 'Afps%x'");
        // Campo4, typed as 8.75, is stored as the employer percentage with four decimals.
        assertEquals("8.7500", Ui.value(c, "select porcentaje_patronal from per_afps where id_afp=?", id));
        Ui.update(c, "delete from per_afps where id_afp=?", id);
    }

    @Test
    public void descuentos() throws Exception {
        crud("Fichero de Descuentos", "per_descuentos", "nombre_descuento", (d, n) -> {
            text(d, "Campo2", n);
            combo(d, "aplicarEmpleado", 1);
        }, "Campo2").dispose();
    }

    @Test
    public void otrosSalarios() throws Exception {
        crud("Fichero de Otros Salarios", "per_tipos_bonos", "nombre_tipo_bono", (d, n) -> {
            text(d, "Campo2", n);
            combo(d, "tipoDescuentoLey", 1);
            combo(d, "cmbAplicaAguinaldo", 1);
            combo(d, "cmbAplicaSalarioPromedio", 2);
        }, "Campo2").dispose();
    }

    @Test
    public void tordevio() throws Exception {
        crud("Fichero de Tordevio", "per_tordevio_tipos", "nombre_tipo_incapacidad", (d, n) -> {
            text(d, "Campo2", n);
            combo(d, "idClasificacion", 2);
        }, "Campo2").dispose();
    }

    @Test
    public void departamentos() throws Exception {
        Window cat = crud("Fichero de Departamentos", "per_clase_empleados", "nombre_clase_empleado", (d, n) -> {
            text(d, "Campo2", n);
            JComboBox<?> padre = Ui.get(d, "dependeDe");
            // Index 0 is skipped, and the item whose id is 1 becomes the parent department.
            for (int i = 1; i < padre.getItemCount(); i++)
                if (((EllaVex.beansGenericoString) padre.getItemAt(i)).getId().equals("1")) combo(d, "dependeDe", i);
            combo(d, "cbxTipoCostoHacienda", 1);
        }, "Campo2");
        String name = Ui.value(c, "select max(nombre_clase_empleado) from per_clase_empleados where nombre_clase_empleado like 'Depa%x'");
        // Index 1 of cbxTipoCostoHacienda is stored as id_tipo_gasto 2.
        assertEquals("2", Ui.value(c, "select id_tipo_gasto from per_clase_empleados where nombre_clase_empleado=?", name));
        java.io.File html = new java.io.File("organigrama.html");
        // Any earlier organigrama.html in the working directory is removed, so the page read back
        // is the one this click writes.
        html.delete();
        Ui.click(Ui.get(cat, "btnOrganigrama"));
        String page = new String(java.nio.file.Files.readAllBytes(html.toPath()));
        html.delete();
        // The renamed department must open an array entry in the page.
        assertTrue(page, page.contains("['" + name + "', '"));
        cat.dispose();
    }

    @Test
    public void cargos() throws Exception {
        Window cat = crud("Fichero de Cargos", "per_cargos", "nombre_cargo", name("Campo2"), "Campo2");
        JTable t = Ui.get(cat, "jTable1");
        javax.swing.table.JTableHeader h = t.getTableHeader();
        // Clicking the header of column 1 and then column 0 leaves the table sorted by column 0,
        // the code.
        for (int col : new int[] {1, 0}) {
            java.awt.Rectangle r = h.getHeaderRect(col);
            Ui.onEdt(() -> h.dispatchEvent(new java.awt.event.MouseEvent(h, java.awt.event.MouseEvent.MOUSE_CLICKED,
                    0, 0, r.x + 5, r.y + 5, 1, false)));
        }
        assertEquals("sorted by code", Ui.value(c, "select min(id_cargo) from per_cargos"), String.valueOf(t.getValueAt(0, 0)));
        Window d = press(cat, "jButton3");
        text(d, "Campo2", "CargoSorted" + System.nanoTime());
        Ui.click(Ui.get(d, "jButton1"));
        // A record added while the table is sorted must still leave one row per database record.
        assertEquals(Integer.parseInt(Ui.value(c, "select count(*) from per_cargos")), t.getRowCount());
        // Column 1 of every row is read, walking the whole sorted view after the insert.
        for (int r = 0; r < t.getRowCount(); r++) t.getValueAt(r, 1);
        cat.dispose();
    }
    @Test
    public void horarios() throws Exception {
        crud("Fichero de Horarios", "per_horarios", "nombre_horario", (d, n) -> {
            text(d, "Campo2", n);
            text(d, "horaInicio", "07:30");
            text(d, "horaFin", "04:30");
            combo(d, "periodoInicio", 1);
            combo(d, "periodoFin", 2);
            // Sunday gets index 2 and every other day index 1, which the check below reads as No
            // and Si.
            for (String day : new String[] {"domingo", "lunes", "martes", "miercoles", "jueves", "viernes", "sabado"})
                combo(d, day, day.equals("domingo") ? 2 : 1);
        }, "txtNombre", "btnNuevo", "btnEditar", "btnOkEditar", "btnEliminar", "btnOkEliminar").dispose();
        // The newest horario matching the renamed Hora token is checked: times as typed, with
        // period indexes 1 and 2 stored as am and pm.
        assertEquals("07:30 am 04:30 pm No Si", Ui.value(c, "select concat_ws(' ', hora_inicio, periodo_inicio, hora_fin, periodo_fin, domingo, lunes)"
                + " from per_horarios where nombre_horario like 'Hora%x' order by id_horario desc"));
    }
    @Test
    public void diasFestivos() throws Exception {
        Window cat = Ui.menu("Ficheros", "Fichero de Dias Festivos");
        // The year lies within 800 of 2100, away from real holidays, so counting by year sees only
        // this test's rows.
        long y = 2100 + System.nanoTime() % 800;
        Window d = press(cat, "jButton3");
        Ui.click(Ui.get(d, "jButton1"));
        assertEquals("La Fecha no puede ser vacia", Ui.lastMessage());
        // The picker's calendar, last left on February, opens on and moves to the 30th of March.
        calendar2.gnu.gui.datepicker.JPanelDatePicker field = Ui.get(d, "Campo2");
        calendar2.gnu.gui.datepicker.JDialogDatePicker dp = Ui.get(field, "datePicker");
        java.util.Calendar feb = new java.util.GregorianCalendar(2101, java.util.Calendar.FEBRUARY, 10);
        Ui.onEdt(() -> { dp.setCalendar(feb); field.setText("2101/03/30"); });
        Ui.click(Ui.get(field, "jButton1"));
        assertEquals(30, Movs.window(calendar2.gnu.gui.datepicker.JDialogDatePicker.class).getCalendar().get(java.util.Calendar.DATE));
        Ui.onEdt(() -> { dp.setCalendar(feb); dp.setCalendar(new java.util.GregorianCalendar(2101, java.util.Calendar.MARCH, 30)); });
        assertEquals(30, dp.getCalendar().get(java.util.Calendar.DATE));
        // The picker's own dialog is closed before the holidays are added.
        Ui.onEdt(dp::dispose);
        for (String day : new String[] {"/01/06", "/02/07"}) {
            // Each save closes the dialog, so it is reopened when needed.
            if (!d.isShowing()) d = press(cat, "jButton3");
            calendar2.gnu.gui.datepicker.JPanelDatePicker picker = Ui.get(d, "Campo2");
            Ui.onEdt(() -> picker.setText(y + day));
            Ui.click(Ui.get(d, "jButton1"));
        }
        // Both dates, 6 January and 7 February of that year, are stored.
        assertEquals(2, count("from per_dias_feriados where year(fecha)=?", y));
        assertTrue(listed(cat, "jTable1", y + "-01-06"));
        select(cat, "jTable1", y + "-02-07");
        Ui.click(Ui.get(cat, "jButton4"));
        Ui.click(Ui.get(cat, "jButton2"));
        assertEquals(1, count("from per_dias_feriados where year(fecha)=?", y));
        assertTrue(!listed(cat, "jTable1", y + "-02-07"));
        // The remaining holiday is removed by SQL once the checks are done.
        Ui.update(c, "delete from per_dias_feriados where fecha=?", y + "-01-06");
        cat.dispose();
    }

    @Test
    public void sucursales() throws Exception {
        String n = "Suc" + System.nanoTime();
        // The branch is inserted by SQL with the highest id plus one, then edited and deleted
        // through the catalog.
        Ui.update(c, "insert into far_sucursales(id_sucursal, nombre_sucursal, id_empresa, activo) select max(id_sucursal) + 1, ?, 1, 'A' from far_sucursales", n);
        String id = Ui.value(c, "select id_sucursal from far_sucursales where nombre_sucursal=?", n);
        Window cat = Ui.menu("Ficheros", "Fichero de Establecimientos");
        select(cat, "jTable1", id);
        Ui.click(Ui.get(cat, "jButton5"));
        text(cat, "Campo2", "");
        Ui.click(Ui.get(cat, "jButton1"));
        // Editing with an empty name is refused.
        assertEquals("El nombre no puede ser vacia !!!", Ui.lastMessage());
        text(cat, "Campo2", n + "x");
        text(cat, "pbx", "2222-1111");
        combo(cat, "permitirTransito", 1);
        Ui.click(Ui.get(cat, "jButton1"));
        // pbx is stored as typed, and permitirTransito index 1 as Si.
        assertEquals("2222-1111 Si", Ui.value(c, "select concat_ws(' ', pbx, permitir_transito) from far_sucursales where nombre_sucursal=?", n + "x"));
        assertTrue(listed(cat, "jTable1", n + "x"));
        assertEquals("gran_contribuyente stays NULL", "1", Ui.value(c, "select gran_contribuyente is null from far_sucursales where id_sucursal=?", id));
        select(cat, "jTable1", id);
        Ui.click(Ui.get(cat, "jButton4"));
        Ui.click(Ui.get(cat, "jButton2"));
        assertEquals("Eliminar removes the branch", 0, count("from far_sucursales where id_sucursal=?", id));
        assertTrue(!listed(cat, "jTable1", n + "x"));
        Ui.update(c, "delete from far_sucursales where id_sucursal=?", id);
        cat.dispose();
    }

    @Test
    public void camposExtraEmpleados() throws Exception {
        Window cat = Ui.menu("Ficheros", "Fichero de Campos Extra Empleados");
        String a = "Campo" + System.nanoTime(), b = a + "b";
        Ui.click(Ui.get(cat, "jButton3"));
        Ui.click(Ui.get(cat, "jButton1"));
        // The extra-field form is inline: jButton3 starts a new entry and jButton1 saves it,
        // refusing an empty name.
        assertEquals("El nombre del campo no puede ser vacio !!!", Ui.lastMessage());
        text(cat, "nombreCampo", a);
        // Type index 4 is stored as C.
        combo(cat, "tipoCampo", 4);
        // The possible values are trimmed and the empty trailing one is dropped, so they are
        // stored as Si,No.
        text(cat, "valoresPosibles", " Si , No,");
        Ui.click(Ui.get(cat, "jButton1"));
        Ui.click(Ui.get(cat, "jButton3"));
        text(cat, "nombreCampo", b);
        // The second field is saved with only a name and the form's defaults for the rest.
        Ui.click(Ui.get(cat, "jButton1"));
        String from = "from per_empleados_admon_campos_config where id_empresa=1 and nombre_del_campo=?";
        assertEquals("C Si,No", Ui.value(c, "select concat_ws(' ', tipo_de_campo, valores_posibles) " + from, a));
        assertEquals(1, count(from, b));
        assertTrue(listed(cat, "jTable1", a) && listed(cat, "jTable1", b));
        select(cat, "jTable1", a);
        // jButton5 edits the selected field in place; jButton4 and jButton2 later delete with
        // confirmation.
        Ui.click(Ui.get(cat, "jButton5"));
        text(cat, "nombreCampo", a + "x");
        Ui.click(Ui.get(cat, "jButton1"));
        assertEquals(1, count(from, a + "x"));
        select(cat, "jTable1", b);
        Ui.click(Ui.get(cat, "jButton4"));
        Ui.click(Ui.get(cat, "jButton2"));
        assertEquals(0, count(from, b));
        assertTrue(listed(cat, "jTable1", a + "x") && !listed(cat, "jTable1", b));
        cat.dispose();
    }
    @Test
    public void documentosAnexos() throws Exception {
        Window w = Ui.menu("Ficheros", "Fichero de Documentos Anexos");
        String a = "Doc" + System.nanoTime(), b = a + "b";
        // A one-page PDF written with the com.lowagie library is attached to both documents.
        java.io.File pdf = java.io.File.createTempFile("anexo", ".pdf");
        com.lowagie.text.Document doc = new com.lowagie.text.Document();
        com.lowagie.text.pdf.PdfWriter.getInstance(doc, new java.io.FileOutputStream(pdf));
        doc.open();
        doc.add(new com.lowagie.text.Paragraph("Reglamento interno"));
        doc.close();
        calendar2.gnu.gui.datepicker.JPanelDatePicker fecha = Ui.get(w, "fechaDocumento");
        for (String n : new String[] {a, b}) {
            // b is one character longer than a, so the day digit taken from the name length mod 9
            // differs between the two documents.
            Ui.onEdt(() -> fecha.setText("2031/05/0" + n.length() % 9));
            javax.swing.JFileChooser chooser = Ui.find(press(w, "btnArchivo"), javax.swing.JFileChooser.class);
            Ui.onEdt(() -> { chooser.setSelectedFile(pdf); chooser.approveSelection(); });
            Ui.idle();
            Ui.click(Ui.get(w, "btnAgregar"));
            // Only the first pass tries to add before a title is typed; n == a compares
            // references, which holds because the loop iterates over these same two strings.
            if (n == a) assertEquals("Debe de digitar el titulo o nombre del documento.", Ui.lastMessage());
            text(w, "nombreDocumento", n);
            Ui.click(Ui.get(w, "btnAgregar"));
        }
        pdf.delete();
        // length(archivo)>0 makes each count prove the file bytes were stored as well.
        String from = "from per_documentos_anexos where nombre_documento=? and length(archivo)>0";
        assertEquals(1, count(from, a));
        assertEquals(1, count(from, b));
        select(w, "jTable1", a);
        int shown = Ui.messages.size();
        // The table's click handler is called directly with a null event to open the selected
        // document in the viewer tab.
        Ui.call(w, "jTable1_mouseClicked", (Object) null);
        javax.swing.JTabbedPane viewer = Ui.get(w, "jTabbedPane3");
        assertEquals(a, viewer.getTitleAt(0));
        Ui.idle();
        assertTrue("a page is shown", Ui.find(viewer.getComponentAt(0), org.icepdf.ri.common.views.PageViewComponentImpl.class) != null);
        // Only the messages shown since the click are checked, and none may mention visualizacion.
        assertTrue("the PDF opens", !String.join("|", Ui.messages.subList(shown, Ui.messages.size())).contains("visualizacion"));
        select(w, "jTable1", b);
        Ui.click(Ui.get(w, "btnBorrar"));
        assertEquals(0, count(from, b));
        assertTrue(listed(w, "jTable1", a) && !listed(w, "jTable1", b));
        // The remaining document is removed by SQL as cleanup.
        Ui.update(c, "delete from per_documentos_anexos where nombre_documento=?", a);
        w.dispose();
    }
}
