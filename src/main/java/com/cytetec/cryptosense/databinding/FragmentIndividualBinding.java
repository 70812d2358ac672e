/*
 * Binds the fragment_individual layout, exposing only its ScrollView root with no child lookups.
 * inflate creates the tree and bind wraps it.
 */
package com.cytetec.cryptosense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cytetec.cryptosense.R;

/**
 * A view binding for the {@code fragment_individual.xml} layout resource file, which provides
 * convenient access to views defined in the layout. This class implements the {@code ViewBinding}
 * interface.
 */
public final class FragmentIndividualBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A single final field; getRoot returns exactly the view given to bind.
   */
  private FragmentIndividualBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIndividualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIndividualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root while still taking layout params from a
    // non-null parent; attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_individual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIndividualBinding bind(@NonNull View rootView) {
    // Annotations do not stop a null at runtime, so the check fails early and names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ScrollView throws ClassCastException here.
    return new FragmentIndividualBinding((ScrollView) rootView);
  }
}
