/*
 * Binds the contact screen's layout to typed fields for the description and email inputs, the
 * footer, the gallery and type buttons, and the toolbar. Either inflate overload inflates the
 * layout and passes the root to bind. bind resolves each id in turn and either returns a fully
 * populated instance or throws a NullPointerException naming the first absent view.
 */
package com.cytetec.cryptosense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.cytetec.cryptosense.R;

public final class ActivityContactBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText descriptionEdit;

  @NonNull
  public final TextInputEditText emailEdit;

  @NonNull
  public final FrameLayout footerLayout;

  /**
   * Declared as a plain Button while typeButton is a MaterialButton, so any Button subclass with
   * the gallery_button id satisfies the lookup.
   */
  @NonNull
  public final Button galleryButton;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton typeButton;

  /**
   * Private, so instances exist only through bind, which calls this only after every lookup
   * succeeded.
   */
  private ActivityContactBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText descriptionEdit, @NonNull TextInputEditText emailEdit,
      @NonNull FrameLayout footerLayout, @NonNull Button galleryButton,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialButton typeButton) {
    this.rootView = rootView;
    this.descriptionEdit = descriptionEdit;
    this.emailEdit = emailEdit;
    this.footerLayout = footerLayout;
    this.galleryButton = galleryButton;
    this.toolbar = toolbar;
    this.typeButton = typeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the layout root that bind needs. A
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_contact, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since this call dereferences
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // When several views are missing, the first in this order is reported. For example, with
      // both email_edit and type_button absent, the message names email_edit.
      id = R.id.description_edit;
      TextInputEditText descriptionEdit = rootView.findViewById(id);
      if (descriptionEdit == null) {
        break missingId;
      }

      id = R.id.email_edit;
      TextInputEditText emailEdit = rootView.findViewById(id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      FrameLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.gallery_button;
      Button galleryButton = rootView.findViewById(id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.type_button;
      MaterialButton typeButton = rootView.findViewById(id);
      if (typeButton == null) {
        break missingId;
      }

      // ClassCastException results if rootView is not a RelativeLayout.
      return new ActivityContactBinding((RelativeLayout) rootView, descriptionEdit, emailEdit,
          footerLayout, galleryButton, toolbar, typeButton);
    }
    // For example "com.cytetec.cryptosense:id/type_button" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never gets a partly populated binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
