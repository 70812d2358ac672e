/*
 * Binds the three required views of the activity_qr_code layout, a footer container, an image view
 * and a toolbar, to typed fields. inflate builds the tree and delegates to bind. bind finds each
 * view by ID and builds the binding only when all three are present. Otherwise it throws, naming
 * the missing ID.
 */
package com.cytetec.cryptosense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.cytetec.cryptosense.R;

public final class ActivityQrCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout footerLayout;

  @NonNull
  public final AppCompatImageView qrCodeImage;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityQrCodeBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout footerLayout,
      @NonNull AppCompatImageView qrCodeImage, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.footerLayout = footerLayout;
    this.qrCodeImage = qrCodeImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Left unattached so that bind receives the layout root; attaching afterwards requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last attempted ID, so leaving the block by break reports the view that was not
    // found. With footer_layout present and qr_code_image absent, the message names qr_code_image.
    missingId: {
      id = R.id.footer_layout;
      FrameLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.qr_code_image;
      AppCompatImageView qrCodeImage = rootView.findViewById(id);
      if (qrCodeImage == null) {
        break missingId;
      }

      // The toolbar ID is shared with other layouts; the search is limited to this rootView and
      // its descendants.
      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new ActivityQrCodeBinding((RelativeLayout) rootView, footerLayout, qrCodeImage,
          toolbar);
    }
    // Turns the numeric ID into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
