/*
 * Binds each AssistInfo to an item_assist row: its title text, and its icon through ImageLoader's
 * default load.
 */
package com.zalnotra.android.index.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sieve.afflict.bracelet.R;
import com.zalnotra.android.index.data.AssistInfo;

import java.util.List;

import app.util.ImageLoader;

/** An assist's icon and title; the item view is tagged with its AssistInfo for the click. */
public class AssistRecAdapter extends BaseQuickAdapter<AssistInfo, BaseViewHolder> {

    public AssistRecAdapter(List<AssistInfo> data) {
        super(R.layout.item_assist, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AssistInfo item) {
        holder.setText(R.id.tv_title, item.getTitle());
        ImageLoader.getInstance().loadImageDefault((ImageView) holder.getView(R.id.iv_icon), item.getIcon());
        // The tag lets a click handler read the AssistInfo straight from the clicked view, with no
        // position lookup.
        holder.itemView.setTag(item);
    }
}
