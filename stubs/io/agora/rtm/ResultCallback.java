// Stand-in for io.agora.rtm.ResultCallback of the Agora RTM SDK (not served by any registry): the
// outcome of an RTM call, delivered on the main looper.
package io.agora.rtm;

public interface ResultCallback<T> {

    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
