/*
 * Lets the user crop an image inside a modal dialog. showWindow converts the image to RGB, puts
 * this panel in a scroll pane with a Recortar button, and blocks while the dialog is open. The
 * panel's mouse listener keeps the press point in inicio and the dragged rectangle, clipped to the
 * image, in seleccion. paintComponent draws the image and that rectangle. The button copies the
 * selected pixels into a new image and sets it on the label.
 */
package velviRix;

import Tools.BufferedImageBuilder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Modal window to crop a captured photo: the user drags a rectangle over the image and presses
 * "Recortar"; the cropped part becomes the ImageIcon of the given label. Closing the window leaves
 * the label unchanged.
 */
public class Cropping extends JPanel {

    private final BufferedImage imagen;
    /**
     * The point of the last press; every drag rectangle reaches from it to the pointer.
     */
    private Point inicio;
    /**
     * Null until a drag follows the last press. It is in image pixel coordinates, because the
     * image is drawn at 0,0.
     */
    private Rectangle seleccion;

    private Cropping(BufferedImage imagen) {
        this.imagen = imagen;
        setPreferredSize(new Dimension(imagen.getWidth(), imagen.getHeight()));
        MouseAdapter raton = new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                inicio = e.getPoint();
                seleccion = null;
                repaint();
            }

            public void mouseDragged(MouseEvent e) {
                // Rectangle(Point) starts with zero size and add grows it to take in the pointer,
                // so dragging up or left still gives a positive size. For example, from (50,40) to
                // (10,20) gives x 10, y 20, width 40, height 20.
                seleccion = new Rectangle(inicio);
                seleccion.add(e.getPoint());
                // Only the part that lies on the image can be cropped.
                seleccion = seleccion.intersection(new Rectangle(0, 0, imagen.getWidth(), imagen.getHeight()));
                repaint();
            }
        };
        addMouseListener(raton);
        addMouseMotionListener(raton);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.drawImage(imagen, 0, 0, null);
        if (seleccion != null) {
            g.setColor(Color.RED);
            // Minus one keeps the outline on the selected pixels, since drawRect covers width+1 by
            // height+1.
            g.drawRect(seleccion.x, seleccion.y, seleccion.width - 1, seleccion.height - 1);
        }
    }

    public static void showWindow(java.awt.Image img, final JLabel foto) {
        if (img == null) {
            return;
        }
        // Converted first so getSubimage is available and any transparent areas are already white
        // in the crop.
        final Cropping panel = new Cropping(BufferedImageBuilder.toBufferedImage(img));
        final JDialog ventana = new JDialog(SwingUtilities.getWindowAncestor(foto), "Recortar Imagen");
        ventana.setModal(true);
        ventana.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        JButton recortar = new JButton("Recortar");
        recortar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Rectangle r = panel.seleccion;
                // No drag since the last press, or fewer than 2 pixels in either direction, counts
                // as no selection.
                if (r == null || r.width < 2 || r.height < 2) {
                    JOptionPane.showMessageDialog(ventana, "Seleccione con el mouse el área a recortar.", "Mensaje",
                                                  JOptionPane.WARNING_MESSAGE);
                    return;
                }
                // A copy, so the result does not share pixels with the full capture.
                BufferedImage recorte = new BufferedImage(r.width, r.height, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = recorte.createGraphics();
                g.drawImage(panel.imagen.getSubimage(r.x, r.y, r.width, r.height), 0, 0, null);
                g.dispose();
                // The label gets the crop at its full pixel size, with no scaling here.
                foto.setIcon(new ImageIcon(recorte));
                ventana.dispose();
            }
        });
        ventana.getContentPane().add(new JScrollPane(panel), BorderLayout.CENTER);
        ventana.getContentPane().add(recortar, BorderLayout.SOUTH);
        ventana.pack();
        ventana.setLocationRelativeTo(foto);
        // Blocks until the dialog is disposed, either by Recortar or by closing the window,
        // because the dialog is modal.
        ventana.setVisible(true);
    }
}
