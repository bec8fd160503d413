// Stand-in for RongCloud IM's message content base (io.rong.imlib.model.MessageContent), without Parcelable:
// a content travels as the bytes of encode() and is rebuilt for the receiver by its class's (byte[])
// constructor once the class is registered (RongIMClient.registerMessageType); @MessageTag names the type.
package io.rong.imlib.model;

public abstract class MessageContent {
    public abstract byte[] encode();
}
