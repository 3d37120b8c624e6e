package app.ui.network;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Callback logging the result of saving the details
 */
public class SaveCallback implements Callback {
    /**
     * The fragment is not kept; this callback only logs.
     */
    public SaveCallback(HomeFragment fragment) {

    }

    /**
     * Reading the body also closes it; the text is logged whatever the HTTP status.
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Log.d("DDB_Insert_Success", "" + response.body().string());
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        Log.d("DDB_Insert_Fail", "" + exception.getLocalizedMessage());
    }
}
