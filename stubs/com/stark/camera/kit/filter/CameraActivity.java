package com.stark.camera.kit.filter;

import com.otaliastudios.cameraview.size.Size;

/** Stand-in for the camera kit's filter camera screen, which is not served: only its picture size check. */
public class CameraActivity {
    /** Keeps sizes whose longer side is at most the value. */
    public static boolean h(int value, Size size) {
        return Math.max(size.getWidth(), size.getHeight()) <= value;
    }
}
