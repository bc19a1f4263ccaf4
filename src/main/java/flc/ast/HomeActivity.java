/*
 * The camera home screen. initView sets up the camera preview, a horizontal frame list, a filter
 * list and the button clicks, and initData shows the last saved picture as a thumbnail. The
 * shutter asks for camera permission, then startShot waits out an optional 5 s countdown and takes
 * a picture. onPictureTaken caps the picture size, turns it into a bitmap and, for most frame
 * rows, snapshots the rlCapture view so the frame overlay is included. The result is then saved as
 * PNG and becomes the new thumbnail. Two child screens report back through onActivityResult:
 * request 101 replaces the frame list, and request 102 refreshes the thumbnail.
 */
package flc.ast;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.otaliastudios.cameraview.BitmapCallback;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.filter.Filters;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;
import com.stark.camera.kit.filter.customfilter.CartoonFilter;

import app.camera.filter.FilterPredicate;

import flc.ast.activity.FrameActivity;
import flc.ast.activity.PicRecordActivity;
import flc.ast.activity.SettingActivity;
import flc.ast.adapter.FilterAdapter;
import flc.ast.adapter.HomeAdapter;
import flc.ast.bean.FrameBean;
import flc.ast.databinding.ActivityHomeBinding;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.google.gson.reflect.TypeToken;

import filter.FilterItem;

import util.FileFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import sqkj.wang.comic.R;

import stark.common.basic.base.DefExitAppDialog;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.WorkPathUtil;

public class HomeActivity extends BaseAc<ActivityHomeBinding> {

    /**
     * The value is in milliseconds: 0 or 5000, toggled by setDelay. It is both the countdown
     * length in delayNumber and the post delay in startShot.
     */
    private int mDelayTime;
    private boolean isDelay;
    /**
     * The first two entries are fixed, and onActivityResult keeps them while replacing everything
     * after them.
     */
    private List<FrameBean> mFrameBeanList;
    private HomeAdapter mHomeAdapter;
    private FilterAdapter mCameraFilterAdapter;
    /**
     * This is the bitmap that gets saved. It is set either straight from the camera or 500 ms
     * later from a snapshot of rlCapture.
     */
    private Bitmap mResBmp;

    public HomeActivity() {
        mDelayTime = 0;
        isDelay = false;
    }

    private void echoPic() {
        // Lists the files directly inside Pictures/work/img that FileFilter accepts, without
        // looking in subfolders.
        List<File> fileList = FileUtils.listFilesInDirWithFilter(FileUtils.getFileByPath(PathUtils.getExternalPicturesPath() + "/work/img"), new FileFilter(), false);
        boolean isEmpty = fileList.size() == 0;
        if (!isEmpty) {
            // The thumbnail is the last file in the order listFilesInDirWithFilter returns.
            File lastFile = fileList.get(fileList.size() - 1);
            mDataBinding.ivPic.setImageBitmap(lastFile == null ? null : BitmapFactory.decodeFile(lastFile.getAbsolutePath()));
        } else {
            mDataBinding.ivPic.setImageResource(R.drawable.zanwu1);
        }
    }

