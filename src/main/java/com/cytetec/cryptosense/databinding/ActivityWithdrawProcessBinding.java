/*
 * Gives typed access to the three required views of the withdraw process layout, rooted at a
 * LinearLayout: a button, a Lottie animation view and a text view. Inflation always runs through
 * bind, which finds each view before the private constructor stores them in final fields, so no
 * field is null on a returned instance.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.cytetec.cryptosense.R;

public final class ActivityWithdrawProcessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton concludeButton;

  @NonNull
  public final LottieAnimationView processLottie;

  @NonNull
  public final MaterialTextView processText;

  private ActivityWithdrawProcessBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton concludeButton, @NonNull LottieAnimationView processLottie,
      @NonNull MaterialTextView processText) {
    this.rootView = rootView;
    this.concludeButton = concludeButton;
    this.processLottie = processLottie;
    this.processText = processText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root is returned detached.
   */
  @NonNull
  public static ActivityWithdrawProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to inflate only for layout params; attachToParent is applied separately
    // by addView, which needs a non-null parent when it is true.
    View root = inflater.inflate(R.layout.activity_withdraw_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast at the return requires rootView to be a LinearLayout; the three lookups run first, so
   * a missing view is reported before a wrong root type.
   */
  @NonNull
  public static ActivityWithdrawProcessBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.conclude_button;
      MaterialButton concludeButton = rootView.findViewById(id);
      if (concludeButton == null) {
        break missingId;
      }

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

      return new ActivityWithdrawProcessBinding((LinearLayout) rootView, concludeButton,
          processLottie, processText);
    }
    // id is the ID of the first view found missing, in the order conclude_button, process_lottie,
    // process_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
