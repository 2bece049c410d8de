/*
 * Wraps the channel result so code answers a Dart call through reply, always as a success.
 */
package unnamed

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The answer to one Dart method call, kept with the call it answers.
 */
class ResultHandler(private val result: MethodChannel.Result, val call: MethodCall? = null) {

    fun reply(any: Any?) {
        result.success(any)
    }
}
