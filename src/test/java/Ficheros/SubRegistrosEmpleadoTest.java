/*
 * Tests the detail tabs of the employee file against the live database. It first creates an
 * employee and one uniquely named education level, language and kinship entry. In edit mode,
 * agregar opens each tab's add dialog, fills it and saves it. The records are written only when
 * the edit is confirmed, and one query then reads all five back. The test then re-enters edit
 * mode, assigns the first schedule through AsignarHorarios and checks both the table row and the
 * catalogue's schedule grid. Cleanup deletes the employee and the three catalogue entries.
 */
package Ficheros;

import static org.junit.Assert.assertEquals;

import TaldeVo.taldeVoEducacionNuevo;
import TaldeVo.taldeVoExpLaboralNuevo;
import TaldeVo.taldeVoFamiliaresNuevo;
import TaldeVo.taldeVoIdiomasNuevo;
import TaldeVo.taldeVoReferenciasNuevo;

import java.awt.Window;
import java.sql.Connection;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.Test;

import testsupport.Ui;

/** References, education, languages, dependants, work experience and schedules of an employee. */
public class SubRegistrosEmpleadoTest {

    /** Opens the 'Agregar' dialog of a detail tab, fills it and saves it. */
    private static Window agregar(Window catalogo, int tab, Class<? extends Window> tipo, Object... campos) throws Exception {
        // The add button is shared by all tabs, so the tab is selected on the event thread first.
        // The dialog that opens depends on that tab. The dialog is returned so a caller can
        // correct a refused entry and save again.
        JTabbedPane tabs = Ui.get(catalogo, "jTabbedPane1");
        Ui.onEdt(() -> tabs.setSelectedIndex(tab));
        List<Window> before = List.of(Window.getWindows());
        Ui.click(Ui.get(catalogo, "btnAgregarDatos"));
        Window d = EmpleadoPrueba.ventana(before, tipo);
        EmpleadoPrueba.poner(d, campos);
        Ui.click(Ui.get(d, "jButton1"));
        return d;
    }

