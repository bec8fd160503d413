/*
 * Covers the knowledge tab: browsing posts by search, by article or video kind and by industry
 * with paging; reading an article and watching a video on the detail screen; and publishing either
 * kind after the form's checks. Posts come from backend clients or from the device user, and rows
 * are read back as the titles of the list's Knowledge items. Lists come newest first with ten to a
 * page, and the article list leaves video posts out.
 */
package com.elritec.socialcontactliveapp.ui.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bradanix.gxqlibrary.view.RichEditor;
import com.elritec.socialcontactliveapp.bean.Knowledge;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import support.Client;
import support.ListTest;
import support.Wheel;
import xyz.doikki.videoplayer.player.VideoView;

public class KnowledgeJobsTest extends ListTest {

    /**
     * Makes a teacher with twelve articles in category 13 and one video in category 22, created
     * last, so the article list holds 12 and the video list holds 1.
     */
    private Client teacher() throws Exception {
        Client teacher = new Client(backend, "13800000201", 1, "李老师");
        for (int i = 1; i <= 12; i++) {
            teacher.post("article/add", "title", "营销第" + i + "课", "category_id", 13, "type", 0,
                    "content", "<p>第" + i + "课</p>", "description", "第" + i + "课");
        }
        teacher.post("article/add", "title", "口语视频课", "category_id", 22, "type", 1, "image", "http://127.0.0.1:9/v.mp4",
                "content", "跟读练习", "description", "跟读练习");
        return teacher;
    }

    private List<String> rows() {
        return rows((Knowledge row) -> row.getTitle());
    }

    @Test
    public void browse_by_search_type_and_industry_with_paging_and_open_a_post() throws Exception {
        teacher();
        // The device's fix comes while the splash shows, before the main screen subscribes.
        signedIn("13800000202", 1, "学员");
        host.launch();
        deliverLocationFix("广东省", "深圳市", "南山区");
        host.pump(Duration.ofSeconds(3));
        awaitScreen("MainActivity");
        await(() -> host.find("view_pager") != null);
        host.click("tab_knowledge");
        // Only the twelve articles qualify; the first page shows ten, newest first.
        await(() -> rows().size() == 10);
        assertEquals("营销第12课", rows().get(0));
        assertTrue(host.texts().contains("tv_name: 李老师"));

        loadMoreUntil((com.scwang.smart.refresh.layout.SmartRefreshLayout) host.find("smartRefreshLayout"), () -> rows().size() == 12);
        // Titles containing 第1 are lessons 1, 10, 11 and 12, hence four rows; clearing the search
        // returns to the first page of ten.
        search("第1");
        await(() -> rows().size() == 4);
        search("");
        await(() -> rows().size() == 10);
        // The video switch leaves only the one type-1 post.
        host.click("tv_s_v");
        await(() -> rows().equals(List.of("口语视频课")));

        tapUntilShown("tv_hangye", "wheel_picker_address_wheel");
        LinkageWheelLayout wheels = (LinkageWheelLayout) host.find("wheel_picker_address_wheel");
        assertEquals("全部", wheels.getFirstWheelView().getDisplayedValues()[0]);
        // Index 2 of the first wheel is 职业培训 and, picked alone, matches no post; adding index 1 of
        // the second wheel leaves one row, the video, as its detail title then confirms.
        Wheel.spin(wheels.getFirstWheelView(), 2);
        host.click("tv_confirm");
        assertEquals("职业培训", text("tv_hangye"));
        await(() -> rows().isEmpty() && host.find("tv_empty") != null);
        tapUntilShown("tv_hangye", "wheel_picker_address_wheel");
        wheels = (LinkageWheelLayout) host.find("wheel_picker_address_wheel");
        Wheel.spin(wheels.getFirstWheelView(), 2);
        Wheel.spin(wheels.getSecondWheelView(), 1);
        host.click("tv_confirm");
        await(() -> rows().size() == 1 && host.find("tv_empty") == null);

        openFirstRow();
        awaitScreen("KnowledgeDetailActivity");
        await(() -> "口语视频课".equals(text("tv_name")));
    }

