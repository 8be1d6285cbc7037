/*
 * Renders a table cell as a text area whose background colour encodes a one- or two-letter status
 * code, such as a for yellow, r for red or ar for cyan; the area's text is never set, so only the
 * colour shows.
 */
package Tools;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

public class JCheckBoxRenderer extends JTextArea implements TableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        System.out.println(hasFocus);

        // Codes are compared as whole strings, so ar does not also match a or r.
        if(value.toString().equals("a")){
            setBackground(Color.YELLOW);
        }

        if(value.toString().equals("g")){
                  setBackground(Color.GRAY);
        }

        if(value.toString().equals("r")){
                         setBackground(Color.RED);
        }

        if(value.toString().equals("b")){
                       setBackground(Color.WHITE);
        }

        if(value.toString().equals("v")){
                                setBackground(Color.GREEN);
        }

        if(value.toString().equals("ar")){
                                setBackground(Color.CYAN);
        }

        return this;
    } 
}
