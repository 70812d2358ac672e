/*
 * Holds the five required views of the help dialog layout under a LinearLayout root: two images
 * and three numbered explanation texts. The inflate overloads inflate dialog_help and pass the
 * root to bind, which finds all five views before calling the private constructor, so no public
 * field is null.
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

public final class DialogHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * errorImage and successImage share the AppCompatImageView type, just as the three text fields
   * share MaterialTextView.
   */
  @NonNull
  public final AppCompatImageView errorImage;

  @NonNull
  public final MaterialTextView explanation1Text;

  @NonNull
  public final MaterialTextView explanation2Text;

  @NonNull
  public final MaterialTextView explanation3Text;

  @NonNull
  public final AppCompatImageView successImage;

  /**
   * Private so that only bind, after its null checks, can create an instance. The parameter order
   * must match the argument order at the return in bind, since views of the same type can be
   * swapped without any compile error.
   */
  private DialogHelpBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView errorImage,
      @NonNull MaterialTextView explanation1Text, @NonNull MaterialTextView explanation2Text,
      @NonNull MaterialTextView explanation3Text, @NonNull AppCompatImageView successImage) {
    this.rootView = rootView;
    this.errorImage = errorImage;
    this.explanation1Text = explanation1Text;
    this.explanation2Text = explanation2Text;
    this.explanation3Text = explanation3Text;
    this.successImage = successImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a null parent and no attach.
   */
  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_help, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHelpBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // Checks run error_image, explanation_1_text, explanation_2_text, explanation_3_text,
    // success_image; if the second and fifth were both absent, explanation_1_text would be
    // reported.
    missingId: {
      id = R.id.error_image;
      AppCompatImageView errorImage = rootView.findViewById(id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.explanation_1_text;
      MaterialTextView explanation1Text = rootView.findViewById(id);
      if (explanation1Text == null) {
        break missingId;
      }

      id = R.id.explanation_2_text;
      MaterialTextView explanation2Text = rootView.findViewById(id);
      if (explanation2Text == null) {
        break missingId;
      }

      id = R.id.explanation_3_text;
      MaterialTextView explanation3Text = rootView.findViewById(id);
      if (explanation3Text == null) {
        break missingId;
      }

      id = R.id.success_image;
      AppCompatImageView successImage = rootView.findViewById(id);
      if (successImage == null) {
        break missingId;
      }

      return new DialogHelpBinding((LinearLayout) rootView, errorImage, explanation1Text,
          explanation2Text, explanation3Text, successImage);
    }
    // Turns the failed ID into its resource name so that the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
