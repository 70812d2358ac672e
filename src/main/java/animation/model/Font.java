package animation.model;

/**
 * A font a composition's text layers use.
 */
public final class Font {
}
