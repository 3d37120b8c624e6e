package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.WifiItem;

import experprogramming.org.iptools.R;

import java.util.List;

/**
 * Adapter to show list of saved wifi networks
 */
public class WifiListAdapter extends RecyclerView.Adapter {

    /**
     * Caches the network-name view of one row.
     */
    public class WifiViewHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public WifiViewHolder(View view) {
            super(view);
            text = (TextView) view.findViewById(R.id.wifi_name);
        }
    }

    public List<WifiItem> items;
    public Context context;

    public WifiListAdapter(List<WifiItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * Passing false keeps the row unattached; RecyclerView adds it to the parent itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.all_saved_wifi_list, viewGroup, false);

        return new WifiViewHolder(v);
    }

    /**
     * The cast cannot fail because this adapter only creates WifiViewHolder rows.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rv, int i) {
        WifiViewHolder viewHolder = (WifiViewHolder) rv;
        WifiItem item = items.get(i);
        viewHolder.text.setText(item.name);
    }

    /**
     * Counts the list as it is now; a null list fails here.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }
}
