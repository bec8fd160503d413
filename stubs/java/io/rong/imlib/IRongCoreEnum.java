// Stand-in for RongCloud IM core's enums (io.rong.imlib.IRongCoreEnum): the errors the service gives here.
package io.rong.imlib;

public interface IRongCoreEnum {
    enum CoreErrorCode {
        RC_NET_CHANNEL_INVALID(30001, "Not connected"),
        NOT_IN_CHATROOM(23406, "Not in the chat room"),
        RC_CHATROOM_NOT_EXIST(23410, "Chat room does not exist");

        public final int code;
        public final String msg;

        CoreErrorCode(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getValue() {
            return code;
        }

        public String getMessage() {
            return msg;
        }
    }

    enum ChatRoomDestroyType {
        MANUAL, AUTO
    }
}
