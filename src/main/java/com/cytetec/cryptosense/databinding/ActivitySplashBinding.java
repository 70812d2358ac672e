/*
 * Binds the splash layout: a FrameLayout root with an image, a Lottie status animation, a status
 * text view, a MaterialCardView and an update button. The inflate overloads build the tree from
 * activity_splash and pass its root to bind. bind checks the five child ids in a fixed order. It
 * returns a binding whose public fields are all non-null, or throws naming the first id it could
 * not find.
 */
package com.cytetec.cryptosense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.cytetec.cryptosense.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView cryptoSenseImage;

  @NonNull
  public final LottieAnimationView statusLottie;

  @NonNull
  public final MaterialTextView statusText;

  @NonNull
  public final MaterialCardView tooltipLayout;

  @NonNull
  public final MaterialButton updateButton;

  /**
   * Private so that instances come only from bind, which guarantees every argument was found. It
   * stores references without touching the views.
   */
  private ActivitySplashBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView cryptoSenseImage, @NonNull LottieAnimationView statusLottie,
      @NonNull MaterialTextView statusText, @NonNull MaterialCardView tooltipLayout,
      @NonNull MaterialButton updateButton) {
    this.rootView = rootView;
    this.cryptoSenseImage = cryptoSenseImage;
    this.statusLottie = statusLottie;
    this.statusText = statusText;
    this.tooltipLayout = tooltipLayout;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the stored root with its concrete FrameLayout type, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root that bind
    // expects, not the parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // Attaching by hand keeps the return value the layout's own root; a null parent with
    // attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // A break from any check below jumps past the return to the throw, leaving id set to the
    // missing view's id.
    missingId: {
      id = R.id.crypto_sense_image;
      AppCompatImageView cryptoSenseImage = rootView.findViewById(id);
      if (cryptoSenseImage == null) {
        break missingId;
      }

      id = R.id.status_lottie;
      LottieAnimationView statusLottie = rootView.findViewById(id);
      if (statusLottie == null) {
        break missingId;
      }

      id = R.id.status_text;
      MaterialTextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.tooltip_layout;
      MaterialCardView tooltipLayout = rootView.findViewById(id);
      if (tooltipLayout == null) {
        break missingId;
      }

      id = R.id.update_button;
      MaterialButton updateButton = rootView.findViewById(id);
      if (updateButton == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views; the cast assumes the layout root is a
      // FrameLayout.
      return new ActivitySplashBinding((FrameLayout) rootView, cryptoSenseImage, statusLottie,
          statusText, tooltipLayout, updateButton);
    }
    // For example, if only update_button is absent, the first four lookups succeed and the message
    // ends with id/update_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
