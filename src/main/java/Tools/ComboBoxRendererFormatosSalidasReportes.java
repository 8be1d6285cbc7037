/*
 * Draws each entry of a report-output combo box as an icon plus a descriptive label, matching the
 * entry's toString against the codes Vista, Pdf and Excel. One label instance is reused for every
 * entry, with its colours taken from the list on each call before it is painted.
 */
package Tools;

import java.awt.Component;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class ComboBoxRendererFormatosSalidasReportes extends JLabel implements ListCellRenderer {

    private Font uhOhFont;
    ImageIcon predeterminado = new ImageIcon(getClass().getResource("Imagenes/printer.png"));
    ImageIcon excel = new ImageIcon(getClass().getResource("Imagenes/excel.png"));
    ImageIcon pdf = new ImageIcon(getClass().getResource("Imagenes/pdf.png"));
    String[] nombresFormatos = { "Predeterminado", "Pdf", "Excel" };

    ImageIcon[] images = { predeterminado, pdf, excel };

    public ComboBoxRendererFormatosSalidasReportes() {
      setOpaque(true);
      setHorizontalAlignment(LEFT);
      setVerticalAlignment(CENTER);
      setFont(new Font("Tahoma", Font.PLAIN, 13));
    }

    public Component getListCellRendererComponent(JList list,
          Object value, int index, boolean isSelected, boolean cellHasFocus) {

        // Copying the list's own selection colours keeps the highlighted entry consistent with the
        // look and feel.
        if (isSelected) {
              setBackground(list.getSelectionBackground());
              setForeground(list.getSelectionForeground());
        } else {
              setBackground(list.getBackground());
              setForeground(list.getForeground());
        }

      // Each code picks an icon loaded once per renderer and a display text with a leading space
      // to separate it from the icon.
      if(value.toString().equals("Vista")){
              setIcon(predeterminado);
              setText(" Vista Previa");
      }

      if(value.toString().equals("Pdf")){
                  setIcon(pdf);
                  setText(" Adobe Pdf");
      }

      if(value.toString().equals("Excel")){
                  setIcon(excel);
                  setText(" Microsoft Excel");
      }
      return this;
    }

    //Set the font and text when no image was found.
    protected void setUhOhText(String uhOhText, Font normalFont) {
      // The italic font is derived from the first font passed in and then cached, so later calls
      // reuse it whatever normalFont they pass.
      if (uhOhFont == null) { //lazily create this font
          uhOhFont = normalFont.deriveFont(Font.ITALIC);
      }
      setFont(uhOhFont);
      setText(uhOhText);
    }
    }
