/*
 * Shares a live room as plain text through Android's chooser while leaving the app's own share
 * targets out. shareRoom joins the title from a string resource and the watch URL with a newline
 * and passes them to shareText. shareText lists every ACTION_SEND text/plain handler and sorts
 * them into other packages and those matching the app's package name. From API 24 the chooser uses
 * the plain intent with the app's components excluded; on older versions the other packages'
 * labeled intents are offered instead.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.pm.LabeledIntent
import android.os.Build
import android.os.Parcelable
import org.galrino.gtvapp.R
import org.lorbelix.GApplication

object ShareHelper {
    fun buildShareTitle(room: LiveChannelInfo): String {
        return GApplication.instance.getString(R.string.format_share_room_title, room.currentUser.nickname)
    }

    fun buildShareUrl(room: LiveChannelInfo): String {
        return "https://video.example/broadcast/watch/" + room.sessionId
    }

    fun shareText(text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        val application = GApplication.instance
        val pm = application.packageManager
        val othersTargetedIntents = pm.queryIntentActivities(intent, 0)
        val size = othersTargetedIntents.size
        // No handler at all means there is nothing to share to, so no chooser is shown.
        if (size == 0) return
        val targetedIntents = ArrayList<Intent>(size)
        val exceptComponentList = ArrayList<ComponentName>()
        for (i in 0 until size) {
            val ri = othersTargetedIntents[i]
            val packageName = ri.activityInfo.packageName
            if ("org.galrino.gtv" != packageName) {
                val labeledIntent = LabeledIntent(
                    packageName, ri.loadLabel(pm), ri.iconResource
                )
                labeledIntent.setAction(Intent.ACTION_SEND).setPackage(packageName).setComponent(
                    ComponentName(
                        packageName,
                        ri.activityInfo.name
                    )
                ).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                targetedIntents.add(labeledIntent)
            } else {
                val componentName = ComponentName(packageName, ri.activityInfo.name)
                exceptComponentList.add(componentName)
            }
        }
        val selectIntent: Intent
        if (Build.VERSION.SDK_INT >= 24) {
            // EXTRA_EXCLUDE_COMPONENTS is honored from API 24, so the plain intent can be used and
            // the app's own entries are hidden.
            selectIntent = Intent.createChooser(intent, "Share To")
            val exceptComponentArray =
                exceptComponentList.toTypedArray()
            selectIntent.putExtra(
                Intent.EXTRA_EXCLUDE_COMPONENTS,
                exceptComponentArray as Array<Parcelable>
            )
        } else {
            // Before API 24 the first other target becomes the chooser's base intent and is
            // removed from the list so it is not offered twice; the rest go in as initial intents.
            if (targetedIntents.isEmpty()) return
            selectIntent =
                Intent.createChooser(targetedIntents.removeAt(0), "Share To")
            val labeledIntents = targetedIntents.toTypedArray()
            selectIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                labeledIntents as Array<Parcelable>
            )
        }
        try {
            // With no current activity nothing starts, and an ActivityNotFoundException from the
            // chooser is ignored.
            GApplication.getActivity()?.startActivity(selectIntent)
        } catch (e: ActivityNotFoundException) {

        }
    }

    fun shareRoom(room: LiveChannelInfo) {
        shareText(buildShareTitle(room) + "\n" + buildShareUrl(room))
    }
}
