/*
 * Runs the screen where a user composes and pays for an ad post. The user picks a region, an
 * industry, and then either members to push to or a number of display days, enters a contact, a
 * title and a rich-text body with uploaded images, and taps send. The "type" intent extra decides
 * which of the two options is used. The presenter answers through onResult with a numeric code: 0
 * is an uploaded image URL, 1 the industry list, 2 the member list, 3 an "orderNo,money" string
 * that opens the pay dialog. A payment-success event then closes the screen. Industries load in
 * initData, but members are fetched only once both region and industry are chosen.
 */
package com.elritec.socialcontactliveapp.ui.adv.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.lxj.xpopup.XPopup;
import com.minlu.toast.ToastUtils;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.EventManager;
import com.elritec.socialcontactliveapp.bean.Industry;
import com.elritec.socialcontactliveapp.bean.Knowledge;
import com.elritec.socialcontactliveapp.ui.adv.contract.ISendAdvContract;
import com.elritec.socialcontactliveapp.ui.adv.presenter.SendAdvPresenter;
import com.elritec.socialcontactliveapp.ui.dialog.AddressPickerDialog;
import com.elritec.socialcontactliveapp.ui.dialog.PayDialog;
import com.elritec.socialcontactliveapp.ui.dialog.SelectDayDialog;
import com.elritec.socialcontactliveapp.ui.dialog.SelectHYDialog;
import com.elritec.socialcontactliveapp.ui.dialog.SelectMemDialog;
import com.elritec.socialcontactliveapp.util.LocationUtil;
import com.bradanix.gxqlibrary.YLog;
import com.bradanix.gxqlibrary.img.ImgUtils;
import com.bradanix.gxqlibrary.mvp.BaseMvpActivity;
import com.bradanix.gxqlibrary.utils.KeyBoardUtils;
import com.bradanix.gxqlibrary.view.RichEditor;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendAdvActivity extends BaseMvpActivity<ISendAdvContract.View, ISendAdvContract.Presenter> implements ISendAdvContract.View {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_hangye)
    TextView tvHangye;
    @BindView(R.id.ll_hangye)
    LinearLayout llHangye;
    @BindView(R.id.tv_tuisong)
    TextView tvTuisong;
    @BindView(R.id.ll_member)
    LinearLayout llMember;
    @BindView(R.id.et_p)
    EditText etP;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.richEditor)
    RichEditor richEditor;
    @BindView(R.id.img_selet_video)
    ImageView imgSeletVideo;
    @BindView(R.id.tv_tv_tuisong_r)
    TextView tvTvTuisongR;

    /**
     * These three hold the picker's region codes, not display names. An empty mProvince means no
     * region is chosen yet, which the send check relies on.
     */
    private String mProvince = ""; // 省
    private String mCity = ""; // 城市
    private String mCounty = ""; // 县
    /**
     * Null until onResult code 1 arrives, and while null or empty a tap on the industry row does
     * nothing.
     */
    private List<Industry> industries;
    /**
     * Filled by onResult code 2. While null or empty, the member row shows a toast asking for
     * region and industry first.
     */
    private List<Knowledge.UserBean> userBeans;
    /**
     * 0 means no industry is chosen. Otherwise it holds the id of the child industry picked in
     * SelectHYDialog.
     */
    private int category_id;
    private String imgUrl = "";
    /**
     * Holds the id string returned by SelectMemDialog, and countPeople holds its count for the pay
     * label. Both are reset whenever region or industry changes, because the member list is then
     * fetched again.
     */
    private String people = "";
    private int countPeople;
    /**
     * Holds the day string from SelectDayDialog. It is shown on the member row and in the pay
     * label as "展示" + mDay.
     */
    private String mDay = "";
    /**
     * Holds the body derived from the editor HTML on send; it is passed to send alongside the raw
     * HTML.
     */
    private String des = "";
    /**
     * Stores the exact img HTML snippet built for each upload. On send, each snippet is replaced
     * by a newline in des.
     */
    private List<String> imgUrls = new ArrayList<>();

    /**
     * Runs on the main thread once the payment-success event is posted. It shows a toast and
     * leaves the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnPaySuccess(EventManager.OnPaySuccess onPaySuccess) {
        ToastUtils.show("发布成功");
        onBackPressed();
    }

    /**
     * Read once in initViews with a default of 0. Any value other than 0 takes the days path for
     * the row label, member row and pay label, but the send check tests mDay only when it is
     * exactly 1.
     */
    private int type; // 0 推送人员，1 展示天数


    /**
     * Requests the industry list up front. The list comes back as onResult code 1 and gates the
     * industry row.
     */
    @Override
    public void initData() {
        super.initData();
        mPresenter.getIndustry();
    }

    /**
     * Focuses the rich editor and then opens the keyboard for etName.
     */
    private void againEdit(){
        richEditor.focusEditor();
        KeyBoardUtils.openKeyboard(etName); // 弹窗键盘
    }

    /**
     * Both are parsed from the onResult code 3 payload. orderNo is kept in a field so the pay
     * dialog's listener can read it later.
     */
    private String orderNo = "";
    private String money = "";

    /**
     * Styles the rich editor and sets its placeholder; the text-change listener only logs.
     */
    private void initEditor() {
        richEditor.setEditorFontSize(16);
        richEditor.setEditorFontColor(getResources().getColor(R.color.font_black));
        richEditor.setEditorBackgroundColor(Color.WHITE);
        richEditor.setPadding(12, 12, 12, 12);
        richEditor.setPlaceholder("请输入正文~");
        richEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                YLog.e("rxhttp" + text);
            }
        });
    }


    /**
     * Reads type before the label is set, since the label text depends on it.
     */
    @Override
    public void initViews() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
        }
        tvTvTuisongR.setText(type == 0 ? "推送人员" : "展示天数");
        initEditor();
    }


    /**
     * hideDialog runs for every code, including codes for which no dialog was shown.
     */
    @Override
    public void onResult(int code, Object msg) {
        hideDialog();
        switch (code) {
            case 0:
                // The snippet is recorded before insertion so that onClick can strip the same text
                // from the body on send.
                String url = (String) msg;
                String imgHtml = "<img src=\"" + url + "\" alt=\"dachshund\" width=\"100%\"><br>";
                imgUrls.add(imgHtml);
                againEdit();
                imgUrl = url;
                richEditor.insertImage(url, "dachshund");
                KeyBoardUtils.openKeyboard(etName); // 弹窗键盘
                // The scroll waits 200 ms so that the inserted image can be laid out first. The
                // null check covers views cleared by unbind before the delay ends.
                richEditor.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (richEditor != null) {
                            richEditor.scrollToBottom();
                        }
                    }
                }, 200);
                break;
            case 1:
                industries = (List<Industry>) msg;
                break;
            case 2:
                userBeans = (List<Knowledge.UserBean>) msg;
                break;
            case 3:
                // The payload must contain a comma. For example, "A1,9.90" gives orderNo "A1" and
                // money "9.90", while a string with no comma throws
                // ArrayIndexOutOfBoundsException.
                String no = (String) msg;
                orderNo = no.split(",")[0];
                money = no.split(",")[1];
                // The label follows type: with type 0 and countPeople 3 it reads "推送3个人",
                // otherwise it is "展示" plus mDay.
                PayDialog.with(mActivity, type == 0 ? "推送" + countPeople + "个人" : "展示" + mDay, money)
                        .setOnClickListener(new PayDialog.OnClickListener() {
                            @Override
                            public void onClick(int payType) {
                                // payType 0 calls aliPay and 1 calls wXPay, both with the stored
                                // orderNo; any other value does nothing.
                                switch (payType) {
                                    case 0:
                                        mPresenter.aliPay(orderNo);
                                        break;
                                    case 1:
                                        mPresenter.wXPay(orderNo);
                                        break;
                                }
                            }
                        }).show();
                break;
        }

    }

    @Override
    public ISendAdvContract.Presenter createPresenter() {
        return new SendAdvPresenter();
    }

    @OnClick({R.id.img_back, R.id.tv_send, R.id.ll_address, R.id.ll_hangye, R.id.ll_member,R.id.img_selet_video})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            // The checks run in order: region, industry, members or days, contact, title, body.
            // The first one that fails shows a toast and returns without sending.
            case R.id.tv_send:
                if (TextUtils.isEmpty(mProvince)) {
                    ToastUtils.show("请选择地区");
                    return;
                }
                if (category_id == 0) {
                    ToastUtils.show("请选择行业");
                    return;
                }
                if (type == 0) {
                    if (TextUtils.isEmpty(people)) {
                        ToastUtils.show("请选择推送人员");
                        return;
                    }
                } else if (type == 1) {
                    if (TextUtils.isEmpty(mDay)) {
                        ToastUtils.show("请选择展示天数");
                        return;
                    }
                }
                if (TextUtils.isEmpty(etP.getText().toString())) {
                    ToastUtils.show("请输入联系方式");
                    return;
                }
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.show("请输入标题");
                    return;
                }
                des = richEditor.getHtml();
                if (TextUtils.isEmpty(des)) {
                    ToastUtils.show("请输入正文");
                    return;
                }
                // For example, "Hi<br>" followed by a recorded snippet, which itself ends in <br>,
                // becomes "Hi\n" once the snippet is replaced and every remaining <br> is removed.
                for (String s : imgUrls) {
                    des = des.replace(s, "\n");
                }
                des = des.replace("<br>", "");
                YLog.e("rxhttp"+des);
                // The raw HTML is read again here, so send receives both the unmodified body and
                // the stripped des.
                mPresenter.send(type, etName.getText().toString(), mProvince, mCity, mCounty, category_id, people, mDay, etP.getText().toString(), richEditor.getHtml(), des);
                break;
            case R.id.img_selet_video:
                // Only the first picked item is logged and uploaded. The dialog shown here is
                // hidden in onResult, where code 0 carries the uploaded URL.
                ImgUtils.takePhoto(mActivity, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        showDialog();
                        YLog.e("rxhttp" + "文件名: " + result.get(0).getFileName());
                        YLog.e("rxhttp" + "是否压缩:" + result.get(0).isCompressed());
                        YLog.e("rxhttp" + "压缩:" + result.get(0).getCompressPath());
                        YLog.e("rxhttp" + "初始路径:" + result.get(0).getPath());
                        YLog.e("rxhttp" + "绝对路径:" + result.get(0).getRealPath());
                        YLog.e("rxhttp" + "是否裁剪:" + result.get(0).isCut());
                        YLog.e("rxhttp" + "裁剪路径:" + result.get(0).getCutPath());
                        YLog.e("rxhttp" + "是否开启原图:" + result.get(0).isOriginal());
                        YLog.e("rxhttp" + "原图路径:" + result.get(0).getOriginalPath());
                        YLog.e("rxhttp" + "沙盒路径:" + result.get(0).getSandboxPath());
                        YLog.e("rxhttp" + "水印路径:" + result.get(0).getWatermarkPath());
                        YLog.e("rxhttp" + "视频缩略图:" + result.get(0).getVideoThumbnailPath());
                        YLog.e("rxhttp" + "原始宽高: " + result.get(0).getWidth() + "x" + result.get(0).getHeight());
                        YLog.e("rxhttp" + "裁剪宽高: " + result.get(0).getCropImageWidth() + "x" + result.get(0).getCropImageHeight());
                        YLog.e("rxhttp" + "文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(result.get(0).getSize()));
                        mPresenter.upImg(result.get(0));

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;

            // The current location entities are the default selection. If reading any of them
            // throws, the exception is swallowed and the picker opens without a default.
            case R.id.ll_address:
                //获取当前定位得到的地址
                //创建地址选择器
                AddressPickerDialog dialog = new AddressPickerDialog(this);
                try {
                    dialog.setDefaultValue(
                            LocationUtil.getInstance().curProvinceEntity.getName(),
                            LocationUtil.getInstance().curCityEntity.getName(),
                            LocationUtil.getInstance().curCountyEntity.getName());
                } catch (Exception e) {

                }

                dialog.setOnAddressPickedListener(new OnAddressPickedListener() {
                    @Override
                    public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                        mProvince = province.getCode();
                        mCity = city.getCode();
                        mCounty = county.getCode();
                        tvAddress.setText(province.getName() + city.getName() + county.getName());
                        // The member list is fetched again only when an industry is already chosen
                        // and type is 0. It comes back as onResult code 2.
                        if (category_id != 0 && type == 0) {
                            // Members picked for the former area are picked again.
                            people = "";
                            countPeople = 0;
                            tvTuisong.setText("请选择");
                            mPresenter.getMembers(mProvince, mCity, mCounty, category_id);
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.ll_hangye:
                // Industries have not arrived yet from initData, so the tap is ignored silently.
                if (industries == null || industries.size() == 0) {
                    return;
                }
                SelectHYDialog.with(mActivity, industries)
                        .setOnClickListener(new SelectHYDialog.OnClickListener() {
                            @Override
                            public void onClick(Industry parent, Industry child) {
                                // Only the child's id is used as the category; the parent is used
                                // only for the shown text.
                                category_id = child.getId();
                                tvHangye.setText(parent.getName() + "/" + child.getName());
                                if (!TextUtils.isEmpty(mProvince) && type == 0) {
                                    // Members picked for the former industry are picked again.
                                    people = "";
                                    countPeople = 0;
                                    tvTuisong.setText("请选择");
                                    mPresenter.getMembers(mProvince, mCity, mCounty, category_id);
                                }
                            }
                        }).show();
                break;
            case R.id.ll_member:
                if (type == 0) {
                    if (userBeans != null && userBeans.size() > 0) {
                        // isDestroyOnDismiss(true) rebuilds the member dialog on each tap from the
                        // current userBeans.
                        new XPopup.Builder(mActivity)
                                .isDestroyOnDismiss(true)
                                .asCustom(new SelectMemDialog(mActivity, userBeans, new SelectMemDialog.OnConfirmSelectMemListener() {
                                    @Override
                                    public void OnConfirmSelectMem(String strIds, int count) {
                                        people = strIds;
                                        countPeople = count;
                                        tvTuisong.setText(count + "人");
                                    }
                                })).show();
                    } else {
                        ToastUtils.show("请先选择好地区和行业");
                    }
                } else {
                    SelectDayDialog.with(mActivity)
                            .setOnClickListener(new SelectDayDialog.OnClickListener() {
                                @Override
                                public void onClick(String day) {
                                    mDay = day;
                                    tvTuisong.setText(mDay);
                                }
                            }).show();
                }
                break;
        }
    }


    @Override
    public ISendAdvContract.View createView() {
        return this;
    }

    /**
     * Returning true registers the activity for EventBus events, which is how OnPaySuccess is
     * reached.
     */
    @Override
    public boolean getRegisterEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_adv;
    }

}
