/*
 * Tests the range catalogues, the five income-tax tables and the aguinaldo table, through their
 * screens against the live database, using helpers from CatalogosTest. renta and quavovio follow
 * one script. They open Nuevo and meet the three refusals: a start inside an existing range, a
 * start above the end, and a new range that covers an existing one. They then save two ranges a
 * and b and edit a in the catalogue, meeting the same three refusals before a valid change.
 * Finally they check a GeneralTools calculation on the saved values, delete b through the screen
 * and remove a by SQL. The amounts come from the clock, so repeated runs use fresh ranges.
 */
package Ficheros;

import static Ficheros.CatalogosTest.c;
import static Ficheros.CatalogosTest.combo;
import static Ficheros.CatalogosTest.count;
import static Ficheros.CatalogosTest.press;
import static Ficheros.CatalogosTest.select;
import static Ficheros.CatalogosTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import org.junit.Test;

import Tools.GeneralTools;
import testsupport.Ui;

/**
 * The income-tax tables (per_calculos_renta 1-5) and the aguinaldo ranges (per_quavovio):
 * an overlapping range is refused on Nuevo and on Actualizar, two ranges are added, one edited,
 * one deleted, and the payroll's own lookups read the saved values.
 */
public class RangosTest {
    static final String COVERS = "El Rango contiene un rango ya establecido !!!";
    static final String INVERTED = "El Valor del Rango de Inicio no puede ser mayor al Rango de Fin !!!";

    /**
     * Values go to Campo2, Campo3, Campo5, Campo6 and Campo7 in that order. Passing fewer leaves
     * the later fields as they were, and passing more than five throws.
     */
    static void fill(Window w, String... v) throws Exception {
        String[] f = {"Campo2", "Campo3", "Campo5", "Campo6", "Campo7"};
        for (int i = 0; i < v.length; i++) text(w, f[i], v[i]);
    }

    /**
     * Clicks the button and expects exactly the given message as the last one shown.
     */
    static void refused(Object w, String button, String message) throws Exception {
        Ui.click(Ui.get(w, button));
        assertEquals(message, Ui.lastMessage());
    }

    /** The whole path on the table of one menu item; amounts above the seeded top bracket. */
    static void renta(String item, String tabla) throws Exception {
        Window cat = Ui.menu("Ficheros", item);
        // a is 1,000,000,000 plus a multiple of 1000 taken from the clock, and b = a + 200. The
        // ranges [a, a+100] and [b, b+100] therefore leave a gap between them. For example, millis
        // % 1e8 = 42 gives a = 1000042000 and b = 1000042200.
        long a = 1_000_000_000L + System.currentTimeMillis() % 100_000_000L * 1000, b = a + 200;
        Window d = press(cat, "jButton3");
        // The range 300 to 400 lies inside a seeded bracket, so the start is refused.
        fill(d, "300", "400", "0", "10", "300");
        refused(d, "jButton1", "El Valor del Rango Inicial esta dentro de un rango ya establecido !!!");
        // Only the first two fields change: the start a+100 is above the end a.
        fill(d, "" + (a + 100), "" + a);
        refused(d, "jButton1", INVERTED);
        // The values are start a, end a+100, fixed 5, rate 30 and excess over a. The check at the
        // end of this method uses exactly these numbers.
        fill(d, "" + a, "" + (a + 100), "5", "30", "" + a);
        Ui.click(Ui.get(d, "jButton1"));
        fill(d = press(cat, "jButton3"), "" + b, "" + (b + 100), "40", "30", "" + b);
        Ui.click(Ui.get(d, "jButton1"));
        // The start a+150 lies in the gap and the end b+150 lies above b+100, so the new range
        // covers range b and is refused.
        fill(d = press(cat, "jButton3"), "" + (a + 150), "" + (b + 150), "1", "30", "" + (a + 150));
        refused(d, "jButton1", COVERS);
        // The dialog is disposed on the event thread, and Ui.idle waits for the queue to settle
        // before the counts are read.
        Ui.onEdt(d::dispose);
        Ui.idle();
        String from = "from per_calculos_renta where id_tabla_renta=? and rango_inicial=?";
        assertEquals(1, count(from, tabla, a));
        assertEquals(1, count(from, tabla, b));
        String ida = Ui.value(c, "select id_rango " + from, tabla, a);
        select(cat, "jTable1", ida);
        Ui.click(Ui.get(cat, "jButton5"));
        // Editing range a: the end b+50 falls inside range b, so it is refused.
        text(cat, "Campo3", "" + (b + 50));
        refused(cat, "jButton1", "El Valor del Rango Final esta dentro de un rango ya establecido !!!");
        // An end of a-1 is below the start a, so it is refused as inverted.
        text(cat, "Campo3", "" + (a - 1));
        refused(cat, "jButton1", INVERTED);
        // An end of b+150 would swallow range b, so it is refused as covering.
        text(cat, "Campo3", "" + (b + 150));
        refused(cat, "jButton1", COVERS);
        // An end of a+150 lies in the gap and is accepted.
        text(cat, "Campo3", "" + (a + 150));
        Ui.click(Ui.get(cat, "jButton1"));
        assertEquals((a + 150) + ".00", Ui.value(c, "select rango_final from per_calculos_renta where id_rango=?", ida));
        // Income a+50 falls in range a: 5 + (a+50 − a) × 0.30 = 5 + 15 = 20.
        assertEquals(5 + 50 * 0.30, new GeneralTools().VerificarRangoRenta(c, a + 50, tabla), 0.001);
        select(cat, "jTable1", Ui.value(c, "select id_rango " + from, tabla, b));
        // These two clicks delete the selected range b, as the count below confirms.
        Ui.click(Ui.get(cat, "jButton4"));
        Ui.click(Ui.get(cat, "jButton2"));
        assertEquals(0, count(from, tabla, b));
        // Range a is removed straight from the table, so the seeded brackets are all that remain.
        Ui.update(c, "delete from per_calculos_renta where id_rango=?", ida);
        cat.dispose();
    }

