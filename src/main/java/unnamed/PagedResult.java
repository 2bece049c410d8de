/*
 * Holds one page of items with its offset and optional counts of items before and after it, plus
 * two shared sentinel results. EMPTY and ERROR carry the same empty list and zero offset, so they
 * can only be told apart by reference through isError; Callback hands a result back together with
 * the offset it was requested for.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Page result.
 */
public class PagedResult<T> {

    /**
     * Empty Result
     */
    public static final PagedResult EMPTY = new PagedResult<>(Collections.emptyList(), 0);

    /**
     * Error Result
     */
    public static final PagedResult ERROR = new PagedResult<>(Collections.emptyList(), 0);

    /**
     * Returns the one shared raw EMPTY instance typed as any element type; its list is immutable,
     * so callers must not add to it.
     */
    public static <T> PagedResult<T> getEmpty() {
        return EMPTY;
    }

    public static <T> PagedResult<T> getError() {
        return ERROR;
    }

    /**
     * Items
     */
    public final List<T> data;

    /**
     * Items before
     */
    public final int itemsBefore;

    /**
     * Items after
     */
    public final int itemsAfter;

    /**
     * Page Offset
     */
    public final int offset;

    public PagedResult(List<T> data, int offset) {
        this.data = data;
        this.itemsBefore = 0;
        this.itemsAfter = 0;
        this.offset = offset;
    }

    public PagedResult(List<T> data, int itemsBefore, int itemsAfter, int offset) {
        this.data = data;
        this.itemsBefore = itemsBefore;
        this.itemsAfter = itemsAfter;
        this.offset = offset;
    }


    /**
     * Compares by reference, so only the ERROR instance counts; a result built with an empty list
     * and offset 0 looks identical but returns false.
     */
    public boolean isError() {
        return this == ERROR;
    }

    /**
     * Implement to receive page result
     */
    public static abstract class Callback<T>{

        /**
         * Result callback
         * @param offset Page offset
         * @param result Result.
         */
        public abstract void onResult(int offset, PagedResult<T> result);

    }

    @Override
    public String toString() {
        return "Result " + itemsBefore + ", " + data + ", " + itemsAfter + ", offset " + offset;
    }

}
