package animation;

/**
 * An image a composition refers to by id.
 */
public final class ImageAsset {
}
