/*
 * Fragment base that merges three signals into one visible or hidden state per fragment: ViewPager
 * visibility hints, show and hide transactions, and resume and pause. Each path ends in
 * dispatchUserVisibleHint, which acts only on a real change of currentVisibleState. On a change it
 * calls onFragmentFirstVisible (and so initdata) the first time, onFragmentResume or
 * onFragmentPause each time, and passes the new state to shown child fragments of the same type.
 * The host must be a BaseActivity, whose loading dialog showDialog and hideDialog reuse.
 */
package com.bradanix.gxqlibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 懒加载的配置
 */


/**
 * Description: 处理展示加载和展示内容
 */
public abstract class LazyBaseFragment extends Fragment {

    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    /**
     * 是否是首次可见  --默认为true
     */
    protected boolean mIsFirstVisible = true;

    protected String mFragmentTag = getClass().getSimpleName();

    protected View rootView = null;

    public BaseActivity mActivity;

    /**
     * fragment视图是否创建
     */
    protected boolean isViewCreated = false;

    /**
     * fragment是否展示
     */
    protected boolean currentVisibleState = false;

    private boolean isShowedContent = false;

    /**
     * 注解
     */
    private Unbinder unbinder;


    public abstract int getLayoutId();

    public abstract void initViews(View view, ViewGroup container, Bundle savedInstanceState);

    public abstract void initdata();

    protected abstract void onRetryBtnClick();

    //设置loadSir
    public void setLoadSir(View view) {

    }


    public void initListener() { }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(mFragmentTag, " : onCreate");

