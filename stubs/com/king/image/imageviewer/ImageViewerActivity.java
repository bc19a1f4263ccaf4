package com.king.image.imageviewer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Stand-in for the ImageViewer library's screen: with the theme of {@link ImageViewerConfig#theme}, shows each source of
 * {@link ImageViewerConfig#sources} side by side through the loader {@link ImageViewerConfig#imageLoader}.
 */
public class ImageViewerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ImageViewerConfig config = ImageViewerConfig.INSTANCE;
        setTheme(config.theme);
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        // This stub lays every source out in one row, while the library's viewer shows them one
        // page at a time.
        for (Object source : config.sources) {
            ImageView iv = new ImageView(this);
            layout.addView(iv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            config.imageLoader.loadImage(this, iv, source);
        }
        setContentView(layout);
    }
}
