package com.king.image.imageviewer;

import java.util.List;

/**
 * Stand-in for the ImageViewer library's (com.king.image:imageviewer, not served) shared config:
 * a sources, b loader, c theme, d as the caller sets it.
 */
public final class b {
    public static final b INSTANCE = new b();
    public List<?> a;
    public ImageLoader b;
    public int c;
    public int d;
}