    @Test
    public void posts_page_on_and_a_page_that_failed_comes_with_the_next_pull() throws Exception {
        Client teacher = new Client(backend, "13800000208", 1, "李老师");
        for (int i = 1; i <= 11; i++) {
            teacher.post("article/add", "title", "营销第" + i + "课", "category_id", 13, "type", 0, "content", "第" + i + "课");
        }
        startAtMain("13800000209", 1, "学员");
        host.click("tab_knowledge");
        failedPageComesWithTheNextPull();
    }

    @Test
    public void read_an_article_and_watch_a_video_and_open_the_authors_page() throws Exception {
        Client teacher = teacher();
        startAtMain("13800000203", 1, "学员");
        host.click("tab_knowledge");
        await(() -> rows().size() == 10);
        openFirstRow();
        awaitScreen("KnowledgeDetailActivity");
        await(() -> "营销第12课".equals(text("tv_name")));
        assertEquals("李老师", text("tv_author_name"));
        // The publish time is checked only by its prefix, since it comes from the moment the post
        // was created.
        assertTrue(text("tv_time").startsWith("发布于20"));
        assertEquals("<p>第12课</p>", ((RichEditor) host.find("richEditor")).getHtml());
        // The article body is shown read-only, and the video container is absent for a type-0
        // post.
        assertFalse(host.find("richEditor").isFocusable());
        assertEquals(null, host.find("cl_video"));
        host.click("img_head");
        awaitScreen("PersonalActivity");
        assertEquals(teacher.id, host.top().getIntent().getStringExtra("userId"));

        // Two backs leave the author page and the detail screen; settle lets the main screen
        // finish before the switch to videos.
        host.back();
        host.back();
        awaitScreen("MainActivity");
        settle();
        host.click("tv_s_v");
        await(() -> rows().size() == 1);
        openFirstRow();
        await(() -> host.find("cl_video") != null);
        assertEquals(null, host.find("richEditor"));
        assertEquals("跟读练习", text("tv_video_content"));
        VideoView video = (VideoView) host.find("video");
        assertNotNull(host.find("thumb"));
        // The player's URL is read from its field, since no getter for it is used here.
        assertEquals("http://127.0.0.1:9/v.mp4", readField(video, "mUrl"));
    }

    /**
     * Reads a field by name from the object's class or the nearest superclass declaring it;
     * getDeclaredField sees only fields declared on one class, so the loop walks up until the
     * superclass is null, and NoSuchFieldException with the name follows if none matches.
     * setAccessible lets a private field be read.
     */
    private static Object readField(Object target, String name) throws ReflectiveOperationException {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new NoSuchFieldException(name);
    }

    @Test
    public void publish_an_article_with_an_image_after_each_check() throws Exception {
        startAtMain("13800000204", 1, "作者");
        host.click("tab_knowledge");
        // The empty view confirms there are no posts before publishing.
        await(() -> host.find("tv_empty") != null);
        host.click("img_send");
        host.click("tv_tw");
        awaitScreen("SendKnowledgeActivity");

        // Each tap on send names the first missing input in turn: industry, then title, then body.
        clickForToast("tv_send", "请选择行业");
        pickFirst("ll_select_indus");
        // pickFirst takes the first entries, giving 互联网/软件开发, which is stored as category 11
        // below.
        assertEquals("互联网/软件开发", text("tv_ind"));
        clickForToast("tv_send", "请输入标题");
        host.type("et_name", "第一篇");
        clickForToast("tv_send", "请输入正文");
        host.type("richEditor", "<p>正文</p>");
        // The pause lets the editor take the typed HTML before the image button is used.
        host.pump(Duration.ofSeconds(1));
        host.click("img_selet_video");
        takePhoto();
        // The photo is uploaded and inserted as an img with a remote src; the HTML is kept to
        // compare with what the backend stores.
        await(() -> ((RichEditor) host.find("richEditor")).getHtml().contains("<img src=\"http"));
        String html = ((RichEditor) host.find("richEditor")).getHtml();

        host.click("tv_send");
        assertEquals("确定发布", text("tv_content"));
        // Cancelling the confirmation dialog must not publish anything.
        host.click("tv_cancel");
        assertTrue(backend.store.articles.isEmpty());
        host.click("tv_send");
        host.click("tv_confirm");
        await(() -> ShadowToast.showedToast("发布成功"));
        awaitScreen("MainActivity");
        await(() -> rows().equals(List.of("第一篇")));
        Map<String, Object> post = backend.store.articles.get(0);
        assertEquals(html, post.get("content"));
        // The description is the typed text alone with a trailing newline, without the image.
        assertEquals("<p>正文</p>\n", post.get("description"));
        assertEquals(11, post.get("category_id"));
    }

