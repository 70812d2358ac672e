/*
 * Holds typed references to the sign-in screen's root ScrollView and seven child views, so callers
 * look each view up once. Either inflate overload builds the tree from the activity_sign_in layout
 * and hands its root to bind. bind resolves every child id in a fixed order and builds the
 * instance only after all of them are found. Because the constructor is private, every instance
 * comes from bind with all fields set. A missing child ends binding with an exception that names
 * its id.
 */
package com.cytetec.cryptosense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.cytetec.cryptosense.R;

public final class ActivitySignInBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ScrollView rather than
   * plain View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView cryptoSenseImage;

  @NonNull
  public final AppCompatImageButton deleteButton;

  @NonNull
  public final MaterialButton googleSignInButton;

  @NonNull
  public final MaterialTextView legalText;

  @NonNull
  public final MaterialButton referralButton;

  @NonNull
  public final RelativeLayout referralContainer;

  @NonNull
  public final MaterialTextView referralText;

  private ActivitySignInBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView cryptoSenseImage, @NonNull AppCompatImageButton deleteButton,
      @NonNull MaterialButton googleSignInButton, @NonNull MaterialTextView legalText,
      @NonNull MaterialButton referralButton, @NonNull RelativeLayout referralContainer,
      @NonNull MaterialTextView referralText) {
    this.rootView = rootView;
    this.cryptoSenseImage = cryptoSenseImage;
    this.deleteButton = deleteButton;
    this.googleSignInButton = googleSignInButton;
    this.legalText = legalText;
    this.referralButton = referralButton;
    this.referralContainer = referralContainer;
    this.referralText = referralText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns this layout's own root rather
    // than the parent, which is what bind needs. A given parent still supplies layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // Any failed lookup breaks out of this labeled block. That skips the return and falls through
    // to the throw, with id still holding the view that was not found.
    missingId: {
      id = R.id.crypto_sense_image;
      AppCompatImageView cryptoSenseImage = rootView.findViewById(id);
      if (cryptoSenseImage == null) {
        break missingId;
      }

      id = R.id.delete_button;
      AppCompatImageButton deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.google_sign_in_button;
      MaterialButton googleSignInButton = rootView.findViewById(id);
      if (googleSignInButton == null) {
        break missingId;
      }

      id = R.id.legal_text;
      MaterialTextView legalText = rootView.findViewById(id);
      if (legalText == null) {
        break missingId;
      }

      id = R.id.referral_button;
      MaterialButton referralButton = rootView.findViewById(id);
      if (referralButton == null) {
        break missingId;
      }

      id = R.id.referral_container;
      RelativeLayout referralContainer = rootView.findViewById(id);
      if (referralContainer == null) {
        break missingId;
      }

      id = R.id.referral_text;
      MaterialTextView referralText = rootView.findViewById(id);
      if (referralText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView. A different root type fails here with
      // ClassCastException, after all child lookups have passed.
      return new ActivitySignInBinding((ScrollView) rootView, cryptoSenseImage, deleteButton,
          googleSignInButton, legalText, referralButton, referralContainer, referralText);
    }
    // getResourceName gives the full resource name. For example, a missing delete_button yields a
    // name of the form package:id/delete_button in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
