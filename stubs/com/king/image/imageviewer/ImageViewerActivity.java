package com.king.image.imageviewer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Stand-in for the ImageViewer library's screen: with the theme of {@link b#c}, shows each source of
 * {@link b#a} side by side through the loader {@link b#b}.
 */
public class ImageViewerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        b config = b.INSTANCE;
        setTheme(config.c);
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        for (Object source : config.a) {
            ImageView iv = new ImageView(this);
            layout.addView(iv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            config.b.loadImage(this, iv, source);
        }
        setContentView(layout);
    }
}
