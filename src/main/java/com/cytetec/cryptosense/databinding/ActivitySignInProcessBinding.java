/*
 * Binds the sign-in progress layout, a LinearLayout root holding a Lottie animation view and a
 * text view. inflate builds the tree from activity_sign_in_process and passes the root to bind.
 * bind looks up both children in order and constructs the binding only when both are found, so the
 * public fields are never null. Otherwise it throws, naming the first missing id.
 */
package com.cytetec.cryptosense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.cytetec.cryptosense.R;

public final class ActivitySignInProcessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView processLottie;

  @NonNull
  public final MaterialTextView processText;

  private ActivitySignInProcessBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView processLottie, @NonNull MaterialTextView processText) {
    this.rootView = rootView;
    this.processLottie = processLottie;
    this.processText = processText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return this layout's root, not the parent.
    // Attaching, when requested, is done separately below.
    View root = inflater.inflate(R.layout.activity_sign_in_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInProcessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // If process_lottie is missing, the break leaves id at that value and process_text is never
    // looked up.
    missingId: {
      id = R.id.process_lottie;
      LottieAnimationView processLottie = rootView.findViewById(id);
      if (processLottie == null) {
        break missingId;
      }

      id = R.id.process_text;
      MaterialTextView processText = rootView.findViewById(id);
      if (processText == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivitySignInProcessBinding((LinearLayout) rootView, processLottie, processText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
