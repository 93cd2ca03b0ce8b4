/*
 * Robolectric check that the launcher, a tap on agree and the launch flow through Flow end on
 * MainActivity with four tabs and the launcher finishing; setUp resets config and starts the
 * config server, and tearDown stops it.
 */
package com.cat.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cat.strategy.activty.LauncherActivity;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import configserver.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cat.momo.fanyi.R;

@RunWith(RobolectricTestRunner.class)
public class StartToMainTest {

    @Before
    public void setUp() throws Exception {
        Flow.resetConfig();
        Flow.startServer();
    }

    @After
    public void tearDown() {
        ConfigServer.stop();
    }

    @Test
    public void startReachesMainScreenWithFourTabs() {
        LauncherActivity launcher = Flow.startAndAgree();
        MainActivity main = Flow.launchToMain(launcher);
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        assertTrue(launcher.isFinishing());
    }
}
