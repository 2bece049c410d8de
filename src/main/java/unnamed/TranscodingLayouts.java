/*
 * Turns broadcaster uids into Agora live-transcoding settings. layoutFor picks one of four layouts
 * from the interacting and portrait flags; each layout describes regions as fractions of the
 * canvas. buildTranscodingUsers scales those fractions to a 720x1280 or 1280x720 canvas, matching
 * the output size that createTranscoding sets. Excluded uids, and every real uid while
 * interacting, get zero-size regions that end up as hidden 1x1 pixel users. The class also holds
 * unrelated helpers for mute checks, recency, join-error messages and converting a room response.
 */
package unnamed;

import android.util.Size;

import io.agora.rtc.live.LiveTranscoding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.galrino.gtvapp.R;
import org.lorbelix.persistence.BroadcastUI;

/**
 * 转码布局工具类：负责把计算出的 [BroadcastUI] 列表转换为声网转码所需的用户区域。
 */
public final class TranscodingLayouts {
    /**
     * The class has no fields, so one shared instance serves every caller.
     */
    public final static TranscodingLayouts INSTANCE = new TranscodingLayouts();

    /**
     * Interacting takes precedence over orientation. Both interacting layouts hide all real uids
     * behind the full-canvas uid 666 region.
     */
    public List<BroadcastUI> layoutFor(List<Integer> uids, List<Integer> excludeUids, boolean isInteracting,
                                       boolean portrait) {
        if (isInteracting && portrait) {
            return layoutWithScreenOverlay(uids, excludeUids);
        } else if (isInteracting) {
            return layoutWithOverlay(uids, excludeUids);
        } else if (portrait) {
            return verticalLayout(uids, excludeUids);
        } else {
            return horizontalLayout(uids, excludeUids);
        }
    }

    // 横向排列
    public List<BroadcastUI> horizontalLayout(List<Integer> uids, List<Integer> excludeUids) {
        // Excluded uids go first with zero-size regions, so they stay in the result but are not
        // visible; the capacity covers both lists.
        ArrayList<BroadcastUI> users = new ArrayList<>(uids.size() + excludeUids.size());
        excludeUids.forEach(uid -> users.add(new BroadcastUI(uid, 0.0, 0.0, 0.0, 0.0)));
        // The uid count selects a fixed grid. An empty uids list falls to default, where get(0)
        // throws IndexOutOfBoundsException. With more than six uids, only the first six get
        // regions and the rest are left out of the result.
        switch (uids.size()) {
            case 1:
                users.add(new BroadcastUI(uids.get(0), 0.0, 0.0, 1.0, 1.0));
                break;
            case 2:
                users.add(new BroadcastUI(uids.get(0), 0.0, 0.0, 1 / 2.0, 1.0));
                users.add(new BroadcastUI(uids.get(1), 1 / 2.0, 0.0, 1 / 2.0, 1.0));
                break;
            case 3:
                // Three uids: the first fills the left half, and the other two stack in the right
                // half.
                users.add(new BroadcastUI(uids.get(0), 0.0, 0.0, 1 / 2.0, 1.0));
                users.add(new BroadcastUI(uids.get(1), 1 / 2.0, 0.0, 1 / 2.0, 1 / 2.0));
                users.add(new BroadcastUI(uids.get(2), 1 / 2.0, 1 / 2.0, 1 / 2.0, 1 / 2.0));
                break;
            case 4:
                users.add(new BroadcastUI(uids.get(0), 0.0, 0.0, 1 / 2.0, 1 / 2.0));
                users.add(new BroadcastUI(uids.get(1), 1 / 2.0, 0.0, 1 / 2.0, 1 / 2.0));
                users.add(new BroadcastUI(uids.get(2), 0.0, 1 / 2.0, 1 / 2.0, 1 / 2.0));
                users.add(new BroadcastUI(uids.get(3), 1 / 2.0, 1 / 2.0, 1 / 2.0, 1 / 2.0));
                break;
            case 5:
                users.add(new BroadcastUI(uids.get(0), 0.0, 0.0, 1 / 2.0, 1 / 2.0));
                users.add(new BroadcastUI(uids.get(1), 1 / 2.0, 0.0, 1 / 2.0, 1 / 2.0));
                // Five uids: two halves on top, then a bottom row of thirds. On a 1280-wide
                // canvas, 0.333 gives 426 pixels and x = 0.666 gives 852, so the row ends at 1278.
                users.add(new BroadcastUI(uids.get(2), 0.0, 1 / 2.0, 0.333, 1 / 2.0));
                users.add(new BroadcastUI(uids.get(3), 0.333, 1 / 2.0, 0.333, 1 / 2.0));
                users.add(new BroadcastUI(uids.get(4), 0.666, 1 / 2.0, 0.333, 1 / 2.0));
                break;
            default:
                // Six uids: a 3x2 grid of thirds by halves.
                users.add(new BroadcastUI(uids.get(0), 0.0, 0.0, 0.333, 1 / 2.0));
                users.add(new BroadcastUI(uids.get(1), 0.333, 0.0, 0.333, 1 / 2.0));
                users.add(new BroadcastUI(uids.get(2), 0.666, 0.0, 0.333, 1 / 2.0));
                users.add(new BroadcastUI(uids.get(3), 0.0, 1 / 2.0, 0.333, 1 / 2.0));
                users.add(new BroadcastUI(uids.get(4), 0.333, 1 / 2.0, 0.333, 1 / 2.0));
                users.add(new BroadcastUI(uids.get(5), 0.666, 1 / 2.0, 0.333, 1 / 2.0));
                break;
        }
        return users;
    }

