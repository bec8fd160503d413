/*
 * Shows the user's level and a member-count label, loads that count through the presenter and
 * opens a member popup when the label is tapped. initdata calls showDialog and then getMemCount;
 * onResult hides the dialog and, for code 0, writes the count into the label and into UserInfo,
 * where the tap handler reads it back.
 */
package com.elritec.socialcontactliveapp.ui.living.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.XPopup;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.FollowStatus;
import com.elritec.socialcontactliveapp.ui.dialog.GroupMemberPopup;
import com.elritec.socialcontactliveapp.ui.living.contract.IMyGroupContract;
import com.elritec.socialcontactliveapp.ui.living.presenter.MyGroupPresenter;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.mvp.BaseMvpFragment;

public class MyGroupFragment extends BaseMvpFragment<IMyGroupContract.View, IMyGroupContract.Presenter> implements IMyGroupContract.View {
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_go_member)
    TextView tvGoMember;

    @Override
    public void initdata() {
        showDialog();
        mPresenter.getMemCount();
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        // getFamous_teacher() == 1 both selects the label and picks its text; any other value
        // gives the unselected "普通" form.
        tvLevel.setSelected(UserInfo.getInstance().getFamous_teacher()==1?true:false);
        tvLevel.setText(UserInfo.getInstance().getFamous_teacher()==1?"名师":"普通");
    }

    @Override
    public void onResult(int resultCode, Object data) {
        // The dialog is hidden for every result code, not only for success.
        hideDialog();
        switch (resultCode){
            case 0:
                FollowStatus followStatus = (FollowStatus) data;
                tvGoMember.setText("学生成员："+followStatus.getNumber());
                // Stored so that onClick passes the same count to the popup; a tap made before the
                // first successful result passes whatever number UserInfo already held.
                UserInfo.getInstance().setNumber(followStatus.getNumber());
                break;
        }
    }

    @Override
    protected void onRetryBtnClick() {

    }

    @Override
    public IMyGroupContract.Presenter createPresenter() {
        return new MyGroupPresenter();
    }

    @Override
    public IMyGroupContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_my_group;
    }

    @OnClick(R.id.tv_go_member)
    public void onClick(){
        // isDestroyOnDismiss(true) discards the popup when it closes, so each tap builds a fresh
        // GroupMemberPopup.
        new XPopup.Builder(mActivity).moveUpToKeyboard(false)
                .enableDrag(true).isDestroyOnDismiss(true).asCustom(new GroupMemberPopup(mActivity,0,"我的学员团",
                        UserInfo.getInstance().getNumber(),"", UserInfo.getInstance().getId())).show();

    }
}
