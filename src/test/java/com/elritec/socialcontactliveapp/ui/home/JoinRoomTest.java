/*
 * Plays a host, a guest and several applicants against the app's user to check room joining in
 * both directions. First the user asks to join a room listed on home. Then the user hosts a call
 * and answers applications. A played-message listener on RongCloudService records what reaches the
 * host's client, and the participant list for the call id shows who got in.
 */
package com.elritec.socialcontactliveapp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradanix.gxqlibrary.http.UserInfo;
import com.elritec.socialcontactliveapp.bean.ApplyMessage;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

import org.junit.Test;

import io.rong.calllib.RongCallClient;
import io.rong.imlib.RongCloudService;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class JoinRoomTest extends HomeAppTest {

    @Test
    public void asking_reaches_the_host_who_accepts_into_the_room_and_the_call() throws Exception {
        String host1 = other("13700000001", "房主", NANSHAN);
        String guest = other("13700000002", "嘉宾", NANSHAN);
        // The host's room with the guest gives the home list its single row.
        post(host1, "call/addRoom", "userid", guest);
        startAtMain("13900000001", 1, "我");
        String me = UserInfo.getInstance().getId();

        List<Message> asked = new CopyOnWriteArrayList<>();
        // Collects only messages played to host1; it is removed right after the tap so later
        // traffic is not recorded.
        BiConsumer<String, Message> hostsClient = (user, m) -> {
            if (user.equals(host1)) {
                asked.add(m);
            }
        };
        RongCloudService.playedListeners.add(hostsClient);
        await(() -> list().getAdapter().getItemCount() == 1);
        clickInRow(0, "tv_add");
        RongCloudService.playedListeners.remove(hostsClient);
        // The application carries the user's id as both its content and its target, and nothing is
        // stored in the host's private conversation with the user.
        assertEquals(me, ((ApplyMessage) asked.get(0).getContent()).getContent());
        assertEquals(me, asked.get(0).getTargetId());
        assertTrue(RongCloudService.messages(host1, Conversation.ConversationType.PRIVATE, me).isEmpty());

        // Now the app's user hosts a call of their own, with the guest.
        host.click("img_tel");
        awaitScreen("SelectMemberActivity");
        await(() -> list().getAdapter().getItemCount() == 2);
        // The guest's row is found by name rather than by a fixed position.
        clickInRow(column("tv_user_name").indexOf("嘉宾"), "img_select");
        host.click("tv_confirm");
        await(() -> RongCallClient.getInstance().getCallSession() != null);
        String callId = RongCallClient.getInstance().getCallSession().getCallId();

        String asker = other("13700000003", "申请人", NANSHAN);
        send(asker, me, ApplyMessage.obtain(asker));
        await(() -> host.find("tv_content") != null);
        assertEquals(asker + "申请加入", ((android.widget.TextView) host.find("tv_content")).getText().toString());
        host.click("tv_confirm");
        await(() -> RongCloudService.participants(callId).contains(asker));
        // The accepted applicant also gets a backend notice saying the application was approved.
        assertTrue(((List<?>) post(asker, "msg/getMsg")).toString().contains("同意了你的加入申请"));

        String refused = other("13700000004", "被拒", NANSHAN);
        send(refused, me, ApplyMessage.obtain(refused));
        await(() -> host.find("tv_cancel") != null);
        // Cancelling turns this applicant away, which is why the final participant list leaves
        // them out.
        host.click("tv_cancel");

        String late = other("13700000005", "迟到", NANSHAN);
        send(late, me, ApplyMessage.obtain(late));
        await(() -> host.find("tv_confirm") != null);
        // The call already holds three people, so accepting a fourth gives 房间已满, and the
        // participants stay in joining order.
        clickForToast("tv_confirm", "房间已满");
        assertEquals(Arrays.asList(me, guest, asker), RongCloudService.participants(callId));
    }
}
