/*
 * Wraps named operations of a live-room client bridge. Each static method packs its arguments into
 * a JSONObject, serializes it to a string and passes it to ClientBridge.invokeExportMethod
 * together with an export method name and the caller's callback. Results reach the caller only
 * through that callback. Any exception thrown while building or dispatching the request is caught
 * and reported as callback.error with code "-1" and the exception message, including a
 * NullPointerException from a null array or Uri argument. When the callback is null, the failure
 * is dropped without notice. The class holds no fields, so no state carries over between calls.
 */
package unnamed;

import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveRoomApi {

    /**
     * Holds the JSON key names sent across the bridge; some requests write their keys inline
     * instead, such as "uid", "page", "streamUrl", "currentVersion" and "screenshots".
     */
    private static class ApiConstants {
        static final String PARAMS_ROOMID = "roomId";
        static final String PARAMS_SESSIONID = "sessionId";
        static final String PARAMS_ROOMCONFIGS = "configs";
        static final String PARAMS_TITLE = "title";
        static final String PARAMS_RELATIVECOVER = "relativeCoverPicUrl";
        static final String PARAMS_COVER = "cover";
        static final String PARAMS_ISPRIVATE = "private";
        static final String PARAMS_SCREEN = "screen";
        static final String PARAMS_ROLE = "role";
        static final String PARAMS_ROOMCONTROLTYPE = "roomControlType";
        static final String PARAMS_USECONTROL = "useControl";
        static final String PARAMS_UIDS = "uids";
        static final String PARAMS_OVERRIDE = "override";
        static final String PARAMS_OWNEREXIT = "ownerExit";
        static final String PARAMS_JOINIDS = "joinIds";
        static final String PARAMS_VIEWERSIZE = "viewerSize";
        static final String PARAMS_VIEWERSUMSIZE = "viewerSumSize";
        static final String PARAMS_INVITEIDS = "inviteIds";
        static final String PARAMS_URL = "url";
        static final String PARAMS_KEYWORD = "keyword";
        static final String PARAMS_CONTENT = "content";
        static final String PARAMS_SCREENSHOT = "screenshot";
        static final String PARAMS_USERID = "userId";
        /**
         * The key sent is exactly "proxeduid"; only blockUser uses it, for its proxiedUid
         * argument.
         */
        static final String PARAMS_PROXIEDUID = "proxeduid";
        static final String PARAMS_LASTVIDEOID = "lastVideoId";
        static final String PARAMS_NUM = "num";
        static final String PARAMS_COLDLAUNCHER = "coldLauncher";
        static final String PARAMS_IMAGEURL = "imageUrl";
    }

    // 增加人气
    public static void addViewNum(String sessionId, ApiCallback callback) {
        // The session id is the only field; org.json removes a key whose value is null, so a null
        // sessionId sends "{}".
        try {
            JSONObject params = new JSONObject();
            params.put(ApiConstants.PARAMS_SESSIONID, sessionId);

            ClientBridge.invokeExportMethod("addViewNum", params.toString(), callback);
        } catch (Exception e) {
            // With no callback the exception is discarded, and the caller gets neither a result
            // nor an error.
            if (null == callback) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }

    // 保存直播草稿
    public static void saveDraft(String sessionId, String title, String relativeCover, ApiCallback callback) {
        // Title and relative cover path go under "title" and "relativeCoverPicUrl"; a null for
        // either leaves that key out rather than sending JSON null.
        try {
            JSONObject params = new JSONObject();
            params.put(ApiConstants.PARAMS_SESSIONID, sessionId);
            params.put(ApiConstants.PARAMS_TITLE, title);
            params.put(ApiConstants.PARAMS_RELATIVECOVER, relativeCover);

            ClientBridge.invokeExportMethod("saveDraft", params.toString(), callback);
        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }

    // 创建直播间的通道信息，sessionId 为空
    public static void createLiveRoomChannel(String title, Uri coverUrl, boolean isPrivate, int screen, ApiCallback callback) {
        // Creating a channel uses the same "getLiveRoomChannelInfo" export as entering a room.
        // Here it sends an empty session id and role 1 together with the title, cover, privacy
        // flag and screen value.
        try {
            JSONObject params = new JSONObject();
            params.put(ApiConstants.PARAMS_SESSIONID, "");
            params.put(ApiConstants.PARAMS_ROLE, 1);
            params.put(ApiConstants.PARAMS_TITLE, title);
            // Calling toString on a null coverUrl throws NullPointerException, and the catch below
            // turns it into an error callback with code "-1".
            params.put(ApiConstants.PARAMS_COVER, coverUrl.toString());
            params.put(ApiConstants.PARAMS_ISPRIVATE, isPrivate);
            params.put(ApiConstants.PARAMS_SCREEN, screen);

            ClientBridge.invokeExportMethod("getLiveRoomChannelInfo", params.toString(), callback);
        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }

    // 进房
    public static void getLiveRoomChannelInfo(int role, String sessionId, ApiCallback callback) {
        // Entering a room sends only the caller's role and session id. It uses the same export
        // that createLiveRoomChannel calls, so on this side these two fields are what set the two
        // calls apart.
        try {
            JSONObject params = new JSONObject();
            params.put(ApiConstants.PARAMS_SESSIONID, sessionId);
            params.put(ApiConstants.PARAMS_ROLE, role);

            ClientBridge.invokeExportMethod("getLiveRoomChannelInfo", params.toString(), callback);
        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }

    /**
     * Both keys here are written inline rather than taken from ApiConstants; playTs is sent as a
     * JSON number from a long.
     */
    public static void createCloudPlayer(String streamUrl, long playTs, ApiCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("streamUrl", streamUrl);
            params.put("playTs", playTs);
            ClientBridge.invokeExportMethod("createCloudPlayer", params.toString(), callback);
        } catch (Exception e) {
            if (callback == null) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }

    /**
     * Uses the literal "sessionId", which is the same text as ApiConstants.PARAMS_SESSIONID.
     */
    public static void deleteCloudPlayer(String sessionId, ApiCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("sessionId", sessionId);
            ClientBridge.invokeExportMethod("deleteCloudPlayer", params.toString(), callback);
        } catch (Exception e) {
            if (callback == null) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }

    public static void roomControlList(String sessionId, ApiCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put(ApiConstants.PARAMS_SESSIONID, sessionId);

            ClientBridge.invokeExportMethod("roomControlList", params.toString(), callback);
        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }

    /**
     * Unlike broadcastInfo, this method does not default a null uids array: uids.length throws,
     * and the call ends in callback.error without reaching the bridge.
     */
    public static void userControl(String sessionId, int roomControlType, Boolean useControl, String[] uids, Boolean override, ApiCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put(ApiConstants.PARAMS_SESSIONID, sessionId);
            params.put(ApiConstants.PARAMS_ROOMCONTROLTYPE, roomControlType);
            // useControl and override are boxed Booleans, so passing null leaves that key out of
            // the JSON.
            params.put(ApiConstants.PARAMS_USECONTROL, useControl);

            JSONArray uidsParams = new JSONArray();
            // Ids keep their given order, and duplicates are sent as they are.
            for (int i = 0; i < uids.length; i++) {
                uidsParams.put(uids[i]);
            }

            params.put(ApiConstants.PARAMS_UIDS, uidsParams);
            params.put(ApiConstants.PARAMS_OVERRIDE, override);

            ClientBridge.invokeExportMethod("userControl", params.toString(), callback);
        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }

    public static void broadcastInfo(String sessionId, boolean ownerExit, String[] joinIds, int viewSize, int viewSumSize, ApiCallback callback) {
        try {
            // A null joinIds becomes an empty array, so the request still carries an empty
            // "joinIds" list instead of failing.
            if (joinIds == null) {
                joinIds = new String[0];
            }

            JSONObject params = new JSONObject();
            params.put(ApiConstants.PARAMS_SESSIONID, sessionId);
            params.put(ApiConstants.PARAMS_OWNEREXIT, ownerExit);
            JSONArray joinIdsParams = new JSONArray();
            for (String joinId : joinIds) {
                joinIdsParams.put(joinId);
            }
            params.put(ApiConstants.PARAMS_JOINIDS, joinIdsParams);
            // viewSize goes under "viewerSize" and viewSumSize under "viewerSumSize"; neither is
            // checked, so zero or negative counts pass through unchanged.
            params.put(ApiConstants.PARAMS_VIEWERSIZE, viewSize);
            params.put(ApiConstants.PARAMS_VIEWERSUMSIZE, viewSumSize);

            ClientBridge.invokeExportMethod("broadcastInfo", params.toString(), callback);
        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }

    /**
     * Start and stop send the same two fields and differ only in the export name.
     */
    public static void startImageStream(String sessionId, String imageUrl, ApiCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put(ApiConstants.PARAMS_SESSIONID, sessionId);
            params.put(ApiConstants.PARAMS_IMAGEURL, imageUrl);

            ClientBridge.invokeExportMethod("startImageStream", params.toString(), callback);
        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }

    public static void stopImageStream(String sessionId, String imageUrl, ApiCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put(ApiConstants.PARAMS_SESSIONID, sessionId);
            params.put(ApiConstants.PARAMS_IMAGEURL, imageUrl);

            ClientBridge.invokeExportMethod("stopImageStream", params.toString(), callback);
        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }

    /**
     * roomConfig is put as a plain string under "configs", so any JSON text it holds arrives
     * escaped inside a string and not as a nested object.
     */
    public static void notifyUI(String roomId, String sessionId, String roomConfig, ApiCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put(ApiConstants.PARAMS_ROOMID, roomId);
            params.put(ApiConstants.PARAMS_SESSIONID, sessionId);
            params.put(ApiConstants.PARAMS_ROOMCONFIGS, roomConfig);

            ClientBridge.invokeExportMethod("notifyUI", params.toString(), callback);
        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }

    // 廣播狀態
    public static void broadcastStatus(String sessionId, ApiCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put(ApiConstants.PARAMS_SESSIONID, sessionId);

            ClientBridge.invokeExportMethod("broadcastStatus", params.toString(), callback);
        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }

    /**
     * Carries only the session id, in the same way as addViewNum and broadcastStatus.
     */
    public static void likeRoom(String sessionId, ApiCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put(ApiConstants.PARAMS_SESSIONID, sessionId);

            ClientBridge.invokeExportMethod("likeRoom", params.toString(), callback);
        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }

    /**
     * The object has no fields, so the serialized payload is always "{}" and only the export name
     * identifies the request.
     */
    public static void myResource(ApiCallback callback) {
        try {
            JSONObject params = new JSONObject();

            ClientBridge.invokeExportMethod("myResource", params.toString(), callback);
        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }

    /**
     * lastVideoId and num are sent as given; a null lastVideoId leaves its key out, and num is not
     * range-checked.
     */
    public static void myBookmarks(String lastVideoId, int num, ApiCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put(ApiConstants.PARAMS_LASTVIDEOID, lastVideoId);
            params.put(ApiConstants.PARAMS_NUM, num);

            ClientBridge.invokeExportMethod("myBookmarks", params.toString(), callback);
        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }

    /**
     * The argument named propertySelector is sent under the "userId" key.
     */
    public static void userInfo(String propertySelector, ApiCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put(ApiConstants.PARAMS_USERID, propertySelector);

            ClientBridge.invokeExportMethod("userInfo", params.toString(), callback);
        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }

    /**
     * A null uids array throws at uids.length and is reported through callback.error; an empty
     * array sends an empty "uids" list.
     */
    public static void userInfoSimple(String[] uids, ApiCallback callback) {
        try {
            JSONObject params = new JSONObject();
            JSONArray uidsParam = new JSONArray();
            for (int i = 0; i < uids.length; i++) {
                uidsParam.put(uids[i]);
            }
            params.put(ApiConstants.PARAMS_UIDS, uidsParam);

            ClientBridge.invokeExportMethod("userInfoSimple", params.toString(), callback);
        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }

    //关注相关-----------start
    public static void follow(String userId, ApiCallback callback) {
        // follow and unfollow build the same payload and differ only in the export name.
        try {
            JSONObject params = new JSONObject();
            params.put(ApiConstants.PARAMS_USERID, userId);

            ClientBridge.invokeExportMethod("follow", params.toString(), callback);
        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }

    public static void unfollow(String userId, ApiCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put(ApiConstants.PARAMS_USERID, userId);

            ClientBridge.invokeExportMethod("unfollow", params.toString(), callback);
        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }

    //关注相关-----------end

    //阻止用户---------start
    public static void blockUser(String userId, String proxiedUid, ApiCallback callback) {
        // The user id goes under the inline key "uid", not under ApiConstants.PARAMS_USERID as in
        // follow, while proxiedUid uses the "proxeduid" constant.
        try {
            JSONObject params = new JSONObject();
            params.put("uid", userId);
            params.put(ApiConstants.PARAMS_PROXIEDUID, proxiedUid);

            ClientBridge.invokeExportMethod("blockUser", params.toString(), callback);
        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }

    // 阻止用户------------end

    /**
     * 获取互关好友列表
     */
    public static void getMutualAttention(int start, ApiCallback callback) {
        // The start argument is sent under "page", and the export name is "mutualAttention",
        // without the "get" prefix of the method name.
        try {
            JSONObject params = new JSONObject();
            params.put("page", start);

            ClientBridge.invokeExportMethod("mutualAttention", params.toString(), callback);
        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }


    /**
     * 获取好友列表
     */
    public static void getLocalFriendList(ApiCallback callback) {
        // Like myResource, this sends an empty object.
        try {
            JSONObject params = new JSONObject();

            ClientBridge.invokeExportMethod("getLocalFriendList", params.toString(), callback);
        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }

    /**
     * 获取关注者列表
     */
    public static void getLocalFollowedList(ApiCallback callback) {
        try {
            JSONObject params = new JSONObject();

            ClientBridge.invokeExportMethod("getLocalFollowedList", params.toString(), callback);
        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }

    /**
     * 搜索互关好友
     */
    public static void searchMutualAttention(String keyword, ApiCallback callback) {
        // A null keyword leaves the "keyword" key out of the payload.
        try {
            JSONObject params = new JSONObject();
            params.put(ApiConstants.PARAMS_KEYWORD, keyword);

            ClientBridge.invokeExportMethod("searchMutualAttention", params.toString(), callback);
        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }

    /**
     * 邀请主播
     */
    public static void inviteBroadcast(String roomId, String sessionId, String[] inviteIds, ApiCallback callback) {
        // A null inviteIds throws at inviteIds.length and ends in callback.error; when it is not
        // null, both roomId and sessionId are sent with the array.
        try {
            JSONObject params = new JSONObject();
            params.put(ApiConstants.PARAMS_ROOMID, roomId);
            params.put(ApiConstants.PARAMS_SESSIONID, sessionId);
            JSONArray inviteIdsArray = new JSONArray();
            for (int i = 0; i < inviteIds.length; i++) {
                inviteIdsArray.put(inviteIds[i]);
            }
            params.put(ApiConstants.PARAMS_INVITEIDS, inviteIdsArray);

            ClientBridge.invokeExportMethod("inviteBroadcast", params.toString(), callback);
        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }

    /**
     * 添加好友
     */
    public static void addFriend(String uid, ApiCallback callback) {
        try {
            JSONObject params = new JSONObject();
            // Uses the inline "uid" key, the same as blockUser.
            params.put("uid", uid);

            ClientBridge.invokeExportMethod("addFriend", params.toString(), callback);
        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }

    /**
     * 打开链接
     */
    public static void openUrl(String url, boolean coldLauncher, ApiCallback callback) {
        // coldLauncher is sent as a JSON boolean next to the url.
        try {
            JSONObject params = new JSONObject();
            params.put(ApiConstants.PARAMS_URL, url);
            params.put(ApiConstants.PARAMS_COLDLAUNCHER, coldLauncher);

            ClientBridge.invokeExportMethod("openUrl", params.toString(), callback);
        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }

    /**
     * 检查表情更新
     */
    public static void checkEmojiUpdate(int currentVersion, ApiCallback callback) {
        try {
            JSONObject params = new JSONObject();
            // currentVersion is sent under an inline key with the same name.
            params.put("currentVersion", currentVersion);

            ClientBridge.invokeExportMethod("checkEmojiUpdate", params.toString(), callback);
        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }

    /**
     * 发布视频
     */
    public static void invokePageVideoPub(String sessionId, String content, String screenshot, String[] screenshots, ApiCallback callback) {
        // screenshot is sent as a single string and screenshots as an array; a null screenshots
        // array gives an empty list rather than an error.
        try {
            JSONObject params = new JSONObject();
            params.put(ApiConstants.PARAMS_SESSIONID, sessionId);
            params.put(ApiConstants.PARAMS_CONTENT, content);
            params.put(ApiConstants.PARAMS_SCREENSHOT, screenshot);
            JSONArray shotsparams = new JSONArray();
            if (screenshots != null) {
                for (String shot : screenshots) {
                    shotsparams.put(shot);
                }
            }
            params.put("screenshots", shotsparams);

            // This export name starts with a capital letter, unlike the other calls here.
            ClientBridge.invokeExportMethod("InvokePageVideoPub", params.toString(), callback);
        } catch (Exception e) {
            if (null == callback) {
                return;
            }
            callback.error("-1", e.getMessage(), e);
        }
    }

}
