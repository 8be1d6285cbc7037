package Tools;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows java.util.Date cells (java.sql.Date included) as dd/MM/yyyy, the format the screens use
 * for dates. Other values are shown as text, and null as an empty cell.
 */
public class DateFormatRenderer extends DefaultTableCellRenderer {

    private final SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");

    public DateFormatRenderer() {
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    @Override
    protected void setValue(Object value) {
        super.setValue(value instanceof Date ? formato.format((Date) value) : value);
    }
}
