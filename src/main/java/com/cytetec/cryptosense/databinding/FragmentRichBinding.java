/*
 * Binds the fragment_rich layout: a MaterialCardView, a ShimmerFrameLayout from the Facebook
 * Shimmer library, and a text view, all under a ScrollView root. inflate creates the tree and
 * passes it to bind. bind looks the three views up in order and returns a holder, or throws with
 * the first missing resource name.
 */
package com.cytetec.cryptosense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.cytetec.cryptosense.R;

public final class FragmentRichBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialCardView ratingCard;

  @NonNull
  public final ShimmerFrameLayout ratingShimmer;

  @NonNull
  public final MaterialTextView ratingText;

  /**
   * Private; only bind constructs, after confirming each of the three views exists.
   */
  private FragmentRichBinding(@NonNull ScrollView rootView, @NonNull MaterialCardView ratingCard,
      @NonNull ShimmerFrameLayout ratingShimmer, @NonNull MaterialTextView ratingText) {
    this.rootView = rootView;
    this.ratingCard = ratingCard;
    this.ratingShimmer = ratingShimmer;
    this.ratingText = ratingText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRichBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRichBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root even when parent is
    // given. Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_rich, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRichBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Order is rating_card, rating_shimmer, rating_text. If only rating_text is absent, two
    // lookups succeed and the third breaks with id set to rating_text.
    missingId: {
      id = R.id.rating_card;
      MaterialCardView ratingCard = rootView.findViewById(id);
      if (ratingCard == null) {
        break missingId;
      }

      id = R.id.rating_shimmer;
      // ShimmerFrameLayout is a library class, so the layout must use that class under this ID, or
      // the assignment throws ClassCastException.
      ShimmerFrameLayout ratingShimmer = rootView.findViewById(id);
      if (ratingShimmer == null) {
        break missingId;
      }

      id = R.id.rating_text;
      MaterialTextView ratingText = rootView.findViewById(id);
      if (ratingText == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new FragmentRichBinding((ScrollView) rootView, ratingCard, ratingShimmer, ratingText);
    }
    // Reached only through a break, turning the failed ID into its package:type/entry name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
