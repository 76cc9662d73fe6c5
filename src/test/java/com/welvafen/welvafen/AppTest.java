package com.welvafen.welvafen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Helpers for the tests: the stand-in server, waiting for Volley's replies, reading lists. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static boolean warm;

    @Before
    public void startServer() throws Exception {
        StubServer.start();
        StubServer.FACTORY = new Factory();
        if (!warm) {
            for (String url : new String[]{"http://www.factory.example/x", "https://www.garments.example/x"}) {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setReadTimeout(5000);
                c.getResponseCode();
            }
            warm = true;
        }
    }

    /** Runs the main looper until the stand-in server has been quiet for a while. */
    public static void settle() {
        long end = System.currentTimeMillis() + 15000;
        int calm = 0;
        while (calm < 8 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            calm = StubServer.quiet(100) ? calm + 1 : 0;
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of every TextView in each row the list's adapter draws, one string a row. */
    public static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows.add(texts(adapter.getView(i, null, list)).trim());
        }
        return rows;
    }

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

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }
}
