/*
 * Adapter for a picture grid. It loads each path with Glide, and for a bean whose path is null it
 * shows the pic_add drawable.
 */
package flc.ast.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import flc.ast.bean.PicRecordBean;
import sqkj.wang.comic.R;

/** Grid of pictures; a bean without path is the add slot. In manage mode each picture shows its selection. */
public class PicRecordAdapter extends BaseQuickAdapter<PicRecordBean, BaseViewHolder> {
    /**
     * Read on every bind, so after toggling it the caller must refresh the adapter for the marks
     * to appear or hide.
     */
    public boolean isManage;

    public PicRecordAdapter() {
        super(R.layout.item_pic_record);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PicRecordBean item) {
        String path = item.getFilePath();
        ImageView ivImage = holder.getView(R.id.ivImage);
        // The cast to Object gives both branches one type, so Glide receives either the drawable
        // id or the path string.
        Glide.with(ivImage).load(path == null ? (Object) R.drawable.pic_add : path).into(ivImage);
        // The mark stays hidden outside manage mode and is never shown on the add slot.
        holder.setGone(R.id.ivSelect, !isManage || path == null)
                .setImageResource(R.id.ivSelect, item.isSelected() ? R.drawable.pic_sel : R.drawable.pic_unsel);
    }
}
