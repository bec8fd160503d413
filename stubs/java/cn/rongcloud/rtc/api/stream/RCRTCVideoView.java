// Stand-in for RongCloud RTC: the renderer view (cn.rongcloud.rtc.api.stream.RCRTCVideoView). Rendering is a device: a plain View.
package cn.rongcloud.rtc.api.stream;

import android.content.Context;
import android.view.View;

import cn.rongcloud.rtc.core.RendererCommon;

public class RCRTCVideoView extends View {
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;

    public RCRTCVideoView(Context context) {
        super(context);
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }
}
