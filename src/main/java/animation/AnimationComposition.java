/*
 * Holds the parsed data of one animation composition as public fields that a loader fills in
 * before the getters run. Timing comes from startFrame, endFrame and frameRate, markers are found
 * by name and layers by id, and addWarning logs each message while keeping every distinct one.
 */
package animation;

import android.graphics.Rect;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import animation.model.Font;
import animation.model.FontCharacter;
import animation.model.Marker;
import animation.model.layer.Layer;
import animation.utils.Logger;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class AnimationComposition {
  public final PerformanceTracker performanceTracker = new PerformanceTracker();
  public final HashSet<String> warnedMessages = new HashSet<>();

  public Map<String, List<Layer>> precomps;
  public Map<String, ImageAsset> imageAssets;
  public float frameRate;
  public Rect bounds;
  public float startFrame;
  public float endFrame;
  public List<Marker> markers;
  public SparseArrayCompat<FontCharacter> characters;
  public Map<String, Font> fonts;
  public List<Layer> layers;
  public LongSparseArray<Layer> layerMap;

  public boolean hasDashPattern;
  public int maskAndMatteCount;

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public void addWarning(String warning) {
    // Logged on every call, but the set below keeps a repeated message only once.
    Logger.warning(warning);
    warnedMessages.add(warning);
  }

  /**
   * Get the duration of this composition in milliseconds.
   */
  public float getDurationMs() {
    // The long cast drops fractional milliseconds, so 100 frames at 30 fps gives 3333.33, returned
    // as 3333.0.
    return (long) (getDurationFrames() / frameRate * 1000);
  }

  public float getDurationFrames() {
    // Negative when endFrame is below startFrame.
    return endFrame - startFrame;
  }

  /**
   * Returns the marker with the given name, or {@code null}
   * if there wasn't one found.
   */
  @Nullable
  public Marker getMarker(String markerName) {
    int size = markers.size();
    for (int i = 0; i < size; i++) {
      Marker marker = markers.get(i);

      // Case is ignored, and a null markerName never matches, so null is returned.
      boolean match = marker.name.equalsIgnoreCase(markerName);

      // Only one trailing carriage return is dropped, so "Intro\r" matches "intro".
      if (!match && marker.name.endsWith("\r")) {
        // Also match a name that ends with a trailing carriage return.
        String nameTrimmed = marker.name.substring(0, marker.name.length() - 1);
        match = nameTrimmed.equalsIgnoreCase(markerName);
      }
      if (match) {
        return marker;
      }
    }
    return null;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public Layer getLayerById(long id) {
    // Null when no layer is stored under this id.
    return layerMap.get(id);
  }

  @Override public String toString() {
    StringBuilder sb = new StringBuilder("LottieComposition:\n");
    for (Layer layer : layers) {
      sb.append(layer.toString("\t"));
    }
    return sb.toString();
  }
}
