/*
 * Binds the views of the activity_main layout to typed fields, so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds each required child by ID, checks it for null, and passes all ten with the root to the
 * private constructor. An instance exists only once every lookup has succeeded; if any view is
 * absent, bind throws rather than returning a partial binding. All fields are final and set once,
 * so a binding stays tied to the one tree it was built from.
 */
package com.cytetec.cryptosense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.cytetec.cryptosense.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot; the child fields below are all descendants of
   * it or the root itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton avatarImage;

  @NonNull
  public final AppCompatImageButton flipSenseHelpButton;

  @NonNull
  public final MaterialCardView flipSenseLayout;

  @NonNull
  public final FrameLayout footerLayout;

  @NonNull
  public final MaterialCardView headerLayout;

  @NonNull
  public final MaterialTextView senseText;

  @NonNull
  public final AppCompatImageButton slidingSenseHelpButton;

  @NonNull
  public final MaterialCardView slidingSenseLayout;

  @NonNull
  public final AppCompatImageButton slotButton;

  @NonNull
  public final ShimmerFrameLayout userShimmer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageButton avatarImage,
      @NonNull AppCompatImageButton flipSenseHelpButton, @NonNull MaterialCardView flipSenseLayout,
      @NonNull FrameLayout footerLayout, @NonNull MaterialCardView headerLayout,
      @NonNull MaterialTextView senseText, @NonNull AppCompatImageButton slidingSenseHelpButton,
      @NonNull MaterialCardView slidingSenseLayout, @NonNull AppCompatImageButton slotButton,
      @NonNull ShimmerFrameLayout userShimmer) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.flipSenseHelpButton = flipSenseHelpButton;
    this.flipSenseLayout = flipSenseLayout;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.senseText = senseText;
    this.slidingSenseHelpButton = slidingSenseHelpButton;
    this.slidingSenseLayout = slidingSenseLayout;
    this.slotButton = slotButton;
    this.userShimmer = userShimmer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout parameters for the root.
    // Attaching is left to the next step because inflating with attachment would return the
    // parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each step assigns id before its lookup and leaves the block on null. The first missing view
    // in this order is the one reported: if both avatar_image and slot_button are absent, the
    // message names avatar_image.
    missingId: {
      id = R.id.avatar_image;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type at assignment. A view with this ID but another class throws ClassCastException
      // instead of taking the null path.
      AppCompatImageButton avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.flip_sense_help_button;
      AppCompatImageButton flipSenseHelpButton = rootView.findViewById(id);
      if (flipSenseHelpButton == null) {
        break missingId;
      }

      id = R.id.flip_sense_layout;
      MaterialCardView flipSenseLayout = rootView.findViewById(id);
      if (flipSenseLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      FrameLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.header_layout;
      MaterialCardView headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.sense_text;
      MaterialTextView senseText = rootView.findViewById(id);
      if (senseText == null) {
        break missingId;
      }

      id = R.id.sliding_sense_help_button;
      AppCompatImageButton slidingSenseHelpButton = rootView.findViewById(id);
      if (slidingSenseHelpButton == null) {
        break missingId;
      }

      id = R.id.sliding_sense_layout;
      MaterialCardView slidingSenseLayout = rootView.findViewById(id);
      if (slidingSenseLayout == null) {
        break missingId;
      }

      id = R.id.slot_button;
      AppCompatImageButton slotButton = rootView.findViewById(id);
      if (slotButton == null) {
        break missingId;
      }

      id = R.id.user_shimmer;
      ShimmerFrameLayout userShimmer = rootView.findViewById(id);
      if (userShimmer == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the root is cast to RelativeLayout, so a
      // root of another type throws ClassCastException here.
      return new ActivityMainBinding((RelativeLayout) rootView, avatarImage, flipSenseHelpButton,
          flipSenseLayout, footerLayout, headerLayout, senseText, slidingSenseHelpButton,
          slidingSenseLayout, slotButton, userShimmer);
    }
    // Converts the numeric ID back to its full resource name, so the message identifies which
    // layout entry could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
