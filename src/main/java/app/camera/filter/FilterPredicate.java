/*
 * Holds a value and a selector index, and sends each camera size to one of three static checks.
 * Type 0 goes to BaseCameraViewActivity.d, type 1 goes to CameraActivity.h, and any other type
 * goes to HomeActivity.matchesWidth.
 */
package app.camera.filter;

import com.stark.camera.kit.base.BaseCameraViewActivity;
import com.stark.camera.kit.filter.CameraActivity;

import flc.ast.HomeActivity;

import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelectors;

/**
 * 相机尺寸过滤条件，type 决定使用哪一处的判断逻辑。
 */
public final class FilterPredicate implements SizeSelectors.Filter {
    public final int type;
    public final int value;

    public FilterPredicate(int value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final boolean accepts(Size cameraFrameSize) {
        switch (this.type) {
            case 0:
                return BaseCameraViewActivity.d(this.value, cameraFrameSize);
            case 1:
                return CameraActivity.h(this.value, cameraFrameSize);
            default:
                // This branch accepts only sizes whose width equals value exactly, as for the 2
                // that HomeActivity passes.
                return HomeActivity.matchesWidth(this.value, cameraFrameSize);
        }
    }
}
