/*
 * Shows one ad in detail: the id and type from the launching intent go to the presenter, which
 * fetches the record and hands it back through onResult, where it is stored and drawn into the
 * header, contact fields and a read-only rich-text body. initData sends the id and type that
 * initViews reads, so initViews has to run first. A loading dialog opens before the request and
 * closes on the first result of any type.
 */
package com.elritec.socialcontactliveapp.ui.adv.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.Adv;
import com.elritec.socialcontactliveapp.ui.adv.contract.IAdvDetailContract;
import com.elritec.socialcontactliveapp.ui.adv.presenter.AdvDetailPresenter;
import com.elritec.socialcontactliveapp.ui.home.view.PersonalActivity;
import com.bradanix.gxqlibrary.img.GlideEngine;
import com.bradanix.gxqlibrary.mvp.BaseMvpActivity;
import com.bradanix.gxqlibrary.view.RichEditor;

public class AdvDetailActivity extends BaseMvpActivity<IAdvDetailContract.View, IAdvDetailContract.Presenter> implements IAdvDetailContract.View {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_p)
    TextView tvP;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_addresss)
    TextView tvAddresss;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.richEditor)
    RichEditor richEditor;
    /**
     * Both fields default to 0 when the intent lacks the extra. AdvFragment always passes type 1.
     */
    private int id, type;
    /**
     * This stays null until a type-0 result arrives, and setView returns early while it is null.
     */
    private Adv adv;
    @Override
    public void initViews() {
        if (getIntent() != null) {
            id = getIntent().getIntExtra("id", 0);
            type = getIntent().getIntExtra("type", 0);
        }
    }

    private void setView() {
        if (adv == null) return;
        GlideEngine.createGlideEngine().loadImageHead(mActivity, adv.getUser().getHeadimg(), imgHead);
        // The listener reads adv at tap time, so it opens the profile of whichever ad was stored
        // last, keyed by that poster's user id.
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, PersonalActivity.class);
                intent.putExtra("userId", adv.getUser().getId());
                startActivity(intent);
            }
        });
        tvNickname.setText(adv.getUser().getUsername());
        tvP.setText(adv.getPhone());
        tvName.setText(adv.getTitle());
        // City and category name are joined by a bar, so city "A" with category "B" shows "A|B".
        tvAddresss.setText(adv.getCity() + "|" + adv.getCategory().getName());
        tvTime.setText(adv.getCreate_time());
        // Made non-focusable so the HTML body is only displayed and does not take input focus.
        richEditor.setFocusable(false);
        richEditor.setHtml(adv.getContent());
    }

    @Override
    public void initData() {
        super.initData();
        // The dialog stays up until onResult hides it.
        showDialog();
        mPresenter.getDetail(type, id);
    }

    @Override
    public void onResult(int type, Object obj) {
        // The dialog is hidden for every result type, including ones that carry no ad.
        hideDialog();
        // Only type 0 carries an ad; any other type just closes the dialog and leaves the fields
        // as they were.
        if (type == 0) {
            adv = ((Adv) obj);
            setView();
        }
    }

    @Override
    public IAdvDetailContract.Presenter createPresenter() {
        return new AdvDetailPresenter();
    }

    @Override
    public IAdvDetailContract.View createView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adv_detail;
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        onBackPressed();
    }
}
