/*
 * Gives typed access to the currency dialog layout's close button, RecyclerView and SearchView
 * under a FrameLayout root. It has the same shape as DialogCoinBinding but inflates
 * R.layout.dialog_currency, so the two are not interchangeable. Construction goes only through
 * bind, which either returns after all three lookups succeed or throws.
 */
package com.cytetec.cryptosense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cytetec.cryptosense.R;

public final class DialogCurrencyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * An AppCompatImageButton; the close_button ID must resolve to that class or a subclass of it in
   * this layout.
   */
  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  private DialogCurrencyBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull RecyclerView recyclerView,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach, so callers get a root with no parent.
   */
  @NonNull
  public static DialogCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCurrencyBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Each break leaves id pointing at the failed lookup; control cannot fall out of the block
    // without a break, because its last statement returns.
    missingId: {
      id = R.id.close_button;
      AppCompatImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      // Reached only after close_button, recycler_view and search_view are all non-null.
      return new DialogCurrencyBinding((FrameLayout) rootView, closeButton, recyclerView,
          searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
