/*
 * Binds the account screen's layout to sixteen typed view fields and its RelativeLayout root. The
 * fields cover description texts, the id text with its copy button, the coin and trade controls,
 * the delete card with its shimmer, the footer and the toolbar. An instance comes from inflate,
 * which inflates the layout and hands the root to bind, or from bind on an existing view. bind
 * resolves each id in the order the fields are declared and stops at the first one it cannot find.
 * It builds the object only when all sixteen lookups succeed, so no field is left null.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.cytetec.cryptosense.R;

public final class ActivityAccountBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It holds the same view object that bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView accountCoinbaseDescriptionText;

  @NonNull
  public final MaterialTextView accountEmailDescriptionText;

  @NonNull
  public final MaterialTextView accountIdDescriptionText;

  @NonNull
  public final MaterialTextView accountIdText;

  @NonNull
  public final MaterialTextView accountNameDescriptionText;

  @NonNull
  public final MaterialTextView accountSenseDescriptionText;

  @NonNull
  public final AppCompatImageButton coinButton;

  @NonNull
  public final LinearLayout coinbaseLayout;

  @NonNull
  public final AppCompatImageButton copyButton;

  @NonNull
  public final MaterialCardView deleteLayout;

  /**
   * bind assigns the lookup result to this type. If the delete_shimmer view exists but is another
   * class, bind fails with ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final ShimmerFrameLayout deleteShimmer;

  @NonNull
  public final FrameLayout footerLayout;

  @NonNull
  public final MaterialTextView senseText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton tradeButton;

  @NonNull
  public final LinearLayout tradeContainerLayout;

  /**
   * Private, so bind is the only way to build an instance. bind calls it only after every lookup
   * returned a non-null view.
   */
  private ActivityAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView accountCoinbaseDescriptionText,
      @NonNull MaterialTextView accountEmailDescriptionText,
      @NonNull MaterialTextView accountIdDescriptionText,
      @NonNull MaterialTextView accountIdText,
      @NonNull MaterialTextView accountNameDescriptionText,
      @NonNull MaterialTextView accountSenseDescriptionText,
      @NonNull AppCompatImageButton coinButton, @NonNull LinearLayout coinbaseLayout,
      @NonNull AppCompatImageButton copyButton, @NonNull MaterialCardView deleteLayout,
      @NonNull ShimmerFrameLayout deleteShimmer, @NonNull FrameLayout footerLayout,
      @NonNull MaterialTextView senseText, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialButton tradeButton, @NonNull LinearLayout tradeContainerLayout) {
    this.rootView = rootView;
    this.accountCoinbaseDescriptionText = accountCoinbaseDescriptionText;
    this.accountEmailDescriptionText = accountEmailDescriptionText;
    this.accountIdDescriptionText = accountIdDescriptionText;
    this.accountIdText = accountIdText;
    this.accountNameDescriptionText = accountNameDescriptionText;
    this.accountSenseDescriptionText = accountSenseDescriptionText;
    this.coinButton = coinButton;
    this.coinbaseLayout = coinbaseLayout;
    this.copyButton = copyButton;
    this.deleteLayout = deleteLayout;
    this.deleteShimmer = deleteShimmer;
    this.footerLayout = footerLayout;
    this.senseText = senseText;
    this.toolbar = toolbar;
    this.tradeButton = tradeButton;
    this.tradeContainerLayout = tradeContainerLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container, and the
    // false flag means no attach is attempted.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root and not the parent. If parent
    // is non-null, the inflater still uses it to create the root's layout params.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      // This dereferences parent, so callers must not pass attachToParent true with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Order decides which id is reported when several are missing. If coin_button and
      // copy_button are both absent, only coin_button is named, because it is checked first and
      // the break skips the remaining lookups.
      id = R.id.account_coinbase_description_text;
      MaterialTextView accountCoinbaseDescriptionText = rootView.findViewById(id);
      if (accountCoinbaseDescriptionText == null) {
        break missingId;
      }

      id = R.id.account_email_description_text;
      MaterialTextView accountEmailDescriptionText = rootView.findViewById(id);
      if (accountEmailDescriptionText == null) {
        break missingId;
      }

      id = R.id.account_id_description_text;
      MaterialTextView accountIdDescriptionText = rootView.findViewById(id);
      if (accountIdDescriptionText == null) {
        break missingId;
      }

      id = R.id.account_id_text;
      MaterialTextView accountIdText = rootView.findViewById(id);
      if (accountIdText == null) {
        break missingId;
      }

      id = R.id.account_name_description_text;
      MaterialTextView accountNameDescriptionText = rootView.findViewById(id);
      if (accountNameDescriptionText == null) {
        break missingId;
      }

      id = R.id.account_sense_description_text;
      MaterialTextView accountSenseDescriptionText = rootView.findViewById(id);
      if (accountSenseDescriptionText == null) {
        break missingId;
      }

      id = R.id.coin_button;
      AppCompatImageButton coinButton = rootView.findViewById(id);
      if (coinButton == null) {
        break missingId;
      }

      id = R.id.coinbase_layout;
      LinearLayout coinbaseLayout = rootView.findViewById(id);
      if (coinbaseLayout == null) {
        break missingId;
      }

      id = R.id.copy_button;
      AppCompatImageButton copyButton = rootView.findViewById(id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      MaterialCardView deleteLayout = rootView.findViewById(id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.delete_shimmer;
      ShimmerFrameLayout deleteShimmer = rootView.findViewById(id);
      if (deleteShimmer == null) {
        break missingId;
      }

      // footer_layout and toolbar ids are shared with the other screens' bindings. findViewById
      // searches only rootView and its descendants, so a match elsewhere does not count.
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

      id = R.id.trade_container_layout;
      LinearLayout tradeContainerLayout = rootView.findViewById(id);
      if (tradeContainerLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, so bind only
      // accepts the root of this layout or one with the same root class.
      return new ActivityAccountBinding((RelativeLayout) rootView, accountCoinbaseDescriptionText,
          accountEmailDescriptionText, accountIdDescriptionText, accountIdText,
          accountNameDescriptionText, accountSenseDescriptionText, coinButton, coinbaseLayout,
          copyButton, deleteLayout, deleteShimmer, footerLayout, senseText, toolbar, tradeButton,
          tradeContainerLayout);
    }
    // This yields the full resource name, for example "com.cytetec.cryptosense:id/coin_button" when
    // coin_button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws rather than returns, so a caller never holds a partly bound instance. The
    // message is the fixed prefix joined to the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
