/*
 * Renders a bottom popup, capped at 70% of the screen height, that lists Knowledge.UserBean
 * entries through SelectMemAdapter with a select-all toggle and a confirm button. The popup
 * registers with the default EventBus in onCreate and unregisters in onDestroy. While it is
 * registered, OnSlectMem events keep the select-all toggle in step with the choices made on
 * individual rows. Confirm hands the adapter's selected user ids and count to the listener and
 * closes the popup, but it does nothing while no row is selected.
 */
package com.elritec.socialcontactliveapp.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.EventManager;
import com.elritec.socialcontactliveapp.bean.Knowledge;
import com.elritec.socialcontactliveapp.ui.adapter.SelectMemAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectMemDialog extends BottomPopupView {
    private TextView tv_select_all, tv_confirm;
    private RecyclerView recycler_view;
    private SelectMemAdapter selectMemAdapter;
    private ImageView img_shut;

    private OnConfirmSelectMemListener onConfirmSelectMemListener;
    private List<Knowledge.UserBean> userBeans;

    public SelectMemDialog(@NonNull Context context, List<Knowledge.UserBean> userBeans, OnConfirmSelectMemListener onConfirmSelectMemListener) {
        super(context);
        this.userBeans = userBeans;
        this.onConfirmSelectMemListener = onConfirmSelectMemListener;
    }

    /**
     * Runs on the main thread because it changes a view. It recomputes the toggle from the adapter
     * instead of flipping it, so repeated or out-of-order events still leave it matching the rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnSlectMem(EventManager.OnSlectMem onSlectMem) {
        tv_select_all.setSelected(selectMemAdapter.isAllSelected());

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // This registration must stay paired with the unregister in onDestroy; otherwise the bus
        // keeps a reference to a dismissed popup and keeps delivering events to it.
        EventBus.getDefault().register(this);
        tv_select_all = findViewById(R.id.tv_select_all);
        img_shut = findViewById(R.id.img_shut);
        recycler_view = findViewById(R.id.recycler_view);
        tv_confirm = findViewById(R.id.tv_confirm);
        recycler_view.setAdapter(selectMemAdapter = new SelectMemAdapter(userBeans));

        tv_select_all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle flips first and its new state is then passed to refreshAllState. For
                // example, tapping it while unselected calls refreshAllState(true).
                tv_select_all.setSelected(!tv_select_all.isSelected());
                selectMemAdapter.refreshAllState(tv_select_all.isSelected());
            }
        });
        img_shut.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With zero rows selected the tap is ignored and the popup stays open. The format
                // of the uids string is decided by getSelectedUserIds.
                if (selectMemAdapter.getSelectCount() > 0) {
                    if (onConfirmSelectMemListener != null) {
                        onConfirmSelectMemListener.OnConfirmSelectMem(selectMemAdapter.getSelectedUserIds(), selectMemAdapter.getSelectCount());
                    }
                    dismiss();
                }

            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_select_mem;
    }


    @Override
    protected int getMaxHeight() {
        // For example, a 2000-pixel-tall screen caps the popup at 1400 pixels; the cast truncates
        // the float product toward zero.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .7f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public interface OnConfirmSelectMemListener {
        void OnConfirmSelectMem(String uids, int size);
    }
}
