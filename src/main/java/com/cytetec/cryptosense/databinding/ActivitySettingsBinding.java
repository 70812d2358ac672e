/*
 * Binds the eighteen required views of the activity_settings layout to typed fields. These include
 * the layout containers and the image and text views inside them, a theme switch, a footer and a
 * toolbar. inflate builds the tree from that layout and delegates to bind. bind finds each view by
 * ID in a fixed order and constructs the binding only if none is missing. Otherwise it throws,
 * naming the first absent ID. Container views are bound alongside their children, so callers can
 * work on a whole row or on its parts. Every field is final and tied to the one tree passed to
 * bind.
 */
package com.cytetec.cryptosense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textview.MaterialTextView;
import com.cytetec.cryptosense.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView coinImage;

  /**
   * Bound as a container in its own right, separate from coinImage and coinText; the same holds
   * for the other layout fields.
   */
  @NonNull
  public final RelativeLayout coinLayout;

  @NonNull
  public final MaterialTextView coinText;

  @NonNull
  public final MaterialTextView coinbaseDescriptionText;

  @NonNull
  public final LinearLayout coinbaseLayout;

  @NonNull
  public final AppCompatImageView currencyImage;

  @NonNull
  public final RelativeLayout currencyLayout;

  @NonNull
  public final MaterialTextView currencyText;

  @NonNull
  public final FrameLayout footerLayout;

  @NonNull
  public final MaterialTextView gdprDescriptionText;

  @NonNull
  public final AppCompatImageView gdprImage;

  @NonNull
  public final RelativeLayout gdprLayout;

  @NonNull
  public final MaterialTextView gdprText;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final RelativeLayout themeLayout;

  /**
   * Switch widget exposed directly, so callers read or set its checked state and attach listeners
   * on this field.
   */
  @NonNull
  public final SwitchMaterial themeSwitch;

  @NonNull
  public final MaterialTextView themeText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind. Its parameter order must match the argument order
   * in bind's return statement, because several parameters share a type and a swap would still
   * compile.
   */
  private ActivitySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView coinImage, @NonNull RelativeLayout coinLayout,
      @NonNull MaterialTextView coinText, @NonNull MaterialTextView coinbaseDescriptionText,
      @NonNull LinearLayout coinbaseLayout, @NonNull AppCompatImageView currencyImage,
      @NonNull RelativeLayout currencyLayout, @NonNull MaterialTextView currencyText,
      @NonNull FrameLayout footerLayout, @NonNull MaterialTextView gdprDescriptionText,
      @NonNull AppCompatImageView gdprImage, @NonNull RelativeLayout gdprLayout,
      @NonNull MaterialTextView gdprText, @NonNull LinearLayout privacyLayout,
      @NonNull RelativeLayout themeLayout, @NonNull SwitchMaterial themeSwitch,
      @NonNull MaterialTextView themeText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.coinImage = coinImage;
    this.coinLayout = coinLayout;
    this.coinText = coinText;
    this.coinbaseDescriptionText = coinbaseDescriptionText;
    this.coinbaseLayout = coinbaseLayout;
    this.currencyImage = currencyImage;
    this.currencyLayout = currencyLayout;
    this.currencyText = currencyText;
    this.footerLayout = footerLayout;
    this.gdprDescriptionText = gdprDescriptionText;
    this.gdprImage = gdprImage;
    this.gdprLayout = gdprLayout;
    this.gdprText = gdprText;
    this.privacyLayout = privacyLayout;
    this.themeLayout = themeLayout;
    this.themeSwitch = themeSwitch;
    this.themeText = themeText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout root rather than the parent; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID that failed.
    int id;
    // Eighteen lookups run in sequence, each setting id first and breaking on null. The first gap
    // in this order decides the message: if both coin_text and theme_switch are absent, only
    // coin_text is reported.
    missingId: {
      id = R.id.coin_image;
      // findViewById searches rootView and its descendants; a view with this ID but a different
      // class throws ClassCastException at assignment instead of breaking out.
      AppCompatImageView coinImage = rootView.findViewById(id);
      if (coinImage == null) {
        break missingId;
      }

      id = R.id.coin_layout;
      RelativeLayout coinLayout = rootView.findViewById(id);
      if (coinLayout == null) {
        break missingId;
      }

      id = R.id.coin_text;
      MaterialTextView coinText = rootView.findViewById(id);
      if (coinText == null) {
        break missingId;
      }

      id = R.id.coinbase_description_text;
      MaterialTextView coinbaseDescriptionText = rootView.findViewById(id);
      if (coinbaseDescriptionText == null) {
        break missingId;
      }

      // IDs are matched exactly, so coinbase_layout and coin_layout are looked up and bound as
      // distinct views.
      id = R.id.coinbase_layout;
      LinearLayout coinbaseLayout = rootView.findViewById(id);
      if (coinbaseLayout == null) {
        break missingId;
      }

      id = R.id.currency_image;
      AppCompatImageView currencyImage = rootView.findViewById(id);
      if (currencyImage == null) {
        break missingId;
      }

      id = R.id.currency_layout;
      RelativeLayout currencyLayout = rootView.findViewById(id);
      if (currencyLayout == null) {
        break missingId;
      }

      id = R.id.currency_text;
      MaterialTextView currencyText = rootView.findViewById(id);
      if (currencyText == null) {
        break missingId;
      }

      // The footer_layout ID also appears in other bindings; the search stays within this
      // rootView, so the view found belongs to this tree.
      id = R.id.footer_layout;
      FrameLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.gdpr_description_text;
      MaterialTextView gdprDescriptionText = rootView.findViewById(id);
      if (gdprDescriptionText == null) {
        break missingId;
      }

      id = R.id.gdpr_image;
      AppCompatImageView gdprImage = rootView.findViewById(id);
      if (gdprImage == null) {
        break missingId;
      }

      id = R.id.gdpr_layout;
      RelativeLayout gdprLayout = rootView.findViewById(id);
      if (gdprLayout == null) {
        break missingId;
      }

      id = R.id.gdpr_text;
      MaterialTextView gdprText = rootView.findViewById(id);
      if (gdprText == null) {
        break missingId;
      }

      id = R.id.privacy_layout;
      LinearLayout privacyLayout = rootView.findViewById(id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.theme_layout;
      RelativeLayout themeLayout = rootView.findViewById(id);
      if (themeLayout == null) {
        break missingId;
      }

      id = R.id.theme_switch;
      SwitchMaterial themeSwitch = rootView.findViewById(id);
      if (themeSwitch == null) {
        break missingId;
      }

      id = R.id.theme_text;
      MaterialTextView themeText = rootView.findViewById(id);
      if (themeText == null) {
        break missingId;
      }

      // The toolbar is the last lookup, so it is reported missing only when every earlier view was
      // found.
      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The root is cast to RelativeLayout, so a
      // root of another type throws ClassCastException here.
      return new ActivitySettingsBinding((RelativeLayout) rootView, coinImage, coinLayout, coinText,
          coinbaseDescriptionText, coinbaseLayout, currencyImage, currencyLayout, currencyText,
          footerLayout, gdprDescriptionText, gdprImage, gdprLayout, gdprText, privacyLayout,
          themeLayout, themeSwitch, themeText, toolbar);
    }
    // Converts the numeric ID to its full resource name, so the exception identifies the missing
    // entry by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
