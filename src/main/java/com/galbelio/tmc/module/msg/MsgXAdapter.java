/*
 * A RecyclerView adapter that shows JpushMsgEntity items with a name, content and formatted
 * creation time, and it hides the order-id view. update swaps in a new list reference.
 * addBeforeData and addOrUpdate change the current list in place. ButterKnife fills the holder's
 * views through the binding class above.
 */
package com.galbelio.tmc.module.msg;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbelio.tmc.R;
import com.galbelio.tmc.ZJUtils.DateUtils;
import com.galbelio.tmc.beanZJ.JpushMsgEntity;

import java.util.List;

public class MsgXAdapter extends RecyclerView.Adapter<MsgXAdapter.ViewHolder> {
    /**
     * Can be swapped by update; getItemCount treats null as an empty list.
     */
    private List<JpushMsgEntity> mData;

    public MsgXAdapter(List<JpushMsgEntity> list) {
        this.mData = list;
    }

    /**
     * Changes the list in place, so with MessageActivity this also changes its msgDatas.
     */
    public void addBeforeData(JpushMsgEntity datas) {
        mData.add(0, datas);
        notifyDataSetChanged();
    }

    /**
     * A null or empty batch does nothing; when add is false the batch replaces the current items.
     */
    public void addOrUpdate(List<JpushMsgEntity> datas, boolean add) {
        if (datas != null && datas.size() > 0) {
            if (!add) {
                mData.clear();
            }
            mData.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps the given reference without copying, so later changes to lst show up on the next
     * redraw.
     */
    public void update(List<JpushMsgEntity> lst) {
        mData = lst;
        notifyDataSetChanged();
    }


    @Override
    public MsgXAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_msg,parent,false);
        return new MsgXAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MsgXAdapter.ViewHolder holder, int position) {
        JpushMsgEntity entity = mData.get(position);

        // For a null entity the holder is left untouched, so a recycled row still shows its
        // previous item.
        if (entity != null) {
            holder.tvTitle.setText(entity.getName());
            holder.tvContent.setText(entity.getTsnr());
            holder.tvOrderId.setVisibility(View.GONE);
            // Shown as month/day and 24-hour time, for example "03/07 14:05".
            String timeStr = DateUtils.string2String(entity.getDateCreated(), "MM/dd HH:mm");
            holder.tvTime.setText(timeStr);
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_item_time)
        TextView tvTime;
        @BindView(R.id.item_msg_title)
        TextView tvTitle;
        @BindView(R.id.item_msg_content)
        TextView tvContent;
        @BindView(R.id.item_msg_orderId)
        TextView tvOrderId;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
