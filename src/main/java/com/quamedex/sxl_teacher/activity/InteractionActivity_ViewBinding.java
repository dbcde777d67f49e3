/*
 * Binds the interaction screen's tab views, frame and back views to an InteractionActivity and
 * forwards their clicks to its onViewClicked. The two tab views are both fields and click targets,
 * so each is looked up once, cast into its field and given a listener. Clickable views are also
 * kept in this object's fields so that unbind, which may run only once, can remove their
 * listeners.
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

public class InteractionActivity_ViewBinding implements Unbinder {
  private InteractionActivity target;

  private View view7f080038;

  private View view7f080039;

  private View view7f08003c;

  private View view7f08003b;

  @UiThread
  public InteractionActivity_ViewBinding(InteractionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InteractionActivity_ViewBinding(final InteractionActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding; castView then fails if the view is
    // not a CheckableTextView.
    view = Utils.findRequiredView(source, R.id.interaction_notice, "field 'interactionNotice' and method 'onViewClicked'");
    target.interactionNotice = Utils.castView(view, R.id.interaction_notice, "field 'interactionNotice'", CheckableTextView.class);
    view7f08003c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interaction_message, "field 'interactionMessage' and method 'onViewClicked'");
    target.interactionMessage = Utils.castView(view, R.id.interaction_message, "field 'interactionMessage'", CheckableTextView.class);
    view7f08003b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The frame is a field only and gets no listener.
    target.interactionFrame = Utils.findRequiredViewAsType(source, R.id.interaction_frame, "field 'interactionFrame'", FrameLayout.class);
    // The back views are click targets only, so they are kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.interaction_back_icon, "method 'onViewClicked'");
    view7f080038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interaction_back_text, "method 'onViewClicked'");
    view7f080039 = view;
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
    InteractionActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.interactionNotice = null;
    target.interactionMessage = null;
    target.interactionFrame = null;

    // Listeners are removed before the references are dropped; after nulling, the views could not
    // be reached.
    view7f08003c.setOnClickListener(null);
    view7f08003c = null;
    view7f08003b.setOnClickListener(null);
    view7f08003b = null;
    view7f080038.setOnClickListener(null);
    view7f080038 = null;
    view7f080039.setOnClickListener(null);
    view7f080039 = null;
  }
}