    @Test
    public void publish_a_video_after_each_check() throws Exception {
        startAtMain("13800000205", 1, "作者");
        host.click("tab_knowledge");
        host.click("img_send");
        host.click("tv_sp");
        awaitScreen("SendKnowledgeActivity");
        pickFirst("ll_select_indus");
        host.type("et_name", "视频一");
        // For a video the body is the text field, and the upload check comes only after it.
        clickForToast("tv_send", "请输入正文");
        host.type("et_video_content", "简介");
        clickForToast("tv_send", "请上传视频");
        host.pump(Duration.ofSeconds(1));
        host.click("img_selet_video");
        await(() -> host.find("tvCamera") != null);
        host.pump(Duration.ofSeconds(1));
        host.click("tvCamera");
        // The ten-second pump lets the camera capture finish before the picker's count and
        // complete button are used.
        host.pump(Duration.ofSeconds(10));
        await(() -> host.find("ps_tv_select_num") != null);
        host.click("ps_tv_complete");
        await(() -> host.find("video") != null);

        host.click("tv_send");
        host.click("tv_confirm");
        await(() -> ShadowToast.showedToast("发布成功"));
        awaitScreen("MainActivity");
        settle();
        host.click("tv_s_v");
        await(() -> rows().equals(List.of("视频一")));
        Map<String, Object> post = backend.store.articles.get(0);
        // Type 1 marks a video; the uploaded file's URL is stored as its image and the typed text
        // as its content.
        assertEquals(1, post.get("type"));
        assertTrue(((String) post.get("image")).startsWith("http"));
        assertEquals("简介", post.get("content"));
    }

    @Test
    public void rows_show_a_picture_only_when_the_post_has_one_and_mark_videos() throws Exception {
        Client teacher = new Client(backend, "13800000206", 1, "王老师");
        teacher.post("article/add", "title", "有图", "category_id", 11, "type", 0, "image", "http://127.0.0.1:9/a.png", "content", "<p>图</p>");
        teacher.post("article/add", "title", "无图", "category_id", 11, "type", 0, "content", "<p>字</p>");
        teacher.post("article/add", "title", "视频", "category_id", 11, "type", 1, "image", "http://127.0.0.1:9/v.mp4", "content", "看");
        startAtMain("13800000207", 1, "学员");
        host.click("tab_knowledge");
        // The article rows, newest first, leave the video out.
        await(() -> rows().equals(List.of("无图", "有图")));
        RecyclerView list = (RecyclerView) host.find("recycler_view");
        // The plain row hides both the picture and the play mark; the row with an image shows only
        // the picture.
        assertEquals(List.of(View.GONE, View.GONE), marks(list.getChildAt(0)));
        assertEquals(List.of(View.VISIBLE, View.GONE), marks(list.getChildAt(1)));
        host.click("tv_s_v");
        await(() -> rows().equals(List.of("视频")));
        host.pump(Duration.ofMillis(200));
        // The video row shows its picture with the play mark over it.
        assertEquals(List.of(View.VISIBLE, View.VISIBLE), marks(((RecyclerView) host.find("recycler_view")).getChildAt(0)));
    }

    /** The visibility of a row's picture and of its play mark. */
    private List<Integer> marks(View row) {
        // The pump gives the rows time to bind; the ids are looked up by name at runtime in the
        // row's own package resources.
        host.pump(Duration.ofMillis(200));
        android.content.res.Resources res = row.getResources();
        return List.of(row.findViewById(res.getIdentifier("img_content", "id", row.getContext().getPackageName())).getVisibility(),
                row.findViewById(res.getIdentifier("img_video_pause", "id", row.getContext().getPackageName())).getVisibility());
    }
}
