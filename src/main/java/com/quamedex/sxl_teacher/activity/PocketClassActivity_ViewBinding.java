/*
 * Wires the views of the pocket-class screen into a PocketClassActivity, routes their clicks to
 * it, and undoes both in unbind. The constructor finds each view by id under the source view and
 * stores typed references on the activity. It also keeps every clickable view in a private field
 * so its listener can be detached later. All six listeners call the same onViewClicked(View) with
 * the clicked view, so that method has to tell them apart. unbind may succeed only once.
 */
package com.quamedex.sxl_teacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamedex.sxl_teacher.R;

public class PocketClassActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity receiving the bindings. unbind sets it to null, and that is how a second
   * unbind is detected.
   */
  private PocketClassActivity target;

  private View ivPreviewView;

  private View btnUploadView;

  private View tvLessonView;

  /**
   * The back icon, back text and upload views are bound only for clicks. These private fields are
   * the only references held to them.
   */
  private View pocketClassBackIconView;

  private View pocketClassBackTextView;

  private View pocketClassUploadView;

  @UiThread
  public PocketClassActivity_ViewBinding(PocketClassActivity target) {
    // The window's decor view is the search root, so setContentView must already have run before
    // this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PocketClassActivity_ViewBinding(final PocketClassActivity target, View source) {
    this.target = target;

    View view;
    // These Utils lookups throw an IllegalStateException when the id is missing or the view has
    // another type. The quoted description goes into the message.
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_preview, "field 'ivPreview' and method 'onViewClicked'");
    target.ivPreview = Utils.castView(view, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    ivPreviewView = view;
    // The anonymous listener captures the final target, which is why unbind has to remove it.
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_lesson, "field 'tvLesson' and method 'onViewClicked'");
    target.tvLesson = Utils.castView(view, R.id.tv_lesson, "field 'tvLesson'", TextView.class);
    tvLessonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pocket_class_back_icon, "method 'onViewClicked'");
    pocketClassBackIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pocket_class_back_text, "method 'onViewClicked'");
    pocketClassBackTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pocket_class_upload, "method 'onViewClicked'");
    pocketClassUploadView = view;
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
    PocketClassActivity target = this.target;
    // Because target is cleared first, any later call fails here instead of touching fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDesc = null;
    target.ivPreview = null;
    target.btnUpload = null;
    target.tvDuration = null;
    target.progressBar = null;
    target.tvLesson = null;

    // Removing the listeners releases the anonymous classes that hold the activity, so these views
    // no longer keep it reachable.
    ivPreviewView.setOnClickListener(null);
    ivPreviewView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    tvLessonView.setOnClickListener(null);
    tvLessonView = null;
    pocketClassBackIconView.setOnClickListener(null);
    pocketClassBackIconView = null;
    pocketClassBackTextView.setOnClickListener(null);
    pocketClassBackTextView = null;
    pocketClassUploadView.setOnClickListener(null);
    pocketClassUploadView = null;
  }
}
