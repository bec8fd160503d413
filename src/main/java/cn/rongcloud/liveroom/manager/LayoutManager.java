/*
 * Resolves the seat count, canvas, seat frame rectangles and creator index for a mix type. Any mix
 * type above RCMixTypeGridNine's value counts as custom and is answered by the app-supplied
 * IRCLiveLayout, whose answers are cached in static maps keyed by mix type; built-in types are
 * delegated to FrameManager. The no-argument variants use the current mix type held by
 * RCDataManager. The single instance is reached through get().
 */
package cn.rongcloud.liveroom.manager;

import cn.rongcloud.liveroom.api.RCLiveMixType;
import cn.rongcloud.liveroom.api.RCRect;
import cn.rongcloud.liveroom.weight.RCLiveCanvas;
import cn.rongcloud.liveroom.weight.interfaces.IRCLiveLayout;

import java.util.HashMap;
import java.util.Map;

public class LayoutManager {
    private static final LayoutManager _layout = new LayoutManager();
    private IRCLiveLayout customerLayout;
    /**
     * These caches are static and nothing here removes entries, so after setCustomerLayout
     * installs another layout, a mix type already queried keeps the frames, count and canvas from
     * the earlier layout.
     */
    private static final Map<Integer,RCRect[]> customerFrames = new HashMap<>(4);
    private static final Map<Integer,Integer> customerCounts = new HashMap<>(4);
    private static final Map<Integer,RCLiveCanvas> customerCanvas = new HashMap<>(4);

    private LayoutManager() {}

    public boolean isCustomerLayout(int mixType) {
        return mixType > RCLiveMixType.RCMixTypeGridNine.getValue();
    }

    public void setCustomerLayout(IRCLiveLayout customerLayout) {
        this.customerLayout = customerLayout;
    }

    public static LayoutManager get(){
        return _layout;
    }

    public IRCLiveLayout getCustomerLayout() {
        return customerLayout;
    }

    public int getCount() {
        return getCount(RCDataManager.get().getMixType());
    }

    public int getCount(int mixType){

        // The null-layout check comes before the cache, so with no layout set this returns 0 even
        // for a mix type whose count is cached.
        if (isCustomerLayout(mixType)) {
            if (customerLayout == null)  {
                return 0;
            }else {
                if (customerCounts.containsKey(mixType)) {
                    return customerCounts.get(mixType);
                }else {
                    // Filling both count and frames here makes a later getFrames for the same type
                    // a cache hit; a null result is not cached, so the layout is asked again on
                    // the next call.
                    RCRect[] rects = customerLayout.seatFrameRects(mixType);
                    if (rects != null) {
                        int count = rects.length;
                        customerCounts.put(mixType,count);
                        customerFrames.put(mixType,rects);
                        return count;
                    }
                    return 0;
                }
            }
        }else {
            return FrameManager.get().getSeatCount(RCLiveMixType.valueOf(mixType));
        }

    }

    public RCLiveCanvas getCanvas(int mixType) {
        if (isCustomerLayout(mixType)) {
            // Unlike getCount, the cache is consulted first, so a canvas cached earlier is still
            // returned after the layout is set to null.
            if (customerCanvas.containsKey(mixType)) {
                return customerCanvas.get(mixType);
            }else {
                RCLiveCanvas canvas = customerLayout == null ? null : customerLayout.configCanvas(mixType);
                if (canvas != null) {
                    customerCanvas.put(mixType,canvas);
                    return canvas;
                }
                // No layout, or a null canvas from it, yields a fresh default canvas on each call,
                // and it is not cached.
                return new RCLiveCanvas();
            }
        }else {
            return FrameManager.get().getCanvasConfig(RCLiveMixType.valueOf(mixType));
        }
    }

    public RCLiveCanvas getCanvas() {
        return getCanvas(RCDataManager.get().getMixType());
    }

    public RCRect[] getFrames() {
        return getFrames(RCDataManager.get().getMixType());
    }

    /**
     * The cache is checked before the layout, and a missing layout or a null result gives an empty
     * array of length 0 instead of null, so callers can iterate without a null check.
     */
    public RCRect[] getFrames(int mixType) {
        if (isCustomerLayout(mixType)) {
            if (customerFrames.containsKey(mixType)) {
                return customerFrames.get(mixType);
            }else {
                RCRect[] rects = customerLayout == null ? null : customerLayout.seatFrameRects(mixType);
                if (rects != null) {
                    int count = rects.length;
                    customerCounts.put(mixType,count);
                    customerFrames.put(mixType,rects);
                    return rects;
                }
                return new RCRect[0];
            }
        }else {
            return FrameManager.get().getFrames(RCLiveMixType.valueOf(mixType));
        }
    }

    /**
     * Not cached: a custom type asks the layout on every call and gives 0 without a layout, while
     * built-in types go to the static FrameManager.getCreaterIndex with the raw int.
     */
    public int getCreatorIndex(int mixType) {
        if (isCustomerLayout(mixType)) {
            if (customerLayout == null) {
                return 0;
            }else {
                return customerLayout.createrIndex(mixType);
            }
        }else {
            return FrameManager.getCreaterIndex(mixType);
        }
    }
}
