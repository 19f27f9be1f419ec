package pl.weldevo.entertainment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Connects ImageTextFragment's annotated fields to views inside source and routes clicks on
 * imageSmall, arrowLeft, arrowRight and playMusic to onViewClicked. ButterKnife.bind in
 * onCreateView creates it, and the fragment keeps it as its Unbinder. unbind in onDestroyView
 * clears the fields and detaches the four listeners. The four view-named fields let unbind reach
 * the clicked views even after the fragment's own fields are nulled.
 */
public class ImageTextFragment_ViewBinding implements Unbinder {
  private ImageTextFragment target;

  /**
   * Holds the imageSmall view; the next three hold arrowRight, arrowLeft and playMusic, as
   * assigned in the constructor.
   */
  private View view2131296388;

  private View view2131296297;

  private View view2131296296;

  private View view2131296431;

  @UiThread
  public ImageTextFragment_ViewBinding(final ImageTextFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, using the quoted description in its message, when the view is
    // missing or of another type, so a layout mismatch fails at bind time.
    target.backgroundImagePhoto = Utils.findRequiredViewAsType(source, R.id.backgroundImagePhoto, "field 'backgroundImagePhoto'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    // A view that is both a field and a click target is found once, then cast, stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.imageSmall, "field 'imageSmall' and method 'onViewClicked'");
    target.imageSmall = Utils.castView(view, R.id.imageSmall, "field 'imageSmall'", ImageView.class);
    view2131296388 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // guideline and backgroundText are fields only and get no listener.
    target.guideline = Utils.findRequiredViewAsType(source, R.id.guideline4, "field 'guideline'", Guideline.class);
    target.backgroundText = Utils.findRequiredViewAsType(source, R.id.backgroundText, "field 'backgroundText'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.arrowLeft, "field 'arrowLeft' and method 'onViewClicked'");
    target.arrowLeft = Utils.castView(view, R.id.arrowLeft, "field 'arrowLeft'", ImageView.class);
    view2131296296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.arrowRight, "field 'arrowRight' and method 'onViewClicked'");
    target.arrowRight = Utils.castView(view, R.id.arrowRight, "field 'arrowRight'", ImageView.class);
    view2131296297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.playMusic, "field 'play' and method 'onViewClicked'");
    target.play = Utils.castView(view, R.id.playMusic, "field 'play'", ImageView.class);
    view2131296431 = view;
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
    ImageTextFragment target = this.target;
    // target is cleared first, so a second unbind call is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment code that touches these fields gets null.
    target.backgroundImagePhoto = null;
    target.title = null;
    target.description = null;
    target.imageSmall = null;
    target.guideline = null;
    target.backgroundText = null;
    target.arrowLeft = null;
    target.arrowRight = null;
    target.play = null;

    // Removing the listeners stops the views from calling into the fragment after unbinding.
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
    view2131296297.setOnClickListener(null);
    view2131296297 = null;
    view2131296431.setOnClickListener(null);
    view2131296431 = null;
  }
}
