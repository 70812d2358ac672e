/*
 * Wraps the referral dialog layout: a LinearLayout root and one required TextInputEditText found
 * by the referral_edit ID. bind either returns a binding whose field is non-null or throws, naming
 * the missing ID.
 */
package com.cytetec.cryptosense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.cytetec.cryptosense.R;

public final class DialogReferralBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set only by the private constructor, which bind calls after checking that the lookup was
   * non-null.
   */
  @NonNull
  public final TextInputEditText referralEdit;

  private DialogReferralBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText referralEdit) {
    this.rootView = rootView;
    this.referralEdit = referralEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReferralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params; attaching waits for the attachToParent check
    // below.
    View root = inflater.inflate(R.layout.dialog_referral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReferralBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.referral_edit;
      TextInputEditText referralEdit = rootView.findViewById(id);
      if (referralEdit == null) {
        break missingId;
      }

      return new DialogReferralBinding((LinearLayout) rootView, referralEdit);
    }
    // Only one lookup exists, so this always names referral_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
