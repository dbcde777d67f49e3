/*
 * Connects VideoActivity's annotated fields to views found in a source view and routes clicks on
 * four views to onViewClicked; unbind reverses both. The one-argument constructor uses the
 * activity window's decor view as the source. Every click listener is debounced, and the view
 * fields keep the clicked views so unbind can detach their listeners.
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

import tcking.github.com.giraffeplayer2.VideoView;

public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the binding as released.
   */
  private VideoActivity target;

  /**
   * Each of these holds a clickable view found in the constructor, kept only so unbind can remove
   * its listener.
   */
  private View view2131231674;

  private View view2131231671;

  private View view2131231673;

  private View view2131231672;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has the
    // wrong type, so the layout must contain all these views.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.videoTvComment = Utils.findRequiredViewAsType(source, R.id.video_tv_comment, "field 'videoTvComment'", TextView.class);
    target.videoTvCollect = Utils.findRequiredViewAsType(source, R.id.video_tv_collect, "field 'videoTvCollect'", TextView.class);
    target.videoTvLike = Utils.findRequiredViewAsType(source, R.id.video_tv_like, "field 'videoTvLike'", TextView.class);
    // The thumbnail is both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.video_thumbnail, "field 'thumbnail' and method 'onViewClicked'");
    target.thumbnail = Utils.castView(view, R.id.video_thumbnail, "field 'thumbnail'", ImageView.class);
    view2131231674 = view;
    // The debouncing listener ignores a click that follows too soon after one it just handled, so
    // rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_xrecycler, "field 'mRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.video_layout_collect, "method 'onViewClicked'");
    view2131231671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_layout_like, "method 'onViewClicked'");
    view2131231673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_layout_comment, "method 'onViewClicked'");
    view2131231672 = view;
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
    VideoActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's bound fields so it no longer holds the views.
    target.videoView = null;
    target.videoTvComment = null;
    target.videoTvCollect = null;
    target.videoTvLike = null;
    target.thumbnail = null;
    target.mRecyclerView = null;

    // Removes each click listener, whose closure refers to the activity, before dropping the view.
    view2131231674.setOnClickListener(null);
    view2131231674 = null;
    view2131231671.setOnClickListener(null);
    view2131231671 = null;
    view2131231673.setOnClickListener(null);
    view2131231673 = null;
    view2131231672.setOnClickListener(null);
    view2131231672 = null;
  }
}
