/*
 * Shows a two-page banner of guide images, then moves on to the login screen. initViews fills the
 * banner with two drawable ids and ties the banner to this activity's lifecycle. Tapping the image
 * on the second page, or the tv_jump view, starts LoginActivity and finishes this activity, so
 * Back does not return to the guide.
 */
package com.elritec.socialcontactliveapp.ui.login.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elritec.socialcontactliveapp.R;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.bradanix.gxqlibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;

    @Override
    public void initViews() {
        // Drawable resource ids in page order: position 0 shows guide_1 and position 1 shows
        // guide_2.
        List<Integer> datas = new ArrayList<>();
        datas.add(R.drawable.guide_1);
        datas.add(R.drawable.guide_2);

        banner.setAdapter(new BannerImageAdapter<Integer>(datas) {
            @Override
            public void onBindView(BannerImageHolder holder, Integer data, final int position, int size) {
                holder.imageView.setImageResource(data);
                // FIT_XY stretches each image to fill the whole page and ignores its aspect ratio.
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                holder.imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only the last of the two pages, at index 1, leads on; a tap on
                                // the first page does nothing.
                                if (position == 1) {
                                    startActivity(new Intent(mActivity, LoginActivity.class));
                                    finish();
                                }
                            }
                        });
            }

        }).addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(this), false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public boolean isSetStatusBar() {
        return false;
    }

    /**
     * Skip path: it does the same as tapping the last page, from either page.
     */
    @OnClick(R.id.tv_jump)
    public void onClick() {
        startActivity(new Intent(mActivity, LoginActivity.class));
        finish();
    }
}
