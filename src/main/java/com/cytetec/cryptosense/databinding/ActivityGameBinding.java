/*
 * Binds the game screen's layout to sixteen typed views and its LinearLayout root. The views
 * include two Lottie animations, the board container, the HUD, result and explanation texts, home,
 * replay and start buttons, the timer's indicator and text, the toolbar and a ViewAnimator.
 * inflate inflates the layout and delegates to bind; bind can also wrap an already inflated view.
 * bind resolves every id in declaration order and builds the object only when all are found.
 * Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.cytetec.cryptosense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.cytetec.cryptosense.R;

public final class ActivityGameBinding implements ViewBinding {
  /**
   * Unlike the account and contact bindings, the root here is a LinearLayout, so bind casts to
   * that class instead.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView adLottie;

  @NonNull
  public final FrameLayout boardLayout;

  @NonNull
  public final MaterialTextView congratulationsText;

  @NonNull
  public final MaterialTextView explanationText;

  @NonNull
  public final MaterialButton homeButton;

  @NonNull
  public final RelativeLayout hudLayout;

  @NonNull
  public final MaterialButton replayButton;

  @NonNull
  public final MaterialTextView resultText;

  /**
   * Both this and adLottie are looked up as LottieAnimationView. A view with the same id but a
   * different class makes bind fail with ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final LottieAnimationView ribbonLottie;

  @NonNull
  public final AppCompatImageView senseImage;

  @NonNull
  public final MaterialTextView senseText;

  @NonNull
  public final MaterialButton startButton;

  @NonNull
  public final LinearProgressIndicator timerIndicator;

  @NonNull
  public final MaterialTextView timerText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The ViewAnimator is only held here. Choosing which child it shows is left to whoever uses the
   * binding.
   */
  @NonNull
  public final ViewAnimator viewAnimator;

  /**
   * Private, so bind is the only caller. It passes a view for every parameter only after each
   * lookup came back non-null.
   */
  private ActivityGameBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView adLottie,
      @NonNull FrameLayout boardLayout, @NonNull MaterialTextView congratulationsText,
      @NonNull MaterialTextView explanationText, @NonNull MaterialButton homeButton,
      @NonNull RelativeLayout hudLayout, @NonNull MaterialButton replayButton,
      @NonNull MaterialTextView resultText, @NonNull LottieAnimationView ribbonLottie,
      @NonNull AppCompatImageView senseImage, @NonNull MaterialTextView senseText,
      @NonNull MaterialButton startButton, @NonNull LinearProgressIndicator timerIndicator,
      @NonNull MaterialTextView timerText, @NonNull MaterialToolbar toolbar,
      @NonNull ViewAnimator viewAnimator) {
    this.rootView = rootView;
    this.adLottie = adLottie;
    this.boardLayout = boardLayout;
    this.congratulationsText = congratulationsText;
    this.explanationText = explanationText;
    this.homeButton = homeButton;
    this.hudLayout = hudLayout;
    this.replayButton = replayButton;
    this.resultText = resultText;
    this.ribbonLottie = ribbonLottie;
    this.senseImage = senseImage;
    this.senseText = senseText;
    this.startButton = startButton;
    this.timerIndicator = timerIndicator;
    this.timerText = timerText;
    this.toolbar = toolbar;
    this.viewAnimator = viewAnimator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, and with false nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return this layout's root, not the parent. That root is what bind must
    // receive for its LinearLayout cast to work.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    if (attachToParent) {
      // parent is nullable, but this line dereferences it, so attachToParent true needs a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The lookups stop at the first gap. A layout missing only view_animator still runs fifteen
      // successful lookups before failing on the last one. A layout missing both ad_lottie and
      // timer_text reports ad_lottie.
      id = R.id.ad_lottie;
      LottieAnimationView adLottie = rootView.findViewById(id);
      if (adLottie == null) {
        break missingId;
      }

      id = R.id.board_layout;
      FrameLayout boardLayout = rootView.findViewById(id);
      if (boardLayout == null) {
        break missingId;
      }

      id = R.id.congratulations_text;
      MaterialTextView congratulationsText = rootView.findViewById(id);
      if (congratulationsText == null) {
        break missingId;
      }

      id = R.id.explanation_text;
      MaterialTextView explanationText = rootView.findViewById(id);
      if (explanationText == null) {
        break missingId;
      }

      id = R.id.home_button;
      MaterialButton homeButton = rootView.findViewById(id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.hud_layout;
      RelativeLayout hudLayout = rootView.findViewById(id);
      if (hudLayout == null) {
        break missingId;
      }

      id = R.id.replay_button;
      MaterialButton replayButton = rootView.findViewById(id);
      if (replayButton == null) {
        break missingId;
      }

      id = R.id.result_text;
      MaterialTextView resultText = rootView.findViewById(id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.ribbon_lottie;
      LottieAnimationView ribbonLottie = rootView.findViewById(id);
      if (ribbonLottie == null) {
        break missingId;
      }

      id = R.id.sense_image;
      AppCompatImageView senseImage = rootView.findViewById(id);
      if (senseImage == null) {
        break missingId;
      }

      id = R.id.sense_text;
      MaterialTextView senseText = rootView.findViewById(id);
      if (senseText == null) {
        break missingId;
      }

      id = R.id.start_button;
      MaterialButton startButton = rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.timer_indicator;
      LinearProgressIndicator timerIndicator = rootView.findViewById(id);
      if (timerIndicator == null) {
        break missingId;
      }

      id = R.id.timer_text;
      MaterialTextView timerText = rootView.findViewById(id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_animator;
      ViewAnimator viewAnimator = rootView.findViewById(id);
      if (viewAnimator == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout.
      return new ActivityGameBinding((LinearLayout) rootView, adLottie, boardLayout,
          congratulationsText, explanationText, homeButton, hudLayout, replayButton, resultText,
          ribbonLottie, senseImage, senseText, startButton, timerIndicator, timerText, toolbar,
          viewAnimator);
    }
    // For example "com.cytetec.cryptosense:id/view_animator" when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The throw guarantees that no binding with null fields ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
