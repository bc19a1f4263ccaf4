package com.king.image.imageviewer;

import java.util.List;

/**
 * Stand-in for the ImageViewer library's (com.king.image:imageviewer, not served) shared config:
 * the sources, their loader, the theme, and d as the caller sets it.
 */
public final class ImageViewerConfig {
    public static final ImageViewerConfig INSTANCE = new ImageViewerConfig();
    public List<?> sources;
    public ImageLoader imageLoader;
    public int theme;
    public int d;
}
