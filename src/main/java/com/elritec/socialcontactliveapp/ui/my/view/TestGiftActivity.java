/*
 * Drives a gift-animation display with test data. Each tap on the rl view fills a GiftModel and
 * hands it to a GiftControl, which animates it inside llGiftParent. initViews must run before the
 * first tap, because onClick uses giftControl without a null check.
 */
package com.elritec.socialcontactliveapp.ui.my.view;

import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.ui.my.contract.ITestGiftContract;
import com.elritec.socialcontactliveapp.ui.my.presenter.TestGiftPresenter;
import com.bradanix.gxqlibrary.mvp.BaseMvpActivity;

import org.dync.giftlibrary.GiftControl;
import org.dync.giftlibrary.widget.CustormAnim;
import org.dync.giftlibrary.widget.GiftModel;

public class TestGiftActivity extends BaseMvpActivity<ITestGiftContract.View, ITestGiftContract.Presenter> implements ITestGiftContract.View {
    @BindView(R.id.ll_gift_parent)
    LinearLayout llGiftParent;
    private GiftControl giftControl;
    private GiftModel giftModel;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_gift;
    }

    @Override
    public void initViews() {
        giftControl = new GiftControl(mActivity);
        // The control is configured once here, and every later loadGift call reuses this layout
        // and animation.
        giftControl.setGiftLayout(llGiftParent,3)
                .setHideMode(false)
                .setCustormAnim(new CustormAnim());
    }

    @Override
    public void onResult(int type, Object result) {

    }

    @Override
    public ITestGiftContract.Presenter createPresenter() {
        return new TestGiftPresenter();
    }

    @OnClick(R.id.rl)
    public void onClick() {
        // One model is created lazily and then reused, with each tap overwriting its fields and
        // passing the same instance to loadGift.
        if (giftModel==null){
            giftModel = new GiftModel();
        }
        // The current time gives each tap a fresh gift id and sender id, and the name gets a
        // random suffix. As a result, consecutive taps carry distinct ids and names.
        giftModel.setGiftId(System.currentTimeMillis()+"").
                setGiftName("礼物"+ Math.random()).
                setGiftCount(1).
                setGiftPic("").
                setSendUserId(System.currentTimeMillis()+"").
                setSendUserName("测试用户").
                setSendUserPic("http://images.example/storage/images/sample.png")
                .setSendGiftTime(System.currentTimeMillis()).
                setCurrentStart(false);

        giftControl.loadGift(giftModel);
    }

    @Override
    public ITestGiftContract.View createView() {
        return this;
    }
}