    @Test
    public void theSubRecordsAreSavedWithTheEmployeeAndSchedulesAreAssigned() throws Exception {
        Connection c = Ui.conn();
        String cod = EmpleadoPrueba.codigo("S");
        EmpleadoPrueba.nuevo(c, cod);
        // The catalogue names carry the code, so the dialogs' combos can be set by name and
        // cleanup can delete the exact rows.
        Ui.update(c, "INSERT INTO per_niveles_educativos (nombre_nivel_educativo) VALUES (?)", "Niv" + cod);
        Ui.update(c, "INSERT INTO per_idiomas (nombre_idioma) VALUES (?)", "Idi" + cod);
        Ui.update(c, "INSERT INTO per_parentescos (nombre_parentesco) VALUES (?)", "Par" + cod);
        Window w = Ui.menu("Ficheros", "Fichero de Empleados");
        try {
            EmpleadoPrueba.seleccionar(w, cod);
            Ui.click(Ui.get(w, "btnEditar"));
            // The reference is saved without a type, so it is refused. The type is then set on the
            // same dialog and saved again.
            Window d = agregar(w, 2, taldeVoReferenciasNuevo.class, "nombre", "Rosa Diaz", "telefono", "77778888");
            assertEquals("Debe seleccionar el valor de Tipo Referencia.", Ui.lastMessage());
            EmpleadoPrueba.poner(d, "tipoReferencia", "Personal");
            Ui.click(Ui.get(d, "jButton1"));
            agregar(w, 3, taldeVoEducacionNuevo.class, "nombreInstitucion", "Instituto Nacional", "idNivelEducativo", "Niv" + cod,
                    "finalizado", 1, "anoFinalizacion", "2008");
            agregar(w, 4, taldeVoIdiomasNuevo.class, "idIdioma", "Idi" + cod, "habla", 3, "lee", 2, "escribe", 2, "traduce", 1);
            agregar(w, 5, taldeVoFamiliaresNuevo.class, "nombre", "Lucia Perez", "idParentesco", "Par" + cod, "sexo", 2);
            agregar(w, 6, taldeVoExpLaboralNuevo.class, "nombreEmpresa", "Almacenes Sur", "tipo", 2,
                    "fechaInicio", "2015/01/05", "fechaFin", "2019/12/20");
            // The table holds one work experience row before confirming, which shows the dialog
            // added it to the form.
            assertEquals(1, Ui.<JTable>get(w, "jTableExperienciaLaboral").getRowCount());
            Ui.click(Ui.get(w, "btnConfirmarEditar"));
            // "P" is how the Personal reference type is stored, and "A" is what the third "habla"
            // option is stored as. The trailing space after Lucia Perez shows fecha_nacimiento
            // stored as an empty string: a NULL would make CONCAT return NULL, and CONCAT_WS would
            // drop the whole part.
            assertEquals("P Rosa Diaz|Instituto Nacional 2008|Idi" + cod + " A|Lucia Perez |Almacenes Sur 2019-12-20", Ui.value(c,
                    "SELECT CONCAT_WS('|', (SELECT CONCAT(tipo_referencia, ' ', nombre) FROM per_empleados_admon_referencias WHERE id_empleado = ?),"
                    + " (SELECT CONCAT(nombre_institucion, ' ', ano_finalizacion) FROM per_empleados_admon_educacion WHERE id_empleado = ?),"
                    + " (SELECT CONCAT(i.nombre_idioma, ' ', a.habla) FROM per_empleados_admon_idiomas a JOIN per_idiomas i ON i.id_idioma = a.id_idioma WHERE a.id_empleado = ?),"
                    + " (SELECT CONCAT(nombre, ' ', fecha_nacimiento) FROM per_empleados_admon_familiares WHERE id_empleado = ?),"
                    + " (SELECT CONCAT(nombre_empresa, ' ', fecha_fin) FROM per_empleados_admon_exp_laboral WHERE id_empleado = ?))",
                    cod, cod, cod, cod, cod));

            // Confirming left edit mode, so Editar is pressed again before using the schedules
            // tab.
            Ui.click(Ui.get(w, "btnEditar"));   // 'Gestion Hor.' works in edit mode
            JTabbedPane tabs = Ui.get(w, "jTabbedPane1");
            // Index 10 is the schedules tab.
            Ui.onEdt(() -> tabs.setSelectedIndex(10));
            List<Window> before = List.of(Window.getWindows());
            Ui.click(Ui.get(w, "btnAgregarDatos"));
            AsignarHorarios h = EmpleadoPrueba.ventana(before, AsignarHorarios.class);
            JTable t = Ui.get(h, "jTable2");
            // Ticks the checkbox in the first row. Column 2 of the same row holds the schedule id,
            // which the query compares against.
            Ui.onEdt(() -> t.setValueAt(Boolean.TRUE, 0, 0));
            Ui.click(Ui.get(h, "jButton1"));
            assertEquals("Configuracion de usuario guardada.", Ui.lastMessage());
            assertEquals(t.getValueAt(0, 2).toString(), Ui.value(c, "SELECT id_horario FROM per_empleados_horarios WHERE id_empleado = ?", cod));
            assertEquals(1, Ui.<JTable>get(w, "tableHorarios").getRowCount());
            // The schedules window is disposed here because the test's finally only disposes the
            // catalogue.
            h.dispose();
        } finally {
            w.dispose();
            EmpleadoPrueba.borrar(c, cod);
            Ui.update(c, "DELETE FROM per_niveles_educativos WHERE nombre_nivel_educativo = ?", "Niv" + cod);
            Ui.update(c, "DELETE FROM per_idiomas WHERE nombre_idioma = ?", "Idi" + cod);
            Ui.update(c, "DELETE FROM per_parentescos WHERE nombre_parentesco = ?", "Par" + cod);
        }
    }
}
