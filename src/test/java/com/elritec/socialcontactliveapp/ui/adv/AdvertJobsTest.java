/*
 * Drives the app's advert screens end to end on the ListTest base. Other users act through Client
 * posts to the backend, and the app's user acts through host taps, wheel spins and waits. Adverts
 * a client adds become visible only after backend.confirmPayment, so paidAdvert pairs the two
 * steps; the first test adds one unpaid advert to check that listing skips it. The tests cover
 * browsing shown adverts by search, region and industry; the pushed-advert inbox and its badge;
 * publishing both advert kinds through every form check and a WeChat payment; and payments that
 * never complete.
 */
package com.elritec.socialcontactliveapp.ui.adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bradanix.gxqlibrary.http.UserInfo;
import com.bradanix.gxqlibrary.view.RichEditor;
import com.elritec.socialcontactliveapp.bean.Adv;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import support.Client;
import support.ListTest;
import support.WeChat;
import support.Wheel;

public class AdvertJobsTest extends ListTest {
    /**
     * Province, city and county codes as alternating field names and values, the shape Client.post
     * takes; the first test expects the app to show this county as 南山区.
     */
    private static final Object[] NANSHAN = {"province", "440000", "city", "440300", "county", "440305"};

    /**
     * Returns a new array with the area entries first and the fields after, leaving both inputs
     * unchanged: the six area entries plus "title", "x" give eight entries with the title pair
     * last.
     */
    private static Object[] with(Object[] area, Object... fields) {
        Object[] all = new Object[area.length + fields.length];
        System.arraycopy(area, 0, all, 0, area.length);
        System.arraycopy(fields, 0, all, area.length, fields.length);
        return all;
    }

    /** An advert the client adds and the billing side then confirms paid. */
    private void paidAdvert(Client client, String path, Object[] area, Object... fields) throws Exception {
        // The add reply is a string whose first comma-separated part is handed to confirmPayment
        // as the order to mark paid; without this step the advert would stay unpaid like the one
        // on the unpaid line below.
        String reply = (String) client.post(path, with(area, fields));
        backend.confirmPayment(reply.split(",")[0]);
    }

    private List<String> rows() {
        // Row titles of the current list, top first.
        return rows((Adv row) -> row.getTitle());
    }

