/*
 * Deletes or trashes media store entries for a Flutter plugin and replies with the affected ids
 * through a ResultHandler. On legacy external storage it deletes by _id in one statement;
 * otherwise each URI is deleted alone, and a RecoverableSecurityException opens the system consent
 * prompt, with pendingUris mapping each prompt's request code to its URI. onActivityResult retries
 * a URI once after consent and replies with deletedIds when no prompt is left pending. Trashing
 * uses one fixed request code and replies with the ids from the handler's original call.
 */
package unnamed

import android.app.Activity
import android.app.RecoverableSecurityException
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import io.flutter.plugin.common.PluginRegistry

internal class MediaDeletePlugin(private val context: Context, var activity: Activity?) :
    PluginRegistry.ActivityResultListener {

    /**
     * Consent prompts get codes 3000, 3001 and so on, so each pending URI has its own key.
     */
    private var nextRequestCode = 3000

    /**
     * Fixed code that onActivityResult routes to handleTrashResult before any pendingUris lookup.
     */
    private val trashRequestCode = 40069

    private val resolver: ContentResolver
        get() = context.contentResolver

    // 使用 HashMap 跟踪多个待处理的删除操作
    private val pendingUris = HashMap<Int, Uri>()

    /**
     * Kept until the last pending prompt of the batch is answered, then replied to and cleared.
     */
    private var deleteResultHandler: ResultHandler? = null

    private var trashResultHandler: ResultHandler? = null

    // 存储删除成功的ID
    private val deletedIds = ArrayList<String>()

    // 注册新的请求并返回请求码
    private fun registerUri(uri: Uri): Int {
        val code = nextRequestCode++
        pendingUris[code] = uri
        return code
    }

    // 直接尝试删除，失败则请求权限
    private fun deleteUriOrRequest(uri: Uri, skipRequest: Boolean) {
        try {
            // Only a positive row count records an id, taken from the URI's last path segment.
            if (resolver.delete(uri, null, null) > 0) uri.lastPathSegment?.let { deletedIds.add(it) }
        } catch (e: Exception) {
            when (e) {
                is RecoverableSecurityException -> {
                    // Without an activity, or with skipRequest, the URI is left undeleted and no
                    // prompt opens; exceptions of other types are ignored.
                    if (activity == null || skipRequest) return
                    val requestCode = registerUri(uri)
                    activity?.startIntentSenderForResult(
                        e.userAction.actionIntent.intentSender,
                        requestCode,
                        null,
                        0,
                        0,
                        0,
                    )
                }
            }
        }
    }

    // 处理删除操作
    fun deleteMedia(
        ids: List<String>,
        uris: List<Uri>,
        resultHandler: ResultHandler,
        skipRequest: Boolean,
    ) {
        // The legacy path ignores uris and replies with the ids as given, whatever row count the
        // delete returns.
        if (Environment.isExternalStorageLegacy()) {
            deleteByIds(ids)
            resultHandler.reply(ids)
            return
        }
        deleteResultHandler = resultHandler
        deletedIds.clear()
        for (uri in uris) {
            deleteUriOrRequest(uri, skipRequest)
        }
        // With no prompt pending, the batch is answered at once.
        if (pendingUris.isEmpty()) {
            deleteResultHandler?.reply(deletedIds)
            deletedIds.clear()
            deleteResultHandler = null
        }
    }

    @Throws(IntentSender.SendIntentException::class)
    fun trashUris(uris: List<Uri?>, resultHandler: ResultHandler) {
        trashResultHandler = resultHandler
        val uriList = uris.filterNotNull()
        val pi = MediaStore.createTrashRequest(resolver, uriList, true)
        activity?.startIntentSenderForResult(
            pi.intentSender,
            trashRequestCode,
            null,
            0,
            0,
            0,
        )
    }

    fun handleTrashResult(resultCode: Int) {
        if (resultCode != Activity.RESULT_OK) {
            // A cancelled or refused trash prompt replies with an empty list.
            trashResultHandler?.reply(emptyList<String>())
        }else{
            trashResultHandler?.apply {
                // On success the ids come from the "ids" argument of the handler's call; if that
                // argument is absent, no reply is sent.
                val ids = call?.argument<List<String>>("ids") ?: return@apply
                trashResultHandler?.reply(ids)
            }
        }
    }

    fun deleteByIds(ids: List<String>) {
        // Three ids give "?,?,?", so the selection reads "_id in (?,?,?)" with the ids bound as
        // its arguments.
        val whereArgs = ids.joinToString(",") { "?" }
        resolver.delete(
            MediaStoreUtils.allUri,
            "_id in ($whereArgs)",
            ids.toTypedArray(),
        )
    }

    // 检查请求码是否属于待处理的删除请求
    private fun hasPendingUri(requestCode: Int): Boolean {
        return pendingUris.containsKey(requestCode)
    }

    // 处理活动结果
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == trashRequestCode) {
            handleTrashResult(resultCode)
            return true
        }

        // 检查是否属于本插件的请求
        if (!hasPendingUri(requestCode)) return false

        // 获取并清除对应的 URI
        val uri = pendingUris.remove(requestCode) ?: return true

        // The retry passes skipRequest so it cannot prompt again. When it deletes the row, it
        // records the id, the URI's last segment, e.g. ".../media/42" gives "42".
        if (resultCode == Activity.RESULT_OK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 权限已授予，再次尝试删除
            deleteUriOrRequest(uri, true)
        }

        // 如果所有操作都完成，返回结果
        if (pendingUris.isEmpty()) {
            deleteResultHandler?.reply(deletedIds)
            deletedIds.clear()
            deleteResultHandler = null
        }

        return true
    }
}
