/*
 * Paints the value cells of a table whose rows describe configurable extra fields, formatting each
 * value by that row's field type. F values are shown as day/month/year dates, N values are parsed
 * as numbers and formatted with the pattern #.##, and other types show their text. A wrapping
 * two-row text area is used so long values break across lines at word boundaries.
 */
package Tools;

import EllaVex.beanTaldeVoCamposConfig;

import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

public class CustomTableCellRenderer extends JTextArea implements TableCellRenderer {

    private GeneralTools Gt = new GeneralTools();

    private ArrayList<beanTaldeVoCamposConfig> columnsCamposExtras;

    public CustomTableCellRenderer(ArrayList<beanTaldeVoCamposConfig> columnsCamposExtras) {
        this.columnsCamposExtras = columnsCamposExtras;
        this.setLineWrap(true);
        this.setWrapStyleWord(true);
        this.setRows(2);
        this.setFont(new Font("Tahoma", Font.PLAIN, 13));
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Field types belong to model rows, so the view row is converted before indexing the
        // config list.
        int selectedIndex = table.convertRowIndexToModel(row);

        if (value != null) {
            if (columnsCamposExtras.get(selectedIndex).getTipoDeCampo().equals("C")) {
                setText(value.toString());
            } else if (columnsCamposExtras.get(selectedIndex).getTipoDeCampo().equals("F")) {
                // F cells must hold a java.util.Date and N cells text that Double.valueOf can
                // parse, or the cast or the parse throws.
                setText(GeneralTools.getDateToString((Date) value, "dd/MM/yyyy"));
            } else if (columnsCamposExtras.get(selectedIndex).getTipoDeCampo().equals("N")) {
                setText(Gt.FormatValue("#.##", Double.valueOf(value.toString())));
            } else if (columnsCamposExtras.get(selectedIndex).getTipoDeCampo().equals("T")) {
                setText(value.toString());
            } else {
                setText(value.toString());
            }
        } else {
            setText("");
        }

        if (isSelected) {
            setForeground(table.getSelectionForeground());
            setBackground(table.getSelectionBackground());
        } else {
            setForeground(table.getForeground());
            setBackground(table.getBackground());
        }
        return this;
    }
}