    @Test
    public void browse_shown_adverts_by_search_region_and_industry_and_open_one() throws Exception {
        Client shop = new Client(backend, "13800000301", 2, "南山商行");
        // Eleven adverts here plus 英语招生 below make twelve paid adverts in this county, two more
        // than a first page of ten, so seeing them all needs a load-more.
        for (int i = 1; i <= 11; i++) {
            paidAdvert(shop, "fixadvert/add", NANSHAN, "title", "开业第" + i + "天", "category_id", 11, "day", 3,
                    "phone", "0755-1", "content", "<p>优惠</p>", "description", "优惠");
        }
        paidAdvert(shop, "fixadvert/add", NANSHAN, "title", "英语招生", "category_id", 21, "day", 1,
                "phone", "0755-2", "content", "<p>招生</p>", "description", "招生");
        // The only advert in a different county; after the region is switched it is expected to be
        // the only row, shown as 福田区.
        paidAdvert(shop, "fixadvert/add", new Object[]{"province", "440000", "city", "440300", "county", "440304"},
                "title", "福田门店", "category_id", 11, "day", 1, "phone", "0755-3", "content", "<p>门店</p>", "description", "门店");
        // Posted but never confirmed as paid, so it must not appear in any listing.
        shop.post("fixadvert/add", with(NANSHAN, "title", "未付款", "category_id", 11, "day", 1, "phone", "1", "content", "x"));

        startAtMain("13800000302", 1, "路人");
        host.click("tab_adv");
        // The first page shows ten rows, with the region preset to 南山区 and the industry to 全部.
        await(() -> rows().size() == 10);
        assertEquals("南山区", text("tv_diqu"));
        assertEquals("全部", text("tv_hangye"));
        assertEquals("英语招生", rows().get(0));
        assertTrue(host.texts().contains("tv_address_hangye: 深圳市|职业培训"));
        assertFalse(host.find("img_msg").isSelected());
        // Loading more must reach twelve rows (the eleven plus 英语招生) with the unpaid advert still
        // absent; 福田门店 is not counted because its county differs.
        loadMoreUntil((com.scwang.smart.refresh.layout.SmartRefreshLayout) host.find("smartRefreshLayout"), () -> rows().size() == 12 && !rows().contains("未付款"));
        search("招生");
        await(() -> rows().equals(List.of("英语招生")));
        // An empty search brings back the unfiltered first page of ten rows.
        search("");
        await(() -> rows().size() == 10);

        tapUntilShown("tv_hangye", "wheel_picker_address_wheel");
        LinkageWheelLayout wheels = (LinkageWheelLayout) host.find("wheel_picker_address_wheel");
        // Index 1 on the first wheel is the industry shown as 软件开发; once it is picked, the
        // category 21 advert 英语招生 drops out of the list.
        Wheel.spin(wheels.getFirstWheelView(), 1);
        host.click("tv_confirm");
        assertEquals("软件开发", text("tv_hangye"));
        await(() -> rows().size() == 10 && !rows().contains("英语招生"));
        host.click("tv_diqu");
        // The county wheel is read only after it has loaded its two entries. Its selection starts
        // on 南山区, and index 0 is 福田区.
        await(() -> ((LinkageWheelLayout) host.find("wheel_picker_address_wheel")).getThirdWheelView().getDisplayedValues().length == 2);
        wheels = (LinkageWheelLayout) host.find("wheel_picker_address_wheel");
        assertEquals("南山区", wheels.getThirdWheelView().<CountyEntity>getCurrentItem().getName());
        Wheel.spin(wheels.getThirdWheelView(), 0);
        host.click("tv_confirm");
        assertEquals("福田区", text("tv_diqu"));
        // With both the region and the industry changed, only the advert from the other county
        // remains.
        await(() -> rows().equals(List.of("福田门店")));

        openFirstRow();
        awaitScreen("AdvDetailActivity");
        await(() -> "福田门店".equals(text("tv_name")));
        assertEquals("南山商行", text("tv_nickname"));
        assertEquals("0755-3", text("tv_p"));
        // The detail screen shows the city and the industry joined with '|'.
        assertEquals("深圳市|软件开发", text("tv_addresss"));
        assertEquals("<p>门店</p>", ((RichEditor) host.find("richEditor")).getHtml());
        host.click("img_head");
        awaitScreen("PersonalActivity");
        // Tapping the avatar opens the poster's profile, and the intent carries the shop's id as
        // userId.
        assertEquals(shop.id, host.top().getIntent().getStringExtra("userId"));
    }

    @Test
    public void adverts_pushed_to_me_fill_the_inbox_behind_the_badge_which_reading_clears() throws Exception {
        startAtMain("13800000303", 1, "我");
        Client shop = new Client(backend, "13800000304", 2, "推送商行");
        for (int i = 1; i <= 11; i++) {
            // The people field names the app user's id, so each advert is pushed to that user;
            // eleven of them force a second page in the inbox.
            paidAdvert(shop, "advert/add", NANSHAN, "title", "推送第" + i + "条", "category_id", 11, "people", UserInfo.getInstance().getId(),
                    "phone", "138", "content", "<p>第" + i + "条</p>", "description", "第" + i + "条");
        }
        host.click("tab_adv");
        // Pushed adverts light the badge but do not show in the public list, which stays empty.
        await(() -> host.find("img_msg").isSelected());
        assertTrue(rows().isEmpty());

        host.click("img_msg");
        awaitScreen("ZiZhuAdvActivity");
        assertEquals("自主广告", text("tv_title_bar_title"));
        // After the ListTest paging check with a failed page, the newest push, 推送第11条, is expected
        // at the top.
        failedPageComesWithTheNextPull();
        assertEquals("推送第11条", rows().get(0));
        openFirstRow();
        awaitScreen("AdvDetailActivity");
        await(() -> "推送第11条".equals(text("tv_name")));
        assertEquals("<p>第11条</p>", ((RichEditor) host.find("richEditor")).getHtml());

        // Backing out of the detail screen and the inbox returns to MainActivity, where the badge
        // must have cleared because the inbox was read.
        host.back();
        host.back();
        awaitScreen("MainActivity");
        await(() -> !host.find("img_msg").isSelected());
    }

