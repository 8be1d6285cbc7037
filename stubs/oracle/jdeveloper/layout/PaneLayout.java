/*
 * Small stand-in written for this project for the JDeveloper runtime class
 * oracle.jdeveloper.layout.PaneLayout, which no package registry serves.
 * Only what the project uses is provided: every pane in the project is added with position
 * "Root", the single component that fills the container. Splitting a pane is not supported and is
 * refused when the component is added.
 */
package oracle.jdeveloper.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

public class PaneLayout implements LayoutManager2 {

    private Component raiz;

    public void addLayoutComponent(Component comp, Object constraints) {
        if (constraints instanceof PaneConstraints
            && !PaneConstraints.ROOT.equals(((PaneConstraints) constraints).getPosition())) {
            throw new IllegalArgumentException("PaneLayout only supports the \"Root\" position: "
                                               + ((PaneConstraints) constraints).getPosition());
        }
        raiz = comp;
    }

    public void addLayoutComponent(String name, Component comp) {
        raiz = comp;
    }

    public void removeLayoutComponent(Component comp) {
        if (comp == raiz) {
            raiz = null;
        }
    }

    /** The root component gets the whole area inside the insets. */
    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            if (raiz != null) {
                Insets in = parent.getInsets();
                raiz.setBounds(in.left, in.top, parent.getWidth() - in.left - in.right,
                               parent.getHeight() - in.top - in.bottom);
            }
        }
    }

    public Dimension preferredLayoutSize(Container parent) {
        return conInsets(parent, raiz == null ? new Dimension() : raiz.getPreferredSize());
    }

    public Dimension minimumLayoutSize(Container parent) {
        return conInsets(parent, raiz == null ? new Dimension() : raiz.getMinimumSize());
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

    private static Dimension conInsets(Container parent, Dimension d) {
        Insets in = parent.getInsets();
        return new Dimension(d.width + in.left + in.right, d.height + in.top + in.bottom);
    }
}
