/*
 * Common base for activities. onCreate applies portrait orientation, optional EventBus
 * registration, the layout with ButterKnife binding and status-bar styling, then calls initViews,
 * initListener and initData in that order. Subclasses steer this by overriding getLayoutId and the
 * boolean hook methods, which are read at creation time. The class also keeps one lazily built
 * loading dialog, a resume flag, title-bar helpers over NormalTitleBar, and a touch hook that
 * closes the keyboard of listed EditText fields. Back presses close the keyboard and, when one
 * activity is left in AppManager's stack, exit the app.
 */
package com.bradanix.gxqlibrary.base;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.leaf.library.StatusBarUtil;
import com.bradanix.gxqlibrary.AppManager;
import com.bradanix.gxqlibrary.LoadingDialog;
import com.bradanix.gxqlibrary.R;
import com.bradanix.gxqlibrary.titleview.NormalTitleBar;
import com.bradanix.gxqlibrary.titleview.base.OnTitleLisenter;
import com.bradanix.gxqlibrary.utils.KeyBoardUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 封装BaseActivity
 */

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this at the start of onCreate; the helpers and the fragments use it as the context,
     * so it is null before onCreate runs.
     */
    protected AppCompatActivity mActivity;  // Activity上下文

    private LoadingDialog dialog;//加载框

    /**
     * True between onResume and onStop; onPause does not reset it, so a paused but still visible
     * activity keeps it true.
     */
    public boolean isResume = false;//activity的生命周期


    protected abstract int getLayoutId();  // 设置layout布局

    public abstract void initViews();  // 初始化布局

    public void initListener() {
    }  // 初始化监听事件

    public void initData() {
    }  // 初始化数据

    /**
     * 是否注册EventBus事件
     * 如果要使用EventBus，必须注册。因此我们这里判断，如果使用EventBus，在子类Activity中返回true，就会自动注册
     */
    public boolean getRegisterEventBus() {
        // Read in both onCreate and onDestroy; an override must return the same value each time,
        // or registration and unregistration get out of step.
        return false;
    }

    /***
     * 是否设置状态栏
     * *默认设置
     */
    public boolean isSetStatusBar() {
        return true;
    }

    /**
     * 设置状态栏白色
     *
     * @return
     */
    public boolean isSetStatusBarWhite() {
        return true;
    }

    /**
     * 是否需要设置屏幕竖屏
     *
     * @return
     */
    public boolean needScreenPORTRAIT() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = this;

        if (needScreenPORTRAIT()) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        if (getRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }

        // A layout id of 0 skips setContentView and ButterKnife binding, which leaves the subclass
        // to set its own content in initViews.
        if (this.getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        //是否设置状态栏
        if (isSetStatusBar()) {
            if (isSetStatusBarWhite()) {
                setStatusBarWhiteColor();
            } else {
                setStatusBarMainColor();
            }
        } else {
            StatusBarUtil.setTransparentForWindow(mActivity);
        }

        // The init hooks run after the content and the status bar are in place, so views bound by
        // ButterKnife are ready inside them.
        initViews();
        initListener();
        initData();
    }


    /**
     * 显示加载提示框
     */
    public void showDialog() {
        // Built once and reused; later calls only show the existing dialog again.
        if (dialog == null) {
            dialog = new LoadingDialog.Builder(this)
                    .setMessage("加载中...")
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .create();
        }
        dialog.showDialog();
    }

    /***
     * 关闭提示框
     */
    public void hideDialog() {
        if (dialog != null) {
            dialog.hideDialog();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }


    @Override
    protected void onStop() {
        super.onStop();
        isResume = false;
    }

    /***
     * 设置title,点击左侧图标返回
     *
     * @param title
     */
    public void setTitle(String title) {
        // Each call builds a new NormalTitleBar on the activity; tapping its left icon routes to
        // onBackPressed, which closes the keyboard before finishing.
        new NormalTitleBar.Builder(mActivity)
                .setTitle(title)
                .addListener(new OnTitleLisenter() {
                    @Override
                    public void onLeftIcon() {
                        super.onLeftIcon();
                        onBackPressed();
                    }
                })
                .build();
    }

    public void setTitleWithCanBack(String title) {
    }

    public void onRetryBtnClick() {
    }

    /***
     * 设置title和右上角文字
     *
     * @param titleStr
     * @param rightStr
     *
     */
    public void setTitleLayout(String titleStr, String rightStr, OnTitleLisenter lisenter) {
        new NormalTitleBar.Builder(mActivity)
                .setIsBgMainColor(false)
                .setIsHideBackIcon(false)
                .setTitle(titleStr)
                .setRightText(rightStr)
                .addListener(lisenter)
                .build();
    }

    public void setTitleLayout(String titleStr, int icon, OnTitleLisenter lisenter) {
        new NormalTitleBar.Builder(mActivity)
                .setIsBgMainColor(false)
                .setIsHideBackIcon(false)
                .setTitle(titleStr)
                .setRightIcon(icon)
                .addListener(lisenter)
                .build();
    }


    /***
     * 获取系统资源文件
     *
     * @param id
     * @return
     */
    protected Drawable getMyDrawable(int id) {
        return ContextCompat.getDrawable(mActivity, id);
    }

    /***
     * 获取颜色值
     *
     * @param id
     * @return
     */
    public int getMyColor(int id) {
        return ContextCompat.getColor(mActivity, id);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getRegisterEventBus()) {
            EventBus.getDefault().unregister(this);  // 取消订阅者注册，所以如果你要使用EventBus，记得要在注册
            // Removes sticky events from the default bus for the whole app, not only those this
            // activity received.
            EventBus.getDefault().removeAllStickyEvents();
        }
    }

    /**
     * 根据输入框id，隐藏输入键盘
     *
     * @return
     */
    public int[] hideSoftByEditViewIds() {
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            // Returning null or an empty array from hideSoftByEditViewIds turns the keyboard
            // handling off; only ACTION_DOWN events are examined.
            if (hideSoftByEditViewIds() == null || hideSoftByEditViewIds().length == 0) {
                return super.dispatchTouchEvent(ev);
            }

            // 获得当前得到焦点的View，并判断是否是EditText的范围内
            View v = getCurrentFocus();

            // A down-press outside a listed EditText that has focus closes its keyboard; one inside
            // it keeps both. The event is still dispatched normally.
            boolean isFocusEditText = isFocusEditText(v, hideSoftByEditViewIds());
            Rect rect = new Rect();

            // isFocusEditText has already proved that v is an EditText, which makes the cast below
            // valid. Focus is then cleared only when v's id is one of the listed ids.
            if (isFocusEditText && !(v.getGlobalVisibleRect(rect) && rect.contains((int) ev.getX(), (int) ev.getY()))) {
                KeyBoardUtils.closeKeyboard((EditText) v);
                //还原焦点
                clearViewFocus(v, hideSoftByEditViewIds());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 清理焦点
     *
     * @param v
     * @param ids
     */
    public void clearViewFocus(View v, int... ids) {
        if (v != null && (ids != null && ids.length > 0)) {
            for (int id : ids) {
                if (v.getId() == id) {
                    v.clearFocus();
                    break;
                }
            }
        }
    }

    /**
     * 是否点击在输入框里面
     *
     * @param focusView
     * @param ids
     * @return
     */
    public boolean isFocusEditText(View focusView, int... ids) {

        boolean isFocusEditText = false;

        // Returns true only when the focused view is an EditText whose id appears in ids; a null
        // focusView fails the instanceof test and yields false.
        if (focusView instanceof EditText) {
            for (int id : ids) {
                if (focusView.getId() == id) {
                    isFocusEditText = true;
                    break;
                }
            }
        }
        return isFocusEditText;
    }


    /***
     * 定制沉浸式状态栏
     */
    public void setStatusBarMainColor() {
        StatusBarUtil.setColor(mActivity, getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Paints the status bar white and switches it to dark mode through StatusBarUtil; this runs
     * when isSetStatusBarWhite returns true, which is the default.
     */
    public void setStatusBarWhiteColor() {
        StatusBarUtil.setColor(mActivity, getResources().getColor(R.color.white));
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    // 在点击返回键时被调用
    public void onBackPressed() {
        //返回关闭键盘
        if (getCurrentFocus() instanceof EditText) {
            KeyBoardUtils.closeKeyboard((EditText) (getCurrentFocus()));
        }
        // activityStack is a static field of AppManager. With exactly one entry, the activity
        // finishes and AppExit is also called; otherwise only this activity finishes.
        if (AppManager.activityStack.size() == 1) {
            finish();
            AppManager.getInstance().AppExit();
        } else {
            finish();
        }
    }


}
