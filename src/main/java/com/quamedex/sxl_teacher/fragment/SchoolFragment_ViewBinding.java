/*
 * Wires a SchoolFragment to its inflated layout. The constructor looks up six required views by id
 * and stores them in the fragment's fields. Clicks on four of them go to the fragment's single
 * onViewClicked(View), which has to tell them apart by the clicked view. Those four views are also
 * kept here, so unbind can detach their listeners after the fragment's fields are cleared. Build
 * it once per inflated root and call unbind once, on the main thread.
 */
package com.quamedex.sxl_teacher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamedex.sxl_teacher.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SchoolFragment_ViewBinding implements Unbinder {
  private SchoolFragment target;

  /**
   * Kept only so unbind can remove the click listener, because the fragment's own field for this
   * view is nulled before the listeners are detached.
   */
  private View schoolSelectSectionView;

  private View schoolSongView;

  private View schoolXiView;

  private View schoolLianView;

  @UiThread
  public SchoolFragment_ViewBinding(final SchoolFragment target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the field if the id is missing
    // from source or the view has the wrong class, so the layout and these fields must stay in
    // step.
    target.schoolText = Utils.findRequiredViewAsType(source, R.id.school_text, "field 'schoolText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.school_select_section, "field 'schoolSelectSection' and method 'onViewClicked'");
    target.schoolSelectSection = Utils.castView(view, R.id.school_select_section, "field 'schoolSelectSection'", LinearLayout.class);
    schoolSelectSectionView = view;
    // The debouncing listener ignores any further click that arrives before the main thread's next
    // pass after a handled click, so a burst of taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.school_recyclerview, "field 'mRecyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.school_song, "field 'schoolSong' and method 'onViewClicked'");
    target.schoolSong = Utils.castView(view, R.id.school_song, "field 'schoolSong'", TextView.class);
    schoolSongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_xi, "field 'schoolXi' and method 'onViewClicked'");
    target.schoolXi = Utils.castView(view, R.id.school_xi, "field 'schoolXi'", TextView.class);
    schoolXiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_lian, "field 'schoolLian' and method 'onViewClicked'");
    target.schoolLian = Utils.castView(view, R.id.school_lian, "field 'schoolLian'", TextView.class);
    schoolLianView = view;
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
    SchoolFragment target = this.target;
    // The first unbind nulls target, so a second call fails here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.schoolText = null;
    target.schoolSelectSection = null;
    target.mRecyclerView = null;
    target.schoolSong = null;
    target.schoolXi = null;
    target.schoolLian = null;

    schoolSelectSectionView.setOnClickListener(null);
    schoolSelectSectionView = null;
    schoolSongView.setOnClickListener(null);
    schoolSongView = null;
    schoolXiView.setOnClickListener(null);
    schoolXiView = null;
    schoolLianView.setOnClickListener(null);
    schoolLianView = null;
  }
}
