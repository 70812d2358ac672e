/*
 * Binds the puzzle_card layout, whose root is a ConstraintLayout, to its coin image and puzzle
 * FrameLayout. inflate creates the views, and bind looks both up, failing with the missing view's
 * resource name before any binding is made.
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

public final class PuzzleCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView coinImage;

  @NonNull
  public final FrameLayout puzzleLayout;

  private PuzzleCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView coinImage, @NonNull FrameLayout puzzleLayout) {
    this.rootView = rootView;
    this.coinImage = coinImage;
    this.puzzleLayout = puzzleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PuzzleCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is built detached with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PuzzleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the layout root. When attachToParent is true the
    // root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.puzzle_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PuzzleCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The coin image is checked first, so if both views are missing the exception names
      // coin_image.
      id = R.id.coin_image;
      AppCompatImageView coinImage = rootView.findViewById(id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.puzzle_layout;
      FrameLayout puzzleLayout = rootView.findViewById(id);
      if (puzzleLayout == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the root is not a ConstraintLayout.
      return new PuzzleCardBinding((ConstraintLayout) rootView, coinImage, puzzleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
