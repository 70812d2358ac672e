package animation;

/**
 * Per-composition render timing; a composition creates one and nothing records into it here.
 */
public final class PerformanceTracker {
}
