// Stand-in for RongCloud IMKit's unread counter (io.rong.imkit.manager.UnReadMessageManager): each observer is told
// the connected user's unread count over its conversation types when added and whenever that count changes
// (the in-process RongCloudService reports deliveries, read marks and connects).
package io.rong.imkit.manager;

import io.rong.imlib.RongCloudService;
import io.rong.imlib.model.Conversation;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnReadMessageManager {
    private static final UnReadMessageManager instance = new UnReadMessageManager();
    private final List<Watch> watches = new CopyOnWriteArrayList<>();

    private UnReadMessageManager() {
        RongCloudService.changeListeners.add(() -> {
            for (Watch watch : watches) {
                watch.tell(false);
            }
        });
    }

    public static UnReadMessageManager getInstance() {
        return instance;
    }

    public void addObserver(Conversation.ConversationType[] types, IUnReadMessageObserver observer) {
        Watch watch = new Watch(types, observer);
        watches.add(watch);
        watch.tell(true);
    }

    public interface IUnReadMessageObserver {
        void onCountChanged(int count);
    }

    private static class Watch {
        final Conversation.ConversationType[] types;
        final IUnReadMessageObserver observer;
        int count;

        Watch(Conversation.ConversationType[] types, IUnReadMessageObserver observer) {
            this.types = types;
            this.observer = observer;
        }

        synchronized void tell(boolean always) {
            int now = RongCloudService.unreadCount(RongCloudService.currentUserId(), types);
            if (always || now != count) {
                count = now;
                observer.onCountChanged(now);
            }
        }
    }
}
