package app.ui.network;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.OutputLine;
import app.ui.adapter.PingResponseAdapter;
import app.util.NetworkUtils;

import experprogramming.org.iptools.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pings the host the user types and lists ping's output.
 */
public class PingFragment extends Fragment {
    /**
     * Passed to ping's -c, so each run sends four echo requests and then ends.
     */
    public static final String PING_COUNT = "4";

    /**
     * Synchronized because ProcessReaderTask's thread adds lines while the main thread's adapter
     * reads them. Iterating still needs a manual lock on the list.
     */
    public final List<OutputLine> pingResults = Collections.synchronizedList(new ArrayList<>());
    public PingResponseAdapter resultsAdapter;
    public EditText hostView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ping, container, false);
        hostView = view.findViewById(R.id.ping_host);
        resultsAdapter = new PingResponseAdapter(getContext(), pingResults);
        RecyclerView results = view.findViewById(R.id.ping_results);
        results.setLayoutManager(new LinearLayoutManager(getContext()));
        results.setAdapter(resultsAdapter);
        // Lets NetworkUtils.refresh() redraw this list when called from the reader's thread.
        NetworkUtils.refreshedList = resultsAdapter;
        view.findViewById(R.id.ping_start).setOnClickListener(v -> ping(hostView.getText().toString().trim()));
        return view;
    }

    /**
     * Starts the system's ping; ProcessReaderTask adds its output lines on a thread of their own.
     */
    public void ping(String host) {
        pingResults.clear();
        resultsAdapter.notifyDataSetChanged();
        try {
            // Each argument goes to ping as it is, with no shell, so the host text is never split
            // or expanded.
            Process process = new ProcessBuilder("ping", "-c", PING_COUNT, host).start();
            new Thread(new ProcessReaderTask(this, process)).start();
        } catch (IOException e) {
            Log.d("Error_Ping", "Unable to start ping : " + e.getMessage());
        }
    }
}
