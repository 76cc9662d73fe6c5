/*
 * Gives every Robolectric test a freshly reset StubServer and the helpers the tests share.
 * startServer runs before each test and swaps in an empty Factory, so data built by one test never
 * reaches the next. settle drives the main looper until StubServer reports a run of quiet checks,
 * which is how tests wait for Volley's network replies and the UI work they trigger. holdReplies
 * swaps in a Factory that blocks one endpoint until a latch opens. rows, texts and fragments read
 * lists and fragment trees back as plain strings and objects for assertions.
 */
package com.welvafen.welvafen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welvafen.stub.Factory;
import com.welvafen.stub.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Helpers for the tests: the stand-in server, waiting for Volley's replies, reading lists. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so the single warm-up request is made once per loaded class rather than once per
     * test.
     */
    private static boolean warm;

    @Before
    public void startServer() throws Exception {
        // The server is started before each test, and its Factory is replaced with a new one,
        // discarding any rows an earlier test created.
        StubServer.start();
        StubServer.FACTORY = new Factory();
        if (!warm) {
            // A first request is made and its response code awaited, with a read timeout of five
            // seconds, before any test's own requests.
            HttpURLConnection c = (HttpURLConnection) new URL("https://www.garments.example/x").openConnection();
            c.setReadTimeout(5000);
            c.getResponseCode();
            warm = true;
        }
    }

    /** Runs the main looper until the stand-in server has been quiet for a while. */
    public static void settle() {
        // settle gives up after fifteen seconds even if the server never falls quiet.
        long end = System.currentTimeMillis() + 15000;
        int calm = 0;
        while (calm < 8 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Eight quiet checks in a row are needed; any busy check resets the count, so quiet,
            // quiet, busy starts again from zero.
            calm = StubServer.quiet(100) ? calm + 1 : 0;
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs the callbacks posted by the final reply before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A device with Wi-Fi alone: no mobile network type at all, and Wi-Fi connected. */
    public static void wifiOnly() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no mobile entry, a request for the mobile network's info finds none at all.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** A stand-in whose replies to the endpoint wait until the latch is counted down. */
    public static CountDownLatch holdReplies(final String held) {
        // One countDown from the test releases the held endpoint's reply.
        final CountDownLatch reply = new CountDownLatch(1);
        StubServer.FACTORY = new Factory() {
            @Override
            public String call(String endpoint, Map<String, String> params) {
                try {
                    // Only the named endpoint waits, for at most twenty seconds; every other
                    // endpoint answers at once, and a timeout fails with an AssertionError inside
                    // the server's call.
                    if (endpoint.equals(held) && !reply.await(20, TimeUnit.SECONDS)) {
                        throw new AssertionError("the reply was never let go");
                    }
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                return super.call(endpoint, params);
            }
        };
        return reply;
    }

    /** The texts of every TextView in each row the list's adapter draws, one string a row. */
    public static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        // A list with no adapter gives an empty list; each row is drawn fresh with no view to
        // reuse.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(texts(adapter.getView(i, null, list)).trim());
        }
        return rows;
    }

    /**
     * Each TextView, EditText included, adds its text and one space, collected depth first; other
     * views add nothing. A row of "0-3", "2" and "40" gives "0-3 2 40 ", which rows trims.
     */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /**
     * The first match found by the depth-first search, or null when none matches.
     */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        List<T> all = fragments(activity.getSupportFragmentManager(), type);
        return all.isEmpty() ? null : all.get(0);
    }

    /** Every fragment of the type in the manager and, depth first, in its fragments' children. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> List<T> fragments(FragmentManager manager, Class<T> type) {
        List<T> all = new ArrayList<>();
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                all.add((T) f);
            }
            // Only fragments that have a host are searched for children, since a detached fragment
            // has no child manager to read.
            if (f.getHost() != null) {
                all.addAll(fragments(f.getChildFragmentManager(), type));
            }
        }
        return all;
    }
}
