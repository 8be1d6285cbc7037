package Tools;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

/**
 * Turns any Image into an RGB BufferedImage. The callers write the result as JPEG, which cannot
 * hold transparency, so transparent areas become white.
 */
public class BufferedImageBuilder {

    public static BufferedImage toBufferedImage(Image image) {
        if (image instanceof BufferedImage && ((BufferedImage) image).getType() == BufferedImage.TYPE_INT_RGB) {
            return (BufferedImage) image;
        }
        // ImageIcon waits until the image is fully loaded, so its size is known.
        image = new ImageIcon(image).getImage();
        BufferedImage rgb = new BufferedImage(Math.max(1, image.getWidth(null)), Math.max(1, image.getHeight(null)),
                                              BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgb.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, rgb.getWidth(), rgb.getHeight());
        g.drawImage(image, 0, 0, null);
        g.dispose();
        return rgb;
    }
}
