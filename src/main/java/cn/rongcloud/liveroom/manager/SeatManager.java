package cn.rongcloud.liveroom.manager;

import android.text.TextUtils;

import cn.rongcloud.liveroom.api.RCLiveEngine;
import cn.rongcloud.liveroom.api.model.RCLiveSeatInfo;
import cn.rongcloud.liveroom.engine.MainThreadExecutor;
import cn.rongcloud.liveroom.weight.RCLiveView;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's seats as this client knows them, seat i at position i. Lists handed out are copies; the seats
 * in them are the stored ones.
 */
public class SeatManager {
    private static final SeatManager manager = new SeatManager();
    private final List<RCLiveSeatInfo> seats = new ArrayList<>();

    public static SeatManager get() {
        return manager;
    }

    public synchronized void clear() {
        seats.clear();
    }

    /** Empty seats for the current layout, the room owner in the layout's creator seat. */
    public synchronized void reSetSeatInfo() {
        seats.clear();
        int count = LayoutManager.get().getCount();
        for (int i = 0; i < count; i++) {
            seats.add(new RCLiveSeatInfo(i));
        }
        String owner = RCDataManager.get().getRoomUserId();
        int creator = LayoutManager.get().getCreatorIndex(RCDataManager.get().getMixType());
        if (!TextUtils.isEmpty(owner) && creator >= 0 && creator < count) {
            seats.get(creator).setUserId(owner);
        }
    }

    public void update(int index, RCLiveSeatInfo seat) {
        update(index, seat, false);
    }

    /** Stores seat as seat index, adding empty seats before it as needed; notify redraws it in the live view. */
    public void update(int index, final RCLiveSeatInfo seat, boolean notify) {
        if (seat == null || index < 0) {
            return;
        }
        synchronized (this) {
            while (seats.size() <= index) {
                seats.add(new RCLiveSeatInfo(seats.size()));
            }
            seat.setIndex(index);
            seats.set(index, seat);
        }
        final RCLiveView view = notify ? RCLiveEngine.getInstance().preview() : null;
        if (view != null && view.getParent() != null) {
            MainThreadExecutor.getInstance().post(() -> view.onSeatUpdate(seat));
        }
    }

    public synchronized List<RCLiveSeatInfo> getSeatList() {
        return new ArrayList<>(seats);
    }

    public synchronized RCLiveSeatInfo getSeatByIndex(int index) {
        return index >= 0 && index < seats.size() ? seats.get(index) : null;
    }

    /** The seat the user holds; null for an empty id or a user without a seat. */
    public synchronized RCLiveSeatInfo getSeatByUserId(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            for (RCLiveSeatInfo seat : seats) {
                if (userId.equals(seat.getUserId())) {
                    return seat;
                }
            }
        }
        return null;
    }

    /** A new list of the seated users, in seat order. */
    public synchronized List<String> getInSeatUserIds() {
        List<String> ids = new ArrayList<>();
        for (RCLiveSeatInfo seat : seats) {
            if (!TextUtils.isEmpty(seat.getUserId())) {
                ids.add(seat.getUserId());
            }
        }
        return ids;
    }
}
