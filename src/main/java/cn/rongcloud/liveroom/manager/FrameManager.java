/*
 * getFrames builds each layout's seat frames as canvas fractions, and getSeatCount is just the
 * length of that array. getCanvasConfig uses a half-height canvas only for GridTwo. Every result
 * is built anew on each call, with no state kept.
 */
package cn.rongcloud.liveroom.manager;

import cn.rongcloud.liveroom.api.RCLiveMixType;
import cn.rongcloud.liveroom.api.RCRect;
import cn.rongcloud.liveroom.weight.RCLiveCanvas;

/**
 * Seats, frames and canvas of the built-in layouts. The room owner is in seat 0 of each.
 */
public class FrameManager {
    private static final FrameManager manager = new FrameManager();

    public static FrameManager get() {
        return manager;
    }

    public int getSeatCount(RCLiveMixType type) {
        // Builds a whole frame array just to count it, so custom and default layouts give 0.
        return getFrames(type).length;
    }

    /** A new array on each call. */
    public RCRect[] getFrames(RCLiveMixType type) {
        switch (type) {
            case RCMixTypeOneToOne:
                // The guest frame ends at x 0.97 and y 0.9, inside the canvas.
                return new RCRect[]{new RCRect(0, 0, 1, 1), new RCRect(0.67f, 0.6f, 0.3f, 0.3f)};
            case RCMixTypeOneToSix:
                RCRect[] column = new RCRect[7];
                column[0] = new RCRect(0, 0, 1, 1);
                for (int i = 1; i < 7; i++) {
                    // Each guest sits 0.15 below the one before: seat 1 at y 0.08, seat 6 at 0.83,
                    // ending at 0.98.
                    column[i] = new RCRect(0.83f, 0.08f + 0.15f * (i - 1), 0.15f, 0.15f);
                }
                return column;
            case RCMixTypeGridTwo:
                return new RCRect[]{new RCRect(0, 0, 0.5f, 1), new RCRect(0.5f, 0, 0.5f, 1)};
            case RCMixTypeGridThree:
                return new RCRect[]{new RCRect(0, 0, 1, 0.5f), new RCRect(0, 0.5f, 0.5f, 0.5f), new RCRect(0.5f, 0.5f, 0.5f, 0.5f)};
            case RCMixTypeGridNine:
                RCRect[] grid = new RCRect[9];
                for (int i = 0; i < 9; i++) {
                    // i / 3 is integer division before the float divide. For seat 5, x is 2/3 and
                    // y is 1/3, the middle row's right cell.
                    grid[i] = new RCRect(i % 3 / 3f, i / 3 / 3f, 1 / 3f, 1 / 3f);
                }
                return grid;
            default:
                // RCMixTypeDefault has no built-in frames.
                return new RCRect[0];
        }
    }

    /** The mix canvas: 720x1280, two halves of 360x640 for GridTwo. */
    public RCLiveCanvas getCanvasConfig(RCLiveMixType type) {
        return type == RCLiveMixType.RCMixTypeGridTwo ? new RCLiveCanvas(720, 640) : new RCLiveCanvas();
    }

    public static int getCreaterIndex(int mixType) {
        // The mix type is ignored, and the creator is always seat 0.
        return 0;
    }
}
