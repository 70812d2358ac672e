/*
 * Holds the three required views of the coinbase dialog layout under a LinearLayout root: an
 * editable text field, a shimmer container and a text view. Callers get an instance only from
 * bind, either directly or through inflate, and only after every view has been found.
 */
package com.cytetec.cryptosense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.cytetec.cryptosense.R;

public final class DialogCoinbaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText coinbaseEdit;

  /**
   * A ShimmerFrameLayout from the Shimmer library; bind fails if coinbase_shimmer resolves to no
   * view.
   */
  @NonNull
  public final ShimmerFrameLayout coinbaseShimmer;

  @NonNull
  public final MaterialTextView coinbaseText;

  private DialogCoinbaseBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText coinbaseEdit, @NonNull ShimmerFrameLayout coinbaseShimmer,
      @NonNull MaterialTextView coinbaseText) {
    this.rootView = rootView;
    this.coinbaseEdit = coinbaseEdit;
    this.coinbaseShimmer = coinbaseShimmer;
    this.coinbaseText = coinbaseText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the root is left unattached.
   */
  @NonNull
  public static DialogCoinbaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinbaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_coinbase, parent, false);
    // Runs only when asked; a null parent here throws NullPointerException before any view is
    // looked up.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinbaseBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.coinbase_edit;
      TextInputEditText coinbaseEdit = rootView.findViewById(id);
      if (coinbaseEdit == null) {
        break missingId;
      }

      id = R.id.coinbase_shimmer;
      ShimmerFrameLayout coinbaseShimmer = rootView.findViewById(id);
      if (coinbaseShimmer == null) {
        break missingId;
      }

      id = R.id.coinbase_text;
      MaterialTextView coinbaseText = rootView.findViewById(id);
      if (coinbaseText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast to LinearLayout throws
      // ClassCastException if the root is another type.
      return new DialogCoinbaseBinding((LinearLayout) rootView, coinbaseEdit, coinbaseShimmer,
          coinbaseText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
