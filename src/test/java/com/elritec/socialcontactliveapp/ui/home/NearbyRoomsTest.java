/*
 * Drives the home screen's nearby-room list end to end: the device user signs in located in 南山区,
 * other users create call rooms through the backend, and the test checks paging, order, each row's
 * join status, the unread-notice mark and the switch to another county through the area picker. A
 * room created in one county stays out of another county's list.
 */
package com.elritec.socialcontactliveapp.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bradanix.gxqlibrary.http.UserInfo;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class NearbyRoomsTest extends HomeAppTest {

    @Test
    public void rooms_of_the_located_county_page_with_each_status_and_follow_the_picked_area() throws Exception {
        startAtMain("13900000001", 1, "我");
        String me = UserInfo.getInstance().getId();
        assertEquals("南山区", ((android.widget.TextView) host.find("tv_city")).getText().toString());
        // With no rooms yet the empty view must show before any are created, so the later row
        // counts start from zero.
        await(() -> host.find("tv_empty") != null);
        assertFalse(host.find("img_msg").isSelected());

        String guest = other("13900000002", "访客", NANSHAN);
        String guest2 = other("13900000003", "访客二", NANSHAN);
        // Eight hosts here plus the three below make eleven 南山区 rooms, and the 福田区 room must not
        // count: the first page holds 10 and the next page adds 1.
        for (int i = 1; i <= 8; i++) {
            post(other("1390000010" + i, "主持" + i, NANSHAN), "call/addRoom", "userid", guest);
        }
        post(other("13900000011", "开放", NANSHAN), "call/addRoom", "userid", guest);
        post(other("13900000012", "满员", NANSHAN), "call/addRoom", "userid", guest + "," + guest2);
        post(other("13900000013", "邀我", NANSHAN), "call/addRoom", "userid", me);
        post(other("13900000014", "福田主持", FUTIAN), "call/addRoom", "userid", guest);

        pull(400);
        await(() -> list().getAdapter().getItemCount() == 10);
        assertNull(host.find("tv_empty"));
        // Newest rooms come first, so the last three created lead in reverse order; the room that
        // invited the device user reads joined, the one with two guests full, and the one with a
        // single guest joinable.
        assertEquals(Arrays.asList("邀我", "满员", "开放"), column("tv_start_p").subList(0, 3));
        assertEquals(Arrays.asList("已加入", "已满", "+加入"), column("tv_add").subList(0, 3));
        assertEquals("深圳市 | 互联网", column("tv_label").get(0));
        assertTrue("the invitation is an unread notice", host.find("img_msg").isSelected());

        // A negative pull loads the next page; the earliest room, 主持1, is the only one left and
        // lands at index 10.
        pull(-400);
        await(() -> list().getAdapter().getItemCount() == 11);
        assertEquals("主持1", column("tv_start_p").get(10));

        host.click("tv_city");
        ((LinkageWheelLayout) host.find("wheel_picker_address_wheel")).getThirdWheelView().setValue(0);
        host.click("tv_confirm");
        assertEquals("福田区", ((android.widget.TextView) host.find("tv_city")).getText().toString());
        await(() -> list().getAdapter().getItemCount() == 1);
        // The pump gives the row time to bind its member portrait before its visibility is
        // checked.
        host.pump(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("福田主持"), column("tv_start_p"));
        assertEquals(View.VISIBLE, row(0).findViewById(id("img_head2")).getVisibility());

        // The members leave the rooms: refreshed, the row shows none.
        backend.store.callRooms.forEach(room -> ((List<?>) room.get("user_ids")).clear());
        pull(400);
        await(() -> row(0).findViewById(id("img_head2")).getVisibility() == View.GONE);
    }
}
