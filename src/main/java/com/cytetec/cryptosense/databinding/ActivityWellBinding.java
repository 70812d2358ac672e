/*
 * Binds the well screen layout, whose RelativeLayout root holds sixteen child views. These are
 * text views, buttons, image buttons, frame layouts, a HorizontalScrollView, a
 * CircularProgressIndicator, a MaterialCardView, a ShimmerFrameLayout and a toolbar. The inflate
 * overloads produce the tree from activity_well and pass the root to bind. bind checks all sixteen
 * ids in alphabetical order of their names and only then calls the private constructor, so every
 * public field is non-null. The first id that is not found ends binding with a
 * NullPointerException naming that id.
 */
package com.cytetec.cryptosense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.cytetec.cryptosense.R;

public final class ActivityWellBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot can return that type; bind performs the cast once.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView codeError;

  @NonNull
  public final AppCompatImageButton copyButton;

  @NonNull
  public final MaterialButton emailButton;

  @NonNull
  public final FrameLayout footerLayout;

  @NonNull
  public final MaterialTextView loadingText;

  @NonNull
  public final AppCompatImageButton qrCodeButton;

  @NonNull
  public final FrameLayout redeemLayout;

  @NonNull
  public final MaterialTextView redeemText;

  /**
   * Held as CircularProgressIndicator so callers reach its progress methods without casting.
   */
  @NonNull
  public final CircularProgressIndicator senseProgress;

  @NonNull
  public final MaterialTextView senseText;

  @NonNull
  public final HorizontalScrollView shareLayout;

  @NonNull
  public final MaterialButton smsButton;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialCardView wellLayout;

  /**
   * Bound as its concrete ShimmerFrameLayout type, so callers can control the shimmer without
   * casting.
   */
  @NonNull
  public final ShimmerFrameLayout wellShimmer;

  @NonNull
  public final MaterialTextView wellText;

  /**
   * Seventeen parameters, received in the order bind passes them. Swapping two views of the same
   * type, such as the MaterialTextView parameters, would still compile but assign the wrong
   * fields.
   */
  private ActivityWellBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView codeError, @NonNull AppCompatImageButton copyButton,
      @NonNull MaterialButton emailButton, @NonNull FrameLayout footerLayout,
      @NonNull MaterialTextView loadingText, @NonNull AppCompatImageButton qrCodeButton,
      @NonNull FrameLayout redeemLayout, @NonNull MaterialTextView redeemText,
      @NonNull CircularProgressIndicator senseProgress, @NonNull MaterialTextView senseText,
      @NonNull HorizontalScrollView shareLayout, @NonNull MaterialButton smsButton,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialCardView wellLayout,
      @NonNull ShimmerFrameLayout wellShimmer, @NonNull MaterialTextView wellText) {
    this.rootView = rootView;
    this.codeError = codeError;
    this.copyButton = copyButton;
    this.emailButton = emailButton;
    this.footerLayout = footerLayout;
    this.loadingText = loadingText;
    this.qrCodeButton = qrCodeButton;
    this.redeemLayout = redeemLayout;
    this.redeemText = redeemText;
    this.senseProgress = senseProgress;
    this.senseText = senseText;
    this.shareLayout = shareLayout;
    this.smsButton = smsButton;
    this.toolbar = toolbar;
    this.wellLayout = wellLayout;
    this.wellShimmer = wellShimmer;
    this.wellText = wellText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root instance on every call; no lookup happens after bind.
    return rootView;
  }

  @NonNull
  public static ActivityWellBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the caller must add the returned
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the result is this layout's root; a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_well, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWellBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return so control reaches
    // the throw with id naming the view not found.
    missingId: {
      id = R.id.code_error;
      MaterialTextView codeError = rootView.findViewById(id);
      if (codeError == null) {
        break missingId;
      }

      id = R.id.copy_button;
      AppCompatImageButton copyButton = rootView.findViewById(id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.email_button;
      MaterialButton emailButton = rootView.findViewById(id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      FrameLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.loading_text;
      MaterialTextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.qr_code_button;
      AppCompatImageButton qrCodeButton = rootView.findViewById(id);
      if (qrCodeButton == null) {
        break missingId;
      }

      id = R.id.redeem_layout;
      FrameLayout redeemLayout = rootView.findViewById(id);
      if (redeemLayout == null) {
        break missingId;
      }

      id = R.id.redeem_text;
      MaterialTextView redeemText = rootView.findViewById(id);
      if (redeemText == null) {
        break missingId;
      }

      id = R.id.sense_progress;
      CircularProgressIndicator senseProgress = rootView.findViewById(id);
      if (senseProgress == null) {
        break missingId;
      }

      id = R.id.sense_text;
      MaterialTextView senseText = rootView.findViewById(id);
      if (senseText == null) {
        break missingId;
      }

      id = R.id.share_layout;
      HorizontalScrollView shareLayout = rootView.findViewById(id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.sms_button;
      MaterialButton smsButton = rootView.findViewById(id);
      if (smsButton == null) {
        break missingId;
      }

      // R.id.toolbar is also used by the slot binding. Because findViewById only searches below
      // the given root, each binding finds its own toolbar.
      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.well_layout;
      MaterialCardView wellLayout = rootView.findViewById(id);
      if (wellLayout == null) {
        break missingId;
      }

      id = R.id.well_shimmer;
      ShimmerFrameLayout wellShimmer = rootView.findViewById(id);
      if (wellShimmer == null) {
        break missingId;
      }

      id = R.id.well_text;
      MaterialTextView wellText = rootView.findViewById(id);
      if (wellText == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast requires the layout root to be a
      // RelativeLayout, or ClassCastException is thrown.
      return new ActivityWellBinding((RelativeLayout) rootView, codeError, copyButton, emailButton,
          footerLayout, loadingText, qrCodeButton, redeemLayout, redeemText, senseProgress,
          senseText, shareLayout, smsButton, toolbar, wellLayout, wellShimmer, wellText);
    }
    // For example, if well_shimmer were missing, every lookup before it would have succeeded and
    // the message would end in id/well_shimmer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
