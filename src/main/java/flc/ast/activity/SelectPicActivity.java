/*
 * Lists every picture under the public Pictures and DCIM directories in a three-column grid,
 * scanning recursively and filtering by extension. The scan runs in RxUtil's doBackground, and its
 * single emitted list reaches accept, which fills the adapter. Tapping a picture hands its path to
 * the editor and closes this screen.
 */
package flc.ast.activity;

import android.os.Environment;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import flc.ast.BaseAc;
import flc.ast.adapter.PicRecordAdapter;
import flc.ast.bean.PicRecordBean;
import flc.ast.databinding.ActivitySelectPicBinding;
import io.reactivex.rxjava3.core.ObservableEmitter;
import sqkj.wang.comic.R;
import stark.common.basic.utils.RxUtil;
import util.FileFilter;

/** Grid of the device's pictures (public Pictures and DCIM folders); the tapped one opens in the editor. */
public class SelectPicActivity extends BaseAc<ActivitySelectPicBinding> {
    private PicRecordAdapter mAdapter;

    @Override
    public int onCreate() {
        return R.layout.activity_select_pic;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.rvPic.setLayoutManager(new GridLayoutManager(mContext, 3));
        mAdapter = new PicRecordAdapter();
        mDataBinding.rvPic.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initData() {
        RxUtil.create(new RxUtil.Callback<List<PicRecordBean>>() {
            @Override
            public void doBackground(ObservableEmitter<List<PicRecordBean>> emitter) {
                List<PicRecordBean> list = new ArrayList<>();
                // Pictures is scanned before DCIM, so its files come first in the grid. The true
                // argument makes each scan recursive.
                for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
                    for (File file : FileUtils.listFilesInDirWithFilter(Environment.getExternalStoragePublicDirectory(dir), new FileFilter(), true)) {
                        list.add(new PicRecordBean(file.getPath()));
                    }
                }
                // The whole list is emitted once, after both scans, so the grid stays empty until
                // scanning ends.
                emitter.onNext(list);
            }

            @Override
            public void accept(List<PicRecordBean> list) {
                mAdapter.setList(list);
            }
        });
    }

    @Override
    public void onClickCallback(View v) {
        // Only ivBack registers this listener, so any click that reaches here is the back arrow.
        finish();
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The path travels through a static field, so it must be set before startActivity.
        EditPicActivity.sFilePath = mAdapter.getItem(position).getFilePath();
        startActivity(EditPicActivity.class);
        finish();
    }
}
