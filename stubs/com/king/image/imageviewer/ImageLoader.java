package com.king.image.imageviewer;

import android.content.Context;
import android.widget.ImageView;

/** Stand-in for the ImageViewer library's loader interface: shows one source in an ImageView. */
public interface ImageLoader {
    void loadImage(Context context, ImageView imageView, Object source);
}
