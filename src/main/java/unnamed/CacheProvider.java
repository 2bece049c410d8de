package unnamed;

import java.io.File;

public final class CacheProvider extends Lambda<na1> implements Function0<na1> {
    public static final CacheProvider INSTANCE = new CacheProvider();

    public CacheProvider() {
        super(0);
    }

    @Override
    public final na1 invoke() {
        // The cache lives in a GtvDownloads subfolder. Building it also forces the player lazy.
        File it = new File(PlayerHelper.accessDownloadDirectory(PlayerHelper.INSTANCE), "GtvDownloads");
        return new na1(it, new ma1(), PlayerHelper.accessPlayer(PlayerHelper.INSTANCE));
    }
}
