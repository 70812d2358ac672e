/*
 * Wraps the coin slot layout, a FrameLayout root holding one SlotRecyclerView that is looked up by
 * ID and kept in a final field. The inflate overloads and bind each either return a fully checked
 * binding or throw.
 */
package com.cytetec.cryptosense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytetec.cryptosense.R;
import com.cytetec.cryptosense.views.SlotRecyclerView;

public final class CoinSlotBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the app's SlotRecyclerView, so the view under recycler_view in this layout must be
   * that class or a subclass of it.
   */
  @NonNull
  public final SlotRecyclerView recyclerView;

  private CoinSlotBinding(@NonNull FrameLayout rootView,
      @NonNull SlotRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinSlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.coin_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinSlotBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.recycler_view;
      SlotRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new CoinSlotBinding((FrameLayout) rootView, recyclerView);
    }
    // Only one view is looked up, so reaching here always means recycler_view was not found, and
    // the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
