/*
 * Lets the user pick members from a list of Knowledge.UserBean items, storing each pick in the
 * item's own selected flag rather than in the adapter. Each tap on a row's selector changes that
 * flag, redraws the row and posts OnSlectMem on the default EventBus so the screen can react. The
 * screen then reads the picks back as a comma-joined string or a list of ids, either one
 * optionally starting with the current user's id. The no-argument constructor caps picks at
 * selectedMax, while the list constructor allows free toggling.
 */
package com.elritec.socialcontactliveapp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.minlu.toast.ToastUtils;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.EventManager;
import com.elritec.socialcontactliveapp.bean.Knowledge;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.img.GlideEngine;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择成员
 */
public class SelectMemAdapter extends BaseQuickAdapter<Knowledge.UserBean, BaseViewHolder> {
    public SelectMemAdapter() {
        super(R.layout.item_select_member_on_th);
        // type 1 turns on the pick limit. The other constructor leaves type at its default of 0.
        type = 1;
    }

    public SelectMemAdapter(List<Knowledge.UserBean> data) {
        super(R.layout.item_select_member_on_th, data);
    }

    // 1: selection limited to selectedMax, otherwise free toggling
    private int type;

    /**
     * Cap on picks when type is 1. With the default of 2, a third tap shows a toast and selects
     * nothing.
     */
    private int selectedMax = 2;//默认2个

    @Override
    protected void convert(BaseViewHolder helper, final Knowledge.UserBean item) {
        ImageView imgSelect = helper.findView(R.id.img_select);
        imgSelect.setSelected(item.selected);

        RoundedImageView imgHead = helper.findView(R.id.img_head);
        GlideEngine.createGlideEngine().loadImageHead(getContext(), item.getHeadimg(), imgHead);
        helper.setText(R.id.tv_user_name, item.getUsername())
        ;

        helper.setText(R.id.tv_hy, item.getCategory_name());
        // The online mark is hidden unless online_status is 1.
        helper.setGone(R.id.img_online, item.getOnline_status() != 1);


        imgSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {//多选
                    if (!item.selected) {
                        // Counts picks across the whole list. For example, with two already picked
                        // and a cap of 2, a third tap shows "at most 2" and leaves the item
                        // unselected.
                        if (getSelectCount() == selectedMax) {//如果已经选中了selectedMax个并继续点击则提示
                            ToastUtils.show("最多邀请" + selectedMax + "位");
                        } else {
                            item.selected = true;
                            int pos = getItemPosition(item);
                            notifyItemChanged(pos);
                        }
                    } else {
                        // Deselecting is allowed even when the cap is reached.
                        item.selected = false;
                        int pos = getItemPosition(item);
                        notifyItemChanged(pos);
                    }
                } else {
                    item.selected = !item.selected;
                    notifyItemChanged(getItemPosition(item));
                }

                // Posted after every tap, including one refused at the cap.
                EventBus.getDefault().post(new EventManager.OnSlectMem());
            }
        });
    }

    /**
     * 获取选中的个数
     *
     * @return
     */
    public int getSelectCount() {
        // Counts selected flags over all loaded items. An empty list gives 0.
        int count = 0;
        for (Knowledge.UserBean userBean : getData()) {
            if (userBean.selected) {
                count++;
            }
        }
        return count;
    }


    /**
     * 是否已经全选
     *
     * @return
     */
    public boolean isAllSelected() {
        // An empty list counts as all selected, because the loop never finds an unselected item.
        for (Knowledge.UserBean userBean : getData()) {
            if (!userBean.selected) {
                return false;
            }
        }
        return true;
    }

    /**
     * 选中全部按钮
     *
     * @param select
     */
    public void refreshAllState(boolean select) {
        // Sets every item's flag without looking at type or selectedMax.
        for (Knowledge.UserBean userBean : getData()) {
            userBean.selected = select;
        }
        notifyDataSetChanged();
    }


    public void refreshDatas(List<Knowledge.UserBean> datas, int page) {
        // Page 1 replaces the items, and with them all current picks. Later pages append and keep
        // the picks already made.
        if (page == 1) {
            getData().clear();
        }
        getData().addAll(datas);
        notifyDataSetChanged();
    }


    /**
     * 获取选中成员ids  逗号分割
     *
     * @return
     */
    public String getSelectedUserIds() {
        StringBuilder userIds = new StringBuilder();
        for (Knowledge.UserBean userBean : getData()) {
            if (userBean.selected) {
                // Each id is followed by a comma, and the last comma is cut off below. For
                // example, picks 7 and 9 give "7,9".
                userIds.append(userBean.getId() + ",");
            }
        }
        if (userIds.length() > 0) {
            return userIds.toString().substring(0, userIds.toString().length() - 1);
        }
        // Returns an empty string when nothing is selected.
        return "";
    }

    /**
     * 获取选中成员ids  逗号分割 加入我自己
     *
     * @return
     */
    public String getSelectedUserIdsAndMe() {
        StringBuilder userIds = new StringBuilder();
        // The current user's id goes first. With own id 3 and picks 7 and 9, the result is
        // "3,7,9".
        userIds.append(UserInfo.getInstance().getId() + ",");
        for (Knowledge.UserBean userBean : getData()) {
            if (userBean.selected) {
                userIds.append(userBean.getId() + ",");
            }
        }
        if (userIds.length() > 0) {
            return userIds.toString().substring(0, userIds.toString().length() - 1);
        }
        return "";
    }

    /**
     * 获取选中成员ids  成员数组数据
     *
     * @return
     */
    public ArrayList<String> getSelectedUserIdArray() {
        ArrayList<String> ids = new ArrayList<>();
        for (Knowledge.UserBean userBean : getData()) {
            if (userBean.selected) {
                // Ids follow list order, not the order of tapping.
                ids.add(userBean.getId());
            }
        }
        return ids;
    }

    /**
     * 获取选中成员ids  成员数组数据 加入我自己
     *
     * @return
     */
    public ArrayList<String> getSelectedUserIdArrayAndMe() {
        ArrayList<String> ids = new ArrayList<>();
        // The current user's id is always element 0, followed by the picks in list order.
        ids.add(UserInfo.getInstance().getId());
        for (Knowledge.UserBean userBean : getData()) {
            if (userBean.selected) {
                ids.add(userBean.getId());
            }
        }
        return ids;
    }
}
