/*
 * Renders a table cell as a label showing a small square icon chosen by the cell's status code,
 * with no text. The nine icons are loaded once per renderer from the SolriMex image folder, and
 * the same label is returned for every cell.
 */
package Tools;

import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class JLabelImage extends JLabel implements TableCellRenderer {

    /**
     * Combined codes such as ar, arv, rv and av have their own icons; since codes are compared as
     * whole strings, ar matches only its own branch and never a or r.
     */
    ImageIcon ar = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/cuadroAr.png"));
    ImageIcon arv = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/cuadroARv.png"));
    ImageIcon av = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/cuadroAv.png"));
    ImageIcon rv = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/cuadroRv.png"));
    ImageIcon a = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/cuadroa.png"));
    ImageIcon r = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/cuadror.png"));
    ImageIcon v = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/cuadrov.png"));
    ImageIcon g = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/cuadrog.png"));
    ImageIcon b = new ImageIcon(getClass().getResource("/SolriMex/Imagenes/cuadrob.png"));

    public JLabelImage() {
        this.setFont(new Font("Tahoma", Font.PLAIN, 13));
    }

    @Override
    public Component getTableCellRendererComponent(JTable jTable, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        if (value.toString().equals("a")) {
            this.setIcon(a);
        }
        if (value.toString().equals("g")) {
            this.setIcon(g);
        }
        if (value.toString().equals("r")) {
            this.setIcon(r);
        }
        if (value.toString().equals("b")) {
            this.setIcon(b);
        }
        if (value.toString().equals("v")) {
            this.setIcon(v);
        }
        if (value.toString().equals("ar")) {
            this.setIcon(ar);
        }

        if (value.toString().equals("arv")) {
            this.setIcon(arv);
        }
        if (value.toString().equals("rv")) {
            this.setIcon(rv);
        }
        if (value.toString().equals("av")) {
            this.setIcon(av);
        }

        // The code l reuses the same icon as g.
        if (value.toString().equals("l")) {
            this.setIcon(g);
        }

        return this;
    }
}
