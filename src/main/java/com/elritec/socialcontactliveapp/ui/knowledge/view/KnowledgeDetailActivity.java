/*
 * Shows one article whose id comes in the launching intent. initData opens a loading dialog and
 * asks KnowledgeDetailPresenter for the detail; onResult closes the dialog and, on code 0, stores
 * the Knowledge and fills the screen. Type 0 articles render their HTML in a read-only RichEditor;
 * every other type gets a video player with prepare, complete and error overlays. The stored
 * article then decides whether the lifecycle and back-key handlers act on the player.
 */
package com.elritec.socialcontactliveapp.ui.knowledge.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.Knowledge;
import com.elritec.socialcontactliveapp.ui.home.view.PersonalActivity;
import com.elritec.socialcontactliveapp.ui.knowledge.contract.IKnowledgeDetailContract;
import com.elritec.socialcontactliveapp.ui.knowledge.presenter.KnowledgeDetailPresenter;
import com.bradanix.gxqlibrary.img.GlideEngine;
import com.bradanix.gxqlibrary.mvp.BaseMvpActivity;
import com.bradanix.gxqlibrary.view.RichEditor;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videoplayer.player.VideoView;

public class KnowledgeDetailActivity extends BaseMvpActivity<IKnowledgeDetailContract.View,
        IKnowledgeDetailContract.Presenter> implements IKnowledgeDetailContract.View {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_head)
    RoundedImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.richEditor)
    RichEditor richEditor;
    @BindView(R.id.video)
    VideoView video;
    @BindView(R.id.tv_video_content)
    TextView tvVideoContent;
    @BindView(R.id.cl_video)
    ConstraintLayout clVideo;
    /**
     * Article id from the string extra "id"; it stays null when the extra is absent, and getDetail
     * is then called with null.
     */
    private String id;
    /**
     * Null until a successful detail reply; every handler below checks it first.
     */
    private Knowledge knowledge;
    @BindView(R.id.tv_author_name)
    TextView tvAuthorName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_knowledge_detail;
    }

    @Override
    public void initViews() {
        if (getIntent()!=null){
            id=getIntent().getStringExtra("id");
        }
    }

    private void setView(){
        if (knowledge==null){
            return;
        }
        GlideEngine.createGlideEngine().loadImageHead(mActivity,knowledge.getUser().getHeadimg(),imgHead);
        // The listener reads the author from the stored article and opens PersonalActivity with
        // that user's id as the userId extra.
        imgHead.setOnClickListener(v -> {
            Intent intent=new Intent(mActivity, PersonalActivity.class);
            intent.putExtra("userId",knowledge.getUser().getId());
            startActivity(intent);
        });
        tvAuthorName.setText(knowledge.getUser().getUsername());
        tvName.setText(knowledge.getTitle());
        tvTime.setText("发布于"+knowledge.getCreate_time());
        // Type 0 is rich text: the HTML content goes into the editor, which is made non-focusable
        // so it only displays.
        if (knowledge.getType()==0){
            richEditor.setVisibility(View.VISIBLE);
            clVideo.setVisibility(View.GONE);
            richEditor.setFocusable(false);
            richEditor.setHtml(knowledge.getContent());
        }else {
            richEditor.setVisibility(View.GONE);
            clVideo.setVisibility(View.VISIBLE);
            video.setVisibility(View.VISIBLE);
            StandardVideoController controller = new StandardVideoController(this);
            controller.addDefaultControlComponent("",false);
            PrepareView prepareView = new PrepareView(this);//准备播放界面
            prepareView.setClickStart();
            //准备播放界面绑定视频缩略图，这样在视频准备播放前，可以显示视频封面，优化用户体验。
            ImageView thumb = prepareView.findViewById(R.id.thumb);

            controller.addControlComponent(prepareView);

            CompleteView completeView = new CompleteView(this);//自动完成播放界面

            controller.addControlComponent(completeView);

            ErrorView errorView = new ErrorView(this);//错误界面

            controller.addControlComponent(errorView);
            video.setVideoController(controller);
            GlideEngine.createGlideEngine().loadImage(mActivity,knowledge.getImage(),thumb);
            // Both the cover image and the player source come from the article's image field.
            video.setUrl(knowledge.getImage());
            tvVideoContent.setText(knowledge.getContent());
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The dialog opened here is closed in onResult whatever the code, so a failed request does
        // not leave it showing.
        showDialog();
        mPresenter.getDetail(id);
    }

    @Override
    public void onResult(int code, Object result) {
        hideDialog();
        // On any other code the views stay as laid out and no article is stored.
        if (code==0){
            knowledge= (Knowledge) result;
            setView();
        }
    }

    @Override
    public IKnowledgeDetailContract.Presenter createPresenter() {
        return new KnowledgeDetailPresenter();
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause, resume and release only touch the player when a type 1 article has been loaded;
        // before the reply arrives they do nothing.
        if (knowledge!=null&&knowledge.getType()==1){
            video.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (knowledge!=null&&knowledge.getType()==1){
            video.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (knowledge!=null&&knowledge.getType()==1){
            video.release();
        }
    }

    @Override
    public void onBackPressed() {
        if (knowledge!=null&&knowledge.getType()==1){
            // the player consumes back while in fullscreen
            if (video.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public IKnowledgeDetailContract.View createView() {
        return this;
    }
}
