/*
 * Presents one loaded page as a list padded with null placeholders, so that its size and indexes
 * line up with the full list. For example, 2 leading nulls, a page of 3 and 1 trailing null give
 * size 6. Indexes 0 and 1 are null, 2 to 4 map to page items 0 to 2, and 5 is null.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

/**
 * Stands in for paging's package-private PagedStorage, as ListDiffer (a copy of
 * PagedStorageDiffHelper) reads it: one loaded page padded with leading and trailing nulls.
 */
public final class PagedStorage<T> extends AbstractList<T> {
    public final int leadingNullCount;
    public final List<T> page;
    public final int trailingNullCount;

    public PagedStorage(int leadingNulls, List<T> page, int trailingNulls) {
        this.leadingNullCount = leadingNulls;
        this.page = page;
        this.trailingNullCount = trailingNulls;
    }

    @Override
    public T get(int index) {
        // Indexes outside 0 to size() minus 1 throw, while indexes that fall in the padding return
        // null.
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + size());
        }
        int pageIndex = index - leadingNullCount;
        return pageIndex >= 0 && pageIndex < page.size() ? page.get(pageIndex) : null;
    }

    @Override
    public int size() {
        return leadingNullCount + page.size() + trailingNullCount;
    }

    public int getLeadingNullCount() {
        return leadingNullCount;
    }

    public int getTrailingNullCount() {
        return trailingNullCount;
    }

    /**
     * Counts only the loaded items and leaves out the padding on both sides.
     */
    public int getStorageCount() {
        return page.size();
    }

    /** The loaded page starts right after the leading nulls. */
    public int getPositionOffset() {
        return leadingNullCount;
    }
}
