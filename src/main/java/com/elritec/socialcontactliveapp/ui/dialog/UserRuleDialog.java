/*
 * Shows a centred consent dialog whose text carries two tappable links, each opening WebActivity
 * with a title and a page address, plus agree and disagree buttons. Agreeing records consent in
 * SharedUtils, passes it to the AMap location SDK, starts Bugly crash reporting, then notifies the
 * listener and closes. Disagreeing exits the app through AppManager. As in the sibling dialogs,
 * with builds the DialogX CustomDialog, and setDialogView wires the view when DialogX binds it.
 * The activity must be a BaseActivity because the link spans take their colour from its
 * getMyColor.
 */
package com.elritec.socialcontactliveapp.ui.dialog;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocationClient;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.tencent.bugly.crashreport.CrashReport;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.ui.WebActivity;
import com.bradanix.gxqlibrary.AppManager;
import com.bradanix.gxqlibrary.base.BaseActivity;
import com.bradanix.gxqlibrary.sharedpreference.SharedUtils;

public class UserRuleDialog {
    private BaseActivity mActivity;

    private CustomDialog customDialog;
    private TextView tv_content, tv_agree, tv_no_agree;

    private OnClickListener onClickListener;

    public UserRuleDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    private UserRuleDialog(BaseActivity mActivity) {
        this.mActivity = mActivity;
        customDialog = CustomDialog.build(new OnBindView<CustomDialog>(R.layout.dialog_user_rule) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                setDialogView(v);
            }
        }).setAlign(CustomDialog.ALIGN.CENTER).setMaskColor(mActivity.getResources().getColor(com.elritec.socialcontactliveapp.R.color.black30));
    }

    private void setDialogView(View v) {
        tv_content = v.findViewById(R.id.tv_content);
        tv_agree = v.findViewById(R.id.tv_agree);
        tv_no_agree = v.findViewById(R.id.tv_no_agree);
        SpannableString spannableString = new SpannableString("欢迎使用星语社交，在你使用的时候需连接网络，产生的流量费用请咨询当地运营商，在使用星语社交前，请认真月度《星语用户协议》和《星语隐私权政策》，您需要同意并接受全部条款后再开始我们的服务。");
        // Both spans use fixed character offsets into the literal above. Any edit to the text
        // means recomputing them, or the links will cover the wrong characters.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(mActivity, WebActivity.class);
                intent.putExtra("title", "服务协议");
                intent.putExtra("url", "https://www.app-site.example/index/privacy?id=2");
                mActivity.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mActivity.getMyColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 52, 60, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second link repeats the first span's styling and opens the same WebActivity, but
        // with its own title and url.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(mActivity, WebActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "https://www.app-site.example/index/privacy?id=1");
                mActivity.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mActivity.getMyColor(R.color.colorPrimary));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 61, 70, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tv_content.setText(spannableString);
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the links would
        // be coloured but would not respond.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consent is saved under privacyIsPermited before any SDK call, so other code can
                // read the flag.
                SharedUtils.put("privacyIsPermited", true);
                // AMap expects both privacy calls before a location client is used, and here they
                // run only after the user agrees. Bugly is likewise started only after consent.
                AMapLocationClient.updatePrivacyShow(mActivity.getApplicationContext(), true, true);
                AMapLocationClient.updatePrivacyAgree(mActivity.getApplicationContext(), true);
                CrashReport.initCrashReport(mActivity.getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
                if (onClickListener != null) {
                    onClickListener.onAgreeClick();
                }
                dismiss();
            }
        });
        tv_no_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disagreeing neither dismisses the dialog nor notifies the listener; control
                // passes straight to AppManager's AppExit.
                AppManager.getInstance().AppExit();
            }
        });
    }


    public static UserRuleDialog with(BaseActivity mActivity) {
        return new UserRuleDialog(mActivity);
    }

    public void show() {
        if (customDialog != null) {
            customDialog.show();
        }

    }

    public void dismiss() {
        if (customDialog != null) {
            customDialog.dismiss();
        }

    }

    public boolean isShowing() {
        return customDialog.isShow();
    }

    public interface OnClickListener {
        void onAgreeClick();
    }
}
