package stark.common.basic.utils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;

/** Stand-in for the maker's work-folder helper: new PNG paths in Pictures/work/img. */
public class WorkPathUtil {
    public static String generatePngFilePath() {
        String dir = PathUtils.getExternalPicturesPath() + "/work/img";
        FileUtils.createOrExistsDir(dir);
        long time = System.currentTimeMillis();
        File file = new File(dir, time + ".png");
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, time + "_" + i + ".png");
        }
        return file.getPath();
    }
}
