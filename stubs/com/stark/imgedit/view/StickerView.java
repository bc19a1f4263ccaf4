package com.stark.imgedit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the image editor kit's sticker view: draws each added sticker centred, each one
 * shifted 20 px down-right from the one before, and a selection border around the last one while
 * the help tools show.
 */
public class StickerView extends View {
    private final List<Bitmap> mStickers = new ArrayList<>();
    private final Paint mBorder = new Paint();
    private boolean mShowHelp = true;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorder.setStyle(Paint.Style.STROKE);
        mBorder.setStrokeWidth(3);
        mBorder.setColor(Color.WHITE);
    }

    public void addSticker(Bitmap bitmap) {
        mStickers.add(bitmap);
        invalidate();
    }

    public void setShowHelpToolFlag(boolean show) {
        mShowHelp = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = 0, top = 0;
        for (int i = 0; i < mStickers.size(); i++) {
            Bitmap b = mStickers.get(i);
            left = (getWidth() - b.getWidth()) / 2f + 20 * i;
            top = (getHeight() - b.getHeight()) / 2f + 20 * i;
            canvas.drawBitmap(b, left, top, null);
        }
        if (mShowHelp && !mStickers.isEmpty()) {
            Bitmap last = mStickers.get(mStickers.size() - 1);
            canvas.drawRect(left, top, left + last.getWidth(), top + last.getHeight(), mBorder);
        }
    }
}
