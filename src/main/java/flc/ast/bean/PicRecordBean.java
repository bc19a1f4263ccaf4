/*
 * Row of a picture grid: the path is fixed at construction, and the selection flag is false until
 * the caller sets it.
 */
package flc.ast.bean;

/** A row of the picture record: a saved picture, or the add slot when it has no path. */
public class PicRecordBean {
    private String filePath;
    private boolean selected;

    /**
     * Leaves filePath null, which marks the add slot.
     */
    public PicRecordBean() {
    }

    public PicRecordBean(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
