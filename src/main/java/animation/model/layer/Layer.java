package animation.model.layer;

/**
 * A layer of a composition.
 */
public final class Layer {
    public final String name;

    public Layer(final String name) {
        this.name = name;
    }

    /** One line: prefix, then the name. */
    public String toString(final String prefix) {
        return prefix + name + "\n";
    }
}
