/*
 * Lives in the library's package so a test can reach CameraView's mCameraCallbacks and
 * PictureResult.Stub, and fill the stub with a blank size-by-size bitmap's bytes.
 */
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.size.Size;

/** Hands a blank square shot to a CameraView's listeners as its engine does. */
public class PictureDelivery {
    public static void deliver(CameraView view, int size) {
        PictureResult.Stub stub = new PictureResult.Stub();
        stub.data = ImageUtils.bitmap2Bytes(Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888));
        stub.size = new Size(size, size);
        stub.format = PictureFormat.JPEG;
        // Dispatching straight to the callbacks skips the camera engine, so no camera has to open.
        view.mCameraCallbacks.dispatchOnPictureTaken(stub);
    }
}
