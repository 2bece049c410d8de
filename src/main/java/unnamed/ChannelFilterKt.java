package unnamed;

/**
 * Provides functions that map an [Iterable] of [ChannelFilter]s to a single
 * [ChannelFilter], one function per filter kind.
 */
public final class ChannelFilterKt
{
	/**
	 * The four methods differ only in the ChannelFilter singleton handed to
	 * FilterFactory.createFilter.
	 */
	public static final Transform<Iterable<? extends ChannelFilter>, ChannelFilter> filterLive()
	{
		return FilterFactory.createFilter(ChannelFilter.Live.INSTANCE);
	}

	public static final Transform<Iterable<? extends ChannelFilter>, ChannelFilter> filterReplay()
	{
		return FilterFactory.createFilter(ChannelFilter.Replay.INSTANCE);
	}

	public static final Transform<Iterable<? extends ChannelFilter>, ChannelFilter> filterArchive()
	{
		return FilterFactory.createFilter(ChannelFilter.Archive.INSTANCE);
	}

	public static final Transform<Iterable<? extends ChannelFilter>, ChannelFilter> filterClip()
	{
		return FilterFactory.createFilter(ChannelFilter.Clip.INSTANCE);
	}
}
