/*
 * registerWith adds three FlutterPlugin wrappers to the engine's plug-in registry. Each add has
 * its own try, so a failing plug-in is logged and the others still register. On attach, the
 * wrappers connect unnamed plug-in code to the binding's application context, messenger, texture
 * registry and platform-view registry. Only the media wrapper also implements ActivityAware: it
 * hands the current activity to MediaDeletePlugin and routes activity results to it. Calls arrive
 * through onMethodCall and are answered later through ResultHandler.
 */
package io.flutter.plugins;

import android.content.ContentUris;
import android.content.IntentSender;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import unnamed.MediaDeletePlugin;
import unnamed.MediaStoreUtils;
import unnamed.ResultHandler;
import unnamed.TextEditPlatformViewFactory;
import unnamed.TextureImageViewPlugin;

/**
 * Registers the app's plug-ins on a FlutterEngine, as Flutter's generated registrant does: the image
 * textures (channel "org.lorbelix.image/texture_image_view"), the text editor platform view (view
 * type "gtexteditview") and the media deletion (channel "org.lorbelix.media/media_delete").
 */
public final class GeneratedPluginRegistrant {
  private static final String TAG = "GeneratedPluginRegistrant";

  public static void registerWith(FlutterEngine flutterEngine) {
    try {
      flutterEngine.getPlugins().add(new TextureImageViewFlutterPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin texture_image_view", e);
    }
    try {
      flutterEngine.getPlugins().add(new TextEditFlutterPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin gtextedit", e);
    }
    try {
      flutterEngine.getPlugins().add(new MediaDeleteFlutterPlugin());
    } catch (Exception e) {
      Log.e(TAG, "Error registering plugin media_delete", e);
    }
  }

  /** TextureImageViewPlugin on the engine's messenger and texture registry. */
  static final class TextureImageViewFlutterPlugin implements FlutterPlugin {
    /**
     * Holds the channel that TextureImageViewPlugin.register returns, so detach can clear its
     * handler.
     */
    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
      channel = TextureImageViewPlugin.register(binding.getApplicationContext(), binding.getBinaryMessenger(), binding.getTextureRegistry());
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
      // After this, calls from Dart on the channel no longer reach the plug-in.
      channel.setMethodCallHandler(null);
    }
  }

  /** The text editor platform view factory. */
  static final class TextEditFlutterPlugin implements FlutterPlugin {

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
      // The messenger goes to the factory, so every view it creates shares the engine's messenger.
      binding.getPlatformViewRegistry().registerViewFactory("gtexteditview", new TextEditPlatformViewFactory(binding.getBinaryMessenger()));
    }

    /**
     * Left empty: the view factory registration is not undone on detach.
     */
    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
    }
  }

  /**
   * MediaDeletePlugin: "deleteWithIds" {ids} deletes the MediaStore rows of those ids, asking the
   * user where the system wants it, and answers the ids deleted; "moveToTrash" {ids} asks the user
   * to move them to the trash and answers the ids, or none when refused.
   */
  static final class MediaDeleteFlutterPlugin implements FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {
    private MethodChannel channel;
    private MediaDeletePlugin deletePlugin;
    /**
     * Kept so onDetachedFromActivity removes the listener from the same binding it was added to.
     * The two activity callbacks must therefore come in attach-then-detach order.
     */
    private ActivityPluginBinding activityBinding;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
      // The second argument is null here; the activity arrives later through onAttachedToActivity.
      deletePlugin = new MediaDeletePlugin(binding.getApplicationContext(), null);
      channel = new MethodChannel(binding.getBinaryMessenger(), "org.lorbelix.media/media_delete");
      channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
      channel.setMethodCallHandler(null);
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
      activityBinding = binding;
      deletePlugin.setActivity(binding.getActivity());
      // deletePlugin receives this activity's results, which is how the answers to its user
      // prompts reach it.
      binding.addActivityResultListener(deletePlugin);
    }

    @Override
    public void onDetachedFromActivity() {
      activityBinding.removeActivityResultListener(deletePlugin);
      // Clearing the activity means no prompt is started on an activity that has gone.
      deletePlugin.setActivity(null);
      activityBinding = null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
      // Each id string is parsed as a long and appended to the base URI from getAllUri. For
      // example, "42" gives that URI with "/42" added. A non-numeric id throws
      // NumberFormatException before any method is dispatched. A missing "ids" gives an empty URI
      // list.
      List<String> ids = call.argument("ids");
      List<Uri> uris = new ArrayList<>();
      if (ids != null) {
        for (String id : ids) {
          uris.add(ContentUris.withAppendedId(MediaStoreUtils.INSTANCE.getAllUri(), Long.parseLong(id)));
        }
      }
      if (call.method.equals("deleteWithIds")) {
        // Both the raw ids and their URIs are passed; ResultHandler lets deletePlugin answer the
        // call after any prompt.
        deletePlugin.deleteMedia(ids, uris, new ResultHandler(result, call), false);
      } else if (call.method.equals("moveToTrash")) {
        try {
          // If starting the system's trash request fails, the call is answered with error code
          // "-1" and the exception's message.
          deletePlugin.trashUris(new ArrayList<Uri>(uris), new ResultHandler(result, call));
        } catch (IntentSender.SendIntentException e) {
          result.error("-1", e.getMessage(), null);
        }
      } else {
        // Any other method name is answered as not implemented.
        result.notImplemented();
      }
    }
  }
}
