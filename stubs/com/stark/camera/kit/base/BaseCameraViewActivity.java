package com.stark.camera.kit.base;

import com.otaliastudios.cameraview.size.Size;

/** Stand-in for the camera kit's camera screen, which is not served: only its picture size check. */
public class BaseCameraViewActivity {
    /** Keeps sizes whose height equals the value. */
    public static boolean d(int value, Size size) {
        return size.getHeight() == value;
    }
}
