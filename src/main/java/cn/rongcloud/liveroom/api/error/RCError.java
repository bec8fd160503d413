/*
 * Defines the error kinds of the live video module, each pairing a numeric code with an English
 * message; codes are grouped by range (room 801xx, streams 802xx, room info 803xx, link mic 804xx,
 * seats 805xx, mix type 806xx, PK 807xx, messages 810xx, permission and parameters 82xxx). A
 * static map filled once when the enum class initializes lets valueOf(int) turn a numeric code
 * back into its constant. Any code without a constant resolves to Unknown_Error.
 */
package cn.rongcloud.liveroom.api.error;

import java.util.HashMap;
import java.util.Map;

public enum RCError {
    /**
     * Catch-all returned by valueOf(int) for any code with no constant, for example
     * valueOf(12345).
     */
    Unknown_Error(-1, "Unknown error"),
    RCLiveVideoSuccess(80000, "LiveVideo Success"),

    RCLiveVideoJoinRoomError(80101, "Join ChatRoom Failed"),
    RCLiveVideoLeaveRoomError(80102, "Leave Room Error"),
    RCLiveVideoNotJoinRoom(80103, "Not Join Room"),
    RCLiveVideoRoomNotExsit(80104, "Room Not Exsit"),

    RCLiveVideoPublishStreamError(80201, "Publish Stream Failed"),
    RCLiveVideoSubscribeStreamError(80202, "Subscribe Stream Failed"),
    RCLiveVideoSubscribeCDNStreamError(80203, "Subscribe CDN Stream Failed"),
    RCLiveVideoCDNStreamConfigError(80204, "CDN Stream Config Failed"),

    RCLiveVideoRoomInfoGetError(80301, "RoomInfo Get Failed"),
    RCLiveVideoRoomInfoSetError(80302, "RoomInfo Set Failed"),
    RCLiveVideoKVUpdateError(80303, "Room KV Update Failed"),
    RCLiveVideoKVGetError(80304, "Room KV Get Failed"),

    RCLiveVideoLinkMicJoinError(80401, "Join Link Mic Failed"),
    RCLiveVideoLinkMicLeaveError(80402, "Leave Link Mic Failed"),
    RCLiveVideoLinkMicStateError(80403, "Link Mic State Error"),
    RCLiveVideoLinkMicReqeustFailed(80411, "Reqeust Link Mic Failed"),
    RCLiveVideoLinkMicReqeustFull(80412, "Link Mic Reqeust Is Full, The Max Is 20"),
    RCLiveVideoLinkMicReqeustConnecting(80413,"Link Mic Is Connecting"),
    RCLiveVideoLinkMicReqeustAcceptError(80414,"Accept Link Mic Reqeust Failed"),
    RCLiveVideoLinkMicReqeustRejectError(80415,"Reject Link Mic Reqeust Failed"),

    RCLiveVideoSeatInvalid(80501, "Seat Invalid"),
    RCLiveVideoSeatIsFull(80502, "Seat Is Full"),
    RCLiveVideoSeatIsLocked(80503, "Seat Is Locked"),
    RCLiveVideoSeatUserExist(80504, "Seat User Exist"),
    RCLiveVideoSeatStateError(80505, "Seat State Error"),

    RCLiveVideoMixTypeSetError(80601, "Set MixType Fail"),
    RCLiveVideoMixTypeInvalid(80602, "MixType Invalid"),

    /**
     * The PK range starts at 80700 with this state constant, while the PK failure codes run from
     * 80701 upward.
     */
    RCLiveVideoPKing(80700,"PK Going"),
    RCLiveVideoPKStateError(80701,"PK State Error"),
    RCLiveVideoPKSendError(80702,"Send PK Invitation Failed"),

    RCLiveVideoPKCancelError(80703,"Cancel PK Invitation Failed"),

    RCLiveVideoPKResponseError(80704,"Response PK Invitation Failed"),

    RCLiveVideoPKBeginError(80705,"PK Begin Failed"),

    RCLiveVideoPKQuitError(80706,"PK Quit Failed"),

    RCLiveVideoPKMuteOtherRoomError(80707,"Mute PK User Failed"),

    RCLiveVideoMessageSendError(81001, "Message Send Fail"),

    RCLiveVideoPermissionError(82001, "Permission Error"),
    RCLiveVideoParamterCheckError(82101, "Paramter Check Error");

    /**
     * Serves as the key of _valuses, so codes must stay unique: if two constants shared a code,
     * the later one in declaration order would overwrite the earlier one in the map.
     */
    final int code;
    final String message;

    RCError(int code, String msg) {
        this.code = code;
        this.message = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Overloads the enum's built-in valueOf(String) and resolves by number through the map, for
     * example valueOf(80502) gives RCLiveVideoSeatIsFull and valueOf(0) gives Unknown_Error.
     */
    public static RCError valueOf(int errorcode) {
        RCError value = _valuses.get(errorcode);
        return value == null ? Unknown_Error : value;
    }

    /**
     * Must stay declared above the static block: static initializers run in textual order after
     * the enum constants are built, so the loop would otherwise run against a null map.
     */
    public final static Map<Integer, RCError> _valuses = new HashMap<>(64);

    static {
        for (RCError error : RCError.values()) {
            _valuses.put(error.code, error);
        }
    }
}