    private void initCameraView() {
        mDataBinding.cameraView.setLifecycleOwner(this);
        int width = DensityUtil.getWith(mContext);
        // The saved picture size must fit within the screen's area and, through FilterPredicate
        // type 2, have exactly the screen width. SizeSelectors.and requires both. For example, a
        // 1080 x 2340 screen allows areas up to 2,527,200 and only sizes 1080 wide.
        SizeSelector areaRule1 = SizeSelectors.maxArea(width * DensityUtil.getHeight(mContext));
        SizeSelector rule2 = SizeSelectors.withFilter(new FilterPredicate(width, 2));
        mDataBinding.cameraView.setPictureSize(SizeSelectors.and(areaRule1, rule2));

        mDataBinding.cameraView.addCameraListener(new CameraListener() {
            @Override
            public void onPictureTaken(@NonNull PictureResult frame) {
                showDialog(getString(R.string.handling));
                int width = frame.getSize().getWidth();
                int height = frame.getSize().getHeight();
                int maxWidth = DensityUtil.getWith(mContext);
                int maxHeight = DensityUtil.getHeight(mContext);
                int currentSize = width * height;
                int maxSize = maxWidth * maxHeight;
                // If the shot is larger than the screen by area, the bitmap is requested at the
                // screen's exact width and height. For example, 4000 x 3000 = 12,000,000 is over
                // 1080 x 2340 = 2,527,200, so toBitmap gets 1080 x 2340.
                if (currentSize > maxSize) {
                    width = maxWidth;
                    height = maxHeight;
                }
                frame.toBitmap(width, height, new BitmapCallback() {
                    @Override
                    public void onBitmapReady(@Nullable Bitmap bmp) {
                        // Row 1 saves the raw bitmap. Any other row first shows the shot in
                        // ivPreview, then 500 ms later takes mResBmp from ImageUtils.view2Bitmap(rlCapture) and
                        // hides the preview.
                        if (mHomeAdapter.selectedPosition != 1) {
                            mDataBinding.ivPreview.setVisibility(View.VISIBLE);
                            mDataBinding.ivPreview.setImageBitmap(bmp);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mResBmp = ImageUtils.view2Bitmap(mDataBinding.rlCapture);
                                    mDataBinding.ivPreview.setVisibility(View.GONE);
                                }
                            }, 500);
                        } else {
                            mResBmp = bmp;
                        }
                        // This runnable is posted after the preview runnable, with the same 500 ms
                        // delay. On the same looper it runs second, so when row 1 is not selected,
                        // mResBmp already holds the rlCapture snapshot.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mDataBinding.ivPic.setImageBitmap(mResBmp);
                                // Each shot goes to a new path from WorkPathUtil. dismissDialog
                                // closes the handling dialog shown when the picture arrived.
                                String resPngPath = WorkPathUtil.generatePngFilePath();
                                ImageUtils.save(mResBmp, resPngPath, Bitmap.CompressFormat.PNG);
                                dismissDialog();
                            }
                        }, 500);
                    }
                });
            }
        });
    }

    /**
     * FilterPredicate calls this for any type other than 0 or 1. It is true only when the size's
     * width equals the given width.
     */
    public static boolean matchesWidth(int width, Size size) {
        return hasWidth(width, size);
    }

    private void delayNumber() {
        // The timer ticks once per second for mDelayTime ms. seconds starts at mDelayTime / 1000,
        // so with 5000 the label shows 5 first and one less on each tick.
        CountDownTimer timer = new CountDownTimer(mDelayTime, 1000) {
            public int seconds = mDelayTime / 1000;

            @Override
            public void onTick(long millisUntilFinished) {
                mDataBinding.tvCountdown.setVisibility(View.VISIBLE);
                mDataBinding.tvCountdown.setText(String.valueOf(seconds--));
            }

            @Override
            public void onFinish() {
                mDataBinding.tvCountdown.setVisibility(View.GONE);
            }
        };
        timer.start(); // 开始计时
    }

    private static boolean hasWidth(int width, Size cs) {
        return cs.getWidth() == width;
    }

    @Override
    public int onCreate() {
        EventStatProxy.getInstance().statLaunch(this);
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.container);
        getStartEvent5(mDataBinding.container5);
        initCameraView();
        //初始化相框
        mDataBinding.rvFrame.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mHomeAdapter = new HomeAdapter();
        mDataBinding.rvFrame.setAdapter(mHomeAdapter);
        // Both adapters report to onItemClickCallback, which tells them apart by adapter type.
        mHomeAdapter.setOnItemClickListener(this);
        mHomeAdapter.setList(getFrameData());

        //初始化滤镜
        mDataBinding.rvFilter.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mCameraFilterAdapter = new FilterAdapter();
        mDataBinding.rvFilter.setAdapter(mCameraFilterAdapter);
        mCameraFilterAdapter.setOnItemClickListener(this);
        mCameraFilterAdapter.setList(loadFilters());

        // Every one of these views routes to onClickCallback, which switches on the view id.
        mDataBinding.ivSetting.setOnClickListener(this);
        mDataBinding.ivFacing.setOnClickListener(this);
        mDataBinding.ivFlash.setOnClickListener(this);
        mDataBinding.ivDelay.setOnClickListener(this);
        mDataBinding.ivTakePic.setOnClickListener(this);
        mDataBinding.ivPic.setOnClickListener(this);
        mDataBinding.ivFilter.setOnClickListener(this);
        mDataBinding.ivCancel.setOnClickListener(this);
    }

    private List<FrameBean> getFrameData() {
        mFrameBeanList = new ArrayList<>();
        // The first two rows are built with 0 as the first and third arguments. Tapping row 0
        // opens FrameActivity instead of selecting it, and row 1 makes onBitmapReady save the raw
        // camera bitmap.
        mFrameBeanList.add(new FrameBean(0, R.drawable.gdbk1, 0));
        mFrameBeanList.add(new FrameBean(0, R.drawable.wbk1, 0));
        mFrameBeanList.add(new FrameBean(R.drawable.eee1, R.drawable.ee1, R.drawable.e1));
        mFrameBeanList.add(new FrameBean(R.drawable.eee2, R.drawable.ee2, R.drawable.e2));
        mFrameBeanList.add(new FrameBean(R.drawable.eee3, R.drawable.ee3, R.drawable.e3));
        mFrameBeanList.add(new FrameBean(R.drawable.eee4, R.drawable.ee4, R.drawable.e4));
        mFrameBeanList.add(new FrameBean(R.drawable.eee5, R.drawable.ee5, R.drawable.e5));
        mFrameBeanList.add(new FrameBean(R.drawable.eee6, R.drawable.ee6, R.drawable.e6));
        mFrameBeanList.add(new FrameBean(R.drawable.eee7, R.drawable.ee7, R.drawable.e7));
        mFrameBeanList.add(new FrameBean(R.drawable.eee8, R.drawable.ee8, R.drawable.e8));
        return mFrameBeanList;
    }

    private List<FilterItem> loadFilters() {
        String[] filterNames = getResources().getStringArray(R.array.filter_arr);
        List<FilterItem> filters = new ArrayList<>();
        // filter_arr needs at least as many names as Filters has values, or this loop throws. The
        // cartoon filter always takes the last name, which is a separate entry only when the array
        // is one longer.
        for (int i = 0; i < Filters.values().length; i++) {
            // Each item gets its own new filter instance from the matching Filters value.
            filters.add(new FilterItem(filterNames[i], 0, Filters.values()[i].newInstance()));
        }
        filters.add(new FilterItem(filterNames[filterNames.length - 1], 0, new CartoonFilter()));
        return filters;
    }

    @Override
    public void initData() {
        echoPic();
    }

    @Override
    public void onBackPressed() {
       // super.onBackPressed is not called, so back shows the exit dialog instead of finishing the
       // screen.
       new DefExitAppDialog(this).show();
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivCancel:
                // INVISIBLE hides the filter panel but keeps its space in the layout, unlike GONE.
                mDataBinding.llFilter.setVisibility(View.INVISIBLE);
                break;
            case R.id.ivDelay:
                // 设置延迟拍摄
                setDelay();
                break;
            case R.id.ivFilter:
                mDataBinding.llFilter.setVisibility(View.VISIBLE);
                break;
            case R.id.ivFlash:
                setFlash();
                break;
            case R.id.ivFacing:
                setFacing();
                break;
            case R.id.ivSetting:
                startActivity(SettingActivity.class);
                break;
            case R.id.ivPic:
                // Request code 102 makes onActivityResult reload the thumbnail on return.
                startActivityForResult(new Intent(mContext, PicRecordActivity.class), 102);
                break;
            case R.id.ivTakePic:
                StkPermissionHelper.permission("android.permission.CAMERA")
                        .reqPermissionDesc(getString(R.string.camera_per))
                        .callback(new StkPermissionHelper.ACallback() {
                            @Override
                            public void onGranted() {
                                // The shot starts only from onGranted.
                                startShot();
                            }
                        })
                        .request();
                break;
        }
    }

    /**
     * 切换前后摄像头
     */
    private void setFacing() {
        // Any facing other than BACK switches to BACK.
        if (mDataBinding.cameraView.getFacing() == Facing.BACK) {
            mDataBinding.cameraView.setFacing(Facing.FRONT);
            mDataBinding.ivFacing.setImageResource(R.drawable.qianzhi1);
        } else {
            mDataBinding.cameraView.setFacing(Facing.BACK);
            mDataBinding.ivFacing.setImageResource(R.drawable.houzhi1);
        }
    }

    /***
     * 设置闪光灯
     */
    private void setFlash() {
        if (mDataBinding.cameraView.getFlash() == Flash.OFF) {
            // TORCH keeps the light on continuously rather than firing it only at capture. Any
            // mode other than OFF is switched to OFF.
            mDataBinding.cameraView.setFlash(Flash.TORCH);
            mDataBinding.ivFlash.setImageResource(R.drawable.sgdk1);
        } else {
            mDataBinding.cameraView.setFlash(Flash.OFF);
            mDataBinding.ivFlash.setImageResource(R.drawable.sgdg1);
        }
    }

    private void setDelay() {
        if (isDelay) {
            isDelay = false;
            // Turning the delay off resets mDelayTime to 0, which makes startShot skip the
            // countdown.
            mDelayTime = 0;
            mDataBinding.ivDelay.setImageResource(R.drawable.djsg1);
        } else {
            isDelay = true;
            mDelayTime = 5 * 1000;
            mDataBinding.ivDelay.setImageResource(R.drawable.sdjs1);
        }
    }

    /**
     * 拍摄
     */
    private void startShot() {
        // The shot is posted after the same delay the countdown shows. If cameraView.isTakingPicture() is true
        // at that moment, no picture is taken.
        if (mDelayTime > 0) {
            delayNumber();
        }
        // With mDelayTime at 0 the runnable is still posted, so the picture is taken on a later
        // pass of the looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDataBinding.cameraView.isTakingPicture()) {
                    return;
                }
                mDataBinding.cameraView.takePicture();
            }
        }, mDelayTime);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (adapter instanceof HomeAdapter) {
            // Row 0 opens FrameActivity with request 101 and leaves the selection and overlay
            // unchanged.
            if (position == 0) {
                //打开相框界面
                startActivityForResult(new Intent(mContext, FrameActivity.class), 101);
                return;
            }
            // The list is redrawn only when the selection really changes, so the highlight moves.
            if (mHomeAdapter.selectedPosition != position) {
                mHomeAdapter.selectedPosition = position;
                mHomeAdapter.notifyDataSetChanged();
            }
            FrameBean item = mHomeAdapter.getItem(position);
            // The overlay image shows the selected entry's frame resource, and the captured
            // picture picks it up via the rlCapture snapshot.
            mDataBinding.ivFrame.setImageResource(item.getFrame());
        } else if (adapter instanceof FilterAdapter) {
            if (mCameraFilterAdapter.selectedPosition != position) {
                mCameraFilterAdapter.selectedPosition = position;
                mCameraFilterAdapter.notifyDataSetChanged();
            }
            // The chosen item's filter object is applied to the live camera view.
            mDataBinding.cameraView.setFilter(mCameraFilterAdapter.getItem(position).filter);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    if (mFrameBeanList.size() > 2) {
                        //先清空原相框列表
                        mFrameBeanList.subList(2, mFrameBeanList.size()).clear();
                        String frameData = data.getStringExtra("frameData");
                        // pos indexes the returned list, so the adapter row is pos + 2. For
                        // example, pos 3 selects and scrolls to row 5.
                        int pos = data.getIntExtra("pos", 0);
                        // frameData is parsed as a JSON array of FrameBean and appended after the
                        // fixed rows.
                        List<FrameBean> frameBeanList = GsonUtils.fromJson(frameData, new TypeToken<List<FrameBean>>() {
                        }.getType());
                        mFrameBeanList.addAll(frameBeanList);
                        mHomeAdapter.setList(mFrameBeanList);
                        mHomeAdapter.setSelectedPosition(pos + 2);
                        FrameBean frameBean = mFrameBeanList.get(pos + 2);
                        mDataBinding.ivFrame.setImageResource(frameBean.getFrame());
                        mDataBinding.rvFrame.scrollToPosition(pos + 2);
                    }
                    break;
                case 102:
                    echoPic();
                    break;
            }
        }
    }
}
