/*
 * Checks a host's personal page as reached from the nearby-room list: the profile fields, a paged
 * list of their posts, opening a post, and a private chat whose portraits lead back to the page.
 * Each test first has the author create a call room, so their row is on the home list whose head
 * image is tapped. The second test hands paging and a failed page to the shared helper.
 */
package com.elritec.socialcontactliveapp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import backend.Store;
import io.rong.imkit.utils.RouteUtils;
import io.rong.message.TextMessage;

public class PersonalPageTest extends HomeAppTest {

    @Test
    public void a_hosts_page_shows_their_profile_and_posts_and_opens_a_chat_whose_portrait_leads_back() throws Exception {
        String author = other("13700000001", "作者", NANSHAN);
        post(author, "call/addRoom", "userid", other("13700000002", "嘉宾", NANSHAN));
        for (int i = 1; i <= 12; i++) {
            // Each article gets its own copy of the author's backend record as its user, and
            // inserting at index 0 leaves 文章12 first, as the newest.
            Map<String, Object> user = new HashMap<>(backend.users.get(author));
            Map<String, Object> article = new HashMap<>();
            article.put("id", "a" + i);
            article.put("title", "文章" + i);
            article.put("description", "摘要" + i);
            article.put("create_time", Store.now());
            article.put("type", 0);
            article.put("user", user);
            backend.store.articles.add(0, article);
        }
        startAtMain("13900000001", 1, "我");
        await(() -> list().getAdapter().getItemCount() == 1);
        clickInRow(0, "img_head");
        awaitScreen("PersonalActivity");
        await(() -> "作者".equals(text("tv_nickname")));
        assertEquals("13700000001", text("tv_p"));
        assertEquals("互联网", text("tv_hy"));
        assertNull(host.find("tv_address"));
        // Ten posts fill the first page; the pull loads the other two.
        await(() -> list().getAdapter().getItemCount() == 10);
        pull(-400);
        await(() -> list().getAdapter().getItemCount() == 12);
        assertEquals("文章12", column("tv_content_name").get(0));

        // A post row opens the detail screen keyed by that post's id.
        row(0).performClick();
        awaitScreen("KnowledgeDetailActivity");
        assertEquals("a12", host.top().getIntent().getStringExtra("id"));
        host.back();
        awaitScreen("PersonalActivity");

        host.click("tv_siliao");
        awaitScreen("RongConversationActivity");
        assertEquals(author, host.top().getIntent().getStringExtra(RouteUtils.TARGET_ID));
        // The author writes first, so their message is row 0 and the device user's reply is row 1.
        send(author, com.bradanix.gxqlibrary.http.UserInfo.getInstance().getId(), TextMessage.obtain("你好"));
        // The chat screen is reached by position: child 1 of the content root is the message list,
        // child 2 the input bar with its text field at 0 and send button at 1.
        ViewGroup screen = (ViewGroup) ((ViewGroup) host.top().findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup bar = (ViewGroup) screen.getChildAt(2);
        ((EditText) bar.getChildAt(0)).setText("在的");
        bar.getChildAt(1).performClick();
        ListView messages = (ListView) screen.getChildAt(1);
        await(() -> messages.getChildCount() == 2);
        // A tap on one's own portrait stays; on the other side's, their page opens.
        ((ViewGroup) messages.getChildAt(1)).getChildAt(0).performClick();
        host.pump(java.time.Duration.ofMillis(100));
        assertEquals("RongConversationActivity", top());
        ((ViewGroup) messages.getChildAt(0)).getChildAt(0).performClick();
        awaitScreen("PersonalActivity");
        assertEquals(author, host.top().getIntent().getStringExtra("userId"));
    }

    @Test
    public void posts_page_on_and_a_page_that_failed_comes_with_the_next_pull() throws Exception {
        String author = other("13700000001", "作者", NANSHAN);
        post(author, "call/addRoom", "userid", other("13700000002", "嘉宾", NANSHAN));
        // Eleven posts make one full page of ten and one more, so the helper has a second page to
        // fail and then retry.
        for (int i = 1; i <= 11; i++) {
            post(author, "article/add", "title", "文章" + i, "category_id", "11", "content", "正文" + i);
        }
        startAtMain("13900000001", 1, "我");
        await(() -> list().getAdapter().getItemCount() == 1);
        clickInRow(0, "img_head");
        awaitScreen("PersonalActivity");
        failedPageComesWithTheNextPull();
    }
}
