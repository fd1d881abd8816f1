/*
 * Walks the landing screen's forgot-password flow in three steps: mobile, captcha and new
 * password. setUp registers a fresh mobile and taps login, then forgot. The full-path test goes
 * through every step and then logs in with the new password over TestSupport.call. The other tests
 * check one step each. Errors show up as the main button's text, and the captcha countdown follows
 * the send time stored on the activity. Later steps are opened directly by open(), which builds
 * the bundle the step before would pass on.
 */
package com.velvoto.bree.ui.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.velvoto.bree.R;
import com.velvoto.bree.TestSupport;
import com.velvoto.bree.tools.FragmentUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    /**
     * A new landing screen per test, with no one signed in.
     */
    private Landing landing;
    /**
     * The registered mobile that the flow resets, with "secret1" as its first password.
     */
    private String mobile;

    @Before
    public void setUp() throws Exception {
        landing = new Landing();
        mobile = TestSupport.newMobile();
        TestSupport.register(mobile, "secret1", "阿梅");
        // On the landing screen, login_button is found on the activity because no fragment is
        // shown yet; forgot_button is then found inside the login fragment.
        landing.click(R.id.login_button).click(R.id.forgot_button);
    }

    @Test
    public void newPasswordThenBackToLogin() throws Exception {
        landing.type(R.id.phone_input, mobile).click(R.id.main_button);
        assertTrue(Landing.await(() -> landing.fragment() instanceof Forgot2CaptchaFragment));
        // The server hands back the captcha it issued for this mobile under the "cpw" kind, so the
        // test types the real code.
        landing.type(R.id.captcha_input, TestSupport.server().lastCaptcha("cpw", mobile)).click(R.id.main_button);
        assertTrue(Landing.await(() -> landing.fragment() instanceof Forgot3PasswordFragment));
        landing.type(R.id.password_input, "secret2").type(R.id.confirm_password_input, "secret2").click(R.id.main_button);

        assertTrue(Landing.await(() -> landing.fragment() instanceof LoginFragment));
        // A non-null answer to a login with "secret2" shows that the new password took effect.
        assertNotNull(TestSupport.call("v1/user/login", "mobile=" + mobile + "&password=secret2"));
    }

    @Test
    public void mobileStepErrorsAndCountdown() throws Exception {
        // Pressing with an empty phone field puts the invalid-number text on the button, and no
        // request is made.
        landing.click(R.id.main_button);
        assertEquals(landing.activity.getString(R.string.landing_phone_number_invalid), landing.text(R.id.main_button));
        landing.type(R.id.phone_input, TestSupport.newMobile()).click(R.id.main_button);
        // A well-formed but unregistered mobile gets the server's message on the button, so the
        // test polls until it arrives.
        assertTrue(Landing.await(() -> "该手机号尚未注册".equals(landing.text(R.id.main_button))));

        // after a send, going back to step 1 shows the countdown and keeps the button off
        landing.type(R.id.phone_input, mobile).click(R.id.main_button);
        assertTrue(Landing.await(() -> landing.fragment() instanceof Forgot2CaptchaFragment));
        // Going back pops step 2, and idling the looper runs the transaction before the fragment
        // is checked.
        landing.activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(landing.fragment() instanceof Forgot1MobileFragment);
        // Keeps the zero-second countdown text without its first character and compares only this
        // ending, so the check holds whatever count remains.
        String seconds = String.format(landing.activity.getString(R.string.landing_re_get_captcha_after_time), 0).substring(1);
        assertTrue(landing.text(R.id.main_button).endsWith(seconds));
        // While the countdown runs, the button stays disabled.
        assertFalse(landing.view(R.id.main_button).isEnabled());
    }

    @Test
    public void captchaResendAfterCountdownAndWrongCaptcha() throws Exception {
        // step 2 as step 1 leaves it, just after a send (the server has sent nothing yet)
        landing.activity.setCaptchaSendTime(System.currentTimeMillis());
        // A null token stands where step 1 would pass one; step 2 only needs the mobile to resend.
        open(new Forgot2CaptchaFragment(), null);
        String seconds = String.format(landing.activity.getString(R.string.landing_re_get_captcha_after_time), 0).substring(1);
        assertTrue(landing.text(R.id.main_button).endsWith(seconds));
        // A press during the countdown sends nothing, which the null captcha on the server
        // confirms a second later.
        landing.click(R.id.main_button);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(TestSupport.server().lastCaptcha("cpw", mobile));

        // Setting the send time 60000 ms back ends the countdown, so one second of looper time
        // turns the button into the resend label.
        landing.activity.setCaptchaSendTime(System.currentTimeMillis() - 60000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(landing.activity.getString(R.string.landing_re_get_captcha), landing.text(R.id.main_button));
        landing.click(R.id.main_button);
        // A resend restarts the countdown, and only then does the server hold a captcha for this
        // mobile.
        assertTrue(Landing.await(() -> landing.text(R.id.main_button).endsWith(seconds)));
        String captcha = TestSupport.server().lastCaptcha("cpw", mobile);
        assertNotNull(captcha);

        // Builds a wrong code of the same length by dropping the first character and appending
        // '9', or '0' when the code starts with '9'; for example "1234" becomes "2349" and "9123"
        // becomes "1230". Because the new last character always differs from the old first one,
        // the result can never equal the real code.
        landing.type(R.id.captcha_input, captcha.substring(1) + (captcha.charAt(0) == '9' ? '0' : '9'));
        // Once the field holds a full-length code, the button reads as verify.
        assertEquals(landing.activity.getString(R.string.landing_captcha_verify), landing.text(R.id.main_button));
        landing.click(R.id.main_button);
        // The error is found by searching the activity's view tree for a shown view with this
        // text.
        assertTrue(Landing.await(() -> Landing.shows(landing.activity, "验证码错误")));
        assertTrue(landing.fragment() instanceof Forgot2CaptchaFragment);
    }

    @Test
    public void newPasswordRules() throws Exception {
        // A token the server does not know lets the client-side checks pass, so the server has to
        // reject it.
        open(new Forgot3PasswordFragment(), "no-such-token");
        landing.click(R.id.main_button);
        // The checks run in order: an empty password first, then five characters as too short,
        // then a mismatched confirmation.
        assertEquals(landing.activity.getString(R.string.landing_password_invalid), landing.text(R.id.main_button));
        landing.type(R.id.password_input, "12345").click(R.id.main_button);
        assertEquals(landing.activity.getString(R.string.landing_password_too_short), landing.text(R.id.main_button));
        landing.type(R.id.password_input, "secret2").type(R.id.confirm_password_input, "secret3").click(R.id.main_button);
        assertEquals(landing.activity.getString(R.string.landing_password_not_match), landing.text(R.id.main_button));

        // matching passwords go out; the server turns down the token
        landing.type(R.id.confirm_password_input, "secret2");
        // Matching passwords restore the change-password label before the press.
        assertEquals(landing.activity.getString(R.string.landing_change_password), landing.text(R.id.main_button));
        landing.click(R.id.main_button);
        assertTrue(Landing.await(() -> Landing.shows(landing.activity, "修改密码的凭证无效，请重新验证手机号")));
        // After the server refuses the token, the flow stays on step 3.
        assertTrue(landing.fragment() instanceof Forgot3PasswordFragment);
    }

    /** A later step opened as the step before opens it, with the mobile (and the cpw token). */
    private void open(Fragment step, String token) {
        Bundle bundle = new Bundle();
        // Uses the same keys the earlier step writes, so the fragment reads its arguments as it
        // does in the real flow.
        bundle.putString("bundle_forgot_mobile", mobile);
        bundle.putString("bundle_forgot_captcha_token", token);
        FragmentUtil.replaceFragment(landing.activity.getSupportFragmentManager(), step, bundle, true, true);
        // Idling runs the pending fragment transaction, so landing.fragment() returns the new
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