    @Test
    public void rentaQuincenal() throws Exception {
        renta("Fichero de Renta Quincenal", "1");
    }

    @Test
    public void rentaMensual() throws Exception {
        renta("Fichero de Renta Mensual", "2");
    }

    @Test
    public void rentaCatorcenal() throws Exception {
        renta("Fichero de Renta Catorcenal", "3");
    }

    @Test
    public void recalculoJunio() throws Exception {
        renta("Fichero de Recalculo Junio", "4");
    }

    @Test
    public void recalculoDiciembre() throws Exception {
        renta("Fichero de Recalculo Diciembre", "5");
    }

    @Test
    public void quavovio() throws Exception {
        Window cat = Ui.menu("Ficheros", "Fichero de Quavovio");
        // a is between 1000 and 6990 in steps of 10, and b = a + 3. The ranges [a, a+2] and [a+3,
        // a+5] sit side by side with no gap.
        long a = 1000 + System.currentTimeMillis() % 600 * 10, b = a + 3;
        Window d = press(cat, "jButton3");
        // The range 2 to 5 lies inside a seeded range, so the start is refused. The combo index is
        // set on every new dialog before saving.
        fill(d, "2", "5", "15");
        combo(d, "Proporcional", 2);
        refused(d, "jButton1", "El Valor del Rango Inicial esta dentro de un rango ya establecido !!!");
        fill(d, "" + (a + 2), "" + a);
        refused(d, "jButton1", INVERTED);
        fill(d, "" + a, "" + (a + 2), "17");
        Ui.click(Ui.get(d, "jButton1"));
        fill(d = press(cat, "jButton3"), "" + b, "" + (b + 2), "18");
        combo(d, "Proporcional", 2);
        Ui.click(Ui.get(d, "jButton1"));
        // a-1 to b+3 encloses both new ranges, so it is refused as covering.
        fill(d = press(cat, "jButton3"), "" + (a - 1), "" + (b + 3), "18");
        combo(d, "Proporcional", 2);
        refused(d, "jButton1", COVERS);
        Ui.onEdt(d::dispose);
        Ui.idle();
        String from = "from per_quavovio where desde=?";
        assertEquals(1, count(from, a));
        assertEquals(1, count(from, b));
        String ida = Ui.value(c, "select id_rango " + from, a);
        select(cat, "jTable1", ida);
        Ui.click(Ui.get(cat, "jButton5"));
        // b+1 is inside range b, so the end is refused.
        text(cat, "Campo3", "" + (b + 1));
        refused(cat, "jButton1", "El Valor del Rango Final esta dentro de un rango ya establecido !!!");
        text(cat, "Campo3", "" + (a - 1));
        refused(cat, "jButton1", INVERTED);
        text(cat, "Campo3", "" + (b + 3));
        refused(cat, "jButton1", COVERS);
        // An end of b is accepted together with 20 days, which the query below reads back.
        text(cat, "Campo3", "" + b);
        text(cat, "Campo5", "20");
        Ui.click(Ui.get(cat, "jButton1"));
        assertEquals("20.00", Ui.value(c, "select dias from per_quavovio where id_rango=?", ida));
        // ingreso lies (a+1) × 365 days before fin. The expected result is 20 days at 100 each,
        // and 100 is 3000 / 30.
        java.time.LocalDate fin = java.time.LocalDate.of(9999, 12, 1), ingreso = fin.minusDays((a + 1) * 365);
        assertEquals(20 * 100.0, new GeneralTools().CalcularAguinaldo(c, fin.toString(), ingreso.toString(), 3000, "Si", false), 0.001);
        select(cat, "jTable1", Ui.value(c, "select id_rango " + from, b));
        Ui.click(Ui.get(cat, "jButton4"));
        Ui.click(Ui.get(cat, "jButton2"));
        assertEquals(0, count(from, b));
        Ui.update(c, "delete from per_quavovio where id_rango=?", ida);
        cat.dispose();
    }
}
