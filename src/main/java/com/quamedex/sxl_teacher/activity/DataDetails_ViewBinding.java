/*
 * ButterKnife binding for DataDetails. It looks up the title, picture and content views by id and
 * assigns them to the activity's fields. It also attaches debounced click listeners to the back
 * icon and the back text, which both call onViewClicked with the clicked view. unbind nulls the
 * three fields, removes both listeners and releases the target. The target is cleared first, so a
 * second unbind throws instead of running again.
 */
package com.quamedex.sxl_teacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamedex.sxl_teacher.R;

public class DataDetails_ViewBinding implements Unbinder {
  private DataDetails target;

  /**
   * The back views are kept only so that unbind can remove their listeners.
   */
  private View backIconView;

  private View backTextView;

  @UiThread
  public DataDetails_ViewBinding(DataDetails target) {
    // With no explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataDetails_ViewBinding(final DataDetails target, View source) {
    this.target = target;

    // This one local is reused for each clickable view in turn.
    View view;
    // The lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.dataDetailsTitle = Utils.findRequiredViewAsType(source, R.id.data_details_title, "field 'dataDetailsTitle'", TextView.class);
    target.dataDetailsPic = Utils.findRequiredViewAsType(source, R.id.data_details_pic, "field 'dataDetailsPic'", ImageView.class);
    target.dataDetailsContent = Utils.findRequiredViewAsType(source, R.id.data_details_content, "field 'dataDetailsContent'", TextView.class);
    // The description names only the method, because the back views are not stored in activity
    // fields.
    view = Utils.findRequiredView(source, R.id.data_details_back_icon, "method 'onViewClicked'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.data_details_back_text, "method 'onViewClicked'");
    backTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataDetails target = this.target;
    // Calling unbind twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references after unbind.
    target.dataDetailsTitle = null;
    target.dataDetailsPic = null;
    target.dataDetailsContent = null;

    // Removing the listeners stops clicks from reaching the activity once it is unbound.
    backIconView.setOnClickListener(null);
    backIconView = null;
    backTextView.setOnClickListener(null);
    backTextView = null;
  }
}
