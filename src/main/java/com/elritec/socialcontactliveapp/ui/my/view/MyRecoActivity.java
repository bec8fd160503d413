/*
 * Lets the user change the industry their company is shown under, then submit it. initData fetches
 * the industry tree, and a tap on the industry label opens a two-level picker from it that fills
 * name and id. The title's right text checks that either a picked industry or a typed name is
 * present, asks for confirmation, and sends both together with a 0/1 flag for the typed name.
 * onResult keeps the industries for type 0 and closes the screen after a successful submit, type
 * 1.
 */
package com.elritec.socialcontactliveapp.ui.my.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.minlu.toast.ToastUtils;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.Industry;
import com.elritec.socialcontactliveapp.ui.dialog.SelectHYDialog;
import com.elritec.socialcontactliveapp.ui.my.contract.IMyRecoContract;
import com.elritec.socialcontactliveapp.ui.my.presenter.MyRecoPresenter;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.mvp.BaseMvpActivity;
import com.bradanix.gxqlibrary.titleview.base.OnTitleLisenter;
import com.bradanix.gxqlibrary.utils.EditTextUtils;

import java.util.List;

/**
 * 行业推荐 of a company: the industry it is shown under, picked from the list or typed in when the
 * list lacks it.
 */
public class MyRecoActivity extends BaseMvpActivity<IMyRecoContract.View, IMyRecoContract.Presenter> implements IMyRecoContract.View {

    @BindView(R.id.tv_hy)
    TextView tvHy;
    @BindView(R.id.et_other)
    EditText etOther;

    private List<Industry> industries;
    /**
     * Both stay empty until the picker is used; the submit check treats an empty id as no pick.
     */
    private String name = "", id = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_reco;
    }

    @Override
    public void initViews() {
        // Starts with the category name held in UserInfo, but name and id are still empty, so
        // submitting without a new pick needs a typed name.
        tvHy.setText(UserInfo.getInstance().getCategoryname());
        setTitleLayout("行业推荐", "提交", new OnTitleLisenter() {
            @Override
            public void onLeftIcon() {
                super.onLeftIcon();
                onBackPressed();
            }

            @Override
            public void onRightText() {
                super.onRightText();
                // Final so the confirm listener sends the text as it was when submit was pressed.
                final String otherName = EditTextUtils.getText(etOther);
                // Either a picked industry or a typed name is enough: no pick with "x" typed
                // passes, and no pick with an empty field stops here.
                if (TextUtils.isEmpty(id) && TextUtils.isEmpty(otherName)) {
                    ToastUtils.show("请选择行业");
                    return;
                }
                new XPopup.Builder(mActivity)
                        .isDestroyOnDismiss(true)
                        .asConfirm("", "确定提交", "取消", "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                showDialog();
                                // The flag is 1 when a typed name is present and 0 otherwise; a
                                // pick and a typed name can both be sent.
                                mPresenter.alter(name, id, TextUtils.isEmpty(otherName) ? 0 : 1, otherName);
                            }
                        }, null, false, R.layout.dialog_confirm)
                        .show();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.getIndustry();
    }

    @Override
    public void onResult(int type, Object result) {
        hideDialog();
        switch (type) {
            case 0:
                // Kept for the picker; until it arrives, taps on the label do nothing.
                industries = (List<Industry>) result;
                break;
            case 1:
                ToastUtils.show("提交成功");
                // Closes only after the server accepted the change.
                finish();
                break;
        }
    }

    @OnClick(R.id.tv_hy)
    public void onClick() {
        // Ignored while the list is still loading or came back empty.
        if (industries == null || industries.size() == 0) return;
        SelectHYDialog.with(mActivity, industries)
                .setOnClickListener(new SelectHYDialog.OnClickListener() {
                    @Override
                    public void onClick(Industry parent, Industry child) {
                        name = child.getName();
                        // The child's numeric id is stored as a string for the request; the label
                        // shows parent and child, e.g. "A/B".
                        id = String.valueOf(child.getId());
                        tvHy.setText(parent.getName() + "/" + child.getName());
                    }
                })
                .show();
    }

    @Override
    public IMyRecoContract.Presenter createPresenter() {
        return new MyRecoPresenter();
    }

    @Override
    public IMyRecoContract.View createView() {
        return this;
    }
}
