/*
 * Image viewer loader that hands any source object to Glide and loads it into the given ImageView.
 */
package loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.king.image.imageviewer.ImageLoader;

/** The image viewer's loader: loads each source (path, Uri, ...) with Glide. */
public class ImageViewerLoader implements ImageLoader {
    @Override
    public void loadImage(Context context, ImageView imageView, Object source) {
        Glide.with(context).load(source).into(imageView);
    }
}
