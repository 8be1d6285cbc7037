package SortTable;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Header renderer drawn as a button. The column the table is sorted by shows an arrow: pointing
 * up for ascending order, down for descending. One instance is shared by all columns of a table.
 */
public class SortButtonRenderer extends JButton implements TableCellRenderer {

    private static final Icon ARRIBA = new Flecha(true);
    private static final Icon ABAJO = new Flecha(false);

    private int selectedColumn = -1;
    private boolean ascendente = true;

    public SortButtonRenderer() {
        setMargin(new Insets(0, 0, 0, 0));
        setHorizontalTextPosition(SwingConstants.LEFT);
    }

    /** Marks the model column the rows are ordered by, in ascending order. */
    public void setSelectedColumn(int column) {
        setOrden(column, true);
    }

    int getSelectedColumn() {
        return selectedColumn;
    }

    boolean isAscendente() {
        return ascendente;
    }

    void setOrden(int column, boolean ascendente) {
        this.selectedColumn = column;
        this.ascendente = ascendente;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column) {
        setText(value == null ? "" : value.toString());
        int modelo = table == null ? column : table.convertColumnIndexToModel(column);
        setIcon(modelo != selectedColumn ? null : (ascendente ? ARRIBA : ABAJO));
        return this;
    }

    /** Small filled triangle drawn after the header text. */
    private static class Flecha implements Icon {
        private static final int TAM = 8;
        private final boolean arriba;

        Flecha(boolean arriba) {
            this.arriba = arriba;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(c == null ? UIManager.getColor("Button.foreground") : c.getForeground());
            int top = y + (getIconHeight() - TAM / 2) / 2;
            int[] xs = { x, x + TAM, x + TAM / 2 };
            int[] ys = arriba ? new int[] { top + TAM / 2, top + TAM / 2, top }
                              : new int[] { top, top, top + TAM / 2 };
            g.fillPolygon(xs, ys, 3);
        }

        public int getIconWidth() {
            return TAM;
        }

        public int getIconHeight() {
            return TAM;
        }
    }
}
