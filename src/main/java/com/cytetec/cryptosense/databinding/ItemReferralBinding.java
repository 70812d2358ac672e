/*
 * Binds the item_referral layout. inflate creates the views, and bind looks up the name and sense
 * text views and wraps them with the root RelativeLayout. Lookups run in field order, and the
 * first one that fails ends bind with an exception naming that view's id.
 */
package com.cytetec.cryptosense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.cytetec.cryptosense.R;

public final class ItemReferralBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final MaterialTextView senseText;

  private ItemReferralBinding(@NonNull RelativeLayout rootView, @NonNull MaterialTextView nameText,
      @NonNull MaterialTextView senseText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.senseText = senseText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never forwarded, so the returned view is the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.item_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReferralBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.name_text;
      MaterialTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.sense_text;
      MaterialTextView senseText = rootView.findViewById(id);
      if (senseText == null) {
        // id still holds R.id.sense_text here, so the exception names the sense text view.
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast.
      return new ItemReferralBinding((RelativeLayout) rootView, nameText, senseText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
