/*
 * A ListView adapter that shows JPushBean items as rows with a title and a message. It holds the
 * caller's list and changes it in place. It can prepend one item, or append or replace a batch,
 * and each change triggers a redraw. Rows reuse recycled views through a cached holder.
 */
package com.galbelio.tmc.module.msg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbelio.tmc.R;

import java.util.List;

import jpush.JPushBean;

public class MsgAdapter extends BaseAdapter {

    private Context context;
    /**
     * The list passed to the constructor, not a copy, so the caller sees every add and clear.
     */
    private List<JPushBean> mData;
    private LayoutInflater mInflater;

    public MsgAdapter(Context context, List<JPushBean> list) {
        this.context = context;
        this.mData = list;
        mInflater = LayoutInflater.from(context);
    }

    public void addBeforeData(JPushBean datas) {
        mData.add(0, datas);
        notifyDataSetChanged();
    }

    /**
     * A null or empty batch does nothing, with no clear and no redraw; when add is false the batch
     * replaces the current items.
     */
    public void addOrUpdate(List<JPushBean> datas, boolean add) {
        if (datas != null && datas.size() > 0) {
            if (!add) {
                mData.clear();
            }
            mData.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever items are prepended.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView holdView;
        // Looks the four TextViews up once per inflated row and caches them in the tag, so
        // recycled rows skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_msg, parent, false);
            holdView = new HoldView();
            holdView.tvTime = (TextView) convertView.findViewById(R.id.list_item_time);
            holdView.tvTitle = (TextView) convertView.findViewById(R.id.item_msg_title);
            holdView.tvContent = (TextView) convertView.findViewById(R.id.item_msg_content);
            holdView.tvOrderId = (TextView) convertView.findViewById(R.id.item_msg_orderId);
            convertView.setTag(holdView);
        } else {
            holdView = (HoldView) convertView.getTag();
        }

        // Appending "" turns a null title or message into the text "null"; the time and order-id
        // views are never set here, so they keep the layout's content.
        holdView.tvTitle.setText(  mData.get(position).getTitle() + "");
        holdView.tvContent.setText(mData.get(position).getMessage() + "");
        return convertView;
    }

    class HoldView {
        private TextView tvTime;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvOrderId;
    }
}
