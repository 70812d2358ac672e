/*
 * Binds the four required views of the activity_market layout (a button, two frame containers and
 * a toolbar) to typed fields. inflate builds the tree from that layout and always delegates to
 * bind. bind looks up each child by ID in a fixed order and constructs the binding only when none
 * is null. Otherwise it throws, naming the first missing ID.
 */
package com.cytetec.cryptosense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.cytetec.cryptosense.R;

public final class ActivityMarketBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton coinButton;

  @NonNull
  public final FrameLayout footerLayout;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityMarketBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton coinButton,
      @NonNull FrameLayout footerLayout, @NonNull FrameLayout fragmentLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.coinButton = coinButton;
    this.footerLayout = footerLayout;
    this.fragmentLayout = fragmentLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; if requested, it is attached
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last attempted ID, so a break leaves the block with the failing one. With
    // coin_button present but footer_layout missing, the error names footer_layout.
    missingId: {
      id = R.id.coin_button;
      MaterialButton coinButton = rootView.findViewById(id);
      if (coinButton == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      FrameLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.fragment_layout;
      FrameLayout fragmentLayout = rootView.findViewById(id);
      if (fragmentLayout == null) {
        break missingId;
      }

      // The toolbar and footer_layout IDs also appear in other bindings; each lookup is scoped to
      // this rootView, so the views found belong to this tree only.
      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise the cast throws ClassCastException.
      return new ActivityMarketBinding((RelativeLayout) rootView, coinButton, footerLayout,
          fragmentLayout, toolbar);
    }
    // Resolves the numeric ID to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
