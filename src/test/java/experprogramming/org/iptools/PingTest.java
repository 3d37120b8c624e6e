package experprogramming.org.iptools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.OutputLine;
import app.ui.network.PingFragment;

import experprogramming.org.iptools.activity.HomeActivity;

import org.junit.Test;

/**
 * Ping: the host the user types is pinged and ping's lines show in the list.
 */
public class PingTest extends AppTest {

    private static boolean has(PingFragment ping, String part) {
        synchronized (ping.pingResults) {
            for (OutputLine line : ping.pingResults) {
                if (line.line.contains(part)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static PingFragment ping(HomeActivity home, String host) {
        PingFragment ping = (PingFragment) open(home, R.id.ping_network);
        ping.hostView.setText(host);
        ping.getView().findViewById(R.id.ping_start).performClick();
        return ping;
    }

    @Test
    public void pingingLocalhostListsPingsLines() throws Exception {
        PingFragment ping = ping(home(), "localhost");
        waitUntil(() -> has(ping, "packet loss"));
        assertTrue(has(ping, "PING localhost"));
        assertTrue(has(ping, "bytes from"));
        RecyclerView list = ping.getView().findViewById(R.id.ping_results);
        waitUntil(() -> list.getChildCount() > 0);
        assertEquals(ping.pingResults.get(0).line, ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void anEmptyHostListsNoReply() throws Exception {
        HomeActivity home = home();
        PingFragment ping = ping(home, "");
        Thread.sleep(1000);
        waitUntil(() -> true);
        assertFalse(has(ping, "bytes from"));
        assertFalse(home.isFinishing());
    }
}