    // 竖向排列
    public List<BroadcastUI> verticalLayout(List<Integer> uids, List<Integer> excludeUids) {
        ArrayList<BroadcastUI> users = new ArrayList<>(uids.size() + excludeUids.size());
        excludeUids.forEach(uid -> users.add(new BroadcastUI(uid, 0.0, 0.0, 0.0, 0.0)));
        switch (uids.size()) {
            case 1:
                users.add(new BroadcastUI(uids.get(0), 0.0, 0.0, 1.0, 1.0));
                break;
            case 2:
                users.add(new BroadcastUI(uids.get(0), 0.0, 0.0, 1.0, 1 / 2.0));
                users.add(new BroadcastUI(uids.get(1), 0.0, 1 / 2.0, 1.0, 1 / 2.0));
                break;
            case 3:
                // Three uids, portrait: the first spans the full width of the top half, and the
                // other two split the bottom half.
                users.add(new BroadcastUI(uids.get(0), 0.0, 0.0, 1.0, 1 / 2.0));
                users.add(new BroadcastUI(uids.get(1), 0.0, 1 / 2.0, 1 / 2.0, 1 / 2.0));
                users.add(new BroadcastUI(uids.get(2), 1 / 2.0, 1 / 2.0, 1 / 2.0, 1 / 2.0));
                break;
            case 4:
                users.add(new BroadcastUI(uids.get(0), 0.0, 0.0, 1 / 2.0, 1 / 2.0));
                users.add(new BroadcastUI(uids.get(1), 1 / 2.0, 0.0, 1 / 2.0, 1 / 2.0));
                users.add(new BroadcastUI(uids.get(2), 0.0, 1 / 2.0, 1 / 2.0, 1 / 2.0));
                users.add(new BroadcastUI(uids.get(3), 1 / 2.0, 1 / 2.0, 1 / 2.0, 1 / 2.0));
                break;
            case 5:
                // Five uids, portrait: a full-width top third, then a 2x2 grid in the remaining
                // two thirds.
                users.add(new BroadcastUI(uids.get(0), 0.0, 0.0, 1.0, 0.333));
                users.add(new BroadcastUI(uids.get(1), 0.0, 0.333, 1 / 2.0, 0.333));
                users.add(new BroadcastUI(uids.get(2), 1 / 2.0, 0.333, 1 / 2.0, 0.333));
                users.add(new BroadcastUI(uids.get(3), 0.0, 0.666, 1 / 2.0, 0.333));
                users.add(new BroadcastUI(uids.get(4), 1 / 2.0, 0.666, 1 / 2.0, 0.333));
                break;
            default:
                // Six uids, portrait: two columns by three rows.
                users.add(new BroadcastUI(uids.get(0), 0.0, 0.0, 1 / 2.0, 0.333));
                users.add(new BroadcastUI(uids.get(1), 1 / 2.0, 0.0, 1 / 2.0, 0.333));
                users.add(new BroadcastUI(uids.get(2), 0.0, 0.333, 1 / 2.0, 0.333));
                users.add(new BroadcastUI(uids.get(3), 1 / 2.0, 0.333, 1 / 2.0, 0.333));
                users.add(new BroadcastUI(uids.get(4), 0.0, 0.666, 1 / 2.0, 0.333));
                users.add(new BroadcastUI(uids.get(5), 1 / 2.0, 0.666, 1 / 2.0, 0.333));
                break;
        }
        return users;
    }

