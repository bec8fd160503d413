/*
 * Messages screen: a conversation list in a frame, plus a system notice row with an unread dot.
 * initViews installs MyDataProcessor into the conversation list configuration, then places a new
 * ConversationListFragment into fr_fragment. Each resume shows a loading dialog and asks the
 * presenter for the latest system message and the notice count. onResult fills the row or the dot
 * according to the flag.
 */
package com.elritec.socialcontactliveapp.ui.home.view;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.SysMsg;
import com.elritec.socialcontactliveapp.help.MyDataProcessor;
import com.elritec.socialcontactliveapp.help.RongYunHelp;
import com.elritec.socialcontactliveapp.ui.home.contract.IMessageContract;
import com.elritec.socialcontactliveapp.ui.home.presenter.MessagePresenter;
import com.bradanix.gxqlibrary.mvp.BaseMvpActivity;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.ConversationListFragment;

public class MessageActivity extends BaseMvpActivity<IMessageContract.View, IMessageContract.Presenter> implements IMessageContract.View {

    @BindView(R.id.img_point)
    ImageView imgPoint;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.fr_fragment)
    FrameLayout frFragment;
    @BindView(R.id.tv_sys_con)
    TextView tvSysCon;


    @Override
    public IMessageContract.View createView() {
        return this;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }
    @Override
    public void initViews() {
        setTitle("消息");

        // Set before the fragment is created and committed, so the processor is in place when the
        // list loads.
        RongConfigCenter.conversationListConfig().setDataProcessor(new MyDataProcessor());
        ConversationListFragment fragment = new ConversationListFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fr_fragment, fragment);
        transaction.commit();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // There are two requests but one dialog, so the first reply of either hides it in
        // onResult.
        showDialog();
        mPresenter.getSysMsg();

        mPresenter.getSysNotifyNum();

    }

    @Override
    public void onResult(int flag, Object result) {
        hideDialog();
        switch (flag) {
            case 0:
                // Flag 0 carries the latest system message, whose content fills the notice row.
                SysMsg sysMsg = (SysMsg) result;
                tvSysCon.setText(sysMsg.getContent());

                break;
            case 1:
                // The dot shows when server notices plus RongYunHelp's unread count exceed zero,
                // e.g. 1 + 0 shows it.
                int count = (int)result+RongYunHelp.getInstance().unReadCount;
                imgPoint.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public IMessageContract.Presenter createPresenter() {
        return new MessagePresenter();
    }

    /**
     * Tapping the system notice row opens SystemNotifyActivity.
     */
    @OnClick(R.id.v_sys)
    public void onClick() {
        startActivity(new Intent(mActivity,SystemNotifyActivity.class));
    }
}
