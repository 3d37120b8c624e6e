package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.OutputLine;

import experprogramming.org.iptools.R;

import java.util.List;

/**
 * Adapter classs for showing Ping response
 */
public class PingResponseAdapter extends RecyclerView.Adapter {

    /**
     * Caches the row's text view once per inflated row, so binding only has to set the text.
     */
    public class PingResponseViewHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public PingResponseViewHolder(View view) {
            super(view);
            text = (TextView) view.findViewById(R.id.ping_response_row);
        }
    }

    public Context context;
    public List<OutputLine> items;

    public PingResponseAdapter(Context context, List<OutputLine> items) {
        this.context = context;
        this.items = items;
    }


    /**
     * Passing false keeps the row unattached; RecyclerView adds it to the parent itself when
     * laying it out.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.ping_response_row, viewGroup, false);

        return new PingResponseViewHolder(v);
    }

    /**
     * The cast cannot fail because onCreateViewHolder only ever creates PingResponseViewHolder
     * rows.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rv, int i) {
        PingResponseViewHolder viewHolder = (PingResponseViewHolder) rv;
        OutputLine outputItem = items.get(i);
        viewHolder.text.setText(outputItem.line);
    }

    /**
     * Reads the list live, so whoever changes items must notify the adapter.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }
}
