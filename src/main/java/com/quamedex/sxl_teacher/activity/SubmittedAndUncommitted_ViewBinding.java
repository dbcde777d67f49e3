/*
 * Binds the views of a SubmittedAndUncommitted activity through ButterKnife. The frame and both
 * tab buttons become typed fields on the activity, and the two tabs, the back icon and the back
 * text each forward clicks to onViewClicked. The four clicked views are kept in the fields below
 * so that unbind can remove their listeners and clear every reference. A second unbind throws.
 */
package com.quamedex.sxl_teacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.view.CheckableTextView;

public class SubmittedAndUncommitted_ViewBinding implements Unbinder {
  private SubmittedAndUncommitted target;

  /**
   * One field per clicked view, kept only for unbind.
   */
  private View view2131231564;

  private View view2131231561;

  private View view2131231566;

  private View view2131231562;

  @UiThread
  public SubmittedAndUncommitted_ViewBinding(SubmittedAndUncommitted target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmittedAndUncommitted_ViewBinding(final SubmittedAndUncommitted target, View source) {
    this.target = target;

    View view;
    // The frame gets only a typed field; it has no click handler, so it needs no view field here.
    target.submittedAndUncommittedFrame = Utils.findRequiredViewAsType(source, R.id.submitted_and_uncommitted_frame, "field 'submittedAndUncommittedFrame'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.submitted_and_uncommitted_submitted, "field 'submittedAndUncommittedSubmitted' and method 'onViewClicked'");
    target.submittedAndUncommittedSubmitted = Utils.castView(view, R.id.submitted_and_uncommitted_submitted, "field 'submittedAndUncommittedSubmitted'", CheckableTextView.class);
    view2131231564 = view;
    // Every listener calls the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitted_and_uncommitted_uncommitted, "field 'submittedAndUncommittedUncommitted' and method 'onViewClicked'");
    target.submittedAndUncommittedUncommitted = Utils.castView(view, R.id.submitted_and_uncommitted_uncommitted, "field 'submittedAndUncommittedUncommitted'", CheckableTextView.class);
    view2131231566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitted_and_uncommitted_back_icon, "method 'onViewClicked'");
    view2131231561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submitted_and_uncommitted_back_text, "method 'onViewClicked'");
    view2131231562 = view;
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
    SubmittedAndUncommitted target = this.target;
    // A null target marks a binding that is already undone, which makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields and then removes each listener, so the activity and these views
    // no longer point at each other.
    target.submittedAndUncommittedFrame = null;
    target.submittedAndUncommittedSubmitted = null;
    target.submittedAndUncommittedUncommitted = null;

    view2131231564.setOnClickListener(null);
    view2131231564 = null;
    view2131231566.setOnClickListener(null);
    view2131231566 = null;
    view2131231561.setOnClickListener(null);
    view2131231561 = null;
    view2131231562.setOnClickListener(null);
    view2131231562 = null;
  }
}
