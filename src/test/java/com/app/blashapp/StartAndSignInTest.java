package com.app.blashapp;

import androidx.viewpager.widget.ViewPager;

import com.app.blashapp.modules.User.Login.LoginWithFacebookKit;
import com.app.blashapp.modules.Welcome.WelcomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartAndSignInTest extends AppTest {

    @Test
    public void freshInstallShowsTheWalkthroughFromTheServer() throws Exception {
        run.launch();
        WelcomeActivity welcome = waitFor(WelcomeActivity.class);
        run.settle(() -> ((ViewPager) welcome.findViewById(R.id.pager)).getAdapter() != null, 5000);
        assertEquals(3, ((ViewPager) welcome.findViewById(R.id.pager)).getAdapter().getCount());
        assertTrue(texts(welcome).contains("Find coupons around you on the map"));
    }

    @Test
    public void skipLeadsALoggedOutUserToSignIn() throws Exception {
        run.launch();
        WelcomeActivity welcome = waitFor(WelcomeActivity.class);
        click(welcome, R.id.btnSkip);
        waitFor(LoginWithFacebookKit.class);
    }
}
