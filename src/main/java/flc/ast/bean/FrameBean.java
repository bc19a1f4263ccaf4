/*
 * Holds three drawable resource ids for one frame. They are set once in the constructor and only
 * read after that.
 */
package flc.ast.bean;

/**
 * One row of a frame list: the icon shown when the row is selected, the icon shown otherwise, and the
 * overlay drawn over the picture (0 for the fixed rows 0 and 1).
 */
public class FrameBean {
    private int selIcon;
    private int icon;
    private int frame;

    /**
     * The argument order matches each triple in ListFragment.FRAMES.
     */
    public FrameBean(int selIcon, int icon, int frame) {
        this.selIcon = selIcon;
        this.icon = icon;
        this.frame = frame;
    }

    public int getSelIcon() {
        return selIcon;
    }

    public int getIcon() {
        return icon;
    }

    public int getFrame() {
        return frame;
    }
}
