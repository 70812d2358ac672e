/*
 * Wraps the activity_not_supported layout, whose root is a LinearLayout with no child views bound.
 * inflate builds the tree and bind only checks the root and casts it.
 */
package com.cytetec.cryptosense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytetec.cryptosense.R;

public final class ActivityNotSupportedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityNotSupportedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotSupportedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotSupportedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root; when attaching, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_not_supported, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotSupportedBinding bind(@NonNull View rootView) {
    // No child lookup here dereferences rootView first, so null is rejected explicitly, naming the
    // argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new ActivityNotSupportedBinding((LinearLayout) rootView);
  }
}
