package cn.rongcloud.liveroom.weight;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import cn.rongcloud.liveroom.api.RCLiveMixType;
import cn.rongcloud.liveroom.api.RCRect;
import cn.rongcloud.liveroom.api.SeatViewProvider;
import cn.rongcloud.liveroom.api.interfaces.RCLiveEventListener;
import cn.rongcloud.liveroom.api.model.RCLiveSeatInfo;
import cn.rongcloud.liveroom.engine.MainThreadExecutor;
import cn.rongcloud.liveroom.manager.LayoutManager;
import cn.rongcloud.liveroom.manager.RCDataManager;
import cn.rongcloud.rtc.api.stream.RCRTCLiveInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The live view (IRCLiveEngine.preview()): one cell a seat, placed by the frames of its mix type in the
 * size it takes from its parent, with the SeatViewProvider's view over each cell. Put it in a container with
 * attachParent; each time its size changes it is measured, built (init) and laid out again. It is told of
 * new video settings (setVideoConfig).
 */
public abstract class RCLiveView<T extends ViewGroup> extends FrameLayout implements RCDataManager.VideoConfigListener {
    private static final String SEAT_VIEW_TAG = "RCLiveSeatView";
    protected final String TAG = getClass().getSimpleName();
    protected SeatViewProvider provider;
    protected List<T> cellList = new ArrayList<>();
    protected Context context;
    /** The size the frames are scaled to, from initRealSize. */
    protected int realWidth;
    protected int realHeight;
    protected int rcLiveMixType;
    protected RCRTCLiveInfo liveInfo;

    public RCLiveView(Context context) {
        super(context);
        this.context = context;
        rcLiveMixType = RCDataManager.get().getMixType();
        RCDataManager.get().setVideoConfigListener(this);
    }

    public int seatCount() {
        return LayoutManager.get().getCount(rcLiveMixType);
    }

    public RCRect[] seatFrames() {
        return LayoutManager.get().getFrames(rcLiveMixType);
    }

    public RCLiveCanvas canvasConfig() {
        return LayoutManager.get().getCanvas(rcLiveMixType);
    }

    /** Puts the provider's view for the seat over the seat's cell, in place of the one before. */
    public boolean inflateCellView(RCLiveSeatInfo seat, RCLiveCoordRect rect) {
        if (provider == null || seat == null || rect == null || seat.getIndex() >= cellList.size()) {
            return false;
        }
        T cell = cellList.get(seat.getIndex());
        View old = cell.findViewWithTag(SEAT_VIEW_TAG);
        if (old != null) {
            cell.removeView(old);
        }
        View view = provider.provideSeatView(seat, rect);
        if (view == null) {
            return false;
        }
        view.setTag(SEAT_VIEW_TAG);
        cell.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return true;
    }

    /** Moves this view into container. */
    public void attachParent(ViewGroup container, ViewGroup.LayoutParams params) {
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        container.addView(this, params != null ? params : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        MainThreadExecutor.getInstance().post(() -> {
            if (getParent() instanceof View) {
                initRealSize((View) getParent());
                init();
                updateLayout();
            }
        });
    }

    /** The content size of the parent. */
    public void initRealSize(View parent) {
        realWidth = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        realHeight = parent.getMeasuredHeight() - parent.getPaddingTop() - parent.getPaddingBottom();
    }

    /** Builds the cells for the mix type and size. */
    public abstract void init();

    /** Gets this user's own video ready; nothing for a view that shows none. */
    public void prepare() {
    }

    public void setCustomerMixType(int mixType) {
        changeMixType(mixType);
    }

    public void setMixType(RCLiveMixType mixType) {
        changeMixType(mixType.getValue());
    }

    private void changeMixType(int mixType) {
        rcLiveMixType = mixType;
        if (getParent() instanceof View) {
            initRealSize((View) getParent());
        }
    }

    /** Sends the seats' layout to the RTC live mix. */
    public abstract void setMixLayout();

    public abstract void setRCLiveEventListener(RCLiveEventListener listener);

    public abstract void setVideoConfig(boolean isCdn);

    public void switchCamera() {
    }

    /** Lays out every seat: streams, seat views, bindings. */
    public abstract void updateLayout();

    /** Lays out one seat again; false when it got no seat view. */
    public boolean updateLayout(RCLiveSeatInfo seat) {
        if (seat == null) {
            return false;
        }
        RCRect[] frames = seatFrames();
        RCRect frame = seat.getIndex() < frames.length ? frames[seat.getIndex()] : null;
        return inflateCellView(seat, WeightUtil.getRCParamter(frame, realWidth, realHeight));
    }

    /** Places the cells again after the offsets (setDevTop, setDevLeft) changed. */
    public abstract void updateTop();

    public void onSeatUpdate(RCLiveSeatInfo seatInfo) {
        updateLayout(seatInfo);
    }

    public void setSeatViewProvider(SeatViewProvider provider) {
        this.provider = provider;
    }

    public void setLiveInfo(RCRTCLiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public void release() {
        removeAllViews();
        cellList.clear();
    }

    /** Moves the cells down by top pixels. */
    public void setDevTop(int top) {
        RCDataManager.get().setDevY(top);
        updateTop();
    }

    public void setDevLeft(int left) {
        RCDataManager.get().setDevX(left);
        updateTop();
    }
}
