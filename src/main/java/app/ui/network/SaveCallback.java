package app.ui.network;

import android.util.Log;

import app.http.g0;

import java.io.IOException;

/**
 * Callback logging the result of saving the details
 */
public class SaveCallback implements f.g_2 {
    public SaveCallback(HomeFragment fragment) {

    }

    @Override
    public void a(f.f_2 call, g0 response) {
        Log.d("DDB_Insert_Success", "" + response.h.toString());
    }

    @Override
    public void b(f.f_2 call, IOException exception) {
        Log.d("DDB_Insert_Fail", exception.getLocalizedMessage().toString());
    }
}
