/*
 * Checks the About screen against a local HTTP server bound to the loopback address at the port
 * and path taken from the apps_url string. The handler records the requested URI and holds its
 * answer on a latch until the test releases it, so a test can see the list still empty while the
 * fetch is pending. filled then drives the main looper until the screen sets its adapter, and stop
 * shuts the server after each test so the port is free for the next.
 */
package com.jalraro.soundboard_wolfenstein_3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    private HttpServer server;
    private String requested;
    /**
     * A count of zero makes await return at once, so a response is held only after a test puts a
     * fresh latch here; the handler reads the field at request time.
     */
    private CountDownLatch answer = new CountDownLatch(0);

    /** Serves body at the port and path that apps_url names, as the other-apps server does. */
    private void serve(String body) throws Exception {
        Uri appsUrl = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.apps_url));
        // A backlog of 0 lets the system pick its default queue length.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), appsUrl.getPort()), 0);
        // Any request whose path begins with apps_url's path reaches this handler, so the package
        // name in the requested path still matches it.
        server.createContext(appsUrl.getPath(), exchange -> {
            requested = exchange.getRequestURI().toString();
            try {
                // After five seconds await gives up and the response is sent anyway; its false
                // result is ignored.
                answer.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // The length is counted in chars, which equals the byte count only because the bodies
            // used here are ASCII.
            exchange.sendResponseHeaders(200, body.length());
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body.getBytes());
            }
        });
        server.start();
    }

    @After
    public void stop() {
        // JUnit makes a new instance per test, so server is null in any test that never called
        // serve.
        if (server != null) {
            server.stop(0);
        }
    }

    private ListView aboutScreen() {
        Activity about = Robolectric.buildActivity(About.class).setup().get();
        return about.findViewById(R.id.list);
    }

    /** Waits for the list that the screen fills once its fetch has ended. */
    private ListView filled(ListView list) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds; each round runs tasks posted to the
        // main looper so the screen's result can reach the list. The list is returned even if its
        // adapter is still null, leaving the caller's asserts to fail.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return list;
    }

    @Test
    public void listsTheAppsAndATapOpensTheTappedUrl() throws Exception {
        answer = new CountDownLatch(1);
        serve("[{\"name\": \"First\", \"url\": \"market://details?id=first\"},"
                + " {\"name\": \"Second\", \"url\": \"market://details?id=second\"}]");
        ListView list = aboutScreen();
        // The handler is still waiting on the latch, so no adapter yet shows the list is set only
        // after the fetch ends.
        assertNull(list.getAdapter());
        answer.countDown();
        filled(list);
        assertEquals("/apps/com.jalraro.soundboard_wolfenstein_3d", requested);
        assertEquals(2, list.getCount());
        assertEquals("First", list.getItemAtPosition(0));
        assertEquals("Second", list.getItemAtPosition(1));
        // The position is passed as both position and id.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=second", view.getDataString());
    }

    @Test
    public void aFailedFetchOrABodyThatIsNoArrayGivesAnEmptyList() throws Exception {
        // No server is listening yet, so this fetch fails.
        assertEquals(0, filled(aboutScreen()).getCount());
        // A JSON object rather than an array.
        serve("{\"name\": \"First\"}");
        assertEquals(0, filled(aboutScreen()).getCount());
    }
}
