/*
 * Hosts the Flutter engine and routes launch and new intents that carry a URL to the live-room
 * opener. On creation it either relaunches itself once, when the launch clip data matches a portal
 * host, or shows a mask screen, asks for storage permissions and handles the launch intent after a
 * delay. Later intents arrive through onNewIntent and are handled as warm launches. Plugins are
 * registered on the engine before the native bridge attaches to it.
 */
package org.lorbelix;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;

import unnamed.ClientBridge;
import unnamed.GalleryPickRegistry;
import unnamed.LiveRoomApi;
import unnamed.ThreadUtil;

public class MainActivity extends FlutterFragmentActivity {

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flEngine) {
        super.configureFlutterEngine(flEngine);
        io.flutter.plugins.GeneratedPluginRegistrant.registerWith(flEngine);
        // 连接flutter和原生代码
        ClientBridge.attachEngine(flEngine);
    }

    public final boolean isRestartNeeded() {
        try {
            // True only when the clip data text contains the portal host and the restart extra is
            // absent or true; any exception, such as missing clip data, counts as no restart.
            return getIntent().getClipData().toString().contains("portal.example"
                   ) && getIntent().getBooleanExtra("should_restart", true);
        } catch (Exception e) {
            return false;
        }
    }

    public final void scheduleDelayedIntentHandling() {
        // The launch URL is opened after 1000 ms and flagged as a cold launch.
        ThreadUtil.postDelayed(() -> {
            handleIntent(getIntent(), true);
        }, 1000L);
    }

    public final void handleIntent(Intent intent, boolean isApplyColdLaunch) {
        // Intents without a data URI are ignored; only the URI string is forwarded.
        if (intent == null || intent.getData() == null) return;
        String url = (intent.getData().toString());
        if (!TextUtils.isEmpty(url)) {
            LiveRoomApi.openUrl(url, isApplyColdLaunch, null);
        }
    }

    public final void requestStoragePermissions() {
        new RxPermissions(this).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GalleryPickRegistry.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (isRestartNeeded()) {
            restartActivity();
        } else {
            startMaskActivity();
            requestStoragePermissions();
            scheduleDelayedIntentHandling();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        handleIntent(intent, false);
    }

    public final void restartActivity() {
        try {
            finish();
            Intent i = getIntent();
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Setting the extra to false makes isRestartNeeded() return false on the relaunch, so
            // the activity restarts at most once per intent.
            i.putExtra("should_restart", false);
            startActivity(i);
        } catch (Exception ignored) {
        }
    }


    public final void startMaskActivity() {
        startActivity(new Intent(this, MaskActivity.class));
        // Zero animation ids make the mask appear without a transition.
        overridePendingTransition(0, 0);
    }
}
