package pl.weldevo.entertainment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Connects MainActivity's annotated fields to views and sends clicks on mute and menu to
 * onViewClicked; unbind undoes this and throws if called twice.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131296411;

  private View view2131296406;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The activity form searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.backgroundImage, "field 'backgroundImage'", ImageView.class);
    target.recyclerImageView = Utils.findRequiredViewAsType(source, R.id.recyclerImageView, "field 'recyclerImageView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mute, "field 'mute' and method 'onViewClicked'");
    target.mute = Utils.castView(view, R.id.mute, "field 'mute'", ImageView.class);
    // The mute and menu views are kept so that unbind can remove their listeners.
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // menu gets a listener but no field, because MainActivity declares no field for it.
    view = Utils.findRequiredView(source, R.id.menu, "method 'onViewClicked'");
    view2131296406 = view;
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
    MainActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundImage = null;
    target.recyclerImageView = null;
    target.mute = null;

    // Detaching the listeners stops clicks reaching the activity after unbinding.
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
  }
}
