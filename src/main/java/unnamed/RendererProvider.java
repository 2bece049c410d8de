package unnamed;

public final class RendererProvider extends Lambda<z91.c> implements Function0<z91.c> {
    public static final RendererProvider INSTANCE = new RendererProvider();

    public RendererProvider() {
        super(0);
    }

    @Override
    public final z91.c invoke() {
        z91.c factory = new z91.c();
        PlayerHelper playerHelper = PlayerHelper.INSTANCE;
        factory.d(PlayerHelper.accessCache(playerHelper));
        factory.g(PlayerHelper.accessDownloadManager(playerHelper));
        factory.e(null);
        factory.f(2);
        return factory;
    }
}
