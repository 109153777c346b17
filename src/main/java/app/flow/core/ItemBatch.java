/*
 * Groups a page of items with its start index and page size; the list is stored as given, not
 * copied.
 */
package app.flow.core;

import java.util.ArrayList;
import java.util.List;

public final class ItemBatch {
    public final List items;
    public final int startIndex;
    public final int pageSize;
    public ItemBatch(ArrayList items, int startIndex, int pageSize) {
        this.items = items; this.startIndex = startIndex; this.pageSize = pageSize;
    }
}
