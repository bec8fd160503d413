/*
 * Holds a pixel rectangle that cannot change after construction, as WeightUtil.getRCParamter
 * builds from a fractional seat frame; x and y are its top-left corner, width and height extend
 * right and down.
 */
package cn.rongcloud.liveroom.weight;

/**
 * A seat's frame in pixels within the live view.
 */
public class RCLiveCoordRect {
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public RCLiveCoordRect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
