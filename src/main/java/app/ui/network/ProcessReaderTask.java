/*
 * Runnable that drains a ping process's standard output line by line. It adds each line to the
 * owning PingFragment's results and calls NetworkUtils.refresh after each one. At end of stream or
 * on a read error, it destroys the process and asks the results adapter to redraw.
 */
package app.ui.network;

import android.os.Handler;
import android.os.Looper;

import app.model.OutputLine;
import app.util.NetworkUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ProcessReaderTask implements Runnable {
    public final PingFragment owner;
    public final Process process;

    @Override
    public void run() {
        String line = "";
        BufferedReader reader = new BufferedReader(new InputStreamReader(this.process.getInputStream()));
        // readLine blocks until output arrives, so this must run off the main thread; null means
        // the process closed its output.
        while (true) {
            try {
                line = reader.readLine();
                if (line == null) {
                    break;
                }
            } catch (IOException e) {
                e.printStackTrace();
                NetworkUtils.refresh();
                break;
            }

            System.out.println(line);

            OutputLine output = new OutputLine(line);
            // The list grows on this worker thread, while the adapter is notified only once, after
            // the loop ends.
            owner.pingResults.add(output);

            NetworkUtils.refresh();
        }
        // ends ping, if still running, and closes its streams
        process.destroy();
        // refresh the results list
        // (on the main thread: views may only be touched there)
        new Handler(Looper.getMainLooper()).post(owner.resultsAdapter::notifyDataSetChanged);
    }

    public ProcessReaderTask(PingFragment owner, Process process) {
        this.owner = owner;
        this.process = process;
    }
}
