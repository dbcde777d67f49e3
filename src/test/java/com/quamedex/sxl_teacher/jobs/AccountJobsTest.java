package com.quamedex.sxl_teacher.jobs;

import com.quamedex.sxl_teacher.JobTestBase;
import com.quamedex.sxl_teacher.R;
import com.quamedex.sxl_teacher.activity.LoginActivity;
import com.quamedex.sxl_teacher.activity.MainActivity;
import com.quamedex.sxl_teacher.bean.LoginBean;
import com.quamedex.sxl_teacher.util.SPUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Account jobs: A1 log in. */
public class AccountJobsTest extends JobTestBase {

    @Test
    public void loginReachesMainWithFourTabsAndKeepsTheSession() {
        MainActivity main = login();
        assertFalse(SPUtils.getString("token").isEmpty());
        LoginBean.DataBean.UserBean user = SPUtils.getBaseBean("user", LoginBean.DataBean.UserBean.class);
        assertNotNull(user.getSchoolId());
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.vp_content);
        assertEquals(4, pager.getAdapter().getCount());
    }

    @Test
    public void loginMistakesShowTheirMessages() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_user, TEACHER);
        type(login, R.id.login_password, "");
        click(login, R.id.btn_login);
        assertEquals("用户名或密码不能为空", toast());

        type(login, R.id.login_password, "wrong-password");
        click(login, R.id.btn_login);
        waitUntil(() -> !"用户名或密码不能为空".equals(toast()));
        assertTrue(toast(), toast().contains("密码"));
        assertTrue(SPUtils.getString("token").isEmpty());
    }
}
