/*
 * Checks the My tab's lists of adverts and knowledge posts. Items are seeded straight into the
 * backend store, not through the app. The lists must filter by owner and advert kind, delete on
 * long press after a confirm, page on, and show the company's industry recommendation form. Both
 * helpers insert at index 0, so the last seeded item is first in the store. shows reads a row
 * title from the screen texts.
 */
package com.elritec.socialcontactliveapp.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;

public class MyContentJobsTest extends MyScreens {

    /** An advert as the advert service keeps it (kind "push": 自主, "show": 固定; the city by its code). */
    private Map<String, Object> advert(String userId, String kind, String title) {
        // The author must be a stored user with a username. Map.of rejects null values, so a
        // missing author or name throws NullPointerException.
        Map<String, Object> author = backend.users.get(userId);
        // Map.of is immutable, so the record is copied into a ConcurrentHashMap that can still be
        // changed. The advert id is parsed to an int from newId.
        Map<String, Object> advert = new ConcurrentHashMap<>(Map.of("id", Integer.parseInt(backend.newId()), "kind", kind,
                "u_id", userId, "title", title, "description", title + "的内容", "city", "440300", "create_time", "2024-05-01",
                "user", Map.of("id", userId, "username", author.get("username"), "headimg", "")));
        backend.store.adverts.add(0, advert);
        return advert;
    }

    /** A knowledge post as the knowledge service keeps it. */
    private void post(String userId, String title) {
        Map<String, Object> author = backend.users.get(userId);
        // Unlike adverts, the post keeps newId's string as its id.
        backend.store.articles.add(0, new ConcurrentHashMap<>(Map.of("id", backend.newId(), "u_id", userId, "title", title,
                "description", title + "的内容", "content", title, "image", "", "type", 0, "create_time", "2024-05-01 10:00",
                "user", Map.of("id", userId, "username", author.get("username"), "headimg", ""))));
    }

    private boolean shows(String title) {
        return host.texts().contains("tv_content_name: " + title);
    }

    @Test
    public void my_adverts_of_each_kind_are_listed_and_deleted() {
        // A second company's push advert must never show in this user's list.
        Map<String, Object> other = backend.signUp("13800000211", 2, "别家公司");
        openMyTab("13800000210", 2, "广告主");
        String me = (String) me().get("id");
        advert(me, "push", "推送广告");
        Map<String, Object> shown = advert(me, "show", "展示广告");
        advert((String) other.get("id"), "push", "别家广告");

        host.click("tv_my_adv");
        awaitScreen("MyAdvActivity");
        await(() -> shows("推送广告"));
        // The first tab lists only this user's push adverts. The show kind waits for the 固定广告 tab.
        assertFalse(shows("别家广告") || shows("展示广告"));
        // The address line shows the city followed by | and nothing after it, as the seeded advert
        // has no industry field.
        assertTrue(host.texts().contains("tv_address_hangye: 深圳市|"));
        host.longClick("tv_content_name");
        host.click("tv_confirm");
        assertToast("删除成功");
        // Three adverts were seeded, so one confirmed delete leaves 2 in the store.
        assertEquals(2, backend.store.adverts.size());
        assertFalse(shows("推送广告"));

        host.click("固定广告");
        await(() -> shows("展示广告"));
        host.longClick("tv_content_name");
        host.click("tv_confirm");
        // The second delete is awaited on the store itself, the shown map being matched by
        // equality.
        await(() -> !backend.store.adverts.contains(shown));
    }

    @Test
    public void my_knowledge_lists_my_posts_and_deletes_one() {
        openMyTab("13800000213", 1, "作者");
        post((String) me().get("id"), "第一篇");
        post((String) me().get("id"), "第二篇");
        host.click("tv_my_knowledge");
        awaitScreen("MyKnowledgeActivity");
        await(() -> shows("第一篇") && shows("第二篇"));
        host.longClick("第二篇");
        host.click("tv_confirm");
        assertToast("删除成功");
        assertFalse(shows("第二篇"));
        // Two posts minus the deleted one leaves 1.
        assertEquals(1, backend.store.articles.size());
        // Tapping the remaining row opens its detail screen.
        host.click("第一篇");
        awaitScreen("KnowledgeDetailActivity");
    }

    @Test
    public void my_adverts_page_on_and_a_page_that_failed_comes_with_the_next_pull() {
        openMyTab("13800000214", 2, "广告主");
        // Eleven adverts give the list more than one pull to page through.
        for (int i = 0; i < 11; i++) {
            advert((String) me().get("id"), "push", "广告" + i);
        }
        host.click("tv_my_adv");
        awaitScreen("MyAdvActivity");
        failedPageComesWithTheNextPull();
    }

    @Test
    public void my_posts_page_on_and_a_page_that_failed_comes_with_the_next_pull() {
        openMyTab("13800000215", 1, "作者");
        for (int i = 0; i < 11; i++) {
            post((String) me().get("id"), "第" + i + "篇");
        }
        host.click("tv_my_knowledge");
        awaitScreen("MyKnowledgeActivity");
        failedPageComesWithTheNextPull();
    }

    @Test
    public void a_company_sets_its_industry_recommendation() {
        openMyTab("13800000212", 2, "推荐公司");
        host.click("tv_my_reco");
        awaitScreen("MyRecoActivity");
        awaitLoaded();
        clickForToast("tv_title_bar_right", "请选择行业");
        // The wheel's current pick is confirmed unchanged. The form shows parent/child, while the
        // backend keeps the child name and its id 11.
        tapUntilShown("tv_hy", "tv_confirm");
        host.click("tv_confirm");
        assertEquals("互联网/软件开发", text("tv_hy"));
        host.click("tv_title_bar_right");
        host.click("tv_confirm");
        assertToast("提交成功");
        awaitScreen("MainActivity");
        assertEquals("软件开发", me().get("categoryname"));
        assertEquals(11, me().get("category_id"));
    }
}