    // 互动中的横向布局，包含 screen‑overlay 画面
    public List<BroadcastUI> layoutWithOverlay(List<Integer> uids, List<Integer> excludeUids) {
        // The extra slot is for the overlay entry.
        ArrayList<BroadcastUI> users = new ArrayList<>(uids.size() + excludeUids.size() + 1);
        // With no uids the result is empty, and excluded uids and the overlay are dropped as well.
        if (!uids.isEmpty()) {
            uids.forEach(uid -> users.add(new BroadcastUI(uid, 0.0, 0.0, 0.0, 0.0)));
            excludeUids.forEach(uid -> users.add(new BroadcastUI(uid, 0.0, 0.0, 0.0, 0.0)));
            // 全屏叠加的 screen‑overlay：uid = 666
            users.add(new BroadcastUI(666, 0.0, 0.0, 1.0, 1.0, 1));
        }
        return users;
    }

    // 互动中的竖向布局，包含 screen‑overlay 画面
    public List<BroadcastUI> layoutWithScreenOverlay(List<Integer> uids, List<Integer> excludeUids) {
        // Produces the same list as layoutWithOverlay; orientation only affects how
        // buildTranscodingUsers fits uid 666.
        ArrayList<BroadcastUI> users = new ArrayList<>(uids.size() + excludeUids.size() + 1);
        if (!uids.isEmpty()) {
            uids.forEach(uid -> users.add(new BroadcastUI(uid, 0.0, 0.0, 0.0, 0.0)));
            excludeUids.forEach(uid -> users.add(new BroadcastUI(uid, 0.0, 0.0, 0.0, 0.0)));
            // 全屏叠加的 screen‑overlay：uid = 666
            users.add(new BroadcastUI(666, 0.0, 0.0, 1.0, 1.0, 1));
        }
        return users;
    }

    /**
     * The output size must equal the canvas constants in buildTranscodingUsers, or the regions
     * will not line up.
     */
    public LiveTranscoding createTranscoding(boolean portrait) {
        LiveTranscoding transcoding = new LiveTranscoding();
        // 输出分辨率
        transcoding.width = portrait ? 720 : 1280;
        transcoding.height = portrait ? 1280 : 720;
        transcoding.videoBitrate = 1500;
        transcoding.videoFramerate = VideoConfig.INSTANCE.getFrameRate();
        // The GOP spans two seconds of frames, for example 60 at 30 fps.
        transcoding.videoGop = transcoding.videoFramerate * 2;
        return transcoding;
    }

    public List<LiveTranscoding.TranscodingUser> buildTranscodingUsers(List<Integer> uids,
                                                                       List<Integer> excludeUids,
                                                                       boolean isInteracting,
                                                                       boolean portrait,
                                                                       Size overlaySize) {
        // Must match the width and height set in createTranscoding.
        int canvas_width = portrait ? 720 : 1280;
        int canvas_height = portrait ? 1280 : 720;
        List<BroadcastUI> users = layoutFor(uids, excludeUids, isInteracting, portrait);
        return users.stream().map(user -> {
            LiveTranscoding.TranscodingUser transcodingUser = new LiveTranscoding.TranscodingUser();
            transcodingUser.uid = (int) user.getUid();
            // The cast truncates, for example 0.333 * 1280 = 426.24 becomes 426.
            int width = (int) (user.getWidth() * canvas_width);
            int height = (int) (user.getHeight() * canvas_height);
            // Zero-size regions become 1x1 pixels rather than 0.
            transcodingUser.width = Math.max(1, width);
            transcodingUser.height = Math.max(1, height);
            // A 1-pixel region counts as hidden and is parked at the canvas centre, for example x
            // = 640 on a landscape canvas. Real regions keep their scaled offset.
            transcodingUser.x = (transcodingUser.width) > 1 ? ((int) (user.getX() * canvas_width)) : ((canvas_width / 2));
            transcodingUser.y = (transcodingUser.height) > 1 ? ((int) (user.getY() * canvas_height)) : ((canvas_height / 2));
            // 按 overlaySize 的宽高比调整 uid 666 的 screen‑overlay 画面并居中
            if (transcodingUser.uid == 666 && overlaySize != null && overlaySize.getWidth() > 0 && overlaySize.getHeight() > 0) {
                // This branch only runs for uid 666 with a positive overlay size, so the division
                // cannot be by zero.
                float videoRatio = (float) overlaySize.getWidth() / overlaySize.getHeight();

                // Wide source. On a portrait canvas it keeps the full width: 4:3 on 720 gives a
                // height of 540. On a landscape canvas it fits whichever side limits: for 4:3, 720
                // * 1.333 = 960 is within 1280, so the width becomes 960.
                if (videoRatio > 1) {
                    if (portrait) {
                        transcodingUser.height = (int) (transcodingUser.width / videoRatio);
                    } else {
                        if ((transcodingUser.height * videoRatio) > transcodingUser.width) {
                            transcodingUser.height = (int) (transcodingUser.width / videoRatio);
                        } else {
                            transcodingUser.width = (int) (transcodingUser.height * videoRatio);
                        }
                    }
                } else {
                    // Tall or square source. On a portrait canvas, 3:4 gives 1280 * 0.75 = 960,
                    // which exceeds 720, so the height becomes 720 / 0.75 = 960.
                    if (portrait) {
                        if ((transcodingUser.height * videoRatio) > transcodingUser.width) {
                            transcodingUser.height = (int) (transcodingUser.width / videoRatio);
                        } else {
                            transcodingUser.width = (int) (transcodingUser.height * videoRatio);
                        }
                    } else {
                        // Tall source on a landscape canvas keeps the full height: a ratio of
                        // 0.5625 gives a width of 405.
                        transcodingUser.width = (int) (transcodingUser.height * videoRatio);
                    }
                }
                // This re-centres the resized overlay, replacing the zero offsets from the
                // full-canvas region. For example, a width of 960 on a 1280 canvas gives x = 160.
                transcodingUser.x = (canvas_width - transcodingUser.width) / 2;
                transcodingUser.y = (canvas_height - transcodingUser.height) / 2;
            }
            transcodingUser.audioChannel = 0;
            // The overlay and visible regions draw at 100; hidden 1x1 users sit underneath at 1.
            transcodingUser.zOrder = (transcodingUser.uid == 666) ? 100 : (transcodingUser.width > 1 ? 100 : 1);
            return transcodingUser;
        }).collect(Collectors.toList());
    }

