package cn.rongcloud.liveroom.weight;

/**
 * A layout's canvas in pixels, 720x1280 unless set.
 */
public class RCLiveCanvas {
    public int frameWidth = 720;
    public int frameHeight = 1280;

    public RCLiveCanvas() {
    }

    public RCLiveCanvas(int frameWidth, int frameHeight) {
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }
}
