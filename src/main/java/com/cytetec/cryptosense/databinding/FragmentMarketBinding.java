/*
 * Binds the fragment_market layout, which combines a currency row, a RadioGroup of day-range
 * buttons, a PriceChart and a trade button under a ScrollView. inflate creates the tree and
 * delegates to bind. bind resolves ten required views by ID in alphabetical order and throws
 * naming the first ID not found. PriceChart is the app's own view class, so the layout must
 * declare that exact class for the lookup and the typed field to match. Callers reach the radio
 * buttons both individually and through daysRadio.
 */
package com.cytetec.cryptosense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;
import com.cytetec.cryptosense.R;
import com.cytetec.cryptosense.views.PriceChart;

/**
 * Each public field holds the view found under its ID, typed by the class bind expects rather than
 * by the field's name suffix.
 */
public final class FragmentMarketBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView currencyImage;

  @NonNull
  public final LinearLayout currencyLayout;

  @NonNull
  public final MaterialTextView currencyText;

  @NonNull
  public final RadioGroup daysRadio;

  @NonNull
  public final MaterialRadioButton ninetyDaysText;

  @NonNull
  public final PriceChart priceChart;

  @NonNull
  public final MaterialTextView senseText;

  @NonNull
  public final MaterialRadioButton sevenDaysRadio;

  @NonNull
  public final MaterialRadioButton thirtyDaysText;

  @NonNull
  public final MaterialButton tradeButton;

  /**
   * Argument order mirrors the lookup order in bind, so the two must be changed together when a
   * view is added or removed.
   */
  private FragmentMarketBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView currencyImage, @NonNull LinearLayout currencyLayout,
      @NonNull MaterialTextView currencyText, @NonNull RadioGroup daysRadio,
      @NonNull MaterialRadioButton ninetyDaysText, @NonNull PriceChart priceChart,
      @NonNull MaterialTextView senseText, @NonNull MaterialRadioButton sevenDaysRadio,
      @NonNull MaterialRadioButton thirtyDaysText, @NonNull MaterialButton tradeButton) {
    this.rootView = rootView;
    this.currencyImage = currencyImage;
    this.currencyLayout = currencyLayout;
    this.currencyText = currencyText;
    this.daysRadio = daysRadio;
    this.ninetyDaysText = ninetyDaysText;
    this.priceChart = priceChart;
    this.senseText = senseText;
    this.sevenDaysRadio = sevenDaysRadio;
    this.thirtyDaysText = thirtyDaysText;
    this.tradeButton = tradeButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater) {
    // Used where no container exists yet; the root's layout_* attributes then have no parent to
    // resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result is the layout root, not parent, because attachment is done separately. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // For example, if days_radio is missing, currency_image, currency_layout and currency_text are
    // found and the fourth lookup breaks. The message then names days_radio, and the six later
    // IDs, including price_chart, are never checked.
    missingId: {
      id = R.id.currency_image;
      AppCompatImageView currencyImage = rootView.findViewById(id);
      if (currencyImage == null) {
        break missingId;
      }

      id = R.id.currency_layout;
      LinearLayout currencyLayout = rootView.findViewById(id);
      if (currencyLayout == null) {
        break missingId;
      }

      id = R.id.currency_text;
      MaterialTextView currencyText = rootView.findViewById(id);
      if (currencyText == null) {
        break missingId;
      }

      id = R.id.days_radio;
      RadioGroup daysRadio = rootView.findViewById(id);
      if (daysRadio == null) {
        break missingId;
      }

      id = R.id.ninety_days_text;
      MaterialRadioButton ninetyDaysText = rootView.findViewById(id);
      if (ninetyDaysText == null) {
        break missingId;
      }

      id = R.id.price_chart;
      // findViewById assigns to the declared type, so a view with this ID that is not a PriceChart
      // throws ClassCastException here rather than taking the missing-ID path.
      PriceChart priceChart = rootView.findViewById(id);
      if (priceChart == null) {
        break missingId;
      }

      id = R.id.sense_text;
      MaterialTextView senseText = rootView.findViewById(id);
      if (senseText == null) {
        break missingId;
      }

      id = R.id.seven_days_radio;
      MaterialRadioButton sevenDaysRadio = rootView.findViewById(id);
      if (sevenDaysRadio == null) {
        break missingId;
      }

      id = R.id.thirty_days_text;
      MaterialRadioButton thirtyDaysText = rootView.findViewById(id);
      if (thirtyDaysText == null) {
        break missingId;
      }

      id = R.id.trade_button;
      MaterialButton tradeButton = rootView.findViewById(id);
      if (tradeButton == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException after all ten
      // lookups.
      return new FragmentMarketBinding((ScrollView) rootView, currencyImage, currencyLayout,
          currencyText, daysRadio, ninetyDaysText, priceChart, senseText, sevenDaysRadio,
          thirtyDaysText, tradeButton);
    }
    // Only reached by a break, with id naming the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
