/*
 * Follows a recharge through ChargeActivity and the wallet records. One test pays 100 coins for
 * ¥10 through WeChat and checks that the balance moves only after the backend confirms the order.
 * The other puts in 11 paid deposits through Client.post, then checks paging with
 * failedPageComesWithTheNextPull.
 */
package com.elritec.socialcontactliveapp.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.elritec.socialcontactliveapp.R;
import com.tencent.mm.opensdk.modelpay.PayResp;


import java.util.Map;

import org.junit.Test;

import support.Client;
import support.WeChat;

public class WalletJobsTest extends MyScreens {

    @Test
    public void a_recharge_stays_unpaid_until_paid_then_the_balance_grows_and_the_record_shows() {
        openMyTab("13800000206", 1, "钱包用户");
        host.click("tv_my_wallet");
        awaitScreen("ChargeActivity");
        // The first price option must load before the values are read: balance 0, and 100 coins
        // for ¥10.
        await(() -> host.find("tv_v") != null);
        assertEquals("0", text("tv_balance_v"));
        assertEquals("100金币", text("tv_v"));
        assertEquals("¥10", text("tv_real_v"));

        // Paying with no amount chosen gives a toast; the loading box that follows is closed with
        // back.
        clickForToast("tv_go_pay", "请选择充值金额");
        await(() -> host.find("tv_loading_message") != null);
        host.back();
        // After cl_charge is chosen, tv_go_pay opens the payment sheet. Back must close it and
        // stay on ChargeActivity, and the sheet is then opened again to pay.
        host.click("cl_charge");
        host.click("tv_go_pay");
        await(() -> host.find("tv_pay") != null);
        host.back();
        await(() -> host.find("tv_pay") == null);
        assertEquals("ChargeActivity", top());
        host.click("tv_go_pay");
        await(() -> host.find("tv_pay") != null);
        assertEquals("充值100金币", text("tv_des"));
        // Paying with no method gives a toast; with WeChat chosen, the tap closes the sheet and
        // every dialog and leaves one order.
        clickForToast("tv_pay", "请选择支付方式");
        host.click("tv_pay_wx");
        host.click("tv_pay");
        await(() -> host.find("tv_pay") == null && host.dialogs().isEmpty());
        // The new order is unpaid, and the balance is 0 both on screen and in the row: an order
        // alone credits nothing.
        Map<String, Object> order = backend.store.orders.get(0);
        assertEquals("charge", order.get("kind"));
        assertEquals(false, order.get("paid"));
        assertEquals("0", text("tv_balance_v"));
        assertEquals(0, me().get("balance"));

        // The backend confirms first, then the WeChat pay reply reaches WXPayEntryActivity. The
        // screen then shows 100, and a success notice is stored.
        backend.confirmPayment((String) order.get("order_code"));
        PayResp paid = new PayResp();
        paid.errCode = 0;
        WeChat.answer(host.top(), paid, "WXPayEntryActivity");
        await(() -> "100".equals(text("tv_balance_v")));
        assertEquals(100, me().get("balance"));
        assertTrue(backend.store.notices.stream().anyMatch(n -> n.get("title").equals("充值成功")));

        host.click("交易记录");
        await(() -> host.find("tv_des") != null);
        assertEquals("充值100金币", text("tv_des"));
        // tv_v is found through tv_des's grandparent, so it is the record row's amount and not the
        // price option's tv_v.
        TextView amount = ((android.view.View) host.find("tv_des").getParent().getParent()).findViewById(R.id.tv_v);
        assertEquals("¥10", amount.getText().toString());
    }

    @Test
    public void records_page_on_and_a_page_that_failed_comes_with_the_next_pull() throws Exception {
        Map<String, Object> user = signedIn("13800000207", 1, "记录用户");
        // Eleven confirmed deposits of 100 coins for 10 give 11 records: 10 on the first page, and
        // one for the next pull.
        for (int i = 0; i < 11; i++) {
            backend.confirmPayment((String) Client.post(backend, (String) user.get("token"), "pay/deposit", "id", 1, "number", "100金币", "money", 10));
        }
        // Uses the token that signedIn stored.
        startSignedIn();
        host.click("我的");
        host.click("tv_my_wallet");
        awaitScreen("ChargeActivity");
        host.click("交易记录");
        await(() -> host.find("tv_des") != null);
        failedPageComesWithTheNextPull();
    }
}
