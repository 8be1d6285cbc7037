package Ficheros;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.sql.Connection;
import java.util.List;
import java.util.function.BiConsumer;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Test;

import testsupport.Ui;

/** D69-D79, D90-D93, D96: the name catalogs of Ficheros, each through Nuevo, Actualizar and Eliminar. */
public class CatalogosTest {
    static final Connection c = Ui.conn();

    static void text(Object o, String field, String v) throws Exception {
        JTextComponent t = Ui.get(o, field);
        Ui.onEdt(() -> t.setText(v));
    }

    static void combo(Object o, String field, Object item) throws Exception {
        JComboBox b = Ui.get(o, field);
        Ui.onEdt(() -> b.setSelectedItem(item));
    }

    /** Presses a button of the window and returns the window it opens, if any. */
    static Window press(Object o, String button) throws Exception {
        List<Window> before = List.of(Window.getWindows());
        Ui.click(Ui.<AbstractButton>get(o, button));
        return Ui.newWindow(before);
    }

    /** Selects the row of the catalog's table that shows the text in any column. */
    static void select(Object o, String table, String value) throws Exception {
        JTable t = Ui.get(o, table);
        for (int r = 0; r < t.getRowCount(); r++)
            for (int k = 0; k < t.getColumnCount(); k++)
                if (value.equals(String.valueOf(t.getValueAt(r, k)))) {
                    int row = r;
                    Ui.onEdt(() -> t.setRowSelectionInterval(row, row));
                    return;
                }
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
        return Integer.parseInt(Ui.value(c, "select count(*) " + sql, args));
    }

    /**
     * Opens the catalog from its menu item, adds two records through Nuevo (after one refused
     * empty try), renames the first with Actualizar and deletes the second with Eliminar, checking
     * the table and the list after each step. fill types a name (and the rest) into the dialog.
     */
    static Window crud(String item, String table, String nameCol, BiConsumer<Window, String> fill, String nameField)
            throws Exception {
        Window cat = Ui.menu("Ficheros", item);
        assertNotNull(item, cat);
        String a = item.replaceAll("\\W", "").substring(9, 13) + Long.toString(System.nanoTime(), 36), b = a + "b";
        Window d = press(cat, "jButton3");
        int shown = Ui.messages.size();
        Ui.click(Ui.get(d, "jButton1"));
        assertTrue("an empty dialog is refused", Ui.messages.size() > shown && d.isShowing());
        fill.accept(d, a);
        Ui.click(Ui.get(d, "jButton1"));
        assertTrue(Ui.lastMessage(), !d.isShowing());
        fill.accept(d = press(cat, "jButton3"), b);
        Ui.click(Ui.get(d, "jButton1"));
        String from = "from " + table + " where " + nameCol + "=?";
        assertEquals(1, count(from, a));
        assertEquals(1, count(from, b));
        assertTrue(listed(cat, "jTable1", a) && listed(cat, "jTable1", b));
        select(cat, "jTable1", a);
        Ui.click(Ui.get(cat, "jButton5"));
        text(cat, nameField, a + "x");
        Ui.answer = 0;
        Ui.click(Ui.get(cat, "jButton1"));
        assertEquals(1, count(from, a + "x"));
        assertTrue(listed(cat, "jTable1", a + "x"));
        select(cat, "jTable1", b);
        Ui.click(Ui.get(cat, "jButton4"));
        Ui.click(Ui.get(cat, "jButton2"));
        assertEquals(0, count(from, b));
        assertTrue(!listed(cat, "jTable1", b));
        return cat;
    }

    static BiConsumer<Window, String> name(String field) {
        return (d, n) -> {
            try {
                text(d, field, n);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        };
    }

    @Test
    public void tiposDeReingresos() throws Exception {
        crud("Fichero Tipo de Reingresos", "per_altas_tipos", "nombre_tipo_alta", name("Campo2"), "Campo2").dispose();
    }
}
