/*
 * Binds the fragment_coinbase layout, whose single required view is a MaterialButton under a
 * ScrollView root. inflate creates the tree and hands it to bind. bind looks up the button and
 * returns the holder, or throws with the button's resource name.
 */
package com.cytetec.cryptosense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.cytetec.cryptosense.R;

/**
 * getRoot returns the ScrollView; coinbaseButton is the only child reference kept.
 */
public final class FragmentCoinbaseBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton coinbaseButton;

  private FragmentCoinbaseBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton coinbaseButton) {
    this.rootView = rootView;
    this.coinbaseButton = coinbaseButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinbaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinbaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached here, so the layout root rather than parent is returned;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_coinbase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinbaseBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break here always means coinbase_button was not found, and id still holds
    // that ID for the message.
    missingId: {
      id = R.id.coinbase_button;
      MaterialButton coinbaseButton = rootView.findViewById(id);
      if (coinbaseButton == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new FragmentCoinbaseBinding((ScrollView) rootView, coinbaseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
