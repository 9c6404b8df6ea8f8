/*
 * Hands each SkinInfo to its row's SkinView, along with the item's position and the list size.
 */
package com.zalnotra.android.index.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sieve.afflict.bracelet.R;
import com.zalnotra.android.index.data.SkinInfo;
import com.zalnotra.android.index.view.widget.SkinView;

import java.util.List;

/** Each row is a SkinView. */
public class SkinsAdapter extends BaseQuickAdapter<SkinInfo, BaseViewHolder> {

    public SkinsAdapter(List<SkinInfo> data) {
        super(R.layout.item_skin, data);
    }

    /**
     * The cast needs the root view of item_skin to be a SkinView.
     */
    @Override
    protected void convert(BaseViewHolder holder, SkinInfo item) {
        ((SkinView) holder.itemView).bindData(getItemPosition(item), getData().size(), item);
    }
}
