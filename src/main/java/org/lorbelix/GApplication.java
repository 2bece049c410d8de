/*
 * Holds process-wide state for the Flutter app: the application instance, the MainActivity that is
 * currently alive, and one shared Gson. onCreate publishes the instance first, registers lifecycle
 * callbacks that keep currentActivity in step with MainActivity creation and destruction, then
 * initializes the app's managers in a fixed order. onTerminate releases the Agora manager.
 */
package org.lorbelix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;

import io.flutter.app.FlutterApplication;
import io.reactivex.plugins.RxJavaPlugins;

import unnamed.ActivityLifecycleAdapter;
import unnamed.AgoraManager;
import unnamed.AppInitializer;
import unnamed.EmojiManager;
import unnamed.Logger;
import unnamed.RtmClientManager;

public class GApplication extends FlutterApplication {

    @SuppressLint("StaticFieldLeak")
    public static GApplication instance;
    // 当前的Activity
    @SuppressLint("StaticFieldLeak")
    public static MainActivity currentActivity;

    public static final Gson gson = new Gson();

    public static MainActivity getCurrentActivity() {
        return currentActivity;
    }

    public static MainActivity setCurrentActivity(MainActivity currentActivity) {
        GApplication.currentActivity = currentActivity;
        return currentActivity;
    }


    public static Gson getGson() {
        return gson;
    }

    /**
     * 获取Application实例
     * @return GApplication 实例
     */
    public static GApplication getInstance() {
        return GApplication.instance;
    }

    /**
     * 获取当前的Activity实例
     * @return MainActivity 实例
     */
    public static MainActivity getActivity() { return GApplication.currentActivity; };

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public final void registerActivityCallbacks() {
        // 监听Activity生命周期，记录当前的Activity
        registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                super.onActivityCreated(activity, savedInstanceState);
                if (activity instanceof MainActivity) {
                    setCurrentActivity((MainActivity) activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                super.onActivityDestroyed(activity);
                if (getCurrentActivity() == activity) {
                    setCurrentActivity(null);
                }
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the managers initialize, so they can reach the application through
        // getInstance().
        GApplication.instance = this;
        registerActivityCallbacks();
        AppInitializer.instance.init(getApplicationContext());
        // RxJava errors that cannot be delivered to a subscriber are logged instead of going to
        // RxJava's default handler, which throws them.
        RxJavaPlugins.setErrorHandler(e -> Logger.d(e, "Unhandled rxjava error"));
        AgoraManager.instance.setContext(this);
        RtmClientManager.INSTANCE.init(this);
        EmojiManager.INSTANCE.init();
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        AgoraManager.instance.destroy();
    }
}
