/*
 * Turns live-room chat signals into RtmMessage text and back. Each create method takes a new
 * message from RtmClientManager's active client. It sets the text to a fixed prefix plus
 * '|'-joined fields, except createMessageV2, which writes MessageV2 JSON. parseMessage reverses
 * this: it picks a branch by prefix, cuts the prefix off by its length and splits the rest with
 * separatorRegex so bracketed emoji tags stay whole. It then hands the fields to the parse
 * helpers, resolveEmojiPath or toParsedMessage, and text that fits no branch or fails a check
 * becomes UnknownMessage. emojiGroups is loaded once, when the object is first used.
 */
package unnamed

import android.content.Context
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.agora.rtm.RtmMessage
import java.io.InputStreamReader
import org.galrino.gtvapp.R
import org.lorbelix.GApplication
import org.lorbelix.persistence.User

/**
 * 聊天信令编码/解码逻辑，负责把 RTM 文本与业务对象互转。
 */
object ChatMessageCodec {
    /** 按 "|" 切分字段，但不切分 "[...]" 标签内部的 "|"。 */
    val separatorRegex = Regex("\\|(?=[^]]*(?:\\[|\$))")

    /** 内置表情分组列表，用于解析旧表情标签。 */
    val emojiGroups: List<EmojiGroup> = loadEmojiGroups()

    /** 组装删除用户全部消息信令 */
    fun createDeleteUserMessage(userId: String, name: String): RtmMessage {
        // The active client must exist before any create method is called; this name|... payload
        // is read back by the LIVE_DELETE_USER_ALL_MESSAGE_ branch, which needs exactly two fields
        // after the split.
        val rtmMessage = RtmClientManager.INSTANCE.activeClient.createMessage()
        rtmMessage.text =
            "LIVE_DELETE_USER_ALL_MESSAGE_" + userId + "|" + name
        return rtmMessage
    }

    /** 组装发送表情消息信令 */
    fun createSendEmojiMessage(
        user: User,
        emojiInfo: EmojiGroup,
        emojiUrl: EmojiUrl,
    ): RtmMessage {
        val rtmMessage = RtmClientManager.INSTANCE.activeClient.createMessage()
        // The tag from buildEmojiTag is wrapped in brackets, so its own '|' separators survive the
        // split and parseMessage sees four fields: id, headPic, nickname and the whole tag, which
        // then goes to resolveEmojiPath.
        rtmMessage.text =
            "SEND_BIAOQINGBAO_" +
                user.id +
                "|" +
                user.headPic +
                "|" +
                user.nickname +
                "|" +
                buildEmojiTag(emojiInfo, emojiUrl)
        return rtmMessage
    }

    /** 组装表情混排标签 */
    fun buildEmojiTag(
        emojiInfo: EmojiGroup,
        emojiUrl: EmojiUrl,
    ): String =
        "[" +
            emojiInfo.id +
            "|" +
            emojiUrl.name +
            "|" +
            emojiUrl.url +
            "]"

    /** 解析旧表情标签并返回资源相对路径 */
    fun resolveEmojiPath(emojiInfo: String?): String? {
        // Drops the first and last characters, the brackets written by buildEmojiTag, and splits
        // the inside on a plain '|': "[7|smile|a.png]" gives ["7", "smile", "a.png"]. A null input
        // makes infoArray null and the method returns null.
        val infoArray =
            emojiInfo
                ?.substring(minOf(1, emojiInfo.length - 1), emojiInfo.length - 1)
                ?.split('|')
        if (infoArray == null || infoArray.size != 3) {
            return null
        }
        if (infoArray[0].isEmpty() || infoArray[1].isEmpty() || infoArray[2].isEmpty()) {
            return null
        }
        // Only a group whose id matches the first field and whose name is "snowdog" is accepted;
        // groups come from emojiGroups, fixed when the object was first used.
        val emojiGroup = emojiGroups.firstOrNull { it.id == infoArray[0] }
        if (emojiGroup == null || emojiGroup.name != "snowdog") {
            return null
        }
        // The item is found by the tag's name field, and the result uses the item's url from the
        // group rather than the url inside the tag: group id "7" with item url "smile.png" gives
        // "7/smile.png".
        val emojiUrl = emojiGroup.items.firstOrNull { it.name == infoArray[1] }
        return if (emojiUrl != null) {
            infoArray[0] + "/" + emojiUrl.url
        } else {
            null
        }
    }

