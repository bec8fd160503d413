/*
 * Lets the user compose and publish a knowledge post, either an HTML article (type 0 from the
 * launching intent) or a video with a text description (other types). initViews picks the mode and
 * shows either the rich editor or the video block, and initData asks the presenter for the
 * industry list. Picking a photo or video uploads it through the presenter. onResult then receives
 * tagged replies: 0 for the uploaded file URL, 1 for the industry list, 2 for a finished publish.
 * Publishing needs a chosen industry, a title and a body, then a confirmation popup before the
 * presenter's send is called.
 */
package com.elritec.socialcontactliveapp.ui.knowledge.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.minlu.toast.ToastUtils;
import com.elritec.socialcontactliveapp.R;
import com.elritec.socialcontactliveapp.bean.Industry;
import com.elritec.socialcontactliveapp.ui.dialog.SelectHYDialog;
import com.elritec.socialcontactliveapp.ui.knowledge.contract.ISendKnowledgeContract;
import com.elritec.socialcontactliveapp.ui.knowledge.presenter.SendKnowledgePresenter;
import com.bradanix.gxqlibrary.YLog;
import com.bradanix.gxqlibrary.img.GlideEngine;
import com.bradanix.gxqlibrary.img.ImgUtils;
import com.bradanix.gxqlibrary.mvp.BaseMvpActivity;
import com.bradanix.gxqlibrary.utils.KeyBoardUtils;
import com.bradanix.gxqlibrary.view.RichEditor;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videoplayer.player.VideoView;

