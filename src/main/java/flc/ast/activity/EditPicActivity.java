/*
 * Lets the user edit one image file: pick a frame overlay, apply a beauty pass (smoothing and
 * whitening), apply a numbered filter, tune brightness, saturation and contrast, or add stickers.
 * Then it saves what the screen shows as a PNG. A five-tab footer switches between panels through
 * updateView. Frames, filters and stickers share one horizontal list, and only its adapter is
 * swapped. Every filter, beauty and colour-tune pass starts again from the untouched mBitmap, so
 * the effects replace each other instead of stacking. The caller must set sFilePath before the
 * activity starts, because initView decodes it first and every later step reads mBitmap.
 */
package flc.ast.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.stark.imgedit.fliter.PhotoProcessing;
import com.stark.imgedit.model.ColorTuneRange;

import flc.ast.BaseAc;
import flc.ast.adapter.FilterAdapter;
import flc.ast.adapter.HomeAdapter;
import flc.ast.adapter.StickerAdapter;
import flc.ast.bean.FrameBean;
import flc.ast.databinding.ActivityEditPicBinding;

import com.google.gson.reflect.TypeToken;

import filter.FilterItem;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import colortune.ColorTuneUtil;

import sqkj.wang.comic.R;

import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

public class EditPicActivity extends BaseAc<ActivityEditPicBinding> {
    /**
     * Full-size decode of sFilePath and the source for every edit pass. It is never written after
     * initView, which keeps it unmodified.
     */
    private Bitmap mBitmap;
    /**
     * Static hand-off from the launching screen. A blank or whitespace-only value leaves mBitmap
     * null.
     */
    public static String sFilePath;
    private StickerAdapter mStickerAdapter;
    /**
     * Backing list for mHomeAdapter. The first two entries are fixed, and onActivityResult
     * replaces everything after them.
     */
    private List<FrameBean> mFrameBeanList;
    private HomeAdapter mHomeAdapter;
    private FilterAdapter mFilterAdapter;
    /**
     * Last committed smoothing and whitening progress. They are kept separately so the single
     * beauty SeekBar can restore each when its tab is reselected.
     */
    private int mSmoothValue = 0;
    private int mSkinValue = 0;
    /**
     * True while the smoothing tab (index 0) of tlBeauty is selected. It decides which beauty
     * value a drag updates.
     */
    private boolean mIsSmooth = true;

    /**
     * Real colour-tune values, not SeekBar progress. initColorTuneTab converts these defaults into
     * the bars' starting progress.
     */
    private float mBrightness = 1.0f;
    private float mSaturation = 1.0f;
    private float mContrast = 0.0f;

