/*
 * Gives typed access to the ten required views of the withdraw screen layout, rooted at a
 * RelativeLayout. Both inflate overloads end in bind, and bind can also be handed an existing view
 * tree. bind checks every view before constructing the object, so each public field is non-null
 * once a caller holds an instance. The fields are final and set only in the private constructor.
 */
package com.cytetec.cryptosense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.cytetec.cryptosense.R;

public final class ActivityWithdrawBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView coinAmountText;

  @NonNull
  public final MaterialTextView coinbaseDescriptionText;

  @NonNull
  public final AppCompatImageView coinbaseImage;

  @NonNull
  public final RelativeLayout coinbaseLayout;

  @NonNull
  public final MaterialTextView coinbaseText;

  @NonNull
  public final MaterialTextView errorText;

  @NonNull
  public final FrameLayout footerLayout;

  @NonNull
  public final MaterialTextView senseText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton tradeButton;

  private ActivityWithdrawBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView coinAmountText, @NonNull MaterialTextView coinbaseDescriptionText,
      @NonNull AppCompatImageView coinbaseImage, @NonNull RelativeLayout coinbaseLayout,
      @NonNull MaterialTextView coinbaseText, @NonNull MaterialTextView errorText,
      @NonNull FrameLayout footerLayout, @NonNull MaterialTextView senseText,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialButton tradeButton) {
    this.rootView = rootView;
    this.coinAmountText = coinAmountText;
    this.coinbaseDescriptionText = coinbaseDescriptionText;
    this.coinbaseImage = coinbaseImage;
    this.coinbaseLayout = coinbaseLayout;
    this.coinbaseText = coinbaseText;
    this.errorText = errorText;
    this.footerLayout = footerLayout;
    this.senseText = senseText;
    this.toolbar = toolbar;
    this.tradeButton = tradeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, so the root comes back detached, with no layout
   * params derived from a parent.
   */
  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only shapes the root's layout params, because LayoutInflater.inflate always
   * gets false here and attaching is done by hand afterwards. With attachToParent true and a null
   * parent, addView throws NullPointerException.
   */
  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants. The final cast needs rootView to be a
   * RelativeLayout; otherwise ClassCastException is thrown after every lookup has passed.
   */
  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the exception.
    int id;
    // A break skips the return below, so the exception code runs only after a null lookup, with id
    // still holding that lookup's ID.
    missingId: {
      // Lookups stop at the first miss, so only one absent view is reported: if both
      // coin_amount_text and toolbar were absent, the message would name coin_amount_text.
      id = R.id.coin_amount_text;
      MaterialTextView coinAmountText = rootView.findViewById(id);
      if (coinAmountText == null) {
        break missingId;
      }

      id = R.id.coinbase_description_text;
      MaterialTextView coinbaseDescriptionText = rootView.findViewById(id);
      if (coinbaseDescriptionText == null) {
        break missingId;
      }

      id = R.id.coinbase_image;
      AppCompatImageView coinbaseImage = rootView.findViewById(id);
      if (coinbaseImage == null) {
        break missingId;
      }

      id = R.id.coinbase_layout;
      RelativeLayout coinbaseLayout = rootView.findViewById(id);
      if (coinbaseLayout == null) {
        break missingId;
      }

      id = R.id.coinbase_text;
      MaterialTextView coinbaseText = rootView.findViewById(id);
      if (coinbaseText == null) {
        break missingId;
      }

      id = R.id.error_text;
      MaterialTextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      FrameLayout footerLayout = rootView.findViewById(id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.sense_text;
      MaterialTextView senseText = rootView.findViewById(id);
      if (senseText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trade_button;
      MaterialButton tradeButton = rootView.findViewById(id);
      if (tradeButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two views of the same type
      // would still compile but would put the wrong view in each field.
      return new ActivityWithdrawBinding((RelativeLayout) rootView, coinAmountText,
          coinbaseDescriptionText, coinbaseImage, coinbaseLayout, coinbaseText, errorText,
          footerLayout, senseText, toolbar, tradeButton);
    }
    // getResourceName yields a package:type/entry name, such as one ending in id/toolbar when the
    // toolbar lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