    @Test
    public void publish_a_pushed_advert_after_each_check_then_pay_by_wechat() throws Exception {
        Client a = new Client(backend, "13800000311", 1, "甲");
        Client b = new Client(backend, "13800000312", 1, "乙");
        Client other = new Client(backend, "13800000313", 1, "丙");
        // All three clients take role type 1 in this county; a and b choose category 11 and other
        // chooses 12, so only a and b match the industry picked later.
        for (Client client : new Client[]{a, b, other}) {
            client.post("user/chooseRole", with(NANSHAN, "type", 1, "username", client == a ? "甲" : client == b ? "乙" : "丙",
                    "category_id", client == other ? 12 : 11));
        }
        startAtMain("13800000310", 2, "发布者");
        host.click("tab_adv");
        host.click("img_send");
        host.click("tv_zz");
        awaitScreen("SendAdvActivity");
        assertEquals("推送人员", text("tv_tv_tuisong_r"));

        // Each missing field produces its own toast when sending, in this order: region, industry,
        // members, contact, title, body.
        clickForToast("tv_send", "请选择地区");
        host.click("ll_address");
        await(() -> ((LinkageWheelLayout) host.find("wheel_picker_address_wheel")).getThirdWheelView().getDisplayedValues().length == 2);
        host.click("tv_confirm");
        assertEquals("广东省深圳市南山区", text("tv_address"));
        clickForToast("tv_send", "请选择行业");
        // Opening the member picker before both the region and the industry are set gives its own
        // toast instead of opening.
        clickForToast("ll_member", "请先选择好地区和行业");
        tapUntilShown("ll_hangye", "wheel_picker_address_wheel");
        Wheel.spin(((LinkageWheelLayout) host.find("wheel_picker_address_wheel")).getSecondWheelView(), 1);
        host.click("tv_confirm");
        // The click sits inside the wait so it is retried until the member dialog with
        // tv_select_all is showing.
        await(() -> host.click("ll_member") != null && host.find("tv_select_all") != null);
        host.click("tv_select_all");
        host.click("tv_confirm");
        // One member matched the first industry choice; picking a different industry below clears
        // that choice, so sending asks for members again.
        assertEquals("1人", text("tv_tuisong"));
        pickFirst("ll_hangye");
        assertEquals("互联网/软件开发", text("tv_hangye"));
        settle();
        clickForToast("tv_send", "请选择推送人员");
        await(() -> host.click("ll_member") != null && host.find("tv_select_all") != null);
        // Under 互联网/软件开发, the picker lists exactly the two clients a and b.
        assertEquals(2, ((RecyclerView) host.find("recycler_view")).getAdapter().getItemCount());
        host.click("tv_select_all");
        host.click("tv_confirm");
        assertEquals("2人", text("tv_tuisong"));
        clickForToast("tv_send", "请输入联系方式");
        host.type("et_p", "13800000310");
        clickForToast("tv_send", "请输入标题");
        host.type("et_name", "新店开业");
        clickForToast("tv_send", "请输入正文");
        host.pump(Duration.ofSeconds(1));
        host.click("img_selet_video");
        takePhoto();
        // The body is satisfied by a taken photo; the wait ends once the editor holds an image
        // whose src is an http URL from the upload.
        await(() -> ((RichEditor) host.find("richEditor")).getHtml().contains("<img src=\"http"));

        host.click("tv_send");
        await(() -> host.find("tv_pay") != null);
        assertEquals("推送2个人", text("tv_des"));
        // The price screen shows the count pushed and the amount: two people at ¥2.00.
        assertEquals("¥2.00", text("tv_money"));
        clickForToast("tv_pay", "请选择支付方式");
        host.click("tv_pay_wx");
        host.click("tv_pay");
        host.pump(Duration.ofSeconds(1));
        // After tapping pay but before the order is confirmed, the advert is already stored, with
        // description "\n" because the body is only an image. Nobody has received it yet, there is
        // no success toast and the form is still open.
        Map<String, Object> advert = backend.store.adverts.get(0);
        assertEquals("\n", advert.get("description"));
        assertEquals(List.of(), a.post("msg/getadMsg", "page", 1));
        assertFalse(ShadowToast.showedToast("发布成功"));
        assertEquals("SendAdvActivity", top());

        Map<String, Object> order = backend.store.orders.get(0);
        assertEquals("2.00", order.get("money"));
        // The order is marked paid on the backend first; then a WeChat reply with errCode 0
        // delivered to WXPayEntryActivity completes publishing and returns to MainActivity.
        backend.confirmPayment((String) order.get("order_code"));
        PayResp paid = new PayResp();
        paid.errCode = 0;
        WeChat.answer(host.top(), paid, "WXPayEntryActivity");
        await(() -> ShadowToast.showedToast("发布成功") && "MainActivity".equals(top()));

        // Both matching clients now see the new-advert flag and the title in their inbox. The
        // client in the other industry sees nothing, and three notices are stored.
        for (Client pushed : new Client[]{a, b}) {
            assertEquals(1, ((JSONObject) pushed.post("msg/getNewad")).getIntValue("is_have"));
            assertEquals("新店开业", ((JSONArray) pushed.post("msg/getadMsg", "page", 1)).getJSONObject(0).getString("title"));
        }
        assertEquals(List.of(), other.post("msg/getadMsg", "page", 1));
        assertEquals(3, backend.store.notices.size());
    }

