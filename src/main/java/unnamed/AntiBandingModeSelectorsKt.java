package unnamed;

import io.fotoapparat.parameter.AntiBandingMode;
import io.fotoapparat.selector.SelectorsKt;

import kotlin.jvm.functions.Function1;

/**
 * Provides functions that map an [Iterable] of [AntiBandingMode]s to a single
 * [AntiBandingMode], one function per mode.
 */
public final class AntiBandingModeSelectorsKt
{
	/**
	 * The four methods differ only in the AntiBandingMode singleton handed to
	 * SelectorsKt.single.
	 */
	public static final Function1<Iterable<? extends AntiBandingMode>, AntiBandingMode> auto()
	{
		return SelectorsKt.single(AntiBandingMode.Auto.INSTANCE);
	}

	public static final Function1<Iterable<? extends AntiBandingMode>, AntiBandingMode> hz50()
	{
		return SelectorsKt.single(AntiBandingMode.HZ50.INSTANCE);
	}

	public static final Function1<Iterable<? extends AntiBandingMode>, AntiBandingMode> hz60()
	{
		return SelectorsKt.single(AntiBandingMode.HZ60.INSTANCE);
	}

	public static final Function1<Iterable<? extends AntiBandingMode>, AntiBandingMode> none()
	{
		return SelectorsKt.single(AntiBandingMode.None.INSTANCE);
	}
}