    /** 组装进入直播间系统消息 */
    fun createJoinRoomMessage(
        context: Context,
        user: User,
    ): RtmMessage {
        val rtmMessage = RtmClientManager.INSTANCE.activeClient.createMessage()
        // The payload ends with '|' so it contributes a fourth, empty field; the SPECIAL_MESSAGE_
        // branch of parseMessage accepts only four fields.
        rtmMessage.text =
            context.getString(
                R.string.format_join_live_room,
                "SPECIAL_MESSAGE_" +
                    user.id +
                    "|" +
                    user.headPic +
                    "|" +
                    user.nickname +
                    "|",
            )
        return rtmMessage
    }

    /** 组装踢人信令 */
    fun createKickMemberMessage(): RtmMessage {
        val rtmMessage = RtmClientManager.INSTANCE.activeClient.createMessage()
        rtmMessage.text = "LIVE_CHAT_MESSAGE_FOR_KICK_MEMBER"
        return rtmMessage
    }

    /** 组装点赞消息信令 */
    fun createZanMessage(user: User): RtmMessage {
        val rtmMessage = RtmClientManager.INSTANCE.activeClient.createMessage()
        rtmMessage.text =
            "LIVE_CHAT_MESSAGE_FOR_ZAN_" +
                user.id +
                "|" +
                user.headPic +
                "|" +
                user.nickname
        return rtmMessage
    }

    /** 组装通用扩展消息 V2 信令 */
    fun createMessageV2(
        type: Int,
        data: String?,
        level: Int,
        mainScreenAccount: String,
    ): RtmMessage {
        val rtmMessage = RtmClientManager.INSTANCE.activeClient.createMessage()
        // With no data the primary part is the single field "0", which toParsedMessage cannot use
        // as a type, so the receiver falls back to the level|account part; otherwise type 3 and
        // data "u42" give "3|u42".
        val primaryInfo =
            if (data.isNullOrEmpty()) {
                "0"
            } else {
                type.toString() + "|" + data
            }
        // Code 1000 is what parseMessage's JSON branch checks before calling toParsedMessage.
        val messageV2 = MessageV2(1000, primaryInfo, level.toString() + "|" + mainScreenAccount)
        rtmMessage.text = GApplication.gson.toJson(messageV2)
        return rtmMessage
    }

    /** 解析 MessageV2 的附加信息并转换为消息对象 */
    fun toParsedMessage(
        messageV2: MessageV2,
        origin: RtmMessage,
    ): BaseMessage {
        val primaryInfo = messageV2.primaryInfo
        val secondaryInfo = messageV2.secondaryInfo
        // Either part missing or empty means no event can be built, so the raw message is wrapped
        // as unknown.
        if (primaryInfo.isNullOrEmpty() || secondaryInfo.isNullOrEmpty()) {
            return UnknownMessage(origin)
        }

        // separatorRegex splits on a '|' only when the text after it reaches a '[' or the end
        // without meeting a ']', so a '|' inside a bracketed tag is kept: "a|b|[1|x|u]" splits
        // into "a", "b" and "[1|x|u]".
        val primaryArray = primaryInfo.split(separatorRegex)
        val secondaryArray = secondaryInfo.split(separatorRegex)
        // The primary part wins when its first field is a positive integer and its second is
        // non-empty: "3|u42" gives MemberEvent(3, "u42", -1, null); a non-numeric type becomes -1
        // and fails the check.
        if (primaryArray.size >= 2) {
            val type = primaryArray[0].toIntOrNull() ?: -1
            val accountId = primaryArray[1]
            if (type > 0 && accountId.isNotEmpty()) {
                return MemberEvent(type, accountId, -1, null, origin)
            }
        }

        // Reached only when the primary part did not match, as with "0": secondary "2|a" gives
        // MemberEvent(-1, null, 2, "a").
        if (secondaryArray.size >= 2) {
            val level = secondaryArray[0].toIntOrNull() ?: -1
            val accountId = secondaryArray[1]
            if (level > 0 && accountId.isNotEmpty()) {
                return MemberEvent(-1, null, level, accountId, origin)
            }
        }

        // Neither part usable, e.g. secondary "2|" whose account is empty: a MemberEvent with
        // every value unset is still returned, not UnknownMessage.
        return MemberEvent(-1, null, -1, null, origin)
    }