    @Test
    public void publish_a_shown_advert_for_chosen_days_then_pay_and_see_it_listed() throws Exception {
        startAtMain("13800000320", 2, "展示者");
        host.click("tab_adv");
        // With no advert yet, the list shows its empty view.
        await(() -> host.find("tv_empty") != null);
        host.click("img_send");
        host.click("tv_gd");
        awaitScreen("SendAdvActivity");
        assertEquals("展示天数", text("tv_tv_tuisong_r"));
        host.click("ll_address");
        await(() -> ((LinkageWheelLayout) host.find("wheel_picker_address_wheel")).getThirdWheelView().getDisplayedValues().length == 2);
        host.click("tv_confirm");
        pickFirst("ll_hangye");
        clickForToast("tv_send", "请选择展示天数");
        host.click("ll_member");
        // Index 2 on the day wheel is 5天.
        Wheel.spin(host.find("wheel_view"), 2);
        host.click("tv_confirm");
        assertEquals("5天", text("tv_tuisong"));
        host.type("et_p", "0755-8");
        host.type("et_name", "周末特卖");
        host.type("richEditor", "<p>全场五折</p>");
        host.click("tv_send");
        await(() -> host.find("tv_pay") != null);
        assertEquals("展示5天", text("tv_des"));
        // Five display days are priced at ¥25.00.
        assertEquals("¥25.00", text("tv_money"));
        host.click("tv_pay_wx");
        host.click("tv_pay");
        host.pump(Duration.ofSeconds(1));

        backend.confirmPayment((String) backend.store.orders.get(0).get("order_code"));
        PayResp paid = new PayResp();
        paid.errCode = 0;
        WeChat.answer(host.top(), paid, "WXPayEntryActivity");
        await(() -> "MainActivity".equals(top()));
        // After payment the new advert is the only listed row, and its content shows in the row.
        await(() -> rows().equals(List.of("周末特卖")));
        assertTrue(host.texts().contains("tv_content: <p>全场五折</p>"));
    }

    @Test
    public void a_payment_not_completed_leaves_the_advert_unpublished_and_the_screen_open() throws Exception {
        startAtMain("13800000330", 2, "未付者");
        host.click("tab_adv");
        host.click("img_send");
        host.click("tv_gd");
        awaitScreen("SendAdvActivity");
        host.click("ll_address");
        await(() -> ((LinkageWheelLayout) host.find("wheel_picker_address_wheel")).getThirdWheelView().getDisplayedValues().length == 2);
        host.click("tv_confirm");
        pickFirst("ll_hangye");
        host.click("ll_member");
        host.click("tv_confirm");
        host.type("et_p", "0755-9");
        host.type("et_name", "未付款");
        host.type("richEditor", "<p>x</p>");
        host.click("tv_send");
        await(() -> host.find("tv_pay") != null);
        // Choosing Alipay and paying gives 支付未完成 with no payment reply sent.
        host.click("tv_pay_ali");
        host.click("tv_pay");
        assertToast("支付未完成");
        // Toasts are cleared so that the next assertion can only pass on a new toast from the
        // WeChat attempt.
        ShadowToast.reset();
        host.click("tv_send");
        await(() -> host.find("tv_pay") != null);
        host.click("tv_pay_wx");
        host.click("tv_pay");
        PayResp cancelled = new PayResp();
        // A WeChat reply with errCode -2 must also be reported as not complete.
        cancelled.errCode = -2;
        WeChat.answer(host.top(), cancelled, "WXPayEntryActivity");
        assertToast("支付未完成");

        host.pump(Duration.ofSeconds(1));
        assertEquals("SendAdvActivity", top());
        assertFalse(ShadowToast.showedToast("发布成功"));
        // Two orders exist, one for each payment attempt, yet a viewer in the same county gets an
        // empty shown-advert list.
        assertEquals(2, backend.store.orders.size());
        Client viewer = new Client(backend, "13800000331", 1, "看客");
        assertEquals(List.of(), viewer.post("fixadvert/datalist", with(NANSHAN, "page", 1)));
    }
}
