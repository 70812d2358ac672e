/*
 * Binds the item_slot layout, whose root FrameLayout holds one image view. inflate builds the
 * tree, and bind looks the image up and wraps it with the root.
 */
package com.cytetec.cryptosense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cytetec.cryptosense.R;

public final class ItemSlotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView slotImage;

  private ItemSlotBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView slotImage) {
    this.rootView = rootView;
    this.slotImage = slotImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlotBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the view is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root. A true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlotBinding bind(@NonNull View rootView) {
    // With a single lookup the missing id is known directly, so no labelled block is needed.
    int id = R.id.slot_image;
    AppCompatImageView slotImage = rootView.findViewById(id);
    if (slotImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ItemSlotBinding((FrameLayout) rootView, slotImage);
  }
}
