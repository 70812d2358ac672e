/*
 * Binds the price_chart layout. inflate builds the view tree under a root LinearLayout, and bind
 * finds a chart FrameLayout, two more text views and four price text views, then keeps them all in
 * one object. The seven lookups run in a fixed order and stop at the first missing view, whose
 * resource name goes into the exception. A binding is therefore only built when every field is
 * filled.
 */
package com.cytetec.cryptosense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.cytetec.cryptosense.R;

public final class PriceChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout chartLayout;

  @NonNull
  public final MaterialTextView coingeckoText;

  @NonNull
  public final MaterialTextView loadingText;

  @NonNull
  public final MaterialTextView price1Text;

  @NonNull
  public final MaterialTextView price2Text;

  @NonNull
  public final MaterialTextView price3Text;

  @NonNull
  public final MaterialTextView price4Text;

  private PriceChartBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout chartLayout,
      @NonNull MaterialTextView coingeckoText, @NonNull MaterialTextView loadingText,
      @NonNull MaterialTextView price1Text, @NonNull MaterialTextView price2Text,
      @NonNull MaterialTextView price3Text, @NonNull MaterialTextView price4Text) {
    this.rootView = rootView;
    this.chartLayout = chartLayout;
    this.coingeckoText = coingeckoText;
    this.loadingText = loadingText;
    this.price1Text = price1Text;
    this.price2Text = price2Text;
    this.price3Text = price3Text;
    this.price4Text = price4Text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, because inflating attached would return the parent instead of
    // the layout root that bind casts to LinearLayout. The root is then added to the parent by
    // hand.
    View root = inflater.inflate(R.layout.price_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceChartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // id tracks the current lookup. Each break exits with it still set, and the code after the
    // block turns it into a resource name.
    missingId: {
      id = R.id.chart_layout;
      FrameLayout chartLayout = rootView.findViewById(id);
      if (chartLayout == null) {
        break missingId;
      }

      id = R.id.coingecko_text;
      MaterialTextView coingeckoText = rootView.findViewById(id);
      if (coingeckoText == null) {
        break missingId;
      }

      id = R.id.loading_text;
      MaterialTextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      // For example, if this view is missing while the three before it exist, id holds
      // R.id.price_1_text, the exception names that id, and the later lookups are never tried.
      id = R.id.price_1_text;
      MaterialTextView price1Text = rootView.findViewById(id);
      if (price1Text == null) {
        break missingId;
      }

      id = R.id.price_2_text;
      MaterialTextView price2Text = rootView.findViewById(id);
      if (price2Text == null) {
        break missingId;
      }

      id = R.id.price_3_text;
      MaterialTextView price3Text = rootView.findViewById(id);
      if (price3Text == null) {
        break missingId;
      }

      id = R.id.price_4_text;
      MaterialTextView price4Text = rootView.findViewById(id);
      if (price4Text == null) {
        break missingId;
      }

      // Every field is non-null by this point. Only the root cast can still fail, throwing
      // ClassCastException for a root that is not a LinearLayout.
      return new PriceChartBinding((LinearLayout) rootView, chartLayout, coingeckoText, loadingText,
          price1Text, price2Text, price3Text, price4Text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