public class SendKnowledgeActivity extends BaseMvpActivity<ISendKnowledgeContract.View, ISendKnowledgeContract.Presenter> implements ISendKnowledgeContract.View {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.richEditor)
    RichEditor richEditor;
    @BindView(R.id.img_selet_video)
    ImageView imgSeletVideo;
    @BindView(R.id.video)
    VideoView video;
    @BindView(R.id.et_video_content)
    EditText etVideoContent;
    @BindView(R.id.cl_video)
    ConstraintLayout clVideo;
    @BindView(R.id.tv_ind)
    TextView tvInd;
    @BindView(R.id.line_video)
    View lineVideo;
    /**
     * Mode flag: 0 is article mode and any other value shows the video block. It is read once in
     * initViews, while the picker and the lifecycle methods compare it against 1 specifically.
     */
    private int type;
    /**
     * Holds one img HTML snippet per uploaded article image; at send time each snippet is cut out
     * of the editor HTML to build des.
     */
    private List<String> imgUrls = new ArrayList<>();
    /**
     * Last uploaded file URL. In video mode an empty value blocks publishing, and in both modes it
     * is passed to send.
     */
    private String imgUrl = "";
    /**
     * Cover image view inside the prepare overlay; it is only assigned in video mode, where
     * onResult loads the uploaded URL into it.
     */
    private ImageView thumb;
    /**
     * Stays null until onResult tag 1 arrives; the industry picker ignores taps while it is null
     * or empty.
     */
    private List<Industry> industries;
    /**
     * A value of 0 means no industry is chosen and blocks publishing; it is set to the picked
     * child industry's id.
     */
    private int category_id;
    /**
     * Body sent as the last argument of send; it is rebuilt on each tap of the send button.
     */
    private String des = "";

    @Override
    public void initViews() {
        // Without an intent, type keeps its default 0, so the screen opens in article mode.
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
        }

        if (type == 0) {//文章
            initEditor();
            richEditor.setVisibility(View.VISIBLE);
            clVideo.setVisibility(View.GONE);
            imgSeletVideo.setImageResource(R.mipmap.up_img);
        } else {
            richEditor.setVisibility(View.GONE);
            clVideo.setVisibility(View.VISIBLE);
            imgSeletVideo.setImageResource(R.mipmap.up_video);
            // Builds the player controller with prepare, complete and error overlays; thumb is
            // kept so onResult can load the uploaded video's cover into it.
            StandardVideoController controller = new StandardVideoController(this);
            PrepareView prepareView = new PrepareView(this);//准备播放界面
            prepareView.setClickStart();
            thumb = prepareView.findViewById(R.id.thumb);//封面图
            controller.addControlComponent(prepareView);
            CompleteView completeView = new CompleteView(this);//自动完成播放界面
            controller.addControlComponent(completeView);
            controller.addControlComponent(new ErrorView(this));//错误界面
            video.setVideoController(controller);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The list comes back later through onResult tag 1.
        mPresenter.getIndustry();
    }

    /**
     * Called after an image insert: it focuses the rich editor, then opens the keyboard on the
     * title field.
     */
    private void againEdit() {
        richEditor.focusEditor();
        KeyBoardUtils.openKeyboard(etName);
    }

    /**
     * Only runs in article mode; the text-change listener only logs.
     */
    private void initEditor() {
        //设置编辑器内放字体的大小
        richEditor.setEditorFontSize(16);
        //设置编辑器内放字体的颜色
        richEditor.setEditorFontColor(getResources().getColor(R.color.font_black));
        //设置编辑器背景颜色
        richEditor.setEditorBackgroundColor(Color.WHITE);
        //设置编辑器内间距
        richEditor.setPadding(12, 12, 12, 12);
        //设置编辑器提示字
        richEditor.setPlaceholder("请输入正文~");

        //设置监听内容变化
        richEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                YLog.e("rxhttp" + text);
            }
        });
    }

    @Override
    public void onResult(int tag, Object msg) {
        // Every reply first hides the loading dialog shown by the upload or publish flow, then
        // branches on the tag.
        hideDialog();
        switch (tag) {
            case 0:
                //上传file接口返回
                if (type == 0) {
                    // For an uploaded URL u, the stored snippet is <img src="u" alt="dachshund"
                    // width="100%"><br>, and the same URL is inserted into the editor with that
                    // alt text.
                    String imgUrl = (String) msg;
                    String imgHtml = "<img src=\"" + imgUrl + "\" alt=\"dachshund\" width=\"100%\"><br>";
                    this.imgUrls.add(imgHtml);
                    againEdit();
                    this.imgUrl = imgUrl;
                    richEditor.insertImage(imgUrl, "dachshund");

                    KeyBoardUtils.openKeyboard(etName);
                    // Scrolls to the bottom after 200 ms; the null check covers the binding being
                    // cleared before the runnable runs.
                    richEditor.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (richEditor != null) {
                                richEditor.scrollToBottom();
                            }
                        }
                    }, 200);
                } else {
                    // The player is released before the new URL is set so a previously loaded
                    // video stops; the same URL feeds both the cover thumbnail and the player.
                    video.setVisibility(View.VISIBLE);
                    video.release();//释放掉重新调用
                    GlideEngine.createGlideEngine().loadImage(mActivity, (String) msg, thumb);
                    this.imgUrl = (String) msg;
                    video.setUrl(this.imgUrl);
                }
                break;
            case 1:
                // Unchecked cast: tag 1 is expected to carry a List<Industry>.
                this.industries = (List<Industry>) msg;
                break;
            case 2:
                // Tag 2 means the publish succeeded; the screen closes.
                ToastUtils.show("发布成功");
                finish();
                break;
        }
    }

    @Override
    public ISendKnowledgeContract.Presenter createPresenter() {
        return new SendKnowledgePresenter();
    }

    @Override
    public ISendKnowledgeContract.View createView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_knowledge;
    }

    /**
     * Handles four views. The upload button opens the video picker when type is 1 and the photo
     * picker otherwise, and the upload result returns through onResult tag 0. Send validates the
     * input, then confirms in a popup. The industry row opens the two-level industry picker.
     */
    @OnClick({R.id.img_back, R.id.img_selet_video, R.id.tv_send, R.id.ll_select_indus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_selet_video:
                if (type == 1) {
                    ImgUtils.takeVideo(mActivity, new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            showDialog();
                            YLog.e("rxhttp文件名: " + result.get(0).getFileName());
                            YLog.e("rxhttp是否压缩:" + result.get(0).isCompressed());
                            YLog.e("rxhttp压缩:" + result.get(0).getCompressPath());
                            YLog.e("rxhttp初始路径:" + result.get(0).getPath());
                            YLog.e("rxhttp绝对路径:" + result.get(0).getRealPath());
                            YLog.e("rxhttp是否裁剪:" + result.get(0).isCut());
                            YLog.e("rxhttp裁剪路径:" + result.get(0).getCutPath());
                            YLog.e("rxhttp是否开启原图:" + result.get(0).isOriginal());
                            YLog.e("rxhttp原图路径:" + result.get(0).getOriginalPath());
                            YLog.e("rxhttp沙盒路径:" + result.get(0).getSandboxPath());
                            YLog.e("rxhttp水印路径:" + result.get(0).getWatermarkPath());
                            YLog.e("rxhttp视频缩略图:" + result.get(0).getVideoThumbnailPath());
                            YLog.e("rxhttp原始宽高: " + result.get(0).getWidth() + "x" + result.get(0).getHeight());
                            YLog.e("rxhttp裁剪宽高: " + result.get(0).getCropImageWidth() + "x" + result.get(0).getCropImageHeight());
                            YLog.e("rxhttp文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(result.get(0).getSize()));

                            // Only the first picked item is uploaded, together with the current
                            // type; the loading dialog shown above stays until onResult hides it.
                            mPresenter.upFile(type, result.get(0));
                            YLog.e("Rxhttp" + result.get(0).getVideoThumbnailPath());
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    ImgUtils.takePhoto(mActivity, new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            showDialog();
                            YLog.e("rxhttp文件名: " + result.get(0).getFileName());
                            YLog.e("rxhttp是否压缩:" + result.get(0).isCompressed());
                            YLog.e("rxhttp压缩:" + result.get(0).getCompressPath());
                            YLog.e("rxhttp初始路径:" + result.get(0).getPath());
                            YLog.e("rxhttp绝对路径:" + result.get(0).getRealPath());
                            YLog.e("rxhttp是否裁剪:" + result.get(0).isCut());
                            YLog.e("rxhttp裁剪路径:" + result.get(0).getCutPath());
                            YLog.e("rxhttp是否开启原图:" + result.get(0).isOriginal());
                            YLog.e("rxhttp原图路径:" + result.get(0).getOriginalPath());
                            YLog.e("rxhttp沙盒路径:" + result.get(0).getSandboxPath());
                            YLog.e("rxhttp水印路径:" + result.get(0).getWatermarkPath());
                            YLog.e("rxhttp视频缩略图:" + result.get(0).getVideoThumbnailPath());
                            YLog.e("rxhttp原始宽高: " + result.get(0).getWidth() + "x" + result.get(0).getHeight());
                            YLog.e("rxhttp裁剪宽高: " + result.get(0).getCropImageWidth() + "x" + result.get(0).getCropImageHeight());
                            YLog.e("rxhttp文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(result.get(0).getSize()));

                            // Same flow as the video branch: only the first picked photo is
                            // uploaded.
                            mPresenter.upFile(type, result.get(0));
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                }
                break;
            case R.id.tv_send:
                // Checks run in the order industry, title, body, then the video upload; the first
                // one that fails shows a toast and returns without the popup.
                if (category_id == 0) {
                    ToastUtils.show("请选择行业");
                    return;
                }
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.show("请输入标题");
                    return;
                }
                if (type == 0) {//文章
                    // Example: the editor HTML a<img src="u" alt="dachshund" width="100%"><br>b,
                    // with that snippet recorded, becomes a\nb once the snippet is replaced by a
                    // newline and the remaining <br> tags are removed.
                    des = richEditor.getHtml();
                    if (TextUtils.isEmpty(des)) {
                        ToastUtils.show("请输入正文");
                        return;
                    }
                    for (String url :
                            imgUrls) {
                        des = des.replace(url, "\n");
                    }
                    des = des.replace("<br>", "");
                    YLog.e("rxhttp" + des);
                } else {
                    if (TextUtils.isEmpty(etVideoContent.getText().toString())) {
                        ToastUtils.show("请输入正文");
                        return;
                    }
                    if (TextUtils.isEmpty(imgUrl)) {
                        ToastUtils.show("请上传视频");
                        return;
                    }
                    des = etVideoContent.getText().toString();
                }
                // The popup is destroyed on dismiss. Confirming sends the title, imgUrl, the
                // category id, the type, the raw content (the full editor HTML in article mode,
                // the description text in video mode) and des.
                new XPopup.Builder(mActivity)
                        .isDestroyOnDismiss(true)
                        .asConfirm("", "确定发布", "取消", "确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        showDialog();
                                        mPresenter.send(etName.getText().toString(), imgUrl, category_id, type, type == 0 ? richEditor.getHtml() : etVideoContent.getText().toString(), des);
                                    }
                                }, null, false, R.layout.dialog_confirm)
                        .show();
                break;
            case R.id.ll_select_indus:
                // Nothing happens until a non-empty industry list has arrived.
                if (industries == null || industries.size() == 0) return;
                SelectHYDialog.with(mActivity, industries)
                        .setOnClickListener(new SelectHYDialog.OnClickListener() {
                            @Override
                            public void onClick(Industry item, Industry childItem) {
                                // Only the child's id is kept; the label shows parent/child, for
                                // example A/B.
                                category_id = childItem.getId();
                                tvInd.setText(item.getName() + "/" + childItem.getName());
                            }
                        }).show();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player lifecycle calls are made only when type is 1, the mode that attached a
        // controller to the video view.
        if (type == 1) {
            video.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (type == 1) {
            video.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (type == 1) {
            video.release();
        }
    }

    @Override
    public void onBackPressed() {
        // let the player leave fullscreen first
        if (type == 1) {
            // When the player reports it handled the press, the press is consumed and the activity
            // stays open; the img_back button also goes through this path.
            if (video.onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
