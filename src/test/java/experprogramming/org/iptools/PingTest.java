package experprogramming.org.iptools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.OutputLine;
import app.ui.network.PingFragment;
import app.ui.network.ProcessReaderTask;

import experprogramming.org.iptools.activity.HomeActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.junit.Test;

/**
 * Ping: the host the user types is pinged and ping's lines show in the list.
 */
public class PingTest extends AppTest {

    private static boolean has(PingFragment ping, String part) {
        // A synchronized list must be locked by hand while it is iterated, because the reader
        // thread may be adding to it.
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
        // Ping prints the packet-loss summary last, so all earlier lines are in by then.
        waitUntil(() -> has(ping, "packet loss"));
        assertTrue(has(ping, "PING localhost"));
        assertTrue(has(ping, "bytes from"));
        RecyclerView list = ping.getView().findViewById(R.id.ping_results);
        // The list draws on the main thread after refresh, so it lags behind pingResults.
        waitUntil(() -> list.getChildCount() > 0);
        assertEquals(ping.pingResults.get(0).line, ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void anEmptyHostListsNoReply() throws Exception {
        HomeActivity home = home();
        PingFragment ping = ping(home, "");
        // Gives ping time to fail, since there is no end line to wait for.
        Thread.sleep(1000);
        waitUntil(() -> true);
        assertFalse(has(ping, "bytes from"));
        // A failing ping must not close the app.
        assertFalse(home.isFinishing());
    }

    @Test
    public void aReadErrorEndsTheOutput() {
        PingFragment ping = (PingFragment) open(home(), R.id.ping_network);
        // one line, then the stream breaks, then it ends
        InputStream output = new InputStream() {
            int reads;

            @Override
            public int read() {
                return -1;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                reads++;
                if (reads == 2) {
                    throw new IOException("broken");
                }
                if (reads > 2) {
                    return -1;
                }
                byte[] line = "PING host\n".getBytes();
                System.arraycopy(line, 0, b, off, line.length);
                return line.length;
            }
        };
        new ProcessReaderTask(ping, new Process() {
            public OutputStream getOutputStream() { return null; }
            public InputStream getInputStream() { return output; }
            public InputStream getErrorStream() { return null; }
            public int waitFor() { return 0; }
            public int exitValue() { return 0; }
            public void destroy() { }
        }).run();
        // Only the line before the error is kept.
        assertEquals(1, ping.pingResults.size());
    }
}
