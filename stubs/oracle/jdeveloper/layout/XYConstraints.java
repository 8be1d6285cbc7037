/*
 * Small stand-in written for this project for the JDeveloper runtime class
 * oracle.jdeveloper.layout.XYConstraints, which no package registry serves.
 * Only what the project uses is provided.
 */
package oracle.jdeveloper.layout;

/**
 * Position and size of one component inside an XYLayout. A width or height below 0 means "use the
 * component's preferred width or height".
 */
public class XYConstraints {

    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public XYConstraints(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
