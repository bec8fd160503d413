// Stand-in for RongCloud RTC: its error codes (cn.rongcloud.rtc.base.RTCErrorCode), the ones the in-process RTCService gives.
package cn.rongcloud.rtc.base;

public enum RTCErrorCode {
    NOT_INITIALIZED(50001, "RTC engine not initialized or IM not connected"),
    ALREADY_IN_ROOM(50002, "Already in a room"),
    NOT_IN_ROOM(50003, "Not in the room"),
    ROOM_NOT_EXIST(50004, "Room does not exist"),
    RESOURCE_NOT_EXIST(50005, "Stream is not published"),
    REQUEST_NOT_EXIST(50006, "No such cross-room request"),
    PARAMETER_ERROR(50007, "Parameter error");

    private final int value;
    private final String reason;

    RTCErrorCode(int value, String reason) {
        this.value = value;
        this.reason = reason;
    }

    public int getValue() {
        return value;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return name() + "(" + value + ", " + reason + ")";
    }
}
