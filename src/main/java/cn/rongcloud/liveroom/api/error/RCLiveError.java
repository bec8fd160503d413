/*
 * Holds a serializable error value built from an RCError. Each constructor copies the code and
 * message, fetches a solution text through SolutionHelper by code, and the other overloads add a
 * nativeError string for an underlying IM core error, an RTC error or a free-form description.
 * Setters can overwrite any field afterwards, and toString prints all four fields.
 */
package cn.rongcloud.liveroom.api.error;

import cn.rongcloud.rtc.base.RTCErrorCode;

import io.rong.imlib.IRongCoreEnum;

import java.io.Serializable;

public class RCLiveError implements Serializable {
    private int code;
    private String message;
    private String solution;
    /**
     * Stays null when only the single-argument constructor is used, so toString then prints 'null'
     * for it.
     */
    private String nativeError;

    public RCLiveError(RCError error) {
        code = error.getCode();
        message = error.getMessage();
        // The solution is looked up once from the code, so a later setCode does not refresh it.
        this.solution = SolutionHelper.getSolution(this.code);
    }

    public RCLiveError(RCError error, IRongCoreEnum.CoreErrorCode coreErrorCode) {
        this(error);
        // Renders the core error as bracketed code followed by its text, for example code 5 with
        // msg "x" gives "[5] msg:x".
        nativeError = "[" + coreErrorCode.code + "] msg:" + coreErrorCode.msg;
    }

    public RCLiveError(RCError error, RTCErrorCode rtcErrorCode) {
        this(error);
        // Same format as the core error, using the RTC code's value and reason.
        nativeError = "[" + rtcErrorCode.getValue() + "] msg:" + rtcErrorCode.getReason();
    }

    public RCLiveError(RCError error, String description) {
        this(error);
        this.nativeError = description;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getNativeError() {
        return nativeError;
    }

    public String getSolution() {
        return solution;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNativeError(String nativeError) {
        this.nativeError = nativeError;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    @Override
    public String toString() {
        return "{" +
                "code:" + code +
                ", message:'" + message + '\'' +
                ", nativeError:'" + nativeError + '\'' +
                ", solution:'" + solution + '\'' +
                '}';
    }
}
