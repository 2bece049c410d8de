@file:JvmName("PlayModeMapper")

package unnamed

/**
 * The PlayMode stored under this key, or null when none is (a null key included).
 */
fun String?.toPlayMode(): PlayMode? = PlayMode.values().firstOrNull { it.storageKey == this }