    @Override
    public int onCreate() {
        return R.layout.activity_edit_pic;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initView() {
        // Both calls receive containers from the layout and run before anything else in setup.
        getStartEvent1(mDataBinding.event1Container);
        getStartEvent5(mDataBinding.event5Container);
        // Decoded synchronously so that all later setup and the adapters below can rely on mBitmap
        // being set.
        mBitmap = StringUtils.isSpace(sFilePath) ? null : BitmapFactory.decodeFile(sFilePath);
        // The preview is a Glide-scaled copy bounded by half the screen size. Filter, beauty and
        // tune passes display results built from the full-size mBitmap.
        RxUtil.create(new RxUtil.Callback<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) {
                if (bitmap != null) {
                    mDataBinding.ivPicture.setImageBitmap(bitmap);
                }
            }

            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                int w = DensityUtil.getWith(mContext) / 2;
                int h = DensityUtil.getHeight(mContext) / 2;
                try {
                    // submit(...).get() blocks until Glide finishes, which is why it sits in
                    // doBackground. On failure nothing is emitted and the preview stays empty.
                    Bitmap bitmap = Glide.with(mContext).asBitmap().load(mBitmap).submit(w, h).get();
                    emitter.onNext(bitmap);
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        mDataBinding.tvConfirm.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The footer tabs are built before updateView(0) so that tab 0 and the list panel agree at
        // start.
        initFooterTab();
        initBeautyTab();
        initColorTuneTab();
        mDataBinding.rvList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        mHomeAdapter = new HomeAdapter();
        mHomeAdapter.setOnItemClickListener(this);
        mHomeAdapter.setList(getFrameData());
        mStickerAdapter = new StickerAdapter();
        mStickerAdapter.setOnItemClickListener(this);
        mStickerAdapter.setList(getStickerData());
        mFilterAdapter = new FilterAdapter();
        mFilterAdapter.setOnItemClickListener(this);
        mFilterAdapter.setList(loadFilters());
        mDataBinding.ivBack.setOnClickListener(this);
        mDataBinding.tvConfirm.setOnClickListener(this);
        // The footer listener is added after the tabs, so selecting the first tab automatically
        // does not reach it. This call shows the frame list by hand.
        updateView(0);
    }

    /**
     * All three list adapters report here, and the branch is chosen by the adapter's type.
     */
    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        if (adapter instanceof HomeAdapter) {
            // Frame position 0 does not apply a frame. It opens FrameActivity, whose result
            // arrives in onActivityResult with request code 201.
            if (position == 0) {
                Intent intent = new Intent(mContext, FrameActivity.class);
                startActivityForResult(intent, 201);
                return;
            }
            // Refreshes the highlight only when the choice changes. A repeat tap still reapplies
            // the frame below.
            if (mHomeAdapter.selectedPosition != position) {
                mHomeAdapter.selectedPosition = position;
                mHomeAdapter.notifyDataSetChanged();
            }
            FrameBean frameBean = mHomeAdapter.getItem(position);
            mDataBinding.ivFrame.setImageResource(frameBean.getFrame());
        } else if (adapter instanceof StickerAdapter) {
            // Sticker items are drawable resource ids. Each tap decodes and adds a new sticker, so
            // tapping twice adds two.
            int sticker = mStickerAdapter.getItem(position);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), sticker);
            mDataBinding.stickerView.addSticker(bitmap);
        } else if (adapter instanceof FilterAdapter) {
            if (mFilterAdapter.selectedPosition != position) {
                mFilterAdapter.selectedPosition = position;
                mFilterAdapter.notifyDataSetChanged();
            }
            // Filter position 0 restores the unfiltered mBitmap. Any other position is passed
            // straight to PhotoProcessing as the filter type.
            if (position == 0) {
                mDataBinding.ivPicture.setImageBitmap(mBitmap);
            } else {
                setFilter(position);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private int calSeekBarProgress(SeekBar seek, float realVal, ColorTuneRange range) {
        // Linear map from a real value to progress. Example: a range with min 0 and span 2 on a
        // bar from 0 to 100 turns 1.0 into s = 0.5 and progress 50. The int cast truncates, so a
        // round trip can lose a fraction.
        float s = (realVal - range.getMin()) / range.getRange(); // 当前real value对应的百分比
        return (int) (s * (seek.getMax() - seek.getMin()) + seek.getMin());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private float calSeekBarRealValue(SeekBar seek, int progress, ColorTuneRange range) {
        // Inverse of calSeekBarProgress. On the same 0 to 100 bar with min 0 and span 2, progress
        // 25 gives s = 0.25 and a real value of 0.5.
        float s = (progress - seek.getMin()) * 1.0f / (seek.getMax() - seek.getMin());
        return range.getMin() + s * range.getRange();
    }

    /**
     * Rebuilds mFrameBeanList each time it is called and returns that same list, so the adapter
     * and onActivityResult share one list object.
     */
    private List<FrameBean> getFrameData() {
        mFrameBeanList = new ArrayList<>();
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

    private List<Integer> getStickerData() {
        List<Integer> data = new ArrayList<>();
        data.add(R.drawable.tz1);
        data.add(R.drawable.tz2);
        data.add(R.drawable.tz3);
        data.add(R.drawable.tz4);
        data.add(R.drawable.tz5);
        data.add(R.drawable.tz6);
        data.add(R.drawable.tz7);
        data.add(R.drawable.tz8);
        data.add(R.drawable.tz9);
        data.add(R.drawable.tz10);
        data.add(R.drawable.tz11);
        data.add(R.drawable.tz12);
        data.add(R.drawable.tz13);
        data.add(R.drawable.tz14);
        data.add(R.drawable.tz15);
        data.add(R.drawable.tz16);
        data.add(R.drawable.tz17);
        data.add(R.drawable.tz18);
        data.add(R.drawable.tz19);
        data.add(R.drawable.tz20);
        return data;
    }

    private void initBeautyTab() {
        // Only the first two entries of R.array.beauty are used: tab 0 for smoothing and tab 1 for
        // whitening.
        String[] beautyStr = getResources().getStringArray(R.array.beauty);
        mDataBinding.tlBeauty.addTab(mDataBinding.tlBeauty.newTab().setText(beautyStr[0]));
        mDataBinding.tlBeauty.addTab(mDataBinding.tlBeauty.newTab().setText(beautyStr[1]));
        mDataBinding.sbBeauty.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Processing runs only when the drag is released, not on every progress step, because
            // each pass runs PhotoProcessing over the whole bitmap.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                doBeautyTask();
            }
        });
        mDataBinding.tlBeauty.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mIsSmooth = tab.getPosition() == 0;
                // setMax must come before setProgress. Otherwise a stored smoothing value such as
                // 300 would be clamped to the whitening maximum of 10 when switching back. Setting
                // progress here does not start processing, because only onStopTrackingTouch does.
                mDataBinding.sbBeauty.setMax(mIsSmooth ? 500 : 10);
                mDataBinding.sbBeauty.setProgress(mIsSmooth ? mSmoothValue : mSkinValue);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Matches the smoothing tab, which TabLayout selects by default without calling the
        // listener.
        mDataBinding.sbBeauty.setMax(500);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void initColorTuneTab() {
        mDataBinding.tlColorTune.addTab(mDataBinding.tlColorTune.newTab()
                .setText(getString(R.string.brightness)));
        mDataBinding.tlColorTune.addTab(mDataBinding.tlColorTune.newTab()
                .setText(getString(R.string.saturation)));
        mDataBinding.tlColorTune.addTab(mDataBinding.tlColorTune.newTab()
                .setText(getString(R.string.contrast)));

        // Unlike the beauty bar, these three recompute on every progress change, so the preview
        // follows the drag.
        mDataBinding.sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                mBrightness = calSeekBarRealValue(mDataBinding.sbBrightness, progress, ColorTuneRange.BRIGHTNESS);
                updateImageViewBitmap();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mDataBinding.sbSaturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                mSaturation = calSeekBarRealValue(mDataBinding.sbSaturation, progress, ColorTuneRange.SATURATION);
                updateImageViewBitmap();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mDataBinding.sbContrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                mContrast = calSeekBarRealValue(mDataBinding.sbContrast, progress, ColorTuneRange.CONTRAST);
                updateImageViewBitmap();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mDataBinding.tlColorTune.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showColorTuneSb(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The listeners are attached before the starting progress is set, so any change callback
        // from these setProgress calls writes back a value derived from the new progress.
        showColorTuneSb(0);
        // 把真实值转换为seekBar的进度值
        mDataBinding.sbBrightness.setProgress(calSeekBarProgress(mDataBinding.sbBrightness,
                mBrightness,
                ColorTuneRange.BRIGHTNESS
        ));
        mDataBinding.sbSaturation.setProgress(calSeekBarProgress(mDataBinding.sbSaturation,
                mSaturation,
                ColorTuneRange.SATURATION
        ));

        mDataBinding.sbContrast.setProgress(calSeekBarProgress(mDataBinding.sbContrast,
                mContrast,
                ColorTuneRange.CONTRAST
        ));
    }

    /**
     * The two icon arrays are indexed by tab position: 0 frames, 1 beauty, 2 filters, 3 colour
     * tune, 4 stickers. The loop count of 5 must match their length.
     */
    private void initFooterTab() {
        int[] tabSelectIconIds = {
                R.drawable.bk1, R.drawable.my1, R.drawable.lj1, R.drawable.sd1, R.drawable.tz1x
        };
        int[] tabUnselectedIconIds = {
                R.drawable.bk2, R.drawable.my2, R.drawable.lj2, R.drawable.ds2, R.drawable.tz2x
        };

        for (int i = 0; i < 5; i++) {
            TabLayout.Tab tab = mDataBinding.tlFooter.newTab();
            View customView = LayoutInflater.from(mContext).inflate(R.layout.item_edit_pic_tab, null);
            ImageView imageView = customView.findViewById(R.id.ivImage);
            // Tab 0 starts with its selected icon because TabLayout selects it without notifying
            // the listener added below.
            imageView.setImageResource(i == 0 ? tabSelectIconIds[i] : tabUnselectedIconIds[i]);
            tab.setCustomView(customView);
            mDataBinding.tlFooter.addTab(tab);
        }
        mDataBinding.tlFooter.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                ImageView imageView = tab.getCustomView().findViewById(R.id.ivImage);
                imageView.setImageResource(tabSelectIconIds[position]);
                updateView(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                ImageView imageView = tab.getCustomView().findViewById(R.id.ivImage);
                imageView.setImageResource(tabUnselectedIconIds[position]);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * Every entry except the last in R.array.filters becomes an item, in order. The list index is
     * later used as the PhotoProcessing filter type. An array of N names gives N-1 items.
     */
    private List<FilterItem> loadFilters() {
        String[] filters = getResources().getStringArray(R.array.filters);
        List<FilterItem> list = new ArrayList<>();
        for (int i = 0; i < filters.length; i++) {
            if (i != filters.length - 1) { // 跳过最后一项
                list.add(new FilterItem(filters[i], 0, null));
            }
        }
        return list;
    }

    /**
     * A loading dialog stays up until accept runs. The result is built on a fresh ARGB_8888 copy,
     * so mBitmap is never altered by the in-place filter.
     */
    private void setFilter(int filterType) {
        showDialog(getString(R.string.handling));
        RxUtil.create(new RxUtil.Callback<Bitmap>() {

            @Override
            public void doBackground(ObservableEmitter<Bitmap> emitter) {
                Bitmap image = Bitmap.createBitmap(mBitmap.copy(Bitmap.Config.ARGB_8888, true));
                // applyFilter returns nothing and works on the passed bitmap, which is why a copy
                // is filtered.
                PhotoProcessing.applyFilter(image, filterType);
                emitter.onNext(image);
            }

            @Override
            public void accept(Bitmap bitmap) {
                dismissDialog();
                if (bitmap != null) {
                    mDataBinding.ivPicture.setImageBitmap(bitmap);
                }
            }
        });
    }

    /**
     * Hides all three bars and then shows the one for the tab index. An index outside 0 to 2
     * leaves all of them hidden.
     */
    private void showColorTuneSb(int modeIndex) {
        mDataBinding.sbBrightness.setVisibility(View.GONE);
        mDataBinding.sbSaturation.setVisibility(View.GONE);
        mDataBinding.sbContrast.setVisibility(View.GONE);
        SeekBar sb = null;
        switch (modeIndex) {
            case 0: {
                sb = mDataBinding.sbBrightness;
                break;
            }
            case 1: {
                sb = mDataBinding.sbSaturation;
                break;
            }
            case 2: {
                sb = mDataBinding.sbContrast;
                break;
            }
        }
        if (sb != null) {
            sb.setVisibility(View.VISIBLE);
        }
    }

    private void updateImageViewBitmap() {
        // Runs on the calling UI thread with all three current values at once. Changing one bar
        // keeps the other two adjustments.
        Bitmap bitmap = ColorTuneUtil.adjustColor(mBitmap, mBrightness, mSaturation, mContrast);
        if (bitmap != null) {
            mDataBinding.ivPicture.setImageBitmap(bitmap);
        }
    }

    /**
     * Position 1 shows the beauty panel and 3 the colour-tune panel. Positions 0, 2 and 4 share
     * rvList with the frame, filter or sticker adapter.
     */
    private void updateView(int position) {
        mDataBinding.rvList.setVisibility(View.GONE);
        mDataBinding.llBeauty.setVisibility(View.GONE);
        mDataBinding.llColorTune.setVisibility(View.GONE);
        if (position == 1) {
            mDataBinding.llBeauty.setVisibility(View.VISIBLE);
        } else if (position == 3) {
            mDataBinding.llColorTune.setVisibility(View.VISIBLE);
        } else {
            mDataBinding.rvList.setVisibility(View.VISIBLE);
            if (position == 0) {
                mDataBinding.rvList.setAdapter(mHomeAdapter);
            } else if (position == 2) {
                mDataBinding.rvList.setAdapter(mFilterAdapter);
            } else {
                mDataBinding.rvList.setAdapter(mStickerAdapter);
            }
        }
    }

    /**
     * Stores the released progress under the active tab, then applies both smoothing and whitening
     * together, so changing one keeps the other.
     */
    public void doBeautyTask() {
        int progress = mDataBinding.sbBeauty.getProgress();
        if (mIsSmooth) {
            mSmoothValue = progress;
        } else {
            mSkinValue = progress;
        }
        // With both values at zero, no native pass is needed and the original bitmap is shown
        // directly without a dialog.
        if (mSmoothValue == 0 && mSkinValue == 0) {
            mDataBinding.ivPicture.setImageBitmap(mBitmap);
        } else {
            showDialog(getString(R.string.handling));
            RxUtil.create(new RxUtil.Callback<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) {
                    dismissDialog();
                    if (bitmap != null) {
                        mDataBinding.ivPicture.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void doBackground(ObservableEmitter<Bitmap> emitter) {
                    Bitmap image = Bitmap.createBitmap(mBitmap.copy(Bitmap.Config.ARGB_8888, true));
                    // Reads the fields when the background work runs, not when it is scheduled.
                    PhotoProcessing.handleSmoothAndWhiteSkin(image, mSmoothValue, mSkinValue);
                    emitter.onNext(image);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the frame picker's request code 201 with an OK result. The size check also
        // skips the update if the list has already shrunk to its two fixed entries.
        if (resultCode == Activity.RESULT_OK && requestCode == 201 && mFrameBeanList.size() > 2) {
            // Keeps the two fixed entries at index 0 and 1 and replaces the rest with the frames
            // returned as JSON under "frameData".
            mFrameBeanList.subList(2, mFrameBeanList.size()).clear();
            String moreFrame = data.getStringExtra("frameData");
            int checkedPos = data.getIntExtra("pos", 0);
            List<FrameBean> frameBeanList = GsonUtils.fromJson(moreFrame, new TypeToken<List<FrameBean>>() {
            }.getType());
            mFrameBeanList.addAll(frameBeanList);
            mHomeAdapter.setList(mFrameBeanList);
            // "pos" indexes the returned list, so 2 is added to skip the fixed entries. Example:
            // pos 3 selects list item 5.
            int selPos = checkedPos + 2;
            mHomeAdapter.setSelectedPosition(selPos);
            FrameBean frameBean = mFrameBeanList.get(selPos);
            mDataBinding.ivFrame.setImageResource(frameBean.getFrame());
            mDataBinding.rvList.scrollToPosition(selPos);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one are dropped entirely.
        if (!FastClickUtil.isFastClick()) {
            int id = v.getId();
            if (id == R.id.ivBack) {
                onBackPressed();
            } else {
                // Views other than ivBack go to the base class handler.
                super.onClick(v);
            }
        }
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.tvConfirm) {
            // Helper tools are hidden before capture so that sticker handles are not drawn into
            // the saved image.
            mDataBinding.stickerView.setShowHelpToolFlag(false);
            String pngPath = WorkPathUtil.generatePngFilePath();
            // Captures the container as it is drawn on screen, so the saved PNG has the view's
            // displayed size rather than mBitmap's resolution.
            Bitmap viewBitmap = ImageUtils.view2Bitmap(mDataBinding.imageContainer);
            ImageUtils.save(viewBitmap, pngPath, Bitmap.CompressFormat.PNG);
            // Finishes without setting a result. The only output is the PNG written to the
            // generated work path.
            finish();
        }
    }
}
