// Stand-in for RongCloud IM's chat room info (io.rong.imlib.model.ChatRoomInfo).
package io.rong.imlib.model;

/**
 * Only the count; RongCloud's class also lists members.
 */
public class ChatRoomInfo {
    private final int totalMemberCount;

    public ChatRoomInfo(int totalMemberCount) {
        this.totalMemberCount = totalMemberCount;
    }

    public int getTotalMemberCount() {
        return totalMemberCount;
    }

    public enum ChatRoomMemberOrder {
        RC_CHAT_ROOM_MEMBER_ASC, RC_CHAT_ROOM_MEMBER_DESC
    }
}
