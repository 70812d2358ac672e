package animation.model;

/**
 * A named point of a composition's timeline.
 */
public final class Marker {
    public final String name;

    public Marker(final String name) {
        this.name = name;
    }
}
