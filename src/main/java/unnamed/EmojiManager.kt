/*
 * Loads emoji data into observable LiveValue holders: an old-style group list bundled in assets,
 * and a versioned config that comes from the string stored by EmojiConfigManager, else from a
 * bundled asset, then from a remote update check. init runs both loads on an IO coroutine, the old
 * list first and then the config. Each update builds a new EmojiListPair from currentState and
 * replaces only its own half, so the half posted earlier survives, and stateData publishes the
 * result. A config read from assets or received remotely is written back as JSON, so later loads
 * take it from the stored string.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.lorbelix.GApplication

object EmojiManager {
    private val configData = LiveValue<EmojiConfig?>(null)
    val configLiveData: LiveValue<EmojiConfig?> = configData

    private val oldEmojiList = LiveValue<List<EmojiGroup>?>(null)

    private val stateData = LiveValue(EmojiListPair())
    val stateLiveData: LiveValue<EmojiListPair> = stateData

    /**
     * Latest merged pair, shared by both loads and the remote callback; null until the first
     * update, when an empty pair stands in.
     */
    private var currentState: EmojiListPair? = null

    fun init() {
        GlobalScope.launch(Dispatchers.IO) {
            loadOldEmoji()
            loadEmoji()
        }
    }

    fun loadEmoji() {
        var config: EmojiConfig? = EmojiConfig.parse(EmojiConfigManager.getInstance().liveEmojiConfig)
        Logger.debug("config from disk: %s", config?.let { GApplication.getGson().toJson(it) } ?: "null")
        // A null here means the stored string did not parse, so the bundled asset is tried.
        if (config == null) {
            try {
                GApplication.getInstance().assets.open("emoji_config.json").use {
                    val emojiConfig: EmojiConfig = GApplication.getGson().fromJson(
                        InputStreamReader(it),
                        object : TypeToken<EmojiConfig>() {}.type
                    )
                    // Stores the asset config so the next loadEmoji finds it in the stored string
                    // and skips the asset.
                    EmojiConfigManager.getInstance().liveEmojiConfig = GApplication.getGson().toJson(emojiConfig)
                    config = emojiConfig
                    Logger.debug("config from assets: %s", config?.let { c -> GApplication.getGson().toJson(c) } ?: "null")
                }
            } catch (e: Exception) {
                // On a missing or malformed asset, config stays null, nothing is posted, and the
                // remote check below still runs with version 0.
                Logger.error(e, "parse emoji json error")
            }
        }
        config?.let { newConfig ->
            configData.postValue(newConfig)
            val state = currentState ?: EmojiListPair()
            // Keeps the old half; a config whose emojis are null yields an empty new half.
            val newState = EmojiListPair(state.oldEmojis, newConfig.emojis ?: emptyList())
            currentState = newState
            stateData.postValue(newState)
        }
        // The remote check always starts, on the Main dispatcher, passing the local version, for
        // example 3 for a local config of version 3, or 0 when none loaded.
        GlobalScope.launch(Dispatchers.Main) {
            fetchRemoteConfig(config?.version ?: 0, config)
        }
    }

    fun loadOldEmoji() {
        val list: List<EmojiGroup> = try {
            GApplication.getInstance().assets.open("biaoqingbao/biaoqingbao.json").use {
                Gson().fromJson<List<EmojiGroup>>(
                    InputStreamReader(it),
                    object : TypeToken<List<EmojiGroup>>() {}.type
                )
            }
        } catch (e: Exception) {
            Logger.error(e, "parse old emoji json error")
            emptyList()
        }
        // On a parse failure the empty list is posted, so the old half of the pair becomes empty.
        oldEmojiList.postValue(list)
        val state = currentState ?: EmojiListPair()
        val newState = EmojiListPair(list, state.newEmojis)
        currentState = newState
        stateData.postValue(newState)
    }

    fun fetchRemoteConfig(version: Int, current: EmojiConfig?) {
        LiveRoomApi.checkEmojiUpdate(version, EmojiRemoteCallback(current))
    }

    /**
     * Receives whichever config ended up in effect: the remote one on success, otherwise the one
     * held by the callback.
     */
    private fun onConfigApplied(current: EmojiConfig?) {
    }

    /**
     * Holds the config current when the check began, passed on unchanged when the response is
     * empty, fails or does not parse.
     */
    private class EmojiRemoteCallback(val config: EmojiConfig?) : ApiCallback {
        override fun success(response: String?) {
            if (response.isNullOrEmpty()) {
                onConfigApplied(config)
                return
            }
            try {
                val remote: EmojiConfig = GApplication.getGson().fromJson(
                    response,
                    object : TypeToken<EmojiConfig>() {}.type
                )
                Logger.debug("config from remote: %s", GApplication.getGson().toJson(remote))
                // A parsed remote config replaces the stored string and the posted config, and
                // swaps the new half of the pair while keeping the old half.
                EmojiConfigManager.getInstance().liveEmojiConfig = GApplication.getGson().toJson(remote)
                configData.postValue(remote)
                val state = currentState ?: EmojiListPair()
                val newState = EmojiListPair(state.oldEmojis, remote.emojis ?: emptyList())
                currentState = newState
                stateData.postValue(newState)
                onConfigApplied(remote)
            } catch (e: Exception) {
                Logger.error(e, "parse remote emoji json error")
                onConfigApplied(config)
            }
        }

        override fun error(code: String?, message: String?, data: Any?) {
            onConfigApplied(config)
        }
    }
}
