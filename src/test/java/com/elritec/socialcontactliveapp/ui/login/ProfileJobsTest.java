/*
 * Takes a new phone number through SMS sign-in and identity choice into the personal or company
 * profile form, then checks what the backend stored. signInAndChoose brings each test to the
 * chosen form. Submit is then clicked before each field is filled, to get that field's toast in
 * the form's order. pickIndustryAndArea finishes the form. The area list depends on a location fix
 * delivered inside it, after the missing-address toast. The user helper reads the stored record by
 * phone once the form is sent.
 */
package com.elritec.socialcontactliveapp.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradanix.gxqlibrary.http.UserInfo;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;

import support.AppTest;
import support.TestEnv;

public class ProfileJobsTest extends AppTest {

    /** A new phone signs in and chooses the identity. */
    private void signInAndChoose(String phone, String identity, String screen) {
        signedIn(phone, 0, "新用户");
        host.launch();
        // Three seconds of pumped time get past the splash before the login screen is expected.
        host.pump(Duration.ofSeconds(3));
        awaitScreen("LoginActivity");
        host.click("tv_agree");
        host.type("et_phone", phone);
        host.click("tv_get_code");
        // The code is read from the test environment only after tv_get_code asked for one, and the
        // wait covers the request's round trip.
        await(() -> TestEnv.smsCode(phone) != null);
        host.type("et_code", TestEnv.smsCode(phone));
        host.click("tv_login");
        awaitScreen("SelectIdentityActivity");
        host.click(identity);
        host.click("tv_next");
        awaitScreen(screen);
        // The form counts as ready once its industry field exists. The extra second lets work
        // started on opening finish.
        await(() -> host.find("tv_hy") != null);
        host.pump(Duration.ofSeconds(1));
    }

    private Map<String, Object> user(String phone) {
        // findFirst().get() throws NoSuchElementException when no stored user has the phone, so it
        // only suits phones that have signed in.
        return backend.users.values().stream().filter(u -> phone.equals(u.get("phone"))).findFirst().get();
    }

    private void pickIndustryAndArea() {
        // Taps tv_hy until the wheel shows, then confirms the wheel's current pick.
        tapUntilShown("tv_hy", "wheel_picker_address_wheel");
        host.click("tv_confirm");
        await(() -> host.find("wheel_picker_address_wheel") == null);
        // With an industry but no fix yet, submit must refuse with 请选择地址.
        clickForToast("tv_title_bar_right", "请选择地址");
        // The fix supplies the area choices that tv_area opens. The confirm keeps the first shown
        // choice.
        deliverLocationFix("广东省", "深圳市", "南山区");
        host.click("tv_area");
        await(() -> host.find("tv_confirm") != null);
        host.click("tv_confirm");
    }

    @Test
    public void personal_profile_with_avatar_industry_and_area_lands_on_main() {
        signInAndChoose("13800000201", "tv_personal", "EditPersonalInfoActivity");
        // The toasts show the checks' order for a personal profile: nickname, contact, avatar,
        // then industry.
        clickForToast("tv_title_bar_right", "昵称为空");
        host.type("et_nickname", "小李");
        clickForToast("tv_title_bar_right", "联系方式为空");
        host.type("et_p", "13900000000");
        clickForToast("tv_title_bar_right", "请上传头像");
        host.click("img_head");
        takePhoto();
        awaitScreen("EditPersonalInfoActivity");
        clickForToast("tv_title_bar_right", "请选择行业");
        // Upload is done once the industry check is reached.
        pickIndustryAndArea();
        host.click("tv_title_bar_right");
        // Submit first opens a confirm dialog, and only its confirm sends the form.
        await(() -> host.find("tv_confirm") != null);
        host.click("tv_confirm");
        assertToast("提交成功");
        awaitScreen("MainActivity");
        // The fix came on the profile screen: the main screen still builds its pages.
        await(() -> host.find("tv_city") != null);

        Map<String, Object> user = user("13800000201");
        // The personal identity is stored as type 1, and the company test below expects 2.
        assertEquals(1, user.get("type"));
        assertEquals("小李", user.get("username"));
        assertEquals("软件开发", user.get("categoryname"));
        assertEquals("440305", user.get("county"));
        // The avatar must come from the backend's file path, built from baseUrl by swapping /api/
        // for /files/: .../api/ becomes .../files/.
        assertTrue(((String) user.get("headimg")).startsWith(backend.baseUrl().replace("/api/", "/files/")));
        // The in-memory signed-in user switches to the personal type as well, not just the backend
        // record.
        assertEquals(1, UserInfo.getInstance().getType());
    }

    @Test
    public void company_profile_with_licence_lands_on_main() {
        signInAndChoose("13800000202", "tv_company", "EditCompanyInfoActivity");
        clickForToast("tv_title_bar_right", "公司名称为空");
        host.type("et_company_name", "星语科技");
        clickForToast("tv_title_bar_right", "单位地址详情为空");
        host.type("et_p", "科技园1号");
        // The industry toast comes while no licence photo has been taken, so the licence is not
        // checked before the industry.
        clickForToast("tv_title_bar_right", "请选择行业");
        host.click("img_yyzz");
        takePhoto();
        awaitScreen("EditCompanyInfoActivity");
        pickIndustryAndArea();
        host.click("tv_title_bar_right");
        await(() -> host.find("tv_confirm") != null);
        host.click("tv_confirm");
        awaitScreen("MainActivity");

        Map<String, Object> user = user("13800000202");
        assertEquals(2, user.get("type"));
        assertEquals("星语科技", user.get("username"));
        // The stored address joins province, city, district and the detail typed into et_p, with
        // no separators.
        assertEquals("广东省深圳市南山区科技园1号", user.get("address"));
        assertTrue(((String) user.get("license")).contains("/files/"));
    }
}
