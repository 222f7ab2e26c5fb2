/*
 * Hosts PersonFragment for another user's id, with a paid and logged-in account, and checks two
 * timing cases. The chat entry opens nothing before the profile arrives, and answers arriving
 * after the fragment is removed raise no errors.
 */
package com.welvitix.zuwo.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.TestSupport;
import com.welvitix.zuwo.module.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A user's homepage as 小林, who may chat (PersonHomeActivityTest opens it through its screen). */
@RunWith(RobolectricTestRunner.class)
public class PersonFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServer();
        TestSupport.paidUsers();
        TestSupport.login("13800000001", "123456");
    }

    /**
     * The fragment reads the user to show from the userid argument.
     */
    static PersonFragment of(String userId) {
        PersonFragment person = new PersonFragment();
        Bundle args = new Bundle();
        args.putString("userid", userId);
        person.setArguments(args);
        return person;
    }

    @Test
    public void chatBeforeTheProfileArrivesOpensNothing() throws Exception {
        // The profile request fails, so settle finishes with no profile loaded and the chat click
        // finds nothing to open.
        StubServer.failing = "api/user/info";
        FragmentActivity host = Screens.host(of("2"));
        TestSupport.settle();
        TestSupport.click(host.findViewById(R.id.txt_user_wx));
        assertNull(TestSupport.nextScreen(host));
    }

    @Test
    public void answersAfterTheViewIsGoneAreDropped() throws Exception {
        assertEquals("[]", PeopleFragmentTest.crashesAfterRemoving(of("2")).toString());
    }
}