    // openId 是否在静音集合中
    public boolean isMuted(Set<String> muteSet, String openId) {
        // A null openId counts as unmuted without consulting the set.
        return openId != null && muteSet.contains(openId);
    }

    public boolean isRecent(long beginMills, long now) {
        // Within 60,000 ms. For example, a begin of 1000 and a now of 61000 gives 60000, which is
        // not recent. A now earlier than begin gives a negative difference, which counts as
        // recent.
        return (now - beginMills) < 60 * 1000;
    }

    // 返回 加入 失败对应的字符资源 id（根据错误 code 细分）
    public int getJoinErrorResId(Throwable e) {
        // Any other throwable, or an ApiException with a null code, falls back to the generic
        // loading error.
        if (e instanceof ApiException) {
            String code = ((ApiException) e).getError().getCode();
            if (code != null) {
                switch (code) {
                    case "10003":
                        return R.string.live_broadcaster_full;
                    case "10011":
                        return R.string.live_have_been_joined;
                    case "10001":
                        return R.string.live_is_ended;
                    default:
                        return R.string.loading_live_room_error;
                }
            }
        }
        return R.string.loading_live_room_error;
    }

    // 把响应转换为 [LiveChannelInfo] 实体；缺字段时返回 null
    public LiveChannelInfo toBroadcastRoom(CreateRoomResponse resp) {
        String channelName = resp.channelName;
        String token = resp.token;
        // An empty or null primary value falls back to its alternate, and the result is then
        // validated like every other required field.
        String streamUrl = (resp.streamUrl == null || resp.streamUrl.length() == 0) ? resp.fallbackStreamUrl : resp.streamUrl;
        String roomUId = (resp.roomUid == null || resp.roomUid.length() == 0) ? resp.fallbackRoomUid : resp.roomUid;
        // Any missing required field rejects the whole response with null; owner only needs to be
        // non-null.
        if (channelName == null || channelName.length() == 0) return null;
        if (token == null || token.length() == 0) return null;
        if (streamUrl == null || streamUrl.length() == 0) return null;
        if (roomUId == null || roomUId.length() == 0) return null;
        if (resp.owner == null) return null;
        if (resp.broadcastId == null || resp.broadcastId.length() == 0) return null;
        // A null tags list becomes an empty list, and roomMode is reduced to a flag that is true
        // only when it equals 0.
        LiveChannelInfo info = new LiveChannelInfo(
                resp.appId, token, streamUrl, channelName, roomUId,
                resp.owner, resp.self,
                resp.liveType, resp.liveStatus, resp.broadcastId, resp.title, resp.isLive, resp.album,
                resp.cover, resp.introduction,
                resp.tags != null ? resp.tags : Collections.<String>emptyList(),
                resp.isLss,
                resp.roomMode == 0
        );
        // The broadcast's time limit and the time it has run, for the broadcaster's countdown.
        info.setDuration(resp.duration);
        info.setElapsed(resp.elapsed);
        return info;
    }
}
