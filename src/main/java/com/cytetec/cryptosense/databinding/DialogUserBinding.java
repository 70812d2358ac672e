/*
 * Gives typed access to the views of the dialog_user layout. inflate creates the tree and
 * delegates to bind, which resolves twelve required views by ID in a fixed order. The first one
 * not found stops the lookups and causes a NullPointerException carrying that view's resource
 * name. A successful bind yields an immutable holder whose getRoot is the FrameLayout passed in.
 * Callers read the public fields to fill in text, the avatar and click targets, and never call
 * findViewById themselves.
 */
package com.cytetec.cryptosense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.cytetec.cryptosense.R;

/**
 * Instances exist only through bind, so holding one proves all twelve views were present when it
 * was created.
 */
public final class DialogUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout aboutLayout;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final LinearLayout cryptoLayout;

  @NonNull
  public final MaterialTextView emailText;

  @NonNull
  public final MaterialTextView nameText;

  @NonNull
  public final MaterialCardView privacyLayout;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final MaterialCardView termsLayout;

  @NonNull
  public final LinearLayout wellLayout;

  /**
   * Takes the root plus one argument per field, in the same alphabetical order bind uses for its
   * lookups.
   */
  private DialogUserBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout aboutLayout,
      @NonNull LinearLayout accountLayout, @NonNull AppCompatImageView avatarImage,
      @NonNull AppCompatImageButton closeButton, @NonNull LinearLayout cryptoLayout,
      @NonNull MaterialTextView emailText, @NonNull MaterialTextView nameText,
      @NonNull MaterialCardView privacyLayout, @NonNull ScrollView scrollview,
      @NonNull LinearLayout settingsLayout, @NonNull MaterialCardView termsLayout,
      @NonNull LinearLayout wellLayout) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.accountLayout = accountLayout;
    this.avatarImage = avatarImage;
    this.closeButton = closeButton;
    this.cryptoLayout = cryptoLayout;
    this.emailText = emailText;
    this.nameText = nameText;
    this.privacyLayout = privacyLayout;
    this.scrollview = scrollview;
    this.settingsLayout = settingsLayout;
    this.termsLayout = termsLayout;
    this.wellLayout = wellLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for creating the tree with no parent, as for a dialog whose window supplies
    // the container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so inflate always returns the layout's root rather than
    // parent. parent is used only for layout params, and attaching with a null parent would fail
    // at addView.
    View root = inflater.inflate(R.layout.dialog_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // For example, if the layout lacks name_text but has every view before it, the first six
    // lookups succeed and the seventh breaks. The exception then names name_text's resource, and
    // the five later views are never searched.
    missingId: {
      id = R.id.about_layout;
      // findViewById searches rootView and all its descendants, so views nested inside scrollview
      // or the card layouts are found from the root too.
      LinearLayout aboutLayout = rootView.findViewById(id);
      if (aboutLayout == null) {
        break missingId;
      }

      id = R.id.account_layout;
      LinearLayout accountLayout = rootView.findViewById(id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      AppCompatImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.close_button;
      AppCompatImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.crypto_layout;
      LinearLayout cryptoLayout = rootView.findViewById(id);
      if (cryptoLayout == null) {
        break missingId;
      }

      id = R.id.email_text;
      MaterialTextView emailText = rootView.findViewById(id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.name_text;
      MaterialTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.privacy_layout;
      MaterialCardView privacyLayout = rootView.findViewById(id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.settings_layout;
      LinearLayout settingsLayout = rootView.findViewById(id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.terms_layout;
      MaterialCardView termsLayout = rootView.findViewById(id);
      if (termsLayout == null) {
        break missingId;
      }

      id = R.id.well_layout;
      LinearLayout wellLayout = rootView.findViewById(id);
      if (wellLayout == null) {
        break missingId;
      }

      // The root cast to FrameLayout happens only after every lookup has passed; a layout whose
      // root is another type fails here with ClassCastException.
      return new DialogUserBinding((FrameLayout) rootView, aboutLayout, accountLayout, avatarImage,
          closeButton, cryptoLayout, emailText, nameText, privacyLayout, scrollview, settingsLayout,
          termsLayout, wellLayout);
    }
    // Reached only through a break, with id still set to the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
