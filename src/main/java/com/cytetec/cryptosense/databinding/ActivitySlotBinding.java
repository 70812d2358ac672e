/*
 * Binds the slot screen layout. Its LinearLayout root contains three CoinSlot views, a toolbar, a
 * scroll button, and a process layout, Lottie view and text view. inflate builds the tree from
 * activity_slot and defers to bind. bind resolves the eight child ids one by one and builds the
 * binding only after all of them succeed. Callers then reach each view through a public final
 * field, and the root through getRoot.
 */
package com.cytetec.cryptosense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.cytetec.cryptosense.R;
import com.cytetec.cryptosense.views.CoinSlot;

public final class ActivitySlotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three slots are separate fields, looked up from the distinct ids coin_slot_1 to
   * coin_slot_3; there is no array or list over them.
   */
  @NonNull
  public final CoinSlot coinSlot1;

  @NonNull
  public final CoinSlot coinSlot2;

  @NonNull
  public final CoinSlot coinSlot3;

  /**
   * These three process views are bound as independent fields. findViewById searches the whole
   * subtree under the root, so where they sit in the hierarchy does not matter to bind.
   */
  @NonNull
  public final LinearLayout processLayout;

  @NonNull
  public final LottieAnimationView processLottie;

  @NonNull
  public final MaterialTextView processText;

  @NonNull
  public final MaterialButton scrollButton;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivitySlotBinding(@NonNull LinearLayout rootView, @NonNull CoinSlot coinSlot1,
      @NonNull CoinSlot coinSlot2, @NonNull CoinSlot coinSlot3,
      @NonNull LinearLayout processLayout, @NonNull LottieAnimationView processLottie,
      @NonNull MaterialTextView processText, @NonNull MaterialButton scrollButton,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.coinSlot1 = coinSlot1;
    this.coinSlot2 = coinSlot2;
    this.coinSlot3 = coinSlot3;
    this.processLayout = processLayout;
    this.processLottie = processLottie;
    this.processText = processText;
    this.scrollButton = scrollButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySlotBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_slot, parent, false);
    // addView is called on parent directly, so attachToParent true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySlotBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can name the missing view.
    int id;
    // Order matters only for the error. When several views are absent, the message names the first
    // one in this sequence; for example, with coin_slot_2 and toolbar both gone it reports
    // coin_slot_2.
    missingId: {
      id = R.id.coin_slot_1;
      // The typed local receives findViewById's generic result. If the view with this id is not a
      // CoinSlot, the assignment throws ClassCastException rather than breaking to the
      // missing-view path.
      CoinSlot coinSlot1 = rootView.findViewById(id);
      if (coinSlot1 == null) {
        break missingId;
      }

      id = R.id.coin_slot_2;
      CoinSlot coinSlot2 = rootView.findViewById(id);
      if (coinSlot2 == null) {
        break missingId;
      }

      id = R.id.coin_slot_3;
      CoinSlot coinSlot3 = rootView.findViewById(id);
      if (coinSlot3 == null) {
        break missingId;
      }

      id = R.id.process_layout;
      LinearLayout processLayout = rootView.findViewById(id);
      if (processLayout == null) {
        break missingId;
      }

      id = R.id.process_lottie;
      LottieAnimationView processLottie = rootView.findViewById(id);
      if (processLottie == null) {
        break missingId;
      }

      id = R.id.process_text;
      MaterialTextView processText = rootView.findViewById(id);
      if (processText == null) {
        break missingId;
      }

      id = R.id.scroll_button;
      MaterialButton scrollButton = rootView.findViewById(id);
      if (scrollButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments are passed in constructor order. The cast to LinearLayout runs only after every
      // child was found.
      return new ActivitySlotBinding((LinearLayout) rootView, coinSlot1, coinSlot2, coinSlot3,
          processLayout, processLottie, processText, scrollButton, toolbar);
    }
    // id still holds the last attempted lookup, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
