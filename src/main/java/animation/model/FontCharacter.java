package animation.model;

/**
 * One glyph of a font.
 */
public final class FontCharacter {
}
