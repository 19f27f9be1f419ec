package pl.weldevo.entertainment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Connects MenuFragment's four annotated fields to views in source and gives six views click
 * listeners that call onViewClicked. MenuFragment.onCreateView creates it through ButterKnife.bind
 * and stores it. onDestroyView calls unbind, which nulls the fields and removes all six listeners.
 * Every view with a listener is also kept in a view-named field, because the fragment has no field
 * for four of them.
 */
public class MenuFragment_ViewBinding implements Unbinder {
  private MenuFragment target;

  /**
   * Assigned resetAds; the next five hold rateUs, aboutUs, facebook, twitter and weldevo, in that
   * order.
   */
  private View view2131296437;

  private View view2131296435;

  private View view2131296263;

  private View view2131296354;

  private View view2131296505;

  private View view2131296413;

  @UiThread
  public MenuFragment_ViewBinding(final MenuFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws with the quoted description if the view is absent, so every one of these
    // ids must exist in fragment_menu.
    view = Utils.findRequiredView(source, R.id.resetAds, "field 'resetAds' and method 'onViewClicked'");
    target.resetAds = Utils.castView(view, R.id.resetAds, "field 'resetAds'", ImageView.class);
    view2131296437 = view;
    // Clicks pass through a debouncing listener, which filters rapid repeats before onViewClicked
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // aboutUsText and aboutText get no listeners; onViewClicked toggles their visibility.
    target.aboutUsText = Utils.findRequiredViewAsType(source, R.id.aboutUsText, "field 'aboutUsText'", TextView.class);
    target.aboutText = Utils.findRequiredViewAsType(source, R.id.aboutText, "field 'aboutText'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.rateUs, "field 'rateUs' and method 'onViewClicked'");
    target.rateUs = Utils.castView(view, R.id.rateUs, "field 'rateUs'", ImageView.class);
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // aboutUs, facebook, twitter and weldevo have listeners but no fields in the fragment.
    view = Utils.findRequiredView(source, R.id.aboutUs, "method 'onViewClicked'");
    view2131296263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook, "method 'onViewClicked'");
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.twitter, "method 'onViewClicked'");
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.weldevo, "method 'onViewClicked'");
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuFragment target = this.target;
    // Clearing target first makes a repeated unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetAds = null;
    target.aboutUsText = null;
    target.aboutText = null;
    target.rateUs = null;

    // All six listeners are removed, so a detached view cannot call back into the fragment.
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296263.setOnClickListener(null);
    view2131296263 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
  }
}
