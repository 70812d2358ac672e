/*
 * Binds the item_coin layout to typed fields. inflate builds the view tree, and bind finds the
 * coin image and coin text inside it and wraps them with the root LinearLayout. A missing view or
 * a root of another type fails in bind, so callers get either a complete binding or an exception.
 */
package com.cytetec.cryptosense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.cytetec.cryptosense.R;

public final class ItemCoinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView coinImage;

  @NonNull
  public final MaterialTextView coinText;

  private ItemCoinBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView coinImage,
      @NonNull MaterialTextView coinText) {
    this.rootView = rootView;
    this.coinImage = coinImage;
    this.coinText = coinText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root rather than the parent. A true flag
    // with a null parent then throws at addView.
    View root = inflater.inflate(R.layout.item_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.coin_image;
      AppCompatImageView coinImage = rootView.findViewById(id);
      if (coinImage == null) {
        // Leaves id naming the view that was not found and jumps to the exception after the block.
        break missingId;
      }

      id = R.id.coin_text;
      MaterialTextView coinText = rootView.findViewById(id);
      if (coinText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemCoinBinding((LinearLayout) rootView, coinImage, coinText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
