package SortTable;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * Sorts the table when a header is clicked: a new column is sorted ascending, and clicking the
 * column already sorted reverses the order. The table model must be a SortableTableModel;
 * otherwise clicks are ignored.
 */
public class HeaderListener extends MouseAdapter {

    private final JTableHeader header;
    private final SortButtonRenderer renderer;

    public HeaderListener(JTableHeader header, SortButtonRenderer renderer) {
        this.header = header;
        this.renderer = renderer;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        int col = header.columnAtPoint(e.getPoint());
        JTable table = header.getTable();
        if (col < 0 || table == null || header.getResizingColumn() != null) {
            return;
        }
        // The table may be set up again later with a new renderer and a new listener; a listener
        // whose renderer is no longer the column's header renderer leaves the click to the new one.
        if (header.getColumnModel().getColumn(col).getHeaderRenderer() != renderer) {
            return;
        }
        TableModel model = table.getModel();
        if (!(model instanceof SortableTableModel)) {
            return;
        }
        int columnaModelo = table.convertColumnIndexToModel(col);
        boolean ascendente = columnaModelo != renderer.getSelectedColumn() || !renderer.isAscendente();
        renderer.setOrden(columnaModelo, ascendente);
        ((SortableTableModel) model).sortByColumn(columnaModelo, ascendente);
        header.repaint();
    }
}
