/*
 * Binds the five views of the activity_on_board layout to typed fields: a control container, next
 * and previous buttons, a tab layout and a ViewPager2. inflate always builds the tree from that
 * layout and hands its root to bind. bind looks up each child by ID in a fixed order and creates
 * the binding only if every one is found. A single missing view makes it throw, naming that view's
 * ID; no partial binding is returned.
 */
package com.cytetec.cryptosense.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.cytetec.cryptosense.R;

public final class ActivityOnBoardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton previousButton;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The pager and the tab layout are exposed as separate fields; nothing here links them, so any
   * pairing between them is left to the caller.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityOnBoardBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout controlLayout,
      @NonNull MaterialButton nextButton, @NonNull MaterialButton previousButton,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.controlLayout = controlLayout;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root rather than the parent; if
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_on_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break carries the ID that was not found. If
    // control_layout exists but next_button does not, the message names next_button.
    missingId: {
      id = R.id.control_layout;
      LinearLayout controlLayout = rootView.findViewById(id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.previous_button;
      MaterialButton previousButton = rootView.findViewById(id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // Like every lookup here, a view found with this ID but of a different class throws
      // ClassCastException at assignment instead of taking the null path.
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root is cast to RelativeLayout.
      return new ActivityOnBoardBinding((RelativeLayout) rootView, controlLayout, nextButton,
          previousButton, tabLayout, viewPager);
    }
    // Converts the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
