/*
 * Diffs two paged lists while leaving out their leading and trailing null placeholders, then
 * replays the result as list updates. calculateDiff runs DiffUtil over only the loaded middle of
 * each list. dispatchUpdates first reports how the placeholder counts at both ends changed, then
 * sends the diff shifted by the new leading count. findPositionOffset maps an old position to the
 * new list through the same diff.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

public class ListDiffer {
    public static <T> DiffUtil.DiffResult calculateDiff(PagedStorage<T> oldList, PagedStorage<T> newList, final DiffUtil.ItemCallback<T> callback) {
        final int oldListOffset = oldList.getLeadingNullCount();
        final int newListOffset = newList.getLeadingNullCount();
        // Example: a size of 100 with 10 leading and 20 trailing nulls gives 70 items to diff, and
        // old index 0 reads storage index 10.
        final int oldSize = oldList.size() - oldListOffset - oldList.getTrailingNullCount();
        final int newSize = newList.size() - newListOffset - newList.getTrailingNullCount();
        // The true argument asks DiffUtil to detect moves.
        return DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getNewListSize() {
                return newSize;
            }

            @Override
            public int getOldListSize() {
                return oldSize;
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                // The old index is shifted by the old leading count, and the new index by the new
                // list's position offset.
                Object oldItem = oldList.get(oldPosition + oldListOffset);
                Object newItem = newList.get(newPosition + newList.getPositionOffset());
                // The same reference, including two nulls, counts as a match; if exactly one side
                // is null it never matches, so the callback only sees non-null items.
                if(oldItem == newItem) {
                    return true;
                } else if(oldItem != null && newItem != null) {
                    return callback.areItemsTheSame((T) oldItem, (T) newItem);
                } else {
                    return false;
                }
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                Object oldItem = oldList.get(oldPosition + oldListOffset);
                Object newItem = newList.get(newPosition + newList.getPositionOffset());
                if(oldItem == newItem) {
                    return true;
                } else if(oldItem != null && newItem != null) {
                    return callback.areContentsTheSame((T) oldItem, (T) newItem);
                } else {
                    return false;
                }
            }

            @Override
            public Object getChangePayload(int oldPosition, int newPosition) {
                Object oldItem = oldList.get(oldPosition + oldListOffset);
                Object newItem = newList.get(newPosition + newList.getPositionOffset());
                if(oldItem != null && newItem != null) {
                    return callback.getChangePayload((T) oldItem, (T) newItem);
                } else {
                    return null;
                }
            }
        }, true);
    }

    public static <T> void dispatchUpdates(ListUpdateCallback callback, PagedStorage<T> oldList, PagedStorage<T> newList, DiffUtil.DiffResult diff) {
        int oldTrailing = oldList.getTrailingNullCount();
        int newTrailing = newList.getTrailingNullCount();
        int oldLeading = oldList.getLeadingNullCount();
        int newLeading = newList.getLeadingNullCount();
        // With no placeholders at either end, diff positions already equal list positions.
        if(oldTrailing == 0 && newTrailing == 0 && oldLeading == 0 && newLeading == 0) {
            diff.dispatchUpdatesTo(callback);
        } else {
            // The tail is handled before the head so that these positions, which are based on the
            // old size, are not shifted by leading inserts or removals. Example: old size 50 with
            // 10 trailing and a new trailing count of 4 removes 6 at position 44.
            if(oldTrailing > newTrailing) {
                oldTrailing -= newTrailing;
                callback.onRemoved(oldList.size() - oldTrailing, oldTrailing);
            } else if(oldTrailing < newTrailing) {
                // New trailing placeholders are appended after the old list's last position.
                callback.onInserted(oldList.size(), newTrailing - oldTrailing);
            }

            // Example: old leading 2 and new leading 5 inserts 3 at position 0.
            if(oldLeading > newLeading) {
                callback.onRemoved(0, oldLeading - newLeading);
            } else if(oldLeading < newLeading) {
                callback.onInserted(0, newLeading - oldLeading);
            }

            // Once the leading counts match, diff positions count from the first loaded item, so
            // they are offset by newLeading.
            if(newLeading != 0) {
                callback = new OffsetUpdateCallback(newLeading, callback);
                diff.dispatchUpdatesTo(callback);
            } else {
                diff.dispatchUpdatesTo(callback);
            }

        }
    }

    public static int findPositionOffset(DiffUtil.DiffResult diff, PagedStorage oldList, PagedStorage newList, int position) {
        int oldLeading = oldList.getLeadingNullCount();
        // Converts the position from an index over all items to an index over loaded items only.
        int oldPosition = position - oldLeading;
        int oldSize = oldList.size() - oldLeading - oldList.getTrailingNullCount();
        if(oldPosition >= 0 && oldPosition < oldSize) {
            // Probe outward from the position, alternating after and before it
            for(int i = 0; i < 30; ++i) {
                // For i from 0 to 29 the offsets are 0, 0, +1, -1, +2, -2 and so on up to +14,
                // -14, so the position itself is probed twice.
                int localPosition = (i / 2 * (i % 2 == 1?-1:1)) + oldPosition;
                if(localPosition >= 0 && localPosition < oldList.getStorageCount()) {
                    try {
                        int newPosition = diff.convertOldPositionToNew(localPosition);
                        // A result of -1 means the item at that position has no match in the new
                        // list, so the loop tries the next neighbour.
                        if(newPosition != -1) {
                            return newPosition + newList.getPositionOffset();
                        }
                    } catch (IndexOutOfBoundsException e) {
                        // Stops probing as soon as the diff rejects an index.
                        break;
                    }
                }
            }
        }

        // Clamps the raw position into the new list: position 120 with a new size of 100 gives 99,
        // and an empty new list gives 0.
        return Math.max(0, Math.min(position, newList.size() - 1));
    }

    /**
     * Adds a fixed offset to every position it forwards; counts and payloads pass through
     * unchanged.
     */
    public static class OffsetUpdateCallback implements ListUpdateCallback {
        public final int offset;
        public final ListUpdateCallback delegate;

        public OffsetUpdateCallback(int offset, ListUpdateCallback delegate) {
            this.offset = offset;
            this.delegate = delegate;
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            this.delegate.onMoved(fromPosition + this.offset, toPosition + this.offset);
        }

        @Override
        public void onInserted(int position, int count) {
            this.delegate.onInserted(position + this.offset, count);
        }

        @Override
        public void onRemoved(int position, int count) {
            this.delegate.onRemoved(position + this.offset, count);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            this.delegate.onChanged(position + this.offset, count, payload);
        }
    }
}