    /** 将普通消息基础字段切分为 [SenderInfo] */
    fun parseNormalMessageInfo(infoArray: List<String>): SenderInfo? {
        // Shared by the NORMAL_MESSAGE_ and SEND_BIAOQINGBAO_ branches; a text body with an
        // unbracketed '|' splits into five or more fields and yields null. Indexes 0, 2 and 3 must
        // be non-empty, index 1 may be empty.
        if (infoArray.size != 4) {
            return null
        }
        if (infoArray[0].isEmpty() || infoArray[2].isEmpty() || infoArray[3].isEmpty()) {
            return null
        }
        val nickname = decodeName(infoArray[0])
        return SenderInfo(nickname, infoArray[1], infoArray[2], infoArray[3])
    }

    /** 将点赞消息字段切分为 [SenderInfo] */
    fun parseZanInfo(infoArray: List<String>): SenderInfo? {
        // Three-field ZAN payload with no content, so the fourth SenderInfo value is null; index 1
        // may be empty.
        if (infoArray.size != 3) {
            return null
        }
        if (infoArray[0].isEmpty() || infoArray[2].isEmpty()) {
            return null
        }
        val nickname = decodeName(infoArray[0])
        return SenderInfo(nickname, infoArray[1], infoArray[2], null)
    }

    /** 组装禁言/解禁信令 */
    fun createMuteMessage(userId: String, isMute: Boolean): RtmMessage {
        val rtmMessage = RtmClientManager.INSTANCE.activeClient.createMessage()
        // Mute is sent as 1 and unmute as 0; the receiving branch treats any non-zero integer as
        // mute.
        val messageText = if (isMute) 1 else 0
        rtmMessage.text =
            "LIVE_CHAT_MESSAGE_FOR_JINYAN_" +
                userId +
                "|" +
                messageText
        return rtmMessage
    }

    /** 组装停止音频系统消息 */
    fun createStopAudioMessage(): RtmMessage {
        val rtmMessage = RtmClientManager.INSTANCE.activeClient.createMessage()
        rtmMessage.text = "LIVE_CHAT_MESSAGE_FOR_STOP_AUDIO"
        return rtmMessage
    }

    /** 组装新版本表情消息信令 */
    fun createNewEmojiMessage(
        user: User,
        emojiClass: EmojiCategory,
        emojiItem: EmojiItem,
    ): RtmMessage {
        val rtmMessage = RtmClientManager.INSTANCE.activeClient.createMessage()
        // Seven fields; the item name is Base64 with NO_WRAP, so it has no line breaks and no '|'
        // to disturb the split. The receiver decodes that field into EmojiItem.url and reads width
        // and height from the last two.
        rtmMessage.text =
            "SEND_NEW_BIAOQINGBAO_" +
                user.id +
                "|" +
                user.headPic +
                "|" +
                user.nickname +
                "|" +
                emojiItem.id +
                "|" +
                Base64.encodeToString(
                    emojiItem.name.toByteArray(Charsets.UTF_8),
                    Base64.NO_WRAP,
                ) +
                "|" +
                emojiItem.width +
                "|" +
                emojiItem.height
        return rtmMessage
    }

    /** 组装普通文本消息信令 */
    fun createNormalMessage(
        user: User,
        msg: String,
    ): RtmMessage {
        val rtmMessage = RtmClientManager.INSTANCE.activeClient.createMessage()
        // msg is appended as is, so a '|' in it outside brackets adds fields and the receiver gets
        // UnknownMessage.
        rtmMessage.text =
            "NORMAL_MESSAGE_" +
                user.id +
                "|" +
                user.headPic +
                "|" +
                user.nickname +
                "|" +
                msg
        return rtmMessage
    }

    /** 组装 GUIDE_NUM 更新信令 */
    fun createUpdateGuideMessage(status: Int): RtmMessage {
        val rtmMessage = RtmClientManager.INSTANCE.activeClient.createMessage()
        // The receiver needs the suffix to be one integer: status 5 ends the text in "_NUM_5" and
        // parses to RtmMessageEnvelope(5, ...).
        rtmMessage.text =
            "LIVE_CHAT_MESSAGE_FOR_UPDATE_GUIDE_NUM_" + status
        return rtmMessage
    }

