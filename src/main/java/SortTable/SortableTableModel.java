package SortTable;

import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

/**
 * Base for table models that can be sorted by clicking a header (see HeaderListener). Subclasses
 * keep their rows in their own list and map each view row through indexes:
 * {@code if (indexes != null) rowIndex = indexes[row];}. A null indexes means the list order.
 */
public abstract class SortableTableModel extends AbstractTableModel {

    /** View row to list row; null while the table shows the list order. */
    public int[] indexes;

    /**
     * Subclasses store the value themselves and then call super.setValueAt, which only notifies
     * the table.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
        fireTableCellUpdated(row, column);
    }

    /** A change in the number of rows makes the old order useless, so it is dropped. */
    @Override
    public void fireTableChanged(TableModelEvent e) {
        if (indexes != null && indexes.length != getRowCount()) {
            indexes = null;
        }
        super.fireTableChanged(e);
    }

    /**
     * Orders the rows by the values of one model column. The values are read by list row, so
     * indexes is cleared before reading them and filled with the new order afterwards.
     */
    public void sortByColumn(final int column, final boolean ascending) {
        indexes = null;
        int filas = getRowCount();
        final Object[] valores = new Object[filas];
        Integer[] orden = new Integer[filas];
        for (int i = 0; i < filas; i++) {
            valores[i] = getValueAt(i, column);
            orden[i] = i;
        }
        final Collator collator = Collator.getInstance();
        Arrays.sort(orden, new Comparator<Integer>() {
            public int compare(Integer a, Integer b) {
                int r = comparar(valores[a], valores[b], collator);
                return ascending ? r : -r;
            }
        });
        int[] nuevos = new int[filas];
        for (int i = 0; i < filas; i++) {
            nuevos[i] = orden[i];
        }
        indexes = nuevos;
        fireTableDataChanged();
    }

    /**
     * Nulls first, numbers and dates by value, other comparable values of one class by compareTo,
     * the rest as text in the order of the default locale.
     */
    @SuppressWarnings("unchecked")
    private static int comparar(Object a, Object b, Collator collator) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof java.util.Date && b instanceof java.util.Date) {
            return Long.compare(((java.util.Date) a).getTime(), ((java.util.Date) b).getTime());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass() && !(a instanceof String)) {
            return ((Comparable<Object>) a).compareTo(b);
        }
        return collator.compare(a.toString(), b.toString());
    }
}
