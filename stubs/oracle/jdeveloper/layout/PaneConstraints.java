/*
 * Small stand-in written for this project for the JDeveloper runtime class
 * oracle.jdeveloper.layout.PaneConstraints, which no package registry serves.
 * Only what the project uses is provided.
 */
package oracle.jdeveloper.layout;

/**
 * Constraint for PaneLayout: the component's name, the name of the component it splits, the
 * position ("Root" for the component that fills the container) and the share of the split.
 */
public class PaneConstraints {

    public static final String ROOT = "Root";

    private final String name;
    private final String splitComponentName;
    private final String position;
    private final float proportion;

    public PaneConstraints(String name, String splitComponentName, String position, float proportion) {
        this.name = name;
        this.splitComponentName = splitComponentName;
        this.position = position;
        this.proportion = proportion;
    }

    public String getPosition() {
        return position;
    }
}
