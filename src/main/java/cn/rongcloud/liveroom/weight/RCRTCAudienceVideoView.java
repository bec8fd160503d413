/*
 * Clips the audience video so only occupied, video-enabled seat areas are drawn. dispatchDraw
 * walks the layout frames, pairs frame i with the seat at index i, and adds each qualifying seat's
 * rectangle to one clip path. WeightUtil.getClipRect sizes that rectangle using realWidth and
 * realHeight. Both are -1 until invalidate(int, int) stores real sizes and triggers a redraw.
 */
package cn.rongcloud.liveroom.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.text.TextUtils;

import cn.rongcloud.liveroom.api.RCRect;
import cn.rongcloud.liveroom.api.model.RCLiveSeatInfo;
import cn.rongcloud.liveroom.manager.LayoutManager;
import cn.rongcloud.liveroom.manager.SeatManager;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;

/**
 * 观众内容显示区域，对主持人 RCRTCVideoView 的增强。
 *      1、可设置界面重绘，设置主持人具体占位大小。
 *      2、只绘制已开启视频的麦位区域。
 */
public class RCRTCAudienceVideoView extends RCRTCVideoView {

    //主持人视播控件在界面中的实际宽度
    protected int realWidth = -1;
    //主持人视播控件在界面中的实际高度
    protected int realHeight = -1;

    public RCRTCAudienceVideoView(Context context) {
        super(context);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        //给观看端视频显示区域设置路径，隐藏主持人视播显示流信息过大超出视图的部分
        RCRect[] rcRects = LayoutManager.get().getFrames();
        Path path = new Path();
        // Frame index and seat index are the same number, so frame i is only drawn when seat i is
        // occupied and has video on.
        for (int i = 0; i < rcRects.length; i++) {
            RCLiveSeatInfo seatInfo = SeatManager.get().getSeatByIndex(i);
            if(seatInfo == null){
                continue;
            }

            if(TextUtils.isEmpty(seatInfo.getUserId())){
                continue;
            }

            if(!seatInfo.isEnableVideo()){
                continue;
            }

            // The last two arguments are passed as 0.
            Rect rect =WeightUtil.getClipRect(rcRects[i],realWidth,realHeight,0,0);
            // Each seat adds its own closed rectangular subpath, so several seats give one path
            // made of separate regions. When no seat qualifies the path has no subpaths and the
            // clip covers no area.
            path.moveTo(rect.left, rect.top);
            path.lineTo(rect.right, rect.top);
            path.lineTo(rect.right, rect.bottom);
            path.lineTo(rect.left, rect.bottom);
            path.close();
        }
        // The clip has to be applied before super.dispatchDraw, otherwise the children would draw
        // outside the seat regions.
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }

    /**
     * 刷新界面
     * @param realWidth 实际宽
     * @param realHeight 实际高
     */
    public void invalidate(int realWidth,int realHeight){
        // The sizes are stored before invalidate() so the redraw that follows reads the new values
        // in dispatchDraw.
        this.realWidth = realWidth;
        this.realHeight = realHeight;
        invalidate();
    }

}
