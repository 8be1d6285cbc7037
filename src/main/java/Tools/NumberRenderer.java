package Tools;

import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Right-aligned renderer for number cells with a fixed format. Other values are shown as text.
 */
public class NumberRenderer extends DefaultTableCellRenderer {

    private final NumberFormat formato;

    public NumberRenderer(NumberFormat formato) {
        this.formato = formato;
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    @Override
    protected void setValue(Object value) {
        super.setValue(value instanceof Number ? formato.format(value) : value);
    }

    /** Money in dollars with two decimals, e.g. $1,234.50, as in the reports (Locale.US). */
    public static NumberRenderer getCurrencyRenderer() {
        NumberFormat moneda = NumberFormat.getCurrencyInstance(Locale.US);
        moneda.setMinimumFractionDigits(2);
        moneda.setMaximumFractionDigits(2);
        return new NumberRenderer(moneda);
    }
}
