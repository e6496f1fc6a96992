/*
 * Fills the four TextView fields of a MsgXAdapter.ViewHolder from a row view by id. unbind clears
 * those fields and its own target reference. It can run only once per binding.
 */
package com.galbelio.tmc.module.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbelio.tmc.R;

public class MsgXAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MsgXAdapter.ViewHolder target;

  @UiThread
  public MsgXAdapter$ViewHolder_ViewBinding(MsgXAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is missing or the view is not a TextView.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.list_item_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_msg_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_msg_content, "field 'tvContent'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.item_msg_orderId, "field 'tvOrderId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgXAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvOrderId = null;
  }
}
