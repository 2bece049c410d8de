/*
 * Builds a paged Listing of the user's resources. A data source factory makes a ResourceSource for
 * each load, and LivePagedListBuilder pages it on the network executor. The initial-load and
 * load-more states follow whichever source is current. Every page fetches the whole list again and
 * cuts its slice out by offset.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;

import org.lorbelix.persistence.Video;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import io.reactivex.Observable;

/**
 * The signed-in user's own resources as a paged list: the videos when the params ask for videos
 * only, else the images (type Video.VIDEO_IMAGE). The server gives them in one list, which is paged
 * here by position, 20 at a time.
 */
public final class ImageListingFactory implements ListingFactory {
    public final ApiService service;

    public ImageListingFactory(ApiService service) {
        this.service = service;
    }

    @Override
    public Listing<Object> createListing(final ListingParams params) {
        final Executor executor = ApiClient.networkExecutor;
        ListingDataSourceFactory factory = new ListingDataSourceFactory(executor) {
            @Override
            public DataSource<Object, Object> create() {
                ListingDataSource source = new ResourceSource(executor, service, params.getVideoOnly());
                // Publishing the new source lets the initialLoad and loadMore switchMaps move to
                // it after each invalidation; without this they would not follow the new source.
                getSourceLiveData().postValue(source);
                return source;
            }
        };
        // Paging runs its fetches on the same network executor that the sources use for retries.
        LiveData pagedList = new LivePagedListBuilder(factory, PagedListConfigs.createConfig$default(20, 0, false, 20, 0, 18, null)).setFetchExecutor(executor).build();
        LiveData initialLoad = Transformations.switchMap(factory.getSourceLiveData(), InitialLoadMapper.INSTANCE);
        LiveData loadMore = Transformations.switchMap(factory.getSourceLiveData(), LoadMoreMapper.INSTANCE);
        return new Listing<Object>(pagedList, loadMore, initialLoad, new InvalidateCallback(factory), new RetryCallback(factory));
    }

    /** The key of a page is the position of its first resource. */
    static final class ResourceSource extends ListingDataSource {
        private final ApiService service;
        private final boolean videoOnly;

        ResourceSource(Executor retryExecutor, ApiService service, boolean videoOnly) {
            super(retryExecutor);
            this.service = service;
            this.videoOnly = videoOnly;
        }

        @Override
        protected Observable<List<Object>> loadPage(Object key, int size) {
            // A null key means the first page, which starts at position 0.
            int from = key == null ? 0 : (Integer) key;
            // The whole list is requested for every page and nothing is cached between pages, so
            // each page reflects the server at the moment it loads.
            return service.myResource().map(response -> {
                List<Object> matching = new ArrayList<>();
                // A reply without a video list gives an empty page.
                if (response.getVideos() != null) {
                    for (Video video : response.getVideos()) {
                        // With videoOnly true this keeps everything that is not an image; with
                        // videoOnly false it keeps only images.
                        if ((video.getType() == Video.VIDEO_IMAGE) != videoOnly) {
                            matching.add(video);
                        }
                    }
                }
                // Both ends are capped at the list size, so subList never throws, even if the list
                // shrank since the last page. With 25 matches and a size of 20, key 0 gives items
                // 0 to 19, key 20 gives 20 to 24, and key 25 gives an empty page. The slice is
                // copied so the page does not hold a view into matching.
                return new ArrayList<>(matching.subList(Math.min(from, matching.size()), Math.min(from + size, matching.size())));
            });
        }

        @Override
        protected Object nextKey(Object key, List<Object> page) {
            // The next key is the position just after the last item returned; an empty page leaves
            // the key unchanged.
            return (key == null ? 0 : (Integer) key) + page.size();
        }
    }
}
