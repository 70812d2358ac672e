/*
 * Binds the contact dialog layout, a LinearLayout root with two required LinearLayout children
 * named bug_layout and suggestion_layout, found by ID. bind validates both before constructing the
 * holder, whose fields are final.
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

public final class DialogContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three fields share the LinearLayout type, so the constructor's argument order alone
   * decides which view lands in which field.
   */
  @NonNull
  public final LinearLayout bugLayout;

  @NonNull
  public final LinearLayout suggestionLayout;

  private DialogContactBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bugLayout,
      @NonNull LinearLayout suggestionLayout) {
    this.rootView = rootView;
    this.bugLayout = bugLayout;
    this.suggestionLayout = suggestionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; whether the root is attached depends on
    // attachToParent below.
    View root = inflater.inflate(R.layout.dialog_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogContactBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.bug_layout;
      LinearLayout bugLayout = rootView.findViewById(id);
      if (bugLayout == null) {
        break missingId;
      }

      id = R.id.suggestion_layout;
      LinearLayout suggestionLayout = rootView.findViewById(id);
      if (suggestionLayout == null) {
        break missingId;
      }

      return new DialogContactBinding((LinearLayout) rootView, bugLayout, suggestionLayout);
    }
    // Names whichever of the two lookups failed first; bug_layout is checked first, so it is the
    // one reported when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
