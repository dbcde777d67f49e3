/*
 * Connects TopicActivity's annotated fields and click handler to views in its layout. The
 * one-argument constructor searches the activity's window decor view. The two-argument constructor
 * finds each required view by id and stores five of them into the activity's fields. It routes
 * clicks on the two back controls and the work-preview control to onViewClicked through
 * DebouncingOnClickListener. The three clickable views are kept here so unbind can remove their
 * listeners; unbind clears fields and listeners once and throws if called again.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TopicActivity_ViewBinding implements Unbinder {
  private TopicActivity target;

  private View topicBackIconView;
  private View topicBackTextView;
  private View topicGoWorkPvwView;

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicActivity_ViewBinding(final TopicActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this view; findRequiredView puts
    // it in the error raised when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.topic_back_icon, "field 'topicBackIcon' and method 'onViewClicked'");
    target.topicBackIcon = Utils.castView(view, R.id.topic_back_icon, "field 'topicBackIcon'", ImageView.class);
    topicBackIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.topic_back_text, "field 'topicBackText' and method 'onViewClicked'");
    target.topicBackText = Utils.castView(view, R.id.topic_back_text, "field 'topicBackText'", TextView.class);
    topicBackTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topicTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'topicTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.topic_recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    target.topicNum = Utils.findRequiredViewAsType(source, R.id.topic_num, "field 'topicNum'", TextView.class);
    // This view only gets a click listener; TopicActivity has no field for it.
    view = Utils.findRequiredView(source, R.id.topic_go_work_pvw, "method 'onViewClicked'");
    topicGoWorkPvwView = view;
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
    TopicActivity target = this.target;
    // A second call finds target already null and throws, so the bindings are released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicBackIcon = null;
    target.topicBackText = null;
    target.topicTitle = null;
    target.mRecyclerView = null;
    target.topicNum = null;

    topicBackIconView.setOnClickListener(null);
    topicBackIconView = null;
    topicBackTextView.setOnClickListener(null);
    topicBackTextView = null;
    topicGoWorkPvwView.setOnClickListener(null);
    topicGoWorkPvwView = null;
  }
}
