package Tools;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

/**
 * One instance draws every cell of its column, so both branches must set the font. Otherwise a
 * bold cell would leave the next one bold.
 */
public class TextAreaRenderer extends JTextArea implements TableCellRenderer {
    public TextAreaRenderer() {
        setLineWrap(true);
        setWrapStyleWord(true);
        setFont(new Font("Tahoma",Font.PLAIN, 13));
    }

    @Override
    public Component getTableCellRendererComponent(JTable jTable, Object obj, boolean isSelected, boolean hasFocus, int row, int column) {
        String Texto=(obj==null)?"":(String)obj;

        // A "*" anywhere in the text makes the cell bold and drops only its first character:
        // "*Total" shows "Total", and "A*B" shows "*B". A null value shows empty; a non-String value throws here.
        if(Texto.indexOf("*")>=0){
            setText(Texto.substring(1));
            setFont(new Font("Verdana",Font.BOLD, 10));
        } else{
            setText(Texto);
            setFont(new Font("Tahoma",Font.PLAIN, 13));
        }
        return this;
    }
}
