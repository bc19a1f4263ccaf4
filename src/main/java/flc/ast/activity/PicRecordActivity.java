/*
 * Lists the images saved under the app's Pictures/work/img folder in a 3-column grid, with an
 * extra entry at index 0 that opens the image picker. Tapping an image opens a full-screen viewer.
 * The manage button's label moves between manage, select all and deselect all, and the item-click
 * handler, setAllSelected and onResume update mSelCount to match. Edit needs exactly one selected
 * image and passes its path to EditPicActivity through a static field. Delete removes the selected
 * files, and save copies them to the public gallery in the background. Both then leave manage mode
 * after a short delay.
 */
package flc.ast.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.king.image.imageviewer.ImageViewerActivity;
import com.king.image.imageviewer.ImageViewerConfig;

import flc.ast.BaseAc;
import flc.ast.adapter.PicRecordAdapter;
import flc.ast.bean.PicRecordBean;
import flc.ast.databinding.ActivityPicRecordBinding;

import util.FileFilter;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sqkj.wang.comic.R;

import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;

import loader.ImageViewerLoader;

public class PicRecordActivity extends BaseAc<ActivityPicRecordBinding> {

    /**
     * Number of selected image entries. The index-0 entry has no file path and is never counted,
     * so the highest value is the list size minus one.
     */
    private int mSelCount = 0;
    private List<PicRecordBean> mPicRecordBeanList;
    private PicRecordAdapter mPicRecordAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_pic_record;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.event1Container);
        getStartEvent5(mDataBinding.event5Container);
        mPicRecordBeanList = new ArrayList<>();
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.tvManage.setOnClickListener(this);
        mDataBinding.tvDel.setOnClickListener(this);
        mDataBinding.tvEdit.setOnClickListener(this);
        mDataBinding.tvSave.setOnClickListener(this);
        mDataBinding.tvCancel.setOnClickListener(this);
        mDataBinding.rvPicRecord.setLayoutManager(new GridLayoutManager(mContext, 3));
        mPicRecordAdapter = new PicRecordAdapter();
        mDataBinding.rvPicRecord.setAdapter(mPicRecordAdapter);
        mPicRecordAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {

    }

    /**
     * Every way out of this screen returns RESULT_OK with no data.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastClick()) return;
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        ImageViewerConfig imageViewer = ImageViewerConfig.INSTANCE;
        // Position 0 is the add entry. Once the permission is granted, the tvCancel click ends
        // manage mode and clears selections, and then the picker opens.
        if (position == 0) {
            StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                    .reqPermissionDesc(getString(R.string.storage_permission_desc1))
                    .callback(new StkPermissionHelper.ACallback() {
                        @Override
                        public void onGranted() {
                            mDataBinding.tvCancel.performClick();
                            startActivity(SelectPicActivity.class);
                        }
                    }).request();
            return;
        }
        PicRecordBean picRecordBean = mPicRecordAdapter.getItem(position);
        if (!mPicRecordAdapter.isManage) {
            String filePath = picRecordBean.getFilePath();
            // ImageViewerConfig is a shared INSTANCE, so the source list and loader are replaced
            // on each open instead of adding to the previous ones.
            imageViewer.sources = null;
            imageViewer.imageLoader = null;
            imageViewer.theme = R.style.ImageViewerTheme;
            imageViewer.d = 3;
            ArrayList sources = new ArrayList<>();
            sources.add(filePath);
            imageViewer.sources = sources;
            imageViewer.imageLoader = new ImageViewerLoader();
            ActivityOptionsCompat activityOptionsCompat;
            // The clicked cell is used as the shared element for the transition. When there is no
            // view, the custom in/out animations are used instead.
            if (view != null) {
                activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "shared_element");
            } else {
                activityOptionsCompat = ActivityOptionsCompat.makeCustomAnimation(this, R.anim.iv_anim_in, R.anim.iv_anim_out);
            }
            startActivity(new Intent(this, ImageViewerActivity.class), activityOptionsCompat.toBundle());
        } else {
            if (picRecordBean.isSelected()) {
                picRecordBean.setSelected(false);
                mSelCount -= 1;
            } else {
                picRecordBean.setSelected(true);
                mSelCount += 1;
            }
            mPicRecordAdapter.notifyItemChanged(position);
            // The minus one leaves out the add entry. Example: add entry plus 3 images gives a
            // size of 4. Selecting the third image makes mSelCount 3, which equals 3, so the label
            // becomes deselect all. Unselecting one brings it back to select all.
            mDataBinding.tvManage.setText(getString(mSelCount == mPicRecordAdapter.getData().size() - 1 ? R.string.deselect_all : R.string.select_all));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume so that files added or edited elsewhere show up. The placeholder
        // is re-added at index 0 first. The new items carry no selection, so the count and the
        // manage label start over with them.
        if (mPicRecordBeanList != null && mPicRecordBeanList.size() != 0) mPicRecordBeanList.clear();
        mPicRecordBeanList.add(new PicRecordBean());
        // Only files directly in this folder are listed, because the listing is not recursive.
        // FileFilter decides which of them count as images.
        File dFile = FileUtils.getFileByPath(PathUtils.getExternalPicturesPath() + "/work/img");
        List<File> files = FileUtils.listFilesInDirWithFilter(dFile, new FileFilter(), false);
        for (File file : files) {
            mPicRecordBeanList.add(new PicRecordBean(file.getPath()));
        }
        mPicRecordAdapter.setList(mPicRecordBeanList);
        mSelCount = 0;
        if (mPicRecordAdapter.isManage) mDataBinding.tvManage.setText(getString(R.string.select_all));
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.tvManage:
                // A size of 1 means only the add entry is present, so there is nothing to manage.
                if (mPicRecordAdapter.getData().size() == 1) {
                    ToastUtils.showShort(getString(R.string.no_data));
                    return;
                }
                // The button's current label is also the mode state. manage enters selection mode,
                // select all selects every image, and deselect all clears them.
                String manage = mDataBinding.tvManage.getText().toString();
                if (manage.equals(getString(R.string.manage))) {
                    mDataBinding.tvManage.setText(getString(R.string.select_all));
                    mDataBinding.ivBack.setVisibility(View.GONE);
                    mDataBinding.tvCancel.setVisibility(View.VISIBLE);
                    mDataBinding.llOperation.setVisibility(View.VISIBLE);
                    mPicRecordAdapter.isManage = true;
                    mPicRecordAdapter.notifyDataSetChanged();
                } else if (manage.equals(getString(R.string.select_all))) {
                    setAllSelected(true);
                    mDataBinding.tvManage.setText(getString(R.string.deselect_all));
                } else if (manage.equals(getString(R.string.deselect_all))) {
                    setAllSelected(false);
                    mDataBinding.tvManage.setText(getString(R.string.select_all));
                }
                break;
            case R.id.tvCancel:
                mDataBinding.tvCancel.setVisibility(View.GONE);
                mDataBinding.ivBack.setVisibility(View.VISIBLE);
                mDataBinding.llOperation.setVisibility(View.GONE);
                mDataBinding.tvManage.setText(getString(R.string.manage));
                mPicRecordAdapter.isManage = false;
                mPicRecordAdapter.notifyDataSetChanged();
                // Called last so that mSelCount is also reset to 0, along with the checks that the
                // adapter has just redrawn.
                setAllSelected(false);
                break;
            case R.id.tvEdit:
                // Editing works on one image only. Zero or several selections show the toast and
                // stop.
                if (mSelCount == 0 || mSelCount > 1) {
                    ToastUtils.showShort(getString(R.string.select_count_small_mincount, 1));
                    return;
                }
                for (PicRecordBean data : mPicRecordAdapter.getData()) {
                    if (data.isSelected()) {
                        mDataBinding.tvCancel.setVisibility(View.GONE);
                        mDataBinding.ivBack.setVisibility(View.VISIBLE);
                        mDataBinding.llOperation.setVisibility(View.GONE);
                        mDataBinding.tvManage.setText(getString(R.string.manage));
                        mPicRecordAdapter.isManage = false;
                        mPicRecordAdapter.notifyDataSetChanged();
                        setAllSelected(false);
                        // The path is handed over through a static field, so it has to be set
                        // before the activity starts.
                        EditPicActivity.sFilePath = data.getFilePath();
                        startActivity(EditPicActivity.class);
                    }
                }
                break;
            case R.id.tvSave:
                // Saving to the gallery asks for the media permission first. Delete works on app
                // files and goes ahead without asking.
                StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                        .reqPermissionDesc(getString(R.string.storage_permission_desc))
                        .callback(new StkPermissionHelper.ACallback() {
                            @Override
                            public void onGranted() {
                                execute(false);
                            }
                        }).request();
                break;
            case R.id.tvDel:
                execute(true);
                break;
        }
    }

    private void setAllSelected(boolean selected) {
        for (PicRecordBean picRecordBean : mPicRecordAdapter.getData()) {
            // An empty path marks the add entry, which must never become selected.
            if (TextUtils.isEmpty(picRecordBean.getFilePath())) continue;
            picRecordBean.setSelected(selected);
        }
        mPicRecordAdapter.notifyDataSetChanged();
        // Example: the add entry plus 4 images gives a size of 5, so select all sets the count to
        // 4.
        mSelCount = selected ? mPicRecordAdapter.getData().size() - 1 : 0;
    }

    private void execute(boolean isDel) {
        if (mSelCount == 0) {
            ToastUtils.showShort(getString(R.string.select_count_small_mincount, 1));
            return;
        }
        showDialog(getString(R.string.handling));
        List<PicRecordBean> list = mPicRecordAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            PicRecordBean picRecordBean = list.get(i);
            if (picRecordBean.isSelected()) {
                // The file is removed from disk and then from the adapter. Stepping i back one
                // place lets the element that moved into slot i be checked next, so neighbouring
                // selected items are all handled. mSelCount is not lowered here. The delayed
                // tvCancel click resets it.
                if (isDel) {
                    FileUtils.delete(FileUtils.getFileByPath(picRecordBean.getFilePath()));
                    mPicRecordAdapter.removeAt(i);
                    i--;
                } else {
                    // Each selected file is copied to the shared gallery on a background thread.
                    // The returned Uri is not used.
                    RxUtil.create(new RxUtil.Callback<Uri>() {
                        @Override
                        public void doBackground(ObservableEmitter<Uri> emitter) {
                            emitter.onNext(FileP2pUtil.copyPrivateImgToPublic(mContext, picRecordBean.getFilePath()));
                        }

                        @Override
                        public void accept(Uri uri) {
                        }
                    });
                }
            }
        }
        // After 500 ms, the tvCancel click leaves manage mode and clears the selection, and the
        // toast shows the message for the action that ran.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mDataBinding.tvCancel.performClick();
                ToastUtils.showShort(getString(isDel ? R.string.delete_s : R.string.save_sys_gallery_tip));
            }
        }, 500);
        // This runs as soon as the loop finishes, while background copies and the delayed step may
        // still be pending.
        dismissDialog();
    }
}
