/*
 * Binds the flip_card layout, holding two ConstraintLayout faces and an image view. inflate
 * creates the tree and bind finds the three views by ID. bind returns a holder or throws naming
 * the first missing ID. The two faces and the image are exposed as final fields so the code
 * driving the card can reach them directly, and getRoot gives the FrameLayout that contains them.
 */
package com.cytetec.cryptosense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cytetec.cryptosense.R;

public final class FlipCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout cardBack;

  @NonNull
  public final ConstraintLayout cardFront;

  @NonNull
  public final AppCompatImageView coinImage;

  /**
   * Private; bind is the only caller, so all four references are set together and never change.
   */
  private FlipCardBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout cardBack,
      @NonNull ConstraintLayout cardFront, @NonNull AppCompatImageView coinImage) {
    this.rootView = rootView;
    this.cardBack = cardBack;
    this.cardFront = cardFront;
    this.coinImage = coinImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false here keeps the returned view the layout root, while a non-null parent still gives it
    // proper layout params. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.flip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipCardBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run card_back, card_front, coin_image; a break leaves id at the one just missed, for
    // the message after the block.
    missingId: {
      id = R.id.card_back;
      ConstraintLayout cardBack = rootView.findViewById(id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.card_front;
      ConstraintLayout cardFront = rootView.findViewById(id);
      if (cardFront == null) {
        break missingId;
      }

      id = R.id.coin_image;
      AppCompatImageView coinImage = rootView.findViewById(id);
      if (coinImage == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FlipCardBinding((FrameLayout) rootView, cardBack, cardFront, coinImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