        // On recreation, the saved hidden flag is reapplied with a transaction, so the fragment
        // comes back hidden or shown as it was when onSaveInstanceState stored it.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(STATE_SAVE_IS_HIDDEN);

            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                transaction.hide(this);
            } else {
                transaction.show(this);
            }
            transaction.commit();
        }
        if (getRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    public boolean getRegisterEventBus() {
        return false;
    }


    @Override
    public void onAttach(Context context) {
        // The cast below throws ClassCastException unless the host activity extends BaseActivity;
        // mActivity stays set until onDetach clears it.
        super.onAttach(context);
        //赋值
        mActivity = (BaseActivity) context;

        Log.d(mFragmentTag, " : onAttach");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binding and initViews run before isViewCreated becomes true, so a setUserVisibleHint
        // call arriving meanwhile only records the hint; onViewCreated then performs the first
        // dispatch.
        rootView = inflater.inflate(this.getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        this.initViews(rootView, container, savedInstanceState);

        // 添加监听器
        initListener();
        //标记fragment视图已创建
        isViewCreated = true;

        Log.d(mFragmentTag, " : onCreateView");
        return rootView;
    }

    /***
     * 显示加载提示框
     */
    public void showDialog() {
        mActivity.showDialog();
    }

    /***
     * 关闭提示框
     */
    public void hideDialog() {
        mActivity.hideDialog();
    }


    //只保存当前fragment是否隐藏
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Log.d(mFragmentTag, " : onViewCreated");
        // This is where the first visibility normally happens: a fragment that is not hidden and
        // has a true hint becomes visible once its view exists.
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(mFragmentTag, "setUserVisibleHint: " + isVisibleToUser);
        // 对于已经在前台显示的fragment,再次显示时调用此函数,一般是fragmentPageAdapter使用
        if (isViewCreated) {
            // Comparing with currentVisibleState forwards only real changes; for example, a pager
            // repeating true for the current page is ignored.
            if (isVisibleToUser && !currentVisibleState) {
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && currentVisibleState) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    /**
     * 在fragment 已经存在的情况下，show() 和hide()调用的分发，
     * 通过show hide来控制任务的展示和内容的展示
     *
     * @param hidden hidden True if the fragment is now hidden, false if it is not
     *               visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.d(mFragmentTag, "onHiddenChanged: " + hidden);
        super.onHiddenChanged(hidden);
        // show() and hide() transactions arrive here and go through the same dispatch as pager
        // hints, so subclasses see one set of callbacks.
        if (hidden) {
            dispatchUserVisibleHint(false);
        } else {
            dispatchUserVisibleHint(true);
        }
    }


    /**
     * 主要用于控制fragment中
     *
     * @param isVisible 是否展示
     */
    private void dispatchUserVisibleHint(boolean isVisible) {
        Log.d(mFragmentTag, "dispatchUserVisibleHint: " + isVisible);
        // A child cannot turn visible while its LazyBaseFragment parent is invisible; it becomes
        // visible later, when the parent dispatches to its children.
        if (isVisible && isParentInvisible()) return;
        //如果当前已经是加载的状态就不在处理
        if (currentVisibleState == isVisible) {
            return;
        }
        // The state is stored before the callbacks and the child dispatch, so children that check
        // isParentInvisible already see this fragment as visible.
        currentVisibleState = isVisible;
        if (isVisible) {
            // initdata runs once per instance, because mIsFirstVisible is never reset, even after
            // onDestroyView: a subclass whose view a pager recreates loads again in initViews.
            if (mIsFirstVisible) {
                //可以自定义第一次加载的部分
                mIsFirstVisible = false;
                onFragmentFirstVisible();
            }

            //fragment加载完毕
            onFragmentResume();

            ////加载子Fragment的状态,选取所有不处于hidden状态的子fragment
            dispatchChildVisibleState(true);
        } else {    //隐藏情况

            //fragment停止
            onFragmentPause();
            //隐藏之后子fragment
            dispatchChildVisibleState(false);
        }
    }


    /**
     * 加载子view
     *
     * @param show 是否展示
     */
    private void dispatchChildVisibleState(boolean show) {
        Log.d(mFragmentTag, "dispatchChildVisibleState " + show);
        FragmentManager childFragmentManager = getChildFragmentManager();
        List<Fragment> fragments = childFragmentManager.getFragments();
        if (fragments != null) {
            //循环执行所有的show,hide状态
            for (Fragment child : fragments) {
                // Only children that are LazyBaseFragment, not hidden and with a true visible hint
                // follow the parent; for example, an unselected page inside a child pager keeps
                // its own state.
                if (child instanceof LazyBaseFragment && !child.isHidden() && child.getUserVisibleHint()) {
                    ((LazyBaseFragment) child).dispatchUserVisibleHint(show);
                }
            }
        }
    }


    /**
     * 用来实现Fragment 是否暂停
     */
    protected void onFragmentPause() {
        Log.d(mFragmentTag, "onFragmentPause  真正的Pause 结束相关操作耗时");
    }

    /**
     * 用来实现Fragment 是否显示
     */
    protected void onFragmentResume() {
        Log.d(mFragmentTag, "onFragmentResume 真正的Resume 开始相关操作耗时");
    }

    /**
     * 判断父类是否隐藏或者是显示了
     *
     * @return
     */
    private boolean isParentInvisible() {
        Fragment parentFragment = getParentFragment();
        // A parent that is not a LazyBaseFragment, or no parent at all, never blocks visibility.
        if (parentFragment instanceof LazyBaseFragment) {
            LazyBaseFragment lazyBaseFragment = (LazyBaseFragment) parentFragment;
            //不处于展示，
            return !lazyBaseFragment.isSupportVisible();
        }
        return false;
    }

    /**
     * 是否展示
     *
     * @return
     */
    private boolean isSupportVisible() {
        return currentVisibleState;
    }


    @Override
    public void onResume() {
        super.onResume();
        //不是第一个view展示-不是隐藏-不是展示-获取内容-展示数据
        if (!mIsFirstVisible && !isHidden() && !currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        //展示状态就隐藏
        if (currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag makes later setUserVisibleHint calls only record the hint until a new
        // view is created.
        isViewCreated = false;
        Log.d(mFragmentTag, "onDestroyView");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getRegisterEventBus()) {
            EventBus.getDefault().unregister(this);  // 取消订阅者注册，所以如果你要使用EventBus，记得要在注册
            EventBus.getDefault().removeAllStickyEvents();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        Log.d(mFragmentTag, "onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, mActivity is null, so showDialog and hideDialog must not be called from
        // then on.
        mActivity = null;
        Log.d(mFragmentTag, "onDetach");
    }

    /**
     * The default first-visible action calls initdata; an override that does not call super skips
     * initdata.
     */
    protected void onFragmentFirstVisible() {
        Log.d(mFragmentTag, "onFragmentFirstVisible  第一次可见");
        initdata();
    }
}
