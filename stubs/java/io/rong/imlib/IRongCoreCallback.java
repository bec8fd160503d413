// Stand-in for RongCloud IM core's callback types (io.rong.imlib.IRongCoreCallback).
package io.rong.imlib;

import java.util.Map;

public interface IRongCoreCallback {
    abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(IRongCoreEnum.CoreErrorCode coreErrorCode);
    }

    abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(IRongCoreEnum.CoreErrorCode e);
    }

    /** onError gets the first error and the error of each key that failed. */
    interface SetChatRoomKVCallback {
        void onSuccess();

        void onError(IRongCoreEnum.CoreErrorCode coreErrorCode, Map<String, IRongCoreEnum.CoreErrorCode> map);
    }
}
