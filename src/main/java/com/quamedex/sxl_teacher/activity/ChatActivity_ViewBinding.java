/*
 * Connects ChatActivity's annotated view fields and click handler to the views of its layout, and
 * undoes this in unbind. The constructor looks up each required view by id, using the given
 * description in the error if a view is missing or of the wrong type. It assigns each field, and
 * routes clicks on the back and send views through a DebouncingOnClickListener to onViewClicked.
 * Those two views are kept in fields so that unbind can remove their listeners.
 */
package com.quamedex.sxl_teacher.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quamedex.sxl_teacher.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View ivBackMsgView;
  private View tvMsgSendView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Uses the window's decor view as the root to search for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_msg, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back_msg, "field 'ivBack'", ImageView.class);
    ivBackMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMsgName = Utils.findRequiredViewAsType(source, R.id.tv_msg_name, "field 'tvMsgName'", TextView.class);
    target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rvMsg'", RecyclerView.class);
    target.refreshMsg = Utils.findRequiredViewAsType(source, R.id.refresh_msg, "field 'refreshMsg'", SmartRefreshLayout.class);
    target.etMsgContent = Utils.findRequiredViewAsType(source, R.id.et_msg_content, "field 'etMsgContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_msg_send, "field 'tvMsgSend' and method 'onViewClicked'");
    target.tvMsgSend = Utils.castView(view, R.id.tv_msg_send, "field 'tvMsgSend'", TextView.class);
    tvMsgSendView = view;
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
    ChatActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvMsgName = null;
    target.rvMsg = null;
    target.refreshMsg = null;
    target.etMsgContent = null;
    target.tvMsgSend = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    ivBackMsgView.setOnClickListener(null);
    ivBackMsgView = null;
    tvMsgSendView.setOnClickListener(null);
    tvMsgSendView = null;
  }
}
