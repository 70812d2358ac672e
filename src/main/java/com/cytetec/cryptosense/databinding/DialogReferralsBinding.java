/*
 * Gives typed access to the views of the dialog_referrals layout. Either inflate method builds the
 * view tree and passes its root to bind, which looks up six required child views by ID. It returns
 * an instance holding them, or throws naming the first ID it could not find. The fields are final,
 * so an instance keeps the same views for its lifetime. getRoot returns the FrameLayout that bind
 * received, ready to be set as a dialog's content or added to a container.
 */
package com.cytetec.cryptosense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.cytetec.cryptosense.R;

public final class DialogReferralsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final RelativeLayout labelsLayout;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final MaterialTextView processText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView senseText;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null once
   * construction finishes.
   */
  private DialogReferralsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull RelativeLayout labelsLayout,
      @NonNull MaterialTextView nameText, @NonNull MaterialTextView processText,
      @NonNull RecyclerView recyclerView, @NonNull MaterialTextView senseText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.labelsLayout = labelsLayout;
    this.nameText = nameText;
    this.processText = processText;
    this.recyclerView = recyclerView;
    this.senseText = senseText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReferralsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not resolved against any container
    // until the view is later added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReferralsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, because with true
    // LayoutInflater would return parent instead. A non-null parent still supplies layout params.
    // Attaching is then done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_referrals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReferralsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves id holding the resource ID that was just looked up and not found, which the
    // lines after the block turn into a name.
    missingId: {
      id = R.id.close_button;
      AppCompatImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.labels_layout;
      RelativeLayout labelsLayout = rootView.findViewById(id);
      if (labelsLayout == null) {
        break missingId;
      }

      id = R.id.name_text;
      MaterialTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.process_text;
      MaterialTextView processText = rootView.findViewById(id);
      if (processText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sense_text;
      MaterialTextView senseText = rootView.findViewById(id);
      if (senseText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here, after all six lookups have already succeeded.
      return new DialogReferralsBinding((FrameLayout) rootView, closeButton, labelsLayout, nameText,
          processText, recyclerView, senseText);
    }
    // Reached only by a break. getResourceName gives the package:type/entry form of the ID, so the
    // message points straight at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
