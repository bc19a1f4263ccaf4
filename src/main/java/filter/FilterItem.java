/*
 * Pairs a display name and icon with an optional camera filter for one entry of a filter row.
 */
package filter;

import com.otaliastudios.cameraview.filter.Filter;

/** A named filter of a filter row; the camera's filter, or null where another part applies it. */
public class FilterItem {
    public final String name;
    public final int icon;
    public final Filter filter;

    public FilterItem(String name, int icon, Filter filter) {
        this.name = name;
        this.icon = icon;
        this.filter = filter;
    }
}
