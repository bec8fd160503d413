package cn.rongcloud.liveroom.api;

import android.view.View;

import cn.rongcloud.liveroom.api.model.RCLiveSeatInfo;
import cn.rongcloud.liveroom.weight.RCLiveCoordRect;

/**
 * Gives the view drawn over a seat's video (name, mute mark ...); it is asked again when the seat changes.
 */
public interface SeatViewProvider {
    /**
     * @param seat  the seat now
     * @param frame the seat's place in pixels within the live view
     * @return the view to show over the seat, or null for none
     */
    View provideSeatView(RCLiveSeatInfo seat, RCLiveCoordRect frame);
}