    /**
     * 加载表情包配置，优先使用已加载的数据，否则读取内置资源文件。
     *
     * @return 表情分组数据；读取失败时返回空列表
     */
    fun loadEmojiGroups(): List<EmojiGroup> {
        // Data already held by EmojiManager is used when its old list is non-empty; since this
        // runs from emojiGroups' initializer, what is found at first use is what resolveEmojiPath
        // keeps using.
        val emojiListPair = EmojiManager.stateLiveData.value
        if (emojiListPair != null && emojiListPair.oldEmojis.isNotEmpty()) {
            return emojiListPair.oldEmojis
        }
        return try {
            // With no current activity the list is empty, so every emojiGroups lookup fails and
            // every SEND_BIAOQINGBAO_ message parses as UnknownMessage.
            val activity = GApplication.getActivity() ?: return emptyList()
            val inputStream = activity.assets.open("biaoqingbao/biaoqingbao.json")
            // use closes the stream even when Gson throws; any read or parse error falls to the
            // catch and yields an empty list.
            inputStream.use { ins ->
                val reader = InputStreamReader(ins)
                val list: List<EmojiGroup> =
                    Gson().fromJson(reader, EmojiListTypeToken().type)
                list
            }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Subclassing TypeToken keeps the List<EmojiGroup> element type at runtime for Gson.
     */
    private class EmojiListTypeToken : TypeToken<List<EmojiGroup>>()

    /** 解析 RTM 文本为领域消息对象。 */
    fun parseMessage(rtmMessage: RtmMessage): BaseMessage {
        /**
         * Each branch cuts the text at its prefix's length, so a prefix and its substring offset
         * must change together.
         */
        val rawMessage = rtmMessage.text
        when {
            // The suffix is split on '_' and must be one integer: "_NUM_5" gives envelope 5, while
            // "_NUM_5_1" or "_NUM_x" gives UnknownMessage.
            rawMessage.startsWith("LIVE_CHAT_MESSAGE_FOR_UPDATE_GUIDE_NUM_") -> {
                val infoArray =
                    rawMessage
                        .substring(39)
                        .split("_")
                if (infoArray.size == 1) {
                    try {
                        return RtmMessageEnvelope(infoArray[0].toInt(), rtmMessage)
                    } catch (e: Exception) {
                        return UnknownMessage(rtmMessage)
                    }
                }
                return UnknownMessage(rtmMessage)
            }
            rawMessage.startsWith("SPECIAL_MESSAGE_") -> {
                val infoArray =
                    rawMessage
                        .substring(16)
                        .split(separatorRegex)
                var ui: SenderInfo? = null
                // Same as parseNormalMessageInfo except that index 3 may be empty, which lets the
                // trailing '|' from createJoinRoomMessage through.
                if (infoArray.size == 4 && infoArray[0].isNotEmpty() && infoArray[2].isNotEmpty()) {
                    val nickname = decodeName(infoArray[0])
                    ui = SenderInfo(nickname, infoArray[1], infoArray[2], infoArray[3])
                }
                return if (ui == null) {
                    UnknownMessage(rtmMessage)
                } else {
                    UserInfoUpdateMessage(ui, rtmMessage)
                }
            }
            rawMessage.startsWith("NORMAL_MESSAGE_") -> {
                val infoArray =
                    rawMessage
                        .substring(15)
                        .split(separatorRegex)
                val normalInfo = parseNormalMessageInfo(infoArray)
                return if (normalInfo == null) {
                    UnknownMessage(rtmMessage)
                } else {
                    UserMessage(normalInfo, rtmMessage)
                }
            }
            rawMessage.startsWith("SEND_BIAOQINGBAO_") -> {
                val infoArray =
                    rawMessage
                        .substring(17)
                        .split(separatorRegex)
                val normalInfo = parseNormalMessageInfo(infoArray)
                // A null normalInfo or a tag not found in emojiGroups makes this null, and either
                // case ends in UnknownMessage.
                val emojiPath = resolveEmojiPath(normalInfo?.content)
                return if (normalInfo == null || emojiPath.isNullOrEmpty()) {
                    UnknownMessage(rtmMessage)
                } else {
                    EmojiInfoMessage(emojiPath, normalInfo, rtmMessage)
                }
            }
            rawMessage.startsWith("SEND_NEW_BIAOQINGBAO_") -> {
                val infoArray =
                    rawMessage
                        .substring(21)
                        .split(separatorRegex)
                var normalInfo: SenderInfo? = null
                // Needs exactly seven fields with indexes 0 and 2 non-empty; the fourth SenderInfo
                // value is null because this payload carries no text.
                if (infoArray.size == 7 && infoArray[0].isNotEmpty() && infoArray[2].isNotEmpty()) {
                    val nickname = decodeName(infoArray[0])
                    normalInfo =
                        SenderInfo(
                            nickname,
                            infoArray[1],
                            infoArray[2],
                            null,
                        )
                }
                var url = ""
                // infoArray[4] is read without a size check; on a short array the index error is
                // caught like a bad Base64 string, url stays empty and the result is
                // UnknownMessage.
                try {
                    url = String(Base64.decode(infoArray[4], Base64.NO_WRAP), Charsets.UTF_8)
                } catch (e: Exception) {
                }
                // Missing or non-numeric sizes fall back to 0 instead of rejecting the message.
                val width = infoArray.getOrNull(5)?.toIntOrNull() ?: 0
                val height = infoArray.getOrNull(6)?.toIntOrNull() ?: 0
                return if (normalInfo == null || url.isEmpty()) {
                    UnknownMessage(rtmMessage)
                } else {
                    val emojiItem =
                        EmojiItem(
                            id = infoArray[3],
                            name = "",
                            url = url,
                            type = null,
                            width = width,
                            height = height,
                            isSelected = false,
                        )
                    ChatMessage(emojiItem, normalInfo, rtmMessage)
                }
            }
            rawMessage.startsWith("LIVE_CHAT_MESSAGE_FOR_ZAN_") -> {
                val infoArray =
                    rawMessage
                        .substring(26)
                        .split(separatorRegex)
                val normalInfo = parseZanInfo(infoArray)
                return if (normalInfo == null) {
                    UnknownMessage(rtmMessage)
                } else {
                    LikeMessage(normalInfo, rtmMessage)
                }
            }
            rawMessage.startsWith("LIVE_CHAT_MESSAGE_FOR_JINYAN_") -> {
                val infoArray =
                    rawMessage
                        .substring(29)
                        .split(separatorRegex)
                // Exactly two fields; a non-numeric second field makes toInt throw and the catch
                // returns UnknownMessage, while 0 means unmute and any other integer mute.
                if (infoArray.size != 2) {
                    return UnknownMessage(rtmMessage)
                }
                try {
                    val nickname = decodeName(infoArray[0])
                    return MuteMessage(
                        nickname,
                        infoArray[1].toInt() != 0,
                        rtmMessage,
                    )
                } catch (e: Exception) {
                    return UnknownMessage(rtmMessage)
                }
            }
            rawMessage.startsWith("LIVE_DELETE_USER_ALL_MESSAGE_") -> {
                val infoArray =
                    rawMessage
                        .substring(29)
                        .split(separatorRegex)
                if (infoArray.size != 2) {
                    return UnknownMessage(rtmMessage)
                }
                try {
                    val nickname = decodeName(infoArray[0])
                    return UserNameMessage(nickname, infoArray[1], rtmMessage)
                } catch (e: Exception) {
                    return UnknownMessage(rtmMessage)
                }
            }
            else -> {
                // Text with no known prefix is tried as MessageV2 JSON; non-JSON text, a Gson
                // error or a code other than 1000 all end in UnknownMessage.
                try {
                    val messageV2: MessageV2 =
                        GApplication.gson.fromJson(rawMessage, MessageV2TypeToken().type)
                    if (messageV2.code == 1000) {
                        return toParsedMessage(messageV2, rtmMessage)
                    }
                } catch (e: Exception) {
                }
                return UnknownMessage(rtmMessage)
            }
        }
    }

    private class MessageV2TypeToken : TypeToken<MessageV2>()
}
