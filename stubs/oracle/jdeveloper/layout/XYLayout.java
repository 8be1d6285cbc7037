/*
 * Small stand-in written for this project for the JDeveloper runtime class
 * oracle.jdeveloper.layout.XYLayout, which no package registry serves.
 * Only what the project uses is provided.
 */
package oracle.jdeveloper.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

/**
 * Absolute positioning: each component is placed at the x, y, width and height of its
 * XYConstraints, measured from the container's insets. The preferred size of the container is the
 * value given to setWidth/setHeight or, when not given, the bounding box of the components plus the
 * insets.
 */
public class XYLayout implements LayoutManager2 {

    private static final XYConstraints SIN_RESTRICCION = new XYConstraints(0, 0, -1, -1);

    private final Map<Component, XYConstraints> restricciones = new HashMap<Component, XYConstraints>();
    private int width = -1;
    private int height = -1;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void addLayoutComponent(Component comp, Object constraints) {
        if (constraints != null && !(constraints instanceof XYConstraints)) {
            throw new IllegalArgumentException("XYLayout requires XYConstraints: " + constraints);
        }
        restricciones.put(comp, constraints == null ? SIN_RESTRICCION : (XYConstraints) constraints);
    }

    public void addLayoutComponent(String name, Component comp) {
        restricciones.put(comp, SIN_RESTRICCION);
    }

    public void removeLayoutComponent(Component comp) {
        restricciones.remove(comp);
    }

    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets insets = parent.getInsets();
            for (Component c : parent.getComponents()) {
                Dimension d = tamano(c);
                XYConstraints xy = restriccion(c);
                c.setBounds(insets.left + xy.getX(), insets.top + xy.getY(), d.width, d.height);
            }
        }
    }

    public Dimension preferredLayoutSize(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets insets = parent.getInsets();
            int maxX = 0;
            int maxY = 0;
            for (Component c : parent.getComponents()) {
                if (!c.isVisible()) {
                    continue;
                }
                Dimension d = tamano(c);
                XYConstraints xy = restriccion(c);
                maxX = Math.max(maxX, xy.getX() + d.width);
                maxY = Math.max(maxY, xy.getY() + d.height);
            }
            return new Dimension(width >= 0 ? width : maxX + insets.left + insets.right,
                                 height >= 0 ? height : maxY + insets.top + insets.bottom);
        }
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    public void invalidateLayout(Container target) {
    }

    private XYConstraints restriccion(Component c) {
        XYConstraints xy = restricciones.get(c);
        return xy != null ? xy : SIN_RESTRICCION;
    }

    /** Size from the constraints, taking the preferred size for a width or height below 0. */
    private Dimension tamano(Component c) {
        XYConstraints xy = restriccion(c);
        Dimension d = (xy.getWidth() < 0 || xy.getHeight() < 0) ? c.getPreferredSize() : new Dimension();
        return new Dimension(xy.getWidth() < 0 ? d.width : xy.getWidth(),
                             xy.getHeight() < 0 ? d.height : xy.getHeight());
    }
}
