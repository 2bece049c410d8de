/*
 * Adapts Video items for a BaseListAdapter. It inflates item_my_resources cells, loads each cover
 * from the ImageUrlBuilder result for the screenshot, and supplies the two diff checks: identity
 * by id and content by equals.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.galrino.gtvapp.R;
import org.lorbelix.persistence.Video;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The cell of a resource (video or image) in a picker grid: its cover; a tap hands the resource to
 * onClick.
 */
public final class VideoDelegate extends BaseListAdapter<Video, VideoDelegate.VideoViewHolder> {
    public final Function1<Video, Unit> onClick;

    @SuppressWarnings("unchecked")
    public VideoDelegate(Function1<? super Video, Unit> onClick) {
        super(Video.class);
        this.onClick = (Function1<Video, Unit>) onClick;
    }

    @Override
    public int getItemViewType() {
        return R.layout.item_my_resources;
    }

    @Override
    public boolean areItemsTheSame(Video oldItem, Video newItem) {
        // Two items with the same id are the same row even when other fields changed; a null id
        // throws NullPointerException.
        return oldItem.getId().equals(newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(Video oldItem, Video newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public void bind(Video item, VideoViewHolder viewHolder) {
        EmojiImageBinder.loadImage(viewHolder.binding.cover, ImageUrlBuilder.build(item.getScreenshot()));
        // The listener is set again on each bind, so a recycled cell reports the item it shows
        // now.
        viewHolder.binding.getRoot().setOnClickListener(v -> onClick.invoke(item));
    }

    @Override
    public VideoViewHolder createViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the cell itself.
        return new VideoViewHolder(ItemMyResourcesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final ItemMyResourcesBinding binding;

        public VideoViewHolder(ItemMyResourcesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
