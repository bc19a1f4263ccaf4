/*
 * Adapter for the filter list; each row shows a FilterItem's name, coloured by whether it is the
 * selected row.
 */
package flc.ast.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import filter.FilterItem;
import sqkj.wang.comic.R;

/** Row of filter names; the selected one is black on yellow, the others white on dark. */
public class FilterAdapter extends BaseQuickAdapter<FilterItem, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted. Assigning a new value does not redraw any
     * rows, so the caller must notify the adapter afterwards.
     */
    public int selectedPosition;

    public FilterAdapter() {
        super(R.layout.item_filter);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FilterItem item) {
        boolean sel = getItemPosition(item) == selectedPosition;
        holder.setText(R.id.tvName, item.name)
                .setTextColor(R.id.tvName, sel ? 0xFF000000 : 0xFFFFFFFF)
                .setBackgroundColor(R.id.tvName, sel ? 0xFFFFEB3B : 0x99000000);
    }
}
